/*
 * Edits the line items of one estimate as a flat list in which each section row is followed by its
 * item rows, shown in a RecyclerView through EstimateItemAdapter. After nearly every change,
 * calculateTotal recomputes each item total, every section total and the estimate totals, and
 * fills the public total, profit and tax strings that the host EditEstimateActivity reads.
 * Sub-screens are opened with startActivityForResult and their results come back through
 * onActivityResult by request code. Saving, copying, deleting, bulk markup and template import go
 * through Retrofit callbacks. For an estimate not yet saved, actions that need one record a marker
 * in the activity's isClickSection and click its save button, and afterSaveRecord then resumes the
 * action on the first section.
 */
package com.torvenor.estimate.tab_fagments;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.ItemDeleteHandler;
import com.torvenor.common.ItemMoveCallback;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.dialog_activity.AddEstimentImportEstimentTemplete;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.dialog_activity.AddItems;
import com.torvenor.dialog_activity.AddSeationEstiment;
import com.torvenor.estimate.EditEstimateActivity;
import com.torvenor.estimate.EstimateItemAdapter;
import com.torvenor.estimate.EstimateItemPopup;
import com.torvenor.estimate.SectionOrItem;
import com.torvenor.estimate.TaxRateEstimateDialog;
import com.torvenor.fragment.BaseTabFragment;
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
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click handler, so section taps, item taps, item delete taps and the end
 * of a drag all come back here. The row list itself is held by the adapter, and this fragment
 * reads and edits it through getItems.
 */
public class ItemsEstimateFragment extends BaseTabFragment implements EstimateItemAdapter.OnClickHandler {

    /**
     * Estimate total text, "Total: " plus the currency sign and the formatted amount; rewritten on
     * every calculateTotal run.
     */
    public String tv_total;
    /**
     * Profit as a whole-number percentage of the base cost of marked-up items, or empty when
     * profit is zero; set by calculateTotal.
     */
    public String tv_profit_per;
    /**
     * Profit amount text prefixed with "Profit: " and the currency sign, or empty when profit is
     * zero.
     */
    public String txtTotalMU;
    /**
     * Read-only item popup opened by onItemClick; kept so cost-code results (request 300) and
     * contact results (request 252) can be forwarded to it.
     */
    EstimateItemPopup estimateItemPopup;
    LanguageHelper languageHelper;
    @BindView(R.id.rv_section_items)
    RecyclerView rv_section_items;
    private EstimateItemAdapter estimateItemAdapter;
    /**
     * Estimate being edited; null while the estimate has not been saved, which switches several
     * menus and flows to their save-first path.
     */
    private EstimateData estimateData;
    /**
     * Import selections keyed by reference item id in insertion order; filled from the section's
     * database-linked items before AddImport opens and merged back from ConstantData when it
     * returns.
     */
    private final LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Label of the selected taxes, for example "VAT (5%), Local (2%)"; empty when no tax or more
     * than two taxes are selected.
     */
    public String let_tax_rate = "";
    /**
     * Reversible flag of a selected tax; calculateTotal adds item tax to the estimate and section
     * totals only when checkIdIsEmpty reports this value as empty.
     */
    public String is_reversible_tax = "";
    /**
     * Formatted tax amount; calculateTotal fills it only while let_tax_rate is non-empty.
     */
    public String let_amount = "";
    public String tv_created_by = "";
    /**
     * Selected tax rates keyed by tax id; calculateTotal adds the rates of all entries into one
     * percentage.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Database-linked items of the section being imported into; entries still listed after the
     * import screen returns were deselected there, and their unsaved rows are removed.
     */
    ArrayList<EstimateItemsData> tempDbItems = new ArrayList<>();
    /**
     * Result of the template picker, held until importTemplateAfterSave uses it; cleared when the
     * template import request gets an answer.
     */
    Intent templateIntent = null;
    /**
     * Host activity set in onAttach; most actions dereference it directly, so they need the
     * fragment to be attached to EditEstimateActivity.
     */
    private EditEstimateActivity editEstimateActivity;
    /**
     * Set when saveItems sends a new item, so the save callback reloads the estimate and rebuilds
     * the list from the server's copy; cleared once that reload succeeds.
     */
    private boolean getDetail = false;

