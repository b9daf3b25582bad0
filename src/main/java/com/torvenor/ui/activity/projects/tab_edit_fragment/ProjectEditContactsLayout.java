/*
 * Shows and edits the contacts of one project: the customer and their extra contacts, five
 * single-person roles (site manager, project manager, safety contact, sales rep, estimator) and a
 * free list of team members. Construction inflates the views. initData then copies the role
 * holders and team from ProjectData into Employee objects, fills the customer list and splits
 * everyone into internal and external lists. Tapping a role or the team link puts the current
 * choice into the static ConstantData.seletedHashMap and starts SelectDirectory for a result, with
 * a request code per role. onActivityResult reads that same static map back, updates the role,
 * marks the host as changed and rebuilds the lists, and getContactData turns the current choices
 * into string parameters.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvenor.R;
import com.torvenor.model.ContactData;
import com.torvenor.model.Contacts;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.ContactAdapterEmployee;
import com.torvenor.ui.adapter.ContactAdapterProject1;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.BaseLinearLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The Context given to the constructors is cast to Activity to start pickers and to
 * ProjectPreviewActivity for the edit-mode, save and write-permission checks. Until initData runs,
 * no click listeners are attached, so the fields only show layout defaults.
 */
public class ProjectEditContactsLayout extends BaseLinearLayout {
    private ProjectData projectData;
    private Modules menuModule;
    ListView internalListview;
    ListView externalListview;
    LinearLayout llProjectInternalContacts;
    LinearLayout llProjectExternalContacts;
    CustomTextView txtEmailProject;
    /**
     * The constructor's Context, kept for inflating, building adapters, starting SelectDirectory
     * and the ProjectPreviewActivity casts.
     */
    Context context;
    /**
     * Team contacts keyed by SelectDirectory.getUserId. Insertion order is both the display order
     * in updateContacts and the order of ids in project_contacts. The team click hands this exact
     * map to the picker, and request 1000 replaces it with whatever map the picker leaves in
     * ConstantData.seletedHashMap.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LinearEditTextView letSiteManager, letSafetyContact, let_project_manager, let_sales_rep, let_estimator;
    CustomTextView internalContactNameValues, txtTeam;
    ListView customerListview;
    LinearLayout llCustomerContacts;
    /**
     * Set true when a role or team picker opens and cleared at the start of every onActivityResult
     * call, so further taps are ignored while a picker is open. The email link does not check it.
     */
    boolean isBaseOpen = false;
    /**
     * The five role holders, where null means nobody is assigned. They are set by updateview,
     * setSalesRep and onActivityResult, and they are read by updateContacts, the email link and
     * getContactData.
     */
    private Employee selectedSiteContact = null, selectedProjectManager = null, selectedSaftyContact = null, selectedSaleRep = null, selectedEstimator = null;

    /**
     * Views are bound here so that initData and the other public methods can use them.
     */
    public ProjectEditContactsLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Inflation-from-XML constructor; it binds the views the same way as the single-argument one.
     */
    public ProjectEditContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Must be called after construction, because this is the only path that attaches the click
     * listeners. employeeHashMap is not cleared here, so a second call keeps earlier team entries
     * and overwrites only those with the same key.
     */
    public void initData(ProjectData projectData, Modules menuModule) {
        this.projectData = projectData;
        this.menuModule = menuModule;
        bindData();
    }

    /**
     * Role fields and lists are filled first, and the listeners are attached only after the state
     * exists.
     */
    private void bindData() {
        updateview();
        setListeners();
    }

    /**
     * Replaces the customer list with the given contacts and sets the company label. Unlike
     * updateview, it leaves the visibility of llCustomerContacts unchanged. The list's height is
     * then set from its rows.
     */
    public void setAdapter(ArrayList<ContactData> custumerDataArray, String customer_company) {
        internalContactNameValues.setText(customer_company);
        ContactAdapterProject1 contactAdapter = new ContactAdapterProject1(context, custumerDataArray);
        customerListview.setAdapter(contactAdapter);
        BaseActivity.setListViewHeightBasedOnChildren(customerListview);
    }

