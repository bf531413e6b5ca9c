/*
 * OkHttp interceptor that lets each request proceed, then swaps the response body for a
 * ProgressResponseBody that reports percent progress while it is read.
 */
package com.example.administrator.x1picturetransliteration.social.download;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ProgressInterceptor implements Interceptor {
    private DownloadListener listener;

    public ProgressInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Status and headers pass through unchanged; only the body is wrapped.
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }
}
