/*
 * Connects MainActivity's annotated view fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, assigns the fields, and attaches a debouncing
 * click listener to the six clickable ids, each forwarding to onViewClicked. unbind reverses this:
 * it clears the target's fields, detaches every listener it attached, and fails if called twice.
 */
package com.hd.barcode.scanner.ui.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.mlkit.CameraSourcePreview;
import com.hd.barcode.scanner.mlkit.GraphicOverlay;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MainActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view7f0a0062;

  private View view7f0a00ef;

  private View view7f0a00eb;

  private View view7f0a00ee;

  private View view7f0a00e3;

  private View view7f0a00e5;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at bind time; the quoted text names the field in that
    // error.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.graphicOverlay = Utils.findRequiredViewAsType(source, R.id.graphicOverlay, "field 'graphicOverlay'", GraphicOverlay.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.cameraSourcePreview, "field 'preview'", CameraSourcePreview.class);
    target.btnFlash = Utils.findRequiredViewAsType(source, R.id.btnFlash, "field 'btnFlash'", ImageView.class);
    target.layoutBannerAds = Utils.findRequiredViewAsType(source, R.id.layoutBannerAds, "field 'layoutBannerAds'", LinearLayout.class);
    target.layoutSnacbar = Utils.findRequiredViewAsType(source, R.id.layoutSnacbar, "field 'layoutSnacbar'", CoordinatorLayout.class);
    // btnPurchase is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btnPurchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btnPurchase, "field 'btnPurchase'", ImageView.class);
    view7f0a0062 = view;
    // The debouncing listener drops further clicks until its posted reset runs, so quick double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "method 'onViewClicked'");
    view7f0a00ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRate, "method 'onViewClicked'");
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onViewClicked'");
    view7f0a00ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFlash, "method 'onViewClicked'");
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHistory, "method 'onViewClicked'");
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.graphicOverlay = null;
    target.preview = null;
    target.btnFlash = null;
    target.layoutBannerAds = null;
    target.layoutSnacbar = null;
    target.btnPurchase = null;

    // Removing the listeners breaks the reference from each view back to the activity.
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a00ef.setOnClickListener(null);
    view7f0a00ef = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a00ee.setOnClickListener(null);
    view7f0a00ee = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
  }
}
