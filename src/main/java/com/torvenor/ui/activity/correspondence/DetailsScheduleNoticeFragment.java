/*
 * Runs the schedule notice tab of the correspondence editor. It fills the form from a saved record
 * or from defaults, takes results from picker activities, checks the required fields and posts the
 * record to the server. At creation it looks for a CorrespondenceData in the application's model
 * slot; finding one means edit mode and finding none means new-record mode, and most methods
 * branch on that. onViewCreated runs its setup steps in a fixed order so that later steps see the
 * values the earlier ones wrote. Contacts are passed to and from pickers through the static
 * ConstantData.seletedHashMap, and projects come back through the application's intent map.
 * isValidData, isSaveChanges and saveRecord are the public entry points for checking, comparing
 * and posting the form.
 */
package com.torvenor.ui.activity.correspondence;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.databinding.EditScheduleNoticeActivityBinding;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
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

/**
 * Uses the isBaseOpen flag as a guard: each picker or dialog sets it before opening and skips
 * opening while it is set, so a double tap opens only one screen.
 */
public class DetailsScheduleNoticeFragment extends BaseTabFragment {

    /**
     * Sender of the notice. New records start with the logged-in user. Saved records get an
     * Employee holding only the user id. The From picker replaces it, and it becomes null when
     * that picker returns nothing.
     */
    public Employee FromContact = null;
    EditScheduleNoticeActivityBinding binding;
    /**
     * Null means a new record, which drives the add-versus-update choice in saveRecord. After a
     * successful save it is replaced with the record the server returns.
     */
    CorrespondenceData correspondenceData;
    /**
     * Status choices from the user's types, filled by setSpinnerData, plus an archived entry when
     * the saved status is not among them.
     */
    ArrayList<Types> statusArray = new ArrayList<>();
    Gson gson;
    EditCorrespondenceActivity activity;
    LanguageHelper languageHelper;
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Built from the application's date format in initViews and used to write dates picked in the
     * date dialog.
     */
    private SimpleDateFormat dateFormatter;
    private ProjectData selectedProject;
    /**
     * Notice type choices, built like statusArray but from a different type string.
     */
    private ArrayList<Types> projectTypeList = new ArrayList<>();
    /**
     * Recipients keyed as the directory picker keys them. Insertion order is kept, which fixes the
     * order of entries in the user_to value sent by saveRecord.
     */
    private LinkedHashMap<String, Employee> ToemployeeHashMap = new LinkedHashMap<>();
    /**
     * Set when a project or To pick returns, so isSaveChanges reports a change that the JSON
     * comparison alone would miss.
     */
    private boolean isSaveChanges = false;

    public DetailsScheduleNoticeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later method calls into this field, so the host must be an
        // EditCorrespondenceActivity; any other host leaves it null.
        if (context instanceof EditCorrespondenceActivity) {
            this.activity = (EditCorrespondenceActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model slot decides the mode: a CorrespondenceData means edit mode, and anything else
        // leaves correspondenceData null, which means a new record.
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container; the returned root becomes the fragment view.
        binding = EditScheduleNoticeActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created first because initViews and updateView read their labels through it.
        languageHelper = new LanguageHelper(activity, getClass());
        initViews();
        setListeners();
        // setModuleSetting goes before setCommonNotes and the spinners. getModuleSetting may start
        // an asynchronous request that later hands custom fields to the host.
        setModuleSetting();
        getModuleSetting();
        // Runs after initViews so that the date picker opens on the date already shown in the
        // field (today for new records, the saved date for edits).
        setEndtDateTimeField();
        setSpinnerData();
        setCommonNotes();
    }

    public void initViews() {
        // Writes the tab title into the host activity's toolbar, so the host's binding must
        // already be inflated.
        activity.binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_schedule_notice));
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(getActivity());
        // Formatter used to write picked dates back in the application's display format.
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        binding.letDayDelayed.addFilter(EditTextInputFilters.filter_3_1);

        // Edit mode copies the saved record into the fields. New-record mode fills in defaults:
        // project, sender, today's date and the current time.
        if (correspondenceData != null) {
            updateView();
        } else {
            // The project selected in the main screen is the first default.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letProject.setText(selectedProject.getProject_name());
            }

