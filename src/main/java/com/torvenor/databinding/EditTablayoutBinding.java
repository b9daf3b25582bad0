/*
 * Binds a layout whose root is itself the tab layout, so bind does no child lookups and cannot
 * report a missing view. getRoot and bottomTabs return the same object.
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

public final class EditTablayoutBinding implements ViewBinding {
  @NonNull
  private final NewCustomLanguageTabLayout rootView;

  @NonNull
  public final NewCustomLanguageTabLayout bottomTabs;

  private EditTablayoutBinding(@NonNull NewCustomLanguageTabLayout rootView,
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
  public static EditTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the tab layout itself; addView attaches it
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTablayoutBinding bind(@NonNull View rootView) {
    // One of the two failures here: a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The other failure: a root of any other type throws ClassCastException at this cast.
    NewCustomLanguageTabLayout bottomTabs = (NewCustomLanguageTabLayout) rootView;

    return new EditTablayoutBinding((NewCustomLanguageTabLayout) rootView, bottomTabs);
  }
}
