/*
 * Wraps R.layout.btn_apply_reset in an object with typed references to its LinearLayout root and
 * two CustomTextView children. Both inflate overloads end in bind, which resolves the two ids in
 * order and throws on the first one missing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class BtnApplyResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnApply;

  @NonNull
  public final CustomTextView btnReset;

  /**
   * The two parameters share a type, so swapping btnApply and btnReset in bind's call would
   * compile and bind each field to the other view.
   */
  private BtnApplyResetBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnApply,
      @NonNull CustomTextView btnReset) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnApplyResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnApplyResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens only via addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.btn_apply_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnApplyResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btnApply is checked first, so if both ids are absent the exception names R.id.btnApply.
      id = R.id.btnApply;
      CustomTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      CustomTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      return new BtnApplyResetBinding((LinearLayout) rootView, btnApply, btnReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
