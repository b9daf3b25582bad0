/*
 * Edits the people part of a daily log: employees on site, a visitor yes/no toggle with notes,
 * employee work notes, a list of subcontractors on the job site and read-only time card lists.
 * When the view is created it fills these from the DailyLogsData held as the application's model
 * type, or leaves them empty when there is none. Employees and subcontractors are both picked in
 * the SelectDirectory activity; the current picks go out through the static
 * ConstantData.seletedHashMap, and the results come back in onActivityResult. The isBaseOpen flag
 * blocks a second launch until a result arrives. Toggle changes, picker results, row deletions and
 * work-note edits set the activity's saveChanges flag, and the public getters turn the screen's
 * current state into request values.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.adapter.DailyLogJobSiteAdapter;
import com.torvenor.ui.adapter.DailylogTimecardAdepter;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.Employee;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Implements the job-site adapter's listener, so a row's delete action is routed to
 * onDailyLogSiteDeleteClick.
 */
public class PeopleDailyLogFragment extends BaseTabFragment implements DailyLogJobSiteAdapter.OnDailyLogSiteClickListener {

    /**
     * Stores the log in the arguments under "data"; onCreate reads the log from the application's
     * model type, not from these arguments.
     */
    public static PeopleDailyLogFragment newInstance(DailyLogsData dailyLogsData) {
        PeopleDailyLogFragment fragment = new PeopleDailyLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dailyLogsData);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.let_emp_on_site)
    LinearEditTextView letEmpOnSite;
    @BindView(R.id.mle_visitor_onsite)
    MultiLineEditTextView mleVisitorOnsite;
    @BindView(R.id.ll_visitor_onsite)
    LinearLayout llVisitorOnsite;
    @BindView(R.id.toggle_visitor_onsite)
    YesNoToggleButton toggleVisitorOnsite;
    @BindView(R.id.mle_employee_work_notes)
    MultiLineEditTextView mleEmployeeWorkNotes;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.rv_sub_on_site)
    RecyclerView rv_sub_on_site;
    @BindView(R.id.iv_add_sub_on_jobsite)
    AppCompatImageView iv_add_sub_on_jobsite;
    @BindView(R.id.timeCardList)
    ListView timeCardList;
    @BindView(R.id.corTimeCardList)
    ListView corTimeCardList;
    @BindView(R.id.ll_emp_clocked_in)
    LinearLayout ll_emp_clocked_in;
    @BindView(R.id.ll_con_time_card)
    LinearLayout ll_con_time_card;
    @BindView(R.id.card_subs_on_Jobsite)
    CardView cardSubsOnJobsite;

    /**
     * Employees chosen as on site; it drives both the field label and the comma-joined emp_on_site
     * value in getPeopleRecord.
     */
    private ArrayList<Employee> employeeArrayList = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Subcontractors keyed by directory id, in insertion order; it is handed to SelectDirectory as
     * the current selection and replaced by the map that comes back.
     */
    private LinkedHashMap<String, Employee> contracterHashMap = new LinkedHashMap<>();
    private DailyLogJobSiteAdapter dailyLogJobSiteAdapter;
    /**
     * Holds a copy of the time cards last shown, before they are split into employee and
     * contractor lists.
     */
    private ArrayList<TimeCardData> timecardsArray = new ArrayList<>();
    private DailyLogsData dailyLogsData;
    /**
     * Set only in onAttach when the host is an EditDailyLogActivity; most methods dereference it
     * without a check, so they need that host.
     */
    private EditDailyLogActivity editDailyLogActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves dailyLogsData null when the model type is not a DailyLogsData, which makes
        // initViews take its empty-screen branch.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_people_daily_log, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initViews and setListeners, because both use the bound fields
        // right away.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
    }

    private void initViews() {
        // Replaces application with the host activity's application context, so this needs
        // onAttach to have found an EditDailyLogActivity.
        application = ((ContractorApplication) editDailyLogActivity.getApplicationContext());
        mAPIService = ConstantData.getAPIService();
        // Creates the subcontractor adapter first, because updateView, through subOnSite,
        // refreshes that adapter and expects it to exist.
        setSubOnSiteAdepter();
        if (dailyLogsData != null) {
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        } else {
            String date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            // With no log, the empty time card list hides both the employee and the contractor
            // time card sections.
            TimeCardAdepter(timecardsArray);
        }
    }

    private void setListeners() {
        // Any toggle change marks the log as changed and hides the keyboard before the
        // visitor-notes area is shown or hidden.
        toggleVisitorOnsite.setOnToggleChangeListener((selection, checked) -> {
            editDailyLogActivity.saveChanges = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The notes area is shown only when the toggle's tag equals Integer 1 and the
            // selection reported is 0; any other combination hides it.
            if (toggleVisitorOnsite.getTag().equals(1) && selection == 0) {
                llVisitorOnsite.setVisibility(View.VISIBLE);
            } else
                llVisitorOnsite.setVisibility(View.GONE);
        });

        // isBaseOpen stops a second picker from opening on a fast double tap; onActivityResult
        // clears it.
        letEmpOnSite.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                for (int i = 0; i < employeeArrayList.size(); i++) {
                    Employee temp = employeeArrayList.get(i);
                    // Employees are keyed by contact id, or by user id when checkIdIsEmpty reports
                    // the contact id empty, so the picker can mark them as already chosen.
                    String id = BaseActivity.checkIdIsEmpty(temp.getContact_id()) ? temp.getUser_id() : temp.getContact_id();
                    ConstantData.seletedHashMap.put(id, employeeArrayList.get(i));
                }

                Intent intent = new Intent(getActivity(), SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("isEdit", true);
                if (editDailyLogActivity.getProject() != null && !editDailyLogActivity.getProject().getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", editDailyLogActivity.getProject().getId());

                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Request code 101 routes the result to the employee branch of onActivityResult.
                startActivityForResult(intent, 101);
            }
        });

        // Rebuilds the subcontractor map from the adapter's rows, copying the entered counts,
        // hours and notes so they travel into the picker.
        iv_add_sub_on_jobsite.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    contracterHashMap.clear();
                    ArrayList<DailylogDeliveredItem> tempList = dailyLogJobSiteAdapter.getList();
                    for (int i = 0; i < tempList.size(); i++) {
                        Employee tempData = new Employee();
                        tempData.setUser_id(tempList.get(i).getDirectory_id());
                        tempData.setDirectory_id(tempList.get(i).getDirectory_id());
                        tempData.setCompany_name(tempList.get(i).getDirectory_company_name());
                        tempData.setDirectory_company_name(tempList.get(i).getDirectory_company_name());
                        tempData.setDirectory_name(tempList.get(i).getDirectory_name());
                        tempData.setEmp_on_site(tempList.get(i).getEmp_on_site());
                        tempData.setTime_on_site(tempList.get(i).getTime_on_site());
                        tempData.setTotal_hours_on_site(tempList.get(i).getTotal_hours_on_site());
                        tempData.setNotes_copy(tempList.get(i).getNotes());
                        contracterHashMap.put(tempList.get(i).getDirectory_id(), tempData);
                    }
                    // The picker works on this map through the shared static field; the 1700
                    // branch of onActivityResult reads back whatever map that field holds.
                    ConstantData.seletedHashMap = contracterHashMap;
                    Intent intent = new Intent(getActivity(), SelectDirectory.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "changeOrder");
                    if (editDailyLogActivity.getProject() != null && !editDailyLogActivity.getProject().getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", editDailyLogActivity.getProject().getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                    // Request code 1700 routes the result to the subcontractor branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1700);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the picker never opened, so the guard is reset here; otherwise no
                    // later tap could open it.
                    isBaseOpen = false;
                }
            }
        });
        mleEmployeeWorkNotes.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edt) {
                // The content description holds the notes as loaded in updateView; only text that
                // differs from it marks the log as changed, and nothing is flagged while the
                // description is still null.
                if (mleEmployeeWorkNotes.getContentDescription() != null && !mleEmployeeWorkNotes.getContentDescription().equals(mleEmployeeWorkNotes.getText())) {
                    try {
                        editDailyLogActivity.saveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, including a cancel, so both pickers can be opened again.
        isBaseOpen = false;
        if (requestCode == 101) {
            // A result code of 10 with a "data" extra replaces the whole employee selection and
            // redraws the label; any other result leaves the selection unchanged.
            if (resultCode == 10 && data != null && data.hasExtra("data")) {
                editDailyLogActivity.saveChanges = true;
                employeeArrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                employeeSelected();
            }
        } else if (requestCode == 1700) {
            if (resultCode == 10) {
                editDailyLogActivity.saveChanges = true;
                // Takes the picker's map and puts a fresh map in the shared field, so this
                // selection does not leak into the next picker launch.
                contracterHashMap = ConstantData.seletedHashMap;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                if (contracterHashMap.size() != 0) {
                    ArrayList<DailylogDeliveredItem> tmp = new ArrayList<>();
                    Set<String> keySet = contracterHashMap.keySet();
                    // The list is rebuilt from the returned keys alone, so rows the user
                    // deselected drop out and the rows follow the map's key order.
                    for (String key : keySet) {
                        Employee temp = contracterHashMap.get(key);
                        // A user id that matches no row becomes a new item built from the picker's
                        // values; a user id that matches a row keeps that row and the text typed
                        // into it.
                        if (temp != null) {
                            // add only entries not already in the list
                            if (!isUserAvailable(temp.getUser_id())) {
                                //Add new
                                DailylogDeliveredItem item = new DailylogDeliveredItem();
                                item.setDirectory_company_name(temp.getCompany_name());
                                item.setDirectory_id(temp.getUser_id());
                                item.setReference_item_id(item.getUser_id());
                                item.setEmp_on_site(temp.getEmp_on_site());
                                item.setDirectory_name(temp.getDirectory_name());
                                item.setTime_on_site(temp.getTime_on_site());
                                item.setTotal_hours_on_site(temp.getTotal_hours_on_site());
                                item.setNotes(temp.getNotes_copy());
                                tmp.add(item);
                            } else {
                                // already added: keep the current values entered in the list
                                if (getItem(temp.getUser_id()) != null) {
                                    // getCurrentItem returns null when the row has no view holder
                                    // laid out, so the stored item from getItem is used instead.
                                    DailylogDeliveredItem current = getCurrentItem(temp.getUser_id());
                                    tmp.add(current != null ? current : getItem(temp.getUser_id()));
                                }
                            }
                        }
                    }
                    // Replaces the adapter's list and shows the card only when at least one
                    // subcontractor is left.
                    refreshItems(tmp);

                } else {
                    // An empty selection clears all rows and hides the card.
                    refreshItems(new ArrayList<DailylogDeliveredItem>());
                }
            }
        }
    }

    /**
     * Finds the first row whose directory id or reference item id equals the given id, ignoring
     * case; it returns null when there is none.
     */
    private DailylogDeliveredItem getItem(String user_id) {
        for (int i = 0; i < dailyLogJobSiteAdapter.getItemCount(); i++) {
            DailylogDeliveredItem item = dailyLogJobSiteAdapter.getList().get(i);
            if (item.getDirectory_id().equalsIgnoreCase(user_id)) {
                return item;
            }
            if (item.getReference_item_id().equalsIgnoreCase(user_id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches rows the same way as getItem, but first copies the visible row's field text into the
     * item; a matching row that has no bound holder is skipped.
     */
    private DailylogDeliveredItem getCurrentItem(String user_id) {
        for (int i = 0; i < dailyLogJobSiteAdapter.getItemCount(); i++) {
            DailylogDeliveredItem item = dailyLogJobSiteAdapter.getList().get(i);
            if (item.getDirectory_id().equalsIgnoreCase(user_id)) {
                // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
                // off-screen rows fail the instanceof check.
                RecyclerView.ViewHolder holder = rv_sub_on_site.findViewHolderForAdapterPosition(i);
                if (holder instanceof DailyLogJobSiteAdapter.ViewHolder) {
                    DailyLogJobSiteAdapter.ViewHolder viewHolder = (DailyLogJobSiteAdapter.ViewHolder) holder;
                    item.setEmp_on_site(viewHolder.let_emp_id.getText());
                    item.setTime_on_site(viewHolder.let_hour_on_site.getText());
                    item.setNotes(viewHolder.let_work_notes.getText());
                    // Employee count is set twice from the same field; the second call has no
                    // further effect.
                    item.setEmp_on_site(viewHolder.let_emp_id.getText());
                    return item;
                }
            }
            if (item.getReference_item_id().equalsIgnoreCase(user_id)) {
                RecyclerView.ViewHolder holder = rv_sub_on_site.findViewHolderForAdapterPosition(i);
                if (holder instanceof DailyLogJobSiteAdapter.ViewHolder) {
                    DailyLogJobSiteAdapter.ViewHolder viewHolder = (DailyLogJobSiteAdapter.ViewHolder) holder;
                    item.setEmp_on_site(viewHolder.let_emp_id.getText());
                    item.setTime_on_site(viewHolder.let_hour_on_site.getText());
                    item.setNotes(viewHolder.let_work_notes.getText());
                    item.setEmp_on_site(viewHolder.let_emp_id.getText());
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same directory-id or reference-id match as getItem; it only reports whether a match
     * exists.
     */
    private boolean isUserAvailable(String user_id) {
        for (int i = 0; i < dailyLogJobSiteAdapter.getItemCount(); i++) {
            DailylogDeliveredItem item = dailyLogJobSiteAdapter.getList().get(i);
            if (item.getDirectory_id().equalsIgnoreCase(user_id)) {
                return true;
            }
            if (item.getReference_item_id().equalsIgnoreCase(user_id)) {
                return true;
            }
        }
        return false;
    }

    private void setAttendEmployee() {
        try {
            // emp_on_site is a comma-separated list of user ids; for example "12,15" with details
            // for users 12, 15 and 20 adds two employees, 12 and 15, in the order of the details
            // list.
            String[] empArray = dailyLogsData.getEmp_on_site().split(",");
            if (dailyLogsData.getEmp_details() != null) {
                for (int j = 0; j < dailyLogsData.getEmp_details().size(); j++) {
                    // Each id in the list that equals this user's id adds one copy, so a repeated
                    // id in emp_on_site adds the same employee twice.
                    for (String emp : empArray) {
                        if (emp.equalsIgnoreCase(dailyLogsData.getEmp_details().get(j).getUser_id())) {
                            Employee data = new Employee();
                            data.setFirst_name(dailyLogsData.getEmp_details().get(j).getFirst_name());
                            data.setLast_name(dailyLogsData.getEmp_details().get(j).getLast_name());
                            data.setDisplay_name(dailyLogsData.getEmp_details().get(j).getDisplay_name());
                            data.setUser_id(dailyLogsData.getEmp_details().get(j).getUser_id());
                            employeeArrayList.add(data);
                        }
                    }
                }
                // The label is redrawn only when details exist; a null emp_on_site throws, and the
                // catch leaves the selection empty.
                employeeSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows the chosen employees in the field and leaves employeeArrayList unchanged.
     */
    public void employeeSelected() {
        if (employeeArrayList.size() != 0) {
            // One or two employees are shown by name, for example "Ann, Bob"; three or more are
            // shown as a count, for example "3 Selected"; none leaves the field blank.
            if (employeeArrayList.size() <= 2) {
                StringBuilder res = new StringBuilder();
                for (Employee user : employeeArrayList) {
                    if (user != null) {
                        // An empty builder marks the first name, so a blank display name in first
                        // place lets the next name start without a leading comma.
                        if (res.toString().equalsIgnoreCase("")) {
                            res = new StringBuilder(user.getDisplay_name());
                        } else {
                            res.append(", ");
                            res.append(user.getDisplay_name());
                        }
                    }
                }
                letEmpOnSite.setText(res.toString());
            } else
                letEmpOnSite.setText(employeeArrayList.size() + " Selected");
        } else {
            letEmpOnSite.setText("");
        }
    }

    public boolean isValidData() {
        // Fails only when the toggle selection is "1" and the visitor note is blank after
        // trimming; an unbound toggle passes.
        if (toggleVisitorOnsite != null && toggleVisitorOnsite.getSelection().equalsIgnoreCase("1") && mleVisitorOnsite.getText().trim().equalsIgnoreCase("")) {
            ContractorApplication.showToast(getActivity(), "Please Enter Visitor's Note", false);
            return false;
        }
        return true;
    }

    private void updateView() {
        // Hides the notes area first, so it ends up visible only when the log says "1" for any
        // visitor on site.
        llVisitorOnsite.setVisibility(View.GONE);
        toggleVisitorOnsite.setSelection(dailyLogsData.getAny_visitor_onsite());
        if (dailyLogsData.getAny_visitor_onsite().equalsIgnoreCase("1")) {
            llVisitorOnsite.setVisibility(View.VISIBLE);
        }
        mleVisitorOnsite.setText(dailyLogsData.getVisitors_notes());
        mleEmployeeWorkNotes.setText(dailyLogsData.getEmp_work_notes());
        // Sets the baseline after the text, so on first load the watcher sees a null description
        // and does not mark the log as changed.
        mleEmployeeWorkNotes.setContentDescription(dailyLogsData.getEmp_work_notes());
        setAttendEmployee();
        subOnSite();

        // A log without modules passes an empty list, which hides both time card sections.
        if (dailyLogsData.getModules() != null) {
            updateTimecardData(dailyLogsData.getModules().getTimecards());
        } else updateTimecardData(new ArrayList<>());
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the copy kept
     * here.
     */
    public void updateTimecardData(ArrayList<TimeCardData> timeCardDataArrays) {
        timecardsArray = new ArrayList<>();
        timecardsArray.addAll(timeCardDataArrays);
        TimeCardAdepter(timecardsArray);
    }

    private void TimeCardAdepter(ArrayList<TimeCardData> timecardsArray) {
        // Does nothing until the layouts are bound, so a call made before onViewCreated has no
        // effect.
        if (ll_emp_clocked_in != null && ll_con_time_card != null) {
            if (timecardsArray != null) {
                ArrayList<TimeCardData> empList = new ArrayList<>();
                ArrayList<TimeCardData> conList = new ArrayList<>();
                for (int i = 0; i < timecardsArray.size(); i++) {
                    TimeCardData timecardData = timecardsArray.get(i);
                    // A user type of "4" goes to the contractor list and every other type goes to
                    // the employee list.
                    if (timecardData.getUser_type().equalsIgnoreCase("4"))//Contractor
                    {
                        conList.add(timecardData);
                    } else {//company or Employee
                        empList.add(timecardData);
                    }
                }
                // Each section shows only when it has cards and the host grants read access for
                // its module; otherwise the section is hidden.
                if (!empList.isEmpty() && editDailyLogActivity.hasAccessReadWithEnable("employees")) {
                    ll_emp_clocked_in.setVisibility(View.VISIBLE);
                    DailylogTimecardAdepter dailylogTimecardAdepter = new DailylogTimecardAdepter(editDailyLogActivity, empList);
                    timeCardList.setAdapter(dailylogTimecardAdepter);
                    // Runs after the adapter is attached, so the height is worked out from the new
                    // rows.
                    setListViewHeightBasedOnChildren(timeCardList);
                } else ll_emp_clocked_in.setVisibility(View.GONE);
                if (!conList.isEmpty() && editDailyLogActivity.hasAccessReadWithEnable("contractors")) {
                    ll_con_time_card.setVisibility(View.VISIBLE);
                    DailylogTimecardAdepter dailylogTimecardAdepter = new DailylogTimecardAdepter(editDailyLogActivity, conList);
                    corTimeCardList.setAdapter(dailylogTimecardAdepter);
                    setListViewHeightBasedOnChildren(corTimeCardList);
                } else ll_con_time_card.setVisibility(View.GONE);

            } else {
                ll_emp_clocked_in.setVisibility(View.GONE);
                ll_con_time_card.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Keeps only the log's delivered items whose item type matches the type id registered under
     * the "daily_log_subs_on_jobsite" key.
     */
    private void subOnSite() {
        ArrayList<DailylogDeliveredItem> tmp = new ArrayList<>();
        ArrayList<Types> types = application.getUserData().getTypes();
        String key = "";
        // When several types share the key, the last match wins; when none match, the key stays
        // "", so only items with an empty item type are kept.
        for (int j = 0; j < types.size(); j++) {
            if (types.get(j).getKey().equalsIgnoreCase("daily_log_subs_on_jobsite")) {
                key = types.get(j).getType_id();
            }
        }
        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equals(key)) {
                tmp.add(dailyLogsData.getDelivered_items().get(i));
            }
        }
        setSubOnSiteAdepter(tmp);
    }

    private void setSubOnSiteAdepter(ArrayList<DailylogDeliveredItem> subOnSiteList) {
        // Creates the adapter if it is missing, so the refresh below never runs on a null adapter.
        if (dailyLogJobSiteAdapter == null) {
            setSubOnSiteAdepter();
        }
        dailyLogJobSiteAdapter.doRefresh(subOnSiteList);
        for (int i = 0; i < subOnSiteList.size(); i++) {
            Employee tempData = new Employee();
            tempData.setUser_id(subOnSiteList.get(i).getDirectory_id());
            tempData.setCompany_name(subOnSiteList.get(i).getDirectory_company_name());
            tempData.setItem_id(subOnSiteList.get(i).getItem_id());
            // Seeds the subcontractor map with each row's directory id, company name and item id,
            // so the picker starts with the saved rows already chosen.
            contracterHashMap.put(tempData.getUser_id(), tempData);
        }
    }

    private void setSubOnSiteAdepter() {
        // The fragment is passed as the click listener, so row deletions come back to
        // onDailyLogSiteDeleteClick.
        dailyLogJobSiteAdapter = new DailyLogJobSiteAdapter(editDailyLogActivity, this);
        rv_sub_on_site.setLayoutManager(new LinearLayoutManager(editDailyLogActivity));
        rv_sub_on_site.setNestedScrollingEnabled(false);
        rv_sub_on_site.setAdapter(dailyLogJobSiteAdapter);
    }

    /**
     * Builds one JSON object per row from the rows' current text; hours are normalised to
     * two-digit hours, a colon and two-digit minutes.
     */
    public ArrayList<JsonObject> getSubsonJobSiteItem() {
        ArrayList<JsonObject> list = new ArrayList<>();
        ArrayList<DailylogDeliveredItem> subOnSites = getSubOnSites();
        JsonObject object;
        String emp_on_site, time_on_site, directory_id, notes, item_id;
        for (int i = 0; i < subOnSites.size(); i++) {
            DailylogDeliveredItem dailylogDeliveredItem = subOnSites.get(i);
            object = new JsonObject();
            time_on_site = "";
            emp_on_site = dailylogDeliveredItem.getEmp_on_site();
            if (dailylogDeliveredItem.getTime_on_site() != null) {
                // Spaces are removed before parsing, so " 7 : 5 " is read as "7:5".
                time_on_site = dailylogDeliveredItem.getTime_on_site().trim().replaceAll(" ", "");
                if (time_on_site.contains(":")) {
                    String[] timeArray = time_on_site.split(":");
                    // String.split drops trailing empty parts, so "7:" yields one part and becomes
                    // "07:00", and ":" yields none and becomes "".
                    if (timeArray.length != 0) {
                        String hour = "", minute = "00";
                        if (timeArray.length == 1) {
                            hour = timeArray[0].trim();
                        } else {
                            hour = timeArray[0].trim();
                            minute = timeArray[1].trim();
                        }
                        if (hour.isEmpty()) {
                            hour = "00";
                        } else {
                            if (hour.length() == 1) {
                                // A one-digit hour is padded at the front, for example "7" becomes
                                // "07"; an empty hour, as in ":30", becomes "00" and gives
                                // "00:30".
                                hour = "0" + hour;
                            }
                        }
                        if (minute.isEmpty()) {
                            minute = "00";
                        } else {
                            if (minute.length() == 1) {
                                // A one-digit minute gets a zero added after it, so "7:5" becomes
                                // "07:50", not "07:05".
                                minute = minute + "0";
                            }
                        }
                        time_on_site = hour + ":" + minute;
                    } else time_on_site = "";
                } else {
                    // Input with no colon is treated as whole hours: "8" becomes "08:00" and "12"
                    // becomes "12:00"; an empty value stays "".
                    if (!checkIsEmpty(time_on_site)) {
                        if (time_on_site.length() == 1)
                            time_on_site = "0" + time_on_site + ":00";
                        else time_on_site += ":00";
                    }
                }
            }
            directory_id = dailylogDeliveredItem.getDirectory_id();
            notes = dailylogDeliveredItem.getNotes();
            // A row without a saved item id is sent with item_id "0".
            item_id = checkIdIsEmpty(dailylogDeliveredItem.getItem_id()) ? "0" : dailylogDeliveredItem.getItem_id();
            object.addProperty("item_id", item_id);
            object.addProperty("directory_id", directory_id);
            object.addProperty("emp_on_site", emp_on_site);
            object.addProperty("notes", notes);
            object.addProperty("time_on_site", time_on_site);
            list.add(object);
        }
        return list;
    }

    /**
     * Joins the chosen employees' user ids with commas, for example "12,15", and adds the visitor
     * toggle and the note fields.
     */
    public HashMap<String, String> getPeopleRecord() {
        StringBuilder res = new StringBuilder();
        for (Employee user : employeeArrayList) {
            if (user != null) {
                if (res.toString().equalsIgnoreCase("")) {
                    res = new StringBuilder(user.getUser_id());
                } else {
                    res.append(",");
                    res.append(user.getUser_id());
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("emp_on_site", res.toString());
        map.put("any_visitor_onsite", toggleVisitorOnsite.getSelection());
        // The visitor note is sent empty when checkIdIsEmpty reports the toggle selection empty,
        // even if text remains in the field.
        if (checkIdIsEmpty(toggleVisitorOnsite.getSelection())) {
            map.put("visitors_notes", "");
        } else {
            map.put("visitors_notes", mleVisitorOnsite.getText());
        }
        map.put("emp_work_notes", mleEmployeeWorkNotes.getText());
        return map;
    }

    /**
     * Returns the rows with their current field text copied in; a row whose view holder is not
     * laid out is left out of the result.
     */
    private ArrayList<DailylogDeliveredItem> getSubOnSites() {
        ArrayList<DailylogDeliveredItem> subOnSiteList = new ArrayList<>();
        for (int i = 0; i < dailyLogJobSiteAdapter.getItemCount(); i++) {
            DailylogDeliveredItem item = dailyLogJobSiteAdapter.getList().get(i);
            // Uses the same holder lookup as getCurrentItem, so only rows the RecyclerView has
            // bound can be read.
            RecyclerView.ViewHolder holder = rv_sub_on_site.findViewHolderForAdapterPosition(i);
            if (holder instanceof DailyLogJobSiteAdapter.ViewHolder) {
                DailyLogJobSiteAdapter.ViewHolder viewHolder = (DailyLogJobSiteAdapter.ViewHolder) holder;
                item.setEmp_on_site(viewHolder.let_emp_id.getText());
                item.setTime_on_site(viewHolder.let_hour_on_site.getText());
                item.setNotes(viewHolder.let_work_notes.getText());
                item.setEmp_on_site(viewHolder.let_emp_id.getText());
                subOnSiteList.add(item);
            }
        }
        return subOnSiteList;
    }

    @Override
    public void onDailyLogSiteDeleteClick(DailylogDeliveredItem dailylogDeliveredItem, int position) {
        editDailyLogActivity.saveChanges = true;
        // Removes the row at the adapter position the adapter reports and hides the card once no
        // row is left.
        dailyLogJobSiteAdapter.removeItem(position);
        if (dailyLogJobSiteAdapter.getList().size() != 0) {
            cardSubsOnJobsite.setVisibility(View.VISIBLE);
        } else {
            cardSubsOnJobsite.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces all rows at once; the card's visibility follows whether any row remains.
     */
    private void refreshItems(ArrayList<DailylogDeliveredItem> tmp) {
        dailyLogJobSiteAdapter.doRefresh(tmp);
        if (dailyLogJobSiteAdapter.getList().size() != 0) {
            cardSubsOnJobsite.setVisibility(View.VISIBLE);
        } else {
            cardSubsOnJobsite.setVisibility(View.GONE);
        }
    }
}
