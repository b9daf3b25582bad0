/*
 * Binds each view field of ContactsProjectFragment to its layout view by id, and clears those
 * fields again on unbind.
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

/**
 * Holds the fragment between construction and unbind; a null target marks the binding as cleared.
 */
public class ContactsProjectFragment_ViewBinding implements Unbinder {
  private ContactsProjectFragment target;

  /**
   * Looks up each id in source and casts it to the field's type. findRequiredViewAsType fails with
   * a message naming the field when the view is missing or of another type, so the layout must
   * contain every id listed.
   */
  public ContactsProjectFragment_ViewBinding(ContactsProjectFragment target, View source) {
    this.target = target;

    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.letSiteManager = Utils.findRequiredViewAsType(source, R.id.let_site_manager, "field 'letSiteManager'", LinearEditTextView.class);
    target.let_project_manager = Utils.findRequiredViewAsType(source, R.id.let_project_manager, "field 'let_project_manager'", LinearEditTextView.class);
    target.letSafetyContact = Utils.findRequiredViewAsType(source, R.id.let_safety_contact, "field 'letSafetyContact'", LinearEditTextView.class);
    target.internalContactNameValues = Utils.findRequiredViewAsType(source, R.id.internalContactNameValues, "field 'internalContactNameValues'", CustomTextView.class);
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customerListview, "field 'customerListview'", ListView.class);
    target.llCustomerContacts = Utils.findRequiredViewAsType(source, R.id.ll_customer_contacts, "field 'llCustomerContacts'", LinearLayout.class);
    // internalListview is the team list filled by employeeSelected; customerListview above holds
    // the rows set by setAdapter.
    target.internalListview = Utils.findRequiredViewAsType(source, R.id.internalListview, "field 'internalListview'", ListView.class);
    target.llProjectContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_contacts, "field 'llProjectContacts'", LinearLayout.class);
    target.txtEmailProject = Utils.findRequiredViewAsType(source, R.id.txtEmailProject, "field 'txtEmailProject'", CustomTextView.class);
    target.txtTeam = Utils.findRequiredViewAsType(source, R.id.txtTeam, "field 'txtTeam'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ContactsProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreatedBy = null;
    target.letSiteManager = null;
    target.let_project_manager = null;
    target.letSafetyContact = null;
    target.internalContactNameValues = null;
    target.customerListview = null;
    target.llCustomerContacts = null;
    target.internalListview = null;
    target.llProjectContacts = null;
    target.txtEmailProject = null;
    target.txtTeam = null;
  }
}
