/*
 * Binds the time_card_track_calender_row_header layout, a LinearLayout root with a no-entry
 * container, two text views and an upline view. Three of its four child ids match the calendar row
 * binding, with ll_no_entry taking the place of the remove icon. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the four children in a fixed order and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class TimeCardTrackCalenderRowHeaderBinding implements ViewBinding {
  /**
   * This is the header's root, returned by getRoot. bind casts it to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * llNoEntry is the only child whose id does not also appear in the calendar row binding.
   */
  @NonNull
  public final LinearLayout llNoEntry;

  @NonNull
  public final CustomTextView tvText;

  @NonNull
  public final CustomTextView tvTotalHours;

  @NonNull
  public final View upline;

  /**
   * The constructor is private, so the only way to get an instance is through bind.
   */
  private TimeCardTrackCalenderRowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoEntry, @NonNull CustomTextView tvText,
      @NonNull CustomTextView tvTotalHours, @NonNull View upline) {
    this.rootView = rootView;
    this.llNoEntry = llNoEntry;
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
  public static TimeCardTrackCalenderRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the header is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardTrackCalenderRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. The inflater does not attach the header, because
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.time_card_track_calender_row_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs whether or not the header was added to parent.
    return bind(root);
  }

  @NonNull
  public static TimeCardTrackCalenderRowHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so the exception below reports exactly the child that
      // was missing.
      id = R.id.ll_no_entry;
      LinearLayout llNoEntry = ViewBindings.findChildViewById(rootView, id);
      if (llNoEntry == null) {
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

      // The LinearLayout cast is reached only once all four children have been found.
      return new TimeCardTrackCalenderRowHeaderBinding((LinearLayout) rootView, llNoEntry, tvText,
          tvTotalHours, upline);
    }
    // The numeric id is resolved to its resource name only when a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
