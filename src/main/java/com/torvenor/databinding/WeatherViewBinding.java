/*
 * Wraps the weather_view layout so callers get typed, non-null references to its RecyclerView and
 * two CustomTextViews. Both inflate methods end in bind, and a root inflated elsewhere can be
 * passed to bind directly; bind builds the object only after every required child is found, so an
 * instance never holds a missing view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class WeatherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWeather;

  @NonNull
  public final CustomTextView tvNoWeather;

  @NonNull
  public final CustomTextView tvWeatherSummary;

  private WeatherViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWeather,
      @NonNull CustomTextView tvNoWeather, @NonNull CustomTextView tvWeatherSummary) {
    this.rootView = rootView;
    this.rvWeather = rvWeather;
    this.tvNoWeather = tvNoWeather;
    this.tvWeatherSummary = tvWeatherSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true: the parent is passed only
    // so the root gets layout params from it, and attachment happens through addView below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_weather;
      RecyclerView rvWeather = ViewBindings.findChildViewById(rootView, id);
      if (rvWeather == null) {
        break missingId;
      }

      id = R.id.tv_no_weather;
      CustomTextView tvNoWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWeather == null) {
        break missingId;
      }

      id = R.id.tv_weather_summary;
      CustomTextView tvWeatherSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherSummary == null) {
        break missingId;
      }

      return new WeatherViewBinding((LinearLayout) rootView, rvWeather, tvNoWeather,
          tvWeatherSummary);
    }
    // id still holds the ID whose lookup failed, so a missing tv_no_weather yields a message
    // ending in a resource name of the form package:id/tv_no_weather.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
