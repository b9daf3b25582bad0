/*
 * Connects each view in a bill item preview layout to the matching field of a
 * BillsItemsPreviewDialogActivity, and later releases those references. The constructor looks up
 * every view by resource id under one root view, checks its type, and writes it into the
 * activity's package-visible field. unbind sets the same fields back to null. The views must
 * already be inflated when the binding is built, and unbind may run only once per binding.
 */
package com.torvenor.bills;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class BillsItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is kept so that unbind can reach it, and unbind sets
   * it to null to mark the binding as cleared.
   */
  private BillsItemsPreviewDialogActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content view therefore has to
   * be set before this runs, or every lookup below fails.
   */
  public BillsItemsPreviewDialogActivity_ViewBinding(BillsItemsPreviewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillsItemsPreviewDialogActivity_ViewBinding(BillsItemsPreviewDialogActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or if the view is not of the given
    // class. The quoted string names the field in that error. A missing view stops construction at
    // that line, and the fields bound before it stay assigned.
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
    // The tax field is bound as a CheckBox and the sections as LinearLayout. The layout must use
    // those classes, or subclasses of them, for these ids.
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
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BillsItemsPreviewDialogActivity target = this.target;
    // A second call finds target already null and throws, so a repeated unbind fails loudly
    // instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. The activity must not
    // touch these views after unbind.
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
