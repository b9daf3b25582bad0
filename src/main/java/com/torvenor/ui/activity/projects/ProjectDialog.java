/*
 * Shows a picker of projects, and on some screens opportunities too, loaded with the get_projects
 * request. The response is stored in the shared ConstantData.projectAllList, and setData copies
 * into employeeList the entries that pass the rules for the "screen" and "CompletedProjectVisible"
 * extras. The search box filters that list by project name. A row tap reaches getDetails, which
 * may first fetch full details when "fullDetail" is set. clickData then publishes the chosen
 * ProjectData through the application and returns result code 10.
 */
package com.torvenor.ui.activity.projects;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class ProjectDialog extends BaseActivity {
    ListView listView;
    TextView okbutton;
    TextView cancelbutton;
    ProjectDialogAdapter customerAdapter;
    CustomEditText editSearch;

    /**
     * Raised by the scroll listener in setData once the last row is on screen.
     */
    boolean isApiCall;
    int searchIndex = 0;
    ArrayList<Employee> SEARCH_EMPLOYEE;
    /**
     * When true, a chosen real project is re-fetched with get_project_detail, and the result
     * reaches the caller through the application instead of the "data" extra.
     */
    boolean fullDetail = false;

    ImageView cancelBtn;
    ArrayList<ProjectData> employeeList = new ArrayList<>();
    private APIService mAPIService;
    TextView textTitle;
    TextView txtDataNotFound;
    String whichScreen = "";
    String projectId = "";
    String customerId = "";
    String projectName = "";
    /**
     * When "1", projects whose status key is "completed" are left out in setData.
     */
    String CompletedProjectVisible = "";

    boolean flag = false;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);

        mAPIService = ConstantData.getAPIService();
        Bundle bundle = this.getIntent().getExtras();
        // A missing "screen" key yields null rather than throwing, which is why whichScreen is
        // null-checked throughout.
        try {
            whichScreen = bundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            projectId = bundle.getString("projectId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            customerId = bundle.getString("customerId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectName = bundle.getString("projectName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CompletedProjectVisible = bundle.getString("CompletedProjectVisible", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fullDetail = bundle.getBoolean("fullDetail", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // languageHelper must exist before initView, which translates every label.
        languageHelper = new LanguageHelper(ProjectDialog.this, getClass());
        initView();

        // The list is requested on every opening; setData runs only from the response callback.
        getAllProjectList();

    }

    public void setData() {
        // The display list is rebuilt from the shared list on each call, so repeated calls don't
        // accumulate rows.
        employeeList = new ArrayList<>();
        if (ConstantData.projectAllList != null) {
            for (int i = 0; i < ConstantData.projectAllList.size(); i++) {
                ProjectData obj = ConstantData.projectAllList.get(i);


                // "createtask" keeps only calendar-visible projects ("1") and also drops completed
                // ones when CompletedProjectVisible is "1"; "createtask2" keeps calendar-visible
                // ones whatever their status; other screens drop completed ones only under that
                // flag. A completed, calendar-visible project is thus kept for "createtask2" but
                // dropped for "createtask" when the flag is "1".
                if (whichScreen != null && whichScreen.equalsIgnoreCase("createtask")) {
                    if (obj.getView_in_calendar().equalsIgnoreCase("1")) {

                        if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                            if (!obj.getProject_status_key().equalsIgnoreCase("completed"))
                                employeeList.add(obj);
                        } else
                            employeeList.add(obj);

                    }
                } else if (whichScreen != null && whichScreen.equalsIgnoreCase("createtask2")) {
                    if (obj.getView_in_calendar().equalsIgnoreCase("1")) {
                        employeeList.add(obj);
                    }
                } else if (CompletedProjectVisible.equalsIgnoreCase("1")) {
                    if (!obj.getProject_status_key().equalsIgnoreCase("completed"))
                        employeeList.add(obj);
                } else
                    employeeList.add(obj);
            }
            // The Unassigned placeholder (empty project id, type "project") is added only when
            // some project passed the filter, and not for createtaskTodo, correspondence, RFI or
            // permit; the else pairs with the inner if, not with the isEmpty check.
            if (!employeeList.isEmpty())
                if (whichScreen == null) {
                    ProjectData mData = new ProjectData();
                    mData.setProject_name("Unassigned");
                    mData.setPrj_record_type("project");
                    mData.setProject_id("");
                    employeeList.add(0, mData);

                } else if (!whichScreen.equalsIgnoreCase("createtaskTodo") && !whichScreen.equalsIgnoreCase("correspondence") && !whichScreen.equalsIgnoreCase("RFI") && !whichScreen.equalsIgnoreCase("permit")) {
                    ProjectData mData = new ProjectData();
                    mData.setProject_name("Unassigned");
                    mData.setPrj_record_type("project");
                    mData.setProject_id("");
                    employeeList.add(0, mData);
                }

            // Reached only when the shared list exists; if every project was filtered out,
            // employeeAdapter shows the not-found text.
            employeeAdapter(employeeList);
        }

        // setOnScrollListener replaces any earlier listener, so calling setData again does not
        // stack listeners.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // True when the last row is visible, e.g. first visible 10, 5 visible, 15 total
                // (15 - 10 = 5).
                if (visibleItemCount == (totalItemCount - firstVisibleItem)) {
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }
            }
        });
    }

    public void getDetails(ProjectData mData) {
        // Without fullDetail the tapped row itself is returned.
        if (fullDetail) {
            // The placeholder is recognised by its name, since its project id is empty.
            if (mData.getProject_name().equalsIgnoreCase("Unassigned"))
                clickData(mData);
            else {
                // Details are requested by getId(), not by the project_id field.
                String project_id = mData.getId();
                startprogressdialog();
                try {

                    Call<ProjectAddResponce> responceCall = mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), project_id, application.getUser_id(), "project");
                    responceCall.enqueue(new Callback<ProjectAddResponce>() {
                        @Override
                        public void onResponse(Call<ProjectAddResponce> call, retrofit2.Response<ProjectAddResponce> response) {
                            stopprogressdialog();

                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // On success the fetched detail object, not the tapped row, is
                                    // returned; a failure reported by the server shows its message
                                    // and keeps the dialog open.
                                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                        clickData(response.body().getData());
                                    } else
                                        ContractorApplication.showToast(ProjectDialog.this, response.body().getMessage(), true);

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectAddResponce> call, Throwable throwable) {
                            stopprogressdialog();
                            ConstantData.ErrorMessage(ProjectDialog.this, throwable);

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else
            clickData(mData);

    }

    public void clickData(ProjectData mData) {
        // The selection is also published through the application's intent map under
        // "project_data" and setProjectAndType, which is the only way it reaches the caller when
        // fullDetail leaves "data" out.
        application.getIntentMap().put("project_data", mData);
        application.setProjectAndType(mData);
        // Reusing the launching intent sends its original extras back along with
        // "ProjectSelection" and, when present, "data", under result code 10.
        Intent intent = getIntent();
        if (!fullDetail)
            intent.putExtra("data", mData);
        intent.putExtra("ProjectSelection", true);

        setResult(10, intent);
        hideSoftKeyboard(ProjectDialog.this);
        finish();


    }

    public void initView() {

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        // The Done button is hidden and its click listener is empty, so tapping a row is the only
        // way to choose.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Project"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // The generic title is replaced on screens that also list opportunities.
        if (isShowOppo()) {
            textTitle.setText(languageHelper.getStringFromString("Select Project/ Opportunity"));

        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSearch.setText("");
            }
        });
        editSearch = (CustomEditText) findViewById(R.id.editSearch);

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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(employeeList);
                }
            }
        });
        // Clears focus from the search field so it is not focused when the list first appears.
        editSearch.clearFocus();
    }

    boolean isShowOppo() {

        if (whichScreen != null && (whichScreen.equalsIgnoreCase("estimate") || whichScreen.equalsIgnoreCase("todo") || whichScreen.equalsIgnoreCase("RFI")))
            return true;
        return false;
    }

    /**
     * A new adapter is built per call, and that adapter sorts the given list in place, so
     * employeeList itself gets reordered.
     */
    public void employeeAdapter(ArrayList<ProjectData> ary) {
        if (ary != null && !ary.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);

            customerAdapter = new ProjectDialogAdapter(ProjectDialog.this, ary);
            listView.setAdapter(customerAdapter);

        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the lowercased query as a substring of the project name only; the caller already
     * trimmed it. Rows whose getId() checkIdIsEmpty flags are left out of results.
     */
    public void searchResult(String pname) {
        pname = pname.toLowerCase();
        ArrayList<ProjectData> SEARCH_EMPLOYEE = new ArrayList<>();
        if (employeeList != null) {
            for (int i = 0; i < employeeList.size(); i++) {
                ProjectData arr = employeeList.get(i);
                if (!checkIdIsEmpty(arr.getId())) {
                    String first_name = arr.getProject_name().toLowerCase();
                    if (first_name.contains(pname)) {
                        SEARCH_EMPLOYEE.add(arr);
                    }
                }
            }
        }
        employeeAdapter(SEARCH_EMPLOYEE);
    }

    @Override
    public void onBackPressed() {

        hideSoftKeyboard(ProjectDialog.this);
        finish();
    }

    public void getAllProjectList() {
        startprogressdialog();

        // record_type is "project" by default, "project,opportunity" when isShowOppo is true, and
        // empty for createtask2; project_status is always sent empty.
        String project_status = "";
        String record_type = "project";

        if (isShowOppo())
            record_type = "project,opportunity";

        if (whichScreen != null && whichScreen.equalsIgnoreCase("createtask2"))
            record_type = "";

        // The argument after the user id is "1" when checkIdIsEmpty reports customerId as empty
        // and "" otherwise; the customer id itself travels in the filter.
        Call<ProjectResponce> call = mAPIService.get_AllprojectswithOpp("get_projects", application.getCompany_id(), application.getUser_id(),
                checkIdIsEmpty(customerId) ? "1" : "", record_type, project_status, "600", getDefaultProjectFilter(), "0");

        call.enqueue(new Callback<ProjectResponce>() {

            @Override
            public void onResponse(Call<ProjectResponce> call, retrofit2.Response<ProjectResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The shared list is overwritten with the fresh data before setData
                            // filters it.
                            ConstantData.projectAllList = response.body().getData();
                            setData();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ProjectDialog.this, t);
            }
        });

    }

    public ArrayList<JsonObject> getDefaultProjectFilter() {
        // Returns a one-element list holding the filter object.
        ArrayList<JsonObject> filterVal = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("project_status", "");
        object.addProperty("project_type", "");
        object.addProperty("start_date", "");
        object.addProperty("end_date", "");

        // record_type is added to the filter only for RFI.
        if (whichScreen != null && whichScreen.equalsIgnoreCase("RFI"))
            object.addProperty("record_type", "project" + "," + "opportunity");

        object.addProperty("status", "0");

        object.addProperty("customer", "");

        // addProperty replaces an existing member, so the earlier empty "customer" is overwritten
        // with customerId when it is non-null.
        if (customerId != null) {
            object.addProperty("customer", customerId);
        } else
            object.addProperty("customer", "");
        object.addProperty("employee", "");
        object.addProperty("contractor", "");
        filterVal.add(object);
        return filterVal;
    }
}
