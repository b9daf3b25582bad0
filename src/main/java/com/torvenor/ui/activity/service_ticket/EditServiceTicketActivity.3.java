package com.torvenor.ui.activity.service_ticket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.Types;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.AddItemServiceTicket;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.github.lorrilin.maskededittext.MaskedEditText;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import org.json.JSONObject;

/**
 * Edit screen for a service ticket. A null serviceTicketsData means the ticket has not been saved
 * yet, and several actions save it first.
 */
public class EditServiceTicketActivity extends TimerBaseActivity {
    ServiceTicketsData serviceTicketsData;
    public Timer mTimer;
    EditServiceTickrtActivityBinding binding;
    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<>();
    public Employee selectedCustomer = null;
    /**
     * When true, save() asks for Check-In confirmation before saving.
     */
    boolean pressClockInBtn = false;
    boolean isRunning = false;
    Modules menuModule;
    public ProjectData selectedProject;
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();

    ArrayList<String> durationArray = new ArrayList<>();
    String Completed_job_status;
    ArrayList<Types> jobStatusList = new ArrayList<>();
    ArrayList<Types> priorityList = new ArrayList<>();
    /**
     * Records which flow asked for a save ("AddMannual", "FromDatabase", "addNote"), or "" when
     * none did.
     */
    private String ACTION = "";

