/*
 * Binds the time_card_employee_table_view layout, whose LinearLayout root holds an arrow image, a
 * data container, a RecyclerView, a label, a total text and a no-data text. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the six children by id in a fixed
 * order and builds the binding only after every one is found. If any child is missing, bind throws
 * a NullPointerException that names its id, so a caller gets either a full binding or an
 * exception.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class TimeCardEmployeeTableViewBinding implements ViewBinding {
  /**
   * This is the inflated layout's top view, returned by getRoot. bind casts it to LinearLayout, so
   * a layout with another root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llTimeCardData;

  @NonNull
  public final RecyclerView rvTimeCards;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * The constructor is private, so instances come only from bind, after each child reference has
   * been checked for null.
   */
  private TimeCardEmployeeTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llTimeCardData,
      @NonNull RecyclerView rvTimeCards, @NonNull LanguageTextView tvLabel,
      @NonNull CustomTextView tvTotal, @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llTimeCardData = llTimeCardData;
    this.rvTimeCards = rvTimeCards;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardEmployeeTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardEmployeeTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false. A non-null parent supplies layout
    // params for the root but does not receive it. Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.time_card_employee_table_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static TimeCardEmployeeTableViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup. After a break, id therefore holds the first child
      // that was not found.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_time_card_data;
      LinearLayout llTimeCardData = ViewBindings.findChildViewById(rootView, id);
      if (llTimeCardData == null) {
        break missingId;
      }

      id = R.id.rv_time_cards;
      RecyclerView rvTimeCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeCards == null) {
        break missingId;
      }

      id = R.id.tv_label;
      LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed.
      return new TimeCardEmployeeTableViewBinding((LinearLayout) rootView, ivArrow, llTimeCardData,
          rvTimeCards, tvLabel, tvTotal, txtNoData);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
