package com.torvenor.invoice.tab_fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.utility.ConstantData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemsInvoiceFragment extends BaseTabFragment {
    @BindView(R.id.let_tax_rate)
    LinearEditTextView letTaxRate;
    @BindView(R.id.let_tax_amount)
    LinearEditTextView letTaxAmount;
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
    @BindView(R.id.checkboxHoldRetain)
    CheckBox checkboxHoldRetain;
    @BindView(R.id.RetainageList)
    public ListView RetainageList;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;

    @BindView(R.id.let_retainage)
    public LinearEditTextView letRetainage;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    public InvoiceData invoiceData;
    @BindView(R.id.layoutWorkOrdersTabel)
    LinearLayout layoutWorkOrdersTabel;
    @BindView(R.id.layoutChangerOrdersTabel)
    LinearLayout layoutChangerOrdersTabel;
    @BindView(R.id.layoutPurchaseOrdersTabel)
    LinearLayout layoutPurchaseOrdersTabel;

    @BindView(R.id.layoutTimeCardTabel)
    LinearLayout layoutTimeCardTabel;
    @BindView(R.id.layoutBill)
    LinearLayout layoutBill;

    @BindView(R.id.layoutLumpTabel)
    LinearLayout layoutLumpTabel;
    @BindView(R.id.layoutExpensesTabel)
    LinearLayout layoutExpensesTabel;
    @BindView(R.id.layoutEstimatesTabel)
    LinearLayout layoutEstimatesTabel;
    @BindView(R.id.rv_sov_section)
    RecyclerView rv_sov_section;
    @BindView(R.id.rv_estimate_section)
    RecyclerView rv_estimate_section;
    @BindView(R.id.cv_wo_item)
    CardView cvWoItem;
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    public double tabletotal = 0;
    LanguageHelper languageHelper;

    public double getTabletotal() {
        return tabletotal;
    }

    public boolean isCoItem = true;

    /**
     * Shows each table only when its list has entries. It also hides the surrounding card when
     * none of the item tables is visible.
     */
    private void tableHideShow() {
        // isCoItem decides which change-order list controls the change-order table.
        if (isCoItem) {
            if (chnageOrderItemArrayList.size() != 0) {
                layoutChangerOrdersTabel.setVisibility(View.VISIBLE);
            } else {
                layoutChangerOrdersTabel.setVisibility(View.GONE);
            }
        } else {
            if (chnageOrderArrayList.size() != 0) {
                layoutChangerOrdersTabel.setVisibility(View.VISIBLE);
            } else {
                layoutChangerOrdersTabel.setVisibility(View.GONE);
            }
        }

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
        if (purcheshOrderArrayList.size() != 0) {
            layoutPurchaseOrdersTabel.setVisibility(View.VISIBLE);
        } else {
            layoutPurchaseOrdersTabel.setVisibility(View.GONE);
        }
        if (TimeCardArrayList.size() != 0) {
            layoutTimeCardTabel.setVisibility(View.VISIBLE);
        } else {
            layoutTimeCardTabel.setVisibility(View.GONE);
        }
        if (billArrayList.size() != 0) {
            layoutBill.setVisibility(View.VISIBLE);
        } else {
            layoutBill.setVisibility(View.GONE);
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
        // RetainageList is not part of this check, so retainage rows alone do not keep the card
        // visible.
        if (layoutChangerOrdersTabel.getVisibility() != View.VISIBLE && layoutWorkOrdersTabel.getVisibility() != View.VISIBLE && layoutEstimatesTabel.getVisibility() != View.VISIBLE && layoutLumpTabel.getVisibility() != View.VISIBLE
                && rv_estimate_section.getVisibility() != View.VISIBLE && rv_sov_section.getVisibility() != View.VISIBLE && layoutPurchaseOrdersTabel.getVisibility() != View.VISIBLE
                && layoutTimeCardTabel.getVisibility() != View.VISIBLE && layoutBill.getVisibility() != View.VISIBLE && layoutExpensesTabel.getVisibility() != View.VISIBLE) {
            cvWoItem.setVisibility(View.GONE);
        } else {
            cvWoItem.setVisibility(View.VISIBLE);
        }
        // The total stays visible even when the card is hidden.
        tvTotal.setVisibility(View.VISIBLE);
    }

    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();

    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    private String is_reversible_tax = "";

    /**
     * Rebuilds the tax label and the reversible flag from taxRateDataHashMap, then recalculates
     * the items. An empty map clears both tax fields.
     */
    public void texRateSelected() {
        is_reversible_tax = "";
        if (taxRateDataHashMap.size() != 0) {
            // Only one or two selected rates are written to the label. With more than two, the
            // label and flag keep their previous text, but the items are still recalculated.
            if (taxRateDataHashMap.size() <= 2) {
                StringBuilder rateNames = new StringBuilder();
                try {
                    for (String key : taxRateDataHashMap.keySet()) {
                        TaxRateData taxRateData = taxRateDataHashMap.get(key);
                        // Stays "0.00" when the rate is null or not numeric, which the trimming
                        // below turns into "0".
                        String taxRate = "0.00";
                        try {
                            taxRate = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rateNames.toString().equalsIgnoreCase("")) {
                            rateNames = new StringBuilder(taxRateData.getTax_name() + " (" + taxRate + "%)");
                        } else {
                            rateNames.append(", ").append(taxRateData.getTax_name()).append(" (").append(taxRate).append("%)");
                        }

                        // Drops trailing zeros and a bare dot from the parsed value. For example
                        // "8.250" parses to "8.25", and "5" parses to "5.0" and shows as "5".
                        if (taxRate.contains(".")) {
                            taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        if (taxRate.contains("%")) {
                            taxRate = taxRate.replace("%", "");
                        }
                        // Written on every pass, so with two rates the label and is_reversible_tax
                        // end up holding whichever entry the HashMap yields last. That order is
                        // not fixed.
                        letTaxRate.setText(taxRateData.getTax_name() + " (" + taxRate + "%)");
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

        updateItems();
    }

    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();

    /**
     * Merges the current import selection into LumpArrayList. Entries still left in tempDBItems
     * after the loop are treated as deselected and removed. Does nothing while selectedImport is
     * null.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                InvoiceItemData itemData = new InvoiceItemData();
                itemData.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                // Keeps a reselected item in the list by taking it out of the removal set.
                tempDBItems.remove(itemData);
                // The probe carries only reference_item_id, so it matches only if InvoiceItemData
                // equality is decided by that field. Already present items are not duplicated or
                // refreshed.
                if (LumpArrayList.indexOf(itemData) == -1) {
                    InvoiceItemData data = new InvoiceItemData();
                    data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    data.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    data.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    data.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    data.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    data.setSubject(ConstantData.selectedImport.get(i).getName());
                    data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    data.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    data.setNotes(ConstantData.selectedImport.get(i).getInternal_notes());
                    data.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    data.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    data.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    data.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    // Each item type code is checked against its own taxable setting.
                    // apply_global_tax is only ever set to "1" here and never cleared. Codes
                    // outside 161–165 leave it at its default.
                    if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("161")) {
                        if (application.getUserSetting().getIs_taxable_material_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("162")) {
                        if (application.getUserSetting().getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("163")) {
                        if (application.getUserSetting().getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("164")) {
                        if (application.getUserSetting().getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("165")) {
                        if (application.getUserSetting().getIs_taxable_other_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    }
                    data.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    data.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                    data.setNew(true);
                    LumpArrayList.add(data);
                }
            }
            // Runs after the loop so that items reselected in this pass have already been taken
            // out of tempDBItems.
            LumpArrayList.removeAll(tempDBItems);
            updateItems();
        }
    }

    public void getTaxRate() {
        // The result is stored in the shared ConstantData cache, so later fragments skip this
        // request.
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A response without success "1" is ignored, leaving the selection
                        // unchanged. Only network failures show an error.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.taxRateArrayList = response.body().getData();
                            setDefaultTaxRate();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    public void AlartMsg(String message) {
        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        alertDialogBuilder.setMessage(message);
        // The OK button only closes the dialog.
        alertDialogBuilder.setPositiveButton("OK", (arg0, arg1) -> {

        });

        alertDialogBuilder.show();
    }

    /**
     * Fills the tab from invoiceData: items, edit permissions, retainage, sections and the
     * held-retainage checkbox.
     */
    public void updateview() {

        contactDatas = invoiceData.getItems();
        is_reversible_tax = invoiceData.getIs_reversible_tax();
        if (invoiceData != null) {
            // Items can be added and the tax rate changed only while the invoice is open or on
            // hold.
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")
            ) {
                llAddItem.setVisibility(View.VISIBLE);
                letTaxRate.setEnabled(true);
                letTaxRate.setArrowVisible(true);
            } else {
                llAddItem.setVisibility(View.GONE);
                letTaxRate.setEnabled(false);
                letTaxRate.setArrowVisible(false);
            }
        }
        try {
            String retainage = invoiceData.getInvoice_retainage();
            // Trims a plain numeric value, for example "10.500" to "10.5" and "10.00" to "10". A
            // null retainage lands in the catch, and the field is left unchanged.
            if (retainage.contains(".")) {
                retainage = retainage.replaceAll("0*$", "").replaceAll("\\.$", "");
            }

            if (retainage.contains("%")) {
                retainage = retainage.replace("%", "");
            }
            letRetainage.setText(retainage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setEstimateSectionItem();
        setSOVSectionItem();
        setContactAdapter();
        checkboxHoldRetain.setChecked(invoiceData != null && invoiceData.getHeld_co_retainage().equalsIgnoreCase("1"));
        // Skips the check animation, since the state is being loaded rather than toggled by the
        // user.
        checkboxHoldRetain.jumpDrawablesToCurrentState();
        tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));
    }

    /**
     * For an existing invoice, selects its saved taxes. For a new one, picks the default rate only
     * when every item is taxable, otherwise leaving the selection as it was.
     */
    public void setTaxrate() {
        if (invoiceData != null) {
            ArrayList<TaxRateData> taxRateData = invoiceData.getTaxes();
            taxRateDataHashMap = new HashMap<>();
            // Keyed by tax_id, so a repeated id keeps only the last entry. Every tax takes the
            // invoice-level reversible flag.
            for (int i = 0; i < taxRateData.size(); i++) {
                taxRateData.get(i).setIs_reversible(invoiceData.getIs_reversible_tax());
                taxRateDataHashMap.put(taxRateData.get(i).getTax_id(), taxRateData.get(i));
            }
            texRateSelected();

        } else {
            if (application.getUserSetting().getIs_all_item_taxable().equalsIgnoreCase("1")) {
                taxRateDataHashMap = new HashMap<>();
                // Uses the rate list cached from an earlier call, and fetches it only when that
                // cache is empty.
                if (ConstantData.taxRateArrayList != null && !ConstantData.taxRateArrayList.isEmpty()) {
                    setDefaultTaxRate();
                } else {
                    getTaxRate();
                }
            }
        }

    }

    /**
     * Replaces the whole selection with a single rate.
     */
    public void setTaxrate(TaxRateData taxRateData) {
        taxRateDataHashMap = new HashMap<>();
        taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
        texRateSelected();
    }

    /**
     * Selects every cached rate whose id equals the application's default. With no match the map
     * stays empty, and the tax fields are cleared.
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
