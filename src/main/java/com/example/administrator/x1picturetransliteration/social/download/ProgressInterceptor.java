package com.example.administrator.x1picturetransliteration.social.download;

import a.ad;
import a.v;

import java.io.IOException;

/**
 * Replaces each response's body with a ProgressResponseBody so that reading it reports progress.
 */
public class ProgressInterceptor implements v {
    private DownloadListener2 listener;

    public ProgressInterceptor(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public ad intercept(v.a_2 chain) throws IOException {
        // Proceeds with the request unchanged, then rebuilds the response around the wrapped body.
        ad originalResponse = chain.a(chain.a());
        return originalResponse.i().a(new ProgressResponseBody(originalResponse.h(), listener))
                .a();
    }
}
