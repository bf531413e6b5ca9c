/*
 * Retrofit endpoint that GETs a URL given at call time and streams the body rather than buffering
 * it whole.
 */
package com.example.administrator.x1picturetransliteration.social.download;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    @Streaming
    @GET
    rx.Observable<ResponseBody> download(@Url String url);//是一个String类型，而不是URL类型

}
