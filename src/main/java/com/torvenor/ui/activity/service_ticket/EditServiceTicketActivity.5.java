package com.torvenor.ui.activity.service_ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.CustomerTicketHistory;
import com.torvenor.model.Employee;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.PaymentData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.ServiceTicketsUpdateResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.InvoiceBillingServiceTicketAdeptert;
import com.torvenor.ui.adapter.PaymentBillingServiceTicketAdeptert;
import com.torvenor.ui.adapter.PreviousServiceTicketsAdapter;
import com.torvenor.ui.adapter.STTimeCardAdepter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.dialog_activity.AddItemServiceTicket;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditServiceTicketActivity extends TimerBaseActivity {

    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<>();
    public static EditServiceTicketActivity editServiceTicketActivity;
    public ProjectData selectedProject;
    ServiceTicketsData serviceTicketsData;
    EditServiceTickrtActivityBinding binding;
    private CustomDatePickerDialog startDatePickerDialog;
    private APIService mAPIService;
    public LanguageHelper languageHelper;
    private SimpleDateFormat dateFormatter;
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();

    // Numbered items first, sorted by item number; unnumbered items follow in their original order.
    public ArrayList<ServiceTicketItemData> reArrangeList(ArrayList<ServiceTicketItemData> itemArrayList) {
        ArrayList<ServiceTicketItemData> arrayList = new ArrayList<>();
        ArrayList<ServiceTicketItemData> separatedList1 = new ArrayList<>();
        for (int i = 0; i < itemArrayList.size(); i++) {
            ServiceTicketItemData serviceTicketItemData = itemArrayList.get(i);
            if (!checkIsEmpty(serviceTicketItemData.getService_ticket_item_no())) {
                arrayList.add(serviceTicketItemData);
            } else {
                separatedList1.add(serviceTicketItemData);
            }
        }

        ArrayList<ServiceTicketItemData> separatedList = new ArrayList<>();

        // Items whose numbers are not both parseable compare as equal, and Collections.sort is
        // stable, so those pairs keep their incoming order instead of failing the sort.
        Collections.sort(arrayList, (invoiceDatabaseData, invoiceDatabaseData2) -> {
            try {
                if (!checkIsEmpty(invoiceDatabaseData.getService_ticket_item_no()) && !checkIsEmpty(invoiceDatabaseData2.getService_ticket_item_no())) {
                    return Long.compare(Long.parseLong(invoiceDatabaseData.getService_ticket_item_no()), Long.parseLong(invoiceDatabaseData2.getService_ticket_item_no()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;

        });
        separatedList.addAll(arrayList);
        separatedList.addAll(separatedList1);
        return separatedList;
    }

    private void setServiceHistory(ArrayList<CustomerTicketHistory> historylist) {
        PreviousServiceTicketsAdapter previousPOAdapter = new PreviousServiceTicketsAdapter(this, historylist);
        binding.lstHistry.setNestedScrollingEnabled(false);
        binding.lstHistry.setLayoutManager(new LinearLayoutManager(this));
        binding.lstHistry.setAdapter(previousPOAdapter);
        if (historylist.isEmpty()) {
            binding.cvPreviousSt.setVisibility(View.GONE);
        } else {
            binding.cvPreviousSt.setVisibility(View.VISIBLE);
        }
        // The tooltip icon is shown only for 100 or more history entries. For 1 to 99 entries its
        // visibility is not set here.
        if (historylist.isEmpty())
            binding.editImgToolTip.setVisibility(View.GONE);
        else
        if (historylist.size() >= 100) {
            binding.editImgToolTip.setVisibility(View.VISIBLE);
            binding.editImgToolTip.setOnClickListener(v->{
                final float[] x = {0};
                final float[] y = {0};
                x[0] = (float) (getScreenWidth() * 0.7);
                LayoutInflater tooltip = LayoutInflater.from(editServiceTicketActivity);
                TextView layout = (TextView) tooltip.inflate(R.layout.tooltip_textview, null);
                new SimpleTooltip.Builder(editServiceTicketActivity).contentView(layout).anchorView(v).text(languageHelper.getStringFromString(getString(R.string.tooltip_service_ticket_history))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(x[0]).transparentOverlay(true).build().show();
            });
        }
        // Timecards are shown only when a ticket is loaded. Its timecard list is dereferenced
        // without a null check.
        if (serviceTicketsData!=null && !serviceTicketsData.getService_timecards().isEmpty()) {
            binding.llTimeCardData.setVisibility(View.VISIBLE);
            STTimeCardAdepter stTimeCardAdepter = new STTimeCardAdepter(this, serviceTicketsData.getService_timecards());
            binding.rvTimeCards.setLayoutManager(new LinearLayoutManager(this));
            binding.rvTimeCards.setNestedScrollingEnabled(false);
            binding.rvTimeCards.setAdapter(stTimeCardAdepter);
            // With timecards shown but no history, the previous-ticket label and tooltip are
            // hidden even if set above.
            if (historylist.isEmpty()) {
                findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.GONE);
                binding.editImgToolTip.setVisibility(View.GONE);
            } else {
                findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.VISIBLE);
            }
        } else {
            binding.llTimeCardData.setVisibility(View.GONE);
            findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.VISIBLE);
        }

    }


    /**
     * Each of check_in, check_out, pause and resuam is sent as a flag string. The analytics event
     * picks the first flag equal to "1", in that order.
     */
    public void ClockInOutWebService(String ticket_id, String check_in,String check_out,String pause,String resuam) {
        startprogressdialog();
        Call<ServiceTicketsUpdateResponce> call = mAPIService.check_in_service_ticket("check_in_service_ticket", ticket_id, check_in, check_out, pause,resuam,
                application.getUser_id(), application.getCompany_id());
        call.enqueue(new Callback< ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call< ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                stopprogressdialog();
                if (response.body() != null) {

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The preview screen, when one exists, gets the same response. Its running
                        // flag is cleared before its buttons are updated.
                        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity!=null){
                            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.isRunning=false;
                            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.updateServiceClockInOutButtom(response.body().getData());
                        }
                        updateServiceClockInOutButtom(response.body().getData());
                        binding.letServiceDate.setText(response.body().getData().getService_date_only());
                        binding.etTime.setText(response.body().getData().getService_time());
                        binding.etEndTime.setText(response.body().getData().getService_end_time());


                        if (check_in.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Checked In From Service Ticket");
                        }else if (check_out.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Checked Out From Service Ticket");
                        }else if (pause.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Pause From Service Ticket");
                        }else if (resuam.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Resume From Service Ticket");
                        }
                    }
                    // The server message is shown for success and failure alike. A null body only
                    // dismisses the progress dialog.
                    ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call< ServiceTicketsUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getApplicationContext(), t);
            }
        });
    }


    /**
     * Applies a server check status to this screen. The stored ticket is updated before the UI. A
     * null ticket or null status is caught by the outer try and changes nothing. An unrecognised
     * status only updates the stored fields.
     */
    private void updateServiceClockInOutButtom(ServiceTicketsData employeeData) {
        try{
        serviceTicketsData.setCheck_status(employeeData.getCheck_status());
        serviceTicketsData.setCounter_seconds(employeeData.getCounter_seconds());
            if (employeeData.getCheck_status().equalsIgnoreCase("pause")){
                binding.tvCheckIn.setText("Check-In");
                checkInBtnHideShow(3);
                try {
                    // The timer may never have been created on this screen. A null mTimer is
                    // absorbed by this try, so the paused time is still drawn below.
                    mTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Counter_seconds is in seconds, and the timer state works in milliseconds, so
                    // "90" becomes 90000.
                    checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                    updateCallDuration(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            }else if (employeeData.getCheck_status().equalsIgnoreCase("resume") || employeeData.getCheck_status().equalsIgnoreCase("check_in")) {
                binding.tvCheckIn.setText("Check-In");
                checkInBtnHideShow(2);
                // Guards against scheduling a second Timer when resume or check_in arrives while
                // one is already ticking. Two timers would both drive the same display.
                if (!isRunning) {
                    try {
                        checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                        mTimer = new Timer();
                        mDurationTask = new UpdateCallDurationTask();
                        // There is no initial delay, so the elapsed time appears at once, then
                        // refreshes every 500 ms.
                        mTimer.schedule(mDurationTask, 0, 500);
                        isRunning = true;
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                }
            } else if (employeeData.getCheck_status().equalsIgnoreCase("check_out")) {
                binding.tvCheckIn.setText("Check-In");
                binding.tvCheckOut.setText("Check-Out");
                checkInBtnHideShow(4);
                 try {
                        if (mTimer != null)
                            mTimer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                try {
                    checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                    // Check-out draws the duration once with true, and the timer is not restarted
                    // afterwards.
                    updateCallDuration(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            }else if (employeeData.getCheck_status().equalsIgnoreCase("")){
                checkInBtnHideShow(1);
                binding.llTimer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    public class UpdateCallDurationTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread. View updates are posted to the UI
            // thread because Android views may only be touched there.
            runOnUiThread(() -> updateCallDuration(false));
        }
    }

    public Timer mTimer;
    public UpdateCallDurationTask mDurationTask;
    long checkStartTime = 0;
    boolean isRunning = false;

    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on the date already in the field, or on today when the field is empty.
        if (!checkIsEmpty(binding.letServiceDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),
                    binding.letServiceDate.getText()));
        }
        // Picking a date while the status is unscheduled moves the status to scheduled. Every
        // close path clears isBaseOpen so another picker can open later.
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letServiceDate.setText(dateFormatter.format(newDate.getTime()));
            if (binding.letJobStatus.getSpinner().getSelectedValue().equalsIgnoreCase(getTypeId("ticket_status_unscheduled"))) {
                binding.letJobStatus.getSpinner().setSelectedValue("ticket_status_scheduled");

            }
            isBaseOpen=false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen=false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen=false);

        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });

    }



    private void setServicePayment(ArrayList<PaymentData> paymentHistorylist) {
        PaymentBillingServiceTicketAdeptert adepter = new PaymentBillingServiceTicketAdeptert(this, paymentHistorylist);
        binding.recyclePaymet.setAdapter(adepter);
        double paymetTotal = 0;
        // Amounts that fail to parse are skipped rather than aborting the total. An empty list
        // gives a total of 0.
        for (int i = 0; i < paymentHistorylist.size(); i++) {
            try {
                paymetTotal = paymetTotal + Double.parseDouble(paymentHistorylist.get(i).getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String rAmount = get100DividedRoundedValue(paymetTotal);
        binding.tvPaymentTotal.setText("Total: " + currentCurrencySign + CustomNumberFormat.formatValue(rAmount));
    }

    private void setServiceInvoice(ArrayList<InvoiceData> invoiceHistorylist) {
        InvoiceBillingServiceTicketAdeptert adepter = new InvoiceBillingServiceTicketAdeptert(this, invoiceHistorylist);
        binding.recycleInvoice.setAdapter(adepter);
        double paymetTotal = 0;
        // Same skip-on-parse-failure summing as payments, using each invoice's total.
        for (int i = 0; i < invoiceHistorylist.size(); i++) {
            try {
                paymetTotal = paymetTotal + Double.parseDouble(invoiceHistorylist.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String rAmount = get100DividedRoundedValue(paymetTotal);
        binding.tvInvoiceTotal.setText("Total: " + currentCurrencySign + CustomNumberFormat.formatValue(rAmount));
    }

    /**
     * Opens a time picker seeded from etTime, or from the current time when etTime is empty. The
     * isBaseOpen flag blocks a second dialog while one is showing.
     */
    public void setEditIncidentTime() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.etTime)) {
            newCalendar.setTime(ConstantData.getTimeToDate(getText(binding.etTime)));
        }
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);


        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen=false;
            String amPm = "AM";
            int hour_end;
            // Converts a 24-hour value to a zero-padded 12-hour one. 0 becomes 12 AM, 12 stays 12
            // PM, and 15:30 becomes "03:30 PM". 9:05 becomes "09:05 AM".
            if (selectedHour > 12) {
                hour_end = selectedHour - 12;
                amPm = "PM";
            } else if (selectedHour == 0) {
                hour_end = selectedHour + 12;

            } else if (selectedHour == 12) {
                hour_end = selectedHour;
                amPm = "PM";
            } else {
                hour_end = selectedHour;
            }
            String hour_s;
            String minute_st;
            if (selectedMinute < 10) {
                minute_st = "0" + selectedMinute;
            } else {
                minute_st = "" + selectedMinute;
            }
            if (hour_end < 10) {
                hour_s = "0" + hour_end;
            } else {
                hour_s = (hour_end + "");
            }
            binding.etTime.setText(hour_s  + ":" + minute_st + " " + amPm);
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen=false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen=false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });
        if (!isBaseOpen){
            isBaseOpen=true;
            mTimePicker.show();}

    }
    /**
     * Same conversion and dialog guard as setEditIncidentTime, writing to etEndTime instead.
     */
    public void setEditIncidentEndTime() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.etEndTime)) {
            newCalendar.setTime(ConstantData.getTimeToDate(getText(binding.etEndTime)));
        }
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);


        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen=false;
            String amPm = "AM";
            int hour_end;
            if (selectedHour > 12) {
                hour_end = selectedHour - 12;
                amPm = "PM";
            } else if (selectedHour == 0) {
                hour_end = selectedHour + 12;

            } else if (selectedHour == 12) {
                hour_end = selectedHour;
                amPm = "PM";
            } else {
                hour_end = selectedHour;
            }
            String hour_s;
            String minute_st;
            if (selectedMinute < 10) {
                minute_st = "0" + selectedMinute;
            } else {
                minute_st = "" + selectedMinute;
            }
            if (hour_end < 10) {
                hour_s = "0" + hour_end;
            } else {
                hour_s = (hour_end + "");
            }
            binding.etEndTime.setText(hour_s  + ":" + minute_st + " " + amPm);
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen=false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen=false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });
        if (!isBaseOpen){
            isBaseOpen=true;
            mTimePicker.show();}

    }



    /**
     * Status 1 means not checked in, 2 running, 3 paused and 4 checked out. Pause, resume and
     * check-in are hidden first, so each state shows only its own buttons. Any other value leaves
     * those three hidden and check-out unchanged.
     */
    public void checkInBtnHideShow(int status) {
        binding.tvPause.setVisibility(View.GONE);
        binding.tvResume.setVisibility(View.GONE);
        binding.tvCheckIn.setVisibility(View.GONE);
        if (status==1){
            binding.tvCheckIn.setVisibility(View.VISIBLE);
            binding.tvCheckIn.setEnabled(true);
            binding.tvCheckIn.setBackgroundColor(getResources().getColor(R.color.start));
            binding.tvCheckOut.setEnabled(false);
            binding.tvCheckOut.setVisibility(View.GONE);

        }else if (status==2) {
            binding.tvCheckIn.setEnabled(false);
            binding.tvCheckIn.setVisibility(View.GONE);
            binding.tvCheckOut.setEnabled(true);
            binding.tvCheckOut.setVisibility(View.VISIBLE);
            binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
            binding.tvPause.setVisibility(View.VISIBLE);
        }else if (status==3){
            binding.tvCheckIn.setEnabled(false);
            binding.tvCheckIn.setVisibility(View.GONE);
            binding.tvCheckOut.setEnabled(true);
            binding.tvCheckOut.setVisibility(View.VISIBLE);
            binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
            binding.tvResume.setVisibility(View.VISIBLE);
        }else if (status==4){
            binding.tvCheckIn.setEnabled(false);
            binding.tvCheckOut.setEnabled(false);
            binding.tvCheckIn.setVisibility(View.GONE);
            binding.tvCheckOut.setVisibility(View.GONE);

        }

    }

    /**
     * Enables all four buttons with their action colours, or disables all four and greys them,
     * whatever the current state.
     */
    public void checkInBtnEnableDiseble(boolean enableDiseble) {
         if (enableDiseble)
        {

            binding.tvPause.setEnabled(true);
            binding.tvResume.setEnabled(true);
            binding.tvCheckIn.setEnabled(true);
            binding.tvCheckOut.setEnabled(true);
            binding.tvPause.setBackgroundColor(getResources().getColor(R.color.breck));
            binding.tvResume.setBackgroundColor(getResources().getColor(R.color.start));
            binding.tvCheckIn.setBackgroundColor(getResources().getColor(R.color.start));
            binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));

        }else {
             binding.tvPause.setEnabled(false);
             binding.tvResume.setEnabled(false);
             binding.tvCheckIn.setEnabled(false);
             binding.tvCheckOut.setEnabled(false);
             binding.tvPause.setBackgroundColor(getResources().getColor(R.color.line_gray));
             binding.tvResume.setBackgroundColor(getResources().getColor(R.color.line_gray));
             binding.tvCheckIn.setBackgroundColor(getResources().getColor(R.color.line_gray));
             binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.line_gray));
         }


    }

    /**
     * Project ids "" and "0" both mean no project. In that case selectedProject and the project
     * field are left as they were.
     */
    public void projectList(ServiceTicketsData serviceTicketdata) {
        if (!serviceTicketdata.getProject_id().equalsIgnoreCase("") && !serviceTicketdata.getProject_id().equalsIgnoreCase("0")) {
            selectedProject = new ProjectData();
            selectedProject.setProject_name(serviceTicketdata.getProject_name());
            selectedProject.setId(serviceTicketdata.getProject_id());
            selectedProject.setAddress1(serviceTicketdata.getPrj_address1());
            selectedProject.setAddress2(serviceTicketdata.getPrj_address2());
            selectedProject.setCity(serviceTicketdata.getProject_city());
            selectedProject.setState(serviceTicketdata.getProject_state());
            selectedProject.setZip(serviceTicketdata.getProject_zip());
            selectedProject.setBilled_to(serviceTicketdata.getPrj_billed_to());
            selectedProject.setBilled_to_contact(serviceTicketdata.getPrj_billed_to_contact());
            selectedProject.setBilled_to_name(serviceTicketdata.getPrj_billed_to_name());
            selectedProject.setBilled_to_name_only(serviceTicketdata.getPrj_billed_to_name_only());
            selectedProject.setBilled_to_company_name(serviceTicketdata.getPrj_billed_to_company_name());
            binding.letProject.setText(selectedProject.getProject_name());
            binding.letProject.setEyeVisible(true);
        }

    }

    /**
     * Position must be a valid index into itemArrayList. The list is re-rendered in full after
     * removal.
     */
    public void deleteItem(int position) {
        itemArrayList.remove(position);
        setServiceItems(itemArrayList);

    }


    /**
     * Technicians are keyed by directory_id, which is also copied into user_id. A duplicate id
     * replaces the earlier entry but keeps its first position in the LinkedHashMap. The map is not
     * cleared, so repeated calls add to earlier entries. employeeSelected runs even when there are
     * no technicians.
     */
    public void setServiceTech() {
        if (serviceTicketsData!=null && serviceTicketsData.getService_technicians() != null) {
            try {
                for (int i = 0; i < serviceTicketsData.getService_technicians().size(); i++) {
                    Employee employees = serviceTicketsData.getService_technicians().get(i);
                    employees.setUser_id(employees.getDirectory_id());
                    employeeHashMap.put(employees.getDirectory_id(), employees);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        employeeSelected();
    }

   /**
    * Opens the item editor for an existing ticket or a copy. isBaseOpen is set before the branch
    * checks. The item travels through the static ConstantData.serviceTicketItemData, not the
    * intent. Results arrive with request code 7.
    */
   public void editItem(ServiceTicketItemData itemData, int position) {
        if (!isBaseOpen){
            isBaseOpen=true;
        if (serviceTicketsData != null) {
            ConstantData.serviceTicketItemData = itemData;
            Intent intent = new Intent(this, AddItemServiceTicket.class);
            intent.putExtra("serviceticket_id", itemData.getService_ticket_id());
            intent.putExtra("item_id", itemData.getItem_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            try {
                // selectedProject is null when the ticket has no project. The catch then leaves
                // out project_id but still opens the editor.
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("position", position);
            intent.putExtra("isNew", itemData.isNew());
            startActivityForResult(intent, 7);
        } else if (getIntent().hasExtra("isCopy")) {
            ConstantData.serviceTicketItemData = itemData;
            Intent intent = new Intent(this, AddItemServiceTicket.class);
            intent.putExtra("serviceticket_id", itemData.getService_ticket_id());
            intent.putExtra("item_id", itemData.getItem_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            try {
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("position", position);
            intent.putExtra("isNew", itemData.isNew());
            startActivityForResult(intent, 7);
        }
        }
    }




}
