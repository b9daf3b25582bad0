/*
 * Holds typed references to the fourteen required child views of the activity_files_photos_preview
 * layout, plus its LinearLayout root. Either inflate overload builds the tree and passes the root
 * to bind. bind looks up each child by id in declaration order and constructs the binding only
 * when all are found. There are no included layouts here, so every field is a plain view taken
 * straight from the tree. A missing view makes bind throw with the resource name of the first id
 * that failed.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityFilesPhotosPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout only after every child
   * lookup has succeeded.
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
  public final RoundedImageView ivImage;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final FrameLayout rlImage;

  @NonNull
  public final CustomTextView tvFile;

  @NonNull
  public final CustomTextView tvFileName;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvViewOriginal;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null.
   */
  private ActivityFilesPhotosPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull CardView cvImage,
      @NonNull LanguageTextView headerText, @NonNull RoundedImageView ivImage,
      @NonNull AppCompatImageView ivRedirectProject, @NonNull LinearLayout llImage,
      @NonNull LinearLayout llProject, @NonNull ProgressBar progressBarImage,
      @NonNull FrameLayout rlImage, @NonNull CustomTextView tvFile,
      @NonNull CustomTextView tvFileName, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvViewOriginal) {
    this.rootView = rootView;
    this.checkShareWithClient = checkShareWithClient;
    this.cvImage = cvImage;
    this.headerText = headerText;
    this.ivImage = ivImage;
    this.ivRedirectProject = ivRedirectProject;
    this.llImage = llImage;
    this.llProject = llProject;
    this.progressBarImage = progressBarImage;
    this.rlImage = rlImage;
    this.tvFile = tvFile;
    this.tvFileName = tvFileName;
    this.tvProject = tvProject;
    this.tvTags = tvTags;
    this.tvViewOriginal = tvViewOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesPhotosPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesPhotosPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attachToRoot false keeps the returned
    // view as the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.activity_files_photos_preview, parent, false);
    // parent must be non-null here; the one-argument inflate always passes false, so it never
    // reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesPhotosPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so at a break id identifies the view that was not
    // found.
    missingId: {
      id = R.id.checkShareWithClient;
      // findChildViewById returns its generic type unchecked. A view of the wrong type under an id
      // therefore throws a ClassCastException at this assignment instead of breaking out; only a
      // null result leads to the missing-view message.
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

      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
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

      id = R.id.tv_file_name;
      CustomTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_view_original;
      CustomTextView tvViewOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOriginal == null) {
        break missingId;
      }

      // All fourteen lookups returned non-null. The root cast assumes the layout's top element is
      // a LinearLayout.
      return new ActivityFilesPhotosPreviewBinding((LinearLayout) rootView, checkShareWithClient,
          cvImage, headerText, ivImage, ivRedirectProject, llImage, llProject, progressBarImage,
          rlImage, tvFile, tvFileName, tvProject, tvTags, tvViewOriginal);
    }
    // Example: if every view up to progressBarImage is found but rl_image is absent, id holds
    // R.id.rl_image, and the message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
