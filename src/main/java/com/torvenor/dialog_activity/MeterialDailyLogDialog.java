/*
 * Lets the user pick materials for a daily log from a list fetched with get_materials, search it
 * by name, and switch between the full list and a view of only the chosen items. The selection is
 * a static LinkedHashMap keyed by material id, and this class and its running instance are held in
 * public static fields. onCreate takes the map over from ConstantData, and OK, clickData or a
 * configuration change write it back there. On OK, the fetched items whose ids are in the map get
 * the map's quantity, go into ConstantData.materialList, and the screen finishes with result 10.
 * Adding an item through AddNewItemDatabase triggers a fresh fetch when that screen returns result
 * 2.
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.MeterialDailyLogMultiSelectAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.model.MeterialData;
import com.torvenor.model.MeterialResponse;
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

public class MeterialDailyLogDialog extends BaseActivity {
    TextView textTitle;
    CustomEditText editSearch;
    ImageView cancelBtn;
    User loginUserData;
    TextView cancelbutton;
    TextView okbutton;
    private APIService mAPIService;
    /**
     * Keys are material ids, matched against getMaterial_id of fetched items. A LinkedHashMap
     * keeps insertion order, so iterating it follows the order items were chosen. onDestroy sets
     * it to null.
     */
    public static LinkedHashMap<String, MeterialData> seletedMeterialHashMap = new LinkedHashMap<>();
    /**
     * Set to the running instance in onCreate.
     */
    public static MeterialDailyLogDialog meterialDailyLogDialog;
    /**
     * Replaced by the response list on each successful fetch. Search, the selected-only view and
     * the OK handler all read it.
     */
    public ArrayList<MeterialData> meterialDataArrayList = new ArrayList<>();
    MeterialDailyLogMultiSelectAdapter customerAdapter;
    public ListView listView;
    public TextView txtNoData;
    public CustomLanguageCheckBox cb_show_fav;
    boolean isApiCall;
    int searchIndex = 0;
    String whichScreen = "";
    /**
     * Its tag is 0 while the full list is shown and 1 after switching to the selected-only list.
     * Other code tells the two views apart by relativeLayout's visibility.
     */
    public TextView currentSelectedBtn;
    ArrayList<MeterialData> selectedArrayList = new ArrayList<>();
    private RelativeLayout relativeLayout;
    ImageView AddBtn;
    private TextView tv_remove_list;
    TextView txtSpinner;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equ_mtr_itemlist);
        clearFocus(this);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        Bundle bundle = getIntent().getExtras();
        meterialDailyLogDialog = this;
        languageHelper = new LanguageHelper(this, getClass());

        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Takes over the selection passed in through ConstantData, then leaves a fresh empty map
        // there. The shared slot only gets a selection back when OK, clickData or a recreation
        // (onDestroy) writes it, so Cancel returns an empty map.
        seletedMeterialHashMap = ConstantData.seletedMeterialHashMap;
        ConstantData.seletedMeterialHashMap = new LinkedHashMap<>();
        if (seletedMeterialHashMap == null) {
            seletedMeterialHashMap = new LinkedHashMap<>();
        }
        initView();
        // Starts on the full-list view. setData then fetches the list, and updateSelection shows
        // the count of the selection passed in.
        currentSelectedBtn.setTag(0);
        setData();
        updateSelection();
        // Switching to selected-only hides the search bar (relativeLayout) and the favourites box.
        // It then rebinds the list to the chosen items, and shows the remove-list label only when
        // there is at least one.
        currentSelectedBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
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
        // Returns to the full list, showing the search bar and favourites box again, without
        // clearing any search text.
        txtSpinner.setOnClickListener(v -> {
            currentSelectedBtn.setTag(0);
            relativeLayout.setVisibility(View.VISIBLE);
            tv_remove_list.setVisibility(View.GONE);
            cb_show_fav.setVisibility(View.VISIBLE);
            employeeAdapter(meterialDataArrayList);
        });
        // Request code 100 is the one onActivityResult checks. The extras are passed as they
        // stand.
        AddBtn.setOnClickListener(v -> {
            Intent i = new Intent(this, AddNewItemDatabase.class);
            i.putExtra("tableName", 2);
            i.putExtra("screen", "daily_log");
            startActivityForResult(i, 100);
        });
        // The add button only shows when isDatabaseItemAccess allows it.
        AddBtn.setVisibility(isDatabaseItemAccess() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds selectedArrayList in the fetched-list order, not the map's order, and drops ids
     * that are not in the fetched list. Example: fetched A, B, C with map {C, A} gives [A, C]. A
     * failing item is skipped, not fatal.
     */
    private void prepareSelectedList() {
        selectedArrayList.clear();
        for (int i = 0; i < meterialDataArrayList.size(); i++) {
            try {
                if (seletedMeterialHashMap.containsKey(meterialDataArrayList.get(i).getMaterial_id())) {
                    selectedArrayList.add(meterialDataArrayList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2 from the add screen refetches the whole list, so the new item appears. Any
        // other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 2) {
            getCostCode();
        }
    }

    /**
     * Rebuilds the selected list and updates the counter. When the selected-only view is showing,
     * it only toggles the empty text and remove-list label; it does not rebind the adapter.
     */
    public void addAndRemoveData() {
        prepareSelectedList();
        if (relativeLayout.getVisibility() == View.GONE) {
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
     * Counts map entries, not selectedArrayList, so a chosen id missing from the fetched list
     * still counts. For example, 3 entries shows "3 Selected".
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
     * Writes the whole map back and returns result 10 like OK does, but leaves
     * ConstantData.materialList unchanged.
     */
    public void clickData(MeterialData type) {
        ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
        setResult(10);
        hideSoftKeyboard(this);
        finish();
    }

    public void initView() {
        txtNoData = findViewById(R.id.txtNoData);
        cb_show_fav = findViewById(R.id.cb_show_fav);
        txtSpinner = findViewById(R.id.txtSpinner);
        AddBtn = findViewById(R.id.AddBtn);
        currentSelectedBtn = findViewById(R.id.currentSelectedBtn);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        relativeLayout = findViewById(R.id.relativeLayout);
        tv_remove_list = findViewById(R.id.tv_remove_list);
        relativeLayout.setVisibility(View.VISIBLE);
        tv_remove_list.setVisibility(View.GONE);
        okbutton.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Import Items"));
        txtSpinner.setText(languageHelper.getStringFromString("Material"));

        // The lambda reads editSearch only when clicked, and by then the next line has assigned
        // it.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        editSearch.setHint(languageHelper.getStringFromString("Search for Items"));
        // The items put in data are the same objects held in meterialDataArrayList, so setQuantity
        // changes them in place. For example, a map entry with quantity 5 sets that item's
        // quantity to 5. requireNonNull throws if an id maps to a null value.
        okbutton.setOnClickListener(view -> {
            ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
            ArrayList<MeterialData> data = new ArrayList<>();
            for (int i = 0; i < meterialDataArrayList.size(); i++) {
                if (seletedMeterialHashMap.containsKey(meterialDataArrayList.get(i).getMaterial_id())) {
                    MeterialData temp = meterialDataArrayList.get(i);
                    temp.setQuantity(Objects.requireNonNull(seletedMeterialHashMap.get(meterialDataArrayList.get(i).getMaterial_id())).getQuantity());
                    data.add(temp);
                }
            }
            ConstantData.materialList = data;
            setResult(10);
            hideSoftKeyboard(this);
            finish();
        });
        // Cancel and back finish without writing the map back, so the caller finds the empty map
        // onCreate left in ConstantData.
        cancelbutton.setOnClickListener(view -> onBackPressed());
        // With an empty search box, the adapter gets doRefresh2 on the full list. Otherwise the
        // search runs again, and employeeAdapter applies doRefresh when the box is checked.
        cb_show_fav.setOnCheckedChangeListener((compoundButton, b) -> {
            hideSoftKeyboardRunnable(this);
            if (checkIsEmpty(editSearch)) {
                if (customerAdapter != null) {
                    customerAdapter.doRefresh2(meterialDataArrayList);
                }
            } else {
                searchData();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(meterialDataArrayList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Creates a new adapter on every call rather than updating the old one. A null or empty list
     * shows the no-data text and hides the list. When favourites is checked, doRefresh is applied
     * to the same list.
     */
    public void employeeAdapter(ArrayList<MeterialData> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            txtNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new MeterialDailyLogMultiSelectAdapter(this, arrayList);
            listView.setAdapter(customerAdapter);
            if (cb_show_fav.isChecked()) {
                if (customerAdapter != null) {
                    customerAdapter.doRefresh(arrayList);
                }
            }
        }
    }

    /**
     * Runs the search for non-empty text. With empty text, it hides the no-data text and clear
     * button and gives the full list to the existing adapter, if there is one.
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
     * Case-insensitive substring match on the trimmed name. For example, "pipe" matches "Steel
     * PIPE". An empty result still goes through employeeAdapter, which shows the no-data text.
     */
    public void searchResult(String strSearch) {
        strSearch = strSearch.toLowerCase();
        ArrayList<MeterialData> list = new ArrayList<>();
        if (meterialDataArrayList != null) {
            for (int index = 0; index < meterialDataArrayList.size(); index++) {
                MeterialData contact = meterialDataArrayList.get(index);
                String name = contact.getName().trim();
                if (name.toLowerCase().contains(strSearch)) {
                    list.add(contact);
                }
            }
        }
        employeeAdapter(list);
    }

    /**
     * Fetches the whole material list for the company and user. The "0" and "name" arguments are
     * passed as they stand.
     */
    public void getCostCode() {
        startprogressdialog();
        mAPIService.get_materials("get_materials", application.getCompany_id(), application.getUser_id(), "0", "name").enqueue(new Callback<MeterialResponse>() {

            @Override
            public void onResponse(@NonNull Call<MeterialResponse> call, @NonNull Response<MeterialResponse> response) {
                isApiCall = false;
                stopprogressdialog();
                // A reply that comes after the screen is gone finds the selection map nulled by
                // onDestroy, so it is dropped.
                if (isDestroyed()) return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The fetched list is also stored in ConstantData.meterialArrayList.
                        ConstantData.meterialArrayList = response.body().getData();
                        meterialDataArrayList = response.body().getData();
                        // Copies the enabled flag from map entries onto the freshly fetched
                        // objects, so earlier choices show as ticked. It only sets true, never
                        // clears the flag.
                        for (int i = 0; i < meterialDataArrayList.size(); i++) {
                            try {
                                if (seletedMeterialHashMap.containsKey(meterialDataArrayList.get(i).getMaterial_id())) {
                                    MeterialData data = seletedMeterialHashMap.get(meterialDataArrayList.get(i).getMaterial_id());
                                    if (data != null && data.isEnable()) {
                                        meterialDataArrayList.get(i).setEnable(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Rebinds whichever view is showing, chosen by relativeLayout's
                        // visibility.
                        prepareSelectedList();
                        if (relativeLayout.getVisibility() == View.GONE) {
                            employeeAdapter(selectedArrayList);
                        } else {
                            employeeAdapter(meterialDataArrayList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MeterialResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                // On failure the error is shown and the previous list stays bound.
                searchIndex = -1;
                ConstantData.ErrorMessage(MeterialDailyLogDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a rotation or other configuration change the activity is recreated. Putting the map
        // back lets the new onCreate take it over again. After that, the static field is cleared.
        if (isChangingConfigurations()) ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
        seletedMeterialHashMap = null;
    }

    /**
     * Sends the new favourite value for this material. In the PostRequest callback it colours the
     * icon orange when the new value is non-empty and grey otherwise, and stores the value on the
     * item. It refreshes the adapter if the favourites filter is on, and sets
     * ConstantData.equipmentLogList to null.
     */
    public void updateDirectory(AppCompatImageView favBtn, MeterialData data) {
        // toggle: a current favourite becomes "0", otherwise "1"
        String isFavorite = checkIdIsEmpty(data.getIs_favorite()) ? "1" : "0";
        Map<String, String> params = new HashMap<>();
        params.put("op", "update_mleso_favorite");
        params.put("item_id", data.getMaterial_id());
        params.put("action", "material");
        params.put("is_favorite", isFavorite);
        new PostRequest(this, params, true, object -> {
            if (!checkIdIsEmpty(isFavorite)) {
                favBtn.setColorFilter(ContextCompat.getColor(MeterialDailyLogDialog.this, R.color.light_orrange));
            } else {
                favBtn.setColorFilter(ContextCompat.getColor(MeterialDailyLogDialog.this, R.color.line_gray));
            }
            data.setIs_favorite(isFavorite);
            if (cb_show_fav.isChecked()) {
                if (customerAdapter != null) {
                    customerAdapter.justRefresh();
                }
            }
            ConstantData.equipmentLogList = null;
        }).execute();
    }
}
