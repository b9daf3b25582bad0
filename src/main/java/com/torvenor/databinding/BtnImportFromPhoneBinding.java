/*
 * Wraps the btn_import_from_phone layout, whose top-level view is itself a LanguageTextView, so
 * the root and the one named view are the same object. Either inflate overload builds the view
 * tree and hands it to bind, which casts the root and stores it in both fields.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class BtnImportFromPhoneBinding implements ViewBinding {
  private final LanguageTextView rootView;

  public final LanguageTextView tvImportFromPhone;

  private BtnImportFromPhoneBinding(LanguageTextView rootView,
      LanguageTextView tvImportFromPhone) {
    this.rootView = rootView;
    this.tvImportFromPhone = tvImportFromPhone;
  }

  @Override
  public LanguageTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnImportFromPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnImportFromPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.btn_import_from_phone, parent, false);
    if (attachToParent) {
      // Inflation always passes false, so the parent only supplies layout params and the view is
      // attached here instead; parent must be non-null when attachToParent is true or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnImportFromPhoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view; a root of any other type fails
    // here with ClassCastException.
    LanguageTextView tvImportFromPhone = (LanguageTextView) rootView;

    return new BtnImportFromPhoneBinding((LanguageTextView) rootView, tvImportFromPhone);
  }
}
