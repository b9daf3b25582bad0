/*
 * Holds direct references to the views of the activity_corpreview layout so that callers can reach
 * them without repeated id lookups. Callers either call inflate, which builds the layout and
 * passes its root to bind, or call bind on a root view they already have. bind looks up each
 * required child by id in a fixed order, wraps each included sub-layout in its own binding, and
 * only then calls the private constructor. A binding is therefore never created with a missing
 * view: the first absent id stops the lookups and becomes the message of a NullPointerException.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Immutable holder: every reference is final and set once in the constructor, so a binding stays
 * tied to the view tree it was built from. A newly inflated layout needs a new binding.
 */
public final class ActivityCorpreviewBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot is the only way out, and bind's cast
   * guarantees the type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ContactListCOR;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageCheckBox cbSaveAsTemplate;

  @NonNull
  public final LinearLayout detailsTab;

  @NonNull
  public final CustomTextView headerText;

  /**
   * The fields typed as other bindings wrap included sub-layouts rather than single views; their
   * own members reach the views inside each include.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final DescriptionSectionLayoutBinding incDescriptionSection;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final PreviewSignatureBinding incPreviewSignature;

  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final AppCompatImageView ivEyeCustomer;

  @NonNull
  public final AppCompatImageView ivRedirectAssociatedRif;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout llAssociatedRif;

  @NonNull
  public final LinearLayout llCoItemTab;

  @NonNull
  public final LinearLayout llCustmer;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llTaxTable;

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
  public final NestedScrollView nsScrollView;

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
  public final CustomTextView tvAssociatedRif;

  @NonNull
  public final CustomTextView tvChangeOrderId;

  @NonNull
  public final CustomTextView tvCustomer;

  @NonNull
  public final CustomTextView tvCustomerCo;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDaysDelayed;

  @NonNull
  public final CustomTextView tvLabelAmount;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvRequestedBy;

  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvStatus;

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
   * Held as a plain View because the lookup does not narrow its type, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build an instance. The constructor itself checks nothing
   * and relies on bind having rejected every null before the call.
   */
  private ActivityCorpreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ContactListCOR, @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox cbSaveAsTemplate, @NonNull LinearLayout detailsTab,
      @NonNull CustomTextView headerText, @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull DescriptionSectionLayoutBinding incDescriptionSection,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull PreviewSignatureBinding incPreviewSignature, @NonNull TablayoutBinding incTablayout,
      @NonNull AppCompatImageView ivEyeCustomer,
      @NonNull AppCompatImageView ivRedirectAssociatedRif,
      @NonNull AppCompatImageView ivRedirectProject, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout llAssociatedRif, @NonNull LinearLayout llCoItemTab,
      @NonNull LinearLayout llCustmer, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llItems, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llTaxTable, @NonNull LanguageTextView llTextEstimateCode,
      @NonNull LanguageTextView llTextGrandTotal, @NonNull LanguageTextView llTextHours,
      @NonNull LanguageTextView llTextMarkup, @NonNull LanguageTextView llTextProfit,
      @NonNull LanguageTextView llTextSubTotal, @NonNull LanguageTextView llTextTax,
      @NonNull NestedScrollView nsScrollView, @NonNull LanguageTextView taxLabel,
      @NonNull CustomTextView textPhone, @NonNull CustomTextView texttotal,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvApprovedBy,
      @NonNull CustomTextView tvAssociatedRif, @NonNull CustomTextView tvChangeOrderId,
      @NonNull CustomTextView tvCustomer, @NonNull CustomTextView tvCustomerCo,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvDaysDelayed,
      @NonNull CustomTextView tvLabelAmount, @NonNull CustomTextView tvProfit,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvRequestedBy,
      @NonNull CustomTextView tvResTaxValue, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvSubTotal, @NonNull CustomTextView tvSubValue,
      @NonNull CustomTextView tvSubject, @NonNull CustomTextView tvTaxLabel,
      @NonNull CustomTextView tvTaxRate, @NonNull CustomTextView tvTaxResLabel,
      @NonNull CustomTextView tvTaxValue, @NonNull CustomTextView tvTimeDelay,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvTotalValue, @NonNull View view) {
    this.rootView = rootView;
    this.ContactListCOR = ContactListCOR;
    this.attachmentViewPreview = attachmentViewPreview;
    this.cbSaveAsTemplate = cbSaveAsTemplate;
    this.detailsTab = detailsTab;
    this.headerText = headerText;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incDescriptionSection = incDescriptionSection;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incPreviewSignature = incPreviewSignature;
    this.incTablayout = incTablayout;
    this.ivEyeCustomer = ivEyeCustomer;
    this.ivRedirectAssociatedRif = ivRedirectAssociatedRif;
    this.ivRedirectProject = ivRedirectProject;
    this.layoutHeader = layoutHeader;
    this.llAssociatedRif = llAssociatedRif;
    this.llCoItemTab = llCoItemTab;
    this.llCustmer = llCustmer;
    this.llCustomTab = llCustomTab;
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
    this.nsScrollView = nsScrollView;
    this.taxLabel = taxLabel;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.tvAmount = tvAmount;
    this.tvApprovedBy = tvApprovedBy;
    this.tvAssociatedRif = tvAssociatedRif;
    this.tvChangeOrderId = tvChangeOrderId;
    this.tvCustomer = tvCustomer;
    this.tvCustomerCo = tvCustomerCo;
    this.tvDate = tvDate;
    this.tvDaysDelayed = tvDaysDelayed;
    this.tvLabelAmount = tvLabelAmount;
    this.tvProfit = tvProfit;
    this.tvProject = tvProject;
    this.tvRequestedBy = tvRequestedBy;
    this.tvResTaxValue = tvResTaxValue;
    this.tvStatus = tvStatus;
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
  }

  /**
   * Returns the same LinearLayout that was passed to bind. Callers such as an activity would hand
   * this to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The result is not attached to anything, and the root
   * element's layout_* attributes have no parent to be resolved against.
   */
  @NonNull
  public static ActivityCorpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against an optional parent and then binds it. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityCorpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false. With a non-null parent the inflater still builds
    // layout params for the root from that parent, and attaching is left to the explicit step
    // below, so the view that bind receives is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_corpreview, parent, false);
    // Precondition: when this flag is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id and builds the binding, or throws a
   * NullPointerException naming the first id it cannot find. The method does not inflate anything,
   * so it can also wrap a view tree built elsewhere, as long as that tree's root is a
   * LinearLayout.
   */
  @NonNull
  public static ActivityCorpreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On success the return inside the block leaves the method. Any break jumps past the return to
    // the code that reports the id. For example, if only tv_date is absent, every lookup before it
    // succeeds, id holds R.id.tv_date at the break, and no later view is searched.
    missingId: {
      // id is assigned before each lookup so that whichever lookup fails, the variable already
      // names the failing view.
      id = R.id.ContactListCOR;
      // findViewById searches rootView and all of its descendants and returns the first match, or
      // null when no view has this id.
      RecyclerView ContactListCOR = rootView.findViewById(id);
      if (ContactListCOR == null) {
        break missingId;
      }

      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.cb_save_as_template;
      CustomLanguageCheckBox cbSaveAsTemplate = rootView.findViewById(id);
      if (cbSaveAsTemplate == null) {
        break missingId;
      }

      id = R.id.details_tab;
      LinearLayout detailsTab = rootView.findViewById(id);
      if (detailsTab == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // An included layout is found by its include id as a plain View, because its concrete root
      // type belongs to the included layout.
      id = R.id.inc_created_by_textview;
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      // The include's root is handed to that layout's own binding, which resolves the views inside
      // it. It runs before the next lookup, so its work is done even if a later required view
      // turns out to be missing.
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_description_section;
      View incDescriptionSection = rootView.findViewById(id);
      if (incDescriptionSection == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriptionSection = DescriptionSectionLayoutBinding.bind(incDescriptionSection);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = rootView.findViewById(id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_preview_signature;
      View incPreviewSignature = rootView.findViewById(id);
      if (incPreviewSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_incPreviewSignature = PreviewSignatureBinding.bind(incPreviewSignature);

      id = R.id.inc_Tablayout;
      View incTablayout = rootView.findViewById(id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      // The image and layout lookups that follow use the same find, test and break pattern as
      // above. Their order decides which id is reported when several views are missing.
      id = R.id.iv_eye_customer;
      AppCompatImageView ivEyeCustomer = rootView.findViewById(id);
      if (ivEyeCustomer == null) {
        break missingId;
      }

      id = R.id.iv_Redirect_associated_rif;
      AppCompatImageView ivRedirectAssociatedRif = rootView.findViewById(id);
      if (ivRedirectAssociatedRif == null) {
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

      id = R.id.ll_associated_rif;
      LinearLayout llAssociatedRif = rootView.findViewById(id);
      if (llAssociatedRif == null) {
        break missingId;
      }

      id = R.id.ll_co_item_tab;
      LinearLayout llCoItemTab = rootView.findViewById(id);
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

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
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

      id = R.id.tv_associated_rif;
      CustomTextView tvAssociatedRif = rootView.findViewById(id);
      if (tvAssociatedRif == null) {
        break missingId;
      }

      id = R.id.tv_change_order_id;
      CustomTextView tvChangeOrderId = rootView.findViewById(id);
      if (tvChangeOrderId == null) {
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
      CustomTextView tvLabelAmount = rootView.findViewById(id);
      if (tvLabelAmount == null) {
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

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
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

      // This is the last required lookup. Reaching the return below means every field has a
      // non-null value.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. Because the cast
      // comes after all the lookups, a wrong root type with a missing child reports the missing
      // child first.
      return new ActivityCorpreviewBinding((LinearLayout) rootView, ContactListCOR,
          attachmentViewPreview, cbSaveAsTemplate, detailsTab, headerText,
          binding_incCreatedByTextview, binding_incDescriptionSection,
          binding_incFragmentCustomFieldsDailyLog, binding_incHeaderToolbar,
          binding_incNoAccessMessage, binding_incPreviewSignature, binding_incTablayout,
          ivEyeCustomer, ivRedirectAssociatedRif, ivRedirectProject, layoutHeader, llAssociatedRif,
          llCoItemTab, llCustmer, llCustomTab, llItems, llProject, llTaxTable, llTextEstimateCode,
          llTextGrandTotal, llTextHours, llTextMarkup, llTextProfit, llTextSubTotal, llTextTax,
          nsScrollView, taxLabel, textPhone, texttotal, tvAmount, tvApprovedBy, tvAssociatedRif,
          tvChangeOrderId, tvCustomer, tvCustomerCo, tvDate, tvDaysDelayed, tvLabelAmount, tvProfit,
          tvProject, tvRequestedBy, tvResTaxValue, tvStatus, tvSubTotal, tvSubValue, tvSubject,
          tvTaxLabel, tvTaxRate, tvTaxResLabel, tvTaxValue, tvTimeDelay, tvTotal, tvTotalValue,
          view);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing tv_date is
    // therefore reported with id/tv_date in the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that callers see one failure type for any missing
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
