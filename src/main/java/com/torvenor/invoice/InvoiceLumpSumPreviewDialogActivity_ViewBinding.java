/*
 * Copies views from an inflated layout into the view fields of
 * InvoiceLumpSumPreviewDialogActivity, and later clears them again. The two-argument constructor
 * looks up each view by its resource id inside a source view and stores it in the matching field.
 * unbind then sets those same fields to null and drops the activity reference, so the binder can
 * be cleared only once. The one-argument constructor searches the activity's whole window, so it
 * needs the layout to be in place before it is called.
 */
package com.torvenor.invoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class InvoiceLumpSumPreviewDialogActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays non-null from construction until unbind, and
   * null afterwards marks the bindings as cleared.
   */
  private InvoiceLumpSumPreviewDialogActivity target;

  public InvoiceLumpSumPreviewDialogActivity_ViewBinding(
      InvoiceLumpSumPreviewDialogActivity target) {
    // The decor view is the root of the window, so every id below is searched across the
    // activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree holds all of the ids below; the target's fields are
   * written in place, and nothing is returned.
   */
  public InvoiceLumpSumPreviewDialogActivity_ViewBinding(InvoiceLumpSumPreviewDialogActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, makes the lookup
    // throw. The quoted text names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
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
    // This is the only field bound as a CheckBox, and the ll_ fields are bound as LinearLayout, so
    // the layout's view types must match these classes.
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    target.tvPricingLabel = Utils.findRequiredViewAsType(source, R.id.tvPricingLabel, "field 'tvPricingLabel'", CustomTextView.class);
    target.ll_billing = Utils.findRequiredViewAsType(source, R.id.ll_billing, "field 'll_billing'", LinearLayout.class);
    target.tvBilled = Utils.findRequiredViewAsType(source, R.id.tvBilled, "field 'tvBilled'", CustomTextView.class);
    target.tv_billed_total = Utils.findRequiredViewAsType(source, R.id.tv_billed_total, "field 'tv_billed_total'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    InvoiceLumpSumPreviewDialogActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder no longer points at the activity
    // even though the local copy is still used below.
    this.target = null;

    // Setting each field to null drops the activity's hold on these views; the fields must not be
    // used after unbind.
    target.cancel = null;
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
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_notes_section = null;
    target.tv_section_header = null;
    target.tv_section_notes = null;
    target.tvPricingLabel = null;
    target.ll_billing = null;
    target.tvBilled = null;
    target.tv_billed_total = null;
  }
}
