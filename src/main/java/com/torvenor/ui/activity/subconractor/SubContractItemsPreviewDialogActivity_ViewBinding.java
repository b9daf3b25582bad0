/*
 * Connects the layout of SubContractItemsPreviewDialogActivity to twenty-four view fields on that
 * activity and releases them again. Construction searches a root view for each resource id and
 * writes the found, type-checked view into the target's field. unbind forgets the target and sets
 * the same fields back to null in the same order. Binding happens once, after the layout exists,
 * and unbind may run only once per binding object.
 */
package com.torvenor.ui.activity.subconractor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SubContractItemsPreviewDialogActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null state is what lets unbind detect a
     * repeated call.
     */
    private SubContractItemsPreviewDialogActivity target;

    public SubContractItemsPreviewDialogActivity_ViewBinding(SubContractItemsPreviewDialogActivity target) {
        // Delegates with the decor view as search root, which holds the activity's views only once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public SubContractItemsPreviewDialogActivity_ViewBinding(SubContractItemsPreviewDialogActivity target, View source) {
        this.target = target;
        // Any missing id or mismatched view class makes this lookup throw, with the quoted field
        // name in the message, so every view listed here is mandatory in the layout.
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
        // The id and field name are used exactly as written. Renaming either the R.id entry or the
        // activity field without the other breaks the build, since both are referenced directly.
        target.tv_assinged_contractor = Utils.findRequiredViewAsType(source, R.id.tv_assinged_contractor, "field 'tv_assinged_contractor'", CustomTextView.class);
        // Bound as CheckBox, so the element with this id must be a CheckBox or a subclass, unlike
        // the text views around it.
        target.txtCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.txtCheckBoxTax, "field 'txtCheckBoxTax'", CheckBox.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
        target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
        target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
        // The billing container and the two text views after it are looked up like the rest. None
        // is optional, so a layout without this block cannot be used with this binding.
        target.ll_billing = Utils.findRequiredViewAsType(source, R.id.ll_billing, "field 'll_billing'", LinearLayout.class);
        target.tvBilled = Utils.findRequiredViewAsType(source, R.id.tvBilled, "field 'tvBilled'", CustomTextView.class);
        target.tv_remaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tv_remaining'", CustomTextView.class);
        target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
        target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
        target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        SubContractItemsPreviewDialogActivity target = this.target;
        // Fails fast on a second unbind, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference before clearing fields, so later calls hit the guard above.
        this.target = null;

        // Each of the twenty-four bound fields is set back to null so the activity no longer holds
        // its views after unbind; keep this list in step with the constructor when adding a view.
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
