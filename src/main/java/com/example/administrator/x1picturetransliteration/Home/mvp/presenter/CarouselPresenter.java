package com.example.administrator.x1picturetransliteration.Home.mvp.presenter;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.AppChannelBean;
import com.example.administrator.x1picturetransliteration.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** The home page: its banner and the channel gate (recognition and statistics: BasePresenter). */
public class CarouselPresenter extends BasePresenter {

    public CarouselPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Calls back with the home banner: a list of maps holding "img" and "url". */
    public void getCarousel(final DataCallback callback) {
        request(apiService.carousel(params("position", "1")), false, data -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Object item : toList(data, Object.class)) {
                list.add(toStringMap(item));
            }
            callback.getData(list);
        });
    }

    /** Sends the channel code; calls back with the AppChannelBean. */
    public void getChannel(final DataCallback callback) {
        request(apiService.channel(tokenFields(params("channelCode", Constants.getConstants().getChannelCode()))), false,
                data -> callback.getData(toBean(data, AppChannelBean.class)));
    }
}
