/*
 * Exposes the popup_layout view tree, whose root is a ConstraintLayout holding a redirect image, a
 * progress bar and a title text. Callers get an instance either from inflate or from bind on an
 * existing view. bind checks each child in turn and throws a NullPointerException naming the first
 * absent one, so a returned instance never has a null field.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class PopupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRedirect;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView titleText;

  private PopupLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRedirect,
      @NonNull ProgressBar loader, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ivRedirect = ivRedirect;
    this.loader = loader;
    this.titleText = titleText;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use its
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root, and parent only sizes its layout
    // params. Attaching happens next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The three lookups run in field order. The first one that returns null breaks out with id set
    // to that child's id.
    missingId: {
      id = R.id.iv_redirect;
      ImageView ivRedirect = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirect == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, for instance when a
      // view from another layout is passed to bind.
      return new PopupLayoutBinding((ConstraintLayout) rootView, ivRedirect, loader, titleText);
    }
    // For a popup without its loader, id is R.id.loader at this point, and the message reads
    // "Missing required view with ID: " followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
