/*
 * Provides the screen for adding a new project permit or editing an existing one, with its fields,
 * referenced inspections, agency contact, attachments and common notes. Setup runs once from
 * onCreate and fills the form either from a PermitData passed in the "data" extra or from project
 * defaults. The picker screens hand their choices back through onActivityResult, sometimes via
 * maps held on the application or ConstantData. Save checks the form, uploads any pending images,
 * posts the record and then opens the preview. The back button compares the form with the loaded
 * permit and asks before discarding edits.
 */
package com.torvenor.ui.activity.permit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityEditPermitBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.InspectionData;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitDetailsResponse;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.common.ExtensionKt;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edit mode is defined by permitData being non-null; it becomes non-null after the first
 * successful save, so any later save from the same screen sends the update operation.
 */
public class EditPermitActivity extends TimerBaseActivity {

    ActivityEditPermitBinding binding;
    /**
     * Static, so the permit types fetched by one instance stay cached for later instances, and a
     * non-empty list skips the network request in initViews.
     */
    public static ArrayList<TypeData> permitTypeArray;
    Employee selectedCustomer;
    Gson gson;
    LanguageHelper languageHelper;
    PermitData permitData;
    private SimpleDateFormat dateFormatter;
    /**
     * Type key read once in initViews; it is sent as the only id in the type request and is also
     * the item_type value used to filter the returned entries.
     */
    String permit_type_id;
    public ProjectData selectedProject;
    /**
     * Empty for a normal save; set to "addNote" when the notes widget asks for a save, so the
     * success handler stays on this screen instead of opening the preview.
     */
    String ACTION = "";
    /**
     * Set only when the inspection picker returns a result, because inspection changes are not
     * part of the JSON comparison in onBackPressed.
     */
    boolean isSaveChagnes = false;
    ArrayList<Types> typeArray = new ArrayList<>();
    /**
     * Keyed by inspection id, holding the inspections this permit references; saveRecord joins its
     * keys into the inspection_id field.
     */
    public LinkedHashMap<String, InspectionData> inspectionDataLinkedHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding replaces the layout before initViews runs, since every helper below reads
        // or writes views through binding.
        binding = ActivityEditPermitBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        languageHelper = new LanguageHelper(this, getClass());
        // initViews must run first because it sets permitData and selectedProject, which both
        // setListeners' handlers and setAttachments read.
        initViews();
        setListeners();
        setAttachments();
    }

    private void initViews() {

        // The module record for this screen supplies the toolbar title, the write-access flags
        // checked below and the module passed to the attachment and notes widgets.
        menuModule = application.getModule("project_permits");
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        if (getIntent().hasExtra("data")) {
            // The presence of this serialized permit is what puts the screen into edit mode for
            // the rest of setup.
            permitData = (PermitData) getIntent().getSerializableExtra("data");
        }

        mAPIService = ConstantData.getAPIService(this);
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        gson = new Gson();
        permit_type_id = getTypeId("permit_type_key");
        binding.letFee.addFilter(EditTextInputFilters.filter_10_2);
        // An empty currency sign gives the plain label; otherwise the sign is appended, for
        // example "Fee ($)".
        if (currentCurrencySign.isEmpty()) {
            binding.letFee.setConvertedLabelName(languageHelper.getStringFromString("Fee"));
        } else {
            binding.letFee.setConvertedLabelName(languageHelper.getStringFromString("Fee") + " (" + currentCurrencySign + ")");
        }

        if (permitData != null) {
            updateData();
        } else {
            // A new permit starts with an empty shared inspection map, so a selection left over
            // from an earlier screen is not shown in the inspection picker.
            application.setInspectionDataLinkedHashMap(new LinkedHashMap<>());
            // The project currently selected in the main activity becomes the default, and a
            // "fromProject" extra below overrides it with the project that opened this screen.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letProject.setText(selectedProject.getProject_name());
            }

            if (getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId(getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(getIntent().getStringExtra("project_name"));
                binding.letProject.setText(selectedProject.getProject_name());
            }

            CustomDateFormat mdformat1 = new CustomDateFormat(application.getDateFormat(), application);
            String c1 = mdformat1.format(CustomCalendar.getInstance(application).getTime());

            CustomDateFormat mdformat2 = new CustomDateFormat("hh:mm a", application);
            String c2 = mdformat2.format(CustomCalendar.getInstance(application).getTime());

        }

        // A missing or empty cache triggers a fetch; otherwise the cached list is used to fill the
        // spinner at once.
        if (permitTypeArray != null) {
            if (permitTypeArray.size() > 0) {
                setPermitType();
            } else {
                getPermitType();
            }
        } else {
            getPermitType();
        }
        try {
            // Write access is denied when checkIdIsEmpty reports the can_write flag as empty: the
            // action buttons are hidden and an access message shown, the long one when
            // has_company_access is "0" and the short one otherwise. Any exception here is only
            // logged, leaving the form editable.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (menuModule.getHas_company_access().equalsIgnoreCase("0")) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(ConstantData.loginUserData.getLong_message());
                } else {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(ConstantData.loginUserData.getShort_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCommonNotes();
        // Posted so the read-more update runs after the current setup work has finished instead of
        // during it.
        new Handler().post(() -> binding.mleNotes.updateMultiLineReadMore());
    }

    /**
     * Copies every stored field of the loaded permit into the form, rebuilds the selected project
     * and agency from its ids and names, and rebuilds the inspection selection.
     */
    private void updateData() {
        selectedProject = new ProjectData();
        selectedProject.setId(permitData.getProject_id());
        selectedProject.setProject_name(permitData.getProject_name());
        binding.letProject.setText(permitData.getProject_name());


        binding.letPermit.setText(permitData.getPermission());
        binding.letPulled.setText(permitData.getPermit_date());
        binding.letApproved.setText(permitData.getApproval_date());
        binding.letExpires.setText(permitData.getExpire_date());
        binding.letPulledBy.setText(permitData.getPulled_by_date());

        // fees are stored in cents
        String perfees = "";
        try {
            // A missing or non-numeric value throws and is caught, leaving the fee field blank;
            // for example "1250" becomes 12.5 before rounding.
            perfees = getRoundedValue(Double.parseDouble(permitData.getPermit_fees()) / 100.0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.letFee.setText(perfees);
        binding.letAgency.setText(permitData.getAgency_name());
        // The eye icon that opens the contact card appears only when an agency name is present and
        // the user may read directories.
        binding.letAgency.setEyeVisible(!checkIsEmpty(binding.letAgency) && hasAccessReadWithEnable("directories"));

        binding.mleNotes.setText(permitData.getNotes());
        // An agency object is built only for a non-empty agency id, so the picker and save both
        // see no agency otherwise.
        if (!checkIdIsEmpty(permitData.getAgency())) {
            selectedCustomer = new Employee();
            selectedCustomer.setUser_id(permitData.getAgency());
            selectedCustomer.setDisplay_name(permitData.getAgency_name());
            selectedCustomer.setContact_id(permitData.getAgency_contact_id());
        }

        inspectionDataLinkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < application.getInspectionDataArrayList().size(); i++) {
            // The stored ids form a comma-separated string; each inspection in the application's
            // list whose id matches one part exactly is kept, for example "3,7" keeps ids 3 and 7.
            // Map order follows the application's list, not the order of the stored ids.
            if (Arrays.asList(permitData.getInspection_id().split(",")).contains(application.getInspectionDataArrayList().get(i).getInspection_id())) {
                inspectionDataLinkedHashMap.put(application.getInspectionDataArrayList().get(i).getInspection_id(), application.getInspectionDataArrayList().get(i));
            }
        }
        inspectionSelected();

        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(permitData.getDate_added(), permitData.getTime_added(), permitData.getAdded_by()));

    }

    /**
     * Called from onCreate and again after a save that came from the notes widget, so the
     * attachment view is rebound to the saved permit's files.
     */
    private void setAttachments() {

        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule);
        // Without a project the attachment view gets an empty project id rather than a stale one.
        if (selectedProject != null) {
            binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            binding.incEditAttchView.editAttachmentView.setProject_id("");
        }
        if (permitData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(permitData.getAws_files()));
        }
    }


    /**
     * Binds the common notes widget to the current permit: for an existing record it gets the id
     * and stored notes and needs no prior save; for a new record it is marked new and needing a
     * save, which triggers callSave.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            binding.incEditCommonNote.editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (permitData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(permitData.getPermit_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(permitData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(true);
        }

        binding.incEditCommonNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                // The note action is recorded before the save click so the success handler knows
                // to stay here and open the add-note flow once the record exists.
                ACTION = "addNote";
                binding.incHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    /**
     * Fetches the custom types for the permit type key, stores them in the static cache on success
     * and fills the spinner; the progress dialog is stopped in both callbacks.
     */
    private void getPermitType() {
        startprogressdialog();
        ArrayList<String> idList = new ArrayList<>();
        idList.add(permit_type_id);
        try {

            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), idList).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    EditPermitActivity.this.stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a success flag of "1" updates the cache; any other reply leaves the
                        // spinner unfilled without a message.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            permitTypeArray = response.body().getData();
                            setPermitType();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    EditPermitActivity.this.stopprogressdialog();
                    ConstantData.ErrorMessage(EditPermitActivity.this, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the spinner items from the cached types, keeping only entries whose item_type
     * equals the permit type key ignoring case, and then selects the loaded permit's type or
     * nothing.
     */
    private void setPermitType() {
        typeArray = new ArrayList<>();
        if (permitTypeArray == null) permitTypeArray = new ArrayList<>();
        for (int i = 0; i < permitTypeArray.size(); i++) {
            TypeData data = permitTypeArray.get(i);
            Types types = new Types();
            if (data.getItem_type().equalsIgnoreCase(permit_type_id)) {
                types.setName(data.getName());
                // Both the type id and the key take the item id, so the spinner's selected value
                // is the item id that saveRecord sends as permit_type.
                types.setType_id(data.getItem_id());
                types.setKey(data.getItem_id());
                typeArray.add(types);
            }
        }
        binding.letPermitType.getSpinner().setItems(typeArray);
        binding.letPermitType.getSpinner().setShowHeader(false);
        binding.letPermitType.getSpinner().setUseKey(false);
        // Picking an item writes its name into the visible field, which isValidData checks to
        // decide whether a type was chosen.
        binding.letPermitType.getSpinner().build(type -> binding.letPermitType.setText(type.getName()));


        if (permitData != null) {
            try {
                if (typeArray != null) {
                    binding.letPermitType.getSpinner().setSelectedValue(permitData.getPermit_type());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A new permit starts with no type selected.
            binding.letPermitType.getSpinner().setSelectedValue("");
        }
    }


    /**
     * Wires every field and button; pickers that open another screen are guarded by isBaseOpen so
     * a quick double tap opens only one.
     */
    private void setListeners() {
        binding.letPermitType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letPermitType.getSpinner().performClick();
        });

        binding.letProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("isSite", false);
                intent.putExtra("whichScreen", "permit");
                // The current project text and id are passed so the picker can mark the current
                // choice; the id is sent only when a name is shown.
                intent.putExtra("project_key", binding.letProject.getText());
                if (!binding.letProject.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getProject_permits());
                // Request code 200 is handled in the default branch of onActivityResult.
                startActivityForResult(intent, 200);
            }
        });

        binding.incHeaderToolbar.SaveBtn.setOnClickListener(view -> {

            // A rejected form leaves the save button enabled and clears ACTION and isBaseOpen so
            // the next tap starts fresh.
            if (isValidData()) {
                saveData();
            } else {
                ACTION = "";
                isBaseOpen = false;
            }

        });


        binding.incHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());

        binding.letPulled.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                // The true flag marks the pulled date as the one being edited; the Must Be Pulled
                // By field below passes false with the same field pair.
                showDatePickerDialogPulledByPulled(true);
            }

        });


        binding.letApproved.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                showDatePickerDialogApprovedExpire(true);
            }
        });


        binding.letExpires.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                showDatePickerDialogApprovedExpire(false);
            }
        });

        binding.letPulledBy.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                showDatePickerDialogPulledByPulled(false);
            }
        });


        binding.letRefInspection.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                // Inspections belong to a project, so the picker is refused with a toast until a
                // project is chosen, and the guard is released at once.
                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }
                if (project_id.isEmpty()) {
                    ContractorApplication.showToast(this, "Please first select a project to get the list of referenced inspections.", false);
                    isBaseOpen = false;
                } else {
                    // The current selection is shared through the application so the multi-select
                    // dialog can pre-check it; the result comes back through the same map under
                    // request code 101.
                    application.setInspectionDataLinkedHashMap(inspectionDataLinkedHashMap);
                    Intent intent = new Intent(this, InspectionMultiSelectListDialog.class);
                    intent.putExtra("project_id", project_id);
                    startActivityForResult(intent, 101);
                }
            }
        });

        binding.letAgency.setOnClickListener(view -> {
            try {
                // The directory picker reads its initial selection from
                // ConstantData.seletedHashMap, so it is seeded with the current agency keyed by
                // SelectDirectory's user id, or left empty.
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                if (selectedCustomer != null)
                    seletedHashMap.put(SelectDirectory.getUserId(selectedCustomer), selectedCustomer);
                ConstantData.seletedHashMap = seletedHashMap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, SelectDirectory.class);
            intent.putExtra("selectedSpiner", "allTab");
            // Project-scoped contacts are offered only when a project with a non-empty id is
            // selected.
            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            intent.putExtra("isEdit", true);
            startActivityForResult(intent, 10);
        });

        // The eye icon is shown only while an agency is selected, which keeps selectedCustomer
        // non-null when this runs.
        binding.letAgency.setOnEyeClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, ContactDetailPopup.class);
            intent.putExtra("id", selectedCustomer.getUser_id());
            intent.putExtra("contact_id", selectedCustomer.getContact_id());
            intent.putExtra("usertype", selectedCustomer.getType());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (resultCode == 10) {
                    try {
                        // The directory picker returns its choice in ConstantData.seletedHashMap;
                        // only the first entry is used, and an empty map clears the agency field.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                            binding.letAgency.setEyeVisible(!checkIsEmpty(binding.letAgency) && hasAccessReadWithEnable("directories"));
                        } else {
                            selectedCustomer = null;
                            binding.letAgency.setText("");
                            binding.letAgency.setEyeVisible(false);
                        }
                        // The shared map is reset after reading so the next picker does not start
                        // with this choice.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (selectedCustomer != null) {
                            binding.letAgency.setText(selectedCustomer.getDisplay_name());
                            binding.letAgency.setEyeVisible(!checkIsEmpty(binding.letAgency) && hasAccessReadWithEnable("directories"));
                        } else {
                            binding.letAgency.setEyeVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 101:
                if (resultCode == 10) {
                    isSaveChagnes = true;
                    // The chosen inspections are read back from the application, shown in the
                    // field, and the shared map reset so another screen does not see them.
                    inspectionDataLinkedHashMap = application.getInspectionDataLinkedHashMap();
                    inspectionSelected();
                    application.setInspectionDataLinkedHashMap(new LinkedHashMap<>());
                }
                break;

            default:
                try {
                    // Request 200 is the project picker started in setListeners.
                    if (requestCode == 200 && resultCode == 10) {
                        if (data != null) {
                            if (data.hasExtra("ProjectSelection")) {
                                // The old project id is captured before the selection is replaced
                                // so a change of project can be detected below.
                                String project_id = "";
                                if (selectedProject != null) {
                                    project_id = selectedProject.getId();
                                }
                                // The result is applied only when the picker left "project_data"
                                // in the application's intent map; that entry is removed and the
                                // project is then taken from the result's "data" extra.
                                if (application.getIntentMap().containsKey("project_data")) {
                                    selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                    application.getIntentMap().remove("project_data");
                                    selectedProject = (ProjectData) data.getSerializableExtra("data");
                                    // An empty or "0" project id counts as no project, which
                                    // clears the field, the attachment project and the
                                    // inspections.
                                    if (selectedProject != null && !selectedProject.getProject_id().equalsIgnoreCase("") && !selectedProject.getProject_id().equalsIgnoreCase("0")) {
                                        binding.letProject.setText("" + selectedProject.getProject_name());
                                        binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());


                                        // Referenced inspections belong to a project, so they are
                                        // dropped whenever the chosen project differs from the
                                        // previous one; choosing the same project keeps them.
                                        if (!project_id.equalsIgnoreCase(selectedProject.getId())) {
                                            inspectionDataLinkedHashMap = new LinkedHashMap<>();
                                            inspectionSelected();
                                        }
                                    } else {
                                        binding.letProject.setText("");
                                        binding.incEditAttchView.editAttachmentView.setProject_id("");

                                        inspectionDataLinkedHashMap = new LinkedHashMap<>();
                                        inspectionSelected();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (permitData != null) {
            String projectId = selectedProject != null ? selectedProject.getId() : "";
            // Empty ids in the loaded record are set to "" so they compare equal to the "" the
            // copy gets when no project or agency is selected.
            if (checkIdIsEmpty(permitData.getProject_id())) {
                permitData.setProject_id("");
            }
            if (checkIdIsEmpty(permitData.getAgency())) {
                permitData.setAgency("");
            }
            String agency = selectedCustomer != null ? selectedCustomer.getUser_id() : "";
            // The JSON round trip gives a separate copy, so setting the form values below does not
            // change permitData itself.
            PermitData permitDataCurrent = gson.fromJson(gson.toJson(permitData), PermitData.class);
            try {
                permitDataCurrent.setPermission(binding.letPermit.getText());
                permitDataCurrent.setPermit_type(binding.letPermitType.getSpinner().getSelectedValue());
                permitDataCurrent.setPermit_date(binding.letPulled.getText());
                permitDataCurrent.setProject_id(projectId);
                permitDataCurrent.setApproval_date(binding.letApproved.getText());
                permitDataCurrent.setExpire_date(binding.letExpires.getText());
                permitDataCurrent.setPulled_by_date(binding.letPulledBy.getText());

                String permitfees = "";
                try {
                    // Reverses the cents conversion used when loading; if the rounded text
                    // contains a dot, everything from the last dot is dropped, so text such as
                    // "1250.00" becomes "1250". A non-numeric fee leaves the value empty.
                    permitfees = getRoundedValue(Double.parseDouble(binding.letFee.getText()) * 100.00);
                    if (permitfees.contains(".")) {
                        permitfees = permitfees.substring(0, permitfees.lastIndexOf("."));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                permitDataCurrent.setPermit_fees(permitfees);

                permitDataCurrent.setAgency(agency);
                permitDataCurrent.setNotes(binding.mleNotes.getText());

                // Only the fields copied above take part in the comparison, and it is
                // case-sensitive, so changing only the letter case of a field counts as an edit.
                // Inspection changes are not in the JSON, so they are tracked separately through
                // isSaveChagnes.
                if (!gson.toJson(permitData).equals(gson.toJson(permitDataCurrent)) || isSaveChagnes) {
                    changesDialog();
                } else {
                    // Images chosen but not yet uploaded also count as an edit.
                    if (binding.incEditAttchView.editAttachmentView.isImageUpload() ||
                            binding.incEditAttchView.editAttachmentView.isGalleryImageUpload()
                    ) {
                        changesDialog();

                    } else {
                        onBackPressedWithExit();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // If building the comparison fails, the screen closes without asking.
                onBackPressedWithExit();
            }
        } else {
            onBackPressedWithExit();
        }
    }


    /**
     * Save runs the normal save button path, including validation; discard closes the screen
     * without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {

            @Override
            public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                binding.incHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
                onBackPressedWithExit();
            }
        });
    }


    public void onBackPressedWithExit() {
        // RESULT_OK is set only when the attachment view made a server call, so the caller knows
        // to refresh even though the permit was not saved.
        if (binding.incEditAttchView.editAttachmentView.isApiCall()) {
            setResult(RESULT_OK);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Returns whether the form may be saved, showing one toast for the first problem found. If
     * permit number, project and type are all empty, a general required-fields message is shown;
     * otherwise the first empty one in that order is reported.
     */
    private boolean isValidData() {
        boolean flag;
        if (checkIsEmpty(binding.letPermit.getText()) && checkIsEmpty(binding.letProject.getText()) && checkIsEmpty(binding.letPermitType.getText())) {
            flag = false;
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
        } else if (checkIsEmpty(binding.letPermit.getText())) {
            flag = false;
            ContractorApplication.showToast(this, "Please Enter Permit #", false);
        } else if (checkIsEmpty(binding.letProject.getText())) {
            flag = false;
            ContractorApplication.showToast(this, "Please Select Project", false);
        } else if (checkIsEmpty(binding.letPermitType.getText())) {
            flag = false;
            ContractorApplication.showToast(this, "Please Select Permit Type", false);
        } else {
            flag = true;

            // Dates are parsed with the app's date format and compared as milliseconds.
            long Time1 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letApproved.getText());
            long Time2 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letExpires.getText());

            // The check runs only when the expiry time is non-zero; an approved date on the same
            // day as expiry passes because the comparison is strict.
            if (Time2 != 0 && Time1 > Time2) {
                flag = false;
                ContractorApplication.showToast(this, "Approved date should not be greater than expiry date", false);
                return flag;
            }

            Time1 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulledBy.getText());
            Time2 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulled.getText());

            // Skipped when the Must Be Pulled By time is zero; otherwise a pulled date after it is
            // rejected, and equal dates pass.
            if (Time1 != 0 && Time2 > Time1) {
                flag = false;
                ContractorApplication.showToast(this, "Must Be Pulled By date must be greater than or equal to Pulled date", false);
                return flag;
            }
        }
        return flag;
    }

    private void showDatePickerDialogApprovedExpire(boolean isStart) {
        // The approved and expiry fields are passed as a pair, with isStart choosing which one
        // this picker edits.
        ExtensionKt.showDatePicker(this, binding.letApproved.getTextView(), binding.letExpires.getTextView(), isStart);
    }

    private void showDatePickerDialogPulledByPulled(boolean isStart) {
        ExtensionKt.showDatePicker(this, binding.letPulled.getTextView(), binding.letPulledBy.getTextView(), isStart);
    }

    /**
     * The save button is disabled until the request callback turns it on again, blocking a second
     * submission; pending images are uploaded first and saveRecord runs as the upload's callback.
     */
    private void saveData() {
        binding.incHeaderToolbar.SaveBtn.setEnabled(false);
        binding.incHeaderToolbar.SaveBtn.setClickable(false);
        if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
            binding.incEditAttchView.editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }

    /**
     * Builds the request map from the form and posts it, using the update operation with the
     * permit id when editing and the add operation otherwise.
     */
    private void saveRecord() {

        startprogressdialog();


        String company_id = application.getCompany_id();
        String user_id = application.getUser_id();
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }

        String running_total_permit_fees = "";

        // fees are sent in cents, rounded up
        try {
            // The text is scaled by 100 and rounded toward positive infinity, for example "12.345"
            // becomes 1234.500 and then 1235; empty or non-numeric text throws and leaves the fee
            // empty.
            BigDecimal convert_fees = new BigDecimal(binding.letFee.getText().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(convert_fees.toString())) {
                running_total_permit_fees = convert_fees.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String agency = "";
        String agency_contact_id = "";
        if (selectedCustomer != null) {
            agency = selectedCustomer.getUser_id();
            agency_contact_id = selectedCustomer.getContact_id();
        }

        // The selected inspection ids are joined into one value by HashMapHandler.
        String inspection_ids = HashMapHandler.getInspectionIds(inspectionDataLinkedHashMap);

        HashMap<String, String> map = new HashMap<>();

        if (permitData != null) {
            map.put("op", "update_project_permit");
            map.put("permit_id", permitData.getPermit_id());
        } else {
            map.put("op", "add_project_permit");
        }

        map.put("project_id", project_id);
        map.put("permission", binding.letPermit.getText());
        map.put("permit_type", binding.letPermitType.getSpinner().getSelectedValue());

        // Each date is converted from the app's display format by
        // ConstantData.convvertDateTommddyyyy before sending.
        map.put("permit_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPulled.getText()));
        map.put("approval_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letApproved.getText()));
        map.put("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letExpires.getText()));
        map.put("pulled_by_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPulledBy.getText()));

        map.put("permit_fees", running_total_permit_fees);
        map.put("agency", agency);
        map.put("agency_contact_id", agency_contact_id);
        map.put("inspection_id", inspection_ids);

        map.put("notes", binding.mleNotes.getText());

        map.put("company_id", company_id);
        map.put("user_id", user_id);
        map.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());

        // Already-uploaded images are sent as JSON objects alongside the field map.
        ArrayList<JsonObject> jsonImgList = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());

        new PostRequest(this, map, jsonImgList, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {

                // The button is turned on again before parsing so the user can retry whatever the
                // server answered.
                binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incHeaderToolbar.SaveBtn.setClickable(true);

                PermitDetailsResponse permitDetailsResponse = new Gson().fromJson(response, PermitDetailsResponse.class);
                if (permitDetailsResponse != null) {
                    if (permitDetailsResponse.getSuccess().equalsIgnoreCase("1")) {
                        // A new permit posts the added event and an existing one the refresh
                        // event, so list screens subscribed to EventBus reload.
                        if (permitData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDproject_permits", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshPermits", ""));
                        }

                        // The returned record replaces permitData, so the screen now edits the
                        // saved permit and the next save uses the update operation.
                        permitData = permitDetailsResponse.getData();

                        // A plain save leaves for the preview; a save started by the notes widget
                        // rebinds attachments and notes to the saved record, starts the note add,
                        // and clears ACTION.
                        if (ACTION.isEmpty()) {
                            openPreview();
                        } else {
                            if (permitData != null) {
                                setAttachments();
                            }
                            setCommonNotes();
                            binding.incEditCommonNote.editCommonNotes.performAddClick();
                            ACTION = "";
                        }
                    } else if (permitDetailsResponse.getSuccess().equalsIgnoreCase("0")) {
                        ContractorApplication.showToast(EditPermitActivity.this, permitDetailsResponse.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incHeaderToolbar.SaveBtn.setClickable(true);
            }
        }).execute();

    }

    /**
     * Leaves the screen after a successful save, either returning the saved permit to a preview
     * that opened this editor or opening a new preview.
     */
    private void openPreview() {

        try {
            EventBus.getDefault().post(new DefaultEvent("refreshPermits", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When opened from a preview, the saved permit goes back as the result so that screen can
        // show it without a new request.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("data", permitData);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, PermitPreviewActivity.class);
            intent.putExtra("data", permitData);

            startActivity(intent);

            // A caller that came from a project gets RESULT_OK only when the saved permit still
            // belongs to that project.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(permitData.getProject_id())) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Fills the inspection field from the current selection: one entry shows its reference text
     * from getRefInspection, more than one shows a count such as "3 Selected", and an empty map
     * clears the field.
     */
    public void inspectionSelected() {
        if (inspectionDataLinkedHashMap.size() != 0) {

            if (inspectionDataLinkedHashMap.size() <= 1) {

                StringBuilder textTitle = new StringBuilder();
                for (String key : inspectionDataLinkedHashMap.keySet()) {
                    InspectionData inspectionData = inspectionDataLinkedHashMap.get(key);
                    if (inspectionData != null) {
                        if (textTitle.toString().equalsIgnoreCase("")) {
                            textTitle = new StringBuilder(getRefInspection(inspectionData));
                        } else {
                            textTitle.append(", ").append(getRefInspection(inspectionData));
                        }
                    }
                }
                binding.letRefInspection.setText(textTitle.toString());
            } else {
                binding.letRefInspection.setText(inspectionDataLinkedHashMap.size() + " Selected");
            }
        } else {
            binding.letRefInspection.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when a picker
        // opens over it.
        hideSoftKeyboardRunnable(this);
    }
}
