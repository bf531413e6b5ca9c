package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.ReplyBean;
import com.example.administrator.x1picturetransliteration.Bean.feedbackListBean;

import rx.subscriptions.CompositeSubscription;

/** The user's feedback records and their replies. */
public class FeedbackListRequest extends BasePresenter {
    private int page = 0;

    public FeedbackListRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** true starts again at page 1, false loads the next page; calls back with its records. */
    public void loadFeedbacks(boolean first, final DataCallback callback) {
        final int next = nextPage(first, page);
        request(apiService.feedbackList(tokenFields(params("page", "" + next))), false, data -> {
            page = next;
            callback.getData(toList(data, feedbackListBean.class));
        });
    }

    /** Calls back with the reply (a ReplyBean) to the feedback of this id. */
    public void replyFeedback(String id, final DataCallback callback) {
        request(apiService.feedbackReply(tokenFields(params("id", id))), true,
                data -> callback.getData(toBean(data, ReplyBean.class)));
    }
}
