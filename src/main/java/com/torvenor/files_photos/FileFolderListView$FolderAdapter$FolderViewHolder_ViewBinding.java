/*
 * Looks up the folder name text, item count text and delete icon of a folder row in the given root
 * view and stores them in the holder's fields, and clears them again on unbind. Each lookup is
 * required, so a layout missing any of the three ids, or using another view type for one, fails
 * when the holder is created.
 */
package com.torvenor.files_photos;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class FileFolderListView$FolderAdapter$FolderViewHolder_ViewBinding implements Unbinder {
  private FileFolderListView.FolderAdapter.FolderViewHolder target;

  public FileFolderListView$FolderAdapter$FolderViewHolder_ViewBinding(
      FileFolderListView.FolderAdapter.FolderViewHolder target, View source) {
    this.target = target;

    target.tv_folder_name = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tv_folder_name'", CustomTextView.class);
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", CustomTextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FileFolderListView.FolderAdapter.FolderViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_folder_name = null;
    target.tv_item = null;
    target.iv_delete = null;
  }
}
