/*
 * Binds CommonProblemDetailsActivity's title, back icon, question text and WebView by id, and
 * routes taps on left_button to left_buttonClick. unbind reverses all of it, once.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class CommonProblemDetailsActivity_ViewBinding implements Unbinder {
  private CommonProblemDetailsActivity target;

  private View viewLeftButton;

  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(CommonProblemDetailsActivity target) {
    // Without an explicit source, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(final CommonProblemDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.WenTiText = Utils.findRequiredViewAsType(source, R.id.WenTiText, "field 'WenTiText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // left_button is looked up only to carry the listener, so it is held in viewLeftButton rather
    // than on the activity.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemDetailsActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.WenTiText = null;
    target.webView = null;

    // Removing the listener frees the activity that the anonymous class holds.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
