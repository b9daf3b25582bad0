/*
 * Edits an existing employee write-up or creates a new one. When the application's current model
 * is a WritesUpsData, the form is filled from it and saving sends an update; otherwise the date
 * defaults to today and saving sends an add. onViewCreated binds the views and then runs
 * initViews, setListeners, setSpinnerValues, setStartDateTimeField and setCommonNotes in that
 * order, so the date picker opens on the date initViews wrote. Employee, witness and incident
 * choices return through onActivityResult, and the employee and witness picks travel both ways
 * through the shared ConstantData.seletedHashMap. saveData uploads any pending images before
 * saveRecord posts the form, and isSaveChanges compares a Gson copy of the loaded record with the
 * form to detect edits.
 */
package com.torvenor.employee_writeups;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.IncidentListDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.WriteUpsUpdateResponce;
import com.torvenor.model.WritesUpsData;
import com.torvenor.service.APIService;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses members inherited from BaseTabFragment: application, the checkIsEmpty/checkIdIsEmpty and
 * progress-dialog helpers, and the isBaseOpen flag. Each click handler tests and sets isBaseOpen,
 * so a second tap while a picker is opening starts nothing.
 */
public class DetailsEmployeeWriteUpsFragment extends BaseTabFragment {
    /**
     * Set only in onAttach, and only when the host is an EditEmployeeWriteUpsActivity. Later
     * methods dereference it without a null check, so the fragment must be attached to that
     * activity.
     */
    EditEmployeeWriteUpsActivity activity;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;

    /**
     * Record being edited; null means a new write-up. After a successful save it is replaced by
     * the data the server returns.
     */
    WritesUpsData writesUpsData;
    APIService mAPIService;

    /**
     * Employee the write-up concerns. It comes from the loaded record in updateData or from the
     * directory picker result for request 100, and its user id is sent as employee_id.
     */
    Employee selectedCustomer;
    /**
     * Incident linked to the write-up. It is cleared whenever a new employee is picked, because
     * the incident picker is opened with that employee's id.
     */
    IncidentsData selectedIncident;
    User loginUserData;
    /**
     * Formats in the application's configured date format, both for the date field and for dates
     * chosen in the picker.
     */
    private SimpleDateFormat dateFormatter;

    @BindView(R.id.let_date)
    LinearEditTextView let_date;

    @BindView(R.id.let_employee)
    LinearEditTextView let_employee;

    @BindView(R.id.let_occurrence)
    LinearEditTextView let_occurrence;

    @BindView(R.id.let_discipline_type)
    LinearEditTextView let_discipline_type;

