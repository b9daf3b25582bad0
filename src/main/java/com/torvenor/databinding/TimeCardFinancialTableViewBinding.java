/*
 * Binds the time_card_financial_table_view layout: a LinearLayout root with an arrow image, a data
 * container, a RecyclerView, a label, a count, a total, total hours and a no-data text. Both
 * inflate overloads end in bind, which looks up the eight children by id in a fixed order. It
 * builds the binding only when all of them are found. The first missing child stops the lookups
 * and raises a NullPointerException naming its id. The fields differ from those of the employee
 * table binding only by the added count and total-hours views.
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

public final class TimeCardFinancialTableViewBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts it to LinearLayout, so the layout's top element must
   * be one.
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
  public final CustomTextView tvCount;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvTotalHours;

  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * The constructor is private so that instances come only from bind with all nine references
   * non-null.
   */
  private TimeCardFinancialTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llTimeCardData,
      @NonNull RecyclerView rvTimeCards, @NonNull CustomTextView tvCount,
      @NonNull LanguageTextView tvLabel, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvTotalHours, @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llTimeCardData = llTimeCardData;
    this.rvTimeCards = rvTimeCards;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
    this.tvTotalHours = tvTotalHours;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attachToRoot is false. Attaching is
    // handled separately.
    View root = inflater.inflate(R.layout.time_card_financial_table_view, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the inflated root the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static TimeCardFinancialTableViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // The first failing lookup leaves id set to that view's id, which the message below reports.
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

      // This id is camelCase, unlike most ids in this method, and the layout must use this exact
      // name. For example, a layout declaring tv_count instead makes this lookup return null, and
      // the exception reports tvCount.
      id = R.id.tvCount;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      id = R.id.tv_total_hours;
      CustomTextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHours == null) {
        break missingId;
      }

      // txtNoData is also camelCase, and it must match the layout exactly in the same way.
      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast of the root runs only after all eight children have been found.
      return new TimeCardFinancialTableViewBinding((LinearLayout) rootView, ivArrow, llTimeCardData,
          rvTimeCards, tvCount, tvLabel, tvTotal, tvTotalHours, txtNoData);
    }
    // getResourceName gives the full name for the message. An id unknown to these resources would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
