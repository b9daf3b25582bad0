/*
 * Wraps a category_spinner_textview layout whose root is itself a CustomTextView, so the binding
 * holds that single view and binds no children.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CategorySpinnerTextviewBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  private CategorySpinnerTextviewBinding(@NonNull CustomTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it; parent is
    // still passed so the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.category_spinner_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySpinnerTextviewBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the child lookups other bindings use; the cast below
    // throws ClassCastException if the root is another kind of view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CategorySpinnerTextviewBinding((CustomTextView) rootView);
  }
}
