/*
 * Shows a project's budget items fetched from the server, sorted into original-scope, change-order
 * and work-order lists, and hands the selection back through a shared static map. onCreate reads
 * the intent extras, binds views in initView and then starts the request. Only a successful reply
 * with success "1" reaches setContactAdapter, which splits the rows and attaches one adapter per
 * list. The selection map is taken from ConstantData.invoiceItemsListSelected when the views are
 * bound, and it is written back there when OK is pressed.
 */
package com.torvenor.dialog_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.AddSubContractertemsAdapter;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectEstimateItemResponce;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubContracteItem extends BaseActivity {
    public EstimateData selectedEstimate = null;
    ListView workOrderList;
    ListView chnageOrderList;
    ListView contactList;
    LinearLayout layoutCoAndWo;
    TextView lableOrignalScope;
    TextView okbutton;
    TextView cancelbutton;
    /**
     * Public, so code holding this activity can read or change the selection; after initView it is
     * the same object as ConstantData.invoiceItemsListSelected, not a copy.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    boolean onClick = false;
    long ClickTime = 300L;
    User loginUserData;
    private APIService mAPIService;
    String project_id = "";
    String moduleId = "";
    /**
     * When true, only the original-scope list is shown; the change-order and work-order lists are
     * hidden and get no adapters.
     */
    boolean submodualvisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_subcontracter_item);

        loginUserData = ConstantData.loginUserData.getData().getUser();

        mAPIService = ConstantData.getAPIService();

        Bundle extras = getIntent().getExtras();

        // Each extra is read in its own try, so null extras only print a stack trace and the field
        // keeps its default. A missing key makes getString return null rather than the "" default,
        // and getBoolean return false.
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

        getProjectEstimateItems();

    }

    public void setContactAdapter(ArrayList<ProjectEstimateItemsData> contactDatas) {

        ArrayList<ProjectEstimateItemsData> oringnalest = new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> listChnageOrder = new ArrayList<>();
        ArrayList<ProjectEstimateItemsData> listWorkOreder = new ArrayList<>();
        for (int i = 0; i < contactDatas.size(); i++) {
            ProjectEstimateItemsData projectEstimateItemsData = contactDatas.get(i);
            // The change-order id is tested first, so a row with both ids set lands with change
            // orders. For example, "5" and "7" goes to change orders, "0" and "7" to work orders,
            // and "0" and "" to original scope. Neither id may be null.
            if (!projectEstimateItemsData.getChange_order_id().equalsIgnoreCase("0") && !projectEstimateItemsData.getChange_order_id().equalsIgnoreCase("")) {
                listChnageOrder.add(projectEstimateItemsData);
            } else if (!projectEstimateItemsData.getWork_order_id().equalsIgnoreCase("0") && !projectEstimateItemsData.getWork_order_id().equalsIgnoreCase("")) {
                listWorkOreder.add(projectEstimateItemsData);
            } else {
                oringnalest.add(projectEstimateItemsData);
            }

        }

        AddSubContractertemsAdapter contactAdapter = new AddSubContractertemsAdapter(this, oringnalest, moduleId);
        contactList.setAdapter(contactAdapter);

        if (!submodualvisible) {
            layoutCoAndWo.setVisibility(View.VISIBLE);
            AddSubContractertemsAdapter contactAdapter2 = new AddSubContractertemsAdapter(this, listChnageOrder, moduleId);
            chnageOrderList.setAdapter(contactAdapter2);
            AddSubContractertemsAdapter contactAdapter3 = new AddSubContractertemsAdapter(this, listWorkOreder, moduleId);
            workOrderList.setAdapter(contactAdapter3);
        } else {
            layoutCoAndWo.setVisibility(View.GONE);
        }

        // Heights are recomputed for all three lists, including the two hidden ones when
        // submodualvisible is true.
        setListViewHeightBasedOnChildren(chnageOrderList);
        setListViewHeightBasedOnChildren(contactList);
        setListViewHeightBasedOnChildren(workOrderList);
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        lableOrignalScope = findViewById(R.id.lableOrignalScope);
        contactList = findViewById(R.id.contactList);
        chnageOrderList = findViewById(R.id.chnageOrderList);
        workOrderList = findViewById(R.id.workOrderList);
        layoutCoAndWo = findViewById(R.id.layoutCoAndWo);

        // This assignment shares the map, so entries added to itemsListSelected are at once
        // visible through ConstantData.
        itemsListSelected = ConstantData.invoiceItemsListSelected;

        // OK stores the map back into ConstantData and closes with result code 3; cancel goes
        // through onBackPressed, which finishes with no result set.
        okbutton.setOnClickListener(view -> {
            ConstantData.invoiceItemsListSelected = itemsListSelected;
            setResult(3);
            finish();
        });
        cancelbutton.setOnClickListener(view -> onBackPressed());

    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddSubContracteItem.this);
        finish();
    }

    public void getProjectEstimateItems() {

        // The progress dialog is stopped in both callbacks. A reply whose success flag is not "1"
        // leaves the lists without adapters and shows no message.
        startprogressdialog();
        try {
            Call<ProjectEstimateItemResponce> contactdata = mAPIService
                    .get_project_budget_items("get_project_budget_items", project_id, moduleId, loginUserData.getCompany_id(), loginUserData.getUser_id());
            contactdata.enqueue(new Callback<ProjectEstimateItemResponce>() {
                @Override
                public void onResponse(Call<ProjectEstimateItemResponce> call, Response<ProjectEstimateItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setContactAdapter(response.body().getData());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectEstimateItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddSubContracteItem.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
