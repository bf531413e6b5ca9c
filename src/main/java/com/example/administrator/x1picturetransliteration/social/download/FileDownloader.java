/*
 * Downloads one file over HTTP and writes it to a local path. It reports progress to a
 * DownloadListener and the outcome to an RxJava subscriber. The constructor builds an OkHttp
 * client carrying a ProgressInterceptor over the same listener, plus a Retrofit instance bound to
 * baseUrl. download then fetches a path relative to that base. The body stream is opened on an IO
 * thread and written to disk on a computation thread, and the subscriber is called on the Android
 * main thread.
 */
package com.example.administrator.x1picturetransliteration.social.download;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import android.support.annotation.NonNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class FileDownloader {
    private final static String TAG = "DownloadUtils";//TAG
    /**
     * Applies only to connecting; read and write timeouts keep OkHttp's defaults.
     */
    private final static int TIMEOUT_SECONDS = 15;//超时时间

    private String baseUrl;
    private DownloadListener listener;
    private Retrofit retrofit;
    private String path;

    public FileDownloader(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
        // The interceptor and writeToFile share this listener, so percent progress and write
        // errors reach the same object.
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener);

        //因为我们要追踪下载进度，所以我们需要对OkHttpClient监听下载进度，创建一个拦截器
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(progressInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        //创建网络请求适配器，采用RxJava
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 下载文件
     *
     * @param url        相对于baseUrl的文件路径
     * @param savePath   保存路径
     * @param subscriber 订阅者
     */
    public void download(@NonNull String url, final String savePath, Subscriber subscriber) {
        // onStart fires on the calling thread, before the request is made.
        listener.onStart();

        // Nothing runs until subscribe; the request and the byte stream are taken on an IO thread,
        // and the @Streaming endpoint leaves the body unread until the stream is consumed.
        retrofit.create(DownloadApi.class)   //创建网络请求接口
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1() {
                    @Override
                    public Object call(Object responseBody) {
                        return ((ResponseBody) responseBody).byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object inputStream) {
                        // The body is read while it is written here, so the progress callbacks
                        // from ProgressResponseBody fire on this computation thread during the
                        // write.
                        save((InputStream) inputStream);
                    }

                    /**
                     * 保存文件
                     *
                     * @param inputStream 输入流
                     */
                    public void save(InputStream inputStream) {
                        // A RuntimeException thrown by writeToFile travels down the chain and
                        // reaches the subscriber's onError on the main thread.
                        writeToFile(inputStream, savePath);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())    //回调
                .subscribe(subscriber);
    }

   /**
     * 把输入流写入文件
     * @param in   输入流
     * @param path 文件路径
     */
    private void writeToFile(InputStream in, String path){
        // Copies the stream to path, replacing any existing file, and closes both streams in
        // finally whatever the outcome.
        FileOutputStream out = null;
        File file = new File(path);  //待写入内容的文件
        if (file.exists()) {
            file.delete();
        }
        try {
            out = new FileOutputStream(file);
            // Each read fills at most 1024 bytes, and only the bytes actually read are written;
            // read returns -1 at end of stream, which ends the loop.
            byte buf[] = new byte[1024];
            int length = 0;
            while ((length = in.read(buf)) != -1) {
                out.write(buf, 0, length);
            }
            in.close();
            out.close();  //用完及时关闭
        } catch (FileNotFoundException e) {
            // Only the exception type name reaches the listener; the subscriber gets the error
            // too, so it is not told that the file was saved.
            listener.onError("FileNotFoundException");
            throw new RuntimeException(e);
        } catch (IOException e) {
            listener.onError("IOException");
            throw new RuntimeException(e);
        } finally {
            try {
                // Close failures are swallowed so they neither hide an earlier exception nor turn
                // a finished write into an error.
                in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }


}
