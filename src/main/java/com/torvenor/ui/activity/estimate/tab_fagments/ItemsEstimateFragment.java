/*
 * Shows and edits the section-and-item list of one estimate inside an editing activity, keeps its
 * money figures current and syncs item changes with the server. Sections and their items are
 * flattened into one adapter list where each section header is followed by its own items, and most
 * helpers find a section's items by walking forward from the header's index until the next
 * non-item row. calculateTotal walks that list after edits, writes each row total and section
 * total back into the models, and fills the public total, profit, profit-percent and tax strings
 * from the tax map. Child screens are opened with request codes and their results come back
 * through onActivityResult, which patches the list; import selections, picked contacts and cached
 * tax rates pass through static fields on ConstantData. Server calls for section copy and delete,
 * bulk markup, item save, template import and detail reload run asynchronously and update the list
 * in their callbacks.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CopySectionResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.EstimateSeactionItemResponce;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.ImportData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.SectionData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.estimate.SectionOrItem;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.adapter.EstimateItemAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.EstimateItemPopup;
import com.torvenor.ui.popups.dialog_activity.AddEstimentImportEstimentTemplete;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.AddItems;
import com.torvenor.ui.popups.dialog_activity.AddSeationEstiment;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.ItemMoveCallback;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row callbacks from EstimateItemAdapter (section taps, item taps, single and mass
 * deletes, drag release) and turns each into a dialog, a child screen or a server call.
 */
public class ItemsEstimateFragment extends BaseTabFragment implements EstimateItemAdapter.OnClickHandler {

    /**
     * Only stored by showMarkupBottomView; calculateTotal reads the adapter's include-markup flag
     * instead of this field.
     */
    public boolean showMarkup = true;
    EstimateItemPopup estimateItemPopup;
    LanguageHelper languageHelper;
    RecyclerView rv_section_items;
    /**
     * Filled by calculateTotal with the rounded profit percentage as a whole number, or empty when
     * profit is zero or the percentage cannot be computed.
     */
    public String tv_profit_per;
    /**
     * Filled by calculateTotal as "Total: " plus the currency sign and the formatted grand total,
     * which includes tax only while the tax is not reversible.
     */
    public String tv_total;
    /**
     * Filled by calculateTotal as "Profit: " plus the formatted profit, or empty when profit is
     * exactly zero.
     */
    public String txtTotalMU;
    private EstimateItemAdapter estimateItemAdapter;
    private EstimateData estimateData;
    private EditEstimateActivity editEstimateActivity;
    /**
     * Database-import selection keyed by reference item id; importFromDatabase rebuilds it from
     * the section's current rows, and the 251 result merges back whatever the import screen left
     * in ConstantData.
     */
    private final LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Label of the chosen tax rates built by texRateSelected, such as "GST (5%), PST (7%)"; it is
     * empty with no rates or more than two, and an empty label also keeps let_amount empty.
     */
    public String let_tax_rate = "";
    /**
     * Reversible flag of the last rate visited in texRateSelected; while checkIdIsEmpty reports it
     * empty, calculateTotal adds item tax into the grand and section totals.
     */
    public String is_reversible_tax = "";
    /**
     * Formatted sum of item taxes, set by calculateTotal only while let_tax_rate has text.
     */
    public String let_amount = "";
    /**
     * Created-by caption, built from the estimate's date, time and employee, or from the current
     * time and logged-in user for a new estimate.
     */
    public String tv_created_by = "";
    /**
     * Chosen tax rates keyed by tax id; their rates are summed into one percentage for every
     * taxable item, so rates of 5 and 8 tax an item total of 100 by 13.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Rows that were linked to database items when the import screen opened; entries still listed
     * after the import result are the ones the user unselected.
     */
    ArrayList<EstimateItemsData> tempDbItems = new ArrayList<>();
    /**
     * Result intent of the template picker, held until importTemplateAfterSave reads it and
     * cleared when the copy call answers.
     */
    Intent templateIntent = null;
    /**
     * Raised when saveItems sends a row with item id "0", so the success path reloads the estimate
     * to get server ids instead of only renumbering locally.
     */
    private boolean getDetail = false;

