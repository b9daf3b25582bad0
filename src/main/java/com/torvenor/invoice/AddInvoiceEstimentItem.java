/*
 * Shows a picker of billable project items for an invoice. It fetches budget items for the project
 * and module, splits them into estimate, change-order and work-order lists plus a sectioned
 * estimate list, and hands each list to a row adapter that records picks. onCreate reads the
 * launch extras, then initView binds views and points the selection maps at the shared maps in
 * ConstantData, and only then does the API call run. The response sets overbilling, billing option
 * and group count before setContactAdapter builds the lists, because every listed item copies
 * those values. Adapters edit the selection maps in place through the public fields, and Save
 * finishes with result code 10.
 */
package com.torvenor.invoice;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.model.EstimateData;
import com.torvenor.model.InvoceMargeItemResponce;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInvoiceEstimentItem extends BaseActivity {

    ListView contactList;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Context finalcontext;
    TextView cancelbutton, okbutton;
    private APIService mAPIService;
    ListView chnageOrderList;
    ListView workOrderList;
    RecyclerView rv_sov_estimate_items;
    LinearLayout layoutCoAndWo, layoutChnageorder;
    /**
     * Selections keyed by id, read and changed directly by the row adapters; initView swaps these
     * fresh maps for the shared ones held in ConstantData.
     */
    public LinkedHashMap<String, InvoiceItemData> workorderItemSelected = new LinkedHashMap<>();
    public LinkedHashMap<String, InvoiceItemData> chnageorderItemSelected = new LinkedHashMap<>();
    public LinkedHashMap<String, InvoiceItemData> estimentrderItemSelected = new LinkedHashMap<>();
    LinkedHashMap<String, InvoiceItemData> estimentOrderSectionItemSelected = new LinkedHashMap<>();
    LinkedHashMap<String, InvoiceItemData> tempEstimentOrderSectionItemSelected = new LinkedHashMap<>();
    LanguageHelper languageHelper;
    TextView txtOrignalHeader, co_subject;
    NestedScrollView scrollview;
    public EstimateData selectedEstimate = null;
    boolean onClick = false;
    long ClickTime = 300;
    String project_id = "";
    /**
     * Starts as "0", is overwritten by the launch extra and again by the server response, and
     * decides whether change orders are listed as single items or as whole grouped orders.
     */
    String group_co_count = "0";
    String screen = "";
    String moduleId = "";
    boolean submodualvisible = false;
    /**
     * Filled from the response before setContactAdapter runs, which copies both values onto every
     * estimate, change-order and section item.
     */
    String allow_overbilling = "", billing_option = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoicemarge_estiment_item);
        mAPIService = ConstantData.getAPIService();
        finalcontext = this;
        languageHelper = new LanguageHelper(this, getClass());
        Bundle mBundle = getIntent().getExtras();
        // Each extra is read in its own try so one failure does not skip the rest; with no extras
        // bundle every read throws, is logged, and the field keeps its default, while a missing
        // key makes getString return null.
        try {
            project_id = mBundle.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            group_co_count = mBundle.getString("group_co_count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screen = mBundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            submodualvisible = mBundle.getBoolean("submodualvisible");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            moduleId = mBundle.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        // If "screen" was absent it is null, the call below throws, and this catch leaves both
        // headers as the layout set them.
        try {
            if (screen.equalsIgnoreCase("invoice")) {
                txtOrignalHeader.setText(languageHelper.getStringFromString("Items (Directly Added to SOV)"));
                co_subject.setText(languageHelper.getStringFromString("Items (Directly Added to SOV)"));
                co_subject.setText(languageHelper.getStringFromString("Items (Directly Added to SOV)"));
                // Provisional label from the launch extra; the response handler sets it again once
                // the server's group count is known.
                if (BaseActivity.checkIdIsEmpty(group_co_count)) {
                    co_subject.setText(languageHelper.getStringFromString("Item"));
                } else {
                    co_subject.setText(languageHelper.getStringFromString("Source"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getProjectEstimateItems();
    }

    /**
     * Rebuilds all four lists from one response, giving each item its item id as
     * reference_module_item_id plus the current allow_overbilling and billing_option. Items with
     * neither a change order id nor a work order id go to the estimate list.
     */
    public void setContactAdapter(InvoceMargeItemResponce responce) {
        ArrayList<InvoiceItemData> estimatecontact = new ArrayList<>();
        ArrayList<InvoiceItemData> changcontact = new ArrayList<>();

        for (int i = 0; i < responce.getData().size(); i++) {
            InvoiceItemData temp = responce.getData().get(i);
            if (checkIdIsEmpty(temp.getChange_order_id()) && checkIdIsEmpty(temp.getWork_order_id())) {
                temp.setReference_module_item_id(temp.getItem_id());
                temp.setAllow_overbilling(allow_overbilling);
                temp.setBilling_option(billing_option);
                estimatecontact.add(temp);
            }
            // An item never lands in both lists, since the test above needs an empty change order
            // id and this one a non-empty one; with a non-empty group count this branch is skipped
            // and whole change orders are added below instead.
            if (checkIdIsEmpty(group_co_count) && !checkIdIsEmpty(temp.getChange_order_id())) {
                temp.setReference_module_item_id(temp.getItem_id());
                temp.setAllow_overbilling(allow_overbilling);
                temp.setBilling_option(billing_option);
                changcontact.add(temp);
            }
        }

        // Work orders are listed as the server sent them, without the overbilling or billing
        // option fields set on the other lists.
        ArrayList<InvoiceItemData> workContact = new ArrayList<>(responce.getWork_order_data());
        if (!checkIdIsEmpty(group_co_count)) {
            changcontact.addAll(responce.getChange_order_data());
        }

        AddInvoiceMargeEstimenttemsAdapter contactadapter = new AddInvoiceMargeEstimenttemsAdapter(this, estimatecontact);
        contactList.setAdapter(contactadapter);

        layoutCoAndWo.setVisibility(View.VISIBLE);
        AddInvoiceMargeWorkOedertemsAdapter adapterWork = new AddInvoiceMargeWorkOedertemsAdapter(this, workContact);
        workOrderList.setAdapter(adapterWork);

        AddInvoiceMargeChangeOrdertemsAdapter adapterChange = new AddInvoiceMargeChangeOrdertemsAdapter(this, changcontact);
        chnageOrderList.setAdapter(adapterChange);

        setListViewHeightBasedOnChildren(chnageOrderList);
        setListViewHeightBasedOnChildren(contactList);
        setListViewHeightBasedOnChildren(workOrderList);

        // Items grouped by "<id>____<section name>"; items without a section are keyed by their own item id
        LinkedHashMap<String, ArrayList<InvoiceItemData>> estimatecontact1 = new LinkedHashMap<>();
        try {
            for (int k = 0; k < responce.getEstimate_section().size(); k++) {
                SectionInvoiceData item = responce.getEstimate_section().get(k);

                // A section with id "12" named "Framing" gets key "12____Framing", and each of its
                // items also receives that section id and name.
                if (!checkIdIsEmpty(item.getSection_id())) {
                    String sectionkey = item.getSection_id() + "____" + item.getSection_name();
                    estimatecontact1.put(sectionkey, new ArrayList<>());
                    for (int b = 0; b < item.getItems().size(); b++) {
                        InvoiceItemData temp = item.getItems().get(b);

                        temp.setReference_module_item_id(temp.getItem_id());
                        temp.setAllow_overbilling(allow_overbilling);
                        temp.setBilling_option(billing_option);
                        temp.setSection_id(item.getSection_id());
                        temp.setSection_name(item.getSection_name());
                        // The lookup cannot be null because the key was put just above.
                        Objects.requireNonNull(estimatecontact1.get(sectionkey)).add(temp);
                    }

                } else {

                    // Items outside a section are keyed by item id plus their own section name, so
                    // entries sharing that pair are merged into one list, and the LinkedHashMap
                    // keeps the server's order.
                    for (int k1 = 0; k1 < item.getItems().size(); k1++) {
                        String key = item.getItems().get(k1).getItem_id() + "____" + item.getItems().get(k1).getSection_name();

                        if (!estimatecontact1.containsKey(key)) {
                            ArrayList<InvoiceItemData> list = new ArrayList<>();
                            InvoiceItemData temp = item.getItems().get(k1);
                            temp.setReference_module_item_id(temp.getItem_id());
                            temp.setAllow_overbilling(allow_overbilling);
                            temp.setBilling_option(billing_option);
                            list.add(temp);
                            estimatecontact1.put(key, list);
                        } else {
                            InvoiceItemData temp = item.getItems().get(k1);
                            temp.setReference_module_item_id(temp.getItem_id());
                            temp.setAllow_overbilling(allow_overbilling);
                            temp.setBilling_option(billing_option);
                            Objects.requireNonNull(estimatecontact1.get(key)).add(temp);
                        }
                    }
                }
            }

            // This sits inside the try, so a null section list or a malformed item stops only the
            // sectioned list; the three ListViews are already filled.
            SOVEstimateItemSelectionAdapter adapter = new SOVEstimateItemSelectionAdapter(this, null);
            rv_sov_estimate_items.setLayoutManager(new LinearLayoutManager(this));
            rv_sov_estimate_items.setAdapter(adapter);
            adapter.doRefresh(estimatecontact1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtOrignalHeader = findViewById(R.id.txtOrignalHeader);
        co_subject = findViewById(R.id.co_subject);
        contactList = findViewById(R.id.contactList);
        chnageOrderList = findViewById(R.id.chnageOrderList);
        workOrderList = findViewById(R.id.workOrderList);
        rv_sov_estimate_items = findViewById(R.id.rv_sov_estimate_items);
        layoutCoAndWo = findViewById(R.id.layoutCoAndWo);
        layoutChnageorder = findViewById(R.id.layoutChnageorder);
        scrollview = findViewById(R.id.scrollview);

        // These are reference assignments, so edits the adapters make to the activity's maps land
        // in the ConstantData maps at once.
        workorderItemSelected = ConstantData.workOrderSelected;
        chnageorderItemSelected = ConstantData.changeOrderSelected;
        estimentrderItemSelected = ConstantData.estimentOrderSelected;

        // Both fields point at the same ConstantData map, so they are one object.
        estimentOrderSectionItemSelected = ConstantData.estimentSectionOrderSelected;
        tempEstimentOrderSectionItemSelected = ConstantData.estimentSectionOrderSelected;

        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These put back the same objects the fields already share unless ConstantData's
                // fields were replaced meanwhile; Cancel and Back finish without a result, but
                // picks already made stay in the shared maps.
                ConstantData.workOrderSelected = workorderItemSelected;
                ConstantData.changeOrderSelected = chnageorderItemSelected;
                ConstantData.estimentOrderSelected = estimentrderItemSelected;


                setResult(10);
                finish();
            }
        });

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                // Any scroll clears the click flag.
                onClick = false;
            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay open over the calling
        // screen.
        hideSoftKeyboard(AddInvoiceEstimentItem.this);
        finish();
    }

    public void getProjectEstimateItems() {
        // The progress dialog started here is stopped in both the response and failure callbacks.
        startprogressdialog();
        try {
            mAPIService.get_project_budget_items_invoice("get_project_budget_items", project_id, moduleId, "1", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<InvoceMargeItemResponce>() {
                @Override
                public void onResponse(Call<InvoceMargeItemResponce> call, Response<InvoceMargeItemResponce> responseAPI) {
                    stopprogressdialog();
                    if (responseAPI.isSuccessful() && responseAPI.body() != null) {
                        String success = responseAPI.body().getSuccess();
                        if (success.equalsIgnoreCase("1")) {
                            // These must be set before setContactAdapter, which copies the billing
                            // values onto items and uses group_co_count to split the change-order
                            // list.
                            allow_overbilling = responseAPI.body().getAllow_overbilling();
                            billing_option = responseAPI.body().getBilling_option();
                            group_co_count = responseAPI.body().getGroup_co_count();
                            if ("invoice".equalsIgnoreCase(screen)) {
                                // Repeats the header choice from onCreate with the server's group
                                // count, which may differ from the launch extra.
                                co_subject.setText(languageHelper.getStringFromString(checkIdIsEmpty(group_co_count) ? "Item" : "Source"));
                            }

                            setContactAdapter(responseAPI.body());
                        }
                    }
                }

                @Override
                public void onFailure(Call<InvoceMargeItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    // Network or parse failures go to the shared error handler and the lists stay
                    // empty.
                    ConstantData.ErrorMessage(AddInvoiceEstimentItem.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
