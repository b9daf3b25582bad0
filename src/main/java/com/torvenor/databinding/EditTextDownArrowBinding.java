/*
 * Binds the down-arrow edit-text layout, whose root is a single CustomEditText exposed again as
 * holoText. Both references are one object, and bind performs no lookups.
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

public final class EditTextDownArrowBinding implements ViewBinding {
  @NonNull
  private final CustomEditText rootView;

  @NonNull
  public final CustomEditText holoText;

  private EditTextDownArrowBinding(@NonNull CustomEditText rootView,
      @NonNull CustomEditText holoText) {
    this.rootView = rootView;
    this.holoText = holoText;
  }

  @Override
  @NonNull
  public CustomEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDownArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDownArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the edit text; addView below attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_text_down_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDownArrowBinding bind(@NonNull View rootView) {
    // Failures here are a null root, reported with the message rootView, and a root of another
    // type, which throws ClassCastException at the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomEditText holoText = (CustomEditText) rootView;

    return new EditTextDownArrowBinding((CustomEditText) rootView, holoText);
  }
}
