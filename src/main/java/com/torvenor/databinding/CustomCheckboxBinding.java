/*
 * Binds the custom_checkbox layout, rooted in a LinearLayout, to a CustomLanguageCheckBox, an
 * AppCompatImageView and a CustomTextView. Both inflate overloads inflate the layout and pass its
 * root to bind; bind may also be given a root inflated elsewhere. bind resolves the three children
 * in the order check box, image, text and builds the binding only when all are present, otherwise
 * it throws naming the first missing id.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CustomCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbCheckBox;

  @NonNull
  public final AppCompatImageView cbDisable;

  @NonNull
  public final CustomTextView tvCbText;

  private CustomCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbCheckBox, @NonNull AppCompatImageView cbDisable,
      @NonNull CustomTextView tvCbText) {
    this.rootView = rootView;
    this.cbCheckBox = cbCheckBox;
    this.cbDisable = cbDisable;
    this.tvCbText = tvCbText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; a given
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.custom_checkbox, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCheckboxBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it names the view that was not
      // found; later lookups are skipped.
      id = R.id.cb_checkBox;
      CustomLanguageCheckBox cbCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_disable;
      AppCompatImageView cbDisable = ViewBindings.findChildViewById(rootView, id);
      if (cbDisable == null) {
        break missingId;
      }

      id = R.id.tv_cb_text;
      CustomTextView tvCbText = ViewBindings.findChildViewById(rootView, id);
      if (tvCbText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the three lookups and then throws
      // ClassCastException at this cast.
      return new CustomCheckboxBinding((LinearLayout) rootView, cbCheckBox, cbDisable, tvCbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
