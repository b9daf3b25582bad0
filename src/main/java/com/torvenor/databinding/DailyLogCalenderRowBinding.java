/*
 * Binds the views of the daily_log_calender_row layout to typed fields so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind resolves six child views in a fixed order and throws on the first one it cannot find. bind
 * can also be called directly on a row that is already inflated.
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

public final class DailyLogCalenderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutStartEndTime;

  @NonNull
  public final CustomTextView txtEnddate;

  @NonNull
  public final CustomTextView txtEventName;

  @NonNull
  public final CustomTextView txtEventName2;

  @NonNull
  public final CustomTextView txtstartdate;

  @NonNull
  public final View upline;

  /**
   * Private so that only bind creates instances, after it has checked that every reference is
   * non-null.
   */
  private DailyLogCalenderRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStartEndTime, @NonNull CustomTextView txtEnddate,
      @NonNull CustomTextView txtEventName, @NonNull CustomTextView txtEventName2,
      @NonNull CustomTextView txtstartdate, @NonNull View upline) {
    this.rootView = rootView;
    this.layoutStartEndTime = layoutStartEndTime;
    this.txtEnddate = txtEnddate;
    this.txtEventName = txtEventName;
    this.txtEventName2 = txtEventName2;
    this.txtstartdate = txtstartdate;
    this.upline = upline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLogCalenderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogCalenderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root;
    // attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_log_calender_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogCalenderRowBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.layoutStartEndTime;
      LinearLayout layoutStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartEndTime == null) {
        break missingId;
      }

      id = R.id.txtEnddate;
      CustomTextView txtEnddate = ViewBindings.findChildViewById(rootView, id);
      if (txtEnddate == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      CustomTextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtEventName2;
      CustomTextView txtEventName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName2 == null) {
        break missingId;
      }

      id = R.id.txtstartdate;
      CustomTextView txtstartdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstartdate == null) {
        break missingId;
      }

      id = R.id.upline;
      View upline = ViewBindings.findChildViewById(rootView, id);
      if (upline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DailyLogCalenderRowBinding((LinearLayout) rootView, layoutStartEndTime, txtEnddate,
          txtEventName, txtEventName2, txtstartdate, upline);
    }
    // getResourceName returns the package:type/entry form, so a missing txtEnddate produces
    // "Missing required view with ID: <package>:id/txtEnddate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
