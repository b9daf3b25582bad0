/*
 * Binds the time_card_financial_table_item layout, a LinearLayout with date, employee and
 * hours-worked text views. The inflate overloads inflate the layout and pass its root to bind.
 * bind casts the root, looks up the three text views in order, and builds the binding only when
 * all are present. A missing text view raises a NullPointerException naming its id.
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

public final class TimeCardFinancialTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind fills it by casting the root
   * rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvEmployee;

  @NonNull
  public final CustomTextView tvHoursWork;

  /**
   * The constructor is private, so the only way to get an instance is through bind.
   */
  private TimeCardFinancialTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvEmployee, @NonNull CustomTextView tvHoursWork) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvDate = tvDate;
    this.tvEmployee = tvEmployee;
    this.tvHoursWork = tvHoursWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardFinancialTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardFinancialTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params but is never attached by the inflater. Attaching is
    // decided in the next step.
    View root = inflater.inflate(R.layout.time_card_financial_table_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardFinancialTableItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a non-LinearLayout root throws a ClassCastException
      // here, even when all three text views exist.
      LinearLayout llItem = (LinearLayout) rootView;

      // Setting id before each lookup lets the exception below report exactly the view that was
      // missing.
      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      CustomTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_hours_work;
      CustomTextView tvHoursWork = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursWork == null) {
        break missingId;
      }

      // rootView and llItem are passed as the same view.
      return new TimeCardFinancialTableItemBinding((LinearLayout) rootView, llItem, tvDate,
          tvEmployee, tvHoursWork);
    }
    // The id is resolved to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
