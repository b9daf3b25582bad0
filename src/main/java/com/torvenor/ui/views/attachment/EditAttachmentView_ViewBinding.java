/*
 * Connects eleven views of an EditAttachmentView to its fields by id and releases them on unbind.
 * The constructor searches source, which defaults to the view itself. Each lookup both finds the
 * id and checks the class, and on failure it throws IllegalStateException with the quoted field
 * name. The layout must therefore contain every id with a matching widget type. unbind reads the
 * target once, marks the binding cleared, then nulls all eleven fields; a second call throws.
 */
package com.torvenor.ui.views.attachment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EditAttachmentView_ViewBinding implements Unbinder {
    private EditAttachmentView target;

    /**
     * Passing the view as both target and source resolves ids among its own descendants, so this
     * must run after the layout is inflated.
     */
    public EditAttachmentView_ViewBinding(EditAttachmentView target) {
        this(target, target);
    }

    public EditAttachmentView_ViewBinding(EditAttachmentView target, View source) {
        this.target = target;

        target.tvLabelOnly = Utils.findRequiredViewAsType(source, R.id.tvLabelOnly, "field 'tvLabelOnly'", CustomTextView.class);
        target.tv_add_attachments = Utils.findRequiredViewAsType(source, R.id.tv_add_attachments, "field 'tv_add_attachments'", CustomTextView.class);
        target.tv_attachment_label = Utils.findRequiredViewAsType(source, R.id.tv_attachment_label, "field 'tv_attachment_label'", CustomTextView.class);
        target.ll_attachment_label = Utils.findRequiredViewAsType(source, R.id.ll_attachment_label, "field 'll_attachment_label'", LinearLayout.class);
        target.ll_attachment_punchlist = Utils.findRequiredViewAsType(source, R.id.ll_attachment_punchlist, "field 'll_attachment_punchlist'", LinearLayout.class);
        target.ll_attachment_preview = Utils.findRequiredViewAsType(source, R.id.ll_attachment_preview, "field 'll_attachment_preview'", LinearLayout.class);
        // These three fields share the type AppCompatImageView, and the check compares class only,
        // so the id alone decides which view lands in which field.
        target.iv_add_attachment = Utils.findRequiredViewAsType(source, R.id.iv_add_attachment, "field 'iv_add_attachment'", AppCompatImageView.class);
        target.iv_add_attachment_preview = Utils.findRequiredViewAsType(source, R.id.iv_add_attachment_preview, "field 'iv_add_attachment_preview'", AppCompatImageView.class);
        target.imgSortimg = Utils.findRequiredViewAsType(source, R.id.imgSortimg, "field 'imgSortimg'", AppCompatImageView.class);
        target.rv_file_attachment = Utils.findRequiredViewAsType(source, R.id.rv_file_attachment, "field 'rv_file_attachment'", FilesRecyclerView.class);
        target.cv_attachment = Utils.findRequiredViewAsType(source, R.id.cv_attachment, "field 'cv_attachment'", CardView.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy lets this.target be nulled before the fields are cleared, so a
        // repeated unbind throws rather than nulling again.
        EditAttachmentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabelOnly = null;
        target.tv_add_attachments = null;
        target.tv_attachment_label = null;
        target.ll_attachment_label = null;
        target.ll_attachment_punchlist = null;
        target.ll_attachment_preview = null;
        target.iv_add_attachment = null;
        target.iv_add_attachment_preview = null;
        target.imgSortimg = null;
        target.rv_file_attachment = null;
        target.cv_attachment = null;
    }
}
