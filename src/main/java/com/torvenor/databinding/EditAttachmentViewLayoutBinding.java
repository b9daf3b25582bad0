/*
 * Holds the inflated attachment-edit layout: a LinearLayout root and one EditAttachmentView child.
 * The constructor is private, so instances come only from bind, reached directly or through
 * inflate, and every instance has both views set.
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

public final class EditAttachmentViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The attachment editor found under the ID editAttachmentView; it is never null once bind
   * returns.
   */
  @NonNull
  public final EditAttachmentView editAttachmentView;

  private EditAttachmentViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditAttachmentView editAttachmentView) {
    this.rootView = rootView;
    this.editAttachmentView = editAttachmentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAttachmentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAttachmentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. When attachToParent is true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.edit_attachment_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAttachmentViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editAttachmentView;
      EditAttachmentView editAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (editAttachmentView == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, the cast throws instead of returning.
      return new EditAttachmentViewLayoutBinding((LinearLayout) rootView, editAttachmentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a holder with a null child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
