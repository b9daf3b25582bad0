/*
 * Binds a row layout whose only view is a CustomTextView holding a tag name. tvTagName and getRoot
 * return the same object. The inflate overloads build the row and pass it to bind, which checks
 * for null and casts without any id lookup.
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

public final class TagAdepterRowBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView tvTagName;

  private TagAdepterRowBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView tvTagName) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAdepterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAdepterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row itself. Attaching is optional,
    // and asking for it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tag_adepter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAdepterRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomTextView throws ClassCastException here rather than a
    // missing-view error.
    CustomTextView tvTagName = (CustomTextView) rootView;

    return new TagAdepterRowBinding((CustomTextView) rootView, tvTagName);
  }
}
