/*
 * Hosts a screen for creating, editing or viewing a time-off request, which is sent to the server
 * as a lead-activity record. onCreate reads the intent extras and sets the layout mode in
 * initView. setSpinner then splits the user's types to get the status options and the type-group
 * id, and the type picker is filled from the static cached list or from a get_custom_data call.
 * The start and end date pickers are rebuilt whenever either date is chosen, so each bounds the
 * other, and the shared isBaseOpen flag keeps only one picker open at a time. Saving validates the
 * fields, converts dates and times to the server's formats and posts them through PostRequest; the
 * screen then closes with a result code chosen by the calling screen in whichScreen.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TimePicker;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.EmpAddActivityBinding;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most of the state is read once from the intent: isUpdate and isPrevie choose between the add,
 * edit and read-only layouts, and contactData holds the existing record used for edit, preview,
 * cancel and reminder actions.
 */
public class Emp_Add_activity extends BaseActivity {
    EmpAddActivityBinding binding;
    /**
     * contactId comes from the directory_id extra and is sent back unchanged as directory_id on
     * both add and update.
     */
    String contactId = "", id = "";
    LeadsActivity contactData;
    /**
     * Read from the update and preview intent extras; both default to false, which gives the add
     * layout.
     */
    boolean isUpdate = false, isPrevie = false;
    private CustomDatePickerDialog datePickerDialog,dateEndPickerDialog;
    private SimpleDateFormat dateFormatter;
    private APIService mAPIService;
    ArrayList<Types> TypeList = new ArrayList<>();
    /**
     * Static, so the type list fetched once is shared by every later instance, and onCreate skips
     * the network call while it is non-empty. setProjectType replaces a null value with an empty
     * list.
     */
    public static ArrayList<TypeData> LeadCustEmpTypeArray;
    /**
     * Filled by setSpinner from the user's types. StatusList backs the status spinner, so a
     * spinner position indexes directly into it.
     */
    ArrayList<Types> LeadStatusList = new ArrayList<>();
    ArrayList<Types> StatusList = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Type id of the user's employee_activity_type entry, set in setSpinner. It is the request
     * argument in getprojectType and the item-type filter in setProjectType, so setSpinner has to
     * run before either.
     */
    String employee_activity_id = "";
    /**
     * The calling screen, from the from extra. It stays empty when there are no extras and becomes
     * null when the key is missing, so every check on it tests for null first.
     */
    String whichScreen = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EmpAddActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        Bundle extras = getIntent().getExtras();
        // getExtras can return null; the call then throws and the catch leaves whichScreen as the
        // empty string.
        try {
            whichScreen = extras.getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: initView reads the intent and builds the start picker, setSpinner
        // computes employee_activity_id, and only then can the type list be fetched or built.
        initView();
        setSpinner();
        // Fetch the type list only when the static cache is empty; otherwise build the picker from
        // the cache directly.
        if (LeadCustEmpTypeArray == null || LeadCustEmpTypeArray.isEmpty())
            getprojectType();
        else
            setProjectType();
        // The end-date picker is built last so it can take the start date that updateView already
        // placed in letDate as its minimum.
        setEndDate();
    }

