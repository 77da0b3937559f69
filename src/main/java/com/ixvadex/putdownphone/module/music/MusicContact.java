/*
 * Empty MVP contract pairing MusicPresenter with MusicActivity; neither side adds methods to the
 * base ones.
 */
package com.ixvadex.putdownphone.module.music;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

public interface MusicContact {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
