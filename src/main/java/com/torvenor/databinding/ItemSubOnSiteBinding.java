/*
 * Wraps the item_sub_on_site layout, a LinearLayout root holding five CustomTextView fields and
 * one plain View. Inflation delegates to bind, which checks all six IDs in the declared order and
 * constructs the holder only when every one resolves. A missing ID ends in a NullPointerException
 * that carries that ID's resource name, so a stale layout fails at bind time rather than at first
 * field access.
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

public final class ItemSubOnSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvEmpId;

  @NonNull
  public final CustomTextView tvEmpName;

  @NonNull
  public final CustomTextView tvHoursOnSide;

  @NonNull
  public final CustomTextView tvTotalHours;

  @NonNull
  public final CustomTextView tvWorkNotes;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; bind still
   * requires it to exist.
   */
  @NonNull
  public final View view;

  private ItemSubOnSiteBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView tvEmpId,
      @NonNull CustomTextView tvEmpName, @NonNull CustomTextView tvHoursOnSide,
      @NonNull CustomTextView tvTotalHours, @NonNull CustomTextView tvWorkNotes,
      @NonNull View view) {
    this.rootView = rootView;
    this.tvEmpId = tvEmpId;
    this.tvEmpName = tvEmpName;
    this.tvHoursOnSide = tvHoursOnSide;
    this.tvTotalHours = tvTotalHours;
    this.tvWorkNotes = tvWorkNotes;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubOnSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubOnSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself while still using parent, when given, to
    // generate its layout params.
    View root = inflater.inflate(R.layout.item_sub_on_site, parent, false);
    // parent must be non-null on this path; the one-argument overload never reaches it because it
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubOnSiteBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches below the root and not the root itself, so each ID
    // here must belong to a descendant.
    missingId: {
      id = R.id.tv_emp_id;
      CustomTextView tvEmpId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpId == null) {
        break missingId;
      }

      id = R.id.tv_emp_name;
      CustomTextView tvEmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpName == null) {
        break missingId;
      }

      id = R.id.tv_hours_on_side;
      CustomTextView tvHoursOnSide = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursOnSide == null) {
        break missingId;
      }

      id = R.id.tv_total_hours;
      CustomTextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHours == null) {
        break missingId;
      }

      id = R.id.tv_work_notes;
      CustomTextView tvWorkNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkNotes == null) {
        break missingId;
      }

      // Checked last, so if both this view and a text view are missing, the error reports the text
      // view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the cast requires the root to be a
      // LinearLayout.
      return new ItemSubOnSiteBinding((LinearLayout) rootView, tvEmpId, tvEmpName, tvHoursOnSide,
          tvTotalHours, tvWorkNotes, view);
    }
    // id still holds the ID of the lookup that broke out, which is turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
