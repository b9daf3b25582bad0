/*
 * Builds the screen that adds, edits or shows one time-off request for an employee and sends it to
 * the server. onCreate binds the views, then initView reads the intent extras, picks the preview
 * or edit layout and wires the click handlers. After that, setSpinner fills the status lists and
 * finds the employee activity type id, and the type list is built from a static cache or fetched
 * first. Save checks the fields in isValidData, and AddContact posts a form map; a reply with
 * success "1" returns result 200 and closes the screen. The inherited isBaseOpen flag keeps more
 * than one date or time picker from opening at once.
 */
package com.torvenor.dialog_activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Emp_Add_activity extends BaseActivity {
    @BindView(R.id.cb_show_on_calendar)
    CheckBox cb_show_on_calendar;

    @BindView(R.id.tv_status)
    CustomTextView tv_status;

    @BindView(R.id.tv_type)
    CustomTextView tv_type;

    @BindView(R.id.tv_title)
    CustomTextView tv_title;

    @BindView(R.id.let_title)
    LinearEditTextView let_title;

    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;

    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;

    @BindView(R.id.et_section_notes)
    CustomEditText et_section_notes;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @BindView(R.id.editTime)
    CustomEditText editTime;

    @BindView(R.id.let_date)
    LinearEditTextView let_date;

    @BindView(R.id.let_end_date)
    LinearEditTextView let_end_date;

    @BindView(R.id.let_status)
    LinearEditTextView let_status;

    @BindView(R.id.let_type)
    LinearEditTextView let_type;

    @BindView(R.id.tv_date)
    CustomTextView tv_date;

    @BindView(R.id.tv_end_date)
    CustomTextView tv_end_date;

    @BindView(R.id.tv_time)
    CustomTextView tv_time;

    /**
     * Both pickers are built once in setDateTimeField, at the end of initView, so their starting
     * dates come from whatever the fields hold at that moment.
     */
    private CustomDatePickerDialog datePickerDialog,dateEndPickerDialog;

    String contactId = "", id = "";
    /**
     * isPrevie shows a read-only layout, and isUpdate prefills the edit fields and posts an update
     * instead of an add; both come from intent extras.
     */
    boolean isUpdate = false, isPrevie = false;
    /**
     * The record passed as the "data" extra; preview and update both read it, so either mode needs
     * it to be non-null.
     */
    LeadsActivity contactData;
    LanguageHelper languageHelper;
    /**
     * TypeList holds the type choices for the type spinner, and StatusList holds the employee
     * statuses, whose position lines up with the status spinner. LeadStatusList is only used to
     * find the "lead_activity_open" id sent with a new request.
     */
    ArrayList<Types> TypeList = new ArrayList<>();
    ArrayList<Types> LeadStatusList = new ArrayList<>();
    ArrayList<Types> StatusList = new ArrayList<>();
    private SimpleDateFormat dateFormatter;
    private APIService mAPIService;

    /**
     * Filled by setSpinner from the user's types; both the type fetch and the filter in
     * setProjectType use it, so it must be set before either runs.
     */
    String employee_activity_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_add_activity);
        ButterKnife.bind(this);

        languageHelper = new LanguageHelper(this, getClass());
        initView();
        setSpinner();

        // setSpinner has already set employee_activity_id. A non-empty cache is reused as is;
        // otherwise it is fetched, and setProjectType runs when the reply arrives.
        if (LeadCustEmpTypeArray != null && !LeadCustEmpTypeArray.isEmpty()) {
            setProjectType();
        } else {
            getprojectType();
        }
    }

    public void initView() {
        contactData = (LeadsActivity) getIntent().getSerializableExtra("data");
        contactId = getIntent().getStringExtra("directory_id");
        id = getIntent().getStringExtra("id");
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isUpdate = getIntent().getBooleanExtra("update", false);

        mAPIService = ConstantData.getAPIService();
        // Dates are shown and parsed in the company's date format, and that same format is used
        // when converting dates to milliseconds and back.
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_notes));
        // updateView fills the edit fields before setDateTimeField runs below, so the pickers open
        // on the stored dates.
        if (isUpdate) {
            updateView();
        }
        if (isPrevie) {
            ll_isEdit.setVisibility(View.GONE);
            ll_isPreview.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.GONE);
            cancel.setText(languageHelper.getStringFromString("Close"));
            textTitle.setText(languageHelper.getStringFromString("Time Off Request Detail"));

            tv_title.setText(contactData.getTitle());
            tv_date.setText(contactData.getConvert_date());
            tv_end_date.setText(contactData.getConvert_end_date());
            tv_time.setText(contactData.getConvert_time());

            // The notes block is hidden entirely when there is no note, rather than shown empty.
            if (checkIsEmpty(contactData.getNote())) {
                ll_desc_section.setVisibility(View.GONE);
            } else {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(contactData.getNote());
            }

            // This reads the text just set from contactData, so an empty title hides its row.
            if (checkIsEmpty(tv_title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
            }
            checkTextViewEmpty(tv_date);
            checkTextViewEmpty(tv_end_date);
            checkTextViewEmpty(tv_time);
        } else {
            ll_isEdit.setVisibility(View.VISIBLE);
            ll_isPreview.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.VISIBLE);
            textTitle.setText(languageHelper.getStringFromString("Add Time Off Request"));
            if (isUpdate) {
                textTitle.setText(languageHelper.getStringFromString("Edit Time Off Request"));
            }
        }

        // Nothing is sent unless every check in isValidData passes.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            if (isValidData()) {
                AddContact();
            }
        });
        cancel.setOnClickListener(v -> onBackPressed());

        // The flag is set before show(), so a second tap while the picker is open does nothing;
        // the picker's listeners clear it again.
        let_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(Emp_Add_activity.this);
                datePickerDialog.show();
            }
        });
        let_end_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(Emp_Add_activity.this);
                dateEndPickerDialog.show();
            }
        });
        // Tapping the row opens the spinner inside it; the spinner's listener then copies the
        // chosen name back into the row.
        let_status.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            let_status.getSpinner().performClick();
        });
        let_type.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            let_type.getSpinner().performClick();
        });

        editTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            setTime();
        });
        cb_show_on_calendar.setOnClickListener(v -> hideSoftKeyboardRunnable(Emp_Add_activity.this));
        setDateTimeField();
    }

    /**
     * This only runs in update mode and assumes contactData and its show_on_calendar value are
     * non-null.
     */
    public void updateView() {
        cb_show_on_calendar.setChecked(contactData.getShow_on_calendar().equalsIgnoreCase("1"));
        let_title.setText(contactData.getTitle());
        let_date.setText(contactData.getConvert_date());
        let_end_date.setText(contactData.getConvert_end_date());
        editTime.setText(contactData.getConvert_time());
        et_section_notes.setText(contactData.getNote());

        // Posting defers clearFocus until the current main-thread work is done, so it runs after
        // the setText calls above.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearFocus(Emp_Add_activity.this);
            }
        });
    }

    /**
     * The checks run in a fixed order and only the first failing one shows a toast. An empty title
     * together with an empty status gets the generic required-fields message; any other case names
     * the first missing field.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_title.getText()) && checkIsEmpty(let_status.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        if (checkIsEmpty(let_title.getText())) {
            ContractorApplication.showToast(this, "Please Enter Title", false);
            return false;
        } else if (checkIsEmpty(let_date)) {
            ContractorApplication.showToast(this, "Please Select Date", false);
            return false;
        } else {

            // Both dates become milliseconds in the company format. An end value of 0 skips the
            // order check, so for example a start of 1000 and an end of 500 is rejected, but an
            // end of 0 is not.
            long time = ConstantData.getDateToMillis(application.getDateFormat(),getText(let_date));
            long timeEnd = ConstantData.getDateToMillis(application.getDateFormat(),getText(let_end_date));
            if (timeEnd!=0 && time > timeEnd) {
                ContractorApplication.showToast(this, "Start date should not be greater than end date", false);
                return false;
            }
            // The type is checked last, so it is only reported once the title and dates pass.
            if (checkIsEmpty(let_type)) {
                ContractorApplication.showToast(this, "Please Select Type", false);
                return false;
            }
        }
        return true;
    }

    /**
     * The picker opens on the time already typed in the field, if there is one, and otherwise on
     * the current time, in 12-hour mode.
     */
    public void setTime() {
        Calendar cal = Calendar.getInstance();
        if (!checkIsEmpty(editTime)) {
            Date date1 = ConstantData.getTimeToDate(getText(editTime));
            cal.setTime(date1);
        }
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int min) {
                isBaseOpen = false;
                String status = "AM";
                int hour = hourOfDay;
                // This converts the picker's 24-hour value to a 12-hour label. For example 13
                // becomes "1 PM", 0 becomes "12 AM", 12 stays "12 PM", and 1 to 11 keep "AM".
                if (hour > 12) {
                    // If the hour is greater than 12 the "hour" twelve hours  
                    // later will be pm  
                    hour = hour - 12;
                    status = "PM";
                } else if (hour == 0) {
                    // Midnight is displayed as "12 AM"
                    hour = hour + 12;
                } else if (hour == 12) {
                    status = "PM";
                }
                // Minutes below 10 get a leading zero, so 9:05 shows as "9:05 AM" and not "9:5
                // AM".
                String minute = String.valueOf(min);
                if (min < 10) {
                    minute = "0" + minute;
                }
                String timeStr =hour + ":" + minute +" "+ status;
                editTime.setText(timeStr);
            }

        }, hour, minute, false);

        // Every way of closing the dialog clears isBaseOpen, so later taps can open a picker
        // again.
        timePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        timePickerDialog.setTitle("Select Time");
        // The dialog is built on every call but only shown when no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    /**
     * This closes the screen without calling setResult, unlike a successful save, which sets 200.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(Emp_Add_activity.this);
        finish();
    }

    /**
     * This static cache is shared by every instance in the process. It is reused when non-empty
     * and replaced by each successful fetch.
     */
    public static ArrayList<TypeData> LeadCustEmpTypeArray;

    /**
     * The request asks for the custom data of the employee activity type id only, and a progress
     * dialog shows until the reply arrives.
     */
    public void getprojectType() {
        startprogressdialog();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(employee_activity_id);
        try {
            Call<ProjectTypeResponce> call = mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), arrayList);
            call.enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    // Only a successful body with success "1" updates the cache. Any other
                    // response shows a message and builds the type list from the cache as it was,
                    // so the next opening fetches again.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ProjectTypeResponce jdata = response.body();
                        LeadCustEmpTypeArray = jdata.getData();

                        setProjectType();

                    } else {
                        ContractorApplication.showToast(Emp_Add_activity.this, languageHelper.getStringFromString("Something went wrong"), false);
                        setProjectType();
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    // When the call itself fails, only an error message is shown and
                    // setProjectType is not called here.
                    stopprogressdialog();
                    ConstantData.ErrorMessage(Emp_Add_activity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This sorts the user's types into the two status lists and records the employee activity type
     * id. It then fills the status spinner and selects a starting status.
     */
    public void setSpinner() {
        ArrayList<Types> alType = application.getUserData().getTypes();
        for (int i = 0; i < alType.size(); i++) {
            Types data = alType.get(i);
            if (data.getType().equalsIgnoreCase("lead_activity_status")) {
                LeadStatusList.add(data);
            } else if (data.getType().equalsIgnoreCase("employee_activity_status")) {
                StatusList.add(data);
            } else if (data.getType().equalsIgnoreCase("employee_activity_type")) {
                employee_activity_id = data.getType_id();
            }
        }
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, StatusList);
        let_status.getSpinner().setAdapter(adapter);
        let_status.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                let_status.setText(StatusList.get(i).getName());

                // The show-on-calendar checkbox is only visible while "approved_activity" is
                // selected.
                if (StatusList.get(i).getKey().equalsIgnoreCase("approved_activity")) {
                    cb_show_on_calendar.setVisibility(View.VISIBLE);
                } else {
                    cb_show_on_calendar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A new request starts on "pending_activity". An existing one starts on its stored status,
        // matched by key without regard to case.
        if (contactData == null) {
            for (int i = 0; i < StatusList.size(); i++) {
                if (StatusList.get(i).getKey().equalsIgnoreCase("pending_activity")) {
                    let_status.getSpinner().setSelection(i);
                    tv_status.setText(StatusList.get(i).getName());
                    break;
                }
            }
        } else {
            for (int i = 0; i < StatusList.size(); i++) {
                if (StatusList.get(i).getKey().equalsIgnoreCase(contactData.getEmp_act_status())) {
                    let_status.getSpinner().setSelection(i);
                    tv_status.setText(StatusList.get(i).getName());
                    break;
                }
            }

            // Approved and declined requests can no longer change status, so the row is disabled,
            // greyed out and loses its arrow.
            if (contactData.getEmp_act_status().equalsIgnoreCase("approved_activity") ||
                    contactData.getEmp_act_status().equalsIgnoreCase("declined_activity")) {
                let_status.getSpinner().setEnabled(false);
                let_status.setEnabled(false);
                let_status.setArrowVisible(false);
                let_status.setGrayColor();

                if(contactData.getEmp_act_status().equalsIgnoreCase("approved_activity")){
                    cb_show_on_calendar.setVisibility(View.VISIBLE);
                }
            }
        }
        checkTextViewEmpty(tv_status);
    }

    /**
     * This rebuilds TypeList from the cached data and sets up the type spinner. In update mode it
     * also preselects the stored type.
     */
    private void setProjectType() {
        TypeList = new ArrayList<>();
        // A null cache is replaced with an empty list, so the loop is safe; because the list is
        // empty, onCreate fetches again next time.
        if (LeadCustEmpTypeArray == null)
            LeadCustEmpTypeArray = new ArrayList<>();

        for (int j = 0; j < LeadCustEmpTypeArray.size(); j++) {
            final TypeData data1 = LeadCustEmpTypeArray.get(j);
            Types type = new Types();

            // Only entries whose item type equals employee_activity_id are kept. Each item id is
            // used as both the type id and the key.
            if (data1.getItem_type().equalsIgnoreCase(employee_activity_id)) {
                type.setName(data1.getName());
                type.setType_id(data1.getItem_id());
                type.setKey(data1.getItem_id());
                type.setName(data1.getName());
                TypeList.add(type);
            }
        }

        // setUseKey(false) and setSelectedValue use the item id, which is the same value the save
        // reads back with getSelectedValue.
        let_type.getSpinner().setItems(TypeList);
        let_type.getSpinner().setShowHeader(false);
        let_type.getSpinner().setUseKey(false);
        let_type.getSpinner().build(item -> let_type.setText(item.getName()));
        if (isUpdate) {
            try {
                tv_type.setText("");
                // The preview label gets the name of the type whose id matches the stored type,
                // ignoring case, and stays empty if none matches.
                if (TypeList != null && !checkIdIsEmpty(contactData.getType())) {
                    let_type.getSpinner().setSelectedValue(contactData.getType());

                    for (int j = 0; j < TypeList.size(); j++) {
                        Types data = TypeList.get(j);
                        if (data.getType_id().equalsIgnoreCase(contactData.getType())) {
                            tv_type.setText(data.getName());
                            break;
                        }
                    }
                } else {
                    let_type.getSpinner().setSelectedValue("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            let_type.getSpinner().setSelectedValue("");
        }
        // The preview type row is hidden when no type name was found.
        if (checkIsEmpty(tv_type)) {
            tv_type.setVisibility(View.GONE);
        } else {
            tv_type.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One Calendar is shared by both pickers. If the end date is empty, the end picker starts on
     * the start date, or on today if both are empty.
     */
    private void setDateTimeField() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(let_date.getText())) {
            Long time = ConstantData.getDateToMillis(application.getDateFormat(),let_date.getText());
            calendar.setTimeInMillis(time);
        }
        datePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // The picker's month is zero-based, like Calendar's, so it is passed through
            // unchanged; the picked date is shown in the company format.
            newDate.set(year, monthOfYear, dayOfMonth);
            let_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        datePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!checkIsEmpty(let_end_date.getText())) {
            Long time = ConstantData.getDateToMillis(application.getDateFormat(),let_end_date.getText());
            calendar.setTimeInMillis(time);
        }
        dateEndPickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_end_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dateEndPickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        dateEndPickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        dateEndPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * This sends the form as a map. A new request uses "add_lead_activity" with the open lead
     * status, and an edit uses "update_lead_activity" with the record's id and existing status.
     */
    public void AddContact() {

        int Position = 0;
        // If reading the position fails, it stays 0. If the key lookup fails, the status is sent
        // as an empty string.
        try {
            Position = let_status.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String status = "";
        try {
            status = StatusList.get(Position).getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }


        String show_on_calendar = cb_show_on_calendar.isChecked() ? "1" : "0";

        String directorid = contactId;

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("title", let_title.getText());
        // Both dates are converted from the company's format before sending, and the end date is
        // sent even when it is empty.
        hashMap.put("date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),let_date.getText()));
        hashMap.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),let_end_date.getText()));
        hashMap.put("emp_act_status",status);

        if (!isUpdate) {
            hashMap.put("directory_id", directorid);
            hashMap.put("op", "add_lead_activity");
            // A new request's status is the type id of the first lead status whose key is
            // "lead_activity_open". If there is none, no "status" entry is sent.
            for (int i = 0; i < LeadStatusList.size(); i++) {
                if (LeadStatusList.get(i).getKey().equalsIgnoreCase("lead_activity_open")) {
                    hashMap.put("status", LeadStatusList.get(i).getType_id());
                    break;
                }
            }

        } else {
            hashMap.put("lead_activity_id", contactData.getLeads_activity_id());
            hashMap.put("op", "update_lead_activity");
            hashMap.put("directory_id", directorid);
            hashMap.put("status", contactData.getStatus());
        }

        hashMap.put("time", editTime.getText().toString());
        // The value is the selected item id from setProjectType, or empty if nothing was picked.
        hashMap.put("type", let_type.getSpinner().getSelectedValue());
        hashMap.put("show_on_calendar", show_on_calendar);
        hashMap.put("notes", et_section_notes.getText().toString().trim());
        hashMap.put("directory_type", "2");

        // A reply is parsed as a MessageModel and its message is always shown as a toast. Only
        // success "1" sets result 200 and closes the screen, so a rejected save keeps the form
        // open for correction.
        new PostRequest(Emp_Add_activity.this, hashMap, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String Tag) {
                MessageModel responseData = new Gson().fromJson(Tag, MessageModel.class);
                if (responseData != null) {
                    ContractorApplication.showToast(Emp_Add_activity.this,responseData.getMessage(),true);

                    if (responseData.getSuccess().equalsIgnoreCase("1")) {
                        setResult(200);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ContractorApplication.showErrorToast(Emp_Add_activity.this, t);
            }
        }).execute();

    }

    /**
     * The soft keyboard is hidden whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
