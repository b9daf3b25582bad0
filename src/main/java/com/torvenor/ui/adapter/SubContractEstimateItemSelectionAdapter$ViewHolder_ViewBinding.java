/*
 * Binds the four views of the section row holder to its fields when the holder is built, and
 * clears those fields on unbind. Every lookup is required, so a layout without one of these ids,
 * or with a view of another type, fails while the holder is being constructed.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

@SuppressWarnings("ALL")
public class SubContractEstimateItemSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubContractEstimateItemSelectionAdapter.ViewHolder target;

  public SubContractEstimateItemSelectionAdapter$ViewHolder_ViewBinding(
      SubContractEstimateItemSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CustomTextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
    target.rv_sov_estimate_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_estimate_items, "field 'rv_sov_estimate_items'", ListView.class);
  }

  @Override
  public void unbind() {
    SubContractEstimateItemSelectionAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSeationName = null;
    target.ll_header = null;
    target.ll_section = null;
    target.rv_sov_estimate_items = null;
  }
}
