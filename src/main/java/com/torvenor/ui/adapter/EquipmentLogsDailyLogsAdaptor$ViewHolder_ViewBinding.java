/*
 * Finds the name, hours and operator text views inside an EquipmentLogsDailyLogsAdaptor row,
 * stores them in its ViewHolder, and nulls them again on unbind.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EquipmentLogsDailyLogsAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private EquipmentLogsDailyLogsAdaptor.ViewHolder target;

  public EquipmentLogsDailyLogsAdaptor$ViewHolder_ViewBinding(EquipmentLogsDailyLogsAdaptor.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing from the row layout
    // or the view is not a CustomTextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", CustomTextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EquipmentLogsDailyLogsAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_hours = null;
    target.tv_operator = null;
  }
}
