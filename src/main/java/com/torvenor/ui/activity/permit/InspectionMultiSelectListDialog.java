/*
 * Runs as a dialog-style screen for picking several inspections of one project. onCreate reads the
 * extras and closes at once when no project id arrives. Otherwise it copies the application's
 * current selection, builds the views, and loads the inspection list through
 * InspectionCallsHandler. Typing in the search box filters the loaded list into a new
 * InspectionListDialogAdapter, which toggles entries in the shared selection map. Done writes the
 * map and the full list back to the application and returns result code 10. Cancel and back close
 * without writing, so the application keeps its previous selection.
 */
package com.torvenor.ui.activity.permit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.CustomerDialogBinding;
import com.torvenor.ui.activity.inspection.InspectionCallsHandler;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionResponce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionMultiSelectListDialog extends BaseActivity {
    CustomerDialogBinding binding;
    LanguageHelper languageHelper;
    String whichScreen = "";
    ArrayList<InspectionData> DataList = new ArrayList<>();
    InspectionListDialogAdapter customerAdapter;
    String projectId = "";

    /**
     * Holds the selected inspections keyed by inspection id, in insertion order. It is public so
     * the adapter can read and change it directly.
     */
    public LinkedHashMap<String, InspectionData> inspectionDataLinkedHashMap = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomerDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());

        Bundle extras = getIntent().getExtras();
        // Each extra is read in its own try. If the extras bundle is null, the exception is caught
        // and the field keeps its default "".
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectId = extras.getString("project_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no project id there is nothing to fetch, so the screen closes before any request is
        // made.
        if (BaseActivity.checkIdIsEmpty(projectId)) {
            finish();
            return;
        }

        // Entries are copied into this screen's own map, so ticks made here don't reach the
        // application until clickData runs.
        inspectionDataLinkedHashMap.putAll(application.getInspectionDataLinkedHashMap());
        initView();
        getChangeOrder();
    }


    public void clickData() {
        // This screen's map and the full, unfiltered list are handed over. Result code 10 lets the
        // caller tell Done apart from a plain close.
        application.setInspectionDataLinkedHashMap(inspectionDataLinkedHashMap);
        application.setInspectionDataArrayList(DataList);
        setResult(10);
        hideSoftKeyboard(InspectionMultiSelectListDialog.this);
        finish();
    }

    public void initView() {
        binding.textTitle.setText(languageHelper.getStringFromString("Select Inspections"));
        binding.cancel.setText(languageHelper.getStringFromString("Cancel"));
        binding.SaveBtn.setText(languageHelper.getStringFromString("Done"));
        binding.SaveBtn.setOnClickListener(v -> {
            clickData();
        });

        // Clearing the text fires onTextChanged with an empty query, which restores the full list.
        binding.cancelBtn.setOnClickListener(v -> binding.editSearch.setText(""));
        binding.cancel.setOnClickListener(v -> onBackPressed());

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed first, so a whitespace-only entry counts as empty and shows
                // everything.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(binding.editSearch.getText().toString().trim());
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The parameter shadows the field. A null or empty list hides the list and shows the not-found
     * text, so a search with no match shows that message. Otherwise a new adapter is built on each
     * call.
     */
    public void employeeAdapter(ArrayList<InspectionData> DataList) {
        if (DataList == null || DataList.isEmpty()) {
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
            binding.contactList.setVisibility(View.GONE);
        } else {
            binding.txtDataNotFound.setVisibility(View.GONE);
            binding.contactList.setVisibility(View.VISIBLE);
            customerAdapter = new InspectionListDialogAdapter(InspectionMultiSelectListDialog.this, DataList, whichScreen);
            binding.contactList.setAdapter(customerAdapter);
        }
    }

    /**
     * Matching is a case-insensitive substring test on three values: the reference text, the
     * trimmed inspection date and the trimmed company inspection id. For example, "ab" keeps any
     * inspection whose company id contains "AB".
     */
    public void searchResult(String searchWord) {
        searchWord = searchWord.toLowerCase();

        ArrayList<InspectionData> resultData = new ArrayList<>();
        if (DataList != null) {
            for (int j = 0; j < DataList.size(); j++) {
                InspectionData dir = DataList.get(j);
                String matchStr = BaseActivity.getRefInspection(dir);
                String type = dir.getInspection_date().trim();
                String permitRef = dir.getCompany_inspection_id().trim();
                if (matchStr.toLowerCase().contains(searchWord) || permitRef.toLowerCase().contains(searchWord) || type.toLowerCase().contains(searchWord)) {
                    resultData.add(dir);
                }
            }
        }
        employeeAdapter(resultData);
    }

    public void getChangeOrder() {
        ArrayList<JSONObject> usersParam = new ArrayList<>();
        JSONObject param = new JSONObject();
        try {
            param.put("project", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        usersParam.add(param);

        // The field is replaced before the request, so results go into a fresh list. Pressing Done
        // before the response arrives stores an empty list.
        DataList = new ArrayList<>();

        InspectionCallsHandler.getInspectionModuleList(this, new HashMap<>(), usersParam, true, new InspectionCallsHandler.InspectionListResponse() {
            @Override
            public void onSuccess(InspectionResponce workOrderResponce) {
                DataList.addAll(workOrderResponce.getData());
                employeeAdapter(DataList);
            }

            @Override
            public void onFailed(String error) {
                // An empty error string neither shows a toast nor closes the screen.
                if (!error.isEmpty()) {
                    ContractorApplication.showToast(InspectionMultiSelectListDialog.this, error, true);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back saves nothing, so ticks made since opening are dropped.
        hideSoftKeyboard(InspectionMultiSelectListDialog.this);
        finish();
    }
}
