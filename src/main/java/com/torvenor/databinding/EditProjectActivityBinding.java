/*
 * Holds the two required children of the edit_project_activity layout, a bottom LinearLayout and a
 * CustomViewPager, together with its LinearLayout root. inflate creates the tree, attaches it if
 * asked, and calls bind. bind finds both children by ID under the root and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public final class EditProjectActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final CustomViewPager viewPager;

  private EditProjectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomView, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.llBottomView = llBottomView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProjectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProjectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as this layout's root, while parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.edit_project_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProjectActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // id is set before each search, so on break it names the missing child. For example, it holds
    // R.id.view_pager when only the pager is absent, and R.id.ll_bottom_view when both are absent.
    missingId: {
      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new EditProjectActivityBinding((LinearLayout) rootView, llBottomView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
