package com.ixvadex.putdownphone.module.history;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

/**
 * MVP contract for the history screen. Neither side adds methods to its base interface.
 */
public interface HistoryContact {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
