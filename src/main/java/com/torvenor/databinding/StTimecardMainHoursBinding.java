/*
 * Binds the st_timecard_main_hours layout and gives direct access to a user spinner, a more-users
 * text view, a total-hours text view and two circular images. Both inflate overloads lead into
 * bind. bind resolves the five children in declaration order and builds the binding only when
 * every lookup succeeds; otherwise it throws with the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

public final class StTimecardMainHoursBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner tcUser;

  @NonNull
  public final AppCompatTextView tvMoreUser;

  @NonNull
  public final CustomTextView tvTotalMainHours;

  @NonNull
  public final CircleImageView userImage1;

  @NonNull
  public final CircleImageView userImage2;

  /**
   * Reached only from bind, after all five views have been found non-null.
   */
  private StTimecardMainHoursBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner tcUser, @NonNull AppCompatTextView tvMoreUser,
      @NonNull CustomTextView tvTotalMainHours, @NonNull CircleImageView userImage1,
      @NonNull CircleImageView userImage2) {
    this.rootView = rootView;
    this.tcUser = tcUser;
    this.tvMoreUser = tvMoreUser;
    this.tvTotalMainHours = tvTotalMainHours;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StTimecardMainHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StTimecardMainHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters. Passing false keeps the inflater from
    // attaching, so it returns the root view and not the parent.
    View root = inflater.inflate(R.layout.st_timecard_main_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StTimecardMainHoursBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tcUser;
      // findChildViewById searches the children of rootView and not rootView itself, and it
      // returns null when rootView is not a ViewGroup.
      AppCompatSpinner tcUser = ViewBindings.findChildViewById(rootView, id);
      if (tcUser == null) {
        break missingId;
      }

      id = R.id.tvMoreUser;
      AppCompatTextView tvMoreUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreUser == null) {
        break missingId;
      }

      id = R.id.tvTotalMainHours;
      CustomTextView tvTotalMainHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMainHours == null) {
        break missingId;
      }

      id = R.id.userImage1;
      CircleImageView userImage1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage1 == null) {
        break missingId;
      }

      id = R.id.userImage2;
      CircleImageView userImage2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is anything other than a LinearLayout.
      return new StTimecardMainHoursBinding((LinearLayout) rootView, tcUser, tvMoreUser,
          tvTotalMainHours, userImage1, userImage2);
    }
    // With tcUser and tvMoreUser present but tvTotalMainHours absent, id is R.id.tvTotalMainHours
    // and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
