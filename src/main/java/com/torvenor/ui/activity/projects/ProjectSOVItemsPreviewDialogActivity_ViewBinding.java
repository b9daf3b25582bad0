/*
 * Binds a ProjectSOVItemsPreviewDialogActivity to eighteen views in its layout and releases them
 * in unbind: fourteen CustomTextViews, one CheckBox and three LinearLayouts. Construction searches
 * either the activity's decor view or a root passed by the caller. No listeners are attached, so
 * unbind only has to null the target reference and then every field.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ProjectSOVItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  private ProjectSOVItemsPreviewDialogActivity target;

  /**
   * Uses the decor view, which holds the whole window hierarchy, so the dialog's content must
   * already be set or the first lookup throws.
   */
  public ProjectSOVItemsPreviewDialogActivity_ViewBinding(
      ProjectSOVItemsPreviewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectSOVItemsPreviewDialogActivity_ViewBinding(
      ProjectSOVItemsPreviewDialogActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.tv_item_type = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tv_item_type'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", CustomTextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", CustomTextView.class);
    target.tv_unit_cost = Utils.findRequiredViewAsType(source, R.id.tv_unit_cost, "field 'tv_unit_cost'", CustomTextView.class);
    target.tv_markup = Utils.findRequiredViewAsType(source, R.id.tv_markup, "field 'tv_markup'", CustomTextView.class);
    target.tv_plus_label = Utils.findRequiredViewAsType(source, R.id.tv_plus_label, "field 'tv_plus_label'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    target.tv_internal_note = Utils.findRequiredViewAsType(source, R.id.tv_internal_note, "field 'tv_internal_note'", CustomTextView.class);
    // The tax flag is bound as a plain framework CheckBox, so the activity's txtCheckBoxTax field
    // must be declared as a type that accepts a CheckBox.
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    // The three LinearLayout ids must be present in the layout when binding runs, whether or not
    // those sections are shown later.
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.ll_internal_note = Utils.findRequiredViewAsType(source, R.id.ll_internal_note, "field 'll_internal_note'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ProjectSOVItemsPreviewDialogActivity target = this.target;
    // A second call throws, since the first one set target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment is independent, so the order in which fields are cleared has no effect.
    target.cancel = null;
    target.tv_item_type = null;
    target.tv_item_name = null;
    target.tv_assign_to = null;
    target.tv_quantity = null;
    target.tv_source = null;
    target.tv_unit_cost = null;
    target.tv_markup = null;
    target.tv_plus_label = null;
    target.tv_profit = null;
    target.tv_total = null;
    target.tv_cost_code = null;
    target.tv_internal_note = null;
    target.txtCheckBoxTax = null;
    target.ll_detail = null;
    target.ll_desc_section = null;
    target.ll_internal_note = null;
    target.tv_desc_section = null;
  }
}
