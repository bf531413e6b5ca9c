package com.example.administrator.x1picturetransliteration.Base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.presenter.ApiService;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests to the app server at Constants' base URL, read when the presenter is built. Answers are
 * the envelope {"code":0,"msg":"...","data":...}; callbacks get the data on the UI thread, on
 * success only. A failure shows the server's message (or a network message) in a CustomToast.
 */
public class BasePresenter {
    private final static int TIMEOUT_SECONDS = 60;

    protected Context context;
    protected CompositeSubscription compositeSubscription;
    protected ApiService apiService;

    public interface DataCallback {
        void getData(Object data);
    }

    public BasePresenter(Context context, CompositeSubscription compositeSubscription) {
        this.context = context;
        this.compositeSubscription = compositeSubscription;
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(Constants.getConstants().getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** A server answer with a code other than 0; its message is shown to the user. */
    private static class ServerException extends RuntimeException {
        ServerException(String msg) {
            super(msg);
        }
    }

    /** Unwraps the envelope: emits "data" (a fastjson value, or null), or fails with "msg". */
    protected Observable<Object> call(Observable<String> observable) {
        return observable.map(body -> unwrap(body).get("data"));
    }

    /** Unwraps the envelope: emits the server's "msg", or fails with it. */
    protected Observable<Object> callMessage(Observable<String> observable) {
        return observable.map(body -> unwrap(body).get("msg"));
    }

    private static JSONObject unwrap(String body) {
        JSONObject envelope = JSON.parseObject(body);
        if (envelope.getIntValue("code") != 0) {
            throw new ServerException(envelope.getString("msg"));
        }
        return envelope;
    }

    protected void request(Observable<String> observable, boolean loading, DataCallback callback) {
        subscribe(call(observable), loading, callback, null);
    }

    /**
     * Runs the request on the io scheduler and calls back on the UI thread. onFailure, when given,
     * also runs after a failure (with null).
     */
    protected void subscribe(Observable<Object> observable, boolean loading, final DataCallback callback, final DataCallback onFailure) {
        final LoadingDialog loadingDialog = loading ? LoadingDialog.getInstance(context) : null;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Log.e("BasePresenter", "request failed", e);
                        String msg = e instanceof ServerException ? e.getMessage() : "网络连接失败";
                        new CustomToast(context).createCustomToast(false, msg == null ? "请求失败" : msg).show();
                        if (onFailure != null) {
                            onFailure.getData(null);
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.getData(data);
                        }
                    }
                }));
    }

    /** Shows the server's message of a successful request, then closes the screen. */
    protected void showAndFinish(Object msg) {
        new CustomToast(context).createCustomToast(true, "" + msg).show();
        ((Activity) context).finish();
    }

    /** type "1" user agreement, "2" privacy policy: calls back with its content. */
    public void getProtocol(String type, DataCallback callback) {
        request(apiService.protocol(params("type", type)), true, callback);
    }

    /** {mobile, code, password}: on success the server's message, and the screen closes. */
    public void resetPassword(Map<String, ?> params) {
        subscribe(callMessage(apiService.resetPassword(fields(params))), true, this::showAndFinish, null);
    }

    /**
     * Recognises the pictures as general text; calls back with "result" and "imgs", the local
     * picture path(s) passed in.
     */
    public void recognizeDocument(final List<String> paths, final DataCallback callback) {
        subscribe(recognize("2", paths), true, data -> {
            Map<String, String> map = toStringMap(data);
            map.put("imgs", join(paths));
            callback.getData(map);
        }, null);
    }

    /** Records a click: code "2" home banner, "3" Me-page banner. */
    public void addStatistic(String code) {
        request(apiService.statistic(tokenFields(params("code", code))), false, null);
    }

    /** Keeps the token in Constants and in SharedPreferences "user"; null drops it. */
    protected void saveToken(String token) {
        Constants.getConstants().setToken(token);
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        if (token == null) {
            editor.remove("token");
        } else {
            editor.putString("token", token);
        }
        editor.apply();
    }

    /** One form field. */
    protected static Map<String, String> params(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * Uploads the local pictures, then has the server recognise them with the work type ("1"
     * handwriting, "2" general, "4" table, "5" structured); emits the map with "imgs" (the
     * uploaded URLs), "result" and "orcResult".
     */
    protected Observable<Object> recognize(final String type, List<String> paths) {
        return upload(paths).concatMap(urls -> {
            Map<String, String> params = tokenFields(params("type", type));
            params.put("imgs", join(urls));
            return call(apiService.recognize(params));
        }).map(data -> toStringMap(data));
    }

    /** The caller's map as form fields: null values are left out, others sent as text. */
    protected Map<String, String> fields(Map<?, ?> params) {
        Map<String, String> fields = new HashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    fields.put("" + entry.getKey(), "" + entry.getValue());
                }
            }
        }
        return fields;
    }

    /** Form fields holding the logged-in token (when there is one) and the caller's map. */
    protected Map<String, String> tokenFields(Map<?, ?> params) {
        Map<String, String> fields = fields(params);
        if (Constants.getConstants().getToken() != null) {
            fields.put("token", Constants.getConstants().getToken());
        }
        return fields;
    }

    /** Uploads the local files one after another; emits their URLs in order. */
    protected Observable<List<String>> upload(List<String> paths) {
        final String token = Constants.getConstants().getToken();
        return Observable.from(new ArrayList<>(paths))
                .concatMap(path -> {
                    File file = new File(path);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    MultipartBody.Part tokenPart = MultipartBody.Part.createFormData("token", token == null ? "" : token);
                    return call(apiService.upload(tokenPart, filePart));
                })
                .map(url -> "" + url)
                .toList();
    }

    /** The data as a bean of the given class (null stays null). */
    protected static <T> T toBean(Object data, Class<T> clazz) {
        return data == null ? null : JSON.parseObject(JSON.toJSONString(data), clazz);
    }

    /** The data as a list of beans (null gives an empty list). */
    protected static <T> List<T> toList(Object data, Class<T> clazz) {
        List<T> list = data == null ? null : JSON.parseArray(JSON.toJSONString(data), clazz);
        return list == null ? new ArrayList<T>() : list;
    }

    /** The data object as a map of texts (null values stay null). */
    protected static Map<String, String> toStringMap(Object data) {
        Map<String, String> map = new HashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                map.put("" + entry.getKey(), entry.getValue() == null ? null : "" + entry.getValue());
            }
        }
        return map;
    }

    /** The next page to load: 1 when starting again, otherwise the one after page. */
    protected static int nextPage(boolean first, int page) {
        return first ? 1 : page + 1;
    }

    /** Joins texts with commas, e.g. ["a", "b"] gives "a,b". */
    protected static String join(List<String> items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
