/*
 * Shows and edits the contacts of one project: the site manager, safety contact and project
 * manager fields, a one-row customer contact list, and a list of internal project contacts. The
 * constructors inflate and bind the views, and initData then fills them from a ProjectData and
 * attaches the click listeners. Each picker field opens SelectDirectory for a result. The current
 * selection is passed through the static ConstantData.seletedHashMap, and the new selection is
 * read back from that same map in onActivityResult, which the host must forward here.
 * getContactData turns the final selections into string parameters.
 */
package com.torvenor.projects.tab_edit_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ContactAdapterEmployee;
import com.torvenor.custom_widget.BaseLinearLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.directory.ContactAdapterProject1;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ContactData;
import com.torvenor.model.Contacts;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ProjectEditContactsLayout extends BaseLinearLayout {
    @BindView(R.id.customerListview)
    ListView customerListview;
    @BindView(R.id.ll_customer_contacts)
    LinearLayout llCustomerContacts;
    @BindView(R.id.internalContactNameValues)
    CustomTextView internalContactNameValues;

    @BindView(R.id.internalListview)
    ListView internalListview;
    @BindView(R.id.ll_project_contacts)
    LinearLayout llProjectContacts;

    @BindView(R.id.txtEmailProject)
    CustomTextView txtEmailProject;

    @BindView(R.id.txtTeam)
    CustomTextView txtTeam;

    @BindView(R.id.let_site_manager)
    LinearEditTextView letSiteManager;

    @BindView(R.id.let_safety_contact)
    LinearEditTextView letSafetyContact;

    @BindView(R.id.let_project_manager)
    LinearEditTextView let_project_manager;

    /**
     * Internal project contacts in insertion order. That order drives both the list shown by
     * employeeSelected and the comma-joined project_contacts value in getContactData.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();

    /**
     * Rebuilt from employeeHashMap on each employeeSelected call and used as that list's adapter
     * data.
     */
    private ArrayList<Employee> selectedInternalContact;
    private ProjectData projectData;
    private Modules menuModule;
    Context context;
    /**
     * Set when a picker is launched and cleared at the start of onActivityResult, so repeated taps
     * open only one SelectDirectory at a time. If no result is ever forwarded, the picker fields
     * stay locked.
     */
    boolean isBaseOpen = false;


    public ProjectEditContactsLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ProjectEditContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Must be called after construction, because listeners are attached only here. Calling it
     * again re-reads the ProjectData and adds another set of listeners.
     */
    public void initData(ProjectData projectData, Modules menuModule) {
        this.projectData = projectData;
        this.menuModule = menuModule;
        bindData();
    }


    private void bindData() {
        updateview();
        setListeners();
    }

    /**
     * Replaces the customer list that updateview built with the given contacts, and shows
     * companyId in the company label.
     */
    public void setAdapter(ArrayList<ContactData> contactsDataArrayList, String companyId) {
        internalContactNameValues.setText(companyId);

        ContactAdapterProject1 adapter = new ContactAdapterProject1(context, contactsDataArrayList);
        customerListview.setAdapter(adapter);
        BaseActivity.setListViewHeightBasedOnChildren(customerListview);
    }


    /**
     * Current picks for the three single-choice fields. Each stays null when nothing is chosen,
     * and getContactData then sends empty ids for it.
     */
    private Employee selectedSiteContact = null;
    private Employee selectedProjectManager = null;
    private Employee selectedSaftyContact = null;

    private void setListeners() {

        // Safety contact picker. It sends the same extras as the site manager picker, so request
        // code 100 is the only thing that routes its result to the safety branch of
        // onActivityResult.
        letSafetyContact.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                if (selectedSaftyContact != null) {

                    // Keyed by contact_id, falling back to user_id when checkIdIsEmpty reports the
                    // contact id as empty, so the picker can mark the current choice.
                    map.put(BaseActivity.checkIdIsEmpty(selectedSaftyContact.getContact_id()) ? selectedSaftyContact.getUser_id() : selectedSaftyContact.getContact_id(), selectedSaftyContact);
                }
                ConstantData.seletedHashMap = map;
                Intent intent = new Intent(context, SelectDirectory.class);
                intent.putExtra("screen", "project");
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "projectSiteManager");
                ((Activity) context).startActivityForResult(intent, 100);
            }
        });

        // Site manager picker, answered under request code 200.
        letSiteManager.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                if (selectedSiteContact != null) {
                    map.put(BaseActivity.checkIdIsEmpty(selectedSiteContact.getContact_id()) ? selectedSiteContact.getUser_id() : selectedSiteContact.getContact_id(), selectedSiteContact);
                }
                ConstantData.seletedHashMap = map;
                Intent intent = new Intent(context, SelectDirectory.class);
                intent.putExtra("screen", "project");
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "projectSiteManager");
                ((Activity) context).startActivityForResult(intent, 200);
            }
        });

        // The project manager is keyed only by user_id, and the picker is asked for single
        // selection among users with app access. Its result arrives under request code 1800.
        let_project_manager.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                    if (selectedProjectManager != null) {
                        map.put(selectedProjectManager.getUser_id(), selectedProjectManager);
                    }
                    ConstantData.seletedHashMap = map;
                    Intent intent = new Intent(context, SelectDirectory.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "emp_crew_con_ser");
                    intent.putExtra("singelSelection", true);
                    intent.putExtra("AppAccess", true);
                    ((Activity) context).startActivityForResult(intent, 1800);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Passes employeeHashMap itself, not a copy, as the preselection. Anything done through
        // ConstantData.seletedHashMap affects this field until onActivityResult replaces the
        // static map.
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
        // Opens an email chooser with no result and no isBaseOpen guard. The preselected
        // recipients come from the list stored in llProjectContacts' tag by updateview, which
        // employeeSelected does not update.
        txtEmailProject.setOnClickListener(view -> {
            LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
            try {
                // Before initData the tag is null. The resulting exception is caught, so the
                // chooser opens with an empty selection.
                ArrayList<Employee> employees = (ArrayList<Employee>) llProjectContacts.getTag();
                for (int i = 0; i < employees.size(); i++) {
                    employeeHashMap.put(SelectDirectory.getUserId((employees.get(i))), employees.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConstantData.seletedHashMap = employeeHashMap;
            Intent emailIntent1 = new Intent(context, SelectDirectory.class);
            emailIntent1.putExtra("screen", "Project_email");
            emailIntent1.putExtra("id", "");
            emailIntent1.putExtra("subject", "Project Report");
            emailIntent1.putExtra("isEdit", true);
            emailIntent1.putExtra("ForEmail", true);
            ((Activity) context).startActivity(emailIntent1);
        });
    }


    private void initViews() {
        inflate(context, R.layout.contact_project_layout, this);
        ButterKnife.bind(this);
    }

    private void updateview() {
        // Nothing is filled until initData supplies project data.
        if (projectData == null) {
            return;
        }

        if (!BaseActivity.checkIdIsEmpty(projectData.getSite_manager_id())) {
            selectedSiteContact = new Employee();
            selectedSiteContact.setUser_id(projectData.getSite_manager_id());
            selectedSiteContact.setContact_id(projectData.getSite_manager_contact_id());
            selectedSiteContact.setDisplay_name(projectData.getSite_manager_name());
            letSiteManager.setText(projectData.getSite_manager_name());
        } else {
            letSiteManager.setText("");
            selectedSiteContact = null;
        }

        try {
            // Hides the email action when the host's module has an empty can_write value. If the
            // context is not a ProjectPreviewActivity, the cast throws, the exception is caught,
            // and the action stays visible.
            if (BaseActivity.checkIdIsEmpty(((ProjectPreviewActivity) context).menuModule.getCan_write())) {
                txtEmailProject.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The project manager keeps more fields than the other two picks, because it is also shown
        // as a row in the internal contacts list below.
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
            let_project_manager.setText(projectData.getProject_manager_name());
        } else {
            let_project_manager.setText("");
            selectedProjectManager = null;
        }

        if (!BaseActivity.checkIdIsEmpty(projectData.getSafety_contact_id())) {
            selectedSaftyContact = new Employee();
            selectedSaftyContact.setUser_id(projectData.getSafety_contact_id());
            selectedSaftyContact.setContact_id(projectData.getSafety_additional_contact_id());
            selectedSaftyContact.setDisplay_name(projectData.getSafety_contact_name());
            letSafetyContact.setText(projectData.getSafety_contact_name());
        } else {
            letSafetyContact.setText("");
            selectedSaftyContact = null;
        }
        internalContactNameValues.setText(projectData.getCustomer_company());

        ArrayList<ContactData> contactsDataArrayList = new ArrayList<>();
        ContactData contactsData = new ContactData();
        contactsData.setPhone(projectData.getCust_phone());
        contactsData.setCell(projectData.getCust_cell());
        // Uses the customer's name, and falls back to the company name when the name-only value is
        // empty.
        contactsData.setDisplay_name(projectData.getCustomer_name_only().isEmpty() ? projectData.getCustomer_company() : projectData.getCustomer_name_only());
        contactsData.setEmail(projectData.getCust_email());
        contactsData.setUser_id(projectData.getCustomer_id());
        contactsDataArrayList.add(contactsData);


        // The list always holds the single customer row built above, so this branch shows the
        // customer section.
        if (!(contactsDataArrayList.size() == 0)) {

            llCustomerContacts.setVisibility(VISIBLE);
        } else {

            llCustomerContacts.setVisibility(GONE);
        }

        ContactAdapterProject1 adapter = new ContactAdapterProject1(context, contactsDataArrayList);
        customerListview.setAdapter(adapter);
        BaseTabFragment.setListViewHeightBasedOnChildren(customerListview);

        ArrayList<Employee> data = new ArrayList<>();
        // Turns each project contact into an Employee for the internal list. Entries are added to
        // whatever employeeHashMap already holds.
        for (int i = 0; i < projectData.getContacts().size(); i++) {
            Contacts contacts = projectData.getContacts().get(i);

            Employee employeeData = new Employee();
            employeeData.setFirst_name(contacts.getFirst_name());
            employeeData.setLast_name(contacts.getLast_name());
            employeeData.setCompany_id(contacts.getCompany_id());
            employeeData.setUser_id(contacts.getDirectory_id());
            employeeData.setEmail(contacts.getEmail());
            employeeData.setState(contacts.getState());
            employeeData.setPhone(contacts.getPhone());
            employeeData.setCell(contacts.getCell());
            employeeData.setType(contacts.getDir_type());
            employeeData.setDisplay_name(contacts.getDisplay_name());
            employeeData.setCompany_name(contacts.getCompany_name());
            String userId;
            // A missing contact id is stored as "0", so later checks see a non-null id.
            if (BaseActivity.checkIdIsEmpty(contacts.getContact_id())) {
                userId = employeeData.getUser_id();
                employeeData.setContact_id("0");
            } else {
                userId = contacts.getContact_id();
                employeeData.setContact_id(contacts.getContact_id());
            }
            userId.equalsIgnoreCase(projectData.getProject_manager_id());

            data.add(employeeData);
            employeeHashMap.put(SelectDirectory.getUserId(employeeData), employeeData);

        }
        // Adds the project manager to the internal list unless Employee's equals finds it there
        // already, and also puts it into the map. For example, contacts A and B plus a manager M
        // not among them give a list and map of A, B, M.
        if (selectedProjectManager != null) {
            if (!data.contains(selectedProjectManager)) {
                data.add(selectedProjectManager);
            }
            employeeHashMap.put(SelectDirectory.getUserId(selectedProjectManager), selectedProjectManager);
        }
        // Kept as the tag so the email action can preselect these contacts.
        llProjectContacts.setTag(data);

        if (!data.isEmpty()) {
            llProjectContacts.setVisibility(VISIBLE);
        } else {
            llProjectContacts.setVisibility(GONE);
        }
        ContactAdapterEmployee adapter1 = new ContactAdapterEmployee(context, data);
        internalListview.setAdapter(adapter1);
        BaseTabFragment.setListViewHeightBasedOnChildren(internalListview);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cleared for every request code, which unlocks the picker fields again.
        isBaseOpen = false;
        switch (requestCode) {
            case 100:
                // Only result code 10 applies a selection and marks the host as having unsaved
                // changes. Any other code leaves the current pick as it is.
                if (resultCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // An empty or null result clears the safety contact. Otherwise the first entry
                    // in the map's iteration order becomes the pick.
                    if (ConstantData.seletedHashMap == null || ConstantData.seletedHashMap.isEmpty()) {
                        selectedSaftyContact = null;
                        letSafetyContact.setText("");
                    } else {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            selectedSaftyContact = ConstantData.seletedHashMap.get(key);
                            break;
                        }
                        if (selectedSaftyContact != null) {
                            letSafetyContact.setText(selectedSaftyContact.getDisplay_name());
                        }
                    }

                }
                // Reset for every result under this code, so the next picker does not start from
                // this selection.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                break;

            case 200:
                if (resultCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (ConstantData.seletedHashMap == null || ConstantData.seletedHashMap.isEmpty()) {
                        selectedSiteContact = null;
                        letSiteManager.setText("");
                    } else {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            selectedSiteContact = ConstantData.seletedHashMap.get(key);
                            break;
                        }

                        if (selectedSiteContact != null) {
                            letSiteManager.setText(selectedSiteContact.getDisplay_name());

                        }
                    }

                }
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                break;

            case 1000:
                if (resultCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Adopts the picker's map as the new internal contacts. The static field then
                    // gets a new map so the two no longer share one instance.
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;

            case 1800:
                if (resultCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The loop has no break, so the last key wins. A map holding X then Y
                        // selects Y, unlike the site and safety branches, which take the first
                        // entry.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedProjectManager = ConstantData.seletedHashMap.get(key);

                            }
                        } else {
                            // Clearing the project manager also removes it from the internal
                            // contacts, so it drops out of the list and out of project_contacts.
                            if (selectedProjectManager != null) {
                                employeeHashMap.remove(SelectDirectory.getUserId(selectedProjectManager));
                            }
                            selectedProjectManager = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedProjectManager != null) {
                        let_project_manager.setText(selectedProjectManager.getDisplay_name());
                        // Stored under user_id, the same key the picker was given. This key can
                        // differ from SelectDirectory.getUserId, which is used elsewhere in this
                        // map.
                        employeeHashMap.put(selectedProjectManager.getUser_id(), selectedProjectManager);
                    } else {
                        let_project_manager.setText("");
                    }
                    employeeSelected();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the internal contacts list from employeeHashMap in its iteration order, and hides
     * the section when the map is empty.
     */
    public void employeeSelected() {
        selectedInternalContact = new ArrayList<>();
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            selectedInternalContact.add(employee);
        }

        if (!selectedInternalContact.isEmpty()) {
            llProjectContacts.setVisibility(VISIBLE);
        } else {
            llProjectContacts.setVisibility(GONE);
        }
        ContactAdapterEmployee adapter1 = new ContactAdapterEmployee(context, selectedInternalContact);
        internalListview.setAdapter(adapter1);
        BaseTabFragment.setListViewHeightBasedOnChildren(internalListview);
    }

    /**
     * Builds the request values. An unset pick gives empty strings for its ids.
     */
    public HashMap<String, String> getContactData() {

        String siteUserID = "";
        String siteContactID = "";
        if (selectedSiteContact != null) {
            siteUserID = selectedSiteContact.getUser_id();
            siteContactID = selectedSiteContact.getContact_id();

        }

        String projectUserID = "";
        if (selectedProjectManager != null) {
            projectUserID = selectedProjectManager.getUser_id();

        }
        String safetyUserID = "";
        String safetyContactID = "";
        if (selectedSaftyContact != null) {
            safetyUserID = selectedSaftyContact.getUser_id();
            safetyContactID = selectedSaftyContact.getContact_id();
        }
        StringBuilder projectContacts = new StringBuilder();
        // Joins internal contact user ids with commas in map order, and skips null entries. Keys
        // with user ids "5" and "9" give "5,9". An empty first id leaves the builder empty, so the
        // next id starts the list with no leading comma.
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            if (employee != null) {
                if (projectContacts.toString().equalsIgnoreCase("")) {
                    projectContacts = new StringBuilder(employee.getUser_id());
                } else {
                    projectContacts.append(",").append(employee.getUser_id());
                }

            }
        }

        HashMap<String, String> data = new HashMap<>();

        data.put("site_manager_id", siteUserID);
        data.put("safety_contact_id", safetyUserID);
        data.put("project_contacts", projectContacts.toString());
        data.put("project_manager_id", projectUserID);
        data.put("safety_additional_contact_id", safetyContactID);
        data.put("site_manager_contact_id", siteContactID);
        return data;
    }

}
