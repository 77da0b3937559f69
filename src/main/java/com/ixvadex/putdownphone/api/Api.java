/*
 * Retrofit endpoint declarations returning RxJava Observables: one fetches the album list, and one
 * fetches the launch data.
 */
package com.ixvadex.putdownphone.api;

import com.ixvadex.putdownphone.entity.BaseResponse;
import com.ixvadex.putdownphone.entity.MusicAlbum;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface Api {

    @GET("v2/getlinks")
    Observable<List<MusicAlbum>> getlinks();

    @GET("1451925")
    Observable<BaseResponse> getLaunch();
}
