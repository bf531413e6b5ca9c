/*
 * Binds DraftsActivity's fields by id and attaches four debouncing click handlers: text toggles
 * edit mode, qxImg toggles select-all, left_button goes back and deleteText deletes. text and
 * qxImg are both fields and click targets, while left_button and deleteText are looked up only for
 * their handlers. unbind nulls every field and detaches all four listeners, and it can run only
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  /**
   * Each of these four views is kept only so unbind can detach its listener.
   */
  private View viewText;

  private View viewDeleteText;

  private View viewLeftButton;

  private View viewQxImg;

  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    // Without an explicit source, lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // The quoted text names both the field and the method, so a missing id reports every use of
    // that view.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'deleteViewClick'");
    // castView checks that the view already found is a TextView before storing it, which avoids a
    // second lookup.
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteViewClick();
      }
    });
    target.deleteView = Utils.findRequiredView(source, R.id.deleteView, "field 'deleteView'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // searchEdit is bound as a TextView, and the activity uses it only through TextView methods.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
    // The same find-then-cast pattern is used because qxImg is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.qxImg, "field 'qxImg' and method 'qxImgClick'");
    target.qxImg = Utils.castView(view, R.id.qxImg, "field 'qxImg'", ImageView.class);
    viewQxImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qxImgClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // left_button and deleteText are not fields on the activity, so they reuse the local view
    // variable.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteText, "method 'deleteTextClick'");
    viewDeleteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsActivity target = this.target;
    // target is nulled on the first unbind, so a second call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.deleteView = null;
    target.listview = null;
    target.searchEdit = null;
    target.noView = null;
    target.qxImg = null;
    target.smartRefreshLayout = null;

    // All four listeners are detached so none of them keeps the activity reachable.
    viewText.setOnClickListener(null);
    viewText = null;
    viewQxImg.setOnClickListener(null);
    viewQxImg = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewDeleteText.setOnClickListener(null);
    viewDeleteText = null;
  }
}
