/*
 * Edits one record that is either an incident or an employee write-up, using one layout whose two
 * sections are switched by a radio group or, for a saved record, by its txn_type. onViewCreated
 * binds the views and fills them from the record held by the application, or with defaults for a
 * new record. It wires the pickers, then loads type lists from a static cache or the server before
 * filling spinners and contact maps. Picker screens report back through onActivityResult by
 * request code. The host calls isValidData, saveData and isSaveChanges, and saveRecord posts a map
 * and routes the reply.
 */
package com.torvenor.ui.activity.incident_merge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Contacts;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.GroupsData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.OshaEventData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.incident.AddOshaEvent;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.OshaLogAdaptor;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OshaLogAdaptor.OnEventClick so rows of the OSHA event list call back into eventClick
 * and eventDeleteClick. Shared state such as isBaseOpen, application, mAPIService and the progress
 * dialog helpers comes from BaseTabFragment.
 */
public class DetailsIncidentsMergeFragment extends BaseTabFragment implements OshaLogAdaptor.OnEventClick {

    /**
     * Formats dates picked in the date dialogs with the application's date format. It is built in
     * initViews, so it must exist before any date dialog callback runs, which the order in
     * onViewCreated ensures.
     */
    private SimpleDateFormat dateFormatter;
    CustomEditText et_write_up_time, et_time, et_notified_time, et_wu_notified_time;
    /**
     * Selections keyed by user id. LinkedHashMap keeps the order in which people were added, and
     * that order sets both the names shown in the fields and the id strings sent on save. The WU
     * maps hold the write-up section's own notified and witness picks, while saveRecord reads
     * peopleInvolvedHashMap only in incident mode.
     */
    public LinkedHashMap<String, Employee> peopleInvolvedHashMap = new LinkedHashMap<>(), peopleNotifiedHashMap = new LinkedHashMap<>(), peopleNotifiedHashMapWU = new LinkedHashMap<>(), witnessHashMap = new LinkedHashMap<>(), witnessHashMapWU = new LinkedHashMap<>();
    public LinkedHashMap<String, GroupsData> groupHashMap = new LinkedHashMap<>();
    MultiLineEditTextView mle_incident_description, mle_injury, mle_accepted_treatment, mle_t_to_h, mle_returned_to_work, mle_step_taken, mle_osha_violation, mle_wu_description;
    public EditSignatureView editSignatureView;
    YesNoToggleButton toggle_injury, toggle_acc_treatment, toggle_t_to_h, toggle_returned_to_work, toggle_osha_violation;
    /**
     * Cost code chosen for an incident. Null means none, and saveRecord then sends an empty
     * cost_code_id; updateData rebuilds it from a saved record and request 400 replaces or clears
     * it.
     */
    public CodeCostData selectedCostCode;
    LinearEditTextView let_incident, let_date, let_incident_type, let_project, let_type, let_people_involved, let_witnesses, let_notified_date, let_type_write_up, let_write_up_date, let_employee, let_people_notified,let_wu_people_notified,let_wu_project, let_wu_witnesses, let_wu_notified_date, let_occurrence, let_discipline_type,let_cost_code;
    /**
     * Pending follow-up after a save. The value "addNote", set by the notes view's save listener,
     * makes a successful save reopen the note adder instead of the preview; it is reset to ""
     * after that step or on any failed or unparsed reply.
     */
    String ACTION = "";
    /**
     * Contact type ids found by key in setSpinnerData ("inc_witness", "inc_notified",
     * "inc_involved"). setPeopleInvolvedNotifiedWitness uses them to sort a record's contacts into
     * the witness, notified and involved maps.
     */
    String witnessId = "", notifiedId = "", involvedId = "";
    RecyclerView rv_osha_log;

    /**
     * OSHA events of the saved record. They are replaced from the record in updateData, from a
     * refreshed detail call in getDetailsForOsha, or shrunk by a delete, and oshaEventData redraws
     * the list from this field each time.
     */
    ArrayList<OshaEventData> oshaEventList = new ArrayList<>();
    OshaLogAdaptor oshaLogAdaptor;
    CustomTextView tv_add_osha, tv_created_by;
    /**
     * Record being edited, taken from application.getModelType(). Null means a new record and
     * sends most methods down their add path. After each successful save it is replaced with the
     * record the server returns.
     */
    IncidentsData incidentsData;
    Gson gson;

    RadioGroup rg_radio_btn;

    CustomLanguageRadioButton rb_incident, rb_emp;
    LinearLayout cv_osha_log, ll_edit_incident, ll_injury, ll_edit_write_ups, ll_note_section;
    /**
     * Module looked up by the name "incidents"; its module name becomes the title in incident
     * mode. This is a separate object from activity.menuModule, which attachments, notes,
     * signature, module settings and save use.
     */
    Modules menuModule;
    EditAttachmentView editAttachmentView;
    EditCommonNotes editCommonNotes;
    /**
     * Set when Add OSHA is tapped on an unsaved record. A successful save then rebuilds the form
     * and opens the OSHA screen; onActivityResult and any failed or unparsed save clear it.
     */
    boolean isAddOsha = false;
    /**
     * Marks edits that the JSON comparison in isSaveChanges() cannot see, such as people, employee
     * or cost code picker results and a changed incident type. Once set it stays true for the life
     * of the fragment.
     */
    boolean isSaveChanges = false;
    /**
     * User type list from the application's user data. getIncidentType fills it, and
     * setSpinnerData falls back to the same source when it is still empty.
     */
    ArrayList<Types> projectList = new ArrayList<>();
    private CustomDatePickerDialog startDatePickerDialog, startDatePickerWUDialog, startNotifyDatePickerDialog, startNotifyDatePickerWUDialog;
    /**
     * Spinner sources for the write-up section. setSpinnerData puts a placeholder at index 0 of
     * both lists, so spinner position 0 means no choice in the listeners, in isSaveChanges and in
     * saveRecord.
     */
    ArrayList<Types> writeupOccurrenceList = new ArrayList();
    ArrayList<Types> writeupDisciplineList = new ArrayList();
    /**
     * Incident types that setSpinnerData rebuilds from the cached custom data. It can gain one
     * archived entry for the record's own type when that type is not in the list.
     */
    ArrayList<Types> incidentTypeList = new ArrayList();
    /**
     * Host activity, set in onAttach only when the host is an EditIncidentsMergeActivity. Most
     * methods dereference it without a check, so the fragment needs that host.
     */
    EditIncidentsMergeActivity activity;
    LanguageHelper languageHelper;
    /**
     * Type id of the write-up discipline list, found in getIncidentType. It splits the fetched
     * custom data into disciplines and incident types.
     */
    String writeUp_DisciplineId = "";

