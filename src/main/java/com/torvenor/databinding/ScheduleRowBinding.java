/*
 * Binds the views of the schedule_row layout, whose root is a SwipeRevealLayout, to typed final
 * fields. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * only when asked, and then pass the root to bind. bind looks up sixteen required children in a
 * fixed order and stops at the first one that is absent, naming it in a NullPointerException. The
 * swipe layout is not looked up: it is taken from the root by a cast, so swipeLayout and the root
 * are the same object.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Built only through bind, because the constructor is private, so callers get either a fully
 * populated binding or an exception.
 */
public final class ScheduleRowBinding implements ViewBinding {
  /**
   * Typed as SwipeRevealLayout so that getRoot hands callers the swipe layout's own API without a
   * cast.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final LinearLayout lauoutlast;

  @NonNull
  public final LinearLayout layoutMid;

  @NonNull
  public final LinearLayout layoutNoEventFound;

  @NonNull
  public final LinearLayout layoutSimple;

  @NonNull
  public final LinearLayout layoutStartEndTime;

  @NonNull
  public final LinearLayout layoutmain;

  @NonNull
  public final LinearLayout layoutprogress;

  @NonNull
  public final LinearLayout llStrike;

  /**
   * The same object as rootView, exposed publicly under its own field name.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final CustomTextView txtDayLable;

  @NonNull
  public final CustomTextView txtEventName;

  @NonNull
  public final CustomTextView txtduretion;

  @NonNull
  public final CustomTextView txtprogress;

  @NonNull
  public final CustomTextView txtstartdate;

  /**
   * Stores the views unchanged; bind has already done the null checks and the casts.
   */
  private ScheduleRowBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout clickArea, @NonNull LanguageTextView delete,
      @NonNull FrameLayout deleteLayout, @NonNull LinearLayout lauoutlast,
      @NonNull LinearLayout layoutMid, @NonNull LinearLayout layoutNoEventFound,
      @NonNull LinearLayout layoutSimple, @NonNull LinearLayout layoutStartEndTime,
      @NonNull LinearLayout layoutmain, @NonNull LinearLayout layoutprogress,
      @NonNull LinearLayout llStrike, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull CustomTextView txtDayLable, @NonNull CustomTextView txtEventName,
      @NonNull CustomTextView txtduretion, @NonNull CustomTextView txtprogress,
      @NonNull CustomTextView txtstartdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.delete = delete;
    this.deleteLayout = deleteLayout;
    this.lauoutlast = lauoutlast;
    this.layoutMid = layoutMid;
    this.layoutNoEventFound = layoutNoEventFound;
    this.layoutSimple = layoutSimple;
    this.layoutStartEndTime = layoutStartEndTime;
    this.layoutmain = layoutmain;
    this.layoutprogress = layoutprogress;
    this.llStrike = llStrike;
    this.swipeLayout = swipeLayout;
    this.txtDayLable = txtDayLable;
    this.txtEventName = txtEventName;
    this.txtduretion = txtduretion;
    this.txtprogress = txtprogress;
    this.txtstartdate = txtstartdate;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row root and not the parent, while
    // the parent still supplies the root's layout params. Adding the root by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Each lookup records its id before searching, so after any break id names the view that was
    // not found.
    missingId: {
      id = R.id.clickArea;
      FrameLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.lauoutlast;
      LinearLayout lauoutlast = ViewBindings.findChildViewById(rootView, id);
      if (lauoutlast == null) {
        break missingId;
      }

      id = R.id.layoutMid;
      LinearLayout layoutMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = R.id.layoutNoEventFound;
      LinearLayout layoutNoEventFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoEventFound == null) {
        break missingId;
      }

      id = R.id.layoutSimple;
      LinearLayout layoutSimple = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimple == null) {
        break missingId;
      }

      id = R.id.layoutStartEndTime;
      LinearLayout layoutStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartEndTime == null) {
        break missingId;
      }

      id = R.id.layoutmain;
      LinearLayout layoutmain = ViewBindings.findChildViewById(rootView, id);
      if (layoutmain == null) {
        break missingId;
      }

      id = R.id.layoutprogress;
      LinearLayout layoutprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutprogress == null) {
        break missingId;
      }

      id = R.id.ll_strike;
      LinearLayout llStrike = ViewBindings.findChildViewById(rootView, id);
      if (llStrike == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, because the child lookup searches only
      // below the root and would never return it. id is not changed for this step, so a root of
      // the wrong type throws ClassCastException, not the missing-id exception.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.txtDayLable;
      CustomTextView txtDayLable = ViewBindings.findChildViewById(rootView, id);
      if (txtDayLable == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      CustomTextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtduretion;
      CustomTextView txtduretion = ViewBindings.findChildViewById(rootView, id);
      if (txtduretion == null) {
        break missingId;
      }

      id = R.id.txtprogress;
      CustomTextView txtprogress = ViewBindings.findChildViewById(rootView, id);
      if (txtprogress == null) {
        break missingId;
      }

      id = R.id.txtstartdate;
      CustomTextView txtstartdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstartdate == null) {
        break missingId;
      }

      // The root is cast again for rootView, so getRoot() and swipeLayout return the same
      // instance.
      return new ScheduleRowBinding((SwipeRevealLayout) rootView, clickArea, delete, deleteLayout,
          lauoutlast, layoutMid, layoutNoEventFound, layoutSimple, layoutStartEndTime, layoutmain,
          layoutprogress, llStrike, swipeLayout, txtDayLable, txtEventName, txtduretion,
          txtprogress, txtstartdate);
    }
    // Example: if txtprogress is absent, every earlier lookup succeeds, id holds R.id.txtprogress
    // at the break, and the message ends with its id/txtprogress resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
