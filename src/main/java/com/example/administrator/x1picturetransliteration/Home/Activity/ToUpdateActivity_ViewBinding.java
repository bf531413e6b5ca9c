/*
 * Binds ToUpdateActivity's title, back icon and list views from the layout with ButterKnife, and
 * sends clicks on the left_button view to left_buttonClick. unbind reverses this and may run only
 * once.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class ToUpdateActivity_ViewBinding implements Unbinder {
  private ToUpdateActivity target;

  private View leftButtonView;

  @UiThread
  public ToUpdateActivity_ViewBinding(ToUpdateActivity target) {
    // Looks views up under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToUpdateActivity_ViewBinding(final ToUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or has another
    // view type.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    // The view is kept because the activity has no field for it, and unbind needs it to detach the
    // listener.
    leftButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToUpdateActivity target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
