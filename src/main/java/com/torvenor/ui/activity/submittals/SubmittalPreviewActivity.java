/*
 * Shows one submittal read-only, taken from the shared model slot on the application object, and
 * offers actions on it: edit, copy, archive, delete, share, PDF and online approval requests.
 * onCreate and onNewIntent both run initViews, which reads the record, renders it through setData
 * and, for detail intents, reloads it with getDetail. Server reloads, approval replies and saved
 * edits replace the submittalDetail field and render again through setData. The field is the one
 * current record that every handler reads, and the shared slot is written before another screen is
 * opened so that screen can pick the record up. A Details tab is always present, a Custom tab only
 * when setCustomValue finds filled custom fields, and onActivityResult acts on the request code
 * each launch used.
 */
package com.torvenor.ui.activity.submittals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.util.Linkify;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivitySubmittalPreviewBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SubmitalUserDetail;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalDetailResponce;
import com.torvenor.model.SubmittalItemDetail;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.purchase_order.POSupplierItemView;
import com.torvenor.ui.adapter.SubmittalItemAdaptor;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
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
 * Acts as the listener for both the bottom action sheet (onClick) and the item rows (onItemClick),
 * so each reports its selection back to this screen.
 */
public class SubmittalPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, SubmittalItemAdaptor.OnItemClick {
    ActivitySubmittalPreviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Request code for the edit screen. Only a RESULT_OK under this code is treated as a finished
     * edit, which either adopts the saved model or reloads from the server.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * The record on display. getDetail, approval replies and edit results each replace it
     * outright, so the click listeners in setListeners and the mail button read this field when
     * clicked rather than holding an older object.
     */
    SubmittalDetail submittalDetail;
    /**
     * Module settings for the "submittals" key. Its write flag, company access flag, name, key and
     * id decide access messages, menu entries and API parameters.
     */
    Modules menuModule;
    /**
     * Created in initViews before getDetail is enqueued, so every network call here runs after it
     * is set.
     */
    private APIService mAPIService;

    ContractorApplication contractorApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubmittalPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        // menuModule must be loaded before setToolbar and initViews, because both read it at once
        // for the title and the write-access check.
        menuModule = contractorApplication.getModule("submittals");
        setToolbar();
        initViews();
        setListeners();
        try {
            if (getIntent().hasExtra("Tab")) {
                String tag = getIntent().getStringExtra("Tab");
                try {
                    // The optional Tab extra holds a tab tag that getTabIndex turns into a
                    // position. Selecting it fires the tab listener that swaps the Details and
                    // Custom panes. If getTabAt returns null, requireNonNull throws and the catch
                    // keeps the current tab.
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tag))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. When it closes they come back
        // only if the tag written at the end of setData is 1, meaning the tabs were visible at
        // that point.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    if (isOpen) {
                        binding.incTablayout.bottomTabs.setVisibility(View.GONE);
                    } else {
                        if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                            // Posted to the main looper 15 ms later instead of being applied
                            // inside the keyboard callback. A tag of 0 or null leaves the tabs
                            // hidden.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls, such as isDetail in initViews,
        // see the new extras rather than those the activity was first started with.
        setIntent(intent);
        // Reads the record from the shared slot again and renders it. initTabViews guards against
        // adding the Details tab and its listener a second time.
        initViews();
        try {
            if (intent.hasExtra("Tab")) {
                String tag = intent.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tag))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            // isBaseOpen stops a second tap from opening another screen while one launch is
            // pending. The same guard is used by the action and contact buttons.
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // Puts the current record in the shared slot so the edit screen opens on the
                    // data now shown.
                    application.setModelType(submittalDetail);
                    int selectTab = 0;
                    try {
                        // 1 when the selected tab's tag is "Custom", otherwise 0. With tabs
                        // Details and Custom and Custom selected, the position is 1, its tag is
                        // "Custom" and selectTab becomes 1. A missing tab or tag throws and leaves
                        // 0.
                        selectTab = Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent i = new Intent(this, EditSubmittalsActivity.class);
                    i.putExtra("IsFromPreview", true);
                    i.putExtra("Tab", selectTab);
                    startActivityForResult(i, REQ_CODE_EDIT_ACTION);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The menu is rebuilt from getActionMenu on every tap, so labels and visibility
                // follow the current is_deleted flag and status key.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // Only a SubmittalDetail in the shared slot can be shown. Anything else closes the screen
        // before any view is filled.
        if (application.getModelType() instanceof SubmittalDetail) {
            submittalDetail = (SubmittalDetail) application.getModelType();

        } else {
            finish();
            return;
        }
        // The mail icon starts hidden. setData shows it only for a writable record whose internal
        // approver has no response yet.
        binding.ivMail.setVisibility(View.GONE);

        mAPIService = ConstantData.getAPIService(this);

        binding.incNoteSection.tvSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_spec_section));
        binding.incNoteSection2.tvSectionHeader2.setText(languageHelper.getStringFromString("Comments"));

