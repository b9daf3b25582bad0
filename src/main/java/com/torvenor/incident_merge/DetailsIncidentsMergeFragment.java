/*
 * Edits one incident or employee write-up record inside the merged edit screen. The form shown is
 * chosen by the record's txn_type, or by the radio buttons when the record is new. onViewCreated
 * fills the form from the record held by the application, or from defaults, and builds the pickers
 * and spinners from ConstantData caches or from a get_custom_data request. Picker and selection
 * screens reply through onActivityResult by request code, and people lists travel through the
 * shared ConstantData.seletedHashMap. The host uses isSaveChanges and isValidData to test the
 * form, and saveData uploads queued images before saveRecord posts the fields.
 */
package com.torvenor.incident_merge;

import android.app.TimePickerDialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.ItemDecorator;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.YesNoToggleButton;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.incident.AddOshaEvent;
import com.torvenor.incident.OshaLogAdaptor;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Contacts;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.GroupsData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.OshaEventData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab fragment hosted by EditIncidentsMergeActivity. It also receives the OSHA log adapter's edit
 * and delete callbacks, so changes made in the event list come back here and are sent to the
 * server from this class.
 */
public class DetailsIncidentsMergeFragment extends BaseTabFragment implements OshaLogAdaptor.OnEventClick {
    @BindView(R.id.rg_radio_btn)
    RadioGroup rg_radio_btn;

    @BindView(R.id.rb_emp)
    CustomLanguageRadioButton rb_emp;

    @BindView(R.id.rb_incident)
    CustomLanguageRadioButton rb_incident;

    @BindView(R.id.let_incident)
    LinearEditTextView let_incident;

    @BindView(R.id.let_employee)
    LinearEditTextView let_employee;

    @BindView(R.id.let_project)
    LinearEditTextView let_project;

    @BindView(R.id.let_date)
    LinearEditTextView let_date;

    @BindView(R.id.let_write_up_date)
    LinearEditTextView let_write_up_date;

    @BindView(R.id.mle_wu_description)
    MultiLineEditTextView mle_wu_description;

    @BindView(R.id.let_incident_type)
    LinearEditTextView let_incident_type;

    @BindView(R.id.let_occurrence)
    LinearEditTextView let_occurrence;

    @BindView(R.id.let_discipline_type)
    LinearEditTextView let_discipline_type;

    @BindView(R.id.let_cost_code)
    LinearEditTextView let_cost_code;

    @BindView(R.id.let_notified_date)
    LinearEditTextView let_notified_date;

    @BindView(R.id.let_people_involved)
    LinearEditTextView let_people_involved;

    @BindView(R.id.let_people_notified)
    LinearEditTextView let_people_notified;

    @BindView(R.id.let_witnesses)
    LinearEditTextView let_witnesses;

    @BindView(R.id.et_time)
    CustomEditText et_time;

    @BindView(R.id.et_notified_time)
    CustomEditText et_notified_time;

    @BindView(R.id.et_write_up_time)
    CustomEditText et_write_up_time;

    @BindView(R.id.et_wu_notified_time)
    CustomEditText et_wu_notified_time;



    @BindView(R.id.mle_injury)
    MultiLineEditTextView mle_injury;

    @BindView(R.id.mle_osha_violation)
    MultiLineEditTextView mle_osha_violation;

    @BindView(R.id.mle_accepted_treatment)
    MultiLineEditTextView mle_accepted_treatment;

    @BindView(R.id.mle_t_to_h)
    MultiLineEditTextView mle_t_to_h;

    @BindView(R.id.mle_returned_to_work)
    MultiLineEditTextView mle_returned_to_work;

    @BindView(R.id.mle_incident_description)
    MultiLineEditTextView mle_incident_description;

    @BindView(R.id.mle_step_taken)
    MultiLineEditTextView mle_step_taken;

    @BindView(R.id.ll_injury)
    LinearLayout ll_injury;

    @BindView(R.id.toggle_injury)
    YesNoToggleButton toggle_injury;

    @BindView(R.id.toggle_osha_violation)
    YesNoToggleButton toggle_osha_violation;

    @BindView(R.id.toggle_acc_treatment)
    YesNoToggleButton toggle_acc_treatment;

    @BindView(R.id.toggle_t_to_h)
    YesNoToggleButton toggle_t_to_h;

    @BindView(R.id.toggle_returned_to_work)
    YesNoToggleButton toggle_returned_to_work;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;

