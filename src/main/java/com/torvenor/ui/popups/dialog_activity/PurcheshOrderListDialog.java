/*
 * Shows the purchase orders of one project, fetched once when the screen opens, and filters them
 * as the user types. A chosen order is written onto the AddPurchaseOrderToBIll instance held in
 * its static finalcontext, and the screen finishes with result 10. The project id and whichScreen
 * come from the intent extras. The OK button is hidden, so clickData is the only way to return a
 * choice.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.PurcheshDialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurchaseOrderResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurcheshOrderListDialog extends BaseActivity {
    TextView textTitle;
    TextView txtDataNotFound;
    CustomEditText editSearch;
    ImageView cancelBtn;
    User loginUserData;
    TextView cancelbutton;
    TextView okbutton;
    private APIService mAPIService;

    PurcheshDialogAdapter customerAdapter;
    ListView listView;
    boolean isApiCall;
    int searchIndex = 0;
    String whichScreen = "";
    LanguageHelper languageHelper;
    ArrayList<PurchaseOrderData> DataList = new ArrayList<>();
    String projectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(this, getClass());
        Bundle bundle = getIntent().getExtras();

        // With no extras, the bundle is null and the exception is caught, so both fields keep "".
        // With extras but no such key, getString returns null and the field becomes null.
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectId = bundle.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView must run first, because the fetch callback writes to txtDataNotFound and
        // listView.
        initView();
        getEstimate();
    }

    /**
     * AddPurchaseOrderToBIll.finalcontext must hold an AddPurchaseOrderToBIll or the cast throws.
     * Result 10 tells the caller a choice was stored.
     */
    public void clickData(PurchaseOrderData type) {
        (((AddPurchaseOrderToBIll) AddPurchaseOrderToBIll.finalcontext)).selectedEstimate = type;
        setResult(10);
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
        textTitle.setText(languageHelper.getStringFromString("Select Purchase Order"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // editSearch is read only at click time, by which point the line below has assigned it.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(view -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty trimmed text filters the list. Empty text restores the full fetched
                // list and hides the clear button.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // This holds when the last row is on screen; for example, first 10 plus 5 visible
                // equals a total of 15.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }
            }
        });


    }

    /**
     * Creates a new adapter each call. A null or empty list shows the not-found text and hides the
     * list.
     */
    public void employeeAdapter(ArrayList<PurchaseOrderData> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new PurcheshDialogAdapter(this, arrayList);
            listView.setAdapter(customerAdapter);
        }
    }

    /**
     * An order matches if the search text is in its subject, its company order id, or the label
     * "PO #<prefix id>: <subject>", all lowercased. For example, "po #12" matches an order whose
     * prefix id is 12.
     */
    public void searchResult(String strSearch) {
        strSearch = strSearch.toLowerCase();
        ArrayList<PurchaseOrderData> list = new ArrayList<>();
        if (DataList != null) {
            for (int index = 0; index < DataList.size(); index++) {
                PurchaseOrderData contact = DataList.get(index);
                String name = contact.getSubject().trim();
                String estimateNumber = contact.getCompany_purchase_order_id().trim();
                String purchesOrderName = "PO #" + contact.getPrefix_company_purchase_order_id() + ": " + contact.getSubject();
                if (name.toLowerCase().contains(strSearch) || estimateNumber.toLowerCase().contains(strSearch) || purchesOrderName.toLowerCase().contains(strSearch)) {
                    list.add(contact);
                }
            }
        }
        employeeAdapter(list);
    }

    /**
     * The filter is a one-element list holding the project id and status "0". The "1" argument is
     * passed as it stands.
     */
    public void getEstimate() {
        startprogressdialog();
        ArrayList<JsonObject> list = new ArrayList<>();
        JsonObject master1 = new JsonObject();
        master1.addProperty("project", projectId);
        master1.addProperty("status", "0");
        list.add(master1);
        mAPIService.get_purcheshorder_("get_purchase_orders", application.getCompany_id(), application.getUser_id(), "1", list).enqueue(new Callback<PurchaseOrderResponce>() {
            @Override
            public void onResponse(@NonNull Call<PurchaseOrderResponce> call, @NonNull Response<PurchaseOrderResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The adapter and DataList get the same response list. Search reads DataList,
                    // so filtering works only after this reply.
                    employeeAdapter(response.body().getData());
                    DataList = response.body().getData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PurchaseOrderResponce> call, @NonNull Throwable t) {
                // A failure only hides the progress dialog. DataList stays empty and the list is
                // not rebound.
                stopprogressdialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Does nothing unless some view has focus. It hides the keyboard using that view's window
     * token, and each step catches and prints its own exception.
     */
    public void hideSoftKeyboard() {
        try {
            if (this.getCurrentFocus() != null) {
                InputMethodManager inputManager = null;
                try {
                    inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
