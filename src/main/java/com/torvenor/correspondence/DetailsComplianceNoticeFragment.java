/*
 * Creates or edits a compliance-notice correspondence record. When the application holds a
 * CorrespondenceData model, the form is filled from it; otherwise a new notice is prefilled with
 * the logged-in user as sender and the current date and time. The project, sender and recipient
 * pickers run as separate activities, and their results return through onActivityResult.
 * Selections travel through the static ConstantData.seletedHashMap and the application's intent
 * map. The resolution date and deadline pickers limit each other's range, and the type and status
 * spinners are filled from the user's Types list. The host calls isValidData, then saveData, which
 * uploads pending images before posting an add or update request.
 */
package com.torvenor.correspondence;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.databinding.EditComplinceNoticeActivityBinding;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Uses state inherited from the base fragment: application, mainAvtivity, projectsModules,
 * mAPIService and the isBaseOpen flag. The guarded pickers set isBaseOpen before opening and clear
 * it on pick, cancel or dismiss, so rapid taps open only one dialog.
 */
public class DetailsComplianceNoticeFragment extends BaseTabFragment {
    /**
     * Built once in onViewCreated from the field text present at that moment; the click listeners
     * only call show(), so the dialogs must exist before the user taps a date field.
     */
    private CustomDatePickerDialog endDatePickerDialog, ResolutionDeadlinedDatePickerDialog, ResolutionDateDatePickerDialog;
    EditCorrespondenceActivity activity;
    EditComplinceNoticeActivityBinding binding;
    Modules menuModule;
    User loginUserData;
    CorrespondenceData correspondenceData;
    Gson gson;
    private SimpleDateFormat dateFormatter;
    /**
     * Sender of the notice. For a new record it is built from the logged-in user; for a loaded
     * record only its user id is set; a result from the single-selection picker (request 400)
     * replaces it.
     */
    public Employee FromContact = null;
    ArrayList<Types> statusArray = new ArrayList<>();
    ArrayList<Types> complianceTypeList = new ArrayList<>();
    private ProjectData selectedProject;
    /**
     * Views that the field switcher hides in "common" mode and reveals in "all" mode;
     * handleViewHideShow rebuilds it from scratch each time.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Set by the pickers, the project selection and the recipient selection, so isSaveChanges
     * reports edits that its JSON comparison does not cover.
     */
    private boolean isSaveChanges = false;
    /**
     * Recipients, keyed as SelectDirectory keys them; insertion order decides the order of entries
     * in the user_to string sent on save.
     */
    private LinkedHashMap<String, Employee> ToemployeeHashMap = new LinkedHashMap<>();
    LanguageHelper languageHelper;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an EditCorrespondenceActivity host sets this field, and the rest of the fragment
        // uses activity directly, so the fragment expects to be hosted by that activity.
        if (context instanceof EditCorrespondenceActivity) {
            activity = (EditCorrespondenceActivity) context;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A correspondence model placed in the application means an existing record is being
        // edited; when none is present, correspondenceData stays null and the whole fragment runs
        // in "new record" mode.
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = EditComplinceNoticeActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews fills the date, time and project fields first, and the date
        // pickers, attachment view and spinners that follow read those values when they are built.
        languageHelper = new LanguageHelper(activity, getClass());
        initViews();
        setListeners();
        setModuleSetting();
        getModuleSetting();
        setEndtDateTimeField();
        setResolutionDateDatePickerDialog();
        setResolutionDeadlinedDatePickerDialog();
        setAttachments();
        setSpinnerData();
    }

