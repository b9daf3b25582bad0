/*
 * Lets the user pick several projects from a list and hands the picked set back to the caller. The
 * list comes from the server, or from locally stored project forms when isForOffline is set.
 * Typing in the search box filters that list locally when offline; online it shows matching custom
 * generic entries at once, then queries the server after a pause. The working selection lives in
 * seletedMeterialHashMap, keyed by project id and seeded from the static
 * ConstantData.seletedProjectMap. OK either writes the selection back to that static map with
 * result code 10, or, for the "schedule" screen, first passes it through
 * ScheduleProjectDateActivity and finishes in onActivityResult.
 */
package com.torvenor.ui.activity.projects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.common.ExtensionKt;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.Types;
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel;
import com.torvenor.modules.offlinetimecard.model.ProjectFormsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.ScheduleProjectDateActivity;
import com.torvenor.ui.adapter.ProjectMultiSelectAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectMultiSelectDialog extends BaseActivity {

    /**
     * Working selection keyed by project id, kept in insertion order. Select-all rebuilds it, OK
     * and onActivityResult publish it, and the load and search handlers swap in fresh server
     * objects for ids it already holds.
     */
    public LinkedHashMap<String, ProjectData> seletedMeterialHashMap = new LinkedHashMap<>();
    /**
     * Snapshot of the selection as it was on entry, kept apart from the working map. onBackPressed
     * restores it so that cancelling discards edits; it also receives fresh server objects for ids
     * it already holds.
     */
    public LinkedHashMap<String, ProjectData> temp = new LinkedHashMap<>();
    TextView cancelbutton, okbutton, textTitle;
    ImageView cancelBtn;
    CheckBox cb_select_all;
    RecyclerView listView;
    ProjectMultiSelectAdapter customerAdapter;
    CustomEditText editSearch;
    ProgressBar SearchProgerss;
    String whichScreen = "", CompletedProjectVisible = "";
    /**
     * Every project that passed the screen's filters, in load order; it is shown whenever the
     * search box is empty and is the source for offline filtering.
     */
    ArrayList<ProjectData> projectList = new ArrayList<>();
    ArrayList<ProjectData> generalProjectList = new ArrayList<>();
    /**
     * The list most recently given to employeeAdapter, whether the full list or a search result;
     * select-all acts on exactly these rows.
     */
    ArrayList<ProjectData> currentProjectList = new ArrayList<>();
    boolean isApiCallStop = false, isApiCall;
    /**
     * Result list for the current search text. A new instance is made on every keystroke and when
     * the box is cleared, and a server response is only applied if this reference is still the one
     * captured when its request was sent.
     */
    ArrayList<ProjectData> SEARCH_PROJECT = new ArrayList<>();
    ArrayList<ProjectData> SEARCH_PROJECT_New = new ArrayList<>();
    ArrayList<ProjectData> SEARCH_RESULT = new ArrayList<>();
    /**
     * Runs on the main looper so the debounced search request and its UI updates stay on the UI
     * thread.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    ArrayList<CodeCostData> SEARCH_EMPLOYEE;
    private TextView txtDataNotFound;
    private RelativeLayout relativeLayout;
    private APIService mAPIService;
    private ArrayList<ProjectData> data1;
    private boolean isForOffline = false;
    LanguageHelper languageHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_dialog);
        mAPIService = ConstantData.getAPIService(this);
        // getExtras() returns null when the intent carries no extras; each read below is wrapped
        // so the resulting exception is caught and the field keeps its initial value.
        Bundle extras = getIntent().getExtras();
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CompletedProjectVisible = extras.getString("CompletedProjectVisible");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isForOffline = extras.getBoolean("isForOffline", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing key gives null, which would make the later
        // CompletedProjectVisible.equalsIgnoreCase calls throw, so it is normalised to "".
        if (CompletedProjectVisible == null)
            CompletedProjectVisible = "";


        // Two separate copies are taken so that edits to the working map do not change the cancel
        // snapshot. The static map is then reset, so only the OK paths put a selection back into
        // it.
        seletedMeterialHashMap = new LinkedHashMap<>(ConstantData.seletedProjectMap);
        temp = new LinkedHashMap<>(ConstantData.seletedProjectMap);
        ConstantData.seletedProjectMap = new LinkedHashMap<>();

        // Must exist before initView, which uses it to translate the title.
        languageHelper = new LanguageHelper(this, getClass());

        initView();

        // projectList is still empty after creation, so this only starts the load; the list
        // appears when the load calls doUpdateUI.
        setData();
    }

    public void setData() {


        // Shows any already-loaded list at once before reloading. doUpdateUI appends to
        // projectList rather than replacing it.
        if (!projectList.isEmpty()) {
            employeeAdapter(true, projectList);
        }
        getAllProjectList();
    }

    public void initView() {
        SearchProgerss = findViewById(R.id.SearchProgerss);

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        cb_select_all = findViewById(R.id.cb_select_all);


        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        relativeLayout = findViewById(R.id.relativeLayout);
        // Hidden until employeeAdapter decides; it is shown only for screens other than
        // "schedule".
        relativeLayout.setVisibility(View.GONE);
        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select Projects"));
       
        // The "project_oppo" screen also loads opportunities, so its title names both.
        if (whichScreen != null && whichScreen.equalsIgnoreCase("project_oppo")) {
            textTitle.setText(languageHelper.getStringFromString("Select Project") + "/" + languageHelper.getStringFromString("Opportunity"));
        }

        // Clearing the text fires the watcher's empty branch, which cancels any pending search and
        // restores the full list. editSearch is assigned below, but only before any click can
        // happen.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch.setText("");
            }
        });


        editSearch = findViewById(R.id.editSearch);

        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Schedule path: the non-null selected projects go through the application intent
                // map under "projects" to the date screen. The result comes back in
                // onActivityResult with request code 111.
                if (whichScreen != null && whichScreen.equalsIgnoreCase("schedule")) {
                    ArrayList<ProjectData> data = new ArrayList<>();
                    for (String key : seletedMeterialHashMap.keySet()) {
                        ProjectData calendarData = seletedMeterialHashMap.get(key);
                        if (calendarData != null) {
                            data.add(calendarData);
                        }
                    }
                    application.getIntentMap().put("projects", data);
                    Intent iAdd = new Intent(ProjectMultiSelectDialog.this, ScheduleProjectDateActivity.class);
                    startActivityForResult(iAdd, 111);
                } else {
                    Intent intent = new Intent();
                    // Copies the caller's extras, including whichScreen, into the result so the
                    // caller can tell which picker answered; the selection itself travels through
                    // the static map.
                    intent.putExtras(getIntent());
                    ConstantData.seletedProjectMap = seletedMeterialHashMap;
                    setResult(10, intent);
                    BaseActivity.hideSoftKeyboard(ProjectMultiSelectDialog.this);
                    finish();
                }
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

                // The trimmed text decides the branch, so input made only of spaces counts as
                // empty and shows the full list.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")
                ) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    if (isForOffline) {
                        // Offline: filtering is synchronous over projectList and redraws at once.
                        ArrayList<ProjectData> data = filterEmployeeList(editSearch.getText().toString().trim());
                        employeeAdapter(false, data);
                    } else {
                        searchResult(editSearch.getText().toString().trim());
                        isApiCallStop = true;
                    }
                } else {
                    isApiCallStop = false;
                    // Drops any debounced request not yet sent. The new SEARCH_PROJECT instance
                    // makes an in-flight response fail its identity check, so it cannot overwrite
                    // the restored full list.
                    searchCall.removeCallbacks(serachApiCall);
                    SEARCH_PROJECT = new ArrayList<>();
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(false, projectList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all uses only the rows on display. Example: with a search showing 2 of 10
                // projects, checking it leaves exactly those 2 selected and drops earlier picks.
                // Unchecking clears everything.
                if (cb_select_all.isChecked()) {
                    seletedMeterialHashMap.clear();
                    if (currentProjectList != null) {
                        for (int i = 0; i < currentProjectList.size(); i++) {
                            ProjectData data = currentProjectList.get(i);
                            seletedMeterialHashMap.put(data.getId(), data);
                        }
                    }
                } else {
                    seletedMeterialHashMap.clear();
                }
                // Requires that employeeAdapter has already built customerAdapter.
                customerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the given list, records it as currentProjectList, and sets the select-all box and
     * empty-state views. When first_time is true the list view is shown even for empty or null
     * data; otherwise empty data shows the "not found" text instead.
     */
    public void employeeAdapter(boolean first_time, ArrayList<ProjectData> data) {
        currentProjectList = data;
        if ((data != null && data.size() > 0) || first_time) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Only the "schedule" screen offers select-all, and only for a non-empty list.
            if (data != null && !data.isEmpty() && whichScreen.equalsIgnoreCase("schedule")) {
                boolean selectAll = true;
                for (int i = 0; i < data.size(); i++) {
                    ProjectData projectData = data.get(i);
                    try {
                        String key = projectData.getId();
                        // The box is checked only if every shown id is selected and the selection
                        // is no bigger than the list. Example: 3 rows all selected gives 3 == 3,
                        // so checked; those 3 plus one hidden pick gives 4 != 3, so unchecked. A
                        // row whose id lookup throws is logged and skipped.
                        if (!seletedMeterialHashMap.containsKey(key)) {
                            selectAll = false;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (seletedMeterialHashMap.size() != data.size())
                    selectAll = false;

                cb_select_all.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                cb_select_all.setChecked(selectAll);
            } else {
                cb_select_all.setVisibility(View.GONE);
                if (!whichScreen.equalsIgnoreCase("schedule"))
                    relativeLayout.setVisibility(View.VISIBLE);
            }

            // A new adapter and layout manager are built on every call rather than the old adapter
            // being updated.
            customerAdapter = new ProjectMultiSelectAdapter(ProjectMultiSelectDialog.this, data, whichScreen);

            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            cb_select_all.setVisibility(View.GONE);
            listView.setVisibility(View.INVISIBLE);
        }
        // Also closes the dialog opened by getAllProjectList, since a successful load ends here.
        stopprogressdialog();
    }


    public void searchResult(String searchKey) {

        searchKey = searchKey.toLowerCase();
        SEARCH_PROJECT = new ArrayList<>();
        // On these screens the custom generic entries cached by doUpdateUI are matched locally by
        // name, case-insensitively. They are wrapped as "project" records and placed ahead of the
        // server results that will later be added to the same list.
        if ((whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic") || whichScreen.equalsIgnoreCase("filter_expense_location") || whichScreen.equalsIgnoreCase("expense") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("forms") || whichScreen.equalsIgnoreCase("safety_meetting")) && ConstantData.custom_generic_projectsList != null) {
            for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {
                Types temp = ConstantData.custom_generic_projectsList.get(i);
                if (temp.getName().toLowerCase().contains(searchKey)) {

                    ProjectData projectData = new ProjectData();
                    projectData.setId(temp.getKey());
                    projectData.setProject_name(temp.getName());
                    projectData.setPrj_record_type("project");
                    SEARCH_PROJECT.add(projectData);
                }
            }
        }

        // Debounce the server search until typing pauses
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Reads the text when it fires rather than when it was posted, so the request always uses the
     * latest input.
     */
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            getEmployeListSearch(editSearch.getText().toString().trim());
        }
    };

    /**
     * Sends a server search limited to 300 rows. Matching projects are appended to SEARCH_PROJECT
     * using the same screen filters as the first load, and the combined list is then shown.
     */
    public void getEmployeListSearch(String search) {

        isApiCall = true;
        SearchProgerss.setVisibility(View.VISIBLE);


        HashMap<String, String> map = new HashMap<>();


        map.put("op", "get_projects");
        map.put("global_call", "1");
        map.put("length", "300");
        // Overwritten below by regardTitle; only the later value is sent.
        map.put("record_type", "project");
        if (whichScreen.equalsIgnoreCase("schedule")) {
            map.put("view_in_schedule_projects", "1");
        }
        String regardTitle = "";
        if (whichScreen.equalsIgnoreCase("project_oppo")) {
            regardTitle = "project,opportunity";

        } else
            regardTitle = "project";
        String flag = "";
        // Maps the screen to the server category; screens not listed send an empty category.
        if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
            flag = "timecard_project";
        } else if (whichScreen.equalsIgnoreCase("safety_meetting")) {
            flag = "safety_meeting_project";
        } else if (whichScreen.equalsIgnoreCase("forms")) {
            flag = "checklist_project";
        } else if (whichScreen.equalsIgnoreCase("filter_expense_location")) {
            flag = "expense_location";
        } else if (whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs")) {
            flag = "project_location";
        }


        map.put("record_type", regardTitle);
        map.put("category", flag);
        map.put("search", search);
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());

        ArrayList<JsonObject> jsonObjectArrayList = ConstantData.getDefaultProjectFilter();


        // Form screens use a different operation, with the same parameters.
        if (whichScreen.equalsIgnoreCase("basic_form")) {
            map.put("op", "get_projects_forms");
        }

        // Example: a request sent for "ab" captures this list. Typing "c" makes searchResult
        // replace SEARCH_PROJECT, so the "ab" reply fails the check below and is dropped.
        final ArrayList<ProjectData> searchList = SEARCH_PROJECT;
        mAPIService.get_project_filter(map, jsonObjectArrayList).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {

                SearchProgerss.setVisibility(View.INVISIBLE);

                isApiCall = false;

                // A response for text that has since changed or been cleared is ignored.
                if (searchList != SEARCH_PROJECT) {
                    return;
                }

                if (response.isSuccessful()) {
                    ProjectResponce logindata = response.body();
                    if (logindata != null) {
                        if (logindata.getSuccess().equalsIgnoreCase("1")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                ProjectData temp = response.body().getData().get(i);

                                // Every returned project is added to the application-wide list if
                                // no equal entry is already there, even if this screen's filters
                                // then hide it.
                                if (!application.getProjectAllListAdvanced().contains(temp))
                                    application.getProjectAllListAdvanced().add(temp);

                                // Filter rules: "schedule" needs view_in_schedule "1", the
                                // timecard filter needs view_in_timecard "1", and other screens
                                // need neither. When CompletedProjectVisible is "1", projects
                                // whose status key is "completed" are also left out.
                                if (whichScreen.equalsIgnoreCase("schedule")) {
                                    if (temp.getView_in_schedule().equalsIgnoreCase("1")) {
                                        if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                            if (!temp.getProject_status_key().equalsIgnoreCase("completed")) {
                                                SEARCH_PROJECT.add(temp);
                                            }
                                        } else {
                                            SEARCH_PROJECT.add(temp);
                                        }
                                    }
                                } else if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
                                    if (temp.getView_in_timecard().equalsIgnoreCase("1")) {
                                        if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                            if (!temp.getProject_status_key().equalsIgnoreCase("completed")) {
                                                SEARCH_PROJECT.add(temp);
                                            }
                                        } else {
                                            SEARCH_PROJECT.add(temp);
                                        }
                                    }
                                } else {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!temp.getProject_status_key().equalsIgnoreCase("completed")) {
                                            SEARCH_PROJECT.add(temp);
                                        }
                                    } else {
                                        SEARCH_PROJECT.add(temp);
                                    }
                                }
                                // For an id that is already selected, the stored object is
                                // replaced by the fresh server copy in both the working map and
                                // the cancel snapshot. This happens even when the filters hide the
                                // row.
                                if (seletedMeterialHashMap.containsKey(temp.getId())) {
                                    seletedMeterialHashMap.put(temp.getId(), temp);
                                    ProjectMultiSelectDialog.this.temp.put(temp.getId(), temp);
                                }
                            }
                            employeeAdapter(false, SEARCH_PROJECT);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                // Unlike onResponse, this handler does not check whether the search is stale; it
                // reports the error in all cases.
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;
                stopprogressdialog();
                ConstantData.ErrorMessage(ProjectMultiSelectDialog.this, t);
            }
        });
    }


    /**
     * Returns projects whose name, status key or record type contains the text,
     * case-insensitively; for example, "act" matches a status key of "active". Null or empty text
     * returns projectList itself, not a copy.
     */
    public ArrayList<ProjectData> filterEmployeeList(String text) {
        ArrayList<ProjectData> filterItems = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            text = text.toLowerCase();
            for (ProjectData items : projectList) {

                if (items.getProject_name().toLowerCase().contains(text) ||
                        items.getProject_status_key().toLowerCase().contains(text) ||
                        items.getPrj_record_type().toLowerCase().contains(text)) {
                    filterItems.add(items);
                }
            }
        } else {
            filterItems = projectList;
        }
        return filterItems;
    }


    public void getAllProjectList() {
        if (isForOffline) {

            // The ViewModel is scoped to this activity. Each stored project form is converted to
            // ProjectData, and an empty generic list is passed on, so no generic entries are added
            // offline.
            CustomFieldViewModel customFieldViewModel = new ViewModelProvider(ProjectMultiSelectDialog.this).get(CustomFieldViewModel.class);

            customFieldViewModel.getProjectFormList(new Function1<List<ProjectFormsData>, Unit>() {
                @Override
                public Unit invoke(List<ProjectFormsData> list) {
                    ArrayList<ProjectData> data = new ArrayList<>();
                    for (ProjectFormsData projectFormsData : list) {
                        data.add(ExtensionKt.toData(projectFormsData));
                    }
                    doUpdateUI(data, new ArrayList<>());
                    return null;
                }
            });

        } else {
            // The dialog is closed in both callbacks below. A reply whose success is not "1"
            // leaves the list unshown.
            startprogressdialog();
            String isForSchedulePage = "0";
            String regardTitle;
            if (whichScreen.equalsIgnoreCase("schedule")) {
                isForSchedulePage = "1";
            }

            if (whichScreen.equalsIgnoreCase("project_oppo")) {
                regardTitle = "project,opportunity";
            } else
                regardTitle = "project";

            String flag = "";
            if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
                flag = "timecard_project";
            } else if (whichScreen.equalsIgnoreCase("safety_meetting")) {
                flag = "safety_meeting_project";
            } else if (whichScreen.equalsIgnoreCase("forms")) {
                flag = "checklist_project";
            } else if (whichScreen.equalsIgnoreCase("filter_expense_location")) {
                flag = "expense_location";
            } else if (whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs")) {
                flag = "project_location";
            }

            String url = "get_projects";
            String length = "500";

            // Form screens use the forms operation, always include opportunities and send an empty
            // length, where other screens send 500.
            if (whichScreen.equalsIgnoreCase("basic_form") || whichScreen.equalsIgnoreCase("custom_fields")) {
                url = "get_projects_forms";
                regardTitle = "project,opportunity";
                length = "";

            }


            mAPIService.get_AllprojectswithOpp(url, application.getCompany_id(), application.getUser_id(),"1", regardTitle, flag, length, ConstantData.getDefaultProjectFilter(), isForSchedulePage).enqueue(new Callback<ProjectResponce>() {
                @Override
                public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ProjectResponce projectData = response.body();
                            doUpdateUI(projectData.getData(), projectData.getCustom_generic_projects());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(ProjectMultiSelectDialog.this, t);
                }
            });
        }
    }

    /**
     * Stores both lists in static ConstantData fields; searchResult later reads the generic list
     * from there. projectList is then built: generic entries first on screens that use them, then
     * server projects filtered as in getEmployeListSearch. Nothing is cleared first, so each call
     * appends.
     */
    private void doUpdateUI(ArrayList<ProjectData> projectData, ArrayList<Types> projectTypesList) {
        ConstantData.projectAllList = projectData;
        ConstantData.custom_generic_projectsList = projectTypesList;

        if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic") || whichScreen.equalsIgnoreCase("filter_expense_location") || whichScreen.equalsIgnoreCase("expense") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("forms") || whichScreen.equalsIgnoreCase("safety_meetting")) {

            for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {
                ProjectData projectData1 = new ProjectData();
                // Each generic type's type_id is set to its key on the shared static object before
                // the type is wrapped as a ProjectData row with that key as its id.
                ConstantData.custom_generic_projectsList.get(i).setType_id(ConstantData.custom_generic_projectsList.get(i).getKey());
                projectData1.setId(ConstantData.custom_generic_projectsList.get(i).getKey());
                projectData1.setProject_name(ConstantData.custom_generic_projectsList.get(i).getName());
                projectData1.setPrj_record_type("project");
                projectList.add(projectData1);
                generalProjectList.add(projectData1);
            }
        }

        for (int i = 0; i < ConstantData.projectAllList.size(); i++) {
            ProjectData temp = ConstantData.projectAllList.get(i);
            if (!application.getProjectAllListAdvanced().contains(temp))
                application.getProjectAllListAdvanced().add(temp);

            if (whichScreen.equalsIgnoreCase("schedule")) {
                if (temp.getView_in_schedule().equalsIgnoreCase("1")) {
                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                        if (!temp.getProject_status_key().equalsIgnoreCase("completed")) {
                            projectList.add(temp);
                        }
                    } else {
                        projectList.add(temp);
                    }
                }
            } else if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
                if (temp.getView_in_timecard().equalsIgnoreCase("1")) {
                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                        if (!temp.getProject_status_key().equalsIgnoreCase("completed")) {
                            projectList.add(temp);
                        }
                    } else {
                        projectList.add(temp);
                    }
                }
            } else {
                if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                    if (!temp.getProject_status_key().equalsIgnoreCase("completed")) {
                        projectList.add(temp);
                    }
                } else {
                    projectList.add(temp);
                }
            }
            // Same refresh as in the search handler: already-selected ids get the newly loaded
            // object in both maps.
            if (seletedMeterialHashMap.containsKey(temp.getId())) {
                seletedMeterialHashMap.put(temp.getId(), temp);
                this.temp.put(temp.getId(), temp);
            }
        }
        employeeAdapter(false, projectList);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending debounced search so it cannot fire after the views are gone.
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Drops the user's edits by making the snapshot the working map. No result is set, and the
        // static map keeps the empty map assigned in onCreate.
        seletedMeterialHashMap = temp;
        hideSoftKeyboard(ProjectMultiSelectDialog.this);
        finish();
    }

    /**
     * setChecked does not call the box's OnClickListener, so this and unSelect change only the
     * box, not the selection map.
     */
    public void selectAll() {
        cb_select_all.setChecked(true);
    }

    public void unSelect() {
        cb_select_all.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date screen returns its list through the application intent map under "projects".
        // The selection is rebuilt from it in list order, published, and the dialog finishes with
        // code 10. If the list is missing or a cast fails, the error is only logged and the dialog
        // stays open.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            try {

                ArrayList<ProjectData> list = (ArrayList<ProjectData>) application.getIntentMap().get("projects");

                Intent intent = new Intent();
                intent.putExtras(getIntent());
                seletedMeterialHashMap = new LinkedHashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    seletedMeterialHashMap.put(list.get(i).getId(), list.get(i));
                }

                ConstantData.seletedProjectMap = seletedMeterialHashMap;
                setResult(10, intent);
                BaseActivity.hideSoftKeyboard(ProjectMultiSelectDialog.this);
                finish();


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 111 && resultCode == 905) {
            try {
                seletedMeterialHashMap = ConstantData.seletedProjectMap;
                employeeAdapter(false, projectList);
                BaseActivity.hideSoftKeyboard(ProjectMultiSelectDialog.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
