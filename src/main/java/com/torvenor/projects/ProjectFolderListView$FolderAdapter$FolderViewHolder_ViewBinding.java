/*
 * Connects a FolderViewHolder's tv_folder_name, tv_item and iv_delete fields to typed views found
 * by id in its row, and unbind clears them; the delete icon uses the same id as in the file row.
 */
package com.torvenor.projects;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class ProjectFolderListView$FolderAdapter$FolderViewHolder_ViewBinding implements Unbinder {
  private ProjectFolderListView.FolderAdapter.FolderViewHolder target;

  public ProjectFolderListView$FolderAdapter$FolderViewHolder_ViewBinding(
      ProjectFolderListView.FolderAdapter.FolderViewHolder target, View source) {
    this.target = target;

    target.tv_folder_name = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tv_folder_name'", CustomTextView.class);
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", CustomTextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ProjectFolderListView.FolderAdapter.FolderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above, so the
    // bindings are released only once.
    this.target = null;

    target.tv_folder_name = null;
    target.tv_item = null;
    target.iv_delete = null;
  }
}
