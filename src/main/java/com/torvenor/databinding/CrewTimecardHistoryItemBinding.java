/*
 * Turns the crew_timecard_history_item layout, a RelativeLayout root with one AppCompatImageView
 * and two CustomTextView children, into a typed holder. inflate builds the tree and passes its
 * root to bind, which resolves the three children by id and either constructs the binding or
 * throws naming the first one absent.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CrewTimecardHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView editHistory;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtname;

  /**
   * Private so the only instances are those bind builds after its three null checks pass.
   */
  private CrewTimecardHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView editHistory, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.editHistory = editHistory;
    this.txtDate = txtDate;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewTimecardHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewTimecardHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies LayoutParams; the add is done by hand so bind gets root,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.crew_timecard_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewTimecardHistoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // R.id.editHistory is also looked up by the work-location item binding; ids are shared
      // across layouts, and this search covers only the given root's descendants.
      id = R.id.editHistory;
      AppCompatImageView editHistory = ViewBindings.findChildViewById(rootView, id);
      if (editHistory == null) {
        break missingId;
      }

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or this cast throws ClassCastException.
      return new CrewTimecardHistoryItemBinding((RelativeLayout) rootView, editHistory, txtDate,
          txtname);
    }
    // Example: if editHistory is absent, neither text view is searched and the message names
    // package:id/editHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
