/*
 * Holds typed references to the views of the activity_lead_preview layout, whose root must be a
 * LinearLayout. Callers reach it through inflate, which builds the view tree, optionally adds it
 * to a parent and then binds it, or call bind directly on a tree that already exists. bind
 * resolves each id with findViewById in a fixed order, wraps each included layout in that layout's
 * own binding class, and passes the results to the private constructor. If any id is absent, no
 * instance is made; a NullPointerException names the first id that failed. All fields are final
 * and set once, so a binding never changes after bind returns.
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
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Instances come only from bind, so every field of one binding refers to a view found under the
 * same root.
 */
public final class ActivityLeadPreviewBinding implements ViewBinding {
  /**
   * The top view of the layout: the exact object bind was given, cast to LinearLayout. getRoot
   * returns it, and no lookup is done for it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Project view classes such as this one are only held here; the binding calls no methods on
   * them.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Fields typed as another binding class hold the binding of an included layout, not a view; the
   * views inside the include are reached through that object.
   */
  @NonNull
  public final EditAdditionContactLayoutBinding incAdditionContactLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNoteLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog;

  @NonNull
  public final DirectoyContactBottomOptionBinding incDirectoyContactBottomOption;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final RattingFavLayoutBinding incRattingFavLayout;

  @NonNull
  public final EditSaleActivityLayoutBinding incSaleActivityLayout;

  /**
   * The remaining public fields are plain view references found directly under the root; each is
   * final and non-null once construction has finished.
   */
  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivEyeAssignTo;

  @NonNull
  public final LinearLayout llAdditionalContact;

  @NonNull
  public final LinearLayout llAssignTo;

  @NonNull
  public final LinearLayout llContactTab;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llSalesDetails;

  @NonNull
  public final LinearLayout llSalesTab;

  @NonNull
  public final LinearLayout llUrl;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final CustomTextView tvAccessGateCode;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvBestTimeToContact;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final LanguageTextView tvEstimate;

  @NonNull
  public final CustomTextView tvExt;

  @NonNull
  public final CustomTextView tvFax;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final CustomTextView tvLastContacted;

  @NonNull
  public final CustomTextView tvLeadValue;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final LanguageTextView tvOpportunities;

  @NonNull
  public final CustomTextView tvOpportunityName;

  @NonNull
  public final CustomTextView tvPaymentTerms;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvPreferredContactMethod;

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
  public final CustomTextView tvScopeOfService;

  @NonNull
  public final CustomTextView tvStage;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTaxId;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUrl;

