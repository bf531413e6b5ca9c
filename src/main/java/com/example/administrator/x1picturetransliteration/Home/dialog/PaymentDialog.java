/*
 * Bottom sheet for choosing between two payment methods. Tapping either row updates useAlipay and
 * redraws the check icons through updateChecks. The confirm text reports the current choice
 * through onSelect and then closes the dialog.
 */
package com.example.administrator.x1picturetransliteration.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.administrator.x1picturetransliteration.R;

public class PaymentDialog extends Dialog{

    /**
     * Starts true, so confirming without touching either row selects Alipay. The icons are only
     * set in updateChecks, so before the first tap they show whatever the layout declares.
     */
    private boolean useAlipay = true;
    private PaymentListener listener;
    private ImageView alipayIcon, wechatIcon;

    public PaymentDialog(@NonNull Context context, PaymentListener listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_payment);

        alipayIcon = (ImageView)findViewById(R.id.zfbImg);
        wechatIcon = (ImageView)findViewById(R.id.wxImg);

        findViewById(R.id.zfbView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useAlipay = true;
                updateChecks();
            }
        });

        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useAlipay = false;
                updateChecks();
            }
        });

        // endView closes the dialog without calling the listener.
        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentDialog.this.dismiss();
            }
        });

        // zfText is the confirm action. It passes the current flag, true for Alipay and false for
        // WeChat, before dismissing.
        findViewById(R.id.zfText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(useAlipay);
                PaymentDialog.this.dismiss();
            }
        });


    }

    /**
     * Keeps exactly one of the two icons checked, mirroring useAlipay.
     */
    private void updateChecks(){
        if (useAlipay){
            alipayIcon.setImageResource(R.mipmap.home_check);
            wechatIcon.setImageResource(R.mipmap.home_uncheck);
        }else{
            alipayIcon.setImageResource(R.mipmap.home_uncheck);
            wechatIcon.setImageResource(R.mipmap.home_check);
        }
    }

    /**
     * Docks the window to the bottom at full width once it is showing.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface PaymentListener {
        void onSelect(boolean useAlipay);
    }
}
