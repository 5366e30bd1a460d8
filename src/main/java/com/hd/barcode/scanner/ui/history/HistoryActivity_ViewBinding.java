/*
 * The one-argument constructor binds against the window's decor view, while the two-argument one
 * looks views up under any root it is given and throws if an id is missing.
 */
package com.hd.barcode.scanner.ui.history;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.barcode.scanner.R;

/**
 * Binds HistoryActivity's list and sends back-button clicks to onViewClicked; unbind undoes both.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View btnBack;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The decor view is the window's root, so the activity's content must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rclHistory = Utils.findRequiredViewAsType(source, R.id.rclHistory, "field 'rclHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBack = view;
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeat call hits the check above and throws.
    this.target = null;

    target.rclHistory = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
