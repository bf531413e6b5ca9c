package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.CarouselListBean;

import rx.subscriptions.CompositeSubscription;

/** The launch ad. */
public class AdRequest extends BasePresenter {

    public AdRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Calls back with the ad (a CarouselListBean), or null when there is none or it fails. */
    public void loadAd(final DataCallback callback) {
        subscribe(call(apiService.ad(fields(null))), false,
                data -> callback.getData(toBean(data, CarouselListBean.class)), callback);
    }
}
