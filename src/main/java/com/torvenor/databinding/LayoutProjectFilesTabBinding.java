/*
 * Wraps the layout_project_files_tab layout: a LinearLayout root, exposed both through getRoot and
 * as rlFileTab, holding two attachment views, two CardViews, an image and two nested
 * LinearLayouts. inflate inflates without attaching, adds the root to the parent only on request
 * and calls bind. bind looks up the seven children in a fixed order and stops at the first one
 * missing with a NullPointerException that names it. Only after all seven are found does it cast
 * the root into rlFileTab.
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
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.EditAttachmentView;

/**
 * A view binding class for the layout/layout_project_files_tab.xml layout file.
 */
public final class LayoutProjectFilesTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentView associatedAttachmentView;

  @NonNull
  public final EditAttachmentView attachmentView;

  @NonNull
  public final CardView cvAssociatedFiles;

  @NonNull
  public final CardView cvNoDataAttachments;

  @NonNull
  public final AppCompatImageView ivSwFileFolder;

  @NonNull
  public final LinearLayout llAssociatedAttachments;

  @NonNull
  public final LinearLayout llAttachments;

  /**
   * Holds the root view itself, not a child.
   */
  @NonNull
  public final LinearLayout rlFileTab;

  /**
   * Private, so it is built only by bind once all seven lookups succeed.
   */
  private LayoutProjectFilesTabBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentView associatedAttachmentView,
      @NonNull EditAttachmentView attachmentView, @NonNull CardView cvAssociatedFiles,
      @NonNull CardView cvNoDataAttachments, @NonNull AppCompatImageView ivSwFileFolder,
      @NonNull LinearLayout llAssociatedAttachments, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout rlFileTab) {
    this.rootView = rootView;
    this.associatedAttachmentView = associatedAttachmentView;
    this.attachmentView = attachmentView;
    this.cvAssociatedFiles = cvAssociatedFiles;
    this.cvNoDataAttachments = cvNoDataAttachments;
    this.ivSwFileFolder = ivSwFileFolder;
    this.llAssociatedAttachments = llAssociatedAttachments;
    this.llAttachments = llAttachments;
    this.rlFileTab = rlFileTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectFilesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectFilesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_project_files_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectFilesTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the first failure decides which id the error names. For
      // example, if both cvNoDataAttachments and ll_attachments are missing, only
      // cvNoDataAttachments is reported.
      id = R.id.associated_attachmentView;
      AttachmentView associatedAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (associatedAttachmentView == null) {
        break missingId;
      }

      id = R.id.attachmentView;
      EditAttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.cv_associated_files;
      CardView cvAssociatedFiles = ViewBindings.findChildViewById(rootView, id);
      if (cvAssociatedFiles == null) {
        break missingId;
      }

      id = R.id.cvNoDataAttachments;
      CardView cvNoDataAttachments = ViewBindings.findChildViewById(rootView, id);
      if (cvNoDataAttachments == null) {
        break missingId;
      }

      id = R.id.iv_sw_file_folder;
      AppCompatImageView ivSwFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSwFileFolder == null) {
        break missingId;
      }

      id = R.id.ll_associated_attachments;
      LinearLayout llAssociatedAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAssociatedAttachments == null) {
        break missingId;
      }

      id = R.id.ll_attachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      // The root is cast rather than searched for because findChildViewById looks only below the
      // root. The cast runs after all lookups, so a missing child is reported before a wrong root
      // type would be.
      LinearLayout rlFileTab = (LinearLayout) rootView;

      // This is a second cast of the same root, for the private rootView field.
      return new LayoutProjectFilesTabBinding((LinearLayout) rootView, associatedAttachmentView,
          attachmentView, cvAssociatedFiles, cvNoDataAttachments, ivSwFileFolder,
          llAssociatedAttachments, llAttachments, rlFileTab);
    }
    // id still holds the failed lookup's id here, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
