/*
 * Binds fourteen view fields of a BillPostPayment to the views with matching ids under a root
 * view, then clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, and the two-argument constructor does the lookups. unbind nulls the same
 * fields in the same set, and it may run only once per binding.
 */
package com.torvenor.dialog_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class BillPostPayment_ViewBinding implements Unbinder {
    /**
     * Holds the bound object until unbind. A null here marks the bindings as already cleared.
     */
    private BillPostPayment target;

    /**
     * Searches the whole window hierarchy, so the layout holding these ids must already be set as
     * the content view before this runs.
     */
    public BillPostPayment_ViewBinding(BillPostPayment target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws an IllegalStateException naming the field if the id is missing
     * under source or the view is not of the given class, so one bad layout id fails the whole
     * bind.
     */
    public BillPostPayment_ViewBinding(BillPostPayment target, View source) {
        this.target = target;

        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
        target.tv_payment_date = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tv_payment_date'", CustomTextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", CustomTextView.class);
        target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
        target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
        target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
        target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
        target.let_payment_date = Utils.findRequiredViewAsType(source, R.id.let_payment_date, "field 'let_payment_date'", LinearEditTextView.class);
        target.let_amount = Utils.findRequiredViewAsType(source, R.id.let_amount, "field 'let_amount'", LinearEditTextView.class);
        target.let_account = Utils.findRequiredViewAsType(source, R.id.let_account, "field 'let_account'", LinearEditTextView.class);
        target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the nulling below still has the
        // object after this binding drops its reference.
        BillPostPayment target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set by the constructor so the object no longer holds views after
        // unbind.
        target.cancel = null;
        target.SaveBtn = null;
        target.ll_isPreview = null;
        target.tv_payment_date = null;
        target.tv_amount = null;
        target.tv_account = null;
        target.ll_desc_section = null;
        target.tv_desc_section = null;
        target.tv_desc_section_header = null;
        target.ll_isEdit = null;
        target.let_payment_date = null;
        target.let_amount = null;
        target.let_account = null;
        target.et_section_notes = null;
    }
}
