/*
 * Binds the text view and the FilesRecyclerView inside an AttachmentView to its fields, searching
 * the view's own hierarchy when the one-argument constructor is used. unbind clears both fields
 * and the stored target, and a second call throws.
 */
package com.torvenor.ui.views.attachment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class AttachmentView_ViewBinding implements Unbinder {
    private AttachmentView target;

    public AttachmentView_ViewBinding(AttachmentView target) {
        this(target, target);
    }

    public AttachmentView_ViewBinding(AttachmentView target, View source) {
        this.target = target;

        target.tv_add_attachments = Utils.findRequiredViewAsType(source, R.id.tv_add_attachments, "field 'tv_add_attachments'", CustomTextView.class);
        // rv_file_attachment must be a FilesRecyclerView in the layout, not just any RecyclerView,
        // or this typed lookup fails.
        target.rv_file_attachment = Utils.findRequiredViewAsType(source, R.id.rv_file_attachment, "field 'rv_file_attachment'", FilesRecyclerView.class);
    }

    @Override
    public void unbind() {
        AttachmentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add_attachments = null;
        target.rv_file_attachment = null;
    }
}
