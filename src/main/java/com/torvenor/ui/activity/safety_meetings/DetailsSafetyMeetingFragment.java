/*
 * Runs the details tab of the safety-meeting editor. It fills the form from the meeting stored in
 * the application's model slot, or, for a new meeting, with defaults: the current user as leader
 * and only attendee, the current date and time, and a project taken from the host or the launching
 * intent. Project, topic, attendee and signature picks are made in separate activities and come
 * back through onActivityResult by request code. Attendee lists pass both ways through the static
 * ConstantData.seletedHashMap. The host activity calls isValidData, isSaveChanges and saveData:
 * saving uploads pending images, then posts an add or an update, and afterwards either opens the
 * preview or replays a pending note add. The inherited isBaseOpen flag stops two pickers from
 * opening at once.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.SaftyMeetingUpdateResponce;
import com.torvenor.model.TopicDetails;
import com.torvenor.model.TopicNameData;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TopicNameDialog;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects to be attached to EditSafetyMeetingActivity, because only that host is assigned to
 * activity, and the view setup, pickers and save path all call into it.
 */
public class DetailsSafetyMeetingFragment extends BaseTabFragment {
    /**
     * Set to the logged-in user for a new meeting; saveRecord reads only its user id, which it
     * sends as leader_id.
     */
    public Employee selectedMeetingLeader;
    /**
     * Null means no project. It is filled from the host activity, the intent extras, the loaded
     * record or the project picker, and its id goes to attachments, notes, the directory picker
     * and the save request.
     */
    public ProjectData selectedProject;
    /**
     * Must be non-null for isValidData to pass; getTopicDetails replaces it with the full topic
     * object once the server answers.
     */
    public TopicNameData selectedTopicName;
    EditSafetyMeetingActivity activity;
    EditAttachmentView editAttachmentView;
    EditCommonNotes editCommonNotes;
    Modules menuModule;
    CustomTextView tvAddSignatures, tvCreatedBy;
    CustomEditText et_time;
    /**
     * Empty for a normal save; "addNote" when the notes editor started the save, which changes
     * what saveRecord does after a successful reply.
     */
    String ACTION = "";
    /**
     * Title and HTML description shown by ShowTopic; filled from the loaded record or from the
     * topic-detail response.
     */
    String topicName = "", topicDesc = "";
    /**
     * Set when the attendee or signature picker reports a change (result 10), so isSaveChanges()
     * returns true even when the compared record fields match.
     */
    boolean isSaveChanges = false;
    LinearEditTextView letDate, letProject, let_meeting_leader, letAttendees, letTopicName;
    private CustomDatePickerDialog endDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    Gson gson;
    Modules mainModule;
    SaftyMeetingData saftyMeetingData;
    LanguageHelper languageHelper;
    CustomTextView tv_mark_complete;
    /**
     * Insertion-ordered, so that order sets the attendee label, picks the attendee opened by the
     * eye icon and fixes the order of attendees sent on save. New meetings key the user by the
     * application user id; loaded attendees use their contact id, or the user id when that is
     * empty. Results from the pickers replace the whole map.
     */
    private LinkedHashMap<String, Employee> SelectedAttendiesArray = new LinkedHashMap<>();
    CustomTextView txtViewTopic;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof EditSafetyMeetingActivity) {
            activity = (EditSafetyMeetingActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A model of any other type leaves saftyMeetingData null, which puts the fragment into
        // create mode for the rest of its setup.
        if (application.getModelType() instanceof SaftyMeetingData) {
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_safety_meeting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        letDate = view.findViewById(R.id.let_date);
        et_time = view.findViewById(R.id.et_time);

        letProject = view.findViewById(R.id.let_project);
        let_meeting_leader = view.findViewById(R.id.let_meeting_leader);
        letAttendees = view.findViewById(R.id.let_attendees);
        letTopicName = view.findViewById(R.id.let_topic_name);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        tvAddSignatures = view.findViewById(R.id.tv_add_signatures);
        tv_mark_complete = view.findViewById(R.id.tv_mark_complete);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        txtViewTopic = view.findViewById(R.id.txtViewTopic);
        // Created before initViews because updateView uses this helper for the completion label
        // and the created-by line.
        languageHelper = new LanguageHelper(requireContext(), this.getClass());

        // Order matters: initViews sets menuModule, mainModule, dateFormatter, selectedProject and
        // the date text, and the three set-up calls after it read those values.
        initViews();
        setListeners();
        setEndtDateTimeField();
        setAttachments();
        setCommonNotes();
    }

    private void initViews() {
        // Uses the host activity's language helper, not the fragment's own.
        tvAddSignatures.setText(activity.languageHelper.getStringFromString("Add Signature"));
        if (application.getModelType() instanceof SaftyMeetingData) {
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        }
        // When launched with a preselected topic, the topic comes from the application and its
        // details are fetched so the view-topic link can show its content.
        if (activity.getIntent().getBooleanExtra("topic_data", false)) {
            selectedTopicName = application.getSelectedTopicData();
            if (selectedTopicName != null) {
                getTopicDetails(selectedTopicName.getTopic_id());
                letTopicName.setText("" + selectedTopicName.getTitle());
            }
        }
        // This Gson instance is reused by isSaveChanges to snapshot and compare the record.
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(getActivity());

        // The group module key drives attachments and the signature screen; the main module drives
        // notes, custom-field settings and the topic lock in updateView.
        menuModule = application.getModule("safety_meetings_group");
        mainModule = application.getModule("safety_meetings");
        // Dates chosen in the picker are written in the app's configured format, the same format
        // setEndtDateTimeField and saveRecord parse.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        let_meeting_leader.setGrayColor();
        if (saftyMeetingData != null) {
            updateView();
        } else {
            // The custom-field form is requested only on this create path.
            getModuleSetting();

            // A new meeting starts with the logged-in user as leader and first attendee
            Employee employee = new Employee();
            employee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            employee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            employee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            employee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            employee.setContact_id("0");
            // The leader is also added as the first attendee, with contact id "0".
            this.SelectedAttendiesArray.put(application.getUser_id(), employee);
            // Refreshes the attendee field, which shows this single user's full name.
            this.employeeSelected();
            this.selectedMeetingLeader = employee;
            let_meeting_leader.setText(this.selectedMeetingLeader.getFirst_name() + " " + this.selectedMeetingLeader.getLast_name());
            try {
                // mainAvtivity is inherited; any exception while reading its project is logged and
                // the project stays unset.
                if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Date and time default to now. The time uses "hh:mm a", the same shape setTime
            // writes, for example "02:05 PM".
            String dateString = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String timeString = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            letDate.setText(dateString);
            et_time.setText(timeString);

            // Launch extras override any project from the host. fromDailyLogs also overrides the
            // date with the passed string, which setEndtDateTimeField later parses using the app's
            // date format.
            if (requireActivity().getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                letProject.setText(selectedProject.getProject_name());
            } else if (requireActivity().getIntent().hasExtra("fromDailyLogs")) {
                selectedProject = new ProjectData();
                selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                letProject.setText(selectedProject.getProject_name());
                letDate.setText(requireActivity().getIntent().getStringExtra("date"));
            }

            // The eye icon appears only for exactly one attendee and only when directory read
            // access is enabled.
            if (!checkIsEmpty(letAttendees) && SelectedAttendiesArray.size() <= 1) {
                letAttendees.setEyeVisible(SelectedAttendiesArray.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
            } else {
                letAttendees.setEyeVisible(false);
            }
        }

    }

    private void setListeners() {
        tv_mark_complete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Toggles completion: a non-empty status other than "1" (for example "2") sends
                // "1"; a status of "1", or an empty one, sends "2".
                if (!checkIdIsEmpty(saftyMeetingData.getMeeting_status()) && !saftyMeetingData.getMeeting_status().equalsIgnoreCase("1")) {
                    setMarUnmark("1");
                } else {
                    setMarUnmark("2");
                }
            }
        });
        // Opens the project picker with request code 100. The current name and id are passed so
        // the picker can show the current choice.
        letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "safety_meetting");
                // Whether completed projects appear is read from the safety-meetings project
                // module setting.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSafety_meetings());
                intent.putExtra("project_key", letProject.getText());
                if (!letProject.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                try {
                    if (selectedProject != null) {
                        intent.putExtra("projectId", selectedProject.getId());
                        intent.putExtra("projectName", selectedProject.getProject_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 100);
            }
        });
        // There is no isBaseOpen check here because ShowTopic applies that guard itself.
        txtViewTopic.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            ShowTopic(topicName, topicDesc);
        });
        et_time.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });
        // The dialog was built once in setEndtDateTimeField, so its starting date is the one
        // letDate held at that point.
        letDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });
        // Opens the topic list with request code 300; case 300 of onActivityResult handles the
        // choice.
        letTopicName.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent topicNames = new Intent(activity, TopicNameDialog.class);
                topicNames.putExtra("screen", "safety_meetting");
                startActivityForResult(topicNames, 300);
            }
        });
        // Opens the contact details of the first attendee in map order; the loop stops after one
        // key. With an empty map employee stays null, and the resulting exception is caught and
        // logged.
        letAttendees.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    Employee employee = null;
                    for (String key : SelectedAttendiesArray.keySet()) {
                        employee = SelectedAttendiesArray.get(key);
                        break;
                    }
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", employee.getUser_id());
                    intent.putExtra("contact_id", employee.getContact_id());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        letAttendees.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The same map object, not a copy, is given to the directory picker through the
                // static field; case 400 reads the field back.
                ConstantData.seletedHashMap = SelectedAttendiesArray;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "safety_meetting");
                try {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 400);
            }
        });

        // Passes attendees as a list in map order, and the meeting id only for a saved meeting;
        // the result returns under request code 401.
        tvAddSignatures.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ArrayList<Employee> aData = new ArrayList<>();
                for (String key : SelectedAttendiesArray.keySet()) {
                    Employee employee = SelectedAttendiesArray.get(key);
                    aData.add(employee);
                }
                Intent intent = new Intent(activity, GroupSignatureActivity.class);
                intent.putExtra("isView", true);
                intent.putExtra("moduleKey", menuModule.getModule_key());
                intent.putExtra("data", aData);
                if (saftyMeetingData != null) {
                    intent.putExtra("item_id", saftyMeetingData.getMeeting_id());
                }
                startActivityForResult(intent, 401);
            }
        });

    }

    /**
     * Builds the date picker once, starting from the date in letDate when it can be parsed,
     * otherwise from today.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(letDate.getEditText())));
        }
        // DatePicker months and Calendar.MONTH are both zero-based, so monthOfYear goes straight
        // into set without adjustment.
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Dismiss, cancel and the negative button all clear isBaseOpen so the field can be tapped
        // again.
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
     * Keeps only files whose file_save_when_send_email flag is "0". For example, flags "0", "1",
     * "0" leave two files for the attachment editor.
     */
    private ArrayList<AWS_FileData> getFilesFilter(ArrayList<AWS_FileData> aws_files) {
        ArrayList<AWS_FileData> files = new ArrayList<>();
        for (AWS_FileData aws_fileData : aws_files) {
            if (aws_fileData.getFile_save_when_send_email().equalsIgnoreCase("0")) {
                files.add(aws_fileData);
            }

        }
        return files;
    }

    /**
     * Runs at view creation and again after a load or a note-triggered save. The project id is set
     * only when a project is selected.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (saftyMeetingData != null) {
            ArrayList<AWS_FileData> fileDataArrayList = getFilesFilter(saftyMeetingData.getAws_files());
            editAttachmentView.setAttachments(getAttachmentList(fileDataArrayList));
        }
    }

    /**
     * For a loaded meeting the notes editor is bound to its id, marked not new and given the
     * existing notes. For a new meeting it is marked new and needing a save, so adding a note
     * first saves the whole meeting.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(mainModule);
        if (selectedProject != null) {
            String projectId = selectedProject.getId();
            if (!checkIdIsEmpty(projectId))
                editCommonNotes.setProjectId(projectId);
        }
        if (saftyMeetingData != null) {
            editCommonNotes.setRecordId(saftyMeetingData.getMeeting_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(saftyMeetingData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }

        // Sets ACTION and then clicks the host's save button, so the usual validate-and-save path
        // runs; saveRecord's reply handler then binds the notes to the new id and replays the add.
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                activity.SaveBtn.performClick();
            }
        });

    }

    /**
     * The HTML body goes through the application's intent map under "html", while the title goes
     * as an extra; the result comes back as READ_FULL_TOPIC.
     */
    public void ShowTopic(String topicName, String html) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.getIntentMap().put("html", html);
            Intent intent = new Intent(activity, ReadFullTopicHTMLDialog.class);
            intent.putExtra("title", topicName);
            startActivityForResult(intent, RequestCodes.READ_FULL_TOPIC);
        }
    }

    /**
     * Does nothing without permission to write custom fields.
     */
    private void getModuleSetting() {
        if (!application.isWriteCustomFields()) {
            return;
        }
        CommonApisCalls.getModuleSetting(activity, mainModule.getModule_key(), mainModule.getModule_id(), result -> {
            try {
                JSONObject mainObject = new JSONObject(result);
                // When the key is missing the activity's custom fields are left as they were. A
                // parse error sets an empty list, and a malformed outer JSON is only logged.
                if (mainObject.has("custom_field_form_json_decode")) {
                    try {
                        String custom_field_form_json_decode = mainObject.getString("custom_field_form_json_decode");
                        Gson gson = new Gson();
                        ArrayList<CustomField> customFeilds = gson.fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        activity.setCustomFields(customFeilds);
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
     * The picker starts at the time in et_time when one is present, otherwise at the current time.
     */
    public void setTime() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (!checkIsEmpty(getText(et_time))) {
            c.setTime(ConstantData.getTimeToDate(getText(et_time)));
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(activity, (timePicker, hour1, minute1) -> {
            isBaseOpen = false;

            // Convert the 24-hour picker value to "hh:mm AM/PM"
            String am_pm;
            // Turns the 24-hour value into 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, 13
            // becomes 1 PM and 23 becomes 11 PM.
            if (hour1 > 12) {
                am_pm = "PM";
                hour1 -= 12;
            } else if (hour1 == 0) {
                hour1 += 12;
                am_pm = "AM";
            } else if (hour1 == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }
            String scHh;
            // Both parts are padded to two digits: hour 9 and minute 5 become "09:05 AM", and
            // 13:30 becomes "01:30 PM".
            if (minute1 < 10) {
                scHh = "0" + String.valueOf(minute1);
            } else {
                scHh = String.valueOf(minute1);
            }

            String selectedHour = String.valueOf(hour1);
            if (hour1 < 10) {
                selectedHour = "0" + String.valueOf(hour1);
            }

            et_time.setText("" + selectedHour + ":" + scHh + " " + am_pm);
        }, hour, minute, false);
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        mTimePicker.setTitle("Select Time");
        // If another picker is already open, the dialog is built but not shown.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment and notes views see every result first, so their own pickers work;
        // anything they throw is logged and does not stop the switch below.
        try {
            editAttachmentView.onActivityResult(requestCode, resultCode, data);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (requestCode) {
            case 100:
                // Result code 10 means a project was chosen. A project with an empty id clears the
                // selection and the field.
                if (resultCode == 10) {
                    selectedProject = (ProjectData) data.getSerializableExtra("data");
                    if (selectedProject != null) {
                        if (!checkIdIsEmpty(selectedProject.getId())) {
                            letProject.setText(selectedProject.getProject_name());
                            editAttachmentView.setProject_id(selectedProject.getId());
                        } else {
                            selectedProject = null;
                            letProject.setText("");
                        }
                    }
                }
                break;
            case 300: {
                // A non-null topic triggers a details fetch. A null topic clears the text but
                // leaves selectedTopicName null, so isValidData then asks for a topic.
                if (resultCode == 10 && data != null) {
                    selectedTopicName = (TopicNameData) data.getSerializableExtra("data");
                    if (selectedTopicName != null) {
                        getTopicDetails(selectedTopicName.getTopic_id());
                        letTopicName.setText("" + selectedTopicName.getTitle());
                    } else {
                        letTopicName.setText("");
                    }
                }

                break;
            }
            case 400:
                if (resultCode == 10) {
                    // Takes ownership of the map the picker filled, then puts a fresh map in the
                    // static field so the next picker does not start from this one.
                    isSaveChanges = true;
                    SelectedAttendiesArray = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    this.employeeSelected();
                    letAttendees.setEyeVisible(SelectedAttendiesArray.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
                }
                break;
            case 401:
                // 10 means signatures changed, 11 only returns the attendee list
                if (resultCode == 11 || resultCode == 10) {
                    if (resultCode == 10) {
                        isSaveChanges = true;
                    }
                    // Both codes adopt the returned map; signatures are carried on the Employee
                    // objects and sent in saveRecord's attendee JSON.
                    SelectedAttendiesArray = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                }
                break;
        }
    }

    /**
     * Builds a comma-separated list of names, using the display name when first plus last name is
     * blank. One attendee shows the name itself; two or more show a count such as "3 Selected";
     * none clears the field and hides the eye icon.
     */
    public void employeeSelected() {
        if (SelectedAttendiesArray.size() != 0) {
            String users = "";
            for (String key : SelectedAttendiesArray.keySet()) {
                Employee employee = SelectedAttendiesArray.get(key);
                if (employee != null) {
                    if (users.equalsIgnoreCase("")) {
                        users = employee.getFirst_name() + " " + employee.getLast_name();
                        if (users.trim().isEmpty()) {
                            users = employee.getDisplay_name();
                        }
                    } else {
                        String name = (employee.getFirst_name() + " " + employee.getLast_name());
                        if (name.trim().isEmpty()) {
                            name = (employee.getDisplay_name());
                        }
                        users = users + ", " + name;
                    }
                }
            }
            if (SelectedAttendiesArray.size() <= 1) {
                letAttendees.setText(users);
                letAttendees.setEyeVisible(SelectedAttendiesArray.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
            } else {
                letAttendees.setText(SelectedAttendiesArray.size() + " Selected");
            }

        } else {
            letAttendees.setText("");
            letAttendees.setEyeVisible(false);
        }
    }

    /**
     * Fills the form from the loaded meeting. A status of "2" gets the "Incomplete" label, because
     * toggling from it sends the other state.
     */
    private void updateView() {
        tvAddSignatures.setVisibility(View.VISIBLE);
        if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
        } else {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
        }
        // Only users allowed to delete items or the meeting leader may toggle completion
        if (!UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1") && !saftyMeetingData.getLeader_id().equalsIgnoreCase(application.getUser_id())) {
            // Users who may neither delete nor lead this meeting still see the button, but it is
            // disabled.
            tv_mark_complete.setVisibility(View.VISIBLE);
            tv_mark_complete.setEnabled(false);
            if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
            } else {
                tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
            }
        } else {
            tv_mark_complete.setVisibility(View.VISIBLE);
        }
        letDate.setText(saftyMeetingData.getMeeting_date());
        et_time.setText(saftyMeetingData.getMeeting_time());
        let_meeting_leader.setText(saftyMeetingData.getLeader_name());
        letTopicName.setText(saftyMeetingData.getTitle());
        // The project is rebuilt from the record only when it has a project id; otherwise
        // selectedProject keeps whatever value it had.
        if (!checkIdIsEmpty(saftyMeetingData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(saftyMeetingData.getProject_id());
            selectedProject.setProject_name(saftyMeetingData.getProject_name());
            letProject.setText(saftyMeetingData.getProject_name());
        }
        // The topic is kept as a bare object holding only its id, which is enough to pass
        // validation and resend the same topic_id; the title and description come from the record.
        selectedTopicName = new TopicNameData();
        selectedTopicName.setTopic_id(saftyMeetingData.getTopic_id());
        topicName = saftyMeetingData.getTitle();
        topicDesc = saftyMeetingData.getTopic_description();
        txtViewTopic.setVisibility(View.VISIBLE);
        tvCreatedBy.setText(languageHelper.getCreatedBy(saftyMeetingData.getDate_added(), saftyMeetingData.getTime_added(), saftyMeetingData.getAdded_by()));
        setAttachments();
        // Adds the record's attendees to the map without clearing it first; a repeated key
        // replaces the earlier entry.
        attendees();

        try {
            // When the module's student-permission flag is "1" the topic is locked. If reading the
            // flag throws, for example because it is null, the error is logged and the topic stays
            // editable.
            if (mainModule.getHas_student_permission().equals("1")) {
                letTopicName.setEnabled(false);
                letTopicName.setMandatory(false);
                letTopicName.setArrowVisible(false);
                letTopicName.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!checkIsEmpty(letAttendees) && SelectedAttendiesArray.size() <= 1) {
            letAttendees.setEyeVisible(SelectedAttendiesArray.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
        } else {
            letAttendees.setEyeVisible(false);
        }

    }

    /**
     * Copies each attendee's signature and attendee contact id along with the names, so saveRecord
     * can send them again unchanged.
     */
    public void attendees() {
        if (saftyMeetingData.getAttendees_details() != null) {
            for (int i = 0; i < saftyMeetingData.getAttendees_details().size(); i++) {
                Employee employee = new Employee();

                employee.setFirst_name(saftyMeetingData.getAttendees_details().get(i).getFirst_name());
                employee.setLast_name(saftyMeetingData.getAttendees_details().get(i).getLast_name());
                employee.setSignature(saftyMeetingData.getAttendees_details().get(i).getSignature());
                employee.setContact_id(saftyMeetingData.getAttendees_details().get(i).getContact_id());
                employee.setAttendee_contact_id(saftyMeetingData.getAttendees_details().get(i).getAttendee_contact_id());
                employee.setDisplay_name(saftyMeetingData.getAttendees_details().get(i).getDisplay_name());
                employee.setUser_id(saftyMeetingData.getAttendees_details().get(i).getUser_id());

                // The key is the contact id, or the user id when the contact id is empty. For
                // example, a user with no contact id is keyed by the user id.
                String key = BaseActivity.checkIdIsEmpty(saftyMeetingData.getAttendees_details().get(i).getContact_id()) ? saftyMeetingData.getAttendees_details().get(i).getUser_id() : saftyMeetingData.getAttendees_details().get(i).getContact_id();

                SelectedAttendiesArray.put(key, employee);
            }
        }
        this.employeeSelected();
        letAttendees.setEyeVisible(SelectedAttendiesArray.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
    }

    /**
     * Shows progress until the reply arrives. On success the full topic replaces selectedTopicName
     * and its note becomes the HTML description for ShowTopic; a reply that is not a success only
     * stops the progress dialog.
     */
    public void getTopicDetails(String topic_id) {
        startprogressdialog();
        mAPIService.get_safety_topic_detail("get_safety_topic_detail", application.getCompany_id(), application.getUser_id(), topic_id).enqueue(new Callback<TopicDetails>() {
            @Override
            public void onResponse(@NonNull Call<TopicDetails> call, @NonNull Response<TopicDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    selectedTopicName = response.body().getData();
                    topicName = selectedTopicName.getTitle();
                    topicDesc = selectedTopicName.getNote();
                    txtViewTopic.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TopicDetails> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });

    }

    /**
     * Reports unsaved edits only for a loaded meeting; a new meeting always returns false here.
     */
    public boolean isSaveChanges() {
        if (saftyMeetingData != null) {
            String project_id = checkIdIsEmpty(saftyMeetingData.getProject_id()) ? saftyMeetingData.getProject_id() : "", topic_id;
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
            topic_id = "";
            if (selectedTopicName != null) {
                topic_id = selectedTopicName.getTopic_id();
            }


            // Serializing and parsing back gives a deep copy, so changing it leaves
            // saftyMeetingData untouched.
            SaftyMeetingData copy = gson.fromJson(gson.toJson(saftyMeetingData), SaftyMeetingData.class);
            try {
                // Only date, time, project id and topic id are laid over the copy; attendee
                // changes are caught through the isSaveChanges flag instead.
                copy.setMeeting_date(letDate.getText());
                copy.setMeeting_time(getText(et_time));
                copy.setProject_id(project_id);
                copy.setTopic_id(topic_id);

                // For example, changing only the time from "09:00 AM" to "10:30 AM" makes the JSON
                // differ and returns true. With no differences, only pending image uploads count
                // as changes.
                if (gson.toJson(saftyMeetingData).equals(gson.toJson(copy)) && !isSaveChanges) {
                    return editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload();
                } else return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
        return false;
    }


    public boolean isValidData() {
        // Returns false before the view exists.
        if (letDate == null) return false;

        // When date, time and topic are all missing one general message is shown. Otherwise the
        // first missing item, in order date, time, topic, switches to the first tab and gets its
        // own message.
        if (checkIsEmpty(letDate.getText()) && checkIsEmpty(getText(et_time)) && selectedTopicName == null) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(letDate.getText())) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Meeting Date", false);
            return false;
        } else if (checkIsEmpty(getText(et_time))) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Meeting Time", false);
            return false;
        } else if (selectedTopicName == null) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Topic Name", false);
            return false;
        }
        return true;
    }

    public void saveData() {
        // The save button stays disabled until saveRecord's request replies or fails.
        activity.SaveBtn.setEnabled(false);
        activity.SaveBtn.setClickable(false);
        if (editAttachmentView.isImageUpload()) {
            // Pending images are uploaded first, and saveRecord runs as the completion callback.
            editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }

    private void saveRecord() {

        startprogressdialog();
        String project_id = "", leader_id = "", topic_id = "";

        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        if (selectedMeetingLeader != null) {
            leader_id = selectedMeetingLeader.getUser_id();
        }

        if (selectedTopicName != null) {
            topic_id = selectedTopicName.getTopic_id();
        }

        // Attendees are identified as "user_id|contact_id"
        ArrayList<JsonObject> attendeesJson = new ArrayList<>();
        // Each attendee object carries the "user|contact" pair under user_id, plus the attendee
        // contact id and the signature.
        if (SelectedAttendiesArray.size() != 0) {
            for (String key : SelectedAttendiesArray.keySet()) {
                Employee employee = SelectedAttendiesArray.get(key);
                if (employee != null) {
                    String attendee = employee.getUser_id() + "|" + employee.getContact_id();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("user_id", attendee);
                    jsonObject.addProperty("contact_id", employee.getAttendee_contact_id());
                    jsonObject.addProperty("signature", employee.getSignature());
                    attendeesJson.add(jsonObject);
                }
            }
        }
        // The same pairs are joined with commas for the attendees field, for example "12|0,34|56".
        StringBuilder usersBuilder = new StringBuilder();
        if (SelectedAttendiesArray.size() != 0) {
            for (String key : SelectedAttendiesArray.keySet()) {
                Employee employee = SelectedAttendiesArray.get(key);
                if (employee != null) {
                    if (usersBuilder.toString().equalsIgnoreCase("")) {
                        usersBuilder = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        usersBuilder.append(",").append(employee.getUser_id()).append("|").append(employee.getContact_id());
                    }
                }
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        // A missing record means add with status "0"; an update sends the record's is_deleted
        // value as status, together with its id.
        if (saftyMeetingData == null) {
            params.put("op", "add_safety_meeting");
            params.put("status", "0");
        } else {
            params.put("op", "update_safety_meeting");
            params.put("status", saftyMeetingData.getIs_deleted());
            params.put("meeting_id", saftyMeetingData.getMeeting_id());
        }
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("project_id", project_id);
        params.put("meeting_time", getText(et_time));
        params.put("leader_id", leader_id);
        params.put("attendees", usersBuilder.toString());
        params.put("group_safety_meeting", "1");
        // This request always sends meeting_status "0" and an empty signature; completion is
        // changed only through setMarUnmark.
        params.put("meeting_status", "0");
        params.put("signature", "");
        params.put("topic_id", topic_id);
        String notes = "";
        // Notes sent here are the record's stored notes text, or empty for a new meeting.
        if (saftyMeetingData != null) {
            notes = saftyMeetingData.getNotes();
        }
        params.put("notes", notes);
        // The date is converted from the app's display format to the form the server expects.
        params.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()));
        params.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> attach_image_json = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        // Custom-field values are merged last, so any key they share with the fields above
        // overwrites them.
        params.putAll(activity.getCustomFields(saftyMeetingData));
        mAPIService.add_safety_meeting(params, attach_image_json, attendeesJson).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                // The save button is enabled again after every reply, whether it succeeded or not.
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // A new meeting and an updated one post different EventBus events, so list
                        // screens can react to each.
                        if (saftyMeetingData == null) {
                            application.cleverTapEventTracking(activity.mainModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDsafety_meetings", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshSafetyMettings", ""));
                        }
                        // The server's copy replaces the local record, so any later save from this
                        // screen becomes an update.
                        saftyMeetingData = response.body().getData();

                        // After a save started by the notes editor, the notes view is rebound to
                        // the meeting id just returned and its add action is replayed instead of
                        // opening the preview. ACTION is cleared after any reply or failure.
                        if (ACTION.isEmpty()) {
                            activity.openPreview(saftyMeetingData, response.body().getMessage());
                        } else if (ACTION.equalsIgnoreCase("addNote")) {
                            if (saftyMeetingData != null) {
                                setAttachments();
                            }
                            setCommonNotes();
                            editCommonNotes.performAddClick();
                            ACTION = "";
                        }
                    } else {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        // After the error toast, a success code of "2" closes the editor two
                        // seconds later with result 122.
                        new Handler().postDelayed(() -> {
                            if (response.body().getSuccess().equalsIgnoreCase("2")) {
                                activity.setResult(122);
                                activity.finish();
                            }
                        }, 2000);
                    }
                }
                // ACTION is cleared on every reply, so a failed note-triggered save does not
                // replay the add later.
                ACTION = "";
            }

            @Override
            public void onFailure(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                ACTION = "";
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * Needs a loaded meeting, because the meeting id and date come from saftyMeetingData.
     */
    public void setMarUnmark(String meeting_status) {
        startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "update_safety_meeting_status");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("terms", "1");
        params.put("meeting_id", saftyMeetingData.getMeeting_id());
        params.put("group_safety", "0");
        // The date sent is the record's stored date, not the date currently in the form.
        params.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), saftyMeetingData.getMeeting_date()));
        params.put("meeting_status", meeting_status);
        params.put("signature", "");
        mAPIService.mark_unmark(params).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    // On success the server's record replaces the local one and the attachment
                    // view is flagged as having made an API call. A completed meeting (status "2")
                    // then leaves the screen.
                    saftyMeetingData = response.body().getData();
                    editAttachmentView.setApiCall(true);
                    if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                        tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
                        activity.onBackWithExit();
                    } else {
                        tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }
}
