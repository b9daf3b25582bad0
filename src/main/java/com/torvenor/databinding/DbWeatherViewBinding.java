/*
 * Binds the db_weather_view layout, with a LinearLayout root, to nine weather-related child views.
 * The field llWeatherData is the root itself, not a separate child. inflate produces the tree and
 * passes it to bind. bind resolves the children by ID in order and throws on the first one it
 * cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DbWeatherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dayName1;

  @NonNull
  public final AppCompatImageView ivIcon1;

  /**
   * This refers to the same object that getRoot returns, since bind assigns it from the root view.
   */
  @NonNull
  public final LinearLayout llWeatherData;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView rvWeather;

  @NonNull
  public final CustomTextView tempName1;

  @NonNull
  public final CustomTextView tvNextHour;

  @NonNull
  public final CustomTextView tvNoWeather;

  @NonNull
  public final CustomTextView tvWeatherSummary;

  private DbWeatherViewBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView dayName1,
      @NonNull AppCompatImageView ivIcon1, @NonNull LinearLayout llWeatherData,
      @NonNull ProgressBar progressBar1, @NonNull RecyclerView rvWeather,
      @NonNull CustomTextView tempName1, @NonNull CustomTextView tvNextHour,
      @NonNull CustomTextView tvNoWeather, @NonNull CustomTextView tvWeatherSummary) {
    this.rootView = rootView;
    this.dayName1 = dayName1;
    this.ivIcon1 = ivIcon1;
    this.llWeatherData = llWeatherData;
    this.progressBar1 = progressBar1;
    this.rvWeather = rvWeather;
    this.tempName1 = tempName1;
    this.tvNextHour = tvNextHour;
    this.tvNoWeather = tvNoWeather;
    this.tvWeatherSummary = tvWeatherSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields correct layout params while deferring the add.
    // addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.db_weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbWeatherViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block collects the first missing ID and exits to the throw, so a partly found
      // set of views is never returned.
      CustomTextView dayName1 = ViewBindings.findChildViewById(rootView, R.id.dayName1);
      if (dayName1 == null) {
        id = R.id.dayName1;
        break missingId;
      }
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, R.id.iv_icon1);
      if (ivIcon1 == null) {
        id = R.id.iv_icon1;
        break missingId;
      }
      // The root is cast here, in the middle of the chain, rather than looked up. The child search
      // only covers descendants, so it could not return the root. If dayName1 or iv_icon1 is
      // missing, NullPointerException comes first. Otherwise, a root that is not a LinearLayout
      // raises ClassCastException before the remaining lookups run.
      LinearLayout llWeatherData = (LinearLayout) rootView;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, R.id.progressBar1);
      if (progressBar1 == null) {
        id = R.id.progressBar1;
        break missingId;
      }
      RecyclerView rvWeather = ViewBindings.findChildViewById(rootView, R.id.rv_weather);
      if (rvWeather == null) {
        id = R.id.rv_weather;
        break missingId;
      }
      CustomTextView tempName1 = ViewBindings.findChildViewById(rootView, R.id.tempName1);
      if (tempName1 == null) {
        id = R.id.tempName1;
        break missingId;
      }
      CustomTextView tvNextHour = ViewBindings.findChildViewById(rootView, R.id.tvNextHour);
      if (tvNextHour == null) {
        id = R.id.tvNextHour;
        break missingId;
      }
      CustomTextView tvNoWeather = ViewBindings.findChildViewById(rootView, R.id.tv_no_weather);
      if (tvNoWeather == null) {
        id = R.id.tv_no_weather;
        break missingId;
      }
      CustomTextView tvWeatherSummary = ViewBindings.findChildViewById(rootView, R.id.tv_weather_summary);
      if (tvWeatherSummary == null) {
        id = R.id.tv_weather_summary;
        break missingId;
      }
      // The same root is cast again and passed both as the container and as llWeatherData, so both
      // fields point at one view.
      return new DbWeatherViewBinding((LinearLayout) rootView, dayName1, ivIcon1, llWeatherData,
          progressBar1, rvWeather, tempName1, tvNextHour, tvNoWeather, tvWeatherSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
