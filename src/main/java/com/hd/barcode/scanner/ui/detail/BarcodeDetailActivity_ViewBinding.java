/*
 * Connects BarcodeDetailActivity to its layout. The constructor looks up each annotated view by id
 * under a root view and stores it in the activity's field with a type check. It attaches a
 * debouncing click listener to the fifteen views whose clicks forward to onViewClicked. The target
 * and each clickable view are kept in fields so that unbind can later clear every activity field
 * and detach every listener. unbind can run only once; a second call throws.
 */
package com.hd.barcode.scanner.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.barcode.scanner.R;

public class BarcodeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private BarcodeDetailActivity target;

  /**
   * This field and the View fields after it each hold one clicked view, kept only so unbind can
   * remove its listener. btnBack is reached only through view7f0a0057, because the activity has no
   * field for it.
   */
  private View view7f0a00ef;

  private View view7f0a00e2;

  private View view7f0a00ea;

  private View view7f0a00e9;

  private View view7f0a00db;

  private View view7f0a00ed;

  private View view7f0a00dd;

  private View view7f0a00f0;

  private View view7f0a00e4;

  private View view7f0a00df;

  private View view7f0a00e0;

  private View view7f0a00dc;

  private View view7f0a00ec;

  private View view7f0a0062;

  private View view7f0a0057;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public BarcodeDetailActivity_ViewBinding(BarcodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws when the id is missing from source or the view has the wrong type,
   * and its description string names the field or method involved. A layout change therefore
   * surfaces at bind time rather than as a later null.
   */
  public BarcodeDetailActivity_ViewBinding(final BarcodeDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: each is found as a plain View, cast into the activity
    // field, remembered and given its listener.
    View view;
    // Display-only views get a type-checked lookup and no listener.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBarcodeNumber = Utils.findRequiredViewAsType(source, R.id.tvBarcodeNumber, "field 'tvBarcodeNumber'", TextView.class);
    // Views that are also click sources need both a field and a listener, so the description names
    // both; the cast that follows checks the type.
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    view7f0a00ef = view;
    // The debouncing listener suppresses rapid repeat clicks across the bound views, then passes
    // the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = Utils.castView(view, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProductSearch, "field 'llProductSearch' and method 'onViewClicked'");
    target.llProductSearch = Utils.castView(view, R.id.llProductSearch, "field 'llProductSearch'", LinearLayout.class);
    view7f0a00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOpen, "field 'llOpen' and method 'onViewClicked'");
    target.llOpen = Utils.castView(view, R.id.llOpen, "field 'llOpen'", LinearLayout.class);
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddContact, "field 'llAddContact' and method 'onViewClicked'");
    target.llAddContact = Utils.castView(view, R.id.llAddContact, "field 'llAddContact'", LinearLayout.class);
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSendSMS, "field 'llSendSMS' and method 'onViewClicked'");
    target.llSendSMS = Utils.castView(view, R.id.llSendSMS, "field 'llSendSMS'", LinearLayout.class);
    view7f0a00ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBookSearch, "field 'llBookSearch' and method 'onViewClicked'");
    target.llBookSearch = Utils.castView(view, R.id.llBookSearch, "field 'llBookSearch'", LinearLayout.class);
    view7f0a00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShowMap, "field 'llShowMap' and method 'onViewClicked'");
    target.llShowMap = Utils.castView(view, R.id.llShowMap, "field 'llShowMap'", LinearLayout.class);
    view7f0a00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGetDirection, "field 'llGetDirection' and method 'onViewClicked'");
    target.llGetDirection = Utils.castView(view, R.id.llGetDirection, "field 'llGetDirection'", LinearLayout.class);
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCall, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.llCall, "field 'llCall'", LinearLayout.class);
    view7f0a00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConnect, "field 'llConnect' and method 'onViewClicked'");
    target.llConnect = Utils.castView(view, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddEvent, "field 'llAddEvent' and method 'onViewClicked'");
    target.llAddEvent = Utils.castView(view, R.id.llAddEvent, "field 'llAddEvent'", LinearLayout.class);
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSendMail, "field 'llSendMail' and method 'onViewClicked'");
    target.llSendMail = Utils.castView(view, R.id.llSendMail, "field 'llSendMail'", LinearLayout.class);
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three get no click handling. tvInforConnect and llInforConnect show the Wi-Fi connect
    // failure message, and layoutNativeAds hosts the native ad.
    target.tvInforConnect = Utils.findRequiredViewAsType(source, R.id.tvInforConnect, "field 'tvInforConnect'", TextView.class);
    target.llInforConnect = Utils.findRequiredViewAsType(source, R.id.llInforConnect, "field 'llInforConnect'", LinearLayout.class);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", RelativeLayout.class);
    // The purchase button is both a field and a click source, like the action rows.
    view = Utils.findRequiredView(source, R.id.btnPurchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btnPurchase, "field 'btnPurchase'", ImageView.class);
    view7f0a0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is found only to attach its listener, so its description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It first clears the stored target, then nulls all twenty-one
   * activity fields and detaches all fifteen listeners.
   */
  @Override
  public void unbind() {
    BarcodeDetailActivity target = this.target;
    // A null target means unbind already ran. The exception stops a second pass from calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so activity code that reads
    // them after unbind gets null.
    target.ivProduct = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvBarcodeNumber = null;
    target.llShare = null;
    target.llCopy = null;
    target.llProductSearch = null;
    target.llOpen = null;
    target.llAddContact = null;
    target.llSendSMS = null;
    target.llBookSearch = null;
    target.llShowMap = null;
    target.llGetDirection = null;
    target.llCall = null;
    target.llConnect = null;
    target.llAddEvent = null;
    target.llSendMail = null;
    target.tvInforConnect = null;
    target.llInforConnect = null;
    target.layoutNativeAds = null;
    target.btnPurchase = null;

    // Each listener is removed before its field is cleared, because the listener refers to the
    // target activity and would otherwise keep it reachable from the view.
    view7f0a00ef.setOnClickListener(null);
    view7f0a00ef = null;
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
    view7f0a00ed.setOnClickListener(null);
    view7f0a00ed = null;
    view7f0a00dd.setOnClickListener(null);
    view7f0a00dd = null;
    view7f0a00f0.setOnClickListener(null);
    view7f0a00f0 = null;
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
    view7f0a00dc.setOnClickListener(null);
    view7f0a00dc = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
  }
}
