/*
 * Gives typed access to the views of the edit_file_attachment_layout layout: a CardView, three
 * AppCompatImageViews, three LinearLayouts, a FilesRecyclerView and three more custom widgets.
 * inflate creates the view tree and passes its root to bind, and bind can also be called on a root
 * that was inflated elsewhere. bind checks all eleven ids in a fixed order and stops at the first
 * absent one, throwing with that view's resource name. Otherwise every public field is non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.FilesRecyclerView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EditFileAttachmentLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is separate from the three LinearLayout fields, which are
   * children found by id, and the root itself is reached only through this reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAttachment;

  @NonNull
  public final AppCompatImageView imgSortimg;

  @NonNull
  public final AppCompatImageView ivAddAttachment;

  @NonNull
  public final AppCompatImageView ivAddAttachmentPreview;

  @NonNull
  public final LinearLayout llAttachmentLabel;

  @NonNull
  public final LinearLayout llAttachmentPreview;

  @NonNull
  public final LinearLayout llAttachmentPunchlist;

  @NonNull
  public final FilesRecyclerView rvFileAttachment;

  @NonNull
  public final CustomTextView tvAddAttachments;

  @NonNull
  public final CustomTextView tvAttachmentLabel;

  @NonNull
  public final LanguageTextView tvLabelOnly;

  /**
   * Only bind calls this constructor, after every argument has passed its null check, which is
   * what makes the NonNull annotations on the public fields hold.
   */
  private EditFileAttachmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAttachment, @NonNull AppCompatImageView imgSortimg,
      @NonNull AppCompatImageView ivAddAttachment,
      @NonNull AppCompatImageView ivAddAttachmentPreview,
      @NonNull LinearLayout llAttachmentLabel, @NonNull LinearLayout llAttachmentPreview,
      @NonNull LinearLayout llAttachmentPunchlist, @NonNull FilesRecyclerView rvFileAttachment,
      @NonNull CustomTextView tvAddAttachments, @NonNull CustomTextView tvAttachmentLabel,
      @NonNull LanguageTextView tvLabelOnly) {
    this.rootView = rootView;
    this.cvAttachment = cvAttachment;
    this.imgSortimg = imgSortimg;
    this.ivAddAttachment = ivAddAttachment;
    this.ivAddAttachmentPreview = ivAddAttachmentPreview;
    this.llAttachmentLabel = llAttachmentLabel;
    this.llAttachmentPreview = llAttachmentPreview;
    this.llAttachmentPunchlist = llAttachmentPunchlist;
    this.rvFileAttachment = rvFileAttachment;
    this.tvAddAttachments = tvAddAttachments;
    this.tvAttachmentLabel = tvAttachmentLabel;
    this.tvLabelOnly = tvLabelOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the result is detached and carries no container layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root even when a parent is given; with true
    // the inflater would return the parent, and the LinearLayout cast in bind would then apply to
    // the parent instead.
    View root = inflater.inflate(R.layout.edit_file_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFileAttachmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Every break carries control past the return to the throw, with id still set to the lookup
    // that failed; for example, with cv_attachment present and imgSortimg absent, the message
    // reports imgSortimg and nothing after it is checked.
    missingId: {
      id = R.id.cv_attachment;
      CardView cvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (cvAttachment == null) {
        break missingId;
      }

      id = R.id.imgSortimg;
      AppCompatImageView imgSortimg = ViewBindings.findChildViewById(rootView, id);
      if (imgSortimg == null) {
        break missingId;
      }

      id = R.id.iv_add_attachment;
      AppCompatImageView ivAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttachment == null) {
        break missingId;
      }

      id = R.id.iv_add_attachment_preview;
      AppCompatImageView ivAddAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttachmentPreview == null) {
        break missingId;
      }

      id = R.id.ll_attachment_label;
      LinearLayout llAttachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentLabel == null) {
        break missingId;
      }

      id = R.id.ll_attachment_preview;
      LinearLayout llAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentPreview == null) {
        break missingId;
      }

      id = R.id.ll_attachment_punchlist;
      LinearLayout llAttachmentPunchlist = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentPunchlist == null) {
        break missingId;
      }

      id = R.id.rv_file_attachment;
      FilesRecyclerView rvFileAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvFileAttachment == null) {
        break missingId;
      }

      id = R.id.tv_add_attachments;
      CustomTextView tvAddAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachments == null) {
        break missingId;
      }

      id = R.id.tv_attachment_label;
      CustomTextView tvAttachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelOnly;
      LanguageTextView tvLabelOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOnly == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching getRoot's
      // declared type.
      return new EditFileAttachmentLayoutBinding((LinearLayout) rootView, cvAttachment, imgSortimg,
          ivAddAttachment, ivAddAttachmentPreview, llAttachmentLabel, llAttachmentPreview,
          llAttachmentPunchlist, rvFileAttachment, tvAddAttachments, tvAttachmentLabel, tvLabelOnly);
    }
    // The numeric id is converted to its full resource name through the root view's resources, so
    // the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
