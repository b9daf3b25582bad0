/*
 * Wraps the field_change_button_view layout, whose root is itself the only bound view, a
 * CustomTextView. No child lookup happens: bind checks for null, casts the root, and stores it
 * twice, once as the root and once as tvViewField.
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

public final class FieldChangeButtonViewBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView tvViewField;

  private FieldChangeButtonViewBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView tvViewField) {
    this.rootView = rootView;
    this.tvViewField = tvViewField;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldChangeButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldChangeButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the new root rather than parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.field_change_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldChangeButtonViewBinding bind(@NonNull View rootView) {
    // A null input throws here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a CustomTextView; tvViewField and
    // getRoot then return the same object.
    CustomTextView tvViewField = (CustomTextView) rootView;

    return new FieldChangeButtonViewBinding((CustomTextView) rootView, tvViewField);
  }
}
