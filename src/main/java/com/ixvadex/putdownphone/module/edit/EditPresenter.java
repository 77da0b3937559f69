/*
 * Edit-screen presenter; its only behaviour, holding the attached view, comes from RxPresenter.
 */
package com.ixvadex.putdownphone.module.edit;

import com.ixvadex.putdownphone.base.RxPresenter;

public class EditPresenter extends RxPresenter<EditContact.View> implements EditContact.Presenter {

}