    @BindView(R.id.editSignatureView)
    public EditSignatureView editSignatureView;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.ll_note_section)
    LinearLayout ll_note_section;

    @BindView(R.id.cv_osha_log)
    LinearLayout cv_osha_log;

    @BindView(R.id.tv_add_osha)
    CustomTextView tv_add_osha;

    @BindView(R.id.rv_osha_log)
    RecyclerView rv_osha_log;

    @BindView(R.id.ll_edit_incident)
    LinearLayout ll_edit_incident;

    @BindView(R.id.ll_edit_write_ups)
    LinearLayout ll_edit_write_ups;


    /**
     * Set in onAttach only when the host is an EditIncidentsMergeActivity. Almost every method
     * reads menuModule, SaveBtn, textTitle or bottom_tabs through it, so the fragment works only
     * inside that host.
     */
    EditIncidentsMergeActivity activity;
    LanguageHelper languageHelper;
    /**
     * Cost code chosen for an incident. It is matched from the record's cost_code_id in updateData
     * or getCostCode, or set from the picker result 400, and saveRecord sends its code id, or ""
     * when it is null.
     */
    public CodeCostData selectedCostCode;

    /**
     * Built once in setStartDateTimeField and only shown by the date field's click listener.
     */
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Formats picked dates in the application's date format, the same format the validation code
     * parses back into millis.
     */
    private SimpleDateFormat dateFormatter;
    Gson gson;
    /**
     * Null while a new record is being created. After a successful save it is replaced by the
     * server's copy, so any later save becomes an update.
     */
    IncidentsData incidentsData;
    /**
     * People maps are keyed by user id, so picking a person twice keeps a single entry.
     * LinkedHashMap keeps the order of selection for both the name summary and the joined id
     * lists; the WU maps belong to the write-up form.
     */
    public LinkedHashMap<String, Employee> peopleInvolvedHashMap = new LinkedHashMap<>();
    public LinkedHashMap<String, Employee> peopleNotifiedHashMap = new LinkedHashMap<>();
    public LinkedHashMap<String, Employee> peopleNotifiedHashMapWU = new LinkedHashMap<>();
    public LinkedHashMap<String, Employee> witnessHashMap = new LinkedHashMap<>();
    public LinkedHashMap<String, Employee> witnessHashMapWU = new LinkedHashMap<>();
    public LinkedHashMap<String, GroupsData> groupHashMap = new LinkedHashMap<>();
    /**
     * Contact type ids for witness, notified and involved, filled in setSpinnerData from the keys
     * "inc_witness", "inc_notified" and "inc_involved". setPeopleInvolvedNotifiedWitness sorts a
     * record's contacts by these ids, so it must run after they are set.
     */
    String witnessId = "", notifiedId = "", involvedId = "";
    /**
     * OSHA events of the saved record. It is replaced from the record, from a refetch or by a
     * delete, and is drawn by oshaEventData.
     */
    ArrayList<OshaEventData> oshaEventList = new ArrayList<>();
    ArrayList<Types> incidentTypeList = new ArrayList<>();
    private CustomDatePickerDialog startNotifyDatePickerDialog;
    /**
     * Set when OSHA is tapped on an unsaved record. saveRecord's success path reads it to reopen
     * the form in edit mode and replay the tap, and any activity result clears it.
     */
    boolean isAddOsha = false;

    /**
     * Raised for edits that the JSON comparison in isSaveChanges does not cover, such as people,
     * employee and cost code picks or an incident type change.
     */
    boolean isSaveChanges = false;

    OshaLogAdaptor oshaLogAdaptor;
    /**
     * Holds the user's Types list from application user data. getIncidentType fills it, or
     * setSpinnerData fills it when it is still empty.
     */
    ArrayList<Types> projectList = new ArrayList<>();
    /**
     * Both write-up lists start with a placeholder entry at index 0, added in setSpinnerData.
     * Spinner positions index these lists directly.
     */
    ArrayList<Types> writeupOccurrenceList = new ArrayList<>();
    ArrayList<Types> writeupDisciplineList = new ArrayList<>();

    @BindView(R.id.let_wu_witnesses)
    LinearEditTextView let_wu_witnesses;

    @BindView(R.id.let_wu_project)
    LinearEditTextView let_wu_project;

    @BindView(R.id.let_wu_people_notified)
    LinearEditTextView let_wu_people_notified;

    private CustomDatePickerDialog startDatePickerWUDialog;

    private CustomDatePickerDialog startNotifyDatePickerWUDialog;

    @BindView(R.id.let_wu_notified_date)
    LinearEditTextView let_wu_notified_date;

    /**
     * Type id of the "writeup_discipline_key" entry. getIncidentType uses it to split the custom
     * data response into disciplines and incident types.
     */
    String writeUp_DisciplineId = "";



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof EditIncidentsMergeActivity) {
            this.activity = (EditIncidentsMergeActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record to edit is handed over through the application's shared model slot; anything
        // other than IncidentsData there means a new record is being created.
        if (application.getModelType() instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_incidents_merge, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because every step below reads the bound views.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(activity, getClass());
        // initViews runs before setAttachments and setCommonNotes because it sets let_project's
        // tag, which both read for the project id. It also runs before the date picker setup so
        // the pickers open on the dates it filled in.
        initViews();
        setAttachments();
        setListeners();
        setStartDateTimeField();
        setNotifyStartDateTimeField();
        // setModuleSetting runs here with the current id settings; getModuleSetting below may run
        // it again once fresh settings arrive.
        setModuleSetting();
        setCommonNotes();

        // Incident types and write-up disciplines are cached in ConstantData. When either cache is
        // null or empty, both are fetched and setSpinnerData runs from the response callback;
        // otherwise the spinners are built right away. getModuleSetting receives false on the
        // fetch path and true on the cached path.
        if (ConstantData.IncidentsTypeArray == null || ConstantData.IncidentsTypeArray.isEmpty() || ConstantData.WriteUpDisciplineCustumDataArrayList == null || ConstantData.WriteUpDisciplineCustumDataArrayList.isEmpty()) {
            getModuleSetting(false);
            getIncidentType();
        } else {
            getModuleSetting(true);
            setSpinnerData();
        }
        // A new record starts on the incident form. The click runs rb_incident's listener, which
        // sets the title and shows the incident layout.
        if (incidentsData == null) {
            rb_incident.performClick();
        }

    }


    private void initViews() {

        // The record is read again here, so initViews also works when the model slot changed after
        // onCreate.
        if (application.getModelType() instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelType();
        }
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        editSignatureView.setModules(activity.menuModule);
        // When editing, the signature view gets the record id and updateData fills the form. When
        // creating, the date and time fields of both forms are prefilled with now, and the project
        // is prefilled from mainAvtivity's selected project when it has one.
        if (incidentsData != null) {
            editSignatureView.setNewEdit(true);
            editSignatureView.setRecord_id(incidentsData.getIncident_id());
            updateData();
        } else {
            editSignatureView.setNewEdit(true);
            SimpleDateFormat dateFormatter = new CustomDateFormat(application.getDateFormat());
            String date = dateFormatter.format(Calendar.getInstance().getTime());
            // The time is formatted as hh:mm a and passed through ConstantData.getFormattedTime
            // before it is shown in either time field.
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                ProjectData data = mainAvtivity.selectedProject;
                let_project.setText(data.getProject_name());
                let_wu_project.setText(data.getProject_name());
                // The ProjectData is stored as the tag because later code reads the project id
                // from the tag, not from the text.
                let_project.setTag(data);
                let_wu_project.setTag(data);
            }
            let_date.setText(date);
            let_write_up_date.setText(date);
            et_time.setText(ConstantData.getFormattedTime(time));
            et_write_up_time.setText(ConstantData.getFormattedTime(time));

            // An Employee left in the application's intent map under "emp" is preselected as a
            // person involved. The whole map is cleared once the value is read, so the entry is
            // used only once.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee e = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                if (e != null) {
                    peopleInvolvedHashMap.put(e.getUser_id(), e);
                    peopleInvolveSelected();
                }
            }
        }
        // Toggle listeners are attached after updateData has applied the saved toggle selections
        // and note visibility.
        setTogglesListeners();
    }

    private void setListeners() {

        // Opens the cost code picker, which replies as request 400. It is filtered by the incident
        // project id, or "" when no project is set, and isBaseOpen stops a second tap from opening
        // another copy.
        let_cost_code.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, CostCodeDialog.class);
                intent.putExtra("project_id", let_project.getTag() instanceof ProjectData ? ((ProjectData) let_project.getTag()).getId() : "");
                intent.putExtra("whichScreen", "expense");
                startActivityForResult(intent, 400);
            }
        });

        let_occurrence.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder added first in setSpinnerData, so it clears the
                // text. Other positions show the name from writeupOccurrenceList, which is the
                // list behind this spinner's adapter.
                if (position != 0) {
                    let_occurrence.setText("" + writeupOccurrenceList.get(position).getName());
                } else {
                    let_occurrence.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        let_discipline_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same placeholder rule for the discipline spinner, reading writeupDisciplineList.
                if (position != 0) {
                    let_discipline_type.setText("" + writeupDisciplineList.get(position).getName());
                } else {
                    let_discipline_type.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The radio buttons only switch the title and which of the two layouts is visible. Values
        // typed in the hidden form stay as they are, and isIncident reads the radio state for a
        // new record to decide what is validated and saved.
        rb_incident.setOnClickListener(v -> {
            activity.textTitle.setText(languageHelper.getStringFromString("Incident"));
            ll_edit_incident.setVisibility(View.VISIBLE);
            ll_edit_write_ups.setVisibility(View.GONE);

        });

        rb_emp.setOnClickListener(v -> {
            activity.textTitle.setText(languageHelper.getStringFromString("Employee Write-Up"));
            ll_edit_incident.setVisibility(View.GONE);
            ll_edit_write_ups.setVisibility(View.VISIBLE);
        });

        // Employee pick for a write-up. The current employee, if any, is placed in
        // ConstantData.seletedHashMap so the directory opens with it selected, and the choice
        // comes back as request 100.
        let_employee.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> selected_hash_map = new LinkedHashMap<>();
                // A non-Employee tag is skipped by the instanceof check, so the try block only
                // guards the map insert.
                try {
                    if (let_employee.getTag() instanceof Employee) {
                        Employee employee = (Employee) let_employee.getTag();
                        selected_hash_map.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = selected_hash_map;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("additionalContect", false);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "empWritup");
                startActivityForResult(intent, 100);
            }
        });

        // Adding an OSHA event needs a saved incident id. A saved record opens AddOshaEvent, which
        // replies as request 300. A new record instead sets isAddOsha and clicks the host's save
        // button; saveRecord's success path then rebuilds the form and clicks this view again, now
        // with incidentsData set.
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

        // Each time field opens its own TimePickerDialog. The isBaseOpen guard is inside the
        // picker methods rather than in these listeners.
        et_time.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setEditIncidentTime();
        });

        et_write_up_time.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setEditWUTime();
        });



        // The date pickers are built once during setup and only shown here. Their starting date
        // comes from the field at setup time, or from an earlier pick in the same dialog.
        let_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });

        let_write_up_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerWUDialog.show();
            }
        });


        et_notified_time.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setNotifyTime();
        });

        et_wu_notified_time.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setNotifyWUTime();
        });

        let_notified_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startNotifyDatePickerDialog.show();
            }
        });

        let_wu_notified_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startNotifyDatePickerWUDialog.show();
            }
        });

        // The incident type row forwards the tap to its spinner, whose pick callback is installed
        // in setSpinnerData.
        let_incident_type.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_incident_type.getSpinner().performClick();
        });

        // Write-up project picker, replying as request 201. The record's project id and name are
        // sent as the current choice. For a new record incidentsData is null, so the call throws a
        // NullPointerException that is caught, and those two extras are left out.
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
                intent.putExtra("CompletedProjectVisible", projectsModules.getIncidents());
                intent.putExtra("whichScreen", "incident");
                startActivityForResult(intent, 201);
            }
        });

        // Same project picker for the incident form, replying as request 200; only the request
        // code and the field that receives the result differ.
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
                intent.putExtra("CompletedProjectVisible", projectsModules.getIncidents());
                intent.putExtra("whichScreen", "incident");
                startActivityForResult(intent, 200);
            }
        });

        // People involved: the live map itself is handed to the directory through
        // ConstantData.seletedHashMap, and the chosen set returns as request 1000. When a project
        // is chosen, its id is passed with isProjectVisible true; otherwise isProjectVisible is
        // false and no project id is sent.
        let_people_involved.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = peopleInvolvedHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew_con_ser");
                intent.putExtra("isEdit", true);
                try {
                    if (let_project.getTag() instanceof ProjectData) {
                        intent.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 1000);
            }
        });

        // Incident notified people use the "emp_crew" list type instead of "emp_crew_con_ser" and
        // return as request 2000.
        let_people_notified.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = peopleNotifiedHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("isEdit", true);
                try {
                    if (let_project.getTag() instanceof ProjectData) {
                        intent.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 2000);
            }
        });

        // Write-up notified people read the write-up project tag and return as request 2001.
        let_wu_people_notified.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = peopleNotifiedHashMapWU;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("isEdit", true);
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
                startActivityForResult(intent, 2001);
            }
        });


        // Incident witnesses use the same list type as people involved and return as request 3000.
        let_witnesses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = witnessHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew_con_ser");
                intent.putExtra("isEdit", true);
                try {
                    if (let_project.getTag() instanceof ProjectData) {
                        intent.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 3000);
            }
        });


        // Write-up witnesses are filtered by the write-up project and return as request 3001.
        let_wu_witnesses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = witnessHashMapWU;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew_con_ser");
                intent.putExtra("isEdit", true);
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
                startActivityForResult(intent, 3001);
            }
        });

    }

    private void updateData() {
        // A saved record cannot change its kind, so the radio group is hidden and both buttons are
        // disabled and greyed.
        rg_radio_btn.setVisibility(View.GONE);
        rb_emp.setTextColor(activity.getResources().getColor(R.color.demo));
        rb_incident.setTextColor(activity.getResources().getColor(R.color.demo));
        rb_emp.setEnabled(false);
        rb_incident.setEnabled(false);

        // A txn_type of "incident", in any case, fills the incident layout; every other value is
        // treated as an employee write-up.
        if (incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
            ll_edit_incident.setVisibility(View.VISIBLE);
            ll_edit_write_ups.setVisibility(View.GONE);
            let_cost_code.setText(incidentsData.getCost_code_name());
            activity.textTitle.setText(languageHelper.getStringFromString("Incident"));
            rb_incident.setChecked(true);
            let_incident.setText(incidentsData.getCompany_incident_id());
            let_date.setText(incidentsData.getIncident_date());
            et_time.setText(incidentsData.getIncident_time());
            let_notified_date.setText(incidentsData.getNotified_date());
            et_notified_time.setText(incidentsData.getNotified_time());
            // The project field gets a ProjectData built from the record's id and name, because
            // the attachment, notes and save code read the project id from the field's tag.
            if (!checkIdIsEmpty(incidentsData.getProject_id())) {
                ProjectData project = new ProjectData();
                project.setId(incidentsData.getProject_id());
                project.setProject_name(incidentsData.getProject_name());
                let_project.setText(incidentsData.getProject_name());
                let_project.setTag(project);
            }

            // The toggles are set before the note texts, and they also make the note sections
            // visible where the stored answer is "1".
            setToggleButtons();

            mle_incident_description.setText(incidentsData.getDescription());
            mle_step_taken.setText(incidentsData.getCorrection_steps());
            mle_injury.setText(incidentsData.getInjury_notes());
            mle_osha_violation.setText(incidentsData.getOsha_notes());
            mle_accepted_treatment.setText(incidentsData.getAccepted_treatment_note());
            mle_t_to_h.setText(incidentsData.getTransported_to_hospital_note());
            mle_returned_to_work.setText(incidentsData.getReturned_to_work_note());
            // OSHA events arrive with the record and are drawn at once.
            oshaEventList = incidentsData.getOsha_events();
            oshaEventData();
            // When cost codes are cached, the record's cost_code_id is looked up among them and
            // shown as the name with the code in parentheses. For example, name Framing with code
            // 06 shows "Framing (06)", and an empty code shows only the name. Without a cache,
            // getCostCode fetches the list and does the same match.
            if (ConstantData.costCodeArrayList != null) {
                for (int j = 0; j < ConstantData.costCodeArrayList.size(); j++) {
                    CodeCostData codeCostData = ConstantData.costCodeArrayList.get(j);
                    if (codeCostData.getCode_id().equalsIgnoreCase(incidentsData.getCost_code_id())) {
                        selectedCostCode = codeCostData;
                        let_cost_code.setText(selectedCostCode.getCsi_name() + (selectedCostCode.getCsi_code().isEmpty() ? "" : " (" + selectedCostCode.getCsi_code() + ")"));
                    }
                }
            } else {
                getCostCode();
            }

        } else {
            ll_edit_incident.setVisibility(View.GONE);
            ll_edit_write_ups.setVisibility(View.VISIBLE);
            activity.textTitle.setText(languageHelper.getStringFromString("Employee Write-Up"));
            let_write_up_date.setText(incidentsData.getIncident_date());
            et_write_up_time.setText(incidentsData.getIncident_time());
            let_wu_notified_date.setText(incidentsData.getNotified_date());
            et_wu_notified_time.setText(incidentsData.getNotified_time());
            mle_wu_description.setText(incidentsData.getDescription());
            if (!checkIdIsEmpty(incidentsData.getProject_id())) {
                ProjectData project = new ProjectData();
                project.setId(incidentsData.getProject_id());
                project.setProject_name(incidentsData.getProject_name());

                let_wu_project.setText(incidentsData.getProject_name());
                let_wu_project.setTag(project);
            }

            // The employee is rebuilt from the record's id and full name and stored as the tag,
            // which saveRecord reads for employee_id.
            if (!checkIdIsEmpty(incidentsData.getEmployee_id())) {
                Employee project = new Employee();
                project.setUser_id(incidentsData.getEmployee_id());
                project.setDisplay_name(incidentsData.getEmployee_fullname());
                let_employee.setText(incidentsData.getEmployee_fullname());
                let_employee.setTag(project);
            }

            rb_emp.setChecked(true);
        }
        // Jumps the radio drawables to their checked state so no check animation plays.
        rb_incident.jumpDrawablesToCurrentState();
        rb_emp.jumpDrawablesToCurrentState();
        // The created-by line and the signature are shared by both kinds of record.
        tv_created_by.setText(languageHelper.getCreatedBy(incidentsData.getDate_added(), incidentsData.getTime_added(), incidentsData.getFullname()));
        editSignatureView.setSignatureUrl(incidentsData.getSignature());
    }

    private void setCommonNotes() {
        editCommonNotes.setMenuModule(activity.menuModule);
        // The notes view gets the project id only when the project tag holds a non-empty id.
        if (let_project.getTag() instanceof ProjectData) {
            String project_id = ((ProjectData) let_project.getTag()).getId();
            if (!checkIdIsEmpty(project_id)) {
                editCommonNotes.setProjectId(project_id);
            }
        }
        // Notes are shown only for saved records. A new record marks the notes view as new and
        // hides the section until it is saved.
        if (incidentsData != null) {
            editCommonNotes.setRecordId(incidentsData.getIncident_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(incidentsData.getNotes_data());
            ll_note_section.setVisibility(View.VISIBLE);
        } else {
            editCommonNotes.setNew(true);
            ll_note_section.setVisibility(View.GONE);
        }
    }


    private void setTogglesListeners() {
        // A toggle counts as Yes only when its tag equals 1 and the chosen position is 0; any
        // other state hides the linked section. Turning injuries off also resets the three
        // follow-up toggles to an empty selection, so no stale follow-up answer remains.
        toggle_injury.setOnToggleChangeListener((position, data) -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (toggle_injury.getTag().equals(1) && position == 0) {
                ll_injury.setVisibility(View.VISIBLE);
            } else {
                ll_injury.setVisibility(View.GONE);
                toggle_acc_treatment.setSelection("");
                toggle_t_to_h.setSelection("");
                toggle_returned_to_work.setSelection("");

            }
        });
        // Each follow-up toggle shows its note field and focuses it on Yes, and hides it and drops
        // focus otherwise.
        toggle_acc_treatment.setOnToggleChangeListener((position, data) -> {
            if (toggle_acc_treatment.getTag().equals(1) && position == 0) {
                mle_accepted_treatment.setVisibility(View.VISIBLE);
                mle_accepted_treatment.reqFocus();
            } else {
                mle_accepted_treatment.setVisibility(View.GONE);
                mle_accepted_treatment.removeFocus();
            }
        });
        toggle_t_to_h.setOnToggleChangeListener((position, data) -> {
            if (toggle_t_to_h.getTag().equals(1) && position == 0) {
                mle_t_to_h.setVisibility(View.VISIBLE);
                mle_t_to_h.reqFocus();
            } else {
                mle_t_to_h.setVisibility(View.GONE);
                mle_t_to_h.removeFocus();
            }
        });
        toggle_returned_to_work.setOnToggleChangeListener((position, data) -> {
            if (toggle_returned_to_work.getTag().equals(1) && position == 0) {
                mle_returned_to_work.setVisibility(View.VISIBLE);
                mle_returned_to_work.reqFocus();
            } else {
                mle_returned_to_work.setVisibility(View.GONE);
                mle_returned_to_work.removeFocus();
            }
        });
        // The OSHA violation toggle also hides the keyboard before it shows or hides its note.
        toggle_osha_violation.setOnToggleChangeListener((position, data) -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (toggle_osha_violation.getTag().equals(1) && position == 0) {
                mle_osha_violation.setVisibility(View.VISIBLE);
                mle_osha_violation.reqFocus();
            } else {
                mle_osha_violation.setVisibility(View.GONE);
                mle_osha_violation.removeFocus();
            }
        });
    }


    private void setToggleButtons() {
        // Applies the record's answers to the toggles and shows each note section whose stored
        // value is "1". The values are dereferenced directly, so each must be non-null here.
        String any_ingires = incidentsData.getAny_injuries();
        String accepted_treatment = incidentsData.getAccepted_treatment();
        String transported_to_hospital = incidentsData.getTransported_to_hospital();
        String returned_to_work = incidentsData.getReturned_to_work();
        String osha_violence = incidentsData.getOsha_violence();
        toggle_injury.setSelection(any_ingires);
        if (any_ingires.equalsIgnoreCase("1")) {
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


    public void oshaEventData() {
        // A new adapter is built on every call, so after a delete or a refetch the list shows
        // oshaEventList as it is at that moment. The divider decoration is added only when none is
        // present, so repeated calls do not stack dividers; a null or empty list hides the log
        // card.
        if (oshaEventList != null && !oshaEventList.isEmpty()) {
            cv_osha_log.setVisibility(View.VISIBLE);
            oshaLogAdaptor = new OshaLogAdaptor(activity, oshaEventList, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            rv_osha_log.setLayoutManager(linearLayoutManager);
            if (rv_osha_log.getItemDecorationCount() == 0) {
                rv_osha_log.addItemDecoration(new ItemDecorator(activity, false));
            }
            rv_osha_log.setAdapter(oshaLogAdaptor);
        } else {
            cv_osha_log.setVisibility(View.GONE);
        }
    }


    private boolean isIncident() {
        // A saved record's txn_type decides. Only for a new record does the radio button count,
        // and when neither holds the result is false, so the write-up path is taken.
        if (incidentsData != null && incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
            return true;
        } else if (rb_incident != null && rb_incident.isChecked()) {
            return true;
        }
        return false;
    }

    private void setPeopleInvolvedNotifiedWitness() {
        // Splits the record's contacts into notified, involved and witness maps by comparing each
        // contact's type_id with the ids set in setSpinnerData. Each contact becomes a minimal
        // Employee keyed by directory id. Involved people are kept only for incidents, and
        // isIncident picks the incident or write-up map for the other two.
        for (int i = 0; i < incidentsData.getContacts().size(); i++) {
            Contacts contacts = (Contacts) incidentsData.getContacts().get(i);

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
            if (isIncident() && involvedId.equalsIgnoreCase(contacts.getType_id())) {
                Employee employee = new Employee();
                employee.setDisplay_name(contacts.getFullname());
                employee.setFirst_name(contacts.getFullname());
                employee.setCompany_id(contacts.getCompany_id());
                employee.setUser_id(contacts.getDirectory_id());
                peopleInvolvedHashMap.put(employee.getUser_id(), employee);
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
        // Only the summary fields of the form being shown are refreshed.
        if (isIncident()) {
            peopleInvolveSelected();
            peopleNotifySelected();
            witnessSelected();
        } else {
            peopleNotifySelectedWU();
            witnessSelectedWU();
        }
    }


    public void peopleInvolveSelected() {
        // Summarizes the map in its field. Up to two entries are shown as display names joined by
        // ", " in selection order, and three or more as a count, so three people give "3
        // Selected". An empty map clears the field, and null values are left out of the names but
        // still counted.
        if (peopleInvolvedHashMap.size() != 0) {
            StringBuilder names = new StringBuilder();
            for (String key : peopleInvolvedHashMap.keySet()) {
                Employee item = peopleInvolvedHashMap.get(key);
                if (item != null) {
                    if (names.toString().equalsIgnoreCase("")) {
                        names = new StringBuilder(item.getDisplay_name());
                    } else {
                        names.append(", ").append(item.getDisplay_name());
                    }
                }
            }
            if (peopleInvolvedHashMap.size() <= 2) {
                let_people_involved.setText(names.toString().trim());
            } else {
                let_people_involved.setText(peopleInvolvedHashMap.size() + " Selected");
            }
        } else {
            let_people_involved.setText("");
        }
    }

    public void peopleNotifySelected() {
        // Same summary for incident notified people, without the trim applied to the involved
        // names.
        if (peopleNotifiedHashMap.size() != 0) {
            StringBuilder names = new StringBuilder();
            for (String key : peopleNotifiedHashMap.keySet()) {
                Employee item = peopleNotifiedHashMap.get(key);
                if (item != null) {
                    if (names.toString().equalsIgnoreCase("")) {
                        names = new StringBuilder(item.getDisplay_name());
                    } else {
                        names.append(", ").append(item.getDisplay_name());
                    }
                }
            }
            if (peopleNotifiedHashMap.size() <= 2) {
                let_people_notified.setText(names.toString());
            } else {
                let_people_notified.setText(peopleNotifiedHashMap.size() + " Selected");
            }

        } else {
            let_people_notified.setText("");
        }
    }


    public void peopleNotifySelectedWU() {
        // Same summary for the write-up notified field.
        if (peopleNotifiedHashMapWU.size() != 0) {
            StringBuilder names = new StringBuilder();
            for (String key : peopleNotifiedHashMapWU.keySet()) {
                Employee item = peopleNotifiedHashMapWU.get(key);
                if (item != null) {
                    if (names.toString().equalsIgnoreCase("")) {
                        names = new StringBuilder(item.getDisplay_name());
                    } else {
                        names.append(", ").append(item.getDisplay_name());
                    }
                }
            }
            if (peopleNotifiedHashMapWU.size() <= 2) {
                let_wu_people_notified.setText(names.toString());
            } else {
                let_wu_people_notified.setText(peopleNotifiedHashMapWU.size() + " Selected");
            }

        } else {
            let_wu_people_notified.setText("");
        }
    }


    public void witnessSelected() {
        // Same summary for the incident witness field.
        if (witnessHashMap.size() != 0) {
            StringBuilder names = new StringBuilder();
            for (String key : witnessHashMap.keySet()) {
                Employee item = witnessHashMap.get(key);
                if (item != null) {
                    if (names.toString().equalsIgnoreCase("")) {
                        names = new StringBuilder(item.getDisplay_name());
                    } else {
                        names.append(", ").append(item.getDisplay_name());
                    }
                }
            }
            if (witnessHashMap.size() <= 2) {
                let_witnesses.setText(names.toString());
            } else {
                let_witnesses.setText(witnessHashMap.size() + " Selected");
            }
        } else {
            let_witnesses.setText("");
        }
    }


    public void witnessSelectedWU() {
        // Same summary for the write-up witness field.
        if (witnessHashMapWU.size() != 0) {
            StringBuilder names = new StringBuilder();
            for (String key : witnessHashMapWU.keySet()) {
                Employee item = witnessHashMapWU.get(key);
                if (item != null) {
                    if (names.toString().equalsIgnoreCase("")) {
                        names = new StringBuilder(item.getDisplay_name());
                    } else {
                        names.append(", ").append(item.getDisplay_name());
                    }
                }
            }
            if (witnessHashMapWU.size() <= 2) {
                let_wu_witnesses.setText(names.toString());
            } else {
                let_wu_witnesses.setText(witnessHashMapWU.size() + " Selected");
            }
        } else {
            let_wu_witnesses.setText("");
        }
    }


    public void setSpinnerData() {

        // Index 0 of both write-up lists is a placeholder. The spinner listeners, isSaveChanges
        // and saveRecord treat position 0 as nothing chosen and use positions 1 onward as indexes
        // into these same lists.
        Types type = new Types();
        type.setName("Select Discipline Type");
        writeupDisciplineList.add(type);

        type = new Types();
        type.setName("Select Occurrence");
        writeupOccurrenceList.add(type);


        // Fills projectList from user data only when getIncidentType has not already loaded it.
        if (projectList.isEmpty()) {
            projectList = application.getUserData().getTypes();
        }
        incidentTypeList = new ArrayList<>();
        // One pass over the user's types records the contact type ids for witness, notified and
        // involved, and collects write-up occurrence and discipline entries by their type.
        for (int i = 0; i < projectList.size(); i++) {
            Types contacts = projectList.get(i);
            if (contacts.getKey().equalsIgnoreCase("inc_witness")) {
                witnessId = contacts.getType_id();
            }
            if (contacts.getKey().equalsIgnoreCase("inc_notified")) {
                notifiedId = contacts.getType_id();
            }
            if (contacts.getKey().equalsIgnoreCase("inc_involved")) {
                involvedId = contacts.getType_id();
            }

            if (contacts.getType().equalsIgnoreCase("writeup_occurrence")) {
                writeupOccurrenceList.add(contacts);
            } else if (contacts.getType().equalsIgnoreCase("writeup_discipline")) {
                writeupDisciplineList.add(contacts);
            }
        }

        // Custom discipline entries are appended after the built-in ones, using the item id as
        // both key and type id, so saving sends the item id as the discipline.
        if (ConstantData.WriteUpDisciplineCustumDataArrayList != null) {
            for (int i = 0; i < ConstantData.WriteUpDisciplineCustumDataArrayList.size(); i++) {
                Types contacts = new Types();
                contacts.setKey(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                contacts.setName(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getName());
                contacts.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                contacts.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                writeupDisciplineList.add(contacts);
            }
        }

        // The "self_reported_from_timecard" type is offered only when editing a record whose
        // type_key is that value; every other cached type is offered. The loop reads
        // ConstantData.IncidentsTypeArray directly, so that cache must be set before this method
        // runs.
        for (int i = 0; i < ConstantData.IncidentsTypeArray.size(); i++) {
            Types contacts = new Types();
            if (ConstantData.IncidentsTypeArray.get(i).getItem_id().equalsIgnoreCase("self_reported_from_timecard")) {
                if (incidentsData != null) {
                    if (incidentsData.getType_key().equalsIgnoreCase("self_reported_from_timecard")) {
                        contacts.setKey(ConstantData.IncidentsTypeArray.get(i).getKey());
                        contacts.setName(ConstantData.IncidentsTypeArray.get(i).getName());
                        contacts.setType_id(ConstantData.IncidentsTypeArray.get(i).getItem_id());
                        incidentTypeList.add(contacts);
                    }
                }
            } else {
                contacts.setKey(ConstantData.IncidentsTypeArray.get(i).getKey());
                contacts.setName(ConstantData.IncidentsTypeArray.get(i).getName());
                contacts.setType_id(ConstantData.IncidentsTypeArray.get(i).getItem_id());
                incidentTypeList.add(contacts);
            }

        }
        // The write-up spinners use adapters over the same lists that the position lookups read,
        // so the lists must not be reordered after this point.
        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(activity, writeupOccurrenceList);
        let_occurrence.getSpinner().setAdapter(statusDialogAdapter);

        StatusDialogAdapter statusDialogAdapter1 = new StatusDialogAdapter(activity, writeupDisciplineList);
        let_discipline_type.getSpinner().setAdapter(statusDialogAdapter1);


        let_incident_type.getSpinner().setItems(incidentTypeList);
        let_incident_type.getSpinner().setShowHeader(false);
        let_incident_type.getSpinner().setUseKey(false);

        // On each pick the name is shown, and isSaveChanges is raised when it differs from the
        // name held in the tag: the record's original type name, or "" for a new record.
        let_incident_type.getSpinner().build(arraylistItem -> {
            let_incident_type.setText(arraylistItem.getName());
            if (let_incident_type.getTag() != null && !(arraylistItem.getName().equalsIgnoreCase(let_incident_type.getTag().toString()))) {
                isSaveChanges = true;
            }

        });
        if (incidentsData != null) {
            if (isIncident()) {

                // The record's type may be stored as either the type id or the key, so both are
                // compared. The first match's name becomes the tag used for change detection
                // above.
                for (int i = 0; i < incidentTypeList.size(); i++) {
                    if (incidentTypeList.get(i).getType_id().equalsIgnoreCase(incidentsData.getType()) || incidentTypeList.get(i).getKey().equalsIgnoreCase(incidentsData.getType())) {
                        let_incident_type.setTag(incidentTypeList.get(i).getName());
                        break;
                    }

                }
                let_incident_type.getSpinner().setSelectedValue(incidentsData.getType());
            } else {

                // Write-up records select the occurrence by type id and the discipline by key, the
                // same fields saveRecord sends for them.
                for (int i = 0; i < writeupOccurrenceList.size(); i++) {
                    Types contacts = writeupOccurrenceList.get(i);
                    if (incidentsData.getOccurrence_type().equalsIgnoreCase(contacts.getType_id())) {
                        let_occurrence.getSpinner().setSelection(i);
                        break;
                    }
                }

                for (int i = 0; i < writeupDisciplineList.size(); i++) {
                    Types contacts = writeupDisciplineList.get(i);
                    if (incidentsData.getType().equalsIgnoreCase(contacts.getKey())) {
                        let_discipline_type.getSpinner().setSelection(i);
                        break;
                    }
                }

            }
            // Contacts are split only after the contact type ids above are known.
            setPeopleInvolvedNotifiedWitness();
        } else {
            // A new record gets an empty tag, so its first type pick also sets isSaveChanges.
            let_incident_type.setTag("");
            let_incident_type.getSpinner().setSelectedValue("");
        }


    }


    public boolean isSaveChanges() {
        // Reports unsaved changes for a saved record; a new record always gives false. The record
        // is deep-copied through a Gson round trip, the form's current values are written onto the
        // copy, and the JSON of the original and the copy is compared.
        if (incidentsData != null) {

            IncidentsData newIncidentsData = gson.fromJson(gson.toJson(incidentsData), IncidentsData.class);

            if (isIncident()) {

                newIncidentsData.setProject_id(let_project.getTag() instanceof ProjectData ? ((ProjectData) let_project.getTag()).getId() : "");
                newIncidentsData.setNotified_date(let_notified_date.getText());
                newIncidentsData.setNotified_time(getText(et_notified_time));
                newIncidentsData.setIncident_date(let_date.getText());
                newIncidentsData.setIncident_time(getText(et_time));
                newIncidentsData.setOsha_notes(getText(mle_osha_violation));
                newIncidentsData.setDescription(getText(mle_incident_description));
                newIncidentsData.setCorrection_steps(getText(mle_step_taken));
                newIncidentsData.setInjury_notes(getText(mle_injury));
                newIncidentsData.setTransported_to_hospital_note(getText(mle_t_to_h));
                newIncidentsData.setAccepted_treatment_note(getText(mle_accepted_treatment));
                newIncidentsData.setReturned_to_work_note(getText(mle_returned_to_work));
                newIncidentsData.setAny_injuries(toggle_injury.getSelection());
                newIncidentsData.setAccepted_treatment(toggle_acc_treatment.getSelection());
                newIncidentsData.setTransported_to_hospital(toggle_t_to_h.getSelection());
                newIncidentsData.setReturned_to_work(toggle_returned_to_work.getSelection());
                newIncidentsData.setOsha_violence(toggle_osha_violation.getSelection());
                // The incident number is compared only when the field is editable.
                if (let_incident.isEnabled()) {
                    newIncidentsData.setCompany_incident_id(let_incident.getText());
                }

            } else {

                newIncidentsData.setProject_id(let_wu_project.getTag() instanceof ProjectData ? ((ProjectData) let_wu_project.getTag()).getId() : "");


                String writeup_descipline = "";
                String worker_occurrence = "";

                // Position 0 of each write-up spinner is the placeholder and maps to "". Other
                // positions take the discipline key and the occurrence type id, the same values
                // saveRecord sends.
                try {
                    int descipline_pos = let_discipline_type.getSpinner().getSelectedItemPosition();
                    if (descipline_pos != 0) {
                        writeup_descipline = writeupDisciplineList.get(descipline_pos).getKey();
                    } else {

                        writeup_descipline = "";
                    }

                    int worker_pos = let_occurrence.getSpinner().getSelectedItemPosition();
                    if (worker_pos != 0) {
                        worker_occurrence = writeupOccurrenceList.get(worker_pos).getType_id();
                    } else {

                        worker_occurrence = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (checkIdIsEmpty(incidentsData.getDiscipline_type())) {
                    incidentsData.setDiscipline_type("");
                }

                if (checkIdIsEmpty(incidentsData.getOccurrence_type())) {
                    incidentsData.setOccurrence_type("");
                }

                newIncidentsData.setType(writeup_descipline);
                newIncidentsData.setOccurrence_type(worker_occurrence);


                newIncidentsData.setNotified_date(let_wu_notified_date.getText());
                newIncidentsData.setNotified_time(getText(et_wu_notified_time));
                newIncidentsData.setIncident_date(let_write_up_date.getText());
                newIncidentsData.setIncident_time(getText(et_write_up_time));
                newIncidentsData.setDescription(getText(mle_wu_description));

            }
            try {
                // Equal JSON with no flag set leaves only a queued attachment upload as a possible
                // change. An exception during serialization falls through to false.
                if (gson.toJson(incidentsData).equals(gson.toJson(newIncidentsData)) && !isSaveChanges) {
                    return editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload();
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return false;

    }

    private void setAttachments() {
        // The attachment view needs the module and, when one is set, the incident project id.
        // Saved records also load their existing files from aws_files.
        editAttachmentView.setMenuModule(activity.menuModule);
        if (let_project.getTag() instanceof ProjectData) {
            editAttachmentView.setProject_id(((ProjectData) let_project.getTag()).getId());
        }
        if (incidentsData != null) {
            editAttachmentView.setAttachments(getAttachmentList(incidentsData.getAws_files()));
        }

    }

    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The dialog opens on the field's date when it has one, and on today otherwise.
        if (!checkIsEmpty(let_date)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_date.getText()));
        }
        // After a pick, the incident date is checked against the notified date; if the
        // notification would fall earlier, a toast is shown and the incident date is cleared. Both
        // converted values must be positive for the check to apply, so an empty notified date
        // allows any incident date.
        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            let_date.setText(dateFormatter.format(mCalendar.getTime()));
            long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText());
            long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText());
            if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Incident date/time", false);
                let_date.setText("");
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Dismiss, cancel and the negative button all clear isBaseOpen, so the fields can open
        // dialogs again however this one closes.
        startDatePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // Incident dates cannot be picked in the future.
        startDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        // The write-up date picker repeats the same setup against the write-up notified date, with
        // its own toast text.
        Calendar newCalendar2 = Calendar.getInstance();
        if (!checkIsEmpty(let_write_up_date)) {
            newCalendar2.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_write_up_date.getText()));
        }
        startDatePickerWUDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            let_write_up_date.setText(dateFormatter.format(mCalendar.getTime()));
            long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText());
            long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText());
            if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Employee Write-Ups date/time", false);
                let_write_up_date.setText("");
            }

        }, newCalendar2.get(Calendar.YEAR), newCalendar2.get(Calendar.MONTH), newCalendar2.get(Calendar.DAY_OF_MONTH));

        startDatePickerWUDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        startDatePickerWUDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
        startDatePickerWUDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // Write-up dates are also capped at today.
        startDatePickerWUDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    public void setEditIncidentTime() {
        final Calendar cldr = Calendar.getInstance();
        // The dialog starts from the field's time when it is set, and from now otherwise.
        if (!checkIsEmpty(et_time)) {
            cldr.setTime(ConstantData.getTimeToDate(getText(et_time)));
        }
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                (tp, sHour, sMinute) -> {
                    isBaseOpen = false;
                    // The dialog is in 12-hour mode but reports a 24-hour hour, which is converted
                    // for display. 13:05 becomes "1:05 PM", 0:30 becomes "12:30 AM", 12:00 becomes
                    // "12:00 PM" and 9:07 becomes "9:07 AM"; minutes under 10 get a leading zero.
                    String timeSet = "AM";
                    if (sHour > 12) {
                        sHour -= 12;
                        timeSet = "PM";
                    } else if (sHour == 0) {
                        sHour += 12;
                        timeSet = "AM";
                    } else if (sHour == 12) {
                        timeSet = "PM";
                    } else {
                        timeSet = "AM";
                    }
                    String min = sMinute < 10 ? "0" + sMinute : sMinute + "";
                    et_time.setText(sHour + ":" + min + " " + timeSet);
                }, hour, minutes, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // A new dialog is built on every call but shown only when no other dialog is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    public void setEditWUTime() {
        // Same picker and 12-hour formatting as setEditIncidentTime, writing to the write-up time
        // field.
        final Calendar cldr = Calendar.getInstance();
        if (!checkIsEmpty(et_write_up_time)) {
            cldr.setTime(ConstantData.getTimeToDate(getText(et_write_up_time)));
        }
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                (tp, sHour, sMinute) -> {
                    isBaseOpen = false;
                    String timeSet = "AM";
                    if (sHour > 12) {
                        sHour -= 12;
                        timeSet = "PM";
                    } else if (sHour == 0) {
                        sHour += 12;
                        timeSet = "AM";
                    } else if (sHour == 12) {
                        timeSet = "PM";
                    } else {
                        timeSet = "AM";
                    }
                    String min = sMinute < 10 ? "0" + sMinute : sMinute + "";
                    et_write_up_time.setText(sHour + ":" + min + " " + timeSet);
                }, hour, minutes, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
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


    private void setNotifyStartDateTimeField() {
        // Builds the two notified-date pickers. Unlike the incident and write-up pickers they have
        // no maximum date. After a pick, the notified date is compared with the incident or
        // write-up date and cleared when it falls earlier.
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_notified_date)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_notified_date.getText()));
        }
        startNotifyDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(year, monthOfYear, dayOfMonth);
            let_notified_date.setText(dateFormatter.format(mCalendar.getTime()));
            isBaseOpen = false;
            long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText());
            long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText());
            if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Incident date/time", false);
                let_notified_date.setText("");
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        startNotifyDatePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        startNotifyDatePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
        startNotifyDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        Calendar newCalendar2 = Calendar.getInstance();
        if (!checkIsEmpty(let_wu_notified_date)) {
            newCalendar2.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_wu_notified_date.getText()));
        }
        // The write-up notified picker compares against the write-up date and uses the write-up
        // toast text.
        startNotifyDatePickerWUDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(year, monthOfYear, dayOfMonth);
            let_wu_notified_date.setText(dateFormatter.format(mCalendar.getTime()));
            isBaseOpen = false;
            long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText());
            long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText());
            if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Employee Write-Ups date/time", false);
                let_wu_notified_date.setText("");
            }

        }, newCalendar2.get(Calendar.YEAR), newCalendar2.get(Calendar.MONTH), newCalendar2.get(Calendar.DAY_OF_MONTH));

        startNotifyDatePickerWUDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        startNotifyDatePickerWUDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
        startNotifyDatePickerWUDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    public void setNotifyTime() {
        // Same picker and 12-hour formatting as setEditIncidentTime, writing to the incident
        // notified time. The notified time is compared with the incident time only in isValidData,
        // not here.
        final Calendar cldr = Calendar.getInstance();
        if (!checkIsEmpty(et_notified_time)) {
            cldr.setTime(ConstantData.getTimeToDate(getText(et_notified_time)));
        }
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                (tp, sHour, sMinute) -> {
                    isBaseOpen = false;
                    String timeSet = "AM";
                    if (sHour > 12) {
                        sHour -= 12;
                        timeSet = "PM";
                    } else if (sHour == 0) {
                        sHour += 12;
                        timeSet = "AM";
                    } else if (sHour == 12) {
                        timeSet = "PM";
                    } else {
                        timeSet = "AM";
                    }
                    String min = sMinute < 10 ? "0" + sMinute : sMinute + "";
                    et_notified_time.setText(sHour + ":" + min + " " + timeSet);
                }, hour, minutes, false);
        timePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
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

    public void setNotifyWUTime() {
        // Same picker for the write-up notified time; it too is compared with the write-up time
        // only in isValidData.
        final Calendar cldr = Calendar.getInstance();
        if (!checkIsEmpty(et_wu_notified_time)) {
            cldr.setTime(ConstantData.getTimeToDate(getText(et_wu_notified_time)));
        }
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                (tp, sHour, sMinute) -> {
                    isBaseOpen = false;
                    String timeSet = "AM";
                    if (sHour > 12) {
                        sHour -= 12;
                        timeSet = "PM";
                    } else if (sHour == 0) {
                        sHour += 12;
                        timeSet = "AM";
                    } else if (sHour == 12) {
                        timeSet = "PM";
                    } else {
                        timeSet = "AM";
                    }
                    String min = sMinute < 10 ? "0" + sMinute : sMinute + "";
                    et_wu_notified_time.setText(sHour + ":" + min + " " + timeSet);
                }, hour, minutes, false);
        timePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener((dialogInterface) -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener((dialogInterface) -> isBaseOpen = false);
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

    @Override
    public void eventClick(OshaEventData item) {
        // Opens an existing OSHA event for editing. It uses the same request code 300 as adding,
        // so onActivityResult refetches the event list after either one. Unsaved records open
        // nothing.
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (incidentsData != null) {
                Intent intent = new Intent(activity, AddOshaEvent.class);
                intent.putExtra("update", true);
                intent.putExtra("data", item);
                intent.putExtra("preview", false);
                intent.putExtra("incident_id", incidentsData.getIncident_id());
                if (let_project.getTag() instanceof ProjectData) {
                    intent.putExtra("project_id", ((ProjectData) let_project.getTag()).getId());
                }
                startActivityForResult(intent, 300);
            }
        }

    }


    @Override
    public void eventDeleteClick(OshaEventData item, int pos) {
        // The event is deleted on the server first, and the row is removed by its adapter position
        // only when success is "1". The message is toasted on any parsed reply, so pos must still
        // match the list index when the reply arrives.
        startprogressdialog();
        mAPIService.delete_osha_event("delete_osha_event", item.getEvent_id(), application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(@NonNull Call<ContactResponce> call, @NonNull Response<ContactResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Marks activity.isApiCall after a successful delete.
                            activity.isApiCall = true;
                            oshaEventList.remove(pos);
                            oshaEventData();
                        }
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<ContactResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the views are not bound, because every step below touches them.
        if (editAttachmentView == null) {
            return;
        }
        // The attachment, notes and signature views see every result first and handle their own
        // request codes.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        // Any returning screen ends a pending add-OSHA flow.
        isAddOsha = false;
        switch (requestCode) {
            // People selectors reply with resultCode 10 and leave the chosen map in
            // ConstantData.seletedHashMap. It is adopted as the field's map, and the shared slot
            // is given a fresh map so the next selector does not start from this one.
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


            // Project pick for the incident form. The attachment project id is cleared first so it
            // stays empty when the pick has no id. An empty id clears the project; any other id is
            // applied to the field, the attachments and the notes.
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

            // Write-up project pick. An empty id clears both the incident and the write-up project
            // fields.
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


            // AddOshaEvent replies 20 after a change, and the record is then refetched to reload
            // its event list.
            case 300:
                if (resultCode == 20) {
                    activity.isApiCall = true;
                    startprogressdialog();
                    getDetailsForOsha();
                }
                break;

            case 400:
                // A cost code without a code id clears the selection. One with a csi_code shows it
                // in parentheses after the name, and one without shows only the name.
                if (resultCode == 10) {
                    isSaveChanges = true;
                    if (data.hasExtra("data")) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                        if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {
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


            case 100:
                // The employee directory is used as a single select here: the first entry of the
                // returned map is taken, and an empty map clears both the employee text and its
                // tag.
                if (resultCode == 10) {
                    Employee employee = null;
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                employee = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (employee != null) {
                            let_employee.setText(BaseActivity.getName(employee));
                        } else {
                            let_employee.setText("");
                        }
                        let_employee.setTag(employee);
                        isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    public void getCostCode() {
        // Fetches the company's cost codes, caches them in ConstantData.costCodeArrayList for
        // later use, and shows the one matching the record's cost_code_id. On failure the error
        // goes to ConstantData.ErrorMessage and the field keeps the cost code name updateData set
        // from the record.
        mAPIService.get_cost_codes("get_cost_codes", application.getCompany_id(), application.getUser_id(), "0", ((EditIncidentsMergeActivity) activity).menuModule.getModule_id()).enqueue(new Callback<CostCodeResponse>() {
            @Override
            public void onResponse(@NonNull Call<CostCodeResponse> call, @NonNull Response<CostCodeResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.costCodeArrayList = response.body().getData();
                            for (int j = 0; j < ConstantData.costCodeArrayList.size(); j++) {
                                CodeCostData codeCostData = ConstantData.costCodeArrayList.get(j);
                                if (incidentsData != null && codeCostData.getCode_id().equalsIgnoreCase(incidentsData.getCost_code_id())) {
                                    selectedCostCode = codeCostData;
                                    let_cost_code.setText(selectedCostCode.getCsi_name() + (selectedCostCode.getCsi_code().isEmpty() ? "" : " (" + selectedCostCode.getCsi_code() + ")"));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CostCodeResponse> call, @NonNull Throwable t) {
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    private void getDetailsForOsha() {
        // Refetches the saved record only to refresh its OSHA event list. Other fields of the
        // response are not applied to the form, and a reply other than "1" shows the server
        // message.
        try {
            startprogressdialog();
            mAPIService.get_incident_detail("get_incident_detail", incidentsData.getIncident_id(), ((EditIncidentsMergeActivity) activity).menuModule.getModule_id(), application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<IncidentsUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<IncidentsUpdateResponce> call, @NonNull Response<IncidentsUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                                oshaEventList = response.body().getData().getOsha_events();
                                oshaEventList = response.body().getData().getOsha_events();
                                oshaEventData();
                            } else {
                                ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            }
                        }

                    }

                }

                @Override
                public void onFailure(@NonNull Call<IncidentsUpdateResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(activity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void getModuleSetting(boolean checkUpdateType) {
        // Only new records load the incident id setting. The callback hands the custom fields to
        // the host and runs setModuleSetting again, so the incident number field follows the fresh
        // setting.
        if (incidentsData == null) {
            activity.getDBIDSettings(activity.menuModule, "is_custom_incident_id", checkUpdateType, (aBoolean, map) -> {
                activity.setCustomFields(map);
                setModuleSetting();
            });
        }
    }


    private void getIncidentType() {
        startprogressdialog();
        // Collects the type ids for incident types and write-up disciplines from the user's types.
        // The discipline id is kept so the response can be split by it.
        ArrayList<String> idsList = new ArrayList<>();
        projectList = application.getUserData().getTypes();
        for (int i = 0; i < projectList.size(); i++) {
            Types types = projectList.get(i);


            if (types.getKey().equalsIgnoreCase("incident_type_key")) {
                idsList.add(types.getType_id());
            } else if (types.getKey().equalsIgnoreCase("writeup_discipline_key")) {
                writeUp_DisciplineId = types.getType_id();
                idsList.add(types.getType_id());
            }
        }
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), idsList).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // Both caches are replaced. Every item whose item_type equals the
                                // discipline id goes to the discipline cache and the rest to the
                                // incident type cache, and then the spinners are built.
                                ConstantData.IncidentsTypeArray = new ArrayList<>();
                                ConstantData.WriteUpDisciplineCustumDataArrayList = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    TypeData customLetterDataModal = (TypeData) response.body().getData().get(i);
                                    if (customLetterDataModal.getItem_type().equalsIgnoreCase(writeUp_DisciplineId)) {
                                        ConstantData.WriteUpDisciplineCustumDataArrayList.add(customLetterDataModal);
                                    } else {
                                        ConstantData.IncidentsTypeArray.add(customLetterDataModal);
                                    }
                                }
                                setSpinnerData();

                            }
                        }

                    }

                }

                // A failed load closes the host screen and shows the error.
                @Override
                public void onFailure(@NonNull Call<ProjectTypeResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    activity.finish();
                    ContractorApplication.showErrorToast(activity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(activity.menuModule.getModule_key());
            // The field is enabled first and the branches below then set its final state.
            let_incident.setEnabled(true);
            // Custom setting "1" means the user types the number and it is required; it starts
            // blank for new records. Setting "2" is also required, with new records prefilled with
            // the next id. Any other value makes the field read-only, showing the saved number or
            // "Save to View".
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                let_incident.setText("");
                let_incident.setEnabled(true);
                let_incident.setMandatory(true);
                if (incidentsData != null) {
                    let_incident.setText(incidentsData.getCompany_incident_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                let_incident.setEnabled(true);
                let_incident.setMandatory(true);
                if (incidentsData != null) {
                    let_incident.setText(incidentsData.getCompany_incident_id());
                } else {
                    let_incident.setText(customIdModel.getNextId());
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
            // Whatever the branch, the field is mandatory exactly when it is enabled and greyed
            // when it is disabled.
            let_incident.setMandatory(let_incident.isEnabled());
            if (!let_incident.isEnabled()) {
                let_incident.setGrayColor();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public boolean isValidData() {
        // Checks only the form in use and reports the first problem as a toast after switching the
        // host to tab 0. Returns true when every check passes.
        if (isIncident()) {
            // When the main fields are all empty at once, counting the incident number as empty if
            // it is blank or not editable, one generic message is shown instead of the first
            // specific one.
            if ((!let_incident.isEnabled() || checkIsEmpty(let_incident.getText())) && checkIsEmpty(let_incident_type) && checkIsEmpty(let_date) && checkIsEmpty(mle_incident_description.getText())) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
                return false;
            } else if (let_incident.isMandatory() && checkIsEmpty(let_incident)) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Incident#", false);
                return false;
            } else if (checkIsEmpty(let_date)) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, "Please Select Incident Date", false);
                return false;
            } else if (checkIsEmpty(let_incident_type)) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, "Please Select Incident Type", false);
                return false;
            } else if (checkIsEmpty(mle_incident_description.getText())) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Description", false);
                return false;
            } else {
                // The incident date and time may not be later than now. The current time is
                // formatted the same way as the fields so both strings convert alike; for example,
                // 5:00 PM today is rejected when checked at 3:00 PM.
                SimpleDateFormat dateFormatter = new CustomDateFormat(application.getDateFormat());
                String date = dateFormatter.format(Calendar.getInstance().getTime());
                String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
                long currMilis = ConstantData.getDateTimeToMillis(application.getDateFormat(), (date + " " + time));
                long selectedMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText() + " " + et_time.getText().toString());
                if (currMilis < selectedMillis && selectedMillis > 0) {
                    activity.selectTab(activity.bottom_tabs, 0);
                    ContractorApplication.showToast(activity, "Incident date/time can't be greater then current date/time", false);
                    return false;
                }

                // With all four notify and incident values filled, full date-times are compared.
                // If either time is empty, only the dates are compared, so any notification on the
                // incident day passes.
                if ((!et_notified_time.getText().toString().isEmpty()) && (!et_time.getText().toString().isEmpty()) && (!let_date.getText().toString().isEmpty()) && (!let_notified_date.getText().toString().isEmpty())) {
                    long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText() + " " + et_time.getText());
                    long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText() + " " + et_notified_time.getText().toString());
                    if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                        activity.selectTab(activity.bottom_tabs, 0);
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Incident date/time", false);
                        return false;
                    }
                } else if (et_notified_time.getText().toString().isEmpty() || et_time.getText().toString().isEmpty()) {
                    long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_date.getText());
                    long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_notified_date.getText());
                    if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                        activity.selectTab(activity.bottom_tabs, 0);
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Incident date/time", false);
                        return false;
                    }
                }

            }
        } else {
            // Write-ups require a date, an employee and a description, with the same generic
            // message first when all three are empty.
            if (checkIsEmpty(let_write_up_date) && checkIsEmpty(let_employee) && checkIsEmpty(mle_wu_description.getText())) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
                return false;
            } else if (checkIsEmpty(let_write_up_date)) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, "Please Select Date", false);
                return false;
            } else if (checkIsEmpty(let_employee)) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, "Please Select Employee", false);
                return false;
            } else if (checkIsEmpty(mle_wu_description.getText())) {
                activity.selectTab(activity.bottom_tabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Description", false);
                return false;
            } else {

                // The same notified-not-earlier check is applied to the write-up form.
                if ((!et_wu_notified_time.getText().toString().isEmpty()) && (!et_write_up_time.getText().toString().isEmpty()) && (!let_write_up_date.getText().isEmpty()) && (!let_wu_notified_date.getText().toString().isEmpty())) {
                    long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText() + " " + et_write_up_time.getText());
                    long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText() + " " + et_wu_notified_time.getText().toString());
                    if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                        activity.selectTab(activity.bottom_tabs, 0);
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Employee Write-Ups date/time", false);
                        return false;
                    }
                } else if (et_wu_notified_time.getText().toString().isEmpty() || et_write_up_time.getText().toString().isEmpty()) {
                    long inciDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_write_up_date.getText());
                    long inciDate_not = ConstantData.getDateTimeToMillis(application.getDateFormat(), let_wu_notified_date.getText());
                    if (inciDate_not < inciDate && inciDate > 0 && inciDate_not > 0) {
                        activity.selectTab(activity.bottom_tabs, 0);
                        ContractorApplication.showToast(activity, "Notified date/time should be greater than or equal to Employee Write-Ups date/time", false);
                        return false;
                    }
                }

            }
        }
        return true;
    }


    public void saveData() {
        // Disables the host save button to block repeat saves; only saveRecord's request callbacks
        // enable it again. Queued images are uploaded first, and the record is saved from the
        // upload callback.
        activity.SaveBtn.setEnabled(false);
        activity.SaveBtn.setClickable(false);

        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                saveRecord();
            });
        } else {
            saveRecord();
        }

    }

    private void saveRecord() {
        HashMap<String, String> key = new HashMap<>();
        // Builds the form fields for the form in use; txn_type tells the server which kind of
        // record it is.
        if (isIncident()) {
            key.put("txn_type", "incident");

            // The incident type comes from the spinner's selected value. The cost code and the
            // project fall back to "" when none is chosen.
            String incident_type = let_incident_type.getSpinner().getSelectedValue();
            String costCodeId = selectedCostCode != null ? selectedCostCode.getCode_id() : "";
            String project_id = let_project.getTag() instanceof ProjectData ? ((ProjectData) let_project.getTag()).getId() : "";

            // People are sent as user ids in map order. Involved ids are joined by "," and
            // notified and witness ids by ", ", so ids 7 and 9 give "7,9" for involved and "7, 9"
            // for notified.
            StringBuilder emp_involved = new StringBuilder();
            StringBuilder emp_notified = new StringBuilder();
            StringBuilder witness = new StringBuilder();
            if (peopleInvolvedHashMap.size() != 0) {
                for (String k : peopleInvolvedHashMap.keySet()) {
                    Employee item = peopleInvolvedHashMap.get(k);
                    if (item != null) {
                        if (emp_involved.toString().equalsIgnoreCase("")) {
                            emp_involved = new StringBuilder(item.getUser_id());
                        } else {
                            emp_involved.append(",").append(item.getUser_id());
                        }
                    }
                }
            }
            if (peopleNotifiedHashMap.size() != 0) {
                for (String k : peopleNotifiedHashMap.keySet()) {
                    Employee item = peopleNotifiedHashMap.get(k);
                    if (item != null) {
                        if (emp_notified.toString().equalsIgnoreCase("")) {
                            emp_notified = new StringBuilder(item.getUser_id());
                        } else {
                            emp_notified.append(", ").append(item.getUser_id());
                        }
                    }
                }
            }
            if (witnessHashMap.size() != 0) {
                for (String k : witnessHashMap.keySet()) {
                    Employee item = witnessHashMap.get(k);
                    if (item != null) {
                        if (witness.toString().equalsIgnoreCase("")) {
                            witness = new StringBuilder(item.getUser_id());
                        } else {
                            witness.append(", ").append(item.getUser_id());
                        }
                    }
                }
            }


            key.put("cost_code_id", costCodeId);
            key.put("project_id", project_id);
            key.put("incident_type", incident_type);
            key.put("emp_involved", emp_involved.toString());
            key.put("emp_notified", emp_notified.toString());
            key.put("witness", witness.toString());
            key.put("incident_time", getText(et_time));
            key.put("description", getText(mle_incident_description));
            // Dates are converted from the app's display format with
            // ConstantData.convvertDateTommddyyyy. The notify date and time are left out when
            // empty.
            key.put("incident_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_date.getText()));
            if (!checkIsEmpty(let_notified_date.getText())) {
                key.put("notify_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_notified_date.getText()));
            }
            if (!checkIsEmpty(et_notified_time)) {
                key.put("notify_time", getText(et_notified_time));
            }

            // Each toggle answer is sent only when it has a selection, and its note is blanked
            // unless the answer is "1".
            key.put("injury_notes", getText(mle_injury));
            if (!toggle_injury.getSelection().isEmpty()) {
                key.put("any_injuries", toggle_injury.getSelection());
            }
            key.put("accepted_treatment_note", getText(mle_accepted_treatment));
            if (!toggle_acc_treatment.getSelection().isEmpty()) {
                key.put("accepted_treatment", toggle_acc_treatment.getSelection());
            }
            if (!toggle_acc_treatment.getSelection().equals("1")) {
                key.put("accepted_treatment_note", "");
            }
            key.put("transported_to_hospital_note", getText(mle_t_to_h));
            if (!toggle_t_to_h.getSelection().isEmpty()) {
                key.put("transported_to_hospital", toggle_t_to_h.getSelection());
            }
            if (!toggle_t_to_h.getSelection().equals("1")) {
                key.put("transported_to_hospital_note", "");
            }

            key.put("returned_to_work_note", getText(mle_returned_to_work));
            if (!toggle_returned_to_work.getSelection().isEmpty()) {
                key.put("returned_to_work", toggle_returned_to_work.getSelection());
            }
            if (!toggle_returned_to_work.getSelection().equals("1")) {
                key.put("returned_to_work_note", "");
            }

            // The injury block runs after the three follow-ups, so answering anything but Yes to
            // injuries blanks the injury notes and all three follow-up notes, whatever those
            // toggles say.
            if (!toggle_injury.getSelection().equals("1")) {
                key.put("injury_notes", "");
                key.put("returned_to_work_note", "");
                key.put("transported_to_hospital_note", "");
                key.put("accepted_treatment_note", "");
            }

            key.put("osha_notes", getText(mle_osha_violation));
            if (!toggle_osha_violation.getSelection().isEmpty()) {
                key.put("osha_violence", toggle_osha_violation.getSelection());
            }
            // The OSHA notes are blanked unless the violation toggle is "1".
            if (!toggle_osha_violation.getSelection().equals("1")) {
                key.put("osha_notes", "");
            }
            key.put("correction_steps", getText(mle_step_taken));
            // A new record sends custom_incident_id only when the field is editable, since a
            // disabled field holds "Save to View". A saved record always sends the number shown.
            if (incidentsData == null) {
                if (let_incident.isEnabled()) {
                    key.put("custom_incident_id", let_incident.getText());
                }
            } else {
                key.put("custom_incident_id", let_incident.getText());
            }


        } else {
            // Write-ups send employee_id from the employee tag, the discipline key as
            // incident_type and the occurrence type id, with placeholder positions mapped to "".
            key.put("txn_type", "employee_writeup");


            String project_id = let_wu_project.getTag() instanceof ProjectData ? ((ProjectData) let_wu_project.getTag()).getId() : "";
            key.put("employee_id", let_employee.getTag() instanceof Employee ? ((Employee) let_employee.getTag()).getUser_id() : "");

            String incident_type = "";
            String worker_occurrence = "";

            try {
                int descipline_pos = let_discipline_type.getSpinner().getSelectedItemPosition();
                if (descipline_pos != 0) {
                    incident_type = writeupDisciplineList.get(descipline_pos).getKey();
                } else {
                    incident_type = "";
                }

                int worker_pos = let_occurrence.getSpinner().getSelectedItemPosition();
                if (worker_pos != 0) {
                    worker_occurrence = writeupOccurrenceList.get(worker_pos).getType_id();
                } else {
                    worker_occurrence = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            StringBuilder emp_notified = new StringBuilder();
            StringBuilder witness = new StringBuilder();
            if (peopleNotifiedHashMapWU.size() != 0) {
                for (String k : peopleNotifiedHashMapWU.keySet()) {
                    Employee item = peopleNotifiedHashMapWU.get(k);
                    if (item != null) {
                        if (emp_notified.toString().equalsIgnoreCase("")) {
                            emp_notified = new StringBuilder(item.getUser_id());
                        } else {
                            emp_notified.append(", ").append(item.getUser_id());
                        }
                    }
                }
            }
            if (witnessHashMapWU.size() != 0) {
                for (String k : witnessHashMapWU.keySet()) {
                    Employee item = witnessHashMapWU.get(k);
                    if (item != null) {
                        if (witness.toString().equalsIgnoreCase("")) {
                            witness = new StringBuilder(item.getUser_id());
                        } else {
                            witness.append(", ").append(item.getUser_id());
                        }
                    }
                }
            }


            key.put("project_id", project_id);
            key.put("incident_type", incident_type);

            key.put("occurrence_type", worker_occurrence);
            key.put("emp_notified", emp_notified.toString());
            key.put("witness", witness.toString());
            key.put("incident_time", getText(et_write_up_time));
            key.put("description", getText(mle_wu_description));
            key.put("incident_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_write_up_date.getText()));
            if (!checkIsEmpty(let_wu_notified_date.getText())) {
                key.put("notify_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_wu_notified_date.getText()));
            }
            if (!checkIsEmpty(et_wu_notified_time)) {
                key.put("notify_time", getText(et_wu_notified_time));
            }
        }


        // The op is chosen by whether a record exists; updates also send incident_id.
        if (incidentsData == null) {
            key.put("op", "add_incidents_employee_writeup");
        } else {
            key.put("op", "update_incidents_employee_writeup");
            key.put("incident_id", incidentsData.getIncident_id());
        }
        key.put("company_id", application.getLoginUser().getCompany_id());
        key.put("user_id", application.getLoginUser().getUser_id());
        // Notes come from the record for updates and are empty for new records. Attachments and
        // the signature URL come from their views.
        key.put("notes", incidentsData != null ? incidentsData.getNotes() : "");
        key.put("attach_image", editAttachmentView.getGalleryAttachImage());

        key.put("signature", editSignatureView.getSignatureUrl());


        // Uploaded images go as JSON objects alongside the field map.
        ArrayList<JsonObject> imageList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());


        new PostRequest(activity, key, imageList, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String data) {
                // The save button is enabled again on every reply, before parsing.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                IncidentsUpdateResponce incidentsUpdateResponce = null;
                try {
                    Gson gson = new Gson();
                    incidentsUpdateResponce = gson.fromJson(data, IncidentsUpdateResponce.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A success of "1" stores the returned record as incidentsData, so later saves
                // become updates. With isAddOsha set, the form is rebuilt for the saved record and
                // the add-OSHA tap is replayed; otherwise the host opens its preview with the
                // server message.
                if (incidentsUpdateResponce != null) {
                    if (incidentsUpdateResponce.getSuccess().equalsIgnoreCase("1")) {
                        if (incidentsData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(activity.menuModule, "Updated");
                        }
                        incidentsData = incidentsUpdateResponce.getData();
                        if (isAddOsha) {
                            ContractorApplication.showToast(activity, incidentsUpdateResponce.getMessage(), true);
                            isAddOsha = false;
                            isBaseOpen = false;
                            updateData();
                            setAttachments();
                            setModuleSetting();
                            setCommonNotes();
                            tv_add_osha.performClick();
                        } else {
                            activity.openPreview(incidentsData, incidentsUpdateResponce.getMessage());
                        }
                    } else {
                        // Any other reply shows the message. A success of "2" also posts a refresh
                        // event, sets result 122 on the host and closes it.
                        ContractorApplication.showToast(activity, incidentsUpdateResponce.getMessage(), true);
                        if (incidentsUpdateResponce.getSuccess().equalsIgnoreCase("2")) {
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshIncidentsMerges", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            activity.setResult(122);
                            activity.finish();
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // A failed request only enables the button again; the form keeps its values.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
            }
        }).execute();
    }


}