    /**
     * Five of the handlers open SelectDirectory with startActivityForResult. The request codes are
     * 100 for safety, 200 for site manager, 1010 for estimator, 1801 for sales rep, 1800 for
     * project manager and 1000 for the team. onActivityResult uses only the request code to decide
     * which role the result fills.
     */
    private void setListeners() {
        // Safety contact picker. The current choice is keyed by its contact id, or by its user id
        // when checkIdIsEmpty reports the contact id as empty. This lets an additional contact and
        // a directory user be told apart.
        letSafetyContact.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                if (selectedSaftyContact != null) {
                    hashMap.put(BaseActivity.checkIdIsEmpty(selectedSaftyContact.getContact_id()) ? selectedSaftyContact.getUser_id() : selectedSaftyContact.getContact_id(), selectedSaftyContact);
                }
                // The picker reads its preselection from this static map and writes its result
                // back into it.
                ConstantData.seletedHashMap = hashMap;

                Intent intent = new Intent(context, SelectDirectory.class);
                intent.putExtra("screen", "project");
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);
                // The same "projectSiteManager" selector is sent as for the site manager field.
                // Request code 100 is what makes the result land in the safety contact.
                intent.putExtra("selectedSpiner", "projectSiteManager");
                ((Activity) context).startActivityForResult(intent, 100);

            }

        });
        // Site manager picker. It builds the same contact-id-or-user-id key as the safety handler
        // but uses request code 200.
        letSiteManager.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                if (selectedSiteContact != null) {
                    hashMap.put(BaseActivity.checkIdIsEmpty(selectedSiteContact.getContact_id()) ? selectedSiteContact.getUser_id() : selectedSiteContact.getContact_id(), selectedSiteContact);
                }
                ConstantData.seletedHashMap = hashMap;
                Intent intent = new Intent(context, SelectDirectory.class);
                intent.putExtra("screen", "project");
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "projectSiteManager");
                ((Activity) context).startActivityForResult(intent, 200);
            }

        });
        // Estimator picker. The preselection is keyed by user id only, and the extras ask for one
        // selection from the "emp_crew_con_ser" list with AppAccess and no project.
        let_estimator.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> oldSelectedList = new LinkedHashMap<>();
                if (selectedEstimator != null) {
                    oldSelectedList.put(selectedEstimator.getUser_id(), selectedEstimator);
                }

                ConstantData.seletedHashMap = oldSelectedList;
                Intent i = new Intent(context, SelectDirectory.class);
                i.putExtra("isEdit", true);
                i.putExtra("selectedSpiner", "emp_crew_con_ser");
                i.putExtra("singelSelection", true);
                i.putExtra("AppAccess", true);
                i.putExtra("isProjectVisible", false);
                i.putExtra("project_id", "");
                ((Activity) context).startActivityForResult(i, 1010);
            }
        });

        // Sales rep picker. It is like the estimator handler, but it uses the "emp_crew" list,
        // sends no AppAccess extra and uses request code 1801.
        let_sales_rep.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> oldSelectedList = new LinkedHashMap<>();
                if (selectedSaleRep != null) {
                    oldSelectedList.put(selectedSaleRep.getUser_id(), selectedSaleRep);
                }

                ConstantData.seletedHashMap = oldSelectedList;
                Intent i = new Intent(context, SelectDirectory.class);
                i.putExtra("isEdit", true);
                i.putExtra("selectedSpiner", "emp_crew");
                i.putExtra("singelSelection", true);
                i.putExtra("isProjectVisible", false);
                i.putExtra("project_id", "");
                ((Activity) context).startActivityForResult(i, 1801);
            }
        });

        // Project manager picker with request code 1800. Any exception, such as a failed cast of
        // the Context, is printed and the tap is otherwise dropped.
        let_project_manager.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    LinkedHashMap<String, Employee> oldSelectedList = new LinkedHashMap<>();
                    if (selectedProjectManager != null) {
                        oldSelectedList.put(selectedProjectManager.getUser_id(), selectedProjectManager);
                    }
                    ConstantData.seletedHashMap = oldSelectedList;
                    Intent i = new Intent(context, SelectDirectory.class);
                    i.putExtra("isEdit", true);
                    i.putExtra("selectedSpiner", "emp_crew_con_ser");
                    i.putExtra("singelSelection", true);
                    i.putExtra("AppAccess", true);
                    ((Activity) context).startActivityForResult(i, 1800);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Team picker. It passes employeeHashMap itself rather than a copy, so any change the
        // picker makes to the static map is a change to this field as well.
        txtTeam.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(context, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "ProjectContact");
                ((Activity) context).startActivityForResult(intent, 1000);
            }
        });
        // Opens SelectDirectory for emailing with startActivity, so no result comes back through
        // onActivityResult, and isBaseOpen is neither checked nor set. Only in edit mode is the
        // recipient preselection rebuilt: the host's selected customer first, then the five roles,
        // then the team. Outside edit mode, or if an exception occurs, the static map is left as
        // it was and the picker still opens.
        txtEmailProject.setOnClickListener(view -> {
            try {
                if (((ProjectPreviewActivity) context).isEditModeProject) {
                    LinkedHashMap<String, Employee> oldSelectedList = new LinkedHashMap<>();
                    if (((ProjectPreviewActivity) context).getSelectedCustomer() != null) {
                        oldSelectedList.put(SelectDirectory.getUserId(((ProjectPreviewActivity) context).getSelectedCustomer()), ((ProjectPreviewActivity) context).getSelectedCustomer());
                    }
                    if (selectedSiteContact != null) {
                        oldSelectedList.put(SelectDirectory.getUserId(selectedSiteContact), selectedSiteContact);
                    }
                    if (selectedProjectManager != null) {
                        oldSelectedList.put(SelectDirectory.getUserId(selectedProjectManager), selectedProjectManager);
                    }
                    if (selectedSaftyContact != null) {
                        oldSelectedList.put(SelectDirectory.getUserId(selectedSaftyContact), selectedSaftyContact);
                    }
                    if (selectedSaleRep != null) {
                        oldSelectedList.put(SelectDirectory.getUserId(selectedSaleRep), selectedSaleRep);
                    }
                    if (selectedEstimator != null) {
                        oldSelectedList.put(SelectDirectory.getUserId(selectedEstimator), selectedEstimator);
                    }
                    for (String key : employeeHashMap.keySet()) {
                        Employee employee = employeeHashMap.get(key);
                        if (employee != null) {
                            // A team member is added only if neither its key nor an equal Employee
                            // is already present. For example, a project manager who also appears
                            // in the team under the same key is preselected once.
                            if (!oldSelectedList.containsKey(key) && !oldSelectedList.containsValue(employee))
                                oldSelectedList.put(key, employee);
                        }
                    }

                    ConstantData.seletedHashMap = oldSelectedList;
                }
            } catch (Exception e) {
            }
            // Runs whether or not edit mode was on and whether or not the preselection step threw
            // an exception.
            Intent intent = new Intent(context, SelectDirectory.class);
            intent.putExtra("screen", "Project_email");
            intent.putExtra("id", "");
            intent.putExtra("subject", "");
            intent.putExtra("isEdit", true);
            intent.putExtra("ForEmail", true);
            ((Activity) context).startActivity(intent);
        });

    }

    /**
     * Inflates contact_project_layout into this LinearLayout and keeps references to the child
     * views. Every other method depends on these references being set.
     */
    private void initViews() {
        inflate(context, R.layout.contact_project_layout, this);
        letSiteManager = findViewById(R.id.let_site_manager);
        letSafetyContact = findViewById(R.id.let_safety_contact);
        let_project_manager = findViewById(R.id.let_project_manager);
        internalContactNameValues = findViewById(R.id.internalContactNameValues);
        customerListview = findViewById(R.id.customerListview);
        llCustomerContacts = findViewById(R.id.ll_customer_contacts);

        internalListview = findViewById(R.id.internalListview);
        externalListview = findViewById(R.id.externalListview);
        llProjectInternalContacts = findViewById(R.id.ll_project_internal_contacts);
        llProjectExternalContacts = findViewById(R.id.ll_project_external_contacts);
        txtEmailProject = findViewById(R.id.txtEmailProject);
        txtTeam = findViewById(R.id.txtTeam);
        let_sales_rep = findViewById(R.id.let_sales_rep);
        let_estimator = findViewById(R.id.let_estimator);
    }

    /**
     * Replaces the sales rep with a new Employee that holds only the user id and display name. An
     * empty id clears the role and the field. The internal and external lists are not rebuilt
     * here, and the host is not marked as changed.
     */
    public void setSalesRep(Employee employee) {
        if (!BaseActivity.checkIdIsEmpty(employee.getUser_id())) {
            selectedSaleRep = new Employee();
            selectedSaleRep.setUser_id(employee.getUser_id());
            selectedSaleRep.setDisplay_name(employee.getDisplay_name());
            let_sales_rep.setText(employee.getDisplay_name());
        } else {
            selectedSaleRep = null;
            let_sales_rep.setText("");
        }
    }

    /**
     * Does nothing when projectData is null. Each role is filled only when checkIdIsEmpty reports
     * its id as non-empty; otherwise the role becomes null and its field is cleared. The customer
     * list and team map are then built, and the lists are refreshed last.
     */
    private void updateview() {

        if (projectData != null) {

            // The site manager keeps both a user id and a contact id, and getContactData sends
            // both.
            if (!BaseActivity.checkIdIsEmpty(projectData.getSite_manager_id())) {
                selectedSiteContact = new Employee();
                selectedSiteContact.setUser_id(projectData.getSite_manager_id());
                selectedSiteContact.setContact_id(projectData.getSite_manager_contact_id());
                selectedSiteContact.setDisplay_name(projectData.getSite_manager_name());

                selectedSiteContact.setUser_id(projectData.getSite_manager_id());
                selectedSiteContact.setContact_id(projectData.getSite_manager_contact_id());

                selectedSiteContact.setTitle(projectData.getSite_manager_title());
                selectedSiteContact.setCompany(projectData.getSite_manager_company_name());
                selectedSiteContact.setFirst_name(projectData.getSite_manager_name_only());
                selectedSiteContact.setDisplay_name(projectData.getSite_manager_name());
                selectedSiteContact.setPhone(projectData.getSite_manager_phone());
                selectedSiteContact.setCell(projectData.getSite_manager_cell());
                selectedSiteContact.setEmail(projectData.getSite_manager_email());
                selectedSiteContact.setType_name(projectData.getSite_manager_type_name());
                selectedSiteContact.setType(projectData.getSite_manager_type());
                letSiteManager.setText(projectData.getSite_manager_name());
            } else {
                selectedSiteContact = null;
                letSiteManager.setText("");
            }

            if (!BaseActivity.checkIdIsEmpty(projectData.getProject_manager_id())) {
                selectedProjectManager = new Employee();
                selectedProjectManager.setUser_id(projectData.getProject_manager_id());

                selectedProjectManager.setTitle(projectData.getProject_manager_title());
                selectedProjectManager.setFirst_name(projectData.getProject_manager_name_only());
                selectedProjectManager.setDisplay_name(projectData.getProject_manager_name());
                selectedProjectManager.setPhone(projectData.getProject_manager_phone());
                selectedProjectManager.setCell(projectData.getProject_manager_cell());
                selectedProjectManager.setEmail(projectData.getProject_manager_email());
                selectedProjectManager.setType_name(projectData.getProject_manager_type_name());
                selectedProjectManager.setType(projectData.getProject_manager_type());
                let_project_manager.setText(projectData.getProject_manager_name());
            } else {
                selectedProjectManager = null;
                let_project_manager.setText("");
            }

            // The safety contact also keeps a contact id, taken from the safety additional contact
            // id. The same contact id decides the preselection key in its picker.
            if (!BaseActivity.checkIdIsEmpty(projectData.getSafety_contact_id())) {
                selectedSaftyContact = new Employee();
                selectedSaftyContact.setUser_id(projectData.getSafety_contact_id());
                selectedSaftyContact.setContact_id(projectData.getSafety_additional_contact_id());
                selectedSaftyContact.setDisplay_name(projectData.getSafety_contact_name());

                selectedSaftyContact.setUser_id(projectData.getSafety_contact_id());
                selectedSaftyContact.setContact_id(projectData.getSafety_additional_contact_id());

                selectedSaftyContact.setTitle(projectData.getSafety_contact_title());
                selectedSaftyContact.setCompany(projectData.getSafety_contact_company_name());
                selectedSaftyContact.setFirst_name(projectData.getSafety_contact_name_only());
                selectedSaftyContact.setDisplay_name(projectData.getSafety_contact_name());
                selectedSaftyContact.setPhone(projectData.getSafety_contact_phone());
                selectedSaftyContact.setCell(projectData.getSafety_contact_cell());
                selectedSaftyContact.setEmail(projectData.getSafety_contact_email());
                selectedSaftyContact.setType_name(projectData.getSafety_contact_type_name());
                selectedSaftyContact.setType(projectData.getSafety_manager_type());
                letSafetyContact.setText(projectData.getSafety_contact_name());
            } else {
                selectedSaftyContact = null;
                letSafetyContact.setText("");
            }

            // The sales rep's contact id is fixed at "0", and the type copied here decides whether
            // it is listed as internal or external.
            if (!BaseActivity.checkIdIsEmpty(projectData.getSalesRepId())) {
                selectedSaleRep = new Employee();
                selectedSaleRep.setUser_id(projectData.getSalesRepId());
                selectedSaleRep.setDisplay_name(projectData.getSalesRepName());
                selectedSaleRep.setContact_id("0");
                selectedSaleRep.setTitle(projectData.getSales_rep_title());
                selectedSaleRep.setCompany(projectData.getSales_rep_company_name());
                selectedSaleRep.setFirst_name(projectData.getSales_rep_name_only());
                selectedSaleRep.setDisplay_name(projectData.getSales_rep_name());
                selectedSaleRep.setPhone(projectData.getSales_rep_phone());
                selectedSaleRep.setCell(projectData.getSales_rep_cell());
                selectedSaleRep.setEmail(projectData.getSales_rep_email());
                selectedSaleRep.setType_name(projectData.getSales_rep_type_name());
                selectedSaleRep.setType(projectData.getSales_rep_type());
                let_sales_rep.setText(projectData.getSalesRepName());

            } else {
                selectedSaleRep = null;
                let_sales_rep.setText("");
            }

            // The estimator carries no contact id, so only its user id reaches getContactData and
            // the picker key.
            if (!BaseActivity.checkIdIsEmpty(projectData.getEstimatorId())) {
                selectedEstimator = new Employee();
                selectedEstimator.setUser_id(projectData.getEstimator());
                selectedEstimator.setTitle(projectData.getEstimator_title());
                selectedEstimator.setCompany(projectData.getEstimator_company_name());
                selectedEstimator.setFirst_name(projectData.getEstimator_name_only());
                selectedEstimator.setDisplay_name(projectData.getEstimator_name());
                selectedEstimator.setPhone(projectData.getEstimator_phone());
                selectedEstimator.setCell(projectData.getEstimator_cell());
                selectedEstimator.setEmail(projectData.getEstimator_email());
                selectedEstimator.setType_name(projectData.getEstimator_type_name());
                selectedEstimator.setType(projectData.getEstimator_type());
                let_estimator.setText(projectData.getEstimatorName());

            } else {
                selectedEstimator = null;
                let_estimator.setText("");
            }
            // The email link is hidden when the host's module reports an empty write permission.
            // If the Context is not a ProjectPreviewActivity, the exception is printed and the
            // link stays visible.
            try {
                if (BaseActivity.checkIdIsEmpty(((ProjectPreviewActivity) context).menuModule.getCan_write())) {
                    txtEmailProject.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The customer list starts with a row built from the project's own customer fields,
            // followed by the additional contacts.
            internalContactNameValues.setText(projectData.getCustomer_company());
            ArrayList<ContactData> custumerDataArray = new ArrayList<>();
            ContactData contactData = new ContactData();
            contactData.setPhone(projectData.getCust_phone());
            contactData.setCell(projectData.getCust_cell());
            contactData.setDisplay_name(projectData.getCustomer_name());
            contactData.setEmail(projectData.getCust_email());
            contactData.setUser_id(projectData.getCustomer_id());
            custumerDataArray.add(contactData);
            custumerDataArray.addAll(projectData.getCustomer_additional_contacts());
            // The primary customer row is always added, so the size here is at least one and the
            // section is shown.
            if (custumerDataArray.size() != 0) {
                llCustomerContacts.setVisibility(View.VISIBLE);
            } else {
                llCustomerContacts.setVisibility(View.GONE);
            }
            ContactAdapterProject1 contactAdapter = new ContactAdapterProject1(context, custumerDataArray);
            customerListview.setAdapter(contactAdapter);
            BaseTabFragment.setListViewHeightBasedOnChildren(customerListview);
            // Turns each project contact into an Employee for the team map. Its user id comes from
            // the directory id, and its type comes from the directory type.
            for (int i = 0; i < projectData.getContacts().size(); i++) {
                Contacts contacts = projectData.getContacts().get(i);
                Employee employee = new Employee();
                employee.setFirst_name(contacts.getFirst_name());
                employee.setLast_name(contacts.getLast_name());
                employee.setCompany_id(contacts.getCompany_id());
                employee.setUser_id(contacts.getDirectory_id());
                employee.setEmail(contacts.getEmail());
                employee.setState(contacts.getState());
                employee.setPhone(contacts.getPhone());
                employee.setCell(contacts.getCell());
                employee.setType(contacts.getDir_type());
                employee.setDisplay_name(contacts.getDisplay_name());
                employee.setCompany_name(contacts.getCompany_name());
                // The contact id is set before the key is computed, so the key is built from the
                // complete Employee. An empty contact id is stored as "0".
                employee.setContact_id(BaseActivity.checkIdIsEmpty(contacts.getContact_id()) ? "0" : contacts.getContact_id());
                // When two contacts produce the same key, the later one replaces the earlier one's
                // value but keeps the earlier position, because LinkedHashMap preserves the
                // original insertion order on a re-put.
                employeeHashMap.put(SelectDirectory.getUserId(employee), employee);

            }

            // Runs after all five roles and the team are set, so the first build of the internal
            // and external lists sees the complete state.
            updateContacts();
        }

    }

    /**
     * Only a response code of 10 counts as a selection. For any other response, each role keeps
     * its value. For requests 100 and 200 the static map is still reset, while for the other codes
     * it is left as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Cleared for every request code and response, including cancels and unknown codes, so the
        // fields can be tapped again.
        isBaseOpen = false;
        switch (requestCode) {
            case 100:
                // On a selection, the host ProjectPreviewActivity is marked as having unsaved
                // changes. If the Context is a different type, the exception is printed and the
                // update still proceeds.
                if (responseCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The first entry in iteration order becomes the safety contact. An empty or
                    // null map means the user cleared the role.
                    if (ConstantData.seletedHashMap != null && !ConstantData.seletedHashMap.isEmpty()) {
                        for (Object o : ConstantData.seletedHashMap.keySet()) {
                            String key = (String) o;
                            selectedSaftyContact = ConstantData.seletedHashMap.get(key);
                            break;
                        }

                        if (selectedSaftyContact != null) {
                            letSafetyContact.setText(selectedSaftyContact.getDisplay_name());
                        }
                    } else {
                        selectedSaftyContact = null;
                        letSafetyContact.setText("");
                    }
                    updateContacts();
                }
                // Resetting the static map keeps this selection from showing up as the
                // preselection of the next picker.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                break;
            case 200:
                if (responseCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same handling as request 100, but for the site manager.
                    if (ConstantData.seletedHashMap != null && !ConstantData.seletedHashMap.isEmpty()) {
                        for (Object o : ConstantData.seletedHashMap.keySet()) {
                            String key = (String) o;
                            selectedSiteContact = ConstantData.seletedHashMap.get(key);
                            break;
                        }

                        if (selectedSiteContact != null) {
                            letSiteManager.setText(selectedSiteContact.getDisplay_name());
                        }
                    } else {
                        selectedSiteContact = null;
                        letSiteManager.setText("");
                    }
                    updateContacts();
                }
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                break;
            // Team result. The field takes the static map object itself, and the static reference
            // is then pointed at a fresh map, so later pickers cannot change the team.
            case 1000:
                if (responseCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    employeeHashMap = ConstantData.seletedHashMap;
                    updateContacts();
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                }
                break;
            case 1800:// Select Project Manager
                if (responseCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Unlike requests 100 and 200, this loop has no break, so with several
                        // entries the last one in iteration order becomes the project manager.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (Object o : ConstantData.seletedHashMap.keySet()) {
                                String key = (String) o;
                                selectedProjectManager = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedProjectManager = null;
                        }
                        // Sits inside the try block, so if the lookup throws, the static map is
                        // not reset.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedProjectManager != null) {
                        let_project_manager.setText(selectedProjectManager.getDisplay_name());
                    } else {
                        let_project_manager.setText("");
                    }
                    updateContacts();
                }
                break;

            // Same last-entry-wins handling as request 1800, applied to the sales rep.
            case 1801:// Select Sale Rep
                if (responseCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (Object o : ConstantData.seletedHashMap.keySet()) {
                                String key = (String) o;
                                selectedSaleRep = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedSaleRep = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedSaleRep != null) {
                        let_sales_rep.setText(selectedSaleRep.getDisplay_name());
                    } else {
                        let_sales_rep.setText("");
                        selectedSaleRep = null;
                    }
                    updateContacts();

                }
                break;
            // Same handling as request 1800 for the estimator. Setting the text and rebuilding the
            // lists are also guarded, with failures printed.
            case 1010:// Select Estimator

                if (responseCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (Object o : ConstantData.seletedHashMap.keySet()) {
                                String key = (String) o;
                                selectedEstimator = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedEstimator = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (selectedEstimator != null) {
                            let_estimator.setText(selectedEstimator.getDisplay_name());
                        } else {
                            let_estimator.setText("");
                            selectedEstimator = null;
                        }
                        updateContacts();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * A private flag of this layout. It is separate from ProjectPreviewActivity.isSaveChanges,
     * which the result handlers set.
     */
    private boolean isSaveChanges = false;

    /**
     * Rebuilds both contact lists from scratch. The five roles are added in a fixed order (site
     * manager, project manager, safety contact, sales rep, estimator), followed by team members in
     * map order. A type of "1" or "2" means internal, and any other value means external; for
     * example, a project manager of type "1" with an estimator of type "3" gives one row in each
     * list. contains relies on Employee equality, so a person holding two roles appears once only
     * if those objects compare equal.
     */
    public void updateContacts() {
        ArrayList<Employee> internalContacts = new ArrayList<>();
        ArrayList<Employee> externalContacts = new ArrayList<>();
        if (selectedSiteContact != null) {
            if (selectedSiteContact.getType().equals("2") || selectedSiteContact.getType().equals("1")) {
                if (!internalContacts.contains(selectedSiteContact)) {
                    internalContacts.add(selectedSiteContact);
                }
            } else {
                if (!externalContacts.contains(selectedSiteContact)) {
                    externalContacts.add(selectedSiteContact);
                }
            }
        }
        if (selectedProjectManager != null) {
            if (selectedProjectManager.getType().equals("2") || selectedProjectManager.getType().equals("1")) {
                if (!internalContacts.contains(selectedProjectManager)) {
                    internalContacts.add(selectedProjectManager);
                }
            } else {
                if (!externalContacts.contains(selectedProjectManager)) {
                    externalContacts.add(selectedProjectManager);
                }
            }
        }
        if (selectedSaftyContact != null) {
            if (selectedSaftyContact.getType().equals("2") || selectedSaftyContact.getType().equals("1")) {
                if (!internalContacts.contains(selectedSaftyContact)) {
                    internalContacts.add(selectedSaftyContact);
                }
            } else {
                if (!externalContacts.contains(selectedSaftyContact)) {
                    externalContacts.add(selectedSaftyContact);
                }
            }

        }
        if (selectedSaleRep != null) {
            if (selectedSaleRep.getType().equals("2") || selectedSaleRep.getType().equals("1")) {
                if (!internalContacts.contains(selectedSaleRep)) {
                    internalContacts.add(selectedSaleRep);
                }
            } else {
                if (!externalContacts.contains(selectedSaleRep)) {
                    externalContacts.add(selectedSaleRep);
                }
            }

        }
        if (selectedEstimator != null) {

            if (selectedEstimator.getType().equals("2") || selectedEstimator.getType().equals("1")) {
                if (!internalContacts.contains(selectedEstimator)) {
                    internalContacts.add(selectedEstimator);
                }
            } else {
                if (!externalContacts.contains(selectedEstimator)) {
                    externalContacts.add(selectedEstimator);
                }
            }

        }
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            if (employee != null) {
                if (employee.getType().equals("2") || employee.getType().equals("1")) {
                    if (!internalContacts.contains(employee))
                        internalContacts.add(employee);
                } else {
                    if (!externalContacts.contains(employee))
                        externalContacts.add(employee);
                }
            }
        }
        // Each section is hidden when its list is empty. Its adapter is still replaced, so rows
        // from an earlier build do not remain.
        if (!internalContacts.isEmpty()) {
            llProjectInternalContacts.setVisibility(VISIBLE);
        } else {
            llProjectInternalContacts.setVisibility(GONE);
        }
        ContactAdapterEmployee contactAdapterInternal = new ContactAdapterEmployee(context, internalContacts);
        internalListview.setAdapter(contactAdapterInternal);
        BaseTabFragment.setListViewHeightBasedOnChildren(internalListview);

        if (!externalContacts.isEmpty()) {
            llProjectExternalContacts.setVisibility(VISIBLE);
        } else {
            llProjectExternalContacts.setVisibility(GONE);
        }
        ContactAdapterEmployee contactAdapterExternal = new ContactAdapterEmployee(context, externalContacts);
        externalListview.setAdapter(contactAdapterExternal);
        BaseTabFragment.setListViewHeightBasedOnChildren(externalListview);

    }

    /**
     * Returns eight string entries. Any role with nobody assigned sends an empty string for its
     * id. Contact ids are sent only for the site manager and safety contact. project_contacts
     * joins the team's user ids with commas in map order; for example, ids 12 and 15 give "12,15".
     */
    public HashMap<String, String> getContactData() {

        String site_manager_id = "", site_manager_contact_id = "", project_manager, sales_rep, estimator, safety_manager_id = "";
        String safety_manager_contact_id = "";
        StringBuilder emp_ids = new StringBuilder();

        if (selectedSiteContact != null) {
            site_manager_id = selectedSiteContact.getUser_id();
            site_manager_contact_id = selectedSiteContact.getContact_id();
        }
        if (selectedProjectManager != null) {
            project_manager = selectedProjectManager.getUser_id();
        } else {
            project_manager = "";
        }
        if (selectedSaleRep != null) {
            sales_rep = selectedSaleRep.getUser_id();
        } else {
            sales_rep = "";
        }
        if (selectedEstimator != null) {
            estimator = selectedEstimator.getUser_id();
        } else {
            estimator = "";
        }
        if (selectedSaftyContact != null) {
            safety_manager_id = selectedSaftyContact.getUser_id();
            safety_manager_contact_id = selectedSaftyContact.getContact_id();
        }
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            if (employee != null) {
                // The first id starts a new builder. If the text so far is empty, because an
                // earlier user id was empty, the next id replaces it without a comma; for example,
                // ids "" and "7" give "7".
                if (emp_ids.toString().equalsIgnoreCase("")) {
                    emp_ids = new StringBuilder(employee.getUser_id());
                } else {
                    emp_ids.append(",").append(employee.getUser_id());
                }
            }
        }


        // The keys here are the parameter names the caller receives. The safety contact's user id
        // goes under safety_contact_id, and the project manager's under project_manager_id.
        HashMap<String, String> contactDataHashMap = new HashMap<>();
        contactDataHashMap.put("sales_rep", sales_rep);
        contactDataHashMap.put("estimator", estimator);
        contactDataHashMap.put("site_manager_id", site_manager_id);
        contactDataHashMap.put("safety_contact_id", safety_manager_id);
        contactDataHashMap.put("project_contacts", emp_ids.toString());
        contactDataHashMap.put("project_manager_id", project_manager);
        contactDataHashMap.put("safety_additional_contact_id", safety_manager_contact_id);
        contactDataHashMap.put("site_manager_contact_id", site_manager_contact_id);
        return contactDataHashMap;
    }
}
