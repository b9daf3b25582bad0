/*
 * Shows a searchable vehicle picker and returns the chosen vehicle to the caller. onCreate reads
 * the "screen", "vehicleId" and "vehicleName" extras, then getVehicleList picks a server operation
 * based on the screen and loads the list. setData may add an archived entry for the current
 * vehicle and an "Unassigned" row before employeeAdapter displays the list. Text typed in the
 * search box filters customerList through searchResult. A failed or unsuccessful load closes the
 * dialog, and clickData returns the selection with result code 10.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.Employee;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.VehiclesResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.VehiclesDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleAddDialog extends BaseActivity {
    TextView okbutton;
    TextView cancelbutton;
    CustomEditText editSearch;
    int searchIndex = 0;
    ArrayList<VehiclesData> customerList = new ArrayList<>();
    ArrayList<Employee> SEARCH_EMPLOYEE;
    LanguageHelper languageHelper;
    ListView listView;
    VehiclesDialogAdapter customerAdapter;
    ImageView cancelBtn;
    boolean isApiCall;
    TextView textTitle, txtDataNotFound;
    private APIService mAPIService;
    /**
     * Comes from the "screen" extra. It can be null when the extras exist but lack this key, so
     * every comparison checks it for null first.
     */
    String whichScreen = "";
    /**
     * Id of the vehicle already selected by the caller. setData compares it with each loaded
     * vehicle.
     */
    String vehicleId = "";
    /**
     * Name of the vehicle already selected. It labels the archived entry when its id is not in the
     * loaded list.
     */
    String vehicleName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this,getClass());
        mAPIService = ConstantData.getAPIService(this);
        Bundle bundle = getIntent().getExtras();
        try {
            whichScreen = bundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vehicleId = bundle.getString("vehicleId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vehicleName = bundle.getString("vehicleName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        getVehicleList();
    }

    /**
     * The first call is built for "get_vehicles" and replaced for form-related screens. An
     * exception while building or enqueueing the call is only printed, so the progress dialog
     * started above stays up in that case.
     */
    public void getVehicleList() {
        startprogressdialog();
        try {
            Call<VehiclesResponce> call = mAPIService.get_vehicles("get_vehicles",
                    application.getCompany_id(),
                    application.getUser_id(), "0");
            // Four screen values switch the request to the "get_vehicles_forms" operation.
            if (whichScreen != null &&
                    (whichScreen.equalsIgnoreCase("custom_fields") || whichScreen.equalsIgnoreCase("formandChecklist")
                            || whichScreen.equalsIgnoreCase("formandChecklist_Controller")
                            || whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller"))) {
                call = mAPIService.get_vehicles("get_vehicles_forms",
                        application.getCompany_id(),
                        application.getUser_id(), "0");
            }
            call.enqueue(new Callback<VehiclesResponce>() {
                @Override
                public void onResponse(Call<VehiclesResponce> call, Response<VehiclesResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if ("1".equalsIgnoreCase(response.body().getSuccess())) {
                            // Only three of the four form screens also cache the result through
                            // setVehicleListForms. "formandChecklist" uses the forms request but
                            // skips the cache.
                            if (whichScreen != null && (whichScreen.equalsIgnoreCase("custom_fields")
                                    || whichScreen.equalsIgnoreCase("formandChecklist_Controller")
                                    || whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller")
                            ) ) {
                                application.setVehicleListForms(response.body().getData());
                                customerList = response.body().getData();
                            } else {
                                customerList = response.body().getData();
                            }
                            // setData runs only when success is "1". Otherwise the dialog closes
                            // with no rows set.
                            setData();
                            return;
                        }
                    }
                    // Reached for an HTTP error, an empty body or a success flag other than "1".
                    // The picker closes without setting a result.
                    finish();
                }

                @Override
                public void onFailure(Call<VehiclesResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(VehicleAddDialog.this, t);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For example, with loaded vehicles [A (id "5")], vehicleId "9", vehicleName "Van" and screen
     * "job", the list becomes [Unassigned, A, Van (Archived)]. If vehicleId is null, no id
     * matches, so the archived entry is added whenever vehicleName is non-null.
     */
    public void setData() {
        boolean isHave = false;
        // The loop keeps running after a match, and vehicle ids are compared without regard to
        // case.
        for (int i = 0; i < customerList.size(); i++) {
            if (customerList.get(i).getVehicle_id().equalsIgnoreCase(vehicleId)) {
                isHave = true;
            }
        }
        // keep the selected vehicle visible even if it is no longer in the active list
        if (!isHave && vehicleName != null) {
            VehiclesData vehicleData = new VehiclesData();
            vehicleData.setName(vehicleName + " (Archived)");
            vehicleData.setVehicle_id(vehicleId);
            customerList.add(vehicleData);
        }

        // The "Unassigned" choice, with an empty id, is put first for every screen except
        // "vehicle", including when the screen is null.
        if (whichScreen == null || !whichScreen.equalsIgnoreCase("vehicle")) {
            VehiclesData vehicleData = new VehiclesData();
            vehicleData.setName("Unassigned");
            vehicleData.setVehicle_id("");
            customerList.add(0, vehicleData);
        }

        employeeAdapter(customerList);
    }

    /**
     * Copies all of the caller's extras into the result before adding the "data" extra. The caller
     * therefore gets back its own "screen", "vehicleId" and "vehicleName" values along with the
     * choice. The result code is 10.
     */
    public void clickData(VehiclesData userData) {
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        intent.putExtra("data", userData);
        setResult(10, intent);
        hideSoftKeyboard();
        finish();
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Vehicle"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);

        okbutton.setOnClickListener(v -> {

        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // A non-blank query filters the list. Blank or whitespace-only text shows customerList
            // again, including any rows setData added.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(customerList);
                }
            }
        });
    }

    /**
     * Replaces the adapter on every call. A null or empty list swaps the ListView for the
     * not-found label.
     */
    public void employeeAdapter(ArrayList<VehiclesData> employeeList) {
        if (employeeList == null || employeeList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new VehiclesDialogAdapter(this, employeeList);
            listView.setAdapter(customerAdapter);
        }
    }

    /**
     * Rows for which checkIdIsEmpty reports true are left out of search results, whatever their
     * name. Other rows match by case-insensitive substring, so "tru" matches "Ford Truck".
     */
    public void searchResult(String searchData) {
        searchData = searchData.toLowerCase();
        ArrayList<VehiclesData> userSearchList = new ArrayList<>();
        if (customerList != null) {
            for (int i = 0; i < customerList.size(); i++) {
                VehiclesData userDatum = customerList.get(i);
                if (!checkIdIsEmpty(userDatum.getVehicle_id())) {
                    if (userDatum.getName().trim().toLowerCase().contains(searchData)) {
                        userSearchList.add(userDatum);
                    }
                }
            }
        }
        employeeAdapter(userSearchList);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Does nothing when no view has focus. If getting the input method service fails, imm stays
     * null, and the hide call then throws into the inner catch, so this method never lets an
     * exception escape.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() == null) {
                return;
            }
            InputMethodManager imm = null;
            try {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
