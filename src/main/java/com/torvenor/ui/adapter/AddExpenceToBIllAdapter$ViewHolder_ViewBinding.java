/*
 * Binds the views of one AddExpenceToBIllAdapter row holder: the constructor looks up six views by
 * id in the inflated row and stores them on the holder, and unbind sets those fields back to null.
 * unbind may run only once per binding.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class AddExpenceToBIllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddExpenceToBIllAdapter.ViewHolder target;

  public AddExpenceToBIllAdapter$ViewHolder_ViewBinding(AddExpenceToBIllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, and the quoted field
    // name goes into that error. R.id.textFLname fills the field textname.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.textFLname, "field 'textname'", CustomTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", CustomTextView.class);
    target.textcost = Utils.findRequiredViewAsType(source, R.id.textcost, "field 'textcost'", CustomTextView.class);
    target.texttotal = Utils.findRequiredViewAsType(source, R.id.texttotal, "field 'texttotal'", CustomTextView.class);
    target.rowTabHomePlansSwipeLayout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'rowTabHomePlansSwipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    AddExpenceToBIllAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this throw. Nulling the
    // fields stops the holder from referencing the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.textname = null;
    target.textPhone = null;
    target.textcost = null;
    target.texttotal = null;
    target.rowTabHomePlansSwipeLayout = null;
  }
}
