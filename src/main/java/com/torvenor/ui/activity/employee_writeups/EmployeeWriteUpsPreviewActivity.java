/*
 * Shows a preview of one employee write-up record and offers edit, delete, share-link, share-file
 * and PDF actions on it. The record comes from the application's shared model slot. initViews
 * either shows it directly or replaces it with a fresh copy from the server. setData then fills
 * the detail fields, notes, attachments, linked incident, witnesses and custom fields. Editing
 * hands the record and its incident to the edit screen through the application's model slots.
 * onActivityResult reacts to edit, delete, notes and attachment results. The bottom tab bar's tag
 * (1 or 0) records whether it should be visible, so the keyboard listener can restore it after
 * hiding it.
 */
package com.torvenor.ui.activity.employee_writeups;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityEmployeeWriteUpsPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.WritesUpsData;
import com.torvenor.model.writeUpsDetailsResponse;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom sheet's item listener, so every action picked in the sheet opened from the
 * toolbar arrives in onClick below.
 */
public class EmployeeWriteUpsPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Request code for the edit screen; onActivityResult compares against it to decide whether to
     * re-render from the shared model or re-fetch.
     */
    final private int REQ_CODE_EDIT_ACTION = 100;
    Modules menuModule;
    LanguageHelper languageHelper;
    ContractorApplication contractorApplication;
    private APIService mAPIService;
    ActivityEmployeeWriteUpsPreviewBinding binding;
    /**
     * Incident linked to this write-up, taken from the shared model map or fetched by id; passed
     * to the edit screen under the "Incident" key.
     */
    IncidentsData incidentsData;
    /**
     * Record currently on screen; replaced after a detail fetch or a saved edit, and updated in
     * place with new notes and attachments.
     */
    WritesUpsData writesUpsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmployeeWriteUpsPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) this.getApplicationContext();
        // The module looked up by this key supplies the toolbar title, the write and
        // company-access flags, the module key and the web page used by share links.
        menuModule = contractorApplication.getModule("employee_writeups");
        // setToolbar must run before initViews, because initViews may call finish, and the toolbar
        // reads menuModule for the title.
        setToolbar();
        initViews();
        try {
            // A "Tab" extra names a tab to open. If no matching tab exists and getTabAt returns
            // null, requireNonNull throws, and the catch leaves the current tab selected.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hide the bottom tabs while the keyboard is shown; restore them only if they were visible before.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else if (binding.incTablayout.bottomTabs.getTag() != null) {
                if (binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
                    }, 15);
                }
            }
        });
    }

    private void setToolbar() {
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());

        // isBaseOpen keeps a double tap from opening two edit screens. The record goes into the
        // shared model slot, and the tab position goes as an int: 1 if the selected tab is tagged
        // "Custom", otherwise 0.
        iv_action_edit.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    application.setModelType(writesUpsData);
                    int position = 0;
                    try {
                        // With no selected tab or a null tag, requireNonNull throws, the catch
                        // swallows it, and position stays 0, so the edit screen opens on its first
                        // tab.
                        if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom")) {
                            position = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The edit screen reads the incident from the shared map under this key, so it
                    // must be stored before the activity starts.
                    application.getModelTypeMap().put("Incident", incidentsData);
                    Intent intent = new Intent(this, EditEmployeeWriteUpsActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", position);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // The same isBaseOpen guard stops a second action sheet from opening. The sheet is built
        // from getActionMenu, and its clicks come back to onClick.
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());

    }

    private void initViews() {

        // The caller must put a WritesUpsData into the application's model slot before starting
        // this screen; anything else closes the screen at once.
        if (application.getModelType() instanceof WritesUpsData) {
            writesUpsData = ((WritesUpsData) application.getModelType());
            mAPIService = ConstantData.getAPIService(this);
            initTabViews();

            // In the detail case the passed record only supplies the id, and the full record is
            // loaded from the server before anything is shown.
            if (isDetail(getIntent())) {
                get_employee_writeup_detail(writesUpsData.getWriteup_id());
            } else
                setData(writesUpsData);
        } else
            finish();

    }

    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched on their tag text, ignoring case. Details shows the scroll
                // view, and Custom shows the custom-field layout.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The two tabs swap visibility between the scroll view and the custom-field layout, so exactly
     * one of them is shown.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    /**
     * The attachment view gets the module and record id before its list, and a null or empty list
     * becomes a new empty list, so the view never receives null.
     */
    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setPrimary_id(writesUpsData.getWriteup_id());
        if (aws_files != null && !aws_files.isEmpty()) {
            binding.attachmentViewPreview.setAttachments(aws_files);
        } else
            binding.attachmentViewPreview.setAttachments(new ArrayList<>());
    }

    /**
     * Runs again after every fetch or saved edit. setCustomValue sets the tab bar's visibility
     * near the end, and the last line stores that visibility as tag 1 or 0 for the keyboard
     * listener.
     */
    private void setData(WritesUpsData writesUpsData) {
        binding.tvEmployee.setText(writesUpsData.getEmployee_fullname());
        binding.tvDate.setText(writesUpsData.getWriteup_date());
        setCommonNotes();
        binding.tvOccurrence.setText(writesUpsData.getOccurrence_type_name());
        binding.tvDisplineType.setText(writesUpsData.getDiscipline_type_name());
        setIncidentId();
        setWittness();
        checkTextViewEmpty(binding.tvEmployee);
        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvOccurrence);
        checkTextViewEmpty(binding.tvDisplineType);
        // An empty signature string hides the whole signature block; any other value is loaded as
        // an image into it.
        if (writesUpsData.getSignature().equalsIgnoreCase("")) {
            binding.incPreviewSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incPreviewSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, writesUpsData.getSignature(), binding.incPreviewSignature.ivSignature, null);
        }
        try {
            // When checkIdIsEmpty reports no write permission, the action button row is hidden and
            // a no-access message is shown. The long message is used when company access is "0",
            // the short one otherwise.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (menuModule.getHas_company_access().equalsIgnoreCase("0"))
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(ConstantData.loginUserData.getLong_message());
                else
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(ConstantData.loginUserData.getShort_message());
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAttachments(writesUpsData.getAws_files());


        // The same created-by text is written twice: once under the details and once under the
        // custom-fields tab.
        binding.incCreateBy.tvCreatedBy.setText(languageHelper.getCreatedBy(writesUpsData.getDate_added(), writesUpsData.getTime_added(), writesUpsData.getUser_fullname()));

        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(writesUpsData.getDate_added(), writesUpsData.getTime_added(), writesUpsData.getUser_fullname()));


        setCustomValue(writesUpsData);
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * With write permission, notes open in an editable preview tied to this record id and module.
     * Without it, they are shown in plain preview mode only.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotesPreviewMode(writesUpsData.getNotes_data());
            binding.incEditCommonNoteLayout.editCommonNotes.setRecordId(writesUpsData.getWriteup_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotes(writesUpsData.getNotes_data(), false);
            binding.incEditCommonNoteLayout.editCommonNotes.setPreviewMode(true);
        }

    }

    /**
     * Returns early when custom fields may not be read, leaving the tab bar as it was. Otherwise
     * it scans each field definition for at least one stored value that is worth showing.
     */
    private void setCustomValue(WritesUpsData item) {
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean isCustomValueExist = false;
        if (item.getForm_array() != null) {
            for (int i = 0; i < item.getCustom_field_form_json_decode().size(); i++) {
                // A field counts only if form_array has its name, its trimmed value is neither
                // empty nor "[]", and, for a "select", the value is not an empty id. For example,
                // a text field holding "  " trims to empty and is ignored. If reading the value
                // throws, that field is skipped.
                if (item.getForm_array().has(item.getCustom_field_form_json_decode().get(i).getName()))
                    try {
                        String value = item.getForm_array().get(item.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (!(item.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") && checkIdIsEmpty(value)))
                                isCustomValueExist = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        }
        // If any value was found, the tab bar is shown, the fields are built without editing, and
        // a "Custom" tab is appended once at the end. If none was found, the bar is hidden and any
        // earlier "Custom" tab is removed.
        if (isCustomValueExist) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(item.getCustom_field_form_json_decode(), item.getForm_array(), false);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom"))
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());

        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }


    /**
     * Old rows are cleared first so that repeated setData calls don't duplicate witnesses. Each
     * attendee gets one row, and all rows but the last end with a comma: three attendees A, B, C
     * give "A,", "B,", "C".
     */
    private void setWittness() {
        binding.llWitnessesName.removeAllViews();
        if (writesUpsData.getAttendees_details() != null && !writesUpsData.getAttendees_details().isEmpty()) {
            binding.llWitnesses.setVisibility(View.VISIBLE);
            for (int i = 0; i < writesUpsData.getAttendees_details().size(); i++) {
                View view = LayoutInflater.from(EmployeeWriteUpsPreviewActivity.this).inflate(R.layout.preview_text_view, null);
                CustomTextView textview = view.findViewById(R.id.textview);
                textview.setText(writesUpsData.getAttendees_details().get(i).getFullname().trim());
                binding.llWitnessesName.addView(view);
                if (i != writesUpsData.getAttendees_details().size() - 1)
                    textview.setText(textview.getText() + ",");
            }

        } else {
            binding.llWitnesses.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches on the picked action's id; an id matching none of the four branches does nothing.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {

            // Passes the "EmployeeWriteups" key, the record id, an empty string and the record's
            // email subject to the base class's PDF link call.
            getpdfUrl(this, "EmployeeWriteups", writesUpsData.getWriteup_id(), "", writesUpsData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent detailsIntent = new Intent(this, PDFViewActivty.class);
            detailsIntent.putExtra("screen", "employee_writeups");
            detailsIntent.putExtra("id", writesUpsData.getWriteup_id());
            detailsIntent.putExtra("title", menuModule.getModule_name());
            detailsIntent.putExtra("subject", writesUpsData.getEmail_subject());
            startActivity(detailsIntent);
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Opens the delete screen with request code 210; onActivityResult treats result code
            // 10 on that request as a completed delete.
            Intent deleteIntent = new Intent(this, DeleteRecordActivity.class);
            try {
                deleteIntent.putExtra("modualkey", "employee_writeups");
                deleteIntent.putExtra("key", writesUpsData.getWriteup_id());

            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(deleteIntent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(),
                    writesUpsData.getWriteup_id());
        }
    }

    /**
     * Keeps every action from the write-up list but sets the delete entry visible only when the
     * logged-in user's allow-delete flag is "1".
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> modules = new ArrayList<>();
        ArrayList<ActionView> moduleMain = ActionView.getActionList(ActionView.ModuleClass.employee_write_up);

        for (int i = 0; i < moduleMain.size(); i++) {
            ActionView modal = moduleMain.get(i);
            if (modal.getId() == ActionView.ActionId.delete.getId()) {
                modal.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            modules.add(modal);
        }
        return modules;
    }

    /**
     * The progress dialog is dismissed on both success and failure. A success flag other than "1"
     * shows the server message and closes the screen. An unsuccessful HTTP status or a null body
     * only dismisses the dialog.
     */
    public void get_employee_writeup_detail(String write_id) {

        startprogressdialog();
        try {
            mAPIService.get_employee_writeup_detail("get_employee_writeup_detail", application.getCompany_id(), application.getUser_id(), write_id).enqueue(new Callback<writeUpsDetailsResponse>() {
                @Override
                public void onResponse(Call<writeUpsDetailsResponse> call, Response<writeUpsDetailsResponse> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                writesUpsData = response.body().getData();
                                setData(writesUpsData);
                                // After the record is drawn, the custom-field call runs
                                // setCustomValue again on completion and stores the tab bar's
                                // visibility again, so the tag matches the final state.
                                ApiCallHandler.getInstance().initCallForCustomFields(EmployeeWriteUpsPreviewActivity.this, true, () -> {
                                    setCustomValue(writesUpsData);
                                    binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                                });
                            } else {
                                ContractorApplication.showToast(EmployeeWriteUpsPreviewActivity.this, response.body().getMessage(), true);
                                finish();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<writeUpsDetailsResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeeWriteUpsPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers an incident passed in the shared map when the intent carries an "Incident" extra.
     * Otherwise it fetches by id unless the id is "" or "0", in which case the field is cleared.
     * The shown text is "#" + company incident id + " - " + project + " - " + incident type.
     */
    public void setIncidentId() {
        if (getIntent().hasExtra("Incident") && application.getModelTypeMap().get("Incident") instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelTypeMap().get("Incident");
            binding.tvIncident.setText("#" + incidentsData.getCompany_incident_id() + " - " + incidentsData.getProject_name() + " - " + incidentsData.getIncident_type_name());
            checkTextViewEmpty(binding.tvIncident);
        } else {
            if (!writesUpsData.getIncident_id().equalsIgnoreCase("") && !writesUpsData.getIncident_id().equalsIgnoreCase("0")) {
                Modules module = application.getModule("incidents");
                getIncidentDetails(writesUpsData.getIncident_id(), module.getModule_id());
            } else {
                incidentsData = null;
                binding.tvIncident.setText("");
                checkTextViewEmpty(binding.tvIncident);
            }
        }
    }

    /**
     * Fetches one incident for the "incidents" module id. Only an HTTP success with success flag
     * "1" updates incidentsData and the text; other successful responses leave both unchanged.
     */
    public void getIncidentDetails(String id, String module_id) {
        try {
            startprogressdialog();
            mAPIService.get_incident_detail("get_incident_detail", id, module_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<IncidentsUpdateResponce>() {
                @Override
                public void onResponse(Call<IncidentsUpdateResponce> call, Response<IncidentsUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            incidentsData = response.body().getData();
                            binding.tvIncident.setText("#" + incidentsData.getCompany_incident_id() + " - " + incidentsData.getProject_name() + " - " + incidentsData.getIncident_type_name());
                            checkTextViewEmpty(binding.tvIncident);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IncidentsUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeeWriteUpsPreviewActivity.this, t);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first so it can upload picked files. A
        // successful upload stores the new list on the record, so a later setData keeps it.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFilesArray) {
                if (writesUpsData != null) {
                    writesUpsData.setAws_files(awsFilesArray);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            // After a saved edit, the result's extras are copied into this screen's own intent, so
            // later reads such as setIncidentId see the same "Incident" and "Tab" values. The
            // record is then taken from the shared slot and redrawn.
            if (requestCode == REQ_CODE_EDIT_ACTION) {

                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof WritesUpsData) {

                    WritesUpsData model = (WritesUpsData) application.getModelType();
                    if (model != null) {
                        getIntent().putExtras(data.getExtras());
                        writesUpsData = model;
                        setData(model);

                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } else {
                    // The edit screen returned OK without a saved model, so the record is loaded
                    // again from the server by its id.
                    get_employee_writeup_detail(writesUpsData.getWriteup_id());
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit only restores the tab the edit screen names; the record is not
            // redrawn.
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A completed delete posts a refresh event, refreshes the dashboard fragment if one is
        // held, and leaves this screen, since the record no longer exists.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshEmployeeWritups", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            onBackPressed();
        }
        // A returned list replaces the record's notes directly. With
        // no list, notes are fetched again, but only when the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notes = (ArrayList) data.getSerializableExtra("data");
                if (notes != null) {
                    writesUpsData.setNotes_data(notes);
                    setCommonNotes();
                }

            } else {
                if (!BaseActivity.checkIdIsEmpty(writesUpsData.getWriteup_id())) {
                    getCommonNotes();
                }

            }
        }
    }

    /**
     * Loads the notes for this record id and module key, stores them on the record and redraws the
     * notes block.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, writesUpsData.getWriteup_id(), menuModule.getModule_key(), notes -> {
            writesUpsData.setNotes_data(notes);
            setCommonNotes();
        });
    }

    /**
     * Hides the soft keyboard whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }


}