    @BindView(R.id.let_associated_incident)
    LinearEditTextView let_associated_incident;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.let_witnesses)
    LinearEditTextView let_witnesses;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;


    LanguageHelper languageHelper;
    CustomDatePickerDialog startDatePickerDialog;
    /**
     * Witnesses keyed by user id. Insertion order is kept, so the displayed names and the
     * comma-joined id list in saveRecord follow the order of entry. The map is handed by reference
     * to the witness picker through ConstantData.seletedHashMap.
     */
    LinkedHashMap<String, Employee> witnessHashMap = new LinkedHashMap<>();

    /**
     * Index 0 of both lists is a placeholder added by setDataSpiner. Spinner position i therefore
     * maps straight to list index i, and position 0 means nothing is chosen.
     */
    ArrayList<Types> writeupOccurrenceList = new ArrayList<>();
    ArrayList<Types> writeupDisciplineList = new ArrayList<>();
    Gson gson;


    /**
     * type_id of the type whose key is writeup_discipline_key, found in setSpinnerValues and sent
     * with the get_custom_data request; it stays "" if no such type exists.
     */
    String writeUp_DisciplineId = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditEmployeeWriteUpsActivity)
            this.activity = (EditEmployeeWriteUpsActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a WritesUpsData model switches the fragment into edit mode; any other model leaves
        // writesUpsData null and the form in create mode.
        if (application.getModelType() instanceof WritesUpsData)
            writesUpsData = (WritesUpsData) application.getModelType();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_employee_write_ups, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, since every @BindView field is null until this call.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        initViews();
        setListeners();
        setSpinnerValues();
        setStartDateTimeField();
        setCommonNotes();

    }

    private void initViews() {
        // Assigned here, before setSpinnerValues can call getCustomData, which uses it.
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        setAttachments();
        editSignatureView.setModules(activity.menuModule);
        editSignatureView.setNewEdit(true);

        // Edit mode fills every field from the record; create mode only pre-fills today's date.
        if (writesUpsData != null) {
            editSignatureView.setRecord_id(writesUpsData.getWriteup_id());
            updateData();
        } else {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            c.set(mYear, mMonth, mDay);
            let_date.setText(dateFormatter.format(c.getTime()));

            Calendar cal = Calendar.getInstance();
            new CustomDateFormat(application.getDateFormat()).format(cal.getTime());
            new CustomDateFormat("hh:mm a").format(cal.getTime());
        }
    }

    private void setListeners() {

        // The incident list needs an employee first; the employee's user id is passed as
        // emp_involved, and the chosen incident comes back as request 101.
        let_associated_incident.setOnClickListener(view -> {
            if (selectedCustomer != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, IncidentListDialog.class);
                    intent.putExtra("whichScreen", "employeWritup");
                    intent.putExtra("emp_involved", selectedCustomer.getUser_id());
                    startActivityForResult(intent, 101);
                }
            } else {
                ContractorApplication.showToast(activity, "Please Select Employee First", true);
            }
        });

        // Mirrors the spinner choice into the field's text. For example, position 2 shows
        // writeupOccurrenceList.get(2).getName(), while position 0, the placeholder, clears the
        // text.
        let_occurrence.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    let_occurrence.setText("" + writeupOccurrenceList.get(i).getName());
                } else {
                    let_occurrence.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        let_discipline_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    let_discipline_type.setText("" + writeupDisciplineList.get(i).getName());
                } else {
                    let_discipline_type.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // The current employee is passed to the directory picker through
        // ConstantData.seletedHashMap, and the result is read back for request 100. If no employee
        // is selected yet, getUser_id on null throws, the exception is caught, and the picker
        // receives an empty map.
        let_employee.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> tempHashmap = new LinkedHashMap<>();
                try {
                    tempHashmap.put(selectedCustomer.getUser_id(), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = tempHashmap;

                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("additionalContect", false);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "empWritup");
                startActivityForResult(intent, 100);
            }
        });

        // A tap on the field is forwarded to its spinner so the dropdown opens.
        let_occurrence.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_occurrence.getSpinner().performClick();
        });

        let_discipline_type.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_discipline_type.getSpinner().performClick();
        });

        // The picker receives witnessHashMap itself rather than a copy. The result, read for
        // request 1000, replaces the field with whatever map ConstantData then holds.
        let_witnesses.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = witnessHashMap;

                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                startActivityForResult(intent, 1000);
            }
        });

        let_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });

    }


    /**
     * Disables the save button, which is re-enabled only in saveRecord's success or failure
     * callback. When images are waiting, saveRecord runs as the upload's completion callback, so
     * the post includes the uploaded image list.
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
     * selectedCustomer is rebuilt as a minimal Employee holding only the display name and user id,
     * which is all saveRecord and isSaveChanges read from it.
     */
    private void updateData() {
        let_date.setText(writesUpsData.getWriteup_date());

        let_employee.setText(writesUpsData.getEmployee_fullname());

        Employee employee = new Employee();
        employee.setDisplay_name(writesUpsData.getEmployee_fullname());
        employee.setUser_id(writesUpsData.getEmployee_id());
        selectedCustomer = employee;
        tv_created_by.setText(languageHelper.getCreatedBy(writesUpsData.getDate_added(), writesUpsData.getTime_added(), writesUpsData.getUser_fullname()));
        // Attendees become witness Employees keyed by user id, so attendees with the same id
        // collapse into one entry.
        for (int i = 0; i < writesUpsData.getAttendees_details().size(); i++) {
            Employee employee1 = new Employee();
            employee1.setFirst_name(writesUpsData.getAttendees_details().get(i).getFullname());
            employee1.setDisplay_name(writesUpsData.getAttendees_details().get(i).getFullname());
            employee1.setCompany_id(writesUpsData.getAttendees_details().get(i).getCompany_id());
            employee1.setUser_id(writesUpsData.getAttendees_details().get(i).getUser_id());
            witnessHashMap.put(employee1.getUser_id(), employee1);
        }
        witnessSelected();

        setAttachments();
        // An incident id of "" or "0" means no incident. Otherwise the incident object is taken
        // from the application's model map in setIncidentId, not looked up by this id.
        if (!writesUpsData.getIncident_id().equalsIgnoreCase("") && !writesUpsData.getIncident_id().equalsIgnoreCase("0")) {
            setIncidentId();
        }
        editSignatureView.setSignatureUrl(writesUpsData.getSignature());
    }

    private void setAttachments() {
        editAttachmentView.setMenuModule(activity.menuModule);
        if (writesUpsData != null) {
            editAttachmentView.setAttachments(getAttachmentList(writesUpsData.getAws_files()));
        }
    }


    /**
     * The picker opens on the date already in the field, parsed with the application's date
     * format, or on today if the field is empty.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_date.getText()));
        }
        // monthOfYear is zero-based, like Calendar's, so it is passed to set unchanged.
        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // isBaseOpen is reset on every way the dialog can close, so the date field can be tapped
        // again.
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }


    /**
     * The discipline type id is found first because getCustomData sends it. If custom discipline
     * data is already cached in ConstantData, the spinners are built at once; otherwise they are
     * built in getCustomData's callback after the fetch. getModuleSetting receives true when
     * cached and false when fetching.
     */
    public void setSpinnerValues() {
        ArrayList<Types> typess = application.getUserData().getTypes();

        for (int i = 0; i < typess.size(); i++) {
            Types temptype = typess.get(i);
            if (temptype.getKey().equalsIgnoreCase("writeup_discipline_key")) {
                writeUp_DisciplineId = temptype.getType_id();
                break;
            }
        }

        if (ConstantData.WriteUpDisciplineCustumDataArrayList != null && !ConstantData.WriteUpDisciplineCustumDataArrayList.isEmpty()) {
            setDataSpiner();
            getModuleSetting(true);
        } else {
            getCustomData();
            getModuleSetting(false);
        }

    }

    /**
     * Existing notes are loaded only for a saved record; a new write-up starts the notes view in
     * its new state without a record id.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(activity.menuModule);
        if (writesUpsData != null) {
            editCommonNotes.setRecordId(writesUpsData.getWriteup_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(writesUpsData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Builds both lists as a placeholder, then the user types whose type is writeup_occurrence or
     * writeup_discipline, then the cached custom discipline items. Custom items use item_id as
     * both key and type_id.
     */
    public void setDataSpiner() {
        final ArrayList<Types> typess = application.getUserData().getTypes();

        Types disciplineTypes = new Types();
        disciplineTypes.setName("Select Discipline Type");
        writeupDisciplineList.add(disciplineTypes);

        Types occurrenceTypes = new Types();
        occurrenceTypes.setName("Select Occurrence");
        writeupOccurrenceList.add(occurrenceTypes);

        for (int i = 0; i < typess.size(); i++) {
            Types temptype = typess.get(i);

            if (temptype.getType().equalsIgnoreCase("writeup_occurrence")) {
                writeupOccurrenceList.add(temptype);
            } else if (temptype.getType().equalsIgnoreCase("writeup_discipline")) {
                writeupDisciplineList.add(temptype);
            }
        }

        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(activity, writeupOccurrenceList);
        let_occurrence.getSpinner().setAdapter(statusDialogAdapter);

        StatusDialogAdapter statusDialogAdapter2 = new StatusDialogAdapter(activity, writeupDisciplineList);
        let_discipline_type.getSpinner().setAdapter(statusDialogAdapter2);

        if (ConstantData.WriteUpDisciplineCustumDataArrayList != null) {
            for (int i = 0; i < ConstantData.WriteUpDisciplineCustumDataArrayList.size(); i++) {
                Types tempTypes = new Types();
                tempTypes.setKey(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                tempTypes.setName(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getName());
                tempTypes.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                tempTypes.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                writeupDisciplineList.add(tempTypes);
            }
        }

        // Occurrence is matched on type_id and discipline on key, the same fields saveRecord
        // sends, so a saved choice, including a custom discipline, is restored. The placeholder's
        // key and type_id are never set, so it never matches a stored value.
        if (writesUpsData != null) {
            for (int i = 0; i < writeupOccurrenceList.size(); i++) {
                Types tempType = writeupOccurrenceList.get(i);
                if (writesUpsData.getOccurrence_type().equalsIgnoreCase(tempType.getType_id())) {
                    let_occurrence.getSpinner().setSelection(i);
                    break;
                }
            }

            for (int i = 0; i < writeupDisciplineList.size(); i++) {
                Types tempType = writeupDisciplineList.get(i);
                if (writesUpsData.getDiscipline_type().equalsIgnoreCase(tempType.getKey())) {
                    let_discipline_type.getSpinner().setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * One or two witnesses are shown by name joined with ", "; three or more are shown as a count
     * such as "3 Selected", and none clears the field. Null entries are skipped in the names but
     * still counted in size.
     */
    public void witnessSelected() {

        if (witnessHashMap.size() != 0) {
            String namestring = "";
            for (String key : witnessHashMap.keySet()) {
                Employee tmpEmployee = witnessHashMap.get(key);
                if (tmpEmployee != null) {
                    if (namestring.equalsIgnoreCase("")) {
                        namestring = tmpEmployee.getDisplay_name();
                    } else {
                        namestring = namestring.trim() + ", " + tmpEmployee.getDisplay_name();
                    }
                }
            }
            if (witnessHashMap.size() <= 2) {
                let_witnesses.setText(namestring);
            } else {
                let_witnesses.setText(witnessHashMap.size() + " Selected");
            }
        } else {
            let_witnesses.setText("");
        }
    }

    /**
     * Reads the incident stored under "Incident" in the application's model map; saveRecord writes
     * selectedIncident back under that key after a successful save.
     */
    public void setIncidentId() {
        if (application.getModelTypeMap().get("Incident") instanceof IncidentsData) {
            selectedIncident = (IncidentsData) application.getModelTypeMap().get("Incident");
            setSelectedIncident(selectedIncident);
        }
    }

    private void setSelectedIncident(IncidentsData incident) {
        if (incident != null) {
            // Shown as "#<company incident id> - <project name> - <incident type name>".
            let_associated_incident.setText("#" + incident.getCompany_incident_id() + " - " + incident.getProject_name() + " - " + incident.getIncident_type_name());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the notes, attachment and signature views first, since they
        // start requests of their own; each is expected to ignore codes that are not its own.
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Result code 10 is the only result handled for all three requests; any other code
                // leaves the form unchanged.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // Only the first entry is taken, so a multi-pick still yields one
                            // employee.
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            selectedCustomer = null;
                            let_employee.setText("");
                        }
                        // The shared map is reset so the next picker does not start from this
                        // selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (selectedCustomer != null) {
                            let_employee.setText(BaseActivity.getName(selectedCustomer));
                        } else {
                            let_employee.setText("");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The incident is cleared after every employee pick, even an unchanged one,
                    // since the incident list depends on the employee.
                    let_associated_incident.setText("");
                    selectedIncident = null;

                }
                break;
            case 101:
                if (resultCode == 10) {
                    try {
                        // If data is null, hasExtra throws, the exception is caught, and the
                        // previous incident stays.
                        if (data.hasExtra("data")) {
                            isSaveChanges = true;
                            selectedIncident = (IncidentsData) data.getSerializableExtra("data");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedIncident != null) {
                        let_associated_incident.setText("#" + selectedIncident.getCompany_incident_id() + " - " + selectedIncident.getProject_name() + " - " + selectedIncident.getIncident_type_name());
                    }
                }
                break;
            case 1000:
                if (resultCode == 10) {
                    // Witnesses are not part of the comparison in isSaveChanges, so this flag is
                    // what marks them as changed.
                    isSaveChanges = true;
                    // Takes over the picker's map and then gives ConstantData a fresh one, so the
                    // two no longer share an instance.
                    witnessHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    witnessSelected();
                }
                break;
        }
    }

    boolean isValidData() {
        // Both fields missing gives the general required-fields message; one missing gives a
        // message naming that field.
        if (checkIsEmpty(let_employee.getText()) && checkIsEmpty(let_date.getText())) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), true);
            return false;
        } else if (checkIsEmpty(let_employee.getText())) {
            ContractorApplication.showToast(activity, "Please Select Employee", true);
            return false;
        } else if (checkIsEmpty(let_date.getText())) {
            ContractorApplication.showToast(activity, "Please Select Date", true);
            return false;
        }
        return true;
    }

    /**
     * Set by incident and witness picks; when true, isSaveChanges() reports a change even if the
     * compared fields match.
     */
    private boolean isSaveChanges = false;

    /**
     * Only an existing record can have unsaved changes; for a new write-up, or when an exception
     * occurs, this returns false.
     */
    public boolean isSaveChanges() {
        if (writesUpsData != null) {
            String occurrencetype = "";
            String disciplinetype = "";
            try {
                // Reads spinner choices the same way saveRecord does, so the comparison uses the
                // same values that would be posted.
                int discipline = let_discipline_type.getSpinner().getSelectedItemPosition();
                if (discipline != 0) {
                    disciplinetype = writeupDisciplineList.get(discipline).getKey();
                } else {
                    disciplinetype = "";
                }

                int occurrence = let_occurrence.getSpinner().getSelectedItemPosition();
                if (occurrence != 0) {
                    occurrencetype = writeupOccurrenceList.get(occurrence).getType_id();
                } else {
                    occurrencetype = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String employeeID = "";
            if (selectedCustomer != null) {
                employeeID = selectedCustomer.getUser_id();
            }

            String Incidentid = "";
            if (selectedIncident != null) {
                Incidentid = selectedIncident.getIncident_id();
            }

            // Ids that checkIdIsEmpty rejects are rewritten to "" on the loaded record itself.
            // Without this, an unselected field, which the form reports as "", would always differ
            // from the stored value.
            if (checkIdIsEmpty(writesUpsData.getDiscipline_type())) {
                writesUpsData.setDiscipline_type("");
            }
            if (checkIdIsEmpty(writesUpsData.getOccurrence_type())) {
                writesUpsData.setOccurrence_type("");
            }
            if (checkIdIsEmpty(writesUpsData.getIncident_id())) {
                writesUpsData.setIncident_id("");
            }
            if (checkIdIsEmpty(writesUpsData.getEmployee_id())) {
                writesUpsData.setEmployee_id("");
            }

            // A Gson round trip gives an independent copy, so overwriting its five form fields
            // leaves writesUpsData untouched for the comparison.
            WritesUpsData tempWritesUpsData = gson.fromJson(gson.toJson(writesUpsData), WritesUpsData.class);
            try {
                tempWritesUpsData.setWriteup_date(let_date.getText().trim());
                tempWritesUpsData.setDiscipline_type(disciplinetype);
                tempWritesUpsData.setOccurrence_type(occurrencetype);
                tempWritesUpsData.setIncident_id(Incidentid);
                tempWritesUpsData.setEmployee_id(employeeID);

                // Compares the serialized record with the copy, ignoring case. Notes and witnesses
                // are not among the copied fields, so if nothing differs and no flag is set, only
                // pending attachment uploads count as a change.
                if (gson.toJson(writesUpsData).equalsIgnoreCase(gson.toJson(tempWritesUpsData))
                        && !isSaveChanges) {
                    if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                        return true;
                    }
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public void saveRecord() {
        // Discipline is sent as the item's key and occurrence as its type_id, matching what
        // setDataSpiner restores from the record.
        String disciplinetype = "";
        int discipline = let_discipline_type.getSpinner().getSelectedItemPosition();
        if (discipline != 0) {
            disciplinetype = writeupDisciplineList.get(discipline).getKey();
        } else {
            disciplinetype = "";
        }

        String occurrencetype = "";
        int occurrence = let_occurrence.getSpinner().getSelectedItemPosition();
        if (occurrence != 0) {
            occurrencetype = writeupOccurrenceList.get(occurrence).getType_id();
        } else {
            occurrencetype = "";
        }

        // Witness user ids are joined with commas in map order, for example "12,45"; no witnesses
        // sends "".
        StringBuilder witnessID = new StringBuilder();
        if (witnessHashMap.size() != 0) {
            for (String key : witnessHashMap.keySet()) {
                Employee attendantTmpEmployee = witnessHashMap.get(key);
                if (attendantTmpEmployee != null) {
                    if (witnessID.toString().equalsIgnoreCase("")) {
                        witnessID = new StringBuilder(attendantTmpEmployee.getUser_id());
                    } else {
                        witnessID.append(",").append(attendantTmpEmployee.getUser_id());
                    }
                }
            }
        }

        String employeeID = "";
        if (selectedCustomer != null) {
            employeeID = selectedCustomer.getUser_id();
        }

        String Incidentid = "";
        if (selectedIncident != null) {
            Incidentid = selectedIncident.getIncident_id();
        }

        HashMap<String, String> map = new HashMap<>();

        // Update sends the record id and current time and falls back to the record's employee id
        // when none is selected. Add sends prepared_by instead.
        if (writesUpsData != null) {
            map.put("op", "update_employee_writeup");
            if (employeeID.equalsIgnoreCase("")) {
                employeeID = writesUpsData.getEmployee_id();
            }
            map.put("writeup_id", writesUpsData.getWriteup_id());
            map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        } else {
            map.put("op", "add_employee_writeup");
            map.put("prepared_by", application.getLoginUser().getUser_id());
        }
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("employee_id", employeeID);
        // The displayed date is converted from the application's date format before being sent.
        map.put("writeup_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_date.getText()));

        map.put("discipline_type", disciplinetype);
        map.put("occurrence_type", occurrencetype);

        // Only an existing record's notes field is resent; a new write-up posts "", and its notes
        // are handled by editCommonNotes.
        String notes = "";
        if (writesUpsData != null) {
            notes = writesUpsData.getNotes();
        }

        map.put("notes", notes);

        map.put("witness", witnessID.toString());
        map.put("signature", editSignatureView.getSignatureUrl());
        map.put("incident_id", Incidentid);
        map.put("attach_image", editAttachmentView.getGalleryAttachImage());

        ArrayList<JsonObject> jsonObjects = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        PostRequest postRequest = new PostRequest(activity, map, jsonObjects, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(@NonNull String result) {
                // The save button is re-enabled on every response, including a failed or
                // unparseable one.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);

                Gson gson = new Gson();
                WriteUpsUpdateResponce writeUpsUpdateResponce = gson.fromJson(result, WriteUpsUpdateResponce.class);
                if (writeUpsUpdateResponce != null) {
                    // On success "1", an Added or Updated event is reported and a
                    // refreshEmployeeWritups event is posted. The record and incident are then
                    // stored before the preview opens. Any other success value shows the server's
                    // message as a toast.
                    if (writeUpsUpdateResponce.getSuccess().equalsIgnoreCase("1")) {
                        if (writesUpsData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(activity.menuModule, "Updated");
                        }
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshEmployeeWritups", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        writesUpsData = writeUpsUpdateResponce.getData();

                        application.getModelTypeMap().put("Incident", selectedIncident);
                        activity.openPreview(writesUpsData, writeUpsUpdateResponce.getMessage());
                    } else {
                        ContractorApplication.showToast(activity, writeUpsUpdateResponce.getMessage(), true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
            }
        });
        postRequest.execute();
    }


    /**
     * Custom fields are requested only for new write-ups and only when the application enables
     * them.
     */
    private void getModuleSetting(boolean doSync) {
        if (writesUpsData != null) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), doSync, response -> {
            try {
                final JSONObject obj = new JSONObject(response);
                if (obj.has("custom_field_form_json_decode")) {
                    try {
                        final String custom_field_form_json_decode = obj.getString("custom_field_form_json_decode");
                        // CustomFieldListType supplies the full generic type, so Gson builds
                        // CustomField elements; a parse failure sets an empty list instead. If the
                        // response has no such key, setCustomFields is not called.
                        ArrayList<CustomField> customFields = new Gson().fromJson(custom_field_form_json_decode, new CustomFieldListType().getType());
                        activity.setCustomFields(customFields);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.setCustomFields(new ArrayList<>());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A success of "1" caches the list in ConstantData, so later screens skip this request.
     * setDataSpiner runs after success, rejection and network failure alike, so the spinners
     * always get at least the user's type lists.
     */
    public void getCustomData() {
        startprogressdialog();
        try {
            mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id()
                    , writeUp_DisciplineId
                    , activity.menuModule.getModule_id()
            ).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.WriteUpDisciplineCustumDataArrayList = response.body().getData();
                        }
                    }
                    setDataSpiner();
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(activity, t);
                    setDataSpiner();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
