/*
 * Lets the user choose contacts from the phone's address book, give each one a directory type, and
 * send them to the server in one request. Setup reads the allowed types and the phone mask from
 * the user data, wires the search box, spinners and import button, then starts loader 0 and the
 * pagination listener. Each loader returns one page of phone rows. A background task turns each
 * row into a ContactModel with further queries, skips duplicates and nameless rows, and appends
 * the result to contactModels. The adapter shows that list or a filtered copy of it. Checked rows
 * are kept in selectedMap. importContact serialises them and matches the server's error_list back
 * to contact names.
 */
package com.torvenor.directory;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.ContentResolver;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.CustomLoadingListItemCreator;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskRunner;
import com.torvenor.databinding.ActivityPhoneSelectionBinding;
import com.torvenor.databinding.ItemContactImportBinding;
import com.torvenor.model.Types;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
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
 * The activity is its own LoaderManager callback, so every cursor page arrives in onLoadFinished
 * regardless of which loader id produced it.
 */
public class PhoneContactSelectionActivity extends TimerBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Holds the checked contacts keyed by contact id, in the order they were checked. That order
     * becomes the index_id order in importContact. The values are the same ContactModel objects
     * held in contactModels, not copies.
     */
    private LinkedHashMap<String, ContactModel> selectedMap = new LinkedHashMap<>();
    Adaptor adaptor;
    ActivityPhoneSelectionBinding binding;
    LanguageHelper languageHelper;
    /**
     * Grows page by page through addAll and is never filtered in place. The adapter's unfiltered
     * list is this same object, because addDatas stores the reference.
     */
    private ArrayList<ContactModel> contactModels = new ArrayList<>();
    /**
     * The directory types this user may import into, as filtered by getTypeList. It feeds the
     * header spinner, every row spinner and the default type in importedContact.
     */
    private ArrayList<Types> types = new ArrayList<>();
    private APIService mAPIService;
    /**
     * Set only as a side effect of getDirectoryList. It must be settled before any contact is
     * built, which holds because getTypeList runs before the first loader starts.
     */
    private boolean isContractorAccess = false;
    /**
     * The mask handed to MaskedEditText when phone and cell numbers are sent. initViews replaces
     * it when the user setting has a format.
     */
    String phone_formate = ConstantData.DEFAULT_PHONE_FORMATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
    }

    private void initViews() {
        mAPIService = ConstantData.getAPIService();
        // This must run before initLoader further down, since importedContact reads both types and
        // isContractorAccess for every row.
        types = getTypeList();
        binding.editSearch.setHint(languageHelper.getStringFromString("Search for Contacts"));
        binding.custSpinner.setItems(types);
        binding.custSpinner.setShowHeader(false);
        binding.custSpinner.setUseKey(false);
        // Picking a header type writes its id into every loaded contact, including ones hidden by
        // the current search, and into the matching selected entry. The call to
        // Objects.requireNonNull is safe here because containsKey was just checked.
        binding.custSpinner.build(currentItem -> {
            String type = currentItem.getName();
            binding.tvType.setText(Html.fromHtml(type));
            for (int i=0;i<contactModels.size();i++){
                contactModels.get(i).type = currentItem.getType_id();
                if (selectedMap.containsKey(contactModels.get(i).id)) {
                  ContactModel setType =  selectedMap.get(contactModels.get(i).id);
                  Objects.requireNonNull(setType).type = currentItem.getType_id();
                }
            }
        });
        // Preselects the value "4", the same value importedContact assigns to every contact when
        // contractor access is on.
        binding.custSpinner.setSelectedValue("4");
        binding.tvType.setOnClickListener(v -> binding.custSpinner.performClick());
        binding.imageView5.setOnClickListener(v -> binding.custSpinner.performClick());
        // With nothing selected yet, this sets the button to its "Import Contact" label.
        handleSelection();
        contactModels = new ArrayList<>();
        String phoneFormate = "";
        // A missing user setting lands in the catch and leaves phoneFormate empty, so the default
        // format is kept.
        try {
            phoneFormate = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!checkIsEmpty(phoneFormate)) {
                // For example, a stored "(XXX) XXX-XXXX" is lower-cased, then becomes "(999)
                // 999-9999".
                phone_formate = phoneFormate.replace("x","9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Import is refused on an empty selection, so importContact always has at least one entry
        // to send.
        binding.btnImportContect.setOnClickListener(v -> {
            if (selectedMap.isEmpty()) {
                ContractorApplication.showToast(this, "Please select at least one contact to import.", false);
            } else {
                importContact();
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String txtSearch = Objects.requireNonNull(binding.editSearch.getText()).toString();
                if (txtSearch.isEmpty()) {
                    if (adaptor != null) {
                        adaptor.search(txtSearch);
                    }
                } else {
                   searchResult();
                }
            }
        });
        // Loader 0 fetches the first page, since offSet is still 0 here.
        getLoaderManager().initLoader(loader, null, this);
        // Emptying the box fires afterTextChanged with "", which restores the full list and hides
        // this button again.
        binding.cancelBtn.setOnClickListener(v -> binding.editSearch.setText(""));
        adaptor = new Adaptor();
        binding.rvContactList.setAdapter(adaptor);
        // Paginate calls onLoadMore as the user scrolls within 4 items of the end, but only while
        // isLoading and hasLoadedAllItems both return false.
        Paginate.with(binding.rvContactList, callbacks)
                .setLoadingTriggerThreshold(4)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(() -> 2)
                .build();
    }

    /**
     * The Runnable and Handler act as a debounce. Both live on the main looper, so search touches
     * views on the UI thread.
     */
    Runnable serachApiCall = this::search;
    Handler searchCall = new Handler(Looper.getMainLooper());

    /**
     * Each keystroke cancels the pending run and schedules a new one. Typing "ann" quickly
     * therefore filters once, one second after the last key.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall,1000);
    }

    /**
     * The text is read when the delayed run fires, not when it was scheduled, so only the latest
     * input is used.
     */
    public void search(){
        String txtSearch = Objects.requireNonNull(binding.editSearch.getText()).toString();
        if (adaptor != null) {
            adaptor.search(txtSearch);
        }
    }

    /**
     * The save button is hidden, because importing is started from the bottom button instead.
     */
    private void setToolbar() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Contacts"));
        binding.inToolbar.cancel.setText(languageHelper.getStringFromString("Back"));
        binding.inToolbar.SaveBtn.setVisibility(View.GONE);
        binding.inToolbar.cancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Called after every checkbox change. One selection gives "Import 1 Contact", three give
     * "Import 3 Contacts", each word passed through the language helper.
     */
    public void handleSelection() {
        if (selectedMap.isEmpty()) {
            binding.btnImportContect.setText(languageHelper.getStringFromString("Import Contact"));
        } else if (selectedMap.size()==1){
            binding.btnImportContect.setText(languageHelper.getStringFromString("Import")+" "+selectedMap.size()+" "+languageHelper.getStringFromString("Contact"));
        }
        else {
            binding.btnImportContect.setText(languageHelper.getStringFromString("Import")+" "+selectedMap.size()+" "+languageHelper.getStringFromString("Contacts"));
        }
    }

    /**
     * Keeps only entries whose type is "user_type" and whose key maps to a directory the user can
     * open. When user data is missing, the result is an empty list. A failure inside the loop
     * returns whatever was collected up to that point.
     */
    public ArrayList<Types> getTypeList() {
        ArrayList<Types> typeList = new ArrayList<>();
        try {
            ArrayList<Types> types = null;
            try {
                types = application.getUserData().getTypes();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (types != null) {
                for (int i = 0; i < types.size(); i++) {
                    Types typeObj = types.get(i);

                    // A null type here throws into the outer catch, which ends the loop early.
                    if (typeObj.getType().equalsIgnoreCase("user_type")) {
                        String folder_name = getDirectoryList(typeObj);
                        if (!folder_name.equalsIgnoreCase("")) {
                            typeList.add(typeObj);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeList;
    }

    /**
     * Returns the entry's type id when its key is known and the matching plural permission is
     * held. Otherwise it returns "". For example, key "vendor" plus access to "vendors" yields
     * that entry's type id. An entry whose type id is itself empty is dropped by getTypeList as
     * well.
     */
    public String getDirectoryList(Types typeObj) {
        String folder_name = "";

        switch (typeObj.getKey()) {
            case "employee":
                if (hasAccess("employees")) {
                    folder_name = typeObj.getType_id();
                }
                break;
            case "vendor":
                if (hasAccess("vendors")) {
                    folder_name = typeObj.getType_id();
                }
                break;
            case "contractor":
                if (hasAccess("contractors")) {
                    folder_name = typeObj.getType_id();
                    isContractorAccess = true;
                }
                if (hasAccess("contractors")) {
                    folder_name = typeObj.getType_id();
                }
                break;
            case "customer":
                if (hasAccess("customers")) {
                    folder_name = typeObj.getType_id();
                }
                break;
            case "lead":
                if (hasAccess("leads")) {
                    folder_name = typeObj.getType_id();
                }
                break;
            case "misc_contact":
                if (hasAccess("misc_contacts")) {
                    folder_name = typeObj.getType_id();
                }
                break;
        }
        return folder_name;
    }

    /**
     * Builds one JSON object per selected contact and posts them all in a single call. The map
     * from index_id to JSON lets a partial failure be traced back to contact names.
     */
    public void importContact() {
        try {
            ArrayList<JsonObject> jsonObjectList = new ArrayList<>();
            Map<String,JsonObject> map = new HashMap<>();
            // The counter rises only for non-null models, so index ids run 0..n-1 and match
            // positions in jsonObjectList. The all-failed branch relies on this.
            int i = 0;
            for (String key : selectedMap.keySet()) {
                ContactModel model = selectedMap.get(key);
                if (model != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("index_id", String.valueOf(i));
                    jsonObject.addProperty("first_name", model.fName);
                    jsonObject.addProperty("last_name", model.lName);
                    jsonObject.addProperty("company_name", model.company);
                    jsonObject.addProperty("email", model.email);
                    jsonObject.addProperty("address1", model.street);
                    // The model has no second address line or state, so both are sent as empty
                    // strings.
                    jsonObject.addProperty("address2", "");
                    jsonObject.addProperty("city", model.city);
                    jsonObject.addProperty("state", "");
                    jsonObject.addProperty("zip", model.postalCode);
                    // Every contact is sent with its own per-row type kept in model.type.
                    jsonObject.addProperty("type", model.type);
                    // A single MaskedEditText built from phone_formate formats both numbers in
                    // turn. The text read back with getText(false) is what gets sent.
                    MaskedEditText metPhone = new MaskedEditText(this);
                    metPhone.setMask(phone_formate);
                    metPhone.setText(model.phone);
                    jsonObject.addProperty("phone", metPhone.getText(false).toString());
                    metPhone.setText(model.cell);
                    jsonObject.addProperty("cell", metPhone.getText(false).toString());
                    jsonObjectList.add(jsonObject);
                    map.put(String.valueOf(i),jsonObject);
                    i++;
                }
            }
            // The dialog opens before the request is queued. Both onResponse and onFailure close
            // it.
            startprogressdialog();
            mAPIService.add_multiple_directory("add_multiple_directory", application.getCompany_id(), application.getUser_id(), jsonObjectList).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    stopprogressdialog();
                    // A failed HTTP status or an empty body only closes the dialog. The selection
                    // stays and the screen remains open.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // The body is parsed as a generic Object, and a JSON object arrives as
                            // a Map. Any cast or key failure in here lands in the outer catch.
                            Map<?, ?> responseBody = (Map<?, ?>) response.body();
                            Map<String, Object> errorMap = null;
                            // error_list may be an object keyed by index_id or an array. An array
                            // fails this cast, and the catch rebuilds it keyed by position, so
                            // ["Email exists"] becomes {"0": "Email exists"}. The position is then
                            // treated as the index_id.
                            try {
                                errorMap = (Map<String, Object>) responseBody.get("error_list");
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorMap = new HashMap<>();
                                ArrayList<?> errorList = (ArrayList<?>) responseBody.get("error_list");
                                if (errorList != null) {
                                    for (int i = 0; i < errorList.size(); i++) {
                                        errorMap.put(String.valueOf(i),errorList.get(i));
                                    }
                                }
                            }
                            // No error map, or an empty one, means everything was imported. That
                            // case goes to the success branch at the end.
                            if (errorMap != null && !errorMap.isEmpty()) {
                                // When every contact failed, each one is listed in send order as
                                // "Name: error". The screen is not finished here.
                                if (errorMap.size() == jsonObjectList.size()) {
                                    StringBuilder msg = new StringBuilder();
                                    for (int i=0;i<jsonObjectList.size();i++) {
                                        JsonObject obj = jsonObjectList.get(i);
                                        String fName = obj.get("first_name").getAsString();
                                        String lName = obj.get("last_name").getAsString();
                                        String index_id = obj.get("index_id").getAsString();
                                        // Trimming keeps a contact with no last name as "Ann: ..."
                                        // rather than "Ann : ...".
                                        String contName = (fName+" "+lName).trim();
                                        if( msg.length() == 0) {
                                            msg = new StringBuilder(contName + ": " + errorMap.get(index_id));
                                        } else {
                                            msg.append("\n").append(contName).append(": ").append(errorMap.get(index_id));
                                        }
                                    }
                                    AlartMsgWithTitle("Unable to Import!!", msg.toString());
                                } else if (errorMap.size() < jsonObjectList.size()) {
                                    StringBuilder msg = new StringBuilder();
                                    for(String index_id : errorMap.keySet()) {
                                        if (index_id != null) {
                                            JsonObject obj = map.get(index_id);
                                            if (obj != null) {
                                                String fName = obj.get("first_name").getAsString();
                                                String lName = obj.get("last_name").getAsString();
                                                String contName = (fName + " " + lName).trim();
                                                // The error value is cast to String. Any other JSON
                                                // type throws into the catch below, which finishes
                                                // the screen.
                                                String metssage = (String) errorMap.get(index_id);
                                                if (msg.length() == 0) {
                                                    msg = new StringBuilder(contName + ": " + metssage);
                                                } else {
                                                    msg.append("\n").append(contName).append(": ").append(metssage);
                                                }
                                            }
                                        }
                                    }
                                    AlartMsgAfterFinishActivity("Unable to Import!!", msg.toString());
                                    application.cleverTapEventTracking(null, "Imported Bulk Contacts from Phone (based on using the Import from Phone button)");
                                } else {
                                    application.cleverTapEventTracking(null, "Imported Bulk Contacts from Phone (based on using the Import from Phone button)");
                                    // A body without "message" throws from requireNonNull. The
                                    // catch then finishes the screen without RESULT_OK.
                                    ContractorApplication.showToast(PhoneContactSelectionActivity.this, Objects.requireNonNull(responseBody.get("message")).toString(), false);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                            } else {
                                application.cleverTapEventTracking(null, "Imported Bulk Contacts from Phone (based on using the Import from Phone button)");
                                ContractorApplication.showToast(PhoneContactSelectionActivity.this, Objects.requireNonNull(responseBody.get("message")).toString(), false);
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    ContractorApplication.showErrorToast(PhoneContactSelectionActivity.this, t);
                    stopprogressdialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns "" when both name parts are empty. The loader uses that to skip rows with no name.
     */
    String getName(ContactModel existModel) {
        return (existModel.fName + " " + existModel.lName).trim();
    }

    /**
     * contacts is either the shared contactModels list or a filtered copy of it. Rows bind the
     * same ContactModel objects that selectedMap stores.
     */
    class Adaptor extends RecyclerView.Adapter<Adaptor.ViewHolder> {
        ArrayList<ContactModel> contacts = new ArrayList<>();

        /**
         * Keeps the reference, not a copy, so pages added to contactModels later show up after the
         * next notify. It also toggles the empty-state text.
         */
        public void addDatas(ArrayList<ContactModel> contactModels) {
            this.contacts = contactModels;

            if (contactModels.isEmpty()) {
                binding.rvContactList.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            } else {
                binding.rvContactList.setVisibility(View.VISIBLE);
                binding.txtNoData.setVisibility(View.GONE);
            }

            notifyDataSetChanged();
        }

        /**
         * Applies one type id to the contacts currently held, which is only the filtered ones
         * during a search, and to their selected entries, then redraws.
         */
        public void setDefaultSelection(String type) {
            for (int i=0;i<contacts.size();i++){
                contacts.get(i).type = type;
                if (selectedMap.containsKey(contacts.get(i).id)) {
                    ContactModel setType =  selectedMap.get(contacts.get(i).id);
                    Objects.requireNonNull(setType).type = type;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Matching is a case-insensitive substring test on "first last". For example, "ann"
         * matches "Joanna Smith". Input that is blank after trimming restores the full list and
         * hides the cancel button.
         */
        public void search(String msg) {
            if (msg.trim().isEmpty()) {
                contacts = contactModels;
                binding.cancelBtn.setVisibility(View.GONE);
            } else {
                binding.cancelBtn.setVisibility(View.VISIBLE);
                ArrayList<ContactModel> serachedList = new ArrayList<>();
                for (int i = 0; i < contactModels.size(); i++) {
                    String name = (contactModels.get(i).fName + " " + contactModels.get(i).lName);
                    if (name.toLowerCase().contains(msg.toLowerCase())) {
                        serachedList.add(contactModels.get(i));
                    }
                }
                contacts = serachedList;
            }

            if (contacts.isEmpty()) {
                binding.rvContactList.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            } else {
                binding.rvContactList.setVisibility(View.VISIBLE);
                binding.txtNoData.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(ItemContactImportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            return holder;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ContactModel model = contacts.get(position);
            holder.binding.tvName.setText(model.fName);
            if (!checkIsEmpty(model.lName)) {
                holder.binding.tvName.setText(model.fName + " " + model.lName);
            }

            // Checking a row copies the row spinner's current value into model.type before storing
            // it. Unchecking removes the row by id, so an id shared by two models refers to one
            // entry.
            holder.binding.cbCheck.setOnClickListener(v -> {
                if (holder.binding.cbCheck.isChecked()) {
                    model.type = holder.binding.tfType.getSpinner().getSelectedValue();
                    selectedMap.put(model.id, model);
                } else {
                    selectedMap.remove(model.id);
                }
                handleSelection();
            });
            // Tapping the name runs the checkbox's own click listener, so selection and the button
            // label stay in step.
            holder.binding.tvName.setOnClickListener(v -> holder.binding.cbCheck.performClick());

                // The spinner callback is empty. model.type picks up a row's spinner value only
                // when the checkbox is clicked to checked.
                holder.binding.tfType.getSpinner().setItems(types);
                holder.binding.tfType.getSpinner().setShowHeader(false);
                holder.binding.tfType.getSpinner().setUseKey(false);
                holder.binding.tfType.getSpinner().build(currentItem -> {
                });
            // setChecked does not fire the click listener, so restoring state from selectedMap
            // never changes the selection. jumpDrawablesToCurrentState skips the check animation
            // on a recycled view.
            holder.binding.cbCheck.setChecked(selectedMap.containsKey(model.id));
            holder.binding.cbCheck.jumpDrawablesToCurrentState();

            holder.binding.tfType.setOnClickListener(v -> {
                holder.binding.tfType.getSpinner().performClick();
            });
            // An empty type, which happens when no types are allowed and contractor access is off,
            // leaves the spinner at whatever it showed before.
            if (!model.type.isEmpty()) {
                holder.binding.tfType.getSpinner().setSelectedValue(model.type);
            }

        }

        @Override
        public int getItemCount() {
            // The count comes from the current, possibly filtered, list, not from everything
            // loaded so far.
            return contacts.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ItemContactImportBinding binding;

            public ViewHolder(ItemContactImportBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final String[] PROJECTION = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Data.DISPLAY_NAME_PRIMARY
    };

    /**
     * Starts true so that Paginate does not ask for page two before the first page finishes.
     * onPostExecute clears it.
     */
    private boolean loadingInProgress = true;


    /**
     * Cleared once a page returns fewer rows than limit, which stops further onLoadMore calls.
     */
    private boolean isPagination = true;
    /**
     * Page n, counting from 0, reads rows from offset 40 × n. The third page, for example, starts
     * at offset 80.
     */
    private int limit = 40;
    private int offSet = 0;

    /**
     * Every page uses a fresh id, because initLoader with an id already in use would hand back the
     * existing loader instead of running a new query.
     */
    int loader = 0;

    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            offSet += limit;
            Log.e("TAG", "onLoadMore: " + offSet);
            loadingInProgress = true;
            loader = loader + 1;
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


    /**
     * The id and args are ignored. The page is chosen from offSet, and the limit and offset
     * clauses ride on the sort order, as in " sort_key asc limit 40 offset 80". Rows come from the
     * phone-number table, so a contact with two numbers takes two rows of a page.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            String querySort = "";
            if (offSet == 0) {
                querySort = " sort_key asc limit " + limit;
            } else {
                querySort = " sort_key asc limit " + limit + " offset " + offSet;
            }
            Log.e("TAG", "onCreateLoader: " + querySort);
            return new CursorLoader(this, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, querySort
            );
    }

    /**
     * The closed-cursor path re-runs the same loader id by posting to the main looper.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A cursor already closed, such as one handed over again after rotation, is queried anew.
        if (cursor.isClosed()) {
            new Handler(Looper.getMainLooper()).post(() -> getLoaderManager().restartLoader(loader.getId(), null, this));
            return;
        }
        // The conversion runs through TaskRunner because importedContact makes several
        // content-resolver queries for every row.
        if (!cursor.isClosed()) {
            Log.e("TAG", "onLoadFinished: " + cursor.getCount());
            new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                // These fields are filled in call() and read in onPostExecute, so each page has
                // its own copies.
                private boolean lastPage;
                private final ArrayList<ContactModel> pageModels = new ArrayList<>();
                @Override
                public void onPreExecute() {

                }

                @Override
                public Object call() throws Exception {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            ContactModel model = importedContact(cursor);
                            // contains uses ContactModel.equals, which compares ids. Extra phone
                            // rows of a contact already loaded, on this page or an earlier one,
                            // are therefore skipped, and so are contacts whose name is empty.
                            if (!contactModels.contains(model) && !pageModels.contains(model) && !getName(model).isEmpty()) {
                                pageModels.add(model);
                            }
                        }
                        // The test counts raw rows, not contacts kept. Forty rows that collapse to
                        // 25 contacts are not the last page, while 12 rows are.
                        lastPage = cursor.getCount() < limit;
                        // Closing the cursor here is why a cursor handed over again can already be
                        // closed, which the check at the top handles.
                        cursor.close();
                    }
                    return pageModels;
                }

                @Override
                public void onPostExecute(Object contactModels) {
                    stopprogressdialog();
                    if (contactModels != null) {
                        // pageModels is appended directly, because the parameter only carries the
                        // same list and hides the field of the same name.
                        PhoneContactSelectionActivity.this.contactModels.addAll(pageModels);
                        if (lastPage) {
                            isPagination = false;
                        }
                        // Clearing this lets Paginate request the next page once the user scrolls
                        // near the end again.
                        loadingInProgress = false;
                        String search = Objects.requireNonNull(binding.editSearch.getText()).toString();
                        // During an active search the new page is shown by filtering again, so
                        // newly loaded matches appear in the results.
                        if (search.isEmpty()) {
                            adaptor.addDatas(PhoneContactSelectionActivity.this.contactModels);
                        } else {
                            adaptor.search(search);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        stopprogressdialog();
    }


    /**
     * Holds one address-book contact. title holds the organisation title and ext holds the
     * dialling prefix; neither is sent by importContact. type holds the directory type id chosen
     * for import.
     */
    static class ContactModel {
        String title;
        String street;
        String fName, city;
        String id;
        String lName;
        String ext;
        String email;
        String company;
        String phone;
        String cell;
        String type;
        String postalCode;


        @Override
        public boolean equals(@Nullable Object obj) {
            ContactModel model = (ContactModel) obj;
            if (!BaseActivity.checkIdIsEmpty(id) && !BaseActivity.checkIdIsEmpty(model.id) && this.id.equals(model.id)) {
                return true;
            }
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            return Objects.equals(this.id, model.id);
        }
    }


    /**
     * Builds a model from one phone row. It reads the row's number, then queries every phone
     * number of that contact by type, the structured name, the first email, the first organisation
     * and the first postal address. An exception part-way keeps whatever was read up to that
     * point.
     */
    private ContactModel importedContact(Cursor data) {
        String phoneNumber = "";
        String ext = "";
        String contact_id = "";
        String mobile_number = "";
        String home_phone = "";
        String work_phone = "";
        String other_phone = "";
        String desk_phone = "";
        String cell_number = "";
        String first_name = "";
        String middle_name = "";
        String last_name = "";
        String company_name = "";
        String email = "";
        String type = "";
        String address1 = "";
        String city = "";
        String zip = "";
        ContentResolver resolver = null;
        try {
            resolver = getContentResolver();
            // Get Contact ID
            contact_id = data.getString(data.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            phoneNumber = data.getString(data.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Without a contact id none of the lookups run, so the name stays empty and the loader
            // drops the model.
            if (contact_id != null && !TextUtils.isEmpty(contact_id.trim())) {
                Cursor cursorPhone = resolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contact_id}, null);
                if (cursorPhone != null) {
                    // A later number of the same type overwrites an earlier one. Types other than
                    // home, mobile, work and other are ignored.
                    while (cursorPhone.moveToNext()) {
                        int type1 = cursorPhone.getInt(cursorPhone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumberTemp = cursorPhone.getString(cursorPhone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (type1) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                home_phone = phoneNumberTemp;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobile_number = phoneNumberTemp;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                work_phone = phoneNumberTemp;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                other_phone = phoneNumberTemp;
                                break;
                        }
                    }
                    cursorPhone.close();
                }

                String nameWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] nameParams = new String[]{contact_id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                // Rows are ordered by given name, and only the first one is read.
                Cursor nicknameCur = resolver.query(ContactsContract.Data.CONTENT_URI, null, nameWhere, nameParams, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (nicknameCur != null) {

                    if (nicknameCur.moveToFirst()) {
                        first_name = nicknameCur.getString(nicknameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middle_name = nicknameCur.getString(nicknameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        last_name = nicknameCur.getString(nicknameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    nicknameCur.close();
                }
                Cursor cursorEmail = resolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{contact_id}, null);
                if (cursorEmail != null) {
                    if (cursorEmail.moveToFirst()) {
                        email = cursorEmail.getString(cursorEmail.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    cursorEmail.close();
                }
                String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] orgWhereParams = new String[]{contact_id, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor orgCur = resolver.query(ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
                if (orgCur != null) {
                    if (orgCur.moveToFirst()) {
                        company_name = orgCur.getString(orgCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        // The local named type receives the organisation title and ends up in
                        // model.title, not model.type.
                        type = orgCur.getString(orgCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }
                    orgCur.close();
                }
                String addrWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] addrWhereParams = new String[]{contact_id, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor addrCur = resolver.query(ContactsContract.Data.CONTENT_URI, null, addrWhere, addrWhereParams, null);
                if (addrCur != null) {
                    if (addrCur.moveToFirst()) {

                        address1 = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zip = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    addrCur.close();
                }
            }

            // The middle name is stored in front of the last name
            if (last_name != null && middle_name != null && !middle_name.isEmpty()) {
                // removeAllDigit is applied to both names only when a middle name exists. Without
                // one, the family name is kept as read.
                last_name = removeAllDigit(middle_name) + " " + removeAllDigit(last_name);
            } else if (middle_name != null && !middle_name.isEmpty()) {
                last_name = removeAllDigit(middle_name);
            }

            if (mobile_number != null && !TextUtils.isEmpty(mobile_number.trim())) {
                // For example, "0 555 1234" loses its leading zero and its spaces and becomes
                // "5551234".
                String mobile = (mobile_number.startsWith("0") ? mobile_number.substring(1) : mobile_number).replaceAll(" ", "");
                // Every occurrence of the prefix returned by getCountryCode is removed from the
                // number, and the prefix is kept in ext.
                if (mobile.contains("+") && mobile.startsWith("+")) {
                    ext = ConstantData.getCountryCode(mobile);
                    if (mobile.contains(ext)) {
                        mobile = mobile.replace(ext, "");
                    }
                } else if (mobile.contains("(") && !mobile.startsWith("(")) {
                    // For example, "1(555)123-4567" gives ext "1" and number "(555)123-4567".
                    ext = mobile.substring(0, mobile.indexOf("("));
                    mobile = mobile.substring(mobile.indexOf("(")).replaceAll(" ", "");
                }
                // Cell falls back from other to work to home number
                if (other_phone != null && !other_phone.isEmpty()) {
                    cell_number = other_phone;
                } else if (work_phone != null && !work_phone.isEmpty()) {
                    cell_number = work_phone;
                } else if (home_phone != null && !home_phone.isEmpty()) {
                    cell_number = home_phone;
                }
                // The mobile number becomes the contact's phone field, while cell takes one of the
                // other numbers.
                desk_phone = mobile;
            } else if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber.trim())) {
                String number = phoneNumber.replaceAll(" ", "");
                if (number.contains("+") && number.startsWith("+")) {
                    ext = ConstantData.getCountryCode(number);
                    if (number.contains(ext)) {
                        number = number.replace(ext, "");
                    }
                } else if (number.contains("(") && !number.startsWith("(")) {
                    ext = number.substring(0, number.indexOf("("));
                    number = number.substring(number.indexOf("(")).replaceAll(" ", "");
                }
                desk_phone = number;
            } else if (work_phone != null && !TextUtils.isEmpty(work_phone.trim())) {
                desk_phone = work_phone;
            } else if (home_phone != null && !TextUtils.isEmpty(home_phone.trim())) {
                desk_phone = home_phone;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nulls from the cursors are turned into "". This way getName, search and the JSON fields
        // always receive strings.
        ContactModel model = new ContactModel();
        model.id = contact_id;
        model.fName = first_name != null ? first_name : "";
        model.lName = last_name != null ? last_name : "";
        model.phone = desk_phone;
        model.cell = cell_number;
        model.email = email != null ? email : "";
        model.company = company_name != null ? company_name : "";
        model.title = type != null ? type : "";
        model.street = address1 != null ? address1 : "";
        model.city = city != null ? city : "";
        model.ext = ext != null ? ext : "";
        model.postalCode = zip != null ? zip : "";
        // With contractor access every contact defaults to "4". Otherwise it takes the first
        // allowed type, and it is empty when that list is empty.
        if (isContractorAccess) {
            model.type = "4";
        } else {
            if (!types.isEmpty()) {
                model.type = types.get(0).getType_id();
            } else {
                model.type = "";
            }
        }

        return model;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
