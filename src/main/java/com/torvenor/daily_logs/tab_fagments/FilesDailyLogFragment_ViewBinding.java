/*
 * Binds seven view fields of the fragment to views in its inflated layout by resource id and sets
 * them back to null on unbind. Construct once the layout is inflated; unbind once, since a second
 * call throws.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.custom_widget.CustomTextView;

public class FilesDailyLogFragment_ViewBinding implements Unbinder {
  private FilesDailyLogFragment target;

  public FilesDailyLogFragment_ViewBinding(FilesDailyLogFragment target, View source) {
    // Kept so unbind can reach the fragment; nulled there to mark the binding as cleared.
    this.target = target;

    // Bound as CustomTextView; a view of another class under this id, or no view at all, throws
    // with the quoted field name.
    target.addImageBtn = Utils.findRequiredViewAsType(source, R.id.addImageBtn, "field 'addImageBtn'", CustomTextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.cvAttachment = Utils.findRequiredViewAsType(source, R.id.cv_attachment, "field 'cvAttachment'", CardView.class);
    target.lableAttachments = Utils.findRequiredViewAsType(source, R.id.lable_attachments, "field 'lableAttachments'", CustomTextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.associated_attachmentView = Utils.findRequiredViewAsType(source, R.id.associated_attachmentView, "field 'associated_attachmentView'", AttachmentView.class);
    target.ll_associated_attachments = Utils.findRequiredViewAsType(source, R.id.ll_associated_attachments, "field 'll_associated_attachments'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilesDailyLogFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view stored by the constructor so the fragment holds nothing from the
    // destroyed layout.
    target.addImageBtn = null;
    target.listview = null;
    target.cvAttachment = null;
    target.lableAttachments = null;
    target.tvCreatedBy = null;
    target.associated_attachmentView = null;
    target.ll_associated_attachments = null;
  }
}
