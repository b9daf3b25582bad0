/*
 * An Android activity that lets the user pick several equipment items for a daily log and hands
 * the choice back through ConstantData. It shows the cached ConstantData.equipmentLogList, or
 * fetches the list from the API when the cache is null, and marks entries already in the selected
 * map as enabled. The user can switch between the full list and a selected-only view, search by
 * name and filter favourites, and every list shown goes through employeeAdapter. Selections are
 * edited in a private copy of the shared map that is written back only by the OK button. initView
 * must run before setData and the listeners, because they use the views it binds.
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.EquipmentDailylogMultiSelectAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentLogResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentDialogDailylogMultiSelect extends BaseActivity {

    /**
     * Set to the newest instance in onCreate and cleared when that instance is destroyed.
     */
    public static EquipmentDialogDailylogMultiSelect equipmentDialogDailylogMultiSelect;
    /**
     * The public list and view fields here can be reached from outside this class through the
     * static instance.
     */
    public ListView listView;
    public CustomLanguageCheckBox cb_show_fav;
    LanguageHelper languageHelper;
    User loginUserData;
    public TextView currentSelectedBtn;
    /**
     * Keyed by equipment id, which is the key used by every containsKey and get call in this
     * class.
     */
    public LinkedHashMap<String, EquipmentLogData> seletedEquipmentHashMap = new LinkedHashMap<>();
    EquipmentDailylogMultiSelectAdapter adapter;
    ArrayList<EquipmentLogData> equipmentList = new ArrayList<>();
    ArrayList<EquipmentLogData> selectedArrayList = new ArrayList<>();
    TextView okbutton, txtSpinner, cancelbutton, textTitle;
    ImageView cancelBtn, AddBtn;
    CustomEditText editSearch;
    private APIService mAPIService;
    private RelativeLayout relativeLayout;
    private TextView tv_remove_list;
    String whichScreen = "";
    /**
     * Set to true by the scroll listener when the list is scrolled to its end; nothing in this
     * class reads it or resets it.
     */
    boolean isApiCall;
    public TextView txtNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equ_mtr_itemlist);
        // Needs ConstantData.loginUserData to be loaded before this activity starts, or this
        // chained call throws.
        loginUserData = ConstantData.loginUserData.getData().getUser();
        mAPIService = ConstantData.getAPIService();
        equipmentDialogDailylogMultiSelect = this;
        Bundle bundle = getIntent().getExtras();
        try {
            // If there are no extras, bundle is null and the catch leaves whichScreen as the empty
            // string.
            whichScreen = bundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        languageHelper = new LanguageHelper(EquipmentDialogDailylogMultiSelect.this, getClass());
        // This is a copy of the shared map, so changes made here reach
        // ConstantData.seletedEquipmentHashMap only when OK is pressed.
        seletedEquipmentHashMap = ConstantData.seletedEquipmentHashMap == null ? null : new LinkedHashMap<>(ConstantData.seletedEquipmentHashMap);
        // A null shared map still gives an empty working map, so later containsKey calls never see
        // null while the activity is alive.
        if (seletedEquipmentHashMap == null) {
            seletedEquipmentHashMap = new LinkedHashMap<>();
        }
        initView();

        // Tag 0 marks the full-list view and tag 1 the selected-only view; nothing in this class
        // reads the tag back.
        currentSelectedBtn.setTag(0);
        setData();
        updateSelection();

        currentSelectedBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            currentSelectedBtn.setTag(1);
            relativeLayout.setVisibility(View.GONE);
            tv_remove_list.setVisibility(View.VISIBLE);
            // prepareSelectedList must run first, because employeeAdapter reads selectedArrayList.
            prepareSelectedList();
            employeeAdapter(selectedArrayList);
            cb_show_fav.setVisibility(View.GONE);

            if (selectedArrayList.isEmpty()) {
                tv_remove_list.setVisibility(View.GONE);
            } else {
                tv_remove_list.setVisibility(View.VISIBLE);
            }
        });

        txtSpinner.setOnClickListener(view -> {
            currentSelectedBtn.setTag(0);
            relativeLayout.setVisibility(View.VISIBLE);
            tv_remove_list.setVisibility(View.GONE);
            cb_show_fav.setVisibility(View.VISIBLE);
            employeeAdapter(equipmentList);
        });
        AddBtn.setOnClickListener(v -> {
            Intent intent = new Intent(EquipmentDialogDailylogMultiSelect.this, AddNewItemDatabase.class);
            intent.putExtra("tableName", 4);
            intent.putExtra("screen", "daily_log");
            startActivityForResult(intent, 100);

        });
        // The add button is shown only when isDatabaseItemAccess returns true.
        AddBtn.setVisibility(isDatabaseItemAccess() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 coming back with result code 4 triggers a reload from the API; any
        // other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 4) {
            getEquipmentList();
        }
    }

    public void addAndRemoveData() {
        // A hidden search bar means the selected-only view is showing, so that list is rebuilt and
        // the empty-state text is set to match it.
        if (relativeLayout.getVisibility() == View.GONE) {
            prepareSelectedList();
            if (selectedArrayList.isEmpty()) {
                txtNoData.setVisibility(View.VISIBLE);
                tv_remove_list.setVisibility(View.GONE);
            } else {
                tv_remove_list.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
            }
        }
        updateSelection();
    }

    private void prepareSelectedList() {
        selectedArrayList.clear();
        // The list is rebuilt in the order of equipmentList, not in selection order, and a
        // selected id that is missing from the loaded list is skipped.
        for (int i = 0; i < equipmentList.size(); ++i) {
            try {
                if (seletedEquipmentHashMap.containsKey(equipmentList.get(i).getEquipment_id())) {
                    selectedArrayList.add(equipmentList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        updateSelection();

    }

    private void updateSelection() {
        // The null check matters after onDestroy has cleared the map; for example, three entries
        // give "3 Selected".
        if (seletedEquipmentHashMap != null && seletedEquipmentHashMap.size() > 0) {
            currentSelectedBtn.setText(seletedEquipmentHashMap.size() + " Selected");
        } else {
            currentSelectedBtn.setText("Selected");
        }
    }

    public void setData() {
        if (ConstantData.equipmentLogList == null) {
            getEquipmentList();
        } else {
            // This is the same ArrayList object as the cache, so setEnable below changes the
            // cached items as well.
            equipmentList = ConstantData.equipmentLogList;
            try {
                for (int i = 0; i < equipmentList.size(); i++) {
                    try {
                        if (seletedEquipmentHashMap.containsKey(equipmentList.get(i).getEquipment_id())) {
                            EquipmentLogData data = seletedEquipmentHashMap.get(equipmentList.get(i).getEquipment_id());
                            if (data != null) {
                                // The flag is only ever set to true here; items that are not
                                // selected keep whatever enable state they already had.
                                if (data.isEnable()) {
                                    equipmentList.get(i).setEnable(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            employeeAdapter(equipmentList);

        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible, for example 20 rows in total, 8 visible and
                // the first visible at index 12.
                if (firstVisibleItem == totalItemCount - visibleItemCount) {
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }
            }
        });
    }

    public void getEquipmentList() {
        startprogressdialog();
        // The progress dialog opened here is closed on every path through onResponse and
        // onFailure.
        mAPIService.get_equipments("get_equipments", application.getCompany_id(), application.getUser_id(), "0", "name").enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                stopprogressdialog();

                // An unsuccessful HTTP response, an empty body or a success value other than "1"
                // leaves the list and cache unchanged without any message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The cache is replaced by the fresh list, so later setData calls
                            // reuse it without a network request.
                            ConstantData.equipmentLogList = response.body().getData();
                            equipmentList = ConstantData.equipmentLogList;
                            try {
                                for (int i = 0; i < equipmentList.size(); i++) {

                                    try {
                                        if (seletedEquipmentHashMap.containsKey(equipmentList.get(i).getEquipment_id())) {
                                            EquipmentLogData data = seletedEquipmentHashMap.get(equipmentList.get(i).getEquipment_id());
                                            if (data != null) {
                                                if (data.isEnable()) {
                                                    equipmentList.get(i).setEnable(true);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            prepareSelectedList();
                            // The adapter is refreshed for whichever view is showing: the
                            // selected-only list when the search bar is hidden, otherwise the full
                            // list.
                            if (relativeLayout.getVisibility() == View.GONE) {
                                employeeAdapter(selectedArrayList);
                            } else {
                                employeeAdapter(equipmentList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(EquipmentDialogDailylogMultiSelect.this, t);
            }
        });

    }

    /**
     * Closes with result 10 but does not copy the working map back to ConstantData, unlike the OK
     * button.
     */
    public void clickData(EquipmentLogData d) {
        setResult(10);
        hideSoftKeyboard(EquipmentDialogDailylogMultiSelect.this);
        finish();
    }

    public void initView() {
        cb_show_fav = findViewById(R.id.cb_show_fav);
        okbutton = findViewById(R.id.SaveBtn);
        txtSpinner = findViewById(R.id.txtSpinner);
        AddBtn = findViewById(R.id.AddBtn);
        cancelbutton = findViewById(R.id.cancel);
        currentSelectedBtn = findViewById(R.id.currentSelectedBtn);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        relativeLayout = findViewById(R.id.relativeLayout);
        tv_remove_list = findViewById(R.id.tv_remove_list);
        txtNoData = findViewById(R.id.txtNoData);
        relativeLayout.setVisibility(View.VISIBLE);
        tv_remove_list.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Import Items"));
        txtSpinner.setText(languageHelper.getStringFromString("Equipment"));
        // The lambda reads editSearch when it is clicked, so assigning the field on the next lines
        // is early enough.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));

        editSearch = findViewById(R.id.editSearch);
        editSearch.setHint(languageHelper.getStringFromString("Search for Items"));
        cb_show_fav.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideSoftKeyboardRunnable(EquipmentDialogDailylogMultiSelect.this);
            // With an empty search box the full list is passed to doRefresh2; otherwise the search
            // is run again, and the adapter it builds applies the favourites check in
            // employeeAdapter.
            if (checkIsEmpty(editSearch)) {
                if (adapter != null)
                    adapter.doRefresh2(equipmentList);
            } else {
                searchData();
            }
        });
        //Click
        okbutton.setOnClickListener(v -> {
            ArrayList<EquipmentLogData> seclectedList = new ArrayList<>();
            // The working copy becomes the shared map, so from here on both references point to
            // the same object.
            ConstantData.seletedEquipmentHashMap = seletedEquipmentHashMap;
            // ConstantData.equipmentList follows the order of equipmentList and holds only
            // selected items that are in the loaded list.
            for (int i = 0; i < equipmentList.size(); i++) {
                if (seletedEquipmentHashMap.containsKey(equipmentList.get(i).getEquipment_id())) {
                    seclectedList.add(equipmentList.get(i));
                }
            }
            ConstantData.equipmentList = seclectedList;
            setResult(10);
            hideSoftKeyboard(EquipmentDialogDailylogMultiSelect.this);
            finish();
        });

        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });

        //Change value
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text always restores the full equipmentList, whichever view was
                // showing before.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {

                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(equipmentList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void searchData() {
        // requireNonNull throws a NullPointerException if the field has no Editable.
        if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
            cancelBtn.setVisibility(View.VISIBLE);
            searchResult(editSearch.getText().toString().trim());
        } else {
            txtNoData.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            if (adapter != null)
                adapter.doRefresh2(equipmentList);
        }
    }

    public void employeeAdapter(ArrayList<EquipmentLogData> filteredList) {
        // A null or empty list only shows the no-data text and leaves the previous adapter in
        // place.
        if (filteredList != null && !filteredList.isEmpty()) {
            txtNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call; when the favourites box is checked, the list
            // is also passed to doRefresh.
            adapter = new EquipmentDailylogMultiSelectAdapter(EquipmentDialogDailylogMultiSelect.this, filteredList);
            this.listView.setAdapter(adapter);
            if (cb_show_fav.isChecked()) {
                if (adapter != null)
                    adapter.doRefresh(filteredList);
            }

        } else {
            txtNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    //Searching
    public void searchResult(String colors) {
        // The match is a case-insensitive substring test on the name, so "dri" matches "Power
        // Drill". Both sides are lowercased with the default locale.
        String s = colors.toLowerCase();
        ArrayList<EquipmentLogData> filteredList = new ArrayList<>();
        if (equipmentList != null) {
            for (int i = 0; i < equipmentList.size(); i++) {
                EquipmentLogData p = equipmentList.get(i);
                String text = p.getName().toLowerCase();
                if (text.contains(s)) {
                    filteredList.add(p);
                }
            }
        }
        // An empty result goes through employeeAdapter, which shows the no-data text.
        employeeAdapter(filteredList);
    }

    public void onBackPressed() {

        // Going back finishes without a result and without writing the working map back.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears this field and the static instance. The map held by ConstantData is left as it is.
        seletedEquipmentHashMap = null;
        // The static field is cleared only if it still points to this instance, so a newer
        // instance created first keeps its reference.
        if (equipmentDialogDailylogMultiSelect == this) {
            equipmentDialogDailylogMultiSelect = null;
        }
    }

    public void updateDirectory(AppCompatImageView favImage, EquipmentLogData modal) {

        String isFavorite;
        // The new value is "0" when checkIdIsEmpty reports the current flag as not empty, and "1"
        // otherwise.
        if (!checkIdIsEmpty(modal.getIs_favorite())) {
            isFavorite = "0";

        } else {
            isFavorite = "1";
        }

        Map<String, String> map = new HashMap<>();
        map.put("op", "update_mleso_favorite");
        map.put("item_id", modal.getEquipment_id());
        map.put("action", "equipment");
        map.put("is_favorite", isFavorite);

        // The icon colour, the model flag and the cache are all updated inside the result
        // callback, not before the request is sent.
        new PostRequest(this, map, true, result -> {

            if (checkIdIsEmpty(isFavorite)) {
                favImage.setColorFilter(ContextCompat.getColor(this, R.color.line_gray));
            } else {
                favImage.setColorFilter(ContextCompat.getColor(this, R.color.light_orrange));
            }
            modal.setIs_favorite(isFavorite);

            if (cb_show_fav.isChecked()) {
                if (adapter != null)
                    adapter.justRefresh();
            }
            // Clearing the cache makes the next setData call fetch the list from the API, so the
            // changed favourite is loaded again.
            ConstantData.equipmentLogList = null;
        }).execute();
    }
}
