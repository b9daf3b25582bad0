/*
 * Shows the change-order estimate items of one project in a list and lets the user pick them, with
 * a select-all box, keeping the picks in a map keyed by item id. onCreate reads the project id,
 * wires the views through initView and then fetches the items. The fetch callback builds the
 * adapter and sets the select-all box from the current selection. The selection map is taken from
 * ConstantData.changeOrderItemsListSelected at start, and a copy of it is kept in temp so
 * select-all can be rebuilt from it. OK writes the map back and returns result code 3, while
 * cancel and back only close the screen.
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
import com.torvenor.ui.adapter.AddChangeOrderEstimenttemsAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.ChangeOrderEstimateItemResponce;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.EstimateData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChangeOrderEstiment extends BaseActivity {

    TextView okbutton, cancelbutton, lableOrignalScope;
    ListView contactList;
    AddChangeOrderEstimenttemsAdapter contactAdapter;
    public EstimateData selectedEstimate = null;
    /**
     * Selected items keyed by item id. After initView this is the same map object held in
     * ConstantData.changeOrderItemsListSelected, until the select-all handler swaps in a new map.
     */
    public LinkedHashMap<String, ChangeOrderItemsData> itemsListSelected = new LinkedHashMap<String, ChangeOrderItemsData>();
    /**
     * Copy of the selection as it stood when the screen opened, used as the base when select-all
     * is checked.
     */
    public LinkedHashMap<String, ChangeOrderItemsData> temp = new LinkedHashMap<>();
    private AppCompatCheckBox cb_select_all;
    String project_id = "";
    ArrayList<ChangeOrderItemsData> contactDatas = new ArrayList<>();
    private APIService mAPIService;
    /**
     * Static handle to the live instance, cleared again in onDestroy.
     */
    public static Context finalcontext;
    LanguageHelper languageHelper;
    User loginUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_wo_estimate_item);
        loginUserData = ConstantData.loginUserData.getData().getUser();
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService();
        finalcontext = this;
        Bundle extras = getIntent().getExtras();
        // If the intent carries no extras, getString is called on null and throws. The catch then
        // keeps project_id as the empty string, so the request still goes out.
        try {
            project_id = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        getProjectEstimateItems();
    }

    public void setContactAdapter() {
        contactAdapter = new AddChangeOrderEstimenttemsAdapter(AddChangeOrderEstiment.this, contactDatas);
        contactList.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(contactList);
        // Hides the select-all box when the fetched list is empty.
        cb_select_all.setVisibility(contactDatas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void initView() {

        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        lableOrignalScope = (TextView) findViewById(R.id.lableOrignalScope);
        contactList = (ListView) findViewById(R.id.contactList);
        itemsListSelected = ConstantData.changeOrderItemsListSelected;
        cb_select_all = findViewById(R.id.cb_select_all);
        // Takes a copy rather than sharing the map, so later changes to itemsListSelected do not
        // alter the snapshot.
        temp = new LinkedHashMap<>(itemsListSelected);
        okbutton.setOnClickListener(view -> {
            // Only this path writes the selection back to ConstantData. Cancel and back leave the
            // field pointing at the map it held on entry.
            ConstantData.changeOrderItemsListSelected = itemsListSelected;
            setResult(3);
            finish();
        });
        cb_select_all.setOnClickListener(view -> {
            if (cb_select_all.isChecked()) {
                // Starts from the entry snapshot rather than the current map, so entries selected
                // before the screen opened keep their stored objects. Rows not yet present are
                // then added and flagged new. Example: snapshot {A} and rows A and B give {A, B},
                // and only B's row is flagged here.
                itemsListSelected = new LinkedHashMap<String, ChangeOrderItemsData>(temp);
                for (int i = 0; i < contactDatas.size(); i++) {
                    if (!itemsListSelected.containsKey(contactDatas.get(i).getItem_id())) {
                        if (temp.containsKey(contactDatas.get(i).getItem_id())) {
                            itemsListSelected.put(contactDatas.get(i).getItem_id(), temp.get(contactDatas.get(i).getItem_id()));
                        } else {
                            contactDatas.get(i).setNew(true);
                            itemsListSelected.put(contactDatas.get(i).getItem_id(), contactDatas.get(i));
                        }
                    }
                }

            } else {
                // Unchecking clears everything, including items that were selected before the
                // screen opened.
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
        hideSoftKeyboard(AddChangeOrderEstiment.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so a newer
        // instance's reference is not wiped.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    public void getProjectEstimateItems() {
        startprogressdialog();
        try {
            mAPIService.get_co_estiment_items("get_estimate_items", project_id, "11", loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ChangeOrderEstimateItemResponce>() {
                @Override
                public void onResponse(Call<ChangeOrderEstimateItemResponce> call, Response<ChangeOrderEstimateItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a success value of "1" replaces the list. Any other response
                            // leaves the earlier rows and the select-all box as they were.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                contactDatas = response.body().getData();
                                setContactAdapter();
                                checkAllSelection();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeOrderEstimateItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddChangeOrderEstiment.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the select-all box to match the selection. With an empty list the loop never runs, so
     * the box ends up checked even though setContactAdapter has already hidden it.
     */
    public void checkAllSelection() {
        if (!contactDatas.isEmpty()) {
            cb_select_all.setVisibility(View.VISIBLE);
        }
        // Checks the box only when every listed row's item id is in the selection.
        boolean allSelected = true;
        for (ChangeOrderItemsData item : contactDatas) {
            if (!itemsListSelected.containsKey(item.getItem_id())) {
                allSelected = false;
                break;
            }
        }
        cb_select_all.setChecked(allSelected);
    }

}
