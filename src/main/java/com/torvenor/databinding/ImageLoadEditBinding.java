/*
 * Holds typed references to the views of the image-load-edit layout: a RelativeLayout root with
 * add, close, edit and shared-file icons, a picture, its name text, the image container, a card
 * and a progress bar. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and delegate to bind, or call bind directly on a root inflated elsewhere. bind resolves
 * nine children by id in the order the fields are declared and constructs the binding only if all
 * are found; otherwise it throws a NullPointerException naming the first missing id. Every field
 * is final and set once in the private constructor.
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

public final class ImageLoadEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to fill it, so the layout root must be a
   * RelativeLayout.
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
  public final AppCompatImageView edit;

  @NonNull
  public final CustomTextView imageName;

  @NonNull
  public final RelativeLayout imageviewLayout;

  @NonNull
  public final AppCompatImageView ivFileShared;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  private ImageLoadEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addButton, @NonNull CardView cardView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView edit,
      @NonNull CustomTextView imageName, @NonNull RelativeLayout imageviewLayout,
      @NonNull AppCompatImageView ivFileShared, @NonNull AppCompatImageView profilePic,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardView = cardView;
    this.close = close;
    this.edit = edit;
    this.imageName = imageName;
    this.imageviewLayout = imageviewLayout;
    this.ivFileShared = ivFileShared;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLoadEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLoadEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root instead of parent, while parent, if
    // given, still supplies layout params; addView below does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_load_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLoadEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addButton;
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        // A break leaves id set to the id of this failing lookup and skips the later ones, so when
        // several views are missing only the first in this order is reported.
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

      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      id = R.id.iv_file_shared;
      AppCompatImageView ivFileShared = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShared == null) {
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

      // Reached only when all nine lookups succeeded; a root that is not a RelativeLayout fails
      // the cast with ClassCastException.
      return new ImageLoadEditBinding((RelativeLayout) rootView, addButton, cardView, close, edit,
          imageName, imageviewLayout, ivFileShared, profilePic, progressBar);
    }
    // Reached only via a break above, so id names the missing view, e.g.
    // com.torvenor:id/edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
