/*
 * Shows the variations of one item in a searchable list and returns the picked variation to the
 * calling activity. onCreate reads item_id and item_type from the launching intent, closes at once
 * when the id is empty, then builds the views and requests the variations. The response fills
 * DataList and puts an "Unassigned" entry with variation id "0" ahead of the real variations
 * before showing them. Typing in the search box filters that list by name without a new request.
 * Choosing a row ends the activity with the choice in the "data" extra.
 */
package com.torvenor.ui.activity.estimate;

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
import com.torvenor.model.PermitData;
import com.torvenor.model.User;
import com.torvenor.model.VariationItem;
import com.torvenor.model.VariationItemResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemVariationListDialog extends BaseActivity {
    CustomEditText editSearch;
    TextView cancelbutton;
    TextView SaveBtn;
    TextView textTitle;
    TextView txtDataNotFound;
    ImageView cancelBtn;
    ItemVariationAdapter itemVariationAdapter;
    /**
     * Full result of the last request, including the Unassigned entry; search filters this list,
     * and an empty query shows it again.
     */
    ArrayList<VariationItem> DataList = new ArrayList<>();
    ListView listView;
    LanguageHelper languageHelper;
    boolean isApiCall;
    /**
     * Both stay empty unless the intent supplies them, and both are sent as request parameters.
     */
    String item_id = "";
    String item_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);

        languageHelper = new LanguageHelper(ItemVariationListDialog.this,getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        Bundle extras = getIntent().getExtras();
        // If the intent carries no extras, getString throws on the null Bundle and the catch
        // leaves the empty default in place.
        try {
            item_id = extras.getString("item_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            item_type = extras.getString("item_type", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning here means no views are bound and no request is sent when checkIdIsEmpty
        // rejects the id.
        if (checkIdIsEmpty(item_id)) {
            finish();
            return;
        }
        initView();
        getItemVariations();
    }

    /**
     * Uses result code 10 rather than RESULT_OK and puts a PermitData under the same "data" key
     * that onVariationClick uses for a VariationItem.
     */
    public void clickData(PermitData bean) {
        setResult(10, new Intent().putExtra("data", bean));
        hideSoftKeyboard(ItemVariationListDialog.this);
        finish();
    }

    public void initView() {
        SaveBtn = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        SaveBtn.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Variation"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        SaveBtn.setText(languageHelper.getStringFromString("Done"));

        // The lambda reads editSearch only when tapped, so assigning the field on the next line is
        // in time; clearing the text also fires the watcher, which restores the full list.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        editSearch = findViewById(R.id.editSearch);

        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Whitespace-only input counts as empty, so it shows the full list and hides the
                // clear icon.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(DataList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a new adapter over the given list on every call; a null or empty list hides the list
     * and shows the not-found message instead.
     */
    public void employeeAdapter(ArrayList<VariationItem> DataList) {
        if (DataList != null && !DataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            itemVariationAdapter = new ItemVariationAdapter(this, DataList);
            listView.setAdapter(itemVariationAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Case-insensitive substring match on the trimmed name: the query "Red" becomes "red" and
     * matches "Dark Red". The Unassigned entry is filtered like any other row, so "un" keeps it.
     */
    public void searchResult(String text) {
        String FirstName;
        text = text.toLowerCase();
        final ArrayList<VariationItem> arraylist = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                VariationItem slot = DataList.get(i);
                FirstName = slot.getName().trim();
                if (FirstName.toLowerCase().contains(text)) {
                    arraylist.add(slot);
                }
            }
        }
        employeeAdapter(arraylist);
    }

    private APIService mAPIService;
    User loginUserData;

    public void getItemVariations() {
        startprogressdialog();
        // A fresh list drops the results of any earlier request before the new ones arrive.
        DataList = new ArrayList<>();
        mAPIService.get_item_variations("get_item_variations", item_id ,item_type,
                application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<VariationItemResponse>() {
            @Override
            public void onResponse(Call<VariationItemResponse> call, Response<VariationItemResponse> response) {
                isApiCall = false;
                stopprogressdialog();
                // When the HTTP status is not successful, only the progress dialog is stopped, and
                // the list view is not updated.
                if (response.isSuccessful()) {

                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null && !response.body().getData().isEmpty())
                            DataList.addAll(response.body().getData());
                    }

                    // Offer an "Unassigned" choice at the top when variations exist
                    if (!DataList.isEmpty()) {

                        // Because this runs only when real variations were added, an empty
                        // response leaves the list empty and shows the not-found message rather
                        // than a lone Unassigned row.
                        VariationItem variationModel = new VariationItem();
                        variationModel.setVariation_id("0");
                        variationModel.setName("Unassigned");
                        DataList.add(0, variationModel);
                    }
                    employeeAdapter(DataList);
                }

            }

            @Override
            public void onFailure(Call<VariationItemResponse> call, Throwable t) {
                // On failure DataList stays empty and the list view is untouched; only an error
                // message is shown.
                stopprogressdialog();
                ConstantData.ErrorMessage(ItemVariationListDialog.this, t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(ItemVariationListDialog.this);
        finish();

    }

    /**
     * Unlike clickData, this sends RESULT_OK with the VariationItem itself as the "data" extra.
     */
    public void onVariationClick(VariationItem t) {
        Intent intent = new Intent();
        intent.putExtra("data", t);
        setResult(RESULT_OK, intent);

        finish();
    }
}
