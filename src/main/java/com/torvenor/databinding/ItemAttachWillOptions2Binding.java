/*
 * Wraps the item_attach_will_options2 layout, whose root is a CardView, in an object holding typed
 * references to seven of its inner views. The inflate overloads build the view tree and pass its
 * root to bind, which looks the views up by id in a fixed order and either returns a filled
 * binding or throws, naming the first id it could not find. Callers then use the public final
 * fields for the inner views and getRoot for the card itself.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ItemAttachWillOptions2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView tvImageName;

  private ItemAttachWillOptions2Binding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView close, @NonNull ImageView edit, @NonNull AppCompatImageView ivAction,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull LinearLayout llItem,
      @NonNull CustomTextView tvImageName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.close = close;
    this.edit = edit;
    this.ivAction = ivAction;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llItem = llItem;
    this.tvImageName = tvImageName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachWillOptions2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachWillOptions2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root view rather than the parent, while a
    // non-null parent still supplies layout params; attaching is left to the next step. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_attach_will_options2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachWillOptions2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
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

      // The cast needs the layout's root to be a CardView; any other root type raises a
      // ClassCastException here, even after all seven lookups succeeded.
      return new ItemAttachWillOptions2Binding((CardView) rootView, cardView, close, edit, ivAction,
          ivClose, ivImage, llItem, tvImageName);
    }
    // Reached only through a break, so id holds the first missing view: if card_view and close are
    // found but edit is not, the message names edit's resource and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
