/*
 * Shows a searchable list of vehicles fetched from the server and hands the user's selection back
 * through the static map ConstantData.seletedVehicleHashMap. onCreate takes that map over as the
 * working selection and puts a fresh empty map in the static slot, so the caller sees a selection
 * again only once Done or clickData writes the working map back and sets result code 10. getData
 * loads vehicles asynchronously, and setData appends them to projectList. projectList is the
 * unfiltered source that searchResult filters by name and that an empty search restores. Cancel
 * and back close without writing the map back from this class.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.app.Activity;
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
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.User;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.VehiclesResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleMultiSelectDialog extends BaseActivity {

    /**
     * Working selection; onCreate replaces the initial empty map with the caller's map object from
     * ConstantData, so both refer to the same instance.
     */
    public LinkedHashMap<String, VehiclesData> seletedMeterialHashMap = new LinkedHashMap<>();
    ListView listView;
    TextView textTitle, txtDataNotFound;
    CustomEditText editSearch;
    ImageView cancelBtn;
    VehicleMultiSelectAdapter customerAdapter;
    int searchIndex = 0;
    User loginUserData;
    /**
     * Stays "" only if reading the extras throws; if the key is absent, getString returns null and
     * that null is stored.
     */
    String whichScreen = "";
    LanguageHelper languageHelper;
    TextView okbutton,cancelbutton;
    /**
     * Set to true by the scroll listener once the list end is visible; nothing in this class sets
     * it back to false.
     */
    boolean isApiCall;
    private APIService mAPIService;
    /**
     * Full, unfiltered vehicle list; setData appends to it rather than replacing it.
     */
    ArrayList<VehiclesData> projectList = new ArrayList<>();
    ArrayList<CodeCostData> SEARCH_EMPLOYEE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // getExtras returns null when the activity was started without extras; the resulting
        // NullPointerException is caught below.
        Bundle bundle = getIntent().getExtras();
        try {
            whichScreen = bundle.getString("whichScreen");
        }catch (Exception e){e.printStackTrace();}
        // Reading the shared map and then resetting the static slot means a stale selection cannot
        // be returned unless this activity publishes it again.
        seletedMeterialHashMap = ConstantData.seletedVehicleHashMap;
        ConstantData.seletedVehicleHashMap = new LinkedHashMap<>();

        // initView must run first because the network callback's setData uses listView and
        // txtDataNotFound.
        initView();
        getData();
    }



    /**
     * The progress dialog is shown before enqueueing and dismissed in both callbacks. The list is
     * filled only when the HTTP call succeeds, the body is non-null and its success field equals
     * "1" ignoring case; otherwise the screen stays as initView left it.
     */
    private void getData() {
        try {
            startprogressdialog();
            mAPIService.get_vehicles("get_vehicles", application.getCompany_id(),
                    application.getUser_id(),"0").enqueue(new Callback< VehiclesResponce >() {
                @Override
                public void onResponse(@NonNull Call< VehiclesResponce > call, @NonNull Response< VehiclesResponce > response) {
                    stopprogressdialog();

                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase( "1")) {
                            setData(response.body().getData());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call< VehiclesResponce > call, @NonNull Throwable t) {

                    stopprogressdialog();
                    ConstantData.ErrorMessage(VehicleMultiSelectDialog.this, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null list is treated as empty, so employeeAdapter shows the no-data text. The adapter is
     * built from the received list; on the first load this has the same contents as projectList.
     * The scroll listener is installed again on each call.
     */
    public void setData(ArrayList< VehiclesData > arrayList)
    {
        if (arrayList == null)
            arrayList = new ArrayList<>();
        for (int j = 0; j < arrayList.size(); j++) {
          VehiclesData customerData = arrayList.get(j);
            projectList.add(customerData);
        }
        employeeAdapter(arrayList);


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
                // True when the last item is visible, for example 20 items with 8 visible and the
                // first at 12 (12 == 20 - 8); with 5 items all visible it is true at once (0 == 5
                // - 5).
                if (firstVisibleItem == totalItemCount - visibleItemCount) {
                    if (!isApiCall) {
                        isApiCall = true;

                    }
                }
            }
        });
    }

    /**
     * Commits the selection exactly as the Done button does. The keyboard is hidden before finish,
     * while a focused view still exists.
     */
    public void clickData(ProjectData description) {
        ConstantData.seletedVehicleHashMap = seletedMeterialHashMap;
        setResult(10);
        hideSoftKeyboard();
        finish();
    }

    public void initView() {
        okbutton = findViewById( R.id.SaveBtn );
        cancelbutton = findViewById( R.id.cancel );
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);

        okbutton.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select Vehicle"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // Clearing the text fires onTextChanged, which hides this button and restores the full
        // list; editSearch is assigned below, before any click can occur.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch.setText("");
            }
        });
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        okbutton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantData.seletedVehicleHashMap = seletedMeterialHashMap;
                setResult(10);
                hideSoftKeyboard();
                finish();
            }
        } );

        // Goes through onBackPressed, so the selection is not published and no result is set.
        cancelbutton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A query that is blank after trimming restores projectList; otherwise the trimmed
                // query filters it.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(projectList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Builds a new adapter on every call, both for search results and for the full list. A null or
     * empty list swaps the list view for the no-data text.
     */
    public void employeeAdapter(ArrayList<VehiclesData> workOrderList) {
        if (workOrderList == null || workOrderList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new VehicleMultiSelectAdapter(this, workOrderList);
            listView.setAdapter(customerAdapter);
        }
    }




    /**
     * Case-insensitive substring match on the vehicle name: the query "TRU" becomes "tru" and
     * matches "Dump Truck". No matches show the no-data text.
     */
    public void searchResult(String text) {
        String textData = text.toLowerCase();
        ArrayList<VehiclesData> workOrderList = new ArrayList<>();
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                VehiclesData workOrderData = projectList.get(i);
                if (workOrderData.getName().toLowerCase().contains(textData)) {
                    workOrderList.add(workOrderData);
                }
            }
        }
        employeeAdapter(workOrderList);
    }

    /**
     * Does not call super, so the result code stays the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }
    /**
     * Acts only when some view has focus. Each step catches its own exceptions, so a failure is
     * just logged; requireNonNull turns a missing manager into an exception that the inner catch
     * handles.
     */
    public void hideSoftKeyboard() {

        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
