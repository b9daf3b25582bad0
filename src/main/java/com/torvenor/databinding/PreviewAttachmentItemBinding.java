/*
 * Wraps the preview_attachment_item layout: a LinearLayout root with an AttachmentView and a
 * CustomTextView header, plus llAttachments pointing at the root. bind checks the two children in
 * order and builds the instance. inflate only creates the tree first, optionally adding it to a
 * parent.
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

public final class PreviewAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final CustomTextView tvHeader;

  /**
   * The constructor is private. attachmentView and tvHeader reach it only after their non-null
   * checks, and llAttachments is the same reference as rootView.
   */
  private PreviewAttachmentItemBinding(@NonNull LinearLayout rootView,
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
  public static PreviewAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means inflate returns this root and never the parent.
    // attachToParent true then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.preview_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAttachmentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed check exits here with id naming its view. Success returns from inside the block,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.attachmentView;
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      LinearLayout llAttachments = (LinearLayout) rootView;

      id = R.id.tv_header;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Both casts of rootView target the same object, so a root of another type already fails at
      // the earlier cast.
      return new PreviewAttachmentItemBinding((LinearLayout) rootView, attachmentView, llAttachments,
          tvHeader);
    }
    // getResourceName maps the id to a name in the package:id/entry form, such as one ending in
    // id/tv_header, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
