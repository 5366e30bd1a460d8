/*
 * The holder's ButterKnife.bind call builds one of these per row; the constructor stores the four
 * views found under the row's root on the holder, and unbind nulls them.
 */
package com.hd.barcode.scanner.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.barcode.scanner.R;

/**
 * Binds the icon and the three texts of one history row; binding throws if any id is missing.
 */
public class HistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.MyViewHolder target;

  @UiThread
  public HistoryAdapter$MyViewHolder_ViewBinding(HistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so a layout that turns ivType into
    // another widget fails here, when the row is bound.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.MyViewHolder target = this.target;
    // target is nulled just below, so a second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvName = null;
    target.tvValue = null;
    target.tvTime = null;
  }
}
