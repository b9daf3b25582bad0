/*
 * Maps the views of one inflated layout onto typed, final fields so callers can reach each widget
 * directly instead of looking it up by id every time. The two inflate overloads build the view
 * tree from R.layout.activity_change_oder_preview, optionally attach it to a parent, and then pass
 * its root to bind. bind looks up every required id in a fixed order and wraps each included
 * sub-layout in that sub-layout's own binding class. Only after every lookup succeeds does bind
 * call the private constructor. If an id is absent, bind stops at the first missing one and throws
 * a NullPointerException that names the id's resource name, so a partly built binding never
 * exists.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds one reference per required view of the layout. Every field is final and assigned exactly
 * once in the private constructor, so an instance never changes after bind returns it and never
 * holds a null field that bind checked.
 */
public final class ActivityChangeOderPreviewBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a layout whose root is another type fails with a ClassCastException, but only
   * after all child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ContactList. The capitalised field name follows that id as it stands.
   */
  @NonNull
  public final RecyclerView ContactList;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageCheckBox cbCountConAmount;

  @NonNull
  public final CustomLanguageCheckBox cbSaveAsTemplate;

  /**
   * Scrollable container found under R.id.details_tab. It is a NestedScrollView, not a
   * LinearLayout.
   */
  @NonNull
  public final NestedScrollView detailsTab;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * This is a binding object, not a view. bind finds the included view at
   * R.id.inc_customFieldDailylog and passes it to FragmentCustomFieldsDailyLogBinding.bind, so the
   * views inside that include are reached through this object's own fields.
   */
  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  /**
   * Nested binding for the include at R.id.inc_description_section, built the same way as
   * incCustomFieldDailylog.
   */
  @NonNull
  public final DescriptionSectionLayoutBinding incDescriptionSection;

  /**
   * Nested binding for the include at R.id.inc_HeaderToolbar. Its views are reached through
   * HeaderToolbarBinding, not through this class.
   */
  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  /**
   * Nested binding for the include at R.id.inc_preview_signature.
   */
  @NonNull
  public final PreviewSignatureBinding incPreviewSignature;

  /**
   * Nested binding for the include at R.id.inc_Tablayout, the last of the five included layouts
   * bind wraps.
   */
  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final AppCompatImageView ivEyeBilledTo;

  @NonNull
  public final AppCompatImageView ivEyeCustomer;

  @NonNull
  public final AppCompatImageView ivRedirectEstimate;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout llBilledTo;

  /**
   * Despite the ll prefix, this is a NestedScrollView found under R.id.ll_co_item_tab, so
   * LinearLayout-only calls will not compile against it.
   */
  @NonNull
  public final NestedScrollView llCoItemTab;

  @NonNull
  public final LinearLayout llCustmer;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEstimate;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llTaxTable;

  /**
   * The llText fields are LanguageTextView instances, not layouts, even though they share the ll
   * prefix with the LinearLayout fields above.
   */
  @NonNull
  public final LanguageTextView llTextEstimateCode;

  @NonNull
  public final LanguageTextView llTextGrandTotal;

  @NonNull
  public final LanguageTextView llTextHours;

  @NonNull
  public final LanguageTextView llTextMarkup;

  @NonNull
  public final LanguageTextView llTextProfit;

  @NonNull
  public final LanguageTextView llTextSubTotal;

  @NonNull
  public final LanguageTextView llTextTax;

  @NonNull
  public final RecyclerView rvEstimateSection;

  @NonNull
  public final LanguageTextView taxLabel;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView texttotal;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvApprovedBy;

  @NonNull
  public final CustomTextView tvBilledTo;

  @NonNull
  public final CustomTextView tvBillingStatus;

  @NonNull
  public final CustomTextView tvChangeOrderId;

  @NonNull
  public final CustomTextView tvCreatedBy1;

  @NonNull
  public final CustomTextView tvCreatedBy2;

  @NonNull
  public final CustomTextView tvCustomer;

  @NonNull
  public final CustomTextView tvCustomerCo;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDaysDelayed;

  @NonNull
  public final LanguageTextView tvLabelAmount;

  @NonNull
  public final CustomTextView tvNoAccess1;

  @NonNull
  public final CustomTextView tvNoAccess2;

  @NonNull
  public final CustomTextView tvOnlineApproval;

  @NonNull
  public final CustomTextView tvOriginalEstimate;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvRequestedBy;

  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvSubTotal;

  @NonNull
  public final CustomTextView tvSubValue;

  @NonNull
  public final CustomTextView tvSubject;

  @NonNull
  public final CustomTextView tvTaxLabel;

  @NonNull
  public final CustomTextView tvTaxRate;

  @NonNull
  public final CustomTextView tvTaxResLabel;

  @NonNull
  public final CustomTextView tvTaxValue;

  @NonNull
  public final CustomTextView tvTimeDelay;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvTotalValue;

  /**
   * Typed only as a plain View, found under R.id.view. Only View methods are available without a
   * cast.
   */
  @NonNull
  public final View view;

  /**
   * A ViewFlipper shows one of its children at a time. Which child is visible is controlled
   * through this reference.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found. Many parameters share a type, such as the many CustomTextView parameters. Swapping
   * two arguments here or at the call in bind would still compile but would wire a field to the
   * wrong widget, so the parameter order must match the call exactly.
   */
  private ActivityChangeOderPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ContactList, @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox cbCountConAmount,
      @NonNull CustomLanguageCheckBox cbSaveAsTemplate, @NonNull NestedScrollView detailsTab,
      @NonNull LanguageTextView headerText,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull DescriptionSectionLayoutBinding incDescriptionSection,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull PreviewSignatureBinding incPreviewSignature, @NonNull TablayoutBinding incTablayout,
      @NonNull AppCompatImageView ivEyeBilledTo, @NonNull AppCompatImageView ivEyeCustomer,
      @NonNull AppCompatImageView ivRedirectEstimate, @NonNull AppCompatImageView ivRedirectProject,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout llBilledTo,
      @NonNull NestedScrollView llCoItemTab, @NonNull LinearLayout llCustmer,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llEstimate,
      @NonNull LinearLayout llItems, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llTaxTable, @NonNull LanguageTextView llTextEstimateCode,
      @NonNull LanguageTextView llTextGrandTotal, @NonNull LanguageTextView llTextHours,
      @NonNull LanguageTextView llTextMarkup, @NonNull LanguageTextView llTextProfit,
      @NonNull LanguageTextView llTextSubTotal, @NonNull LanguageTextView llTextTax,
      @NonNull RecyclerView rvEstimateSection, @NonNull LanguageTextView taxLabel,
      @NonNull CustomTextView textPhone, @NonNull CustomTextView texttotal,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvApprovedBy,
      @NonNull CustomTextView tvBilledTo, @NonNull CustomTextView tvBillingStatus,
      @NonNull CustomTextView tvChangeOrderId, @NonNull CustomTextView tvCreatedBy1,
      @NonNull CustomTextView tvCreatedBy2, @NonNull CustomTextView tvCustomer,
      @NonNull CustomTextView tvCustomerCo, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvDaysDelayed, @NonNull LanguageTextView tvLabelAmount,
      @NonNull CustomTextView tvNoAccess1, @NonNull CustomTextView tvNoAccess2,
      @NonNull CustomTextView tvOnlineApproval, @NonNull CustomTextView tvOriginalEstimate,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvRequestedBy, @NonNull CustomTextView tvResTaxValue,
      @NonNull CustomTextView tvSubTotal, @NonNull CustomTextView tvSubValue,
      @NonNull CustomTextView tvSubject, @NonNull CustomTextView tvTaxLabel,
      @NonNull CustomTextView tvTaxRate, @NonNull CustomTextView tvTaxResLabel,
      @NonNull CustomTextView tvTaxValue, @NonNull CustomTextView tvTimeDelay,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvTotalValue, @NonNull View view,
      @NonNull ViewFlipper viewFlipper) {
    // Plain field assignments with no checks. Non-null values rest entirely on the checks bind
    // performs before calling this constructor.
    this.rootView = rootView;
    this.ContactList = ContactList;
    this.attachmentViewPreview = attachmentViewPreview;
    this.cbCountConAmount = cbCountConAmount;
    this.cbSaveAsTemplate = cbSaveAsTemplate;
    this.detailsTab = detailsTab;
    this.headerText = headerText;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incDescriptionSection = incDescriptionSection;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incPreviewSignature = incPreviewSignature;
    this.incTablayout = incTablayout;
    this.ivEyeBilledTo = ivEyeBilledTo;
    this.ivEyeCustomer = ivEyeCustomer;
    this.ivRedirectEstimate = ivRedirectEstimate;
    this.ivRedirectProject = ivRedirectProject;
    this.layoutHeader = layoutHeader;
    this.llBilledTo = llBilledTo;
    this.llCoItemTab = llCoItemTab;
    this.llCustmer = llCustmer;
    this.llCustomTab = llCustomTab;
    this.llEstimate = llEstimate;
    this.llItems = llItems;
    this.llProject = llProject;
    this.llTaxTable = llTaxTable;
    this.llTextEstimateCode = llTextEstimateCode;
    this.llTextGrandTotal = llTextGrandTotal;
    this.llTextHours = llTextHours;
    this.llTextMarkup = llTextMarkup;
    this.llTextProfit = llTextProfit;
    this.llTextSubTotal = llTextSubTotal;
    this.llTextTax = llTextTax;
    this.rvEstimateSection = rvEstimateSection;
    this.taxLabel = taxLabel;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.tvAmount = tvAmount;
    this.tvApprovedBy = tvApprovedBy;
    this.tvBilledTo = tvBilledTo;
    this.tvBillingStatus = tvBillingStatus;
    this.tvChangeOrderId = tvChangeOrderId;
    this.tvCreatedBy1 = tvCreatedBy1;
    this.tvCreatedBy2 = tvCreatedBy2;
    this.tvCustomer = tvCustomer;
    this.tvCustomerCo = tvCustomerCo;
    this.tvDate = tvDate;
    this.tvDaysDelayed = tvDaysDelayed;
    this.tvLabelAmount = tvLabelAmount;
    this.tvNoAccess1 = tvNoAccess1;
    this.tvNoAccess2 = tvNoAccess2;
    this.tvOnlineApproval = tvOnlineApproval;
    this.tvOriginalEstimate = tvOriginalEstimate;
    this.tvProfit = tvProfit;
    this.tvProject = tvProject;
    this.tvRequestedBy = tvRequestedBy;
    this.tvResTaxValue = tvResTaxValue;
    this.tvSubTotal = tvSubTotal;
    this.tvSubValue = tvSubValue;
    this.tvSubject = tvSubject;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxResLabel = tvTaxResLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvTimeDelay = tvTimeDelay;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
    this.view = view;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Implements ViewBinding.getRoot by returning the stored root. The covariant return type lets
   * callers use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for the case where the caller attaches the view later, for example
   * through an activity's setContentView.
   */
  @NonNull
  public static ActivityChangeOderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build LayoutParams, so the
    // layout_ attributes on the layout's root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls a method on parent.
   */
  @NonNull
  public static ActivityChangeOderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // cast and search the wrong view. Passing parent still lets the inflater build matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_change_oder_preview, parent, false);
    // Attaching happens here, after inflation, so that root stays the layout's own top view and
    // can be handed to bind unchanged.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as a NullPointerException from bind. When attachToParent was
    // true, the view has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts any view, but expects the root of activity_change_oder_preview or an equivalent tree.
   * Each lookup searches rootView and its descendants.
   */
  @NonNull
  public static ActivityChangeOderPreviewBinding bind(@NonNull View rootView) {
    // Set to each id just before that id's lookup. After a break, it still holds the id that
    // failed, which the code after the labeled block uses to build the error message.
    int id;
    // Labeled block used as an early exit. Each break missingId jumps straight to the throw below,
    // and the only normal way out of the block is the return at the end, so a partial binding is
    // never constructed.
    missingId: {
      id = R.id.ContactList;
      // findViewById returns null when no view in the tree has this id. The null check that
      // follows turns that into the error path instead of letting a null reach the constructor.
      RecyclerView ContactList = rootView.findViewById(id);
      // Checks run in the fixed order of the code, so only the first missing id is reported. For
      // example, if both tv_date and view were absent, tv_date is checked earlier and would be the
      // one named in the exception.
      if (ContactList == null) {
        break missingId;
      }

      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.cb_count_con_amount;
      CustomLanguageCheckBox cbCountConAmount = rootView.findViewById(id);
      if (cbCountConAmount == null) {
        break missingId;
      }

      id = R.id.cb_save_as_template;
      CustomLanguageCheckBox cbSaveAsTemplate = rootView.findViewById(id);
      if (cbSaveAsTemplate == null) {
        break missingId;
      }

      id = R.id.details_tab;
      NestedScrollView detailsTab = rootView.findViewById(id);
      if (detailsTab == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Included layouts are looked up as plain Views, because only their nested binding class
      // knows their inner structure.
      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      // The nested bind runs immediately. If the included layout lacks one of its own required
      // views, that nested bind throws before any of the remaining ids in this method are checked,
      // so the reported id comes from the included layout, not this one.
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      // Same lookup-then-bind sequence as the previous include, for R.id.inc_description_section.
      id = R.id.inc_description_section;
      View incDescriptionSection = rootView.findViewById(id);
      if (incDescriptionSection == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriptionSection = DescriptionSectionLayoutBinding.bind(incDescriptionSection);

      // Same sequence for R.id.inc_HeaderToolbar. The upper-case letters in the id name are used
      // as they stand.
      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_preview_signature;
      View incPreviewSignature = rootView.findViewById(id);
      if (incPreviewSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_incPreviewSignature = PreviewSignatureBinding.bind(incPreviewSignature);

      // Last included layout. After it, every remaining lookup is a direct widget of this layout.
      id = R.id.inc_Tablayout;
      View incTablayout = rootView.findViewById(id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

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

      id = R.id.ivRedirectEstimate;
      AppCompatImageView ivRedirectEstimate = rootView.findViewById(id);
      if (ivRedirectEstimate == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_billed_to;
      LinearLayout llBilledTo = rootView.findViewById(id);
      if (llBilledTo == null) {
        break missingId;
      }

      // Assigned to a NestedScrollView variable. If the view found under this id were of another
      // type, the generic findViewById would fail with a ClassCastException at this assignment
      // rather than with the missing-id message.
      id = R.id.ll_co_item_tab;
      NestedScrollView llCoItemTab = rootView.findViewById(id);
      if (llCoItemTab == null) {
        break missingId;
      }

      id = R.id.ll_custmer;
      LinearLayout llCustmer = rootView.findViewById(id);
      if (llCustmer == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_estimate;
      LinearLayout llEstimate = rootView.findViewById(id);
      if (llEstimate == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_tax_table;
      LinearLayout llTaxTable = rootView.findViewById(id);
      if (llTaxTable == null) {
        break missingId;
      }

      // Each remaining llText lookup expects a LanguageTextView, not a layout, matching the field
      // types declared above.
      id = R.id.ll_text_estimate_code;
      LanguageTextView llTextEstimateCode = rootView.findViewById(id);
      if (llTextEstimateCode == null) {
        break missingId;
      }

      id = R.id.ll_text_grand_total;
      LanguageTextView llTextGrandTotal = rootView.findViewById(id);
      if (llTextGrandTotal == null) {
        break missingId;
      }

      id = R.id.ll_text_hours;
      LanguageTextView llTextHours = rootView.findViewById(id);
      if (llTextHours == null) {
        break missingId;
      }

      id = R.id.ll_text_markup;
      LanguageTextView llTextMarkup = rootView.findViewById(id);
      if (llTextMarkup == null) {
        break missingId;
      }

      id = R.id.ll_text_profit;
      LanguageTextView llTextProfit = rootView.findViewById(id);
      if (llTextProfit == null) {
        break missingId;
      }

      id = R.id.ll_text_sub_total;
      LanguageTextView llTextSubTotal = rootView.findViewById(id);
      if (llTextSubTotal == null) {
        break missingId;
      }

      id = R.id.ll_text_tax;
      LanguageTextView llTextTax = rootView.findViewById(id);
      if (llTextTax == null) {
        break missingId;
      }

      id = R.id.rv_estimate_section;
      RecyclerView rvEstimateSection = rootView.findViewById(id);
      if (rvEstimateSection == null) {
        break missingId;
      }

      id = R.id.tax_label;
      LanguageTextView taxLabel = rootView.findViewById(id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = rootView.findViewById(id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_approved_by;
      CustomTextView tvApprovedBy = rootView.findViewById(id);
      if (tvApprovedBy == null) {
        break missingId;
      }

      id = R.id.tv_billed_to;
      CustomTextView tvBilledTo = rootView.findViewById(id);
      if (tvBilledTo == null) {
        break missingId;
      }

      id = R.id.tv_billing_status;
      CustomTextView tvBillingStatus = rootView.findViewById(id);
      if (tvBillingStatus == null) {
        break missingId;
      }

      id = R.id.tv_change_order_id;
      CustomTextView tvChangeOrderId = rootView.findViewById(id);
      if (tvChangeOrderId == null) {
        break missingId;
      }

      id = R.id.tv_created_by1;
      CustomTextView tvCreatedBy1 = rootView.findViewById(id);
      if (tvCreatedBy1 == null) {
        break missingId;
      }

      id = R.id.tv_created_by2;
      CustomTextView tvCreatedBy2 = rootView.findViewById(id);
      if (tvCreatedBy2 == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      CustomTextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_co;
      CustomTextView tvCustomerCo = rootView.findViewById(id);
      if (tvCustomerCo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_days_delayed;
      CustomTextView tvDaysDelayed = rootView.findViewById(id);
      if (tvDaysDelayed == null) {
        break missingId;
      }

      id = R.id.tv_label_amount;
      LanguageTextView tvLabelAmount = rootView.findViewById(id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tv_no_access1;
      CustomTextView tvNoAccess1 = rootView.findViewById(id);
      if (tvNoAccess1 == null) {
        break missingId;
      }

      id = R.id.tv_no_access2;
      CustomTextView tvNoAccess2 = rootView.findViewById(id);
      if (tvNoAccess2 == null) {
        break missingId;
      }

      id = R.id.tv_online_approval;
      CustomTextView tvOnlineApproval = rootView.findViewById(id);
      if (tvOnlineApproval == null) {
        break missingId;
      }

      id = R.id.tv_original_estimate;
      CustomTextView tvOriginalEstimate = rootView.findViewById(id);
      if (tvOriginalEstimate == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_requested_by;
      CustomTextView tvRequestedBy = rootView.findViewById(id);
      if (tvRequestedBy == null) {
        break missingId;
      }

      id = R.id.tv_res_tax_value;
      CustomTextView tvResTaxValue = rootView.findViewById(id);
      if (tvResTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      CustomTextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_sub_value;
      CustomTextView tvSubValue = rootView.findViewById(id);
      if (tvSubValue == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      CustomTextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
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

      id = R.id.tv_time_delay;
      CustomTextView tvTimeDelay = rootView.findViewById(id);
      if (tvTimeDelay == null) {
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

      // The generic id name view is looked up like any other required id. Its absence aborts
      // binding just as a missing text view would.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Final lookup. If it succeeds, every required view has been found and the constructor call
      // below cannot receive a null.
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. The argument order mirrors the constructor's
      // parameter list one-to-one, and the five nested binding objects are passed where the
      // include fields expect them.
      return new ActivityChangeOderPreviewBinding((LinearLayout) rootView, ContactList,
          attachmentViewPreview, cbCountConAmount, cbSaveAsTemplate, detailsTab, headerText,
          binding_incCustomFieldDailylog, binding_incDescriptionSection, binding_incHeaderToolbar,
          binding_incPreviewSignature, binding_incTablayout, ivEyeBilledTo, ivEyeCustomer,
          ivRedirectEstimate, ivRedirectProject, layoutHeader, llBilledTo, llCoItemTab, llCustmer,
          llCustomTab, llEstimate, llItems, llProject, llTaxTable, llTextEstimateCode,
          llTextGrandTotal, llTextHours, llTextMarkup, llTextProfit, llTextSubTotal, llTextTax,
          rvEstimateSection, taxLabel, textPhone, texttotal, tvAmount, tvApprovedBy, tvBilledTo,
          tvBillingStatus, tvChangeOrderId, tvCreatedBy1, tvCreatedBy2, tvCustomer, tvCustomerCo,
          tvDate, tvDaysDelayed, tvLabelAmount, tvNoAccess1, tvNoAccess2, tvOnlineApproval,
          tvOriginalEstimate, tvProfit, tvProject, tvRequestedBy, tvResTaxValue, tvSubTotal,
          tvSubValue, tvSubject, tvTaxLabel, tvTaxRate, tvTaxResLabel, tvTaxValue, tvTimeDelay,
          tvTotal, tvTotalValue, view, viewFlipper);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/tv_date for a missing tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every caller either gets a fully populated binding or
    // an exception naming the missing id, and never needs a null check of its own.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
