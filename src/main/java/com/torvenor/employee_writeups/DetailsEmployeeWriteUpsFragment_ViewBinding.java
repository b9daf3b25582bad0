/*
 * Looks up the write-up details fragment's ten widgets in an inflated view by resource id, stores
 * each in the fragment's matching field, and clears them again on unbind. Every lookup uses Butter
 * Knife's required-view check, so it throws if source lacks an id or the view is not of the
 * requested class. For that reason the constructor can only run once the fragment's layout has
 * been inflated, and unbind may be called only once per binding.
 */
package com.torvenor.employee_writeups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.signature.EditSignatureView;

public class DetailsEmployeeWriteUpsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks a binding that has already been
     * released.
     */
    private DetailsEmployeeWriteUpsFragment target;

    /**
     * Takes the fragment's root view as the search root; there is no single-argument form because
     * a fragment has no window of its own to search.
     */
    public DetailsEmployeeWriteUpsFragment_ViewBinding(DetailsEmployeeWriteUpsFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the exception message when a lookup fails.
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.let_employee = Utils.findRequiredViewAsType(source, R.id.let_employee, "field 'let_employee'", LinearEditTextView.class);
        target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
        target.let_discipline_type = Utils.findRequiredViewAsType(source, R.id.let_discipline_type, "field 'let_discipline_type'", LinearEditTextView.class);
        target.let_occurrence = Utils.findRequiredViewAsType(source, R.id.let_occurrence, "field 'let_occurrence'", LinearEditTextView.class);
        target.let_witnesses = Utils.findRequiredViewAsType(source, R.id.let_witnesses, "field 'let_witnesses'", LinearEditTextView.class);
        target.let_associated_incident = Utils.findRequiredViewAsType(source, R.id.let_associated_incident, "field 'let_associated_incident'", LinearEditTextView.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
        target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    }

    @Override
    public void unbind() {
        DetailsEmployeeWriteUpsFragment target = this.target;
        // A second unbind throws here instead of doing nothing, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer refers to the fragment once unbind has run.
        this.target = null;

        // Nulling each view field drops the fragment's references to the old view hierarchy, which
        // matters when its view is destroyed while the fragment instance lives on.
        target.tv_created_by = null;
        target.let_employee = null;
        target.let_date = null;
        target.let_discipline_type = null;
        target.let_occurrence = null;
        target.let_witnesses = null;
        target.let_associated_incident = null;
        target.editCommonNotes = null;
        target.editAttachmentView = null;
        target.editSignatureView = null;
    }
}
