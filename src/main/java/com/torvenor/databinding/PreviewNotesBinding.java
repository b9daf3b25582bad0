/*
 * Wraps the inflated preview_notes layout, whose root is a LinearLayout, in typed fields so
 * callers reach its RecyclerView without their own id lookups. Both inflate overloads inflate the
 * layout and pass the result to bind. bind checks the single required child and builds the
 * instance through the private constructor.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class PreviewNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final RecyclerView rvNotes;

  private PreviewNotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotes,
      @NonNull RecyclerView rvNotes) {
    this.rootView = rootView;
    this.llNotes = llNotes;
    this.rvNotes = rvNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the view itself when attachToParent is true, so a true
   * flag requires a non-null parent.
   */
  @NonNull
  public static PreviewNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root fills llNotes, so rv_notes is the only lookup; a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout llNotes = (LinearLayout) rootView;

      id = R.id.rv_notes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      return new PreviewNotesBinding((LinearLayout) rootView, llNotes, rvNotes);
    }
    // Reached only through break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
