/*
 * Gives typed access to every required child of the payment preview layout, so callers can reach
 * the views without repeated id lookups. Each inflate overload builds the view tree from
 * R.layout.activity_payment_preview, optionally adds it to a parent, and then passes the root to
 * bind. bind looks up each child by id, wraps the six included sub-layouts in their own binding
 * objects, and either returns a fully populated instance or throws an exception naming the first
 * id it could not find. The private constructor sets every field once, so an instance always
 * refers to one single view tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds the root LinearLayout plus 22 public final child references, six of which are nested
 * bindings for included layouts rather than plain views.
 */
public final class ActivityPaymentPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the tree this binding
   * describes.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * The children of an included layout are reached through this nested binding, for example
   * incCreateBYTxt's own fields, and not as fields of this class.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final ListView invoiceList;

  @NonNull
  public final AppCompatImageView ivRedirectAssociated;

  @NonNull
  public final LanguageTextView lblInvoicePayment;

  @NonNull
  public final LinearLayout llAssociated;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llPaymentHistory;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomTextView totalAmout;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvApprovalStatus;

  @NonNull
  public final CustomTextView tvAssociatedInvoice;

  @NonNull
  public final CustomTextView tvDepositTo;

  @NonNull
  public final CustomTextView tvPaymentDate;

  @NonNull
  public final CustomTextView tvPaymentType;

  @NonNull
  public final CustomTextView tvRefId;

  /**
   * Performs no checks of its own; its only caller is bind, which has already made sure every
   * argument is non-null.
   */
  private ActivityPaymentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView headerText, @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incHeaderToolbar, @NonNull TablayoutBinding incTablayout,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG, @NonNull ListView invoiceList,
      @NonNull AppCompatImageView ivRedirectAssociated, @NonNull LanguageTextView lblInvoicePayment,
      @NonNull LinearLayout llAssociated, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llPaymentHistory, @NonNull NestedScrollView nsScrollView,
      @NonNull CustomTextView totalAmout, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvApprovalStatus, @NonNull CustomTextView tvAssociatedInvoice,
      @NonNull CustomTextView tvDepositTo, @NonNull CustomTextView tvPaymentDate,
      @NonNull CustomTextView tvPaymentType, @NonNull CustomTextView tvRefId) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incEditCommonNote = incEditCommonNote;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incTablayout = incTablayout;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.invoiceList = invoiceList;
    this.ivRedirectAssociated = ivRedirectAssociated;
    this.lblInvoicePayment = lblInvoicePayment;
    this.llAssociated = llAssociated;
    this.llCustomTab = llCustomTab;
    this.llPaymentHistory = llPaymentHistory;
    this.nsScrollView = nsScrollView;
    this.totalAmout = totalAmout;
    this.tvAmount = tvAmount;
    this.tvApprovalStatus = tvApprovalStatus;
    this.tvAssociatedInvoice = tvAssociatedInvoice;
    this.tvDepositTo = tvDepositTo;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentType = tvPaymentType;
    this.tvRefId = tvRefId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root element, so that
    // element's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and adds the view by hand below, because attaching here
    // would make inflate return the parent instead of the layout's own root. The parent is still
    // passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_payment_preview, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView below
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A normal pass returns from inside this labeled block, so the code after it runs only when a
    // lookup breaks out, and id then holds the id that failed.
    missingId: {
      // The order of these lookups decides which id gets reported; if both headerText and tvRefId
      // are missing, the message names headerText, because it is checked first.
      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // An included layout is fetched as a plain View because only its root is needed here; its
      // typed children are resolved by the nested bind call.
      View inc_createBYTxt = rootView.findViewById(id);
      if (inc_createBYTxt == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and may itself throw for an id
      // inside that sub-layout.
      CreatedByTextviewBinding incCreateBYTxt = CreatedByTextviewBinding.bind(inc_createBYTxt);

      id = R.id.inc_customFieldDailylog;
      View inc_customFieldDailylog = rootView.findViewById(id);
      if (inc_customFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(inc_customFieldDailylog);

      id = R.id.inc_editCommonNote;
      View inc_editCommonNote = rootView.findViewById(id);
      if (inc_editCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding incEditCommonNote = EditCommonNoteLayoutBinding.bind(inc_editCommonNote);

      id = R.id.inc_HeaderToolbar;
      View inc_HeaderToolbar = rootView.findViewById(id);
      if (inc_HeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding incHeaderToolbar = HeaderToolbarBinding.bind(inc_HeaderToolbar);

      id = R.id.inc_Tablayout;
      View inc_Tablayout = rootView.findViewById(id);
      if (inc_Tablayout == null) {
        break missingId;
      }
      TablayoutBinding incTablayout = TablayoutBinding.bind(inc_Tablayout);

      id = R.id.inc_txtNoAccessMSG;
      View inc_txtNoAccessMSG = rootView.findViewById(id);
      if (inc_txtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(inc_txtNoAccessMSG);

      id = R.id.invoiceList;
      // findViewById is generic and the cast happens at this assignment, so a view that exists
      // under this id but has a different class fails with ClassCastException rather than reaching
      // the null check.
      ListView invoiceList = rootView.findViewById(id);
      if (invoiceList == null) {
        break missingId;
      }

      id = R.id.iv_redirect_associated;
      AppCompatImageView ivRedirectAssociated = rootView.findViewById(id);
      if (ivRedirectAssociated == null) {
        break missingId;
      }

      id = R.id.lbl_invoice_payment;
      LanguageTextView lblInvoicePayment = rootView.findViewById(id);
      if (lblInvoicePayment == null) {
        break missingId;
      }

      id = R.id.ll_associated;
      LinearLayout llAssociated = rootView.findViewById(id);
      if (llAssociated == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_payment_history;
      LinearLayout llPaymentHistory = rootView.findViewById(id);
      if (llPaymentHistory == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.totalAmout;
      CustomTextView totalAmout = rootView.findViewById(id);
      if (totalAmout == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_approval_status;
      CustomTextView tvApprovalStatus = rootView.findViewById(id);
      if (tvApprovalStatus == null) {
        break missingId;
      }

      id = R.id.tv_associated_invoice;
      CustomTextView tvAssociatedInvoice = rootView.findViewById(id);
      if (tvAssociatedInvoice == null) {
        break missingId;
      }

      id = R.id.tv_deposit_to;
      CustomTextView tvDepositTo = rootView.findViewById(id);
      if (tvDepositTo == null) {
        break missingId;
      }

      id = R.id.tv_payment_date;
      CustomTextView tvPaymentDate = rootView.findViewById(id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      CustomTextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_ref_id;
      CustomTextView tvRefId = rootView.findViewById(id);
      if (tvRefId == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException
      // here, even after every child lookup has succeeded.
      return new ActivityPaymentPreviewBinding((LinearLayout) rootView, headerText, incCreateBYTxt,
          incCustomFieldDailylog, incEditCommonNote, incHeaderToolbar, incTablayout,
          incTxtNoAccessMSG, invoiceList, ivRedirectAssociated, lblInvoicePayment, llAssociated,
          llCustomTab, llPaymentHistory, nsScrollView, totalAmout, tvAmount, tvApprovalStatus,
          tvAssociatedInvoice, tvDepositTo, tvPaymentDate, tvPaymentType, tvRefId);
    }
    // Converts the numeric id into its readable resource name, in package:id/entry form, so the
    // message points at the missing view, for example the entry tv_ref_id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resource name, instead of
    // returning a binding with null fields that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
