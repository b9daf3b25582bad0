/*
 * Binds the fourteen views a ProjectEditContactsLayout uses for its contact fields and clears them
 * again on unbind, using ButterKnife. The constructor looks up each id under the source view,
 * casts it to the field's declared type and stores it on the layout. unbind nulls the same fields
 * and the stored target. Each binding object supports one bind followed by at most one successful
 * unbind.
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

public class ProjectEditContactsLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here marks the binding as already
   * cleared.
   */
  private ProjectEditContactsLayout target;

  /**
   * Passes the layout itself as the search root, so every id must lie inside the layout's own view
   * tree. Passing target as the View argument also means the layout is a View subclass.
   */
  public ProjectEditContactsLayout_ViewBinding(ProjectEditContactsLayout target) {
    this(target, target);
  }

  /**
   * source can be a different view from target, for example one whose subtree holds the layout's
   * children. findRequiredViewAsType throws IllegalStateException, citing the quoted field
   * description, when an id is absent or its view has another type. Binding stops at the first bad
   * view, and the fields after it stay unset.
   */
  public ProjectEditContactsLayout_ViewBinding(ProjectEditContactsLayout target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message. The lookup itself goes by R.id
    // alone.
    target.letSiteManager = Utils.findRequiredViewAsType(source, R.id.let_site_manager, "field 'letSiteManager'", LinearEditTextView.class);
    target.letSafetyContact = Utils.findRequiredViewAsType(source, R.id.let_safety_contact, "field 'letSafetyContact'", LinearEditTextView.class);
    target.let_project_manager = Utils.findRequiredViewAsType(source, R.id.let_project_manager, "field 'let_project_manager'", LinearEditTextView.class);
    target.internalContactNameValues = Utils.findRequiredViewAsType(source, R.id.internalContactNameValues, "field 'internalContactNameValues'", CustomTextView.class);
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customerListview, "field 'customerListview'", ListView.class);
    target.llCustomerContacts = Utils.findRequiredViewAsType(source, R.id.ll_customer_contacts, "field 'llCustomerContacts'", LinearLayout.class);
    target.internalListview = Utils.findRequiredViewAsType(source, R.id.internalListview, "field 'internalListview'", ListView.class);
    target.externalListview = Utils.findRequiredViewAsType(source, R.id.externalListview, "field 'externalListview'", ListView.class);
    target.llProjectInternalContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_internal_contacts, "field 'llProjectInternalContacts'", LinearLayout.class);
    target.llProjectExternalContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_external_contacts, "field 'llProjectExternalContacts'", LinearLayout.class);
    target.txtEmailProject = Utils.findRequiredViewAsType(source, R.id.txtEmailProject, "field 'txtEmailProject'", CustomTextView.class);
    target.txtTeam = Utils.findRequiredViewAsType(source, R.id.txtTeam, "field 'txtTeam'", CustomTextView.class);
    target.let_sales_rep = Utils.findRequiredViewAsType(source, R.id.let_sales_rep, "field 'let_sales_rep'", LinearEditTextView.class);
    target.let_estimator = Utils.findRequiredViewAsType(source, R.id.let_estimator, "field 'let_estimator'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled so the clearing steps below can
    // still reach the layout.
    ProjectEditContactsLayout target = this.target;
    // A second unbind finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound reference lets these views be collected even if the layout object lives
    // on. Any code that reads these fields after unbind gets null.
    target.letSiteManager = null;
    target.letSafetyContact = null;
    target.let_project_manager = null;
    target.internalContactNameValues = null;
    target.customerListview = null;
    target.llCustomerContacts = null;
    target.internalListview = null;
    target.externalListview = null;
    target.llProjectInternalContacts = null;
    target.llProjectExternalContacts = null;
    target.txtEmailProject = null;
    target.txtTeam = null;
    target.let_sales_rep = null;
    target.let_estimator = null;
  }
}
