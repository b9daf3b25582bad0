/*
 * Loads a project's budget items from the API, shows them in grouped lists, and keeps a working
 * selection that is saved only when OK is pressed. onCreate reads the project, screen, module and
 * sub-module flag from the intent extras, then calls initView to find the views and copy the
 * selection maps from ConstantData, then sends the request. setContactAdapter splits the response
 * into plain, change-order and work-order lists, and groups the estimate sections for a
 * RecyclerView. OK writes the working maps back to ConstantData and finishes with result code 3;
 * cancel and back finish without writing anything back.
 */
package com.torvenor.ui.activity.subconractor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.AddSubContractertemsAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectEstimateItemResponce;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubContractSovItem extends BaseActivity {

    /**
     * Set to this activity in every onCreate and cleared when that same instance is destroyed.
     */
    public static Context finalcontext;
    TextView cancelbutton, okbutton, txtOrignalHeader;
    ListView contactList, chnageOrderList, workOrderList;

    LinearLayout layoutCoAndWo, layoutChnageorder;

    RecyclerView rv_sov_estimate_items;
    public EstimateData selectedEstimate = null;
    /**
     * After initView these two fields hold copies of the ConstantData maps. A change made through
     * them reaches ConstantData only when OK is pressed.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> estimentrderItemSelected = new LinkedHashMap<>();
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    /**
     * Union of the invoice and estimate selections, built in initView. When a key is in both, the
     * estimate entry wins because putAll runs second.
     */
    LinkedHashMap<String, ProjectEstimateItemsData> tempEstimentOrderSectionItemSelected = new LinkedHashMap<>();
    NestedScrollView scrollview;

    boolean onClick = false;

    private APIService mAPIService;
    long ClickTime = 300;

    /**
     * Starts empty. If the extras bundle is missing, the read below throws, the exception is
     * caught, and the empty value remains.
     */
    String project_id = "";
    String screen = "", moduleId = "";
    /**
     * When true, the change-order and work-order area is hidden and those two lists get no
     * adapter.
     */
    boolean submodualvisible = false;

    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sub_contract_sov_item);
        mAPIService = ConstantData.getAPIService();
        finalcontext = this;
        languageHelper = new LanguageHelper(AddSubContractSovItem.this, getClass());
        // Each read below has its own try, so one failure, such as a null bundle, leaves only that
        // field at its default while the next reads still run.
        Bundle bun = getIntent().getExtras();

        try {
            project_id = bun.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screen = bun.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            submodualvisible = bun.getBoolean("submodualvisible");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            moduleId = bun.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Must run before the header text is set and before the request, because both the header
        // and the response callback use the views found there.
        initView();
        txtOrignalHeader.setText(languageHelper.getStringFromString("Items (Directly Added to SOV)"));
        getProjectEstimateItems();
    }

    /**
     * An item goes to the change-order list when its change_order_id is neither "0" nor empty.
     * Otherwise it goes to the work-order list when its work_order_id is neither. All other items
     * go to the plain list. Example: change "5" with work "12" lands in change orders, because
     * that check comes first; change "0" with work "12" lands in work orders.
     */
    public void setContactAdapter(ProjectEstimateItemResponce contactdata) {
        ArrayList<ProjectEstimateItemsData> itemlist = new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> chnageItemlist = new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> workItemlist = new ArrayList<>();
        for (int i = 0; i < contactdata.getData().size(); i++) {
            ProjectEstimateItemsData data = contactdata.getData().get(i);
            if (!data.getChange_order_id().equalsIgnoreCase("0") && !data.getChange_order_id().equalsIgnoreCase("")) {
                chnageItemlist.add(data);
            } else if (!data.getWork_order_id().equalsIgnoreCase("0") && !data.getWork_order_id().equalsIgnoreCase("")) {
                workItemlist.add(data);
            } else {
                itemlist.add(data);
            }
        }
        AddSubContractertemsAdapter adapter = new AddSubContractertemsAdapter(AddSubContractSovItem.this, itemlist, moduleId);
        contactList.setAdapter(adapter);
        if (!submodualvisible) {
            layoutCoAndWo.setVisibility(View.VISIBLE);
            AddCOWOItemsAdapter adapterChange = new AddCOWOItemsAdapter(AddSubContractSovItem.this, chnageItemlist, moduleId);
            chnageOrderList.setAdapter(adapterChange);
            AddCOWOItemsAdapter adapterWord = new AddCOWOItemsAdapter(AddSubContractSovItem.this, workItemlist, moduleId);
            workOrderList.setAdapter(adapterWord);
        } else {
            layoutCoAndWo.setVisibility(View.GONE);
        }
        // These run after the adapters are attached, so the helper has their rows to measure.
        setListViewHeightBasedOnChildren(chnageOrderList);
        setListViewHeightBasedOnChildren(contactList);
        setListViewHeightBasedOnChildren(workOrderList);

        // Keys are "sectionId____sectionName" for sections with an id. When checkIdIsEmpty is true
        // for the section id, each item is keyed "itemId____sectionName" instead, so items sharing
        // both values form one group. LinkedHashMap keeps the response order. Example: section id
        // "7" named "Framing" gives the key "7____Framing".
        LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> temp_actual_item = new LinkedHashMap<>();
        try {

            for (int k = 0; k < contactdata.getEstimate_section().size(); k++) {
                SectionSCData section_data = contactdata.getEstimate_section().get(k);

                if (!checkIdIsEmpty(section_data.getSection_id())) {
                    String section_name = section_data.getSection_id() + "____" + section_data.getSection_name();
                    temp_actual_item.put(section_name, new ArrayList<>());
                    for (int i = 0; i < section_data.getItems().size(); i++) {
                        ProjectEstimateItemsData dd = section_data.getItems().get(i);
                        // Each item is given its section id and name, so it still carries its
                        // section when later read from the flat group list.
                        dd.setSection_id(section_data.getSection_id());
                        dd.setSection_name(section_data.getSection_name());
                        Objects.requireNonNull(temp_actual_item.get(section_name)).add(dd);
                    }
                } else {
                    for (int i = 0; i < section_data.getItems().size(); i++) {
                        String itemId = section_data.getItems().get(i).getItem_id() +"____"+section_data.getItems().get(i).getSection_name();
                        if (!temp_actual_item.containsKey(itemId)) {

                            ArrayList<ProjectEstimateItemsData> arrayList = new ArrayList<>();
                            ProjectEstimateItemsData dd = section_data.getItems().get(i);
                            // reference_module_item_id is filled from item_id only for items from
                            // sections without an id.
                            dd.setReference_module_item_id(dd.getItem_id());
                            arrayList.add(dd);
                            temp_actual_item.put(itemId, arrayList);
                        } else {
                            ProjectEstimateItemsData dd = section_data.getItems().get(i);
                            dd.setReference_module_item_id(dd.getItem_id());
                            Objects.requireNonNull(temp_actual_item.get(itemId)).add(dd);
                        }
                    }
                }
            }
            // The adapter is created with null as its second argument and gets its data only
            // through doRefresh, called with false.
            SubContractSOVItemSelectionAdapter subContractSOVItemSelectionAdapter = new SubContractSOVItemSelectionAdapter(AddSubContractSovItem.this, null);
            rv_sov_estimate_items.setLayoutManager(new LinearLayoutManager(AddSubContractSovItem.this));
            rv_sov_estimate_items.setAdapter(subContractSOVItemSelectionAdapter);
            subContractSOVItemSelectionAdapter.doRefresh(temp_actual_item, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtOrignalHeader = findViewById(R.id.txtOrignalHeader);
        contactList = findViewById(R.id.contactList);
        chnageOrderList = findViewById(R.id.chnageOrderList);
        workOrderList = findViewById(R.id.workOrderList);
        rv_sov_estimate_items = findViewById(R.id.rv_sov_estimate_items);
        layoutCoAndWo = findViewById(R.id.layoutCoAndWo);
        layoutChnageorder = findViewById(R.id.layoutChnageorder);

        scrollview = findViewById(R.id.scrollview);
        // The maps are copies, so choices made on this screen do not change ConstantData unless OK
        // is pressed.
        itemsListSelected = new LinkedHashMap<>(ConstantData.invoiceItemsListSelected);
        estimentrderItemSelected = new LinkedHashMap<>(ConstantData.estimateItemsListSelected);
        tempEstimentOrderSectionItemSelected = new LinkedHashMap<>(ConstantData.invoiceItemsListSelected);
        tempEstimentOrderSectionItemSelected.putAll(estimentrderItemSelected);

        // OK assigns the working maps themselves to ConstantData, not copies, and returns result
        // code 3 to the caller.
        okbutton.setOnClickListener(view -> {
            ConstantData.invoiceItemsListSelected = itemsListSelected;
            ConstantData.estimateItemsListSelected = estimentrderItemSelected;
            setResult(3);
            finish();
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Closes the screen without writing any selection back and without calling setResult, so the
     * caller gets the activity's default result, RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddSubContractSovItem.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static field still points at this instance. A newer instance that
        // has already set finalcontext keeps its reference when an older one is destroyed.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * The progress dialog started here is stopped in both onResponse and onFailure. Lists are
     * filled only when the HTTP call succeeds, the body is present and its success field is "1".
     * Any other response just closes the dialog without a message.
     */
    public void getProjectEstimateItems() {
        startprogressdialog();
        try {

            mAPIService.get_project_budget_items("get_project_budget_items", project_id, moduleId, "1",
                    application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ProjectEstimateItemResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectEstimateItemResponce> call, @NonNull Response<ProjectEstimateItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setContactAdapter(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectEstimateItemResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddSubContractSovItem.this, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
