/*
 * Wires a FilesEstimateFragment to its inflated layout: the constructor looks up each required
 * view by id in the given root and stores it in the matching fragment field, and unbind nulls
 * those fields again. The quoted field description is used in the error raised when a view is
 * missing or has the wrong type.
 */
package com.torvenor.estimate.tab_fagments;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.custom_widget.CustomTextView;

public class FilesEstimateFragment_ViewBinding implements Unbinder {
  private FilesEstimateFragment target;

  @UiThread
  public FilesEstimateFragment_ViewBinding(FilesEstimateFragment target, View source) {
    this.target = target;

    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.showOnPDF = Utils.findRequiredViewAsType(source, R.id.showOnPDF, "field 'showOnPDF'", CheckBox.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesEstimateFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAttachmentView = null;
    target.showOnPDF = null;
    target.tv_lock_msg = null;
    target.tv_created_by = null;
  }
}
