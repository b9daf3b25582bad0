/*
 * Runs a picker screen that lists employees, filters them as the user types, and hands the chosen
 * one back to the caller. onCreate reads the screen name from the intent, builds the views, then
 * fills the list from the static employeesList cache. When that cache is empty, it fills the list
 * from a directory request whose result also fills the cache. setAdapterData copies the cache into
 * customerList, adding an Unassigned row first for the serviceTicket screen. The full view and
 * every search both draw from customerList, and a pick ends the activity with result code 10 and
 * the employee under the extra "data".
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.EmployeeDialogAdapter;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmplyeeAddDialog extends BaseActivity {
    /**
     * Static, so it is shared by every instance and outlives this screen. Once a fetch succeeds,
     * later pickers show these employees without a new request.
     */
    public static ArrayList<Employee> employeesList = new ArrayList<Employee>();
    TextView okbutton, cancelbutton, textTitle, txtDataNotFound;
    EmployeeDialogAdapter customerAdapter;
    CustomEditText editSearch;
    ImageView cancelBtn;
    boolean isApiCall;
    String userId = "", addedName = "";
    ListView listView;
    ArrayList<Employee> SEARCH_EMPLOYEE;
    LanguageHelper languageHelper;
    boolean flag = false;
    int searchIndex = 0;
    /**
     * Rows behind both the unfiltered list and the search. It starts empty for each instance and
     * is filled only by setAdapterData.
     */
    ArrayList<Employee> customerList = new ArrayList<>();
    private APIService mAPIService;
    String whichScreen = "";
    User loginUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(this, this.getClass());
        Bundle bundle = getIntent().getExtras();
        // If the intent has no extras, bundle is null and each getString call throws. The
        // exception is caught, leaving the field at its initial value, and whichScreen also gets
        // "" when the key is absent, so later equalsIgnoreCase calls on it stay valid.
        try {
            whichScreen = bundle.getString("screen", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            userId = bundle.getString("prepareId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            addedName = bundle.getString("addedBy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Extras are read first because initView picks the title from whichScreen. initView runs
        // before setData because setData may call employeeAdapter, which needs listView and
        // txtDataNotFound.
        initView();
        setData();
    }

    public void setData() {
        if (employeesList != null && !employeesList.isEmpty()) {
            setAdapterData();
        } else {
            getEmployeeList();
        }
    }

    /**
     * For serviceTicket the list gets a first row named Unassigned with user id "0". With three
     * cached employees that screen shows four rows, while other screens show the three unchanged.
     */
    public void setAdapterData() {
        if (whichScreen.equalsIgnoreCase("serviceTicket")) {
            Employee employee = new Employee();
            employee.setFirst_name("Unassigned");
            employee.setUser_id("0");
            customerList.add(employee);
        }
        customerList.addAll(employeesList);
        employeeAdapter(customerList);
    }

    /**
     * Requests the directory with one key and one filter object, plus the company and user ids
     * from the application. The progress dialog is started here and stopped in both callbacks.
     */
    public void getEmployeeList() {
        startprogressdialog();
        ArrayList<String> keys = new ArrayList<>();
        keys.add("2");
        ArrayList<JsonObject> values = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        values.add(object);
        Call<EmployeeData> callApi = mAPIService.getAlldirectories("get_directories", keys, values, application.getCompany_id(), application.getUser_id());
        callApi.enqueue(new Callback<EmployeeData>() {
            @Override
            public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Only a success flag of "1" fills the cache and the list. Any other reply, or
                    // an unsuccessful HTTP status, just closes the progress dialog and leaves the
                    // views as the layout set them.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employeesList = response.body().getData();
                        setAdapterData();
                    }
                }

            }

            @Override
            public void onFailure(Call<EmployeeData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EmplyeeAddDialog.this, t);
            }

        });
    }

    /**
     * Returns the picked employee with result code 10. The keyboard is hidden before finish, while
     * this activity still holds the focused view.
     */
    public void clickData(Employee employeeData) {
        Intent intent = new Intent();
        intent.putExtra("data", employeeData);
        setResult(10, intent);
        hideSoftKeyboard(EmplyeeAddDialog.this);
        finish();
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        // The Done button is hidden and its click listener is empty, so the result comes from
        // clickData.
        okbutton.setVisibility(View.GONE);
        // Titles depend on whichScreen, and lead and leadActivity share one title. Any other
        // value, including "", keeps the title from the layout.
        if (whichScreen.equalsIgnoreCase("vehiclelog") || whichScreen.equalsIgnoreCase("serviceTicket") || whichScreen.equalsIgnoreCase("purcheseOrder")) {
            textTitle.setText(languageHelper.getStringFromString("Select Employee"));
        } else if (whichScreen.equalsIgnoreCase("safety_meetting")) {
            textTitle.setText(languageHelper.getStringFromString("Select Meeting Leader"));
        } else if (whichScreen.equalsIgnoreCase("leadActivity")) {
            textTitle.setText(languageHelper.getStringFromString("Select Assigned To"));
        } else if (whichScreen.equalsIgnoreCase("lead")) {
            textTitle.setText(languageHelper.getStringFromString("Select Assigned To"));
        }
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides this button and restores the
                // full customerList.
                editSearch.setText("");
            }
        });
        // Assigned after the listener above is attached, which works because that listener reads
        // editSearch only when clicked.
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Text is trimmed, so input of only spaces counts as empty and shows the full list
                // again.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(customerList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * A null or empty list shows the not-found message. Otherwise a new adapter is built for the
     * given list on every call, so the list view reflects the latest search.
     */
    public void employeeAdapter(ArrayList<Employee> list) {
        if (list == null || list.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new EmployeeDialogAdapter(EmplyeeAddDialog.this, list);
            listView.setAdapter(customerAdapter);
        }
    }

    /**
     * Case-insensitive substring match on first name, last name and company; searching "an" keeps
     * an employee whose first name is Dana. A null company is caught and treated as empty, so that
     * employee can still match by name.
     */
    public void searchResult(String text) {
        text = text.toLowerCase();
        ArrayList<Employee> temp = new ArrayList<>();
        if (customerList != null) {
            for (int i = 0; i < customerList.size(); i++) {
                Employee employeedata = customerList.get(i);
                String firstName = employeedata.getFirst_name().trim();
                String lastnameStr = employeedata.getLast_name().trim();
                String company = "";
                try {
                    company = employeedata.getCompany().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (firstName.toLowerCase().contains(text) || lastnameStr.toLowerCase().contains(text) || company.toLowerCase().contains(text)) {
                    temp.add(employeedata);
                }
            }
        }
        employeeAdapter(temp);
    }

    /**
     * Finishes without calling setResult, so the caller receives the default canceled result and
     * no "data" extra.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(EmplyeeAddDialog.this);
        finish();
    }
}
