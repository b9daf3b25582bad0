/*
 * Runs a full-screen picker in which the user selects materials for a daily log, then hands the
 * choice back through ConstantData. On start it takes the selection map from ConstantData and
 * loads the material list with getCostCode. It marks the already selected items and shows them in
 * a ListView. Typing in the search box is debounced for one second and then queried page by page
 * by getMaterialsSearchList, and setMaterialData filters the gathered pages locally. The header
 * switches between the full list and a selected-only view. OK writes the map and a
 * quantity-carrying list back with result code 10; back and cancel write nothing.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.MeterialData;
import com.torvenor.model.MeterialResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.MeterialDailyLogMultiSelectAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Progress dialogs, keyboard helpers, the empty checks and the application field used below are
 * not defined here, so they come from BaseActivity or its parents.
 */
public class MeterialDailyLogDialog extends BaseActivity {

    /**
     * Full list from the last get_materials reply, plus any selected items that reply lacked (see
     * prepareSelectedList); the OK button builds its result from it.
     */
    public ArrayList<MeterialData> meterialDataArrayList = new ArrayList<>();
    /**
     * Gathers the search result pages for the current key; it is reset when page 0 arrives.
     */
    public ArrayList<MeterialData> meterialDataSearchArrayList = new ArrayList<>();
    /**
     * Its tag is 0 while the full list shows and 1 in the selected view, but the code tells the
     * two views apart by relativeLayout visibility.
     */
    public TextView currentSelectedBtn;
    public TextView txtNoData;
    public CustomLanguageCheckBox cb_show_fav;
    /**
     * Rebuilt by prepareSelectedList from the map's values, in the map's insertion order.
     */
    ArrayList<MeterialData> selectedArrayList = new ArrayList<>();
    TextView okbutton, cancelbutton, textTitle, txtSpinner;
    ImageView cancelBtn, AddBtn;
    CustomEditText editSearch;
    MeterialDailyLogMultiSelectAdapter customerAdapter;
    /**
     * Points at the most recently created instance, set in onCreate.
     */
    public static MeterialDailyLogDialog meterialDailyLogDialog;
    /**
     * Selection keyed by material id, kept in insertion order; taken from ConstantData in onCreate
     * and nulled in onDestroy.
     */
    public static LinkedHashMap<String,MeterialData> seletedMeterialHashMap = new LinkedHashMap<>();
    public ListView listView;
    private RelativeLayout relativeLayout;
    private TextView tv_remove_list;
    /**
     * Debounce for search: searchResult reposts searchApiCall, so only the last keystroke within a
     * second starts a query, and that query always begins at page 0.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable searchApiCall = () -> {
        searchIndex = 0;
        searchPageCall();
    };
    boolean isApiCall;
    /**
     * Page index for the search API; -1 means no further page is due, and getMaterialsSearchList
     * then sends no request.
     */
    int searchIndex = 0;
    String whichScreen = "";
    private APIService mAPIService;
    LanguageHelper languageHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equ_mtr_itemlist);
        clearFocus(MeterialDailyLogDialog.this);
        mAPIService = ConstantData.getAPIService(this);
        Bundle extras = getIntent().getExtras();
        meterialDailyLogDialog = this;
        languageHelper = new LanguageHelper(this, getClass());
        // If the intent carries no extras, the call on the null Bundle throws and the catch leaves
        // whichScreen at its initial value.
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Take over the selection handed in through ConstantData and leave an empty map there.
        // Only the OK button, clickData and a recreation (see onDestroy) write the map back, so
        // leaving with back or cancel returns an empty selection.
        seletedMeterialHashMap = ConstantData.seletedMeterialHashMap;
        ConstantData.seletedMeterialHashMap = new LinkedHashMap<>();
        if(seletedMeterialHashMap == null){
            seletedMeterialHashMap = new LinkedHashMap<>();
        }
        initView();
        // Tag 0 marks the full-list view the screen opens in.
        currentSelectedBtn.setTag(0);
        // setData only starts the async load, so the list appears when the reply arrives;
        // updateSelection labels the header at once from the handed-in map.
        setData();
        updateSelection();
        // Switches to the selected view: hides the search bar and the favourites filter and lists
        // only the chosen items, showing the remove-list label only when there are any.
        currentSelectedBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(MeterialDailyLogDialog.this);
            currentSelectedBtn.setTag(1);
            relativeLayout.setVisibility(View.GONE);
            tv_remove_list.setVisibility(View.VISIBLE);
            cb_show_fav.setVisibility(View.GONE);
            prepareSelectedList();
            employeeAdapter(selectedArrayList);
            if (selectedArrayList.isEmpty()) {
                tv_remove_list.setVisibility(View.GONE);
            } else {
                tv_remove_list.setVisibility(View.VISIBLE);
            }
        });

        // Back to the full list with search and the favourites filter; the search text is kept,
        // but the whole loaded list is shown, not the filtered one.
        txtSpinner.setOnClickListener(view -> {
            currentSelectedBtn.setTag(0);
            relativeLayout.setVisibility(View.VISIBLE);
            tv_remove_list.setVisibility(View.GONE);
            cb_show_fav.setVisibility(View.VISIBLE);
            employeeAdapter(meterialDataArrayList);
        });
        // Opens the add-item screen; onActivityResult reloads the list when request 100 returns
        // result code 2.
        AddBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddNewItemDatabase.class);
            intent.putExtra("tableName",2);
            intent.putExtra("screen","daily_log_mtr");
            startActivityForResult(intent, 100);
        });
        // The add button shows only when isDatabaseItemAccess allows it.
        AddBtn.setVisibility(isDatabaseItemAccess()?View.VISIBLE:View.GONE);
    }

    /**
     * Rebuilds selectedArrayList from the map and makes each selected item appear in the full list
     * too, matching ids without regard to case. A selection missing from the server reply
     * therefore still shows and can be returned by OK. Example: map {A, B} and full list [A, C]
     * give selected [A, B] and full list [A, C, B].
     */
    private void prepareSelectedList() {
        if (selectedArrayList != null) selectedArrayList.clear();
        boolean isFound;
        for (MeterialData meterialData : seletedMeterialHashMap.values()) {
            // contains relies on MeterialData equality, so a value stored under two keys is listed
            // once.
            if (!selectedArrayList.contains(meterialData)) {
                isFound = false;
                selectedArrayList.add(meterialData);
                for (MeterialData meterialData1 : meterialDataArrayList) {
                    if (meterialData1.getMaterial_id().equalsIgnoreCase(meterialData.getMaterial_id())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    meterialDataArrayList.add(meterialData);
                }
            }
        }
        updateSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100 && resultCode==2){
            getCostCode();
        }
    }
    /**
     * Refreshes the selected list and, only in the selected view, swaps the empty message and the
     * remove-list label; it does not re-bind the list itself.
     */
    public void addAndRemoveData() {
        prepareSelectedList();
        if ((relativeLayout.getVisibility() == View.GONE)) {
            if (selectedArrayList.isEmpty()) {
                txtNoData.setVisibility(View.VISIBLE);
                tv_remove_list.setVisibility(View.GONE);
            } else {
                tv_remove_list.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The count is the number of map entries, so three entries show "3 Selected"; this text does
     * not go through languageHelper.
     */
    public void updateSelection() {
        if (seletedMeterialHashMap.size() > 0) {
            currentSelectedBtn.setText(seletedMeterialHashMap.size() + " Selected");
        } else {
            currentSelectedBtn.setText("Selected");
        }
    }

    public void setData() {
        getCostCode();

    }

    /**
     * Returns the selection as it stands with result code 10 but, unlike OK, leaves
     * ConstantData.materialList unchanged.
     */
    public void clickData(MeterialData meterialData) {
        ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
        setResult(10);
        hideSoftKeyboard(this);
        finish();
    }

    public void initView() {
        txtNoData = (TextView) findViewById(R.id.txtNoData);
        cb_show_fav = findViewById(R.id.cb_show_fav);
        txtSpinner = (TextView) findViewById(R.id.txtSpinner);
        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        currentSelectedBtn = (TextView) findViewById(R.id.currentSelectedBtn);
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        relativeLayout = findViewById(R.id.relativeLayout);
        tv_remove_list = findViewById(R.id.tv_remove_list);
        relativeLayout.setVisibility(View.VISIBLE);
        tv_remove_list.setVisibility(View.GONE);
        okbutton.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Import Items"));
        txtSpinner.setText(languageHelper.getStringFromString("Material"));
        // The listener reads editSearch only when clicked, so assigning the field on a later line
        // is enough; clearing the text runs the watcher's empty branch.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        editSearch.setHint(languageHelper.getStringFromString("Search for Items"));
        // Hands the map back and builds materialList in full-list order from the items whose id is
        // a key in the map, so each returned item carries the quantity entered in the map entry.
        okbutton.setOnClickListener(v -> {
            ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
            ArrayList<MeterialData> data = new ArrayList<>();
            for (int i=0;i<meterialDataArrayList.size();i++){
                if (seletedMeterialHashMap.containsKey(meterialDataArrayList.get(i).getMaterial_id())){
                    MeterialData meterialData = meterialDataArrayList.get(i);
                    // The quantity is written onto the MeterialData object held in
                    // meterialDataArrayList itself.
                    meterialData.setQuantity(seletedMeterialHashMap.get(meterialDataArrayList.get(i).getMaterial_id()).getQuantity());
                    data.add(meterialData);
                }
            }
            ConstantData.materialList = data;
            setResult(10);
            hideSoftKeyboard(this);
            finish();
        });
        cancelbutton.setOnClickListener(v -> {
            onBackPressed();
        });
        // Toggling favourites re-runs the current search, or refreshes the adapter with the full
        // list when the box is empty.
        cb_show_fav.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideSoftKeyboardRunnable(this);
            if(checkIsEmpty(editSearch)){
                if(customerAdapter!=null){
                    customerAdapter.doRefresh2(meterialDataArrayList);
                }
            }else{
                searchData();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtNoData.setVisibility(View.GONE);
                // Non-empty text only schedules a query; its results arrive later through
                // setMaterialData.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    // -1 stops further search pages, and the full list is shown at once.
                    searchIndex = -1;
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(meterialDataArrayList);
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

    /**
     * Binds a new adapter to the given list on every call, or shows the empty message for null or
     * empty input; with the favourites box checked it also calls doRefresh on the new adapter.
     */
    public void employeeAdapter(ArrayList<MeterialData> employeeArrayList) {
        if (employeeArrayList == null || employeeArrayList.isEmpty()) {
            txtNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new MeterialDailyLogMultiSelectAdapter(this, employeeArrayList);
            listView.setAdapter(customerAdapter);
            if (cb_show_fav.isChecked()) {
                if (customerAdapter != null) {
                    customerAdapter.doRefresh(employeeArrayList);
                }
            }
        }
    }


    /**
     * Same branching as the text watcher, used when the favourites box changes; a non-empty key
     * schedules a fresh debounced query.
     */
    private void searchData() {
        if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
            cancelBtn.setVisibility(View.VISIBLE);
            searchResult(editSearch.getText().toString().trim());
        } else {
            txtNoData.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            if (customerAdapter != null) {
                customerAdapter.doRefresh2(meterialDataArrayList);
            }
        }
    }
    /**
     * The runnable reads the box text when it fires. Example: typing "p", "i", "p", "e" within a
     * second queues one query for "pipe", about 1000 ms after the last key.
     */
    public void searchResult(String searchKey) {
        searchCall.removeCallbacks(searchApiCall);
        searchCall.postDelayed(searchApiCall, 1000);
    }

    /**
     * A box cleared before the delay ends yields no request.
     */
    private void searchPageCall() {
        String key = editSearch.getText().toString().trim();
        if(key.isEmpty())return;
        getMaterialsSearchList(key);
    }

    /**
     * Fetches the material list and stores it in ConstantData.meterialArrayList and
     * meterialDataArrayList. It enables items whose map entry is enabled, then re-renders
     * whichever view is active. It runs at start and after an item is added.
     */
    public void getCostCode() {
        startprogressdialog();
        mAPIService.get_materials_sort("get_materials", application.getCompany_id(), application.getUser_id(),"0","name","1").enqueue(new Callback<MeterialResponse>() {
            @Override
            public void onResponse(Call<MeterialResponse> call, Response<MeterialResponse> response) {
                isApiCall = false;
                stopprogressdialog();
                // A reply that comes after the screen is gone finds the selection map nulled by
                // onDestroy, so it is dropped.
                if (isDestroyed()) return;
                if (response.isSuccessful()) {
                    MeterialResponse item = response.body();
                    if (item != null) {
                        // A success value other than "1" leaves the current list and view as they
                        // are.
                        if (item.getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.meterialArrayList = item.getData();
                            meterialDataArrayList = item.getData();
                            // This only ever sets enable to true, so an item already enabled in
                            // the reply stays enabled; a failing item is logged and the loop goes
                            // on.
                            for (int i = 0; i < meterialDataArrayList.size(); i++) {
                                try {
                                    if(seletedMeterialHashMap.containsKey(meterialDataArrayList.get(i).getMaterial_id())){
                                        MeterialData filterList = seletedMeterialHashMap.get(meterialDataArrayList.get(i).getMaterial_id());
                                        if (filterList != null) {
                                            if (filterList.isEnable()) {
                                                meterialDataArrayList.get(i).setEnable(true);
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs after the marking, so items selected but absent from the reply
                            // are appended to the new list before it is shown.
                            prepareSelectedList();
                            if (relativeLayout.getVisibility() == View.GONE) {
                                employeeAdapter(selectedArrayList);
                            } else {
                                employeeAdapter(meterialDataArrayList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MeterialResponse> call, Throwable t) {
                stopprogressdialog();
                // A failed load also stops search paging.
                searchIndex = -1;
                ConstantData.ErrorMessage(MeterialDailyLogDialog.this, t);
            }
        });
    }
    /**
     * Fetches one page of server results for searchKey at the current searchIndex.
     */
    public void getMaterialsSearchList(String searchKey) {
        startprogressdialog();
        // -1 means no page is due, so no request is sent.
        if (searchIndex == -1) return;

        mAPIService.get_materials_sort("get_materials", application.getCompany_id(), application.getUser_id(),"0","name","1",searchKey,searchIndex).enqueue(new Callback<MeterialResponse>() {
            @Override
            public void onResponse(Call<MeterialResponse> call, Response<MeterialResponse> response) {
                stopprogressdialog();
                // A reply for a key the box no longer holds (typed over or cleared) is dropped.
                if (!searchKey.equals(editSearch.getText().toString().trim())) return;
                if (response.isSuccessful()) {
                    MeterialResponse item = response.body();
                    if (item != null) {
                        if (item.getSuccess().equalsIgnoreCase("1")) {
                            // Page 0 starts a new accumulation, and later pages add to it.
                            if(searchIndex==0)meterialDataSearchArrayList = new ArrayList<>();
                            // a full page of 250 means more results may follow
                            if(item.getData().size()>= 250){
                                // Example: 250 items sets searchIndex from 0 to 1, while 120 items
                                // sets it to -1.
                                searchIndex++;
                            }else {
                                searchIndex = -1;
                            }
                            meterialDataSearchArrayList.addAll(item.getData());
                            // Filtering runs over every page gathered so far for this key.
                            setMaterialData(searchKey);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MeterialResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(MeterialDailyLogDialog.this, t);
            }
        });
    }

    /**
     * Shows the gathered results whose trimmed name, note or notes contains the key, ignoring
     * case; for example, the key "Bolt" matches a note "hex bolts". An empty result shows the
     * no-data message through employeeAdapter.
     */
    private void setMaterialData(String searchKey) {
        searchKey = searchKey.toLowerCase();
        ArrayList<MeterialData> meterialFilterList = new ArrayList<>();
        if (meterialDataSearchArrayList != null){
            for (int i = 0; i < meterialDataSearchArrayList.size(); i++) {
                final MeterialData text = meterialDataSearchArrayList.get(i);
                final String name = text.getName().trim();
                final String note = text.getNote().trim();
                final String notes = text.getNotes().trim();
                if (name.toLowerCase().contains(searchKey) || name.toLowerCase().contains(searchKey) || note.toLowerCase().contains(searchKey) || notes.toLowerCase().contains(searchKey)) {
                    meterialFilterList.add(text);
                }
            }
        }
        employeeAdapter(meterialFilterList);
    }

    /**
     * Leaves without calling setResult and without writing the map back, so the caller gets
     * RESULT_CANCELED and the empty map that onCreate put in ConstantData.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only this class's static field. The map stays reachable from ConstantData if OK
        // or clickData stored it there, or if the screen is being recreated (e.g. rotation), so
        // the new instance takes the current selection over.
        if (isChangingConfigurations()) ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
        seletedMeterialHashMap = null;
    }

    /**
     * Flips an item's favourite flag on the server. In the callback it recolours the star, stores
     * the new flag on the item and refreshes the adapter when the favourites filter is on.
     */
    public void updateDirectory(AppCompatImageView iv_fav, MeterialData importData) {
        // When checkIdIsEmpty finds the current flag not empty the request sends "0", otherwise
        // "1".
        String is_favorite = !checkIdIsEmpty(importData.getIs_favorite()) ? "0" : "1";
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "update_mleso_favorite");
        hashMap.put("item_id", importData.getMaterial_id());
        hashMap.put("action", "material");
        hashMap.put("is_favorite", is_favorite);
        PostRequest getEmployeesData = new PostRequest(this, hashMap, true, result -> {
            if (!checkIdIsEmpty(is_favorite)) {
                iv_fav.setColorFilter(ContextCompat.getColor(this, R.color.light_orrange));
            } else {
                iv_fav.setColorFilter(ContextCompat.getColor(this, R.color.line_gray));
            }
            importData.setIs_favorite(is_favorite);
            if (cb_show_fav.isChecked()) {
                if(customerAdapter!=null){
                    customerAdapter.justRefresh();
                }
            }
            ConstantData.equipmentLogList = null;
        });
        getEmployeesData.execute();
    }
}
