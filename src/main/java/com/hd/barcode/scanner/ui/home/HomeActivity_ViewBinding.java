/*
 * Connects HomeActivity's view fields and button clicks to its layout and releases them on unbind.
 * The constructor looks up three required views into the activity's fields. It attaches debouncing
 * click listeners to five buttons that forward to onViewClick, keeping each button so unbind can
 * detach it. unbind clears the fields and listeners and may run only once.
 */
package com.hd.barcode.scanner.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.barcode.scanner.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewCamera;

  private View viewPhoto;

  private View viewHistory;

  private View viewSetting;

  private View viewPremium;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field or
    // method in that error.
    target.layoutMain = Utils.findRequiredView(source, R.id.layoutMain, "field 'layoutMain'");
    target.viewDark = Utils.findRequiredViewAsType(source, R.id.viewDark, "field 'viewDark'", LinearLayout.class);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onViewClick'");
    viewCamera = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding; onViewClick
    // applies its own isDoubleClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoto, "method 'onViewClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onViewClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPremium, "method 'onViewClick'");
    viewPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.viewDark = null;
    target.layoutNativeAds = null;

    // Removing the listeners drops the buttons' references to this binding and, through it, to the
    // activity.
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewPremium.setOnClickListener(null);
    viewPremium = null;
  }
}
