/*
 * Binds the daily_log_time_card_row layout to an image view, three text views and its LinearLayout
 * root. inflate creates the views and delegates to bind, which resolves the children in order and
 * fails on the first missing id. Like the root, mainlayout refers to the same LinearLayout, taken
 * by a cast between the lookups.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DailyLogTimeCardRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivNotes;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDescribtion;

  @NonNull
  public final CustomTextView txtEmp;

  @NonNull
  public final CustomTextView txtType;

  /**
   * Private, so only bind builds instances, once the lookups and the root cast have succeeded.
   */
  private DailyLogTimeCardRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivNotes, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView txtDescribtion, @NonNull CustomTextView txtEmp,
      @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.ivNotes = ivNotes;
    this.mainlayout = mainlayout;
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
  public static DailyLogTimeCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row without container layout params; the caller adds getRoot() to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogTimeCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so adding to the parent happens only through the explicit addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.daily_log_time_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogTimeCardRowBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_notes;
      AppCompatImageView ivNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivNotes == null) {
        break missingId;
      }

      // This cast comes after the iv_notes lookup, so a layout missing iv_notes reports that id
      // before a wrong root type could raise ClassCastException.
      LinearLayout mainlayout = (LinearLayout) rootView;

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

      // mainlayout and rootView are the same view passed twice, so both fields point to the root.
      return new DailyLogTimeCardRowBinding((LinearLayout) rootView, ivNotes, mainlayout,
          txtDescribtion, txtEmp, txtType);
    }
    // A missing txtEmp, for example, yields "Missing required view with ID: <package>:id/txtEmp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
