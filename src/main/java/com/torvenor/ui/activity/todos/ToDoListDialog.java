package com.torvenor.ui.activity.todos;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ToDataResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.TodoListDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToDoListDialog extends BaseActivity {

    TextView okbutton;
    TextView cancelbutton;
    CustomEditText editSearch;
    LanguageHelper languageHelper;
    ListView listView;
    ImageView cancelBtn;
    TodoListDialogAdapter customerAdapter;
    String whichScreen = "";
    TextView textTitle, txtDataNotFound;
    private APIService mAPIService;
    /**
     * The full loaded list, minus the excluded task. It is the source for searching and for
     * restoring the list when the search is cleared. A successful load replaces it rather than
     * adding to it.
     */
    ArrayList<ToDoData> DataList = new ArrayList<>();
    /**
     * Id of the task to leave out of the list. It is kept non-null so the equalsIgnoreCase check
     * in the response callback cannot throw.
     */
    String todo_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        mAPIService = ConstantData.getAPIService(this);
        languageHelper = new LanguageHelper(this,getClass());
        Bundle bundle = getIntent().getExtras();
        // With no extras the bundle is null, so getString throws and the catch keeps the ""
        // default. A bundle without the key returns null instead, so whichScreen can reach the
        // adapter as null.
        try {
            whichScreen = bundle.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            todo_id = bundle.getString("todo_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(todo_id == null){
            todo_id = "";
        }
        initView();
        setData();
    }

    public void setData() {
        getEstimate();
    }

    /**
     * Sends the tapped task back under the "data" extra with result code 10 (not RESULT_OK), so
     * callers must check for 10.
     */
    public void clickData(ToDoData userData) {
        Intent intent = new Intent();
        intent.putExtra("data", userData);
        setResult(10, intent);
        hideSoftKeyboard(this);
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
        textTitle.setText(languageHelper.getStringFromString("Select Template"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));

        editSearch = findViewById(R.id.editSearch);

        cancelbutton.setOnClickListener(v -> onBackPressed());

        editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // The text is trimmed before the check, so input made only of spaces counts as empty,
            // hides the clear icon and shows all of DataList again.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call instead of updating the old one. A null or empty list
     * hides the ListView and shows the not-found label.
     */
    public void employeeAdapter(ArrayList<ToDoData> employeeList) {
        if (employeeList == null || employeeList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new TodoListDialogAdapter(this, employeeList,whichScreen);
            listView.setAdapter(customerAdapter);
        }
    }

    /**
     * Matches a case-insensitive substring of the trimmed task name. For example, typing "Roof"
     * becomes "roof" and matches "Fix roof leak". The query has already been trimmed by the
     * watcher.
     */
    public void searchResult(String searchData) {
        searchData = searchData.toLowerCase();
        ArrayList<ToDoData> userSearchList = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                ToDoData userDatum = DataList.get(i);
                if (userDatum.getTask_name().trim().toLowerCase().contains(searchData)) {
                    userSearchList.add(userDatum);
                }
            }
        }
        employeeAdapter(userSearchList);
    }

    /**
     * Asks for the user's and company's to-do tasks with has_template set to "1", then parses the
     * raw body with Gson. The progress dialog is stopped on both the success and the failure path.
     */
    public void getEstimate() {
        startprogressdialog();

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("op", "get_todo_task_list");
        jsonParams.put("user_id", application.getUser_id());
        jsonParams.put("company_id", application.getCompany_id());
        jsonParams.put("has_template", "1");

        mAPIService.getModuleList(jsonParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopprogressdialog();
                // An unsuccessful response, a success flag other than "1", or a parse exception
                // leaves the list unchanged and keeps the dialog open.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ToDataResponce toDataResponce = new Gson().fromJson(response.body().string(), ToDataResponce.class);
                        if (toDataResponce.getSuccess().equalsIgnoreCase("1")) {
                            // DataList and data receive the same items. data is what is shown now,
                            // and DataList is kept for later filtering.
                            DataList = new ArrayList<>();
                            ArrayList<ToDoData> data = new ArrayList<>();
                            for (int i = 0; i < toDataResponce.getData().size(); i++) {
                                ToDoData toDoData = toDataResponce.getData().get(i);
                                // skip the task that is currently being edited
                                if(!todo_id.equalsIgnoreCase(toDoData.getTodo_id())){
                                    DataList.add(toDoData);
                                    data.add(toDoData);
                                }
                            }
                            employeeAdapter(data);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // A network failure shows a toast but does not close the dialog.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(ToDoListDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
}
