/*
 * Gives typed access to the five required child views of the gallery_adapter layout, whose root is
 * a LinearLayout. inflate builds the tree and passes its root to bind. bind looks up checkbox,
 * image, iv_zoom, txtdate and txtname in that order and constructs the binding only when all of
 * them are found. Otherwise it throws, naming the first missing ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class GalleryAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the inflated root to be a LinearLayout, or its cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatImageView ivZoom;

  @NonNull
  public final CustomTextView txtdate;

  @NonNull
  public final CustomTextView txtname;

  /**
   * Only bind calls this, after confirming that each view is non-null.
   */
  private GalleryAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull RoundedImageView image,
      @NonNull AppCompatImageView ivZoom, @NonNull CustomTextView txtdate,
      @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
    this.ivZoom = ivZoom;
    this.txtdate = txtdate;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never lets the inflater attach, leaving
    // attachment to the flag below.
    View root = inflater.inflate(R.layout.gallery_adapter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out here with id still set to that view's ID. For example, a
    // missing iv_zoom leaves id as R.id.iv_zoom, and txtdate and txtname are never searched.
    missingId: {
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_zoom;
      AppCompatImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.txtdate;
      CustomTextView txtdate = ViewBindings.findChildViewById(rootView, id);
      if (txtdate == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      return new GalleryAdapterBinding((LinearLayout) rootView, checkbox, image, ivZoom, txtdate,
          txtname);
    }
    // Converts the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
