/*
 * Shows one submittal, held as the application's shared model, as a read-only preview, and can
 * refresh it from the server. onCreate and onNewIntent both run initViews, which takes the shared
 * SubmittalDetail, applies the module's write-access rules, optionally starts a detail fetch, and
 * paints the record through setData. setData is the main repaint path and runs again after every
 * server reply or edit result that brings a new record. The toolbar opens the edit screen or an
 * action sheet, whose choices onClick sends to sharing, PDF, archive, copy, delete and
 * online-approval flows. Child screens report back through onActivityResult by request code, and
 * other screens are told to reload through a "refreshSubmittals" EventBus event.
 */
package com.torvenor.submittals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.ActivitySubmittalPreviewBinding;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalDetailResponce;
import com.torvenor.model.SubmittalItemDetail;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the action-sheet listener (onClick) and the item-adapter listener (onItemClick), so
 * both bottom-sheet choices and item-row taps come back to this activity.
 */
public class SubmittalPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, SubmittalItemAdaptor.OnItemClick {
    ContractorApplication contractorApplication;
    User loginUserData;
    /**
     * Current record. Server replies and edit results replace it as a whole object, and the click
     * lambdas read this field when they run, so they always act on the latest record rather than
     * the one present when they were created.
     */
    SubmittalDetail submittalDetail;
    private APIService mAPIService;
    /**
     * Module entry looked up under the key "submittals". When checkIdIsEmpty reports its can_write
     * value as empty, the code treats the user as having no write access. That choice hides
     * actions, the mail button and editable notes.
     */
    Modules menuModule;
    /**
     * Request code for the edit screen. onActivityResult pairs it with RESULT_OK to either take
     * the saved model or fetch the record again. The copy (1010), delete (210) and notes (5555)
     * flows use literal codes instead.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    LanguageHelper languageHelper;
    ActivitySubmittalPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated and set as content before languageHelper and setToolbar
        // run, because setToolbar writes the title through languageHelper into the bound toolbar.
        // initViews comes after the toolbar so that the tab layout exists before any tab is added
        // or selected.
        super.onCreate(savedInstanceState);
        binding = ActivitySubmittalPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        ButterKnife.bind(this);
        setToolbar();
        initViews();

        try {
            // An optional "Tab" extra selects a bottom tab by name. If getTabIndex gives a
            // position with no tab, getTabAt returns null, requireNonNull throws, and the catch
            // keeps the default selection.
            if (getIntent().hasExtra("Tab")) {
                String tabName = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom tab bar is hidden while the soft keyboard is open. When the keyboard closes,
        // the bar comes back only if its tag is 1, the value setData stores when the bar was
        // visible after the custom-field check. The re-show is posted 15 ms later on the main
        // looper instead of running at once.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is called before initViews so that isDetail(getIntent()) reads the new extras.
        // initViews then reads the shared model again, so a new record replaces the one shown.
        super.onNewIntent(intent);
        setIntent(intent);
        initViews();
        try {
            if (intent.hasExtra("Tab")) {
                String tabName = intent.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setToolbar() {
        // The edit button is guarded by the inherited isBaseOpen flag, so repeated taps open only
        // one screen. The current record goes to the edit screen through application.setModelType
        // rather than through the intent. The "Tab" extra is 1 when the selected tab's tag is
        // "Custom" and 0 otherwise, including when the selection lookup throws.
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_submittal));
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    application.setModelType(submittalDetail);
                    int tabLayoutTab = 0;
                    try {
                        if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom")) {
                            tabLayoutTab = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, EditSubmittalsActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", tabLayoutTab);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The action sheet is built from getActionMenu on every tap, so item visibility and labels
        // reflect the record's current deleted flag and status.
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), SubmittalPreviewActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // Everything depends on the shared model being a SubmittalDetail. If it is anything else,
        // including null, the activity finishes at once and shows nothing.
        if (application.getModelType() instanceof SubmittalDetail) {
            submittalDetail = (SubmittalDetail) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            binding.ivMail.setVisibility(View.GONE);
            menuModule = contractorApplication.getModule("submittals");
            mAPIService = ConstantData.getAPIService();
            binding.incNoteSection.tvSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_spec_section));
            binding.incNoteSection2.tvSectionHeader2.setText(languageHelper.getStringFromString("Comments"));
            initTabViews();
            try {
                // With no write access, the action button row is hidden and a notice is shown. The
                // notice uses the short message when has_company_access is non-empty and the long
                // message otherwise.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    //noaccess
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                    } else {
                        binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When isDetail accepts the intent, the module setting is loaded and a fresh copy is
            // fetched. setData still runs right away with the cached record, so the screen is
            // filled before the reply arrives and is painted again by getDetail.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_submittal");
                startprogressdialog();
                getDetail();
            }
            setData(submittalDetail);

            // The mail button asks for confirmation only when the internal approver has an email.
            // Without one, a toast explains why nothing can be sent.
            binding.ivMail.setOnClickListener(v -> {
                if (checkIsEmpty(submittalDetail.getInternal_approved_by_email())) {
                    ContractorApplication.showToast(this, "Email not associated with this contact.", false);
                } else {
                    DialogHandler.showDialog(this, getResources()
                                    .getString(R.string.cf_app_name),
                            "Do you want to send an email to the Internal Approver?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                                @Override
                                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                    sendMailToInternalApprover();
                                }

                                @Override
                                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                                }
                            });
                }

            });
        } else {
            finish();
            return;
        }

    }

    private void setData(SubmittalDetail submittalDetail) {
        // Every view is written from the passed record. Calling setData again with another record
        // overwrites every field it sets.
        binding.tvTitle.setText(submittalDetail.getTitle());
        binding.tvId.setText(submittalDetail.getPrefix_company_submittal_id());
        binding.tvProject.setText(submittalDetail.getProject_name());
        binding.tvStatus.setText(submittalDetail.getStatus_name());
        binding.tvDueDate.setText(submittalDetail.getDue_date());

        // Coordinator and assignee are each shown as a name combined with a company through
        // getCustomerNameAsFormat.
        binding.tvCoordinator.setText(getCustomerNameAsFormat(submittalDetail.getCo_ordinator_name_only(), submittalDetail.getCo_ordinator_company_name()));
        binding.tvAssingedContractor.setText(getCustomerNameAsFormat(submittalDetail.getAssignee_name_only(), submittalDetail.getAssignee_company_name()));
        setSendTo();

        binding.tvResponse.setText(StringUtils.capitalize(submittalDetail.getInternal_response()));
        binding.tvComment.setText(submittalDetail.getInternal_response_comment());
        // The internal-approver row appears only when an approver name exists. The mail button is
        // then shown only with write access and when the response text is blank or equals
        // "pending", ignoring case. initViews hides that button before setData runs.
        if (checkIsEmpty(submittalDetail.getInternal_approved_by_name())) {
            binding.llInternalApprover.setVisibility(View.GONE);
        } else {
            binding.tvInternal.setText(submittalDetail.getInternal_approved_by_name());
            binding.llInternalApprover.setVisibility(View.VISIBLE);
            if (!checkIdIsEmpty(menuModule.getCan_write())) {
                if (checkIsEmpty(binding.tvResponse) || binding.tvResponse.getText().toString().equalsIgnoreCase("pending")) {
                    binding.ivMail.setVisibility(View.VISIBLE);
                }
            }
        }
        binding.tvExternal.setText(submittalDetail.getExternal_approved_by_name());
        binding.tvPlanSheetNumber.setText(submittalDetail.getPlan_sheet_number());
        binding.tvDateReceived.setText(submittalDetail.getDate_received());


        // Each notes section is hidden when its text is empty, so empty sections leave no header
        // behind.
        if (checkIsEmpty(submittalDetail.getSpecifications())) {
            binding.incNoteSection.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNoteSection.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNoteSection.tvSectionNotes.setText(submittalDetail.getSpecifications());
        }
        if (checkIsEmpty(submittalDetail.getSubmittal_response())) {
            binding.incNoteSection2.llNotesSection2.setVisibility(View.GONE);
        } else {
            binding.incNoteSection2.llNotesSection2.setVisibility(View.VISIBLE);
            binding.incNoteSection2.tvSectionNotes2.setText(submittalDetail.getSubmittal_response());
        }

        // Online approval text is built only when online_offline_approval is not "2", and only for
        // the statuses accept, reject or decline. For example, accept with date D, a blank time
        // and IP P gives "Approved: D \nP". With no IP, trim turns "Approved: D " into "Approved:
        // D". Any other status clears the text.
        if (!submittalDetail.getOnline_offline_approval().equalsIgnoreCase("2")) {
            if (submittalDetail.getApproval_status().equalsIgnoreCase("accept")) {
                String approvalString = "Approved: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    approvalString = approvalString + "\n" + submittalDetail.getIp_address();
                }
                binding.tvOnlineApproval.setText(approvalString.trim());
            } else if (submittalDetail.getApproval_status().equalsIgnoreCase("reject")) {
                String approvalString = "Rejected: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    approvalString = approvalString + "\n" + submittalDetail.getIp_address();
                }
                binding.tvOnlineApproval.setText(approvalString.trim());

            } else if (submittalDetail.getApproval_status().equalsIgnoreCase("decline")) {
                String approvalString = "Declined: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    approvalString = approvalString + "\n" + submittalDetail.getIp_address();
                }
                binding.tvOnlineApproval.setText(approvalString.trim());
            } else {
                binding.tvOnlineApproval.setText("");
            }
        } else {
            binding.tvOnlineApproval.setText("");
        }

        // Notes are painted through setCommonNotes, which getCommonNotes and the notes result also
        // call, so all three share one set of write-access rules.
        setCommonNotes();

        // The checkTextViewEmpty calls come after every setText, so each one sees the final text
        // for this record.
        checkTextViewEmpty(binding.tvResponse);
        checkTextViewEmpty(binding.tvComment);
        checkTextViewEmpty(binding.tvOnlineApproval);

        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvId);

        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvSubmittedDate);
        checkTextViewEmpty(binding.tvSubmittedBy);

        checkTextViewEmpty(binding.tvDueDate);
        checkTextViewEmpty(binding.tvCoordinator);
        checkTextViewEmpty(binding.tvPlanSheetNumber);

        checkTextViewEmpty(binding.tvDateReceived);
        checkTextViewEmpty(binding.tvAssingedContractor);
        checkTextViewEmpty(binding.tvInternal);
        checkTextViewEmpty(binding.tvExternal);


        // The item list is shown only when items exist and are not empty. The adapter is rebuilt
        // on each call, so a new record's items replace the old ones.
        if (submittalDetail.getItems() != null && !submittalDetail.getItems().isEmpty()) {
            binding.llItems.setVisibility(View.VISIBLE);
            setItemAdaptor();
        } else {
            binding.llItems.setVisibility(View.GONE);
        }

        // The same created-by line is written to both the details view and the custom-fields view,
        // so it shows whichever tab is open.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(submittalDetail.getDate_added(), submittalDetail.getTime_added(), submittalDetail.getAdded_by()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(submittalDetail.getDate_added(), submittalDetail.getTime_added(), submittalDetail.getAdded_by()));
        setCustomValue(submittalDetail);
        // Stores 1 or 0 as the tab bar's tag, after setCustomValue has decided the bar's
        // visibility. The keyboard listener reads this tag to decide whether to show the bar
        // again.
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void setCommonNotes() {
        // With write access, the notes control gets the record id, project id and module, so it
        // can work against this record in its preview mode. Without write access, it only shows
        // the notes read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.editCommonNotes.setNotesPreviewMode(submittalDetail.getNotes_data());
            binding.editCommonNotes.setRecordId(submittalDetail.getSubmittal_id());
            binding.editCommonNotes.setProjectId(submittalDetail.getProject_id());
            binding.editCommonNotes.setMenuModule(menuModule);
            binding.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.editCommonNotes.setNotes(submittalDetail.getNotes_data(), false);
            binding.editCommonNotes.setPreviewMode(true);
        }
    }

    private void initTabViews() {
        // Returns early when a "Details" tab already exists. Without this, each run of initViews
        // (for example from onNewIntent) would add another tab and another selection listener.
        if (isTabAvailable(binding.incTablayout.bottomTabs, "Details")) {
            return;
        }
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are dispatched by their tag, compared with "Details" and "Custom" without
                // regard to case, not by their displayed text. Other tags are ignored.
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

    private void onDetailsTabSelect() {
        // The two tabs swap the details scroll view and the custom-field container, so only one is
        // visible at a time.
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    private void setCustomValue(SubmittalDetail submittalDetail) {
        // When the application reports that custom fields cannot be read, the method returns
        // without changing the tab bar, so it keeps whatever state it had.
        if(!application.isReadCustomFields()){
            return;
        }
        boolean isCustomTabShow = false;
        if (submittalDetail.getForm_array() != null) {
            // The custom tab is needed when at least one defined field name has a non-blank string
            // value in form_array. For example, fields A and B with values "" and " x" give true,
            // because " x" trims to "x". A value whose getAsString throws is skipped.
            for (int i = 0; i < submittalDetail.getCustom_field_form_json_decode().size(); i++) {
                if (submittalDetail.getForm_array().has(submittalDetail.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!submittalDetail.getForm_array().get(submittalDetail.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomTabShow = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // When a value exists, the bar is shown, the fields are built without editing, and
        // "Custom" is appended at the end only if it is missing. Otherwise the bar is hidden and
        // any "Custom" tab is removed, so a record without custom values leaves no stale tab.
        if (isCustomTabShow) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(submittalDetail.getCustom_field_form_json_decode(), submittalDetail.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    private void setSendTo() {
        // The check uses sent_to, but the names come from sent_to_name. A comma-separated list is
        // split, each name trimmed, and the names joined with a comma and a line break. For
        // example, "A, B" becomes "A," then "B" on the next line. An empty sent_to clears the
        // field.
        if (!submittalDetail.getSent_to().isEmpty()) {
            String str[];
            if (submittalDetail.getSent_to_name().contains(",")) {
                str = submittalDetail.getSent_to_name().split(",");
            } else {
                str = new String[1];
                str[0] = submittalDetail.getSent_to_name();
            }
            StringBuilder sb = null;
            for (int i = 0; i < str.length; i++) {
                if (str[i] != null) {
                    if (sb == null) {
                        sb = new StringBuilder(str[i].trim());
                    } else {
                        sb.append(",").append("\n");
                        sb.append(str[i].trim());
                    }
                } else {
                    sb = new StringBuilder();
                }
            }
            if (sb != null) {
                binding.tvSendTo.setText(sb.toString());
            }

        } else {
            binding.tvSendTo.setText("");
        }
        checkTextViewEmpty(binding.tvSendTo);

    }

    private void setItemAdaptor() {
        // The activity is passed as the adapter's click listener, so row taps arrive in
        // onItemClick.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvItems.setLayoutManager(layoutManager);

        SubmittalItemAdaptor rfiItemsAdaptor = new SubmittalItemAdaptor(this.submittalDetail.getItems(), this);
        binding.rvItems.setAdapter(rfiItemsAdaptor);
    }

    private ArrayList<ActionView> getActionMenu() {
        // Each action is kept in the list and only its visibility or label changes. Delete is
        // visible only for a main admin ("1"). The archive label depends on is_deleted ("0" means
        // active). Send request is hidden once the status key is approved or response received.
        // Copy needs can_write equal to "1".
        ArrayList<ActionView> filteredList = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.submittal);
        for (int i = 0; i < actionList.size(); i++) {
            ActionView item = actionList.get(i);
            if (item.getId() == ActionView.ActionId.delete.getId()) {
                item.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            } else if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (submittalDetail.getIs_deleted().equalsIgnoreCase("0")) {
                    item.setActionName("Archive This Item");
                } else {
                    item.setActionName("Change Status to Active");
                }
            } else if (item.getId() == ActionView.ActionId.send_request.getId()) {
                item.setVisible(!(submittalDetail.getStatus_key().equalsIgnoreCase("submittal_approved") || submittalDetail.getStatus_key().equalsIgnoreCase("response_received_submittal")));
            } else if (item.getId() == ActionView.ActionId.copy_submittal.getId()) {
                item.setVisible(menuModule.getCan_write().equals("1"));
            }
            filteredList.add(item);
        }
        return filteredList;
    }

    @Override
    public void onClick(ActionView item) {
        // The if/else chain handles every action except send request, which has its own check
        // afterward. Because action ids differ, at most one branch runs for a tap.
        if (item.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "Submittals", submittalDetail.getSubmittal_id(), "", submittalDetail.getEmail_subject());
        } else if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "Submittals");
            intent.putExtra("selectedSpiner", "Submittals_email");
            intent.putExtra("id", submittalDetail.getSubmittal_id());
            intent.putExtra("title", "Submittal");
            intent.putExtra("subject", submittalDetail.getEmail_subject());
            // Project extras are filled only when the record has a project id. Otherwise
            // isProjectVisible is false and the id is blank.
            if (submittalDetail != null && !submittalDetail.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", submittalDetail.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record asks for confirmation first. Restoring an archived one
            // sends status "0" at once.
            if (submittalDetail.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (item.getId() == ActionView.ActionId.copy_submittal.getId()) {
            copySubmittal();
        } else if (item.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "submittals");
                intent.putExtra("key", submittalDetail.getSubmittal_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 210 is matched in onActivityResult with result code 10, which means the
            // record was deleted.
            startActivityForResult(intent, 210);
        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), submittalDetail.getSubmittal_id());
        }
        if (item.getId() == ActionView.ActionId.send_request.getId()) {
            // Submitting for online approval needs an external approver id and an email for that
            // approver. Each missing part gets its own toast, and only when both exist is the user
            // asked to confirm.
            if (checkIdIsEmpty(submittalDetail.getExternal_approved_by())) {
                ContractorApplication.showToast(this, "You must select an External Approver who will be able to receive, review, and approve the Submittal.", false);
            } else {
                if (checkIsEmpty(submittalDetail.getExternal_approved_by_email())) {
                    ContractorApplication.showToast(this, "There is no email set for an External Approver.", false);
                } else {
                    DialogHandler.showDialog(this, "Online Approval!", "Are you sure you want to submit for online approval?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            sendRequestOnlineResponse();
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        }
    }

    public void sendMailToInternalApprover() {
        // Sends the op "send_email_to_internal_approval" through the same service call the
        // online-approval request uses. The user and company ids come from the application object.
        // A successful reply only shows its message, and the record is not painted again.
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("submittal_id", submittalDetail.getSubmittal_id());
        hashMap.put("module_id", menuModule.getModule_id());
        hashMap.put("op", "send_email_to_internal_approval");
        hashMap.put("user_id", application.getUser_id());
        hashMap.put("company_id", application.getCompany_id());
        startprogressdialog();
        mAPIService.submittal_submit_for_online_approval(hashMap).enqueue(new Callback<SubmittalDetailResponce>() {
            @Override
            public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(SubmittalPreviewActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<SubmittalDetailResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(SubmittalPreviewActivity.this, t);
            }
        });
    }

    public void sendRequestOnlineResponse() {
        // The ids come from loginUserData. When the reply's success flag is "1", the returned
        // record replaces the current one, setData paints it again, and other screens are told to
        // reload. Any other flag only shows the message.
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("submittal_id", submittalDetail.getSubmittal_id());
        hashMap.put("module_id", menuModule.getModule_id());
        hashMap.put("op", "submittal_submit_for_online_approval");
        hashMap.put("user_id", loginUserData.getUser_id());
        hashMap.put("company_id", loginUserData.getCompany_id());
        startprogressdialog();
        mAPIService.submittal_submit_for_online_approval(hashMap).enqueue(new Callback<SubmittalDetailResponce>() {
            @Override
            public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(SubmittalPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        submittalDetail = response.body().getData();
                        setData(submittalDetail);
                        EventBus.getDefault().post(new DefaultEvent("refreshSubmittals", ""));
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmittalDetailResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(SubmittalPreviewActivity.this, t);
            }
        });
    }

    public void ChangeActiveToAchive(String status) {
        // After the server accepts the change, the local is_deleted flag is flipped. The next
        // getActionMenu then offers the opposite label without a new fetch. The fields on screen
        // are not painted again here.
        CommonApisCalls.ChangeActiveToAchieve(this, submittalDetail.getSubmittal_id(), menuModule.getModule_key(), status, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (submittalDetail.getIs_deleted().equalsIgnoreCase("0")) {
                    submittalDetail.setIs_deleted("1");
                } else {
                    submittalDetail.setIs_deleted("0");
                }
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshSubmittals", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void copySubmittal() {
        try {
            // A Gson round trip makes a separate copy, so clearing ids, responses, dates and notes
            // on it leaves the previewed record unchanged.
            SubmittalDetail detail = new Gson().fromJson((new Gson()).toJson(submittalDetail), SubmittalDetail.class);
            detail.setSubmittal_id("");
            detail.setCompany_submittal_id("");
            detail.setCustom_submittal_id("");
            detail.setSubmittal_response("");
            detail.setSubmittal_date("");
            detail.setInternal_response("");
            detail.setInternal_response_comment("");
            detail.setNotes_data(new ArrayList<>());
            ArrayList<SubmittalItemDetail> updatedItemList = new ArrayList<>();
            // Only items for which checkIdIsEmpty reports no reference_submittal_item_id are kept
            // in the copy. The loop also stops at once when the list is null.
            for (int i = 0; submittalDetail.getItems() != null && i < submittalDetail.getItems().size(); i++) {
                if (checkIdIsEmpty(submittalDetail.getItems().get(i).getReference_submittal_item_id())) {
                    updatedItemList.add(submittalDetail.getItems().get(i));
                }
            }
            detail.setItems(updatedItemList);
            // The copy goes to the edit screen as the shared model, with isCopy true and isEdit
            // false. The toast is shown right after the launch, before anything is saved. Request
            // 1010 fetches the detail again whatever the result.
            application.setModelType(detail);
            Intent intent = new Intent(this, EditSubmittalsActivity.class);
            int tabLayoutTab = 0;
            try {
                if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom")) {
                    tabLayoutTab = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", tabLayoutTab);
            intent.putExtra("isEdit", false);
            intent.putExtra("isCopy", true);
            startActivityForResult(intent, 1010);
            ContractorApplication.showToast(this, "A Copy Has Been Created", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(SubmittalItemDetail itemDetail, int pos) {
        // Opens the item dialog with the tapped item as the "data" extra. It does nothing while no
        // record is loaded.
        if (submittalDetail != null) {
            Intent i = new Intent(this, SubmittalItemsPreviewDialogActivity.class);
            i.putExtra("data", itemDetail);
            startActivity(i);
        }
    }

    public void getDetail() {
        // Fetches the current record by its id. On success the reply replaces the field and is
        // also stored back as the application's shared model, so later edit and copy flows start
        // from it. Once custom-field definitions load, the custom tab is checked again.
        startprogressdialog();
        try {
            mAPIService.get_submittal_detail("get_submittal_detail", submittalDetail.getSubmittal_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<SubmittalDetailResponce>() {
                @Override
                public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            submittalDetail = response.body().getData();
                            application.setModelType(submittalDetail);
                            setData(submittalDetail);
                            ApiCallHandler.getInstance().initCallForCustomFields(SubmittalPreviewActivity.this, true, () -> setCustomValue(submittalDetail));

                        } else {
                            ContractorApplication.showToast(SubmittalPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubmittalDetailResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(SubmittalPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit with RESULT_OK: when the extra IsSaveData is true and the shared model is a
        // SubmittalDetail, that model becomes the record and the returned tab name is selected.
        // Otherwise the record is fetched again. RESULT_CANCELED only selects the returned tab.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {

                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof SubmittalDetail) {
                    SubmittalDetail submittalDetailResponse = (SubmittalDetail) application.getModelType();
                    if (submittalDetailResponse != null) {
                        submittalDetail = submittalDetailResponse;
                        setData(submittalDetailResponse);
                        if (data.hasExtra("Tab")) {
                            String tabName = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        getDetail();
                    }
                } else {
                    getDetail();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null) {
                if (data.hasExtra("Tab")) {
                    String tabName = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The copy flow fetches the detail again for any result code, not only RESULT_OK.
        if (requestCode == 1010) {
            getDetail();
        }
        if (requestCode == 210) {
            // Delete result 10 tells list screens to reload, refreshes the dashboard when one is
            // held in ConstantData, and then leaves this preview.
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshSubmittals", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                }
                onBackPressed();
            }
        }

        // A notes result with a "data" list replaces the record's notes and paints them again.
        // Without one, the notes are fetched from the server, but only for a record that has an
        // id.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notes = (ArrayList) data.getSerializableExtra("data");
                if (notes != null) {
                    submittalDetail.setNotes_data(notes);
                    setCommonNotes();
                }
            } else {
                if (!BaseActivity.checkIdIsEmpty(submittalDetail.getSubmittal_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    private void getCommonNotes() {
        // Fetches the notes for this record and module and paints only the notes. The rest of the
        // record stays as it is.
        CommonApisCalls.getNote(context, submittalDetail.getSubmittal_id(), menuModule.getModule_key(), list -> {
            submittalDetail.setNotes_data(list);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the activity pauses, so the keyboard does not stay open
        // after the user leaves this screen.
        hideSoftKeyboardRunnable(this);
    }
}
