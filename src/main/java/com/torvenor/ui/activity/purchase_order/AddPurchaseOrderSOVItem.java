/*
 * Lets the user pick project budget items for a purchase order from three lists (change-order
 * items, work-order items and all the rest) and returns the picks keyed by item id. onCreate reads
 * the project and module ids from the Intent, binds the views and starts the
 * get_project_budget_items request. A successful reply is split into the three lists by
 * setContactAdapter. Each list's AddPurchaseItemAdapter writes ticks into itemsListSelected, which
 * initView points at the shared ConstantData.invoiceItemsListSelected map. The save button stores
 * that map back and returns it as the "data" extra, while cancel and back finish without setting a
 * result.
 */
package com.torvenor.ui.activity.purchase_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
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

public class AddPurchaseOrderSOVItem extends BaseActivity{

    TextView cancelbutton;
    ListView contactList,chnageOrderList,workOrderList;
    LinearLayout layoutCoAndWo;
    NestedScrollView scrollview;
    TextView okbutton, lableOrignalScope;
    public EstimateData selectedEstimate = null;
    private APIService mAPIService;
    User loginUserData;
    /**
     * Selection read and written by every adapter, keyed by item id; initView replaces this empty
     * map with the ConstantData map.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected =  new LinkedHashMap<>();
    /**
     * Reset to false whenever the scroll view scrolls.
     */
    boolean onClick = false;
    String project_id ="";
    String moduleId = "";
    /**
     * Items already selected when the screen opened, copied in initView.
     */
    public ArrayList<ProjectEstimateItemsData> purchaseOrderItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_subcontracter_item);
        clearFocus(this);
        // ConstantData.loginUserData must already be loaded, because the request's company and
        // user ids come from it.
        loginUserData = ConstantData.loginUserData.getData().getUser();
        mAPIService = ConstantData.getAPIService();
        project_id = getIntent().getStringExtra("project_id");
        // A missing project id is sent as "" rather than null.
        if(project_id==null){
            project_id = "";
        }
         moduleId = getIntent().getStringExtra("module_id");
        // initView must run before the request so the lists exist by the time the reply reaches
        // setContactAdapter.
        initView();
        getProjectEstimateItems();

    }

    /**
     * Splits the reply with the same precedence the adapter uses for labels. An item with a change
     * order id other than "" and "0" goes to the change-order list, one with such a work order id
     * goes to the work-order list, and everything else goes to contactList. Each item's two budget
     * ids are set to its item_id first.
     */
    public void setContactAdapter(ArrayList<ProjectEstimateItemsData> datalist) {

        ArrayList<ProjectEstimateItemsData> contactListData=new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> chnageOrderListData=new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> workOrderListData=new ArrayList<>();


            for (int i = 0; i < datalist.size(); i++) {
                ProjectEstimateItemsData data=datalist.get(i);
                data.setProject_budget_item_id(data.getItem_id());
                data.setBudget_item_id(data.getItem_id());
                if(!data.getChange_order_id().equalsIgnoreCase("0") && !data.getChange_order_id().equalsIgnoreCase("")){
                    chnageOrderListData.add(data);
                }else if(!data.getWork_order_id().equalsIgnoreCase("0") && !data.getWork_order_id().equalsIgnoreCase("")){
                    workOrderListData.add(data);
                }else {
                    contactListData.add(data);
                }
            }

            // Each list gets its own adapter over its own sublist, and all three read and write
            // the same itemsListSelected.
            AddPurchaseItemAdapter subcontracterItemAdapter = new AddPurchaseItemAdapter(AddPurchaseOrderSOVItem.this, contactListData,moduleId,"est");
            contactList.setAdapter(subcontracterItemAdapter);

        // The change-order and work-order section is shown even when both of its lists are empty.
        layoutCoAndWo.setVisibility(View.VISIBLE);
        AddPurchaseItemAdapter subcontracterItemAdapter2 = new AddPurchaseItemAdapter(AddPurchaseOrderSOVItem.this, chnageOrderListData,moduleId,"ch");
        chnageOrderList.setAdapter(subcontracterItemAdapter2);

        AddPurchaseItemAdapter subcontracterItemAdapter3 = new AddPurchaseItemAdapter(AddPurchaseOrderSOVItem.this, workOrderListData,moduleId,"wok");
        workOrderList.setAdapter(subcontracterItemAdapter3);




        // Runs after all three adapters are attached, so each call sees its list's new rows.
        setListViewHeightBasedOnChildren(chnageOrderList);
        setListViewHeightBasedOnChildren(contactList);
        setListViewHeightBasedOnChildren(workOrderList);

    }   
    public void initView() {


        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        lableOrignalScope = (TextView) findViewById(R.id.lableOrignalScope);
        contactList = (ListView) findViewById(R.id.contactList);
        chnageOrderList = (ListView) findViewById(R.id.chnageOrderList);
        workOrderList = (ListView) findViewById(R.id.workOrderList);

        layoutCoAndWo = findViewById(R.id.layoutCoAndWo);

        scrollview=(NestedScrollView)findViewById(R.id.scrollview);

        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> onClick=false);

        // This shares the map rather than copying it, so ticks made in the adapters change
        // ConstantData.invoiceItemsListSelected at once, even if the screen is later cancelled.
        itemsListSelected= ConstantData.invoiceItemsListSelected;
        if(itemsListSelected!=null && !itemsListSelected.isEmpty()){
            // Entries with an empty key or a null value are skipped, and order follows the map's
            // insertion order.
            for (String key:itemsListSelected.keySet()) {
                if(!key.equalsIgnoreCase("")){
                    ProjectEstimateItemsData itemsData = itemsListSelected.get(key);
                    if(itemsData!=null){
                        purchaseOrderItemList.add(itemsData);
                    }
                }
            }
        }

        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // LinkedHashMap is Serializable, so the whole selection travels in the result
                    // Intent under "data".
                    ConstantData.invoiceItemsListSelected=itemsListSelected;
                    setResult(RESULT_OK, new Intent().putExtra("data", itemsListSelected));

                finish();

            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Removes at most one entry: the first one flagged new whose item_id matches, ignoring case.
     */
    private void removeItemTemp(String item_id){

        for (int i=0;i<purchaseOrderItemList.size();i++){
            if(purchaseOrderItemList.get(i).isNew() && purchaseOrderItemList.get(i).getItem_id().equalsIgnoreCase(item_id)){
                purchaseOrderItemList.remove(i);
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {

        hideSoftKeyboard(this);
        finish();

    }
    /**
     * Shows a progress dialog that both callbacks dismiss. Only a successful HTTP reply whose body
     * has success "1" fills the lists; any other reply leaves them empty and shows no message.
     */
    public void getProjectEstimateItems() {
        startprogressdialog();
        try {
            mAPIService.get_project_budget_items("get_project_budget_items",project_id,
                            moduleId, loginUserData.getCompany_id(), loginUserData.getUser_id())
                    .enqueue(new Callback<ProjectEstimateItemResponce>() {
                        @Override
                        public void onResponse(Call<ProjectEstimateItemResponce> call, Response<ProjectEstimateItemResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful() && response.body() != null) {
                                ProjectEstimateItemResponce data2 = response.body();
                                if (data2.getSuccess().equalsIgnoreCase("1")) {
                                    setContactAdapter(data2.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectEstimateItemResponce> call, Throwable t) {
                            stopprogressdialog();
                            // Network and parsing failures are reported through
                            // ConstantData.ErrorMessage.
                            ConstantData.ErrorMessage(AddPurchaseOrderSOVItem.this, t);
                        }
                    });

        } catch (Exception e) {
            // An exception thrown while building or enqueueing the call is only printed.
            e.printStackTrace();
        }
    }
}
