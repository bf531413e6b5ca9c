package com.example.administrator.x1picturetransliteration.social.download;

import a.ae;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    @Streaming
    @GET
    d.d_2<ae> download(@Url String url);//是一个String类型，而不是URL类型

}
