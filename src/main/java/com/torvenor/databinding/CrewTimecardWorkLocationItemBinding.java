/*
 * Turns the crew_timecard_work_location_item layout, a RelativeLayout root with two
 * AppCompatImageView and two CustomTextView children, into a typed holder. Both inflate overloads
 * build the tree and end in bind, which looks each child up by id in a fixed order. It returns a
 * binding only when all four exist; otherwise it throws, naming the first absent id.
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

public final class CrewTimecardWorkLocationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView editHistory;

  @NonNull
  public final AppCompatImageView imgMap;

  @NonNull
  public final CustomTextView txtDateTime;

  @NonNull
  public final CustomTextView txtStatus;

  /**
   * Private; instances come only from bind, so every field is non-null once a binding exists.
   */
  private CrewTimecardWorkLocationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView editHistory, @NonNull AppCompatImageView imgMap,
      @NonNull CustomTextView txtDateTime, @NonNull CustomTextView txtStatus) {
    this.rootView = rootView;
    this.editHistory = editHistory;
    this.imgMap = imgMap;
    this.txtDateTime = txtDateTime;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewTimecardWorkLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root has no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewTimecardWorkLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent as a LayoutParams source only; attaching by hand below lets root reach
    // bind, and needs a non-null parent.
    View root = inflater.inflate(R.layout.crew_timecard_work_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewTimecardWorkLocationItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.editHistory;
      AppCompatImageView editHistory = ViewBindings.findChildViewById(rootView, id);
      if (editHistory == null) {
        break missingId;
      }

      // editHistory and imgMap share a type, so ids swapped in the layout would still bind without
      // error; only the id tells them apart.
      id = R.id.imgMap;
      AppCompatImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      CustomTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException here.
      return new CrewTimecardWorkLocationItemBinding((RelativeLayout) rootView, editHistory, imgMap,
          txtDateTime, txtStatus);
    }
    // Example: with both images and txtDateTime found but txtStatus absent, id holds
    // R.id.txtStatus and the message ends in package:id/txtStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
