/*
 * Shows a searchable, alphabetically sorted list of equipment and returns the picked item to the
 * screen that opened it. onCreate reads the launch extras and builds the views. It then loads the
 * list from the offline CustomFieldViewModel or from the equipment API, and both paths end in
 * setData. setData stores the list, drops names containing "Archived" and appends a placeholder
 * for a preselected projectId that is missing, and employeeAdapter sorts and displays it. Typing
 * filters by name, and clickData finishes with result code 10 and the item under "data".
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.torvenor.R;
import com.torvenor.common.ExtensionKt;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentLogResponce;
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel;
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.form_checklist.AdvancedFormActivity;
import com.torvenor.ui.activity.form_checklist.BasicFormActivity;
import com.torvenor.ui.adapter.EquipmentDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentDialog extends BaseActivity {

    TextView okbutton, cancelbutton, textTitle, txtDataNotFound;
    ListView listView;
    CustomEditText editSearch;
    ImageView cancelBtn;
    ArrayList<Employee> SEARCH_EMPLOYEE;
    LanguageHelper languageHelper;
    int searchIndex = 0;
    ArrayList<EquipmentLogData> equipmentList = new ArrayList<>();
    String whichScreen = "", projectId = "", projectName = "";
    /**
     * Set by setData once a kept item's id matches projectId and never reset, so it reflects the
     * first load only.
     */
    boolean flag = false;
    private APIService mAPIService;
    boolean isApiCall;
    private boolean isForOffline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        mAPIService = ConstantData.getAPIService(EquipmentDialog.this);
        languageHelper = new LanguageHelper(this, getClass());
        Bundle data = getIntent().getExtras();
        // Each extra is read in its own try so that a null extras bundle leaves the remaining
        // defaults in place instead of crashing; an absent key still yields null from getString,
        // not "".
        try {
            whichScreen = data.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectId = data.getString("projectId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectName = data.getString("projectName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isForOffline = data.getBoolean("isForOffline", false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Must run before loading, because setData and employeeAdapter write straight into
        // listView and txtDataNotFound.
        initView();

        if(isForOffline){
            CustomFieldViewModel customFieldViewModel = new ViewModelProvider(this).get(CustomFieldViewModel.class);
            customFieldViewModel.getEquipmentsFormsList(list -> {
                // Each offline EquipmentsFormsData is converted with toData, so setData handles
                // offline and server data the same way.
                ArrayList<EquipmentLogData> converList = new ArrayList<>();
                for(EquipmentsFormsData data1: list){
                    converList.add(ExtensionKt.toData(data1));
                }
                setData(converList);
                return null;
            });
        }else{
            getEquipmentList();
        }

    }

    public void getEquipmentList() {
        startprogressdialog();
        // Default request; the four form screens replace it with get_equipments_forms, which takes
        // one argument fewer.
        Call<EquipmentLogResponce> call = mAPIService.get_equipments("get_equipments", application.getCompany_id(), application.getUser_id(), "0", "");
        if (whichScreen != null && (whichScreen.equalsIgnoreCase("custom_fields") || whichScreen.equalsIgnoreCase("formandChecklist") || whichScreen.equalsIgnoreCase("formandChecklist_Controller") || whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller"))) {
            call = mAPIService.get_equipments("get_equipments_forms", application.getCompany_id(), application.getUser_id(), "0");
        }
        call.enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                stopprogressdialog();
                // Any other outcome, such as an HTTP error, a null body or success other than "1",
                // only closes the progress dialog and leaves the views as they were.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    setData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EquipmentDialog.this, t);
            }
        });
    }

    /**
     * Keeps the list where the current screen reads it, filters archived names and makes sure the
     * preselected equipment can still be seen.
     */
    private void setData( ArrayList<EquipmentLogData> response) {
        // The screens that fetch the forms list keep it in the application's forms list.
        if (whichScreen != null && (whichScreen.equalsIgnoreCase("custom_fields") || whichScreen.equalsIgnoreCase("formandChecklist") || whichScreen.equalsIgnoreCase("formandChecklist_Controller") || whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller"))) {
            application.setEquipmentLogListForms(response);
            equipmentList = response;
        } else {
            // The static field and equipmentList are the same list object, so the removals, the
            // appended placeholder and the later in-place sort all show up in
            // ConstantData.equipmentLogList too.
            ConstantData.equipmentLogList = response;
            equipmentList = ConstantData.equipmentLogList;
        }
        for (int i = 0; i < equipmentList.size(); i++) {
            // Case-sensitive match; an item whose name contains "Archived" is removed before its
            // id is compared, so it can never set flag.
            if (equipmentList.get(i).getName().contains(("Archived"))) {
                equipmentList.remove(i);
                // stay on the same index, the next item has moved into it
                i--;
                continue;
            }
            if (equipmentList.get(i).getEquipment_id().equalsIgnoreCase(projectId)) {
                flag = true;
            }
        }
        // Example: items A(id 5) and "B Archived"(id 7), projectId "7", projectName "B": B is
        // removed, nothing matches, so "B (Archived)" with id 7 is appended. With projectName null
        // nothing is added.
        if (!flag && projectName != null) {
            EquipmentLogData data = new EquipmentLogData();
            data.setName(projectName + " (Archived)");
            data.setEquipment_id(projectId);
            equipmentList.add(data);
        }
        employeeAdapter(equipmentList);
    }

    /**
     * For two of the form screens the choice is also written into the form activity reached
     * through its static context; every screen then gets the activity result.
     */
    public void clickData(EquipmentLogData data) {
        if (whichScreen != null) {
            if (whichScreen.equalsIgnoreCase("formandChecklist")) {
                ((BasicFormActivity) BasicFormActivity.context).selectedEquipment = data;
            } else if (whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller")) {
                ((AdvancedFormActivity) AdvancedFormActivity.context).selectedEquipmentController = data;
            }
        }

        Intent intent = new Intent();
        // The result carries all the launch extras back, plus the chosen item under "data".
        intent.putExtras(this.getIntent());
        intent.putExtra("data", (Serializable) data);
        setResult(10, intent);
        hideSoftKeyboard();
        finish();
    }

    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);

        // The Done button stays hidden; a choice ends the dialog through clickData instead.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Equipment"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // The lambda reads editSearch when clicked, after the assignment below has run; clearing
        // the text fires the watcher, which restores the full list.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));

        editSearch = (CustomEditText) findViewById(R.id.editSearch);

        okbutton.setOnClickListener(view -> {
            hideSoftKeyboard();
            finish();
        });
        cancelbutton.setOnClickListener(view -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text hides the clear button and shows the whole list
                // again; any other text is trimmed and filtered.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(equipmentList);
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

    public void employeeAdapter(ArrayList<EquipmentLogData> employeeArrayList) {
        // Sorts in place by lowercased name, so passing equipmentList reorders the stored list;
        // every item needs a non-null name.
        Collections.sort(employeeArrayList, (o1, o2) -> o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase()));
        // An empty list, whether from the load or from a search with no hits, shows the no-data
        // text instead of the list.
        if (!employeeArrayList.isEmpty()) {
            EquipmentDialogAdapter adapter = new EquipmentDialogAdapter(EquipmentDialog.this, employeeArrayList);
            listView.setAdapter(adapter);
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Case-insensitive substring match on name, built into a new list so the full equipmentList
     * keeps every item. For example, "dr" matches "Drill" and "Hydraulic Drum".
     */
    public void searchResult(String text) {

        text = text.toLowerCase();
        ArrayList<EquipmentLogData> listdatatemp = new ArrayList<>();
        if (equipmentList != null) {
            for (int i = 0; i < equipmentList.size(); i++) {
                EquipmentLogData data = equipmentList.get(i);
                if (data.getName().toLowerCase().contains(text)) {
                    listdatatemp.add(data);
                }
            }
        }
        this.employeeAdapter(listdatatemp);
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult returns RESULT_CANCELED to the caller, so no item is passed
        // back.
        hideSoftKeyboard();
        finish();
    }

    public void hideSoftKeyboard() {
        try {
            // Only acts when a view has focus; if the input service cannot be obtained, the
            // manager stays null and the failing hide call is caught.
            if (getCurrentFocus() != null) {
                InputMethodManager _InputMethodManager = null;
                try {
                    _InputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    _InputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
