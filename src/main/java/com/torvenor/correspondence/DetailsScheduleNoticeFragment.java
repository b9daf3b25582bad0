/*
 * Runs the tab that creates or edits a schedule notice correspondence record inside
 * EditCorrespondenceActivity. onCreate takes the record to edit from application.getModelType().
 * onViewCreated then fills the form either from that record or from defaults: the login user as
 * sender, the current date and time, and the project from the main activity or the launching
 * intent. The project, From and To pickers are separate activities started for result. Their
 * selections come back through ConstantData.seletedHashMap or the application intent map, and the
 * inherited isBaseOpen flag keeps a second picker from opening over the first. The public
 * isValidData, isSaveChanges and saveRecord methods check the form, detect edits, and post an add
 * or update request whose result goes to activity.openPreview.
 */
package com.torvenor.correspondence;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.EditScheduleNoticeActivityBinding;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class DetailsScheduleNoticeFragment extends BaseTabFragment {
    EditCorrespondenceActivity activity;
    Gson gson;
    User loginUserData;
    /**
     * Sender of the notice. When the form edits an existing record, updateView sets only the user
     * id, and the name shown comes from the record's from_username. When null, saveRecord sends an
     * empty user_from.
     */
    public Employee FromContact = null;
    EditScheduleNoticeActivityBinding binding;
    /**
     * setSpinnerData refills this list and projectTypeList from the user's types list.
     * projectTypeList holds the correspondence_schedule_notice entries shown in the notice type
     * spinner.
     */
    ArrayList<Types> statusArray = new ArrayList<>();
    private ArrayList<Types> projectTypeList = new ArrayList<>();
    /**
     * Null while a new record is being created and non-null while one is edited. This choice
     * decides add versus update in saveRecord, whether updateView runs, and whether isSaveChanges
     * compares anything. After a successful save it is replaced by the record the server returns.
     */
    CorrespondenceData correspondenceData;
    private CustomDatePickerDialog endDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    LanguageHelper languageHelper;
    private ProjectData selectedProject;
    /**
     * Selected To recipients. Insertion order is kept, and saveRecord builds user_to in that
     * order. A To picker result replaces the whole map.
     */
    private LinkedHashMap<String, Employee> ToemployeeHashMap = new LinkedHashMap<>();
    /**
     * Set when the project or the To recipients change through a picker. The To recipients are not
     * part of the copy that isSaveChanges compares, so this flag is the only way that change is
     * reported.
     */
    private boolean isSaveChanges = false;

    public DetailsScheduleNoticeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later method reaches through activity without a check, so the fragment expects to
        // be hosted by EditCorrespondenceActivity.
        if (context instanceof EditCorrespondenceActivity) {
            activity = (EditCorrespondenceActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other model type, or none, leaves correspondenceData null, and the form opens as a
        // new record.
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditScheduleNoticeActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initViews fills the date field and selectedProject first.
        // setEndtDateTimeField reads that date to seed its picker, setCommonNotes reads
        // selectedProject, and setSpinnerData picks spinner values after updateView has written
        // the display texts.
        languageHelper = new LanguageHelper(activity, getClass());
        initViews();
        setListeners();
        setModuleSetting();
        getModuleSetting();
        setEndtDateTimeField();
        setSpinnerData();
        setCommonNotes();
    }


    public void initViews() {
        activity.binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_schedule_notice));
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // The date picker callback uses this formatter, in the same application date format that
        // setEndtDateTimeField parses.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        binding.letDayDelayed.addFilter(EditTextInputFilters.filter_3_1);
        if (correspondenceData != null) {
            updateView();
        } else {
            // New record: the project defaults to the main activity's current selection. The
            // intent extras below override it when the form was opened from a project.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letProject.setText(selectedProject.getProject_name());
            }

            if (requireActivity().getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                binding.letProject.setText(selectedProject.getProject_name());

            }
            // The sender defaults to the logged-in user, copied into an Employee so it has the
            // same shape as a picker result.
            Employee employee = new Employee();
            employee.setFirst_name(loginUserData.getFirst_name());
            employee.setLast_name(loginUserData.getLast_name());
            employee.setCompany_id(loginUserData.getCompany_id());
            employee.setDisplay_name(loginUserData.getDisplay_name());
            employee.setUser_id(loginUserData.getUser_id());
            FromContact = employee;
            binding.letFrom.setText(FromContact.getDisplay_name());
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
            String actualDate = customDateFormat.format(Calendar.getInstance().getTime());
            // The current time is written in 12-hour form through ConstantData.getFormattedTime.
            // setTime later parses this field back to seed its dialog.
            CustomDateFormat customDateFormat1 = new CustomDateFormat("hh:mm a");
            String ActualTime = customDateFormat1.format(Calendar.getInstance().getTime());
            binding.letDate.setText(actualDate);
            binding.etTime.setText(ConstantData.getFormattedTime(ActualTime));

        }
    }

    public void setListeners() {
        // Status and notice type open their embedded spinners directly and do not touch
        // isBaseOpen. The date, project, To and From fields set isBaseOpen before opening, so a
        // double tap starts only one picker.
        binding.letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();
        });
        binding.etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });

        binding.letDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("isSite", false);
                intent.putExtra("CompletedProjectVisible", projectsModules.getCorrespondences());
                intent.putExtra("whichScreen", "correspondence");
                // Request code 200 is handled in onActivityResult, which reads the chosen project
                // from the application intent map.
                startActivityForResult(intent, 200);
            }
        });
        binding.letTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The static map hands the current recipients to SelectDirectory. It is the same
                // map object, not a copy, and the result for code 500 is read back from the same
                // static field.
                ConstantData.seletedHashMap = ToemployeeHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "scheduleNotice");
                String ProjectId = "";
                if (selectedProject != null) {
                    ProjectId = selectedProject.getId();
                }
                // The picker is limited to the project only when a project id is present.
                // Otherwise it gets an empty id and the project filter is hidden.
                if (!checkIdIsEmpty(ProjectId)) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", ProjectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 500);
            }
        });

        binding.letFrom.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The From picker runs in single-selection mode. It is seeded with a one-entry map
                // keyed by the current sender's user id, or an empty map when there is no sender.
                LinkedHashMap<String, Employee> FromHashMap = new LinkedHashMap<>();
                try {
                    if (FromContact != null) {
                        FromHashMap.put(FromContact.getUser_id(), FromContact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = FromHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                String ProjectId = "";
                try {
                    if (selectedProject != null) {
                        ProjectId = selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!ProjectId.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", ProjectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 400);
            }
        });

        binding.letNoticeType.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letNoticeType.getSpinner().performClick();
        });


    }

    /**
     * Seeds the date picker from the date field, parsed in the application date format, or with
     * today when the field is empty. The dialog is built once and reused by each tap on the date
     * field.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText())));
        }

        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            // The picker's monthOfYear is zero-based like Calendar's, so it is passed through
            // unchanged; a value of 0 means January.
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Dismiss, cancel and the negative button all clear isBaseOpen. Otherwise the date field's
        // click guard would block every later tap.
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Splits the user's types by their type string into notice types and statuses. Entries of any
     * other type are dropped, and both lists are rebuilt from scratch on each call.
     */
    public void setSpinnerData() {

        ArrayList<Types> types = application.getUserData().getTypes();
        projectTypeList = new ArrayList<>();
        statusArray = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            Types type = types.get(i);
            if (type.getType().equalsIgnoreCase("correspondence_schedule_notice")) {
                projectTypeList.add(type);
            } else if (type.getType().equalsIgnoreCase("correspondence_schedule_status")) {
                statusArray.add(type);
            }
        }

        binding.letStatus.getSpinner().setItems(statusArray);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(item -> binding.letStatus.setText(item.getName()));
        // An existing record preselects its stored rfi_status key. A new record starts on the
        // correspondence_schedule_draft status with no notice type selected.
        if (correspondenceData != null) {
            binding.letStatus.getSpinner().setSelectedValue(correspondenceData.getRfi_status());
        } else {
            binding.letStatus.getSpinner().setSelectedValue("correspondence_schedule_draft");
        }


        binding.letNoticeType.getSpinner().setItems(projectTypeList);
        binding.letNoticeType.getSpinner().setShowHeader(false);
        binding.letNoticeType.getSpinner().setUseKey(false);
        binding.letNoticeType.getSpinner().build(item -> binding.letNoticeType.setText(item.getName()));
        if (correspondenceData != null) {
            binding.letNoticeType.getSpinner().setSelectedValue(correspondenceData.getNotice_type());
        } else {
            binding.letNoticeType.getSpinner().setSelectedValue("");
        }


    }


    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);
        // The notes widget gets a project id only when one with a non-empty id is selected. An
        // existing record also passes its id and stored notes so the widget works on that record.
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            binding.incEditCommonNote.editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (correspondenceData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(correspondenceData.getCorrespondence_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(correspondenceData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
        }

    }

    /**
     * Loads custom field definitions only for a new record, and only when the user may write
     * custom fields. If the response has no custom_field_form_json_decode key, setCustomFields is
     * not called; if that value fails to parse, an empty list is set.
     */
    private void getModuleSetting() {

        if (correspondenceData == null) {
            if (!application.isWriteCustomFields()) {
                return;
            }

            CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), result -> {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    if (resultObj.has("custom_field_form_json_decode")) {
                        try {
                            String data = resultObj.getString("custom_field_form_json_decode");
                            ArrayList<CustomField> customFields = new Gson().fromJson(data, new TypeToken<ArrayList<CustomField>>() {
                            }.getType());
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
    }

    private void setModuleSetting() {

        try {


            // The three modes come from ConstantData.OWNScheduleNotice. Modes 1 and 2 make the
            // item number editable. Mode 2 also prefills a new record with
            // OWNScheduleNoticeNumber, leaving it blank when that number is 0.
            if (ConstantData.OWNScheduleNotice.equalsIgnoreCase("1")) {
                binding.letItemHash.setEnabled(true);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                }
            } else if (ConstantData.OWNScheduleNotice.equalsIgnoreCase("2")) {
                binding.letItemHash.setEnabled(true);

                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                } else {

                    binding.letItemHash.setText(ConstantData.OWNScheduleNoticeNumber == 0 ? "" : ConstantData.OWNScheduleNoticeNumber + "");
                }
            } else {
                binding.letItemHash.setEnabled(false);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                } else {
                    binding.letItemHash.setText("Save to View");
                    binding.letItemHash.setGrayColor();
                }
            }
            // Whether the field is mandatory follows whether it is enabled, and the gray styling
            // follows the opposite.
            binding.letItemHash.setMandatory(binding.letItemHash.isEnabled());
            if (binding.letItemHash.isEnabled()) {
                binding.letItemHash.removeGrayColor();
            } else {
                binding.letItemHash.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the stored record into the form as display texts. selectedProject is rebuilt only
     * when the record has a project id, so a record without one leaves it null.
     */
    public void updateView() {
        binding.letDate.setText(correspondenceData.getCorrespondence_date());
        binding.letDayDelayed.setText(correspondenceData.getDays_delay());
        binding.letFrom.setText(correspondenceData.getFrom_username());
        binding.letProject.setText(correspondenceData.getProject_name());
        binding.etTime.setText(ConstantData.getFormattedTime(correspondenceData.getCorrespondence_time()));
        binding.letStatus.setText(correspondenceData.getRfi_status_name());
        binding.letNoticeType.setText(correspondenceData.getNotice_type());
        if (!checkIdIsEmpty(correspondenceData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(correspondenceData.getProject_id());
            selectedProject.setProject_name(correspondenceData.getProject_name());
        }
        Employee employee = new Employee();
        employee.setUser_id(correspondenceData.getUser_from());
        FromContact = new Employee();
        FromContact = employee;
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));
        // setSelectedToEmpploye reads correspondenceData without a null check; this call runs only
        // while a record is being edited.
        setSelectedToEmpploye();
    }

    /**
     * Seeds the dialog with the hour and minute parsed from the time field, or the current time
     * when the field is empty. The dialog is built on every call but shown only when no other
     * picker is open.
     */
    public void setTime() {

        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(getText(binding.etTime))) {
            calendar.setTime(ConstantData.getTimeToDate(getText(binding.etTime)));
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePicker;
        timePicker = new TimePickerDialog(activity, (timePicker1, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String am_pm = "AM";
            // Converts the dialog's 24-hour value to 12-hour text. For example, 0 becomes 12 AM, 9
            // stays 9 AM, 12 becomes 12 PM and 13 becomes 1 PM.
            if (selectedHour > 12) {
                selectedHour -= 12;
                am_pm = "PM";
            } else if (selectedHour == 0) {
                selectedHour += 12;
            } else if (selectedHour == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }
            // Minutes are zero-padded, so minute 5 gives "05", but hours are not, which gives text
            // like "9:05 AM".
            String minutes = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
            binding.etTime.setText(selectedHour + ":" + minutes + " " + am_pm);


        }, hour, minute, /* 24HOUR */false);

        timePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        timePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        timePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        timePicker.setTitle("Select Time");
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePicker.show();
        }
    }

    /**
     * For an existing record, deep-copies it through a Gson round trip and writes the current form
     * values into the copy. It then compares both JSON strings, ignoring case. A new record, or an
     * exception while filling the copy, gives false.
     */
    public boolean isSaveChanges() {
        if (correspondenceData != null) {

            String from = FromContact != null ? FromContact.getUser_id() : "";
            String ProjectId = selectedProject != null ? selectedProject.getId() : "";
            String fromType = binding.letNoticeType.getSpinner().getSelectedValue();
            CorrespondenceData correspondenceData1 = gson.fromJson(gson.toJson(correspondenceData), CorrespondenceData.class);
            try {
                correspondenceData1.setCorrespondence_date(binding.letDate.getText().trim());
                correspondenceData1.setCorrespondence_time(getText(binding.etTime));
                correspondenceData1.setDays_delay(binding.letDayDelayed.getText().trim());
                correspondenceData1.setCompany_correspondence_id(binding.letItemHash.getText().trim());
                correspondenceData1.setProject_id(ProjectId);
                correspondenceData1.setNotice_type(fromType);
                correspondenceData1.setUser_from(from);
                correspondenceData1.setRfi_status(binding.letStatus.getSpinner().getSelectedValue());


                // When the item number is editable, its untrimmed text replaces the trimmed value
                // set above. Surrounding spaces then make the copy differ.
                if (binding.letItemHash.isEnabled()) {
                    correspondenceData1.setCompany_correspondence_id(binding.letItemHash.getText());
                }
                // The To recipients are not written into the copy, so a change to them is reported
                // only through the isSaveChanges flag.
                return !gson.toJson(correspondenceData).equalsIgnoreCase(gson.toJson(correspondenceData1)) || isSaveChanges;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the notes widget first, since it also starts activities
        // from this fragment. Result code 10 is what the pickers handled below treat as a
        // completed selection.
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 200:
                try {
                    if (resultCode == 10 && data != null) {
                        if (data.hasExtra("ProjectSelection")) {
                            if (application.getIntentMap().containsKey("project_data")) {
                                isSaveChanges = true;
                                // The chosen project arrives through the application intent map
                                // and is removed after reading, so a later result cannot reuse it.
                                // A project with an empty id clears the selection.
                                selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                application.getIntentMap().remove("project_data");
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                    binding.letProject.setText(selectedProject.getProject_name() + "");
                                } else {
                                    selectedProject = null;
                                    binding.letProject.setText("");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 400:
                if (resultCode == 10) {
                    try {
                        // The first entry of the shared map becomes the sender, and an empty map
                        // clears it. The static map is then reset so later pickers start empty.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                FromContact = ConstantData.seletedHashMap.get(key);
                                break;
                            }

                        } else {

                            FromContact = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no sender, getUser_id throws, the exception is caught and from_Id stays
                    // empty, so the field and FromContact are both cleared. A change of sender is
                    // not flagged here because user_from is part of the copy that isSaveChanges
                    // compares.
                    String from_Id = "";
                    try {
                        from_Id = FromContact.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!from_Id.equalsIgnoreCase("")) {
                        binding.letFrom.setText(FromContact.getDisplay_name());
                    } else {
                        binding.letFrom.setText("");
                        FromContact = null;
                    }
                }

                break;
            case 500:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // Takes over the picker's map as the new recipients. A fresh map is then put
                    // in the static field so the next picker does not share this map with the To
                    // list.
                    ToemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                    binding.incEditCommonNote.editCommonNotes.setApiCall(true);
                }

                break;


        }

    }

    /**
     * Rebuilds the To map from the stored recipients, keyed as the picker keys them: by contact id
     * when there is one, else by user id.
     */
    public void setSelectedToEmpploye() {
        if (correspondenceData.getUser_details() != null) {
            String[] userTo = correspondenceData.getUser_to().split(",");
            // Entry i of user_details is paired with entry i of the comma-separated user_to. When
            // user_to has fewer entries, the pair is empty and the contact id is left unset.
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                Employee employee = new Employee();
                employee.setFirst_name(((CorrespondenceData.User_details) correspondenceData.getUser_details().get(i)).getFirst_name());
                employee.setLast_name(((CorrespondenceData.User_details) correspondenceData.getUser_details().get(i)).getLast_name());
                employee.setDisplay_name(((CorrespondenceData.User_details) correspondenceData.getUser_details().get(i)).getDisplay_name());
                employee.setUser_id(((CorrespondenceData.User_details) correspondenceData.getUser_details().get(i)).getUser_id());
                // The contact id comes from the "userId|contactId" pair at the same place in
                // user_to when that pair has the same user id.
                String[] pair = i < userTo.length ? userTo[i].split("\\|") : new String[0];
                if (pair.length > 1 && pair[0].trim().equals(employee.getUser_id())) {
                    employee.setContact_id(pair[1].trim());
                }
                ToemployeeHashMap.put(SelectDirectory.getUserId(employee), employee);

            }
            // The label is refreshed once, after every recipient has been added to the map.
            employeeSelected();
        }
    }

    /**
     * One recipient shows its display name, more than one shows a count, and an empty map clears
     * the field. For example, three entries give "3 Selected".
     */
    public void employeeSelected() {
        if (ToemployeeHashMap.size() != 0) {
            if (ToemployeeHashMap.size() <= 1) {

                StringBuilder display_name = new StringBuilder();
                for (String key : ToemployeeHashMap.keySet()) {
                    Employee employee = ToemployeeHashMap.get(key);
                    if (employee != null) {
                        if (display_name.toString().equalsIgnoreCase("")) {
                            display_name = new StringBuilder(employee.getDisplay_name());
                        } else {
                            display_name.append(", ").append(employee.getDisplay_name());
                        }
                    }

                }
                binding.letTo.setText(display_name.toString());
            } else {
                binding.letTo.setText(ToemployeeHashMap.size() + " Selected");
            }
        } else {
            binding.letTo.setText("");
        }
    }

    public boolean isValidData() {

        if (binding.letItemHash == null) {
            return false;
        }

        // Because && binds tighter than ||, this reads (editable and filled item number) or
        // project or To or notice type. The generic message appears only when none of them is
        // filled. Otherwise the fields are checked in order, and the first empty one stops with
        // its own message.
        if (binding.letItemHash.isEnabled() && !checkIsEmpty(binding.letItemHash.getText()) || !checkIsEmpty(binding.letProject.getText()) || !checkIsEmpty(binding.letTo.getText()) || !checkIsEmpty(binding.letNoticeType.getText())) {
            // This check ignores whether the field is editable. A read-only item field holds the
            // placeholder text or the stored id, so it passes.
            if (checkIsEmpty(binding.letItemHash.getText())) {
                ContractorApplication.showToast(activity, "Please Enter Item #", false);
                return false;
            } else if (checkIsEmpty(binding.letProject.getText())) {
                // Except for the item number check, each failure also switches the bottom tabs to
                // tab 0 before showing its message.
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Project", false);
                return false;
            } else if (checkIsEmpty(binding.letTo.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Contact For Field \"To\"", false);
                return false;
            } else if (checkIsEmpty(binding.letNoticeType.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Notice Type", false);
                return false;
            } else {
                return true;
            }
        } else {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }


    }

    public void saveRecord() {
        // Builds user_to as "userId|contactId" entries joined by commas in map order. For example,
        // users 7 and 9 with contacts 3 and 4 give "7|3,9|4", the format setSelectedToEmpploye
        // parses back.
        String To = "";
        if (ToemployeeHashMap.size() != 0) {
            for (String key : ToemployeeHashMap.keySet()) {
                Employee employee = ToemployeeHashMap.get(key);
                if (employee != null) {
                    if (checkIsEmpty(To)) {
                        To = employee.getUser_id() + "|" + employee.getContact_id();
                    } else {
                        To = To + "," + employee.getUser_id() + "|" + employee.getContact_id();
                    }
                }
            }
        }
        String from_id = FromContact != null ? FromContact.getUser_id() : "";
        String ProjectId = selectedProject != null ? selectedProject.getId() : "";
        // An empty project selection falls back to the project stored on the record being edited.
        if (ProjectId.equalsIgnoreCase("")) {
            ProjectId = correspondenceData.getProject_id();
        }
        String noteType = binding.letNoticeType.getSpinner().getSelectedValue();
        final HashMap<String, String> map = new HashMap<>();
        // A new record is sent as add_correspondence with status 0. An existing one is sent as
        // update_correspondence with its id, and its is_deleted value is sent as status.
        if (correspondenceData == null) {
            map.put("op", "add_correspondence");
            map.put("status", "0");
        } else {
            map.put("op", "update_correspondence");
            map.put("correspondence_id", correspondenceData.getCorrespondence_id());
            map.put("status", correspondenceData.getIs_deleted());
        }
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("project_id", ProjectId);
        map.put("user_from", from_id);
        map.put("user_to", To);
        // The date is converted out of the application display format by ConstantData before
        // sending; the time is sent as shown in the field.
        map.put("correspondence_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        map.put("type", "122");
        map.put("correspondence_time", getText(binding.etTime));
        map.put("custom_correspondence_id", binding.letItemHash.getText());
        map.put("notice_type", noteType);
        map.put("days_delay", binding.letDayDelayed.getText());
        // The stored notes are resent unchanged, or an empty value for a new record. Note edits
        // made in the notes widget are not read here.
        map.put("notes", correspondenceData != null ? correspondenceData.getNotes() : "");
        map.put("rfi_status", binding.letStatus.getSpinner().getSelectedValue());
        new PostRequest(activity, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks make the Save button clickable and enabled again, whatever the
                // outcome.
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                Gson gson = new Gson();
                CorrespondanceUpdateResponse updateResponse = gson.fromJson(result, CorrespondanceUpdateResponse.class);
                if (updateResponse != null) {
                    // On success "1", the add or update event is tracked and the record is
                    // replaced by the server copy, which then opens in preview. Any other value
                    // shows the server's message, and a null response does nothing more.
                    if (updateResponse.getSuccess().equalsIgnoreCase("1")) {
                        if (correspondenceData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(activity.menuModule, "Updated");
                        }

                        correspondenceData = updateResponse.getData();
                        activity.openPreview(correspondenceData, updateResponse.getMessage());
                    } else {
                        ContractorApplication.showToast(activity, updateResponse.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            }
        }).execute();
    }

}
