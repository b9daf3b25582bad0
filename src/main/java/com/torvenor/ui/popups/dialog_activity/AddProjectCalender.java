/*
 * Shows a searchable picker of calendar projects and hands the chosen one back to the calendar
 * event screen. onCreate builds the views in initView. setData then copies the shared project list
 * into employeeList and binds it through employeeAdapter, which adds an "Unassigned" entry at the
 * top when the search box is empty. Typing in the search box calls searchResult, which filters
 * employeeList by label and binds the result; clearing the box binds the full list again.
 * clickData stores the picked project in a static field of NewCalendarEvent, sets result code 10
 * and closes, while back and cancel close without storing anything.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.ui.activity.calender.NewCalendarEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.Projects;
import com.torvenor.model.User;
import com.torvenor.ui.adapter.ProjectCalenderDialogAdapter;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

public class AddProjectCalender extends BaseActivity
{

    CustomEditText editSearch;
    TextView txtDataNotFound;
    ListView listView;
    User loginUserData;
    ProjectCalenderDialogAdapter customerAdapter;
    TextView okbutton, cancelbutton;
    TextView textTitle;
    ImageView cancelBtn;
    int searchIndex = 0;
    boolean isApiCall;
    ArrayList<Employee> SEARCH_EMPLOYEE;
    /**
     * Working copy of the shared project list; after the first unfiltered bind it also holds the
     * "Unassigned" placeholder at index 0.
     */
    ArrayList<Projects> employeeList = new ArrayList<>();
    LanguageHelper languageHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        try
        {
            // A failure here is only printed and the activity carries on; setData reads the user
            // again from the application object.
            loginUserData = ConstantData.loginUserData.getData().getUser();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Created before initView, which uses it to set the title and button labels.
        languageHelper = new LanguageHelper(this, getClass());
        // initView must run before setData, because employeeAdapter reads listView,
        // txtDataNotFound and editSearch.
        initView();
        setData();
    }

    public void setData()
    {

        loginUserData = application.getLoginUserData().getData().getUser();

        // Copying into a new list keeps the placeholder that employeeAdapter inserts out of
        // ConstantData.projectCalenderArrayList.
        employeeList = new ArrayList<>(ConstantData.projectCalenderArrayList);
        employeeAdapter(employeeList);

        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                if (firstVisibleItem + visibleItemCount == totalItemCount)
                {
                    if (!isApiCall)
                    {
                        isApiCall = true;
                    }
                }
            }
        });

    }

    public void clickData(Projects projectCalender){
        // The selection is passed through this static field, not through the result intent, which
        // carries no data.
        NewCalendarEvent.calenderProject = projectCalender;
        setResult(10);
        hideSoftKeyboard(this);
        finish();
    }

    public void initView()
    {

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        okbutton.setVisibility(View.GONE);

        textTitle.setText(languageHelper.getStringFromString("Select Project"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // Clearing the text fires the watcher below, which hides this button and binds the full
        // list again.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");

        });

        editSearch = findViewById(R.id.editSearch);

        okbutton.setOnClickListener(view -> {
            hideSoftKeyboard(this);
            finish();
        });

        cancelbutton.setOnClickListener(view -> onBackPressed());

        editSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // The text is trimmed first, so input of only spaces counts as empty and brings
                // back the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase(""))
                {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                }
                else
                {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(employeeList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    public void employeeAdapter(ArrayList<Projects> employeeList)
    {
        if (employeeList != null && !employeeList.isEmpty())
        {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The placeholder is added only while the search box is empty and the first item's id
            // is not empty. Because add changes the list passed in, binding employeeList puts the
            // placeholder into the field itself. Later binds then find the placeholder's unset id
            // at index 0 and add no second copy.
            if (checkIsEmpty(editSearch) && !checkIdIsEmpty(employeeList.get(0).getId()))
            {
                Projects calenderProject = new Projects();
                calenderProject.setLabel("Unassigned");
                employeeList.add(0, calenderProject);
            }
            customerAdapter = new ProjectCalenderDialogAdapter(AddProjectCalender.this, employeeList);
            listView.setAdapter(customerAdapter);
        }
        else
        {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public void searchResult(String query)
    {
        // Lowercasing both sides makes the match case-insensitive, so the query "ap" matches the
        // label "Apollo".
        query = query.toLowerCase();
        ArrayList<Projects> arrayList = new ArrayList<>();
        if (employeeList != null)
        {
            for (int i = 0; i < employeeList.size(); i++)
            {
                Projects customerTitle = employeeList.get(i);
                // Entries with an empty id, such as the Unassigned placeholder, are skipped, so
                // search results never show it.
                if (!checkIdIsEmpty(customerTitle.getId()) && customerTitle.getLabel().toLowerCase().contains(query))
                {
                    arrayList.add(customerTitle);
                }
            }
        }
        // An empty result list shows txtDataNotFound in place of the list.
        employeeAdapter(arrayList);
    }

    @Override
    public void onBackPressed()
    {
        hideSoftKeyboard(this);
        finish();
    }
}
