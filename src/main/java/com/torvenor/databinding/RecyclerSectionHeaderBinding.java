/*
 * Binds the recycler_section_header layout, whose root is itself a CustomTextView, so no child
 * lookups are needed. bind casts the root and stores it both as the root and as
 * listItemSectionText.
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

public final class RecyclerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView listItemSectionText;

  private RecyclerSectionHeaderBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView listItemSectionText) {
    this.rootView = rootView;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params to the inflater. Attaching is done by hand,
    // and attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding bind(@NonNull View rootView) {
    // Fails fast, with the parameter name as the message, when called with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields reference the same view object. A root that is not a CustomTextView throws
    // ClassCastException here.
    CustomTextView listItemSectionText = (CustomTextView) rootView;

    return new RecyclerSectionHeaderBinding((CustomTextView) rootView, listItemSectionText);
  }
}
