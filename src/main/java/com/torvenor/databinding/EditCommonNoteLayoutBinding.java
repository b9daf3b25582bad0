/*
 * Binds edit_common_note_layout to a holder of its LinearLayout root and the EditCommonNotes child
 * found under editCommonNotes. inflate builds the tree and passes it to bind. bind resolves that
 * child or throws, so a returned holder never has a null field.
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
import com.torvenor.ui.views.EditCommonNotes;

public final class EditCommonNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditCommonNotes editCommonNotes;

  private EditCommonNoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditCommonNotes editCommonNotes) {
    this.rootView = rootView;
    this.editCommonNotes = editCommonNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The addView below attaches it when
    // requested, which fails if the parent is null.
    View root = inflater.inflate(R.layout.edit_common_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCommonNoteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editCommonNotes;
      // The lookup searches below rootView, so the view may be nested at any depth.
      EditCommonNotes editCommonNotes = ViewBindings.findChildViewById(rootView, id);
      if (editCommonNotes == null) {
        break missingId;
      }

      return new EditCommonNoteLayoutBinding((LinearLayout) rootView, editCommonNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the lookup returned null; the message gives the resource name of
    // editCommonNotes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
