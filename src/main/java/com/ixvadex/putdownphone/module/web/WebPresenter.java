/*
 * Serves WebActivity and FeedbackActivity; RxPresenter only stores and clears their view.
 */
package com.ixvadex.putdownphone.module.web;

import com.ixvadex.putdownphone.base.RxPresenter;

public class WebPresenter extends RxPresenter<WebContact.View> implements WebContact.Presenter {

}
