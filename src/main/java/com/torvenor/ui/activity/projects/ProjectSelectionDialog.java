/*
 * Shows a dialog-styled activity where the user picks a project, or for some screens an
 * opportunity, for the screen named by the "whichScreen" extra, and hands the choice back. The
 * full list is fetched from the server with get_project_filter, or in offline mode loaded through
 * ProjectsViewModel, and the raw rows are kept in the static ConstantData.projectAllList and
 * custom_generic_projectsList. updateListUI then filters these by screen rules (assignment,
 * completed status, timecard visibility, customer) into employeeList, after pseudo rows such as
 * "Unassigned" or "All Projects & Data". Typing online restarts a 1.5 s timer before a server
 * search, while offline typing filters locally at once. A tap goes through getDetails and
 * clickData, which may fetch full detail or check a geofence, then returns the project with result
 * code 10 and finishes.
 */
package com.torvenor.ui.activity.projects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.Types;
import com.torvenor.modules.projects.viewmodel.ProjectsViewModel;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.form_checklist.AdvancedFormActivity;
import com.torvenor.ui.adapter.ProjectIncidentDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.EventHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectSelectionDialog extends BaseActivity {
    /**
     * Static, so it outlives this activity: it holds the last project picked while whichScreen is
     * "dashbord_timecard" and is written by both clickData and handleProjectData.
     */
    public static ProjectData projectAndType;
    /**
     * When customerid is non-empty, only projects whose customer id matches it (case-insensitive)
     * are listed, and getDefaultProjectFilter also sends it as "customer". Both fields come from
     * extras, so they can be null when the keys are missing.
     */
    public String customerid = "", cust_contact_id = "";
    TextView txtDataNotFound;
    CustomLanguageCheckBox cb_show_completed;
    RadioButton rb_default_project, rb_project_selection;
    LinearLayout ll_project_option;
    RelativeLayout project_select_main;
    ProjectIncidentDialogAdapter customerAdapter;
    LanguageHelper languageHelper;
    ListView listView;
    boolean isApiCall;
    RelativeLayout relativeLayout;
    ImageView cancelBtn;
    TextView textTitle, cancelbutton, okbutton;
    CustomEditText editSearch;
    /**
     * SEARCH_PROJECT collects the rows of the search in flight. A fresh list is assigned before
     * every search call, and the callback compares references to drop answers that arrive late.
     */
    ArrayList<ProjectData> SEARCH_PROJECT = new ArrayList<>();
    /**
     * Raw data of the last accepted search response, before the screen filters are applied.
     */
    ArrayList<ProjectData> SEARCH_RESULT = new ArrayList<>();
    /**
     * Base list shown while the search box is empty: pseudo rows first, then filtered projects.
     * Loaders append to it, so each reload assigns a new list first.
     */
    ArrayList<ProjectData> employeeList = new ArrayList<>();
    private APIService mAPIService;
    String whichScreen = "";
    ProgressBar SearchProgerss;
    /**
     * isForOffline switches loading to ProjectsViewModel, search to local filtering and selection
     * to the geofence check. fullDetail makes a tap fetch full project detail and leaves out the
     * "data" extra in the result. projectAdd becomes true once a project was created here and
     * makes back press return 51.
     */
    boolean isForOffline = false, fullDetail = false, projectAdd = false, flag = false;
    /**
     * "1" hides projects whose status key is "completed". Any other value, including "", shows
     * them. On main_activity it is recomputed from cb_show_completed on every load: checked gives
     * "0", so completed projects appear.
     */
    String CompletedProjectVisible = "";
    /**
     * Search results are drawn only while this is true. Only the online text watcher sets it, so a
     * server search that runs before any typing updates SEARCH_PROJECT without redrawing the list.
     */
    boolean isApiCallStop = false;
    /**
     * Generic projects whose name contains the current search key. They are built at once in
     * searchResult and put in front of the server results on screens where showsGenericProjects is
     * true.
     */
    ArrayList<ProjectData> searchData = new ArrayList<>();
    /**
     * Debounce timer on the main looper: searchResult removes the pending run and posts it again,
     * so only the text left after a 1.5 s pause reaches the server.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            // Empty box means a full reload. employeeList is reset and "Unassigned" added again
            // because updateListUI appends to it. Otherwise a fresh SEARCH_PROJECT marks any older
            // search response as stale.
            if (checkIsEmpty(editSearch)) {
                SEARCH_PROJECT = new ArrayList<>();
                employeeList = new ArrayList<>();
                addUnAssignedOption();
                getAllProjectList();
            } else {
                SEARCH_PROJECT = new ArrayList<>();
                getEmployeListSearch(Objects.requireNonNull(editSearch.getText()).toString().trim());
            }
        }
    };

    /**
     * Builds the single "where" object sent with every project request. Example: whichScreen
     * "timeCard" and customerid "42" give
     * [{"status":"0","record_type":"project","customer":"42"}]. On a screen such as "notes" with
     * no customer it is just [{"status":"0"}].
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {
        ArrayList<JsonObject> filters = new ArrayList<>();
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("status", "0");
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {
            jsonObject1.addProperty("record_type", "project");
        }
        if (customerid != null && !customerid.isEmpty()) {
            jsonObject1.addProperty("customer", customerid);
        }
        filters.add(jsonObject1);
        return filters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        // The location client must exist before clickData can call getCurrentLocation in offline
        // mode.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mAPIService = ConstantData.getAPIService(this);
        // Each extra is read in its own try, so a null bundle leaves that field at its initial
        // value ("" or false) instead of aborting onCreate. A bundle without the key still gives
        // null from getString, so whichScreen and customerid can end up null.
        Bundle bundle = getIntent().getExtras();
        languageHelper = new LanguageHelper(this, getClass());
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            fullDetail = bundle.getBoolean("fullDetail", false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            isForOffline = bundle.getBoolean("isForOffline", false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            customerid = bundle.getString("customerid");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            cust_contact_id = bundle.getString("cust_contact_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            CompletedProjectVisible = bundle.getString("CompletedProjectVisible");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Only this field is normalised. With "" completed projects stay in the list on every
        // screen except main_activity, which replaces the value from the checkbox.
        if (CompletedProjectVisible == null) {
            CompletedProjectVisible = "";
        }
        // initView has to run first, because setData's listeners and loaders use the views it
        // binds. The option row stays hidden here, and updateListUI shows it again only for
        // main_activity.
        initView();
        ll_project_option.setVisibility(View.GONE);
        setData();
    }

    /**
     * Wires the two radio buttons and starts a full load. refreshView calls it again whenever the
     * search box is empty, which rebinds the listeners and rebuilds employeeList from scratch.
     */
    public void setData() {
        // Choosing "project selection" drops the All-projects pseudo row, or reruns the search
        // when text is present. If the stored user setting was default_project, it switches the
        // server setting to detail_project and clears the global project on MainActivity.
        rb_project_selection.setOnClickListener(v -> {
            if (checkIdIsEmpty(editSearch)) {
                removeAllProjectOption();
            } else {
                refreshView();
            }
            if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("default_project")) {
                CommonApisCalls.update_project_selection_setting(this, "detail_project");
                try {
                    // MainActivity.finalContex is cast directly. Any failure, such as a null
                    // context or another activity type, is caught and printed so the radio change
                    // still goes ahead.
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                    if (mainActivity.selectedProject != null) {
                        clearGlobalProject();
                    }
                    mainActivity.setGlobalProject(new ProjectData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Choosing "default project" puts the "All Projects & Data" row back at the top, or reruns
        // the current search.
        rb_default_project.setOnClickListener(v -> {
            if (checkIdIsEmpty(editSearch)) {
                addAllProjectOption();
            } else {
                refreshView();
            }
        });

        // Every load starts from an empty base list plus the "Unassigned" row, on screens that
        // have one.
        employeeList = new ArrayList<>();
        addUnAssignedOption();
        // After the view model finishes, updateListUI reads ConstantData.projectAllList and
        // custom_generic_projectsList, so these must hold the offline data when the callback runs.
        if (isForOffline) {
            ProjectsViewModel viewModel;
            viewModel = new ViewModelProvider(this).get(ProjectsViewModel.class);
            viewModel.getProjectAndGenProjectData(() -> {
                updateListUI();
                return null;
            });
        } else {
            getAllProjectList();
        }
    }

    /**
     * Does nothing until a project list has been loaded. It first removes the first row whose id
     * checkIdIsEmpty treats as empty, then inserts the id "0" All row at index 0, and rebinds the
     * adapter.
     */
    public void addAllProjectOption() {
        if (ConstantData.projectAllList != null && !ConstantData.projectAllList.isEmpty()) {
            removeAllProjectOption();
            ProjectData allProjectData = new ProjectData();
            allProjectData.setId("0");
            allProjectData.setProject_name("All Projects & Data");
            allProjectData.setPrj_record_type("project");
            employeeList.add(0, allProjectData);
            // When the caller's current project is marked deleted ("project_is_deleted" = "1") and
            // no row has its id, a row built from the extras is appended so the current choice can
            // still be seen.
            if (getIntent().hasExtra("project_id") && getIntent().hasExtra("project_is_deleted") && getIntent().getStringExtra("project_is_deleted").equalsIgnoreCase("1") && !containsProjectId(getIntent().getStringExtra("project_id"))) {
                ProjectData projectData = new ProjectData();
                projectData.setId(getIntent().getStringExtra("project_id"));
                projectData.setProject_name(getIntent().getStringExtra("project_name"));
                projectData.setPrj_record_type(getIntent().getStringExtra("prj_record_type"));
                projectData.setIs_deleted(getIntent().getStringExtra("project_is_deleted"));
                employeeList.add(projectData);
            }
            employeeAdapter(employeeList);
        }
    }

    /**
     * Removes at most one row, the first whose id checkIdIsEmpty treats as empty. The break also
     * avoids skipping an element after the list shifts. The adapter is rebuilt even when nothing
     * was removed.
     */
    public void removeAllProjectOption() {
        if (!employeeList.isEmpty()) {
            for (int i = 0; i < employeeList.size(); i++) {
                if (checkIdIsEmpty(employeeList.get(i).getId())) {
                    employeeList.remove(i);
                    break;
                }
            }
        }
        employeeAdapter(employeeList);
    }

    /**
     * Case-insensitive id match against employeeList. A null id never matches.
     */
    private boolean containsProjectId(String id) {
        for (ProjectData p : employeeList) {
            if (id != null && id.equalsIgnoreCase(p.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same screen set as the generic-project block in updateListUI. It decides whether matching
     * generic rows are put in front of server search results, so the two lists must change
     * together.
     */
    private boolean showsGenericProjects() {
        return whichScreen.equalsIgnoreCase("dashbord_timecard") || getIntent().hasExtra("showGeneric") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCard") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("expense") || whichScreen.equalsIgnoreCase("safety_meetting") || whichScreen.equalsIgnoreCase("forms");
    }

    /**
     * Appends an id "0" row named "Unassigned" for the listed screens. Callers reset employeeList
     * first, so it ends up as the first row.
     */
    public void addUnAssignedOption() {
        if (whichScreen.equalsIgnoreCase("invoiceMarge") || whichScreen.equalsIgnoreCase("estimate") || whichScreen.equalsIgnoreCase("todo") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("purcheseOrder") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("safety_meetting") || whichScreen.equalsIgnoreCase("file_photos") || whichScreen.equalsIgnoreCase("notes") || whichScreen.equalsIgnoreCase("serviceticket") || whichScreen.equalsIgnoreCase("forms") || whichScreen.equalsIgnoreCase("bills")) {
            ProjectData projectData = new ProjectData();
            projectData.setId("0");
            projectData.setProject_name("Unassigned");
            projectData.setPrj_record_type("project");
            employeeList.add(projectData);
        }
    }

    /**
     * Shows the small inline spinner while the search box has focus and the full progress dialog
     * otherwise. The chain below picks op and category from whichScreen, and the first matching
     * branch wins: for example "incident", "vehicle_logs" and "equipment_logs" all share category
     * "project_location".
     */
    public void getAllProjectList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        ArrayList<JsonObject> whereCondition = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        // The five timecard screens ask for record_type "project" only, a filter mode, and up to
        // 200 rows in "length".
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "timecard_project");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project");
            hashMap.put("for", "filter");
            hashMap.put("length", "200");
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("forms")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "checklist_project");
            hashMap.put("global_call", "1");
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("safety_meetting")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "safety_meeting_project");
            hashMap.put("global_call", "1");
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("expense")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "expense_location");
            hashMap.put("global_call", "1");
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("equipment_logs")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "project_location");
            hashMap.put("global_call", "1");
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("main_activity")) {
            hashMap.put("op", "get_projects");
            hashMap.put("need_all_projects", "1");
            hashMap.put("global_call", "1");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("invoiceMarge")) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        } else if (isShowOppo()) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project,opportunity");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        } else {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        }

        // The form screens keep the parameters chosen above and only swap the operation for the
        // forms variant.
        if (whichScreen.equalsIgnoreCase("basic_form") || whichScreen.equalsIgnoreCase("ad-forms")) {
            hashMap.put("op", "get_projects_forms");
        }

        // Every full-list request carries the current time. The search request below does not.
        hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        // On success "1" the data lands in the static ConstantData lists, which
        // addAllProjectOption, searchResult and updateListUI all read. The editSearch tag set by
        // onActivityResult is cleared. An unsuccessful HTTP status only stops the spinners and
        // leaves the list unchanged.
        mAPIService.get_project_filter(hashMap, whereCondition).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                stopprogressdialog();
                editSearch.setTag(null);
                SearchProgerss.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.projectAllList = response.body().getData();
                        ConstantData.custom_generic_projectsList = response.body().getCustom_generic_projects();
                        updateListUI();
                    } else {
                        if (response.body() != null) {
                            ContractorApplication.showToast(ProjectSelectionDialog.this, response.body().getMessage(), true);
                        }
                        // After a non-success body, the toast gets one second before the dialog
                        // closes. It closes only if the body is missing or carries no data, so a
                        // failure message that still has rows keeps the dialog open.
                        new Handler().postDelayed(() -> {

                            if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                                finish();
                            }

                        }, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                stopprogressdialog();
                SearchProgerss.setVisibility(View.INVISIBLE);
                ConstantData.ErrorMessage(ProjectSelectionDialog.this, t);
                finish();
            }
        });
    }

    /**
     * Builds the visible list in three steps: generic projects (key becomes id, name becomes
     * project_name), then main_activity radio handling on the pseudo rows, then the filtered
     * projectAllList. The result is appended to employeeList after any pseudo rows.
     */
    private void updateListUI() {
        ArrayList<ProjectData> dataList = new ArrayList<>();
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || getIntent().hasExtra("showGeneric") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCard") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("expense") || whichScreen.equalsIgnoreCase("safety_meetting") || whichScreen.equalsIgnoreCase("forms")) {
            for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(ConstantData.custom_generic_projectsList.get(i).getKey());
                projectData.setProject_name(ConstantData.custom_generic_projectsList.get(i).getName());
                projectData.setPrj_record_type("project");
                dataList.add(projectData);
            }

        }

        // For main_activity the stored project_selection setting decides whether the All row is
        // shown. The tag on ll_project_option marks the first pass: then the radios are checked
        // from the setting, and later reloads follow whichever radio the user has chosen since.
        if (whichScreen.equalsIgnoreCase("main_activity")) {
            ll_project_option.setVisibility(View.VISIBLE);
            if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("detail_project")) {
                removeAllProjectOption();
            } else if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("default_project")) {
                addAllProjectOption();
            } else {
                removeAllProjectOption();
            }
            if (ll_project_option.getTag() == null) {
                ll_project_option.setTag(1);
                if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("detail_project")) {
                    rb_project_selection.setChecked(true);
                } else if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("default_project")) {
                    rb_default_project.setChecked(true);
                } else {
                    rb_project_selection.setChecked(true);
                }
            } else {
                if (rb_project_selection.isChecked()) {
                    removeAllProjectOption();
                } else if (rb_default_project.isChecked()) {
                    addAllProjectOption();
                }
            }
        }

        if (whichScreen.equalsIgnoreCase("main_activity")) {
            if (cb_show_completed.isChecked()) {
                CompletedProjectVisible = "0";
            } else {
                CompletedProjectVisible = "1";
            }
        }
        // Every project that passes the customer check is also added to the application's advanced
        // list, unless contains() already finds it there, whatever the screen filters decide next.
        for (int i = 0; i < ConstantData.projectAllList.size(); i++) {
            ProjectData data = ConstantData.projectAllList.get(i);
            if (customerid == null || customerid.isEmpty() || data.getCustomer_id().equalsIgnoreCase(customerid)) {
                if (!application.getProjectAllListAdvanced().contains(data)) {
                    application.getProjectAllListAdvanced().add(data);
                }
                // Filter rules: main_activity keeps only assigned projects ("1"); timecard screens
                // need view_in_timecard "1"; every branch hides completed projects when
                // CompletedProjectVisible is "1". Example on "timeCard": status "completed" with
                // view_in_timecard "1" is dropped under "1" and kept under "".
                if (whichScreen.equalsIgnoreCase("main_activity")) {
                    if (data.getIs_assigned_project().equalsIgnoreCase("1")) {
                        if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                            if (!data.getProject_status_key().equalsIgnoreCase("completed")) {
                                dataList.add(data);
                            }
                        } else {
                            dataList.add(data);
                        }
                    }
                } else if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {
                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                        if (!data.getProject_status_key().equalsIgnoreCase("completed") && data.getView_in_timecard().equalsIgnoreCase("1")) {
                            dataList.add(data);
                        }
                    } else {
                        if (data.getView_in_timecard().equalsIgnoreCase("1")) {
                            dataList.add(data);
                        }
                    }
                } else {
                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                        if (!data.getProject_status_key().equalsIgnoreCase("completed")) {
                            dataList.add(data);
                        }
                    } else {
                        dataList.add(data);
                    }
                }
            }
        }
        // When nothing matched, the list shows only the "Unassigned" or "All Projects & Data" row
        // employeeList may hold. Create appears only when the caller passed ShowCreate.
        if (dataList.isEmpty()) {
            employeeAdapter(employeeList);
            if (getIntent().hasExtra("ShowCreate")) {
                okbutton.setVisibility(View.VISIBLE);
                okbutton.setText("Create");
            }
        } else {
            // Matched projects follow the pseudo rows. The deleted current project is appended
            // last, only if no row already carries its id.
            employeeList.addAll(dataList);
            if (getIntent().hasExtra("project_id") && getIntent().hasExtra("project_is_deleted") && getIntent().getStringExtra("project_is_deleted").equalsIgnoreCase("1") && !containsProjectId(getIntent().getStringExtra("project_id"))) {
                ProjectData projectData = new ProjectData();
                projectData.setId(getIntent().getStringExtra("project_id"));
                projectData.setProject_name(getIntent().getStringExtra("project_name"));
                projectData.setPrj_record_type(getIntent().getStringExtra("prj_record_type"));
                projectData.setIs_deleted(getIntent().getStringExtra("project_is_deleted"));
                employeeList.add(projectData);
            }
            employeeAdapter(employeeList);
        }
    }

    /**
     * Handles a tap on a row, given the tapped view and its project. main_activity follows the
     * radio buttons. Otherwise fullDetail with read access fetches full detail first, and every
     * other case hands the row straight to clickData.
     */
    public void getDetails(View view, ProjectData projectData) {
        if (whichScreen != null && whichScreen.equalsIgnoreCase("main_activity")) {
            // In project-selection mode a tap opens the preview screen for that id. The dialog
            // closes only when the user has read access to projects, and the default_project
            // setting is switched to detail_project as in the radio listener.
            if (rb_project_selection.isChecked()) {
                Intent intent = new Intent(this, ProjectPreviewActivity.class);
                intent.putExtra("id", projectData.getId());
                startActivity(intent);
                if (hasAccessRead("projects")) {
                    finish();
                }
                if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("default_project")) {
                    CommonApisCalls.update_project_selection_setting(this, "detail_project");
                    try {
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        if (mainActivity.selectedProject != null) {
                            clearGlobalProject();
                        }
                        mainActivity.setGlobalProject(new ProjectData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (rb_default_project.isChecked()) {
                if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("detail_project")) {
                    CommonApisCalls.update_project_selection_setting(this, "default_project");
                }
                try {
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                    if (checkIdIsEmpty(projectData.getId()) && mainActivity.selectedProject == null) {
                        mainActivity.setGlobalProject(null);
                        finish();
                        return;
                    } else if (!checkIdIsEmpty(projectData.getId()) && mainActivity.selectedProject != null && projectData.getId().equalsIgnoreCase(mainActivity.selectedProject.getId())) {
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clickData(projectData);
            }

            // The tapped view is made clickable and enabled again before returning from the
            // main_activity branch, so the row can be tapped again.
            view.setClickable(true);
            view.setEnabled(true);
            return;
        }
        // Generic rows and rows with an empty id have no server detail, so they go straight to
        // clickData. Other rows fetch detail for both projects and opportunities, and the server's
        // copy replaces the tapped row.
        if (fullDetail && hasAccessRead("projects")) {
            if (isGenericProject(projectData) || checkIdIsEmpty(projectData.getId())) {
                clickData(projectData);
                return;
            }
            String projectId = projectData.getId();
            startprogressdialog();

            try {
                mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), projectId, application.getUser_id(), "project,opportunity").enqueue(new Callback<ProjectAddResponce>() {
                    @Override
                    public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                        // The view is re-enabled in both callbacks. On a failure body or a network
                        // error the dialog stays open and nothing is returned.
                        view.setClickable(true);
                        view.setEnabled(true);
                        stopprogressdialog();

                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                                clickData(response.body().getData());
                            } else {
                                ContractorApplication.showToast(ProjectSelectionDialog.this, response.body().getMessage(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                        view.setClickable(true);
                        view.setEnabled(true);
                        stopprogressdialog();
                        ConstantData.ErrorMessage(ProjectSelectionDialog.this, t);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            clickData(projectData);
        }
    }

    /**
     * Offline mode checks the geofence before accepting the project. Online mode returns it at
     * once. Both end in the same result intent, code 10, and finish.
     */
    public void clickData(ProjectData data) {
        if (isForOffline) {
            // isWithoutGeo is reset to "0" on each tap and set to "1" only when the user is found
            // outside the fence.
            sharedPreferenceHelper.putString("isWithoutGeo", "0");
            if (data != null) {
                String view_in_geofence = data.getView_in_geofence();
                // The geofence is skipped when the company setting allow_geofence or the project's
                // view_in_geofence is empty by checkIdIsEmpty.
                if (BaseActivity.checkIdIsEmpty(application.getLoginUserData().getData().getSettings().getAllow_geofence()) || BaseActivity.checkIdIsEmpty(view_in_geofence)) {
                    handleProjectData(this, application, whichScreen, data, fullDetail);
                    return;
                }
                // Empty coordinate strings become 0.0, which the next check treats as not
                // configured. The radius is compared with Location.distanceBetween output, so it
                // is in metres: "150" allows 150 m.
                double projectLatitude = data.getLatitude().isEmpty() ? 0.0 : Double.parseDouble(data.getLatitude());
                double projectLongitude = data.getLongitude().isEmpty() ? 0.0 : Double.parseDouble(data.getLongitude());
                double projectRadius = (data.getGeo_radius() != null && !data.getGeo_radius().isEmpty()) ? Double.parseDouble(data.getGeo_radius()) : 0;
                String allow_clock_In = application.getLoginUserData().getData().getSettings().getAllow_clock_in();
                String geofence_roles = application.getLoginUserData().getData().getSettings().getGeofence_roles();
                String role_id = application.getLoginUserData().getData().getUser().getRole_id();

                if (projectLatitude == 0.0 || projectLongitude == 0.0 || projectRadius <= 0) {
                    Snackbar.make(project_select_main, "Geofence settings are not properly configured for this project.", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Runs later, when the last known location arrives. (0.0, 0.0) means no location
                // was available. If the lookup itself fails, only a toast appears and this
                // callback never runs.
                getCurrentLocation((userLatitude, userLongitude) -> {
                    if (userLatitude == 0.0 || userLongitude == 0.0) {
                        Snackbar.make(project_select_main, "Unable to fetch your location. Please enable GPS.", Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    // Outside the fence, the project is still accepted when allow_clock_in is
                    // non-empty and role_id is one of the comma-separated geofence_roles. Example:
                    // roles "3,5" with role "5" pass, while "3, 5" does not, because the parts are
                    // not trimmed. Both is_running branches show the same refusal.
                    boolean isInsideGeofence = isPointWithinCircle(userLatitude, userLongitude, projectLatitude, projectLongitude, projectRadius);
                    if (!isInsideGeofence) {
                        sharedPreferenceHelper.putString("isWithoutGeo", "1");
                        if (!BaseActivity.checkIdIsEmpty(allow_clock_In)) {
                            if (Arrays.asList(geofence_roles.split(",")).contains(role_id)) {
                                handleProjectData(this, application, whichScreen, data, fullDetail);
                            } else {
                                if (sharedPreferenceHelper.getBoolean("is_running")) {
                                    ContractorApplication.showToast(this, "You cannot clock into this project because your GPS location is outside of the geofence area as set by the admin. You must be closer to the project to clock-in.", false);
                                } else {
                                    ContractorApplication.showToast(this, "You cannot clock into this project because your GPS location is outside of the geofence area as set by the admin. You must be closer to the project to clock-in.", false);
                                }
                            }
                        } else {
                            if (sharedPreferenceHelper.getBoolean("is_running")) {
                                ContractorApplication.showToast(this, "You cannot clock into this project because your GPS location is outside of the geofence area as set by the admin. You must be closer to the project to clock-in.", false);
                            } else {
                                ContractorApplication.showToast(this, "You cannot clock into this project because your GPS location is outside of the geofence area as set by the admin. You must be closer to the project to clock-in.", false);
                            }
                        }
                    } else {
                        handleProjectData(this, application, whichScreen, data, fullDetail);
                    }
                });
            }
        } else {
            // Online path: the same steps as handleProjectData, done on this activity.
            if (whichScreen.equalsIgnoreCase("dashbord_timecard")) {
                try {
                    projectAndType = data;
                } catch (Exception er) {
                    er.printStackTrace();
                }
            } else if (whichScreen.equalsIgnoreCase("ad-forms")) {
                ((AdvancedFormActivity) AdvancedFormActivity.context).selectedProjectController = data;
            }
            // The choice is stored in the application's intent map and setProjectAndType. The
            // caller's own intent is returned with ProjectSelection true, and "data" only when
            // fullDetail is false. Callers with an "event" extra are also told through
            // EventHandler.
            application.getIntentMap().put("project_data", data);
            application.setProjectAndType(data);
            Intent intent = getIntent();
            if (!fullDetail) {
                intent.putExtra("data", data);
            }
            intent.putExtra("ProjectSelection", true);
            setResult(10, intent);
            hideSoftKeyboard(this);
            if (getIntent().hasExtra("event")) {
                EventHandler.Companion.selectedProject(getIntent().getStringExtra("event"), data);
            }
            // data.getId() is read here without a null check, so data must be non-null on this
            // path. Project config is requested before the dialog closes.
            application.requestProjectConfig(data.getId(), this);
            finish();
        }
    }

    /**
     * Static copy of the online selection steps, used from the geofence path. context must be an
     * Activity, because it is cast to set the result and finish.
     */
    public static void handleProjectData(Context context, ContractorApplication application, String whichScreen, ProjectData data, boolean fullDetail) {
        if (whichScreen.equalsIgnoreCase("dashbord_timecard")) {
            try {
                projectAndType = data;
            } catch (Exception er) {
                er.printStackTrace();
            }
        } else if (whichScreen.equalsIgnoreCase("ad-forms")) {
            ((AdvancedFormActivity) AdvancedFormActivity.context).selectedProjectController = data;
        }
        application.getIntentMap().put("project_data", data);
        application.setProjectAndType(data);
        Activity activity = ((Activity) context);
        Intent intent = activity.getIntent();
        if (!fullDetail) {
            intent.putExtra("data", data);
        }
        intent.putExtra("ProjectSelection", true);
        activity.setResult(10, intent);
        hideSoftKeyboard(activity);
        if (activity.getIntent().hasExtra("event")) {
            EventHandler.Companion.selectedProject(activity.getIntent().getStringExtra("event"), data);
        }
        application.requestProjectConfig(data.getId(), activity);
        activity.finish();
    }



    /**
     * Assigned in onCreate. It is used only by getCurrentLocation.
     */
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Uses the last known fix rather than asking for a new one. A null location is passed on as
     * (0.0, 0.0), which clickData reports as GPS unavailable.
     */
    private void getCurrentLocation(LocationCallback callback) {
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        callback.onLocationFetched(location.getLatitude(), location.getLongitude());
                    } else {
                        callback.onLocationFetched(0.0, 0.0);
                    }
                })
                .addOnFailureListener(e -> {
                    ContractorApplication.showToast(this, "Failed to retrieve location. Ensure location permissions are granted and GPS is enabled.", false);
                });
    }

    /**
     * Receives the coordinates from getCurrentLocation. It is called once on success and not at
     * all on failure.
     */
    interface LocationCallback {
        void onLocationFetched(double latitude, double longitude);
    }

    /**
     * Location.distanceBetween writes the distance in metres into distance[0]. The boundary counts
     * as inside: 100.0 m against a radius of 100 passes.
     */
    private boolean isPointWithinCircle(double userLat, double userLong, double cLat, double cLong, double radius) {
        float[] distance = new float[1];
        Location.distanceBetween(userLat, userLong, cLat, cLong, distance);
        return distance[0] <= radius;
    }





    /**
     * Binds the views and their listeners. The Create/Done button starts hidden and appears only
     * through updateListUI when nothing matched and ShowCreate was passed. The list container
     * stays hidden until employeeAdapter shows it.
     */
    public void initView() {
        cb_show_completed = findViewById(R.id.cb_show_completed);
        rb_default_project = findViewById(R.id.rb_default_project);
        rb_project_selection = findViewById(R.id.rb_project_selection);
        ll_project_option = findViewById(R.id.ll_project_option);
        SearchProgerss = findViewById(R.id.SearchProgerss);
        relativeLayout = findViewById(R.id.relativeLayout);
        project_select_main = findViewById(R.id.project_select_main);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Project"));
        if (isShowOppo()) {
            textTitle.setText(languageHelper.getStringFromString("Select Project/Opportunity"));
        }

        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // editSearch is assigned a few lines later. This works because the lambda reads it only
        // when tapped. Clearing the text also fires the text watcher, which reloads the list.
        cancelBtn.setOnClickListener(v -> {
            cancelBtn.setVisibility(View.GONE);
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(() -> BaseTabFragment.showKeyboard(this, editSearch));
        });
        editSearch = findViewById(R.id.editSearch);
        // Toggling "show completed" reloads, because CompletedProjectVisible is recomputed from
        // the checkbox on each load.
        cb_show_completed.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            refreshView();
        });
        // isBaseOpen, a BaseActivity flag, stops a second Create screen opening on a double tap.
        // With a known customer all extras are forwarded along with the customer ids. Request code
        // 101 is handled in onActivityResult.
        okbutton.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboard(this);
                Intent intent = new Intent(this, AddProjectDialogActivity.class);
                if (customerid != null && !checkIdIsEmpty(customerid)) {
                    intent.putExtras(getIntent());
                    intent.putExtra("customer_id", customerid);
                    intent.putExtra("customer_contact_id", cust_contact_id);
                }
                startActivityForResult(intent, 101);
            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            // Offline typing filters employeeList at once. Online typing sets isApiCallStop so
            // search results get drawn, then schedules the debounced server search through
            // searchResult.
            @Override
            public void afterTextChanged(Editable arg0) {
                if (isForOffline) {
                    if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                        offlineSearchResult(editSearch.getText().toString().trim().toLowerCase());
                    } else {
                        cancelBtn.setVisibility(View.INVISIBLE);
                        employeeAdapter(employeeList);
                    }
                } else {
                    isApiCallStop = true;
                    if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        cancelBtn.setVisibility(View.GONE);
                    }
                    searchResult(editSearch.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Case-insensitive substring match on project, added-by, customer and assignee names. Rows
     * with an empty id, the pseudo rows, are left out. Example: "oak" matches "Oak Street
     * Remodel".
     */
    private void offlineSearchResult(String searchKey) {
        searchKey = searchKey.toLowerCase();
        ArrayList<ProjectData> customerSearchResultList = new ArrayList<>();
        if (employeeList != null) {
            for (int i = 0; i < employeeList.size(); i++) {
                ProjectData customer = employeeList.get(i);
                if (!checkIdIsEmpty(customer.getId())) {
                    if (customer.getProject_name().trim().toLowerCase().contains(searchKey)
                            || customer.getAdded_by_name().trim().toLowerCase().contains(searchKey)
                            || customer.getCustomer_name().trim().toLowerCase().contains(searchKey)
                            || customer.getAssignee_name().trim().toLowerCase().contains(searchKey)) {
                        customerSearchResultList.add(customer);
                    }
                }
            }
        }
        employeeAdapter(customerSearchResultList);
    }

    public boolean isShowOppo() {
        return whichScreen != null && (whichScreen.equalsIgnoreCase("estimate") || whichScreen.equalsIgnoreCase("todo") || whichScreen.equalsIgnoreCase("RFI"));
    }

    /**
     * An empty box means a full setData reload. Otherwise a new SEARCH_PROJECT is assigned so any
     * older search response is ignored, then the current text is searched.
     */
    public void refreshView() {
        if (checkIsEmpty(editSearch)) {
            setData();
        } else {
            SEARCH_PROJECT = new ArrayList<>();
            getEmployeListSearch(getText(editSearch));
        }
    }

    /**
     * An empty list shows "not found". The container is hidden only when the search box is also
     * empty, so a search with no hits keeps the search row visible. The adapter is rebuilt each
     * time with the caller's project_key and project_id extras.
     */
    public void employeeAdapter(ArrayList<ProjectData> arrayList) {
        if (arrayList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (checkIsEmpty(editSearch)) {
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        String project_key = "", project_id = "";
        try {
            if (getIntent().hasExtra("project_key")) {
                project_key = getIntent().getStringExtra("project_key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (getIntent().hasExtra("project_id")) {
                project_id = getIntent().getStringExtra("project_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        customerAdapter = new ProjectIncidentDialogAdapter(ProjectSelectionDialog.this, arrayList, whichScreen, project_key, project_id);
        listView.setAdapter(customerAdapter);
    }

    /**
     * Generic matches are built at once from the static list. The server search is delayed: each
     * keystroke cancels the pending run, so typing "abc" quickly sends a single request about 1.5
     * s after the "c".
     */
    public void searchResult(String searchKey) {
        searchKey = searchKey.toLowerCase();
        searchData.clear();
        if (!searchKey.isEmpty()) {
            if (ConstantData.custom_generic_projectsList != null) {
                for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {
                    Types data = ConstantData.custom_generic_projectsList.get(i);
                    if (data.getName().toLowerCase().contains(searchKey)) {
                        ProjectData projectData = new ProjectData();
                        projectData.setId(data.getKey());
                        projectData.setProject_name(data.getName());
                        projectData.setPrj_record_type("project");
                        searchData.add(projectData);
                    }
                }
            }
        }
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1500);
    }

    /**
     * Builds the same screen-specific request as getAllProjectList plus "search". Here the
     * timecard screens also set need_all_projects, while forms, safety, expense and location
     * screens use the plain default branch.
     */
    public void getEmployeListSearch(String srearchKey) {
        isApiCall = true;
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        ArrayList<JsonObject> whereCondition = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCard")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("search", srearchKey);
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "timecard_project");
            hashMap.put("global_call", "1");
            hashMap.put("for", "filter");
            hashMap.put("record_type", "project");
            hashMap.put("length", "200");
            hashMap.put("need_all_projects", "1");
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("main_activity")) {
            hashMap.put("op", "get_projects");
            hashMap.put("need_all_projects", "1");
            hashMap.put("global_call", "1");
            hashMap.put("search", srearchKey);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        } else if (isShowOppo()) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project,opportunity");
            hashMap.put("search", srearchKey);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("invoiceMarge")) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("search", srearchKey);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        } else {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("search", srearchKey);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            whereCondition = getDefaultProjectFilter();

        }

        if (whichScreen.equalsIgnoreCase("basic_form") || whichScreen.equalsIgnoreCase("ad-forms")) {
            hashMap.put("op", "get_projects_forms");
        }
        // The reference is captured now. Any later search, reload or cleared box assigns a new
        // SEARCH_PROJECT, which is how the callback tells that this response is out of date.
        final ArrayList<ProjectData> searchList = SEARCH_PROJECT;
        mAPIService.get_project_filter(hashMap, whereCondition).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                stopprogressdialog();
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;

                // A response for text that has since changed or been cleared is ignored.
                if (searchList != SEARCH_PROJECT) {
                    return;
                }

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (SEARCH_PROJECT == null) {
                            SEARCH_PROJECT = new ArrayList<>();
                            SEARCH_RESULT = response.body().getData();
                        } else {
                            SEARCH_RESULT = response.body().getData();
                        }

                        if (whichScreen.equalsIgnoreCase("main_activity")) {
                            if (cb_show_completed.isChecked()) {
                                CompletedProjectVisible = "0";
                            } else {
                                CompletedProjectVisible = "1";
                            }
                        }
                        // Same filters as updateListUI, applied to the search response, with the
                        // main_activity and timecard rules checked in the other order. Accepted
                        // rows are added to SEARCH_PROJECT and the advanced list.
                        for (int i = 0; i < SEARCH_RESULT.size(); i++) {
                            ProjectData data = SEARCH_RESULT.get(i);
                            if (customerid == null || customerid.isEmpty() || data.getCustomer_id().equalsIgnoreCase(customerid)) {
                                if (!application.getProjectAllListAdvanced().contains(data)) {
                                    application.getProjectAllListAdvanced().add(data);
                                }
                                if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!data.getProject_status_key().equalsIgnoreCase("completed") && data.getView_in_timecard().equalsIgnoreCase("1")) {
                                            SEARCH_PROJECT.add(data);
                                        }
                                    } else {
                                        if (data.getView_in_timecard().equalsIgnoreCase("1")) {
                                            SEARCH_PROJECT.add(data);
                                        }
                                    }
                                } else if (whichScreen.equalsIgnoreCase("main_activity")) {
                                    if (data.getIs_assigned_project().equalsIgnoreCase("1")) {
                                        if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                            if (!data.getProject_status_key().equalsIgnoreCase("completed")) {
                                                SEARCH_PROJECT.add(data);
                                            }
                                        } else {
                                            SEARCH_PROJECT.add(data);
                                        }
                                    }
                                } else {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!data.getProject_status_key().equalsIgnoreCase("completed")) {
                                            SEARCH_PROJECT.add(data);
                                        }
                                    } else {
                                        SEARCH_PROJECT.add(data);
                                    }
                                }
                            }
                        }

                        // Generic matches computed in searchResult go in front of the server rows,
                        // only on screens listed in showsGenericProjects.
                        if (searchData != null && searchData.size() > 0 && showsGenericProjects()) {
                            SEARCH_PROJECT.addAll(0, searchData);
                        }
                        if (isApiCallStop) {

                            // The rows are filtered again against the text now in the box, this
                            // time on project id, type name, status name, project name and
                            // customer name. The deleted current project is added here without the
                            // duplicate check used in updateListUI, and the pseudo rows never
                            // appear in search results.
                            ArrayList<ProjectData> customerSearchResultList = new ArrayList<>();
                            String searchKey = getText(editSearch).toLowerCase();
                            if (getIntent().hasExtra("project_id") && getIntent().hasExtra("project_is_deleted") && getIntent().getStringExtra("project_is_deleted").equalsIgnoreCase("1")) {
                                ProjectData projectData = new ProjectData();
                                projectData.setId(getIntent().getStringExtra("project_id"));
                                projectData.setProject_name(getIntent().getStringExtra("project_name"));
                                projectData.setPrj_record_type(getIntent().getStringExtra("prj_record_type"));
                                projectData.setIs_deleted(getIntent().getStringExtra("project_is_deleted"));
                                SEARCH_PROJECT.add(projectData);
                            }
                            for (int i = 0; i < SEARCH_PROJECT.size(); i++) {
                                ProjectData customer = SEARCH_PROJECT.get(i);

                                if (customerid == null || customerid.isEmpty() || customer.getCustomer_id().equalsIgnoreCase(customerid)) {
                                    if (customer.getProject_id().toLowerCase().contains(searchKey)
                                            || customer.getProject_type_name().toLowerCase().contains(searchKey)
                                            || customer.getProject_status_name().toLowerCase().contains(searchKey)
                                            || customer.getProject_name().toLowerCase().contains(searchKey)
                                            || customer.getCustomer_name().toLowerCase().contains(searchKey)) {
                                        customerSearchResultList.add(customer);
                                    }
                                }
                            }
                            employeeAdapter(customerSearchResultList);
                        }
                    }
                }
            }

            // A failed search keeps the dialog open and leaves the current list in place.
            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                stopprogressdialog();
                SearchProgerss.setVisibility(View.INVISIBLE);
                ConstantData.ErrorMessage(ProjectSelectionDialog.this, t);
            }
        });
    }

    /**
     * Cancels a pending debounced search so it cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
    }

    /**
     * When a project was created in this session, the caller receives 51 instead of the default
     * cancel result.
     */
    @Override
    public void onBackPressed() {
        if (projectAdd) {
            setResult(51);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * After a project is created, Create is hidden and the list is rebuilt, or the search is rerun
     * with a fresh SEARCH_PROJECT. The editSearch tag set here is cleared when a full-list
     * response arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {

            projectAdd = true;
            okbutton.setVisibility(View.GONE);
            employeeList = new ArrayList<>();
            if (checkIsEmpty(editSearch)) {
                addUnAssignedOption();
                getAllProjectList();
            } else {
                editSearch.setTag(1);
                SEARCH_PROJECT = new ArrayList<>();
                getEmployeListSearch(Objects.requireNonNull(editSearch.getText()).toString().trim());
            }
        }

    }

}
