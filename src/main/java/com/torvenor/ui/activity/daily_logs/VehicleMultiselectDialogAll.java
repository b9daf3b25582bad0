/*
 * Lets the user pick several vehicles from a searchable list and returns the choice to the caller.
 * Selections live in temp: onCreate seeds it from the application's stored vehicle map,
 * VehicleMultiSelectAdapterAll edits it as checkboxes change, and it goes back to the application
 * only when Done is pressed. The vehicle list comes from the application's cache or from a
 * get_vehicles_forms request. Every display path, full or filtered, goes through employeeAdapter,
 * which either rebuilds the adapter or shows the not-found text.
 */
package com.torvenor.ui.activity.daily_logs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.VehiclesResponce;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class VehicleMultiselectDialogAll extends BaseActivity {
    public TextView okbutton, cancelbutton, textTitle;
    ListView listView;
    CheckBox cb_select_all;
    ImageView cancelBtn;
    CustomEditText editSearch;
    ProgressBar SearchProgerss;
    /**
     * Insertion-ordered map from vehicle id to vehicle; the adapter reads and changes it directly
     * through this public field.
     */
    public LinkedHashMap<String, VehiclesData> temp = new LinkedHashMap<String, VehiclesData>();
    VehicleMultiSelectAdapterAll vehicleMultiSelectAdapterAll;
    private TextView txtDataNotFound;
    /**
     * Full unfiltered list; search results are built from it, and clearing the search shows it
     * again.
     */
    ArrayList<VehiclesData> vehicleLogDataArrayList = new ArrayList<>();
    LanguageHelper languageHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        initView();
        // putAll copies the stored mappings into this dialog's own map, so checking or unchecking
        // rows does not change which ids the application's map holds.
        temp.putAll(application.getVehicleLogHashMap());
        // When the application already holds cached vehicles, that list is shown
        // without a request. Otherwise vehicles are fetched.
        if (!application.getVehicleListForms().isEmpty()) {
            vehicleLogDataArrayList = new ArrayList<>();
            vehicleLogDataArrayList.addAll(application.getVehicleListForms());
            setData();
        } else {
            getEquipmentList();
        }
    }

    /**
     * Requests vehicle forms with status "0". A success with data caches the list in the
     * application and shows it. Any other reply shows the not-found text and toasts the server
     * message. A parse failure is logged and an empty list is shown.
     */
    public void getEquipmentList() {
        Map mapData = new HashMap<>();
        mapData.put("op", "get_vehicles_forms");
        mapData.put("status", "0");
        // Clearing the list before the request means a search typed while waiting matches nothing.
        vehicleLogDataArrayList = new ArrayList<>();
        new PostRequest(this, mapData, true, json -> {
            try {
                VehiclesResponce responce = new Gson().fromJson(json, VehiclesResponce.class);
                if (responce.getSuccess().equalsIgnoreCase("1")) {
                    if (responce.getData() != null && !responce.getData().isEmpty()) {
                        application.setVehicleListForms(responce.getData());
                        vehicleLogDataArrayList = new ArrayList<>();
                        vehicleLogDataArrayList.addAll(responce.getData());
                        setData();
                        return;
                    }
                }
                // Reached both on failure and on a success with null or empty data. In both cases
                // vehicleLogDataArrayList is still the empty list from the reset above, so setData
                // shows the not-found text before the toast.
                setData();
                ContractorApplication.showToast(context, responce.getMessage(), true);
            } catch (Exception e) {
                e.printStackTrace();
                vehicleLogDataArrayList = new ArrayList<>();
                setData();
            }
        }).execute();
    }

    public void setData() {
        // Always shows the full list, even if search text is currently entered.
        employeeAdapter(vehicleLogDataArrayList);
    }

    public void initView() {
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        cb_select_all = findViewById(R.id.cb_select_all);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        editSearch = findViewById(R.id.editSearch);

        txtDataNotFound.setVisibility(View.GONE);
        cb_select_all.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select Vehicle"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field fires the text watcher, which hides this button and restores
                // the full list.
                editSearch.setText("");
            }
        });
        okbutton.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The result carries every extra the dialog was started with and is returned under
            // result code 10.
            intent.putExtras(getIntent());
            application.setVehicleLogHashMap(temp);
            setResult(10, intent);
            hideSoftKeyboard(this);
            finish();
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is trimmed first, so whitespace-only input counts as empty and restores the
                // full list; INVISIBLE keeps the clear button's space in the layout.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    searchResult(editSearch.getText().toString().trim());
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(vehicleLogDataArrayList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void employeeAdapter(ArrayList<VehiclesData> dataArrayLists) {

        // A null or empty list shows the not-found text and hides the list, leaving the old
        // adapter attached.
        if (dataArrayLists != null && !dataArrayLists.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built for each list; checked state still carries over because rows
            // read it from temp by vehicle id.
            vehicleMultiSelectAdapterAll = new VehicleMultiSelectAdapterAll(VehicleMultiselectDialogAll.this, dataArrayLists);
            listView.setAdapter(vehicleMultiSelectAdapterAll);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The progress indicator is stopped on both branches, so every load or filter ends it.
        stopprogressdialog();
    }

    public void searchResult(String searchInput) {
        // Matching is a case-insensitive substring test on the name; for example, "tru" keeps
        // "Dump Truck" but not "Van".
        searchInput = searchInput.toLowerCase();
        final ArrayList<VehiclesData> dataArrayLists = new ArrayList<>();
        if (vehicleLogDataArrayList != null) {

            for (int i = 0; i < vehicleLogDataArrayList.size(); i++) {
                final String text = vehicleLogDataArrayList.get(i).getName().toLowerCase();
                if (text.contains(searchInput)) {
                    dataArrayLists.add(vehicleLogDataArrayList.get(i));
                }
            }
        }
        employeeAdapter(dataArrayLists);
    }

    @Override
    public void onBackPressed() {
        // Leaves without calling setResult, so the caller gets the default canceled result and
        // temp is never handed to the application.
        hideSoftKeyboard(this);
        finish();
    }
}
