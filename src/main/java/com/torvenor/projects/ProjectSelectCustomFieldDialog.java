/*
 * Shows a searchable list of projects, lets the user pick one, and returns the pick to the caller.
 * onCreate reads the caller's extras, then setData puts an optional placeholder row first and
 * loads all projects from the server. Typing in the search box waits 1.5 seconds after the last
 * keystroke and then asks the server for matching projects. A chosen project passed to getDetails
 * may first be replaced by its full detail, and clickData then returns it with result code 10.
 * Each fetched project is also added to the application's shared advanced project list if it is
 * not already there.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectSelectCustomFieldDialog extends BaseActivity {
    ListView listView;

    ProjectIncidentDialogAdapter customerAdapter;
    /**
     * Read from the "customerid" extra and may be null when that extra is absent; a non-empty
     * value is passed to the add-project screen and used as the customer filter in
     * getDefaultProjectFilter.
     */
    public String customerid = "";
    public String cust_contact_id = "";
    ImageView cancelBtn;
    CustomEditText editSearch;
    RelativeLayout relativeLayout;
    TextView okbutton, cancelbutton, textTitle, txtDataNotFound;
    /**
     * Compared case-insensitively to decide the placeholder row in addUnAssignedOption and the
     * record type in getDefaultProjectFilter.
     */
    String whichScreen = "";
    /**
     * When true, getDetails fetches the project's full detail from the server before returning it.
     */
    boolean fullDetail = false;
    /**
     * Set once a project has been added through the add screen; it makes onBackPressed report
     * result code 51.
     */
    boolean projectAdd = false;
    boolean flag = false;
    /**
     * "1" hides projects whose status key is "completed", in both the full list and the search
     * results.
     */
    String CompletedProjectVisible = "";
    /**
     * True while the search box holds non-blank text; a search response reaches the list only
     * while it is true, so one arriving after the box was cleared does not replace the full list.
     */
    boolean isApiCallStop = false;
    LanguageHelper languageHelper;

    //for next record api call
    boolean isApiCall;
    private APIService mAPIService;
    User loginUserData;
    ProgressBar SearchProgerss;
    /**
     * Collects the filtered results of the current search. It is replaced with a new list at each
     * new search, and its identity is used to drop responses that belong to an older search.
     */
    ArrayList<ProjectData> SEARCH_PROJECT = new ArrayList<>();
    ArrayList<ProjectData> SEARCH_RESULT = new ArrayList<>();
    /**
     * Set to 0 when a search starts, raised by one for each response with rows, and set to -1 when
     * a response is empty or not successful; at -1 getEmployeListSearch sends no request.
     */
    int searchIndex = 0;

    /**
     * The list shown while the search box is empty: the placeholder row, if any, followed by the
     * loaded projects.
     */
    ArrayList<ProjectData> employeeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, this.getClass());
        mAPIService = ConstantData.getAPIService();
        Bundle bundle = getIntent().getExtras();
        // Each extra is read in its own try block, so one failure does not skip the rest; with no
        // extras at all, each read throws, is caught, and the field keeps its default.
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fullDetail = bundle.getBoolean("fullDetail", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            customerid = bundle.getString("customerid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cust_contact_id = bundle.getString("cust_contact_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CompletedProjectVisible = bundle.getString("CompletedProjectVisible");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CompletedProjectVisible is used with equalsIgnoreCase later, so a missing extra is
        // turned into "" here.
        if (CompletedProjectVisible == null) {
            CompletedProjectVisible = "";
        }
        loginUserData = application.getLoginUser();
        // initView must run before setData, because the load callback uses editSearch and the list
        // views.
        initView();
        setData();
    }

    public void setData() {
        addUnAssignedOption();
        getAllProjectList();
    }

    /**
     * Adds a row with id "0": "Show All Projects & Data" for main_activity, "Unassigned" for the
     * listed screens, and nothing for other screens. Every full reload clears employeeList and
     * calls this first, so the row stays at the top.
     */
    public void addUnAssignedOption() {
        if (whichScreen.equalsIgnoreCase("main_activity")) {
            ProjectData projectData = new ProjectData();
            projectData.setId("0");
            projectData.setProject_name("Show All Projects & Data");
            employeeList.add(projectData);
        } else if (whichScreen.equalsIgnoreCase("invoiceMarge") || whichScreen.equalsIgnoreCase("estimate") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("purcheseOrder")
                || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("safety_meetting")
                || whichScreen.equalsIgnoreCase("file_photos") || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("forms") || whichScreen.equalsIgnoreCase("bills")) {
            ProjectData projectData = new ProjectData();
            projectData.setId("0");
            projectData.setProject_name("Unassigned");
            employeeList.add(projectData);
        }
    }

    public void getAllProjectList() {
        // With no logged-in user the screen closes without setting a result.
        if (application.getLoginUser() == null) {
            finish();
        } else {
            startprogressdialog();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("op", "get_projects_forms");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project");
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("user_id", application.getLoginUser().getUser_id());
            hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
            mAPIService.get_project_filter(hashMap, new ArrayList<>()).enqueue(new Callback<ProjectResponce>() {
                @Override
                public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                    stopprogressdialog();
                    // A null tag marks the list as freshly loaded; when the search box is later
                    // cleared, the text watcher then shows employeeList from memory instead of
                    // reloading from the server.
                    editSearch.setTag(null);
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a success value of "1" updates the list. Rows are appended without
                        // clearing employeeList here; callers that reload clear it first. Example:
                        // with CompletedProjectVisible "1", a response of three projects, one of
                        // them "completed", plus the placeholder row, shows three rows.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ArrayList<ProjectData> projectData = response.body().getData();
                            for (int i = 0; i < projectData.size(); i++) {
                                ProjectData projectData1 = projectData.get(i);
                                if (!application.getProjectAllListAdvanced().contains(projectData1)) {
                                    application.getProjectAllListAdvanced().add(projectData1);
                                }
                                if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                    if (!projectData1.getProject_status_key().equalsIgnoreCase("completed")) {
                                        employeeList.add(projectData1);
                                    }
                                } else {
                                    employeeList.add(projectData1);
                                }
                            }
                            employeeAdapter(employeeList);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectResponce> call, Throwable t) {
                    // A failed load shows the error and closes the screen without a result.
                    stopprogressdialog();
                    ConstantData.ErrorMessage(ProjectSelectCustomFieldDialog.this, t);
                    finish();
                }
            });
        }
    }

    /**
     * Returns the project unchanged when fullDetail is false, or when it is generic or its id
     * counts as empty. Otherwise it requests the detail for record types "project,opportunity" and
     * returns the server's copy. A non-"1" reply shows the server message and leaves the screen
     * open, as does a failed request.
     */
    public void getDetails(ProjectData projectData) {
        if (fullDetail) {
            if (isGenericProject(projectData) || checkIdIsEmpty(projectData.getId())) {
                clickData(projectData);
            } else {
                String id = projectData.getId();
                startprogressdialog();
                try {
                    mAPIService.get_project_detail("get_project_detail", loginUserData.getCompany_id(), id, loginUserData.getUser_id(), "project,opportunity").enqueue(new Callback<ProjectAddResponce>() {
                        @Override
                        public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    clickData(response.body().getData());
                                } else {
                                    ContractorApplication.showToast(ProjectSelectCustomFieldDialog.this, response.body().getMessage(), true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                            stopprogressdialog();
                            ConstantData.ErrorMessage(ProjectSelectCustomFieldDialog.this, t);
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

    /**
     * Stores the pick in the application, puts it on the launching intent under "data", sets
     * result code 10, hides the keyboard and closes the screen.
     */
    public void clickData(ProjectData projectData) {
        application.setProjectAndType(projectData);
        Intent intent = getIntent();
        intent.putExtra("data", projectData);
        setResult(10, intent);
        hideSoftKeyboard(this);
        finish();
    }

    public void initView() {
        SearchProgerss = findViewById(R.id.SearchProgerss);
        relativeLayout = findViewById(R.id.relativeLayout);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);
        // Kept hidden until employeeAdapter first shows a non-empty list.
        relativeLayout.setVisibility(View.GONE);

        textTitle.setText(languageHelper.getStringFromString("Select Project"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // Clearing the text runs the text watcher's blank branch, which restores the full list.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        // editSearch is looked up after the cancel lambda is created; that is fine, because the
        // lambda reads the field only when clicked.
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(v -> {
            // isBaseOpen is set before the add screen is launched, so another tap while it is
            // still true does nothing.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboard(ProjectSelectCustomFieldDialog.this);
                Intent intent = new Intent(ProjectSelectCustomFieldDialog.this, AddProjectDialogActivity.class);
                // All of the caller's extras, plus the customer ids, are forwarded only when a
                // customer id is present.
                if (customerid != null && !checkIdIsEmpty(customerid)) {
                    intent.putExtras(getIntent());
                    intent.putExtra("customer_id", customerid);
                    intent.putExtra("customer_contact_id", cust_contact_id);
                }
                // Request code 101 is the one onActivityResult reacts to.
                startActivityForResult(intent, 101);
            }
        });
        cancelbutton.setOnClickListener(view -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-blank text schedules a delayed search and enters search mode. Blank text
                // leaves search mode and shows employeeList from memory when the tag is null; when
                // the tag is set, it clears and reloads the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                    isApiCallStop = true;
                } else {
                    isApiCallStop = false;
                    cancelBtn.setVisibility(View.INVISIBLE);
                    if (editSearch.getTag() == null) {
                        employeeAdapter(employeeList);
                    } else {
                        employeeList.clear();
                        addUnAssignedOption();
                        getAllProjectList();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a new adapter over the given list on each call. An empty list shows the not-found
     * text instead; relativeLayout is never hidden again here once it has been shown.
     */
    public void employeeAdapter(ArrayList<ProjectData> employeeList) {
        if (employeeList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        customerAdapter = new ProjectIncidentDialogAdapter(this, employeeList, whichScreen);
        listView.setAdapter(customerAdapter);
    }

    ArrayList<ProjectData> searchData = new ArrayList<>();

    /**
     * Cancels any pending search and schedules a new one 1.5 seconds later, so typing "abc"
     * quickly sends one request. The run reads the box text when it fires, not the query argument.
     */
    public void searchResult(String query) {
        query.toLowerCase();
        searchData.clear();
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1500); //1.5 seconds
    }

    /**
     * Bound to the main looper, so the delayed search runs on the UI thread.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            // A new SEARCH_PROJECT gives this search a fresh identity, so responses to earlier
            // requests are ignored.
            searchIndex = 0;
            SEARCH_PROJECT = new ArrayList<>();
            getEmployeListSearch(editSearch.getText().toString().trim());
        }
    };

    /**
     * The filters sent come from ConstantData.getDefaultProjectFilter, not from this class's
     * getDefaultProjectFilter.
     */
    public void getEmployeListSearch(String searchTxt) {
        try {
            if (searchIndex == -1) {
                stopprogressdialog();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isApiCall = true;
        SearchProgerss.setVisibility(View.VISIBLE);
        ArrayList<JsonObject> arrayList1 = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "get_projects_forms");
        hashMap.put("global_call", "1");
        hashMap.put("search", searchTxt);
        hashMap.put("record_type", "project");
        hashMap.put("company_id", application.getLoginUser().getCompany_id());
        hashMap.put("user_id", application.getLoginUser().getUser_id());
        ArrayList<JsonObject> defaultProjectFilter = ConstantData.getDefaultProjectFilter();
        // Captures this request's list; the response compares it to the current SEARCH_PROJECT by
        // reference and returns early if a newer search has replaced it.
        final ArrayList<ProjectData> requestList = SEARCH_PROJECT;
        mAPIService.get_project_filter(hashMap, defaultProjectFilter).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                if (requestList != SEARCH_PROJECT) {
                    return;
                }
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData().size() > 0) {
                            searchIndex = searchIndex + 1;
                        } else {
                            searchIndex = -1;
                        }
                        if (SEARCH_PROJECT == null) {
                            SEARCH_PROJECT = new ArrayList<>();
                            SEARCH_RESULT = response.body().getData();
                        } else {
                            SEARCH_RESULT = response.body().getData();
                        }

                        for (int i = 0; i < SEARCH_RESULT.size(); i++) {
                            ProjectData projectData = SEARCH_RESULT.get(i);
                            if (!application.getProjectAllListAdvanced().contains(projectData)) {
                                application.getProjectAllListAdvanced().add(projectData);
                            }
                            if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {
                                    SEARCH_PROJECT.add(projectData);
                                }
                            } else {
                                SEARCH_PROJECT.add(projectData);
                            }
                        }
                        // searchData is cleared in searchResult before each search is scheduled.
                        if (searchData != null && searchData.size() > 0) {
                            SEARCH_PROJECT.addAll(searchData);
                        }
                        // Shown only if the box still has text, so a late result does not replace
                        // the full list.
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
                isApiCall = false;
                ConstantData.ErrorMessage(ProjectSelectCustomFieldDialog.this, t);
            }
        });
    }

    /**
     * Builds a single filter object with status "0", adds record_type "project" for the time-card
     * screens, and adds the customer when customerid is non-empty. Example: whichScreen "timeCard"
     * and customerid "42" give {"status":"0","record_type":"project","customer":"42"}.
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {
        ArrayList<JsonObject> filters = new ArrayList<>();
        JsonObject status = new JsonObject();
        status.addProperty("status", "0");
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2")
                || whichScreen.equalsIgnoreCase("timeCardCrewSheet") || whichScreen.equalsIgnoreCase("timeCard")) {
            status.addProperty("record_type", "project");
        }
        if (customerid != null && !customerid.isEmpty()) {
            status.addProperty("customer", customerid);
        }
        filters.add(status);
        return filters;
    }

    @Override
    public void onBackPressed() {
        // Without an added project no result is set here, so the caller receives whatever result
        // the activity already had.
        if (projectAdd) {
            setResult(51);
        }
        hideSoftKeyboard(ProjectSelectCustomFieldDialog.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful add, an empty box triggers a full reload. Otherwise tag 1 is set and
        // the current search restarts, so clearing the box later reloads the full list from the
        // server, including the new project.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            projectAdd = true;
            okbutton.setVisibility(View.GONE);
            if (checkIsEmpty(editSearch)) {
                employeeList.clear();
                addUnAssignedOption();
                getAllProjectList();
            } else {
                editSearch.setTag(1);
                searchIndex = 0;
                SEARCH_PROJECT = new ArrayList<>();
                getEmployeListSearch(editSearch.getText().toString().trim());
            }
        }
    }
}
