/*
 * Shows a searchable list of expense accounts to pick from and returns the chosen one to the
 * calling activity. onCreate reads the screen, current expense id and account name from the intent
 * extras, builds the views, then starts one API request. Its callback appends the server's
 * accounts to customerList after two fixed entries, and setData then adds an archived entry for
 * the current id when it is missing and puts Unassigned first before the list is shown. Search
 * filters that same list into a new one, and clickData ends the activity with the selection.
 */
package com.torvenor.expenses;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpenseAccountDialog extends BaseActivity {

    ExpenseAccountDialogAdapter customerAdapter;
    TextView okbutton, txtDataNotFound, cancelbutton, textTitle;
    ListView listView;
    CustomEditText editSearch;
    ImageView cancelBtn;
    /**
     * Shared by the API callback, setData and search; entries are only ever appended, never
     * removed.
     */
    ArrayList<TypeData> customerList = new ArrayList<>();
    LanguageHelper languageHelper;
    Modules expenseModule;
    User loginUserData;
    private APIService mAPIService;
    String whichScreen = "", expenseId = "", expenseAccountName = "";
    /**
     * Set by setData once the current expenseId is found in the list, and never reset.
     */
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        expenseModule = application.getModule("expenses");
        Bundle b = getIntent().getExtras();
        try {
            // Each extra is read in its own try so a missing bundle leaves the field at its empty
            // default instead of aborting onCreate; a missing key yields null, not "".
            whichScreen = b.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            expenseId = b.getString("expenseId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            expenseAccountName = b.getString("expenseAccountName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        getExpenseAccount();
    }

    /**
     * Appends to customerList without clearing it and is called only from onCreate, so the list is
     * built once per activity.
     */
    public void getExpenseAccount() {
        startprogressdialog();
        ArrayList<Types> typeList;
        typeList = application.getUserData().getTypes();
        String expens_paid_through;
        expens_paid_through = "";
        for (int i = 0; i < typeList.size(); i++) {
            // If several types match, the last one's id wins; if none match, the empty string is
            // sent and used as the filter below.
            if (typeList.get(i).getKey().equalsIgnoreCase("expense_paid_through")) {
                expens_paid_through = typeList.get(i).getType_id();

            }

        }

        TypeData empData = new TypeData();
        empData.setName("Employee");
        empData.setItem_id("emp");
        customerList.add(empData);

        TypeData comData = new TypeData();
        comData.setName("Company");
        comData.setItem_id("cmp_card");
        customerList.add(comData);
        // The anonymous callback can only capture an effectively final variable, and
        // expens_paid_through is reassigned in the loop, hence this copy.
        String finalExpens_paid_through = expens_paid_through;
        mAPIService.get_type_expence("get_custom_data", application.getCompany_id(), application.getUser_id(), null, expens_paid_through, expenseModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
            @Override
            public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                stopprogressdialog();
                // An unsuccessful or empty response skips filtering but still reaches setData,
                // leaving only the fixed entries plus Unassigned.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        application.setDefault_expense_account(response.body().getExpense_credit_account_id());
                        String[] qb_account_types = null;
                        if (response.body() != null && response.body().getQb_options() != null) {
                            for (Map.Entry<String, JsonElement> entry : response.body().getQb_options().entrySet()) {
                                // The key is compared ignoring case, and if it repeats, the last
                                // occurrence wins. Example: a value "Bank,Credit Card" gives the
                                // tokens "Bank" and "Credit Card"; tokens are not trimmed, so
                                // "Bank, Credit Card" would keep a leading space on the second.
                                if (entry.getKey().equalsIgnoreCase("171")) {
                                    qb_account_types = entry.getValue().getAsString().split(",");
                                }
                            }
                        }
                        for (int i = 0; i < response.body().getData().size(); i++) {

                            TypeData main = response.body().getData().get(i);
                            // Entries without an account type are kept only when their item type
                            // equals the paid-through type id found above.
                            if (main.getQb_account_type().isEmpty()) {


                                if (main.getItem_type().equalsIgnoreCase(finalExpens_paid_through)) {
                                    customerList.add(main);
                                }
                            } else {
                                // Without the option list, every entry that has an account type is
                                // dropped; an entry is added once per matching token, so a
                                // repeated token adds it again.
                                if (qb_account_types != null) {
                                    for (String qb_account_type : qb_account_types) {
                                        if (qb_account_type.equalsIgnoreCase(main.getQb_account_type())) {
                                            customerList.add(main);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                setData();

            }


            @Override
            public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                stopprogressdialog();
                // The activity closes without setResult, so the caller gets the default cancelled
                // result and no selection.
                finish();
            }
        });
    }


    /**
     * Example: expenseId "42" not in the list with name "Travel" adds "Travel (Archived)" with id
     * "42", keeping the current selection visible. Unassigned is inserted afterwards at index 0
     * with an empty id, so it always comes first.
     */
    public void setData() {
        for (int i = 0; i < customerList.size(); i++) {
            if (customerList.get(i).getItem_id().equalsIgnoreCase(expenseId)) {
                flag = true;
            }
        }
        if (!flag) {
            // A null name means no archived entry, even when the id was not found.
            if (expenseAccountName != null) {
                TypeData td = new TypeData();
                td.setName(expenseAccountName + " (Archived)");
                td.setItem_id(expenseId);
                customerList.add(td);
            }
        }
        TypeData tdd = new TypeData();
        tdd.setName("Unassigned");
        tdd.setItem_id("");
        customerList.add(0, tdd);
        employeeAdapter(customerList);
    }

    /**
     * Copies all incoming extras into the result so the caller sees its own screen and id values
     * alongside the chosen entry under "data", returned with result code 10.
     */
    public void clickData(TypeData data) {
        Intent i = new Intent();
        i.putExtras(getIntent());
        i.putExtra("data", data);
        setResult(10, i);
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

        // Selection happens by tapping a list row, so the Done button stays hidden.
        okbutton.setVisibility(View.GONE);


        textTitle.setText(languageHelper.getStringFromString("Select Expense Account"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list and hides this button. editSearch is assigned below, but only a click
                // reads it.
                editSearch.setText("");
            }
        });
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty and shows the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(customerList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });


    }

    /**
     * A new adapter is built on each call, including for every keystroke while searching.
     */
    public void employeeAdapter(ArrayList<TypeData> customerList) {
        if (customerList == null || customerList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new ExpenseAccountDialogAdapter(this, customerList);
            listView.setAdapter(customerAdapter);
        }
    }

    /*
     * Search Result for search view
     */
    public void searchResult(String search) {
        // Matching ignores case and looks for the text anywhere in the name: "Emp" becomes "emp"
        // and matches "Employee". Entries for which checkIdIsEmpty returns true are left out,
        // whatever their name.
        search = search.toLowerCase();
        ArrayList<TypeData> newArrList = new ArrayList<>();
        if (customerList != null) {
            for (int i = 0; i < customerList.size(); i++) {
                TypeData masterType = customerList.get(i);
                if (!checkIdIsEmpty(masterType.getItem_id())) {
                    if (masterType.getName().trim().toLowerCase().contains(search))
                        newArrList.add(masterType);
                }

            }
        }
        employeeAdapter(newArrList);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Does nothing when no view has focus; each step is wrapped separately, so a failure in either
     * one is printed rather than thrown.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