    private void initViews() {
        activity.binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_compliance_notice)));
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("correspondences");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Existing records are copied into the form; new ones get default project, sender, date
        // and time instead.
        if (correspondenceData != null) {
            updateView();
        } else {
            handleViewHideShow();
            // A project chosen on the main screen is the default, but the intent extras checked
            // next override it when the screen was opened from a project.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letProject.setText(selectedProject.getProject_name());
            }
            if (requireActivity().getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId((requireActivity().getIntent().getStringExtra("project_id")));
                selectedProject.setProject_name((requireActivity().getIntent().getStringExtra("project_name")));
                binding.letProject.setText(selectedProject.getProject_name());
            }
            // The sender defaults to the logged-in user, copied into an Employee so it matches
            // what the sender picker returns.
            Employee employee = new Employee();
            employee.setFirst_name(loginUserData.getFirst_name());
            employee.setLast_name(loginUserData.getLast_name());
            employee.setCompany_id(loginUserData.getCompany_id());
            employee.setDisplay_name(loginUserData.getDisplay_name());
            employee.setUser_id(loginUserData.getUser_id());
            FromContact = employee;
            binding.letFrom.setText(FromContact.getDisplay_name());
            String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            // Time is formatted in 12-hour form with an AM/PM marker, the same shape that setTime
            // writes back into the field.
            String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            binding.letDate.setText(currentDate);
            binding.etTime.setText(ConstantData.getFormattedTime(currentTime));
        }
    }

    private void setListeners() {
        binding.letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The field itself is only a label; tapping it opens the dropdown of the attached
            // spinner.
            binding.letStatus.getSpinner().performClick();
        });

        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }
            @Override
            public void showCommon() {
                // The list is rebuilt before hiding because fields may have been filled since the
                // last build, and a filled field on a loaded record must stay visible.
                handleViewHideShow();
                showCommonFields();
            }
        });

        binding.letComplianceType.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letComplianceType.getSpinner().performClick();
        });
        binding.etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });
        binding.letResolutionDate.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            ResolutionDateDatePickerDialog.show();
        });
        binding.letResolutionDeadline.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            ResolutionDeadlinedDatePickerDialog.show();
        });
        binding.letDate.setOnClickListener(v -> {
            // Skips the tap while another picker is open; the date dialog's pick, cancel and
            // dismiss listeners clear the flag again.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("isSite", false);
                intent.putExtra("CompletedProjectVisible", projectsModules.getCorrespondences());
                intent.putExtra("whichScreen", "correspondence");
                // The result arrives as request code 200 in onActivityResult, with the chosen
                // project left in the application's intent map.
                startActivityForResult(intent, 200);
            }
        });
        binding.letTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Hands the current recipients to the picker through the static map; the picker
                // returns its selection in the same static field, which request 500 in
                // onActivityResult takes over.
                ConstantData.seletedHashMap = ToemployeeHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "scheduleNotice");
                String projectId = selectedProject != null ? selectedProject.getId() : "";
                // Without a project id, the directory is opened without a project filter.
                if (!checkIdIsEmpty(projectId)) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", projectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 500);
            }
        });
        binding.letFrom.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Seeds a single-selection map with the current sender, keyed by user id, so the
                // picker opens with that person ticked.
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                try {
                    if (FromContact != null) {
                        Employee employee = FromContact;
                        hashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = hashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                String projectId = "";
                try {
                    projectId = selectedProject != null ? selectedProject.getId() : "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty id turns the project filter off; the result comes back as request code
                // 400.
                if (!projectId.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", projectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 400);
            }
        });
    }

    /**
     * Called by the host when the soft keyboard opens or closes. It hides the field switcher, and
     * the bottom tabs when custom fields are writable, while the keyboard is up, and shows them
     * again afterwards.
     */
    public void isKeyBoardOpen(boolean isKeyOpen) {
        if (application.isWriteCustomFields()) {
            if (isKeyOpen) {
                activity.binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                activity.showBottomView(activity.binding.incEditTablayout.bottomTabs);
            }
        }
        if (isKeyOpen) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        } else {
            activity.showBottomView(binding.incFieldChangeBtn.tvFieldSwicher);
        }
    }

    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // Opens on the date already in the field, parsed with the app's date format, or on today
        // when the field is empty.
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            String oldStartDate = binding.letDate.getText();
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));

            // Compares the formatted text, so picking the date that is already shown does not mark
            // the form as changed.
            if (!binding.letDate.getText().equalsIgnoreCase(oldStartDate)) {
                isSaveChanges = true;
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel, dismiss and the localized negative button each clear isBaseOpen, so every way of
        // closing the dialog unblocks the other pickers.
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setResolutionDeadlinedDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letResolutionDeadline.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letResolutionDeadline.getEditText())));
        }
        ResolutionDeadlinedDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            String old_resolution_deadline = binding.letResolutionDeadline.getText();
            binding.letResolutionDeadline.setText(dateFormatter.format(newDate.getTime()));
            // A deadline caps the resolution date: after picking 10 March here, the resolution
            // date picker cannot go past 10 March.
            ResolutionDateDatePickerDialog.getDatePicker().setMaxDate(newDate.getTimeInMillis());
            if (!binding.letResolutionDeadline.getText().equalsIgnoreCase(old_resolution_deadline)) {
                isSaveChanges = true;
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ResolutionDeadlinedDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResolutionDeadlinedDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        ResolutionDeadlinedDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // Applies the same limit in reverse when the form opens with a resolution date already
        // set: the deadline cannot be earlier than it.
        if (!checkIsEmpty(binding.letResolutionDate.getText())) {
            long time_in_milis = ConstantData.getDateToMillis(application.getDateFormat(),binding.letResolutionDate.getText());
            ResolutionDeadlinedDatePickerDialog.getDatePicker().setMinDate(time_in_milis);
        }
    }

    private void setResolutionDateDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letResolutionDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letResolutionDate.getEditText())));
        }
        ResolutionDateDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            String old_resolution_date = binding.letResolutionDate.getText();
            binding.letResolutionDate.setText(dateFormatter.format(newDate.getTime()));
            // A resolution date sets the floor for the deadline picker, so the deadline can no
            // longer be set earlier than this date.
            ResolutionDeadlinedDatePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis());
            if (!binding.letResolutionDate.getText().equalsIgnoreCase(old_resolution_date)) {
                isSaveChanges = true;
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ResolutionDateDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResolutionDateDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        ResolutionDateDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // When a deadline is already present at build time, the resolution date picker is capped
        // at it from the start.
        if (!checkIsEmpty(binding.letResolutionDeadline.getText())) {
            long time_in_milis = ConstantData.getDateToMillis(application.getDateFormat(),binding.letResolutionDeadline.getText());
            ResolutionDateDatePickerDialog.getDatePicker().setMaxDate(time_in_milis);
        }
    }

    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule);
        // Attachments are filed under the selected project, or under an empty id when there is
        // none; onActivityResult updates this when the project changes.
        if (selectedProject != null) {
            binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            binding.incEditAttchView.editAttachmentView.setProject_id("");
        }
        if (correspondenceData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(correspondenceData.getAws_files()));
        }
    }

    public void setSpinnerData() {
        // Both spinners take their items from the user's Types list, filtered by the type key.
        // Items are shown by name, and the selection is reported by value rather than by key.
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        complianceTypeList = new ArrayList<>();
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types types = typesArrayList.get(i);
            if (types.getType().equalsIgnoreCase("correspondence_compliance_notice")) {
                complianceTypeList.add(types);
            }
        }
        binding.letComplianceType.getSpinner().setItems(complianceTypeList);
        binding.letComplianceType.getSpinner().setShowHeader(false);
        binding.letComplianceType.getSpinner().setUseKey(false);
        binding.letComplianceType.getSpinner().build(item -> {
            binding.letComplianceType.setText(item.getName());
        });
        if (correspondenceData != null) {
            // A loaded record preselects its stored notice type; a new one starts with no
            // compliance type chosen.
            binding.letComplianceType.getSpinner().setSelectedValue(correspondenceData.getNotice_type());
        } else {
            binding.letComplianceType.getSpinner().setSelectedValue("");
        }

        ArrayList<Types> typesArrayList1 = application.getUserData().getTypes();
        statusArray = new ArrayList<>();
        for (int i = 0; i < typesArrayList1.size(); i++) {
            if (typesArrayList1.get(i).getType().equalsIgnoreCase("correspondence_compliance_status")) {
                statusArray.add(typesArrayList1.get(i));
            }
        }
        binding.letStatus.getSpinner().setItems(statusArray);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(item -> {
            binding.letStatus.setText(item.getName());
        });
        if (correspondenceData != null) {
            binding.letStatus.getSpinner().setSelectedValue(correspondenceData.getRfi_status());
        } else {
            // New notices start in the draft status value; loaded ones show their stored status.
            binding.letStatus.getSpinner().setSelectedValue("correspondence_compliance_draft");
        }
    }

    public void setTime() {
        Calendar now = Calendar.getInstance();
        // The dialog opens on the time already in the field, or on the current time when the field
        // is empty.
        if (!checkIsEmpty(getText(binding.etTime))) {
            Date datett = ConstantData.getTimeToDate(getText(binding.etTime));
            now.setTime(datett);
        }
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        TimePickerDialog tpd = new TimePickerDialog(activity, (view, hourOfDay, minute1) -> {
            isBaseOpen = false;
            String state = "AM";
            // Converts the picker's 24-hour value to 12-hour form: 0 becomes 12 AM, 12 stays 12
            // PM, and 13 becomes 1 PM.
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                state = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
            } else if (hourOfDay == 12) {
                state = "PM";
            }

            // Pads single-digit minutes, so 13:05 is written as "1:05 PM" and 13:45 as "1:45 PM".
            String mint = "0" + minute1;
            if (minute1 >= 10) {
                mint = "";
                mint += minute1;
            }
            binding.etTime.setText(hourOfDay + ":" + mint + " " + state);

        }, hour, minute, false);
        tpd.setOnCancelListener(dialog -> isBaseOpen = false);
        tpd.setOnDismissListener(dialog -> isBaseOpen = false);
        tpd.setButton(AlertDialog.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        tpd.setTitle("Select Time");
        // The dialog is built on every call but shown only when no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            tpd.show();
        }
    }

    private void getModuleSetting() {
        // Custom field definitions are fetched only for a new record, and only when the user may
        // write custom fields.
        if (correspondenceData == null) {
            if (!application.isWriteCustomFields()) {
                return;
            }
            CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(),activity.menuModule.getModule_id(), response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The module setting response carries the custom field definitions as a JSON
                    // array string under this key. If the key is absent, the host's custom fields
                    // are left untouched.
                    if (jsonObject.has("custom_field_form_json_decode")) {
                        try {
                            String field_data = jsonObject.getString("custom_field_form_json_decode");
                            Gson gson = new Gson();
                            ArrayList<CustomField> arrayList = gson.fromJson(field_data, new TypeToken<ArrayList<CustomField>>() {}.getType());
                            activity.setCustomFields(arrayList);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A payload that does not parse still clears the host's custom fields
                            // to an empty list rather than leaving earlier ones.
                            activity.setCustomFields(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }

    private void setModuleSetting() {
        /* Item # field editability follows the compliance notice numbering setting */
        try {
            // In setting "1" the Item # is editable and shows the stored id. Setting "2" adds a
            // suggested number for new records. Any other value makes the field read-only.
            if (ConstantData.OWNComplianceNotice.equalsIgnoreCase("1")) {
                binding.letItemHash.setEnabled(true);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                }
            } else if (ConstantData.OWNComplianceNotice.equalsIgnoreCase("2")) {
                binding.letItemHash.setEnabled(true);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                } else {
                    // A number of 0 leaves the field blank; any other value, for example 57, is
                    // shown as "57".
                    binding.letItemHash.setText((ConstantData.OWNComplianceNoticeNumber == 0 ? "" : ConstantData.OWNComplianceNoticeNumber) + "");
                }
            } else {
                binding.letItemHash.setEnabled(false);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                } else {
                    // New records under the read-only setting show a grey placeholder until the
                    // server assigns an id on save.
                    binding.letItemHash.setText("Save to View");
                    binding.letItemHash.setGrayColor();
                }
            }
            // The field is mandatory exactly when it is editable, and the grey styling follows the
            // same rule.
            binding.letItemHash.setMandatory(binding.letItemHash.isEnabled());
            if (binding.letItemHash.isEnabled()) {
                binding.letItemHash.removeGrayColor();
            } else {
                binding.letItemHash.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recipients are keyed as the picker keys them: by contact id when there is one, else by user
     * id.
     */
    public void setSelectedToEmpploye() {
        // Expects correspondenceData to be non-null, as it is when updateView calls this method.
        // user_to is split on commas, so its entries line up with user_details by position.
        if (correspondenceData.getUser_details() != null) {
            String[] userTo = correspondenceData.getUser_to().split(",");
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                Employee employee = new Employee();
                employee.setFirst_name(correspondenceData.getUser_details().get(i).getFirst_name());
                employee.setLast_name(correspondenceData.getUser_details().get(i).getLast_name());
                employee.setDisplay_name(correspondenceData.getUser_details().get(i).getDisplay_name());
                employee.setUser_id(correspondenceData.getUser_details().get(i).getUser_id());
                // The contact id comes from the "userId|contactId" pair at the same place in
                // user_to when that pair has the same user id.
                String[] pair = i < userTo.length ? userTo[i].split("\\|") : new String[0];
                // Example: user_to "12|7,15|" gives contact 7 to user 12, while "15|" splits to
                // one part, so user 15 gets no contact id.
                if (pair.length > 1 && pair[0].trim().equals(employee.getUser_id())) {
                    employee.setContact_id(pair[1].trim());
                }
                // Keying with the picker's own helper lets an already-loaded recipient match the
                // entry the directory picker produces for the same person.
                ToemployeeHashMap.put(SelectDirectory.getUserId(employee), employee);
            }
            employeeSelected();
        }
    }

    public void employeeSelected() {
        // The To field shows one recipient's display name, or a count such as "3 Selected" for
        // more than one, and is cleared when the map is empty.
        if (ToemployeeHashMap.size() != 0) {
            if (ToemployeeHashMap.size() <= 1) {
                StringBuilder name = new StringBuilder();
                for (String user_id : ToemployeeHashMap.keySet()) {
                    Employee employee = ToemployeeHashMap.get(user_id);
                    if (employee != null) {
                        if (name.toString().equalsIgnoreCase("")) {
                            name = new StringBuilder(employee.getDisplay_name());
                        } else {
                            name.append(", ").append(employee.getDisplay_name());
                        }
                    }
                }
                binding.letTo.setText(name.toString());
            } else {
                binding.letTo.setText(ToemployeeHashMap.size() + " Selected");
            }
        } else {
            binding.letTo.setText("");
        }
    }

    /**
     * Reports unsaved edits on a loaded record; a new record always reports false.
     */
    public boolean isSaveChanges() {
        if (correspondenceData != null) {
            String user_from = "";
            if (FromContact != null) {
                user_from = FromContact.getUser_id();
            }
            String selected_project_id = "";
            if (selectedProject != null) {
                selected_project_id = selectedProject.getId();
            }
            String selected_compliance_type = binding.letComplianceType.getSpinner().getSelectedValue();

            // A JSON round trip yields an independent copy of the record. Form values are written
            // into the copy, and the two are then compared as JSON strings.
            CorrespondenceData tempData = gson.fromJson(gson.toJson(this.correspondenceData), CorrespondenceData.class);
            try {
                tempData.setCorrespondence_date(binding.letDate.getText().trim());
                tempData.setCorrespondence_time(getText(binding.etTime));
                tempData.setCompany_correspondence_id(binding.letItemHash.getText().trim());
                tempData.setResolve_by_date(binding.letResolutionDeadline.getText());
                tempData.setIssue_description(getText(binding.mleDescOfIssue));
                tempData.setResolution_notes(getText(binding.mleResolutionResponse));
                tempData.setNotice_type(selected_compliance_type);
                tempData.setUser_from(user_from);
                tempData.setProject_id(selected_project_id);
                tempData.setRfi_status(binding.letStatus.getSpinner().getSelectedValue());

                // An editable Item # overwrites the trimmed value with the untrimmed text, so
                // differing whitespace also counts as a change.
                if (binding.letItemHash.isEnabled()) {
                    tempData.setCompany_correspondence_id(binding.letItemHash.getText());
                }

                // The resolution date is not copied into the comparison; edits to it count only
                // through the isSaveChanges flag set by its picker. Pending camera or gallery
                // uploads also count as changes.
                if (!gson.toJson(this.correspondenceData).equalsIgnoreCase(gson.toJson(tempData)) || isSaveChanges) {
                    return true;
                } else return binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private void updateView() {
        // Fills the form from the loaded record. Dates are shown as stored, and the time is
        // reformatted to the 12-hour display form.
        binding.letDate.setText(correspondenceData.getCorrespondence_date());
        binding.etTime.setText(ConstantData.getFormattedTime(correspondenceData.getCorrespondence_time()));
        binding.letTo.setText(correspondenceData.getTo_username());
        binding.letFrom.setText(correspondenceData.getFrom_username());
        binding.letProject.setText(correspondenceData.getProject_name());
        binding.letResolutionDeadline.setText(correspondenceData.getResolve_by_date());
        binding.letResolutionDate.setText(correspondenceData.getResolution_date());
        binding.letStatus.setText(correspondenceData.getRfi_status_name());
        // The project is rebuilt from the record's id and name only, which is enough for the
        // pickers, the attachments and saving.
        selectedProject = new ProjectData();
        ProjectData project = new ProjectData();
        project.setId(correspondenceData.getProject_id());
        project.setProject_name(correspondenceData.getProject_name());
        selectedProject = project;
        Employee employee = new Employee();
        // The loaded sender carries only a user id; the From field shows the record's stored
        // sender name instead.
        employee.setUser_id(correspondenceData.getUser_from());
        FromContact = new Employee();
        FromContact = employee;

        binding.mleDescOfIssue.setText(correspondenceData.getIssue_description());
        binding.mleResolutionResponse.setText(correspondenceData.getResolution_notes());
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));
        // Rebuilding the recipient map also rewrites the To field through employeeSelected,
        // replacing the stored To username set above.
        setSelectedToEmpploye();
        setAttachments();
        // Runs after every field is filled, because for a loaded record the choice of which
        // optional fields to hide depends on whether they are empty.
        handleViewHideShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the attachment view first, so its own camera and gallery
        // requests are handled alongside the picker codes below.
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 200: {
                try {
                    // The pickers signal a completed selection with result code 10; any other
                    // result leaves the current values unchanged.
                    if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection")) {
                        if (application.getIntentMap().containsKey("project_data")) {
                            isSaveChanges = true;
                            selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                            // The entry is removed once read, so a later result cannot pick up a
                            // stale project.
                            application.getIntentMap().remove("project_data");
                            // A null project or one with an empty id clears the selection, the
                            // field and the attachment project id.
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                binding.letProject.setText(selectedProject.getProject_name() + "");
                                binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                            } else {
                                selectedProject = null;
                                binding.letProject.setText("");
                                binding.incEditAttchView.editAttachmentView.setProject_id("");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 400: {
                if (resultCode == 10) {
                    try {
                        // Single selection: the first entry of the returned map becomes the
                        // sender, and an empty map clears the sender.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator<String> it = ConstantData.seletedHashMap.keySet().iterator();
                            while (it.hasNext()) {
                                String key = it.next();
                                FromContact = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            FromContact = null;
                        }
                        // The static map is reset so the next picker does not start with this
                        // selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String user_id = "";
                    try {
                        user_id = FromContact.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A sender without a user id is treated as no sender; the field is cleared and
                    // FromContact is set to null.
                    if (!user_id.equalsIgnoreCase("")) {
                        binding.letFrom.setText(FromContact.getDisplay_name());
                    } else {
                        binding.letFrom.setText("");
                        FromContact = null;
                    }
                }
                break;
            }
            case 500: {
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // The picker's map becomes the recipient map itself, and the static field gets
                    // a fresh map so the two no longer share an instance.
                    ToemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
            }
        }
    }

    public boolean isValidData() {
        try {
            // When every required field is empty at once, a single generic message is shown and
            // the first tab is selected instead of naming one field. A disabled Item # counts as
            // empty here.
            if ((!binding.letItemHash.isEnabled() || checkIsEmpty(binding.letItemHash.getText())) && checkIsEmpty(binding.letProject.getText())
                    && checkIsEmpty(binding.letComplianceType.getText()) && checkIsEmpty(binding.letTo.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, languageHelper.getStringFromString(getString(R.string.plz_enter_all_req_fields)), true);
                return false;
            }
            // A read-only Item # still holds its "Save to View" placeholder, so this check passes
            // for it.
            if (checkIsEmpty(binding.letItemHash.getText())) {
                ContractorApplication.showToast(activity, "Please Enter Item #", false);
                return false;
            }
            if (checkIsEmpty(binding.letProject.getText())) {
                ContractorApplication.showToast(activity, "Please Select Project", false);
                return false;
            }
            if (checkIsEmpty(binding.letTo.getText())) {
                ContractorApplication.showToast(activity, "Please Select Contact For Field \"To\"", false);
                return false;
            }
            if (checkIsEmpty(binding.letComplianceType.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Compliance Type", false);
                return false;
            }
            // A value of zero is treated as "no date" and skips the comparison that uses it.
            // Example: resolution date 12 March and deadline 10 March fails; either date left
            // empty passes.
            long deadlineDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResolutionDeadline.getText());
            long resolutionDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResolutionDate.getText());
            if (resolutionDate != 0 && deadlineDate != 0 && resolutionDate > deadlineDate) {
                ContractorApplication.showToast(activity, "Resolution Deadline should be greater than or equal to Resolution Date.", false);
                return false;
            }
            long startDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText());
            // The notice date must not come after the resolution date, nor, in the next check,
            // after the deadline.
            if (startDate != 0 && resolutionDate != 0 && startDate > resolutionDate) {
                ContractorApplication.showToast(activity, "The Resolution date must be equal to or after the Date value.", false);
                return false;
            }
            if (startDate != 0 && deadlineDate != 0 && startDate > deadlineDate) {
                ContractorApplication.showToast(activity, "The Resolution Deadline must be equal to or after the Date value.", false);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void saveData() {
        // The save button stays disabled until the request succeeds or fails, which blocks a
        // second submit while one is in flight.
        activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        // Pending images are uploaded first, and saveRecord runs as their completion callback so
        // the record is sent with the uploaded files.
        if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
            binding.incEditAttchView.editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }

    private void saveRecord() {
        StringBuilder user_tos = new StringBuilder();
        // Recipients are sent as comma-joined "userId|contactId" pairs in map order, e.g.
        // "12|7,15|9".
        if (ToemployeeHashMap.size() != 0) {
            for (String user_id : ToemployeeHashMap.keySet()) {
                Employee employee = ToemployeeHashMap.get(user_id);
                if (employee != null) {
                    if (user_tos.toString().equalsIgnoreCase("")) {
                        user_tos = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        user_tos.append(",").append(employee.getUser_id()).append("|").append(employee.getContact_id());
                    }
                }
            }
        }
        String user_from = "";
        if (FromContact != null) {
            user_from = FromContact.getUser_id();
        }

        String selected_project_id = "";
        if (selectedProject != null) {
            selected_project_id = selectedProject.getId();
        }
        // Without a selected project, the stored project of the loaded record is sent instead.
        if (selected_project_id.equalsIgnoreCase("")) {
            selected_project_id = correspondenceData.getProject_id();
        }
        String selected_compliance_type = binding.letComplianceType.getSpinner().getSelectedValue();

        HashMap<String, String> params = new HashMap<>();
        // A new record is sent as an add with status "0"; an existing one is sent as an update
        // with its id and its stored deleted flag as status.
        if (correspondenceData == null) {
            params.put("op", "add_correspondence");
            params.put("status", "0");
        } else {
            params.put("op", "update_correspondence");
            params.put("correspondence_id", correspondenceData.getCorrespondence_id());
            params.put("status", correspondenceData.getIs_deleted());
        }
        params.put("type", "123");
        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());
        params.put("project_id", selected_project_id);
        params.put("user_from", user_from);
        params.put("user_to", user_tos.toString());
        // Dates are converted from the app's display format before sending, while the time is sent
        // exactly as displayed.
        params.put("correspondence_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText().trim()));
        params.put("correspondence_time", getText(binding.etTime));
        params.put("custom_correspondence_id", binding.letItemHash.getText());
        params.put("notice_type", selected_compliance_type);
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        params.put("issue_description", getText(binding.mleDescOfIssue));
        params.put("resolve_by_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),binding.letResolutionDeadline.getText().trim()));
        params.put("resolution_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),binding.letResolutionDate.getText().trim()));
        params.put("resolution_notes", getText(binding.mleResolutionResponse));
        params.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        params.put("rfi_status", binding.letStatus.getSpinner().getSelectedValue());
        // Files uploaded in this session are sent as a JSON list beside the form parameters.
        ArrayList<JsonObject> imagesObject = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());
        new PostRequest(activity, params, imagesObject, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                CorrespondanceUpdateResponse updateLeadResponse = new Gson().fromJson(response, CorrespondanceUpdateResponse.class);
                if (updateLeadResponse != null) {
                    // A success value of "1" records an Added or Updated tracking event, keeps the
                    // returned record and opens its preview. Any other value shows the server's
                    // message.
                    if (updateLeadResponse.getSuccess().equalsIgnoreCase("1")) {
                        if (correspondenceData == null) {
                            application.cleverTapEventTracking(activity.menuModule,"Added");
                        } else {
                            application.cleverTapEventTracking(activity.menuModule,"Updated");
                        }
                        // Storing the returned record means a later save from this fragment is
                        // sent as an update, not a second add.
                        correspondenceData = updateLeadResponse.getData();
                        activity.openPreview(correspondenceData, updateLeadResponse.getMessage());
                    } else {
                        ContractorApplication.showToast(activity, updateLeadResponse.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request only re-enables the save button, so the form keeps its values
                // for another attempt.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            }
        }).execute();
    }

    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        // A new record hides all of the optional fields in common mode. A loaded record hides only
        // the empty ones and forces the filled ones visible.
        if (correspondenceData == null) {
            hideShowView.add(binding.letResolutionDate);
            hideShowView.add(binding.mleResolutionResponse);
            hideShowView.add(binding.letResolutionDeadline);
            hideShowView.add(binding.flDateTime);
            hideShowView.add(binding.letFrom);
            hideShowView.add(binding.letStatus);
        } else {
            if (checkIsEmpty(binding.letResolutionDeadline.getText())) {
                hideShowView.add(binding.letResolutionDeadline);
            } else {
                binding.letResolutionDeadline.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letResolutionDate.getText())) {
                hideShowView.add(binding.letResolutionDate);
            } else {
                binding.letResolutionDate.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(getText(binding.mleResolutionResponse))) {
                hideShowView.add(binding.mleResolutionResponse);
            } else {
                binding.mleResolutionResponse.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letDate.getText())) {
                hideShowView.add(binding.flDateTime);
            } else {
                binding.flDateTime.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letFrom.getText())) {
                hideShowView.add(binding.letFrom);
            } else {
                binding.letFrom.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letStatus.getText())) {
                hideShowView.add(binding.letStatus);
            } else {
                binding.letStatus.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Reveals every view in the current hide list.
     */
    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    /**
     * Hides the views chosen by the most recent handleViewHideShow run.
     */
    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }
}