    /**
     * A null estimate leaves the bundle empty, which onCreate treats as a new estimate unless the
     * application holds an EstimateData model.
     */
    public static ItemsEstimateFragment newInstance(EstimateData data) {
        ItemsEstimateFragment fragment = new ItemsEstimateFragment();
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putSerializable("data", data);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the estimate and rebuilds the caption and list from its sections; it needs
     * languageHelper and the adapter, both created in onViewCreated.
     */
    public void setEstimateData(EstimateData estimateData) {
        this.estimateData = estimateData;
        updateView();
    }

    /**
     * Keeps the host as the editing activity when it is one; dialogs, child-screen launches and
     * server callbacks in this fragment go through this reference.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditEstimateActivity) {
            editEstimateActivity = (EditEstimateActivity) context;
        }
    }

    /**
     * The application's current model, when it is an EstimateData, takes priority over the one
     * passed in the arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            estimateData = (EstimateData) getArguments().getSerializable("data");
        }
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_items_estimate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_section_items = view.findViewById(R.id.rv_section_items);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        // initViews must run first because it creates the adapter, and setTaxRate ends in
        // calculateTotal, which reads the adapter's rows.
        initViews();
        setTaxRate();
    }

    /**
     * An existing estimate fills the list and decides whether rows are editable; a new one only
     * gets a created-by caption and an adapter refresh.
     */
    private void initViews() {
        initAdapter();
        if (estimateData != null) {
            updateView();
            estimateItemAdapter.setIncludeMark(!estimateData.isHideMu());
            // Rows stay editable only while the approval type is empty, on hold, template or
            // bidding, matched both by the key and by the id getTypeId returns for it; any other
            // status makes item taps open read-only views.
            estimateItemAdapter.setEnable(estimateData.getApproval_type().isEmpty() ||
                    estimateData.getApproval_type().equalsIgnoreCase("estimate_on_hold") || estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_on_hold")) ||
                    estimateData.getApproval_type().equalsIgnoreCase("estimate_template") || estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_template")) ||
                    estimateData.getApproval_type().equalsIgnoreCase("estimate_bidding") || estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_bidding")));
        } else {
            // A new estimate's caption uses the current date in the application's format, a
            // 12-hour time and the logged-in user's first and last name.
            String datewithTime = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            tv_created_by = languageHelper.getCreatedBy(datewithTime, time, UserDataManagerKt.loginUser(this).getFirst_name() + " " + UserDataManagerKt.loginUser(this).getLast_name());
            estimateItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caption first, then the list; the rebuild also takes the estimate's reversible-tax flag,
     * which texRateSelected later overwrites from the chosen rates.
     */
    private void updateView() {
        tv_created_by = languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(), estimateData.getEmployee());
        if (estimateData != null && estimateData.getSections() != null) {
            is_reversible_tax = estimateData.getIs_reversible_tax();
            createItemList(estimateData.getSections(), true);
        }
    }

    /**
     * Hands the application's collapsed-section map to the adapter; this fragment adds section ids
     * to the same map whenever sections arrive while the activity has everything collapsed.
     */
    private void initAdapter() {
        estimateItemAdapter = new EstimateItemAdapter(editEstimateActivity, 0.0, editEstimateActivity.application.getCollapsedSection(), ItemsEstimateFragment.this);
        rv_section_items.setLayoutManager(new LinearLayoutManager(editEstimateActivity));
        rv_section_items.setNestedScrollingEnabled(false);
        rv_section_items.setAdapter(estimateItemAdapter);
        // Attaches drag handling through ItemMoveCallback, and the adapter is given the same
        // ItemTouchHelper.
        ItemMoveCallback item = new ItemMoveCallback(estimateItemAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(item);
        touchHelper.attachToRecyclerView(rv_section_items);
        estimateItemAdapter.setTouchHelper(touchHelper);
    }

    /**
     * Inverse of the adapter's include-markup flag; if the adapter has not been created yet the
     * call throws, is caught and false is reported.
     */
    public boolean isHideMu() {
        try {
            return !estimateItemAdapter.isIncludeMark();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Flattens sections into header-then-items order and replaces the adapter's data. With b false
     * (template import with delete, detail reload) and the activity's all-collapsed flag on, each
     * incoming section is also marked collapsed; the first load passes true and leaves the map
     * alone.
     */
    private void createItemList(ArrayList<SectionData> data, boolean b) {
        ArrayList<SectionOrItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SectionData sectionData = data.get(i);
            items.add(sectionData);
            items.addAll(sectionData.getItems());
            if (editEstimateActivity.isAllCollapsed && !b) {
                application.getCollapsedSection().put(sectionData.getSection_id(), sectionData.getSection_id());
            }
        }
        // Totals are recomputed right away, so row totals and section totals in the incoming
        // models are overwritten from quantities, costs and markups.
        estimateItemAdapter.setData(items, true);
        calculateTotal(false);
    }

    /**
     * Existing estimates take their stored taxes; new ones get the company default only when the
     * all-items-taxable setting is "1". Any exception leaves the map as it was and is only
     * printed.
     */
    private void setTaxRate() {
        try {
            if (estimateData != null) {
                ArrayList<TaxRateData> taxes = estimateData.getTaxes();
                taxRateDataHashMap = new HashMap<>();
                for (int i = 0; i < taxes.size(); i++) {
                    taxRateDataHashMap.put(taxes.get(i).getTax_id(), taxes.get(i));
                }
                texRateSelected();
            } else if (SettingsManagerKt.userSettings(this).getIs_all_item_taxable().equalsIgnoreCase("1")) {
                taxRateDataHashMap = new HashMap<>();
                // Uses the tax list cached in ConstantData when present; otherwise getTaxRate
                // fetches it and applies the default from its callback.
                if (ConstantData.taxRateArrayList == null || ConstantData.taxRateArrayList.isEmpty()) {
                    getTaxRate();
                } else {
                    setDefaultTaxRate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the cached rate whose id matches the application's default tax id; with no match
     * the map stays empty and the labels clear.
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

    /**
     * Replaces any chosen rates with this single one, then refreshes the label and totals.
     */
    public void setTaxrate(TaxRateData taxRateData) {
        taxRateDataHashMap = new HashMap<>();
        taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
        texRateSelected();
    }


    /**
     * isBaseOpen stops a second tax screen from opening on a double tap; the chosen map comes back
     * under request code 222.
     */
    public void openTaxPopup() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent1 = new Intent(requireActivity(), TaxRateEstimateDialog.class);
            intent1.putExtra("data", taxRateDataHashMap);
            startActivityForResult(intent1, 222);
        }
    }


    /**
     * These wrappers do nothing until initAdapter has created the adapter.
     */
    private void notifyAddItem(SectionOrItem data) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.addItem(data);
        }
    }

    private void notifyAddItems(ArrayList<SectionOrItem> arrayList) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.addItems(arrayList);
        }
    }

    private void notifyUpdateItems(SectionOrItem sectionOrItem, int pos) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.updateItems(sectionOrItem, pos);
        }
    }

    /**
     * Falls back to a fresh empty list before the adapter exists, so edits to that result are
     * lost. Several callers insert into or remove from the returned list directly and then call
     * calculateTotal, whose posted notifyDataSetChanged redraws the rows.
     */
    public ArrayList<SectionOrItem> getItems() {
        return estimateItemAdapter != null ? estimateItemAdapter.getEstimateItems() : new ArrayList<>();
    }

    /**
     * Counts header rows; the delete action refuses to remove the last section.
     */
    private int getSectionCount() {
        ArrayList<SectionOrItem> items = getItems();
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SectionData) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Swaps in the list, animates only the inserted range, then recomputes totals.
     */
    private void setItemsWithNotifyRange(ArrayList<SectionOrItem> items, int lastIndex, int size) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.setEstimateItems(items);
            estimateItemAdapter.notifyAddItemRang(lastIndex, size);
        }
        calculateTotal(false);
    }


    /**
     * Swaps in a list and lets the adapter refresh it; totals are not recomputed here.
     */
    private void setItemsWithNotify(ArrayList<SectionOrItem> items) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.setEstimateItemsNotify(items);
        }
    }

    /**
     * Appends sections and their items at the end of the list, marking each collapsed while the
     * activity's all-collapsed flag is on; used for copied sections and for template sections not
     * already shown.
     */
    private void addSections(ArrayList<SectionData> arrayList) {
        ArrayList<SectionOrItem> items = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            SectionData sectionData = arrayList.get(i);
            items.add(sectionData);
            items.addAll(sectionData.getItems());
            if (editEstimateActivity.isAllCollapsed) {
                application.getCollapsedSection().put(sectionData.getSection_id(), sectionData.getSection_id());
            }
        }
        notifyAddItems(items);
        calculateTotal(true);
    }

    /**
     * Appends items at the very end; used when the list holds a single row, so the new items land
     * after that lone row.
     */
    private void addItems(ArrayList<EstimateItemsData> arrayList) {
        ArrayList<SectionOrItem> items = new ArrayList<>();
        items.addAll(arrayList);
        notifyAddItems(items);
        calculateTotal(false);
    }

    /**
     * Case-insensitive match on section id over header rows; lets the template import skip
     * sections already shown.
     */
    private boolean isSectionAvailable(String section_id) {
        ArrayList<SectionOrItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SectionData) {
                if (((SectionData) items.get(i)).getSection_id().equalsIgnoreCase(section_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the tax label from the map and ends with calculateTotal, so the tax amount and
     * totals follow every rate change.
     */
    public void texRateSelected() {
        let_tax_rate = "";
        is_reversible_tax = "";

        if (taxRateDataHashMap.size() != 0) {
            // Up to two rates get a label; with three or more it stays empty, which leaves
            // let_amount empty even though calculateTotal still computes the tax.
            if (taxRateDataHashMap.size() <= 2) {
                StringBuilder taxName = new StringBuilder();
                String taxRate;
                try {
                    for (String key : taxRateDataHashMap.keySet()) {
                        TaxRateData taxRateData = taxRateDataHashMap.get(key);
                        if (taxRateData != null) {
                            try {
                                taxRate = taxRateData.getTax_rate();
                            } catch (Exception e) {
                                e.printStackTrace();
                                taxRate = "0.00";
                            }
                            // Trailing zeros after a decimal point are trimmed, then a bare point:
                            // "8.250" becomes "8.25" and "5.00" becomes "5".
                            if (taxRate.contains(".")) {
                                taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                            }
                            if (taxRateData != null) {
                                // The first entry starts the label and later ones are joined with
                                // a comma; order follows HashMap iteration, which Java does not
                                // define.
                                if (taxName.toString().equalsIgnoreCase("")) {
                                    taxName = new StringBuilder(taxRateData.getTax_name() + " (" + taxRate + "%)");
                                } else {
                                    taxName.append(", ").append(taxRateData.getTax_name()).append(" (").append(taxRate).append("%)");
                                }
                            }
                        }
                        // With two rates the reversible flag of whichever is visited last is kept.
                        is_reversible_tax = taxRateData.getIs_reversible();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                let_tax_rate = taxName.toString();
            }
        } else {
            let_tax_rate = "";
            is_reversible_tax = "";
            let_amount = "";
        }
        calculateTotal(true);
    }

    public void showMarkupBottomView(boolean isVisible) {
        showMarkup = isVisible;
    }

    /**
     * One pass over the flat list. Section headers (item type 0) close the running total of the
     * previous header; item rows (type 1) get their row total written back and, unless optional,
     * feed the grand total, profit, markup cost base and tax. The text fields are then rebuilt and
     * an adapter refresh is posted.
     */
    public void calculateTotal(boolean isNotify) {
        double total = 0, taxTotal = 0, tax_rate = 0, profit = 0;
        double sactionTotal = 0, divValtotal = 0;
        double taxRate;
        // All chosen rates are added into one percentage; a rate that fails to parse counts as 0.
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData = taxRateDataHashMap.get(key);
                double current_amount = 0;
                if (taxRateData != null) {
                    try {
                        current_amount = Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tax_rate += current_amount;
            }
        }

        ArrayList<SectionOrItem> items = getItems();
        // parentPos holds the index of the latest header, so that header gets its section total
        // once the next header or the end of the list is reached.
        int parentPos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == 0) {

                try {
                    // At index 0 there is no earlier section to close. A header at 0 only sets
                    // parentPos; if the list starts with an item, parentPos 0 is not a SectionData
                    // and the close is skipped.
                    if (i != 0) {
                        if (items.get(parentPos) instanceof SectionData) {
                            SectionData sectionData = (SectionData) items.get(parentPos);
                            // getSectionItems also renumbers the section's items from 1 and sets
                            // their section id, so each recompute keeps item numbers and section
                            // links in step with row order.
                            sectionData.setModify_section_total(sactionTotal);
                            sectionData.setItems(getSectionItems(sectionData.getSection_id(), parentPos));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parentPos = i;
                sactionTotal = 0;
            } else if (items.get(i).getItemType() == 1) {
                if (items.get(i) instanceof EstimateItemsData) {
                    EstimateItemsData estimateItemsData = (EstimateItemsData) items.get(i);
                    double qty = 0;
                    try {
                        // An unparsable quantity, unit cost or markup counts as 0.
                        qty = Double.parseDouble(estimateItemsData.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double untCost = 0;
                    try {
                        untCost = Double.parseDouble(estimateItemsData.getUnit_cost());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double markup = 0;
                    try {
                        markup = Double.parseDouble(estimateItemsData.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Markup mode "0" stores an amount rather than a percentage; dividing by 100
                    // here lets the later markup * 100 restore it.
                    if (estimateItemsData.getIs_makrup_percentage().equals("0")) {
                        markup = markup / 100;
                    }

                    // Cost before markup. The row total is this value, adjusted for markup, then
                    // divided by 100: quantity 2 at unit cost 1500 gives 3000 here.
                    double QTYupdCost = qty * untCost;
                    double margin = 0;
                    // When the adapter excludes markup, the row value is bare cost.
                    if (estimateItemAdapter != null && estimateItemAdapter.isIncludeMark()) {

                        // Amount mode: the stored amount itself is the row value, so markup 4000
                        // gives 4000 and, after the division below, a total of 40. A zero amount
                        // falls back to cost, and zero quantity or cost gives 0.
                        if (estimateItemsData.getIs_makrup_percentage().equals("0")) {
                            if (markup != 0) {
                                margin = (markup * 100);
                            } else {
                                margin = QTYupdCost;
                            }
                            if (qty == 0 || untCost == 0) {
                                margin = 0;
                            }
                        } else {
                            // Percentage mode: cost plus the percentage, so 3000 at 10% gives 3300
                            // and a row total of 33.
                            if (markup != 0) {
                                margin = QTYupdCost + (((markup * (QTYupdCost)) / 100));
                            } else {
                                margin = QTYupdCost;
                            }
                        }
                    } else {
                        margin = QTYupdCost;
                    }

                    // Final division by 100; the rounded string is stored as the row total and
                    // then read back below for the sums.
                    margin = margin / 100;
                    double tot = 0;
                    tot = margin;
                    estimateItemsData.setTotal(BaseActivity.getRoundedValue(tot));

                    // Optional items still show a row total but add nothing to totals, profit,
                    // markup base or tax.
                    if (!estimateItemsData.getIs_optional_item().equalsIgnoreCase("1")) {

                        // Amount-mode profit is the stored amount minus cost: with quantity 2,
                        // unit cost 1500 and markup 4000, a is 15, b is 30 and tempProfit is 1000,
                        // adding 10. Nothing is added when the amount, quantity or cost is 0.
                        if (estimateItemsData.getIs_makrup_percentage().equals("0")) {
                            double tempProfit = 0;
                            double a, b;
                            a = untCost / 100;
                            b = a * (qty);
                            if (markup != 0) {
                                tempProfit = ((markup - b) * 100);
                                if (qty == 0 || untCost == 0) {
                                    tempProfit = 0;
                                } else {
                                    profit = profit + Double.parseDouble(BaseActivity.getRoundedValue((tempProfit) / 100));
                                }
                            }
                        } else {
                            // Percentage-mode profit is the markup share of cost: 10% of 3000 is
                            // 300, which adds 3 after the division.
                            if (markup != 0) {
                                profit = profit + Double.parseDouble(BaseActivity.getRoundedValue(((markup * (QTYupdCost)) / 100) / 100));
                            }
                        }
                        // Commas from the formatted row total are removed before parsing; the same
                        // value feeds both the grand and the section total.
                        String local_tot = estimateItemsData.getTotal().replaceAll(",", "");

                        total = total + Double.parseDouble(local_tot);
                        sactionTotal = sactionTotal + Double.parseDouble(local_tot);
                        // Only marked-up rows add their cost to the base for the profit
                        // percentage: the 3000 cost above adds 30.
                        if (markup != 0) //if markup
                        {
                            divValtotal = divValtotal + (BaseActivity.getRoundedValueDouble(QTYupdCost / 100));
                        }

                        // Tax is the row total times the summed rate: total 33 with 5% and 8%
                        // gives 4.29, which goes into taxTotal and also into both totals while the
                        // tax is not reversible.
                        if (estimateItemsData.getApply_global_tax().equalsIgnoreCase("1")) {

                            double val = 0;
                            try {
                                val = Double.parseDouble(local_tot);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            taxRate = (val * tax_rate) / 100;

                            taxTotal = taxTotal + taxRate;

                            if (BaseActivity.checkIdIsEmpty(is_reversible_tax)) {
                                total = total + taxRate;
                                sactionTotal = sactionTotal + taxRate;
                            }
                        }


                    }
                }
            }

            // The last row closes whichever section is still open, so the final section also gets
            // its total and renumbered items.
            if (i == items.size() - 1) {
                try {
                    if (items.get(parentPos) instanceof SectionData) {
                        SectionData sectionData = (SectionData) items.get(parentPos);
                        sectionData.setModify_section_total(sactionTotal);
                        sectionData.setItems(getSectionItems(sectionData.getSection_id(), parentPos));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        String getPrice;
        try {
            getPrice = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total));
        } catch (Exception e) {
            e.printStackTrace();
            getPrice = "0.00";
        }

        tv_total = "Total: " + currentCurrencySign + getPrice;

        try {
            tv_profit_per = "";
            // Rounded profit over the marked-up cost base: profit 3 on base 30 gives 10. A zero
            // base makes the double division infinite or NaN, which BigDecimal rejects with an
            // exception; it is caught and the text stays empty.
            double profitPer = BaseActivity.getRoundedValueDouble(profit) * 100 / divValtotal;
            BigDecimal bd = new BigDecimal(profitPer).setScale(0, RoundingMode.HALF_UP);
            if (profit != 0) {
                tv_profit_per = bd.toString();
            } else {
                tv_profit_per = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            getPrice = BaseActivity.getRoundedValue(profit);
        } catch (Exception e) {
            e.printStackTrace();
            getPrice = "0.00";
        }

        if (profit != 0) {
            txtTotalMU = "Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getPrice);
        } else {
            txtTotalMU = "";
        }
        try {
            getPrice = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(taxTotal));
        } catch (Exception e) {
            e.printStackTrace();
            getPrice = "0.00";
        }
        // The tax amount is only published while a label exists, so no rates or more than two
        // leave it empty.
        if (!let_tax_rate.isEmpty()) {
            let_amount = getPrice;
        } else {
            let_amount = "";
        }

        // stopScroll ends any fling first, and post defers the adapter refresh to a later pass of
        // the main loop, away from any layout or scroll that is running when calculateTotal is
        // called.
        if (rv_section_items != null) {
            rv_section_items.stopScroll();
            rv_section_items.post(() -> {
                estimateItemAdapter.checkItemCount();
                if (estimateItemAdapter != null) {
                    estimateItemAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Lists the add options. For an existing estimate only new section and import from estimate or
     * template are shown. For a new estimate each choice is recorded in the activity's
     * isClickSection before Save is clicked, and afterSaveRecord carries it out on the first
     * section.
     */
    public void addItemDialog() {
        if (getActivity() == null) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.create_new_section);
        TextView txtAddNewItem = dialog.findViewById(R.id.txtAddNewItem);
        TextView txtImportDatabase = dialog.findViewById(R.id.txtImportDatabase);
        View viewCustomer = dialog.findViewById(R.id.viewCustomer);
        View viewImportEstimnet = dialog.findViewById(R.id.viewImportEstimnet);
        TextView txtAddNewSection = dialog.findViewById(R.id.txtAddNewSection);
        TextView txtimportFromEstiment = dialog.findViewById(R.id.txtimportFromEstiment);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);

        txtimportFromEstiment.setText("Import from " + editEstimateActivity.getModule_Name("estimates") + " or Template");

        if (estimateData != null) {
            viewImportEstimnet.setVisibility(View.GONE);
            viewCustomer.setVisibility(View.GONE);
            txtImportDatabase.setVisibility(View.GONE);
            txtAddNewItem.setVisibility(View.GONE);
        }

        txtAddNewItem.setOnClickListener(view -> {

            // The values "newitem", "database" and "section" are matched again in afterSaveRecord.
            editEstimateActivity.isClickSection = "newitem";
            editEstimateActivity.SaveBtn.performClick();
            dialog.cancel();
        });
        txtImportDatabase.setOnClickListener(view -> {
            editEstimateActivity.isClickSection = "database";
            editEstimateActivity.SaveBtn.performClick();
            dialog.cancel();
        });
        txtAddNewSection.setOnClickListener(view -> {
            // A new estimate has no id to attach a section to, so it is saved first.
            if (estimateData == null) {
                editEstimateActivity.isClickSection = "section";
                editEstimateActivity.SaveBtn.performClick();
            } else {
                addNewSection();
            }
            dialog.cancel();
        });


        txtimportFromEstiment.setOnClickListener(view -> {
            // Template import needs the activity's isValid2 check to pass; the dialog closes
            // either way.
            if (editEstimateActivity.isValid2()) {
                importFromEstimateTemplete();
            }
            dialog.cancel();
        });
        btnCancle.setOnClickListener(view -> dialog.cancel());
        btnOk.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Takes the custom id of the last header in the list, not the largest, plus one: headers with
     * 1, 2 and 4 give 5, and an empty list gives 1. A custom id that is not an integer throws
     * NumberFormatException here.
     */
    private void addNewSection() {
        int custom_id = 1;
        if (getItems().size() != 0) {
            for (int t = 0; t < getItems().size(); t++) {
                if (getItems().get(t) instanceof SectionData) {
                    custom_id = Integer.parseInt(((SectionData) getItems().get(t)).getCustom_section_id());
                }
            }
            custom_id = custom_id + 1;
        }
        Intent section = new Intent(editEstimateActivity, AddSeationEstiment.class);
        section.putExtra("isNew", true);
        section.putExtra("estiment_custum_id", custom_id);
        section.putExtra("estimentId", estimateData.getEstimate_id());
        // The new section comes back under request 100 without a position extra, which makes it an
        // append.
        startActivityForResult(section, 100);
    }

    /**
     * Opens the picker for the current module; isNew tells it whether the estimate is saved yet,
     * and the choice comes back under request 109.
     */
    private void importFromEstimateTemplete() {
        try {
            Intent intent = new Intent(editEstimateActivity, AddEstimentImportEstimentTemplete.class);
            intent.putExtra("module_id", editEstimateActivity.menuModule.getModule_id());
            intent.putExtra("isNew", estimateData == null);
            if (estimateData != null) {
                intent.putExtra("estimate_id", estimateData.getEstimate_id());
            }
            startActivityForResult(intent, 109);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action sheet for one section header. Edit and copy stay available; add, import, delete and
     * bulk markup show only for the on-hold, bidding and template approval keys, compared
     * literally here rather than through getTypeId. The import-from-estimate entries stay hidden.
     */
    private void addItemToSection(SectionOrItem sectionData, String sactionId, int position) {
        final Dialog dialog = new Dialog(editEstimateActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.estiment_section_perfomance);
        TextView txtviewEditSection = dialog.findViewById(R.id.txtviewEditSection);
        TextView txtimportFromEstiment = dialog.findViewById(R.id.txtimportFromEstiment);
        TextView txtBulkMarkup = dialog.findViewById(R.id.txtBulkMarkup);
        View viewImportEstimnet = dialog.findViewById(R.id.viewImportEstimnet);
        TextView txtAddMenualItem = dialog.findViewById(R.id.txtAddMenualItem);
        View viewBulkMarkup = dialog.findViewById(R.id.viewBulkMarkup);
        View viewViewAddMenualItem = dialog.findViewById(R.id.viewAddMenualItem);
        TextView txtImportDatabase = dialog.findViewById(R.id.txtImportDatabase);
        View viewImportDatabase = dialog.findViewById(R.id.viewImportDatabase);
        TextView txtDeleteSection = dialog.findViewById(R.id.txtDeleteSection);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView txtCopySection = dialog.findViewById(R.id.txtCopySection);


        txtCopySection.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(editEstimateActivity, R.style.MyAlertDialogStyle);
            builder.setTitle("Copy Section");
            builder.setMessage("Are you sure you want to copy this Section?");
            builder.setNegativeButton("No", (dialog1, which) -> {
            });
            // Copying first saves the section's unsaved items, then asks the server to copy the
            // section.
            builder.setPositiveButton("Yes", (dialog1, which) -> copySectionAddItem(sactionId, position));
            builder.show();
            dialog.cancel();
        });

        TextView txtimportFromEstimentTempletes = dialog.findViewById(R.id.txtimportFromEstimentTempletes);
        txtimportFromEstimentTempletes.setVisibility(View.GONE);
        // An exception while reading the approval type leaves the layout's default visibility.
        try {
            if ((estimateData.getApproval_type().equalsIgnoreCase("estimate_on_hold")) || (estimateData.getApproval_type().equalsIgnoreCase("estimate_bidding")) || (estimateData.getApproval_type().equalsIgnoreCase("estimate_template"))) {
                txtimportFromEstiment.setVisibility(View.GONE);
                viewImportEstimnet.setVisibility(View.VISIBLE);
                txtAddMenualItem.setVisibility(View.VISIBLE);
                viewViewAddMenualItem.setVisibility(View.VISIBLE);
                txtImportDatabase.setVisibility(View.VISIBLE);
                viewImportDatabase.setVisibility(View.VISIBLE);
                txtDeleteSection.setVisibility(View.VISIBLE);
                viewBulkMarkup.setVisibility(View.GONE);
                txtBulkMarkup.setVisibility(View.VISIBLE);
            } else {
                txtimportFromEstiment.setVisibility(View.GONE);
                viewImportEstimnet.setVisibility(View.GONE);
                txtAddMenualItem.setVisibility(View.GONE);
                viewViewAddMenualItem.setVisibility(View.GONE);
                txtImportDatabase.setVisibility(View.GONE);
                viewImportDatabase.setVisibility(View.GONE);
                txtDeleteSection.setVisibility(View.GONE);
                viewBulkMarkup.setVisibility(View.GONE);
                txtBulkMarkup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtBulkMarkup.setOnClickListener(view -> {
            dialog.cancel();
            setBulkMarkUp(sactionId, position);
        });

        txtviewEditSection.setOnClickListener(view -> {
            if (sectionData instanceof SectionData) {
                openSectionDetails((SectionData) sectionData, position);
            }
            dialog.cancel();
        });

        txtDeleteSection.setOnClickListener(view -> {

            // The last remaining section cannot be deleted; the user is pointed to rename it
            // instead.
            if (getSectionCount() <= 1) {
                ContractorApplication.showToast(editEstimateActivity, "At least one Section is required. Instead of deleting it, click Edit to rename it.", false);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(editEstimateActivity, R.style.MyAlertDialogStyle);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure you want to delete this Section?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog1, which) -> sectionDelete(sactionId, position));
                builder.show();
            }
            dialog.cancel();
        });
        // Import and manual add only act on a saved estimate.
        txtImportDatabase.setOnClickListener(view -> {
            if (estimateData != null) {
                importFromDatabase(sactionId, position);
            }
            dialog.cancel();
        });
        txtAddMenualItem.setOnClickListener(view -> {
            if (estimateData != null) {
                addManualItem(sactionId, position);
            }
            dialog.cancel();
        });

        btnCancle.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Prepares the import screen from the section's rows that carry a reference item id: each
     * becomes a preselected ImportData, enabled when it has no server item id yet, and each row is
     * remembered in tempDbItems. The map reaches the screen through the static ConstantData field
     * and the answer comes back under request 251.
     */
    private void importFromDatabase(String section_id, int sectionPos) {
        seletedHashMapImportData.clear();
        tempDbItems = new ArrayList<>();

        ArrayList<EstimateItemsData> items = getSectionItems(section_id, sectionPos);
        for (int i = 0; i < items.size(); i++) {
            EstimateItemsData estimateItemsData = items.get(i);
            if (!BaseActivity.checkIdIsEmpty(estimateItemsData.getReference_item_id())) {
                // The Gson round trip copies fields with matching names from the row into a new
                // ImportData.
                ImportData importData = new Gson().fromJson(new Gson().toJson(estimateItemsData), ImportData.class);
                if (estimateItemsData.getItem_id().equals("")) {
                    importData.setEnable(true);
                }
                importData.setId(estimateItemsData.getReference_item_id());
                importData.setName(estimateItemsData.getSubject());
                tempDbItems.add(estimateItemsData);
                seletedHashMapImportData.put(estimateItemsData.getReference_item_id(), importData);
            }
        }
        ConstantData.seletedHashMapImportData = seletedHashMapImportData;

        Intent intent = new Intent(editEstimateActivity, AddImport.class);
        // isForceAdd comes from hasAccessWithEnable for the estimates module.
        intent.putExtra("isForceAdd", hasAccessWithEnable("estimates"));
        intent.putExtra("sectionId", section_id);
        intent.putExtra("sectionPosition", sectionPos);
        // An empty project id is sent when no project is set or its id is empty.
        if (editEstimateActivity.getProject() != null && !BaseActivity.checkIdIsEmpty(editEstimateActivity.getProject().getId())) {
            intent.putExtra("projectId", editEstimateActivity.getProject().getId());
        } else {
            intent.putExtra("projectId", "");
        }
        startActivityForResult(intent, 251);
    }

    /**
     * The new item number is the section's row count plus one, counted with getSectionItems, which
     * also renumbers the existing rows. Items added to an optional section start optional. The
     * result comes back under request 200.
     */
    private void addManualItem(String sactionId, int position) {
        int itemno = getSectionItems(sactionId, position).size();
        Intent msectionItemAdd = new Intent(editEstimateActivity, AddItems.class);
        msectionItemAdd.putExtra("estimate_id", estimateData.getEstimate_id());
        msectionItemAdd.putExtra("position", position);
        msectionItemAdd.putExtra("estiment_item_no", itemno + 1);
        msectionItemAdd.putExtra("section_id", sactionId);
        msectionItemAdd.putExtra("isNewEntery", true);
        msectionItemAdd.putExtra("whichScreen", "estimate");

        if (estimateItemAdapter != null) {
            msectionItemAdd.putExtra("isAddMarkup", estimateItemAdapter.isEnable());
        } else {
            msectionItemAdd.putExtra("isAddMarkup", true);
        }
        if (editEstimateActivity.getProject() != null && !editEstimateActivity.getProject().getId().equalsIgnoreCase("")) {
            msectionItemAdd.putExtra("isProjectVisible", true);
            msectionItemAdd.putExtra("project_id", editEstimateActivity.getProject().getId());
        } else {
            msectionItemAdd.putExtra("isProjectVisible", false);
            msectionItemAdd.putExtra("project_id", "");
        }
        try {
            // A missing section or flag throws, is caught and leaves optionalItem unset.
            if (estimateItemAdapter.getSectionBySectionId(sactionId).getIs_optional_section().equalsIgnoreCase("1")) {
                msectionItemAdd.putExtra("optionalItem", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(msectionItemAdd, 200);
    }

    /**
     * Fetches the company's tax rates, caches them in ConstantData for later use and applies the
     * default; a failed call or a success flag other than "1" changes nothing.
     */
    private void getTaxRate() {
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(@NonNull Call<TaxRateResponce> call, @NonNull Response<TaxRateResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.taxRateArrayList = response.body().getData();
                        setDefaultTaxRate();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TaxRateResponce> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Routes child-screen results by request code. Paths that change data raise the activity's
     * saveChanges or isApiCall flags before patching the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the section screen. With a position the header at that index is replaced, and
            // with makeOptional every item under it is flagged optional first. Without a position
            // the section is new and is appended, collapsed if the activity has everything
            // collapsed.
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.saveChanges = true;
                    }
                    if (data.hasExtra("position")) {
                        SectionData sectionData_ = (SectionData) data.getSerializableExtra("data");
                        int position = data.getIntExtra("position", -1);
                        if (data.getBooleanExtra("makeOptional", false)) {
                            // getItemsForSection walks from the given index, so the returned
                            // position must still point at that header.
                            ArrayList<SectionOrItem> allsectionItems = getItemsForSection(sectionData_.getSection_id(), position);
                            for (int i = 0; i < allsectionItems.size(); i++) {
                                if (allsectionItems.get(i) instanceof EstimateItemsData) {
                                    ((EstimateItemsData) allsectionItems.get(i)).setIs_optional_item("1");
                                }
                            }
                            if (estimateItemAdapter != null) {
                                estimateItemAdapter.updateItems(sectionData_, position);
                            }
                            calculateTotal(true);
                        } else {
                            notifyUpdateItems(sectionData_, position);
                        }
                    } else {
                        SectionData sectionData = (SectionData) data.getSerializableExtra("data");
                        if (sectionData != null) {
                            if (editEstimateActivity.isAllCollapsed) {
                                application.getCollapsedSection().put(sectionData.getSection_id(), sectionData.getSection_id());
                            }
                            notifyAddItem(sectionData);
                        }
                    }
                    // Runs for every OK result that carries data, after either branch.
                    calculateTotal(true);
                }
                break;
            // 200 is the item screen. DELETED_SUCCESS removes the row at the returned position; OK
            // with a position replaces that row; OK without one delivers new items for a section.
            case 200:
                if (resultCode == ResultCodes.DELETED_SUCCESS && data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.isApiCall = true;
                    }
                    int deletedPosition = data.getIntExtra("position", -1);
                    if (deletedPosition != -1) {
                        deleteItem(deletedPosition);
                    }
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.isApiCall = true;
                    }
                    if (data.hasExtra("position")) {
                        EstimateItemsData responseItemData = (EstimateItemsData) data.getSerializableExtra("data");
                        SectionData section_ = estimateItemAdapter.getSectionBySectionId(responseItemData.getSection_id());
                        if (section_ != null) {
                            // An optional section that receives an item whose optional flag
                            // checkIdIsEmpty reports empty stops being optional; the header
                            // changes without a notify because the list is refreshed right after.
                            if (section_.getIs_optional_section().equalsIgnoreCase("1") && checkIdIsEmpty(responseItemData.getIs_optional_item())) {
                                section_.setIs_optional_section("0");
                                int p = estimateItemAdapter.getSectionPosBySectionId(responseItemData.getSection_id());
                                estimateItemAdapter.updateItemsWithoutNotify(section_, p);
                            }
                        }
                        notifyUpdateItems(responseItemData, data.getIntExtra("position", -1));
                        calculateTotal(true);
                    } else {
                        try {
                            ArrayList<EstimateItemsData> detailsData = (ArrayList<EstimateItemsData>) data.getSerializableExtra("data");
                            String sectionId = data.getStringExtra("sectionId");
                            if (sectionId != null) {
                                if (detailsData != null) {
                                    ArrayList<SectionOrItem> items = getItems();
                                    // With more than one row the new items go right after the
                                    // section's last item; with exactly one row they are appended.
                                    if (items.size() != 1) {
                                        int scindex = -1;
                                        for (int o = 0; o < items.size(); o++) {

                                            if (items.get(o) instanceof SectionData) {
                                                if (((SectionData) items.get(o)).getSection_id().equalsIgnoreCase(sectionId)) {
                                                    scindex = o;
                                                    // Index after the section's last item: a header at 3
                                                    // with 2 items gives 3 + 3 = 6.
                                                    scindex = scindex + getSectionAndItems(sectionId, scindex).size();
                                                    break;
                                                }
                                            }
                                        }
                                        // A section id that matches no header leaves scindex at -1
                                        // and nothing is inserted.
                                        if (scindex != -1) {
                                            for (int i = 0; i < detailsData.size(); i++) {
                                                // Each insert moves scindex forward, so items keep
                                                // their returned order.
                                                items.add(scindex, detailsData.get(i));
                                                scindex++;
                                                try {
                                                    SectionData section = estimateItemAdapter.getSectionBySectionId(sectionId);
                                                    if (section != null) {
                                                        if (section.getIs_optional_section().equalsIgnoreCase("1") && checkIdIsEmpty(detailsData.get(i).getIs_optional_item())) {
                                                            section.setIs_optional_section("0");
                                                            int p = estimateItemAdapter.getSectionPosBySectionId(detailsData.get(i).getSection_id());
                                                            estimateItemAdapter.updateItemsWithoutNotify(section, p);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            calculateTotal(true);
                                            // scindex minus the count is the first inserted index,
                                            // so only that range is animated.
                                            setItemsWithNotifyRange(items, scindex - detailsData.size(), detailsData.size());
                                        }
                                    } else {
                                        try {
                                            SectionData section = estimateItemAdapter.getSectionBySectionId(sectionId);
                                            if (section != null) {
                                                if (section.getIs_optional_section().equalsIgnoreCase("1") && checkIdIsEmpty(detailsData.get(0).getIs_optional_item())) {
                                                    section.setIs_optional_section("0");
                                                    int p = estimateItemAdapter.getSectionPosBySectionId(detailsData.get(0).getSection_id());
                                                    estimateItemAdapter.updateItemsWithoutNotify(section, p);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        addItems(detailsData);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // 222 is the tax screen. A null map becomes empty, so the label, tax amount and
            // reversible flag clear.
            case 222:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.saveChanges = true;
                        editEstimateActivity.isApiCall = true;
                    }
                    taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
                break;
            // 251 is the database import, signalled by result code 251 rather than RESULT_OK. The
            // edited selection is merged back from ConstantData and the static map is cleared
            // before rows are built.
            case 251:
                if (resultCode == 251 && data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.saveChanges = true;
                        editEstimateActivity.isApiCall = true;
                    }
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setImportValue(data);
                }
                break;
            // 109 is the template picker, signalled by result code 1. The intent is kept; an
            // unsaved estimate hands the import options to the activity and saves, while a saved
            // one imports at once.
            case 109:
                if (resultCode == 1) {
                    try {
                        if (editEstimateActivity != null) {
                            editEstimateActivity.isApiCall = true;
                        }
                        templateIntent = null;
                        if (data != null && data.getExtras() != null) {
                            templateIntent = data;
                            // isClickSection tells afterSaveRecord which action started the save.
                            if (estimateData == null) {
                                editEstimateActivity.isClickSection = "importFromEstimentTemplete";
                                String cb_scope_of_work = data.getExtras().getString("cb_scope_of_work", "0");
                                String cb_inclusions = data.getExtras().getString("cb_inclusions", "0");
                                String cb_exclusions = data.getExtras().getString("cb_exclusions", "0");
                                String cb_terms = data.getExtras().getString("cb_terms", "0");
                                String import_coversheet = data.getExtras().getString("import_coversheet", "0");
                                String import_attachments = data.getExtras().getString("import_attachments", "0");
                                String import_quantity = data.getExtras().getString("import_quantity", "0");
                                String templeteid = data.getExtras().getString("estimateId", "0");

                                String importAtEstimate = "0";
                                // Any copied part other than items sets import_estimate_fields to
                                // "1".
                                if ((cb_scope_of_work.equalsIgnoreCase("1") || cb_inclusions.equalsIgnoreCase("1")
                                        || cb_exclusions.equalsIgnoreCase("1")
                                        || cb_terms.equalsIgnoreCase("1") || import_coversheet.equalsIgnoreCase("1")
                                        || import_quantity.equalsIgnoreCase("1") || import_attachments.equalsIgnoreCase("1"))) {
                                    importAtEstimate = "1";
                                }

                                editEstimateActivity.templateParam = new HashMap<>();
                                editEstimateActivity.templateParam.put("estimate_template_id", templeteid);
                                editEstimateActivity.templateParam.put("template_estimate_id", templeteid);
                                editEstimateActivity.templateParam.put("import_scope", cb_scope_of_work);
                                editEstimateActivity.templateParam.put("import_inclusions", cb_inclusions);
                                editEstimateActivity.templateParam.put("import_exclusions", cb_exclusions);
                                editEstimateActivity.templateParam.put("import_terms", cb_terms);
                                editEstimateActivity.templateParam.put("import_estimate_template_id", templeteid);
                                editEstimateActivity.templateParam.put("import_estimate_fields", importAtEstimate);
                                editEstimateActivity.templateParam.put("import_coversheet", import_coversheet);
                                editEstimateActivity.templateParam.put("import_attachments", import_attachments);
                                editEstimateActivity.templateParam.put("import_quantity", import_quantity);
                                editEstimateActivity.selectedSectionIds = data.getExtras().getStringArrayList("selectedSectionIds");

                                editEstimateActivity.saveData();
                            } else {
                                importTemplateAfterSave();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 252 is the contact picker for the item popup, result code 10. Only the first entry
            // of the static selection map is used, and the map is reset to empty for the next
            // pick.
            case 252:
                if (resultCode == 10) {

                    if (editEstimateActivity != null) {
                        editEstimateActivity.saveChanges = true;
                        editEstimateActivity.isApiCall = true;
                    }
                    Employee employee = null;
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                employee = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        }

                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (estimateItemPopup != null) {
                        estimateItemPopup.setAssignedContact(employee);
                    }
                }
                break;

            // 300 is the cost-code picker for the item popup, result code 10.
            case 300:
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    CodeCostData selectedCodeCost = (CodeCostData) data.getSerializableExtra("data");
                    if (estimateItemPopup != null) {
                        estimateItemPopup.setCostCodeContact(selectedCodeCost);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored template options and copies items only when checkIdIsEmpty does not report
     * the template id empty.
     */
    private void importTemplateAfterSave() {
        if (templateIntent != null) {
            String delete_existing_section = templateIntent.getExtras().getString("delete_existing_section", "0");
            String cb_scope_of_work = templateIntent.getExtras().getString("cb_scope_of_work", "0");
            String cb_inclusions = templateIntent.getExtras().getString("cb_inclusions", "0");
            String cb_exclusions = templateIntent.getExtras().getString("cb_exclusions", "0");
            String cb_terms = templateIntent.getExtras().getString("cb_terms", "0");
            String import_coversheet = templateIntent.getExtras().getString("import_coversheet", "0");
            String import_attachments = templateIntent.getExtras().getString("import_attachments", "0");
            String import_quantity = templateIntent.getExtras().getString("import_quantity", "0");
            String templeteid = templateIntent.getExtras().getString("estimateId", "0");
            ArrayList<String> selectedSectionIds = templateIntent.getExtras().getStringArrayList("selectedSectionIds");

            if (!BaseActivity.checkIdIsEmpty(templeteid)) {
                importTemplareItem(templeteid, selectedSectionIds, delete_existing_section, cb_scope_of_work, cb_exclusions, cb_inclusions, cb_terms, import_coversheet, import_attachments, import_quantity);
            }
        }
    }

    /**
     * Asks the server to copy template items into this estimate. The selected-sections flag is "0"
     * for an empty selection, and iscopyvalues is 1 when any non-item part is copied. On success
     * the chosen text parts go to the activity, then the list is either rebuilt or extended with
     * unseen sections.
     */
    private void importTemplareItem(String templeteid, ArrayList<String> selectedSectionIds, String delete_existing_section, String cb_scope_of_work, String cb_exclusions, String cb_inclusions, String cb_terms, String import_coversheet, String import_attachments, String import_quantity) {
        editEstimateActivity.startprogressdialog();
        int iscopyvalues = 0;

        if (cb_scope_of_work.equalsIgnoreCase("1") || cb_inclusions.equalsIgnoreCase("1")
                || cb_exclusions.equalsIgnoreCase("1") || cb_terms.equalsIgnoreCase("1") || import_coversheet.equalsIgnoreCase("1")
                || import_quantity.equalsIgnoreCase("1") || import_attachments.equalsIgnoreCase("1")) {
            iscopyvalues = 1;
        }

        try {
            String project_id = "";
            if (editEstimateActivity.getProject() != null && !BaseActivity.checkIdIsEmpty(editEstimateActivity.getProject().getId())) {
                project_id = editEstimateActivity.getProject().getId();
            }

            mAPIService.get_templete_estimate_detail("copy_estimate_items_from_template", estimateData.getEstimate_id(), project_id, templeteid, selectedSectionIds, application.getCompany_id(), selectedSectionIds.isEmpty() ? "0" : "1", delete_existing_section, application.getUser_id(), cb_scope_of_work, cb_inclusions, cb_exclusions, cb_terms, templeteid, String.valueOf(iscopyvalues), import_coversheet, import_attachments, import_quantity).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    // The stored intent is dropped as soon as a response arrives, successful or
                    // not.
                    templateIntent = null;
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);

                            EstimateData estimateDetail = response.body().getData();
                            if (cb_scope_of_work.equals("1")) {
                                editEstimateActivity.setScopeOfWork(estimateDetail.getChecklist());
                            }
                            if (cb_inclusions.equals("1")) {
                                editEstimateActivity.setInclusion(estimateDetail.getInclusion());
                            }
                            if (cb_exclusions.equals("1")) {
                                editEstimateActivity.setExclusion(estimateDetail.getExclusion());
                            }
                            if (cb_terms.equals("1")) {
                                editEstimateActivity.setTerms(estimateDetail);
                            }

                            // With delete the server's sections replace the local list, collapsed
                            // per the activity flag; otherwise sections already shown are skipped
                            // by id.
                            boolean isDelete = delete_existing_section.equalsIgnoreCase("1");

                            if (isDelete) {
                                createItemList(estimateDetail.getSections(), false);
                            } else {
                                ArrayList<SectionData> sectionDates = new ArrayList<>();
                                for (int i = 0; i < estimateDetail.getSections().size(); i++) {
                                    if (!isSectionAvailable(estimateDetail.getSections().get(i).getSection_id())) {
                                        sectionDates.add(estimateDetail.getSections().get(i));
                                    }
                                }
                                addSections(sectionDates);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<EstimateUpdateResponce> call, Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Editable estimates get the section action sheet; read-only ones open a preview with no
     * result expected.
     */
    @Override
    public void onSectionClick(SectionData data, int pos) {
        if (estimateItemAdapter != null && estimateItemAdapter.isEnable()) {
            addItemToSection(data, data.getSection_id(), pos);
        } else {
            Intent section = new Intent(editEstimateActivity, AddSeationEstiment.class);
            section.putExtra("data", data);
            section.putExtra("preview", true);
            section.putExtra("update", true);
            startActivity(section);
        }
    }

    /**
     * Edit screen for an existing section, guarded by isBaseOpen; the result comes back under 100
     * with the position, which replaces the header at that index.
     */
    private void openSectionDetails(SectionData data, int position) {

        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent msectionItemAdd = new Intent(editEstimateActivity, AddSeationEstiment.class);
            msectionItemAdd.putExtra("estimentId", estimateData.getEstimate_id());
            msectionItemAdd.putExtra("sactionId", data.getSection_id());
            msectionItemAdd.putExtra("position", position);
            msectionItemAdd.putExtra("preview", false);
            msectionItemAdd.putExtra("update", true);
            msectionItemAdd.putExtra("data", data);
            startActivityForResult(msectionItemAdd, 100);
        }
    }

    /**
     * ItemDeleteHandler performs the delete; its callback removes the row by position and
     * recomputes.
     */
    @Override
    public void onItemDeleteClick(EstimateItemsData estimateItemsData, int position) {
        ItemDeleteHandler.deleteEstimateItem(editEstimateActivity, estimateItemsData, isDelete -> {
            editEstimateActivity.isApiCall = true;
            deleteItem(position);
        });
    }

    /**
     * The adapter drops the rows it marked for mass delete once the handler reports back.
     */
    @Override
    public void onItemMassClick(ArrayList<String> arrMassDeleteItem, String eId) {
        ItemDeleteHandler.deleteEstimateMassItem(editEstimateActivity, arrMassDeleteItem, eId, isDelete -> {
            estimateItemAdapter.removeMassItem();
            editEstimateActivity.isApiCall = true;
            calculateTotal(true);
        });
    }

    /**
     * Position is a flat list index, so headers count toward it.
     */
    private void deleteItem(int position) {
        estimateItemAdapter.removeItem(position);
        calculateTotal(true);
    }

    /**
     * Ignored for a new estimate. Editable estimates open the item editor under request 200;
     * others show EstimateItemPopup, whose cancel and dismiss listeners clear isBaseOpen.
     */
    @Override
    public void onItemClick(EstimateItemsData sectionData, int pos) {
        if (estimateData != null) {
            if (estimateItemAdapter.isEnable()) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent msectionItemAdd = new Intent(editEstimateActivity, AddItems.class);
                    msectionItemAdd.putExtra("data", sectionData);
                    msectionItemAdd.putExtra("estimate_id", estimateData.getEstimate_id());
                    msectionItemAdd.putExtra("item_id", sectionData.getItem_id());
                    msectionItemAdd.putExtra("whichScreen", "estimate");
                    msectionItemAdd.putExtra("update", true);
                    if (estimateItemAdapter != null) {
                        msectionItemAdd.putExtra("isAddMarkup", estimateItemAdapter.isEnable());
                    } else {
                        msectionItemAdd.putExtra("isAddMarkup", true);
                    }
                    if (editEstimateActivity.getProject() != null && !BaseActivity.checkIdIsEmpty(editEstimateActivity.getProject().getId())) {
                        msectionItemAdd.putExtra("isProjectVisible", true);
                        msectionItemAdd.putExtra("project_id", editEstimateActivity.getProject().getId());
                    } else {
                        msectionItemAdd.putExtra("isProjectVisible", false);
                        msectionItemAdd.putExtra("project_id", "");
                    }
                    // preview receives the editable flag, which is true on this path.
                    msectionItemAdd.putExtra("preview", estimateItemAdapter.isEnable());
                    msectionItemAdd.putExtra("position", pos);
                    msectionItemAdd.putExtra("section_id", sectionData.getSection_id());
                    msectionItemAdd.putExtra("isNew", sectionData.isNew());
                    startActivityForResult(msectionItemAdd, 200);
                }
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    String project_id = "";
                    if (editEstimateActivity.getProject() != null && !BaseActivity.checkIdIsEmpty(editEstimateActivity.getProject().getId())) {
                        project_id = editEstimateActivity.getProject().getId();
                    }
                    if ((estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_approved")) || estimateData.getApproval_type().equalsIgnoreCase("estimate_approved")) || (estimateData.getApproval_type().equalsIgnoreCase("estimate_completed"))) {

                    }
                    estimateItemPopup = new EstimateItemPopup(editEstimateActivity, sectionData, true, project_id);
                    estimateItemPopup.setOnCancelListener(dialogInterface -> isBaseOpen = false);
                    estimateItemPopup.setOnDismissListener(dialogInterface -> isBaseOpen = false);
                    estimateItemPopup.setPosition(pos);
                    estimateItemPopup.show();
                }
            }

        }
    }

    /**
     * A row now under a different header than its stored section id means an item crossed
     * sections, so the whole list is saved; a move within a section only recomputes, which also
     * renumbers.
     */
    @Override
    public void onItemDragRelease() {
        if (checkMoveItemBetweenSection()) {
            saveItems();
        } else {
            calculateTotal(true);
        }
    }

    /**
     * Copying a section needs every item saved. Rows with an empty item id are sent to the server
     * first, and the section copy is requested only if that succeeds; a section with no unsaved
     * rows is copied directly.
     */
    private void copySectionAddItem(String sactionId, int position) {
        ArrayList<EstimateItemsData> sectionItemList = getSectionItems(sactionId, position);
        ArrayList<JsonObject> itemrjson = new ArrayList<>();
        for (int i = 0; i < sectionItemList.size(); i++) {

            JsonObject jsonObject = new JsonObject();

            EstimateItemsData estimateItemsData = sectionItemList.get(i);
            // Only unsaved rows are serialized; saved rows stay local and are merged with the
            // server's reply below.
            if (BaseActivity.checkIdIsEmpty(estimateItemsData.getItem_id())) {
                jsonObject.addProperty("item_id", "0");
                jsonObject.addProperty("subject", estimateItemsData.getSubject());
                jsonObject.addProperty("quantity", estimateItemsData.getQuantity());
                jsonObject.addProperty("unit", sectionItemList.get(i).getUnit());
                jsonObject.addProperty("unit_cost", "" + estimateItemsData.getUnit_cost());
                jsonObject.addProperty("cost_code_id", estimateItemsData.getCost_code_id());
                jsonObject.addProperty("tax_id", estimateItemsData.getTax_id());
                jsonObject.addProperty("total", estimateItemsData.getTotal());
                jsonObject.addProperty("description", estimateItemsData.getDescription());
                jsonObject.addProperty("internal_notes", estimateItemsData.getInternal_notes());
                jsonObject.addProperty("item_type", estimateItemsData.getItem_type());
                jsonObject.addProperty("assigned_to", estimateItemsData.getAssigned_to());
                jsonObject.addProperty("assigned_to_contact_id", estimateItemsData.getAssigned_to_contact_id());
                jsonObject.addProperty("reference_item_id", estimateItemsData.getReference_item_id());
                jsonObject.addProperty("section_id", sactionId);
                jsonObject.addProperty("estimate_item_no", estimateItemsData.getEstimate_item_no());
                jsonObject.addProperty("hidden_markup", estimateItemsData.getHidden_markup());
                jsonObject.addProperty("variation_id", estimateItemsData.getVariation_id());
                jsonObject.addProperty("internal_notes", estimateItemsData.getInternal_notes());
                // An empty markup mode is sent as "1", percentage.
                if (checkIsEmpty(estimateItemsData.getIs_makrup_percentage())) {
                    jsonObject.addProperty("is_markup_percentage", "1");
                } else {
                    jsonObject.addProperty("is_markup_percentage", estimateItemsData.getIs_makrup_percentage());
                }
                jsonObject.addProperty("is_optional_item", estimateItemsData.getIs_optional_item());

                // Amount mode sends the row's totalcost, commas removed, times 100: "1,250.5"
                // becomes "125050.0"; an unparsable value sends "0.0".
                if (estimateItemsData.getIs_makrup_percentage().equals("0")) {
                    double tem_margin = 0;
                    try {
                        tem_margin = Double.parseDouble(BaseActivity.removeComma(estimateItemsData.getTotalcost()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonObject.addProperty("markup", String.valueOf(tem_margin * 100));
                } else {
                    jsonObject.addProperty("markup", estimateItemsData.getMarkup());
                }

                String apply_global_tax = "0";
                if (estimateItemsData.getApply_global_tax().equalsIgnoreCase("1")) {
                    apply_global_tax = "1";
                }
                jsonObject.addProperty("apply_global_tax", apply_global_tax);
                itemrjson.add(jsonObject);
            }
        }

        if (itemrjson.size() > 0) {

            HashMap<String, String> header = new HashMap<>();
            header.put("estimate_id", estimateData.getEstimate_id());
            header.put("op", "add_estimate_item");
            header.put("user_id", application.getUser_id());
            header.put("directory_id", application.getUser_id());
            header.put("company_id", application.getCompany_id());
            editEstimateActivity.startprogressdialog();
            mAPIService.add_estimate_seaction_items(header, itemrjson).enqueue(new Callback<EstimateSeactionItemResponce>() {
                @Override
                public void onResponse(@NonNull Call<EstimateSeactionItemResponce> call, @NonNull Response<EstimateSeactionItemResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            // The section's rows are pulled out, unsaved ones are swapped for the
                            // server's returned items, the set is sorted by item number and
                            // reinserted right after the header.
                            ArrayList<EstimateItemsData> list = new ArrayList<>(sectionItemList);
                            removeSectionItem(sactionId, position);

                            for (int i = 0; i < sectionItemList.size(); i++) {
                                if (sectionItemList.get(i).isNew()) {
                                    list.remove(sectionItemList.get(i));
                                }
                            }
                            list.addAll(response.body().getData());
                            // Item numbers that fail to parse compare equal; Collections.sort is
                            // stable, so such rows keep their relative order.
                            Collections.sort(list, new Comparator<EstimateItemsData>() {
                                @Override
                                public int compare(EstimateItemsData estimateItemsData, EstimateItemsData t1) {
                                    try {
                                        return Long.compare(Integer.parseInt(estimateItemsData.getEstimate_item_no()), Integer.parseInt(t1.getEstimate_item_no()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return 0;
                                }
                            });
                            int currentPos = position + 1;
                            for (int i = 0; i < list.size(); i++) {
                                getItems().add(currentPos, list.get(i));
                                currentPos = currentPos + 1;
                            }

                            // The section copy starts only after the items are reinserted, and its
                            // result is appended by addSections.
                            copySection(sactionId);

                        } else {
                            ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EstimateSeactionItemResponce> call, @NonNull Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                }
            });
        } else {
            copySection(sactionId);
        }
    }

    /**
     * Collects the item rows directly after the header at position and stops at the first
     * non-item. Each row also gets this section id and a fresh number from 1, so callers that only
     * read still renumber the section.
     */
    private ArrayList<EstimateItemsData> getSectionItems(String sectionId, int position) {
        int itemNo = 1;
        ArrayList<EstimateItemsData> items = new ArrayList<>();
        ArrayList<SectionOrItem> orItems = getItems();
        for (int i = position + 1; i < orItems.size(); i++) {
            if (orItems.get(i) instanceof EstimateItemsData) {
                EstimateItemsData data = (EstimateItemsData) orItems.get(i);
                data.setSection_id(sectionId);
                data.setEstimate_item_no("" + itemNo);
                items.add(data);
                itemNo++;
            } else {
                break;
            }
        }
        return items;
    }

    /**
     * Like getItemsForSection but starting with the header row itself, so its size is the
     * section's span in the list; item numbers are not touched.
     */
    private ArrayList<SectionOrItem> getSectionAndItems(String sectionId, int position) {
        ArrayList<SectionOrItem> items = new ArrayList<>();
        ArrayList<SectionOrItem> orItems = getItems();
        items.add(orItems.get(position));
        for (int i = position + 1; i < orItems.size(); i++) {
            if (orItems.get(i) instanceof EstimateItemsData) {
                EstimateItemsData data = (EstimateItemsData) orItems.get(i);
                data.setSection_id(sectionId);
                items.add(data);
            } else {
                break;
            }
        }
        return items;
    }

    /**
     * Item rows after the header, without the header and without renumbering; section ids are
     * still overwritten.
     */
    private ArrayList<SectionOrItem> getItemsForSection(String sectionId, int position) {
        ArrayList<SectionOrItem> items = new ArrayList<>();
        ArrayList<SectionOrItem> orItems = getItems();
        for (int i = position + 1; i < orItems.size(); i++) {
            if (orItems.get(i) instanceof EstimateItemsData) {
                EstimateItemsData data = (EstimateItemsData) orItems.get(i);
                data.setSection_id(sectionId);
                items.add(data);
            } else {
                break;
            }
        }
        return items;
    }

    /**
     * Every item in list order, each given the id of the nearest header above and a number
     * restarting at 1 after each header; rows before any header get an empty section id.
     */
    private ArrayList<EstimateItemsData> getAllItems() {
        ArrayList<EstimateItemsData> items = new ArrayList<>();
        ArrayList<SectionOrItem> orItems = getItems();
        String sid = "";
        int itemNo = 1;
        for (int i = 0; i < orItems.size(); i++) {
            if (orItems.get(i) instanceof EstimateItemsData) {
                EstimateItemsData data = (EstimateItemsData) orItems.get(i);
                data.setEstimate_item_no("" + itemNo);
                data.setSection_id(sid);
                items.add(data);
                itemNo++;
            } else {
                if (orItems.get(i) instanceof SectionData) {
                    sid = ((SectionData) orItems.get(i)).getSection_id();
                }
                itemNo = 1;
            }
        }
        return items;
    }

    /**
     * Asks the server to copy the section and appends the returned section with its items; a
     * failure flag shows the server's message.
     */
    private void copySection(String sectionID) {

        HashMap<String, String> header = new HashMap<>();
        header.put("op", "copy_estimate_section");
        header.put("section_id", sectionID);
        header.put("estimate_id", estimateData.getEstimate_id());
        header.put("user_id", application.getUser_id());
        header.put("company_id", application.getCompany_id());

        editEstimateActivity.startprogressdialog();
        mAPIService.copy_section(header).enqueue(new Callback<CopySectionResponce>() {
            @Override
            public void onResponse(@NonNull Call<CopySectionResponce> call, @NonNull Response<CopySectionResponce> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        ArrayList<SectionData> arrayList = new ArrayList<>();
                        arrayList.add(response.body().getData());
                        addSections(arrayList);
                    } else {
                        ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CopySectionResponce> call, @NonNull Throwable t) {
                editEstimateActivity.stopprogressdialog();
                ContractorApplication.showErrorToast(editEstimateActivity, t);
            }
        });
    }

    /**
     * Bulk markup form: one percentage per item type, where to apply it (section or whole
     * estimate) and which rows qualify by their current markup.
     */
    private void setBulkMarkUp(String sactionId, int position) {

        final Dialog dialog = new Dialog(editEstimateActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.estiment_bulk_markup);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomLanguageRadioButton radioSection = dialog.findViewById(R.id.radioSection);
        CustomLanguageRadioButton radioEstimate = dialog.findViewById(R.id.radioEstimate);
        CustomLanguageRadioButton radioNoMark = dialog.findViewById(R.id.radioNoMark);

        CustomLanguageRadioButton radioNoApplySetZero = dialog.findViewById(R.id.radioNoApplySetZero);
        CustomLanguageRadioButton radioApplyZeroOrNotSet = dialog.findViewById(R.id.radioApplyZeroOrNotSet);
        CustomLanguageRadioButton radioApplyGeterthenZero = dialog.findViewById(R.id.radioApplyGeterthenZero);
        CustomLanguageRadioButton radioApplyAll = dialog.findViewById(R.id.radioApplyAll);


        CustomEditText txtMaterial = dialog.findViewById(R.id.txtMaterial);
        CustomEditText txtLabor = dialog.findViewById(R.id.txtLabor);
        CustomEditText txtEquipment = dialog.findViewById(R.id.txtEquipment);
        CustomEditText txtSubContractors = dialog.findViewById(R.id.txtSubContractors);
        CustomEditText txtOther = dialog.findViewById(R.id.txtOther);

        TextView okbtn = dialog.findViewById(R.id.okbtn);
        TextView cancelbtn = dialog.findViewById(R.id.cancelbtn);

        cancel.setOnClickListener(view -> dialog.cancel());

        radioSection.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(dialog, activity));
        radioEstimate.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(dialog, activity));

        radioNoMark.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(dialog, activity));
        radioNoApplySetZero.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(dialog, activity));
        radioApplyZeroOrNotSet.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(dialog, activity));
        radioApplyGeterthenZero.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(dialog, activity));
        radioApplyAll.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(dialog, activity));

        // The five per-type entries are built before validation, pairing 161 with material, 163
        // with labor, 162 with equipment, 164 with subcontractors and 165 with other; empty fields
        // are sent as empty strings.
        okbtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboard(dialog, activity);
            ArrayList<JsonObject> itemrjson = new ArrayList<>();
            JsonObject object_meterial = new JsonObject();
            object_meterial.addProperty("item_type", "161");
            object_meterial.addProperty("markup", txtMaterial.getText().toString().trim());
            itemrjson.add(object_meterial);

            JsonObject object_liber = new JsonObject();
            object_liber.addProperty("item_type", "163");
            object_liber.addProperty("markup", txtLabor.getText().toString().trim());
            itemrjson.add(object_liber);

            JsonObject object_Equipment = new JsonObject();
            object_Equipment.addProperty("item_type", "162");
            object_Equipment.addProperty("markup", txtEquipment.getText().toString().trim());
            itemrjson.add(object_Equipment);

            JsonObject object_Subcontractors = new JsonObject();
            object_Subcontractors.addProperty("item_type", "164");
            object_Subcontractors.addProperty("markup", txtSubContractors.getText().toString().trim());
            itemrjson.add(object_Subcontractors);

            JsonObject object_Other = new JsonObject();
            object_Other.addProperty("item_type", "165");
            object_Other.addProperty("markup", txtOther.getText().toString().trim());
            itemrjson.add(object_Other);


            // A qualifying rule must be picked and at least one type value entered before anything
            // is sent.
            if (!(radioNoMark.isChecked() || radioNoApplySetZero.isChecked() || radioApplyZeroOrNotSet.isChecked() || radioApplyGeterthenZero.isChecked() || radioApplyAll.isChecked())) {
                ContractorApplication.showToast(editEstimateActivity, "Please choose item type to apply markup", false);
                return;
            }

            if (checkIsEmpty(txtMaterial) && checkIsEmpty(txtLabor) && checkIsEmpty(txtEquipment)
                    && checkIsEmpty(txtSubContractors) && checkIsEmpty(txtOther)) {
                ContractorApplication.showToast(editEstimateActivity, "Please enter bulk markup value to apply for item type", false);
                return;
            }

            // Section scope only when its radio is checked; anything else applies to the whole
            // estimate.
            String apply_to = "estimate";
            if (radioSection.isChecked()) {
                apply_to = "section";
            }
            // The zero-or-not-set and set-to-zero choices send an empty markup_option.
            String markup_option = "";
            if (radioNoMark.isChecked()) {
                markup_option = "empty_markup";
            } else if (radioApplyGeterthenZero.isChecked()) {
                markup_option = "with_markup";
            } else if (radioApplyAll.isChecked()) {
                markup_option = "all";
            }
            // The server update and the local update run side by side: setbulkMU changes the rows
            // at once without waiting for the call.
            updateMarkUp(itemrjson, sactionId, markup_option, apply_to);
            setbulkMU(sactionId, txtMaterial.getText().toString().trim(), txtEquipment.getText().toString().trim(), txtLabor.getText().toString().trim(), txtSubContractors.getText().toString().trim(), txtOther.getText().toString().trim(), radioEstimate.isChecked(), position, radioApplyAll.isChecked(), radioApplyGeterthenZero.isChecked(), radioApplyZeroOrNotSet.isChecked(), radioNoMark.isChecked(), radioNoApplySetZero.isChecked());
            dialog.cancel();
        });
        cancelbtn.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    private void updateMarkUp(ArrayList<JsonObject> itemrjson, String sactionId, String markup_option, String apply_to) {
        HashMap<String, String> header = new HashMap<>();
        header.put("op", "apply_bulk_markup");
        header.put("markup_option", markup_option);
        header.put("markup_to", apply_to);
        header.put("primary_key", estimateData.getEstimate_id());
        header.put("module_id", editEstimateActivity.menuModule.getModule_id());
        header.put("section_id", sactionId);
        header.put("user_id", application.getUser_id());
        header.put("company_id", application.getCompany_id());

        editEstimateActivity.startprogressdialog();
        mAPIService.update_mu(header, itemrjson).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    editEstimateActivity.isApiCall = true;
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                editEstimateActivity.stopprogressdialog();
                ContractorApplication.showErrorToast(editEstimateActivity, t);
            }
        });
    }

    /**
     * Applies the entered markups to local rows so the list matches the bulk update. Values are
     * cut to whole numbers, so "12.7" becomes 12 and text that does not parse becomes 0. isGlobel
     * covers every item; otherwise only the section at position.
     */
    private void setbulkMU(String sactionId, String mtr, String eqt, String lbr, String subCont, String oher, boolean isGlobel, int position, boolean applyAll, boolean markUpSetGeterthanZero, boolean markUpSetZeroOrNOt, boolean markUpNotSet, boolean markUpZeroThanNotApply) {

        int matirial = 0;
        try {
            matirial = (int) Double.parseDouble(mtr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int equtiment = 0;
        try {
            equtiment = (int) Double.parseDouble(eqt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int laber = 0;
        try {
            laber = (int) Double.parseDouble(lbr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int subContracter = 0;
        try {
            subContracter = (int) Double.parseDouble(subCont);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int other = 0;
        try {
            other = (int) Double.parseDouble(oher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whole estimate: every item row; the list is re-set on the adapter before recomputing.
        if (isGlobel) {
            ArrayList<SectionOrItem> items = getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof EstimateItemsData) {
                    EstimateItemsData estimateItemsData = (EstimateItemsData) items.get(i);
                    String is_makrup_percentage = estimateItemsData.getIs_makrup_percentage();
                    String type = estimateItemsData.getItem_type();

                    // Current markup as a comparable number: for amount mode, markup_amount
                    // divided by 100; for percentage mode, the stored markup.
                    String percentage = "";
                    if (is_makrup_percentage.equalsIgnoreCase("0")) {

                        double au = 0;
                        try {
                            au = Double.parseDouble(estimateItemsData.getMarkup_amount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        percentage = String.valueOf(au / 100);

                    } else {
                        percentage = estimateItemsData.getMarkup();
                    }

                    double au = 0;
                    try {
                        au = Double.parseDouble(percentage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only rows whose item type gets a new value are switched to percentage mode:
                    // with applyAll every such row, with the greater-than-zero option only rows not
                    // yet in percentage mode that have a positive current markup, with the
                    // zero-or-not-set and set-to-zero options rows at zero.
                    if ((applyAll || (markUpSetGeterthanZero && !is_makrup_percentage.equalsIgnoreCase("1") && au > 0) || ((markUpSetZeroOrNOt || markUpZeroThanNotApply) && au == 0)) && getBulkMarkupForType(type, matirial, laber, equtiment, other, subContracter) > 0) {
                        is_makrup_percentage = "1";
                        estimateItemsData.setIs_makrup_percentage("1");
                    }

                    // Only percentage-mode rows, including ones just switched, receive new values,
                    // and the chosen rule picks which of them.
                    if (is_makrup_percentage.equalsIgnoreCase("1")) {
                        if (applyAll) {
                            setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                        } else if (markUpSetGeterthanZero) {
                            if (au > 0) {
                                setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                            }
                        } else if (markUpNotSet) {
                            if (percentage.equalsIgnoreCase("0") || percentage.equalsIgnoreCase("")) {
                                setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                            }
                        } else if (markUpSetZeroOrNOt || markUpZeroThanNotApply) {
                            if (au == 0) {
                                setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                            }
                        }
                    }

                }
            }
            setItemsWithNotify(items);
            calculateTotal(false);
        } else {
            // Section only: the rows after the header at position, which getSectionItems also
            // renumbers.
            ArrayList<EstimateItemsData> items = getSectionItems(sactionId, position);
            for (int i = 0; i < items.size(); i++) {
                EstimateItemsData estimateItemsData = items.get(i);

                String is_makrup_percentage = estimateItemsData.getIs_makrup_percentage();
                String type = estimateItemsData.getItem_type();

                String percentage = "";
                if (is_makrup_percentage.equalsIgnoreCase("0")) {

                    double au = 0;
                    try {
                        au = Double.parseDouble(estimateItemsData.getMarkup_amount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    percentage = String.valueOf(au / 100);

                } else {
                    percentage = estimateItemsData.getMarkup();
                }
                double au = 0;
                try {
                    au = Double.parseDouble(percentage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same switch to percentage mode as in the whole-estimate branch.
                if ((applyAll || (markUpSetGeterthanZero && !is_makrup_percentage.equalsIgnoreCase("1") && au > 0) || ((markUpSetZeroOrNOt || markUpZeroThanNotApply) && au == 0)) && getBulkMarkupForType(type, matirial, laber, equtiment, other, subContracter) > 0) {
                    is_makrup_percentage = "1";
                    estimateItemsData.setIs_makrup_percentage("1");
                }

                if (is_makrup_percentage.equalsIgnoreCase("1")) {
                    if (applyAll) {
                        setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                    } else if (markUpSetGeterthanZero) {
                        if (au > 0) {
                            setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                        }
                    } else if (markUpNotSet) {
                        if (percentage.equalsIgnoreCase("0") || percentage.equalsIgnoreCase("")) {
                            setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                        }
                    } else if (markUpSetZeroOrNOt || markUpZeroThanNotApply) {
                        if (au == 0) {
                            setValuesInArray(matirial, laber, equtiment, other, subContracter, estimateItemsData, type);
                        }
                    }
                }
            }
            calculateTotal(false);
        }
    }

    /**
     * Returns the bulk markup value entered for the row's item type, or 0 when none applies.
     */
    private int getBulkMarkupForType(String type, int matirial, int laber, int equtiment, int other, int subContracter) {
        // Uses the same type-to-field pairing as the bulk markup form: 161 material, 163 labor,
        // 162 equipment, 165 other, 164 subcontractors.
        if ("161".equalsIgnoreCase(type)) {
            return matirial;
        } else if ("163".equalsIgnoreCase(type)) {
            return laber;
        } else if ("162".equalsIgnoreCase(type)) {
            return equtiment;
        } else if ("165".equalsIgnoreCase(type)) {
            return other;
        } else if ("164".equalsIgnoreCase(type)) {
            return subContracter;
        }
        return 0;
    }

    /**
     * Writes the entered percentage for the row's type as its markup and a total of cost plus that
     * percentage, not divided by 100: quantity 2, unit cost 1500 and 10% store markup "10" and
     * total "3300.0". A type code matches at most one block, and a value of 0 leaves the row
     * untouched; calculateTotal later rewrites the total.
     */
    private void setValuesInArray(int matirial, int laber, int equtiment, int other, int
            subContracter, EstimateItemsData estimateItemsData, String type) {
        double qty = 0;
        try {
            qty = Double.parseDouble(estimateItemsData.getQuantity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        double untCost = 0;
        try {
            untCost = Double.parseDouble(estimateItemsData.getUnit_cost());
        } catch (Exception e) {
            e.printStackTrace();
        }

        double a = qty * untCost;
        double d = 0;
        if (matirial > 0) {
            if (type.equalsIgnoreCase("161")) {
                estimateItemsData.setMarkup(matirial + "");
                d = 0;
                d = a * matirial;
                d = d / 100;
                a = a + d;
                estimateItemsData.setTotal(a + "");
            }
        }
        if (laber > 0) {
            if (type.equalsIgnoreCase("163")) {
                estimateItemsData.setMarkup(laber + "");
                d = 0;
                d = a * laber;
                d = d / 100;
                a = a + d;
                estimateItemsData.setTotal(a + "");
            }
        }
        if (equtiment > 0) {
            if (type.equalsIgnoreCase("162")) {
                estimateItemsData.setMarkup(equtiment + "");
                d = 0;
                d = a * equtiment;
                d = d / 100;
                a = a + d;
                estimateItemsData.setTotal(a + "");
            }
        }
        if (other > 0) {
            if (type.equalsIgnoreCase("165")) {
                estimateItemsData.setMarkup(other + "");
                d = 0;
                d = a * other;
                d = d / 100;
                a = a + d;
                estimateItemsData.setTotal(a + "");
            }
        }
        if (subContracter > 0) {
            if (type.equalsIgnoreCase("164")) {
                estimateItemsData.setMarkup(subContracter + "");
                d = 0;
                d = a * subContracter;
                d = d / 100;
                a = a + d;
                estimateItemsData.setTotal(a + "");
            }
        }
    }

    /**
     * Deletes the section on the server, then removes the header and its items locally; if nothing
     * is left the estimate is reloaded.
     */
    private void sectionDelete(String sactionId, int position) {
        editEstimateActivity.startprogressdialog();
        mAPIService.delete_estiment_seaction("delete_estimate_section", sactionId, estimateData.getEstimate_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        editEstimateActivity.stopprogressdialog();
                        removeSection(sactionId, position);
                        calculateTotal(false);
                        if (getItems().isEmpty()) {
                            getDetails();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                editEstimateActivity.stopprogressdialog();
                ContractorApplication.showErrorToast(editEstimateActivity, t);
            }
        });
    }

    /**
     * removeAll matches by equals, removing the header and its item rows found from position.
     */
    private void removeSection(String sid, int pos) {
        ArrayList<SectionOrItem> orItems = getItems();
        orItems.removeAll(getSectionAndItems(sid, pos));
        setItemsWithNotify(orItems);
    }

    /**
     * Drops the section's item rows but keeps the header and sends no notify; the caller reinserts
     * rows and its later calculateTotal refreshes the view.
     */
    private void removeSectionItem(String sid, int pos) {
        ArrayList<SectionOrItem> orItems = getItems();
        orItems.removeAll(getItemsForSection(sid, pos));
    }

    /**
     * Turns the import selection into rows for the section. Selected items already in the section
     * are skipped; others become new percentage-mode rows numbered after the existing ones,
     * optional when the section is optional. Previously imported rows that are now unselected and
     * still unsaved are removed, and the new rows go after what remains of the section.
     */
    private void setImportValue(Intent data) {
        String sactionId = data.getStringExtra("sectionId");
        int position = data.getIntExtra("sectionPosition", 0);
        if (sactionId != null) {
            SectionData sectionData = estimateItemAdapter.getSectionBySectionId(sactionId);
            // Nothing changes when the import screen left no selection in ConstantData.
            if (ConstantData.selectedImport != null) {
                ArrayList<EstimateItemsData> itemsNew = new ArrayList<>();
                ArrayList<EstimateItemsData> items = getSectionItems(sactionId, position);
                int itemno = items.size();
                int lo = 0;
                int poso = itemno;
                while (lo < ConstantData.selectedImport.size()) {
                    // Every selected id is taken off tempDbItems, so only unselected imports
                    // remain there afterwards.
                    removeItemFromTempDBItems(ConstantData.selectedImport.get(lo).getId());
                    if (!isItemAvailable(items, ConstantData.selectedImport.get(lo).getId())) {
                        EstimateItemsData estimateItemsData = new EstimateItemsData();
                        estimateItemsData.setCompany_id(ConstantData.selectedImport.get(lo).getCompany_id());
                        estimateItemsData.setReference_item_id(ConstantData.selectedImport.get(lo).getId());
                        estimateItemsData.setUnit_cost(ConstantData.selectedImport.get(lo).getUnit_cost());
                        estimateItemsData.setUnit(ConstantData.selectedImport.get(lo).getUnit());
                        estimateItemsData.setMarkup(ConstantData.selectedImport.get(lo).getMarkup());
                        estimateItemsData.setSubject(ConstantData.selectedImport.get(lo).getName());
                        estimateItemsData.setCompany_id(ConstantData.selectedImport.get(lo).getCompany_id());
                        estimateItemsData.setItem_type(ConstantData.selectedImport.get(lo).getItem_type());
                        estimateItemsData.setHidden_markup(ConstantData.selectedImport.get(lo).getHidden_markup());
                        estimateItemsData.setQuantity(ConstantData.selectedImport.get(lo).getQuantity());
                        estimateItemsData.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(lo), true));
                        estimateItemsData.setCost_code_id(ConstantData.selectedImport.get(lo).getCost_code_id());
                        estimateItemsData.setCost_code(ConstantData.selectedImport.get(lo).getCost_code());
                        estimateItemsData.setCost_code_name(ConstantData.selectedImport.get(lo).getCost_code_name());
                        estimateItemsData.setDescription(ConstantData.selectedImport.get(lo).getNotes());
                        estimateItemsData.setInternal_notes(ConstantData.selectedImport.get(lo).getInternal_notes());
                        estimateItemsData.setApply_global_tax(ConstantData.selectedImport.get(lo).getApply_global_tax());

                        // Type-specific tax settings can turn global tax on for an imported row;
                        // they never turn it off.
                        if (ConstantData.selectedImport.get(lo).getItem_type().equalsIgnoreCase("161")) {
                            if (SettingsManagerKt.userSettings(this).getIs_taxable_material_items().equalsIgnoreCase("1")) {
                                estimateItemsData.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(lo).getItem_type().equalsIgnoreCase("162")) {
                            if (SettingsManagerKt.userSettings(this).getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                                estimateItemsData.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(lo).getItem_type().equalsIgnoreCase("163")) {
                            if (SettingsManagerKt.userSettings(this).getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                                estimateItemsData.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(lo).getItem_type().equalsIgnoreCase("164")) {
                            if (SettingsManagerKt.userSettings(this).getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                                estimateItemsData.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(lo).getItem_type().equalsIgnoreCase("165")) {
                            if (SettingsManagerKt.userSettings(this).getIs_taxable_other_items().equalsIgnoreCase("1")) {
                                estimateItemsData.setApply_global_tax("1");
                            }
                        }
                        estimateItemsData.setDescription(ConstantData.selectedImport.get(lo).getNotes());
                        // The total starts at 0; calculateTotal at the end fills it from quantity,
                        // cost and markup.
                        estimateItemsData.setTotal("0");
                        estimateItemsData.setSection_id(sactionId);
                        estimateItemsData.setEstimate_item_no(poso + "");
                        estimateItemsData.setIs_makrup_percentage("1");
                        estimateItemsData.setNew(true);
                        if (sectionData != null && sectionData.getIs_optional_section().equals("1")) {
                            estimateItemsData.setIs_optional_item("1");
                        }
                        itemsNew.add(estimateItemsData);
                        poso += 1;
                    }
                    lo++;
                }

                try {
                    // Only unsaved rows are removed for unselected ids, through the adapter,
                    // before the insert index below is computed.
                    if (!tempDbItems.isEmpty()) {
                        ArrayList<SectionOrItem> items1 = getSectionAndItems(sactionId, position);
                        for (int i = 0; i < tempDbItems.size(); i++) {
                            removeItemFromItems(items1, tempDbItems.get(i).getReference_item_id());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // New rows go right after the section's items left after the removal above: a
                    // header at 3 with 2 items puts the first new row at 6.
                    poso = position + getItemsForSection(sactionId, position).size() + 1;
                    for (lo = 0; lo < itemsNew.size(); lo++) {
                        getItems().add(poso, itemsNew.get(lo));
                        poso = poso + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calculateTotal(true);
            }
        }
    }

    /**
     * Removes the first row with this reference id, compared case-insensitively.
     */
    private void removeItemFromTempDBItems(String id) {
        for (int i = 0; i < tempDbItems.size(); i++) {
            if (tempDbItems.get(i).getReference_item_id().equalsIgnoreCase(id)) {
                tempDbItems.remove(i);
                break;
            }
        }
    }

    /**
     * Looks only at unsaved rows and removes the first with this reference id through the adapter,
     * by object.
     */
    private void removeItemFromItems(ArrayList<SectionOrItem> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            SectionOrItem orItem = items.get(i);
            if (orItem instanceof EstimateItemsData) {
                EstimateItemsData estimateItemsData = (EstimateItemsData) orItem;
                if (estimateItemsData.isNew()) {
                    if (estimateItemsData.getReference_item_id().equalsIgnoreCase(id)) {
                        estimateItemAdapter.removeItem(orItem);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive match on reference item id.
     */
    private boolean isItemAvailable(ArrayList<EstimateItemsData> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getReference_item_id().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares each item's stored section id with the header above it; items before the first
     * header are compared with an empty id.
     */
    private boolean checkMoveItemBetweenSection() {
        ArrayList<SectionOrItem> items = getItems();
        String sectionId = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EstimateItemsData) {
                EstimateItemsData estimateItemsData = (EstimateItemsData) items.get(i);
                if (!estimateItemsData.getSection_id().equalsIgnoreCase(sectionId)) {
                    return true;
                }
            } else if (items.get(i) instanceof SectionData) {
                sectionId = ((SectionData) items.get(i)).getSection_id();
            }
        }
        return false;
    }

    /**
     * Rebuilds the list with every item's section id taken from the header above it.
     */
    private void updateSectionIds() {
        ArrayList<SectionOrItem> items = getItems();
        ArrayList<SectionOrItem> orItems = new ArrayList<>();
        String sectionId = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EstimateItemsData) {
                EstimateItemsData data = (EstimateItemsData) items.get(i);
                data.setSection_id(sectionId);
                orItems.add(data);
            } else {
                if (items.get(i) instanceof SectionData) {
                    sectionId = ((SectionData) items.get(i)).getSection_id();
                }
                orItems.add(items.get(i));
            }
        }
        setItemsWithNotify(orItems);
    }

    /**
     * Drag-triggered save: raises the saveItem flag so the rows are sent even when nothing new was
     * added.
     */
    private void saveItems() {
        editEstimateActivity.saveItem = true;
        saveItems(false);
    }

    /**
     * Sends every item of the estimate in list order with fresh numbers and section ids. onSave
     * true continues the activity's save flow with saveRecord after success or when nothing is
     * sent; false is the drag path, which reloads details when unsaved rows were sent and
     * otherwise fixes section ids locally.
     */
    public void saveItems(boolean onSave) {

        ArrayList<EstimateItemsData> itemsData = getAllItems();
        ArrayList<JsonObject> itemrjson = new ArrayList<>();
        for (int i = 0; i < itemsData.size(); i++) {

            JsonObject jsonObject = new JsonObject();

            EstimateItemsData estimateItemsData = itemsData.get(i);

            // Unsaved rows are sent with item id "0"; they make the success path reload the
            // estimate and force the request even if saveItem was off.
            if (estimateItemsData.isNew()) {
                jsonObject.addProperty("item_id", "0");
                getDetail = true;
                editEstimateActivity.saveItem = true;
            } else {
                jsonObject.addProperty("item_id", estimateItemsData.getItem_id());
            }
            jsonObject.addProperty("subject", estimateItemsData.getSubject());
            jsonObject.addProperty("quantity", estimateItemsData.getQuantity());
            jsonObject.addProperty("unit", estimateItemsData.getUnit());
            jsonObject.addProperty("unit_cost", "" + estimateItemsData.getUnit_cost());
            jsonObject.addProperty("cost_code_id", estimateItemsData.getCost_code_id());
            jsonObject.addProperty("tax_id", estimateItemsData.getTax_id());
            jsonObject.addProperty("total", estimateItemsData.getTotal());
            jsonObject.addProperty("description", estimateItemsData.getDescription());
            jsonObject.addProperty("internal_notes", estimateItemsData.getInternal_notes());
            jsonObject.addProperty("item_type", estimateItemsData.getItem_type());
            jsonObject.addProperty("assigned_to", estimateItemsData.getAssigned_to());
            jsonObject.addProperty("assigned_to_contact_id", estimateItemsData.getAssigned_to_contact_id());
            jsonObject.addProperty("reference_item_id", estimateItemsData.getReference_item_id());
            jsonObject.addProperty("section_id", estimateItemsData.getSection_id());
            jsonObject.addProperty("estimate_item_no", estimateItemsData.getEstimate_item_no());
            jsonObject.addProperty("hidden_markup", estimateItemsData.getHidden_markup());
            jsonObject.addProperty("variation_id", estimateItemsData.getVariation_id());
            jsonObject.addProperty("internal_notes", estimateItemsData.getInternal_notes());
            if (checkIsEmpty(estimateItemsData.getIs_makrup_percentage())) {
                jsonObject.addProperty("is_markup_percentage", "1");
            } else {
                jsonObject.addProperty("is_markup_percentage", estimateItemsData.getIs_makrup_percentage());
            }

            jsonObject.addProperty("is_optional_item", estimateItemsData.getIs_optional_item());

            // Amount mode sends totalcost times 100, as copySectionAddItem does but without
            // removing commas; a value that fails to parse sends "0.0".
            if (estimateItemsData.getIs_makrup_percentage().equals("0")) {
                double tem_margin = 0;
                try {
                    tem_margin = Double.parseDouble(estimateItemsData.getTotalcost());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonObject.addProperty("markup", String.valueOf(tem_margin * 100));
            } else {
                jsonObject.addProperty("markup", estimateItemsData.getMarkup());
            }

            String apply_global_tax = "0";
            if (estimateItemsData.getApply_global_tax().equalsIgnoreCase("1")) {
                apply_global_tax = "1";
            }
            jsonObject.addProperty("apply_global_tax", apply_global_tax);
            itemrjson.add(jsonObject);
        }
        // The rows are built before this check, but nothing is sent without the activity.
        if (editEstimateActivity == null) {
            return;
        }
        if (editEstimateActivity.saveItem && itemrjson.size() > 0) {

            HashMap<String, String> header = new HashMap<>();
            header.put("estimate_id", estimateData.getEstimate_id());
            header.put("op", "update_estimate_item");
            header.put("user_id", application.getUser_id());
            header.put("directory_id", application.getUser_id());
            header.put("company_id", application.getCompany_id());
            editEstimateActivity.startprogressdialog();
            mAPIService.add_estimate_items(header, itemrjson).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                    editEstimateActivity.SaveBtn.setEnabled(true);
                    editEstimateActivity.SaveBtn.setClickable(true);
                    editEstimateActivity.saveChanges = true;
                    // The progress dialog is stopped here only on failure; on success each path
                    // below decides, with the reload path stopping it in getDetails.
                    if (!response.isSuccessful() || response.body() == null || !response.body().getSuccess().equalsIgnoreCase("1")) {
                        editEstimateActivity.stopprogressdialog();
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            if (onSave) {
                                editEstimateActivity.saveRecord();
                            } else {
                                if (getDetail) {
                                    getDetails();
                                } else {
                                    editEstimateActivity.stopprogressdialog();
                                    updateSectionIds();
                                    calculateTotal(true);
                                }
                            }

                        } else {
                            ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                }
            });
        } else {
            // With nothing to send the save flow still continues.
            if (onSave) {
                editEstimateActivity.saveRecord();
            }
        }
    }

    /**
     * Reloads the estimate and rebuilds the list from its sections, collapsed per the activity
     * flag; a failed call falls back to reassigning section ids locally.
     */
    private void getDetails() {
        try {
            mAPIService.get_estimate_detail("get_estimate_detail", estimateData.getEstimate_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<EstimateUpdateResponce> call, @NonNull Response<EstimateUpdateResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            getDetail = false;
                            createItemList(response.body().getData().getSections(), false);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EstimateUpdateResponce> call, @NonNull Throwable t) {
                    updateSectionIds();
                    editEstimateActivity.stopprogressdialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Comma-joined ids of the chosen taxes in HashMap iteration order, under key tax_id; empty
     * when none are chosen.
     */
    public HashMap<String, Object> getItemsDataMap() {
        HashMap<String, Object> dataMap = new HashMap<>();
        StringBuilder tax_id = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData = taxRateDataHashMap.get(key);
                if (taxRateData != null) {
                    if (tax_id.toString().equalsIgnoreCase("")) {
                        tax_id = new StringBuilder(taxRateData.getTax_id());
                    } else {
                        tax_id.append(",").append(taxRateData.getTax_id());
                    }
                }
            }
        }
        dataMap.put("tax_id", tax_id.toString());
        return dataMap;
    }

    /**
     * Runs after a new estimate is saved and carries out the choice stored in isClickSection on
     * the first section, at list position 0.
     */
    public void afterSaveRecord() {
        if (!estimateData.getSections().isEmpty()) {
            SectionData sectionData = estimateData.getSections().get(0);
            if (editEstimateActivity.isClickSection.equalsIgnoreCase("newitem")) {
                addManualItem(sectionData.getSection_id(), 0);
            } else if (editEstimateActivity.isClickSection.equalsIgnoreCase("database")) {
                importFromDatabase(sectionData.getSection_id(), 0);
            } else if (editEstimateActivity.isClickSection.equalsIgnoreCase("section")) {
                openSectionDetails(sectionData, 0);
            } else if (editEstimateActivity.isClickSection.equalsIgnoreCase("importFromEstimentTemplete")) {
            }
        }
    }

    /**
     * Replaces the row at a flat list index and redraws only that row; a bad index throws, is
     * caught and printed.
     */
    public void updateSingleItem(int position, EstimateItemsData estimateItemsData) {
        try {
            getItems().set(position, estimateItemsData);
            estimateItemAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
