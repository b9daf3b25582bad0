/*
 * Stores three views of an EditAttachmentNoteView by id in its fields: a text view, a
 * FilesRecyclerView and a CardView. Construction throws IllegalStateException if any id is missing
 * or has the wrong class. unbind nulls all three and fails the same way if run twice.
 */
package com.torvenor.ui.views.attachment;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EditAttachmentNoteView_ViewBinding implements Unbinder {
    private EditAttachmentNoteView target;

    /**
     * Uses the view as its own root, so binding must follow inflation of its children.
     */
    public EditAttachmentNoteView_ViewBinding(EditAttachmentNoteView target) {
        this(target, target);
    }

    public EditAttachmentNoteView_ViewBinding(EditAttachmentNoteView target, View source) {
        this.target = target;

        target.tv_add_attachments = Utils.findRequiredViewAsType(source, R.id.tv_add_attachments, "field 'tv_add_attachments'", CustomTextView.class);
        target.rv_file_attachment = Utils.findRequiredViewAsType(source, R.id.rv_file_attachment, "field 'rv_file_attachment'", FilesRecyclerView.class);
        target.cv_attachment = Utils.findRequiredViewAsType(source, R.id.cv_attachment, "field 'cv_attachment'", CardView.class);
    }

    @Override
    public void unbind() {
        EditAttachmentNoteView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add_attachments = null;
        target.rv_file_attachment = null;
        target.cv_attachment = null;
    }
}
