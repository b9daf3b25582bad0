/*
 * Runs the form for adding or editing an employee write-up inside EditEmployeeWriteUpsActivity. It
 * loads an existing record from the application's current model, fills the fields, and lets the
 * user pick the employee, witnesses, associated incident and date. Pickers are separate activities
 * whose results come back through onActivityResult under request codes 100, 101 and 1000, and
 * selections travel in both directions through the static ConstantData.seletedHashMap. The
 * occurrence and discipline spinners are built from the user's types plus discipline items fetched
 * once and cached in ConstantData. saveData uploads pending images first, then saveRecord posts
 * either an add or an update, depending on whether a record was loaded.
 */
package com.torvenor.ui.activity.employee_writeups;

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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.model.WriteUpsUpdateResponce;
import com.torvenor.model.WritesUpsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.IncidentListDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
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
 * Works in two modes: edit mode when writesUpsData is loaded in onCreate, and add mode when it is
 * null. Most methods branch on that field.
 */
public class DetailsEmployeeWriteUpsFragment extends BaseTabFragment {
    CustomTextView tv_created_by;
    /**
     * Each field wraps a text view, and occurrence and discipline also wrap a spinner reached
     * through getSpinner(). Tapping those two fields opens their spinners.
     */
    LinearEditTextView let_employee, let_date, let_occurrence, let_discipline_type, let_witnesses, let_associated_incident;
    /**
     * Holds the record being edited, or null for a new write-up. After a successful save it is
     * replaced by the server's copy.
     */
    WritesUpsData writesUpsData;
    EditCommonNotes editCommonNotes;
    EditAttachmentView editAttachmentView;
    EditSignatureView editSignatureView;
    /**
     * Holds the employee the write-up is about. It comes from the loaded record or from picker
     * result 100, and the incident picker needs it first.
     */
    Employee selectedCustomer;
    /**
     * Holds the incident linked to the write-up. It is cleared whenever a different employee is
     * picked, because the incident list is filtered by employee.
     */
    IncidentsData selectedIncident;
    private SimpleDateFormat dateFormatter;
    CustomDatePickerDialog startDatePickerDialog;
    /**
     * Maps user id to witness, so picking the same person twice keeps one entry. Insertion order
     * is kept, so the on-screen names and the comma-separated ids sent on save follow selection
     * order.
     */
    LinkedHashMap<String, Employee> witnessHashMap = new LinkedHashMap<>();
    /**
     * Index 0 of both lists is a placeholder added in setDataSpiner, so spinner position 0 means
     * nothing chosen. Other positions map straight to list entries.
     */
    ArrayList<Types> writeupOccurrenceList = new ArrayList<>();
    ArrayList<Types> writeupDisciplineList = new ArrayList<>();
    /**
     * Holds the type id of the user type whose key is writeup_discipline_key, which getCustomData
     * sends to the server. It stays "" when no such type exists.
     */
    String writeUp_DisciplineId = "";
    /**
     * Set only when the host is an EditEmployeeWriteUpsActivity. Almost every method dereferences
     * it for menuModule, SaveBtn or custom fields, so the fragment depends on that host.
     */
    EditEmployeeWriteUpsActivity activity;
    APIService mAPIService;
    Gson gson;
    LanguageHelper languageHelper;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditEmployeeWriteUpsActivity) {
            activity = (EditEmployeeWriteUpsActivity) context;
        }
    }

    /**
     * Turned on when an incident or witnesses are picked. Witnesses are not part of the JSON
     * comparison in isSaveChanges(), so this flag is what makes those edits count as unsaved
     * changes.
     */
    private boolean isSaveChanges = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a WritesUpsData model switches the fragment into edit mode. Any other model, or
        // none, leaves writesUpsData null and the form in add mode.
        if (application.getModelType() instanceof WritesUpsData) {
            writesUpsData = (WritesUpsData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_edit_employee_write_ups, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_created_by = view.findViewById(R.id.tv_created_by);
        let_employee = view.findViewById(R.id.let_employee);
        let_date = view.findViewById(R.id.let_date);
        let_discipline_type = view.findViewById(R.id.let_discipline_type);
        let_occurrence = view.findViewById(R.id.let_occurrence);
        let_witnesses = view.findViewById(R.id.let_witnesses);
        let_associated_incident = view.findViewById(R.id.let_associated_incident);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        editSignatureView = view.findViewById(R.id.editSignatureView);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        initViews();
        setListeners();
        setSpinnerValues();
        setStartDateTimeField();
        setCommonNotes();
    }

    /**
     * In edit mode this fills every field from the record. In add mode it only pre-fills today's
     * date, formatted with the application's date format.
     */
    private void initViews() {
        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        setAttachments();
        // The signature view gets the same menu module as notes and attachments. In edit mode it
        // also gets the write-up id as its record id.
        editSignatureView.setModules(activity.menuModule);
        editSignatureView.setNewEdit(true);
        if (writesUpsData != null) {
            editSignatureView.setRecord_id(writesUpsData.getWriteup_id());
            updateData();
        } else {
            // A new write-up defaults to today, so the required date field is already filled.
            Calendar currentDate = Calendar.getInstance();
            currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
            let_date.setText(dateFormatter.format(currentDate.getTime()));
            SimpleDateFormat dateFormatter = new CustomDateFormat(application.getDateFormat(), application);
            SimpleDateFormat dateTimeFormatter = new CustomDateFormat("hh:mm a", application);
            String current_date = dateFormatter.format(CustomCalendar.getInstance(application).getTime());
            String current_time = dateTimeFormatter.format(CustomCalendar.getInstance(application).getTime());
        }
    }

    private void setListeners() {

        // The incident list is filtered by the chosen employee's user id (emp_involved), so an
        // employee has to be picked before this picker can open.
        let_associated_incident.setOnClickListener(v -> {
            if (selectedCustomer != null) {
                // isBaseOpen is set before any picker or the date dialog opens, so repeated taps
                // do nothing while one is already showing. In this file, only the date dialog's
                // listeners clear it.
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
        let_occurrence.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry, so choosing it blanks the field text
                // instead of showing the placeholder name.
                if (position != 0) {
                    let_occurrence.setText("" + writeupOccurrenceList.get(position).getName());
                } else {
                    let_occurrence.setText("");
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        let_discipline_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same placeholder rule as the occurrence spinner: position 0 clears the
                // visible text.
                if (position != 0) {
                    let_discipline_type.setText("" + writeupDisciplineList.get(position).getName());
                } else {
                    let_discipline_type.setText("");
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        let_employee.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Passes the current employee to the picker as its only preselected entry, through
                // the shared static map.
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                // When no employee is chosen yet, selectedCustomer is null and the put throws. The
                // catch leaves the map empty, so the picker opens with nothing preselected.
                try {
                    seletedHashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = seletedHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("additionalContect", false);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "empWritup");
                startActivityForResult(intent, 100);
            }
        });
        // The text field stands in for the spinner, so a tap on the field opens the spinner's own
        // dropdown.
        let_occurrence.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_occurrence.getSpinner().performClick();
        });
        let_discipline_type.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_discipline_type.getSpinner().performClick();
        });

        let_witnesses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Hands the witness map to the picker as its preselection. Result 1000 then
                // replaces witnessHashMap with whatever the shared map holds.
                ConstantData.seletedHashMap = witnessHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                startActivityForResult(intent, 1000);
            }
        });
        let_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });

    }

    /**
     * The save button stays disabled until saveRecord's request reports success or failure, which
     * prevents duplicate submissions.
     */
    public void saveData() {
        activity.SaveBtn.setEnabled(false);
        activity.SaveBtn.setClickable(false);
        // When images are waiting to upload, saveRecord runs as the upload callback, so the
        // uploaded image list it reads already includes them.
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }

    /**
     * Rebuilds the form from the loaded record. The employee is recreated with only a display name
     * and user id, which is all saveRecord and the incident picker use.
     */
    private void updateData() {
        let_date.setText(writesUpsData.getWriteup_date());
        let_employee.setText(writesUpsData.getEmployee_fullname());
        Employee employee = new Employee();
        employee.setDisplay_name(writesUpsData.getEmployee_fullname());
        employee.setUser_id(writesUpsData.getEmployee_id());
        selectedCustomer = employee;
        tv_created_by.setText(languageHelper.getCreatedBy(writesUpsData.getDate_added(), writesUpsData.getTime_added(), writesUpsData.getUser_fullname()));

        // Each attendee becomes a witness keyed by user id, so the witness picker and saveRecord
        // see the stored witnesses as the current selection.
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
        // An incident id of "" or "0" means no incident is linked. The incident itself is then
        // read from the application's model map, not from this record.
        if (!writesUpsData.getIncident_id().equalsIgnoreCase("") && !writesUpsData.getIncident_id().equalsIgnoreCase("0")) {
            setIncidentId();
        }
        editSignatureView.setSignatureUrl(writesUpsData.getSignature());
    }

    private void setAttachments() {
        editAttachmentView.setMenuModule(activity.menuModule);
        if (writesUpsData != null) {
            // Attachments come from the record's stored files, converted by getAttachmentList. A
            // new write-up starts with none.
            editAttachmentView.setAttachments(getAttachmentList(writesUpsData.getAws_files()));
        }
    }

    private void setStartDateTimeField() {
        // The dialog opens on the date in let_date when it has one, parsed with the application's
        // date format, and otherwise on today.
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_date.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            // The picked day is written back in the application's date format, and clearing
            // isBaseOpen re-enables the other pickers.
            let_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // All three ways of closing the dialog clear isBaseOpen. Without this, a dismissed dialog
        // would leave every picker blocked.
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        // Replaces the dialog's negative button so that cancelling also clears isBaseOpen.
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    public void setSpinnerValues() {
        // Looks up the discipline type id before any fetch, because getCustomData sends
        // writeUp_DisciplineId to the server.
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types types = typesArrayList.get(i);
            if (types.getKey().equalsIgnoreCase("writeup_discipline_key")) {
                writeUp_DisciplineId = types.getType_id();
                break;
            }
        }
        // Custom discipline items are cached in a static list. With no cache the spinners are
        // built in getCustomData's callback; with a cache they are built at once. In both cases
        // getModuleSetting is called, with false or true as its isLoader argument.
        if (ConstantData.WriteUpDisciplineCustumDataArrayList == null || ConstantData.WriteUpDisciplineCustumDataArrayList.isEmpty()) {
            getCustomData();
            getModuleSetting(false);
        } else {
            setDataSpiner();
            getModuleSetting(true);

        }
    }

    private void setCommonNotes() {
        // Notes are tied to the write-up id only in edit mode. A new record marks the notes view
        // as new and has no record id.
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
     * Order fixes the spinner positions that saveRecord and isSaveChanges read back: placeholder
     * first, then the user's types in their stored order, then the cached custom discipline items.
     * Changing the order changes which entry a position means.
     */
    public void setDataSpiner() {
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        Types selecttypes = new Types();
        selecttypes.setName("Select Discipline Type");
        writeupDisciplineList.add(selecttypes);
        Types selecttypeOcc = new Types();
        selecttypeOcc.setName("Select Occurrence");
        writeupOccurrenceList.add(selecttypeOcc);
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types types = typesArrayList.get(i);
            // A user type goes to occurrence or discipline by its type field. Types of any other
            // kind are skipped.
            if (types.getType().equalsIgnoreCase("writeup_occurrence")) {
                writeupOccurrenceList.add(types);
            } else if (types.getType().equalsIgnoreCase("writeup_discipline")) {
                writeupDisciplineList.add(types);
            }
        }
        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(activity, writeupOccurrenceList);
        let_occurrence.getSpinner().setAdapter(statusDialogAdapter);
        StatusDialogAdapter statusDialogAdapter2 = new StatusDialogAdapter(activity, writeupDisciplineList);
        let_discipline_type.getSpinner().setAdapter(statusDialogAdapter2);
        // Custom discipline items use their item id as both key and type id. Matching and saving
        // read the discipline's key, so these items save their item id.
        if (ConstantData.WriteUpDisciplineCustumDataArrayList != null) {
            for (int i = 0; i < ConstantData.WriteUpDisciplineCustumDataArrayList.size(); i++) {
                Types types = new Types();
                types.setKey(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                types.setName(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getName());
                types.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                types.setType_id(ConstantData.WriteUpDisciplineCustumDataArrayList.get(i).getItem_id());
                writeupDisciplineList.add(types);
            }
        }
        // Restores the stored choices. Occurrence is matched on type_id and discipline on key, the
        // same fields saveRecord sends for each.
        if (writesUpsData != null) {
            for (int i = 0; i < writeupOccurrenceList.size(); i++) {
                Types types = writeupOccurrenceList.get(i);
                if (writesUpsData.getOccurrence_type().equalsIgnoreCase(types.getType_id())) {
                    let_occurrence.getSpinner().setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < writeupDisciplineList.size(); i++) {
                Types types = writeupDisciplineList.get(i);
                if (writesUpsData.getDiscipline_type().equalsIgnoreCase(types.getKey())) {
                    let_discipline_type.getSpinner().setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Joins the display names of all witnesses but shows them only for up to two. For example,
     * witnesses A and B show "A, B", while three witnesses show "3 Selected". An empty map clears
     * the field.
     */
    public void witnessSelected() {
        if (witnessHashMap.size() != 0) {
            String selectedId = "";
            for (String s : witnessHashMap.keySet()) {
                Employee customer = witnessHashMap.get(s);
                if (customer != null) {
                    if (selectedId.equalsIgnoreCase("")) {
                        selectedId = customer.getDisplay_name();
                    } else {
                        selectedId = selectedId.trim();
                        selectedId = selectedId + ", " + customer.getDisplay_name();
                    }
                }
            }
            if (witnessHashMap.size() <= 2) {
                let_witnesses.setText(selectedId);
            } else {
                let_witnesses.setText(witnessHashMap.size() + " Selected");
            }
        } else {
            let_witnesses.setText("");
        }
    }

    /**
     * Reads the incident stored under "Incident" in the application's model map. saveRecord writes
     * that entry after a successful save.
     */
    public void setIncidentId() {
        if (application.getModelTypeMap().get("Incident") instanceof IncidentsData) {
            selectedIncident = (IncidentsData) application.getModelTypeMap().get("Incident");
            if (selectedIncident != null) {
                setSelectedIncident(selectedIncident);
            }
        }
    }

    private void setSelectedIncident(IncidentsData incident) {
        if (incident != null) {
            // Shows the incident as "#" followed by its company incident id, project name and
            // incident type name, separated by " - ".
            let_associated_incident.setText("#" + incident.getCompany_incident_id() + " - " + incident.getProject_name() + " - " + incident.getIncident_type_name());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 10) {
                    try {
                        // Takes the first entry of the returned map as the employee. An empty map
                        // means the selection was removed, so the employee is cleared.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            selectedCustomer = null;
                            let_employee.setText("");
                        }
                        // Resets the shared map so this selection cannot leak into the next picker
                        // that reads it.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (selectedCustomer != null) {
                            let_employee.setText(BaseActivity.getName(selectedCustomer));
                        } else {
                            let_employee.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any employee result clears the linked incident, because the incident was
                    // chosen from the previous employee's list.
                    let_associated_incident.setText("");
                    selectedIncident = null;
                }
                break;
            case 101:
                if (resultCode == 10) {
                    try {
                        // The incident comes back as the serializable extra "data". If the result
                        // has no intent, the catch keeps the previous incident.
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
                    isSaveChanges = true;
                    // Adopts the shared map returned by the picker as the new witness set. The
                    // shared map is then replaced with a fresh one, so the next picker does not
                    // write into witnessHashMap.
                    witnessHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    witnessSelected();
                }
                break;
        }
    }

    boolean isValidData() {
        // Employee and date are the only required fields. When both are empty, the generic
        // required-fields message is shown instead of two separate messages.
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
     * Reports unsaved changes for an existing record only; add mode always returns false. A JSON
     * copy of the record is overlaid with the current date, discipline, occurrence, incident and
     * employee, then compared to the original as JSON.
     */
    public boolean isSaveChanges() {
        if (writesUpsData != null) {
            String spiner_sts_id = "", occurrence_type = "";
            try {
                int selectedPosition = let_discipline_type.getSpinner().getSelectedItemPosition();
                if (selectedPosition != 0) {
                    spiner_sts_id = writeupDisciplineList.get(selectedPosition).getKey();
                }
                int selectedOccPosition = let_occurrence.getSpinner().getSelectedItemPosition();
                if (selectedOccPosition != 0) {
                    occurrence_type = writeupOccurrenceList.get(selectedOccPosition).getType_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String employee_id = "";
            if (selectedCustomer != null) {
                employee_id = selectedCustomer.getUser_id();
            }
            String incident_id = "";
            if (selectedIncident != null) {
                incident_id = selectedIncident.getIncident_id();
            }
            // Ids that checkIdIsEmpty reports as empty are set to "" on the original first, so
            // they compare equal to the "" the form produces when nothing is selected.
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
            // The Gson round trip gives a separate object, so overlaying form values does not
            // change writesUpsData before the comparison.
            WritesUpsData newItem = gson.fromJson(gson.toJson(writesUpsData), WritesUpsData.class);
            try {
                newItem.setWriteup_date(let_date.getText().trim());
                newItem.setDiscipline_type(spiner_sts_id);
                newItem.setOccurrence_type(occurrence_type);
                newItem.setIncident_id(incident_id);
                newItem.setEmployee_id(employee_id);

                // If the data is unchanged and no picker flagged a change, the form still counts
                // as changed when images are waiting to upload. Any field difference or the flag
                // returns true straight away.
                if (gson.toJson(writesUpsData).equals(gson.toJson(newItem)) && !isSaveChanges) {
                    if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                        return true;
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Builds the request from the form. Discipline sends the chosen entry's key, occurrence sends
     * its type_id, and position 0 sends "" for either.
     */
    public void saveRecord() {
        int selectedPosition = let_discipline_type.getSpinner().getSelectedItemPosition();
        String spiner_sts_id = "";
        if (selectedPosition != 0) {
            spiner_sts_id = writeupDisciplineList.get(selectedPosition).getKey();
        }
        int selectedOccPosition = let_occurrence.getSpinner().getSelectedItemPosition();
        String occurrence_type = "";
        if (selectedOccPosition != 0) {
            occurrence_type = writeupOccurrenceList.get(selectedOccPosition).getType_id();
        }
        StringBuilder seletedCoOrdintId = new StringBuilder();
        // Witness user ids are joined with commas in selection order, so witnesses with ids 12 and
        // 34 send "12,34". An empty map sends "".
        if (witnessHashMap.size() != 0) {
            for (String key : witnessHashMap.keySet()) {
                Employee customer = witnessHashMap.get(key);
                if (customer != null) {
                    if (seletedCoOrdintId.toString().equalsIgnoreCase("")) {
                        seletedCoOrdintId = new StringBuilder(customer.getUser_id());
                    } else {
                        seletedCoOrdintId.append(",").append(customer.getUser_id());
                    }
                }
            }
        }

        String employee_id = "";
        if (selectedCustomer != null) {
            employee_id = selectedCustomer.getUser_id();
        }
        String incident_id = "";
        if (selectedIncident != null) {
            incident_id = selectedIncident.getIncident_id();
        }

        final HashMap<String, Object> hashMap = new HashMap<>();
        if (writesUpsData != null) {
            hashMap.put("op", "update_employee_writeup");
            // In update mode, when no employee is chosen, the record's stored employee id is sent,
            // so the employee is never blanked by an update.
            if (employee_id.equalsIgnoreCase("")) {
                employee_id = writesUpsData.getEmployee_id();
            }
            hashMap.put("writeup_id", writesUpsData.getWriteup_id());
            hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        } else {
            hashMap.put("op", "add_employee_writeup");
            // Only a new write-up sends prepared_by. Only an update sends writeup_id and the
            // current time.
            hashMap.put("prepared_by", application.getUser_id());
        }
        hashMap.put("user_id", application.getUser_id());
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("employee_id", employee_id);
        // The displayed date is in the application's format. ConstantData.convvertDateTommddyyyy
        // converts it before sending.
        hashMap.put("writeup_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_date.getText()));
        hashMap.put("discipline_type", spiner_sts_id);
        hashMap.put("occurrence_type", occurrence_type);
        // Notes come only from the loaded record, so a new write-up sends empty notes here.
        hashMap.put("notes", writesUpsData != null ? writesUpsData.getNotes() : "");
        hashMap.put("witness", seletedCoOrdintId.toString());
        hashMap.put("signature", editSignatureView.getSignatureUrl());
        hashMap.put("incident_id", incident_id);
        hashMap.put("attach_image", editAttachmentView.getGalleryAttachImage());

        ArrayList<JsonObject> jsonObjectList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        // Custom field values from the activity are merged last, so any key they share with the
        // fields above replaces that field's value.
        HashMap<String, Object> customFields = activity.getCustomFields(writesUpsData);
        hashMap.putAll(customFields);
        new PostRequest2(activity, hashMap, jsonObjectList, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(@Nullable String response) {
                // Re-enables the save button that saveData disabled, whatever the server's answer.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                WriteUpsUpdateResponce result = new Gson().fromJson(response, WriteUpsUpdateResponce.class);
                if (result != null) {
                    // A success value of "1" means saved. Any other value shows the server's
                    // message, and a response that cannot be parsed shows nothing.
                    if (result.getSuccess().equalsIgnoreCase("1")) {
                        if (writesUpsData == null) {
                            // Adding and updating post different events, so listeners can tell a
                            // new write-up from an edited one.
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDemployee_writeups", ""));

                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshEmployeeWritups", ""));
                        }
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshEmployeeWritups", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Replaces the local record with the server's copy and stores the incident
                        // where setIncidentId will find it, before the activity shows the preview.
                        writesUpsData = result.getData();
                        application.getModelTypeMap().put("Incident", selectedIncident);
                        activity.openPreview(writesUpsData, result.getMessage());
                    } else {
                        ContractorApplication.showToast(activity, result.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
            }
        }).execute();
    }

    /**
     * Custom field definitions are loaded only for new write-ups, and only when the application
     * allows writing custom fields. Edit mode returns at once.
     */
    private void getModuleSetting(boolean isLoader) {
        if (writesUpsData != null) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), isLoader, json -> {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A response without custom_field_form_json_decode leaves the activity's custom
                // fields untouched. A value that fails to parse gives the activity an empty list.
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String cfData = jsonObject.getString("custom_field_form_json_decode");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<CustomField>>() {
                        }.getType();
                        ArrayList<CustomField> customFieldsData = gson.fromJson(cfData, listType);

                        activity.setCustomFields(customFieldsData);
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

    public void getCustomData() {
        // The progress dialog stays up until the request answers. Both success and failure call
        // setDataSpiner, so the spinners are built either way, with or without custom items.
        startprogressdialog();
        try {
            mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id(), writeUp_DisciplineId, activity.menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a response with success "1" fills the static cache. Later calls to
                        // setSpinnerValues then skip the fetch and build the spinners straight
                        // from the cache.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.WriteUpDisciplineCustumDataArrayList = response.body().getData();
                        }
                    }
                    setDataSpiner();
                }

                @Override
                public void onFailure(@NonNull Call<ProjectTypeResponce> call, Throwable t) {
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
