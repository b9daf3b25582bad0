/*
 * Shows a searchable list of change orders for one project and hands the tapped one back to the
 * caller. onCreate reads the whichScreen and project_id extras, builds the views, then requests
 * change orders from the API. The whichScreen value picks the dialog title, the request filters
 * and how the fetched list is adjusted. Fetched rows are kept in DataList, which the search box
 * filters in memory and employeeAdapter renders, switching to a not-found message when a list is
 * empty. Choosing a row goes through clickData, which finishes the activity with result code 10.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.ChangeOrderListDialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.ui.popups.dialog_activity.AddFromChangeOrder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeOrderListDialog extends BaseActivity {
    TextView textTitle, txtDataNotFound;
    TextView okbutton, cancelbutton;
    ImageView cancelBtn;
    CustomEditText editSearch;
    ListView listView;
    ChangeOrderListDialogAdapter customerAdapter;
    /**
     * Mode selector: CoTOCor, rifNotice, CoTemplate, CorTemplate and fromChangerOrder each change
     * the title, the request or the result handling. Any other value gets the default change-order
     * title and a request with only project and status.
     */
    String whichScreen = "";
    private APIService mAPIService;
    User loginUserData;
    boolean isApiCall;
    /**
     * Full, unfiltered list from the last successful fetch. Search results are built from it, and
     * the whole list is shown again when the search box is cleared.
     */
    ArrayList<ChangeOrderData> DataList = new ArrayList<>();
    String projectId = "";
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        Bundle bundle = getIntent().getExtras();
        // Each extra is read in its own try, so a missing extras Bundle only logs a stack trace
        // and projectId keeps its empty default.
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectId = bundle.getString("project_id","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        getChangeOrder();
    }


    /**
     * Returns the chosen change order as the data extra with result code 10. In fromChangerOrder
     * mode it also writes the selection straight into the AddFromChangeOrder instance held in its
     * static finalcontext, so that screen gets the value without reading the result.
     */
    public void clickData(ChangeOrderData changeOrderData) {

        if (whichScreen.equalsIgnoreCase("fromChangerOrder")) {
            ((AddFromChangeOrder) AddFromChangeOrder.finalcontext).selectedChangeOrder = changeOrderData;
        }
        setResult(10, new Intent().putExtra("data", changeOrderData));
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

        // Picking a row finishes the dialog by itself, so the Done button is hidden.
        okbutton.setVisibility(View.GONE);
        if (whichScreen != null && whichScreen.equalsIgnoreCase("CoTemplate")) {
            textTitle.setText(languageHelper.getStringFromString("Select CO Template"));
        } else if (whichScreen != null && whichScreen.equalsIgnoreCase("CorTemplate")) {
            textTitle.setText(languageHelper.getStringFromString("Select COR Template"));
        } else if (whichScreen != null && whichScreen.equalsIgnoreCase("CoTOCor")) {
            textTitle.setText(languageHelper.getStringFromString("Select COR"));
        } else {
            textTitle.setText(languageHelper.getStringFromString("Select Change Order"));
        }
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // The lambda reads editSearch when tapped, which is after the assignment below has run.
        // Clearing the text fires the watcher, which hides this button and restores the full list.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input counts as empty, so it shows the whole list instead of
                // running a search.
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
     * Builds a new adapter for the given list on every call, so both filtering and reloading go
     * through here. A null or empty list hides the ListView and shows the not-found text instead.
     */
    public void employeeAdapter(ArrayList<ChangeOrderData> data) {
        if (data == null || data.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new ChangeOrderListDialogAdapter(ChangeOrderListDialog.this, data, whichScreen);
            listView.setAdapter(customerAdapter);
        }
    }


    /**
     * Case-insensitive substring match of the text against customer name, subject and extra data;
     * for example "roof" matches a subject of "New Roof Flashing". Rows whose change_order_id
     * checkIdIsEmpty treats as empty never appear in results.
     */
    public void searchResult(String text) {
        String text_lower = text.toLowerCase();
        ArrayList<ChangeOrderData> searchData = new ArrayList<>();

        if (DataList != null) {
            int i;
            for (i = 0; i < DataList.size(); i++) {
                ChangeOrderData data = DataList.get(i);
                if (!BaseActivity.checkIdIsEmpty(data.getChange_order_id())) {
                    String order_by = data.getCustomer_name().trim();
                    String subject = data.getSubject().trim();
                    String extra_data = data.getExtraData().trim();
                    if (order_by.toLowerCase().contains(text_lower) || extra_data.toLowerCase().contains(text_lower) || subject.toLowerCase().contains(text_lower)) {
                        searchData.add(data);
                    }
                }
            }
        }
        employeeAdapter(searchData);
    }


    /**
     * Sends a one-element JSON array holding project, status "0" and the mode filters. CoTOCor
     * asks for approved CORs, rifNotice for unbilled COs, and the two template modes for CO or COR
     * templates.
     */
    public void getChangeOrder() {
        startprogressdialog();
        final ArrayList<JsonObject> ary = new ArrayList<>();
        JsonObject jsonobj = new JsonObject();
        jsonobj.addProperty("project", projectId);
        jsonobj.addProperty("status", "0");
        if (whichScreen != null) {
            if (whichScreen.equalsIgnoreCase("CoTOCor")) {
                jsonobj.addProperty("billing_status", getTypeId("cor_approved"));
                jsonobj.addProperty("type", "cor");
            }
            if (whichScreen.equalsIgnoreCase("rifNotice")) {
                jsonobj.addProperty("billing_status", getTypeId("change_order_unbilled_status"));
                jsonobj.addProperty("type", "co");
            }
            if (whichScreen.equalsIgnoreCase("CoTemplate")) {
                jsonobj.addProperty("is_template", "1");
                jsonobj.addProperty("type", "co");
            }
            if (whichScreen.equalsIgnoreCase("CorTemplate")) {
                jsonobj.addProperty("is_template", "1");
                jsonobj.addProperty("type", "cor");
            }
        }
        ary.add(jsonobj);
        // DataList is reset before the call, so a search typed before the response arrives works
        // on an empty list.
        DataList = new ArrayList<>();
        mAPIService.get_change_orders("get_change_orders", application.getCompany_id(), application.getUser_id(), ary).enqueue(new Callback<ChangeOrderResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderResponce> call, Response<ChangeOrderResponce> response) {
                isApiCall = false;
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            // rifNotice puts a synthetic Unassigned row first, ahead of the
                            // fetched rows.
                            if ("rifNotice".equalsIgnoreCase(whichScreen)) {
                                ChangeOrderData data = new ChangeOrderData();
                                data.setProject_name("Unassigned");
                                data.setSubject("Unassigned");
                                DataList.add(data);
                            }
                            // Template modes drop the first fetched row whose change_order_id
                            // equals the change_order_id extra. The loop breaks right after the
                            // removal, so shifting indexes do not matter.
                            if ("CoTemplate".equalsIgnoreCase(whichScreen) || "CorTemplate".equalsIgnoreCase(whichScreen)) {
                                String change_order_id = getIntent().getStringExtra("change_order_id");
                                if (change_order_id != null && !BaseActivity.checkIdIsEmpty(change_order_id)) {
                                    for (int co = 0; co < response.body().getData().size(); co++) {
                                        if (response.body().getData().get(co).getChange_order_id().equalsIgnoreCase(change_order_id)) {
                                            response.body().getData().remove(co);
                                            break;
                                        }
                                    }
                                }
                            }
                            DataList.addAll(response.body().getData());
                        }
                        // Also runs when the returned data is empty, so the not-found message
                        // appears. Afterwards DataList is replaced by the adapter's list.
                        // customerAdapter stays null until a non-empty list has been shown once,
                        // and in that case DataList is kept.
                        employeeAdapter(DataList);
                        if (customerAdapter != null) {
                            DataList = customerAdapter.getData();
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOrderResponce> call, Throwable t) {
                stopprogressdialog();
                // On a network failure the progress dialog is closed and the error is reported,
                // leaving the dialog open with no rows.
                ConstantData.ErrorMessage(ChangeOrderListDialog.this, t);
            }
        });
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
}
