/*
 * Binds the cancel, title, save, tab-bar and pager widgets of the vehicle-log edit screen into
 * EditVehicleLogActivity and resets them on unbind. All five lookups are required, so a layout
 * that lacks any of these ids makes construction throw.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditVehicleLogActivity_ViewBinding implements Unbinder {
  private EditVehicleLogActivity target;

  public EditVehicleLogActivity_ViewBinding(EditVehicleLogActivity target) {
    // The root is the window's decor view, so this overload must be called after the activity sets
    // its content view. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public EditVehicleLogActivity_ViewBinding(EditVehicleLogActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditVehicleLogActivity target = this.target;
    // Guards against a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
