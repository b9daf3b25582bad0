/*
 * Looks up each view of the item preview screen in a root view and stores it in the matching field
 * of the activity, and unbind clears those fields again. The one-argument constructor uses the
 * window's decor view as the root, so the activity must have set its content view before it runs.
 * Utils.findRequiredViewAsType throws when an id is not found or the view has another type, and
 * the quoted field name appears in that error. A binding can be unbound only once.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public class ProjectSOVItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ProjectSOVItemsPreviewDialogActivity target;

  public ProjectSOVItemsPreviewDialogActivity_ViewBinding(
      ProjectSOVItemsPreviewDialogActivity target) {
    // The decor view is the root of the whole window, so the search covers the layout set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectSOVItemsPreviewDialogActivity_ViewBinding(
      ProjectSOVItemsPreviewDialogActivity target, View source) {
    // The activity is kept so that unbind can later clear the same fields it filled here.
    this.target = target;

    // Every lookup below is required, so any missing or mistyped view stops construction with an
    // exception rather than leaving a null field.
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
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.ll_internal_note = Utils.findRequiredViewAsType(source, R.id.ll_internal_note, "field 'll_internal_note'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", LanguageTextView.class);
  }

  @Override
  public void unbind() {
    ProjectSOVItemsPreviewDialogActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views, so they can be
    // released with the layout.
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
    target.textTitle = null;
  }
}
