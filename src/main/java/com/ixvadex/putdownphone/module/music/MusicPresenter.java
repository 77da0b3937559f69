/*
 * Presenter for the music screen, with no behaviour beyond what RxPresenter provides.
 */
package com.ixvadex.putdownphone.module.music;

import com.ixvadex.putdownphone.base.RxPresenter;

public class MusicPresenter extends RxPresenter<MusicContact.View> implements MusicContact.Presenter {

}
