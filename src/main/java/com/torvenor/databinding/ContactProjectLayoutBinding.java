/*
 * Binds the contact_project_layout layout, whose LinearLayout root must contain fifteen children.
 * These are three ListViews, five LinearEditTextViews, four LinearLayouts, one CustomTextView and
 * two LanguageTextViews. inflate creates the tree and passes it to bind, which finds each child by
 * ID one after another. bind either hands all of them to the private constructor or throws a
 * NullPointerException naming the first ID it could not find. Callers then read the children
 * through the public final fields, and getRoot returns the root LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ContactProjectLayoutBinding implements ViewBinding {
  /**
   * Not public; getRoot is its only accessor, and that override narrows the return type from View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * customerListview is the first lookup in bind, so if it is missing, the error names it even
   * when later children are missing too.
   */
  @NonNull
  public final ListView customerListview;

  @NonNull
  public final ListView externalListview;

  @NonNull
  public final CustomTextView internalContactNameValues;

  @NonNull
  public final ListView internalListview;

  /**
   * The let fields are LinearEditTextView instances. Their layout IDs use snake_case, for example
   * let_estimator, while the field names use camelCase.
   */
  @NonNull
  public final LinearEditTextView letEstimator;

  @NonNull
  public final LinearEditTextView letProjectManager;

  @NonNull
  public final LinearEditTextView letSafetyContact;

  @NonNull
  public final LinearEditTextView letSalesRep;

  @NonNull
  public final LinearEditTextView letSiteManager;

  @NonNull
  public final LinearLayout llCustomerContacts;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llProjectExternalContacts;

  @NonNull
  public final LinearLayout llProjectInternalContacts;

  @NonNull
  public final LanguageTextView txtEmailProject;

  @NonNull
  public final LanguageTextView txtTeam;

  /**
   * Private, so instances come only from bind, which null-checks each argument first; no field is
   * ever null.
   */
  private ContactProjectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView customerListview, @NonNull ListView externalListview,
      @NonNull CustomTextView internalContactNameValues, @NonNull ListView internalListview,
      @NonNull LinearEditTextView letEstimator, @NonNull LinearEditTextView letProjectManager,
      @NonNull LinearEditTextView letSafetyContact, @NonNull LinearEditTextView letSalesRep,
      @NonNull LinearEditTextView letSiteManager, @NonNull LinearLayout llCustomerContacts,
      @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llProjectExternalContacts,
      @NonNull LinearLayout llProjectInternalContacts, @NonNull LanguageTextView txtEmailProject,
      @NonNull LanguageTextView txtTeam) {
    this.rootView = rootView;
    this.customerListview = customerListview;
    this.externalListview = externalListview;
    this.internalContactNameValues = internalContactNameValues;
    this.internalListview = internalListview;
    this.letEstimator = letEstimator;
    this.letProjectManager = letProjectManager;
    this.letSafetyContact = letSafetyContact;
    this.letSalesRep = letSalesRep;
    this.letSiteManager = letSiteManager;
    this.llCustomerContacts = llCustomerContacts;
    this.llDetailTab = llDetailTab;
    this.llProjectExternalContacts = llProjectExternalContacts;
    this.llProjectInternalContacts = llProjectInternalContacts;
    this.txtEmailProject = txtEmailProject;
    this.txtTeam = txtTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactProjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the returned root is detached and
    // its layout_ attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Passing false
    // keeps the return value as the inflated root that bind must receive, and a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.contact_project_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactProjectLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Any failed lookup breaks to the code after this block, skipping the return; id then holds
    // the last ID tried, which is the missing one.
    missingId: {
      id = R.id.customerListview;
      ListView customerListview = ViewBindings.findChildViewById(rootView, id);
      if (customerListview == null) {
        break missingId;
      }

      id = R.id.externalListview;
      ListView externalListview = ViewBindings.findChildViewById(rootView, id);
      if (externalListview == null) {
        break missingId;
      }

      id = R.id.internalContactNameValues;
      // The target type comes from the assignment. If the view with this ID is not a
      // CustomTextView, a ClassCastException is thrown here rather than the missing-view error.
      CustomTextView internalContactNameValues = ViewBindings.findChildViewById(rootView, id);
      if (internalContactNameValues == null) {
        break missingId;
      }

      id = R.id.internalListview;
      ListView internalListview = ViewBindings.findChildViewById(rootView, id);
      if (internalListview == null) {
        break missingId;
      }

      id = R.id.let_estimator;
      LinearEditTextView letEstimator = ViewBindings.findChildViewById(rootView, id);
      if (letEstimator == null) {
        break missingId;
      }

      id = R.id.let_project_manager;
      LinearEditTextView letProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (letProjectManager == null) {
        break missingId;
      }

      id = R.id.let_safety_contact;
      LinearEditTextView letSafetyContact = ViewBindings.findChildViewById(rootView, id);
      if (letSafetyContact == null) {
        break missingId;
      }

      id = R.id.let_sales_rep;
      LinearEditTextView letSalesRep = ViewBindings.findChildViewById(rootView, id);
      if (letSalesRep == null) {
        break missingId;
      }

      id = R.id.let_site_manager;
      LinearEditTextView letSiteManager = ViewBindings.findChildViewById(rootView, id);
      if (letSiteManager == null) {
        break missingId;
      }

      id = R.id.ll_customer_contacts;
      LinearLayout llCustomerContacts = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerContacts == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTab == null) {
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

      id = R.id.txtEmailProject;
      LanguageTextView txtEmailProject = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailProject == null) {
        break missingId;
      }

      id = R.id.txtTeam;
      LanguageTextView txtTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam == null) {
        break missingId;
      }

      // All fifteen lookups passed; the cast requires the bound root to be a LinearLayout.
      return new ContactProjectLayoutBinding((LinearLayout) rootView, customerListview,
          externalListview, internalContactNameValues, internalListview, letEstimator,
          letProjectManager, letSafetyContact, letSalesRep, letSiteManager, llCustomerContacts,
          llDetailTab, llProjectExternalContacts, llProjectInternalContacts, txtEmailProject,
          txtTeam);
    }
    // Worked case: with let_sales_rep absent, seven lookups pass and the eighth breaks. id is then
    // R.id.let_sales_rep, and the message ends with a name of the form package:id/let_sales_rep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
