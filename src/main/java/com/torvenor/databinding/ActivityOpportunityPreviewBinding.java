/*
 * Gives typed access to the views of the activity_opportunity_preview layout: a LinearLayout root
 * with a scroll view, an attachment preview, seven included sub-layouts and a set of image, layout
 * and text views. Either inflate overload ends in bind, which resolves all 35 required views by id
 * in field order. Views inside included layouts are wrapped in their own binding objects, so
 * callers reach them in two steps, such as incHeaderToolbar and then a field of that binding. Any
 * absent id stops binding and raises NullPointerException naming that id, so an instance is either
 * complete or never made.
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
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds one final reference per bound view. The fields are public and fixed at construction, so
 * callers read them directly and cannot replace them later.
 */
public final class ActivityOpportunityPreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind obtains it by casting the view it was
   * given, which is why it is typed LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * This field and the six after it hold binding objects for included layouts rather than views.
   * bind finds each include's root as a plain View and passes it to that layout's own bind method.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  @NonNull
  public final DescriptionSectionLayoutBinding incDescriptionSection;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final TablayoutBinding incEditTablayout;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  /**
   * The image views, LinearLayouts, scroll view and text views from here on are stored exactly as
   * findViewById returned them, with no wrapping binding.
   */
  @NonNull
  public final AppCompatImageView ivEyeAssignTo;

  @NonNull
  public final AppCompatImageView ivEyeCustomer;

  @NonNull
  public final AppCompatImageView ivMapIcon;

  @NonNull
  public final AppCompatImageView ivOriginalEstimate;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAssignTo;

  @NonNull
  public final LinearLayout llCustmer;

  @NonNull
  public final LinearLayout llOrgEst;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvAssociatedEstimates;

  @NonNull
  public final CustomTextView tvBidDate;

  @NonNull
  public final CustomTextView tvBurdenRateLabel;

  @NonNull
  public final CustomTextView tvEstimatedValue;

  @NonNull
  public final CustomTextView tvExpectedEndDate;

  @NonNull
  public final CustomTextView tvExpectedStartDate;

  @NonNull
  public final CustomTextView tvLeadCustomer;

  @NonNull
  public final CustomTextView tvOpportunityId;

  @NonNull
  public final CustomTextView tvOpportunityName;

  @NonNull
  public final CustomTextView tvOpportunityType;

  @NonNull
  public final CustomTextView tvOriginalEstimate;

  @NonNull
  public final CustomTextView tvReferralSource;

  @NonNull
  public final CustomTextView tvSalesDate;

  @NonNull
  public final CustomTextView tvScore;

  @NonNull
  public final CustomTextView tvStage;

  /**
   * Private, so instances come only from bind. The parameter list mirrors the field order, which
   * is also the order in which bind resolves the ids.
   */
  private ActivityOpportunityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull DescriptionSectionLayoutBinding incDescriptionSection,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull TablayoutBinding incEditTablayout, @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull AppCompatImageView ivEyeAssignTo, @NonNull AppCompatImageView ivEyeCustomer,
      @NonNull AppCompatImageView ivMapIcon, @NonNull AppCompatImageView ivOriginalEstimate,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAssignTo,
      @NonNull LinearLayout llCustmer, @NonNull LinearLayout llOrgEst,
      @NonNull NestedScrollView nsScrollView, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvAssignTo, @NonNull CustomTextView tvAssociatedEstimates,
      @NonNull CustomTextView tvBidDate, @NonNull CustomTextView tvBurdenRateLabel,
      @NonNull CustomTextView tvEstimatedValue, @NonNull CustomTextView tvExpectedEndDate,
      @NonNull CustomTextView tvExpectedStartDate, @NonNull CustomTextView tvLeadCustomer,
      @NonNull CustomTextView tvOpportunityId, @NonNull CustomTextView tvOpportunityName,
      @NonNull CustomTextView tvOpportunityType, @NonNull CustomTextView tvOriginalEstimate,
      @NonNull CustomTextView tvReferralSource, @NonNull CustomTextView tvSalesDate,
      @NonNull CustomTextView tvScore, @NonNull CustomTextView tvStage) {
    // Plain assignments with no checks. Non-null values are guaranteed because bind throws before
    // reaching the constructor if any view is missing.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incCreateByTextview = incCreateByTextview;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incDescriptionSection = incDescriptionSection;
    this.incEditCommonNote = incEditCommonNote;
    this.incEditTablayout = incEditTablayout;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.ivEyeAssignTo = ivEyeAssignTo;
    this.ivEyeCustomer = ivEyeCustomer;
    this.ivMapIcon = ivMapIcon;
    this.ivOriginalEstimate = ivOriginalEstimate;
    this.llAddress = llAddress;
    this.llAssignTo = llAssignTo;
    this.llCustmer = llCustmer;
    this.llOrgEst = llOrgEst;
    this.nsScrollView = nsScrollView;
    this.tvAddress = tvAddress;
    this.tvAssignTo = tvAssignTo;
    this.tvAssociatedEstimates = tvAssociatedEstimates;
    this.tvBidDate = tvBidDate;
    this.tvBurdenRateLabel = tvBurdenRateLabel;
    this.tvEstimatedValue = tvEstimatedValue;
    this.tvExpectedEndDate = tvExpectedEndDate;
    this.tvExpectedStartDate = tvExpectedStartDate;
    this.tvLeadCustomer = tvLeadCustomer;
    this.tvOpportunityId = tvOpportunityId;
    this.tvOpportunityName = tvOpportunityName;
    this.tvOpportunityType = tvOpportunityType;
    this.tvOriginalEstimate = tvOriginalEstimate;
    this.tvReferralSource = tvReferralSource;
    this.tvSalesDate = tvSalesDate;
    this.tvScore = tvScore;
    this.tvStage = tvStage;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout on every call, the view a caller
   * displays or attaches.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. The root therefore gets no
   * layout parameters from a parent, and the caller must place it.
   */
  @NonNull
  public static ActivityOpportunityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The returned binding's getRoot is the inflated
   * view whether or not it was attached.
   */
  @NonNull
  public static ActivityOpportunityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control. A non-null parent still supplies
    // layout parameters, and the explicit addView below decides whether the view joins it.
    View root = inflater.inflate(R.layout.activity_opportunity_preview, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on parent, so lookups are limited to this layout's
    // own tree.
    return bind(root);
  }

  /**
   * Binds a view that was inflated elsewhere. rootView must be a LinearLayout whose subtree
   * contains every id looked up below, or the method throws instead of returning.
   */
  @NonNull
  public static ActivityOpportunityPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code after it.
    // The block never completes normally, because its last statement returns.
    missingId: {
      // Storing the id before each search keeps id equal to the lookup in progress, so after a
      // break it names the view that was not found. For example, if tv_bid_date is the first
      // absent id, id holds R.id.tv_bid_date.
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_create_by_textview;
      // The include is fetched as a plain View because this class stores a wrapper binding for it,
      // not the view itself. Its children are resolved by the nested bind on the next statement.
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind is never handed null.
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_description_section;
      View incDescriptionSection = rootView.findViewById(id);
      if (incDescriptionSection == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriptionSection = DescriptionSectionLayoutBinding.bind(incDescriptionSection);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_editTablayout;
      View incEditTablayout = rootView.findViewById(id);
      if (incEditTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incEditTablayout = TablayoutBinding.bind(incEditTablayout);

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

      // From here the lookups assign directly to typed locals, and the generic return of
      // findViewById performs the cast. A view of the wrong class under one of these ids throws
      // ClassCastException rather than taking the null path.
      id = R.id.iv_eye_assign_to;
      AppCompatImageView ivEyeAssignTo = rootView.findViewById(id);
      if (ivEyeAssignTo == null) {
        break missingId;
      }

      id = R.id.iv_eye_customer;
      AppCompatImageView ivEyeCustomer = rootView.findViewById(id);
      if (ivEyeCustomer == null) {
        break missingId;
      }

      id = R.id.iv_map_icon;
      AppCompatImageView ivMapIcon = rootView.findViewById(id);
      if (ivMapIcon == null) {
        break missingId;
      }

      id = R.id.iv_original_estimate;
      AppCompatImageView ivOriginalEstimate = rootView.findViewById(id);
      if (ivOriginalEstimate == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_assign_to;
      LinearLayout llAssignTo = rootView.findViewById(id);
      if (llAssignTo == null) {
        break missingId;
      }

      // The id name ll_custmer must match the layout resource as spelled. Renaming it in only one
      // place leaves R.id.ll_custmer undefined, and the class no longer compiles.
      id = R.id.ll_custmer;
      LinearLayout llCustmer = rootView.findViewById(id);
      if (llCustmer == null) {
        break missingId;
      }

      id = R.id.llOrgEst;
      LinearLayout llOrgEst = rootView.findViewById(id);
      if (llOrgEst == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of rootView, so nesting depth within the layout
      // does not matter to this call or the ones below.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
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

      id = R.id.tv_associated_estimates;
      CustomTextView tvAssociatedEstimates = rootView.findViewById(id);
      if (tvAssociatedEstimates == null) {
        break missingId;
      }

      id = R.id.tv_bid_date;
      CustomTextView tvBidDate = rootView.findViewById(id);
      if (tvBidDate == null) {
        break missingId;
      }

      id = R.id.tv_burden_rate_label;
      CustomTextView tvBurdenRateLabel = rootView.findViewById(id);
      if (tvBurdenRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_estimated_value;
      CustomTextView tvEstimatedValue = rootView.findViewById(id);
      if (tvEstimatedValue == null) {
        break missingId;
      }

      id = R.id.tv_expected_end_date;
      CustomTextView tvExpectedEndDate = rootView.findViewById(id);
      if (tvExpectedEndDate == null) {
        break missingId;
      }

      id = R.id.tv_expected_start_date;
      CustomTextView tvExpectedStartDate = rootView.findViewById(id);
      if (tvExpectedStartDate == null) {
        break missingId;
      }

      id = R.id.tv_lead_customer;
      CustomTextView tvLeadCustomer = rootView.findViewById(id);
      if (tvLeadCustomer == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_id;
      CustomTextView tvOpportunityId = rootView.findViewById(id);
      if (tvOpportunityId == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_name;
      CustomTextView tvOpportunityName = rootView.findViewById(id);
      if (tvOpportunityName == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_type;
      CustomTextView tvOpportunityType = rootView.findViewById(id);
      if (tvOpportunityType == null) {
        break missingId;
      }

      id = R.id.tv_original_estimate;
      CustomTextView tvOriginalEstimate = rootView.findViewById(id);
      if (tvOriginalEstimate == null) {
        break missingId;
      }

      id = R.id.tv_referral_source;
      CustomTextView tvReferralSource = rootView.findViewById(id);
      if (tvReferralSource == null) {
        break missingId;
      }

      id = R.id.tv_sales_date;
      CustomTextView tvSalesDate = rootView.findViewById(id);
      if (tvSalesDate == null) {
        break missingId;
      }

      id = R.id.tv_score;
      CustomTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // This is the 35th and last lookup. Passing its check means every local is non-null, which
      // is what lets the constructor skip its own checks.
      id = R.id.tv_stage;
      CustomTextView tvStage = rootView.findViewById(id);
      if (tvStage == null) {
        break missingId;
      }

      // Seventeen arguments share the CustomTextView type, and four each share AppCompatImageView
      // and LinearLayout. The order must match the constructor exactly, since a swap compiles
      // silently and shows data in the wrong field. The cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new ActivityOpportunityPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText, binding_incCreateByTextview, binding_incCustomFieldDailylog,
          binding_incDescriptionSection, binding_incEditCommonNote, binding_incEditTablayout,
          binding_incHeaderToolbar, binding_incNoAccessMessage, ivEyeAssignTo, ivEyeCustomer,
          ivMapIcon, ivOriginalEstimate, llAddress, llAssignTo, llCustmer, llOrgEst, nsScrollView,
          tvAddress, tvAssignTo, tvAssociatedEstimates, tvBidDate, tvBurdenRateLabel,
          tvEstimatedValue, tvExpectedEndDate, tvExpectedStartDate, tvLeadCustomer, tvOpportunityId,
          tvOpportunityName, tvOpportunityType, tvOriginalEstimate, tvReferralSource, tvSalesDate,
          tvScore, tvStage);
    }
    // Reached only by a break. getResourceName expands the numeric id to package:type/entry form,
    // so the earlier example produces a message ending in id/tv_bid_date under the app package. It
    // throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing, and a layout lacking any
    // required id fails at the moment bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
