/*
 * Holds typed references to the views of the invoice preview layout, so callers reach each view
 * through a final field instead of searching by id. Callers either call inflate, which inflates
 * R.layout.activity_invoice_preview and passes the root to bind, or call bind directly on a view
 * tree they already have. bind looks up every required id in a fixed order, wraps each included
 * layout in its own binding type, and hands everything to the private constructor, which only
 * stores the references. If any lookup returns null, bind throws a NullPointerException naming the
 * first missing id, so a returned instance never holds a null field.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances can only be created through bind, because the constructor is private. Every field is
 * final, so the references stay fixed for the life of the binding. Of the ViewBinding contract,
 * only getRoot is implemented here.
 */
public final class ActivityInvoicePreviewBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It is typed as LinearLayout because bind casts the view it
   * receives to that type. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * ListView fields such as this one are stored exactly as found; this class sets no adapter and
   * no content on them.
   */
  @NonNull
  public final ListView billList;

  /**
   * The total text views are bound like any other view and start with whatever text the layout
   * gives them; this class computes no amounts.
   */
  @NonNull
  public final CustomTextView billTotal;

  /**
   * The field type is fixed as CustomLanguageTabLayout, so the view at R.id.bottom_tabs must be of
   * that class or a subclass. Otherwise the assignment in bind fails with ClassCastException
   * before the missing-id check is reached.
   */
  @NonNull
  public final CustomLanguageTabLayout bottomTabs;

  /**
   * Bound from R.id.cb_allow_online_payment. This class neither reads nor sets the checked state;
   * only the reference is kept.
   */
  @NonNull
  public final CustomLanguageCheckBox cbAllowOnlinePayment;

  /**
   * chDescription and chTerms share one viewer type but come from different ids, ch_description
   * and ch_terms. Swapping those ids in the layout would swap what each field reaches, and nothing
   * here would report an error.
   */
  @NonNull
  public final CustomPreviewHTMLViewer chDescription;

  @NonNull
  public final CustomPreviewHTMLViewer chTerms;

  /**
   * Field names drop underscores and capitalise the next letter. For example,
   * changeOrderRetainageSov comes from R.id.changeOrderRetainage_sov, so the field name alone does
   * not give the exact id spelling.
   */
  @NonNull
  public final CustomTextView changeOrderRetainage;

  @NonNull
  public final CustomTextView changeOrderRetainageSov;

  @NonNull
  public final CustomTextView changeOrderTotal;

  /**
   * checkboxHoldRetain and checkboxHoldRetainSov are separate views with separate ids,
   * checkboxHoldRetain and checkboxHoldRetain_sov; each is looked up on its own.
   */
  @NonNull
  public final CustomLanguageCheckBox checkboxHoldRetain;

  @NonNull
  public final CustomLanguageCheckBox checkboxHoldRetainSov;

  /**
   * Bound from R.id.chnageOrderList, which uses this same spelling. Renaming only the layout id,
   * or only this field, breaks the lookup or the build.
   */
  @NonNull
  public final ListView chnageOrderList;

  @NonNull
  public final ListView contactList;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast. Any widget class at this id is accepted.
   */
  @NonNull
  public final View dividerTaxLabel;

  @NonNull
  public final View dividerTaxValue;

  @NonNull
  public final ListView equipmentLogList;

  @NonNull
  public final CustomTextView equipmentLogTotal;

  /**
   * Bound from R.id.estimateTotal. The matching rvEstimateSection list is a RecyclerView, unlike
   * the ListView used by the other sections.
   */
  @NonNull
  public final CustomTextView estimateTotal;

  @NonNull
  public final ListView expensesList;

  @NonNull
  public final CustomTextView expensesTotal;

  /**
   * Unlike the plain view fields, this field and the other in* fields hold binding objects. Each
   * one is built by passing the included root view to that binding type's own bind, so its inner
   * views are reached through the nested binding.
   */
  @NonNull
  public final CreatedByTextviewBinding inCreateBy;

  /**
   * Holds the nested binding for R.id.in_custom. The field type must match the class bind calls,
   * because bind stores that call's result directly.
   */
  @NonNull
  public final FragmentCustomFieldsDailyLogBinding inCustom;

  /**
   * Holds the nested binding for R.id.in_no_access. bind builds it only after every earlier lookup
   * in the fixed order has succeeded.
   */
  @NonNull
  public final TextviewNoAccessMessageBinding inNoAccess;

  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  @NonNull
  public final PreviewSignatureBinding inSignature;

  /**
   * This is the last of the nested bindings. bind builds them in the order they are listed, each
   * one immediately after its root view is found.
   */
  @NonNull
  public final HeaderToolbarBinding inToolbar;

  /**
   * Typed as AppCompatImageView. The ids for this field and ivEyeCustomer use snake_case
   * (iv_eye_billed_to), while ivRedirectProject is looked up by the camelCase id
   * ivRedirectProject.
   */
  @NonNull
  public final AppCompatImageView ivEyeBilledTo;

  @NonNull
  public final AppCompatImageView ivEyeCustomer;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  /**
   * Bound from R.id.lampItemList exactly as spelled; the field and the id must keep the same
   * spelling.
   */
  @NonNull
  public final ListView lampItemList;

  /**
   * The ll* fields are LinearLayout containers. Because the type is fixed here, each matching
   * layout element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llBillGroup;

  @NonNull
  public final LinearLayout llBillItems;

  @NonNull
  public final LinearLayout llBilledTo;

  @NonNull
  public final LinearLayout llChangeOrderItem;

  @NonNull
  public final LinearLayout llCoGroup;

  @NonNull
  public final LinearLayout llCoSov;

  /**
   * Bound from R.id.ll_custmer, spelled the same way in both places.
   */
  @NonNull
  public final LinearLayout llCustmer;

  /**
   * Bound from R.id.ll_dl_custom_tab and stored as the plain container; its children are not
   * looked up separately.
   */
  @NonNull
  public final LinearLayout llDlCustomTab;

  @NonNull
  public final LinearLayout llEquipmentlogItems;

  @NonNull
  public final LinearLayout llExpenseItem;

  /**
   * llHoldRetainage and llHoldRetainageSov come from ll_hold_retainage and ll_hold_retainage_sov,
   * the same naming pattern used by the retainage checkboxes and texts.
   */
  @NonNull
  public final LinearLayout llHoldRetainage;

  @NonNull
  public final LinearLayout llHoldRetainageSov;

  @NonNull
  public final LinearLayout llInvoiceDetailTab;

  @NonNull
  public final LinearLayout llItemTab;

  @NonNull
  public final LinearLayout llLumpSumItem;

  @NonNull
  public final LinearLayout llPaymentTab;

  @NonNull
  public final LinearLayout llPoGroup;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llPurchaseOrderItem;

  @NonNull
  public final LinearLayout llSovItem;

  @NonNull
  public final LinearLayout llTermsTab;

  @NonNull
  public final LinearLayout llTimecardItems;

  @NonNull
  public final LinearLayout llWorkOrderItem;

  /**
   * Bound from R.id.lstPayment, a camelCase id placed among the snake_case ll_* and tv_* ids.
   */
  @NonNull
  public final ListView lstPayment;

  @NonNull
  public final CustomTextView lumpTotal;

  /**
   * Typed as the AndroidX NestedScrollView. It is found like any other child and is a separate
   * view from the root, which must be a LinearLayout.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final ListView purchaseOrdersList;

  @NonNull
  public final CustomTextView purchaseOrdersTotal;

  @NonNull
  public final ListView retainageList;

  /**
   * RecyclerView fields get no layout manager and no adapter here. A RecyclerView lays out no
   * items until the caller sets both.
   */
  @NonNull
  public final RecyclerView rvBillGroup;

  @NonNull
  public final RecyclerView rvCoGroup;

  @NonNull
  public final RecyclerView rvCoSov;

  @NonNull
  public final RecyclerView rvEstimateSection;

  @NonNull
  public final RecyclerView rvPoGroup;

  @NonNull
  public final RecyclerView rvSovSection;

  @NonNull
  public final RecyclerView rvTimeCards;

  /**
   * Bound from R.id.subTotalSection as a LinearLayout container; the sub-total text views inside
   * it have fields of their own.
   */
  @NonNull
  public final LinearLayout subTotalSection;

  /**
   * timeCardList is a ListView bound from R.id.timeCardList. It is separate from rvTimeCards,
   * which is a RecyclerView bound from rv_time_cards.
   */
  @NonNull
  public final ListView timeCardList;

  @NonNull
  public final CustomTextView timeCardTotal;

  /**
   * Bound from R.id.totalAmout, with this exact spelling on both sides.
   */
  @NonNull
  public final CustomTextView totalAmout;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvAppHash;

  @NonNull
  public final CustomTextView tvAuthorizedBy;

  /**
   * This label is a LanguageTextView, while its paired value tvBalDueValue is a CustomTextView.
   * Each layout element must match its own field's type, or the assignment in bind fails.
   */
  @NonNull
  public final LanguageTextView tvBalDueLabel;

  @NonNull
  public final CustomTextView tvBalDueValue;

  @NonNull
  public final LanguageTextView tvBillHeader;

  @NonNull
  public final CustomTextView tvBilledTo;

  /**
   * Declared as plain TextView, unlike the neighbouring header fields tvBillHeader and tvPoHeader,
   * which are LanguageTextView. Callers therefore see only the TextView API here.
   */
  @NonNull
  public final TextView tvCoHeader;

  @NonNull
  public final CustomTextView tvCustomer;

  @NonNull
  public final CustomTextView tvDueDate;

  @NonNull
  public final LanguageTextView tvHeaderTerm;

  @NonNull
  public final CustomTextView tvInvoiceDate;

  @NonNull
  public final CustomTextView tvInvoiceId;

  @NonNull
  public final LanguageTextView tvLabelAmount;

  @NonNull
  public final LanguageTextView tvLabelBillItem;

  @NonNull
  public final LanguageTextView tvLabelEqupmentlogItem;

  @NonNull
  public final LanguageTextView tvLabelExpenseItem;

  @NonNull
  public final LanguageTextView tvLabelPaymentsHis;

  @NonNull
  public final LanguageTextView tvLabelPurchaseOrderItem;

  @NonNull
  public final LanguageTextView tvLabelWorkOrdersItem;

  @NonNull
  public final CustomTextView tvOnlinePayment;

  /**
   * Bound from R.id.tv_paid_lable. tvTaxRatePerLable follows the same spelling, in
   * tv_tax_rate_per_lable.
   */
  @NonNull
  public final CustomTextView tvPaidLable;

  @NonNull
  public final LanguageTextView tvPaymentLabel;

  @NonNull
  public final CustomTextView tvPaymentValue;

  @NonNull
  public final CustomTextView tvPeriodEnd;

  @NonNull
  public final CustomTextView tvPeriodStart;

  @NonNull
  public final LanguageTextView tvPoHeader;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvRetainage;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvSubValue;

  @NonNull
  public final CustomTextView tvTaxLabel;

  @NonNull
  public final CustomTextView tvTaxRate;

  /**
   * A LanguageTextView placed between the CustomTextView tax fields tvTaxRate and tvTaxResLabel.
   * Each field keeps its own type.
   */
  @NonNull
  public final LanguageTextView tvTaxRatePerLable;

  @NonNull
  public final CustomTextView tvTaxResLabel;

  @NonNull
  public final CustomTextView tvTaxValue;

  @NonNull
  public final CustomTextView tvTerm;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvTotalValue;

  /**
   * Bound from R.id.txtNoData. Like every other field, it is required, so the layout must always
   * contain it even if it is never shown.
   */
  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * vPayment and vPaymentLabel are plain View fields, so only their presence in the layout is
   * checked, not their class.
   */
  @NonNull
  public final View vPayment;

  @NonNull
  public final View vPaymentLabel;

  @NonNull
  public final ListView workOrderList;

  /**
   * This is the last field. The order of the fields, the constructor parameters and the lookups in
   * bind all match one another.
   */
  @NonNull
  public final CustomTextView workOrderTotal;

  /**
   * Private, so instances come only from bind, which passes the arguments in declared order. Many
   * parameters share a type (CustomTextView, LinearLayout, ListView), so a swapped argument would
   * compile and silently bind a field to the wrong view; the field list, this signature and bind's
   * call must stay aligned.
   */
  private ActivityInvoicePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull ListView billList,
      @NonNull CustomTextView billTotal, @NonNull CustomLanguageTabLayout bottomTabs,
      @NonNull CustomLanguageCheckBox cbAllowOnlinePayment,
      @NonNull CustomPreviewHTMLViewer chDescription, @NonNull CustomPreviewHTMLViewer chTerms,
      @NonNull CustomTextView changeOrderRetainage,
      @NonNull CustomTextView changeOrderRetainageSov, @NonNull CustomTextView changeOrderTotal,
      @NonNull CustomLanguageCheckBox checkboxHoldRetain,
      @NonNull CustomLanguageCheckBox checkboxHoldRetainSov, @NonNull ListView chnageOrderList,
      @NonNull ListView contactList, @NonNull View dividerTaxLabel, @NonNull View dividerTaxValue,
      @NonNull ListView equipmentLogList, @NonNull CustomTextView equipmentLogTotal,
      @NonNull CustomTextView estimateTotal, @NonNull ListView expensesList,
      @NonNull CustomTextView expensesTotal, @NonNull CreatedByTextviewBinding inCreateBy,
      @NonNull FragmentCustomFieldsDailyLogBinding inCustom,
      @NonNull TextviewNoAccessMessageBinding inNoAccess,
      @NonNull EditCommonNoteLayoutBinding inNote,
      @NonNull PreviewSignatureBinding inSignature, @NonNull HeaderToolbarBinding inToolbar,
      @NonNull AppCompatImageView ivEyeBilledTo,
      @NonNull AppCompatImageView ivEyeCustomer, @NonNull AppCompatImageView ivRedirectProject,
      @NonNull ListView lampItemList, @NonNull LinearLayout llBillGroup,
      @NonNull LinearLayout llBillItems, @NonNull LinearLayout llBilledTo,
      @NonNull LinearLayout llChangeOrderItem, @NonNull LinearLayout llCoGroup,
      @NonNull LinearLayout llCoSov,
      @NonNull LinearLayout llCustmer, @NonNull LinearLayout llDlCustomTab,
      @NonNull LinearLayout llEquipmentlogItems,
      @NonNull LinearLayout llExpenseItem, @NonNull LinearLayout llHoldRetainage,
      @NonNull LinearLayout llHoldRetainageSov,
      @NonNull LinearLayout llInvoiceDetailTab, @NonNull LinearLayout llItemTab,
      @NonNull LinearLayout llLumpSumItem, @NonNull LinearLayout llPaymentTab,
      @NonNull LinearLayout llPoGroup, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llPurchaseOrderItem, @NonNull LinearLayout llSovItem,
      @NonNull LinearLayout llTermsTab, @NonNull LinearLayout llTimecardItems,
      @NonNull LinearLayout llWorkOrderItem, @NonNull ListView lstPayment,
      @NonNull CustomTextView lumpTotal, @NonNull NestedScrollView nsScrollView,
      @NonNull ListView purchaseOrdersList, @NonNull CustomTextView purchaseOrdersTotal,
      @NonNull ListView retainageList, @NonNull RecyclerView rvBillGroup,
      @NonNull RecyclerView rvCoGroup, @NonNull RecyclerView rvCoSov,
      @NonNull RecyclerView rvEstimateSection, @NonNull RecyclerView rvPoGroup,
      @NonNull RecyclerView rvSovSection, @NonNull RecyclerView rvTimeCards,
      @NonNull LinearLayout subTotalSection,
      @NonNull ListView timeCardList, @NonNull CustomTextView timeCardTotal,
      @NonNull CustomTextView totalAmout, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvAppHash, @NonNull CustomTextView tvAuthorizedBy,
      @NonNull LanguageTextView tvBalDueLabel, @NonNull CustomTextView tvBalDueValue,
      @NonNull LanguageTextView tvBillHeader,
      @NonNull CustomTextView tvBilledTo, @NonNull TextView tvCoHeader,
      @NonNull CustomTextView tvCustomer,
      @NonNull CustomTextView tvDueDate, @NonNull LanguageTextView tvHeaderTerm,
      @NonNull CustomTextView tvInvoiceDate, @NonNull CustomTextView tvInvoiceId,
      @NonNull LanguageTextView tvLabelAmount, @NonNull LanguageTextView tvLabelBillItem,
      @NonNull LanguageTextView tvLabelEqupmentlogItem,
      @NonNull LanguageTextView tvLabelExpenseItem, @NonNull LanguageTextView tvLabelPaymentsHis,
      @NonNull LanguageTextView tvLabelPurchaseOrderItem,
      @NonNull LanguageTextView tvLabelWorkOrdersItem,
      @NonNull CustomTextView tvOnlinePayment,
      @NonNull CustomTextView tvPaidLable, @NonNull LanguageTextView tvPaymentLabel,
      @NonNull CustomTextView tvPaymentValue, @NonNull CustomTextView tvPeriodEnd,
      @NonNull CustomTextView tvPeriodStart, @NonNull LanguageTextView tvPoHeader,
      @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvResTaxValue, @NonNull CustomTextView tvRetainage,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvSubValue,
      @NonNull CustomTextView tvTaxLabel, @NonNull CustomTextView tvTaxRate,
      @NonNull LanguageTextView tvTaxRatePerLable,
      @NonNull CustomTextView tvTaxResLabel, @NonNull CustomTextView tvTaxValue,
      @NonNull CustomTextView tvTerm, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvTotalValue, @NonNull LanguageTextView txtNoData,
      @NonNull View vPayment, @NonNull View vPaymentLabel, @NonNull ListView workOrderList,
      @NonNull CustomTextView workOrderTotal) {
    // The body is assignments only. No view is modified, and the nested bindings are stored
    // exactly as they were passed in.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.billList = billList;
    this.billTotal = billTotal;
    this.bottomTabs = bottomTabs;
    this.cbAllowOnlinePayment = cbAllowOnlinePayment;
    this.chDescription = chDescription;
    this.chTerms = chTerms;
    this.changeOrderRetainage = changeOrderRetainage;
    this.changeOrderRetainageSov = changeOrderRetainageSov;
    this.changeOrderTotal = changeOrderTotal;
    this.checkboxHoldRetain = checkboxHoldRetain;
    this.checkboxHoldRetainSov = checkboxHoldRetainSov;
    this.chnageOrderList = chnageOrderList;
    this.contactList = contactList;
    this.dividerTaxLabel = dividerTaxLabel;
    this.dividerTaxValue = dividerTaxValue;
    this.equipmentLogList = equipmentLogList;
    this.equipmentLogTotal = equipmentLogTotal;
    this.estimateTotal = estimateTotal;
    this.expensesList = expensesList;
    this.expensesTotal = expensesTotal;
    this.inCreateBy = inCreateBy;
    this.inCustom = inCustom;
    this.inNoAccess = inNoAccess;
    this.inNote = inNote;
    this.inSignature = inSignature;
    this.inToolbar = inToolbar;
    this.ivEyeBilledTo = ivEyeBilledTo;
    this.ivEyeCustomer = ivEyeCustomer;
    this.ivRedirectProject = ivRedirectProject;
    this.lampItemList = lampItemList;
    this.llBillGroup = llBillGroup;
    this.llBillItems = llBillItems;
    this.llBilledTo = llBilledTo;
    this.llChangeOrderItem = llChangeOrderItem;
    this.llCoGroup = llCoGroup;
    this.llCoSov = llCoSov;
    this.llCustmer = llCustmer;
    this.llDlCustomTab = llDlCustomTab;
    this.llEquipmentlogItems = llEquipmentlogItems;
    this.llExpenseItem = llExpenseItem;
    this.llHoldRetainage = llHoldRetainage;
    this.llHoldRetainageSov = llHoldRetainageSov;
    this.llInvoiceDetailTab = llInvoiceDetailTab;
    this.llItemTab = llItemTab;
    this.llLumpSumItem = llLumpSumItem;
    this.llPaymentTab = llPaymentTab;
    this.llPoGroup = llPoGroup;
    this.llProject = llProject;
    this.llPurchaseOrderItem = llPurchaseOrderItem;
    this.llSovItem = llSovItem;
    this.llTermsTab = llTermsTab;
    this.llTimecardItems = llTimecardItems;
    this.llWorkOrderItem = llWorkOrderItem;
    this.lstPayment = lstPayment;
    this.lumpTotal = lumpTotal;
    this.nsScrollView = nsScrollView;
    this.purchaseOrdersList = purchaseOrdersList;
    this.purchaseOrdersTotal = purchaseOrdersTotal;
    this.retainageList = retainageList;
    this.rvBillGroup = rvBillGroup;
    this.rvCoGroup = rvCoGroup;
    this.rvCoSov = rvCoSov;
    this.rvEstimateSection = rvEstimateSection;
    this.rvPoGroup = rvPoGroup;
    this.rvSovSection = rvSovSection;
    this.rvTimeCards = rvTimeCards;
    this.subTotalSection = subTotalSection;
    this.timeCardList = timeCardList;
    this.timeCardTotal = timeCardTotal;
    this.totalAmout = totalAmout;
    this.tvAmount = tvAmount;
    this.tvAppHash = tvAppHash;
    this.tvAuthorizedBy = tvAuthorizedBy;
    this.tvBalDueLabel = tvBalDueLabel;
    this.tvBalDueValue = tvBalDueValue;
    this.tvBillHeader = tvBillHeader;
    this.tvBilledTo = tvBilledTo;
    this.tvCoHeader = tvCoHeader;
    this.tvCustomer = tvCustomer;
    this.tvDueDate = tvDueDate;
    this.tvHeaderTerm = tvHeaderTerm;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceId = tvInvoiceId;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabelBillItem = tvLabelBillItem;
    this.tvLabelEqupmentlogItem = tvLabelEqupmentlogItem;
    this.tvLabelExpenseItem = tvLabelExpenseItem;
    this.tvLabelPaymentsHis = tvLabelPaymentsHis;
    this.tvLabelPurchaseOrderItem = tvLabelPurchaseOrderItem;
    this.tvLabelWorkOrdersItem = tvLabelWorkOrdersItem;
    this.tvOnlinePayment = tvOnlinePayment;
    this.tvPaidLable = tvPaidLable;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPaymentValue = tvPaymentValue;
    this.tvPeriodEnd = tvPeriodEnd;
    this.tvPeriodStart = tvPeriodStart;
    this.tvPoHeader = tvPoHeader;
    this.tvProject = tvProject;
    this.tvResTaxValue = tvResTaxValue;
    this.tvRetainage = tvRetainage;
    this.tvStatus = tvStatus;
    this.tvSubValue = tvSubValue;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxRatePerLable = tvTaxRatePerLable;
    this.tvTaxResLabel = tvTaxResLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvTerm = tvTerm;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
    this.txtNoData = txtNoData;
    this.vPayment = vPayment;
    this.vPaymentLabel = vPaymentLabel;
    this.workOrderList = workOrderList;
    // Once the last assignment runs, every field is set, and the instance is returned straight
    // from bind with nothing further to initialise.
    this.workOrderTotal = workOrderTotal;
  }

  /**
   * Returns the LinearLayout that was passed to bind. When inflate was used, that is the inflated
   * layout root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching. The caller must
   * place getRoot() into a hierarchy, for example by passing it to setContentView.
   */
  @NonNull
  public static ActivityInvoicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException. When attachToParent is false, parent may be null and serves only as the
   * context for the root's layout parameters.
   */
  @NonNull
  public static ActivityInvoicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true, so the returned
    // view is the layout's own root rather than parent. If true were passed here, inflate would
    // return parent, and bind would then search the wrong tree and cast parent to LinearLayout.
    View root = inflater.inflate(R.layout.activity_invoice_preview, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as inflating with attachToRoot true,
      // while keeping root as the view that is bound below.
      parent.addView(root);
    }
    // bind can still throw after root has been added to parent. In that case the view stays
    // attached and no binding is returned.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id and whose own class is LinearLayout.
   * It never inflates anything, so it also suits views inflated elsewhere, such as by
   * setContentView.
   */
  @NonNull
  public static ActivityInvoicePreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the last id looked
    // up, which is the one that failed.
    int id;
    // A labeled block used as an early exit: each failed lookup breaks out, skipping the
    // constructor call, and falls through to the error code after the block. For example, if
    // billList is absent, the break after its lookup runs with id set to R.id.billList, so no
    // later lookup runs and the error names billList.
    missingId: {
      // Lookups run in a fixed order. When several ids are missing, only the first one in this
      // order is reported.
      id = R.id.attachmentViewPreview;
      // findViewById searches rootView and its descendants and returns the first match. If two
      // views share an id, only the first match found is bound.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.billList;
      ListView billList = rootView.findViewById(id);
      if (billList == null) {
        break missingId;
      }

      // The local variable's declared type drives the generic findViewById cast. A view of an
      // unrelated class at this id throws ClassCastException here instead of taking the missing-id
      // path.
      id = R.id.billTotal;
      CustomTextView billTotal = rootView.findViewById(id);
      if (billTotal == null) {
        break missingId;
      }

      // The id is bottom_tabs and the field is bottomTabs: the underscore is dropped and the next
      // letter capitalised.
      id = R.id.bottom_tabs;
      CustomLanguageTabLayout bottomTabs = rootView.findViewById(id);
      if (bottomTabs == null) {
        break missingId;
      }

      // Every check treats only null as failure. A view that is present but hidden or empty still
      // binds successfully.
      id = R.id.cb_allow_online_payment;
      CustomLanguageCheckBox cbAllowOnlinePayment = rootView.findViewById(id);
      if (cbAllowOnlinePayment == null) {
        break missingId;
      }

      id = R.id.ch_description;
      CustomPreviewHTMLViewer chDescription = rootView.findViewById(id);
      if (chDescription == null) {
        break missingId;
      }

      id = R.id.ch_terms;
      CustomPreviewHTMLViewer chTerms = rootView.findViewById(id);
      if (chTerms == null) {
        break missingId;
      }

      id = R.id.changeOrderRetainage;
      CustomTextView changeOrderRetainage = rootView.findViewById(id);
      if (changeOrderRetainage == null) {
        break missingId;
      }

      id = R.id.changeOrderRetainage_sov;
      CustomTextView changeOrderRetainageSov = rootView.findViewById(id);
      if (changeOrderRetainageSov == null) {
        break missingId;
      }

      id = R.id.changeOrderTotal;
      CustomTextView changeOrderTotal = rootView.findViewById(id);
      if (changeOrderTotal == null) {
        break missingId;
      }

      // The plain and _sov variants are looked up one after the other. Each needs its own id, and
      // neither lookup falls back to the other.
      id = R.id.checkboxHoldRetain;
      CustomLanguageCheckBox checkboxHoldRetain = rootView.findViewById(id);
      if (checkboxHoldRetain == null) {
        break missingId;
      }

      id = R.id.checkboxHoldRetain_sov;
      CustomLanguageCheckBox checkboxHoldRetainSov = rootView.findViewById(id);
      if (checkboxHoldRetainSov == null) {
        break missingId;
      }

      id = R.id.chnageOrderList;
      ListView chnageOrderList = rootView.findViewById(id);
      if (chnageOrderList == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      // Fetched as plain View, so any class at this id passes; only the view's presence matters.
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

      id = R.id.equipmentLogList;
      ListView equipmentLogList = rootView.findViewById(id);
      if (equipmentLogList == null) {
        break missingId;
      }

      // Each total view is fetched right after its list in this sequence, but the two lookups do
      // not depend on each other.
      id = R.id.equipmentLogTotal;
      CustomTextView equipmentLogTotal = rootView.findViewById(id);
      if (equipmentLogTotal == null) {
        break missingId;
      }

      id = R.id.estimateTotal;
      CustomTextView estimateTotal = rootView.findViewById(id);
      if (estimateTotal == null) {
        break missingId;
      }

      id = R.id.expensesList;
      ListView expensesList = rootView.findViewById(id);
      if (expensesList == null) {
        break missingId;
      }

      id = R.id.expensesTotal;
      CustomTextView expensesTotal = rootView.findViewById(id);
      if (expensesTotal == null) {
        break missingId;
      }

      // An included layout is found by the id on its include tag. That id replaces the id of the
      // included layout's root view, which is why this lookup reaches the include.
      id = R.id.in_create_by;
      View inCreateBy = rootView.findViewById(id);
      if (inCreateBy == null) {
        break missingId;
      }
      // Reached only when the include's root was found. The result of the nested bind, not the raw
      // View, is what ends up in the inCreateBy field.
      CreatedByTextviewBinding binding_inCreateBy = CreatedByTextviewBinding.bind(inCreateBy);

      id = R.id.in_custom;
      View inCustom = rootView.findViewById(id);
      if (inCustom == null) {
        break missingId;
      }
      // The other includes follow the same pattern: each nested bind receives the included root
      // and looks up that layout's own ids inside it.
      FragmentCustomFieldsDailyLogBinding binding_inCustom = FragmentCustomFieldsDailyLogBinding.bind(inCustom);

      id = R.id.in_no_access;
      View inNoAccess = rootView.findViewById(id);
      if (inNoAccess == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_inNoAccess = TextviewNoAccessMessageBinding.bind(inNoAccess);

      id = R.id.in_note;
      View inNote = rootView.findViewById(id);
      if (inNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.in_signature;
      View inSignature = rootView.findViewById(id);
      if (inSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_inSignature = PreviewSignatureBinding.bind(inSignature);

      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      // inToolbar is the last included layout; lookups of plain views resume after it.
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      // Image views are checked only for presence and type; no drawable or click handling is set
      // up here.
      id = R.id.iv_eye_billed_to;
      AppCompatImageView ivEyeBilledTo = rootView.findViewById(id);
      if (ivEyeBilledTo == null) {
        break missingId;
      }

      id = R.id.iv_eye_customer;
      AppCompatImageView ivEyeCustomer = rootView.findViewById(id);
      if (ivEyeCustomer == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      // Looked up by the id lampItemList, which must match exactly, including its spelling.
      id = R.id.lampItemList;
      ListView lampItemList = rootView.findViewById(id);
      if (lampItemList == null) {
        break missingId;
      }

      id = R.id.ll_bill_group;
      LinearLayout llBillGroup = rootView.findViewById(id);
      if (llBillGroup == null) {
        break missingId;
      }

      id = R.id.ll_bill_items;
      LinearLayout llBillItems = rootView.findViewById(id);
      if (llBillItems == null) {
        break missingId;
      }

      id = R.id.ll_billed_to;
      LinearLayout llBilledTo = rootView.findViewById(id);
      if (llBilledTo == null) {
        break missingId;
      }

      id = R.id.ll_change_order_item;
      LinearLayout llChangeOrderItem = rootView.findViewById(id);
      if (llChangeOrderItem == null) {
        break missingId;
      }

      id = R.id.ll_co_group;
      LinearLayout llCoGroup = rootView.findViewById(id);
      if (llCoGroup == null) {
        break missingId;
      }

      id = R.id.ll_co_sov;
      LinearLayout llCoSov = rootView.findViewById(id);
      if (llCoSov == null) {
        break missingId;
      }

      // Looked up by ll_custmer, keeping the same spelling as the field name llCustmer.
      id = R.id.ll_custmer;
      LinearLayout llCustmer = rootView.findViewById(id);
      if (llCustmer == null) {
        break missingId;
      }

      id = R.id.ll_dl_custom_tab;
      LinearLayout llDlCustomTab = rootView.findViewById(id);
      if (llDlCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_equipmentlog_items;
      LinearLayout llEquipmentlogItems = rootView.findViewById(id);
      if (llEquipmentlogItems == null) {
        break missingId;
      }

      id = R.id.ll_expense_item;
      LinearLayout llExpenseItem = rootView.findViewById(id);
      if (llExpenseItem == null) {
        break missingId;
      }

      id = R.id.ll_hold_retainage;
      LinearLayout llHoldRetainage = rootView.findViewById(id);
      if (llHoldRetainage == null) {
        break missingId;
      }

      id = R.id.ll_hold_retainage_sov;
      LinearLayout llHoldRetainageSov = rootView.findViewById(id);
      if (llHoldRetainageSov == null) {
        break missingId;
      }

      id = R.id.ll_invoice_detail_tab;
      LinearLayout llInvoiceDetailTab = rootView.findViewById(id);
      if (llInvoiceDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_item_tab;
      LinearLayout llItemTab = rootView.findViewById(id);
      if (llItemTab == null) {
        break missingId;
      }

      id = R.id.ll_lump_sum_item;
      LinearLayout llLumpSumItem = rootView.findViewById(id);
      if (llLumpSumItem == null) {
        break missingId;
      }

      id = R.id.ll_payment_tab;
      LinearLayout llPaymentTab = rootView.findViewById(id);
      if (llPaymentTab == null) {
        break missingId;
      }

      id = R.id.ll_po_group;
      LinearLayout llPoGroup = rootView.findViewById(id);
      if (llPoGroup == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_purchase_order_item;
      LinearLayout llPurchaseOrderItem = rootView.findViewById(id);
      if (llPurchaseOrderItem == null) {
        break missingId;
      }

      id = R.id.ll_sov_item;
      LinearLayout llSovItem = rootView.findViewById(id);
      if (llSovItem == null) {
        break missingId;
      }

      id = R.id.ll_terms_tab;
      LinearLayout llTermsTab = rootView.findViewById(id);
      if (llTermsTab == null) {
        break missingId;
      }

      id = R.id.ll_timecard_items;
      LinearLayout llTimecardItems = rootView.findViewById(id);
      if (llTimecardItems == null) {
        break missingId;
      }

      id = R.id.ll_work_order_item;
      LinearLayout llWorkOrderItem = rootView.findViewById(id);
      if (llWorkOrderItem == null) {
        break missingId;
      }

      id = R.id.lstPayment;
      ListView lstPayment = rootView.findViewById(id);
      if (lstPayment == null) {
        break missingId;
      }

      id = R.id.lumpTotal;
      CustomTextView lumpTotal = rootView.findViewById(id);
      if (lumpTotal == null) {
        break missingId;
      }

      // The id ns_scrollView mixes snake_case with a capital V, and the field is nsScrollView. The
      // lookup uses the id exactly as written.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.purchaseOrdersList;
      ListView purchaseOrdersList = rootView.findViewById(id);
      if (purchaseOrdersList == null) {
        break missingId;
      }

      id = R.id.purchaseOrdersTotal;
      CustomTextView purchaseOrdersTotal = rootView.findViewById(id);
      if (purchaseOrdersTotal == null) {
        break missingId;
      }

      id = R.id.retainageList;
      ListView retainageList = rootView.findViewById(id);
      if (retainageList == null) {
        break missingId;
      }

      // RecyclerView lookups for the bill, change-order, estimate, purchase-order, SOV and
      // time-card sections run in alphabetical id order, like the rest of this method.
      id = R.id.rv_bill_group;
      RecyclerView rvBillGroup = rootView.findViewById(id);
      if (rvBillGroup == null) {
        break missingId;
      }

      id = R.id.rv_co_group;
      RecyclerView rvCoGroup = rootView.findViewById(id);
      if (rvCoGroup == null) {
        break missingId;
      }

      id = R.id.rv_co_sov;
      RecyclerView rvCoSov = rootView.findViewById(id);
      if (rvCoSov == null) {
        break missingId;
      }

      id = R.id.rv_estimate_section;
      RecyclerView rvEstimateSection = rootView.findViewById(id);
      if (rvEstimateSection == null) {
        break missingId;
      }

      id = R.id.rv_po_group;
      RecyclerView rvPoGroup = rootView.findViewById(id);
      if (rvPoGroup == null) {
        break missingId;
      }

      id = R.id.rv_sov_section;
      RecyclerView rvSovSection = rootView.findViewById(id);
      if (rvSovSection == null) {
        break missingId;
      }

      id = R.id.rv_time_cards;
      RecyclerView rvTimeCards = rootView.findViewById(id);
      if (rvTimeCards == null) {
        break missingId;
      }

      // The container is bound here; its children are fetched by separate lookups of their own
      // ids, such as tv_sub_value.
      id = R.id.subTotalSection;
      LinearLayout subTotalSection = rootView.findViewById(id);
      if (subTotalSection == null) {
        break missingId;
      }

      id = R.id.timeCardList;
      ListView timeCardList = rootView.findViewById(id);
      if (timeCardList == null) {
        break missingId;
      }

      id = R.id.timeCardTotal;
      CustomTextView timeCardTotal = rootView.findViewById(id);
      if (timeCardTotal == null) {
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

      id = R.id.tv_app_hash;
      CustomTextView tvAppHash = rootView.findViewById(id);
      if (tvAppHash == null) {
        break missingId;
      }

      id = R.id.tv_authorized_by;
      CustomTextView tvAuthorizedBy = rootView.findViewById(id);
      if (tvAuthorizedBy == null) {
        break missingId;
      }

      // A label and its value are looked up in consecutive steps, so a missing label is reported
      // before its value is ever checked.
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

      id = R.id.tv_bill_header;
      LanguageTextView tvBillHeader = rootView.findViewById(id);
      if (tvBillHeader == null) {
        break missingId;
      }

      id = R.id.tv_billed_to;
      CustomTextView tvBilledTo = rootView.findViewById(id);
      if (tvBilledTo == null) {
        break missingId;
      }

      // Any view at tv_co_header that is a TextView or a subclass passes this assignment, a looser
      // check than the LanguageTextView lookups used for the other header ids.
      id = R.id.tv_co_header;
      TextView tvCoHeader = rootView.findViewById(id);
      if (tvCoHeader == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      CustomTextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      CustomTextView tvDueDate = rootView.findViewById(id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_header_term;
      LanguageTextView tvHeaderTerm = rootView.findViewById(id);
      if (tvHeaderTerm == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      CustomTextView tvInvoiceDate = rootView.findViewById(id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice_id;
      CustomTextView tvInvoiceId = rootView.findViewById(id);
      if (tvInvoiceId == null) {
        break missingId;
      }

      id = R.id.tv_label_amount;
      LanguageTextView tvLabelAmount = rootView.findViewById(id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tv_label_bill_item;
      LanguageTextView tvLabelBillItem = rootView.findViewById(id);
      if (tvLabelBillItem == null) {
        break missingId;
      }

      id = R.id.tv_label_equpmentlog_item;
      LanguageTextView tvLabelEqupmentlogItem = rootView.findViewById(id);
      if (tvLabelEqupmentlogItem == null) {
        break missingId;
      }

      id = R.id.tv_label_expense_item;
      LanguageTextView tvLabelExpenseItem = rootView.findViewById(id);
      if (tvLabelExpenseItem == null) {
        break missingId;
      }

      id = R.id.tv_label_payments_his;
      LanguageTextView tvLabelPaymentsHis = rootView.findViewById(id);
      if (tvLabelPaymentsHis == null) {
        break missingId;
      }

      id = R.id.tv_label_purchase_order_item;
      LanguageTextView tvLabelPurchaseOrderItem = rootView.findViewById(id);
      if (tvLabelPurchaseOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_label_work_orders_item;
      LanguageTextView tvLabelWorkOrdersItem = rootView.findViewById(id);
      if (tvLabelWorkOrdersItem == null) {
        break missingId;
      }

      id = R.id.tv_online_payment;
      CustomTextView tvOnlinePayment = rootView.findViewById(id);
      if (tvOnlinePayment == null) {
        break missingId;
      }

      // Uses the id spelling tv_paid_lable, the same as in the field declaration.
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

      id = R.id.tv_period_end;
      CustomTextView tvPeriodEnd = rootView.findViewById(id);
      if (tvPeriodEnd == null) {
        break missingId;
      }

      id = R.id.tv_period_start;
      CustomTextView tvPeriodStart = rootView.findViewById(id);
      if (tvPeriodStart == null) {
        break missingId;
      }

      id = R.id.tv_po_header;
      LanguageTextView tvPoHeader = rootView.findViewById(id);
      if (tvPoHeader == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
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

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_value;
      CustomTextView tvSubValue = rootView.findViewById(id);
      if (tvSubValue == null) {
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

      id = R.id.tv_tax_rate_per_lable;
      LanguageTextView tvTaxRatePerLable = rootView.findViewById(id);
      if (tvTaxRatePerLable == null) {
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

      id = R.id.tv_term;
      CustomTextView tvTerm = rootView.findViewById(id);
      if (tvTerm == null) {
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

      // txtNoData is required like every other view; if it is missing from the layout, the whole
      // binding fails rather than leaving this field null.
      id = R.id.txtNoData;
      LanguageTextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // v_payment and v_payment_label are fetched as plain View, so only their presence is
      // verified.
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

      // The list and its total are the last two lookups, so if both are missing, workOrderList is
      // the one reported.
      id = R.id.workOrderList;
      ListView workOrderList = rootView.findViewById(id);
      if (workOrderList == null) {
        break missingId;
      }

      id = R.id.workOrderTotal;
      CustomTextView workOrderTotal = rootView.findViewById(id);
      if (workOrderTotal == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The root is cast to LinearLayout only
      // here, after all lookups, so a root of another class fails with ClassCastException rather
      // than the missing-id error, even when every id exists.
      return new ActivityInvoicePreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          billList, billTotal, bottomTabs, cbAllowOnlinePayment, chDescription, chTerms,
          changeOrderRetainage, changeOrderRetainageSov, changeOrderTotal, checkboxHoldRetain,
          checkboxHoldRetainSov,
          chnageOrderList, contactList,
          dividerTaxLabel, dividerTaxValue, equipmentLogList, equipmentLogTotal, estimateTotal,
          expensesList,
          expensesTotal,
          binding_inCreateBy, binding_inCustom, binding_inNoAccess, binding_inNote,
          binding_inSignature, binding_inToolbar, ivEyeBilledTo, ivEyeCustomer, ivRedirectProject,
          lampItemList, llBillGroup,
          llBillItems, llBilledTo,
          llChangeOrderItem, llCoGroup, llCoSov, llCustmer, llDlCustomTab, llEquipmentlogItems,
          llExpenseItem,
          llHoldRetainage, llHoldRetainageSov,
          llInvoiceDetailTab, llItemTab, llLumpSumItem, llPaymentTab, llPoGroup, llProject,
          llPurchaseOrderItem,
          llSovItem, llTermsTab, llTimecardItems, llWorkOrderItem, lstPayment, lumpTotal,
          nsScrollView, purchaseOrdersList, purchaseOrdersTotal, retainageList, rvBillGroup,
          rvCoGroup, rvCoSov,
          rvEstimateSection, rvPoGroup,
          rvSovSection, rvTimeCards, subTotalSection, timeCardList, timeCardTotal, totalAmout,
          tvAmount,
          tvAppHash, tvAuthorizedBy, tvBalDueLabel, tvBalDueValue, tvBillHeader, tvBilledTo,
          tvCoHeader,
          tvCustomer,
          tvDueDate,
          tvHeaderTerm, tvInvoiceDate, tvInvoiceId, tvLabelAmount, tvLabelBillItem,
          tvLabelEqupmentlogItem, tvLabelExpenseItem, tvLabelPaymentsHis, tvLabelPurchaseOrderItem,
          tvLabelWorkOrdersItem,
          tvOnlinePayment, tvPaidLable,
          tvPaymentLabel, tvPaymentValue, tvPeriodEnd, tvPeriodStart, tvPoHeader, tvProject,
          tvResTaxValue,
          tvRetainage, tvStatus, tvSubValue, tvTaxLabel, tvTaxRate, tvTaxRatePerLable,
          tvTaxResLabel, tvTaxValue,
          tvTerm, tvTotal, tvTotalValue, txtNoData, vPayment, vPaymentLabel, workOrderList,
          workOrderTotal);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into a readable
    // name of the form package:id/entry, for example ending in id/billTotal when that lookup
    // failed. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    // concat joins the fixed message prefix with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
