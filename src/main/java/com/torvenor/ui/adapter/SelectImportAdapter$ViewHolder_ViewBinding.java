/*
 * Binds the three views of SelectImportAdapter.ViewHolder from a row view, and clears them again
 * on unbind.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SelectImportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectImportAdapter.ViewHolder target;

  public SelectImportAdapter$ViewHolder_ViewBinding(SelectImportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given type;
    // the quoted field name goes into that error message.
    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'txtname'", CheckBox.class);
    target.txtcompanyName = Utils.findRequiredViewAsType(source, R.id.txtcompanyName, "field 'txtcompanyName'", CustomTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SelectImportAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtname = null;
    target.txtcompanyName = null;
    target.txtPrice = null;
  }
}
