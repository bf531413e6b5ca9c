package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.AppDataBean;
import com.example.administrator.x1picturetransliteration.Constants;

import rx.subscriptions.CompositeSubscription;

/** The app's about-us data. */
public class AboutRequest extends BasePresenter {

    public AboutRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * Stores the app data in Constants, then calls back with it. A failure calls back too (with
     * null), so the splash screen always goes on.
     */
    public void loadAboutUs(final DataCallback callback) {
        subscribe(call(apiService.about(fields(null))), false, data -> {
            AppDataBean bean = toBean(data, AppDataBean.class);
            if (bean != null) {
                Constants.getConstants().setmAppDataBean(bean);
            }
            callback.getData(bean);
        }, callback);
    }
}
