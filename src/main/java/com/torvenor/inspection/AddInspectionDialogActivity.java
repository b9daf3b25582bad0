/*
 * Collects a new inspection's number, type, status, agency, inspector and client-sharing flag on a
 * dialog-style screen and posts them as an add_inspection request. onCreate wires the views and
 * then fires two settings requests. Their callbacks decide whether the number field is editable or
 * pre-filled and whether the share checkbox is shown, and the status and agency spinners are
 * filled from the cached user types. Save runs isValidData, disables the button, and sends the
 * form together with the date and time passed in the intent; a success flag of "1" clears the
 * fragment's saved data, sets RESULT_OK and closes. OWN and OWNNumber are static, so their values
 * are shared by every instance and outlive this screen.
 */
package com.torvenor.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.DialogAddInspectionBinding;
import com.torvenor.fragment.InspectionFragment;
import com.torvenor.model.InspectionUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;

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
    User loginUserData;

    Modules menuModule;
    String project_id;
    ArrayList<Types> statusList = new ArrayList<>();
    ArrayList<Types> agencyList = new ArrayList<>();

    /**
     * Holds is_custom_inspection_id from the module-settings response: "1" leaves the number field
     * editable and empty, "2" makes it editable and pre-filled with OWNNumber, and any other value
     * disables it; it keeps the last loaded value until a later response replaces it.
     */
    public static String OWN = "";
    /**
     * Suggested next inspection number for mode "2"; 0 is shown as an empty field.
     */
    public static int OWNNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddInspectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        // initViews must run first, because the two settings requests below read menuModule and
        // project_id, which it sets.
        initViews();
        setListeners();
        getModuleSetting();
        getProjectClientAccessSetting(false);
        setSpinnerData();
    }

    private void initViews() {
        project_id = getIntent().getStringExtra("project_id");
        binding.incEditHeaderItemPreview.textTitle.setText(languageHelper.getStringFromString("New Inspection"));
        binding.incEditHeaderItemPreview.SaveBtn.setVisibility(View.VISIBLE);
        binding.incEditHeaderItemPreview.cancel.setText(languageHelper.getStringFromString("Cancel"));
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // menuModule supplies the key and id for both settings requests and the analytics event
        // after a successful save.
        menuModule = application.getModule("inspections");
    }

    private void setListeners() {
        binding.checkShareWithClient.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
        });
        binding.letStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            // Tapping the text field opens the picker of the spinner behind it.
            binding.letStatus.getSpinner().performClick();
        });
        binding.letAgency.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            binding.letAgency.getSpinner().performClick();
        });
        binding.incEditHeaderItemPreview.cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        binding.incEditHeaderItemPreview.SaveBtn.setOnClickListener(v -> {
            try {
                // getCurrentFocus can return null when no view has focus; the catch keeps save
                // going in that case.
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftKeyboard(AddInspectionDialogActivity.this);
            if (isValidData()) {
                saveData();
            }
        });
    }


    /**
     * Each list starts with a placeholder entry followed by the user types whose type matches,
     * ignoring case; for example types [inspection_status Passed, inspection_agency City, other]
     * give statusList [Select Status, Passed] and agencyList [Select Agency, City], and the third
     * entry is dropped.
     */
    private void setSpinnerData() {
        ArrayList<Types> list = application.getUserData().getTypes();
        statusList = new ArrayList<>();
        Types types = new Types();
        types.setName("Select Status");
        statusList.add(types);
        agencyList = new ArrayList<>();
        Types types1 = new Types();
        types1.setName("Select Agency");
        agencyList.add(types1);

        for (int i = 0; i < list.size(); i++) {
            Types type = list.get(i);
            if (type.getType().equalsIgnoreCase("inspection_status")) {
                statusList.add(type);
            } else if (type.getType().equalsIgnoreCase("inspection_agency")) {
                agencyList.add(type);
            }
        }
        binding.letStatus.getSpinner().setItems(statusList);
        binding.letStatus.getSpinner().setShowHeader(true);
        binding.letStatus.getSpinner().setUseKey(false);
        // The selection callback copies the picked item's name into the visible field.
        binding.letStatus.getSpinner().build(item -> binding.letStatus.setText(item.getName()));
        binding.letAgency.getSpinner().setItems(agencyList);
        binding.letAgency.getSpinner().setShowHeader(true);
        binding.letAgency.getSpinner().setUseKey(false);
        binding.letAgency.getSpinner().build(item -> binding.letAgency.setText(item.getName()));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setModuleSetting() {
        try {
            if (OWN.equalsIgnoreCase("1")) {
                binding.letItemHash.setEnabled(true);
            } else if (OWN.equalsIgnoreCase("2")) {
                binding.letItemHash.setEnabled(true);
                // For OWNNumber 0 this yields "", and for OWNNumber 15 it yields "15".
                binding.letItemHash.setText((OWNNumber == 0 ? "" : OWNNumber) + "");
            } else {
                binding.letItemHash.setEnabled(false);
                binding.letItemHash.setText("Save to View");
            }
            // Only an editable number is marked required, and the gray styling marks the disabled
            // state.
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

    private void getModuleSetting() {
        CommonApisCalls.getModuleSetting(this, true,
                menuModule.getModule_key(),
                menuModule.getModule_id(), new CommonApisCalls.DefaultErrorResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // If the key is missing, setModuleSetting is not called and the number
                            // field keeps its layout defaults; a parse error or failed request
                            // still configures the field through the catch and onError.
                            if (jobj.has("is_custom_inspection_id")) {
                                OWN = jobj.getString("is_custom_inspection_id");
                                if (OWN.equalsIgnoreCase("2") && jobj.has("last_primary_id")) {
                                    // Example: last_primary_id "41" with need_to_increment "1"
                                    // gives OWNNumber 42, while an empty last_primary_id gives 0
                                    // and an empty field; if OWN is "2" but last_primary_id is
                                    // absent, OWNNumber keeps its earlier static value.
                                    if (!jobj.getString("last_primary_id").isEmpty()) {
                                        OWNNumber = jobj.getInt("last_primary_id");
                                        if (jobj.has("need_to_increment")) {
                                            if (jobj.getString("need_to_increment").equalsIgnoreCase("1")) {
                                                OWNNumber++;
                                            }
                                        }
                                    } else {
                                        OWNNumber = 0;
                                    }
                                }
                                setModuleSetting();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            setModuleSetting();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        setModuleSetting();
                    }
                });
    }

    public void getProjectClientAccessSetting(boolean showProgress) {
        CommonApisCalls.getProjectClientAccessSetting(this, showProgress, menuModule.getModule_key(), project_id, response -> {
            try {
                JSONObject jobjData = new JSONObject(response);
                JSONObject iObj = jobjData.getJSONObject("data");
                // The checkbox is shown only when both flags are "1"; otherwise it is unchecked
                // and hidden, so is_shared is sent as "0".
                if (iObj.getString("is_access").equals("1") && iObj.getString("show_client_access").equals("1")) {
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
        // The button stays disabled until either callback in saveRecord re-enables it, which
        // blocks duplicate submissions.
        binding.incEditHeaderItemPreview.SaveBtn.setEnabled(false);
        binding.incEditHeaderItemPreview.SaveBtn.setClickable(false);
        saveRecord();

    }

    /**
     * Reading checkIsEmpty as true for blank input: a disabled number field holds "Save to View"
     * and so passes the number check. Enabled with number "" and type "Final" gives "Please Enter
     * Inspection #". Number "12" with type "" gives "Please Enter Type". Disabled with type ""
     * fails the outer test and also gives "Please Enter Type".
     */
    private boolean isValidData() {
        if ((binding.letItemHash.isEnabled() && !checkIsEmpty(binding.letItemHash))
                || !checkIsEmpty(binding.letType.getText())) {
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
        // The time extra is optional and defaults to "", but the date extra below is required:
        // requireNonNull throws if "date" is absent.
        String time = getIntent().hasExtra("time") ? getIntent().getStringExtra("time") : "";
        String share = binding.checkShareWithClient.isChecked() ? "1" : "0";
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_inspection");
        map.put("is_shared", share);
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        // When the field is disabled, this sends the "Save to View" text shown in it.
        map.put("custom_inspection_id", binding.letItemHash.getText());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("project_id", project_id);
        map.put("inspection_type", binding.letType.getText());
        map.put("permit_id", "");
        map.put("inspection_agency", binding.letAgency.getSpinner().getSelectedValue());
        map.put("inspection_time", time);
        map.put("notes", "");
        map.put("inspected_by", binding.letInspectedBy.getText());
        map.put("inspection_status", binding.letStatus.getSpinner().getSelectedValue());
        map.put("assigned_to", "");
        map.put("contact_id", "");
        String myFormat = application.getDateFormat();
        // The date is reformatted from the app's date format by ConstantData before sending.
        map.put("inspection_date", ConstantData.convvertDateTommddyyyy(myFormat, Objects.requireNonNull(getIntent().getStringExtra("date"))));
        map.put("permit_expire_date", "");
        Call<InspectionUpdateResponce> call = mAPIService.add_inspection(map, new ArrayList<>(), new ArrayList<>());
        call.enqueue(new Callback<InspectionUpdateResponce>() {
            @Override
            public void onResponse(Call<InspectionUpdateResponce> call, Response<InspectionUpdateResponce> response) {
                // The button is restored on every response, so the user can retry when the server
                // does not report success.
                stopprogressdialog();
                binding.incEditHeaderItemPreview.SaveBtn.setClickable(true);
                binding.incEditHeaderItemPreview.SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    // The server message is shown whenever there is a body, but the screen closes
                    // only when success is "1".
                    ContractorApplication.showToast(AddInspectionDialogActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        InspectionFragment.removeSaveData(application);
                        application.cleverTapEventTracking(menuModule, "Added");
                        // RESULT_OK tells the launching screen that a record was added.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<InspectionUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                binding.incEditHeaderItemPreview.SaveBtn.setClickable(true);
                binding.incEditHeaderItemPreview.SaveBtn.setEnabled(true);
                // On a network failure the error is reported and the form stays open with its
                // values intact.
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
        // Hides the keyboard when the screen goes into the background.
        hideSoftKeyboardRunnable(AddInspectionDialogActivity.this);
    }
}
