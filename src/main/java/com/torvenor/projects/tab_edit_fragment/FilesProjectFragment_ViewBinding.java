/*
 * Binds the two fields that FilesProjectFragment marks with @BindView to views found in the given
 * root, and later releases them. The constructor fills both fields at once, and unbind() may run
 * only once per binding.
 */
package com.torvenor.projects.tab_edit_fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.custom_widget.CustomTextView;

public class FilesProjectFragment_ViewBinding implements Unbinder {
    private FilesProjectFragment target;

    public FilesProjectFragment_ViewBinding(FilesProjectFragment target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent from the layout or has a different view
        // type, so a layout mismatch fails at bind time rather than as a later null.
        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        FilesProjectFragment target = this.target;
        // The target is read and cleared before its fields are nulled, so a second unbind() hits
        // this check and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editAttachmentView = null;
        target.tvCreatedBy = null;
    }
}
