/*
 * Binds one inflated copy of the punchlist_dashboard_row layout, exposing its LinearLayout root
 * and three CustomTextView children as final fields. Inflating goes through bind, which finds the
 * three views by id and constructs the binding only when all are present.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * ViewBinding for R.layout.punchlist_dashboard_row
 */
public final class PunchlistDashboardRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtproject;

  private PunchlistDashboardRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtproject) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtproject = txtproject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchlistDashboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchlistDashboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's own view; a true attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.punchlist_dashboard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchlistDashboardRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.txtDate;
      // The found view is cast to CustomTextView through this variable's type, so a different view
      // class under txtDate throws ClassCastException.
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtproject;
      CustomTextView txtproject = ViewBindings.findChildViewById(rootView, id);
      if (txtproject == null) {
        break missingId;
      }

      return new PunchlistDashboardRowBinding((LinearLayout) rootView, txtDate, txtName, txtproject);
    }
    // Reached only through a break; with txtName missing, id holds R.id.txtName and txtproject is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
