/*
 * Creates a new incident record for a project from a dialog-style screen. onCreate binds the views
 * and loads the incident types, fetching and caching them in ConstantData.IncidentsTypeArray when
 * no cached list exists. It also loads module settings, which decide whether the incident number
 * field is editable, prefilled or disabled. People involved and witnesses are picked in
 * SelectDirectory and passed back through the shared ConstantData.seletedHashMap, then shown as
 * names or as a count. Save checks the fields, builds a form map and posts it; a success response
 * closes the screen with RESULT_OK.
 */
package com.torvenor.ui.activity.incident;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.fragment.IncidentsMergeFragment;
import com.torvenor.model.Employee;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddIncidentsDialogActivity extends BaseActivity {
    LanguageHelper languageHelper;

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    TextView SaveBtn;
    @BindView(R.id.let_incident)
    LinearEditTextView let_incident;
    @BindView(R.id.let_incident_type)
    LinearEditTextView let_incident_type;
    @BindView(R.id.let_people_involved)
    LinearEditTextView let_people_involved;
    @BindView(R.id.let_witnesses)
    LinearEditTextView let_witnesses;
    @BindView(R.id.mle_incident_description)
    ItemMultiLineEditTextView mle_incident_description;
    /**
     * Selected employees in insertion order, so the shown names and the sent ids follow the order
     * of the map. onActivityResult swaps in whole new map instances.
     */
    public LinkedHashMap<String, Employee> peopleInvolvedHashMap = new LinkedHashMap<>();
    public LinkedHashMap<String, Employee> witnessHashMap = new LinkedHashMap<>();

    ArrayList<Types> incidentTypeList = new ArrayList<>();
    String project_id = "";
    ArrayList<Types> projectList = new ArrayList<Types>();
    /**
     * Static, so values from an earlier screen stay in place until a later settings response
     * overwrites them.
     */
    public static int OWNNumber;
    public static String OWN = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_add_incidents);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        // With cached types, the spinner fills at once and settings load with isInBackground true.
        // Otherwise both requests start, and the spinner fills when the type response arrives.
        if (ConstantData.IncidentsTypeArray == null || ConstantData.IncidentsTypeArray.isEmpty()) {
            getIncidentType();
            getModuleSetting(false);
        } else {
            setSpinnerData();
            getModuleSetting(true);
        }
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromString("New Incident"));
        SaveBtn.setVisibility(View.VISIBLE);
        cancel.setText(languageHelper.getStringFromString("Cancel"));
        // menuModule must be set here, before getModuleSetting reads its key and id.
        menuModule = application.getModule("incidents");
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        // Replaces the empty default; the value is null when the intent lacks the extra.
        project_id = getIntent().getStringExtra("project_id");
    }

    private void setListeners() {
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        let_incident_type.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            // The row acts as a trigger for its own spinner, so a tap anywhere on it opens the
            // list.
            let_incident_type.getSpinner().performClick();
        });
        let_people_involved.setOnClickListener(v -> {
            // isBaseOpen blocks a second tap from starting another picker while the flag is set.
            if (isBaseOpen)
                return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            // The picker works on this exact map instance through ConstantData, so the current
            // selections show as already chosen.
            ConstantData.seletedHashMap = peopleInvolvedHashMap;
            Intent selectDir = new Intent(this, SelectDirectory.class);
            selectDir.putExtra("selectedSpiner", "emp_crew_con_ser");
            selectDir.putExtra("isEdit", true);
            selectDir.putExtra("project_id", project_id);
            selectDir.putExtra("isProjectVisible", true);
            // Request code 1000 routes the result to people involved, and 3000 routes it to
            // witnesses.
            startActivityForResult(selectDir, 1000);
        });
        let_witnesses.setOnClickListener(v -> {
            if (isBaseOpen)
                return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = witnessHashMap;
            Intent selectDir = new Intent(this, SelectDirectory.class);
            selectDir.putExtra("selectedSpiner", "emp_crew_con_ser");
            selectDir.putExtra("isEdit", true);
            selectDir.putExtra("project_id", project_id);
            selectDir.putExtra("isProjectVisible", true);
            startActivityForResult(selectDir, 3000);
        });
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                saveData();
            }
        });
    }


    /**
     * Joins the display names with ", " and shows them when the map holds two or fewer entries.
     * Three or more entries show a count instead, for example "3 Selected". Null entries are
     * skipped in the names but still count toward the size.
     */
    public void peopleInvolveSelected() {
        if (peopleInvolvedHashMap.size() != 0) {
            StringBuilder show_all_selected_ids;
            show_all_selected_ids = new StringBuilder();

            Iterator<String> keys = peopleInvolvedHashMap.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                Employee employee = peopleInvolvedHashMap.get(key);
                if (employee != null) {
                    // An empty builder means no name has been added yet, so the first name goes in
                    // without a separator. For example, "Ann" then "Bo" gives "Ann, Bo".
                    if (show_all_selected_ids.toString().equalsIgnoreCase("")) {

                        show_all_selected_ids = new StringBuilder(employee.getDisplay_name());
                    } else {

                        show_all_selected_ids.append(", ").append(employee.getDisplay_name());
                    }
                }
            }

            // The threshold uses the map size, not the number of names actually joined.
            if (peopleInvolvedHashMap.size() <= 2) {
                let_people_involved.setText(show_all_selected_ids.toString().trim());
            } else {
                let_people_involved.setText(peopleInvolvedHashMap.size() + " Selected");
            }
        } else {
            let_people_involved.setText("");
        }

    }

    /**
     * Same rendering as peopleInvolveSelected, but for the witness field, and the joined text is
     * not trimmed.
     */
    public void witnessSelected() {

        if (witnessHashMap.size() != 0) {
            StringBuilder show_all_selected_ids;
            show_all_selected_ids = new StringBuilder();

            Iterator<String> keys = witnessHashMap.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                Employee employee = witnessHashMap.get(key);
                if (employee != null) {

                    if (show_all_selected_ids.toString().equalsIgnoreCase("")) {

                        show_all_selected_ids = new StringBuilder(employee.getDisplay_name());
                    } else {

                        show_all_selected_ids.append(", ").append(employee.getDisplay_name());
                    }
                }
            }

            if (witnessHashMap.size() <= 2) {
                let_witnesses.setText(show_all_selected_ids.toString());
            } else {
                let_witnesses.setText(witnessHashMap.size() + " Selected");
            }
        } else {
            let_witnesses.setText("");
        }
    }

    /**
     * Builds the spinner items from the cached types, copying each item id into type_id and
     * leaving out entries whose item id is "self_reported_from_timecard". The user's type list is
     * loaded only if it is still empty.
     */
    public void setSpinnerData() {
        if (projectList.isEmpty()) {
            projectList = application.getUserData().getTypes();
        }
        // A fresh list on each call keeps repeated calls from duplicating items.
        incidentTypeList = new ArrayList<>();
        for (int i = 0; i < ConstantData.IncidentsTypeArray.size(); i++) {
            Types types = new Types();

            if (!ConstantData.IncidentsTypeArray.get(i).getItem_id().equalsIgnoreCase("self_reported_from_timecard")) {
                types.setKey(ConstantData.IncidentsTypeArray.get(i).getKey());
                types.setName(ConstantData.IncidentsTypeArray.get(i).getName());
                types.setType_id(ConstantData.IncidentsTypeArray.get(i).getItem_id());
                incidentTypeList.add(types);
            }

        }

        let_incident_type.getSpinner().setItems(incidentTypeList);
        let_incident_type.getSpinner().setShowHeader(false);
        let_incident_type.getSpinner().setUseKey(false);
        let_incident_type.getSpinner().build(selectedValue -> {
            // Picking an item writes its name into the row's text.
            let_incident_type.setText(selectedValue.getName());
        });
        let_incident_type.getSpinner().setSelectedValue("");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 10 marks a returned selection. Any other code leaves the earlier selection
        // untouched.
        switch (requestCode) {

            case 1000:
                if (resultCode == 10) {
                    // Takes the map the picker filled, then gives ConstantData a new empty map, so
                    // the next picker session cannot write into this field's map.
                    peopleInvolvedHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    peopleInvolveSelected();
                }
                break;
            case 3000:
                if (resultCode == 10) {
                    witnessHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    witnessSelected();
                }
                break;
        }

    }

    /**
     * Finds the type id whose key is "incident_type_key" in the user's types, stopping at the
     * first match. The request therefore sends at most one id, or an empty list when nothing
     * matches. A success caches the result and fills the spinner. A network failure closes the
     * screen and shows an error toast.
     */
    private void getIncidentType() {
        startprogressdialog();
        ArrayList<String> tyloval = new ArrayList<>();
        projectList = application.getUserData().getTypes();

        for (int j = 0; j < projectList.size(); j++) {
            if (projectList.get(j).getKey().equalsIgnoreCase("incident_type_key")) {
                tyloval.add(projectList.get(j).getType_id());
                break;
            }
        }
        try {
            Call<ProjectTypeResponce> call = mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), tyloval);
            call.enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    // A response that fails these checks only stops the progress dialog, so the
                    // spinner stays empty.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.IncidentsTypeArray = response.body().getData();
                        setSpinnerData();
                    }

                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    finish();
                    ContractorApplication.showErrorToast(AddIncidentsDialogActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getModuleSetting(boolean isInBackground) {
        CommonApisCalls.getModuleSetting(
                this,
                isInBackground,
                menuModule.getModule_key(),
                menuModule.getModule_id(),
                new CommonApisCalls.DefaultErrorResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // When is_custom_incident_id is "2", the next number comes from
                        // last_primary_id, plus one if need_to_increment is "1". For example, "41"
                        // with increment "1" gives 42, and an empty value gives 0. A response
                        // without is_custom_incident_id applies no settings at all.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("is_custom_incident_id")) {
                                OWN = jsonObject.getString("is_custom_incident_id");
                                if (OWN.equalsIgnoreCase("2")) {
                                    if (jsonObject.has("last_primary_id")) {
                                        if (jsonObject.getString("last_primary_id").isEmpty()) {
                                            OWNNumber = 0;
                                        } else {
                                            // A non-numeric value makes getInt throw; the catch
                                            // below still applies settings, with whatever
                                            // OWNNumber already held.
                                            OWNNumber = jsonObject.getInt("last_primary_id");
                                            if (jsonObject.has("need_to_increment")) {
                                                if (jsonObject.getString("need_to_increment").equalsIgnoreCase("1")) {
                                                    OWNNumber++;
                                                }
                                            }
                                        }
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
                    public void onError(String message) {
                        setModuleSetting();
                    }
                }
        );
    }

    /**
     * Mode "1" makes the number field editable and required. Mode "2" does the same and prefills
     * the next number, leaving it blank when that number is 0. Any other mode disables the field,
     * shows "Save to View" and grays it out.
     */
    private void setModuleSetting() {
        try {
            let_incident.setEnabled(true);
            if (OWN.equalsIgnoreCase("1")) {
                let_incident.setEnabled(true);
                let_incident.setMandatory(true);
            } else if (OWN.equalsIgnoreCase("2")) {
                let_incident.setEnabled(true);
                let_incident.setMandatory(true);
                let_incident.setText(OWNNumber == 0 ? "" : OWNNumber + "");
            } else {
                let_incident.setEnabled(false);
                let_incident.setText("Save to View");
                let_incident.setGrayColor();
            }
            // Ties mandatory to enabled, so a disabled field is never required.
            let_incident.setMandatory(let_incident.isEnabled());
            if (!let_incident.isEnabled()) {
                let_incident.setGrayColor();
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The field checks run only if at least one of the number (when enabled), the type or the
     * description is filled; otherwise a general message appears. Each missing item is then
     * reported in turn, first the number (only if mandatory), then the type, then the description,
     * and only the first one found gets a toast. For example, a mandatory empty number with a
     * filled description shows "Please Enter Incident#".
     */
    private boolean isValidData() {
        if ((let_incident.isEnabled() && !checkIsEmpty(let_incident.getText())) ||
                !checkIsEmpty(let_incident_type) ||
                !checkIsEmpty(mle_incident_description.getText())) {
            if (let_incident.isMandatory() && checkIsEmpty(let_incident)) {
                ContractorApplication.showToast(this, "Please Enter Incident#", false);
            } else if (checkIsEmpty(let_incident_type)) {
                ContractorApplication.showToast(this, "Please Select Incident Type", false);
            } else if (checkIsEmpty(mle_incident_description.getText())) {
                ContractorApplication.showToast(this, "Please Enter Description", false);
            } else {
                return true;
            }
        } else {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
        }
        return false;
    }

    private void saveData() {
        // Disabled before the request so repeated taps cannot submit twice; both callbacks turn
        // the button back on.
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);
        startprogressdialog();
        saveRecord();
    }

    private void saveRecord() {
        String incident_type = let_incident_type.getSpinner().getSelectedValue();
        // The time is optional and is sent empty when the launching intent did not provide it.
        String time = getIntent().hasExtra("time") ? getIntent().getStringExtra("time") : "";
        StringBuilder emp_involved = new StringBuilder();
        StringBuilder witness = new StringBuilder();
        // People involved are joined as user ids with "," and no space, so ids 7 and 9 give "7,9".
        // Witnesses use ", ", which gives "7, 9".
        if (peopleInvolvedHashMap.size() != 0) {

            Iterator<String> keys = peopleInvolvedHashMap.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                Employee employee = peopleInvolvedHashMap.get(key);

                if (employee != null) {
                    if (emp_involved.toString().equalsIgnoreCase("")) {

                        emp_involved = new StringBuilder(employee.getUser_id());
                    } else {

                        emp_involved.append(",").append(employee.getUser_id());
                    }
                }
            }

        }
        if (witnessHashMap.size() != 0) {


            Iterator<String> keys = witnessHashMap.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                Employee employee = witnessHashMap.get(key);
                if (employee != null) {

                    if (witness.toString().equalsIgnoreCase("")) {

                        witness = new StringBuilder(employee.getUser_id());
                    } else {

                        witness.append(", ").append(employee.getUser_id());
                    }
                }
            }
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("op", "add_incident");
        // The custom id is sent only when the field is enabled, because a disabled field holds the
        // "Save to View" placeholder.
        if (let_incident.isEnabled()) {
            data.put("custom_incident_id", let_incident.getText());
        }
        data.put("company_id", application.getLoginUser().getCompany_id());
        data.put("user_id", application.getLoginUser().getUser_id());
        data.put("project_id", project_id);
        data.put("incident_time", time);
        data.put("incident_type", incident_type);
        data.put("description", mle_incident_description.getText());
        // Objects.requireNonNull throws a NullPointerException if the intent has no date extra.
        // The date is converted from the app's date format by ConstantData.
        data.put("incident_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), Objects.requireNonNull(getIntent().getStringExtra("date"))));
        data.put("emp_involved", emp_involved.toString());
        data.put("emp_notified", "");
        data.put("txn_type", "incident");
        data.put("witness", witness.toString());

        new PostRequest(AddIncidentsDialogActivity.this, data, new ArrayList<>(), true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // The button is re-enabled on every response so the user can retry. Only a success
                // value of "1" closes the screen.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                IncidentsUpdateResponce incidentsUpdateResponce = null;
                try {
                    incidentsUpdateResponce = new Gson().fromJson(response, IncidentsUpdateResponce.class);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // If the response cannot be parsed, no message appears and the screen stays open.
                if (incidentsUpdateResponce != null) {
                    ContractorApplication.showToast(AddIncidentsDialogActivity.this, incidentsUpdateResponce.getMessage(), true);
                    if (incidentsUpdateResponce.getSuccess().equalsIgnoreCase("1")) {
                        IncidentsMergeFragment.removeSaveData(application);
                        application.cleverTapEventTracking(menuModule, "Added");
                        // Setting the result before finish delivers RESULT_OK to the caller's
                        // onActivityResult.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
            }
        }).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
