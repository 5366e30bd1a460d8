/*
 * Assigns PurchaseFragment's icon, title and description views from the given root, and throws if
 * one is missing or has the wrong type. unbind clears those three fields and throws if the
 * bindings were already cleared.
 */
package com.hd.barcode.scanner.ui.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.barcode.scanner.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  @UiThread
  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    target.ivIconPurchase = Utils.findRequiredViewAsType(source, R.id.ivIconPurchase, "field 'ivIconPurchase'", ImageView.class);
    target.tvNamePurchase = Utils.findRequiredViewAsType(source, R.id.tvNamePurchase, "field 'tvNamePurchase'", TextView.class);
    target.tvDesPurchase = Utils.findRequiredViewAsType(source, R.id.tvDesPurchase, "field 'tvDesPurchase'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconPurchase = null;
    target.tvNamePurchase = null;
    target.tvDesPurchase = null;
  }
}
