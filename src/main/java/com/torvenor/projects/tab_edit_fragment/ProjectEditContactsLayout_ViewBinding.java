/*
 * Connects ProjectEditContactsLayout's @BindView fields to views in its inflated layout, and
 * clears them again on unbind. ButterKnife.bind in that layout uses this class to fill the fields.
 */
package com.torvenor.projects.tab_edit_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class ProjectEditContactsLayout_ViewBinding implements Unbinder {
  private ProjectEditContactsLayout target;

  public ProjectEditContactsLayout_ViewBinding(ProjectEditContactsLayout target) {
    // Uses the layout itself as the view to search, because the contact views are inflated into it
    // as children.
    this(target, target);
  }

  public ProjectEditContactsLayout_ViewBinding(ProjectEditContactsLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when an id is absent or its
    // view has another type. A layout missing any of these ten views therefore fails at bind time.
    target.letSiteManager = Utils.findRequiredViewAsType(source, R.id.let_site_manager, "field 'letSiteManager'", LinearEditTextView.class);
    target.letSafetyContact = Utils.findRequiredViewAsType(source, R.id.let_safety_contact, "field 'letSafetyContact'", LinearEditTextView.class);
    target.let_project_manager = Utils.findRequiredViewAsType(source, R.id.let_project_manager, "field 'let_project_manager'", LinearEditTextView.class);
    target.internalContactNameValues = Utils.findRequiredViewAsType(source, R.id.internalContactNameValues, "field 'internalContactNameValues'", CustomTextView.class);
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customerListview, "field 'customerListview'", ListView.class);
    target.llCustomerContacts = Utils.findRequiredViewAsType(source, R.id.ll_customer_contacts, "field 'llCustomerContacts'", LinearLayout.class);
    target.internalListview = Utils.findRequiredViewAsType(source, R.id.internalListview, "field 'internalListview'", ListView.class);
    target.llProjectContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_contacts, "field 'llProjectContacts'", LinearLayout.class);
    target.txtEmailProject = Utils.findRequiredViewAsType(source, R.id.txtEmailProject, "field 'txtEmailProject'", CustomTextView.class);
    target.txtTeam = Utils.findRequiredViewAsType(source, R.id.txtTeam, "field 'txtTeam'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ProjectEditContactsLayout target = this.target;
    // A second unbind is rejected. Clearing target first means later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the layout stops holding the views after unbinding.
    target.letSiteManager = null;
    target.letSafetyContact = null;
    target.let_project_manager = null;
    target.internalContactNameValues = null;
    target.customerListview = null;
    target.llCustomerContacts = null;
    target.internalListview = null;
    target.llProjectContacts = null;
    target.txtEmailProject = null;
    target.txtTeam = null;
  }
}
