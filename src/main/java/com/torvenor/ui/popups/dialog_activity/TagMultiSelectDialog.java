/*
 * Shows a screen for ticking any number of tags, with a name search and a select-all box, and
 * returns the ticks through static state in ConstantData. The starting selection is copied from
 * ConstantData.seletedtagMap, which is then reset to an empty map. Done puts the live map back
 * there and sets result code 10. Tags come from the ConstantData.tagDataArrayList cache or from
 * the API, and every list shown goes through employeeAdapter, after which setSelectedAllButton
 * keeps the box in step with how many tags are selected.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.data.interfaces.OnItemClickListener;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.NvRvListAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagMultiSelectDialog extends BaseActivity {
    /**
     * Selected tags keyed by tag id, as select-all fills it; its size compared with projectList
     * decides the select-all box.
     */
    public LinkedHashMap<String, TagData> seletedMeterialHashMap = new LinkedHashMap<>();
    TextView okbutton,textTitle, cancelbutton, txtDataNotFound;
    CustomEditText editSearch;
    ImageView cancelBtn;
    RecyclerView listView;
    NvRvListAdapter customerAdapter;
    LanguageHelper languageHelper;
    boolean isApiCall;
    ArrayList<CodeCostData> SEARCH_EMPLOYEE;
    CheckBox cb_select_all;
    int searchIndex = 0;
    String whichScreen = "";
    /**
     * Full tag list; select-all and the size check both use it, never the filtered search results.
     */
    ArrayList<TagData> projectList = new ArrayList<>();
    RelativeLayout relativeLayout;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nv_rv_customer_dialog);

        mAPIService = ConstantData.getAPIService(TagMultiSelectDialog.this);
        Bundle extras = getIntent().getExtras();

        // When there are no extras the catch keeps the empty default; a missing key gives null,
        // which the later null checks treat like any other screen.
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(ConstantData.seletedtagMap != null) {
            seletedMeterialHashMap.putAll(ConstantData.seletedtagMap);
        }

        // Resetting the static map means leaving with Back hands the caller an empty map; only
        // Done or clickData write the selection back.
        ConstantData.seletedtagMap = new LinkedHashMap<>();

        languageHelper = new LanguageHelper(TagMultiSelectDialog.this, getClass());
        initView();
        // The Files & Photos screen always fetches a fresh list, which then reaches setData
        // through the cache.
        if (whichScreen != null && whichScreen.equals("Files&PhotosScreen")) {
            getTagList();
        }else{
            setData();
        }
    }

    public void setData() {
        // The extra row starts hidden. With a list cached, a non-empty list on Files & Photos
        // shows the select-all box, any other named screen or an empty list shows the row, and a
        // null screen shows neither.
        relativeLayout.setVisibility(View.GONE);
        if (ConstantData.tagDataArrayList != null) {
            projectList = ConstantData.tagDataArrayList;
            employeeAdapter(projectList);
            if (whichScreen != null) {
                if (!projectList.isEmpty() && whichScreen.equals("Files&PhotosScreen")) {
                    cb_select_all.setVisibility(View.VISIBLE);
                }else{
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            getTagList();
        }

    }

    public void clickData(ProjectData projectData) {
        // Ends the dialog the same way Done does.
        ConstantData.seletedtagMap = seletedMeterialHashMap;
        setResult(10);
        hideSoftKeyboard();
        finish();
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        cb_select_all = findViewById(R.id.cb_select_all);
        listView = findViewById(R.id.contactList);
        okbutton.setVisibility(View.VISIBLE);
        relativeLayout = findViewById(R.id.relativeLayout);
        textTitle.setText(languageHelper.getStringFromString("Select Tags"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                BaseFragment.showKeyboard(this,editSearch);
            });
        });
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live map is assigned, not a copy, so the caller shares the same map object.
                ConstantData.seletedtagMap = seletedMeterialHashMap;
                setResult(10);
                hideSoftKeyboard();
                finish();
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-blank search filters the list and hides the select-all box; a blank one
                // shows the full list again.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                    cb_select_all.setVisibility(View.GONE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(projectList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cb_select_all.setOnClickListener(view -> {

            // Checking rebuilds the map from every tag in projectList, e.g. five tags give five
            // entries; unchecking empties it. The adapter is then refreshed with the full list.
            if (cb_select_all.isChecked()) {
                seletedMeterialHashMap.clear();
                for (int i = 0; i < projectList.size(); i++) {
                    seletedMeterialHashMap.put(projectList.get(i).getTag_id(), projectList.get(i));
                }
            } else {
                seletedMeterialHashMap.clear();
            }
            customerAdapter.refresAdapter(projectList);
        });
    }

    public void employeeAdapter(ArrayList<TagData> projectList) {
        if (projectList == null || projectList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call; the parameter shadows the field, so search
            // results don't replace projectList.
            customerAdapter = new NvRvListAdapter(TagMultiSelectDialog.this, projectList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Handler handler = new Handler();
                    // Flips the box from the adapter's isCheckAll, then setSelectedAllButton
                    // recomputes it from the counts, so the count result is what stays.
                    if (!customerAdapter.isCheckAll()) {
                        cb_select_all.setChecked(true);
                    } else {
                        cb_select_all.setChecked(false);
                    }

                    cb_select_all.jumpDrawablesToCurrentState();
                    setSelectedAllButton();
                }
            });
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(customerAdapter);
        }
        // Runs for the empty case too, so the box reflects the counts after every list change.
        setSelectedAllButton();
    }


    public void setSelectedAllButton() {
        // Checked when the counts match, e.g. four tags and four selected; an empty list with no
        // selection, 0 == 0, also checks it. jumpDrawablesToCurrentState skips the check
        // animation.
        if (projectList.size() == seletedMeterialHashMap.size()) {
            cb_select_all.setChecked(true);
        } else {
            cb_select_all.setChecked(false);
        }
        cb_select_all.jumpDrawablesToCurrentState();
    }

    public void searchResult(String search) {
        // Case-insensitive substring match on the name, not trimmed here, in the default locale;
        // e.g. "sit" matches "Site Visit".
        search = search.toLowerCase();
        ArrayList<TagData> newList = new ArrayList<>();
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                TagData object = projectList.get(i);
                if (object.getName().toLowerCase().contains(search)) {
                    newList.add(projectList.get(i));
                }
            }
        }
        employeeAdapter(newList);
    }

    public void getTagList() {
        startprogressdialog();
        // Success flag "1" caches the list and calls setData, which now finds the cache and
        // renders it instead of fetching again; a null list goes straight to the empty state.
        // Other responses only close the progress dialog, and failures show an error through
        // ConstantData.ErrorMessage.
        mAPIService.get_tag_categories("get_tag_categories", application.getUser_id(), application.getCompany_id()).enqueue(new Callback<TagResponce>() {

            @Override
            public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.tagDataArrayList = response.body().getData();
                        if (ConstantData.tagDataArrayList != null) {
                            setData();
                        } else {
                            employeeAdapter(null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TagResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(TagMultiSelectDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Hides the keyboard only when some view has focus, since the window token comes from that
     * view; each step catches its own exceptions, so a failure here never stops Back or Done from
     * finishing.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
