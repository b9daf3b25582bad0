/*
 * Binds the db_time_card_view layout, which has a LinearLayout root, to its one
 * DashboardTimecardView child. Inflation and binding run in sequence: inflate builds the tree, and
 * bind resolves the child by ID. bind throws with a readable resource name when the child cannot
 * be found.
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
import com.torvenor.ui.activity.dashboard.dashboard2.DashboardTimecardView;

public final class DbTimeCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardTimecardView timecardView;

  private DbTimeCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardTimecardView timecardView) {
    this.rootView = rootView;
    this.timecardView = timecardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbTimeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbTimeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the view is never added twice. The inflater still uses parent
    // for layout params, and the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.db_time_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbTimeCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers the root's descendants, so a view carrying this ID must sit below the
      // root, not be the root.
      DashboardTimecardView timecardView = ViewBindings.findChildViewById(rootView, R.id.timecardView);
      if (timecardView == null) {
        id = R.id.timecardView;
        break missingId;
      }
      // Casting the root fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new DbTimeCardViewBinding((LinearLayout) rootView, timecardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
