/*
 * Wraps the activity_edit_bill screen, whose root is a LinearLayout, and exposes thirty-one of its
 * descendant views as typed, non-null final fields. The views are check boxes, text inputs,
 * containers, two scroll views, a list and a recycler. inflate builds the tree and passes it to
 * bind. bind can also take a tree that was inflated elsewhere. bind looks up each ID in a fixed
 * sequence and stops at the first one that is missing, throwing an exception that names it. Only
 * when all thirty-one are found does it cast the root and hand everything to the private
 * constructor, so every field of a returned binding is set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class ActivityEditBillBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout. It is separate from the four LinearLayout fields
   * below, which are descendants found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the IDs with underscores turned into camel case. For example,
   * check_billable becomes checkBillable, and checkShareWithClient is used unchanged because its
   * ID has no underscores.
   */
  @NonNull
  public final CustomLanguageCheckBox checkBillable;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final CardView cvBillItem;

  /**
   * Nine fields share the LinearEditTextView type, so the compiler cannot catch two of them
   * swapped in the constructor call.
   */
  @NonNull
  public final LinearEditTextView letAmount;

  @NonNull
  public final LinearEditTextView letBillDate;

  @NonNull
  public final LinearEditTextView letBillId;

  @NonNull
  public final LinearEditTextView letDueDate;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letRefPo;

  @NonNull
  public final LinearEditTextView letTaxAmount;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearEditTextView letTerms;

  @NonNull
  public final LinearEditTextView letVendor;

  /**
   * The four LinearLayout descendants, each resolved by its own ID in bind.
   */
  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llPaymentHistory;

  @NonNull
  public final LinearLayout llRetainage;

  @NonNull
  public final LinearLayout llTaxDetails;

  /**
   * A plain ListView, held next to the RecyclerView below. Each is a separate view with its own
   * ID.
   */
  @NonNull
  public final ListView lstPayment;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  /**
   * Two NestedScrollView fields with distinct IDs, ns_details_item and ns_details_tab.
   */
  @NonNull
  public final NestedScrollView nsDetailsItem;

  @NonNull
  public final NestedScrollView nsDetailsTab;

  @NonNull
  public final RecyclerView rvBillItems;

  /**
   * Nine CustomTextView fields. texttotal and tvTotal come from different IDs and are separate
   * views despite the similar names.
   */
  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView texttotal;

  @NonNull
  public final CustomTextView tvBalDue;

  @NonNull
  public final CustomTextView tvBillPaid;

  @NonNull
  public final CustomTextView tvCreatedBy2;

  @NonNull
  public final CustomTextView tvRetainage;

  @NonNull
  public final CustomTextView tvTaxDetail;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView txtsubTotal;

  /**
   * Private, and reached only from bind once every argument has been checked for null. The values
   * are stored exactly as passed, with no further checks.
   */
  private ActivityEditBillBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkBillable,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull CardView cvBillItem,
      @NonNull LinearEditTextView letAmount, @NonNull LinearEditTextView letBillDate,
      @NonNull LinearEditTextView letBillId, @NonNull LinearEditTextView letDueDate,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letRefPo,
      @NonNull LinearEditTextView letTaxAmount, @NonNull LinearEditTextView letTaxRate,
      @NonNull LinearEditTextView letTerms, @NonNull LinearEditTextView letVendor,
      @NonNull LinearLayout llAddItem, @NonNull LinearLayout llPaymentHistory,
      @NonNull LinearLayout llRetainage, @NonNull LinearLayout llTaxDetails,
      @NonNull ListView lstPayment, @NonNull MultiLineEditTextView mleNotes,
      @NonNull NestedScrollView nsDetailsItem, @NonNull NestedScrollView nsDetailsTab,
      @NonNull RecyclerView rvBillItems, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView texttotal, @NonNull CustomTextView tvBalDue,
      @NonNull CustomTextView tvBillPaid, @NonNull CustomTextView tvCreatedBy2,
      @NonNull CustomTextView tvRetainage, @NonNull CustomTextView tvTaxDetail,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView txtsubTotal) {
    this.rootView = rootView;
    this.checkBillable = checkBillable;
    this.checkShareWithClient = checkShareWithClient;
    this.cvBillItem = cvBillItem;
    this.letAmount = letAmount;
    this.letBillDate = letBillDate;
    this.letBillId = letBillId;
    this.letDueDate = letDueDate;
    this.letProject = letProject;
    this.letRefPo = letRefPo;
    this.letTaxAmount = letTaxAmount;
    this.letTaxRate = letTaxRate;
    this.letTerms = letTerms;
    this.letVendor = letVendor;
    this.llAddItem = llAddItem;
    this.llPaymentHistory = llPaymentHistory;
    this.llRetainage = llRetainage;
    this.llTaxDetails = llTaxDetails;
    this.lstPayment = lstPayment;
    this.mleNotes = mleNotes;
    this.nsDetailsItem = nsDetailsItem;
    this.nsDetailsTab = nsDetailsTab;
    this.rvBillItems = rvBillItems;
    this.textFLname = textFLname;
    this.texttotal = texttotal;
    this.tvBalDue = tvBalDue;
    this.tvBillPaid = tvBillPaid;
    this.tvCreatedBy2 = tvCreatedBy2;
    this.tvRetainage = tvRetainage;
    this.tvTaxDetail = tvTaxDetail;
    this.tvTotal = tvTotal;
    this.txtsubTotal = txtsubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params and is attached to nothing. Placing
   * it is left to the caller.
   */
  @NonNull
  public static ActivityEditBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater use it for layout params while
    // still returning the layout's own root. That root is what bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_bill, parent, false);
    // A true attachToParent requires a non-null parent. The view is added before bind runs and
    // stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBillBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it tells the error path which view
    // was missing.
    int id;
    // Each break leaves this labeled block at once, skipping the constructor call. The lookups
    // after the failing one never run.
    missingId: {
      id = R.id.check_billable;
      // findChildViewById is generic, so assigning its result to a CustomLanguageCheckBox adds a
      // cast. A view of another type under this ID throws ClassCastException instead of returning
      // null.
      CustomLanguageCheckBox checkBillable = ViewBindings.findChildViewById(rootView, id);
      if (checkBillable == null) {
        break missingId;
      }

      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = ViewBindings.findChildViewById(rootView, id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      // Each block follows the same pattern: record the ID, look it up, and break on null. Moving
      // a block changes which missing view is reported first.
      id = R.id.cv_bill_item;
      CardView cvBillItem = ViewBindings.findChildViewById(rootView, id);
      if (cvBillItem == null) {
        break missingId;
      }

      id = R.id.let_amount;
      LinearEditTextView letAmount = ViewBindings.findChildViewById(rootView, id);
      if (letAmount == null) {
        break missingId;
      }

      id = R.id.let_bill_date;
      LinearEditTextView letBillDate = ViewBindings.findChildViewById(rootView, id);
      if (letBillDate == null) {
        break missingId;
      }

      id = R.id.let_bill_id;
      LinearEditTextView letBillId = ViewBindings.findChildViewById(rootView, id);
      if (letBillId == null) {
        break missingId;
      }

      id = R.id.let_due_date;
      LinearEditTextView letDueDate = ViewBindings.findChildViewById(rootView, id);
      if (letDueDate == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_ref_po;
      LinearEditTextView letRefPo = ViewBindings.findChildViewById(rootView, id);
      if (letRefPo == null) {
        break missingId;
      }

      id = R.id.let_tax_amount;
      LinearEditTextView letTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (letTaxAmount == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.let_terms;
      LinearEditTextView letTerms = ViewBindings.findChildViewById(rootView, id);
      if (letTerms == null) {
        break missingId;
      }

      id = R.id.let_vendor;
      LinearEditTextView letVendor = ViewBindings.findChildViewById(rootView, id);
      if (letVendor == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = ViewBindings.findChildViewById(rootView, id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_payment_history;
      LinearLayout llPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentHistory == null) {
        break missingId;
      }

      id = R.id.ll_retainage;
      LinearLayout llRetainage = ViewBindings.findChildViewById(rootView, id);
      if (llRetainage == null) {
        break missingId;
      }

      id = R.id.ll_tax_details;
      LinearLayout llTaxDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTaxDetails == null) {
        break missingId;
      }

      // Checked like the others. The ListView's adapter and contents are left to the caller.
      id = R.id.lstPayment;
      ListView lstPayment = ViewBindings.findChildViewById(rootView, id);
      if (lstPayment == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = ViewBindings.findChildViewById(rootView, id);
      if (mleNotes == null) {
        break missingId;
      }

      id = R.id.ns_details_item;
      NestedScrollView nsDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (nsDetailsItem == null) {
        break missingId;
      }

      id = R.id.ns_details_tab;
      NestedScrollView nsDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (nsDetailsTab == null) {
        break missingId;
      }

      id = R.id.rv_bill_items;
      RecyclerView rvBillItems = ViewBindings.findChildViewById(rootView, id);
      if (rvBillItems == null) {
        break missingId;
      }

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.tv_bal_due;
      CustomTextView tvBalDue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalDue == null) {
        break missingId;
      }

      id = R.id.tv_bill_paid;
      CustomTextView tvBillPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBillPaid == null) {
        break missingId;
      }

      // tv_created_by2 maps to tvCreatedBy2, since the trailing digit is kept as is.
      id = R.id.tv_created_by2;
      CustomTextView tvCreatedBy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy2 == null) {
        break missingId;
      }

      id = R.id.tv_retainage;
      CustomTextView tvRetainage = ViewBindings.findChildViewById(rootView, id);
      if (tvRetainage == null) {
        break missingId;
      }

      id = R.id.tv_tax_detail;
      CustomTextView tvTaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all thirty-one views were found.
      id = R.id.txtsubTotal;
      CustomTextView txtsubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtsubTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout. The order of
      // the arguments must match the constructor's parameters one for one.
      return new ActivityEditBillBinding((LinearLayout) rootView, checkBillable,
          checkShareWithClient, cvBillItem, letAmount, letBillDate, letBillId, letDueDate,
          letProject, letRefPo, letTaxAmount, letTaxRate, letTerms, letVendor, llAddItem,
          llPaymentHistory, llRetainage, llTaxDetails, lstPayment, mleNotes, nsDetailsItem,
          nsDetailsTab, rvBillItems, textFLname, texttotal, tvBalDue, tvBillPaid, tvCreatedBy2,
          tvRetainage, tvTaxDetail, tvTotal, txtsubTotal);
    }
    // getResourceName gives the full name, in the form package:type/entry, and it becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
