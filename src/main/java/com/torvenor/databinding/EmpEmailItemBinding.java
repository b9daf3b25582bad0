/*
 * Binds the emp_email_item layout, whose root LinearLayout is also exposed as mainlayout, together
 * with two CustomTextView children found by id. inflate builds the tree and delegates to bind.
 * bind either returns a fully filled binding or throws an exception naming the first id it could
 * not find.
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

public final class EmpEmailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView tvDateTime;

  @NonNull
  public final CustomTextView tvEmail;

  private EmpEmailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView tvDateTime, @NonNull CustomTextView tvEmail) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.tvDateTime = tvDateTime;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root keeps layout parameters generated from parent but stays
    // detached, and the caller decides when to add it. Attaching is left to the line below.
    View root = inflater.inflate(R.layout.emp_email_item, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent when attachToParent is true. A null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpEmailItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the error below.
    int id;
    missingId: {
      // mainlayout is the root view itself, cast rather than looked up. A root of another type
      // throws ClassCastException before either text view is searched for.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.tvDateTime;
      CustomTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The second cast yields the same object as mainlayout, so getRoot() and mainlayout refer to
      // one LinearLayout.
      return new EmpEmailItemBinding((LinearLayout) rootView, mainlayout, tvDateTime, tvEmail);
    }
    // Reached when tvDateTime or tvEmail is absent. tvDateTime is checked first, so if both are
    // missing the message names only tvDateTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
