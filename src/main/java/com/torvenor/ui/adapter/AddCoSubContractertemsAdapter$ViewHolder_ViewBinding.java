/*
 * Fills and later clears the five view fields of an AddCoSubContractertemsAdapter.ViewHolder for
 * one row, as a ButterKnife Unbinder. The constructor finds each view by id in the source row and
 * keeps the holder. unbind nulls the fields and drops the holder, and a second call throws
 * IllegalStateException.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class AddCoSubContractertemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddCoSubContractertemsAdapter.ViewHolder target;

  public AddCoSubContractertemsAdapter$ViewHolder_ViewBinding(
      AddCoSubContractertemsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The textName field is filled from the view whose id is textFLname.
    target.textName = Utils.findRequiredViewAsType(source, R.id.textFLname, "field 'textName'", CustomTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", CustomTextView.class);
    target.texttotal = Utils.findRequiredViewAsType(source, R.id.texttotal, "field 'texttotal'", CustomTextView.class);
    target.rowTabHomePlansSwipeLayout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'rowTabHomePlansSwipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    AddCoSubContractertemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeat unbind fail at the null check above.
    this.target = null;

    target.checkbox = null;
    target.textName = null;
    target.textPhone = null;
    target.texttotal = null;
    target.rowTabHomePlansSwipeLayout = null;
  }
}
