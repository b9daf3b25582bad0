package com.torvenor.ui.activity.service_ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Edit screen for a service ticket, including its check-in, pause, resume and check-out timer.
 */
public class EditServiceTicketActivity extends TimerBaseActivity {
    public Employee selectedCustomer = null;
    /**
     * Base elapsed time in milliseconds, taken from the ticket's counter seconds on check-in.
     */
    long checkStartTime = 0;
    public ProjectData selectedProject;
    public Employee selectedBillTo;
    public Timer mTimer;
    boolean pressClockInBtn = false;
    EditServiceTickrtActivityBinding binding;
    ServiceTicketsData serviceTicketsData;
    ClockInToSTHandler clockInToSTHandler;
    boolean isRunning = false;
    public UpdateCallDurationTask mDurationTask;
    boolean isSaveChanges = false;
    boolean isChangenote = true;
    ArrayList<String> durationArray = new ArrayList<>();
    String clockOutTime;
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Selected technicians keyed by id, kept in the order they were added.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    private String ACTION = "";
    /**
     * Wires every view listener. Eye-icon visibility is decided from the current state when this
     * runs, so selectedProject and the field texts should already be filled.
     */
    private void setListeners() {

        binding.tvClockInSt.setOnClickListener(view -> {
            // The tag must be the Integer 1; a tag holding a Long or the String "1" fails
            // equals(1), and the handler then keeps whatever ticket data it already had.
            if (binding.letProject.getTag() != null && binding.letProject.getTag().equals(1)) {
                // Round-trips serviceTicketsData through JSON to get a separate copy, so setting
                // the project below changes only what is handed to clockInToSTHandler and leaves
                // the screen's own ticket data as it is.
                ServiceTicketsData data = new Gson().fromJson(new Gson().toJson(serviceTicketsData), ServiceTicketsData.class);
                if (selectedProject == null) {
                    data.setProject_id("");
                    data.setProject_name("");
                }else {
                    data.setProject_id(selectedProject.getId());
                    data.setProject_name(selectedProject.getProject_name());
                }
                clockInToSTHandler.setServiceTicketsData(data);
            }
            clockInToSTHandler.clickOnClockIn();
        });

        /*Add Item*/
        binding.llAddItem.setOnClickListener(v -> selectItem());

        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }
            @Override
            public void showCommon() {
                handleViewHideShow();
                showCommonFields();
            }
        });

        // Toggling the checkbox marks the form as changed.
        binding.cbCountConAmount.setOnClickListener(view -> {
            isSaveChanges = true;
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        });

        binding.letStreet.setOnMapClickListener(v -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            ContractorApplication.redirectToMap(EditServiceTicketActivity.this, binding.letStreet.getText(), binding.letStreet2.getText(), binding.letCity.getText(), binding.letState.getText(), binding.letZip.getText());
        });

        binding.mailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                ContractorApplication.redirectToMail(EditServiceTicketActivity.this, binding.letEmail.getText());
            }
        });

        binding.letDuration.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the field; any other position reads durationArray at the same
                // index, so durationArray must line up with the spinner entries, including index
                // 0.
                if (position != 0)
                    binding.letDuration.setText("" + durationArray.get(position));
                else
                    binding.letDuration.setText("");
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.etTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setEditIncidentTime();
        });
        binding.etEndTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setEditIncidentEndTime();
        });

        // Fill the address fields from the selected place
        binding.letStreet.setOnPlaceSelectedListener(place -> {
            binding.letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
                @Override
                public void onSuccess(final PlaceDetails details) {
                    binding.letStreet.setText(details.name);
                    // Zip and street 2 are cleared first so a place without a postal code does not
                    // keep the old zip. City and state are not cleared and keep their previous
                    // values when the place lacks them.
                    binding.letZip.setText("");
                    binding.letStreet2.setText("");
                    {
                        // One component can carry several types. When more than one component maps
                        // to the same field, the last one wins.
                        for (AddressComponent component : details.address_components) {
                            if (component.types != null) {
                                for (AddressComponentType type : component.types) {
                                    if (type != null) {
                                        switch (type) {
                                            case LOCALITY:
                                                binding.letCity.setText(component.long_name);
                                                break;
                                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                                binding.letState.setText(component.short_name);
                                                break;
                                            case POSTAL_CODE:
                                                binding.letZip.setText(component.long_name);
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //Hide the suggestion dropdown.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.letStreet.getTextView().dismissDropDown(), 700);
                }

                @Override
                public void onFailure(final Throwable failure) {
                    Log.d("test", "failure " + failure);
                }
            });
        });

        binding.letServiceDate.setOnClickListener(view -> {
            // isBaseOpen blocks a second picker or screen from repeated taps until it is reset.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                startDatePickerDialog.show();
            }
        });

        binding.letBilledTo.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                    LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                    if (selectedBillTo != null) {
                        // Keyed by contact id, falling back to user id when the contact id is
                        // empty.
                        linkedHashMap.put(checkIdIsEmpty(selectedBillTo.getContact_id())?selectedBillTo.getUser_id():selectedBillTo.getContact_id(), selectedBillTo);
                    }
                    // The preselection reaches SelectDirectory through this static map, so it must
                    // be set before the activity starts.
                    ConstantData.seletedHashMap = linkedHashMap;
                    Intent intent = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "st_billedTo");
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", selectedProject.getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                    // Each screen opened here uses its own request code (1700, 201, 10, 100, 202).
                    // Results are told apart by these numbers, so they must stay distinct and in
                    // step with the result handling.
                    startActivityForResult(intent, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        if (hasReadAccessDirectorywithEnable("directories")) {
            // The eye visibility reflects whether the field is empty at the moment listeners are
            // set.
            binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
            binding.letBilledTo.setOnEyeClickListener(view1 -> {
                if (selectedBillTo != null) {
                    hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                    Intent intent = new Intent(EditServiceTicketActivity.this, ContactDetailPopup.class);
                    intent.putExtra("id", selectedBillTo.getUser_id());
                    intent.putExtra("contact_id", selectedBillTo.getContact_id());
                    intent.putExtra("usertype", selectedBillTo.getType());
                    intent.putExtra("isEdit", true);
                    startActivity(intent);
                }
            });
        }else {
            binding.letBilledTo.setEyeVisible(false);
        }

        binding.letProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                Intent intent = new Intent(EditServiceTicketActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "serviceticket");
                intent.putExtra("fullDetail", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("project_key", binding.letProject.getText());
                // project_id is sent only when the field shows text and a project object exists.
                if (!binding.letProject.getText().isEmpty()) {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                    }
                }
                if (selectedCustomer != null) {
                    intent.putExtra("customerid", selectedCustomer.getUser_id());
                }
                // Whether completed projects are listed follows the service-tickets project module
                // setting.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getService_tickets());

                startActivityForResult(intent, 201);
            }
        });

        // The eye icon is shown only for an all-digit project id, judged from selectedProject at
        // the time setListeners runs.
        if (hasAccessReadWithEnable("projects") && selectedProject != null && selectedProject.getId().matches("\\d+")) {
            binding.letProject.setEyeVisible(true);
            binding.letProject.setOnEyeClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (selectedProject != null) {
                        application.setModelType(null);
                        Intent intent = new Intent(context, ProjectPreviewActivity.class);
                        intent.putExtra("id", selectedProject.getId());
                        startActivity(intent);
                }
                }
            });
        }else {
            binding.letProject.setEyeVisible(false);
        }

        binding.letDuration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                binding.letDuration.getSpinner().performClick();
            }
        });

        binding.letPriority.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            binding.letPriority.getSpinner().performClick();
        });

        binding.letJobStatus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            binding.letJobStatus.getSpinner().performClick();
        });

        binding.letCustomer.setOnClickListener(view -> {
            // A customer already chosen (not blank and not the "Select Customer" placeholder)
            // switches to tab 1 instead of reopening the picker; requireNonNull throws if that tab
            // does not exist.
            if (!binding.letCustomer.getText().trim().equals("") && !binding.letCustomer.getText().equalsIgnoreCase("Select Customer")) {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(1)).select();
                return;
            }
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                if (selectedCustomer != null && !checkIsEmpty(binding.letCustomer)) {
                    LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                    // A contact id of "0" means the user id is used as the key. The chosen id is
                    // also written back into selectedCustomer's user id, so later getUser_id()
                    // calls return it.
                    String ustomerId = selectedCustomer.getContact_id().equalsIgnoreCase("0") ? selectedCustomer.getUser_id() : selectedCustomer.getContact_id();
                    selectedCustomer.setUser_id(ustomerId);
                    linkedHashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                    ConstantData.seletedHashMap = linkedHashMap;
                }

                Intent intent1 = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                intent1.putExtra("selectedSpiner", "estimentsLead+Cust");
                intent1.putExtra("additionalContect", true);
                intent1.putExtra("isEdit", true);

                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent1.putExtra("isProjectVisible", true);
                    intent1.putExtra("project_id", selectedProject.getId());
                } else {
                    intent1.putExtra("isProjectVisible", false);
                    intent1.putExtra("project_id", "");
                }
                startActivityForResult(intent1, 10);
            }
        });

        binding.letCustomerCustomerTab.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                if (selectedCustomer != null && !checkIsEmpty(binding.letCustomerCustomerTab)) {
                    // The customer tab builds its key with SelectDirectory.getUserId, not with the
                    // contact-id rule used on the main customer field.
                    linkedHashMap.put(SelectDirectory.getUserId(selectedCustomer), selectedCustomer);
                }
                ConstantData.seletedHashMap = linkedHashMap;
                Intent intent1 = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                intent1.putExtra("selectedSpiner", "estimentsLead+Cust");
                intent1.putExtra("additionalContect", true);
                intent1.putExtra("isEdit", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent1.putExtra("isProjectVisible", true);
                    intent1.putExtra("project_id", selectedProject.getId());
                } else {
                    intent1.putExtra("isProjectVisible", false);
                    intent1.putExtra("project_id", "");
                }
                startActivityForResult(intent1, 10);
            }
        });
        binding.letCustomer.setOnEyeClickListener(view -> openCustmerPopUp());
        binding.letCustomerCustomerTab.setOnEyeClickListener(view -> openCustmerPopUp());

        binding.tvPause.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialog.setMessage("Are you sure you want to Pause the timer?");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                dialog.cancel();
                try {
                    // ClockInOutWebService takes four flags after the ticket id, and every call
                    // here sets exactly one of them to "1": check-in ("1","0","0","0"), check-out
                    // ("0","1","0","0"), pause ("0","0","1","0"), resume ("0","0","0","1").
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "0", "1", "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialog.create().show();


        });

        binding.tvResume.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialog.setMessage("Are you sure you want to Resume the timer?");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                dialog.cancel();
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "0", "0", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialog.create().show();


        });

        binding.tvCheckIn.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            if (serviceTicketsData != null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
                alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
                alertDialog.setMessage("Are you sure you want to Check-In?");
                alertDialog.setCancelable(true);

                alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.cancel();

                    checkInBtnHideShow(2);
                    // Guards against starting a second Timer while one is already ticking.
                    if (!isRunning) {
                        try {
                            // counter_seconds is in seconds and is turned into milliseconds, e.g.
                            // "90" gives 90000. If it is null or not a number, the exception is
                            // caught, no timer starts and isRunning stays false, but the check-in
                            // call below is still sent.
                            checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                            mTimer = new Timer();
                            mDurationTask = new UpdateCallDurationTask();
                            // First tick runs at once, then every 500 ms on the Timer's own
                            // thread; UpdateCallDurationTask moves each tick to the UI thread.
                            mTimer.schedule(mDurationTask, 0, 500);
                            isRunning = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
                    binding.tvCheckOut.setEnabled(true);
                    try {
                        ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "1", "0", "0", "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                alertDialog.create().show();
            } else {
                pressClockInBtn = true;
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });

        // Customer fills the address from the customer, Project from the project, and Other clears
        // all five address fields. Project with no project selected also clears them.
        binding.rgSelectedAddreshType.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(this);
            if (binding.rbCustomer.isChecked()) {
                if (selectedCustomer != null) {
                    // isChangenote is cleared before fillDetails runs for the customer address.
                    isChangenote = false;
                    fillDetails(selectedCustomer, false);
                }
            } else if (binding.rbProject.isChecked()) {
                if (selectedProject != null) {
                    fillDetailsProjectAddresh(selectedProject);
                } else {
                    binding.letStreet.setText("");
                    binding.letStreet2.setText("");
                    binding.letCity.setText("");
                    binding.letState.setText("");
                    binding.letZip.setText("");
                }
            } else if (binding.rbOther.isChecked()) {
                binding.letStreet.setText("");
                binding.letStreet2.setText("");
                binding.letCity.setText("");
                binding.letState.setText("");
                binding.letZip.setText("");
            }
        });

        binding.tvCheckOut.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialog.setMessage("Are you sure you want to Check-Out?");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                dialog.cancel();

                // The clock-out text is taken from checkStartTime before the timer is cancelled.
                clockOutTime = formatTimespan(checkStartTime);
                try {
                    // If the timer was never started, mTimer is null and the exception is caught
                    // here; isRunning is still reset below.
                    mTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "1", "0", "0");
                    checkInBtnHideShow(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialog.create().show();
        });

        binding.letServiceTechnician.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                // The same map instance is handed over, not a copy.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent1 = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                intent1.putExtra("isEdit", true);
                intent1.putExtra("additionalContect", false);
                intent1.putExtra("selectedSpiner", "service_technician");
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent1.putExtra("isProjectVisible", true);
                    intent1.putExtra("project_id", selectedProject.getId());
                } else {
                    intent1.putExtra("isProjectVisible", false);
                    intent1.putExtra("project_id", "");
                }
                startActivityForResult(intent1, 100);
            }
        });

        binding.letServiceTechnician.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // Show the first selected technician
                    Iterator<String> iterator = employeeHashMap.keySet().iterator();
                    Employee user = null;
                    if (iterator.hasNext()) {
                        user = employeeHashMap.get(iterator.next());
                    }
                    hideSoftKeyboardRunnable(this);
                    Intent intent1 = new Intent(EditServiceTicketActivity.this, ContactDetailPopup.class);
                    intent1.putExtra("id", user.getUser_id());
                    intent1.putExtra("contact_id", user.getContact_id());
                    intent1.putExtra("isEdit", true);
                    startActivityForResult(intent1, 202);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        binding.ivEditTime.setOnClickListener(view -> {
            if (serviceTicketsData != null) {
                showEditServiceDialog();
            }
        });

        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                // An empty service date together with any status other than unscheduled asks for
                // confirmation first. Only "Yes" saves; "No" leaves the screen untouched.
                if (binding.letServiceDate.getText().isEmpty() && !binding.letJobStatus.getSpinner().getSelectedValue().equalsIgnoreCase(getTypeId("ticket_status_unscheduled"))) {
                    DialogHandler.showDialog(this, getResources().getString(R.string.cf_app_name), "A service date is required to mark this ticket as \"Scheduled\". Unless a service date is added, No other status other than \"Unscheduled\" will be assigned. Are you sure you want to add a service ticket without a service date?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            save();
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
                } else {
                    save();
                }
            } else {
                // A failed validation resets the pending action, the open-screen guard and the
                // check-in request, so the next tap starts fresh.
                ACTION = "";
                isBaseOpen = false;
                pressClockInBtn = false;
            }
        });

        binding.incEditHeaderToolbar.cancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Timer ticks arrive on a background thread, so the duration view is updated through
     * runOnUiThread.
     */
    public class UpdateCallDurationTask extends TimerTask {
        public void run() {
            runOnUiThread(() -> updateCallDuration(false));
        }
    }

}
