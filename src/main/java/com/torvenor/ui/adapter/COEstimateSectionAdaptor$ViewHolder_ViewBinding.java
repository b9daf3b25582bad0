/*
 * Binds the four view fields of a COEstimateSectionAdaptor.ViewHolder to their views in a section
 * row, as a ButterKnife Unbinder. The constructor looks up each required view by id and type and
 * keeps the holder. unbind nulls every field and the holder, and throws IllegalStateException if
 * run a second time.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class COEstimateSectionAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private COEstimateSectionAdaptor.ViewHolder target;

  public COEstimateSectionAdaptor$ViewHolder_ViewBinding(
      COEstimateSectionAdaptor.ViewHolder target, View source) {
    this.target = target;

    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    // itemList is the nested RecyclerView that the section row fills with its own items.
    target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", RecyclerView.class);
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    COEstimateSectionAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_section_name = null;
    target.tv_sub_total = null;
    target.itemList = null;
    target.deleteItem = null;
  }
}
