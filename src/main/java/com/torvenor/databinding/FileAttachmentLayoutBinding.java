/*
 * Binds the file_attachment_layout, a LinearLayout root with a FilesRecyclerView child and a
 * CustomTextView child, both required. Both inflate overloads end in bind, which finds the two
 * children by ID and builds the holder, or throws naming the first missing ID.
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
import com.torvenor.ui.views.attachment.FilesRecyclerView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class FileAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilesRecyclerView rvFileAttachment;

  @NonNull
  public final CustomTextView tvAddAttachments;

  private FileAttachmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FilesRecyclerView rvFileAttachment, @NonNull CustomTextView tvAddAttachments) {
    this.rootView = rootView;
    this.rvFileAttachment = rvFileAttachment;
    this.tvAddAttachments = tvAddAttachments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root as the return value even when attaching; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.file_attachment_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAttachmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_file_attachment;
      // The inferred FilesRecyclerView type means a view with this ID of another class throws
      // ClassCastException here instead of returning null.
      FilesRecyclerView rvFileAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvFileAttachment == null) {
        break missingId;
      }

      // Reached only when rv_file_attachment was found; if both IDs are missing, the message names
      // rv_file_attachment.
      id = R.id.tv_add_attachments;
      CustomTextView tvAddAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachments == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another ViewGroup type fails
      // only once both children exist.
      return new FileAttachmentLayoutBinding((LinearLayout) rootView, rvFileAttachment,
          tvAddAttachments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