    /**
     * Keeps a typed reference to the host. With any other host activity the field stays null, and
     * view setup, which reads activity.menuModule and activity.getIntent(), depends on it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditIncidentsMergeActivity) {
            this.activity = (EditIncidentsMergeActivity) context;
        }
    }

    /**
     * Picks up the record handed over through the application's shared model slot. Any other type,
     * or nothing, leaves incidentsData null, so the screen opens in add mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application.getModelType() instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelType();
        }
    }

    /**
     * Both the incident and the write-up section live in this one layout, and the code switches
     * between them by visibility.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_incidents_merge, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editSignatureView = view.findViewById(R.id.editSignatureView);
        let_incident = view.findViewById(R.id.let_incident);
        let_date = view.findViewById(R.id.let_date);
        et_time = view.findViewById(R.id.et_time);
        let_incident_type = view.findViewById(R.id.let_incident_type);
        let_type = view.findViewById(R.id.let_type);
        let_type_write_up = view.findViewById(R.id.let_type_write_up);
        let_project = view.findViewById(R.id.let_project);
        let_people_involved = view.findViewById(R.id.let_people_involved);
        let_people_notified = view.findViewById(R.id.let_people_notified);
        let_witnesses = view.findViewById(R.id.let_witnesses);
        let_notified_date = view.findViewById(R.id.let_notified_date);
        et_notified_time = view.findViewById(R.id.et_notified_time);
        //  Toggle
        mle_incident_description = view.findViewById(R.id.mle_incident_description);
        toggle_injury = view.findViewById(R.id.toggle_injury);
        ll_injury = view.findViewById(R.id.ll_injury);
        mle_injury = view.findViewById(R.id.mle_injury);
        toggle_acc_treatment = view.findViewById(R.id.toggle_acc_treatment);
        mle_accepted_treatment = view.findViewById(R.id.mle_accepted_treatment);
        toggle_t_to_h = view.findViewById(R.id.toggle_t_to_h);
        mle_t_to_h = view.findViewById(R.id.mle_t_to_h);
        toggle_returned_to_work = view.findViewById(R.id.toggle_returned_to_work);
        mle_returned_to_work = view.findViewById(R.id.mle_returned_to_work);
        mle_step_taken = view.findViewById(R.id.mle_step_taken);
        toggle_osha_violation = view.findViewById(R.id.toggle_osha_violation);
        mle_osha_violation = view.findViewById(R.id.mle_osha_violation);
        // osha event
        tv_add_osha = view.findViewById(R.id.tv_add_osha);
        cv_osha_log = view.findViewById(R.id.cv_osha_log);
        rv_osha_log = view.findViewById(R.id.rv_osha_log);

        tv_created_by = view.findViewById(R.id.tv_created_by);

        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        ll_note_section = view.findViewById(R.id.ll_note_section);

        rg_radio_btn = view.findViewById(R.id.rg_radio_btn);

        rb_incident = view.findViewById(R.id.rb_incident);
        rb_emp = view.findViewById(R.id.rb_emp);
        ll_edit_incident = view.findViewById(R.id.ll_edit_incident);
        ll_edit_write_ups = view.findViewById(R.id.ll_edit_write_ups);
        let_write_up_date = view.findViewById(R.id.let_write_up_date);
        et_write_up_time = view.findViewById(R.id.et_write_up_time);
        let_discipline_type = view.findViewById(R.id.let_discipline_type);
        let_occurrence = view.findViewById(R.id.let_occurrence);
        let_wu_project = view.findViewById(R.id.let_wu_project);
        let_employee = view.findViewById(R.id.let_employee);
        let_wu_people_notified = view.findViewById(R.id.let_wu_people_notified);
        let_wu_witnesses = view.findViewById(R.id.let_wu_witnesses);
        let_wu_notified_date = view.findViewById(R.id.let_wu_notified_date);
        et_wu_notified_time = view.findViewById(R.id.et_wu_notified_time);
        mle_wu_description = view.findViewById(R.id.mle_wu_description);
        let_cost_code = view.findViewById(R.id.let_cost_code);
        // languageHelper needs the host, which onAttach has already set by the time views are
        // created.
        languageHelper = new LanguageHelper(activity, getClass());
        menuModule = application.getModule("incidents");

        // Order matters here. initViews fills the fields and the project tags, and setAttachments,
        // the date dialogs (their starting dates) and setCommonNotes all read those values right
        // after.
        initViews();
        setAttachments();
        setListeners();
        setStartDateTimeField();
        setNotifyStartDateTimeField();
        // setModuleSetting runs now with the settings the application already holds. For a new
        // record getModuleSetting can run it again once fresh settings arrive from the server.
        setModuleSetting();
        setCommonNotes();

        // When both type lists are already cached in ConstantData from an earlier fetch, the
        // spinners are filled at once. Otherwise getIncidentType fetches the lists and calls
        // setSpinnerData on success.
        if (ConstantData.IncidentsTypeArray != null
                && !ConstantData.IncidentsTypeArray.isEmpty()
                && ConstantData.WriteUpDisciplineCustumDataArrayList != null
                && !ConstantData.WriteUpDisciplineCustumDataArrayList.isEmpty()) {
            // The flag given to the settings call is true only on the cached path. On the other
            // path getIncidentType already starts its own progress dialog.
            getModuleSetting(true);
            setSpinnerData();
        } else {
            getModuleSetting(false);
            getIncidentType();
        }

        // A new record starts in incident mode. The simulated tap runs rb_incident's click
        // listener, which sets the module title and shows the incident section.
        if (incidentsData == null) {
            rb_incident.performClick();
        }
    }

    /**
     * Reads the record again, then fills the form. An existing record goes through updateData; a
     * new one gets the current date and time in both sections, a project from the launching intent
     * or the main screen, and possibly an employee passed through the application's intent map.
     */
    private void initViews() {
        if (application.getModelType() instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelType();
        }
        // API client used by the OSHA delete and the detail reload below; the save itself goes
        // through PostRequest2.
        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();

        // The signature view is put in edit mode for the host's module. For an existing record it
        // also gets the incident id as its record id.
        editSignatureView.setModules(activity.menuModule);
        editSignatureView.setNewEdit(true);
        if (incidentsData != null) {
            editSignatureView.setRecord_id(incidentsData.getIncident_id());
            updateData();
        } else {
            // Defaults for a new record come from CustomCalendar in the app's date format and in
            // "hh:mm a". The same values go into both sections, so switching modes keeps a date
            // and time in place.
            String current_date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String current_time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            // An intent project takes priority over the project selected on the main screen.
            // Either way both project fields get the same ProjectData as their tag, which later
            // code reads for the project id.
            if (activity.getIntent().hasExtra("project_name")) {
                String project_name = activity.getIntent().getStringExtra("project_name");
                String project_id = activity.getIntent().getStringExtra("id");
                ProjectData projectData = new ProjectData();
                projectData.setId(project_id);
                projectData.setProject_name(project_name);

                let_project.setText(projectData.getProject_name());
                let_wu_project.setText(projectData.getProject_name());
                let_project.setTag(projectData);
                let_wu_project.setTag(projectData);

            } else if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                ProjectData projectData = mainAvtivity.selectedProject;
                let_project.setText(projectData.getProject_name());
                let_wu_project.setText(projectData.getProject_name());
                let_project.setTag(projectData);
                let_wu_project.setTag(projectData);


            }

            // These defaults are in the fields before setStartDateTimeField runs, so the date
            // dialogs open on today.
            let_date.setText(current_date);
            let_write_up_date.setText(current_date);
            et_time.setText(ConstantData.getFormattedTime(current_time));
            et_write_up_time.setText(ConstantData.getFormattedTime(current_time));
            // preselect the employee handed over through the intent map
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee employeeData = (Employee) application.getIntentMap().get("emp");
                // The shared intent map is cleared right after the read, so a later read of it
                // finds no employee.
                application.getIntentMap().clear();
                if (employeeData != null) {
                    // The passed employee goes into both the incident's involved map and the
                    // write-up employee field, so either mode starts with them selected.
                    peopleInvolvedHashMap.put(employeeData.getUser_id(), employeeData);
                    let_employee.setText(employeeData.getDisplay_name());
                    let_employee.setTag(employeeData);
                    peopleInvolveSelected();
                }
            }
        }
        // Listeners are attached after updateData has applied the record's toggle values, so those
        // first setSelection calls run before any toggle listener exists.
        setTogglesListeners();
    }

    /**
     * Wires each field to its picker. Most handlers check and then set the shared isBaseOpen flag
     * so that only one picker opens at a time. Each picker screen reports back to onActivityResult
     * under the request code given here.
     */
    private void setListeners() { // all listeners used in this Class
        // Passes the current cost code, if any, and the incident project id (or "" when no project
        // is tagged) to the cost code dialog. The result comes back as request 400.
        let_cost_code.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent costCodeIntent = new Intent(activity, CostCodeDialog.class);
                String project_id = let_project.getTag() instanceof ProjectData ? ((ProjectData) let_project.getTag()).getId() : "";
                if (selectedCostCode != null) {
                    costCodeIntent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    costCodeIntent.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                    costCodeIntent.putExtra("cost_code", selectedCostCode.getCsi_code());
                    costCodeIntent.putExtra("cost_code_name", selectedCostCode.getCsi_name());
                }
                costCodeIntent.putExtra("project_id", project_id);
                costCodeIntent.putExtra("whichScreen", "expense");
                startActivityForResult(costCodeIntent, 400);
            }
        });
        // Position 0 is the placeholder, so selecting it clears the shown text. Any other position
        // shows that entry's name.
        let_occurrence.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                if (position != 0) {
                    let_occurrence.setText("" + writeupOccurrenceList.get(position).getName());
                } else {
                    let_occurrence.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
        // Same placeholder rule as the occurrence spinner, applied to writeupDisciplineList.
        let_discipline_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                if (position != 0) {
                    let_discipline_type.setText("" + writeupDisciplineList.get(position).getName());
                } else {
                    let_discipline_type.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // The mode buttons change only the title and which section is visible. isIncident() later
        // reads rb_incident's checked state to decide which fields to validate, compare and save.
        rb_incident.setOnClickListener(view -> {
            activity.textTitle.setText(menuModule.getModule_name());
            ll_edit_incident.setVisibility(View.VISIBLE);
            ll_edit_write_ups.setVisibility(View.GONE);
        });
        // Write-up mode takes its title from languageHelper instead of the module name.
        rb_emp.setOnClickListener(view -> {
            activity.textTitle.setText(languageHelper.getStringFromString("Employee Write-Up"));
            ll_edit_incident.setVisibility(View.GONE);
            ll_edit_write_ups.setVisibility(View.VISIBLE);
        });

        // The current employee, if there is one, is put alone into the shared selection map for
        // the directory screen. Request 100 reads back only the first entry of that map.
        let_employee.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                try {
                    if (let_employee.getTag() instanceof Employee) {
                        Employee emp = (Employee) let_employee.getTag();
                        seletedHashMap.put(emp.getUser_id(), emp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = seletedHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                try {
                    if (let_wu_project.getTag() instanceof ProjectData) {
                        intent.putExtra("project_id", ((ProjectData) let_wu_project.getTag()).getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("additionalContect", false);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "empWritup");
                startActivityForResult(intent, 100);
            }
        });
        // OSHA events need an incident id. For a saved record the event screen opens directly as
        // request 300. For a new record isAddOsha is set and Save is clicked, and saveRecord's
        // success path taps this view again once incidentsData exists.
        tv_add_osha.setOnClickListener(v -> {

            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (incidentsData != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(activity, AddOshaEvent.class);
                    intent.putExtra("incident_id", incidentsData.getIncident_id());
                    if (let_project.getTag() instanceof ProjectData) {
                        intent.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                    }
                    startActivityForResult(intent, 300);
                }
            } else {
                isAddOsha = true;
                activity.SaveBtn.performClick();
            }

        });

        // Time fields do not check isBaseOpen here; each set…Time method checks it just before
        // showing its dialog.
        et_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setEditIncidentTime();
        });
        et_write_up_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setEditWUTime();
        });

        // The four date dialogs are built once in setStartDateTimeField and
        // setNotifyStartDateTimeField. These listeners only show them, after taking isBaseOpen.
        let_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });
        let_write_up_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerWUDialog.show();
            }
        });
        et_notified_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setNotifyTime();
        });
        et_wu_notified_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setNotifyWUTime();
        });
        let_notified_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startNotifyDatePickerDialog.show();
            }
        });
        let_wu_notified_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startNotifyDatePickerWUDialog.show();
            }
        });
        // The label forwards its tap to its own spinner, whose items and selection callback are
        // set in setSpinnerData.
        let_incident_type.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_incident_type.getSpinner().performClick();
        });
        // For a new record incidentsData is null, the call inside try throws, the exception is
        // printed, and the projectId and projectName extras are left out. project_key and
        // project_id are sent only while a project name is shown, and the result comes back as
        // request 200.
        let_project.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("isSite", false);
                try {
                    intent.putExtra("projectId", incidentsData.getProject_id());
                    intent.putExtra("projectName", incidentsData.getProject_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!let_project.getText().isEmpty()) {
                    intent.putExtra("project_key", let_project.getText());
                }
                if (let_project.getTag() instanceof ProjectData) {
                    if (!let_project.getText().isEmpty()) {
                        intent.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                    }
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getIncidents());
                intent.putExtra("whichScreen", "incident");
                startActivityForResult(intent, 200);
            }
        });
        // Write-up version of the project picker. It reads let_wu_project and reports back as
        // request 201.
        let_wu_project.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("isSite", false);
                try {
                    intent.putExtra("projectId", incidentsData.getProject_id());
                    intent.putExtra("projectName", incidentsData.getProject_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!let_wu_project.getText().isEmpty()) {
                    intent.putExtra("project_key", let_wu_project.getText());
                }
                if (let_wu_project.getTag() instanceof ProjectData) {
                    if (!let_wu_project.getText().isEmpty()) {
                        intent.putExtra("project_id", ((ProjectData) let_wu_project.getTag()).getId());
                    }
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getIncidents());
                intent.putExtra("whichScreen", "incident");
                startActivityForResult(intent, 201);
            }
        });
        // The live involved map is handed to the directory screen through
        // ConstantData.seletedHashMap. On result 10, request 1000 takes back whatever map that
        // static field holds then.
        let_people_involved.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = peopleInvolvedHashMap;
                Intent i = new Intent(activity, SelectDirectory.class);
                i.putExtra("selectedSpiner", "emp_crew_con_ser");
                i.putExtra("isEdit", true);
                try {
                    if (let_project.getTag() instanceof ProjectData) {
                        i.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                        i.putExtra("isProjectVisible", true);
                    } else {
                        i.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(i, 1000);
            }
        });
        // Notified people for the incident section. It passes "emp_crew", where the involved and
        // witness pickers pass "emp_crew_con_ser", and reports back as request 2000.
        let_people_notified.setOnClickListener(v -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = peopleNotifiedHashMap;
                Intent i = new Intent(activity, SelectDirectory.class);
                i.putExtra("selectedSpiner", "emp_crew");
                i.putExtra("isEdit", true);
                try {
                    if (let_project.getTag() instanceof ProjectData) {
                        i.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                        i.putExtra("isProjectVisible", true);
                    } else {
                        i.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(i, 2000);
            }
        });
        // Write-up notified picker. It works like the incident one but uses
        // peopleNotifiedHashMapWU and the write-up project, and reports back as request 2001.
        let_wu_people_notified.setOnClickListener(v -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = peopleNotifiedHashMapWU;
                Intent i = new Intent(activity, SelectDirectory.class);
                i.putExtra("selectedSpiner", "emp_crew");
                i.putExtra("isEdit", true);
                try {
                    if (let_wu_project.getTag() instanceof ProjectData) {
                        i.putExtra("project_id", ((ProjectData) let_wu_project.getTag()).getId());
                        i.putExtra("isProjectVisible", true);
                    } else {
                        i.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(i, 2001);
            }
        });
        // Incident witnesses, handed over the same way as the involved map and returned as request
        // 3000.
        let_witnesses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = witnessHashMap;
                Intent i = new Intent(activity, SelectDirectory.class);
                i.putExtra("selectedSpiner", "emp_crew_con_ser");
                i.putExtra("isEdit", true);
                try {
                    if (let_project.getTag() instanceof ProjectData) {
                        i.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                        i.putExtra("isProjectVisible", true);
                    } else {
                        i.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(i, 3000);
            }
        });
        // Write-up witnesses, using witnessHashMapWU and the write-up project, returned as request
        // 3001.
        let_wu_witnesses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = witnessHashMapWU;
                Intent i = new Intent(activity, SelectDirectory.class);
                i.putExtra("selectedSpiner", "emp_crew_con_ser");
                i.putExtra("isEdit", true);
                try {
                    if (let_wu_project.getTag() instanceof ProjectData) {
                        i.putExtra("project_id", ((ProjectData) let_wu_project.getTag()).getId());
                        i.putExtra("isProjectVisible", true);
                    } else {
                        i.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(i, 3001);
            }
        });

    }

    /**
     * Puts a saved record on screen. The type radio group is hidden and its buttons disabled, so
     * the record's type stays fixed. A txn_type of "Incident" (any case) fills the incident
     * section and any other value fills the write-up section. saveRecord calls this again when the
     * add-OSHA or note flow continues with the returned record.
     */
    private void updateData() {

        rg_radio_btn.setVisibility(View.GONE);
        rb_emp.setTextColor(activity.getResources().getColor(R.color.demo));
        rb_incident.setTextColor(activity.getResources().getColor(R.color.demo));
        rb_emp.setEnabled(false);
        rb_incident.setEnabled(false);
        let_type.setVisibility(View.VISIBLE);

        if (incidentsData.getTxn_type().equalsIgnoreCase("Incident")) {
            let_type.setText("Incident");
            ll_edit_incident.setVisibility(View.VISIBLE);
            ll_edit_write_ups.setVisibility(View.GONE);
            // The cost code shows as name and code when a CSI code exists, for example "Framing
            // (0610)"; otherwise only the name is shown.
            let_cost_code.setText(incidentsData.getCost_code_name());
            if (!incidentsData.getCost_code_csi_code().isEmpty()) {
                let_cost_code.setText(incidentsData.getCost_code_name() + " (" + incidentsData.getCost_code_csi_code() + ")");
            }
            // selectedCostCode is rebuilt from the record, so an untouched cost code goes back
            // unchanged on save.
            if (!checkIdIsEmpty(incidentsData.getCost_code_id())) {
                selectedCostCode = new CodeCostData();
                selectedCostCode.setCsi_name(incidentsData.getCost_code_name());
                selectedCostCode.setCsi_code(incidentsData.getCost_code_csi_code());
                selectedCostCode.setCode_id(incidentsData.getCost_code_id());
            }
            activity.textTitle.setText(menuModule.getModule_name());
            rb_incident.setChecked(true);
            let_incident.setText(incidentsData.getCompany_incident_id());
            let_date.setText(incidentsData.getIncident_date());
            et_time.setText(incidentsData.getIncident_time());
            let_notified_date.setText(incidentsData.getNotified_date());
            et_notified_time.setText(incidentsData.getNotified_time());
            // The project tag is set only when the project id is not empty. Without it let_project
            // has no ProjectData, and save sends an empty project_id.
            if (!checkIdIsEmpty(incidentsData.getProject_id())) {
                ProjectData projectData = new ProjectData();
                projectData.setId(incidentsData.getProject_id());
                projectData.setProject_name(incidentsData.getProject_name());
                let_project.setText(incidentsData.getProject_name());
                let_project.setTag(projectData);
            }
            // setToggleButtons copies the five yes/no values and opens the note areas whose value
            // is "1".
            setToggleButtons();
            mle_incident_description.setText(incidentsData.getDescription());
            mle_step_taken.setText(incidentsData.getCorrection_steps());
            mle_injury.setText(incidentsData.getInjury_notes());
            mle_osha_violation.setText(incidentsData.getOsha_notes());
            mle_accepted_treatment.setText(incidentsData.getAccepted_treatment_note());
            mle_t_to_h.setText(incidentsData.getTransported_to_hospital_note());
            mle_returned_to_work.setText(incidentsData.getReturned_to_work_note());

            // Events come from the record itself here; later changes come through
            // getDetailsForOsha or a delete.
            oshaEventList = incidentsData.getOsha_events();
            oshaEventData();
        } else {
            // Write-ups reuse the incident date, time, notified and description fields of the
            // record for their own section.
            let_type_write_up.setVisibility(View.VISIBLE);
            ll_edit_incident.setVisibility(View.GONE);
            ll_edit_write_ups.setVisibility(View.VISIBLE);
            activity.textTitle.setText(languageHelper.getStringFromString("Employee Write-Up"));
            let_type_write_up.setText("Employee Write-Up");
            let_write_up_date.setText(incidentsData.getIncident_date());
            et_write_up_time.setText(incidentsData.getIncident_time());
            let_wu_notified_date.setText(incidentsData.getNotified_date());
            et_wu_notified_time.setText(incidentsData.getNotified_time());
            mle_wu_description.setText(incidentsData.getDescription());
            if (!checkIdIsEmpty(incidentsData.getProject_id())) {
                ProjectData projectData = new ProjectData();
                projectData.setId(incidentsData.getProject_id());
                projectData.setProject_name(incidentsData.getProject_name());
                let_wu_project.setText(incidentsData.getProject_name());
                let_wu_project.setTag(projectData);
            }
            // The write-up employee is rebuilt as an Employee holding only id and name. That is
            // enough for the field text and for saveRecord, which reads only the user id.
            if (!checkIdIsEmpty(incidentsData.getEmployee_id())) {
                Employee employee = new Employee();
                employee.setUser_id(incidentsData.getEmployee_id());
                employee.setDisplay_name(incidentsData.getEmployee_fullname());
                let_employee.setText(incidentsData.getEmployee_fullname());
                let_employee.setTag(employee);
            }
            rb_emp.setChecked(true);

        }
        // Skips the check animation after the setChecked calls made in code.
        rb_incident.jumpDrawablesToCurrentState();
        rb_emp.jumpDrawablesToCurrentState();
        // The created-by line is built by languageHelper from the record's date, time and author
        // name.
        tv_created_by.setText(languageHelper.getCreatedBy(incidentsData.getDate_added(), incidentsData.getTime_added(), incidentsData.getFullname()));
        editSignatureView.setSignatureUrl(incidentsData.getSignature());

    }

    /**
     * Sets up the notes view for the record. A saved record loads its notes with no pending save.
     * A new record is marked new and needing a save, and its save listener saves the whole record
     * with ACTION "addNote", so saveRecord can open the note adder once the record exists.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(activity.menuModule);
        // Only the incident project sets the notes' project id here. A write-up project reaches
        // the notes through request 201.
        if (let_project.getTag() instanceof ProjectData) {
            String projectId = ((ProjectData) let_project.getTag()).getId();
            if (!checkIdIsEmpty(projectId))
                editCommonNotes.setProjectId(projectId);
        }
        // For a saved record the notes view gets the incident id as its record id.
        if (incidentsData != null) {
            editCommonNotes.setRecordId(incidentsData.getIncident_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(incidentsData.getNotes_data());
            ll_note_section.setVisibility(View.VISIBLE);
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
            ll_note_section.setVisibility(View.VISIBLE);
        }
        // The listener clicks the host's Save button, so the full validate-and-save path runs
        // before the note adder opens.
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                activity.SaveBtn.performClick();
            }
        });

    }

    /**
     * A toggle counts as yes when its tag equals Integer 1 and the index that changed is 0. Then
     * its note area is shown and takes focus; otherwise the area is hidden and loses focus.
     */
    private void setTogglesListeners() {
        toggle_injury.setOnToggleChangeListener((index, checked) -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // A yes on injury shows the injury block. Anything else hides it and clears the
            // treatment, hospital and return-to-work toggles, so none of them keeps an answer
            // without an injury.
            if (toggle_injury.getTag().equals(1) && index == 0) {
                ll_injury.setVisibility(View.VISIBLE);
            } else {
                ll_injury.setVisibility(View.GONE);
                toggle_acc_treatment.setSelection("");
                toggle_t_to_h.setSelection("");
                toggle_returned_to_work.setSelection("");
            }
        });
        // The three follow-up toggles do not hide the keyboard, because showing their note area
        // requests focus for typing.
        toggle_acc_treatment.setOnToggleChangeListener((index, checked) -> {
            if (toggle_acc_treatment.getTag().equals(1) && index == 0) {
                mle_accepted_treatment.setVisibility(View.VISIBLE);
                mle_accepted_treatment.reqFocus();
            } else {
                mle_accepted_treatment.setVisibility(View.GONE);
                mle_accepted_treatment.removeFocus();
            }
        });
        toggle_t_to_h.setOnToggleChangeListener((index, checked) -> {
            if (toggle_t_to_h.getTag().equals(1) && index == 0) {

                mle_t_to_h.setVisibility(View.VISIBLE);
                mle_t_to_h.reqFocus();
            } else {
                mle_t_to_h.setVisibility(View.GONE);
                mle_t_to_h.removeFocus();
            }
        });
        toggle_returned_to_work.setOnToggleChangeListener((index, checked) -> {
            if (toggle_returned_to_work.getTag().equals(1) && index == 0) {
                mle_returned_to_work.setVisibility(View.VISIBLE);
                mle_returned_to_work.reqFocus();
            } else {
                mle_returned_to_work.setVisibility(View.GONE);
                mle_returned_to_work.removeFocus();
            }
        });
        // The OSHA violation toggle hides the keyboard like the injury toggle, then shows or hides
        // its note.
        toggle_osha_violation.setOnToggleChangeListener((index, checked) -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (toggle_osha_violation.getTag().equals(1) && index == 0) {
                mle_osha_violation.setVisibility(View.VISIBLE);
                mle_osha_violation.reqFocus();
            } else {
                mle_osha_violation.setVisibility(View.GONE);
                mle_osha_violation.removeFocus();
            }

        });

    }

    /**
     * Copies the record's five yes/no strings into the toggles. Only the value "1" (any case)
     * opens a note area; other values leave the area as the layout set it.
     */
    private void setToggleButtons() {
        String any_injuries = incidentsData.getAny_injuries();
        String accepted_treatment = incidentsData.getAccepted_treatment();
        String transported_to_hospital = incidentsData.getTransported_to_hospital();
        String returned_to_work = incidentsData.getReturned_to_work();
        String osha_violence = incidentsData.getOsha_violence();

        toggle_injury.setSelection(any_injuries);
        if (any_injuries.equalsIgnoreCase("1")) {
            ll_injury.setVisibility(View.VISIBLE);
        }
        toggle_acc_treatment.setSelection(accepted_treatment);
        if (accepted_treatment.equalsIgnoreCase("1")) {
            mle_accepted_treatment.setVisibility(View.VISIBLE);
        }
        toggle_t_to_h.setSelection(transported_to_hospital);
        if (transported_to_hospital.equalsIgnoreCase("1")) {
            mle_t_to_h.setVisibility(View.VISIBLE);
        }
        toggle_returned_to_work.setSelection(returned_to_work);
        if (returned_to_work.equalsIgnoreCase("1")) {
            mle_returned_to_work.setVisibility(View.VISIBLE);
        }
        toggle_osha_violation.setSelection(osha_violence);
        if (osha_violence.equalsIgnoreCase("1")) {
            mle_osha_violation.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Rebuilds the OSHA list from oshaEventList on every call, using a new adapter with this
     * fragment as the click target. A null or empty list hides the card.
     */
    public void oshaEventData() {

        if (oshaEventList != null && !oshaEventList.isEmpty()) {

            cv_osha_log.setVisibility(View.VISIBLE);


            oshaLogAdaptor = new OshaLogAdaptor(activity, oshaEventList, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            rv_osha_log.setLayoutManager(mLayoutManager);
            // The count check adds the divider once, so repeated redraws do not stack decorations.
            if (rv_osha_log.getItemDecorationCount() == 0) {
                rv_osha_log.addItemDecoration(new ItemDecorator(activity, false));
            }
            rv_osha_log.setAdapter(oshaLogAdaptor);

        } else {
            cv_osha_log.setVisibility(View.GONE);
        }

    }

    /**
     * A saved record whose txn_type is "Incident" is always treated as an incident. Every other
     * case, including a saved write-up, follows rb_incident's checked state; updateData checks
     * rb_emp for write-ups. The result is false while rb_incident is null.
     */
    private boolean isIncident() {
        boolean isIncident = true;
        if (incidentsData != null && incidentsData.getTxn_type().equalsIgnoreCase("Incident")) {
            isIncident = true;
        } else {
            isIncident = rb_incident != null && rb_incident.isChecked();
        }
        return isIncident;
    }

    /**
     * Sorts the record's contacts by type id into the selection maps, keyed by directory id, then
     * redraws the field texts. It needs the ids found in setSpinnerData, which calls it at its
     * end. Each match becomes an Employee whose display and first name are the contact's full
     * name, and a repeated directory id replaces the earlier entry.
     */
    private void setPeopleInvolvedNotifiedWitness() {
        for (int a = 0; a < incidentsData.getContacts().size(); a++) {
            Contacts contacts = incidentsData.getContacts().get(a);
            if (notifiedId.equalsIgnoreCase(contacts.getType_id())) {
                Employee employee = new Employee();
                employee.setDisplay_name(contacts.getFullname());
                employee.setFirst_name(contacts.getFullname());
                employee.setCompany_id(contacts.getCompany_id());
                employee.setUser_id(contacts.getDirectory_id());
                if (isIncident()) {
                    peopleNotifiedHashMap.put(employee.getUser_id(), employee);
                } else {
                    peopleNotifiedHashMapWU.put(employee.getUser_id(), employee);
                }
            }
            // Write-ups have no involved field, so involved contacts are dropped in that mode.
            if (isIncident()) {
                if (involvedId.equalsIgnoreCase(contacts.getType_id())) {
                    Employee employee = new Employee();
                    employee.setDisplay_name(contacts.getFullname());
                    employee.setFirst_name(contacts.getFullname());
                    employee.setCompany_id(contacts.getCompany_id());
                    employee.setUser_id(contacts.getDirectory_id());
                    peopleInvolvedHashMap.put(employee.getUser_id(), employee);
                }
            }
            if (witnessId.equalsIgnoreCase(contacts.getType_id())) {
                Employee employee = new Employee();
                employee.setDisplay_name(contacts.getFullname());
                employee.setFirst_name(contacts.getFullname());
                employee.setCompany_id(contacts.getCompany_id());
                employee.setUser_id(contacts.getDirectory_id());
                if (isIncident()) {
                    witnessHashMap.put(employee.getUser_id(), employee);
                } else {
                    witnessHashMapWU.put(employee.getUser_id(), employee);
                }
            }



        }
        // Only the fields of the active section are redrawn.
        if (isIncident()) {
            peopleInvolveSelected();
            peopleNotifySelected();
            witnessSelected();
        } else {
            peopleNotifySelectedWU();
            witnessSelectedWU();
        }
    }

    /**
     * Shows the involved people in let_people_involved. With at most two entries the names are
     * joined with ", ", for example "A, B"; with three or more only a count is shown, for example
     * "3 Selected".
     */
    public void peopleInvolveSelected() {
        if (peopleInvolvedHashMap.size() != 0) {
            StringBuilder r = new StringBuilder();

            for (String key : peopleInvolvedHashMap.keySet()) {
                Employee employee = peopleInvolvedHashMap.get(key);
                if (employee != null) {
                    if (r.toString().equalsIgnoreCase("")) {
                        r = new StringBuilder(employee.getDisplay_name());
                    } else {
                        r.append(", ").append(employee.getDisplay_name());
                    }
                }
            }

            // The limit uses the map size, so null entries are counted even though their names are
            // skipped above.
            if (peopleInvolvedHashMap.size() <= 2) {

                let_people_involved.setText(r.toString().trim());
            } else {
                let_people_involved.setText(peopleInvolvedHashMap.size() + " Selected");
            }
        } else {
            let_people_involved.setText("");
        }
    }

    /**
     * Same display rule as peopleInvolveSelected, for the incident notified field, without
     * trimming the text.
     */
    public void peopleNotifySelected() {
        if (peopleNotifiedHashMap.size() != 0) {
            StringBuilder r = new StringBuilder();
            for (String key : peopleNotifiedHashMap.keySet()) {
                Employee employee = peopleNotifiedHashMap.get(key);
                if (employee != null) {
                    if (r.toString().equalsIgnoreCase("")) {
                        r = new StringBuilder(employee.getDisplay_name());
                    } else {
                        r.append(", ").append(employee.getDisplay_name());
                    }
                }
            }


            if (peopleNotifiedHashMap.size() <= 2) {
                let_people_notified.setText(r.toString());
            } else {
                let_people_notified.setText(peopleNotifiedHashMap.size() + " Selected");
            }
        } else {
            let_people_notified.setText("");
        }
    }

    /**
     * Same display rule, for the write-up notified field.
     */
    public void peopleNotifySelectedWU() {
        if (peopleNotifiedHashMapWU.size() != 0) {
            StringBuilder r = new StringBuilder();
            for (String key : peopleNotifiedHashMapWU.keySet()) {
                Employee employee = peopleNotifiedHashMapWU.get(key);
                if (employee != null) {
                    if (r.toString().equalsIgnoreCase("")) {
                        r = new StringBuilder(employee.getDisplay_name());
                    } else {
                        r.append(", ").append(employee.getDisplay_name());
                    }
                }
            }


            if (peopleNotifiedHashMapWU.size() <= 2) {
                let_wu_people_notified.setText(r.toString());
            } else {
                let_wu_people_notified.setText(peopleNotifiedHashMapWU.size() + " Selected");
            }
        } else {
            let_wu_people_notified.setText("");
        }
    }

    /**
     * Same display rule, for the incident witness field.
     */
    public void witnessSelected() {
        if (witnessHashMap.size() != 0) {
            StringBuilder r = new StringBuilder();
            for (String key : witnessHashMap.keySet()) {
                Employee employee = witnessHashMap.get(key);
                if (employee != null) {
                    if (r.toString().equalsIgnoreCase("")) {
                        r = new StringBuilder(employee.getDisplay_name());
                    } else {
                        r.append(", ").append(employee.getDisplay_name());
                    }
                }
            }

            if (witnessHashMap.size() <= 2) {
                let_witnesses.setText(r.toString());
            } else {
                let_witnesses.setText(witnessHashMap.size() + " Selected");
            }
        } else {
            let_witnesses.setText("");
        }
    }

    /**
     * Same display rule, for the write-up witness field.
     */
    public void witnessSelectedWU() {
        if (witnessHashMapWU.size() != 0) {
            StringBuilder r = new StringBuilder();
            for (String key : witnessHashMapWU.keySet()) {
                Employee employee = witnessHashMapWU.get(key);
                if (employee != null) {
                    if (r.toString().equalsIgnoreCase("")) {
                        r = new StringBuilder(employee.getDisplay_name());
                    } else {
                        r.append(", ").append(employee.getDisplay_name());
                    }
                }
            }

            if (witnessHashMapWU.size() <= 2) {
                let_wu_witnesses.setText(r.toString());
            } else {
                let_wu_witnesses.setText(witnessHashMapWU.size() + " Selected");
            }
        } else {
            let_wu_witnesses.setText("");
        }
    }

    /**
     * Builds every type list, fills the three spinners and, for a saved record, selects its stored
     * values and loads its contacts. It needs ConstantData.IncidentsTypeArray to be non-null:
     * onViewCreated checks that before calling, and getIncidentType sets it just before calling.
     */
    public void setSpinnerData() {
        // Placeholders go in first so they sit at index 0, the position the spinner listeners,
        // isSaveChanges and saveRecord treat as no choice.
        Types writeupDisciplineData = new Types();
        writeupDisciplineData.setName("Select Discipline Type");
        writeupDisciplineList.add(writeupDisciplineData);

        Types writeupOccurrenceData = new Types();
        writeupOccurrenceData.setName("Select Occurrence");
        writeupOccurrenceList.add(writeupOccurrenceData);

        // projectList is filled only when empty, so the list already loaded by getIncidentType is
        // reused.
        if (projectList.isEmpty())
            projectList = application.getUserData().getTypes();

        // A new list each call, so incident types are never doubled.
        incidentTypeList = new ArrayList<>();

        // One pass over the user types finds the three contact type ids by key and collects
        // write-up occurrence and discipline entries by type.
        for (int i = 0; i < projectList.size(); i++) {
            Types dresed_comes = projectList.get(i);
            if (dresed_comes.getKey().equalsIgnoreCase("inc_witness")) {
                witnessId = dresed_comes.getType_id();
            }
            if (dresed_comes.getKey().equalsIgnoreCase("inc_notified")) {
                notifiedId = dresed_comes.getType_id();
            }
            if (dresed_comes.getKey().equalsIgnoreCase("inc_involved")) {
                involvedId = dresed_comes.getType_id();

            }

            if (dresed_comes.getType().equalsIgnoreCase("writeup_occurrence")) {
                writeupOccurrenceList.add(dresed_comes);
            } else if (dresed_comes.getType().equalsIgnoreCase("writeup_discipline")) {

                writeupDisciplineList.add(dresed_comes);
            }


        }

        // Custom disciplines follow the built-in ones. Each uses its item id as both key and type
        // id, so saveRecord, which sends the discipline key, sends the item id for these.
        if (ConstantData.WriteUpDisciplineCustumDataArrayList != null) {
            for (int i = 0; i < ConstantData.WriteUpDisciplineCustumDataArrayList.size(); i++) {
                Types dresed_comes = new Types();
                dresed_comes.setKey(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                dresed_comes.setName(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getName());
                dresed_comes.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                dresed_comes.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                writeupDisciplineList.add(dresed_comes);
            }
        }

        // The timecard self-report type is offered only when the record being edited already has
        // that type key; for a new record it is left out.
        for (int i = 0; i < ConstantData.IncidentsTypeArray.size(); i++) {
            Types dresed_comes = new Types();
            if (ConstantData.IncidentsTypeArray.get(i).getItem_id().equalsIgnoreCase("self_reported_from_timecard")) {
                if (incidentsData == null) {

                } else {
                    if (incidentsData.getType_key().equalsIgnoreCase("self_reported_from_timecard")) {
                        dresed_comes.setKey(ConstantData.IncidentsTypeArray.get(i).getKey());
                        dresed_comes.setName(ConstantData.IncidentsTypeArray.get(i).getName());
                        dresed_comes.setType_id(ConstantData.IncidentsTypeArray.get(i).getItem_id());
                        incidentTypeList.add(dresed_comes);
                    }
                }
            } else {
                dresed_comes.setKey(ConstantData.IncidentsTypeArray.get(i).getKey());
                dresed_comes.setName(ConstantData.IncidentsTypeArray.get(i).getName());
                dresed_comes.setType_id(ConstantData.IncidentsTypeArray.get(i).getItem_id());
                incidentTypeList.add(dresed_comes);
            }

        }

        // The write-up spinners use StatusDialogAdapter over the lists built above, placeholders
        // included.
        StatusDialogAdapter customAdapter = new StatusDialogAdapter(activity, writeupOccurrenceList);
        let_occurrence.getSpinner().setAdapter(customAdapter);
        StatusDialogAdapter customAdapterDiscipline = new StatusDialogAdapter(activity, writeupDisciplineList);
        let_discipline_type.getSpinner().setAdapter(customAdapterDiscipline);
        // When the record has a type key and name and incidentTypeList.contains finds no match for
        // them, the type is added with " (Archived)" appended to its name. For example "Near Miss"
        // shows as "Near Miss (Archived)", so the stored value still has an entry to select.
        if (incidentsData != null && !incidentsData.getType_key().isEmpty() && !incidentsData.getIncident_type_name().isEmpty()) {
            Types types = new Types();
            types.setKey(incidentsData.getType_key());
            types.setType_id(incidentsData.getType());
            if (!incidentTypeList.contains(types)) {
                incidentTypeList.add(new Types(incidentsData.getType_key(), incidentsData.getIncident_type_name() + " (Archived)"));
            }
        }
        // The spinner lists all incident types without a header.
        let_incident_type.getSpinner().setItems(incidentTypeList);
        let_incident_type.getSpinner().setShowHeader(false);
        let_incident_type.getSpinner().setUseKey(false);
        // The callback shows the chosen name and sets isSaveChanges when that name differs from
        // the original name stored in the tag.
        let_incident_type.getSpinner().build(selectedModel -> {
            let_incident_type.setText(selectedModel.getName());
            if (let_incident_type.getTag() != null && !selectedModel.getName().equalsIgnoreCase(let_incident_type.getTag().toString())) {
                isSaveChanges = true;
            }

        });

        // For an incident the tag stores the name of the type that matches the record's type by id
        // or by key; this is the baseline for the check in the callback. The spinner then selects
        // the stored type value.
        if (incidentsData != null) {
            if (isIncident()) {
                for (int i = 0; i < incidentTypeList.size(); i++) {
                    if (incidentTypeList.get(i).getType_id().equalsIgnoreCase(incidentsData.getType()) || incidentTypeList.get(i).getKey().equalsIgnoreCase(incidentsData.getType())) {
                        let_incident_type.setTag(incidentTypeList.get(i).getName());
                        break;
                    }

                }

                let_incident_type.getSpinner().setSelectedValue(incidentsData.getType());
            } else {

                // Write-ups match the occurrence by type id and the discipline by key, the same
                // fields saveRecord sends. For example, a record whose type equals the key of
                // entry 3 selects position 3.
                for (int i = 0; i < writeupOccurrenceList.size(); i++) {
                    Types writeOccurrenceData = writeupOccurrenceList.get(i);
                    if (incidentsData.getOccurrence_type().equalsIgnoreCase(writeOccurrenceData.getType_id())) {
                        let_occurrence.getSpinner().setSelection(i);
                        break;
                    }
                }
                for (int i = 0; i < writeupDisciplineList.size(); i++) {
                    Types writeOccurrenceData = writeupDisciplineList.get(i);
                    if (incidentsData.getType().equalsIgnoreCase(writeOccurrenceData.getKey())) {
                        let_discipline_type.getSpinner().setSelection(i);
                        break;
                    }
                }
            }
            // Contacts are loaded last, after the contact type ids have been found above.
            setPeopleInvolvedNotifiedWitness();
        } else {
            // A new record has an empty baseline tag, so choosing any named incident type sets
            // isSaveChanges.
            let_incident_type.setTag("");
            let_incident_type.getSpinner().setSelectedValue("");
        }

    }

    /**
     * Tells the host whether a saved record has unsaved edits; for a new record it returns false.
     * A Gson round trip copies the record, form values are written over the copy, and the JSON of
     * the original and the copy are compared. isSaveChanges and pending image uploads also count
     * as changes.
     */
    public boolean isSaveChanges() {
        if (incidentsData != null) {

            // The round trip makes a separate object, so writing form values into it leaves
            // incidentsData unchanged for the comparison.
            IncidentsData oldData = gson.fromJson(gson.toJson(incidentsData), IncidentsData.class);

            IncidentsData newData = oldData;

            // Only the fields of the active section are written over the copy; fields set through
            // pickers are covered by isSaveChanges.
            if (isIncident()) {
                newData.setProject_id((let_project.getTag() instanceof ProjectData)
                        ? ((ProjectData) let_project.getTag()).getId()
                        : "");
                newData.setNotified_date(let_notified_date.getText());
                newData.setNotified_time(getText(et_notified_time));
                newData.setIncident_date(let_date.getText());
                newData.setIncident_time(getText(et_time));
                newData.setOsha_notes(getText(mle_osha_violation));
                newData.setDescription(getText(mle_incident_description));
                newData.setCorrection_steps(getText(mle_step_taken));
                newData.setInjury_notes(getText(mle_injury));
                newData.setTransported_to_hospital_note(getText(mle_t_to_h));
                newData.setAccepted_treatment_note(getText(mle_accepted_treatment));
                newData.setReturned_to_work_note(getText(mle_returned_to_work));
                newData.setAny_injuries(toggle_injury.getSelection());
                newData.setAccepted_treatment(toggle_acc_treatment.getSelection());
                newData.setTransported_to_hospital(toggle_t_to_h.getSelection());
                newData.setReturned_to_work(toggle_returned_to_work.getSelection());
                newData.setOsha_violence(toggle_osha_violation.getSelection());
                // The incident number is read back only while the field is editable.
                if (let_incident.isEnabled()) {
                    newData.setCompany_incident_id(let_incident.getText());
                }
            } else {

                newData.setProject_id((let_wu_project.getTag() instanceof ProjectData)
                        ? ((ProjectData) let_wu_project.getTag()).getId()
                        : "");
                // Same position-to-value mapping as saveRecord: position 0 gives "", the
                // discipline gives the entry's key, and the occurrence gives its type id.
                String where_type_id = "";
                String occurrence_type_id = "";
                try {
                    int count = let_discipline_type.getSpinner().getSelectedItemPosition();
                    if (count == 0) {
                        where_type_id = "";
                    } else {
                        where_type_id = writeupDisciplineList.get(count).getKey();
                    }
                    int pos = let_occurrence.getSpinner().getSelectedItemPosition();
                    if (pos == 0) {
                        occurrence_type_id = "";
                    } else {
                        if (writeupOccurrenceList.get(pos) != null) {
                            occurrence_type_id = writeupOccurrenceList.get(pos).getType_id();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ids on the original that checkIdIsEmpty treats as empty are set to "", matching
                // the empty strings the form side gives for no choice.
                if (checkIdIsEmpty(incidentsData.getDiscipline_type())) {
                    incidentsData.setDiscipline_type("");
                }
                if (checkIdIsEmpty(incidentsData.getOccurrence_type())) {
                    incidentsData.setOccurrence_type("");
                }
                newData.setType(where_type_id);
                newData.setOccurrence_type(occurrence_type_id);
                newData.setNotified_date(let_wu_notified_date.getText());
                newData.setNotified_time(getText(et_wu_notified_time));
                newData.setIncident_date(let_write_up_date.getText());
                newData.setIncident_time(getText(et_write_up_time));
                newData.setDescription(getText(mle_wu_description));
            }

            try {
                // The JSON strings are compared with regard to case, so an edit that only
                // changes letter case in a text field reads as a change.
                if (!gson.toJson(incidentsData).equals(gson.toJson(newData)) || isSaveChanges) {
                    return true;
                } else if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                    return true;
                }

                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Gives the attachment view the host module and the project of the active section.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(activity.menuModule);
        if (isIncident()) {
            if (let_project.getTag() instanceof ProjectData) {
                editAttachmentView.setProject_id(((ProjectData) let_project.getTag()).getId());
            }
        } else {
            if (let_wu_project.getTag() instanceof ProjectData) {
                editAttachmentView.setProject_id(((ProjectData) let_wu_project.getTag()).getId());
            }
        }
        // For a saved record the stored files are converted by getAttachmentList and shown.
        if (incidentsData != null) {
            editAttachmentView.setAttachments(getAttachmentList(incidentsData.getAws_files()));
        }
    }

    /**
     * Builds the incident and write-up date dialogs once. Each opens on the date already in its
     * field, or today when the field is blank. After a pick, a date later than that section's
     * notified date is rejected by clearing the new date.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        // The starting date is read from the field when the dialog is built, not when it is shown.
        if (!checkIsEmpty(let_date))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_date.getText()));
        startDatePickerDialog = new CustomDatePickerDialog(
                activity,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    isBaseOpen = false;
                    let_date.setText(dateFormatter.format(newDate.getTime()));

                    // Example: with a notified date of 03/04 and a picked date of 03/05,
                    // notifiedMilliTime is less than selectedMilliTime, so the toast shows and the
                    // picked date is cleared. The check runs only when both values are positive.
                    long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText());

                    long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText());


                    if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("incidents") + " date/time", false);
                        let_date.setText("");
                    }

                },
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        // Dismiss, cancel and the Cancel button all reset isBaseOpen, so other pickers can open
        // again after any way of closing.
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The latest allowed date is the current moment when the dialog is built, which blocks
        // future incident dates.
        startDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        // The write-up dialog works the same way, using the write-up date, the write-up notified
        // date and the employee_writeups module name in its toast.
        Calendar newCalendar1 = CustomCalendar.getInstance();
        if (!checkIsEmpty(let_write_up_date))
            newCalendar1.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_write_up_date.getText()));

        startDatePickerWUDialog = new CustomDatePickerDialog(
                activity,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    isBaseOpen = false;
                    let_write_up_date.setText(dateFormatter.format(newDate.getTime()));
                    long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText());
                    long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText());
                    if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("employee_writeups") + " date/time", false);
                        let_write_up_date.setText("");
                    }

                },
                newCalendar1.get(Calendar.YEAR),
                newCalendar1.get(Calendar.MONTH),
                newCalendar1.get(Calendar.DAY_OF_MONTH));
        startDatePickerWUDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerWUDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerWUDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        startDatePickerWUDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    /**
     * Opens a 12-hour time picker starting from the time in et_time, or the current time when
     * blank, and writes the result as "hh:mm AM/PM". It shows only when no other picker holds
     * isBaseOpen.
     */
    public void setEditIncidentTime() {
        Calendar newCalendar = CustomCalendar.getInstance();
        // getTimeToDate parses the field text, and the calendar then gives the 24-hour hour the
        // dialog expects.
        if (!checkIsEmpty(et_time))
            newCalendar.setTime(ConstantData.getTimeToDate(getText(et_time)));
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minues = newCalendar.get(Calendar.MINUTE);
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(
                activity,
                (timePicker, hourOfDay, minute) -> {
                    isBaseOpen = false;
                    // Converts from 24-hour: 0 becomes 12 AM, 1 to 11 stay AM, 12 stays PM, and 13
                    // to 23 lose 12 and are PM. For example 13:05 gives "01:05 PM", 0:30 gives
                    // "12:30 AM", and 9:07 gives "09:07 AM".
                    String am_pm = "PM";
                    if (hourOfDay > 12) {
                        hourOfDay -= 12;
                    } else if (hourOfDay == 0) {
                        hourOfDay += 12;
                        am_pm = "AM";
                    } else if (hourOfDay == 12) {

                    } else {
                        am_pm = "AM";
                    }

                    // Minutes and hours are padded to two digits, so 7 minutes shows as "07".
                    String mintueString = minute < 10 ? "0" + minute : String.valueOf(minute);
                    String hour1 = String.valueOf(hourOfDay);
                    if (hourOfDay < 10) {
                        hour1 = "0" + hourOfDay;
                    }
                    et_time.setText(hour1 + ":" + mintueString + " " + am_pm);
                }, hour, minues, false);

        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // A new dialog is built on every tap, but it is shown only while no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }


    }

    /**
     * Write-up version of setEditIncidentTime, writing et_write_up_time with the same hour
     * conversion and padding.
     */
    public void setEditWUTime() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(et_write_up_time))
            newCalendar.setTime(ConstantData.getTimeToDate(getText(et_write_up_time)));
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minues = newCalendar.get(Calendar.MINUTE);
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(
                activity,
                (timePicker, hourOfDay, minute) -> {
                    isBaseOpen = false;
                    String am_pm = "PM";
                    if (hourOfDay > 12) {
                        hourOfDay -= 12;
                    } else if (hourOfDay == 0) {
                        hourOfDay += 12;
                        am_pm = "AM";
                    } else if (hourOfDay == 12) {

                    } else {
                        am_pm = "AM";
                    }

                    String mintueString = minute < 10 ? "0" + minute : String.valueOf(minute);
                    String hour1 = String.valueOf(hourOfDay);
                    if (hourOfDay < 10) {
                        hour1 = "0" + hourOfDay;
                    }
                    et_write_up_time.setText(hour1 + ":" + mintueString + " " + am_pm);
                }, hour, minues, false);

        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }


    }

    /**
     * Builds the two notified-date dialogs. Unlike the event date dialogs they set no latest date.
     * After a pick they clear the notified date when it is earlier than that section's event date.
     */
    private void setNotifyStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(let_notified_date))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_notified_date.getText()));
        startNotifyDatePickerDialog = new CustomDatePickerDialog(
                activity,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_notified_date.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;

                    // Example: an incident date of 03/05 and a notified pick of 03/04 give
                    // notified less than selected, so the notified date is cleared with a toast.
                    // The check runs only when both values are positive.
                    long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText());
                    long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText());

                    if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("incidents") + " date/time", false);
                        let_notified_date.setText("");
                    }
                },
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        startNotifyDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startNotifyDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startNotifyDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // The write-up notified dialog compares against let_write_up_date and names the
        // employee_writeups module in its toast.
        Calendar newCalendar1 = CustomCalendar.getInstance();
        if (!checkIsEmpty(let_wu_notified_date))
            newCalendar1.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_wu_notified_date.getText()));
        startNotifyDatePickerWUDialog = new CustomDatePickerDialog(
                activity,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_wu_notified_date.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;

                    // Same comparison as the incident version, using the write-up fields.
                    long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText());
                    long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText());

                    if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("employee_writeups") + " date/time", false);
                        let_wu_notified_date.setText("");
                    }
                },
                newCalendar1.get(Calendar.YEAR),
                newCalendar1.get(Calendar.MONTH),
                newCalendar1.get(Calendar.DAY_OF_MONTH));

        startNotifyDatePickerWUDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startNotifyDatePickerWUDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startNotifyDatePickerWUDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Time picker for the incident notified time, with the same conversion and guard as
     * setEditIncidentTime.
     */
    public void setNotifyTime() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(et_notified_time))
            newCalendar.setTime(ConstantData.getTimeToDate(getText(et_notified_time)));
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minues = newCalendar.get(Calendar.MINUTE);
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(
                activity,
                (timePicker, hourOfDay, minute) -> {
                    isBaseOpen = false;
                    String am_pm = "PM";
                    if (hourOfDay > 12) {
                        hourOfDay -= 12;
                    } else if (hourOfDay == 0) {
                        hourOfDay += 12;
                        am_pm = "AM";
                    } else if (hourOfDay == 12) {

                    } else {
                        am_pm = "AM";
                    }
                    String mintueString = minute < 10 ? "0" + minute : String.valueOf(minute);
                    String hour1 = String.valueOf(hourOfDay);
                    if (hourOfDay < 10) {
                        hour1 = "0" + hourOfDay;
                    }
                    et_notified_time.setText(hour1 + ":" + mintueString + " " + am_pm);
                }, hour, minues, false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }


    }

    /**
     * Time picker for the write-up notified time, with the same conversion and guard as
     * setEditIncidentTime.
     */
    public void setNotifyWUTime() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(et_wu_notified_time))
            newCalendar.setTime(ConstantData.getTimeToDate(getText(et_wu_notified_time)));
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minues = newCalendar.get(Calendar.MINUTE);
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(
                activity,
                (timePicker, hourOfDay, minute) -> {
                    isBaseOpen = false;
                    String am_pm = "PM";
                    if (hourOfDay > 12) {
                        hourOfDay -= 12;
                    } else if (hourOfDay == 0) {
                        hourOfDay += 12;
                        am_pm = "AM";
                    } else if (hourOfDay == 12) {

                    } else {
                        am_pm = "AM";
                    }
                    String mintueString = minute < 10 ? "0" + minute : String.valueOf(minute);
                    String hour1 = String.valueOf(hourOfDay);
                    if (hourOfDay < 10) {
                        hour1 = "0" + hourOfDay;
                    }
                    et_wu_notified_time.setText(hour1 + ":" + mintueString + " " + am_pm);
                }, hour, minues, false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }


    }


    /**
     * Opens an existing OSHA event for editing as request 300, with the event, the incident id and
     * the project id when tagged. A result of 20 reloads the list; for a new record nothing opens.
     */
    @Override
    public void eventClick(OshaEventData oshaEventData) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (incidentsData != null) {
                Intent intent = new Intent(activity, AddOshaEvent.class);
                intent.putExtra("update", true);
                intent.putExtra("data", oshaEventData);
                intent.putExtra("preview", false);
                intent.putExtra("incident_id", incidentsData.getIncident_id());
                if (let_project.getTag() instanceof ProjectData) {
                    intent.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                }
                startActivityForResult(intent, 300);
            }
        }
    }

    /**
     * Deletes the event on the server. The toast shows the server message whenever a body arrives.
     */
    @Override
    public void eventDeleteClick(OshaEventData oshaEventData, int position) {
        startprogressdialog();

        mAPIService.delete_osha_event("delete_osha_event", oshaEventData.getEvent_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(@NotNull Call<ContactResponce> call, @NotNull Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    // Only a success value of "1" removes the event at the adapter's position from
                    // oshaEventList, marks activity.isApiCall and redraws.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        activity.isApiCall = true;
                        oshaEventList.remove(position);
                        oshaEventData();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ContactResponce> call, @NotNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);

            }
        });

    }

    /**
     * Passes every result first to the attachment, notes and signature views, then handles this
     * fragment's own request codes. A result code of 10 carries a picker's selection, and 20 from
     * the OSHA screen starts a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without bound views there is nothing to update, so the method returns before any view is
        // touched.
        if (editAttachmentView == null) return;
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        // Every returning screen clears the pending add-OSHA flag, including the OSHA screen
        // opened by that flow.
        isAddOsha = false;
        switch (requestCode) {
            // Employee picker: only the first entry of the returned map is used, and the shared
            // map is reset. An empty map leaves the field blank with a null tag, which saveRecord
            // sends as an empty employee_id.
            case 100:
                Employee employeeData = null;
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                employeeData = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (employeeData != null) {
                            let_employee.setText(BaseActivity.getName(employeeData));
                        } else {
                            let_employee.setText("");
                        }

                        let_employee.setTag(employeeData);
                        isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Cost code: a result with a non-empty code id shows name and code, or only the name
            // when the code is blank. Any other result drops the selection and clears the field.
            case 400:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    if (data.hasExtra("data")) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                        if (selectedCostCode!=null &&!checkIdIsEmpty(selectedCostCode.getCode_id())) {
                            if (checkIsEmpty(selectedCostCode.getCsi_code())) {
                                let_cost_code.setText(selectedCostCode.getCsi_name());
                            } else {
                                let_cost_code.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                            }
                        } else {
                            selectedCostCode = null;
                            let_cost_code.setText("");
                        }

                    }
                }
                break;
            // Incident project: an empty id from the picker clears the field and its tag. A real
            // project updates the field, the attachment view and the notes view.
            case 200:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                        if (projectData != null) {
                            let_project.setText("");
                            editAttachmentView.setProject_id("");
                            if (checkIdIsEmpty(projectData.getId())) {
                                let_project.setText("");
                                let_project.setTag(null);
                            } else {
                                let_project.setText(projectData.getProject_name());
                                let_project.setTag(projectData);
                                editAttachmentView.setProject_id(projectData.getId());
                                editCommonNotes.setProjectId(projectData.getId());
                            }
                        }
                    }
                }
                break;
            // Write-up project: the attachment project is reset first. A cleared choice empties
            // both project fields, and a real one sets only the write-up field, attachments and
            // notes.
            case 201:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                        if (projectData != null) {
                            editAttachmentView.setProject_id("");
                            if (checkIdIsEmpty(projectData.getId())) {
                                let_project.setText("");
                                let_project.setTag(null);
                                let_wu_project.setText("");
                                let_wu_project.setTag(null);
                            } else {
                                let_wu_project.setText(projectData.getProject_name());
                                let_wu_project.setTag(projectData);
                                editAttachmentView.setProject_id(projectData.getId());
                                editCommonNotes.setProjectId(projectData.getId());
                            }
                        }
                    }
                }
                break;
            // People pickers: the map in the shared static field becomes the field's map, the
            // static is reset to a new map, the text is redrawn, and the change is flagged.
            case 1000:
                if (resultCode == 10) {
                    peopleInvolvedHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    peopleInvolveSelected();
                    isSaveChanges = true;
                }
                break;
            case 2000:
                if (resultCode == 10) {
                    peopleNotifiedHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    peopleNotifySelected();
                    isSaveChanges = true;
                }
                break;
            case 2001:
                if (resultCode == 10) {
                    peopleNotifiedHashMapWU = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    peopleNotifySelectedWU();
                    isSaveChanges = true;
                }
                break;
            case 3000:
                if (resultCode == 10) {
                    witnessHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    witnessSelected();
                    isSaveChanges = true;
                }
                break;
            case 3001:
                if (resultCode == 10) {
                    witnessHashMapWU = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    witnessSelectedWU();
                    isSaveChanges = true;
                }
                break;
            // OSHA screen: a result of 20 marks activity.isApiCall and reloads the event list from
            // the server.
            case 300:
                if (resultCode == 20) {
                    activity.isApiCall = true;
                    startprogressdialog();
                    getDetailsForOsha();
                }
                break;
        }
    }

    /**
     * Reloads the record's details but uses only the OSHA event list from them, so other fields on
     * screen keep their edits. A failure shows an error toast.
     */
    private void getDetailsForOsha() {
        try {
            startprogressdialog();
            mAPIService.get_incident_detail("get_incident_detail",
                    incidentsData.getIncident_id(), activity.menuModule.getModule_id(), application.getCompany_id(), application.getUser_id())
                    .enqueue(new Callback<IncidentsUpdateResponce>() {
                        @Override
                        public void onResponse(@NotNull Call<IncidentsUpdateResponce> call, @NotNull Response<IncidentsUpdateResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    oshaEventList = response.body().getData().getOsha_events();
                                    oshaEventList = response.body().getData().getOsha_events();
                                    oshaEventData();
                                } else {
                                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<IncidentsUpdateResponce> call, @NotNull Throwable t) {
                            stopprogressdialog();
                            ContractorApplication.showErrorToast(activity, t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only for a new record. It fetches the is_custom_incident_id setting for the module,
     * stores the returned custom fields on the host and applies setModuleSetting again so the
     * incident number follows the fresh setting.
     */
    private void getModuleSetting(boolean isStartLoader) {
        if (incidentsData == null)
            activity.getDBIDSettings(activity.menuModule, "is_custom_incident_id", isStartLoader, (message, moduleCustomDataList) -> {
                activity.setCustomFields(moduleCustomDataList);
                setModuleSetting();
            });
    }

    /**
     * Fetches incident types and write-up disciplines in one call, using the type ids of the user
     * types keyed "incident_type_key" and "writeup_discipline_key". On success the data fills the
     * two static ConstantData lists, which later openings reuse, and setSpinnerData runs.
     */
    private void getIncidentType() {
        startprogressdialog();
        // These ids tell the server which custom data lists to return.
        ArrayList<String> item_types = new ArrayList<>();
        projectList = application.getUserData().getTypes();
        for (int i = 0; i < projectList.size(); i++) {
            if (projectList.get(i).getKey().equalsIgnoreCase("incident_type_key")) {
                item_types.add(projectList.get(i).getType_id());
            } else if (projectList.get(i).getKey().equalsIgnoreCase("writeup_discipline_key")) {
                writeUp_DisciplineId = projectList.get(i).getType_id();
                item_types.add(projectList.get(i).getType_id());
            }
        }
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), item_types)
                    .enqueue(new Callback<ProjectTypeResponce>() {
                        @Override
                        public void onResponse(@NotNull Call<ProjectTypeResponce> call, @NotNull Response<ProjectTypeResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    // New lists replace any earlier cache. Rows whose item type
                                    // equals the discipline type id go to the disciplines, every
                                    // other row to the incident types. When success is not "1",
                                    // the spinners stay unfilled.
                                    ConstantData.IncidentsTypeArray = new ArrayList<>();
                                    ConstantData.WriteUpDisciplineCustumDataArrayList = new ArrayList<>();
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        TypeData typeData = response.body().getData().get(i);
                                        if (typeData.getItem_type().equalsIgnoreCase(writeUp_DisciplineId)) {
                                            ConstantData.WriteUpDisciplineCustumDataArrayList.add(typeData);
                                        } else {
                                            ConstantData.IncidentsTypeArray.add(typeData);
                                        }
                                    }
                                    setSpinnerData();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<ProjectTypeResponce> call, @NotNull Throwable t) {
                            // A network failure closes the host screen and shows the error.
                            stopprogressdialog();
                            activity.finish();
                            ContractorApplication.showErrorToast(activity, t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the incident number field from the module's custom id mode. "1" makes it editable and
     * required, blank for a new record. "2" makes it editable and required, with the model's next
     * id for a new record. Any other value makes it read-only, showing "Save to View" until the
     * server assigns a number. A saved record shows its own number in every mode.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel model = application.getCustomIdModel(activity.menuModule.getModule_key());
            let_incident.setEnabled(true);
            if (model.getCustom().equalsIgnoreCase("1")) {
                let_incident.setText("");
                let_incident.setEnabled(true);
                let_incident.setMandatory(true);
                if (incidentsData != null) {
                    let_incident.setText(incidentsData.getCompany_incident_id());
                }
            } else if (model.getCustom().equalsIgnoreCase("2")) {
                let_incident.setEnabled(true);
                let_incident.setMandatory(true);
                if (incidentsData != null) {
                    let_incident.setText(incidentsData.getCompany_incident_id());
                } else {
                    let_incident.setText(model.getNextId());
                }

            } else {
                let_incident.setEnabled(false);
                if (incidentsData != null) {
                    let_incident.setText(incidentsData.getCompany_incident_id());
                } else {
                    let_incident.setText("Save to View");
                    let_incident.setGrayColor();
                }
            }
            // After the mode is applied, "required" follows "editable", and a read-only field is
            // shown in grey.
            let_incident.setMandatory(let_incident.isEnabled());
            if (!let_incident.isEnabled())
                let_incident.setGrayColor();
        } catch (Exception e) {
            // Any exception is printed, and the steps after it are skipped.
            e.printStackTrace();
        }

    }

    /**
     * Checks the active section before a save. On failure it switches the host to its first tab,
     * shows a toast and returns false. The checks run in a fixed order, so the first failing rule
     * decides the message.
     */
    public boolean isValidData() {



                if (isIncident()) {
                    // When every required field is blank, one general message replaces the
                    // separate ones. A read-only incident number counts as blank here.
                    if ((!let_incident.isEnabled() || checkIsEmpty(let_incident.getText())) && checkIsEmpty(let_incident_type) && checkIsEmpty(let_date)&& checkIsEmpty(mle_incident_description.getText())) {

                        activity.selectTab(activity.bottom_tabs, 0);
                        ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
                        return false;
                    }


                    // The incident number is checked only when setModuleSetting made it required.
                    if (let_incident.isMandatory() && checkIsEmpty(let_incident)) {
                        activity.selectTab(activity.bottom_tabs, 0);

                        ContractorApplication.showToast(activity, "Please Enter Incident #", false);
                        return false;
                    }

                    if (checkIsEmpty(let_date)) {
                        activity.selectTab(activity.bottom_tabs, 0);

                        ContractorApplication.showToast(activity, "Please Select Incident Date", false);
                        return false;
                    }
                    if (checkIsEmpty(let_incident_type)) {
                        activity.selectTab(activity.bottom_tabs, 0);

                        ContractorApplication.showToast(activity, "Please Select Incident Type", false);
                        return false;
                    }
                    if (checkIsEmpty(mle_incident_description.getText())) {
                        activity.selectTab(activity.bottom_tabs, 0);

                        ContractorApplication.showToast(activity, "Please Enter Description", false);
                        return false;
                    }


                    String current_date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
                    String current_time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());


                    // The current date and time are formatted like the fields, so both strings
                    // parse with the same pattern. An incident only a minute in the future, such
                    // as 10:31 AM when it is 10:30 AM, is rejected.
                    long curtime = ConstantData.getDateTimeToMillis(application.getDateFormat(), current_date + " " + current_time);
                    long incidents_at = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText() + " " + Objects.requireNonNull(et_time.getText()).toString());


                    if (curtime < incidents_at && incidents_at > 0) {
                        activity.selectTab(activity.bottom_tabs, 0);

                        ContractorApplication.showToast(activity, activity.getModule_Name("incidents") + " date/time can't be greater then current date/time", false);
                        return false;
                    }



                    // If either time is blank, only the dates are compared. With both times set,
                    // date and time are compared together: an incident at 03/05 10:00 AM with a
                    // notification at 09:30 AM the same day fails, while 10:00 AM passes because
                    // equal is allowed.
                    if (Objects.requireNonNull(et_notified_time.getText()).toString().isEmpty() || Objects.requireNonNull(et_time.getText()).toString().isEmpty()) {
                        long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText());
                        long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText());

                        if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                            activity.selectTab(activity.bottom_tabs, 0);

                            ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("incidents") + " date/time", false);
                            return false;
                        }

                    } else {
                        // The timed comparison needs both dates to be filled; otherwise no order
                        // check is made.
                        if (!Objects.requireNonNull(let_date.getText()).toString().isEmpty() && !Objects.requireNonNull(let_notified_date.getText()).toString().isEmpty()) {
                            long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText() + " " + et_time.getText());

                            long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText() + " " + Objects.requireNonNull(et_notified_time.getText()).toString());

                            if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                                activity.selectTab(activity.bottom_tabs, 0);

                                ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("incidents") + " date/time", false);
                                return false;
                            }
                        }

                    }


                } else {

                    // Write-ups require a date, an employee and a description, with one general
                    // message when all three are blank.
                    if (checkIsEmpty(let_write_up_date)&&checkIsEmpty(let_employee)&& checkIsEmpty(mle_wu_description.getText())) {

                        activity.selectTab(activity.bottom_tabs, 0);

                        ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
                        return false;
                    }

                    if (checkIsEmpty(let_write_up_date)) {
                        activity.selectTab(activity.bottom_tabs, 0);
                        ContractorApplication.showToast(activity, "Please Select Date", false);
                        return false;
                    }
                    if (checkIsEmpty(let_employee)) {
                        activity.selectTab(activity.bottom_tabs, 0);
                        ContractorApplication.showToast(activity, "Please Select Employee", false);
                        return false;
                    }

                    if (checkIsEmpty(mle_wu_description.getText())) {
                        activity.selectTab(activity.bottom_tabs, 0);

                        ContractorApplication.showToast(activity, "Please Enter Description", false);
                        return false;
                    }


                    // Same notified-order rule as for incidents, using the write-up fields and the
                    // employee_writeups module name.
                    if (Objects.requireNonNull(et_wu_notified_time.getText()).toString().isEmpty() || Objects.requireNonNull(et_write_up_time.getText()).toString().isEmpty()) {
                        long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText());

                        long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText());

                        if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                            activity.selectTab(activity.bottom_tabs, 0);

                            ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("employee_writeups") + " date/time", false);
                            return false;
                        }

                    } else {
                        if (!Objects.requireNonNull(let_write_up_date.getText()).isEmpty() && !Objects.requireNonNull(let_wu_notified_date.getText()).toString().isEmpty()) {
                            long selectedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText() + " " + et_write_up_time.getText());

                            long notifiedMilliTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText() + " " + Objects.requireNonNull(et_wu_notified_time.getText()).toString());

                            if (notifiedMilliTime < selectedMilliTime && selectedMilliTime > 0 && notifiedMilliTime > 0) {
                                activity.selectTab(activity.bottom_tabs, 0);

                                ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to " + activity.getModule_Name("employee_writeups") + " date/time", false);
                                return false;
                            }
                        }
                    }


                }


        return true;
    }

    /**
     * Disables Save so a second tap cannot start another save. The button is turned back on in
     * saveRecord's reply callbacks. Pending camera images upload first, and saveRecord runs as
     * their completion callback.
     */
    public void saveData() {
        activity.SaveBtn.setEnabled(false);
        activity.SaveBtn.setClickable(false);

        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }


    /**
     * Builds the request map for the active section, adds the shared fields and posts it, with the
     * uploaded images as JSON, through PostRequest2. The op value chooses add or update depending
     * on whether incidentsData exists.
     */
    private void saveRecord() {

        HashMap<String, Object> map = new HashMap<>();
        if (isIncident()) {
            map.put("txn_type", "incident");
            // The incident type spinner's selected value is sent as incident_type.
            String incidentTypeId = let_incident_type.getSpinner().getSelectedValue();
            String cost_code_id="";
            if(selectedCostCode!=null){
                 cost_code_id=selectedCostCode.getCode_id();
            }
            String project_id = (let_project.getTag() instanceof ProjectData) ? ((ProjectData) let_project.getTag()).getId() : "";

            // Id strings follow map order. Involved ids are joined with "," while notified and
            // witness ids use ", ": users 12 and 40 give "12,40" and "12, 40".
            StringBuilder involvedIDs = new StringBuilder();
            StringBuilder notifiedIDs = new StringBuilder();
            StringBuilder witnessIDs = new StringBuilder();


            if (peopleInvolvedHashMap.size() != 0) {
                for (String key : peopleInvolvedHashMap.keySet()) {
                    Employee employee = peopleInvolvedHashMap.get(key);
                    if (employee != null) {
                        if (involvedIDs.toString().equalsIgnoreCase("")) {
                            involvedIDs = new StringBuilder(employee.getUser_id());
                        } else {
                            involvedIDs.append(",").append(employee.getUser_id());
                        }
                    }
                }
            }
            if (peopleNotifiedHashMap.size() != 0) {
                for (String key : peopleNotifiedHashMap.keySet()) {
                    Employee employee = peopleNotifiedHashMap.get(key);
                    if (employee != null) {
                        if (notifiedIDs.toString().equalsIgnoreCase("")) {
                            notifiedIDs = new StringBuilder(employee.getUser_id());
                        } else {
                            notifiedIDs.append(", ").append(employee.getUser_id());
                        }
                    }
                }
            }

            if (witnessHashMap.size() != 0) {
                for (String key : witnessHashMap.keySet()) {
                    Employee employee = witnessHashMap.get(key);
                    if (employee != null) {
                        if (witnessIDs.toString().equalsIgnoreCase("")) {
                            witnessIDs = new StringBuilder(employee.getUser_id());
                        } else {
                            witnessIDs.append(", ").append(employee.getUser_id());
                        }
                    }
                }
            }

            map.put("cost_code_id", cost_code_id);

            map.put("project_id", project_id);
            map.put("incident_type", incidentTypeId);
            map.put("emp_involved", involvedIDs.toString());
            map.put("emp_notified", notifiedIDs.toString());
            map.put("witness", witnessIDs.toString());
            map.put("incident_time", getText(et_time));
            map.put("description", getText(mle_incident_description));
            // Dates are converted from the app's format by convvertDateTommddyyyy before sending.
            // The notify date and time are sent only when filled.
            map.put("incident_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_date.getText()));

            if (!checkIsEmpty(let_notified_date.getText()))
                map.put("notify_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_notified_date.getText()));

            if (!checkIsEmpty(et_notified_time))
                map.put("notify_time", getText(et_notified_time));

            // Each note is first put from its field, then replaced with "" when its toggle is not
            // "1". A toggle value is sent only when one side is chosen.
            map.put("injury_notes", getText(mle_injury));
            if (!toggle_injury.getSelection().isEmpty())
                map.put("any_injuries", toggle_injury.getSelection());
            map.put("accepted_treatment_note", getText(mle_accepted_treatment));
            if (!toggle_acc_treatment.getSelection().isEmpty())
                map.put("accepted_treatment", toggle_acc_treatment.getSelection());
            if (!toggle_acc_treatment.getSelection().equals("1"))
                map.put("accepted_treatment_note", "");

            map.put("transported_to_hospital_note", getText(mle_t_to_h));
            if (!toggle_t_to_h.getSelection().isEmpty())
                map.put("transported_to_hospital", toggle_t_to_h.getSelection());
            if (!toggle_t_to_h.getSelection().equals("1"))
                map.put("transported_to_hospital_note", "");
            map.put("returned_to_work_note", getText(mle_returned_to_work));
            if (!toggle_returned_to_work.getSelection().isEmpty())
                map.put("returned_to_work", toggle_returned_to_work.getSelection());
            if (!toggle_returned_to_work.getSelection().equals("1"))
                map.put("returned_to_work_note", "");

            // When injury is not "1", all four injury notes are blanked, even if their own toggles
            // say yes.
            if (!toggle_injury.getSelection().equals("1")) {
                map.put("injury_notes", "");
                map.put("returned_to_work_note", "");
                map.put("transported_to_hospital_note", "");
                map.put("accepted_treatment_note", "");
            }

            // The OSHA note follows the same rule: it is kept only when the violation toggle is
            // "1".
            map.put("osha_notes", getText(mle_osha_violation));
            if (!toggle_osha_violation.getSelection().isEmpty()) {
                map.put("osha_violence", toggle_osha_violation.getSelection());
            }
            if (!toggle_osha_violation.getSelection().equals("1"))
                map.put("osha_notes", "");

            map.put("correction_steps", getText(mle_step_taken));

            // A new record sends its number only when the field is editable, so the placeholder
            // text of a read-only field is not sent. Updates always send the field text.
            if (incidentsData == null) {
                if (let_incident.isEnabled())
                    map.put("custom_incident_id", let_incident.getText());
            } else {
                map.put("custom_incident_id", let_incident.getText());
            }
        } else {
            // Write-ups send the employee, project, discipline key as incident_type, occurrence
            // type id, people and date fields. The involved map is not sent in this mode.
            map.put("txn_type", "employee_writeup");
            String project_id = (let_wu_project.getTag() instanceof ProjectData) ? ((ProjectData) let_wu_project.getTag()).getId() : "";

            // A missing or cleared employee tag sends an empty employee_id.
            String employee = (let_employee.getTag() instanceof Employee) ? ((Employee) let_employee.getTag()).getUser_id() : "";
            map.put("employee_id", employee);

            // Position 0 of either spinner is the placeholder and maps to an empty string.
            String where_type_id = "";
            String occurrence_type_id = "";
            try {
                int count = let_discipline_type.getSpinner().getSelectedItemPosition();
                if (count == 0) {
                    where_type_id = "";
                } else {
                    where_type_id = writeupDisciplineList.get(count).getKey();
                }
                int pos = let_occurrence.getSpinner().getSelectedItemPosition();
                if (pos == 0) {
                    occurrence_type_id = "";
                } else {
                    if (writeupOccurrenceList.get(pos) != null) {
                        occurrence_type_id = writeupOccurrenceList.get(pos).getType_id();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Notified and witness ids are joined with ", " in map order, as in the incident
            // branch.
            StringBuilder notifiedIDs = new StringBuilder();
            StringBuilder witnessIDs = new StringBuilder();

            if (peopleNotifiedHashMapWU.size() != 0) {
                for (String key : peopleNotifiedHashMapWU.keySet()) {
                    Employee employee1 = peopleNotifiedHashMapWU.get(key);
                    if (employee1 != null) {
                        if (notifiedIDs.toString().equalsIgnoreCase("")) {
                            notifiedIDs = new StringBuilder(employee1.getUser_id());
                        } else {
                            notifiedIDs.append(", ").append(employee1.getUser_id());
                        }
                    }
                }
            }
            if (witnessHashMapWU.size() != 0) {
                for (String key : witnessHashMapWU.keySet()) {
                    Employee employee1 = witnessHashMapWU.get(key);
                    if (employee1 != null) {
                        if (witnessIDs.toString().equalsIgnoreCase("")) {
                            witnessIDs = new StringBuilder(employee1.getUser_id());
                        } else {
                            witnessIDs.append(", ").append(employee1.getUser_id());
                        }
                    }
                }
            }

            map.put("project_id", project_id);
            map.put("incident_type", where_type_id);
            map.put("occurrence_type", occurrence_type_id);
            map.put("emp_notified", notifiedIDs.toString());
            map.put("witness", witnessIDs.toString());
            map.put("incident_time", getText(et_write_up_time));
            map.put("description", getText(mle_wu_description));
            map.put("incident_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_write_up_date.getText()));

            if (!checkIsEmpty(let_wu_notified_date.getText()))
                map.put("notify_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_wu_notified_date.getText()));

            if (!checkIsEmpty(et_wu_notified_time))
                map.put("notify_time", getText(et_wu_notified_time));


        }

        // An update also sends the incident id so the server knows which record to change.
        if (incidentsData == null) {
            map.put("op", "add_incidents_employee_writeup");
        } else {
            map.put("op", "update_incidents_employee_writeup");
            map.put("incident_id", incidentsData.getIncident_id());
        }
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());

        // notes carries the saved record's notes, or "" for a new record. The custom fields come
        // from the host for the current record.
        map.put("notes", incidentsData != null ? incidentsData.getNotes() : "");
        // Gallery attachments and the signature URL are taken from their views at the moment of
        // sending.
        map.put("attach_image", editAttachmentView.getGalleryAttachImage());
        map.put("signature", editSignatureView.getSignatureUrl());
        map.putAll(activity.getCustomFields(incidentsData));
        ArrayList<JsonObject> uploadImageList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        // Posts the map and the uploaded image list through PostRequest2; the reply arrives in one
        // of the two callbacks below.
        new PostRequest2(activity, map, uploadImageList, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String json_response) {
                // Save is turned back on for every reply, before the body is parsed.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                // A body that doesn't parse leaves the response null. Nothing else happens beyond
                // re-enabling the button and dropping a pending note or OSHA add.
                IncidentsUpdateResponce userDefinedTabResponce = null;
                try {
                    userDefinedTabResponce = new Gson().fromJson(json_response, IncidentsUpdateResponce.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userDefinedTabResponce != null) {
                    // Success posts an EventBus event: "ADDEDincidents" after an add, and
                    // "refreshIncidentsMerges" after an update. A clevertap "Added" event is also
                    // tracked after an add.
                    if (userDefinedTabResponce.getSuccess().equalsIgnoreCase("1")) {
                        if (incidentsData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDincidents", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshIncidentsMerges", ""));

                        }
                        // The server copy replaces incidentsData, so the follow-up steps below run
                        // as for a saved record.
                        incidentsData = userDefinedTabResponce.getData();
                        // Add-OSHA flow: rebuild the form from the saved record, then tap Add OSHA
                        // again, which now opens the event screen because incidentsData is set.
                        // isBaseOpen is cleared first so that tap is not blocked.
                        if (isAddOsha) {
                            isAddOsha = false;
                            isBaseOpen = false;
                            updateData();
                            setAttachments();
                            setModuleSetting();
                            setCommonNotes();

                            tv_add_osha.performClick();
                        } else if (ACTION.equalsIgnoreCase("addNote")) {
                            if (incidentsData != null)
                                setAttachments();
                            setCommonNotes();
                            editCommonNotes.performAddClick();
                            ACTION = "";
                            updateData();
                        } else {
                            // Without a pending follow-up, the host shows the record's preview
                            // with the server message.
                            activity.openPreview(incidentsData, userDefinedTabResponce.getMessage());
                        }

                    } else {
                        ContractorApplication.showToast(activity, userDefinedTabResponce.getMessage(), true);
                        ACTION = "";
                        isAddOsha = false;
                        // A success value of "2" also posts the refresh event, sets result 122 and
                        // closes the screen after the toast.
                        if (userDefinedTabResponce.getSuccess().equalsIgnoreCase("2")) {
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshIncidentsMerges", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            activity.setResult(122);
                            activity.finish();
                        }
                    }
                } else {
                    ACTION = "";
                    isAddOsha = false;
                }
            }

            // On a transport failure only the button and the pending flags are reset; no message
            // is shown in this callback.
            @Override
            public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                ACTION = "";
                isAddOsha = false;
            }
        }).execute();


    }


}
