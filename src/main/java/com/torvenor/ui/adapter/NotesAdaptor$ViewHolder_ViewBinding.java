/*
 * Binds the eight views of a note row into the fields of a NotesAdaptor.ViewHolder and clears them
 * again on unbind. The constructor looks up each view by id in the given row and checks its type,
 * so a layout that lacks one of these ids or holds a different view class fails when the row is
 * created; the quoted field name only labels that error.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentNoteView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class NotesAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private NotesAdaptor.ViewHolder target;

  public NotesAdaptor$ViewHolder_ViewBinding(NotesAdaptor.ViewHolder target, View source) {
    this.target = target;

    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.iv_edit_image = Utils.findRequiredViewAsType(source, R.id.iv_edit_image, "field 'iv_edit_image'", AppCompatImageView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
    target.tv_add_by = Utils.findRequiredViewAsType(source, R.id.tv_add_by, "field 'tv_add_by'", CustomTextView.class);
    target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", LinearLayout.class);
    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentNoteView.class);
  }

  @Override
  public void unbind() {
    NotesAdaptor.ViewHolder target = this.target;
    // Unbind works once: the target is cleared first, so a second call throws instead of touching
    // the holder again, and every view field is then set to null so the holder no longer keeps the
    // row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete = null;
    target.tv_title = null;
    target.iv_edit_image = null;
    target.tv_description = null;
    target.tv_add_by = null;
    target.ll_note = null;
    target.row_tab_home_plans_swipe_layout = null;
    target.editAttachmentView = null;
  }
}
