/*
 * Lets the user pick tax rates from a searchable list and returns the chosen set to the caller.
 * The current selection arrives as a map in the "data" intent extra and is copied into
 * taxRateDataHashMap, which the Done button sends back under the same key. Rates come from the
 * static cache ConstantData.taxRateArrayList when it is set. Otherwise they are fetched and stored
 * there, so later openings skip the request. Typing filters the list by tax name or by the rate
 * written without trailing zeros.
 */
package com.torvenor.ui.activity.estimate;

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

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.TexRateAdapterEstimate;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.popups.dialog_activity.AddItems;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaxRateEstimateDialog extends BaseActivity {
    CustomEditText editSearch;
    public TextView cancelbutton;
    public TextView okbutton;
    public TextView textTitle;
    ImageView cancelBtn;
    ListView listView;
    AddItems activity;
    TexRateAdapterEstimate texRateAdapterEstimate;
    /**
     * Separate map holding the starting selection, filled once in onCreate.
     */
    public LinkedHashMap<String, TaxRateData> temp = new LinkedHashMap<>();
    /**
     * Selection returned by Done; as a LinkedHashMap it keeps the insertion order of its entries.
     */
    public LinkedHashMap<String, TaxRateData> taxRateDataHashMap = new LinkedHashMap<>();
    private TextView txtDataNotFound;
    LanguageHelper languageHelper;
    ArrayList<TaxRateData> taxRateList = new ArrayList<>();
    ProgressBar SearchProgerss;
    CheckBox cb_select_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(TaxRateEstimateDialog.this, getClass());
        initView();
        // LinkedHashMap is itself a HashMap, so any map extra takes this branch and its entries
        // are copied in order. The else branch is reached only when the extra is not a HashMap,
        // for example when it is absent, and then the field takes that value directly, null
        // included.
        if (getIntent().getSerializableExtra("data") instanceof HashMap) {
            HashMap<String, TaxRateData> hashMap = (HashMap<String, TaxRateData>) getIntent().getSerializableExtra("data");
            taxRateDataHashMap.putAll(hashMap);
        } else {
            taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) getIntent().getSerializableExtra("data");
        }
        // The null check covers the absent-extra case left by the else branch.
        if (taxRateDataHashMap != null)
            temp.putAll(taxRateDataHashMap);
        // A cached list skips the network; taxRateList is a new list over the cached entries, so
        // filtering never changes the cache itself.
        if (ConstantData.taxRateArrayList != null) {
            taxRateList = new ArrayList<>();
            taxRateList.addAll(ConstantData.taxRateArrayList);
            setData();
        } else
            getTaxRate();
    }

    private void getTaxRate() {
        showLoading();
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                hideLoading();
                // An unsuccessful response, or a success flag other than "1", only hides the
                // loader and leaves the list as initView set it up.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Storing the response in the static cache lets later openings of this
                        // screen take the cached branch in onCreate.
                        ConstantData.taxRateArrayList = response.body().getData();
                        taxRateList = new ArrayList<>();
                        taxRateList.addAll(ConstantData.taxRateArrayList);
                        setData();
                    }
                }

            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                hideLoading();
                ConstantData.ErrorMessage(TaxRateEstimateDialog.this, t);
            }
        });
    }

    /**
     * Shows the whole taxRateList; it is called only after that list has been filled, either from
     * the cache or from the response.
     */
    public void setData() {
        employeeAdapter(taxRateList);
    }

    public void initView() {
        SearchProgerss = findViewById(R.id.SearchProgerss);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        cb_select_all = findViewById(R.id.cb_select_all);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        // The list starts visible with no not-found text, so the screen shows an empty list until
        // the rates are loaded.
        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select Tax"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        // Returns the map as it stands at the moment of the tap, with RESULT_OK, under the same
        // "data" key the caller used to pass it in.
        okbutton.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("data", taxRateDataHashMap));
            hideSoftKeyboard(TaxRateEstimateDialog.this);
            finish();
        });
        // Finishing without setResult gives the caller the default cancelled result.
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty and restores the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(taxRateList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Rebuilds the adapter on each call with the given list; stopprogressdialog runs on both
     * branches.
     */
    public void employeeAdapter(ArrayList<TaxRateData> DataList) {
        if (DataList != null && !DataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            texRateAdapterEstimate = new TexRateAdapterEstimate(this, DataList);
            listView.setAdapter(texRateAdapterEstimate);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        stopprogressdialog();
    }

    /**
     * Matches case-insensitively against both the tax name and the normalized rate.
     */
    public void searchResult(String text) {
        text = text.toLowerCase();
        final ArrayList<TaxRateData> arraylist = new ArrayList<>();
        if (taxRateList != null) {
            for (int i = 0; i < taxRateList.size(); i++) {
                TaxRateData slot = taxRateList.get(i);
                // The dot check matters: the rate "10" has no dot and keeps its zero, whereas
                // stripping would turn it into "1". With a dot, "8.50" becomes "8.5", and "8.00"
                // becomes "8." and then "8".
                String tax_rate = slot.getTax_rate().toLowerCase();
                // Strip trailing zeros and a dangling decimal point from decimal rates
                if (!tax_rate.toLowerCase().contains("."))
                    tax_rate = slot.getTax_rate().toLowerCase();
                else
                    tax_rate = slot.getTax_rate().toLowerCase().replaceAll("0*$", "").replaceAll("\\.$", "");

                // A row matches when the lowercased query appears in the name or in the normalized
                // rate, so typing "8.5" finds a stored rate of "8.50".
                if (slot.getTax_name().toLowerCase().contains(text) || tax_rate.toLowerCase().contains(text)) {
                    arraylist.add(taxRateList.get(i));
                }
            }
        }
        employeeAdapter(arraylist);
    }
}
