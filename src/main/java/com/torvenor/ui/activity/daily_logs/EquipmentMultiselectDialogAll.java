/*
 * Lets the user tick any number of equipment items from a searchable list and hands the ticked set
 * back through the application object. On start it copies the application's current selection into
 * temp, then renders either the cached equipment list or one fetched from the server. Every render
 * goes through employeeAdapter, which sorts the list, shows it or the not-found text, and stops
 * the progress dialog. The row adapter writes ticks into temp. Only the Done button copies temp
 * back to the application, so leaving by cancel or back discards the changes made here.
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
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentLogResponce;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EquipmentMultiselectDialogAll extends BaseActivity {

     ProgressBar SearchProgerss;
    private TextView txtDataNotFound;
    public TextView okbutton, cancelbutton;
    public TextView textTitle;
    ListView listView;

    CustomEditText editSearch;
    ImageView cancelBtn;

    EquitmentMultiSelectAdapterAll equitmentMultiSelectAdapter;
    /**
     * Holds the selected equipment keyed by equipment_id and is shared with the row adapter, which
     * reads and writes it directly. Being a LinkedHashMap, it keeps entries in insertion order.
     */
    public LinkedHashMap<String, EquipmentLogData> temp = new LinkedHashMap<>();

    CheckBox cb_select_all;
    /**
     * Holds the full, unfiltered list. Searches filter from it, and clearing the search renders it
     * again.
     */
    ArrayList<EquipmentLogData> equipmentLogDataArrayList = new ArrayList<>();
    LanguageHelper languageHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);

        languageHelper = new LanguageHelper(this, this.getClass());
        initView();


        // temp is a separate map, so ticks made here do not reach the application's map until Done
        // stores temp there.
        temp.putAll(application.getEquotmentLogHashMap());
        // Use the cached equipment list when present, otherwise load it from the server
        if (!application.getEquipmentLogListForms().isEmpty()) {
            equipmentLogDataArrayList = new ArrayList<>();
            equipmentLogDataArrayList.addAll(application.getEquipmentLogListForms());
            setData();

        } else {
            getEquipmentList();
        }

    }

    /**
     * Posts op get_equipments_forms with status 0. A successful reply with data is also cached in
     * the application, so the next opening takes the cached branch and skips the request.
     */
    public void getEquipmentList() {
        Map<String, String> param = new HashMap<>();
        param.put("op", "get_equipments_forms");
        param.put("status", "0");


        // Reset first so that any failing path below renders an empty list, which shows the
        // not-found text.
        equipmentLogDataArrayList = new ArrayList<>();
        new PostRequest(this, param, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String responce) {
                try {
                    EquipmentLogResponce smModelList = new Gson().fromJson(responce, EquipmentLogResponce.class);

                    if (smModelList.getSuccess().equalsIgnoreCase("1") && smModelList.getData() != null && !smModelList.getData().isEmpty()) {
                        application.setEquipmentLogListForms(smModelList.getData());
                        equipmentLogDataArrayList = new ArrayList<>();
                        equipmentLogDataArrayList.addAll(smModelList.getData());
                        setData();
                    } else {
                        // Reached when success is not "1" or data is null or empty. The empty list
                        // is rendered and the server's message is shown as a toast.
                        setData();
                        ContractorApplication.showToast(context, smModelList.getMessage(), true);
                    }
                } catch (Exception e) {
                    // A parse failure is logged and an empty list is shown.
                    e.printStackTrace();
                    equipmentLogDataArrayList = new ArrayList<>();
                    setData();
                }
            }
        }).execute();

    }

    public  void setData(){

                            employeeAdapter(equipmentLogDataArrayList);

    }

    public void initView() {
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        cb_select_all = findViewById(R.id.cb_select_all);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        editSearch = findViewById(R.id.editSearch);

        txtDataNotFound.setVisibility(View.GONE);
        // Select-all is not offered on this screen.
        cb_select_all.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select Equipment"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this button and restores the
                // full list.
                editSearch.setText("");
            }
        });

        okbutton.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Copies the extras of the launching intent into the result, so the caller gets back
            // what it passed in, along with result code 10.
            intent.putExtras(getIntent());
            application.setEquotmentLogHashMap(temp);
            setResult(10, intent);
            hideSoftKeyboard(EquipmentMultiselectDialogAll.this);
            finish();
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through onBackPressed, which finishes without calling setResult and
                // without storing temp.
                onBackPressed();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input is trimmed, so whitespace alone counts as empty. For example, "  ex "
                // searches for "ex", while "   " shows the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    searchResult(editSearch.getText().toString().trim());
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(equipmentLogDataArrayList);
                }
            }
        });
    }


    public void employeeAdapter(ArrayList<EquipmentLogData> equipmentLogDataArrayList) {
        // Sorts the passed list in place by name using case-sensitive compareTo, so "Crane" comes
        // before "bulldozer". When called with the full list, that list itself is reordered.
        Collections.sort(equipmentLogDataArrayList, (obj1, obj2) -> obj1.getName().compareTo(obj2.getName()));
        if (equipmentLogDataArrayList != null && !equipmentLogDataArrayList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            equitmentMultiSelectAdapter = new EquitmentMultiSelectAdapterAll(this, equipmentLogDataArrayList);
            listView.setAdapter(equitmentMultiSelectAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // Runs after every render, including the empty one, so the progress dialog stops on both
        // outcomes.
        stopprogressdialog();
    }

    public void searchResult(String SearchWord) {
        // Matches a case-insensitive substring of the name, so "LOAD" matches "Wheel Loader". The
        // result goes into a new list, which leaves equipmentLogDataArrayList whole.
        SearchWord = SearchWord.toLowerCase();
        ArrayList<EquipmentLogData> contactResult = new ArrayList<>();
        if (equipmentLogDataArrayList != null) {
            for (int i = 0; i < equipmentLogDataArrayList.size(); i++) {
                if (equipmentLogDataArrayList.get(i).getName().toLowerCase().contains(SearchWord)) {
                    contactResult.add(equipmentLogDataArrayList.get(i));
                }
            }
        }
        employeeAdapter(contactResult);
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(EquipmentMultiselectDialogAll.this);
        finish();
    }

}
