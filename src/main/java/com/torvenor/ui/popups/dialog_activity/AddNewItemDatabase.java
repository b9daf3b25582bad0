/*
 * Shows a form for creating one new cost item: material, labor, equipment, subcontractor or other,
 * chosen by the integer "tableName" extra. onCreate reads the launch extras, initViews adjusts the
 * form and wires the buttons, and either save button runs AddContact, which posts the fields to
 * the add_database_item endpoint. A successful response is turned into an ImportData and pushed
 * into static lists and maps on AddImport, ConstantData and MeterialDailyLogDialog, where the
 * calling screens pick it up. Cost code and operator choices come back from child screens through
 * an EventBus event and onActivityResult, and the result code tells the caller whether anything
 * was saved.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.databinding.AddNewitemDatabaseBinding;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ImportData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.NewItemDatabaseResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity must be registered with EventBus between onStart and onDestroy, because the chosen
 * cost code only arrives through eventHandler.
 */
public class AddNewItemDatabase extends BaseActivity {

    AddNewitemDatabaseBinding binding;
    /**
     * Retrofit service used once per save; it is fetched in onCreate, so AddContact must not run
     * before onCreate.
     */
    private APIService mAPIService;

    LanguageHelper languageHelper;
    SharedPreferences sharedPreferences;
    /**
     * Item table selector from the launch intent: 2 material, 3 labor, 4 equipment, 5
     * subcontractor, 6 other. Any other value leaves the title unset and sends the request without
     * an "op" key.
     */
    int tableName = 0;
    /**
     * Calling context; "daily_log_equip" and "daily_log_mtr" trim the form and change validation,
     * and "daily_log" adds the new material to the daily log selection. It stays null when the
     * extra is missing, so every comparison checks for null first.
     */
    String screen = "";
    /**
     * Source document type; "purchaseOrder", "SubContractor" or "bill" (any case) switches
     * factor_mu to "0" and passes the project id to the cost code picker.
     */
    String screen_po_sc_bill = "";

    /**
     * Becomes true after the first successful save and stays true, so backing out later still
     * reports that an item was added.
     */
    boolean isAipCall = false;
    String projectId = "";

    /**
     * Sent as "factor_mu" in every add request; "1" unless onCreate matches one of the three
     * document screens.
     */
    String factor_mu = "1";
    /**
     * The five tax flags hold the last value read from the "billCollectTax" preferences during a
     * save; an absent key yields "" and that is copied into the item's apply_global_tax.
     */
    public String is_material_tax = "";
    public String is_equipment_tax = "";
    public String is_other_tax = "";
    public String is_labor_tax = "";
    public String is_subcontractor_tax = "";
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points at this instance, so a newer instance's value is not wiped.
     */
    public static Context finalcontext;
    public CodeCostData selectedCostCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finalcontext = this;

        binding = AddNewitemDatabaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mAPIService = ConstantData.getAPIService(this);
        languageHelper = new LanguageHelper(AddNewItemDatabase.this, getClass());
        // Read only; the tax flags are looked up by key after a successful save, one key per item
        // table.
        sharedPreferences = getSharedPreferences("billCollectTax", Context.MODE_PRIVATE);

        Bundle extras = getIntent().getExtras();

