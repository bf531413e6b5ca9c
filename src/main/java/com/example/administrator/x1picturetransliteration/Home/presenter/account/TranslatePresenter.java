package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Translation; saving and exporting the translation work as WorksRequest does. */
public class TranslatePresenter extends WorksRequest {

    public TranslatePresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** {text, from, to}: calls back with the translated text. */
    public void translate(Map params, final DataCallback callback) {
        request(apiService.translate(tokenFields(params)), true, callback);
    }
}
