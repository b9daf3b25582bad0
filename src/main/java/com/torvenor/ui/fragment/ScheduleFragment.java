/*
 * Shows a company's schedule as a list of task rows grouped under section headers and as a month
 * calendar, both limited to a chosen set of projects. On view creation it requests the schedule
 * without a project filter, flattens each group into ScheduleResponce rows, and rebuilds the
 * RecyclerView adapter. It then rebuilds the selected-project map from the server's saved project
 * list and requests calendar events, which prepareList normalizes and pushes into a child
 * MonthByWeekFragment. Picking projects saves their comma-joined ids with update_schedule_item and
 * reloads both views. State is shared through fields and static ConstantData fields, and isOpen
 * blocks a second picker or detail screen until onResume or onActivityResult clears it.
 */
package com.torvenor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.CalendarEventBottomDialogFragment;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.ScheduleAdepter;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.databinding.ScheduleFragmentBinding;
import com.torvenor.ui.popups.dialog_activity.ScheduleDetail;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ScheduleResponce;
import com.torvenor.model.ScheduleTaskResponce;
import com.torvenor.model.Schedule_Colletions;
import com.torvenor.model.User;
import com.torvenor.model.scheduleobject;
import com.torvenor.ui.views.CalendarToolbarHandler;
import com.torvenor.ui.activity.month_calendar.Event;
import com.torvenor.ui.activity.month_calendar.month.MonthByWeekFragment;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.RecyclerScheduleSectionItemDecoration;
import com.torvenor.utility.ScheduleNotificationActivity;
import com.github.thunder413.datetimeutils.DateTimeUnits;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleFragment extends BaseFragment {

    /**
     * View binding created in onCreateView; every method that touches views reads it, so those
     * methods must not run before onCreateView.
     */
    ScheduleFragmentBinding binding;
    /**
     * Logged-in user, assigned in onViewCreated before any request that needs its user and company
     * ids is issued there.
     */
    User loginUserDataPre;
    /**
     * Selected projects keyed by project id. A LinkedHashMap keeps insertion order, so groupid and
     * the label follow the order of the server's project string. getProject and onActivityResult
     * replace it, and it is handed to the picker through ConstantData.seletedProjectMap.
     */
    public LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Holds the last project matched in getProject; it is written only there.
     */
    ProjectData projectHashMapData;
    /**
     * Projects parsed from the schedule_projects entry of the last schedule response, with ids and
     * names paired by index.
     */
    public ArrayList<ProjectData> projectAllList = new ArrayList<>();
    /**
     * Flattened list rows: one per task, or one placeholder per group that has no tasks. All rows
     * of a group are added one after another, which the section callback depends on when it
     * compares each row with the one before it. EditEvent also searches this list.
     */
    public ArrayList<ScheduleResponce> scheduleResponceArray = new ArrayList<>();
    MainActivity activity;
    ScheduleAdepter all_list_adapter;
    RecyclerScheduleSectionItemDecoration sectionItemDecoration;
    Schedule_Colletions schedule_colletions;
    LinearLayoutManager mLayoutManager;
    /**
     * Defaults to 7. initCalender overwrites it from the "crew_cl_work_day" preference and keeps
     * the current value when that string is not a number.
     */
    public int weekDays = 7;
    private Context context;
    /**
     * groupid is the comma-joined ids of the selected projects, e.g. keys 12 and 15 give "12,15",
     * and is sent as the project filter. project is the raw comma-separated id string from the
     * server, kept so getProject can rebuild the selection.
     */
    String groupid = "", project = "";
    ArrayList<Modules> dataModule;

    LanguageHelper languageHelper;
    Modules modules;
    /**
     * Set when the project picker or a task detail screen is started, and cleared in onResume and
     * onActivityResult, so a double tap cannot open two screens.
     */
    private boolean isOpen = false;

    public ScheduleFragmentBinding getBinding() {
        return binding;
    }

    public void setBinding(ScheduleFragmentBinding binding) {
        this.binding = binding;
    }
    /**
     * A row starts a section when it is the first row or when its scheduleid differs from the
     * previous row's. For ids A, A, B the results are true, false, true. The header text is that
     * row's main_task_name. Any exception, such as a null scheduleid on the row before, is logged
     * and reported as "not a section".
     */
    private RecyclerScheduleSectionItemDecoration.SectionCallback getSectionCallback(final List<ScheduleResponce> people)
    {
        return new RecyclerScheduleSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position)
            {
                boolean value = false;
                try
                {
                    String title = people.get(position).getScheduleid();
                    // At position 0 the row is compared with itself, so doesTitleMatch is false
                    // there; the position == 0 test below is what makes the first row a header.
                    String compareWithTitle = (position == 0)
                            ?  people.get(position).getScheduleid()
                            : people.get(position - 1).getScheduleid();
                    boolean doesTitleMatch = !compareWithTitle.equals(title);

                    value = position == 0 || doesTitleMatch;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }

            @Override
            public String getSectionHeader(int position) {
                // Unlike isSection, this has no guard, so an index outside the list throws to the
                // decoration.
                return people.get(position).getMain_task_name();
            }
        };
    }

    /**
     * Reloads the schedule filtered by the current groupid. With updateCal true and the month view
     * already created, it also refetches calendar events, and that path closes the progress
     * dialog. Otherwise the dialog is closed as soon as the response arrives. The apply button and
     * a changed task detail both call it with true.
     */
    public void getScheduleEvent(boolean updateCal){
        startprogressdialog();
        mAPIService.get_schedule_tasks(loginUserDataPre.getUser_id(), loginUserDataPre.getCompany_id(), groupid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // When the fragment is no longer attached, setAdepter cannot use binding or
                // resources, so the response is dropped after the dialog is closed.
                if (!isAdded()) {
                    stopprogressdialog();
                    return;
                }
                // The calendar request is started before this response is parsed, so both loads
                // run at the same time and the calendar path owns the dialog.
                if(updateCal && monthByWeekFragment != null){
                    getCalendarEvent();
                }else{
                    stopprogressdialog();
                }


                // The fields are reset before parsing so rows and the project string from an
                // earlier load are not mixed into this one.
                scheduleResponceArray = new ArrayList<>();
                project = "";
                ScheduleResponce scheduleIn = null;
                try
                {
                    // The response carries a "groups" object keyed by schedule id and a
                    // "collections" object. Groups are read through Gson's JsonObject and
                    // collections through org.json. A null body throws here and falls to the catch
                    // below, which shows an empty list.
                    JsonObject groupsJsonObj = response.body().getAsJsonObject("groups");
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    JSONObject collections = jsonObj.getJSONObject("collections");
                    // Only the first schedule_projects entry is read; an empty array throws
                    // JSONException and skips the rest of parsing.
                    JSONObject schedule_projectsJsonObj = collections.getJSONArray("schedule_projects").getJSONObject(0);
                    projectAllList = new ArrayList<>();
                    String[] ids = null, projectNames = null;
                    // value holds the ids and project_names the names, both comma-separated, e.g.
                    // "12,15" and "Alpha,Beta".
                    project = schedule_projectsJsonObj.getString("value");
                    String project_names = schedule_projectsJsonObj.getString("project_names");
                    if (project != null && !project.isEmpty()) {
                        if (project.contains(",")) {
                            ids = project.split(",");
                        } else {
                            ids = new String[]{project};
                        }
                        if (project_names.contains(",")) {
                            projectNames = project_names.split(",");
                        } else {
                            projectNames = new String[]{project_names};
                        }

                        // Ids and names are paired by position. With ids "12,15" and names
                        // "Alpha", index 1 has no name; the out-of-range access is caught and
                        // project 15 is still added without a name.
                        for (int i = 0; i < ids.length; i++) {
                            ProjectData projectData = new ProjectData();
                            projectData.setId(ids[i]);
                            try {
                                projectData.setProject_name(projectNames[i]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            projectAllList.add(projectData);
                        }
                    }

                    // Cleared first, so the shared copy is null unless Gson produces a non-null
                    // object from this response.
                    ConstantData.schedule_colletions = null;
                    schedule_colletions = new Gson().fromJson(collections.toString(), Schedule_Colletions.class);
                    if (schedule_colletions != null) {
                        ConstantData.schedule_colletions = schedule_colletions;
                    }
                    // Each group's key becomes the scheduleid of all its rows, and the group's own
                    // duration, dates, progress and name go into the main_* fields of every row.
                    for (Map.Entry<String, JsonElement> schedulePj : groupsJsonObj.entrySet()) {
                        String key = schedulePj.getKey();
                        JsonObject tasks = schedulePj.getValue().getAsJsonObject();
                        scheduleobject scheduleObj = new Gson().fromJson(tasks, scheduleobject.class);

                        // A group with no tasks still gets one row, marked by task name
                        // "NOTASKAVELIBEL", so its header is drawn. FullDetail ignores taps on
                        // that row.
                        if (scheduleObj.getTasks().size() == 0) {
                            try {
                                scheduleIn = new ScheduleResponce();
                                scheduleIn.setScheduleid(key);
                                scheduleIn.setMain_project_progress(scheduleObj.getProgress());
                                scheduleIn.setMain_duration(scheduleObj.getDuration());
                                scheduleIn.setMain_end_date_only(scheduleObj.getEnd_date_only());
                                scheduleIn.setMain_start_date_only(scheduleObj.getStart_date_only());
                                scheduleIn.setMain_task_name(scheduleObj.getTask_name());
                                scheduleIn.setWbs(scheduleObj.getWbs());
                                scheduleIn.setTask_name("NOTASKAVELIBEL");
                                scheduleResponceArray.add(scheduleIn);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // One row per task, each carrying both the group totals and the task's
                            // own fields. The per-task try means one bad task is skipped without
                            // losing the others.
                            for (int p = 0; p < scheduleObj.getTasks().size(); p++) {
                                try {
                                    scheduleIn = new ScheduleResponce();
                                    scheduleIn.setScheduleid(key);
                                    scheduleIn.setMain_duration(scheduleObj.getDuration());
                                    scheduleIn.setMain_end_date_only(scheduleObj.getEnd_date_only());
                                    scheduleIn.setMain_start_date_only(scheduleObj.getStart_date_only());
                                    scheduleIn.setMain_project_progress(scheduleObj.getProgress());
                                    scheduleIn.setMain_task_name(scheduleObj.getTask_name());
                                    scheduleIn.setTask_name(scheduleObj.getTasks().get(p).getTask_name());
                                    scheduleIn.setStart_date_only(scheduleObj.getTasks().get(p).getStart_date_only());
                                    scheduleIn.setEnd_date_only(scheduleObj.getTasks().get(p).getEnd_date_only());
                                    scheduleIn.setDuration(scheduleObj.getTasks().get(p).getDuration());
                                    scheduleIn.setProgress(scheduleObj.getTasks().get(p).getProgress());
                                    scheduleIn.setType(scheduleObj.getTasks().get(p).getType());
                                    scheduleIn.setWbs(scheduleObj.getTasks().get(p).getWbs());
                                    scheduleIn.setDescription(scheduleObj.getTasks().get(p).getDescription());
                                    scheduleIn.setAssigned_to(scheduleObj.getTasks().get(p).getAssigned_to());
                                    scheduleIn.setTask_user_id(scheduleObj.getTasks().get(p).getTask_user_id());
                                    scheduleIn.setId(scheduleObj.getTasks().get(p).getId());
                                    scheduleResponceArray.add(scheduleIn);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Rebuilds the list and, through getProject, the project selection and
                    // groupid.
                    setAdepter();
                }
                catch (Exception e)
                {
                    // On a parse failure, the rows collected so far are still shown. The nested
                    // catch retries setAdepter once if the first attempt throws.
                    try {
                        e.printStackTrace();
                        stopprogressdialog();

                        setAdepter();
                    } catch (Exception w) {
                        w.printStackTrace();
                        stopprogressdialog();
                        setAdepter();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the error is shown and the current list is left unchanged.
                ConstantData.ErrorMessage(context, t);
                stopprogressdialog();
            }
        });
    }



    /**
     * Same parsing as getScheduleEvent, but the request carries no project filter. onViewCreated
     * calls it once, so the server's saved selection in schedule_projects becomes projectHashMap
     * and groupid through setAdepter and getProject. After a successful parse it always loads
     * calendar events.
     */
    public void GetCalEventsWithoutProject() {
        startprogressdialog();
        mAPIService.get_schedule_tasks(loginUserDataPre.getUser_id(), loginUserDataPre.getCompany_id()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is closed at once; getCalendarEvent below opens it again for the
                // calendar load.
                stopprogressdialog();
                if (activity == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                // The list and project string are reset so a response that fails to parse leaves
                // no rows from an earlier load.
                scheduleResponceArray = new ArrayList<>();
                project = "";
                ScheduleResponce scheduleIn = null;

                try
                {

                    JsonObject groupsJsonObj = response.body().getAsJsonObject("groups");
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    JSONObject collections = jsonObj.getJSONObject("collections");
                    JSONObject schedule_projectsJsonObj = collections.getJSONArray("schedule_projects").getJSONObject(0);
                    projectAllList = new ArrayList<>();
                    String[] ids = null, projectNames = null;
                    project = schedule_projectsJsonObj.getString("value");
                    String project_names = schedule_projectsJsonObj.getString("project_names");
                    if (project != null && !project.isEmpty()) {
                        if (project.contains(",")) {
                            ids = project.split(",");
                        } else {
                            ids = new String[]{project};
                        }
                        if (project_names.contains(",")) {
                            projectNames = project_names.split(",");
                        } else {
                            projectNames = new String[]{project_names};
                        }

                        for (int i = 0; i < ids.length; i++) {
                            ProjectData projectData = new ProjectData();
                            projectData.setId(ids[i]);
                            try {
                                projectData.setProject_name(projectNames[i]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            projectAllList.add(projectData);
                        }
                    }

                    ConstantData.schedule_colletions = null;
                    schedule_colletions = new Gson().fromJson(collections.toString(), Schedule_Colletions.class);
                    if (schedule_colletions != null) {
                        ConstantData.schedule_colletions = schedule_colletions;
                    }
                    for (Map.Entry<String, JsonElement> schedulePj : groupsJsonObj.entrySet()) {
                        String key = schedulePj.getKey();
                        JsonObject tasks = schedulePj.getValue().getAsJsonObject();
                        scheduleobject scheduleObj = new Gson().fromJson(tasks, scheduleobject.class);
                        if (scheduleObj.getTasks().size() == 0) {
                            try {
                                scheduleIn = new ScheduleResponce();
                                scheduleIn.setScheduleid(key);
                                scheduleIn.setMain_duration(scheduleObj.getDuration());
                                scheduleIn.setMain_end_date_only(scheduleObj.getEnd_date_only());
                                scheduleIn.setMain_start_date_only(scheduleObj.getStart_date_only());
                                scheduleIn.setMain_project_progress(scheduleObj.getProgress());
                                scheduleIn.setMain_task_name(scheduleObj.getTask_name());
                                // Unlike the filtered path, the placeholder row here also copies
                                // the group progress into the row's own progress field.
                                scheduleIn.setProgress(scheduleObj.getProgress());
                                scheduleIn.setWbs(scheduleObj.getWbs());
                                scheduleIn.setMain_task_name(scheduleObj.getTask_name());
                                scheduleIn.setTask_name("NOTASKAVELIBEL");
                                scheduleResponceArray.add(scheduleIn);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            for (int p = 0; p < scheduleObj.getTasks().size(); p++) {
                                try {
                                    scheduleIn = new ScheduleResponce();
                                    scheduleIn.setScheduleid(key);
                                    scheduleIn.setMain_duration(scheduleObj.getDuration());
                                    scheduleIn.setMain_end_date_only(scheduleObj.getEnd_date_only());
                                    scheduleIn.setMain_start_date_only(scheduleObj.getStart_date_only());
                                    scheduleIn.setMain_task_name(scheduleObj.getTask_name());
                                    scheduleIn.setMain_project_progress(scheduleObj.getProgress());
                                    scheduleIn.setTask_name(scheduleObj.getTasks().get(p).getTask_name());
                                    scheduleIn.setStart_date_only(scheduleObj.getTasks().get(p).getStart_date_only());
                                    scheduleIn.setEnd_date_only(scheduleObj.getTasks().get(p).getEnd_date_only());
                                    scheduleIn.setDuration(scheduleObj.getTasks().get(p).getDuration());
                                    scheduleIn.setProgress(scheduleObj.getTasks().get(p).getProgress());
                                    scheduleIn.setWbs(scheduleObj.getTasks().get(p).getWbs());
                                    scheduleIn.setType(scheduleObj.getTasks().get(p).getType());
                                    scheduleIn.setDescription(scheduleObj.getTasks().get(p).getDescription());
                                    scheduleIn.setAssigned_to(scheduleObj.getTasks().get(p).getAssigned_to());
                                    scheduleIn.setTask_user_id(scheduleObj.getTasks().get(p).getTask_user_id());
                                    scheduleIn.setId(scheduleObj.getTasks().get(p).getId());
                                    scheduleResponceArray.add(scheduleIn);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    setAdepter();
                    // Calendar events are requested only when parsing succeeded; the catch below
                    // shows the list without loading the calendar.
                    getCalendarEvent();
                }
                catch (Exception e)
                {
                    try {
                        e.printStackTrace();
                        stopprogressdialog();

                        setAdepter();
                    } catch (Exception w) {
                        w.printStackTrace();
                        stopprogressdialog();
                        setAdepter();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ConstantData.ErrorMessage(context, t);
                stopprogressdialog();
            }
        });
    }
    /**
     * Loads one task's details by posting a map whose "op" names the server action. When success
     * is "1", the data is stored in ConstantData.scheduleTaskDetail and ScheduleDetail is opened
     * with isDashBord set. Otherwise the server message is shown as a toast. An unsuccessful HTTP
     * status shows nothing.
     */
    public void GetTaskDetail(String taskId)
    {
        HashMap<String, String> header = new HashMap<>();
        header.put("op", "get_schedule_task_detail");
        header.put("company_id", loginUserDataPre.getCompany_id());
        header.put("user_id", loginUserDataPre.getUser_id());
        header.put("task_id",  taskId);

        mAPIService.get_schedule_task_detail(header).enqueue(new Callback<ScheduleTaskResponce>() {
            @Override
            public void onResponse(Call<ScheduleTaskResponce> call, Response<ScheduleTaskResponce> response) {
                // Without an activity there is no context for the intent or the toast, so the
                // response is dropped.
                if (getActivity() == null) {
                    return;
                }
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getSuccess()
                            .equalsIgnoreCase("1")) {

                        ConstantData.scheduleTaskDetail = response.body().getData();
                        Intent intent = new Intent(getActivity(), ScheduleDetail.class);
                        intent.putExtra("isDashBord", true);
                        startActivity(intent);
                    } else {
                        ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ScheduleTaskResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }
    /**
     * Rebuilds the list from scratch with a new layout manager, adapter and section decoration.
     * The old decoration is removed first; RecyclerView keeps every decoration it is given, so
     * skipping this would draw each header once per reload.
     */
    public void setAdepter() {
        try {
            try {
                binding.listViewAll.removeItemDecoration(sectionItemDecoration);

                binding.listViewAll.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            binding.listViewAll.setLayoutManager(mLayoutManager);
            try {
                // If the adapter constructor throws, all_list_adapter keeps its previous instance
                // and that one is set on the list again.
                all_list_adapter = new ScheduleAdepter(context, scheduleResponceArray, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The decoration's callback reads the same list instance the adapter was given, so
            // header positions line up with adapter positions. The header height comes from a
            // dimension resource.
            sectionItemDecoration = new RecyclerScheduleSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height), true, getSectionCallback(scheduleResponceArray), this);
            binding.listViewAll.addItemDecoration(sectionItemDecoration);

            binding.listViewAll.setAdapter(all_list_adapter);


            // Runs on every rebuild so the project label and groupid follow the project string
            // from the latest response.
            getProject();
            // An empty result shows the no-data text and hides both the list and the notification
            // row.
            if (scheduleResponceArray == null || scheduleResponceArray.isEmpty()) {
                binding.txtNoData.setVisibility(View.VISIBLE);
                binding.llItemNotification.setVisibility(View.GONE);
                binding.listViewAll.setVisibility(View.GONE);
            } else {
                binding.llItemNotification.setVisibility(View.VISIBLE);
                binding.listViewAll.setVisibility(View.VISIBLE);
                binding.txtNoData.setVisibility(View.GONE);

            }
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Rebuilds projectHashMap from the project string, keeping ids that match an entry in
     * projectAllList, in the order of the string. Spaces are removed from each id and the
     * comparison ignores case. With project "12,15" and both ids listed, the map becomes {12, 15}.
     * An empty projectAllList leaves the map empty, and projectSelected then shows "No Project
     * Selected" and clears groupid.
     */
    public void getProject() {
        projectHashMap = new LinkedHashMap<>();
        if (projectAllList != null && !projectAllList.isEmpty()) {
            String[] ids = this.project.split(",");
            for (int i = 0; i < ids.length; i++) {
                for (int j = 0; j < projectAllList.size(); j++) {
                    ProjectData projectData = projectAllList.get(j);
                    if (projectData.getId().equalsIgnoreCase(ids[i].replace(" ", ""))) {
                        projectHashMapData = projectData;
                        projectHashMap.put(projectData.getId(), projectHashMapData);
                    }
                }
            }
        }
        projectSelected();
    }

    /**
     * Keeps the context for requests and toasts. activity comes from the context when it is a
     * MainActivity, and otherwise from the static MainActivity.finalContex.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity =  (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScheduleFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Gets the "gantt_chart" module, whose name becomes the screen title and whose video links the
     * video button opens. mAPIService is set here, so it is ready before onViewCreated issues its
     * requests. If the title cannot be set, for example because the module is null, the error is
     * logged and creation continues.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languageHelper = new LanguageHelper(requireContext(), this.getClass());

        mainAvtivity = (MainActivity) MainActivity.finalContex;
        dataModule = application.getUserData().getModules();
        modules = application.getModule("gantt_chart");
        mAPIService = ConstantData.getAPIService();

        try {
            activity.title.setText(languageHelper.getStringFromString(modules.getModule_name()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginUserDataPre = application.getLoginUser();

        // Opens the module's video through its Vimeo URL and video link.
        binding.videoplayBtn.setOnClickListener(v -> ContractorApplication.openVimeoURL(v.getContext(), modules.getVimeo_url(), modules.getVideo_link()));

        // Passes the current selection to ProjectMultiSelectDialog through
        // ConstantData.seletedProjectMap and waits for request code 50.
        binding.txtProject.setOnClickListener(v -> {
            if (isOpen) {
                return;
            }
            isOpen = true;
            ConstantData.seletedProjectMap = projectHashMap;
            Intent intent = new Intent(getActivity(), ProjectMultiSelectDialog.class);
            intent.putExtra("whichScreen", "schedule");
            startActivityForResult(intent, 50);
        });

        // Rebuilds groupid from projectHashMap and saves it on the server. On success "1" it
        // reloads through getScheduleEvent(true), which takes over the open dialog. Any other
        // outcome closes the dialog, and a server error message is shown as a toast.
        binding.btnApply.setOnClickListener(v -> {
            startprogressdialog();
            GetProjectId();

            // The operation name, the comma-joined project ids, the company id and the user id are
            // sent in that order.
            mAPIService.update_schedule_item("update_schedule_projects", groupid, application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ContactResponce>() {
                @Override
                public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().getSuccess()
                                .equalsIgnoreCase("1")) {
                            getScheduleEvent(true);
                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    } else {
                        stopprogressdialog();
                    }
                }

                @Override
                public void onFailure(Call<ContactResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(getActivity(), t);
                }
            });
        });

        // A task id left in ConstantData by another screen opens that task's detail once. It is
        // cleared so the detail does not open again the next time this view is created.
        if (!ConstantData.TaskId.equalsIgnoreCase("")) {
            GetTaskDetail(ConstantData.TaskId);
            ConstantData.TaskId = "";
        }

        // Passes the checkbox state to the current adapter; before the first load there is no
        // adapter and the tap has no effect.
        binding.cbStrikeCompleteItem.setOnClickListener(v -> {

            if (all_list_adapter != null) {
                all_list_adapter.setStrikeComplete(binding.cbStrikeCompleteItem.isChecked());
            }
        });

        // Opens the screen for sending schedule notifications.
        binding.ivSendNotification.setOnClickListener(v -> startActivity(new Intent(activity, ScheduleNotificationActivity.class)));

        //region Calender Click snd Hide View
        binding.calenderBtn.setOnClickListener(v -> {
            // Acts only when the calendar pane is hidden. It swaps the panes and tints the
            // calendar icon with the primary color to mark it active.
            if(binding.llCalenderView2.getVisibility() == View.GONE){
                binding.llCalenderView2.setVisibility(View.VISIBLE);
                binding.llListView.setVisibility(View.GONE);
                binding.listBtn.setColorFilter(getResources().getColor(R.color.labelcolor3));
                binding.calenderBtn.setColorFilter(getResources().getColor(R.color.colorPrimary));
            }
        });

        // Initial tint marks the calendar view as the active one.
        binding.listBtn.setColorFilter(getResources().getColor(R.color.labelcolor3));
        binding.calenderBtn.setColorFilter(getResources().getColor(R.color.colorPrimary));

        // Mirror of the calendar button: shows the list pane and moves the active tint to the list
        // icon.
        binding.listBtn.setOnClickListener(v -> {
            if(binding.llListView.getVisibility() == View.GONE){
                binding.llListView.setVisibility(View.VISIBLE);
                binding.llCalenderView2.setVisibility(View.GONE);

                binding.listBtn.setColorFilter(getResources().getColor(R.color.colorPrimary));
                binding.calenderBtn.setColorFilter(getResources().getColor(R.color.labelcolor3));
            }
        });
        //endregion Calender Click snd Hide View

        GetCalEventsWithoutProject();
        // Runs right after the schedule request is queued. Retrofit delivers the callback on the
        // main thread later, so monthByWeekFragment already exists when the calendar events
        // arrive.
        initCalender();
    }

    /**
     * Sets the project label and syncs groupid. With more than one project the label is a count,
     * e.g. "2 Selected". With exactly one it is that project's name. With none, groupid is cleared
     * and "No Project Selected" is shown.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() > 1) {
                String values = projectHashMap.size() + " Selected";
                binding.txtProject.setText(values);
            } else {
                Iterator it;
                ProjectData projectData;
                StringBuilder projectName = new StringBuilder();
                StringBuilder projectID = new StringBuilder();
                it = projectHashMap.keySet().iterator();
                while (it.hasNext()) {
                    projectData = projectHashMap.get((String) it.next());
                    if (projectName.toString().equalsIgnoreCase("")) {
                        projectName = new StringBuilder(projectData.getProject_name());
                        projectID = new StringBuilder(projectData.getId());
                    } else {
                        projectName.append(", ").append(projectData.getProject_name());
                        projectID.append(", ").append(projectData.getId());
                    }
                }
                binding.txtProject.setText(projectName.toString());
            }
            GetProjectId();
        } else {
            groupid = "";
            binding.txtProject.setText("No Project Selected");
        }

    }

    /**
     * Joins the selected ids with commas in map order and stores them in groupid, e.g. {12: Alpha,
     * 15: Beta} gives "12,15". The first entry is detected by the name builder still being empty.
     */
    private void GetProjectId() {
        StringBuilder projectName = new StringBuilder();

        groupid = "";
        for (String key : projectHashMap.keySet()) {
            ProjectData projectData = projectHashMap.get(key);
            if (projectName.toString().equalsIgnoreCase("")) {
                projectName = new StringBuilder(projectData.getProject_name());
                groupid = projectData.getId();
            } else {
                projectName.append(",").append(projectData.getProject_name());
                groupid = groupid + "," + projectData.getId();

            }
        }
    }

    /**
     * Opens ScheduleDetail for a real task row with request code 100, passing the row through
     * ConstantData.ScheduleResponce. Placeholder rows and taps while another screen is open are
     * ignored.
     */
    public void FullDetail(ScheduleResponce responce) {
        if (isOpen) {
            return;
        }
        if (!responce.getTask_name().equalsIgnoreCase("NOTASKAVELIBEL")) {
            isOpen = true;
            ConstantData.ScheduleResponce = responce;
            startActivityForResult(new Intent(getActivity(), ScheduleDetail.class), 100);
        }
    }

    /**
     * Clears isOpen so a screen closed without a result no longer blocks taps. It also gives the
     * root view focus so it receives key events. Only the back key's ACTION_UP is consumed; every
     * other event returns false.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            isOpen = false;
            this.getView().setFocusableInTouchMode(true);
            this.getView().requestFocus();
            this.getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            // When the fragment was opened with a "from" argument, going back
                            // restores the corporate calendar title and clicks that calendar's
                            // refresh control so it reloads.
                            if (getArguments() != null && getArguments().containsKey("from")) {
                                Modules modulesCal = application.getModule("corporate_calendar");
                                activity.title.setText(languageHelper.getStringFromString(modulesCal.getModule_name()));
                                activity.onBackPressed();
                                if (ConstantData.importCalendarFragment != null) {
                                    ConstantData.importCalendarFragment.layoutRefresh.performClick();
                                }
                            } else {
                                activity.onBackPressed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isOpen is cleared for any result. Code 100 with result 10 recomputes groupid, reloads
     * schedule and calendar, and closes the day sheet. Code 50 with result 10 takes the picked map
     * from ConstantData, gives the shared field a new empty map, updates label and groupid, and
     * clicks apply, which saves the selection and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isOpen = false;
        switch (requestCode) {
            case 100:
                if (resultCode == 10) {
                    GetProjectId();
                    getScheduleEvent(true);
                    hideBottomSheet();
                }
                break;
            case 50:
                if (resultCode == 10) {
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                    binding.btnApply.performClick();
                    hideBottomSheet();
                }
                break;
        }
    }

    //region Calender View
    MonthByWeekFragment monthByWeekFragment;
    /**
     * Events built by prepareList for the current load; getCalendarEvent replaces it before each
     * request.
     */
    private ArrayList<CalenderEvent> yearlyEventArray = new ArrayList<>();
    /**
     * Shows the displayed month in txtMonth.
     */
    CalendarToolbarHandler mCalendarToolbarHandler;
    MainActivity mainAvtivity;
    /**
     * Events grouped under integer keys; setEventToCalendar merges every key's list, so the key
     * values do not change what is shown.
     */
    private LinkedHashMap<Integer, ArrayList<CalenderEvent>> yearlyEventHashMap = new LinkedHashMap<>();
    /**
     * Sheet listing a tapped day's events, kept so hideBottomSheet can dismiss it after a reload.
     */
    CalendarEventBottomDialogFragment calendarEventBottomDialogFragment;
    /**
     * API client, set in onCreate and used by every request in this class.
     */
    private APIService mAPIService;
    private void initCalender() {
        try {
            // Reads the work-days preference as a string; a missing key gives "7" and a non-number
            // keeps the current value.
            weekDays = Integer.parseInt(activity.sharedPreferenceHelper.getString("crew_cl_work_day", "7"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCalendarView();
    }

    /**
     * The toolbar handler is created before the month view so setMainPane can update the month
     * label.
     */
    private void initCalendarView() {
        mCalendarToolbarHandler = new CalendarToolbarHandler(activity, binding.txtMonth);
        initFragments(System.currentTimeMillis());
    }

    /**
     * commitAllowingStateLoss lets this run after the state has been saved without throwing.
     */
    private void initFragments(long timeMillis) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        setMainPane(transaction, timeMillis);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Creates a new MonthByWeekFragment starting at timeMillis, with this fragment as its host,
     * and adds it to the month container. When given a null transaction it opens and commits its
     * own. It uses add, so each call places another month view in the container.
     */
    private void setMainPane(FragmentTransaction transaction, long timeMillis) {
        FragmentManager manager = getChildFragmentManager();
        boolean commit = false;
        monthByWeekFragment = new MonthByWeekFragment(timeMillis, this);
        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setCurrentMainView();
        }
        refreshActionbarTitle(timeMillis);
        if (transaction == null) {
            commit = true;
            transaction = manager.beginTransaction();
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(R.id.fl_schedule_month_layout, monthByWeekFragment);
        if (commit) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Passes the shown time to the toolbar handler; before initCalendarView has run there is no
     * handler and nothing happens.
     */
    public void refreshActionbarTitle(long date) {
        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setTime(date);
        }
    }

    /**
     * Merges every key's list in key order into one list, skips null lists, and replaces the month
     * view's events with it. Errors are logged and the calendar keeps its previous events.
     */
    private void setEventToCalendar(LinkedHashMap<Integer, ArrayList<CalenderEvent>> eventMapArray) {
        try {

            ArrayList<CalenderEvent> allevents = new ArrayList<>();
            for (int year : eventMapArray.keySet()) {
                if (eventMapArray.get(year) != null) {
                    allevents.addAll(eventMapArray.get(year));
                }
            }

            if (monthByWeekFragment != null) {
                monthByWeekFragment.setYearlyEvents(allevents);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects the CalenderEvent payloads of the tapped day's events, sorts them and shows them in
     * a bottom sheet titled with the day in the "E dd MMM, yyyy" pattern. A day with no such
     * payloads opens nothing.
     */
    public void onClickDay(ArrayList<Event> dayEvents, Time day, long timeInMillies) {

        ArrayList<CalenderEvent> calenderEventArrayList = new ArrayList<>();
        if (dayEvents != null && !dayEvents.isEmpty()) {
            for (int i = 0; i < dayEvents.size(); i++) {
                Event event = dayEvents.get(i);
                if (event.data instanceof CalenderEvent) {
                    CalenderEvent calenderEvent = (CalenderEvent) event.data;
                    calenderEventArrayList.add(calenderEvent);
                }
            }
        }

        if (!calenderEventArrayList.isEmpty()) {
            String formatDate = ConstantData.getMillisToDate("E dd MMM, yyyy", timeInMillies);

            // Ascending by start date and time
            Collections.sort(calenderEventArrayList, (obj1, obj2) -> {
                long time1, time2;
                // If either event lacks a start time, both are compared by start_date parsed with
                // the "yyyy-MM-dd" pattern. Otherwise date and time are joined and parsed with the
                // app's date format, so two timed events on one day sort by clock time.
                if (obj1.getStart_time_only().isEmpty() || obj2.getStart_time_only().isEmpty()) {
                    time1 = ConstantData.getDateTimeToMillis("yyyy-MM-dd", obj1.getStart_date());
                    time2 = ConstantData.getDateTimeToMillis("yyyy-MM-dd", obj2.getStart_date());
                } else {
                    time1 = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), obj1.getStart_date_only() + " " + obj1.getStart_time_only());
                    time2 = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), obj2.getStart_date_only() + " " + obj2.getStart_time_only());
                }
                return Long.compare(time1, time2);
            });


            // The sheet gets this fragment as its host and is shown on the activity's fragment
            // manager under the tag "event".
            calendarEventBottomDialogFragment = new CalendarEventBottomDialogFragment(formatDate, calenderEventArrayList, this);
            calendarEventBottomDialogFragment.show(activity.getSupportFragmentManager(), "event");
        }
    }

    /**
     * Opens the list row behind a tapped calendar event. prepareList renames recurring events to
     * the task id plus "_" plus the start date, so a recurring event "42_" followed by a date
     * still finds task "42" by prefix. An exception, such as a null task id, ends the search and
     * is logged.
     */
    public void EditEvent(CalenderEvent object)
    {
        try
        {
            for (int i = 0 ; i<scheduleResponceArray.size();i++)
            {
                // The first task whose id matches the event id, or the series id of a recurring
                // event, is opened, and the search stops there.
                String eventId = object.getId();
                String taskId = scheduleResponceArray.get(i).getId();
                if(eventId.equals(taskId) || (!BaseActivity.checkIsEmpty(object.getRec_type()) && eventId.startsWith(taskId + "_")))
                {
                    FullDetail(scheduleResponceArray.get(i));
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses the day sheet only when it exists and is visible, so calling it with no sheet open
     * is harmless.
     */
    public void hideBottomSheet() {
        if (calendarEventBottomDialogFragment != null && calendarEventBottomDialogFragment.isVisible()) {
            calendarEventBottomDialogFragment.dismiss();
        }
    }

    /**
     * Calls removeEventHandler on the month view when this view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (monthByWeekFragment != null) {
            monthByWeekFragment.removeEventHandler();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Resets both event collections, then requests every calendar event for the user and company
     * without the project filter. A successful HTTP response is handed to prepareList, which
     * closes the dialog once the events are applied. Any other outcome closes it here.
     */
    private void getCalendarEvent() {

        yearlyEventArray = new ArrayList<>();
        yearlyEventHashMap = new LinkedHashMap<>();
        startprogressdialog();
        mAPIService.get_schedule_calendar_events(application.getUser_id(), application.getCompany_id()) .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call,
                                           Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            prepareList(response);
                        } else {
                            stopprogressdialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        ConstantData.ErrorMessage(activity, t);
                        stopprogressdialog();
                    }
                });

    }

    /**
     * Builds the calendar events inside call() and applies them in onPostExecute, which does
     * nothing when the fragment is detached. The value call() returns picks the outcome: a
     * JsonObject applies the events, a String is shown as a toast, and null applies nothing. The
     * dialog is closed in every case.
     */
    private void prepareList(final Response<JsonObject> responseJson) {

        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskRunner.CustomCallable() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public Object call() throws Exception {
                try {
                    JsonArray taskCalDataArry;
                    JsonObject jsonObject = responseJson.body();
                    if (jsonObject != null) {
                        if (responseJson.isSuccessful()) {
                            // A success value other than "1" returns the server message, which
                            // becomes a toast.
                            if (jsonObject.get("success").getAsString().equalsIgnoreCase("1")) {

                                ArrayList<CalenderEvent> CalenderEvents = new ArrayList<>();
                                try {
                                    taskCalDataArry = jsonObject.getAsJsonArray("data");

                                    // Each item in "data" becomes one event. An item that throws
                                    // outside its inner try stops the loop; yearlyEventHashMap is
                                    // then never filled, and the calendar receives an empty list.
                                    for (int i = 0; i < taskCalDataArry.getAsJsonArray().size(); i++) {

                                        JsonObject tempJsonObject = taskCalDataArry.get(i).getAsJsonObject();
                                        // The id is read first so the manual fallback below can
                                        // reuse it.
                                        String id = tempJsonObject.get("id").getAsString();

                                        CalenderEvent calenderEvent = new CalenderEvent();
                                        calenderEvent.setId(id);

                                        CalenderEvent calenderEvents = null;
                                        try {
                                            calenderEvents = new Gson().fromJson(tempJsonObject.toString(), CalenderEvent.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // When Gson fails, the fields are copied one by one; a
                                        // missing field makes get() return null, which throws and
                                        // ends the loop.
                                        if (calenderEvents == null) {
                                            calenderEvents = new CalenderEvent();
                                            calenderEvents.setId(id);
                                            calenderEvents.setFull_day(tempJsonObject.get("full_day").getAsString());
                                            calenderEvents.setTitle(tempJsonObject.get("title").getAsString());
                                            calenderEvents.setStart_date(tempJsonObject.get("start_date").getAsString());
                                            calenderEvents.setStart_time_only(tempJsonObject.get("start_time_only").getAsString());
                                            calenderEvents.setEnd_time_only(tempJsonObject.get("end_time_only").getAsString());
                                            calenderEvents.setEnd_date(tempJsonObject.get("end_date").getAsString());
                                            calenderEvents.setEvent_length(tempJsonObject.get("event_length").getAsString());
                                            calenderEvents.setId(tempJsonObject.get("id").getAsString());
                                            calenderEvents.setEvent_length_date(tempJsonObject.get("event_length_date").getAsString());
                                            calenderEvents.setText(tempJsonObject.get("text").getAsString());
                                            calenderEvents.setAssignee_name(tempJsonObject.get("assignee_name").getAsString());
                                            calenderEvents.setEmpColor(tempJsonObject.get("empColor").getAsString());
                                            calenderEvents.setRec_type(tempJsonObject.get("rec_type").getAsString());
                                            calenderEvents.setWbs(tempJsonObject.get("wbs").getAsString());
                                            calenderEvents.setProgress(tempJsonObject.get("progress").getAsString());
                                            calenderEvents.setDuration(tempJsonObject.get("duration").getAsString());
                                            calenderEvents.setType(tempJsonObject.get("type").getAsString());
                                        }

                                        // The start date as received is kept here and written back
                                        // below, whatever happens to formatDate.
                                        String start_date_only = calenderEvents.getStart_date_only();

                                        String formatDate = calenderEvents.getStart_date_only();

                                        // When the model's start date does not contain the raw
                                        // JSON start_date_only, it is parsed with the app's date
                                        // format and rewritten as yyyy-MM-dd. If start_date does
                                        // not already contain that date, its text before the first
                                        // space is replaced with it and the time after the space
                                        // is kept.
                                        if (!formatDate.contains(tempJsonObject.get("start_date_only").getAsString())) {
                                            try {
                                                Date date = new CustomDateFormat(application.getDateFormat()).parse(formatDate);
                                                formatDate = new CustomDateFormat("yyyy-MM-dd").format(date.getTime());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (!calenderEvents.getStart_date().contains(formatDate)) {
                                                try {
                                                    String sdt_date_only = calenderEvents.getStart_date().split(" ")[0];
                                                    calenderEvents.setStart_date(calenderEvents.getStart_date().replace(sdt_date_only, formatDate));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Both the shown and the original start date are set to
                                        // the received value.
                                        calenderEvents.setStart_date_only(start_date_only);
                                        calenderEvents.setOrg_start_date_only(start_date_only);

                                        // Recurring events get the id plus "_" plus their start
                                        // date, so occurrences of one task stay distinct;
                                        // EditEvent matches on that prefix.
                                        if (!calenderEvents.getRec_type().isEmpty()) {
                                            calenderEvents.setId(id + "_" + start_date_only);
                                        }

                                        // contains relies on CalenderEvent's equals to skip events
                                        // already added in this load.
                                        if (!yearlyEventArray.contains(calenderEvents)) {

                                            // An end date containing "9999", or any recurrence
                                            // type, makes the event occupy only its start day.
                                            if (calenderEvents.getEnd_date().contains("9999") || !BaseActivity.checkIsEmpty(calenderEvents.getRec_type())) {
                                                try {
                                                    calenderEvents.setEnd_date_only(calenderEvents.getStart_date_only().trim());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                // For full-day events and ids starting with "prj",
                                                // the last day is computed from the day count
                                                // between start_date and end_date, treating end_date
                                                // as the day after the last one: the inclusive end
                                                // is the start plus the count minus one.
                                                if (calenderEvents.getFull_day().equals("1") || calenderEvents.getId().startsWith("prj")) {
                                                    try {
                                                        // ? difference is 15 then end_date is (start seDate + 14)
                                                        Date start_date = ConstantData.getDateTimeToDate(calenderEvents.getStart_date());
                                                        Date end_date = ConstantData.getDateTimeToDate(calenderEvents.getEnd_date());
                                                        long difference = DateTimeUtils.getDateDiff(end_date, start_date, DateTimeUnits.DAYS);
                                                        if (difference == 1) { //* end date is next day of start date so both dates are same
                                                            calenderEvents.setEnd_date_only(calenderEvents.getStart_date_only().trim());
                                                        } else if (difference > 1) { // * set end date add difference in start date
                                                            try {
                                                                String sdt_date_only = calenderEvents.getStart_date_only().trim();
                                                                Calendar cal = Calendar.getInstance();
                                                                cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), sdt_date_only));
                                                                cal.add(Calendar.DATE, (int) (difference - 1));
                                                                calenderEvents.setEnd_date_only(ConstantData.getMillisToDate(application.getDateFormat(), cal.getTimeInMillis()));
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else { // * dateDiff is 0 or less
                                                            // The end date is moved back one day in the app's
                                                            // date format only when it differs from the start
                                                            // date; an equal pair is left as it is.
                                                            if (!calenderEvents.getStart_date_only().equalsIgnoreCase(calenderEvents.getEnd_date_only())) {
                                                                String sdt_date_only = calenderEvents.getEnd_date_only().trim();
                                                                Calendar cal = Calendar.getInstance();
                                                                cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), sdt_date_only));
                                                                cal.add(Calendar.DATE, -1);
                                                                calenderEvents.setEnd_date_only(ConstantData.getMillisToDate(application.getDateFormat(), cal.getTimeInMillis()));
                                                            }
                                                        }

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (calenderEvents.getEnd_time_only().trim().equalsIgnoreCase("12:00 AM") && !calenderEvents.getStart_date_only().equalsIgnoreCase(calenderEvents.getEnd_date_only())) {
                                                    // A timed event ending at exactly "12:00 AM" on a
                                                    // later day gets formatted_end_date set to the day
                                                    // before, so the midnight end is not drawn on the
                                                    // next day; end_date_only is left unchanged.
                                                    SimpleDateFormat simpleDateFormat = new CustomDateFormat("yyyy-MM-dd");
                                                    try {
                                                        // getDateOnly takes the text before the first space,
                                                        // which is parsed as yyyy-MM-dd.
                                                        Date end_date = simpleDateFormat.parse(getDateOnly(calenderEvents.getEnd_date()));
                                                        Calendar cal = Calendar.getInstance();
                                                        cal.setTime(end_date);
                                                        cal.add(Calendar.DATE, -1);
                                                        calenderEvents.setFormatted_end_date(ConstantData.getMillisToDate(application.getDateFormat(), cal.getTimeInMillis()));
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            // Added only after its dates are normalized.
                                            yearlyEventArray.add(calenderEvents);
                                        }
                                    }
                                    // The whole list is stored under one fixed key.
                                    yearlyEventHashMap.put(2021, yearlyEventArray);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    stopprogressdialog();
                                }

                                // Returning the JSON object tells onPostExecute to apply the
                                // events.
                                return jsonObject;
                            } else {
                                return jsonObject.get("message").getAsString();
                            }
                        } else {
                            return jsonObject;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopprogressdialog();
                }
                // Reached when the body is null or an exception escaped; onPostExecute then only
                // closes the dialog.
                return null;
            }

            @Override
            public void onPostExecute(Object msg) {
                // When the fragment is detached, the results are dropped without touching the
                // calendar or the dialog.
                if (!isAdded()) {
                    return;
                }

                if (msg instanceof JsonObject) {
                    setEventToCalendar(yearlyEventHashMap);
                } else if (msg instanceof String) {

                    // Shows the server message when success was not "1".
                    ContractorApplication.showToast(activity, msg.toString(), true);
                }
                stopprogressdialog();
            }
        });
    }

    /**
     * Returns the text before the first space, trimmed, e.g. "A B" gives "A". Text with no space
     * is returned trimmed. On an exception, such as null text, the input is returned.
     */
    private String getDateOnly(String text) {

        try {
            String[] parts = text.split(" ");
            return parts[0].trim();
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * Removes the date part and trims the rest, e.g. "A 10:30 AM" gives "10:30 AM". replace
     * removes every occurrence of the date part, not only the first.
     */
    private String getTimeOnly(String text) {
        try {
            String date = getDateOnly(text);
            return text.replace(date, "").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }
    //endregion
}
