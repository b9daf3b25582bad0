/*
 * Binds the daily_log_sm_row layout to a LinearLayout root and four text views. inflate creates
 * the view tree and delegates to bind, which checks the text views in order and builds the binding
 * once all of them are found. The mainlayout field is not looked up. It is the root view itself,
 * so mainlayout and getRoot() return the same object.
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

public final class DailyLogSmRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtAttend;

  @NonNull
  public final CustomTextView txtLeaderName;

  @NonNull
  public final CustomTextView txtStatus;

  @NonNull
  public final CustomTextView txtTopicName;

  /**
   * Private constructor; bind is the only caller, so every field it receives has already been
   * checked.
   */
  private DailyLogSmRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView txtAttend, @NonNull CustomTextView txtLeaderName,
      @NonNull CustomTextView txtStatus, @NonNull CustomTextView txtTopicName) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.txtAttend = txtAttend;
    this.txtLeaderName = txtLeaderName;
    this.txtStatus = txtStatus;
    this.txtTopicName = txtTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLogSmRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogSmRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by the explicit addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.daily_log_sm_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogSmRowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it pointing at the missing view used in
    // the error message.
    int id;
    missingId: {
      // mainlayout is taken from the root by a cast rather than by a child lookup, so a root that
      // is not a LinearLayout throws ClassCastException before any text view is checked.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtAttend;
      CustomTextView txtAttend = ViewBindings.findChildViewById(rootView, id);
      if (txtAttend == null) {
        break missingId;
      }

      id = R.id.txtLeaderName;
      CustomTextView txtLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTopicName;
      CustomTextView txtTopicName = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicName == null) {
        break missingId;
      }

      // rootView and mainlayout are passed as the same object, so both fields refer to one view.
      return new DailyLogSmRowBinding((LinearLayout) rootView, mainlayout, txtAttend, txtLeaderName,
          txtStatus, txtTopicName);
    }
    // If txtStatus is missing, for example, txtAttend and txtLeaderName were found first and the
    // message ends in ":id/txtStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
