/*
 * Connects a FileViewHolder's image, txtdate, txtname and iv_delete fields to views looked up by
 * id in the row passed to the constructor, checking each against its expected widget type, and
 * unbind later sets the same fields back to null.
 */
package com.torvenor.projects;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProjectFolderListView$FolderAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private ProjectFolderListView.FolderAdapter.FileViewHolder target;

  public ProjectFolderListView$FolderAdapter$FileViewHolder_ViewBinding(
      ProjectFolderListView.FolderAdapter.FileViewHolder target, View source) {
    this.target = target;

    // The quoted field name is passed to the lookup so an error about a missing or mistyped view
    // can name the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", CustomTextView.class);
    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'txtname'", CustomTextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ProjectFolderListView.FolderAdapter.FileViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of
    // touching a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtdate = null;
    target.txtname = null;
    target.iv_delete = null;
  }
}
