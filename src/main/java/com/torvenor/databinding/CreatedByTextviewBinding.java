/*
 * Wraps the created_by_textview layout, whose root is itself the single CustomTextView, so bind
 * makes no child lookups. bind rejects a null root, then casts the root and uses that one object
 * for both rootView and tvCreatedBy. inflate follows the same inflate-then-optionally-attach path
 * as the other bindings.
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

public final class CreatedByTextviewBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView tvCreatedBy;

  private CreatedByTextviewBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView tvCreatedBy) {
    this.rootView = rootView;
    this.tvCreatedBy = tvCreatedBy;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatedByTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatedByTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.created_by_textview, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatedByTextviewBinding bind(@NonNull View rootView) {
    // Without this check a null root would reach the constructor, since casting null does not
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CustomTextView. The field and getRoot
    // then return the same view.
    CustomTextView tvCreatedBy = (CustomTextView) rootView;

    return new CreatedByTextviewBinding((CustomTextView) rootView, tvCreatedBy);
  }
}
