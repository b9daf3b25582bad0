/*
 * Maps the edit_note_file_attachment_layout layout to three required child views: a card, a
 * FilesRecyclerView and a text view. inflate builds the tree and passes its root to bind. bind
 * resolves each child under that root by ID and constructs the holder only when all three exist.
 * The LinearLayout root has no public field of its own and is reachable only through getRoot().
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.FilesRecyclerView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class EditNoteFileAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAttachment;

  @NonNull
  public final FilesRecyclerView rvFileAttachment;

  @NonNull
  public final CustomTextView tvAddAttachments;

  private EditNoteFileAttachmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAttachment, @NonNull FilesRecyclerView rvFileAttachment,
      @NonNull CustomTextView tvAddAttachments) {
    this.rootView = rootView;
    this.cvAttachment = cvAttachment;
    this.rvFileAttachment = rvFileAttachment;
    this.tvAddAttachments = tvAddAttachments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNoteFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNoteFileAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the call returns the new layout root, which bind
    // needs. The optional addView keeps the attach behaviour without changing that return value.
    View root = inflater.inflate(R.layout.edit_note_file_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNoteFileAttachmentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // Lookups run cv_attachment, then rv_file_attachment, then tv_add_attachments, and the first
    // null stops the sequence. A layout missing two of them reports only the earlier one.
    missingId: {
      id = R.id.cv_attachment;
      CardView cvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (cvAttachment == null) {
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

      // The root is cast without a check only once all children are found. A root that is not a
      // LinearLayout therefore throws ClassCastException here rather than the missing-view error.
      return new EditNoteFileAttachmentLayoutBinding((LinearLayout) rootView, cvAttachment,
          rvFileAttachment, tvAddAttachments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
