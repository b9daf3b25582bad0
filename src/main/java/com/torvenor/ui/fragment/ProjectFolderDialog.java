/*
 * Lets the user pick projects from a server-fetched list and returns their ids to the caller.
 * onCreate seeds the selection from ConstantData.seletedProjectMap, builds the views, then fetches
 * the list; the reply replaces projectList and employeeAdapter rebuilds the ListView. Search text
 * filters projectList locally by name or project id, and clearing it shows the whole list again.
 * The adapter reads and writes seletedMeterialHashMap directly, so selections persist across
 * filtering, and OK returns the selected keys as one comma-separated string.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.ui.adapter.ProjectFolderAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectFolderDialog extends BaseActivity {
    ProgressBar SearchProgerss;
    ImageView cancelBtn;
    CheckBox cb_select_all;
    TextView textTitle, okbutton, cancelbutton;
    ArrayList<ProjectData> projectList = new ArrayList<>();
    ListView listView;
    /**
     * Public because ProjectFolderAdapter reads and writes it; the LinkedHashMap keeps the order
     * in which projects were picked, which becomes the order of ids in the result.
     */
    public LinkedHashMap<String, ProjectData> seletedMeterialHashMap = new LinkedHashMap<>();
    CustomEditText editSearch;
    LanguageHelper languageHelper;
    private TextView txtDataNotFound, tv_schedule_text;
    ProjectFolderAdapter customerAdapter;
    private APIService mAPIService;
    private RelativeLayout relativeLayout;
    String whichScreen = "";
    boolean isApiCallStop = false;
    ArrayList<ProjectData> SEARCH_PROJECT = new ArrayList<>();
    ArrayList<ProjectData> SEARCH_RESULT = new ArrayList<>();

    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            SEARCH_PROJECT = new ArrayList<>();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_dialog2);
        mAPIService = ConstantData.getAPIService();
        getIntent().getExtras();
        // Copy the preselection held in ConstantData, then reset that static map so a later
        // opening does not inherit it.
        seletedMeterialHashMap = new LinkedHashMap<>(ConstantData.seletedProjectMap);
        ConstantData.seletedProjectMap = new LinkedHashMap<>();
        languageHelper = new LanguageHelper(ProjectFolderDialog.this, getClass());
        // initView must run before setData, since employeeAdapter uses the views it looks up.
        initView();
        setData();
    }


    public void setData() {
        // On a fresh instance projectList is still empty here, so only the fetch below fills the
        // list.
        if (!projectList.isEmpty()) {
            employeeAdapter(true, projectList);
        }

        getAllProjectList();

    }

    public void initView() {
        SearchProgerss = findViewById(R.id.SearchProgerss);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        cb_select_all = (CheckBox) findViewById(R.id.cb_select_all);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        tv_schedule_text = (TextView) findViewById(R.id.tv_schedule_text);
        relativeLayout = findViewById(R.id.relativeLayout);
        relativeLayout.setVisibility(View.VISIBLE);
        cb_select_all.setVisibility(View.GONE);
        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Select Project"));
        tv_schedule_text.setText(languageHelper.getStringFromString("Select a project to create an associated files folder. A folder will automatically be created once a file is uploaded and associated with a project. Completed projects and projects that already have a files folder will not appear in the list."));
        tv_schedule_text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        if (whichScreen != null && whichScreen.equalsIgnoreCase("project_oppo")) {
            textTitle.setText(languageHelper.getStringFromString("Select Project") + "/" + languageHelper.getStringFromString("Opportunity"));

        }



        // The listener only fires on a tap, after editSearch is assigned below, so that later
        // lookup is early enough.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSearch.setText("");
            }
        });
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        // With ids "12" then "7" selected, "project_ids" is "12,7"; with none it is the empty
        // string. The result is RESULT_OK either way.
        okbutton.setOnClickListener(view -> {
            Intent returnIntent = new Intent();
            if (seletedMeterialHashMap.isEmpty())
                returnIntent.putExtra("project_ids", "");
            else
                returnIntent.putExtra("project_ids", TextUtils.join(",", seletedMeterialHashMap.keySet()));

            setResult(Activity.RESULT_OK, returnIntent);
            hideSoftKeyboard(ProjectFolderDialog.this);
            finish();
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Finishing without setResult leaves the caller with the default cancelled result.
              onBackPressed();
            }
        });


        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only non-blank text filters; whitespace-only text is treated as empty and
                // restores the full list.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {

                    cancelBtn.setVisibility(View.VISIBLE);
                    // Each keystroke refilters the complete projectList, not the previous results,
                    // so deleting characters widens the matches again.
                    searchResult(editSearch.getText().toString().trim());
                    isApiCallStop = true;
                } else {
                    isApiCallStop = false;
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(false, projectList);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Chooses between the list and the empty-state views. isRemove true forces the list to show
     * even when data is empty; otherwise an empty or null list shows txtDataNotFound. Every path
     * ends by stopping the progress indicator that getAllProjectList started.
     */
    public void employeeAdapter(boolean isRemove, ArrayList<ProjectData> data) {

        tv_schedule_text.setVisibility(View.GONE);
        if ((data != null && data.size() > 0) || isRemove) {
            tv_schedule_text.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A fresh adapter each time; selection state lives in seletedMeterialHashMap, so
            // nothing is lost by replacing it.
            customerAdapter = new ProjectFolderAdapter(this, data);
            listView.setAdapter(customerAdapter);

        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            cb_select_all.setVisibility(View.GONE);
            tv_schedule_text.setVisibility(View.GONE);
            listView.setVisibility(View.INVISIBLE);
        }
        stopprogressdialog();
    }

    public void searchResult(String searchFor) {
        // Both sides are lowercased, so matching ignores case: "ab" matches a project named "Abbey
        // Road" or a project id "AB-104".
        searchFor = searchFor.toLowerCase();
        ArrayList<ProjectData> SearchResultList = new ArrayList<>();
        for (int i = 0; i < projectList.size(); i++) {
            final String constactname = projectList.get(i).getProject_name().toLowerCase();
            final String jobNumber = projectList.get(i).getProject_id().toLowerCase();

            if (constactname.contains(searchFor) || jobNumber.contains(searchFor)) {
                SearchResultList.add(projectList.get(i));
            }
        }

        employeeAdapter(false, SearchResultList);
    }



    public void getAllProjectList() {
        startprogressdialog();
        // The call is asynchronous; Retrofit delivers the callbacks on the main thread on Android,
        // so they can touch views directly.
        mAPIService.get_project_to_add_files("get_project_to_add_files", application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                if (response.isSuccessful()) {
                    // Only a body with success "1" replaces projectList; any other reply keeps the
                    // previous list, which is then rebuilt.
                    if(response.body()!=null&&response.body().getSuccess().equalsIgnoreCase("1"))
                    {
                        projectList = response.body().getData();
                    }
                    employeeAdapter(false, projectList);


                } else {
                    // An unsuccessful HTTP status still goes through employeeAdapter so the
                    // progress indicator stops.
                    employeeAdapter(false, projectList);
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                // A network failure stops progress but leaves the list views as they were.
                stopprogressdialog();
                ConstantData.ErrorMessage(ProjectFolderDialog.this,t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    public void selectAll()
    {
        // Driven by the adapter after each row click; initView hides this box.
        cb_select_all.setChecked(true);
    }

    public void unSelect()
    {
        cb_select_all.setChecked(false);
    }
}
