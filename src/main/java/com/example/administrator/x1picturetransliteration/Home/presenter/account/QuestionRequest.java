/*
 * Fetches one FAQ question by its id through the shared BasePresenter request path, and hands the
 * caller the reply converted to a string map.
 */
package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import rx.subscriptions.CompositeSubscription;

/** One FAQ entry. */
public class QuestionRequest extends BasePresenter {

    public QuestionRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Calls back with a map holding "title" and "content" (HTML). */
    public void loadQuestion(String id, final DataCallback callback) {
        // The id is sent through fields, not tokenFields as the work requests use.
        request(apiService.problem(fields(params("id", id))), true,
                data -> callback.getData(toStringMap(data)));
    }
}
