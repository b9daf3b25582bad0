/*
 * Binds the views of the bill item preview dialog to fields of a BillsItemsPreviewDialogActivity
 * and releases them again. The lookup, type check and one-shot unbind work the same way as in the
 * bill preview binding, on a smaller set of views, all of them with a type check.
 */
package com.torvenor.ui.activity.bills;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class BillsItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  private BillsItemsPreviewDialogActivity target;

  /**
   * Uses the window's decor view as the search root, so the dialog activity's content view must be
   * set before this runs.
   */
  public BillsItemsPreviewDialogActivity_ViewBinding(BillsItemsPreviewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must hold every ID below, and a missing ID or wrong type throws before the
   * remaining fields are assigned.
   */
  public BillsItemsPreviewDialogActivity_ViewBinding(BillsItemsPreviewDialogActivity target,
      View source) {
    this.target = target;

    // The cancel control is bound as a CustomTextView, so only its type is checked here and no
    // click handling is set up by this class.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_item_type = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tv_item_type'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", CustomTextView.class);
    target.tv_unit_cost = Utils.findRequiredViewAsType(source, R.id.tv_unit_cost, "field 'tv_unit_cost'", CustomTextView.class);
    target.tv_markup = Utils.findRequiredViewAsType(source, R.id.tv_markup, "field 'tv_markup'", CustomTextView.class);
    target.tv_plus_label = Utils.findRequiredViewAsType(source, R.id.tv_plus_label, "field 'tv_plus_label'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    // Bound as a CheckBox; its checked state is neither read nor changed here.
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", CustomTextView.class);
    target.ll_billing = Utils.findRequiredViewAsType(source, R.id.ll_billing, "field 'll_billing'", LinearLayout.class);
    target.tvThisBill = Utils.findRequiredViewAsType(source, R.id.tvThisBill, "field 'tvThisBill'", CustomTextView.class);
    target.tv_billed = Utils.findRequiredViewAsType(source, R.id.tv_billed, "field 'tv_billed'", CustomTextView.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    // Last lookup; IDs such as textTitle, tv_total and ll_notes_section also appear in the bill
    // preview binding, but each lookup here searches only this dialog's own source view.
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BillsItemsPreviewDialogActivity target = this.target;
    // Rejects a second unbind call with IllegalStateException, because target is null after the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field set in the constructor, in the same order, so the dialog activity holds
    // no views after unbind.
    target.cancel = null;
    target.tv_item_name = null;
    target.tv_item_type = null;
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
    target.tv_desc_section = null;
    target.textTitle = null;
    target.tv_account = null;
    target.ll_billing = null;
    target.tvThisBill = null;
    target.tv_billed = null;
    target.ll_notes_section = null;
    target.tv_section_header = null;
    target.tv_section_notes = null;
  }
}
