/*
 * Wires SettingActivity to its layout: one shared OnCheckedChangeListener forwards every switch to
 * onCheckedChanged, and back clicks go through a debounced listener. The raw views are kept
 * privately so unbind can detach listeners after the target's fields are nulled.
 */
package com.hd.barcode.scanner.ui.setting;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.barcode.scanner.R;

/**
 * Binds SettingActivity's three switches, sends their changes to onCheckedChanged and back-button
 * clicks to onViewClicked; unbind undoes all of it.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View swVibration;

  private View swBeep;

  private View swAutoCopy;

  private View btnBack;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the decor view, so the content view must already be set; a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A single instance serves all three switches, since onCheckedChanged receives the button and
    // tells them apart by its id.
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    };
    view = Utils.findRequiredView(source, R.id.swVibration, "field 'swVibration' and method 'onCheckedChanged'");
    // castView throws, naming the field, if the view found for this id is not a SwitchCompat.
    target.swVibration = Utils.castView(view, R.id.swVibration, "field 'swVibration'", SwitchCompat.class);
    // The uncast view is kept so unbind can still detach the listener after target.swVibration has
    // been nulled.
    swVibration = view;
    ((CompoundButton) view).setOnCheckedChangeListener(listener);
    view = Utils.findRequiredView(source, R.id.swBeep, "field 'swBeep' and method 'onCheckedChanged'");
    target.swBeep = Utils.castView(view, R.id.swBeep, "field 'swBeep'", SwitchCompat.class);
    swBeep = view;
    ((CompoundButton) view).setOnCheckedChangeListener(listener);
    view = Utils.findRequiredView(source, R.id.swAutoCopy, "field 'swAutoCopy' and method 'onCheckedChanged'");
    target.swAutoCopy = Utils.castView(view, R.id.swAutoCopy, "field 'swAutoCopy'", SwitchCompat.class);
    swAutoCopy = view;
    ((CompoundButton) view).setOnCheckedChangeListener(listener);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBack = view;
    // Debounced, so a fast double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swVibration = null;
    target.swBeep = null;
    target.swAutoCopy = null;

    ((CompoundButton) swVibration).setOnCheckedChangeListener(null);
    // The listener was removed on the line above, so dropping this reference leaves no path from
    // the switch back into the activity.
    swVibration = null;
    ((CompoundButton) swBeep).setOnCheckedChangeListener(null);
    swBeep = null;
    ((CompoundButton) swAutoCopy).setOnCheckedChangeListener(null);
    swAutoCopy = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
