/*
 * Lets the user pick an expense or bank account from a searchable list and returns the choice to
 * the calling activity. onCreate reads the screen, current account id and name from the intent
 * extras, builds the views, then starts loading. The list starts with fixed Employee and Company
 * entries. Server accounts are appended when they match the "expense_paid_through" type or one of
 * the options listed under qb_options key "171". setData then adds an archived entry for a current
 * account that is no longer listed, and puts "Unassigned" first. Tapping an item calls clickData,
 * which finishes with result code 10 and the chosen TypeData.
 */
package com.torvenor.ui.activity.expenses;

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

import com.torvenor.R;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.ExpenseAccountDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpenseAccountDialog extends BaseActivity {
    TextView okbutton, cancelbutton;
    TextView textTitle, txtDataNotFound;
    ImageView cancelBtn;
    ListView listView;
    /**
     * Holds the full, unfiltered choice list; searchResult builds a separate filtered copy, so
     * clearing the search can show this list again.
     */
    ArrayList<TypeData> customerList = new ArrayList<>();
    ExpenseAccountDialogAdapter customerAdapter;
    CustomEditText editSearch;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    Modules expenseModule;

    String whichScreen = "";
    String expenseId = "";
    String expenseAccountName = "";
    /**
     * Becomes true in setData once the current expenseId is found in customerList.
     */
    boolean flag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, this.getClass());
        mAPIService = ConstantData.getAPIService(ExpenseAccountDialog.this);
        expenseModule = application.getModule("expenses");
        Bundle bundle = getIntent().getExtras();
        // Each extra is read in its own try block, so a missing extras bundle leaves all three
        // fields at their defaults instead of stopping onCreate.
        try {
            whichScreen = bundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            expenseId = bundle.getString("expenseId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            expenseAccountName = bundle.getString("expenseAccountName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        getExpenseAccount();
    }

    public void getExpenseAccount() {
        // Without user data there are no types to resolve, so nothing is loaded and the list stays
        // empty.
        if (application.getUserData() == null) {
            return;
        }
        startprogressdialog();
        ArrayList<Types> typeArrayList = application.getUserData().getTypes();
        String expense_paid_through_id = "";
        // Scans every type; if several carry the key, the last one wins, and if none does the id
        // stays "".
        for (int i = 0; i < typeArrayList.size(); i++) {
            if (typeArrayList.get(i).getKey().equalsIgnoreCase("expense_paid_through")) {
                expense_paid_through_id = typeArrayList.get(i).getType_id();
            }
        }


        // These two fixed entries are added before the request, so they appear ahead of any server
        // accounts.
        TypeData emp = new TypeData();
        emp.setName("Employee");
        emp.setItem_id("emp");
        customerList.add(emp);
        TypeData crd = new TypeData();
        crd.setName("Company");
        crd.setItem_id("cmp_card");
        customerList.add(crd);

        Call<ProjectTypeResponce> call = mAPIService.get_type_expence("get_custom_data", application.getCompany_id(),
                application.getUser_id(), null, expense_paid_through_id,
                expenseModule.getModule_id());
        // An effectively final copy is needed because the anonymous callback cannot read the
        // reassigned local.
        String finalExpense_paid_through_id = expense_paid_through_id;
        call.enqueue(new Callback<ProjectTypeResponce>() {
            public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                stopprogressdialog();

                // The default expense credit account is stored only on a successful body whose
                // success field is "1".
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    application.setDefault_expense_account(response.body().getExpense_credit_account_id());

                    Map<String, JsonElement> qb_options = new HashMap<>();
                    String[] qb_option = null;
                    if (response.body() != null && response.body().getQb_options() != null) {
                        qb_options = response.body().getQb_options();
                        for (Map.Entry<String, JsonElement> entry : qb_options.entrySet()) {
                            // The value under key "171" is split on commas. For example,
                            // "Bank,Credit Card" becomes {"Bank", "Credit Card"}, and each part is
                            // compared case-insensitively with an account's qb_account_type.
                            if (entry.getKey().equalsIgnoreCase("171")) {
                                qb_option = entry.getValue().getAsString().split(",");
                            }
                        }
                    }
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        TypeData data = response.body().getData().get(i);
                        // Accounts with no QuickBooks type are kept only when their item_type
                        // equals the paid-through type id. Accounts that have a type are kept only
                        // when it matches one of the split options.
                        if (data.getQb_account_type().isEmpty()) {
                            if (data.getItem_type().equalsIgnoreCase(finalExpense_paid_through_id))
                                customerList.add(data);
                        } else if (qb_option != null) {
                            for (String qb_option1 : qb_option) {
                                if (qb_option1.equalsIgnoreCase(data.getQb_account_type())) {
                                    customerList.add(data);
                                }
                            }

                        }
                    }
                }
                // Runs even when the response was unsuccessful, so the dialog still shows the
                // local entries.
                setData();
            }

            public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                stopprogressdialog();
                // A network failure closes the dialog without setting a result.
                finish();
            }
        });
    }

    /**
     * If a non-empty current expenseId is not in the list, the saved name is appended with a suffix so the
     * existing choice stays selectable. For example, name "Fuel" becomes "Fuel (Archived)". This
     * check runs before "Unassigned" is inserted.
     */
    public void setData() {
        // The id comparison is case-insensitive and runs over every entry, including Employee and
        // Company.
        for (int i = 0; i < customerList.size(); i++) {
            if (customerList.get(i).getItem_id().equalsIgnoreCase(expenseId)) {
                flag = true;
            }
        }
        if (!flag) {
            if (expenseAccountName != null && expenseId != null && !expenseId.isEmpty()) {
                TypeData data = new TypeData();
                data.setName(expenseAccountName + " (Archived)");
                data.setItem_id(expenseId);
                customerList.add(data);
            }
        }
        TypeData data = new TypeData();
        data.setName("Unassigned");
        data.setItem_id("");
        // Inserted at index 0 after all other entries, so the final order is Unassigned, Employee,
        // Company, server accounts, then any archived entry.
        customerList.add(0, data);
        employeeAdapter(customerList);
    }

    public void clickData(TypeData contact) {

        Intent returnIntent = new Intent();
        // Copies the incoming extras onto the result so the caller gets back its own parameters
        // alongside the chosen item under "data".
        returnIntent.putExtras(getIntent());
        returnIntent.putExtra("data", contact);
        setResult(10, returnIntent);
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
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Expense Account"));
        // The "expense" screen swaps the title to bank-account wording; every other screen keeps
        // the expense-account title.
        if (whichScreen != null && whichScreen.equalsIgnoreCase("expense")) {
            textTitle.setText(languageHelper.getStringFromString("Select Bank Account"));
        }
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // editSearch is read when the button is clicked, after it has been assigned below.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));

        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(view -> {
        });
        cancelbutton.setOnClickListener(view -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank or whitespace-only query shows the full list again and hides the clear
                // button.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());

                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(customerList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * An empty or null list shows the not-found text instead of the list. A new adapter is created
     * on every call, including each search keystroke.
     */
    public void employeeAdapter(ArrayList<TypeData> employees) {
        if (employees == null || employees.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new ExpenseAccountDialogAdapter(this, employees);
            listView.setAdapter(customerAdapter);
        }

    }

    /**
     * The match is a case-insensitive substring check on the trimmed name. For example, query "fu"
     * matches "Fuel (Archived)". Entries for which checkIdIsEmpty returns true on the item id are
     * left out of search results.
     */
    public void searchResult(String text) {
        String messageText = text.toLowerCase();
        String contactName;
        ArrayList<TypeData> employees = new ArrayList<>();
        if (customerList != null) {
            for (int i = 0; i < customerList.size(); i++) {
                TypeData contact = customerList.get(i);
                if (!checkIdIsEmpty(contact.getItem_id())) {
                        contactName = contact.getName().trim().toLowerCase();
                        if (contactName.contains(messageText))
                            employees.add(contact);
                }
            }
        }
        employeeAdapter(employees);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        this.finish();
    }

    /**
     * Each step is wrapped so that a missing input service or window token only prints the
     * exception and never stops finish.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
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
