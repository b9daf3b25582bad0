/*
 * Binds a time card calendar row: a LinearLayout root with twelve children, two nested
 * LinearLayouts, nine CustomTextViews and a plain View with id upline. bind searches for every
 * child by id in a fixed order and builds the binding only after all twelve searches succeed. The
 * first missing one aborts with a NullPointerException carrying its resource name. Both inflate
 * overloads inflate the layout and then call bind, so every route applies the same checks.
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

public final class TimeCardCalenderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutStartEndTime;

  @NonNull
  public final LinearLayout llColors;

  @NonNull
  public final CustomTextView tvGeo;

  @NonNull
  public final CustomTextView tvInjury;

  @NonNull
  public final CustomTextView tvModify;

  @NonNull
  public final CustomTextView tvNotes;

  @NonNull
  public final CustomTextView tvVerified;

  @NonNull
  public final CustomTextView txtEnddate;

  @NonNull
  public final CustomTextView txtEventName;

  @NonNull
  public final CustomTextView txtEventName2;

  @NonNull
  public final CustomTextView txtstartdate;

  /**
   * Typed only as View, so any view class with id upline passes the lookup. Callers must cast to
   * reach subclass methods.
   */
  @NonNull
  public final View upline;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private TimeCardCalenderRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStartEndTime, @NonNull LinearLayout llColors,
      @NonNull CustomTextView tvGeo, @NonNull CustomTextView tvInjury,
      @NonNull CustomTextView tvModify, @NonNull CustomTextView tvNotes,
      @NonNull CustomTextView tvVerified, @NonNull CustomTextView txtEnddate,
      @NonNull CustomTextView txtEventName, @NonNull CustomTextView txtEventName2,
      @NonNull CustomTextView txtstartdate, @NonNull View upline) {
    this.rootView = rootView;
    this.layoutStartEndTime = layoutStartEndTime;
    this.llColors = llColors;
    this.tvGeo = tvGeo;
    this.tvInjury = tvInjury;
    this.tvModify = tvModify;
    this.tvNotes = tvNotes;
    this.tvVerified = tvVerified;
    this.txtEnddate = txtEnddate;
    this.txtEventName = txtEventName;
    this.txtEventName2 = txtEventName2;
    this.txtstartdate = txtstartdate;
    this.upline = upline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardCalenderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardCalenderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the row root itself. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.time_card_calender_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardCalenderRowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the twelve searches, so after a break it names the first
    // missing child. If both tv_geo and upline are absent, only tv_geo is reported.
    missingId: {
      // A view with the right id but another class does not break out of this block. The generic
      // result is cast on assignment and throws ClassCastException instead.
      id = R.id.layoutStartEndTime;
      LinearLayout layoutStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartEndTime == null) {
        break missingId;
      }

      id = R.id.ll_colors;
      LinearLayout llColors = ViewBindings.findChildViewById(rootView, id);
      if (llColors == null) {
        break missingId;
      }

      id = R.id.tv_geo;
      CustomTextView tvGeo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeo == null) {
        break missingId;
      }

      id = R.id.tv_injury;
      CustomTextView tvInjury = ViewBindings.findChildViewById(rootView, id);
      if (tvInjury == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      CustomTextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      CustomTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      CustomTextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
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

      // upline is assigned to a plain View, so this check fails only when no view has that id,
      // never because of its class.
      id = R.id.upline;
      View upline = ViewBindings.findChildViewById(rootView, id);
      if (upline == null) {
        break missingId;
      }

      // The root is cast here, after all twelve lookups. A root that is not a LinearLayout throws
      // ClassCastException even though every child was found.
      return new TimeCardCalenderRowBinding((LinearLayout) rootView, layoutStartEndTime, llColors,
          tvGeo, tvInjury, tvModify, tvNotes, tvVerified, txtEnddate, txtEventName, txtEventName2,
          txtstartdate, upline);
    }
    // Only reachable by a break from the block above. The resource name of the failed id becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
