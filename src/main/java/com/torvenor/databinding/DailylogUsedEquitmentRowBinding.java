/*
 * Gives typed access to the views of the dailylog_used_equitment_row layout, whose root is a
 * SwipeLayout holding a delete CustomTextView, a LinearLayout and three more CustomTextView
 * fields. Either inflate overload loads the layout and hands the root to bind, which finds the
 * five children by id in field order and throws a NullPointerException naming the first one
 * missing. It shares field names and text view ids with DailylogUsedEquitmentPreviewRowBinding,
 * but its root type differs.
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
import com.daimajia.swipe.SwipeLayout;

public final class DailylogUsedEquitmentRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout mainlayout;

  /**
   * Filled by casting the root, so it is the same SwipeLayout as rootView and the value of
   * getRoot.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView txtDescribtion;

  @NonNull
  public final CustomTextView txtEmp;

  @NonNull
  public final CustomTextView txtType;

  private DailylogUsedEquitmentRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomTextView delete, @NonNull LinearLayout mainlayout,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView txtDescribtion,
      @NonNull CustomTextView txtEmp, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.delete = delete;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.txtDescribtion = txtDescribtion;
    this.txtEmp = txtEmp;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailylogUsedEquitmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailylogUsedEquitmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is a separate step that requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dailylog_used_equitment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailylogUsedEquitmentRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // delete is searched first, so a layout missing both delete and mainlayout reports delete.
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // A root that is not a SwipeLayout throws ClassCastException here, after delete and
      // mainlayout have been found.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.txtDescribtion;
      CustomTextView txtDescribtion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescribtion == null) {
        break missingId;
      }

      id = R.id.txtEmp;
      CustomTextView txtEmp = ViewBindings.findChildViewById(rootView, id);
      if (txtEmp == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new DailylogUsedEquitmentRowBinding((SwipeLayout) rootView, delete, mainlayout,
          rowTabHomePlansSwipeLayout, txtDescribtion, txtEmp, txtType);
    }
    // id still holds the lookup that broke out, for example R.id.txtType when the first four
    // children exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
