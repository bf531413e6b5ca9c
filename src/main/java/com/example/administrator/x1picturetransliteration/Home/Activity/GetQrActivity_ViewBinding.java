/*
 * Connects GetQrActivity's annotated view fields and click methods to the views found under a
 * given root view, and undoes that connection later. The constructor looks up each required id,
 * casts it and stores it in the target's field. It also wraps the okText and left_button clicks in
 * debouncing listeners that call the activity's methods. unbind clears the fields and listeners
 * and may run only once.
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

public class GetQrActivity_ViewBinding implements Unbinder {
  private GetQrActivity target;

  private View viewOkText;

  private View viewLeftButton;

  @UiThread
  public GetQrActivity_ViewBinding(GetQrActivity target) {
    // Without an explicit root, every id is looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetQrActivity_ViewBinding(final GetQrActivity target, View source) {
    this.target = target;

    View view;
    target.qeImg = Utils.findRequiredViewAsType(source, R.id.qeImg, "field 'qeImg'", ImageView.class);
    target.ljText = Utils.findRequiredViewAsType(source, R.id.ljText, "field 'ljText'", TextView.class);
    // okText is looked up once and used both as the field and as the click source. It is also kept
    // in viewOkText so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.okText, "field 'okText' and method 'okTextClick'");
    target.okText = Utils.castView(view, R.id.okText, "field 'okText'", TextView.class);
    viewOkText = view;
    // DebouncingOnClickListener drops taps that arrive while a previous click is still being
    // dispatched, so one tap triggers one save or copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
      }
    });
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // left_button has a click method but no field, so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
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
    GetQrActivity target = this.target;
    // A null target means unbind has already run; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qeImg = null;
    target.ljText = null;
    target.okText = null;
    target.TitleText = null;
    target.LButton = null;

    // Removing the listeners ensures the views no longer refer back to the activity through the
    // anonymous classes.
    viewOkText.setOnClickListener(null);
    viewOkText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
