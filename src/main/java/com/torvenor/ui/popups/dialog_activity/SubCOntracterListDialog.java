/*
 * Shows a project's sub-contracts in a searchable list and returns the one the user picks.
 * onCreate reads the screen and project extras, builds the views, and getEstimate fetches
 * sub-contracts filtered by project and status into DataList. Search text is matched against an
 * "SC #" title built from each entry, and employeeAdapter rebinds the list or shows the not-found
 * text. clickData finishes with result 10 and the chosen entry under "data"; cancel and back
 * finish without a result, and the Done button is hidden.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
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
import com.torvenor.ui.adapter.SubContractListDialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubContractsFragmentResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCOntracterListDialog extends BaseActivity {

    ListView listView;
    SubContractListDialogAdapter customerAdapter;
    ImageView cancelBtn;
    TextView okbutton, cancelbutton,textTitle,txtDataNotFound;
    CustomEditText editSearch;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    User loginUserData;
    int searchIndex = 0;
    boolean isApiCall;
    /**
     * Passed to every adapter built in employeeAdapter. It stays "" if the activity starts with no
     * extras, and becomes null if extras exist without this key.
     */
    String whichScreen="";
    /**
     * Holds the full list from the last successful fetch; search filters it, and clearing the
     * search rebinds it.
     */
    ArrayList<SubContracteFragmentData> DataList = new ArrayList<>();
    String projectId ="";
    String has_template ="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(SubCOntracterListDialog.this,getClass());
        // getExtras returns null when no extras were sent, so each read below is wrapped: the
        // exception is printed and the field keeps its default.
        Bundle extras = getIntent().getExtras();
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            projectId = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }



        initView();
        getEstimate();
    }

    /**
     * Sends the picked entry back under "data" with result code 10, and hides the keyboard before
     * finishing.
     */
    public void clickData(SubContracteFragmentData data){
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(10, intent);
        hideSoftKeyboard(this);
        finish();
    }

    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle =(TextView) findViewById(R.id.textTitle);
        txtDataNotFound =(TextView) findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        // Done is hidden and its click handler is empty, so a pick is returned only through
        // clickData.
        okbutton.setVisibility(View.GONE);

        textTitle.setText(languageHelper.getStringFromString("Select Sub-Contract"));

        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSearch.setText("");
            }
        });


        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        editSearch.addTextChangedListener(new TextWatcher() {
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

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // True once the last row is visible, for example 25 rows with 5 visible and the
                // first visible at 20. It is also true when all rows fit. The flag is set once and
                // stays true.
                if (firstVisibleItem == (totalItemCount - visibleItemCount)) {
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }
            }
        });

    }




    /**
     * A null or empty list shows the not-found text instead of the list; otherwise a new adapter
     * receives the list and whichScreen.
     */
    public void employeeAdapter(ArrayList<SubContracteFragmentData> productDataArrayList) {
        if (productDataArrayList != null && !productDataArrayList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new SubContractListDialogAdapter(this, productDataArrayList,whichScreen);
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public void searchResult(String search_txt) {


        search_txt = search_txt.toLowerCase();
        ArrayList<SubContracteFragmentData> SEARCH_Array_LIST = new ArrayList<>();

        if (DataList!= null) {
            for (int i = 0; i < DataList.size(); i++) {
                SubContracteFragmentData obj = DataList.get(i);

                // For example, id 12 with subject "Roof repair" becomes "SC #12 Roof repair", so
                // searches for "sc #12", "#1" or "roof" all match, while "repair roof" does not.
                String title = "SC #" + obj.getCompany_sub_contract_id() + " " + obj.getSubject();

                if (title.toLowerCase().contains(search_txt) ) {
                    SEARCH_Array_LIST.add(obj);
                }
            }
        }


        employeeAdapter(SEARCH_Array_LIST);
    }


    /**
     * The filter is sent as a one-element list holding a JSON object with the project id and
     * status "0". It goes out with op "get_sub_contracts", the company and user ids, and "1".
     */
    public void getEstimate() {
        startprogressdialog();
        ArrayList<JsonObject> arrayList = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("project", projectId);
        jsonObject.addProperty("status", "0");
        arrayList.add(jsonObject);
        mAPIService.get_sub_contracter_("get_sub_contracts", application.getCompany_id(),application.getUser_id(), "1",arrayList)
                .enqueue(new Callback<SubContractsFragmentResponce>() {
                    @Override
                    public void onResponse(Call<SubContractsFragmentResponce> call, Response<SubContractsFragmentResponce> response) {
                        stopprogressdialog();
                        // A response that is not successful, or has no body, only stops the
                        // progress dialog, leaving DataList and the visible list as they were.
                        if (response.isSuccessful() && response.body()!=null) {

                            DataList = response.body().getData();
                            employeeAdapter(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<SubContractsFragmentResponce> call, Throwable t) {
                        stopprogressdialog();
                        // On failure the last loaded DataList is rebound. On the first load it is
                        // still empty, so the not-found text shows along with the error message.
                        employeeAdapter(DataList);
                        ConstantData.ErrorMessage(SubCOntracterListDialog.this, t);
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // No result is set, so the caller sees RESULT_CANCELED.
        hideSoftKeyboard(this);
        finish();
    }

}
