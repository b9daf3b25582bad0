/*
 * Lets the user pick several equipment items and publishes the picks back through the
 * application's intent map. onCreate copies the existing "equipment" selection into
 * equipmentLogDataHashMap. It then shows the equipment list from the ConstantData.equipmentLogList
 * cache or, when that is null, fetches the list from the server. Every render goes through
 * employeeAdapter, which sorts by name and builds a fresh adapter, and the search box filters the
 * full list into a temporary one. Done writes the map back under "equipment" and returns
 * RESULT_OK, while cancel and back close without writing.
 */
package com.torvenor.ui.activity.equipment_log;

import android.app.Activity;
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
import com.torvenor.ui.adapter.EquitmentMultiSelectAdapter;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentLogResponce;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EquipmentMultiselectDialog extends BaseActivity
{
    public TextView cancelbutton;
    public TextView okbutton;
    public TextView textTitle;
    /**
     * Selected equipment in insertion order. The map itself is a copy of the caller's, so
     * additions or removals reach the caller only when Done puts it back.
     */
    public LinkedHashMap<String, EquipmentLogData> equipmentLogDataHashMap = new LinkedHashMap<>();
    CustomEditText editSearch;
    ListView listView;
    /**
     * Full list that search filters; employeeAdapter sorts it in place whenever it is shown.
     */
    ArrayList<EquipmentLogData> equipmentLogDataArrayList = new ArrayList<>();
    EquitmentMultiSelectAdapter equitmentMultiSelectAdapter;
    LanguageHelper languageHelper;
    ImageView cancelBtn;

    CheckBox cb_select_all;
    private TextView txtDataNotFound;
    ProgressBar SearchProgerss;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        initView();
        equipmentLogDataHashMap = new LinkedHashMap<>();
        // The caller must have stored a map under "equipment" before starting this activity, or
        // putAll throws on the missing entry; putAll copies its entries into the new map.
        equipmentLogDataHashMap.putAll((LinkedHashMap) application.getIntentMap().get("equipment"));
        // A cached list skips the network call. The cache is filled only by a successful,
        // non-empty fetch, so after an empty result the list is fetched again the next time.
        if (ConstantData.equipmentLogList != null)
        {
            equipmentLogDataArrayList = new ArrayList<>();
            equipmentLogDataArrayList.addAll(ConstantData.equipmentLogList);
            setData();
        }
        else
        {
            getEquipmentList();
        }
    }


    public void getEquipmentList()
    {
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_equipments");
        map.put("status", "0");
        equipmentLogDataArrayList = new ArrayList<>();
        new PostRequest(this, map, true, response ->
        {
            try
            {
                EquipmentLogResponce equipmentLogResponce = new Gson().fromJson(response, EquipmentLogResponce.class);
                // Only a "1" reply with non-empty data fills the cache; anything else renders the
                // still-empty list, which shows the not-found text, and toasts the server message.
                if (equipmentLogResponce.getSuccess().equalsIgnoreCase("1") && equipmentLogResponce.getData() != null && !equipmentLogResponce.getData().isEmpty())
                {
                    ConstantData.equipmentLogList = equipmentLogResponce.getData();
                    equipmentLogDataArrayList = new ArrayList<>();
                    equipmentLogDataArrayList.addAll(ConstantData.equipmentLogList);
                    setData();
                }
                else
                {
                    setData();
                    ContractorApplication.showToast(context, equipmentLogResponce.getMessage(), true);
                }
            }
            catch (Exception e)
            {
                // A parse failure is logged and an empty list is rendered, which shows the
                // not-found text and stops the progress dialog.
                e.printStackTrace();
                equipmentLogDataArrayList = new ArrayList<>();
                setData();
            }
        }).execute();
    }

    public void setData()
    {
        employeeAdapter(equipmentLogDataArrayList);
    }

    public void initView()
    {
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        cb_select_all = (CheckBox) findViewById(R.id.cb_select_all);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select Equipment"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                editSearch.setText("");
            }
        });

        // Done publishes the working map, even if unchanged, then closes with RESULT_OK.
        okbutton.setOnClickListener(view ->
        {
            application.getIntentMap().put("equipment", equipmentLogDataHashMap);
            setResult(Activity.RESULT_OK);
            hideSoftKeyboard(EquipmentMultiselectDialog.this);
            finish();
        });

        cancelbutton.setOnClickListener(view -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // A non-blank trimmed query filters; a blank one restores the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase(""))
                {
                    searchResult(editSearch.getText().toString().trim());
                    cancelBtn.setVisibility(View.VISIBLE);
                }
                else
                {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(equipmentLogDataArrayList);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });


    }


    /**
     * Sorts the given list in place by lower-cased name, so the full list stays sorted after being
     * shown, and replaces the ListView adapter with a new one on each call. An empty list leaves
     * the previous adapter attached but hides the ListView behind the not-found text. The progress
     * dialog is stopped on every render.
     */
    public void employeeAdapter(ArrayList<EquipmentLogData> equipmentLogDataArrayList)
    {
        Collections.sort(equipmentLogDataArrayList, (o1, o2) -> o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase()));

        if (!equipmentLogDataArrayList.isEmpty())
        {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            equitmentMultiSelectAdapter = new EquitmentMultiSelectAdapter(EquipmentMultiselectDialog.this, equipmentLogDataArrayList);
            listView.setAdapter(equitmentMultiSelectAdapter);
        }
        else
        {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        stopprogressdialog();
    }


    /**
     * Collects items whose lower-cased name contains the lower-cased query into a new list, e.g.
     * "dri" matches "Hammer Drill", leaving the full list intact.
     */
    public void searchResult(String name)
    {
        name = name.toLowerCase();
        ArrayList<EquipmentLogData> equipmentLogDataTempList = new ArrayList<>();
        if (equipmentLogDataArrayList != null)
        {
            for (int k = 0; k < equipmentLogDataArrayList.size(); k++)
            {
                if (equipmentLogDataArrayList.get(k).getName().toLowerCase().contains(name))
                {
                    equipmentLogDataTempList.add(equipmentLogDataArrayList.get(k));
                }
            }
        }
        employeeAdapter(equipmentLogDataTempList);
    }


    @Override
    public void onBackPressed()
    {
        // Closes without writing equipmentLogDataHashMap back, so the map the caller stored under
        // "equipment" stays as it was.
        hideSoftKeyboard(EquipmentMultiselectDialog.this);
        finish();
    }
}
