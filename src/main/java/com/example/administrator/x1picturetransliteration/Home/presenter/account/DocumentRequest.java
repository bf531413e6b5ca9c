package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Drafts posted from the result screens. */
public class DocumentRequest extends BasePresenter {

    public DocumentRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Saves the draft on the server (with its "id", the existing draft is updated). */
    public void saveTemp(Map<String, String> params) {
        request(apiService.saveTemp(tokenFields(params)), false, null);
    }
}
