/*
 * Picks items of a purchase order to add to a bill, then returns the bill's grown item list. The
 * caller passes the bill's items, the module id that marks purchase-order items and, optionally,
 * an order; items of that module already on the bill start out selected in itemsListPoSelected.
 * Choosing an order, either from the Intent or through PurcheshOrderListDialog, loads its rows
 * into contactDatas via getContact and setContactAdapter. The select-all box and the Save button
 * read and change the map and contactDatas, and checkItemSelected shows Save only when both are
 * non-empty. Confirming Save returns result code 10 with the list and the bill items of this
 * module that are no longer selected.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.AlertDialog;
import android.content.Context;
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
import com.torvenor.ui.adapter.AddPurcheshOrderToAdepter;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.BillsItem;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurcheshOrderBillItemResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPurchaseOrderToBIll extends BaseActivity
{

    private TextView SaveBtn;
    private TextView cancel;

    /**
     * The order whose rows are shown; when it comes from the launching Intent only its id is set.
     * onActivityResult reads this field, not the returned Intent.
     */
    public PurchaseOrderData selectedEstimate = null;
    AddPurcheshOrderToAdepter contactAdapter;
    private CustomEditText txtEstimate;
    private ListView lstEstiment;
    CheckBox checkAll;
    /**
     * Selected items by id: bill items of this module are keyed by item_id when isNew() and by
     * reference_module_item_id otherwise, rows ticked with select-all by their item_id. Entries
     * can stay here without a matching row in the list.
     */
    public HashMap<String,BillsItem> itemsListPoSelected = new HashMap<>();
    String project_id = "";
    String module_id = "";
    String bill_module_id = "";
    ArrayList<BillsItem> contactDatas = new ArrayList<>();
    ArrayList<BillsItem> billsItems = new ArrayList<>();
    /**
     * The bill's items of this module; on Yes the selected ones are removed, so what is returned
     * as "tempData" is the items the user dropped.
     */
    ArrayList<BillsItem> tempItem = new ArrayList<>();
    public static Context finalcontext;
    User loginUserData;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_purchesh_order_to_bill);
        loginUserData = ConstantData.loginUserData.getData().getUser();
        mAPIService = ConstantData.getAPIService();
        finalcontext = this;
        project_id = getIntent().getStringExtra("project_id");
        module_id = getIntent().getStringExtra("module_id");
        bill_module_id = getIntent().getStringExtra("module");
        billsItems = (ArrayList<BillsItem>) getIntent().getSerializableExtra("data");
        tempItem = new ArrayList<>();
        // Pre-selects the bill items linked to this module; getReference_module_id() must not be
        // null for any bill item, or this throws.
        if(billsItems != null && !billsItems.isEmpty()){
            for (int i = 0; i < billsItems.size(); i++) {
                if(billsItems.get(i).getReference_module_id().equalsIgnoreCase(module_id)){
                    if(billsItems.get(i).isNew()){
                        itemsListPoSelected.put(billsItems.get(i).getItem_id(), billsItems.get(i));
                    }else{
                        itemsListPoSelected.put(billsItems.get(i).getReference_module_item_id(), billsItems.get(i));
                    }
                    tempItem.add(billsItems.get(i));
                }
            }
        }
        findViews();
        // Stays disabled until getContact has loaded at least one row.
        checkAll.setEnabled(false);
        // An order given by the caller is loaded at once; otherwise the list stays empty until the
        // user picks one.
        if(getIntent().hasExtra("PurcheseOrderid")){
            selectedEstimate = new PurchaseOrderData();
            selectedEstimate.setPurchase_order_id(getIntent().getStringExtra("PurcheseOrderid"));
            txtEstimate.setText(getIntent().getStringExtra("PURCHASE_ORDER_NAME"));
            getContact(selectedEstimate.getPurchase_order_id());
        }
    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);
        txtEstimate = findViewById(R.id.txtEstimate);
        lstEstiment = findViewById(R.id.lstEstiment);
        checkAll = findViewById(R.id.checkAll);

        SaveBtn.setVisibility(View.GONE);

        // Ticking adds every loaded row not yet keyed by its item_id. Unticking clears the whole
        // map, including bill items that have no row here, and unticks all rows.
        checkAll.setOnClickListener((view) -> {
            if(contactDatas.size() != 0){
                if (checkAll.isChecked())
                {
                    for (int i = 0; i < contactDatas.size(); i++) {
                        if(!itemsListPoSelected.containsKey(contactDatas.get(i).getItem_id()))
                            itemsListPoSelected.put(contactDatas.get(i).getItem_id(), contactDatas.get(i));
                        contactDatas.get(i).setCheck(true);
                    }

                }
                else
                {
                    itemsListPoSelected.clear();
                    for (int i = 0; i < contactDatas.size(); i++) {
                        contactDatas.get(i).setCheck(false);
                    }

                }
                contactAdapter.refresAdapter(contactDatas);
                checkItemSelected();
            }
        });
        txtEstimate.setOnClickListener((view) -> {
            Intent intent = new Intent(this, PurcheshOrderListDialog.class);
            intent.putExtra("project_id",project_id);
            intent.putExtra("whichScreen","AddBillToPurcheshOrder");
            // Request code 100 is matched in onActivityResult, where result code 10 means an order
            // was chosen.
            startActivityForResult(intent,100);
        });
        SaveBtn.setOnClickListener((view) -> {
            // Save needs a chosen order; with no loaded rows it closes without a result.
            if(txtEstimate.getText().toString().equalsIgnoreCase("")){
                ContractorApplication.showToast(this,"Please Select Purchase Order",false);
            }else if(contactDatas.size() != 0)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to add these items to the selected Bill?");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // "No" leaves the screen without a result, not only the dialog.
                        finish();
                    }
                });
                builder.setPositiveButton("Yes", (dialog, which) -> {

                    // Each selected item leaves tempItem and is appended to billsItems unless
                    // isItemAvailableModuleId finds it there already, so items pre-selected from
                    // the bill are not added a second time.
                    Iterator<String> it = itemsListPoSelected.keySet().iterator();
                    while (it.hasNext())
                    {
                        BillsItem billsItem = itemsListPoSelected.get(it.next());
                        tempItem.remove(billsItem);

                        if(billsItem != null && !isItemAvailableModuleId(billsItem)){
                            billsItem.setReference_module_id(module_id);
                            billsItem.setNew(billsItem.isNew());
                            billsItems.add(billsItem);
                        }
                    }
                    // Result code 10 carries the full list as "data" and the dropped items as
                    // "tempData".
                    setResult(10,new Intent().putExtra("data",billsItems).putExtra("tempData",tempItem));
                    finish();
                });
                builder.show();

            }else{
                finish();
            }
        });
        cancel.setOnClickListener((view) -> onBackPressed());
    }


    /**
     * True when some bill item shares the item_id, or else the reference_module_item_id, compared
     * ignoring case and only when checkIdIsEmpty finds neither side empty.
     */
    private boolean isItemAvailableModuleId(BillsItem billsItem) {
        for (int i = 0; i < billsItems.size(); i++) {
            BillsItem billsItem1 = billsItems.get(i);
            if(!checkIdIsEmpty(billsItem.getItem_id()) && !checkIdIsEmpty(billsItem1.getItem_id()) && billsItem1.getItem_id().equalsIgnoreCase(billsItem.getItem_id())){
                return true;
            }else if(!checkIdIsEmpty(billsItem.getReference_module_item_id()) && !checkIdIsEmpty(billsItem1.getReference_module_item_id()) && billsItem1.getReference_module_item_id().equalsIgnoreCase(billsItem.getReference_module_item_id())){
                return true;
            }
        }

        return false;
    }

    /**
     * Ticks select-all only when the list is non-empty and every row is checked, then updates
     * Save.
     */
    public void checkUnCheck(){
        boolean isCheck = true;
        for (int i = 0; i < contactDatas.size(); i++) {
            if(!contactDatas.get(i).isCheck()) {
                isCheck = false;
            }
        }
        isCheck = !contactDatas.isEmpty() && isCheck;
        checkAll.setChecked(isCheck);
        checkItemSelected();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100)
        {
            if (resultCode == 10)
            {
                PurchaseOrderData dataa = selectedEstimate;
                try {
                    txtEstimate.setText("PO #" + dataa.getPrefix_company_purchase_order_id() + ": " + dataa.getSubject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts the selection again from the bill's own items, dropping ticks made for
                // the order shown before, then loads the new order's rows.
                itemsListPoSelected = new HashMap<>();
                tempItem = new ArrayList<>();

                if(billsItems!= null && !billsItems.isEmpty()){
                    for (int i = 0; i < billsItems.size(); i++) {
                        if(billsItems.get(i).getReference_module_id().equalsIgnoreCase(module_id)){
                            if(billsItems.get(i).isNew()){
                                itemsListPoSelected.put(billsItems.get(i).getItem_id(), billsItems.get(i));
                            }else{
                                itemsListPoSelected.put(billsItems.get(i).getReference_module_item_id(), billsItems.get(i));
                            }
                            tempItem.add(billsItems.get(i));
                        }
                    }
                }

                getContact(selectedEstimate.getPurchase_order_id());
            }
        }
    }

    /**
     * Shows progress and loads the order's rows for this bill module, company and user. On success
     * "1" the rows replace contactDatas and the select-all box is reset, shown and enabled only
     * for a non-empty list; another value shows the server message; an unsuccessful reply or empty
     * body only hides the progress.
     */
    public void getContact(String purchase_order_id) {
        startprogressdialog();
        Call<PurcheshOrderBillItemResponce> call = mAPIService.get_purchesh_order_items_("get_purchase_order_items",purchase_order_id,bill_module_id, loginUserData.getCompany_id(),loginUserData.getUser_id());
        call.enqueue(new Callback<PurcheshOrderBillItemResponce>() {
            @Override
            public void onResponse(Call<PurcheshOrderBillItemResponce> call, Response<PurcheshOrderBillItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        contactDatas = response.body().getData();
                        checkAll.setVisibility(contactDatas.isEmpty()?View.GONE:View.VISIBLE);
                        checkAll.setChecked(false);
                        checkAll.setEnabled(!contactDatas.isEmpty());
                        setContactAdapter();
                    } else {
                        ContractorApplication.showToast(AddPurchaseOrderToBIll.this, response.body().getMessage(), true);
                    }
                }
            }
            @Override
            public void onFailure(Call<PurcheshOrderBillItemResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AddPurchaseOrderToBIll.this,t);
            }
        });
    }

    /**
     * A row is ticked when its item_id is a key of the map: a bill item that is not new, keyed by
     * reference_module_item_id "42", ticks the row with item_id "42". Save and the select-all box
     * are then synced.
     */
    public void setContactAdapter()
    {
        for (int i = 0; i < contactDatas.size(); i++) {
            if(itemsListPoSelected.containsKey(contactDatas.get(i).getItem_id())){
                contactDatas.get(i).setCheck(true);
            }
        }
        contactAdapter = new AddPurcheshOrderToAdepter(this, contactDatas);
        lstEstiment.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(lstEstiment);
        checkItemSelected();
        checkUnCheck();
    }

    /**
     * The map can hold bill items with no row in this list, so Save may show while no row is
     * ticked.
     */
    public void checkItemSelected() {
        if(!itemsListPoSelected.isEmpty() && !contactDatas.isEmpty()){
            SaveBtn.setVisibility(View.VISIBLE);
        }else{
            SaveBtn.setVisibility(View.GONE);
        }
    }
}
