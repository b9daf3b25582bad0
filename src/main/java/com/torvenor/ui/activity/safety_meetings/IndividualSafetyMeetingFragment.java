/*
 * Drives the edit tab for a single-attendee safety meeting. It fills the form from the meeting
 * record held by the application, or, for a new meeting, with defaults: the logged-in user, the
 * current date and time, and a project taken from the launching intent. The user picks project,
 * topic, attendee, date and time through pickers and result-returning activities. The host
 * EditSafetyMeetingActivity calls isValidData, isSaveChanges and saveData; saveData uploads
 * pending images first and then saveRecord posts an add or an update. setMarUnmark separately
 * toggles completion status, and the inherited isBaseOpen flag keeps one picker open at a time.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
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
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndividualSafetyMeetingFragment extends BaseTabFragment {
    /**
     * Set only when the fragment is attached to EditSafetyMeetingActivity; most methods
     * dereference it without a check, so the fragment needs that host.
     */
    EditSafetyMeetingActivity activity;
    EditAttachmentView editAttachmentView;
    EditCommonNotes editCommonNotes;
    LinearEditTextView letDate;
    CustomEditText et_time;
    LinearEditTextView letProject;
    LinearEditTextView letAttendees;
    LinearEditTextView letTopicName;
    CheckBox cbTerms;
    CustomTextView txtViewTopic, tv_mark_complete, tvCreatedBy;

    Modules menuModule, mainModule;
    /**
     * The record being edited. Null means a new meeting, and that null check picks add or update
     * in initViews, setCommonNotes, saveRecord and isSaveChanges. It is replaced by the server's
     * returned data after a successful save or status change.
     */
    SaftyMeetingData saftyMeetingData;

    EditSignatureView editSignatureView;
    LanguageHelper languageHelper;
    Gson gson;
    /**
     * Title and HTML note that ShowTopic displays. They are filled from the stored record in
     * updateView or from the topic details response in getTopicDetails.
     */
    String topicDesc = "";
    LinearLayout llTerm;
    private CustomDatePickerDialog endDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * A non-null value is required by isValidData. Its topic id is the one sent on save.
     */
    public TopicNameData selectedTopicName;
    /**
     * An empty value means a normal save that ends in the preview screen. "addNote" means the
     * notes view triggered the save, so the pending note add is resumed instead. Both response
     * callbacks reset it to empty.
     */
    String ACTION = "";
    String topicName = "";
    public ProjectData selectedProject;
    /**
     * Set when an attendee is picked. It forces isSaveChanges() to report changes even when the
     * JSON comparison matches.
     */
    boolean isSaveChanges = false;
    /**
     * Set when marking complete first had to open signature capture, so onActivityResult can
     * finish the mark once a signature comes back.
     */
    boolean isMarkDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof EditSafetyMeetingActivity) {
            activity = (EditSafetyMeetingActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a SaftyMeetingData on the application counts as an existing meeting. Any other
        // model type leaves the field null, which means a new meeting.
        if (application.getModelType() instanceof SaftyMeetingData) {
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.individual_safety_meeting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        letDate = view.findViewById(R.id.let_date);
        et_time = view.findViewById(R.id.et_time);
        letProject = view.findViewById(R.id.let_project);
        letAttendees = view.findViewById(R.id.let_attendees);
        letTopicName = view.findViewById(R.id.let_topic_name);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        editSignatureView = view.findViewById(R.id.editSignatureView);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        txtViewTopic = view.findViewById(R.id.txtViewTopic);
        cbTerms = view.findViewById(R.id.cbTerms);
        tv_mark_complete = view.findViewById(R.id.tv_mark_complete);
        llTerm = view.findViewById(R.id.llTerm);
        // Created before initViews because initViews and updateView use it for the mark-complete
        // label and the created-by line.
        languageHelper = new LanguageHelper(requireContext(), this.getClass());
        // The order matters. initViews sets selectedProject and the date text.
        // setEndtDateTimeField reads the date to preset the picker, and setAttachments and
        // setCommonNotes read the project id.
        initViews();
        setListeners();
        setEndtDateTimeField();
        setAttachments();
        setCommonNotes();
    }


    private void initViews() {
        // Reads the model again, so a record placed on the application after onCreate is also
        // picked up.
        if (application.getModelType() instanceof SaftyMeetingData)
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        // A caller that preselects a topic sets this extra. The topic details are fetched so View
        // Topic has a title and note to show.
        if(activity.getIntent().getBooleanExtra("topic_data",false)){
            selectedTopicName = application.getSelectedTopicData();
            if(selectedTopicName!=null) {
                getTopicDetails(selectedTopicName.getTopic_id());
                letTopicName.setText("" + selectedTopicName.getTitle());
            }
        }
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(getActivity());
        // The individual module configures signature and attachments. The parent module is used
        // for notes, custom field settings and the student permission check.
        menuModule = application.getModule("safety_meetings_individual");
        mainModule = application.getModule("safety_meetings");
        editSignatureView.setModules(menuModule);
        editSignatureView.setNewEdit(true);
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Default label; updateView replaces it based on the record's status.
        tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
        if (saftyMeetingData != null) {
            editSignatureView.setRecord_id(saftyMeetingData.getMeeting_id());
            llTerm.setVisibility(View.VISIBLE);
            updateView();
        }
        else {
            llTerm.setVisibility(View.GONE);
            // Custom field definitions are loaded only for new meetings, and getModuleSetting
            // returns early without custom-field write access.
            getModuleSetting();
            // A new meeting defaults its leader to the logged-in user. Contact id "0" is what the
            // contact detail popup receives for this entry.
            Employee employee = new Employee();
            employee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            employee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            employee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            employee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            employee.setContact_id("0");
            letAttendees.setTag(employee);
            letAttendees.setText(employee.getDisplay_name());


            // The eye icon that opens contact details shows only with directory read access and a
            // non-empty field.
            if (activity.hasReadAccessDirectorywithEnable("directories"))
                letAttendees.setEyeVisible(!checkIsEmpty(letAttendees));
            else
                letAttendees.setEyeVisible(false);

            // Any exception while reading the main activity's project is printed and ignored, so
            // the form still opens without a project.
            try {
                if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The date uses the app's date format, the same format setEndtDateTimeField parses and
            // saveRecord converts for the server.
            String date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());


            // With the "hh:mm a" pattern, 2:05 in the afternoon gives "02:05 PM", the same shape
            // setTime writes.
            String time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            letDate.setText(date);
            et_time.setText(time);


            // Launch extras override the project taken from the main activity. A launch from daily
            // logs also overrides the date, using the "date" extra string as given.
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
        }
    }

    private void setListeners() {
        // Only an existing meeting can change status. An empty status or "1" is treated as
        // incomplete, so the tap asks for "2"; any other status asks for "1". Marking complete
        // needs the terms box checked and a signature.
        tv_mark_complete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (saftyMeetingData != null) {
                    if (checkIdIsEmpty(saftyMeetingData.getMeeting_status()) || saftyMeetingData.getMeeting_status().equalsIgnoreCase("1")) {
                        if (!cbTerms.isChecked()) {
                            ContractorApplication.showToast(requireContext(),"Please read and agree the Employee Confirmation before marking meeting as Completed.",false);
                            return;
                        } else if (saftyMeetingData.getSignature().isEmpty() && editSignatureView.getSignatureUrl().isEmpty()) {
                            ContractorApplication.showToast(requireContext(),"Please Add Signature",false);
                            isMarkDone = true;
                            editSignatureView.clickButton();
                            return;
                        }

                        setMarUnmark("2");
                    } else {
                        setMarUnmark("1");
                    }
                }
            }
        });

        // Checking the terms box opens signature capture right away when nothing has been captured
        // yet in this session.
        cbTerms.setOnClickListener(view -> {
            Log.e("TAG", "setListeners: ");
            if (cbTerms.isChecked() && editSignatureView.getSignatureUrl().isEmpty()) {
                editSignatureView.clickButton();
            }
        });
        letProject.setOnClickListener(view -> {
            // The flag blocks a second picker from a double tap. These launches set it; resetting
            // it for result activities is not done in this class.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent projectin = new Intent(activity, com.torvenor.ui.activity.projects.ProjectSelectionDialog.class);

                projectin.putExtra("whichScreen", "safety_meetting");

                // Passes the module's setting that controls whether completed projects are listed
                // for safety meetings.
                projectin.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSafety_meetings());

                // Sends the current text and id so the selection dialog can show the current
                // choice.
                projectin.putExtra("project_key", letProject.getText());
                if (!letProject.getText().isEmpty() && selectedProject != null)
                    projectin.putExtra("project_id", selectedProject.getId());
                try {
                    if (selectedProject != null) {
                        projectin.putExtra("projectId", selectedProject.getId());
                        projectin.putExtra("projectName", selectedProject.getProject_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 100 is handled in onActivityResult, which reads the chosen
                // ProjectData from the "data" extra.
                startActivityForResult(projectin, 100);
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
                endDatePickerDialog.show();
            }
        });

        letTopicName.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent topicin = new Intent(activity, TopicNameDialog.class);
                topicin.putExtra("screen", "safety_meetting");
                // Request code 300 returns the chosen TopicNameData; onActivityResult then fetches
                // its details.
                startActivityForResult(topicin, 300);
            }
        });


        letAttendees.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);

            // The tag holds the Employee set by initViews, attendees() or the directory result. A
            // null tag does nothing.
            Employee employee = (Employee) letAttendees.getTag();
            if (employee != null) {
                Intent intent = new Intent(getActivity(), ContactDetailPopup.class);
                intent.putExtra("id", employee.getUser_id());
                intent.putExtra("contact_id", employee.getContact_id());
                intent.putExtra("usertype", employee.getType());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });

        letAttendees.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                try {
                    Employee employee = (Employee) letAttendees.getTag();
                    // Seeds the shared ConstantData.seletedHashMap with the current attendee so
                    // the directory screen opens with it selected. Case 400 reads the choice back
                    // from the same map. With a null tag, the catch leaves the map empty.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("AppAccess", true);
                intent.putExtra("selectedSpiner", "emp_crew_con_ser");
                try {
                    // With a project selected, its id goes to the directory screen with
                    // isProjectVisible true; otherwise only isProjectVisible false is sent.
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    } else
                        intent.putExtra("isProjectVisible", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 400);
            }
        });
    }

    /**
     * Builds the date picker once. It is preset to the date in letDate, parsed with the app date
     * format, or to today when the field is empty. Later edits to letDate do not move the picker's
     * starting date.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letDate.getEditText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(letDate.getEditText())));
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            // Calendar and DatePicker both use zero-based months, so monthOfYear passes through
            // unchanged; for example, month 2 is March. The date is written back with the app date
            // format.
            newDate.set(year, monthOfYear, dayOfMonth);
            letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Dismiss, cancel and the negative button all clear isBaseOpen, so the next tap can open a
        // picker again.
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
     * Keeps only files whose file_save_when_send_email is "0"; the rest are left out of the
     * editable attachment list. An empty input gives an empty list.
     */
    private ArrayList<AWS_FileData> getFilesFilter(ArrayList<AWS_FileData> files_array) {
        ArrayList<AWS_FileData> files = new ArrayList<>();
        for (AWS_FileData aws_fileData : files_array) {
            if (aws_fileData.getFile_save_when_send_email().equalsIgnoreCase("0")) {
                files.add(aws_fileData);
            }
        }
        return files;
    }

    /**
     * Called from onViewCreated and again after loading or saving a record. On each call it
     * reapplies the project id and the record's filtered files.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null)
            editAttachmentView.setProject_id(selectedProject.getId());
        if (saftyMeetingData != null)
            editAttachmentView.setAttachments(getAttachmentList(getFilesFilter(saftyMeetingData.getAws_files())));
    }

    private void setCommonNotes() {
        // Notes use the parent module, unlike the attachments and signature views.
        editCommonNotes.setMenuModule(mainModule);
        if (selectedProject != null) {
            String project_id = selectedProject.getId();
            if (!checkIdIsEmpty(project_id))
                editCommonNotes.setProjectId(project_id);
        }
        // An existing meeting gives notes a record id and no pending save. A new meeting marks the
        // notes view as new and needing a save, because a note needs a saved meeting to attach to.
        if (saftyMeetingData != null) {
            editCommonNotes.setRecordId(saftyMeetingData.getMeeting_id());
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(saftyMeetingData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }

        // When the notes view needs the meeting saved first, ACTION is set and the host's save
        // button is clicked. When saveRecord's response arrives, it sees "addNote" and resumes the
        // note add instead of opening the preview.
        editCommonNotes.setCallSaveListener(() -> {
            ACTION = "addNote";
            activity.SaveBtn.performClick();
        });
    }


    /**
     * The HTML note goes through the application's intent map under "html", and only the title
     * goes as an extra. The isBaseOpen guard stops a second dialog.
     */
    public void ShowTopic(String title, String note) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(activity, ReadFullTopicHTMLDialog.class);
            intent.putExtra("title", title);
            application.getIntentMap().put("html",note);
            startActivityForResult(intent,RequestCodes.READ_FULL_TOPIC);
        }
    }

    /**
     * Parses "custom_field_form_json_decode" from the module settings into CustomField objects for
     * the host. A parse error gives the host an empty list; a missing key or bad JSON leaves the
     * host unchanged.
     */
    private void getModuleSetting() {
        if (!application.isWriteCustomFields())
            return;
        CommonApisCalls.getModuleSetting(activity,mainModule.getModule_key(),mainModule.getModule_id() ,data -> {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String custom_field_form_json_decode = jsonObject.getString("custom_field_form_json_decode");
                        Type type = new TypeToken<ArrayList<CustomField>>() {
                        }.getType();
                        ArrayList<CustomField> customFields = new Gson().fromJson(custom_field_form_json_decode, type);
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
     * Presets the picker from the current time text, or the current time when the field is empty.
     * It converts the 24-hour pick to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23
     * lose 12 and are PM. So 14:05 gives "02:05 PM" and 0:07 gives "12:07 AM", with hour and
     * minute zero-padded.
     */
    public void setTime() {
        final Calendar c = CustomCalendar.getInstance();
        if (!checkIsEmpty(getText(et_time)))
            c.setTime(ConstantData.getTimeToDate(getText(et_time)));
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(activity, (view, hour, minute) -> {
            isBaseOpen = false;
            String am_pm;
            if (hour > 12) {
                hour -= 12;
                am_pm = "PM";
            } else if (hour == 0) {
                hour += 12;
                am_pm = "AM";
            } else if (hour == 12)
                am_pm = "PM";
            else
                am_pm = "AM";
            String minuteString = minute < 10 ? "0" + minute : String.valueOf(minute);
            String hourString_ = String.valueOf(hour);
            String hourString = hour < 10 ? "0" + hour : hourString_;
            et_time.setText(hourString + ":" + minuteString + " " + am_pm);
        }, mHour, mMinute, false);

        mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);

        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);

        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        mTimePicker.setTitle("Select Time");
        // The dialog is always built, but it is shown only when no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each child view gets every result first and handles its own request codes.
            // Exceptions there are printed so the cases below still run.
            editAttachmentView.onActivityResult(requestCode, resultCode, data);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
            editSignatureView.onActivityResult(requestCode, resultCode, data);
            // Finishes a pending mark-complete once signature capture returns result code 10 with
            // data.
            if (saftyMeetingData != null && isMarkDone && requestCode == RequestCodes.UPLOAD_SIGNATURE && resultCode == 10 && data != null) {
                setMarUnmark("2");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any signature result clears the pending flag, so a cancelled capture cannot trigger a
        // later status change.
        if (requestCode == RequestCodes.UPLOAD_SIGNATURE)
            isMarkDone = false;
        switch (requestCode) {
            // A chosen project with an empty id clears the selection and the field; otherwise the
            // name is shown and the id goes to the attachment view.
            case 100:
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
            // A selected topic triggers a details fetch so View Topic gets its title and note. A
            // null topic clears the field text but leaves the previous selectedTopicName.
            case 300:
                if (resultCode == 10 && data != null) {
                    selectedTopicName = (TopicNameData) data.getSerializableExtra("data");

                    if (selectedTopicName != null) {
                        getTopicDetails(selectedTopicName.getTopic_id());

                        letTopicName.setText("" + selectedTopicName.getTitle());
                    } else
                        letTopicName.setText("");
                }
                break;

            // Takes the first non-null Employee in the shared map. The map is a LinkedHashMap, so
            // this follows insertion order. An empty map clears the attendee and hides the terms
            // row. The map is then reset so stale picks cannot carry into the next selection.
            case 400:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    Employee employee;
                    if (!ConstantData.seletedHashMap.isEmpty()) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            employee = ConstantData.seletedHashMap.get(key);
                            if (employee != null) {
                                letAttendees.setTag(employee);
                                letAttendees.setText(employee.getDisplay_name());
                                if (activity.hasReadAccessDirectorywithEnable("directories"))
                                    letAttendees.setEyeVisible(!checkIsEmpty(letAttendees));
                                else
                                    letAttendees.setEyeVisible(false);
                                if (saftyMeetingData != null) {
                                    llTerm.setVisibility(View.VISIBLE);
                                }
                                // The terms label names the chosen attendee through the formatted
                                // string resource, as updateView does with the leader name.
                                cbTerms.setText(String.format(getString(R.string.formatted_in_sm), letAttendees.getText()));
                                break;
                            }
                        }
                    } else {
                        llTerm.setVisibility(View.GONE);
                        letAttendees.setTag(null);
                        letAttendees.setText("");
                        letAttendees.setEyeVisible(false);
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                }
                break;
        }
    }


    /**
     * Fills the form from the stored record. Only the topic id is kept as selectedTopicName, while
     * the title and note come from the record itself, so View Topic works without a details call.
     */
    private void updateView() {
        cbTerms.setText(String.format(getString(R.string.formatted_in_sm), saftyMeetingData.getLeader_name()));

        // The terms box state comes from the launching intent's "terms" extra, not from the
        // record.
        cbTerms.setChecked((activity.getIntent().getBooleanExtra("terms", false)));
        letDate.setText(saftyMeetingData.getMeeting_date());
        et_time.setText(saftyMeetingData.getMeeting_time());

        letTopicName.setText(saftyMeetingData.getTitle());


        String project_id = saftyMeetingData.getProject_id();
        if (!checkIdIsEmpty(project_id)) {
            selectedProject = new ProjectData();
            selectedProject.setId(saftyMeetingData.getProject_id());
            selectedProject.setProject_name(saftyMeetingData.getProject_name());
            letProject.setText(saftyMeetingData.getProject_name());
        }
        TopicNameData data = new TopicNameData();
        data.setTopic_id(saftyMeetingData.getTopic_id());
        selectedTopicName = data;
        topicName = saftyMeetingData.getTitle();
        topicDesc = saftyMeetingData.getTopic_description();
        txtViewTopic.setVisibility(View.VISIBLE);


        tvCreatedBy.setText(languageHelper.getCreatedBy(saftyMeetingData.getDate_added(), saftyMeetingData.getTime_added(), saftyMeetingData.getAdded_by()));

        editSignatureView.setSignatureUrl(saftyMeetingData.getSignature());
        // Status "2" is treated as complete, so the button offers the opposite action.
        if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
        } else {
            tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
        }

        // The mark button shows for users allowed to delete module items or for the meeting's
        // leader, compared by user id.
        if (UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1")  || saftyMeetingData.getLeader_id().equalsIgnoreCase(application.getUser_id()))
            tv_mark_complete.setVisibility(View.VISIBLE);
        else
            tv_mark_complete.setVisibility(View.GONE);


        setAttachments();
        // For an existing meeting the attendee is fixed to the leader; attendees() makes the field
        // read-only.
        attendees();


        try {
            // A student permission of "1" locks the topic field. A missing module or value lands
            // in the catch and leaves the field editable.
            if (mainModule.getHas_student_permission().equals("1")) {
                letTopicName.setEnabled(false);
                letTopicName.setMandatory(false);
                letTopicName.setArrowVisible(false);
                letTopicName.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public EditSignatureView getEditSignatureView() {
        return editSignatureView;
    }

    /**
     * The tag Employee carries only the leader's id and name, no contact id or type, and those are
     * what the eye click sends to the contact popup.
     */
    public void attendees() {
        Employee employee = new Employee();
        employee.setDisplay_name(saftyMeetingData.getLeader_name());
        employee.setUser_id(saftyMeetingData.getLeader_id());

        letAttendees.setText(saftyMeetingData.getLeader_name());
        letAttendees.setTag(employee);
        letAttendees.setMandatory(false);
        letAttendees.setArrowVisible(false);


        if (activity.hasReadAccessDirectorywithEnable("directories"))
            letAttendees.setEyeVisible(!checkIsEmpty(letAttendees));
        else
            letAttendees.setEyeVisible(false);

        letAttendees.setGrayColor();
    }

    /**
     * Shows a progress dialog for the request. When success is "1", selectedTopicName is replaced
     * by the full details, so the topic id sent on save comes from this response. A failure only
     * shows an error toast and keeps the earlier selection.
     */
    public void getTopicDetails(String id) {
        startprogressdialog();
        mAPIService.get_safety_topic_detail("get_safety_topic_detail", application.getCompany_id(), application.getUser_id(), id).enqueue(new Callback<TopicDetails>() {
            @Override
            public void onResponse(@NotNull Call<TopicDetails> call, @NotNull Response<TopicDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        selectedTopicName = response.body().getData();
                        topicName = selectedTopicName.getTitle();
                        topicDesc = selectedTopicName.getNote();
                        txtViewTopic.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<TopicDetails> call, @NotNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * Meant for existing meetings; a new one always reports false. The check is true if date,
     * time, project or topic differ from the record as JSON, if an attendee was picked, or if
     * images are waiting to upload. Any exception reports false.
     */
    public boolean isSaveChanges() {
        if (saftyMeetingData != null) {

            String project_id = checkIdIsEmpty(saftyMeetingData.getProject_id()) ? saftyMeetingData.getProject_id() : "", topic_id = "";
            if (selectedProject != null)
                project_id = selectedProject.getId();
            if (selectedTopicName != null)
                topic_id = selectedTopicName.getTopic_id();

            // A Gson round trip makes an independent copy, so the setters below do not change the
            // stored record used for comparison.
            SaftyMeetingData temp = gson.fromJson(gson.toJson(saftyMeetingData), SaftyMeetingData.class);
            try {
                temp.setMeeting_date(letDate.getText());
                temp.setMeeting_time(getText(et_time));


                temp.setProject_id(project_id);
                temp.setTopic_id(topic_id);

                if (!gson.toJson(saftyMeetingData).equals(gson.toJson(temp)) || isSaveChanges) {
                    return true;
                } else return editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * False before the views exist. When date, time and topic are all missing, one generic message
     * is shown; otherwise the first missing field is named and the host switches to tab 0 where
     * these fields live.
     */
    public boolean isValidData() {
        if (letDate == null)
            return false;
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

    /**
     * The save button is disabled until saveRecord's callbacks re-enable it, which blocks double
     * submits. Pending images upload first, and saveRecord runs as the upload's completion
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

    private void saveRecord() {
        startprogressdialog();
        // Missing project, topic or leader are sent as empty strings rather than left out.
        String project_id = "", topic_id = "", leader_id = "";
        if (selectedProject != null)
            project_id = selectedProject.getId();
        if (selectedTopicName != null)
            topic_id = selectedTopicName.getTopic_id();

        if (letAttendees.getTag() instanceof Employee)
            leader_id = ((Employee) letAttendees.getTag()).getUser_id();

        HashMap<String, Object> parms = new HashMap<>();
        String company_id = application.getCompany_id();
        // A new meeting sends op add with status "0" and the current user as attendee. An update
        // sends the record's is_deleted flag as status, the meeting id and the first stored
        // attendee. An empty or missing attendee list is caught, and that key is left out.
        if (saftyMeetingData == null) {
            parms.put("op", "add_safety_meeting");
            parms.put("status", "0");
            parms.put("attendees", application.getUser_id());
        } else {
            parms.put("op", "update_safety_meeting");
            parms.put("status", saftyMeetingData.getIs_deleted());
            parms.put("meeting_id", saftyMeetingData.getMeeting_id());
            try {
                parms.put("attendees", saftyMeetingData.getAttendees().get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        parms.put("leader_id", leader_id);
        parms.put("user_id", application.getUser_id());
        parms.put("company_id", company_id);
        parms.put("project_id", project_id);
        parms.put("meeting_time", getText(et_time));
        parms.put("topic_id", topic_id);
        parms.put("group_safety_meeting", "0");
        parms.put("terms", cbTerms.isChecked() ? "1" : "0");
        // Always "0" here; completion changes go only through setMarUnmark.
        parms.put("meeting_status", "0");
        parms.put("notes", (saftyMeetingData != null) ? saftyMeetingData.getNotes() : "");
        // The displayed date in the app format is converted before sending; setMarUnmark does the
        // same with the stored date.
        parms.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()));

        parms.put("attach_image", editAttachmentView.getGalleryAttachImage());
        parms.put("signature", editSignatureView.getSignatureUrl());
        // Custom field values from the host are added last, so a custom field with the same key
        // replaces a value set above.
        parms.putAll(activity.getCustomFields(saftyMeetingData));

        // Uploaded images are sent as JSON objects; comment images are always an empty list on
        // this screen.
        ArrayList<JsonObject> jsonObjects = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        ArrayList<JsonObject> commentImages = new ArrayList<>();

        mAPIService.add_safety_meeting(parms, jsonObjects, commentImages).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(@NotNull Call<SaftyMeetingUpdateResponce> call, @NotNull Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        if (saftyMeetingData == null) {
                            // Add and update post different event names, so listeners can tell a
                            // new meeting from a refresh.
                            application.cleverTapEventTracking(activity.mainModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDsafety_meetings", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshSafetyMettings", ""));
                        }
                        // After this, saftyMeetingData is non-null when the response carries data,
                        // so a later save in the same session becomes an update.
                        saftyMeetingData = response.body().getData();

                        // A normal save opens the preview. A save triggered by notes rebuilds
                        // attachments and notes against the new record and resumes the note add.
                        if (ACTION.isEmpty())
                            activity.openPreview(saftyMeetingData, response.body().getMessage());
                        else if (ACTION.equalsIgnoreCase("addNote")) {
                            if (saftyMeetingData != null) {
                                setAttachments();
                            }
                            setCommonNotes();
                            editCommonNotes.performAddClick();
                            ACTION = "";
                        }

                    } else {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                }
                // ACTION is cleared whatever the outcome, so a failed note-triggered save does not
                // hijack the next normal save.
                ACTION = "";

            }

            @Override
            public void onFailure(@NotNull Call<SaftyMeetingUpdateResponce> call, @NotNull Throwable t) {
                stopprogressdialog();
                activity.SaveBtn.setClickable(true);
                activity.SaveBtn.setEnabled(true);
                ACTION = "";
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }


    /**
     * Needs an existing record. Status "2" marks complete and "1" incomplete. It uses the record's
     * stored date, not the form's, and always sends terms "1". On success it adopts the returned
     * record; if that record is complete it leaves the screen, otherwise it relabels the button.
     */
    public void setMarUnmark(String status) {
        startprogressdialog();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("op", "update_safety_meeting_status");
        parms.put("user_id", application.getUser_id());
        parms.put("company_id", application.getCompany_id());
        parms.put("terms", "1");
        parms.put("meeting_id", saftyMeetingData.getMeeting_id());
        parms.put("group_safety", "0");
        parms.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), saftyMeetingData.getMeeting_date()));
        parms.put("meeting_status", status);
        parms.put("signature", editSignatureView.getSignatureUrl());
        mAPIService.mark_unmark(parms).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(@NotNull Call<SaftyMeetingUpdateResponce> call, @NotNull Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
            }

            @Override
            public void onFailure(@NotNull Call<SaftyMeetingUpdateResponce> call, @NotNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }
}
