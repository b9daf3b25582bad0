/*
 * Binds the single section-items list of the estimate items tab to its fragment and nulls it on
 * unbind. A repeat unbind throws.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class ItemsEstimateFragment_ViewBinding implements Unbinder {
  private ItemsEstimateFragment target;

  public ItemsEstimateFragment_ViewBinding(ItemsEstimateFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.rv_section_items = Utils.findRequiredViewAsType(source, R.id.rv_section_items, "field 'rv_section_items'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemsEstimateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_section_items = null;
  }
}
