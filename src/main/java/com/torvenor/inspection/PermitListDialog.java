/*
 * Shows a searchable picker of the permits for the project passed in "project_id", and closes
 * straight away if that id is empty. It loads permits with a request filtered by project and
 * status "0", puts an "Unassigned" entry first, and lists the permission names. Typing in the
 * search box narrows the list, and clearing it shows the full list again. Tapping a row, handled
 * in the adapter, returns the chosen PermitData with result code 10.
 */
package com.torvenor.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitResponse;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermitListDialog extends BaseActivity {

    TextView okbutton, txtDataNotFound, textTitle, cancelbutton;
    CustomEditText editSearch;
    PermitListDialogAdapter customerAdapter;
    ListView listView;
    User loginUserData;
    private APIService mAPIService;
    /**
     * Full list from the last load; search results are built from it without changing it.
     */
    ArrayList<PermitData> DataList = new ArrayList<>();
    String projectId = "";
    ImageView cancelBtn;
    LanguageHelper languageHelper;
    boolean isApiCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();

        languageHelper = new LanguageHelper(this, getClass());

        Bundle bundle = getIntent().getExtras();
        try {
            // With no extras the bundle is null; the exception is caught and projectId stays "",
            // which closes the screen below.
            projectId = bundle.getString("project_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When checkIdIsEmpty reports the project id empty, the activity finishes before any view
        // is set up or request is sent.
        if (checkIdIsEmpty(projectId)) {
            finish();
            return;
        }

        initView();
        getChangeOrder();
    }

    public void clickData(PermitData getData) {
        // The caller must check for result code 10, not RESULT_OK. Passing PermitData through
        // putExtra requires it to be Serializable or Parcelable.
        setResult(10, new Intent().putExtra("data", getData));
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
        // There is no confirm step; a tap on a row selects immediately, so the Done button stays
        // hidden.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Project Permit"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // The lambda reads editSearch when clicked, and by then the assignment two lines below has
        // run.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));

        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(view -> onBackPressed());

        editSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The trimmed text decides the mode: non-empty text filters and shows the clear
                // icon, while empty or whitespace-only text restores DataList and hides the icon.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

    }

    //refresh Adapter
    public void employeeAdapter(ArrayList<PermitData> DataList) {
        // Null or empty input shows the not-found text in place of the list; otherwise a new
        // adapter is built for the given list on every call.
        if (DataList == null || DataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new PermitListDialogAdapter(this, DataList);
            listView.setAdapter(customerAdapter);
        }
    }

    public void searchResult(String text) {
        // Matching is a case-insensitive substring test on the trimmed permission text. For
        // example, "elec" matches "Electrical Permit". Entries whose permit id checkIdIsEmpty
        // treats as empty are left out of search results.
        text = text.toLowerCase();
        PermitData data;
        ArrayList<PermitData> contactsSearched = new ArrayList<>();
        if (DataList != null)
            for (int i = 0; i < DataList.size(); i++) {
                data = DataList.get(i);
                if (!checkIdIsEmpty(data.getPermit_id())) {
                    String search = data.getPermission().trim();
                    search = search.toLowerCase();
                    if (search.contains(text)) {
                        contactsSearched.add(data);
                    }
                }
            }
        employeeAdapter(contactsSearched);
    }

    public void getChangeOrder() {
        startprogressdialog();
        ArrayList<JsonObject> list = new ArrayList<>();
        JsonObject projectObj = new JsonObject();

        // One filter object is sent, for this project with status "0".
        projectObj.addProperty("project", projectId);
        projectObj.addProperty("status", "0");
        list.add(projectObj);

        // DataList is reset before the request, so a search typed while loading filters an empty
        // list.
        DataList = new ArrayList<>();
        mAPIService.get_permits("get_project_permits", application.getCompany_id(), application.getUser_id(), "1", list).enqueue(new Callback<PermitResponse>() {
            @Override
            public void onResponse(Call<PermitResponse> call, Response<PermitResponse> response) {
                isApiCall = false;
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // "Unassigned" is prepended only when the server returned at least one
                        // permit. An empty result shows the not-found text, and a success flag
                        // other than "1" leaves the list untouched.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            PermitData data = new PermitData();
                            data.setPermission("Unassigned");
                            DataList.add(data);
                            DataList.addAll(response.body().getData());
                        }
                        employeeAdapter(DataList);
                    }
                }

            }

            @Override
            public void onFailure(Call<PermitResponse> call, Throwable t) {
                // On a transport failure the dialog is closed and the error is shown; the list
                // stays as reset above.
                stopprogressdialog();
                ConstantData.ErrorMessage(PermitListDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
}
