/*
 * Binds the month_by_week layout, a LinearLayout root holding a nested header binding, a
 * MonthListView and a month-name text view. inflate reads the layout and hands its root to bind.
 * bind checks day_names, list and month_name in that order and throws a NullPointerException
 * naming the first one that is absent.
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
import com.torvenor.ui.views.MonthListView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class MonthByWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiniMonthHeaderBinding dayNames;

  @NonNull
  public final MonthListView list;

  @NonNull
  public final LinearLayout month;

  @NonNull
  public final CustomTextView monthName;

  private MonthByWeekBinding(@NonNull LinearLayout rootView,
      @NonNull MiniMonthHeaderBinding dayNames, @NonNull MonthListView list,
      @NonNull LinearLayout month, @NonNull CustomTextView monthName) {
    this.rootView = rootView;
    this.dayNames = dayNames;
    this.list = list;
    this.month = month;
    this.monthName = monthName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthByWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthByWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_by_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthByWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_names;
      // Typed as a plain View because the included header is wrapped in its own binding on the
      // next line. That nested bind call runs before the list lookup, so any exception it throws
      // surfaces first.
      View dayNames = ViewBindings.findChildViewById(rootView, id);
      if (dayNames == null) {
        break missingId;
      }
      MiniMonthHeaderBinding binding_dayNames = MiniMonthHeaderBinding.bind(dayNames);

      // Uses the framework's android.R.id.list rather than an app ID, so the layout must give the
      // list that system ID.
      id = android.R.id.list;
      MonthListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The month field is the root itself, taken without a lookup, so month and getRoot return
      // the same object.
      LinearLayout month = (LinearLayout) rootView;

      id = R.id.month_name;
      CustomTextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      return new MonthByWeekBinding((LinearLayout) rootView, binding_dayNames, list, month,
          monthName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
