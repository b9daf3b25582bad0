/*
 * Shows one safety meeting record from the shared application model, in read-only form, and lets
 * permitted users mark it complete or incomplete, sign it, edit it, archive or delete it, share it
 * and manage its notes and attachments. onCreate binds the views and calls setToolbar and
 * initViews. initViews picks the individual or group variant and applies the write-access checks,
 * then either fills the screen from the cached record or also fetches fresh details from the
 * server. Every later change flows back through the saftyMeetingData field: server responses
 * replace it, results from child screens replace it, and setData redraws the screen from it. Child
 * screens are started with request codes, and onActivityResult handles each code as it comes back.
 */
package com.torvenor.safety_meetings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomPreviewHTMLViewer;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.SampleSignature;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.SaftyMeetingUpdateResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preview screen for one safety meeting. It also handles the bottom-sheet action callbacks through
 * onClick(ActionView).
 */
public class SafetyMeetingPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;

    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    LanguageHelper languageHelper;

    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.tv_date)
    CustomTextView tv_date;
    @BindView(R.id.tv_location)
    CustomTextView tv_location;
    @BindView(R.id.tv_meeting_leader)
    CustomTextView tv_meeting_leader;
    @BindView(R.id.tv_topic_name)
    CustomTextView tv_topic_name;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    /**
     * Retrofit service used for the detail fetch and the status update. It is assigned in
     * initViews only when the shared model holds a SaftyMeetingData.
     */
    private APIService mAPIService;
    /**
     * Request code for EditSafetyMeetingActivity. On RESULT_OK, onActivityResult either takes the
     * saved record back from the application or fetches fresh details.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * The record being shown. It is replaced after a detail fetch, a status update or an edit.
     * Readers such as setData, setMarUnmark and the click listeners always use the current field
     * value.
     */
    SaftyMeetingData saftyMeetingData;
    User loginUserData;
    /**
     * Permission module for safety meetings as a whole. It is checked before menuModule, and it
     * supplies the key and web page used for share links.
     */
    Modules mainModule;

    /**
     * Permission module for the individual or group variant, chosen by isIndividual(). It decides
     * write access, the mark-complete button, the attachment and notes modes, and the module key
     * sent to child screens.
     */
    Modules menuModule;
    ContractorApplication contractorApplication;
    /**
     * Attendees rebuilt by setAttendees. Each is keyed by contact id, or by user id when the
     * contact id is empty, so two entries with the same key keep only the last one.
     */
    public HashMap<String, Employee> SelectedAttendies = new HashMap<>();

    @BindView(R.id.ll_attendees)
    LinearLayout ll_attendees;
    @BindView(R.id.ll_attendees_name)
    LinearLayout ll_attendees_name;
    @BindView(R.id.tvAttendeesLabel)
    CustomTextView tvAttendeesLabel;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.tv_mark_complete)
    CustomTextView tv_mark_complete;

    @BindView(R.id.ch_topic_text)
    CustomPreviewHTMLViewer ch_topic_text;
    /**
     * Static flag checked at the end of every onActivityResult. When it is set, it is cleared and
     * the details are fetched again, whatever request code came back.
     */
    public static boolean isUpdated = false;

    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;

    @BindView(R.id.cbTerms)
    CheckBox cbTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_meeting_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());
        setToolbar();
        initViews();
        try {
            // The "Tab" extra names the tab to open first. The lookup runs after initViews has
            // added the tabs, and a tab that is not found is caught and ignored, which leaves the
            // default tab selected.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");
                try {
                    TabLayout.Tab tabnew = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                    Objects.requireNonNull(tabnew).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. When the keyboard closes, they
        // come back only if setData recorded them as visible (tag 1). The 15 ms post lets the
        // layout settle before they reappear.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    if (isOpen) {
                        bottom_tabs.setVisibility(View.GONE);
                    } else {
                        if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                        }
                    }
                });

        // Ticking the agreement box on a record with no signature opens signature capture (request
        // 1111). Unticking it, or ticking it when a signature exists, only changes the box state,
        // which setMarUnmark later sends as terms.
        cbTerms.setOnClickListener(view -> {
            if (saftyMeetingData.getSignature().isEmpty() && cbTerms.isChecked()) {
                Intent intent1 = new Intent(context, SampleSignature.class);
                intent1.putExtra("moduleKey", menuModule.getModule_key());
                startActivityForResult(intent1, 1111);
            }
        });

        tv_mark_complete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty status or "1" means the meeting is open, so the button completes it
                // ("2"). Any other status reopens it ("1"). Only an individual meeting (empty
                // group id) needs the box ticked and a signature before completing. Without a
                // signature, capture is opened first, and its result in onActivityResult then
                // sends status "2".
                if (checkIdIsEmpty(saftyMeetingData.getMeeting_status()) || saftyMeetingData.getMeeting_status().equalsIgnoreCase("1")) {
                    if (checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting())) {
                        if (!cbTerms.isChecked()) {
                            ContractorApplication.showToast(SafetyMeetingPreviewActivity.this, "Please read and agree the Employee Confirmation before marking meeting as Completed.", false);
                        } else {
                            if (saftyMeetingData.getSignature().isEmpty()) {
                                ContractorApplication.showToast(SafetyMeetingPreviewActivity.this, "Please Add Signature", false);
                                Intent intent1 = new Intent(context, SampleSignature.class);
                                intent1.putExtra("moduleKey", menuModule.getModule_key());
                                startActivityForResult(intent1, 1111);
                            } else {
                                setMarUnmark("2");
                            }
                        }
                    } else {
                        setMarUnmark("2");
                    }
                } else {
                    setMarUnmark("1");
                }

            }
        });

    }

    /**
     * Rebinds the toolbar views and wires their clicks. The edit icon starts hidden; initViews,
     * getDetails or an edit result shows it only when the status is not "2".
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_safety_meeting));

        iv_action_edit.setVisibility(View.GONE);
        iv_action_edit.setOnClickListener(v -> {
            try {
                // isBaseOpen blocks a second click from opening the edit screen twice.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The current record goes back into the application model before the edit
                    // screen starts, so that screen works on this exact object.
                    application.setModelType(saftyMeetingData);
                    int tabOpen = 0;
                    try {
                        TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                        // The edit screen gets tab 1 when the Custom tab is selected and 0
                        // otherwise. Any lookup failure, such as a tab with no tag, leaves 0.
                        tabOpen = tab.getTag().equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(SafetyMeetingPreviewActivity.this, EditSafetyMeetingActivity.class);
                    intent.putExtra("Tab", tabOpen);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("title", getText(textTitle));
                    intent.putExtra("isIndividual", isIndividual());
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        iv_action_action.setOnClickListener(v -> {
            // Same isBaseOpen guard, so repeated taps cannot stack several action sheets.
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(v -> SafetyMeetingPreviewActivity.this.onBackPressed());

    }

    /**
     * Does nothing to the views and closes the screen when the shared model is not a
     * SaftyMeetingData. Otherwise it sets up title, modules, tabs and access state, then fills the
     * screen. The menuModule and mAPIService assignments must come before setData and getDetails,
     * because both read them.
     */
    private void initViews() {
        if (application.getModelType() instanceof SaftyMeetingData) {
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
            // An individual meeting uses the Participant label and hides the group signature
            // viewer. A group meeting shows the viewer.
            if (isIndividual()) {
                tvAttendeesLabel.setText(languageHelper.getStringFromString("Participant"));
                this.findViewById(R.id.tv_view_signature).setVisibility(View.GONE);
                textTitle.setText(languageHelper.getStringFromString("Individual Safety Meeting"));
            } else {
                this.findViewById(R.id.tv_view_signature).setVisibility(View.VISIBLE);
                textTitle.setText(languageHelper.getStringFromString("Group Safety Meeting"));
            }
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            mainModule = contractorApplication.getModule("safety_meetings");
            if (isIndividual()) {
                menuModule = contractorApplication.getModule("safety_meetings_individual");
            } else {
                menuModule = contractorApplication.getModule("safety_meetings_group");
            }
            mAPIService = ConstantData.getAPIService();
            initTabViews();

            // Write access is checked first on the overall module and then on the variant module.
            // Either one lacking can_write hides the action buttons, shows the short or long
            // no-access message depending on company access, and empties the attachments into
            // read-only mode. A missing module throws, and the catch leaves the screen as it is.
            try {
                if (checkIdIsEmpty(mainModule.getCan_write())) {
                    if (!checkIdIsEmpty(mainModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
                    attachmentViewPreview.setReadOnlyView(aws_files);
                } else {
                    if (checkIdIsEmpty(menuModule.getCan_write())) {
                        if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                            tv_no_access_msg.setText(application.getShort_message());
                        } else {
                            tv_no_access_msg.setText(application.getLong_message());
                        }
                        ll_action_button = findViewById(R.id.ll_action_button);
                        ll_action_button.setVisibility(View.GONE);
                        tv_no_access_msg.setVisibility(View.VISIBLE);
                        ArrayList<AWS_FileData> aws_files = new ArrayList<>();
                        attachmentViewPreview.setReadOnlyView(aws_files);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With the detail flag, fresh data is requested. setData below still runs at once with
            // the cached record, and the response draws the screen again.
            if (isDetail(getIntent())) {
                getDetails();
            } else {
                // The terms row is shown only for individual meetings, and the edit icon only
                // while the meeting is not completed ("2").
                if (checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting())) {
                    this.findViewById(R.id.llTerm).setVisibility(View.VISIBLE);
                }
                if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                    iv_action_edit.setVisibility(View.GONE);
                } else {
                    iv_action_edit.setVisibility(View.VISIBLE);
                }

            }
            setData(saftyMeetingData);
        } else {
            finish();
        }
    }

    /**
     * Only the Details tab is added here. setCustomValue adds or removes the Custom tab.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by tag, not by position. A tab without a tag throws a
                // NullPointerException here.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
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

    /**
     * Details shows the scroll view and hides the custom-field panel. onCustomTabSelect does the
     * reverse.
     */
    private void onDetailsTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    /**
     * Draws every field from the given record and sets which controls are enabled. It is called
     * again after each full data change. It ends by saving the tab bar's visibility in its tag,
     * which the keyboard listener reads.
     */
    private void setData(SaftyMeetingData saftyMeetingData) {
        cbTerms.setText(String.format(getString(R.string.formatted_in_sm), saftyMeetingData.getLeader_name()));

        // The time is added in parentheses after the date only when it is present, giving "date
        // (time)". Otherwise the date alone is shown.
        if (checkIsEmpty(saftyMeetingData.getMeeting_time())) {
            tv_date.setText(saftyMeetingData.getMeeting_date());
        } else {
            tv_date.setText(saftyMeetingData.getMeeting_date() + " (" + saftyMeetingData.getMeeting_time() + ")");
        }
        tv_location.setText(saftyMeetingData.getProject_name());
        tv_meeting_leader.setText(saftyMeetingData.getLeader_name());
        tv_topic_name.setText(saftyMeetingData.getTitle());
        // The description view is hidden when the HTML turns into empty text, so markup with no
        // visible words is not shown as a blank block.
        if (checkIsEmpty(html2text(saftyMeetingData.getTopic_description()))) {
            ch_topic_text.setVisibility(View.GONE);
        } else {
            ch_topic_text.setVisibility(View.VISIBLE);
            ch_topic_text.setHTML(saftyMeetingData.getTopic_description());
        }
        setCommonNotes();
        setCustomValue(saftyMeetingData);
        setAttachments(saftyMeetingData.getAws_files());
        setSignature();
        if (!checkIdIsEmpty(saftyMeetingData.getDate_added())) {
            tv_created_by.setText(languageHelper.getCreatedBy(saftyMeetingData.getDate_added(), saftyMeetingData.getTime_added(), saftyMeetingData.getAdded_by()));
            tv_created_by_custom.setText(languageHelper.getCreatedBy(saftyMeetingData.getDate_added(), saftyMeetingData.getTime_added(), saftyMeetingData.getAdded_by()));
        }
        // Individual meetings hide the attendee list entirely. Group meetings rebuild it from the
        // record.
        if (isIndividual()) {
            ll_attendees.setVisibility(View.GONE);
        } else {
            setAttendees();
        }

        checkTextViewEmpty(tv_date);
        checkTextViewEmpty(tv_location);
        checkTextViewEmpty(tv_meeting_leader);
        checkTextViewEmpty(tv_topic_name);

        cbTerms.setChecked(saftyMeetingData.getTerms().equals("1"));

        // The complete/incomplete button appears for the main admin or the meeting leader, and
        // only if the variant module is writable. The agreement box stays editable only while the
        // meeting is not completed. For users without the button, it is always locked.
        if ((application.getLoginUser().getIs_main_admin_user().equalsIgnoreCase("1") || saftyMeetingData.getLeader_id().equalsIgnoreCase(application.getUser_id())) && !checkIdIsEmpty(menuModule.getCan_write())) {
            tv_mark_complete.setVisibility(View.VISIBLE);
            if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
                cbTerms.setEnabled(false);
            } else {
                tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
                cbTerms.setEnabled(true);
            }
        } else {
            tv_mark_complete.setVisibility(View.GONE);
            cbTerms.setEnabled(false);
        }
        // Tag 1 means the tab bar is visible. The keyboard listener restores it on close only in
        // that case.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * An empty signature hides the signature block. Otherwise the image is loaded after replacing
     * "thumb/" with "large/" in its path.
     */
    public void setSignature() {
        if (saftyMeetingData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, saftyMeetingData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }
    }

    /**
     * Attachments are editable only when the variant module has write access. A null or empty list
     * then becomes a fresh empty list. Without access, the list is shown read-only as it is.
     */
    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(saftyMeetingData.getProject_id());
        attachmentViewPreview.setPrimary_id(saftyMeetingData.getMeeting_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (aws_files != null && !aws_files.isEmpty()) {
                attachmentViewPreview.setAttachments(aws_files);
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(aws_files);
        }
    }

    /**
     * With write access, notes open in a preview mode that carries record id, project id and
     * module for further note actions. Otherwise they are set as plain, read-only notes.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(saftyMeetingData.getNotes_data());
            editCommonNotes.setRecordId(saftyMeetingData.getMeeting_id());
            editCommonNotes.setProjectId(saftyMeetingData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(saftyMeetingData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * The Custom tab is shown only if at least one defined custom field has a non-blank saved
     * value and the application allows reading custom fields. A value whose getAsString throws is
     * treated as empty. For example, three defined fields with values "", "  " and "5" turn the
     * flag on through the third field alone.
     */
    private void setCustomValue(SaftyMeetingData saftyMeetingData) {
        boolean isCustomFieldAvailble = false;
        if (saftyMeetingData.getForm_array() != null) {
            for (int i = 0; i < saftyMeetingData.getCustom_field_form_json_decode().size(); i++) {
                if (saftyMeetingData.getForm_array().has(saftyMeetingData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!saftyMeetingData.getForm_array().get(saftyMeetingData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomFieldAvailble = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomFieldAvailble && application.isReadCustomFields()) {
            bottom_tabs.setVisibility(View.VISIBLE);
            customFieldsView.createCustomFields(saftyMeetingData.getCustom_field_form_json_decode(), saftyMeetingData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            // The tab is added at the end and only once, since this runs again after each redraw
            // and after the custom-field fetch.
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        } else {
            bottom_tabs.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Custom");
        }
    }

    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;

    /**
     * Sends the current attendees, signatures included, to the group signature screen under
     * request 401. The isBaseOpen guard blocks double opening.
     */
    @OnClick(R.id.tv_view_signature)
    void viewSignature() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            ArrayList<Employee> employees = new ArrayList<>();
            for (String key : SelectedAttendies.keySet()) {
                employees.add(SelectedAttendies.get(key));
            }
            Intent intent = new Intent(SafetyMeetingPreviewActivity.this, GroupSignatureActivity.class);
            intent.putExtra("isView", false);
            intent.putExtra("data", employees);
            intent.putExtra("moduleKey", menuModule.getModule_key());
            startActivityForResult(intent, 401);
        }
    }

    /**
     * Handles the action chosen in the bottom sheet. Each branch matches on the action's id, and
     * an id matching no branch is ignored.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "SafetyMeeting", saftyMeetingData.getMeeting_id(), "", saftyMeetingData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "safety_meeting");
            intent.putExtra("id", saftyMeetingData.getMeeting_id());
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("subject", saftyMeetingData.getEmail_subject());
            // Project extras are sent only when the record has a project id. An empty id sends
            // isProjectVisible false and an empty project_id.
            if (!saftyMeetingData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", saftyMeetingData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active record ("0") asks for confirmation before archiving with "1". An archived
            // record goes back to active ("0") with no dialog.
            if (saftyMeetingData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(SafetyMeetingPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    }
                });

            } else {
                ChangeActiveToAchive("0");
            }
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "safety_meetings");
                intent.putExtra("key", saftyMeetingData.getMeeting_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request 210. onActivityResult treats result code 10 as a completed delete.
            startActivityForResult(intent, 210);

        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(SafetyMeetingPreviewActivity.this, mainModule.getModule_key(), mainModule.getWeb_page(), saftyMeetingData.getMeeting_id());
        }
    }


    /**
     * Builds the action sheet from the safety-meeting action list. Delete is visible only to the
     * main admin. The archive entry's label follows the current is_deleted value.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> moduleAction = ActionView.getActionList(ActionView.ModuleClass.safety_meeting);
        for (int i = 0; i < moduleAction.size(); i++) {
            ActionView actionView = moduleAction.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (saftyMeetingData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            list.add(actionView);
        }
        return list;
    }

    /**
     * After the server call reports back, the local is_deleted value is flipped, not set from
     * is_delete. The refresh event tells other listeners to reload their meeting lists.
     */
    public void ChangeActiveToAchive(String is_delete) {
        CommonApisCalls.ChangeActiveToAchieve(SafetyMeetingPreviewActivity.this, saftyMeetingData.getMeeting_id(), menuModule.getModule_key(), is_delete, result -> {
            if (saftyMeetingData.getIs_deleted().equalsIgnoreCase("0")) {
                saftyMeetingData.setIs_deleted("1");
            } else {
                saftyMeetingData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshSafetyMettings", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the meeting by id with the variant module id and the user's company. Any failure to
     * build the call is only logged.
     */
    public void getDetails() {
        startprogressdialog();
        try {
            mAPIService.get_safety_meeting_detail("get_safety_meeting_detail", saftyMeetingData.getMeeting_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
                @Override
                public void onResponse(Call<SaftyMeetingUpdateResponce> call, Response<SaftyMeetingUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // On success "1", the response record replaces the field and the screen is
                        // redrawn. Custom field definitions are then loaded, and the Custom tab
                        // and the tab tag are set again from the fresh record. Any other success
                        // value shows the server message and closes the screen. An HTTP error or
                        // empty body only stops the progress dialog.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            SafetyMeetingPreviewActivity.this.saftyMeetingData = response.body().getData();
                            if (checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting())) {
                                SafetyMeetingPreviewActivity.this.findViewById(R.id.llTerm).setVisibility(View.VISIBLE);
                            }
                            if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                                iv_action_edit.setVisibility(View.GONE);
                            } else {
                                iv_action_edit.setVisibility(View.VISIBLE);
                            }
                            setData(SafetyMeetingPreviewActivity.this.saftyMeetingData);
                            ApiCallHandler.getInstance().initCallForCustomFields(SafetyMeetingPreviewActivity.this, true, () -> {
                                setCustomValue(SafetyMeetingPreviewActivity.this.saftyMeetingData);
                                bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
                            });
                        } else {
                            ContractorApplication.showToast(SafetyMeetingPreviewActivity.this, response.body().getMessage(), true);
                            SafetyMeetingPreviewActivity.this.finish();
                        }

                    }
                }

                @Override
                public void onFailure(Call<SaftyMeetingUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(SafetyMeetingPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both the attendee map and the name list from the record. Each name row gets a
     * trailing comma except the last one, so three attendees A, B and C show as "A,", "B," and
     * "C".
     */
    public void setAttendees() {
        SelectedAttendies = new HashMap<>();
        ll_attendees_name.removeAllViews();
        if (saftyMeetingData.getAttendees_details() != null && !saftyMeetingData.getAttendees_details().isEmpty()) {
            ll_attendees.setVisibility(View.VISIBLE);
            for (int i = 0; i < saftyMeetingData.getAttendees_details().size(); i++) {
                SaftyMeetingData.Attendees_details attendees_details = saftyMeetingData.getAttendees_details().get(i);
                Employee employee = new Employee();
                employee.setFirst_name(attendees_details.getFirst_name());
                employee.setLast_name(attendees_details.getLast_name());
                employee.setCompany_name(attendees_details.getCompany_name());
                employee.setSignature(attendees_details.getSignature());
                employee.setContact_id(attendees_details.getContact_id());
                employee.setAttendee_contact_id(attendees_details.getAttendee_contact_id());
                employee.setDisplay_name(attendees_details.getDisplay_name());
                employee.setSignature(attendees_details.getSignature());
                employee.setUser_id(attendees_details.getUser_id());

                // Keyed by contact id, falling back to user id when the contact id is empty.
                // viewSignature later reads the map.
                String key = checkIdIsEmpty(employee.getContact_id()) ? employee.getUser_id() : employee.getContact_id();
                SelectedAttendies.put(key, employee);

                LayoutInflater inflater = LayoutInflater.from(SafetyMeetingPreviewActivity.this);
                View layout = inflater.inflate(R.layout.preview_text_view, null);
                CustomTextView textView = layout.findViewById(R.id.textview);

                String text = employee.getDisplay_name().trim();
                textView.setText(text);
                ll_attendees_name.addView(layout);
                if (i != saftyMeetingData.getAttendees_details().size() - 1) {
                    textView.setText(textView.getText() + ",");
                }
            }
        } else {
            ll_attendees.setVisibility(View.GONE);
        }
    }

    /**
     * Attachment results are always offered to the attachment view first, and a successful upload
     * updates the record's file list. The request-code checks below then run one after another, so
     * one result can set off more than one of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> AWSFiles) {
                if (saftyMeetingData != null) {
                    saftyMeetingData.setAws_files(AWSFiles);
                }
            }

            @Override
            public void onFailed() {
            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit comes back through the application model. If the result lacks
                // IsSaveData or the model is of another type, the details are fetched from the
                // server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof SaftyMeetingData) {
                    SaftyMeetingData tempModelType = (SaftyMeetingData) application.getModelType();
                    if (tempModelType != null) {
                        saftyMeetingData = tempModelType;
                        if (checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting())) {
                            SafetyMeetingPreviewActivity.this.findViewById(R.id.llTerm).setVisibility(View.VISIBLE);
                        }
                        if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                            iv_action_edit.setVisibility(View.GONE);
                        } else {
                            iv_action_edit.setVisibility(View.VISIBLE);
                        }
                        setData(saftyMeetingData);

                        // After an edit, the tab named in the result is selected again. A
                        // cancelled edit reselects the tab the same way below.
                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                TabLayout.Tab tabnew = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                                Objects.requireNonNull(tabnew).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tabnew = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                    Objects.requireNonNull(tabnew).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (isUpdated) {
            isUpdated = false;
            getDetails();
        }

        // Result code 10 from the delete screen means the record is gone. An event is posted to
        // the lists, the dashboard is refreshed if it exists, and the preview closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deleteSafetyMettings", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        // Notes results either carry the updated list, which is applied directly, or have the
        // notes fetched again when the record has an id.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList list = (ArrayList) data.getSerializableExtra("data");
                if (list != null) {
                    saftyMeetingData.setNotes_data(list);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(saftyMeetingData.getMeeting_id())) {
                getCommonNotes();
            }
        }

        // Signature capture returns result code 10 with the image in "data". The signature is
        // saved on the record, shown, and the meeting is marked complete at once.
        if (requestCode == 1111 && resultCode == 10 && data != null) {
            String image = data.getStringExtra("data");
            if (image != null) {
                saftyMeetingData.setSignature(image);
                setSignature();
                setMarUnmark("2");
            }
        }
    }

    /**
     * Sends the new meeting status ("1" open, "2" complete) with the agreement box state and the
     * signature. The meeting date is converted from the app's date format by
     * ConstantData.convvertDateTommddyyyy. On success the record is replaced by the response. Only
     * the button text, edit icon and agreement box are updated, not the rest of the screen.
     */
    public void setMarUnmark(String type) {
        startprogressdialog();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("op", "update_safety_meeting_status");
        mapData.put("user_id", application.getUser_id());
        mapData.put("company_id", application.getCompany_id());
        mapData.put("terms", cbTerms.isChecked() ? "1" : "0");
        mapData.put("meeting_id", saftyMeetingData.getMeeting_id());
        mapData.put("group_safety", "0");
        mapData.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), saftyMeetingData.getMeeting_date()));
        mapData.put("meeting_status", type);
        mapData.put("signature", saftyMeetingData.getSignature());
        mAPIService.mark_unmark(mapData).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(Call<SaftyMeetingUpdateResponce> call, Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(SafetyMeetingPreviewActivity.this, response.body().getMessage(), true);
                    saftyMeetingData = response.body().getData();
                    // A completed meeting locks editing and the agreement box. Any other status
                    // unlocks them.
                    if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                        tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
                        iv_action_edit.setVisibility(View.GONE);
                        cbTerms.setEnabled(false);
                    } else {
                        tv_mark_complete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
                        iv_action_edit.setVisibility(View.VISIBLE);
                        cbTerms.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<SaftyMeetingUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(SafetyMeetingPreviewActivity.this, t);
            }
        });
    }

    /**
     * Reloads the notes for this record and redraws them through setCommonNotes.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, saftyMeetingData.getMeeting_id(), menuModule.getModule_key(), commonNotesList -> {
            saftyMeetingData.setNotes_data(commonNotesList);
            setCommonNotes();
        });
    }

    /**
     * A meeting counts as individual when its group safety meeting id is empty. This choice sets
     * the title, the module, the attendee list and the mark-complete rules.
     */
    private boolean isIndividual() {
        return checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting());
    }


    /**
     * Hides the soft keyboard when the screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
