/*
 * Runs an Alipay payment on a worker thread and reports the outcome through the caller's Handler.
 * payWithAlipay starts a thread that calls PayTask.payV2 with the order string, then posts a
 * Message whose what is the caller's code and whose obj is the result map.
 */
package com.example.administrator.x1picturetransliteration.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {

    private Activity activity;

    private Handler handler;

    public AlipayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo
     */
    public void payWithAlipay(final String orderInfo, final int what) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The caller's code in what lets one Handler tell several payment calls apart.
                msg.what = what;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
