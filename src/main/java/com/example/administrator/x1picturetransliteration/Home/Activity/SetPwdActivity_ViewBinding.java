/*
 * Wires SetPwdActivity to its layout with ButterKnife. It fills the title and password fields,
 * routes clicks on the OkText view to OkTextClick, and undoes both in unbind.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View okTextView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // or the view has another type.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
    // The view is kept here because the activity has no field for it, and unbind needs it to
    // detach the listener.
    okTextView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after the previous one, so a double tap does not submit twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OkTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind throws, since target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.XPWEdit = null;

    okTextView.setOnClickListener(null);
    okTextView = null;
  }
}
