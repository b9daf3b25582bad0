/*
 * Binds the bill preview screen's layout to typed references to its child views, so callers reach
 * each view through a final field instead of looking it up. Either inflate overload builds the
 * hierarchy from activity_bill_preview and hands its root to bind. bind finds each required child
 * by ID under that root and builds the object through the private constructor, which stores the
 * root and every child. If any child is absent, bind throws and no instance is produced, so every
 * field of a returned instance refers to a view that was found. getRoot returns the LinearLayout
 * that bind received.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityBillPreviewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; it is LinearLayout because bind casts the root it is given to
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and holds the child found under the matching
   * layout ID. Its declared type must match the view class declared in the layout, because bind
   * assigns the lookup result to a variable of this type and a mismatch fails there with a
   * ClassCastException.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final View dividerTaxLabel;

  @NonNull
  public final View dividerTaxValue;

  /**
   * Label views use LanguageTextView while most value views use CustomTextView; changing a view's
   * class in the layout requires changing the type here, in the constructor and in bind together.
   */
  @NonNull
  public final LanguageTextView headerText;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llPaymentHistory;

  @NonNull
  public final LinearLayout llRetainage;

  @NonNull
  public final LinearLayout llTaxTable;

  /**
   * Payment rows are shown in a ListView while line items use a RecyclerView, so each needs its
   * own adapter type.
   */
  @NonNull
  public final ListView lstPayment;

  /**
   * The two nested scroll views are separate containers found under different IDs; each one
   * scrolls its own content.
   */
  @NonNull
  public final NestedScrollView nsDetailsItem;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvBalDue;

  @NonNull
  public final LanguageTextView tvBalDueLabel;

  @NonNull
  public final CustomTextView tvBalDueValue;

  @NonNull
  public final CustomTextView tvBillDate;

  @NonNull
  public final CustomTextView tvBillId;

  @NonNull
  public final CustomTextView tvCreatedBy2;

  @NonNull
  public final CustomTextView tvDueDate;

  @NonNull
  public final CustomTextView tvPaidLable;

  @NonNull
  public final LanguageTextView tvPaymentLabel;

  @NonNull
  public final CustomTextView tvPaymentValue;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvRefPo;

  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvRetainage;

  @NonNull
  public final LanguageTextView tvSubTotal;

  @NonNull
  public final CustomTextView tvSubValue;

  @NonNull
  public final CustomTextView tvTaxAmmountValue;

  @NonNull
  public final CustomTextView tvTaxLabel;

  @NonNull
  public final CustomTextView tvTaxRate;

  @NonNull
  public final CustomTextView tvTaxResLabel;

  @NonNull
  public final CustomTextView tvTaxValue;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvTotalValue;

  @NonNull
  public final CustomTextView tvVendor;

  /**
   * Plain View fields carry no text; dividers and spacers are kept so callers can change their
   * visibility alongside the related rows.
   */
  @NonNull
  public final View vPayment;

  @NonNull
  public final View vPaymentLabel;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Arguments are
   * positional: the order here must match the call in bind exactly, and because many neighbouring
   * parameters share a type, a swap would still compile and wire the wrong view to a field.
   */
  private ActivityBillPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull View dividerTaxLabel,
      @NonNull View dividerTaxValue, @NonNull LanguageTextView headerText,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llPaymentHistory, @NonNull LinearLayout llRetainage,
      @NonNull LinearLayout llTaxTable, @NonNull ListView lstPayment,
      @NonNull NestedScrollView nsDetailsItem, @NonNull NestedScrollView nsScrollView,
      @NonNull RecyclerView rvItems, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvBalDue, @NonNull LanguageTextView tvBalDueLabel,
      @NonNull CustomTextView tvBalDueValue, @NonNull CustomTextView tvBillDate,
      @NonNull CustomTextView tvBillId, @NonNull CustomTextView tvCreatedBy2,
      @NonNull CustomTextView tvDueDate, @NonNull CustomTextView tvPaidLable,
      @NonNull LanguageTextView tvPaymentLabel, @NonNull CustomTextView tvPaymentValue,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvRefPo,
      @NonNull CustomTextView tvResTaxValue, @NonNull CustomTextView tvRetainage,
      @NonNull LanguageTextView tvSubTotal, @NonNull CustomTextView tvSubValue,
      @NonNull CustomTextView tvTaxAmmountValue, @NonNull CustomTextView tvTaxLabel,
      @NonNull CustomTextView tvTaxRate, @NonNull CustomTextView tvTaxResLabel,
      @NonNull CustomTextView tvTaxValue, @NonNull CustomTextView tvTerms,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvTotalValue,
      @NonNull CustomTextView tvVendor, @NonNull View vPayment, @NonNull View vPaymentLabel,
      @NonNull View view) {
    // Plain stores with no checks; non-null values are guaranteed by bind, not by this
    // constructor.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.checkShareWithClient = checkShareWithClient;
    this.dividerTaxLabel = dividerTaxLabel;
    this.dividerTaxValue = dividerTaxValue;
    this.headerText = headerText;
    this.llCustomTab = llCustomTab;
    this.llItems = llItems;
    this.llPaymentHistory = llPaymentHistory;
    this.llRetainage = llRetainage;
    this.llTaxTable = llTaxTable;
    this.lstPayment = lstPayment;
    this.nsDetailsItem = nsDetailsItem;
    this.nsScrollView = nsScrollView;
    this.rvItems = rvItems;
    this.tvAmount = tvAmount;
    this.tvBalDue = tvBalDue;
    this.tvBalDueLabel = tvBalDueLabel;
    this.tvBalDueValue = tvBalDueValue;
    this.tvBillDate = tvBillDate;
    this.tvBillId = tvBillId;
    this.tvCreatedBy2 = tvCreatedBy2;
    this.tvDueDate = tvDueDate;
    this.tvPaidLable = tvPaidLable;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPaymentValue = tvPaymentValue;
    this.tvProject = tvProject;
    this.tvRefPo = tvRefPo;
    this.tvResTaxValue = tvResTaxValue;
    this.tvRetainage = tvRetainage;
    this.tvSubTotal = tvSubTotal;
    this.tvSubValue = tvSubValue;
    this.tvTaxAmmountValue = tvTaxAmmountValue;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxResLabel = tvTaxResLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvTerms = tvTerms;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
    this.tvVendor = tvVendor;
    this.vPayment = vPayment;
    this.vPaymentLabel = vPaymentLabel;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding, exposing the hierarchy's top view for callers that need the whole
   * screen rather than a single child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. With a null parent, LayoutInflater cannot
   * build layout params for the root, so the root's layout_ attributes take effect only once some
   * container adds it.
   */
  @NonNull
  public static ActivityBillPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since the root is added to
   * it directly.
   */
  @NonNull
  public static ActivityBillPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing the parent, so the root gets
    // layout params from parent but is not yet added. Passing true would make LayoutInflater
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_bill_preview, parent, false);
    // Attaching is done here by hand after inflation, so the returned binding is for the new root
    // whether or not it was attached; a null parent at this point throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message needs.
    int id;
    // Labelled block: every failed lookup breaks out to the shared error path below, and only a
    // run where every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.attachmentViewPreview;
      // findViewById searches rootView and all of its descendants and returns the first match, so
      // a duplicated ID elsewhere in the tree could satisfy a lookup with a different view.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = rootView.findViewById(id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.dividerTaxLabel;
      View dividerTaxLabel = rootView.findViewById(id);
      if (dividerTaxLabel == null) {
        break missingId;
      }

      id = R.id.dividerTaxValue;
      View dividerTaxValue = rootView.findViewById(id);
      if (dividerTaxValue == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Layout IDs with underscores map to camel-case field names, for example ll_custom_tab to
      // llCustomTab; renaming an ID in the layout means renaming it here.
      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_payment_history;
      LinearLayout llPaymentHistory = rootView.findViewById(id);
      if (llPaymentHistory == null) {
        break missingId;
      }

      id = R.id.ll_retainage;
      LinearLayout llRetainage = rootView.findViewById(id);
      if (llRetainage == null) {
        break missingId;
      }

      id = R.id.ll_tax_table;
      LinearLayout llTaxTable = rootView.findViewById(id);
      if (llTaxTable == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing ID is reported; with lstPayment
      // and rv_items both absent, the error names lstPayment alone.
      id = R.id.lstPayment;
      ListView lstPayment = rootView.findViewById(id);
      if (lstPayment == null) {
        break missingId;
      }

      id = R.id.ns_details_item;
      NestedScrollView nsDetailsItem = rootView.findViewById(id);
      if (nsDetailsItem == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bal_due;
      CustomTextView tvBalDue = rootView.findViewById(id);
      if (tvBalDue == null) {
        break missingId;
      }

      id = R.id.tv_bal_due_label;
      LanguageTextView tvBalDueLabel = rootView.findViewById(id);
      if (tvBalDueLabel == null) {
        break missingId;
      }

      id = R.id.tv_bal_due_value;
      CustomTextView tvBalDueValue = rootView.findViewById(id);
      if (tvBalDueValue == null) {
        break missingId;
      }

      id = R.id.tv_bill_date;
      CustomTextView tvBillDate = rootView.findViewById(id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tv_bill_id;
      CustomTextView tvBillId = rootView.findViewById(id);
      if (tvBillId == null) {
        break missingId;
      }

      // The trailing 2 belongs to the layout ID and field name as written and carries through to
      // the field.
      id = R.id.tv_created_by2;
      CustomTextView tvCreatedBy2 = rootView.findViewById(id);
      if (tvCreatedBy2 == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      CustomTextView tvDueDate = rootView.findViewById(id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_paid_lable;
      CustomTextView tvPaidLable = rootView.findViewById(id);
      if (tvPaidLable == null) {
        break missingId;
      }

      id = R.id.tv_payment_label;
      LanguageTextView tvPaymentLabel = rootView.findViewById(id);
      if (tvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      CustomTextView tvPaymentValue = rootView.findViewById(id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_ref_po;
      CustomTextView tvRefPo = rootView.findViewById(id);
      if (tvRefPo == null) {
        break missingId;
      }

      id = R.id.tv_res_tax_value;
      CustomTextView tvResTaxValue = rootView.findViewById(id);
      if (tvResTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_retainage;
      CustomTextView tvRetainage = rootView.findViewById(id);
      if (tvRetainage == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      LanguageTextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_sub_value;
      CustomTextView tvSubValue = rootView.findViewById(id);
      if (tvSubValue == null) {
        break missingId;
      }

      // Misspelled IDs such as tv_tax_ammount_value must stay as written, because they have to
      // match the layout resource names exactly.
      id = R.id.tv_tax_ammount_value;
      CustomTextView tvTaxAmmountValue = rootView.findViewById(id);
      if (tvTaxAmmountValue == null) {
        break missingId;
      }

      id = R.id.tv_tax_label;
      CustomTextView tvTaxLabel = rootView.findViewById(id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate;
      CustomTextView tvTaxRate = rootView.findViewById(id);
      if (tvTaxRate == null) {
        break missingId;
      }

      id = R.id.tv_tax_res_label;
      CustomTextView tvTaxResLabel = rootView.findViewById(id);
      if (tvTaxResLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_value;
      CustomTextView tvTaxValue = rootView.findViewById(id);
      if (tvTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      CustomTextView tvTotalValue = rootView.findViewById(id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_vendor;
      CustomTextView tvVendor = rootView.findViewById(id);
      if (tvVendor == null) {
        break missingId;
      }

      id = R.id.v_payment;
      View vPayment = rootView.findViewById(id);
      if (vPayment == null) {
        break missingId;
      }

      id = R.id.v_payment_label;
      View vPaymentLabel = rootView.findViewById(id);
      if (vPaymentLabel == null) {
        break missingId;
      }

      // The ID named view is looked up like the others and is just as required.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView is the last
      // check; a root of another type throws ClassCastException here.
      return new ActivityBillPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          checkShareWithClient, dividerTaxLabel, dividerTaxValue, headerText, llCustomTab, llItems,
          llPaymentHistory, llRetainage, llTaxTable, lstPayment, nsDetailsItem, nsScrollView,
          rvItems, tvAmount, tvBalDue, tvBalDueLabel, tvBalDueValue, tvBillDate, tvBillId,
          tvCreatedBy2, tvDueDate, tvPaidLable, tvPaymentLabel, tvPaymentValue, tvProject, tvRefPo,
          tvResTaxValue, tvRetainage, tvSubTotal, tvSubValue, tvTaxAmmountValue, tvTaxLabel,
          tvTaxRate, tvTaxResLabel, tvTaxValue, tvTerms, tvTotal, tvTotalValue, tvVendor, vPayment,
          vPaymentLabel, view);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so a
    // missing tv_total gives a message ending in id/tv_total rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with an unchecked exception instead of returning null, so callers either get a
    // fully bound instance or the inflate or bind call itself throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
