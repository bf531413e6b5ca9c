/*
 * Connects NavigationFragment to its layout. The constructor looks up the title text, the banner
 * and eight clickable views in the inflated source view, and forwards each click to the matching
 * handler on the fragment. It keeps its own references to the clickable views so that unbind can
 * detach their listeners and drop every reference, after which the binding cannot be used again.
 */
package com.example.administrator.x1picturetransliteration.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;
import com.youth.banner.Banner;

public class NavigationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind relies on null to detect a second call.
   */
  private NavigationFragment target;
  
  /**
   * Each clickable view is held here so that unbind can remove its listener later.
   */
  private View scsbView;
  
  private View pzsbView;
  
  private View tpView;
  
  private View bgsbView;
  
  private View sxsbView;
  
  private View tpfyView;
  
  private View pzfyView;
  
  private View xhdqjsggView;
  
  @UiThread
  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout, so a layout change that
    // drops a bound view fails at bind time rather than on first use.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view = Utils.findRequiredView(source, R.id.scsbView, "method 'scsbViewClick'");
    this.scsbView = view;
    // DebouncingOnClickListener ignores a tap that arrives while a previous one is still pending,
    // so a fast double tap does not open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.scsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pzsbView, "method 'pzsbViewClick'");
    this.pzsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.pzsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tpView, "method 'tpViewClick'");
    this.tpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tpViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bgsbView, "method 'bgsbViewClick'");
    this.bgsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.bgsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxsbView, "method 'sxsbViewClick'");
    this.sxsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.sxsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tpfyView, "method 'tpfyViewClick'");
    this.tpfyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tpfyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pzfyView, "method 'pzfyViewClick'");
    this.pzfyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.pzfyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xhdqjsggView, "method 'xhdqjsggViewClick'");
    this.xhdqjsggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.xhdqjsggViewClick();
      }
    });
  }
  
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // The target is cleared before anything else, so any later unbind call hits the check above.
    this.target = null;
    target.TitleText = null;
    target.banner = null;
    // Listeners are removed because each one captures the fragment; leaving them would keep the
    // fragment reachable from its views.
    this.scsbView.setOnClickListener(null);
    this.scsbView = null;
    this.pzsbView.setOnClickListener(null);
    this.pzsbView = null;
    this.tpView.setOnClickListener(null);
    this.tpView = null;
    this.bgsbView.setOnClickListener(null);
    this.bgsbView = null;
    this.sxsbView.setOnClickListener(null);
    this.sxsbView = null;
    this.tpfyView.setOnClickListener(null);
    this.tpfyView = null;
    this.pzfyView.setOnClickListener(null);
    this.pzfyView = null;
    this.xhdqjsggView.setOnClickListener(null);
    this.xhdqjsggView = null;
  }
}
