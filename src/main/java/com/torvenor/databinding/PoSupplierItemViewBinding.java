/*
 * Holds typed references to a LinearLayout row from the po_supplier_item_view layout, which
 * contains an eye icon and a supplier text view. Both inflate overloads lead to bind. bind looks
 * up each child by id and either returns an instance with every field set or throws, naming the
 * first id it could not find.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class PoSupplierItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEyeSupplier;

  @NonNull
  public final CustomTextView tvSupplier;

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has succeeded.
   */
  private PoSupplierItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEyeSupplier, @NonNull CustomTextView tvSupplier) {
    this.rootView = rootView;
    this.ivEyeSupplier = ivEyeSupplier;
    this.tvSupplier = tvSupplier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoSupplierItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoSupplierItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent,
    // which is what bind needs. The parent only supplies layout params, and attaching is done by
    // hand below. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.po_supplier_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoSupplierItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // When a lookup fails, break leaves this block with id still holding that lookup's id. The
    // block ends in a return, so the code after it runs only on failure.
    missingId: {
      id = R.id.iv_eye_supplier;
      AppCompatImageView ivEyeSupplier = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeSupplier == null) {
        break missingId;
      }

      id = R.id.tv_supplier;
      CustomTextView tvSupplier = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplier == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new PoSupplierItemViewBinding((LinearLayout) rootView, ivEyeSupplier, tvSupplier);
    }
    // If tv_supplier is absent, id is R.id.tv_supplier at this point, and the message ends with
    // that id's resource name in the package:id/tv_supplier form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
