/*
 * Binds edit_common_note_layout2, whose LinearLayout root holds a single EditCommonNotes view with
 * the ID editCommonNotes. inflate loads that resource and delegates to bind. bind returns a holder
 * with the view set or throws, naming the missing ID.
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

public final class EditCommonNoteLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditCommonNotes editCommonNotes;

  private EditCommonNoteLayout2Binding(@NonNull LinearLayout rootView,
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
  public static EditCommonNoteLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCommonNoteLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call because the conditional addView below does it, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_common_note_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCommonNoteLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editCommonNotes;
      EditCommonNotes editCommonNotes = ViewBindings.findChildViewById(rootView, id);
      if (editCommonNotes == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new EditCommonNoteLayout2Binding((LinearLayout) rootView, editCommonNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only editCommonNotes can be reported here, since it is the only lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
