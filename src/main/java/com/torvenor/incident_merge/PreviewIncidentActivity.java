/*
 * Shows one incident or employee write-up record as a read-only preview, taking the record from
 * the application's shared model slot. onCreate binds the views, builds the toolbar, creates the
 * Details tab and hands off to initViews. initViews applies the module's write-permission limits,
 * may request fresh details from the server, and calls setData, which fills every field and
 * branches on txn_type between incident-only and write-up-only content. setData also decides
 * whether the bottom tab bar and its Custom tab appear, based on stored custom field values.
 * Toolbar buttons open the edit screen or an action sheet for PDF, sharing, delete and
 * notification, and onActivityResult redraws through the same setData path when those screens
 * return.
 */
package com.torvenor.incident_merge;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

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
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.ItemDecorator;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.incident.AddOshaEvent;
import com.torvenor.incident.OshaLogAdaptor;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Contacts;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.OshaEventData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks from the bottom action sheet through onClick, and taps on OSHA log rows through
 * eventClick and eventDeleteClick.
 */
public class PreviewIncidentActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, OshaLogAdaptor.OnEventClick {

    /**
     * Request code for the edit screen; onActivityResult checks it to tell a save, a cancel or a
     * result code of 122 coming back from editing.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;

    /**
     * Record currently on screen. It is replaced by a successful detail response or by an edit
     * result, and every action handler reads its id and type from here.
     */
    IncidentsData incidentsData;
    ContractorApplication contractorApplication;
    User loginUserData;
    /**
     * Settings for the "incidents" module. A non-empty can_write flag selects editable widgets and
     * an empty one selects read-only widgets in initViews, setData and setCommonNotes.
     */
    Modules menuModule;
    private APIService mAPIService;
    LanguageHelper languageHelper;

    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;

