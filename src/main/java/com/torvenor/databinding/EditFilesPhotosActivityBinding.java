/*
 * Binds the edit_files_photos_activity layout to typed fields, so callers can read and change its
 * fifteen child views, among them a RoundedImageView from the makeramen library and a ProgressBar.
 * inflate builds the tree and passes its root to bind, which finds each id in order and hands the
 * results to the private constructor. A failed lookup ends in a NullPointerException that names
 * the first id that was missing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EditFilesPhotosActivityBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot and cast from the View given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final LanguageTextView headerText;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LinearEditTextView letFileName;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final RelativeLayout llImage;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final FrameLayout rlImage;

  @NonNull
  public final CustomTextView tvFile;

  @NonNull
  public final LanguageTextView tvNewFile;

  @NonNull
  public final CustomTextView tvViewOriginal;

  /**
   * Stores the fifteen checked views plus the root; nothing else in the class writes these fields.
   */
  private EditFilesPhotosActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull CardView cvImage,
      @NonNull LanguageTextView headerText, @NonNull AppCompatImageView ivClose,
      @NonNull RoundedImageView ivImage, @NonNull LinearEditTextView letFileName,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letTags,
      @NonNull RelativeLayout llImage, @NonNull MultiLineEditTextView mleNotes,
      @NonNull ProgressBar progressBarImage, @NonNull FrameLayout rlImage,
      @NonNull CustomTextView tvFile, @NonNull LanguageTextView tvNewFile,
      @NonNull CustomTextView tvViewOriginal) {
    this.rootView = rootView;
    this.checkShareWithClient = checkShareWithClient;
    this.cvImage = cvImage;
    this.headerText = headerText;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.letFileName = letFileName;
    this.letProject = letProject;
    this.letTags = letTags;
    this.llImage = llImage;
    this.mleNotes = mleNotes;
    this.progressBarImage = progressBarImage;
    this.rlImage = rlImage;
    this.tvFile = tvFile;
    this.tvNewFile = tvNewFile;
    this.tvViewOriginal = tvViewOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFilesPhotosActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFilesPhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build layout parameters for that container, while
    // attachToRoot stays false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.edit_files_photos_activity, parent, false);
    // This branch needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFilesPhotosActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Lookups run in the field order shown above and stop at the first missing view; because id is
    // assigned just before each search, a break leaves it holding that view's id, for example
    // R.id.let_tags if the first seven succeed and let_tags fails.
    missingId: {
      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = ViewBindings.findChildViewById(rootView, id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class at this id fails with ClassCastException rather than being reported as
      // missing.
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.let_file_name;
      LinearEditTextView letFileName = ViewBindings.findChildViewById(rootView, id);
      if (letFileName == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_tags;
      LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.ll_image;
      RelativeLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = ViewBindings.findChildViewById(rootView, id);
      if (mleNotes == null) {
        break missingId;
      }

      id = R.id.progressBar_image;
      ProgressBar progressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.rl_image;
      FrameLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_file;
      CustomTextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_new_file;
      LanguageTextView tvNewFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFile == null) {
        break missingId;
      }

      id = R.id.tv_view_original;
      CustomTextView tvViewOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOriginal == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null; the root cast assumes the layout's
      // top element is a LinearLayout.
      return new EditFilesPhotosActivityBinding((LinearLayout) rootView, checkShareWithClient,
          cvImage, headerText, ivClose, ivImage, letFileName, letProject, letTags, llImage,
          mleNotes, progressBarImage, rlImage, tvFile, tvNewFile, tvViewOriginal);
    }
    // Builds the message from the resource name rather than the raw integer, so a failure points
    // to the exact entry in the layout, such as let_tags in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
