/*
 * Presenter contract: attach a view, then detach it when done.
 */
package com.ixvadex.putdownphone.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
