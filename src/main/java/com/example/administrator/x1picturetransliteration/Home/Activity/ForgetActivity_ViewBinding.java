/*
 * Connects ForgetActivity's seven view fields and three click handlers to views found under a root
 * view, and removes them again in unbind. VerificationCodeText is both a bound field and a click
 * target; the OK and back buttons are click targets only. Each clickable view is kept so unbind
 * can detach its listener. After the first unbind, target is null, so any later unbind call throws
 * IllegalStateException.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ForgetActivity target;

    private View leftButton;
    private View verificationCodeText;
    private View okText;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is a TextView and throws if not.
        view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
        target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
        verificationCodeText = view;
        // The debounced listener suppresses rapid repeat taps on the code button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.VerificationCodeTextClick();
            }
        });
        target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
        target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", TextView.class);
        // pwView is bound as a plain View because only its visibility is changed.
        target.pwView = Utils.findRequiredView(source, R.id.pwView, "field 'pwView'");
        target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
        okText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OkTextClick();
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
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetActivity target = this.target;
        // Guards against a second unbind after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        // Nulling this field is what makes the countdown thread in ForgetActivity stop at its next
        // check.
        target.VerificationCodeText = null;
        target.TelephoneEdit = null;
        target.VerificationCodeEdit = null;
        target.pwView = null;
        target.XPWEdit = null;

        // Detaching the listeners stops these views from keeping the activity alive through the
        // anonymous listeners.
        verificationCodeText.setOnClickListener(null);
        verificationCodeText = null;
        okText.setOnClickListener(null);
        okText = null;
        leftButton.setOnClickListener(null);
        leftButton = null;
    }
}
