/*
 * Binds a layout whose root is a single CustomEditText, exposed again as notesView. bind therefore
 * needs no child lookups, and getRoot and notesView return one object.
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

public final class EditTextViewBinding implements ViewBinding {
  @NonNull
  private final CustomEditText rootView;

  @NonNull
  public final CustomEditText notesView;

  private EditTextViewBinding(@NonNull CustomEditText rootView, @NonNull CustomEditText notesView) {
    this.rootView = rootView;
    this.notesView = notesView;
  }

  @Override
  @NonNull
  public CustomEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextViewBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; a root of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomEditText notesView = (CustomEditText) rootView;

    return new EditTextViewBinding((CustomEditText) rootView, notesView);
  }
}