            // A launch from a project screen overrides that default with the project id and name
            // from the intent extras.
            if (requireActivity().getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                binding.letProject.setText(selectedProject.getProject_name());
            }
            // The logged-in user becomes the default sender, copied field by field into a new
            // Employee.
            Employee employee = new Employee();
            employee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            employee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            employee.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            employee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            employee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());

            this.FromContact = employee;
            binding.letFrom.setText(FromContact.getDisplay_name());

            // Both values come from the same CustomCalendar source in the application's date
            // format and a 12-hour "hh:mm a" pattern, so date and time match the pickers.
            String dateStr = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String timeStr = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            binding.letDate.setText(dateStr);
            binding.etTime.setText(ConstantData.getFormattedTime(timeStr));

            // The From eye icon, which opens contact details, shows only when a sender name is
            // present and the user can read the directory.
            binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));
            // The To eye shows only for exactly one recipient. On a new record the list is still
            // empty here, so the else branch hides it.
            if (!checkIsEmpty(binding.letTo) && ToemployeeHashMap.size() <= 1) {
                binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
            } else {
                binding.letTo.setEyeVisible(false);
            }
        }
    }

    public void setListeners() {
        // Tapping the field opens its inner spinner, after hiding the keyboard so it does not
        // cover the list.
        binding.letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();
        });

        binding.etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });

        // The date dialog was built once in setEndtDateTimeField; its dismiss and cancel listeners
        // clear isBaseOpen.
        binding.letDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });

        // The project picker gets the current text and, when a project is chosen, its id, so it
        // can mark the current choice. The result arrives in onActivityResult under request code
        // 200.
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("project_key", binding.letProject.getText());
                if (!binding.letProject.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                intent.putExtra("isSite", false);
                // Whether completed projects are offered is taken from the correspondences setting
                // in the project modules.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getCorrespondences());
                intent.putExtra("whichScreen", "correspondence");
                startActivityForResult(intent, 200);
            }
        });

        // The eye shows details for the first recipient in the map; it is only visible when there
        // is exactly one.
        binding.letTo.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    String key = "";
                    Employee selectedContact = null;
                    // Takes the first key in insertion order and stops. With an empty map
                    // selectedContact stays null and the call below throws, which the catch
                    // absorbs.
                    for (String keys : ToemployeeHashMap.keySet()) {
                        key = keys;
                        selectedContact = ToemployeeHashMap.get(key);
                        break;
                    }
                    BaseActivity.hideSoftKeyboardRunnable(activity);

                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", selectedContact.getUser_id());
                    intent.putExtra("contact_id", selectedContact.getContact_id());
                    intent.putExtra("isEdit", true);
                    // Request code 202; an OK result makes onActivityResult finish the host
                    // activity.
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the directory picker for multiple recipients; the result comes back under request
        // code 500.
        binding.letTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The picker receives the fragment's own map object, not a copy, through the
                // static field, so it works on the current selection.
                ConstantData.seletedHashMap = ToemployeeHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "scheduleNotice");

                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }

                // The picker is limited to a project's contacts only when a project id is present;
                // otherwise it gets an empty id and the project view is turned off.
                if (!checkIdIsEmpty(project_id)) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 500);
            }
        });

        // Opens the directory picker in single-selection mode for the sender; the result comes
        // back under request code 400.
        binding.letFrom.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // A fresh one-entry map keyed by user id, so the picker shows the current sender
                // as selected without changing the recipients map.
                LinkedHashMap<String, Employee> temList = new LinkedHashMap<>();
                try {
                    if (FromContact != null) {
                        temList.put(FromContact.getUser_id(), FromContact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = temList;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                String project_id = "";
                try {
                    if (selectedProject != null) {
                        project_id = selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same project scoping as the To picker, but this one compares against the empty
                // string directly.
                if (!project_id.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 400);
            }
        });

        // Opens contact details with startActivity, so no result comes back and isBaseOpen is left
        // as it was.
        binding.letFrom.setOnEyeClickListener(v -> {

            BaseActivity.hideSoftKeyboardRunnable(activity);

            Intent intent = new Intent(activity, ContactDetailPopup.class);
            intent.putExtra("id", FromContact.getUser_id());
            intent.putExtra("contact_id", FromContact.getContact_id());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });

        binding.letNoticeType.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letNoticeType.getSpinner().performClick();
        });
    }

    private void setEndtDateTimeField() {
        // Starts from today; a date already in the field is parsed with the application's date
        // format and used instead.
        Calendar newCalendar = CustomCalendar.getInstance();

        if (!checkIsEmpty(binding.letDate.getEditText())) {
            long time = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            newCalendar.setTimeInMillis(time);
        }
        // On a pick the guard is cleared and the date is written back through dateFormatter. Month
        // is zero-based here, as in Calendar.
        endDatePickerDialog = new CustomDatePickerDialog(activity, (datePicker, year, month, day) -> {
            Calendar newDate1 = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate1.set(year, month, day);
            binding.letDate.setText(dateFormatter.format(newDate1.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // All three exits (dismiss, cancel and the custom Cancel button) clear isBaseOpen, so the
        // field can be tapped again.
        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (DialogInterface.OnClickListener) (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    public void setSpinnerData() {
        // One list of user types is split by type string into notice types and statuses. Types
        // with any other type string are ignored.
        ArrayList<Types> notice_typesArray = application.getUserData().getTypes();

        // Both lists are rebuilt on every call, so a repeat call does not duplicate entries.
        projectTypeList = new ArrayList<>();
        statusArray = new ArrayList<>();
        for (int i = 0; i < notice_typesArray.size(); i++) {
            Types types = notice_typesArray.get(i);
            if (types.getType().equalsIgnoreCase("correspondence_schedule_notice")) {
                projectTypeList.add(types);
            } else if (types.getType().equalsIgnoreCase("correspondence_schedule_status")) {
                statusArray.add(types);
            }
        }

        // A saved status that is no longer offered is still shown. A probe Types is built with the
        // saved key and compared through Types.equals; if it is not in the list, an entry named
        // like "Closed (Archived)" is appended with the saved key.
        if (correspondenceData != null && !correspondenceData.getRfi_status().isEmpty() && !correspondenceData.getRfi_status_name().isEmpty()) {
            Types types = new Types();
            types.setKey(correspondenceData.getRfi_status());
            types.setType_id(correspondenceData.getRfi_status());
            if (!statusArray.contains(types)) {
                types = new Types(correspondenceData.getRfi_status(), correspondenceData.getRfi_status_name() + " (Archived)");
                statusArray.add(types);
            }
        }
        binding.letStatus.getSpinner().setItems(statusArray);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);

        // Choosing an item writes its name into the visible field.
        binding.letStatus.getSpinner().build(selectedItem -> binding.letStatus.setText(selectedItem.getName()));
        if (correspondenceData != null) {
            binding.letStatus.getSpinner().setSelectedValue(correspondenceData.getRfi_status());
        } else {
            // New records start on the draft status key.
            binding.letStatus.getSpinner().setSelectedValue("correspondence_schedule_draft");
        }

        // Same archived handling for the notice type. This probe takes its type id from getType()
        // rather than from the key.
        if (correspondenceData != null && !correspondenceData.getType_key().isEmpty() && !correspondenceData.getType_name().isEmpty()) {
            Types types = new Types();
            types.setKey(correspondenceData.getType_key());
            types.setType_id(correspondenceData.getType());
            if (!projectTypeList.contains(types)) {
                types = new Types(correspondenceData.getType_key(), correspondenceData.getType_name() + " (Archived)");
                projectTypeList.add(types);
            }
        }
        binding.letNoticeType.getSpinner().setItems(projectTypeList);
        binding.letNoticeType.getSpinner().setShowHeader(false);
        binding.letNoticeType.getSpinner().setUseKey(false);

        binding.letNoticeType.getSpinner().build(selectedItem -> binding.letNoticeType.setText(selectedItem.getName()));
        if (correspondenceData != null) {
            // Edit mode selects the saved notice type; new records start with an empty selection.
            binding.letNoticeType.getSpinner().setSelectedValue(correspondenceData.getNotice_type());
        } else {
            binding.letNoticeType.getSpinner().setSelectedValue("");
        }

    }

    private void setCommonNotes() {
        // The notes widget needs the module, the project when one is known, and for saved records
        // the record id and existing notes. New records are flagged with setNew(true) instead.
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);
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

    private void getModuleSetting() {
        // Custom field definitions are only loaded for new records, and only when the application
        // allows writing custom fields.
        if (correspondenceData == null) {
            if (!application.isWriteCustomFields()) {
                return;
            }
            CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key()
                    , activity.menuModule.getModule_id(), response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If the key is missing, setCustomFields is not called at all. If the
                            // value fails to parse, the host gets an empty list instead.
                            if (jsonObject.has("custom_field_form_json_decode")) {
                                try {
                                    String custom_field_form_json_decode = jsonObject.getString("custom_field_form_json_decode");
                                    Gson gson = new Gson();
                                    // TypeToken keeps the generic ArrayList<CustomField> type so
                                    // Gson can build typed elements from the JSON array string.
                                    Type userListType = new TypeToken<ArrayList<CustomField>>() {
                                    }.getType();
                                    ArrayList<CustomField> customFieldArrayList = gson.fromJson(custom_field_form_json_decode, userListType);
                                    activity.setCustomFields(customFieldArrayList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    activity.setCustomFields(new ArrayList<>());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
            );
        }
    }

    private void setModuleSetting() {
        try {
            // Item # has three modes read from ConstantData.OWNScheduleNotice. "1" makes it
            // editable and empty for new records. "2" makes it editable and fills in
            // OWNScheduleNoticeNumber. Any other value locks it and shows a placeholder until the
            // record is saved.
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
                    // A number of zero is shown as an empty field; otherwise the number is turned
                    // into text, for example 57 becomes "57".
                    binding.letItemHash.setText((ConstantData.OWNScheduleNoticeNumber == 0 ? "" : ConstantData.OWNScheduleNoticeNumber) + "");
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
            // The field is required exactly when it is editable, and its gray styling follows the
            // same rule.
            binding.letItemHash.setMandatory(binding.letItemHash.isEnabled());
            if (binding.letItemHash.isEnabled()) {
                binding.letItemHash.removeGrayColor();
            } else {
                binding.letItemHash.setGrayColor();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateView() {
        // Copies the saved values into the visible fields. The From name comes from from_username,
        // while FromContact below holds only the user id.
        binding.letDate.setText(correspondenceData.getCorrespondence_date());

        binding.letDayDelayed.setText(correspondenceData.getDays_delay());

        binding.letFrom.setText(correspondenceData.getFrom_username());

        binding.letProject.setText(correspondenceData.getProject_name());

        // Saved times go through the same formatter that initViews uses for new records.
        binding.etTime.setText(ConstantData.getFormattedTime(correspondenceData.getCorrespondence_time()));

        binding.letStatus.setText(correspondenceData.getRfi_status_name());

        binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));

        binding.letNoticeType.setText(correspondenceData.getNotice_type());

        // selectedProject is rebuilt only for a non-empty project id, so saveRecord and the
        // pickers see no project otherwise.
        if (!checkIdIsEmpty(correspondenceData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(correspondenceData.getProject_id());
            selectedProject.setProject_name(correspondenceData.getProject_name());
        }

        // The sender keeps only the user id. That is what isSaveChanges compares and what
        // saveRecord sends as user_from.
        Employee employee = new Employee();
        employee.setUser_id(correspondenceData.getUser_from());
        new Employee();
        this.FromContact = employee;

        // The created-by line combines the date and time added with the creating employee.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(),
                correspondenceData.getTime_added(), correspondenceData.getEmployee()));

        // Fills the recipients map and the To field from the saved record before the eye rule
        // below reads them.
        setSelectedToEmpploye();

        if (!checkIsEmpty(binding.letTo) && ToemployeeHashMap.size() <= 1) {
            binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
        } else {
            binding.letTo.setEyeVisible(false);
        }
    }


    public void setTime() {
        Calendar endTime = CustomCalendar.getInstance();
        // Starts from the time in the field when there is one, otherwise from now. Only hour and
        // minute are handed to the dialog.
        if (!checkIsEmpty(getText(binding.etTime))) {
            endTime.setTime(ConstantData.getTimeToDate(getText(binding.etTime)));
        }
        int hour = endTime.get(Calendar.HOUR_OF_DAY);
        int minute = endTime.get(Calendar.MINUTE);

        CustomTimePickerDialog mTimePicker;
        // Turns the 24-hour pick into a zero-padded 12-hour label. For example 0:05 becomes "12:05
        // AM", 9:05 becomes "09:05 AM", 12:30 becomes "12:30 PM" and 13:45 becomes "01:45 PM".
        mTimePicker = new CustomTimePickerDialog(activity, (timePicker, hourOfDay, minuteDay) -> {
            isBaseOpen = false;
            String AM_PM = "AM";
            String mMinute = minuteDay < 10 ? "0" + minuteDay : minuteDay + "";
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                AM_PM = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
                AM_PM = "AM";
            } else if (hourOfDay == 12) {
                AM_PM = "PM";
            } else {
                AM_PM = "AM";
            }
            String mHour = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";

            binding.etTime.setText(mHour + ":" + mMinute + " " + AM_PM);
        }, hour, minute, false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (DialogInterface.OnClickListener) (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        mTimePicker.setTitle("Select Time");
        // Unlike the other pickers, the guard is checked after the dialog is built, so a second
        // tap builds a dialog but does not show it.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    public boolean isSaveChanges() {
        // New records always report false; only edit mode compares values.
        if (correspondenceData != null) {
            String employee_id = "";
            if (FromContact != null) {
                employee_id = FromContact.getUser_id();
            }
            String project_id = "";
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
            String type_id = binding.letNoticeType.getSpinner().getSelectedValue();

            // The JSON round trip makes an independent copy, so writing form values into it leaves
            // the saved record unchanged for the comparison below.
            CorrespondenceData correspondenceData_updated = gson.fromJson(gson.toJson(correspondenceData), CorrespondenceData.class);
            try {
                // Each form value is written into the copy. Any field the form changed makes the
                // two JSON strings differ.
                correspondenceData_updated.setCorrespondence_date(binding.letDate.getText().trim());
                correspondenceData_updated.setCorrespondence_time(getText(binding.etTime));
                correspondenceData_updated.setDays_delay(binding.letDayDelayed.getText().trim());
                correspondenceData_updated.setCompany_correspondence_id(binding.letItemHash.getText().trim());
                correspondenceData_updated.setProject_id(project_id);
                correspondenceData_updated.setNotice_type(type_id);
                correspondenceData_updated.setUser_from(employee_id);
                correspondenceData_updated.setRfi_status(binding.letStatus.getSpinner().getSelectedValue());

                // When Item # is editable, the untrimmed text replaces the trimmed value written
                // above, so trailing spaces count as a change: "A1 " differs from a saved "A1".
                if (binding.letItemHash.isEnabled()) {
                    correspondenceData_updated.setCompany_correspondence_id(binding.letItemHash.getText());
                }
                // isSaveChanges covers picks the JSON does not capture, such as To recipients.
                return !gson.toJson(correspondenceData)
                        .equals(gson.toJson(correspondenceData_updated)) || isSaveChanges;

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached only when the copy or a field read throws; such a case is treated as
            // unchanged.
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the notes widget first, so its own requests are handled
        // whatever the request code.
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 200:
                try {
                    // The project picker signals a choice with result code 10 and the
                    // ProjectSelection extra, and leaves the project in the application's intent
                    // map.
                    if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection")) {
                        if (application.getIntentMap().containsKey("project_data")) {
                            isSaveChanges = true;
                            selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                            // The entry is removed after reading so a later result cannot pick up
                            // a stale project.
                            application.getIntentMap().remove("project_data");

                            // A null project or one with an empty id clears the selection, so
                            // saveRecord falls back to the saved record's project id.
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                binding.letProject.setText("" + selectedProject.getProject_name());
                            } else {
                                selectedProject = null;
                                binding.letProject.setText("");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sender picker result: only result code 10 is handled; any other code leaves the
            // current sender.
            case 400:
                String employee_id = "";
                if (resultCode == 10) {

                    try {
                        // Single selection, so only the first returned entry is used; an empty map
                        // clears the sender.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                FromContact = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            FromContact = null;
                        }
                        // The shared static map is replaced afterwards so the next picker does not
                        // start from this selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A null sender makes this call throw; the catch keeps employee_id empty,
                        // which clears the field below.
                        employee_id = FromContact.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!employee_id.equalsIgnoreCase("")) {
                        binding.letFrom.setText(FromContact.getDisplay_name());
                        binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));
                    } else {
                        binding.letFrom.setText("");
                        binding.letFrom.setEyeVisible(false);
                        FromContact = null;
                    }
                }
                break;
            // Recipient picker result: the returned map becomes the recipients, and the change
            // flag is set because the JSON comparison does not cover recipients.
            case 500:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // The fragment now owns the returned map, and the static field gets a new
                    // empty map so the two no longer share an object.
                    ToemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                    binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
                    binding.incEditCommonNote.editCommonNotes.setApiCall(true);
                }
                break;
            // An OK result from the contact details opened through the To eye closes the whole
            // editor.
            case 202:
                if (resultCode == Activity.RESULT_OK) {
                    activity.finish();
                }
                break;

        }
    }

    public void setSelectedToEmpploye() {
        // Saved recipients are copied with their names and user id, and the contact id of the
        // "userId|contactId" pair at the same place in user_to when that pair has the same user
        // id. They are keyed as the picker keys them: by contact id when there is one, else by
        // user id.
        if (correspondenceData.getUser_details() != null) {
            // user_to holds entries like "12|34,56|78"; splitting on commas gives one
            // "userId|contactId" pair for each position.
            String[] userTo = correspondenceData.getUser_to().split(",");
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                Employee employee = new Employee();

                employee.setFirst_name(correspondenceData.getUser_details().get(i).getFirst_name());
                employee.setLast_name(correspondenceData.getUser_details().get(i).getLast_name());
                employee.setDisplay_name(correspondenceData.getUser_details().get(i).getDisplay_name());
                employee.setUser_id(correspondenceData.getUser_details().get(i).getUser_id());
                // An index past the end of userTo, or a pair without "|", yields fewer than two
                // parts, so no contact id is set. For example "12|34" read against user id 12
                // gives contact id 34.
                String[] pair = i < userTo.length ? userTo[i].split("\\|") : new String[0];
                if (pair.length > 1 && pair[0].trim().equals(employee.getUser_id())) {
                    employee.setContact_id(pair[1].trim());
                }

                ToemployeeHashMap.put(SelectDirectory.getUserId(employee), employee);
            }
            // Redraws the To field and its eye after all saved recipients are in the map.
            employeeSelected();
            binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
        }
    }

    public void employeeSelected() {
        // One recipient shows that recipient's display name. More than one shows a count, for
        // example 3 gives "3 Selected". An empty map clears the field and hides the eye.
        if (ToemployeeHashMap.size() != 0) {
            if (ToemployeeHashMap.size() <= 1) {
                String tempEmpName = "";
                for (String key : ToemployeeHashMap.keySet()) {
                    Employee employee = ToemployeeHashMap.get(key);
                    if (employee != null) {
                        if (tempEmpName.toString().equalsIgnoreCase("")) {
                            tempEmpName = "" + employee.getDisplay_name();
                        } else {
                            tempEmpName = tempEmpName + ", " + employee.getDisplay_name();
                        }
                    }
                }
                binding.letTo.setText(tempEmpName.toString());
                binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
            } else {
                binding.letTo.setText("" + ToemployeeHashMap.size() + " Selected");
            }
        } else {
            binding.letTo.setText("");
            binding.letTo.setEyeVisible(false);
        }
    }

    public boolean isValidData() {
        // A form whose views are not bound cannot be checked, so it is reported as invalid.
        if (binding.letItemHash == null) {
            return false;
        }
        // At least one required field is filled: report the first missing one
        if ((binding.letItemHash.isEnabled() && !checkIsEmpty(binding.letItemHash.getText())) || !checkIsEmpty(binding.letProject.getText()) || !checkIsEmpty(binding.letTo.getText()) || !checkIsEmpty(binding.letNoticeType.getText())) {
            // Item # is checked first and does not switch tabs; the other three checks first
            // switch to tab 0 so the missing field is visible.
            if (checkIsEmpty(binding.letItemHash.getText())) {
                ContractorApplication.showToast(activity, "Please Enter Item #", false);
                return false;
            } else if (checkIsEmpty(binding.letProject.getText())) {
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
            }
        } else {
            // All four fields empty (Item # counts only when editable) gives one generic
            // required-fields message.
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        return true;
    }

    public void saveRecord() {
        String user_to = "";
        // Recipients are joined in map order as "userId|contactId" entries separated by commas,
        // the same format setSelectedToEmpploye parses.
        if (ToemployeeHashMap.size() != 0) {
            for (String key : ToemployeeHashMap.keySet()) {
                Employee employee = ToemployeeHashMap.get(key);
                if (employee != null) {
                    if (checkIsEmpty(user_to)) {
                        user_to = employee.getUser_id() + "|" + employee.getContact_id();
                    } else {
                        user_to = user_to + "," + employee.getUser_id() + "|" + employee.getContact_id();
                    }
                }
            }
        }

        String employee_id = "";
        if (FromContact != null) {
            employee_id = FromContact.getUser_id();
        }
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        // With no project chosen, the saved record's project id is sent, so an edit keeps its
        // project.
        if (project_id.equalsIgnoreCase("") && correspondenceData != null) {
            project_id = correspondenceData.getProject_id();
        }
        String type_id = binding.letNoticeType.getSpinner().getSelectedValue();
        HashMap<String, Object> params = new HashMap<>();
        // Adding sends status "0". Updating sends the record id and passes through the saved
        // is_deleted value as status.
        if (correspondenceData == null) {
            params.put("op", "add_correspondence");
            params.put("status", "0");
        } else {
            params.put("op", "update_correspondence");
            params.put("correspondence_id", correspondenceData.getCorrespondence_id());
            params.put("status", correspondenceData.getIs_deleted());
        }

        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("project_id", project_id);
        params.put("user_from", employee_id);
        params.put("user_to", user_to);
        // The displayed date is converted from the application's date format to the format the
        // server expects.
        params.put("correspondence_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        params.put("type", "122");
        params.put("correspondence_time", getText(binding.etTime));
        params.put("custom_correspondence_id", binding.letItemHash.getText());
        params.put("notice_type", type_id);
        params.put("days_delay", binding.letDayDelayed.getText());
        // Sends the notes text of the saved record; the notes widget keeps its own notes.
        params.put("notes", correspondenceData != null ? correspondenceData.getNotes() : "");
        params.put("rfi_status", binding.letStatus.getSpinner().getSelectedValue());

        // Custom field values are merged last, so HashMap.putAll replaces any earlier parameter
        // with the same key.
        params.putAll(activity.getCustomFields(correspondenceData));

        PostRequest2 mHttpRequest = new PostRequest2(activity, params, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // Both callbacks re-enable the toolbar save button, so it is usable again whether
                // the post succeeds or fails.
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                CorrespondanceUpdateResponse updateCorRes = new Gson().fromJson(response, CorrespondanceUpdateResponse.class);
                if (updateCorRes != null) {
                    // Success "1" posts an added or refresh event for list screens and stores the
                    // server's copy of the record. The host then opens the preview with that
                    // record and the server message.
                    if (updateCorRes.getSuccess().equalsIgnoreCase("1")) {
                        if (correspondenceData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDcorrespondences", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
                        }
                        correspondenceData = updateCorRes.getData();
                        activity.openPreview(correspondenceData, updateCorRes.getMessage());
                    } else {
                        // A non-success answer shows the server message. A response that parses to
                        // null shows nothing.
                        ContractorApplication.showToast(activity, updateCorRes.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            }
        });
        // Sends the request; the result arrives in the callbacks above.
        mHttpRequest.execute();
    }

}
