package com.torvenor.ui.activity.todos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.model.CheckListSection;
import com.torvenor.model.ToDataUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTodoInTemplete extends BaseActivity {
    LanguageHelper languageHelper;
    RecyclerView seactionRecycle;
    User loginUserData;
    TextInputLayoutCustom textinputLayoutEstiment;
    private APIService mAPIService;
    private TextView cancel;
    private TextView SaveBtn;
    private LinearLayout ll_checkbox;
    private TextView textTitle;
    private CustomEditText txtEstimate;
    TodoSeationTempleteAdepter contactAdapter;
    /**
     * The template chosen in the picker. It stays null until a valid result arrives, and Save will
     * not import while it is null.
     */
    public ToDoData selectedEstimate = null;
    /**
     * The sections shown in the list and exported on save. The whole list is replaced on each new
     * pick and again when the detail request succeeds.
     */
    ArrayList<CheckListSection> sectionDataArrayList = new ArrayList<>();
    String taskName = "";
    /**
     * The current to-do id, forwarded to the picker so it knows the current to-do. It is set to an
     * empty string when absent.
     */
    String todo_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_estiment_import_estiment_templete);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(AddTodoInTemplete.this, getClass());
        Bundle bundle = getIntent().getExtras();
        // If getExtras returns null, getString throws and the catch leaves the default empty
        // string in place.
        try {
            taskName = bundle.getString("taskName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            todo_id = bundle.getString("todo_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getString returns null for a missing key without throwing, so null is turned back into
        // an empty string here. taskName gets no such step.
        if (todo_id == null){
            todo_id = "";
        }

        findViews();
    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);
        textTitle = findViewById(R.id.textTitle);
        txtEstimate = findViewById(R.id.txtEstimate);
        ll_checkbox = findViewById(R.id.ll_checkbox);
        textinputLayoutEstiment = findViewById(R.id.textinputLayoutEstiment);
        seactionRecycle = findViewById(R.id.seactionRecycle);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(AddTodoInTemplete.this, LinearLayoutManager.VERTICAL, false);
        seactionRecycle.setLayoutManager(horizontalLayoutManager);
        seactionRecycle.setNestedScrollingEnabled(false);

        textinputLayoutEstiment.setHint("To-Do Template");
        ll_checkbox.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Import To-Do Template"));
        // Request code 100 ties the picker's reply to the matching branch in onActivityResult.
        txtEstimate.setOnClickListener(view -> {
            Intent intent = new Intent(AddTodoInTemplete.this, ToDoListDialog.class);
            intent.putExtra("todo_id", todo_id);
            startActivityForResult(intent, 100);

        });
        SaveBtn.setOnClickListener(v -> {
            // This check runs first, so a chosen template whose sections are empty or not yet
            // loaded only shows a toast.
            if (sectionDataArrayList.isEmpty()) {
                ContractorApplication.showToast(AddTodoInTemplete.this, "No items are Available.", false);
            } else {
                if (selectedEstimate != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                    builder.setTitle(getResources().getString(R.string.cf_app_name));
                    builder.setMessage("This will remove existing sections and tasks. Are you sure you want to import this section and task?");
                    String positiveText = "Yes";
                    builder.setPositiveButton(positiveText,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // clear ids so the imported sections and tasks are saved as new ones
                                    for (int i = 0; i < sectionDataArrayList.size(); i++) {
                                        sectionDataArrayList.get(i).setSection_id("");
                                        for (int j = 0; j < sectionDataArrayList.get(i).getTasks().size(); j++) {
                                            sectionDataArrayList.get(i).getTasks().get(j).setItem_id("");
                                        }
                                    }
                                    // The caller reads this static list after it receives result
                                    // 1. It is the same list object the adapter shows, so it is
                                    // not a copy.
                                    ConstantData.sectionDataTodoTempleteArrayList = sectionDataArrayList;
                                    hideSoftKeyboard(AddTodoInTemplete.this);
                                    // Result code 1 signals that an import happened. Back and
                                    // cancel finish without setting any result.
                                    setResult(1);
                                    finish();
                                }
                            });
                    String negativeText = "No";
                    builder.setNegativeButton(negativeText,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.show();

                } else {
                    AlartMsg("No items are Available.");
                }
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddTodoInTemplete.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 10) {
                if (data != null) {
                    if (data.hasExtra("data")) {
                        ToDoData selectedEstimate = (ToDoData) data.getSerializableExtra("data");
                        this.selectedEstimate = selectedEstimate;
                        if (selectedEstimate != null) {
                            try {
                                txtEstimate.setText(selectedEstimate.getTask_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The list is emptied and rebound before the request, so the old
                            // template's sections disappear while the new ones load.
                            sectionDataArrayList = new ArrayList<>();
                            setContactAdapter();
                            getContact(this.selectedEstimate.getTodo_id());
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the full detail of the given template using the signed-in user's company and user ids.
     * A progress dialog shows until either callback runs.
     */
    public void getContact(String todo_id) {
        startprogressdialog();
        mAPIService.get_todo_detail("get_todo_detail", todo_id, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ToDataUpdateResponce>() {
            @Override
            public void onResponse(Call<ToDataUpdateResponce> call, Response<ToDataUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The server signals success with the string "1", and any other value shows
                    // the server's message. An unsuccessful HTTP response or an empty body only
                    // closes the progress dialog.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        sectionDataArrayList = new ArrayList<>();
                        sectionDataArrayList = response.body().getData().getSections();

                        setContactAdapter();

                    } else {
                        ContractorApplication.showToast(AddTodoInTemplete.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ToDataUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AddTodoInTemplete.this, t);
            }
        });
    }
    /**
     * Builds a new adapter over the current list each time instead of updating the old one. It
     * must therefore be called after every reassignment of sectionDataArrayList.
     */
    public void setContactAdapter() {
        contactAdapter = new TodoSeationTempleteAdepter(AddTodoInTemplete.this, sectionDataArrayList,this);
        seactionRecycle.setAdapter(contactAdapter);
    }
}
