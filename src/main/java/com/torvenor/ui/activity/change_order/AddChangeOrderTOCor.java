/*
 * Lets the user choose a change order and pick which of its items to import. The selection lives
 * in itemsListCorSelected, keyed by item id and seeded from the shared ConstantData map, while
 * temp keeps a copy of it as it was on entry. Tapping the estimate field opens
 * ChangeOrderListDialog (request 100, result 10), and its answer triggers loading that order's
 * items. The check-all box and the save button stay in step with the selection through
 * handleSaveButton and checkAllSelection. Confirming writes the map back to ConstantData and
 * returns result 10.
 */
package com.torvenor.ui.activity.change_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.popups.dialog_activity.ChangeOrderListDialog;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChangeOrderTOCor extends BaseActivity {
    User loginUserData;
    LanguageHelper languageHelper;
    String project_id = "";
    AddChangeOrderToCorAdepter contactAdapter;
    TextView saveBtn1, cancel;
    CheckBox checkAll;
    /**
     * Items of the currently chosen change order, replaced whenever a new order is loaded or
     * cleared.
     */
    ArrayList<ChangeOrderItemsData> contactDatas = new ArrayList<>();
    public ChangeOrderData selectedEstimate = null;
    private ListView lstEstiment;
    /**
     * Keyed by item id. It is the same map object as ConstantData's until check-all replaces it
     * with a new map.
     */
    public LinkedHashMap<String, ChangeOrderItemsData> itemsListCorSelected = new LinkedHashMap<>();
    /**
     * Snapshot taken in onCreate and not changed in this class. An item marked as imported can
     * become selected through check-all only if its id is here.
     */
    public LinkedHashMap<String, ChangeOrderItemsData> temp = new LinkedHashMap<>();
    private CustomEditText txtEstimate;

    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_change_order__cor);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(this, getClass());
        Bundle bundle = getIntent().getExtras();

        // If the intent has no extras, the exception is caught and project_id keeps its empty
        // default.
        try {
            project_id = bundle.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemsListCorSelected = ConstantData.itemsListCorSelected;
        temp = new LinkedHashMap<>(itemsListCorSelected);
        findViews();

    }

    private void findViews() {

        cancel = findViewById(R.id.cancel);
        saveBtn1 = findViewById(R.id.SaveBtn);
        txtEstimate = findViewById(R.id.txtEstimate);
        lstEstiment = findViewById(R.id.lstEstiment);
        checkAll = findViewById(R.id.checkAll);

        // The Import button stays hidden until at least one item is selected, and handleSaveButton
        // toggles it.
        saveBtn1.setVisibility(View.GONE);
        saveBtn1.setText(languageHelper.getStringFromString("Import"));

        checkAll.setOnClickListener(v -> {
            // Checking rebuilds the selection from scratch. Items whose is_imported is not "1" are
            // added with their own data, and imported items are added only if temp holds them,
            // using temp's stored object. For example, items A (new) and B (imported, not in temp)
            // give a map holding A only. Unchecking empties the map.
            if (checkAll.isChecked()) {
                itemsListCorSelected = new LinkedHashMap<>();
                for (int i = 0; i < contactDatas.size(); i++) {
                    if (!itemsListCorSelected.containsKey(contactDatas.get(i).getItem_id())) {
                        if (!contactDatas.get(i).getIs_imported().equalsIgnoreCase("1")) {
                            itemsListCorSelected.put(contactDatas.get(i).getItem_id(), contactDatas.get(i));
                        } else {
                            if (temp.containsKey(contactDatas.get(i).getItem_id())) {
                                itemsListCorSelected.put(contactDatas.get(i).getItem_id(), temp.get(contactDatas.get(i).getItem_id()));
                            }
                        }
                    }
                }
            } else {
                itemsListCorSelected = new LinkedHashMap<>();
            }

            if (contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
            handleSaveButton();
        });


        txtEstimate.setOnClickListener(v -> {
            Intent intent = new Intent(AddChangeOrderTOCor.this, ChangeOrderListDialog.class);
            intent.putExtra("project_id", project_id);
            intent.putExtra("whichScreen", "CoTOCor");
            // Request code 100 is what onActivityResult matches to read the chosen order.
            startActivityForResult(intent, 100);

        });

        saveBtn1.setOnClickListener(view -> DialogHandler.showDialog(AddChangeOrderTOCor.this,getResources().getString(R.string.cf_app_name), "Are you sure you want to add these item to selected CO?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface alertDialog, int which) {
                // Publishes the current map, possibly a new object after check-all, back to the
                // shared ConstantData field before returning result 10.
                ConstantData.itemsListCorSelected = itemsListCorSelected;
                setResult(10);
                finish();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface alertDialog, int which) {
            }
        }));


        cancel.setOnClickListener(view -> onBackPressed());

    }




    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10 for request 100 is handled. A chosen order whose project name is "Select
        // Change Order", or no order at all, clears the field and empties the item list.
        if (requestCode == 100 && resultCode == 10) {
            if (data != null && data.hasExtra("data")) {
                selectedEstimate = (ChangeOrderData) data.getSerializableExtra("data");
                if (selectedEstimate != null && !selectedEstimate.getProject_name().equalsIgnoreCase("Select Change Order")) {
                    try {
                        // Label format is "COR #" followed by the company order id, a colon and
                        // the subject.
                        txtEstimate.setText("COR #" + selectedEstimate.getCompany_order_id() + ": " + selectedEstimate.getSubject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getContact(selectedEstimate.getChange_order_id());

                } else {
                    selectedEstimate = null;
                    txtEstimate.setText("");
                    contactDatas = new ArrayList<>();
                    setContactAdapter();
                }
            }
        }
    }

    /**
     * Loads the items of the given change order. A success flag of "1" replaces contactDatas and
     * rebuilds the list, and any other flag shows the server's message. Both callbacks stop the
     * progress dialog.
     */
    public void getContact(String id) {
        startprogressdialog();
        String cmd = "get_change_order_items";
        mAPIService.get_change_order_items(cmd, id, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ChangeOrderItemResponse>() {
            @Override
            public void onResponse(Call<ChangeOrderItemResponse> call, Response<ChangeOrderItemResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            contactDatas = response.body().getData();
                            setContactAdapter();
                        } else {
                            ContractorApplication.showToast(AddChangeOrderTOCor.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOrderItemResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AddChangeOrderTOCor.this, t);
            }


        });
    }


    /**
     * Builds a new adapter over contactDatas each time. The final visibility line runs after
     * checkAllSelection, so an empty list hides the check-all box even though checkAllSelection
     * only ever shows it.
     */
    public void setContactAdapter() {
        contactAdapter = new AddChangeOrderToCorAdepter(this, contactDatas);
        lstEstiment.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(lstEstiment);
        handleSaveButton();
        checkAll.setVisibility(contactDatas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void handleSaveButton() {
        // Import is offered exactly when the selection map has at least one entry.
        if (itemsListCorSelected.size() > 0) {
            saveBtn1.setVisibility(View.VISIBLE);
        } else {
            saveBtn1.setVisibility(View.GONE);
        }
        checkAllSelection();
    }

    /**
     * Compares only the number of selected entries with the number of selectable items, not which
     * ids they are.
     */
    public void checkAllSelection() {
        if (!contactDatas.isEmpty()) {
            checkAll.setVisibility(View.VISIBLE);
        }
        // Counts items whose is_imported is not "1", plus imported items that were in temp on
        // entry. For example, 5 items with 2 imported and neither in temp gives 3,
        // so the box is checked once the map holds 3 entries. With no items, 0 equals 0 and the
        // box is checked.
        int count = 0;
        for (int i = 0; i < contactDatas.size(); i++) {
            if (!contactDatas.get(i).getIs_imported().equalsIgnoreCase("1") || temp.containsKey(contactDatas.get(i).getItem_id())) {
                count++;
            }
        }
        if (itemsListCorSelected.size() == count) {
            checkAll.setChecked(true);
        } else {
            checkAll.setChecked(false);
        }
    }

}
