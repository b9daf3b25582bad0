/*
 * Lets the user pick a sub-contract and choose its items to add to a bill, then returns the
 * updated bill item list to the caller. Bill items passed in under "data" that belong to module_id
 * are pre-selected and also kept in tempItem. A sub-contract comes either from the SubContractId
 * extra or from the picker launched with request code 100, and getContact and setContactAdapter
 * then load and show its items. The selection lives in itemsListPoSelected; checkUnCheck and
 * checkItemSelected keep the select-all box and Save button in step with it.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.AddSubContracteToAdepter;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.BillsItem;
import com.torvenor.model.PurcheshOrderBillItemResponce;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.ui.popups.dialog_activity.SubCOntracterListDialog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubContracterToBIll extends BaseActivity {

    private ListView lstEstiment;
    private TextView cancel, SaveBtn;
    private CustomEditText txtEstimate;
    private APIService mAPIService;

    public SubContracteFragmentData selectedEstimate = null;

    /**
     * Selected items are keyed either by item_id (new items, and everything chosen through
     * select-all) or by reference_module_item_id (existing bill items). checkUnCheck looks only
     * for the item_id keys of loaded items.
     */
    public HashMap<String, BillsItem> itemsListPoSelected = new HashMap<>();
    AddSubContracteToAdepter contactAdapter;
    String project_id = "", module_id = "";
    /**
     * Items of the current sub-contract as loaded by getContact; each load replaces the whole
     * list.
     */
    ArrayList<BillsItem> contactDatas = new ArrayList<>();
    ArrayList<BillsItem> billsItems = new ArrayList<>();
    /**
     * Pre-existing bill items of this module. Save removes the ones still selected, so what is
     * returned as tempData are those no longer selected.
     */
    ArrayList<BillsItem> tempItem = new ArrayList<>();
    User loginUserData;
    CheckBox checkAll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sub_contracter_to_bill);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        project_id = getIntent().getStringExtra("project_id");
        module_id = getIntent().getStringExtra("module_id");
        billsItems = (ArrayList<BillsItem>) getIntent().getSerializableExtra("data");
        if (billsItems != null && !billsItems.isEmpty()) {
            for (int i = 0; i < billsItems.size(); i++) {
                // Only items whose reference module matches module_id, ignoring case, are
                // pre-selected. onActivityResult repeats the same rule when another sub-contract
                // is picked.
                if (billsItems.get(i).getReference_module_id().equalsIgnoreCase(module_id)) {
                    if (billsItems.get(i).isNew()) {
                        itemsListPoSelected.put(billsItems.get(i).getItem_id(), billsItems.get(i));
                    } else {
                        itemsListPoSelected.put(billsItems.get(i).getReference_module_item_id(), billsItems.get(i));
                    }
                    tempItem.add(billsItems.get(i));
                }
            }
        }

        findViews();
        // Select-all stays disabled until getContact has loaded a non-empty list.
        checkAll.setEnabled(false);

        // A caller that already knows the sub-contract skips the picker. Only the id is set on the
        // fresh SubContracteFragmentData, and setContactAdapter still reads the retainage from it.
        if (getIntent().hasExtra("SubContractId")) {
            selectedEstimate = new SubContracteFragmentData();
            selectedEstimate.setSub_contract_id(getIntent().getStringExtra("SubContractId"));
            txtEstimate.setText(getIntent().getStringExtra("SubContractName"));
            getContact(selectedEstimate.getSub_contract_id());
        }
    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);
        txtEstimate = findViewById(R.id.txtEstimate);
        lstEstiment = findViewById(R.id.lstEstiment);
        checkAll = findViewById(R.id.checkAll);
        checkAll.setVisibility(View.GONE);
        SaveBtn.setVisibility(View.GONE);

        checkAll.setOnClickListener(view -> {
            // Select-all rebuilds the selection from scratch. Checking marks each loaded item new
            // and keys it by item_id, which drops pre-selected entries keyed by
            // reference_module_item_id. Unchecking clears everything, which hides Save.
            itemsListPoSelected = new HashMap<>();
            if (checkAll.isChecked()) {
                for (int i = 0; i < contactDatas.size(); i++) {
                    BillsItem contactData = contactDatas.get(i);
                    contactData.setNew(true);
                    itemsListPoSelected.put(contactData.getItem_id(), contactData);
                }
            }
            if (contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
            checkItemSelected();

        });


        txtEstimate.setOnClickListener(v -> {
            Intent intent = new Intent(AddSubContracterToBIll.this, SubCOntracterListDialog.class);
            intent.putExtra("project_id", project_id);
            intent.putExtra("whichScreen", "AddBillToSubContracte");
            startActivityForResult(intent, 100);
        });

        SaveBtn.setOnClickListener(view -> {

            // Save needs text in the sub-contract field. With no loaded items it just closes
            // without setting a result.
            if (txtEstimate.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddSubContracterToBIll.this, "Please Select Sub-Contract", false);
            } else {
                if (contactDatas.size() != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddSubContracterToBIll.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(getResources().getString(R.string.cf_app_name));
                    builder.setMessage("Are you sure you want to add these items to selected Bill?");
                    builder.setNegativeButton("No", null);
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        // On confirmation, each selected item is removed from tempItem, tagged
                        // with module_id and appended to billsItems unless already present; both
                        // checks use BillsItem.equals. Example: if A and B came in for this module
                        // and only A is selected, "data" still holds A and B once each, and
                        // "tempData" holds [B]. The result code is 10.
                        for (String key : itemsListPoSelected.keySet()) {
                            BillsItem billsItem = itemsListPoSelected.get(key);
                            tempItem.remove(billsItem);
                            if (billsItem != null) {
                                billsItem.setReference_module_id(module_id);
                                billsItem.setNew(billsItem.isNew());
                                if (!billsItems.contains(billsItem)) {
                                    billsItems.add(billsItem);
                                }
                            }
                        }
                        setResult(10, new Intent().putExtra("data", billsItems).putExtra("tempData", tempItem));
                        finish();
                    });
                    builder.show();
                } else {
                    finish();
                }
            }


        });


        cancel.setOnClickListener(v -> onBackPressed());

    }

    /**
     * Checks the select-all box only when the selection is non-empty and holds the item_id of
     * every loaded item; for example, 3 loaded items with 2 selected leaves it unchecked. It then
     * updates the Save button.
     */
    public void checkUnCheck() {
        boolean checkBox = false;
        boolean checkall = true;
        for (int i = 0; i < contactDatas.size(); i++) {
            if (!itemsListPoSelected.containsKey(contactDatas.get(i).getItem_id())) {
                checkall = false;
                break;
            }
        }
        if (itemsListPoSelected != null) {
            if (!itemsListPoSelected.isEmpty()) {
                checkBox = checkall;
            }
        }

        checkAll.setChecked(checkBox);
        checkItemSelected();
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddSubContracterToBIll.this);
        finish();
    }

    private void checkItemSelected() {
        if (itemsListPoSelected.isEmpty()) {
            SaveBtn.setVisibility(View.GONE);
        } else {
            SaveBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker reply with result code 10 is handled. A new sub-contract resets the
        // selection and tempItem to this module's pre-existing items before its items load, so
        // choices made for the previous sub-contract are dropped.
        if (requestCode == 100 && resultCode == 10) {
            if (data.hasExtra("data")) {
                selectedEstimate = (SubContracteFragmentData) data.getSerializableExtra("data");
                if (selectedEstimate != null) {
                    itemsListPoSelected = new HashMap<>();
                    tempItem = new ArrayList<>();
                    if (billsItems != null && !billsItems.isEmpty()) {
                        for (int i = 0; i < billsItems.size(); i++) {
                            if (billsItems.get(i).getReference_module_id().equalsIgnoreCase(module_id)) {
                                if (billsItems.get(i).isNew()) {
                                    itemsListPoSelected.put(billsItems.get(i).getItem_id(), billsItems.get(i));
                                } else {
                                    itemsListPoSelected.put(billsItems.get(i).getReference_module_item_id(), billsItems.get(i));
                                }
                                tempItem.add(billsItems.get(i));
                            }
                        }
                    }
                    // Shows the picked sub-contract as "SC #", its company sub-contract id, a
                    // colon and its subject.
                    txtEstimate.setText("SC #" + selectedEstimate.getCompany_sub_contract_id() + ": " + selectedEstimate.getSubject());
                    getContact(selectedEstimate.getSub_contract_id());
                } else {
                    txtEstimate.setText("");
                }
            }
        }
    }


    public void getContact(String sub_contract_id) {
        startprogressdialog();
        Call<PurcheshOrderBillItemResponce> contactdata = mAPIService.get_sub_contract_items_("get_sub_contract_items", sub_contract_id,
                loginUserData.getCompany_id(), loginUserData.getUser_id());
        contactdata.enqueue(new Callback<PurcheshOrderBillItemResponce>() {
            @Override
            public void onResponse(Call<PurcheshOrderBillItemResponce> call, Response<PurcheshOrderBillItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Only success "1" replaces the loaded list; any other flag shows the server's
                    // message and keeps the previous list. The box is reset to unchecked and
                    // enabled only when the new list has items.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        contactDatas = response.body().getData();
                        checkAll.setChecked(false);
                        checkAll.setEnabled(!contactDatas.isEmpty());
                        setContactAdapter();
                    } else {
                        ContractorApplication.showToast(AddSubContracterToBIll.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<PurcheshOrderBillItemResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AddSubContracterToBIll.this, t);
            }
        });
    }

    public void setContactAdapter() {
        // Copies the sub-contract's work retainage onto each item before display. If this throws,
        // the exception is printed and the list is still shown.
        try {
            for (int i = 0; i < contactDatas.size(); i++) {
                BillsItem contactData = contactDatas.get(i);
                contactData.setSc_retainage(selectedEstimate.getWork_retain());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        contactAdapter = new AddSubContracteToAdepter(this, contactDatas);
        lstEstiment.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(lstEstiment);
        // checkUnCheck runs after the adapter is set, so the box and the Save button reflect the
        // pre-selected entries against the new items.
        checkUnCheck();
        checkAll.setVisibility(contactDatas.isEmpty() ? View.GONE : View.VISIBLE);

    }

}
