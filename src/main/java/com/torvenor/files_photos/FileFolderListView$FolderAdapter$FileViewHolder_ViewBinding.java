/*
 * Looks up the four views a file row needs (image, date, name and delete icon) in the given root
 * view and stores them in the holder's fields, and clears those fields again on unbind.
 * Utils.findRequiredViewAsType fails at construction when an id is missing or holds another view
 * type, so the row layout must contain all four ids with matching types.
 */
package com.torvenor.files_photos;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FileFolderListView$FolderAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private FileFolderListView.FolderAdapter.FileViewHolder target;

  public FileFolderListView$FolderAdapter$FileViewHolder_ViewBinding(
      FileFolderListView.FolderAdapter.FileViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", CustomTextView.class);
    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'txtname'", CustomTextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FileFolderListView.FolderAdapter.FileViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtdate = null;
    target.txtname = null;
    target.iv_delete = null;
  }
}
