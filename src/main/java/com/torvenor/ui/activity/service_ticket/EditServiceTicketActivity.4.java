package com.torvenor.ui.activity.service_ticket;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.adapter.ServiceItemAdepter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Edit screen for a service ticket. It fills the form from the loaded ticket and asks before
 * leaving when the form differs from that ticket.
 */
public class EditServiceTicketActivity extends TimerBaseActivity {

    EditServiceTickrtActivityBinding binding;

    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<>();
    public Employee selectedCustomer = null;
    public Employee selectedBillTo;
    public ProjectData selectedProject;
    String cus_id;
    Gson gson;
    ServiceTicketsData serviceTicketsData;
    public LanguageHelper languageHelper;

    ClockInToSTHandler clockInToSTHandler;
    long checkStartTime = 0;
    boolean isSaveChanges = false;
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    String contact_id = "";
    public boolean isApiCall = false;

    public void fillDetails(Employee employeeData, boolean isChangenote) {
        // Existing internal notes are replaced only when the caller asks and the new notes are not
        // empty.
        if (!checkIsEmpty(employeeData.getNotes()) && isChangenote) {
            binding.mleInternalNote.setText(employeeData.getNotes());
        }

        binding.letEmail.setText(employeeData.getEmail());
        String address1 = employeeData.getAddress1();
        String address2 = employeeData.getAddress2();
        String city = employeeData.getCity();
        String state = employeeData.getState();
        String zip = employeeData.getZip();
        binding.letStreet.setText(address1);
        binding.letStreet2.setText(address2);
        binding.letCity.setText(city);
        binding.letState.setText(state);
        binding.letZip.setText(zip);

        binding.letCompanyName.setText(employeeData.getCompany());
        binding.letAccessGateCode.setText(employeeData.getAccess_code());

        String service_duration = employeeData.getService_duration();
        // Duration strings map to spinner positions: "" → 0, "30" → 1, "60" → 2, then steps of 60
        // up to "720" → 13. An empty value resets the spinner only when the field is still empty.
        // Any other value leaves the current selection unchanged.
        if (service_duration.equalsIgnoreCase("")) {
            if (checkIsEmpty(binding.letDuration)) {
                binding.letDuration.getSpinner().setSelection(0);
            }
        } else if (service_duration.equalsIgnoreCase("30")) {
            binding.letDuration.getSpinner().setSelection(1);
        } else if (service_duration.equalsIgnoreCase("60")) {
            binding.letDuration.getSpinner().setSelection(2);
        } else if (service_duration.equalsIgnoreCase("120")) {
            binding.letDuration.getSpinner().setSelection(3);
        } else if (service_duration.equalsIgnoreCase("180")) {
            binding.letDuration.getSpinner().setSelection(4);
        } else if (service_duration.equalsIgnoreCase("240")) {
            binding.letDuration.getSpinner().setSelection(5);
        } else if (service_duration.equalsIgnoreCase("300")) {
            binding.letDuration.getSpinner().setSelection(6);
        } else if (service_duration.equalsIgnoreCase("360")) {
            binding.letDuration.getSpinner().setSelection(7);
        } else if (service_duration.equalsIgnoreCase("420")) {
            binding.letDuration.getSpinner().setSelection(8);
        } else if (service_duration.equalsIgnoreCase("480")) {
            binding.letDuration.getSpinner().setSelection(9);
        } else if (service_duration.equalsIgnoreCase("540")) {
            binding.letDuration.getSpinner().setSelection(10);
        } else if (service_duration.equalsIgnoreCase("600")) {
            binding.letDuration.getSpinner().setSelection(11);
        } else if (service_duration.equalsIgnoreCase("660")) {
            binding.letDuration.getSpinner().setSelection(12);
        } else if (service_duration.equalsIgnoreCase("720")) {
            binding.letDuration.getSpinner().setSelection(13);
        }

    }

