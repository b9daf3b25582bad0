/*
 * ButterKnife binding for the crew sheet preview row's ViewHolder: the constructor looks up each
 * view in the row layout by id and stores it in the holder's fields, and unbind clears them again.
 * The fields are usable only between construction and unbind, which may run once.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class CrewSheetEmployeeRvPreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CrewSheetEmployeeRvPreviewAdapter.ViewHolder target;

  public CrewSheetEmployeeRvPreviewAdapter$ViewHolder_ViewBinding(CrewSheetEmployeeRvPreviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view is not a CustomTextView; the quoted text names the field in that message.
    target.tv_emp = Utils.findRequiredViewAsType(source, R.id.tv_emp, "field 'tv_emp'", CustomTextView.class);
    target.tv_clock_in = Utils.findRequiredViewAsType(source, R.id.tv_clock_in, "field 'tv_clock_in'", CustomTextView.class);
    target.tv_clock_out = Utils.findRequiredViewAsType(source, R.id.tv_clock_out, "field 'tv_clock_out'", CustomTextView.class);
    target.tv_total_hours = Utils.findRequiredViewAsType(source, R.id.tv_total_hours, "field 'tv_total_hours'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.tv_any_visitors_yes_no = Utils.findRequiredViewAsType(source, R.id.tv_any_visitors_yes_no, "field 'tv_any_visitors_yes_no'", CustomTextView.class);
    // view is bound as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    CrewSheetEmployeeRvPreviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tv_emp = null;
    target.tv_clock_in = null;
    target.tv_clock_out = null;
    target.tv_total_hours = null;
    target.tv_project = null;
    target.tv_cost_code = null;
    target.tv_tags = null;
    target.tv_any_visitors_yes_no = null;
    target.view = null;
  }
}
