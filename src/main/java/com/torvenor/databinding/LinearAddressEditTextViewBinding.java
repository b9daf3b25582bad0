/*
 * Binds linear_address_edit_text_view: a LinearLayout root holding an address autocomplete field,
 * a label, two image views and two other views. inflate builds the hierarchy and hands it to bind.
 * bind looks up all six children by id. It either returns a binding holding every one of them or
 * throws an exception naming the first one it could not find.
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
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;

public final class LinearAddressEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlacesAutocompleteTextView etValue;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final AppCompatImageView mapBtn;

  @NonNull
  public final CustomTextView tvLabel;

  @NonNull
  public final View view2;

  /**
   * view3 is typed as a LinearLayout, while view2 is typed only as View.
   */
  @NonNull
  public final LinearLayout view3;

  private LinearAddressEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull PlacesAutocompleteTextView etValue, @NonNull AppCompatImageView ivRightArrow,
      @NonNull AppCompatImageView mapBtn, @NonNull CustomTextView tvLabel, @NonNull View view2,
      @NonNull LinearLayout view3) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivRightArrow = ivRightArrow;
    this.mapBtn = mapBtn;
    this.tvLabel = tvLabel;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearAddressEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearAddressEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent still supplies
    // layout parameters; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.linear_address_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearAddressEditTextViewBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.et_value;
      // findChildViewById searches below rootView, not rootView itself; a found view of a class
      // other than the declared type throws ClassCastException here.
      PlacesAutocompleteTextView etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.mapBtn;
      AppCompatImageView mapBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapBtn == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The order of checks decides the report: if view2 and view3 are both absent, view2's name
      // is the one thrown.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      LinearLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new LinearAddressEditTextViewBinding((LinearLayout) rootView, etValue, ivRightArrow,
          mapBtn, tvLabel, view2, view3);
    }
    // Reports the full resource name, for example "com.torvenor:id/mapBtn", so the
    // failing layout id is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
