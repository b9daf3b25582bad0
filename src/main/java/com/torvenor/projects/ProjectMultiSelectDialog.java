/*
 * Shows a searchable, multi-select list of projects and returns the chosen set to the caller
 * through the shared ConstantData.seletedProjectMap. On creation the incoming selection is copied
 * into a working map and a snapshot, and the shared map is emptied. getAllProjectList loads the
 * full list once. Typing runs a local match over the cached custom generic projects, then a server
 * search debounced by one second; both feed employeeAdapter, which rebuilds the adapter and sets
 * the empty-state and select-all views. OK either publishes the selection with result code 10 or,
 * for the "schedule" screen, first routes it through ScheduleProjectDateActivity. Back restores
 * the snapshot.
 */
package com.torvenor.projects;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ScheduleProjectDateActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that acts as a dialog; its behaviour branches on the "whichScreen" extra, compared
 * case-insensitively throughout.
 */
public class ProjectMultiSelectDialog extends BaseActivity {

    /**
     * Rebuilt on every employeeAdapter call, so select-all only refreshes the adapter currently
     * shown.
     */
    ProjectMultiSelectAdapter customerAdapter;
    RecyclerView listView;
    TextView okbutton, cancelbutton, textTitle;
    ArrayList<CodeCostData> SEARCH_EMPLOYEE;
    CheckBox cb_select_all;
    CustomEditText editSearch;
    ImageView cancelBtn;
    LanguageHelper languageHelper;
    /**
     * True while a search request is in flight; set in getEmployeListSearch and cleared in both
     * callbacks.
     */
    boolean isApiCall;
    private TextView txtDataNotFound, tv_schedule_text;
    /**
     * Working selection keyed by project id; LinkedHashMap keeps insertion order, so the list
     * built on OK follows the order projects were selected.
     */
    public LinkedHashMap<String, ProjectData> seletedMeterialHashMap = new LinkedHashMap<String, ProjectData>();
    /**
     * Snapshot of the incoming selection, restored on back; server responses replace its entries
     * with fresh objects, so a cancelled dialog still carries current project data.
     */
    public LinkedHashMap<String, ProjectData> temp = new LinkedHashMap<String, ProjectData>();
    String whichScreen = "";
    ProgressBar SearchProgerss;
    private RelativeLayout relativeLayout;
    /**
     * "1" hides projects whose status key is "completed"; any other value, including the ""
     * default, keeps them.
     */
    String CompletedProjectVisible = "";
    /**
     * Full list for the screen: custom generic entries first, then filtered server projects; shown
     * again when the search box is cleared.
     */
    ArrayList<ProjectData> projectList = new ArrayList<>();
    User loginUserData;
    ArrayList<ProjectData> generalProjectList = new ArrayList<>();
    /**
     * List currently bound to the adapter, either projectList or search results; select-all acts
     * on this list only.
     */
    ArrayList<ProjectData> currentProjectList = new ArrayList<>();
    boolean isApiCallStop = false;
    /**
     * Search results: local custom generic matches added by searchResult, followed by filtered
     * server matches appended when the response arrives.
     */
    ArrayList<ProjectData> SEARCH_PROJECT = new ArrayList<>();
    ArrayList<ProjectData> SEARCH_RESULT = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed search runs on the UI thread and can touch views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private APIService mAPIService;
    /**
     * Reads the search box at run time rather than capturing a query, so the request uses the text
     * present when the one-second delay ends.
     */
    Runnable serachApiCall = new Runnable() {
        public void run() {
            getEmployeListSearch(editSearch.getText().toString().trim());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_dialog);
        try {
            // Each extra is read in its own try so a missing bundle only logs, leaving the field
            // default.
            loginUserData = ConstantData.loginUserData.getData().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAPIService = ConstantData.getAPIService();
        Bundle bundle = getIntent().getExtras();
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CompletedProjectVisible = bundle.getString("CompletedProjectVisible");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Normalised to "" so later equalsIgnoreCase calls on it never see null.
        if (CompletedProjectVisible == null) CompletedProjectVisible = "";
        // Both maps are copies, so editing the working selection leaves the snapshot unchanged.
        // The shared map is then emptied, and it only holds a selection again after OK or the
        // schedule result.
        seletedMeterialHashMap = new LinkedHashMap<>(ConstantData.seletedProjectMap);
        temp = new LinkedHashMap<>(ConstantData.seletedProjectMap);
        ConstantData.seletedProjectMap = new LinkedHashMap<>();
        // Created before initView because initView uses it to translate the title.
        languageHelper = new LanguageHelper(ProjectMultiSelectDialog.this, getClass());
        initView();
        setData();
    }

    public void setData() {
        // projectList starts empty, so on first creation only the server load below fills the
        // list.
        loginUserData = application.getLoginUser();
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
        tv_schedule_text = findViewById(R.id.tv_schedule_text);
        relativeLayout = findViewById(R.id.relativeLayout);

        relativeLayout.setVisibility(View.GONE);
        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);

        // The "project_oppo" screen gets a combined Project/Opportunity title, matching the
        // record_type widened to "project,opportunity" in both requests.
        textTitle.setText(languageHelper.getStringFromString("Select Project"));

        if (whichScreen != null) {
            if (whichScreen.equalsIgnoreCase("project_oppo")) {
                textTitle.setText(languageHelper.getStringFromString("Select Project") + "/" + languageHelper.getStringFromString("Opportunity"));
            }
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which cancels any
                // pending search and restores the full list.
                editSearch.setText("");
            }
        });
        editSearch = findViewById(R.id.editSearch);

        okbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // On the schedule screen the selection goes to ScheduleProjectDateActivity through
                // the application intent map; the final result is returned from onActivityResult
                // under request code 111.
                if (whichScreen != null && whichScreen.equalsIgnoreCase("schedule")) {
                    ArrayList<ProjectData> projectDataArrayList = new ArrayList<>();
                    for (String s : seletedMeterialHashMap.keySet()) {
                        ProjectData projectData = seletedMeterialHashMap.get(s);
                        if (projectData != null) {
                            projectDataArrayList.add((ProjectData) projectData);
                        }
                    }
                    application.getIntentMap().put("projects", projectDataArrayList);
                    Intent intent = new Intent(ProjectMultiSelectDialog.this, ScheduleProjectDateActivity.class);
                    startActivityForResult(intent, 111);
                } else {
                    Intent intent = new Intent();
                    // The caller's extras are echoed back so it can tell which screen the result
                    // belongs to; the selection itself travels through ConstantData, not the
                    // intent.
                    intent.putExtras(getIntent());
                    ConstantData.seletedProjectMap = seletedMeterialHashMap;
                    setResult(10, intent);
                    hideSoftKeyboard(ProjectMultiSelectDialog.this);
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
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query starts a local match plus a debounced server search. An empty
                // one cancels any pending search and shows projectList with ignore false, so an
                // empty full list shows the not-found message.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    isApiCallStop = true;
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    isApiCallStop = false;
                    searchCall.removeCallbacks(serachApiCall);
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(false, projectList);
                }
            }
        });

        cb_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking replaces the whole selection with the visible list; unchecking clears
                // every selection, including projects not currently visible in a filtered search.
                if (cb_select_all.isChecked()) {
                    seletedMeterialHashMap.clear();
                    if (currentProjectList != null) {
                        for (int i = 0; i < currentProjectList.size(); i++) {
                            ProjectData projectData = currentProjectList.get(i);
                            // Keyed by id, so a project that appears twice in the list is stored
                            // once.
                            seletedMeterialHashMap.put(projectData.getId(), projectData);
                        }
                    }
                } else {
                    seletedMeterialHashMap.clear();
                }
                // Only refreshes the current adapter; the list object is unchanged, just its
                // checked state.
                customerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds currentList and sets the surrounding views. ignore true lets an empty list skip the
     * not-found state and fall through to binding an empty adapter. Always ends by stopping the
     * progress dialog, since both load paths finish here.
     */
    public void employeeAdapter(boolean ignore, ArrayList<ProjectData> currentList) {
        currentProjectList = currentList;
        tv_schedule_text.setVisibility(View.GONE);
        // Not-found state only when the list is empty and ignore is false; the schedule screen
        // also keeps its explanatory text visible.
        if ((currentList == null || currentList.size() <= 0) && !ignore) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            cb_select_all.setVisibility(View.GONE);
            tv_schedule_text.setVisibility(View.GONE);
            listView.setVisibility(View.INVISIBLE);
            if (whichScreen.equalsIgnoreCase("schedule")) {
                tv_schedule_text.setVisibility(View.VISIBLE);
            }
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (currentList != null && !currentList.isEmpty()) {
                if (whichScreen.equalsIgnoreCase("schedule")) {
                    tv_schedule_text.setVisibility(View.VISIBLE);
                    // Ticks select-all only when every visible id is already selected. Example:
                    // visible ids A, B, C with selection {A, C} stops at B and leaves the box as
                    // it was. The box is never unchecked here.
                    boolean selectAllFlag = true;
                    for (int i = 0; i < currentList.size(); i++) {
                        ProjectData projectData = currentList.get(i);
                        try {
                            String id = projectData.getId();
                            if (!seletedMeterialHashMap.containsKey(id)) {
                                selectAllFlag = false;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cb_select_all.setVisibility(View.VISIBLE);

                    relativeLayout.setVisibility(View.GONE);
                    if (selectAllFlag) {
                        cb_select_all.setChecked(true);
                    }
                } else {
                    // Outside the schedule screen select-all is hidden and relativeLayout is shown
                    // whenever the list is bound.
                    cb_select_all.setVisibility(View.GONE);
                    if (!whichScreen.equalsIgnoreCase("schedule")) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                cb_select_all.setVisibility(View.GONE);
                if (!whichScreen.equalsIgnoreCase("schedule")) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
            customerAdapter = new ProjectMultiSelectAdapter(ProjectMultiSelectDialog.this, currentList, whichScreen);
            // A new layout manager is set with each new adapter, so repeated calls replace the
            // RecyclerView's state.
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(customerAdapter);
        }
        stopprogressdialog();
    }

    public void searchResult(String query) {
        // Matching is case-insensitive: both the query and each name are lower-cased, so "Ab"
        // matches "LAB Site".
        query = query.toLowerCase();
        SEARCH_PROJECT = new ArrayList<>();
        // Only these screens mix custom generic projects into results; they are matched locally
        // against the list cached by getAllProjectList.
        if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic") || whichScreen.equalsIgnoreCase("filter_expense_location") || whichScreen.equalsIgnoreCase("expense") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("forms") || whichScreen.equalsIgnoreCase("safety_meetting")) {
            if (ConstantData.custom_generic_projectsList != null) {
                for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {
                    Types customTypes = ConstantData.custom_generic_projectsList.get(i);
                    String name = customTypes.getName().toLowerCase();
                    if (name.contains(query)) {
                        ProjectData projectData = new ProjectData();
                        // The type key becomes the project id, so these entries share the
                        // selection map with server projects and are identified by key.
                        projectData.setId(customTypes.getKey());
                        projectData.setProject_name(customTypes.getName());
                        projectData.setPrj_record_type("project");
                        SEARCH_PROJECT.add(projectData);
                    }
                }
            }
        }
        // Debounce: each keystroke cancels the pending search and re-posts it. Typing "a" then "b"
        // within a second sends a single request, 1000 ms after the "b".
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void getEmployeListSearch(String searchText) {
        isApiCall = true;
        SearchProgerss.setVisibility(View.VISIBLE);
        ArrayList<ProjectData> tmp_SEARCH_RESULT = new ArrayList<>();
        ArrayList<JsonObject> body = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_projects");
        map.put("global_call", "1");
        // "length" is fixed at 300, the same value passed positionally in getAllProjectList.
        map.put("length", "300");
        String record_type = "project";
        map.put("record_type", record_type);
        String category = "";
        // The schedule screen also asks the server for schedule-visible projects; the response is
        // still filtered on getView_in_schedule below.
        if (whichScreen.equalsIgnoreCase("schedule")) {
            map.put("view_in_schedule_projects", "1");
        }
        if (whichScreen.equalsIgnoreCase("project_oppo")) {
            record_type = "project,opportunity";
        }
        if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
            category = "timecard_project";
        } else if (whichScreen.equalsIgnoreCase("safety_meetting")) {
            category = "safety_meeting_project";
        } else if (whichScreen.equalsIgnoreCase("forms")) {
            category = "checklist_project";
        } else if (whichScreen.equalsIgnoreCase("filter_expense_location")) {
            category = "expense_location";
        } else if (whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs")) {
            category = "project_location";
        }
        // Re-put after the project_oppo check, so the map holds the widened "project,opportunity"
        // value when that screen is active.
        map.put("record_type", record_type);
        map.put("category", category);
        map.put("search", searchText);
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());
        // The filter list replaces the empty body created above and is sent as the request body.
        body = ConstantData.getDefaultProjectFilter();
        // "basic_form" uses a different operation name with the same parameters.
        if (whichScreen.equalsIgnoreCase("basic_form")) {
            map.put("op", "get_projects_forms");
        }
        Call<ProjectResponce> call = mAPIService.get_project_filter(map, body);
        call.enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;
                // A success value other than "1" only hides the progress bar and leaves the
                // displayed list unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (SEARCH_PROJECT == null) {
                            SEARCH_PROJECT = new ArrayList<>();
                            SEARCH_RESULT = response.body().getData();
                        } else {
                            SEARCH_RESULT = response.body().getData();
                        }
                        // Results are appended to SEARCH_PROJECT after any local matches already
                        // added by searchResult for the current keystroke.
                        for (int i = 0; i < SEARCH_RESULT.size(); i++) {
                            ProjectData projectData = SEARCH_RESULT.get(i);
                            // Every server project, filtered or not, is added to the
                            // application-wide advanced list when that list does not already
                            // contain it.
                            if (!application.getProjectAllListAdvanced().contains(projectData)) {
                                application.getProjectAllListAdvanced().add(projectData);
                            }
                            // Filter: schedule keeps only view_in_schedule "1", timecard keeps
                            // only view_in_timecard "1", others keep all. When
                            // CompletedProjectVisible is "1", status key "completed" is then
                            // dropped, e.g. a schedule project with view_in_schedule "1" and
                            // status "completed" is excluded.
                            if (whichScreen.equalsIgnoreCase("schedule")) {
                                if (projectData.getView_in_schedule().equalsIgnoreCase("1")) {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {
                                            SEARCH_PROJECT.add(projectData);
                                        }
                                    } else {
                                        SEARCH_PROJECT.add(projectData);
                                    }
                                }
                            } else if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
                                if (projectData.getView_in_timecard().equalsIgnoreCase("1")) {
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
                            // Already-selected ids are refreshed with the server object in both
                            // the working selection and the snapshot; ids that are not selected
                            // are not added.
                            if (seletedMeterialHashMap.containsKey(projectData.getId())) {
                                seletedMeterialHashMap.put(projectData.getId(), projectData);
                                temp.put(projectData.getId(), projectData);
                            }
                        }
                        employeeAdapter(false, SEARCH_PROJECT);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                // A failed search hides the spinner, clears isApiCall and reports the error,
                // leaving the current list in place.
                SearchProgerss.setVisibility(View.INVISIBLE);
                isApiCall = false;
                stopprogressdialog();
                ConstantData.ErrorMessage(ProjectMultiSelectDialog.this, t);
            }
        });
    }

    /**
     * Loads the full list with the same screen-to-parameter rules as the search. Retrofit delivers
     * the callback on the main thread, where the response fills the shared caches and projectList.
     */
    public void getAllProjectList() {
        startprogressdialog();

        // Passed as the last argument so the server can limit the list to schedule projects on the
        // schedule screen.
        String scheduleflag = "0";
        if (whichScreen.equalsIgnoreCase("schedule")) {
            scheduleflag = "1";
        }
        String record_type = "project";
        if (whichScreen.equalsIgnoreCase("project_oppo")) {
            record_type = "project,opportunity";
        }

        String category = "";
        if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
            category = "timecard_project";
        } else if (whichScreen.equalsIgnoreCase("safety_meetting")) {
            category = "safety_meeting_project";
        } else if (whichScreen.equalsIgnoreCase("forms")) {
            category = "checklist_project";
        } else if (whichScreen.equalsIgnoreCase("filter_expense_location")) {
            category = "expense_location";
        } else if (whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs")) {
            category = "project_location";
        }
        String op = "get_projects";
        if (whichScreen.equalsIgnoreCase("basic_form")) {
            op = "get_projects_forms";
        }
        Call<ProjectResponce> call = mAPIService.get_AllprojectswithOpp(op, application.getCompany_id(), application.getUser_id(), "1", record_type, category, "300", ConstantData.getDefaultProjectFilter(), scheduleflag);
        call.enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Cached globally; searchResult later reads custom_generic_projectsList
                        // from here for its local matches.
                        ConstantData.projectAllList = response.body().getData();
                        ConstantData.custom_generic_projectsList = response.body().getCustom_generic_projects();
                        if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic") || whichScreen.equalsIgnoreCase("filter_expense_location") || whichScreen.equalsIgnoreCase("expense") || whichScreen.equalsIgnoreCase("equipment_logs") || whichScreen.equalsIgnoreCase("vehicle_logs") || whichScreen.equalsIgnoreCase("incident") || whichScreen.equalsIgnoreCase("forms") || whichScreen.equalsIgnoreCase("safety_meetting")) {
                            // Each custom generic type gets its key copied into type_id and is
                            // added to projectList and generalProjectList before any server
                            // project, so these entries head the list.
                            for (int i = 0; i < ConstantData.custom_generic_projectsList.size(); i++) {
                                ProjectData projectData = new ProjectData();
                                ConstantData.custom_generic_projectsList.get(i).setType_id(ConstantData.custom_generic_projectsList.get(i).getKey());
                                projectData.setId(ConstantData.custom_generic_projectsList.get(i).getKey());
                                projectData.setProject_name(ConstantData.custom_generic_projectsList.get(i).getName());
                                projectData.setPrj_record_type("project");
                                projectList.add(projectData);
                                generalProjectList.add(projectData);
                            }
                        }
                        // Same visibility and completed-status filter as the search response,
                        // appended after the custom generic entries.
                        for (int i = 0; i < ConstantData.projectAllList.size(); i++) {
                            ProjectData projectData = ConstantData.projectAllList.get(i);
                            if (!application.getProjectAllListAdvanced().contains(projectData)) {
                                application.getProjectAllListAdvanced().add(projectData);
                            }
                            if (whichScreen.equalsIgnoreCase("schedule")) {
                                if (projectData.getView_in_schedule().equalsIgnoreCase("1")) {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {
                                            projectList.add(projectData);
                                        }
                                    } else {
                                        projectList.add(projectData);
                                    }
                                }
                            } else if (whichScreen.equalsIgnoreCase("filter_timecard_Custom_Generic")) {
                                if (projectData.getView_in_timecard().equalsIgnoreCase("1")) {
                                    if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                        if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {
                                            projectList.add(projectData);
                                        }
                                    } else {
                                        projectList.add(projectData);
                                    }
                                }
                            } else {
                                if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                                    if (!projectData.getProject_status_key().equalsIgnoreCase("completed")) {
                                        projectList.add(projectData);
                                    }
                                } else {
                                    projectList.add(projectData);
                                }
                            }
                            // Refreshes selected entries with server objects so OK returns full
                            // project data even for selections passed in from the caller.
                            if (seletedMeterialHashMap.containsKey(projectData.getId())) {
                                seletedMeterialHashMap.put(projectData.getId(), projectData);
                                temp.put(projectData.getId(), projectData);
                            }
                        }
                        // ignore false here, so a screen with no matching projects shows the
                        // not-found state.
                        employeeAdapter(false, projectList);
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


    /**
     * Discards edits by pointing the working selection back at the entry snapshot, then finishes
     * without calling setResult.
     */
    @Override
    public void onBackPressed() {
        seletedMeterialHashMap = temp;
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Only changes the check box; setChecked does not fire the OnClickListener, so the selection
     * map is left as is.
     */
    public void selectAll() {
        cb_select_all.setChecked(true);
    }

    /**
     * Likewise only unticks the box without clearing any selection.
     */
    public void unSelect() {
        cb_select_all.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the schedule screen being cancelled, leaves this dialog open
        // with its selection unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            try {
                // The schedule screen's list is read back from the same intent-map key used on OK;
                // it may differ from what was sent, and it fully replaces the selection.
                ArrayList<ProjectData> projectDataArrayList = (ArrayList<ProjectData>) application.getIntentMap().get("projects");
                Intent intent = new Intent();
                intent.putExtras(getIntent());
                seletedMeterialHashMap = new LinkedHashMap<>();
                for (int i = 0; i < projectDataArrayList.size(); i++) {
                    // Rebuilt in list order and keyed by id, so a duplicate id keeps the later
                    // object in the position of its first occurrence.
                    seletedMeterialHashMap.put(projectDataArrayList.get(i).getId(), projectDataArrayList.get(i));
                }
                ConstantData.seletedProjectMap = seletedMeterialHashMap;
                setResult(10, intent);
                hideSoftKeyboard(ProjectMultiSelectDialog.this);
                finish();
            } catch (Exception e) {
                // A missing or malformed list lands here and only logs, so the dialog stays open
                // and no result is set.
                e.printStackTrace();
            }
        }
    }
}
