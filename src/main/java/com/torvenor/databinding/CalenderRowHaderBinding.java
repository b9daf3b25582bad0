/*
 * Binds the views of the calender_row_hader layout, whose root is a LinearLayout, into one object
 * of typed, non-null fields. Both inflate overloads inflate that layout and pass the root to bind.
 * bind resolves eleven child views by resource id, one after another, and builds the binding
 * through the private constructor only when all of them exist. If any lookup returns null, bind
 * stops there and throws a NullPointerException built from that id's resource name, so the ids
 * after it are never checked.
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

public final class CalenderRowHaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LinearLayout layoutStartEndTime;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root to it rather than
   * looking for a child.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout llNoEvent;

  @NonNull
  public final LinearLayout llSectionHeader;

  @NonNull
  public final CustomTextView txtEnddate;

  @NonNull
  public final CustomTextView txtEventName;

  @NonNull
  public final CustomTextView txtEventTech;

  @NonNull
  public final CustomTextView txtHeader;

  @NonNull
  public final CustomTextView txtstartdate;

  @NonNull
  public final View viewSparator;

  @NonNull
  public final View viewTopNoSchedule;

  private CalenderRowHaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickArea, @NonNull LinearLayout layoutStartEndTime,
      @NonNull LinearLayout linearMain, @NonNull LinearLayout llNoEvent,
      @NonNull LinearLayout llSectionHeader, @NonNull CustomTextView txtEnddate,
      @NonNull CustomTextView txtEventName, @NonNull CustomTextView txtEventTech,
      @NonNull CustomTextView txtHeader, @NonNull CustomTextView txtstartdate,
      @NonNull View viewSparator, @NonNull View viewTopNoSchedule) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.layoutStartEndTime = layoutStartEndTime;
    this.linearMain = linearMain;
    this.llNoEvent = llNoEvent;
    this.llSectionHeader = llSectionHeader;
    this.txtEnddate = txtEnddate;
    this.txtEventName = txtEventName;
    this.txtEventTech = txtEventTech;
    this.txtHeader = txtHeader;
    this.txtstartdate = txtstartdate;
    this.viewSparator = viewSparator;
    this.viewTopNoSchedule = viewTopNoSchedule;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalenderRowHaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the row gets no layout params from a
    // parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderRowHaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true, LayoutInflater would
    // return the parent instead, and bind would receive that. When attachToParent is true, the
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.calender_row_hader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalenderRowHaderBinding bind(@NonNull View rootView) {
    // Records each id before its lookup runs, so the error after a break reports the one that came
    // back null. For example, if only the header text view is absent, the first seven lookups pass
    // and id still equals R.id.txtHeader at the throw.
    int id;
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.layoutStartEndTime;
      LinearLayout layoutStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartEndTime == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException rather
      // than the missing-id NullPointerException. It runs only after the first two lookups have
      // succeeded.
      LinearLayout linearMain = (LinearLayout) rootView;

      id = R.id.ll_no_event;
      LinearLayout llNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (llNoEvent == null) {
        break missingId;
      }

      id = R.id.ll_section_header;
      LinearLayout llSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSectionHeader == null) {
        break missingId;
      }

      id = R.id.txtEnddate;
      CustomTextView txtEnddate = ViewBindings.findChildViewById(rootView, id);
      if (txtEnddate == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      CustomTextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtEventTech;
      CustomTextView txtEventTech = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTech == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      CustomTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtstartdate;
      CustomTextView txtstartdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstartdate == null) {
        break missingId;
      }

      id = R.id.view_sparator;
      View viewSparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSparator == null) {
        break missingId;
      }

      id = R.id.view_top_no_schedule;
      View viewTopNoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewTopNoSchedule == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root passed here is the same object
      // as linearMain, so getRoot() and linearMain return one view.
      return new CalenderRowHaderBinding((LinearLayout) rootView, clickArea, layoutStartEndTime,
          linearMain, llNoEvent, llSectionHeader, txtEnddate, txtEventName, txtEventTech, txtHeader,
          txtstartdate, viewSparator, viewTopNoSchedule);
    }
    // Runs only after a break. getResourceName turns the recorded integer id into its full
    // package, type and entry name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
