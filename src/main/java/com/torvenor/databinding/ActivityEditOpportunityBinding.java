/*
 * Gives typed, final access to every required view of the activity_edit_opportunity layout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each required id
 * in a fixed order and wraps the seven included layouts in their own bindings. It calls the
 * private constructor only once every lookup has succeeded. If any view is absent, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding. getRoot then
 * exposes the root LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class ActivityEditOpportunityBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout. getRoot returns it, so callers attach
   * or display the whole layout through this reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven inc* fields hold child bindings built by each included layout's own bind call on the
   * view found at the include's id. Their inner views are reached through these objects, not
   * through fields of this class.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNoteLayout;

  @NonNull
  public final TablayoutBinding incEditTablayout;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeBtn;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  /**
   * Each let* field is a LinearEditTextView found directly under the root, except letStreet. Being
   * final and set only through the private constructor, a field keeps the instance bind found for
   * the binding's whole life.
   */
  @NonNull
  public final LinearEditTextView letAssEstimate;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letBidDate;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letContact;

  @NonNull
  public final LinearEditTextView letEstimatedSalesDate;

  @NonNull
  public final LinearEditTextView letEstimatedValue;

  @NonNull
  public final LinearEditTextView letExpectedEndDate;

  @NonNull
  public final LinearEditTextView letExpectedStartDate;

  @NonNull
  public final LinearEditTextView letOpportunityId;

  @NonNull
  public final LinearEditTextView letProType;

  @NonNull
  public final LinearEditTextView letReferralSource;

  @NonNull
  public final LinearEditTextView letSelectScore;

  @NonNull
  public final LinearEditTextView letStage;

  @NonNull
  public final LinearEditTextView letState;

  /**
   * letStreet alone uses LinearAddressEditTextView, and bind assigns the let_street lookup to that
   * type. A view of another class at that id would fail the implicit cast in bind.
   */
  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letZip;

  /**
   * The four ll* fields are plain LinearLayout containers from the layout. The binding only holds
   * them and adds no behaviour to them.
   */
  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llFileTab;

  @NonNull
  public final MultiLineEditTextView mleProjectDesc;

  /**
   * The NestedScrollView at ns_scrollView is kept so callers can scroll or query the scrolling
   * container directly.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * The constructor is private, so the only way to get an instance here is through bind, which
   * passes a non-null value for every parameter after its lookups succeed.
   */
  private ActivityEditOpportunityBinding(@NonNull LinearLayout rootView,
      @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNoteLayout,
      @NonNull TablayoutBinding incEditTablayout,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar, @NonNull LinearEditTextView letAssEstimate,
      @NonNull LinearEditTextView letAssignedTo, @NonNull LinearEditTextView letBidDate,
      @NonNull LinearEditTextView letCity, @NonNull LinearEditTextView letContact,
      @NonNull LinearEditTextView letEstimatedSalesDate,
      @NonNull LinearEditTextView letEstimatedValue, @NonNull LinearEditTextView letExpectedEndDate,
      @NonNull LinearEditTextView letExpectedStartDate,
      @NonNull LinearEditTextView letOpportunityId, @NonNull LinearEditTextView letProType,
      @NonNull LinearEditTextView letReferralSource, @NonNull LinearEditTextView letSelectScore,
      @NonNull LinearEditTextView letStage, @NonNull LinearEditTextView letState,
      @NonNull LinearAddressEditTextView letStreet, @NonNull LinearEditTextView letStreet2,
      @NonNull LinearEditTextView letTitle, @NonNull LinearEditTextView letZip,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llFileTab,
      @NonNull MultiLineEditTextView mleProjectDesc, @NonNull NestedScrollView nsScrollView) {
    // Plain assignments in parameter order. Each argument must match its field because several
    // share the same type and a swapped pair would still compile.
    this.rootView = rootView;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
    this.incEditCommonNoteLayout = incEditCommonNoteLayout;
    this.incEditTablayout = incEditTablayout;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.letAssEstimate = letAssEstimate;
    this.letAssignedTo = letAssignedTo;
    this.letBidDate = letBidDate;
    this.letCity = letCity;
    this.letContact = letContact;
    this.letEstimatedSalesDate = letEstimatedSalesDate;
    this.letEstimatedValue = letEstimatedValue;
    this.letExpectedEndDate = letExpectedEndDate;
    this.letExpectedStartDate = letExpectedStartDate;
    this.letOpportunityId = letOpportunityId;
    this.letProType = letProType;
    this.letReferralSource = letReferralSource;
    this.letSelectScore = letSelectScore;
    this.letStage = letStage;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTitle = letTitle;
    this.letZip = letZip;
    this.llBottomView = llBottomView;
    this.llCustomTab = llCustomTab;
    this.llDetailTab = llDetailTab;
    this.llFileTab = llFileTab;
    this.mleProjectDesc = mleProjectDesc;
    this.nsScrollView = nsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call. It is the view that bind received, not a fresh
    // lookup.
    return rootView;
  }

  @NonNull
  public static ActivityEditOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no parent layout
    // params and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // used only to resolve the root's layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_edit_opportunity, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise parent.addView throws
    // NullPointerException before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditOpportunityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code
    // below. At that point id still holds the resource id of the view that was not found.
    missingId: {
      id = R.id.inc_created_by_textview;
      // An included layout is looked up as a plain View first. That lets the null check run before
      // the child binding's bind is called, and that call may itself throw if the include lacks
      // its own required views.
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_edit_attachment_view_layout;
      View incEditAttachmentViewLayout = rootView.findViewById(id);
      if (incEditAttachmentViewLayout == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

      id = R.id.inc_edit_common_note_layout;
      View incEditCommonNoteLayout = rootView.findViewById(id);
      if (incEditCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incEditCommonNoteLayout);

      id = R.id.inc_editTablayout;
      View incEditTablayout = rootView.findViewById(id);
      if (incEditTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incEditTablayout = TablayoutBinding.bind(incEditTablayout);

      id = R.id.inc_fieldChangeBtn;
      View incFieldChangeBtn = rootView.findViewById(id);
      if (incFieldChangeBtn == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_incFieldChangeBtn = FieldChangeButtonBinding.bind(incFieldChangeBtn);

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

      id = R.id.let_ass_estimate;
      // findViewById is generic, so the result is cast to the declared local type on assignment. A
      // view of another class under let_ass_estimate would raise ClassCastException rather than
      // reach the null check.
      LinearEditTextView letAssEstimate = rootView.findViewById(id);
      if (letAssEstimate == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = rootView.findViewById(id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_bid_date;
      LinearEditTextView letBidDate = rootView.findViewById(id);
      if (letBidDate == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = rootView.findViewById(id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_contact;
      LinearEditTextView letContact = rootView.findViewById(id);
      if (letContact == null) {
        break missingId;
      }

      id = R.id.let_estimated_sales_date;
      LinearEditTextView letEstimatedSalesDate = rootView.findViewById(id);
      if (letEstimatedSalesDate == null) {
        break missingId;
      }

      id = R.id.let_estimated_value;
      LinearEditTextView letEstimatedValue = rootView.findViewById(id);
      if (letEstimatedValue == null) {
        break missingId;
      }

      id = R.id.let_expected_end_date;
      LinearEditTextView letExpectedEndDate = rootView.findViewById(id);
      if (letExpectedEndDate == null) {
        break missingId;
      }

      id = R.id.let_expected_start_date;
      LinearEditTextView letExpectedStartDate = rootView.findViewById(id);
      if (letExpectedStartDate == null) {
        break missingId;
      }

      id = R.id.let_opportunity_id;
      LinearEditTextView letOpportunityId = rootView.findViewById(id);
      if (letOpportunityId == null) {
        break missingId;
      }

      id = R.id.let_pro_type;
      LinearEditTextView letProType = rootView.findViewById(id);
      if (letProType == null) {
        break missingId;
      }

      id = R.id.let_referral_source;
      LinearEditTextView letReferralSource = rootView.findViewById(id);
      if (letReferralSource == null) {
        break missingId;
      }

      id = R.id.let_select_score;
      LinearEditTextView letSelectScore = rootView.findViewById(id);
      if (letSelectScore == null) {
        break missingId;
      }

      id = R.id.let_stage;
      LinearEditTextView letStage = rootView.findViewById(id);
      if (letStage == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = rootView.findViewById(id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_street;
      // This lookup differs from its neighbours only in its target type,
      // LinearAddressEditTextView. Changing the field's type means changing it here and in the
      // constructor together.
      LinearAddressEditTextView letStreet = rootView.findViewById(id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = rootView.findViewById(id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = rootView.findViewById(id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = rootView.findViewById(id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_file_tab;
      LinearLayout llFileTab = rootView.findViewById(id);
      if (llFileTab == null) {
        break missingId;
      }

      id = R.id.mle_project_desc;
      MultiLineEditTextView mleProjectDesc = rootView.findViewById(id);
      if (mleProjectDesc == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null. The root itself is cast to
      // LinearLayout, so binding a root of another class fails with ClassCastException after all
      // lookups succeed.
      return new ActivityEditOpportunityBinding((LinearLayout) rootView,
          binding_incCreatedByTextview, binding_incEditAttachmentViewLayout,
          binding_incEditCommonNoteLayout, binding_incEditTablayout, binding_incFieldChangeBtn,
          binding_incFragmentCustomFieldsDailyLog, binding_incHeaderToolbar, letAssEstimate,
          letAssignedTo, letBidDate, letCity, letContact, letEstimatedSalesDate, letEstimatedValue,
          letExpectedEndDate, letExpectedStartDate, letOpportunityId, letProType, letReferralSource,
          letSelectScore, letStage, letState, letStreet, letStreet2, letTitle, letZip, llBottomView,
          llCustomTab, llDetailTab, llFileTab, mleProjectDesc, nsScrollView);
    }
    // Turns the failing id into its full resource name, of the form package:id/entry. If both
    // let_city and let_zip were absent, the message would name let_city, because it is checked
    // earlier and the first miss ends the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException with the resource name appended, so the stack
    // trace shows which id the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
