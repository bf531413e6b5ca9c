// Stand-in for the Banner 1.4.x library (not served by any registry): one page per item drawn by the loader, turning on a timer.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 2000;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<Object>();
    private int bannerStyle = 1;
    private int current;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showPage((current + 1) % getChildCount());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /** 0 shows no indicator; any other style shows a row of dots. */
    public Banner setBannerStyle(int bannerStyle) {
        // The library draws numbers or titles for some non-zero styles; this stub draws dots for
        // all of them.
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner start() {
        removeCallbacks(turn);
        removeAllViews();
        for (Object item : images) {
            ImageView view = imageLoader.createImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), item, view);
        }
        started = true;
        showPage(0);
        schedule();
        return this;
    }

    /**
     * Swaps pages by hiding all but one child, with no slide and no swipe, unlike the library's
     * ViewPager.
     */
    private void showPage(int page) {
        current = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
        invalidate();
    }

    private void schedule() {
        removeCallbacks(turn);
        if (started && getChildCount() > 1 && getWindowToken() != null) {
            postDelayed(turn, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (bannerStyle == 0 || count < 2) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = 4 * radius;
        float x = (getWidth() - (count - 1) * gap) / 2;
        float y = getHeight() - 3 * radius;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
