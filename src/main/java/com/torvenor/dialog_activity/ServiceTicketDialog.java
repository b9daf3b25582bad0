/*
 * Shows a searchable list of service tickets for one project and hands the chosen ticket back to
 * the screen that opened it. onCreate reads the extras, initView binds the views and listeners,
 * and setData then requests the tickets. A successful response replaces serviceTicketsData and the
 * list is redrawn through employeeAdapter. Typing filters that stored list through searchResult,
 * and clearing the text shows it again. clickData stores the picked ticket in the application's
 * model map, sets result code 10 and closes the screen.
 */
package com.torvenor.dialog_activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.STDialogAdapter;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.ServiceTicketsResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceTicketDialog extends BaseActivity {

    TextView okbutton, cancelbutton;
    ImageView cancelBtn;
    ListView listView;
    CustomEditText editSearch;
    STDialogAdapter customerAdapter;
    TextView txtDataNotFound;
    private APIService mAPIService;
    TextView textTitle;
    /**
     * Both default to empty, but Bundle.getString gives null for a missing key, so project_id can
     * become null; getServiceTickets checks for that.
     */
    String whichScreen ="";
    String project_id = "";
    /**
     * Holds the full, unfiltered list from the last successful response. searchResult filters it
     * without changing it.
     */
    ArrayList<ServiceTicketsData> serviceTicketsData = new ArrayList<>();
    LanguageHelper languageHelper;
    boolean isApiCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        Bundle extras = getIntent().getExtras();

        // Each read has its own try, so a null extras Bundle is caught and the screen still sets
        // up with the defaults.
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            project_id = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run first, because the response callback started by setData uses listView
        // and txtDataNotFound.
        initView();

        setData();
    }

    public void setData() {
        getServiceTickets();
    }

    /**
     * The result goes through the shared model map under "service_tickets", not through an Intent,
     * so the caller must read it from there after result code 10.
     */
    public void clickData(ServiceTicketsData ticketsData) {
        application.getModelTypeMap().put("service_tickets", ticketsData);
        setResult(10);
        hideSoftKeyboard(ServiceTicketDialog.this);
        finish();
    }

    public void initView() {
        mAPIService = ConstantData.getAPIService();
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        // The Done button stays hidden, so the only way to pick a ticket is clickData.
        okbutton.setVisibility(View.GONE);
        txtDataNotFound.setVisibility(View.GONE);

        textTitle.setText(languageHelper.getStringFromString("Select Service Ticket"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // The lambda reads editSearch only when clicked, so assigning it below is in time.
        // Clearing the text fires onTextChanged, which shows the full list again.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));

        editSearch = findViewById(R.id.editSearch);

        cancelbutton.setOnClickListener(v -> {
            onBackPressed();
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input of only spaces counts as empty: the clear icon is
                // hidden and the full list is shown.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(serviceTicketsData);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a new adapter on every call. An empty or null list shows the not-found text, and the
     * list is made INVISIBLE so it keeps its space.
     */
    public void employeeAdapter(ArrayList<ServiceTicketsData> serviceTicketsData) {
        customerAdapter = new STDialogAdapter(ServiceTicketDialog.this, serviceTicketsData);
        listView.setAdapter(customerAdapter);
        if (serviceTicketsData == null || serviceTicketsData.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        }
    }


    /**
     * Matching is a case-insensitive substring test on the display name or the company ticket id.
     * For example, "AB" becomes "ab" and matches id "Tk-ab12". The local list hides the field of
     * the same name, and only the local list is filled.
     */
    public void searchResult(String searchString) {
        searchString = searchString.toLowerCase();
        ArrayList<ServiceTicketsData> serviceTicketsData = new ArrayList<>();
        if (this.serviceTicketsData != null) {
            for (int i = 0; i < this.serviceTicketsData.size(); i++) {
                ServiceTicketsData data = this.serviceTicketsData.get(i);
                String name = BaseActivity.getSTTimeCardName(data);
                String id = data.getCompany_ticket_id().trim();
                if (name.toLowerCase().contains(searchString) || id.toLowerCase().contains(searchString))
                    serviceTicketsData.add(data);
            }
        }
        employeeAdapter(serviceTicketsData);
    }

    /**
     * Sends a one-element JSON array with project (empty when project_id is null) and status "0",
     * plus the application's company and user ids. The progress dialog started here is stopped in
     * both callbacks.
     */
    public void getServiceTickets() {
        startprogressdialog();
        try {
            ArrayList<JSONObject> jsonObjects = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            try {
                if (project_id != null){
                    jsonObject.put("project", project_id);
                }else {
                    jsonObject.put("project", "");
                }
                jsonObject.put("status", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObjects.add(jsonObject);
            mAPIService.get_service_tickets("get_service_tickets", application.getCompany_id(), application.getUser_id(), jsonObjects, "1", "1").enqueue(new Callback<ServiceTicketsResponce>() {
                @Override
                public void onResponse(Call<ServiceTicketsResponce> call, Response<ServiceTicketsResponce> response) {
                    isApiCall = false;
                    stopprogressdialog();
                    // Only a success value of "1" replaces the list. Any other reply leaves the
                    // previous list and view unchanged.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // A new list is assigned rather than clearing the old one, so the
                            // adapter's earlier list is not changed underneath it.
                            serviceTicketsData = new ArrayList<>();
                            serviceTicketsData.addAll(response.body().getData());
                            employeeAdapter(serviceTicketsData);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceTicketsResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(ServiceTicketDialog.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No result is set here, so the caller gets Android's default cancelled result.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(ServiceTicketDialog.this);
        finish();
    }

}
