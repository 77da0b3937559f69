/*
 * Presenter that passes each getMsg message straight to the view's showMsg.
 */
package com.ixvadex.putdownphone.module.main;

import com.ixvadex.putdownphone.base.RxPresenter;

public class MainPresenter extends RxPresenter<MainContact.View> implements MainContact.Presenter {

	@Override
	public void getMsg(String msg) {
		mView.showMsg(msg);
	}

}
