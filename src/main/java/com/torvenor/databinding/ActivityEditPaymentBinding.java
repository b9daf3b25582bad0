/*
 * Gives typed, final access to the required views of the activity_edit_payment layout, including
 * two included layouts wrapped in their own bindings. The inflate overloads inflate the layout and
 * always finish in bind. bind checks fourteen ids in a fixed order and builds the binding only
 * when all are present. The first absent id ends the checks with a NullPointerException naming it,
 * and getRoot returns the root LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ActivityEditPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two inc* fields are child bindings made by CreatedByTextviewBinding.bind and
   * EditCommonNoteLayoutBinding.bind on the included views. Those inner views are reached through
   * these objects.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  /**
   * This is the ListView found at the invoiceList id. The binding only holds it and sets no
   * adapter or items.
   */
  @NonNull
  public final ListView invoiceList;

  @NonNull
  public final LanguageTextView lblInvoicePayment;

  @NonNull
  public final LinearEditTextView letAmount;

  @NonNull
  public final LinearEditTextView letDepositeTo;

  @NonNull
  public final LinearEditTextView letPaymentDate;

  @NonNull
  public final LinearEditTextView letPaymentType;

  @NonNull
  public final LinearEditTextView letPmtStatus;

  @NonNull
  public final LinearEditTextView letRef;

  @NonNull
  public final LinearEditTextView letRefInvoice;

  @NonNull
  public final LinearLayout llPaymentHistory;

  /**
   * The CustomTextView at the totalAmout id, kept under that exact name. Renaming it would also
   * require renaming the id and every caller.
   */
  @NonNull
  public final CustomTextView totalAmout;

  @NonNull
  public final LanguageTextView tvPayNow;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for each of the
   * fifteen parameters after its lookups.
   */
  private ActivityEditPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote, @NonNull ListView invoiceList,
      @NonNull LanguageTextView lblInvoicePayment, @NonNull LinearEditTextView letAmount,
      @NonNull LinearEditTextView letDepositeTo, @NonNull LinearEditTextView letPaymentDate,
      @NonNull LinearEditTextView letPaymentType, @NonNull LinearEditTextView letPmtStatus,
      @NonNull LinearEditTextView letRef, @NonNull LinearEditTextView letRefInvoice,
      @NonNull LinearLayout llPaymentHistory, @NonNull CustomTextView totalAmout,
      @NonNull LanguageTextView tvPayNow) {
    this.rootView = rootView;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditCommonNote = incEditCommonNote;
    this.invoiceList = invoiceList;
    this.lblInvoicePayment = lblInvoicePayment;
    this.letAmount = letAmount;
    this.letDepositeTo = letDepositeTo;
    this.letPaymentDate = letPaymentDate;
    this.letPaymentType = letPaymentType;
    this.letPmtStatus = letPmtStatus;
    this.letRef = letRef;
    this.letRefInvoice = letRefInvoice;
    this.llPaymentHistory = llPaymentHistory;
    this.totalAmout = totalAmout;
    this.tvPayNow = tvPayNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without parent layout params and left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only supplies layout params here,
    // and attachToParent is handled by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checks run in a fixed order from inc_createBYTxt to tv_pay_now. When several views are
      // missing, the error names whichever comes first in this sequence.
      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // The child bind runs as soon as its include is found, so a fault inside the included layout
      // throws from there before any later id is checked.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.invoiceList;
      // Assignment to ListView casts the generic findViewById result. A different view class at
      // this id throws ClassCastException instead of reaching the null check.
      ListView invoiceList = rootView.findViewById(id);
      if (invoiceList == null) {
        break missingId;
      }

      id = R.id.lbl_invoice_payment;
      LanguageTextView lblInvoicePayment = rootView.findViewById(id);
      if (lblInvoicePayment == null) {
        break missingId;
      }

      id = R.id.let_amount;
      LinearEditTextView letAmount = rootView.findViewById(id);
      if (letAmount == null) {
        break missingId;
      }

      id = R.id.let_deposite_to;
      LinearEditTextView letDepositeTo = rootView.findViewById(id);
      if (letDepositeTo == null) {
        break missingId;
      }

      id = R.id.let_payment_date;
      LinearEditTextView letPaymentDate = rootView.findViewById(id);
      if (letPaymentDate == null) {
        break missingId;
      }

      id = R.id.let_payment_type;
      LinearEditTextView letPaymentType = rootView.findViewById(id);
      if (letPaymentType == null) {
        break missingId;
      }

      id = R.id.let_pmt_status;
      LinearEditTextView letPmtStatus = rootView.findViewById(id);
      if (letPmtStatus == null) {
        break missingId;
      }

      id = R.id.let_ref;
      LinearEditTextView letRef = rootView.findViewById(id);
      if (letRef == null) {
        break missingId;
      }

      id = R.id.let_ref_invoice;
      LinearEditTextView letRefInvoice = rootView.findViewById(id);
      if (letRefInvoice == null) {
        break missingId;
      }

      id = R.id.ll_payment_history;
      LinearLayout llPaymentHistory = rootView.findViewById(id);
      if (llPaymentHistory == null) {
        break missingId;
      }

      id = R.id.totalAmout;
      CustomTextView totalAmout = rootView.findViewById(id);
      if (totalAmout == null) {
        break missingId;
      }

      id = R.id.tv_pay_now;
      LanguageTextView tvPayNow = rootView.findViewById(id);
      if (tvPayNow == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The root is cast to LinearLayout, so a root of
      // another class fails here even though all children were found.
      return new ActivityEditPaymentBinding((LinearLayout) rootView, binding_incCreateBYTxt,
          binding_incEditCommonNote, invoiceList, lblInvoicePayment, letAmount, letDepositeTo,
          letPaymentDate, letPaymentType, letPmtStatus, letRef, letRefInvoice, llPaymentHistory,
          totalAmout, tvPayNow);
    }
    // The id left by the failed check is turned into its package:id/entry name. For example, a
    // layout lacking only tv_pay_now reports that entry after all thirteen earlier checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