    /**
     * Stores the estimate under "data" when one is given; with null the bundle lacks that key, so
     * onCreate leaves estimateData null unless the application's model type supplies one.
     */
    public static ItemsEstimateFragment newInstance(EstimateData estimateData) {
        ItemsEstimateFragment fragment = new ItemsEstimateFragment();
        Bundle args = new Bundle();
        if (estimateData != null) {
            args.putSerializable("data", estimateData);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the estimate and rebuilds the rows from its sections; the adapter must already
     * exist, since updateView reaches it through createItemList.
     */
    public void setEstimateData(EstimateData estimateData) {
        this.estimateData = estimateData;
        updateView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host only when it is EditEstimateActivity; any other host leaves
        // editEstimateActivity null.
        if (context instanceof EditEstimateActivity) {
            this.editEstimateActivity = (EditEstimateActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is read first, then the application's current model type, which takes
        // precedence whenever it holds an EstimateData.
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                estimateData = (EstimateData) getArguments().getSerializable("data");
            }
        }
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_items_estimate, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which uses rv_section_items, and languageHelper must
        // exist before it, because both branches of initViews call getCreatedBy.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        // Runs after initViews because selecting taxes ends in calculateTotal, which reads the
        // adapter that initAdapter creates.
        setTaxRate();

    }

    /**
     * Creates the adapter, then either loads the existing estimate and sets whether rows can be
     * edited, or, for a new estimate, builds the created-by text from the current date, current
     * time and the logged-in user's first and last name.
     */
    private void initViews() {
        initAdapter();
        if (estimateData != null) {
            updateView();
            // Markup is included in item totals unless the estimate hides it.
            estimateItemAdapter.setIncludeMark(!estimateData.isHideMu());
            // Editing is allowed when the approval type is empty, or is on hold, template or
            // bidding, each matched either by its key or by the id the activity maps that key to,
            // ignoring case; any other approval type makes the list read-only.
            estimateItemAdapter.setEnable(estimateData.getApproval_type().isEmpty() ||
                    (estimateData.getApproval_type().equalsIgnoreCase("estimate_on_hold") || estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_on_hold"))) ||
                    (estimateData.getApproval_type().equalsIgnoreCase("estimate_template") || estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_template"))) ||
                    (estimateData.getApproval_type().equalsIgnoreCase("estimate_bidding") || estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_bidding"))));
        } else {
            String date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            tv_created_by = languageHelper.getCreatedBy(date, time, loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
            estimateItemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Refreshes the created-by text and, when sections exist, the reversible-tax flag and the
     * whole row list; passing true keeps createItemList from marking sections collapsed.
     */
    private void updateView() {
        tv_created_by = languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(), estimateData.getEmployee());
        if (estimateData != null && estimateData.getSections() != null) {
            is_reversible_tax = estimateData.getIs_reversible_tax();
            createItemList(estimateData.getSections(), true);
        }
    }

    /**
     * The application's collapsed-section map is handed to the adapter; createItemList,
     * addSections and new-section results put section ids into the map the application returns.
     */
    private void initAdapter() {

        estimateItemAdapter = new EstimateItemAdapter(editEstimateActivity, 0, editEstimateActivity.application.getCollapsedSection(), this);
        rv_section_items.setLayoutManager(new LinearLayoutManager(editEstimateActivity));
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // its parent.
        rv_section_items.setNestedScrollingEnabled(false);
        rv_section_items.setAdapter(estimateItemAdapter);
        // Drag support: ItemMoveCallback wraps the adapter for ItemTouchHelper, and the adapter
        // keeps the helper so it can start drags; onItemDragRelease runs once a drag ends.
        ItemMoveCallback itemMoveCallback = new ItemMoveCallback(estimateItemAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemMoveCallback);
        touchHelper.attachToRecyclerView(rv_section_items);
        estimateItemAdapter.setTouchHelper(touchHelper);
    }

    /**
     * Reports hidden markup as the inverse of the adapter's include-mark flag; if that call
     * throws, for example before initAdapter has run, it returns false.
     */
    public boolean isHideMu() {
        boolean is_enable;
        try {
            is_enable = estimateItemAdapter.isIncludeMark();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return !is_enable;
    }

    /**
     * Flattens sections into rows, each section followed by its items, so sections A with a1 and
     * a2 and B with b1 become A, a1, a2, B, b1. When isClpsed is false and the activity has
     * everything collapsed, each section id is added to the collapsed map. The new list replaces
     * the adapter data and totals are rerun.
     */
    private void createItemList(ArrayList<SectionData> list, boolean isClpsed) {
        ArrayList<SectionOrItem> arrayList = new ArrayList<>();
        for (int pos = 0; pos < list.size(); pos++) {
            SectionData s = list.get(pos);
            arrayList.add(s);
            arrayList.addAll(s.getItems());
            if (editEstimateActivity.isAllCollapsed && !isClpsed) {
                application.getCollapsedSection().put(s.getSection_id(), s.getSection_id());
            }

        }
        estimateItemAdapter.setData(arrayList, true);
        calculateTotal(false);
    }

    /**
     * Existing estimate: the selection comes from its saved taxes. New estimate: a default rate is
     * chosen only when the all-items-taxable setting is "1", from the cached ConstantData list or
     * from the server if the cache is empty. Exceptions are printed and the earlier selection
     * stays.
     */
    private void setTaxRate() {
        try {

            if (estimateData != null) {
                ArrayList<TaxRateData> t = estimateData.getTaxes();
                taxRateDataHashMap = new HashMap<>();

                for (int pos = 0; pos < t.size(); pos++) {
                    taxRateDataHashMap.put(t.get(pos).getTax_id(), t.get(pos));
                }
                texRateSelected();
            } else {
                if (application.getUserSetting().getIs_all_item_taxable().equalsIgnoreCase("1")) {
                    taxRateDataHashMap = new HashMap<>();
                    if (ConstantData.taxRateArrayList != null && !ConstantData.taxRateArrayList.isEmpty()) {
                        setDefaultTaxRate();
                    } else {
                        getTaxRate();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Keeps only the cached rates whose id equals the application's default tax rate id, ignoring
     * case; with no match the map stays empty and texRateSelected clears the tax label and amount.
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
     * isBaseOpen blocks a second launch while a sub-screen is open; the current selection goes out
     * as a serializable map and the new one returns under request code 222.
     */
    public void openTaxPopup() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(requireActivity(), TaxRateEstimateDialog.class);
            intent.putExtra("data", taxRateDataHashMap);
            startActivityForResult(intent, 222);
        }
    }

    /**
     * These wrappers skip the adapter call while the adapter has not been created yet.
     */
    private void notifyAddItem(SectionOrItem data) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.addItem(data);
        }
    }

    private void notifyAddItems(ArrayList<SectionOrItem> items) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.addItems(items);
        }
    }

    private void notifyUpdateItems(SectionOrItem data, int position) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.updateItems(data, position);
        }
    }

    /**
     * Returns the adapter's row list, which most methods here read and edit in place; before the
     * adapter exists a fresh empty list is returned, so edits to it go nowhere.
     */
    public ArrayList<SectionOrItem> getItems() {
        if (estimateItemAdapter != null) {
            return estimateItemAdapter.getEstimateItems();
        }
        return new ArrayList<>();
    }

    /**
     * Counts section rows; the delete-section action uses it to keep at least one section.
     */
    private int getSectionCount() {
        int total = 0;
        ArrayList<SectionOrItem> items = getItems();
        for (int pos = 0; pos < items.size(); pos++) {
            if (items.get(pos) instanceof SectionData) {
                total++;
            }
        }
        return total;
    }


    /**
     * Hands the edited list to the adapter and announces only the inserted range, for example
     * position 6 and size 2 for two rows inserted after row 5, then reruns totals.
     */
    private void setItemsWithNotifyRange(ArrayList<SectionOrItem> items, int position, int size) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.setEstimateItems(items);
            estimateItemAdapter.notifyAddItemRang(position, size);
        }
        calculateTotal(false);
    }

    /**
     * Sets the list through the adapter's own notifying setter; callers rerun totals themselves
     * when needed.
     */
    private void setItemsWithNotify(ArrayList<SectionOrItem> items) {
        if (estimateItemAdapter != null) {
            estimateItemAdapter.setEstimateItemsNotify(items);
        }

    }

    /**
     * Appends each section with its items after the existing rows, marking each collapsed when the
     * activity has everything collapsed, then reruns totals.
     */
    private void addSections(ArrayList<SectionData> sections) {
        ArrayList<SectionOrItem> arrayList = new ArrayList<>();
        for (int pos = 0; pos < sections.size(); pos++) {
            SectionData s = sections.get(pos);
            arrayList.add(s);
            arrayList.addAll(s.getItems());
            if (editEstimateActivity.isAllCollapsed) {
                application.getCollapsedSection().put(s.getSection_id(), s.getSection_id());
            }
        }
        notifyAddItems(arrayList);
        calculateTotal(true);
    }

    /**
     * Appends the items at the end of the list, so they fall under the last section; the request
     * 200 result uses this when the list holds only one row.
     */
    private void addItems(ArrayList<EstimateItemsData> items) {
        ArrayList<SectionOrItem> arrayList = new ArrayList<>(items);
        notifyAddItems(arrayList);
        calculateTotal(false);
    }

    /**
     * Compares section ids ignoring case; template import uses it to skip sections already shown.
     */
    private boolean isSectionAvailable(String sectionId) {
        ArrayList<SectionOrItem> items = getItems();
        boolean isAvailable = false;
        for (int pos = 0; pos < items.size(); pos++) {
            if (items.get(pos) instanceof SectionData) {
                if (((SectionData) items.get(pos)).getSection_id().equalsIgnoreCase(sectionId)) {
                    isAvailable = true;
                    break;
                }
            }
        }
        return isAvailable;
    }

    /**
     * Builds the tax label from the selection: none clears label, flag and amount; one or two
     * entries give "Name (rate%)" joined by ", "; three or more leave the label empty. The flag
     * keeps the reversible value of the last entry visited, and HashMap iteration order decides
     * which entry that is.
     */
    public void texRateSelected() {
        let_tax_rate = "";
        is_reversible_tax = "";
        if (taxRateDataHashMap.size() == 0) {
            let_tax_rate = "";
            is_reversible_tax = "";
            let_amount = "";
        } else if (taxRateDataHashMap.size() <= 2) {
            StringBuilder codeName = new StringBuilder();
            try {
                for (String key : taxRateDataHashMap.keySet()) {
                    TaxRateData p = taxRateDataHashMap.get(key);
                    String tax_rate = "0.00";
                    if (p != null) {
                        try {
                            // The rate is parsed and rounded; a rate that cannot be parsed keeps
                            // "0.00".
                            tax_rate = BaseActivity.getRoundedValue(Double.parseDouble(p.getTax_rate()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Trailing zeros and then a trailing dot are stripped, so "5.50" becomes "5.5"
                    // and "7.00" becomes "7." and then "7"; the dot check keeps a whole number
                    // such as "10" from losing its zero.
                    if (tax_rate.contains(".")) {
                        tax_rate = tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    if (p != null) {
                        if (codeName.toString().equalsIgnoreCase("")) {
                            codeName = new StringBuilder(p.getTax_name() + " (" + tax_rate + "%)");
                        } else {
                            codeName.append(", ").append(p.getTax_name()).append(" (").append(tax_rate).append("%)");
                        }
                    }
                    is_reversible_tax = p.getIs_reversible();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        let_tax_rate = codeName.toString();
        }
        // Totals depend on the summed tax rate, so they are rerun after every change of selection.
        calculateTotal(true);
    }

    /**
     * One pass over the rows recomputes each item total and sums estimate total, profit, marked-up
     * base and tax, writing each section's total back when the section ends. Quantity times unit
     * cost is divided by 100 for the item total, so quantity 2 and unit cost 1500 give 30. The
     * boolean argument does not change the calculation.
     */
    public void calculateTotal(boolean apiCall) {
        double tax = 0;
        // All selected rates add into one percentage, so 5 and 7 make 12; a rate that cannot be
        // parsed counts as 0.
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData p = taxRateDataHashMap.get(key);
                double taxValue = 0;
                if (p != null) {
                    try {
                        taxValue = Double.parseDouble(p.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tax += taxValue;
            }
        }
        double total = 0;
        double profit = 0;
        double profit_per = 0;
        double modify_section_total = 0;
        int sectionIndex = 0;
        double tempTotalmu = 0;
        double taxRate = 0;
        ArrayList<SectionOrItem> items = getItems();

        for (int pos = 0; pos < items.size(); pos++) {
            // A type-0 row starts a new section: the running total of the previous section, at
            // sectionIndex, is stored on it and its items are regathered and renumbered through
            // getSectionItems, then the running total resets to 0.
            if (items.get(pos).getItemType() == 0) {

                try {
                    // Skipped at row 0, where no earlier section exists to close.
                    if (pos != 0) {
                        if (items.get(sectionIndex) instanceof SectionData) {
                            SectionData s = (SectionData) items.get(sectionIndex);
                            s.setModify_section_total(modify_section_total);
                            s.setItems(getSectionItems(s.getSection_id(), sectionIndex));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sectionIndex = pos;
                modify_section_total = 0;

            } else if (items.get(pos).getItemType() == 1) {

                // A quantity, unit cost or markup that cannot be parsed counts as 0.
                if (items.get(pos) instanceof EstimateItemsData) {
                    EstimateItemsData item = (EstimateItemsData) items.get(pos);
                    double qty = 0;
                    double unit_cost = 0;
                    double markup = 0;
                    try {
                        qty = Double.parseDouble(item.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        unit_cost = Double.parseDouble(item.getUnit_cost());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        markup = Double.parseDouble(item.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Flag "0" marks a fixed markup: the stored value is scaled down by 100 here,
                    // so the later markup * 100 gives back the stored figure, and the profit step
                    // compares it with the cost in display units.
                    if (item.getIs_makrup_percentage().equals("0")) {
                        markup = markup / 100;
                    }


                    // Percentage markup adds markup percent of the base, so base 3000 with markup
                    // 10 gives 3300 and an item total of 33; a fixed markup replaces the base with
                    // the stored figure, so 4000 gives 40. With markup excluded, or markup 0, the
                    // base alone is used.
                    double totalItem = qty * unit_cost;
                    double totalValue = totalItem;
                    if (estimateItemAdapter != null && estimateItemAdapter.isIncludeMark()) {
                        if (item.getIs_makrup_percentage().equals("0")) {

                            if (markup != 0) {
                                totalItem = (markup * 100);
                            }
                        } else if (markup != 0) {
                            totalItem = ((markup * totalValue / 100));
                            totalItem = totalValue + totalItem;
                        }
                    }

                    // The rounded total is written back to every item, optional ones included;
                    // optional items are then kept out of all sums.
                    item.setTotal(BaseActivity.getRoundedValue(totalItem / 100));
                    if (!item.getIs_optional_item().equalsIgnoreCase("1")) {

                        // Profit is summed in hundredths: fixed markup 40 on quantity 2 at unit
                        // cost 1500 gives (40 - 30) * 100 = 1000, and percentage markup 10 on base
                        // 3000 gives 300.
                        if (item.getIs_makrup_percentage().equals("0")) {

                            double uCost = unit_cost / 100;
                            double total2 = (qty * uCost);

                            if (markup != 0) {
                                profit += (markup - total2) * 100;
                            }
                        } else if (markup != 0) {
                            profit += markup * totalValue / 100;
                        }

                        // Reads back the rounded item total with thousands separators removed, so
                        // the sums use the same figure the row shows.
                        String itemTotal = item.getTotal().replaceAll(",", "");

                        double totalItem2 = Double.parseDouble(itemTotal);

                        total += totalItem2;
                        modify_section_total += totalItem2;
                        // Only items with a non-zero markup add their base, in display units, to
                        // the figure the profit percentage is divided by.
                        if (markup != 0) {
                            tempTotalmu += BaseActivity.getRoundedValueDouble(totalValue / 100);
                        }
                        // Tax is taken on the rounded item total, so 33 at 12% adds 3.96 to the
                        // tax amount; it also joins the estimate and section totals only when the
                        // reversible flag is empty.
                        if (item.getApply_global_tax().equalsIgnoreCase("1")) {
                            double _taxRate = 0;
                            try {
                                _taxRate = Double.parseDouble(itemTotal);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            _taxRate = (_taxRate * tax) / 100.0;
                            taxRate += _taxRate;
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                total += _taxRate;
                                modify_section_total += _taxRate;
                            }
                        }
                    }

                }
            }
            // The last row closes whichever section is still open, because no later section row
            // remains to trigger the write-back.
            if (pos == items.size() - 1) {
                try {
                    if (items.get(sectionIndex) instanceof SectionData) {
                        SectionData s = (SectionData) items.get(sectionIndex);
                        s.setModify_section_total(modify_section_total);
                        s.setItems(getSectionItems(s.getSection_id(), sectionIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        String totalBidAmmount = "0.00";
        try {
            totalBidAmmount = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total = "Total: " + currentCurrencySign + totalBidAmmount;

        // Profit percentage: profit 1000 becomes 10, then 10 * 100 / 30 of marked-up base gives
        // 33.33, rounded half up to 33. With no marked-up base the division yields infinity or
        // NaN, BigDecimal throws, and the exception is caught, leaving the previous text.
        profit_per = profit / 100;
        try {
            profit_per = BaseActivity.getRoundedValueDouble(profit_per);
            profit_per = (profit_per * 100) / tempTotalmu;
            BigDecimal bd = new BigDecimal(profit_per).setScale(0, RoundingMode.HALF_UP);
            if (profit != 0.0)
                tv_profit_per = bd.toString();
            else
                tv_profit_per = "";

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The profit text appears only when profit is non-zero.
        String profitValue;
        try {
            profitValue = BaseActivity.getRoundedValue(profit / 100);
        } catch (Exception e) {
            e.printStackTrace();
            profitValue = "0.00";
        }
        if (profit != 0) {
            txtTotalMU = "Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(profitValue);
        } else
            txtTotalMU = "";

        String taxAmount;
        try {
            taxAmount = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(taxRate));
        } catch (Exception e) {
            e.printStackTrace();
            taxAmount = "0.00";
        }

        // The tax amount is shown only alongside a tax label, so selecting three or more taxes
        // empties it as well.
        if (!let_tax_rate.isEmpty()) {
            let_amount = taxAmount;
        } else {
            let_amount = "";
        }
        // Scrolling stops and the full refresh is posted to the view's message queue, so it runs
        // after the current pass instead of during a RecyclerView scroll or layout, when change
        // notifications can be rejected.
        if (rv_section_items != null) {
            rv_section_items.stopScroll();
            rv_section_items.post(() -> {
                if (estimateItemAdapter != null) {
                    estimateItemAdapter.notifyDataSetChanged();
                }
            });
        }

    }


    /**
     * Menu for adding content. For an existing estimate only adding a section and importing from a
     * template are offered. For a new estimate, each choice that needs a saved estimate stores its
     * kind in isClickSection and clicks the activity's save button, and afterSaveRecord continues
     * it.
     */
    public void addItemDialog() {
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.create_new_section);

        TextView txtAddNewItem = dialog.findViewById(R.id.txtAddNewItem);
        TextView txtImportDatabase = dialog.findViewById(R.id.txtImportDatabase);
        View viewCustomer = dialog.findViewById(R.id.viewCustomer);
        View viewImportEstimnet = dialog.findViewById(R.id.viewImportEstimnet);
        TextView txtAddNewSection = dialog.findViewById(R.id.txtAddNewSection);
        TextView txtimportFromEstiment = dialog.findViewById(R.id.txtimportFromEstiment);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);

        if (estimateData != null) {
            viewImportEstimnet.setVisibility(View.GONE);
            viewCustomer.setVisibility(View.GONE);
            txtImportDatabase.setVisibility(View.GONE);
            txtAddNewItem.setVisibility(View.GONE);

        }

        txtAddNewItem.setOnClickListener(view -> {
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

            if (estimateData == null) {
                editEstimateActivity.isClickSection = "section";
                editEstimateActivity.SaveBtn.performClick();
            } else {
                addNewSection();
            }


            dialog.cancel();
        });

        // The template picker opens only when the activity reports its form valid; the menu closes
        // either way.
        txtimportFromEstiment.setOnClickListener(view -> {
            if (editEstimateActivity.isValid()) {
                importFromEstimateTemplete();
            }
            dialog.cancel();
        });

        btnCancle.setOnClickListener(view -> dialog.cancel());

        btnOk.setOnClickListener(view -> dialog.cancel());

        dialog.show();
    }

    /**
     * The next custom section number is one more than the custom id of the last section row, so
     * rows with 1, 2 and 5 give 6; an empty list gives 1. Opens AddSeationEstiment for request
     * 100.
     */
    private void addNewSection() {
        int section = 1;
        if (getItems().size() != 0) {
            for (int pos = 0; pos < getItems().size(); pos++) {

                if (getItems().get(pos) instanceof SectionData) {
                    section = Integer.parseInt(((SectionData) getItems().get(pos)).getCustom_section_id());
                }
            }
            section = section + 1;
        }
        Intent intent = new Intent(editEstimateActivity, AddSeationEstiment.class);
        intent.putExtra("isNew", true);
        intent.putExtra("estiment_custum_id", section);
        intent.putExtra("estimentId", estimateData.getEstimate_id());
        startActivityForResult(intent, 100);
    }

    /**
     * Launches the template picker for request 109, telling it whether the estimate is unsaved
     * and, if saved, its id; exceptions are printed.
     */
    private void importFromEstimateTemplete() {
        try {
            Intent intent1 = new Intent(editEstimateActivity, AddEstimentImportEstimentTemplete.class);
            intent1.putExtra("module_id", editEstimateActivity.menuModule.getModule_id());
            intent1.putExtra("isNew", estimateData == null);
            if (estimateData != null) {
                intent1.putExtra("estimate_id", estimateData.getEstimate_id());
            }
            startActivityForResult(intent1, 109);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action menu for one section. Edit and copy are not hidden here; the other actions are shown
     * only while the approval type key is on hold, bidding or template, matched by key alone,
     * unlike initViews which also accepts mapped ids. Each choice closes the menu.
     */
    private void addItemToSection(SectionOrItem item, String sectionId, int sectionPosition) {
        Dialog dialog = new Dialog(editEstimateActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.estiment_section_perfomance);

        TextView editSection = dialog.findViewById(R.id.txtviewEditSection);
        TextView importFromEstiment = dialog.findViewById(R.id.txtimportFromEstiment);
        TextView bulkMU = dialog.findViewById(R.id.txtBulkMarkup);
        View viewImportEstimnet = dialog.findViewById(R.id.viewImportEstimnet);
        TextView menualItem = dialog.findViewById(R.id.txtAddMenualItem);
        View viewBulkMarkup = dialog.findViewById(R.id.viewBulkMarkup);
        View viewAddMenualItem = dialog.findViewById(R.id.viewAddMenualItem);
        TextView importDatabase = dialog.findViewById(R.id.txtImportDatabase);
        View viewImportDatabase = dialog.findViewById(R.id.viewImportDatabase);
        TextView deleteSection = dialog.findViewById(R.id.txtDeleteSection);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView copySection = dialog.findViewById(R.id.txtCopySection);
        TextView txtimportFromEstimentTempletes = dialog.findViewById(R.id.txtimportFromEstimentTempletes);

        // Copy asks for confirmation; the menu closes at once and Yes runs copySectionAddItem for
        // this section.
        copySection.setOnClickListener(view -> {
            AlertDialog.Builder dialog1 = new AlertDialog.Builder(editEstimateActivity, R.style.MyAlertDialogStyle);
            dialog1.setTitle("Copy Section");
            dialog1.setMessage("Are you sure you want to copy this section?");
            dialog1.setNegativeButton("No", (dialogInterface, i) -> {
            });
            dialog1.setPositiveButton("Yes", (dialogInterface, i) -> copySectionAddItem(sectionId, sectionPosition));
            dialog1.show();
            dialog.cancel();
        });
        txtimportFromEstimentTempletes.setVisibility(View.GONE);
        // Exceptions here, such as a null estimate or approval type, are printed and leave the
        // layout's own visibility.
        try {
            if (estimateData.getApproval_type().equalsIgnoreCase("estimate_on_hold") ||
                    estimateData.getApproval_type().equalsIgnoreCase("estimate_bidding") ||
                    estimateData.getApproval_type().equalsIgnoreCase("estimate_template")) {
                importFromEstiment.setVisibility(View.GONE);
                viewImportEstimnet.setVisibility(View.VISIBLE);
                menualItem.setVisibility(View.VISIBLE);
                viewAddMenualItem.setVisibility(View.VISIBLE);
                importDatabase.setVisibility(View.VISIBLE);
                viewImportDatabase.setVisibility(View.VISIBLE);
                deleteSection.setVisibility(View.VISIBLE);
                viewBulkMarkup.setVisibility(View.GONE);
                bulkMU.setVisibility(View.VISIBLE);


            } else {
                importFromEstiment.setVisibility(View.GONE);
                viewImportEstimnet.setVisibility(View.GONE);
                menualItem.setVisibility(View.GONE);
                viewAddMenualItem.setVisibility(View.GONE);
                importDatabase.setVisibility(View.GONE);
                viewImportDatabase.setVisibility(View.GONE);
                deleteSection.setVisibility(View.GONE);
                viewBulkMarkup.setVisibility(View.GONE);
                bulkMU.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bulkMU.setOnClickListener(view -> {
            dialog.cancel();
            setBulkMarkUp(sectionId, sectionPosition);

        });
        editSection.setOnClickListener(view -> {

            if (item instanceof SectionData) {
                openSectionDetails((SectionData) item, sectionPosition);
            }


            dialog.cancel();
        });
        deleteSection.setOnClickListener(view -> {
            // At least one section must remain, so deleting the only section is refused with a
            // toast.
            if (getSectionCount() <= 1) {
                ContractorApplication.showToast(editEstimateActivity, "You are required to have 1 section. You can rename it as needed.", false);
            } else {

                AlertDialog.Builder dialog1 = new AlertDialog.Builder(editEstimateActivity, R.style.MyAlertDialogStyle);
                dialog1.setTitle("Delete?");
                dialog1.setMessage("Are you sure you want to delete this section?");
                dialog1.setNegativeButton("No", null);
                dialog1.setPositiveButton("Yes", (dialogInterface, i) -> sectionDelete(sectionId, sectionPosition));
                dialog1.show();
            }

            dialog.cancel();
        });
        importDatabase.setOnClickListener(view -> {
            if (estimateData != null) {
                importFromDatabase(sectionId, sectionPosition);
            }
            dialog.cancel();
        });
        menualItem.setOnClickListener(view -> {
            if (estimateData != null) {
                addManualItem(sectionId, sectionPosition);
            }
            dialog.cancel();
        });
        btnCancle.setOnClickListener(view -> dialog.cancel());
        dialog.show();

    }

    /**
     * Prepares the import screen: each item of the section with a reference item id becomes an
     * ImportData copy made by a Gson round trip and is keyed by that id; items without an item id
     * yet are marked enabled. The map is published through ConstantData and AddImport answers
     * under request 251.
     */
    private void importFromDatabase(String sectionId, int sectionPosition) {
        seletedHashMapImportData.clear();
        tempDbItems = new ArrayList<>();
        String section_id = sectionId;
        ArrayList<EstimateItemsData> items = getSectionItems(section_id, sectionPosition);
        for (int pos = 0; pos < items.size(); pos++) {
            EstimateItemsData i = items.get(pos);
            if (!BaseActivity.checkIdIsEmpty(i.getReference_item_id())) {
                ImportData data = new Gson().fromJson(new Gson().toJson(i), ImportData.class);
                if (i.getItem_id().equals("")) {
                    data.setEnable(true);
                }
                data.setId(i.getReference_item_id());
                data.setName(i.getSubject());
                tempDbItems.add(i);
                seletedHashMapImportData.put(i.getReference_item_id(), data);
            }
        }
        ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        Intent intent = new Intent(editEstimateActivity, AddImport.class);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("sectionPosition", sectionPosition);
        startActivityForResult(intent, 251);
    }

    /**
     * A new item gets the number after the section's current item count, so 3 items give 4, and a
     * project id only when the activity has a project with a non-empty id. AddItems answers under
     * request 200.
     */
    private void addManualItem(String sectionId, int sectionPosition) {
        int position = getSectionItems(sectionId, sectionPosition).size() + 1;
        Intent intent = new Intent(editEstimateActivity, AddItems.class);
        intent.putExtra("estimate_id", estimateData.getEstimate_id());
        intent.putExtra("position", sectionPosition);
        intent.putExtra("estiment_item_no", position);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("isNewEntery", true);
        if (estimateItemAdapter != null)
            intent.putExtra("isAddMarkup", estimateItemAdapter.isEnable());
        else
            intent.putExtra("isAddMarkup", true);

        if (editEstimateActivity.getProject() == null || editEstimateActivity.getProject().getId().equalsIgnoreCase("")) {
            intent.putExtra("isProjectVisible", false);
            intent.putExtra("project_id", "");
        } else {
            intent.putExtra("isProjectVisible", true);
            intent.putExtra("project_id", editEstimateActivity.getProject().getId());

        }
        startActivityForResult(intent, 200);
    }

    /**
     * Fetches the company's tax list; on success it is cached in ConstantData and the default rate
     * is selected. On failure nothing happens, so no tax is selected.
     */
    private void getTaxRate() {

        mAPIService.get_tax_details("get_tax_details",
                application.getUserData().getUser().getCompany_id(),
                application.getUserData().getUser().getUser_id(),
                "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(@NotNull Call<TaxRateResponce> call, @NotNull Response<TaxRateResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.taxRateArrayList = response.body().getData();
                            setDefaultTaxRate();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<TaxRateResponce> call, @NotNull Throwable t) {
            }
        });
    }

    /**
     * Dispatches sub-screen results by request code, where -1 is Activity.RESULT_OK. Results that
     * change the estimate set saveChanges or isApiCall on the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 222) {

            if (resultCode == -1) {
                if (data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.saveChanges = true;
                        editEstimateActivity.isApiCall = true;
                    }
                    // Replaces the whole selection; a missing map means no tax is selected.
                    taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
            }


        } else if (requestCode == 100) {
            if (resultCode == -1) {
                if (data != null) {
                    if (editEstimateActivity != null)
                        editEstimateActivity.saveChanges = true;
                    // A result with a position edits an existing section row; one without a
                    // position is a new section to append.
                    if (data.hasExtra("position")) {

                        SectionData s = (SectionData) data.getSerializableExtra("data");
                        int position = data.getIntExtra("position", -1);

                        // Making the section optional marks every item under it optional, which
                        // keeps them out of the totals.
                        if (data.getBooleanExtra("makeOptional", false)) {
                            ArrayList<SectionOrItem> items = getItemsForSection(s.getSection_id(), position);
                            for (int pos = 0; pos < items.size(); pos++) {
                                if (items.get(pos) instanceof EstimateItemsData) {
                                    ((EstimateItemsData) items.get(pos)).setIs_optional_item("1");
                                }
                            }
                            if (estimateItemAdapter != null) {
                                estimateItemAdapter.updateItems(s, position);
                            }
                            calculateTotal(true);
                        } else {
                            notifyUpdateItems(s, position);
                        }
                    } else {
                        // New sections are appended at the end and start collapsed when the
                        // activity has everything collapsed.
                        SectionData s = (SectionData) data.getSerializableExtra("data");
                        if (s != null) {
                            if (editEstimateActivity.isAllCollapsed) {
                                application.getCollapsedSection().put(s.getSection_id(), s.getSection_id());
                            }
                            notifyAddItem(s);
                        }
                    }

                    calculateTotal(true);
                }
            }
        } else if (requestCode == 200) {
            // The item screen deleted the item, so its row at the returned position is removed.
            if (resultCode == ResultCodes.DELETED_SUCCESS) {
                if (data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.isApiCall = true;
                    }
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        deleteItem(position);
                    }
                }
            } else if (resultCode == -1) {
                if (data != null) {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.isApiCall = true;
                    }
                    if (data.hasExtra("position")) {
                        // Saving a non-optional item into an optional section turns the section
                        // non-optional; the section row changes without a notify, since
                        // calculateTotal refreshes the whole list afterwards.
                        EstimateItemsData estimateItemData = (EstimateItemsData) data.getSerializableExtra("data");

                        SectionData sections = estimateItemAdapter.getSectionBySectionId(estimateItemData.getSection_id());
                        if (sections != null) {
                            if (sections.getIs_optional_section().equalsIgnoreCase("1") && checkIdIsEmpty(estimateItemData.getIs_optional_item())) {
                                sections.setIs_optional_section("0");
                                int position = estimateItemAdapter.getSectionPosBySectionId(estimateItemData.getSection_id());
                                estimateItemAdapter.updateItemsWithoutNotify(sections, position);
                            }

                        }
                        notifyUpdateItems(estimateItemData, data.getIntExtra("position", -1));
                        calculateTotal(true);
                    } else {
                        // Without a position the result carries a list of new items for one
                        // section.
                        try {
                            ArrayList<EstimateItemsData> arrayList = (ArrayList<EstimateItemsData>) data.getSerializableExtra("data");
                            String section_id = data.getStringExtra("sectionId");
                            if (section_id != null) {
                                if (arrayList != null) {
                                    ArrayList<SectionOrItem> items = getItems();
                                    // More than one row: the new items go right after the last
                                    // item of their section.
                                    if (items.size() != 1) {

                                        int clickArrayPosition = -1;
                                        for (int pos = 0; pos < items.size(); pos++) {
                                            if (items.get(pos) instanceof SectionData) {
                                                if (((SectionData) items.get(pos)).getSection_id().equalsIgnoreCase(section_id)) {
                                                    // The insert point is the section row index plus its
                                                    // row count, so a section at 3 with two items gives
                                                    // 3 + 3 = 6.
                                                    clickArrayPosition = pos + getSectionAndItems(section_id, pos).size();
                                                    break;
                                                }
                                            }
                                        }
                                        if (clickArrayPosition != -1) {
                                            int recyclerViewCount = clickArrayPosition;
                                            for (int pos = 0; pos < arrayList.size(); pos++) {
                                                items.add(recyclerViewCount, arrayList.get(pos));
                                                recyclerViewCount++;
                                                try {
                                                    SectionData sections = estimateItemAdapter.getSectionBySectionId(section_id);
                                                    if (sections != null) {
                                                        if (sections.getIs_optional_section().equalsIgnoreCase("1") &&
                                                                checkIdIsEmpty(arrayList.get(pos).getIs_optional_item())) {
                                                            sections.setIs_optional_section("0");
                                                            int position = estimateItemAdapter.getSectionPosBySectionId(arrayList.get(pos).getSection_id());
                                                            estimateItemAdapter.updateItemsWithoutNotify(sections, position);

                                                        }

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            calculateTotal(true);
                                            setItemsWithNotifyRange(items, clickArrayPosition, arrayList.size());
                                        }


                                    } else {
                                        // Only one row, the section itself, so appending puts the
                                        // items after it.
                                        try {
                                            SectionData sections = estimateItemAdapter.getSectionBySectionId(section_id);
                                            if (sections != null) {
                                                if (sections.getIs_optional_section().equalsIgnoreCase("1") &&
                                                        checkIdIsEmpty(arrayList.get(0).getIs_optional_item())) {
                                                    sections.setIs_optional_section("0");
                                                    int position = estimateItemAdapter.getSectionPosBySectionId(arrayList.get(0).getSection_id());
                                                    estimateItemAdapter.updateItemsWithoutNotify(sections, position);

                                                }

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        addItems(arrayList);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (requestCode == 300) {
            // Cost-code pick for the open item popup.
            if (resultCode == 10) {
                if (data != null) {
                    if (data.hasExtra("data")) {
                        CodeCostData codeCostData = (CodeCostData) data.getSerializableExtra("data");
                        if (estimateItemPopup != null) {
                            estimateItemPopup.setCostCodeContact(codeCostData);
                        }
                    }
                }
            }
        } else if (requestCode == 109) {
            // The template picker answers with result code 1.
            if (resultCode == 1) {
                try {
                    if (editEstimateActivity != null) {
                        editEstimateActivity.isApiCall = true;
                    }

                    templateIntent = null;
                    if (data != null && data.getExtras() != null) {
                        templateIntent = data;
                        // Unsaved estimate: the options go into the activity's templateParam, with
                        // import_estimate_fields "1" when any option is "1", along with the picked
                        // section ids, and saving is started by clicking the save button.
                        if (estimateData == null) {

                            editEstimateActivity.isClickSection = "importFromEstimentTemplete";

                            String is_section = templateIntent.getExtras().getString("cb_scope_of_work", "0");
                            String cb_inclusions = templateIntent.getExtras().getString("cb_inclusions", "0");
                            String cb_exclusions = templateIntent.getExtras().getString("cb_exclusions", "0");
                            String cb_terms = templateIntent.getExtras().getString("cb_terms", "0");
                            String import_coversheet = templateIntent.getExtras().getString("import_coversheet", "0");
                            String import_attachments = templateIntent.getExtras().getString("import_attachments", "0");
                            String import_quantity = templateIntent.getExtras().getString("import_quantity", "0");
                            String estimate_id = templateIntent.getExtras().getString("estimateId", "0");
                            String import_estimate_template_id_ = "0";
                            if (is_section.equalsIgnoreCase("1") || cb_inclusions.equalsIgnoreCase("1") ||
                                    cb_exclusions.equalsIgnoreCase("1") || cb_terms.equalsIgnoreCase("1") ||
                                    import_coversheet.equalsIgnoreCase("1") || import_quantity.equalsIgnoreCase("1")
                                    || import_attachments.equalsIgnoreCase("1")) {
                                import_estimate_template_id_ = "1";
                            }
                            editEstimateActivity.templateParam = new HashMap<>();
                            editEstimateActivity.templateParam.put("estimate_template_id", estimate_id);
                            editEstimateActivity.templateParam.put("template_estimate_id", estimate_id);
                            editEstimateActivity.templateParam.put("import_scope", is_section);
                            editEstimateActivity.templateParam.put("import_inclusions", cb_inclusions);
                            editEstimateActivity.templateParam.put("import_exclusions", cb_exclusions);
                            editEstimateActivity.templateParam.put("import_terms", cb_terms);
                            editEstimateActivity.templateParam.put("import_estimate_template_id", estimate_id);
                            editEstimateActivity.templateParam.put("import_estimate_fields", import_estimate_template_id_);
                            editEstimateActivity.templateParam.put("import_coversheet", import_coversheet);
                            editEstimateActivity.templateParam.put("import_attachments", import_attachments);
                            editEstimateActivity.templateParam.put("import_quantity", import_quantity);
                            editEstimateActivity.selectedSectionIds = templateIntent.getExtras().getStringArrayList("selectedSectionIds");
                            editEstimateActivity.SaveBtn.performClick();

                        } else {

                            // Saved estimate: the template items are copied into it right away.
                            importTemplateAfterSave();


                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 251) {
            // The import screen answers with result code 251; its selection is merged back from
            // ConstantData and the shared map is cleared before rows are built.
            if (resultCode == 251) {

                if (data != null) {

                    if (editEstimateActivity != null) {
                        editEstimateActivity.saveChanges = true;
                        editEstimateActivity.isApiCall = true;
                    }
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setImportValue(data);
                }
            }
        } else if (requestCode == 252) {
            // Contact pick: the first entry of the shared selection map goes to the item popup,
            // and the shared map is replaced with an empty one.
            if (resultCode == 10) {
                if (editEstimateActivity != null) {
                    editEstimateActivity.saveChanges = true;
                    editEstimateActivity.isApiCall = true;
                }
                Employee assignToContact = null;

                try {
                    if (!ConstantData.seletedHashMap.isEmpty()) {

                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            assignToContact = ConstantData.seletedHashMap.get(key);
                            break;
                        }
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (estimateItemPopup != null) {
                    estimateItemPopup.setAssignedContact(assignToContact);
                }
            }
        }

    }

    /**
     * Reads the stored template options, each defaulting to "0", and copies items only when a
     * template id is present.
     */
    private void importTemplateAfterSave() {

        if (templateIntent != null) {

            String delete_existing_section = templateIntent.getExtras().getString("delete_existing_section", "0");
            String is_section = templateIntent.getExtras().getString("cb_scope_of_work", "0");
            String cb_inclusions = templateIntent.getExtras().getString("cb_inclusions", "0");
            String cb_exclusions = templateIntent.getExtras().getString("cb_exclusions", "0");
            String cb_terms = templateIntent.getExtras().getString("cb_terms", "0");
            String import_coversheet = templateIntent.getExtras().getString("import_coversheet", "0");
            String import_attachments = templateIntent.getExtras().getString("import_attachments", "0");
            String import_quantity = templateIntent.getExtras().getString("import_quantity", "0");
            String estimate_id = templateIntent.getExtras().getString("estimateId", "0");
            ArrayList<String> selectedSectionIds = templateIntent.getExtras().getStringArrayList("selectedSectionIds");

            if (!BaseActivity.checkIdIsEmpty(estimate_id)) {
                importTemplareItem(estimate_id, selectedSectionIds, delete_existing_section, is_section, cb_exclusions, cb_inclusions, cb_terms, import_coversheet, import_attachments, import_quantity);

            }
        }

    }


    /**
     * Asks the server to copy template items into this estimate. The fields flag is "1" when any
     * option is "1", and the section filter flag is "1" when specific sections were picked.
     * Replacing existing sections rebuilds the whole list from the reply; otherwise only sections
     * not already shown are appended.
     */
    private void importTemplareItem(String templateId, ArrayList<String> selectedSectionIds, String existing_section, String is_section, String cb_exclusions, String cb_inclusions, String cb_terms, String import_coversheet, String import_attachments, String import_quantity) {

        editEstimateActivity.startprogressdialog();


        String importEstiments = "0";


        if (is_section.equalsIgnoreCase("1") || cb_inclusions.equalsIgnoreCase("1") || cb_exclusions.equalsIgnoreCase("1") || cb_terms.equalsIgnoreCase("1") || import_coversheet.equalsIgnoreCase("1") || import_quantity.equalsIgnoreCase("1") || import_attachments.equalsIgnoreCase("1")) {
            importEstiments = "1";
        }


        try {
            mAPIService.get_templete_estimate_detail("copy_estimate_items_from_template",
                    estimateData.getEstimate_id(),
                    templateId,
                    selectedSectionIds,
                    loginUserData.getCompany_id(),
                    selectedSectionIds.isEmpty() ? "0" : "1",
                    existing_section,
                    loginUserData.getUser_id(),
                    is_section,
                    cb_inclusions,
                    cb_exclusions,
                    cb_terms,
                    templateId,
                    importEstiments,
                    import_coversheet,
                    import_attachments,
                    import_quantity).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(@NotNull Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                    // The held template result is cleared on any answer, so it is consumed once.
                    editEstimateActivity.stopprogressdialog();
                    templateIntent = null;

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                                EstimateData estimateData = response.body().getData();
                                if (existing_section.equalsIgnoreCase("1")) {
                                    createItemList(estimateData.getSections(), false);
                                } else {
                                    ArrayList<SectionData> newArrayList = new ArrayList<>();

                                    for (int pos = 0; pos < estimateData.getSections().size(); pos++) {

                                        if (!isSectionAvailable(estimateData.getSections().get(pos).getSection_id())) {
                                            newArrayList.add(estimateData.getSections().get(pos));
                                        }
                                    }
                                    addSections(newArrayList);


                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<EstimateUpdateResponce> call, @NotNull Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Editable list: open the section menu. Read-only list: show the section in preview mode with
     * no result expected.
     */
    @Override
    public void onSectionClick(SectionData section, int position) {
        if (estimateItemAdapter != null && estimateItemAdapter.isEnable()) {
            addItemToSection(section, section.getSection_id(), position);
        } else {
            Intent intent = new Intent(editEstimateActivity, AddSeationEstiment.class);
            intent.putExtra("data", section);
            intent.putExtra("preview", true);
            intent.putExtra("update", true);
            startActivity(intent);
        }

    }

    /**
     * Opens the section editor for request 100 with the row position, which the result uses to
     * update that same row.
     */
    private void openSectionDetails(SectionData section, int section_pos) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(editEstimateActivity, AddSeationEstiment.class);
            intent.putExtra("estimentId", estimateData.getEstimate_id());
            intent.putExtra("sactionId", section.getSection_id());
            intent.putExtra("position", section_pos);
            intent.putExtra("preview", false);
            intent.putExtra("update", true);
            intent.putExtra("data", section);
            startActivityForResult(intent, 100);
        }

    }

    /**
     * The row is removed and totals rerun when ItemDeleteHandler's callback runs.
     */
    @Override
    public void onItemDeleteClick(EstimateItemsData item, int position) {
        ItemDeleteHandler.deleteEstimateItem(editEstimateActivity, item, isDelete -> {
            deleteItem(position);
        });
    }

    /**
     * Drops the adapter row at that index and reruns totals.
     */
    private void deleteItem(int position) {
        estimateItemAdapter.removeItem(position);
        calculateTotal(true);
    }


    /**
     * Editable: open AddItems for request 200 with the item and its row position. Read-only: show
     * EstimateItemPopup, whose cancel and dismiss listeners clear isBaseOpen.
     */
    @Override
    public void onItemClick(EstimateItemsData item, int position) {
        if (estimateData != null) {
            if (estimateItemAdapter.isEnable()) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(editEstimateActivity, AddItems.class);
                    intent.putExtra("data", item);
                    intent.putExtra("estimate_id", estimateData.getEstimate_id());
                    intent.putExtra("item_id", item.getItem_id());
                    intent.putExtra("update", true);
                    if (estimateItemAdapter != null)
                        intent.putExtra("isAddMarkup", estimateItemAdapter.isEnable());
                    else
                        intent.putExtra("isAddMarkup", true);
                    if (editEstimateActivity.getProject() == null || BaseActivity.checkIdIsEmpty(editEstimateActivity.getProject().getId())) {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    } else {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", editEstimateActivity.getProject().getId());

                    }
                    intent.putExtra("preview", estimateItemAdapter.isEnable());
                    intent.putExtra("position", position);
                    intent.putExtra("section_id", item.getSection_id());
                    intent.putExtra("isNew", item.isNew());
                    startActivityForResult(intent, 200);
                }
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    String projectId = "";
                    if (editEstimateActivity.getProject() == null || BaseActivity.checkIdIsEmpty(editEstimateActivity.getProject().getId())) {
                        projectId = "";
                    } else {
                        projectId = editEstimateActivity.getProject().getId();

                    }
                    if (estimateData.getApproval_type().equalsIgnoreCase(editEstimateActivity.getTypeId("estimate_approved")) || estimateData.getApproval_type().equalsIgnoreCase("estimate_approved")
                            || estimateData.getApproval_type().equalsIgnoreCase("estimate_completed")) {
                        estimateItemPopup = new EstimateItemPopup(editEstimateActivity, item, true, projectId);
                    } else {
                        estimateItemPopup = new EstimateItemPopup(editEstimateActivity, item, true, projectId);
                    }
                    estimateItemPopup.setOnCancelListener(dialogInterface -> isBaseOpen = false);
                    estimateItemPopup.setOnDismissListener(dialogInterface -> isBaseOpen = false);
                    estimateItemPopup.setPosition(position);
                    estimateItemPopup.show();
                }
            }
        }

    }

    /**
     * After a drag, items whose section id no longer matches the section above them are saved with
     * their new section ids; otherwise only the totals are rerun.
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
     * Copying a section first saves its unsaved items, those with an empty item id, as new server
     * items, then asks the server to copy the section. On success the section's rows are rebuilt:
     * saved items stay, new ones are replaced by the items the server returned, and all are sorted
     * by item number and put back after the section row.
     */
    private void copySectionAddItem(String sectionId, int section_pos) {
        ArrayList<EstimateItemsData> items = getSectionItems(sectionId, section_pos);
        ArrayList<JsonObject> arrayList = new ArrayList<>();
        for (int pos = 0; pos < items.size(); pos++) {
            JsonObject jsonObject = new JsonObject();
            EstimateItemsData s = items.get(pos);
            if (checkIdIsEmpty(s.getItem_id())) {
                jsonObject.addProperty("item_id", "0");
                jsonObject.addProperty("subject", s.getSubject());
                jsonObject.addProperty("quantity", s.getQuantity());
                jsonObject.addProperty("unit", s.getUnit());
                jsonObject.addProperty("unit_cost", "" + s.getUnit_cost());
                jsonObject.addProperty("cost_code_id", s.getCost_code_id());
                jsonObject.addProperty("tax_id", s.getTax_id());
                jsonObject.addProperty("total", s.getTotal());
                jsonObject.addProperty("description", s.getDescription());
                jsonObject.addProperty("internal_notes", s.getInternal_notes());
                jsonObject.addProperty("item_type", s.getItem_type());
                jsonObject.addProperty("assigned_to", s.getAssigned_to());
                jsonObject.addProperty("assigned_to_contact_id", s.getAssigned_to_contact_id());
                jsonObject.addProperty("reference_item_id", s.getReference_item_id());
                jsonObject.addProperty("section_id", sectionId);
                jsonObject.addProperty("estimate_item_no", s.getEstimate_item_no());
                jsonObject.addProperty("hidden_markup", s.getHidden_markup());
                jsonObject.addProperty("variation_id", s.getVariation_id());
                jsonObject.addProperty("internal_notes", s.getInternal_notes());
                // An empty markup flag is sent as percentage "1".
                if (checkIsEmpty(s.getIs_makrup_percentage())) {
                    jsonObject.addProperty("is_markup_percentage", "1");
                } else {
                    jsonObject.addProperty("is_markup_percentage", s.getIs_makrup_percentage());
                }
                jsonObject.addProperty("is_optional_item", s.getIs_optional_item());
                // A fixed markup is sent as the item's total cost, commas removed, times 100, so
                // "40.00" is sent as "4000.0".
                if (s.getIs_makrup_percentage().equals("0")) {
                    double _markup = 0;
                    try {
                        _markup = Double.parseDouble(BaseActivity.removeComma(s.getTotalcost()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonObject.addProperty("markup", String.valueOf(_markup * 100));
                } else {
                    jsonObject.addProperty("markup", s.getMarkup());
                }
                String apply_global_tax = "0";
                if (s.getApply_global_tax().equalsIgnoreCase("1")) {
                    apply_global_tax = "1";
                }
                jsonObject.addProperty("apply_global_tax", apply_global_tax);
                arrayList.add(jsonObject);
            }
        }
        if (arrayList.size() > 0) {
            HashMap<String, String> param = new HashMap<>();
            param.put("estimate_id", estimateData.getEstimate_id());
            param.put("op", "add_estimate_item");
            param.put("user_id", loginUserData.getUser_id());
            param.put("directory_id", loginUserData.getUser_id());
            param.put("company_id", loginUserData.getCompany_id());
            editEstimateActivity.startprogressdialog();
            mAPIService.add_estimate_seaction_items(param, arrayList).enqueue(new Callback<EstimateSeactionItemResponce>() {
                @Override
                public void onResponse(@NotNull Call<EstimateSeactionItemResponce> call, @NotNull Response<EstimateSeactionItemResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                                ArrayList<EstimateItemsData> itemsData = new ArrayList<>(items);
                                removeSectionItem(sectionId, section_pos);
                                for (int pos = 0; pos < items.size(); pos++) {
                                    if (items.get(pos).isNew()) {
                                        itemsData.remove(items.get(pos));
                                    }
                                }
                                itemsData.addAll(response.body().getData());
                                // Sorts by item number as integers; numbers that fail to parse
                                // compare as equal.
                                Collections.sort(itemsData, new Comparator<EstimateItemsData>() {
                                    @Override
                                    public int compare(EstimateItemsData o1, EstimateItemsData o2) {
                                        try {
                                            return Long.compare(Integer.parseInt(o1.getEstimate_item_no()), Integer.parseInt(o2.getEstimate_item_no()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 0;
                                    }
                                });
                                // Rows are reinserted just after the section row, in sorted order.
                                int clickArrayPosition = section_pos + 1;
                                for (int pos = 0; pos < itemsData.size(); pos++) {
                                    getItems().add(clickArrayPosition, itemsData.get(pos));
                                    clickArrayPosition++;
                                }
                                copySection(sectionId);
                            } else {
                                ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<EstimateSeactionItemResponce> call, @NotNull Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                }
            });
        } else {
            copySection(sectionId);
        }
    }

    /**
     * Collects the item rows after a section row up to the next non-item row. As a side effect
     * each item gets this section id and is renumbered from 1, so three items become "1", "2" and
     * "3".
     */
    private ArrayList<EstimateItemsData> getSectionItems(String sectionId, int section_pos) {
        ArrayList<EstimateItemsData> arrayList = new ArrayList<>();
        ArrayList<SectionOrItem> array = getItems();
        int index = 1;
        for (int pos = section_pos + 1; pos < array.size(); pos++) {
            if (array.get(pos) instanceof EstimateItemsData) {

                EstimateItemsData s = (EstimateItemsData) array.get(pos);
                s.setSection_id(sectionId);
                s.setEstimate_item_no(String.valueOf(index));
                arrayList.add(s);
                index++;
            } else {
                return arrayList;
            }
        }
        return arrayList;
    }

    /**
     * Returns the row at section_pos followed by its items; section ids are rewritten but item
     * numbers are kept.
     */
    private ArrayList<SectionOrItem> getSectionAndItems(String sectionId, int section_pos) {
        ArrayList<SectionOrItem> arrayList = new ArrayList<>();
        ArrayList<SectionOrItem> array = getItems();
        arrayList.add(array.get(section_pos));
        for (int pos = section_pos + 1; pos < array.size(); pos++) {
            if (array.get(pos) instanceof EstimateItemsData) {
                EstimateItemsData s = (EstimateItemsData) array.get(pos);
                s.setSection_id(sectionId);
                arrayList.add(s);
            } else {
                return arrayList;
            }
        }
        return arrayList;
    }

    /**
     * Items only, without the section row and without renumbering; section ids are rewritten.
     */
    private ArrayList<SectionOrItem> getItemsForSection(String sectionId, int section_pos) {
        ArrayList<SectionOrItem> arrayList = new ArrayList<>();
        ArrayList<SectionOrItem> array = getItems();
        for (int pos = section_pos + 1; pos < array.size(); pos++) {
            if (array.get(pos) instanceof EstimateItemsData) {
                EstimateItemsData s = (EstimateItemsData) array.get(pos);
                s.setSection_id(sectionId);
                arrayList.add(s);
            } else {
                return arrayList;
            }
        }
        return arrayList;
    }


    /**
     * All items across sections, each renumbered from 1 within its section and given the id of the
     * nearest section above; items above every section get an empty id.
     */
    private ArrayList<EstimateItemsData> getAllItems() {
        ArrayList<EstimateItemsData> arrayList = new ArrayList<>();
        ArrayList<SectionOrItem> array = getItems();
        int index = 1;
        String section_id = "";
        for (int pos = 0; pos < array.size(); pos++) {
            if (array.get(pos) instanceof EstimateItemsData) {
                EstimateItemsData s = (EstimateItemsData) array.get(pos);
                s.setEstimate_item_no(String.valueOf(index));
                s.setSection_id(section_id);
                arrayList.add(s);
                index++;
            } else {
                if (array.get(pos) instanceof SectionData) {
                    SectionData s = (SectionData) array.get(pos);
                    section_id = s.getSection_id();
                }
                index = 1;
            }
        }
        return arrayList;
    }

    /**
     * The server copies the section, and the returned section is appended with its items.
     */
    private void copySection(String sectionId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "copy_estimate_section");
        param.put("section_id", sectionId);
        param.put("estimate_id", estimateData.getEstimate_id());
        param.put("user_id", loginUserData.getUser_id());
        param.put("company_id", loginUserData.getCompany_id());
        editEstimateActivity.startprogressdialog();
        mAPIService.copy_section(param).enqueue(new Callback<CopySectionResponce>() {
            @Override
            public void onResponse(@NotNull Call<CopySectionResponce> call, @NotNull Response<CopySectionResponce> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            ArrayList<SectionData> arrayList = new ArrayList<>();
                            arrayList.add(response.body().getData());
                            addSections(arrayList);
                        } else {
                            ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<CopySectionResponce> call, @NotNull Throwable t) {
                editEstimateActivity.stopprogressdialog();
                ContractorApplication.showErrorToast(editEstimateActivity, t);
            }
        });
    }

    /**
     * Bulk markup dialog: five percentage fields, one per item type, a scope choice and a filter
     * on which items change. The scope and filter radios only hide the keyboard when clicked.
     */
    private void setBulkMarkUp(String sectionId, int section_pos) {
        Dialog dialog = new Dialog(editEstimateActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.estiment_bulk_markup);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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


        cancel.setOnClickListener(view -> {
            dialog.cancel();

        });
        radioSection.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

        });
        radioEstimate.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

        });
        radioNoMark.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

        });
        radioNoApplySetZero.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

        });
        radioApplyZeroOrNotSet.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

        });
        radioApplyGeterthenZero.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

        });
        radioApplyAll.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

        });


        okbtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboard(dialog, activity);

            // item types: 161 material, 163 labor, 162 equipment, 164 subcontractor, 165 other
            ArrayList<JsonObject> arrayList = new ArrayList<>();
            JsonObject json = new JsonObject();
            json.addProperty("item_type", "161");
            json.addProperty("markup", txtMaterial.getText().toString().trim());
            arrayList.add(json);

            json = new JsonObject();
            json.addProperty("item_type", "163");
            json.addProperty("markup", txtLabor.getText().toString().trim());
            arrayList.add(json);

            json = new JsonObject();
            json.addProperty("item_type", "162");
            json.addProperty("markup", txtEquipment.getText().toString().trim());
            arrayList.add(json);

            json = new JsonObject();
            json.addProperty("item_type", "164");
            json.addProperty("markup", txtSubContractors.getText().toString().trim());
            arrayList.add(json);

            json = new JsonObject();
            json.addProperty("item_type", "165");
            json.addProperty("markup", txtOther.getText().toString().trim());
            arrayList.add(json);
            // A filter must be chosen and at least one field filled before anything is sent.
            if (!radioNoMark.isChecked() && !radioNoApplySetZero.isChecked() && !radioApplyZeroOrNotSet.isChecked() && !radioApplyGeterthenZero.isChecked() && !radioApplyAll.isChecked()) {
                ContractorApplication.showToast(editEstimateActivity, "Please choose item type to apply markup", false);
            } else if (checkIsEmpty(txtMaterial) && checkIsEmpty(txtLabor) && checkIsEmpty(txtEquipment) && checkIsEmpty(txtSubContractors) && checkIsEmpty(txtOther)) {
                ContractorApplication.showToast(editEstimateActivity, "Please enter bulk markup value to apply for item type", false);
            } else {
                // Scope is estimate unless the section radio is checked. The two zero-markup
                // radios both send an empty markup option.
                String markup_to = radioSection.isChecked() ? "section" : "estimate";
                updateMarkUp(arrayList, sectionId, radioNoMark.isChecked() ?
                                "empty_markup" : radioApplyGeterthenZero.isChecked() ?
                                "with_markup" : radioApplyAll.isChecked() ? "all" : "",
                        markup_to);
                // The server change is mirrored on the local rows, so the list updates without a
                // reload.
                setbulkMU(sectionId, txtMaterial.getText().toString().trim(), txtEquipment.getText().toString().trim(), txtLabor.getText().toString().trim(), txtSubContractors.getText().toString().trim(), txtOther.getText().toString().trim(), radioEstimate.isChecked(), section_pos,
                        radioApplyAll.isChecked(), radioApplyGeterthenZero.isChecked(), radioApplyZeroOrNotSet.isChecked(), radioNoMark.isChecked(), radioNoApplySetZero.isChecked());


                dialog.cancel();
            }


        });
        cancelbtn.setOnClickListener(view -> dialog.cancel());


        dialog.show();
    }

    /**
     * Posts the five type and markup pairs as the body; the reply message is shown, and the rows
     * are left to setbulkMU.
     */
    private void updateMarkUp(ArrayList<JsonObject> arrayList, String section_id, String applyto, String markup_to) {

        HashMap<String, String> params = new HashMap<>();
        params.put("op", "apply_bulk_markup");
        /*
         * empty_markup = Only for zero
         * with_markup = Only for greater than zero
         * all = for all
         * "" = otherwise
         * */
        params.put("markup_option", applyto);

        /*
         * section = Apply to this section
         * estimate = Whole Estimate
         * */
        params.put("markup_to", markup_to);

        params.put("primary_key", estimateData.getEstimate_id());

        params.put("module_id", editEstimateActivity.menuModule.getModule_id());

        params.put("section_id", section_id);

        params.put("user_id", loginUserData.getUser_id());

        params.put("company_id", loginUserData.getCompany_id());

        editEstimateActivity.startprogressdialog();
        mAPIService.update_mu(params, arrayList).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {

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
    }

    /**
     * Each field is parsed and truncated to an int, so "12.7" gives 12; empty or invalid text
     * gives 0, which setValuesInArray treats as no change. Only items with percentage markup are
     * touched.
     */
    private void setbulkMU(String section_id, String txtMaterial, String txtEquipment, String txtLabor, String txtSubContractors, String txtOther, boolean radioEstimate, int section_pos, boolean radioApplyAll, boolean radioApplyGeterthenZero, boolean radioApplyNotSet, boolean radioNoMark, boolean radioApplyZero) {

        int Material_Prices = 0;
        int Other_Prices = 0;
        int Equipment_Prices = 0;
        int Labor_Prices = 0;
        int Sub_Contractors_Prices = 0;

        try {
            Material_Prices = (int) Double.parseDouble(txtMaterial);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Equipment_Prices = (int) Double.parseDouble(txtEquipment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Labor_Prices = (int) Double.parseDouble(txtLabor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Sub_Contractors_Prices = (int) Double.parseDouble(txtSubContractors);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Other_Prices = (int) Double.parseDouble(txtOther);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (radioEstimate) {
            ArrayList<SectionOrItem> items = getItems();
            for (int pos = 0; pos < items.size(); pos++) {


                if (items.get(pos) instanceof EstimateItemsData) {
                    EstimateItemsData m = (EstimateItemsData) items.get(pos);
                    String is_makrup_percentage = m.getIs_makrup_percentage();
                    String item_type = m.getItem_type();
                    String markup = m.getMarkup();
                    double markupValue = 0;
                    try {
                        markupValue = Double.parseDouble(markup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // All: every item. Greater than zero: parsed markup above 0. No markup: markup
                    // text exactly "0" or empty. The zero radios: parsed markup equal to 0, which
                    // includes text that could not be parsed.
                    if (is_makrup_percentage.equalsIgnoreCase("1")) {
                        if (radioApplyAll) {
                            setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                        } else if (radioApplyGeterthenZero) {
                            if (markupValue > 0) {
                                setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                            }
                        } else if (radioNoMark) {
                            if (markup.equalsIgnoreCase("0") || markup.equalsIgnoreCase("")) {
                                setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                            }
                        } else if (radioApplyNotSet || radioApplyZero) {
                            if (markupValue == 0) {
                                setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                            }
                        }

                    }
                }
            }
            // Estimate-wide edits are pushed to the adapter before totals rerun; section edits
            // change the row objects in place and rely on calculateTotal's refresh.
            setItemsWithNotify(items);
            calculateTotal(false);
        } else {
            ArrayList<EstimateItemsData> arrayList = getSectionItems(section_id, section_pos);
            for (int pos = 0; pos < arrayList.size(); pos++) {

                EstimateItemsData m = arrayList.get(pos);
                String is_makrup_percentage = m.getIs_makrup_percentage();
                String item_type = m.getItem_type();
                String markup = m.getMarkup();
                double markupValue = 0;
                try {
                    markupValue = Double.parseDouble(markup);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (is_makrup_percentage.equalsIgnoreCase("1")) {
                    if (radioApplyAll) {
                        setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                    } else if (radioApplyGeterthenZero) {
                        if (markupValue > 0) {
                            setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                        }
                    } else if (radioNoMark) {
                        if (markup.equalsIgnoreCase("0") || markup.equalsIgnoreCase("")) {
                            setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                        }
                    } else if (radioApplyNotSet || radioApplyZero) {
                        if (markupValue == 0) {
                            setValuesInArray(Material_Prices, Labor_Prices, Equipment_Prices, Other_Prices, Sub_Contractors_Prices, m, item_type);
                        }
                    }

                }
            }
            calculateTotal(false);
        }
    }

    /**
     * Applies the positive percentage for the item's type code, so 10% on quantity 2 and unit cost
     * 1500 sets markup "10" and total "3300.0"; calculateTotal, which both callers run next,
     * rewrites the total in display units. The type codes follow the mapping in the bulk markup
     * dialog.
     */
    private void setValuesInArray(int Material_Prices, int Labor_Prices, int Equipment_Prices, int Other_Prices, int Sub_Contractors_Prices, EstimateItemsData m, String item_type) {

        double qty = 0, unit_cost = 0;
        try {
            qty = Double.parseDouble(m.getQuantity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unit_cost = Double.parseDouble(m.getUnit_cost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double totalItem = qty * unit_cost;

        if (Material_Prices > 0 && item_type.equalsIgnoreCase("161")) {
            m.setMarkup("" + Material_Prices);
            double d = Material_Prices;
            totalItem = totalItem + (d * totalItem) / 100;
            m.setTotal("" + totalItem);
        }
        if (Labor_Prices > 0 && item_type.equalsIgnoreCase("163")) {
            m.setMarkup("" + Labor_Prices);
            double d = Labor_Prices;
            totalItem = totalItem + (d * totalItem) / 100;
            m.setTotal("" + totalItem);
        }
        if (Equipment_Prices > 0 && item_type.equalsIgnoreCase("162")) {
            m.setMarkup("" + Equipment_Prices);
            double d = Equipment_Prices;
            totalItem = totalItem + (d * totalItem) / 100;
            m.setTotal("" + totalItem);
        }
        if (Other_Prices > 0 && item_type.equalsIgnoreCase("165")) {
            m.setMarkup("" + Other_Prices);
            double d = Other_Prices;
            totalItem = totalItem + (d * totalItem) / 100;
            m.setTotal("" + totalItem);
        }
        if (Sub_Contractors_Prices > 0 && item_type.equalsIgnoreCase("164")) {
            m.setMarkup("" + Sub_Contractors_Prices);
            double d = Sub_Contractors_Prices;
            totalItem = totalItem + (d * totalItem) / 100;
            m.setTotal("" + totalItem);
        }
    }

    /**
     * Deletes on the server, then locally; an empty list afterwards triggers a reload. The server
     * message is shown whether or not the delete succeeded.
     */
    private void sectionDelete(String sectionId, int section_pos) {

        editEstimateActivity.startprogressdialog();
        mAPIService.delete_estiment_seaction("delete_estimate_section", sectionId, estimateData.getEstimate_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NotNull Call<ResponseData> call, @NotNull Response<ResponseData> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            editEstimateActivity.stopprogressdialog();

                            removeSection(sectionId, section_pos);
                            calculateTotal(false);
                            if (getItems().isEmpty()) {
                                getDetails();
                            }
                        }
                        ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseData> call, @NotNull Throwable t) {
                editEstimateActivity.stopprogressdialog();
                ContractorApplication.showErrorToast(editEstimateActivity, t);
            }
        });
    }

    /**
     * Removes the section row and its items, then refreshes the adapter.
     */
    private void removeSection(String sectionID, int section_pos) {
        ArrayList<SectionOrItem> items = getItems();
        items.removeAll(getSectionAndItems(sectionID, section_pos));
        setItemsWithNotify(items);

    }

    /**
     * Removes only the items and keeps the section row, without notifying; the caller reinserts
     * rows and refreshes.
     */
    private void removeSectionItem(String sectionID, int section_pos) {
        ArrayList<SectionOrItem> items = getItems();
        items.removeAll(getItemsForSection(sectionID, section_pos));
    }


    /**
     * Builds rows for selected imports not already in the section, matched by reference id, drops
     * unsaved rows the user deselected, then inserts the new rows after the section's remaining
     * items and reruns totals.
     */
    private void setImportValue(Intent data) {
        String sectionId = data.getStringExtra("sectionId");
        int position = data.getIntExtra("sectionPosition", 0);
        if (sectionId != null) {
            if (ConstantData.selectedImport != null) {
                ArrayList<EstimateItemsData> arrayList = new ArrayList<>();
                ArrayList<EstimateItemsData> items = getSectionItems(sectionId, position);
                int index = items.size();
                for (int pos = 0; pos < ConstantData.selectedImport.size(); pos++) {
                    // Anything still selected is taken out of tempDbItems, leaving only deselected
                    // entries there.
                    removeItemFromTempDBItems(ConstantData.selectedImport.get(pos).getId());
                    if (!isItemAvailable(items, ConstantData.selectedImport.get(pos).getId())) {
                        EstimateItemsData i = new EstimateItemsData();
                        i.setCompany_id(ConstantData.selectedImport.get(pos).getCompany_id());
                        i.setReference_item_id(ConstantData.selectedImport.get(pos).getId());
                        i.setUnit_cost(ConstantData.selectedImport.get(pos).getUnit_cost());
                        i.setUnit(ConstantData.selectedImport.get(pos).getUnit());
                        i.setMarkup(ConstantData.selectedImport.get(pos).getMarkup());
                        i.setSubject(ConstantData.selectedImport.get(pos).getName());
                        i.setCompany_id(ConstantData.selectedImport.get(pos).getCompany_id());
                        i.setItem_type(ConstantData.selectedImport.get(pos).getItem_type());
                        i.setHidden_markup(ConstantData.selectedImport.get(pos).getHidden_markup());
                        i.setQuantity(ConstantData.selectedImport.get(pos).getQuantity());
                        i.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(pos), true));
                        i.setCost_code_id(ConstantData.selectedImport.get(pos).getCost_code_id());
                        i.setCost_code(ConstantData.selectedImport.get(pos).getCost_code());
                        i.setCost_code_name(ConstantData.selectedImport.get(pos).getCost_code_name());
                        i.setDescription(ConstantData.selectedImport.get(pos).getNotes());
                        i.setInternal_notes(ConstantData.selectedImport.get(pos).getInternal_notes());
                        i.setApply_global_tax(ConstantData.selectedImport.get(pos).getApply_global_tax());
                        // User settings per item type can turn tax on but not off; an import flag
                        // of "1" stays "1".
                        if (ConstantData.selectedImport.get(pos).getItem_type().equalsIgnoreCase("161")) {
                            if (application.getUserSetting().getIs_taxable_material_items().equalsIgnoreCase("1")) {
                                i.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(pos).getItem_type().equalsIgnoreCase("162")) {
                            if (application.getUserSetting().getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                                i.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(pos).getItem_type().equalsIgnoreCase("163")) {
                            if (application.getUserSetting().getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                                i.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(pos).getItem_type().equalsIgnoreCase("164")) {
                            if (application.getUserSetting().getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                                i.setApply_global_tax("1");
                            }
                        } else if (ConstantData.selectedImport.get(pos).getItem_type().equalsIgnoreCase("165")) {
                            if (application.getUserSetting().getIs_taxable_other_items().equalsIgnoreCase("1")) {
                                i.setApply_global_tax("1");
                            }
                        }
                        i.setDescription(ConstantData.selectedImport.get(pos).getNotes());
                        // The total starts at "0" and calculateTotal fills it; numbering continues
                        // from the existing count, so with 3 items the first new one is "3", and
                        // getSectionItems renumbers later.
                        i.setTotal("0");
                        i.setSection_id(sectionId);
                        i.setEstimate_item_no(index + "");
                        i.setIs_makrup_percentage("1");
                        i.setNew(true);
                        arrayList.add(i);
                        index++;
                    }
                }
                // Deselected entries are removed only while their row is still unsaved.
                try {
                    if (!tempDbItems.isEmpty()) {
                        ArrayList<SectionOrItem> sectionItems = getSectionAndItems(sectionId, position);
                        for (int pos = 0; pos < tempDbItems.size(); pos++) {
                            removeItemFromItems(sectionItems, tempDbItems.get(pos).getReference_item_id());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The insert point is the section row index plus the item count left after
                    // deselected rows were removed, plus one.
                    int startIndex = position + getItemsForSection(sectionId, position).size() + 1;
                    for (int pos = 0; pos < arrayList.size(); pos++) {
                        getItems().add(startIndex, arrayList.get(pos));
                        startIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calculateTotal(true);
            }
        }

    }

    /**
     * Removes the first entry with that reference id, ignoring case.
     */
    private void removeItemFromTempDBItems(String referenceItemId) {
        for (int pos = 0; pos < tempDbItems.size(); pos++) {
            if (tempDbItems.get(pos).getReference_item_id().equalsIgnoreCase(referenceItemId)) {
                tempDbItems.remove(pos);
                break;
            }
        }
    }

    /**
     * Removes from the adapter the first unsaved row with that reference id; saved rows stay.
     */
    private void removeItemFromItems(ArrayList<SectionOrItem> sectionItems, String referenceItemId) {
        for (int pos = 0; pos < sectionItems.size(); pos++) {
            SectionOrItem item = sectionItems.get(pos);
            if (item instanceof EstimateItemsData) {
                EstimateItemsData estimateItemsData = (EstimateItemsData) item;
                if (estimateItemsData.isNew()) {
                    if (estimateItemsData.getReference_item_id().equalsIgnoreCase(referenceItemId)) {
                        estimateItemAdapter.removeItem(item);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Matches reference ids ignoring case.
     */
    private boolean isItemAvailable(ArrayList<EstimateItemsData> items, String referenceItemId) {
        boolean isAvailable = false;
        for (int pos = 0; pos < items.size(); pos++) {
            if (items.get(pos).getReference_item_id().equalsIgnoreCase(referenceItemId)) {
                isAvailable = true;
                break;
            }
        }
        return isAvailable;
    }

    /**
     * True when any item's section id differs from the section row above it, for example after
     * dragging b1 under section A; also true for an item above every section unless its id is
     * empty.
     */
    private boolean checkMoveItemBetweenSection() {
        ArrayList<SectionOrItem> items = getItems();
        String sectionId = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EstimateItemsData) {
                if (!((EstimateItemsData) items.get(i)).getSection_id().equalsIgnoreCase(sectionId)) {
                    return true;
                }
            } else {
                if (items.get(i) instanceof SectionData) {
                    sectionId = ((SectionData) items.get(i)).getSection_id();
                }
            }

        }
        return false;

    }

    /**
     * Writes the id of the nearest section above into each item and pushes the resulting list to
     * the adapter.
     */
    private void updateSectionIds() {
        ArrayList<SectionOrItem> items = getItems();
        ArrayList<SectionOrItem> arrayList = new ArrayList<>();
        String sectionId = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EstimateItemsData) {
                EstimateItemsData s = (EstimateItemsData) items.get(i);
                s.setSection_id(sectionId);
                arrayList.add(s);
            } else {
                if (items.get(i) instanceof SectionData) {
                    sectionId = ((SectionData) items.get(i)).getSection_id();
                }
                arrayList.add(items.get(i));
            }

        }
        setItemsWithNotify(arrayList);
    }

    /**
     * Marks the activity as needing an item save, so the request is sent even when no item is new.
     */
    private void saveItems() {
        editEstimateActivity.saveItem = true;
        saveItems(false);
    }

    /**
     * Sends every item, renumbered and re-sectioned by getAllItems, in one update call. New items
     * go with item_id "0" and set getDetail. The call is made only while the activity's saveItem
     * is set and items exist; otherwise a main save goes straight to saveRecord.
     */
    public void saveItems(boolean isMainSave) {
        ArrayList<EstimateItemsData> items = getAllItems();
        ArrayList<JsonObject> arrayList = new ArrayList<>();
        for (int pos = 0; pos < items.size(); pos++) {
            JsonObject jsonObject = new JsonObject();

            EstimateItemsData s = items.get(pos);
            if (s.isNew()) {
                jsonObject.addProperty("item_id", "0");
                getDetail = true;
                editEstimateActivity.saveItem = true;
            } else {
                jsonObject.addProperty("item_id", s.getItem_id());
            }


            jsonObject.addProperty("subject", s.getSubject());
            jsonObject.addProperty("quantity", s.getQuantity());
            jsonObject.addProperty("unit", s.getUnit());
            jsonObject.addProperty("unit_cost", "" + s.getUnit_cost());
            jsonObject.addProperty("cost_code_id", s.getCost_code_id());
            jsonObject.addProperty("tax_id", s.getTax_id());
            jsonObject.addProperty("total", s.getTotal());
            jsonObject.addProperty("description", s.getDescription());
            jsonObject.addProperty("internal_notes", s.getInternal_notes());
            jsonObject.addProperty("item_type", s.getItem_type());
            jsonObject.addProperty("assigned_to", s.getAssigned_to());
            jsonObject.addProperty("assigned_to_contact_id", s.getAssigned_to_contact_id());
            jsonObject.addProperty("reference_item_id", s.getReference_item_id());
            jsonObject.addProperty("section_id", s.getSection_id());
            jsonObject.addProperty("estimate_item_no", s.getEstimate_item_no());
            jsonObject.addProperty("hidden_markup", s.getHidden_markup());
            jsonObject.addProperty("variation_id", s.getVariation_id());
            jsonObject.addProperty("internal_notes", s.getInternal_notes());
            if (checkIsEmpty(s.getIs_makrup_percentage())) {
                jsonObject.addProperty("is_markup_percentage", "1");
            } else {
                jsonObject.addProperty("is_markup_percentage", s.getIs_makrup_percentage());
            }
            jsonObject.addProperty("is_optional_item", s.getIs_optional_item());
            if (s.getIs_makrup_percentage().equals("0")) {
                double _markup = 0;
                try {
                    _markup = Double.parseDouble(BaseActivity.removeComma(s.getTotalcost()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonObject.addProperty("markup", String.valueOf(_markup * 100));
            } else {
                jsonObject.addProperty("markup", s.getMarkup());
            }
            String apply_global_tax = "0";
            if (s.getApply_global_tax().equalsIgnoreCase("1")) {
                apply_global_tax = "1";
            }
            jsonObject.addProperty("apply_global_tax", apply_global_tax);
            arrayList.add(jsonObject);
        }
        if (editEstimateActivity == null) {
            return;
        }
        if ((editEstimateActivity.saveItem && arrayList.size() > 0)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("estimate_id", estimateData.getEstimate_id());
            param.put("op", "update_estimate_item");
            param.put("user_id", loginUserData.getUser_id());
            param.put("directory_id", loginUserData.getUser_id());
            param.put("company_id", loginUserData.getCompany_id());
            editEstimateActivity.startprogressdialog();
            mAPIService.add_estimate_items(param, arrayList).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                    // The save button is re-enabled on any reply; the progress dialog stops here
                    // on failure, and otherwise in the follow-up step.
                    editEstimateActivity.SaveBtn.setEnabled(true);
                    editEstimateActivity.SaveBtn.setClickable(true);
                    editEstimateActivity.saveChanges = true;
                    if (!response.isSuccessful() || response.body() == null || !response.body().getSuccess().equalsIgnoreCase("1")) {
                        editEstimateActivity.stopprogressdialog();
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                                // A main save continues with the activity's record save; otherwise
                                // new items trigger a full reload, and edits only refresh section
                                // ids and totals.
                                if (isMainSave) {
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
                }

                @Override
                public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                }
            });
        } else {
            if (isMainSave) {
                editEstimateActivity.saveRecord();
            }
        }
    }


    /**
     * Reloads the estimate and rebuilds the list from its sections, marking them collapsed when
     * the activity has everything collapsed. On failure only the section ids are refreshed.
     */
    private void getDetails() {
        try {
            mAPIService.get_estimate_detail("get_estimate_detail"
                    , estimateData.getEstimate_id()
                    , loginUserData.getCompany_id()
                    , loginUserData.getUser_id()).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(@NotNull Call<EstimateUpdateResponce> call, @NotNull Response<EstimateUpdateResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                getDetail = false;
                                createItemList(response.body().getData().getSections(), false);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<EstimateUpdateResponce> call, @NotNull Throwable t) {
                    updateSectionIds();
                    editEstimateActivity.stopprogressdialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Comma-joined tax ids for the activity's save, such as "3,7"; order follows HashMap
     * iteration, and the value is empty when no tax is selected.
     */
    public HashMap<String, Object> getItemsDataMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        StringBuilder taxId = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData p = taxRateDataHashMap.get(key);
                if (p != null) {
                    if (taxId.toString().equalsIgnoreCase("")) {
                        taxId = new StringBuilder(p.getTax_id());
                    } else {
                        taxId.append(",").append(p.getTax_id());
                    }
                }
            }
        }
        hashMap.put("tax_id", taxId.toString());
        return hashMap;
    }

    /**
     * Continues the action chosen in addItemDialog after the activity has saved the new estimate,
     * using the first section at row 0. The template branch does nothing here.
     */
    public void afterSaveRecord() {
        if (!estimateData.getSections().isEmpty()) {
            SectionData s = estimateData.getSections().get(0);
            if (editEstimateActivity.isClickSection.equalsIgnoreCase("newitem")) {
                addManualItem(s.getSection_id(), 0);
            } else if (editEstimateActivity.isClickSection.equalsIgnoreCase("database")) {
                importFromDatabase(s.getSection_id(), 0);
            } else if (editEstimateActivity.isClickSection.equalsIgnoreCase("section")) {
                openSectionDetails(s, 0);
            } else if (editEstimateActivity.isClickSection.equalsIgnoreCase("importFromEstimentTemplete")) {
            }
        }

    }

    /**
     * Replaces one row and redraws only it; totals are not rerun here. An out-of-range position
     * throws, and the exception is caught and printed.
     */
    public void updateSingleItem(int position, EstimateItemsData itemData) {
        try {
            getItems().set(position, itemData);
            estimateItemAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
