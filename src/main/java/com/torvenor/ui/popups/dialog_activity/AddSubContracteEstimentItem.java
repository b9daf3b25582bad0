/*
 * Loads a project's estimate items from the API and lists them under header rows in a recycler
 * view, where the user picks items for a selection held in a shared map. onCreate reads
 * project_id, module_id and submodualvisible from the extras, then initView seeds the selection
 * from ConstantData.invoiceItemsListSelected and getProjectEstimateItems fetches the items. On
 * success setContactAdapter groups the items and builds the adapter. OK writes the map back to the
 * shared field and closes with result code 3, while Cancel and Back close without setting a
 * result.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.AddSubContractorEstimateAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectEstimateItemResponce;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubContracteEstimentItem extends BaseActivity {


    TextView okbutton, cancelbutton, lableOrignalScope;
    TextView txtHeader, textTitle;
    RecyclerView rv_items;
    LanguageHelper languageHelper;
    public EstimateData selectedEstimate = null;
    /**
     * Keyed selection map that keeps insertion order. initView replaces it with the shared map
     * from ConstantData.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    /**
     * Both lists are filled in initView with the same item objects taken from the selection map.
     */
    public ArrayList<ProjectEstimateItemsData> projectEstimateItems = new ArrayList<>();
    public ArrayList<ProjectEstimateItemsData> purchaseOrderItemList = new ArrayList<>();
    boolean onClick = false;
    long ClickTime = 300;

    AddSubContractorEstimateAdapter contactAdapter;
    User loginUserData;
    String project_id = "", moduleId = "";
    /**
     * When true, header labels change and change order and work order items are left out of the
     * list.
     */
    boolean submodualvisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_subcontracter_po);
        loginUserData = application.getLoginUser();
        languageHelper = new LanguageHelper(this, getClass());

        mAPIService = ConstantData.getAPIService();
        Bundle extras = getIntent().getExtras();
        // With no extras, extras is null and each read throws; the catches keep the defaults
        // (empty strings, false). A missing string key returns null instead.
        try {
            project_id = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            submodualvisible = extras.getBoolean("submodualvisible");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            moduleId = extras.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        // initView must run first, because the fetch callback uses rv_items in setContactAdapter.
        getProjectEstimateItems();

    }

    private APIService mAPIService;

    /**
     * Sorts the items into three groups. A change_order_id other than "0" or "" wins first;
     * otherwise a work_order_id other than "0" or "" applies; otherwise the item counts as
     * original scope. For example, change_order_id "12" with work_order_id "5" goes only to the
     * change order group. Both ids must be non-null, and each item's project_budget_item_id is set
     * to "0".
     */
    public void setContactAdapter(ArrayList<ProjectEstimateItemsData> itemList) {
        ArrayList<ProjectEstimateItemsData> item = new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> forManualData = new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> toolsItemList = new ArrayList<>();

        ProjectEstimateItemsData manualDataitem = new ProjectEstimateItemsData();
        manualDataitem.setItem_type_key("header");
        if (!submodualvisible) {
            manualDataitem.setItem_type_display_name(languageHelper.getStringFromString("Original Scope"));
        } else {
            manualDataitem.setItem_type_display_name(languageHelper.getStringFromString("Estimate Items"));
        }
        item.add(manualDataitem);
        for (int i = 0; i < itemList.size(); i++) {
            ProjectEstimateItemsData data = itemList.get(i);
            data.setProject_budget_item_id("0");
            if (!data.getChange_order_id().equalsIgnoreCase("0") && !data.getChange_order_id().equalsIgnoreCase("")) {
                forManualData.add(data);
            } else if (!data.getWork_order_id().equalsIgnoreCase("0") && !data.getWork_order_id().equalsIgnoreCase("")) {
                toolsItemList.add(data);
            } else {
                item.add(data);
            }

        }
        // With 3 original, 2 change order and 1 work order items, the false case gives 9 rows
        // (header, 3, header, 2, header, 1). The true case gives 4 rows, and the other 3 items are
        // dropped.
        if (!submodualvisible) {
            ProjectEstimateItemsData changeOrderHeader = new ProjectEstimateItemsData();
            changeOrderHeader.setItem_type_key("header");
            changeOrderHeader.setItem_type_display_name(languageHelper.getStringFromString("Change Order Items"));
            item.add(changeOrderHeader);
            item.addAll(forManualData);
            ProjectEstimateItemsData workOrderHeader = new ProjectEstimateItemsData();
            workOrderHeader.setItem_type_key("header");
            workOrderHeader.setItem_type_display_name(languageHelper.getStringFromString("Work Order Items"));
            item.add(workOrderHeader);
            item.addAll(toolsItemList);
        }
        contactAdapter = new AddSubContractorEstimateAdapter(AddSubContracteEstimentItem.this, item, moduleId, submodualvisible);
        rv_items.setLayoutManager(new LinearLayoutManager(this));
        rv_items.setNestedScrollingEnabled(false);
        rv_items.setAdapter(contactAdapter);
        // Ends the progress dialog that getProjectEstimateItems started.
        stopprogressdialog();
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        lableOrignalScope = findViewById(R.id.lableOrignalScope);
        textTitle = findViewById(R.id.textTitle);
        txtHeader = findViewById(R.id.txtHeader);
        rv_items = findViewById(R.id.rv_items);
        // This assigns the shared map object itself, not a copy, so changes made through
        // itemsListSelected also show in ConstantData.invoiceItemsListSelected, and it becomes
        // null if that field is null.
        itemsListSelected = ConstantData.invoiceItemsListSelected;
        if (itemsListSelected != null && !itemsListSelected.isEmpty()) {
            for (String key : itemsListSelected.keySet()) {
                // Entries with an empty key or a null value are skipped, so neither list gets
                // placeholder rows.
                if (!key.equalsIgnoreCase("")) {
                    ProjectEstimateItemsData data = itemsListSelected.get(key);
                    if (data != null) {
                        projectEstimateItems.add(data);
                        purchaseOrderItemList.add(data);
                    }
                }
            }
        }
        //==========================================save
        okbutton.setOnClickListener(view -> {
            // The result carries no intent; the selection reaches the caller only through the
            // ConstantData field.
            ConstantData.invoiceItemsListSelected = itemsListSelected;
            setResult(3);
            finish();
        });
        //===========================================cancel
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /*
      Removes the first item with the given id from the purchase order list
   */
    private void removeItemTemp(String ItemId) {

        // Ids are compared ignoring case. The break stops after the first match, so the loop never
        // continues over indices shifted by the removal.
        for (int i = 0; i < purchaseOrderItemList.size(); i++) {
            if (purchaseOrderItemList.get(i).getItem_id().equalsIgnoreCase(ItemId)) {
                purchaseOrderItemList.remove(i);
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Closes without setResult, so the shared selection is not written back.
        hideSoftKeyboard(AddSubContracteEstimentItem.this);
        finish();
    }

    public void getProjectEstimateItems() {
        startprogressdialog();
        try {
            // The catch covers only exceptions thrown while building or enqueuing the call, not
            // those raised later inside the callbacks.
            mAPIService.get_project_budget_items("get_estimate_items", project_id, moduleId, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ProjectEstimateItemResponce>() {
                @Override
                public void onResponse(Call<ProjectEstimateItemResponce> call, Response<ProjectEstimateItemResponce> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A success value other than "1" shows the server message and closes the
                        // screen. A failed HTTP status or an empty body only stops the progress
                        // dialog and leaves the list empty.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setContactAdapter(response.body().getData());

                        } else {
                            ContractorApplication.showToast(AddSubContracteEstimentItem.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        stopprogressdialog();
                    }

                }

                @Override
                public void onFailure(Call<ProjectEstimateItemResponce> call, Throwable t) {
                    // Network or parsing failures stop the dialog and show an error, but the
                    // screen stays open.
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddSubContracteEstimentItem.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
