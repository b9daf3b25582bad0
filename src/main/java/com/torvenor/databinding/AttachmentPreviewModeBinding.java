/*
 * Binds the attachment_preview_mode layout, a LinearLayout root holding two EditAttachmentView
 * children, to typed fields. The inflate methods build the tree and pass it to bind. bind requires
 * both children and throws a NullPointerException that names the first one missing.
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
import com.torvenor.ui.views.attachment.EditAttachmentView;

public final class AttachmentPreviewModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditAttachmentView editAttachmentView;

  @NonNull
  public final EditAttachmentView editAttachmentView2;

  /**
   * The constructor is private, so instances come only from bind with both views present.
   */
  private AttachmentPreviewModeBinding(@NonNull LinearLayout rootView,
      @NonNull EditAttachmentView editAttachmentView,
      @NonNull EditAttachmentView editAttachmentView2) {
    this.rootView = rootView;
    this.editAttachmentView = editAttachmentView;
    this.editAttachmentView2 = editAttachmentView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentPreviewModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentPreviewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.attachment_preview_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentPreviewModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The two children share a type and differ only by ID, so each field is tied to its view
      // solely by the ID used in its lookup.
      id = R.id.editAttachmentView;
      EditAttachmentView editAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (editAttachmentView == null) {
        break missingId;
      }

      id = R.id.editAttachmentView2;
      EditAttachmentView editAttachmentView2 = ViewBindings.findChildViewById(rootView, id);
      if (editAttachmentView2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Other root types throw ClassCastException.
      return new AttachmentPreviewModeBinding((LinearLayout) rootView, editAttachmentView,
          editAttachmentView2);
    }
    // The failing ID is converted to its resource name, which tells editAttachmentView and
    // editAttachmentView2 apart in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
