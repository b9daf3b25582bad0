package com.torvenor.ui.activity.invoice.tab_fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import com.torvenor.R;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Invoice items tab. Each table is shown only while its backing list or map has entries, and the
 * tax label is rebuilt from taxRateDataHashMap.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {

    public ListView RetainageList;
    public InvoiceData invoiceData;
    public LinearEditTextView letRetainage;
    LanguageHelper languageHelper;
    LinearLayout layoutBill;
    LinearLayout layoutEquipmentLogTabel;
    LinearLayout layoutEstimatesTabel;
    LinearLayout layoutExpensesTabel;
    LinearLayout layoutLumpTabel;
    LinearLayout layoutPurchaseOrdersTabel;
    LinearLayout layoutWorkOrdersTabel;
    LinearLayout llAddItem;
    CustomTextView tvCreatedBy;
    CustomTextView tvTotal;
    CheckBox checkboxHoldRetain;
    LinearEditTextView letTaxRate;
    LinearEditTextView letTaxAmount;
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    RecyclerView rv_sov_section;
    RecyclerView rv_estimate_section;
    public double tabletotal = 0.00;

    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();

    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();

    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    private String is_reversible_tax = "";

    /**
     * False when invoiceData is null. Otherwise true only when the flag equals "1", ignoring case.
     */
    private boolean isNewInvoice() {
        return invoiceData != null && invoiceData.getIs_new_tm_invoice().equalsIgnoreCase("1");
    }

    public double getTabletotal() {
        return tabletotal;
    }

    private void tableHideShow() {
        if (workOrderArrayList.size() != 0) {

            layoutWorkOrdersTabel.setVisibility(View.VISIBLE);
        } else {

            layoutWorkOrdersTabel.setVisibility(View.GONE);
        }

        if (estimateList.size() != 0) {

            layoutEstimatesTabel.setVisibility(View.VISIBLE);
        } else {

            layoutEstimatesTabel.setVisibility(View.GONE);
        }
        if (sectionItems.size() != 0) {

            rv_sov_section.setVisibility(View.VISIBLE);
        } else {

            rv_sov_section.setVisibility(View.GONE);
        }
        if (sectionEstimateItems.size() != 0) {

            rv_estimate_section.setVisibility(View.VISIBLE);
        } else {

            rv_estimate_section.setVisibility(View.GONE);
        }
        if (LumpArrayList.size() != 0) {
            layoutLumpTabel.setVisibility(View.VISIBLE);
        } else {
            layoutLumpTabel.setVisibility(View.GONE);
        }
        if (EquipmentLogArrayList.size() != 0) {
            layoutEquipmentLogTabel.setVisibility(View.VISIBLE);
        } else {
            layoutEquipmentLogTabel.setVisibility(View.GONE);
        }

        // For new invoices the bill and purchase-order layouts are not touched here, so they keep
        // whatever visibility they already had.
        if (!isNewInvoice()) {
            if (billArrayList.size() != 0) {
                layoutBill.setVisibility(View.VISIBLE);
                setBillHeaderTitle();
            } else {
                layoutBill.setVisibility(View.GONE);
            }
            if (purcheshOrderArrayList.size() != 0) {

                layoutPurchaseOrdersTabel.setVisibility(View.VISIBLE);
            } else {
                layoutPurchaseOrdersTabel.setVisibility(View.GONE);
            }
        }
        if (ExpenceOrderArrayList.size() != 0) {
            layoutExpensesTabel.setVisibility(View.VISIBLE);
        } else {
            layoutExpensesTabel.setVisibility(View.GONE);
        }
        if (retainageArrayList.size() != 0) {
            RetainageList.setVisibility(View.VISIBLE);
        } else {
            RetainageList.setVisibility(View.GONE);
        }
        // The total stays visible even when every table above is hidden.
        tvTotal.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the tax label from taxRateDataHashMap. is_reversible_tax is reset first, so an
     * empty map or a map keyed by "" ends with no reversible flag. With three or more entries the
     * label is left as it was.
     */
    public void texRateSelected() {
        is_reversible_tax = "";
        if (taxRateDataHashMap.size() != 0) {

            if (!taxRateDataHashMap.containsKey("")) {

                if (taxRateDataHashMap.size() <= 2) {
                    StringBuilder taxName = new StringBuilder();
                    try {
                        // Each pass overwrites letTaxRate. With two entries, the one HashMap
                        // iterates last sets both the label and is_reversible_tax.
                        for (Object o : taxRateDataHashMap.keySet()) {
                            String key = (String) o;
                            TaxRateData taxRateData = taxRateDataHashMap.get(key);
                            // Falls back to "0.00" when tax_rate does not parse. Going through
                            // Double normalises the text, so "7" becomes "7.0" and then "7" after
                            // stripping, giving "<name> (7%)".
                            String value = "0.00";
                            try {
                                value = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (taxName.toString().equalsIgnoreCase("")) {
                                taxName = new StringBuilder(taxRateData.getTax_name() + " (" + value + "%)");
                            } else {
                                taxName.append(", ").append(taxRateData.getTax_name()).append(" (").append(value).append("%)");
                            }
                            // Strip trailing zeros and a dangling decimal point
                            if (value.contains(".")) {
                                value = value.replaceAll("0*$", "").replaceAll("\\.$", "");
                            }
                            if (value.contains("%")) {
                                value = value.replace("%", "");
                            }
                            letTaxRate.setText(taxRateData.getTax_name() + " (" + value + "%)");
                            is_reversible_tax = taxRateData.getIs_reversible();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                letTaxRate.setText("");
                letTaxAmount.setText("");
                is_reversible_tax = "";
            }
        } else {
            letTaxRate.setText("");
            letTaxAmount.setText("");
            is_reversible_tax = "";
        }
        // Runs in every branch, including when the map holds three or more rates.
        updateItems();
    }

    /**
     * Merges ConstantData.selectedImport into LumpArrayList. Does nothing, not even updateItems,
     * when the selection is null.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                InvoiceItemData invoiceItemData = new InvoiceItemData();
                // A probe carrying only the reference item id is matched against the lists through
                // InvoiceItemData.equals.
                invoiceItemData.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                // Items still selected are taken out of tempDBItems. The removeAll after the loop
                // then drops from LumpArrayList only those no longer selected.
                tempDBItems.remove(invoiceItemData);
                boolean isvalid = false;
                // Items already in LumpArrayList are not added again, so their current values are
                // kept.
                if (LumpArrayList.indexOf(invoiceItemData) == -1) {
                    isvalid = true;
                }
                if (isvalid) {
                    InvoiceItemData invoiceItemData1 = new InvoiceItemData();
                    invoiceItemData1.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    invoiceItemData1.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    invoiceItemData1.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    invoiceItemData1.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    invoiceItemData1.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    invoiceItemData1.setSubject(ConstantData.selectedImport.get(i).getName());
                    invoiceItemData1.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    invoiceItemData1.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    invoiceItemData1.setNotes(ConstantData.selectedImport.get(i).getInternal_notes());
                    invoiceItemData1.setDescription(ConstantData.selectedImport.get(i).getNotes());

                    invoiceItemData1.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    invoiceItemData1.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    invoiceItemData1.setCost_code(ConstantData.selectedImport.get(i).getCost_code());
                    invoiceItemData1.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    // Item types 161-165: material, equipment, labor, subcontractor, other
                    if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("161")) {

                        // apply_global_tax is set to "1" only when the user setting for that item
                        // type is "1". Otherwise it is not set here.
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_material_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("162")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("163")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("164")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("165")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_other_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    }
                    invoiceItemData1.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    // The total comes from the import item itself, not from the copied quantity
                    // and cost.
                    invoiceItemData1.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                    invoiceItemData1.setNew(true);
                    LumpArrayList.add(invoiceItemData1);

                }
            }
            // This must run after the loop, once tempDBItems holds only deselected entries.
            LumpArrayList.removeAll(tempDBItems);
            updateItems();
        }

    }

    /**
     * Fetches tax rates asynchronously and caches them in ConstantData.taxRateArrayList, so later
     * setTaxrate calls skip the request. The default rate is applied only when success is "1". On
     * failure an error is shown and the map is left as it was.
     */
    public void getTaxRate() {
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(),
                application.getUser_id(), "0").enqueue(
                new Callback<TaxRateResponce>() {
                    @Override
                    public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.taxRateArrayList = response.body().getData();
                                setDefaultTaxRate();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                        ConstantData.ErrorMessage(getActivity(), t);
                    }
                });
    }


    public void AlartMsg(String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        // The OK button only dismisses the dialog.
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        builder.show();
    }

    public void updateview() {
        contactDatas = invoiceData.getItems();
        is_reversible_tax = invoiceData.getIs_reversible_tax();

        if (invoiceData != null) {
            // Items can be added and the tax rate changed only while the invoice is open or on
            // hold.
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                llAddItem.setVisibility(View.VISIBLE);
                letTaxRate.setEnabled(true);
                letTaxRate.setArrowVisible(true);

            } else {
                llAddItem.setVisibility(View.GONE);
                letTaxRate.setEnabled(false);
                letTaxRate.setArrowVisible(false);
            }
        }
        // Any exception here leaves letRetainage unchanged. For example, "12.500" shows as "12.5"
        // and "5.00" as "5".
        try {
            String discount = invoiceData.getInvoice_retainage();
            if (discount.contains(".")) {
                discount = discount.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (discount.contains("%")) {
                discount = discount.replace("%", "");
            }
            letRetainage.setText(discount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkboxHoldRetain.setChecked(invoiceData != null && invoiceData.getHeld_co_retainage().equalsIgnoreCase("1"));
        // Skips the check animation so the restored state shows at once.
        checkboxHoldRetain.jumpDrawablesToCurrentState();
        setEstimateSectionItem();
        setSOVSectionItem();
        setContactAdapter();

        tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));

    }

    /**
     * For a loaded invoice with a tax id, builds a single entry from the invoice's saved tax
     * fields so its stored rate is shown. Without an invoice, a default rate is applied only when
     * all items are taxable, using the cached list or fetching it first.
     */
    public void setTaxrate() {
        if (invoiceData != null) {
            if (!checkIdIsEmpty(invoiceData.getTax_id())) {
                invoiceData.getTaxes();
                TaxRateData taxRateData = new TaxRateData();
                taxRateData.setTax_id(invoiceData.getTax_id());
                taxRateData.setTax_name(invoiceData.getTax_name());
                taxRateData.setTax_rate(invoiceData.getTotal_tax_rate());
                taxRateData.setIs_reversible(invoiceData.getIs_reversible_tax());

                taxRateDataHashMap = new HashMap<>();
                taxRateDataHashMap.put(invoiceData.getTax_id(), taxRateData);
                texRateSelected();
            }
        } else {
            if (SettingsManagerKt.userSettings(this).getIs_all_item_taxable().equalsIgnoreCase("1")) {
                taxRateDataHashMap = new HashMap<>();
                if (ConstantData.taxRateArrayList != null && !ConstantData.taxRateArrayList.isEmpty()) {
                    setDefaultTaxRate();
                } else {
                    getTaxRate();
                }
            }
        }
    }

    /**
     * Ignored once an invoice is loaded. Only a new invoice accepts a picked rate.
     */
    public void setTaxrate(TaxRateData taxRateData) {
        if (invoiceData == null) {
            taxRateDataHashMap = new HashMap<>();
            taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
            texRateSelected();
        }
    }

    /**
     * Keeps only entries whose tax_id equals the application default. If none match, the map stays
     * empty and texRateSelected clears the tax fields. Duplicate ids collapse into one key.
     */
    private void setDefaultTaxRate() {
        taxRateDataHashMap = new HashMap<>();
        for (int i = 0; i < ConstantData.taxRateArrayList.size(); i++) {
            if (application.getDefault_tax_rate().equalsIgnoreCase(ConstantData.taxRateArrayList.get(i).getTax_id())) {
                taxRateDataHashMap.put(ConstantData.taxRateArrayList.get(i).getTax_id(), ConstantData.taxRateArrayList.get(i));
            }
        }
        texRateSelected();
    }
}
