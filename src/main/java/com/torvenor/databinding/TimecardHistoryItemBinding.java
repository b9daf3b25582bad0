/*
 * Gives typed access to the views of the timecard_history_item layout: an editNote image view and
 * two text views under a LinearLayout root. Both inflate methods load the layout and pass it to
 * bind. bind looks up each child by ID and builds the instance only when all three are present.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class TimecardHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView editNote;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtname;

  /**
   * Private, so only bind creates instances, passing views it has already null-checked.
   */
  private TimecardHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView editNote, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.editNote = editNote;
    this.txtDate = txtDate;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the addView call
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.timecard_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.editNote;
      AppCompatImageView editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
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

      // The root is cast to LinearLayout only after all three lookups succeed. Any other root type
      // throws ClassCastException here.
      return new TimecardHistoryItemBinding((LinearLayout) rootView, editNote, txtDate, txtname);
    }
    // id holds the ID of the lookup that failed. For example, if editNote is missing, the message
    // names editNote even when the text views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
