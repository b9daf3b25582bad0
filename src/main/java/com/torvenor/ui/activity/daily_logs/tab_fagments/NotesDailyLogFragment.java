/*
 * Shows the notes tab of a daily log edit screen: a free-form notes editor, plus lists of project
 * notes, jobsite inspections and safety meetings tied to the log, each with a button that opens a
 * screen to add one. The log comes from the application's model type in onCreate, or later from
 * updateData and the update methods the host calls; each update builds a new list and adapter and
 * resizes the ListView. The host must be an EditDailyLogActivity, because nearly every method
 * reaches through that reference. Add screens report back through onActivityResult, which asks the
 * activity to reload only the matching module list.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.DailyLogmodules;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.inspection.AddInspectionDialogActivity;
import com.torvenor.ui.activity.notes.AddNoteDialogActivity;
import com.torvenor.ui.activity.safety_meetings.EditSafetyMeetingActivity;
import com.torvenor.ui.activity.safety_meetings.FutureSafetyMeetingActivity;
import com.torvenor.ui.adapter.DailyLogSMPreviewAdepter;
import com.torvenor.ui.adapter.DailylogProjectJobsiteInspectionsAdepter;
import com.torvenor.ui.adapter.DailylogProjectNoteAdepter;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Holds one list per module. Each list is replaced, not cleared, on every update, so an adapter
 * built earlier keeps the list it was given.
 */
