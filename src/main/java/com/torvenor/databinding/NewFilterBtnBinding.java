/*
 * Binds the new_filter_btn layout, a LinearLayout holding two LanguageTextViews, btnApply and
 * btnReset. inflate reads the layout and passes its root to bind. bind looks up btnApply and then
 * btnReset and throws a NullPointerException naming the first one missing, so a returned binding
 * never has a null field.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class NewFilterBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnApply;

  @NonNull
  public final LanguageTextView btnReset;

  private NewFilterBtnBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView btnApply,
      @NonNull LanguageTextView btnReset) {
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
  public static NewFilterBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFilterBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind. When attachToParent is true,
    // the root is added to parent afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.new_filter_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFilterBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApply;
      LanguageTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      LanguageTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new NewFilterBtnBinding((LinearLayout) rootView, btnApply, btnReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
