/*
 * Settings-screen presenter; RxPresenter supplies its only behaviour, storing and clearing the
 * view.
 */
package com.ixvadex.putdownphone.module.system;

import com.ixvadex.putdownphone.base.RxPresenter;

public class SystemPresenter extends RxPresenter<SystemContact.View> implements SystemContact.Presenter {

}
