/*
 * Provides a form that creates one new cost-database item (material, labor, equipment, sub
 * contractor or other) and sends it to the server as a single add request. The launching intent's
 * integer tableName picks the item kind, which sets the title and the request's "op" value. A
 * separate CostCodeDialog picks the cost code. On a successful save, the server's copy of the item
 * is pushed into static lists and selection maps held by AddImport, ConstantData and the daily-log
 * dialogs, so those screens can show it and have it selected. The activity then either resets the
 * form for another entry or finishes, returning tableName as its result code.
 */
package com.torvenor.dialog_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.DialogAdapter;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ImportData;
import com.torvenor.model.LaberData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.NewItemDatabaseResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds its state in plain instance fields that the click handlers and the Retrofit callback read.
 * The static fields are shared with other screens and outlive this activity.
 */
public class AddNewItemDatabase extends BaseActivity {
    /**
     * Two save buttons run the same validation; SaveBtn finishes after a successful add, while
     * saveAddNewBtn keeps the screen open for another entry.
     */
    private TextView cancel, textTitle, SaveBtn, saveAddNewBtn;

    private CustomEditText editItemName, editUnitCost, editUnit,
            txtCostCode, editMarkup, editMarkupMu, editNote;

    /**
     * Read-only looking field that shows the spinner's chosen label; tapping it opens the hidden
     * spinner.
     */
    private CustomEditText txtStatus;


