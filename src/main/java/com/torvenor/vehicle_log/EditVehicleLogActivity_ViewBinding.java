/*
 * Binds the cancel, title, save button, tab and pager views that EditVehicleLogActivity uses, and
 * nulls them on unbind.
 */
package com.torvenor.vehicle_log;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditVehicleLogActivity_ViewBinding implements Unbinder {
  private EditVehicleLogActivity target;

  /**
   * Searches the window's decor view, the activity's whole view tree, so the content view must
   * already be set.
   */
  public EditVehicleLogActivity_ViewBinding(EditVehicleLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditVehicleLogActivity_ViewBinding(EditVehicleLogActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditVehicleLogActivity target = this.target;
    // Allows only one unbind; later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
