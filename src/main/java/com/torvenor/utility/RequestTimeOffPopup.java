/*
 * A full-screen dialog collects a time-off request (reason, type, start and end dates, start and
 * end times, notes) and posts it to the server. On creation it finds the employee activity type id
 * in the user data. It fills the type dropdown either from the static cached type list or by
 * fetching that list first. The start and end date pickers limit each other: picking a start date
 * rebuilds the end picker with that day as its minimum, and picking an end date rebuilds the start
 * picker with that day as its maximum. A flag shared on the hosting BaseActivity, isBaseOpen,
 * stops two pickers opening at once and is cleared whenever a picker or this dialog closes. Saving
 * validates the fields, converts the 12-hour times to 24-hour, and on success refreshes the
 * dashboard fragment held in ConstantData.
 */
package com.torvenor.utility;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestTimeOffPopup extends Dialog {
    /**
     * Host activity. It supplies the shared isBaseOpen flag, the date format, the progress dialog
     * and the context for every picker and popup.
     */
    private BaseActivity baseActivity;

    /**
     * Almost every method dereferences baseActivity, so the dialog expects a BaseActivity context;
     * with any other context the field stays null.
     */
    public RequestTimeOffPopup(Context context) {
        // A full light theme is used, and onCreate then stretches the window to MATCH_PARENT with
        // a transparent background, so the layout fills the screen.
        super(context, android.R.style.Theme_Light);
        this.application = (ContractorApplication) context.getApplicationContext();
        if (context instanceof BaseActivity)
            this.baseActivity = (BaseActivity) context;
    }




    CustomTextView cancel, SaveBtn;
    LinearEditTextView let_title, let_end_date, let_type, let_date;
    CustomEditText et_time, et_end_time, et_section_notes;
    private final ContractorApplication application;

    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog date_picket_dialog, dateEndPickerDialog;
    /**
     * Types shown in the dropdown. Positions in this list match the rows of the popup, because the
     * popup's names are built from it in the same order.
     */
    private ArrayList<Types> TypeList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance. Once a fetch succeeds, later dialogs reuse it
     * with no network call. It holds every returned item, and setProjectType filters it by item
     * type.
     */
    public static ArrayList<TypeData> RequestTimeOffTypeArray;
    /**
     * Dropdown for the type field. It stays null until setProjectType runs, so tapping the type
     * field before the types arrive does nothing.
     */
    private PopupWindow popupWindowDogs;
    private APIService mAPIService;
    /**
     * Stays empty until setSpinner finds a matching type. It is both the filter key for cached
     * items and the single name sent when fetching them.
     */
    private String employee_activity_id = "";
    LanguageHelper languageHelper;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // requestWindowFeature must run before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.activity_request_time_off);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Keeps the soft keyboard hidden when the dialog first opens, even though the title field
        // can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        cancel = (CustomTextView) findViewById(R.id.cancel);
        SaveBtn = (CustomTextView) findViewById(R.id.SaveBtn);

        let_title = (LinearEditTextView) findViewById(R.id.let_title);
        let_end_date = (LinearEditTextView) findViewById(R.id.let_end_date);
        let_type = (LinearEditTextView) findViewById(R.id.let_type);
        let_date = (LinearEditTextView) findViewById(R.id.let_date);
        et_time = (CustomEditText) findViewById(R.id.et_time);
        et_end_time = (CustomEditText) findViewById(R.id.et_end_time);
        et_section_notes = (CustomEditText) findViewById(R.id.et_section_notes);

        setCancelable(true);
        // The back key still cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        // The order matters. initViews creates mAPIService and dateFormatter, which the fetch and
        // the picker callbacks use. setSpinner sets employee_activity_id, which both branches
        // below need.
        initViews();
        setSpinner();
        setDateTimeField();
        setEndDate();
        // A null or empty cache triggers a fetch whose callback calls setProjectType. Otherwise
        // the cached list builds the dropdown at once.
        if (RequestTimeOffTypeArray == null || RequestTimeOffTypeArray.isEmpty()) {
            getprojectType();
        } else {
            setProjectType();
        }

        // Both time fields start with the user's scheduled first and last hour. Saving parses them
        // as "hh:mm a", so these values need that shape.
        et_time.setText(SettingsManagerKt.userSettings(application).getFormated_schedule_first_hour());
        et_end_time.setText(SettingsManagerKt.userSettings(application).getFormated_schedule_last_hour());
    }


    private void initViews() {
        // Wires every click handler. Each one hides the keyboard first, so the soft input does not
        // cover a picker or popup.
        mAPIService = ConstantData.getAPIService(baseActivity);
        dateFormatter = new CustomDateFormat(baseActivity.application.getDateFormat());
        languageHelper = new LanguageHelper(getContext(), getClass());

        SaveBtn.setOnClickListener(view -> {
            hidekeyboad();
            if (isValidData()) {
                AddContact();
            }
        });
        cancel.setOnClickListener(view -> {
            hidekeyboad();
            dismiss();
        });
        let_date.setOnClickListener(view -> {
            // Only one picker may be open across the activity. The flag is set here and cleared by
            // that picker's set, dismiss and cancel handlers.
            if (!baseActivity.isBaseOpen) {
                baseActivity.isBaseOpen = true;
                hidekeyboad();
                date_picket_dialog.show();
            }
        });
        let_end_date.setOnClickListener(view -> {
            if (!baseActivity.isBaseOpen) {
                baseActivity.isBaseOpen = true;
                hidekeyboad();
                dateEndPickerDialog.show();
            }
        });
        let_type.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(baseActivity);
            hidekeyboad();
            if (popupWindowDogs != null) {
                popupWindowDogs.showAsDropDown(view, -5, 0);
            }
        });
        et_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(baseActivity);
            hidekeyboad();
            setTime();
        });
        et_end_time.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(baseActivity);
            hidekeyboad();
            setEndTime();
        });

        et_section_notes.setHintValue(languageHelper.getStringFromString("Write some notes (if needed)"));
    }

    /**
     * Uses the fixed pattern dd/MM/yyyy, not the user's date format that the other date fields
     * use.
     */
    private String getCurrentDate() {
        return new CustomDateFormat("dd/MM/yyyy").format(new Date());
    }

    /**
     * Clears focus from the title and notes inputs. The hide request is posted to each view's
     * queue, so it runs after the focus change has been processed.
     */
    private void hidekeyboad() {
        let_title.getEditText().clearFocus();
        let_title.getEditText().post(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) let_title.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(let_title.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        });
        et_section_notes.clearFocus();
        et_section_notes.post(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) et_section_notes.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(et_section_notes.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        });
    }

    /**
     * Empties TypeList, which setProjectType later fills. It keeps the type_id of the user type
     * named "employee_activity_type", compared case-insensitively. If there are several, the last
     * one wins; if there are none, the id stays empty.
     */
    public void setSpinner() {
        TypeList = new ArrayList<>();
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types type = types.get(i);
            if (type.getType().equalsIgnoreCase("employee_activity_type")) {
                employee_activity_id = type.getType_id();
            }
        }
    }

    /**
     * Copies each cached item whose item type equals employee_activity_id, ignoring case, into a
     * Types holding its name and item id. It then builds the popup from their names in the same
     * order. For example, with 3 cached items of which 2 match, TypeList and the popup each get 2
     * entries.
     */
    private void setProjectType() {
        if (RequestTimeOffTypeArray == null) {
            RequestTimeOffTypeArray = new ArrayList<>();
        }
        Types types;
        TypeData typeData;
        for (int i = 0; i < RequestTimeOffTypeArray.size(); i++) {
            typeData = RequestTimeOffTypeArray.get(i);
            types = new Types();
            // The item id is stored as both type_id and key. The popup's click handler later puts
            // type_id into the type field's tag, which AddContact sends as "type".
            if (typeData.getItem_type().equalsIgnoreCase(employee_activity_id)) {
                types.setName(typeData.getName());
                types.setType_id(typeData.getItem_id());
                types.setKey(typeData.getItem_id());
                types.setName(typeData.getName());
                TypeList.add(types);
            }
        }
        ArrayList<String> typeArray = new ArrayList<>();
        String Name;
        for (int i = 0; i < TypeList.size(); i++) {
            Name = TypeList.get(i).getName();
            typeArray.add(Name);
        }
        popupWindowDogs = popupWindowDogs(typeArray);
    }


    /**
     * Rebuilds the end-date picker. It opens on the current end date, or on today if none is set,
     * and cannot go before the chosen start date.
     */
    private void setEndDate() {
        Calendar calendar = CustomCalendar.getInstance();
        if (!BaseActivity.checkIsEmpty(let_end_date.getText())) {
            long listItemDate = ConstantData.getDateToMillis(baseActivity.application.getDateFormat(), let_end_date.getText());
            calendar.setTimeInMillis(listItemDate);
        }
        dateEndPickerDialog = new CustomDatePickerDialog(baseActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            // Picking an end date rebuilds the start picker so that its maximum date follows the
            // new end date.
            let_end_date.setText(dateFormatter.format(newDate.getTime()));
            baseActivity.isBaseOpen = false;
            setDateTimeField();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dateEndPickerDialog.setOnDismissListener(di -> baseActivity.isBaseOpen = false);
        dateEndPickerDialog.setOnCancelListener(di -> baseActivity.isBaseOpen = false);
        // Replaces the cancel button so that it also clears the shared open flag.
        dateEndPickerDialog.setButton(BUTTON_NEGATIVE, baseActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == BUTTON_NEGATIVE) {
                    dialog.cancel();
                    baseActivity.isBaseOpen = false;
                }
            }
        });
        // The minimum is set only when a start date exists. Until then, any end date can be
        // picked.
        if (!BaseActivity.checkIsEmpty(let_date)) {
            long listItemDate = ConstantData.getDateToMillis(baseActivity.application.getDateFormat(), let_date.getText());
            dateEndPickerDialog.getDatePicker().setMinDate(listItemDate);
        }
    }

    /**
     * Mirror of setEndDate for the start date. It opens on the current start date or today, and
     * its maximum is the chosen end date.
     */
    private void setDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!BaseActivity.checkIsEmpty(let_date.getText())) {
            long listItemDate = ConstantData.getDateToMillis(baseActivity.application.getDateFormat(), let_date.getText());
            newCalendar.setTimeInMillis(listItemDate);
        }
        date_picket_dialog = new CustomDatePickerDialog(baseActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_date.setText(dateFormatter.format(newDate.getTime()));
            baseActivity.isBaseOpen = false;
            // Picking a start date rebuilds the end picker so that its minimum follows the new
            // start date.
            setEndDate();
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        date_picket_dialog.setOnDismissListener(di -> baseActivity.isBaseOpen = false);
        date_picket_dialog.setOnCancelListener(di -> baseActivity.isBaseOpen = false);
        date_picket_dialog.setButton(BUTTON_NEGATIVE, baseActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == BUTTON_NEGATIVE) {
                    dialog.cancel();
                    baseActivity.isBaseOpen = false;
                }
            }
        });
        if (!BaseActivity.checkIsEmpty(let_end_date)) {
            long listItemDate = ConstantData.getDateToMillis(baseActivity.application.getDateFormat(), let_end_date.getText());
            date_picket_dialog.getDatePicker().setMaxDate(listItemDate);
        }
    }

    /**
     * Opens a 12-hour time picker for the start time, seeded from the field's current value or
     * from the current time. The chosen time is written back as "hh:mm a".
     */
    public void setTime() {

        Calendar calendar = CustomCalendar.getInstance();
        if (!BaseActivity.checkIsEmpty(et_time)) {
            calendar.setTime(ConstantData.getTimeToDate(BaseActivity.getText(et_time)));
        }
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        CustomTimePickerDialog dialog = new CustomTimePickerDialog(baseActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
                baseActivity.isBaseOpen = false;
                String ampm;

                // Converts the picker's 24-hour value into 12-hour form. 13:07 gives "01:07 PM",
                // 0:05 gives "12:05 AM", 12:30 gives "12:30 PM" and 9:45 gives "09:45 AM".
                if (hourOfDay > 12) {
                    hourOfDay -= 12;
                    ampm = "PM";
                } else if (hourOfDay == 0) {
                    hourOfDay += 12;
                    ampm = "AM";
                } else if (hourOfDay == 12) {
                    ampm = "PM";
                } else {
                    ampm = "AM";
                }

                String mntsFinal;
                if (minute < 10) {
                    mntsFinal = "0" + minute;
                } else {
                    mntsFinal = String.valueOf(minute);
                }

                String timeSet;
                timeSet = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);

                String aTime = timeSet + ":" + mntsFinal + " " + ampm;
                et_time.setText(aTime);

            }
        }, mHour, mMinute, false);
        dialog.setOnDismissListener(di -> baseActivity.isBaseOpen = false);
        dialog.setOnCancelListener(di -> baseActivity.isBaseOpen = false);
        dialog.setButton(BUTTON_NEGATIVE, baseActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == BUTTON_NEGATIVE) {
                    dialog.cancel();
                    baseActivity.isBaseOpen = false;
                }
            }
        });
        dialog.setTitle("Select Time");
        // The dialog is built every time but shown only when no other picker is open.
        if (!baseActivity.isBaseOpen) {
            baseActivity.isBaseOpen = true;
            dialog.show();
        }

    }

    /**
     * Same as setTime, but for the end-time field, with the same 12-hour conversion and the same
     * open-flag guard.
     */
    public void setEndTime() {
        Calendar calendar = CustomCalendar.getInstance();
        if (!BaseActivity.checkIsEmpty(et_end_time)) {
            calendar.setTime(ConstantData.getTimeToDate(BaseActivity.getText(et_end_time)));
        }
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        CustomTimePickerDialog dialog = new CustomTimePickerDialog(baseActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {

                baseActivity.isBaseOpen = false;
                String ampm;

                if (hourOfDay > 12) {
                    hourOfDay -= 12;
                    ampm = "PM";
                } else if (hourOfDay == 0) {
                    hourOfDay += 12;
                    ampm = "AM";
                } else if (hourOfDay == 12) {
                    ampm = "PM";
                } else {
                    ampm = "AM";
                }

                String mntsFinal;
                if (minute < 10) {
                    mntsFinal = "0" + minute;
                } else {
                    mntsFinal = String.valueOf(minute);
                }

                String timeSet;
                timeSet = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String aTime = timeSet + ":" + mntsFinal + " " + ampm;
                et_end_time.setText(aTime);

            }
        }, mHour, mMinute, false);

        dialog.setOnDismissListener(di -> baseActivity.isBaseOpen = false);
        dialog.setOnCancelListener(di -> baseActivity.isBaseOpen = false);
        dialog.setButton(BUTTON_NEGATIVE, baseActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == BUTTON_NEGATIVE) {
                    dialog.cancel();
                    baseActivity.isBaseOpen = false;
                }
            }
        });
        dialog.setTitle("Select Time");
        if (!baseActivity.isBaseOpen) {
            baseActivity.isBaseOpen = true;
            dialog.show();
        }
    }

    /**
     * Requests the custom data for the one type id while a progress dialog shows. On a success
     * code of "1", it caches the result in the static list and builds the dropdown.
     */
    private void getprojectType() {
        baseActivity.startprogressdialog();

        ArrayList<String> TypesNames = new ArrayList<>();
        TypesNames.add(employee_activity_id);

        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), TypesNames)
                    .enqueue(new Callback<ProjectTypeResponce>() {
                        @Override
                        public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                            baseActivity.stopprogressdialog();
                            // An unsuccessful response or a null body only stops the progress
                            // dialog, so the type dropdown stays unavailable.
                            if (!response.isSuccessful() || response.body() == null) {
                                return;
                            }
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                RequestTimeOffTypeArray = response.body().getData();
                                setProjectType();
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                            baseActivity.stopprogressdialog();
                            ConstantData.ErrorMessage(baseActivity, t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared open flag and hides the keyboard when the dialog leaves the window. If the
     * static dashboard fragment is null, the NullPointerException is caught here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BaseActivity.hideSoftKeyboard(baseActivity);
        baseActivity.isBaseOpen = false;
        try {
            ConstantData.dashBoardFragment2.isBaseOpen = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the same flags on stop, so that no picker stays blocked after the dialog goes away.
     */
    @Override
    protected void onStop() {
        super.onStop();
        baseActivity.isBaseOpen = false;
        try {
            ConstantData.dashBoardFragment2.isBaseOpen = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. The
     * generic message shows only when title, start date and type are all empty. An end time
     * without an end date is rejected. Then the start and end are compared.
     */
    private boolean isValidData() {

        if (BaseActivity.checkIsEmpty(let_title.getText()) && BaseActivity.checkIsEmpty(let_date) && BaseActivity.checkIsEmpty(let_type)) {
            ContractorApplication.showToast(baseActivity, baseActivity.getString(R.string.plz_enter_all_req_fields), false);
            return false;

        } else if (BaseActivity.checkIsEmpty(let_title.getText())) {
            ContractorApplication.showToast(baseActivity, "Please Enter Reason", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(let_date)) {
            ContractorApplication.showToast(baseActivity, "Please Select Date", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(let_type)) {
            ContractorApplication.showToast(baseActivity, "Please Select Type", false);
            return false;
        } else if (let_end_date.getText().isEmpty() && !BaseActivity.checkIsEmpty(et_end_time)) {
            ContractorApplication.showToast(baseActivity, "Please Select End Date", false);
            return false;
        } else {
            // If either time is empty, only the dates are compared, and a start date equal to the
            // end date passes. An end value of 0 skips the comparison.
            if (BaseActivity.checkIsEmpty(et_time) || BaseActivity.checkIsEmpty(et_end_time)) {
                long StartDate = ConstantData.getDateToMillis(application.getDateFormat(), BaseActivity.getText(let_date));
                long EndDate = ConstantData.getDateToMillis(application.getDateFormat(), BaseActivity.getText(let_end_date));
                if (EndDate != 0 && StartDate > EndDate) {
                    ContractorApplication.showToast(baseActivity, "End date/time must be greater than Start date/time", false);
                    return false;
                }
            } else {
                // With both times filled, each date is joined with its time and parsed as "<date
                // format> hh:mm a". The start must then be strictly earlier, so 10:00 AM to 10:00
                // AM on the same day is rejected.
                long StartDate = ConstantData.getDateToMillis(application.getDateFormat(), BaseActivity.getText(let_date));
                if (!BaseActivity.getText(et_time).isEmpty() && !BaseActivity.getText(et_end_time).isEmpty()) {
                    StartDate = ConstantData.getDateToMillis(application.getDateFormat() + " hh:mm a", BaseActivity.getText(let_date) + " " + BaseActivity.getText(et_time));
                }
                long EndDate = ConstantData.getDateToMillis(application.getDateFormat(), BaseActivity.getText(let_end_date));
                if (!BaseActivity.getText(et_time).isEmpty() && !BaseActivity.getText(et_end_time).isEmpty()) {
                    EndDate = ConstantData.getDateToMillis(application.getDateFormat() + " hh:mm a", BaseActivity.getText(let_end_date) + " " + BaseActivity.getText(et_end_time));
                }
                if (EndDate != 0 && StartDate >= EndDate) {
                    ContractorApplication.showToast(baseActivity, "End date/time must be greater than Start date/time", false);
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Sends the request only while logged in; otherwise the dialog just closes. It builds the
     * parameters, converts the dates with convvertDateTommddyyyy, and turns each time into 24-hour
     * "HH:mm".
     */
    public void AddContact() {
        if (!AppPreferences.INSTANCE.isLogin()) {
            dismiss();
            return;
        }
        String employee_activity_type = "";
        try {
            // The tag is the type id set by the popup's click handler. If it is not a String, the
            // cast throws, the exception is caught, and the type stays empty.
            if (let_type.getTag() != null) {
                employee_activity_type = (String) let_type.getTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("directory_id", application.getUser_id());
        params.put("op", "add_lead_activity");
        params.put("title", let_title.getText());
        params.put("date", ConstantData.convvertDateTommddyyyy(baseActivity.application.getDateFormat(), let_date.getText()));
        params.put("end_date", ConstantData.convvertDateTommddyyyy(baseActivity.application.getDateFormat(), let_end_date.getText()));

        // Locale.US makes the AM/PM markers parse the same way whatever the device's locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.US);

        String orignaltimeStart = Objects.requireNonNull(et_time.getText()).toString();
        String orignaltimeEnd = Objects.requireNonNull(et_end_time.getText()).toString();

        String formattedTimeStart = "", formattedTimeEnd = "";

        try {
            // An empty time field is sent as an empty string. Otherwise, for example, "01:07 PM"
            // becomes "13:07".
            if (!orignaltimeStart.trim().isEmpty()) {
                Date dateStart = sdf.parse(orignaltimeStart);
                formattedTimeStart = outputFormat.format(dateStart);
            }

            // Parse the end time
            if (!orignaltimeEnd.trim().isEmpty()) {
                Date dateEnd = sdf.parse(orignaltimeEnd);
                formattedTimeEnd = outputFormat.format(dateEnd);
            }
        } catch (ParseException e) {
            // A non-empty field that does not match "hh:mm a" ends up here and is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }


        String encodeturlStart, encodedTimeEnd;

        try {

            // UTF-8 is always supported, so the catch below does not run in practice. "13:07" is
            // encoded as "13%3A07".
            encodeturlStart = URLEncoder.encode(formattedTimeStart, "UTF-8");
            encodedTimeEnd = URLEncoder.encode(formattedTimeEnd, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        params.put("time", encodeturlStart);
        params.put("end_time", encodedTimeEnd);
        params.put("type", employee_activity_type);
        params.put("notes", Objects.requireNonNull(et_section_notes.getText()).toString().trim());
        params.put("directory_type", "2");
        params.put("is_dashboard_call", "1");

        PostRequest request = new PostRequest(baseActivity, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed into MessageModel. If parsing yields null, nothing
                // happens. On "1", the dialog logs a tracking event, closes, and reloads the
                // dashboard if that fragment is set. Otherwise the server's message is shown.
                MessageModel dashboardData = new Gson().fromJson(response, MessageModel.class);
                if (dashboardData != null) {
                    if (dashboardData.getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(null, "Request Time Off Added");
                        dismiss();
                        if (ConstantData.dashBoardFragment2 != null) {
                            ConstantData.dashBoardFragment2.startprogressdialog();
                            ConstantData.dashBoardFragment2.getDashBoardData();
                        }
                    } else {
                        ContractorApplication.showToast(baseActivity, dashboardData.getMessage(), true);
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Builds the type dropdown as a white list 60% of the screen wide. On a 1080-pixel-wide screen
     * that is 648 pixels for both the list and the window.
     */
    private PopupWindow popupWindowDogs(final ArrayList<String> Type) {
        PopupWindow popupWindow = new PopupWindow(baseActivity);

        ListView listViewDogs = new ListView(baseActivity);
        listViewDogs.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listViewDogs.setBackgroundColor(Color.WHITE);
        listViewDogs.getLayoutParams().width = (int) ((double) baseActivity.getScreenWidth() * 0.6D);
        listViewDogs.setAdapter(new DialogAdapter(baseActivity, Type));
        listViewDogs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                Animation fadeIn = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
                fadeIn.setDuration(10);
                view.startAnimation(fadeIn);
                // Dismisses the popupWindowDogs field, which holds the window returned by this
                // method once setProjectType assigns it.
                popupWindowDogs.dismiss();
                try {
                    // The row position indexes TypeList directly. If that lookup fails, the type's
                    // text and tag are cleared, so a stale id is not sent.
                    let_type.setText(TypeList.get(position).getName());
                    let_type.setTag(TypeList.get(position).getType_id());
                } catch (Exception e) {
                    e.printStackTrace();
                    let_type.setText("");
                    let_type.setTag("");
                }

            }
        });
        // Focusable, so the popup takes touch and key input while it shows.
        popupWindow.setFocusable(true);
        popupWindow.setWidth((int) ((double) baseActivity.getScreenWidth() * 0.6D));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listViewDogs);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.WHITE);
        popupWindow.setBackgroundDrawable(colorDrawable);

        return popupWindow;
    }

}
