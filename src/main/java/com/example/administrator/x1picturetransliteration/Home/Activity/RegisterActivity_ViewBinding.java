/*
 * Connects RegisterActivity's fields and click handlers to the register layout using ButterKnife.
 * The constructor finds each view under the given root, assigns the three input fields, the code
 * button, the checkbox image and the company text to the activity, and attaches debounced
 * listeners that call the activity's handlers. unbind reverses this once: it nulls those activity
 * fields, which the countdown thread in RegisterActivity watches to stop, and removes each
 * listener it attached.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  private RegisterActivity target;

  private View viewRegisterView;

  private View viewVerificationCodeText;

  private View viewA;

  private View viewB;

  private View viewC;

  private View viewRegisterText;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    // VerificationCodeText is both a field and a click target, so it is found once as a plain
    // View, then cast, and the same view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    viewVerificationCodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VerificationCodeTextClick();
      }
    });
    // A missing id or a wrong view type throws at bind time, with the quoted field name in the
    // message.
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    // RegisterView, A, B, C and RegisterText carry only click handlers and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    viewRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegisterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    viewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.RegisterText, "method 'RegisterTextClick'");
    viewRegisterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegisterTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so the guard fires
    // on a repeated call.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;
    // After this the activity's countdown thread sees a null VerificationCodeText and returns.
    target.VerificationCodeText = null;
    target.AImg = null;
    target.gsText = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewVerificationCodeText.setOnClickListener(null);
    viewVerificationCodeText = null;
    viewRegisterView.setOnClickListener(null);
    viewRegisterView = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
    viewRegisterText.setOnClickListener(null);
    viewRegisterText = null;
  }
}
