/*
 * Binds the update_verison layout: a RelativeLayout root with three CustomTextView children, one
 * more CustomTextView, a LinearLayout and a RelativeLayout, six children in all. Both inflate
 * methods produce the tree and hand it to bind, which finds each child by id in order. bind
 * returns a binding only if all six exist, and otherwise throws, naming the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class UpdateVerisonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final CustomTextView rateAppBtn;

  @NonNull
  public final CustomTextView remindMeBtn;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  private UpdateVerisonBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView description, @NonNull LinearLayout descriptionLayout,
      @NonNull CustomTextView rateAppBtn, @NonNull CustomTextView remindMeBtn,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.rateAppBtn = rateAppBtn;
    this.remindMeBtn = remindMeBtn;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVerisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVerisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added to parent
    // afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.update_verison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from description through topLayout. For example, if description is found but
   * descriptionLayout is not, id holds R.id.descriptionLayout when the block is left, and the four
   * later views are never looked up.
   */
  @NonNull
  public static UpdateVerisonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Each break missingId leaves this block with id at the failed lookup, skipping the return.
    missingId: {
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.rateAppBtn;
      CustomTextView rateAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppBtn == null) {
        break missingId;
      }

      id = R.id.remindMeBtn;
      CustomTextView remindMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindMeBtn == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child was found; another root type
      // throws ClassCastException here.
      return new UpdateVerisonBinding((RelativeLayout) rootView, description, descriptionLayout,
          rateAppBtn, remindMeBtn, textTitle, topLayout);
    }
    // Converts the id saved at the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
