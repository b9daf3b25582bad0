/*
 * Binds the four views of a section card (name, subtotal, nested item list, delete icon) onto
 * SubContractSOVSectionAdaptor.ViewHolder, and clears them on unbind. Lookups are by id in the
 * inflated card and throw if a view is missing or of another class. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SubContractSOVSectionAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private SubContractSOVSectionAdaptor.ViewHolder target;

  @UiThread
  public SubContractSOVSectionAdaptor$ViewHolder_ViewBinding(
      SubContractSOVSectionAdaptor.ViewHolder target, View source) {
    this.target = target;

    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", RecyclerView.class);
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubContractSOVSectionAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets a repeated call be caught.
    this.target = null;

    target.tv_section_name = null;
    target.tv_sub_total = null;
    target.itemList = null;
    target.deleteItem = null;
  }
}
