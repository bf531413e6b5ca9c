/*
 * Connects FileFragment to its layout by finding each required view by id inside the given source
 * view and storing it in the fragment's fields. It also routes clicks on seven views to the
 * fragment's click methods. The clicked views are kept here as well so unbind can detach their
 * listeners. unbind must run only once; afterwards the fragment's view fields are null and
 * dereferencing them throws NullPointerException.
 */
package com.example.administrator.x1picturetransliteration.Home.Fragment;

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

public class FileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks bindings already released.
   */
  private FileFragment target;

  /**
   * These views are held only so unbind can remove their listeners; TitleText and text are also
   * fragment fields, and the views from qxView down are click-only.
   */
  private View viewTitleText;

  private View viewText;

  private View viewQxView;

  private View viewDeleteText;

  private View viewCkText;

  private View viewSbText;

  private View viewFyText;

  /**
   * There is only a source-view constructor, so the caller supplies the root view to search; every
   * lookup throws if its id is missing from that view.
   */
  @UiThread
  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    target.relative = Utils.findRequiredView(source, R.id.relative, "field 'relative'");
    // TitleText is both a field and a click target, so it is found once as a plain View and then
    // cast, with one description covering both uses.
    view = Utils.findRequiredView(source, R.id.TitleText, "field 'TitleText' and method 'textClick'");
    target.TitleText = Utils.castView(view, R.id.TitleText, "field 'TitleText'", TextView.class);
    viewTitleText = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled on
    // the main thread, so a double tap runs textClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textClick();
      }
    });
    target.zIcon = Utils.findRequiredViewAsType(source, R.id.zIcon, "field 'zIcon'", ImageView.class);
    // The same pattern applies to text, which turns the fragment's edit mode on and off through
    // deleteViewClick.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'deleteViewClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteViewClick();
      }
    });
    target.sortView = Utils.findRequiredView(source, R.id.sortView, "field 'sortView'");
    target.deleteView = Utils.findRequiredView(source, R.id.deleteView, "field 'deleteView'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
    target.qxImg = Utils.findRequiredViewAsType(source, R.id.qxImg, "field 'qxImg'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noImg = Utils.findRequiredViewAsType(source, R.id.noImg, "field 'noImg'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.noText, "field 'noText'", TextView.class);
    // qxView, deleteText, CkText, SbText and FyText are not fields of the fragment; they are
    // looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.qxView, "method 'qxImgClick'");
    viewQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qxImgClick();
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
    view = Utils.findRequiredView(source, R.id.CkText, "method 'CkTextClick'");
    viewCkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CkTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SbText, "method 'SbTextClick'");
    viewSbText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SbTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FyText, "method 'FyTextClick'");
    viewFyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.FyTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the fragment held.
    target.relative = null;
    target.TitleText = null;
    target.zIcon = null;
    target.text = null;
    target.sortView = null;
    target.deleteView = null;
    target.listview = null;
    target.searchEdit = null;
    target.noView = null;
    target.qxImg = null;
    target.smartRefreshLayout = null;
    target.noImg = null;
    target.noText = null;

    // Removing each listener breaks its hold on the fragment through the captured target.
    viewTitleText.setOnClickListener(null);
    viewTitleText = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewQxView.setOnClickListener(null);
    viewQxView = null;
    viewDeleteText.setOnClickListener(null);
    viewDeleteText = null;
    viewCkText.setOnClickListener(null);
    viewCkText = null;
    viewSbText.setOnClickListener(null);
    viewSbText = null;
    viewFyText.setOnClickListener(null);
    viewFyText = null;
  }
}
