/*
 * Binds a FilesProjectFragment to its EditAttachmentView and created-by text view from a root the
 * caller supplies, and nulls both in unbind, which may run only once.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class FilesProjectFragment_ViewBinding implements Unbinder {
  private FilesProjectFragment target;

  public FilesProjectFragment_ViewBinding(FilesProjectFragment target, View source) {
    this.target = target;

    // Both ids must be in the given root; the first missing one throws and stops binding.
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FilesProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAttachmentView = null;
    target.tvCreatedBy = null;
  }
}
