/*
 * Binds a layout made of one CustomTextView used as a table header cell. That view is both the
 * root and the textView field, so getRoot and textView return the same object. Inflation passes
 * the root straight to bind, which only checks for null and casts.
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

public final class TableHeaderItemTextViewBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textView;

  private TableHeaderItemTextViewBinding(@NonNull CustomTextView rootView,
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
  public static TableHeaderItemTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableHeaderItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view gets the parent's layout parameters but stays detached.
    // Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.table_header_item_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableHeaderItemTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CustomTextView. No id is checked,
    // because the root itself is the bound view.
    CustomTextView textView = (CustomTextView) rootView;

    return new TableHeaderItemTextViewBinding((CustomTextView) rootView, textView);
  }
}
