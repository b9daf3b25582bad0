/*
 * Shows a searchable list of projects, lets the user pick one and hands the pick back to the
 * calling screen. The caller's extras decide which request parameters getAllProjectList and
 * getEmployeListSearch send, which synthetic rows are added and which server rows are filtered
 * out; the main one is whichScreen. The synthetic rows are Unassigned, All Projects & Data and the
 * generic projects. The full list is kept in employeeList and search results in SEARCH_PROJECT.
 * Typing matches generic projects locally at once and runs a server search after a 1.5 second
 * debounce. A chosen project goes through getDetails, which on the main screen either opens a
 * preview or sets MainActivity's global project, and elsewhere ends in clickData, which stores the
 * pick in shared state and finishes with result code 10.
 */
package com.torvenor.projects;

import android.content.Intent;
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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.EventHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.form_checklist.AdvancedFormActivity;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectSelectionDialog extends BaseActivity {
    TextView okbutton, cancelbutton, textTitle;

    /**
     * Static holder for the last pick; clickData writes it only when whichScreen is
     * dashbord_timecard, so it keeps its value after this activity closes.
     */
    public static ProjectData projectAndType;
    /**
     * When customerid is non-empty, the filter object gets a "customer" key and the request drops
     * "global_call", so the list is limited to that customer.
     */
    public String customerid = "", cust_contact_id = "";
    RelativeLayout relativeLayout;
    ListView listView;
    CustomEditText editSearch;
    ProgressBar SearchProgerss;
    ImageView cancelBtn;
    TextView txtDataNotFound;
    /**
     * SEARCH_PROJECT holds the filtered search rows that are shown; SEARCH_RESULT holds the raw
     * data of the latest search response before filtering.
     */
    ArrayList<ProjectData> SEARCH_PROJECT = new ArrayList<>();
    ArrayList<ProjectData> SEARCH_RESULT = new ArrayList<>();
    ProjectIncidentDialogAdapter customerAdapter;
    /**
     * Search paging state: each caller sets it to 0 before a search, a non-empty reply increments
     * it and an empty or failed reply sets it to -1. At -1, getEmployeListSearch returns without
     * sending a request.
     */
    int searchIndex = 0;
    /**
     * Non-search list: setData clears it, addUnAssignedOption may put Unassigned first, and the
     * full-list response appends the server rows after it.
     */
    ArrayList<ProjectData> employeeList = new ArrayList<>();
    boolean isApiCall;
    String whichScreen = "";
    private APIService mAPIService;
    /**
     * When true, a picked non-generic project is first fetched again with get_project_detail, and
     * the result intent carries no "data" extra.
     */
    boolean fullDetail = false;
    /**
     * Set once a project has been created from this screen; onBackPressed then returns result 51
     * instead of leaving the result unset.
     */
    boolean projectAdd = false;
    LanguageHelper languageHelper;
    /**
     * Becomes true on the first non-blank keystroke and is never reset in this class; search
     * responses are only drawn once it is true.
     */
    boolean flag = false, isApiCallStop = false;
    User loginUserData;
    RadioButton rb_default_project, rb_project_selection;
    CustomLanguageCheckBox cb_show_completed;
    /**
     * "1" hides projects whose status key is "completed"; any other value, including "", keeps
     * them. On main_activity it is recomputed from cb_show_completed on every response.
     */
    String CompletedProjectVisible = "";

    LinearLayout ll_project_option;

    /**
     * Generic projects matched locally by searchResult; they are put in front of the server's
     * search rows when a search response arrives.
     */
    ArrayList<ProjectData> searchData = new ArrayList<>();

    /**
     * Main-looper handler used only to delay and cancel serachApiCall, so the search runs on the
     * UI thread after typing pauses.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            // Starts a fresh search: paging goes back to 0 and a new accumulator replaces the old
            // one. The text is read when the runnable runs, not when it was scheduled.
            searchIndex = 0;
            SEARCH_PROJECT = new ArrayList<>();
            getEmployeListSearch(Objects.requireNonNull(editSearch.getText()).toString().trim());
        }
    };

    /**
     * Builds the one-element filter list sent with every project request. Example: whichScreen
     * "timeCard" with customerid "42" gives
     * [{"status":"0","record_type":"project","customer":"42"}]; "notes" with no customer gives
     * [{"status":"0"}].
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {
        ArrayList<JsonObject> filter = new ArrayList<>();
        JsonObject statusJson = new JsonObject();
        statusJson.addProperty("status", "0");

        // These five timecard screens also restrict the filter to plain projects, matching the
        // record_type parameter that the timecard request branches send.
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {
            statusJson.addProperty("record_type", "project");
        }

        if (customerid != null && !customerid.isEmpty())
            statusJson.addProperty("customer", customerid);

        filter.add(statusJson);
        return filter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The extras must be read before initView, which picks the title from whichScreen; setData
        // then starts the first load.
        setContentView(R.layout.customer_dialog);
        mAPIService = ConstantData.getAPIService();

        Bundle extras = getIntent().getExtras();
        languageHelper = new LanguageHelper(this, getClass());


        // Each extra is read in its own try block. If the extras bundle is null, every read throws
        // and is logged, and each field keeps its initial value.
        try {

            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            fullDetail = extras.getBoolean("fullDetail", false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            customerid = extras.getString("customerid");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            cust_contact_id = extras.getString("cust_contact_id");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            CompletedProjectVisible = extras.getString("CompletedProjectVisible");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Normalised so the later equalsIgnoreCase calls on it cannot hit null; "" means completed
        // projects are not hidden.
        if (CompletedProjectVisible == null) {
            CompletedProjectVisible = "";
        }


        // Cached for the get_project_detail request in getDetails.
        loginUserData = application.getLoginUser();

        initView();
        // The radio and checkbox row stays hidden until a main_activity response makes it visible.
        ll_project_option.setVisibility(View.GONE);
        setData();

    }

    /**
     * Registers the radio listeners, rebuilds employeeList from scratch and starts the full-list
     * request. refreshView calls it again whenever the search box is empty, so the list never
     * keeps rows from an earlier load.
     */
    public void setData() {


        rb_project_selection.setOnClickListener(view -> {

            // Choosing detail mode removes the All Projects entry locally when the search box is
            // empty; otherwise the current search runs again.
            if (checkIdIsEmpty(editSearch)) {
                removeAllProjectOption();
            } else {
                refreshView();
            }


            // Leaving default_project saves detail_project on the server and clears MainActivity's
            // global project. The cast and the calls are wrapped so that any exception is only
            // logged.
            if (application.getLoginUser().getProject_selection().equalsIgnoreCase("default_project")) {

                CommonApisCalls.update_project_selection_setting(ProjectSelectionDialog.this, "detail_project");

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


        });


        // Choosing default mode puts the All Projects & Data entry back at the top when the search
        // box is empty; otherwise the current search runs again.
        rb_default_project.setOnClickListener(view -> {


            if (checkIdIsEmpty(editSearch)) {
                addAllProjectOption();
            } else {
                refreshView();
            }


        });


        // Cleared first so that repeated calls from refreshView do not append the same rows twice.
        employeeList = new ArrayList<>();
        addUnAssignedOption();
        getAllProjectList();
    }


    /**
     * Adds the All Projects & Data entry, with id "0", at index 0. It does this only when the last
     * full-list response left a non-empty ConstantData.projectAllList. Any existing entry that
     * removeAllProjectOption would take out is removed first.
     */
    public void addAllProjectOption() {
        if (ConstantData.projectAllList != null && !ConstantData.projectAllList.isEmpty()) {
            removeAllProjectOption();
            ProjectData projectData = new ProjectData();
            projectData.setId("0");
            projectData.setProject_name("All Projects & Data");
            projectData.setPrj_record_type("project");
            employeeList.add(0, projectData);

            employeeAdapter(employeeList);
        }
    }


    /**
     * Removes the first entry whose id checkIdIsEmpty accepts, then stops, so at most one row goes
     * per call. The list is redrawn even when nothing was removed.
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
     * Appends an Unassigned row with id "0" for the listed screens. setData and onActivityResult
     * call it on a freshly emptied list, so the row ends up first.
     */
    public void addUnAssignedOption() {

        if (whichScreen.equalsIgnoreCase("invoiceMarge") || whichScreen.equalsIgnoreCase("estimate") || whichScreen.equalsIgnoreCase("todo") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("purcheseOrder") || whichScreen.equalsIgnoreCase("vehicle_logs")
                || whichScreen.equalsIgnoreCase("safety_meetting") || whichScreen.equalsIgnoreCase("file_photos") || whichScreen.equalsIgnoreCase("notes")
                || whichScreen.equalsIgnoreCase("serviceticket") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("forms")
                || whichScreen.equalsIgnoreCase("bills")) {
            ProjectData projectData = new ProjectData();

            projectData.setId("0");
            projectData.setProject_name("Unassigned");
            projectData.setPrj_record_type("project");

            employeeList.add(projectData);
        }
    }

    /**
     * Without a logged-in user there is no company or user id to send, so the screen closes.
     */
    public void getAllProjectList() {
        if (application.getLoginUser() == null) {
            finish();
            return;
        }

        // When the search field has focus, the small inline spinner is used instead of the
        // blocking progress dialog, so the keyboard stays usable.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        ArrayList<com.google.gson.JsonObject> filter = new ArrayList<>();

        HashMap<String, String> hashMap = new HashMap<>();
        // Each screen group gets its own request parameters: a category, the order, and for
        // timecard screens plain projects only with a page length of 200. Every branch uses the
        // same default filter object.
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "timecard_project");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project");
            hashMap.put("for", "filter");
            hashMap.put("length", "200");
            filter = getDefaultProjectFilter();
        } else if (whichScreen.equalsIgnoreCase("forms")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "checklist_project");
            hashMap.put("global_call", "1");
            filter = getDefaultProjectFilter();
        } else if (whichScreen.equalsIgnoreCase("safety_meetting")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "safety_meeting_project");
            hashMap.put("global_call", "1");
            filter = getDefaultProjectFilter();
        } else if (whichScreen.equalsIgnoreCase("expense")) {

            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "expense_location");
            hashMap.put("global_call", "1");
            filter = getDefaultProjectFilter();
        } else if (whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("equipment_logs")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "project_location");
            hashMap.put("global_call", "1");
            filter = getDefaultProjectFilter();

        } else if (whichScreen.equalsIgnoreCase("main_activity")) {
            hashMap.put("op", "get_projects");
            hashMap.put("need_all_projects", "1");
            hashMap.put("global_call", "1");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            filter = getDefaultProjectFilter();
        } else if (whichScreen.equalsIgnoreCase("invoiceMarge")) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            filter = getDefaultProjectFilter();
        } else if (isShowOppo()) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project,opportunity");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            filter = getDefaultProjectFilter();
        } else {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            filter = getDefaultProjectFilter();
        }

        // A customer filter replaces the company-wide scope, so "global_call" is removed whichever
        // branch set it.
        if (customerid != null && !customerid.isEmpty()) {
            hashMap.remove("global_call");
        }

        // basic_form and ad-forms match none of the branches above and take the last one; only the
        // operation name changes for them.
        if (whichScreen.equalsIgnoreCase("basic_form") || whichScreen.equalsIgnoreCase("ad-forms")) {
            hashMap.put("op", "get_projects_forms");
        }

        hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        mAPIService.get_project_filter(hashMap, filter).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {

                // Both indicators are cleared whatever the outcome. The tag that onActivityResult
                // sets on the search box is also cleared here.
                stopprogressdialog();
                editSearch.setTag(null);
                SearchProgerss.setVisibility(View.INVISIBLE);

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // These two shared lists are stored before filtering; addAllProjectOption
                        // and searchResult read them later.
                        ConstantData.projectAllList = response.body().getData();
                        ConstantData.custom_generic_projectsList = response.body().getCustom_generic_projects();

                        ArrayList<ProjectData> dataProjectData = new ArrayList<>();

                        // For these screens, or when the caller passed showGeneric, each generic
                        // project becomes a row whose id is the generic key. These rows go in
                        // front of the server projects.
                        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || getIntent().hasExtra("showGeneric") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2")
                                || whichScreen.equalsIgnoreCase("timeCard") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("equipment_logs")
                                || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("expense") || whichScreen.equalsIgnoreCase("safety_meetting") || whichScreen.equalsIgnoreCase("forms")) {

                            for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {
                                ProjectData projectData = new ProjectData();
                                projectData.setId(ConstantData.custom_generic_projectsList.get(i).getKey());
                                projectData.setProject_name(ConstantData.custom_generic_projectsList.get(i).getName());
                                projectData.setPrj_record_type("project");
                                dataProjectData.add(projectData);

                            }
                        }
                        // On the main screen the option row becomes visible and the All Projects
                        // entry follows the saved project_selection setting. Any value other than
                        // default_project is treated as detail mode.
                        if (whichScreen.equalsIgnoreCase("main_activity")) {
                            ll_project_option.setVisibility(View.VISIBLE);

                            if (application.getLoginUser().getProject_selection().equalsIgnoreCase("detail_project")) {
                                removeAllProjectOption();
                            } else if (application.getLoginUser().getProject_selection().equalsIgnoreCase("default_project")) {
                                addAllProjectOption();
                            } else {
                                removeAllProjectOption();
                            }


                            // The tag marks the first response. The first time, the radio buttons
                            // are set from the saved setting; setChecked does not fire the click
                            // listeners. On later reloads the radio the user last chose decides
                            // instead.
                            if (ll_project_option.getTag() == null) {
                                ll_project_option.setTag(1);
                                if (application.getLoginUser().getProject_selection().equalsIgnoreCase("detail_project")) {
                                    rb_project_selection.setChecked(true);
                                } else if (application.getLoginUser().getProject_selection().equalsIgnoreCase("default_project")) {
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

                        // Checked means completed projects are shown, so the hide flag becomes
                        // "0"; unchecked sets it to "1".
                        if (whichScreen.equalsIgnoreCase("main_activity")) {
                            if (cb_show_completed.isChecked()) {
                                CompletedProjectVisible = "0";
                            } else {
                                CompletedProjectVisible = "1";
                            }
                        }
                        // Every returned project is added to the application's advanced list when
                        // contains does not find it, even if the filter below drops it.
                        for (int i = 0; i < ConstantData.projectAllList.size(); i++) {

                            ProjectData projectData = ConstantData.projectAllList.get(i);

                            if (!application.getProjectAllListAdvanced().contains(projectData)) {
                                application.getProjectAllListAdvanced().add(projectData);
                            }

                            // Main screen: only projects with is_assigned_project "1" are kept,
                            // and completed ones are dropped when the hide flag is "1".
                            if (whichScreen.equalsIgnoreCase("main_activity")) {

                                if (projectData.getIs_assigned_project().equalsIgnoreCase("1")) {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {

                                            dataProjectData.add(projectData);
                                        }
                                    } else {
                                        dataProjectData.add(projectData);
                                    }
                                }
                            } else {
                                // Timecard screens also need view_in_timecard "1". Example: a
                                // completed project with view_in_timecard "1" is skipped when the
                                // flag is "1" and listed when it is "".
                                if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {

                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!projectData.getProject_status_key().equalsIgnoreCase("completed") && projectData.getView_in_timecard().equalsIgnoreCase("1")) {
                                            dataProjectData.add(projectData);
                                        }
                                    } else if (projectData.getView_in_timecard().equalsIgnoreCase("1")) {
                                        dataProjectData.add(projectData);
                                    }

                                } else {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {
                                            dataProjectData.add(projectData);
                                        }
                                    } else {
                                        dataProjectData.add(projectData);
                                    }
                                }


                            }


                        }
                        // Nothing passed the filters and there were no generic rows. The list then
                        // shows only what employeeList already holds, which may be nothing. When
                        // the caller passed ShowCreate, the hidden button is relabelled Create so
                        // a project can be added.
                        if (dataProjectData.isEmpty()) {

                            employeeAdapter(employeeList);

                            if (getIntent().hasExtra("ShowCreate")) {
                                okbutton.setVisibility(View.VISIBLE);
                                okbutton.setText("Create");
                            }

                        } else {
                            employeeList.addAll(dataProjectData);
                            employeeAdapter(employeeList);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                // A failed load closes the screen after reporting the error, so the user never
                // sees an empty picker.
                stopprogressdialog();
                SearchProgerss.setVisibility(View.INVISIBLE);
                ConstantData.ErrorMessage(ProjectSelectionDialog.this, t);
                finish();
            }
        });


    }

    /**
     * Handles the chosen row. On main_activity, the detail radio opens ProjectPreviewActivity.
     * This screen closes only when the user has read access to projects, and a saved
     * default_project setting is switched to detail_project.
     */
    public void getDetails(ProjectData projectData) {

        if (whichScreen != null && whichScreen.equalsIgnoreCase("main_activity")) {
            if (rb_project_selection.isChecked()) {
                Intent intent = new Intent(ProjectSelectionDialog.this, ProjectPreviewActivity.class);
                intent.putExtra("id", projectData.getId());
                startActivity(intent);

                if (hasAccessRead("projects")) {
                    finish();
                }
                if (application.getLoginUser().getProject_selection().equalsIgnoreCase("default_project")) {
                    CommonApisCalls.update_project_selection_setting(ProjectSelectionDialog.this, "detail_project");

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

                if (application.getLoginUser().getProject_selection().equalsIgnoreCase("detail_project")) {
                    CommonApisCalls.update_project_selection_setting(ProjectSelectionDialog.this, "default_project");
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


        } else {

            // Generic rows and empty-id rows have no server record, so they are returned as they
            // are. Other projects are fetched again with opportunities allowed, and the server's
            // copy is returned.
            if (fullDetail) {

                if (isGenericProject(projectData) || checkIdIsEmpty(projectData.getId())) {
                    clickData(projectData);
                } else {
                    String projectId = projectData.getId();
                    startprogressdialog();
                    try {
                        mAPIService.get_project_detail("get_project_detail", loginUserData.getCompany_id(), projectId, loginUserData.getUser_id(), "project,opportunity").enqueue(
                                new Callback<ProjectAddResponce>() {
                                    @Override
                                    public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> responseResponse) {

                                        stopprogressdialog();
                                        if (responseResponse.isSuccessful() && responseResponse.body() != null) {

                                            if (responseResponse.body().getSuccess().equalsIgnoreCase("1")) {
                                                clickData(responseResponse.body().getData());
                                            } else {
                                                // When the server reports no success, its message is
                                                // shown and the screen stays open for another pick.
                                                ContractorApplication.showToast(ProjectSelectionDialog.this, responseResponse.body().getMessage(), true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                                        stopprogressdialog();
                                        ConstantData.ErrorMessage(ProjectSelectionDialog.this, t);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

                clickData(projectData);
            }
        }
    }

    /**
     * Hands the pick back in several ways: a static field for dashbord_timecard, the
     * AdvancedFormActivity field for ad-forms, the application's intent map and project state,
     * and, when an "event" extra is present, EventHandler.
     */
    public void clickData(ProjectData projectData) {

        if (whichScreen.equalsIgnoreCase("dashbord_timecard")) {
            try {
                ProjectSelectionDialog.projectAndType = projectData;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (whichScreen.equalsIgnoreCase("ad-forms")) {
            ((AdvancedFormActivity) AdvancedFormActivity.context).selectedProjectController = projectData;
        }
        application.getIntentMap().put("project_data", projectData);
        application.setProjectAndType(projectData);
        // The incoming intent is reused as the result, so the caller gets its own extras back
        // together with ProjectSelection=true and, unless fullDetail is set, the project under
        // "data".
        Intent intent = getIntent();

        if (!fullDetail) {
            intent.putExtra("data", projectData);
        }
        intent.putExtra("ProjectSelection", true);
        setResult(10, intent);
        hideSoftKeyboard(this);

        if (getIntent().hasExtra("event")) {
            EventHandler.Companion.selectedProject(getIntent().getStringExtra("event"), projectData);
        }

        finish();
    }

    /**
     * Binds the views and wires the buttons and the search box. The Done button and the list
     * container stay hidden until there is something to show.
     */
    public void initView() {
        cb_show_completed = (CustomLanguageCheckBox) findViewById(R.id.cb_show_completed);
        rb_default_project = (RadioButton) findViewById(R.id.rb_default_project);
        rb_project_selection = (RadioButton) findViewById(R.id.rb_project_selection);
        ll_project_option = (LinearLayout) findViewById(R.id.ll_project_option);
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);

        textTitle.setText(languageHelper.getStringFromString("Select Project"));
        if (whichScreen != null && whichScreen.equalsIgnoreCase("incident")) {
            textTitle.setText(languageHelper.getStringFromString("Select Location"));
        }
        if (isShowOppo()) {
            textTitle.setText(languageHelper.getStringFromString("Select Project/Opportunity"));
        }
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // Clearing the search empties the field and refocuses it. The keyboard and refreshView are
        // posted so they run after the text change; with empty text, refreshView reloads the full
        // list.
        cancelBtn.setOnClickListener(view -> {
            cancelBtn.setVisibility(View.GONE);
            editSearch.setText("");
            editSearch.requestFocus();

            editSearch.post(() -> {
                BaseTabFragment.showKeyboard(this, editSearch);
                refreshView();

            });


        });

        // The cancel-button lambda above only reads editSearch when clicked, so binding the field
        // after that lambda is created works.
        editSearch = (CustomEditText) findViewById(R.id.editSearch);


        // Completed filtering is applied when a response is read, so toggling the checkbox
        // triggers a reload rather than a local refilter.
        cb_show_completed.setOnClickListener(view -> {


            hideSoftKeyboardRunnable(this);
            refreshView();
        });


        okbutton.setOnClickListener(view -> {

            // isBaseOpen, set here, blocks a second launch while it stays true. Request code 101
            // is handled in onActivityResult.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboard(ProjectSelectionDialog.this);

                Intent intent = new Intent(ProjectSelectionDialog.this, AddProjectDialogActivity.class);

                // With a customer set, all of this screen's extras are forwarded along with the
                // customer and contact ids, so the new project is tied to that customer.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only non-blank text starts a search. Clearing the text, including the
                // setText("") from the cancel button, schedules nothing here.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());

                    isApiCallStop = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    boolean isShowOppo() {
        return (whichScreen != null && (whichScreen.equalsIgnoreCase("estimate") || whichScreen.equalsIgnoreCase("todo") || whichScreen.equalsIgnoreCase("RFI")));
    }

    /**
     * An empty search box rebuilds the full list through setData; otherwise the current text is
     * searched again from page 0 with a new accumulator.
     */
    public void refreshView() {
        if (checkIsEmpty(editSearch)) {
            setData();
        } else {
            searchIndex = 0;
            SEARCH_PROJECT = new ArrayList<>();
            getEmployeListSearch(getText(editSearch));
        }

    }

    /**
     * Builds a new adapter on every call instead of updating the old one. An empty list shows the
     * not-found text, and the list container is only ever made visible here, never hidden again.
     */
    public void employeeAdapter(ArrayList<ProjectData> filterData) {


        if (filterData.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }

        customerAdapter = new ProjectIncidentDialogAdapter(ProjectSelectionDialog.this, filterData, whichScreen);
        listView.setAdapter(customerAdapter);
    }


    /**
     * Matches generic projects by case-insensitive substring, at once and without a request.
     * Example: "pa" matches a generic project named "Parking". The server search is only
     * scheduled.
     */
    public void searchResult(String textTarget) {
        String text = textTarget.toLowerCase();
        searchData.clear();

        if (ConstantData.custom_generic_projectsList != null) {
            for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {

                Types jobData = ConstantData.custom_generic_projectsList.get(i);
                if (jobData.getName().toLowerCase().contains(text)) {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(jobData.getKey());
                    projectData.setProject_name(jobData.getName());
                    projectData.setPrj_record_type("project");
                    searchData.add(projectData);
                }
            }
        }

        // Debounce the server search while the user is typing
        searchCall.removeCallbacks(serachApiCall);
        // Example: keystrokes at 0, 400 and 900 ms cancel the pending runs, leaving one request at
        // 2400 ms with the final text.
        searchCall.postDelayed(serachApiCall, 1500);
    }

    public void getEmployeListSearch(String search) {
        try {
            // After an empty or unsuccessful reply, no further request is sent until a caller
            // resets searchIndex to 0.
            if (searchIndex == -1) {
                stopprogressdialog();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isApiCall = true;

        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }


        ArrayList<com.google.gson.JsonObject> filter = new ArrayList<>();

        HashMap<String, String> hashMap = new HashMap<>();
        // Mirrors the full-list parameters with an added "search" value. Ids come from application
        // rather than the login user object, and no curr_time is sent.
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCard")) {
            hashMap.put("op", "get_projects");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("search", search);
            hashMap.put("order_by", "date_added");
            hashMap.put("category", "timecard_project");
            hashMap.put("global_call", "1");
            hashMap.put("for", "filter");
            hashMap.put("record_type", "project");
            hashMap.put("length", "200");
            hashMap.put("need_all_projects", "1");
            filter = getDefaultProjectFilter();
        } else if (whichScreen.equalsIgnoreCase("main_activity")) {
            hashMap.put("op", "get_projects");
            hashMap.put("need_all_projects", "1");
            hashMap.put("global_call", "1");
            hashMap.put("search", search);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            filter = getDefaultProjectFilter();
        } else if (isShowOppo()) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project,opportunity");
            hashMap.put("search", search);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            filter = getDefaultProjectFilter();
        } else if (whichScreen.equalsIgnoreCase("invoiceMarge")) {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("search", search);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            filter = getDefaultProjectFilter();
        } else {
            hashMap.put("op", "get_projects");
            hashMap.put("global_call", "1");
            hashMap.put("search", search);
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            filter = getDefaultProjectFilter();
        }


        if (customerid != null && !customerid.isEmpty()) {
            hashMap.remove("global_call");
        }

        if (whichScreen.equalsIgnoreCase("basic_form") || whichScreen.equalsIgnoreCase("ad-forms")) {
            hashMap.put("op", "get_projects_forms");
        }


        mAPIService.get_project_filter(hashMap, filter).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {

                stopprogressdialog();
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // A non-empty page increments the counter; an empty one sets -1, so later
                        // calls are skipped until something resets it.
                        if (response.body().getData().size() > 0) {
                            searchIndex++;
                        } else {
                            searchIndex = -1;
                        }


                        // The accumulator is not cleared here; every caller in this class gives it
                        // a new list before calling, so one response fills it.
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
                        // Applies the same assignment, completed and timecard-visibility filters
                        // as the full-list load. Search results never include the Unassigned or
                        // All Projects rows.
                        for (int i = 0; i < SEARCH_RESULT.size(); i++) {
                            ProjectData projectData = SEARCH_RESULT.get(i);
                            if (!application.getProjectAllListAdvanced().contains(projectData)) {
                                application.getProjectAllListAdvanced().add(projectData);
                            }

                            if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {

                                if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                    if (!projectData.getProject_status_key().equalsIgnoreCase("completed") && projectData.getView_in_timecard().equalsIgnoreCase("1")) {
                                        SEARCH_PROJECT.add(projectData);
                                    }
                                } else if (projectData.getView_in_timecard().equalsIgnoreCase("1")) {
                                    SEARCH_PROJECT.add(projectData);
                                }
                            } else {
                                if (whichScreen.equalsIgnoreCase("main_activity")) {

                                    if (projectData.getIs_assigned_project().equalsIgnoreCase("1")) {
                                        if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                            if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {

                                                SEARCH_PROJECT.add(projectData);
                                            }
                                        } else {
                                            SEARCH_PROJECT.add(projectData);
                                        }
                                    }
                                } else {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {
                                            SEARCH_PROJECT.add(projectData);
                                        }
                                    } else {
                                        SEARCH_PROJECT.add(projectData);
                                    }
                                }
                            }
                        }
                        // Local generic matches go in front, so they are listed above server
                        // results.
                        if (searchData != null && searchData.size() > 0)
                            SEARCH_PROJECT.addAll(0, searchData);

                        // Results are drawn only after the user has typed something.
                        if (isApiCallStop) {
                            employeeAdapter(SEARCH_PROJECT);
                        }
                    } else {
                        searchIndex = -1;
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {

                stopprogressdialog();
                SearchProgerss.setVisibility(View.INVISIBLE);
                ConstantData.ErrorMessage(ProjectSelectionDialog.this, t);
            }
        });


    }


    @Override
    public void onBackPressed() {
        // 51 tells the caller that a project was created even though none was picked.
        if (projectAdd) {
            setResult(51);
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the create-project request. On success the list is rebuilt: the full list reloads
        // when the search box is empty, and otherwise the current search runs again from page 0.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {

                projectAdd = true;
                okbutton.setVisibility(View.GONE);
                employeeList = new ArrayList<>();
                if (checkIsEmpty(editSearch)) {
                    addUnAssignedOption();
                    getAllProjectList();

                } else {
                    editSearch.setTag(1);
                    searchIndex = 0;
                    SEARCH_PROJECT = new ArrayList<>();
                    getEmployeListSearch(Objects.requireNonNull(editSearch.getText()).toString().trim());
                }

            }
        }
    }


}
