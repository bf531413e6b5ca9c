/*
 * Callbacks for one file download: start, percent progress, completion and an error message.
 */
package com.example.administrator.x1picturetransliteration.social.download;

public interface DownloadListener {
    void onStart();
    void onProgress(int progress);
    void onComplete();
    void onError(String error);
}
