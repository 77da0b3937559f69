/*
 * Contracts for the main screen: the presenter hands messages to the view's showMsg.
 */
package com.ixvadex.putdownphone.module.main;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

public interface MainContact {
    interface View extends BaseView {

		void showMsg(String msg);

	}

	interface Presenter extends BasePresenter<MainContact.View> {

		void getMsg(String msg);

	}
}