    @BindView(R.id.tv_incident_type)
    CustomTextView tv_incident_type;
    @BindView(R.id.tv_type_label)
    CustomTextView tv_type_label;

    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_injury_description)
    CustomTextView tv_injury_description;
    @BindView(R.id.tv_incident_description)
    CustomTextView tv_incident_description;
    @BindView(R.id.tv_step_taken)
    CustomTextView tv_step_taken;
    @BindView(R.id.tv_notified_date)
    CustomTextView tv_notified_date;


    @BindView(R.id.tv_th_description)
    CustomTextView tv_th_description;
    @BindView(R.id.tv_at_description)
    CustomTextView tv_at_description;
    @BindView(R.id.tv_osha_violation)
    CustomTextView tv_osha_violation;
    @BindView(R.id.tv_return_to_work_desc)
    CustomTextView tv_return_to_work_desc;

    @BindView(R.id.tv_people_notified)
    CustomTextView tv_people_notified;

    @BindView(R.id.tv_people_involved)
    CustomTextView tv_people_involved;

    @BindView(R.id.tv_witnesses)
    CustomTextView tv_witnesses;

    /**
     * Contact type ids for witnesses, notified people and involved people, filled by setType from
     * the user's type list. While a value is still empty, selectedValue matches only contacts
     * whose own type id is the empty string.
     */
    String witnessId = "";
    String notifiedId = "";
    String involvedId = "";

    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;

    @BindView(R.id.rb_emp)
    CustomLanguageRadioButton rb_emp;
    @BindView(R.id.rb_incident)
    CustomLanguageRadioButton rb_incident;
    @BindView(R.id.tv_cost_code)
    CustomTextView tv_cost_code;
    @BindView(R.id.tv_employee)
    CustomTextView tv_employee;
    @BindView(R.id.tv_incident_id)
    CustomTextView tv_incident_id;
    @BindView(R.id.tv_occurrence)
    CustomTextView tv_occurrence;

    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;

    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;

    /**
     * The tag on this tab bar holds 1 when the bar was visible after the last data load and 0
     * otherwise; the keyboard listener in onCreate reads it.
     */
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;


    @BindView(R.id.ll_anijuries)
    LinearLayout ll_anijuries;


    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    @BindView(R.id.tv_date)
    CustomTextView tv_date;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.tv_id_hash_label)
    CustomTextView tv_id_hash_label;


    @BindView(R.id.ll_osha_log)
    LinearLayout ll_osha_log;

    @BindView(R.id.rv_osha_log)
    RecyclerView rv_osha_log;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before setToolbar and initViews run, because both
        // attach listeners to bound views and write into them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_incident);
        ButterKnife.bind(this);


        // Created before setToolbar, which uses it for the toolbar title.
        languageHelper = new LanguageHelper(this, this.getClass());
        setToolbar();

        // Runs before the tab selection below, because the Details tab is created in initTabViews
        // and the Custom tab only in setCustomValue, both reached from here.
        initViews();


        try {
            // The "Tab" extra names a tab, which is looked up by name. A failed lookup or a
            // missing tab throws inside the inner try, and the exception is only logged, so the
            // screen keeps its default tab.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");

                try {
                    TabLayout.Tab tabLayout = bottom_tabs.getTabAt(getTabIndex(bottom_tabs,tab));
                    assert tabLayout != null;
                    tabLayout.select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception c) {
            c.printStackTrace();
        }

        // Hides the tab bar while the soft keyboard is open. When the keyboard closes, the bar
        // comes back only if the tag says it was visible, so a bar hidden for lack of custom
        // values stays hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    // Posted on the main looper with a 15 ms delay, not set directly inside the
                    // callback.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });


    }

    /**
     * Looks up the toolbar views again with findViewById even though ButterKnife already bound
     * them. It sets the localized title and wires the edit, action and back buttons.
     */
    private void setToolbar() {

        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_incident));

        iv_action_edit.setOnClickListener(view -> {
            // isBaseOpen blocks a second tap from opening another screen or sheet before the first
            // has been handled.
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // The current record is passed to the edit screen through the application's
                    // shared model slot, not as an intent extra.
                    application.setModelType(this.incidentsData);

                    // Sent as the int "Tab" extra. It is 1 when the selected tab's tag is "Custom"
                    // and 0 for any other tab, and also 0 when the tab or its tag is null, because
                    // requireNonNull throws and the catch keeps the default.
                    int selectedTab = 0;
                    try {
                        TabLayout.Tab tab = Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()));
                        selectedTab = Objects.requireNonNull(tab.getTag()).equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(PreviewIncidentActivity.this, EditIncidentsMergeActivity.class);
                    i.putExtra("IsFromPreview", true);
                    i.putExtra("Tab", selectedTab);
                    startActivityForResult(i, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The menu is rebuilt by getActionMenu on every tap, so visibility of delete and send
        // notification follows the current user and the current people-notified text.
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(),
                                this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());

    }

    private void initViews() {
        // Any other object in the shared model slot, including null, ends the activity without
        // filling views.
        if (application.getModelType() instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            menuModule = contractorApplication.getModule("incidents");

            mAPIService = ConstantData.getAPIService();

            initTabViews();

            try {
                // A blank can_write means no write access. The action buttons are hidden and a
                // notice is shown, using the short message when has_company_access is set and the
                // long message when it is not.
                if (checkIdIsEmpty(menuModule.getCan_write())) {

                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                    // An empty read-only list is set here. setData replaces it with the record's
                    // files when it runs later in this method.
                    attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the intent asks for details, a server fetch is started. setData still runs
            // right below with the cached record, so the screen is filled before the response
            // arrives and is redrawn when it does.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_incident_id");
                startprogressdialog();
                getDetails();
            }

            setData(incidentsData);

        } else {
            finish();
        }


    }

    private void initTabViews() {
        // Tabs are told apart by their tag string, not their shown text. initTabViews adds the
        // "Details" tab, and setCustomValue adds "Custom" later.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"),true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // requireNonNull throws on a tab without a tag. A tag other than "Details" or
                // "Custom" changes nothing.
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
     * The two tabs swap the same screen area: Details shows the scroll view, and Custom shows the
     * custom field container.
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
     * Fills every view from the given record and can run several times: on start, after a detail
     * fetch and after an edit. Each branch therefore sets or clears every field it owns, so values
     * from an earlier record type do not stay on screen.
     */
    private void setData(IncidentsData incidentsData) {

        // An empty transaction type is treated as an incident and written back into the record, so
        // later checks in this class and the action handlers see "incident".
        if (checkIsEmpty(incidentsData.getTxn_type())) {
            this.incidentsData.setTxn_type("incident");
            incidentsData.setTxn_type("incident");
        }

        if (incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
            rb_incident.setChecked(true);
            textTitle.setText(languageHelper.getStringFromString("Incident"));
        } else {
            rb_emp.setChecked(true);
            textTitle.setText(languageHelper.getStringFromString("Employee Write-Up"));
        }


        // The date is shown alone, or as "D (T)" when a time T is present. For example, date D
        // with time T gives "D (T)".
        tv_date.setText(incidentsData.getIncident_date());

        if (!checkIsEmpty(incidentsData.getIncident_time())) {
            tv_date.setText(incidentsData.getIncident_date() + " (" + incidentsData.getIncident_time() + ")");
        }

        tv_notified_date.setText(incidentsData.getNotified_date());

        if (!checkIsEmpty(incidentsData.getNotified_time())) {
            tv_notified_date.setText(incidentsData.getNotified_date() + " (" + incidentsData.getNotified_time() + ")");
        }

        tv_incident_type.setText(incidentsData.getIncident_type_name());
        // Must run before selectedValue, which groups contacts by the type ids that setType fills.
        setType();
        tv_project.setText(incidentsData.getProject_name());
        tv_incident_description.setText(incidentsData.getDescription());


        // Also feeds getActionMenu: the send-notification action is shown only when the
        // people-notified text is non-empty.
        selectedValue();
        setCommonNotes();

        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(incidentsData.getProject_id());
        attachmentViewPreview.setPrimary_id(incidentsData.getIncident_id());

        // With write access, the attachment widget gets a list it can change, with an empty list
        // in place of null or empty files. Without write access, it gets the record's files as
        // they are in read-only mode.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (incidentsData.getAws_files() != null && !incidentsData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(incidentsData.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }

        } else {
            attachmentViewPreview.setReadOnlyView(incidentsData.getAws_files());
        }

        // The same "created by" line is written to both the Details tab and the Custom tab.
        tv_created_by.setText(languageHelper.getCreatedBy(incidentsData.getDate_added(), incidentsData.getTime_added(), incidentsData.getFullname()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(incidentsData.getDate_added(), incidentsData.getTime_added(), incidentsData.getFullname()));


        // Employee write-up: the labels change to write-up wording, incident-only texts are
        // cleared, the occurrence and employee are shown, and the injuries and OSHA log sections
        // are hidden.
        if (!incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
            tv_id_hash_label.setText(languageHelper.getStringFromString("Write-Up #"));
            tv_type_label.setText(languageHelper.getStringFromString("Discipline Type"));
            tv_injury_description.setText("");
            tv_occurrence.setText(incidentsData.getOccurrence_type_name());
            tv_incident_id.setText("");
            tv_cost_code.setText("");
            tv_employee.setText(incidentsData.getEmployee_fullname());
            tv_step_taken.setText("");
            tv_osha_violation.setText("");
            tv_at_description.setText("");
            tv_th_description.setText("");
            tv_return_to_work_desc.setText("");
            ll_anijuries.setVisibility(View.GONE);
            ll_osha_log.setVisibility(View.GONE);


        } else {
            // The cost code shows as "Name (CSI)". When the CSI code is empty, only the name
            // appears, so name "Concrete" with CSI "03 30 00" gives "Concrete (03 30 00)".
            String costCode = incidentsData.getCost_code_name() + (incidentsData.getCost_code_csi_code().isEmpty() ? "" : " (" + incidentsData.getCost_code_csi_code() + ")");
            tv_cost_code.setText(costCode);
            tv_occurrence.setText("");
            tv_incident_id.setText(incidentsData.getCompany_incident_id());
            tv_employee.setText("");

            // Each of these flags has three states: "1" shows "Yes", or "Yes - note" when a note
            // exists, "0" shows "No", and any other value leaves the field blank.
            String anyInjuriesId = incidentsData.getAny_injuries();
            String isTreatmentId = incidentsData.getAccepted_treatment();
            String transportedToId = incidentsData.getTransported_to_hospital();
            String returnedToId = incidentsData.getReturned_to_work();
            String oshaViolationId = incidentsData.getOsha_violence();

            // For example, any_injuries "1" with injury notes "cut hand" gives "Yes - cut hand"
            // and shows the injuries section.
            if (anyInjuriesId.equalsIgnoreCase("1")) {
                ll_anijuries.setVisibility(View.VISIBLE);

                if (checkIsEmpty(incidentsData.getInjury_notes())) {
                    tv_injury_description.setText("Yes");
                } else {
                    tv_injury_description.setText("Yes - " + incidentsData.getInjury_notes());
                }


            } else if (anyInjuriesId.equalsIgnoreCase("0")) {
                ll_anijuries.setVisibility(View.GONE);
                tv_injury_description.setText("No");
            } else {
                ll_anijuries.setVisibility(View.GONE);
                tv_injury_description.setText("");
            }

            // The section's visibility, set just above, decides this branch. The treatment,
            // hospital and return-to-work answers are filled only when injuries were reported and
            // are cleared otherwise.
            if (ll_anijuries.getVisibility() == View.VISIBLE) {
                if (isTreatmentId.equalsIgnoreCase("1")) {
                    if (checkIsEmpty(incidentsData.getAccepted_treatment_note())) {
                        tv_at_description.setText("Yes");
                    } else {
                        tv_at_description.setText("Yes" + " - " + incidentsData.getAccepted_treatment_note());
                    }

                } else if (isTreatmentId.equalsIgnoreCase("0")) {
                    tv_at_description.setText("No");
                } else {
                    tv_at_description.setText("");
                }


                if (transportedToId.equalsIgnoreCase("1")) {

                    if (checkIsEmpty(incidentsData.getTransported_to_hospital_note())) {
                        tv_th_description.setText("Yes");
                    } else {
                        tv_th_description.setText("Yes" + " - " + incidentsData.getTransported_to_hospital_note());
                    }

                } else if (transportedToId.equalsIgnoreCase("0")) {
                    tv_th_description.setText("No");
                } else {
                    tv_th_description.setText("");
                }

                if (returnedToId.equalsIgnoreCase("1")) {
                    if (checkIsEmpty(incidentsData.getReturned_to_work_note())) {
                        tv_return_to_work_desc.setText("Yes");
                    } else {
                        tv_return_to_work_desc.setText("Yes" + " - " + incidentsData.getReturned_to_work_note());
                    }

                } else if (returnedToId.equalsIgnoreCase("0")) {
                    tv_return_to_work_desc.setText("No");
                } else {
                    tv_return_to_work_desc.setText("");
                }

            } else {
                tv_at_description.setText("");
                tv_th_description.setText("");
                tv_return_to_work_desc.setText("");
            }


            // The OSHA violation answer uses the same "1"/"0"/other rule. It is shown whether or
            // not injuries were reported.
            if (oshaViolationId.equalsIgnoreCase("1")) {

                if (checkIsEmpty(incidentsData.getOsha_notes())) {
                    tv_osha_violation.setText("Yes");
                } else {
                    tv_osha_violation.setText("Yes" + " - " + incidentsData.getOsha_notes());
                }

            } else if (oshaViolationId.equalsIgnoreCase("0")) {
                tv_osha_violation.setText("No");
            } else {
                tv_osha_violation.setText("");
            }
            tv_step_taken.setText(incidentsData.getCorrection_steps());

            // Only incidents build the OSHA list; the write-up branch hides the section instead.
            setOshaAdapter();

        }
        // Called after all the text fields above are written, so it sees their final values.
        checkEmpty();
        // This can show or hide the tab bar, which is why the tag line at the end of this method
        // comes after it.
        setCustomValue(incidentsData);

        // The signature path is rewritten from its "thumb/" form to its "large/" form before
        // loading. The signature block is hidden when the path is empty.
        if (!incidentsData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(PreviewIncidentActivity.this, GlideHelper.Type.signature,
                    incidentsData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        } else {
            ll_signature.setVisibility(View.GONE);
        }


        // Remembers whether the tabs were shown, so they can be restored after the keyboard hides
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1: 0);
    }

    /**
     * With write access, the notes widget gets the record id, project id and module as well as the
     * notes, in preview mode. Without write access, it gets only the notes and preview mode.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(incidentsData.getNotes_data());
            editCommonNotes.setRecordId(incidentsData.getIncident_id());
            editCommonNotes.setProjectId(incidentsData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(incidentsData.getNotes_data(),false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Passes each detail text view to checkTextViewEmpty, covering both incident and write-up
     * fields.
     */
    private void checkEmpty() {
        checkTextViewEmpty(tv_occurrence);

        checkTextViewEmpty(tv_date);
        checkTextViewEmpty(tv_incident_id);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_incident_description);
        checkTextViewEmpty(tv_notified_date);
        checkTextViewEmpty(tv_step_taken);
        checkTextViewEmpty(tv_osha_violation);
        checkTextViewEmpty(tv_at_description);
        checkTextViewEmpty(tv_th_description);
        checkTextViewEmpty(tv_return_to_work_desc);
        checkTextViewEmpty(tv_people_notified);
        checkTextViewEmpty(tv_people_involved);
        checkTextViewEmpty(tv_witnesses);


        checkTextViewEmpty(tv_injury_description);
        checkTextViewEmpty(tv_incident_type);
        checkTextViewEmpty(tv_employee);
        checkTextViewEmpty(tv_cost_code);

    }

    /**
     * A custom value counts only if form_array has an entry under a defined field's name and that
     * entry, read as a string and trimmed, is not empty. Entries that cannot be read as a string
     * throw and are skipped.
     */
    private void setCustomValue(IncidentsData incidentsData) {
        boolean isCustomValueAvailable = false;
        if (incidentsData.getForm_array() != null) {
            for (int i = 0; i < incidentsData.getCustom_field_form_json_decode().size(); i++) {
                if (incidentsData.getForm_array().has(incidentsData.getCustom_field_form_json_decode().get(i).getName())) {

                    try {
                        if (!incidentsData.getForm_array().get(incidentsData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomValueAvailable = true;
                        }
                    } catch (Exception c) {
                        c.printStackTrace();
                    }

                }
            }
        }

        // The Custom tab needs at least one value and the application's custom-field read
        // permission. Otherwise the whole bottom bar is hidden, since Details would be the only
        // tab left, and any earlier Custom tab is removed.
        if (isCustomValueAvailable && application.isReadCustomFields()) {
            bottom_tabs.setVisibility(View.VISIBLE);
            customFieldsView.createCustomFields(incidentsData.getCustom_field_form_json_decode(), incidentsData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            // The tab is added at the end only if missing, because setData and the detail callback
            // can call this method several times.
            if (!isTabAvailable(bottom_tabs,"Custom")){
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"),bottom_tabs.getTabCount());
            }
        } else {
            bottom_tabs.setVisibility(View.GONE);
            removeTab(bottom_tabs,"Custom");
        }
    }

    /**
     * Builds the three contact lists by matching each contact's type id against witnessId,
     * notifiedId and involvedId.
     */
    private void selectedValue() {
        // Cleared first, so a record with no contacts does not keep names from an earlier draw.
        tv_people_notified.setText("");
        tv_people_involved.setText("");
        tv_witnesses.setText("");

        if (incidentsData.getContacts() != null && !incidentsData.getContacts().isEmpty()) {

            String peopleNotifiedValue = "";
            String peopleInvolvedValue = "";
            String witnessValue = "";
            for (int i = 0; i < incidentsData.getContacts().size(); i++) {

                Contacts contacts = incidentsData.getContacts().get(i);

                // A contact is checked against all three ids, so it lands in every list whose id
                // equals its type id.
                if (notifiedId.equalsIgnoreCase(contacts.getType_id())) {
                    if (peopleNotifiedValue.equalsIgnoreCase("")) {
                        peopleNotifiedValue = contacts.getFullname();
                    } else {
                        // Names are joined with ",\n", so "Ann" then "Bo" gives "Ann,\nBo". The
                        // running text is trimmed before each join.
                        peopleNotifiedValue = peopleNotifiedValue.trim() + ",\n" + contacts.getFullname();
                    }
                }
                if (involvedId.equalsIgnoreCase(contacts.getType_id())) {
                    if (peopleInvolvedValue.equalsIgnoreCase("")) {
                        peopleInvolvedValue = contacts.getFullname();
                    } else {
                        peopleInvolvedValue = peopleInvolvedValue.trim() + ",\n" + contacts.getFullname();
                    }
                }
                if (witnessId.equalsIgnoreCase(contacts.getType_id())) {
                    if (witnessValue.equalsIgnoreCase("")) {
                        witnessValue = contacts.getFullname();
                    } else {
                        witnessValue = witnessValue.trim() + ",\n" + contacts.getFullname();
                    }
                }
            }

            tv_people_notified.setText(peopleNotifiedValue);
            tv_people_involved.setText(peopleInvolvedValue);
            tv_witnesses.setText(witnessValue);

        }
    }

    /**
     * Scans the logged-in user's type list for the keys inc_witness, inc_notified and
     * inc_involved. If a key appears more than once, the last match wins. When there is no user
     * data, the ids keep their earlier values.
     */
    private void setType() {
        if (application.getUserData() != null) {
            ArrayList<Types> typesList = application.getUserData().getTypes();

            for (int i = 0; i < typesList.size(); i++) {
                Types types = typesList.get(i);
                if (types.getKey().equalsIgnoreCase("inc_witness")) {
                    witnessId = types.getType_id();
                }
                if (types.getKey().equalsIgnoreCase("inc_notified")) {
                    notifiedId = types.getType_id();
                }
                if (types.getKey().equalsIgnoreCase("inc_involved")) {
                    involvedId = types.getType_id();
                }
            }
        }
    }

    @Override
    public void onClick(ActionView tag) {
        // Action ids from the bottom sheet decide which branch runs; ids not matched here do
        // nothing.
        if (tag.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "Incident", incidentsData.getIncident_id(), "", incidentsData.getEmail_subject());
        } else if (tag.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            // Incidents open the PDF viewer with screen "incident" and project extras:
            // isProjectVisible is false and project_id is blank when the record has no project.
            // Write-ups use screen "employee_writeups" and send no project extras.
            if (incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
                Intent pdfintent = new Intent(PreviewIncidentActivity.this, PDFViewActivty.class);
                pdfintent.putExtra("screen", "incident");
                pdfintent.putExtra("id", incidentsData.getIncident_id());
                pdfintent.putExtra("title", menuModule.getModule_name());
                pdfintent.putExtra("subject", incidentsData.getEmail_subject());
                if (!incidentsData.getProject_id().isEmpty()) {
                    pdfintent.putExtra("isProjectVisible", true);
                    pdfintent.putExtra("project_id", incidentsData.getProject_id());
                } else {
                    pdfintent.putExtra("isProjectVisible", false);
                    pdfintent.putExtra("project_id", "");
                }
                startActivity(pdfintent);
            } else {
                Intent pdfintent = new Intent(PreviewIncidentActivity.this, PDFViewActivty.class);
                pdfintent.putExtra("screen", "employee_writeups");
                pdfintent.putExtra("id", incidentsData.getIncident_id());
                pdfintent.putExtra("title", menuModule.getModule_name());
                pdfintent.putExtra("subject", incidentsData.getEmail_subject());
                startActivity(pdfintent);
            }
        } else if (tag.getId() == ActionView.ActionId.delete.getId()) {
            // Request code 210 pairs with onActivityResult, where result code 10 means the record
            // was deleted.
            Intent dintent = new Intent(PreviewIncidentActivity.this, DeleteRecordActivity.class);
            try {
                dintent.putExtra("modualkey", "incidents");
                dintent.putExtra("key", incidentsData.getIncident_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(dintent, 210);

        } else if (tag.getId() == ActionView.ActionId.share_link.getId()) {
            // Builds a share link from the module key, the module web page and this record's id.
            CommonApisCalls.generateShareLink(PreviewIncidentActivity.this, menuModule.getModule_key(), menuModule.getWeb_page(), incidentsData.getIncident_id());
        } else if (tag.getId() == ActionView.ActionId.send_notification.getId()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            dialog.setTitle("Notification!");
            dialog.setMessage(R.string.inspetion_notification_alart);
            // The dialog cannot be dismissed by tapping outside or pressing back, so only Yes or
            // No closes it. Only Yes sends the notification.
            dialog.setCancelable(false);

            dialog.setPositiveButton("Yes",
                    (dialog1, b) -> sendNotification(incidentsData.getIncident_id()));

            dialog.setNegativeButton("No", (dialog12, b) -> {
            });

            dialog.show();
        }


    }

    /**
     * Asks the server to notify the people on this incident, with a progress dialog shown during
     * the call.
     */
    private void sendNotification(String incident_id) {
        startprogressdialog();
        Call<MessageModel> call = ConstantData.getAPIService().send_notification_incidents("send_notification_incident", incident_id, application.getCompany_id(), application.getLoginUser().getUser_id());
        call.enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                stopprogressdialog();
                // The progress dialog is stopped in both callbacks. A non-2xx reply or an empty
                // body closes it without any message.
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(PreviewIncidentActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(PreviewIncidentActivity.this, t);
            }
        });
    }

    /**
     * Starts from the module's default action list and changes visibility for only two actions;
     * all other actions keep their defaults.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViewArrayList = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.incidents);
        for (int i = 0; i < actionList.size(); i++) {
            ActionView actionView = actionList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is shown only when the logged-in user's is_main_admin_user flag is "1".
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            } else if (actionView.getId() == ActionView.ActionId.send_notification.getId()) {
                // Reads the people-notified view, so the result depends on selectedValue having
                // already run inside setData.
                actionView.setVisible(!checkIsEmpty(tv_people_notified));
            }
            actionViewArrayList.add(actionView);
        }

        return actionViewArrayList;
    }

    /**
     * Requests the full record by incident id, module id, company id and user id.
     */
    public void getDetails() {
        try {
            startprogressdialog();
            Call<IncidentsUpdateResponce> call = mAPIService.get_incident_detail("get_incident_detail", incidentsData.getIncident_id(), menuModule.getModule_id(), application.getCompany_id(), application.getLoginUser().getUser_id());
            call.enqueue(new Callback<IncidentsUpdateResponce>() {
                @Override
                public void onResponse(Call<IncidentsUpdateResponce> call, Response<IncidentsUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        // On success "1", the response replaces the record and redraws the screen.
                        // Custom field definitions are then requested, and the callback runs
                        // setCustomValue again and refreshes the tab-bar tag, since the Custom tab
                        // depends on them.
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            incidentsData = response.body().getData();
                            setData(incidentsData);
                            ApiCallHandler.getInstance().initCallForCustomFields(PreviewIncidentActivity.this, true, () -> {
                                setCustomValue(incidentsData);
                                bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
                            });

                        } else {
                            // Any other success value shows the server's message when there is a
                            // body and closes the screen. A non-2xx reply only stops the progress
                            // dialog.
                            if (response.body() != null) {
                                ContractorApplication.showToast(PreviewIncidentActivity.this, response.body().getMessage(), true);
                            }
                            finish();
                        }

                    }
                }

                @Override
                public void onFailure(Call<IncidentsUpdateResponce> call, Throwable t) {
                    // A network failure shows an error but keeps the screen open with the data
                    // already on it.
                    stopprogressdialog();
                    ConstantData.ErrorMessage(PreviewIncidentActivity.this, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the OSHA event list when the record has events and hides the section otherwise.
     */
    private void setOshaAdapter() {
        if (incidentsData.getOsha_events() != null && !incidentsData.getOsha_events().isEmpty()) {
            ll_osha_log.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            rv_osha_log.setLayoutManager(mLayoutManager);
            // Checked because setData can run several times on the same list, and each added
            // decoration would stack on the earlier ones.
            if (rv_osha_log.getItemDecorationCount() == 0) {
                rv_osha_log.addItemDecoration(new ItemDecorator(this, false));
            }
            // A new adapter is set on every call, with this activity receiving the row click
            // callbacks.
            OshaLogAdaptor shaLogAdaptor = new OshaLogAdaptor(this, incidentsData.getOsha_events(), this);
            rv_osha_log.setAdapter(shaLogAdaptor);
        } else {
            ll_osha_log.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the OSHA event screen for the tapped event with the update and preview flags set.
     */
    @Override
    public void eventClick(OshaEventData oshaEventData) {

        if (incidentsData != null) {
            Intent i = new Intent(this, AddOshaEvent.class);
            i.putExtra("data", oshaEventData);
            i.putExtra("update", true);
            i.putExtra("preview", true);
            startActivity(i);
        }

    }

    @Override
    public void eventDeleteClick(OshaEventData oshaEventData, int pos) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the attachment widget first. It handles its own requests and
        // updates the record's file list when an upload succeeds.
        super.onActivityResult(requestCode, resultCode, data);

        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileData) {
                if (incidentsData != null) {
                    incidentsData.setAws_files(awsFileData);
                }
            }

            @Override
            public void onFailed() {
            }
        });
        hideSoftKeyboard(this);

        // Results from the edit screen: on RESULT_OK, a save with an incident in the shared model
        // slot redraws from that object and reselects the tab named in the "Tab" extra. Any other
        // RESULT_OK from editing reloads the record from the server.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false) && (application.getModelType() instanceof IncidentsData)) {
                    IncidentsData IncidentsData1 = (IncidentsData) application.getModelType();
                    if (IncidentsData1 != null) {
                        incidentsData = IncidentsData1;
                        setData(IncidentsData1);

                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                TabLayout.Tab tabLayout = bottom_tabs.getTabAt(getTabIndex(bottom_tabs,tab));
                                assert tabLayout != null;
                                tabLayout.select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    startprogressdialog();
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {

            // A cancelled edit only reselects the tab the edit screen reports. Lookup failures are
            // logged.
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tabLayout = bottom_tabs.getTabAt(getTabIndex(bottom_tabs,tab));
                    assert tabLayout != null;
                    tabLayout.select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (resultCode == 122) {
            // Result code 122 from the edit screen closes this preview as well.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                onBackPressed();
            }
        }

        // Delete confirmation: result code 10 posts a refresh event for incident lists, refreshes
        // the dashboard when one is registered, and closes the preview.
        if (requestCode == 210) {
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshIncidentsMerges", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                }

                onBackPressed();
            }

        }

        // Notes screen: returned notes replace the record's notes directly. With no notes in the
        // result, they are fetched from the server, but only when the record has an id.
        if (requestCode == 5555) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("data")) {
                    ArrayList notesData = (ArrayList) data.getSerializableExtra("data");
                    if (notesData != null) {
                        incidentsData.setNotes_data(notesData);
                        setCommonNotes();
                    }
                } else {
                    if (!checkIdIsEmpty(incidentsData.getIncident_id())) {
                        getCommonNotes();
                    }
                }
            }
        }
    }

    /**
     * Loads the record's notes from the server, then stores them on the record and redraws the
     * notes widget.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, incidentsData.getIncident_id(), menuModule.getModule_key(), notesData -> {
            incidentsData.setNotes_data(notesData);
            setCommonNotes();
        });
    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }




}
