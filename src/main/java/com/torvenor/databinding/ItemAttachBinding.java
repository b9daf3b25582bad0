/*
 * Binds the item_attach layout, a LinearLayout root holding a CardView, four ImageViews, an
 * AppCompatImageView, a nested LinearLayout and a CustomTextView. The inflate overloads build the
 * view tree and pass it to bind. bind resolves eight children by id, in the order the fields are
 * declared, into final fields. If any one is missing, it throws a NullPointerException naming the
 * first absent id, so a returned binding has every view present.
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

public final class ItemAttachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * close and ivClose are separate ImageViews found under the ids close and iv_close; both are
   * required, so the layout must define both ids.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView edit;

  /**
   * The only image child typed as AppCompatImageView. The lookup result is cast to that type, so a
   * plain view of another class under iv_action throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  /**
   * Found by id below the root, so this is an inner LinearLayout distinct from rootView.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView tvImageName;

  private ItemAttachBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. Attachment happens through addView below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run card_view, close, edit, iv_action, iv_close, iv_image, ll_item, tv_image_name.
      // For example, a layout missing both edit and iv_image fails at edit, and the remaining ids
      // are never searched.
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

      // Reached only when all eight children are non-null. The root cast throws ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new ItemAttachBinding((LinearLayout) rootView, cardView, close, edit, ivAction, ivClose,
          ivImage, llItem, tvImageName);
    }
    // id was last set by the step that broke out, so the message names exactly one missing view as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
