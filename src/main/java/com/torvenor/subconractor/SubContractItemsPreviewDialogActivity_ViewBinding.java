/*
 * Binds the preview activity's view fields to views found by id under a root view, and clears them
 * again on unbind. Create it only after the layout has been set, because the one-argument
 * constructor searches the window's decor view. The target reference works as a one-shot flag:
 * unbind nulls it, so a second unbind throws instead of clearing fields twice.
 */
package com.torvenor.subconractor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class SubContractItemsPreviewDialogActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbinding; null means the bindings have already been
     * cleared.
     */
    private SubContractItemsPreviewDialogActivity target;

    /**
     * Uses the window's decor view as the search root, so every id below must already exist in the
     * content view when this runs.
     */
    public SubContractItemsPreviewDialogActivity_ViewBinding(SubContractItemsPreviewDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. findRequiredViewAsType throws if an id is missing under source or
     * the view is not of the given class, and the quoted field name appears in that error. If one
     * lookup fails, the fields assigned before it stay assigned.
     */
    public SubContractItemsPreviewDialogActivity_ViewBinding(SubContractItemsPreviewDialogActivity target, View source) {
        this.target = target;

        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.tv_item_type = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tv_item_type'", CustomTextView.class);
        target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
        target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", CustomTextView.class);
        target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
        target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", CustomTextView.class);
        target.tv_unit_cost = Utils.findRequiredViewAsType(source, R.id.tv_unit_cost, "field 'tv_unit_cost'", CustomTextView.class);
        target.tv_markup = Utils.findRequiredViewAsType(source, R.id.tv_markup, "field 'tv_markup'", CustomTextView.class);
        target.tv_plus_label = Utils.findRequiredViewAsType(source, R.id.tv_plus_label, "field 'tv_plus_label'", CustomTextView.class);
        target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
        target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
        target.tv_assinged_contractor = Utils.findRequiredViewAsType(source, R.id.tv_assinged_contractor, "field 'tv_assinged_contractor'", CustomTextView.class);
        // This is the only field bound as a CheckBox, so the layout's view for this id must be a
        // CheckBox or a subclass of it.
        target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
        // The activity shows or hides these LinearLayout containers as whole groups, depending on
        // whether their content is empty.
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
        target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
        target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
        target.ll_billing = Utils.findRequiredViewAsType(source, R.id.ll_billing, "field 'll_billing'", LinearLayout.class);
        target.tvBilled = Utils.findRequiredViewAsType(source, R.id.tvBilled, "field 'tvBilled'", CustomTextView.class);
        target.tv_remaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tv_remaining'", CustomTextView.class);
        target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
        target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
        target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still has
        // a reference to work on.
        SubContractItemsPreviewDialogActivity target = this.target;
        // The field is null only after an earlier unbind, so calling this twice is reported as an
        // error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to its views, so the views are
        // no longer held through the activity after unbind.
        target.cancel = null;
        target.tv_item_type = null;
        target.tv_item_name = null;
        target.tv_section_name = null;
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
        target.ll_billing = null;
        target.tvBilled = null;
        target.tv_remaining = null;
        target.ll_notes_section = null;
        target.tv_section_header = null;
        target.tv_section_notes = null;
    }
}
