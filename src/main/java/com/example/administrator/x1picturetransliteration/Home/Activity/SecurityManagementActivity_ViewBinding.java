/*
 * Binds SecurityManagementActivity to its layout with ButterKnife. The constructor fills the
 * title, back icon, code button and three input fields. It also attaches debounced click listeners
 * for the code button, the confirm text, the back button and the account-removal text. unbind,
 * allowed once, nulls those fields and detaches each listener; nulling VerificationCodeText is the
 * signal the activity's countdown thread checks to stop.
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

public class SecurityManagementActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the already-unbound marker.
   */
  private SecurityManagementActivity target;

  private View viewVerificationCodeText;

  private View viewOkText;

  private View viewLeftButton;

  private View viewZxText;

  @UiThread
  public SecurityManagementActivity_ViewBinding(SecurityManagementActivity target) {
    // Uses the decor view as root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityManagementActivity_ViewBinding(final SecurityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // Looked up once as a View, then cast, so the same object serves as both the field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    viewVerificationCodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VerificationCodeTextClick();
      }
    });
    target.MobilePhoneEdit = Utils.findRequiredViewAsType(source, R.id.MobilePhoneEdit, "field 'MobilePhoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    // okText, left_button and zxText have no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zxText, "method 'zxTextClick'");
    viewZxText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zxTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before clearing makes a second call throw instead of touching
    // already-cleared views.
    SecurityManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.VerificationCodeText = null;
    target.MobilePhoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;

    // Dropping each listener releases the anonymous classes that hold the activity.
    viewVerificationCodeText.setOnClickListener(null);
    viewVerificationCodeText = null;
    viewOkText.setOnClickListener(null);
    viewOkText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewZxText.setOnClickListener(null);
    viewZxText = null;
  }
}
