/*
 * Binds the user_account_item layout: a CardView root with an AppCompatImageView and two
 * CustomTextView children. bind finds each one by id in the order ivUserImage, tvName, tvUserName.
 * Either inflate method reaches bind, so a layout missing any of the three fails with a
 * NullPointerException that names it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class UserAccountItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvUserName;

  private UserAccountItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivUserImage, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here; the root is added to it when attachToParent is true,
   * so a null parent must come with false.
   */
  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivUserImage and tvName are found but tvUserName is not, id holds R.id.tvUserName when the
   * labeled block is left, and the message names tvUserName.
   */
  @NonNull
  public static UserAccountItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three children exist; another root type throws
      // ClassCastException here.
      return new UserAccountItemBinding((CardView) rootView, ivUserImage, tvName, tvUserName);
    }
    // The resource name of the id saved at the failing lookup goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
