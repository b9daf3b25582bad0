/*
 * Binds the weather_dyn_dashbord layout, whose root is a LinearLayout, to four required children
 * found by id, and keeps the root a second time as layoutMain. Both inflate overloads end in bind,
 * which checks each child in a fixed order and throws a NullPointerException with the resource
 * name of the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class WeatherDynDashbordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dayName;

  /**
   * Holds the root LinearLayout itself, the same object as rootView, not a nested child.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tempName;

  private WeatherDynDashbordBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView dayName,
      @NonNull LinearLayout layoutMain, @NonNull AppCompatImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView tempName) {
    this.rootView = rootView;
    this.dayName = dayName;
    this.layoutMain = layoutMain;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.tempName = tempName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDynDashbordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDynDashbordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is what bind receives; when attachToParent is true the
    // root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.weather_dyn_dashbord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDynDashbordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dayName;
      CustomTextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // Cast directly from the root with no lookup, so it cannot be missing; a root of another
      // type throws ClassCastException here.
      LinearLayout layoutMain = (LinearLayout) rootView;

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

      // The cast root is passed twice, once as the root and once as layoutMain.
      return new WeatherDynDashbordBinding((LinearLayout) rootView, dayName, layoutMain, profilePic,
          progressBar, tempName);
    }
    // id names the last lookup tried, which is the one that returned null; a missing dayName is
    // reported with an id/dayName name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
