/*
 * Binds seven views of a FilesDailyLogFragment from the supplied root view and nulls them in
 * unbind(). It covers an add button, an attachment RecyclerView with its card and label, the
 * created-by label, and an AttachmentView for associated attachments with its container.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class FilesDailyLogFragment_ViewBinding implements Unbinder {
    private FilesDailyLogFragment target;

    /**
     * No decor-view overload exists, so callers must pass the fragment's inflated layout as
     * source.
     */
    public FilesDailyLogFragment_ViewBinding(FilesDailyLogFragment target, View source) {
        this.target = target;

        // The add button is bound as a CustomTextView, not an image view, so the layout view must
        // be of that type.
        target.addImageBtn = Utils.findRequiredViewAsType(source, R.id.addImageBtn, "field 'addImageBtn'", CustomTextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.cvAttachment = Utils.findRequiredViewAsType(source, R.id.cv_attachment, "field 'cvAttachment'", CardView.class);
        target.lableAttachments = Utils.findRequiredViewAsType(source, R.id.lable_attachments, "field 'lableAttachments'", CustomTextView.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
        // The associated-attachments view and its LinearLayout container are looked up as a pair.
        target.associated_attachmentView = Utils.findRequiredViewAsType(source, R.id.associated_attachmentView, "field 'associated_attachmentView'", AttachmentView.class);
        target.ll_associated_attachments = Utils.findRequiredViewAsType(source, R.id.ll_associated_attachments, "field 'll_associated_attachments'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FilesDailyLogFragment target = this.target;
        // unbind() is single-use; target being null means the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addImageBtn = null;
        target.listview = null;
        target.cvAttachment = null;
        target.lableAttachments = null;
        target.tvCreatedBy = null;
        target.associated_attachmentView = null;
        target.ll_associated_attachments = null;
    }
}
