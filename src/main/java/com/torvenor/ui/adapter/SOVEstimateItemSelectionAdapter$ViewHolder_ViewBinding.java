/*
 * Binds and releases the four views of a section row in SOVEstimateItemSelectionAdapter. The
 * constructor fills the holder's fields from the inflated row, and unbind sets them back to null.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SOVEstimateItemSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SOVEstimateItemSelectionAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from the row or the view has another type, so a layout
   * change fails at bind time rather than later.
   */
  public SOVEstimateItemSelectionAdapter$ViewHolder_ViewBinding(
      SOVEstimateItemSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CustomTextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
    target.rv_sov_estimate_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_estimate_items, "field 'rv_sov_estimate_items'", ListView.class);
  }

  @Override
  public void unbind() {
    SOVEstimateItemSelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call reaches the
    // check above and throws.
    this.target = null;

    target.txtSeationName = null;
    target.ll_header = null;
    target.ll_section = null;
    target.rv_sov_estimate_items = null;
  }
}
