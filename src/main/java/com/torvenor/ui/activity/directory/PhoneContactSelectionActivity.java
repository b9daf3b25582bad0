/*
 * Shows the device's phone contacts in a paged, searchable list, lets the user tick contacts and
 * pick a directory type for each, and posts the ticked ones to the add_multiple_directory API in
 * one request. Pages come from a CursorLoader over the contacts Phone table with a limit and
 * offset appended to the sort order, and the Paginate callbacks advance offSet and start a fresh
 * loader id per page. Each cursor row is turned into a ContactModel by importedContact on a
 * TaskRunner background task, which runs further queries for phones, name, email, organization and
 * address. The page is then merged on the main thread into contactModels, which the adapter and
 * the debounced search both read. Ticked contacts live in selectedMap keyed by contact id, and
 * importContact reads it to build the request and report per-contact errors from the response.
 */
package com.torvenor.ui.activity.directory;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.common.Log;
import com.torvenor.databinding.ActivityPhoneSelectionBinding;
import com.torvenor.databinding.ItemContactImportBinding;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.CustomLoadingListItemCreator;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskRunner;
import com.github.lorrilin.maskededittext.MaskedEditText;
import com.google.gson.JsonObject;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the LoaderManager callbacks itself, so every page query is created in onCreateLoader
 * and delivered to onLoadFinished of this activity.
 */
