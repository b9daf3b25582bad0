/*
 * Gives typed access to the views of the dailylog_used_equitment_preview_row layout: a
 * LinearLayout root, a nested LinearLayout and three CustomTextView fields. Either inflate
 * overload loads the layout and passes its root to bind, which finds the children by id and throws
 * a NullPointerException naming the first one absent.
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

public final class DailylogUsedEquitmentPreviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, a different object from the root.
   */
  @NonNull
  public final LinearLayout mainlayout;

  /**
   * Set in bind to the root itself, so it refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView txtDescribtion;

  @NonNull
  public final CustomTextView txtEmp;

  @NonNull
  public final CustomTextView txtType;

  private DailylogUsedEquitmentPreviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainlayout, @NonNull LinearLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView txtDescribtion, @NonNull CustomTextView txtEmp,
      @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.txtDescribtion = txtDescribtion;
    this.txtEmp = txtEmp;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailylogUsedEquitmentPreviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailylogUsedEquitmentPreviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the view is attached below only if attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dailylog_used_equitment_preview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailylogUsedEquitmentPreviewRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Order is mainlayout, then txtDescribtion, txtEmp and txtType; whichever fails first leaves
    // its id in id for the message.
    missingId: {
      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // Taken by cast between lookups, so a root that is not a LinearLayout throws
      // ClassCastException once mainlayout has been found, before the text views are searched.
      LinearLayout rowTabHomePlansSwipeLayout = (LinearLayout) rootView;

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

      return new DailylogUsedEquitmentPreviewRowBinding((LinearLayout) rootView, mainlayout,
          rowTabHomePlansSwipeLayout, txtDescribtion, txtEmp, txtType);
    }
    // Reached only through a break; for example, with txtDescribtion present but txtEmp absent, id
    // is R.id.txtEmp and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
