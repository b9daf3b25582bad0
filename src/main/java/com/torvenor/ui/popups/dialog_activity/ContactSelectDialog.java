/*
 * Lets the user pick one project contact from a searchable list and sends it back to the calling
 * activity. onCreate reads the screen name, project id and optional bill-to contacts from the
 * intent extras and builds the views, then getContact fetches the project's contacts. The response
 * is merged into contactApprovedList as the customer, then directory contacts, then customer
 * contacts, with an "Unassigned" entry placed first. That list is shown through employeeAdapter.
 * Typing in the search box filters it by name, and clearing the box shows it in full again.
 * clickData, given the chosen entry, ends the activity with result code 10.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.ui.adapter.ContactSelectAdapter;
import com.torvenor.model.ContactData;
import com.torvenor.model.Contacts;
import com.torvenor.model.ProjectContactCobine;
import com.torvenor.model.ProjectContactData;
import com.torvenor.model.ProjectContactResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactSelectDialog extends BaseActivity {


    ListView listView;
    TextView okbutton, cancelbutton, txtDataNotFound, textTitle;
    ImageView cancelBtn;
    CustomEditText editSearch;
    ContactSelectAdapter customerAdapter;
    /**
     * Read from the "screen" extra before initView runs; only four values change the title, and
     * any other value leaves the layout's own title text.
     */
    String whichScreen = "";
    User loginUserData;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    String projectid = "";
    /**
     * Rebuilt together with contactApprovedList on each response, with the same entries in the
     * same order.
     */
    ArrayList<ProjectContactCobine> contactList = new ArrayList<>();
    /**
     * The full fetched list, with "Unassigned" first. It is the source for searches and for the
     * list shown when the search box is empty. A new list replaces it on each response.
     */
    ArrayList<ProjectContactCobine> contactApprovedList = new ArrayList<>();
    /**
     * Caller-supplied bill-to contacts. employeeAdapter appends any of them that are not already
     * present to whatever list it shows. It stays null when the intent has no such extra.
     */
    ArrayList<ProjectContactCobine> billToAdditionlConArrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        Bundle extras = getIntent().getExtras();
        try {
            // getExtras() returns null when the intent carries no extras; the resulting exception
            // is caught, and whichScreen keeps its empty default.
            whichScreen = extras.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        languageHelper = new LanguageHelper(this, this.getClass());
        // Must come after whichScreen is read, because initView picks the title from it.
        initView();
        try {
            projectid = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An unchecked cast of the serialized extra; a list of another element type would only
            // fail later, when its entries are used.
            billToAdditionlConArrayList = (ArrayList<ProjectContactCobine>) getIntent().getSerializableExtra("bill_addition_contact");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on every create, and the list stays empty until the response arrives.
        getContact(projectid);
    }

    public void setData(ArrayList<ProjectContactCobine> cobinesList) {
        employeeAdapter(cobinesList);
    }

    /**
     * Returns the entry under the "data" extra with result code 10, so the caller must test for 10
     * rather than RESULT_OK. It hides the keyboard before finishing so the keyboard does not stay
     * over the caller.
     */
    public void clickData(ProjectContactCobine contactCobine) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", contactCobine);
        setResult(10, returnIntent);
        hideSoftKeyboard(this);
        finish();
    }


    public void initView() {


        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        // Picking happens through clickData, so the Done button stays hidden even though its label
        // is set below.
        okbutton.setVisibility(View.GONE);
        // The two "changeOrder1"/"ApprovedBy" screens get the approver title, and the two
        // "changeOrder2"/"changeOrder_request" screens get the requester title. The match ignores
        // case.
        if (whichScreen.equalsIgnoreCase("changeOrder1") || whichScreen.equalsIgnoreCase("changeOrder_request_ApprovedBy")) {
            textTitle.setText(languageHelper.getStringFromString("Select Approved By"));
        } else if (whichScreen.equalsIgnoreCase("changeOrder2") || whichScreen.equalsIgnoreCase("changeOrder_request")) {
            textTitle.setText(languageHelper.getStringFromString("Select Requested By"));
        }

        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // editSearch is assigned below, but the lambda reads it only when clicked. Clearing the
        // text fires the watcher, which hides this button and restores the full list.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
        });

        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });


        editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so whitespace alone counts as empty, and "  ann "
                // searches for "ann".
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {

                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());

                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(contactApprovedList);

                }


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    /**
     * Shows the given list, or the not-found text when the list is null or empty. The bill-to
     * contacts not already present are added into the given list itself, not a copy. They are added only when both
     * lists have entries.
     */
    public void employeeAdapter(ArrayList<ProjectContactCobine> cobinesList) {
        if (billToAdditionlConArrayList != null && !billToAdditionlConArrayList.isEmpty() && cobinesList != null && !cobinesList.isEmpty()) {
            for (ProjectContactCobine billTo : billToAdditionlConArrayList) {
                // Duplicates are judged by ProjectContactCobine's equals. This is the same test
                // getContact uses when it merges the three sources.
                if (!cobinesList.contains(billTo)) {
                    cobinesList.add(billTo);
                }
            }
        }
        if (cobinesList != null && !cobinesList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new ContactSelectAdapter(this, cobinesList);
            listView.setAdapter(customerAdapter);


        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new list, so contactApprovedList is never filtered in place. The match is a
     * case-insensitive substring test on the name; for example, "an" matches both "Dana" and
     * "ANNE". Entries whose id checkIdIsEmpty reports as empty are skipped.
     */
    public void searchResult(String serchText) {

        String beginSQ = serchText.toLowerCase();
        ArrayList<ProjectContactCobine> searchResult = new ArrayList<>();
        if (contactApprovedList != null) {
            for (int i = 0; i < contactApprovedList.size(); i++) {
                ProjectContactCobine uom_lists = contactApprovedList.get(i);


                if (!checkIdIsEmpty(uom_lists.getId())) {

                    if (uom_lists.getName().toLowerCase().contains(beginSQ)) {
                        searchResult.add(uom_lists);
                    }
                }
            }
        }

        // No matches shows the not-found text. Bill-to contacts are appended only when at least
        // one contact matched.
        employeeAdapter(searchResult);

    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    public void getContact(String projectId) {
        // With no project id, no request is sent and the lists stay empty.
        if (projectId == null) {
            return;
        }
        startprogressdialog();
        mAPIService.get_project_contacts("get_project_contacts", projectId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ProjectContactResponce>() {
            @Override
            public void onResponse(Call<ProjectContactResponce> call, Response<ProjectContactResponce> response) {
                stopprogressdialog();
                // Both lists are replaced on every response, so entries never pile up across
                // repeated calls.
                contactApprovedList = new ArrayList<>();
                contactList = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ProjectContactData projectdata = response.body().getData();

                        // The project's customer goes first, but only when its id is not empty.
                        if (!checkIdIsEmpty(projectdata.getCustomer_id())) {
                            ProjectContactCobine cobine = new ProjectContactCobine();
                            cobine.setName(projectdata.getCustomer_name());
                            cobine.setId(projectdata.getCustomer_id());
                            cobine.setType(projectdata.getType());
                            if (!contactApprovedList.contains(cobine)) {
                                contactApprovedList.add(cobine);
                            }
                            if (!contactList.contains(cobine)) {
                                contactList.add(cobine);
                            }
                        }

                        // If getContacts() is null or an item throws, the loop stops there.
                        // Contacts added before that point are kept, and the customer-contacts
                        // loop below still runs.
                        try {
                            for (int i = 0; i < projectdata.getContacts().size(); i++) {

                                Contacts contacts = projectdata.getContacts().get(i);
                                ProjectContactCobine cobine = new ProjectContactCobine();
                                cobine.setId(contacts.getDirectory_id());
                                cobine.setName(contacts.getContact_name());
                                cobine.setType(contacts.getType());

                                if (!contactApprovedList.contains(cobine)) {
                                    contactApprovedList.add(cobine);
                                }


                                if (!contactList.contains(cobine)) {
                                    contactList.add(cobine);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            for (int i = 0; i < projectdata.getCustomer_contacts().size(); i++) {
                                ContactData contactData = projectdata.getCustomer_contacts().get(i);
                                ProjectContactCobine cobine = new ProjectContactCobine();
                                cobine.setId(contactData.getContact_id());
                                // The display name is first and last name joined by one space; for
                                // example, "Ann" and "Lee" give "Ann Lee".
                                cobine.setName(contactData.getFirst_name() + " " + contactData.getLast_name());
                                cobine.setType(contactData.getType());
                                if (!contactApprovedList.contains(cobine)) {
                                    contactApprovedList.add(cobine);
                                }
                                if (!contactList.contains(cobine)) {
                                    contactList.add(cobine);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The "Unassigned" entry with id "0" goes at index 0 of both lists only
                        // when something was found, so an empty project shows the not-found text
                        // rather than a lone "Unassigned" row.
                        if (!contactApprovedList.isEmpty()) {
                            ProjectContactCobine projectContactCobine = new ProjectContactCobine();
                            projectContactCobine.setName("Unassigned");
                            projectContactCobine.setId("0");
                            contactApprovedList.add(0, projectContactCobine);
                            contactList.add(0, projectContactCobine);
                        }

                        // employeeAdapter may append bill-to contacts into contactApprovedList
                        // itself. Later searches and the cleared-search view then include them.
                        setData(contactApprovedList);

                    } else {
                        // A success value other than "1" only shows the server's message, and the
                        // list view is left as it was.
                        ContractorApplication.showToast(ContactSelectDialog.this, response.body().getMessage(), true);
                    }

                }
            }

            @Override
            public void onFailure(Call<ProjectContactResponce> call, Throwable t) {
                stopprogressdialog();
                // A network or parsing failure also stops the progress dialog before the error is
                // reported.
                ConstantData.ErrorMessage(ContactSelectDialog.this, t);
            }
        });
    }

}
