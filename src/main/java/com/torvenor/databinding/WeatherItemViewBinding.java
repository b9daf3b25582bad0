/*
 * Binds the weather_item_view layout to its LinearLayout root and three required children, a day
 * label, an icon and a temperature label, each found by id. Both inflate overloads end in bind,
 * which checks the children in order and throws a NullPointerException naming the first missing
 * id, so a half-filled binding never escapes.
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

public final class WeatherItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dayName;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomTextView tempName;

  private WeatherItemViewBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView dayName,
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
  public static WeatherItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; the add to parent
    // happens only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.weather_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dayName;
      CustomTextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // The lookup uses the layout id iv_icon, which backs the ivIcon field.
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

      // Only reached after all three lookups succeed; the cast needs the root to be a
      // LinearLayout.
      return new WeatherItemViewBinding((LinearLayout) rootView, dayName, ivIcon, tempName);
    }
    // The id stored before the failing lookup becomes the package:type/name string, for example an
    // id/tempName name for a missing tempName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
