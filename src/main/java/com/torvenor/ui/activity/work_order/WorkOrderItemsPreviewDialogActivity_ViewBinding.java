/*
 * Binds the widget fields of WorkOrderItemsPreviewDialogActivity to views in its layout and
 * releases them again. The constructor finds each id under a root view, casts the view to the
 * field's class and stores it on the activity. unbind nulls every one of those fields and clears
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.torvenor.ui.activity.work_order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class WorkOrderItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. That null is the marker the unbind
   * guard checks.
   */
  private WorkOrderItemsPreviewDialogActivity target;

  /**
   * This constructor searches the dialog activity's full window, so it must be called only after
   * its layout is set. Otherwise a required id is missing and construction throws.
   */
  public WorkOrderItemsPreviewDialogActivity_ViewBinding(WorkOrderItemsPreviewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so the searched tree must contain all of these ids, each with a
   * view of the listed class. If one lookup fails, the fields assigned before it stay set on the
   * activity.
   */
  public WorkOrderItemsPreviewDialogActivity_ViewBinding(WorkOrderItemsPreviewDialogActivity target,
      View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    // Here SaveBtn is cast to CustomTextView, while the edit screen binds its own SaveBtn as
    // TextView. The lookups do not interfere, because each searches its own activity's view tree.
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
    target.tv_assinged_contractor = Utils.findRequiredViewAsType(source, R.id.tv_assinged_contractor, "field 'tv_assinged_contractor'", CustomTextView.class);
    // This is the only CheckBox field. Only the reference is stored; its checked state is neither
    // read nor set here.
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
    target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", ItemMultiLineEditTextView.class);
    target.mle_internal_notes = Utils.findRequiredViewAsType(source, R.id.mle_internal_notes, "field 'mle_internal_notes'", ItemMultiLineEditTextView.class);
  }

  /**
   * Nulls the same fields the constructor assigned. Calling it twice throws IllegalStateException
   * from the guard below.
   */
  @Override
  public void unbind() {
    WorkOrderItemsPreviewDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call trips the guard.
    this.target = null;

    // Fields are cleared in the constructor's order. The order has no effect on the result, but
    // matching it makes an omitted field easy to spot when fields are added.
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
    target.tv_assinged_contractor = null;
    target.txtCheckBoxTax = null;
    target.ll_detail = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_notes_section = null;
    target.tv_section_header = null;
    target.tv_section_notes = null;
    target.let_assigned_to = null;
    target.let_cost_code = null;
    target.mle_notes = null;
    target.mle_internal_notes = null;
  }
}
