/*
 * Lets the user pick one invoice from a server-fetched list and returns it to the caller. onCreate
 * reads whichScreen and custmerId from the Intent, initView wires the controls, and setData sends
 * the get_invoices request; its response fills DataList and the list view. Typing in the search
 * box filters DataList locally by payment reference or total, and clearing the box restores the
 * full list. Choosing an item finishes with result code 10 and the invoice under "data".
 */
package com.torvenor.ui.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceListDialog extends BaseActivity {
    CustomEditText editSearch;
    private APIService mAPIService;
    TextView okbutton, txtDataNotFound, cancelbutton, textTitle;
    ImageView cancelBtn;
    InvoiceDialogAdapter customerAdapter;
    ListView listView;
    LanguageHelper languageHelper;
    User loginUserData;
    int searchIndex = 0;
    ArrayList<CodeCostData> SEARCH_EMPLOYEE;
    String whichScreen = "";
    String custmerId = "";
    /**
     * Full result of the last successful request. Search always filters this list, not the
     * filtered view, so clearing the search can restore everything.
     */
    ArrayList<InvoiceData> DataList = new ArrayList<>();
    /**
     * Set by the scroll listener when the end of the list is visible, and reset when a response
     * arrives.
     */
    boolean isApiCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = ConstantData.loginUserData.getData().getUser();
        mAPIService = ConstantData.getAPIService();

        Bundle bundle = getIntent().getExtras();
        try {
            // A missing extras bundle throws here and is caught. Both values then stay empty, so
            // the request is sent without customer or billing-status filters.
            whichScreen = bundle.getString("whichScreen", "");
            custmerId = bundle.getString("custmerId");
            if (custmerId == null) {
                custmerId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        setData();
    }

    public void setData() {
        getInvoice();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
                // The last item is on screen when the visible count equals the items from the
                // first visible one to the end, e.g. 10 visible with first index 40 of 50.
                if (visibleItemCount == (totalItemCount - firstVisibleItem)) {
                    // Only the flag is set here; the scroll listener issues no request.
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }
            }
        });

    }

    public void clickData(InvoiceData invoiceData) {
        // The chosen invoice goes back under key "data" with result code 10, and the keyboard is
        // hidden before closing.
        setResult(10, new Intent().putExtra("data", invoiceData));
        hideSoftKeyboard(InvoiceListDialog.this);
        finish();
    }

    public void initView() {

        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Associated Invoice"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty string, which hides this
                // button and restores the full list.
                editSearch.setText("");
            }
        });
        // editSearch is assigned after the clear listener is created; that listener only reads it
        // when clicked, by which time it is set.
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
            public void afterTextChanged(Editable s) {


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The search runs on every change using trimmed text, so input made only of
                // whitespace counts as empty.
                if (!editSearch.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }
        });
    }

    public void employeeAdapter(ArrayList<InvoiceData> modelArrayList) {

        // A null or empty list shows the not-found text instead of the list; a new adapter is
        // built on every call.
        if (modelArrayList != null && !modelArrayList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new InvoiceDialogAdapter(InvoiceListDialog.this, modelArrayList);
            listView.setAdapter(customerAdapter);
        } else {

            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

    }

    public void searchResult(String value) {
        // Matching is a case-insensitive substring test on the payment reference from BaseActivity
        // and on the trimmed total string, e.g. "inv-1" matches the reference "INV-105".
        String searchKey = value.toLowerCase();
        ArrayList<InvoiceData> range = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                InvoiceData codecostData = DataList.get(i);

                String invoicePaymentRefEdit = BaseActivity.getInvoicePaymentRefEdit(codecostData);
                String amount = codecostData.getTotal().trim();

                if (invoicePaymentRefEdit.toLowerCase().contains(searchKey) || amount.toLowerCase().contains(searchKey)) {
                    range.add(codecostData);
                }
            }
        }
        employeeAdapter(range);
    }

    public void getInvoice() {
        startprogressdialog();
        ArrayList<JsonObject> jsonArray = new ArrayList<JsonObject>();

        JsonObject object = new JsonObject();
        // The status filter "0" is sent on every request.
        object.addProperty("status", "0");

        try {
            // The project filter comes from MainActivity's selected project. Any failure reading
            // it, such as finalContex not being a MainActivity, is caught and the filter is left
            // out.
            MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
            if (mainActivity.selectedProject != null) {
                object.addProperty("project", mainActivity.selectedProject.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!custmerId.equalsIgnoreCase("")) {
                // A single leading comma is dropped, e.g. ",12,15" becomes "12,15", and the
                // stripped value is kept in custmerId.
                if (custmerId.startsWith(",")) {
                    custmerId = custmerId.substring(1);
                }

                object.addProperty("customer", custmerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For the payment screen, billing_status lists every type id whose key is
        // "invoice_submitted", comma-joined, e.g. "4,9"; with none it is sent empty.
        if (whichScreen.equalsIgnoreCase("payment")) {

            ArrayList<Types> typeList = application.getUserData().getTypes();
            String billingStatusString = "";

            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getKey().equalsIgnoreCase("invoice_submitted")) {
                    if (billingStatusString.isEmpty()) {
                        billingStatusString = typeList.get(i).getType_id();
                    } else {
                        billingStatusString += "," + typeList.get(i).getType_id();
                    }
                }
            }

            object.addProperty("billing_status", billingStatusString);
        }

        // The API takes a list holding the single filter object.
        jsonArray.add(object);
        mAPIService.get_invoicesAll("get_invoices", application.getCompany_id(), application.getUser_id(),
                jsonArray).enqueue(new Callback<InvoiceResponce>() {
            @Override
            public void onResponse(Call<InvoiceResponce> call, final Response<InvoiceResponce> response) {
                // The flag and progress dialog are cleared before the body is checked, so they
                // reset even on an unsuccessful response.
                isApiCall = false;
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only success "1" replaces DataList and redraws; other responses leave
                        // the previous list on screen.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {


                            DataList = response.body().getData();
                            employeeAdapter(DataList);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceResponce> call, Throwable t) {
                stopprogressdialog();
                // A failure clears the progress dialog and reports the error, but isApiCall stays
                // as it was.
                ConstantData.ErrorMessage(InvoiceListDialog.this, t);
            }
        });


    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(InvoiceListDialog.this);
        finish();
    }

}
