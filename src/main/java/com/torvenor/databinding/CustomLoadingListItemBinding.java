/*
 * Wraps the custom_loading_list_item layout, whose only bound view is its LinearLayout root; no
 * child views are looked up. The inflate overloads inflate the layout detached, add it to the
 * parent when asked, and pass it to bind, which rejects null and casts the view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;

public final class CustomLoadingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomLoadingListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_loading_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingListItemBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the parameter. A view that is not a
    // LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomLoadingListItemBinding((LinearLayout) rootView);
  }
}
