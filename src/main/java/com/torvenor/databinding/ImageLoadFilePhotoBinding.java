/*
 * Binds the image-load-file-photo layout, a RelativeLayout root, to typed fields for its add
 * button, card, close icon, name text, image container, picture and progress bar. The inflate
 * overloads inflate that layout, optionally attach it to a parent and hand the root to bind; bind
 * can also be called on a root inflated elsewhere. bind looks up seven children by id in a fixed
 * order, and the first one not found ends the search and is reported by resource name through a
 * NullPointerException.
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

public final class ImageLoadFilePhotoBinding implements ViewBinding {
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

  private ImageLoadFilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addButton, @NonNull CardView cardView,
      @NonNull AppCompatImageView close, @NonNull CustomTextView imageName,
      @NonNull RelativeLayout imageviewLayout, @NonNull AppCompatImageView profilePic,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardView = cardView;
    this.close = close;
    this.imageName = imageName;
    this.imageviewLayout = imageviewLayout;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLoadFilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLoadFilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent; the manual addView
    // then attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_load_file_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLoadFilePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addButton;
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        // The break exits the labeled block with id still set to R.id.addButton, which the code
        // after the block turns into the exception message.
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

      // Only reached when all seven lookups returned a view; casting rootView throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ImageLoadFilePhotoBinding((RelativeLayout) rootView, addButton, cardView, close,
          imageName, imageviewLayout, profilePic, progressBar);
    }
    // getResourceName gives package:type/entry, e.g. com.torvenor:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
