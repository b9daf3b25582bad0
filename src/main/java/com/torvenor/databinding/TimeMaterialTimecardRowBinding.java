/*
 * Gives typed access to the views of the time_material__timecard_row layout. The root is a
 * SwipeLayout holding a checkbox, a delete text view, a line view, an inner mainlayout and four
 * text views. Both inflate methods load the layout and pass its root to bind. bind resolves eight
 * children by ID in a fixed order, takes the root itself as the SwipeLayout field, and then calls
 * the private constructor. Each field is final and public for direct use by callers.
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
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class TimeMaterialTimecardRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomCheckBox checkboxEmpName;

  @NonNull
  public final CustomTextView delete;

  /**
   * Typed only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View lineview;

  /**
   * Found as a child by ID in bind. In TimeMaterialEqplogRowBinding, by contrast, mainlayout is
   * the root itself.
   */
  @NonNull
  public final LinearLayout mainlayout;

  /**
   * This is the same object as rootView: bind assigns it from the root with a cast.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView txtBilled;

  @NonNull
  public final CustomTextView txtEmpName;

  @NonNull
  public final CustomTextView txtHour;

  @NonNull
  public final CustomTextView txtRate;

  private TimeMaterialTimecardRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomCheckBox checkboxEmpName, @NonNull CustomTextView delete,
      @NonNull View lineview, @NonNull LinearLayout mainlayout,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView txtBilled,
      @NonNull CustomTextView txtEmpName, @NonNull CustomTextView txtHour,
      @NonNull CustomTextView txtRate) {
    this.rootView = rootView;
    this.checkboxEmpName = checkboxEmpName;
    this.delete = delete;
    this.lineview = lineview;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.txtBilled = txtBilled;
    this.txtEmpName = txtEmpName;
    this.txtHour = txtHour;
    this.txtRate = txtRate;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMaterialTimecardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the row gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMaterialTimecardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView call below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.time_material__timecard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMaterialTimecardRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkboxEmpName;
      CustomCheckBox checkboxEmpName = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEmpName == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.lineview;
      View lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      // Any View type could be returned, but assigning to LinearLayout means an element of another
      // type with this ID fails with ClassCastException, not a missing-ID error.
      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // A non-SwipeLayout root throws ClassCastException here. The lookups after this line never
      // run in that case.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.txtBilled;
      CustomTextView txtBilled = ViewBindings.findChildViewById(rootView, id);
      if (txtBilled == null) {
        break missingId;
      }

      id = R.id.txtEmpName;
      CustomTextView txtEmpName = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpName == null) {
        break missingId;
      }

      id = R.id.txtHour;
      CustomTextView txtHour = ViewBindings.findChildViewById(rootView, id);
      if (txtHour == null) {
        break missingId;
      }

      id = R.id.txtRate;
      CustomTextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      return new TimeMaterialTimecardRowBinding((SwipeLayout) rootView, checkboxEmpName, delete,
          lineview, mainlayout, rowTabHomePlansSwipeLayout, txtBilled, txtEmpName, txtHour, txtRate);
    }
    // id names the first view found missing. For example, if both lineview and txtRate are absent,
    // lineview is reported because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
