package com.ixvadex.putdownphone.module.edit;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

/**
 * MVP contract for the edit screen. Neither side adds methods to its base interface.
 */
public interface EditContact {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
