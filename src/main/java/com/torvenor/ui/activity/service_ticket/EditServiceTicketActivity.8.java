package com.torvenor.ui.activity.service_ticket;
import android.os.Handler;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.ServiceTicketsUpdateResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonObject;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditServiceTicketActivity extends TimerBaseActivity {
    EditServiceTickrtActivityBinding binding;
    private APIService mAPIService;
    String cus_id;
    Modules menuModule;
    public ProjectData selectedProject;
    public Employee selectedBillTo;
    ServiceTicketsData serviceTicketsData;
    ServiceTicketsData copyServiceTicketsData;
    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<>();
    public Timer mTimer;
    boolean pressClockInBtn = false;
    String serviceTechniceanId = "";
    String contact_id="";
    private String ACTION = "";
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Parses a 12-hour time such as "02:30 PM" in the US locale. Only the time of day is
     * meaningful on success. If parsing fails, the current date and time are returned.
     */
    private static Calendar parseTime(String time) {
        DateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = formatter.parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * For an existing ticket, new items are posted first and the ticket is saved only if that call
     * returns success "1". A new ticket is saved directly, and items go with it only when it is a
     * copy. On any failure the save button is enabled again.
     */
    public void AddContact() {
        if (serviceTicketsData == null) {
            saveRecord();
        } else {
            if (getItemJsonArray().size() > 0) {
                HashMap<String, String> param = new HashMap<>();
                param.put("item_id", "0");
                try {
                    param.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                param.put("op", "add_service_ticket_item");
                param.put("user_id", application.getUser_id());
                param.put("company_id", application.getCompany_id());
                param.put("directory_id", application.getUser_id());
                startprogressdialog();
                mAPIService.add_estimate_items(param, getItemJsonArray()).enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    saveRecord();
                                } else {
                                    binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                                    binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                                    ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                                }

                            } else {
                                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                            }
                        } else {
                            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData> call, Throwable t) {
                        binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                        binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                        stopprogressdialog();
                        ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);

                    }
                });
            } else {
                saveRecord();
            }

        }
    }

    /**
     * Builds the request body for items marked new only. Each is sent with item_id "0". Items that
     * already exist are not included.
     */
    private ArrayList<JsonObject> getItemJsonArray() {
        ArrayList<JsonObject> array = new ArrayList<>();
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i).isNew()) {
                JsonObject jsonObject = new JsonObject();
                if (itemArrayList.get(i).isNew()) {
                    jsonObject.addProperty("item_id", "0");
                    jsonObject.addProperty("subject", itemArrayList.get(i).getSubject());
                    jsonObject.addProperty("quantity", itemArrayList.get(i).getQuantity());
                    jsonObject.addProperty("unit", itemArrayList.get(i).getUnit());
                    jsonObject.addProperty("unit_cost", itemArrayList.get(i).getUnit_cost() + "");
                    jsonObject.addProperty("cost_code_id", itemArrayList.get(i).getCost_code_id());
                    jsonObject.addProperty("tax_id", itemArrayList.get(i).getTax_id());
                    jsonObject.addProperty("markup", itemArrayList.get(i).getMarkup());
                    jsonObject.addProperty("total", itemArrayList.get(i).getTotal());
                    jsonObject.addProperty("description", itemArrayList.get(i).getDescription());
                    jsonObject.addProperty("internal_notes", itemArrayList.get(i).getInternal_notes());
                    jsonObject.addProperty("item_type", itemArrayList.get(i).getItem_type());
                    jsonObject.addProperty("assigned_to", itemArrayList.get(i).getAssigned_to());
                    jsonObject.addProperty("reference_item_id", itemArrayList.get(i).getReference_item_id());
                    jsonObject.addProperty("hidden_markup", itemArrayList.get(i).getHidden_markup());
                    // An empty is_markup_percentage is sent as "1". The "0" check below then
                    // fails, so the item's own markup is kept.
                    if (checkIsEmpty(itemArrayList.get(i).getIs_markup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", itemArrayList.get(i).getIs_markup_percentage());
                    }

                    if ("0".equals(itemArrayList.get(i).getIs_markup_percentage())) {
                        double markup = 0;
                        try {
                            markup = Double.parseDouble(itemArrayList.get(i).getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When is_markup_percentage is "0", this replaces the markup set earlier,
                        // because a later addProperty on the same key overwrites it. The value is
                        // totalcost scaled by 100, so "12.5" is sent as "1250.0". An unparsable or
                        // missing totalcost is sent as "0.0".
                        jsonObject.addProperty("markup", String.valueOf(markup * 100));
                    } else {
                        jsonObject.addProperty("markup", itemArrayList.get(i).getMarkup());
                    }
                    array.add(jsonObject);
                }
            }
        }
        return array;
    }

    public void saveRecord() {
        startprogressdialog();

        String project_id = "";
        try {
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String allowCount = "0";
        if (binding.cbCountConAmount.isChecked()) {
            allowCount = "1";
        }
        String assignTo = "";
        String asignToContactId = "";
        if (selectedBillTo != null) {
            assignTo = selectedBillTo.getUser_id();
            asignToContactId = selectedBillTo.getContact_id();

        }

        // Rebuilt on every save from the selected employees, joined by commas in insertion order
        // (for example "12,15"). Null entries are skipped.
        serviceTechniceanId = "";
        if (employeeHashMap.size() != 0) {
            for (String contact_id : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(contact_id);
                if (employee != null) {
                    if (serviceTechniceanId.equalsIgnoreCase("")) {
                        serviceTechniceanId = employee.getUser_id();
                    } else {
                        serviceTechniceanId = serviceTechniceanId + "," + employee.getUser_id();
                    }
                }
            }
        }

        // With no technician chosen, a status of en route, checked in or completed makes the
        // current user the technician.
        if (serviceTechniceanId.isEmpty()) {
            if (binding.letJobStatus.getTag() != null) {
                if (binding.letJobStatus.getTag().equals("ticket_status_en_route") || binding.letJobStatus.getTag().equals("ticket_status_checked_in") || binding.letJobStatus.getTag().equals("ticket_status_completed")) {
                    serviceTechniceanId = application.getUser_id();
                }
            }
        }

        // Defaults to "directory" when no address source is checked.
        String address_from = "directory";
        if (binding.rbCustomer.isChecked()) {
            address_from = "directory";
        } else if (binding.rbOther.isChecked()) {
            address_from = "other";
        } else if (binding.rbProject.isChecked()) {
            address_from = "project";
        }

        // Maps the duration spinner position to minutes. Position 1 is 30; positions 2 to 13 are
        // (pos - 1) * 60, so position 4 gives "180". Position 0 or any other position sends an
        // empty duration.
        String duretaion = "";
        int pos = binding.letDuration.getSpinner().getSelectedItemPosition();
        if (pos == 0) {
            duretaion = "";
        } else if (pos == 1) {
            duretaion = "30";
        } else if (pos == 2) {
            duretaion = "60";
        } else if (pos == 3) {
            duretaion = "120";
        } else if (pos == 4) {
            duretaion = "180";
        } else if (pos == 5) {
            duretaion = "240";
        } else if (pos == 6) {
            duretaion = "300";
        } else if (pos == 7) {
            duretaion = "360";
        } else if (pos == 8) {
            duretaion = "420";
        } else if (pos == 9) {
            duretaion = "480";
        } else if (pos == 10) {
            duretaion = "540";
        } else if (pos == 11) {
            duretaion = "600";
        } else if (pos == 12) {
            duretaion = "660";
        } else if (pos == 13) {
            duretaion = "720";
        }

        HashMap param = new HashMap<>();
        ArrayList<JsonObject> imageData = new ArrayList<>();
        // Only a copied ticket sends its items with the create request. An existing ticket's new
        // items were already posted by AddContact.
        if (serviceTicketsData == null) {
            param.put("op", "add_service_ticket");
            if (copyServiceTicketsData != null) {
                imageData.addAll(getItemJsonArray());
            }
        } else {
            param.put("op", "update_service_ticket");
            param.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        }

        param.put("count_in_contract_amount", allowCount);
        param.put("allow_contract_amount", "1");
        param.put("user_id", application.getUser_id());
        param.put("company_id", application.getCompany_id());
        param.put("customer_id", cus_id);
        param.put("contact_id", contact_id);
        param.put("project_id", project_id);
        param.put("custom_service_ticket_id", binding.letTicketHash.getText());
        param.put("title", binding.letTitle.getText());
        param.put("customer_contract", binding.letContract.getText());
        param.put("location", binding.letLocation.getText());
        param.put("address_from", address_from);
        param.put("cust_city", binding.letCity.getText());
        param.put("cust_state", binding.letState.getText());
        param.put("cust_zip", binding.letZip.getText());
        param.put("billed_to", assignTo);
        param.put("billed_to_contact", asignToContactId);
        param.put("cust_notes", getText(binding.mleInternalNote));
        param.put("cust_email", binding.letEmail.getText());
        param.put("signature", binding.incSignatureViewLayout.editSignatureView.getSignatureUrl());
        param.put("cust_street", binding.letStreet.getText());
        param.put("cust_street2", binding.letStreet2.getText());
        param.put("cust_company", binding.letCompanyName.getText());
        param.put("cust_access_code", binding.letAccessGateCode.getText());
        param.put("service_tech", serviceTechniceanId + "");
        param.put("service_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letServiceDate.getText()));
        param.put("service_time", "" + getText(binding.etTime));
        param.put("service_end_time", "" + getText(binding.etEndTime));
        param.put("priority", binding.letPriority.getSpinner().getSelectedValue());
        param.put("job_status", binding.letJobStatus.getSpinner().getSelectedValue());
        param.put("service_duration", duretaion);
        param.put("description", getText(binding.mleDescription));
        param.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        param.put("notes", getText(binding.mleNotes));
        param.put("attach_image", binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage());

        CustomFieldLayout customFieldLayout = binding.incFragmentCustomFieldsDailyLog.customFieldsView;
        String cfId = "";
        if (serviceTicketsData != null) {
            cfId = serviceTicketsData.getCustom_field_id();
        }
        String moduleId = "";
        if (serviceTicketsData != null) {
            moduleId = serviceTicketsData.getService_ticket_id();
        }
        // menuModule must be set before saving, because its module id is needed to store custom
        // fields.
        Map<String, Object> customField = CommonApisCalls.saveCustomField2(this, customFieldLayout, cfId, moduleId,
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());


        ArrayList<JsonObject> uploadDocs = ConstantData.getImageJsonObject(binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList());
        // Custom field entries are merged last, so they override any built-in key with the same
        // name.
        param.putAll(customField);

        mAPIService.add_service_Tickets(param, uploadDocs, imageData).enqueue(new Callback<ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                // The save button is enabled again before the result is checked, so every outcome
                // leaves it usable.
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (serviceTicketsData == null) {
                                application.cleverTapEventTracking(menuModule, "Added");
                                EventBus.getDefault().post(new DefaultEvent("ADDEDservice_tickets", ""));
                            } else {
                                EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
                            }
                            serviceTicketsData = response.body().getData();
                            // Clearing the copy source and the "isCopy" extra makes any later save
                            // an update of the returned ticket, not another copy.
                            copyServiceTicketsData = null;
                            getIntent().removeExtra("isCopy");
                            // A success response without data closes the screen, since there is
                            // nothing to edit.
                            if (serviceTicketsData == null) {
                                finish();
                                return;
                            }
                            // With no pending action and no clock-in request, the save ends in the
                            // preview. Otherwise the screen stays open and is refreshed with the
                            // saved data.
                            if (ACTION.isEmpty() && !pressClockInBtn) {
                                openPreview();
                            } else {
                                // Set before the view is refreshed from the server response.
                                isApiCall = true;
                                updateView();
                                setDataSpiner();
                                // A completed or cancelled ticket cannot continue here. The action
                                // buttons are hidden and the clock-in request is dropped, so the
                                // clock-in below does not run.
                                if (serviceTicketsData.getJob_status().equalsIgnoreCase("ticket_status_completed") || serviceTicketsData.getJob_status().equalsIgnoreCase("ticket_status_cancelled")) {
                                    binding.llBtn.setVisibility(View.GONE);
                                    pressClockInBtn = false;
                                    openPreview();
                                }
                            }
                            // Clock-in runs only after the save because it needs the ticket id the
                            // server has just returned.
                            try {
                                if (pressClockInBtn) {
                                    pressClockInBtn = false;
                                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "1", "0", "0", "0");
                                    checkInBtnHideShow(2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // ACTION holds a step the user asked for before the ticket existed. It
                            // is cleared before it runs, so it runs only once.
                            if (ACTION.equals("AddMannual")) {
                                ACTION = "";
                                addMannualItem();
                            } else if (ACTION.equals("FromDatabase")) {
                                ACTION = "";
                                fromDatabase();
                            }else if(ACTION.equals("addNote")){
                                ACTION = "";
                                binding.incNote.editCommonNotes.performAddClick();
                                setCommonNotes();
                            }


                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                            new Handler().postDelayed(() -> {
                                try {
                                    EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
                                    ServiceTicketPreviewActivity.serviceTicketPreviewActivity.finish();
                                }
                                finish();
                            }, 2000);
                        } else {
                            // Any other result drops the pending action, so it does not fire on a
                            // later save.
                            ACTION = "";
                            if (response.body() != null) {
                                ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceTicketsUpdateResponce> call, Throwable t) {
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);
            }
        });
    }

    /**
     * Collects the optional fields that the "common fields" mode hides. For a brand new ticket all
     * of them are collected. For an existing or copied ticket only the empty ones are collected,
     * and filled ones are forced visible.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (serviceTicketsData == null && copyServiceTicketsData == null) {
            hideShowView.add(binding.letProject);
            hideShowView.add(binding.letBilledTo);
            hideShowView.add(binding.letContract);
            hideShowView.add(binding.letCompanyName);
            hideShowView.add(binding.letLocation);
            hideShowView.add(binding.flEmail);
            hideShowView.add(binding.letStreet2);
            // On a new ticket the access code field is listed only when the user has either
            // permission.
            if (hasAccessWithEnable("customer_access_code") || hasOwnAccess("customer_access_code")) {
                hideShowView.add(binding.letAccessGateCode);
            }
        } else {
            if (checkIsEmpty(binding.letProject.getText())) {
                hideShowView.add(binding.letProject);
            } else {
                binding.letProject.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letBilledTo.getText())) {
                hideShowView.add(binding.letBilledTo);
            } else {
                binding.letBilledTo.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letContract.getText())) {
                hideShowView.add(binding.letContract);
            } else {
                binding.letContract.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letCompanyName.getText())) {
                hideShowView.add(binding.letCompanyName);
            } else {
                binding.letCompanyName.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letLocation.getText())) {
                hideShowView.add(binding.letLocation);
            } else {
                binding.letLocation.setVisibility(View.VISIBLE);
            }
            // Without the enable permission, the access code field is disabled and hidden. With
            // own-access, it is also hidden on tickets created by another user.
            if (hasAccessWithEnable("customer_access_code")) {
                if (checkIsEmpty(binding.letAccessGateCode.getText())) {
                    hideShowView.add(binding.letAccessGateCode);
                } else {
                    binding.letAccessGateCode.setVisibility(View.VISIBLE);
                }

                if (hasOwnAccess("customer_access_code")) {
                    if (!serviceTicketsData.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                        binding.letAccessGateCode.setVisibility(View.GONE);
                    }
                }

            } else {
                binding.letAccessGateCode.setEnabled(false);
                binding.letAccessGateCode.setVisibility(View.GONE);
            }


            if (checkIsEmpty(binding.letEmail.getText())) {
                hideShowView.add(binding.flEmail);
            } else {
                binding.flEmail.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letStreet2.getText())) {
                hideShowView.add(binding.letStreet2);
            } else {
                binding.letStreet2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Shows every field collected by handleViewHideShow.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides the optional fields collected by handleViewHideShow.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }


    /**
     * Clears the selected project when that project is deleted elsewhere. The event data must be
     * non-null, or requireNonNull throws.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (selectedProject != null) {
            if (event.getType().equalsIgnoreCase("PROJECT_DELETE")) {
                if (Objects.requireNonNull(event.getData()).toString().equalsIgnoreCase(selectedProject.getId())) {
                    binding.letProject.setText("");
                    binding.rgSelectedAddreshType.setVisibility(View.GONE);
                    binding.letProject.setEyeVisible(false);
                    selectedProject = null;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, and onStart can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered only here, so events still arrive while the screen is stopped. The timer is
        // cancelled so no duration task runs after destroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    public boolean isApiCall = false;

    /**
     * Runs on the Timer thread. It switches to the UI thread because the duration update touches
     * views.
     */
    public class UpdateCallDurationTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                updateCallDuration(false);
            });
        }
    }
}
