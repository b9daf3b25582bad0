/*
 * Binds three views of a FilesInvoiceFragment by resource id in the constructor and nulls them in
 * unbind. A second unbind call throws IllegalStateException.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class FilesInvoiceFragment_ViewBinding implements Unbinder {
  private FilesInvoiceFragment target;

  public FilesInvoiceFragment_ViewBinding(FilesInvoiceFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw IllegalStateException, naming
    // the quoted field.
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.llFileTab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'llFileTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FilesInvoiceFragment target = this.target;
    // A null target means unbind already ran once on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same three fields the constructor set, in the same order.
    target.editAttachmentView = null;
    target.llFileTab = null;
    target.tvCreatedBy = null;
  }
}
