/*
 * Binds AttachmentView's add-attachments label and file list to the views with matching ids in a
 * source view, which defaults to the target itself. unbind clears both fields again.
 */
package com.torvenor.attachment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class AttachmentView_ViewBinding implements Unbinder {
  private AttachmentView target;

  public AttachmentView_ViewBinding(AttachmentView target) {
    this(target, target);
  }

  public AttachmentView_ViewBinding(AttachmentView target, View source) {
    this.target = target;

    target.tv_add_attachments = Utils.findRequiredViewAsType(source, R.id.tv_add_attachments, "field 'tv_add_attachments'", CustomTextView.class);
    target.rv_file_attachment = Utils.findRequiredViewAsType(source, R.id.rv_file_attachment, "field 'rv_file_attachment'", FilesRecyclerView.class);
  }

  @Override
  public void unbind() {
    AttachmentView target = this.target;
    // A second unbind fails here because the first one already nulled target, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_attachments = null;
    target.rv_file_attachment = null;
  }
}
