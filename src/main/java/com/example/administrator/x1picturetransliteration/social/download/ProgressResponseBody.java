/*
 * Wraps an OkHttp response body so that each read through its source counts bytes and reports a
 * percentage to a DownloadListener. Type and length come straight from the wrapped body. source
 * builds the counting wrapper once and returns it on every later call.
 */
package com.example.administrator.x1picturetransliteration.social.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import android.util.Log;

import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {
    //实际的待包装响应体
    private ResponseBody responseBody;
    //进度回调接口
    private DownloadListener listener;
    //包装完成的BufferedSource
    private okio.BufferedSource bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     * @param listener     进度回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return contentLength
     */
    @Override
    public long contentLength() {
        //这个就是总大小
        return responseBody.contentLength();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override
    public okio.BufferedSource source() {
        if (bufferedSource == null) {
            //包装
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装
     *
     * @param source Source
     * @return Source
     */
    private Source wrapSource(Source source) {
        // The running count lives in this anonymous source, so it covers only reads made through
        // this one wrapper.
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;

            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                //这个是好获取当前下载进度，这个方法会循环调用
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成将返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调，如果contentLength()不知道长度，会返回-1
                Log.e("download","read: "+ totalBytesRead + "/" + responseBody.contentLength());

                // Example: with contentLength 2048, two reads of 1024 report 50 and then 100; the
                // multiply is done in long before the cast to int. When the length is known, end
                // of stream adds no extra callback.
                if (listener != null && bytesRead != -1 && responseBody.contentLength() > 0){
                    listener.onProgress((int) (totalBytesRead * 100 / responseBody.contentLength()));
                } else if (listener != null && bytesRead == -1 && responseBody.contentLength() <= 0) {
                    // A body of unknown (-1) or zero length has no percentage; it reports 100 once
                    // it has been read whole.
                    listener.onProgress(100);
                }

                return bytesRead;
            }
        };
    }

}
