/*
 * Binds a folder row holder's image and name views by looking them up by id in the given row view,
 * and clears both fields again on unbind. The constructor must run before unbind, and each binding
 * can be unbound only once.
 */
package com.torvenor.projects;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class NewProjectSubFolderListView$FolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewProjectSubFolderListView.FolderAdapter.ViewHolder target;

  @UiThread
  public NewProjectSubFolderListView$FolderAdapter$ViewHolder_ViewBinding(
      NewProjectSubFolderListView.FolderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_folder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'iv_folder'", AppCompatImageView.class);
    target.tv_folder_name = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tv_folder_name'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProjectSubFolderListView.FolderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so a double unbind shows up as an
    // error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_folder = null;
    target.tv_folder_name = null;
  }
}
