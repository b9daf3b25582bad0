/*
 * Lets the user create a new inspection for the project passed in the intent, then posts it to the
 * server and closes with RESULT_OK. onCreate fills the views and then starts two lookups whose
 * replies change the form: the module setting decides whether the inspection number field is
 * editable and prefilled, and the client access setting decides whether the share checkbox shows.
 * The status and agency spinners are filled from the types stored in the signed-in user's data. On
 * save the form is validated, the save button is locked, and a single add_inspection request is
 * sent; the reply unlocks the button again.
 */
package com.torvenor.ui.activity.inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.DialogAddInspectionBinding;
import com.torvenor.model.InspectionUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.InspectionFragment;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInspectionDialogActivity extends BaseActivity {
    DialogAddInspectionBinding binding;
    LanguageHelper languageHelper;

    Modules menuModule;
    String project_id;

    /**
     * Each list is rebuilt in setSpinnerData with a placeholder entry at index 0, ahead of the
     * real types.
     */
    ArrayList<Types> statusList = new ArrayList<>();
    ArrayList<Types> agencyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddInspectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, this.getClass());
        // initViews must run before getModuleSetting and getProjectClientAccessSetting, since both
        // read menuModule and project_id.
        initViews();
        setListeners();

        getModuleSetting();
        // Passing false shows no loader for this request, while getModuleSetting passes true.
        getProjectClientAccessSetting(false);
        setSpinnerData();
    }

    private void initViews() {
        if (getIntent().hasExtra("project_id"))
            project_id = getIntent().getStringExtra("project_id");

        binding.incEditHeaderItemPreview.textTitle.setText(languageHelper.getStringFromString("Add Inspection"));
        binding.incEditHeaderItemPreview.SaveBtn.setVisibility(View.VISIBLE);
        binding.incEditHeaderItemPreview.cancel.setText(languageHelper.getStringFromString("Cancel"));
        mAPIService = ConstantData.getAPIService(this);

        menuModule = application.getModule("inspections");
    }

    private void setListeners() {
        binding.checkShareWithClient.setOnClickListener(view -> hideSoftKeyboardRunnable(this));
        binding.letStatus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letStatus.getSpinner().performClick();
        });
        binding.letAgency.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letAgency.getSpinner().performClick();
        });

        binding.incEditHeaderItemPreview.cancel.setOnClickListener(view -> onBackPressed());

        binding.incEditHeaderItemPreview.SaveBtn.setOnClickListener(view -> {
            try {
                // getCurrentFocus() returns null when no view has focus; the catch absorbs the
                // resulting exception so the save still goes ahead.
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftKeyboard(this);
            if (isValidData()) {
                saveData();
            }
        });
    }

    private void setSpinnerData() {
        // Only types whose getType() is inspection_status or inspection_agency are used; every
        // other type is skipped.
        ArrayList<Types> types = application.getUserData().getTypes();

        statusList = new ArrayList<>();
        Types type = new Types();
        type.setName("Select Status");
        statusList.add(type);
        agencyList = new ArrayList<>();
         type = new Types();
        type.setName("Select Agency");
        agencyList.add(type);

        for (int i = 0; i < types.size(); i++) {
            type = types.get(i);
            if (type.getType().equalsIgnoreCase("inspection_status")) {
                statusList.add(type);
            } else if (type.getType().equalsIgnoreCase("inspection_agency")) {
                agencyList.add(type);
            }
        }

        binding.letStatus.getSpinner().setItems(statusList);
        binding.letStatus.getSpinner().setShowHeader(true);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(item -> binding.letStatus.setText(item.getName()));
        // The status spinner starts on the draft status, so a new inspection defaults to draft
        // unless the user picks another.
        binding.letStatus.getSpinner().setSelectedValue("inspection_draft");


        binding.letAgency.getSpinner().setItems(agencyList);
        binding.letAgency.getSpinner().setShowHeader(true);
        binding.letAgency.getSpinner().setUseKey(false);
        binding.letAgency.getSpinner().build(item ->binding.letAgency.setText(item.getName()));
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Applies the static OWN mode to the inspection number field. With "1" the field is editable
     * and left blank for the user; with "2" it is editable and prefilled with OWNNumber, where 0
     * gives an empty field; any other value, including the initial "", disables it and shows "Save
     * to View".
     */
    private void setModuleSetting() {
        try {
            if (OWN.equalsIgnoreCase("1")) {
                binding.letItemHash.setEnabled(true);
            } else if (OWN.equalsIgnoreCase("2")) {
                binding.letItemHash.setEnabled(true);
                binding.letItemHash.setText((OWNNumber == 0 ? "" : OWNNumber) + "");
            } else {
                binding.letItemHash.setEnabled(false);
                binding.letItemHash.setText("Save to View");
            }
            // The field is mandatory exactly when it is editable, and it is greyed out only when
            // it is disabled.
            binding.letItemHash.setMandatory(binding.letItemHash.isEnabled());
            if (binding.letItemHash.isEnabled()) {
                binding.letItemHash.removeGrayColor();
            } else {
                binding.letItemHash.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These values are static, so they outlive this activity and are shared with later instances;
     * a reply that lacks a key leaves the value from an earlier fetch in place.
     */
    public static String OWN = "";
    public static int OWNNumber = 0;

    private void getModuleSetting() {
        CommonApisCalls.getModuleSetting(this, true, menuModule.getModule_key(), menuModule.getModule_id(), new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When is_custom_inspection_id is missing, setModuleSetting is not called and
                    // the field keeps its layout defaults.
                    if (jsonObject.has("is_custom_inspection_id")) {
                        OWN = jsonObject.getString("is_custom_inspection_id");
                        if (OWN.equalsIgnoreCase("2") && jsonObject.has("last_primary_id")) {
                            if (!jsonObject.getString("last_primary_id").isEmpty()) {
                                OWNNumber = jsonObject.getInt("last_primary_id");
                                // Example: last_primary_id "41" with need_to_increment "1" gives
                                // OWNNumber 42, so the field is prefilled with "42"; an empty
                                // last_primary_id gives 0 and an empty field.
                                if (jsonObject.has("need_to_increment") && jsonObject.getString("need_to_increment").equalsIgnoreCase("1")) {
                                    OWNNumber = OWNNumber + 1;
                                }
                            } else {
                                OWNNumber = 0;
                            }
                        }
                        setModuleSetting();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse error or a failed request, the field is still set up from
                    // whatever OWN and OWNNumber already hold.
                    setModuleSetting();
                }
            }

            @Override
            public void onError(String response) {
                setModuleSetting();
            }
        });
    }

    public void getProjectClientAccessSetting(boolean isLoader) {
        CommonApisCalls.getProjectClientAccessSetting(this, isLoader, menuModule.getModule_key(), project_id, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                // The checkbox appears only when both flags are "1". In every other case,
                // including a malformed reply, it is unchecked and hidden, so is_shared is sent as
                // "0".
                if (jsonObject.getString("is_access").equals("1") && jsonObject.getString("show_client_access").equals("1")) {
                    binding.checkShareWithClient.setVisibility(View.VISIBLE);
                } else {
                    binding.checkShareWithClient.setChecked(false);
                    binding.checkShareWithClient.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.checkShareWithClient.setChecked(false);
                binding.checkShareWithClient.setVisibility(View.GONE);
            }
        });
    }

    private void saveData() {
        // Locking the button prevents a second submit while the request is in flight; both
        // callbacks in saveRecord unlock it again.
        binding.incEditHeaderItemPreview.SaveBtn.setEnabled(false);
        binding.incEditHeaderItemPreview.SaveBtn.setClickable(false);
        saveRecord();
    }

    private boolean isValidData() {
        // Validation goes forward when the editable number field is filled or when the type is
        // filled. Examples: number disabled and type empty gives "Please Enter Type"; number
        // editable and empty with type "Framing" gives "Please Enter Inspection #". A disabled
        // number field holds "Save to View", so it never trips the number check.
        if ((binding.letItemHash.isEnabled() && !checkIsEmpty(binding.letItemHash)) || !checkIsEmpty(binding.letType.getText())) {
            if (checkIsEmpty(binding.letItemHash)) {
                ContractorApplication.showToast(this, "Please Enter Inspection #", false);
                return false;
            }

            if (binding.letType.getText().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please Enter Type", false);
                return false;
            }
            return true;
        }

        ContractorApplication.showToast(this, "Please Enter Type", false);
        return false;
    }

    private void saveRecord() {
        startprogressdialog();

        String time ="";
        // The time extra is optional and defaults to an empty string.
        if (getIntent().hasExtra("time"))
            time = getIntent().getStringExtra("time");

        String is_shared_with_client = "0";
        if (binding.checkShareWithClient.isChecked()) {
            is_shared_with_client = "1";
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("op", "add_inspection");
        params.put("is_shared", is_shared_with_client);
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("custom_inspection_id", binding.letItemHash.getText());
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        params.put("project_id", project_id);
        params.put("inspection_type", binding.letType.getText());
        params.put("permit_id", "");
        params.put("inspection_agency", binding.letAgency.getSpinner().getSelectedValue());
        params.put("inspection_time", time);
        params.put("notes", "");
        params.put("inspected_by", binding.letInspectedBy.getText());
        params.put("inspection_status", binding.letStatus.getSpinner().getSelectedValue());
        params.put("assigned_to","");
        params.put("contact_id", "");
        // The date extra is required; if it is missing, requireNonNull throws before any request
        // is sent. ConstantData converts the date from the app's configured date format.
        params.put("inspection_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),Objects.requireNonNull(getIntent().getStringExtra("date"))));
        params.put("permit_expire_date", "");

        mAPIService.add_inspection(params, new ArrayList<>(), new ArrayList<>()).enqueue(new Callback<InspectionUpdateResponce>() {
            @Override
            public void onResponse(Call<InspectionUpdateResponce> call, Response<InspectionUpdateResponce> response) {
                stopprogressdialog();
                binding.incEditHeaderItemPreview.SaveBtn.setClickable(true);
                binding.incEditHeaderItemPreview.SaveBtn.setEnabled(true);
                // A message toast appears for any successful response that has a body, but only
                // success "1" clears the saved state, logs the tracking event and closes the
                // screen. On any other result the form stays open for another try.
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(AddInspectionDialogActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Clears the state stored through InspectionFragment for the application,
                        // so that state is not reused after a successful add.
                        InspectionFragment.removeSaveData(application);
                        application.cleverTapEventTracking(menuModule, "Added");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<InspectionUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                binding.incEditHeaderItemPreview.SaveBtn.setClickable(true);
                binding.incEditHeaderItemPreview.SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(AddInspectionDialogActivity.this, t);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over the next screen.
        hideSoftKeyboardRunnable(this);
    }
}
