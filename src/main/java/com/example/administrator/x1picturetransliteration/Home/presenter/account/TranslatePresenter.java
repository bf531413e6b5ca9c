package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Translation, and saving and exporting a translation work. */
public class TranslatePresenter extends BasePresenter {

    public TranslatePresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** {text, from, to}: calls back with the translated text. */
    public void translate(Map params, final DataCallback callback) {
        request(apiService.translate(tokenFields(params)), true, callback);
    }

    /** Saves the work (with "id", that work is updated); calls back with its id. */
    public void addWork(Map params, final DataCallback callback) {
        request(apiService.addWork(tokenFields(params)), true, data -> callback.getData("" + data));
    }

    /** {id, exportType}: calls back with the exported file's URL. */
    public void exportWork(Map<String, String> params, final DataCallback callback) {
        request(apiService.exportWork(tokenFields(params)), true, data -> callback.getData("" + data));
    }
}
