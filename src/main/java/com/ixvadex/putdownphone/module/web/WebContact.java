package com.ixvadex.putdownphone.module.web;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

/**
 * MVP contract for the web screen. Neither side adds methods to its base interface.
 */
public interface WebContact {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
