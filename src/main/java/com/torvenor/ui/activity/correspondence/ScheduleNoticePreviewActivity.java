/*
 * Shows a read-only preview of one schedule-notice correspondence record, which it takes from the
 * application's shared model slot, with a Details tab and, when custom field values exist, a
 * Custom tab. onCreate builds the toolbar, then initViews reads the record, applies
 * write-permission rules, may start a server refresh through getDetails, and renders everything
 * through setData. The toolbar opens either the editor or a bottom sheet of actions (share, PDF
 * view, archive toggle, delete, share link), and onActivityResult re-renders edited data, closes
 * the screen after a delete and reloads notes. The model slot is also how the record is passed to
 * the editor and read back after a save.
 */
package com.torvenor.ui.activity.correspondence;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.databinding.ActivityScheduleNoticePreviewBinding;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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
 * Acts as the bottom sheet's item listener, so every action picked from the sheet arrives in
 * onClick below.
 */
public class ScheduleNoticePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ActivityScheduleNoticePreviewBinding binding;
    ContractorApplication contractorApplication;
    User loginUserData;
    /**
     * Record being shown. getDetails or an edit result can replace it, and it is also changed in
     * place: status name, archive flag and notes.
     */
    CorrespondenceData correspondenceData;
    Modules menuModule;
    /**
     * Request code for the editor. It is kept distinct from 210, used for deletion, and from
     * RequestCodes.NOTES_ADD, so onActivityResult can tell the three results apart.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    private APIService mAPIService;
    /**
     * Filled by setType with the types whose type string is "correspondence_schedule_notice".
     * setType then searches it to turn the record's notice_type id into a display name.
     */
    ArrayList<Types> projectTypeList = new ArrayList<>();
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any helper below touches its
        // views.
        this.binding = ActivityScheduleNoticePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before setToolbar and initViews because both use it, for the title and for the
        // created-by text.
        languageHelper = new LanguageHelper(this,getClass());

        // The toolbar is wired first. initViews may call finish() when no correspondence record is
        // available, and in that case it returns before any data is rendered.
        setToolbar();
        initViews();

        try {
            // An optional "Tab" extra names the tab to open. If no tab matches, the lookup or
            // requireNonNull throws inside the inner try, the error is only logged, and the
            // default selection stays.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");
                try {
                    TabLayout.Tab tab1 = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab));
                    Objects.requireNonNull(tab1).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. When the keyboard closes, they
        // come back only if setData tagged them as visible (tag 1), so a hidden tab bar stays
        // hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                // The tag is stored as an Integer, so equals(1) compares against the autoboxed
                // Integer 1. A null tag means setData never ran, and the tabs stay as they are.
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }


    /**
     * Finds the toolbar icons and assigns them to inherited fields, sets the localized title, and
     * attaches the edit, action-sheet and back handlers.
     */
    private void setToolbar() {
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_schedule_notice));
        iv_action_edit.setOnClickListener(view -> {
            // isBaseOpen is set before opening anything, so further taps are ignored while it
            // stays true. This avoids stacking a second editor or action sheet.
            if (!isBaseOpen) {
                isBaseOpen = true;
                int tabValue = 0;
                try {
                    // Passes 1 to the editor when the selected tab is tagged "Custom", otherwise
                    // 0. If the tab or its tag is null, requireNonNull throws, the catch logs it,
                    // and tabValue stays 0.
                    TabLayout.Tab tab1 = binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition());
                    Object tag = Objects.requireNonNull(tab1).getTag();
                    if (Objects.requireNonNull(tag).equals("Custom")) {
                        tabValue = 1;
                    } else {
                        tabValue = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The editor receives the record through the application's model slot rather than
                // an intent extra. onActivityResult reads the saved version back from that same
                // slot.
                application.setModelType(correspondenceData);
                Intent i = new Intent(this, EditCorrespondenceActivity.class);
                i.putExtra("Tab", tabValue);
                i.putExtra("IsFromPreview", true);
                // Tells the shared editor which correspondence type it is editing, using the
                // schedule_notice entry of its Type enum.
                i.putExtra("CorrType", EditCorrespondenceActivity.Type.schedule_notice.toString());
                startActivityForResult(i, REQ_CODE_EDIT_ACTION);
            }
        });

        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet lists the items built by getActionMenu. Passing this activity as the
                // listener routes each selection to onClick.
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }

        });

        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Needs a CorrespondenceData in the model slot. Otherwise the activity finishes and returns
     * immediately, so no code below runs with a null record.
     */
    private void initViews() {
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
        } else {
            finish();
            return;
        }
        // The logged-in user, the "correspondences" module and the API service are loaded here.
        // getActionMenu, getDetails and the permission checks use them later.
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        menuModule = contractorApplication.getModule("correspondences");
        mAPIService = ConstantData.getAPIService();
        initTabViews();
        try {
            // An empty can_write, as judged by checkIdIsEmpty, means no write access. The action
            // buttons are hidden and a notice is shown: the short message when company access is
            // set, the long one when it is not. Any exception here, such as a missing module, is
            // only logged.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                }
                ll_action_button =  findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When isDetail reports a detail launch, a fresh copy is fetched from the server. setData
        // still runs right away with the cached record, so the screen is filled while the request
        // is pending.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        }
        setData(correspondenceData);
    }

    /**
     * Adds the Details tab and routes tab selection by tab text, ignoring case. The Custom tab is
     * added or removed later by setCustomValue, depending on the data.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching by text, not position, keeps the dispatch correct whether or not a
                // Custom tab exists.
                if (Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase("Custom")) {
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
     * Details shows the scroll view and hides the custom-field container. onCustomTabSelect does
     * the reverse, so exactly one of the two is visible.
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
     * Renders every field of the given record. It is called again after a refresh or an edit, so
     * each helper it calls must overwrite or clear what it set before.
     */
    private void setData(CorrespondenceData correspondenceData) {
        binding.tvProject.setText(correspondenceData.getProject_name());
        // Date display rules. With an empty time only the date is shown; with an empty date only
        // the time is shown; otherwise both appear, so date D and time T give "D (T)".
        if (checkIsEmpty(correspondenceData.getCorrespondence_time())) {
            binding.tvDate.setText(correspondenceData.getCorrespondence_date());
        } else if (checkIsEmpty(correspondenceData.getCorrespondence_date())) {
            binding.tvDate.setText(correspondenceData.getCorrespondence_time());
        } else {
            binding.tvDate.setText(correspondenceData.getCorrespondence_date() + " (" + correspondenceData.getCorrespondence_time() + ")");
        }
        setSelectedToEmpploye();
        setCommonNotes();
        binding.tvFrom.setText(correspondenceData.getFrom_username());
        setType();
        binding.tvItemId.setText(correspondenceData.getPrefix_company_correspondence_id());
        // A delay of "0" days is shown as blank instead of the digit.
        if (correspondenceData.getDays_delay().equalsIgnoreCase("0")) {
            binding.tvOfDaysDelayed.setText("");
        } else {
            binding.tvOfDaysDelayed.setText(correspondenceData.getDays_delay());
        }
        // The status id is looked up among the user's types by type_id, ignoring case, and the
        // first match wins. Its name is also stored on the record as rfi_status_name, and an empty
        // status clears both.
        if (!checkIdIsEmpty(correspondenceData.getRfi_status())) {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getType_id().equalsIgnoreCase(correspondenceData.getRfi_status())) {
                    binding.tvStatus.setText(types.get(i).getName());
                    this.correspondenceData.setRfi_status_name(types.get(i).getName());
                    break;
                }
            }
        } else {
            binding.tvStatus.setText("");
            this.correspondenceData.setRfi_status_name("");
        }
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvFrom);
        checkTextViewEmpty(binding.tvItemId);
        checkTextViewEmpty(binding.tvOfDaysDelayed);
        // The same created-by line is written to the Details footer and the Custom footer, so it
        // reads the same on either tab.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));
        setCustomValue(correspondenceData);
        // Tag 1 lets the keyboard listener show the bottom tabs again once the keyboard hides
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Despite its name, isEmpty becomes true when at least one defined custom field has a
     * non-blank value. For example, fields [a, b] with form values {a: "", b: "x"} set it through
     * b. Only then, and only if the user may read custom fields, are the tabs and the Custom tab
     * shown.
     */
    private void setCustomValue(CorrespondenceData correspondenceData) {
        boolean isEmpty = false;
        // Without form values there is nothing to show, so the flag stays false and the Custom tab
        // is removed.
        if (correspondenceData.getForm_array() != null) {
            for (int i = 0; i < correspondenceData.getCustom_field_form_json_decode().size(); i++) {
                if (correspondenceData.getForm_array().has(correspondenceData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that cannot be read as a string throws inside getAsString. The
                        // catch logs it and moves on to the next field without setting the flag.
                        if (!correspondenceData.getForm_array().get(correspondenceData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isEmpty = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // In this branch the tab bar becomes visible, and the read-only custom fields view is
        // built from the field definitions and form values.
        if (isEmpty && application.isReadCustomFields()) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(correspondenceData.getCustom_field_form_json_decode(), correspondenceData.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            // The check keeps a second Custom tab from being added when setData runs again after a
            // refresh or an edit.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            // Hiding the bar and removing the Custom tab keeps the keyboard listener from showing
            // tabs that have no content.
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    /**
     * Maps the record's notice_type id to a display name in two passes: filter by type category,
     * then match by id.
     */
    private void setType() {
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types t = types.get(i);
            // Only types in the schedule-notice category are candidates. Ids from other categories
            // cannot supply the name.
            if (t.getType().equalsIgnoreCase("correspondence_schedule_notice")) {
                projectTypeList.add(t);
            }
        }
        for (int i = 0; i < projectTypeList.size(); i++) {
            Types types1 = projectTypeList.get(i);
            // The id comparison ignores case and stops at the first match. With no match, the
            // notice type view keeps whatever text it already has.
            if (types1.getType_id().equalsIgnoreCase(correspondenceData.getNotice_type())) {
                binding.tvNoticeType.setText(types1.getName());
                break;
            }
        }
        checkTextViewEmpty(binding.tvNoticeType);
    }

  
    /**
     * With write access, the notes editor gets the record id, project id and module, so notes can
     * be added from the preview. Without it, the notes are shown read-only.
     */
    private void setCommonNotes() {
       if(!checkIdIsEmpty(menuModule.getCan_write())){
           binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(correspondenceData.getNotes_data());
           binding.incEditCommonNote.editCommonNotes.setRecordId(correspondenceData.getCorrespondence_id());
           binding.incEditCommonNote.editCommonNotes.setProjectId(correspondenceData.getProject_id());
           binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
           binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
       }else {
           // The second argument to setNotes is false in this read-only branch.
           binding.incEditCommonNote.editCommonNotes.setNotes(correspondenceData.getNotes_data(),false);
           binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
       }
    }
    /**
     * Handles the action picked from the bottom sheet by comparing its id with each ActionId. Ids
     * that match none of them do nothing.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            // Requests the PDF link for this record, using "ScheduleNotice" as the document kind,
            // and hands it to the base class sharing flow.
            getpdfUrl(this, "ScheduleNotice", correspondenceData.getCorrespondence_id(), "", correspondenceData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "correspondance2");
            intent.putExtra("id", correspondenceData.getCorrespondence_id());
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("subject", correspondenceData.getEmail_subject());
            // An empty project id means the record has no project. The PDF viewer is then told to
            // hide the project and gets an empty id.
            if (!correspondenceData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", correspondenceData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        }
        else if (view.getId()== ActionView.ActionId.close_completed.getId()) {
            // An is_deleted value of "0" means the record is active, so archiving asks for
            // confirmation first. An archived record is reopened right away without a dialog.
            if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (view.getId()== ActionView.ActionId.delete.getId()) {
            // Deletion is confirmed and done in DeleteRecordActivity. A result code of 10 for
            // request 210 then closes this screen in onActivityResult.
            Intent i = new Intent(this, DeleteRecordActivity.class);

            try {
                i.putExtra("modualkey", "correspondences");
                i.putExtra("key", correspondenceData.getCorrespondence_id());
            } catch (Exception e) {
                e.printStackTrace();
            }

            startActivityForResult(i, 210);
        } else if (view.getId()== ActionView.ActionId.share_link.getId()) {
            // Builds a shareable link from the module key, its web page and the record id.
            CommonApisCalls.generateShareLink(this,menuModule.getModule_key(),menuModule.getWeb_page(),correspondenceData.getCorrespondence_id());
        }
    }

    /**
     * Builds the action sheet items from the schedule-notice action list, adjusting two of them to
     * the current user and the current record.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> action_list = ActionView.getActionList(ActionView.ModuleClass.correspondence_schedule_notice);
        for (int i = 0; i < action_list.size(); i++) {
            ActionView actionView = action_list.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is shown only when the logged-in user is the main admin user ("1").
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            // The archive action's label follows the record's state: "Archive This Item" while
            // active, "Open/Active" while archived.
            if (actionView.getId() == ActionView.ActionId.close_completed.getId()) {
                if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Open/Active");
                }
            }
            list.add(actionView);
        }
        return list;
    }

    /**
     * Sends the archive flag, "1" to archive and "0" to reopen. On the callback the local flag is
     * flipped, not copied from the argument.
     */
    public void ChangeActiveToAchive(String archive) {
        CommonApisCalls.ChangeActiveToAchieve(this, correspondenceData.getCorrespondence_id(), menuModule.getModule_key(), archive, enabledStatus -> {
            // The flip matches the request because callers pass "1" only when is_deleted is "0".
            // The flag becomes "1" or "0" accordingly, which updates the action label the next
            // time the sheet opens.
            if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                correspondenceData.setIs_deleted("1");
            } else {
                correspondenceData.setIs_deleted("0");
            }
            try {
                // Posting the refresh event lets subscribers reload their correspondence data
                // after the state change.
                EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the current record by id, module, company and user. On success it replaces the local
     * copy, re-renders it, then reloads custom field definitions and re-applies custom values.
     */
    public void getDetails() {
        startprogressdialog();
        // A null id skips the request.
        if (correspondenceData.getCorrespondence_id() != null) {
            Call<CorrespondanceUpdateResponse> call = mAPIService.get_correspondence_detail("get_correspondence_detail", correspondenceData.getCorrespondence_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id());
            call.enqueue(new Callback<CorrespondanceUpdateResponse>() {
                @Override
                public void onResponse(Call<CorrespondanceUpdateResponse> call, Response<CorrespondanceUpdateResponse> response) {
                    stopprogressdialog();
                    // An unsuccessful HTTP response or a null body only dismisses the progress
                    // dialog and leaves the cached data on screen.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ScheduleNoticePreviewActivity.this.correspondenceData = response.body().getData();
                            setData(ScheduleNoticePreviewActivity.this.correspondenceData);
                            ApiCallHandler.getInstance().initCallForCustomFields(ScheduleNoticePreviewActivity.this, true, () -> setCustomValue(ScheduleNoticePreviewActivity.this.correspondenceData));
                        } else {
                            // When the server reports failure (success other than "1"), the screen
                            // closes and the server's message is shown as a toast.
                            finish();
                            ContractorApplication.showToast(ScheduleNoticePreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CorrespondanceUpdateResponse> call, Throwable t) {
                    // A network or parsing failure also closes the screen, after showing an error
                    // toast.
                    stopprogressdialog();
                    finish();
                    ContractorApplication.showErrorToast(ScheduleNoticePreviewActivity.this, t);
                }
            });
        }
    }


    /**
     * Rebuilds the "To" list from the record's recipients. Each recipient gets a row showing the
     * name produced by getDisplayName.
     */
    public void setSelectedToEmpploye() {
        // Clearing first keeps repeated calls from setData from duplicating rows.
        binding.llToName.removeAllViews();
        if (correspondenceData.getUser_details() != null && !correspondenceData.getUser_details().isEmpty()) {
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                CorrespondenceData.User_details record = correspondenceData.getUser_details().get(i);
                View viewTextView = LayoutInflater.from(this).inflate(R.layout.preview_text_view, null);
                CustomTextView tv_name = viewTextView.findViewById(R.id.textview);
                String companyName = getDisplayName(record.getFirst_name(), record.getLast_name(),
                        record.getCompany_name());
                tv_name.setText(companyName);
                // Only recipients with a user id and a non-empty display name are added. Skipped
                // entries still count toward the comma rule below.
                if (!checkIdIsEmpty(record.getUser_id()) && !companyName.isEmpty()) {
                    binding.llToName.addView(viewTextView);
                }

                // Every row except the one for the last listed recipient gets a trailing comma.
                // With recipients A, B and C, the rows read "A,", "B,", "C".
                if (i != correspondenceData.getUser_details().size() - 1) {
                    String name = tv_name.getText() + ",";
                    tv_name.setText(name);
                }
            }
            // The whole "To" section is shown only when at least one row was added.
            if (binding.llToName.getChildCount() > 0) {
                binding.llTo.setVisibility(View.VISIBLE);
            } else {
                binding.llTo.setVisibility(View.GONE);
            }
        } else {
            binding.llTo.setVisibility(View.GONE);
        }
    }
    /**
     * Handles three kinds of result: the editor (REQ_CODE_EDIT_ACTION), deletion (request 210) and
     * note addition (NOTES_ADD).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK applies only to the editor in this block. The delete and notes checks below
        // run whatever this block did.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A save is applied only when the editor sets IsSaveData and the model slot holds
                // a CorrespondenceData. Any other OK result refetches the record from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof CorrespondenceData) {
                    CorrespondenceData record = (CorrespondenceData) application.getModelType();
                    if (record != null) {
                        this.correspondenceData = record;
                        setData(record);

                        // After a save, the tab named in the returned "Tab" extra is selected
                        // again. A name that matches nothing is only logged.
                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                TabLayout.Tab tab1 = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab));
                                Objects.requireNonNull(tab1).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Without saved data in hand, the server copy is fetched so the preview
                    // matches what was stored.
                    getDetails();
                }
            }
        }
        else if (resultCode == RESULT_CANCELED) {
            // A cancelled result can still carry a "Tab" extra, and that tab is restored the same
            // way.
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tab1 = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab));
                    Objects.requireNonNull(tab1).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Request 210 with result code 10 means the record was deleted.
        if (requestCode == 210) {
            // Posts the delete event, refreshes the dashboard fragment when it exists, and leaves
            // this preview, since the record is gone.
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("deleteCorrespondance", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                }
                onBackPressed();
            }
        }

        // After a note is added, the returned list replaces the record's notes. Without a returned
        // list, the notes are reloaded from the server if the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("data") ) {
                    // The returned extra is read as a raw ArrayList and stored directly as the
                    // record's notes data.
                    ArrayList recordData = (ArrayList) data.getSerializableExtra("data");
                    if (recordData != null) {
                        correspondenceData.setNotes_data(recordData);
                        setCommonNotes();
                    }
                } else if (!BaseActivity.checkIdIsEmpty(correspondenceData.getCorrespondence_id())) {
                    // Reloads the notes for this record and module through getCommonNotes.
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Fetches the notes for this record and module, stores the result on the record, and redraws
     * the notes view.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, correspondenceData.getCorrespondence_id(), menuModule.getModule_key(), result -> {
            correspondenceData.setNotes_data(result);
            setCommonNotes();
        });
    }
    /**
     * Hides the soft keyboard whenever the activity pauses, so it is not left open over whatever
     * screen comes next.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
