/*
 * Activity shown as a picker for the permits of one project. onCreate reads project_id from the
 * intent and closes at once if it is empty; otherwise it sets up the views and requests that
 * project's permits with status "0". The loaded list, headed by an "Unassigned" entry, is kept in
 * DataList. The search box filters DataList by permission text, and clearing the box shows the
 * whole list again. clickData returns the chosen permit under the "data" extra with result code
 * 10.
 */
package com.torvenor.ui.activity.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.PermitListDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermitListDialog extends BaseActivity {

    ListView listView;
    PermitListDialogAdapter customerAdapter;
    TextView txtDataNotFound, okbutton, cancelbutton, textTitle;
    CustomEditText editSearch;
    boolean isApiCall;
    ImageView cancelBtn;
    /**
     * The unfiltered source for both searching and restoring the full list; it is replaced on
     * every fetch.
     */
    ArrayList<PermitData> DataList = new ArrayList<>();
    String projectId = "";
    LanguageHelper languageHelper;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        mAPIService = ConstantData.getAPIService(this);
        languageHelper = new LanguageHelper(this, getClass());
        Bundle extras = getIntent().getExtras();
        // With no extras bundle this call throws; the catch leaves projectId as "", so the check
        // below closes the activity.
        try {
            projectId = extras.getString("project_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning here skips initView, so no views or request are set up for a missing project.
        if (checkIdIsEmpty(projectId)) {
            finish();
            return;
        }
        initView();
        getChangeOrder();
    }

    /**
     * returns the selected permit to the caller and closes the dialog
     */
    public void clickData(PermitData data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        // Callers must match result code 10, not RESULT_OK.
        setResult(10, intent);
        hideSoftKeyboard(this);
        finish();
    }


    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        // The Done button stays hidden, so a selection comes back only through clickData.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Project Permit"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // editSearch is read when the button is clicked, which is after the next line has assigned
        // it.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(arg0 -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Reads the trimmed field text rather than s, so whitespace-only input counts as
                // empty and restores the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }
        });
    }

    /**
     * A null or empty list shows the not-found text instead of the list. Otherwise a new adapter
     * is built on every call.
     */
    public void employeeAdapter(ArrayList<PermitData> centerDataList) {
        if (centerDataList == null || centerDataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new PermitListDialogAdapter(
                    this, centerDataList);
            listView.setAdapter(customerAdapter);
        }
    }

    /*
     * filters the permits by their permission text
     * */
    public void searchResult(String searchText) {
        // Both sides are lower-cased and the permission is trimmed, so matching is a
        // case-insensitive substring test; for example "elec" matches " Electrical ".
        searchText = searchText.toLowerCase();
        ArrayList<PermitData> tempDataList = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                PermitData dataObj = DataList.get(i);
                // Entries whose permit id checkIdIsEmpty flags are never included in search
                // results.
                if (!checkIdIsEmpty(dataObj.getPermit_id())) {
                    String category = dataObj.getPermission().trim().toLowerCase();
                    if (category.contains(searchText)) {
                        tempDataList.add(dataObj);
                    }
                }
            }
        }
        employeeAdapter(tempDataList);
    }

    /**
     * this method is use for api call for get the project permits
     */
    public void getChangeOrder() {
        startprogressdialog();
        ArrayList<JsonObject> filter = new ArrayList<>();
        JsonObject jo = new JsonObject();
        jo.addProperty("project", projectId);
        jo.addProperty("status", "0");
        filter.add(jo);
        // Cleared before the request, so searching before the response arrives finds nothing.
        DataList = new ArrayList<>();
        Call<PermitResponse> call = mAPIService.get_permits("get_project_permits", application.getCompany_id(), application.getUser_id(), "1", filter);
        call.enqueue(new Callback<PermitResponse>() {
            @Override
            public void onResponse(Call<PermitResponse> call, Response<PermitResponse> response) {
                isApiCall = false;
                stopprogressdialog();
                // Only a success value of "1" updates the list; any other response leaves the
                // screen unchanged and shows no message.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    // The "Unassigned" row is added only when the server returns at least one
                    // permit; for example, 3 permits give 4 rows, and 0 permits give an empty list
                    // and the not-found text.
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        PermitData data = new PermitData();
                        data.setPermission("Unassigned");
                        DataList.add(data);
                        DataList.addAll(response.body().getData());

                    }
                    employeeAdapter(DataList);
                }
            }

            @Override
            public void onFailure(Call<PermitResponse> call, Throwable t) {
                stopprogressdialog();
                // On failure the progress dialog is closed and the error is reported; the list
                // views are left as they were.
                ConstantData.ErrorMessage(PermitListDialog.this, t);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Closing this way sets no result, so the caller receives no "data" extra; the Cancel
        // button takes the same path.
        hideSoftKeyboard(this);
        finish();
    }
}
