package com.torvenor.ui.activity.invoice.tab_fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.torvenor.ContractorApplication;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.ResponseData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter;
import com.torvenor.ui.activity.invoice.InvoiceWorkOrderPreviewDialogActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.COSOVEstimentItems;
import com.torvenor.ui.popups.dialog_activity.ChnageOrderItems;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items tab of the invoice editor. It holds the item lists for each source module and time cards,
 * and every change calls updateItems so the totals follow.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {

    public EditInvoiceActivity editInvoiceActivity;
    public InvoiceData invoiceData;
    public boolean isCoItem = true;
    /**
     * LinkedHashMap keeps sections in insertion order, so they display in the order they were
     * added.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();

    private InvoiceTimeCardGroupAdapter invoiceCoSovAdapter;

    public void editDeleteTimeCardItem(TimeCardData timeCardData, Boolean isEdit, Boolean isdeletepopup) {
        if (isEdit) {
            int i;
            for (i = 0; i < timeCardArray.size(); i++) {
                // equals is used, so the stored element is replaced by the passed instance. The
                // edited object becomes the one kept in the list. Only the first match is touched.
                if (Objects.equals(timeCardArray.get(i), timeCardData)) {
                    timeCardArray.set(i, timeCardData);
                    break;
                }
            }
            updateTimeCardList(timeCardArray);
            updateItems();

        } else {
            if (!isdeletepopup) {
                int i;
                for (i = 0; i < timeCardArray.size(); i++) {
                    if (Objects.equals(timeCardArray.get(i), timeCardData)) {
                        timeCardArray.remove(i);
                        break;
                    }
                }
                // The shared selection map is keyed by detail id. It must be cleared here as well,
                // or the card stays marked as selected after it leaves this list.
                ConstantData.seletedTimeMatrialTimeCardrData.remove(timeCardData.getDetail_id());
                updateTimeCardList(timeCardArray);
                updateItems();
            } else {
                // Deletion waits for confirmation. A negative answer leaves the list and the
                // selection map unchanged.
                DialogHandler.showDeleteItemDialog(requireContext(), new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface anInterface, int which) {
                        int i;
                        for (i = 0; i < timeCardArray.size(); i++) {
                            if (Objects.equals(timeCardArray.get(i), timeCardData)) {
                                timeCardArray.remove(i);
                                break;
                            }
                        }
                        ConstantData.seletedTimeMatrialTimeCardrData.remove(timeCardData.getDetail_id());
                        updateTimeCardList(timeCardArray);
                        updateItems();
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface anInterface, int which) {
                    }
                });
            }
        }
    }

    /**
     * Hours are not wrapped at 24, so 135 gives "02:15" and 1500 gives "25:00".
     */
    public String fromMinutesToHHmm(int minutes) {
        return String.format("%02d:%02d",
                TimeUnit.MINUTES.toHours(minutes),
                minutes - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minutes)));
    }

    /**
     * Reloads the preview only when its item-available state differs from the one passed in. This
     * needs the preview's static instance to exist and this screen to have been opened with
     * "IsFromPreview".
     */
    public void refreshPreviewMode(boolean isItemAvailable) {
        if (InvoicePreviewActivity.invoicePreviewActivity != null) {
            if (editInvoiceActivity.getIntent().hasExtra("IsFromPreview")) {
                if (invoiceData != null) {
                    if ((isItemAvailable && !InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable()) ||
                            (!isItemAvailable && InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable())) {
                        InvoicePreviewActivity.invoicePreviewActivity.getDetails();
                    }
                }
            }
        }
    }

    private void saveEstimateSectionItems(ArrayList<InvoiceItemData> invoiceItemDataArrayList) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("item_id", "0");
        try {
            map.put("invoice_id", invoiceData.getInvoice_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("op", "add_invoice_item");
        map.put("user_id", application.getUser_id());
        map.put("directory_id", application.getUser_id());
        map.put("is_saprate_estimate_sections", "1");
        map.put("need_section", "1");
        map.put("company_id", application.getCompany_id());
        ArrayList<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < invoiceItemDataArrayList.size(); i++) {
            InvoiceItemData invoiceItemData = invoiceItemDataArrayList.get(i);
            // Only items flagged as new are sent. Items already saved are skipped, so calling this
            // twice does not duplicate them.
            if (invoiceItemData.isNew()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("item_id", "0");
                obj.addProperty("subject", invoiceItemData.getSubject());
                obj.addProperty("quantity", invoiceItemData.getQuantity());
                obj.addProperty("unit", invoiceItemData.getUnit());
                obj.addProperty("unit_cost", "" + invoiceItemData.getUnit_cost());
                obj.addProperty("cost_code_id", invoiceItemData.getCost_code_id());
                obj.addProperty("tax_id", invoiceItemData.getTax_id());
                // This markup is overwritten by the branch below except when is_markup_percentage
                // is "0" and totalcost is empty.
                obj.addProperty("markup", invoiceItemData.getMarkup());
                obj.addProperty("description", invoiceItemData.getDescription());
                // Empty notes fall back to the internal notes so that something is still sent.
                obj.addProperty("notes", invoiceItemData.getNotes().isEmpty() ? invoiceItemData.getInternal_notes() : invoiceItemData.getNotes());
                obj.addProperty("total", invoiceItemData.getTotal());
                obj.addProperty("item_type", invoiceItemData.getItem_type());
                obj.addProperty("assigned_to", invoiceItemData.getAssigned_to());
                obj.addProperty("assigned_to_contact_id", invoiceItemData.getAssigned_to_contact_id());
                obj.addProperty("reference_item_id", invoiceItemData.getReference_item_id());
                obj.addProperty("estimate_id", invoiceItemData.getEstimate_id());
                obj.addProperty("reference_module_item_id", invoiceItemData.getReference_module_item_id());
                obj.addProperty("hidden_markup", invoiceItemData.getHidden_markup());
                // An empty markup-percentage flag is sent as "1", meaning percentage markup.
                if (checkIsEmpty(invoiceItemData.getIs_markup_percentage()))
                    obj.addProperty("is_markup_percentage", "1");
                else
                    obj.addProperty("is_markup_percentage", invoiceItemData.getIs_markup_percentage());
                // With is_markup_percentage "0" the markup sent is totalcost times 100, so "0.25"
                // goes out as "25.0". An unparseable totalcost sends "0.0". An empty totalcost
                // leaves the markup value set earlier in place, because addProperty overwrites a
                // key only when it is called again.
                if (invoiceItemData.getIs_markup_percentage().equals("0")) {
                    if (!checkIdIsEmpty(invoiceItemData.getTotalcost())) {
                        double multiMarkup = 0.0;
                        try {
                            multiMarkup = Double.parseDouble(invoiceItemData.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.addProperty("markup", String.valueOf(multiMarkup * 100));
                    }
                } else {
                    obj.addProperty("markup", invoiceItemData.getMarkup());
                }
                // Any apply_global_tax value other than "1", in any letter case, is sent as "0".
                obj.addProperty("apply_global_tax", invoiceItemData.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                list.add(obj);
            }
        }
        // With no new items the method returns before any request is made and no progress dialog
        // is shown.
        if (list.size() == 0)
            return;
        startprogressdialog();
        mAPIService.add_invoice_items(map, list).enqueue(new Callback<InvoiceItemResponce>() {
            @Override
            public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                stopprogressdialog();
                // A non-2xx response or an empty body only closes the progress dialog. No message
                // is shown.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // On success, margins are refreshed through the event bus before the items
                        // are re-fetched. That way the section list is rebuilt from server data
                        // and not from local copies.
                        EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                        editInvoiceActivity.isApiCall = true;
                        getItemAfterAddEstimateItem();
                    } else {
                        ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(editInvoiceActivity, t);
            }
        });
    }

    /**
     * Re-reads the invoice items after an estimate-section save. The import-from-estimate-section
     * value is stored before the sections are rebuilt from it.
     */
    public void getItemAfterAddEstimateItem() {
        try {
            startprogressdialog();
            mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            invoiceData.setImport_from_estimate_section(response.body().getImport_from_estimate_section());
                            setEstimateSectionItem();
                            updateItems();
                        } else {
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private String ACTION = "";

    public String getActionString() {
        return ACTION;
    }

    /**
     * This only clears ACTION. No other value is ever set here.
     */
    public void setActionString() {
        ACTION = "";
    }

    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();

    /**
     * Items can be edited only on open or on-hold invoices. Any other status opens a read-only
     * preview that carries the item in the intent.
     */
    public void editCO(InvoiceItemData contactData, int position) {
        if (invoiceData != null) {
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                // isBaseOpen blocks a second edit screen from opening while one is already up.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The edit screens read the item from this static field and not from the
                    // intent, so it must be set before either one starts.
                    ConstantData.estimentitems = contactData;
                    // isCoItem picks the CO SOV screen, which also gets the billing option and
                    // over-billing flag, or the plain change-order screen. Both report back under
                    // request code 16.
                    if (isCoItem) {
                        Intent intent = new Intent(getActivity(), COSOVEstimentItems.class);
                        intent.putExtra("preview", true);
                        intent.putExtra("position", position);
                        intent.putExtra("billingOption", invoiceData.getBilling_option());
                        intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                        startActivityForResult(intent, 16);
                    } else {
                        Intent intent = new Intent(getActivity(), ChnageOrderItems.class);
                        intent.putExtra("preview", true);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 16);
                    }
                }
            } else {
                Intent intent = new Intent(getActivity(), InvoiceWorkOrderPreviewDialogActivity.class);
                intent.putExtra("data", contactData);
                startActivity(intent);
            }
        }
    }

    public void deleteSOVItem(int position) {
        // -1 means no position was resolved and is ignored.
        if (position != -1) {
            estimateList.remove(position);
            updateItems();
        }
    }

    public void deleteCOSOVItem(int position) {
        if (position != -1) {
            arrGroupCoSov.remove(position);
            invoiceCoSovAdapter.submitList(arrGroupCoSov);
            updateItems();
        }
    }

    /**
     * A missing key or a bad position is swallowed and the list is still refreshed. A section left
     * empty is removed, so no empty header remains.
     */
    public void deleteSOVSection(String Section_Key, int position) {
        try {
            Objects.requireNonNull(sectionItems.get(Section_Key)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sectionItems.get(Section_Key) == null || Objects.requireNonNull(sectionItems.get(Section_Key)).isEmpty()) {
            sectionItems.remove(Section_Key);
        }
        updateItems();
    }

    public void deleteSOVSection(String key) {
        try {
            sectionItems.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void updateEstimateSection(String Section_Key, int position, InvoiceItemData contactData) {
        try {
            Objects.requireNonNull(sectionEstimateItems.get(Section_Key)).set(position, contactData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * This follows the same rules as deleteSOVSection, applied to the estimate sections.
     */
    public void deleteEstimateSection(String Section_Key, int position) {
        try {
            Objects.requireNonNull(sectionEstimateItems.get(Section_Key)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sectionEstimateItems.get(Section_Key) == null || Objects.requireNonNull(sectionEstimateItems.get(Section_Key)).isEmpty()) {
            sectionEstimateItems.remove(Section_Key);
        }
        updateItems();
    }

    public void deleteEstimateSection(String key) {
        try {
            sectionEstimateItems.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void updateSOVSection(String Section_Key, int position, InvoiceItemData contactData) {
        try {
            Objects.requireNonNull(sectionItems.get(Section_Key)).set(position, contactData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void deleteCOItem(int position) {
        if (position != -1) {
            InvoiceItemData chnageOrderData = chnageOrderArrayList.remove(position);
            // Deleting a CO, PO, expense or bill item also drops the attachment linked by its
            // reference_primary_id. Work-order and equipment-log deletes do not.
            editInvoiceActivity.removeTimeMaterialAttachmentById(chnageOrderData.getReference_primary_id());
            // Once the change-order list is empty, isCoItem is reset. It is true only when
            // group_co_count is empty according to checkIdIsEmpty.
            if (chnageOrderArrayList.isEmpty()) {
                isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
            }
            updateItems();
        }
    }

    public void deleteWOItem(int position) {
        if (position != -1) {
            workOrderArrayList.remove(position);
            updateItems();
        }
    }

    public void deletePOItem(int position) {
        if (position != -1) {
            InvoiceItemData invoiceItemData = purcheshOrderArrayList.remove(position);
            editInvoiceActivity.removeTimeMaterialAttachmentById(invoiceItemData.getReference_primary_id());
            updateItems();
        }
    }

    public void poApplyTax(String tax, int position) {
        if (position != -1) {
            purcheshOrderArrayList.get(position).setApply_global_tax(tax);
            updateItems();
        }
    }

    /**
     * size selects which group list to change: 1 PO, 2 CO, 3 bill, 4 CO SOV. Any other value
     * changes nothing but still refreshes the items.
     */
    public void poCoBillApplyTax(String tax, int position, int size) {
        if (position != -1) {
            if (size == 1) {
                arrGroupPo.get(position).getData().setApply_global_tax(tax);
            } else if (size == 2) {
                arrGroupCo.get(position).getData().setApply_global_tax(tax);
            } else if (size == 3) {
                arrGroupBill.get(position).getData().setApply_global_tax(tax);
            } else if (size == 4) {
                arrGroupCoSov.get(position).getData().setApply_global_tax(tax);
            }

            updateItems();
        }
    }

    public void deleteExpenseItem(int position) {
        if (position != -1) {
            InvoiceItemData invoiceItemData = ExpenceOrderArrayList.remove(position);
            editInvoiceActivity.removeTimeMaterialAttachmentById(invoiceItemData.getReference_primary_id());
            updateItems();
        }
    }

    public void deleteBillItem(int position) {
        if (position != -1) {
            InvoiceItemData invoiceItemData = billArrayList.remove(position);
            editInvoiceActivity.removeTimeMaterialAttachmentById(invoiceItemData.getReference_primary_id());
            updateItems();
        }
    }

    public void billApplyTax(String tax, int position) {
        if (position != -1) {
            billArrayList.get(position).setApply_global_tax(tax);
            updateItems();
        }
    }

    public void deleteEquipmentLogItem(int position) {
        if (position != -1) {
            EquipmentLogArrayList.remove(position);
            updateItems();
        }
    }

    /**
     * Lump items are saved first. Retainage is added only after that save succeeds, or at once
     * when there are no lump items. A failure or rejection never adds retainage.
     */
    private void saveItemsForRetainage(double retain_amount, double retainable_amount, Dialog retaindialog) {
        if (getLumpArrayList().size() > 0) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("item_id", "0");
            try {
                map.put("invoice_id", invoiceData.getInvoice_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("op", "add_invoice_item");
            map.put("user_id", application.getUser_id());
            map.put("directory_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());
            startprogressdialog();
            mAPIService.add_estimate_items(map, getLumpArrayList()).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            AddRetainage(retain_amount, retainable_amount, retaindialog);
                        } else {
                            ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(editInvoiceActivity, t);
                }
            });
        } else {
            AddRetainage(retain_amount, retainable_amount, retaindialog);
        }
    }

}
