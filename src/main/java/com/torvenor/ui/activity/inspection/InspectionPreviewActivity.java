/*
 * Shows one inspection record read-only, with an action menu for edit, copy, share, PDF,
 * notification, share-link and delete. The record arrives through the application's shared model
 * slot; if the intent asks for detail, the full record is fetched from the server before display.
 * Otherwise the record in the slot is shown as it is. setData fills the views and records on the
 * bottom tab bar whether it is visible, and the keyboard listener reads that mark. Results from
 * the edit, delete and notes screens come back through onActivityResult, which either takes the
 * updated model from the shared slot or fetches the record again.
 */
package com.torvenor.ui.activity.inspection;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.ActivityInspactionPreviewBinding;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ResponseData;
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
 * Implements the bottom sheet's item listener, so each menu choice built by getActionMenu comes
 * back through onClick.
 */
public class InspectionPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Request code for the edit and copy screens. onActivityResult uses it to reload or re-render
     * after those screens close.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    ActivityInspactionPreviewBinding binding;
    /**
     * Both lists are rebuilt on every setStatusAgencyData call from the user's type catalogue, so
     * they only reflect the last render.
     */
    ArrayList<Types> statusList = new ArrayList<>();
    ArrayList<Types> agencyList = new ArrayList<>();
    /**
     * Current record, replaced by the server copy in getDetails and by the shared model after an
     * edit. Every view and action reads from it.
     */
    InspectionData inspectionData;
    Modules menuModule;
    User loginUserData;
    LanguageHelper languageHelper;
    ContractorApplication contractorApplication;
    /**
     * Set in initViews. getDetails and update_item_status depend on initViews having run first.
     */
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding must be inflated before setToolbar and initViews, because both reach views
        // through it.
        binding = ActivityInspactionPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();

        initViews();
        // The bottom tabs are hidden while the soft keyboard is open, so they do not sit above it.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                // Tag 1 means the bottom tabs were visible before the keyboard opened
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    // The tabs are shown again after a 15 ms delay on the main looper, so they
                    // reappear after the keyboard has finished closing.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15L);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets isDetail in initViews read the new request, and not the
        // one that first started the activity.
        setIntent(intent);
        // Re-runs the whole setup for the new record. initTabViews guards against adding the
        // Details tab twice.
        initViews();
    }

    private void setToolbar() {
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_inspection));

        binding.incEditHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            try {
                // isBaseOpen stops a double tap from opening the editor twice. It is set here and
                // cleared elsewhere.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The editor reads the record from the same shared model slot, so it must be
                    // stored before the launch.
                    application.setModelType(inspectionData);
                    int tab = 0;
                    try {
                        // Tab index 1 tells the editor to open on its custom-fields tab. If no tab
                        // is selected, or the tab has no tag, the exception leaves the index at 0.
                        tab = binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition()).getTag().equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, EditInspectionActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", tab);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.incEditHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Passing this as the listener routes the chosen item to onClick.
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());

            }
        });
        binding.incEditHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
        binding.incEditHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        // Anything other than an InspectionData in the shared slot (including null) closes the
        // screen at once.
        if (application.getModelType() instanceof InspectionData) {
            inspectionData = (InspectionData) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            menuModule = contractorApplication.getModule("inspections");
            mAPIService = ConstantData.getAPIService();
            binding.incNoteSection.tvSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_corrections));
            // The tabs must exist before setData, because setCustomValue may add or remove the
            // Custom tab.
            initTabViews();


            try {
                // An empty can_write value means the user may only read. The action buttons are
                // hidden and a no-access message is shown instead.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    // The short message is used when company access is also empty, and the long
                    // one when it is set.
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                    } else {
                        binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    // Starts attachments as an empty read-only list. setData later replaces it
                    // with the record's files.
                    binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Detail mode fetches the full record from the server. getDetails stops the progress
            // dialog it starts through setData(..., false).
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_inspection_id");
                getDetails();
            } else {
                // Without a server fetch, the checklist section starts hidden. setData shows it
                // again if the local record has checklist items.
                binding.llCheckList.setVisibility(View.GONE);
                setData(inspectionData, true);
            }
        } else {
            finish();
        }

    }

    /**
     * isPreview is true only when rendering local data. When it is false, the progress dialog
     * started by getDetails is stopped at the end.
     */
    private void setData(InspectionData inspectionData, boolean isPreview) {
        binding.tvType.setText(inspectionData.getInspection_type());
        binding.tvInspectionId.setText(inspectionData.getCompany_inspection_id());

        binding.tvProject.setText(inspectionData.getProject_name());

        setStatusAgencyData();

        // The assignee line is built from the assignee name and company, with an empty middle
        // part.
        binding.tvAssignTo.setText(getCustomerNameAsFormat(inspectionData.getAssigned_to_name_only(), "", inspectionData.getAssigned_to_company_name()));
        binding.tvPermitNumber.setText(inspectionData.getPermit_number());
        binding.tvPermitExpDate.setText(inspectionData.getPermit_expire_date());
        binding.tvInspectedBy.setText(inspectionData.getInspected_by());
        // The time is appended in brackets only when present. For example, date D and time T show
        // as "D (T)".
        if (checkIsEmpty(inspectionData.getInspection_time())) {
            binding.tvDate.setText(inspectionData.getInspection_date());
        } else {
            binding.tvDate.setText(inspectionData.getInspection_date() + " (" + inspectionData.getInspection_time() + ")");
        }

        if (checkIsEmpty(inspectionData.getNotes())) {
            binding.incNoteSection.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNoteSection.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNoteSection.tvSectionNotes.setText(inspectionData.getNotes());
        }

        // The box is checked only when is_shared equals "1", ignoring case.
        binding.checkShareWithClient.setChecked(inspectionData.getIs_shared().equalsIgnoreCase("1"));
        // Sharing with the client is offered only when the record has a project, client access and
        // access flags all non-empty.
        if (checkIdIsEmpty(inspectionData.getProject_id()) || checkIdIsEmpty(inspectionData.getShow_client_access()) || checkIdIsEmpty(inspectionData.getIs_access())) {
            binding.checkShareWithClient.setVisibility(View.GONE);
        } else {
            binding.checkShareWithClient.setVisibility(View.VISIBLE);
        }

        setCommonNotes();
        checkTextViewEmpty(binding.tvType);
        checkTextViewEmpty(binding.tvInspectionId);
        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvAssignTo);
        checkTextViewEmpty(binding.tvPermitNumber);
        checkTextViewEmpty(binding.tvPermitExpDate);
        checkTextViewEmpty(binding.tvInspectedBy);
        checkTextViewEmpty(binding.tvDate);


        // A null or empty checklist hides the section. Otherwise a fresh adapter is attached on
        // each render.
        if (inspectionData.getChecklist() != null && inspectionData.getChecklist().size() != 0) {
            binding.llCheckList.setVisibility(View.VISIBLE);
            CheckListItemAdaptor checkListItemAdaptor = new CheckListItemAdaptor(InspectionPreviewActivity.this, inspectionData.getChecklist());
            binding.rvCheckList.setLayoutManager(new LinearLayoutManager(this));
            binding.rvCheckList.setAdapter(checkListItemAdaptor);
        } else {
            binding.llCheckList.setVisibility(View.GONE);
        }


        // The attachment view needs the module, project and record ids before files are set, so
        // that it can upload against the right record.
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(inspectionData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(inspectionData.getInspection_id());

        // Users with write access get an editable attachment list, with null files replaced by an
        // empty list. Others get a read-only view of the raw list.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (inspectionData.getAws_files() != null && !inspectionData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(inspectionData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(inspectionData.getAws_files());
        }

        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(inspectionData.getDate_added(), inspectionData.getTime_added(), inspectionData.getGenerated_by()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(inspectionData.getDate_added(), inspectionData.getTime_added(), inspectionData.getGenerated_by()));
        // Decides whether the Custom tab and the bottom bar are shown, so it must run before the
        // visibility tag is recorded below.
        setCustomValue(inspectionData);
        if (!isPreview) {
            // The stop is posted to the main looper so it runs after the current rendering pass.
            // Any exception from it is only printed.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    stopprogressdialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        // Tag 1 records that the bottom tabs are visible, and 0 that they are hidden. The keyboard
        // listener restores the tabs only on 1.
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void initTabViews() {
        // initViews can run again from onNewIntent. This early return stops a second Details tab
        // and a second selection listener from being added.
        if (isTabAvailable(binding.incTablayout.bottomTabs, "Details")) {
            return;
        }
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their tag text, compared without case. A tab with no tag
                // throws from requireNonNull.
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
     * The Details tab shows the scrolling record body and hides the custom-fields panel. The
     * Custom tab does the reverse.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    private void setCommonNotes() {
        // With write access the notes widget allows interactive preview and needs the record,
        // project and module. Without it, the notes are set read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(inspectionData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(inspectionData.getInspection_id());
            binding.incEditCommonNote.editCommonNotes.setProjectId(inspectionData.getProject_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotes(inspectionData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
        }

    }


    /**
     * The Custom tab is offered only when at least one field defined in the decoded form has a
     * non-blank value in form_array, and the app allows reading custom fields.
     */
    private void setCustomValue(InspectionData inspectionData) {
        final boolean isCFavailable;
        if (inspectionData.getForm_array() != null) {
            int i;
            boolean isCNotEmpty = false;
            // Example: defined fields a and b with form_array {a:"  ", b:"x"}. The value for a
            // trims to empty, but b is non-blank, so isCNotEmpty becomes true.
            for (i = 0; i < inspectionData.getCustom_field_form_json_decode().size(); i++) {

                if (inspectionData.getForm_array().has(inspectionData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that cannot be read as a string is printed and skipped. It does
                        // not count as non-empty.
                        if (!(inspectionData.getForm_array().get(inspectionData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty())) {
                            isCNotEmpty = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            isCFavailable = isCNotEmpty;
        } else {
            isCFavailable = false;
        }

        // When the Custom tab is shown, the bottom bar becomes visible and the read-only custom
        // fields are built from the form definition and values.
        if (isCFavailable && application.isReadCustomFields()) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(inspectionData.getCustom_field_form_json_decode(), inspectionData.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                // The tab is added only once, at the end of the bar.
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            // The bar and the Custom tab are both removed when there is nothing to show or custom
            // fields may not be read.
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    /**
     * Resolves the record's status and agency ids to display names, using the types attached to
     * the logged-in user's data.
     */
    private void setStatusAgencyData() {
        ArrayList<Types> types = application.getUserData().getTypes();
        statusList = new ArrayList<>();
        agencyList = new ArrayList<>();
        // The texts are cleared first, so an unmatched id leaves them empty before
        // checkTextViewEmpty handles them.
        binding.tvStatus.setText("");
        binding.tvAgency.setText("");
        for (int i = 0; i < types.size(); i++) {
            Types ptypes = types.get(i);

            if (ptypes.getType().equalsIgnoreCase("inspection_status")) {
                statusList.add(ptypes);
            } else if (ptypes.getType().equalsIgnoreCase("inspection_agency")) {
                agencyList.add(ptypes);
            }
        }
        for (int i = 0; i < statusList.size(); i++) {
            Types typ = statusList.get(i);
            // Ids are compared without case and the first match wins. A null type_id in the list
            // would throw here.
            if (typ.getType_id().equalsIgnoreCase(inspectionData.getInspection_status())) {
                binding.tvStatus.setText(typ.getName());
                break;
            }
        }

        for (int i = 0; i < agencyList.size(); i++) {
            Types typ = agencyList.get(i);
            if (typ.getType_id().equalsIgnoreCase(inspectionData.getInspection_agency())) {
                binding.tvAgency.setText(typ.getName());
                break;
            }
        }

        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvAgency);
    }

    @Override
    public void onClick(ActionView actionView) {

        // Each branch matches one action id from the menu that getActionMenu built.
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "Inspection", inspectionData.getInspection_id(), "", inspectionData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent i = new Intent(this, PDFViewActivty.class);
            i.putExtra("screen", "inspection");
            i.putExtra("id", inspectionData.getInspection_id());
            i.putExtra("title", menuModule.getModule_name());
            i.putExtra("subject", inspectionData.getEmail_subject());
            // The project id stays empty, and the project is flagged hidden, when the record has
            // no project. A null project id is caught and printed, and the empty id is still sent.
            String projectId = "";
            try {
                if (!inspectionData.getProject_id().isEmpty()) {
                    projectId = inspectionData.getProject_id();
                    i.putExtra("isProjectVisible", true);
                } else {
                    i.putExtra("isProjectVisible", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i.putExtra("project_id", projectId);
            startActivity(i);
        } else if (actionView.getId() == ActionView.ActionId.send_notification.getId()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Notification!");
            builder.setMessage(R.string.inspetion_notification_alart);
            // The notification is sent only after the user confirms. "No" just closes the dialog.
            builder.setPositiveButton("Yes", (dialog, which) -> InspectionCallsHandler.sendNotification(this, inspectionData.getInspection_id()));
            builder.setNegativeButton("No", (dialog, which) -> {

            });
            builder.show();
        } else if (actionView.getId() == ActionView.ActionId.copy_inspection.getId()) {
            if (inspectionData != null) {
                // Copy reuses the edit screen with isCopy set, sharing the record through the same
                // model slot.
                application.setModelType(inspectionData);
                Intent intent = new Intent(this, EditInspectionActivity.class);
                intent.putExtra("isCopy", true);
                intent.putExtra("IsFromPreview", true);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            Intent i = new Intent(this, DeleteRecordActivity.class);
            try {
                i.putExtra("modualkey", "inspections");
                i.putExtra("key", inspectionData.getInspection_id());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Request code 210 is handled in onActivityResult. A result code of 10 from the delete
            // screen means the record was removed.
            startActivityForResult(i, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), inspectionData.getInspection_id());
        }
    }

    /**
     * Starts from the module's default action list and only changes visibility for delete, copy
     * and send_notification. All other entries are passed through unchanged.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actions = new ArrayList<>();
        ArrayList<ActionView> menu = ActionView.getActionList(ActionView.ModuleClass.inspection);
        for (int i = 0; i < menu.size(); i++) {
            ActionView actionView = menu.get(i);

            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is visible only when the logged-in user's main-admin flag equals "1".
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }

            if (actionView.getId() == ActionView.ActionId.copy_inspection.getId()) {
                // Copy needs a loaded module whose can_write equals "1".
                actionView.setVisible(menuModule != null && menuModule.getCan_write().equalsIgnoreCase("1"));
            }


            if (actionView.getId() == ActionView.ActionId.send_notification.getId()) {
                // A notification needs someone to send it to, so it appears only when the record
                // has an assignee id.
                if (!checkIdIsEmpty(inspectionData.getAssigned_to())) {
                    actionView.setVisible(true);
                } else {
                    actionView.setVisible(false);
                }
            }
            actions.add(actionView);
        }
        return actions;
    }

    /**
     * Sends a checklist item's new status to the server. On success the matching local item is
     * updated, so later renders show the new status.
     */
    public void update_item_status(CheckBox checkBox, String ti_id, String ti_status) {
        startprogressdialog();


        Call<ResponseData> network = mAPIService.update_todo_item_status("update_todo_item_status", ti_id, ti_status, inspectionData.getTodo_id(), application.getCompany_id(), application.getLoginUser().getUser_id());
        network.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                // An unsuccessful HTTP response or an empty body only stops the dialog. No toast
                // is shown and the box is left as it is.
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(InspectionPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (inspectionData.getChecklist() != null && inspectionData.getChecklist().size() != 0) {
                            for (int i = 0; i < inspectionData.getChecklist().size(); i++) {
                                // Item ids are compared without case, and only the first match is
                                // updated.
                                if (inspectionData.getChecklist().get(i).getItem_id().equalsIgnoreCase(ti_id)) {
                                    inspectionData.getChecklist().get(i).setStatus(ti_status);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Any reply other than success "1" unchecks the box, whatever state was
                        // requested.
                        checkBox.setChecked(false);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(InspectionPreviewActivity.this, t);
            }
        });
    }


    /**
     * Fetches the full record from the server. It replaces inspectionData and re-renders. A reply
     * other than success "1" shows the server message and closes the screen.
     */
    public void getDetails() {
        startprogressdialog();


        // menuModule and loginUserData must already be set by initViews, because the request reads
        // their ids.
        Call<InspectionUpdateResponce> network = mAPIService.get_inspection_detail("get_inspection_detail", inspectionData.getInspection_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id());

        network.enqueue(new Callback<InspectionUpdateResponce>() {
            @Override
            public void onResponse(Call<InspectionUpdateResponce> call, Response<InspectionUpdateResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        inspectionData = response.body().getData();
                        // Rendering with isPreview false is what stops the progress dialog started
                        // above.
                        setData(inspectionData, false);
                        // The custom field definitions are reloaded, then the Custom tab check
                        // runs again. The visibility tag is recorded again, because the bar may
                        // have been shown or hidden.
                        ApiCallHandler.getInstance().initCallForCustomFields(InspectionPreviewActivity.this, true, () -> {
                            setCustomValue(inspectionData);
                            binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                        });
                    } else {
                        stopprogressdialog();
                        ContractorApplication.showToast(InspectionPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(Call<InspectionUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(InspectionPreviewActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first, which handles its own picker and upload
        // request codes. A successful upload stores the new file list on the record.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (inspectionData != null) {
                    inspectionData.setAws_files(aws_files);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // When the editor reports a save, its updated record is taken from the shared
                // slot. If no usable record is there, or nothing was saved, the record is fetched
                // from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof InspectionData) {
                        InspectionData inspectionData = (InspectionData) application.getModelType();
                        if (inspectionData != null) {
                            this.inspectionData = inspectionData;
                            setData(inspectionData, false);
                            if (data.hasExtra("Tab")) {
                                String tab = data.getStringExtra("Tab");
                                try {
                                    // Reselects the tab named in the Tab extra. An unknown name
                                    // that yields no tab is caught and printed.
                                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            getDetails();
                        }
                    } else {
                        getDetails();
                    }
                } else {
                    getDetails();
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            // Even after a cancelled edit, the tab the editor was last on is reselected.
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {

                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Delete results always return here, so they never reach the notes handling below.
        if (requestCode == 210) {
            if (resultCode == 10) {
                try {
                    // The delete event and dashboard refresh run before leaving, so other screens
                    // drop the removed record.
                    EventBus.getDefault().post(new DefaultEvent("deleteinspections", ""));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (ConstantData.dashBoardFragment2 != null)
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                onBackPressed();
                return;
            }
            return;
        }
        if (requestCode == RequestCodes.NOTES_ADD) {
            if (resultCode == RESULT_OK) {
                // Returned notes are used directly. With no notes returned, they are fetched for a
                // saved record, and a record with an empty id gets neither.
                if (data != null && data.hasExtra("data")) {
                    ArrayList notes_data = (ArrayList) data.getSerializableExtra("data");
                    if (notes_data != null) {
                        inspectionData.setNotes_data(notes_data);
                        setCommonNotes();
                    }
                } else if (!BaseActivity.checkIdIsEmpty(inspectionData.getInspection_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Fetches the notes list for this record and module, stores it on the record, and refreshes
     * the notes widget in the callback.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, inspectionData.getInspection_id(), menuModule.getModule_key(), notesData -> {
            inspectionData.setNotes_data(notesData);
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
