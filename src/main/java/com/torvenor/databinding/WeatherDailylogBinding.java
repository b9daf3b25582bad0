/*
 * Binds the weather_dailylog layout, whose root is a RelativeLayout, to four required children
 * found by id, and also to the root itself under the name maiView. Both inflate overloads end in
 * bind, which checks the children in a fixed order and throws a NullPointerException naming the
 * first one missing.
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

public final class WeatherDailylogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView dayName;

  /**
   * maiView is not a separate child but the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout maiView;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tempName;

  private WeatherDailylogBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView dayName,
      @NonNull RelativeLayout maiView, @NonNull AppCompatImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView tempName) {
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
  public static WeatherDailylogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDailylogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true; in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.weather_dailylog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDailylogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dayName;
      CustomTextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly, so this step can
      // throw ClassCastException but never break with a missing id.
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

      // rootView is passed both as the root and as maiView, so both fields point to one view.
      return new WeatherDailylogBinding((RelativeLayout) rootView, dayName, maiView, profilePic,
          progressBar, tempName);
    }
    // id still holds the last id tried, which is the missing one; a missing tempName is reported
    // with an id/tempName name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
