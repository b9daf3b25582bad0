/*
 * Binds a layout of a single CustomTextView used as a table cell. That view is the root and the
 * textView field at once. Both inflate overloads end in bind, which rejects a null root and casts,
 * with no search of children.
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

public final class TableItemTextViewBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textView;

  private TableItemTextViewBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TableItemTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached, using the parent only for layout parameters, and is added by
    // hand if asked. A null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.table_item_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableItemTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and the root are one object. The cast throws ClassCastException if the inflated
    // root has another type.
    CustomTextView textView = (CustomTextView) rootView;

    return new TableItemTextViewBinding((CustomTextView) rootView, textView);
  }
}
