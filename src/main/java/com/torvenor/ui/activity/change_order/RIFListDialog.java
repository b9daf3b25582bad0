/*
 * Shows a searchable list of RFI correspondence records, optionally for one project, and returns
 * the record the user picks. onCreate reads whichScreen and project_id from the intent, wires the
 * views, then fetches the records. The response fills DataList, which employeeAdapter displays.
 * Typing in the search box filters DataList into a new list, and clearing the box shows DataList
 * again. clickData sends a chosen record back with result code 10 and finishes.
 */
package com.torvenor.ui.activity.change_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.CorrespondanceResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RIFListDialog extends BaseActivity {

    TextView cancelbutton, okbutton, textTitle, txtDataNotFound;
    ImageView cancelBtn;
    LanguageHelper languageHelper;
    User loginUserData;
    ListView listView;
    ChangeOrdertRFISpinnerAdapter changeOrdertRFISpinnerAdapter;
    CustomEditText editSearch;
    String whichScreen = "";
    /**
     * The full fetched list, with a placeholder entry at index 0 when non-empty. Search results
     * are built from it, and it is not filtered in place.
     */
    ArrayList<CorrespondenceData> DataList = new ArrayList<>();
    String projectId = "";

    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        // ConstantData.loginUserData must be set before this screen opens, or this chain of calls
        // throws NullPointerException.
        loginUserData = ConstantData.loginUserData.getData().getUser();
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService();
        whichScreen = getIntent().getStringExtra("whichScreen");
        projectId = getIntent().getStringExtra("project_id");
        initView();
        getRFI();
    }

    /**
     * Returns the picked record under "data" with result code 10, then hides the keyboard and
     * closes.
     */
    public void clickData(CorrespondenceData data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", data);
        setResult(10, returnIntent);
        hideSoftKeyboard(RIFListDialog.this);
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
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        textTitle.setText(languageHelper.getStringFromString("Select RFI"));
        // The clear icon only empties the search box; the text watcher below then hides the icon
        // and restores the full list.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editSearch.setText("");
            }
        });
        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // The query is trimmed, so whitespace alone counts as empty and shows the full
                // list instead of filtering.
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
     * A null or empty list shows the not-found text instead of the list. Otherwise a new adapter
     * is built over the given list on each call.
     */
    public void employeeAdapter(ArrayList<CorrespondenceData> data) {
        if (data != null && !data.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            changeOrdertRFISpinnerAdapter = new ChangeOrdertRFISpinnerAdapter(RIFListDialog.this,
                    data);
            listView.setAdapter(changeOrdertRFISpinnerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Case-insensitive substring match against the label "RFI #<company id> - <project name>".
     * Records whose id checkIdIsEmpty reports as empty get an empty label, and this method is only
     * called with a non-empty query, so they never match. For the query "#12", a record with
     * company id 12 matches, and so does one with 125.
     */
    public void searchResult(String text) {
        text = text.toLowerCase();
        ArrayList<CorrespondenceData> employeeDatas = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                String SearchText = "";
                CorrespondenceData employeeData = DataList.get(i);
                if (!checkIdIsEmpty(employeeData.getCorrespondence_id())) {
                    SearchText = "RFI #" + employeeData.getCompany_correspondence_id() + " - " + employeeData.getProject_name();
                }
                SearchText = SearchText.toLowerCase();
                if (SearchText.contains(text)) {
                    employeeDatas.add(employeeData);
                }
            }
        }
        employeeAdapter(employeeDatas);
    }

    /**
     * Requests correspondence for the current company and user, with one filter object that
     * carries the project when one was passed and a type of "124".
     */
    public void getRFI() {
        startprogressdialog();
        ArrayList<JsonObject> arrayList = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        if (projectId != null) {
            jsonObject.addProperty("project", projectId);
        }
        jsonObject.addProperty("type", "124");
        arrayList.add(jsonObject);
        mAPIService.get_correspondence_("get_correspondence", application.getCompany_id(), application.getUser_id(), "1", arrayList).enqueue(new Callback<CorrespondanceResponse>() {
            @Override
            public void onResponse(Call<CorrespondanceResponse> call, Response<CorrespondanceResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // A flag other than "1" leaves the previous list and screen as they were.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        DataList = response.body().getData();
                        // A record with id "0" is put first, but only when the server returned at
                        // least one item, so an empty result still shows the not-found text.
                        if (DataList != null && !DataList.isEmpty()) {
                            CorrespondenceData data = new CorrespondenceData();
                            data.setCorrespondence_id("0");
                            DataList.add(0, data);
                        }
                        employeeAdapter(DataList);
                    }
                }
            }

            @Override
            public void onFailure(Call<CorrespondanceResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(RIFListDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

}
