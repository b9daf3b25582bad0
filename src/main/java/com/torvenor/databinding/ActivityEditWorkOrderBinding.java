/*
 * Binds the views of the activity_edit_work_order layout to typed, final fields so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout, may add it to
 * a parent, and passes the root to bind. bind looks up every required child by resource id in a
 * fixed order. It builds an instance through the private constructor only when all of them are
 * found. The first absent id stops the sequence and is reported by its resource name in a
 * NullPointerException.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Meets the ViewBinding getRoot contract with the LinearLayout root. Every other public field is a
 * descendant view that bind has already checked to be non-null, and all fields are final, so the
 * set of views never changes once the binding exists.
 */
public final class ActivityEditWorkOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   * bind makes this hold by casting the inflated root before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * chCustomTerms and chDefaultTerms share a type but come from the distinct ids ch_custom_terms
   * and ch_default_terms. Swapping the two names in bind would still compile but would bind each
   * field to the other view.
   */
  @NonNull
  public final CustomHTMLViewer chCustomTerms;

  @NonNull
  public final CustomHTMLViewer chDefaultTerms;

  @NonNull
  public final CardView cvSectionView;

  @NonNull
  public final CardView cvWoItem;

  @NonNull
  public final LinearEditTextView letApprovedBy;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letBilledTo;

  @NonNull
  public final LinearEditTextView letContract;

  @NonNull
  public final LinearEditTextView letDrawing;

  @NonNull
  public final LinearEditTextView letEndDate;

  @NonNull
  public final LinearEditTextView letIssueBy;

  @NonNull
  public final LinearEditTextView letLocation;

  @NonNull
  public final LinearEditTextView letOnlineApproval;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letResponse;

  @NonNull
  public final LinearEditTextView letServiceDate;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letSubject;

  @NonNull
  public final LinearEditTextView letTaxAmount;

  /**
   * Unlike the let-prefixed fields above it, this field is a LanguageTextView. So are
   * letTaxGrandTotal, letTaxHours, letTaxMarkup, letTaxProjit, letTaxRateAmount and
   * letTaxSubTotal, while letTaxRate stays a LinearEditTextView. Each declared type must match the
   * view in the layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LanguageTextView letTaxEstimatecost;

  @NonNull
  public final LanguageTextView letTaxGrandTotal;

  @NonNull
  public final LanguageTextView letTaxHours;

  @NonNull
  public final LanguageTextView letTaxMarkup;

  @NonNull
  public final LanguageTextView letTaxProjit;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LanguageTextView letTaxRateAmount;

  @NonNull
  public final LanguageTextView letTaxSubTotal;

  @NonNull
  public final LinearEditTextView letType;

  @NonNull
  public final LinearEditTextView letWoId;

  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llFileTab;

  @NonNull
  public final LinearLayout llItemTab;

  @NonNull
  public final LinearLayout llMarkupView;

  @NonNull
  public final LinearLayout llTaxDetails;

  /**
   * Despite its ll prefix, this field is a LanguageTextView, not a LinearLayout. Its type is what
   * bind requires of the view under ll_tax_label.
   */
  @NonNull
  public final LanguageTextView llTaxLabel;

  @NonNull
  public final LinearLayout llTermsTab;

  @NonNull
  public final MultiLineEditTextView mleWorkDescription;

  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * The three CustomLanguageRadioButton fields and rgSortMethod are each bound independently by
   * id. bind checks that each one exists but does not check that the buttons sit inside that
   * group.
   */
  @NonNull
  public final CustomLanguageRadioButton rbBoth;

  @NonNull
  public final CustomLanguageRadioButton rbCustom;

  @NonNull
  public final CustomLanguageRadioButton rbDefault;

  @NonNull
  public final RadioGroup rgSortMethod;

  @NonNull
  public final RecyclerView rvWorkOrderItems;

  @NonNull
  public final CustomTextView textFLname;

  /**
   * Shares a stem with textFLname but is a LanguageTextView under its own id, so the two fields
   * are not interchangeable.
   */
  @NonNull
  public final LanguageTextView textFLname124;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView texttotal;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final LanguageTextView tvTaxDetail;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Private, so instances come only from bind after every argument has been found. Many
   * neighbouring parameters share a type, so the call in bind must keep this exact order; a
   * mismatch would compile silently and swap views.
   */
  private ActivityEditWorkOrderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHTMLViewer chCustomTerms, @NonNull CustomHTMLViewer chDefaultTerms,
      @NonNull CardView cvSectionView, @NonNull CardView cvWoItem,
      @NonNull LinearEditTextView letApprovedBy, @NonNull LinearEditTextView letAssignedTo,
      @NonNull LinearEditTextView letBilledTo, @NonNull LinearEditTextView letContract,
      @NonNull LinearEditTextView letDrawing, @NonNull LinearEditTextView letEndDate,
      @NonNull LinearEditTextView letIssueBy, @NonNull LinearEditTextView letLocation,
      @NonNull LinearEditTextView letOnlineApproval, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letResponse, @NonNull LinearEditTextView letServiceDate,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letSubject,
      @NonNull LinearEditTextView letTaxAmount, @NonNull LanguageTextView letTaxEstimatecost,
      @NonNull LanguageTextView letTaxGrandTotal, @NonNull LanguageTextView letTaxHours,
      @NonNull LanguageTextView letTaxMarkup, @NonNull LanguageTextView letTaxProjit,
      @NonNull LinearEditTextView letTaxRate, @NonNull LanguageTextView letTaxRateAmount,
      @NonNull LanguageTextView letTaxSubTotal, @NonNull LinearEditTextView letType,
      @NonNull LinearEditTextView letWoId, @NonNull LinearLayout llAddItem,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llFileTab,
      @NonNull LinearLayout llItemTab, @NonNull LinearLayout llMarkupView,
      @NonNull LinearLayout llTaxDetails, @NonNull LanguageTextView llTaxLabel,
      @NonNull LinearLayout llTermsTab, @NonNull MultiLineEditTextView mleWorkDescription,
      @NonNull NestedScrollView nsScrollView, @NonNull CustomLanguageRadioButton rbBoth,
      @NonNull CustomLanguageRadioButton rbCustom, @NonNull CustomLanguageRadioButton rbDefault,
      @NonNull RadioGroup rgSortMethod, @NonNull RecyclerView rvWorkOrderItems,
      @NonNull CustomTextView textFLname, @NonNull LanguageTextView textFLname124,
      @NonNull CustomTextView textPhone, @NonNull CustomTextView texttotal,
      @NonNull CustomTextView tvProfit, @NonNull LanguageTextView tvTaxDetail,
      @NonNull CustomTextView tvTotal) {
    // Plain field copies with no checks of their own. The non-null guarantee rests entirely on
    // bind having rejected any missing view first.
    this.rootView = rootView;
    this.chCustomTerms = chCustomTerms;
    this.chDefaultTerms = chDefaultTerms;
    this.cvSectionView = cvSectionView;
    this.cvWoItem = cvWoItem;
    this.letApprovedBy = letApprovedBy;
    this.letAssignedTo = letAssignedTo;
    this.letBilledTo = letBilledTo;
    this.letContract = letContract;
    this.letDrawing = letDrawing;
    this.letEndDate = letEndDate;
    this.letIssueBy = letIssueBy;
    this.letLocation = letLocation;
    this.letOnlineApproval = letOnlineApproval;
    this.letProject = letProject;
    this.letResponse = letResponse;
    this.letServiceDate = letServiceDate;
    this.letStatus = letStatus;
    this.letSubject = letSubject;
    this.letTaxAmount = letTaxAmount;
    this.letTaxEstimatecost = letTaxEstimatecost;
    this.letTaxGrandTotal = letTaxGrandTotal;
    this.letTaxHours = letTaxHours;
    this.letTaxMarkup = letTaxMarkup;
    this.letTaxProjit = letTaxProjit;
    this.letTaxRate = letTaxRate;
    this.letTaxRateAmount = letTaxRateAmount;
    this.letTaxSubTotal = letTaxSubTotal;
    this.letType = letType;
    this.letWoId = letWoId;
    this.llAddItem = llAddItem;
    this.llBottomView = llBottomView;
    this.llCustomTab = llCustomTab;
    this.llDetailTab = llDetailTab;
    this.llFileTab = llFileTab;
    this.llItemTab = llItemTab;
    this.llMarkupView = llMarkupView;
    this.llTaxDetails = llTaxDetails;
    this.llTaxLabel = llTaxLabel;
    this.llTermsTab = llTermsTab;
    this.mleWorkDescription = mleWorkDescription;
    this.nsScrollView = nsScrollView;
    this.rbBoth = rbBoth;
    this.rbCustom = rbCustom;
    this.rbDefault = rbDefault;
    this.rgSortMethod = rgSortMethod;
    this.rvWorkOrderItems = rvWorkOrderItems;
    this.textFLname = textFLname;
    this.textFLname124 = textFLname124;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.tvProfit = tvProfit;
    this.tvTaxDetail = tvTaxDetail;
    this.tvTotal = tvTotal;
  }

  /**
   * Returns the same LinearLayout that bind received. Showing it therefore shows exactly the views
   * these fields refer to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. No layout params are derived from a container and
   * nothing is attached, so the caller must add getRoot to the view hierarchy itself.
   */
  @NonNull
  public static ActivityEditWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is non-null, it still supplies
   * layout params for the root even if nothing is attached.
   */
  @NonNull
  public static ActivityEditWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout root rather
    // than the parent. bind needs that root for its LinearLayout cast, which would fail if it were
    // handed the container.
    View root = inflater.inflate(R.layout.activity_edit_work_order, parent, false);
    // Attachment is done here by hand instead. With attachToParent true and parent null, addView
    // throws a NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is done against the inflated root whatever the attach choice, so the same lookups
    // apply in both cases.
    return bind(root);
  }

  /**
   * Accepts any view that is the root of this layout, including one inflated elsewhere. Every
   * lookup runs before anything is built, so a returned binding is always complete.
   */
  @NonNull
  public static ActivityEditWorkOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A labeled block used as the single exit for failures. Each null result breaks out to the
    // reporting code below, with that view's id still held in id; full success returns from inside
    // the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is named. findChildViewById is generic and takes its target type from the
      // assignment, so a view of another class under this id causes a ClassCastException rather
      // than a null.
      id = R.id.ch_custom_terms;
      CustomHTMLViewer chCustomTerms = ViewBindings.findChildViewById(rootView, id);
      if (chCustomTerms == null) {
        break missingId;
      }

      id = R.id.ch_default_terms;
      CustomHTMLViewer chDefaultTerms = ViewBindings.findChildViewById(rootView, id);
      if (chDefaultTerms == null) {
        break missingId;
      }

      id = R.id.cv_section_view;
      CardView cvSectionView = ViewBindings.findChildViewById(rootView, id);
      if (cvSectionView == null) {
        break missingId;
      }

      id = R.id.cv_wo_item;
      CardView cvWoItem = ViewBindings.findChildViewById(rootView, id);
      if (cvWoItem == null) {
        break missingId;
      }

      id = R.id.let_approved_by;
      LinearEditTextView letApprovedBy = ViewBindings.findChildViewById(rootView, id);
      if (letApprovedBy == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_billed_to;
      LinearEditTextView letBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (letBilledTo == null) {
        break missingId;
      }

      id = R.id.let_contract;
      LinearEditTextView letContract = ViewBindings.findChildViewById(rootView, id);
      if (letContract == null) {
        break missingId;
      }

      id = R.id.let_drawing;
      LinearEditTextView letDrawing = ViewBindings.findChildViewById(rootView, id);
      if (letDrawing == null) {
        break missingId;
      }

      id = R.id.let_end_date;
      LinearEditTextView letEndDate = ViewBindings.findChildViewById(rootView, id);
      if (letEndDate == null) {
        break missingId;
      }

      id = R.id.let_issue_by;
      LinearEditTextView letIssueBy = ViewBindings.findChildViewById(rootView, id);
      if (letIssueBy == null) {
        break missingId;
      }

      id = R.id.let_location;
      LinearEditTextView letLocation = ViewBindings.findChildViewById(rootView, id);
      if (letLocation == null) {
        break missingId;
      }

      id = R.id.let_online_approval;
      LinearEditTextView letOnlineApproval = ViewBindings.findChildViewById(rootView, id);
      if (letOnlineApproval == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_response;
      LinearEditTextView letResponse = ViewBindings.findChildViewById(rootView, id);
      if (letResponse == null) {
        break missingId;
      }

      id = R.id.let_service_date;
      LinearEditTextView letServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (letServiceDate == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_subject;
      LinearEditTextView letSubject = ViewBindings.findChildViewById(rootView, id);
      if (letSubject == null) {
        break missingId;
      }

      id = R.id.let_tax_amount;
      LinearEditTextView letTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (letTaxAmount == null) {
        break missingId;
      }

      id = R.id.let_tax_estimatecost;
      LanguageTextView letTaxEstimatecost = ViewBindings.findChildViewById(rootView, id);
      if (letTaxEstimatecost == null) {
        break missingId;
      }

      id = R.id.let_tax_grand_total;
      LanguageTextView letTaxGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (letTaxGrandTotal == null) {
        break missingId;
      }

      id = R.id.let_tax_hours;
      LanguageTextView letTaxHours = ViewBindings.findChildViewById(rootView, id);
      if (letTaxHours == null) {
        break missingId;
      }

      id = R.id.let_tax_markup;
      LanguageTextView letTaxMarkup = ViewBindings.findChildViewById(rootView, id);
      if (letTaxMarkup == null) {
        break missingId;
      }

      id = R.id.let_tax_projit;
      LanguageTextView letTaxProjit = ViewBindings.findChildViewById(rootView, id);
      if (letTaxProjit == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.let_tax_rate_amount;
      LanguageTextView letTaxRateAmount = ViewBindings.findChildViewById(rootView, id);
      if (letTaxRateAmount == null) {
        break missingId;
      }

      id = R.id.let_tax_sub_total;
      LanguageTextView letTaxSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (letTaxSubTotal == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = ViewBindings.findChildViewById(rootView, id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.let_wo_id;
      LinearEditTextView letWoId = ViewBindings.findChildViewById(rootView, id);
      if (letWoId == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = ViewBindings.findChildViewById(rootView, id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_file_tab;
      LinearLayout llFileTab = ViewBindings.findChildViewById(rootView, id);
      if (llFileTab == null) {
        break missingId;
      }

      id = R.id.ll_item_tab;
      LinearLayout llItemTab = ViewBindings.findChildViewById(rootView, id);
      if (llItemTab == null) {
        break missingId;
      }

      // This id is spelled llMarkupView instead of the snake case its neighbours use. The R.id
      // reference must carry exactly this name or the file fails to compile.
      id = R.id.llMarkupView;
      LinearLayout llMarkupView = ViewBindings.findChildViewById(rootView, id);
      if (llMarkupView == null) {
        break missingId;
      }

      id = R.id.ll_tax_details;
      LinearLayout llTaxDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTaxDetails == null) {
        break missingId;
      }

      // Bound as a LanguageTextView even though the id starts with ll_. The assignment type, not
      // the id, decides which class is required.
      id = R.id.ll_tax_label;
      LanguageTextView llTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (llTaxLabel == null) {
        break missingId;
      }

      id = R.id.ll_terms_tab;
      LinearLayout llTermsTab = ViewBindings.findChildViewById(rootView, id);
      if (llTermsTab == null) {
        break missingId;
      }

      id = R.id.mle_work_description;
      MultiLineEditTextView mleWorkDescription = ViewBindings.findChildViewById(rootView, id);
      if (mleWorkDescription == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rbBoth;
      CustomLanguageRadioButton rbBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbBoth == null) {
        break missingId;
      }

      id = R.id.rbCustom;
      CustomLanguageRadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      CustomLanguageRadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rgSortMethod;
      RadioGroup rgSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgSortMethod == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set. The caller
      // must attach both before any rows can appear.
      id = R.id.rv_workOrderItems;
      RecyclerView rvWorkOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkOrderItems == null) {
        break missingId;
      }

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textFLname124;
      LanguageTextView textFLname124 = ViewBindings.findChildViewById(rootView, id);
      if (textFLname124 == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_tax_detail;
      LanguageTextView tvTaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found.
      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws a ClassCastException
      // otherwise. Arguments are passed by position in the constructor's order.
      return new ActivityEditWorkOrderBinding((LinearLayout) rootView, chCustomTerms, chDefaultTerms,
          cvSectionView, cvWoItem, letApprovedBy, letAssignedTo, letBilledTo, letContract,
          letDrawing, letEndDate, letIssueBy, letLocation, letOnlineApproval, letProject,
          letResponse, letServiceDate, letStatus, letSubject, letTaxAmount, letTaxEstimatecost,
          letTaxGrandTotal, letTaxHours, letTaxMarkup, letTaxProjit, letTaxRate, letTaxRateAmount,
          letTaxSubTotal, letType, letWoId, llAddItem, llBottomView, llCustomTab, llDetailTab,
          llFileTab, llItemTab, llMarkupView, llTaxDetails, llTaxLabel, llTermsTab,
          mleWorkDescription, nsScrollView, rbBoth, rbCustom, rbDefault, rgSortMethod,
          rvWorkOrderItems, textFLname, textFLname124, textPhone, texttotal, tvProfit, tvTaxDetail,
          tvTotal);
    }
    // Converts the numeric id kept from the failed step into its resource name, normally of the
    // form package:id/entry. For example, a missing tv_total yields a name ending in id/tv_total.
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as a NullPointerException, so a missing view shows up as soon as binding is attempted
    // rather than later as a null field. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
