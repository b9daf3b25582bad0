/*
 * Adds, edits or previews one activity record tied to a directory entry, with the mode chosen by
 * the "update" and "preview" intent extras and the record itself passed as a serialized
 * LeadsActivity under "data". onCreate runs initView, then setSpinner, then setProjectType, so the
 * mode flags and record are set before the status and type lists are built and bound to their
 * spinners. Saving checks the required fields, disables the button and posts a form map through
 * PostRequest. A success response returns result code 200 with the last contacted date. The
 * assignee is picked in SelectDirectory through the shared ConstantData.seletedHashMap, and the
 * inherited isBaseOpen flag keeps a second picker from opening over the first.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.model.Employee;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class Add_activity_leads extends BaseActivity {

    /**
     * Employee currently assigned; in add mode it starts as the logged-in user, it is replaced
     * from SelectDirectory's result, and null means nobody is assigned.
     */
    public Employee selectedCustomerFrom;
    @BindView(R.id.pre_cb_show_on_calendar)
    CheckBox pre_cb_show_on_calendar;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;

    @BindView(R.id.let_status)
    LinearEditTextView let_status;
    @BindView(R.id.tv_status)
    CustomTextView tv_status;

    @BindView(R.id.let_type)
    LinearEditTextView let_type;
    @BindView(R.id.tv_type)
    CustomTextView tv_type;

    @BindView(R.id.et_section_notes)
    CustomEditText et_section_notes;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.let_date)
    LinearEditTextView let_date;
    @BindView(R.id.tv_date)
    CustomTextView tv_date;
    @BindView(R.id.editTime)
    CustomEditText editTime;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.cb_show_on_calendar)
    CheckBox cb_show_on_calendar;
    /**
     * Record read from the "data" extra; the update and preview paths read it without a null
     * check, so those modes need the extra.
     */
    LeadsActivity contactData;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog datePickerDialog;
    LanguageHelper languageHelper;
    /**
     * contactId comes from the "directory_id" extra and is sent unchanged as directory_id in both
     * add and update requests.
     */
    String contactId = "", id = "";

    User loginUserData;
    /**
     * User id sent as assigned_to; each place that changes let_assigned_to also sets this id so
     * the two stay matched.
     */
    String serviceTechniceanId;
    boolean isUpdate = false, isPrevie = false;

    /**
     * TypeList keeps a "Select Type" placeholder at index 0, so type spinner positions equal list
     * indexes and position 0 means no type; StatusList has no placeholder.
     */
    ArrayList<Types> TypeList = new ArrayList<>();
    ArrayList<Types> StatusList = new ArrayList<>();
    /**
     * Overwritten on every lead_activity_type entry in setSpinner, so it ends up holding the
     * type_id of the last such entry.
     */
    String lead_activity_type_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: setSpinner reads isUpdate and contactData set by initView, and
        // setProjectType binds the TypeList that setSpinner fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_activity_leads);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initView();
        setSpinner();
        setProjectType();
    }

    public void initView() {
        // Yields null when the extra is missing, which only the add path tolerates.
        contactData = (LeadsActivity) getIntent().getSerializableExtra("data");

        contactId = getIntent().getStringExtra("directory_id");
        id = getIntent().getStringExtra("id");
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isUpdate = getIntent().getBooleanExtra("update", false);

        mAPIService = ConstantData.getAPIService();

        dateFormatter = new CustomDateFormat(this.application.getDateFormat());
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_notes));
        if (getIntent().hasExtra("from")) {
            // "from" equal to "lead" relabels the title field as Subject; isValidData repeats this
            // check to pick its error message.
            if (getIntent().getStringExtra("from").equalsIgnoreCase("lead")) {
                let_title.setConvertedLabelName(languageHelper.getStringFromString("Subject"));
            }
        }

        if (isUpdate) {
            updateView();
        } else {
            // Add mode assigns the logged-in user by default and wraps them in an Employee so the
            // picker opens with them preselected.
            loginUserData = application.getLoginUser();
            serviceTechniceanId = loginUserData.getUser_id();
            let_assigned_to.setText(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());

            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setDisplay_name(let_assigned_to.getText());
            selectedCustomerFrom.setUser_id(serviceTechniceanId);

            Calendar c = Calendar.getInstance();
            // Sets the same year, month and day the calendar already holds, so the field shows
            // today in the application's date format.
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            let_date.setText(dateFormatter.format(c.getTime()));
        }

        if (isPrevie) {
            ll_isEdit.setVisibility(View.GONE);
            ll_isPreview.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.GONE);
            cancel.setText("Close");
            textTitle.setText(languageHelper.getStringFromString("Activity Detail"));
            // Preview fills the read-only views straight from the record; notes and title rows are
            // hidden when they have no text.
            tv_title.setText(contactData.getTitle());
            tv_date.setText(contactData.getConvert_date());
            tv_assign_to.setText(contactData.getAssigned_to_name());
            tv_time.setText(contactData.getConvert_time());

            if (checkIsEmpty(contactData.getNote())) ll_desc_section.setVisibility(View.GONE);
            else {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(contactData.getNote());
            }

            if (checkIsEmpty(tv_title))
                tv_title.setVisibility(View.GONE);
            else
                tv_title.setVisibility(View.VISIBLE);
            // A show_on_calendar value of "1" checks the box; any other value leaves it unchecked.
            pre_cb_show_on_calendar.setChecked(contactData.getShow_on_calendar().equalsIgnoreCase("1"));

            checkTextViewEmpty(tv_date);
            checkTextViewEmpty(tv_assign_to);
            checkTextViewEmpty(tv_time);

        } else {
            ll_isEdit.setVisibility(View.VISIBLE);
            ll_isPreview.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.VISIBLE);
            textTitle.setText(languageHelper.getStringFromString("Add Activity"));
            if (isUpdate) {
                textTitle.setText(languageHelper.getStringFromString("Edit Activity"));
            }
        }

        // The button is disabled before the request so a second tap cannot send a duplicate; the
        // PostRequest callbacks enable it again, and a failed validation never disables it.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(Add_activity_leads.this);
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                AddContact();
            }
        });
        cancel.setOnClickListener(v -> onBackPressed());

        let_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(Add_activity_leads.this);
                // datePickerDialog is created by setDateTimeField at the end of initView, so it
                // exists before any tap can arrive.
                datePickerDialog.show();
            }
        });

        let_status.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Add_activity_leads.this);
            // Tapping the row opens the popup of the spinner held inside the view.
            let_status.getSpinner().performClick();
        });
        let_type.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Add_activity_leads.this);
            let_type.getSpinner().performClick();
        });
        editTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(Add_activity_leads.this);
            setTime();
        });
        let_assigned_to.setOnClickListener(v -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(Add_activity_leads.this);

                if (selectedCustomerFrom != null) {
                    // Seeds the shared selection map with the current assignee, keyed by
                    // SelectDirectory.getUserId, so the picker shows them as selected; request
                    // code 100 is handled in onActivityResult.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    ConstantData.seletedHashMap.put(SelectDirectory.getUserId(selectedCustomerFrom), selectedCustomerFrom);
                }
                Intent selectDirectory = new Intent(Add_activity_leads.this, SelectDirectory.class);
                selectDirectory.putExtra("isEdit", true);
                selectDirectory.putExtra("selectedSpiner", "emp_crew");
                selectDirectory.putExtra("singelSelection", true);
                startActivityForResult(selectDirectory, 100);
            }

        });

        cb_show_on_calendar.setOnClickListener(view -> hideSoftKeyboardRunnable(Add_activity_leads.this));

        // Runs last because it reads let_date, which the add or update path has already filled, so
        // the picker opens at that date.
        setDateTimeField();
    }


    /**
     * If title, assignee and time are all empty, one general message is shown; otherwise the first
     * missing field in the order title, assignee, time is reported. For example, with a title and
     * assignee but no time the user sees "Please Select Time." The date is not checked, because
     * both modes fill it in.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_title.getText()) && checkIsEmpty(let_assigned_to.getText()) && checkIsEmpty(editTime)) {
            ContractorApplication.showToast(Add_activity_leads.this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        if (checkIsEmpty(let_title.getText())) {
            if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("lead")) {
                ContractorApplication.showToast(Add_activity_leads.this, "Please Enter Subject.", false);
            } else {
                ContractorApplication.showToast(Add_activity_leads.this, "Please Enter Title.", false);
            }
            return false;
        } else if (checkIsEmpty(let_assigned_to.getText())) {
            ContractorApplication.showToast(Add_activity_leads.this, "Please Select Assigned To.", false);
            return false;
        } else if (checkIsEmpty(editTime)) {
            ContractorApplication.showToast(Add_activity_leads.this, "Please Select Time.", false);
            return false;
        }
        return true;
    }

    /**
     * Copies the record into the edit fields and takes the assignee id from assigned_to.
     * selectedCustomerFrom stays null here, so the assignee picker opens with nothing preselected.
     */
    public void updateView() {
        cb_show_on_calendar.setChecked(contactData.getShow_on_calendar().equalsIgnoreCase("1"));
        let_title.setText(contactData.getTitle());
        let_assigned_to.setText(contactData.getAssigned_to_name());
        let_date.setText(contactData.getConvert_date());
        editTime.setText(contactData.getConvert_time());
        et_section_notes.setText(contactData.getNote());
        serviceTechniceanId = contactData.getAssigned_to();

        // Whether this created-by line is visible is decided later in setSpinner, from whether the
        // record's status is the closed one.
        tv_created_by.setText(languageHelper.getCreatedBy(contactData.getConvert_date(), contactData.getConvert_time(), contactData.getAssigned_to_name()));

        // Posting to the main looper defers clearing focus until the current message, which
        // includes onCreate, has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearFocus(Add_activity_leads.this);
            }
        });
    }

    public void setTime() {
        // The dialog opens at the time already in the field, parsed by ConstantData.getTimeToDate,
        // or at the current time when the field is empty.
        final Calendar cldr = Calendar.getInstance();
        if (!checkIsEmpty(editTime)) {
            cldr.setTime(ConstantData.getTimeToDate(getText(editTime)));
        }
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog picker = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        isBaseOpen = false;
                        int hour = sHour;
                        String am_pm = "AM";
                        // Converts the picker's 24-hour value to 12-hour text: 0:30 becomes "12:30
                        // AM", 12:05 becomes "12:05 PM", and 14:05 becomes "2:05 PM"; minutes
                        // below 10 are zero-padded.
                        if (hour > 12) {
                            hour -= 12;
                            am_pm = "PM";
                        } else if (hour == 0) {
                            hour += 12;
                        } else if (hour == 12) {
                            am_pm = "PM";
                        }
                        String mint = sMinute < 10 ? "0" + sMinute : String.valueOf(sMinute);
                        editTime.setText(hour + ":" + mint + " " + am_pm);
                    }
                }, hour, minutes, false);
        // Cancel, dismiss and the negative button each clear isBaseOpen, so another picker can
        // open afterwards.
        picker.setOnCancelListener(dialog -> isBaseOpen = false);

        picker.setOnDismissListener(dialog -> isBaseOpen = false);
        picker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        picker.setTitle("Select Time");
        // The dialog is shown only when no other picker is open, and the flag is set at that
        // point.
        if (!isBaseOpen) {
            isBaseOpen = true;
            picker.show();
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(Add_activity_leads.this);
        finish();
    }

    /**
     * Splits the application's user types into StatusList and TypeList by their type value,
     * rebuilding both lists so repeated calls do not duplicate entries.
     */
    public void setSpinner() {
        Types type = new Types();
        type.setName("Select Type");
        StatusList = new ArrayList<>();
        TypeList = new ArrayList<>();

        TypeList.add(type);
        ArrayList<Types> list = application.getUserData().getTypes();
        int i = 0;
        int selectPosition = 0;
        for (i = 0; i < list.size(); i++) {
            Types bean = list.get(i);
            // getType is dereferenced, so an entry with a null type would throw here.
            if (bean.getType().equalsIgnoreCase("lead_activity_status")) {
                StatusList.add(bean);
            } else if (bean.getType().equalsIgnoreCase("lead_activity_type")) {
                lead_activity_type_id = bean.getType_id();
                TypeList.add(bean);
            }
        }
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, StatusList);
        let_status.getSpinner().setAdapter(adapter);
        let_status.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                let_status.setText("" + StatusList.get(position).getName());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Add mode selects the first status whose key is lead_activity_open, and the listener
        // copies its name into let_status; if no status has that key, the spinner keeps its
        // default position.
        if (!isUpdate) {
            for (int d = 0; d < StatusList.size(); d++) {
                if (StatusList.get(d).getKey().equalsIgnoreCase("lead_activity_open")) {
                    let_status.getSpinner().setSelection(d);
                    break;
                }
            }
        } else {
            // Update mode selects the status whose type_id matches the record's status and falls
            // back to position 0. A closed status shows the created-by line and any other status
            // hides it. Exceptions are logged and leave the spinner unchanged.
            try {
                if (StatusList != null) {
                    i = 0;
                    for (i = 0; i < StatusList.size(); i++) {
                        Types bean = StatusList.get(i);
                        if (bean.getType_id().equalsIgnoreCase(contactData.getStatus())) {
                            selectPosition = i;
                            tv_status.setText(bean.getName());
                            if (bean.getKey().equalsIgnoreCase("lead_activity_closed")) {
                                tv_created_by.setVisibility(View.VISIBLE);
                            } else {
                                tv_created_by.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                    let_status.getSpinner().setSelection(selectPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Applies the same empty-text handling used for the other preview fields to the status
        // label.
        checkTextViewEmpty(tv_status);
    }

    /**
     * Binds TypeList to the type spinner. Position 0, the placeholder, clears the label rather
     * than showing "Select Type".
     */
    private void setProjectType() {
        StatusDialogAdapter adapter = new StatusDialogAdapter(Add_activity_leads.this, TypeList);
        let_type.getSpinner().setAdapter(adapter);
        let_type.getSpinner().setSelection(0);
        let_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    let_type.setText("");
                } else {
                    let_type.setText("" + TypeList.get(position).getName());
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // In update mode the record's type is matched against type_id, with position 0 as the
        // fallback; tv_type receives the matched name for preview.
        if (isUpdate) {
            try {
                if (TypeList != null) {
                    int i = 0;
                    int selectPosition = 0;
                    for (i = 0; i < TypeList.size(); i++) {
                        Types bean = TypeList.get(i);
                        if (bean.getType_id().equalsIgnoreCase(contactData.getType())) {
                            selectPosition = i;
                            tv_type.setText(bean.getName());
                            break;
                        }
                    }
                    let_type.getSpinner().setSelection(selectPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The preview type row is hidden when no type name was set.
        if (checkIsEmpty(tv_type))
            tv_type.setVisibility(View.GONE);
        else
            tv_type.setVisibility(View.VISIBLE);
    }

    private void setDateTimeField() {
        // The picker starts at the date in let_date, parsed with the application's date format, or
        // at today when the field is empty.
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(this.application.getDateFormat(), let_date.getText()));
        }
        datePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Month is zero-based in both the picker and Calendar, so it passes through
                // unchanged; only the date part is formatted back into the field.
                newDate.set(year, monthOfYear, dayOfMonth);
                let_date.setText(dateFormatter.format(newDate.getTime()));
                isBaseOpen = false;
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        // The negative button cancels the dialog and clears isBaseOpen; the cancel and dismiss
        // listeners clear the flag too.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Builds the request map from the form and posts it, using op add_lead_activity or
     * update_lead_activity depending on the mode.
     */
    public void AddContact() {
        int i = 0;
        String type = "", status = "";
        String showOnCalendar = "0";

        try {
            i = let_type.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The type is sent as an empty string when the placeholder at position 0 is selected or
        // when the lookup fails.
        if (i != 0) {
            try {
                type = TypeList.get(i).getType_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        i = 0;
        try {
            i = let_status.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status is taken from the selected position, which falls back to 0 if reading it throws;
        // a failed lookup leaves it as an empty string.
        try {
            status = StatusList.get(i).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cb_show_on_calendar.isChecked()) {
            showOnCalendar = "1";
        } else {
            showOnCalendar = "0";
        }


        String directoryId = contactId;
        HashMap<String, String> map = new HashMap<>();

        map.put("title", let_title.getText());
        // The date is converted from the application's display format by the ConstantData helper
        // before it is sent.
        map.put("date", ConstantData.convvertDateTommddyyyy(this.application.getDateFormat(), let_date.getText()));

        // An update also sends the record's id so the existing activity is changed instead of a
        // new one being added.
        if (isUpdate) {
            map.put("lead_activity_id", contactData.getLeads_activity_id());
            map.put("op", "update_lead_activity");
            map.put("directory_id", directoryId);
        } else {
            map.put("directory_id", directoryId);
            map.put("op", "add_lead_activity");
        }

        // directory_type is forwarded only when the caller supplied it.
        if (getIntent().hasExtra("directory_type")) {
            map.put("directory_type", getIntent().getStringExtra("directory_type"));
        }

        map.put("time", getText(editTime));
        map.put("type", type);
        map.put("show_on_calendar", showOnCalendar);
        map.put("notes", et_section_notes.getText().toString().trim());
        map.put("assigned_to", serviceTechniceanId);
        map.put("status", status);

        // On success the button is enabled again and the server message is shown. Only a success
        // value of "1" returns result 200 with last_contacted_date and closes the screen; any
        // other value keeps the form open. Failure only enables the button again.
        new PostRequest(this, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                Gson gson = new Gson();
                MessageModel data = gson.fromJson(response, MessageModel.class);
                if (data != null) {
                    ContractorApplication.showToast(Add_activity_leads.this, data.getMessage(), true);
                    if (data.getSuccess().equalsIgnoreCase("1")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("last_contacted_date", data.getLast_contacted_date());
                        setResult(200, returnIntent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
            }
        }).execute();
    }


    /**
     * Handles the return from SelectDirectory, which is request 100 with result 10.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 10) {
                try {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        String key = "";
                        // The loop keeps the value of the last key; with single selection that is
                        // the one chosen employee.
                        for (Iterator<String> keys = ConstantData.seletedHashMap.keySet().iterator(); keys.hasNext(); ) {
                            key = keys.next();
                            selectedCustomerFrom = ConstantData.seletedHashMap.get(key);
                        }
                    } else {
                        // An empty map means the selection was cleared, so the assignment is
                        // removed below.
                        selectedCustomerFrom = null;
                    }
                    // The shared map is reset after reading, so this selection does not carry over
                    // into the next time the picker opens.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (selectedCustomerFrom != null) {
                    serviceTechniceanId = selectedCustomerFrom.getUser_id();
                    let_assigned_to.setText(selectedCustomerFrom.getDisplay_name());
                } else {
                    serviceTechniceanId = "";
                    let_assigned_to.setText("");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, including when it is left for the
        // date, time or assignee pickers.
        hideSoftKeyboardRunnable(Add_activity_leads.this);
    }
}
