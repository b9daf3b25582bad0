/*
 * Inflates or wraps the item_onboard_indicator layout and keeps typed references to its root
 * ConstraintLayout and three image views, so callers need no repeated findViewById calls. Both
 * inflate overloads end in bind. bind looks each child up by ID in a fixed order and builds the
 * immutable holder only once all three are found; otherwise it throws, naming the first ID it
 * could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemOnboardIndicatorBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final AppCompatImageView ivStepIcon;

  @NonNull
  public final ShapeableImageView ivStepImage;

  private ItemOnboardIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLine, @NonNull AppCompatImageView ivStepIcon,
      @NonNull ShapeableImageView ivStepImage) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivStepIcon = ivStepIcon;
    this.ivStepImage = ivStepImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the inflated root that bind needs; the parent only supplies layout params here.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_onboard_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it holding the absent view's ID. If
    // ivStepIcon is missing, the message names it and ivStepImage is never searched.
    missingId: {
      id = R.id.ivLine;
      AppCompatImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivStepIcon;
      AppCompatImageView ivStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStepIcon == null) {
        break missingId;
      }

      id = R.id.ivStepImage;
      ShapeableImageView ivStepImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStepImage == null) {
        break missingId;
      }

      return new ItemOnboardIndicatorBinding((ConstraintLayout) rootView, ivLine, ivStepIcon,
          ivStepImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
