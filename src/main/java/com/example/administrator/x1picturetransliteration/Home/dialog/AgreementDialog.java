/*
 * Shows a centered consent dialog whose body text contains two clickable keywords, and reports
 * what the user does through AgreementListener. onCreate builds the text, attaches a click handler
 * to each keyword that passes a tag to onLinkClick, and wires the decline and agree buttons.
 * show() then stretches the window across the screen. Only the agree button calls back before
 * dismissing, so declining closes the dialog without telling the listener.
 */
package com.example.administrator.x1picturetransliteration.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.TextHighlighter;

public class AgreementDialog extends Dialog{

    /**
     * Called from click handlers for link taps and agreement, so it must be non-null before the
     * user can tap anything.
     */
    private AgreementListener listener;

    public AgreementDialog(@NonNull Context context, AgreementListener listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_agreement);

        String content = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：" +
                "为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。" +
                "你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n\n你可阅读《服务协议》和《隐私政策》" +
                "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        // The spannable copy carries the keyword styling. It is appended later, after any text the
        // layout already puts in ContentText. The LinkMovementMethod set after it is what lets
        // clickable spans in a TextView receive taps.
        SpannableString linkedContent = new SpannableString(content);

        // Tag "1" stands for the 《服务协议》 keyword and tag "2" for 《隐私政策》, both in the same colour.
        // What each tag opens is left to the listener.
        TextHighlighter.highlightKeyword(linkedContent,content,"《服务协议》", Color.parseColor("#2C6893"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLinkClick("1");
            }
        });

        TextHighlighter.highlightKeyword(linkedContent,content,"《隐私政策》", Color.parseColor("#2C6893"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLinkClick("2");
            }
        });

        ((TextView)findViewById(R.id.ContentText)).append(linkedContent);
        ((TextView)findViewById(R.id.ContentText)).setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.NoText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementDialog.this.dismiss();
            }
        });

        findViewById(R.id.OkText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified first, while the dialog is still showing, and only then
                // is the dialog dismissed.
                listener.onAgree();
                AgreementDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The layout params are applied after super.show(), once the window exists. Zeroing the
        // decor view's padding lets MATCH_PARENT reach the screen edges instead of stopping at the
        // window background's inset.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * onLinkClick may fire any number of times while the dialog is open. onAgree fires at most
     * once per dismissal.
     */
    public interface AgreementListener {
        void onLinkClick(String tag);
        void onAgree();
    }
}
