/*
 * Binds the item_action_pair layout, a LinearLayout root holding a FrameLayout, three
 * AppCompatImageViews, a ConstraintLayout and four CustomTextViews. The inflate overloads create
 * the tree and pass it to bind. bind looks up nine children by id in a fixed order, takes one more
 * field from the root by cast, and builds the binding through the private constructor. If any
 * lookup returns null, binding stops and a NullPointerException names that id, so every public
 * field of a returned instance is non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ItemActionPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * A ConstraintLayout located by id below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rvOfflineTimecardItem;

  /**
   * Not a child: bind assigns the root view here, so this field, rootView and getRoot all refer to
   * one object.
   */
  @NonNull
  public final LinearLayout swipeDelete;

  @NonNull
  public final CustomTextView txtData;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtProjectTitle;

  @NonNull
  public final CustomTextView txtTime;

  private ItemActionPairBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivInfo,
      @NonNull AppCompatImageView ivStatus, @NonNull ConstraintLayout rvOfflineTimecardItem,
      @NonNull LinearLayout swipeDelete, @NonNull CustomTextView txtData,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtProjectTitle,
      @NonNull CustomTextView txtTime) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.ivDelete = ivDelete;
    this.ivInfo = ivInfo;
    this.ivStatus = ivStatus;
    this.rvOfflineTimecardItem = rvOfflineTimecardItem;
    this.swipeDelete = swipeDelete;
    this.txtData = txtData;
    this.txtName = txtName;
    this.txtProjectTitle = txtProjectTitle;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionPairBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached, without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. addView below attaches the
    // root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_action_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run fl_delete, iv_delete, iv_info, iv_status, rvOfflineTimecardItem, then the four
      // text views. For example, if iv_info and txt_time are both absent, only iv_info is
      // reported, and nothing after it is searched.
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_info;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rvOfflineTimecardItem;
      ConstraintLayout rvOfflineTimecardItem = ViewBindings.findChildViewById(rootView, id);
      if (rvOfflineTimecardItem == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, so it sits between lookups without ever taking
      // the missing-view exit. A root that is not a LinearLayout throws ClassCastException here,
      // before txt_data is searched.
      LinearLayout swipeDelete = (LinearLayout) rootView;

      id = R.id.txt_data;
      CustomTextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txt_name;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_project_title;
      CustomTextView txtProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectTitle == null) {
        break missingId;
      }

      id = R.id.txt_time;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is passed twice, as rootView and as
      // swipeDelete.
      return new ItemActionPairBinding((LinearLayout) rootView, flDelete, ivDelete, ivInfo, ivStatus,
          rvOfflineTimecardItem, swipeDelete, txtData, txtName, txtProjectTitle, txtTime);
    }
    // id still holds the id whose search returned null. getResourceName turns it into a
    // package:id/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
