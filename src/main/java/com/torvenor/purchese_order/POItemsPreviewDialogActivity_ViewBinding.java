/*
 * Connects the item preview screen's fields to the views in its layout, and lets go of them again.
 * The constructor does every lookup at once: it finds each id under a root view, checks its type
 * and writes it into the screen's field. unbind clears the same twenty-one fields and drops the
 * target, so a binding can be released only once. Lookups run when the binding is built, so the
 * layout must already be inflated by then.
 */
package com.torvenor.purchese_order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

/**
 * Each binding object serves one screen instance and holds it until unbind is called.
 */
public class POItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  /**
   * A non-null value means the binding is live; unbind sets it to null, and that null is how a
   * second call is detected.
   */
  private POItemsPreviewDialogActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, or
   * the first lookup fails.
   */
  public POItemsPreviewDialogActivity_ViewBinding(POItemsPreviewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source, so a caller can bind against any view tree that holds
   * these ids.
   */
  public POItemsPreviewDialogActivity_ViewBinding(POItemsPreviewDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used in that error message, so a layout without one of
    // these ids fails when the binding is built.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_item_type = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tv_item_type'", CustomTextView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", CustomTextView.class);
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
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_internal_note = Utils.findRequiredViewAsType(source, R.id.ll_internal_note, "field 'll_internal_note'", LinearLayout.class);
    target.tv_internal_note = Utils.findRequiredViewAsType(source, R.id.tv_internal_note, "field 'tv_internal_note'", CustomTextView.class);
    target.tv_billed_qty = Utils.findRequiredViewAsType(source, R.id.tv_billed_qty, "field 'tv_billed_qty'", CustomTextView.class);
    target.tv_deliver_qty = Utils.findRequiredViewAsType(source, R.id.tv_deliver_qty, "field 'tv_deliver_qty'", CustomTextView.class);
  }

  /**
   * Call this once the views are no longer needed, so the screen stops holding references to them.
   */
  @Override
  public void unbind() {
    POItemsPreviewDialogActivity target = this.target;
    // A second call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding never holds the target again once unbinding
    // has begun.
    this.target = null;

    // After this, any of these fields read on the screen is null, so no code may touch the views
    // after unbinding.
    target.cancel = null;
    target.tv_item_name = null;
    target.tv_item_type = null;
    target.tv_sku = null;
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
    target.ll_internal_note = null;
    target.tv_internal_note = null;
    target.tv_billed_qty = null;
    target.tv_deliver_qty = null;
  }
}
