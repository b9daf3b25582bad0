/*
 * Binds a layout made of a single CustomEditText, which serves as both the root and holoText. bind
 * therefore does no lookups, and getRoot returns the same object as holoText.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final CustomEditText rootView;

  @NonNull
  public final CustomEditText holoText;

  private EditTextBinding(@NonNull CustomEditText rootView, @NonNull CustomEditText holoText) {
    this.rootView = rootView;
    this.holoText = holoText;
  }

  @Override
  @NonNull
  public CustomEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, addView attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; a root that is not a CustomEditText throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomEditText holoText = (CustomEditText) rootView;

    return new EditTextBinding((CustomEditText) rootView, holoText);
  }
}
