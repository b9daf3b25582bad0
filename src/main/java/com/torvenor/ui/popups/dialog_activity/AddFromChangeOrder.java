/*
 * Lets the user pick a change order and add all its items to the project budget. Tapping the
 * estimate field opens ChangeOrderListDialog with request code 100; when it returns result 10,
 * onActivityResult labels the field from selectedChangeOrder and getContact loads that order's
 * items into the list. OK checks that a change order is chosen and that items were loaded, asks
 * for confirmation, then AddContact posts the change order id to the server. A success reply ends
 * the activity with result code 3.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.FromChangeOrderAdapter;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFromChangeOrder extends BaseActivity {

    public ChangeOrderData selectedChangeOrder = null;

    /**
     * Static reference to the latest instance, set in onCreate.
     */
    public static Context finalcontext;
    ListView contactList;
    FromChangeOrderAdapter contactAdapter;
    TextView cancelbutton, okbutton;
    CustomEditText txtEstimate;
    long ClickTime = 300;
    private APIService mAPIService;
    User loginUserData;
    String project_id = "";
    /**
     * Starts empty so the OK validation can read its size before any change order is loaded.
     */
    ArrayList<ChangeOrderItemsData> contactDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_from_change_order);
        clearFocus(this);
        loginUserData = application.getLoginUserData().getData().getUser();
        mAPIService = ConstantData.getAPIService();
        finalcontext = AddFromChangeOrder.this;

        Bundle b = getIntent().getExtras();
        try {
            // A missing extras bundle throws here and is caught, leaving project_id as ""; a
            // bundle without the key sets it to null.
            project_id = b.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    public void getContact(String change_order_id) {
        mAPIService.get_change_order_items("get_change_order_items",
                change_order_id, loginUserData.getCompany_id(),
                loginUserData.getUser_id()).enqueue(new Callback<ChangeOrderItemResponse>() {
            @Override
            public void onResponse(Call<ChangeOrderItemResponse> call, Response<ChangeOrderItemResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The server signals success with the string "1"; otherwise its message is
                    // shown as a toast.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Replaces the list, so OK validation sees the new change order's item
                        // count.
                        contactDatas = response.body().getData();
                        setContactAdapter();
                    } else {
                        ContractorApplication.showToast(AddFromChangeOrder.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOrderItemResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AddFromChangeOrder.this, t);
            }
        });
    }

    public void setContactAdapter() {
        contactAdapter = new FromChangeOrderAdapter(this, contactDatas);
        contactList.setAdapter(contactAdapter);
        setListViewHeightBasedOnChildren(contactList);
    }

    public void initView() {

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtEstimate = findViewById(R.id.txtEstimate);
        contactList = findViewById(R.id.contactList);
        okbutton.setOnClickListener(v -> {
            // Both missing gives the generic required-fields message; otherwise the first missing
            // part is reported.
            if (txtEstimate.getText().toString().equalsIgnoreCase("") && contactDatas.size() == 0) {
                ContractorApplication.showToast(AddFromChangeOrder.this, getString(R.string.plz_enter_all_req_fields), true);
            } else if (txtEstimate.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddFromChangeOrder.this, "Please Select Estimate", false);
            } else if (contactDatas.size() == 0) {
                ContractorApplication.showToast(AddFromChangeOrder.this, "No item to add", false);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(AddFromChangeOrder.this, R.style.MyAlertDialogStyle);
                alert.setTitle("Add Budget items");
                alert.setMessage("Are you sure you want to add this items to budget items? ");
                alert.setNegativeButton("No", null);
                // The budget request is sent only after the user answers Yes.
                alert.setPositiveButton("Yes", (dialog, whichButton) -> AddContact());
                alert.show();
            }
        });

        cancelbutton.setOnClickListener(v -> onBackPressed());

        txtEstimate.setOnClickListener(v -> {
            Intent intent = new Intent(AddFromChangeOrder.this, ChangeOrderListDialog.class);
            intent.putExtra("project_id", project_id);
            intent.putExtra("whichScreen", "fromChangerOrder");
            startActivityForResult(intent, 100);

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // selectedChangeOrder must be non-null when result 10 arrives for request 100, since it is
        // dereferenced without a check.
        if (requestCode == 100 && resultCode == 10) {
            // e.g. order id 12, project "Main St", subject "Roof" shows "CO. #12 - Main St -
            // Roof".
            txtEstimate.setText("CO. #" + selectedChangeOrder.getCompany_order_id() + " - " + selectedChangeOrder.getProject_name() + " - " + selectedChangeOrder.getSubject());
            getContact(selectedChangeOrder.getChange_order_id());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    public void hideSoftKeyboard() {
        // Keyboard errors are logged and never block closing the activity.
        try {
            if (AddFromChangeOrder.this.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(AddFromChangeOrder.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the change order id, not the displayed items, along with the current time as
     * curr_time.
     */
    public void AddContact() {
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "add_change_order_items_to_project_budget");
        params.put("company_id", loginUserData.getCompany_id());
        params.put("user_id", loginUserData.getUser_id());
        params.put("project_id", project_id);
        params.put("change_order_id", selectedChangeOrder.getChange_order_id());
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        startprogressdialog();
        mAPIService.add_estimate_item(params).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                // Result code 3 tells the caller the items were added; a non-"1" reply keeps the
                // activity open with the server's message.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        setResult(3);
                        finish();
                    } else {
                        ContractorApplication.showToast(AddFromChangeOrder.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AddFromChangeOrder.this, t);
            }
        });
    }
}
