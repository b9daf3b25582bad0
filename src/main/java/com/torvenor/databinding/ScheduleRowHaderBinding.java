/*
 * Holds typed references to the views of the schedule_row_hader layout so callers can reach them
 * without repeated id lookups. Both inflate overloads lead into bind. bind looks up eleven child
 * ids in a fixed order, stops at the first one it cannot find, and throws a NullPointerException
 * naming that id's resource. Once an instance exists, every reference in it is final and non-null.
 * getRoot returns the LinearLayout that the lookups started from.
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

public final class ScheduleRowHaderBinding implements ViewBinding {
  /**
   * The view passed to bind. It is exposed only through getRoot and is the view every child lookup
   * searches under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LinearLayout layoutStartEndTime;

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

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores references
   * that bind has already checked for null.
   */
  private ScheduleRowHaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull LinearLayout layoutStartEndTime, @NonNull LinearLayout llNoEvent,
      @NonNull LinearLayout llSectionHeader, @NonNull CustomTextView txtEnddate,
      @NonNull CustomTextView txtEventName, @NonNull CustomTextView txtEventTech,
      @NonNull CustomTextView txtHeader, @NonNull CustomTextView txtstartdate,
      @NonNull View viewSparator, @NonNull View viewTopNoSchedule) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.layoutStartEndTime = layoutStartEndTime;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRowHaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleRowHaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below makes the inflater return this layout's own root
    // rather than the parent. The parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.schedule_row_hader, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. So a missing child throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ScheduleRowHaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Every lookup can break out of this labelled block to the error code below. The block ends in
    // a return, so the code after it runs only after a break.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id being searched. For
      // example, if clickArea is found but layoutStartEndTime is not, the message names
      // layoutStartEndTime.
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

      // The cast requires this layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ScheduleRowHaderBinding((LinearLayout) rootView, clickArea, layoutStartEndTime,
          llNoEvent, llSectionHeader, txtEnddate, txtEventName, txtEventTech, txtHeader,
          txtstartdate, viewSparator, viewTopNoSchedule);
    }
    // getResourceName turns the integer id into its full resource name for the message. Only the
    // first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
