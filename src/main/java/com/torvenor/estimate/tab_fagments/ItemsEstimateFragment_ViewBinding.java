/*
 * Wires the section-items RecyclerView of an ItemsEstimateFragment from the inflated root by id,
 * and clears it on unbind. The target reference is nulled before the field, so only one unbind per
 * binding succeeds and a repeat call throws.
 */
package com.torvenor.estimate.tab_fagments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class ItemsEstimateFragment_ViewBinding implements Unbinder {
  private ItemsEstimateFragment target;

  @UiThread
  public ItemsEstimateFragment_ViewBinding(ItemsEstimateFragment target, View source) {
    this.target = target;

    target.rv_section_items = Utils.findRequiredViewAsType(source, R.id.rv_section_items, "field 'rv_section_items'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsEstimateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_section_items = null;
  }
}
