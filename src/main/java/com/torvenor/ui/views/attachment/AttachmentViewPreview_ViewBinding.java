/*
 * Finds the two EditAttachmentView children of an AttachmentViewPreview by id and stores them in
 * its fields. unbind nulls both and throws if the binding was already cleared.
 */
package com.torvenor.ui.views.attachment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class AttachmentViewPreview_ViewBinding implements Unbinder {
    private AttachmentViewPreview target;

    public AttachmentViewPreview_ViewBinding(AttachmentViewPreview target) {
        this(target, target);
    }

    /**
     * Each lookup is required: a missing id or a view of another class raises
     * IllegalStateException naming the field, so both children must exist under source.
     */
    public AttachmentViewPreview_ViewBinding(AttachmentViewPreview target, View source) {
        this.target = target;

        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
        target.editAttachmentView2 = Utils.findRequiredViewAsType(source, R.id.editAttachmentView2, "field 'editAttachmentView2'", EditAttachmentView.class);
    }

    @Override
    public void unbind() {
        AttachmentViewPreview target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editAttachmentView = null;
        target.editAttachmentView2 = null;
    }
}
