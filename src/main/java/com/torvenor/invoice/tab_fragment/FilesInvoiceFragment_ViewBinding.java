/*
 * Binds three views of a file-tab layout (an attachment editor, a container and a text view) to
 * fields of a FilesInvoiceFragment, and nulls them again on unbind. The constructor must run
 * first, and a second unbind throws because the first one clears the stored target.
 */
package com.torvenor.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.custom_widget.CustomTextView;

public class FilesInvoiceFragment_ViewBinding implements Unbinder {
  private FilesInvoiceFragment target;

  public FilesInvoiceFragment_ViewBinding(FilesInvoiceFragment target, View source) {
    this.target = target;

    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.llFileTab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'llFileTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FilesInvoiceFragment target = this.target;
    // Guards against a repeated unbind, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAttachmentView = null;
    target.llFileTab = null;
    target.tvCreatedBy = null;
  }
}
