/*
 * Binds the four views of EstimateItemSelectionAdapter.ViewHolder from a row view by id; Butter
 * Knife's required-view lookup fails when an id is absent or has the wrong type. unbind clears the
 * holder's fields and drops the target, so the bindings are released once.
 */
package com.torvenor.ui.activity.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EstimateItemSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EstimateItemSelectionAdapter.ViewHolder target;

  public EstimateItemSelectionAdapter$ViewHolder_ViewBinding(
      EstimateItemSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CustomTextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
    target.rv_sov_estimate_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_estimate_items, "field 'rv_sov_estimate_items'", ListView.class);
  }

  @Override
  public void unbind() {
    EstimateItemSelectionAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSeationName = null;
    target.ll_header = null;
    target.ll_section = null;
    target.rv_sov_estimate_items = null;
  }
}
