/*
 * Wraps the inflated preview_signature layout in typed fields: the LinearLayout root and the image
 * view that shows the signature. inflate inflates the layout and forwards it to bind. bind
 * requires iv_signature among the root's descendants, or it throws with that id's resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class PreviewSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSignature;

  /**
   * Holds the same view as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout llSignature;

  private PreviewSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSignature, @NonNull LinearLayout llSignature) {
    this.rootView = rootView;
    this.ivSignature = ivSignature;
    this.llSignature = llSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only; the view is attached by addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PreviewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSignatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // iv_signature is checked before the root is cast, so a missing image is reported even when
      // the root type is also wrong.
      id = R.id.iv_signature;
      AppCompatImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      // Only a LinearLayout root is accepted; any other type throws ClassCastException here or in
      // the constructor call.
      LinearLayout llSignature = (LinearLayout) rootView;

      return new PreviewSignatureBinding((LinearLayout) rootView, ivSignature, llSignature);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
