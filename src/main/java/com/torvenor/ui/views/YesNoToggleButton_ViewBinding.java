/*
 * Finds YesNoToggleButton's switch and overlay view and later releases them. The one-argument
 * constructor uses the widget itself as the search root, and each lookup fails if its id is
 * missing from the inflated layout.
 */
package com.torvenor.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;

public class YesNoToggleButton_ViewBinding implements Unbinder {
  private YesNoToggleButton target;

  @UiThread
  public YesNoToggleButton_ViewBinding(YesNoToggleButton target) {
    this(target, target);
  }

  @UiThread
  public YesNoToggleButton_ViewBinding(YesNoToggleButton target, View source) {
    this.target = target;

    target.ts_toggle = Utils.findRequiredViewAsType(source, R.id.ts_toggle, "field 'ts_toggle'", CustomToggleSwitch.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YesNoToggleButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.ts_toggle = null;
    target.view = null;
  }
}
