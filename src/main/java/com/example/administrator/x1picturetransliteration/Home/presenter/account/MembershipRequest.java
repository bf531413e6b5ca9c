package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.BuyingMembersBean;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** VIP prices, orders and the privacy policy on the purchase screen. */
public class MembershipRequest extends BasePresenter {

    public MembershipRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Calls back with the list of BuyingMembersBean. */
    public void loadVipPrices(final DataCallback callback) {
        request(apiService.vipPrices(tokenFields(null)), false,
                data -> callback.getData(toList(data, BuyingMembersBean.class)));
    }

    /**
     * {type, payType}: creates the order. Calls back with the Alipay order text for payType "2",
     * or the WeChat pay parameters as a map for "1".
     */
    public void addOrder(final Map<String, String> params, final DataCallback callback) {
        request(apiService.addOrder(tokenFields(params)), true,
                data -> callback.getData("2".equals(params.get("payType")) ? "" + data : toStringMap(data)));
    }

    /** Calls back with the privacy policy. */
    public void loadProtocol(DataCallback callback) {
        getProtocol("2", callback);
    }
}
