/*
 * Shows a read-only preview of the employee write-up held in the application's model slot and lets
 * the user edit it, run sheet actions (share, PDF view, delete, share link), manage attachments
 * and view notes. onCreate binds the views and wires the toolbar, then initViews either fetches
 * fresh details from the server or calls setData directly; setData fills the text fields,
 * witnesses, signature, attachments, permission message and the optional Custom tab. The write-up,
 * the linked incident and the chosen tab move between this screen and the editor through the
 * application's model slot, its model map and intent extras. onActivityResult reloads state when
 * the editor, delete dialog or notes screen returns.
 */
package com.torvenor.employee_writeups;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.model.WritesUpsData;
import com.torvenor.model.writeUpsDetailsResponse;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeWriteUpsPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.tv_employee)
    CustomTextView tv_employee;
    @BindView(R.id.tv_date)
    CustomTextView tv_date;
    @BindView(R.id.tv_occurrence)
    CustomTextView tv_occurrence;
    @BindView(R.id.tv_displine_type)
    CustomTextView tv_displine_type;
    @BindView(R.id.tv_incident)
    CustomTextView tv_incident;

    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_witnesses)
    LinearLayout ll_witnesses;
    @BindView(R.id.ll_witnesses_name)
    LinearLayout ll_witnesses_name;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;

    /**
     * The write-up on screen. It is replaced by the server response or by the editor's saved
     * model, and its file list and notes are updated in place by attachment and note results.
     */
    WritesUpsData writesUpsData;
    User loginUserData;
    /**
     * Permission record for the "employee_writeups" module. Its can_write and company-access
     * values choose the notes mode and the no-access message.
     */
    Modules menuModule;
    ContractorApplication contractorApplication;
    /**
     * Linked incident, taken from the application model map when the intent carries "Incident", or
     * loaded by getIncidentDetails. It is handed to the editor under the "Incident" map key.
     */
    IncidentsData incidentsData;

    /**
     * Request code for the editor; onActivityResult reloads data only for this code with
     * RESULT_OK. The delete dialog uses 210 and the notes screen uses 5555.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    private APIService mAPIService;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_write_ups_preview);
        ButterKnife.bind(this);
        // Must exist before setToolbar, which reads the title text through it.
        languageHelper = new LanguageHelper(EmployeeWriteUpsPreviewActivity.this, getClass());
        setToolbar();
        // initViews may call finish() when no write-up is in the model slot; the rest of onCreate
        // still runs.
        initViews();
        try {
            // Preselects the tab named by the "Tab" extra. An unknown name makes getTabAt return
            // null, and the resulting exception is caught.
            if (getIntent().hasExtra("Tab")) {
                String id = getIntent().getStringExtra("Tab");
                try {
                    bottom_tabs.getTabAt(getTabIndex(bottom_tabs, id)).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            // hide the bottom tabs while the keyboard is shown
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                // setData sets the tag to 1 only when the tab bar was visible. Before any data
                // loads the tag is null, so the tabs stay hidden after the keyboard closes.
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    // The tabs reappear through a 15 ms delayed post on the main looper rather
                    // than at once.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }


    private void setToolbar() {
        this.textTitle = (CustomTextView) findViewById(R.id.textTitle);
        this.iv_action_black = (AppCompatImageView) findViewById(R.id.iv_action_black);
        this.iv_action_edit = (AppCompatImageView) findViewById(R.id.iv_action_edit);
        this.iv_action_action = (AppCompatImageView) findViewById(R.id.iv_action_action);

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_employee_write_ups));

        iv_action_edit.setOnClickListener(v -> {
            // The isBaseOpen flag blocks a second editor or sheet launch while it is set.
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // The editor reads the write-up from the model slot and the incident from the
                    // "Incident" map entry.
                    application.setModelType(writesUpsData);
                    int customTabSelected = 0;
                    try {
                        // 1 when the selected tab is tagged "Custom", otherwise 0. With no
                        // selected tab, getTabAt(-1) returns null and the caught exception leaves
                        // 0.
                        customTabSelected = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag().equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    application.getModelTypeMap().put("Incident", incidentsData);
                    Intent intent = new Intent(this, EditEmployeeWriteUpsActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", customTabSelected);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Builds the sheet from getActionMenu; chosen items come back to onClick because
                // this activity is the listener.
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }


    private void initViews() {
        // Proceeds only when the model slot holds a WritesUpsData; any other value closes the
        // screen.
        if (application.getModelType() instanceof WritesUpsData) {
            writesUpsData = (WritesUpsData) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            menuModule = contractorApplication.getModule("employee_writeups");
            mAPIService = ConstantData.getAPIService();
            // The tab bar must exist before setData, because setCustomValue adds or removes the
            // Custom tab.
            initTabViews();

            // isDetail on the launch intent decides between a server fetch and showing the passed
            // model as is.
            if (isDetail(getIntent())) {
                get_employee_writeup_detail(writesUpsData.getWriteup_id());
            } else {
                setData(writesUpsData);
            }
        } else {
            finish();
        }
    }

    private void initTabViews() {
        // The Details tab is always added first; setCustomValue may append a Custom tab after it.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs are matched by tag, ignoring case; a tag other than "Details" or "Custom"
                // changes nothing.
                if (tab.getTag().toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (tab.getTag().toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onDetailsTabSelect() {
        // The two panes are swapped by visibility: the scroll view for Details, ll_custom_tab for
        // Custom.
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        // The module and write-up id are set on the attachment view before its list.
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setPrimary_id(writesUpsData.getWriteup_id());
        // A null list and an empty list both become a new empty list, so the view never receives
        // null.
        if (aws_files != null && !aws_files.isEmpty()) {
            attachmentViewPreview.setAttachments(aws_files);
        } else {
            attachmentViewPreview.setAttachments(new ArrayList<>());
        }
    }

    private void setData(WritesUpsData model) {
        tv_employee.setText(model.getEmployee_fullname());
        tv_date.setText(model.getWriteup_date());
        // Notes depend on menuModule, which initViews set before calling setData.
        setCommonNotes();

        tv_occurrence.setText(model.getOccurrence_type_name());
        tv_displine_type.setText(model.getDiscipline_type_name());
        setIncidentId();

        setWittness();
        // Each check runs after its text is set, so it sees the final value.
        checkTextViewEmpty(tv_employee);
        checkTextViewEmpty(tv_date);
        checkTextViewEmpty(tv_occurrence);
        checkTextViewEmpty(tv_displine_type);


        // An empty signature hides the block. Otherwise the large image is loaded by rewriting the
        // path, e.g. ".../thumb/s.png" becomes ".../large/s.png".
        if (model.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, model.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }
        try {
            // Without write access the action button row is hidden and a message is shown: the
            // long message when company access is "0", the short one otherwise. Exceptions are
            // caught, so the rest of setData still runs.
            if (checkIdIsEmpty(menuModule.getCan_write())) {

                if (menuModule.getHas_company_access().equalsIgnoreCase("0")) {
                    tv_no_access_msg.setText(ConstantData.loginUserData.getLong_message());
                } else {
                    tv_no_access_msg.setText(ConstantData.loginUserData.getShort_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setAttachments(model.getAws_files());

        // The same created-by line is shown on both the Details and Custom panes.
        tv_created_by.setText(languageHelper.getCreatedBy(model.getDate_added(), model.getTime_added(), model.getUser_fullname()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(model.getDate_added(), model.getTime_added(), model.getUser_fullname()));

        setCustomValue(model);
        // Records the tab bar's visibility after setCustomValue, for the keyboard listener in
        // onCreate.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void setCommonNotes() {
        // With write access the notes get the record id and module, plus an enabled preview mode.
        // Otherwise they are shown as a plain read-only preview.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(writesUpsData.getNotes_data());
            editCommonNotes.setRecordId(writesUpsData.getWriteup_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(writesUpsData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    private void setCustomValue(WritesUpsData itemData) {

        // Returns until the custom field definitions have been read. get_employee_writeup_detail
        // calls this again once they load.
        if (!application.isReadCustomFields())
            return;

        // The Custom tab is needed only if at least one defined field has a non-blank value in
        // form_array. For example, fields valued "" and "5" make it visible; all blank keeps it
        // hidden.
        boolean isAskTabVisible = false;
        if (itemData.getForm_array() != null) {
            for (int i = 0; i < itemData.getCustom_field_form_json_decode().size(); i++) {
                if (itemData.getForm_array().has(itemData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that cannot be read as a string throws, is logged and does not
                        // count.
                        if (!itemData.getForm_array().get(itemData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isAskTabVisible = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isAskTabVisible) {
            bottom_tabs.setVisibility(View.VISIBLE);
            customFieldsView.createCustomFields(itemData.getCustom_field_form_json_decode(), itemData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            // Appends the Custom tab at the end only once, even when setData runs repeatedly.
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        } else {
            // With no custom values the whole tab bar is hidden and any Custom tab is removed.
            bottom_tabs.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Custom");
        }
    }

    private void setWittness() {
        // Clears earlier rows so repeated setData calls do not duplicate names.
        ll_witnesses_name.removeAllViews();
        if (writesUpsData.getAttendees_details() != null && !writesUpsData.getAttendees_details().isEmpty()) {
            ll_witnesses.setVisibility(View.VISIBLE);
            for (int i = 0; i < writesUpsData.getAttendees_details().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.preview_text_view, null);
                CustomTextView textView = (CustomTextView) view.findViewById(R.id.textview);
                textView.setText(writesUpsData.getAttendees_details().get(i).getFullname().trim());
                ll_witnesses_name.addView(view);
                // Every name except the last gets a trailing comma; three witnesses show "A,",
                // "B," and "C".
                if (i != writesUpsData.getAttendees_details().size() - 1) {
                    textView.setText(textView.getText() + ",");
                }
            }
        } else {
            ll_witnesses.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(ActionView action) {
        // Dispatches on the chosen sheet item's id; unmatched ids do nothing.
        if (action.getId() == ActionView.ActionId.share_file.getId()) {

            getpdfUrl(EmployeeWriteUpsPreviewActivity.this, "EmployeeWriteups"
                    , writesUpsData.getWriteup_id(), "", writesUpsData.getEmail_subject());
        } else if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent inte = new Intent(EmployeeWriteUpsPreviewActivity.this,
                    PDFViewActivty.class);
            inte.putExtra("screen", "employee_writeups");
            inte.putExtra("id", writesUpsData.getWriteup_id());
            inte.putExtra("title", menuModule.getModule_name());
            inte.putExtra("subject", writesUpsData.getEmail_subject());
            startActivity(inte);
        } else if (action.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "employee_writeups");
                intent.putExtra("key", writesUpsData.getWriteup_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request 210 returns result code 10 when the record was deleted, which
            // onActivityResult handles.
            startActivityForResult(intent, 210);
        } else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), writesUpsData.getWriteup_id());
        }
    }


    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> items = ActionView.getActionList(ActionView.ModuleClass.employee_write_up);
        for (int i = 0; i < items.size(); i++) {
            ActionView actionView = items.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is visible only to main admin users ("1"); every other item is added
                // unchanged.
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            actionList.add(actionView);
        }
        return actionList;

    }

    public void get_employee_writeup_detail(String writeup_id) {
        // The progress dialog is stopped in both callbacks.
        startprogressdialog();
        try {
            Call<writeUpsDetailsResponse> responseCall = mAPIService.get_employee_writeup_detail("get_employee_writeup_detail",
                    loginUserData.getCompany_id(), loginUserData.getUser_id(), writeup_id);

            responseCall.enqueue(new Callback<writeUpsDetailsResponse>() {
                @Override
                public void onResponse(Call<writeUpsDetailsResponse> call, Response<writeUpsDetailsResponse> response) {

                    stopprogressdialog();
                    // A failed HTTP status or a null body only stops the progress dialog, with no
                    // message.
                    if (response.isSuccessful() && response.body() != null) {
                        // On "1" the fetched write-up replaces the current one; any other value
                        // shows the server message and closes the screen.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            writesUpsData = response.body().getData();
                            setData(writesUpsData);
                            // Custom field definitions are loaded, then the Custom tab and the
                            // visibility tag are recomputed, since setData's first pass may have
                            // skipped them.
                            ApiCallHandler.getInstance().initCallForCustomFields(EmployeeWriteUpsPreviewActivity.this, true, () -> {
                                setCustomValue(writesUpsData);
                                bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
                            });
                        } else {
                            ContractorApplication.showToast(EmployeeWriteUpsPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<writeUpsDetailsResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeeWriteUpsPreviewActivity.this, t);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public void setIncidentId() {
        // The incident is taken from the model map when the intent carries "Incident". Otherwise
        // it is fetched when the write-up's incident id is neither empty nor "0", and cleared in
        // every other case.
        if (getIntent().hasExtra("Incident") && application.getModelTypeMap().get("Incident") instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelTypeMap().get("Incident");
            // Shown as "#" + company incident id, project and type, e.g. "#12 - Site A - Fall".
            tv_incident.setText("#" + incidentsData.getCompany_incident_id() + " - " + incidentsData.getProject_name() + " - " + incidentsData.getIncident_type_name());
            checkTextViewEmpty(tv_incident);
        } else {
            if (!writesUpsData.getIncident_id().equalsIgnoreCase("") && !writesUpsData.getIncident_id().equalsIgnoreCase("0")) {
                Modules modules = application.getModule("incidents");
                // The lookup uses the incidents module's id, not this screen's module.
                getIncidentDetails(writesUpsData.getIncident_id(), modules.getModule_id());

            } else {
                incidentsData = null;
                tv_incident.setText("");
                checkTextViewEmpty(tv_incident);
            }
        }
    }

    public void getIncidentDetails(String Incident_id, String modulId) {
        try {
            startprogressdialog();

            Call<IncidentsUpdateResponce> responseCall = mAPIService.get_incident_detail("get_incident_detail", Incident_id, modulId, application.getCompany_id(), application.getLoginUser().getUser_id());
            responseCall.enqueue(new Callback<IncidentsUpdateResponce>() {
                @Override
                public void onResponse(Call<IncidentsUpdateResponce> call, Response<IncidentsUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a success of "1" updates the incident; any other reply leaves
                            // the label as it was.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                incidentsData = response.body().getData();
                                tv_incident.setText("#" + incidentsData.getCompany_incident_id() + " - " + incidentsData.getProject_name() + " - " + incidentsData.getIncident_type_name());
                                checkTextViewEmpty(tv_incident);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<IncidentsUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeeWriteUpsPreviewActivity.this, t);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the attachment view, and a successful upload replaces
        // the write-up's file list.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> attachment) {
                if (writesUpsData!=null){
                    writesUpsData.setAws_files(attachment);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // When the editor saved and left a write-up in the model slot, that model is shown
                // without a network call. Any other RESULT_OK from the editor refetches from the
                // server.
                if (data != null && data.getBooleanExtra("IsSaveData", false)
                        && application.getModelType() instanceof WritesUpsData) {
                    WritesUpsData model = (WritesUpsData) application.getModelType();
                    if (model != null) {
                        // Merges the editor's extras into this activity's intent, so later calls
                        // such as setIncidentId see the new extras.
                        getIntent().putExtras(data.getExtras());
                        writesUpsData = model;
                        setData(writesUpsData);

                        if (data.hasExtra("Tab")) {
                            String id = data.getStringExtra("Tab");
                            try {
                                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, id)).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {

                    get_employee_writeup_detail(writesUpsData.getWriteup_id());
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled editor can still return the tab to reselect.
            if (data != null && data.hasExtra("Tab")) {
                String id = data.getStringExtra("Tab");
                try {
                    bottom_tabs.getTabAt(getTabIndex(bottom_tabs, id)).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A confirmed delete posts the refresh event, refreshes the dashboard if it exists, and
        // leaves the screen.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshEmployeeWritups", ""));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }

            onBackPressed();
        }

        // Uses the notes list the notes screen returned; without it, notes are fetched again when
        // the write-up id is not empty.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notesData = (ArrayList) data.getSerializableExtra("data");
                if (notesData != null) {
                    writesUpsData.setNotes_data(notesData);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(writesUpsData.getWriteup_id()))
                   getCommonNotes();
            }
        }

    }

    private void getCommonNotes() {
        // The callback stores the fetched notes on the write-up and redraws them.
        CommonApisCalls.getNote(context, writesUpsData.getWriteup_id(), menuModule.getModule_key(), notesData -> {
            writesUpsData.setNotes_data(notesData);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }


}
