/*
 * Connects SignInActivity to its layout with ButterKnife. Two fields are filled, and seven views
 * get click listeners that call the matching handler. Each clickable view is kept in its own field
 * because the activity holds no reference to it, and unbind uses those fields to remove the
 * listeners and clear the activity's view fields.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View registerView;

  private View wxSignInView;

  private View qqSignInView;

  private View qtTextView;

  private View aView;

  private View bView;

  private View cView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view is the lookup root, so binding must happen after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException during binding, with the
    // field name in the message.
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    // One local variable is reused for each clickable view, and the per-view field keeps each
    // reference after the local is reassigned.
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    registerView = view;
    // Debouncing listeners ignore a click that arrives before the main thread has run again after
    // the previous one, which keeps a double tap from starting two logins or opening two
    // activities.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.WxSignInView, "method 'WxSignInViewClick'");
    wxSignInView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WxSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QQSignInView, "method 'QQSignInViewClick'");
    qqSignInView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QQSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QtText, "method 'QtTextClick'");
    qtTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QtTextClick();
      }
    });
    // A, B and C are the agreement checkbox and the two agreement links, and none of their
    // handlers uses the clicked View.
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    aView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    bView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    cView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AImg = null;
    target.gsText = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    registerView.setOnClickListener(null);
    registerView = null;
    wxSignInView.setOnClickListener(null);
    wxSignInView = null;
    qqSignInView.setOnClickListener(null);
    qqSignInView = null;
    qtTextView.setOnClickListener(null);
    qtTextView = null;
    aView.setOnClickListener(null);
    aView = null;
    bView.setOnClickListener(null);
    bView = null;
    cView.setOnClickListener(null);
    cView = null;
  }
}
