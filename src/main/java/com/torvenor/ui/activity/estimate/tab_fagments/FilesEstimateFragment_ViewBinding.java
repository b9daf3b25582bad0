/*
 * Attaches the estimate files tab's attachment editor, show-on-PDF checkbox, lock message and
 * created-by texts to its fragment, and clears them on unbind. The lookups all search the given
 * root and fail on a missing or mistyped id. unbind throws if the fields were already released.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class FilesEstimateFragment_ViewBinding implements Unbinder {
  private FilesEstimateFragment target;

  /**
   * source must be the fragment's inflated layout, because a fragment offers no window to search.
   */
  public FilesEstimateFragment_ViewBinding(FilesEstimateFragment target, View source) {
    this.target = target;

    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.showOnPDF = Utils.findRequiredViewAsType(source, R.id.showOnPDF, "field 'showOnPDF'", CheckBox.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FilesEstimateFragment target = this.target;
    // A null target signals a prior unbind, so this call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAttachmentView = null;
    target.showOnPDF = null;
    target.tv_lock_msg = null;
    target.tv_created_by = null;
  }
}
