package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.example.administrator.x1picturetransliteration.R;

/**
 * Writes the activity's fields directly, so TitleText and XPWEdit must not be private.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View okTextView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // With no root view given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = e.b(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.XPWEdit = e.b(source, R.id.XPWEdit, "field 'XPWEdit'", EditText.class);
    view = e.a(source, R.id.OkText, "method 'OkTextClick'");
    okTextView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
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
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.XPWEdit = null;

    // Removing the listener stops a late click from reaching the released activity.
    okTextView.setOnClickListener(null);
    okTextView = null;
  }
}
