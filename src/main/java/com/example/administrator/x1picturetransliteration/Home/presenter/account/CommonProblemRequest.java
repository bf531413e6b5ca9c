package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.CommonProblemBean;

import rx.subscriptions.CompositeSubscription;

/** The FAQ list, page by page. */
public class CommonProblemRequest extends BasePresenter {
    private int page = 0;

    public CommonProblemRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** true starts again at page 1, false loads the next page; calls back with its problems. */
    public void loadProblems(boolean first, final DataCallback callback) {
        final int next = nextPage(first, page);
        request(apiService.problems(params("page", "" + next)), false, data -> {
            page = next;
            callback.getData(toList(data, CommonProblemBean.class));
        });
    }
}
