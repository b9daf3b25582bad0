/*
 * Binds the full_month_by_week layout: a LinearLayout root holding a nested header binding, a
 * MonthListView and a CustomTextView. bind finds the header's container by ID and delegates to
 * FullMonthHeaderBinding.bind for its labels. It then finds the list by the platform
 * android.R.id.list ID and reuses the root itself as the month field.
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

@SuppressWarnings("all")
public final class FullMonthByWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its own getRoot gives the header's LinearLayout.
   */
  @NonNull
  public final FullMonthHeaderBinding dayNames;

  @NonNull
  public final MonthListView list;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout month;

  @NonNull
  public final CustomTextView monthName;

  private FullMonthByWeekBinding(@NonNull LinearLayout rootView,
      @NonNull FullMonthHeaderBinding dayNames, @NonNull MonthListView list,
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
  public static FullMonthByWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullMonthByWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_month_by_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullMonthByWeekBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.day_names;
      // Found as a plain View because it is only handed on to FullMonthHeaderBinding.bind, which
      // casts it to LinearLayout itself.
      View dayNames = ViewBindings.findChildViewById(rootView, id);
      if (dayNames == null) {
        break missingId;
      }
      // If a label inside the header is missing, the nested bind throws its own exception naming
      // that label's ID, not day_names, and the later lookups here never run.
      FullMonthHeaderBinding binding_dayNames = FullMonthHeaderBinding.bind(dayNames);

      // This ID belongs to the android package, so a failure message for it reads android:id/list.
      id = android.R.id.list;
      MonthListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      LinearLayout month = (LinearLayout) rootView;

      id = R.id.month_name;
      CustomTextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      return new FullMonthByWeekBinding((LinearLayout) rootView, binding_dayNames, list, month,
          monthName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
