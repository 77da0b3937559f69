package com.ixvadex.putdownphone.utils;

import okhttp3.Interceptor;

public class InterceptorUtils {

    /**
     * 网络请求的响应标记为可缓存 60 秒
     */
    public static final Interceptor NetCacheInterceptor = chain -> chain.proceed(chain.request())
            .newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build();
}
