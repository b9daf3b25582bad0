/*
 * Activity shown as a dialog that fetches the company's language list from the server when it is
 * created. It shows that list in a ListView through LanguageDialogAdapter and filters it as the
 * user types in the search box. The full list is kept in customerList. Each search builds a
 * filtered copy and a new adapter, and clearing the search rebinds the full list. Choosing a row
 * is handled by the adapter, which sets the result and finishes this activity. Cancel and back
 * only hide the keyboard and finish, without setting a result.
 */
package com.torvenor.ui.activity.user_settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.LanguageReponse;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguageDialog extends BaseActivity {

    ListView listView;
    LanguageDialogAdapter customerAdapter;
    TextView okbutton, cancelbutton;
    CustomEditText editSearch;
    ArrayList<LanguageReponse.Language> customerList = new ArrayList<>();
    ImageView cancelBtn;
    User loginUserData;
    TextView textTitle, txtDataNotFound;
    private APIService mAPIService;
    LanguageHelper languageHelper;
    boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        // languageHelper must exist before initView, which uses it to translate the title and
        // button labels.
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        initView();

        getLanguageList();


    }


    public void getLanguageList() {
        startprogressdialog();
        try {
            // The request sends a fixed action name with the current company id and user id. The
            // result arrives asynchronously in the callback below.
            mAPIService.get_languege("get_pdf_module_and_language_list", application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<LanguageReponse>() {
                @Override
                public void onResponse(
                        Call<LanguageReponse> call, Response<LanguageReponse> response) {
                    // The progress dialog is stopped on every response, including unsuccessful or
                    // empty ones.
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // The list is bound only when success equals "1", ignoring case. Otherwise
                        // nothing is bound and the dialog stays open.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            customerList = response.body().getLanguage_list();
                            setData();

                        }
                    }


                }

                @Override
                public void onFailure(Call<LanguageReponse> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(SelectLanguageDialog.this, t);
                    // On a network failure an error toast is shown and the dialog closes.
                    finish();

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData() {

        employeeAdapter(customerList);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The flag is set when the last item becomes visible. For example, with 20 items
                // and 8 visible, this happens when firstVisibleItem reaches 12. It is never reset
                // here, so it switches on at most once.
                if (firstVisibleItem == totalItemCount - visibleItemCount && !isApiCall) {
                    isApiCall = true;
                }

            }
        });

    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        // The Done button is hidden and its click handler is empty. A language is picked by
        // tapping its row instead.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Language"));

        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // The lambda reads editSearch only when it is clicked, which is after the assignment on
        // the next line has run.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace-only input counts as empty. That case hides
                // the clear icon and restores the full list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());

                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(customerList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    public void employeeAdapter(ArrayList<LanguageReponse.Language> customerdata) {
        // For a null or empty list, the not-found label is shown and the list is hidden. The old
        // adapter stays attached but is not visible.
        if (customerdata != null && !customerdata.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new LanguageDialogAdapter(this, customerdata);
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Matches a case-insensitive substring of each trimmed display value. For example, "eng"
     * matches "English". Results keep the order of customerList.
     */
    public void searchResult(String serachText) {

        serachText = serachText.toLowerCase();
        ArrayList<LanguageReponse.Language> searachData = new ArrayList<>();
        LanguageReponse.Language model;
        if (customerList != null) {
            for (int i = 0; i < customerList.size(); i++) {
                model = customerList.get(i);
                if (model.getLanguage_value().trim().toLowerCase().contains(serachText)) {
                    searachData.add(model);
                }
            }
        }
        employeeAdapter(searachData);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing, while the focused view still exists.
        hideSoftKeyboard();
        finish();
    }

    public void hideSoftKeyboard() {
        try {
            // The keyboard can only be dismissed through a focused view's window token, so nothing
            // happens when no view has focus.
            if (this.getCurrentFocus() != null) {
                InputMethodManager inputManager = null;
                try {
                    inputManager = (InputMethodManager) this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
