/*
 * Lets the user choose which project expenses go onto a bill, returning the chosen expenses to the
 * caller. onCreate turns the bill items passed in the "data" extra into pre-selected ExpenseData
 * entries, wires the buttons, then fetches the project's expenses asynchronously. When they
 * arrive, setContactAdapter checks every fetched expense whose id is already selected and syncs
 * the select-all box. The select-all box edits itemsListSelected, and checkIsItemSelected shows
 * the OK button only while that map is non-empty. Confirming OK sends the selected entries back
 * with result code 10.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.AddExpenceToBIllAdapter;
import com.torvenor.model.BillsItem;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ExpenseResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddExpensesToBill extends BaseActivity {

    public EstimateData selectedEstimate = null;

    /**
     * Selected expenses keyed by expense id; LinkedHashMap keeps insertion order, so the returned
     * list has pre-existing bill items first, then later selections in the order they were added.
     */
    public LinkedHashMap<String, ExpenseData> itemsListSelected = new LinkedHashMap<>();
    CheckBox checkAll;
    ListView contactList;
    AddExpenceToBIllAdapter contactAdapter;
    TextView cancelbutton, okbutton;
    boolean onClick = false;
    long ClickTime = 300;
    private APIService mAPIService;
    String project_id = "";
    String module_id = "";
    TextView lableOrignalScope;
    ArrayList<ExpenseData> contactDatas;
    ArrayList<BillsItem> billsItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_expence_to_bill);
        mAPIService = ConstantData.getAPIService();
        project_id = getIntent().getStringExtra("project_id");
        module_id = getIntent().getStringExtra("module_id");
        // Items already on the bill start out selected
        billsItems = (ArrayList<BillsItem>) getIntent().getSerializableExtra("data");
        if (billsItems != null) {
            ArrayList<BillsItem> temp = new ArrayList<>(billsItems);
            if (!temp.isEmpty()) {
                for (int i = 0; i < temp.size(); i++) {
                    BillsItem billsItem = temp.get(i);
                    ExpenseData data = new ExpenseData();
                    data.setExpense_name(billsItem.getSubject());
                    // Both expense id and item id take the bill item's reference module item id,
                    // so setContactAdapter can match fetched expenses against this map by expense
                    // id.
                    data.setExpense_id(billsItem.getReference_module_item_id());
                    data.setReference_primary_id(billsItem.getReference_primary_id());
                    data.setAmount(billsItem.getTotal());
                    data.setItem_id(billsItem.getReference_module_item_id());
                    data.setNew(billsItem.isNew());
                    // Duplicate reference ids collapse to one entry, the last bill item winning.
                    itemsListSelected.put(temp.get(i).getReference_module_item_id(), data);
                }
            }
        }
        initView();
        getProjectEstimateItems();

    }

    public void setContactAdapter(ArrayList<ExpenseData> contactDatas) {
        this.contactDatas = contactDatas;
        for (int i = 0; i < this.contactDatas.size(); i++) {
            // Only rows whose id is in the map are forced checked; other rows keep whatever check
            // state they arrived with.
            if (itemsListSelected.containsKey(this.contactDatas.get(i).getExpense_id())) {
                this.contactDatas.get(i).setCheck(true);
            }
        }
        contactAdapter = new AddExpenceToBIllAdapter(this, this.contactDatas);
        contactList.setAdapter(contactAdapter);
        // Select-all is hidden when the server returns no expenses.
        checkAll.setVisibility(contactDatas.isEmpty() ? View.GONE : View.VISIBLE);
        // checkUnCheck reads contactAdapter, so it must run after the adapter is created above.
        checkUnCheck();
        setListViewHeightBasedOnChildren(contactList);
    }

    public void initView() {

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        lableOrignalScope = findViewById(R.id.lableOrignalScope);
        contactList = findViewById(R.id.contactList);
        checkAll = findViewById(R.id.checkAll);
        // Stays hidden until checkIsItemSelected finds at least one selected item.
        okbutton.setVisibility(View.GONE);
        checkAll.setOnClickListener(v -> {
            // Ignores taps before the expense list has loaded or when it is empty.
            if (contactDatas == null || contactDatas.size() == 0) {
                return;
            }
            for (int i = 0; i < contactDatas.size(); i++) {
                // Checking adds every row not already in the map and leaves existing entries in
                // place; e.g. 3 rows with 1 already selected adds 2. Unchecking clears the whole
                // map, including bill items absent from the list, so the repeated clear per row
                // has no further effect.
                if (checkAll.isChecked()) {
                    contactDatas.get(i).setCheck(true);
                    ExpenseData is_check = contactDatas.get(i);
                    if (!itemsListSelected.containsKey(is_check.getExpense_id())) {
                        itemsListSelected.put(is_check.getExpense_id(), is_check);
                    }
                } else {
                    contactDatas.get(i).setCheck(false);
                    itemsListSelected.clear();
                }
            }
            contactAdapter.refresAdapter(contactDatas);
            // Updates OK button visibility to match the new selection.
            checkIsItemSelected();
        });
        okbutton.setOnClickListener(v -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(AddExpensesToBill.this, R.style.MyAlertDialogStyle);
            alert.setTitle(getResources().getString(R.string.cf_app_name));
            alert.setMessage("Are you sure you want to add these items to the selected Bill?");
            alert.setNegativeButton("No", null);
            // Saving only happens after the user answers Yes.
            alert.setPositiveButton("Yes", (dialog, whichButton) -> clickSave());
            alert.show();

        });

        cancelbutton.setOnClickListener(v -> onBackPressed());
    }

    private void clickSave() {
        ArrayList<ExpenseData> temp = new ArrayList<>();
        if (!itemsListSelected.isEmpty()) {
            // Copies the selected entries in map insertion order.
            for (String key : itemsListSelected.keySet()) {
                temp.add(itemsListSelected.get(key));
            }
        }
        // Result code 10 with the selected list under "data"; the caller reads it from there.
        setResult(10, new Intent().putExtra("data", temp));
        finish();

    }

    public void checkIsItemSelected() {
        if (itemsListSelected == null || itemsListSelected.isEmpty()) {
            okbutton.setVisibility(View.GONE);
        } else {
            okbutton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * New bill items match on item id, others on reference module item id, both
     * case-insensitively; returns on the first match.
     */
    private boolean isContainInBill(String itemId, String referenceID) {

        for (int i = 0; i < billsItems.size(); i++) {
            if (billsItems.get(i).isNew() && billsItems.get(i).getItem_id().equalsIgnoreCase(itemId)) {
                return true;
            } else if (billsItems.get(i).getReference_module_item_id().equalsIgnoreCase(referenceID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Select-all ends up checked only when the list is non-empty and every row is checked.
     */
    public void checkUnCheck() {
        boolean ischeck = true;
        for (int i = 0; i < contactAdapter.getData().size(); i++) {
            if (!contactAdapter.getData().get(i).isCheck()) {
                ischeck = false;
                break;
            }
        }

        if (contactAdapter.getData().isEmpty()) {
            ischeck = false;
        }
        checkAll.setChecked(ischeck);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    public void hideSoftKeyboard() {
        // Failures while hiding the keyboard are logged and never stop the back action.
        try {
            if (AddExpensesToBill.this.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(AddExpensesToBill.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getProjectEstimateItems() {
        startprogressdialog();
        // Request body is a one-element array holding the project id and a status of "0".
        ArrayList<JsonObject> arrayList = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("project",project_id);
        object.addProperty("status","0");
        arrayList.add(object);
        mAPIService.get_project_expense_("get_project_expense", application.getCompany_id(),
                application.getUser_id(), "1",arrayList).enqueue(new Callback<ExpenseResponce>() {
            @Override
            public void onResponse(Call<ExpenseResponce> call, Response<ExpenseResponce> response) {
                stopprogressdialog();
                // On an error response or failure, the list stays unset, so select-all and OK do
                // nothing.
                if (response.isSuccessful() && response.body() != null) {
                    setContactAdapter(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ExpenseResponce> call, Throwable t) {
                stopprogressdialog();

            }
        });
    }

}
