/*
 * Drives a form that creates or edits one equipment usage log inside EditEquipmentLogsActivity.
 * When the application's current model is an EquipmentData, the form is filled from that record
 * and saving sends an update. Otherwise the form starts with the signed-in user as operator,
 * today's date and the host's selected project, and saving sends an add. Three linked hour fields
 * in "HHHHH:MM" form keep Total equal to Ending minus Beginning, through text watchers, focus
 * listeners and a check posted on a main-thread handler. Project, equipment and operator pickers
 * report back through onActivityResult, and the host calls isValidData, isSaveChanges and saveData
 * to check, detect edits and submit.
 */
package com.torvenor.ui.activity.equipment_log;

import android.app.AlertDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.databinding.EditEquipmentlogsActivityBinding;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentUpdateResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehicleMeterData;
import com.torvenor.model.VehicleMeterResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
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
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsEquipmentLogsFragment extends BaseTabFragment {

    /**
     * Operator chosen for the log, sent as operator_id. Null means no operator is picked, and
     * isValidData then rejects the form.
     */
    public Employee selectedCustomer;
    Gson gson;
    /**
     * Set to "addNote" when the notes view asks for a save, so the success handler in saveRecord
     * opens the note editor instead of the preview. It is reset to "" afterwards.
     */
    String ACTION = "";
    /**
     * Record being edited, or null while creating one. After a successful save it is replaced by
     * the server's copy, so a later save from the same screen goes out as an update.
     */
    EquipmentData equipmentData;
    private ProjectData selectedProject;
    /**
     * Equipment picked in the equipment dialog, or rebuilt from the record's id and name. When
     * adding, saveRecord reads its costing values, so a new log needs this set.
     */
    private EquipmentLogData selectedEquipment;
    private CustomDatePickerDialog lastOilChangeDatePickerDialog, lastTireRotationDatePickerDialog, logDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Main-thread handler used only to post and cancel serachApiCall with a 10 ms delay.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Views hidden while the form shows only common fields. handleViewHideShow rebuilds it, and
     * the field switcher shows or hides these views.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * True while a minutes alert or the Total-entry alert is on screen.
     * showErrorDialogForStartStopMileage does nothing while it is set, so the two alerts don't
     * stack.
     */
    boolean isDialogOpen = false;
    EditEquipmentLogsActivity activity;
    EditEquipmentlogsActivityBinding binding;
    LanguageHelper languageHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only set when the host is EditEquipmentLogsActivity. The tabs, save button, custom
        // fields and permission checks used throughout this class all go through it.
        if (context instanceof EditEquipmentLogsActivity) {
            activity = (EditEquipmentLogsActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application.getModelType() instanceof EquipmentData) {
            equipmentData = (EquipmentData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated binding is kept in a field; onActivityResult and isKeyBoardOpen return
        // early while it is still null.
        binding = EditEquipmentlogsActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initViews fills the fields and selectedProject first. The three
        // picker builders then read their starting dates from the field text, and setAttachments
        // and setCommonNotes read the project id.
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
        // The fuel label follows the temperature scale setting: "1" shows gallons, and any other
        // value, or no settings at all, shows liters.
        if (SettingsManagerKt.userSettings(this) != null &&
                SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
            binding.letFuelGalAdded.setLabelName("Fuel Added (Gallon)");
        } else {
            binding.letFuelGalAdded.setLabelName("Fuel Added (Liter)");
        }

        if (application.getModelType() instanceof EquipmentData)
            equipmentData = (EquipmentData) application.getModelType();

        gson = new Gson();
        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // A record means edit mode, and updateView copies it into the fields. With no record, the
        // form starts a new log with default values.
        if (equipmentData != null) {
            updateView();
        } else {
            handleViewHideShow();
            // A new log defaults its operator to the signed-in user's name, company and user id.
            selectedCustomer = new Employee();
            selectedCustomer.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            selectedCustomer.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            selectedCustomer.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            binding.letEmployeeOperator.setText(selectedCustomer.getDisplay_name());
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            binding.letLogDate.setText(dateFormatter.format(calendar.getTime()));
            // The project is only prefilled when the host's main activity has a selected project.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letLocationProject.setText(selectedProject.getProject_name());

            }
            new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

        }

        // When the application-wide maintenance cache is empty, it is fetched first, and the
        // module settings are then requested without a loader of their own because getVehicleMeter
        // has just started a progress dialog.
        if (application.getVehicleOdoMeter().isEmpty()) {
            getVehicleMeter();
            getModuleSetting(false);
        } else {
            getModuleSetting(true);
        }

        // These masks allow five hour digits and two minute digits, which is why the watchers
        // treat a text length of 8 as a complete value.
        binding.letStartHours.setMask("99999:99");
        binding.letEndHours.setMask("99999:99");
        binding.letTotalHours.setMask("99999:99");
        // The eye icon next to the operator only shows when the field has text and the host grants
        // read access to "directories".
        binding.letEmployeeOperator.setEyeVisible(!checkIsEmpty(binding.letEmployeeOperator) && activity.hasReadAccessDirectorywithEnable("directories"));
    }


    /**
     * Loads this module's custom field definitions into the host, only for new logs and only when
     * custom field writes are allowed. A response without "custom_field_form_json_decode" leaves
     * the host's fields as they are. A value that Gson can't turn into a CustomField list gives
     * the host an empty list. Failures parsing the outer JSON are only printed.
     */
    private void getModuleSetting(boolean isLoader) {
        if (equipmentData != null) return;
        if (!application.isWriteCustomFields()) return;
        CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), isLoader, responce -> {
            try {
                JSONObject jsonObject = new JSONObject(responce);
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String custom_field_form_json_decode = jsonObject.getString("custom_field_form_json_decode");
                        ArrayList<CustomField> customFields = new Gson().fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        activity.setCustomFields(customFields);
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
        // The Beginning Hours watcher keeps Total and Ending consistent as the user types, then
        // guards the minutes part against values of 60 or more.
        binding.letStartHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while isFocusEditText reports this field as focused are acted
                // on, so values written into the other two fields from here don't start their own
                // recalculation.
                if (binding.letStartHours.isFocusEditText()) {
                    // A full masked value is 8 characters. For example, Beginning "00010:00" and
                    // Ending "00012:30" give 600 and 750 minutes, so Total becomes "00002:30".
                    // When Beginning exceeds Ending, Total is left as it was.
                    if (binding.letStartHours.getText().length() == 8) {

                        if (!binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                            long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                            long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                            if (mileageStart <= mileageEnd) {
                                String spent_time = getMinutesToTime(mileageEnd - mileageStart);
                                binding.letTotalHours.setText(spent_time);
                            }
                        } else {
                            // With Ending empty but Total known, Ending is derived as Beginning
                            // plus Total, e.g. "00010:00" + "00002:30" = "00012:30". With neither
                            // known, Total is cleared.
                            if (binding.letEndHours.isEmpty() && !binding.letTotalHours.isEmpty()) {
                                long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                                long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                                String totalTime = getMinutesToTime(mileageTotal + mileageStart);
                                binding.letEndHours.setText(totalTime);
                            } else {
                                binding.letTotalHours.setText("");
                            }
                        }
                    } else if (binding.letStartHours.getText().length() == 0) {
                        binding.letTotalHours.setText("");
                    }


                    // The minutes check runs on every focused edit, even partial ones. The text
                    // after the first colon is parsed, and an unparsable part counts as 0, so it
                    // raises no alert.
                    String timex = binding.letStartHours.getText();
                    try {
                        if (timex.contains(":")) {
                            final String timeNew = timex;
                            int colonPlace = timeNew.indexOf(":");
                            String minx = "";
                            try {
                                minx = timeNew.substring(colonPlace + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!minx.trim().equalsIgnoreCase("")) {
                                int i = 0;
                                try {
                                    i = Integer.parseInt(minx.trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // For example, "00012:75" cancels any pending Ending-vs-Beginning
                                // check and shows an alert that can't be cancelled. isDialogOpen
                                // blocks the other warning meanwhile. OK rewrites the value to
                                // "00012:59", recomputes Total (clearing it when Beginning exceeds
                                // Ending) and reposts the check.
                                if (i >= 60) {
                                    searchCall.removeCallbacks(serachApiCall);
                                    BaseActivity.hideSoftKeyboardRunnable(activity);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                                    builder.setTitle(getResources().getString(R.string.cf_app_name));
                                    builder.setMessage("Minutes Can't be > 59.");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", (dialog, id) -> {
                                        isDialogOpen = false;
                                        String myTimeNew = "";
                                        try {
                                            myTimeNew = timeNew.substring(0, colonPlace);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        myTimeNew = myTimeNew + ":" + "59";
                                        binding.letStartHours.setText(myTimeNew);
                                        if (!binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                                            long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                                            long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                                            if (mileageStart <= mileageEnd) {
                                                String spent_time = getMinutesToTime(mileageEnd - mileageStart);
                                                binding.letTotalHours.setText(spent_time);
                                            } else {
                                                binding.letTotalHours.setText("");
                                            }
                                        }
                                        searchCall.postDelayed(serachApiCall, 10);
                                    });
                                    isDialogOpen = true;
                                    builder.setOnCancelListener(dialogInterface -> isDialogOpen = false);
                                    builder.setOnDismissListener(dialogInterface -> isDialogOpen = false);
                                    builder.show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The Ending Hours watcher mirrors the Beginning watcher. Here, an Ending below Beginning
        // clears Total, and an empty Beginning is derived from Ending and Total.
        binding.letEndHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letEndHours.isFocusEditText()) {
                    if (binding.letEndHours.getText().length() == 8) {

                        if (!binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                            long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                            long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                            if (mileageStart <= mileageEnd) {
                                String spent_time = getMinutesToTime(mileageEnd - mileageStart);
                                binding.letTotalHours.setText(spent_time);
                            } else {
                                binding.letTotalHours.setText("");
                            }
                        } else {
                            // Beginning is set to the gap between Total and Ending, whichever is
                            // larger. For example, Ending "00012:00" with Total "00002:00" gives
                            // "00010:00", and Total "00015:00" gives "00003:00". Equal values
                            // clear Beginning.
                            if (binding.letStartHours.isEmpty() && !binding.letTotalHours.isEmpty()) {
                                long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                                long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                                if (mileageTotal > mileageEnd) {
                                    String totalTime = getMinutesToTime(mileageTotal - mileageEnd);
                                    binding.letStartHours.setText(totalTime);
                                } else {
                                    if (mileageTotal < mileageEnd) {
                                        String totalTime = getMinutesToTime(mileageEnd - mileageTotal);
                                        binding.letStartHours.setText(totalTime);
                                    } else {
                                        binding.letStartHours.setText("");
                                    }
                                }
                            } else {
                                binding.letTotalHours.setText("");
                            }
                        }
                    } else if (binding.letEndHours.getText().length() == 0) {
                        binding.letTotalHours.setText("");
                    }


                    String timex = binding.letEndHours.getText();
                    try {
                        if (timex.contains(":")) {
                            final String timeNew = timex;
                            int colonPlace = timeNew.indexOf(":");
                            String minx = "";
                            try {
                                minx = timeNew.substring(colonPlace + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!minx.trim().equalsIgnoreCase("")) {
                                int i = 0;
                                try {
                                    i = Integer.parseInt(minx.trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Same minutes guard as Beginning: ":75" becomes ":59" after OK,
                                // then Total is recomputed and the delayed check is reposted.
                                if (i >= 60) {
                                    searchCall.removeCallbacks(serachApiCall);
                                    BaseActivity.hideSoftKeyboardRunnable(activity);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                                    builder.setTitle(getResources().getString(R.string.cf_app_name));
                                    builder.setMessage("Minutes Can't be > 59.");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", (dialog, id) -> {
                                        isDialogOpen = false;
                                        String myTimeNew = "";
                                        try {
                                            myTimeNew = timeNew.substring(0, colonPlace);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        myTimeNew = myTimeNew + ":" + "59";
                                        binding.letEndHours.setText(myTimeNew);
                                        if (!binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                                            long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                                            long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                                            if (mileageStart <= mileageEnd) {
                                                String spent_time = getMinutesToTime(mileageEnd - mileageStart);
                                                binding.letTotalHours.setText(spent_time);
                                            } else {
                                                binding.letTotalHours.setText("");
                                            }
                                        }
                                        searchCall.postDelayed(serachApiCall, 10);
                                    });
                                    isDialogOpen = true;
                                    builder.setOnCancelListener(dialogInterface -> isDialogOpen = false);
                                    builder.setOnDismissListener(dialogInterface -> isDialogOpen = false);
                                    builder.show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The Total Hours watcher only acts on complete 8-character values. It fills whichever of
        // Beginning or Ending is empty from the other one. When both are filled or both are empty,
        // it leaves them alone.
        binding.letTotalHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letTotalHours.isFocusEditText()) {
                    if (binding.letTotalHours.getText().length() == 8) {
                        if (binding.letEndHours.isEmpty() && !binding.letStartHours.isEmpty()) {
                            long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                            long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                            String totalTime = getMinutesToTime(mileageTotal + mileageStart);
                            binding.letEndHours.setText(totalTime);
                        } else if (binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                            long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                            long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                            if (mileageTotal > mileageEnd) {
                                String totalTime = getMinutesToTime(mileageTotal - mileageEnd);
                                binding.letStartHours.setText(totalTime);
                            } else {
                                if (mileageTotal < mileageEnd) {
                                    String totalTime = getMinutesToTime(mileageEnd - mileageTotal);
                                    binding.letStartHours.setText(totalTime);
                                } else {
                                    binding.letStartHours.setText("");
                                }
                            }
                        }

                        // Unlike the other two fields, this minutes check only runs on a complete
                        // value. OK writes ":59" and reposts the check, but it doesn't recompute
                        // Beginning or Ending.
                        String timex = binding.letTotalHours.getText();
                        try {
                            if (timex.contains(":")) {
                                final String timeNew = timex;
                                int colonPlace = timeNew.indexOf(":");
                                String minx = "";
                                try {
                                    minx = timeNew.substring(colonPlace + 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!minx.trim().equalsIgnoreCase("")) {
                                    int i = 0;
                                    try {
                                        i = Integer.parseInt(minx.trim());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (i >= 60) {

                                        BaseActivity.hideSoftKeyboardRunnable(activity);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                                        builder.setTitle(getResources().getString(R.string.cf_app_name));
                                        builder.setMessage("Minutes Can't be > 59.");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", (dialog, id) -> {
                                            isDialogOpen = false;
                                            String myTimeNew = "";
                                            try {
                                                myTimeNew = timeNew.substring(0, colonPlace);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            myTimeNew = myTimeNew + ":" + "59";
                                            binding.letTotalHours.setText(myTimeNew);
                                            searchCall.postDelayed(serachApiCall, 10);
                                        });
                                        isDialogOpen = true;
                                        builder.setOnCancelListener(dialogInterface -> isDialogOpen = false);
                                        builder.setOnDismissListener(dialogInterface -> isDialogOpen = false);
                                        builder.show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // When Beginning gains focus while empty, with Ending and Total set, it is filled from
        // them, and equal values give "00000:00" here rather than an empty field. When it loses
        // focus, the text is padded through getTimeFormat (e.g. "12" becomes "00012:00") and Total
        // is refreshed if Beginning is not above Ending.
        binding.letStartHours.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (!binding.letEndHours.isEmpty() && binding.letStartHours.isEmpty() && !binding.letTotalHours.isEmpty()) {
                    long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                    long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                    if (mileageTotal > mileageEnd) {
                        String totalTime = getMinutesToTime(mileageTotal - mileageEnd);
                        binding.letStartHours.setText(totalTime);
                    } else {
                        if (mileageTotal < mileageEnd) {
                            String totalTime = getMinutesToTime(mileageEnd - mileageTotal);
                            binding.letStartHours.setText(totalTime);
                        } else {
                            String totalTime = getMinutesToTime(0);
                            binding.letStartHours.setText(totalTime);
                        }
                    }
                }
            } else {
                binding.letStartHours.setText(getTimeFormat(binding.letStartHours.getText()));

                if (!binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                    long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                    long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                    if (mileageStart <= mileageEnd) {
                        String spent_time = getMinutesToTime(mileageEnd - mileageStart);
                        binding.letTotalHours.setText(spent_time);
                    }
                }
            }

            // Each focus change cancels any pending check and reposts it 10 ms later, so only one
            // is queued.
            searchCall.removeCallbacks(serachApiCall);
            searchCall.postDelayed(serachApiCall, 10);
        });


        // When Ending gains focus while empty, it is filled as Beginning plus Total. When it loses
        // focus, it is padded, and then Total is refreshed or the one missing field is derived
        // from the other two.
        binding.letEndHours.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (!binding.letStartHours.isEmpty() && binding.letEndHours.isEmpty() && !binding.letTotalHours.isEmpty()) {
                    long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                    long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                    String totalTime = getMinutesToTime(mileageTotal + mileageStart);
                    binding.letEndHours.setText(totalTime);
                }
            } else {
                binding.letEndHours.setText(getTimeFormat(binding.letEndHours.getText()));

                if (!binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                    long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                    long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                    if (mileageStart <= mileageEnd) {
                        String spent_time = getMinutesToTime(mileageEnd - mileageStart);
                        binding.letTotalHours.setText(spent_time);
                    }
                } else {
                    if (binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty() && !binding.letTotalHours.isEmpty()) {
                        long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                        long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                        if (mileageTotal > mileageEnd) {
                            String totalTime = getMinutesToTime(mileageTotal - mileageEnd);
                            binding.letStartHours.setText(totalTime);
                        } else {
                            if (mileageTotal < mileageEnd) {
                                String totalTime = getMinutesToTime(mileageEnd - mileageTotal);
                                binding.letStartHours.setText(totalTime);
                            } else {
                                binding.letStartHours.setText("");
                            }
                        }
                    } else if (binding.letEndHours.isEmpty() && !binding.letTotalHours.isEmpty() && !binding.letStartHours.isEmpty()) {
                        long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                        long mileageTotal = getMinutes(getTimeFormat(binding.letTotalHours.getText()));
                        String totalTime = getMinutesToTime(mileageTotal + mileageStart);
                        binding.letEndHours.setText(totalTime);
                    }
                }
            }
            searchCall.removeCallbacks(serachApiCall);
            searchCall.postDelayed(serachApiCall, 10);
        });


        // Focusing Total while Beginning and Ending are both filled asks before manual entry. OK
        // clears all three and requests focus on Total again through post, so the request runs
        // after the click has been handled. Cancel recomputes Total from Beginning and Ending.
        // Losing focus pads the typed value.
        binding.letTotalHours.setOnFocusChangeListener((view, b) -> {
            if (b) {
                // requireNonNull throws here if either field returns null text rather than an
                // empty string.
                if (!Objects.requireNonNull(binding.letStartHours.getText()).isEmpty() && !Objects.requireNonNull(binding.letEndHours.getText()).isEmpty()) {
                    isDialogOpen = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                    builder.setTitle(getResources().getString(R.string.cf_app_name));
                    builder.setMessage("If you manually want to enter Total Hours then your selected Beginning / Ending Hours will be cleared.");
                    builder.setCancelable(false);
                    builder.setNegativeButton("Cancel", (dialog, id) -> {
                        isDialogOpen = false;
                        if (!binding.letStartHours.isEmpty() && !binding.letEndHours.isEmpty()) {
                            long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                            long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                            if (mileageStart <= mileageEnd) {
                                String spent_time = getMinutesToTime(mileageEnd - mileageStart);
                                binding.letTotalHours.setText(spent_time);
                            } else {
                                binding.letTotalHours.setText("");
                            }
                        }
                        BaseActivity.hideSoftKeyboardRunnable(activity);
                    });
                    builder.setPositiveButton("Ok", (dialog, id) -> {
                        isDialogOpen = false;
                        binding.letStartHours.setText("");
                        binding.letEndHours.setText("");
                        binding.letTotalHours.getTextView().setText("");
                        binding.letTotalHours.getTextView().post(() -> binding.letTotalHours.getTextView().requestFocus());
                    });
                    builder.setOnCancelListener(dialogInterface -> isDialogOpen = false);
                    builder.setOnDismissListener(dialogInterface -> isDialogOpen = false);
                    builder.show();
                }
            } else {
                binding.letTotalHours.setText(getTimeFormat(binding.letTotalHours.getText()));
            }
        });


        // Tapping either inspection checkbox only hides the soft keyboard; their state is read at
        // save time.
        binding.rbWater.setOnClickListener(v -> BaseActivity.hideSoftKeyboardRunnable(activity));
        binding.rbLube.setOnClickListener(v -> BaseActivity.hideSoftKeyboardRunnable(activity));

        // Showing only common fields first rebuilds the hidden list, because in edit mode the oil
        // fields stay visible once they hold values.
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

        // isBaseOpen is set before the picker opens, so a second tap can't open another one. The
        // picker's date, dismiss and cancel callbacks clear it.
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

        // The equipment picker uses request 200. The current equipment's id and name are passed
        // under the "projectId" and "projectName" keys.
        binding.letEquipment.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, EquipmentDialog.class);
                if (selectedEquipment != null) {
                    try {
                        String projectId = selectedEquipment.getEquipment_id();
                        String projectName = selectedEquipment.getName();
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("projectName", projectName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("screen", "equipment");
                startActivityForResult(intent, 200);
            }
        });

        // The project picker uses request 100. "project_id" is added only when the field has text
        // and a project object exists.
        binding.letLocationProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                String projectId = "", projectName = "";
                if (selectedProject != null) {
                    projectId = selectedProject.getId();
                    projectName = selectedProject.getProject_name();
                }
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("project_key", binding.letLocationProject.getText());
                if (!binding.letLocationProject.getText().isEmpty()) {
                    if (selectedProject != null) intent.putExtra("project_id", selectedProject.getId());
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getEquipment_logs());
                intent.putExtra("isSite", false);
                intent.putExtra("whichScreen", "equipment_logs");
                startActivityForResult(intent, 100);
            }
        });

        // The operator picker uses request 600. The current operator is handed over through the
        // static ConstantData.seletedHashMap, keyed by user id, and the result handler reads that
        // same map back. A blank display name passes an empty map.
        binding.letEmployeeOperator.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> empHashMap = new LinkedHashMap<>();
                if (selectedCustomer != null && !selectedCustomer.getDisplay_name().isEmpty()) {
                    try {
                        empHashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ConstantData.seletedHashMap = empHashMap;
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

        // The eye icon opens the contact details for selectedCustomer's user and contact ids. The
        // icon is only shown once an operator is filled in.
        binding.letEmployeeOperator.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ContactDetailPopup.class);
            intent.putExtra("id", selectedCustomer.getUser_id());
            intent.putExtra("contact_id", selectedCustomer.getContact_id());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });

    }

    // Pads a value to the "HHHHH:MM" form used by the hour fields.
    private String getTimeFormat(String time_on_site) {
        // The hour part is left-padded with zeros to five digits, and longer parts are kept as
        // they are. A one-digit minute part gets a trailing zero, and an empty part becomes "00".
        // So "7:5" gives "00007:50", "12:" gives "00012:00" (split drops the trailing empty
        // string), ":30" gives "00:30", and ":" alone gives "" because split yields no parts.
        if (time_on_site.contains(":")) {
            String[] split = time_on_site.split(":");
            if (split.length != 0) {
                String hr = "";
                String min = "";
                if (split.length == 1) {
                    hr = split[0].trim();
                    min = "00";
                } else {
                    hr = split[0].trim();
                    min = split[1].trim();
                }

                if (hr.isEmpty())
                    hr = "00";
                else {
                    if (hr.length() == 1)
                        hr = "0000" + hr;
                    if (hr.length() == 2)
                        hr = "000" + hr;
                    if (hr.length() == 3)
                        hr = "00" + hr;
                    if (hr.length() == 4)
                        hr = "0" + hr;
                }

                if (min.isEmpty())
                    min = "00";
                else if (min.length() == 1)
                    min = min + "0";
                time_on_site = hr + ":" + min;
            } else {
                time_on_site = "";
            }
        } else {
            // With no colon, the whole text is taken as hours: "123" gives "00123:00" and "123456"
            // gives "123456:00". Text that checkIsEmpty treats as empty is returned unchanged.
            if (!checkIsEmpty(time_on_site)) {
                if (time_on_site.length() == 1) {
                    time_on_site = "0000" + time_on_site + ":" + "00";
                } else if (time_on_site.length() == 2) {
                    time_on_site = "000" + time_on_site + ":" + "00";
                } else if (time_on_site.length() == 3) {
                    time_on_site = "00" + time_on_site + ":" + "00";
                } else if (time_on_site.length() == 4) {
                    time_on_site = "0" + time_on_site + ":" + "00";
                } else {
                    time_on_site = time_on_site + ":" + "00";
                }
            }
        }
        return time_on_site;
    }


    /**
     * Turns "HHHHH:MM" into total minutes, e.g. "00012:30" gives 12 × 60 + 30 = 750. An empty
     * string throws NumberFormatException, and text without a colon fails on the missing second
     * part, so callers check for empty fields first.
     */
    private long getMinutes(String time_on_site) {
        long hr = Long.parseLong(time_on_site.split(":")[0]);
        long min = Long.parseLong(time_on_site.split(":")[1]);
        return hr * (long) 60 + min;
    }

    /**
     * The inverse of getMinutes: 750 gives "00012:30". Hours beyond five digits widen the result,
     * e.g. 6,000,000 minutes gives "100000:00".
     */
    private String getMinutesToTime(long minutes) {
        long remainder_minutes = minutes % 60;
        long quotient_hour = minutes / 60;
        return String.format("%05d:%02d", quotient_hour, remainder_minutes);
    }

    /**
     * The host reports keyboard state here. While the keyboard is up, the bottom tabs (only when
     * custom fields are writable) and the field switcher are hidden. showBottomView brings them
     * back once it closes.
     */
    public void isKeyBoardOpen(boolean isShowKeyboard) {
        if (binding == null) return;
        if (application != null && application.isWriteCustomFields()) {
            if (isShowKeyboard) {
                activity.binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                activity.showBottomView(activity.binding.incEditTablayout.bottomTabs);
            }
        }

        if (isShowKeyboard) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        } else {
            activity.showBottomView(binding.incFieldChangeBtn.tvFieldSwicher);
        }
    }

    /**
     * The log date picker starts at the date already in the field, read with the app date format,
     * or at today when the field is empty. It is built once in onViewCreated, after initViews has
     * filled the field.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letLogDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLogDate.getEditText())));
        }

        logDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letLogDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        logDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        logDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // The Cancel button is replaced so that pressing it also clears isBaseOpen.
        logDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setlastOilChangeDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letLastOilChanges.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLastOilChanges.getEditText())));
        }

        lastOilChangeDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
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
        // Dates after today can't be picked for the last oil change. isValidData checks the same
        // rule against the field text.
        lastOilChangeDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    /**
     * The tire rotation picker is built the same way as the oil change picker but has no maximum
     * date.
     */
    private void setlastTireRotationPickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letLastTireRotation.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLastTireRotation.getEditText())));
        }

        lastTireRotationDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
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
     * Binds the attachment view to this module, to the current project when one is set, and to the
     * record's stored files in edit mode. After an addNote save, it is called again to bind the
     * new record.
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
     * Reports unsaved edits in edit mode only; new logs always return false. The record is copied,
     * the current field values are written onto the copy, and the two are compared as JSON.
     * Changing just the notes text, for example, makes them differ and returns true. Pending
     * uploads also count as a change.
     */
    public boolean isSaveChanges() {
        if (equipmentData != null) {
            String project_id = selectedProject != null ? selectedProject.getId() : "";
            String equipment_id = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
            String operator_id = selectedCustomer != null ? selectedCustomer.getUser_id() : "";
            // The Gson round trip yields a separate object, so writing onto it leaves
            // equipmentData untouched for the comparison.
            EquipmentData oldData = gson.fromJson(gson.toJson(equipmentData), EquipmentData.class);
            try {
                oldData.setNotes(getText(binding.mleNotes));
                oldData.setOil_changed_date(binding.letLastOilChanges.getText().trim());
                oldData.setHours_oil_changed(binding.letOilEngineHours.getText());
                oldData.setSchedule_maintenance_date(binding.letLastTireRotation.getText().trim());
                oldData.setHours_schedule_maintenance(binding.letTireEngineHours.getText().trim());
                oldData.setOperator_name(binding.letEmployeeOperator.getText().trim());
                oldData.setE_begin_hours(getTimeFormat(binding.letStartHours.getText().trim()));
                oldData.setE_end_hours(getTimeFormat(binding.letEndHours.getText().trim()));
                oldData.setE_hours_used(binding.letTotalHours.getText().trim());
                oldData.setUsed_date(binding.letLogDate.getText().trim());
                oldData.setFuel_added(binding.letFuelGalAdded.getText().trim());
                // Ids are only overwritten when a selection exists, so an empty operator,
                // equipment or project keeps the record's stored id.
                if (operator_id != null && !operator_id.equalsIgnoreCase("")) {
                    oldData.setOperator_id(operator_id);
                }
                if (equipment_id != null && !equipment_id.equalsIgnoreCase("")) {
                    oldData.setEquipment_id(equipment_id);
                }
                if (!project_id.equalsIgnoreCase("")) {
                    oldData.setProject_id(project_id);
                }


                if (binding.rbWater.isChecked()) {
                    oldData.setWater_inspected("1");
                } else {
                    oldData.setWater_inspected("0");
                }

                if (binding.rbLube.isChecked()) {
                    oldData.setLube_inspected("1");
                } else {
                    oldData.setLube_inspected("0");
                }

                // Any exception while reading the fields is treated as no change.
                if (!gson.toJson(equipmentData).equals(gson.toJson(oldData)) || binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The ending-before-beginning warning is skipped when the fragment is detached, another alert
     * is open, the activity is finishing, or either hour field has focus. It therefore appears
     * once the user has left both fields.
     */
    private void showErrorDialogForStartStopMileage() {
        if (!isAdded())
            return;
        if (!isDialogOpen && !activity.isFinishing()) {
            if (!binding.letStartHours.isFocusEditText() && !binding.letEndHours.isFocusEditText()) {
                DialogHandler.showDialog(activity, getResources().getString(R.string.cf_app_name), "Ending Hours must be greater than Beginning Hours", "Ok", null, false, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {

                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binding == null) return;
        // The attachment and notes views see every result first and handle their own request
        // codes. The codes below all expect result code 10.
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 10 && data.hasExtra("data")) {
                    selectedProject = (ProjectData) data.getSerializableExtra("data");
                    if (selectedProject != null) {
                        binding.letLocationProject.setText(selectedProject.getProject_name());
                        binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                        binding.incEditCommonNote.editCommonNotes.setProjectId(selectedProject.getId());

                    }
                }
                break;
            case 200:
                // The operator comes from the picked equipment when it has an operator id, and
                // otherwise from the signed-in user. The company id is only copied in the new-log
                // path. The maintenance fields are then reloaded for this equipment from the
                // cache.
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    selectedEquipment = (EquipmentLogData) data.getSerializableExtra("data");
                    if (selectedEquipment != null) {
                        binding.letEquipment.setText("" + selectedEquipment.getName());
                        if (!checkIdIsEmpty(selectedEquipment.getOperator_id())) {
                            selectedCustomer = new Employee();
                            selectedCustomer.setDisplay_name(selectedEquipment.getOperator_name());
                            selectedCustomer.setCompany_id(selectedEquipment.getCompany_id());
                            selectedCustomer.setUser_id(selectedEquipment.getOperator_id());
                            binding.letEmployeeOperator.setText("" + selectedCustomer.getDisplay_name());
                        } else {
                            if (equipmentData == null) {
                                selectedCustomer = new Employee();
                                selectedCustomer.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
                                selectedCustomer.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
                                selectedCustomer.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
                                binding.letEmployeeOperator.setText(selectedCustomer.getDisplay_name());
                            } else {
                                selectedCustomer = new Employee();
                                selectedCustomer.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
                                selectedCustomer.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
                                binding.letEmployeeOperator.setText(selectedCustomer.getDisplay_name());
                            }
                        }
                        checkOdoMeter();
                    }
                }
                break;
            case 600:
                if (resultCode == 10) {
                    try {
                        // The picker runs in single selection, so only the first entry of the
                        // shared map is taken, and an empty map means no operator. The map is
                        // replaced afterwards so a stale pick isn't reused.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator<String> keys = ConstantData.seletedHashMap.keySet().iterator();
                            if (keys.hasNext()) {
                                String Key = keys.next();
                                selectedCustomer = ConstantData.seletedHashMap.get(Key);
                            }
                        } else {
                            selectedCustomer = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String user_id = "";
                    try {
                        user_id = selectedCustomer.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A missing operator or an empty user id clears the field, hides the eye and
                    // nulls the selection, so isValidData will ask for an operator.
                    if (!user_id.equalsIgnoreCase("")) {
                        binding.letEmployeeOperator.setText(selectedCustomer.getDisplay_name());
                        binding.letEmployeeOperator.setEyeVisible(!checkIsEmpty(binding.letEmployeeOperator) && activity.hasReadAccessDirectorywithEnable("directories"));
                    } else {
                        binding.letEmployeeOperator.setText("");
                        binding.letEmployeeOperator.setEyeVisible(false);
                        selectedCustomer = null;
                    }
                }
                break;
        }
    }

    /**
     * Fills the application-wide cache of per-equipment maintenance dates and hours that
     * checkOdoMeter reads. A progress dialog is shown during the call. A reply whose success is
     * not "1" leaves the cache as it was, and a failed call shows an error toast.
     */
    public void getVehicleMeter() {
        startprogressdialog();
        mAPIService.get_vehicle_odometers("get_equipment_odometers", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<VehicleMeterResponce>() {
            @Override
            public void onResponse(Call<VehicleMeterResponce> call, Response<VehicleMeterResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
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
     * Clears the four maintenance fields, then fills them from the first cache entry whose
     * equipment id matches ignoring case. With no match they stay empty. selectedEquipment must be
     * set before this is called.
     */
    public void checkOdoMeter() {
        binding.letLastOilChanges.setText("");
        binding.letOilEngineHours.setText("");
        binding.letLastTireRotation.setText("");
        binding.letTireEngineHours.setText("");
        for (int i = 0; i < application.getVehicleOdoMeter().size(); i++) {
            VehicleMeterData vehicleMeterData = application.getVehicleOdoMeter().get(i);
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
     * Copies the record into the fields and rebuilds the selected equipment, operator and project
     * from its ids. An equipment id that is empty or "0" means no equipment.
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
        // Stored hours are padded for display, e.g. "12:30" becomes "00012:30".
        binding.letStartHours.setText(getTimeFormat(equipmentData.getE_begin_hours()));
        binding.letEndHours.setText(getTimeFormat(equipmentData.getE_end_hours()));
        binding.letTotalHours.setText(getTimeFormat(equipmentData.getE_hours_used()));
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(equipmentData.getOperator_id());
        selectedCustomer.setDisplay_name(equipmentData.getOperator_name());

        // Checkboxes are only switched on here, never off, so a value other than "1" leaves the
        // layout's initial state.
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

        String fuelAdded = "";
        try {
            // Fuel is shown with its stored digits, so "12.5" shows as "12.5". An unparsable value
            // leaves the field empty.
            fuelAdded = new BigDecimal(equipmentData.getFuel_added()).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.letFuelGalAdded.setText("" + fuelAdded);

        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(equipmentData.getDate_added(), equipmentData.getTime_added(), equipmentData.getFullname()));
        // handleViewHideShow runs last because it inspects the oil values just written.
        handleViewHideShow();
        binding.letEmployeeOperator.setEyeVisible(!checkIsEmpty(binding.letEmployeeOperator) && activity.hasReadAccessDirectorywithEnable("directories"));
    }

    /**
     * In edit mode the notes editor is linked to the record's log id and loaded with its notes.
     * For a new log it is flagged as needing a save first. Its save callback sets ACTION and
     * clicks the host's Save, so the full validate-and-save path runs before the note is added.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        if (!checkIdIsEmpty(project_id)) {
            binding.incEditCommonNote.editCommonNotes.setProjectId(project_id);
        }
        if (equipmentData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(equipmentData.getLog_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(equipmentData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(true);
        }
        binding.incEditCommonNote.editCommonNotes.setCallSaveListener(() -> {
            ACTION = "addNote";
            activity.binding.incEditHeaderToolbar.SaveBtn.performClick();
        });
    }

    // Warns when the ending hours are not greater than the beginning hours.
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {
            try {
                // Both fields must be filled. Equal values count as an error too, e.g. "00010:00"
                // and "00010:00". The warning only appears while the first bottom tab is selected,
                // and malformed text is ignored.
                if (!binding.letStartHours.getText().trim().equalsIgnoreCase("") && !binding.letEndHours.getText().trim().equalsIgnoreCase("")) {
                    long mileageStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
                    long mileageEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
                    if (mileageEnd - mileageStart <= 0) {
                        if (activity.binding.incEditTablayout.bottomTabs.getSelectedTabPosition() == 0) {
                            showErrorDialogForStartStopMileage();
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    private void handleViewHideShow() {
        // The list is rebuilt on each call. A new log always hides the oil change date and hours
        // in common mode. In edit mode each one is hidden only when empty, or for hours also when
        // checkIsZero holds, and otherwise it is made visible.
        hideShowView = new ArrayList<>();
        if (equipmentData == null) {
            hideShowView.add(binding.letLastOilChanges);
            hideShowView.add(binding.letOilEngineHours);
        } else {
            if (checkIsEmpty(binding.letLastOilChanges.getText())) {
                hideShowView.add(binding.letLastOilChanges);
            } else {
                binding.letLastOilChanges.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letOilEngineHours.getText()) || checkIsZero(binding.letOilEngineHours.getText())) {
                hideShowView.add(binding.letOilEngineHours);
            } else {
                binding.letOilEngineHours.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows a toast or
     * warning. An empty hour field is recorded as -1 minutes. A field that fails to parse keeps
     * its starting value of 0.
     */
    public boolean isValidData() {
        if (!isAdded())
            return false;

        double hoursStart = 0, hoursEnd = 0;
        try {
            if (!binding.letStartHours.getText().trim().equalsIgnoreCase("")) {
                hoursStart = getMinutes(getTimeFormat(binding.letStartHours.getText()));
            } else {
                hoursStart = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!binding.letEndHours.getText().trim().equalsIgnoreCase("")) {
                hoursEnd = getMinutes(getTimeFormat(binding.letEndHours.getText()));
            } else {
                hoursEnd = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When project, equipment and operator are all missing, a single generic message is shown
        // instead of the separate ones below.
        if (binding.letLocationProject != null && checkIsEmpty(binding.letLocationProject.getText())
                && checkIsEmpty(binding.letEquipment) && selectedCustomer == null) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(binding.letEquipment)) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, "Please Select Equipment", false);
            return false;
        } else if (binding.letLocationProject != null && checkIsEmpty(binding.letLocationProject.getText())) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, "Please Select Location/Project", false);
            return false;
        } else if (selectedCustomer == null) {
            ContractorApplication.showToast(activity, "Please Select Operator", false);
            return false;
        } else if ((binding.letStartHours.isEmpty() && binding.letTotalHours.isEmpty()) && !binding.letEndHours.isEmpty()) {
            ContractorApplication.showToast(activity, "A Beginning Hours or Total is required.", false);
            return false;
        } else if (hoursStart > 0 && hoursEnd <= hoursStart && hoursEnd != (double) -1) {
            showErrorDialogForStartStopMileage();
            return false;
        } else if (hoursStart == 0 && hoursEnd == 0) {
            showErrorDialogForStartStopMileage();
            return false;
        } else if (hoursStart != (double) -1 && hoursEnd != (double) -1 && hoursStart == hoursEnd) {
            showErrorDialogForStartStopMileage();
            return false;
        } else if (hoursStart == (double) -1 && hoursEnd != (double) -1) {
            ContractorApplication.showToast(activity, "Beginning Hours must be required", true);
            return false;
        } else if (!(checkIdIsEmpty(binding.letLastOilChanges.getText())) &&
                ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letLastOilChanges.getEditText())) > System.currentTimeMillis()) {
            ContractorApplication.showToast(requireActivity(), "Last Oil Change must be less than or equal to current date.", false);
            return false;
        }
        return true;
    }


    /**
     * The host's Save button is disabled until saveRecord's callbacks enable it again, which
     * blocks repeat submits. Pending camera uploads run first, with saveRecord as their
     * completion.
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

    private void saveRecord() {
        String project_id = selectedProject != null ? selectedProject.getId() : "";
        // Inspection flags are sent as "1" or "", while isSaveChanges compares them as "1" or "0".
        String water_insp = "";
        if (binding.rbWater.isChecked())
            water_insp = "1";


        String lub_insp = "";
        if (binding.rbLube.isChecked())
            lub_insp = "1";

        String equipment_id = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
        String operator_id = selectedCustomer != null ? selectedCustomer.getUser_id() : "";

        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        // An add sends the picked equipment's unit, cost, markup and cost code, so
        // selectedEquipment must be set. An update sends only the record's log_id.
        if (equipmentData == null) {
            stringStringHashMap.put("op", "add_equipment_log");
            stringStringHashMap.put("unit", selectedEquipment.getUnit());
            stringStringHashMap.put("unit_cost", selectedEquipment.getUnit_cost());
            stringStringHashMap.put("markup", selectedEquipment.getMarkup());
            stringStringHashMap.put("hidden_markup", selectedEquipment.getHidden_markup());
            stringStringHashMap.put("is_markup_percentage", selectedEquipment.getIs_markup_percentage());
            stringStringHashMap.put("cost_code_id", selectedEquipment.getCost_code_id());
        } else {
            stringStringHashMap.put("op", "update_equipment_log");
            stringStringHashMap.put("log_id", equipmentData.getLog_id());
        }
        stringStringHashMap.put("user_id", application.getUser_id());
        stringStringHashMap.put("company_id", application.getCompany_id());
        stringStringHashMap.put("equipment_id", equipment_id);
        stringStringHashMap.put("project_id", project_id);
        // Dates are converted from the app's display format through ConstantData before sending.
        // An empty tire rotation date is sent as "" without conversion.
        stringStringHashMap.put("used_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letLogDate.getText().trim()));
        stringStringHashMap.put("e_hours_used", getTimeFormat(binding.letTotalHours.getText()));
        stringStringHashMap.put("oil_changed_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letLastOilChanges.getText().trim()));
        stringStringHashMap.put("hours_oil_changed", binding.letOilEngineHours.getText());
        if (binding.letLastTireRotation.getText().trim().isEmpty()) {
            stringStringHashMap.put("schedule_maintenance_date", "");
        } else {
            stringStringHashMap.put("schedule_maintenance_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letLastTireRotation.getText().trim()));
        }
        stringStringHashMap.put("hours_schedule_maintenance", binding.letTireEngineHours.getText());
        stringStringHashMap.put("notes", getText(binding.mleNotes));
        stringStringHashMap.put("operator_id", operator_id);
        stringStringHashMap.put("fuel_added", binding.letFuelGalAdded.getText());
        stringStringHashMap.put("water_inspected", water_insp);
        stringStringHashMap.put("lube_inspected", lub_insp);
        stringStringHashMap.put("e_begin_hours", getTimeFormat(binding.letStartHours.getText()));
        stringStringHashMap.put("e_end_hours", getTimeFormat(binding.letEndHours.getText()));
        stringStringHashMap.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        // Custom field values are merged last, so any key they share with the fields above
        // replaces that value.
        stringStringHashMap.putAll(activity.getCustomFields(equipmentData));

        ArrayList<JsonObject> image_object_list = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());
        new PostRequest2(activity, stringStringHashMap, image_object_list, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // Save is enabled again whatever the response says.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                EquipmentUpdateResponce responce = new Gson().fromJson(response, EquipmentUpdateResponce.class);
                if (responce != null) {
                    if (responce.getSuccess().equalsIgnoreCase("1")) {
                        // A new log fires the "Added" tracking event and the "ADDEDequipment_logs"
                        // bus event. An edit fires "refreshEquipmentLogs".
                        if (equipmentData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDequipment_logs", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshEquipmentLogs", ""));
                        }
                        equipmentData = responce.getData();
                        // With no pending action the host opens the preview. For "addNote", the
                        // attachments and notes editor are rebound to the saved record, the note
                        // add is started, and ACTION is cleared.
                        if (ACTION.isEmpty()) {
                            activity.openPreview(equipmentData, responce.getMessage());
                        } else if (ACTION.equalsIgnoreCase("addNote")) {
                            if (equipmentData != null) {
                                setAttachments();
                            }
                            setCommonNotes();
                            binding.incEditCommonNote.editCommonNotes.performAddClick();
                            ACTION = "";
                        }
                    } else {
                        ContractorApplication.showToast(activity, responce.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // On failure, Save is only enabled again; the form keeps its values for another
                // try.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            }
        }).execute();
    }


}
