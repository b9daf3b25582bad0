/*
 * Shows a company's forms in a paged, searchable list and opens the chosen form in a basic or an
 * advanced editor. onCreate reads the launch extras, binds the views, wires the listeners and then
 * loads the first page, either directly or by putting a search word into the search field. Plain
 * browsing keeps its offset and end flag in startCount and index and appends pages to
 * ConstantData.formsArrayList. Searching keeps its own startCountSearch, searchIndex and
 * SEARCH_EMPLOYEE list, and typing starts it through a one-second delayed Runnable on a
 * main-thread Handler. Both paths fetch 25 rows per request, render through employeeAdapter and
 * load the next page when the list is scrolled to its end.
 */
package com.torvenor.ui.activity.form_checklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.formsAndCheckListFormResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCompanyFormsListActivity extends TimerBaseActivity {

    /**
     * Holds the running instance statically; onCreate sets it and sendResult clears it again.
     */
    public static AddCompanyFormsListActivity activity;


    RelativeLayout relativeFilter, relativeContent;
    Spinner spinnerTrade, spinnerContectType;
    CustomTextView textTitle;
    ImageView filterBtn, cancelBtn, videoplayBtn;
    /**
     * True while a list request is in flight; pull-to-refresh and scroll paging do nothing while
     * it is set, so one page is never requested twice at once.
     */
    boolean isApiCall;
    CustomSwipeRefreshLayout refreshEmployee;
    TextView editedt;
    LanguageEditText editSearch;
    CustomTextView txtfilter, txtcontent, txtDataNotFound;
    RecyclerView recyclerView;
    AllFormAdapter adapter;

    /**
     * Starts as a one-element list holding a default filter object with empty group and service
     * and status "0".
     */
    public ArrayList<JsonObject> filterData = new ArrayList<>();

    LanguageHelper languageHelper;
    AppCompatImageView iv_action_black;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forms_fragment);
        activity = this;
        mAPIService = ConstantData.getAPIService();

        languageHelper = new LanguageHelper(this, getClass());

        ConstantData.getData(this);
        Gson gson = new Gson();
        try {
            // A parse failure is only logged, so ConstantData.loginUserData keeps whatever value
            // it held before.
            ConstantData.loginUserData = gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Builds the default filter: empty group and service mean no narrowing, and status "0"
        // matches the status value that both list requests send.
        ArrayList<JsonObject> filterObjectList = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("group", "");
        jsonObject.addProperty("service", "");
        jsonObject.addProperty("status", "0");
        filterObjectList.add(jsonObject);

        filterData = filterObjectList;

        // Each extra is read in its own try block so one failure does not skip the rest; a missing
        // string key returns null and replaces the "" default, while a missing int or boolean key
        // gives 0 or false.
        if (getIntent().getExtras() != null) {
            try {
                searchHint = getIntent().getExtras().getString("searchHint");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                stringTitle = getIntent().getExtras().getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                stringType = getIntent().getExtras().getInt("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isfavorite = getIntent().getExtras().getBoolean("isFav");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                isSearch = getIntent().getExtras().getBoolean("search");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                search_word = getIntent().getExtras().getString("search_word");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // MainActivity.finalContex may be null, and then menuModule is not looked up here.
        mainAvtivity = (MainActivity) MainActivity.finalContex;
        try {
            if (mainAvtivity != null)
                menuModule = mainAvtivity.getModule("forms_checklist");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views must be bound before setAllListener runs, because the listeners are attached to
        // fields that setContent fills.
        setContent();

        setAllListener();

        // Starts with an empty shared list, so the first page response is appended to it rather
        // than replacing it.
        ConstantData.formsArrayList = new ArrayList<>();
        // In search mode, setting the text fires the TextWatcher, which schedules a delayed server
        // search; otherwise the first unfiltered page is requested at once.
        if (isSearch)
            editSearch.setText(search_word);
        else
            getEmployeList();

        removeSearchFocus();


    }


    /**
     * Fills both spinners with the same six labels and mirrors each selection into its text view;
     * tapping the surrounding layout opens the spinner's dropdown through performClick.
     */
    private void setAllListener() {

        // These lists are appended to, so calling this method a second time would list every label
        // twice.
        contentList.add("Automobile");
        contentList.add("Business Services");
        contentList.add("Computers");
        contentList.add("Education");
        contentList.add("Personal");
        contentList.add("Travel");

        filterList.add("Automobile");
        filterList.add("Business Services");
        filterList.add("Computers");
        filterList.add("Education");
        filterList.add("Personal");
        filterList.add("Travel");

        DialogAdapter contentAdapter = new DialogAdapter(this, contentList);
        spinnerContectType.setAdapter(contentAdapter);
        spinnerContectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int a,
                                       long arg3) {
                txtcontent.setText("" + contentList.get(a));

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {


            }

        });

        DialogAdapter filterAdapter = new DialogAdapter(this, filterList);
        spinnerTrade.setAdapter(filterAdapter);
        spinnerTrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int a,
                                       long arg3) {
                txtfilter.setText("" + filterList.get(a));

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {


            }

        });
        relativeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerContectType.performClick();
            }
        });

        relativeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerTrade.performClick();
            }
        });


        // Text changes drive the list: empty text cancels any pending delayed search and reloads
        // the plain list from offset 0, while non-empty text reschedules the server search.
        editSearch.setHintValue(searchHint);
        editSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.GONE);
                    searchCall.removeCallbacks(serachApiCall);
                    refreshView();
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed, after hiding the keyboard; any other action
                // returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The clear is posted to the view's queue so it runs after the current layout pass, and it
     * happens only when the field actually holds focus.
     */
    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            editSearch.post(() -> {
                editSearch.clearFocus();
                BaseActivity.hideSoftKeyboard(AddCompanyFormsListActivity.this);
            });
        }
    }

    /**
     * Any exception here, including one caused by a null input manager, is caught and logged, so
     * hiding the keyboard can never crash the screen.
     */
    public void hideSoftKeyboard() {

        try {
            InputMethodManager imm = null;
            try {
                imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call removes the pending search and posts it again 1000 ms later, so only a pause in
     * typing sends a request; typing "a", "ab", "abc" inside one second sends a single request for
     * "abc".
     */
    public void searchResult(String searchString) {

        searchString = searchString.toLowerCase();
        ArrayList<FormsAndCheckListFormData> tempSearchList = new ArrayList<FormsAndCheckListFormData>();

        if (ConstantData.formsArrayList != null) {
            for (int index = 0; index < ConstantData.formsArrayList.size(); index++) {
                FormsAndCheckListFormData data = ConstantData.formsArrayList.get(index);
                String data1 = data.getForm_name().trim();
                String data3 = data.getAdded_by().trim();

                data1 = data1.toLowerCase();
                data3 = data3.toLowerCase();

                if (data1.indexOf(searchString) != -1 || data3.indexOf(searchString) != -1) {
                    tempSearchList.add(data);

                }
            }
        }
        // debounce the server-side search
        searchCall.removeCallbacks(serachApiCall);
        // The Runnable reads the field when it runs, so it searches for the latest text rather
        // than the argument passed in.
        searchCall.postDelayed(serachApiCall, 1000);
    }


    /**
     * Taps are ignored while isBaseOpen is set, and it is set here before launching, so a double
     * tap cannot open two editors.
     */
    public void clickForEdit(FormsAndCheckListFormData data, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            // Editor type "1" opens BasicFormActivity; every other value, including any unknown
            // one, opens AdvancedFormActivity.
            if (data.getEditor_type().equalsIgnoreCase("1")) {

                // Copies the list row into a FormsAndCheckListData and hands it over through
                // application.setModelType rather than through the Intent.
                FormsAndCheckListData FormsAndCheckListData = new FormsAndCheckListData();
                FormsAndCheckListData.setForm_id(data.getForm_id());
                FormsAndCheckListData.setForm_name(data.getForm_name());
                FormsAndCheckListData.setForm_json(data.getForm_json());
                FormsAndCheckListData.setNotes(data.getNotes());
                FormsAndCheckListData.setCompany_id(data.getCompany_id());
                FormsAndCheckListData.setAdded_by(data.getAdded_by());
                FormsAndCheckListData.setStatus_name(data.getStatus_name());
                FormsAndCheckListData.setDate_added(data.getDate_added());
                FormsAndCheckListData.setChecklist_id(data.getChecklist_id());
                FormsAndCheckListData.setProject_id(data.getProject_id());
                FormsAndCheckListData.setProject_name(data.getProject_name());
                FormsAndCheckListData.setIs_locked(data.getIs_locked());
                FormsAndCheckListData.setSignature(data.getSignature());
                FormsAndCheckListData.setEmployee(data.getEmployee());
                FormsAndCheckListData.setIs_favorite(data.getIs_favorite());
                FormsAndCheckListData.setStatus(data.getStatus());
                FormsAndCheckListData.setLocked_date(data.getLocked_date());
                FormsAndCheckListData.setLocked_username(data.getLocked_username());
                FormsAndCheckListData.setRequire_signature(data.getRequire_signature());

                application.setModelType(FormsAndCheckListData);

                // The row position and all of this screen's own extras travel with the Intent;
                // request code 71 is matched in onActivityResult.
                Intent intent = new Intent(AddCompanyFormsListActivity.this, BasicFormActivity.class);
                intent.putExtra("position", position);
                intent.putExtras(getIntent());
                startActivityForResult(intent, 71);
            } else {

                // Same field copy as the basic branch; only the target activity differs.
                FormsAndCheckListData FormsAndCheckListData = new FormsAndCheckListData();
                FormsAndCheckListData.setForm_id(data.getForm_id());
                FormsAndCheckListData.setForm_name(data.getForm_name());
                FormsAndCheckListData.setForm_json(data.getForm_json());
                FormsAndCheckListData.setNotes(data.getNotes());
                FormsAndCheckListData.setCompany_id(data.getCompany_id());
                FormsAndCheckListData.setAdded_by(data.getAdded_by());
                FormsAndCheckListData.setStatus_name(data.getStatus_name());
                FormsAndCheckListData.setDate_added(data.getDate_added());
                FormsAndCheckListData.setChecklist_id(data.getChecklist_id());
                FormsAndCheckListData.setProject_id(data.getProject_id());
                FormsAndCheckListData.setProject_name(data.getProject_name());
                FormsAndCheckListData.setIs_locked(data.getIs_locked());
                FormsAndCheckListData.setSignature(data.getSignature());
                FormsAndCheckListData.setEmployee(data.getEmployee());
                FormsAndCheckListData.setIs_favorite(data.getIs_favorite());
                FormsAndCheckListData.setStatus(data.getStatus());
                FormsAndCheckListData.setLocked_date(data.getLocked_date());
                FormsAndCheckListData.setLocked_username(data.getLocked_username());
                FormsAndCheckListData.setRequire_signature(data.getRequire_signature());

                application.setModelType(FormsAndCheckListData);

                // Uses the same request code 71, so both editors share one result handling.
                Intent intent = new Intent(AddCompanyFormsListActivity.this, AdvancedFormActivity.class);
                intent.putExtra("position", position);
                intent.putExtras(getIntent());
                startActivityForResult(intent, 71);
            }
        }
    }

    /**
     * A non-empty list shows the recycler and hides the empty message, an empty list does the
     * reverse, and a null list starts a fresh load of the plain list.
     */
    public void employeeAdapter(ArrayList<FormsAndCheckListFormData> arrayList) {
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                editedt.setVisibility(View.VISIBLE);

                txtDataNotFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The first non-empty list creates the adapter; later calls pass the grown list to
                // loadMore on the existing adapter.
                if (adapter == null) {
                    adapter = new AllFormAdapter(AddCompanyFormsListActivity.this, arrayList, this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.loadMore(arrayList);
                    adapter.notifyItemInserted(arrayList.size());
                }
            } else {
                editedt.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            getEmployeList();
        }
    }

    /**
     * Loads one page of the plain list: the offset comes from startCount, and every successful
     * reply moves it on by 25 and appends its rows.
     */
    public void getEmployeList() {
        // Without a logged-in user no request is sent and no progress indicator is shown.
        if (application.getLoginUser() == null)
            return;
        isApiCall = true;
        // While the search field has focus, only the small inline spinner is shown instead of the
        // blocking progress dialog.
        if (editSearch.hasFocus())
            SearchProgerss.setVisibility(View.VISIBLE);
        else
            startprogressdialog();
        Map<String, String> searchParam = new HashMap<>();
        searchParam.put("op", "get_company_forms");
        searchParam.put("company_id", application.getLoginUser().getCompany_id());
        searchParam.put("user_id", application.getLoginUser().getUser_id());
        searchParam.put("page", "0");
        // Page size is fixed at 25, matching the step added to startCount after each reply.
        searchParam.put("length", "25");
        searchParam.put("start", "" + startCount);
        searchParam.put("admin_template", "" + stringType);
        searchParam.put("status", "0");
        searchParam.put("advance_form", "1");
        searchParam.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        // The favourite flag is sent only when set; otherwise the parameter is left out entirely.
        if (isfavorite)
            searchParam.put("is_favorite","1");

        mAPIService.get_company_forms(searchParam).enqueue(new Callback<formsAndCheckListFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListFormResponse> call, Response<formsAndCheckListFormResponse> response) {
                // Progress indicators and isApiCall are reset before the reply is checked, so the
                // screen never stays in a loading state after any response.
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                isApiCall = false;
                refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // An empty page or a success value other than "1" sets index to -1,
                            // which stops scroll paging until refreshView resets it to 0.
                            if (response.body().getData().size() > 0) {
                                index = index + 1;
                            } else {
                                index = -1;
                            }
                            // For example, replies to requests at offsets 0 and 25 leave
                            // startCount at 50 for the next scroll-triggered request.
                            startCount += 25;
                            // After refreshView the list is null, so the first reply replaces it;
                            // otherwise each new page is appended to the shared list.
                            if (ConstantData.formsArrayList == null) {
                                ConstantData.formsArrayList = new ArrayList<>();
                                ConstantData.formsArrayList = response.body().getData();
                            } else {
                                ConstantData.formsArrayList.addAll(response.body().getData());
                            }
                            employeeAdapter(ConstantData.formsArrayList);
                        } else {
                            index = -1;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListFormResponse> call, Throwable t) {
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isApiCall = false;
                // A failed request also ends paging and shows the error through
                // ConstantData.ErrorMessage.
                index = -1;
                ConstantData.ErrorMessage(AddCompanyFormsListActivity.this, t);
            }
        });
    }

    /**
     * Mirrors getEmployeList for searches: it adds search[value], takes its offset from
     * startCountSearch and keeps its own end flag and result list, so search paging leaves the
     * plain list's offsets alone.
     */
    public void getEmployeListSearch(String search) {
        isApiCall = true;
        SearchProgerss.setVisibility(View.VISIBLE);
        Map<String, String> searchParam = new HashMap<>();
        searchParam.put("op", "get_company_forms");
        // Company and user ids come from the application object here rather than from the login
        // user, and there is no null-user check before the request.
        searchParam.put("company_id", application.getCompany_id());
        searchParam.put("user_id", application.getUser_id());
        searchParam.put("page", "0");
        searchParam.put("length", "25");
        searchParam.put("start", "" + startCountSearch);
        searchParam.put("admin_template", "" + stringType);
        searchParam.put("status", "0");
        searchParam.put("advance_form", "1");
        searchParam.put("search[value]", search);
        searchParam.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        if (isfavorite)
            searchParam.put("is_favorite","1");

        mAPIService.get_company_forms(searchParam).enqueue(new Callback<formsAndCheckListFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListFormResponse> call, Response<formsAndCheckListFormResponse> response) {
                stopprogressdialog();
                isApiCall = false;
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (response.body().getData().size() > 0) {
                                searchIndex = searchIndex + 1;
                            } else {
                                searchIndex = -1;
                            }
                            // For example, two successful search pages starting at offset 0 leave
                            // startCountSearch at 50.
                            startCountSearch += 25;
                            // serachApiCall and refreshData set SEARCH_EMPLOYEE to a fresh empty
                            // list before the first page, so search pages are normally appended to
                            // it.
                            if (SEARCH_EMPLOYEE == null) {
                                SEARCH_EMPLOYEE = new ArrayList<>();
                                SEARCH_EMPLOYEE = response.body().getData();
                            } else {
                                SEARCH_EMPLOYEE.addAll(response.body().getData());
                            }
                            employeeAdapter(SEARCH_EMPLOYEE);
                        } else {
                            searchIndex = -1;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListFormResponse> call, Throwable t) {
                stopprogressdialog();
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                isApiCall = false;
                searchIndex = -1;
                ConstantData.ErrorMessage(AddCompanyFormsListActivity.this, t);
            }
        });
    }

    /**
     * Next-page markers for the plain list and the search list; 0 means at the start, a positive
     * value counts loaded pages, and -1 means no more pages should be requested.
     */
    int index = 0, searchIndex = 0;
    /**
     * Holds the accumulated search results across pages; it is rebuilt before each new search
     * starts.
     */
    ArrayList<FormsAndCheckListFormData> SEARCH_EMPLOYEE;


    /**
     * Binds the views, then sets up back navigation, clearing, the help video, pull-to-refresh and
     * scroll paging.
     */
    private void setContent() {
        editSearch = findViewById(R.id.editSearch);
        SearchProgerss = findViewById(R.id.SearchProgerss);
        cancelBtn = findViewById(R.id.cancelBtn);
        videoplayBtn = findViewById(R.id.videoplayBtn);
        viewBlur = findViewById(R.id.viewBlur);
        editedt = findViewById(R.id.editedt);
        editedt.setVisibility(View.VISIBLE);
        relativeContent = findViewById(R.id.relativeContent);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        recyclerView = findViewById(R.id.employeeList);
        relativeFilter = findViewById(R.id.relativeFilter);
        txtfilter = findViewById(R.id.txtfilter);
        txtcontent = findViewById(R.id.txtcontent);
        textTitle = findViewById(R.id.textTitle);
        filterBtn = findViewById(R.id.filterBtn);
        iv_action_black = findViewById(R.id.iv_action_black);
        spinnerContectType = findViewById(R.id.spinnerContectType);
        spinnerTrade = findViewById(R.id.spinnerTrade);

        iv_action_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        textTitle.setText(languageHelper.getStringFromString(stringTitle));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the TextWatcher, which reloads the plain list.
                editSearch.setText("");
            }
        });
        videoplayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeSearchFocus();
                // Opens the help video with the links held by menuModule, the module fetched in
                // onCreate.
                ContractorApplication.openVimeoURL(AddCompanyFormsListActivity.this, menuModule.getVimeo_url(), menuModule.getVideo_link());
            }
        });

        refreshEmployee = findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                removeSearchFocus();
                // A refresh during a running request only clears focus; with text present it
                // reschedules the delayed search, otherwise it resets and reloads the plain list.
                if (!isApiCall) {
                    String searchString = editSearch.getText().toString().trim();
                    if (!searchString.isEmpty()) {
                        searchResult(searchString);
                    } else
                        refreshView();
                }
            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Paging is checked only on downward scrolls, and the search text decides whether the next
        // search page or the next plain page is loaded.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!isApiCall) {
                            if (searchIndex != -1) {
                                // The end is reached when the first visible position plus the
                                // visible row count covers all rows; for example, 10 visible rows
                                // from position 15 out of 25 gives 25 >= 25 and loads the next
                                // page.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    getEmployeListSearch(editSearch.getText().toString().trim());
                                    Log.v("...", "Last Item Wow !");
                                }
                            }
                        }
                    } else {
                        if (!isApiCall) {
                            if (index != -1) {
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    getEmployeList();
                                    Log.v("...", "Last Item Wow !");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Setting the list to null makes the next reply replace it instead of appending, and index and
     * startCount go back to the first page.
     */
    public void refreshView() {
        ConstantData.formsArrayList = null;
        index = 0;
        startCount = 0;
        getEmployeList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When opened from a project, a RESULT_OK from the editor is passed straight back to this
        // screen's caller and the screen closes.
        if (getIntent().hasExtra("fromProject") && requestCode == 71 && resultCode == RESULT_OK) {
            sendResult();
        } else if (requestCode == 71 && resultCode == 71) {
            refreshData();
        } else if (requestCode == 71 && resultCode == 10) {
            refreshView();
        } else if (requestCode == 71 && resultCode == 712) {
            finish();
        }
    }

    /**
     * Reloads the list that matches the current search text; unlike typing, a non-empty search is
     * sent at once without the one-second delay.
     */
    private void refreshData() {


        String searchString = editSearch.getText().toString().trim();
        if (searchString.isEmpty()) {
            refreshView();
        } else {
            searchIndex = 0;
            startCountSearch = 0;
            SEARCH_EMPLOYEE = new ArrayList<>();
            getEmployeListSearch(editSearch.getText().toString().trim());
        }
    }

    /**
     * Returns RESULT_OK to the caller, closes the screen and clears the static instance reference.
     */
    public void sendResult() {
        setResult(RESULT_OK);
        finish();
        activity = null;
    }

    LinearLayoutManager mLayoutManager;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    ImageButton viewBlur;
    ProgressBar SearchProgerss;
    ArrayList<String> contentList = new ArrayList<>();

    ArrayList<String> filterList = new ArrayList<>();

    String stringTitle = "", searchHint = "";
    int stringType = 0;
    boolean isfavorite = false, isSearch = false;
    String search_word = "";

    /**
     * Bound to the main looper, so the delayed search runs on the UI thread and can read the
     * search field and update views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    int startCount = 0, startCountSearch = 0;
    /**
     * Each run restarts the search from the first page with an empty result list before sending
     * the request.
     */
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            searchIndex = 0;
            startCountSearch = 0;
            SEARCH_EMPLOYEE = new ArrayList<>();
            getEmployeListSearch(editSearch.getText().toString().trim());
        }
    };


    private APIService mAPIService;


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen goes into the background.
        BaseActivity.hideSoftKeyboardRunnable(AddCompanyFormsListActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Drops any search still waiting in the Handler so it cannot run after the activity is
        // destroyed.
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
    }
}
