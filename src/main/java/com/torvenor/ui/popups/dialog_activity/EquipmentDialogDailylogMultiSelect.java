/*
 * Lets the user pick equipment for a daily log from three lists loaded by one API call: estimate
 * items, change-order items and company equipment. An All view joins the three lists, and a search
 * box filters whichever list is shown. The four tab buttons act as one choice, and the selected
 * tab decides which list employeeAdapter shows and which list searchResult filters, so a tab is
 * marked selected before either is called. Picks arrive as ADD_EQUIPMENT_ITEM events on EventBus
 * and are kept in seletedEquipmentHashMap by equipment id, and each reload marks matching items
 * enabled again. Save copies the map's values into ConstantData.equipmentList and ends with result
 * code 10, while adding an item through AddNewItemDatabase triggers a reload.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.databinding.EquDailyLogItemlistBinding;
import com.torvenor.model.EquipmentDailyLogResponce;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.ui.adapter.EquipmentDailylogMultiSelectAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentDialogDailylogMultiSelect extends BaseActivity {
    public EquDailyLogItemlistBinding binding;
    /**
     * Keyed by equipment id, so picking the same equipment twice keeps one entry; LinkedHashMap
     * keeps first-insertion order, which becomes the order of the saved list.
     */
    public LinkedHashMap<String, EquipmentLogData> seletedEquipmentHashMap = new LinkedHashMap<>();
    EquipmentDailylogMultiSelectAdapter adapter;
    ArrayList<EquipmentLogData> equipmentList = new ArrayList<>();
    /**
     * Rebuilt only when the All tab is clicked or a reload finishes with All selected; between
     * those it holds the last concatenation.
     */
    ArrayList<EquipmentLogData> allItems = new ArrayList<>();
    ArrayList<EquipmentLogData> estimateItems = new ArrayList<>();
    ArrayList<EquipmentLogData> coItems = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * True from the start of a request until its response or failure; employeeAdapter reads it to
     * keep the no-data text hidden while loading.
     */
    boolean isApiCalling = false;
    String project_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EquDailyLogItemlistBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        mAPIService = ConstantData.getAPIService(this);
        languageHelper = new LanguageHelper(this, getClass());
        seletedEquipmentHashMap = new LinkedHashMap<>();
        project_id = getIntent().getStringExtra("project_id");
        // Estimate is the starting tab, so the first reload and the empty-search branch show
        // estimateItems.
        binding.tvBtnEstimateItem.select();
        initView();
        // Runs after project_id is read and the estimate tab is selected, because the request
        // sends project_id and the response handler picks the list by tab.
        setData();
        setListeners();
    }

    private void setListeners() {
        binding.ivAddItem.setOnClickListener(v -> {
            Intent intent = new Intent(EquipmentDialogDailylogMultiSelect.this, AddNewItemDatabase.class);
            // Forwards this screen's extras, project_id among them, to the add screen; request
            // code 100 is what onActivityResult checks.
            intent.putExtras(getIntent());
            intent.putExtra("tableName", 4);
            intent.putExtra("screen", "daily_log_equip");
            startActivityForResult(intent, 100);
        });

        binding.tvBtnCostItem.setOnClickListener(v -> {
            // Clicking the tab that is already selected does nothing, which avoids rebuilding the
            // adapter.
            if (binding.tvBtnCostItem.isSelected()) return;
            unselectAll();
            binding.tvBtnCostItem.select();
            // With text in the search box, searchResult filters the tab just selected, because it
            // reads the tab state set above.
            if (checkIsEmpty(binding.editSearch)) {
                employeeAdapter(equipmentList);
            } else {
                searchResult(getText(binding.editSearch));
            }
        });

        binding.tvBtnEstimateItem.setOnClickListener(v -> {
            if (binding.tvBtnEstimateItem.isSelected()) return;
            unselectAll();
            binding.tvBtnEstimateItem.select();
            if (checkIsEmpty(binding.editSearch)) {
                employeeAdapter(estimateItems);
            } else {
                searchResult(getText(binding.editSearch));
            }
        });

        binding.tvBtnCOItem.setOnClickListener(v -> {
            if (binding.tvBtnCOItem.isSelected()) return;
            unselectAll();
            binding.tvBtnCOItem.select();
            if (checkIsEmpty(binding.editSearch)) {
                employeeAdapter(coItems);
            } else {
                searchResult(getText(binding.editSearch));
            }
        });

        binding.tvBtnAll.setOnClickListener(v -> {
            if (binding.tvBtnAll.isSelected()) return;
            unselectAll();
            binding.tvBtnAll.select();
            // Rebuilt on every switch to All so it holds the latest reload, in the order estimate,
            // change order, then equipment.
            allItems.clear();
            allItems.addAll(estimateItems);
            allItems.addAll(coItems);
            allItems.addAll(equipmentList);
            if (checkIsEmpty(binding.editSearch)) {
                employeeAdapter(allItems);
            } else {
                searchResult(getText(binding.editSearch));
            }
        });
    }

    /**
     * Clears all four tabs so that only the tab the caller selects next is selected.
     */
    private void unselectAll() {
        binding.tvBtnCostItem.unSelect();
        binding.tvBtnEstimateItem.unSelect();
        binding.tvBtnCOItem.unSelect();
        binding.tvBtnAll.unSelect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the screen started with request code 100 that finishes with code 4
        // reloads; the returned equipment_id drives the move-to-top step on the equipment tab.
        if (requestCode == 100 && resultCode == 4) {
            getEquipmentList(data.getStringExtra("equipment_id"));
        }
    }

    public void setData() {
        // The adapter call runs before the asynchronous response arrives, so it sees the
        // still-empty estimateItems while isApiCalling is true: the list is hidden, and the
        // no-data text stays hidden until the response redraws.
        getEquipmentList("");
        employeeAdapter(estimateItems);
    }

    public void getEquipmentList(String equipment_id) {
        // A missing equipment_id extra becomes an empty id, which skips the move-to-top step.
        if (equipment_id == null) {
            equipment_id = "";
        }
        String finalEquipment_id = equipment_id;
        isApiCalling = true;
        startprogressdialog();
        mAPIService.get_equipmentsDailyLog("get_equipment_timecards_detail", application.getCompany_id(), application.getUser_id(), project_id, "0", "name", "1").enqueue(new Callback<EquipmentDailyLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentDailyLogResponce> call, Response<EquipmentDailyLogResponce> response) {
                isApiCalling = false;
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Only a body whose success is "1" replaces the three lists; otherwise
                            // the previous lists stay and are redrawn below.
                            equipmentList = response.body().getData().getEquipment_item();
                            coItems = response.body().getData().getChange_order_equipment_item();
                            estimateItems = response.body().getData().getEstimate_equipment_item();
                            // restore the selection state of items already picked
                            try {
                                for (int i = 0; i < equipmentList.size(); i++) {
                                    try {
                                        if (seletedEquipmentHashMap.containsKey(equipmentList.get(i).getEquipment_id())) {
                                            EquipmentLogData item = seletedEquipmentHashMap.get(equipmentList.get(i).getEquipment_id());
                                            // Only switches enable on, for ids whose stored pick
                                            // is enabled; nothing here sets an item back to false,
                                            // so other items keep the state the response gave
                                            // them.
                                            if (item != null && item.isEnable()) {
                                                equipmentList.get(i).setEnable(true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                for (int i = 0; i < coItems.size(); i++) {
                                    try {
                                        if (seletedEquipmentHashMap.containsKey(coItems.get(i).getEquipment_id())) {
                                            EquipmentLogData item = seletedEquipmentHashMap.get(coItems.get(i).getEquipment_id());
                                            if (item != null && item.isEnable()) {
                                                coItems.get(i).setEnable(true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                for (int i = 0; i < estimateItems.size(); i++) {
                                    try {
                                        if (seletedEquipmentHashMap.containsKey(estimateItems.get(i).getEquipment_id())) {
                                            EquipmentLogData item = seletedEquipmentHashMap.get(estimateItems.get(i).getEquipment_id());
                                            if (item != null && item.isEnable()) {
                                                estimateItems.get(i).setEnable(true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Redraws the selected tab even when the body was null or unsuccessful, but an
                    // unsuccessful HTTP response skips all redrawing.
                    if (binding.tvBtnEstimateItem.isSelected()) {
                        employeeAdapter(estimateItems);
                    } else if (binding.tvBtnCostItem.isSelected()) {
                        // move the newly added item to the top of the list
                        if (!finalEquipment_id.isEmpty()) {
                            // The map is set to null in onDestroy, so a response that lands after
                            // that finds no item to move. The object moved is the stored pick,
                            // removed and then reinserted at index 0; if no pick has that id the
                            // order is unchanged.
                            EquipmentLogData item = seletedEquipmentHashMap != null ? seletedEquipmentHashMap.get(finalEquipment_id) : null;
                            if (item != null) {
                                equipmentList.remove(item);
                                equipmentList.add(0, item);
                            }
                        }
                        employeeAdapter(equipmentList);
                    } else if (binding.tvBtnCOItem.isSelected()) {
                        employeeAdapter(coItems);
                    } else {
                        // The concatenation is rebuilt from the new lists so the All view matches
                        // the response.
                        allItems.clear();
                        allItems.addAll(estimateItems);
                        allItems.addAll(coItems);
                        allItems.addAll(equipmentList);
                        employeeAdapter(allItems);
                    }
                    // The adapter calls above show unfiltered lists, so a non-empty search is
                    // applied again to match the box.
                    if (!checkIsEmpty(binding.editSearch)) {
                        searchResult(getText(binding.editSearch));
                    }
                }
            }

            @Override
            public void onFailure(Call<EquipmentDailyLogResponce> call, Throwable t) {
                // A failure leaves the lists as they were; clearing isApiCalling lets a later
                // empty list show the no-data text.
                isApiCalling = false;
                stopprogressdialog();
                ContractorApplication.showErrorToast(EquipmentDialogDailylogMultiSelect.this, t);
            }
        });
    }

    public void initView() {
        binding.cancelBtn.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged, which hides this button and restores the
            // unfiltered list of the selected tab.
            binding.editSearch.setText("");
        });

        binding.editSearch.setHint(languageHelper.getStringFromString("Search for Equipment"));

        binding.SaveBtn.setOnClickListener(v -> {
            ArrayList<EquipmentLogData> list = new ArrayList<>();
            // Iterating the LinkedHashMap keeps pick order: picking ids A, B, then A again saves A
            // then B, with A's latest object.
            for (String key : seletedEquipmentHashMap.keySet()) {
                list.add(seletedEquipmentHashMap.get(key));
            }
            // The picks go back through the static ConstantData.equipmentList, not through an
            // intent, and result code 10 is set.
            ConstantData.equipmentList = list;
            setResult(10);
            hideSoftKeyboard(EquipmentDialogDailylogMultiSelect.this);
            finish();
        });
        binding.cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        // edit search
        binding.editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a box holding only spaces counts as empty and shows the
                // full list of the tab.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(binding.editSearch.getText().toString().trim());
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                    if (binding.tvBtnCostItem.isSelected()) {
                        employeeAdapter(equipmentList);
                    } else if (binding.tvBtnEstimateItem.isSelected()) {
                        employeeAdapter(estimateItems);
                    } else if (binding.tvBtnCOItem.isSelected()) {
                        employeeAdapter(coItems);
                    } else if (binding.tvBtnAll.isSelected()) {
                        // For All this shows allItems as last built, not a fresh concatenation.
                        employeeAdapter(allItems);
                    }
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

    public void employeeAdapter(ArrayList<EquipmentLogData> response) {
        // Null and empty lists are handled alike: the list view is hidden, and the no-data text
        // appears only when no request is running.
        if (response == null || response.isEmpty()) {
            if (isApiCalling) {
                binding.txtNoData.setVisibility(View.GONE);
            } else {
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
            binding.contactList.setVisibility(View.GONE);
        } else {
            binding.txtNoData.setVisibility(View.GONE);
            binding.contactList.setVisibility(View.VISIBLE);
            // A new adapter is created on every call, which includes each change of the search
            // text.
            adapter = new EquipmentDailylogMultiSelectAdapter(EquipmentDialogDailylogMultiSelect.this, response);
            binding.contactList.setAdapter(adapter);
        }
        // The add button shows only on the equipment and All tabs, and only when
        // isDatabaseItemAccess() allows it; it is updated even when the list is empty.
        if (binding.tvBtnCostItem.isSelected() || binding.tvBtnAll.isSelected()) {
            binding.ivAddItem.setVisibility(isDatabaseItemAccess() ? View.VISIBLE : View.GONE);
        } else {
            binding.ivAddItem.setVisibility(View.GONE);
        }
    }

    public void searchResult(String searchTxt) {
        // Matching is a case-insensitive substring test on name or subject: "dri" keeps an item
        // named "Drill Press", because "drill press" contains "dri".
        searchTxt = searchTxt.toLowerCase();
        ArrayList<EquipmentLogData> searchData = new ArrayList<>();
        // Only the selected tab's list is filtered; with no tab selected the result is empty and
        // the no-data view appears.
        if (binding.tvBtnCostItem.isSelected()) {
            if (equipmentList != null) {
                for (int i = 0; i < equipmentList.size(); i++) {
                    EquipmentLogData item = equipmentList.get(i);
                    if (item.getName().toLowerCase().contains(searchTxt) || item.getSubject().toLowerCase().contains(searchTxt)) {
                        searchData.add(item);
                    }
                }
            }
        } else if (binding.tvBtnEstimateItem.isSelected()) {
            if (estimateItems != null) {
                for (int i = 0; i < estimateItems.size(); i++) {
                    EquipmentLogData item = estimateItems.get(i);
                    if (item.getName().toLowerCase().contains(searchTxt) || item.getSubject().toLowerCase().contains(searchTxt)) {
                        searchData.add(item);
                    }
                }
            }
        } else if (binding.tvBtnCOItem.isSelected()) {
            if (coItems != null) {
                for (int i = 0; i < coItems.size(); i++) {
                    EquipmentLogData item = coItems.get(i);
                    if (item.getName().toLowerCase().contains(searchTxt) || item.getSubject().toLowerCase().contains(searchTxt)) {
                        searchData.add(item);
                    }
                }
            }
        } else if (binding.tvBtnAll.isSelected()) {
            // allItems is filtered as last built, so results keep the estimate, change order,
            // equipment order.
            if (allItems != null) {
                for (int i = 0; i < allItems.size(); i++) {
                    EquipmentLogData item = allItems.get(i);
                    if (item.getName().toLowerCase().contains(searchTxt) || item.getSubject().toLowerCase().contains(searchTxt)) {
                        searchData.add(item);
                    }
                }
            }
        }
        employeeAdapter(searchData);
    }

    @Override
    public void onBackPressed() {
        // Back closes without setting a result or writing ConstantData.equipmentList, so picks
        // made here are dropped.
        hideSoftKeyboard(this);
        finish();
    }

    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {

        // Events of other types, or whose data is not EquipmentLogData, are ignored; a repeated id
        // replaces the stored object but keeps its position in the map.
        if (defaultEvent.getType().equalsIgnoreCase("ADD_EQUIPMENT_ITEM")) {
            if (defaultEvent.getData() instanceof EquipmentLogData) {
                EquipmentLogData item = (EquipmentLogData) defaultEvent.getData();
                seletedEquipmentHashMap.put(item.getEquipment_id(), item);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run several times for one instance, so the check keeps the screen from being
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the map is null; the move-to-top step in the response handler checks for
        // that.
        seletedEquipmentHashMap = null;
        // Pairs with the registration in onStart, so no events reach eventHandler after the screen
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
