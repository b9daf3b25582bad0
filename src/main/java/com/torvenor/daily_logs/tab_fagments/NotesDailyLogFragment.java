/*
 * Shows one daily log's project notes and jobsite inspections in two list views, plus a shared
 * notes editor, inside an EditDailyLogActivity. The log comes from the application's current model
 * in onCreate. Once the views are bound, initViews builds the list adapters and wires the add
 * buttons, and setCommonNotes configures the editor. The add buttons open dialog activities with
 * request codes 119 and 120, and onActivityResult asks the host activity to reload the matching
 * module. A null log is treated as a new entry: the lists start empty and the editor is marked
 * new.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.DailylogProjectJobsiteInspectionsAdepter;
import com.torvenor.daily_logs.DailylogProjectNoteAdepter;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.inspection.AddInspectionDialogActivity;
import com.torvenor.model.DailyLogmodules;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.NotesData;
import com.torvenor.notes.AddNoteDialogActivity;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class NotesDailyLogFragment extends BaseTabFragment {

    @BindView(R.id.projectnoteList)
    ListView projectnoteList;
    @BindView(R.id.card_project_note)
    CardView cardProjectNote;
    @BindView(R.id.JobsiteInspectionsList)
    ListView JobsiteInspectionsList;
    @BindView(R.id.card_jobsite_inspections)
    CardView cardJobsiteInspections;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.ll_project_note)
    LinearLayout llProjectNote;
    @BindView(R.id.ll_jobsite_inspections)
    LinearLayout llJobsiteInspections;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.iv_add_project_note)
    AppCompatImageView iv_add_project_note;
    @BindView(R.id.iv_add_inspection)
    AppCompatImageView iv_add_inspection;


    LanguageHelper languageHelper;
    /**
     * Set only in onAttach. initViews, setCommonNotes and the click and result handlers use it
     * without a null check, so the fragment needs to be attached to an EditDailyLogActivity.
     */
    private EditDailyLogActivity editDailyLogActivity;
    /**
     * Null for a new log. Most branches below switch on this, from the created-by line to the
     * editor mode and add-button visibility.
     */
    private DailyLogsData dailyLogsData;

    private DailylogProjectNoteAdepter dailylogProjectNoteAdepter;
    private DailylogProjectJobsiteInspectionsAdepter dailylogProjectJobsiteInspectionsAdepter;
    /**
     * The update methods replace both lists with fresh instances, and each adapter keeps the list
     * it was built with. Changing one of these fields alone therefore does not change what is
     * shown.
     */
    private ArrayList<NotesData> projectNotetArray = new ArrayList<>();
    private ArrayList<InspectionData> inspectionDataArray = new ArrayList<>();

    /**
     * Packs the log into the arguments under "data". onCreate in this class takes the log from the
     * application's current model instead.
     */
    public static NotesDailyLogFragment newInstance(DailyLogsData dailyLogsData) {

        NotesDailyLogFragment fragment = new NotesDailyLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dailyLogsData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model is used only when it is a DailyLogsData. Any other model, or null, leaves
        // dailyLogsData null, and the fragment then behaves as for a new log.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notes_daily_log, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding comes first because initViews and setCommonNotes use the bound views.
        // languageHelper must exist before initViews builds the created-by line.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setCommonNotes();
    }

    private void initViews() {
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService();
        // For an existing log, the lists are filled from its modules and the created-by text is
        // built from its date, time and employee. For a new log, both lists get adapters over the
        // empty arrays.
        if (dailyLogsData != null) {
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        } else {
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
            String date = dateFormat.format(Calendar.getInstance().getTime());
            CustomDateFormat timeFormat = new CustomDateFormat("hh:mm a");
            String time = timeFormat.format(Calendar.getInstance().getTime());

            projectNoteAdepter(projectNotetArray);
            JobsiteInspectionsAdepter(inspectionDataArray);
        }
        // Both buttons pass the project id and the activity's selected arrival date and time.
        // Request codes 119 and 120 are matched in onActivityResult.
        iv_add_project_note.setOnClickListener(view -> {
            Intent i = new Intent(editDailyLogActivity, AddNoteDialogActivity.class);
            i.putExtra("project_id", editDailyLogActivity.getProject().getId());
            i.putExtra("date", editDailyLogActivity.getSelectedArrivalDate());
            i.putExtra("time", editDailyLogActivity.getSelectedTime());
            startActivityForResult(i, 119);
        });

        iv_add_inspection.setOnClickListener(view -> {
            Intent i = new Intent(editDailyLogActivity, AddInspectionDialogActivity.class);
            i.putExtra("project_id", editDailyLogActivity.getProject().getId());
            i.putExtra("date", editDailyLogActivity.getSelectedArrivalDate());
            i.putExtra("time", editDailyLogActivity.getSelectedTime());
            startActivityForResult(i, 120);
        });
    }

    private void setCommonNotes() {
        // The project id is passed only when the activity has a project and its id is not empty.
        // An existing log also gives the editor its record id and notes and marks it as not new.
        editCommonNotes.setMenuModule(editDailyLogActivity.menuModule);
        if (editDailyLogActivity.getProject() != null) {
            if (!checkIdIsEmpty(editDailyLogActivity.getProject().getId())) {
                editCommonNotes.setProjectId(editDailyLogActivity.getProject().getId());
            }
        }
        if (dailyLogsData != null) {
            editCommonNotes.setRecordId(dailyLogsData.getLog_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(dailyLogsData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Returns a map with the single key "notes". It holds the log's notes, or an empty string when
     * there is no log.
     */
    public HashMap<String, String> getNoteRecord() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("notes", dailyLogsData == null ? "" : dailyLogsData.getNotes());
        return hashMap;
    }


    private void updateView() {
        if (dailyLogsData != null) {
            updateProjectInspectionNotes(dailyLogsData.getModules());

        }
    }

    public void updateProjectInspectionNotes(DailyLogmodules modules) {
        // Both lists are replaced rather than cleared, so the adapters already set keep their own
        // rows until new adapters are built. A null module list is shown as an empty list.
        projectNotetArray = new ArrayList<>();
        inspectionDataArray = new ArrayList<>();
        try {
            // When modules is null, no adapter is rebuilt, so the previous rows stay on screen.
            // The visibility check still runs because it follows the try block, even after an
            // exception.
            if (modules != null) {
                if (modules.getProject_notes() != null) {
                    projectNotetArray.addAll(modules.getProject_notes());
                }
                if (modules.getInspections() != null) {
                    inspectionDataArray.addAll(modules.getInspections());
                }
                projectNoteAdepter(projectNotetArray);
                JobsiteInspectionsAdepter(inspectionDataArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateInNoteVisibility();
    }

    /**
     * Only ever makes buttons visible. Both buttons need an existing log and a project with a
     * non-empty id, and then each separately needs access enabled for "notes" or "inspections".
     * Nothing here hides them, and any exception is printed and ignored.
     */
    public void updateInNoteVisibility() {
        try {
            if (dailyLogsData != null) {
                if (editDailyLogActivity.getProject() != null) {
                    if (!checkIdIsEmpty(editDailyLogActivity.getProject().getId())) {
                        if(hasAccessWithEnable("notes")){
                            iv_add_project_note.setVisibility(View.VISIBLE);
                        }

                        if(hasAccessWithEnable("inspections")){
                            iv_add_inspection.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateProjectNotes(DailyLogmodules modules) {
        projectNotetArray = new ArrayList<>();
        try {
            if (modules != null) {
                // Unlike updateProjectInspectionNotes, there is no null check on the notes list. A
                // null list makes addAll throw; the exception is printed, the old adapter stays,
                // and projectNotetArray is left empty.
                projectNotetArray.addAll(modules.getProject_notes());
                projectNoteAdepter(projectNotetArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateProjectInspection(DailyLogmodules modules) {
        inspectionDataArray = new ArrayList<>();
        try {
            if (modules != null) {
                // Same pattern for inspections: a null inspections list throws in addAll and is
                // swallowed, leaving the previous adapter in place.
                inspectionDataArray.addAll(modules.getInspections());
                JobsiteInspectionsAdepter(inspectionDataArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new adapter over the given list and sets it before calling
     * setListViewHeightBasedOnChildren, so that call sees the new rows. A null list changes
     * nothing.
     */
    private void JobsiteInspectionsAdepter(ArrayList<InspectionData> inspectionDataArray) {
        if (inspectionDataArray != null) {
            dailylogProjectJobsiteInspectionsAdepter = new DailylogProjectJobsiteInspectionsAdepter(getActivity(), inspectionDataArray);
            JobsiteInspectionsList.setAdapter(dailylogProjectJobsiteInspectionsAdepter);
            setListViewHeightBasedOnChildren(JobsiteInspectionsList);
        }
    }

    private void projectNoteAdepter(ArrayList<NotesData> projectNotetArray) {
        if (projectNotetArray != null) {
            dailylogProjectNoteAdepter = new DailylogProjectNoteAdepter(getActivity(), projectNotetArray);
            projectnoteList.setAdapter(dailylogProjectNoteAdepter);
            setListViewHeightBasedOnChildren(projectnoteList);
        }
    }

    /**
     * Returns the bound editor, which is null until onViewCreated has bound the views.
     */
    public EditCommonNotes getEditCommonNotes() {
        return editCommonNotes;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every result is forwarded to the notes editor first, with its failures printed and
            // ignored, so the two request-code checks below still run.
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a successful result triggers a reload; a cancelled dialog leaves the lists as they
        // are. Code 119 reloads "project_notes" and 120 reloads "inspections" through the host
        // activity.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            editDailyLogActivity.getModuleRefList("project_notes");
        }
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            editDailyLogActivity.getModuleRefList("inspections");
        }
    }
}
