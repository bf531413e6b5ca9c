/*
 * Shows a titled page built from the two string extras that startAgreementActivity puts in. The
 * title fills the header, and the content goes into a WebView. The content is loaded as a URL when
 * it starts with "http" and as inline HTML otherwise. The header's left button finishes the
 * screen.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.R;

/**
 * 协议/网页: shows a title and a content that is either a web address or protocol text (HTML).
 */
public class AgreementActivity extends BaseActivity {

    /**
     * The extra keys "title" and "content" must match the ones onCreate reads back.
     */
    public static void startAgreementActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_agreement;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.TitleText)).setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.LButton)).setImageResource(R.mipmap.home_backw);
        // The listener goes on the left_button container, not on the LButton image, so a tap
        // anywhere on the container closes the page.
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.webView);
        String content = getIntent().getStringExtra("content");
        // A banner passes a link, a protocol its text; the link is kept inside this WebView.
        if (content != null && content.startsWith("http")) {
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(content);
        } else {
            // With a null base URL, relative links or images in the protocol HTML have no site to
            // resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
