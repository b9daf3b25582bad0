/*
 * Binds the preview activity's view fields to the views in its layout and clears them again. Each
 * field is found by resource id and cast to the declared type; the quoted description names that
 * field in the error raised when the view is missing or of another type. unbind nulls every field
 * and can succeed only once for each binding.
 */
package com.torvenor.service_ticket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class STItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private STItemsPreviewDialogActivity target;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * when this runs.
   */
  public STItemsPreviewDialogActivity_ViewBinding(STItemsPreviewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is searched for every id below, and each lookup must succeed, so a layout
   * missing any one of these ids fails the whole binding.
   */
  public STItemsPreviewDialogActivity_ViewBinding(STItemsPreviewDialogActivity target,
      View source) {
    this.target = target;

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
    // The checkbox field is bound like the others even though the activity hides it straight after
    // binding.
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call hits the null check and throws.
    STItemsPreviewDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its views; any later use of these
    // fields by the activity would see null.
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
    target.ll_notes_section = null;
    target.tv_section_header = null;
    target.tv_section_notes = null;
  }
}
