package com.torvenor.todos;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.ToDataResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToDoListDialog extends BaseActivity {

    TextView okbutton, cancelbutton;
    ImageView cancelBtn;
    CustomEditText editSearch;
    TextView txtDataNotFound;
    TodoListDialogAdapter customerAdapter;
    User loginUserData;
    private APIService mAPIService;
    TextView textTitle;
    LanguageHelper languageHelper;
    String whichScreen = "";
    ListView listView;
    /**
     * Id of a to-do left out of the list; kept non-null so getEstimate can call equalsIgnoreCase
     * on it.
     */
    String todo_id = "";
    /**
     * Unfiltered items from the last successful load; searches always run over this list, never
     * over what the adapter currently shows.
     */
    ArrayList<ToDoData> DataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(this, getClass());
        Bundle extras = getIntent().getExtras();
        // If the intent has no extras bundle, the call throws and the catch keeps the empty
        // default.
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            todo_id = extras.getString("todo_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(todo_id == null){
            todo_id = "";
        }


        // Views must be found before setData, because the load's callback writes to listView and
        // txtDataNotFound.
        initView();
        setData();
    }

    public void setData() {
        getEstimate();
    }

    public void clickData(ToDoData estimate) {
        // Result code 10 and the data extra are what the caller receives; onBackPressed finishes
        // without setResult, so a back press returns no selection.
        setResult(10, new Intent().putExtra("data", estimate));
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

        // Tapping a row completes the selection, so the Done button stays hidden.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Template"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // The lambda reads editSearch when clicked, after the next line has assigned it; clearing
        // the text fires the watcher, which hides this button and restores the full list.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(v -> onBackPressed());


        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Whitespace-only input counts as empty and shows every loaded item.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a new adapter on each call instead of updating the old one; a null or empty list
     * shows the not-found text and hides the list.
     */
    public void employeeAdapter(ArrayList<ToDoData> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new TodoListDialogAdapter(ToDoListDialog.this, dataList, whichScreen);
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }



    public void searchResult(String txtFilter) {
        // Matching is a case-insensitive substring test on the trimmed task name: filter Roof
        // becomes roof and matches a task named Fix roof leak.
        txtFilter = txtFilter.toLowerCase();
        ArrayList<ToDoData> searchList = new ArrayList<>();
        if(DataList != null){
            for (int i = 0; i < DataList.size(); i++) {
                ToDoData bean = DataList.get(i);
                if (bean.getTask_name().trim().toLowerCase().contains(txtFilter)) {
                    searchList.add(bean);
                }
            }
        }

        employeeAdapter(searchList);
    }


    public void getEstimate() {
        // The progress dialog is stopped in both callbacks, so every completed call dismisses it.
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
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String stringResponse = new String(response.body().string());
                            Gson gson = new Gson();
                            ToDataResponce responce = gson.fromJson(stringResponse, ToDataResponce.class);
                            // Only success 1 replaces the list; any other value, or a parse
                            // exception caught below, leaves the current list and shows no
                            // message.
                            if (responce.getSuccess().equalsIgnoreCase("1")) {
                                DataList = new ArrayList<>();
                                // DataList and the shown list start with the same items but are
                                // separate lists, so later filtering never alters DataList.
                                ArrayList<ToDoData> finalDataList = new ArrayList<>();
                                for (int i = 0; i < responce.getData().size(); i++) {
                                    ToDoData toDoData = responce.getData().get(i);
                                    if(!todo_id.equalsIgnoreCase(toDoData.getTodo_id())){

                                        DataList.add(toDoData);
                                        finalDataList.add(toDoData);
                                    }
                                }
                                employeeAdapter(finalDataList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                // On a network failure DataList keeps whatever it held before.
                ContractorApplication.showErrorToast(ToDoListDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same closing path as clickData, but without setResult.
        hideSoftKeyboard(this);
        finish();
    }
}
