/*
 * Binds the time_card_track_calender_row layout, a LinearLayout root with a remove icon, two text
 * views and an upline view. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the four children in a fixed order and builds the binding only if all are present.
 * A missing child raises a NullPointerException naming its id.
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

public final class TimeCardTrackCalenderRowBinding implements ViewBinding {
  /**
   * getRoot returns this view. The cast in bind makes a non-LinearLayout root fail with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final CustomTextView tvText;

  @NonNull
  public final CustomTextView tvTotalHours;

  /**
   * upline is typed as a plain View, so any view class with that id in the layout is accepted.
   */
  @NonNull
  public final View upline;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private TimeCardTrackCalenderRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRemove, @NonNull CustomTextView tvText,
      @NonNull CustomTextView tvTotalHours, @NonNull View upline) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvText = tvText;
    this.tvTotalHours = tvTotalHours;
    this.upline = upline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardTrackCalenderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so there are no container layout params and the row is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardTrackCalenderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachToRoot is false.
    View root = inflater.inflate(R.layout.time_card_track_calender_row, parent, false);
    // Setting attachToParent to true with a null parent fails, because addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the root the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static TimeCardTrackCalenderRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first child that was not
      // found.
      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_text;
      CustomTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_total_hours;
      CustomTextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHours == null) {
        break missingId;
      }

      id = R.id.upline;
      View upline = ViewBindings.findChildViewById(rootView, id);
      if (upline == null) {
        break missingId;
      }

      // The root is cast only after the four lookups have all succeeded.
      return new TimeCardTrackCalenderRowBinding((LinearLayout) rootView, ivRemove, tvText,
          tvTotalHours, upline);
    }
    // The failing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
