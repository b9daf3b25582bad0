/*
 * Binds the six view fields of an ImportCoItemAdapter.ViewHolder to children of a row view, and
 * releases them again in unbind. The constructor must run before the holder's fields are read, and
 * unbind can succeed only once.
 */
package com.torvenor.ui.activity.change_order;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class ImportCoItemAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ImportCoItemAdapter.ViewHolder target;

  public ImportCoItemAdapter$ViewHolder_ViewBinding(ImportCoItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // so a row layout must contain all six ids.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textFLname, "field 'textName'", CustomTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", CustomTextView.class);
    target.textcost = Utils.findRequiredViewAsType(source, R.id.textcost, "field 'textcost'", CustomTextView.class);
    target.texttotal = Utils.findRequiredViewAsType(source, R.id.texttotal, "field 'texttotal'", CustomTextView.class);
    target.rowTabHomePlansSwipeLayout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'rowTabHomePlansSwipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    ImportCoItemAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the release is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.textName = null;
    target.textPhone = null;
    target.textcost = null;
    target.texttotal = null;
    target.rowTabHomePlansSwipeLayout = null;
  }
}
