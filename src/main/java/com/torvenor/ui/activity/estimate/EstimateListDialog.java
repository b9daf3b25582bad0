/*
 * Shows a searchable list of estimates loaded from the server and returns the one the user picks
 * to the screen that opened it. onCreate reads the filter extras, initView wires the widgets and
 * search box, and getEstimate posts the request and stores the rows in DataList. Typing filters
 * DataList through searchResult into employeeAdapter, which swaps the list adapter. The
 * whichScreen mode string shapes the title, the request flags, the search text of each row and
 * where clickData writes the chosen estimate before finishing.
 */
package com.torvenor.ui.activity.estimate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.invoice.AddInvoiceMargeImportEstiment;
import com.torvenor.ui.adapter.EstimateDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.AddEstimentImportEstimentTemplete;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EstimateListDialog extends BaseActivity {

    TextView okbutton, cancelbutton, textTitle, txtDataNotFound;
    ListView listView;
    EstimateDialogAdapter customerAdapter;
    CustomEditText editSearch;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    ImageView cancelBtn;
    /**
     * Mode string from the extras; it is null when the extra is missing, so every check below
     * tests for null before comparing.
     */
    String whichScreen = "";
    /**
     * Full unfiltered result set; the search always filters this list and an empty query shows it
     * whole.
     */
    ArrayList<EstimateData> DataList = new ArrayList<>();
    /**
     * Filter ids keep "" only if reading the extras throws (for example with no extras at all); a
     * missing key sets them to null instead, which changes which filter getEstimate sends.
     */
    String projectId = "";
    String customer_id = "";
    String estimate_id = "";
    /**
     * Flags sent to the server as "0"/"1" strings; getEstimate sets them from the mode before each
     * request.
     */
    String has_template = "0";
    String limited_fields = "0";
    String estimate_for_opportunity = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService(EstimateListDialog.this);


        // Each extra is read in its own try so a failure on one still lets the others load.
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

        // initView must run first, because the response callback started by setData uses listView
        // and txtDataNotFound.
        initView();
        setData();
    }

    public void setData() {
        getEstimate();
    }

    /**
     * Stores the pick in a static finalcontext field of the screen named by the mode, then returns
     * with result code 10 and the estimate under "data". putExtra here needs EstimateData to be
     * Serializable or Parcelable.
     */
    public void clickData(EstimateData estimateData) {

        if (whichScreen != null && whichScreen.equalsIgnoreCase("fromImportEstimateTemplete")) {
            ((AddEstimentImportEstimentTemplete) AddEstimentImportEstimentTemplete.finalcontext).selectedEstimate = estimateData;
        } else if (whichScreen != null && whichScreen.equalsIgnoreCase("ImportEstimateInvoiceMarge")) {
            ((AddInvoiceMargeImportEstiment) AddInvoiceMargeImportEstiment.finalcontext).selectedEstimate = estimateData;
        }

        setResult(10, new Intent().putExtra("data", estimateData));
        hideSoftKeyboard(EstimateListDialog.this);
        finish();


    }

    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);

        // changeOrder and opportunity list only estimates, so their title drops the "/Template"
        // suffix.
        if(whichScreen!=null&&(whichScreen.equalsIgnoreCase("changeOrder")||whichScreen.equalsIgnoreCase("opportunity"))){
            textTitle.setText(languageHelper.getStringFromString("Select " + getModule_Name("estimates")));
        }else {
            textTitle.setText(languageHelper.getStringFromString("Select " + getModule_Name("estimates") + "/Template"));
        }


        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // Clearing the text fires onTextChanged, which hides this icon and restores the full list.
        // editSearch is assigned below, but this runs only on a click, after initView has
        // returned.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editSearch.setText("");
            }
        });


        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EstimateListDialog.this.onBackPressed();
            }
        });


        editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Reads the trimmed field, so input of only spaces counts as empty and shows all of
            // DataList.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(editSearch.getText().toString().trim()).equalsIgnoreCase("")) {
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
     * Builds a new adapter on each call; a null or empty list hides the ListView and shows the
     * not-found text instead.
     */
    public void employeeAdapter(ArrayList<EstimateData> searchlist) {
        if (searchlist != null && !searchlist.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new EstimateDialogAdapter(EstimateListDialog.this, searchlist, whichScreen);
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        }

    }


    /**
     * Keeps a row when its company estimate id or a title built like the one shown for the current
     * mode contains the lowercased query. Example: the query "12" keeps a row whose id is "123"
     * whatever its title.
     */
    public void searchResult(String txt) {

        String serchText = txt.toLowerCase();

        ArrayList<EstimateData> searchlist = new ArrayList<>();

        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                EstimateData estiment = DataList.get(i);
                String title = "";


                if (whichScreen != null) {
                    if (whichScreen.equalsIgnoreCase("fromImportEstimate")) {
                        // Any is_template value other than "0" gets a prefix: a title of "Roof"
                        // with id "E-7" gives "Template: Roof (E-7)", while a non-template gives
                        // "Roof (E-7)".
                        if (!estiment.getIs_template().equalsIgnoreCase("0")) {
                            try {
                                title = "Template: " + estiment.getTitle() + " (" + estiment.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                title = estiment.getTitle() + " (" + estiment.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (whichScreen.equalsIgnoreCase("fromImportEstimateTemplete")) {
                        if (!estiment.getIs_template().equalsIgnoreCase("0")) {
                            try {
                                title = "Template: " + estiment.getTitle() + " (" + estiment.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                title = estiment.getTitle() + " (" + estiment.getCompany_estimate_id() + ")";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (whichScreen.equalsIgnoreCase("opportunity")) {
                        //initialize title with estimate number and project name
                        if (!estiment.getProject_name().equalsIgnoreCase(".*.")) {
                            // An empty project name gives just "#" plus the id; otherwise the
                            // project name follows in brackets.
                            if(checkIsEmpty(estiment.getProject_name())) {
                                title = "#" + estiment.getCompany_estimate_id();
                            }else {
                                title = "#" + estiment.getCompany_estimate_id() + " (" + estiment.getProject_name() + ")";
                            }
                        }
                    } else if (whichScreen.equalsIgnoreCase("changeOrder")) {
                        // The ".*." placeholder row added by getEstimate keeps an empty title
                        // here, so only the id test can match it.
                        if (!estiment.getProject_name().equalsIgnoreCase(".*.")) {
                            try {
                                title = "Est. #" + estiment.getCompany_estimate_id() + " - " + estiment.getCustomer_name();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Fallback for other modes: "Est. #5 - customer - Deck" with a project,
                        // "Est. #5 - customer" when the project name is "".
                        if (!estiment.getProject_name().equalsIgnoreCase(".*.")) {
                            if (!estiment.getProject_name().equalsIgnoreCase("")) {
                                try {
                                    title = "Est. #" + estiment.getCompany_estimate_id() + " - " + estiment.getCustomer_name() + " - " + estiment.getProject_name();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    title = "Est. #" + estiment.getCompany_estimate_id() + " - " + estiment.getCustomer_name();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }


                } else {
                    // With no mode at all, titles are built the same way as the fallback branch
                    // above.
                    if (!estiment.getProject_name().equalsIgnoreCase(".*.")) {
                        if (!estiment.getProject_name().equalsIgnoreCase("")) {
                            try {
                                title = "Est. #" + estiment.getCompany_estimate_id() + " - " + estiment.getCustomer_name() + " - " + estiment.getProject_name();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                title = "Est. #" + estiment.getCompany_estimate_id() + " - " + estiment.getCustomer_name();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }


                estiment.getProject_name().trim();


                // The id test does not depend on the mode, so rows whose title stays empty can
                // still match by id.
                if (estiment.getCompany_estimate_id().trim().toLowerCase().contains(serchText) ||
                        title.toLowerCase().contains(serchText)
                ) {

                    searchlist.add(estiment);
                }
            }
        }


        employeeAdapter(searchlist);
    }


    /**
     * Sends one filter object in a list. The project filter wins: the customer filter is added
     * only when projectId is null. With no extras, projectId stays "" and an empty project value
     * is sent.
     */
    public void getEstimate() {

        startprogressdialog();

        ArrayList<JsonObject> jsonArray = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();

        if (projectId != null) {
            jsonObject.addProperty("project", projectId);
        }
        if (customer_id != null && projectId == null) {
            jsonObject.addProperty("customer", customer_id);
        }


        // These three modes ask only for approved or completed estimates. Only
        // fromImportEstimateTemplete sets has_template, and only changeOrder sets limited_fields.
        if (whichScreen != null && (whichScreen.equalsIgnoreCase("fromImportEstimateTemplete") || whichScreen.equalsIgnoreCase("ImportEstimateInvoiceMarge") || whichScreen.equalsIgnoreCase("changeOrder"))) {
            if (whichScreen.equalsIgnoreCase("fromImportEstimateTemplete")) {
                has_template = "1";
            }
            if (whichScreen.equalsIgnoreCase("changeOrder")) {
                limited_fields = "1";

            }

            jsonObject.addProperty("approval_type", "estimate_approved,estimate_completed");

        }else if (whichScreen != null && whichScreen.equalsIgnoreCase("opportunity")) {

            // opportunity requests limited fields flagged for opportunities and sends no approval
            // filter.
            limited_fields = "1";
            estimate_for_opportunity = "1";

        }


        // Status "0" is sent for every mode.
        jsonObject.addProperty("status", "0");
        jsonArray.add(jsonObject);


        mAPIService.get_estimate_list("get_estimates", application.getCompany_id(),
                application.getUser_id(), has_template, jsonArray, limited_fields, estimate_for_opportunity)
                .enqueue(new Callback<EstimateResponce>() {
                    @Override
                    public void onResponse(Call<EstimateResponce> call, Response<EstimateResponce> response) {
                        // The progress dialog is closed before any branch, so it closes on every
                        // response, including unsuccessful or empty ones.
                        stopprogressdialog();
                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    // Replaces DataList with the server list rather than
                                    // appending, so the search works on the latest result.
                                    DataList = response.body().getData();

                                    // Drops the estimate whose id was passed in. Only the first
                                    // match is removed, and the loop breaks because remove shifts
                                    // later indexes.
                                    if (estimate_id != null) {
                                        for (int i = 0; i < DataList.size(); i++) {
                                            if (DataList.get(i).getEstimate_id().equalsIgnoreCase(estimate_id)) {
                                                DataList.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                    // Placeholder row marked by the ".*." project name and an
                                    // empty project id. It goes at position 0 only for changeOrder
                                    // or opportunity and only when there are real rows.
                                    EstimateData defaultData = new EstimateData();
                                    defaultData.setProject_name(".*.");
                                    defaultData.setProject_id("");

                                    if(whichScreen!=null&&(whichScreen.equalsIgnoreCase("changeOrder")||whichScreen.equalsIgnoreCase("opportunity"))&&!DataList.isEmpty()){
                                        DataList.add(0,defaultData);
                                    }


                                    employeeAdapter(DataList);
                                } else {
                                    // When success is not "1", the server message is shown and the
                                    // screen closes after 1500 ms, giving the toast time to
                                    // appear.
                                    ContractorApplication.showToast(EstimateListDialog.this, response.body().getMessage(), true);
                                    new Handler().postDelayed(() -> EstimateListDialog.this.finish(), 1500);

                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<EstimateResponce> call, Throwable t) {
                        stopprogressdialog();

                        // On a network or parse failure the error is shown and the screen stays
                        // open with whatever list it had.
                        ConstantData.ErrorMessage(EstimateListDialog.this, t);

                    }
                });
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no data; the
     * keyboard is hidden first so it does not stay over the previous screen.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(EstimateListDialog.this);
        finish();
    }
}
