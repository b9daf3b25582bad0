/*
 * Runs a picker screen that lists equipment, hides archived entries, searches by name and returns
 * the chosen item. onCreate reads the screen name and a project id and name from the intent,
 * builds the views and always fetches the list. Four form-related screens use a different request
 * and store the result in the application object, while the others store it in the static
 * ConstantData.equipmentLogList. After fetching, rows whose name contains Archived are removed,
 * and if the given id is not among the rest an extra row for it is appended; the list is then
 * sorted and shown. A pick may also be written straight into a form activity before the screen
 * ends with result code 10.
 */
package com.torvenor.dialog_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.EquipmentDialogAdapter;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.form_checklist.AdvancedFormActivity;
import com.torvenor.form_checklist.BasicFormActivity;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentLogResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentDialog extends BaseActivity {
    ArrayList<Employee> SEARCH_EMPLOYEE;
    TextView okbutton, cancelbutton, textTitle, txtDataNotFound;
    CustomEditText editSearch;
    boolean isApiCall;
    ListView listView;
    int searchIndex = 0;
    /**
     * In the non-form path this is the same list object as ConstantData.equipmentLogList. The
     * removals, the added row and the sorting below therefore also change that shared list.
     */
    ArrayList<EquipmentLogData> equipmentList = new ArrayList<>();
    ImageView cancelBtn;
    String whichScreen = "";
    private APIService mAPIService;
    LanguageHelper languageHelper;
    User loginUserData;
    String projectId = "";
    String projectName = "";
    /**
     * Set when the project id matches a listed item and never reset within this instance.
     */
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(this, this.getClass());

        Bundle bundle = getIntent().getExtras();
        // getString without a default returns null when the key is absent, so whichScreen may be
        // null here. That is why later checks test it for null first.
        try {
            whichScreen = bundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectId = bundle.getString("projectId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectName = bundle.getString("projectName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        getEquipmentList();
    }

    /**
     * Uses the ConstantData list when one is cached and otherwise fetches. The filtering and
     * extra-row steps repeat those in getEquipmentList.
     */
    public void setData() {
        try {
            if (ConstantData.equipmentLogList == null) {
                getEquipmentList();
            } else {
                equipmentList = ConstantData.equipmentLogList;
                // Removing at i shifts later rows down, so i is stepped back to read the moved
                // row. In [A, B Archived, C], B is removed at i=1, i becomes 0, and the loop
                // continues at 1 with C.
                for (int i = 0; i < equipmentList.size(); i++) {

                    if (equipmentList.get(i).getName().contains("Archived")) {
                        equipmentList.remove(i);
                        i--;
                        continue;
                    }
                    // equalsIgnoreCase returns false for a null projectId, so with no id in the
                    // intent flag stays false.
                    if (equipmentList.get(i).getEquipment_id().equalsIgnoreCase(projectId)) {
                        flag = true;
                    }
                }
                // With projectName "Pump" and an id not found, a row "Pump (Archived)" with that
                // id is added. Because its name contains Archived, a later filtering pass over the
                // same shared list removes it again.
                if (!flag && projectName != null) {
                    EquipmentLogData equipmentLogData = new EquipmentLogData();
                    equipmentLogData.setName(projectName + " (Archived)");
                    equipmentLogData.setEquipment_id(projectId);
                    equipmentList.add(equipmentLogData);
                }
                employeeAdapter(equipmentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen. With 10 rows and the first visible at index
                // 4, six visible rows meet the test.
                if ((visibleItemCount == (totalItemCount - firstVisibleItem))) {
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }

            }
        });
    }

    /**
     * Builds the general get_equipments call first, then replaces it with the four-argument
     * get_equipments_forms call for the form screens. Only the call assigned last is enqueued.
     */
    public void getEquipmentList() {
        startprogressdialog();
        Call<EquipmentLogResponce> callApi = mAPIService.get_equipments("get_equipments", application.getCompany_id(), application.getUser_id(), "0","");
        if (whichScreen != null && (whichScreen.equalsIgnoreCase("custom_fields") || whichScreen.equalsIgnoreCase("formandChecklist") || whichScreen.equalsIgnoreCase("formandChecklist_Controller") || whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller")))
            callApi = mAPIService.get_equipments("get_equipments_forms", application.getCompany_id(), application.getUser_id(), "0");
        callApi.enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Form screens keep their list in the application object. All others keep
                        // theirs in ConstantData.equipmentLogList, which setData reuses as a
                        // cache.
                        if (whichScreen != null && (whichScreen.equalsIgnoreCase("custom_fields") || whichScreen.equalsIgnoreCase("formandChecklist") || whichScreen.equalsIgnoreCase("formandChecklist_Controller") || whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller"))) {
                            application.setEquipmentLogListForms(response.body().getData());
                            equipmentList = response.body().getData();
                        } else {
                            ConstantData.equipmentLogList = response.body().getData();
                            equipmentList = ConstantData.equipmentLogList;
                        }
                        for (int i = 0; i < equipmentList.size(); i++) {
                            if (equipmentList.get(i).getName().contains("Archived")) {
                                equipmentList.remove(i);
                                i--;
                                continue;
                            }
                            if (equipmentList.get(i).getEquipment_id().equalsIgnoreCase(projectId)) {
                                flag = true;
                            }
                        }

                        if (!flag && projectName != null) {
                            EquipmentLogData equipmentLogData = new EquipmentLogData();
                            equipmentLogData.setName(projectName + " (Archived)");
                            equipmentLogData.setEquipment_id(projectId);
                            equipmentList.add(equipmentLogData);
                        }
                        employeeAdapter(equipmentList);
                    }
                }

            }

            @Override
            public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EquipmentDialog.this, t);
            }

        });
    }

    public void clickData(EquipmentLogData equipmentData) {
        // For formandChecklist and ad-formandChecklist_Controller, the pick is also stored on the
        // form activity reached through its static context. That context must hold an activity of
        // that class, or the cast fails. Other screens pass the pick only through the result.
        if (whichScreen != null) {
            if (whichScreen.equalsIgnoreCase("formandChecklist")) {
                ((BasicFormActivity) BasicFormActivity.context).selectedEquipment = equipmentData;
            } else if (whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller")) {
                ((AdvancedFormActivity) AdvancedFormActivity.context).selectedEquipmentController = equipmentData;
            }
        }
        Intent intent = new Intent();
        // Copies the extras this screen was started with, such as screen, projectId and
        // projectName, into the result before adding the pick under "data".
        intent.putExtras(getIntent());
        intent.putExtra("data", equipmentData);
        setResult(10, intent);
        hideSoftKeyboard();
        finish();
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        // Done is hidden, and its listener closes the screen without setting a result.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Equipment"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboard();
            finish();
        });
        cancelbutton.setOnClickListener(view -> onBackPressed());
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
                    employeeAdapter(equipmentList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sorts the passed list in place by lowercase name, so "pump" and "Auger" show as Auger then
     * pump. equipmentList itself is reordered whenever it is passed here.
     */
    public void employeeAdapter(ArrayList<EquipmentLogData> list) {
        Collections.sort(list, (item1, item2) -> item1.getName().toLowerCase().compareTo(item2.getName().toLowerCase()));
        if (!list.isEmpty()) {
            EquipmentDialogAdapter customerAdapter = new EquipmentDialogAdapter(EquipmentDialog.this, list);
            listView.setAdapter(customerAdapter);
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Matches by lowercase substring of the name only. An empty result shows the not-found message
     * through employeeAdapter.
     */
    public void searchResult(String text) {
        text = text.toLowerCase();
        ArrayList<EquipmentLogData> temp = new ArrayList<>();
        if (equipmentList != null) {
            for (int i = 0; i < equipmentList.size(); i++) {
                EquipmentLogData employeedata = equipmentList.get(i);
                String firstName = employeedata.getName().toLowerCase();
                if (firstName.contains(text)) {
                    temp.add(employeedata);
                }
            }
        }
        employeeAdapter(temp);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Acts only when a view has focus, because the window token comes from that view. Every
     * failure is caught and printed, so hiding the keyboard never stops finish from running.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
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
