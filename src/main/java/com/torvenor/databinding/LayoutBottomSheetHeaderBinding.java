/*
 * Turns the layout_bottom_sheet_header layout into one object whose fields hold its root
 * ConstraintLayout and eleven required children. These children are two Barriers, two Groups, a
 * TextInputLayout with the DelayedSearchEditText it holds, four image views and a title text view.
 * The inflate overloads build the tree and pass its root to bind. bind looks up each child by id
 * in a fixed order and stops at the first one missing, throwing with its resource name. A returned
 * binding therefore has all eleven fields set, and the root is reachable only through getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.common.DelayedSearchEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views. They sit in the view tree like any other
   * child, so bind requires them and will throw if either is missing.
   */
  @NonNull
  public final Barrier barrierBack;

  @NonNull
  public final Barrier barrierSearchClose;

  /**
   * The outer TextInputLayout. The editable field inside it is bound on its own below.
   */
  @NonNull
  public final TextInputLayout etBottomHeaderSearch;

  /**
   * Found by its own id even though it sits inside etBottomHeaderSearch, because findChildViewById
   * searches the whole subtree of each child of the root.
   */
  @NonNull
  public final DelayedSearchEditText etInputBottomHeaderSearch;

  @NonNull
  public final Group groupHeaderSearch;

  @NonNull
  public final Group groupHeaderTitle;

  @NonNull
  public final AppCompatImageView ivBottomHeaderClose;

  @NonNull
  public final AppCompatImageView ivBottomHeaderSearchIcon;

  @NonNull
  public final AppCompatImageView ivCircleImage;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final AppCompatTextView txtBottomHeaderTitle;

  /**
   * Private, so instances exist only after bind has found all eleven children.
   */
  private LayoutBottomSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBack, @NonNull Barrier barrierSearchClose,
      @NonNull TextInputLayout etBottomHeaderSearch,
      @NonNull DelayedSearchEditText etInputBottomHeaderSearch, @NonNull Group groupHeaderSearch,
      @NonNull Group groupHeaderTitle, @NonNull AppCompatImageView ivBottomHeaderClose,
      @NonNull AppCompatImageView ivBottomHeaderSearchIcon, @NonNull AppCompatImageView ivCircleImage,
      @NonNull AppCompatImageView ivSearchBack, @NonNull AppCompatTextView txtBottomHeaderTitle) {
    this.rootView = rootView;
    this.barrierBack = barrierBack;
    this.barrierSearchClose = barrierSearchClose;
    this.etBottomHeaderSearch = etBottomHeaderSearch;
    this.etInputBottomHeaderSearch = etInputBottomHeaderSearch;
    this.groupHeaderSearch = groupHeaderSearch;
    this.groupHeaderTitle = groupHeaderTitle;
    this.ivBottomHeaderClose = ivBottomHeaderClose;
    this.ivBottomHeaderSearchIcon = ivBottomHeaderSearchIcon;
    this.ivCircleImage = ivCircleImage;
    this.ivSearchBack = ivSearchBack;
    this.txtBottomHeaderTitle = txtBottomHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for it, but attaching is left
    // to the step below.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one child is
      // missing. Only the first one in this sequence appears in the error.
      id = R.id.barrier_back;
      Barrier barrierBack = ViewBindings.findChildViewById(rootView, id);
      if (barrierBack == null) {
        break missingId;
      }

      id = R.id.barrier_search_close;
      Barrier barrierSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (barrierSearchClose == null) {
        break missingId;
      }

      id = R.id.et_bottom_header_search;
      TextInputLayout etBottomHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (etBottomHeaderSearch == null) {
        break missingId;
      }

      id = R.id.et_input_bottom_header_search;
      // The app's own DelayedSearchEditText type. The generic lookup casts the found view to it.
      DelayedSearchEditText etInputBottomHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (etInputBottomHeaderSearch == null) {
        break missingId;
      }

      id = R.id.group_header_search;
      // The two Groups are required like every other child, so a layout without them cannot be
      // bound.
      Group groupHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderSearch == null) {
        break missingId;
      }

      id = R.id.group_header_title;
      Group groupHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderTitle == null) {
        break missingId;
      }

      id = R.id.iv_bottom_header_close;
      AppCompatImageView ivBottomHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomHeaderClose == null) {
        break missingId;
      }

      id = R.id.iv_bottom_header_search_icon;
      AppCompatImageView ivBottomHeaderSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomHeaderSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_circle_image;
      AppCompatImageView ivCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleImage == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      AppCompatImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.txt_bottom_header_title;
      AppCompatTextView txtBottomHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomHeaderTitle == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, after every child check has passed. A root
      // of another type throws ClassCastException at this point.
      return new LayoutBottomSheetHeaderBinding((ConstraintLayout) rootView, barrierBack,
          barrierSearchClose, etBottomHeaderSearch, etInputBottomHeaderSearch, groupHeaderSearch,
          groupHeaderTitle, ivBottomHeaderClose, ivBottomHeaderSearchIcon, ivCircleImage,
          ivSearchBack, txtBottomHeaderTitle);
    }
    // id holds the lookup that failed. For example, if only iv_search_back is missing, the message
    // names iv_search_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
