/*
 * Binds the weather_item_view2 layout to its LinearLayout root and three required children, two
 * CustomTextViews and one AppCompatImageView, found by id. Both inflate overloads end in bind,
 * which looks the children up in a fixed order and throws a NullPointerException naming the first
 * missing id, so a returned binding never holds a null view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class WeatherItemView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dayName;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomTextView tempName;

  private WeatherItemView2Binding(@NonNull LinearLayout rootView, @NonNull CustomTextView dayName,
      @NonNull AppCompatImageView ivIcon, @NonNull CustomTextView tempName) {
    this.rootView = rootView;
    this.dayName = dayName;
    this.ivIcon = ivIcon;
    this.tempName = tempName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_item_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemView2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dayName;
      CustomTextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // The field is named ivIcon while the layout id is iv_icon; the lookup uses the id.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tempName;
      CustomTextView tempName = ViewBindings.findChildViewById(rootView, id);
      if (tempName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new WeatherItemView2Binding((LinearLayout) rootView, dayName, ivIcon, tempName);
    }
    // id keeps the id of the failed lookup, so a missing iv_icon is reported with an id/iv_icon
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
