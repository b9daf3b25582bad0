/*
 * Binds the weather_dailylog_left layout to a RelativeLayout root and four required children
 * looked up by id; the root is stored a second time as maiView. inflate always finishes through
 * bind, which stops at the first child that is not found and throws a NullPointerException with
 * that id's resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class WeatherDailylogLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView dayName;

  /**
   * Refers to the root view, not to a child found by id; it holds the same object as rootView.
   */
  @NonNull
  public final RelativeLayout maiView;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tempName;

  private WeatherDailylogLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView dayName, @NonNull RelativeLayout maiView,
      @NonNull AppCompatImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView tempName) {
    this.rootView = rootView;
    this.dayName = dayName;
    this.maiView = maiView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.tempName = tempName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDailylogLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDailylogLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root comes back detached and is added
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_dailylog_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDailylogLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dayName;
      CustomTextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // Taken straight from the root by casting instead of by a lookup, so it cannot be missing,
      // though a root of another type throws ClassCastException.
      RelativeLayout maiView = (RelativeLayout) rootView;

      id = R.id.profilePic;
      AppCompatImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tempName;
      CustomTextView tempName = ViewBindings.findChildViewById(rootView, id);
      if (tempName == null) {
        break missingId;
      }

      // Both the root argument and maiView receive the same cast root view.
      return new WeatherDailylogLeftBinding((RelativeLayout) rootView, dayName, maiView, profilePic,
          progressBar, tempName);
    }
    // After a break, id names the child that was not found, because each id is stored before its
    // lookup; a missing profilePic is reported with an id/profilePic name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
