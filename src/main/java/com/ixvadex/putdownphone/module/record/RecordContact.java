/*
 * Empty MVP contract pairing RecordPresenter with RecordActivity; neither side adds methods to the
 * base ones.
 */
package com.ixvadex.putdownphone.module.record;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

public interface RecordContact {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
