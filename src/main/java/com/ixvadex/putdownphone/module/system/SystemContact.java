package com.ixvadex.putdownphone.module.system;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

/**
 * MVP contract for the settings screens. Neither side adds methods to its base interface.
 */
public interface SystemContact {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
