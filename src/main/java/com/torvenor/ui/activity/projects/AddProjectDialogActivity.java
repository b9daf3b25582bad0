/*
 * Creates a project for a customer passed in the launching intent. onCreate binds the views, fills
 * the customer and project ID fields, then builds the type and status spinners from a static cache
 * if one exists, or after fetching custom type data for the type IDs found in the login data. The
 * customer field opens a directory picker, and the choice is handed back and forth through a
 * shared static map read in onActivityResult. Save validates the form, disables the button and
 * posts an add_project request: success returns RESULT_OK and finishes, and any other reply
 * enables the button again.
 */
package com.torvenor.ui.activity.projects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddProjectDialogActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.let_Project_id)
    LinearEditTextView letProjectId;
    @BindView(R.id.let_customer)
    LinearEditTextView letCustomer;
    @BindView(R.id.let_project_name)
    LinearEditTextView letProjectName;
    @BindView(R.id.let_project_type)
    LinearEditTextView letProjectType;
    @BindView(R.id.let_project_status)
    LinearEditTextView letProjectStatus;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    /**
     * Start empty, but initView overwrites customer_id with the intent extra, which is null when
     * that extra is missing; the contact ID and name stay empty when their extras are absent.
     */
    String customer_id = "", customer_contact_id = "", customer_name = "";
    /**
     * Built from the intent extras, replaced by the picker's choice, or set to null when the
     * picker returns an empty map; AddContact sends empty customer IDs while it is null.
     */
    public Employee selectedCustomer = null;
    /**
     * Collects the type_id of every login type keyed project_type_key or project_status_key; it is
     * filled only in onCreate and decides whether the custom type request is made.
     */
    private final ArrayList<String> ProjectTypeID = new ArrayList<>();
    /**
     * Both lists are recreated on each projectSpiner call, so rebuilding the spinners never
     * duplicates entries.
     */
    private ArrayList<Types> projectStatusList = new ArrayList<>();
    private ArrayList<Types> projectTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_project_dialog_activity);
        // Binding must come before initView, which writes to the bound fields at once.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initView();
        // Runs with the settings already loaded; getModuleSetting below applies it again when its
        // callback fires.
        setProjectIdSetting();
        // A cached projectTypeArray lets the spinners be built at once. Otherwise the matching
        // type IDs are gathered and fetched. If no key matches, nothing is fetched and the
        // spinners are built from the login data.
        if (ConstantData.projectTypeArray != null && !ConstantData.projectTypeArray.isEmpty()) {
            projectSpiner();
            getModuleSetting(true);
        } else {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                Types types1 = types.get(i);
                if (types1.getKey().equalsIgnoreCase("project_type_key")) {
                    ProjectTypeID.add(types1.getType_id());
                }
                if (types1.getKey().equalsIgnoreCase("project_status_key")) {
                    ProjectTypeID.add(types1.getType_id());
                }
            }
            if (!ProjectTypeID.isEmpty()) {
                getprojectType();
                // The settings refresh gets false here and true in the cached branch; the type
                // fetch and this refresh run independently.
                getModuleSetting(false);
            } else {
                projectSpiner();
            }
        }
        // Routing through onBackPressed hides the keyboard before closing.
        cancel.setOnClickListener(view -> onBackPressed());
    }

    public void initView() {

        // menuModule must be set before setProjectIdSetting, getprojectType, getModuleSetting and
        // the save tracking use it; onCreate calls initView before any of them.
        menuModule = application.getModule("projects");

        customer_id = getIntent().getStringExtra("customer_id");
        if (getIntent().hasExtra("customer_contact_id")) {
            customer_contact_id = getIntent().getStringExtra("customer_contact_id");
        }
        if (getIntent().hasExtra("customer_name")) {
            customer_name = getIntent().getStringExtra("customer_name");
        }

        // Building an Employee from the extras lets a save work without opening the picker and
        // lets the picker open with this customer preselected.
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(customer_id);
        selectedCustomer.setContact_id(customer_contact_id);
        selectedCustomer.setDisplay_name(customer_name);

        letCustomer.setText(customer_name);
        letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));

        loginUserData = application.getLoginUser();
        // getprojectType and AddContact both use this service, so they depend on initView having
        // run.
        mAPIService = ConstantData.getAPIService();
        textTitle.setText(languageHelper.getStringFromString("New Project"));
        SaveBtn.setVisibility(View.VISIBLE);
        cancel.setText(languageHelper.getStringFromString("Cancel"));


        setListeners();
    }

    private void setListeners() {

        // Both dropdown fields open their spinner on tap, after the keyboard is hidden so it does
        // not cover the list.
        letProjectType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            letProjectType.getSpinner().performClick();
        });

        letProjectStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            letProjectStatus.getSpinner().performClick();
        });


        letCustomer.setOnClickListener(v -> {
            // The flag is checked and set before launching, so further taps while it is set start
            // no second picker.
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                // After the picker has cleared the customer, selectedCustomer is null and this
                // throws; the exception is caught and an empty map is passed on.
                try {
                    map.put(selectedCustomer.getUser_id(), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The current choice travels through the static ConstantData.seletedHashMap
                // instead of the intent, and onActivityResult reads the same map back for request
                // code 10.
                ConstantData.seletedHashMap = map;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "invoice");
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 10);
            }
        });


        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                // Disabling the button before the request blocks double submits; both callbacks of
                // AddContact enable it again.
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                AddContact();
            }
        });

    }

    private void setProjectIdSetting() {
        try {
            // Custom mode "1" leaves the ID field editable and empty, "2" makes it editable and
            // fills in the next ID, and any other value disables it behind the "Save to View"
            // placeholder. Any exception, such as a missing model, leaves the field unchanged.
            CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                letProjectId.setEnabled(true);
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                letProjectId.setEnabled(true);
                letProjectId.setText(customIdModel.getNextId());
            } else {
                letProjectId.setEnabled(false);
                letProjectId.setText("Save to View");
                letProjectId.setGrayColor();
            }
            // Mandatory follows the enabled state, and isValidData and AddContact likewise check
            // and send the ID only when the field is enabled.
            letProjectId.setMandatory(letProjectId.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void projectSpiner() {

        projectStatusList = new ArrayList<>();
        projectTypeList = new ArrayList<>();

        // Login types are split by their type name; types named neither project_status nor
        // project_type are skipped.
        ArrayList<Types> types = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types types1 = types.get(i);
            if (types1.getType().equalsIgnoreCase("project_status")) {
                projectStatusList.add(types1);
            } else if (types1.getType().equalsIgnoreCase("project_type")) {
                projectTypeList.add(types1);
            }
        }

        // Cached custom items are appended after the login types, each using item_id as both key
        // and type_id; the item_type string picks the list, and items matching neither code are
        // left out.
        if (ConstantData.projectTypeArray != null) {
            for (int i = 0; i < ConstantData.projectTypeArray.size(); i++) {
                Types types1 = new Types();
                types1.setKey(ConstantData.projectTypeArray.get(i).getItem_id());
                types1.setName(ConstantData.projectTypeArray.get(i).getName());
                types1.setType_id(ConstantData.projectTypeArray.get(i).getItem_id());
                if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("188")) {
                    projectTypeList.add(types1);
                } else if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("226")) {
                    projectStatusList.add(types1);
                }
            }
        }

        letProjectType.getSpinner().setItems(projectTypeList);
        letProjectType.getSpinner().setShowHeader(false);
        letProjectType.getSpinner().setUseKey(true);
        // The build callback only copies the chosen name into the text field; the value saved is
        // read from the spinner in AddContact.
        letProjectType.getSpinner().build((Types value) -> letProjectType.setText(value.getName()));

        letProjectStatus.getSpinner().setItems(projectStatusList);
        letProjectStatus.getSpinner().setShowHeader(false);
        letProjectStatus.getSpinner().setUseKey(true);
        letProjectStatus.getSpinner().build((Types value) -> letProjectStatus.setText(value.getName()));


        // Status starts at "bidding" and type starts unselected, unless the intent carries a
        // non-null ProjectType to preselect.
        letProjectStatus.getSpinner().setSelectedValue("bidding");
        letProjectType.getSpinner().setSelectedValue("");

        if (getIntent().hasExtra("ProjectType")) {
            String ProjectType = getIntent().getStringExtra("ProjectType");
            if (ProjectType != null) {
                letProjectType.getSpinner().setSelectedValue(ProjectType);
            }
        }
    }

    private void getprojectType() {
        // Every callback path below stops this progress dialog before building the spinners.
        startprogressdialog();
        try {
            // The collected IDs go out comma-joined, so IDs 12 and 15 are sent as "12,15".
            mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id(), TextUtils.join(",", ProjectTypeID), menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Cached statically, so later openings skip this request. A failed or
                        // unsuccessful reply builds the spinners without the custom types.
                        ConstantData.projectTypeArray = response.body().getData();
                        projectSpiner();
                    } else {
                        projectSpiner();
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    // A network failure shows an error toast but still builds the spinners from
                    // the login types alone.
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(AddProjectDialogActivity.this, t);
                    projectSpiner();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getModuleSetting(boolean isRef) {
        // The callback ignores its arguments and just reapplies the ID field setup, so a refreshed
        // custom-ID setting takes effect on the open form.
        getDBIDSettings(menuModule, "is_custom_project_id", isRef, (fieldKey, dbRef) ->
                setProjectIdSetting()
        );
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Checks run in order and the first match shows its toast. A generic message appears only when
     * the ID (if enabled), customer, name and type are all empty; otherwise the ID, name and type
     * are checked one by one. Customer emptiness counts only in that combined case, and status is
     * never checked. For example, with the name filled and the type empty the result is "Please
     * Select Project Type".
     */
    public boolean isValidData() {
        if (letProjectId.isEnabled() && checkIdIsEmpty(letProjectId.getText()) && checkIsEmpty(letCustomer.getText()) && checkIsEmpty(letProjectName.getText()) && checkIsEmpty(letProjectType.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (letProjectId.isEnabled() && checkIdIsEmpty(letProjectId.getText())) {
            ContractorApplication.showToast(this, "Please Enter Project ID", false);
            return false;
        } else if (checkIsEmpty(letProjectName.getText())) {
            ContractorApplication.showToast(this, "Please Enter Project Name", false);
            return false;
        } else if (checkIsEmpty(letProjectType.getText())) {
            ContractorApplication.showToast(this, "Please Select Project Type", false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 returning result code 10 is handled; cancelled or other results keep the
        // current customer.
        if (requestCode == 10) {
            if (resultCode == 10) {
                try {
                    // The last entry in the map's iteration order becomes the customer; an empty
                    // map clears the selection, the text and the eye icon.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        Set<String> keyList = ConstantData.seletedHashMap.keySet();
                        for (String key : keyList) {
                            selectedCustomer = ConstantData.seletedHashMap.get(key);
                        }
                    } else {
                        selectedCustomer = null;
                        letCustomer.setText("");
                        letCustomer.setEyeVisible(false);
                    }
                    // The shared map is reset so a stale choice does not carry into the next time
                    // the picker opens.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedCustomer != null) {
                    try {
                        // The field shows the display name in either case; an exception here, such
                        // as from a null company name, is caught and leaves the text as it was.
                        if (selectedCustomer.getCompany_name().equalsIgnoreCase("")) {
                            letCustomer.setText("" + selectedCustomer.getDisplay_name());
                        } else {
                            letCustomer.setText("" + selectedCustomer.getDisplay_name());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The eye icon returns only if the user may read customers, as in initView.
                    letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
                }
            }
        }


    }

    /* Api request to add the project */

    public void AddContact() {

        // Empty strings are sent for both customer IDs when no customer is selected.
        String user_id = "";
        String contect_id = "";

        if (selectedCustomer != null) {
            user_id = selectedCustomer.getUser_id();
            contect_id = selectedCustomer.getContact_id();
        }

        startprogressdialog();

        HashMap<String, Object> map = new HashMap<>();
        map.put("op", "add_project");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("customer_id", user_id);
        map.put("customer_contact_id", contect_id);

        // Name goes as typed; type and status go as the spinners' selected values, not the
        // displayed names.
        map.put("project_name", letProjectName.getText());
        map.put("project_type", letProjectType.getSpinner().getSelectedValue());
        map.put("project_status", letProjectStatus.getSpinner().getSelectedValue());

        // With automatic IDs the field is disabled and showing its placeholder, so the project_id
        // key is left out entirely.
        if (letProjectId.isEnabled()) {
            map.put("project_id", letProjectId.getText());
        }

        // Fixed billing defaults for every new project: overbilling off and percentage billing.
        map.put("allow_overbilling", "0");
        map.put("billing_option", "percentage");

        String added_by = "";
        try {
            // Stays empty if the login user data is unavailable; the exception is caught so the
            // request still goes out.
            added_by = loginUserData.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("added_by", added_by);

        mAPIService.add_project(map, new ArrayList<>()).enqueue(new Callback<ProjectAddResponce>() {
            @Override
            public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                // Save is enabled again on any response. On success the add is tracked, RESULT_OK
                // is set and the screen finishes; every other reply stops the progress dialog, and
                // a non-success body also shows the server's message.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(AddProjectDialogActivity.this, response.body().getMessage(), true);
                        }
                    } else {
                        stopprogressdialog();
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                // A transport failure stops the progress dialog, enables save again and shows the
                // error, leaving the form filled in for a retry.
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(AddProjectDialogActivity.this, t);
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses focus, including when the picker opens over
        // it.
        hideSoftKeyboardRunnable(this);
    }
}
