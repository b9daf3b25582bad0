/*
 * Shows one crew sheet record, whose rows hold an employee with a project, clock times, hours,
 * cost code, tags and an injury answer, and lets the user create, view, edit, copy, share or
 * delete it. onCreate picks the mode: a TimeCardData held by the application opens in preview, an
 * "id" extra loads the record through getModuleSetting and then getDetails, and anything else sets
 * up a new sheet. Two scroll views hold a read-only preview and an edit form;
 * setFieldEnableDisable switches between them and setToolBar swaps the toolbar buttons to match
 * isEditMode. Saving builds parameters and per-row JSON from the edit adapter, and a successful
 * response replaces timeCardData, snapshots its rows for a later cancel and returns to preview.
 */
package com.torvenor.ui.activity.time_card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CommonNotesModel;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Items;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.CrewSheetEmployeeRvAdapter;
import com.torvenor.ui.adapter.CrewSheetEmployeeRvPreviewAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.ProjectDetailPopup;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.common.RequestCodes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom-sheet listener so that choices in the action menu opened from
 * iv_action_action arrive in onClick.
 */
public class CrewSheetActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    AppCompatImageView iv_eye_supervisor, iv_action_edit, iv_action_action, iv_action_black;
    CustomTextView tv_work_date, tv_supervisor, tv_created_by, textLastEditBy, tv_project;
    LinearLayout ll_action_button;
    RecyclerView rv_employees, rv_employees_preview;
    NestedScrollView ns_edit_view, ns_preview;
    Modules timecardModule;
    public TimeCardData timeCardData;
    /**
     * Marks edits that the JSON comparison in onBackPressed cannot see, such as an added row for
     * the current user or a newly chosen project. It is public, so code outside this class can
     * also read or set it.
     */
    public boolean isChanges = false;
    LinearEditTextView let_work_date, let_supervisor, let_project;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;
    EditCommonNotes editCommonNotes;
    CustomTextView tv_add_me, tv_add_new_entry;
    CustomTextView textTitle, SaveBtn, cancel, tv_no_access_msg, tvCopyThisSheet;
    public CustomTextView tvCopy;
    EditCommonNotes editCommonNotesPreview;
    CrewSheetEmployeeRvAdapter crewSheetEmployeeRvAdapter;
    CrewSheetEmployeeRvPreviewAdapter crewSheetEmployeeRvPreviewAdapter;
    /**
     * isEditMode selects the edit form over the preview and drives setToolBar. isApiCallToRefresh
     * becomes true after a successful save, so onBackWithExit then returns result 71.
     */
    boolean isEditMode = false, isApiCallToRefresh = false;
    public ProjectData selectedProject;
    Gson gson;
    /**
     * Lets the daily log prompt after a save appear at most once for this activity instance.
     */
    boolean showDailyLogDailog = true;
    /**
     * items, project_name and project_id hold a snapshot of the last loaded or saved record. The
     * snapshot is copied apart from the adapters' rows, and setToPreview writes it back into
     * timeCardData when edits are abandoned.
     */
    ArrayList<Items> items;
    String project_name = "", project_id = "";
    LanguageHelper languageHelper;
    /**
     * Time of day in "hh:mm a" form, captured when a new sheet is set up and sent as cs_time when
     * that sheet is first saved.
     */
    String time;
    /**
     * Cost codes loaded by getCostCodeOnCreate. The list stays empty until that call succeeds, so
     * rows added before then get no default cost code.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_sheet);

        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        ll_action_button = findViewById(R.id.ll_action_button);
        tv_no_access_msg = findViewById(R.id.tv_no_access_msg);
        ns_preview = findViewById(R.id.ns_preview);
        tv_work_date = findViewById(R.id.tv_work_date);
        tvCopy = findViewById(R.id.tvCopy);
        tv_supervisor = findViewById(R.id.tv_supervisor);
        iv_eye_supervisor = findViewById(R.id.iv_eye_supervisor);
        tv_project = findViewById(R.id.tv_project);
        rv_employees_preview = findViewById(R.id.rv_employees_preview);
        editCommonNotesPreview = findViewById(R.id.editCommonNotesPreview);
        tv_created_by = findViewById(R.id.tv_created_by);
        ns_edit_view = findViewById(R.id.ns_edit_view);
        let_work_date = findViewById(R.id.let_work_date);
        let_supervisor = findViewById(R.id.let_supervisor);
        let_project = findViewById(R.id.let_project);
        rv_employees = findViewById(R.id.rv_employees);
        tv_add_me = findViewById(R.id.tv_add_me);
        tv_add_new_entry = findViewById(R.id.tv_add_new_entry);
        textLastEditBy = findViewById(R.id.textLastEditBy);
        tvCopyThisSheet = findViewById(R.id.tvCopyThisSheet);

        editCommonNotes = findViewById(R.id.editCommonNotes);

        languageHelper = new LanguageHelper(this, this.getClass());
        // Must run before setToolBar and initViews, because both read the isEditMode and
        // timeCardData values it sets.
        getIntentData();
        // menuModule has to be loaded before setToolBar, which reads its module name, and before
        // the access checks in initViews.
        menuModule = application.getModule("crew_sheet");
        timecardModule = application.getModule("time_cards");
        setToolBar();
        initViews();
        setListeners();
        // Runs after initViews, so dateFormatter exists and let_work_date already holds the date
        // of a passed record or today's date for a new sheet. A record loaded later through
        // getDetails does not change the picker's starting date.
        setStartDateTimeField();
    }

    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on the field's current date when the field has one, parsed with the
        // app's date format. Otherwise it opens on today.
        if (!checkIsEmpty(let_work_date)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_work_date.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // set replaces only the year, month and day of the current instant, and only
                    // the date part is formatted into the field.
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_work_date.setText(dateFormatter.format(newDate.getTime()));
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        // isBaseOpen stops a second dialog from opening. Each way of closing the picker clears it,
        // so the next tap can open the picker again.
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // The negative button is replaced so that cancelling also clears isBaseOpen.
        startDatePickerDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void getIntentData() {
        // When the application holds a TimeCardData, the screen opens on that record. Anything
        // else leaves timeCardData null and sets isEditMode, which makes setToolBar show Save and
        // Cancel.
        if (application.getModelType() instanceof TimeCardData) {
            timeCardData = (TimeCardData) application.getModelType();
        } else {
            isEditMode = true;
        }
    }

    private void setCommonNotes() {
        try {
            // A user with write access gets full note handling in the preview widget, including
            // record, project and module. A read-only user gets a plain list in preview mode.
            if (timeCardData != null) {
                if (!isReadOnlyAccess()) {
                    editCommonNotesPreview.setNotesPreviewMode(timeCardData.getNotes_data());
                    editCommonNotesPreview.setRecordId(timeCardData.getTimecard_id());
                    editCommonNotesPreview.setProjectId(timeCardData.getProject_id());
                    editCommonNotesPreview.setMenuModule(menuModule);
                    editCommonNotesPreview.setEnablePreviewMode(true);
                } else {
                    editCommonNotesPreview.setNotes(timeCardData.getNotes_data(), false);
                    editCommonNotesPreview.setPreviewMode(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The edit notes widget always gets the module. It gets a project id only when a project
        // with a non-empty id is selected, and a record id only when a record exists.
        editCommonNotes.setMenuModule(menuModule);
        String projectId = "";
        try {
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!checkIdIsEmpty(projectId)) {
            editCommonNotes.setProjectId(projectId);
        }
        if (timeCardData != null) {
            editCommonNotes.setRecordId(timeCardData.getTimecard_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(timeCardData.getNotes_data());
        } else {
            editCommonNotes.setNew(false);
        }
        // Notes in the form are editable only while the screen is in edit mode.
        editCommonNotes.setEditMode(isEditMode);
    }

    /**
     * Called again whenever isEditMode changes. Edit mode shows Save and Cancel and hides the
     * action buttons and the back arrow; preview does the reverse. The click listeners are set
     * again on each call and replace the earlier ones.
     */
    private void setToolBar() {
        textTitle.setText(menuModule.getModule_name());
        if (isEditMode) {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            SaveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            ll_action_button.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.VISIBLE);
        }
        // Edit switches to the form in place and does not reload the record.
        iv_action_edit.setOnClickListener(v -> {
            isEditMode = true;
            setToolBar();
            setFieldEnableDisable(true);

        });
        iv_action_action.setOnClickListener(v -> {
            // The bottom sheet is built from getActionMenu on each tap, so the visibility of
            // delete reflects the current access.
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment bottomSheetDialogFragment = new ActionBottomDialogFragment(getActionMenu(), CrewSheetActivity.this);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackWithExit());
    }

    private void initViews() {
        // Uses the app-wide date format, the same one setStartDateTimeField parses with and
        // saveRecord converts from.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();

        try {
            // Read-only users lose the action buttons. When the module has no write permission at
            // all, a message is shown as well: the short one when the company has access and the
            // long one otherwise.
            if (isReadOnlyAccess()) {
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cost codes are requested up front and arrive asynchronously. The add-me button needs
        // them to apply a default cost code.
        getCostCodeOnCreate();

        // The adapters must exist before updateData, which refreshes both of them.
        initEmpAdapter();
        // There are three start paths. A passed record is shown at once and then refreshed from
        // the server. An "id" extra without "project_name" is fetched by id. Anything else sets up
        // a new sheet, optionally with a project taken from the extras or from the main screen's
        // selection.
        if (timeCardData != null) {
            updateData();
            // The progress dialog opened here is closed in the callbacks of getDetails, which
            // getModuleSetting reaches on both success and failure.
            startprogressdialog();
            getModuleSetting(timeCardData.getTimecard_id());
            setFieldEnableDisable(false);
        } else if (getIntent().hasExtra("id") && !getIntent().hasExtra("project_name")) {
            getModuleSetting(getIntent().getStringExtra("id"));
            setFieldEnableDisable(false);
        } else {
            setFieldEnableDisable(true);
            setCommonNotes();
            Bundle dataIntent = getIntent().getExtras();
            // A "project_name" extra preselects that project. Its id comes from the "id" extra and
            // defaults to empty.
            if (dataIntent != null && dataIntent.containsKey("project_name")) {
                String projectName = "", id = "";
                try {
                    projectName = dataIntent.getString("project_name");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    id = dataIntent.getString("id", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedProject = new ProjectData();
                selectedProject.setId(id);
                selectedProject.setProject_name(projectName);
                let_project.setText(selectedProject.getProject_name());
                getFullProjectDetails(selectedProject.getId());
            } else if (mainAvtivity != null && mainAvtivity.selectedProject != null && !checkIdIsEmpty(mainAvtivity.selectedProject.getView_in_timecard())) {
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
                getFullProjectDetails(selectedProject.getId());
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            // The start time comes from CustomCalendar built with the application, while the date
            // comes from the device Calendar.
            CustomDateFormat sdf = new CustomDateFormat("hh:mm a", application);
            time = sdf.format(CustomCalendar.getInstance(application).getTime());

            // A new sheet defaults to today's date and to the logged-in user as supervisor.
            let_work_date.setText(dateFormatter.format(calendar.getTime()));
            let_supervisor.setText(UserDataManagerKt.loginUser(this).getDisplay_name());
            // Copy-from-previous is offered only for a new sheet opened with ALLOW_COPY set to
            // true.
            if (getIntent().getBooleanExtra("ALLOW_COPY", false)) {
                tvCopy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only controls the eye icon on the project field. The icon is hidden first, then shown when
     * the user has enabled project read access and the id is all digits. For example, "1024" shows
     * it, while "" or "P-1" does not. Tapping it opens the project detail popup for that id.
     */
    public void getFullProjectDetails(String project_id) {
        let_project.setEyeVisible(false);
        if (hasAccessReadWithEnable("projects")) {
            if (!project_id.isEmpty() && project_id.matches("\\d+")) {
                let_project.setEyeVisible(true);
                let_project.setOnEyeClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        startActivity(new Intent(CrewSheetActivity.this, ProjectDetailPopup.class).putExtra("project_id", project_id));
                    }
                });
            }
        }
    }

    public void getCostCodeOnCreate() {
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "1", "0", "").enqueue(new Callback<CostCodeResponse>() {

                @Override
                public void onResponse(@NonNull Call<CostCodeResponse> call, @NonNull Response<CostCodeResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // On a successful response the list is cleared, and it is replaced
                            // only when the response has codes, so an empty success leaves it
                            // empty. A failed or unsuccessful response keeps the previous list.
                            CodeCostDataList.clear();
                            if (!response.body().getData().isEmpty()) {
                                CodeCostDataList = response.body().getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CostCodeResponse> call, @NonNull Throwable t) {
                    ConstantData.ErrorMessage(CrewSheetActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the time card module's dashboard settings before the record and stores
     * allow_timecard_tags as a boolean extra on this activity's intent, where isTagVisible reads
     * it. Success and failure both go on to getDetails, so the record is fetched even without the
     * settings.
     */
    private void getModuleSetting(String timecardID) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", timecardModule.getModule_id());
        new PostRequest(CrewSheetActivity.this, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object = jsonObject.getJSONObject("module_setting");
                    // JSONObject.getString throws when a key is absent. A missing
                    // allow_timecard_tags or allow_service_ticket_in_timecard therefore leaves the
                    // tag flag unset, and the catch still falls through to getDetails.
                    String allow_timecard_tags = object.getString("allow_timecard_tags");
                    object.getString("allow_service_ticket_in_timecard");
                    getIntent().putExtra("allow_timecard_tags", !checkIdIsEmpty(allow_timecard_tags));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getDetails(timecardID);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getDetails(timecardID);
            }
        }).execute();
    }

    private void setListeners() {
        // Hides the keyboard and opens the date picker, unless another dialog is marked open.
        let_work_date.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                startDatePickerDialog.show();
            }
        });

        // Opens the project chooser with request code 200. It passes the field text and, when a
        // name is shown and a project is selected, that project's id. onActivityResult handles the
        // reply when the result code is 10.
        let_project.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent projectDialog = new Intent(this, ProjectSelectionDialog.class);
                projectDialog.putExtra("whichScreen", "timeCardCrewSheet");
                projectDialog.putExtra("project_key", let_project.getText());
                if (!let_project.getText().isEmpty()) {
                    if (selectedProject != null) {
                        projectDialog.putExtra("project_id", selectedProject.getId());
                    }
                }
                try {
                    // If reading the project modules throws, the chooser opens without this extra.
                    projectDialog.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTime_cards());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(projectDialog, 200);
            }
        });

        // Adds a row for the logged-in user, with the selected project if there is one. When the
        // user's default cost code is enabled, the code is kept only if the loaded list contains
        // an equal entry by CodeCostData's equals. Otherwise the row's cost code fields are
        // blanked, which also happens while the list has not loaded yet.
        tv_add_me.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            Items itemEmp = new Items();
            itemEmp.setCrew_emp(UserDataManagerKt.loginUser(this).getFirst_name() + " " + UserDataManagerKt.loginUser(this).getLast_name());
            itemEmp.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            if (selectedProject != null) {
                itemEmp.setProject_name(selectedProject.getProject_name());
                itemEmp.setProject_id(selectedProject.getId());
            }

            if (!checkIdIsEmpty(UserDataManagerKt.loginUser(this).getEnable_default_cost_code())) {
                CodeCostData CodeCostData = new CodeCostData();
                CodeCostData.setCode_id(UserDataManagerKt.loginUser(this).getCost_code_id());
                CodeCostData.setCsi_code(UserDataManagerKt.loginUser(this).getCost_code_csi_code());
                CodeCostData.setCsi_name(UserDataManagerKt.loginUser(this).getCost_code_name());
                if (!CodeCostDataList.contains(CodeCostData)) {
                    itemEmp.setCost_code_id("");
                    itemEmp.setCost_code_csi_code("");
                    itemEmp.setCost_code_name("");
                } else {
                    itemEmp.setCost_code_id(CodeCostData.getCode_id());
                    itemEmp.setCost_code_csi_code(CodeCostData.getCsi_code());
                    itemEmp.setCost_code_name(CodeCostData.getCsi_name());
                }
            }

            // The adapter receives the list on every add because the asynchronous cost code load
            // may have replaced CodeCostDataList since the last add.
            crewSheetEmployeeRvAdapter.setCodeCostDataList(CodeCostDataList);
            crewSheetEmployeeRvAdapter.addNewItem(itemEmp);
            // Flags a change, so backing out prompts to save even when the JSON comparison in
            // onBackPressed finds no difference.
            isChanges = true;

        });

        // Adds a blank row, prefilled only with the selected project, where the user then picks an
        // employee.
        tv_add_new_entry.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            Items itemEmp = new Items();
            if (selectedProject != null) {
                itemEmp.setProject_name(selectedProject.getProject_name());
                itemEmp.setProject_id(selectedProject.getId());
            }

            crewSheetEmployeeRvAdapter.setCodeCostDataList(CodeCostDataList);
            crewSheetEmployeeRvAdapter.addNewItem(itemEmp);
        });

        // After confirmation, asks the server for the previous crew sheet and fills this new sheet
        // from it. The project is replaced, or cleared when the copy has none, and the rows are
        // replaced only when the copy has some. The error callback does nothing.
        tvCopy.setOnClickListener(v -> DialogHandler.showDialog(this, getString(R.string.cf_app_name), "Are you sure you want to Copy from Previous Crew Sheet?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                CommonApisCalls.copyFromPreviousDay(CrewSheetActivity.this, new CommonApisCalls.DefaultErrorResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            tvCopy.setVisibility(View.GONE);
                            // The button is hidden before parsing, so a parse failure caught below
                            // still leaves it hidden with the form unchanged.
                            TimeCardData responce = new Gson().fromJson(response, TimeCardUpdateResponce.class).getData();
                            if (!checkIdIsEmpty(responce.getProject_id())) {
                                selectedProject = new ProjectData();
                                selectedProject.setProject_name(responce.getProject_name());
                                selectedProject.setId(responce.getProject_id());
                                let_project.setText(responce.getProject_name());
                            } else {
                                let_project.setText("");
                            }
                            if (!responce.getItems().isEmpty()) {
                                crewSheetEmployeeRvAdapter.doRefresh(responce.getItems());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

            }
        }));

        // Duplicates the shown record on the server and turns the screen into an unsaved sheet
        // holding the copy. The request reads timeCardData for the id, and the callback clears it,
        // so the next save uses add_crew_sheet instead of update_crew_sheet.
        tvCopyThisSheet.setOnClickListener(v -> DialogHandler.showDialog(this, getString(R.string.cf_app_name), "Are you sure you want to Copy This Crew Sheet?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                CommonApisCalls.copyThisCrewSheet(CrewSheetActivity.this, timeCardData.getTimecard_id(), new CommonApisCalls.DefaultErrorResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            timeCardData = null;
                            // initViews runs again without a record and rebuilds both adapters.
                            // The copied rows are loaded afterwards, so they go into the new edit
                            // adapter.
                            initViews();

                            tvCopyThisSheet.setVisibility(View.GONE);
                            isEditMode = true;
                            setToolBar();
                            setFieldEnableDisable(true);

                            TimeCardData responce = new Gson().fromJson(response, TimeCardUpdateResponce.class).getData();
                            if (!checkIdIsEmpty(responce.getProject_id())) {
                                selectedProject = new ProjectData();
                                selectedProject.setProject_name(responce.getProject_name());
                                selectedProject.setId(responce.getProject_id());
                                let_project.setText(responce.getProject_name());
                            } else {
                                let_project.setText("");
                            }
                            if (!responce.getItems().isEmpty()) {
                                crewSheetEmployeeRvAdapter.doRefresh(responce.getItems());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

            }
        }));

        // The button is disabled before saving so a second tap cannot send a second request.
        // saveRecord enables it again on each of its validation returns and in both request
        // callbacks.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(CrewSheetActivity.this);
            if (isValid()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                saveRecord();
            }
        });

        // Cancel takes the back path, which may prompt to save or fall back to the preview.
        cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(CrewSheetActivity.this);
            onBackPressed();
        });
        // The supervisor eye in the preview opens the record user's contact read-only with request
        // code 888. The eye on the edit field opens the signed-in user's contact with isEdit set
        // to true.
        if (hasReadAccessDirectorywithEnable("directories")) {
            iv_eye_supervisor.setVisibility(View.VISIBLE);
            iv_eye_supervisor.setOnClickListener(v -> {
                // Needs a loaded record, because the contact id comes from it.
                if (!isBaseOpen && timeCardData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    intent.putExtra("id", timeCardData.getUser_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            iv_eye_supervisor.setVisibility(View.GONE);
        }
        if (hasReadAccessDirectorywithEnable("directories")) {
            let_supervisor.setEyeVisible(true);
            let_supervisor.setOnEyeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        try {
                            BaseActivity.hideSoftKeyboardRunnable(CrewSheetActivity.this);
                            Intent intent = new Intent(CrewSheetActivity.this, ContactDetailPopup.class);
                            intent.putExtra("id", application.getUser_id());
                            intent.putExtra("isEdit", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            let_supervisor.setEyeVisible(false);
        }
    }


    /**
     * Writes timeCardData into both the preview views and the edit form and refreshes both
     * adapters from its items, so initEmpAdapter must have run first. Copy-from-previous is always
     * hidden for an existing record, and Copy This Sheet shows only for a completed record in a
     * writable module.
     */
    private void updateData() {
        tvCopy.setVisibility(View.GONE);
        if (timeCardData.getHas_completed().equalsIgnoreCase("1")) {
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                tvCopyThisSheet.setVisibility(View.GONE);
            } else {
                tvCopyThisSheet.setVisibility(View.VISIBLE);
            }
        } else {
            tvCopyThisSheet.setVisibility(View.GONE);
        }

        tv_work_date.setText(timeCardData.getClock_in_date());
        tv_supervisor.setText(timeCardData.getEmployee());
        tv_project.setText(timeCardData.getProject_name());
        crewSheetEmployeeRvPreviewAdapter.doRefresh(timeCardData.getItems());
        checkTextViewEmpty(tv_project);
        // Builds one line that both views share, for example "Created: <date_added>, Last Edited
        // on <modified_date> <modified_time> by <modify_by_employee>", with each label passed
        // through languageHelper.
        String emp_details = languageHelper.getStringFromString("Created") + ": "
                + timeCardData.getDate_added() + ", "
                + languageHelper.getStringFromString("Last Edited on") + " "
                + timeCardData.getModified_date() + " "
                + timeCardData.getModified_time() + " "
                + languageHelper.getStringFromString("by") + " "
                + timeCardData.getModify_by_employee();
        tv_created_by.setText(emp_details);
        textLastEditBy.setText(emp_details);

        //SET DATA ON UI FOR EDIT MODE
        let_work_date.setText(timeCardData.getClock_in_date());
        let_supervisor.setText(timeCardData.getEmployee());

        // A record with a project id rebuilds selectedProject from the record's fields and updates
        // the eye icon. A record without one clears the project field, while selectedProject keeps
        // its earlier value.
        if (!checkIdIsEmpty(timeCardData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setProject_name(timeCardData.getProject_name());
            selectedProject.setId(timeCardData.getProject_id());
            let_project.setText(timeCardData.getProject_name());
            getFullProjectDetails(timeCardData.getProject_id());
        } else {
            let_project.setText("");
        }
        // Runs after selectedProject is set, so the edit notes widget picks up this project id.
        setCommonNotes();
        crewSheetEmployeeRvAdapter.doRefresh(timeCardData.getItems());
    }

    /**
     * Creates new adapters on every call, which drops any unsaved rows. setToPreview relies on
     * this to discard edits before it refills the screen from the record.
     */
    private void initEmpAdapter() {

        crewSheetEmployeeRvAdapter = new CrewSheetEmployeeRvAdapter(this);
        rv_employees.setLayoutManager(new LinearLayoutManager(this));
        rv_employees.setNestedScrollingEnabled(false);
        rv_employees.setItemAnimator(null);
        rv_employees.setAdapter(crewSheetEmployeeRvAdapter);

        crewSheetEmployeeRvPreviewAdapter = new CrewSheetEmployeeRvPreviewAdapter(this);
        rv_employees_preview.setLayoutManager(new LinearLayoutManager(this));
        rv_employees_preview.setNestedScrollingEnabled(false);
        rv_employees_preview.setItemAnimator(null);
        rv_employees_preview.setAdapter(crewSheetEmployeeRvPreviewAdapter);

    }

    /**
     * true shows the edit form and false shows the preview. The notes widget follows isEditMode
     * instead of the argument, so callers set isEditMode first.
     */
    private void setFieldEnableDisable(boolean enableDisable) {
        ns_edit_view.setVisibility(enableDisable ? View.VISIBLE : View.GONE);
        ns_preview.setVisibility(enableDisable ? View.GONE : View.VISIBLE);
        editCommonNotes.setEditMode(isEditMode);
    }

    /**
     * Copies the crew sheet action list and changes only delete. Delete is visible when the
     * delete_timecard module has write access, the user may delete module items, and the user is
     * not read-only on this record.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.crew_sheet);
        Modules deleteModule = getMenuModule("delete_timecard");
        for (int i = 0; i < actionList.size(); i++) {
            ActionView actionView = actionList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                boolean isVisible = !checkIdIsEmpty(deleteModule.getCan_write()) && !checkIdIsEmpty(UserDataManagerKt.loginUser(this).getAllow_delete_module_items()) && !isReadOnlyAccess();
                actionView.setVisible(isVisible);
            }
            list.add(actionView);
        }

        return list;
    }

    /**
     * A user without access to all data is read-only on a record owned by another user. In every
     * other case the result is whether the module lacks write permission. For example, with no
     * all-data access, record user "7" and current user "9", the result is true whatever can_write
     * holds.
     */
    public boolean isReadOnlyAccess() {
        if (checkIdIsEmpty(menuModule.getAccess_to_all_data())) {
            if (timeCardData != null) {
                if (!application.getUser_id().equals(timeCardData.getUser_id())) {
                    return true;
                }
            }
        }
        return checkIdIsEmpty(menuModule.getCan_write());
    }

    /**
     * Sets result 71 when a save succeeded on this screen or when the notes widget reported an API
     * call. Otherwise the screen finishes without setting a result.
     */
    private void onBackWithExit() {
        if (isApiCallToRefresh) {
            setResult(71);
        } else if (editCommonNotes.isApiCall()) {
            setResult(71);
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            // Shares the PDF of type "CrewTimeSheet" for this record id, using the record's email
            // subject.
            getpdfUrl(this, "CrewTimeSheet", timeCardData.getTimecard_id(), "", timeCardData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "time_card");
            intent.putExtra("id", timeCardData.getTimecard_id());
            intent.putExtra("title", "Crew Sheet Report");
            intent.putExtra("subject", timeCardData.getEmail_subject());
            // The PDF viewer receives a project only when one is selected.
            if (selectedProject != null) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Delete goes through DeleteRecordActivity with request code 210. When it returns
            // result code 10, the list is refreshed and this screen closes with result 72.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "time_cards");
                intent.putExtra("key", timeCardData.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, "time_cards", "manage_timecards.php", timeCardData.getTimecard_id());
        }
    }

    /**
     * Fetches the record by id. On success it becomes timeCardData, its project and rows are
     * snapshotted for setToPreview, and updateData fills the screen. An unsuccessful answer or a
     * network failure shows a message, sets result 71 and closes the screen.
     */
    private void getDetails(String timeCardId) {
        try {
            mAPIService.get_timecard_detail("get_timecard_detail",
                    application.getCompany_id(),
                    application.getUser_id(), timeCardId).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();
                    // An HTTP error or an empty body does nothing beyond closing the progress
                    // dialog.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            timeCardData = response.body().getData();
                            try {
                                items = new ArrayList<>();
                                project_id = timeCardData.getProject_id();
                                project_name = timeCardData.getProject_name();
                                for (int i = 0; i < timeCardData.getItems().size(); i++) {
                                    // Each row goes through a Gson round trip, so the snapshot
                                    // holds new Items objects and not the ones handed to the
                                    // adapters.
                                    Items object = new Gson().fromJson(new Gson().toJson(timeCardData.getItems().get(i)), Items.class);
                                    items.add(object);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateData();
                        } else {
                            ContractorApplication.showToast(CrewSheetActivity.this, response.body().getMessage(), true);
                            setResult(71);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(CrewSheetActivity.this, t);
                    setResult(71);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the extra that getModuleSetting stores on the intent. It is false when that extra was
     * never set.
     */
    public boolean isTagVisible() {
        return getIntent().getBooleanExtra("allow_timecard_tags", false);
    }

    /**
     * Each result goes first to the row adapter and, in edit mode, to the edit notes widget, since
     * both can start their own activities. After that, the request codes launched here are
     * handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        crewSheetEmployeeRvAdapter.onActivityResult(requestCode, resultCode, data);
        if (isEditMode) {
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 200:
                // Result code 10 with a "data" extra carries the chosen ProjectData. If the chosen
                // id is empty, the eye icon is hidden and then both the field and selectedProject
                // are cleared.
                if (resultCode == 10 && data != null) {
                    if (data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        isChanges = true;
                        if (selectedProject != null) {
                            let_project.setText(selectedProject.getProject_name());
                            getFullProjectDetails(selectedProject.getId());
                            if (checkIdIsEmpty(selectedProject.getId())) {
                                selectedProject = null;
                                let_project.setText("");
                            }
                        }
                    }
                }
                break;
            case 210:
                // The refresh of ConstantData.timeCardFragment is wrapped in a try, and the screen
                // closes with result 72 whether or not the refresh succeeds.
                if (resultCode == 10) {
                    try {
                        ConstantData.timeCardFragment.refreshView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(72);
                    finish();
                }
                break;
            case 888:
                // RESULT_OK from the contact popup closes this screen along
                // with any open notification screen.
                if (resultCode == RESULT_OK) {
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    finish();
                }
                break;
            case RequestCodes.NOTES_ADD:
                // A returned notes list is stored on the record, or on the preview widget when
                // there is no record, and both widgets are redrawn. Without a list, the notes are
                // fetched again for a record that has an id.
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("data")) {
                        ArrayList<CommonNotesModel.Data> model_data = (ArrayList<CommonNotesModel.Data>) data.getSerializableExtra("data");
                        if (model_data != null) {
                            if (timeCardData != null) {
                                timeCardData.setNotes_data(model_data);
                            } else {
                                editCommonNotesPreview.setNotes(model_data, true);
                            }
                            setCommonNotes();
                        }
                    } else {
                        if (timeCardData != null) {
                            if (!checkIdIsEmpty(timeCardData.getTimecard_id())) {
                                getCommonNotes();
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Reloads the notes for this record and module key and redraws both notes widgets.
     * timeCardData must not be null.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, timeCardData.getTimecard_id(), menuModule.getModule_key(), modelArrayList -> {
            timeCardData.setNotes_data(modelArrayList);
            setCommonNotes();
        });
    }

    /**
     * In edit mode on an existing record, back either asks whether to save or returns to the
     * preview. In every other case it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (timeCardData != null && isEditMode) {
            // The record is copied through Gson and only the work date is replaced from the form,
            // so this comparison catches a changed date. Other edits are caught by isChanges and
            // isChangeAdapter.
            TimeCardData Cdata = gson.fromJson(gson.toJson(timeCardData), TimeCardData.class);
            try {
                Cdata.setClock_in_date(let_work_date.getText());
                if (!gson.toJson(timeCardData).equalsIgnoreCase(gson.toJson(Cdata)) || isChanges || isChangeAdapter()) {
                    changesDialog();
                } else {
                    setToPreview();
                }
            } catch (Exception e) {
                // If the comparison throws, the edits are dropped and the screen returns to the
                // preview without asking.
                e.printStackTrace();
                setToPreview();
            }
        } else {
            onBackWithExit();
        }
    }

    /**
     * Compares the text in each row's hours, clock-in, clock-out and notes fields with the tag on
     * that field, ignoring case, and returns true on the first difference. Rows without a bound
     * view holder are skipped. Any exception, such as a missing tag, makes it report no change.
     */
    public boolean isChangeAdapter() {
        try {
            for (int i = 0; i < crewSheetEmployeeRvAdapter.getItemCount(); i++) {
                CrewSheetEmployeeRvAdapter.ViewHolder holder = (CrewSheetEmployeeRvAdapter.ViewHolder) rv_employees.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    if (!holder.let_total_hour.getText().equalsIgnoreCase(holder.let_total_hour.getTag().toString())) {
                        return true;
                    }
                    if (!getText(holder.let_clock_in).equalsIgnoreCase(holder.let_clock_in.getTag().toString())) {
                        return true;
                    }
                    if (!getText(holder.et_clock_out).equalsIgnoreCase(holder.et_clock_out.getTag().toString())) {
                        return true;
                    }
                    if (!holder.let_notes.getText().equalsIgnoreCase(holder.let_notes.getTag().toString())) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Yes runs the Save button's handler, so validation and the disabled-button guard apply. No
     * drops the edits through setToPreview.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                setToPreview();
            }
        });
    }

    /**
     * Leaves edit mode and rebuilds the adapters, which discards unsaved rows. It then restores
     * the record's rows and project from the snapshot taken at the last load or save.
     */
    private void setToPreview() {
        isEditMode = false;
        isChanges = false;
        setToolBar();
        setFieldEnableDisable(false);
        initEmpAdapter();
        if (timeCardData != null) {
            // items is filled by getDetails and by a save. Until one has arrived, the details are fetched
            // again and the screen is refilled from the current record.
            if (items != null) {
                // The snapshot is copied again, so the restored rows are new objects and the
                // snapshot stays intact for a later cancel.
                ArrayList<Items> itemArrayList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    Items object = new Gson().fromJson(new Gson().toJson(items.get(i)), Items.class);
                    itemArrayList.add(object);
                }
                timeCardData.setItems(itemArrayList);
                timeCardData.setProject_id(project_id);
                timeCardData.setProject_name(project_name);
            } else {
                startprogressdialog();
                getDetails(timeCardData.getTimecard_id());
            }
            // Runs at once with the current record. When a fetch was started above, getDetails
            // calls updateData again when the record arrives.
            updateData();
        }
    }


    /**
     * Checks the form before saving and shows the first problem it finds: no project, no rows, or
     * a missing injury answer or injury note. The injury checks run only when the company requires
     * crew sheet injury answers. saveRecord runs further per-row checks.
     */
    private boolean isValid() {
        if (let_project.getText().isEmpty() && let_project.getText().equals("")) {
            ContractorApplication.showToast(this, "Please Select Project", false);
            return false;
        } else if (crewSheetEmployeeRvAdapter.getItemCount() == 0) {
            AlartMsgWithTitle("Add at least one Employee to Crew Sheet");
            return false;
        } else {
            // check for sheet injury feature is enable / disable on company settings
            if (SettingsManagerKt.userSettings(this).getRequire_crew_sheet_injury().equals("1")) {
                // check for injury is enable or disabled
                for (int i = 0; i < crewSheetEmployeeRvAdapter.getItemCount(); i++) {
                    Items item = crewSheetEmployeeRvAdapter.getItems().get(i);
                    // A row counts as worked only when something is left after removing "Hrs",
                    // "00:00" and colons. For example, "08:30 Hrs" gives "0830" and is checked,
                    // while "00:00 Hrs" gives "" and is skipped.
                    String working_hr = item.getHours_worked().replace("Hrs", "").replace("00:00", "").replace(":", "").trim();
                    // The injury answer itself is required only when the show_crew_sheet_injury
                    // setting is "1".
                    if (SettingsManagerKt.userSettings(this).getShow_crew_sheet_injury().equalsIgnoreCase("1")) {
                        if (!working_hr.trim().isEmpty()) {
                            if (checkIsEmpty(item.getAny_injury())) {
                                AlartMsgWithTitle("Please select if any injury?");
                                return false;
                            }
                        }
                    }
                    // Applies whether or not the injury question is shown: a worked row marked
                    // with an injury must have a note.
                    if (!working_hr.trim().isEmpty()) {
                        // check if injury is added or not
                        if (!checkIdIsEmpty(item.getAny_injury())) {
                            // check that an injury note is entered
                            if (checkIsEmpty(item.getInjury_note())) {
                                AlartMsgWithTitle("Please Enter Injury Note.");
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Builds the add or update request from the form and its rows, checks each row along the way,
     * and sends the request. A new sheet also carries the notes entered before the record existed.
     * Each early return enables Save again and closes the progress dialog opened at the start.
     */
    private void saveRecord() {
        startprogressdialog();
        String project_id = "";
        try {
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // params carries the sheet fields. mEventData carries one JSON object per note and is sent
        // only with add_crew_sheet.
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<JSONObject> mEventData = new ArrayList<JSONObject>();


        // A new sheet is added with status "0" and the start time captured in initViews. An
        // existing sheet is updated with its own id, its clock-in time, and its is_deleted value
        // as status.
        if (timeCardData == null) {
            params.put("op", "add_crew_sheet");
            params.put("status", "0");
            params.put("cs_time", time);
            ArrayList<CommonNotesModel.Data> models = editCommonNotes.getCommonNotesModels();
            if (models != null && !models.isEmpty()) {
                try {
                    for (int i = 0; i < models.size(); i++) {
                        CommonNotesModel.Data dataModel = models.get(i);
                        Map<String, Object> params_for_object = new HashMap<>();
                        params_for_object.put("title", dataModel.getTitle());
                        params_for_object.put("description", dataModel.getDescription());
                        params_for_object.put("project_id", dataModel.getProject_id());
                        params_for_object.put("module_key", dataModel.getModule_key());
                        ArrayList<ImageSelect> map = dataModel.getImageSelectList();
                        ArrayList<String> imageIdList = new ArrayList<>();
                        ArrayList<ImageSelect> list = new ArrayList<>();
                        // Images already in the app gallery are sent by id in a comma-separated
                        // attach_image string; for example, ids 12 and 15 give "12,15". Other
                        // images go through ConstantData.getImageJsonObject and are sent as JSON
                        // strings under aws_files_url, but only when there are any.
                        for (int k = 0; k < map.size(); k++) {
                            if (map.get(k).isAppGallery()) {
                                if (!checkIdIsEmpty(map.get(k).getId())) {
                                    imageIdList.add(map.get(k).getId());
                                }
                            } else {
                                list.add(map.get(k));
                            }
                        }
                        params_for_object.put("attach_image", TextUtils.join(",", imageIdList));
                        ArrayList<JsonObject> mediaObjectList = ConstantData.getImageJsonObject(list);
                        if (!mediaObjectList.isEmpty()) {
                            ArrayList<String> MediaToStringList = new ArrayList<>();
                            for (int m = 0; m < mediaObjectList.size(); m++) {
                                MediaToStringList.add(mediaObjectList.get(m).toString());
                            }
                            params_for_object.put("aws_files_url", MediaToStringList);
                        }

                        JSONObject jsonObject = new JSONObject(params_for_object);
                        mEventData.add(jsonObject);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            params.put("op", "update_crew_sheet");
            params.put("status", timeCardData.getIs_deleted());
            params.put("cs_time", timeCardData.getClock_in_time());
            params.put("timecard_id", timeCardData.getTimecard_id());
        }
        // The sheet-level notes text is empty for a new sheet. The project id falls back to empty
        // when no project is selected.
        params.put("notes", timeCardData == null ? "" : timeCardData.getNotes());
        params.put("project_id", project_id == null ? "" : project_id);
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());
        // The work date is converted from the app's display format by
        // ConstantData.convvertDateTommddyyyy before it is sent.
        params.put("cs_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), Objects.requireNonNull(let_work_date.getText()).trim()));
        params.put("type", "crew_sheet");
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        ArrayList<JsonObject> emplist = new ArrayList<>();
        for (int i = 0; i < crewSheetEmployeeRvAdapter.getItemCount(); i++) {
            Items itemEmp = crewSheetEmployeeRvAdapter.getItems().get(i);

            JsonObject objects = new JsonObject();

            // Rows are checked in order. The first row missing an employee, a project or, when
            // required, a cost code stops the whole save.
            if (checkIdIsEmpty(itemEmp.getUser_id())) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showToast(this, "Please select employee in the row", false);
                stopprogressdialog();
                return;
            } else if (checkIdIsEmpty(itemEmp.getProject_id())) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showToast(this, "Please Select Project", false);
                stopprogressdialog();
                return;
            }else if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
                // With cost codes required, a row is rejected when its cost code id is empty.
                if (checkIdIsEmpty(itemEmp.getCost_code_id())) {
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                    ContractorApplication.showToast(this, "Please Select Cost Code", false);
                    stopprogressdialog();
                    return;
                }
            }

            // Hours are turned into hh:mm. "Hrs" and spaces are removed, then a value with a colon
            // is split and its hour is padded on the left: "7:30 Hrs" gives "07:30", ":45" gives
            // "00:45", and "5:" gives "05:00" because split drops the trailing empty part. A plain
            // number becomes whole hours: "8" gives "08:00" and "12" gives "12:00".
            String totalHourSet = itemEmp.getHours_worked().replace("Hrs", "").trim().replace(" ", "");

            if (totalHourSet.contains(":")) {
                String[] arr = totalHourSet.split(":");
                // A bare ":" splits into no parts and ends up empty.
                if (arr.length != 0) {
                    String hour, min;
                    if (arr.length == 1) {
                        hour = arr[0].trim();
                        min = "00";
                    } else {
                        hour = arr[0].trim();
                        min = arr[1].trim();
                    }
                    if (hour.isEmpty()) {
                        hour = "00";
                    } else if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (min.isEmpty()) {
                        min = "00";
                    } else if (min.length() == 1) {
                        min = min + "0";
                    }

                    totalHourSet = hour + ":" + min;
                } else {
                    totalHourSet = "";
                }
            } else {
                // An empty value stays empty.
                if (!checkIsEmpty(totalHourSet)) {
                    if (totalHourSet.length() == 1) {
                        totalHourSet = "0" + totalHourSet + ":00";
                    } else {
                        totalHourSet = totalHourSet + ":00";
                    }
                }

            }
            totalHourSet = totalHourSet.replace("Hrs", "");
            // A zero total is sent as empty only when the row has neither a clock-in nor a
            // clock-out time. When either time is present, it is sent as "00:00".
            if (totalHourSet.trim().equalsIgnoreCase("00:00")) {
                if (checkIsEmpty(itemEmp.getClock_in_time()) && checkIsEmpty(itemEmp.getClock_out_time())) {
                    totalHourSet = "";
                }
            }

            objects.addProperty("detail_id", itemEmp.getDetail_id());
            objects.addProperty("user_id", itemEmp.getUser_id());
            objects.addProperty("project_id", itemEmp.getProject_id());
            objects.addProperty("clock_in", itemEmp.getClock_in_time());
            objects.addProperty("clock_out", itemEmp.getClock_out_time());
            objects.addProperty("total_hours", totalHourSet);
            objects.addProperty("cost_code_id", itemEmp.getCost_code_id());
            objects.addProperty("tags", itemEmp.getEmp_tags());
            objects.addProperty("any_injury", itemEmp.getAny_injury());
            // The injury note is sent only when an injury is flagged; otherwise an empty string is
            // sent.
            if (!checkIdIsEmpty(itemEmp.getAny_injury())) {
                objects.addProperty("injury_note", itemEmp.getInjury_note());
            } else {
                objects.addProperty("injury_note", "");
            }
            emplist.add(objects);
        }
        Call<TimeCardUpdateResponce> call;
        // Only a new sheet uses the overload that also sends the list of notes.
        if (timeCardData == null) {
            call = mAPIService.add_crew_sheet(params, emplist, mEventData);
        } else {
            call = mAPIService.add_crew_sheet(params, emplist);
        }
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                // Every outcome enables Save again and closes the progress dialog before anything
                // else happens.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        if (timeCardData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        }
                        // Marks the list screen for a refresh on exit, and refreshes
                        // ConstantData.timeCardFragment now when it exists.
                        isApiCallToRefresh = true;
                        try {
                            ConstantData.timeCardFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The server's copy replaces the record and is snapshotted the same way as
                        // in getDetails, so a later cancel restores the saved state.
                        timeCardData = response.body().getData();
                        try {
                            items = new ArrayList<>();
                            CrewSheetActivity.this.project_id = timeCardData.getProject_id();
                            project_name = timeCardData.getProject_name();
                            for (int i = 0; i < timeCardData.getItems().size(); i++) {
                                items.add(gson.fromJson(gson.toJson(timeCardData.getItems().get(i)), Items.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateData();
                        // The check uses params because timeCardData is no longer null at this
                        // point. After an add, the header line from updateData is replaced by
                        // "Created: <modified_date> <modified_time> by <modify_by_employee>".
                        if (Objects.requireNonNull(params.get("op")).equals("add_crew_sheet")) {
                            String dateAddedTxt = languageHelper.getStringFromString("Created") + ": "
                                    + timeCardData.getModified_date() + " "
                                    + timeCardData.getModified_time() + " "
                                    + languageHelper.getStringFromString("by") + " "
                                    + timeCardData.getModify_by_employee();
                            tv_created_by.setText(dateAddedTxt);
                            textLastEditBy.setText(dateAddedTxt);
                        }
                        // The screen returns to the preview. setCommonNotes runs again so both
                        // notes widgets pick up the saved record's id.
                        isEditMode = false;
                        isChanges = false;
                        setToolBar();
                        setCommonNotes();
                        setFieldEnableDisable(false);
                        // The daily log prompt appears after the first save on this screen whose
                        // record has a non-empty work_seconds value, and it does not appear again.
                        if (showDailyLogDailog) {
                            if (timeCardData != null) {
                                if (!checkIdIsEmpty(timeCardData.getWork_seconds())) {
                                    showDailyLogDailog = false;
                                    DialogHandler.showCreateDailyLogDialog(CrewSheetActivity.this, timeCardData);
                                }
                            }
                        }
                    } else {
                        ContractorApplication.showToast(CrewSheetActivity.this, response.body().getMessage(), true);
                    }
                } else {
                    ContractorApplication.showToast(CrewSheetActivity.this, response.message(), true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(CrewSheetActivity.this, t);
            }

        });
    }

    /**
     * The keyboard is hidden whenever the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
