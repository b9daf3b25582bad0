/*
 * Wraps the inflated activity_note_preview layout in a holder whose public final fields reference
 * each required child view. The inflate overloads build the tree and hand its root to bind, which
 * checks each id in declaration order and either returns the holder or throws, naming the first id
 * it could not find. Four fields, inCreateBy, inNoAccess, inNote and inToolbar, wrap included
 * sub-layouts in their own binding types, and the root must be a LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityNotePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageCheckBox cbShareWithClient;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Typed as the binding of an included layout, so its children are reached through this field
   * rather than through direct fields here. The same included types also appear in
   * ActivityMiscPreviewBinding.
   */
  @NonNull
  public final CreatedByTextviewBinding inCreateBy;

  @NonNull
  public final TextviewNoAccessMessageBinding inNoAccess;

  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final CustomTextView tvPriority;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Argument order must match the call in bind. Five parameters share the CustomTextView type, so
   * a swap would compile and silently cross two views.
   */
  private ActivityNotePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox cbShareWithClient, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding inCreateBy,
      @NonNull TextviewNoAccessMessageBinding inNoAccess, @NonNull EditCommonNoteLayoutBinding inNote,
      @NonNull HeaderToolbarBinding inToolbar,
      @NonNull AppCompatImageView ivRedirectProject,
      @NonNull LinearLayout llProject, @NonNull CustomTextView tvPriority,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.cbShareWithClient = cbShareWithClient;
    this.headerText = headerText;
    this.inCreateBy = inCreateBy;
    this.inNoAccess = inNoAccess;
    this.inNote = inNote;
    this.inToolbar = inToolbar;
    this.ivRedirectProject = ivRedirectProject;
    this.llProject = llProject;
    this.tvPriority = tvPriority;
    this.tvProject = tvProject;
    this.tvStatus = tvStatus;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent against which to resolve its layout parameters.
   */
  @NonNull
  public static ActivityNotePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityNotePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root instead of parent, while
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_note_preview, parent, false);
    // The view is added before bind runs, so a failed lookup throws with the new view already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view becomes the root and must be a LinearLayout; otherwise the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityNotePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the block with id set to the missing view; the return inside is
    // reached only when all lookups succeed.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.cb_share_with_client;
      CustomLanguageCheckBox cbShareWithClient = rootView.findViewById(id);
      if (cbShareWithClient == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.in_create_by;
      View inCreateBy = rootView.findViewById(id);
      if (inCreateBy == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, so its own binding runs before the later
      // ids here are checked.
      CreatedByTextviewBinding binding_inCreateBy = CreatedByTextviewBinding.bind(inCreateBy);

      id = R.id.in_no_access;
      View inNoAccess = rootView.findViewById(id);
      if (inNoAccess == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_inNoAccess = TextviewNoAccessMessageBinding.bind(inNoAccess);

      id = R.id.in_note;
      View inNote = rootView.findViewById(id);
      if (inNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.iv_redirect_project;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      CustomTextView tvPriority = rootView.findViewById(id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so none of the holder's fields can be null.
      return new ActivityNotePreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          cbShareWithClient, headerText, binding_inCreateBy, binding_inNoAccess, binding_inNote,
          binding_inToolbar,
          ivRedirectProject,
          llProject, tvPriority, tvProject, tvStatus, tvTags, tvTitle);
    }
    // Suppose tv_status were absent from the layout. The break there leaves id equal to
    // R.id.tv_status, tv_tags and tv_title are never looked up, and the message names only
    // tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
