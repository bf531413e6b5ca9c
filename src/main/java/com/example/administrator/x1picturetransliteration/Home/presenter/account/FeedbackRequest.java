package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Sending feedback with pictures. */
public class FeedbackRequest extends BasePresenter {

    public FeedbackRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Uploads the pictures; calls back with the JSON array text of their URLs. */
    public void uploadFiles(List<String> paths, final DataCallback callback) {
        subscribe(upload(paths).map(urls -> JSON.toJSONString(urls)), true, callback, null);
    }

    /** {content, imgs}: sends the feedback, shows the server's message, then calls back with it. */
    public void addFeedback(Map<String, String> params, final DataCallback callback) {
        subscribe(callMessage(apiService.addFeedback(tokenFields(params))), true, msg -> {
            new CustomToast(context).createCustomToast(true, "" + msg).show();
            callback.getData(msg);
        }, null);
    }
}
