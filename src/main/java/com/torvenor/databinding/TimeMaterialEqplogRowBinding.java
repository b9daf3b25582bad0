/*
 * Gives typed access to the views of the time_material_eqplog_row layout: a checkbox and three
 * text views inside a LinearLayout root. Both inflate methods load the layout and then call bind,
 * which finds each child by ID and passes it to the private constructor. Calling bind on a view
 * inflated elsewhere takes the same path. Every reference is final, so an instance stays tied to
 * one view tree.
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

public final class TimeMaterialEqplogRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox checkboxEmpName;

  /**
   * This is the same object as rootView: bind takes it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtBilled;

  @NonNull
  public final CustomTextView txtEmpName;

  @NonNull
  public final CustomTextView txtHour;

  private TimeMaterialEqplogRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox checkboxEmpName, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView txtBilled, @NonNull CustomTextView txtEmpName,
      @NonNull CustomTextView txtHour) {
    this.rootView = rootView;
    this.checkboxEmpName = checkboxEmpName;
    this.mainlayout = mainlayout;
    this.txtBilled = txtBilled;
    this.txtEmpName = txtEmpName;
    this.txtHour = txtHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMaterialEqplogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container supplies layout params, and the row is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMaterialEqplogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView call below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.time_material_eqplog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMaterialEqplogRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkboxEmpName;
      CustomCheckBox checkboxEmpName = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEmpName == null) {
        break missingId;
      }

      // There is no ID lookup for mainlayout. A root that is not a LinearLayout throws
      // ClassCastException here instead of giving a missing-ID error.
      LinearLayout mainlayout = (LinearLayout) rootView;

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

      return new TimeMaterialEqplogRowBinding((LinearLayout) rootView, checkboxEmpName, mainlayout,
          txtBilled, txtEmpName, txtHour);
    }
    // id still holds the last ID tried. For example, if txtBilled is absent, id stays
    // R.id.txtBilled and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
