/*
 * Wraps the expense editing screen's layout in one object with typed, non-null references to its
 * checkbox, field widgets, tax section, detail text and four included sub-layouts. Callers obtain
 * it through inflate, which builds the view tree and optionally attaches it to a parent before
 * handing the root to bind. Alternatively they call bind directly on an already inflated tree.
 * bind looks up every required id under the root, wraps included layouts in their own binding
 * objects, and either returns a fully populated instance or throws naming the first id it could
 * not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances exist only through bind, so every public field refers to a view that was present when
 * the binding was made.
 */
public final class ActivityEditExpenseBinding implements ViewBinding {
  /**
   * Holds the layout root handed to bind; its type is LinearLayout because bind casts the root to
   * that before constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  /**
   * Stores the binding of an included layout rather than the included root view itself, so callers
   * reach that layout's children through this object.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttchView;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearEditTextView letAccount;

  @NonNull
  public final LinearEditTextView letAmount;

  @NonNull
  public final LinearEditTextView letBankCreditAc;

  @NonNull
  public final LinearEditTextView letCostCode;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letEmployee;

  @NonNull
  public final LinearEditTextView letExpenseName;

  @NonNull
  public final LinearEditTextView letExpenseTotal;

  @NonNull
  public final LinearEditTextView letItemType;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letRef;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearEditTextView letVendor;

  @NonNull
  public final LinearLayout llTaxSection;

  @NonNull
  public final MultiLineEditTextView mleExpenseReason;

  @NonNull
  public final CustomTextView tvTaxDetail;

  /**
   * Private so that the null checks in bind cannot be skipped; it only stores its arguments and
   * does no lookups of its own.
   */
  private ActivityEditExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkShareWithClient,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditAttachmentViewLayoutBinding incEditAttchView,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letAccount, @NonNull LinearEditTextView letAmount,
      @NonNull LinearEditTextView letBankCreditAc, @NonNull LinearEditTextView letCostCode,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letEmployee,
      @NonNull LinearEditTextView letExpenseName, @NonNull LinearEditTextView letExpenseTotal,
      @NonNull LinearEditTextView letItemType, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letRef, @NonNull LinearEditTextView letTaxRate,
      @NonNull LinearEditTextView letVendor, @NonNull LinearLayout llTaxSection,
      @NonNull MultiLineEditTextView mleExpenseReason, @NonNull CustomTextView tvTaxDetail) {
    this.rootView = rootView;
    this.checkShareWithClient = checkShareWithClient;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditAttchView = incEditAttchView;
    this.incEditCommonNote = incEditCommonNote;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letAccount = letAccount;
    this.letAmount = letAmount;
    this.letBankCreditAc = letBankCreditAc;
    this.letCostCode = letCostCode;
    this.letDate = letDate;
    this.letEmployee = letEmployee;
    this.letExpenseName = letExpenseName;
    this.letExpenseTotal = letExpenseTotal;
    this.letItemType = letItemType;
    this.letProject = letProject;
    this.letRef = letRef;
    this.letTaxRate = letTaxRate;
    this.letVendor = letVendor;
    this.llTaxSection = llTaxSection;
    this.mleExpenseReason = mleExpenseReason;
    this.tvTaxDetail = tvTaxDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityEditExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root is not attached anywhere and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can come from it; attaching is
    // always left to the step below rather than to the inflater.
    View root = inflater.inflate(R.layout.activity_edit_expense, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups run on the same tree the parent now holds.
    return bind(root);
  }

  @NonNull
  public static ActivityEditExpenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A normal run through this block ends in the return below, so the exception code after the
    // block is reached only through a break.
    missingId: {
      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = rootView.findViewById(id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // An included layout is first found as a plain View under its include id and then passed to
      // its own binding's bind, which runs its own lookups and may throw for ids inside it.
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editAttchView;
      View incEditAttchView = rootView.findViewById(id);
      if (incEditAttchView == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttchView = EditAttachmentViewLayoutBinding.bind(incEditAttchView);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = rootView.findViewById(id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      // Because id is overwritten just before each lookup, at a break it holds the failing one.
      // For example, if let_account is found but let_amount is not, id equals R.id.let_amount when
      // control leaves the block.
      id = R.id.let_account;
      LinearEditTextView letAccount = rootView.findViewById(id);
      if (letAccount == null) {
        break missingId;
      }

      id = R.id.let_amount;
      LinearEditTextView letAmount = rootView.findViewById(id);
      if (letAmount == null) {
        break missingId;
      }

      id = R.id.let_bank_credit_ac;
      LinearEditTextView letBankCreditAc = rootView.findViewById(id);
      if (letBankCreditAc == null) {
        break missingId;
      }

      id = R.id.let_cost_code;
      LinearEditTextView letCostCode = rootView.findViewById(id);
      if (letCostCode == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_employee;
      LinearEditTextView letEmployee = rootView.findViewById(id);
      if (letEmployee == null) {
        break missingId;
      }

      id = R.id.let_expense_name;
      LinearEditTextView letExpenseName = rootView.findViewById(id);
      if (letExpenseName == null) {
        break missingId;
      }

      id = R.id.let_expense_total;
      LinearEditTextView letExpenseTotal = rootView.findViewById(id);
      if (letExpenseTotal == null) {
        break missingId;
      }

      id = R.id.let_item_type;
      LinearEditTextView letItemType = rootView.findViewById(id);
      if (letItemType == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_ref;
      LinearEditTextView letRef = rootView.findViewById(id);
      if (letRef == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = rootView.findViewById(id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.let_vendor;
      LinearEditTextView letVendor = rootView.findViewById(id);
      if (letVendor == null) {
        break missingId;
      }

      id = R.id.ll_tax_section;
      // findViewById searches the whole subtree under the root, so these views may sit at any
      // depth in the layout, not only as direct children.
      LinearLayout llTaxSection = rootView.findViewById(id);
      if (llTaxSection == null) {
        break missingId;
      }

      id = R.id.mle_expense_reason;
      MultiLineEditTextView mleExpenseReason = rootView.findViewById(id);
      if (mleExpenseReason == null) {
        break missingId;
      }

      id = R.id.tv_tax_detail;
      CustomTextView tvTaxDetail = rootView.findViewById(id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type fails
      // with a ClassCastException here, even after every lookup has succeeded.
      return new ActivityEditExpenseBinding((LinearLayout) rootView, checkShareWithClient,
          binding_incCreateBYTxt, binding_incEditAttchView, binding_incEditCommonNote,
          binding_incTxtNoAccessMSG, letAccount, letAmount, letBankCreditAc, letCostCode, letDate,
          letEmployee, letExpenseName, letExpenseTotal, letItemType, letProject, letRef, letTaxRate,
          letVendor, llTaxSection, mleExpenseReason, tvTaxDetail);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable. The id must be a resource known to these Resources, or this call throws
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers either receive a complete binding or none
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
