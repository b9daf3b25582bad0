/*
 * Binds a layout whose only view is a LanguageTextView for a no access message. That view is
 * returned both by getRoot and as tvNoAccessMsg. The inflate overloads create it and hand it to
 * bind, which checks for null and casts.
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

public final class TextviewNoAccessMessageBinding implements ViewBinding {
  @NonNull
  private final LanguageTextView rootView;

  @NonNull
  public final LanguageTextView tvNoAccessMsg;

  private TextviewNoAccessMessageBinding(@NonNull LanguageTextView rootView,
      @NonNull LanguageTextView tvNoAccessMsg) {
    this.rootView = rootView;
    this.tvNoAccessMsg = tvNoAccessMsg;
  }

  @Override
  @NonNull
  public LanguageTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewNoAccessMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewNoAccessMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only supplies layout parameters. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.textview_no_access_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewNoAccessMessageBinding bind(@NonNull View rootView) {
    // With no child lookups to catch a missing root, null is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvNoAccessMsg is the root itself. A root of another type throws ClassCastException.
    LanguageTextView tvNoAccessMsg = (LanguageTextView) rootView;

    return new TextviewNoAccessMessageBinding((LanguageTextView) rootView, tvNoAccessMsg);
  }
}
