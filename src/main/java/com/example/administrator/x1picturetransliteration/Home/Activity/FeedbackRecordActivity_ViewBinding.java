/*
 * Connects FeedbackRecordActivity's five view fields and its back-button handler to views found
 * under a root view, and removes them again in unbind. Only the back button gets a click listener
 * here, and its view is kept so unbind can detach that listener. After the first unbind, target is
 * null, so any later unbind call throws IllegalStateException.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private FeedbackRecordActivity target;

    private View leftButton;

    @UiThread
    public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackRecordActivity_ViewBinding(final FeedbackRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong type; the quoted text names the
        // field in that error.
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // noView is bound as a plain View because only its visibility is used.
        target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
        View view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        leftButton = view;
        // The debounced listener suppresses rapid repeat taps on the back button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left_buttonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackRecordActivity target = this.target;
        // Guards against a second unbind after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.listview = null;
        target.smartRefreshLayout = null;
        target.noView = null;

        // Detaching the listener stops the view from keeping the activity alive through the
        // anonymous listener.
        leftButton.setOnClickListener(null);
        leftButton = null;
    }
}
