/*
 * Binds a toast layout whose root is a FrameLayout holding a ConstraintLayout, an image view and a
 * text view. The inflate overloads create the tree without attaching through the inflater,
 * optionally add it to a parent, then pass it to bind. bind resolves the three children by id and
 * either returns a binding or throws a NullPointerException naming the first child it could not
 * find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clToastRoot;

  @NonNull
  public final AppCompatImageView txtToastIcon;

  @NonNull
  public final AppCompatTextView txtToastTitle;

  private LayoutCustomToastBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clToastRoot, @NonNull AppCompatImageView txtToastIcon,
      @NonNull AppCompatTextView txtToastTitle) {
    this.rootView = rootView;
    this.clToastRoot = clToastRoot;
    this.txtToastIcon = txtToastIcon;
    this.txtToastTitle = txtToastTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which bind requires. A
    // non-null parent is needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // Lookups go container, icon, title, and id is left at the failing one when the block breaks.
    // For example, a missing txt_toast_icon puts that name in the exception, and the title is
    // never searched.
    int id;
    missingId: {
      id = R.id.cl_toast_root;
      ConstraintLayout clToastRoot = ViewBindings.findChildViewById(rootView, id);
      if (clToastRoot == null) {
        break missingId;
      }

      id = R.id.txt_toast_icon;
      AppCompatImageView txtToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtToastIcon == null) {
        break missingId;
      }

      id = R.id.txt_toast_title;
      AppCompatTextView txtToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToastTitle == null) {
        break missingId;
      }

      // Only reached once all three children exist; the root must be a FrameLayout for the cast to
      // succeed.
      return new LayoutCustomToastBinding((FrameLayout) rootView, clToastRoot, txtToastIcon,
          txtToastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
