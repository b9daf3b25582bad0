/*
 * Binds the daily_logs_custom_fields layout, which is a single LinearLayout exposed both as the
 * root and as rootCustomView. bind looks up no children, so it fails only on a null view or a root
 * that is not a LinearLayout, never on a missing id.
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

public final class DailyLogsCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootCustomView;

  private DailyLogsCustomFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootCustomView) {
    this.rootView = rootView;
    this.rootCustomView = rootCustomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLogsCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; no parent means no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogsCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.daily_logs_custom_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogsCustomFieldsBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null argument fails with a message naming the parameter rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is used as rootCustomView, so views added to one appear under the other.
    LinearLayout rootCustomView = (LinearLayout) rootView;

    return new DailyLogsCustomFieldsBinding((LinearLayout) rootView, rootCustomView);
  }
}
