/*
 * Binds the section header views of ProjectSOVEstimateItemAdapter.ViewHolder. Each view is looked
 * up by id in the inflated row and cast to its declared type, and unbind releases them again.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ProjectSOVEstimateItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectSOVEstimateItemAdapter.ViewHolder target;

  public ProjectSOVEstimateItemAdapter$ViewHolder_ViewBinding(
      ProjectSOVEstimateItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the header layout
    // must contain all four views.
    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CustomTextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
    target.rv_sov_estimate_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_estimate_items, "field 'rv_sov_estimate_items'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectSOVEstimateItemAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here rather than
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSeationName = null;
    target.ll_header = null;
    target.ll_section = null;
    target.rv_sov_estimate_items = null;
  }
}
