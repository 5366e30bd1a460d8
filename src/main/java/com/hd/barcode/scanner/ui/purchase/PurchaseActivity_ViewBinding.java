/*
 * Wires PurchaseActivity's views and click handling. The constructor looks up each annotated view
 * under a root view and stores it in the activity's fields. It also routes clicks on the buy,
 * start-basic and close views to onViewClicked. unbind reverses this once, nulling the fields and
 * removing the listeners so the views no longer refer back to the activity.
 */
package com.hd.barcode.scanner.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hd.barcode.scanner.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  /**
   * The three clickable views are also kept here, so unbind can clear their listeners after the
   * activity's fields have been nulled.
   */
  private View tvBuyView;

  private View btnStartBasicView;

  private View ivCloseView;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent or the view
    // has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.rclItemPurchase = Utils.findRequiredViewAsType(source, R.id.rclItemPurchase, "field 'rclItemPurchase'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until a
    // re-enable step, posted to the main thread after the first click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inforSub = Utils.findRequiredViewAsType(source, R.id.inforSub, "field 'inforSub'", TextView.class);
    target.tvWarningSub = Utils.findRequiredViewAsType(source, R.id.tvWarningSub, "field 'tvWarningSub'", TextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStartBasic, "field 'btnStartBasic' and method 'onViewClicked'");
    target.btnStartBasic = view;
    btnStartBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view has the id ivClose but is stored in the btnClose field.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = view;
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabDots = null;
    target.rclItemPurchase = null;
    target.tvBuy = null;
    target.inforSub = null;
    target.tvWarningSub = null;
    target.tvTerms = null;
    target.btnStartBasic = null;
    target.btnClose = null;

    // Clearing the listeners drops the anonymous classes that capture target.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    btnStartBasicView.setOnClickListener(null);
    btnStartBasicView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
