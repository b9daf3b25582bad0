/*
 * Connects the preview activity's view fields to the views in its layout and later clears them.
 * The constructor looks up each view by id under a root view, checks its type and stores it in the
 * matching field of the target. `unbind` sets every one of those fields back to null and drops the
 * target. Calling `unbind` a second time throws.
 */
package com.torvenor.files_photos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FilesPhotosPreviewActivity_ViewBinding implements Unbinder {
  private FilesPhotosPreviewActivity target;

  /**
   * Uses the window's decor view as the root, so the search covers the whole activity layout.
   */
  public FilesPhotosPreviewActivity_ViewBinding(FilesPhotosPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each `findRequiredViewAsType` throws when its id is missing or the view has another class. The
   * quoted field text names the failing field in the error.
   */
  public FilesPhotosPreviewActivity_ViewBinding(FilesPhotosPreviewActivity target, View source) {
    this.target = target;

    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    target.progressBar_image = Utils.findRequiredViewAsType(source, R.id.progressBar_image, "field 'progressBar_image'", ProgressBar.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", CustomTextView.class);
    target.tv_view_original = Utils.findRequiredViewAsType(source, R.id.tv_view_original, "field 'tv_view_original'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", FrameLayout.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.checkShareWithClient = Utils.findRequiredViewAsType(source, R.id.checkShareWithClient, "field 'checkShareWithClient'", CustomLanguageCheckBox.class);
  }

  @Override
  public void unbind() {
    FilesPhotosPreviewActivity target = this.target;
    // A null target means `unbind` already ran, so a second call throws `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so this binder no longer refers to the
    // activity.
    this.target = null;

    // Nulling each field means the activity stops holding references to its views after unbinding.
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_project = null;
    target.tv_file_name = null;
    target.tv_tags = null;
    target.ll_notes_section = null;
    target.tv_section_notes = null;
    target.iv_image = null;
    target.progressBar_image = null;
    target.tv_file = null;
    target.tv_view_original = null;
    target.tv_created_by = null;
    target.rl_image = null;
    target.ll_image = null;
    target.checkShareWithClient = null;
  }
}
