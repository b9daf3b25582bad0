/*
 * Binds the financial tab layout to typed view references. The inflate methods turn the layout
 * resource into a view tree, and bind then looks up each child view by id and hands all of them to
 * the private constructor. Lookups run in a fixed order and stop at the first absent view, whose
 * resource name goes into a NullPointerException message. The root must be a LinearLayout and also
 * fills the llFinancialTab field, so getRoot and that field return the same object. Once built, an
 * instance only holds the views found at bind time.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class LayoutProjectFinancialTabBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind sets it to the very view it was given, so it
   * is never a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBillingType;

  @NonNull
  public final LinearLayout layoutOverBilling;

  @NonNull
  public final LinearLayout layoutPullBudgeted;

  @NonNull
  public final LinearLayout llFinancialEdit;

  @NonNull
  public final LinearLayout llFinancialPreview;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout llFinancialTab;

  @NonNull
  public final RecyclerView rvFinancialTableData;

  @NonNull
  public final CustomToggleSwitch tsAllowOverbilling;

  @NonNull
  public final CustomToggleSwitch tsBillingType;

  @NonNull
  public final CustomTextView tvAmountBilled;

  @NonNull
  public final CustomTextView tvAmountPaid;

  @NonNull
  public final CustomTextView tvBalRemaining;

  @NonNull
  public final CustomTextView tvBillingType;

  @NonNull
  public final LanguageTextView tvBtnEstimate;

  @NonNull
  public final LanguageTextView tvBtnSov;

  @NonNull
  public final CustomTextView tvBudgetAmount;

  @NonNull
  public final CustomTextView tvDueOn30Day;

  @NonNull
  public final CustomTextView tvFContractAmount;

  @NonNull
  public final CustomTextView tvGrossProfit;

  @NonNull
  public final CustomTextView tvOutstandingBal;

  @NonNull
  public final CustomTextView tvOverBilling;

  @NonNull
  public final CustomTextView tvPastDue;

  @NonNull
  public final CustomTextView tvPullBudgetAmount;

  @NonNull
  public final CustomTextView tvReviseAmount;

  private LayoutProjectFinancialTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBillingType, @NonNull LinearLayout layoutOverBilling,
      @NonNull LinearLayout layoutPullBudgeted, @NonNull LinearLayout llFinancialEdit,
      @NonNull LinearLayout llFinancialPreview, @NonNull LinearLayout llFinancialTab,
      @NonNull RecyclerView rvFinancialTableData, @NonNull CustomToggleSwitch tsAllowOverbilling,
      @NonNull CustomToggleSwitch tsBillingType, @NonNull CustomTextView tvAmountBilled,
      @NonNull CustomTextView tvAmountPaid, @NonNull CustomTextView tvBalRemaining,
      @NonNull CustomTextView tvBillingType, @NonNull LanguageTextView tvBtnEstimate,
      @NonNull LanguageTextView tvBtnSov, @NonNull CustomTextView tvBudgetAmount,
      @NonNull CustomTextView tvDueOn30Day, @NonNull CustomTextView tvFContractAmount,
      @NonNull CustomTextView tvGrossProfit, @NonNull CustomTextView tvOutstandingBal,
      @NonNull CustomTextView tvOverBilling, @NonNull CustomTextView tvPastDue,
      @NonNull CustomTextView tvPullBudgetAmount, @NonNull CustomTextView tvReviseAmount) {
    this.rootView = rootView;
    this.layoutBillingType = layoutBillingType;
    this.layoutOverBilling = layoutOverBilling;
    this.layoutPullBudgeted = layoutPullBudgeted;
    this.llFinancialEdit = llFinancialEdit;
    this.llFinancialPreview = llFinancialPreview;
    this.llFinancialTab = llFinancialTab;
    this.rvFinancialTableData = rvFinancialTableData;
    this.tsAllowOverbilling = tsAllowOverbilling;
    this.tsBillingType = tsBillingType;
    this.tvAmountBilled = tvAmountBilled;
    this.tvAmountPaid = tvAmountPaid;
    this.tvBalRemaining = tvBalRemaining;
    this.tvBillingType = tvBillingType;
    this.tvBtnEstimate = tvBtnEstimate;
    this.tvBtnSov = tvBtnSov;
    this.tvBudgetAmount = tvBudgetAmount;
    this.tvDueOn30Day = tvDueOn30Day;
    this.tvFContractAmount = tvFContractAmount;
    this.tvGrossProfit = tvGrossProfit;
    this.tvOutstandingBal = tvOutstandingBal;
    this.tvOverBilling = tvOverBilling;
    this.tvPastDue = tvPastDue;
    this.tvPullBudgetAmount = tvPullBudgetAmount;
    this.tvReviseAmount = tvReviseAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller gets a detached tree and must add
   * getRoot to a container itself.
   */
  @NonNull
  public static LayoutProjectFinancialTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root can take layout params from it. Attaching is
   * always done here by addView rather than by the inflater, because LayoutInflater.inflate with
   * attach set returns the parent instead of the layout root, and bind needs the layout root.
   */
  @NonNull
  public static LayoutProjectFinancialTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_project_financial_tab, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. rootView must be a LinearLayout and must
   * contain every required id among its descendants; otherwise this throws rather than returning a
   * partial binding.
   */
  @NonNull
  public static LayoutProjectFinancialTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run in this order and the first absent one ends the block, so when several views are
    // missing only the earliest in the list is reported. Reordering the steps changes which id
    // appears in the error.
    missingId: {
      // Each id is stored before its lookup so that a break leaves id holding exactly the view
      // that was not found.
      id = R.id.layoutBillingType;
      LinearLayout layoutBillingType = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillingType == null) {
        break missingId;
      }

      id = R.id.layoutOverBilling;
      LinearLayout layoutOverBilling = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverBilling == null) {
        break missingId;
      }

      id = R.id.layoutPullBudgeted;
      LinearLayout layoutPullBudgeted = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullBudgeted == null) {
        break missingId;
      }

      id = R.id.ll_financial_edit;
      LinearLayout llFinancialEdit = ViewBindings.findChildViewById(rootView, id);
      if (llFinancialEdit == null) {
        break missingId;
      }

      id = R.id.ll_financial_preview;
      LinearLayout llFinancialPreview = ViewBindings.findChildViewById(rootView, id);
      if (llFinancialPreview == null) {
        break missingId;
      }

      // The root is taken as is, with no id check; a root of another type fails this cast with a
      // ClassCastException instead of the missing-view error.
      LinearLayout llFinancialTab = (LinearLayout) rootView;

      id = R.id.rv_financial_table_data;
      RecyclerView rvFinancialTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvFinancialTableData == null) {
        break missingId;
      }

      id = R.id.ts_allow_overbilling;
      CustomToggleSwitch tsAllowOverbilling = ViewBindings.findChildViewById(rootView, id);
      if (tsAllowOverbilling == null) {
        break missingId;
      }

      id = R.id.ts_billing_type;
      CustomToggleSwitch tsBillingType = ViewBindings.findChildViewById(rootView, id);
      if (tsBillingType == null) {
        break missingId;
      }

      // For example, if every earlier lookup succeeds and tv_amount_billed is absent, id is
      // R.id.tv_amount_billed when the block exits, and none of the later lookups run.
      id = R.id.tv_amount_billed;
      CustomTextView tvAmountBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBilled == null) {
        break missingId;
      }

      id = R.id.tv_amount_paid;
      CustomTextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.tv_bal_remaining;
      CustomTextView tvBalRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvBalRemaining == null) {
        break missingId;
      }

      id = R.id.tv_billing_type;
      CustomTextView tvBillingType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingType == null) {
        break missingId;
      }

      id = R.id.tvBtnEstimate;
      LanguageTextView tvBtnEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnEstimate == null) {
        break missingId;
      }

      id = R.id.tvBtnSov;
      LanguageTextView tvBtnSov = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSov == null) {
        break missingId;
      }

      id = R.id.tv_budget_amount;
      CustomTextView tvBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetAmount == null) {
        break missingId;
      }

      id = R.id.tv_due_on_30_day;
      CustomTextView tvDueOn30Day = ViewBindings.findChildViewById(rootView, id);
      if (tvDueOn30Day == null) {
        break missingId;
      }

      id = R.id.tv_f_contract_amount;
      CustomTextView tvFContractAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFContractAmount == null) {
        break missingId;
      }

      id = R.id.tv_gross_profit;
      CustomTextView tvGrossProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossProfit == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_bal;
      CustomTextView tvOutstandingBal = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingBal == null) {
        break missingId;
      }

      id = R.id.tv_over_billing;
      CustomTextView tvOverBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvOverBilling == null) {
        break missingId;
      }

      id = R.id.tv_past_due;
      CustomTextView tvPastDue = ViewBindings.findChildViewById(rootView, id);
      if (tvPastDue == null) {
        break missingId;
      }

      id = R.id.tv_pull_budget_amount;
      CustomTextView tvPullBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPullBudgetAmount == null) {
        break missingId;
      }

      id = R.id.tv_revise_amount;
      CustomTextView tvReviseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviseAmount == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is passed twice, once as rootView and once
      // as llFinancialTab, matching the cast above.
      return new LayoutProjectFinancialTabBinding((LinearLayout) rootView, layoutBillingType,
          layoutOverBilling, layoutPullBudgeted, llFinancialEdit, llFinancialPreview,
          llFinancialTab, rvFinancialTableData, tsAllowOverbilling, tsBillingType, tvAmountBilled,
          tvAmountPaid, tvBalRemaining, tvBillingType, tvBtnEstimate, tvBtnSov, tvBudgetAmount,
          tvDueOn30Day, tvFContractAmount, tvGrossProfit, tvOutstandingBal, tvOverBilling,
          tvPastDue, tvPullBudgetAmount, tvReviseAmount);
    }
    // Runs only after a break. getResourceName turns the stored numeric id into its
    // package:type/entry name so the message says which view is missing; if the id is unknown to
    // these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. The text is
    // Missing required view with ID: followed by the name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
