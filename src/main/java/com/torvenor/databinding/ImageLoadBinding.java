/*
 * Wraps an inflated image-load layout, whose root is a RelativeLayout, with typed references to
 * its add button, card, close icon, name text, image container, picture and progress bar, so
 * callers avoid repeated lookups. Both inflate overloads inflate the layout and hand its root to
 * bind, which looks up each child by id in a fixed order and builds the instance only when all are
 * found. The first missing child stops the search and is reported by resource name in a
 * NullPointerException. The root view is exposed twice, through getRoot and through rlMain.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ImageLoadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and also stored as rlMain, so both refer to
   * the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final CustomTextView imageName;

  @NonNull
  public final RelativeLayout imageviewLayout;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind casts the root once for each of the two fields.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private ImageLoadBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView addButton,
      @NonNull CardView cardView, @NonNull AppCompatImageView close,
      @NonNull CustomTextView imageName, @NonNull RelativeLayout imageviewLayout,
      @NonNull AppCompatImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardView = cardView;
    this.close = close;
    this.imageName = imageName;
    this.imageviewLayout = imageviewLayout;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while
    // parent, if given, still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.image_load, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addButton;
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        // Breaking out skips the rest of the block with id still holding this lookup's id, so the
        // exception names addButton.
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imageName;
      CustomTextView imageName = ViewBindings.findChildViewById(rootView, id);
      if (imageName == null) {
        break missingId;
      }

      id = R.id.imageviewLayout;
      RelativeLayout imageviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLayout == null) {
        break missingId;
      }

      id = R.id.profilePic;
      AppCompatImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rlMain needs no lookup because it is the root itself; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new ImageLoadBinding((RelativeLayout) rootView, addButton, cardView, close, imageName,
          imageviewLayout, profilePic, progressBar, rlMain);
    }
    // The name has the form package:type/entry, e.g. com.torvenor:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
