/*
 * Gives typed access to the views of the filter_option_view layout, which pairs two spinner
 * widgets with four images, a text view and the FrameLayout root. inflate always ends in bind,
 * which looks up each child by id in a fixed order and throws on the first one missing. flView is
 * not looked up by id; it is the root itself, so it and getRoot() return the same object. A
 * returned instance therefore has all eight public fields set to views within one tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomSpinnerPopup;

/**
 * Instances come only from bind, after every required child has been found.
 */
public final class FilterOptionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomSpinner custSpinner;

  @NonNull
  public final CustomSpinnerPopup custSpinnerPopup;

  /**
   * The same object as rootView, exposed as a public field; it is not a separate child.
   */
  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivViewDark;

  @NonNull
  public final AppCompatTextView tvText;

  private FilterOptionViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomSpinner custSpinner, @NonNull CustomSpinnerPopup custSpinnerPopup,
      @NonNull FrameLayout flView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivArrowDown, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivViewDark, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.custSpinner = custSpinner;
    this.custSpinnerPopup = custSpinnerPopup;
    this.flView = flView;
    this.ivArrow = ivArrow;
    this.ivArrowDown = ivArrowDown;
    this.ivIcon = ivIcon;
    this.ivViewDark = ivViewDark;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the FrameLayout root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done by addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go custSpinner, custSpinnerPopup, ivArrow, ivArrowDown, ivIcon, iv_view_dark,
    // tvText, and the first null ends them. If custSpinnerPopup and tvText were both absent, only
    // custSpinnerPopup would be named.
    missingId: {
      id = R.id.custSpinner;
      CustomSpinner custSpinner = ViewBindings.findChildViewById(rootView, id);
      if (custSpinner == null) {
        break missingId;
      }

      id = R.id.custSpinnerPopup;
      CustomSpinnerPopup custSpinnerPopup = ViewBindings.findChildViewById(rootView, id);
      if (custSpinnerPopup == null) {
        break missingId;
      }

      // This is a cast rather than a search, so it can never break out of the block; a root that
      // is not a FrameLayout fails here with ClassCastException, before the image and text lookups
      // run.
      FrameLayout flView = (FrameLayout) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_view_dark;
      AppCompatImageView ivViewDark = ViewBindings.findChildViewById(rootView, id);
      if (ivViewDark == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast a second time here; both the root field and flView end up holding this
      // one view.
      return new FilterOptionViewBinding((FrameLayout) rootView, custSpinner, custSpinnerPopup,
          flView, ivArrow, ivArrowDown, ivIcon, ivViewDark, tvText);
    }
    // Reached only through a break; id is the id of the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
