/*
 * The row moves by scrolling the whole layout sideways: scrollX 0 shows only the content, and
 * scrollX equal to the menu width shows all of the menu. Touches are tracked from the down event.
 * Once a mostly horizontal move passes the touch slop, the row claims the gesture and follows the
 * finger. On release it animates through the Scroller to fully open or fully closed. Each drag or
 * open reports to SwipeLayoutManager, so any other open row closes.
 */
package com.example.administrator.x1picturetransliteration.View.SwipeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row of two children: child 0 is the content, child 1 the menu laid out to its right.
 * Dragging the row to the left reveals the menu; taps still reach the children.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    /**
     * The scroll offset at the down event, so a drag can begin from a row that is already open.
     */
    private int downScrollX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    private int menuWidth() {
        return getChildAt(1).getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        getChildAt(0).layout(0, 0, width, height);
        // The menu sits past the right edge and only shows once scrollX is above 0.
        getChildAt(1).layout(width, 0, width + menuWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Horizontal distance must beat vertical so list scrolling still passes through;
                // with slop 8, dx 20 and dy 5 start a drag.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    startDrag();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    // Moving the finger left raises scrollX. For example, open at 200, down at x
                    // 300 and finger at 350 give 150, which is then clamped to 0..menuWidth.
                    int x = (int) (downScrollX + downX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps to whichever end is nearer: with a 200 menu, scrollX 120 opens and 100
                    // closes.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downScrollX = getScrollX();
        dragging = false;
        // Stops a running snap so the finger takes over from the row's current position.
        scroller.forceFinished(true);
    }

    private void startDrag() {
        dragging = true;
        // Keeps the parent list from taking the gesture once the row is dragging.
        getParent().requestDisallowInterceptTouchEvent(true);
        SwipeLayoutManager.getInstance().setCurrentLayout(this);
    }

    public void open() {
        SwipeLayoutManager.getInstance().setCurrentLayout(this);
        smoothScrollTo(menuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // A 200 ms animation; computeScroll applies each step on redraw.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
