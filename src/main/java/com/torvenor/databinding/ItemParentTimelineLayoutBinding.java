/*
 * Gives typed access to the root ConstraintLayout of item_parent_timeline_layout, along with one
 * ShapeableImageView and one AppCompatTextView. inflate builds the view tree and hands it to bind,
 * which resolves both children by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemParentTimelineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCircleTime;

  @NonNull
  public final AppCompatTextView tvDate;

  private ItemParentTimelineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCircleTime, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.ivCircleTime = ivCircleTime;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no container here, so the XML root's layout attributes get no params to resolve
    // into, and the view stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root rather than the parent, which the bind call
    // below depends on.
    View root = inflater.inflate(R.layout.item_parent_timeline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentTimelineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivCircleTime, then tvDate. The first null exits this labeled block with id still
    // set to that view's ID.
    missingId: {
      id = R.id.ivCircleTime;
      ShapeableImageView ivCircleTime = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ItemParentTimelineLayoutBinding((ConstraintLayout) rootView, ivCircleTime, tvDate);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form, so the
    // message names the layout ID directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