        // Each extra is read in its own try block so one failure does not skip the rest. If there
        // are no extras at all, every getString throws, each block logs it and the fields keep
        // their defaults: "" strings and tableName 0.
        try {
            projectId = extras.getString("projectId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tableName = extras.getInt("tableName", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screen = extras.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing "screen_po_sc_bill" gives null, equalsIgnoreCase then throws inside this try,
        // and factor_mu stays "1"; for example "Bill" matches and sets it to "0".
        try {
            screen_po_sc_bill = extras.getString("screen_po_sc_bill");
            Log.d("TAG", "onCreate screen: " + screen_po_sc_bill);
            if (screen_po_sc_bill.equalsIgnoreCase("purchaseOrder") || screen_po_sc_bill.equalsIgnoreCase("SubContractor") || screen_po_sc_bill.equalsIgnoreCase("bill"))
                factor_mu = "0";

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after every extra is read, since the layout choices depend on screen and tableName.
        initViews();
    }

    /**
     * Sets up the form for the table and screen, then attaches the click listeners. Nothing here
     * is sent to the server; AddContact reads the views when a save is pressed.
     */
    private void initViews() {

        // Equipment from a daily log: no cost, markup, "select" checkbox or save-and-add-new, but
        // the default operator picker is shown and SaveBtn later requires it.
        if (screen != null && screen.equalsIgnoreCase("daily_log_equip")) {
            binding.llCostUnit.setVisibility(View.GONE);
            binding.llMarkUp.setVisibility(View.GONE);
            binding.checkBox.setVisibility(View.GONE);
            binding.saveAddNewBtn.setVisibility(View.GONE);
            binding.letDefaultOperator.setVisibility(View.VISIBLE);
        }
        // Material from a daily log: the same fields are hidden and the operator picker stays
        // hidden as well.
        if (screen != null && screen.equalsIgnoreCase("daily_log_mtr")) {
            binding.llCostUnit.setVisibility(View.GONE);
            binding.llMarkUp.setVisibility(View.GONE);
            binding.checkBox.setVisibility(View.GONE);
            binding.saveAddNewBtn.setVisibility(View.GONE);
            binding.letDefaultOperator.setVisibility(View.GONE);
        }
        // Equipment items may be saved with no unit cost; for other tables the label becomes the
        // localized "Unit Cost" and "Unit" joined as "Unit Cost/ Unit".
        if (tableName == 4) {
            binding.editUnitCost.setMandatory(false);

        } else {
            String mainText = languageHelper.getStringFromString("Unit Cost");
            String subText = languageHelper.getStringFromString("Unit");
            String yourFullText = mainText + "/ " + subText;
            SpannableString spannable = new SpannableString(yourFullText);

            binding.editUnitCost.setConvertedLabelName(spannable);
        }
        // The unit cost input goes through the EditTextInputFilters filter for every table;
        // AddContact still rejects a lone "." separately.
        binding.editUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});

        // Sets the title and pre-fills markup with getDefaultMarkUp for the table's code; the same
        // code ("161" material, "163" labor, "162" equipment, "164" subcontractor, "165" other) is
        // later stored as the saved item's item_type.
        if (tableName == 2) {
            binding.textTitle.setText(languageHelper.getStringFromString("Add Material Item"));
            binding.editMarkup.setText(getDefaultMarkUp("161",""));
        } else if (tableName == 3) {
            binding.textTitle.setText(languageHelper.getStringFromString("Add Labor Item"));
            binding.editMarkup.setText(getDefaultMarkUp("163",""));
        } else if (tableName == 4) {
            binding.textTitle.setText(languageHelper.getStringFromString("Add Equipment Item"));
            binding.editMarkup.setText(getDefaultMarkUp("162",""));
        } else if (tableName == 5) {
            binding.textTitle.setText(languageHelper.getStringFromString("Add Subcontractor Item"));
            binding.editMarkup.setText(getDefaultMarkUp("164",""));
        } else if (tableName == 6) {
            binding.textTitle.setText(languageHelper.getStringFromString("Add Other Item"));
            binding.editMarkup.setText(getDefaultMarkUp("165",""));
        }

        binding.checkBox.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
        });
        // Opens CostCodeDialog with the current code id, or "0" when none is set, so the picker
        // can show it as checked. The choice comes back as an EventBus event of type
        // "letCostCode", matching the "event" extra, and not through onActivityResult.
        binding.letCostCode.setOnClickListener(v ->
        {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
            Intent intent = new Intent(AddNewItemDatabase.this, CostCodeDialog.class);
            intent.putExtra("whichScreen", "costItemDatabase");
            intent.putExtra("event", "letCostCode");
            String costCode_id = "0";
            try {
                // The project id is passed only for the three document screens; otherwise an empty
                // string is sent. A null screen_po_sc_bill throws here, is caught, and the intent
                // still carries costCode_id and opens.
                if (screen_po_sc_bill.equalsIgnoreCase("purchaseOrder") || screen_po_sc_bill.equalsIgnoreCase("SubContractor") || screen_po_sc_bill.equalsIgnoreCase("bill"))
                    intent.putExtra("project_id", projectId);
                else intent.putExtra("project_id", "");
                if (binding.letCostCode.getTag() != null && binding.letCostCode.getTag() instanceof CodeCostData) {
                    costCode_id = ((CodeCostData) binding.letCostCode.getTag()).getCode_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.putExtra("cost_code_id_checked", costCode_id);

            startActivityForResult(intent, 300);
        });
        binding.cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        // isBaseOpen, from BaseActivity, is set before launching so a second tap does not open the
        // picker twice.
        binding.letDefaultOperator.setOnClickListener(v -> {
                    if (!isBaseOpen) {
                        isBaseOpen = true;

                        BaseActivity.hideSoftKeyboardRunnable(AddNewItemDatabase.this);

                        // The current operator, if any, is put into ConstantData.seletedHashMap
                        // keyed by user id so SelectDirectory can show it as selected; the same
                        // static map carries the choice back to onActivityResult.
                        LinkedHashMap<String, Employee> selectedEmp = new LinkedHashMap<>();
                        try {
                            if (binding.letDefaultOperator.getTag() instanceof Employee) {
                                Employee employee = (Employee) binding.letDefaultOperator.getTag();
                                selectedEmp.put(employee.getUser_id(), employee);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ConstantData.seletedHashMap = selectedEmp;
                        Intent intent = new Intent(AddNewItemDatabase.this, SelectDirectory.class);
                        // All of this activity's extras are copied forward, then overridden for
                        // single selection from the "emp_crew" list.
                        intent.putExtras(getIntent());
                        intent.putExtra("additionalContect", false);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("singelSelection", true);
                        intent.putExtra("selectedSpiner", "emp_crew");
                        startActivityForResult(intent, 100);
                    }
                }
        );
        // Save-and-add-new: both the equipment and non-equipment paths require only an item name
        // before AddContact(true) keeps the form open for the next item.
        binding.saveAddNewBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
            if (tableName != 4) {
                if (checkIsEmpty(binding.letItemName)) {
                    ContractorApplication.showToast(this, "Please Enter Item Name", false);
                    return;
                }
            } else {
                if (checkIsEmpty(binding.letItemName)) {
                    ContractorApplication.showToast(this, "Please Enter Item Name", false);
                    return;
                }
            }

            AddContact(true);
        });
        // Plain save: the checks depend on the screen, and AddContact(false) closes the activity
        // on success.
        binding.SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddNewItemDatabase.this);
            if (screen != null && screen.equalsIgnoreCase("daily_log_equip")) {
                // Both-empty is tested first so the user sees one "all required fields" message
                // instead of only the first missing field.
                if (checkIsEmpty(binding.letItemName) && checkIsEmpty(binding.letDefaultOperator)) {
                    ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
                    return;
                } else if (checkIsEmpty(binding.letItemName)) {
                    ContractorApplication.showToast(this, "Please Enter Item Name", false);
                    return;
                } else if (checkIsEmpty(binding.letDefaultOperator)) {
                    ContractorApplication.showToast(this, "Please Select Operator", false);
                    return;
                }
            } else if (screen != null && screen.equalsIgnoreCase("daily_log_mtr")) {
                if (checkIsEmpty(binding.letItemName)) {
                    ContractorApplication.showToast(this, "Please Enter Item Name", false);
                    return;
                }
            } else {
                if (tableName != 4) {
                    if (checkIsEmpty(binding.letItemName)) {
                        ContractorApplication.showToast(this, "Please Enter Item Name", false);
                        return;
                    }
                } else {
                    if (checkIsEmpty(binding.letItemName)) {
                        ContractorApplication.showToast(this, "Please Enter Item Name", false);
                        return;
                    }
                }
            }

            // Reached only when validation passed; AddContact itself disables both buttons until
            // the request ends.
            AddContact(false);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 10) {
            try {
                Employee employee = null;
                // Takes only the first entry of the shared map, which holds at most one employee
                // under single selection; an empty map leaves employee null and clears the field.
                if (ConstantData.seletedHashMap.size() != 0) {
                    Iterator it = ConstantData.seletedHashMap.keySet().iterator();
                    if (it.hasNext()) {
                        String key = (String) it.next();
                        employee = ConstantData.seletedHashMap.get(key);
                    }
                }

                // The static map is replaced right away so this selection cannot leak into the
                // next screen that reads it.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                if (employee != null)
                    binding.letDefaultOperator.setText(getName(employee));
                else
                    binding.letDefaultOperator.setText("");
                // The tag holds the Employee itself; AddContact reads its user id from here for
                // "operator_id", and a null tag means no operator is sent.
                binding.letDefaultOperator.setTag(employee);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isAipCall) {
            setResult(tableName);
        } else
            setResult(10);
        finish();
    }

    /**
     * Shows the cost code tag as "name (code)", or just the name when the CSI code is empty; for
     * example name "Framing" and code "100" show "Framing (100)". A tag that is not CodeCostData,
     * or whose id checkIdIsEmpty reports as empty, clears both the text and the tag.
     */
    private void setCostCode() {
        if (binding.letCostCode.getTag() instanceof CodeCostData) {
            CodeCostData codeCostData = (CodeCostData) binding.letCostCode.getTag();
            if (!checkIdIsEmpty(codeCostData.getCode_id())) {
                if (codeCostData.getCsi_code().isEmpty())
                    binding.letCostCode.setText(codeCostData.getCsi_name());
                else
                    binding.letCostCode.setText(codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")");
            } else {
                binding.letCostCode.setText("");
                binding.letCostCode.setTag(null);
            }
        } else {
            binding.letCostCode.setText("");
            binding.letCostCode.setTag(null);
        }
    }

    /**
     * Builds the request from the form, posts it, and on success records the new item in the
     * shared lists. addNewItem picks what happens next: true clears the form for another entry,
     * false returns the item to the caller and finishes.
     */
    public void AddContact(boolean addNewItem) {
        // Both buttons are disabled before any check so a double tap cannot send two requests;
        // each exit path below turns them back on.
        binding.saveAddNewBtn.setEnabled(false);
        binding.saveAddNewBtn.setClickable(false);
        binding.SaveBtn.setEnabled(false);
        binding.SaveBtn.setClickable(false);

        String item_name = binding.letItemName.getText().toString().trim();
        String unit_cost = binding.editUnitCost.getText().toString().trim();
        String unit = binding.editUnit.getText().toString().trim();
        String markup = binding.editMarkup.getText().toString().trim();
        String hiddenCostMarkup = binding.editMarkupMu.getText().toString().trim();
        String note = binding.editNote.getText().toString().trim();
        String inernalNote = binding.editInternalNote.getText().toString().trim();

        // A lone "." passes the input filter but is not a number, so it is rejected here and the
        // buttons are enabled again.
        if (unit_cost.equalsIgnoreCase(".")) {
            ContractorApplication.showToast(this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            stopprogressdialog();
            binding.saveAddNewBtn.setEnabled(true);
            binding.saveAddNewBtn.setClickable(true);
            binding.SaveBtn.setEnabled(true);
            binding.SaveBtn.setClickable(true);
            return;
        }

        // An empty string is sent when no cost code is chosen.
        String CostCode_id = "";
        if (binding.letCostCode.getTag() instanceof CodeCostData) {
            CostCode_id = ((CodeCostData) binding.letCostCode.getTag()).getCode_id();
        }

        // An empty or unparsable unit cost falls back to 0 rather than failing. For example "12.5"
        // becomes 1250.0 and is sent as the text "1250.0", and "" is sent as "0.0".
        double costnew = 0;
        try {
            costnew = Double.parseDouble(unit_cost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the unit cost is sent to the server multiplied by 100
        costnew = costnew * 100;
        HashMap<String, String> dataHashMap = new HashMap<>();

        // The "op" value selects the server action for the table; an unmatched tableName leaves it
        // out.
        if (tableName == 2) {
            dataHashMap.put("op", "add_material");
        } else if (tableName == 3) {
            dataHashMap.put("op", "add_labor");
        } else if (tableName == 4) {
            dataHashMap.put("op", "add_equipment");
        } else if (tableName == 5) {
            dataHashMap.put("op", "add_sub_contractor");
        } else if (tableName == 6) {
            dataHashMap.put("op", "add_other_item");
        }
        // Equipment and the other tables send the same cost fields; only equipment may add
        // "operator_id", taken from the operator tag when one was picked.
        if (tableName == 4) {
            dataHashMap.put("op", "add_equipment");
            dataHashMap.put("unit", unit);
            dataHashMap.put("unit_cost", "" + costnew);
            dataHashMap.put("markup", markup);
            dataHashMap.put("hidden_markup", hiddenCostMarkup);
            if (binding.letDefaultOperator.getTag() instanceof Employee) {
                Employee employee = (Employee) binding.letDefaultOperator.getTag();
                dataHashMap.put("operator_id", employee.getUser_id());
            }
        } else {
            dataHashMap.put("unit", unit);
            dataHashMap.put("unit_cost", "" + costnew);
            dataHashMap.put("markup", markup);
            dataHashMap.put("hidden_markup", hiddenCostMarkup);
        }
        // Every request carries the item as active status "0", the notes, the cost code, and the
        // company and user ids from the application object.
        dataHashMap.put("name", item_name);
        dataHashMap.put("status", "0");
        dataHashMap.put("notes", note);
        dataHashMap.put("internal_notes", inernalNote);
        dataHashMap.put("cost_code_id", CostCode_id);
        dataHashMap.put("company_id", application.getCompany_id());
        dataHashMap.put("user_id", application.getUser_id());
        dataHashMap.put("factor_mu", factor_mu);

        // The progress dialog is started only after the request is fully built; both callbacks
        // stop it.
        startprogressdialog();
        mAPIService.add_database_item(dataHashMap).enqueue(new Callback<NewItemDatabaseResponce>() {
            @Override
            public void onResponse(@NonNull Call<NewItemDatabaseResponce> call, @NonNull Response<NewItemDatabaseResponce> response) {
                // Buttons and the progress dialog are restored on every response, before the body
                // is checked, so an error never leaves the form locked.
                binding.saveAddNewBtn.setEnabled(true);
                binding.saveAddNewBtn.setClickable(true);
                binding.SaveBtn.setEnabled(true);
                binding.SaveBtn.setClickable(true);

                stopprogressdialog();

                // A non-2xx response or a null body ends here with no message; only success "1"
                // records the item.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Created lazily because the checked items below are appended to it.
                            if (ConstantData.selectedImport == null)
                                ConstantData.selectedImport = new ArrayList<>();

                            // Set before the table branches so onBackPressed reports a save even
                            // if a later step throws.
                            isAipCall = true;
                            // Material: the response is copied into an ImportData with item_type
                            // "161", type "material" and the material tax flag.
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
                                data.setInternal_notes(response.body().getData().getInternal_notes());
                                data.setItem_type("161");
                                data.setType("material");
                                data.setItem_type_display_name("MTL");
                                is_material_tax = sharedPreferences.getString("is_material_tax", "");
                                data.setApply_global_tax(is_material_tax);
                                data.setEnable(true);
                                // Inserted at index 0 and then sorted by name; if the sort throws,
                                // for example on a null name, the new item stays at the top.
                                AddImport.meterialArrayList.add(0, data);
                                // The import list cache is reset to empty and, below, the material
                                // cache is set to null, so screens holding them load fresh data
                                // that includes the new item.
                                ConstantData.ImportmeterialArrayList = new ArrayList<>();
                                try {
                                    Collections.sort(AddImport.meterialArrayList, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // screen can be null when the extra is missing, so it is
                                // null-checked here as in the other comparisons.
                                if (screen != null && screen.equalsIgnoreCase("daily_log")) {
                                    // For the daily log screen the new material is also added to
                                    // the daily log dialog's selection, keyed by the new item's
                                    // id.
                                    MeterialData materialData = new MeterialData();
                                    materialData.setName(response.body().getData().getName());
                                    materialData.setCompany_id(response.body().getData().getCompany_id());
                                    materialData.setMaterial_id(response.body().getData().getMaterial_id());
                                    materialData.setStatus_name(response.body().getData().getStatus_name());
                                    materialData.setUnit(response.body().getData().getUnit());
                                    materialData.setUnit_cost(response.body().getData().getUnit_cost());
                                    materialData.setHidden_cost(response.body().getData().getHidden_cost());
                                    materialData.setMarkup(response.body().getData().getMarkup());
                                    materialData.setNotes(response.body().getData().getNotes());
                                    materialData.setCost_code_id(response.body().getData().getCost_code_id());
                                    data.setCost_code(response.body().getData().getCost_code());
                                    materialData.setCost_code_name(response.body().getData().getCost_code_name());
                                    data.setNotes(response.body().getData().getNotes());
                                    materialData.setItem_type("161");
                                    data.setEnable(true);
                                    MeterialDailyLogDialog.seletedMeterialHashMap.put(data.getId(), materialData);
                                }

                                // With the checkbox ticked, the item goes through
                                // manageDefaultMarkup and is added both to AddImport's selection
                                // map (keyed by id, so the same id replaces an entry) and to
                                // ConstantData.selectedImport.
                                if (binding.checkBox.isChecked()) {
                                    data = manageDefaultMarkup(data, projectId);
                                    AddImport.seletedHashMap.put(data.getId(), data);
                                    ConstantData.selectedImport.add(data);
                                }
                                ConstantData.meterialArrayList = null;

                                // Only while the daily log dialog instance exists: the response
                                // data goes through Gson to JSON and back as a MeterialData, which
                                // replaces any entry under the same id; a conversion failure is
                                // logged and skipped.
                                if (MeterialDailyLogDialog.meterialDailyLogDialog != null && binding.checkBox.isChecked()) {
                                    Gson gson = new Gson();
                                    MeterialData data1 = null;
                                    try {
                                        data1 = gson.fromJson(gson.toJson(response.body().getData()), MeterialData.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (data1 != null) {
                                        if (MeterialDailyLogDialog.seletedMeterialHashMap == null)
                                            MeterialDailyLogDialog.seletedMeterialHashMap = new LinkedHashMap<>();
                                        MeterialDailyLogDialog.seletedMeterialHashMap.put(data.getId(), data1);
                                    }
                                }
                            } else if (tableName == 3) {
                                // Labor: the same copy with the labor id, item_type "163", type
                                // "labor" and the labor tax flag.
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
                                data.setInternal_notes(response.body().getData().getInternal_notes());
                                is_labor_tax = sharedPreferences.getString("is_labor_tax", "");
                                data.setApply_global_tax(is_labor_tax);
                                data.setItem_type("163");
                                data.setType("labor");
                                data.setItem_type_display_name("LBR");
                                data.setEnable(true);
                                AddImport.laberArrayList.add(0, data);
                                ConstantData.ImportlaberList = new ArrayList<>();
                                try {
                                    Collections.sort(AddImport.laberArrayList, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (binding.checkBox.isChecked()) {
                                    data = manageDefaultMarkup(data, projectId);
                                    AddImport.seletedHashMap.put(data.getId(), data);
                                    ConstantData.selectedImport.add(data);
                                }
                            } else if (tableName == 4) {
                                // Equipment: the same copy with the equipment id, item_type "162",
                                // type "equipment" and the equipment tax flag.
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
                                data.setInternal_notes(response.body().getData().getInternal_notes());
                                is_equipment_tax = sharedPreferences.getString("is_equipment_tax", "");
                                data.setApply_global_tax(is_equipment_tax);
                                data.setItem_type("162");
                                data.setItem_type_display_name("EQUIP");
                                data.setType("equipment");
                                data.setEnable(true);
                                AddImport.equipmentArrayList.add(0, data);
                                ConstantData.ImportequipmentLogList = new ArrayList<>();
                                try {
                                    Collections.sort(AddImport.equipmentArrayList, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Unlike the other tables, the selection step is wrapped so a
                                // failure in it does not stop the equipment event below.
                                try {
                                    if (binding.checkBox.isChecked()) {
                                        data = manageDefaultMarkup(data, projectId);
                                        AddImport.seletedHashMap.put(data.getId(), data);
                                        ConstantData.selectedImport.add(data);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Setting the equipment cache to null makes screens that use it
                                // load it again.
                                ConstantData.equipmentLogList = null;
                                // With the checkbox ticked, the response is converted to
                                // EquipmentLogData through Gson and broadcast as an
                                // "ADD_EQUIPMENT_ITEM" DefaultEvent for any registered subscriber;
                                // nothing is posted if the conversion fails.
                                if (binding.checkBox.isChecked()) {
                                    Gson gson = new Gson();
                                    EquipmentLogData data1 = null;
                                    try {
                                        data1 = gson.fromJson(gson.toJson(response.body().getData()), EquipmentLogData.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (data1 != null) {
                                        EventBus.getDefault().post(new DefaultEvent("ADD_EQUIPMENT_ITEM", data1));
                                    }

                                }


                            } else if (tableName == 5) {
                                // Subcontractor: the same copy with the contractor id, item_type
                                // "164", type "sub-contractor" and the subcontractor tax flag.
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
                                data.setInternal_notes(response.body().getData().getInternal_notes());
                                is_subcontractor_tax = sharedPreferences.getString("is_subcontractor_tax", "");
                                data.setApply_global_tax(is_subcontractor_tax);
                                data.setItem_type("164");
                                data.setItem_type_display_name("SUB");
                                data.setType("sub-contractor");
                                data.setEnable(true);
                                AddImport.subContracterArrayList.add(0, data);
                                ConstantData.ImportsubContracterArrayList = new ArrayList<>();

                                try {
                                    Collections.sort(AddImport.subContracterArrayList, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (binding.checkBox.isChecked()) {
                                    data = manageDefaultMarkup(data, projectId);
                                    AddImport.seletedHashMap.put(data.getId(), data);
                                    ConstantData.selectedImport.add(data);
                                }


                                ConstantData.subContracterArrayList = null;
                            } else if (tableName == 6) {
                                // Other item: the same copy with the other item id, item_type
                                // "165", type "other-item" and the other tax flag.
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
                                data.setInternal_notes(response.body().getData().getInternal_notes());
                                is_other_tax = sharedPreferences.getString("is_other_tax", "");
                                data.setApply_global_tax(is_other_tax);
                                data.setItem_type("165");
                                data.setType("other-item");
                                data.setItem_type_display_name("OTHER");
                                data.setEnable(true);
                                AddImport.otherArrayList.add(0, data);
                                ConstantData.ImportotherItemList = new ArrayList<>();

                                try {
                                    Collections.sort(AddImport.otherArrayList, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (binding.checkBox.isChecked()) {
                                    data = manageDefaultMarkup(data, projectId);
                                    AddImport.seletedHashMap.put(data.getId(), data);
                                    ConstantData.selectedImport.add(data);
                                }
                            }

                            // Save-and-add-new resets every input and the cost code tag for the
                            // next item. Markup is emptied, not set back to the default that
                            // initViews filled in.
                            if (addNewItem) {
                                binding.letItemName.setText("");
                                binding.editUnitCost.setText("");
                                binding.editUnit.setText("");
                                binding.editMarkup.setText("");
                                binding.editMarkupMu.setText("");
                                binding.editNote.setText("");
                                binding.letCostCode.setText("");
                                binding.letCostCode.setTag(null);
                                binding.editInternalNote.setText("");
                                // The checkbox is ticked again, so the next item is selected by
                                // default.
                                binding.checkBox.setChecked(true);
                                // Focus is cleared in a later main-thread message, after the
                                // current text updates have been handled.
                                new Handler(Looper.getMainLooper()).post(() -> clearFocus(AddNewItemDatabase.this));


                            } else {
                                // Returns tableName as the result code with the response's
                                // equipment_id attached, then closes.
                                setResult(tableName, new Intent().putExtra("equipment_id", response.body().getData().getEquipment_id()));
                                finish();
                            }
                        } else {
                            // A success value other than "1" shows the server's message and leaves
                            // the form filled so the user can correct it.
                            ContractorApplication.showToast(AddNewItemDatabase.this, response.body().getMessage(), true);
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<NewItemDatabaseResponce> call, @NonNull Throwable t) {
                // On a network or parsing failure the buttons and progress dialog are restored
                // just as on a response, and the error is shown.
                binding.saveAddNewBtn.setEnabled(true);
                binding.saveAddNewBtn.setClickable(true);
                binding.SaveBtn.setEnabled(true);
                binding.SaveBtn.setClickable(true);

                stopprogressdialog();
                ContractorApplication.showErrorToast(AddNewItemDatabase.this, t);
            }
        });

    }

    @Subscribe
    public void eventHandler(DefaultEvent taskNameEvent) {
        if (taskNameEvent.getType().equalsIgnoreCase("letCostCode")) {
            binding.letCostCode.setTag(taskNameEvent.getData());
            setCostCode();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every return from a child screen, so the check avoids
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The static context is cleared before super.onDestroy so it does not keep a destroyed
        // activity reachable.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
        // Unregistering here, and not in onStop, keeps the subscriber active while CostCodeDialog
        // is in front, which is when its event is posted.
        EventBus.getDefault().unregister(this);
    }

}
