/*
 * Lists the change-order items of a project for one module and lets the user pick them with a
 * select-all box, keeping the picks in ConstantData.invoiceItemsListSelected. onCreate reads the
 * project and module ids, wires the views and requests the items. The callback builds the adapter
 * and then syncs the select-all box. A row counts as selected when either its item id or its
 * reference item id is a key in the selection map, while new picks are stored under the item id.
 * OK writes the map back and returns result code 3, while cancel and back only close the screen.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.AddCoSubContractertemsAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectEstimateItemResponce;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCoSubContracteItem extends BaseActivity {

    private ListView chnageOrderList;
    AddCoSubContractertemsAdapter contactAdapter2;
    public EstimateData selectedEstimate = null;
    /**
     * After initView this is the map object held in ConstantData.invoiceItemsListSelected. The
     * select-all handler replaces it with new maps.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<String, ProjectEstimateItemsData>();
    public LinkedHashMap<String, ProjectEstimateItemsData> temp = new LinkedHashMap<>();
    private AppCompatCheckBox cb_select_all;
    ArrayList<ProjectEstimateItemsData> contactDatas = new ArrayList<>();
    private APIService mAPIService;
    private String project_id = "";
    private String moduleId = "";
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_co_subcontracter_item);
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService();
        Bundle extras = getIntent().getExtras();
        // Each extra is read in its own try block. A null bundle therefore leaves both ids as
        // empty strings, and the request still runs with them.
        try {
            project_id = extras.getString("project_id");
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

    public void setContactAdapter() {
        // The adapter is given the module id and the fixed "ch" tag along with the rows.
        contactAdapter2 = new AddCoSubContractertemsAdapter(AddCoSubContracteItem.this, contactDatas,moduleId,"ch");
        chnageOrderList.setAdapter(contactAdapter2);
        setListViewHeightBasedOnChildren(chnageOrderList);
    }

    public void initView() {

        TextView okbutton = (TextView) findViewById(R.id.SaveBtn);
        TextView cancelbutton = (TextView) findViewById(R.id.cancel);
        chnageOrderList = (ListView) findViewById(R.id.chnageOrderList);
        cb_select_all = findViewById(R.id.cb_select_all);
        itemsListSelected = ConstantData.invoiceItemsListSelected;
        // Snapshot of the selection on entry, used as the base for select-all.
        temp = new LinkedHashMap<>(ConstantData.invoiceItemsListSelected);
        okbutton.setOnClickListener(view -> {
            ConstantData.invoiceItemsListSelected = itemsListSelected;
            setResult(3);
            finish();
        });
        cb_select_all.setOnClickListener(view -> {
            if (cb_select_all.isChecked()) {
                // Rebuilds from the entry snapshot, then adds each row whose item id and reference
                // item id are both absent, flagging it new with module "co". Example: with
                // snapshot keys {R1}, a row with item id I2 and reference id R1 is skipped, while
                // row I3 with reference R9 is added under I3.
                itemsListSelected = new LinkedHashMap<String, ProjectEstimateItemsData>(temp);
                for (int i = 0; i < contactDatas.size(); i++) {
                    if (!itemsListSelected.containsKey(contactDatas.get(i).getItem_id()) && !itemsListSelected.containsKey(contactDatas.get(i).getReference_item_id())) {
                        contactDatas.get(i).setNew(true);
                        contactDatas.get(i).setWhich_modual("co");
                        itemsListSelected.put(contactDatas.get(i).getItem_id(), contactDatas.get(i));
                    }
                }
            } else {
                // Unchecking empties the selection, including picks made before the screen opened.
                itemsListSelected = new LinkedHashMap<>();
            }
            if (contactAdapter2 != null) {
                contactAdapter2.notifyDataSetChanged();
            }
        });
        cancelbutton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddCoSubContracteItem.this);
        finish();
    }

    public void getProjectEstimateItems() {
        startprogressdialog();
        // The list is reset before the call, so if the response is not a success,
        // checkAllSelection below sees an empty list.
        contactDatas = new ArrayList<>();
        try {
            mAPIService.get_project_budget_items("get_change_order_items", project_id, moduleId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ProjectEstimateItemResponce>() {
                @Override
                public void onResponse(Call<ProjectEstimateItemResponce> call, Response<ProjectEstimateItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                contactDatas = response.body().getData();
                                setContactAdapter();
                            }
                        }
                        // Runs for any HTTP success, even when success is not "1". With the empty
                        // list set before the call, the loop finds nothing missing and the box
                        // ends up checked.
                        checkAllSelection();
                    }
                }

                @Override
                public void onFailure(Call<ProjectEstimateItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddCoSubContracteItem.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same either-key test as select-all, so the box state agrees with what select-all
     * would add.
     */
    public void checkAllSelection() {
        if (!contactDatas.isEmpty()) {
            cb_select_all.setVisibility(View.VISIBLE);
        }
        // Stays true when the list is empty, since the loop never runs.
        boolean flag = true;
        for (int i = 0; i < contactDatas.size(); i++) {
            if (!itemsListSelected.containsKey(contactDatas.get(i).getItem_id()) && !itemsListSelected.containsKey(contactDatas.get(i).getReference_item_id())) {
                flag = false;
                break;
            }
        }
        cb_select_all.setChecked(flag);
    }

}
