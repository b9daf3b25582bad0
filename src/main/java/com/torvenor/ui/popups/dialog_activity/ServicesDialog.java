/*
 * Lets the user pick services from a searchable list and hands the selection back through a map
 * shared with ConstantData. onCreate loads that map, builds the views, then setData either shows
 * the cached service list or calls getService, which fetches by op and may refill the cache.
 * Typing in the search box filters serviceList by name or note through searchResult, and
 * employeeAdapter rebinds the list or shows the not-found text. Done writes serviceHashMap back to
 * ConstantData and finishes with result 10, while cancel and back finish without a result.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.ServiceAdapterDialog;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesDialog extends BaseActivity {

    ListView listView;
    ServiceAdapterDialog customerAdapter;
    ImageView cancelBtn;
    TextView okbutton, cancelbutton,txtDataNotFound,textTitle;
    CustomEditText editSearch;
    ServiceAdapterDialog serviceAdapter;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    User loginUserData;
    ArrayList<Employee> SEARCH_EMPLOYEE;
    public LinkedHashMap<String, ServiceData> serviceHashMap = new LinkedHashMap<>();
    int searchIndex = 0;
    boolean isApiCall;
    /**
     * Holds the full unfiltered list; search results are built from it, and clearing the search
     * rebinds it.
     */
    ArrayList<ServiceData> serviceList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(ServicesDialog.this,getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // The assignment shares the ConstantData map rather than copying it, so changes made
        // through serviceHashMap are already visible in ConstantData before Done assigns it back.
        serviceHashMap = ConstantData.serviceDataHashMap;
        // initView must run before setData, because setData and employeeAdapter use listView and
        // txtDataNotFound, which are only looked up there.
        initView();
        setData();
    }



    /**
     * Uses the cached service list when one exists and no op is passed. Otherwise it fetches the
     * list, and getService fills the cache on success for the default op, so later openings skip
     * the network call.
     */
    public void setData(){
        if (ConstantData.topicServiceDatas != null && !getIntent().hasExtra("op")){
            serviceList = ConstantData.topicServiceDatas;
            employeeAdapter(serviceList);
        }else {
            getService();
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // True when the last row is on screen, for example 30 rows with 10 visible and the
                // first visible at 20. It is also true when every row fits, such as 0 rows with 0
                // visible. The flag is set once and stays true.
                if (firstVisibleItem == (totalItemCount - visibleItemCount)) {
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }
            }
        });
    }


    public void getService() {

        // This is the default op. An "op" extra overrides it and also keeps the fetched list out
        // of the shared cache.
        String op = "get_topic_services";
        if(getIntent().hasExtra("op")) {
             op = getIntent().getStringExtra("op");
        }

        startprogressdialog();
        // The trailing "0" is passed unchanged on every call. Each callback stops the progress
        // dialog started above before doing anything else.
        mAPIService.get_services(op, application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<ServiceResponce>() {
            @Override
            public void onResponse(Call<ServiceResponce> call, Response<ServiceResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    // A success flag of "1" replaces serviceList, so later searches filter the new
                    // data. Any other value shows the server message and leaves the list as it
                    // was.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        serviceList = response.body().getData();
                        // Only the default op fills this cache, and setData reads it only when
                        // no op is passed.
                        if (!getIntent().hasExtra("op")) {
                            ConstantData.topicServiceDatas = serviceList;
                        }
                        serviceAdapter = new ServiceAdapterDialog(ServicesDialog.this, serviceList);
                        listView.setAdapter(serviceAdapter);
                    } else {
                        ContractorApplication.showToast(ServicesDialog.this,response.body().getMessage(), true);
                    }
                } else {
                    // An HTTP error rebinds whatever serviceList holds, so the not-found text
                    // appears when nothing was loaded. The toast joins the status code and
                    // message, for example "404 Not Found".
                    employeeAdapter(serviceList);
                    ContractorApplication.showToast(ServicesDialog.this, response.code() + " " + response.message(), true);
                }

            }

            @Override
            public void onFailure(Call<ServiceResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ServicesDialog.this,t);
            }
        });
    }

    /**
     * Finishes with result 10 like Done, but does not reassign ConstantData.serviceDataHashMap;
     * the map shared in onCreate still carries any changes made through it.
     */
    public void clickData(){
        setResult(10);
        hideSoftKeyboard();
        finish();
    }

    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        textTitle =(TextView) findViewById(R.id.textTitle);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        okbutton.setVisibility(View.VISIBLE);

        // The title depends only on whether a "from" extra exists, not on its value.
        if(getIntent().hasExtra("from")){
            textTitle.setText(languageHelper.getStringFromString("Select Scope of Service"));
        }else {
            textTitle.setText(languageHelper.getStringFromString("Select Service"));
        }



        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // The lambda reads the editSearch field at click time, which comes after the field is
        // assigned just below.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));


        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        okbutton.setOnClickListener(view -> {
            ConstantData.serviceDataHashMap = serviceHashMap;
            setResult(10);
            hideSoftKeyboard();
            finish();
        });

        cancelbutton.setOnClickListener(view -> onBackPressed());

        editSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The trimmed text both decides the branch and is what gets searched, so typing
                // only spaces restores the full list and hides the clear icon.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(serviceList);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * A null list and an empty list both show the not-found text and hide the list; otherwise a
     * fresh adapter is built on every call.
     */
    public void employeeAdapter(ArrayList<ServiceData> productDataArrayList) {
        if (productDataArrayList != null && !productDataArrayList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new ServiceAdapterDialog(ServicesDialog.this, productDataArrayList);
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Matching is a case-insensitive substring test on the trimmed name and note. For example,
     * "plumb" matches a name of "Plumbing Repair" or a note containing "PLUMBING". When nothing
     * matches, the empty result shows the not-found text.
     */
    public void searchResult(String search_txt) {
        search_txt = search_txt.toLowerCase();
        ArrayList<ServiceData> SEARCH_Array_LIST = new ArrayList<>();

        if (serviceList!= null) {
            for (int i = 0; i < serviceList.size(); i++) {
                ServiceData obj = serviceList.get(i);
                String name = obj.getName().trim();
                String email = obj.getNote().trim();
                if (name.toLowerCase().contains(search_txt) || email.toLowerCase().contains(search_txt)) {
                    SEARCH_Array_LIST.add(obj);
                }
            }
        }

        employeeAdapter(SEARCH_Array_LIST);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = null;
        try {
            // Hides the keyboard only when a view has focus, because the window token is taken
            // from that view. Each exception is printed and ignored.
            if (this.getCurrentFocus() != null) {
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
