/*
 * Edit form for one equipment log, used both to create a log and to change one. It is in edit mode
 * when the application's current model is an EquipmentData; otherwise it starts with the login
 * user as operator and today's date. onViewCreated fills the fields and wires the listeners, then
 * builds the date pickers from the filled text, so that order must hold. The equipment, project
 * and operator picker screens return through onActivityResult under request codes 200, 100 and
 * 600. The public isValidData, isSaveChanges and saveData check, compare and send the form;
 * saveData uploads pending images first, then posts an add or update request and passes the
 * server's record to the activity's preview.
 */
package com.torvenor.equipment_log;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.databinding.EditEquipmentlogsActivityBinding;
import com.torvenor.dialog_activity.EquipmentDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentUpdateResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.User;
import com.torvenor.model.VehicleMeterData;
import com.torvenor.model.VehicleMeterResponce;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited members such as application, mAPIService, isBaseOpen, mainAvtivity,
 * projectsModules and the checkIsEmpty, checkIdIsEmpty and getText helpers.
 */
public class DetailsEquipmentLogsFragment extends BaseTabFragment {


    /**
     * Chosen operator; null means none. It is set to the login user for new logs, rebuilt from the
     * stored operator in updateView, and replaced by the directory picker result under code 600.
     * isValidData rejects null, and saves send its user id.
     */
    public Employee selectedCustomer;
    /**
     * Host activity, set only in onAttach when the host is EditEquipmentLogsActivity. Tabs, the
     * toolbar Save button, custom fields and the preview are all reached through it, so the
     * fragment needs that host.
     */
    EditEquipmentLogsActivity activity;
    Gson gson;
    User loginUserData;
    LanguageHelper languageHelper;
    /**
     * Main-thread handler that delays serachApiCall. Each focus change on the hour fields removes
     * the pending run before posting a new one, so rapid focus moves give a single check.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Views that common-fields mode hides and show-all mode reveals; handleViewHideShow replaces
     * the list each time it runs.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    EditEquipmentlogsActivityBinding binding;
    /**
     * Selected project and equipment stay null until chosen or loaded from the record being
     * edited. saveRecord sends their ids, or an empty string when null.
     */
    private ProjectData selectedProject;
    private EquipmentLogData selectedEquipment;
    private CustomDatePickerDialog logDatePickerDialog, lastOilChangeDatePickerDialog, lastTireRotationDatePickerDialog;
    /**
     * Record being edited; null for a new log. After a successful save it is replaced by the
     * record the server returns.
     */
    EquipmentData equipmentData;
    /**
     * Checks the hour range once input settles. When both fields hold something other than empty
     * or a lone dot, and ending minus beginning is zero or less, the error dialog appears, but
     * only while the first bottom tab is selected. For example, beginning 120 and ending 110 give
     * total -10 and the dialog. A value the parser rejects is caught and printed, and no dialog
     * appears.
     */
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            try {
                if (!binding.letBeginningHours.getText().trim().equalsIgnoreCase("") && !binding.letEndingHours.getText().trim().equalsIgnoreCase("") && !binding.letBeginningHours.getText().trim().equalsIgnoreCase(".") && !binding.letEndingHours.getText().trim().equalsIgnoreCase(".")) {
                    double start = Double.parseDouble(binding.letBeginningHours.getText().trim());
                    double end = Double.parseDouble(binding.letEndingHours.getText().trim());
                    float total = (float) (end - start);
                    if (total <= 0 && activity.binding.incEditTablayout.bottomTabs.getSelectedTabPosition() == 0) {
                        showErrorDialogForStartStopMileage();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Formats picked dates and today's date in the app's configured date format;
     * ConstantData.getDateToMillis reads the fields back with the same format string.
     */
    private SimpleDateFormat dateFormatter;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof EditEquipmentLogsActivity) {
            activity = (EditEquipmentLogsActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A current model of type EquipmentData puts the screen in edit mode; initViews repeats
        // the same check.
        if (application.getModelType() instanceof EquipmentData)
            equipmentData = (EquipmentData) application.getModelType();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditEquipmentlogsActivityBinding.inflate(inflater);
        View rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initViews fills the log, oil-change and tire-rotation fields before the
        // three picker builders read them as starting dates. setAttachments and setCommonNotes
        // need selectedProject and equipmentData already set.
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
        setEndtDateTimeField();
        setlastOilChangeDatePickerDialog();
        setlastTireRotationPickerDialog();
        setAttachments();
        setCommonNotes();
    }

    private void initViews() {

        // Temperature scale setting "1" labels fuel in gallons and any other value labels it in
        // liters. Only the label changes; the number is sent as typed.
        if (application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1")) {
            binding.letFuelGalAdded.setLabelName("Fuel Added (Gallon)");
        } else {
            binding.letFuelGalAdded.setLabelName("Fuel Added (Liter)");
        }

        if (application.getModelType() instanceof EquipmentData)
            equipmentData = (EquipmentData) application.getModelType();


        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Beginning, ending and total hours share one input filter. Total is also grayed because
        // the hour watchers compute it.
        binding.letBeginningHours.addFilter(EditTextInputFilters.filter_5_1);
        binding.letEndingHours.addFilter(EditTextInputFilters.filter_5_1);
        binding.letTotal.addFilter(EditTextInputFilters.filter_5_1);
        binding.letTotal.setGrayColor();

        // Edit mode copies the record into the fields. New mode sets defaults: the login user as
        // operator, today's date, and the main activity's selected project when there is one.
        if (equipmentData != null) {
            updateView();
        } else {
            handleViewHideShow();

            //Set Default operator employee
            selectedCustomer = new Employee();
            selectedCustomer.setDisplay_name(loginUserData.getDisplay_name());
            selectedCustomer.setCompany_id(loginUserData.getCompany_id());
            selectedCustomer.setUser_id(loginUserData.getUser_id());
            binding.letEmployeeOperator.setText(selectedCustomer.getDisplay_name());

            // Set today's date
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            binding.letLogDate.setText(dateFormatter.format(calendar.getTime()));

            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = (mainAvtivity.selectedProject);
                binding.letLocationProject.setText(selectedProject.getProject_name());
            }

            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
        }

        // The equipment odometer list is cached on the application and fetched only when empty,
        // because checkOdoMeter reads it when equipment is picked. getModuleSetting receives false
        // after the fetch starts and true when the cache was already filled.
        if (application.getVehicleOdoMeter().isEmpty()) {
            getVehicleMeter();
            getModuleSetting(false);
        } else {
            getModuleSetting(true);
        }


    }

    /**
     * Loads the custom-field form only for new logs, and only when the application allows writing
     * custom fields. The response's "custom_field_form_json_decode" string is parsed as a list of
     * CustomField and passed to the activity. A string that fails to parse passes an empty list; a
     * missing key means setCustomFields is not called at all.
     */
    private void getModuleSetting(boolean resumePause) {
        if (equipmentData != null)
            return;
        if (!application.isWriteCustomFields())
            return;
        CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), resumePause, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String data1 = (jsonObject.getString("custom_field_form_json_decode"));
                        ArrayList<CustomField> list = new Gson().fromJson(data1, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        activity.setCustomFields(list);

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


    private void setListeners() {


        // Tapping either inspection toggle hides any open soft keyboard.
        binding.rbWater.setOnClickListener(v -> BaseActivity.hideSoftKeyboardRunnable(activity));
        binding.rbLube.setOnClickListener(v -> BaseActivity.hideSoftKeyboardRunnable(activity));
        // Show-all reveals the hide list. Common mode rebuilds the list first, so in edit mode
        // fields filled since the last build stay visible.
        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }

            @Override
            public void showCommon() {
                handleViewHideShow();
                showCommonFields();
            }
        });
        // The shared isBaseOpen flag guards every picker launch, so a second tap cannot open
        // another dialog or screen. The date dialogs reset the flag on pick, cancel and dismiss.
        binding.letLogDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                logDatePickerDialog.show();
            }
        });


        binding.letLastOilChanges.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                lastOilChangeDatePickerDialog.show();
            }
        });
        binding.letLastTireRotation.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                lastTireRotationDatePickerDialog.show();
            }
        });
        // Equipment picker, request code 200. The current equipment's id and name go under the
        // extras keys "projectId" and "projectName", with "screen" set to "equipment".
        binding.letEquipment.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, EquipmentDialog.class);
                if (selectedEquipment != null) {
                    try {
                        intent.putExtra("projectId", selectedEquipment.getEquipment_id());
                        intent.putExtra("projectName", selectedEquipment.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("screen", "equipment");
                startActivityForResult(intent, 200);
            }
        });
        // Project picker, request code 100; an empty id and name mean nothing is chosen. Whether
        // completed projects show comes from the equipment-logs module setting.
        binding.letLocationProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                String project_id = "", project_name = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                    project_name = selectedProject.getProject_name();
                }
                intent.putExtra("projectId", project_id);
                intent.putExtra("projectName", project_name);
                intent.putExtra("CompletedProjectVisible", projectsModules.getEquipment_logs());
                intent.putExtra("isSite", false);
                intent.putExtra("whichScreen", "equipment_logs");
                startActivityForResult(intent, 100);
            }
        });
        // Operator picker, request code 600, in single selection. The selection travels through
        // the static ConstantData.seletedHashMap keyed by user id, seeded with the current
        // operator when it has a display name; onActivityResult reads it back and resets it. With
        // a selected project, its id is passed and the project filter is shown.
        binding.letEmployeeOperator.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> employeeLinkedHashMap = new LinkedHashMap<>();
                if (selectedCustomer != null && !selectedCustomer.getDisplay_name().isEmpty()) {
                    try {
                        employeeLinkedHashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                ConstantData.seletedHashMap = employeeLinkedHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                String project_id = "";
                try {
                    if (selectedProject != null) {
                        project_id = selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!project_id.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 600);
            }
        });

        // Recomputes total on every beginning-hours edit. An empty field or a lone dot counts as
        // missing (start -1): total is cleared, and ending hours is cleared and hidden, which also
        // fires the ending watcher and hides total. A missing ending counts as 0, so beginning 100
        // with no ending sets total to the rounded -100, which saveRecord sends as hours_used "0".
        binding.letBeginningHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                double start = -1;
                if (!binding.letBeginningHours.getText().trim().equalsIgnoreCase("") && !binding.letBeginningHours.getText().trim().equalsIgnoreCase(".")) {
                    start = Double.parseDouble(binding.letBeginningHours.getText().trim());
                }
                double end = 0;
                if (!binding.letEndingHours.getText().trim().equalsIgnoreCase("") && !binding.letEndingHours.getText().trim().equalsIgnoreCase(".")) {
                    end = Double.parseDouble(binding.letEndingHours.getText().trim());
                }

                if (start != -1) {
                    binding.letTotal.setText(BaseActivity.getRoundedSingletdecimalValue(end - start) + "");
                } else {
                    binding.letTotal.setText("");
                }


                // Restores the "0" hint whenever ending is missing or not positive.
                if (end <= 0) {
                    binding.letEndingHours.setHint("0");
                }

                if (binding.letBeginningHours.getText().trim().equalsIgnoreCase("") || binding.letBeginningHours.getText().trim().equalsIgnoreCase(".")) {
                    binding.letEndingHours.setText("");
                    binding.letEndingHours.setVisibility(View.GONE);
                } else {
                    binding.letEndingHours.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same total rule as the beginning watcher. Here the total field is shown only while
        // ending hours holds a value other than a lone dot; beginning 100 with ending 112.5 gives
        // total 12.5 through the rounding helper.
        binding.letEndingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double start = -1;
                if (!binding.letBeginningHours.getText().trim().equalsIgnoreCase("") && !binding.letBeginningHours.getText().trim().equalsIgnoreCase(".")) {
                    start = Double.parseDouble(binding.letBeginningHours.getText().trim());
                }
                double end = 0;
                if (!binding.letEndingHours.getText().trim().equalsIgnoreCase("") && !binding.letEndingHours.getText().trim().equalsIgnoreCase(".")) {
                    end = Double.parseDouble(binding.letEndingHours.getText().trim());
                }

                if (start != -1) {
                    binding.letTotal.setText(BaseActivity.getRoundedSingletdecimalValue(end - start) + "");


                } else {
                    binding.letTotal.setText("");
                }

                if (end <= 0) {
                    binding.letEndingHours.setHint("0");
                }

                if (binding.letEndingHours.getText().trim().equalsIgnoreCase("") || binding.letEndingHours.getText().trim().equalsIgnoreCase(".")) {
                    binding.letTotal.setVisibility(View.GONE);
                } else {
                    binding.letTotal.setVisibility(View.VISIBLE);

                }
            }
        });
        // Focus moving into or out of either hour field schedules the range check 10 ms later.
        binding.letBeginningHours.setOnFocusChangeListener((view, hasFocus) -> {
            searchCall.removeCallbacks(serachApiCall);
            searchCall.postDelayed(serachApiCall, 10);
        });
        binding.letEndingHours.setOnFocusChangeListener((view, hasFocus) -> {
            searchCall.removeCallbacks(serachApiCall);
            searchCall.postDelayed(serachApiCall, 10);
        });

    }


    /**
     * An open keyboard hides the field switcher, and the bottom tabs too when custom fields are
     * writable. When the keyboard closes they are restored through the activity's showBottomView.
     */
    public void isKeyBoardOpen(boolean openKeyBoard) {
        if (application.isWriteCustomFields()) {
            if (openKeyBoard) {
                activity.binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                activity.showBottomView(activity.binding.incEditTablayout.bottomTabs);
            }
        }
        if (openKeyBoard) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        } else {
            activity.showBottomView(binding.incFieldChangeBtn.tvFieldSwicher);
        }
    }

    /**
     * Builds the log-date picker. It starts at the date in the field, parsed with the app's date
     * format, or at today when the field is empty. Picking writes the formatted date back. Pick,
     * cancel, dismiss and the custom Cancel button all clear isBaseOpen so the field can be tapped
     * again.
     */
    private void setEndtDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letLogDate.getEditText())) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLogDate.getEditText()));
            newCalendar.setTimeInMillis(millis);
        }

        logDatePickerDialog = new CustomDatePickerDialog(activity, (DatePicker datePicker, int year, int month, int day) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, month, day);
            binding.letLogDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        logDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        logDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        // The negative button is replaced so that it cancels the dialog, which also fires the
        // cancel listener.
        logDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }


    /**
     * Same pattern as the log-date picker, for the last oil change date.
     */
    private void setlastOilChangeDatePickerDialog() {

        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letLastOilChanges.getEditText())) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLastOilChanges.getEditText()));
            newCalendar.setTimeInMillis(millis);
        }

        lastOilChangeDatePickerDialog = new CustomDatePickerDialog(activity, (DatePicker datePicker, int year, int month, int day) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, month, day);
            binding.letLastOilChanges.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        lastOilChangeDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        lastOilChangeDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        lastOilChangeDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // Last oil change cannot be in the future
        lastOilChangeDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    /**
     * Same pattern for the last tire rotation; unlike the oil-change picker it sets no maximum
     * date.
     */
    private void setlastTireRotationPickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letLastTireRotation.getEditText())) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLastTireRotation.getEditText()));
            newCalendar.setTimeInMillis(millis);
        }

        lastTireRotationDatePickerDialog = new CustomDatePickerDialog(activity, (DatePicker datePicker, int year, int month, int day) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, month, day);
            binding.letLastTireRotation.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        lastTireRotationDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        lastTireRotationDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        lastTireRotationDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Gives the attachment view the module, the project id when a project is set, and, in edit
     * mode, the record's existing files converted by getAttachmentList.
     */
    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(activity.menuModule);

        if (selectedProject != null) {
            binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (equipmentData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(equipmentData.getAws_files()));
        }


    }

    /**
     * Reports unsaved edits in edit mode only; a new log always returns false. A Gson round trip
     * deep-copies the record, the copy is overwritten with the current form values, and the two
     * JSON strings are compared. Pending image uploads also count as changes. Ids are copied only
     * when non-empty, the inspection toggles become "1" or "0", and any exception returns false.
     */
    public boolean isSaveChanges() {
        if (equipmentData != null) {
            String selected_project_id = selectedProject != null ? selectedProject.getId() : "";
            String selected_equipment = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
            String operator_id = selectedCustomer != null ? selectedCustomer.getUser_id() : "";
            EquipmentData equipmentData1 = gson.fromJson(gson.toJson(equipmentData), EquipmentData.class);
            try {
                equipmentData1.setNotes(getText(binding.mleNotes));
                equipmentData1.setOil_changed_date(binding.letLastOilChanges.getText().trim());
                equipmentData1.setHours_oil_changed(binding.letOilEngineHours.getText());
                equipmentData1.setSchedule_maintenance_date(binding.letLastTireRotation.getText().trim());
                equipmentData1.setHours_schedule_maintenance(binding.letTireEngineHours.getText().trim());
                equipmentData1.setOperator_name(binding.letEmployeeOperator.getText().trim());
                equipmentData1.setBegin_hours(binding.letBeginningHours.getText().trim());
                equipmentData1.setEnd_hours(binding.letEndingHours.getText().trim());
                equipmentData1.setUsed_date(binding.letLogDate.getText().trim());
                equipmentData1.setFuel_added(binding.letFuelGalAdded.getText().trim());
                if (operator_id != null && !operator_id.equalsIgnoreCase(""))
                    equipmentData1.setOperator_id(operator_id);
                if (selected_equipment != null && !selected_equipment.equalsIgnoreCase(""))
                    equipmentData1.setEquipment_id(selected_equipment);
                if (!selected_project_id.equalsIgnoreCase("")) {
                    equipmentData1.setProject_id(selected_project_id);
                }
                if (binding.rbWater.isChecked()) {
                    equipmentData1.setWater_inspected("1");
                } else {
                    equipmentData1.setWater_inspected("0");
                }
                if (binding.rbLube.isChecked()) {
                    equipmentData1.setLube_inspected("1");
                } else {
                    equipmentData1.setLube_inspected("0");
                }
                if (!gson.toJson(equipmentData).equalsIgnoreCase(gson.toJson(equipmentData1)) ||
                        binding.incEditAttchView.editAttachmentView.isImageUpload() ||
                        binding.incEditAttchView.editAttachmentView.isGalleryImageUpload())
                    return true;
                else
                    return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Skipped while the activity is finishing, so no dialog is shown on a closing window. OK
     * clears the total field.
     */
    private void showErrorDialogForStartStopMileage() {
        if (!activity.isFinishing()) {
            DialogHandler.showDialog(activity, getResources().getString(R.string.cf_app_name), "Ending Hours must be greater than Beginning Hours", "Ok", null, false, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    DetailsEquipmentLogsFragment.this.binding.letTotal.setText("");
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });
        }


    }

    /**
     * Returns early while the view binding does not exist. The attachment and common-notes views
     * see every result first, so their own request codes keep working. Codes 100, 200 and 600 then
     * handle the three pickers, where result code 10 means a selection came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binding == null) {
            return;
        }
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Project: stores the returned ProjectData and passes its id to the attachment view.
            case 100:
                if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        selectedProject = ((ProjectData) data.getSerializableExtra("data"));
                        if (selectedProject != null) {
                            binding.letLocationProject.setText(selectedProject.getProject_name());
                            binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                        }
                    }
                }
                break;

            // Equipment: a null returned object ends handling. Otherwise the name is shown and the
            // maintenance fields are refilled from the odometer cache.
            case 200:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedEquipment = (EquipmentLogData) data.getSerializableExtra("data");
                        if (selectedEquipment == null)
                            return;
                        binding.letEquipment.setText("" + selectedEquipment.getName());
                        checkOdoMeter();
                    }
                }
                break;
            // Operator: only the first entry of the shared map is used, and an empty map clears
            // the operator. The map is then reset, so a selection cannot carry over into the next
            // picker launch.
            case 600:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator it = ConstantData.seletedHashMap.keySet().iterator();
                            while (it.hasNext()) {
                                String key = (String)
                                        it.next();
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            selectedCustomer = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<String, Employee>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String user_id = "";
                    try {
                        user_id = selectedCustomer.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An operator that is null or has no user id leaves user_id empty, which
                    // clears both the field and selectedCustomer.
                    if (!user_id.equalsIgnoreCase("")) {
                        binding.letEmployeeOperator.setText(selectedCustomer.getDisplay_name());
                    } else {
                        binding.letEmployeeOperator.setText("");
                        selectedCustomer = null;
                    }
                }
                break;
        }
    }

    /**
     * Fetches the company's equipment odometer readings for the login user behind a progress
     * dialog. The readings are cached on the application only when the body's success is "1". A
     * failure shows an error toast and leaves the cache as it was.
     */
    public void getVehicleMeter() {
        startprogressdialog();
        Call<VehicleMeterResponce> call = mAPIService.get_vehicle_odometers("get_equipment_odometers", application.getCompany_id(), application.getLoginUser().getUser_id());
        call.enqueue(new Callback<VehicleMeterResponce>() {
            @Override
            public void onResponse(Call<VehicleMeterResponce> call, Response<VehicleMeterResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.setVehicleOdoMeter(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleMeterResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * Clears the four maintenance fields, then fills them from the first cached odometer entry
     * whose equipment id matches the selection, ignoring case. Equipment with no entry, or an
     * empty cache, leaves them blank. Needs selectedEquipment to be non-null.
     */
    public void checkOdoMeter() {
        binding.letLastOilChanges.setText("");
        binding.letOilEngineHours.setText("");
        binding.letLastTireRotation.setText("");
        binding.letTireEngineHours.setText("");
        for (int j = 0; j < application.getVehicleOdoMeter().size(); j++) {
            VehicleMeterData vehicleMeterData = application.getVehicleOdoMeter().get(j);
            if (vehicleMeterData.getEquipment_id().equalsIgnoreCase(selectedEquipment.getEquipment_id())) {
                binding.letLastOilChanges.setText(vehicleMeterData.getLast_oil_changed_date());
                binding.letOilEngineHours.setText(vehicleMeterData.getLast_oil_changed_hours());
                binding.letLastTireRotation.setText(vehicleMeterData.getLast_schedule_maintenance_date());
                binding.letTireEngineHours.setText(vehicleMeterData.getLast_schedule_maintenance_hours());
                break;
            }
        }
    }


    /**
     * Copies the edited record into the form. Equipment is set only when its id is neither empty
     * nor "0", and the project only when checkIdIsEmpty rejects the id.
     */
    private void updateView() {
        binding.mleNotes.setText(equipmentData.getNotes());
        if (!equipmentData.getEquipment_id().isEmpty() && !equipmentData.getEquipment_id().equalsIgnoreCase("0")) {
            selectedEquipment = new EquipmentLogData();
            selectedEquipment.setEquipment_id(equipmentData.getEquipment_id());
            selectedEquipment.setName(equipmentData.getEquipment_name());
            binding.letEquipment.setText(equipmentData.getEquipment_name());
        }
        binding.letLogDate.setText(equipmentData.getUsed_date());
        binding.letLocationProject.setText(equipmentData.getProject_name());
        binding.letLastOilChanges.setText(equipmentData.getOil_changed_date());
        binding.letOilEngineHours.setText(equipmentData.getHours_oil_changed());
        binding.letLastTireRotation.setText(equipmentData.getSchedule_maintenance_date());
        binding.letTireEngineHours.setText(equipmentData.getHours_schedule_maintenance());
        binding.letEmployeeOperator.setText(equipmentData.getOperator_name());
        // Hours are shown when either stored value is non-empty and not "0"; a trailing ".00" or
        // ".0" is removed, so "12.00" shows as "12". The shown text is written back into
        // equipmentData, so isSaveChanges compares against what the form displays.
        if ((!equipmentData.getBegin_hours().isEmpty() && !equipmentData.getBegin_hours().equalsIgnoreCase("0")) || (!equipmentData.getEnd_hours().isEmpty() && !equipmentData.getEnd_hours().equalsIgnoreCase("0"))) {
            binding.letBeginningHours.setText(equipmentData.getBegin_hours().replace(".00", "").replace(".0", ""));
            binding.letEndingHours.setText(equipmentData.getEnd_hours().replace(".00", "").replace(".0", ""));
            binding.letEndingHours.setVisibility(View.VISIBLE);
            equipmentData.setBegin_hours(binding.letBeginningHours.getText());
            equipmentData.setEnd_hours(binding.letEndingHours.getText());
        } else {
            binding.letBeginningHours.setText("");
            binding.letBeginningHours.setText("");
            binding.letTotal.setText("");
        }
        // The operator is rebuilt from the stored name and id only; a later save keeps the stored
        // operator id unless the picker replaces it.
        selectedCustomer = new Employee();
        selectedCustomer.setDisplay_name(equipmentData.getOperator_name());
        selectedCustomer.setUser_id(equipmentData.getOperator_id());
        // Toggles are only switched on here; "0" or any other value leaves them at their default.
        if (equipmentData.getWater_inspected().equalsIgnoreCase("1")) {
            binding.rbWater.setChecked(true);
        }
        if (equipmentData.getLube_inspected().equalsIgnoreCase("1")) {
            binding.rbLube.setChecked(true);
        }
        if (!checkIdIsEmpty(equipmentData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(equipmentData.getProject_id());
            selectedProject.setProject_name(equipmentData.getProject_name());
        }
        String fuel_added = "";
        try {
            // Fuel is shown with its stored digits, so "12.5" shows "12.5". A value BigDecimal
            // cannot parse leaves the field blank.
            BigDecimal bigDecimal = new BigDecimal(equipmentData.getFuel_added());
            fuel_added = bigDecimal.toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.letFuelGalAdded.setText("" + fuel_added);
        // Total is recomputed from the shown hours: beginning 100 with ending 112.5 gives 12.5
        // through the rounding helper. An ending of zero or less is cleared back to its "0" hint,
        // and a total of zero or less leaves total blank.
        double start = 0;
        double end = 0;
        try {
            if (!binding.letBeginningHours.getText().trim().equalsIgnoreCase("") && !binding.letBeginningHours.getText().trim().equalsIgnoreCase(".")) {
                start = Double.parseDouble(binding.letBeginningHours.getText().trim());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            if (!binding.letEndingHours.getText().trim().equalsIgnoreCase("") && !binding.letEndingHours.getText().trim().equalsIgnoreCase(".")) {
                end = Double.parseDouble(binding.letEndingHours.getText().trim());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        if (end <= 0) {
            binding.letEndingHours.setHint("0");
            binding.letEndingHours.setText("");
        }
        double total = end - start;
        if (total <= 0) {
            binding.letTotal.setText("");
        } else {
            binding.letTotal.setVisibility(View.VISIBLE);
            binding.letTotal.setText(BaseActivity.getRoundedSingletdecimalValue(total) + "");
        }
        // Ending hours stays visible whenever beginning hours has text, matching the beginning
        // watcher's rule.
        if (!checkIsEmpty(binding.letBeginningHours)){
            binding.letEndingHours.setVisibility(View.VISIBLE);
        }

        // Sets the created-by line from the record's date, time and full name through
        // LanguageHelper, then builds the hide list from the filled fields.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(equipmentData.getDate_added(), equipmentData.getTime_added(), equipmentData.getFullname()));
        handleViewHideShow();
    }

    /**
     * Common notes get the module and the project id when checkIdIsEmpty accepts it. In edit mode
     * they also get the record's log id and existing notes; new logs are flagged as new.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);
        String id = selectedProject != null ? selectedProject.getId() : "";
        if (!checkIdIsEmpty(id)) {
            binding.incEditCommonNote.editCommonNotes.setProjectId(id);
        }
        if (equipmentData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(equipmentData.getLog_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(equipmentData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
        }
    }

    /**
     * New logs always put the oil-change date and hours in the hide list. In edit mode only the
     * empty ones are listed and the filled ones are forced visible, so stored maintenance data
     * stays on screen in common mode.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (equipmentData == null) {
            hideShowView.add(binding.letLastOilChanges);
            hideShowView.add(binding.letOilEngineHours);
        } else {
            if (checkIsEmpty(binding.letLastOilChanges.getText()))
                hideShowView.add(binding.letLastOilChanges);
            else
                binding.letLastOilChanges.setVisibility(View.VISIBLE);
            if (checkIsEmpty(binding.letOilEngineHours.getText()))
                hideShowView.add(binding.letOilEngineHours);
            else
                binding.letOilEngineHours.setVisibility(View.VISIBLE);
        }
    }

    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }

    /**
     * If project, equipment and operator are all missing, one general toast appears. Otherwise
     * equipment, project and operator are checked in turn, the first two switching to tab 0. Empty
     * or lone-dot hours become -1, and a value the parser rejects stays 0. Beginning 10 with
     * ending 10 or 8 gives the range dialog, and so do 0 and 0. An ending with no beginning is
     * rejected, while both missing pass.
     */
    public boolean isValidData() {
        double start = 0;
        double end = 0;
        try {
            if (!binding.letBeginningHours.getText().trim().equalsIgnoreCase("") && !binding.letBeginningHours.getText().trim().equalsIgnoreCase(".")) {
                start = Double.parseDouble(binding.letBeginningHours.getText().trim());
            } else {
                start = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!binding.letEndingHours.getText().trim().equalsIgnoreCase("") && !binding.letEndingHours.getText().trim().equalsIgnoreCase(".")) {
                end = Double.parseDouble(binding.letEndingHours.getText().trim());
            } else {
                end = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (binding.letLocationProject != null) {
            if (checkIsEmpty(binding.letLocationProject.getText()) && checkIsEmpty(binding.letEquipment) && selectedCustomer == null) {
                ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), true);
                return false;
            }
        }
        if (checkIsEmpty(binding.letEquipment)) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, "Please Select Equipment", true);
            return false;
        }

        if (binding.letLocationProject != null) {
            if (checkIsEmpty(binding.letLocationProject.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Location/Project", true);
                return false;
            }
        }

        if (selectedCustomer == null) {
            ContractorApplication.showToast(activity, "Please Select Operator", true);
            return false;
        }

        if (start > 0 && end <= start && end != -1) {
            showErrorDialogForStartStopMileage();
            return false;
        }
        if (start == 0 && end == 0) {
            showErrorDialogForStartStopMileage();
            return false;
        }

        if (start != -1 && end != -1) {
            if (start == end) {
                showErrorDialogForStartStopMileage();
                return false;
            }
        }

        if (start == -1 && end != -1) {
            ContractorApplication.showToast(activity, "Beginning Hours must be required", true);
            return false;
        }


        // A set last-oil-change date later than the current time is rejected.
        if (!checkIdIsEmpty(binding.letLastOilChanges.getText())) {
            long lastOilDate = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLastOilChanges.getEditText()));
            if (lastOilDate > System.currentTimeMillis()) {
                ContractorApplication.showToast(requireActivity(), "Last Oil Change must be less than or equal to current date.", false);
                return false;
            }
        }

        return true;
    }

    /**
     * Save is disabled before anything is sent, so repeated taps cannot submit twice; saveRecord's
     * callbacks enable it again. Pending images upload first with saveRecord as their callback, so
     * the request carries their uploaded list.
     */
    public void saveData() {
        activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
            binding.incEditAttchView.editAttachmentView.uploadImages(this::saveRecord);
        } else {
            saveRecord();
        }
    }

    /**
     * Builds one form request. op is add_equipment_log for new logs, and update_equipment_log with
     * log_id for edits. Inspection toggles are "1" when on and "" when off.
     * ConstantData.convvertDateTommddyyyy converts dates from the app's format; an empty
     * tire-rotation date is sent as "" without conversion.
     */
    private void saveRecord() {
        String project_id = selectedProject != null ? selectedProject.getId() : "";
        String water_inspected = "";
        String lube_inspected = "";
        if (binding.rbWater.isChecked()) {
            water_inspected = "1";
        }
        if (binding.rbLube.isChecked()) {
            lube_inspected = "1";
        }
        String equipment_id = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
        String operator_id = selectedCustomer != null ? selectedCustomer.getUser_id() : "";
        HashMap<String, String> jsonParams = new HashMap<>();

        if (equipmentData == null) {
            jsonParams.put("op", "add_equipment_log");
        } else {
            jsonParams.put("op", "update_equipment_log");
            jsonParams.put("log_id", equipmentData.getLog_id());
        }

        jsonParams.put("user_id", loginUserData.getUser_id());
        jsonParams.put("company_id", loginUserData.getCompany_id());
        jsonParams.put("equipment_id", equipment_id);
        jsonParams.put("project_id", project_id);
        jsonParams.put("used_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letLogDate.getText().trim()));
        // A negative total, such as beginning 100 with no ending, is sent as hours_used "0".
        if (binding.letTotal.getText().contains("-")) {
            jsonParams.put("hours_used", "0");
        } else {
            jsonParams.put("hours_used", binding.letTotal.getText());
        }
        jsonParams.put("oil_changed_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letLastOilChanges.getText().trim()));
        jsonParams.put("hours_oil_changed", binding.letOilEngineHours.getText());
        if (binding.letLastTireRotation.getText().trim().isEmpty()) {
            jsonParams.put("schedule_maintenance_date", "");
        } else {
            jsonParams.put("schedule_maintenance_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letLastTireRotation.getText().trim()));
        }
        jsonParams.put("hours_schedule_maintenance", binding.letTireEngineHours.getText());
        jsonParams.put("notes", getText(binding.mleNotes));
        jsonParams.put("operator_id", operator_id);
        jsonParams.put("fuel_added", binding.letFuelGalAdded.getText());
        jsonParams.put("water_inspected", water_inspected);
        jsonParams.put("lube_inspected", lube_inspected);
        jsonParams.put("begin_hours", binding.letBeginningHours.getText());
        jsonParams.put("end_hours", binding.letEndingHours.getText());
        jsonParams.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());

        // Uploaded images go as a separate JSON list beside the field map.
        ArrayList<JsonObject> imageJson = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());

        // Both outcomes re-enable Save. When success is "1", the application's event-tracking
        // method gets "Added" or "Updated", equipmentData becomes the returned record and the
        // activity opens its preview with the message. Any other success value shows the server
        // message in a toast. If Gson parses the response to null, nothing more happens.
        new PostRequest(activity, jsonParams, imageJson, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                EquipmentUpdateResponce responce = new Gson().fromJson(response, EquipmentUpdateResponce.class);
                if (responce != null) {
                    if (responce.getSuccess().equalsIgnoreCase("1")) {
                        if (equipmentData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(activity.menuModule, "Updated");
                        }
                        equipmentData = responce.getData();
                        activity.openPreview(equipmentData, responce.getMessage());
                    } else {
                        ContractorApplication.showToast(activity, responce.getMessage(), true);
                    }
                }
            }

            // A failure only re-enables Save; no message is shown here.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            }
        }).execute();

    }
}
