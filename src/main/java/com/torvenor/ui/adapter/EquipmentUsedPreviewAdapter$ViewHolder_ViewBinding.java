/*
 * Finds the mainlayout container and the txtEmp, txtType and txtDescribtion text views inside an
 * EquipmentUsedPreviewAdapter row, stores them in its ViewHolder, and nulls them again on unbind.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EquipmentUsedPreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EquipmentUsedPreviewAdapter.ViewHolder target;

  public EquipmentUsedPreviewAdapter$ViewHolder_ViewBinding(EquipmentUsedPreviewAdapter.ViewHolder target, View source) {
    this.target = target;

    // mainlayout must be a LinearLayout and the other views CustomTextViews, or the lookup fails
    // with a message naming the field.
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", LinearLayout.class);
    target.txtEmp = Utils.findRequiredViewAsType(source, R.id.txtEmp, "field 'txtEmp'", CustomTextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", CustomTextView.class);
    target.txtDescribtion = Utils.findRequiredViewAsType(source, R.id.txtDescribtion, "field 'txtDescribtion'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EquipmentUsedPreviewAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainlayout = null;
    target.txtEmp = null;
    target.txtType = null;
    target.txtDescribtion = null;
  }
}
