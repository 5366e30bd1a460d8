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

/**
 * Binds BarcodeDetailActivity's views and routes every action tap to onViewClicked. Each clickable
 * view is kept in its own field so unbind can detach its listener later.
 */
public class BarcodeDetailActivity_ViewBinding implements Unbinder {
  private BarcodeDetailActivity target;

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

  public BarcodeDetailActivity_ViewBinding(BarcodeDetailActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BarcodeDetailActivity_ViewBinding(final BarcodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type. A layout change therefore fails at bind time rather
    // than on first use.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBarcodeNumber = Utils.findRequiredViewAsType(source, R.id.tvBarcodeNumber, "field 'tvBarcodeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.llShare, "field 'ivShare'", LinearLayout.class);
    view7f0a00ef = view;
    // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it by
    // posting to the main thread. Two taps in the same frame, even on different rows, run
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.llCopy, "field 'ivCopy'", LinearLayout.class);
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProductSearch, "field 'ivProductSearch' and method 'onViewClicked'");
    target.ivProductSearch = Utils.castView(view, R.id.llProductSearch, "field 'ivProductSearch'", LinearLayout.class);
    view7f0a00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOpen, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.llOpen, "field 'ivOpen'", LinearLayout.class);
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddContact, "field 'ivAddContact' and method 'onViewClicked'");
    target.ivAddContact = Utils.castView(view, R.id.llAddContact, "field 'ivAddContact'", LinearLayout.class);
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSendSMS, "field 'ivSendSMS' and method 'onViewClicked'");
    target.ivSendSMS = Utils.castView(view, R.id.llSendSMS, "field 'ivSendSMS'", LinearLayout.class);
    view7f0a00ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBookSearch, "field 'ivBookSearch' and method 'onViewClicked'");
    target.ivBookSearch = Utils.castView(view, R.id.llBookSearch, "field 'ivBookSearch'", LinearLayout.class);
    view7f0a00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShowMap, "field 'ivShowMap' and method 'onViewClicked'");
    target.ivShowMap = Utils.castView(view, R.id.llShowMap, "field 'ivShowMap'", LinearLayout.class);
    view7f0a00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGetDirection, "field 'ivGetDirection' and method 'onViewClicked'");
    target.ivGetDirection = Utils.castView(view, R.id.llGetDirection, "field 'ivGetDirection'", LinearLayout.class);
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCall, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.llCall, "field 'ivCall'", LinearLayout.class);
    view7f0a00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConnect, "field 'ivConnect' and method 'onViewClicked'");
    target.ivConnect = Utils.castView(view, R.id.llConnect, "field 'ivConnect'", LinearLayout.class);
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddEvent, "field 'ivAddEvent' and method 'onViewClicked'");
    target.ivAddEvent = Utils.castView(view, R.id.llAddEvent, "field 'ivAddEvent'", LinearLayout.class);
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSendMail, "field 'ivSendMail' and method 'onViewClicked'");
    target.ivSendMail = Utils.castView(view, R.id.llSendMail, "field 'ivSendMail'", LinearLayout.class);
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only referenced by the activity and get no click listener.
    target.tvInforConnect = Utils.findRequiredViewAsType(source, R.id.tvInforConnect, "field 'tvInforConnect'", TextView.class);
    target.llInforConnect = Utils.findRequiredViewAsType(source, R.id.llInforConnect, "field 'llInforConnect'", LinearLayout.class);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPurchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btnPurchase, "field 'btnPurchase'", ImageView.class);
    view7f0a0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnBack gets a listener but no field, so the activity cannot reach it directly.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException, since target is cleared before anything else.
    BarcodeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.ivProduct = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvBarcodeNumber = null;
    target.ivShare = null;
    target.ivCopy = null;
    target.ivProductSearch = null;
    target.ivOpen = null;
    target.ivAddContact = null;
    target.ivSendSMS = null;
    target.ivBookSearch = null;
    target.ivShowMap = null;
    target.ivGetDirection = null;
    target.ivCall = null;
    target.ivConnect = null;
    target.ivAddEvent = null;
    target.ivSendMail = null;
    target.tvInforConnect = null;
    target.llInforConnect = null;
    target.layoutNativeAds = null;
    target.btnPurchase = null;

    // Every view that received a listener is detached here, which drops the anonymous listeners
    // that capture target. A clickable view added in the constructor needs a matching pair of
    // lines here.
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
