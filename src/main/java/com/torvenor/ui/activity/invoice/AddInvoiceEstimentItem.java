/*
 * Loads a project's budget items from the server and lets the user pick invoice lines from four
 * views: items billed directly, change-order items, work-order items, and estimate items grouped
 * by SOV section. onCreate reads the Intent extras and calls initView. initView binds the views
 * and points the selection fields at the shared maps in ConstantData. getProjectEstimateItems then
 * starts the request. A successful response first stores the billing settings and the change-order
 * count, and only then calls setContactAdapter, which copies those values into every item it
 * shows. The OK button writes the selections back to ConstantData and closes with result code 10.
 */
package com.torvenor.ui.activity.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.model.EstimateData;
import com.torvenor.model.InvoceMargeItemResponce;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.AddInvoiceMargeChangeOrdertemsAdapter;
import com.torvenor.ui.adapter.AddInvoiceMargeEstimenttemsAdapter;
import com.torvenor.ui.adapter.AddInvoiceMargeWorkOedertemsAdapter;
import com.torvenor.ui.adapter.SOVEstimateItemSelectionAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInvoiceEstimentItem extends BaseActivity {
    TextView okbutton, cancelbutton;
    TextView co_subject,txtOrignalHeader;
    ListView contactList, chnageOrderList, workOrderList;
    RecyclerView rv_sov_estimate_items;
    private APIService mAPIService;
    public EstimateData selectedEstimate = null;
    NestedScrollView scrollview;
    /**
     * Static handle on the live instance. It is set in onCreate and cleared in onDestroy only
     * while it still points at that same instance.
     */
    public static Context finalcontext ;
    LinearLayout layoutChnageorder, layoutCoAndWo;
    /**
     * initView replaces the four maps below with the maps held in ConstantData, so these empty
     * maps are discarded. Being public, the fields can be read and changed by other classes that
     * hold this activity.
     */
    public LinkedHashMap<String, InvoiceItemData> workorderItemSelected = new LinkedHashMap<>();
    public LinkedHashMap<String, InvoiceItemData> chnageorderItemSelected = new LinkedHashMap<>();
    public LinkedHashMap<String, InvoiceItemData> estimentrderItemSelected = new LinkedHashMap<>();
    /**
     * initView replaces this with a separate copy of the estimate selection taken when the screen
     * opens, so later changes to the live map do not reach it.
     */
    public LinkedHashMap<String, InvoiceItemData> tempEstimentrderItemSelected = new LinkedHashMap<>();
    public LinkedHashMap<String, InvoiceItemData> estimentOrderSectionItemSelected = new LinkedHashMap<>();
    /**
     * initView assigns this the same ConstantData map as estimentOrderSectionItemSelected, not a
     * copy, so both fields see every change.
     */
    public LinkedHashMap<String, InvoiceItemData> tempEstimentOrderSectionItemSelected = new LinkedHashMap<>();
    /**
     * Cleared on every scroll change; nothing in this class sets it to true.
     */
    boolean onClick = false;
    long ClickTime = 300;
    String project_id = "",screen="";
    /**
     * Starts from the Intent extra and is overwritten by the server response. While checkIdIsEmpty
     * treats it as empty, change-order lines come from the general item data; otherwise they come
     * from the separate change-order data.
     */
    public String group_co_count = "0";
    LanguageHelper languageHelper;
    TextView txtLblEstimateItems, txtLblChangeOrderItems, txtLblWorkOrderItems;
    String moduleId = "";
    boolean submodualvisible = false;
    /**
     * Both stay empty until a successful response assigns them, and they are copied into the items
     * shown.
     */
    String allow_overbilling = "";
    String billing_option = "";
    LanguageTextView tv_billed_label,tv_billed_label1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoicemarge_estiment_item);
        mAPIService = ConstantData.getAPIService(AddInvoiceEstimentItem.this);
        finalcontext=AddInvoiceEstimentItem.this;
        languageHelper = new LanguageHelper(this, getClass());
        // Makes sure the shared item map exists before anything reads it; an existing map is kept
        // as it is.
        if (ConstantData.invoiceItems == null) {
            ConstantData.invoiceItems = new LinkedHashMap<>();
        }
        // Each extra is read in its own try so one failure does not skip the rest. With no extras
        // bundle, every read throws and is caught, so the defaults stay. A key missing from a
        // present bundle gives null from getString, or false for the boolean.
        Bundle dataBundle = getIntent().getExtras();
        try {
            project_id = dataBundle.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            group_co_count = dataBundle.getString("group_co_count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screen = dataBundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            submodualvisible = dataBundle.getBoolean("submodualvisible");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            moduleId = dataBundle.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView uses languageHelper, which is created above, and must run before the block
        // below, which writes to views that initView binds.
        initView();
        try {
            // A null screen value throws here and is caught, so both headers keep their layout
            // text.
            if (screen.equalsIgnoreCase("invoice")) {
                txtOrignalHeader.setText(languageHelper.getStringFromString("Items (Directly Added to SOV)"));
                if (checkIdIsEmpty(group_co_count)) {
                    co_subject.setText(languageHelper.getStringFromString("Item"));
                } else {
                    co_subject.setText(languageHelper.getStringFromString("Subject"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getProjectEstimateItems();
    }

    /**
     * Sorts the response into three list adapters and a sectioned SOV map. Items whose markup is a
     * percentage but empty get the project default markup for their item type, and their total is
     * recomputed from quantity and unit cost. The same calculation is repeated in each loop below.
     */
    public void setContactAdapter(InvoceMargeItemResponce body) {
        ArrayList<InvoiceItemData> dataArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> dataArrayListChange = new ArrayList<>();
        for (int i = 0; i < body.getData().size(); i++) {
            InvoiceItemData values = body.getData().get(i);
            // The default markup applies only when the item is flagged as percentage markup and
            // has no markup of its own.
            if (isMarkupPercentage(values.getIs_markup_percentage()) && checkIdIsEmpty(values.getMarkup())) {
                String sd = getDefaultMarkUp(values.getItem_type(), project_id);
                double quantity = 0.0, unit_cost = 0.0, total = 0.0, markup = 0.0;
                try {
                    quantity = Double.parseDouble(values.getQuantity().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    unit_cost = Double.parseDouble(values.getUnit_cost().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: quantity 4 and unit cost 25 give 100. A default markup of 10 then gives
                // 100 + 100 * 10 / 100 = 110, which is rounded before it is stored. A value that
                // fails to parse stays 0.0, so an unreadable quantity gives 0 and an unreadable
                // markup leaves the plain product.
                total = quantity * unit_cost;
                try {
                    markup = Double.parseDouble(sd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + (total * markup / 100.0f);
                values.setTotal(sriteZeros(getRoundedValue(total)));
                values.setMarkup(sd);
            }
            // Only items tied to neither a change order nor a work order go to the direct list. An
            // item that has only a work-order id ends up in no list from this loop.
            if (checkIdIsEmpty(values.getChange_order_id()) && checkIdIsEmpty(values.getWork_order_id())) {
                values.setReference_module_item_id(values.getItem_id());
                values.setAllow_overbilling(allow_overbilling);
                values.setBilling_option(billing_option);
                dataArrayList.add(values);
            }
            // While the change-order count is empty, change-order lines are built here from the
            // general data. Each is tagged with its change order as the primary id and marked as a
            // non-T&M item.
            if (checkIdIsEmpty(group_co_count) && !checkIdIsEmpty(values.getChange_order_id())) {
                values.setReference_module_item_id(values.getItem_id());
                values.setAllow_overbilling(allow_overbilling);
                values.setBilling_option(billing_option);
                values.setReference_primary_id(values.getChange_order_id());
                values.setIs_tm_item("0");
                // The label shown for the line is "CO #", the company order id, and a trailing
                // space.
                values.setPrimary_field("CO #" + values.getCompany_order_id() + " ");
                dataArrayListChange.add(values);
            }
        }
        ArrayList<InvoiceItemData> dataArrayWO = new ArrayList<>();
        for (int i = 0; i < body.getWork_order_data().size(); i++) {
            InvoiceItemData values = body.getWork_order_data().get(i);
            // Unlike the other loops, this one decides on the default markup with
            // checkDefaultMarkup for the item type and does not look at the item's own markup. An
            // item that already has a markup can therefore have it replaced.
            if (isMarkupPercentage(values.getIs_markup_percentage()) && checkDefaultMarkup(values.getItem_type(), project_id)) {
                String sd = getDefaultMarkUp(values.getItem_type(), project_id);
                double quantity = 0.0, unit_cost = 0.0, total = 0.0, markup = 0.0;
                try {
                    quantity = Double.parseDouble(values.getQuantity().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    unit_cost = Double.parseDouble(values.getUnit_cost().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = quantity * unit_cost;
                try {
                    markup = Double.parseDouble(sd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + (total * markup / 100.0f);
                values.setTotal(sriteZeros(getRoundedValue(total)));
                values.setMarkup(sd);
            }
            // Every work-order item gets the overbilling flag, but not the billing option or the
            // reference item id that the other lists set.
            values.setAllow_overbilling(allow_overbilling);
            dataArrayWO.add(values);
        }

        // When the count is not empty, the separate change-order data is appended unchanged,
        // without the overbilling, billing option or reference fields set above.
        if (!checkIdIsEmpty(group_co_count)) {
            dataArrayListChange.addAll(body.getChange_order_data());
        }
        AddInvoiceMargeEstimenttemsAdapter adapter = new AddInvoiceMargeEstimenttemsAdapter(AddInvoiceEstimentItem.this, dataArrayList);
        contactList.setAdapter(adapter);
        layoutCoAndWo.setVisibility(View.VISIBLE);
        AddInvoiceMargeWorkOedertemsAdapter adapterWo = new AddInvoiceMargeWorkOedertemsAdapter(AddInvoiceEstimentItem.this, dataArrayWO);
        workOrderList.setAdapter(adapterWo);
        AddInvoiceMargeChangeOrdertemsAdapter adapterChange = new AddInvoiceMargeChangeOrdertemsAdapter(AddInvoiceEstimentItem.this, dataArrayListChange);
        chnageOrderList.setAdapter(adapterChange);
        // Heights are set after each list has its adapter, since they are measured from that
        // list's rows.
        setListViewHeightBasedOnChildren(chnageOrderList);
        setListViewHeightBasedOnChildren(contactList);
        setListViewHeightBasedOnChildren(workOrderList);
        // Keyed by "<id>____<name>": section id for sectioned items, item id for items without a section
        LinkedHashMap<String, ArrayList<InvoiceItemData>> sovItemMap = new LinkedHashMap<>();

        // Any exception from here on is caught below, which leaves the SOV list without an
        // adapter. The three lists above are already filled by then.
        try {
            for (int i = 0; i < body.getEstimate_section().size(); i++) {
                SectionInvoiceData s_data = body.getEstimate_section().get(i);

                // A section with an id gets one list. Every item in it is stamped with that
                // section's id and name so it keeps its grouping.
                if (!checkIdIsEmpty(s_data.getSection_id())) {
                    String sKey = s_data.getSection_id() + "____" + s_data.getSection_name();
                    sovItemMap.put(sKey, new ArrayList<InvoiceItemData>());
                    for (int j = 0; j < s_data.getItems().size(); j++) {
                        InvoiceItemData sovItemData = s_data.getItems().get(j);
                        sovItemData.setReference_module_item_id(sovItemData.getItem_id());
                        sovItemData.setAllow_overbilling(allow_overbilling);
                        sovItemData.setBilling_option(billing_option);
                        sovItemData.setSection_id(s_data.getSection_id());
                        sovItemData.setSection_name(s_data.getSection_name());
                        if (isMarkupPercentage(sovItemData.getIs_markup_percentage()) && checkIdIsEmpty(sovItemData.getMarkup())) {
                            String sd = getDefaultMarkUp(sovItemData.getItem_type(), project_id);
                            double quantity = 0.0, unit_cost = 0.0, total = 0.0, markup = 0.0;
                            try {
                                quantity = Double.parseDouble(sovItemData.getQuantity().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                unit_cost = Double.parseDouble(sovItemData.getUnit_cost().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            total = quantity * unit_cost;
                            try {
                                markup = Double.parseDouble(sd);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            total = total + (total * markup / 100.0f);
                            sovItemData.setTotal(sriteZeros(getRoundedValue(total)));
                            sovItemData.setMarkup(sd);
                        }

                        sovItemMap.get(sKey).add(sovItemData);
                    }
                } else {
                    // Items without a section id are keyed by their own item id plus section name.
                    // Example: two items with id 7 and the same section name share one key, so the
                    // second is appended to the first one's list instead of getting a new entry.
                    for (int j = 0; j < s_data.getItems().size(); j++) {
                        String sKey = s_data.getItems().get(j).getItem_id() + "____" + s_data.getItems().get(j).getSection_name();
                        if(!sovItemMap.containsKey(sKey)) {
                            ArrayList<InvoiceItemData> sList = new ArrayList<>();
                            InvoiceItemData sovItemData = s_data.getItems().get(j);
                            sovItemData.setReference_module_item_id(sovItemData.getItem_id());
                            sovItemData.setAllow_overbilling(allow_overbilling);
                            sovItemData.setBilling_option(billing_option);
                            if (isMarkupPercentage(sovItemData.getIs_markup_percentage()) && checkIdIsEmpty(sovItemData.getMarkup())) {
                                String sd = getDefaultMarkUp(sovItemData.getItem_type(), project_id);
                                double quantity = 0.0, unit_cost = 0.0, total = 0.0, markup = 0.0;
                                try {
                                    quantity = Double.parseDouble(sovItemData.getQuantity().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    unit_cost = Double.parseDouble(sovItemData.getUnit_cost().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                total = quantity * unit_cost;
                                try {
                                    markup = Double.parseDouble(sd);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                total = total + (total * markup / 100.0f);
                                sovItemData.setTotal(sriteZeros(getRoundedValue(total)));
                                sovItemData.setMarkup(sd);
                            }
                            sList.add(sovItemData);
                            sovItemMap.put(sKey, sList);
                        } else {
                            InvoiceItemData sovItemData = s_data.getItems().get(j);
                            sovItemData.setReference_module_item_id(sovItemData.getItem_id());
                            sovItemData.setAllow_overbilling(allow_overbilling);
                            sovItemData.setBilling_option(billing_option);
                            if (isMarkupPercentage(sovItemData.getIs_markup_percentage()) && checkIdIsEmpty(sovItemData.getMarkup())) {
                                String sd = getDefaultMarkUp(sovItemData.getItem_type(), project_id);
                                double quantity = 0.0, unit_cost = 0.0, total = 0.0, markup = 0.0;
                                try {
                                    quantity = Double.parseDouble(sovItemData.getQuantity().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    unit_cost = Double.parseDouble(sovItemData.getUnit_cost().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                total = quantity * unit_cost;
                                try {
                                    markup = Double.parseDouble(sd);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                total = total + (total * markup / 100.0f);
                                sovItemData.setTotal(sriteZeros(getRoundedValue(total)));
                                sovItemData.setMarkup(sd);
                            }
                            sovItemMap.get(sKey).add(sovItemData);
                        }
                    }
                }

            }
            // The billed column shows "(#)" only when the billing option is "unit", ignoring case.
            // Any other value, including the empty default, shows "(%)".
            String billedUnit = "(%)";
            if(billing_option.equalsIgnoreCase("unit")){
                billedUnit = "(#)";
            }
            tv_billed_label.setText("Billed "+billedUnit);
            tv_billed_label1.setText("Billed "+billedUnit);
            // The same unit string goes to both labels and to the adapter, so the header and the
            // rows stay in step.
            SOVEstimateItemSelectionAdapter sovEstimateItemSelectionAdapter = new SOVEstimateItemSelectionAdapter(AddInvoiceEstimentItem.this, billedUnit, null);
            rv_sov_estimate_items.setLayoutManager(new LinearLayoutManager(AddInvoiceEstimentItem.this));
            rv_sov_estimate_items.setAdapter(sovEstimateItemSelectionAdapter);
            sovEstimateItemSelectionAdapter.doRefresh(sovItemMap, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and sets the section labels from plural module names and translated text. It
     * then attaches the selection maps and the button and scroll listeners.
     */
    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        txtOrignalHeader = (TextView) findViewById(R.id.txtOrignalHeader);
        co_subject = (TextView) findViewById(R.id.co_subject);
        contactList = (ListView) findViewById(R.id.contactList);
        chnageOrderList = (ListView) findViewById(R.id.chnageOrderList);
        workOrderList = (ListView) findViewById(R.id.workOrderList);
        rv_sov_estimate_items = (RecyclerView) findViewById(R.id.rv_sov_estimate_items);
        layoutCoAndWo = (LinearLayout) findViewById(R.id.layoutCoAndWo);
        layoutChnageorder = (LinearLayout) findViewById(R.id.layoutChnageorder);
        scrollview = (NestedScrollView) findViewById(R.id.scrollview);
        tv_billed_label = (LanguageTextView) findViewById(R.id.tv_billed_label);
        tv_billed_label1 = (LanguageTextView) findViewById(R.id.tv_billed_label1);
        txtLblEstimateItems = (TextView) findViewById(R.id.txtLblEstimateItems);
        txtLblChangeOrderItems = (TextView) findViewById(R.id.txtLblChangeOrderItems);
        txtLblWorkOrderItems = (TextView) findViewById(R.id.txtLblWorkOrderItems);
        txtLblEstimateItems.setText(getPlural_name("estimates") + " " + languageHelper.getStringFromString("Items "));
        txtLblChangeOrderItems.setText(getPlural_name("change_orders") + " " + languageHelper.getStringFromString("Items"));
        txtLblWorkOrderItems.setText(getPlural_name("work_orders") + " " + languageHelper.getStringFromString("Items"));
        // These are plain assignments, not copies. Changes made through these fields change the
        // maps held in ConstantData directly.
        workorderItemSelected = ConstantData.workOrderSelected;
        chnageorderItemSelected = ConstantData.changeOrderSelected;
        estimentrderItemSelected = ConstantData.estimentOrderSelected;
        // This is the only real copy. It is a new map holding the same entries, so adding or
        // removing keys later does not touch it.
        tempEstimentrderItemSelected = new LinkedHashMap<>(estimentrderItemSelected);
        estimentOrderSectionItemSelected = ConstantData.estimentSectionOrderSelected;
        tempEstimentOrderSectionItemSelected = ConstantData.estimentSectionOrderSelected;
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishes the three selection maps to ConstantData and returns result code 10 to
                // the caller. The section selection map is not written here.
                ConstantData.workOrderSelected = workorderItemSelected;
                ConstantData.changeOrderSelected = chnageorderItemSelected;
                ConstantData.estimentOrderSelected = estimentrderItemSelected;
                setResult(10);
                finish();

            }

        });
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onClick = false;

            }
        });

        // Cancel goes through onBackPressed, so it closes without setting a result.
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Hides the keyboard and finishes without calling setResult, so the caller gets
     * RESULT_CANCELED and the selection maps are not written back.
     */
    @Override
    public void onBackPressed() {

        hideSoftKeyboard(AddInvoiceEstimentItem.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance, destroyed after a newer one has started, from
        // clearing the newer instance's reference.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the progress dialog and enqueues the budget-items request. Retrofit delivers both
     * callbacks on the main thread on Android, so they can update views directly. Both callbacks
     * close the dialog.
     */
    public void getProjectEstimateItems() {
        this.startprogressdialog();
        try {
            // The arguments are the action name, project, module, the fixed "1", and the company
            // and user ids from the application.
            mAPIService.get_project_budget_items_invoice("get_project_budget_items", project_id, moduleId, "1", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<InvoceMargeItemResponce>() {
                @Override
                public void onResponse(Call<InvoceMargeItemResponce> call, Response<InvoceMargeItemResponce> response) {
                    stopprogressdialog();
                    // The response is used only when the HTTP call succeeded, the body exists and
                    // its success field is "1". Otherwise the dialog closes and nothing is shown.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        allow_overbilling = response.body().getAllow_overbilling();
                        billing_option = response.body().getBilling_option();
                        // The server's count replaces the one passed in the Intent, and the column
                        // title set in onCreate follows it.
                        group_co_count = response.body().getGroup_co_count();
                        // The literal is on the left, so a null screen gives false instead of
                        // throwing.
                        if ("invoice".equalsIgnoreCase(screen)) {
                            co_subject.setText(languageHelper.getStringFromString(checkIdIsEmpty(group_co_count) ? "Item" : "Subject"));
                        }
                        // Must come after the assignments above, because setContactAdapter routes
                        // change-order items by group_co_count and copies both billing fields into
                        // the items.
                        setContactAdapter(response.body());
                    }
                }

                @Override
                public void onFailure(Call<InvoceMargeItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    // Network or parse failures are reported through ConstantData.ErrorMessage,
                    // and the lists stay empty.
                    ConstantData.ErrorMessage(AddInvoiceEstimentItem.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
