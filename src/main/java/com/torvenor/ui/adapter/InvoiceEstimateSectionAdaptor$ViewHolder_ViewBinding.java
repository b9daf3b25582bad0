/*
 * Binds the four views of one section row for the estimate section adapter. Each view is looked up
 * by id in the row view, failing with the quoted field name if it is missing or of the wrong type.
 * Unbind nulls the fields and the target, and throws if called a second time.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class InvoiceEstimateSectionAdaptor$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a null here marks the binding as already released.
   */
  private InvoiceEstimateSectionAdaptor.ViewHolder target;

  public InvoiceEstimateSectionAdaptor$ViewHolder_ViewBinding(
      InvoiceEstimateSectionAdaptor.ViewHolder target, View source) {
    this.target = target;

    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", ListView.class);
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    InvoiceEstimateSectionAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.tv_section_name = null;
    target.tv_sub_total = null;
    target.itemList = null;
    target.deleteItem = null;
  }
}
