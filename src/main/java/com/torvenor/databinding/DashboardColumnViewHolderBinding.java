/*
 * Binds the dashboard_column_view_holder layout: a LinearLayout root holding a DashBoardColumnView
 * and a divider. Either inflate overload loads the layout and passes the root to bind, which looks
 * up columnView and then divider by id, throwing a NullPointerException that names the first one
 * missing.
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
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardColumnView;

public final class DashboardColumnViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashBoardColumnView columnView;

  /**
   * Typed as plain View, so any view class placed under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private DashboardColumnViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull DashBoardColumnView columnView, @NonNull View divider) {
    this.rootView = rootView;
    this.columnView = columnView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardColumnViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardColumnViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; if attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.dashboard_column_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardColumnViewHolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.columnView;
      DashBoardColumnView columnView = ViewBindings.findChildViewById(rootView, id);
      if (columnView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException, never as the missing-view message.
      return new DashboardColumnViewHolderBinding((LinearLayout) rootView, columnView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
