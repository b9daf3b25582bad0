/*
 * Binds a project daily log row layout with an item container and two text views (txtCreatedBy,
 * txtDateTime) into final fields. inflate creates the row and calls bind, which resolves the
 * children by id and throws, naming the first missing one. mainlayout is the root itself, cast
 * rather than searched, so it and rootView point to the same LinearLayout.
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

public final class ProjectDailyLogRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Same object as rootView, taken directly from the root in bind.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtCreatedBy;

  @NonNull
  public final CustomTextView txtDateTime;

  private ProjectDailyLogRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtCreatedBy,
      @NonNull CustomTextView txtDateTime) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.mainlayout = mainlayout;
    this.txtCreatedBy = txtCreatedBy;
    this.txtDateTime = txtDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectDailyLogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDailyLogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the row root; addView below attaches it when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.project_daily_log_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDailyLogRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below the root; it can never be the
      // missing view and needs the root to be a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtCreatedBy;
      CustomTextView txtCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedBy == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      CustomTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      return new ProjectDailyLogRowBinding((LinearLayout) rootView, llItem, mainlayout,
          txtCreatedBy, txtDateTime);
    }
    // If txtDateTime is the first absent view, id is R.id.txtDateTime and the message ends in
    // id/txtDateTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
