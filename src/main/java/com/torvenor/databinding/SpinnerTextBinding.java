/*
 * Wraps the spinner_text layout, whose root is itself a single CustomTextView. There are no child
 * lookups, so bind cannot report a missing ID.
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

public final class SpinnerTextBinding implements ViewBinding {

  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView text1;

  private SpinnerTextBinding(@NonNull CustomTextView rootView, @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, hence this explicit check; the
    // exception names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object. A root of any other type throws ClassCastException
    // here.
    CustomTextView text1 = (CustomTextView) rootView;

    return new SpinnerTextBinding((CustomTextView) rootView, text1);
  }
}
