/*
 * Binds the file_and_phot_adapter layout: a LinearLayout root holding a CustomLanguageCheckBox, a
 * RoundedImageView, two CustomTextViews and four AppCompatImageViews, all required. inflate
 * creates the views from the layout and hands the root to bind. bind finds each child by ID in a
 * fixed order and either builds the holder or throws, naming the first ID not found. The holder
 * never changes after construction, so one instance stays tied to one inflated view tree.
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

public final class FileAndPhotAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivFileShared;

  @NonNull
  public final CustomTextView txtdate;

  @NonNull
  public final CustomTextView txtname;

  @NonNull
  public final AppCompatImageView zoomImage;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private FileAndPhotAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull AppCompatImageView editImage,
      @NonNull RoundedImageView image, @NonNull AppCompatImageView ivAction,
      @NonNull AppCompatImageView ivFileShared, @NonNull CustomTextView txtdate,
      @NonNull CustomTextView txtname, @NonNull AppCompatImageView zoomImage) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editImage = editImage;
    this.image = image;
    this.ivAction = ivAction;
    this.ivFileShared = ivFileShared;
    this.txtdate = txtdate;
    this.txtname = txtname;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileAndPhotAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAndPhotAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for its layout params; attachToParent stays false so that inflate
    // returns the new root, which bind expects.
    View root = inflater.inflate(R.layout.file_and_phot_adapter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAndPhotAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The return type is inferred from the variable, so a view with this ID of another class
      // throws ClassCastException instead of giving null.
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editImage;
      AppCompatImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById searches only below the root, never the root itself, and returns null
      // for a root that is not a ViewGroup.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_action;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_file_shared;
      AppCompatImageView ivFileShared = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShared == null) {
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

      // Checks run top to bottom, so if txtdate and zoomImage are both missing, the exception
      // names txtdate and zoomImage is never looked up.
      id = R.id.zoomImage;
      AppCompatImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; casting the root to LinearLayout can still
      // throw ClassCastException.
      return new FileAndPhotAdapterBinding((LinearLayout) rootView, checkbox, editImage, image,
          ivAction, ivFileShared, txtdate, txtname, zoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
