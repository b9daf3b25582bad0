/*
 * Shows the company's estimate templates in a searchable list and returns the one the user picks.
 * onCreate reads the whichScreen extra and binds the views, then getEstimate loads the templates
 * once into DataList and also stores them in ConstantData.estimateAllList. Typing in the search
 * box filters DataList locally through searchResult, and clearing the box shows the full list
 * again. clickData sends the chosen EstimateData back with result code 10 and closes the screen.
 */
package com.torvenor.dialog_activity;

import android.content.Context;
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
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.estimate.EstimateTempleteAdapter;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEstimentTemplete extends BaseActivity {
    ImageView cancelBtn;
    int searchIndex = 0;
    boolean isApiCall;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    ArrayList<CodeCostData> SEARCH_EMPLOYEE;
    User loginUserData;
    String whichScreen = "";
    TextView txtDataNotFound,textTitle;
    TextView okbutton;
    TextView cancelbutton;
    CustomEditText editSearch;
    ListView listView;
    EstimateTempleteAdapter customerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        // ConstantData.loginUserData must be loaded before this screen starts, because the chain
        // is dereferenced here without a null check.
        loginUserData = ConstantData.loginUserData.getData().getUser();
        mAPIService = ConstantData.getAPIService();

        Bundle bundle_whichScreen = getIntent().getExtras();

        try {
            whichScreen = bundle_whichScreen.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        languageHelper = new LanguageHelper(AddEstimentTemplete.this, AddEstimentTemplete.this.getClass());
        initView();
        setData();
    }

    public void setData() {
        getEstimate();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Reached the last item
                if (i1 == i2 - i) {
                    if (!isApiCall) {
                        isApiCall = true;


                    }

                }
            }
        });
    }

    /**
     * Full template list from the last successful load and the source for every search. Until the
     * response arrives it is empty, so searches before then match nothing.
     */
    ArrayList<EstimateData> DataList = new ArrayList<>();

    /**
     * Returns the picked template as the "data" extra with result code 10, the value a caller has
     * to check for, then hides the keyboard and closes.
     */
    public void clickData(EstimateData data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(10, intent);
        hideSoftKeyboard();
        finish();
    }

    public void initView() {

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);

        textTitle = findViewById(R.id.textTitle);

        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Import Estimate Templates"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));


        // The clear button only empties the search text; onTextChanged then restores the full
        // list. editSearch is read at click time, after it is bound below.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSearch.setText("");
            }
        });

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
                // The trimmed text decides the path: blank or spaces-only input shows all of
                // DataList and hides the clear button, and anything else filters.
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
    }

    /**
     * Null or empty input shows the not-found message and hides the list; otherwise a new adapter
     * is built over the given list on each call.
     */
    public void employeeAdapter(ArrayList<EstimateData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            customerAdapter = new EstimateTempleteAdapter(AddEstimentTemplete.this, dataList);
            listView.setAdapter(customerAdapter);

        }

    }


    /**
     * Case-insensitive substring match on customer name, company estimate id and project name,
     * each trimmed, with matches kept in DataList order. For example, "lab" matches the project
     * "Lab Remodel".
     */
    public void searchResult(String searhStr) {
        String search = searhStr.toLowerCase();
        ArrayList<EstimateData> notesDataArrayList = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                EstimateData notesData = DataList.get(i);

                String name = notesData.getCustomer_name().trim();
                String project = notesData.getProject_name().trim();
                String pcode = notesData.getCompany_estimate_id().trim();


                if (name.toLowerCase().indexOf(search) != -1 || pcode.toLowerCase().indexOf(search) != -1 ||
                        project.toLowerCase().indexOf(search) != -1) {
                    notesDataArrayList.add(notesData);
                }

            }
        }
        employeeAdapter(notesDataArrayList);
    }


    public void getEstimate() {
        startprogressdialog();
        mAPIService.get_estimate_templete("get_estimate_template", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EstimateResponce>() {
            @Override
            public void onResponse(Call<EstimateResponce> call, Response<EstimateResponce> response) {
                stopprogressdialog();
                // A success flag of "1" shows the list and keeps it in both DataList and
                // ConstantData. Any other response leaves the previous list in place and shows no
                // message.
                if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {

                    ConstantData.estimateAllList = response.body().getData();
                    employeeAdapter(response.body().getData());
                    try {
                        DataList = response.body().getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EstimateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AddEstimentTemplete.this, t);
            }
        });
    }


    /**
     * Closes without setting a result, after hiding the keyboard.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Hides the keyboard only when some view has focus, using that view's window token; any
     * failure is printed and ignored.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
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
