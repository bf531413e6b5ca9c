/*
 * Connects FeedbackActivity's view fields and click handlers to views found under a root view, and
 * removes those links in unbind. The constructor fills four view fields and attaches a debounced
 * listener to each of four clickable ids, keeping each clickable view so unbind can detach its
 * listener. After the first unbind, target is null, so any later unbind call throws
 * IllegalStateException.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private FeedbackActivity target;

    private View choiceView;
    private View leftButton;
    private View submissionText;
    private View feedbackRecordText;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
        // Click-only views are kept here, not on the activity, because only unbind needs them
        // again.
        view = Utils.findRequiredView(source, R.id.ChoiceView, "method 'ChoiceViewClick'");
        choiceView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChoiceViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        leftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left_buttonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.SubmissionText, "method 'SubmissionTextClick'");
        submissionText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SubmissionTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.FeedbackRecordText, "method 'FeedbackRecordTextClick'");
        feedbackRecordText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.FeedbackRecordTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields of an activity that is
        // no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.listview = null;
        target.contentEdit = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners.
        choiceView.setOnClickListener(null);
        choiceView = null;
        leftButton.setOnClickListener(null);
        leftButton = null;
        submissionText.setOnClickListener(null);
        submissionText = null;
        feedbackRecordText.setOnClickListener(null);
        feedbackRecordText = null;
    }
}
