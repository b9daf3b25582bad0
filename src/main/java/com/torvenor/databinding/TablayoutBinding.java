/*
 * Binds a layout whose single view is a NewCustomLanguageTabLayout, so no child lookups are
 * needed. bind casts the root and stores it twice, as the root and as bottomTabs. The inflate
 * overloads build the layout and pass its root to bind.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.NewCustomLanguageTabLayout;

public final class TablayoutBinding implements ViewBinding {
  @NonNull
  private final NewCustomLanguageTabLayout rootView;

  @NonNull
  public final NewCustomLanguageTabLayout bottomTabs;

  private TablayoutBinding(@NonNull NewCustomLanguageTabLayout rootView,
      @NonNull NewCustomLanguageTabLayout bottomTabs) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
  }

  @Override
  @NonNull
  public NewCustomLanguageTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablayoutBinding bind(@NonNull View rootView) {
    // Null is checked explicitly because there is no child lookup that would otherwise fail on a
    // missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bottomTabs is the same object as the root. A root of any other type throws
    // ClassCastException here.
    NewCustomLanguageTabLayout bottomTabs = (NewCustomLanguageTabLayout) rootView;

    return new TablayoutBinding((NewCustomLanguageTabLayout) rootView, bottomTabs);
  }
}
