/*
 * Shows the tag list as a searchable multi-select dialog with a select-all box, and returns the
 * chosen tags through shared ConstantData state. onCreate moves the incoming selection out of
 * ConstantData.seletedtagMap into its own map and leaves an empty map in its place. The tag list
 * comes from the cached ConstantData.tagDataArrayList, or from a server fetch when that cache is
 * null or the screen is "Files&PhotosScreen". A successful fetch fills the cache and re-runs
 * setData. Every list shown goes through employeeAdapter, and the select-all box tracks the
 * selection by comparing its size with the full list size. Done, or clickData, hands the local map
 * to ConstantData with result code 10.
 */
package com.torvenor.dialog_activity;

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

import com.torvenor.OnItemClickListener;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.NvRvListAdapter;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.fragment.BaseFragment;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagMultiSelectDialog extends BaseActivity {
    TextView okbutton, cancelbutton;
    TextView textTitle;
    TextView txtDataNotFound;
    CheckBox cb_select_all;
    RecyclerView listView;
    CustomEditText editSearch;
    RelativeLayout relativeLayout;
    User loginUserData;

    boolean isApiCall;
    /**
     * Done hands this same object, not a copy, to ConstantData.seletedtagMap. When select-all
     * fills it, entries are keyed by tag_id.
     */
    public LinkedHashMap<String, TagData> seletedMeterialHashMap = new LinkedHashMap<>();
    NvRvListAdapter customerAdapter;
    ImageView cancelBtn;
    LanguageHelper languageHelper;
    ArrayList<CodeCostData> SEARCH_EMPLOYEE;
    int searchIndex = 0;
    /**
     * Read from the "whichScreen" extra and matched case-sensitively against "Files&PhotosScreen".
     */
    String whichScreen = "";
    private APIService mAPIService;
    /**
     * The full tag list. Search filters it, and select-all and the count check always use it
     * rather than the filtered rows.
     */
    ArrayList<TagData> projectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nv_rv_customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        Bundle bundle = getIntent().getExtras();

        // With no extras, getString throws on the null bundle and whichScreen stays "". A missing
        // key leaves it null.
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null shared map is tolerated, and the selection then starts empty.
        if (ConstantData.seletedtagMap != null) {
            seletedMeterialHashMap.putAll(ConstantData.seletedtagMap);
        }
        ConstantData.seletedtagMap = new LinkedHashMap<>();

        languageHelper = new LanguageHelper(this, getClass());
        initView();
        // Files&PhotosScreen always fetches fresh tags, even when a cached list exists.
        if (whichScreen != null && whichScreen.equals("Files&PhotosScreen")) {
            getTagList();
        } else {
            setData();
        }
    }

    public void setData() {
        // Hidden first, then shown again only when whichScreen is non-null and the list is empty
        // or the screen is not Files&PhotosScreen. With whichScreen null, it stays hidden and the
        // select-all box keeps its layout visibility.
        relativeLayout.setVisibility(View.GONE);

        if (ConstantData.tagDataArrayList != null) {
            projectList = ConstantData.tagDataArrayList;
            employeeAdapter(projectList);
            if (whichScreen != null) {
                if (!projectList.isEmpty() && whichScreen.equals("Files&PhotosScreen")) {
                    cb_select_all.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null cache triggers a fetch, whose success path calls back into this method with
            // the cache set.
            getTagList();
        }
    }

    /**
     * Returns the selection the same way Done does. The item argument is not read.
     */
    public void clickData(ProjectData item) {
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

        // Clearing the text fires the TextWatcher, which restores the full list and hides this
        // button. Focus and keyboard follow on a posted pass.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                BaseFragment.showKeyboard(TagMultiSelectDialog.this, editSearch);
            });

        });
        editSearch = findViewById(R.id.editSearch);

        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the empty map set in onCreate, so the caller sees exactly this
                // selection.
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


        //enable for search filter
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);

                    searchResult(editSearch.getText().toString().trim());
                    // The select-all box is hidden while a search has text.
                    cb_select_all.setVisibility(View.GONE);

                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(projectList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_select_all.setOnClickListener(v -> {
            // Checking clears the map and refills it with every tag in the full list, keyed by
            // tag_id, so two tags sharing an id end up as one entry. For example, 4 distinct tags
            // give 4 entries. Unchecking empties the map.
            if (cb_select_all.isChecked()) {
                seletedMeterialHashMap.clear();
                for (int i = 0; i < projectList.size(); i++) {
                    seletedMeterialHashMap.put(projectList.get(i).getTag_id(), projectList.get(i));
                }
            } else {
                seletedMeterialHashMap.clear();
            }
            // Passes the full list to the current adapter so its rows reflect the new selection.
            customerAdapter.refresAdapter(projectList);
        });
    }

    public void employeeAdapter(ArrayList<TagData> projectData) {
        if (projectData != null && !projectData.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new NvRvListAdapter(TagMultiSelectDialog.this, projectData, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    new Handler();
                    // setSelectedAllButton runs right after and sets the box from the size
                    // comparison, so that result is the one that remains.
                    cb_select_all.setChecked(!customerAdapter.isCheckAll());
                    cb_select_all.jumpDrawablesToCurrentState();
                    setSelectedAllButton();
                }
            });
            // A fresh layout manager and adapter are attached on every call, including each search
            // keystroke.
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(customerAdapter);

        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // Runs even for an empty list: with no tags and no selection, 0 equals 0 and the box shows
        // checked.
        setSelectedAllButton();
    }

    public void setSelectedAllButton() {
        // Compares counts only, always against the full list, even while search results are shown.
        // Example: 5 tags with 5 selected checks the box, and 4 selected clears it.
        if (projectList.size() == seletedMeterialHashMap.size()) {
            cb_select_all.setChecked(true);
        } else {
            cb_select_all.setChecked(false);
        }
        // Skips the check animation so the box shows its new state at once.
        cb_select_all.jumpDrawablesToCurrentState();
    }

    public void searchResult(String searchText) {
        String keword = searchText.toLowerCase();

        ArrayList<TagData> SEARCH_EMPLOYEE = new ArrayList<>();


        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                TagData value = projectList.get(i);
                // Case-insensitive substring match. The name is not trimmed here, but the caller
                // already trimmed the search text.
                if (value.getName().toLowerCase().contains(keword)) {
                    SEARCH_EMPLOYEE.add(value);
                }
            }
        }
        employeeAdapter(SEARCH_EMPLOYEE);
    }

    public void getTagList() {
        startprogressdialog();
        mAPIService.get_tag_categories("get_tag_categories", application.getUser_id(), application.getCompany_id()).enqueue(new Callback<TagResponce>() {
            @Override
            public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A flag other than "1" (in any case), or an unsuccessful or empty
                        // response, leaves the list as it was with the progress dialog closed.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.tagDataArrayList = response.body().getData();
                            setData();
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
     * Hides the keyboard only when some view has focus, using that view's window token. Each
     * failure is printed and swallowed, so a null manager only logs.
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
