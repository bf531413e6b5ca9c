/*
 * A WebView that measures itself to its full content height, so an enclosing scrolling container
 * shows the page fully expanded; the constructors only forward to WebView.
 */
package com.example.administrator.x1picturetransliteration.View.SwipeLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NonSlidingWebView extends WebView {
    @SuppressLint("NewApi")
    public NonSlidingWebView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context,attrs,defStyleAttr,defStyleRes);
    }
    public NonSlidingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public NonSlidingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NonSlidingWebView(Context context) {
        super(context);
    }
    //为使得WebView固定展开大小在SwipeLayout中,将Webview的高度固定设为Int的最大数/4
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MeasureSpec stores its mode in the top two bits, so the size is shifted right by 2 to
        // fit below them; AT_MOST with this bound lets the page report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
