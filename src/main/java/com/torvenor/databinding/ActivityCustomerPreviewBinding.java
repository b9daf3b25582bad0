/*
 * Holds typed references to the views in the activity_customer_preview layout, so callers reach
 * them as fields instead of looking each one up. The two inflate methods build the view tree from
 * that layout and pass its root to bind. bind finds each view by id in a fixed order, wraps each
 * included sub-layout in its own binding class, and hands everything to the private constructor.
 * Every field is final and set once, and if any listed id is absent under the root, bind throws
 * instead of returning a partly filled binding.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Implements ViewBinding, which asks only for getRoot. Callers keep one instance per inflated tree
 * and read the public fields directly, since no setters or lookups exist after construction.
 */
public final class ActivityCustomerPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout or a subclass. Kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom attachment view found by id attachmentViewPreview. The binding only holds the reference
   * and does not configure the view.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * One of two LanguageTextView fields, with tvTaxRatePerLable; every other text field is a
   * CustomTextView. Changing the class of a label in the layout means changing the type both here
   * and in bind.
   */
  @NonNull
  public final LanguageTextView headerText;

  /**
   * Included sub-layout. The field holds the nested binding made by
   * EditAdditionContactLayoutBinding.bind on the included root, not the raw view, so the include's
   * children are reached through this object and its root through its getRoot.
   */
  @NonNull
  public final EditAdditionContactLayoutBinding incAdditionContactLayout;

  /**
   * Nested binding for the include with id inc_common_note_layout, built in bind only after the
   * lookup of its root returns non-null.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNoteLayout;

  /**
   * Nested binding for inc_create_by; it is a different view from tvCreatedByHistory, which is
   * looked up on its own further down.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBy;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog;

  /**
   * Field and include id keep the spelling Directoy as it stands; the lookup in bind must use the
   * same spelling as the layout.
   */
  @NonNull
  public final DirectoyContactBottomOptionBinding incDirectoyContactBottomOption;

  @NonNull
  public final EditSaleActivityLayoutBinding incEditSaleActivityLayout;

  /**
   * Nested binding for the include whose id is spelled inc_HeaderToolbar, the only include id here
   * with capital letters; the lookup needs that exact case.
   */
  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  /**
   * One of the AppCompatImageView fields. The layout must declare that class or a subclass under
   * this id, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivEyeAssignTo;

  @NonNull
  public final AppCompatImageView ivEyeBilledTo;

  /**
   * Container held as LinearLayout. As with every ll field except llHistoryTab, the layout must
   * use LinearLayout or a subclass here.
   */
  @NonNull
  public final LinearLayout llAccessGateCode;

  @NonNull
  public final LinearLayout llAdditionalContact;

  @NonNull
  public final LinearLayout llAssignTo;

  @NonNull
  public final LinearLayout llBilledTo;

  @NonNull
  public final LinearLayout llContactTab;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEmail;

  /**
   * Typed as NestedScrollView despite the ll prefix it shares with the LinearLayout fields, so
   * code that treats it as a LinearLayout will not compile.
   */
  @NonNull
  public final NestedScrollView llHistoryTab;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llSalesDetails;

  @NonNull
  public final LinearLayout llSalesTab;

  @NonNull
  public final LinearLayout llUrl;

  /**
   * Container that hosts a fragment. The binding keeps only the container view; the fragment
   * inside has to be obtained through a FragmentManager, not from this field.
   */
  @NonNull
  public final FragmentContainerView map;

  /**
   * A second NestedScrollView, separate from llHistoryTab and found by its own id ns_scrollView.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * CircleImageView from the app's utility package; rlProfilePic is a separate RelativeLayout with
   * its own id.
   */
  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * The binding attaches no adapter or layout manager to this RecyclerView, so the caller must set
   * both before it shows items.
   */
  @NonNull
  public final RecyclerView rvHistoryTableData;

  /**
   * First of the CustomTextView value fields. Each one must exist under the root, so a layout that
   * drops one makes bind throw even if no caller reads that field.
   */
  @NonNull
  public final CustomTextView tvAccessGateCode;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvBalanceAmount;

  @NonNull
  public final CustomTextView tvBilledTo;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvCreatedByHistory;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvEstimate;

  @NonNull
  public final CustomTextView tvExt;

  @NonNull
  public final CustomTextView tvFax;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final CustomTextView tvInvoice;

  @NonNull
  public final CustomTextView tvLastContacted;

  @NonNull
  public final CustomTextView tvLeadValue;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvOpportunities;

  @NonNull
  public final CustomTextView tvPaidAmount;

  @NonNull
  public final CustomTextView tvPaymentTerms;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvProjectAddress;

  @NonNull
  public final CustomTextView tvProjectType;

  @NonNull
  public final CustomTextView tvQuality;

  @NonNull
  public final CustomTextView tvReferralSource;

  @NonNull
  public final CustomTextView tvReferredBy;

  @NonNull
  public final CustomTextView tvSalesDate;

  @NonNull
  public final CustomTextView tvStage;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTaxExempt;

  @NonNull
  public final CustomTextView tvTaxRate;

  /**
   * The field and the id tv_tax_rate_per_lable it is looked up by share the spelling Lable;
   * changing one without the other leaves them out of step.
   */
  @NonNull
  public final LanguageTextView tvTaxRatePerLable;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTodos;

  @NonNull
  public final CustomTextView tvTotalAmount;

  /**
   * Last field, matching the last lookup in bind and the last constructor parameter.
   */
  @NonNull
  public final CustomTextView tvUrl;

  private ActivityCustomerPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull EditAdditionContactLayoutBinding incAdditionContactLayout,
      @NonNull EditCommonNoteLayoutBinding incCommonNoteLayout,
      @NonNull CreatedByTextviewBinding incCreateBy,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog,
      @NonNull DirectoyContactBottomOptionBinding incDirectoyContactBottomOption,
      @NonNull EditSaleActivityLayoutBinding incEditSaleActivityLayout,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivEyeAssignTo,
      @NonNull AppCompatImageView ivEyeBilledTo,
      @NonNull LinearLayout llAccessGateCode, @NonNull LinearLayout llAdditionalContact,
      @NonNull LinearLayout llAssignTo,
      @NonNull LinearLayout llBilledTo,
      @NonNull LinearLayout llContactTab, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llEmail, @NonNull NestedScrollView llHistoryTab,
      @NonNull LinearLayout llMap, @NonNull LinearLayout llSalesDetails,
      @NonNull LinearLayout llSalesTab,
      @NonNull LinearLayout llUrl, @NonNull FragmentContainerView map,
      @NonNull NestedScrollView nsScrollView, @NonNull CircleImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProfilePic,
      @NonNull RecyclerView rvHistoryTableData, @NonNull CustomTextView tvAccessGateCode,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvBalanceAmount,
      @NonNull CustomTextView tvBilledTo, @NonNull CustomTextView tvCell,
      @NonNull CustomTextView tvCompanyName, @NonNull CustomTextView tvCreatedByHistory,
      @NonNull CustomTextView tvEmail, @NonNull CustomTextView tvEstimate,
      @NonNull CustomTextView tvExt, @NonNull CustomTextView tvFax,
      @NonNull CustomTextView tvHardBounce, @NonNull CustomTextView tvInvoice,
      @NonNull CustomTextView tvLastContacted, @NonNull CustomTextView tvLeadValue,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvOpportunities,
      @NonNull CustomTextView tvPaidAmount,
      @NonNull CustomTextView tvPaymentTerms, @NonNull CustomTextView tvPhone,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvProjectAddress,
      @NonNull CustomTextView tvProjectType, @NonNull CustomTextView tvQuality,
      @NonNull CustomTextView tvReferralSource, @NonNull CustomTextView tvReferredBy,
      @NonNull CustomTextView tvSalesDate, @NonNull CustomTextView tvStage,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvTaxExempt,
      @NonNull CustomTextView tvTaxRate,
      @NonNull LanguageTextView tvTaxRatePerLable,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTodos,
      @NonNull CustomTextView tvTotalAmount,
      @NonNull CustomTextView tvUrl) {
    // Plain assignments, one per parameter, with no checks; nulls are kept out only because bind
    // filters them before calling.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incAdditionContactLayout = incAdditionContactLayout;
    this.incCommonNoteLayout = incCommonNoteLayout;
    this.incCreateBy = incCreateBy;
    this.incCustomFieldsDailyLog = incCustomFieldsDailyLog;
    this.incDirectoyContactBottomOption = incDirectoyContactBottomOption;
    this.incEditSaleActivityLayout = incEditSaleActivityLayout;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.ivEmail = ivEmail;
    this.ivEyeAssignTo = ivEyeAssignTo;
    this.ivEyeBilledTo = ivEyeBilledTo;
    this.llAccessGateCode = llAccessGateCode;
    this.llAdditionalContact = llAdditionalContact;
    this.llAssignTo = llAssignTo;
    this.llBilledTo = llBilledTo;
    this.llContactTab = llContactTab;
    this.llCustomTab = llCustomTab;
    this.llEmail = llEmail;
    this.llHistoryTab = llHistoryTab;
    this.llMap = llMap;
    this.llSalesDetails = llSalesDetails;
    this.llSalesTab = llSalesTab;
    this.llUrl = llUrl;
    this.map = map;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.rvHistoryTableData = rvHistoryTableData;
    this.tvAccessGateCode = tvAccessGateCode;
    this.tvAddress = tvAddress;
    this.tvAssignTo = tvAssignTo;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBilledTo = tvBilledTo;
    this.tvCell = tvCell;
    this.tvCompanyName = tvCompanyName;
    this.tvCreatedByHistory = tvCreatedByHistory;
    this.tvEmail = tvEmail;
    this.tvEstimate = tvEstimate;
    this.tvExt = tvExt;
    this.tvFax = tvFax;
    this.tvHardBounce = tvHardBounce;
    this.tvInvoice = tvInvoice;
    this.tvLastContacted = tvLastContacted;
    this.tvLeadValue = tvLeadValue;
    this.tvName = tvName;
    this.tvOpportunities = tvOpportunities;
    this.tvPaidAmount = tvPaidAmount;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvPhone = tvPhone;
    this.tvProject = tvProject;
    this.tvProjectAddress = tvProjectAddress;
    this.tvProjectType = tvProjectType;
    this.tvQuality = tvQuality;
    this.tvReferralSource = tvReferralSource;
    this.tvReferredBy = tvReferredBy;
    this.tvSalesDate = tvSalesDate;
    this.tvStage = tvStage;
    this.tvTags = tvTags;
    this.tvTaxExempt = tvTaxExempt;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxRatePerLable = tvTaxRatePerLable;
    this.tvTitle = tvTitle;
    this.tvTodos = tvTodos;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUrl = tvUrl;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to add to a window or
   * parent when inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout
   * attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityCustomerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityCustomerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the inflated root
    // itself rather than parent, and bind receives the right view. Passing parent still lets the
    // inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_customer_preview, parent, false);
    if (attachToParent) {
      // Attaching by hand uses the layout params the inflater set from parent, so the view is
      // added as the layout declares.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a LinearLayout and every id
   * below exists somewhere under it. findViewById searches the root and all descendants, so
   * nesting depth does not matter, but a duplicated id resolves to whichever match the search
   * reaches first.
   */
  @NonNull
  public static ActivityCustomerPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block with id still holding the
    // id that failed. The success path returns from inside, so control reaches the throw only on
    // failure. The label and the String local after the block share a name without clashing,
    // because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.attachmentViewPreview;
      // findViewById is generic, so its result is cast to the variable's type; a view of another
      // class under this id raises ClassCastException here, not the missing-view error.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_addition_contact_layout;
      // Included layouts are found as plain View first, then wrapped. The id used is the one on
      // the include tag, which the framework applies to the included root.
      View incAdditionContactLayout = rootView.findViewById(id);
      if (incAdditionContactLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own missing-view error, naming an id
      // inside the include, if the included layout lacks one of its views; this happens before any
      // later lookup here.
      EditAdditionContactLayoutBinding binding_incAdditionContactLayout = EditAdditionContactLayoutBinding.bind(incAdditionContactLayout);

      id = R.id.inc_common_note_layout;
      View incCommonNoteLayout = rootView.findViewById(id);
      if (incCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incCommonNoteLayout);

      id = R.id.inc_create_by;
      View incCreateBy = rootView.findViewById(id);
      if (incCreateBy == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBy = CreatedByTextviewBinding.bind(incCreateBy);

      id = R.id.inc_custom_fields_daily_log;
      View incCustomFieldsDailyLog = rootView.findViewById(id);
      if (incCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldsDailyLog);

      id = R.id.inc_directoy_contact_bottom_option;
      View incDirectoyContactBottomOption = rootView.findViewById(id);
      if (incDirectoyContactBottomOption == null) {
        break missingId;
      }
      DirectoyContactBottomOptionBinding binding_incDirectoyContactBottomOption = DirectoyContactBottomOptionBinding.bind(incDirectoyContactBottomOption);

      id = R.id.inc_edit_sale_activity_layout;
      View incEditSaleActivityLayout = rootView.findViewById(id);
      if (incEditSaleActivityLayout == null) {
        break missingId;
      }
      EditSaleActivityLayoutBinding binding_incEditSaleActivityLayout = EditSaleActivityLayoutBinding.bind(incEditSaleActivityLayout);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      // Same pattern as the other includes; only the capitalised id differs.
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = rootView.findViewById(id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.iv_email;
      AppCompatImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_eye_assign_to;
      AppCompatImageView ivEyeAssignTo = rootView.findViewById(id);
      if (ivEyeAssignTo == null) {
        break missingId;
      }

      id = R.id.iv_eye_billed_to;
      AppCompatImageView ivEyeBilledTo = rootView.findViewById(id);
      if (ivEyeBilledTo == null) {
        break missingId;
      }

      id = R.id.ll_access_gate_code;
      LinearLayout llAccessGateCode = rootView.findViewById(id);
      if (llAccessGateCode == null) {
        break missingId;
      }

      id = R.id.ll_additional_contact;
      LinearLayout llAdditionalContact = rootView.findViewById(id);
      if (llAdditionalContact == null) {
        break missingId;
      }

      id = R.id.ll_assign_to;
      LinearLayout llAssignTo = rootView.findViewById(id);
      if (llAssignTo == null) {
        break missingId;
      }

      id = R.id.ll_billed_to;
      LinearLayout llBilledTo = rootView.findViewById(id);
      if (llBilledTo == null) {
        break missingId;
      }

      id = R.id.ll_contact_tab;
      LinearLayout llContactTab = rootView.findViewById(id);
      if (llContactTab == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      // Looked up with the NestedScrollView type, so the layout must use that class here even
      // though the neighbouring ll ids are LinearLayouts.
      id = R.id.ll_history_tab;
      NestedScrollView llHistoryTab = rootView.findViewById(id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = rootView.findViewById(id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_sales_details;
      LinearLayout llSalesDetails = rootView.findViewById(id);
      if (llSalesDetails == null) {
        break missingId;
      }

      id = R.id.ll_sales_tab;
      LinearLayout llSalesTab = rootView.findViewById(id);
      if (llSalesTab == null) {
        break missingId;
      }

      id = R.id.ll_url;
      LinearLayout llUrl = rootView.findViewById(id);
      if (llUrl == null) {
        break missingId;
      }

      // The fragment container is located like any other view; bind starts no fragment
      // transaction.
      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = rootView.findViewById(id);
      if (rlProfilePic == null) {
        break missingId;
      }

      // Only the view reference is taken; any item layouts shown by this list are bound elsewhere,
      // not by this method.
      id = R.id.rv_history_table_data;
      RecyclerView rvHistoryTableData = rootView.findViewById(id);
      if (rvHistoryTableData == null) {
        break missingId;
      }

      id = R.id.tv_access_gate_code;
      CustomTextView tvAccessGateCode = rootView.findViewById(id);
      if (tvAccessGateCode == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = rootView.findViewById(id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      CustomTextView tvBalanceAmount = rootView.findViewById(id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_billed_to;
      CustomTextView tvBilledTo = rootView.findViewById(id);
      if (tvBilledTo == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      CustomTextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_created_by_history;
      CustomTextView tvCreatedByHistory = rootView.findViewById(id);
      if (tvCreatedByHistory == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      CustomTextView tvEstimate = rootView.findViewById(id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      CustomTextView tvExt = rootView.findViewById(id);
      if (tvExt == null) {
        break missingId;
      }

      // Lookups run in the order written, so with two missing views only the earlier one is named.
      // For example, if both tv_fax and tv_url were absent, the break happens here with id set to
      // tv_fax, and tv_url is never tried.
      id = R.id.tv_fax;
      CustomTextView tvFax = rootView.findViewById(id);
      if (tvFax == null) {
        break missingId;
      }

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = rootView.findViewById(id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      CustomTextView tvInvoice = rootView.findViewById(id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_last_contacted;
      CustomTextView tvLastContacted = rootView.findViewById(id);
      if (tvLastContacted == null) {
        break missingId;
      }

      id = R.id.tv_lead_value;
      CustomTextView tvLeadValue = rootView.findViewById(id);
      if (tvLeadValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opportunities;
      CustomTextView tvOpportunities = rootView.findViewById(id);
      if (tvOpportunities == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      CustomTextView tvPaidAmount = rootView.findViewById(id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_terms;
      CustomTextView tvPaymentTerms = rootView.findViewById(id);
      if (tvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_project_address;
      CustomTextView tvProjectAddress = rootView.findViewById(id);
      if (tvProjectAddress == null) {
        break missingId;
      }

      id = R.id.tv_project_type;
      CustomTextView tvProjectType = rootView.findViewById(id);
      if (tvProjectType == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      CustomTextView tvQuality = rootView.findViewById(id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_referral_source;
      CustomTextView tvReferralSource = rootView.findViewById(id);
      if (tvReferralSource == null) {
        break missingId;
      }

      id = R.id.tv_referred_by;
      CustomTextView tvReferredBy = rootView.findViewById(id);
      if (tvReferredBy == null) {
        break missingId;
      }

      id = R.id.tv_sales_date;
      CustomTextView tvSalesDate = rootView.findViewById(id);
      if (tvSalesDate == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      CustomTextView tvStage = rootView.findViewById(id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_tax_exempt;
      CustomTextView tvTaxExempt = rootView.findViewById(id);
      if (tvTaxExempt == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate;
      CustomTextView tvTaxRate = rootView.findViewById(id);
      if (tvTaxRate == null) {
        break missingId;
      }

      // Looked up as LanguageTextView, unlike the CustomTextView lookups around it; the layout
      // must match.
      id = R.id.tv_tax_rate_per_lable;
      LanguageTextView tvTaxRatePerLable = rootView.findViewById(id);
      if (tvTaxRatePerLable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_todos;
      CustomTextView tvTodos = rootView.findViewById(id);
      if (tvTodos == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      CustomTextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Last lookup. Passing it means every lookup, including every nested include bind,
      // succeeded.
      id = R.id.tv_url;
      CustomTextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // Casts the root to LinearLayout without a check, so a root of another class throws
      // ClassCastException here, after all lookups have passed. Arguments follow the constructor's
      // parameter order, with included layouts passed as their bindings and the rest as the views
      // found.
      return new ActivityCustomerPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText,
          binding_incAdditionContactLayout,
          binding_incCommonNoteLayout,
          binding_incCreateBy,
          binding_incCustomFieldsDailyLog,
          binding_incDirectoyContactBottomOption,
          binding_incEditSaleActivityLayout,
          binding_incHeaderToolbar,
          binding_incNoAccessMessage, ivEmail,
          ivEyeAssignTo,
          ivEyeBilledTo,
          llAccessGateCode, llAdditionalContact,
          llAssignTo,
          llBilledTo, llContactTab, llCustomTab, llEmail,
          llHistoryTab, llMap, llSalesDetails, llSalesTab,
          llUrl, map, nsScrollView, profilePic,
          progressBar, rlProfilePic, rvHistoryTableData, tvAccessGateCode, tvAddress, tvAssignTo,
          tvBalanceAmount,
          tvBilledTo, tvCell, tvCompanyName, tvCreatedByHistory, tvEmail, tvEstimate, tvExt, tvFax,
          tvHardBounce, tvInvoice, tvLastContacted, tvLeadValue, tvName, tvOpportunities,
          tvPaidAmount,
          tvPaymentTerms, tvPhone, tvProject, tvProjectAddress, tvProjectType, tvQuality,
          tvReferralSource, tvReferredBy, tvSalesDate, tvStage, tvTags, tvTaxExempt,
          tvTaxRate,
          tvTaxRatePerLable, tvTitle,
          tvTodos,
          tvTotalAmount,
          tvUrl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry, so the message names the view that failed rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists at this point. When bind was reached through inflate with
    // attachToParent true, the root is already in parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
