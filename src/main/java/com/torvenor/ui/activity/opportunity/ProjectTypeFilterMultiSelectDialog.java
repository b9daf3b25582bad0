/*
 * Runs a full-screen picker for project types. It loads the type list, shows entries as
 * checkboxes, filters them with a search box, and returns the ticked set to the caller. getData
 * collects type ids for six known keys from the user data and, unless none match, fetches items
 * for them into ConstantData.projectTypeArray. setData then builds projectTypeList from items of
 * item type "188" and restores an earlier selection kept in the application's intent map under
 * "lead_oppo_type". The adapter and the select-all box both edit opportunitieprojectStatusHashMap,
 * and Done writes that map back to the intent map.
 */
package com.torvenor.ui.activity.opportunity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectTypeFilterMultiSelectDialog extends BaseActivity {
    ProgressBar SearchProgerss;
    ImageView cancelBtn;
    TextView cancelbutton;
    CheckBox cb_select_all;
    CustomEditText editSearch;
    LanguageHelper languageHelper;
    ListView listView;
    TextView okbutton;
    OpportunityProjecttypeMultiSelectAdapter opportunityProjecttypeMultiSelectAdapter;
    RelativeLayout relativeLayout;
    TextView textTitle;
    private TextView txtDataNotFound;
    /**
     * Selected types keyed by type id, kept in the order they were added. It is public because the
     * adapter reads and writes it directly.
     */
    public LinkedHashMap<String, Types> opportunitieprojectStatusHashMap = new LinkedHashMap<>();
    /**
     * The full list of selectable project types. Search results are filtered from it, and
     * select-all and checkForAll work on all of it.
     */
    ArrayList<Types> projectTypeList = new ArrayList<>();
    /**
     * Types from the user data. setData reloads it only when it is empty.
     */
    ArrayList<Types> projectList = new ArrayList<>();
    /**
     * Type ids that getData sends to the server.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        // Must exist before initView, which reads its translated labels.
        this.languageHelper = new LanguageHelper(this, getClass());
        initView();
        // getData must follow initView, because setData and employeeAdapter use the views found
        // there.
        getData();
    }

    public void setData() {
        try {
            if (this.projectList.isEmpty()) {
                this.projectList = this.application.getUserData().getTypes();
            }
            // projectTypeArray is static, so items loaded by an earlier request are used here when
            // getData skipped the call.
            if (ConstantData.projectTypeArray != null) {
                for (int i = 0; i < ConstantData.projectTypeArray.size(); i++) {
                    Types type = new Types();
                    type.setKey(ConstantData.projectTypeArray.get(i).getItem_id());
                    type.setName(ConstantData.projectTypeArray.get(i).getName());
                    type.setType_id(ConstantData.projectTypeArray.get(i).getItem_id());
                    // Only items whose item type equals "188", ignoring case, become choices. Each
                    // item's item id serves as both key and type id, so map keys match the ids the
                    // adapter uses.
                    if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("188")) {
                        this.projectTypeList.add(type);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building the list is logged, and the screen continues with the
            // items added so far.
            e.printStackTrace();
        }
        // A prior selection is restored only when the launching intent has this extra. The map
        // itself is copied from the application's intent map, not from the intent.
        if (getIntent().hasExtra("lead_oppo_type")) {
            this.opportunitieprojectStatusHashMap.putAll((LinkedHashMap) this.application.getIntentMap().get("lead_oppo_type"));
        }
        // Shows the full list, or the not-found message when nothing matched.
        employeeAdapter(this.projectTypeList);
    }

    public void initView() {
        this.SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        this.okbutton = (TextView) findViewById(R.id.SaveBtn);
        this.cancelbutton = (TextView) findViewById(R.id.cancel);
        this.textTitle = (TextView) findViewById(R.id.textTitle);
        this.cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        this.listView = (ListView) findViewById(R.id.contactList);
        this.cb_select_all = (CheckBox) findViewById(R.id.cb_select_all);
        this.relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        this.txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        // Starts with the list shown and the not-found message hidden, and employeeAdapter
        // switches them later.
        this.relativeLayout.setVisibility(View.GONE);
        this.txtDataNotFound.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.okbutton.setVisibility(View.VISIBLE);
        this.textTitle.setText(this.languageHelper.getStringFromString("Select Project Type"));
        this.cancelbutton.setText(this.languageHelper.getStringFromString("Cancel"));
        this.okbutton.setText(this.languageHelper.getStringFromString("Done"));
        // Clearing the search text fires the text watcher, which restores the full list.
        this.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectTypeFilterMultiSelectDialog.this.editSearch.setText("");
            }
        });
        this.editSearch = (CustomEditText) findViewById(R.id.editSearch);
        this.okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectTypeFilterMultiSelectDialog.this.onDoneClicked(view);
            }
        });
        this.cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectTypeFilterMultiSelectDialog.this.onBackPressed();
            }
        });
        this.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A blank or whitespace-only query shows the full list again. Otherwise the
                // trimmed text is searched, and each keystroke builds a new adapter.
                if (!ProjectTypeFilterMultiSelectDialog.this.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    ProjectTypeFilterMultiSelectDialog.this.searchResult(ProjectTypeFilterMultiSelectDialog.this.editSearch.getText().toString().trim());
                } else {
                    ProjectTypeFilterMultiSelectDialog projectTypeFilterMultiSelectDialog = ProjectTypeFilterMultiSelectDialog.this;
                    projectTypeFilterMultiSelectDialog.employeeAdapter(projectTypeFilterMultiSelectDialog.projectTypeList);
                }
            }
        });
        this.cb_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all always acts on the whole projectTypeList, even while a search shows
                // only part of it. Unticking it clears the whole map, including restored entries
                // that are not in the list.
                if (ProjectTypeFilterMultiSelectDialog.this.cb_select_all.isChecked()) {
                    for (int i = 0; i < ProjectTypeFilterMultiSelectDialog.this.projectTypeList.size(); i++) {
                        ProjectTypeFilterMultiSelectDialog.this.opportunitieprojectStatusHashMap.put(ProjectTypeFilterMultiSelectDialog.this.projectTypeList.get(i).getType_id(), ProjectTypeFilterMultiSelectDialog.this.projectTypeList.get(i));
                    }
                } else {
                    ProjectTypeFilterMultiSelectDialog.this.opportunitieprojectStatusHashMap.clear();
                }
                // Null until a non-empty list has been shown at least once.
                if (ProjectTypeFilterMultiSelectDialog.this.opportunityProjecttypeMultiSelectAdapter != null) {
                    ProjectTypeFilterMultiSelectDialog.this.opportunityProjecttypeMultiSelectAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // Hands the selected project types back to the caller and closes the dialog.
    void onDoneClicked(View view) {
        // Uses the same key that setData reads, so reopening the dialog starts from this
        // selection. The map object itself is stored here.
        this.application.getIntentMap().put("lead_oppo_type", this.opportunitieprojectStatusHashMap);
        // The caller gets result code 10, and the selection travels in the application's intent
        // map rather than in a result Intent.
        setResult(10);
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Shows the given list, or hides the list and the select-all box and shows the not-found
     * message when it is null or empty. Each call builds a new adapter and then syncs the
     * select-all box through checkForAll. stopprogressdialog runs in both cases.
     */
    public void employeeAdapter(ArrayList<Types> offlineEmployeeList) {
        if (offlineEmployeeList == null || offlineEmployeeList.isEmpty()) {
            this.txtDataNotFound.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.cb_select_all.setVisibility(View.GONE);
        } else {
            this.txtDataNotFound.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.cb_select_all.setVisibility(View.VISIBLE);
            OpportunityProjecttypeMultiSelectAdapter opportunityProjecttypeMultiSelectAdapter = new OpportunityProjecttypeMultiSelectAdapter(this, offlineEmployeeList);
            this.opportunityProjecttypeMultiSelectAdapter = opportunityProjecttypeMultiSelectAdapter;
            this.listView.setAdapter(opportunityProjecttypeMultiSelectAdapter);
            checkForAll();
        }
        stopprogressdialog();
    }

    public void searchResult(String str) {
        // Case-insensitive substring match. For example, the query "ele" matches "Electrical"
        // because both sides are lower-cased.
        String query = str.toLowerCase();
        ArrayList<Types> filteredList = new ArrayList<>();
        ArrayList<Types> typeList = this.projectTypeList;
        if (typeList != null) {
            for (int i = 0; i < this.projectTypeList.size(); i++) {
                if (typeList.get(i).getName().toLowerCase().contains(query)) {
                    filteredList.add(this.projectTypeList.get(i));
                }
            }
        }
        // An empty result shows the not-found message in place of the list.
        employeeAdapter(filteredList);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    private void getData() {
        try {
            // Reads the type groups from the user data. The six keys checked below decide which
            // type ids are sent to the server.
            this.projectList = this.application.getUserData().getTypes();
            for (int i = 0; i < this.projectList.size(); i++) {
                Types types = this.projectList.get(i);
                if (types.getKey().equalsIgnoreCase("project_type_key")) {
                    this.ProjectTypeID.add(types.getType_id());
                }
                if (types.getKey().equalsIgnoreCase("project_status_key")) {
                    this.ProjectTypeID.add(types.getType_id());
                }
                if (types.getKey().equalsIgnoreCase("lead_stage_key")) {
                    this.ProjectTypeID.add(types.getType_id());
                }
                if (types.getKey().equalsIgnoreCase("lead_referral_source_key")) {
                    this.ProjectTypeID.add(types.getType_id());
                }
                if (types.getKey().equalsIgnoreCase("estimate_status_key")) {
                    this.ProjectTypeID.add(types.getType_id());
                }
                if (types.getKey().equalsIgnoreCase("estimate_project_type")) {
                    this.ProjectTypeID.add(types.getType_id());
                }
            }
            // With no matching keys there is nothing to request, so setData builds the list from
            // whatever projectTypeArray already holds.
            if (this.ProjectTypeID.isEmpty()) {
                setData();
                return;
            }
        } catch (Exception e) {
            // An exception while collecting ids is logged, and the request below still goes out
            // with the ids gathered so far.
            e.printStackTrace();
        }
        try {
            // The spinner is stopped by onResponse, by onFailure, or by employeeAdapter.
            startprogressdialog();
            mAPIService.get_type_no_module("get_custom_data", this.application.getCompany_id(), this.application.getUser_id(), this.ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    ProjectTypeFilterMultiSelectDialog.this.stopprogressdialog();
                    // Only a success flag of "1" stores the data and fills the list. Any other
                    // reply stops the spinner and leaves the list unset.
                    if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Kept in the shared static so a later getData that finds no keys can
                        // build from it without a request.
                        ConstantData.projectTypeArray = response.body().getData();
                        ProjectTypeFilterMultiSelectDialog.this.setData();
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    ProjectTypeFilterMultiSelectDialog.this.stopprogressdialog();
                    // A failure only stops the spinner and reports the error, so the list stays
                    // empty.
                    ConstantData.ErrorMessage(ProjectTypeFilterMultiSelectDialog.this, t);
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Ticks select-all only when every item of projectTypeList is in the map, and stops at the
     * first missing one. With an empty list the box ends up ticked, and extra map entries do not
     * matter. For example, with list {A, B, C} and map {A, C}, B is missing, so the box is
     * cleared.
     */
    public void checkForAll() {
        for (int i = 0; i < this.projectTypeList.size(); i++) {
            if (!this.opportunitieprojectStatusHashMap.containsKey(this.projectTypeList.get(i).getType_id())) {
                this.cb_select_all.setChecked(false);
                return;
            }
        }
        this.cb_select_all.setChecked(true);
    }
}
