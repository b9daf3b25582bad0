/*
 * Binds preview_attachment2, a LinearLayout root holding an AttachmentView and a header text view,
 * and exposes the root a second time as llAttachments. inflate builds the tree and passes it to
 * bind. bind checks the attachment view and then the header, and throws naming the first one that
 * is absent.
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

public final class PreviewAttachment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentView attachmentView;

  /**
   * The same object that getRoot() returns, not a separate child.
   */
  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final CustomTextView tvHeader;

  private PreviewAttachment2Binding(@NonNull LinearLayout rootView,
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
  public static PreviewAttachment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAttachment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attachToRoot is false, and parent is used only for
    // layout params. Adding the root to parent afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_attachment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAttachment2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup, and the root cast between the two lookups needs no id.
    // After a break, id therefore holds the last id tried.
    missingId: {
      id = R.id.attachmentView;
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants and cannot reach the root, so the root is cast
      // directly. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llAttachments = (LinearLayout) rootView;

      id = R.id.tv_header;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new PreviewAttachment2Binding((LinearLayout) rootView, attachmentView, llAttachments,
          tvHeader);
    }
    // With an AttachmentView present but no tv_header, id is R.id.tv_header at this point, and
    // that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
