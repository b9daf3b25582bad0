/*
 * Connects the views of an EstimateItemPopup's layout to that popup's fields, and later
 * disconnects them. The constructor looks up each view by its resource id and stores it in the
 * matching field on the target. unbind() reverses this by setting every field back to null. The
 * two methods must run in that order, and unbind() works only once per binding.
 */
package com.torvenor.estimate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class EstimateItemPopup_ViewBinding implements Unbinder {
  /**
   * Holds the popup while it is bound. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private EstimateItemPopup target;

  /**
   * Searches the whole window, starting from the target's decor view. The popup's layout must
   * already be in its window, or the required lookups below fail.
   */
  public EstimateItemPopup_ViewBinding(EstimateItemPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails at once, with a message naming the field, if the id is
   * missing from the source hierarchy or the view has a different type. A layout that lacks any
   * one of these 21 views therefore fails here rather than later.
   */
  public EstimateItemPopup_ViewBinding(EstimateItemPopup target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.tv_item_type = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tv_item_type'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", CustomTextView.class);
    target.tv_unit_cost = Utils.findRequiredViewAsType(source, R.id.tv_unit_cost, "field 'tv_unit_cost'", CustomTextView.class);
    target.tv_markup = Utils.findRequiredViewAsType(source, R.id.tv_markup, "field 'tv_markup'", CustomTextView.class);
    target.tv_plus_label = Utils.findRequiredViewAsType(source, R.id.tv_plus_label, "field 'tv_plus_label'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.ll_internal_note = Utils.findRequiredViewAsType(source, R.id.ll_internal_note, "field 'll_internal_note'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_internal_note = Utils.findRequiredViewAsType(source, R.id.tv_internal_note, "field 'tv_internal_note'", CustomTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the popup reachable for the clearing below, after the field is set to
    // null. A repeat call then finds null and throws.
    EstimateItemPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the popup's references to the view tree. The fields must be
    // bound again before any of them is used.
    target.cancel = null;
    target.SaveBtn = null;
    target.tv_item_type = null;
    target.tv_item_name = null;
    target.tv_assign_to = null;
    target.tv_quantity = null;
    target.tv_unit_cost = null;
    target.tv_markup = null;
    target.tv_plus_label = null;
    target.tv_profit = null;
    target.tv_total = null;
    target.tv_cost_code = null;
    target.txtCheckBoxTax = null;
    target.ll_detail = null;
    target.ll_desc_section = null;
    target.ll_internal_note = null;
    target.ll_main = null;
    target.tv_desc_section = null;
    target.tv_internal_note = null;
    target.let_assigned_to = null;
    target.let_cost_code = null;
  }
}
