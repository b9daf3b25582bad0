/*
 * Shows one schedule task and lets the user edit its progress percentage, duration and start date,
 * then sends them to the server. The task comes from static fields on ConstantData: the dashboard
 * task when the "isDashBord" extra is true, otherwise a ScheduleResponce that is taken and
 * cleared; with no task the activity finishes. Each editable field holds its loaded value as both
 * text and tag. The watchers and date picker set isSaveChanges only when the text differs from
 * that tag, so Save sends an update only after an edit. Project tasks and users without
 * gantt_chart access get read-only fields and no Save button.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.model.ScheduleResponce;
import com.torvenor.model.ScheduleTaskResponce;
import com.torvenor.model.Schedule_Colletions;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleDetail extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;

    @BindView(R.id.tv_type)
    CustomTextView tv_type;

    @BindView(R.id.tv_name)
    CustomTextView tv_name;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;


    @BindView(R.id.let_schedule_date)
    LinearEditTextView let_schedule_date;


    @BindView(R.id.let_status)
    LinearEditTextView let_status;

    @BindView(R.id.let_duration)
    LinearEditTextView let_duration;


    @BindView(R.id.tv_end_date)
    CustomTextView tv_end_date;

    @BindView(R.id.tv_employee)
    CustomTextView tv_employee;

    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;


    /**
     * Supplies the company and user ids sent with the update request.
     */
    User loginUserDataPre;
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Built from the application's date format, so picked dates are written in the same form the
     * date text is parsed from when the picker opens and when the update is sent.
     */
    private SimpleDateFormat dateFormatter;
    boolean isDashBord = false;
    /**
     * Set by the field watchers and the date picker once an enabled field differs from its tag;
     * nothing sets it back to false, so changing a value and then restoring it still counts as a
     * change.
     */
    boolean isSaveChanges = false;
    /**
     * Task id without its first five characters; stays empty when the source id is shorter or
     * missing.
     */
    String taskId = "";

    /**
     * Local copy of the non-dashboard task; GetEmpDetail reads its user and assignee ids.
     */
    ScheduleResponce ScheduleResponce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras the bundle is null, the call throws, and the screen falls back to the
        // ScheduleResponce path with isDashBord false.
        try {
            isDashBord = bundle.getBoolean("isDashBord");
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginUserDataPre = application.getLoginUser();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        menuModule = application.getModule("gantt_chart");
        // Must follow ButterKnife.bind and the reads above, since it fills the bound views and
        // builds the date picker with dateFormatter.
        findViews();
    }

    private void findViews() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an edit, Save only closes the screen and sends nothing.
                if (isSaveChanges) {
                    UpdateProgress();
                } else {
                    finish();
                }
            }
        });


        // Keeps the progress text within 0 to 100 as the user types.
        let_status.addFilter(new InputFilterMinMax(0, 100));
        let_status.addFilter(EditTextInputFilters.filter_3_2);
        let_status.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (let_status.isEnabled()) {
                    // Compared against the tag set when the task was loaded, ignoring case; a
                    // disabled field never flags a change.
                    if (let_status.getTag() != null && !let_status.getTag().toString().equalsIgnoreCase(let_status.getText())) {
                        isSaveChanges = true;
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        let_duration.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Same change rule as the progress field.
                if (let_duration.isEnabled()) {
                    if (let_duration.getTag() != null && !let_duration.getTag().toString().equalsIgnoreCase(let_duration.getText())) {
                        isSaveChanges = true;
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });


        // The fields are filled first because setEndDateTimeField reads the loaded start date to
        // position the picker.
        if (isDashBord) {
            setDataFromDashBoard();
        } else {
            updateView();
        }

        setEndDateTimeField();
        setListener();

        // Applied after loading, so without gantt_chart access every task type is read-only,
        // overriding the milestone handling.
        if (!hasAccess("gantt_chart")) {
            let_duration.setEnabled(false);
            let_schedule_date.setEnabled(false);
            let_status.setEnabled(false);

            let_duration.setGrayColor();
            let_schedule_date.setGrayColor();
            let_status.setGrayColor();
            SaveBtn.setVisibility(View.GONE);
            cancel.setText("Close");
        }
    }

    private void setListener() {
        let_schedule_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(ScheduleDetail.this);
                // isBaseOpen keeps repeated taps from opening the picker twice; picking a date,
                // cancelling and dismissing each clear it.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    endDatePickerDialog.show();
                }
            }
        });
    }

    private void setEndDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on the loaded start date, parsed with the application's date format; an
        // empty field leaves it at today.
        if (!checkIsEmpty(let_schedule_date.getEditText())) {
            long ltime = ConstantData.getDateToMillis(application.getDateFormat(), getText(let_schedule_date.getEditText()));
            newCalendar.setTimeInMillis(ltime);
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                isBaseOpen = false;
                // Only year, month and day are set on a fresh Calendar; DatePicker and Calendar
                // both count months from 0, so monthOfYear passes through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                let_schedule_date.setText(dateFormatter.format(newDate.getTime()));
                // The start date has no text watcher, so a change is flagged here with the same
                // tag comparison.
                if (let_schedule_date.isEnabled()) {
                    if (let_schedule_date.getTag() != null && !let_schedule_date.getTag().toString().equalsIgnoreCase(let_schedule_date.getText())) {
                        isSaveChanges = true;
                    }
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Cancel, dismiss and the negative button each clear isBaseOpen so the picker can be
        // opened again however it was closed.
        endDatePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isBaseOpen = false;
            }
        });
        endDatePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isBaseOpen = false;
            }
        });
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
    }

    public void setDataFromDashBoard() {
        // Without a task there is nothing to show; the return stops the reads below that would
        // dereference it.
        if (ConstantData.scheduleTaskDetail == null) {
            finish();
            return;
        }

        try {
            // Drops the first five characters of the id; a shorter id throws, which is caught and
            // leaves taskId empty.
            taskId = ConstantData.scheduleTaskDetail.getId().substring(5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!checkIsEmpty(ConstantData.scheduleTaskDetail.getText())) {
            tv_name.setText(ConstantData.scheduleTaskDetail.getText());
            tv_name.setVisibility(View.VISIBLE);
        }

        if (!checkIsEmpty(ConstantData.scheduleTaskDetail.getType())) {
            tv_type.setText(StringUtils.capitalize(ConstantData.scheduleTaskDetail.getType()));
            tv_type.setVisibility(View.VISIBLE);
        }

        // Project tasks cannot be edited: all three fields are disabled and greyed, Save is hidden
        // and Cancel becomes Close. A milestone keeps date and progress editable but not duration.
        if (ConstantData.scheduleTaskDetail.getType().equalsIgnoreCase("project")) {
            let_duration.setEnabled(false);
            let_schedule_date.setEnabled(false);
            let_status.setEnabled(false);

            let_duration.setGrayColor();
            let_schedule_date.setGrayColor();
            let_status.setGrayColor();
            SaveBtn.setVisibility(View.GONE);
            cancel.setText("Close");
        } else if (ConstantData.scheduleTaskDetail.getType().equalsIgnoreCase("milestone")) {
            let_duration.setEnabled(false);
            let_duration.setGrayColor();
        }

        double progressPercentage = 0;
        try {
            // A missing or non-numeric progress leaves it at 0, shown as "0".
            progressPercentage = Double.parseDouble(ConstantData.scheduleTaskDetail.getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apost = "0.00";
        try {
            // Progress is held as a fraction, so it is scaled to a percentage before rounding:
            // 0.455 gives 45.5.
            apost = getRoundedValue(progressPercentage * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Trailing zeros and then a bare point are removed only when a point exists: "50.00"
        // becomes "50." and then "50", while "50" without this check would lose its zero and
        // become "5".
        if (apost.contains(".")) {
            apost = apost.replaceAll("0*$", "").replaceAll("\\.$", "");
        }

        // The text is set before the tag, so the watcher still sees a null tag and the loaded
        // value is not counted as an edit.
        let_status.setText(apost);
        let_status.setTag(apost);


        StringBuilder employeeBuilder = null;
        String[] temp_assi_to = null;
        try {
            // Names are split on commas; a single name becomes a one-element array, and a null
            // name list throws, is caught and leaves the employee text empty.
            if (ConstantData.scheduleTaskDetail.getTask_usr_name().contains(",")) {
                temp_assi_to = ConstantData.scheduleTaskDetail.getTask_usr_name().split(",");
            } else {
                temp_assi_to = new String[]{ConstantData.scheduleTaskDetail.getTask_usr_name()};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (temp_assi_to != null) {
            for (String s : temp_assi_to) {
                // For "Ann, Bob" the pieces "Ann" and " Bob" are trimmed and joined as
                // "Ann,\nBob"; empty pieces such as the gap in ",," are skipped, but the check
                // runs before trimming.
                if (!s.isEmpty()) {
                    if (employeeBuilder == null) {
                        employeeBuilder = new StringBuilder(s.trim());
                    } else {
                        employeeBuilder.append(",\n");
                        employeeBuilder.append(s.trim());
                    }
                }
            }
        }

        if (employeeBuilder != null) {
            tv_employee.setText(employeeBuilder.toString());
        } else {
            tv_employee.setText("");
        }
        checkTextViewEmpty(tv_employee);


        StringBuilder AssistantBuilder = null;
        String[] temp_assistant;
        if (ConstantData.scheduleTaskDetail.getAssignee_name().contains(",")) {
            temp_assistant = ConstantData.scheduleTaskDetail.getAssignee_name().split(",");
        } else {
            temp_assistant = new String[]{ConstantData.scheduleTaskDetail.getAssignee_name()};
        }

        for (String s : temp_assistant) {
            if (!s.isEmpty()) {
                if (AssistantBuilder == null) {
                    AssistantBuilder = new StringBuilder(s.trim());
                } else {
                    AssistantBuilder.append(",\n");
                    AssistantBuilder.append(s.trim());
                }
            }
        }

        if (AssistantBuilder != null) {
            tv_assign_to.setText(AssistantBuilder.toString());
        } else {
            tv_assign_to.setText("");
        }

        checkTextViewEmpty(tv_assign_to);

        // Start date and duration also get tags so later edits can be compared with these values.
        let_schedule_date.setText(ConstantData.scheduleTaskDetail.getStart_date_only());
        let_schedule_date.setTag(ConstantData.scheduleTaskDetail.getStart_date_only());

        let_duration.setText(ConstantData.scheduleTaskDetail.getDuration());
        let_duration.setTag(ConstantData.scheduleTaskDetail.getDuration());

        // The end date is only shown; it has no tag and is not edited here.
        tv_end_date.setText(ConstantData.scheduleTaskDetail.getEnd_date_only());
        checkTextViewEmpty(tv_end_date);

        if (checkIsEmpty(ConstantData.scheduleTaskDetail.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(ConstantData.scheduleTaskDetail.getDescription().trim());
        }
    }

    public void updateView() {
        // The shared response is cleared once taken, so a later launch without a fresh response
        // finishes instead of showing old data.
        if (ConstantData.ScheduleResponce != null) {
            ScheduleResponce = ConstantData.ScheduleResponce;
            ConstantData.ScheduleResponce = null;
        } else {
            finish();
            return;
        }

        try {
            taskId = ScheduleResponce.getId().substring(5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same locking rule as the dashboard path.
        if (ScheduleResponce.getType().equalsIgnoreCase("project")) {
            let_duration.setEnabled(false);
            let_schedule_date.setEnabled(false);
            let_status.setEnabled(false);

            let_duration.setGrayColor();
            let_schedule_date.setGrayColor();
            let_status.setGrayColor();
            SaveBtn.setVisibility(View.GONE);
            cancel.setText("Close");
        } else if (ScheduleResponce.getType().equalsIgnoreCase("milestone")) {
            let_duration.setEnabled(false);
            let_duration.setGrayColor();
        }

        if (!checkIsEmpty(ScheduleResponce.getTask_name())) {
            tv_name.setText(ScheduleResponce.getTask_name());
            tv_name.setVisibility(View.VISIBLE);
        }

        try {
            if (!checkIsEmpty(ScheduleResponce.getType())) {
                tv_type.setText(StringUtils.capitalize(ScheduleResponce.getType()));
                tv_type.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        double progressPercentage = 0;
        try {
            progressPercentage = Double.parseDouble(ScheduleResponce.getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apost = "0.00";
        try {
            apost = getRoundedValue(progressPercentage * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (apost.contains(".")) {
            apost = apost.replaceAll("0*$", "").replaceAll("\\.$", "");
        }

        let_status.setText(apost);
        let_status.setTag(apost);

        // As above, text precedes tag so loading does not set isSaveChanges.
        let_duration.setText(ScheduleResponce.getDuration());
        let_duration.setTag(ScheduleResponce.getDuration());

        let_schedule_date.setText(ScheduleResponce.getStart_date_only());
        let_schedule_date.setTag(ScheduleResponce.getStart_date_only());

        tv_end_date.setText(ScheduleResponce.getEnd_date_only());
        checkTextViewEmpty(tv_end_date);

        if (checkIsEmpty(ScheduleResponce.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(ScheduleResponce.getDescription());
        }
        // Only this path maps ids to names through the shared collections; the dashboard path
        // shows the comma-separated names directly.
        GetEmpDetail();
    }

    /**
     * Builds the employee and contractor name lists. An entry is included when its value occurs
     * as a whole token in the task's id string. If ConstantData.schedule_colletions is null, both views keep
     * their current text.
     */
    public void GetEmpDetail() {
        Schedule_Colletions schedule_colletions = new Schedule_Colletions();
        if (ConstantData.schedule_colletions != null) {
            schedule_colletions = ConstantData.schedule_colletions;

            StringBuilder employeeBuilder = null;
            for (int j = 0; j < schedule_colletions.getEmployees().size(); j++) {
                if (containsId(ScheduleResponce.getTask_user_id(), schedule_colletions.getEmployees().get(j).getValue())) {
                    // Index 0 is never listed, even when its value matches the task's ids.
                    if (j != 0) {
                        if (employeeBuilder == null) {
                            employeeBuilder = new StringBuilder(schedule_colletions.getEmployees().get(j).getLabel().trim());
                        } else {
                            employeeBuilder.append(",\n");
                            employeeBuilder.append(schedule_colletions.getEmployees().get(j).getLabel().trim());
                        }
                    }
                }
            }
            if (employeeBuilder != null) {
                tv_employee.setText(employeeBuilder.toString());
            } else {
                tv_employee.setText("");
            }

            StringBuilder AssistantBuilder = null;
            for (int j = 0; j < schedule_colletions.getContractors().size(); j++) {
                if (containsId(ScheduleResponce.getAssigned_to(), schedule_colletions.getContractors().get(j).getValue())) {
                    if (j != 0) {
                        if (AssistantBuilder == null) {
                            AssistantBuilder = new StringBuilder(schedule_colletions.getContractors().get(j).getLabel().trim());
                        } else {
                            AssistantBuilder.append(",\n");
                            AssistantBuilder.append(schedule_colletions.getContractors().get(j).getLabel().trim());
                        }
                    }
                }
            }
            if (AssistantBuilder != null) {
                tv_assign_to.setText(AssistantBuilder.toString());
            } else {
                tv_assign_to.setText("");
            }
        }
        // These run even when the collections are null, on whatever text the views already hold.
        checkTextViewEmpty(tv_employee);
        checkTextViewEmpty(tv_assign_to);
    }

    /**
     * Finds id only as a whole token bounded by non-word characters or the ends: "12" is found in
     * "3,12,45" but not in "123" or "12_4", since underscore is a word character; Pattern.quote
     * makes any regex characters in id literal.
     */
    private boolean containsId(String ids, String id) {
        return Pattern.compile("(^|\\W)" + Pattern.quote(id) + "(\\W|$)").matcher(ids).find();
    }

    /**
     * Accepts an edit only if the current text with the edit applied parses as a number
     * within the range. The bounds may be given in either order.
     */
    public class InputFilterMinMax implements InputFilter {
        /**
         * Bounds kept in the given order; isInRange accepts either order.
         */
        private final double min;
        private final double max;

        public InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            // These strings must be whole numbers; "10.5" throws NumberFormatException here.
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Builds the text as it would be after the edit: with "9" in the field, typing "5"
                // gives "95", accepted; typing "9" after "99" gives "999", rejected. Text that
                // does not parse, such as "." or "", reaches the catch.
                double input = Double.parseDouble(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                // Both ends count as in range, so 0 and 100 are accepted.
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {

            }
            // A deletion that leaves text out of range (the point of "10.5" deleted) is undone by
            // handing back the removed text; one that empties the field still happens.
            if (source.length() == 0 && dest.length() > dend - dstart)
                return dest.subSequence(dstart, dend);
            // Every rejected edit that is not an undone deletion shows this message, including
            // clearing the field.
            ContractorApplication.showToastShort(ScheduleDetail.this, "Enter a progress between 0 to 100%.");
            // Returning an empty string drops typed characters; for a deletion the range is still
            // removed.
            return "";
        }


        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    public void UpdateProgress() {
        // Duration is checked only when editable, so a milestone's loaded duration is sent
        // unchecked.
        if (let_duration.isEnabled() && checkIdIsEmpty(let_duration.getText())) {
            ContractorApplication.showToast(ScheduleDetail.this, "Duration must be greater than 0.", false);
            return;
        }

        // Shown only after validation passes; both callbacks hide it again.
        showLoading();

        double progress = 0;
        try {
            // An empty or non-numeric progress is sent as 0.
            progress = Double.parseDouble(let_status.getText().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converted back to the stored fraction: 50 becomes 0.5, sent as the string "0.5".
        double progressPercentage = progress / 100;

        HashMap<String, String> map = new HashMap<>();

        map.put("op", "update_schedule_task_node");
        map.put("company_id", loginUserDataPre.getCompany_id());
        map.put("user_id", loginUserDataPre.getUser_id());
        map.put("task_id", taskId.trim());
        map.put("progress", progressPercentage + "");
        map.put("duration", let_duration.getText());
        // The date is turned from the display format into the server's form by
        // convvertDateTommddyyyy.
        map.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),let_schedule_date.getText()).trim());

        Call<ScheduleTaskResponce> call = mAPIService.get_schedule_task_detail(map);
        call.enqueue(new Callback<ScheduleTaskResponce>() {
            @Override
            public void onResponse(Call<ScheduleTaskResponce> call, Response<ScheduleTaskResponce> response) {
                hideLoading();
                // An unsuccessful HTTP response or an empty body only hides the loading indicator
                // and shows nothing.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(ScheduleDetail.this, "Schedule detail updated successfully", true);
                        // Result code 10 tells the caller the task was saved.
                        setResult(10);
                        finish();
                    } else {
                        // The server's own message is shown and the screen stays open for another
                        // try.
                        ContractorApplication.showToast(ScheduleDetail.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ScheduleTaskResponce> call, Throwable t) {
                hideLoading();
                // Network or parsing failures also keep the screen open.
                ContractorApplication.showErrorToast(getApplicationContext(), t);
            }
        });
    }
}
