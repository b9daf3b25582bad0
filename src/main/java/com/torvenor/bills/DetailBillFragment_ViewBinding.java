/*
 * Looks up the bill detail fragment's views by id in a given root view and stores each in a field
 * of that fragment, then clears those fields again on request. The constructor does all the
 * lookups at once, and `unbind` undoes them; the two calls are meant to be paired, one time each
 * per binding. Between the two calls, the fragment's fields point at views inside `source`, so
 * `source` must be the fragment's own inflated layout.
 */
package com.torvenor.bills;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

public class DetailBillFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null in `unbind`; a null value marks a binding that
     * has already been released.
     */
    private DetailBillFragment target;

    /**
     * Every lookup uses ButterKnife's `findRequiredViewAsType`, which throws if the id is absent
     * from `source` or the view is not of the expected class. A layout missing any of these ids
     * therefore fails here instead of leaving a null field. The quoted text only feeds that
     * exception's message.
     */
    public DetailBillFragment_ViewBinding(DetailBillFragment target, View source) {
        this.target = target;

        // All ids are searched beneath `source`, not across the whole window, so views with the
        // same id in other fragments cannot be picked up by mistake.
        target.tv_bill_paid = Utils.findRequiredViewAsType(source, R.id.tv_bill_paid, "field 'tv_bill_paid'", CustomTextView.class);
        target.let_bill_id = Utils.findRequiredViewAsType(source, R.id.let_bill_id, "field 'let_bill_id'", LinearEditTextView.class);
        target.let_amount = Utils.findRequiredViewAsType(source, R.id.let_amount, "field 'let_amount'", LinearEditTextView.class);
        target.let_vendor = Utils.findRequiredViewAsType(source, R.id.let_vendor, "field 'let_vendor'", LinearEditTextView.class);
        target.let_bill_date = Utils.findRequiredViewAsType(source, R.id.let_bill_date, "field 'let_bill_date'", LinearEditTextView.class);
        target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
        target.let_ref_po = Utils.findRequiredViewAsType(source, R.id.let_ref_po, "field 'let_ref_po'", LinearEditTextView.class);
        target.let_due_date = Utils.findRequiredViewAsType(source, R.id.let_due_date, "field 'let_due_date'", LinearEditTextView.class);
        target.let_terms = Utils.findRequiredViewAsType(source, R.id.let_terms, "field 'let_terms'", LinearEditTextView.class);
        target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
        target.let_tax_amount = Utils.findRequiredViewAsType(source, R.id.let_tax_amount, "field 'let_tax_amount'", LinearEditTextView.class);
        target.ll_add_item = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'll_add_item'", LinearLayout.class);
        // Only the `RecyclerView` reference is stored; no adapter or layout manager is attached
        // here, so the fragment must set them before items can show.
        target.rv_bill_items = Utils.findRequiredViewAsType(source, R.id.rv_bill_items, "field 'rv_bill_items'", RecyclerView.class);
        target.cv_bill_item = Utils.findRequiredViewAsType(source, R.id.cv_bill_item, "field 'cv_bill_item'", CardView.class);
        target.ll_retainage = Utils.findRequiredViewAsType(source, R.id.ll_retainage, "field 'll_retainage'", LinearLayout.class);
        target.tv_retainage = Utils.findRequiredViewAsType(source, R.id.tv_retainage, "field 'tv_retainage'", CustomTextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
        target.txtsubTotal = Utils.findRequiredViewAsType(source, R.id.txtsubTotal, "field 'txtsubTotal'", CustomTextView.class);
        // Bound as a plain `ListView`; filling it with payment rows is left to the fragment.
        target.lstPayment = Utils.findRequiredViewAsType(source, R.id.lstPayment, "field 'lstPayment'", ListView.class);
        target.tv_bal_due = Utils.findRequiredViewAsType(source, R.id.tv_bal_due, "field 'tv_bal_due'", CustomTextView.class);
        // `EditAttachmentView` and `EditCommonNotes` are custom view classes, so the layout must
        // declare these exact classes for the type check to pass.
        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.checkShareWithClient = Utils.findRequiredViewAsType(source, R.id.checkShareWithClient, "field 'checkShareWithClient'", CheckBox.class);
        target.tv_created_by2 = Utils.findRequiredViewAsType(source, R.id.tv_created_by2, "field 'tv_created_by2'", CustomTextView.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.ns_details_tab = Utils.findRequiredViewAsType(source, R.id.ns_details_tab, "field 'ns_details_tab'", NestedScrollView.class);
        target.ns_details_item = Utils.findRequiredViewAsType(source, R.id.ns_details_item, "field 'ns_details_item'", NestedScrollView.class);
        target.ll_tax_details = Utils.findRequiredViewAsType(source, R.id.ll_tax_details, "field 'll_tax_details'", LinearLayout.class);
        target.tv_tax_detail = Utils.findRequiredViewAsType(source, R.id.tv_tax_detail, "field 'tv_tax_detail'", CustomTextView.class);
        target.ll_payment_history = Utils.findRequiredViewAsType(source, R.id.ll_payment_history, "field 'll_payment_history'", LinearLayout.class);
        // `mle_notes` is the last view bound. The hosting activity calls `updateMultiLineReadMore`
        // on it whenever a tab is selected, so it must be bound before any tab selection can
        // happen.
        target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", MultiLineEditTextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so that the fields can still be cleared after `this.target` is
        // set to null.
        DetailBillFragment target = this.target;
        // A second call to `unbind` finds `target` already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set back to null so the fragment stops holding views from a layout
        // that is being torn down. Any later use of these fields by the fragment will hit null.
        target.tv_bill_paid = null;
        target.let_bill_id = null;
        target.let_amount = null;
        target.let_vendor = null;
        target.let_bill_date = null;
        target.let_project = null;
        target.let_ref_po = null;
        target.let_due_date = null;
        target.let_terms = null;
        target.let_tax_rate = null;
        target.let_tax_amount = null;
        target.ll_add_item = null;
        target.rv_bill_items = null;
        target.cv_bill_item = null;
        target.ll_retainage = null;
        target.tv_retainage = null;
        target.tv_total = null;
        target.txtsubTotal = null;
        target.lstPayment = null;
        target.tv_bal_due = null;
        target.editAttachmentView = null;
        target.editCommonNotes = null;
        target.checkShareWithClient = null;
        target.tv_created_by2 = null;
        target.tv_created_by = null;
        target.ns_details_tab = null;
        target.ns_details_item = null;
        target.ll_tax_details = null;
        target.tv_tax_detail = null;
        target.ll_payment_history = null;
        target.mle_notes = null;
    }
}
