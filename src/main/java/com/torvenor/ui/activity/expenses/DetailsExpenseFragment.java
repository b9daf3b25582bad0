/*
 * Builds and saves the expense form for its host. onCreate copies the record, onViewCreated fills
 * the form and starts loading the accounts, and each chooser opens a dialog under its own request
 * code; onActivityResult writes the answer into the selected fields and the shown text. formValues
 * turns the form into request fields: saveData sends them, and isSaveChange compares them with the
 * same fields built from the saved record. saveData does not check the fields itself, so
 * isValidData is a separate step. ACTION decides whether a successful save opens the preview or
 * goes on to adding a note.
 */
package com.torvenor.ui.activity.expenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityEditExpenseBinding;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ExpenseUpdateResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details tab of EditExpenseActivity: the expense's own fields (date, name, project, cost code,
 * account, paid-through account, vendor, employee, reference, item type, total with its tax and
 * the reason), its attachments and its notes. A null expenseData means a new expense. Amounts are
 * sent and read in hundredths, as ExpensePreviewActivity shows them.
 */
public class DetailsExpenseFragment extends BaseTabFragment {
    /**
     * Public so the host can reach the form. It is null until onCreateView, which is why
     * isValidData, isSaveChange and onActivityResult check it.
     */
    public ActivityEditExpenseBinding binding;
    /**
     * Set only when the host is an EditExpenseActivity; the rest of the fragment uses it without
     * checks, so it needs that host.
     */
    EditExpenseActivity activity;
    /**
     * A copy of the record in application.modelType, so the form can be compared with it.
     */
    public ExpenseData expenseData;
    /**
     * The accounts an expense can be booked to (the company's "bill_accounts" custom data).
     */
    public ArrayList<TypeData> categoryArrayList = new ArrayList<>();
    /**
     * The current choices of the pickers. Null means none chosen, which formValues sends as "".
     */
    ProjectData selectedProject;
    Employee selectedVendor, selectedEmployee;
    CodeCostData selectedCostCode;
    TypeData selectedPaidThrough;
    /**
     * Keyed by tax id. Only its first value is used, through selectedTax; the map is handed to
     * TaxRateEstimateDialog and replaced by the one it returns.
     */
    LinkedHashMap<String, TaxRateData> taxRateDataHashMap = new LinkedHashMap<>();
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog datePickerDialog;
    LanguageHelper languageHelper;
    Gson gson = new Gson();
    /**
     * Either "" for a normal save or "addNote" when the notes widget asked for the save.
     */
    public String ACTION = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditExpenseActivity) {
            activity = (EditExpenseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the model is of another type, expenseData stays null and the form opens as a new
        // expense.
        if (application.getModelType() instanceof ExpenseData) {
            expenseData = gson.fromJson(gson.toJson(application.getModelType()), ExpenseData.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityEditExpenseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        mAPIService = ConstantData.getAPIService(getActivity());
        // dateFormatter must exist before initViews, which formats today's date for a new expense,
        // and before the date field's listener parses the shown date.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        initViews();
        setItemTypes();
        // Only starts a request. The account chooser is filled later by setAccounts, so until then
        // its selected value is "" (see isSaveChange).
        getAccounts();
        setCommonNotes();
        setListeners();
    }

    private void initViews() {
        binding.letExpenseTotal.addFilter(EditTextInputFilters.filter_10_2);
        // The label carries the currency sign only when one is set.
        if (!checkIsEmpty(currentCurrencySign)) {
            binding.letExpenseTotal.setConvertedLabelName(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
        }
        // The tax split is kept only for QuickBooks companies in CA or AU, as in the preview.
        boolean taxSection = SettingsManager.INSTANCE.isQBUser()
                && (SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("CA")
                || SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("AU"));
        binding.llTaxSection.setVisibility(taxSection ? View.VISIBLE : View.GONE);
        // The amount field shows the tax part computed by setTaxDetail, so it is read-only.
        binding.letAmount.setEnabled(false);
        binding.letAmount.setGrayColor();

        binding.incEditAttchView.editAttachmentView.setMenuModule(activity.menuModule);
        if (expenseData != null) {
            updateData();
        } else {
            Calendar today = CustomCalendar.getInstance(application);
            binding.letDate.setText(dateFormatter.format(today.getTime()));
            // A new expense is by the signed-in user unless another employee is chosen.
            selectedEmployee = new Employee();
            selectedEmployee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            selectedEmployee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            selectedEmployee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            selectedEmployee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            binding.letEmployee.setText(selectedEmployee.getDisplay_name());
            // Opened from a project or from a vendor, the new expense starts with that one.
            if (activity.getIntent().hasExtra("project_id")) {
                selectedProject = new ProjectData();
                selectedProject.setId(activity.getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(activity.getIntent().getStringExtra("project_name"));
                binding.letProject.setText(selectedProject.getProject_name());
            }
            // remove takes the vendor out of the shared intent map, so it seeds only this one new
            // expense.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                setVendor((Employee) application.getIntentMap().remove("emp"));
            }
            binding.incEditAttchView.editAttachmentView.setAttachments(new ArrayList<>());
        }
        // Runs after either branch, so the attachment view always gets the project id, "" when
        // there is none.
        binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject != null ? selectedProject.getId() : "");
        // These run after the record or the defaults are set, so the share box and the tax line
        // match the loaded project and tax.
        setShareWithClient();
        setTaxDetail();
    }

    /**
     * Copies the saved record into the form. Each chooser selection is rebuilt as a small object
     * that carries only the id and the names the fields show.
     */
    private void updateData() {
        binding.letDate.setText(expenseData.getExpense_date());
        binding.letExpenseName.setText(expenseData.getExpense_name());
        binding.letRef.setText(expenseData.getRef_number());
        binding.mleExpenseReason.setText(expenseData.getReason());
        // Turns the stored hundredths into the shown total; formValues converts back to hundredths
        // when sending.
        binding.letExpenseTotal.setText(BaseActivity.getValueLongStringToDoubleString(expenseData.getAmount()));
        // Only "1" (in any letter case) checks the box; any other value leaves it unchecked.
        binding.checkShareWithClient.setChecked(expenseData.getIs_shared().equalsIgnoreCase("1"));
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(expenseData.getDate_added(), expenseData.getTime_added(), expenseData.getEmployee()));
        // Each chooser is rebuilt only when the record holds an id for it; otherwise its field
        // stays blank and its selection null.
        if (!checkIdIsEmpty(expenseData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(expenseData.getProject_id());
            selectedProject.setProject_name(expenseData.getProject_name());
            binding.letProject.setText(expenseData.getProject_name());
        }
        if (!checkIdIsEmpty(expenseData.getCost_code_id())) {
            selectedCostCode = new CodeCostData();
            selectedCostCode.setCode_id(expenseData.getCost_code_id());
            selectedCostCode.setCsi_name(expenseData.getCost_code_name());
            selectedCostCode.setCsi_code(expenseData.getCost_code_csi_code());
            setCostCodeText();
        }
        if (!checkIdIsEmpty(expenseData.getDirectory_id())) {
            selectedVendor = new Employee();
            selectedVendor.setUser_id(expenseData.getDirectory_id());
            selectedVendor.setDisplay_name(expenseData.getVendor_name());
            binding.letVendor.setText(expenseData.getVendor_name());
        }
        if (!checkIdIsEmpty(expenseData.getExpense_by())) {
            selectedEmployee = new Employee();
            selectedEmployee.setUser_id(expenseData.getExpense_by());
            selectedEmployee.setDisplay_name(expenseData.getExpense_by_name());
            binding.letEmployee.setText(expenseData.getExpense_by_name());
        }
        if (!checkIdIsEmpty(expenseData.getPaid_through())) {
            selectedPaidThrough = new TypeData();
            selectedPaidThrough.setItem_id(expenseData.getPaid_through());
            selectedPaidThrough.setName(expenseData.getPaid_through_name());
            binding.letBankCreditAc.setText(expenseData.getPaid_through_name());
        }
        // The record carries a single tax, stored under its id so selectedTax finds it;
        // setTaxDetail, called later in initViews, shows it.
        if (!checkIdIsEmpty(expenseData.getTax_id())) {
            TaxRateData taxRateData = new TaxRateData();
            taxRateData.setTax_id(expenseData.getTax_id());
            taxRateData.setTax_name(expenseData.getTax_name());
            taxRateData.setTax_rate(expenseData.getTotal_tax_rate());
            taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
        }
        binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(expenseData.getAws_files()));
    }

    /**
     * The item types are the company's cost item types ("company_items").
     */
    private void setItemTypes() {
        ArrayList<Types> itemTypes = new ArrayList<>();
        // The first entry, with key "", stands for no item type.
        itemTypes.add(new Types("", languageHelper.getStringFromString("Select Item Type")));
        // A missing types list or an entry without a type is caught here, leaving only the entries
        // added before it.
        try {
            for (Types types : application.getUserData().getTypes()) {
                if (types.getType().equalsIgnoreCase("company_items")) {
                    itemTypes.add(types);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.letItemType.getSpinner().setItems(itemTypes);
        binding.letItemType.getSpinner().setUseKey(false);
        binding.letItemType.getSpinner().build(types -> binding.letItemType.setText(types.getName()));
        if (expenseData != null) {
            // Preselects the record's saved item type.
            binding.letItemType.getSpinner().setSelectedValue(binding.letItemType, expenseData.getItem_type());
        }
    }

    /**
     * Loads the accounts (the company's "bill_accounts" custom data) into the account chooser.
     */
    private void getAccounts() {
        // Stays "" when no type has the key "bill_accounts"; if several match, the loop keeps the
        // last one.
        String accountsTypeId = "";
        try {
            for (Types types : application.getUserData().getTypes()) {
                if (types.getKey().equalsIgnoreCase("bill_accounts")) {
                    accountsTypeId = types.getType_id();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAPIService.get_type_expence("get_custom_data", application.getCompany_id(), application.getUser_id(),
                accountsTypeId, null, activity.menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
            @Override
            public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                // Only a successful reply with data replaces categoryArrayList; otherwise the list
                // stays as it was, empty on the first load.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")
                        && response.body().getData() != null) {
                    categoryArrayList = response.body().getData();
                }
                // The reply can arrive after the fragment has left its host, so the chooser is
                // built only while it is added. A failed request still builds it, with just the
                // "Select Account" entry.
                if (isAdded()) {
                    setAccounts();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectTypeResponce> call, @NonNull Throwable t) {
                t.printStackTrace();
                if (isAdded()) {
                    setAccounts();
                }
            }
        });
    }

    private void setAccounts() {
        ArrayList<Types> accounts = new ArrayList<>();
        accounts.add(new Types("", languageHelper.getStringFromString("Select Account")));
        // Each account becomes a Types of its item id and name, after the empty "Select Account"
        // entry.
        for (TypeData typeData : categoryArrayList) {
            accounts.add(new Types(typeData.getItem_id(), typeData.getName()));
        }
        binding.letAccount.getSpinner().setItems(accounts);
        binding.letAccount.getSpinner().setUseKey(true);
        binding.letAccount.getSpinner().build(types -> binding.letAccount.setText(types.getName()));
        if (expenseData != null) {
            // Preselects the record's saved account, now that the list exists.
            binding.letAccount.getSpinner().setSelectedValue(binding.letAccount, expenseData.getAccount_id());
        }
    }

    /**
     * Also called again after a save the notes widget asked for, so the widget then gets the new
     * record's id and notes.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);
        if (expenseData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(expenseData.getExpense_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(expenseData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(true);
        }
        binding.incEditCommonNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                // A note on an unsaved expense saves the expense first, then adds the note.
                ACTION = "addNote";
                // Goes through the host's save button, so the save runs through the host's own
                // save path; the reply in saveData then sees ACTION.
                activity.getBinding().incEditHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    private void setListeners() {
        binding.letDate.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Calendar calendar = CustomCalendar.getInstance();
            // A date that cannot be parsed is caught and leaves the picker on the calendar's
            // current date.
            try {
                calendar.setTime(dateFormatter.parse(binding.letDate.getText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            datePickerDialog = new CustomDatePickerDialog(activity, (datePicker, year, month, day) -> {
                Calendar picked = CustomCalendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is set unchanged.
                picked.set(year, month, day);
                binding.letDate.setText(dateFormatter.format(picked.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });
        binding.letProject.setOnClickListener(view -> {
            // isBaseOpen is set before a chooser opens, and further taps are ignored while it is
            // set.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "expense");
                intent.putExtra("project_key", binding.letProject.getText());
                if (selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                // The request codes 200, 300, 400, 1700, 1701 and 222 select the branch in
                // onActivityResult.
                startActivityForResult(intent, 200);
            }
        });
        binding.letCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, CostCodeDialog.class);
                // The cost code list is scoped by the current project id, "" when there is none;
                // "0" is sent when no cost code is chosen.
                intent.putExtra("project_id", selectedProject != null ? selectedProject.getId() : "");
                intent.putExtra("cost_code_id_checked", selectedCostCode != null ? selectedCostCode.getCode_id() : "0");
                intent.putExtra("whichScreen", "expense");
                startActivityForResult(intent, 300);
            }
        });
        binding.letAccount.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letAccount.getSpinner().performClick();
        });
        binding.letItemType.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letItemType.getSpinner().performClick();
        });
        binding.letBankCreditAc.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ExpenseAccountDialog.class);
                intent.putExtra("screen", "expense");
                if (selectedPaidThrough != null) {
                    // The current paid-through account is passed by id and name.
                    intent.putExtra("expenseId", selectedPaidThrough.getItem_id());
                    intent.putExtra("expenseAccountName", selectedPaidThrough.getName());
                }
                startActivityForResult(intent, 400);
            }
        });
        // Vendor and employee share one picker and differ only in the list name and the request
        // code.
        binding.letVendor.setOnClickListener(view -> selectDirectory(selectedVendor, "vendor", 1700));
        binding.letEmployee.setOnClickListener(view -> selectDirectory(selectedEmployee, "only_emp", 1701));
        binding.letTaxRate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, TaxRateEstimateDialog.class);
                // Passes the current tax map; the dialog returns its choice under "data".
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });
        binding.letExpenseTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the total recalculates the tax part.
                setTaxDetail();
            }
        });
    }

    /**
     * Opens the directory picker with the current choice; the pick comes back in
     * ConstantData.seletedHashMap.
     */
    private void selectDirectory(Employee selected, String spinner, int requestCode) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The pick travels through the static ConstantData.seletedHashMap, seeded here with
            // the current choice keyed by user id.
            LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
            if (selected != null) {
                seletedHashMap.put(selected.getUser_id(), selected);
            }
            ConstantData.seletedHashMap = seletedHashMap;
            Intent intent = new Intent(activity, SelectDirectory.class);
            intent.putExtra("selectedSpiner", spinner);
            intent.putExtra("isEdit", true);
            // With a project chosen, the picker gets its id and isProjectVisible true; otherwise
            // it gets "" and false.
            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Takes the first entry of the shared map as the pick, or null when the map is null or empty.
     * The map is then reset to an empty one, so the next picker starts without this pick.
     */
    private Employee pickedDirectory() {
        Employee picked = null;
        if (ConstantData.seletedHashMap != null) {
            for (String key : ConstantData.seletedHashMap.keySet()) {
                picked = ConstantData.seletedHashMap.get(key);
                break;
            }
        }
        ConstantData.seletedHashMap = new LinkedHashMap<>();
        return picked;
    }

    private void setVendor(Employee vendor) {
        selectedVendor = vendor;
        if (vendor == null) {
            binding.letVendor.setText("");
        } else {
            // Shows the company name when there is one, else the display name.
            binding.letVendor.setText(checkIsEmpty(vendor.getCompany_name()) ? vendor.getDisplay_name() : vendor.getCompany_name());
        }
    }

    private void setCostCodeText() {
        // For example, name "Framing" with code "06 10 00" shows "Framing (06 10 00)"; without a
        // code only the name is shown.
        if (checkIsEmpty(selectedCostCode.getCsi_code())) {
            binding.letCostCode.setText(selectedCostCode.getCsi_name());
        } else {
            binding.letCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
        }
    }

    /**
     * Sharing with the client is offered only for an expense on a project.
     */
    private void setShareWithClient() {
        // Rechecked whenever the project changes (initViews and request 200). While the box is
        // hidden, formValues sends is_shared "0".
        binding.checkShareWithClient.setVisibility(selectedProject != null && !checkIdIsEmpty(selectedProject.getId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the first value in the map's order, or null when it is empty. After a tax pick, that
     * order follows the iteration order of the HashMap the dialog returned.
     */
    private TaxRateData selectedTax() {
        for (TaxRateData taxRateData : taxRateDataHashMap.values()) {
            return taxRateData;
        }
        return null;
    }

    /**
     * The total includes the tax, so the tax part is total - total * 100 / (100 + rate); for 110.00
     * at 10% that is 10.00.
     */
    private void setTaxDetail() {
        TaxRateData tax = selectedTax();
        // Without a tax, the rate, the tax line and the amount are all cleared.
        if (tax == null) {
            binding.letTaxRate.setText("");
            binding.tvTaxDetail.setText("");
            binding.letAmount.setText("");
            return;
        }
        binding.letTaxRate.setText(tax.getTax_name() + " (" + BaseActivity.trimTrailingZero(tax.getTax_rate()) + "%)");
        double taxAmount = 0;
        try {
            // Commas are stripped before parsing, so "1,100.00" reads as 1100.00; at 10% the tax
            // part is 1100 - 110000 / 110 = 100.00. An empty or unparsable total, or a rate that
            // is not a number, is caught and leaves the tax at 0.
            double total = Double.parseDouble(binding.letExpenseTotal.getText().replace(",", ""));
            taxAmount = total - (total * 100) / (100 + Double.parseDouble(tax.getTax_rate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The read-only amount field and the tax line show the same rounded figure.
        binding.letAmount.setText(BaseActivity.getRoundedValue(taxAmount));
        binding.tvTaxDetail.setText(languageHelper.getStringFromString("Tax") + ": " + currentCurrencySign + BaseActivity.getRoundedValue(taxAmount));
    }

    private String selectedId(Employee employee) {
        return employee != null ? employee.getUser_id() : "";
    }

    /**
     * The fields as they are sent, for saving and for telling whether anything changed.
     */
    private Map<String, String> formValues() {
        // Each key is a request field of add_project_expense and update_project_expense. A missing
        // choice becomes "", as isSaveChange also does, so the two maps compare alike.
        Map<String, String> map = new HashMap<>();
        // The shown date is converted with the app's date format; isSaveChange applies the same
        // conversion to the saved date.
        map.put("expense_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        map.put("expense_name", binding.letExpenseName.getText().trim());
        map.put("project_id", selectedProject != null ? selectedProject.getId() : "");
        map.put("cost_code_id", selectedCostCode != null ? selectedCostCode.getCode_id() : "");
        map.put("account_id", binding.letAccount.getSpinner().getSelectedValue());
        map.put("paid_through", selectedPaidThrough != null ? selectedPaidThrough.getItem_id() : "");
        map.put("directory_id", selectedId(selectedVendor));
        map.put("expense_by", selectedId(selectedEmployee));
        map.put("ref_number", binding.letRef.getText().trim());
        map.put("item_type", binding.letItemType.getSpinner().getSelectedValue());
        TaxRateData tax = selectedTax();
        map.put("tax_id", tax != null ? tax.getTax_id() : "");
        // Commas are stripped and the total is sent in hundredths.
        map.put("amount", BaseActivity.get100MultiplyRoundedValue(binding.letExpenseTotal.getText().replace(",", "")));
        map.put("reason", binding.mleExpenseReason.getText().trim());
        // "1" only while the box is both shown, which needs a project, and checked.
        map.put("is_shared", binding.checkShareWithClient.getVisibility() == View.VISIBLE && binding.checkShareWithClient.isChecked() ? "1" : "0");
        return map;
    }

    /**
     * Whether the form differs from the saved record. A new expense reports no changes.
     */
    public boolean isSaveChange() {
        // A missing binding also reports no changes.
        if (expenseData == null || binding == null) {
            return false;
        }
        try {
            Map<String, String> saved = new HashMap<>();
            // The saved record goes through the same conversions as the form: the date conversion,
            // "" for empty ids, and the amount turned into the shown value and back to hundredths.
            // An untouched record therefore compares equal.
            saved.put("expense_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), expenseData.getExpense_date()));
            saved.put("expense_name", expenseData.getExpense_name().trim());
            saved.put("project_id", checkIdIsEmpty(expenseData.getProject_id()) ? "" : expenseData.getProject_id());
            saved.put("cost_code_id", checkIdIsEmpty(expenseData.getCost_code_id()) ? "" : expenseData.getCost_code_id());
            saved.put("account_id", expenseData.getAccount_id());
            saved.put("paid_through", checkIdIsEmpty(expenseData.getPaid_through()) ? "" : expenseData.getPaid_through());
            saved.put("directory_id", checkIdIsEmpty(expenseData.getDirectory_id()) ? "" : expenseData.getDirectory_id());
            saved.put("expense_by", checkIdIsEmpty(expenseData.getExpense_by()) ? "" : expenseData.getExpense_by());
            saved.put("ref_number", expenseData.getRef_number().trim());
            saved.put("item_type", expenseData.getItem_type());
            saved.put("tax_id", checkIdIsEmpty(expenseData.getTax_id()) ? "" : expenseData.getTax_id());
            saved.put("amount", BaseActivity.get100MultiplyRoundedValue(BaseActivity.getValueLongStringToDoubleString(expenseData.getAmount())));
            saved.put("reason", expenseData.getReason().trim());
            // Both sides use the box's current visibility, so once the box is hidden both give
            // "0".
            saved.put("is_shared", binding.checkShareWithClient.getVisibility() == View.VISIBLE && expenseData.getIs_shared().equalsIgnoreCase("1") ? "1" : "0");
            Map<String, String> form = formValues();
            // Choosers whose list has not loaded yet report "", which is no change.
            if (form.get("account_id").isEmpty()) form.put("account_id", saved.get("account_id"));
            if (form.get("item_type").isEmpty()) form.put("item_type", saved.get("item_type"));
            // HashMap.equals compares every key and value, so one differing field is enough to
            // report a change.
            return !saved.equals(form);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null field in the record, counts as a change, so the answer
            // errs toward true.
            return true;
        }
    }

    /**
     * Checks the name, the date and the total in that order. The first empty one switches the host
     * to tab 0, where these fields are, and shows a toast.
     */
    public boolean isValidData() {
        if (binding == null) return false;
        if (checkIsEmpty(binding.letExpenseName.getText())) {
            activity.selectTab(activity.getBinding().incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, "Please Enter Expense Name", false);
            return false;
        }
        if (checkIsEmpty(binding.letDate.getText())) {
            activity.selectTab(activity.getBinding().incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, "Please Select Date", false);
            return false;
        }
        if (checkIsEmpty(binding.letExpenseTotal.getText())) {
            activity.selectTab(activity.getBinding().incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, "Please Enter Total", false);
            return false;
        }
        return true;
    }

    /**
     * Adds or updates the expense with its attachments. On success the host saves the custom
     * fields and opens the preview.
     */
    public void saveData() {
        Map<String, String> map = formValues();
        if (expenseData == null) {
            map.put("op", "add_project_expense");
        } else {
            map.put("op", "update_project_expense");
            map.put("expense_id", expenseData.getExpense_id());
            // If the account list never loaded, the chooser gives "", so the record's account is
            // kept instead of being cleared.
            if (categoryArrayList.isEmpty() && checkIsEmpty(map.get("account_id"))) {
                map.put("account_id", expenseData.getAccount_id());
            }
            // The form has no field for is_billable, so the record's value is sent back unchanged.
            map.put("is_billable", expenseData.getIs_billable());
        }
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        // The uploaded images are sent as a JSON object next to the form fields.
        new PostRequest(activity, map,
                ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList()),
                true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // Either outcome enables the host's save button again.
                activity.getBinding().incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.getBinding().incEditHeaderToolbar.SaveBtn.setClickable(true);
                ExpenseUpdateResponce responce = gson.fromJson(response, ExpenseUpdateResponce.class);
                // Only success "1" with data counts. The reply's record then replaces expenseData,
                // so a later isSaveChange compares with what was saved.
                if (responce != null && responce.getSuccess().equalsIgnoreCase("1") && responce.getData() != null) {
                    // expenseData is still null only on the first save of a new expense, so only
                    // that save logs the "Added" event.
                    if (expenseData == null) {
                        application.cleverTapEventTracking(activity.menuModule, "Added");
                    }
                    expenseData = responce.getData();
                    // A plain save opens the preview. A save the notes widget asked for stays
                    // here: it resets ACTION, rebinds the notes to the new record and starts
                    // adding the note.
                    if (ACTION.isEmpty()) {
                        activity.openPreview(expenseData, responce.getMessage());
                    } else {
                        ACTION = "";
                        setCommonNotes();
                        binding.incEditCommonNote.editCommonNotes.performAddClick();
                    }
                } else {
                    // ACTION is cleared on every failure, so a later plain save opens the preview.
                    ACTION = "";
                    if (responce != null) {
                        ContractorApplication.showToast(activity, responce.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, @NonNull Throwable t) {
                activity.getBinding().incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.getBinding().incEditHeaderToolbar.SaveBtn.setClickable(true);
                ACTION = "";
                ContractorApplication.showErrorToast(activity, t);
            }
        }).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive while there is no view; without binding nothing is updated.
        if (binding == null) {
            return;
        }
        // The attachment and notes widgets see every result first, so they can act on their own
        // requests; the branches below handle the choosers.
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // The choosers answer with result code 10 and the choice under "data". A project with
            // an empty id means the project was cleared.
            if (resultCode == 10 && data != null && data.getSerializableExtra("data") instanceof ProjectData) {
                selectedProject = (ProjectData) data.getSerializableExtra("data");
                if (checkIdIsEmpty(selectedProject.getId())) {
                    selectedProject = null;
                    binding.letProject.setText("");
                } else {
                    binding.letProject.setText(selectedProject.getProject_name());
                }
                // The attachment view and the share box follow the new project.
                binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject != null ? selectedProject.getId() : "");
                setShareWithClient();
            }
        } else if (requestCode == 300) {
            if (resultCode == 10 && data != null && data.getSerializableExtra("data") instanceof CodeCostData) {
                selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                setCostCodeText();
            }
        } else if (requestCode == 400) {
            if (resultCode == 10 && data != null && data.getSerializableExtra("data") instanceof TypeData) {
                selectedPaidThrough = (TypeData) data.getSerializableExtra("data");
                // An account with an empty id clears the paid-through choice.
                if (checkIdIsEmpty(selectedPaidThrough.getItem_id())) {
                    selectedPaidThrough = null;
                    binding.letBankCreditAc.setText("");
                } else {
                    binding.letBankCreditAc.setText(selectedPaidThrough.getName());
                }
            }
        } else if (requestCode == 1700) {
            if (resultCode == 10) {
                // Directory picks come back through the shared map, not through the intent.
                setVendor(pickedDirectory());
            }
        } else if (requestCode == 1701) {
            if (resultCode == 10) {
                selectedEmployee = pickedDirectory();
                binding.letEmployee.setText(selectedEmployee != null ? selectedEmployee.getDisplay_name() : "");
            }
        } else if (requestCode == 222) {
            // The tax dialog answers with RESULT_OK and a HashMap under "data".
            if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("data") instanceof HashMap) {
                taxRateDataHashMap = new LinkedHashMap<>();
                // The map is replaced rather than merged, so an empty returned map removes the
                // tax.
                taxRateDataHashMap.putAll((HashMap<String, TaxRateData>) data.getSerializableExtra("data"));
                setTaxDetail();
            }
        }
    }
}
