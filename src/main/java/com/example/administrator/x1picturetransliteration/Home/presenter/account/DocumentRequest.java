package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Drafts posted from the result screens, and recognition before a translation. */
public class DocumentRequest extends BasePresenter {

    public DocumentRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Saves the draft on the server (with its "id", the existing draft is updated). */
    public void saveTemp(Map<String, String> params) {
        request(apiService.saveTemp(tokenFields(params)), false, null);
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
}
