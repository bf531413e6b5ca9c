package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.CheckBean;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** The update check. */
public class VersionPresenter extends BasePresenter {

    public VersionPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * Sends the installed version; calls back with the list of CheckBean (newer versions carry a
     * url, the current one none).
     */
    public void checkVersion(CheckBean local, final DataCallback callback) {
        Map<String, String> params = params("innerVersion", "" + local.getInnerVersion());
        params.put("appVersion", local.getAppVersion());
        request(apiService.version(fields(params)), true, data -> callback.getData(toList(data, CheckBean.class)));
    }
}
