/*
 * Looks up EditAttachmentNoteView's add label, file list and card by id in the source view and
 * assigns them to its fields; unbind drops those references again.
 */
package com.torvenor.attachment;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class EditAttachmentNoteView_ViewBinding implements Unbinder {
  private EditAttachmentNoteView target;

  public EditAttachmentNoteView_ViewBinding(EditAttachmentNoteView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing or the view has a different type, so the layout must
   * hold all three ids with these classes.
   */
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
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.tv_add_attachments = null;
    target.rv_file_attachment = null;
    target.cv_attachment = null;
  }
}
