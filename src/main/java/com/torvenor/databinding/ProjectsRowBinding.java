/*
 * Binds the projects_row layout, whose root is a FrameLayout, to typed fields. Both inflate
 * overloads build the tree from that layout and pass it to bind. bind looks up seven views below
 * the root, two LinearLayouts, a plain View and four CustomTextViews, and reuses the root itself
 * as rowTabHomePlansSwipeLayout, so that field and getRoot return the same object. Any missing
 * view ends bind with a NullPointerException that names its id, so a returned binding has every
 * field filled.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectsRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  /**
   * divider is typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llStatusColor;

  /**
   * This field is the root itself, not a child, and is identical to what getRoot returns.
   */
  @NonNull
  public final FrameLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textDate;

  @NonNull
  public final CustomTextView textProjetcId;

  @NonNull
  public final CustomTextView textProjetcName;

  @NonNull
  public final CustomTextView textStatus;

  @NonNull
  public final CustomTextView tvCustomer;

  private ProjectsRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull FrameLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textDate,
      @NonNull CustomTextView textProjetcId, @NonNull CustomTextView textProjetcName,
      @NonNull CustomTextView textStatus, @NonNull CustomTextView tvCustomer) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textDate = textDate;
    this.textProjetcId = textProjetcId;
    this.textProjetcName = textProjetcName;
    this.textStatus = textStatus;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation, and addView attaches the row when
    // the flag is set, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.projects_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order clickArea, divider, ll_status_color, then the root alias, then the
    // four text views. If textDate is the first view absent, id equals R.id.textDate when the
    // block exits.
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead. This step
      // sets no id and has no null check, so a later miss still reports that view's own id. The
      // cast throws ClassCastException if the top view is not a FrameLayout.
      FrameLayout rowTabHomePlansSwipeLayout = (FrameLayout) rootView;

      id = R.id.textDate;
      CustomTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textProjetcId;
      CustomTextView textProjetcId = ViewBindings.findChildViewById(rootView, id);
      if (textProjetcId == null) {
        break missingId;
      }

      id = R.id.textProjetcName;
      CustomTextView textProjetcName = ViewBindings.findChildViewById(rootView, id);
      if (textProjetcName == null) {
        break missingId;
      }

      id = R.id.textStatus;
      CustomTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      CustomTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the alias, and both refer to the
      // same object.
      return new ProjectsRowBinding((FrameLayout) rootView, clickArea, divider, llStatusColor,
          rowTabHomePlansSwipeLayout, textDate, textProjetcId, textProjetcName, textStatus,
          tvCustomer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
