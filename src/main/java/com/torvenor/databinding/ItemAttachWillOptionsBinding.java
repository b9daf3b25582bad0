/*
 * Wraps the item_attach_will_options layout, whose root is a LinearLayout, in an object holding
 * typed references to ten of its inner views. The inflate overloads build the tree from the layout
 * and pass its root to bind. bind looks each view up by id in a fixed order. When every lookup
 * succeeds it returns the binding, whose public final fields give direct access to the views. When
 * one fails it throws with that view's resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAttachWillOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFileShared;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView tvImageName;

  @NonNull
  public final CustomTextView txtdate;

  @NonNull
  public final AppCompatImageView zoomImage;

  private ItemAttachWillOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull AppCompatImageView editImage,
      @NonNull AppCompatImageView ivAction, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivFileShared, @NonNull RoundedImageView ivImage,
      @NonNull LinearLayout llItem, @NonNull CustomTextView tvImageName,
      @NonNull CustomTextView txtdate, @NonNull AppCompatImageView zoomImage) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editImage = editImage;
    this.ivAction = ivAction;
    this.ivClose = ivClose;
    this.ivFileShared = ivFileShared;
    this.ivImage = ivImage;
    this.llItem = llItem;
    this.tvImageName = tvImageName;
    this.txtdate = txtdate;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachWillOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachWillOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root rather than parent, whose layout params
    // are still applied; attaching happens only in the next step. attachToParent true with a null
    // parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_attach_will_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachWillOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The generic lookup result is cast on assignment, so a view with this id but of another
      // class throws a ClassCastException instead of taking the missing-view path.
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editImage;
      AppCompatImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.iv_action;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_file_shared;
      AppCompatImageView ivFileShared = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShared == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_image_name;
      CustomTextView tvImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageName == null) {
        break missingId;
      }

      id = R.id.txtdate;
      CustomTextView txtdate = ViewBindings.findChildViewById(rootView, id);
      if (txtdate == null) {
        break missingId;
      }

      id = R.id.zoomImage;
      AppCompatImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown after all ten lookups.
      return new ItemAttachWillOptionsBinding((LinearLayout) rootView, checkbox, editImage, ivAction,
          ivClose, ivFileShared, ivImage, llItem, tvImageName, txtdate, zoomImage);
    }
    // id still holds the view that triggered the break: if checkbox through iv_file_shared are
    // found but iv_image is not, the message names iv_image and llItem, tvImageName, txtdate and
    // zoomImage are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
