/*
 * Binds the db_weather_view2 layout, whose root is a FrameLayout, and holds ten child views. These
 * include text fields, an icon, a list, a progress bar and a shimmer container, all resolved once
 * by ID. inflate creates the tree and delegates to bind. bind looks up each child in a fixed order
 * and stops at the first one that is missing. Callers then reach the children through the public
 * final fields, and they reach the container through getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.facebook.shimmer.ShimmerFrameLayout;

public final class DbWeatherView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView Address;

  @NonNull
  public final CustomTextView dayName1;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView rvWeather;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final CustomTextView tempName1;

  @NonNull
  public final CustomTextView tvNoWeather;

  @NonNull
  public final CustomTextView tvWeatherSummary;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is ever null.
   */
  private DbWeatherView2Binding(@NonNull FrameLayout rootView, @NonNull CustomTextView Address,
      @NonNull CustomTextView dayName1, @NonNull AppCompatImageView ivIcon1,
      @NonNull LinearLayout llData, @NonNull ProgressBar progressBar1,
      @NonNull RecyclerView rvWeather, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull CustomTextView tempName1, @NonNull CustomTextView tvNoWeather,
      @NonNull CustomTextView tvWeatherSummary) {
    this.rootView = rootView;
    this.Address = Address;
    this.dayName1 = dayName1;
    this.ivIcon1 = ivIcon1;
    this.llData = llData;
    this.progressBar1 = progressBar1;
    this.rvWeather = rvWeather;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tempName1 = tempName1;
    this.tvNoWeather = tvNoWeather;
    this.tvWeatherSummary = tvWeatherSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbWeatherView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbWeatherView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps layout params from parent while leaving the add to the
    // step below. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.db_weather_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbWeatherView2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null stops the chain. For example, if both Address
    // and tv_no_weather are absent, only Address is reported, because it is checked first.
    missingId: {
      CustomTextView Address = ViewBindings.findChildViewById(rootView, R.id.Address);
      if (Address == null) {
        id = R.id.Address;
        break missingId;
      }
      CustomTextView dayName1 = ViewBindings.findChildViewById(rootView, R.id.dayName1);
      if (dayName1 == null) {
        id = R.id.dayName1;
        break missingId;
      }
      // The XML ID iv_icon1 differs in spelling from the field ivIcon1. Keep the R.id reference in
      // step with the layout, not with the field name.
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, R.id.iv_icon1);
      if (ivIcon1 == null) {
        id = R.id.iv_icon1;
        break missingId;
      }
      LinearLayout llData = ViewBindings.findChildViewById(rootView, R.id.llData);
      if (llData == null) {
        id = R.id.llData;
        break missingId;
      }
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
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerFrameLayout);
      if (shimmerFrameLayout == null) {
        id = R.id.shimmerFrameLayout;
        break missingId;
      }
      CustomTextView tempName1 = ViewBindings.findChildViewById(rootView, R.id.tempName1);
      if (tempName1 == null) {
        id = R.id.tempName1;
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
      // The root is cast only after all ten children are found. A root that is not a FrameLayout
      // therefore raises ClassCastException, but only when no child is missing.
      return new DbWeatherView2Binding((FrameLayout) rootView, Address, dayName1, ivIcon1, llData,
          progressBar1, rvWeather, shimmerFrameLayout, tempName1, tvNoWeather, tvWeatherSummary);
    }
    // The recorded ID is resolved to its full resource name, such as "package:id/Address", so the
    // NullPointerException message pinpoints the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
