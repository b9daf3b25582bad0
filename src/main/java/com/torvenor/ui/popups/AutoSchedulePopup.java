/*
 * A dialog that cannot be cancelled, shown over ServiceTicketPreviewActivity, asking whether to
 * schedule the ticket's next service. Choosing yes shows a date and time row; proceeding copies
 * the ticket into a scheduled one with cleared history and opens EditServiceTicketActivity in copy
 * mode, finishing the preview. Choosing no with "do not show" checked posts a request that turns
 * auto-scheduling off. The date and time pickers are built once in onCreate, after the views are
 * bound.
 */
package com.torvenor.ui.popups;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AutoSchedulePopup extends Dialog{

    /**
     * scheduleNextServiceTicket writes straight into this object, so anyone holding the same
     * instance sees the scheduled state.
     */
    ServiceTicketsData serviceTicketsData;
    /**
     * The caller's format decides the text in tv_date, and that text is sent on as the service
     * date.
     */
    private final SimpleDateFormat dateFormatter;
    private TimePickerDialog mTimePicker;
    private CustomDatePickerDialog startDatePickerDialog;
    private ServiceTicketPreviewActivity serviceTicketPreviewActivity;

    @BindView(R.id.ll_date)
    LinearLayout ll_date;

    @BindView(R.id.rg_yes_no)
    RadioGroup rg_yes_no;

    @BindView(R.id.rb_yes)
    CustomLanguageRadioButton rb_yes;

    @BindView(R.id.tv_date)
    CustomTextView tv_date;

    @BindView(R.id.tv_time)
    CustomTextView tv_time;

    @BindView(R.id.cb_do_not_show)
    CustomLanguageCheckBox cb_do_not_show;

    public AutoSchedulePopup(Context context, SimpleDateFormat dateFormat, ServiceTicketsData serviceTicketsData) {
        super(context);
        this.dateFormatter = dateFormat;
        this.serviceTicketsData = serviceTicketsData;

        // Pickers, toasts, ticket types and navigation all go through this activity; with any
        // other context the field stays null and dismiss is called before the dialog is shown.
        if (context instanceof ServiceTicketPreviewActivity){
            serviceTicketPreviewActivity = (ServiceTicketPreviewActivity) context;
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // requestWindowFeature has to come before setContentView; the window is then made
        // transparent so the layout's own background shows.
        if (getWindow() != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_auto_schedule);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT );
        // Binding must come before setListener and the pickers, since they use the bound views;
        // setTimePicker reads tv_time.
        ButterKnife.bind(this);
        setListener();
        setDatePicker();
        setTimePicker();
    }

    private void setListener() {
        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes shows the date row and hides the "do not show" box; any other choice does
                // the reverse.
                ll_date.setVisibility(rb_yes.isChecked() ? View.VISIBLE : View.GONE);
                cb_do_not_show.setVisibility(rb_yes.isChecked() ? View.GONE : View.VISIBLE);
            }
        });

        cb_do_not_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(serviceTicketPreviewActivity);
            }
        });
    }

    // Set Date Picker
    private void setDatePicker() {
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today. Only the date of the current Calendar is changed, and the
        // caller's formatter decides what tv_date shows.
        startDatePickerDialog = new CustomDatePickerDialog(serviceTicketPreviewActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            tv_date.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is the current moment, so days before today cannot be picked.
        startDatePickerDialog.getDatePicker().setMinDate( new Date().getTime());
    }

    private void setTimePicker(){
        // calendar instance to get current time.
        Calendar c = Calendar.getInstance();
        // The picker starts from tv_time only if it has text during onCreate; it is built once, so
        // later picks do not reset its start time.
        if (!BaseActivity.checkIsEmpty(tv_time)) {
            c.setTime(ConstantData.getTimeToDate(BaseActivity.getText(tv_time)));
        }
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Converts the 24-hour pick to 12-hour text: 13:05 becomes "1:05 PM", 0:30 becomes "12:30
        // AM", 12 stays "12" with PM, and minutes under 10 get a leading zero.
        mTimePicker = new TimePickerDialog(serviceTicketPreviewActivity, (timePicker, selectedHour, selectedMinute) -> {

            String am_pm;
            if (selectedHour > 12) {
                am_pm = "PM";
                selectedHour = selectedHour-12;
            } else if (selectedHour == 0) {
                am_pm = "AM";
                selectedHour = (selectedHour+12);
            } else if (selectedHour == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }

            String min = selectedMinute < 10 ? "0"+selectedMinute : String.valueOf(selectedMinute);
            tv_time.setText(selectedHour + ":" + min+ " "+ am_pm);

        }, hour, minute, false);//No 24 hour time
        mTimePicker.setTitle("Select Time");

    }

    @OnClick({R.id.tv_date, R.id.iv_date})
    void onDateClick(View view){
        startDatePickerDialog.show();
    }

    @OnClick({R.id.tv_time, R.id.iv_time})
    void onTimeClick(View view){
        mTimePicker.show();
    }

    @OnClick(R.id.tv_proceed)
    void onProceedClick(View view){
        // Yes takes priority; otherwise the checked box disables auto-scheduling; otherwise the
        // dialog just closes.
        if (rb_yes.isChecked()) {
            scheduleNextServiceTicket();
        } else if (cb_do_not_show.isChecked()) {
            disableAutoSchedule();
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick(View view){
        dismiss();
    }

    // Schedule Next Service Ticket
    private void scheduleNextServiceTicket() {
        // Only the date is required; an empty time is copied into the ticket as it is.
        if (BaseActivity.checkIsEmpty(tv_date)) {
            ContractorApplication.showToast(serviceTicketPreviewActivity, "Please Select Date", true);
            return;
        }

        // The scheduled status comes from the activity's types by key and replaces the ticket's
        // status id and name.
        Types scheduledTypes = serviceTicketPreviewActivity.getType("ticket_status_scheduled");
        serviceTicketsData.setJob_status(scheduledTypes.getType_id());
        serviceTicketsData.setJob_status_name(scheduledTypes.getName());

        // The copy starts fresh: notes, technicians, files, history, payments and invoices are
        // cleared before the new date and time are set.
        serviceTicketsData.setNotes("");
        serviceTicketsData.setService_technicians(null);
        serviceTicketsData.setAws_files(new ArrayList<>());
        serviceTicketsData.setCustomer_ticket_history(new ArrayList<>());
        serviceTicketsData.setPayments(new ArrayList<>());
        serviceTicketsData.setInvoices(new ArrayList<>());
        serviceTicketsData.setService_date_only(BaseActivity.getText(tv_date));
        serviceTicketsData.setService_time(BaseActivity.getText(tv_time));

        // The ticket goes through the application object, not the intent; only the isCopy flag is
        // passed as an extra.
        serviceTicketPreviewActivity.application.setModelType(serviceTicketsData);
        Intent intent = new Intent(serviceTicketPreviewActivity, EditServiceTicketActivity.class);
        intent.putExtra("isCopy", true);
        serviceTicketPreviewActivity.startActivity(intent);
        dismiss();
        // Finishing the preview after starting the editor takes the preview screen off the back
        // stack.
        serviceTicketPreviewActivity.finish();

    }

    // Disable Auto SCheduler
    private void disableAutoSchedule() {
        // Sends only the operation and a "0" flag. On success the server's message is shown and
        // the dialog closes; if the response cannot be parsed the dialog stays open.
        Map<String, String> map = new HashMap<>();
        map.put("op", "disable_auto_schedule_appointment");
        map.put("auto_schedule_appointment", "0");
        new PostRequest(serviceTicketPreviewActivity, map, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ContractorApplication.showToast(serviceTicketPreviewActivity, jsonObject.getString("message"), true);
                    dismiss();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }



}
