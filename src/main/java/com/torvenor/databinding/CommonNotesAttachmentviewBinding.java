/*
 * Binds the common_notes_attachmentview layout, whose LinearLayout root holds one required
 * EditAttachmentNoteView. bind looks that child up by ID and either wraps the child and the root
 * in a new instance or throws a NullPointerException naming the missing ID.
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
import com.torvenor.ui.views.attachment.EditAttachmentNoteView;

public final class CommonNotesAttachmentviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditAttachmentNoteView editAttachmentView;

  private CommonNotesAttachmentviewBinding(@NonNull LinearLayout rootView,
      @NonNull EditAttachmentNoteView editAttachmentView) {
    this.rootView = rootView;
    this.editAttachmentView = editAttachmentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNotesAttachmentviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNotesAttachmentviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater, so the value
    // returned here is always the inflated root itself. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_notes_attachmentview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNotesAttachmentviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.editAttachmentView;
      EditAttachmentNoteView editAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (editAttachmentView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException instead of the
      // missing-view NullPointerException.
      return new CommonNotesAttachmentviewBinding((LinearLayout) rootView, editAttachmentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
