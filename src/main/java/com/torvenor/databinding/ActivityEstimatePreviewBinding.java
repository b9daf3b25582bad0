/*
 * Wraps the view tree of the activity_estimate_preview layout in one object whose final fields
 * hold a typed reference to each required view, so callers reach views through fields instead of
 * repeated ID lookups. Control runs from either inflate overload, through the three-argument
 * inflate, into bind, which looks up every ID under the given root in a fixed order and hands the
 * results to the private constructor. Included layouts are not stored as raw views: each is
 * wrapped by calling its own binding class's bind on the include's root. If any lookup comes back
 * null, bind stops there and throws a NullPointerException naming the resource ID, so a returned
 * instance always has every field set.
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
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances cannot change after construction: every field is final and the constructor is private,
 * so the static bind method is the only way to get one, either directly or through an inflate
 * overload. The root is kept private and exposed through getRoot, while every child reference is
 * public for direct use.
 */
public final class ActivityEstimatePreviewBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view. bind casts its argument to LinearLayout only when
   * constructing, so a layout whose root is some other view type fails with a ClassCastException
   * after all the child lookups have already succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LlSector;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * The CustomPreviewHTMLViewer fields are stored as found; bind does not configure them, it only
   * checks that a view with each ID exists, and the assignment casts it to this type.
   */
  @NonNull
  public final CustomPreviewHTMLViewer chExclusions;

  @NonNull
  public final CustomPreviewHTMLViewer chInclusions;

  @NonNull
  public final CustomPreviewHTMLViewer chSummary;

  @NonNull
  public final CustomPreviewHTMLViewer chTerms;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * The inc-prefixed fields do not hold views but nested binding objects, built in bind by passing
   * the include's root view to that binding class's own bind. The views inside each included
   * layout are reached through the nested object rather than through this class.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNote;

  @NonNull
  public final CreatedByTextviewBinding incCreateBy;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFields;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final PreviewSignatureBinding incSignature;

  @NonNull
  public final TablayoutBinding incTablayout;

  /**
   * The AppCompatImageView references are found by ID and cast at assignment; if the view under
   * one of these IDs is of an unrelated class, a ClassCastException is raised instead of the
   * missing-view exception.
   */
  @NonNull
  public final AppCompatImageView ivEyeBilledto;

  @NonNull
  public final AppCompatImageView ivEyeCustomer;

  @NonNull
  public final AppCompatImageView ivMapIcon;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final AppCompatImageView ivRedirectProjectmanager;

  @NonNull
  public final AppCompatImageView ivRedirectestimator;

  /**
   * Field names follow the IDs that bind looks up: underscores are dropped and the following word
   * capitalised, so ll_billed_to becomes llBilledTo, while an ID already written in camel case,
   * such as llProject, keeps its form.
   */
  @NonNull
  public final LinearLayout llBilledTo;

  @NonNull
  public final LinearLayout llCheckList;

  @NonNull
  public final LinearLayout llCustAddress;

  @NonNull
  public final LinearLayout llCustmer;

  @NonNull
  public final LinearLayout llDlCustomTab;

  @NonNull
  public final LinearLayout llEstimateDetailTab;

  @NonNull
  public final LinearLayout llEstimateItemTab;

  @NonNull
  public final LinearLayout llEstimator;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llProjectManager;

  @NonNull
  public final LinearLayout llScopeOfWork;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout llTermsExclusions;

  @NonNull
  public final LinearLayout llTermsInclusions;

  @NonNull
  public final LinearLayout llTermsTab;

  /**
   * nsScrollview is the only NestedScrollView referenced; bind stores it without reading or
   * changing its scroll position.
   */
  @NonNull
  public final NestedScrollView nsScrollview;

  /**
   * bind only stores this RecyclerView reference; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvSectionItems;

  /**
   * Text views come in two classes, LanguageTextView and CustomTextView, and each field's type
   * must match the class the layout declares under its ID, because the lookup result is cast to
   * the field's type when assigned in bind.
   */
  @NonNull
  public final LanguageTextView tvAddressLabel;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvAuthorizedBy;

  @NonNull
  public final CustomTextView tvBilledTo;

  @NonNull
  public final CustomTextView tvBillingType;

  @NonNull
  public final CustomTextView tvCustomer;

  @NonNull
  public final CustomTextView tvCustomerAddress;

  @NonNull
  public final CustomTextView tvEstId;

  @NonNull
  public final CustomTextView tvEstimateDate;

  @NonNull
  public final CustomTextView tvEstimator;

  @NonNull
  public final CustomTextView tvExclusions;

  @NonNull
  public final CustomTextView tvExpDate;

  @NonNull
  public final CustomTextView tvInclusions;

  @NonNull
  public final LanguageTextView tvLabelAmount;

  @NonNull
  public final LanguageTextView tvLockMsg;

  @NonNull
  public final CustomTextView tvOnlineApproval;

  @NonNull
  public final CustomTextView tvProfitMu;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final LanguageTextView tvProjectLabel;

  @NonNull
  public final CustomTextView tvProjectManager;

  @NonNull
  public final CustomTextView tvSector;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvSummary;

  @NonNull
  public final CustomTextView tvTaxRate;

  @NonNull
  public final LanguageTextView tvTaxRatePerLable;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvType;

  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * Declared as plain View, so bind accepts whatever class the layout uses under R.id.view without
   * a narrowing cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameters arrive in the same order as the fields are declared and are copied one to one.
   * Because many neighbouring parameters share a type, such as the long CustomTextView run, a
   * misordered argument in bind still compiles and silently puts a view into the wrong field.
   */
  private ActivityEstimatePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LlSector, @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomPreviewHTMLViewer chExclusions, @NonNull CustomPreviewHTMLViewer chInclusions,
      @NonNull CustomPreviewHTMLViewer chSummary, @NonNull CustomPreviewHTMLViewer chTerms,
      @NonNull LanguageTextView headerText, @NonNull EditCommonNoteLayoutBinding incCommonNote,
      @NonNull CreatedByTextviewBinding incCreateBy,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFields,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull PreviewSignatureBinding incSignature, @NonNull TablayoutBinding incTablayout,
      @NonNull AppCompatImageView ivEyeBilledto, @NonNull AppCompatImageView ivEyeCustomer,
      @NonNull AppCompatImageView ivMapIcon, @NonNull AppCompatImageView ivRedirectProject,
      @NonNull AppCompatImageView ivRedirectProjectmanager,
      @NonNull AppCompatImageView ivRedirectestimator, @NonNull LinearLayout llBilledTo,
      @NonNull LinearLayout llCheckList, @NonNull LinearLayout llCustAddress,
      @NonNull LinearLayout llCustmer, @NonNull LinearLayout llDlCustomTab,
      @NonNull LinearLayout llEstimateDetailTab, @NonNull LinearLayout llEstimateItemTab,
      @NonNull LinearLayout llEstimator, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llProject, @NonNull LinearLayout llProjectManager,
      @NonNull LinearLayout llScopeOfWork, @NonNull LinearLayout llTerms,
      @NonNull LinearLayout llTermsExclusions, @NonNull LinearLayout llTermsInclusions,
      @NonNull LinearLayout llTermsTab, @NonNull NestedScrollView nsScrollview,
      @NonNull RecyclerView rvSectionItems, @NonNull LanguageTextView tvAddressLabel,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvAuthorizedBy,
      @NonNull CustomTextView tvBilledTo, @NonNull CustomTextView tvBillingType,
      @NonNull CustomTextView tvCustomer, @NonNull CustomTextView tvCustomerAddress,
      @NonNull CustomTextView tvEstId, @NonNull CustomTextView tvEstimateDate,
      @NonNull CustomTextView tvEstimator, @NonNull CustomTextView tvExclusions,
      @NonNull CustomTextView tvExpDate, @NonNull CustomTextView tvInclusions,
      @NonNull LanguageTextView tvLabelAmount, @NonNull LanguageTextView tvLockMsg,
      @NonNull CustomTextView tvOnlineApproval, @NonNull CustomTextView tvProfitMu,
      @NonNull CustomTextView tvProject, @NonNull LanguageTextView tvProjectLabel,
      @NonNull CustomTextView tvProjectManager, @NonNull CustomTextView tvSector,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvSummary,
      @NonNull CustomTextView tvTaxRate, @NonNull LanguageTextView tvTaxRatePerLable,
      @NonNull CustomTextView tvTerms, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvType,
      @NonNull LanguageTextView txtNoData, @NonNull View view) {
    // No argument is checked here; the non-null guarantee comes entirely from the null checks in
    // bind, which is the only caller of this private constructor.
    this.rootView = rootView;
    this.LlSector = LlSector;
    this.attachmentViewPreview = attachmentViewPreview;
    this.chExclusions = chExclusions;
    this.chInclusions = chInclusions;
    this.chSummary = chSummary;
    this.chTerms = chTerms;
    this.headerText = headerText;
    this.incCommonNote = incCommonNote;
    this.incCreateBy = incCreateBy;
    this.incCustomFields = incCustomFields;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incSignature = incSignature;
    this.incTablayout = incTablayout;
    this.ivEyeBilledto = ivEyeBilledto;
    this.ivEyeCustomer = ivEyeCustomer;
    this.ivMapIcon = ivMapIcon;
    this.ivRedirectProject = ivRedirectProject;
    this.ivRedirectProjectmanager = ivRedirectProjectmanager;
    this.ivRedirectestimator = ivRedirectestimator;
    this.llBilledTo = llBilledTo;
    this.llCheckList = llCheckList;
    this.llCustAddress = llCustAddress;
    this.llCustmer = llCustmer;
    this.llDlCustomTab = llDlCustomTab;
    this.llEstimateDetailTab = llEstimateDetailTab;
    this.llEstimateItemTab = llEstimateItemTab;
    this.llEstimator = llEstimator;
    this.llItems = llItems;
    this.llProject = llProject;
    this.llProjectManager = llProjectManager;
    this.llScopeOfWork = llScopeOfWork;
    this.llTerms = llTerms;
    this.llTermsExclusions = llTermsExclusions;
    this.llTermsInclusions = llTermsInclusions;
    this.llTermsTab = llTermsTab;
    this.nsScrollview = nsScrollview;
    this.rvSectionItems = rvSectionItems;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAmount = tvAmount;
    this.tvAuthorizedBy = tvAuthorizedBy;
    this.tvBilledTo = tvBilledTo;
    this.tvBillingType = tvBillingType;
    this.tvCustomer = tvCustomer;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvEstId = tvEstId;
    this.tvEstimateDate = tvEstimateDate;
    this.tvEstimator = tvEstimator;
    this.tvExclusions = tvExclusions;
    this.tvExpDate = tvExpDate;
    this.tvInclusions = tvInclusions;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLockMsg = tvLockMsg;
    this.tvOnlineApproval = tvOnlineApproval;
    this.tvProfitMu = tvProfitMu;
    this.tvProject = tvProject;
    this.tvProjectLabel = tvProjectLabel;
    this.tvProjectManager = tvProjectManager;
    this.tvSector = tvSector;
    this.tvStatus = tvStatus;
    this.tvSummary = tvSummary;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxRatePerLable = tvTaxRatePerLable;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
    this.txtNoData = txtNoData;
    this.view = view;
  }

  /**
   * Returns the view that was passed to bind, typed as LinearLayout rather than View; it satisfies
   * the ViewBinding contract and is the same object inflate may already have added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller is responsible for placing it, for example with
   * Activity.setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityEstimatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly. Passing a parent with attachToParent false only lets the inflater build layout
   * parameters for the root from that parent.
   */
  @NonNull
  public static ActivityEstimatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_estimate_preview, parent, false);
    // Attaching happens before bind runs, so if bind then throws, the root has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever bind throws propagates out of inflate unchanged.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate: every ID below must be found under
   * rootView, and rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityEstimatePreviewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is declared outside the labelled block so that,
    // after a break, the code below can still read which lookup failed.
    int id;
    // Labelled block used as a single exit: every null check breaks out of it while the success
    // path returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Each step sets id first, then looks it up, then checks for null; that order is what makes
      // the error message name the right resource. Lookups run top to bottom, so when several
      // views are absent only the first in this order is reported, e.g. if both tv_total and
      // txtNoData were missing, the message names tv_total.
      id = R.id.Ll_Sector;
      // findChildViewById is generic, so its result is cast to LinearLayout by this assignment;
      // null means no view with this ID was found under rootView.
      LinearLayout LlSector = ViewBindings.findChildViewById(rootView, id);
      if (LlSector == null) {
        break missingId;
      }

      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.ch_exclusions;
      CustomPreviewHTMLViewer chExclusions = ViewBindings.findChildViewById(rootView, id);
      if (chExclusions == null) {
        break missingId;
      }

      id = R.id.ch_inclusions;
      CustomPreviewHTMLViewer chInclusions = ViewBindings.findChildViewById(rootView, id);
      if (chInclusions == null) {
        break missingId;
      }

      id = R.id.ch_summary;
      CustomPreviewHTMLViewer chSummary = ViewBindings.findChildViewById(rootView, id);
      if (chSummary == null) {
        break missingId;
      }

      id = R.id.ch_terms;
      CustomPreviewHTMLViewer chTerms = ViewBindings.findChildViewById(rootView, id);
      if (chTerms == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View because only their root is needed to build the
      // nested binding.
      id = R.id.inc_common_note;
      View incCommonNote = ViewBindings.findChildViewById(rootView, id);
      if (incCommonNote == null) {
        break missingId;
      }
      // The nested binding is created right after the null check and before the next outer lookup,
      // so anything the included layout's own bind raises surfaces at this point in the sequence.
      EditCommonNoteLayoutBinding binding_incCommonNote = EditCommonNoteLayoutBinding.bind(incCommonNote);

      id = R.id.inc_create_by;
      View incCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (incCreateBy == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBy = CreatedByTextviewBinding.bind(incCreateBy);

      id = R.id.inc_custom_fields;
      View incCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (incCustomFields == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFields = FragmentCustomFieldsDailyLogBinding.bind(incCustomFields);

      id = R.id.inc_header_toolbar;
      View incHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_signature;
      View incSignature = ViewBindings.findChildViewById(rootView, id);
      if (incSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_incSignature = PreviewSignatureBinding.bind(incSignature);

      id = R.id.inc_Tablayout;
      View incTablayout = ViewBindings.findChildViewById(rootView, id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      // Image views come next; each is checked the same way, and none is configured by bind.
      id = R.id.iv_eye_billedto;
      AppCompatImageView ivEyeBilledto = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeBilledto == null) {
        break missingId;
      }

      id = R.id.iv_eye_customer;
      AppCompatImageView ivEyeCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeCustomer == null) {
        break missingId;
      }

      id = R.id.iv_map_icon;
      AppCompatImageView ivMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapIcon == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ivRedirectProjectmanager;
      AppCompatImageView ivRedirectProjectmanager = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectProjectmanager == null) {
        break missingId;
      }

      id = R.id.ivRedirectestimator;
      AppCompatImageView ivRedirectestimator = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectestimator == null) {
        break missingId;
      }

      id = R.id.ll_billed_to;
      LinearLayout llBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (llBilledTo == null) {
        break missingId;
      }

      id = R.id.ll_checkList;
      LinearLayout llCheckList = ViewBindings.findChildViewById(rootView, id);
      if (llCheckList == null) {
        break missingId;
      }

      id = R.id.ll_cust_address;
      LinearLayout llCustAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCustAddress == null) {
        break missingId;
      }

      id = R.id.ll_custmer;
      LinearLayout llCustmer = ViewBindings.findChildViewById(rootView, id);
      if (llCustmer == null) {
        break missingId;
      }

      id = R.id.ll_dl_custom_tab;
      LinearLayout llDlCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llDlCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_estimate_detail_tab;
      LinearLayout llEstimateDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llEstimateDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_estimate_item_tab;
      LinearLayout llEstimateItemTab = ViewBindings.findChildViewById(rootView, id);
      if (llEstimateItemTab == null) {
        break missingId;
      }

      id = R.id.ll_estimator;
      LinearLayout llEstimator = ViewBindings.findChildViewById(rootView, id);
      if (llEstimator == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.llProject;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_project_manager;
      LinearLayout llProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (llProjectManager == null) {
        break missingId;
      }

      id = R.id.ll_scope_of_work;
      LinearLayout llScopeOfWork = ViewBindings.findChildViewById(rootView, id);
      if (llScopeOfWork == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.ll_terms_exclusions;
      LinearLayout llTermsExclusions = ViewBindings.findChildViewById(rootView, id);
      if (llTermsExclusions == null) {
        break missingId;
      }

      id = R.id.ll_terms_inclusions;
      LinearLayout llTermsInclusions = ViewBindings.findChildViewById(rootView, id);
      if (llTermsInclusions == null) {
        break missingId;
      }

      id = R.id.ll_terms_tab;
      LinearLayout llTermsTab = ViewBindings.findChildViewById(rootView, id);
      if (llTermsTab == null) {
        break missingId;
      }

      id = R.id.ns_scrollview;
      NestedScrollView nsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollview == null) {
        break missingId;
      }

      // The RecyclerView is found and cast like any other view; this lookup creates none of its
      // items.
      id = R.id.rv_section_items;
      RecyclerView rvSectionItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSectionItems == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      LanguageTextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_authorized_by;
      CustomTextView tvAuthorizedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizedBy == null) {
        break missingId;
      }

      id = R.id.tv_billed_to;
      CustomTextView tvBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledTo == null) {
        break missingId;
      }

      id = R.id.tv_billing_type;
      CustomTextView tvBillingType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingType == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      CustomTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_address;
      CustomTextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tv_est_id;
      CustomTextView tvEstId = ViewBindings.findChildViewById(rootView, id);
      if (tvEstId == null) {
        break missingId;
      }

      id = R.id.tv_estimate_date;
      CustomTextView tvEstimateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateDate == null) {
        break missingId;
      }

      id = R.id.tv_estimator;
      CustomTextView tvEstimator = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimator == null) {
        break missingId;
      }

      id = R.id.tv_exclusions;
      CustomTextView tvExclusions = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusions == null) {
        break missingId;
      }

      id = R.id.tv_exp_date;
      CustomTextView tvExpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpDate == null) {
        break missingId;
      }

      id = R.id.tv_inclusions;
      CustomTextView tvInclusions = ViewBindings.findChildViewById(rootView, id);
      if (tvInclusions == null) {
        break missingId;
      }

      id = R.id.tv_label_amount;
      LanguageTextView tvLabelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tv_lock_msg;
      LanguageTextView tvLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMsg == null) {
        break missingId;
      }

      id = R.id.tv_online_approval;
      CustomTextView tvOnlineApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineApproval == null) {
        break missingId;
      }

      id = R.id.tv_profit_mu;
      CustomTextView tvProfitMu = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitMu == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvProjectLabel;
      LanguageTextView tvProjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectLabel == null) {
        break missingId;
      }

      id = R.id.tv_project_manager;
      CustomTextView tvProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectManager == null) {
        break missingId;
      }

      // The ID tv_Sector has a capital letter; lookups use each ID exactly as declared in R.id, so
      // the case must match.
      id = R.id.tv_Sector;
      CustomTextView tvSector = ViewBindings.findChildViewById(rootView, id);
      if (tvSector == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      CustomTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate;
      CustomTextView tvTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRate == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate_per_lable;
      LanguageTextView tvTaxRatePerLable = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRatePerLable == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Last lookup: only once this succeeds has every required view been found, and nothing is
      // constructed before this point, so a failure leaves no partly built object behind.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens here, after all lookups. The arguments must
      // follow the constructor's parameter order exactly, and the nested binding_ objects, not the
      // raw include views, go into the inc slots.
      return new ActivityEstimatePreviewBinding((LinearLayout) rootView, LlSector,
          attachmentViewPreview, chExclusions, chInclusions, chSummary, chTerms, headerText,
          binding_incCommonNote, binding_incCreateBy, binding_incCustomFields, binding_incHeaderToolbar,
          binding_incNoAccessMessage, binding_incSignature, binding_incTablayout, ivEyeBilledto,
          ivEyeCustomer, ivMapIcon, ivRedirectProject, ivRedirectProjectmanager, ivRedirectestimator,
          llBilledTo, llCheckList, llCustAddress, llCustmer, llDlCustomTab, llEstimateDetailTab,
          llEstimateItemTab, llEstimator, llItems, llProject, llProjectManager, llScopeOfWork,
          llTerms, llTermsExclusions, llTermsInclusions, llTermsTab, nsScrollview, rvSectionItems,
          tvAddressLabel, tvAmount, tvAuthorizedBy, tvBilledTo, tvBillingType, tvCustomer,
          tvCustomerAddress, tvEstId, tvEstimateDate, tvEstimator, tvExclusions, tvExpDate,
          tvInclusions, tvLabelAmount, tvLockMsg, tvOnlineApproval, tvProfitMu, tvProject,
          tvProjectLabel, tvProjectManager, tvSector, tvStatus, tvSummary, tvTaxRate,
          tvTaxRatePerLable, tvTerms, tvTitle, tvTotal, tvType, txtNoData, view);
    }
    // Reached only through a break, with `id` still set to the failed lookup. getResourceName
    // returns its full name in package:type/entry form, e.g. "com.torvenor:id/tv_total".
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view, so callers can tell failed lookups
    // apart only by the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
