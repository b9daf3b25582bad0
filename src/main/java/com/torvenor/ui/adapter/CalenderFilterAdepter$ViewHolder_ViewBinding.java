/*
 * Attaches the row check box to a CalenderFilterAdepter.ViewHolder: the constructor finds the
 * required CheckBox with id txtCheckBox in the row view and assigns it, and unbind drops it again.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class CalenderFilterAdepter$ViewHolder_ViewBinding implements Unbinder {
  private CalenderFilterAdepter.ViewHolder target;

  public CalenderFilterAdepter$ViewHolder_ViewBinding(CalenderFilterAdepter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtCheckBox = Utils.findRequiredViewAsType(source, R.id.txtCheckBox, "field 'txtCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CalenderFilterAdepter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCheckBox = null;
  }
}
