/*
 * Shows one crew sheet, which is a time card holding several employee rows, and lets the user
 * create or edit it. The screen has two modes: a preview, with ns_preview and a read-only row
 * adapter, and an edit form, with ns_edit_view, an editable row adapter and Save/Cancel buttons. A
 * sheet is loaded from the application's current model, fetched by an "id" extra, or started blank
 * with today's date, the login user as supervisor and an optional project. Saving sends a form map
 * plus one JSON object per row through add_crew_sheet. On success the server copy replaces
 * timeCardData and the screen returns to preview. The fields items, project_id and project_name
 * keep copies of the last server state, so discarding edits can restore them. The isBaseOpen flag
 * stops a second dialog from opening while one is already showing.
 */
package com.torvenor.time_card;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CommonNotesModel;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Items;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom-sheet callback so that the action chosen from the menu built by
 * getActionMenu comes back through onClick.
 */
public class CrewSheetActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.textLastEditBy)
    CustomTextView textLastEditBy;
    @BindView(R.id.ll_action_button)
    LinearLayout ll_action_button;

    @BindView(R.id.ns_edit_view)
    NestedScrollView ns_edit_view;
    @BindView(R.id.tv_work_date)
    CustomTextView tv_work_date;
    @BindView(R.id.tv_supervisor)
    CustomTextView tv_supervisor;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;

    @BindView(R.id.let_work_date)
    LinearEditTextView let_work_date;
    @BindView(R.id.let_supervisor)
    LinearEditTextView let_supervisor;

    @BindView(R.id.let_project)
    LinearEditTextView let_project;

    @BindView(R.id.tv_add_me)
    CustomTextView tv_add_me;

    @BindView(R.id.rv_employees)
    RecyclerView rv_employees;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.editCommonNotesPreview)
    EditCommonNotes editCommonNotesPreview;


    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.ns_preview)
    NestedScrollView ns_preview;
    @BindView(R.id.rv_employees_preview)
    RecyclerView rv_employees_preview;
    @BindView(R.id.tv_add_new_entry)
    CustomTextView tv_add_new_entry;


    /**
     * The editable row adapter. It is replaced with a fresh instance whenever initEmpAdapter runs,
     * which drops any unsaved row edits.
     */
    CrewSheetEmployeeRvAdapter crewSheetEmployeeRvAdapter;
    /**
     * The read-only row adapter shown in preview mode. It is filled by updateData from
     * timeCardData's items.
     */
    CrewSheetEmployeeRvPreviewAdapter crewSheetEmployeeRvPreviewAdapter;

    /**
     * The sheet's project, or null for none. It is set from intent extras, the main activity, the
     * loaded record or the picker result. saveRecord sends its id, or "" when it is null.
     */
    public ProjectData selectedProject;
    /**
     * Null means a new, unsaved sheet. That decides whether saveRecord sends an add or an update,
     * and whether onBackPressed checks for changes.
     */
    TimeCardData timeCardData;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    /**
     * The clock time in "hh:mm a" taken when a new sheet's form is set up. It is sent as cs_time
     * only for adds; updates reuse the record's clock-in time.
     */
    String time;
    /**
     * Set by "add me" and by picking a project, and cleared by setToPreview and by a successful
     * save. It is one of the three signals onBackPressed checks before asking to save.
     */
    public boolean isChanges = false;
    LanguageHelper languageHelper;
    Gson gson;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;


    /**
     * The order matters: getIntentData must decide timeCardData and isEditMode before setToolBar
     * picks the visible buttons. initViews fills the work date before setStartDateTimeField reads
     * it to place the picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_sheet);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());
        getIntentData();

        setToolBar();
        initViews();
        setListeners();
        setStartDateTimeField();
    }

    /**
     * Builds the date picker once. It starts at the work-date field's value, parsed with the app's
     * date format, or at today when the field is empty, as it is while a record is still being
     * fetched by id.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_work_date)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_work_date.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // set() changes only year, month and day and keeps the current time of day. Only the
            // date part reaches the field through dateFormatter.
            newDate.set(year, monthOfYear, dayOfMonth);
            let_work_date.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Every way the picker can close clears isBaseOpen, so the next tap on the date field can
        // open it again.
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // Replaces the default negative button so that cancelling also clears isBaseOpen.
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    /**
     * Starts true only for a new sheet. The edit icon sets it; setToPreview and a successful save
     * clear it.
     */
    boolean isEditMode = false;

    /**
     * A TimeCardData model in the application means an existing record opens in preview. Anything
     * else, including null, since instanceof is false for null, starts in edit mode with no
     * record.
     */
    private void getIntentData() {
        if (application.getModelType() instanceof TimeCardData)
            timeCardData = (TimeCardData) application.getModelType();
        else
            isEditMode = true;
    }

    /**
     * Binds both notes widgets. With write access (can_write non-empty), the preview widget gets
     * the record id, project and module, so notes can be managed from preview. Without it, the
     * preview widget only displays the notes. Exceptions here are logged so the editor below is
     * still set up.
     */
    private void setCommonNotes() {
        try {
            if (timeCardData != null) {
                if (!checkIdIsEmpty(menuModule.getCan_write())) {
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

        editCommonNotes.setMenuModule(menuModule);
        // The editor gets a project id only when one is selected and non-empty.
        String projectId = "";
        try {
            if (selectedProject != null)
                projectId = selectedProject.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!checkIdIsEmpty(projectId)) {
            editCommonNotes.setProjectId(projectId);
        }
        // For a saved record the editor is tied to its id and current notes. For a new sheet it
        // has no record id, and saveRecord later reads its notes through getCommonNotesModels to
        // send them with the add request.
        if (timeCardData != null) {
            editCommonNotes.setRecordId(timeCardData.getTimecard_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(timeCardData.getNotes_data());
        } else {
            editCommonNotes.setNew(false);
        }
        editCommonNotes.setEditMode(isEditMode);
    }

    /**
     * Runs again on every switch between modes. Edit mode shows Save and Cancel and hides the
     * action row and back icon; preview does the reverse. Each call replaces the click listeners
     * below.
     */
    private void setToolBar() {
        textTitle.setText(languageHelper.getStringFromString("Crew Sheet"));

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
        // Switches to edit mode in place, using the data already loaded, without a fetch.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            setFieldEnableDisable(true);
        });
        iv_action_action.setOnClickListener(view -> {
            // The flag is set before showing the sheet, so a second tap while it is up does
            // nothing.
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), CrewSheetActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        CrewSheetActivity.this.getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> {
            onBackWithExit();
        });
    }

    /**
     * Sets the module, write access and adapters, then picks one of three starts. A record model
     * shows at once and is refreshed from the server. An "id" extra without "project_name" is
     * fetched by id and shown in preview. Anything else opens a blank sheet in edit mode.
     */
    private void initViews() {
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        menuModule = application.getModule("crew_sheet");
        gson = new Gson();
        loginUserData = application.getLoginUser();
        try {
            // With no write access the action row is hidden and a message shown: the short one
            // when the company has access, the long one when it does not.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initEmpAdapter();

        // updateData runs before getDetails so the record shows right away; the fetch overwrites
        // it when it returns.
        if (timeCardData != null) {
            updateData();
            getDetails(timeCardData.getTimecard_id());
            setFieldEnableDisable(false);
        } else if (getIntent().hasExtra("id") && !getIntent().hasExtra("project_name")) {
            getDetails(getIntent().getStringExtra("id"));
            setFieldEnableDisable(false);
        } else {
            setFieldEnableDisable(true);
            setCommonNotes();
            Bundle bundle = getIntent().getExtras();
            // When "project_name" is present, the "id" extra is the project's id, not a time card
            // id, and the two build the preselected project.
            if (bundle != null && bundle.containsKey("project_name")) {
                String project_name_New = "";
                try {
                    project_name_New = bundle.getString("project_name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String id = "";
                try {
                    id = bundle.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedProject = new ProjectData();
                selectedProject.setId(id);
                selectedProject.setProject_name(project_name_New);
                let_project.setText(selectedProject.getProject_name());
            } else if (mainAvtivity != null && mainAvtivity.selectedProject != null && !checkIdIsEmpty(mainAvtivity.selectedProject.getView_in_timecard())) {
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
            }

            // Setting the calendar to its own year, month and date leaves it at now. Only the date
            // is formatted, using the app's date format.
            Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
            CustomDateFormat customSdf = new CustomDateFormat("hh:mm a");
            time = customSdf.format(Calendar.getInstance().getTime());

            String currDate = dateFormatter.format(c.getTime());
            let_work_date.setText(currDate);
            // The supervisor field shows the login user as "First Last" joined by a space.
            let_supervisor.setText(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());

        }
    }

    /**
     * Tapping the work-date field hides the keyboard and opens the picker built in
     * setStartDateTimeField, guarded by isBaseOpen.
     */
    private void setListeners() {
        //set Start Date Listener
        let_work_date.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                startDatePickerDialog.show();
            }
        });
        // Opens the project picker with request code 200; onActivityResult handles the result. The
        // completed-project setting is put inside try so a failure there still lets the picker
        // open.
        let_project.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(CrewSheetActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "timeCardCrewSheet");

                try {
                    intent.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 200);
            }
        });
        // Adds a row for the login user on the sheet's project. The user's default cost code is
        // copied only when enable_default_cost_code is set.
        tv_add_me.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            Items items = new Items();
            if (application.getLoginUser() != null) {
                items.setCrew_emp(application.getLoginUser().getFirst_name() + " " + application.getLoginUser().getLast_name());
                items.setUser_id(application.getLoginUser().getUser_id());
            }
            if (selectedProject != null) {
                items.setProject_name(selectedProject.getProject_name());
                items.setProject_id(selectedProject.getId());
            }
            if (application.getLoginUser() != null && !checkIdIsEmpty(application.getLoginUser().getEnable_default_cost_code())) {
                items.setCost_code_id(application.getLoginUser().getCost_code_id());
                items.setCost_code_csi_code(application.getLoginUser().getCost_code_csi_code());
                items.setCost_code_name(application.getLoginUser().getCost_code_name());
            }
            crewSheetEmployeeRvAdapter.addNewItem(items);
            isChanges = true;

        });
        // Adds a row with only the project filled in. saveRecord refuses to send while any row
        // still has no user id.
        tv_add_new_entry.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            Items items = new Items();
            if (selectedProject != null) {
                items.setProject_name(selectedProject.getProject_name());
                items.setProject_id(selectedProject.getId());
            }

            crewSheetEmployeeRvAdapter.addNewItem(items);
        });

        // The button is disabled before saveRecord to block repeat submits. saveRecord re-enables
        // it on its early return and in both network callbacks. When isValid fails, the button is
        // never disabled.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValid()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                saveRecord();
            }
        });
        cancel.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            onBackPressed();
        });

    }


    /**
     * Copies timeCardData into both views: preview texts and rows, edit fields and rows, the
     * created/edited line and the notes. A record with a project id rebuilds selectedProject from
     * the record; one without clears only the project field's text.
     */
    private void updateData() {
        tv_work_date.setText(timeCardData.getClock_in_date());
        tv_supervisor.setText(timeCardData.getEmployee());
        crewSheetEmployeeRvPreviewAdapter.doRefresh(timeCardData.getItems());
        checkTextViewEmpty(tv_project);

        // Joins translated labels into "Created: <added>, Last Edited on <date> <time> by <name>".
        // The same text goes to the preview header and the toolbar line.
        String createdByText = languageHelper.getStringFromString("Created") + ": " + timeCardData.getDate_added() + "," + " " + languageHelper.getStringFromString("Last Edited on") + " " + timeCardData.getModified_date() + " " + timeCardData.getModified_time() + " " + languageHelper.getStringFromString("by") + " " + timeCardData.getModify_by_employee();
        tv_created_by.setText(createdByText);
        textLastEditBy.setText(createdByText);

        let_work_date.setText(timeCardData.getClock_in_date());
        let_supervisor.setText(timeCardData.getEmployee());
        if (!checkIdIsEmpty(timeCardData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setProject_name(timeCardData.getProject_name());
            selectedProject.setId(timeCardData.getProject_id());
            let_project.setText(timeCardData.getProject_name());
        } else {
            let_project.setText("");
        }
        setCommonNotes();

        crewSheetEmployeeRvAdapter.doRefresh(timeCardData.getItems());
    }

    //set emp Adapter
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
     * true shows the edit form and hides the preview; false does the reverse. The notes editor
     * follows isEditMode, not the argument.
     */
    private void setFieldEnableDisable(boolean enable) {
        ns_edit_view.setVisibility(enable ? View.VISIBLE : View.GONE);
        ns_preview.setVisibility(!enable ? View.VISIBLE : View.GONE);

        editCommonNotes.setEditMode(isEditMode);


    }

    /**
     * Takes the default crew_sheet actions and changes only the delete entry. Delete is shown only
     * when delete_timecard can_write, the main-admin flag and crew_sheet can_write are all
     * non-empty. If any is empty it is hidden. Every other action keeps its default visibility.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionModels = new ArrayList<>();
        ArrayList<ActionView> defaultList = ActionView.getActionList(ActionView.ModuleClass.crew_sheet);
        Modules deleteMenuModule = getMenuModule("delete_timecard");
        for (int i = 0; i < defaultList.size(); i++) {
            ActionView actionModel = defaultList.get(i);
            if (actionModel.getId() == ActionView.ActionId.delete.getId()) {
                if (checkIdIsEmpty(deleteMenuModule.getCan_write()) || checkIdIsEmpty(loginUserData.getIs_main_admin_user()) || checkIdIsEmpty(menuModule.getCan_write())) {
                    actionModel.setVisible(false);
                } else
                    actionModel.setVisible(true);
            }
            actionModels.add(actionModel);
        }
        return actionModels;
    }

    /**
     * Result 71 tells the caller to refresh when a save succeeded here or the notes editor made an
     * API call. Otherwise no result is set.
     */
    private void onBackWithExit() {
        if (isApiCallToRefresh || editCommonNotes.isApiCall()) {
            setResult(71);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Handles the chosen menu action using timeCardData's id. It can fetch a PDF link for
     * "CrewTimeSheet", open the PDF viewer, start the delete confirmation with request code 210,
     * or create a share link.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == (ActionView.ActionId.share_file.getId())) {
            getpdfUrl(this, "CrewTimeSheet", timeCardData.getTimecard_id(), "", timeCardData.getEmail_subject());
        } else if (actionView.getId() == (ActionView.ActionId.view_email_pdf.getId())) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "time_card");
            intent.putExtra("id", timeCardData.getTimecard_id());
            intent.putExtra("title", "Crew Sheet Report");
            intent.putExtra("subject", timeCardData.getEmail_subject());
            // The viewer is given the project id only when a project is selected; otherwise it
            // gets an empty id and isProjectVisible false.
            if (selectedProject != null) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == (ActionView.ActionId.delete.getId())) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "time_cards");
                intent.putExtra("key", timeCardData.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == (ActionView.ActionId.share_link.getId())) {
            CommonApisCalls.generateShareLink(this, "time_cards", "manage_timecards.php", timeCardData.getTimecard_id());
        }
    }

    /**
     * Fetches the record by id. A success flag of "1" adopts the data, keeps copies for
     * setToPreview and refreshes the views. Any other flag shows the server message, sets result
     * 71 and closes, and so does a network failure. A non-successful HTTP response or null body
     * only dismisses the progress dialog.
     */
    private void getDetails(String id) {
        try {
            startprogressdialog();
            retrofit2.Call<TimeCardUpdateResponce> login = mAPIService.get_timecard_detail("get_timecard_detail", application.getCompany_id(), application.getUser_id(), id);
            login.enqueue(new retrofit2.Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(@NonNull final Call<TimeCardUpdateResponce> call, @NonNull final retrofit2.Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            timeCardData = response.body().getData();
                            try {
                                // Keeps the server's project and rows so that discarding edits can
                                // restore this state without another fetch.
                                items = new ArrayList<>();
                                project_id = timeCardData.getProject_id();
                                project_name = timeCardData.getProject_name();
                                for (int i = 0; i < timeCardData.getItems().size(); i++) {
                                    Gson gs = new Gson();
                                    // The Gson round trip builds new Items objects, so the saved
                                    // copies share no instances with the rows handed to the
                                    // adapters.
                                    Items items_tmp = gs.fromJson(gs.toJson(timeCardData.getItems().get(i)), Items.class);
                                    items.add(items_tmp);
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
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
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
     * Reads the "allow_timecard_tags" extra, which defaults to false when it is absent.
     */
    public boolean isTagVisible() {
        return getIntent().getBooleanExtra("allow_timecard_tags", false);
    }

    /**
     * The last server state, filled by getDetails and by a successful save. items stays null until
     * then, and in that case setToPreview fetches the record again.
     */
    String project_id = "", project_name = "";
    ArrayList<Items> items;

    /**
     * Every result is first passed to the editable adapter, and to the notes editor while in edit
     * mode, before this screen checks its own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        crewSheetEmployeeRvAdapter.onActivityResult(requestCode, resultCode, data);
        if (isEditMode) {
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 200) {
            // Result 10 from the project picker carries the chosen project. A project with an
            // empty id means "no project", so both the selection and the field are cleared.
            if (resultCode == 10) {
                if (data != null) {
                    if (data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        isChanges = true;
                        if (selectedProject != null) {
                            let_project.setText(selectedProject.getProject_name());
                            if (checkIdIsEmpty(selectedProject.getId())) {
                                selectedProject = null;
                                let_project.setText("");
                            }
                        }

                    }
                }
            }
        } else if (requestCode == 210) {
            // Result 10 from the delete confirmation means the record is gone. The time card list
            // is refreshed, result 72 is set and the screen closes.
            if (resultCode == 10) {
                try {
                    ConstantData.timeCardFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setResult(72);
                finish();
            }
        }


        // Notes returned as data are stored on the record, or handed to the preview widget for an
        // unsaved sheet, then both widgets are rebound. Without data, a saved record reloads its
        // notes from the server.
        if (requestCode == 5555) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("data")) {
                    ArrayList<CommonNotesModel.Data> myData = (ArrayList<CommonNotesModel.Data>) data.getSerializableExtra("data");
                    if (myData != null) {
                        if (timeCardData != null) {
                            timeCardData.setNotes_data(myData);
                        } else {
                            editCommonNotesPreview.setNotes(myData, true);
                        }

                        setCommonNotes();
                    }
                } else if (timeCardData != null && !checkIdIsEmpty(timeCardData.getTimecard_id())) {
                    getCommonNotes();
                }
            }
        }


    }

    /**
     * Loads the record's notes for this module's key and rebinds both notes widgets when the list
     * arrives.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, timeCardData.getTimecard_id(), menuModule.getModule_key(), modelList -> {
            timeCardData.setNotes_data(modelList);
            setCommonNotes();

        });
    }

    /**
     * Only an existing record being edited can prompt. A copy of the record gets the current
     * work-date text, so comparing JSON strings detects a changed date. The prompt also shows when
     * isChanges is set or isChangeAdapter reports a row edit. An exception falls back to
     * discarding into preview. New sheets and preview mode exit directly.
     */
    @Override
    public void onBackPressed() {
        if (timeCardData != null && isEditMode) {
            TimeCardData newTc = gson.fromJson(gson.toJson(timeCardData), TimeCardData.class);
            try {
                newTc.setClock_in_date(let_work_date.getText());
                if (!gson.toJson(timeCardData).equalsIgnoreCase(gson.toJson(newTc)) || isChanges || isChangeAdapter()) {
                    changesDialog();
                } else {
                    setToPreview();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setToPreview();
            }

        } else {
            onBackWithExit();
        }
    }

    /**
     * Compares each row's current total hours, clock in, clock out and notes, ignoring case, with
     * the value stored in that view's tag. The first difference returns true. Rows with no
     * attached view holder are skipped. Any exception, such as a missing tag, is logged and
     * reported as no change.
     */
    public boolean isChangeAdapter() {
        try {
            for (int i = 0; i < crewSheetEmployeeRvAdapter.getItemCount(); i++) {
                CrewSheetEmployeeRvAdapter.ViewHolder viewHolders = (CrewSheetEmployeeRvAdapter.ViewHolder) rv_employees.findViewHolderForAdapterPosition(i);
                if (viewHolders != null) {
                    if (!viewHolders.let_total_hour.getText().equalsIgnoreCase(viewHolders.let_total_hour.getTag().toString())) {
                        return true;
                    } else if (!getText(viewHolders.let_clock_in).equalsIgnoreCase(viewHolders.let_clock_in.getTag().toString())) {
                        return true;
                    } else if (!getText(viewHolders.et_clock_out).equalsIgnoreCase(viewHolders.et_clock_out.getTag().toString())) {
                        return true;
                    } else if (!viewHolders.let_notes.getText().equalsIgnoreCase(viewHolders.let_notes.getTag().toString())) {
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
     * Saving acts as a tap on Save, so validation and the full save path run. Discarding restores
     * the last server state through setToPreview.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int id) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int id) {
                setToPreview();
            }
        });

    }

    /**
     * Leaves edit mode without saving. It resets the flags, rebuilds the adapters and restores the
     * rows and project from the saved copies. The rows are copied again, so those copies stay
     * intact for the next discard. When there are no copies, the record is fetched again, and
     * updateData first shows the current timeCardData until it returns.
     */
    private void setToPreview() {
        isEditMode = false;
        isChanges = false;
        setToolBar();
        setFieldEnableDisable(false);
        initEmpAdapter();
        if (timeCardData != null) {
            if (items != null) {
                ArrayList<Items> items_tmp = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    Gson gs = new Gson();
                    Items items_temp = gs.fromJson(gs.toJson(items.get(i)), Items.class);
                    items_tmp.add(items_temp);
                }
                timeCardData.setItems(items_tmp);
                timeCardData.setProject_id(project_id);
                timeCardData.setProject_name(project_name);
            } else {
                getDetails(timeCardData.getTimecard_id());
            }
            updateData();
        }
    }


    /**
     * Requires at least one row. Injury checks run only when require_crew_sheet_injury is "1", and
     * then only on rows with hours. For example "08:30 Hrs" strips to "0830" and is checked, while
     * "00:00 Hrs" strips to "" and is skipped. The first failing row shows its message and stops
     * the check.
     */
    private boolean isValid() {
        //Manage Emp List
        if (crewSheetEmployeeRvAdapter.getItemCount() == 0) {
            AlartMsgWithTitle("Add at least one Employee to Crew Sheet");
            return false;
        }
        if (application.getUserSetting().getRequire_crew_sheet_injury().equals("1")) {
            for (int i = 0; i < crewSheetEmployeeRvAdapter.getItemCount(); i++) {
                Items items = crewSheetEmployeeRvAdapter.getItems().get(i);
                String time = items.getHours_worked().replace("Hrs", "").replace("00:00", "").replace(":", "").trim();
                // When the injury question is shown, rows with hours must answer it. In any case,
                // a row marked injured must have a note.
                if (application.getUserSetting().getShow_crew_sheet_injury().equalsIgnoreCase("1") && !time.trim().isEmpty() && checkIsEmpty(items.getAny_injury())) {
                    AlartMsgWithTitle("Please select if Any Injury?");
                    return false;
                } else if (!time.trim().isEmpty() && !checkIdIsEmpty(items.getAny_injury()) && checkIsEmpty(items.getInjury_note())) {
                    AlartMsgWithTitle("Please Enter Injury Note.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Set after a successful save so that leaving through onBackWithExit returns result 71.
     */
    boolean isApiCallToRefresh = false;
    /**
     * Lets the daily-log prompt appear at most once per instance of this screen, after the first
     * save of a completed sheet.
     */
    boolean showDailyLogDailog = true;

    /**
     * Builds the form map, with add-only or update-only keys followed by shared keys. It then
     * turns each row into a JSON object and sends both through add_crew_sheet. An add also sends
     * the notes as a photos list.
     */
    private void saveRecord() {
        startprogressdialog();
        String project_id = "";
        try {
            if (selectedProject != null)
                project_id = selectedProject.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        ArrayList<JSONObject> photos = new ArrayList<>();
        // For a new sheet, each note becomes a JSON object with its title, description, project
        // and module key. Its images are split into two groups: gallery images send their
        // non-empty ids, joined by commas, as attach_image; the others become file JSON strings
        // under aws_files_url. For example, two gallery images and one local image give two ids in
        // attach_image and one aws_files_url entry. An exception while building the notes is
        // logged and the add goes ahead with whatever notes were built before it.
        if (timeCardData == null) {
            map.put("op", "add_crew_sheet");
            map.put("status", "0");
            map.put("cs_time", time);
            ArrayList<CommonNotesModel.Data> dataList = editCommonNotes.getCommonNotesModels();
            if (dataList != null && !dataList.isEmpty()) {
                try {
                    for (int i = 0; i < dataList.size(); i++) {
                        CommonNotesModel.Data tmpData = dataList.get(i);
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("title", tmpData.getTitle());
                        hashMap.put("description", tmpData.getDescription());
                        hashMap.put("project_id", tmpData.getProject_id());
                        hashMap.put("module_key", tmpData.getModule_key());
                        ArrayList<ImageSelect> imageSelectArrayList = tmpData.getImageSelectList();
                        ArrayList<String> ids = new ArrayList<>();
                        ArrayList<ImageSelect> photos2 = new ArrayList<>();
                        for (int j = 0; j < imageSelectArrayList.size(); j++) {
                            if (imageSelectArrayList.get(j).isAppGallery()) {
                                if (!checkIdIsEmpty(imageSelectArrayList.get(j).getId())) {
                                    ids.add(imageSelectArrayList.get(j).getId());
                                }
                            } else {
                                photos2.add(imageSelectArrayList.get(j));
                            }

                        }
                        hashMap.put("attach_image", TextUtils.join(",", ids));
                        ArrayList<JsonObject> photoArray = ConstantData.getImageJsonObject(photos2);
                        if (!photoArray.isEmpty()) {
                            ArrayList<String> photoarray = new ArrayList<>();
                            for (int x = 0; x < photoArray.size(); x++) {
                                photoarray.add(photoArray.get(x).toString());
                            }
                            hashMap.put("aws_files_url", photoarray);
                        }
                        photos.add(new JSONObject(hashMap));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // An update reuses the record's deleted status and clock-in time and identifies the
            // record by timecard_id.
            map.put("op", "update_crew_sheet");
            map.put("status", timeCardData.getIs_deleted());
            map.put("cs_time", timeCardData.getClock_in_time());
            map.put("timecard_id", timeCardData.getTimecard_id());
        }


        map.put("notes", timeCardData != null ? timeCardData.getNotes() : "");
        map.put("project_id", project_id != null ? project_id : "");
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());
        // The displayed work date is converted from the app's date format by
        // ConstantData.convvertDateTommddyyyy before it is sent.
        map.put("cs_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_work_date.getText().trim()));
        map.put("type", "crew_sheet");
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        ArrayList<JsonObject> mainpushProducts = new ArrayList<>();
        // Each row needs a user id. The first row without one cancels the whole save: no request
        // is sent, the button is re-enabled and a toast asks for an employee.
        for (int i = 0; i < crewSheetEmployeeRvAdapter.getItemCount(); i++) {
            Items items = crewSheetEmployeeRvAdapter.getItems().get(i);
            JsonObject productObj = new JsonObject();
            if (checkIdIsEmpty(items.getUser_id())) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showToast(this, "Please select employee in the row", false);
                stopprogressdialog();
                return;
            }


            // Normalise the worked hours to "HH:MM"
            String time = items.getHours_worked().replace("Hrs", "").trim().replace(" ", "");
            // A colon splits the text into hours and minutes. A single-digit hour is padded on the
            // left and single-digit minutes on the right, so "8:3" becomes "08:30" and "8:"
            // becomes "08:00". A bare ":" splits into no parts and becomes empty.
            if (time.contains(":")) {
                String[] arr = time.split(":");
                if (arr.length != 0) {
                    String hour = arr[0].trim();
                    String minutes = arr.length == 1 ? "00" : arr[1].trim();
                    if (hour.isEmpty()) {
                        hour = "00";
                    } else if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (minutes.isEmpty()) {
                        minutes = "00";
                    } else if (minutes.length() == 1) {
                        minutes = minutes + "0";
                    }
                    time = hour + ":" + minutes;
                } else {
                    time = "";
                }
            } else if (!checkIsEmpty(time)) {
                if (time.length() == 1) {
                    time = "0" + time + ":" + "00";
                } else {
                    time = time + ":" + "00";
                }
            }
            String total_hours = time.replace("Hrs", "");
            // A row showing "00:00" with both clock times empty sends an empty total instead of
            // zero hours.
            if (total_hours.trim().equalsIgnoreCase("00:00") && checkIsEmpty(items.getClock_in_time()) && checkIsEmpty(items.getClock_out_time())) {
                total_hours = "";
            }


            productObj.addProperty("detail_id", items.getDetail_id());
            productObj.addProperty("user_id", items.getUser_id());
            productObj.addProperty("project_id", items.getProject_id());
            productObj.addProperty("clock_in", items.getClock_in_time());
            productObj.addProperty("clock_out", items.getClock_out_time());
            productObj.addProperty("total_hours", total_hours);

            productObj.addProperty("cost_code_id", items.getCost_code_id());
            productObj.addProperty("tags", items.getEmp_tags());
            productObj.addProperty("any_injury", items.getAny_injury());
            // The injury note is sent only when any_injury is set; otherwise it is sent as "".
            if (!checkIdIsEmpty(items.getAny_injury()))
                productObj.addProperty("injury_note", items.getInjury_note());
            else
                productObj.addProperty("injury_note", "");

            mainpushProducts.add(productObj);
        }

        // Only an add passes the notes photos list. Notes on an existing record are kept on that
        // record by the notes widget.
        retrofit2.Call<TimeCardUpdateResponce> login = null;
        if (timeCardData == null) {
            login = mAPIService.add_crew_sheet(map, mainpushProducts, photos);
        } else {
            login = mAPIService.add_crew_sheet(map, mainpushProducts);
        }
        // The button is re-enabled and the progress dialog closed on every response. The server
        // message is shown on any parsed body, whether or not it reports success.
        login.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(@NonNull final Call<TimeCardUpdateResponce> call, @NonNull final Response<TimeCardUpdateResponce> response) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the screen records an "Added" or "Updated" event, refreshes the
                    // time card list and takes the server copy as timeCardData. It then keeps
                    // copies for later discards and returns to preview.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (timeCardData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }

                        isApiCallToRefresh = true;
                        try {
                            ConstantData.timeCardFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
                        // The map's op is checked instead of timeCardData, because timeCardData
                        // was just replaced by the response and is no longer null for an add.
                        if (Objects.requireNonNull(map.get("op")).equals("add_crew_sheet")) {
                            String createdByText = languageHelper.getStringFromString("Created") + ": " + timeCardData.getModified_date() + " " + timeCardData.getModified_time() + " " + languageHelper.getStringFromString("by") + " " + timeCardData.getModify_by_employee();
                            tv_created_by.setText(createdByText);
                            textLastEditBy.setText(createdByText);
                        }
                        isEditMode = false;
                        isChanges = false;
                        setToolBar();
                        setCommonNotes();
                        setFieldEnableDisable(false);
                        // Offers to create a daily log only once, when the saved sheet reports
                        // has_completed "1".
                        if (showDailyLogDailog && timeCardData != null && timeCardData.getHas_completed().equalsIgnoreCase("1")) {
                            showDailyLogDailog = false;
                            DialogHandler.showCreateDailyLogDialog(CrewSheetActivity.this, timeCardData);
                        }

                    }
                    ContractorApplication.showToast(CrewSheetActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(CrewSheetActivity.this, t);
            }
        });
    }

    /**
     * Hides the soft keyboard whenever the screen is paused, so it does not stay up over the next
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);

    }


}
