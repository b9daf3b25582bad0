/*
 * Lets the user pick an authorized person from a searchable list of contacts and hands the chosen
 * ContactData back to the caller. onCreate reads a customer and an optional billed-to Employee
 * from the intent. With a customer it loads that customer's additional contacts through
 * getContact. With only a billed-to party it seeds the list and loads that party's contacts
 * through getBilledToContact, and with neither it closes. Both network callbacks append into the
 * shared DataList and redraw it through employeeAdapter, while the search box shows filtered
 * copies of it; tapping an entry goes to clickData, which sets the result and finishes.
 */
package com.torvenor.ui.activity.estimate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Employee;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.RvListAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the launching intent to carry an Employee under "data", and optionally one under
 * "BillTo" and a "whichScreen" string.
 */
public class AuthorizedByListDialog extends BaseActivity {
    TextView txtDataNotFound,cancelbutton,okbutton,textTitle;
    ImageView cancelBtn;
    /**
     * Stays "" if the intent has no extras, but becomes null when extras exist without the key;
     * only isFromEstimate reads it.
     */
    String whichScreen = "";
    CustomEditText editSearch;
    private APIService mAPIService;
    LanguageHelper languageHelper;
    /**
     * Full, unfiltered list shared by both network callbacks and the search box; searching builds
     * new lists and never changes this one.
     */
    ArrayList<ContactData> DataList=new ArrayList<>();
    /**
     * User id of selectedCustomer, sent as the customer parameter in getContact; stays "" when no
     * customer was passed.
     */
    String customer_id="";
    RvListAdapter rvListAdapter;
    RecyclerView listView;
    Employee selectedCustomer;
    Employee selectedBilled_to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService(this);
        // Null when the "data" extra is absent, which sends onCreate into the billed-to branch or
        // to finish().
        selectedCustomer=(Employee)getIntent().getSerializableExtra("data");
        if(getIntent().hasExtra("BillTo")) {
            selectedBilled_to =(Employee)getIntent().getSerializableExtra("BillTo");
        }
        if (selectedCustomer != null) {
            customer_id = selectedCustomer.getUser_id();
        }
        Bundle extras = getIntent().getExtras();
        // With no extras at all, getExtras returns null and the call throws here, so the catch
        // leaves whichScreen as "".
        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before any employeeAdapter call, since it binds listView and txtDataNotFound,
        // which that method uses.
        initView();
        DataList = new ArrayList<>();
        if(selectedCustomer!=null) {
            getContact();
        }else if(selectedBilled_to!=null){
            ArrayList<ContactData> tempDataList=new ArrayList<>();
            // Placeholder entry with id "-1", skipped by the search filter
            ContactData d_user = new ContactData();
            d_user.setUser_id("-1");
            d_user.setDisplay_name("Select Contact");
            d_user.setPhone("");
            tempDataList.add(d_user);
            d_user = new ContactData();
            if(selectedBilled_to!=null) {
                d_user.setFirst_name(selectedBilled_to.getFirst_name());
                d_user.setLast_name(selectedBilled_to.getLast_name());
                String displayName = selectedBilled_to.getDisplay_name();
                // The company is appended only when it is not already inside the display name,
                // e.g. "Ana Ruiz" with company "Acme" becomes "Ana Ruiz (Acme)", while "Acme
                // Supplies" stays as is.
                if (!selectedBilled_to.getCompany_name().isEmpty() && !selectedBilled_to.getDisplay_name().contains(selectedBilled_to.getCompany_name())) {
                    displayName += " (" + selectedBilled_to.getCompany_name() + ")";
                }
                d_user.setDisplay_name(displayName);
                // With no display, first or last name, the entry is labelled by the company name
                // alone.
                if (selectedBilled_to.getDisplay_name().isEmpty() && selectedBilled_to.getFirst_name().isEmpty() && selectedBilled_to.getLast_name().isEmpty()) {
                    d_user.setCompany_name(selectedBilled_to.getCompany_name());
                    d_user.setDisplay_name(selectedBilled_to.getCompany_name());
                }
                d_user.setUser_id(selectedBilled_to.getUser_id());
                d_user.setContact_id(selectedBilled_to.getContact_id());
                // The entry is typed "contact" when checkIdIsEmpty reports a contact id, otherwise
                // "user".
                if(!checkIdIsEmpty(selectedBilled_to.getContact_id())){
                    d_user.setType("contact");
                }else{
                    d_user.setType("user");
                }
                tempDataList.add(d_user);
            }
            DataList = new ArrayList<>();
            DataList.addAll(tempDataList);
            getBilledToContact(selectedBilled_to.getUser_id());
        }else {
            // Neither Employee was passed, so the screen closes without setting a result.
            finish();
        }
    }


    /**
     * Returns the tapped entry under "data" with result code 10; the "Select Contact" placeholder
     * (user id "-1") is passed back the same way if tapped.
     */
    public void clickData(ContactData workHours) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", workHours);
        setResult(10, returnIntent);
        hideSoftKeyboard(this);
        finish();
    }
    public void initView() {
        okbutton = (TextView)findViewById(R.id.SaveBtn);
        cancelbutton = (TextView)findViewById(R.id.cancel);
        textTitle =(TextView)findViewById(R.id.textTitle);
        txtDataNotFound = (TextView)findViewById(R.id.txtDataNotFound);
        cancelBtn = (ImageView)findViewById(R.id.cancelBtn);
        listView = (RecyclerView)findViewById(R.id.contactList);
        // The OK button is hidden because picking happens by tapping a row.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString(("Select Authorized Person")));
        // Clearing the text fires the watcher's empty branch, which hides this button and redraws
        // the full DataList.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch.setText("");
            }
        });
        editSearch = (CustomEditText)findViewById(R.id.editSearch);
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

                // The text is trimmed first, so typing only spaces counts as empty and restores
                // the full list.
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
     * Creates the adapter and layout manager only on the first call; later calls just hand the new
     * list to doRefresh, so the same adapter serves both the full and the filtered lists.
     */
    public void employeeAdapter(ArrayList<ContactData> datList) {
        if(rvListAdapter==null){
            rvListAdapter=new RvListAdapter((listItem, pos) -> {
                if (listItem instanceof ContactData) {
                    ContactData d_user = (ContactData) listItem;
                    clickData(d_user);
                }
            });
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(rvListAdapter);
        }
        rvListAdapter.doRefresh(datList);

        // A null or empty list swaps the RecyclerView for the "not found" text. A loaded DataList
        // always holds the placeholder, so this shows only on a search miss or on the empty list
        // from getContact's failure flag.
        if(datList != null && datList.size() > 0){
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
    /**
     * Case-insensitive substring match on the trimmed display name, e.g. the key "ana" matches
     * "Ana Ruiz (Acme)".
     */
    public void searchResult(String searchKey) {
        String keyData = searchKey.toLowerCase();
        ArrayList<ContactData> DataList1 = new ArrayList<>();
        if (DataList != null) {
            for (int i = 0; i < DataList.size(); i++) {
                ContactData employeeData =  DataList.get(i);
                // Rows with user id "-1" are left out, so the placeholder never appears in search
                // results.
                if(!employeeData.getUser_id().equalsIgnoreCase("-1") &&  employeeData.getDisplay_name().trim().toLowerCase().contains(keyData)){
                    DataList1.add(employeeData);
                }
            }
        }
        employeeAdapter(DataList1);
    }
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
    /**
     * Null-safe because whichScreen can be null when the extras lack that key.
     */
    boolean isFromEstimate(){
        return whichScreen!=null && whichScreen.equalsIgnoreCase("estimate");
    }
    /**
     * Builds the list in this order: the placeholder, the customer entry, the server's contacts
     * without duplicates, and finally the billed-to entry if it is not already present.
     */
    public void getContact() {
        startprogressdialog();
        Call<ContactResponce> call = mAPIService.get_additional_contacts("get_additional_contacts",customer_id,application.getUser_id(),application.getCompany_id());
        call.enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<ContactData> tempDataList=new ArrayList<>();
                        ContactData d_user = new ContactData();
                        d_user.setUser_id("-1");
                        d_user.setDisplay_name("Select Contact");
                        d_user.setPhone("");
                        tempDataList.add(d_user);
                        d_user = new ContactData();
                        if(selectedCustomer!=null) {
                            d_user.setFirst_name(selectedCustomer.getFirst_name());
                            d_user.setLast_name(selectedCustomer.getLast_name());
                            String displayName = selectedCustomer.getDisplay_name();
                            if (!selectedCustomer.getCompany_name().isEmpty() && !selectedCustomer.getDisplay_name().contains(selectedCustomer.getCompany_name())) {
                                displayName += " (" + selectedCustomer.getCompany_name() + ")";
                            }
                            d_user.setDisplay_name(displayName);
                            if (selectedCustomer.getDisplay_name().isEmpty() && selectedCustomer.getFirst_name().isEmpty() && selectedCustomer.getLast_name().isEmpty()) {
                                d_user.setCompany_name(selectedCustomer.getCompany_name());
                                d_user.setDisplay_name(selectedCustomer.getCompany_name());

                            }
                            d_user.setUser_id(selectedCustomer.getUser_id());
                            d_user.setContact_id(selectedCustomer.getContact_id());
                            if(!checkIdIsEmpty(selectedCustomer.getContact_id())){
                                d_user.setType("contact");
                            }else{
                                d_user.setType("user");
                            }
                            tempDataList.add(d_user);
                        }
                        // The billed-to entry is built only when the billed-to Employee has a user
                        // id; otherwise d_user is set to null below so nothing is appended.
                        if(selectedBilled_to!=null && !checkIdIsEmpty(selectedBilled_to.getUser_id())) {
                            d_user = new ContactData();
                            d_user.setFirst_name(selectedBilled_to.getFirst_name());
                            d_user.setLast_name(selectedBilled_to.getLast_name());
                            String displayName = selectedBilled_to.getDisplay_name();
                            if (!selectedBilled_to.getCompany_name().isEmpty() && !selectedBilled_to.getDisplay_name().contains(selectedBilled_to.getCompany_name())) {
                                displayName += " (" + selectedBilled_to.getCompany_name() + ")";
                            }
                            d_user.setDisplay_name(displayName);
                            if (selectedBilled_to.getDisplay_name().isEmpty() && selectedBilled_to.getFirst_name().isEmpty() && selectedBilled_to.getLast_name().isEmpty()) {
                                d_user.setCompany_name(selectedBilled_to.getCompany_name());
                                d_user.setDisplay_name(selectedBilled_to.getCompany_name());
                            }
                            d_user.setUser_id(selectedBilled_to.getUser_id());
                            d_user.setContact_id(selectedBilled_to.getContact_id());
                            if(!checkIdIsEmpty(selectedBilled_to.getContact_id())){
                                d_user.setType("contact");
                            }else{
                                d_user.setType("user");
                            }
                            // For estimates, the billed-to party's own contacts are also
                            // requested. Retrofit on Android delivers callbacks on the main
                            // thread, so that response is handled only after this callback returns
                            // and its entries land after these.
                            if(isFromEstimate()){
                                getBilledToContact(selectedBilled_to.getUser_id());
                            }
                        }else{
                            d_user=null;
                        }
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Duplicates are detected with ContactData.equals through contains, so
                            // repeated server rows are added once.
                            if(!tempDataList.contains(response.body().getData().get(i))){
                                tempDataList.add(response.body().getData().get(i));
                            }
                        }
                        if(d_user!=null && !tempDataList.contains(d_user) ){
                            tempDataList.add(d_user);
                        }
                        // DataList was emptied in onCreate, so after this it holds just the list
                        // built here until getBilledToContact adds to it.
                        DataList.addAll(tempDataList);
                        // The list is drawn here, and drawn again when the billed-to contacts
                        // loaded for an estimate add theirs.
                        employeeAdapter(DataList);

                    } else {
                        // A failure flag from the server clears the display to the "not found"
                        // state without changing DataList.
                        employeeAdapter(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AuthorizedByListDialog.this, t);
            }
        });
    }
    /**
     * The parameter shadows the customer_id field and selects whose contacts are fetched, here
     * always the billed-to user id.
     */
    public void getBilledToContact(String customer_id) {
        startprogressdialog();
        Call<ContactResponce> call = mAPIService.get_additional_contacts("get_additional_contacts",customer_id,application.getUser_id(),application.getCompany_id());
        call.enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Appends only contacts not already in DataList, so entries shared
                            // with the customer's contacts or the seeded billed-to entry are not
                            // repeated.
                            if(!DataList.contains(response.body().getData().get(i))){
                                DataList.add(response.body().getData().get(i));
                            }
                        }
                        employeeAdapter(DataList);

                    } else {
                        // Unlike getContact, a failure flag here shows the server message along
                        // with the entries already loaded.
                        ContractorApplication.showToast(AuthorizedByListDialog.this, response.body().getMessage(),true);
                        employeeAdapter(DataList);
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AuthorizedByListDialog.this, t);
                // Even on a transport error the already-seeded DataList is drawn, which in the
                // billed-to-only path shows the placeholder and billed-to entry.
                employeeAdapter(DataList);
            }
        });
    }
}
