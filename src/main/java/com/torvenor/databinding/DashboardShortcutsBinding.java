/*
 * Binds the dashboard_shortcuts layout: a LinearLayout root containing one RecyclerView. Either
 * inflate overload loads the layout and hands the root to bind, which finds the RecyclerView under
 * R.id.rvShortCut and throws a NullPointerException with that resource name if it is absent.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class DashboardShortcutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.rvShortCut; DashboardShortcutsViewBinding has a field of the same name bound
   * from the different id rv_shortCut.
   */
  @NonNull
  public final RecyclerView rvShortCut;

  private DashboardShortcutsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvShortCut) {
    this.rootView = rootView;
    this.rvShortCut = rvShortCut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dashboard_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardShortcutsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rvShortCut;
      RecyclerView rvShortCut = ViewBindings.findChildViewById(rootView, id);
      if (rvShortCut == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      return new DashboardShortcutsBinding((LinearLayout) rootView, rvShortCut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
