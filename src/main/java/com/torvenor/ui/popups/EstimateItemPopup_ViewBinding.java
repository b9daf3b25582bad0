/*
 * Binds twenty-one views of EstimateItemPopup: the item's type, name, assignee, quantity, unit
 * cost, markup, profit, total and cost code, a tax check box, and the detail, description and
 * internal-note sections. The one-argument constructor searches the popup window's decor view,
 * while the two-argument one searches any given root. unbind releases every field and throws if it
 * is called twice. No listener is attached here, so SaveBtn and cancel get no click handling from
 * this binder.
 */
package com.torvenor.ui.popups;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class EstimateItemPopup_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private EstimateItemPopup target;

  @UiThread
  public EstimateItemPopup_ViewBinding(EstimateItemPopup target) {
    // Delegates with the decor view as the root, so the popup's layout must already be in its
    // window before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstimateItemPopup_ViewBinding(EstimateItemPopup target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, raises an exception
    // that names the field instead of leaving it null.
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
    // The tax control is bound as a plain CheckBox, unlike the custom text widgets around it, so
    // the view in the layout must be a CheckBox or a subclass.
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.ll_internal_note = Utils.findRequiredViewAsType(source, R.id.ll_internal_note, "field 'll_internal_note'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_internal_note = Utils.findRequiredViewAsType(source, R.id.tv_internal_note, "field 'tv_internal_note'", CustomTextView.class);
    // The two LinearEditTextView fields are bound apart from tv_assign_to and tv_cost_code; each
    // id maps to exactly one field.
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateItemPopup target = this.target;
    // A repeated unbind throws rather than clearing a popup that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twenty-one fields in constructor order; a new binding needs a matching line
    // here so the popup holds no views after release.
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
