/*
 * Shows one safety meeting record read-only, taken from the model object held by the application,
 * and lets the user mark it complete or incomplete, sign it, edit, archive, delete, share it or
 * open its PDF. initViews checks the model type, picks the individual or group menu module from
 * getGroup_safety_meeting, then either re-fetches the record through get_safety_meeting_detail or
 * renders the held copy. The main refresh paths (initial load, detail fetch, status change, edit
 * result) all end in setData, which fills the Details and Custom tabs, attachments, notes,
 * signature and attendees. saftyMeetingData always holds the copy on screen and is swapped
 * whenever the server or the edit screen returns a newer one. Child screens report back through
 * onActivityResult by request code, while an EventBus subscription and the static isUpdated flag
 * trigger reloads after signatures change.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivitySafetyMeetingPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.SaftyMeetingUpdateResponce;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.purchase_order.POSupplierItemView;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SampleSignature;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ActionBottomDialogFragment.OnItemClickListener so the action sheet opened from the
 * toolbar reports the chosen entry back through onClick.
 */
public class SafetyMeetingPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ActivitySafetyMeetingPreviewBinding binding;
    /**
     * The record currently on screen. getDetails, setMarUnmark and the edit result each replace
     * it, so listeners that read this field at click time see the newest copy.
     */
    SaftyMeetingData saftyMeetingData;

    private APIService mAPIService;
    /**
     * menuModule is the individual or group submodule chosen in initViews; it governs write
     * access, the module key and the module id. mainModule is the parent "safety_meetings" module,
     * used for the title, the no-access message, notes and share links.
     */
    Modules menuModule, mainModule;
    /**
     * Distinct from the other request codes this screen uses: 210 for delete, 401 for group
     * signatures, and the RequestCodes values for notes and signatures.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    /**
     * Attendees keyed by contact id, or by user id when the contact id is empty. Insertion order
     * follows the server list, and a repeated key overwrites the earlier employee while keeping
     * its original position. setAttendees rebuilds it, and the signature view sends it to
     * GroupSignatureActivity.
     */
    public LinkedHashMap<String, Employee> SelectedAttendies = new LinkedHashMap<>();
    LanguageHelper languageHelper;
    /**
     * Static, so it is shared by every instance of this screen and outlives any single instance;
     * onActivityResult clears it before reloading.
     */
    public static boolean isUpdated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySafetyMeetingPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper=new LanguageHelper( this, getClass());
        // Must be loaded before initViews, which builds the toolbar title from its module name and
        // reads its write access.
        mainModule = application.getModule("safety_meetings");
        setToolbar();
        // finish() inside initViews only schedules closing, so the listener setup below still runs
        // after it.
        initViews();
        try {
            // Lets a caller open a specific tab by its tag text. If the Custom tab was not added
            // because no custom values exist, getTabAt yields null, requireNonNull throws, and the
            // catch leaves the current selection in place.
            if (getIntent().hasExtra("Tab")) {
                String type = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,type))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. On close it restores them only
        // when the tag is 1, the marker setData and getDetails store when the tabs were visible.
        // The int tag is boxed to an Integer, so equals(1) matches it. The restore is posted 15 ms
        // later on the main looper.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });

        // Ticking the confirmation box while the record has no signature opens SampleSignature;
        // the result comes back under UPLOAD_SIGNATURE. In every other case the box only changes
        // state, and that state is sent as "terms" by the next setMarUnmark.
        binding.cbTerms.setOnClickListener(v -> {
            if (saftyMeetingData.getSignature().isEmpty() && binding.cbTerms.isChecked()) {
                Intent sample = new Intent(context, SampleSignature.class);
                sample.putExtra("moduleKey", menuModule.getModule_key());
                startActivityForResult(sample, RequestCodes.UPLOAD_SIGNATURE);
            }
        });

        binding.tvMarkComplete.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {

                // A status that checkIdIsEmpty reports as empty, or "1", counts as not completed,
                // so the click requests "2". Any other status, such as "2", is sent back as "1".
                // Individual meetings (empty group flag) must have the box ticked and a signature
                // before completing. Group meetings skip both checks.
                if (checkIdIsEmpty(saftyMeetingData.getMeeting_status()) || saftyMeetingData.getMeeting_status().equalsIgnoreCase("1")) {
                    if (checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting())) {
                        if (!binding.cbTerms.isChecked()) {
                            ContractorApplication.showToast(SafetyMeetingPreviewActivity.this, "Please read and agree the Employee Confirmation before marking meeting as Completed.", false);
                            return;
                        }
                        // With no signature, this opens the signature screen instead of
                        // completing. The UPLOAD_SIGNATURE branch of onActivityResult calls
                        // setMarUnmark("2") itself once a signature path returns, so the user need
                        // not press again.
                        if (saftyMeetingData.getSignature().isEmpty()) {
                            ContractorApplication.showToast(SafetyMeetingPreviewActivity.this, "Please Add Signature", false);
                            Intent sample = new Intent(context, SampleSignature.class);
                            sample.putExtra("moduleKey", menuModule.getModule_key());
                            startActivityForResult(sample, RequestCodes.UPLOAD_SIGNATURE);
                            return;
                        }
                    }

                    setMarUnmark("2");
                } else {
                    setMarUnmark("1");
                }

            }
        });

    }


    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_safety_meeting));
        // Hidden until initViews, getDetails or setMarUnmark decide from the meeting status
        // whether editing is allowed.
        binding.incHeaderToolbar.ivActionEdit.setVisibility(View.GONE);
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            try {
                // isBaseOpen is set before launching so a second tap cannot open another screen
                // while the first is pending.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The edit screen reads the record from the application's shared model slot,
                    // so it is stored there first. On save, onActivityResult reads the updated
                    // record back from the same slot.
                    application.setModelType(saftyMeetingData);
                    int selectedTab = 0;
                    try {
                        // Sends 1 when the selected tab's tag is "Custom" and 0 otherwise. A null
                        // tab or null tag throws inside the try, so the value stays 0.
                        selectedTab = Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(this,EditSafetyMeetingActivity.class);
                    i.putExtra("Tab", selectedTab);
                    i.putExtra("IsFromPreview", true);
                    i.putExtra("title",getText(binding.incHeaderToolbar.textTitle));
                    i.putExtra("isIndividual",isIndividual());
                    i.putExtra("terms",binding.cbTerms.isChecked());
                    startActivityForResult(i, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The action list is rebuilt on each open, so entry names and visibility reflect the
        // current archive state and permissions.
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        // Without a SaftyMeetingData in the shared slot there is nothing to show, so the screen
        // closes.
        if (!(application.getModelType() instanceof SaftyMeetingData)) {
            finish();
            return;
        }
        saftyMeetingData = (SaftyMeetingData) application.getModelType();
        // Individual meetings relabel the attendee section as "Participant", may offer a link to
        // the leader's contact card, and hide the group signature button. Group meetings show that
        // button instead.
        if (isIndividual()) {
            binding.tvAttendeesLabel.setText(languageHelper.getStringFromString("Participant"));
            //Grant Access Contact for Meeting Leader
            if (hasReadAccessDirectorywithEnable("directories")) {
                // The leader link appears only with directory read access. The click handler reads
                // saftyMeetingData when tapped, so it uses the leader of the newest copy.
                binding.ivRedirectMeetingLeader.setVisibility(View.VISIBLE);
                binding.ivRedirectMeetingLeader.setOnClickListener(v -> {
                    if (!isBaseOpen && saftyMeetingData != null) {
                        isBaseOpen = true;
                        Intent i = new Intent(this,ContactDetailPopup.class);
                        i.putExtra("id", saftyMeetingData.getLeader_id());
                        i.putExtra("isEdit", false);
                        startActivity(i);
                    }
                });
            } else {
                binding.ivRedirectMeetingLeader.setVisibility(View.GONE);
            }
            binding.tvViewSignature.setVisibility(View.GONE);
            binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromString("Individual")+" "+mainModule.getModule_name());
        } else {
            binding.tvViewSignature.setVisibility(View.VISIBLE);
            binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromString("Group")+" "+mainModule.getModule_name());
        }
        // Assigned before initTabViews and setData, both of which read menuModule's write access
        // and module key.
        if (isIndividual())
            menuModule = application.getModule("safety_meetings_individual");
        else
            menuModule = application.getModule("safety_meetings_group");
        // Must exist before getDetails or setMarUnmark enqueue calls on it.
        mAPIService = ConstantData.getAPIService(this);
        initTabViews();

        try {
            // Without write access on the parent module, the toolbar actions are hidden and a
            // no-access message is shown. The short text is used when company access is not empty,
            // otherwise the long one. Attachments start read-only, although setAttachments later
            // reapplies access based on menuModule.
            if (checkIdIsEmpty(mainModule.getCan_write())) {
                if (!checkIdIsEmpty(mainModule.getHas_company_access())) {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When isDetail accepts the intent, the held record is fetched again. The setData call
        // below still renders the held copy at once, and getDetails replaces it when the response
        // arrives. Otherwise the terms row and the edit button are set from the held copy.
        if (isDetail(getIntent())) {
            getDetails();
        } else {
            if (checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting())) {
                binding.llTerm.setVisibility(View.VISIBLE);
            }
            // Status "2" is the completed state sent by setMarUnmark, and a completed meeting
            // cannot be edited.
            if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                binding.incHeaderToolbar.ivActionEdit.setVisibility(View.GONE);
            } else {
                binding.incHeaderToolbar.ivActionEdit.setVisibility(View.VISIBLE);
            }
        }
        setData(saftyMeetingData);
    }

    private void initTabViews() {
        // Details is added first and is always present; Custom is appended later by setCustomValue
        // only when values exist.
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their tag text, case-insensitively, not by position, so the
                // late-added Custom tab dispatches correctly wherever it sits.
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
     * Details shows the scroll view and hides the custom-fields container; onCustomTabSelect does
     * the reverse.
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
     * Central renderer for the record, called on first load, after a detail fetch, after a status
     * change and after an edit. setCustomValue runs before the tab tag is written further down, so
     * the tag matches the tab bar's final visibility.
     */
    private void setData(SaftyMeetingData data) {
        binding.cbTerms.setText(String.format(getString(R.string.formatted_in_sm), data.getLeader_name()));
        // Shows only the date when there is no time, otherwise the date followed by the time in
        // parentheses.
        if (checkIsEmpty(data.getMeeting_time()))
            binding.tvDate.setText(data.getMeeting_date());
        else
            binding.tvDate.setText(data.getMeeting_date() + " (" + data.getMeeting_time() + ")");

        // The location row is shown only when checkIdIsEmpty finds a project name.
        if (!checkIdIsEmpty(data.getProject_name())) {
            show( binding.llLocation);
            binding.tvLocation.setText(data.getProject_name());
        } else {

            hide( binding.llLocation);
        }

        binding.tvMeetingLeader.setText(data.getLeader_name());
        binding.tvTopicName.setText(data.getTitle());
        // The test uses the HTML with its markup stripped, so a description made only of tags or
        // whitespace hides the block. A non-empty one is rendered as HTML.
        if (checkIsEmpty(html2text(data.getTopic_description()))) {
            binding.chTopicText.setVisibility(View.GONE);
        } else {
            binding.chTopicText.setVisibility(View.VISIBLE);
            binding.chTopicText.setHTML(data.getTopic_description());
        }
        setCommonNotes();

        setCustomValue(data);
        // Only attachments passing getFilesFilter are shown.
        ArrayList<AWS_FileData> files = getFilesFilter(data.getAws_files());
        setAttachments(files);
        setSignature();

        // The created-by line appears on both tabs and only when an added date exists.
        if (!checkIdIsEmpty(data.getDate_added())) {
            binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(data.getDate_added(), data.getTime_added(), data.getAdded_by()));
            binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy( data.getDate_added(),  data.getTime_added(),  data.getAdded_by()));
        }
        // Individual meetings have no attendee list. Group meetings rebuild SelectedAttendies and
        // the attendee rows here.
        if (isIndividual()) {
            binding.llAttendees.setVisibility(View.GONE);
        } else {
            setAttendees();
        }

        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvMeetingLeader);
        checkTextViewEmpty(binding.tvTopicName);

        // Re-ticks the box from the record on every render, so an unsaved tick is replaced by the
        // server or edited value.
        binding.cbTerms.setChecked(data.getTerms().equals("1"));

        // Full control is given when the user may delete module items or is the meeting leader,
        // and the menu module is writable. A completed meeting then locks the checkbox and offers
        // "Incomplete". Without control, the button stays visible but disabled and the checkbox is
        // disabled, with the label still following the status.
        if ((UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1") || data.getLeader_id().equalsIgnoreCase(application.getUser_id())) && !checkIdIsEmpty(menuModule.getCan_write())) {
            binding.tvMarkComplete.setVisibility(View.VISIBLE);
            if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                binding.tvMarkComplete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
                binding.cbTerms.setEnabled(false);
            } else {
                binding.tvMarkComplete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
                binding.cbTerms.setEnabled(true);
            }

        } else {
            binding.tvMarkComplete.setVisibility(View.VISIBLE);
            binding.tvMarkComplete.setEnabled(false);
            binding.cbTerms.setEnabled(false);
            if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                binding.tvMarkComplete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
            } else {
                binding.tvMarkComplete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
            }
        }

        // Records 1 when the tab bar ended up visible and 0 otherwise; the keyboard listener in
        // onCreate reads this when the keyboard closes.
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

        // The project link needs project read access and an id of one or more digits only. For
        // example "42" passes, while an empty id or "abc" hides the link.
        if (hasAccessReadWithEnable("projects") && saftyMeetingData.getProject_id().matches("\\d+")) {

            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(v -> {
                if (!checkIdIsEmpty(data.getProject_id())) {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(data.getProject_id());
                    // Replaces the shared model slot with a ProjectData carrying only the id,
                    // which the project screen reads. The edit button stores the meeting back into
                    // the slot before its own launch.
                    application.setModelType(projectData);


                    Intent goToProjectPreview = new Intent(context, ProjectPreviewActivity.class);
                    goToProjectPreview.putExtra("id", saftyMeetingData.getProject_id());
                    goToProjectPreview.putExtra("type", "project");
                    startActivity(goToProjectPreview);
                }
            });
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }

        // Opens the group signature screen with the attendees in the map's order. isView is true
        // only when the menu module's can_write is "1", and meeting_status_key is true for
        // completed meetings. Changes made there are picked up through isUpdated or the
        // UPDATE_SIGNATURE event, not by this request code.
        binding.tvViewSignature.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ArrayList<Employee> employees = new ArrayList<>();
                for (String key : SelectedAttendies.keySet()) {
                    employees.add(SelectedAttendies.get(key));
                }
                Intent in = new Intent(this,GroupSignatureActivity.class);
                in.putExtra("isView", menuModule.getCan_write().equals("1"));
                in.putExtra("isPreview", true);
                in.putExtra("item_id", saftyMeetingData.getMeeting_id());
                in.putExtra("meeting_status_key", saftyMeetingData.getMeeting_status().equalsIgnoreCase("2"));
                in.putExtra("data", employees);
                in.putExtra("moduleKey", menuModule.getModule_key());
                startActivityForResult(in, 401);
            }
        });
    }

    /**
     * Keeps only files whose file_save_when_send_email flag equals "0", ignoring case; files with
     * any other value are left out of the preview.
     */
    private ArrayList<AWS_FileData> getFilesFilter(ArrayList<AWS_FileData> files) {
        ArrayList<AWS_FileData> list=new ArrayList<>();
        for (AWS_FileData item:files) {
            if(item.getFile_save_when_send_email().equalsIgnoreCase("0"))
                list.add(item);
        }
        return list;
    }

    /**
     * An empty signature hides the signature block. Otherwise the stored value is loaded into the
     * image view through GlideHelper's signature type.
     */
    public void setSignature() {
        if (saftyMeetingData.getSignature().equalsIgnoreCase("")) {
            binding.incPreviewSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incPreviewSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature,saftyMeetingData.getSignature(),binding.incPreviewSignature.ivSignature,null);
        }
    }

    /**
     * The project and meeting ids are set first so uploads from this view attach to this meeting.
     * A writable menu module gets an editable list, with null or empty input replaced by a new
     * empty list. Otherwise the files are passed as they are to the read-only view.
     */
    private void setAttachments(ArrayList<AWS_FileData> awsFiles) {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(saftyMeetingData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(saftyMeetingData.getMeeting_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (awsFiles == null || awsFiles.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            } else {
                binding.attachmentViewPreview.setAttachments(awsFiles);
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(awsFiles);
        }

    }

    /**
     * Writable modules get the notes in preview mode with adding enabled and tied to this meeting,
     * its project and the parent module. Otherwise the notes are set without editing. Called again
     * whenever notes_data changes.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotesPreviewMode(saftyMeetingData.getNotes_data());
            binding.incEditCommonNoteLayout.editCommonNotes.setRecordId(saftyMeetingData.getMeeting_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setProjectId(saftyMeetingData.getProject_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(mainModule);
            binding.incEditCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotes(saftyMeetingData.getNotes_data(), false);
            binding.incEditCommonNoteLayout.editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Decides whether any custom field has a value worth showing. A field counts when form_array
     * holds its name and the trimmed string is neither empty nor "[]". A "select" field must also
     * pass checkIdIsEmpty. Values Gson cannot turn into a string throw, and the catch skips that
     * field.
     */
    private void setCustomValue(SaftyMeetingData data) {
        boolean isCustomFieldsAvailable = false;
        if (data.getForm_array() != null) {
            // Iterates the field definitions, not the stored values, so values without a matching
            // definition are ignored. A null form_array means no field counts.
            for (int i = 0; i < data.getCustom_field_form_json_decode().size(); i++) {
                if (data.getForm_array().has(data.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String data1 = data.getForm_array().get(data.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!data1.isEmpty() && !data1.equalsIgnoreCase("[]")) {
                            boolean isCustomSelect = data.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select");
                            if (!isCustomSelect || !checkIdIsEmpty(data1)) {
                                isCustomFieldsAvailable = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // Tabs appear only when at least one field is filled and the user may read custom fields.
        // The Custom tab is appended once at the end, since isTabAvailable prevents duplicates.
        // Otherwise the tab bar is hidden and any Custom tab is removed, leaving Details alone.
        if (isCustomFieldsAvailable && application.isReadCustomFields()) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(data.getCustom_field_form_json_decode(), data.getForm_array(), false);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility( View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    @Override
    public void onClick(ActionView action_id) {
        // Dispatches on the id of the chosen entry. An id matching no branch does nothing.
        if (action_id.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(SafetyMeetingPreviewActivity.this, "SafetyMeeting", saftyMeetingData.getMeeting_id(), "", saftyMeetingData.getEmail_subject());
        } else if (action_id.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent goToPdf = new Intent(this, PDFViewActivty.class);
            goToPdf.putExtra("screen", "safety_meeting");
            goToPdf.putExtra("id", saftyMeetingData.getMeeting_id());
            goToPdf.putExtra("title", menuModule.getModule_name());

            goToPdf.putExtra("subject", saftyMeetingData.getEmail_subject());
            // An empty project id marks the PDF as having no project and passes an empty id. Any
            // other value is passed along as the project.
            if (!saftyMeetingData.getProject_id().equalsIgnoreCase("")) {
                goToPdf.putExtra("isProjectVisible", true);
                goToPdf.putExtra("project_id", saftyMeetingData.getProject_id());
            } else {
                goToPdf.putExtra("isProjectVisible", false);
                goToPdf.putExtra("project_id", "");
            }
            startActivity(goToPdf);
        } else if (action_id.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active record ("0") asks for confirmation before archiving with "1". An archived
            // record is restored with "0" straight away, without a dialog.
            if (saftyMeetingData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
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

        } else if (action_id.getId() == ActionView.ActionId.delete.getId()) {
            // Hands the delete to DeleteRecordActivity under request 210. onActivityResult treats
            // result code 10 for that request as a finished delete.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "safety_meetings");
                intent.putExtra("key", saftyMeetingData.getMeeting_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (action_id.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(SafetyMeetingPreviewActivity.this, mainModule.getModule_key(), mainModule.getWeb_page(), saftyMeetingData.getMeeting_id());

        }


    }

    /**
     * Starts from the module's standard action list and adjusts only three entries; every other
     * entry passes through unchanged.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.safety_meeting);

        for (int i = 0; i < actionViews.size(); i++) {
            ActionView actionView = actionViews.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is visible only when the user may delete module items and the menu
                // module's can_write is "1".
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1") && menuModule.getCan_write().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
                actionView.setVisible(mainModule != null);
            }
            // The archive entry's label follows is_deleted, matching the branch onClick takes for
            // the same value.
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (saftyMeetingData.getIs_deleted().equalsIgnoreCase("0"))
                    actionView.setActionName("Archive This Item");
                else
                    actionView.setActionName("Change Status to Active");
            }
            list.add(actionView);
        }
        return list;
    }

    /**
     * When the helper calls back, the local is_deleted is flipped rather than set from status.
     * This matches because onClick picked status from the same flag. Then "refreshSafetyMettings"
     * is posted so list screens reload; the next action menu shows the new label.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(SafetyMeetingPreviewActivity.this, saftyMeetingData.getMeeting_id(), "safety_meetings", status, result -> {
            if (saftyMeetingData.getIs_deleted().equalsIgnoreCase("0"))
                saftyMeetingData.setIs_deleted("1");
            else
                saftyMeetingData.setIs_deleted("0");
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshSafetyMettings", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void getDetails() {
        startprogressdialog();
        try {
            // Uses the menu module's id, so individual and group meetings are fetched under their
            // own module.
            mAPIService.get_safety_meeting_detail("get_safety_meeting_detail", saftyMeetingData.getMeeting_id(), menuModule.getModule_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
                @Override
                public void onResponse(Call<SaftyMeetingUpdateResponce> call, Response<SaftyMeetingUpdateResponce> response) {
                    stopprogressdialog();
                    // On success "1", the record is replaced and re-rendered. Any other success
                    // value shows the server message and closes the screen. An unsuccessful HTTP
                    // status or a null body only stops the progress dialog and keeps the old copy.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                saftyMeetingData = response.body().getData();

                                if (checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting())) {
                                    binding.llTerm.setVisibility(View.VISIBLE);
                                }
                                if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                                    binding.incHeaderToolbar.ivActionEdit.setVisibility(View.GONE);
                                } else {
                                    binding.incHeaderToolbar.ivActionEdit.setVisibility(View.VISIBLE);
                                }
                                setData(saftyMeetingData);
                                // After the render, setCustomValue runs again once ApiCallHandler
                                // reports its custom field call done. The tab tag is then
                                // rewritten so the keyboard listener restores the right
                                // visibility.
                                ApiCallHandler.getInstance().initCallForCustomFields(SafetyMeetingPreviewActivity.this, true, () -> {
                                    setCustomValue(saftyMeetingData);
                                    binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                                });
                            } else {
                                ContractorApplication.showToast(SafetyMeetingPreviewActivity.this, response.body().getMessage(), true);
                                finish();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SaftyMeetingUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    // A network failure leaves the screen open with the previous copy and shows
                    // the error.
                    ContractorApplication.showErrorToast(SafetyMeetingPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAttendees() {
        // A new map and a cleared row container on each call, so repeated renders never duplicate
        // attendees.
        SelectedAttendies = new LinkedHashMap<>();
        binding.llAttendeesName.removeAllViews();
        if (saftyMeetingData.getAttendees_details() != null && !saftyMeetingData.getAttendees_details().isEmpty()) {
            binding.llAttendees.setVisibility(View.VISIBLE);
            // Read once before the loop and passed to every row view.
            boolean accessDirectory = hasReadAccessDirectorywithEnable( "directories");
            for (int i = 0; i < saftyMeetingData.getAttendees_details().size(); i++) {
                SaftyMeetingData.Attendees_details attendees_item = saftyMeetingData.getAttendees_details().get(i);
                Employee item = new Employee();
                item.setFirst_name(attendees_item.getFirst_name());
                item.setLast_name(attendees_item.getLast_name());
                item.setCompany_name(attendees_item.getCompany_name());
                item.setSignature(attendees_item.getSignature());
                item.setContact_id(attendees_item.getContact_id());
                item.setAttendee_contact_id(attendees_item.getAttendee_contact_id());
                item.setDisplay_name( getDisplayName(item.getFirst_name(),  item.getLast_name(),  item.getCompany_name()));
                item.setSignature(attendees_item.getSignature());
                item.setUser_id(attendees_item.getUser_id());
                // Contact id wins when present. For example, an empty contact id with user id "7"
                // gives key "7", and a later attendee with the same key replaces this one in the
                // map.
                String key = checkIdIsEmpty(item.getContact_id()) ? item.getUser_id() : item.getContact_id();
                SelectedAttendies.put(key, item);
                POSupplierItemView poItemView = new POSupplierItemView(this, item, accessDirectory);
                binding.llAttendeesName.addView(poItemView);
            }
        } else {
            binding.llAttendees.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the attachment view first so it can finish its own uploads. A
        // successful upload stores the new file list on the current record.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileData) {
                if (saftyMeetingData != null) {
                    saftyMeetingData.setAws_files(awsFileData);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // Uses the edited record only when the edit screen reports a save and the shared
                // slot still holds a SaftyMeetingData. In any other OK result the record is
                // fetched from the server again.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof SaftyMeetingData) {
                    SaftyMeetingData updatedData = (SaftyMeetingData) application.getModelType();
                    if (updatedData != null) {
                        saftyMeetingData = updatedData;
                        if (checkIdIsEmpty(updatedData.getGroup_safety_meeting())) {
                            // Same view as binding.llTerm, looked up by id.
                            findViewById(R.id.llTerm).setVisibility(View.VISIBLE);
                        }
                        if (updatedData.getMeeting_status().equalsIgnoreCase("2")) {
                            binding.incHeaderToolbar.ivActionEdit.setVisibility(View.GONE);
                        } else {
                            binding.incHeaderToolbar.ivActionEdit.setVisibility(View.VISIBLE);
                        }
                        setData(updatedData);
                        // The edit screen may name the tab to reopen. A missing tab throws, and
                        // the catch keeps the current one.
                        if (data.hasExtra("Tab")) {
                            String type = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,type))).select();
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
            // Cancelling an edit can still restore the tab the user was on.
            if (data != null && data.hasExtra("Tab")) {
                String type = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,type))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Set by GroupSignatureActivity when a signature changed: the meeting is loaded again once.
        if (isUpdated) {
            isUpdated = false;
            getDetails();
        }
        // After a delete, list screens are told to drop the record and the dashboard refreshes if
        // its fragment reference is set; then the screen closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deleteSafetyMettings", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ( ConstantData.dashBoardFragment2 !=null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        // When the notes screen returns the list, it replaces notes_data directly. Without it,
        // notes are fetched from the server, but only when the meeting has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if  (data != null && data.hasExtra("data")) {
                ArrayList notesData = (ArrayList) data.getSerializableExtra("data");
                if (notesData != null) {
                    saftyMeetingData.setNotes_data(notesData);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(saftyMeetingData.getMeeting_id())) {
                getCommonNotes();
            }


        }
        // A returned signature path is stored, shown, and immediately used to mark the meeting
        // complete with "2". This covers both the checkbox and the mark-complete paths.
        if (requestCode == RequestCodes.UPLOAD_SIGNATURE && resultCode == 10) {
            if (data != null) {
                String path = data.getStringExtra("data");
                if (path != null) {
                    saftyMeetingData.setSignature(path);
                    setSignature();
                    setMarUnmark("2");
                }

            }
        }


    }

    /**
     * Sends the full status form, not a delta. terms comes from the checkbox at call time,
     * group_safety is always "0", and the meeting date is converted from the app's display format.
     * On success the server copy replaces the record and setData redraws it. The extra label, edit
     * and checkbox updates then follow the returned status. An unsuccessful response changes
     * nothing and shows nothing.
     */
    public void setMarUnmark(String Action) {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "update_safety_meeting_status");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("terms", binding.cbTerms.isChecked() ? "1" : "0");
        map.put("meeting_id", saftyMeetingData.getMeeting_id());
        map.put("group_safety", "0");
        map.put("meeting_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), saftyMeetingData.getMeeting_date()));
        map.put("meeting_status", Action);
        map.put("signature", saftyMeetingData.getSignature());

        mAPIService.mark_unmark(map).enqueue(new Callback<SaftyMeetingUpdateResponce>() {
            @Override
            public void onResponse(Call<SaftyMeetingUpdateResponce> call, Response<SaftyMeetingUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    saftyMeetingData = response.body().getData();
                    setData(saftyMeetingData);
                    if (saftyMeetingData.getMeeting_status().equalsIgnoreCase("2")) {
                        binding.tvMarkComplete.setText(languageHelper.getStringFromString("Mark Meeting as Incomplete"));
                        binding.incHeaderToolbar.ivActionEdit.setVisibility(View.GONE);
                        binding.cbTerms.setEnabled(false);

                    } else {
                        binding.tvMarkComplete.setText(languageHelper.getStringFromString("Mark Meeting as Complete"));
                        binding.incHeaderToolbar.ivActionEdit.setVisibility(View.VISIBLE);
                        binding.cbTerms.setEnabled(true);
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

    private void getCommonNotes() {
        // Fetches notes under the parent module's key, then redraws the notes block with the
        // result.
        CommonApisCalls.getNote(context, saftyMeetingData.getMeeting_id(), mainModule.getModule_key(), result -> {
            saftyMeetingData.setNotes_data(result);
            setCommonNotes();
        });
    }

    private boolean isIndividual() {
        // Reads the current record, so the answer can change after a reload replaces
        // saftyMeetingData.
        return checkIdIsEmpty(saftyMeetingData.getGroup_safety_meeting());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        hideSoftKeyboardRunnable(this);
    }
    @Subscribe
    public void eventHandler(DefaultEvent mMessage) {
        // Only "UPDATE_SIGNATURE" triggers a reload; every other event type is ignored.
        if (mMessage.getType().equalsIgnoreCase("UPDATE_SIGNATURE")) {
            getDetails();
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, and EventBus rejects
        // registering the same subscriber twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Registration lasts until destroy, so events posted while this screen is in the
        // background still trigger reloads.
        EventBus.getDefault().unregister(this);
    }
}
