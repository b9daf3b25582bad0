/*
 * Drives the details tab of the safety meeting editor. It fills the form from an existing meeting
 * held by the application, or with defaults for a new one: the current user as leader and
 * attendee, the current date and time, and any preselected project. The user then picks the
 * project, topic, attendees, date and time through dialogs and picker screens, whose results come
 * back through onActivityResult by request code. The attendee map travels to and from the
 * directory and signature screens through the static ConstantData.seletedHashMap. The host
 * activity calls isValidData, isSaveChanges and saveData; saveData uploads pending images first,
 * then saveRecord posts the form and hands the server's copy to the activity's preview.
 */
package com.torvenor.safety_meetings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.dialog_activity.TopicNameDialog;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.SaftyMeetingUpdateResponce;
import com.torvenor.model.TopicDetails;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsSafetyMeetingFragment extends BaseTabFragment {

    /**
     * Set only in onAttach, and only when the host is EditSafetyMeetingActivity; otherwise it
     * stays null, yet initViews, the listeners, the pickers and the save path all dereference it.
     */
    EditSafetyMeetingActivity activity;
    @BindView(R.id.let_date)
    LinearEditTextView letDate;
    @BindView(R.id.et_time)
    CustomEditText et_time;
    @BindView(R.id.let_meeting_leader)
    LinearEditTextView let_meeting_leader;
    @BindView(R.id.let_topic_name)
    LinearEditTextView letTopicName;
    @BindView(R.id.txtViewTopic)
    CustomTextView txtViewTopic;
    @BindView(R.id.let_project)
    LinearEditTextView letProject;

/**
 * Both modules are looked up in initViews. menuModule feeds attachments, notes and the signature
 * screen's module key; mainModule feeds the custom-field request and the student-permission check
 * in updateView.
 */
Modules mainModule;
Modules menuModule;
    @BindView(R.id.let_attendees)
    LinearEditTextView letAttendees;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.tv_add_signatures)
    CustomTextView tvAddSignatures;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    /**
     * The meeting being edited, read from application.getModelType(). Null means a new meeting,
     * which changes the form defaults, the date picker's minimum, the notes mode and whether
     * saveRecord sends an add or an update. After a successful save or status change it is
     * replaced by the server's copy.
     */
    SaftyMeetingData saftyMeetingData;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_mark_complete)
    CustomTextView tv_mark_complete;
    LanguageHelper languageHelper;
    /**
     * Title and HTML body handed to ShowTopic by the view-topic link; filled from the loaded
     * meeting in updateView or from getTopicDetails.
     */
    String topicName = "";
    String topicDesc = "";
    User loginUserData;
    Gson gson;
    /**
     * Attendees in selection order, because LinkedHashMap keeps insertion order; that order sets
     * both the names shown and the order sent to the server. Keys are the user id for the
     * defaulted creator, and the contact id (or the user id when that is empty) for loaded
     * attendees, so a repeated key overwrites the earlier entry. Whole maps returned by the
     * directory and signature screens replace it.
     */
    private LinkedHashMap<String, Employee> SelectedAttendiesArray = new LinkedHashMap<>();
    public Employee selectedMeetingLeader;
    public ProjectData selectedProject;
    public TopicNameData selectedTopicName;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Raised when the attendee or signature screens report an accepted change, because those edits
     * are not part of the fields that isSaveChanges() compares as JSON.
     */
    boolean isSaveChanges = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof EditSafetyMeetingActivity) {
            activity = (EditSafetyMeetingActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other model type leaves saftyMeetingData null, so the form opens as a new meeting.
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

        // Views must be bound before initViews. The following calls run in a fixed order:
        // initViews sets menuModule, selectedProject and the date text, which
        // setEndtDateTimeField, setAttachments and setCommonNotes then read.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
 initViews();
      setListeners();


        // Runs after initViews so the picker can start from the date already written into letDate.
        setEndtDateTimeField();
   setAttachments();

        setCommonNotes();

    }

    /**
     * Loads the module settings, services and formatters, then branches: an existing meeting is
     * copied into the views by updateView, while a new one gets default leader, attendee, project,
     * date and time.
     */
    private void initViews() {

        tvAddSignatures.setText(activity.languageHelper.getStringFromString("Add Signatures"));
        if (application.getModelType() instanceof SaftyMeetingData) {
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        }


        // A topic preselected by the launching screen shows its title at once, and getTopicDetails
        // fetches its description for the view-topic link.
        if (activity.getIntent().getBooleanExtra("topic_data", false)) {
            selectedTopicName = application.getSelectedTopicData();
            if (selectedTopicName != null) {
                getTopicDetails(selectedTopicName.getTopic_id());
                letTopicName.setText("" + selectedTopicName.getTitle());

            }
        }
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule= application.getModule("safety_meetings_group");
        mainModule = application.getModule("safety_meetings");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        let_meeting_leader.setGrayColor();
        // The custom-field settings are requested only on the new-meeting branch.
        if (saftyMeetingData != null) {
            updateView();

        } else {
            getModuleSetting();
            // The creator becomes both the default leader and the first attendee, keyed by user id
            // with contact id "0"; saveRecord later sends this attendee as "<user id>|0".
            Employee employee = new Employee();
            employee.setFirst_name(loginUserData.getFirst_name());
            employee.setLast_name(loginUserData.getLast_name());
            employee.setDisplay_name(loginUserData.getFirst_name() + " " +
                    loginUserData.getLast_name());
            employee.setUser_id(loginUserData.getUser_id());
            employee.setContact_id("0");
            SelectedAttendiesArray.put(loginUserData.getUser_id(), employee);
            employeeSelected();
            selectedMeetingLeader = employee;
            let_meeting_leader.setText(selectedMeetingLeader.getFirst_name() + " " + selectedMeetingLeader.getLast_name());

            // A project already selected in the parent screen is taken first; a "fromProject"
            // launch extra then overrides it with the id and name passed in.
            try {
                if (mainAvtivity!=null&&mainAvtivity.selectedProject!=null) {
                    selectedProject=mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (requireActivity().getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                letProject.setText(selectedProject.getProject_name());
            }
            // Defaults to today in the app's date format and the current time in "hh:mm a", e.g.
            // "03:05 PM".
            String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            letDate.setText(currentDate);
            et_time.setText(currentTime);
        }
    }


    private void setListeners() {
        // Toggles completion. When the meeting status is set and is not "1", "1" is sent; when it
        // is empty or already "1", "2" is sent. updateView and setMarUnmark label status "2" as
        // complete.
        tv_mark_complete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!checkIdIsEmpty(saftyMeetingData.getMeeting_status())&&!saftyMeetingData.getMeeting_status().equalsIgnoreCase("1")) {
                    setMarUnmark("1");
                } else {
                    setMarUnmark("2");
                }
            }
        });

        // Each opener below sets isBaseOpen first, so a second tap can't launch a duplicate screen
        // or dialog while one is showing.
        letProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "safety_meetting");
                // The current project is passed along so the picker can see it; the choice returns
                // on request 100.
                intent.putExtra("CompletedProjectVisible", projectsModules.getSafety_meetings());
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


        txtViewTopic.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            ShowTopic(topicName, topicDesc);
        });


        et_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });


        letDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The dialog was built once in setEndtDateTimeField; its own callbacks clear
                // isBaseOpen again.
                endDatePickerDialog.show();
            }
        });
        letTopicName.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, TopicNameDialog.class);
                intent.putExtra("screen", "safety_meetting");
                startActivityForResult(intent, 300);
            }
        });

        letAttendees.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // SelectDirectory receives the current attendees through the static map, not the
                // intent; the edited map is read back from the same field for request 400.
                ConstantData.seletedHashMap = SelectedAttendiesArray;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "safety_meetting");

                try {
                    if (selectedProject != null) {
                        // Passing the project id lets the directory offer project-scoped entries;
                        // without a project, isProjectVisible is false.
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
        tvAddSignatures.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Attendees go to the signature screen as a list in map order. The meeting id is
                // added only for a saved meeting, and the result returns on request 401.
                ArrayList<Employee> list = new ArrayList<>();

                for (String linkedHashMapKey : SelectedAttendiesArray.keySet()) {
                    list.add(SelectedAttendiesArray.get(linkedHashMapKey));
                }

                Intent intent = new Intent(activity, GroupSignatureActivity.class);
                intent.putExtra("isView", true);
                intent.putExtra("moduleKey",
                        menuModule.getModule_key());
                intent.putExtra("data", list);


                if (saftyMeetingData!=null) {
                    intent.putExtra("item_id", saftyMeetingData.getMeeting_id());
                }

                startActivityForResult(intent, 401);


            }
        });


    }




    /**
     * Builds the date picker once. It opens on the date in letDate, parsed with the app's date
     * format, or on today when the field is empty.
     */
    private void setEndtDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(letDate.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            // The chosen date is written back in dateFormatter's format, which is the same app
            // format that isSaveChanges and saveRecord read back.
            letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        // Dismiss, cancel and the replaced Cancel button each clear isBaseOpen; without this, the
        // date field would stay locked after the dialog closes.
        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // New meetings can't be dated in the past. The minimum is the current moment, so today
        // stays selectable.
        if (saftyMeetingData == null) {
            endDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        }


    }

    /**
     * For an existing meeting this runs twice, once from updateView and once from onViewCreated.
     * The project id is set only when a project is chosen, and a later project choice updates it
     * in onActivityResult.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject!=null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (saftyMeetingData!=null) {
            editAttachmentView.setAttachments(getAttachmentList(saftyMeetingData.getAws_files()));
        }
    }

    /**
     * The project id is passed only when it is non-empty. An existing meeting binds its record id
     * and loaded notes; a new meeting puts the notes view into new-record mode.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (selectedProject!=null) {
            String projectId = selectedProject.getId();
            if (!checkIdIsEmpty(projectId)) {
                editCommonNotes.setProjectId(projectId);
            }

        }
        if (saftyMeetingData != null) {
            editCommonNotes.setRecordId(saftyMeetingData.getMeeting_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(saftyMeetingData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }



    /**
     * Opens the full topic text only when no other dialog or screen is open.
     */
    public void ShowTopic(String title, String html) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(activity, ReadFullTopicHTMLDialog.class);
            intent.putExtra("title", title);
            intent.putExtra("html", html);
            startActivityForResult(intent, 114);
        }
    }

    /**
     * Skipped entirely when the application disallows writing custom fields. Otherwise the module
     * settings are parsed from "custom_field_form_json_decode" into a CustomField list for the
     * activity. A parse failure hands over an empty list, and a missing key hands over nothing.
     */
    private void getModuleSetting() {
        if (!application.isWriteCustomFields()) {
            return;
        }
        CommonApisCalls.getModuleSetting(activity, mainModule.getModule_key(), mainModule.getModule_id(), response -> {
            try {
                JSONObject jo = new JSONObject(response);
                if (jo.has("custom_field_form_json_decode")) {
                    try {
                        String tempString = jo.getString("custom_field_form_json_decode");

                        Type type = new TypeToken<ArrayList<CustomField>>() {
                        }.getType();
                        ArrayList<CustomField> list = new Gson().fromJson(tempString, type);
                        activity.setCustomFields(list);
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
     * Opens a 12-hour time picker that starts from the time in et_time, or from now when it is
     * empty, and writes the choice back as "h:mm AM/PM".
     */
    public void setTime() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(getText(et_time))) {
            // The text is parsed back by ConstantData.getTimeToDate so that reopening shows the
            // last chosen time.
            calendar.setTime(ConstantData.getTimeToDate(getText(et_time)));
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        // Even with 24-hour view off, the callback delivers hours 0–23, so the conversion below is
        // needed.
        mTimePicker = new TimePickerDialog(activity, (timePicker, selectedHour, selectedMinute) -> {

            isBaseOpen = false;
            String am_pm = "AM";
            String minutes;
            // convert the 24-hour value to a 12-hour clock with AM/PM
            if (selectedHour > 12) {
                selectedHour = selectedHour - 12;
                am_pm = "PM";
            } else if (selectedHour == 0) {
                selectedHour = selectedHour + 12;
            } else if (selectedHour == 12) {
                am_pm = "PM";
            }
            // Pads single-digit minutes, so hour 15 and minute 5 give "3:05 PM".
            if (selectedMinute < 10) {
                minutes = "0" + selectedMinute;

            } else {
                minutes = String.valueOf(selectedMinute);
            }

            et_time.setText(selectedHour + ":" + minutes + " " + am_pm);
        }, hour, minute, false);
        mTimePicker.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        mTimePicker.setTitle("Select Time");
        // The flag is raised only here and is cleared by any of the three close paths above.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }

    }

    /**
     * Attachment and notes views see every result first. Their exceptions are caught so the form's
     * own cases below still run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            editAttachmentView.onActivityResult(requestCode, resultCode, data);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }


        switch (requestCode) {

            case 100:
                // Result code 10 marks an accepted choice from the picker screens.
                if (resultCode == 10) {

                    selectedProject = (ProjectData) data.getSerializableExtra("data");
                    if (selectedProject != null) {
                        // A returned project with an empty id clears both the selection and the
                        // field.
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

            case 300:
                // If the topic picker returns no topic, the field is cleared but selectedTopicName
                // is left null, so isValidData blocks the save.
                if (resultCode == 10&&data!=null) {
                    selectedTopicName = (TopicNameData) data.getSerializableExtra("data");
                    if (selectedTopicName != null) {
                        getTopicDetails(selectedTopicName.getTopic_id());

                        letTopicName.setText("" + selectedTopicName.getTitle());

                    } else {
                        letTopicName.setText("");
                    }
                }
                break;

            case 400:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // The edited map is taken from the shared static field, which is then reset so
                    // the next screen starts from a fresh map.
                    SelectedAttendiesArray = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }

                break;
            case 401:
                // Both 10 and 11 bring back the map from the signature screen, but only 10 counts
                // as an unsaved change.
                if (resultCode == 10 || resultCode == 11) {
                    if (resultCode == 10) {
                        isSaveChanges = true;
                    }
                    SelectedAttendiesArray = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                }
                break;


        }
    }

    /**
     * Builds the attendee label. Each name is first and last name, or the display name when those
     * trim to nothing.
     */
    public void employeeSelected() {
        String sunNames = "";
        if (SelectedAttendiesArray.size() != 0) {
            for (String linkedHashMapKey : SelectedAttendiesArray.keySet()) {
                Employee employee = SelectedAttendiesArray.get(linkedHashMapKey);
                if (employee != null) {
                    if ((sunNames.equalsIgnoreCase(""))) {
                        sunNames = employee.getFirst_name() + " " + employee.getLast_name();
                        if (sunNames.trim().isEmpty()) {
                            sunNames = employee.getDisplay_name();
                        }
                    } else {
                        String empName = employee.getFirst_name() + " " + employee.getLast_name();
                        if (empName.trim().isEmpty()) {
                            empName = employee.getDisplay_name();
                        }
                        sunNames = sunNames + ", " + empName;
                    }
                }

            }
            // One attendee shows their name. Two or more show only a count, e.g. three keys give
            // "3 Selected", so the joined names are visible only for a single attendee.
            if (SelectedAttendiesArray.size() <= 1) {
                letAttendees.setText(sunNames);
            } else {

                letAttendees.setText(SelectedAttendiesArray.size() + " Selected");
            }
        } else {
            letAttendees.setText("");
        }


    }

    /**
     * Copies an existing meeting into the form, sets the completion label and its visibility, and
     * fills the attendee map.
     */
    private void updateView() {

        tvAddSignatures.setVisibility(View.VISIBLE);
        // Status "2" is treated as complete, so the button offers the reverse action.
        if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
        } else {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
        }
        // Only the main admin ("1") or the meeting's own leader sees the completion toggle.
        if (!application.getLoginUser().getIs_main_admin_user().equalsIgnoreCase("1") && !saftyMeetingData.getLeader_id().equalsIgnoreCase(application.getUser_id())) {
            tv_mark_complete.setVisibility(View.GONE);
        } else {
            tv_mark_complete.setVisibility(View.VISIBLE);
        }

        letDate.setText(saftyMeetingData.getMeeting_date());
        et_time.setText(saftyMeetingData.getMeeting_time());
        let_meeting_leader.setText(saftyMeetingData.getLeader_name());
        letTopicName.setText(saftyMeetingData.getTitle());
        // A project object is rebuilt only when the meeting carries a project id; otherwise
        // selectedProject stays as it was.
        if (!checkIdIsEmpty(saftyMeetingData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(saftyMeetingData.getProject_id());
            selectedProject.setProject_name(saftyMeetingData.getProject_name());

            letProject.setText(saftyMeetingData.getProject_name());
        }
        // Only the topic id is kept, which is all that isSaveChanges and saveRecord read from it.
        selectedTopicName = new TopicNameData();
        selectedTopicName.setTopic_id(saftyMeetingData.getTopic_id());
        topicName = saftyMeetingData.getTitle();
        topicDesc = saftyMeetingData.getTopic_description();
        txtViewTopic.setVisibility(View.VISIBLE);
        tvCreatedBy.setText(languageHelper.getCreatedBy(saftyMeetingData.getDate_added(), saftyMeetingData.getTime_added(), saftyMeetingData.getAdded_by()));
        setAttachments();

        attendees();
        try {
            // Permission "1" locks the topic field. Any exception, such as a missing permission
            // value, is caught and leaves the field editable.
            if ((mainModule.getHas_student_permission()).equals("1")) {
                letTopicName.setEnabled(false);
                letTopicName.setMandatory(false);
                letTopicName.setArrowVisible(false);
                letTopicName.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds each loaded attendee to the map, then refreshes the label through employeeSelected.
     */
    public void attendees() {
        if (saftyMeetingData.getAttendees_details() != null) {
            for (int p = 0; p < saftyMeetingData.getAttendees_details().size(); p++) {
                Employee employee = new Employee();
                employee.setFirst_name(saftyMeetingData.getAttendees_details().get(p).getFirst_name());
                employee.setLast_name(saftyMeetingData.getAttendees_details().get(p).getLast_name());
                employee.setSignature(saftyMeetingData.getAttendees_details().get(p).getSignature());
                employee.setContact_id(saftyMeetingData.getAttendees_details().get(p).getContact_id());
                employee.setAttendee_contact_id(saftyMeetingData.getAttendees_details().get(p).getAttendee_contact_id());
                employee.setDisplay_name(saftyMeetingData.getAttendees_details().get(p).getDisplay_name());
                employee.setUser_id(saftyMeetingData.getAttendees_details().get(p).getUser_id());
                String id;
                // Contacts are keyed by contact id, and users without one by user id. For example,
                // contact id "7" gives key "7", while an empty contact id with user id "15" gives
                // key "15".
                if(BaseActivity.checkIdIsEmpty(saftyMeetingData.getAttendees_details().get(p).getContact_id())){
                    id=saftyMeetingData.getAttendees_details().get(p).getUser_id();
                }else{
                    id=saftyMeetingData.getAttendees_details().get(p).getContact_id();
                }
                SelectedAttendiesArray.put(id, employee);
            }
        }
        employeeSelected();

    }


    /**
     * Fetches a topic's details with a progress dialog shown; getTopicDetails dismisses it on both
     * success and failure.
     */
    public void getTopicDetails(String topic_id) {
        startprogressdialog();
        mAPIService.get_safety_topic_detail("get_safety_topic_detail", application.getCompany_id(), application.getUser_id(), topic_id).enqueue(new Callback<TopicDetails>() {
            @Override
            public void onResponse(@NonNull Call<TopicDetails> call, @NonNull Response<TopicDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    TopicDetails topicNameResponce = response.body();
                    // Only success "1" replaces the selected topic with the server's copy and
                    // fills the text for the view-topic link.
                    if (response.body() != null&&response.body().getSuccess().equalsIgnoreCase("1")) {
                    selectedTopicName = topicNameResponce.getData();
                        topicName = selectedTopicName.getTitle();
                        topicDesc = selectedTopicName.getNote();
                        txtViewTopic.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TopicDetails> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity,t);
            }
        });

    }

    /**
     * Reports unsaved edits for an existing meeting only; a new meeting always returns false.
     */
    public boolean isSaveChanges() {
        if (saftyMeetingData != null) {

            boolean isChanges = false;
            String projectId = "";
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            }
            String topic_id = "";
            if (selectedTopicName != null) {
                topic_id = selectedTopicName.getTopic_id();
            }
          // The Gson round trip yields a separate copy, so overwriting its fields leaves
          // saftyMeetingData untouched for the comparison.
          SaftyMeetingData jobSaftyMeetingData = gson.fromJson(gson.toJson(saftyMeetingData), SaftyMeetingData.class);

            try {

                jobSaftyMeetingData.setMeeting_date(letDate.getText());
                jobSaftyMeetingData.setMeeting_time(getText(et_time));

               // The project and topic ids become "" when nothing is selected, matching how
               // saveRecord sends them.
               jobSaftyMeetingData.setProject_id(projectId);
                jobSaftyMeetingData.setTopic_id(topic_id);

                // Any difference in date, time, project or topic, a flagged attendee or signature
                // change, or pending image uploads counts as a change. An exception leaves the
                // result false.
                if (!gson.toJson(saftyMeetingData).equalsIgnoreCase(gson.toJson(jobSaftyMeetingData)) || isSaveChanges) {
                    isChanges = true;
                } else if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                    isChanges = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isChanges;
        }
        return false;
    }

    /**
     * Checks the required fields in order: date, time, topic.
     */
    public boolean isValidData() {

        if (letDate == null) {
            return false;
        }
        // When all three are missing, a single generic message is shown without switching tabs.
        if (checkIsEmpty(letDate.getText()) && checkIsEmpty(getText(et_time)) && selectedTopicName == null) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        if (checkIsEmpty(letDate.getText())) {
            // Each specific failure jumps to the first tab, where these fields live, before
            // showing its message.
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Meeting Date", false);
            return false;
        }
        if (checkIsEmpty(getText(et_time))) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Meeting Time", false);
            return false;
        }

        if (selectedTopicName == null) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Topic Name", false);
            return false;
        }

        return true;
    }

    /**
     * Disables Save so that repeated taps don't send duplicates. saveRecord re-enables it in both
     * its callbacks, and pending images are uploaded before saveRecord runs as the upload
     * callback.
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
     * Collects the form into request fields and posts it as an add for a new meeting or an update
     * for an existing one.
     */
    private void saveRecord() {
        startprogressdialog();
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        String attendees_id = "";
        // leader_id stays "" when no leader object is held.
        if (selectedMeetingLeader != null) {
            attendees_id = selectedMeetingLeader.getUser_id();
        }
        String topic_id = "";
        if (selectedTopicName != null) {
            topic_id = selectedTopicName.getTopic_id();
        }
        ArrayList<JsonObject> attendees_details = new ArrayList<>();
        if (SelectedAttendiesArray.size() != 0) {
            for (String linkedHashMapKey : SelectedAttendiesArray.keySet()) {
                Employee employee = SelectedAttendiesArray.get(linkedHashMapKey);
                if (employee != null) {
                 // Each attendee object sends "user id|contact id" as user_id, e.g. "15|7", and
                 // the attendee's own contact id and signature separately.
                 String user_id= employee.getUser_id()+"|"+employee.getContact_id();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("user_id", user_id);
                    jsonObject.addProperty("contact_id", employee.getAttendee_contact_id());
                    jsonObject.addProperty("signature", employee.getSignature());
                    attendees_details.add(jsonObject);
                }
            }
        }
        // The flat attendees field joins the same pairs with commas in map order, e.g.
        // "15|0,22|7".
        StringBuilder attendees = new StringBuilder();
        if (SelectedAttendiesArray.size() != 0) {
            for (String linkedHashMapKey : SelectedAttendiesArray.keySet()) {
                Employee employee = SelectedAttendiesArray.get(linkedHashMapKey);
                if (employee != null) {
                    if (attendees.toString().equalsIgnoreCase("")) {

                        attendees = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        attendees.append(",");
                        attendees.append(employee.getUser_id());
                        attendees.append("|");
                        attendees.append(employee.getContact_id());
                    }
                }
            }
        }

        HashMap<String, String> stringStringHashMap = new HashMap<>();

        if (saftyMeetingData == null) {
            stringStringHashMap.put("op", "add_safety_meeting");
            // New meetings send status "0"; updates resend the record's is_deleted value along
            // with its id.
            stringStringHashMap.put("status", "0");

        } else {
            stringStringHashMap.put("op", "update_safety_meeting");
            stringStringHashMap.put("status", saftyMeetingData.getIs_deleted());
            stringStringHashMap.put("meeting_id", saftyMeetingData.getMeeting_id());
        }
        stringStringHashMap.put("user_id", loginUserData.getUser_id());
        stringStringHashMap.put("company_id", loginUserData.getCompany_id());
        stringStringHashMap.put("project_id", project_id);
        stringStringHashMap.put("meeting_time", getText(et_time));
        stringStringHashMap.put("leader_id", attendees_id);
        stringStringHashMap.put("attendees", attendees.toString());
        // The group flag, meeting status and signature are always sent with these fixed values.
        stringStringHashMap.put("group_safety_meeting", "1");
        stringStringHashMap.put("meeting_status", "0");
        stringStringHashMap.put("signature", "");
        stringStringHashMap.put("topic_id", topic_id);
        // Notes come from the loaded record, or are empty for a new meeting.
        stringStringHashMap.put("notes", saftyMeetingData != null ? saftyMeetingData.getNotes() : "");
        // The displayed date is converted from the app's date format by
        // ConstantData.convvertDateTommddyyyy.
        stringStringHashMap.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()));
        stringStringHashMap.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> images = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        mAPIService.add_safety_meeting(stringStringHashMap, images, attendees_details).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The event label is chosen before saftyMeetingData is replaced, so it
                            // records whether this save added or updated the meeting.
                            if (saftyMeetingData == null) {
                                application.cleverTapEventTracking(activity.mainModule, "Added");
                            }else{
                                application.cleverTapEventTracking(activity.mainModule, "Updated");
                            }
                            saftyMeetingData = response.body().getData();
                            // On success the server's copy replaces the local one and goes to the
                            // activity's preview; on failure the server message is shown.
                            activity.openPreview(saftyMeetingData, response.body().getMessage());
                        } else {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(activity,t);
            }
        });
    }

    /**
     * Sends only the status change for the loaded meeting, resending its stored date converted
     * from the app format.
     */
    public void setMarUnmark(String status) {
        startprogressdialog();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("op", "update_safety_meeting_status");
        stringStringHashMap.put("user_id", application.getUser_id());
        stringStringHashMap.put("company_id", application.getCompany_id());
        stringStringHashMap.put("terms", "1");
        stringStringHashMap.put("meeting_id", saftyMeetingData.getMeeting_id());
        stringStringHashMap.put("group_safety", "0");
        stringStringHashMap.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), saftyMeetingData.getMeeting_date()));
        stringStringHashMap.put("meeting_status", status);
        stringStringHashMap.put("signature", "");
        mAPIService.mark_unmark(stringStringHashMap).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            saftyMeetingData = response.body().getData();
                            editAttachmentView.setApiCall(true);
                            // On success the local meeting becomes the server's copy. Status "2"
                            // flips the label and leaves the screen through onBackWithExit; any
                            // other status just updates the label and stays.
                            if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                                tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
                                activity.onBackWithExit();
                            } else {
                                tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));

                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<SaftyMeetingUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity,t);
            }
        });
    }




}