    public void fillDetailsProjectAddresh(ProjectData employeeData) {
        // The address is filled only while the project radio is checked and a project is given.
        if (binding.rbProject.isChecked()) {
            if (employeeData != null) {

                String address1 = employeeData.getAddress1();
                String address2 = employeeData.getAddress2();
                String city = employeeData.getCity();
                String state = employeeData.getState();
                String zip = employeeData.getZip();
                binding.letStreet.setText(address1);
                binding.letStreet2.setText(address2);
                binding.letCity.setText(city);
                binding.letState.setText(state);
                binding.letZip.setText(zip);

            }
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {

            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Saving reuses the save button's own click path.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                // Discarding closes the screen through the same exit path as an unchanged back
                // press.
                setToPreview();
            }

        });

    }

    public void moveToTab(int position) {
        try {
            Objects.requireNonNull(binding.bottomTabs.getTabAt(0)).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCallDuration(boolean isCompleted) {
        // Each call adds a fixed 500 ms whatever time has really passed. The shown time is only
        // right if this runs every half second. For example, 7200 calls give 3,600,000 ms, which
        // is one hour.
        final int MILLIS = 500;
        // Increment the counter by half a second (500 milliseconds)
        checkStartTime += MILLIS;
        if (isCompleted) {
            binding.txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
            binding.txtJobTimer.setTag(formatTimespan(checkStartTime));
        } else {
            binding.txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
            binding.txtJobTimer.setTag(formatTimespan(checkStartTime));
        }

        // The timer row shows only when the timecard setting is an empty id and the timer-section
        // setting is "1".
        if (checkIdIsEmpty(SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard()) && SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
            binding.llTimer.setVisibility(View.VISIBLE);
        } else {
            binding.llTimer.setVisibility(View.GONE);
        }
    }

    private void onBackWithExit() {
        Intent resultIntent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            // A missing tab or a non-String tag is only logged, so the screen still closes.
            try {
                resultIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Only when opened from preview is a result set. RESULT_OK is returned if the
            // attachment view, the signature view or this screen made an API call, otherwise
            // RESULT_CANCELED. The selected tab's tag is returned either way.
            if (binding.incEditAttachmentViewLayout.editAttachmentView.isApiCall() || binding.incSignatureViewLayout.editSignatureView.isApiCall() || isApiCall) {
                setResult(Activity.RESULT_OK, resultIntent);
            } else {
                setResult(Activity.RESULT_CANCELED, resultIntent);
            }
        }
        hideSoftKeyboard(this);
        finish();
    }

    private void setToPreview() {
        onBackWithExit();
    }

    @Override
    public void onBackPressed() {
        // With no ticket loaded there is nothing to compare, so the screen exits at once.
        if (serviceTicketsData != null) {
            String proId = "";
            try {
                if (selectedProject != null) {
                    proId = selectedProject.getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These three normalisations change the loaded ticket itself, before the copy is made.
            // An id-style empty value becomes "", so it matches the "" the form writes for no
            // project, an empty priority or duration position 0. Without this, every back press on
            // such a ticket would report changes.
            if (checkIdIsEmpty(serviceTicketsData.getProject_id())) {
                serviceTicketsData.setProject_id("");
            }
            if (checkIdIsEmpty(serviceTicketsData.getPriority())) {
                serviceTicketsData.setPriority("");
            }
            if (checkIdIsEmpty(serviceTicketsData.getService_duration())) {
                serviceTicketsData.setService_duration("");
            }
            // The copy is made by a Gson round trip, so writing form values into it leaves
            // serviceTicketsData untouched for the comparison below.
            ServiceTicketsData editServiceTicketsData = gson.fromJson(gson.toJson(serviceTicketsData), ServiceTicketsData.class);
            try {
                editServiceTicketsData.setService_format_date(binding.letServiceDate.getText().trim());
                editServiceTicketsData.setService_time(getText(binding.etTime));
                editServiceTicketsData.setService_end_time(getText(binding.etEndTime));
                editServiceTicketsData.setDescription(getText(binding.mleDescription));
                editServiceTicketsData.setCust_zip(binding.letZip.getText().trim());
                editServiceTicketsData.setLocation(binding.letLocation.getText().trim());
                editServiceTicketsData.setTitle(binding.letTitle.getText().trim());
                editServiceTicketsData.setCustomer_contract(binding.letContract.getText().trim());
                editServiceTicketsData.setCust_state(binding.letState.getText().trim());
                editServiceTicketsData.setCust_city(binding.letCity.getText().trim());
                editServiceTicketsData.setCust_access_code(binding.letAccessGateCode.getText().trim());
                editServiceTicketsData.setCust_company(binding.letCompanyName.getText().trim());
                editServiceTicketsData.setCust_street(binding.letStreet.getText().trim());
                editServiceTicketsData.setCust_street2(binding.letStreet2.getText().trim());
                editServiceTicketsData.setCust_email(binding.letEmail.getText().trim());
                editServiceTicketsData.setCust_notes(getText(binding.mleInternalNote));
                editServiceTicketsData.setNotes(getText(binding.mleNotes));

                editServiceTicketsData.setProject_id(proId);
                // An empty or null cus_id keeps the ticket's existing customer id.
                if (cus_id != null && !cus_id.equalsIgnoreCase("")) {
                    editServiceTicketsData.setCustomer_id(cus_id);
                }

                // The ticket number is taken only when its field is editable.
                if (binding.letTicketHash.isEnabled()) {
                    editServiceTicketsData.setCompany_ticket_id(binding.letTicketHash.getText());
                }
                editServiceTicketsData.setJob_status(binding.letJobStatus.getSpinner().getSelectedValue());
                editServiceTicketsData.setPriority(binding.letPriority.getSpinner().getSelectedValue());

                try {
                    // Spinner positions map to stored duration strings: 0 → "", 1 → "30", 2 →
                    // "60", then steps of 60 up to 13 → "720". This must stay the exact reverse of
                    // the table in fillDetails.
                    if (binding.letDuration.getSpinner().getSelectedItemPosition() == 0) {
                        editServiceTicketsData.setService_duration("");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 1) {
                        editServiceTicketsData.setService_duration("30");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 2) {
                        editServiceTicketsData.setService_duration("60");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 3) {
                        editServiceTicketsData.setService_duration("120");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 4) {
                        editServiceTicketsData.setService_duration("180");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 5) {
                        editServiceTicketsData.setService_duration("240");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 6) {
                        editServiceTicketsData.setService_duration("300");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 7) {
                        editServiceTicketsData.setService_duration("360");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 8) {
                        editServiceTicketsData.setService_duration("420");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 9) {
                        editServiceTicketsData.setService_duration("480");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 10) {
                        editServiceTicketsData.setService_duration("540");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 11) {
                        editServiceTicketsData.setService_duration("600");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 12) {
                        editServiceTicketsData.setService_duration("660");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 13) {
                        editServiceTicketsData.setService_duration("720");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unsaved changes are found by comparing the JSON of the loaded ticket with the
                // JSON of the copy filled from the form. The comparison ignores letter case, so an
                // edit that only changes case counts as no change. isSaveChanges forces the dialog
                // even when both JSON strings match.
                if (!gson.toJson(serviceTicketsData).equalsIgnoreCase(gson.toJson(editServiceTicketsData)) || isSaveChanges) {
                    changesDialog();
                } else if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload() || binding.incEditAttachmentViewLayout.editAttachmentView.isGalleryImageUpload() || binding.incFragmentCustomFieldsDailyLog.customFieldsView.isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                changesDialog();
            }
        } else {
            onBackWithExit();
        }
    }

    public void updateView() {
        try {
            // Only the exact value "1" checks the box.
            binding.cbCountConAmount.setChecked(serviceTicketsData.getCount_in_contract_amount().equals("1"));
            clockInToSTHandler.setServiceTicketsData(serviceTicketsData);
            binding.letTicketHash.setText(serviceTicketsData.getCompany_ticket_id());
            updateDateWhenCopy(serviceTicketsData);
            // Copies hide the hours section.
            if (getIntent().hasExtra("isCopy")) {
                binding.llMainHours.setVisibility(View.GONE);
            } else {
                setMainHours();
            }
            setServiceTech();
            setAttachments();

            binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
            binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
            setServiceHistory(serviceTicketsData.getCustomer_ticket_history());
            setServicePayment(serviceTicketsData.getPayments());
            setServiceInvoice(serviceTicketsData.getInvoices());
            // In timecard mode the manual timer buttons and job timer are hidden and clock buttons
            // take over. Otherwise a completed or cancelled ticket gets check_status "check_out".
            // That must happen before updateServiceClockInOutButtom reads the ticket.
            if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llBtn.setVisibility(View.GONE);
                binding.txtJobTimer.setVisibility(View.GONE);
                setClockButtonVisibility();
            } else {
                binding.tvClockInSt.setVisibility(View.GONE);
                if (SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
                    if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
                        binding.llBtn.setVisibility(View.GONE);
                        serviceTicketsData.setCheck_status("check_out");
                    } else {
                        binding.llBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.llBtn.setVisibility(View.GONE);
                }
                updateServiceClockInOutButtom(serviceTicketsData);
            }
            binding.incSignatureViewLayout.editSignatureView.setSignatureUrl(serviceTicketsData.getSignature());
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.mleInternalNote.updateMultiLineReadMore();
        binding.mleDescription.updateMultiLineReadMore();
        binding.mleNotes.updateMultiLineReadMore();
    }

    private void checkEditTime() {
        // The edit-time icon shows only when the timer section is off and the ticket has a
        // non-empty counter_seconds.
        if (SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
            binding.ivEditTime.setVisibility(View.GONE);
        } else {
            if (serviceTicketsData != null) {
                if (!checkIdIsEmpty(serviceTicketsData.getCounter_seconds())) {
                    binding.ivEditTime.setVisibility(View.VISIBLE);

                } else {
                    binding.ivEditTime.setVisibility(View.GONE);
                }
            } else {
                binding.ivEditTime.setVisibility(View.GONE);
            }
        }
    }

    private void setCustomTabData(ServiceTicketsData data) {
        // Custom fields are filled only when the user may write them.
        if (!application.isWriteCustomFields()) return;
        if (data != null) {
            setCustomFields(data.getCustom_field_form_json_decode(), data.getForm_array());
        }
    }

    private void updateDateWhenCopy(ServiceTicketsData data) {
        cus_id = data.getCustomer_id();
        contact_id = data.getContact_id();
        binding.mleInternalNote.setText(data.getCust_notes());
        binding.letEmail.setText(data.getCust_email());
        binding.letLocation.setText(data.getLocation());
        binding.letStreet.setText(data.getCust_street());
        binding.letStreet2.setText(data.getCust_street2());
        binding.letCompanyName.setText(data.getCust_company());
        binding.letAccessGateCode.setText(data.getCust_access_code());
        binding.letCustomer.setText(data.getCustomer_name());
        binding.letContract.setText(data.getCustomer_contract());
        binding.letCustomerCustomerTab.setText(data.getCustomer_name());
        binding.letTitle.setText(data.getTitle());
        binding.letServiceDate.setText(data.getService_date_only());
        binding.etTime.setText(data.getService_time());
        binding.etEndTime.setText(data.getService_end_time());

        binding.mleDescription.setText(data.getDescription());
        binding.mleNotes.setText(data.getNotes());

        // A project address is used only with a project id. For "directory" the group is shown
        // only when a project id exists, and otherwise its visibility is left as it was.
        if (!checkIdIsEmpty(data.getProject_id()) && data.getAddress_from().equalsIgnoreCase("project")) {
            binding.rbProject.setChecked(true);
            binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else if (data.getAddress_from().equalsIgnoreCase("directory")) {
            if (!checkIdIsEmpty(data.getProject_id())) {
                binding.rbCustomer.setChecked(true);
                binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
            }
        } else if (data.getAddress_from().equalsIgnoreCase("other")) {
            binding.rbOther.setChecked(true);
            binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else {
            binding.rgSelectedAddreshType.setVisibility(View.GONE);
        }

        // The customer is rebuilt from the ticket fields. Its notes come from the ticket notes,
        // not from cust_notes.
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(data.getCustomer_id());
        selectedCustomer.setContact_id(data.getContact_id());
        selectedCustomer.setAddress1(data.getCust_address1());
        selectedCustomer.setAddress2(data.getCust_address2());
        selectedCustomer.setCity(data.getCustomer_city());
        selectedCustomer.setState(data.getCustomer_state());
        selectedCustomer.setZip(data.getCustomer_zip());
        selectedCustomer.setPhone(data.getCust_phone());
        selectedCustomer.setCell(data.getCust_cell());
        selectedCustomer.setFax(data.getCust_fax());
        selectedCustomer.setDisplay_name(data.getCustomer_name());
        selectedCustomer.setEmail(data.getCust_email());
        selectedCustomer.setNotes(data.getNotes());
        selectedCustomer.setTitle(data.getCust_title());
        selectedCustomer.setCompany(data.getCust_company());
        selectedCustomer.setAccess_code(data.getCust_access_code());
        selectedCustomer.setService_duration(data.getService_duration());
        selectedCustomer.setType(data.getDir_type());
        binding.letCity.setText(data.getCust_city());
        binding.letState.setText(data.getCust_state());
        binding.letZip.setText(data.getCust_zip());
        binding.letContract.setText(data.getCustomer_contract());
        // Bill-to is set only for a non-empty id. Otherwise selectedBillTo keeps any earlier
        // value.
        if (!checkIdIsEmpty(data.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(data.getBilled_to());
            selectedBillTo.setDisplay_name(data.getBilled_to_name());
            selectedBillTo.setContact_id(data.getBilled_to_contact());
            binding.letBilledTo.setText(data.getBilled_to_name());
            binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
        }

        checkDirectoryAccessForEye(binding.letCustomer, selectedCustomer.getType());
        checkDirectoryAccessForEye(binding.letCustomerCustomerTab, selectedCustomer.getType());
        double totalNumber = 0;
        try {
            totalNumber = Double.parseDouble(data.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String totle = "";
        try {
            // The stored total is divided by 100 before formatting. For example, "12345" shows as
            // 123.45. A total that fails to parse shows as 0.
            totle = getRoundedValue(totalNumber / 100);
        } catch (Exception e) {
            e.printStackTrace();
            totle = "0.00";
        }


        binding.txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totle));
        binding.mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totle));
        projectList(data);

        // This is the ticket's own list rather than a copy, so the copy-mode changes below also
        // alter data's items.
        itemArrayList = data.getItems();
        // A copy keeps the items but marks each one new and clears its item_id. The items then
        // carry no id from the source ticket.
        if (getIntent().hasExtra("isCopy")) {
            for (int i = 0; i < itemArrayList.size(); i++) {
                itemArrayList.get(i).setNew(true);
                itemArrayList.get(i).setItem_id("");
            }
        }
        checkEditTime();
        setServiceItems(itemArrayList);
        setCustomTabData(data);
        binding.mleDescription.updateMultiLineReadMore();
        binding.mleNotes.updateMultiLineReadMore();
    }

    private void setServiceItems(ArrayList<ServiceTicketItemData> arrayList) {
        // The adapter and itemArrayList use the rearranged list. The reference scan below walks
        // the list as passed in.
        itemArrayList = reArrangeList(arrayList);
        ServiceItemAdepter itemSlot = new ServiceItemAdepter(this, itemArrayList);
        binding.itemList.setAdapter(itemSlot);
        setListViewHeightBasedOnChildren(binding.itemList);
        internalRefreshTotle();
        // Only keys matter here; each value is an empty ImportData. A reference id of "" or "0" is
        // skipped, and repeated ids collapse into one entry. The map is not cleared, so entries
        // from earlier calls remain.
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).getReference_item_id().equals("") && !arrayList.get(i).getReference_item_id().equals("0")) {
                ImportData data = new ImportData();
                seletedHashMapImportData.put(arrayList.get(i).getReference_item_id(), data);
            }
        }
        // The items card is hidden when there are no items.
        if (arrayList.isEmpty()) {
            binding.cvItems.setVisibility(View.GONE);
        } else {
            binding.cvItems.setVisibility(View.VISIBLE);
        }

    }

}
