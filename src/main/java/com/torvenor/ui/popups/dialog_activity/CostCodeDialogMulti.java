/*
 * Shows a searchable, multi-select list of cost codes in a dialog-style activity and hands the
 * chosen set back through the application's shared intent map. onCreate reads the calling screen
 * and project from the intent extras, initView wires the views, and setData copies any earlier
 * selection into a working map before getCostCode fetches codes over Retrofit. The response is
 * filtered by calling screen into TypeList, which the list adapter shows; checkbox changes edit
 * the working map through onCheckChange. Done stores that map under "cost_code_multi" and finishes
 * with result code 10, while Cancel and Back finish without writing it.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.ui.adapter.CostCodeMultiSelectAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CostCodeDialogMulti extends BaseActivity implements CostCodeMultiSelectAdapter.OnCheckedChange {
    BaseAdapter baseAdapter;
    /**
     * Full unfiltered list for the current screen; search filters from it, and an empty query
     * shows it again.
     */
    ArrayList<CodeCostData> TypeList = new ArrayList<>();
    ImageView cancelBtn;
    ListView listView;
    CheckBox cb_select_all;
    ProgressBar SearchProgerss;
    TextView okbutton;
    TextView cancelbutton, textTitle;
    RelativeLayout relativeLayout;
    CustomEditText editSearch;
    /**
     * Selection passed in by the caller, read from the intent map in setData.
     */
    LinkedHashMap<String, CodeCostData> temp = new LinkedHashMap<>();
    /**
     * Working selection keyed by code id; it starts as a copy of temp, is handed to every adapter
     * instance, and is what Done publishes.
     */
    LinkedHashMap<String, CodeCostData> tempHash2 = new LinkedHashMap<>();
    String whichScreen = "";
    String project_id = "";
    /**
     * Sent as the has-parent-code request parameter: "1" for the items and estimentSeation
     * screens, empty otherwise.
     */
    String has_parent_code = "";
    private TextView txtDataNotFound;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this,getClass());
        Bundle extra = getIntent().getExtras();
        try {
            whichScreen = extra.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            project_id = extra.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two screens request with has_parent_code "1" and also reset the shared cost-code
        // cache in ConstantData before loading.
        if (whichScreen.equalsIgnoreCase("items") || whichScreen.equalsIgnoreCase("estimentSeation")) {
            has_parent_code = "1";
            ConstantData.costCodeArrayList = null;
        }
        languageHelper = new LanguageHelper(this, this.getClass());
        initView();
        setData();
    }

    public void setData() {
        if (application.getIntentMap().containsKey("cost_code_multi")) {
            // putAll copies the entries, so later check changes go to tempHash2 and do not alter
            // the map object the caller stored.
            temp.putAll((LinkedHashMap<String, CodeCostData>) application.getIntentMap().get("cost_code_multi"));
        }
        tempHash2.putAll(temp);
        getCostCode();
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
        relativeLayout.setVisibility(View.VISIBLE);
        txtDataNotFound.setVisibility(View.GONE);
        cb_select_all.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);
        // The listener reads editSearch at click time, so it works even though the field is
        // assigned a few lines below; clearing the text triggers the watcher, which restores the
        // full list.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));

        editSearch = findViewById(R.id.editSearch);
        textTitle.setText(languageHelper.getStringFromString("Select Cost Code"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        okbutton.setOnClickListener(view -> {
            // The working map object itself is stored, replacing whatever was under this key;
            // Cancel and Back leave the previous entry in place.
            application.getIntentMap().put("cost_code_multi", tempHash2);
            setResult(10);
            hideSoftKeyboard(CostCodeDialogMulti.this);

            finish();
        });
        cancelbutton.setOnClickListener(view-> onBackPressed());

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimmed text decides the mode: a non-blank query filters and shows the clear
                // icon, while blank text hides the icon and shows the full TypeList.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(TypeList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Builds a fresh adapter on each call, passing tempHash2 so checked state survives filtering;
     * null or empty input shows the not-found text instead. Each call stops the progress
     * indicator, which ends the one started in getCostCode once data arrives.
     */
    public void employeeAdapter(ArrayList<CodeCostData> employeeClassList) {
        if (employeeClassList == null || employeeClassList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            baseAdapter = new CostCodeMultiSelectAdapter(CostCodeDialogMulti.this, employeeClassList, tempHash2, this);
            listView.setAdapter(baseAdapter);
        }
        stopprogressdialog();
    }

    /**
     * Case-insensitive substring match on the code name: the query "Conc" is lowered to "conc" and
     * keeps an entry named "Concrete Work" but drops "Framing".
     */
    public void searchResult(String search) {
        String strSearch = search.toLowerCase();
        ArrayList<CodeCostData> tempList = new ArrayList<>();
        if (TypeList != null) {
            for (int i = 0; i < TypeList.size(); i++) {
                if (TypeList.get(i).getCsi_name().toLowerCase().contains(strSearch)) {
                    tempList.add(TypeList.get(i));
                }
            }
        }
        employeeAdapter(tempList);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(CostCodeDialogMulti.this);
        finish();
    }

    @Override
    public void onCheckChange(CodeCostData contact, boolean isChecked) {
        // Keyed by code id, so checking the same code twice keeps one entry, and unchecking
        // removes it whichever object instance is passed.
        if (isChecked) {
            tempHash2.put(contact.getCode_id(), contact);
        } else {
            tempHash2.remove(contact.getCode_id());
        }
    }

    public void getCostCode() {
        startprogressdialog();
        // getString yields null when the extras lack this key; an empty string is sent instead.
        if (project_id == null) {
            project_id = "";
        }
        String isTimecard = "0";
        // Time-card screens send isTimecard "1".
        if (whichScreen.equalsIgnoreCase("dashbord_timeCard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2")
                || whichScreen.equalsIgnoreCase("timeCard")
                || whichScreen.equalsIgnoreCase("timeCardEmp") || whichScreen.equalsIgnoreCase("crewtimeCard")
                || whichScreen.equalsIgnoreCase("CrewSheet")) {
            // Project filter only applies when project-based or labor time card cost codes are enabled
            if (!application.getUserSetting().getHas_project_based_cost_codes().equalsIgnoreCase("1") && !application.getUserSetting().getHas_labor_tc_cost_codes().equalsIgnoreCase("1")) {
                project_id = "";
            }
            isTimecard = "1";
        }
        String isBill = "0";
        // Only the bill screen sets isBill to "1".
        if (whichScreen.equalsIgnoreCase("bill")) {
            isBill = "1";
        }
        try {

            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", has_parent_code, application.getCompany_id(), application.getUser_id(), isTimecard, isBill, project_id).enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    stopprogressdialog();
                    // A failed HTTP status, an empty body or a success flag other than "1" only
                    // stops the progress indicator; the list keeps whatever it showed before.
                    if (response.isSuccessful() &&
                            response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            TypeList.clear();
                            // The response data is cached in ConstantData for every screen before
                            // the per-screen filtering below.
                            ConstantData.costCodeArrayList = response.body().getData();
                            if (whichScreen.equalsIgnoreCase("dashbord_timeCard") || whichScreen.equalsIgnoreCase("timeCard_modify") || whichScreen.equalsIgnoreCase("timeCard_modify2")
                                    || whichScreen.equalsIgnoreCase("timeCard")
                                    || whichScreen.equalsIgnoreCase("timeCardEmp")
                                    || whichScreen.equalsIgnoreCase("additemSubcontracter")
                                    || whichScreen.equalsIgnoreCase("itemsServiceTicket")
                                    || whichScreen.equalsIgnoreCase("invoiceitems")
                                    || whichScreen.equalsIgnoreCase("purcheshOrder")
                                    || whichScreen.equalsIgnoreCase("items")
                                    || whichScreen.equalsIgnoreCase("expense")
                                    || whichScreen.equalsIgnoreCase("WorkOrderitem")
                                    || whichScreen.equalsIgnoreCase("AddDtabaseItem")
                                    || whichScreen.equalsIgnoreCase("changeOrderItems")
                                    || whichScreen.equalsIgnoreCase("CrewSheet")
                                    ) {
                                TypeList.addAll(response.body().getData());
                            } else if (whichScreen.equalsIgnoreCase("crewtimeCard")) {
                                // ConstantData.costCodeArrayList was just set to this same
                                // response data, so this adds the same entries as the branch
                                // above.
                                TypeList.addAll(ConstantData.costCodeArrayList);
                            } else if (whichScreen.equalsIgnoreCase("estimentSeation")) {

                                // Only top-level cost codes are offered here
                                for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
                                    CodeCostData code = ConstantData.costCodeArrayList.get(i);
                                    // A code counts as top level when its parent id is "0" or
                                    // blank; of codes with parent ids "0", "" and "12", the first
                                    // two are kept.
                                    if (code.getParent_id().equalsIgnoreCase("0") || code.getParent_id().equalsIgnoreCase(""))
                                        TypeList.add(code);
                                }
                            } else {
                                // Any other screen makes TypeList refer to the cached list object
                                // itself rather than filling it, so both names share one list from
                                // here on.
                                TypeList = ConstantData.costCodeArrayList;
                            }
                            employeeAdapter(TypeList);

                        }
                    }
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(CostCodeDialogMulti.this, t);

                }
            });
        } catch (Exception e) {
            // Exceptions while building or queuing the request are only printed; the progress
            // indicator started above is not stopped here.
            e.printStackTrace();
        }
    }

}
