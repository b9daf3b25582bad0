/*
 * Binds the views of the calender_row layout, whose root is a SwipeRevealLayout, into one object
 * of typed, non-null fields. The inflate overloads inflate that layout and hand the root to bind.
 * bind looks up nine child views by resource id in a fixed order and calls the private constructor
 * only when all of them are found, so a binding never exists with a field left unset. The first id
 * that cannot be found stops the lookups and raises a NullPointerException that names that id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CalenderRowBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final LinearLayout layoutStartEndTime;

  /**
   * Holds the same SwipeRevealLayout object as rootView, because bind casts the root itself rather
   * than searching its children for it.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final CustomTextView txtEnddate;

  @NonNull
  public final CustomTextView txtEventName;

  @NonNull
  public final CustomTextView txtEventName2;

  @NonNull
  public final CustomTextView txtstartdate;

  @NonNull
  public final View upline;

  private CalenderRowBinding(@NonNull SwipeRevealLayout rootView, @NonNull FrameLayout clickArea,
      @NonNull CustomTextView delete, @NonNull FrameLayout deleteLayout,
      @NonNull LinearLayout layoutStartEndTime, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull CustomTextView txtEnddate, @NonNull CustomTextView txtEventName,
      @NonNull CustomTextView txtEventName2, @NonNull CustomTextView txtstartdate,
      @NonNull View upline) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.delete = delete;
    this.deleteLayout = deleteLayout;
    this.layoutStartEndTime = layoutStartEndTime;
    this.swipeLayout = swipeLayout;
    this.txtEnddate = txtEnddate;
    this.txtEventName = txtEventName;
    this.txtEventName2 = txtEventName2;
    this.txtstartdate = txtstartdate;
    this.upline = upline;
  }

  @NonNull
  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalenderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching is done by hand below.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.calender_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalenderRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.clickArea;
      FrameLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.layoutStartEndTime;
      LinearLayout layoutStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartEndTime == null) {
        break missingId;
      }

      // The root is used as the swipe layout directly. If it is not a SwipeRevealLayout, this cast
      // throws ClassCastException instead of the missing-id error, but only after the first four
      // lookups have succeeded.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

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

      id = R.id.txtEventName2;
      CustomTextView txtEventName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName2 == null) {
        break missingId;
      }

      id = R.id.txtstartdate;
      CustomTextView txtstartdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstartdate == null) {
        break missingId;
      }

      id = R.id.upline;
      View upline = ViewBindings.findChildViewById(rootView, id);
      if (upline == null) {
        break missingId;
      }

      // All nine lookups found a view. The root is cast again for rootView, so getRoot() and
      // swipeLayout return one object.
      return new CalenderRowBinding((SwipeRevealLayout) rootView, clickArea, delete, deleteLayout,
          layoutStartEndTime, swipeLayout, txtEnddate, txtEventName, txtEventName2, txtstartdate,
          upline);
    }
    // Reached only through a break; the message carries the full resource name, e.g.
    // "com.torvenor:id/upline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
