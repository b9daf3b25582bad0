/*
 * Wraps the cost_code_row layout, whose root must be a LinearLayout, and exposes its two child
 * views. inflate builds the layout and hands the root to bind. bind looks up checkBtn first and
 * txtname second, and throws NullPointerException naming the resource of the first ID it cannot
 * find. Only when both are found does the private constructor run, so neither field is ever null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CostCodeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkBtn;

  @NonNull
  public final CustomTextView txtname;

  private CostCodeRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView checkBtn,
      @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostCodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CostCodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cost_code_row, parent, false);
    // parent must be non-null when attachToParent is true. The root is attached before bind runs,
    // so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostCodeRowBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block, with id still naming the view that was not found.
    missingId: {
      id = R.id.checkBtn;
      AppCompatImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CostCodeRowBinding((LinearLayout) rootView, checkBtn, txtname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
