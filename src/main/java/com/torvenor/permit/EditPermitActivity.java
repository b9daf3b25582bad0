/*
 * Shows a form for adding a new project permit or editing an existing one, and sends the result to
 * the server. When a PermitData arrives in the "data" extra, the fields are filled from it;
 * otherwise the project is taken from the main activity or from the "fromProject" extras. Agency,
 * reference inspections and project are picked in other activities. The choices come back through
 * onActivityResult and through shared maps held by ConstantData and the application object. On
 * save, the form is validated, any pending images are uploaded, and then the add or update request
 * is posted. After a successful save the screen opens or returns to the permit preview and
 * finishes.
 */
package com.torvenor.permit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.HashMapHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityEditPermitBinding;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.InspectionData;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitDetailsResponse;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only one request can start from a field at a time, because each picker checks the inherited
 * isBaseOpen flag. The flag is cleared again when the dialog is dismissed or cancelled, or when a
 * date is picked.
 */
public class EditPermitActivity extends TimerBaseActivity {

    ActivityEditPermitBinding binding;
    private SimpleDateFormat dateFormatter;
    /**
     * Each picker is built once in onCreate, so its starting date is whatever its field held at
     * that moment.
     */
    private CustomDatePickerDialog pulledDatePickerDialog, approvedDatePickerDialog, expireDatePickerDialog, pulledByDatePickerDialog;
    /**
     * Set when reference inspections are chosen. onBackPressed's JSON comparison does not cover
     * inspections, so this flag is what makes it ask about unsaved changes.
     */
    boolean isSaveChagnes = false;
    /**
     * The custom-data type key for permit types. It is sent to the type API and used to filter the
     * returned items in setPermitType.
     */
    String permit_type_id;
    PermitData permitData;
    public ProjectData selectedProject;
    Gson gson;
    /**
     * Reference inspections selected for this permit, keyed by inspection id. Insertion order is
     * kept for the label built in inspectionSelected.
     */
    public LinkedHashMap<String, InspectionData> inspectionDataLinkedHashMap = new LinkedHashMap<>();
    ArrayList<Types> typeArray = new ArrayList<>();
    /**
     * Static, so the permit types fetched once are reused by later instances of this screen. They
     * are fetched again only when the list is null or empty.
     */
    public static ArrayList<TypeData> permitTypeArray;
    /**
     * The chosen agency from the directory. It stays null when no agency is set, and then the
     * agency and agency contact are sent as empty strings.
     */
    Employee selectedCustomer;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditPermitBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        languageHelper = new LanguageHelper(this, getClass());
        // The order matters. initViews loads the permit and sets menuModule before setAttachments
        // uses them. The date pickers are built after updateData has filled the date fields, so
        // they open on the stored dates.
        initViews();
        setListeners();
        setAttachments();
        setPulledDateField();
        setApprovedDateField();
        setExpireDateField();
        setPulledByDateField();
    }

    private void initViews() {
        /*#########Language Data########*/
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_permit));
        if (getIntent().hasExtra("data")) {
            // A permit in the "data" extra switches the screen into edit mode. permitData stays
            // null for a new permit.
            permitData = (PermitData) getIntent().getSerializableExtra("data");
        }
        menuModule = application.getModule("project_permits");
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        gson = new Gson();
        permit_type_id = getTypeId("permit_type_key");
        binding.letFee.addFilter(EditTextInputFilters.filter_10_2);
        // The fee label gets the currency sign in parentheses when one is set, giving for example
        // "Fee ($)". With no sign it reads just "Fee".
        if (currentCurrencySign.isEmpty()) {
            binding.letFee.setConvertedLabelName(languageHelper.getStringFromString("Fee"));
        } else {
            binding.letFee.setConvertedLabelName(languageHelper.getStringFromString("Fee") + " (" + currentCurrencySign + ")");
        }
        if (permitData != null) {
            updateData();
        } else {
            // A new permit starts with no inspections in the shared application map, so nothing
            // from an earlier screen carries over.
            application.setInspectionDataLinkedHashMap(new LinkedHashMap<>());
            // The project open in the main activity is used as the default. Project extras from
            // the intent, when present, replace it because they are applied afterwards.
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

            String current_date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String current_time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
        }
        // Types are fetched from the server only when the static cache is null or empty. Otherwise
        // the cached list fills the spinner right away.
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
            // When the module gives no write access, the action buttons are hidden and a no-access
            // message is shown. It is the long message when has_company_access is "0" and the
            // short one otherwise. Any exception here is only printed.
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
    }

    /**
     * Copies the stored permit into the form. A ProjectData is built from just its id and name so
     * that the save and attachment code can read selectedProject the same way as for a new pick.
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
        String rounded;
        try {
            // The stored fee is divided by 100 for display, so a stored 1250 becomes 12.5 before
            // getRoundedValue formats it. A missing or non-numeric fee leaves the field empty
            // instead of failing.
            rounded = getRoundedValue(Double.parseDouble(permitData.getPermit_fees()) / 100);
        } catch (Exception e) {
            e.printStackTrace();
            rounded = "";
        }
        binding.letFee.setText(rounded);

        binding.letAgency.setText(permitData.getAgency_name());
        binding.mleNotes.setText(permitData.getNotes());

        // An agency object is rebuilt only when the permit has a non-empty agency id. That way a
        // permit with no agency still sends empty agency values on save.
        if (!checkIdIsEmpty(permitData.getAgency())) {
            selectedCustomer = new Employee();
            selectedCustomer.setUser_id(permitData.getAgency());
            selectedCustomer.setDisplay_name(permitData.getAgency_name());
            selectedCustomer.setContact_id(permitData.getAgency_contact_id());
        }

        inspectionDataLinkedHashMap = new LinkedHashMap<String, InspectionData>();
        // Keeps each inspection from the application's cached list whose id is contained in the
        // permit's inspection_id value. These become the starting selection shown in the reference
        // inspection field.
        for (int i = 0; i < application.getInspectionDataArrayList().size(); i++) {
            if (permitData.getInspection_id().contains(application.getInspectionDataArrayList().get(i).getInspection_id())) {
                inspectionDataLinkedHashMap.put(application.getInspectionDataArrayList().get(i).getInspection_id(), application.getInspectionDataArrayList().get(i));
            }
        }
        inspectionSelected();

        String created_by = languageHelper.getCreatedBy(permitData.getDate_added(), permitData.getTime_added(), permitData.getAdded_by());
        binding.incCreateBYTxt.tvCreatedBy.setText(created_by);
    }

    /**
     * Gives the attachment view the module and the current project id, using "" when no project is
     * known. When editing, it also passes the permit's existing files.
     */
    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule);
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
     * Requests the custom data for the permit type key and, on success, stores it in the static
     * cache and fills the spinner. The progress dialog is stopped in both callbacks. A network
     * failure is reported through ConstantData.ErrorMessage.
     */
    private void getPermitType() {
        startprogressdialog();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(permit_type_id);
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), arrayList).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, final Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A reply whose success field is not "1" is dropped without a message,
                            // and the spinner stays unfilled.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                permitTypeArray = response.body().getData();

                                setPermitType();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditPermitActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds spinner entries only from the items whose item_type matches permit_type_id, ignoring
     * case. Both the type id and the key are set to the item id. The spinner's selected value is
     * what saveRecord sends as permit_type.
     */
    private void setPermitType() {
        typeArray = new ArrayList<>();
        if (permitTypeArray == null) {
            permitTypeArray = new ArrayList<>();
        }
        for (int i = 0; i < permitTypeArray.size(); i++) {
            TypeData typeData = permitTypeArray.get(i);
            Types types = new Types();

            // Items of other types in the same response are skipped, so an empty result simply
            // leaves the spinner with no entries.
            if (typeData.getItem_type().equalsIgnoreCase(permit_type_id)) {
                types.setName(typeData.getName());
                types.setType_id(typeData.getItem_id());
                types.setKey(typeData.getItem_id());
                typeArray.add(types);
            }
        }
        binding.letPermitType.getSpinner().setItems(typeArray);
        binding.letPermitType.getSpinner().setShowHeader(false);
        binding.letPermitType.getSpinner().setUseKey(false);
        // Picking an entry copies its name into the visible field. isValidData checks that name to
        // decide whether a type was chosen.
        binding.letPermitType.getSpinner().build(dataBeen1 -> binding.letPermitType.setText(dataBeen1.getName()));
        // In edit mode the permit's stored type is preselected. A new permit starts with an empty
        // selection.
        if (permitData != null) {
            try {
                if (typeArray != null) {
                    binding.letPermitType.getSpinner().setSelectedValue(permitData.getPermit_type());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.letPermitType.getSpinner().setSelectedValue("");
        }
    }

    private void setListeners() {
        // The field forwards taps to its hidden spinner after closing the keyboard.
        binding.letPermitType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            binding.letPermitType.getSpinner().performClick();
        });
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                /*Calling project selection dialog*/
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("isSite", false);
                intent.putExtra("whichScreen", "permit");
                intent.putExtra("CompletedProjectVisible", projectsModules.getProject_permits());
                // Request code 200 is handled in onActivityResult, where the chosen project
                // arrives.
                startActivityForResult(intent, 200);
            }
        });
        binding.incHeaderToolbar.SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                saveData();
            }
        });
        binding.incHeaderToolbar.cancel.setOnClickListener(view -> {
            onBackPressed();
        });

        binding.letPulled.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                pulledDatePickerDialog.show();
            }
        });
        binding.letApproved.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                approvedDatePickerDialog.show();
            }
        });
        binding.letExpires.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                expireDatePickerDialog.show();
            }
        });

        binding.letPulledBy.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                pulledByDatePickerDialog.show();
            }
        });

        // Reference inspections belong to a project, so the list is opened only once a project is
        // selected. Otherwise a toast is shown and the open flag is reset so the field can be
        // tapped again.
        binding.letRefInspection.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }
                if (project_id.isEmpty()) {
                    ContractorApplication.showToast(EditPermitActivity.this, "Please First Select Project To Get Reference Inspection List", false);
                    isBaseOpen = false;
                } else {
                    // The current selection is handed to the multi-select dialog through the
                    // application's shared map. It comes back the same way under request code 101.
                    application.setInspectionDataLinkedHashMap(inspectionDataLinkedHashMap);
                    Intent intent = new Intent(this, InspectionMultiSelectListDialog.class);
                    intent.putExtra("project_id", project_id);
                    startActivityForResult(intent, 101);
                }
            }
        });
        binding.letAgency.setOnClickListener(view -> {

            try {
                // The current agency is passed to the directory screen through
                // ConstantData.seletedHashMap, keyed by SelectDirectory.getUserId. The edited
                // choice is read back from that map under request code 10.
                LinkedHashMap<String, Employee> seletedhasMap = new LinkedHashMap<>();
                if (selectedCustomer != null) {
                    String userId = SelectDirectory.getUserId(selectedCustomer);
                    seletedhasMap.put(userId, selectedCustomer);
                }
                ConstantData.seletedHashMap = seletedhasMap;
            } catch (Exception e) {
                e.printStackTrace();
            }

            hideSoftKeyboardRunnable(EditPermitActivity.this);
            Intent intent = new Intent(this, SelectDirectory.class);
            intent.putExtra("selectedSpiner", "allTab");
            // The project id is passed only when a project with a non-empty id is selected.
            // Otherwise project-related options are switched off with isProjectVisible false.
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
    }

    /**
     * Starts the pulled-date picker on the field's current date, or on today when the field is
     * empty.
     */
    private void setPulledDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letPulled)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulled.getText()));
        }
        pulledDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letPulled.setText(dateFormatter.format(newDate.getTime()));
            // The pulled date may not come after the "pulled by" date. For example, with pulled by
            // set to 1 May, picking 3 May for pulled shows a toast and clears the pulled field. A
            // millisecond value of 0 is taken to mean no pulled-by date, so the check is skipped.
            long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulledBy.getText());
            long minDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulled.getText());

            if (maxDate != 0) {
                if (minDate > maxDate) {
                    ContractorApplication.showToast(EditPermitActivity.this, "Must Be Pulled By date must be greater than or equal to Pulled date", false);
                    binding.letPulled.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        pulledDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        pulledDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        // Replaces the dialog's negative button with a localized cancel that also resets the open
        // flag.
        pulledDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Starts the approval-date picker on the field's date or on today.
     */
    private void setApprovedDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letApproved)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letApproved.getText()));
        }
        approvedDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letApproved.setText(dateFormatter.format(newDate.getTime()));
            // The approval date must not be later than the expiry date. If it is, the date just
            // picked is cleared. When no expiry date is set (a result of 0), any approval date is
            // accepted.
            long minDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letApproved.getText());
            long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letExpires.getText());
            if (maxDate != 0) {
                if (minDate > maxDate) {
                    ContractorApplication.showToast(EditPermitActivity.this, "Approved date should not be greater than expiry date", false);

                    binding.letApproved.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        approvedDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        approvedDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        approvedDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Starts the expiry-date picker on the field's date or on today.
     */
    private void setExpireDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letExpires)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letExpires.getText()));
        }
        expireDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letExpires.setText(dateFormatter.format(newDate.getTime()));
            long minDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letApproved.getText());
            long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letExpires.getText());
            // Applies the same approval-versus-expiry rule from the other side. Picking an expiry
            // earlier than the approval date clears the expiry field, and an empty expiry skips
            // the check.
            if (maxDate != 0) {
                if (minDate > maxDate) {
                    ContractorApplication.showToast(EditPermitActivity.this, "Approved date should not be greater than expiry date", false);
                    binding.letExpires.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        expireDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        expireDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        expireDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Starts the "pulled by" picker on the field's date or on today.
     */
    private void setPulledByDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letPulledBy)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulledBy.getText()));
        }
        pulledByDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letPulledBy.setText(dateFormatter.format(newDate.getTime()));
            long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulledBy.getText());
            long minDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulled.getText());
            // Applies the pulled-versus-pulled-by rule from the other side. A "pulled by" date
            // earlier than the pulled date is cleared. An empty pulled date converts to a small or
            // zero value, so it passes.
            if (maxDate != 0) {
                if (minDate > maxDate) {
                    ContractorApplication.showToast(EditPermitActivity.this, "Must Be Pulled By date must be greater than or equal to Pulled date", false);

                    binding.letPulledBy.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        pulledByDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        pulledByDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        pulledByDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first, so it can handle its own image and file
        // request codes before the switch below.
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10:
                // For these screens, result code 10 means the user confirmed a choice. Other codes
                // leave the current values as they are.
                if (resultCode == 10) {

                    try {

                        if (ConstantData.seletedHashMap.size() != 0) {
                            // Only the first entry of the shared map is used, because a permit has
                            // a single agency. An empty map means the agency was removed, so the
                            // field is cleared.
                            for (String userId : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(userId);
                                break;
                            }
                        } else {
                            selectedCustomer = null;
                            binding.letAgency.setText("");
                        }

                        // The shared map is reset after reading, so the next directory launch does
                        // not show stale entries.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (selectedCustomer != null) {
                            binding.letAgency.setText(selectedCustomer.getDisplay_name());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 101:
                if (resultCode == 10) {
                    // Changing inspections marks the form as changed, because inspections are not
                    // part of the JSON comparison in onBackPressed.
                    isSaveChagnes = true;
                    inspectionDataLinkedHashMap = application.getInspectionDataLinkedHashMap();
                    inspectionSelected();
                    // Clears the shared inspection map once this screen has taken its own
                    // reference to the returned selection.
                    application.setInspectionDataLinkedHashMap(new LinkedHashMap<>());
                }
                break;
            case 200:
                try {
                    if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection")) {
                        if (application.getIntentMap().containsKey("project_data")) {
                            String oldProjectID = "";
                            if (selectedProject != null) {
                                oldProjectID = selectedProject.getId();
                            }
                            selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                            // The entry is removed from the application's intent map, and the
                            // project taken from the result's "data" extra is the one kept.
                            application.getIntentMap().remove("project_data");
                            selectedProject = (ProjectData) data.getSerializableExtra("data");
                            // A project counts as selected only when its project_id is neither
                            // empty nor "0". Anything else clears the project field and the
                            // attachment project id.
                            if (selectedProject != null && !selectedProject.getProject_id().equalsIgnoreCase("") && !selectedProject.getProject_id().equalsIgnoreCase("0")) {

                                binding.letProject.setText(selectedProject.getProject_name() + "");
                                binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                                // Inspections are tied to a project, so switching to a different
                                // project id drops the current inspection selection.
                                if (!oldProjectID.equalsIgnoreCase(selectedProject.getId())) {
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        if (permitData != null) {
            String oldProjectID = "";
            if (selectedProject != null) {
                oldProjectID = selectedProject.getId();
            }

            // Empty-looking project and agency ids are set to "" so they match the "" values the
            // copy gets when nothing is selected. Without this, an unchanged empty field would
            // count as a change.
            if (BaseActivity.checkIdIsEmpty(permitData.getProject_id())) {
                permitData.setProject_id("");
            }

            if (BaseActivity.checkIdIsEmpty(permitData.getAgency())) {
                permitData.setAgency("");
            }

            String agency = "";

            if (selectedCustomer != null) {
                agency = selectedCustomer.getUser_id();
            }

            // A round trip through Gson makes a separate copy, so changing tmpData does not change
            // permitData.
            PermitData tmpData = gson.fromJson(gson.toJson(permitData), PermitData.class);
            try {
                tmpData.setPermission(binding.letPermit.getText());
                tmpData.setPermit_type(binding.letPermitType.getSpinner().getSelectedValue());
                tmpData.setPermit_date(binding.letPulled.getText());
                tmpData.setProject_id(oldProjectID);
                tmpData.setApproval_date(binding.letApproved.getText());
                tmpData.setExpire_date(binding.letExpires.getText());
                tmpData.setPulled_by_date(binding.letPulledBy.getText());

                String rounded = "";
                try {
                    // The fee is turned back into hundredths the way it is stored, and everything
                    // from the last dot on is dropped. So 12.5 becomes 1250, and a formatted
                    // "1250.00" is cut to "1250", matching the stored whole number.
                    rounded = getRoundedValue(Double.parseDouble(binding.letFee.getText()) * 100);
                    if (rounded.contains(".")) {
                        rounded = rounded.substring(0, rounded.lastIndexOf("."));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tmpData.setPermit_fees(rounded);
                tmpData.setAgency(agency);
                tmpData.setNotes(binding.mleNotes.getText());

                if (gson.toJson(permitData).equalsIgnoreCase(gson.toJson(tmpData)) && !isSaveChagnes) {
                    if (binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload()) {
                        changesDialog();
                    } else {
                        onBackPressedWithExit();
                    }
                } else {
                    changesDialog();
                }
            } catch (Exception e) {
                // If building the copy fails, the screen exits without asking.
                e.printStackTrace();
                onBackPressedWithExit();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * Choosing save simulates a tap on the toolbar save button, so validation and the usual save
     * path still run. Choosing discard exits at once.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    public void onBackPressedWithExit() {
        // RESULT_OK is set only when the attachment view has made an API call, so the caller knows
        // to refresh even without a permit save.
        if (binding.incEditAttchView.editAttachmentView.isApiCall()) {
            setResult(RESULT_OK);
        }
        hideSoftKeyboard(this);
        finish();
    }

    private boolean isValidData() {

        // When permit #, project and type are all empty, one general message is shown. Otherwise
        // the first missing field in that order is named.
        if (checkIsEmpty(binding.letPermit.getText()) && checkIsEmpty(binding.letProject.getText()) && checkIsEmpty(binding.letPermitType.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(binding.letPermit.getText())) {
            ContractorApplication.showToast(this, "Please Enter Permit #", false);

            return false;
        } else if (checkIsEmpty(binding.letProject.getText())) {
            ContractorApplication.showToast(this, "Please Select Project", false);
            return false;
        } else if (checkIsEmpty(binding.letPermitType.getText())) {
            ContractorApplication.showToast(this, "Please Select Permit Type", false);
            return false;
        }
        // Repeats the approval-versus-expiry rule from the pickers. For example, approved 10 March
        // with expiry 5 March is rejected. An empty expiry date skips the check.
        long minDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letApproved.getText());
        long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letExpires.getText());

        if (maxDate != 0) {
            if (minDate > maxDate) {
                ContractorApplication.showToast(this, "Approved date should not be greater than expiry date", false);
                return false;
            }
        }

        // Repeats the pulled-versus-pulled-by rule. An empty "pulled by" date skips the check.
        long maxDate2 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulledBy.getText());
        long minDate2 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPulled.getText());
        if (maxDate2 != 0) {
            if (minDate2 > maxDate2) {
                ContractorApplication.showToast(this, "Must Be Pulled By date must be greater than or equal to Pulled date", false);
                return false;
            }
        }
        return true;
    }

    private void saveData() {
        // The save button is disabled until the request ends, so repeated taps cannot send
        // duplicate requests. Both request callbacks turn it back on.
        binding.incHeaderToolbar.SaveBtn.setEnabled(false);
        binding.incHeaderToolbar.SaveBtn.setClickable(false);
        if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
            // Pending images are uploaded first, and saveRecord runs as the callback, so the
            // request can include the uploaded image list.
            binding.incEditAttchView.editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }

    private void saveRecord() {
        startprogressdialog();
        String companyId = loginUserData.getCompany_id();
        String user_id = loginUserData.getUser_id();
        String fee = "";
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }

        try {
            // The fee is sent in hundredths and rounded up. For example, 12.345 becomes 1234.5 and
            // then 1235, and 12.50 becomes 1250. Empty or non-numeric input throws, and the fee is
            // then sent as an empty string.
            fee = new BigDecimal(binding.letFee.getText().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING).toString();
            if (checkIdIsEmpty(fee)) {
                fee = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            fee = "";
        }
        String agency = "";
        String agency_contact = "";
        if (selectedCustomer != null) {
            agency = selectedCustomer.getUser_id();
            agency_contact = selectedCustomer.getContact_id();
        }

        String inspectionIds = HashMapHandler.getInspectionIds(inspectionDataLinkedHashMap);

        HashMap<String, String> map = new HashMap<>();
        // An existing permit is sent as an update with its permit id. Otherwise the request adds a
        // new permit.
        if (permitData != null) {
            map.put("op", "update_project_permit");
            map.put("permit_id", permitData.getPermit_id());
        } else
            map.put("op", "add_project_permit");
        map.put("project_id", project_id);
        map.put("permission", binding.letPermit.getText());
        map.put("permit_type", binding.letPermitType.getSpinner().getSelectedValue());
        // Dates are converted from the app's display format with
        // ConstantData.convvertDateTommddyyyy before sending.
        map.put("permit_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPulled.getText()));
        map.put("approval_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letApproved.getText()));
        map.put("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letExpires.getText()));
        map.put("pulled_by_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPulledBy.getText()));
        map.put("permit_fees", fee);
        map.put("agency", agency);
        map.put("agency_contact_id", agency_contact);
        map.put("inspection_id", inspectionIds);
        map.put("notes", binding.mleNotes.getText());
        map.put("company_id", companyId);
        map.put("user_id", user_id);
        map.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> imageJsonObject = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());

        new PostRequest(this, map, imageJsonObject, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incHeaderToolbar.SaveBtn.setClickable(true);

                PermitDetailsResponse mainresponce = new Gson().fromJson(response, PermitDetailsResponse.class);

                if (mainresponce != null) {
                    // The server's message is shown whether or not the save succeeded. Only a
                    // success flag of "1" goes on to tracking and the preview.
                    ContractorApplication.showToast(EditPermitActivity.this, mainresponce.getMessage(), true);
                    if (mainresponce.getSuccess().equalsIgnoreCase("1")) {
                        // The tracking label is chosen before permitData is replaced, so it
                        // reflects whether this was an add or an update.
                        if (permitData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        // The saved permit returned by the server replaces the local one, so the
                        // preview and the result intent carry the server's copy.
                        permitData = mainresponce.getData();
                        openPreview();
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

    private void openPreview() {
        try {
            // Posts a "refreshPermits" event so that permit lists subscribed on the EventBus can
            // reload.
            EventBus.getDefault().post(new DefaultEvent("refreshPermits", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When opened from the preview, the saved permit is returned to it. Otherwise a new
        // preview is started and this screen finishes.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("data", permitData);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, PermitPreviewActivity.class);
            intent.putExtra("data", permitData);
            startActivity(intent);
            // RESULT_OK is set only when the screen was opened from a project and the saved permit
            // still belongs to that project.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(permitData.getProject_id())) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Shows the reference-inspection label. No entries clear it, a single entry shows its
     * getRefInspection text, and more entries show a count, so three inspections read "3
     * Selected".
     */
    public void inspectionSelected() {
        if (inspectionDataLinkedHashMap.size() == 0) {
            binding.letRefInspection.setText("");
        } else if (inspectionDataLinkedHashMap.size() <= 1) {
            StringBuilder str = new StringBuilder();
            for (String key : inspectionDataLinkedHashMap.keySet()) {
                InspectionData inspectionData = inspectionDataLinkedHashMap.get(key);
                if (inspectionData != null) {
                    if (str.toString().equalsIgnoreCase("")) {
                        str = new StringBuilder(getRefInspection(inspectionData));
                    } else {
                        str.append(", ").append(getRefInspection(inspectionData));
                    }
                }
            }
            binding.letRefInspection.setText(str.toString());
        } else
            binding.letRefInspection.setText(inspectionDataLinkedHashMap.size() + " Selected");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }
}
