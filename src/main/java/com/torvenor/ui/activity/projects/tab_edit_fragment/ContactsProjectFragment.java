/*
 * Edits the contact roles of a project in AddProjectActivity: site contact, safety contact,
 * project manager, sales rep, estimator and a free list of team members. Each role field opens the
 * SelectDirectory picker with startActivityForResult and passes the current choice in the static
 * ConstantData.seletedHashMap. onActivityResult reads the picker's choice back from that same map,
 * stores it in a role field, resets the map and calls updateContacts. updateContacts splits
 * everyone chosen into an internal list and an external list by type code. getContactData flattens
 * the selections into a string map of ids, and views must be bound in onViewCreated before any of
 * this runs.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.MiscPreviewActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.ui.activity.projects.AddProjectActivity;
import com.torvenor.ui.adapter.ContactAdapterEmployee;
import com.torvenor.ui.adapter.ContactAdapterProject1;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ContactsProjectFragment extends BaseTabFragment {

    /**
     * Set only in onAttach, and only when the host is an AddProjectActivity; otherwise it stays
     * null. The estimator, project manager and sales rep pickers, initViews, getCall and
     * clickForEmployeeEdit all dereference it.
     */
    public AddProjectActivity addProjectActivity;
    CustomTextView tvCreatedBy,txtEmailProject,internalContactNameValues,txtTeam;
    LinearEditTextView letSiteManager, let_project_manager, let_sales_rep, letSafetyContact, let_estimator;
    ListView customerListview, internalListview, externalListview;
    LinearLayout llCustomerContacts,llProjectInternalContacts,llProjectExternalContacts;
    public Employee selectedCustomerFrom;
    /**
     * Team members chosen through txtTeam, keyed as the picker returns them. updateContacts lists
     * them after the named roles, getContactData joins their user ids into project_contacts, and
     * the email picker merges them in. Case 1000 replaces this reference wholesale with the
     * picker's map.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    private ArrayList<Employee> selectedInternalContact;
    /**
     * One holder per role; null means the role is unset, and getContactData then sends an empty
     * string for it. Only the estimator starts filled, in initViews.
     */
    private Employee selectedSiteContact = null, selectedProjectManager = null, selectedSaleRepManager = null,
            selectedSaftyContact = null, selectedEstimator = null;
    public ProjectData projectData;
    private boolean isSaveChanges = false;
    public ContactsProjectFragment() {
    }

    public static ContactsProjectFragment newInstance() {
        return new ContactsProjectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddProjectActivity) {
            addProjectActivity = (AddProjectActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contect_project, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        letSiteManager = view.findViewById(R.id.let_site_manager);
        let_project_manager = view.findViewById(R.id.let_project_manager);
        let_sales_rep = view.findViewById(R.id.let_sales_rep);
        letSafetyContact = view.findViewById(R.id.let_safety_contact);
        internalContactNameValues = view.findViewById(R.id.internalContactNameValues);
        customerListview = view.findViewById(R.id.customerListview);
        llCustomerContacts = view.findViewById(R.id.ll_customer_contacts);
        internalListview = view.findViewById(R.id.internalListview);
        externalListview = view.findViewById(R.id.externalListview);
        llProjectInternalContacts = view.findViewById(R.id.ll_project_internal_contacts);
        llProjectExternalContacts = view.findViewById(R.id.ll_project_external_contacts);
        txtEmailProject = view.findViewById(R.id.txtEmailProject);
        txtTeam = view.findViewById(R.id.txtTeam);

        let_estimator = view.findViewById(R.id.let_estimator);
        // initViews ends with updateContacts, which needs the list views and containers bound
        // above, so it must run after every findViewById here. setListeners comes last because the
        // listeners read these fields.
        initViews();
        setListeners();
    }

    private void setListeners() {
        // Each picker launch follows the same pattern: set isBaseOpen so a repeated tap can't open
        // a second picker, seed ConstantData.seletedHashMap with the current holder, then start
        // SelectDirectory with a request code that onActivityResult switches on (100 here). Within
        // this class the flag is cleared only in clickForEmployeeEdit's fallback branch.
        letSafetyContact.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> premap = new LinkedHashMap<>();
                if (selectedSaftyContact != null) {
                    // Site and safety contacts are keyed by contact_id, falling back to user_id
                    // when checkIdIsEmpty reports the contact id empty; the other role pickers key
                    // by user_id alone.
                    premap.put(BaseActivity.checkIdIsEmpty(selectedSaftyContact.getContact_id()) ? selectedSaftyContact.getUser_id() : selectedSaftyContact.getContact_id(), selectedSaftyContact);
                }
                ConstantData.seletedHashMap = premap;
                Intent navigator = new Intent(getActivity(), SelectDirectory.class);
                navigator.putExtra("screen", "project");
                navigator.putExtra("isEdit", true);
                navigator.putExtra("additionalContect", true);
                navigator.putExtra("selectedSpiner", "projectSiteManager");
                startActivityForResult(navigator, 100);
            }

        });
        letSiteManager.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> premap = new LinkedHashMap<>();
                if (selectedSiteContact != null) {
                    premap.put(BaseActivity.checkIdIsEmpty(selectedSiteContact.getContact_id()) ? selectedSiteContact.getUser_id() : selectedSiteContact.getContact_id(), selectedSiteContact);
                }
                ConstantData.seletedHashMap = premap;
                Intent navigator = new Intent(getActivity(), SelectDirectory.class);
                navigator.putExtra("screen", "project");
                navigator.putExtra("isEdit", true);
                navigator.putExtra("additionalContect", true);
                navigator.putExtra("selectedSpiner", "projectSiteManager");
                // Request code 200 routes the result to the site contact branch; the extras match
                // the safety picker and only the code differs.
                startActivityForResult(navigator, 200);
            }
        });


        let_estimator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Hides the soft keyboard before the picker opens; only this listener does so.
                    BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                    LinkedHashMap<String, Employee> premap = new LinkedHashMap<>();
                    if (selectedEstimator != null) {
                        premap.put(selectedEstimator.getUser_id(), selectedEstimator);
                    }
                    ConstantData.seletedHashMap = premap;

                    Intent returnIntent = new Intent(addProjectActivity, SelectDirectory.class);
                    returnIntent.putExtra("isEdit", true);
                    // Single selection with the "emp_crew_con_ser" filter and AppAccess, the same
                    // extras as the project manager picker; the result arrives under request code
                    // 1010.
                    returnIntent.putExtra("selectedSpiner", "emp_crew_con_ser");
                    returnIntent.putExtra("singelSelection", true);
                    returnIntent.putExtra("AppAccess", true);
                    returnIntent.putExtra("isProjectVisible", false);
                    returnIntent.putExtra("project_id", "");
                    startActivityForResult(returnIntent, 1010);
                }
            }
        });

        // Same extras as the estimator picker but request code 1800, whose result branch also
        // removes a cleared manager from the team map.
        let_project_manager.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> premap = new LinkedHashMap<>();
                if (selectedProjectManager != null) {
                    premap.put(selectedProjectManager.getUser_id(), selectedProjectManager);
                }
                ConstantData.seletedHashMap = premap;

                Intent navigator = new Intent(addProjectActivity, SelectDirectory.class);
                navigator.putExtra("isEdit", true);
                navigator.putExtra("selectedSpiner", "emp_crew_con_ser");
                navigator.putExtra("singelSelection", true);

                navigator.putExtra("AppAccess", true);
                navigator.putExtra("isProjectVisible", false);
                navigator.putExtra("project_id", "");

                startActivityForResult(navigator, 1800);
            }
        });
        let_sales_rep.setOnClickListener(v -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> premap = new LinkedHashMap<>();
                if (selectedSaleRepManager != null) {
                    premap.put(selectedSaleRepManager.getUser_id(), selectedSaleRepManager);
                }
                ConstantData.seletedHashMap = premap;

                Intent navigator = new Intent(addProjectActivity, SelectDirectory.class);
                navigator.putExtra("isEdit", true);
                // The sales rep picker uses the narrower "emp_crew" filter and omits AppAccess,
                // unlike the estimator and project manager pickers; results come back under 1801.
                navigator.putExtra("selectedSpiner", "emp_crew");
                navigator.putExtra("singelSelection", true);

                navigator.putExtra("isProjectVisible", false);
                navigator.putExtra("project_id", "");

                startActivityForResult(navigator, 1801);
            }
        });

        // Opens the team picker under request code 1000 with the additional-contact flag and no
        // singelSelection extra, so several members can come back at once.
        txtTeam.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;



                // The team map itself, not a copy, is handed over as the preselection, so the
                // picker starts with every current member; case 1000 later swaps in whatever map
                // comes back.
                ConstantData.seletedHashMap = employeeHashMap;

                Intent returnIntent1 = new Intent(getActivity(), SelectDirectory.class);
                returnIntent1.putExtra("isEdit", true);
                returnIntent1.putExtra("additionalContect", true);
                returnIntent1.putExtra("selectedSpiner", "ProjectContact");
                startActivityForResult(returnIntent1, 1000);
            }
        });

        // Builds a recipient preselection for the email screen from the host's selected customer,
        // each role holder and then the team, all keyed through SelectDirectory.getUserId so the
        // same person collapses to one entry. It opens with startActivity, so no result returns,
        // and this listener neither checks nor sets isBaseOpen.
        txtEmailProject.setOnClickListener(v -> {
            LinkedHashMap<String, Employee> premap = new LinkedHashMap<>();
            // Requires the host to be an AddProjectActivity; the cast throws ClassCastException
            // otherwise.
            if (((AddProjectActivity) requireActivity()).getSelectedCustomer() != null) {
                premap.put(SelectDirectory.getUserId(((AddProjectActivity) requireActivity()).getSelectedCustomer()), ((AddProjectActivity) requireActivity()).getSelectedCustomer());
            }
            // A later role with the same key replaces the earlier value but keeps the original
            // position, as LinkedHashMap does on re-insertion. For example, if the site contact
            // and project manager share a key, the map holds the project manager object in the
            // site contact's slot.
            if (selectedSiteContact != null) {
                premap.put(SelectDirectory.getUserId(selectedSiteContact), selectedSiteContact);
            }
            if (selectedProjectManager != null) {
                premap.put(SelectDirectory.getUserId(selectedProjectManager), selectedProjectManager);
            }
            if (selectedSaftyContact != null) {
                premap.put(SelectDirectory.getUserId(selectedSaftyContact), selectedSaftyContact);
            }
            if (selectedSaleRepManager != null) {
                premap.put(SelectDirectory.getUserId(selectedSaleRepManager), selectedSaleRepManager);
            }
            if (selectedEstimator != null) {
                premap.put(SelectDirectory.getUserId(selectedEstimator), selectedEstimator);
            }
            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {
                    // Team entries never override a customer or role holder already present under
                    // the same key.
                    if (!premap.containsKey(key))
                        premap.put(key, employee);
                }
            }
            ConstantData.seletedHashMap = premap;
            Intent navigator = new Intent(getActivity(), SelectDirectory.class);
            navigator.putExtra("screen", "Project_email");
            navigator.putExtra("id", "");
            navigator.putExtra("subject", "");
            navigator.putExtra("isEdit", true);
            navigator.putExtra("ForEmail", true);
            startActivity(navigator);
        });
    }


    private void initViews() {
        // Defaults the estimator to the logged-in user, built as an Employee with type "1" so
        // updateContacts places it in the internal list. With no other choices, the internal
        // section shows just this user.
        let_estimator.setText(UserDataManagerKt.loginUser(this).getDisplay_name());
        selectedEstimator = new Employee();
        selectedEstimator.setUser_id(application.getUser_id());
        selectedEstimator.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
        selectedEstimator.setTitle(UserDataManagerKt.loginUser(this).getTitle());
        selectedEstimator.setCompany(UserDataManagerKt.loginUser(this).getCompany_name());
        selectedEstimator.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
        selectedEstimator.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
        selectedEstimator.setPhone(UserDataManagerKt.loginUser(this).getPhone());
        selectedEstimator.setCell(UserDataManagerKt.loginUser(this).getCell());
        selectedEstimator.setEmail(UserDataManagerKt.loginUser(this).getEmail());
        selectedEstimator.setType_name("user");
        selectedEstimator.setType("1");
        // application, mAPIService and dateFormatter are not declared in this class; they are
        // filled here from the host's application context and its configured date format.
        application = (ContractorApplication) addProjectActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        new CustomDateFormat(application.getDateFormat(), application)
                .format(CustomCalendar.getInstance(application).getTime());
        new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());


        // Renders the lists straight away so the default estimator is visible before any picker is
        // used.
        updateContacts();

    }

    /**
     * Fills the customer contact list and its heading. A call before onViewCreated finds the views
     * unbound and returns without doing anything. The section is only ever shown here, for a
     * non-empty list; an empty list leaves its visibility unchanged.
     */
    public void setAdapter(ArrayList<ContactData> custumerDataArray, String name) {
        if(internalContactNameValues == null){
            return;
        }
        internalContactNameValues.setText(name);
        ContactAdapterProject1 contactAdapter = new ContactAdapterProject1(this, custumerDataArray);
        customerListview.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(customerListview);
        if (!custumerDataArray.isEmpty()) {
            llCustomerContacts.setVisibility(View.VISIBLE);
        }
    }

    public void getCall(String phone_to) {
        ContractorApplication.redirectToPhone(addProjectActivity, null, phone_to);
    }

    /**
     * Stores the contact on the application with setModelType before launching, then opens the
     * preview screen matching its type code, always with request code 71, which onActivityResult
     * has no case for. Type "2" opens the employee preview, "3" customer, "4" contractor, "22"
     * vendor and "23" misc.
     */
    public void clickForEmployeeEdit(Employee emp) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            addProjectActivity.application.setModelType(emp);
            if (emp.getType().equalsIgnoreCase("2")) {
                startActivityForResult(new Intent(getActivity(), EmployeePreviewActivity.class), 71);
            } else if (emp.getType().equalsIgnoreCase("3")) {
                startActivityForResult(new Intent(getActivity(), CustomerPreviewActivity.class), 71);
            } else if (emp.getType().equalsIgnoreCase("4")) {
                startActivityForResult(new Intent(getActivity(), ContractorPreviewActivity.class), 71);
            } else if (emp.getType().equalsIgnoreCase("22")) {
                startActivityForResult(new Intent(getActivity(), VendorPreviewActivity.class), 71);
            } else if (emp.getType().equalsIgnoreCase("23")) {
                startActivityForResult(new Intent(getActivity(), MiscPreviewActivity.class), 71);
            } else {
                isBaseOpen = false;
            }
        }

    }


    /**
     * Sets the sales rep without the picker, copying only user_id, display_name and type into a
     * fresh Employee; updateContacts then classifies it by the copied type. An empty id clears the
     * role and its field.
     */
    public void setSalesRep(Employee employee) {
        if (!checkIdIsEmpty(employee.getUser_id())) {
            selectedSaleRepManager = new Employee();
            selectedSaleRepManager.setUser_id(employee.getUser_id());
            selectedSaleRepManager.setDisplay_name(employee.getDisplay_name());
            selectedSaleRepManager.setType(employee.getType());
            let_sales_rep.setText(employee.getDisplay_name());
            updateContacts();
        } else {
            selectedSaleRepManager = null;
            let_sales_rep.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picker hands its selection back through ConstantData.seletedHashMap, and
        // resultCode 10 is the only code treated as a confirmed choice; any other code leaves the
        // role untouched.
        switch (requestCode) {
            case 100:
                if (resultCode == 10) {
                    if (ConstantData.seletedHashMap == null || ConstantData.seletedHashMap.isEmpty()) {
                        selectedSaftyContact = null;
                        letSafetyContact.setText("");

                    } else {
                        // Only the first entry is taken; further entries in the map are ignored.
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            selectedSaftyContact = ConstantData.seletedHashMap.get(key);
                            break;
                        }
                        if (selectedSaftyContact != null) {
                            letSafetyContact.setText(selectedSaftyContact.getDisplay_name());

                        }
                    }
                    // The lists are rebuilt for both a new choice and a cleared one.
                    updateContacts();
                }
                // Resets the shared map whatever the result code, so the next picker starts from
                // an empty preselection; the cases below reset it only when the result is 10.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                break;
            case 200:
                if (resultCode == 10) {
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
                    updateContacts();
                }
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                break;


            case 1010:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // Unlike 100 and 200, this loop has no break, so with several entries
                            // the last one wins; the picker was launched with singelSelection
                            // true.
                            for (String key : ConstantData.seletedHashMap.keySet()) {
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
                        // The field text follows whatever holder remains, including one left
                        // unchanged by the catch above.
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

            case 1800:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedProjectManager = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            // Clearing the project manager also drops that person from the team
                            // map under their getUserId key, so they leave both lists and
                            // project_contacts; the estimator case does no such removal.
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
                    } else {
                        let_project_manager.setText("");
                    }
                    updateContacts();
                }
                break;

            case 1801:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedSaleRepManager = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            // Same removal as the project manager branch, applied to the previous
                            // sales rep.
                            if (selectedSaleRepManager != null) {
                                employeeHashMap.remove(SelectDirectory.getUserId(selectedSaleRepManager));
                            }
                            selectedSaleRepManager = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedSaleRepManager != null) {
                        let_sales_rep.setText(selectedSaleRepManager.getDisplay_name());
                    } else {
                        let_sales_rep.setText("");
                        selectedSaleRepManager = null;
                    }
                    updateContacts();
                }
                break;

            case 1000:
                if (resultCode == 10) {
                    // Adopts the picker's map object as the new team, then points the shared
                    // reference at a fresh map so later pickers do not write into the team.
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    updateContacts();
                }
                break;

        }
    }

    /**
     * Rebuilds both contact lists from scratch on each call, taking role holders in the order
     * site, project manager, safety, sales rep, estimator, then team members. Type "1" or "2" goes
     * to the internal list and every other type to the external list; List.contains, which relies
     * on Employee.equals, drops repeats. For example, an estimator of type "1" and a team member
     * of type "3" give one internal row and one external row.
     */
    public void updateContacts() {
        ArrayList<Employee> employees = new ArrayList<>();
        ArrayList<Employee> customers = new ArrayList<>();

        if (selectedSiteContact != null) {
            if (selectedSiteContact.getType().equals("2") || selectedSiteContact.getType().equals("1")) {
                if (!employees.contains(selectedSiteContact)) {
                    employees.add(selectedSiteContact);
                }
            } else {
                if (!customers.contains(selectedSiteContact)) {
                    customers.add(selectedSiteContact);
                }
            }
        }
        if (selectedProjectManager != null) {
            if (selectedProjectManager.getType().equals("2") || selectedProjectManager.getType().equals("1")) {
               if (!employees.contains(selectedProjectManager)) {
                   employees.add(selectedProjectManager);
               }
            } else {
                if (!customers.contains(selectedProjectManager)) {
                    customers.add(selectedProjectManager);
                }
            }
        }
        if (selectedSaftyContact != null) {
            if (selectedSaftyContact.getType().equals("2") || selectedSaftyContact.getType().equals("1")) {
                if (!employees.contains(selectedSaftyContact)) {
                    employees.add(selectedSaftyContact);
                }
            } else {
                if (!customers.contains(selectedSaftyContact)) {
                    customers.add(selectedSaftyContact);
                }
            }
        }
        if (selectedSaleRepManager != null) {
            if (selectedSaleRepManager.getType().equals("2") || selectedSaleRepManager.getType().equals("1")) {
                if (!employees.contains(selectedSaleRepManager)) {
                    employees.add(selectedSaleRepManager);
                }
            } else {
                if (!customers.contains(selectedSaleRepManager)) {
                    customers.add(selectedSaleRepManager);
                }
            }
        }
        if (selectedEstimator != null) {
            if (selectedEstimator.getType().equals("2") || selectedEstimator.getType().equals("1")) {
                if (!employees.contains(selectedEstimator)) {
                    employees.add(selectedEstimator);
                }
            } else {
                if (!customers.contains(selectedEstimator)) {
                    customers.add(selectedEstimator);
                }
            }
        }
        for (String key : employeeHashMap.keySet()) {
            Employee selectedCustomerFrom = employeeHashMap.get(key);
            if (selectedCustomerFrom != null) {
                if (selectedCustomerFrom.getType().equals("2") || selectedCustomerFrom.getType().equals("1")) {
                    if (!employees.contains(selectedCustomerFrom)) {
                        employees.add(selectedCustomerFrom);
                    }
                } else {
                    if (!customers.contains(selectedCustomerFrom)) {
                        customers.add(selectedCustomerFrom);
                    }
                }
            }
        }
        // Each section is hidden when its list is empty, but its adapter is still replaced so
        // stale rows are cleared.
        if (!employees.isEmpty()) {
            llProjectInternalContacts.setVisibility(View.VISIBLE);
        } else {
            llProjectInternalContacts.setVisibility(View.GONE);
        }

        // requireActivity throws IllegalStateException when the fragment has no host, so this
        // method must only run while the fragment is attached.
        ContactAdapterEmployee contactAdapter = new ContactAdapterEmployee(requireActivity(), employees);
        internalListview.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(internalListview);


        if (!customers.isEmpty()) {
            llProjectExternalContacts.setVisibility(View.VISIBLE);
        } else {
            llProjectExternalContacts.setVisibility(View.GONE);
        }
        ContactAdapterEmployee contactAdapter1 = new ContactAdapterEmployee(requireActivity(), customers);
        externalListview.setAdapter(contactAdapter1);
        setListViewHeightBasedOnChildren(externalListview);

    }

    /**
     * Flattens the current choices into string parameters. An unset role yields "" rather than a
     * missing key, so all eight keys are always present. Site and safety contacts contribute both
     * their user_id and their contact_id, under separate keys.
     */
    public HashMap<String, String> getContactData() {

        String projectSiteContactId = "",projectSiteManagerContactId="";
        if (selectedSiteContact != null) {
            projectSiteContactId = selectedSiteContact.getUser_id();
            projectSiteManagerContactId = selectedSiteContact.getContact_id();
        }

        String projectManagerContactId = "";
        if (selectedProjectManager != null) {
            projectManagerContactId = selectedProjectManager.getUser_id();
        }

        String projectSalesRepContactId = "";
        if (selectedSaleRepManager != null) {
            projectSalesRepContactId=selectedSaleRepManager.getUser_id();
        }
        String projectEstimatorContactId = "";
        if (selectedEstimator != null) {
            projectEstimatorContactId=selectedEstimator.getUser_id();
        }
        String projectSafetyContactId = "",projectSafetyContactContactId="";
        if (selectedSaftyContact != null) {
            projectSafetyContactId=selectedSaftyContact.getUser_id();
            projectSafetyContactContactId = selectedSaftyContact.getContact_id();
        }

        StringBuilder projectTeamId = new StringBuilder();
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            if (employee != null) {
                // Tests the built text to decide whether a separator is needed; for example, team
                // ids "12" then "7" give "12,7". Because it tests the text rather than a count, an
                // empty first id is replaced by the next one: "" then "7" gives "7".
                if (projectTeamId.toString().equalsIgnoreCase("")) {
                    projectTeamId = new StringBuilder(employee.getUser_id());
                } else {
                    projectTeamId.append(",").append(employee.getUser_id());
                }
            }
        }
        HashMap<String, String> contactData = new HashMap<>();

        contactData.put("sales_rep", projectSalesRepContactId);
        contactData.put("estimator", projectEstimatorContactId);

        contactData.put("site_manager_id", projectSiteContactId);

        contactData.put("safety_contact_id", projectSafetyContactId);
        contactData.put("project_contacts", projectTeamId.toString());
        contactData.put("project_manager_id", projectManagerContactId);

        contactData.put("safety_additional_contact_id", projectSafetyContactContactId);
        contactData.put("site_manager_contact_id", projectSiteManagerContactId);
        return contactData;
    }

}
