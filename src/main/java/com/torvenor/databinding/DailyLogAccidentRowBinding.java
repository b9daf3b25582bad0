/*
 * Maps the daily_log_accident_row layout, a LinearLayout root holding three CustomTextView
 * children, onto a binding object. inflate produces the root. bind resolves txtDescribtion, txtEmp
 * and txtType in that order and fails with a NullPointerException at the first one absent. The
 * private constructor stores the results. mainlayout is the root itself, so it and getRoot return
 * the same view.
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

public final class DailyLogAccidentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDescribtion;

  @NonNull
  public final CustomTextView txtEmp;

  @NonNull
  public final CustomTextView txtType;

  private DailyLogAccidentRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDescribtion,
      @NonNull CustomTextView txtEmp, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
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
  public static DailyLogAccidentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogAccidentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's root because attachToRoot is false; attaching, if requested, follows by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_log_accident_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogAccidentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // even if all three children are present.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtDescribtion;
      // Null when no descendant carries this id, since the root itself is not searched.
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

      return new DailyLogAccidentRowBinding((LinearLayout) rootView, mainlayout, txtDescribtion,
          txtEmp, txtType);
    }
    // Example message: "Missing required view with ID: com.torvenor:id/txtEmp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
