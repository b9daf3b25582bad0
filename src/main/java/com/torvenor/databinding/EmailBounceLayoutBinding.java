/*
 * Binds the email_bounce_layout view tree. Its root LinearLayout is exposed both as the root and
 * as llEmail, alongside one CustomTextView found by id. inflate builds the tree and calls bind,
 * which returns a complete binding or throws an exception naming the missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class EmailBounceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final CustomTextView tvHardBounce;

  private EmailBounceLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmail,
      @NonNull CustomTextView tvHardBounce) {
    this.rootView = rootView;
    this.llEmail = llEmail;
    this.tvHardBounce = tvHardBounce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBounceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBounceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, and any attaching happens below, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.email_bounce_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBounceLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the error below.
    int id;
    missingId: {
      // llEmail is the root view itself, cast rather than looked up. llEmail and getRoot()
      // therefore return the same object. A root of another type throws ClassCastException here,
      // before any lookup runs.
      LinearLayout llEmail = (LinearLayout) rootView;

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = ViewBindings.findChildViewById(rootView, id);
      if (tvHardBounce == null) {
        break missingId;
      }

      return new EmailBounceLayoutBinding((LinearLayout) rootView, llEmail, tvHardBounce);
    }
    // This is reached only when tv_hard_bounce is absent, since that is the one lookup in the
    // block that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
