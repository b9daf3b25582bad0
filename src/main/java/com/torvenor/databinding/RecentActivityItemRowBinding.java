/*
 * Binds the recent_activity_item_row layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up seven views below the root by id. bind passes them, with
 * the root, to the private constructor. A binding is created only when every lookup succeeds, so
 * each public field holds a non-null view. Callers reach the row's views through these fields and
 * the FrameLayout through getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class RecentActivityItemRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llStatusColor;

  @NonNull
  public final CustomTextView tvBottomLeftText;

  @NonNull
  public final CustomTextView tvBottomRightText;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTopLeftText;

  @NonNull
  public final CustomTextView tvTopRightText;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private RecentActivityItemRowBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llStatusColor, @NonNull CustomTextView tvBottomLeftText,
      @NonNull CustomTextView tvBottomRightText, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTopLeftText, @NonNull CustomTextView tvTopRightText) {
    this.rootView = rootView;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.tvBottomLeftText = tvBottomLeftText;
    this.tvBottomRightText = tvBottomRightText;
    this.tvTitle = tvTitle;
    this.tvTopLeftText = tvTopLeftText;
    this.tvTopRightText = tvTopRightText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentActivityItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentActivityItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root.
    // Attaching happens separately below, so attachToParent=true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.recent_activity_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentActivityItemRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A labeled block. A failed lookup breaks out to the error path with id still holding the id
    // that failed, and reaching the return means all seven were found. For example, if divider is
    // found but ll_status_color is not, the message names ll_status_color and the later ids are
    // never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left_text;
      CustomTextView tvBottomLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeftText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right_text;
      CustomTextView tvBottomRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_left_text;
      CustomTextView tvTopLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeftText == null) {
        break missingId;
      }

      id = R.id.tv_top_right_text;
      CustomTextView tvTopRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightText == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type throws ClassCastException here.
      return new RecentActivityItemRowBinding((FrameLayout) rootView, divider, llStatusColor,
          tvBottomLeftText, tvBottomRightText, tvTitle, tvTopLeftText, tvTopRightText);
    }
    // Turns the numeric id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
