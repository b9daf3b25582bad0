/*
 * Binds the activity_app_gallery_filter_dialog layout: a LinearLayout root, a close image, two
 * FilterOptionView fields, a title, and an included layout exposed as a NewFilterBtnBinding. The
 * inflate overloads end in bind, which finds each view by ID in field order. The included view is
 * wrapped in its own binding before the remaining lookups continue. Any missing ID ends the lookup
 * with a NullPointerException naming it.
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
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityAppGalleryFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding, not a view. The included layout's own children are reached through
   * inBtn's fields, and its root through inBtn.getRoot().
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityAppGalleryFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
      @NonNull FilterOptionView tfDirectory, @NonNull FilterOptionView tfProject,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppGalleryFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGalleryFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false supplies layout params without attaching.
    // attachToParent set to true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_gallery_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppGalleryFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inBtn;
      // Looked up as a plain View, because only the included layout's root needs to exist here.
      // Its concrete type is left to NewFilterBtnBinding.bind.
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The nested bind runs before ivClose is checked, so it sees the included view as soon as
      // that view is found.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top-level type fails here with
      // a ClassCastException.
      return new ActivityAppGalleryFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          ivClose, tfDirectory, tfProject, tvTitle);
    }
    // By this point, id holds the first ID whose lookup returned null, for example R.id.tfProject
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
