/*
 * Starts a WeChat payment from a map of prepay fields. The constructor creates the IWXAPI for the
 * app id held in Constants and registers that id, so a WeChatHelper must be built before
 * payWithWeChat is called. payWithWeChat shows a toast when the WeChat client is not installed.
 * Otherwise it copies the fields into a PayReq on a new thread and sends it through the same API
 * instance. The payment outcome is not returned by this method.
 */
package com.example.administrator.x1picturetransliteration.utils.pay;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WeChatHelper {

    private AppCompatActivity activity;

    private IWXAPI wxApi;

    public WeChatHelper(AppCompatActivity activity) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, Constants.getConstants().getAppId(), true);
        wxApi.registerApp(Constants.getConstants().getAppId()); //注册appid  appid可以在开发平台获取
    }

    /**
     * 微信支付
     */
    public void payWithWeChat(final Map<String, String> params) {
        if (!wxApi.isWXAppInstalled() && !wxApi.isWXAppInstalled()) {
            //提醒用户没有安装微信
            new CustomToast(activity);
            CustomToast.makeText(activity, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            new Thread(new Runnable() {
                public void run() {

                    PayReq req = new PayReq();
                    // The map keys are the lowercase field names, and a key missing from a map
                    // such as HashMap leaves that PayReq field null.
                    req.appId = params.get("appid");
                    req.partnerId = params.get("partnerid");
                    req.prepayId = params.get("prepayid");
                    req.nonceStr = params.get("noncestr");
                    req.timeStamp = params.get("timestamp");
                    req.packageValue = params.get("package");
                    req.sign = params.get("sign");

                    // The request goes to the WeChat client, and its reply is delivered to an
                    // IWXAPIEventHandler such as WXPayEntryActivity's onResp, not back to this
                    // method.
                    wxApi.sendReq(req);
                    System.out.println("------------------------------appid:" + params.get("appid"));
                    System.out.println("------------------------------partnerid:" + params.get("partnerid"));
                    System.out.println("------------------------------prepayid:" + params.get("prepayid"));
                    System.out.println("------------------------------package:" + params.get("package"));
                    System.out.println("------------------------------noncestr:" + params.get("noncestr"));
                    System.out.println("------------------------------timestamp:" + params.get("timestamp"));
                    System.out.println("------------------------------paySign:" + params.get("sign"));
                }
            }).start();
        }
    }
}