public class PhoneContactSelectionActivity extends TimerBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    ActivityPhoneSelectionBinding binding;
    LanguageHelper languageHelper;
    Adaptor adaptor;
    /**
     * Ticked contacts keyed by contact id; insertion order decides the index_id each gets in the
     * import request, and the size drives the import button label.
     */
    private LinkedHashMap<String, ContactModel> selectedMap = new LinkedHashMap<>();
    /**
     * All contacts loaded so far across pages, deduplicated by contact id; the adapter shows this
     * list itself when the search is empty, and search filters it.
     */
    private ArrayList<ContactModel> contactModels = new ArrayList<>();
    /**
     * Directory types of kind user_type the user may access, shared by the header spinner and
     * every row spinner.
     */
    private ArrayList<Types> types = new ArrayList<>();
    /**
     * Set by getDirectoryList while getTypeList runs, when a contractor type exists and the user
     * has contractors access; importedContact then gives each contact type "4" instead of the
     * first listed type.
     */
    private boolean isContractorAccess = false;
    /**
     * Input mask for phone numbers sent on import; initViews replaces it with the user's phone
     * format lowercased and with each x turned into 9, e.g. "(xxx) xxx-xxxx" becomes "(999)
     * 999-9999".
     */
    String phone_formate = ConstantData.DEFAULT_PHONE_FORMATE;
    private APIService mAPIService;

    /**
     * Starts true so the paginator treats the first page as loading until onPostExecute merges it;
     * onLoadMore sets it again for each later page.
     */
    private boolean loadingInProgress = true;
    /**
     * Cleared once a page returns fewer rows than limit; hasLoadedAllItems reports its negation,
     * so no more pages are asked for.
     */
    private boolean isPagination = true;
    /**
     * Page size in Phone-table rows, not contacts, since a contact with several numbers has
     * several rows; it feeds both the SQL limit and the last-page check.
     */
    private int limit = 40;
    private int offSet = 0;
    /**
     * Loader id, raised once per page so every page gets its own loader.
     */
    int loader = 0;

    /**
     * Paginate drives paging through these callbacks; they only touch offSet, loader and the two
     * flags, and the reading itself happens in the loader callbacks.
     */
    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // Advances one page, e.g. 0 to 40 to 80 with limit 40, before the new loader reads
            // offSet in onCreateLoader.
            offSet = offSet + limit;
            Log.e("TAG", "onLoadMore: " + offSet);
            loadingInProgress = true;
            loader++;
            // A new id makes initLoader create a new loader that calls onCreateLoader with the
            // updated offSet; an id already in use would hand back that loader's existing result
            // instead of a new page.
            getLoaderManager().initLoader(loader, null, PhoneContactSelectionActivity.this);
        }

        @Override
        public boolean isLoading() {
            return loadingInProgress;
        }


        @Override
        public boolean hasLoadedAllItems() {
            return !isPagination;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        // setToolbar reads languageHelper, so it must run after languageHelper is created.
        setToolbar();
        initViews();
    }

    private void initViews() {
        mAPIService = ConstantData.getAPIService(this);
        // Filled before the spinner setup and before the first loader starts, since getTypeList
        // also sets isContractorAccess, which importedContact reads for every contact.
        types = getTypeList();
        binding.editSearch.setHint(languageHelper.getStringFromString("Search for Contacts"));
        binding.custSpinner.setItems(types);
        binding.custSpinner.setShowHeader(false);
        binding.custSpinner.setUseKey(false);
        // Choosing a type in the header spinner shows its name and writes its type_id into every
        // loaded contact and into the matching ticked entries, so one choice applies to the whole
        // import.
        binding.custSpinner.build(types -> {
            String name = types.getName();
            binding.tvType.setText(Html.fromHtml(name));
            for (int i = 0; i < contactModels.size(); i++) {
                contactModels.get(i).type = types.getType_id();
                if (selectedMap.containsKey(contactModels.get(i).id)) {
                    Objects.requireNonNull(selectedMap.get(contactModels.get(i).id)).type = types.getType_id();
                }
            }
        });

        // Preselects "4", the same type id importedContact assigns when the user has contractor
        // access.
        binding.custSpinner.setSelectedValue("4");
        binding.tvType.setOnClickListener(view -> {
            binding.custSpinner.performClick();
        });
        binding.imageView5.setOnClickListener(view -> {
            binding.custSpinner.performClick();
        });
        // Sets the initial button label while selectedMap is still empty.
        handleSelection();
        contactModels = new ArrayList<>();

        String formatText = "";
        // The phone format from user settings is optional; any failure leaves formatText empty and
        // phone_formate at its default.
        try {
            formatText = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!checkIsEmpty(formatText)) {
                phone_formate = formatText.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.btnImportContect.setOnClickListener(view -> {
            // Import needs at least one ticked contact; otherwise only a toast appears and no
            // request is sent.
            if (selectedMap.isEmpty()) {
                ContractorApplication.showToast(this, "Please select at least one contact to import.", false);
            } else {
                importContact();
            }

        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = Objects.requireNonNull(binding.editSearch.getText()).toString();
                // Clearing the search restores the full list at once, while non-empty text goes
                // through the one-second debounce in searchResult.
                if (txt.isEmpty()) {
                    if (adaptor != null) {
                        adaptor.search(txt);
                    }

                } else {
                    searchResult();
                }
            }
        });

        // Starts the first page with id 0 and offSet 0; results arrive later in onLoadFinished.
        getLoaderManager().initLoader(loader, null, this);
        binding.cancelBtn.setOnClickListener(view -> {
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            // The keyboard is shown from a posted runnable, after the focus request has been
            // applied to the view.
            binding.editSearch.post(() -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.editSearch, 0);
            });
        });

        // The adapter starts empty; onPostExecute fills it with contactModels once the first page
        // is read.
        adaptor = new Adaptor();
        binding.rvContactList.setAdapter(adaptor);
        // Paginate calls onLoadMore when the user scrolls within 4 items of the end, unless
        // isLoading or hasLoadedAllItems say otherwise; the loading row spans 2 columns.
        Paginate.with(binding.rvContactList, callbacks)
                .setLoadingTriggerThreshold(4)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(() -> 2)
                .build();
    }

    /**
     * Posted by searchResult and removed again on each keystroke and in onDestroy, so this one
     * runnable instance has to be kept.
     */
    Runnable serachApiCall = () -> {
        search();
    };
    Handler searchCall = new Handler(Looper.getMainLooper());

    /**
     * Debounces typing: each change cancels the pending search and schedules a new one 1000 ms
     * later, so typing "ann" quickly runs a single search one second after the last letter.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Reads the field when it runs rather than when it was scheduled, so the search uses the
     * latest text.
     */
    public void search() {
        String txt = Objects.requireNonNull(binding.editSearch.getText()).toString();
        if (adaptor != null) {
            adaptor.search(txt);
        }
    }

    /**
     * The toolbar's cancel control acts as Back and its save button is hidden; saving happens
     * through the import button.
     */
    private void setToolbar() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Contacts"));
        binding.inToolbar.cancel.setText(languageHelper.getStringFromString("Back"));
        binding.inToolbar.SaveBtn.setVisibility(View.GONE);
        binding.inToolbar.cancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }


    /**
     * Label follows the count, e.g. no contacts gives "Import Contact", one gives "Import 1
     * Contact" and three give "Import 3 Contacts", each word translated through languageHelper.
     */
    public void handleSelection() {
        if (selectedMap.isEmpty()) {
            binding.btnImportContect.setText(languageHelper.getStringFromString("Import Contact"));
        } else if (selectedMap.size() == 1) {
            binding.btnImportContect.setText(languageHelper.getStringFromString("Import") + " " + selectedMap.size() + " " + languageHelper.getStringFromString("Contact"));
        } else {
            binding.btnImportContect.setText(languageHelper.getStringFromString("Import") + " " + selectedMap.size() + " " + languageHelper.getStringFromString("Contacts"));
        }
    }


    /**
     * Keeps only user_type entries for which getDirectoryList finds access; an exception, such as
     * missing user data, stops the loop and returns what was collected so far.
     */
    public ArrayList<Types> getTypeList() {
        ArrayList<Types> typ = new ArrayList<>();
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            if (types != null) {
                for (int i = 0; i < types.size(); i++) {
                    Types types1 = types.get(i);
                    if (types1.getType().equalsIgnoreCase("user_type")) {
                        // An empty result from getDirectoryList means no access, so the type is
                        // left out of both the header and row spinners.
                        if (!getDirectoryList(types1).equalsIgnoreCase("")) {
                            typ.add(types1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typ;
    }

    /**
     * Maps a type key to the plural access name checked by hasAccess and returns the type_id when
     * allowed; unknown keys and denied access give an empty string.
     */
    public String getDirectoryList(Types model) {
        switch (model.getKey()) {
            case "customer":
                if (hasAccess("customers")) {
                    return model.getType_id();
                }
                break;

            case "lead":
                if (hasAccess("leads")) {
                    return model.getType_id();
                }
                break;


            case "contractor":
                if (hasAccess("contractors")) {
                    // Side effect: remembers contractor access for the default type chosen in
                    // importedContact.
                    isContractorAccess = true;
                }
                if (hasAccess("contractors")) {
                    return model.getType_id();
                }
                break;


            case "vendor":
                if (hasAccess("vendors")) {
                    return model.getType_id();
                }
                break;


            case "misc_contact":
                if (hasAccess("misc_contacts")) {
                    return model.getType_id();
                }
                break;


            case "employee":
                if (hasAccess("employees")) {
                    return model.getType_id();
                }
                break;
        }

        return "";
    }

    //CREATE BULK IMPORT CALL

    public void importContact() {
        // Builds one JSON object per ticked contact in selectedMap order, sends them all in a
        // single add_multiple_directory call and sorts the reply into full success, full failure
        // or partial failure. An exception before the call is queued is only printed and sends
        // nothing.
        try {
            var param = new ArrayList<com.google.gson.JsonObject>();
            // Index-to-object lookup used later to turn server error keys back into contact names.
            var map = new HashMap<String, JsonObject>();
            int index = 0;
            for(String key: selectedMap.keySet()) {
                ContactModel data = selectedMap.get(key);
                if (data != null) {
                    var obj = new JsonObject();
                    // index_id is the contact's position in this request, 0, 1, 2 and so on, and
                    // is the key the server's error_list is matched against.
                    obj.addProperty("index_id", String.valueOf(index));
                    obj.addProperty("first_name", data.fName);
                    obj.addProperty("last_name", data.lName);
                    obj.addProperty("company_name", data.company);
                    obj.addProperty("email", data.email);
                    obj.addProperty("address1", data.street);
                    obj.addProperty("address2", "");
                    obj.addProperty("city", data.city);
                    obj.addProperty("state", "");
                    obj.addProperty("zip", data.postalCode);
                    // Every contact is sent with its own row's type, kept in data.type.
                    obj.addProperty("type", data.type);
                    // One MaskedEditText shapes both numbers with phone_formate, and the text read
                    // back with getText(false) is what gets sent.
                    final MaskedEditText phoneMasked = new MaskedEditText(this);
                    phoneMasked.setMask(phone_formate);
                    phoneMasked.setText(data.phone);
                    obj.addProperty("phone", phoneMasked.getText(false).toString());
                    // The same widget is reused; setText replaces the phone value before the cell
                    // is read back.
                    phoneMasked.setText(data.cell);
                    obj.addProperty("cell", phoneMasked.getText(false).toString());
                    param.add(obj);
                    map.put(String.valueOf(index), obj);
                    ++index;
                }
            }
            // The progress dialog is closed in onResponse and in onFailure.
            startprogressdialog();
            mAPIService.add_multiple_directory(
                    "add_multiple_directory",
                    application.getCompany_id(),
                    application.getUser_id(),
                    param).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    stopprogressdialog();
                    // A non-successful response or an empty body only closes the dialog; nothing
                    // else happens and the screen stays as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        try {

                            // With a Callback of Object, Gson delivers the JSON body as generic
                            // maps and lists, so fields are read by key.
                            Map<String, Object> resultMap = (Map<String, Object>) response.body();
                            Map<String, Object> errorMap;
                            try {
                                // error_list may come as an object keyed by index_id; when it is a
                                // list, this cast throws and the catch rebuilds it as a map.
                                errorMap = (Map<String, Object>) resultMap.get("error_list");
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A list is keyed by position, e.g. ["Email exists", "Bad phone"]
                                // becomes {"0": "Email exists", "1": "Bad phone"}, matching
                                // index_id values by position.
                                errorMap = new HashMap<>();
                                ArrayList errorList = (ArrayList) resultMap.get("error_list");
                                if (errorList != null) {
                                    for (int i = 0; i < errorList.size(); i++) {
                                        errorMap.put(String.valueOf(i), errorList.get(i));
                                    }
                                }
                            }

                            // No errors counts as full success: the server message is toasted,
                            // RESULT_OK goes back to the caller and the screen closes.
                            if (errorMap == null || errorMap.isEmpty()) {
                                application.cleverTapEventTracking(null, "Imported Bulk Contacts from Phone (based on using the Import from Phone button)");
                                ContractorApplication.showToast(PhoneContactSelectionActivity.this, Objects.requireNonNull(resultMap.get("message")).toString(), false);
                                setResult(RESULT_OK);
                                finish();
                            } else if (errorMap.size() == param.size()) {
                                StringBuilder msgToShow = new StringBuilder();

                                for (int i = 0; i < param.size(); i++) {
                                    var objContact = param.get(i);
                                    String firstName = objContact.get("first_name").getAsString();
                                    String lastName = objContact.get("last_name").getAsString();
                                    // index_id was stored as a string, so it matches the string
                                    // keys of errorMap directly.
                                    String localIndexId = objContact.get("index_id").getAsString();

                                    // Combine first and last names
                                    String fullName = (firstName + " " + lastName).trim();

                                    if (msgToShow.length() == 0) {
                                        msgToShow = new StringBuilder(fullName + ": " + errorMap.get(localIndexId));
                                    } else {
                                        msgToShow.append("\n").append(fullName).append(": ").append(errorMap.get(localIndexId));
                                    }
                                }
                                AlartMsgWithTitle("Unable to Import!!", msgToShow.toString());
                            } else if (errorMap.size() < param.size()) {
                                StringBuilder msgToShow = new StringBuilder();
                                for (String key: errorMap.keySet()) {
                                    if (key != null) {
                                        var objContact = map.get(key);
                                        if (objContact != null) {
                                            String firstName = objContact.get("first_name").getAsString();
                                            String lastName = objContact.get("last_name").getAsString();
                                            String fullName = (firstName + " " + lastName).trim();

                                            // The cast expects each error value in the map to be a
                                            // string.
                                            String message = (String) errorMap.get(key);

                                            if (msgToShow.length() == 0) {
                                                msgToShow = new StringBuilder(fullName + ": " + message);
                                            } else {
                                                msgToShow.append("\n").append(fullName).append(": ").append(message);
                                            }
                                        }
                                    }
                                }
                                // The failures are shown in an alert, and the partial import is
                                // tracked with the same bulk-import event as full success.
                                AlartMsgAfterFinishActivity("Unable to Import!!", msgToShow.toString());
                                application.cleverTapEventTracking(null, "Imported Bulk Contacts from Phone (based on using the Import from Phone button)");
                            } else {
                                application.cleverTapEventTracking(null, "Imported Bulk Contacts from Phone (based on using the Import from Phone button)");
                                ContractorApplication.showToast(PhoneContactSelectionActivity.this, Objects.requireNonNull(resultMap.get("message")).toString(), false);
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            // A reply in an unexpected shape, such as a missing message, lands
                            // here and closes the screen without RESULT_OK.
                            e.printStackTrace();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    // Network or conversion failure: the error is shown and the dialog closed,
                    // with no finish, so the selection is kept.
                    ContractorApplication.showErrorToast(PhoneContactSelectionActivity.this, t);
                    stopprogressdialog();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Name used to drop contacts with no usable name, e.g. "Ann" and "" give "Ann", while two
     * empty parts give "" and the contact is skipped.
     */
    String getName(ContactModel contactModel) {
        return (contactModel.fName + " " + contactModel.lName).trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String sortOrder;
        // The limit and offset ride on the sort order string, which the contacts provider places
        // after ORDER BY, e.g. offSet 80 gives " sort_key asc limit 40 offset 80".
        if (offSet == 0) {
            sortOrder = " " + ContactsContract.Contacts.SORT_KEY_PRIMARY + " asc limit " + limit;
        } else {
            sortOrder = " " + ContactsContract.Contacts.SORT_KEY_PRIMARY + " asc limit " + limit + " offset " + offSet;
        }
        Log.e("TAG", "onCreateLoader: " + sortOrder);

        // Only the contact id and number are read from each row; importedContact fetches the rest
        // with its own queries.
        String[] uri = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL
        };
        // Queries the Phone table, so a contact appears once per phone number and pages are
        // counted in numbers, not contacts.
        return new CursorLoader(
                this,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                uri,
                null,
                null,
                sortOrder);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // A cursor already read and closed, such as one handed over again after rotation, is
        // queried anew.
        if (data.isClosed()) {
            new Handler(Looper.getMainLooper()).post(() -> getLoaderManager().restartLoader(loader.getId(), null, this));
            return;
        }
        // An open cursor is read on a background task, because importedContact runs several
        // provider queries per row.
        if (!data.isClosed()) {
            Log.e("TAG", "onLoadFinished: " + data.getCount());
            new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                // The page is read into its own list off the main thread and merged into the
                // shared contactModels on the main thread, which the list and the search also use.
                private boolean lastPage;
                private final ArrayList<ContactModel> pageModels = new ArrayList<>();

                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(Object result) {
                    // The dialog is closed here even when result is null.
                    stopprogressdialog();
                    // The new page is added to the shared contactModels list. An active search is
                    // re-run so that matches from the new page appear.
                    if (result != null) {
                        contactModels.addAll(pageModels);
                        // A short page means the provider has no more rows, which ends pagination.
                        if (lastPage) {
                            isPagination = false;
                        }
                        // Cleared only for a non-null result; otherwise loadingInProgress stays
                        // true.
                        loadingInProgress = false;
                        String txt = Objects.requireNonNull(binding.editSearch.getText()).toString();
                        if (txt.isEmpty()) {
                            // The shared list itself is handed over, so the adapter sees later
                            // merges into the same list object.
                            adaptor.addDatas(contactModels);
                        } else {
                            adaptor.search(txt);
                        }

                    }
                }

                @Override
                public Object call() throws Exception {
                    // Each cursor row is converted, then kept only when its contact id is new to
                    // both contactModels and this page and its name is not empty.
                    if (data != null) {
                        while (data.moveToNext()) {
                            ContactModel contactModel = importedContact(data);
                            // contains uses ContactModel.equals, which compares contact ids, so a
                            // contact's second and later phone rows are dropped.
                            if (!contactModels.contains(contactModel) && !pageModels.contains(contactModel) && !getName(contactModel).isEmpty()) {
                                pageModels.add(contactModel);
                            }
                        }
                        // Uses the raw row count, e.g. 23 rows with limit 40 marks the last page
                        // even if deduplication kept fewer models.
                        lastPage = data.getCount() < limit;
                        // The cursor is closed after reading, so a later delivery of the same
                        // cursor is caught by the isClosed check above.
                        data.close();
                    }
                    return pageModels;
                }
            });

        }
    }

    /**
     * Only closes the progress dialog; the loaded contacts stay in contactModels.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        stopprogressdialog();
    }

    /**
     * One device contact flattened for display and import; type holds the directory type id sent
     * with it.
     */
    static class ContactModel {
        String id;
        String fName;
        String lName;
        String phone;
        String cell;
        String email;
        String company;
        String title;
        String street;
        String city;
        String ext;
        String postalCode;
        String type;

        /**
         * Equality is by contact id: the first check matches non-empty equal ids, and the final
         * Objects.equals also matches two null ids.
         */
        @Override
        public boolean equals(Object o) {
            ContactModel cModel = (ContactModel) o;
            if (!BaseActivity.checkIdIsEmpty(id) && !BaseActivity.checkIdIsEmpty(cModel.id)) {
                if (id.equals(cModel.id)) return true;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ContactModel that = (ContactModel) o;
            return Objects.equals(id, that.id);
        }
    }

    /**
     * Builds a ContactModel for the cursor's current row by querying the provider again for all of
     * that contact's phones, name, email, organization and postal address, then picks phone, cell
     * and country code. An exception keeps whatever was gathered, clears only the cell number and
     * still returns a model.
     */
    @SuppressLint("Range")
    private ContactModel importedContact(Cursor data) {

        String userId = "";
        String email = "";
        String fName = "";
        String middleName = "";
        String lName = "";
        String phoneNumber = "";
        String cellNumber = "";
        String ext = "";
        String type;
        String companyName = "";
        String position = "";
        String street = "";
        String city = "";
        String postalCode = "";
        try {
            ContentResolver cr = getContentResolver();
            // CONTACT_ID keys every follow-up query and becomes the model id used for
            // deduplication and selection.
            String contactID = data.getString(data.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            userId = contactID;

            // Get phone numbers from the Phone table
            String number = data.getString(data.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // Query and loop for every phone number of the contact
            String[] projection = {ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};


            // Query to get phone numbers
            String mobileNumber = "";
            String homeNumber = "";
            String otherNumber = "";
            String workNumber = "";

            // A blank contact id skips all follow-up queries, leaving only the row's own number to
            // use.
            if (contactID != null && !TextUtils.isEmpty(contactID.trim())) {
                Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactID}, null);

                if (phoneCursor != null) {
                    // Numbers are bucketed by type; when a contact has two of one type the later
                    // row wins, and types other than home, mobile, work and other are ignored.
                    while (phoneCursor.moveToNext()) {
                        int phoneType = phoneCursor.getInt(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumberValue = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                homeNumber = phoneNumberValue;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobileNumber = phoneNumberValue;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                workNumber = phoneNumberValue;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherNumber = phoneNumberValue;
                                break;
                        }
                    }
                    phoneCursor.close();

                }
                // Query to get name (given/middle/family)
                Cursor nameCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{contactID, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);

                // Only the first structured name row, ordered by given name, is used; null columns
                // become empty strings when the model is built.
                if (nameCursor != null) {
                    if (nameCursor.moveToFirst()) {
                        fName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middleName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        lName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    nameCursor.close();
                }

                //get the user email
                String[] projectionEmail = new String[]{ContactsContract.CommonDataKinds.Email.DATA,};
                // Only the contact's first email is kept.
                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projectionEmail, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactID}, null);
                if (emailCursor != null) {
                    if (emailCursor.moveToFirst()) {
                        email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    emailCursor.close();
                }

                // Fetch the company name and title
                try {
                    // Organization and address lookups have their own catch, so a failure there
                    // keeps the name, email and phones already read.
                    Cursor organizationCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{contactID, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}, null);

                    if (organizationCursor != null) {
                        if (organizationCursor.moveToFirst()) {
                            companyName = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                            position = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                        }
                        organizationCursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Fetch the address (street, city, postal code)
                try {
                    Cursor addressCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{contactID, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE}, null);

                    if (addressCursor != null) {
                        // Only the first postal address of the contact is used.
                        if (addressCursor.moveToFirst()) {
                            // Fetch the street and city from the address table
                            street = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                            city = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                            postalCode = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                        }
                        addressCursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Prefix the last name with the middle name, and pick the phone and cell numbers
            if (lName != null && (middleName != null && !middleName.isEmpty())) {
                // Middle name is folded into the last name, each part through removeAllDigit, e.g.
                // middle "M" and family "F" give last name "M F"; a null family name keeps just
                // the middle name.
                lName = removeAllDigit(middleName) + " " + removeAllDigit(lName);
            } else if (middleName != null && !middleName.isEmpty()) {
                lName = removeAllDigit(middleName);
            }
            // A mobile number takes priority for phone; otherwise the row's number, then work,
            // then home is used, and only the mobile case sets a cell number.
            if (mobileNumber != null && !TextUtils.isEmpty(mobileNumber.trim())) {
                // One leading 0 is dropped and spaces are removed before the country code is split
                // off.
                mobileNumber = mobileNumber.startsWith("0") ? mobileNumber.substring(1) : mobileNumber;
                mobileNumber = mobileNumber.replaceAll(" ", "");

                if (mobileNumber.contains("+") && mobileNumber.startsWith("+")) {

                    // For a number starting with +, ConstantData.getCountryCode supplies ext, and
                    // String.replace removes every occurrence of it from the number.
                    ext = ConstantData.getCountryCode(mobileNumber);
                    if (mobileNumber.contains(ext)) {
                        mobileNumber = mobileNumber.replace(ext, "");
                    }
                } else if (mobileNumber.contains("(") && !mobileNumber.startsWith("(")) {

                    // A number like "1 (555) 123-4567" is "1(555)123-4567" once spaces go, so ext
                    // is "1" and the number is "(555)123-4567".
                    ext = mobileNumber.substring(0, mobileNumber.indexOf("(")); // Extract country code

                    mobileNumber = mobileNumber.substring(mobileNumber.indexOf("(")).replaceAll(" ", ""); // Extract phone without country code

                }

                // The mobile number is the phone, the first other/work/home number is the cell
                phoneNumber = mobileNumber;
                // Cell falls back through other, work and home numbers, taking the first non-empty
                // one.
                if (otherNumber != null && !otherNumber.isEmpty()) {
                    cellNumber = otherNumber;
                } else if (workNumber != null && !workNumber.isEmpty()) {
                    cellNumber = workNumber;
                } else if (homeNumber != null && !homeNumber.isEmpty()) {
                    cellNumber = homeNumber;
                }

            } else if (number != null && !TextUtils.isEmpty(number.trim())) {
                // Same country-code split as the mobile case, but without dropping a leading 0; a
                // number with neither a leading + nor an inner ( is kept as is.
                String cleanNumber = number.replaceAll(" ", "");
                if (cleanNumber.contains("+") && cleanNumber.startsWith("+")) {
                    ext = ConstantData.getCountryCode(cleanNumber);
                    phoneNumber = cleanNumber.contains(ext) ? cleanNumber.replace(ext, "") : cleanNumber;
                } else if (cleanNumber.contains("(") && !cleanNumber.startsWith("(")) {

                    ext = cleanNumber.substring(0, cleanNumber.indexOf("(")); // Extract country code

                    phoneNumber = cleanNumber.substring(cleanNumber.indexOf("(")).replaceAll(" ", ""); // Extract phone without country code

                } else {
                    phoneNumber = cleanNumber;
                }

            } else if (workNumber != null && !TextUtils.isEmpty(workNumber.trim())) {
                // Reached only when there is no mobile number and the row's number is blank.
                phoneNumber = workNumber;
            } else if (homeNumber != null && !TextUtils.isEmpty(homeNumber.trim())) {
                phoneNumber = homeNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception clears cell but keeps any phone already chosen.
            cellNumber = "";
        }
        //model create
        ContactModel contactModelData = new ContactModel();
        // Null name, email, company, title, address and ext values become empty strings; id, phone
        // and cell are copied as they stand.
        contactModelData.id = userId;
        contactModelData.fName = fName != null ? fName : "";
        contactModelData.lName = lName != null ? lName : "";
        contactModelData.phone = phoneNumber;
        contactModelData.cell = cellNumber;
        contactModelData.email = email != null ? email : "";
        contactModelData.company = companyName != null ? companyName : "";
        contactModelData.title = position != null ? position : "";
        contactModelData.street = street != null ? street : "";
        contactModelData.city = city != null ? city : "";
        contactModelData.ext = ext != null ? ext : "";
        contactModelData.postalCode = postalCode != null ? postalCode : "";
        // Default type: "4" with contractor access, otherwise the first accessible type; with no
        // types and no contractor access, type stays null.
        if (isContractorAccess) {
            type = "4";
            contactModelData.type = type;
        } else {
            if (!types.isEmpty()) {
                type = types.get(0).getType_id();
                contactModelData.type = type;
            }
        }

        return contactModelData;
    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Shows either all of contactModels or a filtered copy; each row has a checkbox that adds or
     * removes the contact in selectedMap and a spinner for its type.
     */
    class Adaptor extends RecyclerView.Adapter<Adaptor.ViewHolder> {
        ArrayList<ContactModel> contacts = new ArrayList<>();

        @SuppressLint("NotifyDataSetChanged")
        public void addDatas(ArrayList<ContactModel> contacts) {
            // Keeps the given list by reference rather than copying it, so later additions to
            // contactModels show up here.
            this.contacts = contacts;
            if (contacts != null) {
                if (contacts.isEmpty()) {
                    binding.rvContactList.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.rvContactList.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Sets one type on every shown contact and on their ticked entries, then redraws all rows.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void setDefaultSelection(String selection) {
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).type = selection;
                if (selectedMap.containsKey(contacts.get(i).id)) {
                    Objects.requireNonNull(selectedMap.get(contacts.get(i).id)).type = selection;
                }
            }
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void search(String name) {
            // Blank text shows the shared list again and hides the cancel button; other text is
            // matched case-insensitively as a substring of first plus last name, e.g. "co" matches
            // first name "Nico".
            if (name.trim().isEmpty()) {
                this.contacts = contactModels;
                binding.cancelBtn.setVisibility(View.GONE);
            } else {
                binding.cancelBtn.setVisibility(View.VISIBLE);
                ArrayList<ContactModel> temp = new ArrayList<>();
                for (int i = 0; i < contactModels.size(); i++) {
                    String businessNameAsTitle = contactModels.get(i).fName + " " + contactModels.get(i).lName;
                    businessNameAsTitle = businessNameAsTitle.toLowerCase();
                    name = name.toLowerCase();
                    if (businessNameAsTitle.contains(name)) {
                        temp.add(contactModels.get(i));
                    }
                }
                this.contacts = temp;
            }
            // The llTxt view is hidden together with the list when nothing matches.
            if (contacts.isEmpty()) {
                binding.rvContactList.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
                binding.llTxt.setVisibility(View.GONE);
            } else {
                binding.rvContactList.setVisibility(View.VISIBLE);
                binding.txtNoData.setVisibility(View.GONE);
                binding.llTxt.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public Adaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemContactImportBinding itemContactImportBinding = ItemContactImportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(itemContactImportBinding);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull Adaptor.ViewHolder holder, int position) {
            // Rows are recycled, so every listener, spinner item list and check state is set again
            // on each bind.
            ContactModel contactModel = contacts.get(position);

            if (contactModel != null) {
                holder.binding.tvName.setText(contactModel.fName);
                if (!BaseActivity.checkIsEmpty(contactModel.lName)) {
                    holder.binding.tvName.setText(contactModel.fName + " " + contactModel.lName);
                }
                // Ticking stores the model under its id with the type currently shown in the row
                // spinner; unticking removes it; both refresh the button label.
                holder.binding.cbCheck.setOnClickListener(v -> {
                    if (holder.binding.cbCheck.isChecked()) {
                        contactModel.type = holder.binding.tfType.getSpinner().getSelectedValue();
                        selectedMap.put(contactModel.id, contactModel);
                    } else {
                        selectedMap.remove(contactModel.id);
                    }
                    handleSelection();

                });

                // Tapping the name toggles the checkbox through its own click handler.
                holder.binding.tvName.setOnClickListener(v -> {
                    holder.binding.cbCheck.performClick();
                });

                holder.binding.tfType.getSpinner().setItems(types);
                holder.binding.tfType.getSpinner().setShowHeader(false);
                holder.binding.tfType.getSpinner().setUseKey(false);
                holder.binding.tfType.getSpinner().build(types -> {

                });
                // Check state comes from selectedMap, so ticks survive scrolling and searching.
                holder.binding.cbCheck.setChecked(selectedMap.containsKey(contactModel.id));
                // Skips the checkbox animation so a recycled row does not animate into its new
                // state.
                holder.binding.cbCheck.jumpDrawablesToCurrentState();
                holder.binding.tfType.setOnClickListener(v -> {
                    holder.binding.tfType.getSpinner().performClick();
                });
                // The row spinner shows the model's type; spinner changes alone are not written
                // back and are only read when the box is ticked.
                if (contactModel.type != null && !contactModel.type.isEmpty()) {
                    holder.binding.tfType.getSpinner().setSelectedValue(contactModel.type);
                }

            }
        }

        @Override
        public int getItemCount() {
            // Counts the list currently shown, full or filtered.
            return contacts.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ItemContactImportBinding binding;

            public ViewHolder(@NonNull ItemContactImportBinding itemView) {
                super(itemView.getRoot());
                this.binding = itemView;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The pending debounced search is removed so it does not run after the screen is
        // destroyed.
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
    }
}
