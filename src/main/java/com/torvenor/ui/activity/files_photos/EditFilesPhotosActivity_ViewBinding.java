/*
 * Wires the views of the file and photo edit screen into the fields of EditFilesPhotosActivity
 * using Butterknife, and later releases them. The constructor finds each view by its resource id
 * under a root view, checks its class and stores it directly in the activity's field. unbind()
 * then sets every one of those nineteen fields back to null. The binding must be built before
 * unbind() is called, and unbind() may run only once, because the held target reference is both
 * the thing it clears and the flag it checks.
 */
package com.torvenor.ui.activity.files_photos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditFilesPhotosActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind(), which
   * sets it to null and relies on that null to reject a second call.
   */
  private EditFilesPhotosActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content must already be in the
   * window. Otherwise the first lookup, cancel, finds nothing and throws.
   */
  public EditFilesPhotosActivity_ViewBinding(EditFilesPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException whose message uses the
   * quoted field text, and a view of another class throws as well. A failure stops the constructor
   * at that line, and the fields assigned before it stay set.
   */
  public EditFilesPhotosActivity_ViewBinding(EditFilesPhotosActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_file_name = Utils.findRequiredViewAsType(source, R.id.let_file_name, "field 'let_file_name'", LinearEditTextView.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", MultiLineEditTextView.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    target.progressBar_image = Utils.findRequiredViewAsType(source, R.id.progressBar_image, "field 'progressBar_image'", ProgressBar.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", CustomTextView.class);
    target.tv_view_original = Utils.findRequiredViewAsType(source, R.id.tv_view_original, "field 'tv_view_original'", CustomTextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", AppCompatImageView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_new_file = Utils.findRequiredViewAsType(source, R.id.tv_new_file, "field 'tv_new_file'", CustomTextView.class);
    // The class argument, not the name's prefix, is what each view is checked against. Here
    // rl_image must be a FrameLayout and ll_image a RelativeLayout.
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", FrameLayout.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", RelativeLayout.class);
    target.cv_image = Utils.findRequiredViewAsType(source, R.id.cv_image, "field 'cv_image'", CardView.class);
    target.checkShareWithClient = Utils.findRequiredViewAsType(source, R.id.checkShareWithClient, "field 'checkShareWithClient'", CustomLanguageCheckBox.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the null check and the releases
    // below use the same reference.
    EditFilesPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here in the same order. A new binding above
    // needs a matching line here, or the activity keeps holding that view.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.let_project = null;
    target.let_file_name = null;
    target.let_tags = null;
    target.mle_notes = null;
    target.editAttachmentView = null;
    target.iv_image = null;
    target.progressBar_image = null;
    target.tv_file = null;
    target.tv_view_original = null;
    target.iv_close = null;
    target.tv_created_by = null;
    target.tv_new_file = null;
    target.rl_image = null;
    target.ll_image = null;
    target.cv_image = null;
    target.checkShareWithClient = null;
  }
}
