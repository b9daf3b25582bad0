/*
 * Runs the create-and-edit form for a compliance notice correspondence inside
 * EditCorrespondenceActivity. A null correspondenceData, taken from the application's model in
 * onCreate, means a new record; otherwise the form is filled from the existing record.
 * onViewCreated fills the fields before it builds the date pickers and spinners, because those
 * read the filled text and the record. Project and contact pickers are separate screens started
 * for result, and their choices come back through ConstantData.seletedHashMap or the application's
 * intent map, while isBaseOpen keeps a single picker open at a time. isValidData, isSaveChanges
 * and saveData are the public entry points, and saveData uploads pending images before it posts
 * add_correspondence or update_correspondence.
 */
package com.torvenor.ui.activity.correspondence;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.databinding.EditComplinceNoticeActivityBinding;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class DetailsComplianceNoticeFragment extends BaseTabFragment {

    /**
     * View binding inflated in onCreateView; every field access below goes through it, so it must
     * not be touched before the view exists.
     */
    EditComplinceNoticeActivityBinding binding;
    /**
     * Set in onAttach only when the host is an EditCorrespondenceActivity; the toolbar, tabs,
     * custom fields, previews and directory permission checks are all reached through it.
     */
    EditCorrespondenceActivity activity;

    Gson gson;
    Modules menuModule;
    /**
     * Null while creating a record, which selects the new-record defaults, the add operation and
     * the fixed hidden-field set. After a successful save it is replaced by the record the server
     * returns.
     */
    CorrespondenceData correspondenceData;
    private SimpleDateFormat dateFormatter;

    LanguageHelper languageHelper;

    private ProjectData selectedProject;
    /**
     * Sender of the notice. For a new record it is a copy of the logged-in user; for an edited
     * record only its user id is filled. Its user id, or "" when null, is sent as user_from.
     */
    public Employee FromContact = null;
    ArrayList<Types> statusArray = new ArrayList<>();
    ArrayList<Types> complianceTypeList = new ArrayList<>();
    /**
     * Views that the "common" toggle hides and the "all" toggle shows again; handleViewHideShow
     * rebuilds it from the current field values.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Set when a date picker changes a date or when a project or To selection arrives.
     * isSaveChanges() ORs it in because changes such as the recipient list are not part of the
     * JSON comparison there.
     */
    private boolean isSaveChanges = false;

    /**
     * The two resolution pickers bound each other: picking a resolution date sets the deadline
     * picker's minimum, and picking a deadline sets the resolution date picker's maximum.
     */
    private CustomDatePickerDialog ResolutionDeadlinedDatePickerDialog, ResolutionDateDatePickerDialog;
    /**
     * Recipients for the To field, keyed as SelectDirectory keys them and kept in insertion order.
     * That order is the order of user_to, and the first entry is the one the To eye icon opens. A
     * To selection replaces the whole map.
     */
    private LinkedHashMap<String, Employee> ToemployeeHashMap = new LinkedHashMap<>();


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof EditCorrespondenceActivity) {
            activity = (EditCorrespondenceActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application hands over the record to edit as its model; any other model type leaves
        // correspondenceData null, so the form opens in create mode.
        if (application.getModelType() instanceof CorrespondenceData)
            correspondenceData = (CorrespondenceData) application.getModelType();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment machinery.
        binding = EditComplinceNoticeActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, this.getClass());
        // initViews must run first: it fills the date, time, project, resolution and status fields
        // that setModuleSetting, the picker setups and setSpinnerData read. getModuleSetting
        // returns early for an existing record or when custom fields are not writable.
        initViews();
        setListeners();
        setModuleSetting();
        getModuleSetting();
        setEndtDateTimeField();
        // The resolution date dialog is built before the deadline dialog, yet its date listener
        // uses ResolutionDeadlinedDatePickerDialog; this works because the listener only runs on a
        // pick, and by then both dialogs exist.
        setResolutionDateDatePickerDialog();
        setResolutionDeadlinedDatePickerDialog();
        // Attachments need selectedProject, which initViews has already set from the record, the
        // main activity or the intent.
        setAttachments();
        setSpinnerData();
    }

    private void initViews() {
        // Sets the host's toolbar title to the compliance notice title passed through the language
        // helper.
        activity.binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_compliance_notice)));
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(getActivity());
        menuModule = application.getModule("correspondences");
        // Date text in every picker and field uses the application's configured date format, the
        // same format ConstantData.getDateToMillis parses below.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        if (correspondenceData != null) {
            // Existing record: fills the fields, the To recipients and the hidden-field list from
            // correspondenceData.
            updateView();
        } else {
            handleViewHideShow();
            // New record: the project chosen in the main activity is the default, and
            // "fromProject" extras on the launching intent override it with their id and name.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letProject.setText(selectedProject.getProject_name());
            }

            if (requireActivity().getIntent().hasExtra("fromProject")) {
                ProjectData projectData = new ProjectData();
                projectData.setId(requireActivity().getIntent().getStringExtra("project_id"));
                projectData.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                selectedProject = projectData;
                binding.letProject.setText(selectedProject.getProject_name());

            }

            // The default sender is a fresh Employee copied field by field from the logged-in
            // user, so later changes to FromContact do not touch the login object.
            Employee emp = new Employee();
            emp.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            emp.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            emp.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            emp.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            emp.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            FromContact = emp;

            binding.letFrom.setText(FromContact.getDisplay_name());
            // Date and time default to now from CustomCalendar; the time is formatted as "hh:mm a"
            // and then passed through ConstantData.getFormattedTime, the same path used for stored
            // times.
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat(), application);
            String currentDate = dateFormat.format(CustomCalendar.getInstance(application).getTime());
            CustomDateFormat timeFormat = new CustomDateFormat("hh:mm a", application);
            String currentTime = timeFormat.format(CustomCalendar.getInstance(application).getTime());
            binding.letDate.setText(currentDate);
            binding.etTime.setText(ConstantData.getFormattedTime(currentTime));

            // The eye icon that opens contact details shows only when the field has text and the
            // user has enabled read access to "directories".
            binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));

            // In create mode ToemployeeHashMap is still empty here, so the size test keeps the To
            // eye hidden until a recipient is chosen.
            if (!checkIsEmpty(binding.letTo) && ToemployeeHashMap.size() <= 1) {
                binding.letTo.setEyeVisible((ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")));

            } else {
                binding.letTo.setEyeVisible(false);

            }

        }
    }

    private void setListeners() {
        // Status and compliance type are picked through the field's spinner; tapping the field
        // hides the keyboard and opens that spinner.
        binding.letStatus.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();
        });

        // The field switcher toggles between all fields and the common subset held in
        // hideShowView.
        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();

            }

            @Override
            public void showCommon() {
                // The list is rebuilt before hiding, so a field filled since the last rebuild
                // stays visible.
                handleViewHideShow();
                showCommonFields();
            }
        });


        binding.letComplianceType.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letComplianceType.getSpinner().performClick();
        });
        binding.etTime.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });

        binding.letResolutionDate.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            ResolutionDateDatePickerDialog.show();
        });

        binding.letResolutionDeadline.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            ResolutionDeadlinedDatePickerDialog.show();
        });

        // isBaseOpen is set before showing and cleared by the dialog's cancel, dismiss and date
        // listeners, so a second tap cannot stack another dialog.
        binding.letDate.setOnClickListener(view -> {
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
                // The current project name and id go to the selection screen so it can mark the
                // current choice; the id is sent only when the field has text and a project is
                // held.
                intent.putExtra("project_key", binding.letProject.getText());
                if (!binding.letProject.getText().isEmpty() && selectedProject != null)
                    intent.putExtra("project_id", selectedProject.getId());
                intent.putExtra("isSite", false);
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getCorrespondences());
                intent.putExtra("whichScreen", "correspondence");
                // Request 200 is read back in onActivityResult, where the chosen project arrives
                // through the application's intent map.
                startActivityForResult(intent, 200);
            }
        });


        binding.letTo.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {

                    // Takes the first recipient in insertion order. The eye is made visible only
                    // when exactly one recipient is selected, so that is the one shown.
                    Employee employee = null;
                    for (String key : ToemployeeHashMap.keySet()) {
                        employee = ToemployeeHashMap.get(key);
                        break;
                    }

                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", employee.getUser_id());
                    intent.putExtra("contact_id", employee.getContact_id());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Selected directory from create correspondance
        binding.letTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The live recipient map itself, not a copy, is placed in the shared static slot
                // that SelectDirectory reads as the current selection.
                ConstantData.seletedHashMap = ToemployeeHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "scheduleNotice");
               // Without a project id the directory opens with the project filter off and an empty
               // project_id.
               String selectedProjectId = selectedProject != null ? selectedProject.getId() :"";
                if (!checkIdIsEmpty(selectedProjectId)) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProjectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Request 500 marks the To selection; onActivityResult adopts whatever map the
                // directory leaves in ConstantData.seletedHashMap.
                startActivityForResult(intent, 500);
            }
        });

        binding.letFrom.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The sender goes into a one-entry map keyed by user id, so the single-selection
                // directory sees the current sender as selected.
                LinkedHashMap<String, Employee> temp = new LinkedHashMap<>();
                try {
                    if (FromContact != null)
                        temp.put(FromContact.getUser_id(), FromContact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = temp;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                String selectedProjectId = "";
                try {
                    if (selectedProject != null) {
                        selectedProjectId = selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!selectedProjectId.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProjectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Request 400 marks the From selection, read back in onActivityResult.
                startActivityForResult(intent, 400);
            }
        });


        binding.letFrom.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", FromContact.getUser_id());
                    intent.putExtra("contact_id", FromContact.getContact_id());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * While the keyboard is open, the bottom tabs (only when custom fields are writable) and the
     * field switcher are hidden; when it closes, the host shows them again through showBottomView.
     */
    public void isKeyBoardOpen(boolean bool) {


        if (application.isWriteCustomFields()) {
            if (bool) {
                activity.binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                activity.showBottomView(activity.binding.incEditTablayout.bottomTabs);
            }
        }

        if (bool) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        } else {
            activity.showBottomView(binding.incFieldChangeBtn.tvFieldSwicher);
        }

    }


    /**
     * Builds the correspondence date picker, starting from the date in the field, or today when it
     * is empty. Because it reads the field once, it must run after the field is filled.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            String date = getText(binding.letDate.getEditText());
            long lon = ConstantData.getDateToMillis(application.getDateFormat(), date);
            newCalendar.setTimeInMillis(lon);
        }
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);

            String temp = binding.letDate.getText();
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));

            // Only a real change marks the form dirty: picking the date already shown leaves
            // isSaveChanges unchanged.
            if (!binding.letDate.getText().equalsIgnoreCase(temp)) {
                isSaveChanges = true;
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));

        // isBaseOpen is cleared on cancel, on dismiss and from the custom Cancel button, so no
        // exit path leaves further taps blocked.
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Builds the resolution deadline picker, seeded from its field or today, and bounded below by
     * the resolution date.
     */
    private void setResolutionDeadlinedDatePickerDialog() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letResolutionDeadline.getEditText())) {
            String date = getText(binding.letResolutionDeadline.getEditText());
            long lon = ConstantData.getDateToMillis(application.getDateFormat(), date);
            newCalendar.setTimeInMillis(lon);
        }
        ResolutionDeadlinedDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            String temp = binding.letResolutionDeadline.getText();
            binding.letResolutionDeadline.setText(dateFormatter.format(newDate.getTime()));

            // A deadline caps the resolution date: choosing a 10th deadline makes any date after
            // the 10th unselectable in the resolution date picker.
            ResolutionDateDatePickerDialog.getDatePicker().setMaxDate(newDate.getTimeInMillis());
            if (!binding.letResolutionDeadline.getText().equalsIgnoreCase(temp)) {
                isSaveChanges = true;
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));

        ResolutionDeadlinedDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResolutionDeadlinedDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        ResolutionDeadlinedDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // When a resolution date is already filled, for example the 5th, the deadline picker
        // cannot go earlier than the 5th. This covers a record opened with both fields set, since
        // the pickers are built only once.
        if (!checkIsEmpty(binding.letResolutionDate.getText())) {
            long dateInMillis = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResolutionDate.getText());
            ResolutionDeadlinedDatePickerDialog.getDatePicker().setMinDate(dateInMillis);
        }
    }


    /**
     * Builds the resolution date picker, seeded from its field or today, and bounded above by the
     * existing deadline.
     */
    private void setResolutionDateDatePickerDialog() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letResolutionDate.getEditText())) {
            String date = getText(binding.letResolutionDate.getEditText());
            long lon = ConstantData.getDateToMillis(application.getDateFormat(), date);
            newCalendar.setTimeInMillis(lon);
        }
        ResolutionDateDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            String temp = binding.letResolutionDate.getText();
            binding.letResolutionDate.setText(dateFormatter.format(newDate.getTime()));

            // Choosing a resolution date raises the deadline picker's minimum, mirroring the cap
            // set by the deadline picker.
            ResolutionDeadlinedDatePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis());
            if (!binding.letResolutionDate.getText().equalsIgnoreCase(temp)) {
                isSaveChanges = true;
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));

        ResolutionDateDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResolutionDateDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        ResolutionDateDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // A stored deadline caps the resolution date picker when the form opens on an existing
        // record.
        if (!checkIsEmpty(binding.letResolutionDeadline.getText())) {
            long dateInMillis = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResolutionDeadline.getText());
            ResolutionDateDatePickerDialog.getDatePicker().setMaxDate(dateInMillis);
        }
    }

    /**
     * Runs from onViewCreated and, for an existing record, also from updateView. The attachment
     * view gets the module, the current project id or "", and the record's stored files when
     * editing.
     */
    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null)
            binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
        else
            binding.incEditAttchView.editAttachmentView.setProject_id("");
        if (correspondenceData != null)
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(correspondenceData.getAws_files()));
    }

    public void setSpinnerData() {
        // Compliance types are the user's types whose type is "correspondence_compliance_notice",
        // matched without regard to case.
        ArrayList<Types> tempArray = application.getUserData().getTypes();


        complianceTypeList = new ArrayList<>();
        for (int i = 0; i < tempArray.size(); i++) {
            Types type = tempArray.get(i);
            if (type.getType().equalsIgnoreCase("correspondence_compliance_notice")) {
                complianceTypeList.add(type);
            }
        }


        if (correspondenceData != null) {
            // If the record's type is not among the current types, for example because it was
            // removed from the list, it is added back with " (Archived)" after its name so the
            // stored value can still be shown and kept.
            if (!correspondenceData.getType_key().isEmpty() && !correspondenceData.getType_name().isEmpty()) {
                Types t = new Types();
                t.setKey(correspondenceData.getType_key());
                t.setType_id(correspondenceData.getType());
                if (!complianceTypeList.contains(t)) {
                    complianceTypeList.add(new Types(correspondenceData.getType_key(), correspondenceData.getType_name() + " (Archived)"));
                }
            }
        }


        // Items are matched by value rather than by key, and each pick writes the item's name into
        // the visible field.
        binding.letComplianceType.getSpinner().setItems(complianceTypeList);
        binding.letComplianceType.getSpinner().setShowHeader(false);
        binding.letComplianceType.getSpinner().setUseKey(false);
        binding.letComplianceType.getSpinner().build(item ->
                binding.letComplianceType.setText(item.getName()));

        // An existing record preselects its notice_type; a new one starts with no selection.
        if (correspondenceData != null)
            binding.letComplianceType.getSpinner().setSelectedValue(correspondenceData.getNotice_type());
        else
            binding.letComplianceType.getSpinner().setSelectedValue("");


        //Set Status
        ArrayList<Types> statusTypes = application.getUserData().getTypes();


        // Statuses are filtered the same way, using type "correspondence_compliance_status".
        statusArray = new ArrayList<>();
        for (int i = 0; i < statusTypes.size(); i++) {
            if (statusTypes.get(i).getType().equalsIgnoreCase("correspondence_compliance_status"))
                statusArray.add(statusTypes.get(i));
        }

        if (correspondenceData != null) {
            // The probe Types uses rfi_status for both key and type id; if no status in the list
            // contains it, the status comes back as an archived entry so the saved status still
            // shows.
            if (!correspondenceData.getRfi_status().isEmpty() && !correspondenceData.getRfi_status_name().isEmpty()) {
                Types t = new Types();
                t.setKey(correspondenceData.getRfi_status());
                t.setType_id(correspondenceData.getRfi_status());
                if (!statusArray.contains(t)) {
                    statusArray.add(new Types(correspondenceData.getRfi_status(), correspondenceData.getRfi_status_name() + " (Archived)"));
                }
            }
        }


        binding.letStatus.getSpinner().setItems(statusArray);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(item -> binding.letStatus.setText(item.getName()));

        if (correspondenceData != null)
            binding.letStatus.getSpinner().setSelectedValue(correspondenceData.getRfi_status());
        else
            binding.letStatus.getSpinner().setSelectedValue("correspondence_compliance_draft");

    }


    /**
     * Opens a time picker seeded from the time field, or from the current time when the field is
     * empty, and writes the pick back as zero-padded 12-hour text.
     */
    public void setTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        if (!checkIsEmpty(getText(binding.etTime))) {
            String currentTime = getText(binding.etTime);
            Date date = ConstantData.getTimeToDate(currentTime);
            mcurrentTime.setTime(date);
        }
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(activity, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;

            String am_pm = "";
            int hours = 0;

            // Converts the picker's 24-hour value: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose
            // 12 and become PM, and 1 to 11 stay AM. For example, 0:05 gives "12:05 AM", 13:30
            // gives "01:30 PM" and 9:07 gives "09:07 AM".
            if (selectedHour > 12) {
                am_pm = "PM";
                hours = selectedHour - 12;
            } else if (selectedHour == 0) {
                am_pm = "AM";
                hours = selectedHour + 12;
            } else if (selectedHour == 12) {
                am_pm = "PM";
                hours = selectedHour;
            } else {
                am_pm = "AM";
                hours = selectedHour;
            }
            String mins = "00";
            // Minutes and hours below 10 get a leading zero so the text always has the "hh:mm a"
            // shape.
            if (selectedMinute < 10) {
                mins = "0" + selectedMinute;
            } else {
                mins = String.valueOf(selectedMinute);
            }

            String hour2 = String.valueOf(hours);
            if (hours < 10) {
                hour2 = "0" + hours;
            }
            binding.etTime.setText(hour2 + ":" + mins + " " + am_pm);
        }, hour, minute, false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        mTimePicker.setTitle("Select Time");
        // The time dialog is built on every call but shown only when no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    /**
     * Only a new record whose custom fields are writable asks the server for the module's custom
     * field definitions, which the host then lays out. Edited records skip this fetch.
     */
    private void getModuleSetting() {
        if (correspondenceData == null) {
            if (!application.isWriteCustomFields())
                return;
            CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), s -> {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A response without "custom_field_form_json_decode" leaves the host's custom
                    // fields untouched; a value that fails to parse sets an empty list instead.
                    if (jsonObject.has("custom_field_form_json_decode")) {
                        try {
                            String customField = jsonObject.getString("custom_field_form_json_decode");
                            Gson gson = new Gson();
                            ArrayList<CustomField> spinnerColumnKey = gson.fromJson(customField,
                                    new TypeToken<ArrayList<CustomField>>() {
                                    }.getType());
                            activity.setCustomFields(spinnerColumnKey);
                        } catch (Exception e) {
                            e.printStackTrace();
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
        try {
            // ConstantData.OWNComplianceNotice picks how the Item # field behaves. "1" and "2"
            // make it editable, and "2" also prefills a new record with
            // ConstantData.OWNComplianceNoticeNumber. Any other value locks it and shows "Save to
            // View" in gray until the server assigns a number.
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
                    // A stored number of 0 prefills nothing, so the user must type one; 15
                    // prefills "15".
                    binding.letItemHash.setText(((ConstantData.OWNComplianceNoticeNumber == 0) ? "" : ConstantData.OWNComplianceNoticeNumber) + "");
                }
            } else {
                binding.letItemHash.setEnabled(false);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                } else {
                    binding.letItemHash.setText("Save to View");
                    binding.letItemHash.setGrayColor();
                }
            }
            // Item # is mandatory exactly when it is editable, and the gray style follows the same
            // rule.
            binding.letItemHash.setMandatory(binding.letItemHash.isEnabled());
            if (binding.letItemHash.isEnabled())
                binding.letItemHash.removeGrayColor();
            else
                binding.letItemHash.setGrayColor();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds ToemployeeHashMap from the record's user_details list, pairing each entry with the
     * same index in the comma-separated user_to string.
     */
    public void setSelectedToEmpploye() {
        if (correspondenceData.getUser_details() != null) {
            String[] userTo = correspondenceData.getUser_to().split(",");
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                Employee details = new Employee();
                // A fresh Employee is built for each recipient with its name and user id, and the
                // contact id of the "userId|contactId" pair at the same place in user_to when that
                // pair has the same user id. It is keyed as the picker keys it: by contact id when
                // there is one, else by user id.
                details.setFirst_name(correspondenceData.getUser_details().get(i).getFirst_name());
                details.setLast_name(correspondenceData.getUser_details().get(i).getLast_name());
                details.setDisplay_name(correspondenceData.getUser_details().get(i).getDisplay_name());
                details.setUser_id(correspondenceData.getUser_details().get(i).getUser_id());
                // For user_to "5|12,7|30", index 0 splits into ["5","12"], so user 5 gets contact
                // id 12. An index past the end of user_to gives an empty pair and no contact id.
                String[] pair = i < userTo.length ? userTo[i].split("\\|") : new String[0];
                if (pair.length > 1 && pair[0].trim().equals(details.getUser_id())) {
                    details.setContact_id(pair[1].trim());
                }
                ToemployeeHashMap.put(SelectDirectory.getUserId(details), details);
            }

            employeeSelected();

            // The To eye shows only for a single recipient and only with directory read access.
            binding.letTo.setEyeVisible((ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")));

        }
    }


    /**
     * Renders the To field from the map: empty clears the text and hides the eye, one recipient
     * shows its display name, and several show a count such as "3 Selected".
     */
    public void employeeSelected() {

        if (ToemployeeHashMap.size() != 0) {
            if (ToemployeeHashMap.size() <= 1) {
                StringBuilder EmpNameBuilder = new StringBuilder();
                for (String key : ToemployeeHashMap.keySet()) {
                    Employee emp = ToemployeeHashMap.get(key);
                    if (emp != null) {
                        if (EmpNameBuilder.toString().equalsIgnoreCase("")) {
                            EmpNameBuilder = new StringBuilder(emp.getDisplay_name());
                        } else {
                            EmpNameBuilder.append(", ").append(emp.getDisplay_name());
                        }
                    }
                }
                binding.letTo.setText(String.valueOf(EmpNameBuilder));
                binding.letTo.setEyeVisible((ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")));
            } else {
                binding.letTo.setText(ToemployeeHashMap.size() + " Selected");
            }
        } else {
            binding.letTo.setText("");
            binding.letTo.setEyeVisible(false);
        }
    }

    /**
     * New records always report no unsaved changes. For an existing record the form values are
     * written onto a copy of the record and compared as JSON, and the dirty flag and any pending
     * uploads also count.
     */
    public boolean isSaveChanges() {
        if (correspondenceData == null) {
            return false;
        } else {
            String fromKey = FromContact != null ? FromContact.getUser_id() : "";
            String project_id = selectedProject != null ? selectedProject.getId() : "";
            String complienceType = binding.letComplianceType.getSpinner().getSelectedValue();

            Gson gsonCoppy = gson;
            // Round-tripping through JSON gives a detached copy, so writing the form values onto
            // it leaves correspondenceData untouched for the comparison.
            CorrespondenceData coppy = gsonCoppy.fromJson(gsonCoppy.toJson(correspondenceData), CorrespondenceData.class);
            try {
                coppy.setCorrespondence_date(binding.letDate.getText().trim());
                coppy.setCorrespondence_time(getText(binding.etTime));
                coppy.setCompany_correspondence_id(binding.letItemHash.getText().trim());
                coppy.setResolve_by_date(binding.letResolutionDeadline.getText());
                coppy.setIssue_description(getText(binding.mleDescOfIssue));
                coppy.setResolution_notes(getText(binding.mleResolutionResponse));
                coppy.setNotice_type(complienceType);
                coppy.setUser_from(fromKey);
                coppy.setProject_id(project_id);
                coppy.setRfi_status(binding.letStatus.getSpinner().getSelectedValue());

                if (binding.letItemHash.isEnabled()) {
                    coppy.setCompany_correspondence_id(binding.letItemHash.getText());
                }

                // True when any compared field differs, a picker or selection set the dirty flag,
                // or the attachment view has camera or gallery images waiting to upload.
                return !gson.toJson(correspondenceData).equals(gson.toJson(coppy)) || isSaveChanges || binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while building the comparison reports no changes.
                return false;
            }
        }
    }

    /**
     * Fills the form from an existing record, then rebuilds the derived state (project, sender,
     * recipients, attachments and hidden fields) that later saves and comparisons rely on.
     */
    private void updateView() {
        binding.letDate.setText(correspondenceData.getCorrespondence_date());
        binding.etTime.setText(ConstantData.getFormattedTime(correspondenceData.getCorrespondence_time()));
        binding.letTo.setText(correspondenceData.getTo_username());
        binding.letFrom.setText(correspondenceData.getFrom_username());
        binding.letProject.setText(correspondenceData.getProject_name());
        binding.letResolutionDeadline.setText(correspondenceData.getResolve_by_date());
        binding.letResolutionDate.setText(correspondenceData.getResolution_date());
        binding.letStatus.setText(correspondenceData.getRfi_status_name());
        binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));


        ProjectData projectData = new ProjectData();
        projectData.setId(correspondenceData.getProject_id());
        projectData.setProject_name(correspondenceData.getProject_name());
        selectedProject = projectData;

        // Only the sender's user id is restored; the name shown comes from the record's
        // from_username.
        Employee emp = new Employee();
        emp.setUser_id(correspondenceData.getUser_from());
        FromContact = emp;

        binding.mleDescOfIssue.setText(correspondenceData.getIssue_description());
        binding.mleResolutionResponse.setText(correspondenceData.getResolution_notes());

        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));
        // The recipient map must exist before the To eye check below, and handleViewHideShow must
        // run after every field is filled because it hides the empty ones.
        setSelectedToEmpploye();
        setAttachments();
        handleViewHideShow();
        if (!checkIsEmpty(binding.letTo) && ToemployeeHashMap.size() <= 1) {
            binding.letTo.setEyeVisible((ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")));

        } else {
            binding.letTo.setEyeVisible(false);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is passed to the attachment view first, whatever the request code, so its
        // own camera and gallery requests are handled there.
        super.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // PROJECT SELECTION
            case 200:
                try {
                    // Result code 10 with the "ProjectSelection" extra means a project was chosen;
                    // the project itself comes from the application's intent map, not from the
                    // Intent.
                    if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection")) {
                        if (application.getIntentMap().containsKey("project_data")) {
                            isSaveChanges = true;
                            selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                            // The entry is removed after reading so a later screen does not pick
                            // up a stale project.
                            application.getIntentMap().remove("project_data");
                            // A returned project with an empty id counts as clearing the project,
                            // which also clears it in the attachment view.
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                binding.letProject.setText("" + selectedProject.getProject_name());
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

            // CONTACT DETAIL POPUP
            case 202:
                // An OK result from the contact detail screen closes the host activity.
                if (resultCode == activity.RESULT_OK) {
                    activity.finish();
                }
                break;

            // SELECT DIRECTORY FOR TO FIELD
            case 500:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // The directory's result map becomes the recipient list, and the static slot
                    // gets a fresh map so later pickers do not share this instance.
                    ToemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                    binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
                }
                break;

            // SELECT DIRECTORY FOR FROM FIELD
            case 400:

                if (resultCode == 10) {
                    try {
                        String id = "";
                        try {
                            // Only the first entry of the returned map becomes the sender; an
                            // empty map clears it.
                            if (ConstantData.seletedHashMap.size() != 0) {
                                for (String key : ConstantData.seletedHashMap.keySet()) {
                                    FromContact = ConstantData.seletedHashMap.get(key);
                                    break;
                                }

                            } else {
                                FromContact = null;
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            id = FromContact.getUser_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A missing sender, or one with an empty user id, clears the From field
                        // and hides its eye.
                        if (!id.equalsIgnoreCase("")) {
                            binding.letFrom.setText(FromContact.getDisplay_name());
                            binding.letFrom.setEyeVisible(checkIsEmpty(binding.letFrom) || !activity.hasReadAccessDirectorywithEnable("directories") ? false : true);
                        } else {
                            binding.letFrom.setText("");
                            FromContact = null;
                            binding.letFrom.setEyeVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Checks the required fields in a fixed order and shows one message for the first failure,
     * returning false. It also returns false if any check throws.
     */
    public boolean isValidData() {
        try {

            // When Item # is locked or empty and project, compliance type and To are all empty,
            // the user is sent to the first tab with a general required-fields message.
            if ((!binding.letItemHash.isEnabled() || checkIsEmpty(binding.letItemHash.getText()))
                    && checkIsEmpty(binding.letProject.getText()) && checkIsEmpty(binding.letComplianceType.getText())
                    && checkIsEmpty(binding.letTo.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, languageHelper.getStringFromString(getString(R.string.plz_enter_all_req_fields)), true);
                return false;
            }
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


            // ConstantData.getDateToMillis results of 0 are treated as unset and skip the ordering
            // checks. For example, date 03/10 with resolution date 03/05 fails the second check,
            // while an empty resolution date passes both.
            long resolutionDeadline = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResolutionDeadline.getText());
            long resolutionDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResolutionDate.getText());
            if (resolutionDate != 0 && resolutionDeadline != 0 && resolutionDate > resolutionDeadline) {
                ContractorApplication.showToast(activity, "Resolution Deadline should be greater than or equal to Resolution Date.", false);
                return false;
            }

            long DcompliaceDateTime = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText());
            if (DcompliaceDateTime != 0 && resolutionDate != 0 && DcompliaceDateTime > resolutionDate) {
                ContractorApplication.showToast(activity, "The Resolution date must be equal to or after the Date value.", false);
                return false;
            }

            if (DcompliaceDateTime != 0 && resolutionDeadline != 0 && DcompliaceDateTime > resolutionDeadline) {
                ContractorApplication.showToast(activity, "The Resolution Deadline must be equal to or after the Date value.", false);
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * The Save button is disabled here and enabled again only in the request's success or failure
     * callback, which blocks double submission while images upload and the request runs.
     */
    public void saveData() {
        activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        // Pending camera images upload first, and saveRecord runs as their completion callback;
        // with nothing pending it runs at once.
        if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
            binding.incEditAttchView.editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }

    private void saveRecord() {

        // Recipients become comma-separated "userId|contactId" pairs in map order: users 5
        // (contact 12) and 7 (contact 30) give "5|12,7|30", the format setSelectedToEmpploye
        // parses back.
        StringBuilder EmpNameBuilder = new StringBuilder();
        if (ToemployeeHashMap.size() != 0) {
            for (String key : ToemployeeHashMap.keySet()) {
                Employee emp = ToemployeeHashMap.get(key);

                if (emp != null) {
                    if (EmpNameBuilder.toString().equalsIgnoreCase("")) {
                        EmpNameBuilder = new StringBuilder(emp.getUser_id() + "|" + emp.getContact_id());
                    } else {
                        EmpNameBuilder.append(",").append(emp.getUser_id()).append("|").append(emp.getContact_id());
                    }
                }
            }
        }
        String fromKey = FromContact != null ? FromContact.getUser_id() : "";
        String project_id = selectedProject != null ? selectedProject.getId() : "";
        // An edit with no project held falls back to the project id stored on the record.
        if (project_id.equalsIgnoreCase("") && correspondenceData != null)
            project_id = correspondenceData.getProject_id();
        String complienceType = binding.letComplianceType.getSpinner().getSelectedValue();

        HashMap<String, Object> params = new HashMap<>();
        // A new record is added with status "0"; an update sends the record id and carries over
        // its is_deleted value as status.
        if (correspondenceData == null) {
            params.put("op", "add_correspondence");
            params.put("status", "0");
        } else {
            params.put("op", "update_correspondence");
            params.put("correspondence_id", correspondenceData.getCorrespondence_id());
            params.put("status", correspondenceData.getIs_deleted());
        }

        params.put("type", "123");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());

        params.put("project_id", project_id);
        params.put("user_from", fromKey);
        params.put("user_to", EmpNameBuilder.toString());
        // Dates are converted by ConstantData.convvertDateTommddyyyy from the application's
        // display format before sending; empty date fields are converted the same way.
        params.put("correspondence_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText().trim()));
        params.put("correspondence_time", getText(binding.etTime));
        params.put("custom_correspondence_id", binding.letItemHash.getText());
        params.put("notice_type", complienceType);
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        params.put("issue_description", getText(binding.mleDescOfIssue));
        params.put("resolve_by_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResolutionDeadline.getText().trim()));
        params.put("resolution_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResolutionDate.getText().trim()));
        params.put("resolution_notes", getText(binding.mleResolutionResponse));

        params.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        params.put("rfi_status", binding.letStatus.getSpinner().getSelectedValue());
        // Custom field values from the host are merged last, so any key they share with the fields
        // above replaces that field's value.
        params.putAll(activity.getCustomFields(correspondenceData));

        ArrayList<JsonObject> fileObject = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());
        // Uploaded image descriptors go with the form parameters in one request to PostRequest2.
        new PostRequest2(activity, params, fileObject, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String s) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                Gson gson = new Gson();
                CorrespondanceUpdateResponse updateResponse = gson.fromJson(s, CorrespondanceUpdateResponse.class);
                if (updateResponse != null) {
                    // On success "1", listeners refresh or add the correspondence list, the
                    // returned record replaces correspondenceData, and the host opens its preview.
                    // Any other value shows the server's message.
                    if (updateResponse.getSuccess().equalsIgnoreCase("1")) {
                        if (correspondenceData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDcorrespondences", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
                        }
                        correspondenceData = updateResponse.getData();
                        activity.openPreview(correspondenceData, updateResponse.getMessage());
                    } else {
                        ContractorApplication.showToast(activity, updateResponse.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            }
        }).execute();

    }


    /**
     * Picks which optional fields the "common" view hides. A new record always hides the six
     * resolution, date and time, from and status fields. An existing record hides only the empty
     * ones and forces the filled ones visible.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();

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
            } else binding.letResolutionDeadline.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.letResolutionDate.getText())) {
                hideShowView.add(binding.letResolutionDate);
            } else binding.letResolutionDate.setVisibility(View.VISIBLE);

            if (checkIsEmpty(getText(binding.mleResolutionResponse))) {
                hideShowView.add(binding.mleResolutionResponse);
            } else binding.mleResolutionResponse.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.letDate.getText())) {
                hideShowView.add(binding.flDateTime);
            } else binding.flDateTime.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.letFrom.getText())) {
                hideShowView.add(binding.letFrom);
            } else binding.letFrom.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.letStatus.getText())) {
                hideShowView.add(binding.letStatus);
            } else binding.letStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows every view in the current hideShowView list through the host.
     */
    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    /**
     * Hides the current hideShowView list; the showCommon listener rebuilds the list before
     * calling this.
     */
    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }
}
