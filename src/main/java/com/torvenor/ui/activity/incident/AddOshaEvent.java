/*
 * Shows a form for one OSHA employee event attached to an incident, either as a read-only preview
 * or as an editable add or update form, chosen by intent extras. initView reads the extras and
 * picks the mode. Edit mode then fills the classification and injury-type spinners from the user's
 * type list, installs the click handlers and, when updating, copies the loaded event into the
 * inputs. Picking an employee opens a directory screen, and the two screens pass the selection
 * through the shared ConstantData.seletedHashMap. Saving posts the form fields as a map to
 * add_osha_event, and leaving compares the form with the loaded event and asks about saving when
 * they differ.
 */
package com.torvenor.ui.activity.incident;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.OshaEventData;
import com.torvenor.model.OshaUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOshaEvent extends BaseActivity {
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;
    @BindView(R.id.ll_details)
    LinearLayout ll_details;
    @BindView(R.id.tv_employee)
    CustomTextView tv_employee;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_event_occurred)
    CustomTextView tv_event_occurred;
    @BindView(R.id.tv_classification)
    CustomTextView tv_classification;
    @BindView(R.id.tv_days_away)
    CustomTextView tv_days_away;
    @BindView(R.id.tv_days_on_job)
    CustomTextView tv_days_on_job;
    @BindView(R.id.tv_injury_or_illness)
    CustomTextView tv_injury_or_illness;
    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.let_employee)
    LinearEditTextView let_employee;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    LanguageHelper languageHelper;
    @BindView(R.id.let_event_occured)
    LinearEditTextView let_event_occured;
    @BindView(R.id.let_classification)
    LinearEditTextView let_classification;
    @BindView(R.id.let_day_away)
    LinearEditTextView let_day_away;
    @BindView(R.id.let_job_transfer)
    LinearEditTextView let_job_transfer;
    @BindView(R.id.let_injury_type)
    LinearEditTextView let_injury_type;
    /**
     * Set in initView and used only by AddContact to send the save request.
     */
    private APIService mAPIService;
    /**
     * The employee chosen for the event. Saving is refused while it is null, and its user id is
     * sent as directory_id.
     */
    public Employee selectedEmployee = null;
    /**
     * Taken from the update extra. It picks update_osha_event over add_osha_event and decides
     * whether updateView runs.
     */
    boolean isUpdate = false;
    String incident_id = "";
    String project_id = "";
    /**
     * Taken from the preview extra. When true, the read-only layout is shown and both the spinner
     * setup and the listeners are skipped.
     */
    boolean isPrevie = false;
    /**
     * Index 0 of each list is a placeholder that has only a name. Spinner positions therefore
     * equal list indexes, and position 0 means nothing is chosen.
     */
    ArrayList<Types> classificationList = new ArrayList<>();
    ArrayList<Types> injuryTypeList = new ArrayList<>();
    /**
     * The event passed in the data extra. It is required in preview and update modes, where a null
     * value closes the screen.
     */
    OshaEventData oshaEventData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_osha_event);
        languageHelper = new LanguageHelper(this, getClass());
        // Binding has to come after setContentView and before initView, because initView reads and
        // changes the bound views.
        ButterKnife.bind(this);

        initView();

        // Cancel goes through onBackPressed, so it gets the same unsaved-changes check as the
        // system back button.
        cancel.setOnClickListener(view ->
                onBackPressed());
    }
    /**
     * Installed only in edit mode and after projectSpiner, so the spinners these handlers open
     * already have adapters.
     */
    private void setListeners() {

        let_employee.setOnClickListener(view -> {
            // The isBaseOpen flag from the base activity is set here, which keeps repeated taps
            // from starting more than one directory screen.
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The current choice, keyed by user id, is placed in the shared static map so the
                // directory screen can see it when it starts.
                LinkedHashMap selectedHashMap = new LinkedHashMap<String, Employee>();
                if (selectedEmployee != null) {
                    selectedHashMap.put(selectedEmployee.getUser_id(), selectedEmployee);
                }
                ConstantData.seletedHashMap = selectedHashMap;
                Intent intent = new Intent(AddOshaEvent.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("singelSelection", true);
                intent.putExtra("isEdit", true);
                // The project id is passed along and the project filter is shown only when an id
                // is present; otherwise isProjectVisible is sent as false.
                if (!checkIdIsEmpty(project_id)) {
                    intent.putExtra("project_id", project_id);
                    intent.putExtra("isProjectVisible", true);
                }else {
                    intent.putExtra("isProjectVisible", false);
                }
                // Request code 102 is matched in onActivityResult.
                startActivityForResult(intent, 102);
            }

        });
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboard(AddOshaEvent.this);
            // The employee is the only field checked before saving; every other field may be left
            // empty.
            if (selectedEmployee == null) {
                ContractorApplication.showToast(AddOshaEvent.this, "Please Select Employee", false);
            } else {

                // The button stays disabled until the response or failure callback turns it back
                // on. This stops a second submit while a request is still in flight.
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                AddContact();

            }
        });


        let_classification.setOnClickListener(view -> {

            hideSoftKeyboard(AddOshaEvent.this);
            // Posting to the main looper delays the spinner click until this click event is done,
            // after the keyboard hide call.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> let_classification.getSpinner().performClick());

        });
        let_injury_type.setOnClickListener(view -> {
            // When a view holds focus the keyboard may be showing, so the dropdown waits 500 ms
            // for it to close. Otherwise the dropdown opens on the next pass of the loop.
            if (getCurrentFocus() != null) {
                hideSoftKeyboard(AddOshaEvent.this);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> let_injury_type.getSpinner().performClick(), 500);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> let_injury_type.getSpinner().performClick());
            }

        });
    }
    /**
     * Copies the loaded event's text values into the edit fields. The two spinners are set
     * separately, in projectSpiner.
     */
    public void updateView() {
        let_employee.setText(oshaEventData.getDirectory());
        let_title.setText(oshaEventData.getTitle());
        let_event_occured.setText(oshaEventData.getLocation());
        let_day_away.setText(oshaEventData.getDays_away_work());
        let_job_transfer.setText(oshaEventData.getDays_job_transfer());

        // Rebuilds a minimal Employee that holds only the id and display name. An event that is
        // left unchanged can then be saved without reopening the directory.
        if(!checkIdIsEmpty(oshaEventData.getDirectory_id())) {
            selectedEmployee = new Employee();
            selectedEmployee.setUser_id(oshaEventData.getDirectory_id());
            selectedEmployee.setDisplay_name(oshaEventData.getDirectory());

        }
    }
    public void initView() {
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        incident_id = getIntent().getStringExtra("incident_id");
        project_id = getIntent().getStringExtra("project_id");
        // The data extra may be absent here; the mode checks below decide whether a missing value
        // ends the screen.
        oshaEventData = (OshaEventData) getIntent().getSerializableExtra("data");
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        if (isPrevie) {
            // Preview has nothing to show without data, so the activity finishes. The return skips
            // the setup below, which reads oshaEventData.
            if(oshaEventData==null){
                finish();
                return;
            }
            textTitle.setText(languageHelper.getStringFromString("OSHA Employee"));
            SaveBtn.setVisibility(View.GONE);
            cancel.setText("Close");
            ll_isPreview.setVisibility(View.VISIBLE);
            ll_isEdit.setVisibility(View.GONE);
            tv_employee.setText(oshaEventData.getDirectory());
            tv_title.setText(oshaEventData.getTitle());
            tv_event_occurred.setText(oshaEventData.getLocation());
            tv_classification.setText(oshaEventData.getClassification_name());
            tv_days_away.setText(oshaEventData.getDays_away_work());
            tv_days_on_job.setText(oshaEventData.getDays_job_transfer());
            tv_injury_or_illness.setText(oshaEventData.getInjury_type_name());

            checkTextViewEmpty(tv_title);
            checkTextViewEmpty(tv_event_occurred);
            checkTextViewEmpty(tv_classification);
            checkTextViewEmpty(tv_days_away);
            checkTextViewEmpty(tv_days_on_job);
            checkTextViewEmpty(tv_injury_or_illness);
            // The details block is hidden only when all six detail views are empty; content in any
            // one of them keeps it visible.
            if (checkIsEmpty(tv_title) &&
                    checkIsEmpty(tv_event_occurred) &&
                    checkIsEmpty(tv_classification)
                    && checkIsEmpty(tv_days_away)
                    && checkIsEmpty(tv_days_on_job)
                    && checkIsEmpty(tv_injury_or_illness)
            ) {
                ll_details.setVisibility(View.GONE);
            } else {
                ll_details.setVisibility(View.VISIBLE);
            }

        } else {
            textTitle.setText(languageHelper.getStringFromString("OSHA Employee"));
            SaveBtn.setVisibility(View.VISIBLE);
            cancel.setText(languageHelper.getStringFromString("Cancel"));
            ll_isPreview.setVisibility(View.GONE);
            ll_isEdit.setVisibility(View.VISIBLE);
            // The spinners are filled before the listeners and before updateView, so later code
            // finds the lists and adapters in place.
            projectSpiner();
            setListeners();
            if (isUpdate) {
                if(oshaEventData==null){
                    finish();
                    return;
                }
                updateView();
            }

        }
    }
    @Override
    public void onBackPressed() {

        // With no loaded event there is nothing to compare, so the screen exits at once.
        if(oshaEventData!=null) {

            // Copy the original data, apply the form values and compare to detect unsaved changes
            OshaEventData temp = new Gson().fromJson(new Gson().toJson(oshaEventData), OshaEventData.class);
            try {
                String classification_id = "";
                // Position 0 is the placeholder and maps to an empty id. This matches what
                // AddContact would send for the same form.
                int classification_pos = let_classification.getSpinner().getSelectedItemPosition();
                if (classification_pos != 0) {
                    classification_id = classificationList.get(classification_pos).getType_id();
                }


                String injury_id = "";
                int injury_pos = let_injury_type.getSpinner().getSelectedItemPosition();
                if (injury_pos != 0) {
                    injury_id = injuryTypeList.get(injury_pos).getType_id();
                }
               temp.setClassification(classification_id);
               temp.setInjury_type(injury_id);
                temp.setTitle(getText(let_title));
                temp.setLocation(getText(let_event_occured));
                temp.setDays_away_work(getText(let_day_away));

                temp.setDays_job_transfer(getText(let_job_transfer));

                // The directory id in the copy is changed only when an employee is chosen;
                // otherwise the copy keeps the original id.
                if (selectedEmployee != null) {
                    temp.setDirectory_id(selectedEmployee.getUser_id());
                }
                
                // Empty ids on the original are set to empty strings so they match the empty ids
                // taken from placeholder positions. For example, a null classification on the
                // original is left out by Gson while the copy's "" is written, so the JSON would
                // differ and a change would be reported falsely. These calls change oshaEventData
                // itself, not a copy.
                if(checkIdIsEmpty(oshaEventData.getClassification())){
                    oshaEventData.setClassification("");
                }
                if(checkIdIsEmpty(oshaEventData.getInjury_type())){
                    oshaEventData.setInjury_type("");
                }


                // The comparison is case-sensitive, so changing only letter case (e.g. "abc" to
                // "ABC") counts as a change and asks to save.
                if(new Gson().toJson(oshaEventData).equals(new Gson().toJson(temp))){
                    onBackWithExit();
                }else {

                    changesDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
                onBackWithExit();
            }
        }else {
            onBackWithExit();
        }
    }

    public void changesDialog(){
        DialogHandler.showSaveChangesDialog(AddOshaEvent.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Saving reuses the Save button's handler, so the employee check and button
                // disabling still apply. The screen closes only after the server reports success.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                // Declining discards the edits and closes the screen.
                onBackWithExit();
            }
        });
    }
    public void onBackWithExit(){
        hideSoftKeyboard(AddOshaEvent.this);
        finish();
    }
    /**
     * Rebuilds both lists from scratch on each call, with the placeholder first. User types are
     * then appended, in getTypes order, according to a case-insensitive match on their type field.
     * For example, types [classA, injuryX, classB] give [placeholder, classA, classB] and
     * [placeholder, injuryX].
     */
    public void projectSpiner() {

        classificationList = new ArrayList<>();
        Types defaultClassification = new Types();
        defaultClassification.setName("Select Classification");
        classificationList.add(defaultClassification);

        injuryTypeList = new ArrayList<>();
        Types defaultInjury = new Types();
        defaultInjury.setName("Select Injury Type");
        injuryTypeList.add(defaultInjury);

        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types classification_type = types.get(i);
            if (classification_type.getType().equalsIgnoreCase("osha_classification")) {
                classificationList.add(classification_type);
            }
            if (classification_type.getType().equalsIgnoreCase("osha_injury_type")) {
                injuryTypeList.add(classification_type);
            }
        }

        // Copies the chosen name into the visible text of the field; position 0 clears that text.
        let_injury_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    let_injury_type.setText(injuryTypeList.get(i).getName());
                } else {
                    let_injury_type.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        let_classification.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    let_classification.setText(classificationList.get(i).getName());
                } else {
                    let_classification.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The adapters are set after the listeners, so the first selection callback already
        // updates the text.
        StatusDialogAdapter classificationAdapter = new StatusDialogAdapter(this, classificationList);
        let_classification.getSpinner().setAdapter(classificationAdapter);
        StatusDialogAdapter injuryTypeAdapter = new StatusDialogAdapter(this, injuryTypeList);
        let_injury_type.getSpinner().setAdapter(injuryTypeAdapter);

        // Selects the stored ids, stopping at the first case-insensitive match. If no entry
        // matches, the spinner stays on its first entry, the placeholder.
        if(oshaEventData!=null){
            for (int i = 0; i < classificationList.size(); i++) {
                if (classificationList.get(i).getType_id().equalsIgnoreCase(oshaEventData.getClassification())) {
                    let_classification.getSpinner().setSelection(i);
                    break;
                }
            }

            for (int i = 0; i < injuryTypeList.size(); i++) {
                if (injuryTypeList.get(i).getType_id().equalsIgnoreCase(oshaEventData.getInjury_type())) {
                    let_injury_type.getSpinner().setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 for request 102 is handled. Any other result leaves the current
        // employee unchanged.
        if (requestCode == 102 && resultCode == 10) {
            // Only the first key of the shared map is used, because the directory was opened for
            // single selection. An empty map clears the choice.
            if (ConstantData.seletedHashMap.size() != 0) {
                Iterator<String> mapIterator = ConstantData.seletedHashMap.keySet().iterator();
                if (mapIterator.hasNext()) {
                    String key = mapIterator.next();
                    selectedEmployee = ConstantData.seletedHashMap.get(key);
                }
            } else {
                selectedEmployee = null;
            }
            // The shared map is reset so that this selection is not carried into the next
            // directory launch.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            if (selectedEmployee != null) {
                let_employee.setText(selectedEmployee.getDisplay_name());
            } else {
                let_employee.setText("");
            }
        }
    }

    /**
     * Sends the form as either an add or an update, depending on isUpdate. Placeholder spinner
     * positions are sent as empty ids.
     */
    public void AddContact() {


        String classification_id = "";
        int classification_pos = let_classification.getSpinner().getSelectedItemPosition();
        if (classification_pos != 0) {
            classification_id = classificationList.get(classification_pos).getType_id();
        }


        String injury_id = "";
        int injury_pos = let_injury_type.getSpinner().getSelectedItemPosition();
        if (injury_pos != 0) {
            injury_id = injuryTypeList.get(injury_pos).getType_id();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // Update requests carry the event id, and new events carry the parent incident id; all the
        // other keys are the same for both.
        if (isUpdate) {

            hashMap.put("op", "update_osha_event");
            hashMap.put("event_id", oshaEventData.getEvent_id());
        } else {
            hashMap.put("op", "add_osha_event");
            hashMap.put("incident_id", incident_id);

        }
        // selectedEmployee cannot be null here, because the Save handler checks it before calling
        // this method.
        hashMap.put("directory_id", selectedEmployee.getUser_id());
        hashMap.put("user_id", loginUserData.getUser_id());
        hashMap.put("title", getText(let_title));
        hashMap.put("location", getText(let_event_occured));
        hashMap.put("classification", classification_id);
        hashMap.put("days_away_work", getText(let_day_away));
        hashMap.put("days_job_transfer", getText(let_job_transfer));
        hashMap.put("injury_type", injury_id);
        hashMap.put("company_id", loginUserData.getCompany_id());
        startprogressdialog();
        // Both operations use the same endpoint method, and the op key tells them apart.
        mAPIService.add_osha_event(hashMap).enqueue(new Callback<OshaUpdateResponce>() {
            @Override
            public void onResponse(Call<OshaUpdateResponce> call, Response<OshaUpdateResponce> response) {
                // The button is turned back on before anything else, so a rejected save can be
                // tried again.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only a success value of "1" sets result code 20 for the caller and
                        // closes the screen. Any other value shows the server's message and leaves
                        // the form open. A non-2xx status or an empty body shows nothing.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            ContractorApplication.showToast(AddOshaEvent.this, response.body().getMessage(), true);
                            setResult(20);
                            finish();
                        } else {
                            ContractorApplication.showToast(AddOshaEvent.this, response.body().getMessage(), true);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<OshaUpdateResponce> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                // A network or parsing failure is reported by the shared error helper, and the
                // form stays open for another try.
                ConstantData.ErrorMessage(AddOshaEvent.this, t);
            }
        });
    }
}
