/*
 * Lets the user pick an authorized person for a customer or bill-to record and hands the chosen
 * ContactData back to the calling screen. onCreate reads the customer or bill-to Employee from the
 * intent. It seeds DataList with a placeholder row and entries built from those records, then
 * fetches more contacts through get_additional_contacts. Each response merges new contacts into
 * DataList and redraws through employeeAdapter. Typing in the search box filters DataList into a
 * temporary list, clearing it redraws the full list, and tapping a row calls clickData, which
 * returns that row and closes the activity.
 */
package com.torvenor.estimate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.RvListAdapter;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorizedByListDialog extends BaseActivity {
    TextView cancelbutton, okbutton;
    ImageView cancelBtn;
    CustomEditText editSearch;
    LanguageHelper languageHelper;
    TextView textTitle;
    RecyclerView listView;
    TextView txtDataNotFound;
    User loginUserData;
    /**
     * Read from the "whichScreen" extra; stays empty if the extras bundle is missing, and becomes
     * null if the key is absent, a case isFromEstimate handles.
     */
    String whichScreen = "";

    /**
     * Master list behind the search: the placeholder row, the customer and bill-to entries, and
     * contacts merged in from each server response. Searches build separate lists and never modify
     * it.
     */
    ArrayList<ContactData> DataList = new ArrayList<>();
    /**
     * User id of the customer passed as "data"; getContact sends it as the customer id.
     */
    String customer_id = "";
    RvListAdapter rvListAdapter;
    /**
     * Customer record from the "data" extra; when present, the contact list is loaded from the
     * server for it.
     */
    Employee selectedCustomer;

    /**
     * Optional bill-to record from the "BillTo" extra; its own contacts are fetched separately
     * through getBilledToContact.
     */
    Employee selectedBilled_to;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        selectedCustomer = (Employee) getIntent().getSerializableExtra("data");

        if (getIntent().hasExtra("BillTo"))
            selectedBilled_to = (Employee) getIntent().getSerializableExtra("BillTo");


        if (selectedCustomer != null)
            customer_id = selectedCustomer.getUser_id();
        Bundle b = getIntent().getExtras();
        // If the intent has no extras, b is null and the resulting exception is caught, so
        // whichScreen keeps its empty default.
        try {
            whichScreen = b.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before any list is drawn, because employeeAdapter uses the listView
        // and txtDataNotFound views it looks up.
        initView();
        DataList = new ArrayList<>();
        // The customer takes priority: when both records are present, getContact builds the list
        // and also requests the bill-to contacts itself.
        if (selectedCustomer != null) {
            getContact();
        } else if (selectedBilled_to != null) {
            // Without a customer, the list starts with a placeholder whose user id is "-1", which
            // searchResult always skips, followed by the bill-to entry.
            ArrayList<ContactData> tempList = new ArrayList<>();
            ContactData selectContact = new ContactData();
            selectContact.setUser_id("-1");
            selectContact.setDisplay_name("Select Contact");
            selectContact.setPhone("");
            tempList.add(selectContact);


            ContactData contactData = new ContactData();
            if (selectedBilled_to != null) {
                contactData.setFirst_name(selectedBilled_to.getFirst_name());
                contactData.setLast_name(selectedBilled_to.getLast_name());
                // The company name is appended in parentheses only when the display name doesn't
                // already contain it; e.g. display "Jane Doe" with company "Acme" gives "Jane Doe
                // (Acme)", while display "Acme Builders" with company "Acme" stays as is.
                String display_name = selectedBilled_to.getDisplay_name();
                if (!selectedBilled_to.getCompany_name().isEmpty() && !selectedBilled_to.getDisplay_name().contains(selectedBilled_to.getCompany_name()))
                    display_name += " (" + selectedBilled_to.getCompany_name() + ")";

                contactData.setDisplay_name(display_name);
                // When the record has no display, first or last name, both the display and company
                // fields take the company name, overriding the display name set just above.
                if (selectedBilled_to.getDisplay_name().isEmpty() && selectedBilled_to.getFirst_name().isEmpty() && selectedBilled_to.getLast_name().isEmpty()) {
                    contactData.setCompany_name(selectedBilled_to.getCompany_name());
                    contactData.setDisplay_name(selectedBilled_to.getCompany_name());
                }
                contactData.setUser_id(selectedBilled_to.getUser_id());
                contactData.setContact_id(selectedBilled_to.getContact_id());
                // Entries for which checkIdIsEmpty reports a non-empty contact id are typed
                // "contact", the rest "user".
                if (!checkIdIsEmpty(selectedBilled_to.getContact_id())) {
                    contactData.setType("contact");
                } else {
                    contactData.setType("user");
                }
                tempList.add(contactData);
            }
            DataList = new ArrayList<>();
            DataList.addAll(tempList);

            // Nothing is drawn here; the list first appears when this request's successful
            // response calls employeeAdapter.
            getBilledToContact(selectedBilled_to.getUser_id());
        } else {
            // With neither record there is nothing to list, so the activity closes at once.
            finish();
        }
    }

    /**
     * Returns the tapped row under the "data" extra with result code 10 rather than RESULT_OK, so
     * the caller must match on 10.
     */
    public void clickData(ContactData data) {
        setResult(10, new Intent().putExtra("data", data));
        hideSoftKeyboard(AuthorizedByListDialog.this);
        finish();
    }


    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);

        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);

        // There is no confirm step, because a single tap on a row finishes the selection, so the
        // save button is hidden.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Authorized Person"));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides this button and redraws the
                // full list.
                editSearch.setText("");

            }
        });

        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(view -> onBackPressed());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-blank trimmed query filters the list; a blank one restores DataList,
                // including its placeholder row.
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
     * Creates the RecyclerView adapter on the first call only and afterwards just refreshes its
     * contents; tapped items that are ContactData go to clickData. A null or empty list hides the
     * RecyclerView and shows the not-found text instead.
     */
    public void employeeAdapter(ArrayList<ContactData> dataList) {
        if (rvListAdapter == null) {
            rvListAdapter = new RvListAdapter((data, index) -> {
                if (data instanceof ContactData) {
                    ContactData entry = (ContactData) data;
                    AuthorizedByListDialog.this.clickData(entry);
                }

            });
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(rvListAdapter);
        }
        rvListAdapter.doRefresh(dataList);
        if (dataList != null && !dataList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new list of DataList entries whose trimmed, lower-cased display name contains the
     * lower-cased query, skipping the "-1" placeholder; e.g. query "Smi" matches "John Smith".
     * DataList itself is left untouched, so clearing the search can restore it.
     */
    public void searchResult(String name) {
        name = name.toLowerCase();
        ArrayList<ContactData> subtradeLst = new ArrayList<>();
        if (DataList != null) {
            for (int k = 0; k < DataList.size(); k++) {
                ContactData data = DataList.get(k);
                if (data.getUser_id().equalsIgnoreCase("-1"))
                    continue;
                if (data.getDisplay_name().trim().toLowerCase().contains(name)) {
                    subtradeLst.add(data);
                }

            }

        }
        employeeAdapter(subtradeLst);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AuthorizedByListDialog.this);
        finish();
    }

    /**
     * True only when whichScreen is non-null and equals "estimate" in any letter case.
     */
    boolean isFromEstimate() {
        return whichScreen != null && whichScreen.equalsIgnoreCase("estimate");
    }

    /**
     * Requests the customer's additional contacts. On a "1" success the list is built in this
     * order: placeholder, customer entry, server contacts not already present, then the bill-to
     * entry if not already present, with duplicates judged by ContactData.equals through contains.
     * A non-"1" success draws an empty list, while an HTTP error or an empty body only stops the
     * progress dialog.
     */
    public void getContact() {
        startprogressdialog();
        mAPIService.get_additional_contacts("get_additional_contacts", customer_id, loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(@NonNull Call<ContactResponce> call, @NonNull Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ArrayList<ContactData> tempList = new ArrayList<>();
                            ContactData selectContact = new ContactData();
                            selectContact.setUser_id("-1");
                            selectContact.setDisplay_name("Select Contact");
                            selectContact.setPhone("");
                            tempList.add(selectContact);


                            ContactData contactData = new ContactData();
                            if (selectedCustomer != null) {
                                contactData.setFirst_name(selectedCustomer.getFirst_name());
                                contactData.setLast_name(selectedCustomer.getLast_name());
                                String display_name = selectedCustomer.getDisplay_name();
                                if (!selectedCustomer.getCompany_name().isEmpty() && !selectedCustomer.getDisplay_name().contains(selectedCustomer.getCompany_name()))
                                    display_name += " (" + selectedCustomer.getCompany_name() + ")";

                                contactData.setDisplay_name(display_name);
                                if (selectedCustomer.getDisplay_name().isEmpty() && selectedCustomer.getFirst_name().isEmpty() && selectedCustomer.getLast_name().isEmpty()) {
                                    contactData.setCompany_name(selectedCustomer.getCompany_name());
                                    contactData.setDisplay_name(selectedCustomer.getCompany_name());
                                }
                                contactData.setUser_id(selectedCustomer.getUser_id());
                                contactData.setContact_id(selectedCustomer.getContact_id());
                                if (!checkIdIsEmpty(selectedCustomer.getContact_id())) {
                                    contactData.setType("contact");
                                } else {
                                    contactData.setType("user");
                                }
                                tempList.add(contactData);
                            }

                            // Built before the server contacts but added after them, so the
                            // bill-to entry comes last in this batch.
                            ContactData contactData2 = null;
                            if (selectedBilled_to != null) {
                                contactData2 = new ContactData();
                                contactData2.setFirst_name(selectedBilled_to.getFirst_name());
                                contactData2.setLast_name(selectedBilled_to.getLast_name());
                                String display_name = selectedBilled_to.getDisplay_name();
                                if (!selectedBilled_to.getCompany_name().isEmpty() && !selectedBilled_to.getDisplay_name().contains(selectedBilled_to.getCompany_name()))
                                    display_name += " (" + selectedBilled_to.getCompany_name() + ")";

                                contactData2.setDisplay_name(display_name);
                                if (selectedBilled_to.getDisplay_name().isEmpty() && selectedBilled_to.getFirst_name().isEmpty() && selectedBilled_to.getLast_name().isEmpty()) {
                                    contactData2.setCompany_name(selectedBilled_to.getCompany_name());
                                    contactData2.setDisplay_name(selectedBilled_to.getCompany_name());
                                }
                                contactData2.setUser_id(selectedBilled_to.getUser_id());
                                contactData2.setContact_id(selectedBilled_to.getContact_id());
                                if (!checkIdIsEmpty(selectedBilled_to.getContact_id())) {
                                    contactData2.setType("contact");
                                } else {
                                    contactData2.setType("user");
                                }

                                // The bill-to contacts are requested while this response is still
                                // being handled, and they are appended to DataList only when that
                                // second response arrives.
                                getBilledToContact(selectedBilled_to.getUser_id());
                            }
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                if (!tempList.contains(response.body().getData().get(i)))
                                    tempList.add(response.body().getData().get(i));
                            }
                            if (contactData2 != null && !tempList.contains(contactData2)) {
                                tempList.add(contactData2);
                            }
                            // Appended to DataList, which onCreate left empty on this path.
                            DataList.addAll(tempList);
                            // The list is drawn here and drawn again when the response handled in
                            // getBilledToContact adds its contacts.
                            employeeAdapter(DataList);
                        } else {
                            ArrayList<ContactData> tempList = new ArrayList<>();
                            employeeAdapter(tempList);

                        }
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<ContactResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AuthorizedByListDialog.this, t);
            }
        });
    }

    /**
     * The parameter shadows the customer_id field, so the bill-to user id, not the customer's, is
     * sent. New contacts are appended to DataList and the whole list is redrawn; a non-"1" reply
     * shows the server message as a toast instead.
     */
    public void getBilledToContact(String customer_id) {
        startprogressdialog();
        mAPIService.get_additional_contacts("get_additional_contacts", customer_id, loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(@NonNull Call<ContactResponce> call, @NonNull Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                if (!DataList.contains(response.body().getData().get(i)))
                                    DataList.add(response.body().getData().get(i));
                            }

                            employeeAdapter(DataList);
                        } else {

                            ContractorApplication.showToast(AuthorizedByListDialog.this, response.body().getMessage(), true);
                        }
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<ContactResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AuthorizedByListDialog.this, t);
            }
        });
    }
}
