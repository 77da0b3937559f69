/*
 * History-screen presenter; RxPresenter supplies its only behaviour, storing and clearing the
 * view.
 */
package com.ixvadex.putdownphone.module.history;

import com.ixvadex.putdownphone.base.RxPresenter;

public class HistoryPresenter extends RxPresenter<HistoryContact.View> implements HistoryContact.Presenter {

}
