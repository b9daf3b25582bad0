/*
 * Butter Knife binding for InsuranceLicencesAdapter.ViewHolder. The constructor looks up each
 * annotated view in the row and assigns it to the holder's matching field, and unbind clears them
 * again. A view that is missing or of the wrong type fails during construction in
 * findRequiredViewAsType.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class InsuranceLicencesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InsuranceLicencesAdapter.ViewHolder target;

  public InsuranceLicencesAdapter$ViewHolder_ViewBinding(InsuranceLicencesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error message if the lookup fails.
    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    InsuranceLicencesAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row_tab_home_plans_swipe_layout = null;
    target.tv_delete = null;
    target.tv_name = null;
    target.tv_date = null;
    target.ll_item = null;
    target.divider = null;
  }
}
