/*
 * Shows a searchable list of delivered purchase-order items for one project and hands the picked
 * item back to the calling screen. onCreate reads projectId and itemType from the intent extras,
 * builds the views, then either asks the server for items or shows an empty list. The fetched list
 * is kept in deliveredItemModels, and each search keystroke filters it into a new list and
 * redraws. When typed text matches nothing, an Add button returns a new item whose subject is that
 * text. clickData puts the item in the result intent and closes the screen.
 */
package com.torvenor.ui.activity.daily_logs;

import android.app.Activity;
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
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.DeliveredItemModelResponse;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.model.DeliveredItemModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveredItemDialog extends BaseActivity {

    /**
     * Full list from the last successful fetch; searchResult filters it without changing it, and a
     * blank search redraws all of it.
     */
    ArrayList<DeliveredItemModel> deliveredItemModels = new ArrayList<>();
    CustomEditText editSearch;
    TextView cancelbutton, okbutton, txtDataNotFound, textTitle;
    ImageView cancelBtn;
    ListView listView;
    LanguageHelper languageHelper;
    String projectId = "", itemType = "";
    User loginUserData;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
          languageHelper = new LanguageHelper(this,this.getClass());
        Bundle bundle = getIntent().getExtras();
        // With no extras the bundle is null and the call throws, so the catch leaves the field at
        // its empty default. A missing key instead yields null, which the project check below also
        // handles.
        try {
            projectId = bundle.getString("projectId");

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            itemType = bundle.getString("itemType");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the fetch or empty-list branch, because employeeAdapter uses the views
        // found here.
        initView();

        if (projectId != null && !projectId.isEmpty()) {
            getDeliveredItems();
        } else {
            deliveredItemModels = new ArrayList<>();
            employeeAdapter(deliveredItemModels);
        }
    }

    public void getDeliveredItems() {
        startprogressdialog();

        // The first argument names the server action. Company, user, project and item type select
        // which delivered items come back.
        Call<DeliveredItemModelResponse> call = mAPIService.get_po_items_delivered("get_po_items_delivered", application.getCompany_id(), application.getUser_id(), projectId,itemType);
        call.enqueue(new Callback<DeliveredItemModelResponse>() {
            @Override
            public void onResponse(Call<DeliveredItemModelResponse> call, Response<DeliveredItemModelResponse> response) {
                stopprogressdialog();

                // A response that is not successful is ignored, so the list and screen keep their
                // current state.
                if (response.isSuccessful()) {
                    deliveredItemModels = new ArrayList<>();
               // The body only counts when its success flag equals "1", ignoring case. Otherwise
               // the fresh empty list is drawn, which shows the no-data message.
               if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        deliveredItemModels = response.body().getData();
                    }
                    employeeAdapter(deliveredItemModels);
                }
            }

            @Override
            public void onFailure(Call<DeliveredItemModelResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(DeliveredItemDialog.this, t);
            }
        });
    }

    public void clickData(DeliveredItemModel  model) {
        Intent intent = new Intent();
        // Stored under the key "data" with RESULT_OK, so the calling screen reads it back from its
        // activity result.
        intent.putExtra("data",  model);
        setResult(Activity.RESULT_OK, intent);
           hideSoftKeyboard(DeliveredItemDialog.this);

        finish();
    }

    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        // Add stays hidden until employeeAdapter sees search text with no matches.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Delivered Item"));
        okbutton.setText(languageHelper.getStringFromString("Add"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        // Clearing the text fires the watcher, which restores the full list. editSearch is looked
        // up below, but this lambda only runs on a click, after that lookup.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            okbutton.setVisibility(View.GONE);
        });
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(v -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so it shows the full list and hides the
                // clear icon.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(deliveredItemModels);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        okbutton.setOnClickListener(view -> {
            if (!checkIsEmpty(editSearch)) {
                // A manually added item carries only the typed subject; its purchase-order fields
                // stay empty strings.
                DeliveredItemModel  model = new DeliveredItemModel ();
                model.subject = getText(editSearch);
                clickData(model);
            } else {
                ContractorApplication.showToast(DeliveredItemDialog.this, "Please write Item Name in search field to add.", false);
            }
        });
    }

    /**
     * Builds a new adapter from the given list on every call. Example: the search "pipe" with no
     * matches shows the no-data message and the Add button, while an empty list with a blank
     * search shows the message only.
     */
    public void employeeAdapter(ArrayList<DeliveredItemModel> deliveredItemModels) {
        if (deliveredItemModels.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available.\n\nPress Add in the upper right to Add Item"));
        } else {
            DeliveredItemDialogAdapter adapter = new DeliveredItemDialogAdapter(this, deliveredItemModels);
            listView.setAdapter(adapter);
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        }
        // Add appears only when there is typed text and nothing matches it, so the user can enter
        // an item that was not delivered.
        if (!checkIsEmpty(editSearch) && deliveredItemModels.isEmpty()) {
            okbutton.setVisibility(View.VISIBLE);
        } else {
            okbutton.setVisibility(View.GONE);
        }
    }

    /**
     * Matches a case-insensitive substring against getTitle, so the purchase-order id can be
     * searched too. Example: subject "Cement" with prefix id "A-7" gives "cement (p0 #a-7)", and
     * the trimmed search "a-7" matches it.
     */
    public void searchResult(String text) {
        String s = text.toLowerCase();
        ArrayList<DeliveredItemModel> list = new ArrayList<>();
        // If the list field is null, this check yields an empty result instead of throwing.
        if (deliveredItemModels != null) {
            for (int i = 0; i < deliveredItemModels.size(); i++) {
                if (getTitle(deliveredItemModels.get(i)).toLowerCase().contains(s))
                    list.add(deliveredItemModels.get(i));
            }
        }
        employeeAdapter(list);
    }

    @Override
    public void onBackPressed() {
           hideSoftKeyboard(DeliveredItemDialog.this);
        finish();
    }

    /**
     * searchResult matches against this same string, so any change to the format also changes
     * which items a search finds.
     */
    public  String getTitle(DeliveredItemModel model) {
        return model.getSubject() + " (P0 #" + model.getPrefix_company_purchase_order_id() + ")";
    }

}
