package com.torvenor.ui.activity.invoice.tab_fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.torvenor.R;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.AddInvoiceIEquipmentLogItems;
import com.torvenor.ui.activity.invoice.AddInvoiceIExpencetems;
import com.torvenor.ui.activity.invoice.AddInvoiceItems;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.EditInvoiceITimeCardtems;
import com.torvenor.ui.activity.invoice.EditInvoiceItemPoCoBill;
import com.torvenor.ui.activity.invoice.InvoiceEstimatePreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceExpensePreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceLumpSumPreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardPreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceWorkOrderPreviewDialogActivity;
import com.torvenor.ui.activity.invoice.NewInvoiceTimeCardPreviewDialogActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.NewCOSOVEstimentItems;
import com.torvenor.ui.popups.dialog_activity.SOVEstimentItems;
import com.torvenor.ui.popups.dialog_activity.WorkOrderItems;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ExtensionKt;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab listing an invoice's items, with change orders, bills and time cards in grouped sections. A
 * tapped item opens an editor while the invoice is open or on hold, and a read-only preview
 * otherwise.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {

    LanguageHelper languageHelper;

    LinearLayout llCoSov;

    TextView tvCoHeader;

    LinearLayout llBillGroup;

    RadioGroup radioGroup;

    LinearLayout llTimeCardGroup;
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();


    private InvoiceTimeCardGroupAdapter invoiceCoSovAdapter;
    private InvoiceTimeCardGroupAdapter invoiceBillAdapter;
    private InvoiceTimeCardGroupAdapter invoiceTimeCardAdapter;
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    /**
     * Passed unchanged to every time-card render.
     */
    private String is_reversible_tax = "";
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();

    public InvoiceData invoiceData;
    public EditInvoiceActivity editInvoiceActivity;



    private void addCoSov() {
        Map<String, List<InvoiceItemData>> dataMap = ExtensionKt.getGroupCoSov(chnageOrderArrayListSov);
        JSONObject purchaseOrderData = null;
        try {
            // The grouped map is serialised with Gson and parsed back into a JSONObject for
            // AddPoCoBillGroupItems. A JSONException is rethrown unchecked, so a bad result
            // crashes rather than leaving the section empty.
            purchaseOrderData = new JSONObject(new Gson().toJson(dataMap));

            AddPoCoBillGroupItems(purchaseOrderData, "Change Orders", 2, arrGroupCoSov, "COSOV");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // The section and its header hide and show together. The header title is set only when at
        // least one group exists.
        if (arrGroupCoSov.isEmpty()) {
            llCoSov.setVisibility(View.GONE);
            tvCoHeader.setVisibility(View.GONE);
        } else {
            llCoSov.setVisibility(View.VISIBLE);
            tvCoHeader.setVisibility(View.VISIBLE);
            setCoHeaderTitle();
            // Groups are sorted by key in place before submission, so display order follows the
            // keys rather than the map's iteration order.
            arrGroupCoSov.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceCoSovAdapter.submitList(arrGroupCoSov);
        }


    }

    private void addBills() {
        // The result is cast to ArrayList, so getUpdateBillArr must return an ArrayList at runtime
        // or this throws ClassCastException. The field is replaced, not modified in place.
        billArrayList = (ArrayList<InvoiceItemData>) ExtensionKt.getUpdateBillArr(billArrayList);
        Map<String, List<InvoiceItemData>> dataMap = ExtensionKt.getGroupBy(billArrayList);
        JSONObject purchaseOrderData = null;
        try {
            purchaseOrderData = new JSONObject(new Gson().toJson(dataMap));

            AddPoCoBillGroupItems(purchaseOrderData, "Bills", 3, arrGroupBill, "BILL");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);

        }
        // Only the container is toggled here, because bills have no separate header view.
        if (arrGroupBill.isEmpty()) {
            llBillGroup.setVisibility(View.GONE);
        } else {
            llBillGroup.setVisibility(View.VISIBLE);
            setBillHeaderTitle();
            arrGroupBill.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceBillAdapter.submitList(arrGroupBill);
        }
    }

    private void setTimeCardApaptor() {
        // Items are appended without clearing timeCardArray first, so a second call adds the same
        // time cards again. Every item's reference module id must be non-null, or this throws.
        for (InvoiceItemData invoiceItemData : invoiceData.getItems()) {

            if (invoiceItemData.getReference_module_id().equalsIgnoreCase(application.getModule("time_cards").getModule_id())) {
                timeCardArray.add(ConstantData.getTimeCardData(invoiceItemData));
            }
        }
        updateTimeCardList(timeCardArray);
    }


    private void updateTimeCardList(ArrayList<TimeCardData> timeCardArray) {
        if (!timeCardArray.isEmpty()) {
            llTimeCardGroup.setVisibility(View.VISIBLE);
            if (invoiceData.getTm_tc_group_by() != null) {
                String tm_tc_group_by = invoiceData.getTm_tc_group_by();

                // An empty grouping on the invoice falls back to the last grouping chosen
                if (invoiceData.getTm_tc_group_by().isEmpty()) {
                    tm_tc_group_by = ConstantData.tm_tc_group_by;
                }
                // An unrecognised grouping string checks the employee button and renders by
                // employee, the same as "tm_tc_group_by_employee".
                switch (tm_tc_group_by) {
                    case "tm_tc_group_by_day":
                        radioGroup.check(R.id.rdDay);
                        updateRadioGroup(3, timeCardArray);
                        break;
                    case "tm_tc_group_by_none":
                        radioGroup.check(R.id.rdNone);
                        updateRadioGroup(4, timeCardArray);
                        break;
                    case "tm_tc_group_by_employee":
                        radioGroup.check(R.id.rdEmployee);
                        updateRadioGroup(2, timeCardArray);
                        break;
                    case "tm_tc_group_by_cost_code":
                        radioGroup.check(R.id.rdCostCode);
                        updateRadioGroup(1, timeCardArray);
                        break;
                    default:
                        radioGroup.check(R.id.rdEmployee);
                        updateRadioGroup(2, timeCardArray);
                        break;
                }
            } else {
                // A null grouping renders by employee but leaves the radio buttons unchanged, so
                // the checked button can disagree with the list shown.
                updateRadioGroup(2, timeCardArray);
            }
            // The listener is attached only after the initial check above, so that programmatic
            // check does not render the list a second time. It captures this call's list. Any id
            // other than the three named buttons, including a cleared selection, falls through to
            // no grouping.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                if (R.id.rdCostCode == checkedId) {
                    updateRadioGroup(1, timeCardArray);
                } else if (R.id.rdEmployee == checkedId) {
                    updateRadioGroup(2, timeCardArray);
                } else if (R.id.rdDay == checkedId) {
                    updateRadioGroup(3, timeCardArray);
                } else {
                    updateRadioGroup(4, timeCardArray);
                }
            });
        } else {
            // An empty time card list hides the section and attaches no listener to the radio
            // group.
            llTimeCardGroup.setVisibility(View.GONE);
        }

    }


    // Groups the time cards by cost code (1), employee (2), day (3) or not at all (any other value)
    private void updateRadioGroup(int checkId, ArrayList<TimeCardData> timeCardArray) {
        switch (checkId) {
            case 1:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_cost_code";
                ExtensionKt.setTimeCardListView(1,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;
            case 2:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_employee";
                ExtensionKt.setTimeCardListView(2,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;

            case 3:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_day";
                ExtensionKt.setTimeCardListView(3,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;
            default:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_none";
                ExtensionKt.setTimeCardListView(4,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;
        }

    }



    public void deleteContact(InvoiceItemData contactData, int position) {
        removeItem(position);
        // The item is removed before the preview mode is refreshed, so the flag reflects the
        // remaining lump-sum items. position must be a valid index into LumpArrayList or remove
        // throws.
        refreshPreviewMode(!LumpArrayList.isEmpty());
    }

    private void removeItem(int position) {
        LumpArrayList.remove(position);
        updateItems();
    }

    public void editContact(InvoiceItemData invoiceItemData, int position) {
        if (invoiceData != null) {
            // Editing needs two conditions: the item is not a progressive bill item, and the
            // invoice is open or on hold. Anything else opens the lump-sum preview. The approval
            // type key must be non-null.
            if (checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item()) && (invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold"))) {
                // isBaseOpen is set before launching, so further taps are ignored while it stays
                // true. The read-only preview branch does not use this flag.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The item reaches the editor through the static ConstantData.invoiceItemData,
                    // not through the intent.
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    // Any failure reading the project id is swallowed, and the editor then starts
                    // without a project_id extra.
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    // Request codes in this class are 3, 333, 120, 201 to 203, 121, 130, 24, 8, 17
                    // and 111. Each identifies which editor returned, so they must stay distinct.
                    startActivityForResult(intent, 3);
                }
            } else {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            }
        }
    }

    public void editEstimateSectionItem(String key, InvoiceItemData invoiceItemData, int position) {
        if (invoiceData != null) {
            // No progressive-bill check is made here, so any item on an open or on-hold invoice
            // opens the editor.
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    intent.putExtra("position", position);
                    // The section key travels with the item so the editor can find the section it
                    // belongs to.
                    intent.putExtra("key", key);
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    startActivityForResult(intent, 333);
                }
            }
        }
    }

    public void editTimeCard(TimeCardData timeCardData, int position) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {

                Intent intent = new Intent(getActivity(), NewInvoiceTimeCardPreviewDialogActivity.class);
                intent.putExtra("data", timeCardData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Time cards go through ConstantData.timeCardData, a field separate from the
                    // one used for invoice items.
                    ConstantData.timeCardData = timeCardData;
                    Intent intent = new Intent(getActivity(), EditInvoiceITimeCardtems.class);
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 120);
                }
            }
        }
    }

    public void editContactPoBillCo(TimeCardData timeCardData, int position, int whichPage) {
        InvoiceItemData invoiceItemData = ConstantData.getInvoiceItemData(timeCardData);
        if (invoiceData != null) {
            // This path neither checks nor sets isBaseOpen.
            if (checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item()) && (invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold"))) {
                ConstantData.invoiceItemData = invoiceItemData;
                Intent intent = new Intent(getActivity(), EditInvoiceItemPoCoBill.class);
                intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                intent.putExtra("item_id", invoiceItemData.getItem_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", true);
                intent.putExtra("isNew", invoiceItemData.isNew());
                intent.putExtra("position", position);
                // showDelete is passed as the string "false", not a boolean, so it must be read
                // back as a string.
                intent.putExtra("showDelete", "false");
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // Pages 1, 2 and 3 map to request codes 201, 202 and 203. Any other value still
                // sets ConstantData.invoiceItemData but starts nothing.
                if (whichPage == 1) {
                    startActivityForResult(intent, 201);
                } else if (whichPage == 2) {
                    startActivityForResult(intent, 202);
                } else if (whichPage == 3) {
                    startActivityForResult(intent, 203);
                }
            } else {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            }
        }
    }


    public void editEquipmentLog(InvoiceItemData invoiceItemData, int position) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceTimeCardPreviewDialogActivity.class);
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceIEquipmentLogItems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    startActivityForResult(intent, 121);
                }
            }
        }
    }

    public void editExpence(InvoiceItemData invoiceItemData, int position) {

        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceExpensePreviewDialogActivity.class);
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceIExpencetems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    // Unlike the other item editors, this one gets no project_id. Its module is
                    // named through the "whichmodules" extra.
                    intent.putExtra("whichmodules", "expence");
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 130);
                }
            }
        }
    }

    public void editWO(InvoiceItemData contactData, int position) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceWorkOrderPreviewDialogActivity.class);
                intent.putExtra("data", contactData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Work order, estimate and change-order items all share
                    // ConstantData.estimentitems, so only one of them can be in flight at a time.
                    ConstantData.estimentitems = contactData;
                    Intent intent = new Intent(getActivity(), WorkOrderItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 24);
                }
            }
        }
    }

    public void editEstiment(InvoiceItemData invoiceItemData, int position) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                // Billing option and the overbilling flag are passed on both the preview and the
                // edit branch.
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = invoiceItemData;
                    Intent intent = new Intent(getActivity(), SOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 8);
                }
            }
        }
    }

    public void editCoSov(TimeCardData timeCardData, int position) {
        if (invoiceData != null) {
            // The time card is converted once, before the branch, so preview and editor receive
            // the same converted item.
            InvoiceItemData invoiceItemData = ConstantData.getInvoiceItemData(timeCardData);
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = invoiceItemData;
                    Intent intent = new Intent(getActivity(), NewCOSOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 17);
                }
            }
        }
    }

    public void editEstimentSection(String key, InvoiceItemData invoiceItemData, int position) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = invoiceItemData;
                    Intent intent = new Intent(getActivity(), SOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("key", key);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 111);
                }
            }
        }
    }
}
