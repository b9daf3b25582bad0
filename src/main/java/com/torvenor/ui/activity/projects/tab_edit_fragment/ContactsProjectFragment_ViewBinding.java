/*
 * Binds a ContactsProjectFragment to fifteen views and nulls them in unbind. They are five
 * LinearEditTextView rows (site manager, project manager, sales rep, safety contact, estimator),
 * three ListViews for customer, internal and external contacts with three LinearLayout wrappers,
 * and four CustomTextViews for creator, internal contact names, email and team. There is only the
 * two-argument constructor, so the caller must supply the inflated root to search.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class ContactsProjectFragment_ViewBinding implements Unbinder {
  private ContactsProjectFragment target;

  /**
   * A Fragment has no getWindow, so there is no one-argument form; source must be the fragment's
   * inflated view, and binding must happen after inflation or the first lookup throws.
   */
  public ContactsProjectFragment_ViewBinding(ContactsProjectFragment target, View source) {
    this.target = target;

    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.letSiteManager = Utils.findRequiredViewAsType(source, R.id.let_site_manager, "field 'letSiteManager'", LinearEditTextView.class);
    target.let_project_manager = Utils.findRequiredViewAsType(source, R.id.let_project_manager, "field 'let_project_manager'", LinearEditTextView.class);
    target.let_sales_rep = Utils.findRequiredViewAsType(source, R.id.let_sales_rep, "field 'let_sales_rep'", LinearEditTextView.class);
    target.letSafetyContact = Utils.findRequiredViewAsType(source, R.id.let_safety_contact, "field 'letSafetyContact'", LinearEditTextView.class);
    target.internalContactNameValues = Utils.findRequiredViewAsType(source, R.id.internalContactNameValues, "field 'internalContactNameValues'", CustomTextView.class);
    // The ListViews are only located here and no adapters are set, so the fragment must attach its
    // own.
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customerListview, "field 'customerListview'", ListView.class);
    target.llCustomerContacts = Utils.findRequiredViewAsType(source, R.id.ll_customer_contacts, "field 'llCustomerContacts'", LinearLayout.class);
    target.internalListview = Utils.findRequiredViewAsType(source, R.id.internalListview, "field 'internalListview'", ListView.class);
    target.externalListview = Utils.findRequiredViewAsType(source, R.id.externalListview, "field 'externalListview'", ListView.class);
    target.llProjectInternalContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_internal_contacts, "field 'llProjectInternalContacts'", LinearLayout.class);
    target.llProjectExternalContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_external_contacts, "field 'llProjectExternalContacts'", LinearLayout.class);
    target.txtEmailProject = Utils.findRequiredViewAsType(source, R.id.txtEmailProject, "field 'txtEmailProject'", CustomTextView.class);
    target.txtTeam = Utils.findRequiredViewAsType(source, R.id.txtTeam, "field 'txtTeam'", CustomTextView.class);
    target.let_estimator = Utils.findRequiredViewAsType(source, R.id.let_estimator, "field 'let_estimator'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    ContactsProjectFragment target = this.target;
    // The guard makes unbind one-shot: a fragment that unbinds twice gets an IllegalStateException
    // on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every view field of the fragment is null, so fragment code that runs after
    // unbind must not use them unchecked.
    target.tvCreatedBy = null;
    target.letSiteManager = null;
    target.let_project_manager = null;
    target.let_sales_rep = null;
    target.letSafetyContact = null;
    target.internalContactNameValues = null;
    target.customerListview = null;
    target.llCustomerContacts = null;
    target.internalListview = null;
    target.externalListview = null;
    target.llProjectInternalContacts = null;
    target.llProjectExternalContacts = null;
    target.txtEmailProject = null;
    target.txtTeam = null;
    target.let_estimator = null;
  }
}
