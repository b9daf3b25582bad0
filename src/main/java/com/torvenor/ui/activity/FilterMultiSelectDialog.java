/*
 * Shows a searchable multi-select list of project, status, estimate, permit, referral-source or
 * lead-stage types, and keeps the ticked set in the application's shared intent map. onCreate
 * reads the dialog kind and the calling screen from the intent and finds the matching type ids in
 * user data. getData then asks the server for custom entries, and its callback calls setData.
 * setData merges user-data types with the server entries, builds the list and seeds the working
 * selection tempHash2 from what the map already holds for the screen. Ticks change tempHash2
 * through onCheckChange; Done writes it back under the screen name, while Cancel and Back leave
 * the map unchanged.
 */
package com.torvenor.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterMultiSelectDialog extends BaseActivity implements FilterMultiSelectAdapter.OnCheckedChange {

    ProgressBar SearchProgerss;
    CheckBox cb_select_all;
    ArrayList<Types> TypeList = new ArrayList<>();
    /**
     * Maps each of the six type keys set up in onCreate to the type_id that user data gives it.
     * setData uses it to pick which server entries belong to this dialog.
     */
    LinkedHashMap<String, String> TypeKeyIdMap = new LinkedHashMap<>();
    /**
     * Selection read from the intent map for this screen; it only seeds tempHash2.
     */
    LinkedHashMap<String, Types> temp = new LinkedHashMap<>();
    /**
     * Working selection keyed by type_id. Every adapter built gets it, and Done stores it back.
     */
    LinkedHashMap<String, Types> tempHash2 = new LinkedHashMap<>();
    TextView okbutton, cancelbutton, textTitle;
    ListView listView;
    RelativeLayout relativeLayout;
    BaseAdapter baseAdapter;
    ImageView cancelBtn;
    CustomEditText editSearch;
    /**
     * Compared with Types.getType in setData. For project types it is replaced with "temp_key".
     */
    String key = "";
    String screen = "";
    LanguageHelper languageHelper;
    /**
     * One of the keys in ProjectTypeKey, chosen from key. It stays empty for any other key, so
     * TypeKeyIdMap yields null and no server entry matches it.
     */
    String typeKey = "";
    private TextView txtDataNotFound;
    /**
     * Type ids sent to the server, one for each user-data type whose key is in ProjectTypeKey.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    ArrayList<String> ProjectTypeKey = new ArrayList<>();

    String filter = "";

    /**
     * Server entries, empty until the getData callback fills them.
     */
    public ArrayList<TypeData> typeData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, this.getClass());
        key = getIntent().getStringExtra("status_key");
        screen = getIntent().getStringExtra("screen");

        // Both extras are required: key picks the list and screen names the intent map entry that
        // the result goes to.
        if (key == null || key.isEmpty() || (screen == null || screen.isEmpty())) {
            finish();
            return;
        }
        initView();

        if (getIntent().hasExtra("filter")) {
            filter = getIntent().getStringExtra("filter");
        }
        ProjectTypeID = new ArrayList<>();
        ProjectTypeKey = new ArrayList<>();
        // These ids are requested from the server whatever kind of dialog this is.
        ProjectTypeKey.add("project_type_key");
        ProjectTypeKey.add("project_status_key");
        ProjectTypeKey.add("estimate_status_key");
        ProjectTypeKey.add("lead_referral_source_key");
        ProjectTypeKey.add("lead_stage_key");
        ProjectTypeKey.add("permit_type_key");


        // Picks the title and typeKey. For project types, key becomes "temp_key", so setData
        // matches Types.getType against that value and not "project_type".
        if (key.equalsIgnoreCase("project_type")) {
            textTitle.setText(languageHelper.getStringFromString("Select Project Type"));
            typeKey = "project_type_key";
            key = "temp_key";
        } else if (key.equalsIgnoreCase("project_status")) {
            textTitle.setText(languageHelper.getStringFromString("Select Status"));
            typeKey = "project_status_key";
        } else if (key.equalsIgnoreCase("estimate_approval_type")) {
            textTitle.setText(languageHelper.getStringFromString("Select Status"));
            typeKey = "estimate_status_key";
        }else if (key.equalsIgnoreCase("permit_type_key")) {
            textTitle.setText(languageHelper.getStringFromString("Select Type"));
            typeKey = "permit_type_key";
        }
        else if (key.equalsIgnoreCase("lead_referral_source")) {
            textTitle.setText(languageHelper.getStringFromString("Select Referral Source"));
            typeKey = "lead_referral_source_key";
        }
        else if (key.equalsIgnoreCase("lead_stage")) {
            textTitle.setText(languageHelper.getStringFromString("Select Stage"));
            typeKey = "lead_stage_key";
        }


        // Example: a user-data type with key "project_status_key" and type_id "7" adds "7" to
        // ProjectTypeID, and TypeKeyIdMap maps that key to "7".
        ArrayList<Types> list = application.getUserData().getTypes();
        for (int i = 0; i < list.size(); i++) {
            Types modelType = list.get(i);
            for (int s = 0; s < ProjectTypeKey.size(); s++) {
                if (modelType.getKey().equalsIgnoreCase(ProjectTypeKey.get(s))) {
                    ProjectTypeID.add(modelType.getType_id());
                    TypeKeyIdMap.put(ProjectTypeKey.get(s), modelType.getType_id());

                }
            }
        }
        // typeData starts empty, so a fresh create goes to getData. With no matching type ids
        // there is nothing to request, and the dialog closes.
        if (typeData != null && !typeData.isEmpty()) {
            setData();
        } else {
            if (!ProjectTypeID.isEmpty()) {
                getData();
            } else {
                finish();
            }
        }
    }

    public void setData() {
        try {

            // Permit types come from the server entries alone. Every other kind first takes the
            // user-data types whose type equals key.
            if (typeKey == null || !typeKey.equalsIgnoreCase("permit_type_key")) {
                ArrayList<Types> list = application.getUserData().getTypes();
                for (int i = 0; i < list.size(); i++) {
                    Types modelType = list.get(i);
                    if (modelType.getType().equalsIgnoreCase(key)) {

                        // filter uses a plain substring test, so any key that appears anywhere in
                        // the filter text passes, including one contained in a longer key.
                        if (!filter.isEmpty()) {
                            if (filter.contains(modelType.getKey())) {
                                TypeList.add(modelType);
                            }
                        } else {
                            TypeList.add(modelType);
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each server entry becomes a Types with key item_id and name from the entry. Its type_id
        // is the entry's key, or item_id when that key is empty.
        for (int i = 0; i < typeData.size(); i++) {
            Types modelType = new Types();
            modelType.setKey(typeData.get(i).getItem_id());
            modelType.setName(typeData.get(i).getName());
            modelType.setType_id(BaseActivity.checkIsEmpty(typeData.get(i).getKey()) ? typeData.get(i).getItem_id() : typeData.get(i).getKey());

            // Keeps only entries whose item_type equals the type_id mapped to typeKey, and this if
            // governs the whole block below. Example: typeKey "project_status_key" mapped to "7"
            // keeps entries with item_type "7". Entries already present by Types.equals are
            // skipped.
            if (typeData.get(i).getItem_type()
                    .equalsIgnoreCase(TypeKeyIdMap.get(typeKey)))

                if (!filter.isEmpty()) {
                    if (filter.contains(modelType.getKey())) {
                        if (!TypeList.contains(modelType)) {
                            TypeList.add(modelType);
                        }
                    }
                } else {
                    if (!TypeList.contains(modelType)) {
                        TypeList.add(modelType);
                    }
                }
        }

        // Drops the first entry keyed "lead_stage_awarded", so that stage is not offered. The
        // break ends the loop after one removal, so the shifted index is never read.
        for (int i = 0; i < TypeList.size(); i++) {
            if (TypeList.get(i).getKey().equalsIgnoreCase("lead_stage_awarded")) {
                TypeList.remove(i);
                break;
            }
        }

        // The adapter is built before tempHash2 is filled below.
        employeeAdapter(TypeList);

        try {
            // Loads the earlier selection saved under the screen name. A screen not named here
            // starts with no ticks, though Done still stores under it.
            if (screen.equalsIgnoreCase("project")) {
                if (application.getIntentMap().containsKey("project")) {
                    temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("project"));
                }

            } else if (screen.equalsIgnoreCase("estimate")) {
                if (application.getIntentMap().containsKey("estimate")) {
                    temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("estimate"));
                }
            } else if (screen.equalsIgnoreCase("project_status")) {
                if (application.getIntentMap().containsKey("project_status")) {
                    temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("project_status"));
                }
            } else if (screen.equalsIgnoreCase("estimate_approval_type")) {
                if (application.getIntentMap().containsKey("estimate_approval_type")) {
                    temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("estimate_approval_type"));
                }
            } else if (screen.equalsIgnoreCase("permit_type_key")) {
                if (application.getIntentMap().containsKey("permit_type_key")) {
                    temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("permit_type_key"));
                }
            }
            else if (screen.equalsIgnoreCase("opportunity_referral_source")) {
                if (application.getIntentMap().containsKey("opportunity_referral_source")) {
                    temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("opportunity_referral_source"));
                }
            }
            else if (screen.equalsIgnoreCase("opportunity_lead_stage")) {
                if (application.getIntentMap().containsKey("opportunity_lead_stage")) {
                    temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("opportunity_lead_stage"));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ticks edit tempHash2, while temp keeps the state as loaded.
        tempHash2.putAll(temp);

    }

    private void getData() {

        // Both callbacks stop this dialog, and employeeAdapter stops it again.
        startprogressdialog();

        try {
            // The call is asynchronous. setData runs only for a successful body whose success is
            // "1"; any other reply leaves the list without rows.
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                typeData = response.body().getData();
                                setData();
                            }

                        }
                    }
                }


                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    // On failure the error is shown and the dialog stays open with no rows.
                    ConstantData.ErrorMessage(FilterMultiSelectDialog.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        SearchProgerss = findViewById(R.id.SearchProgerss);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);

        cb_select_all = findViewById(R.id.cb_select_all);

        relativeLayout = findViewById(R.id.relativeLayout);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        // Starts with the list showing, and with the not-found text and the select-all box hidden.
        relativeLayout.setVisibility(View.VISIBLE);
        txtDataNotFound.setVisibility(View.GONE);
        cb_select_all.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));


        // editSearch is read only on click, and by then it has been assigned below.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
        });

        editSearch = findViewById(R.id.editSearch);
        // Stores tempHash2 itself in the shared map under screen, then returns result code 10.
        okbutton.setOnClickListener(view -> {
            application.getIntentMap().put(screen, tempHash2);
            setResult(10);
            hideSoftKeyboard(FilterMultiSelectDialog.this);
            finish();

        });
        // Cancel goes through onBackPressed, which closes without writing to the map, so ticks
        // made here are dropped.
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });
        editSearch.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank or whitespace-only text restores the full TypeList. Any other text filters
                // it by name.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(TypeList);
                }

            }


            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }
        });

    }

    /**
     * Builds a new adapter over the given list, sharing tempHash2 and this listener, so ticks
     * reach onCheckChange whatever the search. A null or empty list shows the not-found text
     * instead.
     */
    public void employeeAdapter(ArrayList<Types> ContractorList) {
        if (ContractorList != null) {
            if (!ContractorList.isEmpty()) {
                txtDataNotFound.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                this.baseAdapter = new FilterMultiSelectAdapter(this, ContractorList, tempHash2, this);
                listView.setAdapter(baseAdapter);
            } else {
                txtDataNotFound.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // Runs on every path, including when no progress dialog was started.
        stopprogressdialog();
    }

    /**
     * Case-insensitive substring match on name: "pen" keeps both "Pending" and "Open".
     */
    public void searchResult(String strSearch) {
        String searchName = strSearch.toLowerCase();
        ArrayList<Types> contactList = new ArrayList<>();
        if (this.TypeList != null) {
            for (int i = 0; i < this.TypeList.size(); i++) {
                String ProjectName = this.TypeList.get(i).getName().toLowerCase();
                if (ProjectName.contains(searchName)) {
                    contactList.add(TypeList.get(i));
                }
            }
        }
        employeeAdapter(contactList);
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(FilterMultiSelectDialog.this);
        finish();
    }

    @Override
    public void onCheckChange(Types type, boolean isCheck) {


        if (isCheck) {

            // Selections are keyed by type_id, so a tick on another entry with the same type_id
            // replaces the earlier one.
            tempHash2.put(type.getType_id(), type);
        } else {
            // Removes under both type_id and key, so the entry is cleared whichever of the two the
            // map holds it under.
            tempHash2.remove(type.getType_id());
            tempHash2.remove(type.getKey());

        }
    }
}
