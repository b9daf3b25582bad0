/*
 * Shows a searchable list of estimates fetched from the server and hands the chosen one back to
 * the screen that opened it. The extra "whichScreen" selects the mode, which decides the title,
 * the request filters and the text used for search matches. onCreate reads the extras, then
 * initView wires the views and the search box, then getEstimate loads the list asynchronously into
 * DataList. Typing filters DataList through searchResult, and both paths display rows through
 * employeeAdapter. A selection goes through clickData, which sets result code 10 with the estimate
 * under "data" and closes the screen.
 */
package com.torvenor.estimate;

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
import com.torvenor.dialog_activity.AddEstimentImportEstimentTemplete;
import com.torvenor.invoice.AddInvoiceMargeImportEstiment;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EstimateListDialog extends BaseActivity {
    EstimateDialogAdapter customerAdapter;
    CustomEditText editSearch;
    ListView listView;
    TextView cancelbutton;
    /**
     * The full, unfiltered server list. Searches always filter from this, and clearing the search
     * shows it again.
     */
    ArrayList<EstimateData> DataList = new ArrayList<>();
    LanguageHelper languageHelper;
    TextView textTitle, txtDataNotFound;
    ImageView cancelBtn;
    TextView okbutton;
    String whichScreen = "";
    private APIService mAPIService;
    User loginUserData;
    String projectId = "", customer_id = "", estimate_id = "";
    /**
     * Request flags sent to the server as the strings "0" or "1". getEstimate turns some of them
     * to "1" depending on the mode.
     */
    String has_template = "0", limited_fields = "0", estimate_for_opportunity = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // Each extra is read in its own try block, so one failure does not skip the rest. If the
        // bundle is null, the fields keep their "" defaults. If a key is absent, getString returns
        // null, which is why later code checks these fields for null.
        Bundle bundle = getIntent().getExtras();
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectId = bundle.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            customer_id = bundle.getString("customer_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            estimate_id = bundle.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        setData();
    }
    public void setData() {
        getEstimate();
    }

    /**
     * The two import screens also receive the selection directly through their static context
     * field. Every caller gets result code 10 with the estimate in the "data" extra. The keyboard
     * is hidden before finish so it does not stay open over the calling screen.
     */
    public void clickData(EstimateData customerData) {
        if (whichScreen.equalsIgnoreCase("fromImportEstimateTemplete")) {
            ((AddEstimentImportEstimentTemplete) AddEstimentImportEstimentTemplete.finalcontext).selectedEstimate = customerData;
        } else if (whichScreen.equalsIgnoreCase("ImportEstimateInvoiceMarge")) {
            ((AddInvoiceMargeImportEstiment) AddInvoiceMargeImportEstiment.finalcontext).selectedEstimate = customerData;
        }
        setResult(10, new Intent().putExtra("data", customerData));
        hideSoftKeyboard(EstimateListDialog.this);
        finish();
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        // The Done button stays hidden, because picking a row is the only way to confirm.
        okbutton.setVisibility(View.GONE);
        // Change-order and opportunity modes list plain estimates only. Every other mode,
        // including a null whichScreen, can also list templates.
        if (whichScreen != null && (whichScreen.equalsIgnoreCase("changeOrder") ||
                whichScreen.equalsIgnoreCase("opportunity"))) {
            textTitle.setText(languageHelper.getStringFromString("Select Estimate"));
        } else {
            textTitle.setText(languageHelper.getStringFromString("Select Estimate/Template"));
        }
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which hides this button and restores
                // the full list.
                editSearch.setText("");
            }
        });
        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The watcher is added after editSearch is found, because it reads editSearch on each
        // change.
        editSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is empty after trimming shows the unfiltered DataList instead of
                // matching against an empty query.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A new adapter is built on each call. A null or empty list hides the ListView and shows the
     * "not found" text instead.
     */
    public void employeeAdapter(ArrayList<EstimateData> DataList) {
        if (DataList != null && !DataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new EstimateDialogAdapter(this, DataList, whichScreen);
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public void searchResult(String text) {
        // The query is lower-cased here and each field is lower-cased below, so matching is a
        // case-insensitive substring test. The caller has already trimmed the query.
        String need_to_search = text.toLowerCase();
        ArrayList<EstimateData> newemployeeArraylist = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                EstimateData employeedata = DataList.get(i);
                // This label mirrors the mode-specific row text, so a search also matches the
                // wording a user sees. For example, in changeOrder mode with id "1042" and
                // customer "North Yard", the label is "Est. #1042 - North Yard", so the query
                // "north" matches.
                String estimateText = "";
                if (whichScreen != null) {
                    if (whichScreen.equalsIgnoreCase("fromImportEstimate")) {
                        // Any is_template value other than "0" counts as a template and gets the
                        // "Template: " prefix.
                        if (!employeedata.getIs_template().equalsIgnoreCase("0")) {
                            try {
                                estimateText = "Template: " + employeedata.getTitle() + " (" + employeedata.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                estimateText = employeedata.getTitle() + " (" + employeedata.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (whichScreen.equalsIgnoreCase("fromImportEstimateTemplete")) {
                        if (!employeedata.getIs_template().equalsIgnoreCase("0")) {
                            try {
                                estimateText = "Template: " + employeedata.getTitle() + " (" + employeedata.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                estimateText = employeedata.getTitle() + " (" + employeedata.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (whichScreen.equalsIgnoreCase("opportunity")) {
                        // The ".*." project name marks the placeholder row added in getEstimate.
                        // That row gets no label, so estimateText stays "" for it.
                        if (!employeedata.getProject_name().equalsIgnoreCase(".*.")) {
                            if (!checkIsEmpty(employeedata.getProject_name())) {
                                estimateText = "#" + employeedata.getCompany_estimate_id() + " (" + employeedata.getProject_name() + ")";
                            } else {
                                estimateText = "#" + employeedata.getCompany_estimate_id();
                            }
                        }
                    } else if (whichScreen.equalsIgnoreCase("changeOrder")) {
                        if (!employeedata.getProject_name().equalsIgnoreCase(".*.")) {
                            try {
                                estimateText = "Est. #" + employeedata.getCompany_estimate_id() + " - " + employeedata.getCustomer_name();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (!employeedata.getProject_name().equalsIgnoreCase(".*.")) {
                            if (!employeedata.getProject_name().equalsIgnoreCase("")) {
                                try {
                                    estimateText = "Est. #" + employeedata.getCompany_estimate_id() + " - " + employeedata.getCustomer_name() + " - " + employeedata.getProject_name();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    estimateText = "Est. #" + employeedata.getCompany_estimate_id() + " - " + employeedata.getCustomer_name();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    if (!employeedata.getProject_name().equalsIgnoreCase(".*.")) {
                        if (!employeedata.getProject_name().equalsIgnoreCase("")) {
                            try {
                                estimateText = "Est. #" + employeedata.getCompany_estimate_id() + " - " + employeedata.getCustomer_name() + " - " + employeedata.getProject_name();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                estimateText = "Est. #" + employeedata.getCompany_estimate_id() + " - " + employeedata.getCustomer_name();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                String project = employeedata.getProject_name().trim();
                String employeename = employeedata.getCompany_estimate_id().trim();
                // A row matches on its company estimate id, its project name or its label. It is
                // added once even if more than one of them contains the query.
                if (employeename.toLowerCase().contains(need_to_search) || project.toLowerCase().contains(need_to_search) || estimateText.toLowerCase().contains(need_to_search)) {
                    newemployeeArraylist.add(employeedata);
                }
            }
        }
        // An empty result shows the "not found" text through employeeAdapter.
        employeeAdapter(newemployeeArraylist);
    }

    public void getEstimate() {
        startprogressdialog();
        // The filters travel as a list holding one JSON object.
        ArrayList<JsonObject> arrayList = new ArrayList<>();
        JsonObject mainObj = new JsonObject();
        // A project id, even "", takes priority: the customer filter is added only when no
        // project_id extra was given. For example, extras holding only customer_id "5" produce
        // {"customer":"5","status":"0"}.
        if (projectId != null) {
            mainObj.addProperty("project", projectId);
        }
        if (customer_id != null && projectId == null) {
            mainObj.addProperty("customer", customer_id);
        }
        // Template import sets has_template, change order sets limited_fields, and invoice merge
        // sets neither. All three send approval_type "estimate_approved".
        if (whichScreen != null && (whichScreen.equalsIgnoreCase("fromImportEstimateTemplete") || whichScreen.equalsIgnoreCase("ImportEstimateInvoiceMarge") || whichScreen.equalsIgnoreCase("changeOrder"))) {
            if (whichScreen.equalsIgnoreCase("fromImportEstimateTemplete")){
                has_template = "1";
            }
            if (whichScreen.equalsIgnoreCase("changeOrder")){
                limited_fields = "1";
            }
            mainObj.addProperty("approval_type", "estimate_approved");
        } else if (whichScreen != null && whichScreen.equalsIgnoreCase("opportunity")) {
            limited_fields = "1";
            estimate_for_opportunity = "1";
        }
        mainObj.addProperty("status", "0");
        arrayList.add(mainObj);
        Call<EstimateResponce> call = mAPIService.get_estimate_list("get_estimates", application.getCompany_id(), application.getUser_id(), has_template, arrayList, limited_fields, estimate_for_opportunity);
        call.enqueue(new Callback<EstimateResponce>() {
            @Override
            public void onResponse(Call<EstimateResponce> call, Response<EstimateResponce> response) {
                // The progress dialog is stopped before the body is checked, so it closes even
                // when the response is unusable. A non-success response leaves the list as it was.
                EstimateListDialog.this.stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        DataList = response.body().getData();
                        // The estimate passed in as "estimate_id" is left out of the choices. Only
                        // its first match is removed, and the break stops the loop before the
                        // index shifts.
                        if (estimate_id != null) {
                            for (int i = 0; i < DataList.size(); i++) {
                                if (DataList.get(i).getEstimate_id().equalsIgnoreCase(estimate_id)) {
                                    DataList.remove(i);
                                    break;
                                }
                            }
                        }

                        // Placeholder first row for change orders and opportunities
                        EstimateData blankInvoiceData = new EstimateData();
                        blankInvoiceData.setProject_name(".*.");
                        blankInvoiceData.setProject_id("");
                        if (whichScreen != null && (whichScreen.equalsIgnoreCase("changeOrder") || whichScreen.equalsIgnoreCase("opportunity"))) {
                            // The placeholder is added only to a non-empty list, so an empty
                            // result still shows the "not found" text.
                            if (!DataList.isEmpty()) {
                                DataList.add(0, blankInvoiceData);
                            }
                        }
                        employeeAdapter(DataList);
                    }
                }
            }

            @Override
            public void onFailure(Call<EstimateResponce> call, Throwable t) {
                // A network failure also ends the progress dialog, and the error is reported
                // through ConstantData.ErrorMessage.
                EstimateListDialog.this.stopprogressdialog();
                ConstantData.ErrorMessage(EstimateListDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(EstimateListDialog.this);
        finish();
    }
}
