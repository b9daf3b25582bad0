/*
 * Shows a searchable list of projects and returns the one the user picks to the screen that opened
 * it. onCreate reads the launch extras, initView wires the widgets, and setData fills employeeList
 * with an optional placeholder row followed by projects. Projects come from a local view model
 * when offline, or from a server request otherwise, and both paths go through doUpdateUI. Typing
 * in the search box filters locally when offline; online, it schedules a delayed server search
 * whose results are kept in SEARCH_PROJECT. A tapped row goes through getDetails, which may fetch
 * full details first, then clickData returns it with result code 10 and closes the screen.
 */
package com.torvenor.ui.activity.projects;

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

import androidx.lifecycle.ViewModelProvider;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.ExtensionKt;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel;
import com.torvenor.modules.offlinetimecard.model.ProjectFormsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.ProjectIncidentDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectSelectCustomFieldDialog extends BaseActivity {
    /**
     * customerid narrows getDefaultProjectFilter and is passed on to the add-project screen
     * together with cust_contact_id.
     */
    public String customerid = "", cust_contact_id = "";
    ListView listView;
    TextView okbutton, cancelbutton, textTitle, txtDataNotFound;
    ProgressBar SearchProgerss;
    RelativeLayout relativeLayout;
    ImageView cancelBtn;
    CustomEditText editSearch;
    ProjectIncidentDialogAdapter customerAdapter;
    private APIService mAPIService;
    /**
     * A new list is assigned here before each fresh search, and getEmployeListSearch compares
     * references against it to drop responses from older searches.
     */
    ArrayList<ProjectData> SEARCH_PROJECT = new ArrayList<>();
    ArrayList<ProjectData> SEARCH_RESULT = new ArrayList<>();
    /**
     * Counts successful non-empty search responses; -1 makes getEmployeListSearch return without a
     * request until something resets it to 0.
     */
    int searchIndex = 0;
    /**
     * Full, unfiltered rows shown while the search box is empty, with any placeholder row first.
     */
    ArrayList<ProjectData> employeeList = new ArrayList<>();
    String whichScreen = "";
    /**
     * projectAdd becomes true once AddProjectDialogActivity reports success, and onBackPressed
     * then returns result code 51.
     */
    boolean fullDetail = false, projectAdd = false;
    boolean isApiCall;
    boolean flag = false;
    String CompletedProjectVisible = "";
    LanguageHelper languageHelper;
    /**
     * True while the search box holds text; search responses are rendered only then, so a late
     * response cannot replace the full list after the box is cleared.
     */
    boolean isApiCallStop = false;
    /**
     * Cleared on every scheduled search, and its contents are appended after each search
     * response's rows.
     */
    ArrayList<ProjectData> searchData = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed search runnable runs on the UI thread, where it
     * reads editSearch and updates views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());

    private boolean isForOffline = false;

    /**
     * Builds a list with one filter object: status "0", plus record_type "project" for the five
     * time-card screens, plus customer when customerid is non-empty; for example whichScreen
     * "timeCard" with customerid "" gives {"status":"0","record_type":"project"}.
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {
        ArrayList<JsonObject> filterList = new ArrayList<>();
        JsonObject filter = new JsonObject();
        filter.addProperty("status", "0");
        if (whichScreen.equalsIgnoreCase("dashbord_timecard") ||
                whichScreen.equalsIgnoreCase("timeCard_modify") ||
                whichScreen.equalsIgnoreCase("timeCard_modify2") ||
                whichScreen.equalsIgnoreCase("timeCardCrewSheet") ||
                whichScreen.equalsIgnoreCase("timeCard")) {
            filter.addProperty("record_type", "project");
        }
        if (customerid != null && !customerid.isEmpty()) {
            filter.addProperty("customer", customerid);
        }
        filterList.add(filter);
        return filterList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService(this);
        Bundle bundle = getIntent().getExtras();
        // Each extra is read in its own try, so a null bundle, which throws on access, leaves that
        // field at its initial value while the later reads still run.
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
        // Normalised to "" because doUpdateUI and the search callback call equalsIgnoreCase on
        // this value.
        if (CompletedProjectVisible == null) {
            CompletedProjectVisible = "";
        }
        try {
            isForOffline = bundle.getBoolean("isForOffline", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView must run first, since both load paths use editSearch, listView and the views
        // that employeeAdapter toggles.
        initView();
        setData();
    }

    public void setData() {
        // The placeholder is added before loading so it stays the top row; project rows are
        // appended after it.
        addUnAssignedOption();
        getAllProjectList();
    }

    /**
     * Adds a row with id "0", named "Show All Projects & Data" for main_activity or "Unassigned"
     * for the listed screens; other screens get no extra row. Callers clear employeeList before
     * calling it again, so the row is not duplicated on reload.
     */
    public void addUnAssignedOption() {

        if (whichScreen.equalsIgnoreCase("main_activity")) {
            ProjectData genericProject = new ProjectData();
            genericProject.setId("0");
            genericProject.setProject_name("Show All Projects & Data");
            employeeList.add(genericProject);
        } else if (whichScreen.equalsIgnoreCase("invoiceMarge") ||
                whichScreen.equalsIgnoreCase("estimate") ||
                whichScreen.equalsIgnoreCase("incident") ||
                whichScreen.equalsIgnoreCase("purcheseOrder") ||
                whichScreen.equalsIgnoreCase("vehicle_logs") ||
                whichScreen.equalsIgnoreCase("safety_meetting") ||
                whichScreen.equalsIgnoreCase("file_photos") ||
                whichScreen.equalsIgnoreCase("timeCardCrewSheet") ||
                whichScreen.equalsIgnoreCase("forms") || whichScreen.equalsIgnoreCase("bills")) {
            ProjectData data = new ProjectData();
            data.setId("0");
            data.setProject_name("Unassigned");
            employeeList.add(data);
        }

    }

    public void getAllProjectList() {

        if (isForOffline) {
            CustomFieldViewModel customFieldViewModel = new ViewModelProvider(this).get(CustomFieldViewModel.class);

            // Offline rows are converted from ProjectFormsData with ExtensionKt.toData and shown
            // without a progress dialog; the callback has to return a value, which is null here.
            customFieldViewModel.getProjectFormList(projectListFormFiles -> {
                ArrayList<ProjectData> projectListArray = new ArrayList<>();
                for (ProjectFormsData data : projectListFormFiles) {
                    projectListArray.add(ExtensionKt.toData(data));
                }
                doUpdateUI(projectListArray);
                return null;
            });


        } else {
            // The progress dialog shown here is stopped in both callbacks.
            startprogressdialog();
            String curTime = ConstantData.GetCurruntTDateAndTime();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("op", "get_projects_forms");
            hashMap.put("global_call", "1");
            hashMap.put("record_type", "project");
            hashMap.put("company_id", application.getCompany_id());
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("curr_time", curTime);

            // The full load sends an empty filter list, unlike the search request, which sends
            // ConstantData's default filter.
            ArrayList<JsonObject> jsonObjectList = new ArrayList<>();

            mAPIService.get_project_filter(hashMap, jsonObjectList).enqueue(new Callback<ProjectResponce>() {
                @Override
                public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {

                    stopprogressdialog();
                    // A null tag records that the list was reloaded, so clearing the search box
                    // afterwards just re-shows employeeList instead of loading again.
                    editSearch.setTag(null);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Success is the string "1"; any other value leaves the list unchanged
                            // with the progress dialog already closed.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ArrayList<ProjectData> projectAllList = response.body().getData();
                                doUpdateUI(projectAllList);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(ProjectSelectCustomFieldDialog.this, t);
                    // A failed full load closes the screen without setting a result.
                    finish();

                }
            });
        }

    }

    /**
     * Appends to employeeList rather than replacing it, so every reload path clears it first. Each
     * project joins the application's advanced list only when contains reports it absent. With
     * CompletedProjectVisible "1", rows whose status key is "completed" in any case are left off
     * the display but still join the shared list; for example, three projects with one "Completed"
     * show two rows.
     */
    private void doUpdateUI(ArrayList<ProjectData> projectAllList) {
        for (int i = 0; i < projectAllList.size(); i++) {
            ProjectData data = projectAllList.get(i);
            if (!application.getProjectAllListAdvanced().contains(data)) {
                application.getProjectAllListAdvanced().add(data);
            }
            if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                if (!data.getProject_status_key().equalsIgnoreCase("completed")) {
                    employeeList.add(data);
                }
            } else {
                employeeList.add(data);
            }
        }

        // A new adapter is built over the whole list after every append.
        employeeAdapter(employeeList);

    }

    /**
     * Without fullDetail the tapped row is returned as is. With fullDetail, rows accepted by
     * isGenericProject or with an empty id are returned without a request, and any other row is
     * fetched by id for types "project,opportunity", with the server's copy passed to clickData.
     * The tapped view is re-enabled in both callbacks.
     */
    public void getDetails(View view, ProjectData data) {

        if (fullDetail) {

            if (isGenericProject(data)) {
                clickData(data);
                return;
            }

            if (checkIdIsEmpty(data.getId())) {
                clickData(data);
                return;
            }

            String id = data.getId();
            startprogressdialog();

            try {
                Call<ProjectAddResponce> call = mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), id, application.getUser_id(), "project,opportunity");
                call.enqueue(new Callback<ProjectAddResponce>() {
                    @Override
                    public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {

                        view.setClickable(true);
                        view.setEnabled(true);
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // On a non-"1" result the server's message is shown and the screen
                                // stays open for another pick.
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    ProjectData singleProject = response.body().getData();
                                    clickData(singleProject);

                                } else {
                                    ContractorApplication.showToast(ProjectSelectCustomFieldDialog.this, response.body().getMessage(), true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                        view.setClickable(true);
                        view.setEnabled(true);
                        stopprogressdialog();
                        ConstantData.ErrorMessage(ProjectSelectCustomFieldDialog.this, t);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            clickData(data);


        }
    }

    /**
     * Stores the project on the application, then reuses the launching intent as the result with
     * the project under "data" and result code 10, not RESULT_OK.
     */
    public void clickData(ProjectData data) {
        application.setProjectAndType(data);
        Intent returnIntent = getIntent();
        returnIntent.putExtra("data", data);
        setResult(10, returnIntent);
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

        // The Done button stays hidden here and again after a project is added; relativeLayout is
        // shown later, once employeeAdapter gets a non-empty list.
        okbutton.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);

        textTitle.setText(languageHelper.getStringFromString("Select Project"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the empty-text branch of onTextChanged below.
                editSearch.setText("");
            }
        });

        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(view -> {
            // isBaseOpen blocks a second launch of the add screen from repeated taps.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboard(this);
                Intent intent = new Intent(ProjectSelectCustomFieldDialog.this, AddProjectDialogActivity.class);
                // The launch extras and customer ids are forwarded only when a customer id is
                // present.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text decides the branch: offline filters employeeList at once,
                // online schedules a server search and marks results as displayable.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    if (isForOffline) {
                        employeeAdapter(filterEmployeeList(editSearch.getText().toString().trim()));
                    } else {
                        searchResult(editSearch.getText().toString().trim());     // debounced search on the server
                        isApiCallStop = true;
                    }
                } else {
                    isApiCallStop = false;
                    cancelBtn.setVisibility(View.INVISIBLE);
                    // A tag of 1, set when a project was added during a search, means employeeList
                    // is out of date, so it is cleared and reloaded with the placeholder re-added.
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
     * Builds a new adapter over the given list each time; an empty list shows txtDataNotFound and
     * hides the list.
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

        customerAdapter = new ProjectIncidentDialogAdapter(ProjectSelectCustomFieldDialog.this, employeeList,
                whichScreen, "", "");
        listView.setAdapter(customerAdapter);
    }

    /**
     * Removes any pending search and reposts it 1500 ms later, so only the last keystroke within
     * that window sends a request: typing "abc" quickly sends one search. The runnable reads the
     * current box text itself rather than this parameter.
     */
    public void searchResult(String string) {
        string = string.toLowerCase();
        searchData.clear();
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1500);
    }

    /**
     * Case-insensitive substring match on project name, status key and record type; an empty query
     * returns employeeList itself rather than a copy. For example "road" matches "Main Road
     * Repair".
     */
    public ArrayList<ProjectData> filterEmployeeList(String query) {
        ArrayList<ProjectData> temp = new ArrayList<>();
        if (query == null || query.isEmpty()) {
            return employeeList;
        }
        String lowerCase = query.toLowerCase();
        for (ProjectData data : employeeList) {
            if (data.getProject_name().toLowerCase().contains(lowerCase)
                    || data.getProject_status_key().toLowerCase().contains(lowerCase)
                    || data.getPrj_record_type().toLowerCase().contains(lowerCase)) {
                temp.add(data);
            }
        }
        return temp;
    }

    /**
     * Resets paging and assigns a fresh SEARCH_PROJECT, so any in-flight response from an earlier
     * search fails the reference check and is ignored.
     */
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            searchIndex = 0;
            SEARCH_PROJECT = new ArrayList<>();
            getEmployeListSearch(editSearch.getText().toString().trim());
        }
    };

    public void getEmployeListSearch(String search) {
        try {
            // -1 marks that no more search results are available
            if (searchIndex == -1) {
                stopprogressdialog();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isApiCall stays true from here until a callback for this request runs.
        isApiCall = true;
        SearchProgerss.setVisibility(View.VISIBLE);
        ArrayList<ProjectData> data = new ArrayList<>();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "get_projects_forms");
        hashMap.put("global_call", "1");
        hashMap.put("search", search);
        hashMap.put("record_type", "project");
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("user_id", application.getUser_id());
        // Uses ConstantData's default filter rather than this class's getDefaultProjectFilter.
        ArrayList<JsonObject> jsonObjectList = ConstantData.getDefaultProjectFilter();
        // Captures the list current at send time for the staleness check in onResponse.
        final ArrayList<ProjectData> requestList = SEARCH_PROJECT;

        mAPIService.get_project_filter(hashMap, jsonObjectList).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                // A stale response returns before touching the spinner, isApiCall or searchIndex.
                if (requestList != SEARCH_PROJECT) {
                    return;
                }
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // A non-empty page increments searchIndex, while an empty page or a
                            // non-"1" success sets it to -1.
                            if (response.body().getData().size() > 0) {
                                searchIndex = searchIndex + 1;
                            } else {
                                searchIndex = -1;
                            }
                            // Both branches set SEARCH_RESULT to the response data; rows then pass
                            // the same completed-project rule as doUpdateUI.
                            if (SEARCH_PROJECT == null) {
                                SEARCH_PROJECT = new ArrayList<>();
                                SEARCH_RESULT = response.body().getData();
                            } else {
                                SEARCH_RESULT = response.body().getData();
                            }
                            for (int i = 0; i < SEARCH_RESULT.size(); i++) {

                                ProjectData data = SEARCH_RESULT.get(i);
                                if (!application.getProjectAllListAdvanced().contains(data)) {
                                    application.getProjectAllListAdvanced().add(data);
                                }
                                if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                    if (!data.getProject_status_key().equalsIgnoreCase("completed")) {
                                        SEARCH_PROJECT.add(data);
                                    }
                                } else {
                                    SEARCH_PROJECT.add(data);
                                }
                            }
                            if (searchData != null && searchData.size() > 0) {
                                SEARCH_PROJECT.addAll(searchData);
                            }

                            // Rendered only while the box still has text, since clearing it resets
                            // isApiCallStop.
                            if (isApiCallStop) {
                                employeeAdapter(SEARCH_PROJECT);
                            }
                        } else {
                            searchIndex = -1;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                // A failed search shows the error but keeps the screen and its current list.
                stopprogressdialog();
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;
                ConstantData.ErrorMessage(ProjectSelectCustomFieldDialog.this, t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending search so it cannot run after the views are gone.
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Result 51 is set only after a successful add; otherwise the activity keeps its default
        // result.
        if (projectAdd) {
            setResult(51);
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful add: an empty search box triggers a full reload; otherwise the tag is
        // set to 1 so a later clear reloads, and the current search is re-run at once without the
        // 1500 ms delay.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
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

}
