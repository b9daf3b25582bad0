/*
 * Binds the item variant of the attachment layout, which likewise has a LinearLayout root holding
 * an EditAttachmentView under the ID editAttachmentView. inflate loads
 * edit_attachment_view_layout_item and passes the root to bind. bind resolves the one child or
 * throws, so callers never see a partly bound holder.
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

public final class EditAttachmentViewLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditAttachmentView editAttachmentView;

  private EditAttachmentViewLayoutItemBinding(@NonNull LinearLayout rootView,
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
  public static EditAttachmentViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached to anything and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAttachmentViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the conditional addView below
    // does the attaching. A null parent with true therefore fails at addView.
    View root = inflater.inflate(R.layout.edit_attachment_view_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAttachmentViewLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editAttachmentView;
      EditAttachmentView editAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (editAttachmentView == null) {
        break missingId;
      }

      // Reached only after the single lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new EditAttachmentViewLayoutItemBinding((LinearLayout) rootView, editAttachmentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
