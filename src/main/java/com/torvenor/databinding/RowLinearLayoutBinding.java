/*
 * Wraps row_linear_layout, whose only bound view is its root LinearLayout, so bind wraps that root
 * without searching for any child.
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

public final class RowLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  private RowLinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    // linear and rootView hold the same object because bind passes the root twice.
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLinearLayoutBinding bind(@NonNull View rootView) {
    // bind makes no child lookup that would reject a null root, so this check does it explicitly
    // and names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout linear = (LinearLayout) rootView;

    return new RowLinearLayoutBinding((LinearLayout) rootView, linear);
  }
}
