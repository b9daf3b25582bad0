/*
 * Sets and later clears the five view fields of an AddChangeOrderToCorAdepter.ViewHolder, acting
 * as a ButterKnife Unbinder for one row. The constructor finds each view by id in the source row
 * and keeps the holder. unbind nulls those fields and drops the holder, so it can run only once.
 */
package com.torvenor.ui.activity.change_order;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class AddChangeOrderToCorAdepter$ViewHolder_ViewBinding implements Unbinder {
  private AddChangeOrderToCorAdepter.ViewHolder target;

  public AddChangeOrderToCorAdepter$ViewHolder_ViewBinding(AddChangeOrderToCorAdepter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup demands a view of this type under the id, and names the quoted field in its
    // error otherwise.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.textFLname = Utils.findRequiredViewAsType(source, R.id.textFLname, "field 'textFLname'", CustomTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", CustomTextView.class);
    target.texttotal = Utils.findRequiredViewAsType(source, R.id.texttotal, "field 'texttotal'", CustomTextView.class);
    target.rowTabHomePlansSwipeLayout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'rowTabHomePlansSwipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    AddChangeOrderToCorAdepter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what the null check above relies on to detect a second
    // call.
    this.target = null;

    target.checkbox = null;
    target.textFLname = null;
    target.textPhone = null;
    target.texttotal = null;
    target.rowTabHomePlansSwipeLayout = null;
  }
}
