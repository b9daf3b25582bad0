/*
 * Binds the weather_dashbord layout to its RelativeLayout root and four required children found by
 * id, and keeps the root again as maiView. Both inflate overloads pass the inflated root to bind,
 * which looks the children up in order and throws a NullPointerException naming the first missing
 * id, so no binding is returned with a null field.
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

public final class WeatherDashbordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView dayName;

  /**
   * The same object as the root; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout maiView;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tempName;

  private WeatherDashbordBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView dayName,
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
  public static WeatherDashbordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDashbordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; the add to parent
    // happens only when attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.weather_dashbord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDashbordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dayName;
      CustomTextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // A cast rather than a search, so there is no null case to break on; only a root that is not
      // a RelativeLayout fails, with ClassCastException.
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

      // The cast root fills both the root slot and maiView, so getRoot and maiView return the same
      // view.
      return new WeatherDashbordBinding((RelativeLayout) rootView, dayName, maiView, profilePic,
          progressBar, tempName);
    }
    // The id saved before the failed lookup becomes a readable name, so a missing progressBar is
    // reported with an id/progressBar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
