/*
 * Binds the views of the file and photo preview screen into the fields of
 * FilesPhotosPreviewActivity with Butterknife, and clears them again in unbind(). Construction
 * finds twenty views by id under a root view and checks each against the field's declared class.
 * unbind() sets those same twenty fields to null and drops the binding's own reference to the
 * activity. The two steps must run in that order, once each.
 */
package com.torvenor.ui.activity.files_photos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FilesPhotosPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). A null value here marks the bindings as
   * already cleared.
   */
  private FilesPhotosPreviewActivity target;

  /**
   * Uses the window's decor view as the search root, which only works once the activity's layout
   * has been set. If it has not, the first required lookup throws.
   */
  public FilesPhotosPreviewActivity_ViewBinding(FilesPhotosPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent under source or the view is not
   * of the given class. The quoted text names the field in that message. A throw leaves the fields
   * above it assigned and the ones below untouched.
   */
  public FilesPhotosPreviewActivity_ViewBinding(FilesPhotosPreviewActivity target, View source) {
    this.target = target;

    // tv_no_access_msg is looked up first, so a layout that lacks it fails before any other field
    // is set.
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", CustomTextView.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    target.progressBar_image = Utils.findRequiredViewAsType(source, R.id.progressBar_image, "field 'progressBar_image'", ProgressBar.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", CustomTextView.class);
    target.tv_view_original = Utils.findRequiredViewAsType(source, R.id.tv_view_original, "field 'tv_view_original'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", FrameLayout.class);
    // Here ll_image is checked as a LinearLayout, while the edit screen's binding asks for a
    // RelativeLayout under the same id name. Each binding checks only against its own class
    // argument.
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.checkShareWithClient = Utils.findRequiredViewAsType(source, R.id.checkShareWithClient, "field 'checkShareWithClient'", CustomLanguageCheckBox.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy before nulling the field. A second call then sees null and throws instead
    // of clearing fields twice.
    FilesPhotosPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's list one for one. A field bound above but left out here would keep
    // its view after unbind().
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_project = null;
    target.tv_file_name = null;
    target.ivRedirectProject = null;
    target.tv_tags = null;
    target.ll_notes_section = null;
    target.ll_project = null;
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
