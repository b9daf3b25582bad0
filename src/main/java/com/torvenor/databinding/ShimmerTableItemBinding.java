/*
 * Binds the shimmer_table_item layout, whose LinearLayout root is its only bound view. inflate
 * builds the layout, optionally attaches it to parent, and passes the root to bind for a null
 * check and cast.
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

public final class ShimmerTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerTableItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToRoot would make inflate return parent, so the root is inflated detached and
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTableItemBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerTableItemBinding((LinearLayout) rootView);
  }
}
