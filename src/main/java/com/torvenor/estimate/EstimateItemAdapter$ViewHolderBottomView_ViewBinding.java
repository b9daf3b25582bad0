/*
 * Binds the eighteen views of the estimate footer to an EstimateItemAdapter.ViewHolderBottomView
 * and releases them on unbind. The constructor resolves each id inside the footer row and assigns
 * the typed view to the matching holder field. unbind, allowed once, nulls every one of those
 * fields. The holder uses these references to switch its edit block, preview block and calculation
 * block on and off.
 */
package com.torvenor.estimate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.daimajia.swipe.SwipeLayout;

public class EstimateItemAdapter$ViewHolderBottomView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell a first call from a repeat.
   */
  private EstimateItemAdapter.ViewHolderBottomView target;

  /**
   * Every view is required: a missing id or a mismatched class throws IllegalStateException whose
   * message quotes the field, such as field 'tv_tax_label'.
   */
  public EstimateItemAdapter$ViewHolderBottomView_ViewBinding(
      EstimateItemAdapter.ViewHolderBottomView target, View source) {
    this.target = target;

    target.tv_tax_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_label, "field 'tv_tax_label'", CustomTextView.class);
    target.tv_tax_res_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_res_label, "field 'tv_tax_res_label'", CustomTextView.class);
    target.tv_sub_value = Utils.findRequiredViewAsType(source, R.id.tv_sub_value, "field 'tv_sub_value'", CustomTextView.class);
    target.tv_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_tax_value, "field 'tv_tax_value'", CustomTextView.class);
    target.tv_res_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_res_tax_value, "field 'tv_res_tax_value'", CustomTextView.class);
    target.tv_total_value = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tv_total_value'", CustomTextView.class);
    target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.tv_profit_mu = Utils.findRequiredViewAsType(source, R.id.tv_profit_mu, "field 'tv_profit_mu'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    // This field is bound as a plain View, so only the presence check applies, with no type check
    // or cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.ll_calcu_view = Utils.findRequiredViewAsType(source, R.id.ll_calcu_view, "field 'll_calcu_view'", LinearLayout.class);
    // The tax rate and amount inputs are LinearEditTextView, so the lookup checks for that class
    // rather than a text view.
    target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
    target.tv_tax_detail = Utils.findRequiredViewAsType(source, R.id.tv_tax_detail, "field 'tv_tax_detail'", CustomTextView.class);
    target.let_amount = Utils.findRequiredViewAsType(source, R.id.let_amount, "field 'let_amount'", LinearEditTextView.class);
    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the holder into a local, nulls the stored reference, then clears all eighteen fields
    // in the order they were bound.
    EstimateItemAdapter.ViewHolderBottomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tax_label = null;
    target.tv_tax_res_label = null;
    target.tv_sub_value = null;
    target.tv_tax_value = null;
    target.tv_res_tax_value = null;
    target.tv_total_value = null;
    target.tv_tax_rate = null;
    target.tv_amount = null;
    target.tv_profit_mu = null;
    target.tv_created_by = null;
    target.view = null;
    target.ll_isPreview = null;
    target.ll_isEdit = null;
    target.ll_calcu_view = null;
    target.let_tax_rate = null;
    target.tv_tax_detail = null;
    target.let_amount = null;
    target.row_tab_home_plans_swipe_layout = null;
  }
}
