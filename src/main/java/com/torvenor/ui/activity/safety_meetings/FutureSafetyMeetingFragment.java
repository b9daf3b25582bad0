/*
 * Collects the data for scheduling a future safety meeting (date, time, topic and either
 * individual attendees or group leaders) and sends it to the server. onViewCreated binds the
 * views, then reads the logged-in user, module permissions and intent extras, then attaches click
 * handlers that open date, time, topic and directory pickers. Picker screens report back through
 * onActivityResult, which stores topics in a field and picked employees as LinkedHashMap tags on
 * the attendee or leader views; employeeSelected renders those tags as text. The host activity
 * calls isValidData and then saveData, which builds the request from the same tags and fields and
 * hands a successful save back to the activity.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TopicNameDialog;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.SaftyMeetingUpdateResponce;
import com.torvenor.model.TopicDetails;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FutureSafetyMeetingFragment extends BaseTabFragment {
    /**
     * Current topic, set from the application when the intent flag is present, from the topic
     * picker result or from getTopicDetails; null fails validation and saveRecord then sends an
     * empty topic id.
     */
    public TopicNameData selectedTopicName;
    FutureSafetyMeetingActivity activity;
    Gson gson;
    User loginUserData;
    /**
     * Module records looked up by key; the write flags of the group and individual modules decide
     * whether the meeting type can be chosen.
     */
    Modules menuModule, menuModuleGroup, menuModuleIndividual;
    LanguageHelper languageHelper;
    /**
     * Title and note passed to the full-topic dialog; only getTopicDetails fills them, so they
     * stay empty until that call succeeds.
     */
    String topicName = "", topicDesc = "";
    /**
     * Writes picked dates in the app's date format, the same format setEndtDateTimeField and
     * saveRecord use to parse the field back.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Built once per view in setEndtDateTimeField and reused by every tap on the date field.
     */
    private CustomDatePickerDialog endDatePickerDialog;
    @BindView(R.id.let_date)
    LinearEditTextView letDate;
    @BindView(R.id.et_time)
    CustomEditText et_time;
    @BindView(R.id.let_attendees)
    LinearEditTextView letAttendees;
    @BindView(R.id.let_leader)
    LinearEditTextView let_leader;
    @BindView(R.id.let_topic_name)
    LinearEditTextView letTopicName;
    @BindView(R.id.txtViewTopic)
    CustomTextView txtViewTopic;
    @BindView(R.id.rgMeetingType)
    RadioGroup rgMeetingType;
    @BindView(R.id.rbGroup)
    RadioButton rbGroup;
    @BindView(R.id.rbIndividual)
    RadioButton rbIndividual;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only this activity type is kept; later methods dereference activity, including its
        // SaveBtn and intent, so the fragment relies on being hosted by it.
        if (context instanceof FutureSafetyMeetingActivity) {
            activity = (FutureSafetyMeetingActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.future_safety_meeting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because initViews, setListeners and setEndtDateTimeField all
        // touch the bound views.
        ButterKnife.bind(FutureSafetyMeetingFragment.this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
        setEndtDateTimeField();
    }

    private void initViews() {

        // The boolean extra says a topic was chosen before this screen opened; the topic itself is
        // read from the application, not from the intent.
        if (activity.getIntent().getBooleanExtra("topic_data", false)) {
            selectedTopicName = application.getSelectedTopicData();
            if (selectedTopicName != null) {
                letTopicName.setText(selectedTopicName.getTitle() + "");
            }
        }
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("scheduled_future_meeting");
        menuModuleGroup = application.getModule("safety_meetings_group");
        menuModuleIndividual = application.getModule("safety_meetings_individual");
        // If either module lacks write access the type choice is hidden and the other type is
        // forced: no group write checks Individual, otherwise no individual write checks Group.
        // Because listeners are attached after this runs, these checks do not trigger the change
        // listener.
        if (checkIdIsEmpty(menuModuleGroup.getCan_write()) || checkIdIsEmpty(menuModuleIndividual.getCan_write())) {
            rgMeetingType.setVisibility(View.GONE);
            if (checkIdIsEmpty(menuModuleGroup.getCan_write())) {
                rbIndividual.setChecked(true);
            } else if (checkIdIsEmpty(menuModuleIndividual.getCan_write())) {
                rbGroup.setChecked(true);
            }
        }

        dateFormatter = new CustomDateFormat(application.getDateFormat());
        SimpleDateFormat sdf = new CustomDateFormat(application.getDateFormat());
        String date = sdf.format(Calendar.getInstance().getTime());
        SimpleDateFormat sdfmmreturn = new CustomDateFormat("hh:mm a");
        String time = sdfmmreturn.format(Calendar.getInstance().getTime());

    }

    private void setListeners() {


        // Individual meetings use the attendee field and group meetings the leader field; after
        // the swap the visible field's text is rebuilt from its own tag.
        rgMeetingType.setOnCheckedChangeListener((rg, checkedId) -> {
            if (rbIndividual.isChecked()) {
                letAttendees.setVisibility(View.VISIBLE);
                let_leader.setVisibility(View.GONE);
            } else {
                letAttendees.setVisibility(View.GONE);
                let_leader.setVisibility(View.VISIBLE);
            }
            employeeSelected();
        });


        txtViewTopic.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // Shows the cached title and note.
            ShowTopic(topicName, topicDesc);
        });
        et_time.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });
        letDate.setOnClickListener(view1 -> {
            // isBaseOpen keeps a fast second tap from opening a second picker while one is
            // showing; the picker's callbacks reset it.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });
        letTopicName.setOnClickListener(view1 -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent iSpinner;
                iSpinner = new Intent(activity, TopicNameDialog.class);
                iSpinner.putExtra("screen", "safety_meetting");
                // Request code 300 is matched in onActivityResult to read the picked topic.
                startActivityForResult(iSpinner, 300);
            }
        });
        // In group mode this field is hidden, but a click still seeds the picker from the leader
        // tag, so the result lands on let_leader.
        letAttendees.setOnClickListener(view1 -> {
            if (rbIndividual.isChecked()) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    try {
                        // The directory screen reads the current selection from this shared static
                        // map; a null tag leaves it null, and a tag of another type throws, is
                        // logged, and leaves the previous map in place.
                        ConstantData.seletedHashMap = (LinkedHashMap<String, Employee>) letAttendees.getTag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent iSpinner = new Intent(activity, SelectDirectory.class);
                    iSpinner.putExtra("AppAccess", true);
                    iSpinner.putExtra("isEdit", true);
                    iSpinner.putExtra("selectedSpiner", "emp_crew_con_ser");
                    iSpinner.putExtra("isProjectVisible", false);
                    // Request code 400 is matched in onActivityResult, which moves the returned
                    // selection back into a tag.
                    startActivityForResult(iSpinner, 400);
                }
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    try {
                        ConstantData.seletedHashMap = (LinkedHashMap<String, Employee>) let_leader.getTag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent iSpinner = new Intent(activity, SelectDirectory.class);
                    iSpinner.putExtra("isEdit", true);
                    iSpinner.putExtra("AppAccess", true);
                    iSpinner.putExtra("selectedSpiner", "emp_crew_con_ser");
                    iSpinner.putExtra("isProjectVisible", false);
                    startActivityForResult(iSpinner, 400);
                }
            }

        });

        let_leader.setOnClickListener(view1 -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                try {
                    ConstantData.seletedHashMap = (LinkedHashMap<String, Employee>) let_leader.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent iSpinner = new Intent(activity, SelectDirectory.class);
                iSpinner.putExtra("isEdit", true);
                iSpinner.putExtra("AppAccess", true);
                iSpinner.putExtra("selectedSpiner", "emp_crew_con_ser");
                iSpinner.putExtra("isProjectVisible", false);
                startActivityForResult(iSpinner, 400);
            }
        });


    }


    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // When the date field already holds a date, the picker opens on it, parsed with the app
        // date format; otherwise it opens on today.
        if (!checkIsEmpty(letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(
                    application.getDateFormat(),
                    getText(letDate.getEditText())));
        }

        // The picker's month is zero-based, matching Calendar.set, so the values pass through
        // unchanged.
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // Replaces the negative button so cancelling also clears the open-dialog flag.
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // Days before now cannot be picked, so only today or later is possible.
        endDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());

    }


    /**
     * Opens the topic text in a separate dialog screen; the title and HTML body travel as extras.
     */
    public void ShowTopic(String aTitle, String aMessage) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent iHtmlDialog = new Intent(activity, ReadFullTopicHTMLDialog.class);
            iHtmlDialog.putExtra("title", aTitle);
            iHtmlDialog.putExtra("html", aMessage);
            startActivityForResult(iHtmlDialog, RequestCodes.READ_FULL_TOPIC);
        }
    }

    public void setTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        // Existing text in the time field is parsed back so the picker opens on the time already
        // chosen; otherwise it uses the current time.
        if (!checkIsEmpty(getText(et_time))) {
            mcurrentTime.setTime(ConstantData.getTimeToDate(
                            getText(et_time))
            );
        }

        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        // The last argument false shows a 12-hour clock; the callback still receives the hour as 0
        // to 23.
        TimePickerDialog mTimePicker = new TimePickerDialog(activity,
                (timePicker, selectedHour, selectedMinute) -> {
                    isBaseOpen = false;
                    String am_pm = "AM";
                    int myHour = 0;
                    // Converts to 12-hour text: 13 gives 1 PM, 0 gives 12 AM, 12 gives 12 PM and 9
                    // gives 9 AM.
                    if (selectedHour > 12) {
                        myHour = selectedHour - 12;
                        am_pm = "PM";
                    } else if (selectedHour == 0) {
                        myHour = selectedHour + 12;
                    } else if (selectedHour == 12) {
                        am_pm = "PM";
                        myHour = selectedHour;
                    } else {
                        myHour = selectedHour;
                    }

                    String strMinutes = "00";
                    // Pads single-digit minutes, so 13:05 becomes "1:05 PM"; the hour is not
                    // padded.
                    if (selectedMinute < 10)
                        strMinutes = "0" + selectedMinute;
                    else
                        strMinutes = selectedMinute + "";

                    et_time.setText(myHour + ":" + strMinutes + " " + am_pm);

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
        // The dialog is built on every call but shown only if no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300:
                // Only result code 10 with data counts as a pick; a returned null topic clears the
                // field.
                if (resultCode == 10 && data != null) {
                    selectedTopicName = (TopicNameData) data.getSerializableExtra("data");
                    if (selectedTopicName != null) {
                        letTopicName.setText(selectedTopicName.getTitle() + "");
                    } else {
                        letTopicName.setText("");
                    }
                }
                break;
            case 400:
                // The selection goes to whichever field matches the current meeting type; copying
                // into a new map keeps the tag separate from the shared map.
                if (resultCode == 10) {
                    if (rbIndividual.isChecked()) {
                        letAttendees.setTag(new LinkedHashMap<String, Employee>(ConstantData.seletedHashMap));
                    } else {
                        let_leader.setTag(new LinkedHashMap<String, Employee>(ConstantData.seletedHashMap));
                    }
                    // Resetting the shared map stops the next picker from starting with this
                    // selection.
                    ConstantData.seletedHashMap = new LinkedHashMap<String, Employee>();
                    employeeSelected();
                }
                break;
        }
    }

    /**
     * Renders the selection stored in the visible field's tag as text, using letAttendees for
     * individual meetings and let_leader for group ones.
     */
    public void employeeSelected() {
        LinkedHashMap<String, Employee> selectedContacts = new LinkedHashMap<String, Employee>();
        // Falls back to the attendee field if reading a tag throws before the leader branch
        // assigns the view.
        LinearEditTextView myView = letAttendees;
        try {
            if (rbIndividual.isChecked()) {
                selectedContacts = (LinkedHashMap<String, Employee>) letAttendees.getTag();
                myView = letAttendees;
            } else {
                selectedContacts = (LinkedHashMap<String, Employee>) let_leader.getTag();
                myView = let_leader;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or unreadable tag is treated as an empty selection and clears the text.
        if (selectedContacts == null)
            selectedContacts = new LinkedHashMap<String, Employee>();
        if (selectedContacts.size() != 0) {

            String items = "";
            Set<String> keys = selectedContacts.keySet();
            for (String key : keys) {
                Employee value = selectedContacts.get(key);
                if (value != null) {
                    // The first name starts the list and later names are joined with ", "; a name
                    // that is blank after trimming is replaced by the display name.
                    if (items.equalsIgnoreCase("")) {
                        items = value.getFirst_name() + " " +
                                value.getLast_name();
                        if (items.trim().isEmpty()) {
                            items = value.getDisplay_name();
                        }
                    } else {
                        String item = value.getFirst_name() + " " +
                                value.getLast_name();
                        if (item.trim().isEmpty()) {
                            item = value.getDisplay_name();
                        }
                        items += ", " + item;
                    }
                }
            }
            // Up to two entries show their names, such as "X Y, Z"; three or more show the count,
            // such as "3 Selected". The count uses the map size, which includes entries with null
            // values.
            if (selectedContacts.size() <= 2) {
                myView.setText(items);
            } else {
                myView.setText(selectedContacts.size() + " Selected");
            }
        } else {
            myView.setText("");
        }

    }

    /**
     * Fetches one topic's details and shows a progress dialog until either callback runs.
     */
    public void getTopicDetails(String aTopicId) {
        startprogressdialog();
        mAPIService.get_safety_topic_detail("get_safety_topic_detail", application.getCompany_id(), application.getUser_id(), aTopicId).enqueue(new Callback<TopicDetails>() {
            @Override
            public void onResponse(Call<TopicDetails> call, Response<TopicDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Only success "1" stores the topic, caches its title and note for ShowTopic,
                    // and hides the topic link; any other reply leaves the state unchanged.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        selectedTopicName = response.body().getData();
                        topicName = selectedTopicName.getTitle();
                        topicDesc = selectedTopicName.getNote();
                        txtViewTopic.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicDetails> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });

    }

    /**
     * Returns whether the form can be saved, showing one toast for the first problem found.
     */
    public boolean isValidData() {
        // A null view means the views are not bound, so nothing can be checked.
        if (letDate == null) {
            return false;
        }
        if (rbIndividual.isChecked()) {
            // The general message appears only when every listed field is empty and no topic is
            // set; otherwise the checks below name the single missing item.
            if (checkIsEmpty(letDate.getText()) && checkIsEmpty(letAttendees) &&
                    checkIsEmpty(getText(et_time)) && checkIsEmpty(getText(et_time))
                    && selectedTopicName == null) {
                ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
                return false;
            }
            if (checkIsEmpty(letAttendees)) {
                ContractorApplication.showToast(activity, "Please Select Attendee(s)", false);
                return false;
            }
        } else {
            if (checkIsEmpty(letDate.getText()) && checkIsEmpty(let_leader) &&
                    checkIsEmpty(getText(et_time)) && checkIsEmpty(getText(et_time))
                    && selectedTopicName == null) {
                ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
                return false;
            }
            if (checkIsEmpty(let_leader)) {
                ContractorApplication.showToast(activity, "Please Select Leader(s)", false);
                return false;
            }
        }


        // Topic, date and time are then checked in that order whatever the meeting type.
        if (selectedTopicName == null) {
            ContractorApplication.showToast(activity, "Please Select Topic", false);
            return false;
        }
        if (checkIsEmpty(letDate.getText())) {
            ContractorApplication.showToast(activity, "Please Select Date", false);
            return false;
        }
        if (checkIsEmpty(getText(et_time))) {
            ContractorApplication.showToast(activity, "Please Select Time", false);
            return false;
        }

        return true;
    }


    /**
     * Disables the activity's save button before the request; both callbacks turn it back on, so a
     * second tap cannot send a duplicate while one is in flight.
     */
    public void saveData() {
        activity.SaveBtn.setEnabled(false);
        activity.SaveBtn.setClickable(false);
        saveRecord();
    }


    /**
     * Builds the meeting request from the form and sends it; a failure to read the tag leaves the
     * id list empty but the request is still sent.
     */
    private void saveRecord() {
        startprogressdialog();
        String TopicId = "";
        if (selectedTopicName != null) {
            TopicId = selectedTopicName.getTopic_id();
        }
        StringBuilder test = new StringBuilder();
        try {
            LinkedHashMap<String, Employee> selectedsupervisor = new LinkedHashMap<>();
            // Individual meetings send each attendee as "userId|contactId", comma-separated, for
            // example "u1|c1,u2|c2"; group meetings send only user ids, like "u1,u2". Both go in
            // leader_id.
            if (rbIndividual.isChecked()) {
                selectedsupervisor = (LinkedHashMap<String, Employee>) letAttendees.getTag();
                if (selectedsupervisor != null && selectedsupervisor.size() != 0) {
                    Set<String> keysleader = selectedsupervisor.keySet();
                    for (String key : keysleader) {
                        Employee value = selectedsupervisor.get(key);
                        if (value != null) {
                            if (test.toString().equalsIgnoreCase("")) {
                                test = new StringBuilder(value.getUser_id() + "|" + value.getContact_id());
                            } else {
                                test.append(",");
                                test.append(value.getUser_id());
                                test.append("|");
                                test.append(value.getContact_id());
                            }
                        }
                    }
                }
            } else {
                selectedsupervisor = (LinkedHashMap<String, Employee>) let_leader.getTag();
                if (selectedsupervisor != null && selectedsupervisor.size() != 0) {
                    Set<String> keysleader = selectedsupervisor.keySet();
                    for (String key : keysleader) {
                        Employee value = selectedsupervisor.get(key);
                        if (value != null) {
                            if (test.toString().equalsIgnoreCase("")) {
                                test = new StringBuilder(value.getUser_id());
                            } else {
                                test.append(",");
                                test.append(value.getUser_id());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // User and company ids come from the login user read in initViews.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("op", "add_schedule_safety_meeting");
        parms.put("user_id", loginUserData.getUser_id());
        parms.put("company_id", loginUserData.getCompany_id());
        parms.put("meeting_time", getText(et_time));
        parms.put("leader_id", test.toString());
        parms.put("topic_id", TopicId);
        // The meeting type flag is "1" when Group is checked and "0" otherwise.
        parms.put("group_safety_meeting", rbGroup.isChecked() ? "1" : "0"); // Can be 0 or 1
        parms.put("meeting_status", "0");
        // The date field text, written in the app date format, is converted by this helper before
        // sending.
        parms.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()));
        // A project id is sent only when the opening intent carries the "fromProject" extra.
        if (activity.getIntent().hasExtra("fromProject")) {
            parms.put("project_id", activity.getIntent().getStringExtra("project_id"));
        }
        // The two empty lists go with the form fields; this request adds no files.
        mAPIService.add_safety_meeting(parms, new ArrayList<>(), new ArrayList<>())
                .enqueue(new Callback<SaftyMeetingUpdateResponce>() {
                    @Override
                    public void onResponse(Call<SaftyMeetingUpdateResponce> call, Response<SaftyMeetingUpdateResponce> response) {
                        stopprogressdialog();
                        activity.SaveBtn.setClickable(true);
                        activity.SaveBtn.setEnabled(true);
                        // On success "1" the event is tracked and the activity shows its preview;
                        // other replies show the server message, and an unsuccessful HTTP response
                        // or empty body shows nothing.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                application.cleverTapEventTracking(activity.menuModule, "Added");
                                activity.openPreview();
                            } else {
                                ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SaftyMeetingUpdateResponce> call, Throwable t) {
                        stopprogressdialog();
                        activity.SaveBtn.setClickable(true);
                        activity.SaveBtn.setEnabled(true);
                        ContractorApplication.showErrorToast(activity, t);
                    }
                });
    }
}
