/*
 * Binds eight view fields of a PunchlistItemsPreviewDialogActivity to views looked up by id under
 * a root view, and clears them again on unbind. The target is held until unbind runs, and unbind
 * can succeed only once per binding.
 */
package com.torvenor.punchlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.custom_widget.CustomTextView;

public class PunchlistItemsPreviewDialogActivity_ViewBinding implements Unbinder {
  private PunchlistItemsPreviewDialogActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public PunchlistItemsPreviewDialogActivity_ViewBinding(
      PunchlistItemsPreviewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunchlistItemsPreviewDialogActivity_ViewBinding(
      PunchlistItemsPreviewDialogActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.tv_view_pdf = Utils.findRequiredViewAsType(source, R.id.tv_view_pdf, "field 'tv_view_pdf'", CustomTextView.class);
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.cv_data = Utils.findRequiredViewAsType(source, R.id.cv_data, "field 'cv_data'", CardView.class);
    target.cv_no_data = Utils.findRequiredViewAsType(source, R.id.cv_no_data, "field 'cv_no_data'", CardView.class);
  }

  @Override
  public void unbind() {
    PunchlistItemsPreviewDialogActivity target = this.target;
    // Because target is cleared on the first call, a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.cancel = null;
    target.tv_view_pdf = null;
    target.rv_items = null;
    target.ll_items = null;
    target.attachmentView = null;
    target.ll_attachments = null;
    target.cv_data = null;
    target.cv_no_data = null;
  }
}
