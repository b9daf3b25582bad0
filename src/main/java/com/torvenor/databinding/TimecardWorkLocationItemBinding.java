/*
 * Binds the timecard_work_location_item layout to final fields: a RelativeLayout root with four
 * required children, two AppCompatImageView and two CustomTextView. inflate builds the tree and
 * hands it to bind. bind looks up each child in order, throws naming the first missing id, and
 * otherwise constructs the instance privately.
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

public final class TimecardWorkLocationItemBinding implements ViewBinding {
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

  private TimecardWorkLocationItemBinding(@NonNull RelativeLayout rootView,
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
  public static TimecardWorkLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not set from a container, so the caller decides
    // where and how getRoot() is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardWorkLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root; when attachToParent
    // is true, the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.timecard_work_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static TimecardWorkLocationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.editHistory;
      AppCompatImageView editHistory = ViewBindings.findChildViewById(rootView, id);
      if (editHistory == null) {
        break missingId;
      }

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

      // The RelativeLayout cast happens only after all four children are found, so a wrong root
      // type is reported only when no child is missing.
      return new TimecardWorkLocationItemBinding((RelativeLayout) rootView, editHistory, imgMap,
          txtDateTime, txtStatus);
    }
    // Example: with imgMap missing, editHistory passes, id holds R.id.imgMap, and that name is
    // reported; txtDateTime and txtStatus are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
