/*
 * Lists a project's estimate items fetched from the server so the user can pick work-order items,
 * and passes the choice back through ConstantData.workOrderItemsListSelected. initView takes that
 * shared map as the selection and keeps a copy in temp. The request started from onCreate fills
 * contactDatas, builds the adapter and syncs the select-all box through checkAllSelection. OK
 * writes the current map back and closes with result code 3, while cancel or back closes without
 * writing it.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.AddWorkOrderEstimenttemsAdapter;
import com.torvenor.model.EstimateData;
import com.torvenor.model.User;
import com.torvenor.model.WorkOrderEstimateItemResponce;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWorkOrderEstiment extends BaseActivity {
    /**
     * Holds whichever instance ran onCreate most recently, until that instance is destroyed.
     */
    public static Context finalcontext;

    public EstimateData selectedEstimate = null;


    AddWorkOrderEstimenttemsAdapter contactAdapter;
    TextView okbutton;
    TextView cancelbutton;
    ListView contactList;

    private AppCompatCheckBox cb_select_all;

    /**
     * Starts as the very map held in ConstantData. Select-all replaces it with a new map, and from
     * then on changes reach ConstantData only when OK is pressed.
     */
    public LinkedHashMap<String, WorkOrderItem> itemsListSelected = new LinkedHashMap<>();
    /**
     * Snapshot of the selection as it was when the screen opened.
     */
    public LinkedHashMap<String, WorkOrderItem> temp = new LinkedHashMap<>();
    User loginUserData;
    private APIService mAPIService;
    String project_id = "";
    ArrayList<WorkOrderItem> contactDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_wo_estimate_item);

        loginUserData = application.getLoginUser();


        mAPIService = ConstantData.getAPIService();
        finalcontext = this;
        Bundle extras = getIntent().getExtras();

        try {
            project_id = extras.getString("project_id");

        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();

        getProjectEstimateItems();

    }

    public void setContactAdapter() {
        contactAdapter = new AddWorkOrderEstimenttemsAdapter(this, contactDatas);
        contactList.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(contactList);
        cb_select_all.setVisibility(contactDatas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        contactList = findViewById(R.id.contactList);

        itemsListSelected = ConstantData.workOrderItemsListSelected;

        cb_select_all = findViewById(R.id.cb_select_all);

        temp = new LinkedHashMap<>(itemsListSelected);

        okbutton.setOnClickListener(view -> {
            ConstantData.workOrderItemsListSelected = itemsListSelected;
            setResult(3);
            finish();
        });

        cb_select_all.setOnClickListener(view -> {
            if (cb_select_all.isChecked()) {
                // Checking restores the opening selection and then adds each loaded item missing
                // by item_id, so earlier entries stay; for example, temp {A} with loaded A and B
                // gives {A, B}. Unchecking empties the map, which drops the opening entries too.
                itemsListSelected = new LinkedHashMap<>(temp);

                for (int i = 0; i < contactDatas.size(); i++) {
                    if (!itemsListSelected.containsKey(contactDatas.get(i).getItem_id())) {
                        itemsListSelected.put(contactDatas.get(i).getItem_id(), contactDatas.get(i));
                    }
                }

            } else {
                itemsListSelected = new LinkedHashMap<>();
            }
            if (contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
        });

        cancelbutton.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddWorkOrderEstiment.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance in finalcontext when an older instance is
        // destroyed after it.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    public void getProjectEstimateItems() {

        startprogressdialog();
        try {
            Call<WorkOrderEstimateItemResponce> contactdata = mAPIService
                    .get_project_estiment_items("get_estimate_items", project_id, "62", loginUserData.getCompany_id(), loginUserData.getUser_id());
            contactdata.enqueue(new Callback<WorkOrderEstimateItemResponce>() {
                @Override
                public void onResponse(Call<WorkOrderEstimateItemResponce> call, Response<WorkOrderEstimateItemResponce> response) {
                    stopprogressdialog();
                    // checkAllSelection runs for any successful HTTP reply with a body, even when
                    // success is not "1". In that case contactDatas keeps its previous contents
                    // and no adapter is built.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            contactDatas = response.body().getData();
                            setContactAdapter();
                        }
                        checkAllSelection();
                    }
                }

                @Override
                public void onFailure(Call<WorkOrderEstimateItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddWorkOrderEstiment.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the box checked only when every loaded item's id is among the selected entries; with no
     * loaded items it is also set checked. It is only forced visible when items exist.
     */
    public void checkAllSelection() {
        // Visibility is never set to GONE here; for an empty list, hiding happens only in
        // setContactAdapter.
        if (!contactDatas.isEmpty()) {
            cb_select_all.setVisibility(View.VISIBLE);
        }
        boolean allSelected = true;
        for (WorkOrderItem item : contactDatas) {
            if (!itemsListSelected.containsKey(item.getItem_id())) {
                allSelected = false;
                break;
            }
        }
        cb_select_all.setChecked(allSelected);
    }

}