  /**
   * Private, so bind is the only way to create an instance. It takes the views in the same order
   * as the fields and makes no checks of its own, relying on bind having rejected every null.
   */
  private ActivityLeadPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull EditAdditionContactLayoutBinding incAdditionContactLayout,
      @NonNull EditCommonNoteLayoutBinding incCommonNoteLayout,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog,
      @NonNull DirectoyContactBottomOptionBinding incDirectoyContactBottomOption,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull RattingFavLayoutBinding incRattingFavLayout,
      @NonNull EditSaleActivityLayoutBinding incSaleActivityLayout,
      @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivEyeAssignTo, @NonNull LinearLayout llAdditionalContact,
      @NonNull LinearLayout llAssignTo,
      @NonNull LinearLayout llContactTab, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llSalesDetails,
      @NonNull LinearLayout llSalesTab,
      @NonNull LinearLayout llUrl, @NonNull NestedScrollView nsScrollView,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic, @NonNull CustomTextView tvAccessGateCode,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvBestTimeToContact,
      @NonNull CustomTextView tvCell, @NonNull CustomTextView tvCompanyName,
      @NonNull CustomTextView tvEmail, @NonNull LanguageTextView tvEstimate,
      @NonNull CustomTextView tvExt, @NonNull CustomTextView tvFax,
      @NonNull CustomTextView tvHardBounce, @NonNull CustomTextView tvLastContacted,
      @NonNull CustomTextView tvLeadValue, @NonNull CustomTextView tvName,
      @NonNull LanguageTextView tvOpportunities, @NonNull CustomTextView tvOpportunityName,
      @NonNull CustomTextView tvPaymentTerms, @NonNull CustomTextView tvPhone,
      @NonNull CustomTextView tvPreferredContactMethod,
      @NonNull CustomTextView tvProjectAddress, @NonNull CustomTextView tvProjectType,
      @NonNull CustomTextView tvQuality, @NonNull CustomTextView tvReferralSource,
      @NonNull CustomTextView tvReferredBy, @NonNull CustomTextView tvSalesDate,
      @NonNull CustomTextView tvScopeOfService, @NonNull CustomTextView tvStage,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvTaxId,
      @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUrl) {
    // Each reference is stored as given; nothing is looked up or changed here.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incAdditionContactLayout = incAdditionContactLayout;
    this.incCommonNoteLayout = incCommonNoteLayout;
    this.incCreateByTextview = incCreateByTextview;
    this.incCustomFieldsDailyLog = incCustomFieldsDailyLog;
    this.incDirectoyContactBottomOption = incDirectoyContactBottomOption;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incRattingFavLayout = incRattingFavLayout;
    this.incSaleActivityLayout = incSaleActivityLayout;
    this.ivEmail = ivEmail;
    this.ivEyeAssignTo = ivEyeAssignTo;
    this.llAdditionalContact = llAdditionalContact;
    this.llAssignTo = llAssignTo;
    this.llContactTab = llContactTab;
    this.llCustomTab = llCustomTab;
    this.llEmail = llEmail;
    this.llSalesDetails = llSalesDetails;
    this.llSalesTab = llSalesTab;
    this.llUrl = llUrl;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.tvAccessGateCode = tvAccessGateCode;
    this.tvAddress = tvAddress;
    this.tvAssignTo = tvAssignTo;
    this.tvBestTimeToContact = tvBestTimeToContact;
    this.tvCell = tvCell;
    this.tvCompanyName = tvCompanyName;
    this.tvEmail = tvEmail;
    this.tvEstimate = tvEstimate;
    this.tvExt = tvExt;
    this.tvFax = tvFax;
    this.tvHardBounce = tvHardBounce;
    this.tvLastContacted = tvLastContacted;
    this.tvLeadValue = tvLeadValue;
    this.tvName = tvName;
    this.tvOpportunities = tvOpportunities;
    this.tvOpportunityName = tvOpportunityName;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvPhone = tvPhone;
    this.tvPreferredContactMethod = tvPreferredContactMethod;
    this.tvProjectAddress = tvProjectAddress;
    this.tvProjectType = tvProjectType;
    this.tvQuality = tvQuality;
    this.tvReferralSource = tvReferralSource;
    this.tvReferredBy = tvReferredBy;
    this.tvSalesDate = tvSalesDate;
    this.tvScopeOfService = tvScopeOfService;
    this.tvStage = tvStage;
    this.tvTags = tvTags;
    this.tvTaxId = tvTaxId;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  /**
   * Returns the same object that bind received, so it is either the view inflate produced or the
   * one a caller passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root's layout params are then not built from any
   * parent, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityLeadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because it is used directly for addView.
   */
  @NonNull
  public static ActivityLeadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a non-null parent still lets the inflater build layout params for the
    // root from that parent, without adding it yet.
    View root = inflater.inflate(R.layout.activity_lead_preview, parent, false);
    // Adding the view here keeps the inflated root as the value bound below. Inflating with attach
    // set to true would return the parent instead of the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the step that can throw. If attachToParent was true, the root is already inside
    // parent when that happens.
    return bind(root);
  }

  /**
   * Resolves every id under rootView and returns a new binding. rootView must be a LinearLayout,
   * or the cast at the end throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityLeadPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block can only be left early through break, because its last statement returns.
    // Any break therefore lands on the error path below, with id still holding the lookup that
    // failed.
    missingId: {
      // This id is checked first, so when several ids are missing it is the one the error message
      // names.
      id = R.id.attachmentViewPreview;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view with this id but of another class throws ClassCastException instead of being
      // reported as missing.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Included layouts are first found as plain Views by their include id, and the same null
      // check applies before binding them.
      id = R.id.inc_addition_contact_layout;
      View incAdditionContactLayout = rootView.findViewById(id);
      if (incAdditionContactLayout == null) {
        break missingId;
      }
      // The included view goes straight to its own binding's bind. An exception thrown there
      // leaves this method before any later id is checked, and no binding is returned.
      EditAdditionContactLayoutBinding binding_incAdditionContactLayout = EditAdditionContactLayoutBinding.bind(incAdditionContactLayout);

      // Each remaining include follows the same steps: find the include view, break on null, then
      // bind it before moving to the next id.
      id = R.id.inc_common_note_layout;
      View incCommonNoteLayout = rootView.findViewById(id);
      if (incCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incCommonNoteLayout);

      id = R.id.inc_create_by_textview;
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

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

      id = R.id.inc_ratting_fav_layout;
      View incRattingFavLayout = rootView.findViewById(id);
      if (incRattingFavLayout == null) {
        break missingId;
      }
      RattingFavLayoutBinding binding_incRattingFavLayout = RattingFavLayoutBinding.bind(incRattingFavLayout);

      id = R.id.inc_sale_activity_layout;
      View incSaleActivityLayout = rootView.findViewById(id);
      if (incSaleActivityLayout == null) {
        break missingId;
      }
      EditSaleActivityLayoutBinding binding_incSaleActivityLayout = EditSaleActivityLayoutBinding.bind(incSaleActivityLayout);

      // After the includes come direct lookups of image views and containers; each is typed to
      // match the class the layout must use for that id.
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

      // From here on each lookup expects a CustomTextView, except tv_estimate and
      // tv_opportunities, which are LanguageTextView. Changing a view's class in the layout means
      // changing its type here and in the field as well.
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

      id = R.id.tv_best_time_to_contact;
      CustomTextView tvBestTimeToContact = rootView.findViewById(id);
      if (tvBestTimeToContact == null) {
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

      id = R.id.tv_email;
      CustomTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      LanguageTextView tvEstimate = rootView.findViewById(id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      CustomTextView tvExt = rootView.findViewById(id);
      if (tvExt == null) {
        break missingId;
      }

      // Only the first missing id is reported. For example, if tv_fax and tv_url are both absent,
      // the message names tv_fax, because its check runs first and the break skips every later
      // lookup.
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
      LanguageTextView tvOpportunities = rootView.findViewById(id);
      if (tvOpportunities == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_name;
      CustomTextView tvOpportunityName = rootView.findViewById(id);
      if (tvOpportunityName == null) {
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

      id = R.id.tv_preferred_contact_method;
      CustomTextView tvPreferredContactMethod = rootView.findViewById(id);
      if (tvPreferredContactMethod == null) {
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

      id = R.id.tv_scope_of_service;
      CustomTextView tvScopeOfService = rootView.findViewById(id);
      if (tvScopeOfService == null) {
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

      id = R.id.tv_tax_id;
      CustomTextView tvTaxId = rootView.findViewById(id);
      if (tvTaxId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; once it passes, every id checked in this method has been found.
      id = R.id.tv_url;
      CustomTextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which makes this the only normal exit from the
      // block. rootView is cast to LinearLayout here, and the arguments must follow the
      // constructor's order, with the nested bindings passed in place of the raw include views.
      return new ActivityLeadPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText,
          binding_incAdditionContactLayout,
          binding_incCommonNoteLayout,
          binding_incCreateByTextview,
          binding_incCustomFieldsDailyLog,
          binding_incDirectoyContactBottomOption,
          binding_incHeaderToolbar,
          binding_incNoAccessMessage,
          binding_incRattingFavLayout,
          binding_incSaleActivityLayout, ivEmail,
          ivEyeAssignTo, llAdditionalContact,
          llAssignTo, llContactTab, llCustomTab, llEmail,
          llSalesDetails, llSalesTab,
          llUrl, nsScrollView, profilePic, progressBar, rlProfilePic,
          tvAccessGateCode, tvAddress, tvAssignTo,
          tvBestTimeToContact, tvCell, tvCompanyName, tvEmail, tvEstimate,
          tvExt, tvFax, tvHardBounce, tvLastContacted, tvLeadValue, tvName, tvOpportunities,
          tvOpportunityName, tvPaymentTerms, tvPhone,
          tvPreferredContactMethod, tvProjectAddress, tvProjectType, tvQuality,
          tvReferralSource, tvReferredBy, tvSalesDate, tvScopeOfService, tvStage, tvTags, tvTaxId,
          tvTitle,
          tvUrl);
    }
    // Reached only through a break, so id is the lookup that returned null. getResourceName turns
    // it into the full resource name, which ends in id/tv_fax in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries the resource name, so the failing id
    // can be read from the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