    public void selectItem() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_st);
        CustomTextView txtFromDatabase = dialog.findViewById(R.id.txtFromDatabase);
        CustomTextView txtAddItem = dialog.findViewById(R.id.txtAddItem);
        CustomTextView btnCancle = dialog.findViewById(R.id.btnCancle);
        txtFromDatabase.setOnClickListener(view -> {
            fromDatabase();
            dialog.dismiss();
        });
        txtAddItem.setOnClickListener(view -> {
            addMannualItem();
            dialog.dismiss();
        });
        btnCancle.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * With no saved ticket yet (serviceTicketsData null), this records "AddMannual" in ACTION and
     * clicks Save instead of opening the item screen.
     */
    private void addMannualItem() {
        hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        if (serviceTicketsData != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(EditServiceTicketActivity.this, AddItemServiceTicket.class);
                intent.putExtra("serviceticket_id", serviceTicketsData.getService_ticket_id());
                // If selectedProject is null, the exception is caught and the "project_id" extra
                // is simply left out.
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isNew", false);
                // The request code must match the one checked when this screen's result comes
                // back.
                startActivityForResult(intent, 7);
            }
        } else {
            ACTION = "AddMannual";
            binding.incEditHeaderToolbar.SaveBtn.performClick();
        }

    }

    ArrayList<ServiceTicketItemData> tempDBItems = new ArrayList<>();

    /**
     * Same save-first rule as addMannualItem: a ticket that is not yet saved records
     * "FromDatabase" in ACTION and clicks Save.
     */
    private void fromDatabase() {
        hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        if (serviceTicketsData != null) {
            for (int i = 0; i < itemArrayList.size(); i++) {
                // Only rows with a reference_item_id other than "" or "0" are offered back to the
                // import screen. A null reference id throws here.
                if (!itemArrayList.get(i).getReference_item_id().equals("") && !itemArrayList.get(i).getReference_item_id().equals("0")) {
                    ImportData importData = new ImportData();
                    importData.setName(itemArrayList.get(i).getSubject());

                    // Only rows whose item_id is empty or "0" are marked enabled; rows that
                    // already have an item id keep the default.
                    if (itemArrayList.get(i).getItem_id().equals("") || itemArrayList.get(i).getItem_id().equals("0")) {
                        importData.setEnable(true);
                    }
                    importData.setId(itemArrayList.get(i).getReference_item_id());
                    // Keyed by reference id, so two rows sharing one keep only the last in the
                    // map, while tempDBItems keeps both. LinkedHashMap keeps the rows in list
                    // order.
                    seletedHashMapImportData.put(itemArrayList.get(i).getReference_item_id(), importData);
                    tempDBItems.add(itemArrayList.get(i));
                }
            }

            // Always true, because the field is initialised at declaration. The static field then
            // holds this same map instance, not a copy.
            if (seletedHashMapImportData != null) {
                ConstantData.seletedHashMapImportData = seletedHashMapImportData;
            }
            Intent intent = new Intent(EditServiceTicketActivity.this, AddImport.class);
            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                intent.putExtra("projectId", selectedProject.getId());
            } else {
                intent.putExtra("projectId", "");
            }
            intent.putExtra("isForceAdd", hasAccessWithEnable("service_tickets"));
            startActivityForResult(intent, 251);
        } else {
            ACTION = "FromDatabase";
            binding.incEditHeaderToolbar.SaveBtn.performClick();
        }
    }


    private void save() {
        if (pressClockInBtn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure you want to Check-In?");
            // Dismissing with back runs neither button, so pressClockInBtn and ACTION keep their
            // values.
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Yes",
                    (dialog, id) -> {
                        dialog.cancel();
                        callSave();
                    });

            builder.setNegativeButton(
                    "No",
                    (dialog, id) -> {
                        // Declining clears the pending action and the check-in flag, so the next
                        // save is a plain save.
                        ACTION = "";
                        pressClockInBtn = false;
                        dialog.cancel();
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            callSave();
        }
    }

    private void callSave() {
        // mTimer may never have been created. The resulting exception is swallowed so the save
        // still goes ahead.
        try {
            mTimer.cancel();
            isRunning = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Save is disabled before the request starts so a second tap cannot submit twice.
        binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        // Pending images are uploaded first, and AddContact runs as the upload callback. Otherwise
        // AddContact runs at once.
        if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload()) {
            binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages(this::AddContact);
        } else {
            AddContact();
        }
    }

    public void showEditServiceDialog() {
        // isBaseOpen stops a second dialog opening. The cancel and dismiss listeners below clear
        // it.
        if (isBaseOpen) {
            return;
        }
        isBaseOpen = true;
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_service_time);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        MaskedEditText et_total_hour = dialog.findViewById(R.id.et_total_hour);
        et_total_hour.setMask("99:99:99");
        et_total_hour.setText("00:00:00");
        if (binding.txtJobTimer.getTag() != null) {
            et_total_hour.setText(String.valueOf(binding.txtJobTimer.getTag()));
        }
        TextView okButton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);

        dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);
        dialog.setOnDismissListener(dialog12 -> isBaseOpen = false);
        Cancelbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            dialog.cancel();
        });
        okButton.setOnClickListener(view -> {
            // The field starts as "00:00:00", so this is empty only if the user clears it.
            if (checkIsEmpty(et_total_hour.getText(true).toString())) {
                ContractorApplication.showToast(this, "Please Enter Hour", false);
            } else {
                String serviceHour = et_total_hour.getText().toString();
                // Pad each incomplete part of the hh:mm:ss value to two digits
                if (serviceHour.trim().length() != 8) {
                    String hour = "00";
                    String minute = "00";
                    String seconds = "00";
                    try {
                        hour = serviceHour.split(":")[0].trim();
                        if (hour.length() != 2) {
                            if (hour.isEmpty()) {
                                hour = "00";
                            } else {
                                hour = hour + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        minute = serviceHour.split(":")[1].trim();
                        if (minute.length() != 2) {
                            if (minute.isEmpty()) {
                                minute = "00";
                            } else {
                                minute = minute + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        seconds = serviceHour.split(":")[2].trim();
                        if (seconds.length() != 2) {
                            if (seconds.isEmpty()) {
                                seconds = "00";
                            } else {
                                seconds = seconds + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    serviceHour = hour + ":" + minute + ":" + seconds;
                }

                et_total_hour.setText(serviceHour);
                try {
                    et_total_hour.setSelection(et_total_hour.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reviseEditTime(dialog, serviceHour);
            }
        });
        dialog.show();
    }


    private void reviseEditTime(Dialog dialog, String serviceHour) {
        Map<String, String> param = new HashMap<>();
        param.put("op", "revise_service_hours");
        param.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        param.put("service_hours", serviceHour);
        // The dialog closes only when success is "1". On failure the message is still shown and
        // the dialog stays open for another try.
        PostRequest request = new PostRequest(EditServiceTicketActivity.this, param, true, result -> {
            try {
                JSONObject jresult = new JSONObject(result);
                ContractorApplication.showToast(EditServiceTicketActivity.this, jresult.getString("message"), true);
                if (jresult.getString("success").equalsIgnoreCase("1")) {
                    dialog.cancel();
                    // The server's updatedSeconds replaces the local counter. The open preview
                    // screen, if any, is refreshed along with this one.
                    serviceTicketsData.setCounter_seconds(jresult.getString("updatedSeconds"));
                    if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
                        ServiceTicketPreviewActivity.serviceTicketPreviewActivity.updateServiceClockInOutButtom(serviceTicketsData);
                    }
                    updateServiceClockInOutButtom(serviceTicketsData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        request.execute();
    }

    public void openCustmerPopUp() {
        hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        if (selectedCustomer != null) {
            Intent myIntent = new Intent(EditServiceTicketActivity.this, ContactDetailPopup.class);
            myIntent.putExtra("id", selectedCustomer.getUser_id());
            myIntent.putExtra("contact_id", selectedCustomer.getContact_id());
            myIntent.putExtra("isEdit", true);
            startActivity(myIntent);
        }
    }

    /**
     * This appends to the field lists, so a second call would duplicate every entry, including the
     * placeholders.
     */
    public void setDataSpiner() {

        // Index 0 is a placeholder, index 1 is 30 minutes, and from index 2 on the index is hours
        // + 1. The branches below rely on this order.
        durationArray.add("Select Duration");
        durationArray.add("30 Minutes");
        durationArray.add("1 Hour");
        durationArray.add("2 Hours");
        durationArray.add("3 Hours");
        durationArray.add("4 Hours");
        durationArray.add("5 Hours");
        durationArray.add("6 Hours");
        durationArray.add("7 Hours");
        durationArray.add("8 Hours");
        durationArray.add("9 Hours");
        durationArray.add("10 Hours");
        durationArray.add("11 Hours");
        durationArray.add("12 Hours");


        DialogAdapter ca = new DialogAdapter(this, durationArray);
        binding.letDuration.getSpinner().setAdapter(ca);

        // The placeholder "Select ..." entries sit at index 0 of both lists, ahead of the server
        // types.
        Types jTypes = new Types();
        jTypes.setName("Select Job Status");
        jobStatusList.add(jTypes);

        Types pTypes = new Types();
        pTypes.setName("Select Priority");
        priorityList.add(pTypes);

        ArrayList<Types> typesArrayList = new ArrayList<>();
        try {
            typesArrayList = application.getLoginUserData().getData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types mTypes = typesArrayList.get(i);
            if (mTypes.getType().equalsIgnoreCase("service_ticket_job_status")) {
                if (mTypes.getKey().equalsIgnoreCase("ticket_status_completed")) {
                    // Remembers the type id of the status whose key is "ticket_status_completed",
                    // if the login data contains one.
                    Completed_job_status = mTypes.getType_id();
                }
                jobStatusList.add(mTypes);
            } else if (mTypes.getType().equalsIgnoreCase("service_ticket_priority")) {
                priorityList.add(mTypes);
            }
        }

        // A ticket whose current status is no longer in the login types still gets an entry,
        // labelled "(Archived)", so its value can be shown.
        if (serviceTicketsData != null && !serviceTicketsData.getJob_status_key().isEmpty() && !serviceTicketsData.getJob_status_name().isEmpty()) {
            Types types = new Types();
            types.setKey(serviceTicketsData.getJob_status_key());
            types.setType_id(serviceTicketsData.getJob_status());
            if (!jobStatusList.contains(types)) {
                jobStatusList.add(new Types(serviceTicketsData.getJob_status_key(), serviceTicketsData.getJob_status_name() + " (Archived)"));
            }
        }

        binding.letJobStatus.getSpinner().setItems(jobStatusList);
        binding.letJobStatus.getSpinner().setShowHeader(true);
        binding.letJobStatus.getSpinner().setUseKey(false);
        binding.letJobStatus.getSpinner().build(baseModels -> {
            binding.letJobStatus.setText(baseModels.getName());
            binding.letJobStatus.setTag(baseModels.getKey());
            // Choosing "checked in" fills the service date and time with the current moment, but
            // only where they are empty. The date uses the app's date format and the time uses
            // 12-hour "hh:mm a".
            if (baseModels.getKey().equals("ticket_status_checked_in")) {
                if (checkIsEmpty(binding.letServiceDate)) {
                    CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat(), application);

                    String currentDate = dateFormat.format(CustomCalendar.getInstance(application).getTime());
                    binding.letServiceDate.setText(currentDate);
                }
                if (checkIsEmpty(binding.etTime)) {
                    CustomDateFormat dateFormat = new CustomDateFormat("hh:mm a", application);
                    String currentDate = dateFormat.format(CustomCalendar.getInstance(application).getTime());
                    binding.etTime.setText(currentDate);
                }
            }
        });

        binding.letPriority.getSpinner().setItems(priorityList);
        binding.letPriority.getSpinner().setShowHeader(true);
        binding.letPriority.getSpinner().setUseKey(false);
        binding.letPriority.getSpinner().build(baseModels -> binding.letPriority.setText(baseModels.getName()));

        if (serviceTicketsData != null) {
            binding.letPriority.getSpinner().setSelectedValue(serviceTicketsData.getPriority());
            binding.letJobStatus.getSpinner().setSelectedValue(serviceTicketsData.getJob_status());

            // The stored duration is in minutes: the index is 1 for "30", otherwise minutes / 60 +
            // 1. For example, "120" maps to index 3 ("2 Hours"). Any other value leaves the
            // spinner where it was.
            try {
                String serviceDuration = serviceTicketsData.getService_duration();
                if (serviceDuration.equalsIgnoreCase("")) {
                    binding.letDuration.getSpinner().setSelection(0);
                } else if (serviceDuration.equalsIgnoreCase("30")) {
                    binding.letDuration.getSpinner().setSelection(1);
                } else if (serviceDuration.equalsIgnoreCase("60")) {
                    binding.letDuration.getSpinner().setSelection(2);
                } else if (serviceDuration.equalsIgnoreCase("120")) {
                    binding.letDuration.getSpinner().setSelection(3);
                } else if (serviceDuration.equalsIgnoreCase("180")) {
                    binding.letDuration.getSpinner().setSelection(4);
                } else if (serviceDuration.equalsIgnoreCase("240")) {
                    binding.letDuration.getSpinner().setSelection(5);
                } else if (serviceDuration.equalsIgnoreCase("300")) {
                    binding.letDuration.getSpinner().setSelection(6);
                } else if (serviceDuration.equalsIgnoreCase("360")) {
                    binding.letDuration.getSpinner().setSelection(7);
                } else if (serviceDuration.equalsIgnoreCase("420")) {
                    binding.letDuration.getSpinner().setSelection(8);
                } else if (serviceDuration.equalsIgnoreCase("480")) {
                    binding.letDuration.getSpinner().setSelection(9);
                } else if (serviceDuration.equalsIgnoreCase("540")) {
                    binding.letDuration.getSpinner().setSelection(10);
                } else if (serviceDuration.equalsIgnoreCase("600")) {
                    binding.letDuration.getSpinner().setSelection(11);
                } else if (serviceDuration.equalsIgnoreCase("660")) {
                    binding.letDuration.getSpinner().setSelection(12);
                } else if (serviceDuration.equalsIgnoreCase("720")) {
                    binding.letDuration.getSpinner().setSelection(13);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.letPriority.getSpinner().setSelectedValue("ticket_priority_normal");
            binding.letJobStatus.getSpinner().setSelectedValue("ticket_status_unscheduled");
            // Index 2 is "1 Hour", the default for a new ticket.
            binding.letDuration.getSpinner().setSelection(2);
        }
    }

    private void setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            // An empty id is passed when no project is selected.
            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id("");
        }
        if (serviceTicketsData != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(serviceTicketsData.getAws_files()));
        }
    }

    private void setCommonNotes() {
        binding.incNote.editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            binding.incNote.editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (serviceTicketsData != null) {
            binding.incNote.editCommonNotes.setRecordId(serviceTicketsData.getService_ticket_id());
            // An existing ticket saves notes against its record id. A new one marks notes as
            // needing a save together with the ticket.
            binding.incNote.editCommonNotes.setNew(false);
            binding.incNote.editCommonNotes.setNeedToSave(false);
            binding.incNote.editCommonNotes.setNotes(serviceTicketsData.getNotes_data());
        } else {
            binding.incNote.editCommonNotes.setNew(true);
            binding.incNote.editCommonNotes.setNeedToSave(true);
        }
        binding.incNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                // A note that needs the ticket saved first goes through the Save button with
                // ACTION "addNote".
                ACTION = "addNote";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    /**
     * The tab is shown only when the module flag is exactly "1". A null menuModule hides it.
     */
    public boolean isShawSTBillingTab() {
        if (menuModule != null) {
            return menuModule.getView_st_billing_tab().equals("1");
        }
        return false;
    }

    public boolean isShawSTHistoryTab() {
        if (menuModule != null) {
            return menuModule.getView_st_history_tab().equals("1");
        }
        return false;
    }

    public boolean isShawSTCustomTab() {
        if (menuModule != null) {
            return menuModule.getView_st_custom_tab().equals("1");
        }
        return false;
    }

    private void initTabViews() {
        binding.bottomTabs.setVisibility(View.VISIBLE);

        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Details"), true);
        // Details, Customer and Service always come first. The optional tabs are appended at the
        // end, in this order.
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Customer"), 1);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Service"), 2);
        if (isShawSTBillingTab()) {
            binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Billing"), binding.bottomTabs.getTabCount());
        }
        if (isShawSTHistoryTab()) {
            binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("History"), binding.bottomTabs.getTabCount());
        }
        // The Custom tab needs both the module flag and permission to write custom fields.
        if (isShawSTCustomTab() && application.isWriteCustomFields()) {
            binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Custom"), binding.bottomTabs.getTabCount());
        }
        binding.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are routed by their tag text, which must match the names in onTabChange.
                // requireNonNull throws if a tab has no tag.
                onTabChange(Objects.requireNonNull(tab.getTag()).toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onTabChange(String tabname) {
        // Every panel is hidden first, so exactly one is visible afterwards. An unknown name
        // leaves them all hidden.
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llCustmerTab.setVisibility(View.GONE);
        binding.llServiceTab.setVisibility(View.GONE);
        binding.llBillingTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        switch (tabname) {
            case "Details":
                binding.llDetailTab.setVisibility(View.VISIBLE);
                binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.VISIBLE);
                break;
            case "Customer":
                binding.llCustmerTab.setVisibility(View.VISIBLE);
                binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.VISIBLE);
                break;
            case "Service":
                binding.llServiceTab.setVisibility(View.VISIBLE);
                break;
            case "Billing":
                binding.llBillingTab.setVisibility(View.VISIBLE);
                break;
            case "History":
                binding.llHistoryTab.setVisibility(View.VISIBLE);
                break;
            case "Custom":
                // The Custom panel is shown with the scroll view hidden.
                binding.nsScrollView.setVisibility(View.GONE);
                binding.llCustomTab.setVisibility(View.VISIBLE);
                break;
        }
        // The read-more state of the notes and description is refreshed after every tab switch.
        binding.mleNotes.updateMultiLineReadMore();
        binding.mleDescription.updateMultiLineReadMore();
    }
}
