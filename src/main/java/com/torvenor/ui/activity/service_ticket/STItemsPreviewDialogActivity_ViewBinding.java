/*
 * Binds the views of STItemsPreviewDialogActivity's layout to the activity's fields and later
 * clears them. Construction looks up each view by its resource id under a root view and assigns it
 * straight into the matching target field, so those fields must be visible from this package.
 * unbind then drops the target and nulls each field. The two steps pair one to one: construct once
 * after the layout is in place, and call unbind at most once.
 */
package com.torvenor.ui.activity.service_ticket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class STItemsPreviewDialogActivity_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind; unbind treats null here as the sign that the
     * bindings are already gone.
     */
    private STItemsPreviewDialogActivity target;

    public STItemsPreviewDialogActivity_ViewBinding(STItemsPreviewDialogActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public STItemsPreviewDialogActivity_ViewBinding(STItemsPreviewDialogActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field if
        // the id is absent under source, and also fails if the found view is not of the given
        // class. A layout change that drops or retypes any of these views therefore breaks binding
        // at once rather than leaving a null field.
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
        // The only non-text view bound here: the tax flag is typed as CheckBox, so the layout
        // element with this id must be a CheckBox or a subclass.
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
        STItemsPreviewDialogActivity target = this.target;
        // A second unbind call ends here with an exception, because target was cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Nulling every bound field lets the views be released while the activity object lives on.
        // Each field set in the constructor has a matching line here, and a newly bound view needs
        // both.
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
