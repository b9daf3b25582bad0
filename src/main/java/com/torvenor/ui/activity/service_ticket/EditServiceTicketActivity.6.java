package com.torvenor.ui.activity.service_ticket;

import android.content.Intent;
import android.view.View;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class EditServiceTicketActivity extends TimerBaseActivity {

    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<>();
    public Employee selectedCustomer = null;
    public ProjectData selectedProject = null;
    public Employee selectedBillTo;
    public LanguageHelper languageHelper;
    EditServiceTickrtActivityBinding binding;

    boolean isSaveChanges = false;
    boolean isChangenote = true;

    String cus_id;
    String contact_id = "";
    String serviceTechniceanname;
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    ServiceTicketsData serviceTicketsData;
    ArrayList<ServiceTicketItemData> tempDBItems = new ArrayList<>();

    public boolean isApiCall = false;
    ClockInToSTHandler clockInToSTHandler;
    /**
     * Builds the technician label. The first entry falls back to first and last name when its
     * display name is empty. Later entries always use the display name. With more than one entry
     * the field shows a count such as "3 Selected" and the eye is hidden.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            String display_name = "";
            for (String key : employeeHashMap.keySet()) {
                Employee data = employeeHashMap.get(key);
                if (data != null) {
                    if (display_name.equalsIgnoreCase("")) {
                        if (data.getDisplay_name().equalsIgnoreCase("")) {
                            display_name = data.getFirst_name() + " " + data.getLast_name();
                        } else {
                            display_name = data.getDisplay_name();
                        }
                    } else {
                        display_name += ", " + data.getDisplay_name();
                    }
                }
            }
            // The joined names are kept even when the field shows only a count. An empty map
            // clears the field but leaves this value as it was.
            serviceTechniceanname = display_name.trim();
            if (employeeHashMap.size() <= 1) {
                binding.letServiceTechnician.setText(display_name);
                if (employeeHashMap.size() == 1)
                    binding.letServiceTechnician.setEyeVisible(hasReadAccessDirectorywithEnable("directories"));
            } else {
                binding.letServiceTechnician.setText(employeeHashMap.size() + " Selected");
                binding.letServiceTechnician.setEyeVisible(false);
            }

        } else {
            binding.letServiceTechnician.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pushes the current items to the open preview screen, but only when this screen was started
     * from it. Only items that already have a service ticket item number are sent.
     */
    public void refreshPreviewMode() {
        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null && getIntent().hasExtra("IsFromPreview") && serviceTicketsData != null) {
            ArrayList<ServiceTicketItemData> down_employeeArrayList = new ArrayList<>();
            for (int i = 0; i < itemArrayList.size(); i++) {
                if (!checkIdIsEmpty(itemArrayList.get(i).getService_ticket_item_no())) {
                    down_employeeArrayList.add(itemArrayList.get(i));
                }
            }
            serviceTicketsData.setItems(down_employeeArrayList);
            application.setModelType(serviceTicketsData);
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.serviceTicketsData = serviceTicketsData;
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.setServiceTab(serviceTicketsData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the embedded views first, so each of them sees all request
        // codes whatever branch runs below.
        super.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incSignatureViewLayout.editSignatureView.onActivityResult(requestCode, resultCode, data);
        binding.incFragmentCustomFieldsDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);
        binding.incNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        // The clock-in handler only receives results once ticket data has been loaded.
        if (clockInToSTHandler != null && serviceTicketsData != null) {
            clockInToSTHandler.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10) {
            if (resultCode == 10) {
                isSaveChanges = true;
                try {
                    // The customer picker returns a shared static map. The loop leaves the last
                    // entry in iteration order as the customer, and an empty map clears the
                    // customer.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            selectedCustomer = ConstantData.seletedHashMap.get(key);
                        }
                    } else {
                        selectedCustomer = null;
                    }
                    selectCust(selectedCustomer);


                    // The shared map is replaced so the next picker starts empty and stale picks
                    // are not reused.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        } else if (requestCode == 73) {
            if (resultCode == 73) {
                String id = "";
                try {
                    // If no customer is selected, the exception is caught and id stays "", so the
                    // branch below is skipped.
                    id = selectedCustomer.getUser_id();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (!id.equalsIgnoreCase("")) {
                    try {

                        if (selectedCustomer.getCompany_name().equalsIgnoreCase("")) {
                            binding.letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                            binding.letCustomerCustomerTab.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                        } else {
                            binding.letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name() + " |  " + selectedCustomer.getCompany_name());
                            binding.letCustomerCustomerTab.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name() + " |  " + selectedCustomer.getCompany_name());
                        }
                        fillDetails(selectedCustomer, isChangenote);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }
        } else if (requestCode == 201) {
            try {
                if (resultCode == 10) {
                    if (data != null) {
                        // The project comes through the application's intent map rather than the
                        // Intent. It is removed after reading so a later result cannot pick it up
                        // again.
                        if (data.hasExtra("ProjectSelection") && application.getIntentMap().containsKey("project_data")) {
                            binding.letProject.setTag(1);
                            isSaveChanges = true;
                            selectedProject = (ProjectData) (application.getIntentMap().get("project_data"));
                            application.getIntentMap().remove("project_data");
                            if (selectedProject != null) {
                                if (!checkIdIsEmpty(selectedProject.getId())) {
                                    binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
                                    binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());

                                    binding.letProject.setText(selectedProject.getProject_name());
                                    binding.letProject.setEyeVisible(true);
                                    // The project address option is checked only when at least one
                                    // address part is non-empty.
                                    if (!selectedProject.getAddress1().isEmpty()
                                            || !selectedProject.getAddress2().isEmpty()
                                            || !selectedProject.getCity().isEmpty()
                                            || !selectedProject.getState().isEmpty()
                                            || !selectedProject.getZip().isEmpty()) {
                                        binding.rbProject.setChecked(true);
                                    }

                                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getCustomer_contract())) {
                                        binding.letContract.setText(selectedProject.getCustomer_contract());
                                    } else {
                                        binding.letContract.setText("");
                                    }
                                    // Only a new ticket takes its customer from the project. An
                                    // existing ticket keeps its own customer.
                                    if (serviceTicketsData == null && !checkIdIsEmpty(selectedProject.getCustomer_id())) {
                                        selectedCustomer = new Employee();
                                        binding.letCustomer.setText(selectedProject.getCustomer_name());
                                        binding.letContract.setText(selectedProject.getCustomer_contract());
                                        binding.letCustomerCustomerTab.setText(selectedProject.getCustomer_name());
                                        binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
                                        cus_id = selectedProject.getCustomer_id();
                                        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                                        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
                                        selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                                        selectedCustomer.setType(selectedProject.getCust_type());
                                        checkDirectoryAccessForEye(binding.letCustomer,selectedProject.getCust_type());
                                        checkDirectoryAccessForEye(binding.letCustomerCustomerTab,selectedProject.getCust_type());
                                        getCustomerFullDetail(selectedProject.getCustomer_id(), selectedCustomer.getContact_id(), false, false);

                                    }
                                } else {
                                    binding.letProject.setText("");
                                    binding.letProject.setEyeVisible(false);
                                    binding.rgSelectedAddreshType.setVisibility(View.GONE);
                                    fillDetails(selectedCustomer, isChangenote);
                                    bindInvoicTo();
                                    selectedProject = null;
                                    binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id("");
                                    return;
                                }
                            }

                            // For a new ticket only the project's billed-to is applied. Existing
                            // tickets go through bindInvoicTo, which also falls back to the
                            // customer's billed-to.
                            if (serviceTicketsData == null) {
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                    selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                    selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                    binding.letBilledTo.setText(selectedProject.getBilled_to_name());
                                    binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                                    binding.letContract.setText(selectedProject.getCustomer_contract());
                                }
                            } else {
                                bindInvoicTo();


                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else if (requestCode == 251) {
            if (resultCode == 251) {
                // Import picks are merged into the local map, and the static one is cleared before
                // it is applied.
                seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                ConstantData.seletedHashMapImportData.clear();
                setimporterValue();

            }
        } else if (requestCode == 100) {
            if (resultCode == 10) {
                try {
                    isSaveChanges = true;
                    // The local field takes over the picker's map instance. The static reference
                    // is then pointed at a new map so the two are not shared.
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        } else if (requestCode == 1700) {
            if (resultCode == 10) {
                isSaveChanges = true;
                try {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        // Only the first selected entry is used as the bill-to contact
                        Iterator<String> iterator = ConstantData.seletedHashMap.keySet().iterator();
                        if (iterator.hasNext()) {
                            String key = iterator.next();
                            selectedBillTo = ConstantData.seletedHashMap.get(key);
                        }
                    } else {
                        selectedBillTo = null;
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (selectedBillTo != null) {
                    binding.letBilledTo.setText(selectedBillTo.getDisplay_name());
                    binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                } else {
                    binding.letBilledTo.setText("");
                    binding.letBilledTo.setEyeVisible(false);
                }
            }
        } else if (requestCode == 7) {
            // Results from the item editor are handled in three ways: a deletion by position, a
            // replacement at a position, or a list of new items. A position of -1 means none was
            // given.
            if (data != null) {
                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        isApiCall = true;
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            deleteItem(position);
                        }

                        refreshPreviewMode();


                    } else if (data.hasExtra("position")) {
                        isApiCall = true;
                        int positions = data.getIntExtra("position", -1);

                        if (positions != -1) {
                            ServiceTicketItemData dataSE = (ServiceTicketItemData) data.getSerializableExtra("data");
                            itemArrayList.set(positions, dataSE);
                        }
                        refreshPreviewMode();


                    } else if (data.hasExtra("data")) {
                        isApiCall = true;
                        ArrayList<ServiceTicketItemData> item_dataList = (ArrayList<ServiceTicketItemData>) data.getSerializableExtra("data");
                        if (item_dataList != null)
                            itemArrayList.addAll(item_dataList);

                        refreshPreviewMode();


                    }
                    // The item list is re-rendered on every item editor result, even when no
                    // branch above matched.
                    setServiceItems(itemArrayList);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }


    }




    /**
     * Billed-to is chosen in this order: the project's billed-to, then the customer's billed-to,
     * otherwise it is cleared.
     */
    private void bindInvoicTo() {
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(selectedProject.getBilled_to());
            selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
            selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
            binding.letBilledTo.setText(selectedProject.getBilled_to_name());
            binding.letContract.setText(selectedProject.getCustomer_contract());
        } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(selectedCustomer.getBilled_to());

            selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
            selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
            binding.letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
            if (selectedProject != null) {
                binding.letContract.setText(selectedProject.getCustomer_contract());
            }
        } else {
            binding.letBilledTo.setText("");
            selectedBillTo = null;
            // The ticket's customer is updated before selectCust runs. Its customer-id comparison
            // then matches, so the selected project is not cleared.
            if (serviceTicketsData != null) {
                if (selectedCustomer != null) {
                    serviceTicketsData.setCustomer_id(selectedCustomer.getUser_id());
                    serviceTicketsData.setContact_id(selectedCustomer.getContact_id());
                }
            }
            selectCust(selectedCustomer);
        }
        binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
    }


    /**
     * Applies a customer choice. Null clears the customer, project, billed-to and contract, and
     * fills details from an empty Employee.
     */
    public void selectCust(Employee data) {
        selectedCustomer = data;
        try {
            // The label is captured before it changes, so a new ticket can tell whether a
            // different customer was picked.
            String temp1 = binding.letCustomer.getText();
            if (selectedCustomer == null) {
                binding.letProject.setText("");
                selectedProject = null;
                binding.letProject.setEyeVisible(false);
                selectedBillTo = null;
                binding.letBilledTo.setText("");
                binding.letBilledTo.setEyeVisible(false);
                binding.letCustomer.setText("");
                cus_id = null;
                binding.letContract.setText("");
                binding.letCustomerCustomerTab.setText("");
                binding.rgSelectedAddreshType.setVisibility(View.GONE);
                fillDetails(new Employee(), isChangenote);
                checkDirectoryAccessForEye(binding.letCustomer, "");
                checkDirectoryAccessForEye(binding.letCustomerCustomerTab, "");

            } else {

                String id = "";
                String contact_id = "";
                try {
                    id = selectedCustomer.getUser_id();
                    contact_id = selectedCustomer.getContact_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!id.equalsIgnoreCase("")) {
                        cus_id = id;
                        this.contact_id = contact_id;
                        binding.letCustomer.setText("" + selectedCustomer.getDisplay_name());
                        binding.letCustomerCustomerTab.setText("" + selectedCustomer.getDisplay_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On a new ticket, changing the customer drops the chosen project.
                if (serviceTicketsData == null && !temp1.equalsIgnoreCase(binding.letCustomer.getText())) {
                    binding.letProject.setText("");
                    binding.letProject.setEyeVisible(false);
                    selectedProject = null;
                    binding.rgSelectedAddreshType.setVisibility(View.GONE);
                }
                // On an existing ticket, the project and contract are dropped only when the
                // customer id differs from the ticket's saved customer.
                if (serviceTicketsData != null) {
                    if (!serviceTicketsData.getCustomer_id().equalsIgnoreCase(selectedCustomer.getUser_id())) {
                        binding.letProject.setText("");
                        selectedProject = null;
                        binding.letProject.setEyeVisible(false);
                        binding.letContract.setText("");
                        binding.rgSelectedAddreshType.setVisibility(View.GONE);
                    }

                }
                checkDirectoryAccessForEye(binding.letCustomer, selectedCustomer.getType());
                checkDirectoryAccessForEye(binding.letCustomerCustomerTab, selectedCustomer.getType());
                // Full customer details are loaded even when the id is empty.
                getCustomerFullDetail(id, selectedCustomer.getContact_id(), false, true);
            }
            // The shared picker map is reset on every call, including when the customer is null.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Merges the importer's selection into the item list. Ids that are empty or "0" are ignored.
     * Items already present are not added again. Rows left in tempDBItems after the loop are
     * removed from the list.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                if (!ConstantData.selectedImport.get(i).getId().equalsIgnoreCase("") && !ConstantData.selectedImport.get(i).getId().equalsIgnoreCase("0")) {

                    // This probe carries only the reference item id. The remove and indexOf calls
                    // below match an existing row only if ServiceTicketItemData.equals compares on
                    // that id.
                    ServiceTicketItemData dataS = new ServiceTicketItemData();
                    dataS.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    // Each still-selected import is taken out of tempDBItems, so whatever remains
                    // there at the end is deselected and gets dropped from itemArrayList.
                    tempDBItems.remove(dataS);
                    if (itemArrayList.indexOf(dataS) == -1) {
                        ServiceTicketItemData data = new ServiceTicketItemData();
                        data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                        data.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                        data.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                        data.setUnit(ConstantData.selectedImport.get(i).getUnit());
                        data.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                        data.setSubject(ConstantData.selectedImport.get(i).getName());
                        data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                        data.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                        data.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                        data.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                        data.setCost_code(ConstantData.selectedImport.get(i).getCost_code());
                        data.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                        data.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                        // The total is computed from the import item rather than copied, so it
                        // follows the same rules as other imported totals.
                        data.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                        data.setNew(true);
                        data.setDescription(ConstantData.selectedImport.get(i).getNotes());
                        data.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                        itemArrayList.add(data);
                        isSaveChanges = true;
                    }

                }

            }
            // This must run after the loop; running it earlier would drop rows that the current
            // selection keeps.
            itemArrayList.removeAll(tempDBItems);

            setServiceItems(itemArrayList);
        }
    }

    /**
     * Totals are summed from each item's total string and then divided by 100, so the stored
     * totals are treated as hundredths. For example, items "1250" and "500" give 1750, which shows
     * as 17.50. Items with an empty total are skipped rather than parsed.
     */
    public void internalRefreshTotle() {
        String total = "0.00";

        double total1 = 0;
        double markup = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (!itemArrayList.get(i).getTotal().equals("")) {
                total1 += Double.parseDouble(itemArrayList.get(i).getTotal());
                if (!checkIdIsEmpty(itemArrayList.get(i).getMarkup())) {

                    // Only items with a non-empty markup add to the markup figure, each adding its
                    // total divided by 100. This figure goes to calculateProfit, not to the
                    // displayed total.
                    markup += (Double.parseDouble(itemArrayList.get(i).getTotal()) / 100);
                }
            }
        }
        try {
            total = getRoundedValue(total1 / 100);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Total and Sub Total always show the same rounded value here.
        binding.txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(total));
        binding.mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(total));
        setListViewHeightBasedOnChildren(binding.itemList);
        // The items card is hidden whenever the list is empty, including after the last item is
        // deleted.
        if (itemArrayList.isEmpty()) {
            binding.cvItems.setVisibility(View.GONE);
        } else {
            binding.cvItems.setVisibility(View.VISIBLE);
        }
        calculateProfit(markup, itemArrayList);
    }
}