    private Spinner spinnerStatus;
    private APIService mAPIService;
    /**
     * Filled in findViews with exactly two labels, whose positions 0 and 1 become the status codes
     * "0" and "1" sent by AddContact.
     */
    ArrayList<String> statusArray = new ArrayList<>();
    /**
     * Static list shared across screens; a successful "other item" save sets it to null.
     */
    public static ArrayList<EquipmentLogData> otherItemList = new ArrayList<>();
    /**
     * Static list shared across screens; a successful labor save sets it to null.
     */
    public static ArrayList<LaberData> laberList = new ArrayList<>();
    User loginUserData;
    /**
     * Item kind taken from the intent: 2 material, 3 labor, 4 equipment, 5 sub contractor, 6
     * other. Any other value, including the default 0, sets no title and no "op" key.
     */
    int tableName = 0;
    /**
     * Name of the calling screen; only "daily_log" changes behaviour, by also filling the
     * daily-log material selection on a material save.
     */
    String screen = "";
    /**
     * Static reference to the latest instance, assigned in onCreate.
     */
    public static Context finalcontext;
    /**
     * Becomes true after the first successful save, so that backing out still returns tableName
     * and the caller sees that something was added.
     */
    boolean isAipCall = false;
    /**
     * Public and never assigned in this class except when it is cleared, so the value that
     * onActivityResult reads comes from outside this class.
     */
    public CodeCostData selectedCostCode;
    /**
     * When checked at save time, the new item is added to the shared selection maps and lists as
     * well as to the item lists; the form re-checks it after a "save and add new".
     */
    CheckBox checkBox;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_newitem_database);
        finalcontext = this;
        // Needs a logged-in user in ConstantData, because the user and company ids from it go into
        // every add request.
        loginUserData = ConstantData.loginUserData.getData().getUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(AddNewItemDatabase.this, AddNewItemDatabase.this.getClass());
        // getExtras can be null when the intent has no extras; the resulting NullPointerException
        // is caught below, and tableName and screen keep their defaults of 0 and "".
        Bundle bd = getIntent().getExtras();
        try {
            tableName = bd.getInt("tableName", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screen = bd.getString("screen", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after tableName is read, because findViews picks the title from it.
        findViews();

    }

    /**
     * Binds the views, sets the title for tableName, wires the status spinner and cost-code
     * picker, and gives both save buttons the same required-field checks before they call
     * AddContact.
     */
    private void findViews() {


        cancel = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        editItemName = (CustomEditText) findViewById(R.id.editItemName);
        editUnitCost = (CustomEditText) findViewById(R.id.editUnitCost);
        editUnit = (CustomEditText) findViewById(R.id.editUnit);
        txtCostCode = (CustomEditText) findViewById(R.id.txtCostCode);

        editMarkup = (CustomEditText) findViewById(R.id.editMarkup);
        editMarkupMu = (CustomEditText) findViewById(R.id.editMarkupMu);
        spinnerStatus = (Spinner) findViewById(R.id.spinnerStatus);
        txtStatus = (CustomEditText) findViewById(R.id.txtStatus);
        editNote = (CustomEditText) findViewById(R.id.editNote);
        saveAddNewBtn = (TextView) findViewById(R.id.saveAddNewBtn);

        checkBox = (CheckBox) findViewById(R.id.checkBox);

        setMultiNoteListener(editNote);

        // Order matters: index 0 is "Active" and index 1 is "Archived", matching the status codes
        // built in AddContact.
        statusArray.add("Active");
        statusArray.add("Archived");

        // Limits what can be typed as unit cost using the shared filter; AddContact still rejects
        // a lone "." separately.
        editUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2});


        if (tableName == 2) {
            textTitle.setText(languageHelper.getStringFromString("Add Material Item"));
        } else if (tableName == 3) {
            textTitle.setText(languageHelper.getStringFromString("Add Labor Item"));
        } else if (tableName == 4) {
            textTitle.setText(languageHelper.getStringFromString("Add Equipment Item"));
        } else if (tableName == 5) {
            textTitle.setText(languageHelper.getStringFromString("Add Sub Contractor Item"));
        } else if (tableName == 6) {
            textTitle.setText(languageHelper.getStringFromString("Add Other Item"));
        }

        checkBox.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
        });


        // The spinner stays in the background; onItemSelected copies the chosen label into
        // txtStatus, and selecting the first entry on setup fills it with "Active".
        DialogAdapter adapter = new DialogAdapter(AddNewItemDatabase.this, statusArray);
        spinnerStatus.setAdapter(adapter);
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                txtStatus.setText(statusArray.get(pos) + "");
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Hides the keyboard first so the spinner popup is not covered, then opens the spinner
        // programmatically.
        txtStatus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
            spinnerStatus.performClick();
        });

        txtCostCode.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
            // Request code 300 ties the answer to onActivityResult, where only result code 10
            // updates the cost-code field.
            Intent intent = new Intent(this, CostCodeDialog.class);
            intent.putExtra("whichScreen", "AddDtabaseItem");
            startActivityForResult(intent, 300);
        });

        cancel.setOnClickListener(view -> {
            // Goes through onBackPressed so cancelling returns the same result code as the back
            // key.
            onBackPressed();
        });
        saveAddNewBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);

            // Name and unit are both required: if both are empty, a combined message is shown;
            // otherwise the first missing one is reported. For example, a name with a blank unit
            // gives "Please Enter Unit".
            if (editItemName.getText().toString().trim().equalsIgnoreCase("") && editUnit.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddNewItemDatabase.this, getString(R.string.plz_enter_all_req_fields), true);
            } else if (editItemName.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddNewItemDatabase.this, "Please Enter Item Name", false);
            } else if (editUnit.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddNewItemDatabase.this, "Please Enter Unit", false);
            } else {
                // true means that after a successful save the form is cleared and stays open.
                AddContact(true);
            }
        });

        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
            if (editItemName.getText().toString().trim().equalsIgnoreCase("") && editUnit.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddNewItemDatabase.this, getString(R.string.plz_enter_all_req_fields), false);
            } else if (editItemName.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddNewItemDatabase.this, "Please Enter Item Name", false);
            } else if (editUnit.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddNewItemDatabase.this, "Please Enter Unit", false);
            } else {
                // false means that after a successful save the activity returns tableName and
                // finishes.
                AddContact(false);
            }
        });


    }


    /**
     * Result code is tableName if at least one item was saved in this session, otherwise 10. For
     * example, saving one labor item with "save and add new" and then pressing back returns 3.
     */
    @Override
    public void onBackPressed() {
        if (isAipCall) {
            setResult(tableName);
        } else {
            setResult(10);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the cost-code picker (300) returning code 10; other results leave the
        // field as it is.
        if (requestCode == 300) {
            if (resultCode == 10) {
                // Shows "name (code)" when a CSI code exists, for example a name of Concrete and a
                // code of 03 give "Concrete (03)", and just the name when the code is empty.
                if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {
                    if (selectedCostCode.getCsi_code().isEmpty()) {
                        txtCostCode.setText(selectedCostCode.getCsi_name());
                    } else {
                        txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                    }
                } else {
                    // A missing cost code, or one with an empty id, clears both the field and the
                    // selection, so AddContact then sends an empty cost_code_id.
                    txtCostCode.setText("");
                    selectedCostCode = null;
                }
            }
        }
    }


    /**
     * Builds the form map, posts it with add_database_item, and on success copies the returned
     * item into the shared lists for tableName. newAddorExit chooses between resetting the form
     * and finishing.
     */
    public void AddContact(boolean newAddorExit) {

        // Both buttons are disabled to block a second submit while the request is pending; every
        // exit path below re-enables them.
        saveAddNewBtn.setEnabled(false);
        saveAddNewBtn.setClickable(false);
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);


        String itemName = editItemName.getText().toString().trim();
        String itemUnitCost = editUnitCost.getText().toString().trim();
        String itemUnit = editUnit.getText().toString().trim();
        String itemMarkup = editMarkup.getText().toString().trim();
        String itemMarkupMu = editMarkupMu.getText().toString().trim();
        String itemNote = editNote.getText().toString().trim();

        // A unit cost of just "." would fail to parse and fall to 0, so it is rejected with a
        // message and the buttons are restored.
        if (itemUnitCost.equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddNewItemDatabase.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            saveAddNewBtn.setEnabled(true);
            saveAddNewBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            SaveBtn.setClickable(true);
            stopprogressdialog();
            return;
        }
        String selectedStatus = "";

        // Any position other than 0 or 1 leaves the status as an empty string; with the two fixed
        // labels, only 0 and 1 occur.
        int pos = spinnerStatus.getSelectedItemPosition();
        if (pos == 0) {
            selectedStatus = "0";
        } else if (pos == 1) {
            selectedStatus = "1";
        }
        String costCodeId = "";
        if (selectedCostCode != null) {
            costCodeId = selectedCostCode.getCode_id();
        }


        // An empty unit cost throws inside parseDouble, is caught, and is sent as 0.0.
        double unitCost = 0.0;
        try {
            unitCost = Double.parseDouble(itemUnitCost);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cost is multiplied by 100 and sent as a double's text. For example, "12.50" becomes
        // 1250.0, which is sent as "1250.0"; an empty field sends "0.0".
        double unitCostTemp = unitCost * 100;


        HashMap<String, String> map = new HashMap<>();

        // The op value selects the server action for this item kind; for a tableName outside 2 to
        // 6, no "op" entry is added.
        if (tableName == 2) {
            map.put("op", "add_material");
        } else if (tableName == 3) {
            map.put("op", "add_labor");
        } else if (tableName == 4) {
            map.put("op", "add_equipment");
        } else if (tableName == 5) {
            map.put("op", "add_sub_contractor");
        } else if (tableName == 6) {
            map.put("op", "add_other_item");
        }


        map.put("name", itemName);
        map.put("status", selectedStatus);
        map.put("unit", itemUnit);
        map.put("unit_cost", unitCostTemp + "");
        map.put("markup", itemMarkup);
        map.put("hidden_markup", itemMarkupMu);
        map.put("notes", itemNote);
        // An empty string is sent when no cost code was picked.
        map.put("cost_code_id", costCodeId); //optional
        map.put("company_id", loginUserData.getCompany_id());
        map.put("user_id", loginUserData.getUser_id());

        // Shown before the call and dismissed in both onResponse and onFailure.
        startprogressdialog();


        mAPIService.add_database_item(map).enqueue(new Callback<NewItemDatabaseResponce>() {
            @Override
            public void onResponse(Call<NewItemDatabaseResponce> call, Response<NewItemDatabaseResponce> response) {

                // Buttons and the progress dialog are restored before the outcome is checked, so
                // any response, including an HTTP error or an empty body, lets the user try again.
                saveAddNewBtn.setEnabled(true);
                saveAddNewBtn.setClickable(true);

                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);

                stopprogressdialog();

                // An unsuccessful HTTP status or a null body ends here silently, with no message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {


                        // Only a success value of "1" counts as saved; any other value shows the
                        // server's message and keeps the form unchanged.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Creates the shared selection list on first use, so the checkbox
                            // branches below can add to it.
                            if (ConstantData.selectedImport == null) {
                                ConstantData.selectedImport = new ArrayList<>();
                            }
                            // Recorded before the per-type handling so that a later back press
                            // returns tableName.
                            isAipCall = true;
                            // Each branch copies the server's item into an ImportData, with the id
                            // taken from that type's own id field, and adds it to the matching
                            // AddImport list. It then resets the related ConstantData caches and,
                            // if the checkbox is checked, marks the item selected.
                            if (tableName == 2) {
                                ImportData data = new ImportData();
                                data.setName(response.body().getData().getName());
                                data.setCompany_id(response.body().getData().getCompany_id());
                                data.setId(response.body().getData().getMaterial_id());
                                data.setStatus_name(response.body().getData().getStatus_name());
                                data.setUnit(response.body().getData().getUnit());
                                data.setUnit_cost(response.body().getData().getUnit_cost());
                                data.setHidden_cost(response.body().getData().getHidden_cost());
                                data.setMarkup(response.body().getData().getMarkup());
                                data.setNotes(response.body().getData().getNotes());
                                data.setCost_code_id(response.body().getData().getCost_code_id());
                                data.setCost_code_name(response.body().getData().getCost_code_name());
                                data.setCost_code(response.body().getData().getCost_code());
                                data.setNotes(response.body().getData().getNotes());
                                // Type code stored with material items; the other branches use
                                // 163, 162, 164 and 165.
                                data.setItem_type("161");
                                data.setEnable(true);
                                // Inserted at the front, then re-sorted by name below; if the sort
                                // throws, for example on a null name, the caught exception leaves
                                // the new item at the front.
                                AddImport.meterialArrayList.add(0, data);
                                // Replaced with a fresh empty list, so any earlier contents are
                                // dropped.
                                ConstantData.ImportmeterialArrayList = new ArrayList<>();
                                try {
                                    // Case-sensitive name order: "Zinc" sorts before "bolt"
                                    // because uppercase letters compare lower.
                                    Collections.sort(AddImport.meterialArrayList, (paymentDetails, t1) -> paymentDetails.getName().compareTo(t1.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // For the daily-log screen, the new material goes into the
                                // daily-log selection map keyed by its id, whatever the checkbox
                                // state.
                                if (screen.equalsIgnoreCase("daily_log")) {
                                    MeterialData meterialData = new MeterialData();
                                    meterialData.setName(response.body().getData().getName());
                                    meterialData.setCompany_id(response.body().getData().getCompany_id());
                                    meterialData.setMaterial_id(response.body().getData().getMaterial_id());
                                    meterialData.setStatus_name(response.body().getData().getStatus_name());
                                    meterialData.setUnit(response.body().getData().getUnit());
                                    meterialData.setUnit_cost(response.body().getData().getUnit_cost());
                                    meterialData.setHidden_cost(response.body().getData().getHidden_cost());
                                    meterialData.setMarkup(response.body().getData().getMarkup());
                                    meterialData.setNotes(response.body().getData().getNotes());
                                    meterialData.setCost_code_id(response.body().getData().getCost_code_id());
                                    meterialData.setCost_code(response.body().getData().getCost_code());
                                    meterialData.setCost_code_name(response.body().getData().getCost_code_name());
                                    data.setNotes(response.body().getData().getNotes());
                                    meterialData.setItem_type("161");
                                    meterialData.setEnable(true);
                                    // Keyed by the same id used in AddImport.seletedHashMap, so a
                                    // later put with that id replaces this entry.
                                    MeterialDailyLogDialog.seletedMeterialHashMap.put(data.getId(), meterialData);
                                }
                                // Adds the item both to the keyed map and to the shared list, so
                                // each checked save adds one list entry.
                                if (checkBox.isChecked()) {
                                    AddImport.seletedHashMap.put(data.getId(), data);

                                    ConstantData.selectedImport.add(data);
                                }

                                // Cleared so this cached material list no longer holds a copy that
                                // lacks the new item.
                                ConstantData.meterialArrayList = null;


                                // Runs only while a daily-log material dialog instance exists and
                                // the checkbox is checked.
                                if (MeterialDailyLogDialog.meterialDailyLogDialog != null) {
                                    if (checkBox.isChecked()) {

                                        Gson gson = new Gson();

                                        MeterialData meterialData = null;
                                        try {
                                            // A JSON round trip turns the response data into a
                                            // MeterialData, copying fields whose JSON names match.
                                            // A failure leaves it null, and nothing is added.
                                            meterialData = gson.fromJson(gson.toJson(response.body().getData()), MeterialData.class);
                                        } catch (Exception ignore) {
                                            ignore.printStackTrace();
                                        }
                                        if (meterialData != null) {
                                            // The map is created here if missing, and this put
                                            // overwrites any entry made above under the same id.
                                            if (MeterialDailyLogDialog.seletedMeterialHashMap == null) {
                                                MeterialDailyLogDialog.seletedMeterialHashMap = new LinkedHashMap<>();
                                            }
                                            MeterialDailyLogDialog.seletedMeterialHashMap.put(data.getId(), meterialData);
                                        }


                                    }
                                }


                            } else if (tableName == 3) {
                                // Labor follows the material pattern, using getLabor_id for the id
                                // and 163 as the type code.
                                ImportData data = new ImportData();
                                data.setName(response.body().getData().getName());
                                data.setCompany_id(response.body().getData().getCompany_id());
                                data.setId(response.body().getData().getLabor_id());
                                data.setStatus_name(response.body().getData().getStatus_name());
                                data.setUnit(response.body().getData().getUnit());
                                data.setUnit_cost(response.body().getData().getUnit_cost());
                                data.setHidden_cost(response.body().getData().getHidden_cost());
                                data.setMarkup(response.body().getData().getMarkup());
                                data.setNotes(response.body().getData().getNotes());
                                data.setCost_code_id(response.body().getData().getCost_code_id());
                                data.setCost_code(response.body().getData().getCost_code());
                                data.setCost_code_name(response.body().getData().getCost_code_name());
                                data.setNotes(response.body().getData().getNotes());
                                data.setItem_type("163");
                                data.setEnable(true);
                                // Front insert followed by a name sort, as for materials.
                                AddImport.laberArrayList.add(0, data);

                                ConstantData.ImportlaberList = new ArrayList<>();
                                try {
                                    Collections.sort(AddImport.laberArrayList, (paymentDetails, t1) -> paymentDetails.getName().compareTo(t1.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (checkBox.isChecked()) {
                                    AddImport.seletedHashMap.put(data.getId(), data);

                                    ConstantData.selectedImport.add(data);
                                }

                                // Clears this class's static labor list after a labor save.
                                laberList = null;


                            } else if (tableName == 4) {
                                // Equipment uses getEquipment_id for the id and 162 as the type
                                // code.
                                ImportData data = new ImportData();
                                data.setName(response.body().getData().getName());
                                data.setCompany_id(response.body().getData().getCompany_id());
                                data.setId(response.body().getData().getEquipment_id());
                                data.setStatus_name(response.body().getData().getStatus_name());
                                data.setUnit(response.body().getData().getUnit());
                                data.setUnit_cost(response.body().getData().getUnit_cost());
                                data.setHidden_cost(response.body().getData().getHidden_cost());
                                data.setMarkup(response.body().getData().getMarkup());
                                data.setNotes(response.body().getData().getNotes());
                                data.setCost_code_id(response.body().getData().getCost_code_id());
                                data.setCost_code(response.body().getData().getCost_code());
                                data.setCost_code_name(response.body().getData().getCost_code_name());
                                data.setNotes(response.body().getData().getNotes());
                                data.setItem_type("162");
                                data.setEnable(true);
                                AddImport.equipmentArrayList.add(0, data);

                                ConstantData.ImportequipmentLogList = new ArrayList<>();
                                try {
                                    Collections.sort(AddImport.equipmentArrayList, (paymentDetails, t1) -> paymentDetails.getName().compareTo(t1.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The selection step is wrapped in try, so a failure there is only
                                // logged and the rest of the success handling still runs.
                                try {
                                    if (checkBox.isChecked()) {
                                        AddImport.seletedHashMap.put(data.getId(), data);

                                        ConstantData.selectedImport.add(data);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The equipment cache in ConstantData is cleared after the item is
                                // added to AddImport.
                                ConstantData.equipmentLogList = null;

                                // Only when the multi-select equipment dialog instance exists and
                                // the checkbox is checked is the item converted with Gson and put
                                // into that dialog's selection map under the same id.
                                if (EquipmentDialogDailylogMultiSelect.equipmentDialogDailylogMultiSelect != null) {

                                    if (checkBox.isChecked()) {

                                        Gson gson = new Gson();

                                        EquipmentLogData equipmentLogData = null;
                                        try {
                                            // Converts through JSON because the response type and
                                            // EquipmentLogData are separate classes; a failed
                                            // conversion skips the put.
                                            equipmentLogData = gson.fromJson(gson.toJson(response.body().getData()), EquipmentLogData.class);
                                        } catch (Exception ignore) {
                                            ignore.printStackTrace();
                                        }
                                        if (equipmentLogData != null) {
                                            EquipmentDialogDailylogMultiSelect.equipmentDialogDailylogMultiSelect.seletedEquipmentHashMap.put(data.getId(), equipmentLogData);
                                        }

                                    }
                                }


                            } else if (tableName == 5) {
                                // Sub contractor items use getContractor_id for the id and 164 as
                                // the type code.
                                ImportData data = new ImportData();
                                data.setName(response.body().getData().getName());
                                data.setCompany_id(response.body().getData().getCompany_id());
                                data.setId(response.body().getData().getContractor_id());
                                data.setStatus_name(response.body().getData().getStatus_name());
                                data.setUnit(response.body().getData().getUnit());
                                data.setUnit_cost(response.body().getData().getUnit_cost());
                                data.setHidden_cost(response.body().getData().getHidden_cost());
                                data.setMarkup(response.body().getData().getMarkup());
                                data.setNotes(response.body().getData().getNotes());
                                data.setCost_code_id(response.body().getData().getCost_code_id());
                                data.setCost_code(response.body().getData().getCost_code());
                                data.setCost_code_name(response.body().getData().getCost_code_name());
                                data.setNotes(response.body().getData().getNotes());
                                data.setItem_type("164");
                                data.setEnable(true);
                                AddImport.subContracterArrayList.add(0, data);

                                // Fresh empty import list, with the ConstantData sub contractor
                                // list nulled below after selection.
                                ConstantData.ImportsubContracterArrayList = new ArrayList<>();
                                try {
                                    Collections.sort(AddImport.subContracterArrayList, (paymentDetails, t1) -> paymentDetails.getName().compareTo(t1.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (checkBox.isChecked()) {
                                    AddImport.seletedHashMap.put(data.getId(), data);

                                    ConstantData.selectedImport.add(data);
                                }
                                ConstantData.subContracterArrayList = null;


                            } else if (tableName == 6) {
                                // Other items use getOther_item_id for the id and 165 as the type
                                // code.
                                ImportData data = new ImportData();
                                data.setName(response.body().getData().getName());
                                data.setCompany_id(response.body().getData().getCompany_id());
                                data.setId(response.body().getData().getOther_item_id());
                                data.setStatus_name(response.body().getData().getStatus_name());
                                data.setUnit(response.body().getData().getUnit());
                                data.setUnit_cost(response.body().getData().getUnit_cost());
                                data.setHidden_cost(response.body().getData().getHidden_cost());
                                data.setMarkup(response.body().getData().getMarkup());
                                data.setNotes(response.body().getData().getNotes());
                                data.setCost_code_id(response.body().getData().getCost_code_id());
                                data.setCost_code(response.body().getData().getCost_code());
                                data.setCost_code_name(response.body().getData().getCost_code_name());
                                data.setNotes(response.body().getData().getNotes());
                                data.setNotes(response.body().getData().getNotes());
                                data.setItem_type("165");
                                data.setEnable(true);
                                // Front insert followed by a name sort, like the other kinds.
                                AddImport.otherArrayList.add(0, data);
                                ConstantData.ImportotherItemList = new ArrayList<>();
                                try {
                                    Collections.sort(AddImport.otherArrayList, (paymentDetails, t1) -> paymentDetails.getName().compareTo(t1.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (checkBox.isChecked()) {
                                    AddImport.seletedHashMap.put(data.getId(), data);

                                    ConstantData.selectedImport.add(data);
                                }

                                // Clears this class's static other-item list after an other-item
                                // save.
                                otherItemList = null;


                            }
                            // Runs after the per-type handling for every successful save, whatever
                            // tableName is.
                            if (newAddorExit) {

                                editItemName.setText("");
                                editUnitCost.setText("");
                                editUnit.setText("");
                                editMarkup.setText("");
                                editMarkupMu.setText("");
                                editNote.setText("");
                                txtCostCode.setText("");
                                // Resets to "Active" and re-checks the checkbox, matching the
                                // form's starting state.
                                spinnerStatus.setSelection(0);
                                checkBox.setChecked(true);
                                selectedCostCode = null;
                                // Posted to the main looper so that clearFocus runs after this
                                // callback and the setText calls above have finished.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    clearFocus(AddNewItemDatabase.this);
                                });

                            } else {
                                // Returns the item kind as the result code, the same value
                                // onBackPressed gives after a save.
                                setResult(tableName);
                                finish();
                            }
                        } else {
                            // The server's own message is shown as is; the fields stay filled so
                            // the user can correct them and resend.
                            ContractorApplication.showToast(AddNewItemDatabase.this, response.body().getMessage(), true);
                        }
                    }
                }
            }


            // Network or conversion failures reach this method; the buttons and the progress
            // dialog are restored just as in onResponse.
            @Override
            public void onFailure(Call<NewItemDatabaseResponce> call, Throwable t) {
                saveAddNewBtn.setEnabled(true);
                saveAddNewBtn.setClickable(true);

                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                // Shows a message built from the throwable; the form keeps its input so the user
                // can resend it.
                ContractorApplication.showErrorToast(AddNewItemDatabase.this, t);
            }
        });
    }


}
