/*
 * Shows a form to create or edit one individual safety meeting. The host activity supplies the
 * existing record, if any, through the application. Views are bound and then filled either from
 * that record or with defaults for a new meeting: the logged-in user as attendee, the current date
 * and time, and a project taken from the host or from intent extras. Project, topic and attendee
 * are picked in separate screens launched for result with request codes 100, 300 and 400 and read
 * back in onActivityResult. The host calls isValidData, saveData and isSaveChanges, and
 * setMarUnmark posts completion changes. The inherited isBaseOpen flag stops a second dialog
 * opening while one is shown.
 */
package com.torvenor.safety_meetings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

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
import com.torvenor.signature.EditSignatureView;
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

/**
 * Much of the form's behaviour turns on whether saftyMeetingData is null (a new meeting) or set
 * (an existing one).
 */
public class IndividualSafetyMeetingFragment extends BaseTabFragment {
    /**
     * Set only when the host is an EditSafetyMeetingActivity; dialogs, toasts, the save button and
     * tab switching all go through it.
     */
    EditSafetyMeetingActivity activity;
    /**
     * The meeting being edited, or null for a new one. Its null check decides add versus update,
     * whether the terms row shows, and whether past dates can be picked.
     */
    SaftyMeetingData saftyMeetingData;
    @BindView(R.id.et_time)
    CustomEditText et_time;
    @BindView(R.id.let_project)
    LinearEditTextView letProject;
    @BindView(R.id.let_date)
    LinearEditTextView letDate;
    @BindView(R.id.let_topic_name)
    LinearEditTextView letTopicName;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;
    @BindView(R.id.cbTerms)
    CheckBox cbTerms;
    @BindView(R.id.let_attendees)
    LinearEditTextView letAttendees;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_mark_complete)
    CustomTextView tv_mark_complete;
    @BindView(R.id.llTerm)
    LinearLayout llTerm;

    /**
     * Built once in setEndtDateTimeField and shown by the date field's click listener.
     */
    private CustomDatePickerDialog endDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    public ProjectData selectedProject;
    @BindView(R.id.txtViewTopic)
    CustomTextView txtViewTopic;
    /**
     * Cached title and description that ShowTopic displays; empty until updateView or a successful
     * getTopicDetails fills them.
     */
    String topicName = "";
    String topicDesc = "";
    /**
     * Must be non-null for isValidData to pass; its topic id is what saveRecord sends.
     */
    public TopicNameData selectedTopicName;
    Modules menuModule,mainModule;
    LanguageHelper languageHelper;
    User loginUserData;
    Gson gson;
    /**
     * Set when the attendee picker returns success, so isSaveChanges reports a change even if the
     * record's JSON is unchanged.
     */
    boolean isSaveChanges=false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave activity null, and later calls such as activity.getIntent() depend on
        // it.
        if (context instanceof EditSafetyMeetingActivity){
            activity = (EditSafetyMeetingActivity)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the shared model early; initViews reads it again because it runs after this step.
        if (application.getModelType() instanceof SaftyMeetingData){
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.individual_safety_meeting,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
        setEndtDateTimeField();
        setAttachments();
        setCommonNotes();
    }
    private void initViews(){
        if (application.getModelType() instanceof SaftyMeetingData){
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        }
        // A caller can preselect a topic; the title is shown at once and the description is loaded
        // by getTopicDetails.
        if (activity.getIntent().getBooleanExtra("topic_data", false)) {
            selectedTopicName = application.getSelectedTopicData();
            if (selectedTopicName != null) {
                getTopicDetails(selectedTopicName.getTopic_id());
                letTopicName.setText("" + selectedTopicName.getTitle());
            }

        }
        gson = new Gson();
        loginUserData= application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("safety_meetings_individual");
        mainModule = application.getModule("safety_meetings");
        editSignatureView.setModules(menuModule);
        editSignatureView.setNewEdit(true);
        // Used by the date picker callback so picked dates match the application's date format.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
        // An existing record shows the terms row and copies its values into the fields.
        if (saftyMeetingData!=null){
            editSignatureView.setRecord_id(saftyMeetingData.getMeeting_id());
            llTerm.setVisibility(View.VISIBLE);
            updateView();
        }else {
            llTerm.setVisibility(View.GONE);
            getModuleSetting();
            Employee employee = new Employee();
            employee.setFirst_name(loginUserData.getFirst_name());
            employee.setLast_name(loginUserData.getLast_name());
            employee.setDisplay_name(loginUserData.getFirst_name()+" "+loginUserData.getLast_name());
            employee.setUser_id(loginUserData.getUser_id());
            employee.setContact_id("0");
            letAttendees.setTag(employee);
            letAttendees.setText(employee.getDisplay_name());
            try {
                // The host's selected project is used first; the intent extras checked below
                // overwrite it when present.
                if (mainAvtivity!=null && mainAvtivity.selectedProject!=null){
                    selectedProject=mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                }


            }catch (Exception e){
                e.printStackTrace();
            }
            if (requireActivity().getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                letProject.setText(selectedProject.getProject_name());
            }
            // Date uses the application format and time uses "hh:mm a", e.g. 9:05 in the morning
            // becomes "09:05 AM".
            String cur_date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String cur_time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            letDate.setText(cur_date);
            et_time.setText(cur_time);
        }
    }

    private void setListeners() {
        // OnSingleClickListener is used so rapid repeat taps do not send more than one status
        // request.
        tv_mark_complete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (saftyMeetingData!=null){
                    // A meeting with a status other than "1" goes back to incomplete; completing needs terms and a signature
                    if (!checkIdIsEmpty(saftyMeetingData.getMeeting_status()) && !saftyMeetingData.getMeeting_status().equalsIgnoreCase("1")){
                        // Example: status "2" sends "1". Status "1" or an empty status falls to
                        // the else branch and sends "2" once its checks pass.
                        setMarUnmark("1");
                    }else {

                        // Checks run in order: terms checkbox first, then the stored signature. A
                        // missing signature opens signature capture instead of sending.
                        if (!cbTerms.isChecked()){
                            ContractorApplication.showToast(requireContext(),"Please read and agree the Employee Confirmation before marking meeting as Completed.",false);
                            return;
                        }
                        if(saftyMeetingData.getSignature().isEmpty()) {
                            ContractorApplication.showToast(requireContext(), "Please Add Signature", false);
                            editSignatureView.clickButton();
                            return;
                        }

                        setMarUnmark("2");
                    }

                }

            }
        });
        // Checking the terms box opens signature capture; unchecking does nothing else.
        cbTerms.setOnClickListener(view -> {

            Log.e("TAG", "setListeners: " );

            if (cbTerms.isChecked()){
                editSignatureView.clickButton();
            }

        });
        // Opens project selection with request code 100. The current project's id and name are
        // passed when one is set.
        letProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "safety_meetting");
                intent.putExtra("CompletedProjectVisible", projectsModules.getSafety_meetings());
                try {
                    if (selectedProject!=null){
                        intent.putExtra("projectId", selectedProject.getId());
                        intent.putExtra("projectName", selectedProject.getProject_name());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                startActivityForResult(intent, 100);
            }
        });
        // Shows whatever title and description are cached at the moment of the tap.
        txtViewTopic.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            ShowTopic(topicName, topicDesc);
        });
        // No isBaseOpen check here because setTime checks it before showing its dialog.
        et_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });
        letDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });
        // Opens topic selection with request code 300; the result is handled in onActivityResult.
        letTopicName.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, TopicNameDialog.class);
                intent.putExtra("screen", "safety_meetting");
                startActivityForResult(intent, 300);
            }
        });
        // The directory screen reads and writes the shared ConstantData.seletedHashMap. Here it is
        // replaced with a map holding only the current attendee, keyed by user id. A null tag
        // makes getUser_id throw inside the try, so the map stays empty and the picker still
        // opens.
        letAttendees.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                try {
                    Employee employee = (Employee) letAttendees.getTag();
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("AppAccess", true);
                intent.putExtra("selectedSpiner","emp_crew_con_ser");
                try {
                    // With a project set, the directory gets its id and is told to show the
                    // project filter.
                    if (selectedProject!=null){
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    }else {
                        intent.putExtra("isProjectVisible", false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Request code 400; onActivityResult takes the first non-null employee left in the
                // shared map.
                startActivityForResult(intent, 400);
            }
        });
    }

    /**
     * The picker opens on the date already in letDate, parsed with the application format, or on
     * today when the field is empty.
     */
    private void setEndtDateTimeField() {
        Calendar instance = Calendar.getInstance();
        if (!checkIsEmpty((letDate.getEditText()))) {
            long begin = ConstantData.getDateToMillis(application.getDateFormat(), getText(letDate.getEditText()));
            instance.setTimeInMillis(begin);
        }

        // monthOfYear is zero-based, which Calendar.set expects too. The guard flag is cleared
        // before the chosen date is written back.
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            letDate.setText(dateFormatter.format(newDate.getTime()));
        }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        // Dismiss, cancel and the negative button each clear isBaseOpen; otherwise no further
        // picker could open.
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen=false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen=false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });
        // New meetings cannot be dated in the past. The minimum is the current instant, so today
        // stays selectable; existing records may keep earlier dates.
        if (saftyMeetingData==null){
            endDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        }
    }

    /**
     * Runs from onViewCreated and again from updateView for existing records. Each run passes the
     * record's stored files to the attachment view.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        // Attachments are tied to the project only when one is selected at this point.
        if (selectedProject != null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (saftyMeetingData != null) {
            editAttachmentView.setAttachments(getAttachmentList(saftyMeetingData.getAws_files()));
        }

    }

    /**
     * Existing records bind notes to the meeting id and load their saved notes; new meetings start
     * the notes view in new mode.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null) {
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
     * Opens the HTML topic viewer with request code 114, guarded so only one dialog opens.
     */
    public void ShowTopic(String title, String Html) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(activity, ReadFullTopicHTMLDialog.class);
            intent.putExtra("title", title);
            intent.putExtra("html", Html);
            startActivityForResult(intent, 114);
        }
    }
    /**
     * Custom fields are fetched only when the application allows writing them. A response without
     * custom_field_form_json_decode leaves the activity's fields untouched.
     */
    private void getModuleSetting() {
        if (!application.isWriteCustomFields()){
            return;
        }
        CommonApisCalls.getModuleSetting(activity,mainModule.getModule_key(),mainModule.getModule_id(), response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String json2 = jsonObject.getString("custom_field_form_json_decode");
                        ArrayList<CustomField> itemList;
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<CustomField>>() {
                        }.getType();
                        // The key holds a JSON array string that Gson turns into CustomField
                        // objects. A parse failure hands the activity an empty list instead.
                        itemList = gson.fromJson(json2, type);
                        activity.setCustomFields(itemList);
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
     * The picker starts at the time in et_time, parsed by ConstantData.getTimeToDate, or at the
     * current time when the field is empty.
     */
    public void setTime() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty((getText(et_time)))) {
            Date date = ConstantData.getTimeToDate(getText(et_time));
            calendar.setTime(date);

        }
        int NewMinute=calendar.get(Calendar.MINUTE);
        int NewHour = calendar.get(Calendar.HOUR_OF_DAY);
        TimePickerDialog mTimePicker;
        String selectDate="Select Time";
        // Converts the 24-hour result to 12-hour text. Examples: 13 gives 1 PM, 0 gives 12 AM, 12
        // gives 12 PM, 9 gives 9 AM.
        mTimePicker = new TimePickerDialog(activity, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen=false;
            String am_pm="";
            if (selectedHour>12){
                selectedHour=selectedHour-12;
                am_pm="PM";
            }else if (selectedHour == 0) {
                selectedHour=selectedHour+12;
                am_pm="AM";
            }else if (selectedHour == 12) {
                am_pm="PM";
            }else {
                am_pm="AM";
            }
            String minutes="";
            // Minutes below 10 get a leading zero, so hour 14 and minute 5 becomes "2:05 PM".
            if (selectedMinute<10){
                minutes="0"+selectedMinute;
            }else {
                minutes= String.valueOf(selectedMinute);
            }
            et_time.setText(selectedHour + ":" + minutes+" "+am_pm);
        }, NewHour, NewMinute, false);
        // Each way of closing the dialog clears isBaseOpen so the time field can be tapped again.
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen=false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen=false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });
        mTimePicker.setTitle(selectDate);
        // The dialog shows only if no other dialog is open; it is built first either way.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The attachment, notes and signature views get every result first so they can handle
        // their own request codes. Their exceptions are caught so the switch below still runs.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            editAttachmentView.onActivityResult(requestCode, resultCode, data);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
            editSignatureView.onActivityResult(requestCode, resultCode, data);
            // For an existing meeting, request code 1111 returning code 10 with data sends status
            // "2".
            if (saftyMeetingData!=null && requestCode == 1111 && resultCode == 10 && data != null) {
                setMarUnmark("2");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        switch (requestCode) {
            case 100:
                // Code 10 is the success result these picker screens return. A project with an
                // empty id clears the project instead of keeping it.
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
            case 300:
                // A null topic clears the field and leaves selectedTopicName null, which makes
                // isValidData fail.
                if (resultCode == 10 && data != null) {
                    selectedTopicName = (TopicNameData) data.getSerializableExtra("data");
                    if (selectedTopicName != null) {
                        getTopicDetails(selectedTopicName.getTopic_id());
                        letTopicName.setText("" + selectedTopicName.getTitle());
                    }else {
                        letTopicName.setText("");
                    }
                }
                break;
            case 400:
                // Marks the form as changed even if the same attendee was picked again.
                if (resultCode == 10) {
                    isSaveChanges=true;
                    if (!ConstantData.seletedHashMap.isEmpty()) {
                        // Use the first selected employee that is not null
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            Employee employee = ConstantData.seletedHashMap.get(key);
                            if (employee != null) {
                                letAttendees.setTag(employee);
                                letAttendees.setText(employee.getDisplay_name());
                                if (saftyMeetingData!=null){
                                    llTerm.setVisibility(View.VISIBLE);
                                }
                                // The terms text is rebuilt with the new attendee's display name
                                // through the formatted_in_sm string.
                                cbTerms.setText(String.format(getString(R.string.formatted_in_sm), letAttendees.getText()));
                                break;
                            }
                        }
                    }else {
                        // An empty selection clears the attendee and hides the terms row.
                        llTerm.setVisibility(View.GONE);
                        letAttendees.setTag(null);
                        letAttendees.setText("");
                    }
                    // Replaced after use so a later screen does not see this selection.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                }
                break;
        }

    }

    /**
     * Copies the stored record into the form. The fields keep the record's own date and time
     * strings.
     */
    private void updateView() {
        cbTerms.setText(String.format(getString(R.string.formatted_in_sm), saftyMeetingData.getLeader_name()));
        // The terms box is checked only when the stored value equals "1".
        cbTerms.setChecked(saftyMeetingData.getTerms().equals("1"));
        letDate.setText(saftyMeetingData.getMeeting_date());
        et_time.setText(saftyMeetingData.getMeeting_time());
        letTopicName.setText(saftyMeetingData.getTitle());
        if (!checkIdIsEmpty(saftyMeetingData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(saftyMeetingData.getProject_id());
            selectedProject.setProject_name(saftyMeetingData.getProject_name());
            letProject.setText(saftyMeetingData.getProject_name());
        }
        // Only the topic id is known here; the title and description come straight from the
        // record, not from getTopicDetails.
        selectedTopicName= new TopicNameData();
        selectedTopicName.setTopic_id(saftyMeetingData.getTopic_id());
        topicName=saftyMeetingData.getTitle();
        topicDesc=saftyMeetingData.getTopic_description();
        txtViewTopic.setVisibility(View.VISIBLE);
        tvCreatedBy.setText(languageHelper.getCreatedBy(saftyMeetingData.getDate_added(),saftyMeetingData.getTime_added(),saftyMeetingData.getAdded_by()));
        editSignatureView.setSignatureUrl(saftyMeetingData.getSignature());
        // Status "2" shows the incomplete action; any other status shows the complete action.
        if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
        } else {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));

        }
        // The mark button shows only for the main admin user or the meeting's leader.
        if (!application.getLoginUser().getIs_main_admin_user().equalsIgnoreCase("1") && !saftyMeetingData.getLeader_id().equalsIgnoreCase(application.getUser_id())) {
            tv_mark_complete.setVisibility(View.GONE);
        } else {
            tv_mark_complete.setVisibility(View.VISIBLE);
        }
        setAttachments();
        attendees();
        try {
            // With the module's student permission set to "1", the topic is locked. A null module
            // or field throws and is caught, leaving the topic editable.
            if (mainModule.getHas_student_permission().equals("1")) {
                letTopicName.setEnabled(false);
                letTopicName.setMandatory(false);
                letTopicName.setArrowVisible(false);
                letTopicName.setGrayColor();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Exposes the signature view to the host activity.
     */
    public EditSignatureView getEditSignatureView() {
        return editSignatureView;
    }
    /**
     * For existing records the leader is the only attendee, and the field is shown read-only in
     * gray without its arrow.
     */
    public void attendees() {
        Employee employee = new Employee();
        employee.setDisplay_name(saftyMeetingData.getLeader_name());
        employee.setUser_id(saftyMeetingData.getLeader_id());
        letAttendees.setText(saftyMeetingData.getLeader_name());
        letAttendees.setTag(employee);
        letAttendees.setMandatory(false);
        letAttendees.setArrowVisible(false);
        letAttendees.setGrayColor();
    }
    /**
     * Shows a progress dialog and fetches the topic. On success "1" the server's topic replaces
     * selectedTopicName and its title and note feed ShowTopic. Any other reply keeps the previous
     * topic.
     */
    public void getTopicDetails(String topic_id) {
        startprogressdialog();
        mAPIService.get_safety_topic_detail("get_safety_topic_detail", application.getCompany_id(), application.getUser_id(), topic_id).enqueue(new Callback<TopicDetails>() {
            @Override
            public void onResponse(Call<TopicDetails> call, Response<TopicDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        selectedTopicName = response.body().getData();
                        topicName=selectedTopicName.getTitle();
                        topicDesc=selectedTopicName.getNote();
                        txtViewTopic.setVisibility(View.VISIBLE);
                    }
                }

            }
            @Override
            public void onFailure(Call<TopicDetails> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity,t);
            }
        });

    }
    /**
     * Returns false for new meetings. For an existing one, a Gson round trip makes a copy and
     * overwrites the four editable fields: date, time, project id and topic id. The copy's JSON is
     * then compared with the original's.
     */
    public boolean isSaveChanges() {
        if (saftyMeetingData!=null){
            String projectId="";
            String topicId="";
            if (selectedProject!=null){
                projectId=selectedProject.getId();
            }
            if (selectedTopicName!=null){
                topicId=selectedTopicName.getTopic_id();
            }
            SaftyMeetingData saftyMeetingData2 = gson.fromJson(gson.toJson(saftyMeetingData),SaftyMeetingData.class);
            try {
                saftyMeetingData2.setMeeting_date(letDate.getText());
                saftyMeetingData2.setMeeting_time(getText(et_time));
                saftyMeetingData2.setProject_id(projectId);
                saftyMeetingData2.setTopic_id(topicId);
                String json1=gson.toJson(saftyMeetingData);
                String json2=gson.toJson(saftyMeetingData2);
                // Example: if only the time changed, the two JSON strings differ and the result is
                // true. If nothing changed and no attendee was picked, pending image uploads
                // decide.
                if (!json1.equalsIgnoreCase(json2)||isSaveChanges){
                    return true;
                }
                return editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            return false;
        }
        return false;
    }
    /**
     * When date, time and topic are all missing, a single generic message is shown. Otherwise the
     * first missing field, in that order, switches to tab 0 and names what is missing.
     */
    public boolean isValidData() {
        if (letDate == null) {
            return false;
        } else if (checkIsEmpty(letDate.getText()) && checkIsEmpty(getText(et_time)) && selectedTopicName==null) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }else if (checkIsEmpty(letDate.getText())){
            activity.selectTab(activity.bottom_tabs,0);
            ContractorApplication.showToast(activity, "Please Select Meeting Date", false);
            return false;
        }else if (checkIsEmpty(getText(et_time))){
            activity.selectTab(activity.bottom_tabs,0);
            ContractorApplication.showToast(activity, "Please Select Meeting Time", false);
            return false;
        }else if (selectedTopicName==null){
            activity.selectTab(activity.bottom_tabs,0);
            ContractorApplication.showToast(activity, "Please Select Topic Name", false);
            return false;
        }
        return true;
    }
    /**
     * The save button is disabled to block double submits and is re-enabled in saveRecord's
     * callbacks. Pending images upload first, with saveRecord passed as the callback to run
     * afterwards.
     */
    public void saveData(){
        activity.SaveBtn.setEnabled(false);
        activity.SaveBtn.setClickable(false);
        if (editAttachmentView.isImageUpload()){
            editAttachmentView.uploadImages(this::saveRecord);
        }else {
            saveRecord();
        }
    }

    /**
     * Builds form parameters for add or update and posts them with the uploaded image list. On
     * success it replaces the record with the server's copy and opens the preview.
     */
    private void saveRecord() {
        startprogressdialog();
        String project="";
        String topicId="";
        if (selectedProject != null) {
            project = selectedProject.getId();
        }
        if (selectedTopicName != null) {
            topicId = selectedTopicName.getTopic_id();
        }
        String attendees = "";
        // The leader id comes from the attendee field's Employee tag; an empty string is sent when
        // there is none.
        if (letAttendees.getTag() instanceof Employee) {
            Employee employee = (Employee) letAttendees.getTag();
            attendees = employee.getUser_id();
        }
        HashMap<String, String> params = new HashMap<>();
        // A new meeting sends status "0" and the current user as attendee. An update sends the
        // record's is_deleted value as status and its first stored attendee.
        if (saftyMeetingData == null) {
            params.put("op","add_safety_meeting");
            params.put("status", "0");
            params.put("attendees", application.getUser_id());
        }else {
            params.put("op","update_safety_meeting");
            params.put("status", saftyMeetingData.getIs_deleted());
            params.put("meeting_id", saftyMeetingData.getMeeting_id());
            try {
                params.put("attendees", (String) saftyMeetingData.getAttendees().get(0));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        params.put("leader_id", attendees);
        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());
        params.put("project_id", project);
        params.put("meeting_time", getText(et_time));
        params.put("topic_id", topicId);
        params.put("group_safety_meeting", "0");
        // meeting_status is sent as "0" on every save; completion is changed only through
        // setMarUnmark.
        params.put("meeting_status", "0");
        params.put("notes", saftyMeetingData!=null?saftyMeetingData.getNotes():"");
        // The displayed date is converted from the application format by
        // ConstantData.convvertDateTommddyyyy before sending.
        params.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()));
        params.put("attach_image", editAttachmentView.getGalleryAttachImage());
        params.put("signature", editSignatureView.getSignatureUrl());
        ArrayList<JsonObject> imageData = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        mAPIService.add_safety_meeting(params,imageData,new ArrayList<>()).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(Call<SaftyMeetingUpdateResponce> call, Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Added versus Updated is chosen before saftyMeetingData is overwritten
                        // below, so the check still sees the original null or record.
                        if (saftyMeetingData==null){
                            application.cleverTapEventTracking(activity.mainModule, "Added");
                        }else{
                            application.cleverTapEventTracking(activity.mainModule, "Updated");
                        }
                        saftyMeetingData=response.body().getData();
                        activity.openPreview(saftyMeetingData,response.body().getMessage());
                    }else {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                }

            }
            @Override
            public void onFailure(Call<SaftyMeetingUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(activity,t);
            }
        });

    }

    /**
     * Needs a non-null saftyMeetingData, since its meeting id and stored date are read directly.
     * The date comes from the record, not from the edited field. Terms are always sent as "1"
     * along with the current signature URL.
     */
    public void setMarUnmark(String status) {

        startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("op","update_safety_meeting_status");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("terms", "1");
        params.put("meeting_id", saftyMeetingData.getMeeting_id());
        params.put("group_safety", "0");
        params.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), saftyMeetingData.getMeeting_date()));
        params.put("meeting_status", status);
        params.put("signature", editSignatureView.getSignatureUrl());
        mAPIService.mark_unmark(params).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(Call<SaftyMeetingUpdateResponce> call, Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        // The server's copy replaces the local record, so the next tap reads its
                        // new status.
                        saftyMeetingData = response.body().getData();
                        editAttachmentView.setApiCall(true);
                        // Reaching status "2" closes the screen through the host; other statuses
                        // only change the button label.
                        if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
                            activity.onBackWithExit();
                        } else {
                            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));

                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<SaftyMeetingUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity,t);
            }
        });
    }
}
