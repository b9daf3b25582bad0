/*
 * Binds the daily_logs_equipment_logs_row_item layout to a LinearLayout root and three text views,
 * tvHours, tvName and tvOperator. The inflate overloads create the view tree and always delegate
 * to bind. bind checks each child by id in a fixed order and returns the binding only when all
 * three exist. Otherwise it throws with the first missing id's resource name.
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

public final class DailyLogsEquipmentLogsRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvHours;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvOperator;

  /**
   * Private, so instances come only from bind, after all three text views were found.
   */
  private DailyLogsEquipmentLogsRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvHours, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvOperator) {
    this.rootView = rootView;
    this.tvHours = tvHours;
    this.tvName = tvName;
    this.tvOperator = tvOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLogsEquipmentLogsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached and without container layout params; the caller must add getRoot()
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogsEquipmentLogsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params, and attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_logs_equipment_logs_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogsEquipmentLogsRowItemBinding bind(@NonNull View rootView) {
    // id always holds the current lookup's id, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.tv_hours;
      CustomTextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      CustomTextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException even when
      // all children were found.
      return new DailyLogsEquipmentLogsRowItemBinding((LinearLayout) rootView, tvHours, tvName,
          tvOperator);
    }
    // For example, a layout without tv_operator passes the first two lookups and produces a
    // message ending in ":id/tv_operator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
