/*
 * Binds the section row's name, subtotal, item list and delete icon to the ViewHolder's fields,
 * searching within the row view passed in. Each lookup throws if the id is missing or the view has
 * another type. unbind nulls the same fields and works once; a second call throws.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class InvoiceSOVSectionAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceSOVSectionAdaptor.ViewHolder target;

  public InvoiceSOVSectionAdaptor$ViewHolder_ViewBinding(InvoiceSOVSectionAdaptor.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", ListView.class);
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    InvoiceSOVSectionAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the guard above.
    this.target = null;

    target.tv_section_name = null;
    target.tv_sub_total = null;
    target.itemList = null;
    target.deleteItem = null;
  }
}
