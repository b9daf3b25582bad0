/*
 * Gives typed access to the item_child_timeline_layout layout, whose root is a ConstraintLayout.
 * It exposes three inner views: a profile image, a RecyclerView for files and a user-info text
 * view. inflate builds the tree and passes the root to bind, which resolves the three ids in
 * order. bind returns the binding or throws a NullPointerException naming the first id it cannot
 * find. The RecyclerView is only exposed here; any adapter for it has to be attached by the
 * caller.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChildTimelineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivTimeProfile;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final AppCompatTextView tvUserInfo;

  private ItemChildTimelineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivTimeProfile, @NonNull RecyclerView rvFiles,
      @NonNull AppCompatTextView tvUserInfo) {
    this.rootView = rootView;
    this.ivTimeProfile = ivTimeProfile;
    this.rvFiles = rvFiles;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root instead of parent; a non-null parent still
    // supplies layout params. If attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_child_timeline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildTimelineLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.ivTimeProfile;
      ShapeableImageView ivTimeProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeProfile == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      AppCompatTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails this cast with a ClassCastException.
      return new ItemChildTimelineLayoutBinding((ConstraintLayout) rootView, ivTimeProfile, rvFiles,
          tvUserInfo);
    }
    // id holds the lookup that broke out: if ivTimeProfile is found but rvFiles is not, the
    // message names rvFiles and tvUserInfo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
