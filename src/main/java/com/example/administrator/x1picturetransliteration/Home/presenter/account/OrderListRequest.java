package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.OrderListBean;

import rx.subscriptions.CompositeSubscription;

/** The user's orders, page by page. */
public class OrderListRequest extends BasePresenter {
    private int page = 0;

    public OrderListRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** true starts again at page 1, false loads the next page; calls back with its orders. */
    public void loadOrders(boolean first, final DataCallback callback) {
        final int next = nextPage(first, page);
        request(apiService.orders(tokenFields(params("page", "" + next))), false, data -> {
            page = next;
            callback.getData(toList(data, OrderListBean.class));
        });
    }
}
