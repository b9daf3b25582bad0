/*
 * Binds the two EditAttachmentView children of an AttachmentViewPreview by id when constructed,
 * and nulls them on unbind. Utils.findRequiredViewAsType fails when an id is absent or holds
 * another view type.
 */
package com.torvenor.attachment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class AttachmentViewPreview_ViewBinding implements Unbinder {
    private AttachmentViewPreview target;

    /**
     * Searches the target itself, so both ids must be inside the layout it has already inflated.
     */
    public AttachmentViewPreview_ViewBinding(AttachmentViewPreview target) {
        this(target, target);
    }

    public AttachmentViewPreview_ViewBinding(AttachmentViewPreview target, View source) {
        this.target = target;

        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);

        target.editAttachmentView2 = Utils.findRequiredViewAsType(source, R.id.editAttachmentView2, "field 'editAttachmentView2'", EditAttachmentView.class);
    }

    @Override
    public void unbind() {
        AttachmentViewPreview target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editAttachmentView = null;
        target.editAttachmentView2 = null;
    }
}
