/*
 * Wraps the inflated activity_project_preview layout and holds a typed, non-null reference to each
 * of its 59 named child views, so callers need not look them up by id. The entry points are the
 * two inflate overloads and bind: inflate builds the view tree and hands it to bind. bind looks up
 * every child by id below the root, in a fixed order, and only when all are present calls the
 * private constructor. A single missing view stops construction and raises a NullPointerException
 * naming that view's id. The root view must be a LinearLayout, and getRoot returns that same
 * instance for the caller to display.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditContactsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditDetailsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectProcurementTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Immutable holder of views: every field is final and set once in the private constructor, and the
 * only ways to get an instance are inflate and bind. Keeping the class final and the constructor
 * private means no instance exists in which any view reference is missing.
 */
public final class ActivityProjectPreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout. getRoot returns it, and all the
   * other fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Marked non-null like every field here: bind reaches the constructor only after each lookup has
   * returned a view, so no field can hold null. Each field pairs with one id in bind; for example
   * the id tvBudget_amount is stored in tvBudgetAmount.
   */
  @NonNull
  public final ListView customerListview;

  @NonNull
  public final ListView externalListview;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final CustomTextView internalContactNameValues;

  @NonNull
  public final ListView internalListview;

  @NonNull
  public final AppCompatImageView ivEyeBilledTo;

  @NonNull
  public final AppCompatImageView ivEyeCustomer;

  @NonNull
  public final AppCompatImageView ivMapIcon;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBilledTo;

  @NonNull
  public final LinearLayout llContacts;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llCustomerContacts;

  @NonNull
  public final LinearLayout llDetailsEdit;

  @NonNull
  public final LinearLayout llDetailsPreview;

  @NonNull
  public final LinearLayout llDlCustomTab;

  @NonNull
  public final LinearLayout llFileFolder;

  @NonNull
  public final LinearLayout llPrjContacts;

  @NonNull
  public final LinearLayout llPrjEditContacts;

  @NonNull
  public final LinearLayout llProjectContactsTab;

  @NonNull
  public final LinearLayout llProjectDescriptionSection;

  @NonNull
  public final LinearLayout llProjectDetailTab;

  @NonNull
  public final LinearLayout llProjectExternalContacts;

  @NonNull
  public final LinearLayout llProjectInternalContacts;

  @NonNull
  public final LinearLayout llProjectWipNote;

  @NonNull
  public final NestedScrollView nsData;

  /**
   * This field and the next two hold layouts of app-specific classes. bind finds them by id like
   * any other view, so they must appear in the layout XML with exactly these classes.
   */
  @NonNull
  public final ProjectEditContactsLayout prjEditContacts;

  @NonNull
  public final ProjectEditDetailsLayout prjEditDetails;

  @NonNull
  public final ProjectProcurementTabLayout procurementTab;

  @NonNull
  public final CustomTextView tvAccessCode;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvBilledTo;

  @NonNull
  public final CustomTextView tvBudgetAmount;

  @NonNull
  public final CustomTextView tvCompleted;

  @NonNull
  public final CustomTextView tvCompletionDate;

  @NonNull
  public final CustomTextView tvContract;

  @NonNull
  public final CustomTextView tvContractAmount;

  @NonNull
  public final CustomTextView tvCustomer;

  @NonNull
  public final CustomTextView tvEndDate;

  @NonNull
  public final CustomTextView tvEstimator;

  @NonNull
  public final CustomTextView tvHeld;

  @NonNull
  public final CustomTextView tvNoticeToProceed;

  @NonNull
  public final CustomTextView tvOriginalRetention;

  @NonNull
  public final CustomTextView tvProjectDescription;

  @NonNull
  public final CustomTextView tvProjectId;

  @NonNull
  public final CustomTextView tvProjectManager;

  @NonNull
  public final CustomTextView tvProjectName;

  @NonNull
  public final CustomTextView tvProjectStatus;

  @NonNull
  public final CustomTextView tvProjectType;

  @NonNull
  public final CustomTextView tvProjectWipNote;

  @NonNull
  public final CustomTextView tvRetention;

  @NonNull
  public final CustomTextView tvSafetyContact;

  @NonNull
  public final CustomTextView tvSalesRep;

  @NonNull
  public final CustomTextView tvSiteManager;

  @NonNull
  public final CustomTextView tvStartDate;

  @NonNull
  public final CustomTextView tvTaxRate;

  /**
   * Typed as LanguageTextView, unlike the CustomTextView neighbours around it, so the view with id
   * tv_tax_rate_per_lable must be of that class.
   */
  @NonNull
  public final LanguageTextView tvTaxRatePerLable;

  @NonNull
  public final CustomTextView tvWarrantyStartDate;

  @NonNull
  public final LanguageTextView txtEmailProject;

  /**
   * Called only from bind, which passes the views in exactly this parameter order. Several
   * neighbouring parameters share a type, such as three ListViews and many CustomTextViews, so
   * swapping two of them would still compile but store the wrong view in a field.
   */
  private ActivityProjectPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView customerListview, @NonNull ListView externalListview,
      @NonNull FrameLayout flContainer, @NonNull CustomTextView internalContactNameValues,
      @NonNull ListView internalListview, @NonNull AppCompatImageView ivEyeBilledTo,
      @NonNull AppCompatImageView ivEyeCustomer, @NonNull AppCompatImageView ivMapIcon,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBilledTo,
      @NonNull LinearLayout llContacts, @NonNull LinearLayout llCustomer,
      @NonNull LinearLayout llCustomerContacts, @NonNull LinearLayout llDetailsEdit,
      @NonNull LinearLayout llDetailsPreview, @NonNull LinearLayout llDlCustomTab,
      @NonNull LinearLayout llFileFolder, @NonNull LinearLayout llPrjContacts,
      @NonNull LinearLayout llPrjEditContacts, @NonNull LinearLayout llProjectContactsTab,
      @NonNull LinearLayout llProjectDescriptionSection, @NonNull LinearLayout llProjectDetailTab,
      @NonNull LinearLayout llProjectExternalContacts,
      @NonNull LinearLayout llProjectInternalContacts, @NonNull LinearLayout llProjectWipNote,
      @NonNull NestedScrollView nsData, @NonNull ProjectEditContactsLayout prjEditContacts,
      @NonNull ProjectEditDetailsLayout prjEditDetails,
      @NonNull ProjectProcurementTabLayout procurementTab, @NonNull CustomTextView tvAccessCode,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvBilledTo,
      @NonNull CustomTextView tvBudgetAmount, @NonNull CustomTextView tvCompleted,
      @NonNull CustomTextView tvCompletionDate, @NonNull CustomTextView tvContract,
      @NonNull CustomTextView tvContractAmount, @NonNull CustomTextView tvCustomer,
      @NonNull CustomTextView tvEndDate, @NonNull CustomTextView tvEstimator,
      @NonNull CustomTextView tvHeld, @NonNull CustomTextView tvNoticeToProceed,
      @NonNull CustomTextView tvOriginalRetention, @NonNull CustomTextView tvProjectDescription,
      @NonNull CustomTextView tvProjectId, @NonNull CustomTextView tvProjectManager,
      @NonNull CustomTextView tvProjectName, @NonNull CustomTextView tvProjectStatus,
      @NonNull CustomTextView tvProjectType, @NonNull CustomTextView tvProjectWipNote,
      @NonNull CustomTextView tvRetention, @NonNull CustomTextView tvSafetyContact,
      @NonNull CustomTextView tvSalesRep, @NonNull CustomTextView tvSiteManager,
      @NonNull CustomTextView tvStartDate, @NonNull CustomTextView tvTaxRate,
      @NonNull LanguageTextView tvTaxRatePerLable, @NonNull CustomTextView tvWarrantyStartDate,
      @NonNull LanguageTextView txtEmailProject) {
    // Plain assignments with no null checks. The non-null guarantee comes from bind, which never
    // calls this constructor with a missing view.
    this.rootView = rootView;
    this.customerListview = customerListview;
    this.externalListview = externalListview;
    this.flContainer = flContainer;
    this.internalContactNameValues = internalContactNameValues;
    this.internalListview = internalListview;
    this.ivEyeBilledTo = ivEyeBilledTo;
    this.ivEyeCustomer = ivEyeCustomer;
    this.ivMapIcon = ivMapIcon;
    this.llAddress = llAddress;
    this.llBilledTo = llBilledTo;
    this.llContacts = llContacts;
    this.llCustomer = llCustomer;
    this.llCustomerContacts = llCustomerContacts;
    this.llDetailsEdit = llDetailsEdit;
    this.llDetailsPreview = llDetailsPreview;
    this.llDlCustomTab = llDlCustomTab;
    this.llFileFolder = llFileFolder;
    this.llPrjContacts = llPrjContacts;
    this.llPrjEditContacts = llPrjEditContacts;
    this.llProjectContactsTab = llProjectContactsTab;
    this.llProjectDescriptionSection = llProjectDescriptionSection;
    this.llProjectDetailTab = llProjectDetailTab;
    this.llProjectExternalContacts = llProjectExternalContacts;
    this.llProjectInternalContacts = llProjectInternalContacts;
    this.llProjectWipNote = llProjectWipNote;
    this.nsData = nsData;
    this.prjEditContacts = prjEditContacts;
    this.prjEditDetails = prjEditDetails;
    this.procurementTab = procurementTab;
    this.tvAccessCode = tvAccessCode;
    this.tvAddress = tvAddress;
    this.tvBilledTo = tvBilledTo;
    this.tvBudgetAmount = tvBudgetAmount;
    this.tvCompleted = tvCompleted;
    this.tvCompletionDate = tvCompletionDate;
    this.tvContract = tvContract;
    this.tvContractAmount = tvContractAmount;
    this.tvCustomer = tvCustomer;
    this.tvEndDate = tvEndDate;
    this.tvEstimator = tvEstimator;
    this.tvHeld = tvHeld;
    this.tvNoticeToProceed = tvNoticeToProceed;
    this.tvOriginalRetention = tvOriginalRetention;
    this.tvProjectDescription = tvProjectDescription;
    this.tvProjectId = tvProjectId;
    this.tvProjectManager = tvProjectManager;
    this.tvProjectName = tvProjectName;
    this.tvProjectStatus = tvProjectStatus;
    this.tvProjectType = tvProjectType;
    this.tvProjectWipNote = tvProjectWipNote;
    this.tvRetention = tvRetention;
    this.tvSafetyContact = tvSafetyContact;
    this.tvSalesRep = tvSalesRep;
    this.tvSiteManager = tvSiteManager;
    this.tvStartDate = tvStartDate;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxRatePerLable = tvTaxRatePerLable;
    this.tvWarrantyStartDate = tvWarrantyStartDate;
    this.txtEmailProject = txtEmailProject;
  }

  /**
   * Returns the LinearLayout passed to bind, narrowed from View by the covariant return type. An
   * activity would pass this to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot() to the screen itself.
   * Because no parent is given, the inflater resolves no parent LayoutParams for the layout's root
   * element.
   */
  @NonNull
  public static ActivityProjectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout into a new view tree and binds it. The parent, when given, supplies the
   * LayoutParams for the new root. It is attached only when attachToParent is true, and even then
   * the binding wraps the layout's own root, not the parent.
   */
  @NonNull
  public static ActivityProjectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the new layout root, and bind would then search and cast the parent. Adding the
    // view manually below keeps root pointing at the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.activity_project_preview, parent, false);
    // attachToParent true requires a non-null parent, because the view is added to it directly.
    // With false, the parent is used only while inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated tree lacks a required view. The view has already been added to the
    // parent by then when attachToParent was true.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that already exists, for example one inflated elsewhere.
   * Each of the 59 ids is looked up below rootView. Success returns a fully populated binding. Any
   * missing id throws NullPointerException, and a root that is not a LinearLayout throws
   * ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityProjectPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing ends the search.
    int id;
    // Labeled block used as a single exit for every failed lookup. Each break skips the rest of
    // the block, including the return, and lands on the throw with id still holding the id that
    // failed. For example, if externalListview is absent, the 57 later lookups never run and the
    // message names externalListview. A second missing view shows up only once the earlier one is
    // present.
    missingId: {
      // id is assigned before each lookup, never after, so that at a break it already names the
      // view that was not found.
      id = R.id.customerListview;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the first match in child order. It returns null when rootView is not a ViewGroup, so every
      // lookup would fail on the first id. The generic result is cast to the declared local type,
      // so a view with this id but a different class throws ClassCastException here rather than
      // reaching the missing-view message.
      ListView customerListview = ViewBindings.findChildViewById(rootView, id);
      if (customerListview == null) {
        break missingId;
      }

      id = R.id.externalListview;
      ListView externalListview = ViewBindings.findChildViewById(rootView, id);
      if (externalListview == null) {
        break missingId;
      }

      // Ids in this layout mix naming styles, such as fl_container, customerListview and
      // tvBudget_amount, so each lookup must use the exact R.id name, not the field name.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.internalContactNameValues;
      CustomTextView internalContactNameValues = ViewBindings.findChildViewById(rootView, id);
      if (internalContactNameValues == null) {
        break missingId;
      }

      id = R.id.internalListview;
      ListView internalListview = ViewBindings.findChildViewById(rootView, id);
      if (internalListview == null) {
        break missingId;
      }

      id = R.id.iv_eye_billed_to;
      AppCompatImageView ivEyeBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeBilledTo == null) {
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

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_billed_to;
      LinearLayout llBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (llBilledTo == null) {
        break missingId;
      }

      id = R.id.ll_contacts;
      LinearLayout llContacts = ViewBindings.findChildViewById(rootView, id);
      if (llContacts == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.ll_customer_contacts;
      LinearLayout llCustomerContacts = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerContacts == null) {
        break missingId;
      }

      id = R.id.ll_details_edit;
      LinearLayout llDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsEdit == null) {
        break missingId;
      }

      id = R.id.ll_details_preview;
      LinearLayout llDetailsPreview = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsPreview == null) {
        break missingId;
      }

      id = R.id.ll_dl_custom_tab;
      LinearLayout llDlCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llDlCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_file_folder;
      LinearLayout llFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (llFileFolder == null) {
        break missingId;
      }

      id = R.id.ll_prj_contacts;
      LinearLayout llPrjContacts = ViewBindings.findChildViewById(rootView, id);
      if (llPrjContacts == null) {
        break missingId;
      }

      id = R.id.ll_prj_edit_contacts;
      LinearLayout llPrjEditContacts = ViewBindings.findChildViewById(rootView, id);
      if (llPrjEditContacts == null) {
        break missingId;
      }

      id = R.id.ll_project_contacts_tab;
      LinearLayout llProjectContactsTab = ViewBindings.findChildViewById(rootView, id);
      if (llProjectContactsTab == null) {
        break missingId;
      }

      id = R.id.ll_project_description_section;
      LinearLayout llProjectDescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (llProjectDescriptionSection == null) {
        break missingId;
      }

      id = R.id.ll_project_detail_tab;
      LinearLayout llProjectDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llProjectDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_project_external_contacts;
      LinearLayout llProjectExternalContacts = ViewBindings.findChildViewById(rootView, id);
      if (llProjectExternalContacts == null) {
        break missingId;
      }

      id = R.id.ll_project_internal_contacts;
      LinearLayout llProjectInternalContacts = ViewBindings.findChildViewById(rootView, id);
      if (llProjectInternalContacts == null) {
        break missingId;
      }

      id = R.id.ll_project_wip_note;
      LinearLayout llProjectWipNote = ViewBindings.findChildViewById(rootView, id);
      if (llProjectWipNote == null) {
        break missingId;
      }

      id = R.id.ns_data;
      NestedScrollView nsData = ViewBindings.findChildViewById(rootView, id);
      if (nsData == null) {
        break missingId;
      }

      id = R.id.prj_edit_contacts;
      // Assigning to these layout-class locals enforces the class: a plain LinearLayout or any
      // other view carrying the prj_edit_contacts id fails with ClassCastException at this line.
      ProjectEditContactsLayout prjEditContacts = ViewBindings.findChildViewById(rootView, id);
      if (prjEditContacts == null) {
        break missingId;
      }

      id = R.id.prj_edit_details;
      ProjectEditDetailsLayout prjEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (prjEditDetails == null) {
        break missingId;
      }

      // Same class requirement as the two lookups above, here for ProjectProcurementTabLayout
      // under the id procurementTab.
      id = R.id.procurementTab;
      ProjectProcurementTabLayout procurementTab = ViewBindings.findChildViewById(rootView, id);
      if (procurementTab == null) {
        break missingId;
      }

      id = R.id.tv_access_code;
      CustomTextView tvAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessCode == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_billed_to;
      CustomTextView tvBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledTo == null) {
        break missingId;
      }

      id = R.id.tvBudget_amount;
      CustomTextView tvBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetAmount == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      CustomTextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_completion_date;
      CustomTextView tvCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionDate == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      CustomTextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_contract_amount;
      CustomTextView tvContractAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAmount == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      CustomTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      CustomTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_estimator;
      CustomTextView tvEstimator = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimator == null) {
        break missingId;
      }

      id = R.id.tv_held;
      CustomTextView tvHeld = ViewBindings.findChildViewById(rootView, id);
      if (tvHeld == null) {
        break missingId;
      }

      id = R.id.tv_notice_to_proceed;
      CustomTextView tvNoticeToProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeToProceed == null) {
        break missingId;
      }

      id = R.id.tv_original_retention;
      CustomTextView tvOriginalRetention = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalRetention == null) {
        break missingId;
      }

      id = R.id.tv_project_description;
      CustomTextView tvProjectDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectDescription == null) {
        break missingId;
      }

      id = R.id.tv_project_id;
      CustomTextView tvProjectId = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectId == null) {
        break missingId;
      }

      id = R.id.tv_project_manager;
      CustomTextView tvProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectManager == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      CustomTextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_project_status;
      CustomTextView tvProjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectStatus == null) {
        break missingId;
      }

      id = R.id.tv_project_type;
      CustomTextView tvProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectType == null) {
        break missingId;
      }

      id = R.id.tv_project_wip_note;
      CustomTextView tvProjectWipNote = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectWipNote == null) {
        break missingId;
      }

      id = R.id.tv_retention;
      CustomTextView tvRetention = ViewBindings.findChildViewById(rootView, id);
      if (tvRetention == null) {
        break missingId;
      }

      id = R.id.tv_safety_contact;
      CustomTextView tvSafetyContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyContact == null) {
        break missingId;
      }

      id = R.id.tv_sales_rep;
      CustomTextView tvSalesRep = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesRep == null) {
        break missingId;
      }

      id = R.id.tv_site_manager;
      CustomTextView tvSiteManager = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteManager == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      CustomTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate;
      CustomTextView tvTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRate == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate_per_lable;
      // The LanguageTextView local enforces that class for tv_tax_rate_per_lable. A CustomTextView
      // with this id would fail at the assignment, not at the null check.
      LanguageTextView tvTaxRatePerLable = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRatePerLable == null) {
        break missingId;
      }

      id = R.id.tv_warranty_start_date;
      CustomTextView tvWarrantyStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyStartDate == null) {
        break missingId;
      }

      // Last of the 59 lookups. Passing its check means every required view exists, and control
      // falls through to the return below.
      id = R.id.txtEmailProject;
      LanguageTextView txtEmailProject = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailProject == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. It runs only after every
      // lookup has succeeded, so a wrong root type surfaces as ClassCastException, never as the
      // missing-view message. The argument order must match the constructor's parameters one for
      // one.
      return new ActivityProjectPreviewBinding((LinearLayout) rootView, customerListview,
          externalListview, flContainer, internalContactNameValues, internalListview, ivEyeBilledTo,
          ivEyeCustomer, ivMapIcon, llAddress, llBilledTo, llContacts, llCustomer,
          llCustomerContacts, llDetailsEdit, llDetailsPreview, llDlCustomTab, llFileFolder,
          llPrjContacts, llPrjEditContacts, llProjectContactsTab, llProjectDescriptionSection,
          llProjectDetailTab, llProjectExternalContacts, llProjectInternalContacts, llProjectWipNote,
          nsData, prjEditContacts, prjEditDetails, procurementTab, tvAccessCode, tvAddress,
          tvBilledTo, tvBudgetAmount, tvCompleted, tvCompletionDate, tvContract, tvContractAmount,
          tvCustomer, tvEndDate, tvEstimator, tvHeld, tvNoticeToProceed, tvOriginalRetention,
          tvProjectDescription, tvProjectId, tvProjectManager, tvProjectName, tvProjectStatus,
          tvProjectType, tvProjectWipNote, tvRetention, tvSafetyContact, tvSalesRep, tvSiteManager,
          tvStartDate, tvTaxRate, tvTaxRatePerLable, tvWarrantyStartDate, txtEmailProject);
    }
    // Turns the failed integer id into its full resource name for the message. For example, a
    // missing tv_held gives "com.torvenor:id/tv_held", in package:type/entry form. Every
    // id here comes from R, so the lookup resolves to a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break from the block above. A NullPointerException is thrown instead of
    // returning null, so callers never receive a partly bound object. The message is the fixed
    // prefix joined to the resolved name, with no separator added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
