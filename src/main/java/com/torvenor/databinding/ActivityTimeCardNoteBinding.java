/*
 * Binds the note layout, which has a single child. inflate creates the view tree, bind finds the
 * EditCommonNotes view by id, and the private constructor stores it with the LinearLayout root. A
 * layout without that id makes bind throw a NullPointerException carrying the id's resource name
 * instead of returning a partial binding.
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

public final class ActivityTimeCardNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditCommonNotes editCommonNotes;

  private ActivityTimeCardNoteBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTimeCardNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root stands on its own and must be added to a
    // view hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeCardNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time_card_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeCardNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.editCommonNotes;
      EditCommonNotes editCommonNotes = ViewBindings.findChildViewById(rootView, id);
      if (editCommonNotes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type fails here with
      // ClassCastException even when the child exists.
      return new ActivityTimeCardNoteBinding((LinearLayout) rootView, editCommonNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