public class NotesDailyLogFragment extends BaseTabFragment {
    ListView projectnoteList;
    CardView cardProjectNote;
    ListView JobsiteInspectionsList;
    CardView cardJobsiteInspections;
    CustomTextView tvCreatedBy;
    LinearLayout llProjectNote, llJobsiteInspections;
    public EditCommonNotes editCommonNotes;
    AppCompatImageView iv_add_project_note, iv_add_inspection;
    private DailylogProjectNoteAdepter dailylogProjectNoteAdepter;
    private DailylogProjectJobsiteInspectionsAdepter dailylogProjectJobsiteInspectionsAdepter;
    private ArrayList<NotesData> projectNotetArray = new ArrayList<>();
    private ArrayList<InspectionData> inspectionDataArray = new ArrayList<>();
    /**
     * Set only in onAttach, and only when the host is an EditDailyLogActivity; initViews,
     * setCommonNotes and every click handler read through it.
     */
    EditDailyLogActivity editDailyLogActivity;
    AppCompatTextView lblSM;
    LinearLayout llSafetyMeetings;
    private DailyLogsData dailyLogsData;
    private ArrayList<SaftyMeetingData> saftyMeetingDataArrayList = new ArrayList<>();
    private DailyLogSMPreviewAdepter dailyLogSMPreviewAdepter;
    AppCompatImageView iv_add_sm;
    ListView safetyMeetingList;
    /**
     * Permission records for the safety meeting module and its three sub-kinds, looked up by key
     * in initViews and read again when the choice dialog is built.
     */
    Modules menuModuleSM, menuModuleGroup, menuModuleIndividual, menuModuleFuture;
    LanguageHelper languageHelper;
    /**
     * Stores the log as a serializable argument under the key "data" and returns the new fragment.
     */
    public static NotesDailyLogFragment newInstance(DailyLogsData data) {
        NotesDailyLogFragment fragment = new NotesDailyLogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves the reference null, and the first use in initViews would then
        // throw.
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decides between editing and creating. When the application currently holds a
        // DailyLogsData, the tab shows that existing log; otherwise dailyLogsData stays null and
        // initViews and setCommonNotes take their new-log branches.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    /**
     * Replaces only the log reference and touches no view; the screen changes only when a later
     * update call runs.
     */
    public void updateData(DailyLogsData logsData) {
        dailyLogsData = logsData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false so the view is not attached here; the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_notes_daily_log, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        projectnoteList = view.findViewById(R.id.projectnoteList);
        cardProjectNote = view.findViewById(R.id.card_project_note);
        JobsiteInspectionsList = view.findViewById(R.id.JobsiteInspectionsList);
        cardJobsiteInspections = view.findViewById(R.id.card_jobsite_inspections);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        llProjectNote = view.findViewById(R.id.ll_project_note);
        llJobsiteInspections = view.findViewById(R.id.ll_jobsite_inspections);
        llSafetyMeetings = view.findViewById(R.id.llSafetyMeetings);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        iv_add_project_note = view.findViewById(R.id.iv_add_project_note);
        iv_add_inspection = view.findViewById(R.id.iv_add_inspection);
        iv_add_sm = view.findViewById(R.id.iv_add_sm);
        safetyMeetingList = view.findViewById(R.id.safetyMeetingList);
        lblSM = view.findViewById(R.id.lblSM);
        // Built before initViews, because initViews and the safety meeting dialog both take
        // translated labels from it.
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setCommonNotes();
    }

    /**
     * Wires services, the permission-gated add buttons and the three lists. Its order matters: the
     * module records are read before the add button's visibility is chosen, and the lists are
     * filled before the click handlers go on.
     */
    private void initViews() {
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        lblSM.setText(editDailyLogActivity.getPlural_name("safety_meetings"));
        menuModuleSM = application.getModule("safety_meetings");
        menuModuleGroup = application.getModule("safety_meetings_group");
        menuModuleIndividual = application.getModule("safety_meetings_individual");
        menuModuleFuture = application.getModule("scheduled_future_meeting");
        // Starts hidden and becomes visible only when every check below passes, so any failed
        // check leaves it hidden.
        iv_add_sm.setVisibility(View.GONE);
        if (dailyLogsData != null) {
            // The button needs three things: module write flag "1", an empty student permission as
            // checkIdIsEmpty reports it, and write "1" on the group or individual kind. Example:
            // can_write "1", empty student permission, group "0", individual "1" shows the button
            // and starts loading its settings.
            if (menuModuleSM.getCan_write().equalsIgnoreCase("1") && checkIdIsEmpty(menuModuleSM.getHas_student_permission())) {
                if (menuModuleGroup.getCan_write().equalsIgnoreCase("1") || menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
                    getModuleSetting();
                    iv_add_sm.setVisibility(View.VISIBLE);
                } else
                    iv_add_sm.setVisibility(View.GONE);
            } else
                iv_add_sm.setVisibility(View.GONE);

            // Existing log: fills all three lists from its modules and shows the created-by line
            // built from its add date, time and employee.
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        } else {
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat(), application);
            String date = customDateFormat.format(CustomCalendar.getInstance(application).getTime());
            customDateFormat = new CustomDateFormat("hh:mm a", application);
            String time = customDateFormat.format(CustomCalendar.getInstance(application).getTime());
            // New log: sets adapters on the empty lists so each ListView has an adapter and a
            // size. Only the inspections section is shown or hidden here, by read access.
            projectNoteAdepter(projectNotetArray);
            setSafetyMeeting(saftyMeetingDataArrayList);
            JobsiteInspectionsAdepter(inspectionDataArray);
            if (llJobsiteInspections != null) {
                llJobsiteInspections.setVisibility(View.GONE);
                if (editDailyLogActivity.hasAccessReadWithEnable("inspections")) {
                    llJobsiteInspections.setVisibility(View.VISIBLE);
                }
            }
        }
        // Sends the project id and the date and time chosen on the activity; the result comes back
        // under ADD_NOTE.
        iv_add_project_note.setOnClickListener(view -> {
            Intent intent = new Intent(editDailyLogActivity, AddNoteDialogActivity.class);
            intent.putExtra("project_id", editDailyLogActivity.getProject().getId());
            intent.putExtra("date", editDailyLogActivity.getSelectedArrivalDate());
            intent.putExtra("time", editDailyLogActivity.getSelectedTime());
            startActivityForResult(intent, RequestCodes.ADD_NOTE);


        });
        // Same extras as the note button; the result comes back under ADD_INSPECTION and reloads
        // the inspections list.
        iv_add_inspection.setOnClickListener(view -> {
            Intent intent = new Intent(editDailyLogActivity, AddInspectionDialogActivity.class);
            intent.putExtra("project_id", editDailyLogActivity.getProject().getId());
            intent.putExtra("date", editDailyLogActivity.getSelectedArrivalDate());
            intent.putExtra("time", editDailyLogActivity.getSelectedTime());
            startActivityForResult(intent, RequestCodes.ADD_INSPECTION);

        });
        iv_add_sm.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no project chosen, shows a toast, switches the activity to its first tab
                // and does not open the dialog.
                if (editDailyLogActivity.getProject() == null) {
                    ContractorApplication.showToast(editDailyLogActivity, "Please select project first", false);
                    if (editDailyLogActivity.bottomTabs != null)
                        editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
                    return;
                }
                // An empty arrival date string also sends the user to the first tab, where the
                // date is chosen, before any meeting screen can open.
                if (editDailyLogActivity.getSelectedArrivalDate().equalsIgnoreCase("")) {
                    if (editDailyLogActivity != null && editDailyLogActivity.bottomTabs != null)
                        editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
                    ContractorApplication.showToast(getActivity(), "Please Select Date.", false);
                    return;
                }
                // Passes the base class's activity field; it is used only to get the window
                // manager that sizes the dialog.
                buttons_Dialog(activity);
            }
        });
    }


    // Loads the safety meeting module settings and keeps them on the add button's tag for the dialog.
    private void getModuleSetting() {
        // Cleared first, so until a new response arrives the dialog sees null and asks the user to
        // try again.
        iv_add_sm.setTag(null);
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModuleSM.getModule_id());
        new PostRequest(activity, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String loginResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(loginResponse);
                    // A response with no "module_setting" object throws here; the catch leaves the
                    // tag null, which triggers the same retry path.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("module_setting");
                    iv_add_sm.setTag(jsonObject1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A failed request also leaves the tag null, so the next tap shows "Please try again."
            // and fetches again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }


    /**
     * Offers up to three kinds of safety meeting: group, individual and scheduled future. Each
     * option shows only when its permission record has write "1" and its flag in the module
     * settings stored on the add button is the string "1".
     */
    public void buttons_Dialog(final Context mContext) {
        try {
            final Dialog dialog = new Dialog(requireActivity());
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_change_order);
            // Widens the dialog window to the display width; when no window manager is returned
            // the default width stays.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                final int screenWidth = wm.getDefaultDisplay().getWidth();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = screenWidth;
                dialog.getWindow().setAttributes(layoutParams);
            }
            // If the tag held some other type, the cast throws and tmpObject stays this empty
            // object, so every has() below is false and all three options are hidden.
            JSONObject tmpObject = new JSONObject();
            try {
                tmpObject = (JSONObject) iv_add_sm.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No settings yet: shows a toast, starts a new fetch and returns without showing the
            // dialog; the user must tap again once the fetch has finished.
            if (tmpObject == null) {
                ContractorApplication.showToast(editDailyLogActivity, "Please try again.", false);
                getModuleSetting();
                return;
            }
            TextView btnCOR = (TextView) dialog.findViewById(R.id.btnCOR);
            TextView btnCO = (TextView) dialog.findViewById(R.id.btnCO);
            final TextView btn3 = dialog.findViewById(R.id.btn3);
            LinearLayout llOpt3 = dialog.findViewById(R.id.llOpt3);


            // Made visible here, then shown or hidden by the permission and setting checks below.
            llOpt3.setVisibility(View.VISIBLE);


            Modules menuModule = application.getModule("safety_meetings");
            btnCO.setText(languageHelper.getStringFromString("Group") + " " + menuModule.getModule_name());
            btnCOR.setText(languageHelper.getStringFromString("Individual (Self)") + " " + menuModule.getModule_name());
            btn3.setText(languageHelper.getStringFromString("Schedule Future Meeting"));
            // Example: group can_write "1" and group_safety_meeting "1" show the button; "0", a
            // missing key, or can_write other than "1" hides it.
            if (menuModuleGroup.getCan_write().equalsIgnoreCase("1")) {
                if (tmpObject.has("group_safety_meeting") && tmpObject.getString("group_safety_meeting").equals("1"))
                    btnCO.setVisibility(View.VISIBLE);
                else
                    btnCO.setVisibility(View.GONE);
            } else
                btnCO.setVisibility(View.GONE);
            if (menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
                if (tmpObject.has("individual_safety_meeting") && tmpObject.getString("individual_safety_meeting").equals("1"))
                    btnCOR.setVisibility(View.VISIBLE);
                else
                    btnCOR.setVisibility(View.GONE);
            } else
                btnCOR.setVisibility(View.GONE);

            if (menuModuleFuture.getCan_write().equalsIgnoreCase("1")) {
                if (tmpObject.has("scheduled_safety_meeting") && tmpObject.getString("scheduled_safety_meeting").equals("1"))
                    llOpt3.setVisibility(View.VISIBLE);
                else
                    llOpt3.setVisibility(View.GONE);
            } else
                llOpt3.setVisibility(View.GONE);

            // Clears the shared model type before opening the editor, so the meeting screen starts
            // with no existing record. All three options use request code 128.
            btnCO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    application.setModelType(null);
                    Intent intent = new Intent(activity, EditSafetyMeetingActivity.class);
                    intent.putExtra("title", languageHelper.getStringFromString("Group") + " " + menuModule.getModule_name());
                    intent.putExtra("fromDailyLogs", true);
                    intent.putExtra("date", editDailyLogActivity.getSelectedArrivalDate());
                    intent.putExtra("time", editDailyLogActivity.getSelectedTime());
                    intent.putExtra("project_id", editDailyLogActivity.getProject().getId());
                    intent.putExtra("project_name", editDailyLogActivity.getProject().getProject_name());
                    startActivityForResult(intent, 128);
                    dialog.dismiss();
                }
            });
            btnCOR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    application.setModelType(null);
                    Intent intent = new Intent(activity, EditSafetyMeetingActivity.class);
                    intent.putExtra("isIndividual", true);
                    intent.putExtra("fromDailyLogs", true);
                    intent.putExtra("date", editDailyLogActivity.getSelectedArrivalDate());
                    intent.putExtra("time", editDailyLogActivity.getSelectedTime());
                    intent.putExtra("project_id", editDailyLogActivity.getProject().getId());
                    intent.putExtra("project_name", editDailyLogActivity.getProject().getProject_name());
                    intent.putExtra("title", languageHelper.getStringFromString("Individual") + " " + menuModule.getModule_name());
                    startActivityForResult(intent, 128);
                    dialog.dismiss();
                }
            });
            // Opens the future meeting screen with the same project, date and time extras; its
            // result also arrives as code 128.
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    application.setModelType(null);
                    Intent intent = new Intent(activity, FutureSafetyMeetingActivity.class);
                    intent.putExtra("isIndividual", true);
                    intent.putExtra("fromDailyLogs", true);
                    intent.putExtra("date", editDailyLogActivity.getSelectedArrivalDate());
                    intent.putExtra("time", editDailyLogActivity.getSelectedTime());
                    intent.putExtra("project_id", editDailyLogActivity.getProject().getId());
                    intent.putExtra("project_name", editDailyLogActivity.getProject().getProject_name());
                    intent.putExtra("title", languageHelper.getStringFromString("Schedule Future Meeting"));
                    startActivityForResult(intent, 128);
                    dialog.dismiss();
                }
            });

            // Both cancel and dismiss reset the base class's isBaseOpen flag, so every way of
            // closing the dialog clears it.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    isBaseOpen = false;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isBaseOpen = false;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the shared notes editor for this log and connects its save request to the activity's
     * save button.
     */
    public void setCommonNotes() {
        editCommonNotes.setMenuModule(editDailyLogActivity.menuModule);
        // Sets a project id only when a project is chosen and its id is not empty, as
        // checkIdIsEmpty reports.
        if (editDailyLogActivity.getProject() != null && !checkIdIsEmpty(editDailyLogActivity.getProject().getId()))
            editCommonNotes.setProjectId(editDailyLogActivity.getProject().getId());
        // An existing log gives the editor its id and saved notes and marks it as not new, with no
        // save pending; a new log is marked new with a save pending.
        if (dailyLogsData != null) {
            editCommonNotes.setRecordId(dailyLogsData.getLog_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(dailyLogsData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }

        // When the editor asks to save, ACTION becomes "addNote" before the activity's save button
        // is clicked, so the save path can tell this request apart.
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                editDailyLogActivity.SaveBtn.performClick();
            }
        });
    }

    /**
     * Returns one entry, "notes", holding the stored log's notes text, or "" when there is no log
     * yet.
     */
    public HashMap<String, String> getNoteRecord() {
        HashMap<String, String> noteRecord = new HashMap<>();
        noteRecord.put("notes", dailyLogsData == null ? "" : dailyLogsData.getNotes());
        return noteRecord;
    }


    /**
     * Does nothing for a new log; otherwise rebuilds all lists from the log's modules.
     */
    private void updateView() {
        if (dailyLogsData != null) {

            updateProjectInspectionNotes(dailyLogsData.getModules());
        }
    }

    /**
     * Public marker, empty at first; set to "addNote" only by the notes editor's save callback.
     */
    public String ACTION = "";

    /**
     * Replaces all three lists even when the modules are null, so a null argument leaves the
     * fields empty while the adapters on screen keep their old data.
     */
    public void updateProjectInspectionNotes(DailyLogmodules dailyLogmodules) {
        projectNotetArray = new ArrayList<>();
        inspectionDataArray = new ArrayList<>();
        saftyMeetingDataArrayList = new ArrayList<>();
        if (dailyLogmodules != null) {
            // All three lists are filled before any adapter is set. A null module list is shown
            // as an empty list. Visibility is still updated below.
            try {

                if (dailyLogmodules.getProject_notes() != null) {
                    projectNotetArray.addAll(dailyLogmodules.getProject_notes());
                }
                if (dailyLogmodules.getInspections() != null) {
                    inspectionDataArray.addAll(dailyLogmodules.getInspections());
                }
                if (dailyLogmodules.getSafety_meetings() != null) {
                    saftyMeetingDataArrayList.addAll(dailyLogmodules.getSafety_meetings());
                }
                projectNoteAdepter(projectNotetArray);
                setSafetyMeeting(saftyMeetingDataArrayList);
                JobsiteInspectionsAdepter(inspectionDataArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even for null modules, so button and section visibility always follow the current
        // log, project and access.
        updateInNoteVisibility();
    }

    /**
     * Add buttons are only switched on here, never hidden, and only for an existing log whose
     * project has an id. The catch keeps a failure in these checks from blocking the section
     * visibility below.
     */
    public void updateInNoteVisibility() {
        try {
            if (dailyLogsData != null && editDailyLogActivity.getProject() != null && !checkIdIsEmpty(editDailyLogActivity.getProject().getId())) {

                if (hasAccessWithEnable("notes")) {
                    iv_add_project_note.setVisibility(View.VISIBLE);
                }

                if (hasAccessWithEnable("inspections")) {
                    iv_add_inspection.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each section is hidden first and then shown only when the activity reports read access
        // with the module enabled.
        if (llJobsiteInspections != null) {
            llJobsiteInspections.setVisibility(View.GONE);
            if (editDailyLogActivity.hasAccessReadWithEnable("inspections")) {
                llJobsiteInspections.setVisibility(View.VISIBLE);
            }
        }


        if (llSafetyMeetings != null) {
            llSafetyMeetings.setVisibility(View.GONE);
            if (editDailyLogActivity.hasAccessReadWithEnable("safety_meetings")) {
                llSafetyMeetings.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes only the project notes list. A null note list makes addAll throw; the catch logs
     * it, and the previous adapter stays on screen.
     */
    public void updateProjectNotes(DailyLogmodules dailyLogmodules) {

        projectNotetArray = new ArrayList<>();
        if (dailyLogmodules != null) {
            try {
                projectNotetArray.addAll(dailyLogmodules.getProject_notes());
                projectNoteAdepter(projectNotetArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes only inspections; as with notes, a null inspection list is caught and the old
     * adapter is kept.
     */
    public void updateProjectInspection(DailyLogmodules dailyLogmodules) {
        inspectionDataArray = new ArrayList<>();
        if (dailyLogmodules != null) {
            try {
                inspectionDataArray.addAll(dailyLogmodules.getInspections());
                JobsiteInspectionsAdepter(inspectionDataArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes only safety meetings; a null meeting list is caught the same way.
     */
    public void updateProjectSM(DailyLogmodules dailyLogmodules) {
        saftyMeetingDataArrayList = new ArrayList<>();
        if (dailyLogmodules != null) {
            try {
                saftyMeetingDataArrayList.addAll(dailyLogmodules.getSafety_meetings());
                setSafetyMeeting(saftyMeetingDataArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new adapter on each call and then calls the base-class height helper, which sets
     * the ListView's height from its rows.
     */
    private void JobsiteInspectionsAdepter(ArrayList<InspectionData> inspectionDataArray) {
        if (inspectionDataArray != null) {
            dailylogProjectJobsiteInspectionsAdepter = new DailylogProjectJobsiteInspectionsAdepter(getActivity(), inspectionDataArray);
            JobsiteInspectionsList.setAdapter(dailylogProjectJobsiteInspectionsAdepter);
            setListViewHeightBasedOnChildren(JobsiteInspectionsList);
        }
    }

    /**
     * Same pattern for project notes: a new adapter over the given list, then the height helper.
     */
    private void projectNoteAdepter(ArrayList<NotesData> notesDataArry) {
        if (notesDataArry != null) {
            dailylogProjectNoteAdepter = new DailylogProjectNoteAdepter(getActivity(), notesDataArry);
            projectnoteList.setAdapter(dailylogProjectNoteAdepter);
            setListViewHeightBasedOnChildren(projectnoteList);
        }
    }


    /**
     * Same pattern for the safety meeting preview list.
     */
    private void setSafetyMeeting(ArrayList<SaftyMeetingData> saftyMeetingDataList) {
        if (saftyMeetingDataList != null) {
            dailyLogSMPreviewAdepter = new DailyLogSMPreviewAdepter(getActivity(), saftyMeetingDataList);
            safetyMeetingList.setAdapter(dailyLogSMPreviewAdepter);
            setListViewHeightBasedOnChildren(safetyMeetingList);
        }
    }


    /**
     * Gives the host direct access to the notes editor.
     */
    public EditCommonNotes getEditCommonNotes() {
        return editCommonNotes;
    }

    /**
     * Sends every result to the notes editor first. A failure there is caught, so the module
     * reloads below still run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The codes match the launches in this class: 128 is any safety meeting screen. Each
        // refreshes only its own module list, and only on RESULT_OK.
        if (requestCode == RequestCodes.ADD_NOTE && resultCode == Activity.RESULT_OK) {
            editDailyLogActivity.getModuleRefList("project_notes");
        }
        if (requestCode == RequestCodes.ADD_INSPECTION && resultCode == Activity.RESULT_OK) {
            editDailyLogActivity.getModuleRefList("inspections");
        }
        if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            editDailyLogActivity.getModuleRefList("safety_meeting");
        }


    }

}
