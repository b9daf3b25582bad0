/*
 * Wires the eleven views of EditAttachmentView by id from a source view: three text labels, three
 * layout rows, three image views, the file list and the card. unbind nulls every one of them so
 * the view no longer holds them.
 */
package com.torvenor.attachment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class EditAttachmentView_ViewBinding implements Unbinder {
  private EditAttachmentView target;

  /**
   * Uses the view itself as the source, so the ids are searched within its own hierarchy.
   */
  public EditAttachmentView_ViewBinding(EditAttachmentView target) {
    this(target, target);
  }

  /**
   * Every lookup is required: a missing id, or a view of a different class, throws at this point.
   * A layout change that drops or retypes any of these ids therefore breaks construction rather
   * than leaving a null field.
   */
  public EditAttachmentView_ViewBinding(EditAttachmentView target, View source) {
    this.target = target;

    target.tvLabelOnly = Utils.findRequiredViewAsType(source, R.id.tvLabelOnly, "field 'tvLabelOnly'", CustomTextView.class);
    target.tv_add_attachments = Utils.findRequiredViewAsType(source, R.id.tv_add_attachments, "field 'tv_add_attachments'", CustomTextView.class);
    target.tv_attachment_label = Utils.findRequiredViewAsType(source, R.id.tv_attachment_label, "field 'tv_attachment_label'", CustomTextView.class);
    target.ll_attachment_label = Utils.findRequiredViewAsType(source, R.id.ll_attachment_label, "field 'll_attachment_label'", LinearLayout.class);
    target.ll_attachment_punchlist = Utils.findRequiredViewAsType(source, R.id.ll_attachment_punchlist, "field 'll_attachment_punchlist'", LinearLayout.class);
    target.ll_attachment_preview = Utils.findRequiredViewAsType(source, R.id.ll_attachment_preview, "field 'll_attachment_preview'", LinearLayout.class);
    target.iv_add_attachment = Utils.findRequiredViewAsType(source, R.id.iv_add_attachment, "field 'iv_add_attachment'", AppCompatImageView.class);
    target.iv_add_attachment_preview = Utils.findRequiredViewAsType(source, R.id.iv_add_attachment_preview, "field 'iv_add_attachment_preview'", AppCompatImageView.class);
    target.imgSortimg = Utils.findRequiredViewAsType(source, R.id.imgSortimg, "field 'imgSortimg'", AppCompatImageView.class);
    target.rv_file_attachment = Utils.findRequiredViewAsType(source, R.id.rv_file_attachment, "field 'rv_file_attachment'", FilesRecyclerView.class);
    target.cv_attachment = Utils.findRequiredViewAsType(source, R.id.cv_attachment, "field 'cv_attachment'", CardView.class);
  }

  @Override
  public void unbind() {
    EditAttachmentView target = this.target;
    // Once target is cleared, a second call lands here and throws, so unbind works only once per
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are reset in the same order they were bound, so a field added or removed must
    // change in both lists together.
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
