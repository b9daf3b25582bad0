/*
 * Lets the user pick a reference purchase order or subcontract for a bill. onCreate reads the
 * project and vendor ids from the intent, builds the views and fetches the reference records,
 * which fill DataList. DataList backs both the full list and the text-search filter. Picking a row
 * through clickData returns that record to the caller with result code 10 under the extra "data"
 * and closes the screen.
 */
package com.torvenor.ui.activity.bills;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.BillRefModel;
import com.torvenor.model.BillRefResponse;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseOrderListDialog extends BaseActivity {
    ListView listView;
    LanguageHelper languageHelper;
    TextView okbutton, cancelbutton, textTitle, txtDataNotFound;
    ImageView cancelBtn;
    CustomEditText editSearch;
    User loginUserData;
    /**
     * Replaced as a whole by each successful response, so the search always filters the latest
     * server data and never a previously filtered list.
     */
    ArrayList<BillRefModel> DataList = new ArrayList<>();
    PurcheshDialogAdapter customerAdapter;
    private APIService mAPIService;
    private RelativeLayout relativeLayout;
    /**
     * getStringExtra returns null when the extra is absent, so these empty defaults are
     * overwritten with null in that case.
     */
    private String vendor_id = "", project_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = application.getLoginUser();

        mAPIService = ConstantData.getAPIService();
        vendor_id = getIntent().getStringExtra("vendor_id");
        project_id = getIntent().getStringExtra("project_id");
        initView();
        setData();
    }


    /**
     * Only delegates to getData, so the list is loaded once when the screen is created.
     */
    public void setData() {
        getData();
    }

    public void clickData(BillRefModel result) {
        // The caller must match result code 10 and read the record back under the key "data".
        setResult(10, new Intent().putExtra("data", result));

        hideSoftKeyboard(this);
        finish();
    }


    public void initView() {
        relativeLayout = findViewById(R.id.relativeLayout);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);

        // Selection happens by tapping a row, so the Done button is hidden.
        okbutton.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select a Ref. PO or SC"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // Clearing the text fires onTextChanged with an empty field, which shows the full DataList
        // again.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(v -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than charSequence and trims it, so input made only of
                // spaces counts as empty and restores the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Builds a new adapter on every call. A null or empty list shows the not-found text and hides
     * the list instead.
     */
    public void employeeAdapter(final ArrayList<BillRefModel> result) {
        if (result == null || result.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            customerAdapter = new PurcheshDialogAdapter(this, result);
            listView.setAdapter(customerAdapter);

        }
    }


    /**
     * Matches against the same label shape a row would show, case-insensitively. For example,
     * prefix "PO", company id "12" and subject "Lumber " give "PO #12: Lumber", which the filter
     * "po #1" matches. Records for which checkIdIsEmpty returns true for the primary id are left
     * out of search results.
     */
    public void searchResult(String filter) {
        filter = filter.toLowerCase();

        ArrayList<BillRefModel> data = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                BillRefModel temp = DataList.get(i);
                if (!checkIdIsEmpty(temp.getPrimary_id())) {
                    String name = temp.getModule_prefix() + " #" + temp.getPrefix_company_primary_id() + ": " + temp.getSubject().trim();
                    if (name.toLowerCase().contains(filter)) {
                        data.add(temp);
                    }
                }
            }
        }

        employeeAdapter(data);
    }

    /**
     * Sends one JSON object holding project, status "0" and vendor inside a list. The progress
     * dialog is stopped in both callbacks.
     */
    public void getData() {
        startprogressdialog();
        ArrayList<JsonObject> list = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("project", project_id);
        jsonObject.addProperty("status", "0");
        jsonObject.addProperty("vendor", vendor_id);
        list.add(jsonObject);
        String command = "get_bill_reference_details";

        mAPIService.get_po_sc_ref(command, application.getCompany_id(), application.getUser_id(), "1", list).enqueue(new Callback<BillRefResponse>() {
            @Override
            public void onResponse(Call<BillRefResponse> call, Response<BillRefResponse> response) {

                stopprogressdialog();
                // An unsuccessful response or a missing body or data leaves the current list and
                // views as they were.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getData() != null) {
                        DataList = response.body().getData();

                        // The "Unassigned" entry with primary id "0" is added at the top only when
                        // the server returned records, so an empty result still shows the
                        // not-found text.
                        if (!DataList.isEmpty()) {
                            BillRefModel billRefModel = new BillRefModel();
                            billRefModel.setPrimary_id("0");
                            billRefModel.setSubject("Unassigned");
                            DataList.add(0, billRefModel);
                        }


                        employeeAdapter(DataList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BillRefResponse> call, Throwable throwable) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(PurchaseOrderListDialog.this, throwable);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller receives the default cancelled result
        // and no record.
        hideSoftKeyboard(this);
        finish();
    }
}