        // Tabs are set up before the first setData, because setCustomValue adds or removes the
        // Custom tab on the same TabLayout.
        initTabViews();
        try {
            // When can_write counts as empty under checkIdIsEmpty, the action buttons are hidden
            // and an access message is shown. It is the long message when company access is also
            // empty, and the short one otherwise.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                } else {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a detail intent the module setting is fetched and the full record is requested. The
        // record already in the slot is rendered by setData just below and replaced when
        // getDetail's reply arrives.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_submittal");
            startprogressdialog();
            getDetail();
        }

        setData(submittalDetail);
        binding.ivMail.setOnClickListener(v -> {
            // Sending needs an internal approver email. Without one only a toast appears, and the
            // confirmation dialog is skipped.
            if (checkIsEmpty(submittalDetail.getInternal_approved_by_email())) {
                ContractorApplication.showToast(this, "Email not associated with this contact.", false);
            } else {
                DialogHandler.showDialog(this, getResources().getString(R.string.cf_app_name), "Do you want to send an email to the Internal Approver?",
                        "Yes", "No", false, new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                sendMailToInternalApprover();
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                            }
                        }
                );
            }

        });
    }

    private void setListeners() {
        // Each of the four eye icons depends on read access to "directories". Each opens
        // ContactDetailPopup in view-only mode with request code 888, and a RESULT_OK under that
        // code closes this screen in onActivityResult.
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivEyeSubmittedBy.setVisibility(View.VISIBLE);
            binding.ivEyeSubmittedBy.setOnClickListener(view -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    // The assignee's user id and contact id are read from the field at click time,
                    // so they follow any reload that happened since setListeners ran.
                    intent.putExtra("id", submittalDetail.getAssigned_to());
                    intent.putExtra("contact_id", submittalDetail.getAssigned_contact_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            binding.ivEyeSubmittedBy.setVisibility(View.GONE);
        }
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivEyeCoordinator.setVisibility(View.VISIBLE);
            binding.ivEyeCoordinator.setOnClickListener(view -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    intent.putExtra("id", submittalDetail.getCo_ordinator());
                    intent.putExtra("contact_id", submittalDetail.getCo_ordinator_contact_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            binding.ivEyeCoordinator.setVisibility(View.GONE);
        }
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivEyeInternal.setVisibility(View.VISIBLE);
            binding.ivEyeInternal.setOnClickListener(view -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    // The internal approver popup gets only the user id. Unlike the other three
                    // contacts, no contact_id extra is passed.
                    intent.putExtra("id", submittalDetail.getInternal_approved_by());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            binding.ivEyeInternal.setVisibility(View.GONE);
        }
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivEyeExternal.setVisibility(View.VISIBLE);
            binding.ivEyeExternal.setOnClickListener(view -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    intent.putExtra("id", submittalDetail.getExternal_approved_by());
                    intent.putExtra("contact_id", submittalDetail.getExternal_approved_by_contact_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            binding.ivEyeExternal.setVisibility(View.GONE);
        }
    }


    private void setData(SubmittalDetail data) {
        binding.tvTitle.setText(data.getTitle());
        binding.tvId.setText(data.getPrefix_company_submittal_id());
        // The project row is shown only when checkIdIsEmpty rejects the project name.
        if (!checkIdIsEmpty(data.getProject_name())) {
            show(binding.llProject);
            binding.tvProject.setText(data.getProject_name());
        } else {
            hide(binding.llProject);
        }

        // The jump to the project needs read access to projects and an all-digit project_id. "42"
        // passes, while "" and "P-42" fail the \d+ match and hide the icon.
        if (hasAccessReadWithEnable("projects") && data.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(view -> {
                if (!checkIdIsEmpty(data.getProject_id())) {
                    // A ProjectData holding only the id is placed in the shared slot for
                    // ProjectPreviewActivity, which also receives the id and the "project" type as
                    // extras.
                    ProjectData projectData = new ProjectData();
                    projectData.setId(data.getProject_id());
                    application.setModelType(projectData);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", data.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);
                }
            });
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }


        binding.tvStatus.setText(data.getStatus_name());
        binding.tvDueDate.setText(data.getDue_date());
        // The coordinator and assignee rows are shown or hidden from the formatted text that
        // getCustomerNameAsFormat writes, not from the raw name fields.
        binding.tvCoordinator.setText(getCustomerNameAsFormat(data.getCo_ordinator_name_only(), data.getCo_ordinator_company_name()));

        if (!checkIsEmpty(binding.tvCoordinator)) {
            show(binding.llCoordinator);
        } else {
            hide(binding.llCoordinator);
        }
        binding.tvAssingedContractor.setText(getCustomerNameAsFormat(data.getAssignee_name_only(), data.getAssignee_company_name()));

        if (!checkIsEmpty(binding.tvAssingedContractor)) {
            show(binding.llAssingedContractor);
        } else {
            hide(binding.llAssingedContractor);
        }
        // The Bluebeam link row appears only when a link exists and MyBuildConfig.IS_LIVE is
        // false. Linkify turns web addresses in it into tappable links.
        if (!checkIsEmpty(data.getBluebeam_link()) && !MyBuildConfig.IS_LIVE) {
            binding.llWebsite.setVisibility(View.VISIBLE);
            binding.tvWebsite.setText(data.getBluebeam_link());
            Linkify.addLinks(binding.tvWebsite, Linkify.WEB_URLS);
        } else {
            binding.llWebsite.setVisibility(View.GONE);
        }
        setSendTo();
        // StringUtils.capitalize upper-cases only the first letter, so "pending" shows as
        // "Pending". The check at the mail icon compares without case, so it still matches.
        binding.tvResponse.setText(StringUtils.capitalize(data.getInternal_response()));
        binding.tvComment.setText(data.getInternal_response_comment());

        if (checkIsEmpty(data.getInternal_approved_by_name())) {
            binding.llInternalApprover.setVisibility(View.GONE);

        } else {
            binding.tvInternal.setText(data.getInternal_approved_by_name());
            binding.llInternalApprover.setVisibility(View.VISIBLE);
            // The mail icon needs three things: a named internal approver, a can_write value that
            // checkIdIsEmpty rejects, and a response that is empty or "pending" in any case.
            if (!checkIdIsEmpty(menuModule.getCan_write())
                    && (checkIsEmpty(binding.tvResponse) || binding.tvResponse.getText().toString().equalsIgnoreCase("pending"))) {
                binding.ivMail.setVisibility(View.VISIBLE);
            }

        }

        if (!checkIsEmpty(data.getExternal_approved_by_name())) {
            show(binding.llExternal);
            binding.tvExternal.setText(data.getExternal_approved_by_name());

        } else {
            hide(binding.llExternal);

        }

        binding.tvPlanSheetNumber.setText(data.getPlan_sheet_number());
        binding.tvDateReceived.setText(data.getDate_received());

        if (checkIsEmpty(data.getSpecifications())) {
            binding.incNoteSection.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNoteSection.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNoteSection.tvSectionNotes.setText(data.getSpecifications());
        }

        if (checkIsEmpty(data.getSubmittal_response())) {
            binding.incNoteSection2.llNotesSection2.setVisibility(View.GONE);
        } else {
            binding.incNoteSection2.llNotesSection2.setVisibility(View.VISIBLE);
            binding.incNoteSection2.tvSectionNotes2.setText(data.getSubmittal_response());
        }

        if (!data.getOnline_offline_approval().equalsIgnoreCase("2")) {
            if (data.getApproval_status().equalsIgnoreCase("accept")) {
                String approval = "Approved: " + data.getDate_approval() + " " + data.getTime_approval();
                if (!checkIsEmpty(data.getIp_address())) {
                    approval += "\n" + data.getIp_address();
                }
                // trim removes the trailing space left when the time, or both time and IP, are
                // empty. Any status other than accept, reject or decline gives an empty line.
                binding.tvOnlineApproval.setText(approval.trim());
            } else if (data.getApproval_status().equalsIgnoreCase("reject")) {
                String approval = "Rejected: " + data.getDate_approval() + " " + data.getTime_approval();
                if (!checkIsEmpty(data.getIp_address())) {
                    approval += "\n" + data.getIp_address();
                }
                binding.tvOnlineApproval.setText(approval.trim());
            } else if (data.getApproval_status().equalsIgnoreCase("decline")) {
                String approval = "Declined: " + data.getDate_approval() + " " + data.getTime_approval();
                if (!checkIsEmpty(data.getIp_address())) {
                    approval += "\n" + data.getIp_address();
                }

                binding.tvOnlineApproval.setText(approval.trim());
            } else {
                binding.tvOnlineApproval.setText("");
            }
        } else {
            binding.tvOnlineApproval.setText("");
        }
        // The notes are refreshed from the current record before the empty-text checks run on the
        // detail rows.
        setCommonNotes();
        checkTextViewEmpty(binding.tvResponse);
        checkTextViewEmpty(binding.tvComment);
        checkTextViewEmpty(binding.tvOnlineApproval);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvId);


        checkTextViewEmpty(binding.tvSubmittedDate);
        checkTextViewEmpty(binding.tvSubmittedBy);
        checkTextViewEmpty(binding.tvDueDate);
        checkTextViewEmpty(binding.tvPlanSheetNumber);
        checkTextViewEmpty(binding.tvDateReceived);
        checkTextViewEmpty(binding.tvAssingedContractor);
        checkTextViewEmpty(binding.tvInternal);

        // The items section appears only for a non-null, non-empty list. The adapter is built over
        // submittalDetail's items, which setData's callers have just assigned.
        if (data.getItems() != null && !data.getItems().isEmpty()) {
            binding.llItems.setVisibility(View.VISIBLE);
            setItemAdaptor();
        } else {
            binding.llItems.setVisibility(View.GONE);
        }
        // The same created-by line goes into both the Details pane and the Custom pane.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(data.getDate_added(), data.getTime_added(), data.getAdded_by()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(data.getDate_added(), data.getTime_added(), data.getAdded_by()));
        // setCustomValue runs last, so the tabs' visibility is final when it is stored in the tag
        // the keyboard listener reads.
        setCustomValue(data);
        // Remembered so the keyboard listener knows whether to restore the tabs
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void setCommonNotes() {
        // A writable record gets the editable preview, wired with record id, project id and module
        // so notes can be added. Otherwise the notes are shown plain in preview mode.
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
        // The Details tab marks that setup already ran. Because initViews runs again from
        // onNewIntent, this return keeps the tab and its listener from being added twice.
        if (isTabAvailable(binding.incTablayout.bottomTabs, "Details")) {
            return;
        }
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);

        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Panes switch by tab tag, "Details" or "Custom", compared without case. A tab
                // without a tag makes requireNonNull throw inside the callback.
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
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);

    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    // Shows the "Custom" tab only when at least one custom field has a real value
    private void setCustomValue(SubmittalDetail data) {
        // Without permission to read custom fields, neither the tabs nor the Custom pane are
        // touched.
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean isTabShow = false;
        if (data.getForm_array() != null) {
            // Each custom field definition is looked up by name in the record's form_array. Names
            // missing from form_array are skipped.
            for (int j = 0; j < data.getCustom_field_form_json_decode().size(); j++) {
                if (data.getForm_array().has(data.getCustom_field_form_json_decode().get(j).getName())) {
                    try {
                        // The value is read as a trimmed string. A value that Gson can't read as a
                        // string throws into the catch and counts as empty, and both "" and "[]"
                        // also count as empty.
                        String value = data.getForm_array().get(data.getCustom_field_form_json_decode().get(j).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            // A "select" field counts only when checkIdIsEmpty rejects its value.
                            // Any other type counts as soon as its value is non-empty. One
                            // counting field is enough to show the tab.
                            if (data.getCustom_field_form_json_decode().get(j).getType().equalsIgnoreCase("select")) {
                                if (!checkIdIsEmpty(value)) {
                                    isTabShow = true;
                                }
                            } else {
                                isTabShow = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isTabShow) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            // The custom views are built from the definitions and form_array in view-only mode.
            // The Custom tab is appended after the existing tabs only if it is not already there.
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(data.getCustom_field_form_json_decode(), data.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            // With no filled fields the whole tab bar is hidden and any Custom tab left from an
            // earlier setData is removed.
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    private void setSendTo() {
        // The directory read access is worked out once and handed to every recipient view, which
        // decides from it whether the contact can be opened.
        Boolean canReadDirectory = false;
        if (hasReadAccessDirectorywithEnable("directories")) {
            canReadDirectory = true;
        }
        // Clearing first lets setData run again after a reload without the recipient list being
        // added twice.
        binding.llToName.removeAllViews();
        if (submittalDetail.getUser_details() != null && !submittalDetail.getUser_details().isEmpty()) {
            ArrayList<SubmitalUserDetail> toArray = new ArrayList<>();
            for (int k = 0; k < submittalDetail.getUser_details().size(); k++) {
                // A recipient is listed when sent_to contains its user id and its
                // is_send_to_contact is "1". Users not sent to, or not flagged, are left out.
                if (submittalDetail.getSent_to().contains(submittalDetail.getUser_details().get(k).getUser_id())) {
                    if (submittalDetail.getUser_details().get(k).getIs_send_to_contact().equalsIgnoreCase("1")) {
                        toArray.add(submittalDetail.getUser_details().get(k));
                    }
                }
            }
            if (!toArray.isEmpty()) {
                binding.llTo.setVisibility(View.VISIBLE);
                for (int i = 0; i < toArray.size(); i++) {
                    Employee employee = new Employee();
                    employee.setFirst_name(toArray.get(i).getDisplay_name());
                    employee.setLast_name("");
                    employee.setCompany_name(toArray.get(i).getCompany_name());
                    employee.setContact_id(toArray.get(i).getContact_id());
                    employee.setUser_id(toArray.get(i).getUser_id());
                    // The Employee carries the display name as first name with an empty last name,
                    // so the display name built here comes from that one value.
                    employee.setDisplay_name(getDisplayName(employee.getFirst_name(), employee.getLast_name(), ""));
                    POSupplierItemView supplierView = new POSupplierItemView(this, employee, canReadDirectory);
                    binding.llToName.addView(supplierView);
                }
            } else {
                binding.llTo.setVisibility(View.GONE);
            }


        } else {
            binding.llTo.setVisibility(View.GONE);
        }

    }
    private void setItemAdaptor() {
        // A new adapter is set on each call with this activity as the click listener, so a row tap
        // reaches onItemClick.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvItems.setLayoutManager(linearLayoutManager);
        SubmittalItemAdaptor adaptor = new SubmittalItemAdaptor(submittalDetail.getItems(), this);
        binding.rvItems.setAdapter(adaptor);
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> newArray = new ArrayList<>();
        // Each entry from the submittal action list is adjusted and then added, so hidden entries
        // stay in the list with their visibility set to false.
        ArrayList<ActionView> baseActionList = ActionView.getActionList(ActionView.ModuleClass.submittal);
        for (int i = 0; i < baseActionList.size(); i++) {
            ActionView actionView = baseActionList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is visible only when the logged-in user's allow_delete_module_items is
                // "1".
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The archive entry is labelled by is_deleted. "0" offers archiving, and any other
                // value offers changing back to active.
                if (submittalDetail.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            } else if (actionView.getId() == ActionView.ActionId.send_request.getId()) {
                // Send request is hidden once the status key is "submittal_approved" or
                // "response_received_submittal", compared without case.
                actionView.setVisible(!(submittalDetail.getStatus_key().equalsIgnoreCase("submittal_approved") ||
                        submittalDetail.getStatus_key().equalsIgnoreCase("response_received_submittal")));

            } else if (actionView.getId() == ActionView.ActionId.copy_submittal.getId()) {
                actionView.setActionName("Copy " + menuModule.getModule_name());
                // Copy needs can_write to equal "1" exactly, a stricter test than the
                // checkIdIsEmpty used elsewhere on this screen.
                actionView.setVisible(menuModule.getCan_write().equals("1"));
            }
            newArray.add(actionView);
        }

        return newArray;
    }

    @Override
    public void onClick(ActionView data) {
        if (data.getId() == ActionView.ActionId.share_file.getId()) {
            // Sharing goes through getpdfUrl with the "Submittals" screen key, the record id and
            // its email subject.
            getpdfUrl(this, "Submittals", submittalDetail.getSubmittal_id(), "", submittalDetail.getEmail_subject());

        } else if (data.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(SubmittalPreviewActivity.this, PDFViewActivty.class);
            intent.putExtra("screen", "Submittals");
            intent.putExtra("selectedSpiner", "Submittals_email");
            intent.putExtra("id", submittalDetail.getSubmittal_id());
            intent.putExtra("title", "Submittal");
            intent.putExtra("subject", submittalDetail.getEmail_subject());
            // The PDF screen offers project context only when the record has a project id.
            // Otherwise it is told to hide the project and gets an empty id.
            if (submittalDetail != null && !submittalDetail.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", submittalDetail.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);

        } else if (data.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving asks for confirmation first. Restoring an archived record (is_deleted not
            // "0") calls the server at once.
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

        } else if (data.getId() == ActionView.ActionId.copy_submittal.getId()) {
            DialogHandler.showDialog(this, "Confirmation", "Are you sure you want to generate a copy of this  " + menuModule.getModule_name() + " ?",
                    "Yes", "No", true, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            copySubmittal();

                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
        } else if (data.getId() == ActionView.ActionId.delete.getId()) {
            // Delete runs in DeleteRecordActivity under request code 210. A result code of 10 then
            // refreshes the lists and leaves this screen.
            Intent intentd = new Intent(SubmittalPreviewActivity.this, DeleteRecordActivity.class);
            try {
                intentd.putExtra("modualkey", "submittals");
                intentd.putExtra("key", submittalDetail.getSubmittal_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intentd, 210);
        } else if (data.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), submittalDetail.getSubmittal_id());
        }
        if (data.getId() == ActionView.ActionId.send_request.getId()) {
            // Online approval needs an external approver id and that approver's email. Each
            // missing piece gets its own toast, and only when both exist is the confirmation
            // shown.
            if (checkIdIsEmpty(submittalDetail.getExternal_approved_by())) {
                ContractorApplication.showToast(this, "You must select an External Approver who will be able to receive, review, and approve the " + getModule_Name("submittals") + ".", false);
            } else if (checkIsEmpty(submittalDetail.getExternal_approved_by_email())) {
                ContractorApplication.showToast(this, "There is no email set for an External Approver.", false);
            } else {
                DialogHandler.showDialog(this, "Online Approval!", "Are you sure you want to submit for online approval?",
                        "Yes", "No", false, new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                sendRequestOnlineResponse();
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                            }
                        }
                );
            }
        }


    }

    /**
     * Uses the same endpoint as the approval request but with the op
     * "send_email_to_internal_approval". The reply only produces a toast, and the record is not
     * reloaded.
     */
    public void sendMailToInternalApprover() {
        startprogressdialog();
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("submittal_id", submittalDetail.getSubmittal_id());
        jsonParams.put("module_id", menuModule.getModule_id());
        jsonParams.put("op", "send_email_to_internal_approval");
        jsonParams.put("user_id", application.getUser_id());
        jsonParams.put("company_id", application.getCompany_id());
        startprogressdialog();
        mAPIService.submittal_submit_for_online_approval(jsonParams).enqueue(new Callback<SubmittalDetailResponce>() {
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

    /**
     * The record is sent for online approval. On a success flag of "1" the returned record
     * replaces the current one, is rendered again, and a "refreshSubmittals" event asks list
     * screens to reload.
     */
    public void sendRequestOnlineResponse() {
        startprogressdialog();
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("submittal_id", submittalDetail.getSubmittal_id());
        jsonParams.put("module_id", menuModule.getModule_id());
        jsonParams.put("op", "submittal_submit_for_online_approval");
        jsonParams.put("user_id", application.getUser_id());
        jsonParams.put("company_id", application.getCompany_id());
        startprogressdialog();
        mAPIService.submittal_submit_for_online_approval(jsonParams).enqueue(new Callback<SubmittalDetailResponce>() {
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

    /**
     * status "1" archives and "0" restores. On success only the local is_deleted flag is flipped
     * and the refresh event is posted, so the action menu shows the new label the next time it
     * opens.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(this, submittalDetail.getSubmittal_id(), menuModule.getModule_key(), status,
                new CommonApisCalls.DefaultResponseListener() {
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
            // The Gson round trip gives a copy that is independent of submittalDetail. Ids,
            // responses, the submittal date and notes are then blanked so the edit screen treats
            // it as a new record.
            SubmittalDetail subData = new Gson().fromJson(new Gson().toJson(submittalDetail), SubmittalDetail.class);
            subData.setSubmittal_id("");
            subData.setCompany_submittal_id("");
            subData.setCustom_submittal_id("");
            subData.setSubmittal_response("");
            subData.setSubmittal_date("");
            subData.setInternal_response("");
            subData.setInternal_response_comment("");
            subData.setNotes_data(new ArrayList<>());

            // The item list is rebuilt from submittalDetail's own item objects, so the copy's list
            // shares those objects with the record on display. A null item list gives an empty
            // one.
            ArrayList<SubmittalItemDetail> itemDetails = new ArrayList<>();
            for (int i = 0; submittalDetail.getItems() != null && i < submittalDetail.getItems().size(); i++) {
                itemDetails.add(submittalDetail.getItems().get(i));
            }
            subData.setItems(itemDetails);
            application.setModelType(subData);
            Intent i = new Intent(this, EditSubmittalsActivity.class);
            int selectTab = 0;
            try {
                selectTab = Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom") ? 1 : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            i.putExtra("Tab", selectTab);
            i.putExtra("isEdit", false);
            i.putExtra("isCopy", true);
            // The edit screen opens in copy mode under request code 1010. onActivityResult reloads
            // the record for any result under that code.
            startActivityForResult(i, 1010);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(SubmittalItemDetail preItemDetail, int position) {
        // The tapped item is passed as the "data" extra to the item preview, which is opened only
        // while a record is loaded.
        if (submittalDetail != null) {
            Intent newIntent = new Intent(this, SubmittalItemsPreviewDialogActivity.class);
            newIntent.putExtra("data", preItemDetail);
            startActivity(newIntent);
        }
    }

    /**
     * Loads the full record for the current submittal id. A success flag of "1" replaces the field
     * and the shared slot and renders again. Any other flag shows the server message and closes
     * the screen.
     */
    public void getDetail() {
        startprogressdialog();
        try {
            mAPIService.get_submittal_detail("get_submittal_detail",
                    submittalDetail.getSubmittal_id(), application.getCompany_id(), application.getUser_id()
            ).enqueue(new Callback<SubmittalDetailResponce>() {
                @Override
                public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            submittalDetail = response.body().getData();
                            application.setModelType(submittalDetail);
                            setData(submittalDetail);
                            // The custom field definitions are loaded again, and setCustomValue
                            // runs once more in the callback so the Custom tab matches the fresh
                            // definitions.
                            ApiCallHandler.getInstance().initCallForCustomFields(SubmittalPreviewActivity.this, true, () -> {
                                setCustomValue(submittalDetail);

                            });
                        } else {
                            ContractorApplication.showToast(SubmittalPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubmittalDetailResponce> call, Throwable t) {
                    stopprogressdialog();
                    // A failed network call only shows an error. The record already shown stays on
                    // screen.
                    ConstantData.ErrorMessage(SubmittalPreviewActivity.this, t);
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit is adopted straight from the shared slot without a network call
                // when the edit screen returns IsSaveData and the slot holds a SubmittalDetail.
                // Any other RESULT_OK from the edit screen reloads with getDetail.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof SubmittalDetail) {
                    SubmittalDetail modelType = (SubmittalDetail) application.getModelType();
                    if (modelType != null) {
                        submittalDetail = (SubmittalDetail) application.getModelType();
                        setData(submittalDetail);
                        // The edit screen may return a Tab tag, and that tab is selected again
                        // after the new data is rendered.
                        if (data.hasExtra("Tab")) {
                            String tag = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tag))).select();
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
        } else if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("Tab")) {
            String tag = data.getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tag))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any return from the copy flow reloads the record, whatever the result code.
        if (requestCode == 1010) {
            getDetail();
        }
        // Result code 10 from the delete screen means the record is gone. Lists and the dashboard
        // are refreshed, and then the screen is left.
        if (requestCode == 210 && resultCode == 10) {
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

        // A RESULT_OK from a contact popup closes this screen and, if it is open, the notification
        // screen too.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }


        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            // When notes come back in the "data" extra they replace the record's notes. Without
            // the extra they are fetched again, but only for a record that has an id.
            if (data != null && data.hasExtra("data")) {
                ArrayList detailArrayList = (ArrayList) data.getSerializableExtra("data");
                if (detailArrayList != null) {
                    submittalDetail.setNotes_data(detailArrayList);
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
        // Fetches the notes for this record and module key, stores them on the record and redraws
        // the notes view.
        CommonApisCalls.getNote(context, submittalDetail.getSubmittal_id(), menuModule.getModule_key(), list -> {
            submittalDetail.setNotes_data(list);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen pauses.
        hideSoftKeyboardRunnable(this);

    }
}
