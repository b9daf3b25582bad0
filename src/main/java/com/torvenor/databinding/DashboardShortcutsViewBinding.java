/*
 * Binds the dashboard_shortcuts_view layout, a LinearLayout root with one RecyclerView under
 * R.id.rv_shortCut. Either inflate overload loads the layout and passes the root to bind, which
 * fails with a NullPointerException naming that id if the RecyclerView is absent.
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

public final class DashboardShortcutsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same name and type as the field in DashboardShortcutsBinding, but resolved from
   * R.id.rv_shortCut rather than R.id.rvShortCut.
   */
  @NonNull
  public final RecyclerView rvShortCut;

  private DashboardShortcutsViewBinding(@NonNull LinearLayout rootView,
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
  public static DashboardShortcutsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardShortcutsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null, as addView
    // is called on it below.
    View root = inflater.inflate(R.layout.dashboard_shortcuts_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardShortcutsViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rv_shortCut;
      RecyclerView rvShortCut = ViewBindings.findChildViewById(rootView, id);
      if (rvShortCut == null) {
        break missingId;
      }

      return new DashboardShortcutsViewBinding((LinearLayout) rootView, rvShortCut);
    }
    // Reached only when the lookup returned null, so the message always names rv_shortCut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
