/*
 * Shows one incident or employee write-up record read-only, and offers edit, delete, PDF,
 * share-link and notification actions on it. initViews takes the record from the application's
 * shared model slot and closes the screen if the slot holds no IncidentsData. It may reload the
 * record through getDetails, and setData then fills every field, contact list, OSHA log,
 * custom-field tab and signature. Results from the edit, delete and notes screens come back
 * through onActivityResult, which either adopts the record left in the shared slot or fetches it
 * again. setType must fill the contact-role ids before selectedValue groups contacts by them.
 */
package com.torvenor.ui.activity.incident_merge;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityPreviewIncidentBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Contacts;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.OshaEventData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.incident.AddOshaEvent;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.OshaLogAdaptor;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.ItemDecorator;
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
 * Receives action-sheet choices through onClick and OSHA log row taps through eventClick. Both run
 * against the incidentsData field, which is replaced whenever a fresh copy of the record arrives.
 */
public class PreviewIncidentActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, OshaLogAdaptor.OnEventClick {

    ActivityPreviewIncidentBinding binding;
    IncidentsData incidentsData;
    ContractorApplication contractorApplication;
    private APIService mAPIService;
    /**
     * Contact-role type ids that selectedValue compares each contact's type id against. They stay
     * empty until setType copies them from the user's type list. While an id is empty, only
     * contacts whose own type id is empty match that role.
     */
    String notifiedId = "", involvedId = "", witnessId = "";
    /**
     * Request code for the edit screen. onActivityResult adopts or refetches the record when this
     * code returns RESULT_OK, and closes the preview when it returns 122.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    LanguageHelper languageHelper;
    /**
     * Module settings for "incidents". Its write flag decides whether attachments and notes are
     * editable, and its name, id and key are sent with the detail, notes and share-link calls.
     */
    Modules menuModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewIncidentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(PreviewIncidentActivity.this, this.getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        // menuModule has to be set before setToolbar and initViews, because both read it straight
        // away.
        menuModule = contractorApplication.getModule("incidents");
        setToolbar();
        initViews();

        try {
            // The "Tab" extra holds the tag of the tab to open on. If the lookup finds no tab,
            // requireNonNull throws, the catch only logs it, and the Details tab stays selected.
            // The Custom tab exists only after setCustomValue has found custom values, so asking
            // for it can fail while a detail fetch is still pending.
            if (getIntent().hasExtra("Tab")) {
                String type = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, type))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the tab bar while the soft keyboard is open. When the keyboard closes, the bar
        // comes back 15 ms later on the main looper, but only if the tag recorded by setData or
        // getDetails is 1, meaning the bar was visible then.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.inTab.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.inTab.bottomTabs.getTag() != null && binding.inTab.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.inTab.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    private void setToolbar() {
        // These toolbar views are looked up by id and kept in fields outside the binding. The
        // click listeners below are attached to them.
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.inToolbar.textTitle.setText(menuModule.getModule_name());
        iv_action_edit.setOnClickListener(view -> {
            // isBaseOpen is set before anything is launched, so a second tap that arrives before
            // it is cleared opens nothing.
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // Hands the current record to the edit screen through the shared model slot.
                    // onActivityResult reads the same slot back after a save.
                    application.setModelType(incidentsData);
                    int isCustom = 0;
                    try {
                        // Sends 1 when the selected tab is tagged "Custom" and 0 otherwise. A null
                        // anywhere in this chain throws, and the value stays 0.
                        isCustom = Objects.requireNonNull(Objects.requireNonNull(binding.inTab.bottomTabs.getTabAt(binding.inTab.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent si = new Intent(this, EditIncidentsMergeActivity.class);
                    si.putExtra("IsFromPreview", true);
                    si.putExtra("Tab", isCustom);
                    startActivityForResult(si, REQ_CODE_EDIT_ACTION);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet lists the entries from getActionMenu, and the chosen entry comes back
                // to this activity's onClick.
                new ActionBottomDialogFragment(getActionMenu(),PreviewIncidentActivity.this).show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        // Every later step reads incidentsData, so a missing or wrong-typed model makes the screen
        // finish and return before any of it runs.
        if (application.getModelType() instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelType();
        } else {
            finish();
            return;
        }
        mAPIService = ConstantData.getAPIService(this);
        initTabViews();
        try {
            // Runs when the module's write flag is empty. It shows the short no-access message if
            // the user has company access and the long one otherwise, hides the action buttons,
            // and starts attachments as an empty read-only list. setData then refills that list
            // with the record's files.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.inNoAccess.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.inNoAccess.tvNoAccessMsg.setText(application.getLong_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.inNoAccess.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The local copy is still drawn at once by setData below. When the detail call succeeds,
        // it replaces that copy and redraws the screen.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_incident_id");
            startprogressdialog();
            getDetails();
        }
        setData(incidentsData);
    }

    private void initTabViews() {
        // The Details tab is added first and passed true. The listener below decides what to show
        // from each tab's tag.
        binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Details"), true);
        binding.inTab.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a tag makes requireNonNull throw inside the listener, and nothing
                // here catches it.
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
     * Exactly one of the two panels is visible at a time. Details shows the scroll view and hides
     * the custom-field panel.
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
     * Can run several times on one screen: at start, after getDetails and after an edit. Every
     * field it fills is set again or cleared on each run, so values from an earlier state of the
     * record don't remain.
     */
    private void setData(IncidentsData incidentsData) {
        // A blank type defaults to "incident" on both the field and the argument. Any other type
        // is drawn as an employee write-up.
        if (checkIsEmpty(incidentsData.getTxn_type())) {
            this.incidentsData.setTxn_type("incident");
            incidentsData.setTxn_type("incident");
        }
        if (incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
            binding.rbIncident.setChecked(true);
            binding.inToolbar.textTitle.setText(menuModule.getModule_name());
        } else {
            binding.rbEmp.setChecked(true);
            binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Employee Write-Up"));
        }

        binding.tvDate.setText(incidentsData.getIncident_date());
        // With date D and time T the label reads "D (T)". With no time it shows only D.
        if (!checkIsEmpty(incidentsData.getIncident_time())) {
            binding.tvDate.setText(incidentsData.getIncident_date() + " (" + incidentsData.getIncident_time() + ")");
        }
        binding.tvNotifiedDate.setText(incidentsData.getNotified_date());
        if (!checkIsEmpty(incidentsData.getNotified_time())) {
            binding.tvNotifiedDate.setText(incidentsData.getNotified_date() + " (" + incidentsData.getNotified_time() + ")");
        }
        binding.tvIncidentType.setText(incidentsData.getIncident_type_name());
        // Must run before selectedValue, which groups contacts using the role ids set here.
        setType();
        if (!checkIdIsEmpty(incidentsData.getProject_name())) {
            show(binding.llProject);
            binding.tvProject.setText(incidentsData.getProject_name());
        } else {
            hide(binding.llProject);
        }

        // The project link appears only when the project module is readable and the project id is
        // all digits. For example, "42" shows the link, while "" or "abc" hide it. A null id would
        // throw here.
        if (hasAccessReadWithEnable("projects") && incidentsData.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(view -> {
                if (!checkIdIsEmpty(incidentsData.getProject_id())) {
                    // Builds a ProjectData carrying only the id. It goes into the shared slot and
                    // is also passed as the "id" extra.
                    ProjectData data = new ProjectData();
                    data.setId(incidentsData.getProject_id());
                    application.setModelType(data);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", incidentsData.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);
                }
            });
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }
        binding.tvIncidentDescription.setText(incidentsData.getDescription());
        selectedValue();
        setCommonNotes();
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(incidentsData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(incidentsData.getIncident_id());
        // With write access, attachments are editable and start from the record's files or an
        // empty list. Without it, the files are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (incidentsData.getAws_files() != null && !incidentsData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(incidentsData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(incidentsData.getAws_files());
        }
        binding.inCreateBy.tvCreatedBy.setText(languageHelper.getCreatedBy(incidentsData.getDate_added(),incidentsData.getTime_added(),incidentsData.getFullname()));
        binding.inCustom.tvCreatedByCustom.setVisibility(View.GONE);
        // The write-up branch clears the incident-only fields and hides the injury and OSHA
        // sections. The incident branch clears the write-up-only occurrence and employee fields,
        // so switching the type on a redraw leaves nothing stale behind.
        if (!incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
            binding.tvIdHashLabel.setText(languageHelper.getStringFromString("Write-Up #"));
            binding.tvTypeLabel.setText(languageHelper.getStringFromString("Discipline Type"));
            binding.tvInjuryDescription.setText("");
            binding.tvOccurrence.setText(incidentsData.getOccurrence_type_name());
            binding.tvIncidentId.setText("");
            binding.tvCostCode.setText("");
            binding.tvEmployee.setText(incidentsData.getEmployee_fullname());
            binding.tvType.setText("Employee write up");
            binding.tvStepTaken.setText("");
            binding.tvOshaViolation.setText("");
            binding.tvAtDescription.setText("");
            binding.tvThDescription.setText("");
            binding.tvReturnToWorkDesc.setText("");
            binding.llAnijuries.setVisibility(View.GONE);
            binding.llOshaLog.setVisibility(View.GONE);
        } else {
            binding.tvType.setText("Incident");
            // With name N and CSI code C the text is "N (C)". An empty code gives just N.
            binding.tvCostCode.setText(incidentsData.getCost_code_name() + (incidentsData.getCost_code_csi_code().isEmpty() ? "" : " (" + incidentsData.getCost_code_csi_code() + ")"));
            binding.tvOccurrence.setText("");
            binding.tvIncidentId.setText(incidentsData.getCompany_incident_id());
            binding.tvEmployee.setText("");
            String anyInjuries = incidentsData.getAny_injuries();
            String acceptedTreatment = incidentsData.getAccepted_treatment();
            String transportedToHospital = incidentsData.getTransported_to_hospital();
            String returnedToWork = incidentsData.getReturned_to_work();
            String oshaViolence = incidentsData.getOsha_violence();
            // Each yes/no flag has three states. "1" gives "Yes", or "Yes - note" when a note
            // exists, "0" gives "No", and any other value gives empty text. The injury flag also
            // decides whether the three follow-up answers below are filled in at all.
            if (anyInjuries.equalsIgnoreCase("1")) {
                binding.llAnijuries.setVisibility(View.VISIBLE);
                if (checkIsEmpty(incidentsData.getInjury_notes())) {
                    binding.tvInjuryDescription.setText("Yes");
                } else {
                    binding.tvInjuryDescription.setText("Yes" + " - " + incidentsData.getInjury_notes());
                }
            } else if (anyInjuries.equalsIgnoreCase("0")) {
                binding.llAnijuries.setVisibility(View.GONE);
                binding.tvInjuryDescription.setText("No");
            } else {
                binding.llAnijuries.setVisibility(View.GONE);
                binding.tvInjuryDescription.setText("");
            }
            // The treatment, hospital and return-to-work answers are worked out only while the
            // injury section is visible. Otherwise they are cleared.
            if (binding.llAnijuries.getVisibility() == View.VISIBLE) {
                if (acceptedTreatment.equalsIgnoreCase("1")) {
                    if (checkIsEmpty(incidentsData.getAccepted_treatment_note())) {
                        binding.tvAtDescription.setText("Yes");
                    } else {
                        binding.tvAtDescription.setText("Yes" + " - " + incidentsData.getAccepted_treatment_note());
                    }
                } else if (acceptedTreatment.equalsIgnoreCase("0")) {
                    binding.tvAtDescription.setText("No");
                } else {
                    binding.tvAtDescription.setText("");
                }
                if (transportedToHospital.equalsIgnoreCase("1")) {
                    if (checkIsEmpty(incidentsData.getTransported_to_hospital_note())) {
                        binding.tvThDescription.setText("Yes");
                    } else {
                        binding.tvThDescription.setText("Yes" + " - " + incidentsData.getTransported_to_hospital_note());
                    }
                } else if (transportedToHospital.equalsIgnoreCase("0")) {
                    binding.tvThDescription.setText("No");
                } else {
                    binding.tvThDescription.setText("");
                }
                if (returnedToWork.equalsIgnoreCase("1")) {
                    if (checkIsEmpty(incidentsData.getReturned_to_work_note())) {
                        binding.tvReturnToWorkDesc.setText("Yes");
                    } else {
                        binding.tvReturnToWorkDesc.setText("Yes" + " - " + incidentsData.getReturned_to_work_note());
                    }
                } else if (returnedToWork.equalsIgnoreCase("0")) {
                    binding.tvReturnToWorkDesc.setText("No");
                } else {
                    binding.tvReturnToWorkDesc.setText("");
                }
            } else {
                binding.tvAtDescription.setText("");
                binding.tvThDescription.setText("");
                binding.tvReturnToWorkDesc.setText("");
            }
            if (oshaViolence.equalsIgnoreCase("1")) {
                if (checkIsEmpty(incidentsData.getOsha_notes())) {
                    binding.tvOshaViolation.setText("Yes");
                } else {
                    binding.tvOshaViolation.setText("Yes" + " - " + incidentsData.getOsha_notes());
                }
            } else if (oshaViolence.equalsIgnoreCase("0")) {
                binding.tvOshaViolation.setText("No");
            } else {
                binding.tvOshaViolation.setText("");
            }
            binding.tvStepTaken.setText(incidentsData.getCorrection_steps());
            setOshaAdapter();
        }
        // Runs only after every text above has been set, so each field is checked with the value
        // it will actually show.
        checkEmpty();
        // May show or hide the tab bar. That is why it runs before the tag recording that
        // visibility is set below.
        setCustomValue(incidentsData);
        // An empty signature hides the signature block. Any other value is loaded as an image into
        // the signature view.
        if (incidentsData.getSignature().equalsIgnoreCase("")) {
            binding.inSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.inSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, incidentsData.getSignature(), binding.inSignature.ivSignature, null);
        }
        // The tag remembers whether the tabs should reappear once the keyboard closes
        binding.inTab.bottomTabs.setTag(binding.inTab.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * With write access, notes open in preview mode with the record id, project id and module
     * attached. Without it, they are set as a plain read-only list.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.inNote.editCommonNotes.setNotesPreviewMode(incidentsData.getNotes_data());
            binding.inNote.editCommonNotes.setRecordId(incidentsData.getIncident_id());
            binding.inNote.editCommonNotes.setProjectId(incidentsData.getProject_id());
            binding.inNote.editCommonNotes.setMenuModule(menuModule);
            binding.inNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.inNote.editCommonNotes.setNotes(incidentsData.getNotes_data(), false);
            binding.inNote.editCommonNotes.setPreviewMode(true);
        }
    }

    private void checkEmpty() {
        checkTextViewEmpty(binding.tvOccurrence);
        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvIncidentId);
        checkTextViewEmpty(binding.tvIncidentDescription);
        checkTextViewEmpty(binding.tvNotifiedDate);
        checkTextViewEmpty(binding.tvStepTaken);
        checkTextViewEmpty(binding.tvOshaViolation);
        checkTextViewEmpty(binding.tvAtDescription);
        checkTextViewEmpty(binding.tvThDescription);
        checkTextViewEmpty(binding.tvReturnToWorkDesc);
        checkTextViewEmpty(binding.tvPeopleNotified);
        checkTextViewEmpty(binding.tvPeopleInvolved);
        checkTextViewEmpty(binding.tvWitnesses);
        checkTextViewEmpty(binding.tvInjuryDescription);
        checkTextViewEmpty(binding.tvIncidentType);
        checkTextViewEmpty(binding.tvEmployee);
        checkTextViewEmpty(binding.tvCostCode);
    }

    /**
     * A record has custom values when at least one field defined in the decoded form has a value
     * in form_array that is neither blank nor "[]". A "select" field counts only if its value also
     * passes the checkIdIsEmpty test. A field whose value getAsString rejects throws, is logged,
     * and is skipped.
     */
    private void setCustomValue(IncidentsData incidentsData) {
        boolean isCustomAvail = false;
        if (incidentsData.getForm_array() != null) {
            for (int j = 0; j < incidentsData.getCustom_field_form_json_decode().size(); j++) {
                if (incidentsData.getForm_array().has(incidentsData.getCustom_field_form_json_decode().get(j).getName())) {
                    try {
                        String value = incidentsData.getForm_array().get(incidentsData.getCustom_field_form_json_decode().get(j).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (incidentsData.getCustom_field_form_json_decode().get(j).getType().equalsIgnoreCase("select")) {
                                if (!checkIdIsEmpty(value)) {
                                    isCustomAvail = true;
                                }
                            } else {
                                isCustomAvail = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Showing the Custom tab needs both stored values and the user's permission to read custom
        // fields. The tab is added only if it is missing, so redraws don't duplicate it. Otherwise
        // both the tab and the whole tab bar are removed.
        if (isCustomAvail && application.isReadCustomFields()) {
            binding.inTab.bottomTabs.setVisibility(View.VISIBLE);
            binding.inCustom.customFieldsView.createCustomFields(incidentsData.getCustom_field_form_json_decode(), incidentsData.getForm_array(), false);
            binding.inCustom.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.inTab.bottomTabs, "Custom"))
                binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Custom"), binding.inTab.bottomTabs.getTabCount());
        } else {
            binding.inTab.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.inTab.bottomTabs, "Custom");
        }
    }

    /**
     * Clears the three contact lines first, so a record without contacts doesn't keep names from
     * an earlier draw.
     */
    private void selectedValue() {
        binding.tvPeopleNotified.setText("");
        binding.tvPeopleInvolved.setText("");
        binding.tvWitnesses.setText("");

        if (incidentsData.getContacts() != null && !incidentsData.getContacts().isEmpty()) {
            // Joins names per role with ",\n". For example, notified contacts A and B give
            // "A,\nB". Only the involved list skips empty names after its first entry, and one
            // contact can appear in several roles.
            String peopleNotified = "", peopleInvolved = "", witnesses = "";
            for (int i = 0; i < incidentsData.getContacts().size(); i++) {
                Contacts contacts = incidentsData.getContacts().get(i);
                if (notifiedId.equalsIgnoreCase(contacts.getType_id())) {
                    if (peopleNotified.equalsIgnoreCase("")) {
                        peopleNotified = contacts.getFullname();
                    } else {
                        peopleNotified = peopleNotified.trim() + ",\n" + contacts.getFullname();
                    }
                }
                if (involvedId.equalsIgnoreCase(contacts.getType_id())) {
                    if (peopleInvolved.equalsIgnoreCase("")) {
                        peopleInvolved = contacts.getFullname();
                    } else if (!checkIsEmpty(contacts.getFullname()))
                        peopleInvolved = peopleInvolved.trim() + ",\n" + contacts.getFullname();
                }
                if (witnessId.equalsIgnoreCase(contacts.getType_id())) {
                    if (witnesses.equalsIgnoreCase("")) {
                        witnesses = contacts.getFullname();
                    } else {
                        witnesses = witnesses.trim() + ",\n" + contacts.getFullname();
                    }
                }
            }
            binding.tvPeopleNotified.setText(peopleNotified);
            binding.tvPeopleInvolved.setText(peopleInvolved);
            binding.tvWitnesses.setText(witnesses);
        }
    }

    /**
     * Scans the user's type list for the three incident contact keys. If a key appears twice, the
     * last match wins. Without user data, the ids keep their previous values.
     */
    private void setType() {
        if (application.getUserData() != null) {
            ArrayList<Types> typeIdList = application.getUserData().getTypes();
            for (int j = 0; j < typeIdList.size(); j++) {
                Types types = typeIdList.get(j);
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
    public void onClick(ActionView actionView) {
        if (actionView.getId()== ActionView.ActionId.share_file.getId()) {
            // The file share asks for the PDF with the "Incident" label for both record kinds.
            getpdfUrl(this, "Incident", incidentsData.getIncident_id(), "", incidentsData.getEmail_subject());
        } else if (actionView.getId()== ActionView.ActionId.view_email_pdf.getId()) {
            // The PDF screen key depends on the record type: "incident" for incidents and
            // "employee_writeups" for write-ups. The project block is shown only when a project id
            // is present.
            if (incidentsData.getTxn_type().equalsIgnoreCase("incident")) {
                Intent intent = new Intent(this, PDFViewActivty.class);
                intent.putExtra("screen", "incident");
                intent.putExtra("id", incidentsData.getIncident_id());
                intent.putExtra("title", menuModule.getModule_name());
                intent.putExtra("subject", incidentsData.getEmail_subject());
                if (!incidentsData.getProject_id().isEmpty()) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", incidentsData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PDFViewActivty.class);
                intent.putExtra("screen", "employee_writeups");
                intent.putExtra("id", incidentsData.getIncident_id());
                intent.putExtra("title", menuModule.getModule_name());
                intent.putExtra("subject", incidentsData.getEmail_subject());
                if (!incidentsData.getProject_id().isEmpty()) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", incidentsData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivity(intent);
            }

        } else if (actionView.getId()== ActionView.ActionId.delete.getId()) {
            // Request code 210 pairs with result 10 in onActivityResult, which treats that result
            // as a finished delete.
            Intent i = new Intent(this, DeleteRecordActivity.class);
            try {
                i.putExtra("modualkey", "incidents");
                i.putExtra("key", incidentsData.getIncident_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i, 210);
        } else if (actionView.getId()== ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), incidentsData.getIncident_id());
        } else if (actionView.getId()== ActionView.ActionId.send_notification.getId()) {
            // The notification is sent only after the user confirms. The negative button just
            // closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Notification!");
            builder.setMessage(R.string.inspetion_notification_alart);
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "Yes",
                    (dialog, id) -> sendNotification(incidentsData.getIncident_id()));
            builder.setNegativeButton(
                    "No",
                    (dialog, id) -> {
                    });
            builder.show();
        }
    }

    /**
     * The progress dialog opened here is closed in both callbacks. A successful response shows
     * nothing more. A non-success response shows a toast only when it carries a body.
     */
    private void sendNotification(String id) {
        startprogressdialog();
        ConstantData.getAPIService(this).send_notification_incidents("send_notification_incident", id,
                 application.getCompany_id(), application.getUser_id()).enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    response.body();
                } else if (response.body() != null) {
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
     * Returns the incidents action list with two entries filtered. Delete is visible only when the
     * logged-in user's delete flag is "1". Send notification is visible only when the
     * notified-people line has text, which relies on selectedValue having filled it.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViewList = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.incidents);
        for (int i = 0; i < actionViews.size(); i++) {
            ActionView actionView = actionViews.get(i);
            if (actionView.getId()== ActionView.ActionId.delete.getId()) {
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }else if (actionView.getId()== ActionView.ActionId.send_notification.getId()) {
                actionView.setVisible(!checkIsEmpty(binding.tvPeopleNotified));
            }
            actionViewList.add(actionView);
        }
        return actionViewList;
    }

    /**
     * When the body reports success "1", the record is replaced, redrawn, and custom-field
     * definitions are refreshed before setCustomValue runs again. Any other success value shows
     * the server message if present and closes the screen. A network failure shows an error, and
     * the screen stays on the current copy.
     */
    public void getDetails() {
        try {
            startprogressdialog();
            mAPIService.get_incident_detail("get_incident_detail", incidentsData.getIncident_id(),
                    menuModule.getModule_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<IncidentsUpdateResponce>() {
                @Override
                public void onResponse(Call<IncidentsUpdateResponce> call, Response<IncidentsUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            PreviewIncidentActivity.this.incidentsData = response.body().getData();
                            setData(PreviewIncidentActivity.this.incidentsData);
                            ApiCallHandler.getInstance().initCallForCustomFields(PreviewIncidentActivity.this, true, () -> {
                                setCustomValue(PreviewIncidentActivity.this.incidentsData);
                                // setCustomValue can change the tab bar's visibility after setData
                                // recorded it, so the keyboard tag is recorded again here.
                                binding.inTab.bottomTabs.setTag(binding.inTab.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                            });
                        } else {
                            if (response.body() != null)
                                ContractorApplication.showToast(PreviewIncidentActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<IncidentsUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(PreviewIncidentActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on every redraw. The divider is added only when none exists, so
     * repeated setData calls don't stack dividers.
     */
    private void setOshaAdapter() {
        if (incidentsData.getOsha_events() != null && !incidentsData.getOsha_events().isEmpty()) {
            binding.llOshaLog.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            binding.rvOshaLog.setLayoutManager(linearLayoutManager);
            if (binding.rvOshaLog.getItemDecorationCount() == 0) {
                binding.rvOshaLog.addItemDecoration(new ItemDecorator(this, false));
            }
            OshaLogAdaptor oshaLogAdaptor = new OshaLogAdaptor(this, incidentsData.getOsha_events(),this);
            binding.rvOshaLog.setAdapter(oshaLogAdaptor);
        } else {
            binding.llOshaLog.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the selected OSHA event in update mode with the preview flag set.
     */
    @Override
    public void eventClick(OshaEventData oshaLog) {
        if (incidentsData != null) {
            Intent intent = new Intent(this, AddOshaEvent.class);
            intent.putExtra("data", oshaLog);
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment view gets every result first and uploads when the result belongs to it. A
        // successful upload updates the current record's file list.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (incidentsData != null)
                    incidentsData.setAws_files(aws_files);
            }

            @Override
            public void onFailed() {

            }
        });
        hideSoftKeyboard(this);
        // After a save, the edited record is taken from the shared slot, redrawn, and the returned
        // tab is reselected. A result without the save flag or without an IncidentsData in the
        // slot triggers a fresh fetch.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof IncidentsData) {
                    IncidentsData mIncidentsData = (IncidentsData) application.getModelType();
                    if (mIncidentsData != null) {
                        this.incidentsData = mIncidentsData;
                        setData(mIncidentsData);
                        if (data.hasExtra("Tab")) {
                            String type = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, type))).select();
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
            // A cancelled edit only restores the tab the edit screen reports.
            if (data != null) {
                if (data.hasExtra("Tab")) {
                    String type = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, type))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == 122) {
            // Result 122 from the edit screen closes this preview as well.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                onBackPressed();
            }
        }
        // Checked separately from the branches above. A finished delete posts refresh and deleted
        // events, refreshes the dashboard if one is held, and then leaves the screen.
        if (requestCode == 210) {
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshIncidentsMerges", ""));
                    EventBus.getDefault().post(new DefaultEvent("incidentsDELETED", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ConstantData.dashBoardFragment2 != null)
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                onBackPressed();
            }
        }
        // The returned list is used when present. Otherwise the notes are
        // fetched again, but only when the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList arrayList = (ArrayList) data.getSerializableExtra("data");
                if (arrayList != null) {
                    incidentsData.setNotes_data(arrayList);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(incidentsData.getIncident_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Fetches the notes for this record and module key, stores them on the record, and redraws the
     * notes view.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, incidentsData.getIncident_id(), menuModule.getModule_key(), data -> {
            incidentsData.setNotes_data(data);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }

    @Override
    public void eventDeleteClick(OshaEventData oshaLog, int pos) {

    }
}
