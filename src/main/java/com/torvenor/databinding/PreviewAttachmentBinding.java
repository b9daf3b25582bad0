/*
 * Gives typed access to the preview_attachment layout, whose LinearLayout root holds an
 * AttachmentView and a CustomTextView header. Both inflate overloads end in bind. bind resolves
 * attachmentView and then tv_header, reuses the root as llAttachments, and throws a
 * NullPointerException naming the first id it cannot resolve.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class PreviewAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentView attachmentView;

  /**
   * Alias of the root view rather than a looked-up child.
   */
  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final CustomTextView tvHeader;

  private PreviewAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentView attachmentView, @NonNull LinearLayout llAttachments,
      @NonNull CustomTextView tvHeader) {
    this.rootView = rootView;
    this.attachmentView = attachmentView;
    this.llAttachments = llAttachments;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back this layout's root, which is what bind expects.
    // When attachToParent is true, the root is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.preview_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.attachmentView;
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      // Cast rather than found, because the root is not among the views findChildViewById
      // searches. This line runs only after attachmentView has been found.
      LinearLayout llAttachments = (LinearLayout) rootView;

      id = R.id.tv_header;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new PreviewAttachmentBinding((LinearLayout) rootView, attachmentView, llAttachments,
          tvHeader);
    }
    // If attachmentView is missing, the block is left before tv_header is checked, so only
    // attachmentView's name appears even when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
