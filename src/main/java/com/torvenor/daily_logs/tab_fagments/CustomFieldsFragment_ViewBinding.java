/*
 * Sets and clears the fragment's four annotated view fields for ButterKnife.bind. The constructor
 * looks up each id in the inflated view and fails if a view is missing or has a different type.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class CustomFieldsFragment_ViewBinding implements Unbinder {
  private CustomFieldsFragment target;

  public CustomFieldsFragment_ViewBinding(CustomFieldsFragment target, View source) {
    this.target = target;

    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tvCreatedBy'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CustomFieldsFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tvCreatedBy = null;
    target.tv_no_cutom_field = null;
  }
}