    public void initView() {
        // contactData is null when adding; edit, preview and the bottom action bar all depend on
        // it being present.
        contactData = (LeadsActivity) getIntent().getSerializableExtra("data");
        contactId = getIntent().getStringExtra("directory_id");
        id = getIntent().getStringExtra("id");
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        mAPIService = ConstantData.getAPIService(this);
        // Dates are shown and parsed in the user's configured format; AddContact converts them to
        // the server format before sending.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        binding.itemDescriptionSectionLayout.tvDescSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_notes));
        // New requests start with the schedule's first and last hours as start and end times;
        // updateView overwrites them when editing.
        binding.editTime.setText(SettingsManagerKt.userSettings(this).getFormated_schedule_first_hour());
        binding.editEndTime.setText(SettingsManagerKt.userSettings(this).getFormated_schedule_last_hour());

        // From the dashboard the status field is hidden, so the status stays at whatever
        // setSpinner selected.
        if (whichScreen != null && whichScreen.equalsIgnoreCase("dashboard")) {
            binding.letStatus.setVisibility(View.GONE);
        } else {
            binding.letStatus.setVisibility(View.VISIBLE);
            binding.letStatus.setVisibility(View.VISIBLE);
        }

        // A request with a final status (canceled, approved or declined) opened from one of the
        // three known screens gets a limited action bar. Any other existing request shows the full
        // bar, and a new request shows none.
        if (contactData != null && (contactData.getEmp_act_status().equalsIgnoreCase("canceled_activity") || contactData.getEmp_act_status().equalsIgnoreCase("approved_activity") || contactData.getEmp_act_status().equalsIgnoreCase("declined_activity")) && whichScreen != null && (whichScreen.equalsIgnoreCase("dashboard") || whichScreen.equalsIgnoreCase("emp") || whichScreen.equalsIgnoreCase("contractor"))) {
            if (contactData.getEmp_act_status().equalsIgnoreCase("canceled_activity")) {
                // Canceled requests offer no actions. Approved or declined ones keep only the
                // cancel action, with the reminder hidden.
                binding.bottomLayout.setVisibility(View.GONE);
            } else if (contactData.getEmp_act_status().equalsIgnoreCase("declined_activity") || contactData.getEmp_act_status().equalsIgnoreCase("approved_activity")) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.cancelRequest.setVisibility(View.VISIBLE);
                binding.sendReminder.setVisibility(View.GONE);
            }
        } else {
            if (contactData != null) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                binding.bottomLayout.setVisibility(View.GONE);
            }
        }

        // Editing copies the saved values into the form before the preview check, which may then
        // hide that form.
        if (isUpdate) {
            updateView();
        }
        // Preview mode shows read-only text views and turns Cancel into Close. It reads
        // contactData without a null check, so the preview extra expects the data extra as well.
        if (isPrevie) {
            binding.llIsEdit.setVisibility(View.GONE);
            binding.llIsPreview.setVisibility(View.VISIBLE);
            binding.SaveBtn.setVisibility(View.GONE);
            binding.cancel.setText(languageHelper.getStringFromString("Close"));
            binding.textTitle.setText(languageHelper.getStringFromString("Time Off Request Detail"));
            binding.tvTitle.setText(contactData.getTitle());
            binding.tvDate.setText(contactData.getConvert_date());
            binding.tvEndDate.setText(contactData.getConvert_end_date());
            binding.tvTime.setText(contactData.getConvert_time());
            binding.tvEndTime.setText(contactData.getConvert_end_time());
            // The notes section is hidden when the record has no note.
            if (checkIsEmpty(contactData.getNote()))
                binding.itemDescriptionSectionLayout.llDescSection.setVisibility(View.GONE);
            else {
                binding.itemDescriptionSectionLayout.llDescSection.setVisibility(View.VISIBLE);
                binding.itemDescriptionSectionLayout.tvDescSection.setText(contactData.getNote());
            }
            if (checkIsEmpty(binding.tvTitle))
                binding.tvTitle.setVisibility(View.GONE);
            else
                binding.tvTitle.setVisibility(View.VISIBLE);
            checkTextViewEmpty(binding.tvDate);
            checkTextViewEmpty(binding.tvEndDate);
            checkTextViewEmpty(binding.tvTime);
            checkTextViewEmpty(binding.tvEndTime);
        } else {
            binding.llIsEdit.setVisibility(View.VISIBLE);
            binding.llIsPreview.setVisibility(View.GONE);
            binding.SaveBtn.setVisibility(View.VISIBLE);
            binding.textTitle.setText(languageHelper.getStringFromString("Add Time Off Request"));
            if (isUpdate)
                binding.textTitle.setText(languageHelper.getStringFromString("Edit Time Off Request"));
        }
        // Save is disabled before the request goes out so repeated taps can't post it twice; both
        // PostRequest callbacks turn it back on.
        binding.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            if (isValidData()) {
                binding.SaveBtn.setEnabled(false);
                binding.SaveBtn.setClickable(false);
                AddContact(false);
            }
        });
        // Cancel request uses the same validation and save path, but AddContact(true) forces
        // emp_act_status to canceled_activity.
        binding.cancelRequest.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            if (isValidData()) {
                binding.SaveBtn.setEnabled(false);
                binding.SaveBtn.setClickable(false);
                AddContact(true);
            }
        });
        // The reminder is only sent for an existing record, and the form must still pass
        // validation first.
        binding.sendReminder.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            if (isValidData()) {
                if (contactData != null)
                    sendTimeOffNotification(contactData);

            }
        });
        binding.cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        // isBaseOpen is set before showing, so a second tap on this or another picker field does
        // nothing until the dialog's set, cancel or dismiss handler clears it.
        binding.letDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen=true;
                hideSoftKeyboardRunnable(Emp_Add_activity.this);
                datePickerDialog.show();
            }
        });
        binding.letEndDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(Emp_Add_activity.this);
                dateEndPickerDialog.show();
            }
        });
        // Tapping the field opens its underlying spinner, whose selection listener writes the
        // chosen name back into the field.
        binding.letStatus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            binding.letStatus.getSpinner().performClick();
        });
        binding.letType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            binding.letType.getSpinner().performClick();
        });
        binding.editTime.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            setTime();
        });
        binding.editEndTime.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(Emp_Add_activity.this);
            setEndTime();
        });
        binding.cbShowOnCalendar.setOnClickListener(view -> hideSoftKeyboardRunnable(Emp_Add_activity.this));
        // Built after the edit values are in place, so the start picker opens on the saved date
        // and is capped by the saved end date.
        setDateTimeField();
    }

    public void updateView() {
        // Only the string 1 checks the box; any other value leaves it unchecked.
        binding.cbShowOnCalendar.setChecked(contactData.getShow_on_calendar().equalsIgnoreCase("1"));
      binding.letTitle.setText(contactData.getTitle());
        binding.letDate.setText(contactData.getConvert_date());
        binding.letEndDate.setText(contactData.getConvert_end_date());
        binding.editTime.setText(contactData.getConvert_time());
        binding.editEndTime.setText(contactData.getConvert_end_time());
        binding.itemEditNotesSectionLayout.etSectionNotes.setText(contactData.getNote());
        // clearFocus is posted to the main looper so it runs after the current setup pass, once
        // the setText calls above and the rest of onCreate have finished.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                clearFocus(Emp_Add_activity.this);
            }
        });
    }

    /**
     * Returns false after showing the first failing message. The checks run in this order: title
     * and status both empty, title empty, start date empty, end time set without an end date,
     * start date after end date, no type, then the start-to-end order check.
     */
    private boolean isValidData() {
         if (checkIsEmpty(binding.letTitle.getText()) && checkIsEmpty(binding.letStatus.getText())){
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }  else if (checkIsEmpty(binding.letTitle.getText())) {
            ContractorApplication.showToast(this, "Please Enter Reason", false);
            return false;

        } else if (checkIsEmpty(binding.letDate)) {
            ContractorApplication.showToast(this, "Please Select Date", false);
            return false;

        }  else if (!checkIsEmpty(binding.editEndTime)&&checkIsEmpty(binding.letEndDate)) {
            ContractorApplication.showToast(this, "Please Select End Date", false);
            return false;

        } else {
            // A zero from getDateToMillis for the end date counts as no end date, and the order
            // check is then skipped.
            long dateToMillis = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate));
            long dateToMillis1 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letEndDate));
             if (dateToMillis1 != 0 && dateToMillis > dateToMillis1) {
                ContractorApplication.showToast(this, "Start date should not be greater than end date", false);
                return false;
            }
            else if (checkIsEmpty(binding.letType)) {
                ContractorApplication.showToast(this, "Please Select Type", false);
                return false;
            } else if (!checkIsEmpty(binding.editTime)&&!checkIsEmpty(binding.editEndTime)) {
                long dateToMillis2 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate));
                if (!getText(binding.editTime).isEmpty() && !getText(binding.editEndTime).isEmpty())
                    dateToMillis2 = ConstantData.getDateToMillis(application.getDateFormat() + " hh:mm a", getText(binding.letDate) + " " + getText(binding.editTime));

                long dateToMillis3 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letEndDate));
                if (!getText(binding.editTime).isEmpty() && !getText(binding.editEndTime).isEmpty())
                    dateToMillis3 = ConstantData.getDateToMillis(application.getDateFormat() + " hh:mm a", getText(binding.letEndDate) + " " + getText(binding.editEndTime));
                if (dateToMillis3 != 0 && dateToMillis2 >= dateToMillis3) {
                    ContractorApplication.showToast(this, "End date/time must be greater than Start date/time", false);
                    return false;
                }

            } else {
                long dateToMillis2 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate));
                long dateToMillis3 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letEndDate));
                if (dateToMillis3 != 0 && dateToMillis2 > dateToMillis3) {
                    ContractorApplication.showToast(this, "End date/time must be greater than Start date/time", false);
                    return false;
                }
             }
        }
        return true;
    }

    /**
     * Opens a 12-hour time picker starting at the time already in the field, or at the current
     * time when the field is empty.
     */
    public void setTime() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.editTime))
            newCalendar.setTime(ConstantData.getTimeToDate(getText(binding.editTime)));
        int hr_from_shift = newCalendar.get(Calendar.HOUR_OF_DAY);
        int mn_from_shift = newCalendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new CustomTimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        isBaseOpen = false;
                        String AM_PM;
                        // Converts the picker's 24-hour value to zero-padded 12-hour text: 0:05
                        // gives 12:05 AM, 12:30 gives 12:30 PM and 13:07 gives 01:07 PM.
                        // AddContact parses this same hh:mm a shape back.
                        if (hourOfDay > 12) {
                            AM_PM = "PM";
                            hourOfDay = hourOfDay - 12;
                        } else if (hourOfDay == 0) {
                            AM_PM = "AM";
                            hourOfDay = hourOfDay + 12;
                        } else if (hourOfDay == 12) {
                            AM_PM = "PM";
                        } else {
                            AM_PM = "AM";
                        }

                        String min = "";
                        if (minute < 10) {
                            min = "0" + minute;
                        } else {
                            min = String.valueOf(minute);
                        }

                        String hr = "";
                        if (hourOfDay < 10) {
                            hr = "0" + hourOfDay;
                        } else {
                            hr = String.valueOf(hourOfDay);
                        }

                        binding.editTime.setText(hr + ":" + min + " " + AM_PM);
                    }
                }, hr_from_shift, mn_from_shift, false);
        // Every way the dialog can close clears isBaseOpen, so the other pickers can open again.
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        // The custom negative button cancels the dialog itself, which also fires the cancel
        // listener.
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        timePickerDialog.setTitle("Select Time");
        // The dialog is built on every call but shown only when no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }
    /**
     * Same as setTime, but for the end-time field. The two time pickers don't limit each other;
     * their order is checked in isValidData.
     */
    public void setEndTime() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.editEndTime))
            newCalendar.setTime(ConstantData.getTimeToDate(getText(binding.editEndTime)));
        int hr_from_shift = newCalendar.get(Calendar.HOUR_OF_DAY);
        int mn_from_shift = newCalendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new CustomTimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        isBaseOpen = false;
                        String AM_PM;
                        if (hourOfDay > 12) {
                            AM_PM = "PM";
                            hourOfDay = hourOfDay - 12;
                        } else if (hourOfDay == 0) {
                            AM_PM = "AM";
                            hourOfDay = hourOfDay + 12;
                        } else if (hourOfDay == 12) {
                            AM_PM = "PM";
                        } else {
                            AM_PM = "AM";
                        }

                        String min = "";
                        if (minute < 10) {
                            min = "0" + minute;
                        } else {
                            min = String.valueOf(minute);
                        }

                        String hr = "";
                        if (hourOfDay < 10) {
                            hr = "0" + hourOfDay;
                        } else {
                            hr = String.valueOf(hourOfDay);
                        }

                        binding.editEndTime.setText(hr + ":" + min + " " + AM_PM);
                    }
                }, hr_from_shift, mn_from_shift, false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        timePickerDialog.setTitle("Select Time");
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }
    @Override
    public void onBackPressed() {
        // Closes without setting a result, so the caller receives no success code.
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Requests the custom type list for the group in employee_activity_id and builds the type
     * picker when the reply arrives.
     */
    public void getprojectType() {
        startprogressdialog();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(employee_activity_id);
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), arrayList).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    // A success flag of 1 replaces the static cache. Any other reply keeps the old
                    // cache but still builds the picker, possibly empty, so the form stays usable.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        LeadCustEmpTypeArray = response.body().getData();
                        setProjectType();
                    } else {
                        ContractorApplication.showToast(Emp_Add_activity.this, languageHelper.getStringFromString("Something went wrong"), false);
                        setProjectType();
                    }
                }
                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(Emp_Add_activity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpinner() {
        // Splits the user's types by group: lead-activity statuses for AddContact,
        // employee-activity statuses for this spinner, and the employee_activity_type id. If
        // several entries share that last group, the last one wins.
        ArrayList<Types> userType = application.getUserData().getTypes();
        for (int j = 0; j < userType.size(); j++) {
            Types type = userType.get(j);
            if (type.getType().equalsIgnoreCase("lead_activity_status")) {
                LeadStatusList.add(type);
            } else if (type.getType().equalsIgnoreCase("employee_activity_status")) {
                StatusList.add(type);
            }else if (type.getType().equalsIgnoreCase("employee_activity_type")) {
                employee_activity_id=type.getType_id();
            }
        }
        StatusDialogAdapter statusDialogAdapter=new StatusDialogAdapter(this,StatusList);
        binding.letStatus.getSpinner().setAdapter(statusDialogAdapter);
        // Only an approved status shows the show-on-calendar box, and AddContact sends
        // show_on_calendar as 1 only while the box is visible and checked.
        binding.letStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                binding.letStatus.setText(StatusList.get(position).getName());
                if (StatusList.get(position).getKey().equalsIgnoreCase("approved_activity")) {
                    binding.cbShowOnCalendar.setVisibility(View.VISIBLE);
                } else {
                    binding.cbShowOnCalendar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // New requests default to the pending_activity status; existing ones select their saved
        // status. If no key matches, the spinner stays at its first item.
        if (contactData == null) {
            for (int i = 0; i < StatusList.size(); i++) {
                if (StatusList.get(i).getKey().equalsIgnoreCase("pending_activity")) {
                    binding.letStatus.getSpinner().setSelection(i);
                    binding.tvStatus.setText(StatusList.get(i).getName());
                    break;
                }
            }
        } else {
            for (int i = 0; i < StatusList.size(); i++) {
                if (StatusList.get(i).getKey().equalsIgnoreCase(contactData.getEmp_act_status())) {
                    binding.letStatus.getSpinner().setSelection(i);
                    binding.tvStatus.setText(StatusList.get(i).getName());
                    break;
                }
            }

            // Approved and declined statuses lock the status field so it can't be changed from
            // this screen.
            if (contactData.getEmp_act_status().equalsIgnoreCase("approved_activity") || contactData.getEmp_act_status().equalsIgnoreCase("declined_activity")) {
                binding.letStatus.getSpinner().setEnabled(false);
                binding.letStatus.setEnabled(false);
                binding.letStatus.setArrowVisible(false);
                binding.letStatus.setGrayColor();
                if (contactData.getEmp_act_status().equalsIgnoreCase("approved_activity")) {
                    binding.cbShowOnCalendar.setVisibility(View.VISIBLE);
                }
            }
        }
        checkTextViewEmpty(binding.tvStatus);
    }

    /**
     * Rebuilds TypeList from the cached types that belong to employee_activity_id, using item_id
     * as both type id and key.
     */
    private void setProjectType() {
        TypeList = new ArrayList<>();

        if (LeadCustEmpTypeArray == null) {
            LeadCustEmpTypeArray = new ArrayList<>();
        }

        for (int i = 0; i < LeadCustEmpTypeArray.size(); i++) {
            TypeData typeData = LeadCustEmpTypeArray.get(i);

            Types types = new Types();
            if (typeData.getItem_type().equalsIgnoreCase(employee_activity_id)) {
                types.setName(typeData.getName());
                types.setType_id(typeData.getItem_id());
                types.setKey(typeData.getItem_id());
                types.setName(typeData.getName());
                TypeList.add(types);
            }
        }

        // If the saved type is no longer in the list, it is added with an (Archived) suffix so the
        // record still shows its type. Whether it counts as present is decided by Types.equals.
        if (contactData != null&&!contactData.getType_keyname().isEmpty()&&!contactData.getType_displayname().isEmpty()) {
            Types types = new Types();
            types.setKey(contactData.getType_keyname());
            types.setType_id(contactData.getType());
            if (!TypeList.contains(types)) {
                types = new Types(contactData.getType_keyname(), contactData.getType_displayname() +" (Archived)");
                TypeList.add(types);
            }
        }

        binding.letType.getSpinner().setItems(TypeList);
        binding.letType.getSpinner().setShowHeader(false);
        binding.letType.getSpinner().setUseKey(false);
        // The picker's callback only copies the chosen name into the field. The value sent on save
        // is read from the spinner's selected value in AddContact.
        binding.letType.getSpinner().build(item -> {
            binding.letType.setText(item.getName());
        });
        // When editing, select the saved type and show its name in the read-only tvType. A type id
        // with no matching item leaves tvType empty, which hides it below.
        if (isUpdate) {
            try {
                binding.tvType.setText("");
                if (TypeList != null && !checkIdIsEmpty(contactData.getType())) {
                    binding.letType.getSpinner().setSelectedValue(contactData.getType());
                    for (int i = 0; i < TypeList.size(); i++) {
                        Types types = TypeList.get(i);
                        if (types.getType_id().equalsIgnoreCase(contactData.getType())) {
                            binding.tvType.setText(types.getName());
                            break;
                        }
                    }
                } else {
                    binding.letType.getSpinner().setSelectedValue("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // New requests start with no type chosen, which isValidData reports as Please Select
            // Type.
            binding.letType.getSpinner().setSelectedValue("");

        }
        if (checkIsEmpty(binding.tvType))
            binding.tvType.setVisibility(View.GONE);
        else
            binding.tvType.setVisibility(View.VISIBLE);
     }

    /**
     * Builds the end-date picker, opening on the current end date or on today when it is empty,
     * with the start date as its minimum.
     */
    private void setEndDate() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letEndDate.getText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letEndDate.getText()));

        // Choosing an end date rebuilds the start picker so its maximum becomes this new end date.
        dateEndPickerDialog = new CustomDatePickerDialog(Emp_Add_activity.this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate1 = CustomCalendar.getInstance();
            newDate1.set(year, monthOfYear, dayOfMonth);
            binding.letEndDate.setText(dateFormatter.format(newDate1.getTime()));
            isBaseOpen = false;
            setDateTimeField();
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        dateEndPickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        dateEndPickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        dateEndPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        // The minimum is set only when a start date exists; otherwise any end date can be picked.
        if (!checkIsEmpty(binding.letDate)) {
            long dateToMillis = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText());
            dateEndPickerDialog.getDatePicker().setMinDate(dateToMillis);
        }
     }

    /**
     * Mirrors setEndDate: the start picker opens on the current start date and can't go past a
     * chosen end date. Each picker rebuilds the other on selection, so the bounds always follow
     * the latest choice.
     */
    private void setDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText()));

        datePickerDialog = new CustomDatePickerDialog(Emp_Add_activity.this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate1 = CustomCalendar.getInstance();
            newDate1.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate1.getTime()));
            isBaseOpen = false;
            setEndDate();
         }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!checkIsEmpty(binding.letEndDate)) {
            long dateToMillis = ConstantData.getDateToMillis(application.getDateFormat(), binding.letEndDate.getText());
            datePickerDialog.getDatePicker().setMaxDate(dateToMillis);
        }
     }

    /**
     * Builds the add or update parameters and posts them. With isCancel true the same fields are
     * sent, but the status is forced to canceled_activity.
     */
    public void AddContact(boolean isCancel) {
        // If reading the position or the list entry fails, status falls back to the first position
        // or to an empty string.
        int statusPos1 = 0;
        try {
            statusPos1 = binding.letStatus.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String status = "";
        try {
            status = StatusList.get(statusPos1).getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String show_on_calendar = "0";
        if (binding.cbShowOnCalendar.isChecked() && binding.cbShowOnCalendar.getVisibility() == View.VISIBLE) {
            show_on_calendar = "1";
        } else {
            show_on_calendar = "0";
        }

        String directory_id = contactId;
        HashMap<String, String> params = new HashMap<>();
        params.put("title", binding.letTitle.getText());
        // Both dates are converted from the display format by convvertDateTommddyyyy before
        // sending.
        params.put("date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        params.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letEndDate.getText()));
        if (isCancel) {
            params.put("emp_act_status", "canceled_activity");
        } else {
            params.put("emp_act_status", status);
        }
        // A new record gets op add_lead_activity and the type id of the lead_activity_open status.
        // An update sends update_lead_activity with the record's id and keeps its existing status
        // value.
        if (!isUpdate) {
            params.put("directory_id", directory_id);
            params.put("op", "add_lead_activity");
            ArrayList<Types> alTypes1 = LeadStatusList;
            for (int j = 0; j < alTypes1.size(); j++) {
                if (alTypes1.get(j).getKey().equalsIgnoreCase("lead_activity_open")) {
                    params.put("status", alTypes1.get(j).getType_id());
                    break;
                }
            }
        } else {
            params.put("lead_activity_id", contactData.getLeads_activity_id());
            params.put("op", "update_lead_activity");
            params.put("directory_id", directory_id);
            params.put("status", contactData.getStatus());
        }
        // Times are converted from 12-hour text to 24-hour text, for example 02:30 PM to 14:30,
        // and then URL-encoded to 14%3A30. Locale.US lets the AM/PM markers parse whatever the
        // device language. Text that doesn't match hh:mm a throws out of this method as a
        // RuntimeException.
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat hh = new SimpleDateFormat("HH:mm", Locale.US);
        String time = Objects.requireNonNull(binding.editTime.getText()).toString();
        String end_time = Objects.requireNonNull(binding.editEndTime.getText()).toString();
        try {
            if (!time.isEmpty())
                time = hh.format(inputFormat.parse(time));
            if (!end_time.isEmpty())
                end_time = hh.format(inputFormat.parse(end_time));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        String encodedTime = "";
        String encodedEndtime = "";
        try {
            encodedTime = URLEncoder.encode(time, "UTF-8");
            encodedEndtime = URLEncoder.encode(end_time, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        params.put("time", encodedTime);
        params.put("end_time", encodedEndtime);
        // The type sent is the spinner's selected value, not the field's visible text.
        params.put("type", binding.letType.getSpinner().getSelectedValue());
        params.put("show_on_calendar", show_on_calendar);
        params.put("notes", Objects.requireNonNull(binding.itemEditNotesSectionLayout.etSectionNotes.getText()).toString().trim());

        // directory_type follows the calling screen: emp and dashboard send 2, contractor sends 4,
        // and any other screen sends none.
        if (whichScreen != null && whichScreen.equalsIgnoreCase("emp")) {
            params.put("directory_type", "2");
        }
        if (whichScreen != null && whichScreen.equalsIgnoreCase("dashboard")) {
            params.put("directory_type", "2");
        }
        if (whichScreen != null && whichScreen.equalsIgnoreCase("contractor")) {
            params.put("directory_type", "4");
        }

        PostRequest postRequest = new PostRequest(Emp_Add_activity.this, params, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // The save button comes back on for every reply, so a rejected save can be
                // retried.
                binding.SaveBtn.setEnabled(true);
                binding.SaveBtn.setClickable(true);
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                if (messageModel != null) {
                    // On success, the add event is tracked only for new records. The result code
                    // follows the calling screen (200 for emp and dashboard, 227 for contractor),
                    // and the screen closes. Otherwise the server message is shown and the form
                    // stays open.
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (!isUpdate)
                            application.cleverTapEventTracking(null, "Request Time Off Added");
                        if (whichScreen != null && whichScreen.equalsIgnoreCase("emp")) {
                            setResult(200);
                        }
                        if (whichScreen != null && whichScreen.equalsIgnoreCase("dashboard")) {
                            setResult(200);
                        }
                        if (whichScreen != null && whichScreen.equalsIgnoreCase("contractor")) {
                            setResult(227);
                        }

                        finish();
                    } else {
                        ContractorApplication.showToast(Emp_Add_activity.this, messageModel.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ContractorApplication.showErrorToast(Emp_Add_activity.this, t);
                binding.SaveBtn.setEnabled(true);
                binding.SaveBtn.setClickable(true);
            }
        });
        postRequest.execute();

    }

    /**
     * Asks the server to send a reminder for the saved request. The screen closes after both
     * success and error, and the server's message is shown only on error.
     */
    public void sendTimeOffNotification(LeadsActivity contactData1) {
        startprogressdialog();
        CommonApisCalls.sendTimeOffNotificationSimple(this, contactData1.getLeads_activity_id(), new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    stopprogressdialog();
                    JSONObject obj = new JSONObject(response);
                    obj.optString("message", "");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                try {
                    stopprogressdialog();
                    JSONObject obj = new JSONObject(response);
                    String str_msg = obj.optString("message", "");
                    ContractorApplication.showToast(Emp_Add_activity.this, str_msg, true);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }
}
