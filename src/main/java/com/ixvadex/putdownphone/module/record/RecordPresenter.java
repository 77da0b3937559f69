/*
 * Presenter for the record screen, with no behaviour beyond what RxPresenter provides.
 */
package com.ixvadex.putdownphone.module.record;

import com.ixvadex.putdownphone.base.RxPresenter;

public class RecordPresenter extends RxPresenter<RecordContact.View> implements RecordContact.Presenter {

}
