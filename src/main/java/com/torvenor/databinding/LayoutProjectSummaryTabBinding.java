/*
 * Inflates the project summary tab layout and keeps typed references to its views, so callers can
 * reach them without their own lookups. inflate loads the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required child by ID and throws a
 * NullPointerException naming the first one it cannot find. Once built, an instance never changes.
 * Its fields point at views owned by the inflated hierarchy, and getRoot returns the top
 * LinearLayout for placing in a container.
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

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Instances only come from bind, and bind checks every looked-up view before construction, so no
 * field is ever null.
 */
public final class LayoutProjectSummaryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSmMapIcon;

  @NonNull
  public final LinearLayout llOpenCloseItems;

  @NonNull
  public final LinearLayout llSmAddress;

  /**
   * This view is not found by ID. bind casts the root itself, so it is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llSummaryTab;

  @NonNull
  public final RecyclerView menuView;

  @NonNull
  public final RecyclerView rvSchedules;

  @NonNull
  public final CustomTextView tvBills;

  @NonNull
  public final CustomTextView tvCompliance;

  @NonNull
  public final CustomTextView tvInvoices;

  @NonNull
  public final CustomTextView tvPunchlis;

  @NonNull
  public final CustomTextView tvPurchaseOrder;

  @NonNull
  public final CustomTextView tvRfi;

  @NonNull
  public final CustomTextView tvSchedule;

  @NonNull
  public final CustomTextView tvSmAddress;

  @NonNull
  public final CustomTextView tvSmCustomer;

  @NonNull
  public final CustomTextView tvSmProjectId;

  @NonNull
  public final CustomTextView tvSmProjectName;

  @NonNull
  public final CustomTextView tvTodos;

  /**
   * Private, so the only way in is bind, which guarantees each argument was found and has the
   * declared type.
   */
  private LayoutProjectSummaryTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSmMapIcon, @NonNull LinearLayout llOpenCloseItems,
      @NonNull LinearLayout llSmAddress, @NonNull LinearLayout llSummaryTab,
      @NonNull RecyclerView menuView, @NonNull RecyclerView rvSchedules,
      @NonNull CustomTextView tvBills, @NonNull CustomTextView tvCompliance,
      @NonNull CustomTextView tvInvoices, @NonNull CustomTextView tvPunchlis,
      @NonNull CustomTextView tvPurchaseOrder, @NonNull CustomTextView tvRfi,
      @NonNull CustomTextView tvSchedule, @NonNull CustomTextView tvSmAddress,
      @NonNull CustomTextView tvSmCustomer, @NonNull CustomTextView tvSmProjectId,
      @NonNull CustomTextView tvSmProjectName, @NonNull CustomTextView tvTodos) {
    this.rootView = rootView;
    this.ivSmMapIcon = ivSmMapIcon;
    this.llOpenCloseItems = llOpenCloseItems;
    this.llSmAddress = llSmAddress;
    this.llSummaryTab = llSummaryTab;
    this.menuView = menuView;
    this.rvSchedules = rvSchedules;
    this.tvBills = tvBills;
    this.tvCompliance = tvCompliance;
    this.tvInvoices = tvInvoices;
    this.tvPunchlis = tvPunchlis;
    this.tvPurchaseOrder = tvPurchaseOrder;
    this.tvRfi = tvRfi;
    this.tvSchedule = tvSchedule;
    this.tvSmAddress = tvSmAddress;
    this.tvSmCustomer = tvSmCustomer;
    this.tvSmProjectId = tvSmProjectId;
    this.tvSmProjectName = tvSmProjectName;
    this.tvTodos = tvTodos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectSummaryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's own
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectSummaryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand. Letting the inflater
    // attach would make it return the parent instead of the layout root. Passing the parent still
    // lets the root's layout attributes become LayoutParams.
    View root = inflater.inflate(R.layout.layout_project_summary_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectSummaryTabBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a lookup breaks out, the error message can
    // name the exact view that failed.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. The only way to
    // return normally is to reach the end with every view found.
    missingId: {
      id = R.id.iv_sm_map_icon;
      // findViewById searches rootView and all its descendants. A view with the right ID but a
      // different class would fail the implicit cast with a ClassCastException rather than return
      // null.
      AppCompatImageView ivSmMapIcon = rootView.findViewById(id);
      if (ivSmMapIcon == null) {
        break missingId;
      }

      id = R.id.ll_open_close_items;
      LinearLayout llOpenCloseItems = rootView.findViewById(id);
      if (llOpenCloseItems == null) {
        break missingId;
      }

      id = R.id.ll_sm_address;
      LinearLayout llSmAddress = rootView.findViewById(id);
      if (llSmAddress == null) {
        break missingId;
      }

      // This needs no null check because rootView is the argument itself. A root that is not a
      // LinearLayout fails this cast with a ClassCastException.
      LinearLayout llSummaryTab = (LinearLayout) rootView;

      id = R.id.menu_view;
      RecyclerView menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.rv_schedules;
      RecyclerView rvSchedules = rootView.findViewById(id);
      if (rvSchedules == null) {
        break missingId;
      }

      id = R.id.tv_bills;
      CustomTextView tvBills = rootView.findViewById(id);
      if (tvBills == null) {
        break missingId;
      }

      id = R.id.tv_compliance;
      CustomTextView tvCompliance = rootView.findViewById(id);
      if (tvCompliance == null) {
        break missingId;
      }

      id = R.id.tv_invoices;
      CustomTextView tvInvoices = rootView.findViewById(id);
      if (tvInvoices == null) {
        break missingId;
      }

      id = R.id.tv_punchlis;
      CustomTextView tvPunchlis = rootView.findViewById(id);
      if (tvPunchlis == null) {
        break missingId;
      }

      id = R.id.tv_purchase_order;
      CustomTextView tvPurchaseOrder = rootView.findViewById(id);
      if (tvPurchaseOrder == null) {
        break missingId;
      }

      id = R.id.tv_rfi;
      CustomTextView tvRfi = rootView.findViewById(id);
      if (tvRfi == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      CustomTextView tvSchedule = rootView.findViewById(id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_sm_address;
      CustomTextView tvSmAddress = rootView.findViewById(id);
      if (tvSmAddress == null) {
        break missingId;
      }

      id = R.id.tv_sm_customer;
      CustomTextView tvSmCustomer = rootView.findViewById(id);
      if (tvSmCustomer == null) {
        break missingId;
      }

      id = R.id.tv_sm_project_id;
      CustomTextView tvSmProjectId = rootView.findViewById(id);
      if (tvSmProjectId == null) {
        break missingId;
      }

      id = R.id.tv_sm_project_name;
      CustomTextView tvSmProjectName = rootView.findViewById(id);
      if (tvSmProjectName == null) {
        break missingId;
      }

      id = R.id.tv_todos;
      CustomTextView tvTodos = rootView.findViewById(id);
      if (tvTodos == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and llSummaryTab
      // receive the same reference.
      return new LayoutProjectSummaryTabBinding((LinearLayout) rootView, ivSmMapIcon,
          llOpenCloseItems, llSmAddress, llSummaryTab, menuView, rvSchedules, tvBills, tvCompliance,
          tvInvoices, tvPunchlis, tvPurchaseOrder, tvRfi, tvSchedule, tvSmAddress, tvSmCustomer,
          tvSmProjectId, tvSmProjectName, tvTodos);
    }
    // Turns the numeric ID into its readable "package:id/entry" name. For example, if tv_rfi were
    // absent, the message would end with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups run in a fixed order, so when several views are missing, only the first one in
    // that order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
