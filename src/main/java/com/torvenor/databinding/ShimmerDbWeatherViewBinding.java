/*
 * Binds the shimmer_db_weather_view layout: a LinearLayout root plus one required child with id
 * rv_weather. Both inflate overloads end in bind, which looks that child up and, if it is absent,
 * throws a NullPointerException naming its resource.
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

public final class ShimmerDbWeatherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a widget of any class under rv_weather binds without a cast failure.
   */
  @NonNull
  public final View rvWeather;

  private ShimmerDbWeatherViewBinding(@NonNull LinearLayout rootView, @NonNull View rvWeather) {
    this.rootView = rootView;
    this.rvWeather = rvWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDbWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerDbWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root; attaching is left to the addView below,
    // which needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_db_weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDbWeatherViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Uses the same early-exit pattern as the larger bindings. With a single lookup, reaching the
    // break always means rv_weather is missing.
    missingId: {
      id = R.id.rv_weather;
      View rvWeather = ViewBindings.findChildViewById(rootView, id);
      if (rvWeather == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ShimmerDbWeatherViewBinding((LinearLayout) rootView, rvWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
