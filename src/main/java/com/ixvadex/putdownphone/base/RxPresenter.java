package com.ixvadex.putdownphone.base;

/**
 * Keeps the attached view in mView until detachView clears it.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
