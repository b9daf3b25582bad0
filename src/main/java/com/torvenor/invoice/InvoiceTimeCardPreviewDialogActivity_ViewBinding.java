/*
 * Binds the time-card preview screen's views to the activity's fields, and later releases them.
 * The one-argument constructor uses the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor looks up each view by id and casts it to the
 * field's type. The quoted field names only feed the error that ButterKnife's required lookup
 * raises when a view is missing or has the wrong type. unbind nulls the same fields so the
 * activity stops holding views, and it works only once.
 */
package com.torvenor.invoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class InvoiceTimeCardPreviewDialogActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null here means the bindings are already cleared.
   */
  private InvoiceTimeCardPreviewDialogActivity target;

  public InvoiceTimeCardPreviewDialogActivity_ViewBinding(
      InvoiceTimeCardPreviewDialogActivity target) {
    // The decor view holds the whole window, so every id in the content layout can be found,
    // provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceTimeCardPreviewDialogActivity_ViewBinding(
      InvoiceTimeCardPreviewDialogActivity target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null, so a layout lacking any of these twelve ids
    // fails here at bind time.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", CustomTextView.class);
    target.tv_unit_cost = Utils.findRequiredViewAsType(source, R.id.tv_unit_cost, "field 'tv_unit_cost'", CustomTextView.class);
    target.tv_markup = Utils.findRequiredViewAsType(source, R.id.tv_markup, "field 'tv_markup'", CustomTextView.class);
    target.tv_plus_label = Utils.findRequiredViewAsType(source, R.id.tv_plus_label, "field 'tv_plus_label'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    InvoiceTimeCardPreviewDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a second unbind call hits the guard
    // above.
    this.target = null;

    target.cancel = null;
    target.tv_item_name = null;
    target.tv_quantity = null;
    target.tv_unit_cost = null;
    target.tv_markup = null;
    target.tv_plus_label = null;
    target.tv_profit = null;
    target.tv_total = null;
    target.txtCheckBoxTax = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
  }
}
