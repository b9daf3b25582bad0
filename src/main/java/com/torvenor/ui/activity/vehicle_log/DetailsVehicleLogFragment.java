/*
 * Shows and edits one vehicle log, either an existing VehicleLogsData taken from the application's
 * model type or a new log that is prefilled with the logged-in user, today's date, the default
 * vehicle and the main activity's selected project. Picker activities return the employee, vehicle
 * and project through onActivityResult with request codes 100, 200 and 300, and these update the
 * shared selectedEmplyee, selectedVehicle and selectedProject fields. Odometer readings fetched
 * from the server are cached and, when a vehicle is chosen, fill the maintenance notes and the
 * start mileage. Two text watchers keep the total distance and the mileage fields consistent,
 * using isUpdatingtotal to keep their own writes from setting each other off. Saving runs
 * saveData, which uploads pending images first, then saveRecord, which validates the fields and
 * posts an add or update request. isSaveChanges compares the form with the stored record.
 */
package com.torvenor.ui.activity.vehicle_log;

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
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.VehicleMeterData;
import com.torvenor.model.VehicleMeterResponce;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.VhicleLogsUpdateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsVehicleLogFragment extends BaseTabFragment {
    /**
     * Null means a new log is being created and non-null means an existing record is being edited.
     * After a successful save it is replaced by the record the server returns, so later saves send
     * an update.
     */
    VehicleLogsData vehicleLogsData;
    /**
     * Created in initViews. isSaveChanges uses it to deep-copy the record through a JSON round
     * trip.
     */
    Gson gson;
    /**
     * Set only in onAttach when the host is an EditVehicleLogActivity. Nearly every helper here
     * calls activity members, so it must be set before the view is built.
     */
    EditVehicleLogActivity activity;
    private SimpleDateFormat dateFormatter;
    /**
     * Built once in setEndtDateTimeField. Its starting date is whatever letDate held at that
     * moment.
     */
    private CustomDatePickerDialog endDatePickerDialog;

    /**
     * A null value means no choice has been made yet. isValidData rejects a save when the employee
     * or the vehicle is null, but the project is optional.
     */
    public Employee selectedEmplyee = null;
    public VehiclesData selectedVehicle = null;
    public ProjectData selectedProject = null;
    /**
     * Empty for a normal save, which then opens the preview. The notes view sets it to "addNote"
     * so that, after the record is saved, a note is added instead. Every completion and failure
     * path resets it to empty.
     */
    String ACTION = "";

    LinearEditTextView letDate, letEmployee, letVehical, letStartMileage, letStopMileage, letTotal, letProjectUsed,
            letStartLocation, letDescription, letTolls, letFuelGalAdded, letLastOilChanges, letLastTireRotation, letNeedsMaintenance, letHourUsed;
    MultiLineEditTextView mle_purpose;
    EditAttachmentView editAttachmentView;
    EditCommonNotes editCommonNotes;
    CustomTextView tvCreatedBy;
    LanguageHelper languageHelper;

    FieldChangeButton tv_field_swicher;
    /**
     * Set around every programmatic setText in the two text watchers. The other watcher sees the
     * flag and returns, so a write to total does not clear the mileage fields and clearing mileage
     * does not rewrite total.
     */
    private boolean isUpdatingtotal = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host type leaves activity null.
        if (context instanceof EditVehicleLogActivity) {
            activity = (EditVehicleLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the record early. initViews reads it again before it decides between the edit path
        // and the new path.
        if (application.getModelType() instanceof VehicleLogsData) {
            vehicleLogsData = (VehicleLogsData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_vehicle_log_activity, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every field is bound before initViews runs, because the helpers below write into these
        // views.
        letDate = view.findViewById(R.id.let_date);
        letEmployee = view.findViewById(R.id.let_employee);
        letVehical = view.findViewById(R.id.let_vehical);
        letStartMileage = view.findViewById(R.id.let_start_mileage);
        letStopMileage = view.findViewById(R.id.let_stop_mileage);
        letTotal = view.findViewById(R.id.let_total);
        letProjectUsed = view.findViewById(R.id.let_project_used);
        letStartLocation = view.findViewById(R.id.let_start_location);
        letDescription = view.findViewById(R.id.let_description);
        letTolls = view.findViewById(R.id.let_tolls);
        letHourUsed = view.findViewById(R.id.let_hour_used);
        letFuelGalAdded = view.findViewById(R.id.let_fuel_gal_added);
        letLastOilChanges = view.findViewById(R.id.let_last_oil_changes);
        letLastTireRotation = view.findViewById(R.id.let_last_tire_rotation);
        letNeedsMaintenance = view.findViewById(R.id.let_needs_maintenance);
        mle_purpose = view.findViewById(R.id.mle_purpose);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        tv_field_swicher = view.findViewById(R.id.tv_field_swicher);

        // Order matters. initViews fills letDate and selectedProject, setEndtDateTimeField then
        // seeds the picker from letDate, and setAttachments and setCommonNotes use the project
        // that initViews set.
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
        setEndtDateTimeField();
        setAttachments();
        setCommonNotes();
    }


    private void initViews() {
        // The tolls label gets the currency sign in parentheses, for example "Tolls (X)" when the
        // sign is X. With no sign it is the plain label.
        if (checkIsEmpty(currentCurrencySign))
            letTolls.setLabelName("Tolls");
        else
            letTolls.setConvertedLabelName(languageHelper.getStringFromString("Tolls") + " (" + currentCurrencySign + ")");
        letTolls.addFilter(EditTextInputFilters.filter_5_2);

        // A temperature_scale of "1" selects gallon and mile labels. Any other value selects liter
        // and km labels. Only the labels change, never the stored numbers.
        if (SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
            letFuelGalAdded.setLabelName("Fuel Added (Gallon)");
            letStartMileage.setLabelName("Start (Miles)");
            letStopMileage.setLabelName("Stop (Miles)");
            letTotal.setLabelName("Total Distance (Miles)");
        } else {
            letFuelGalAdded.setLabelName("Fuel Added (Liter)");
            letStartMileage.setLabelName("Start (km)");
            letStopMileage.setLabelName("Stop (km)");
            letTotal.setLabelName("Total Distance (km)");
        }

        if (application.getModelType() instanceof VehicleLogsData)
            vehicleLogsData = (VehicleLogsData) application.getModelType();
        gson = new Gson();
        // The total field is shown in the hint color, which sets it apart from the mileage fields
        // it is computed from.
        letTotal.getTextView().setTextColor(getResources().getColor(R.color.gray_hint));

        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // On the edit path the fields are filled from the record, and the odometers are fetched
        // with false so the cached readings do not overwrite the saved mileage. The new path below
        // prefills defaults instead.
        if (vehicleLogsData != null) {
            updateView();
            getVehicleMeter(false);
        } else {
            // With no record, this queues all five optional fields so that the common view hides
            // them.
            handleViewHideShow();
            letStartLocation.setText("Office");
            // The employee defaults to the logged-in user. The shown label adds the company in
            // parentheses unless the display name already contains it, so display name X with
            // company Y shows "X (Y)".
            selectedEmplyee = new Employee();
            selectedEmplyee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            selectedEmplyee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            selectedEmplyee.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            String empName = UserDataManagerKt.loginUser(this).getDisplay_name();
            boolean containsCompanyName = UserDataManagerKt.loginUser(this).getDisplay_name().contains(UserDataManagerKt.loginUser(this).getCompany_name());
            if (!containsCompanyName)
                empName += " (" + UserDataManagerKt.loginUser(this).getCompany_name() + ")";
            // The stored display name keeps no company suffix. Only the label text carries it.
            selectedEmplyee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            letEmployee.setText(empName);
            selectedEmplyee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            Calendar newCalendar = CustomCalendar.getInstance();
            // Only the date part is formatted below, so the time of day in the calendar does not
            // matter.
            newCalendar.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
            letDate.setText(dateFormatter.format(newCalendar.getTime()));

            // A project already selected in the main activity becomes the default project for the
            // new log.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                letProjectUsed.setText(selectedProject.getProject_name());
            }
            // setDefaultVehicle also fetches the odometers with ODO true, so the start mileage and
            // maintenance notes of the default vehicle are filled once the response arrives.
            setDefaultVehicle();
            getModuleSetting(false);
            CustomDateFormat sdfdt = new CustomDateFormat(application.getDateFormat(), application);
            String Date = sdfdt.format(CustomCalendar.getInstance(application).getTime());
            sdfdt = new CustomDateFormat("hh:mm a", application);
            String time = sdfdt.format(CustomCalendar.getInstance(application).getTime());
            // The eye icon, which opens contact details, is shown only when an employee name is
            // present.
            if (!checkIsEmpty(letEmployee))
                letEmployee.setEyeVisible(true);
            else
                letEmployee.setEyeVisible(false);
        }
    }

    private void setListeners() {
        // Tapping the computed total only hides the keyboard.
        letTotal.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(activity);
            }
        });
        // showAll reveals the queued optional fields. showCommon first rebuilds the queue from the
        // current field contents, so fields the user has filled stay visible, and then hides the
        // rest.
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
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
        letDate.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            endDatePickerDialog.show();
        });
        // isBaseOpen is set before launching so that a repeated tap cannot start a second picker.
        // The current employee is handed over through the shared ConstantData.seletedHashMap,
        // keyed by user id. The catch covers a null selectedEmplyee, which leaves the map empty.
        letEmployee.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> hashmap = new LinkedHashMap<>();
                try {

                    hashmap.put(selectedEmplyee.getUser_id(), selectedEmplyee);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = hashmap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "vehicle_logs");
                // The directory screen receives the project id and shows its project option only
                // when a project is selected. Otherwise it gets an empty id and isProjectVisible
                // set to false.
                String projectId = "";
                try {
                    if (selectedProject != null)
                        projectId = selectedProject.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!projectId.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", projectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }

                intent.putExtra("screen", "vehiclelog");
                startActivityForResult(intent, 100);
            }
        });
        // Opens the contact details of the selected employee. Request code 202 has no case in the
        // switch in onActivityResult, so it reaches only the attachment and notes views.
        letEmployee.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", selectedEmplyee.getUser_id());
                    intent.putExtra("contact_id", selectedEmplyee.getContact_id());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        letProjectUsed.setOnClickListener(v ->{
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ProjectSelectionDialog.class);
            intent.putExtra("project_key", letProjectUsed.getText());
            // The project id is sent only when the field shows a name, while projectId and
            // projectName are sent whenever a project object exists. The result comes back under
            // request code 300.
            if (!letProjectUsed.getText().isEmpty()) {
                if (selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
            }
            intent.putExtra("isSite", false);
            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getVehicle_logs());
            if (selectedProject != null) {
                String pid = selectedProject.getId();
                String pname = selectedProject.getProject_name();
                try {
                    intent.putExtra("projectId", pid);
                    intent.putExtra("projectName", pname);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra("whichScreen", "vehicle_logs");
            startActivityForResult(intent, 300);
        });
        // The current vehicle is passed only when it has both an id and a name. The result comes
        // back under request code 200.
        letVehical.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, VehicleAddDialog.class);
                intent.putExtra("screen", "vehicle");
                if (selectedVehicle != null) {
                    if (selectedVehicle.getVehicle_id() != null && !checkIsEmpty(selectedVehicle.getVehicle_name())) {
                        intent.putExtra("vehicleId", selectedVehicle.getVehicle_id());
                        intent.putExtra("vehicleName", selectedVehicle.getVehicle_name());
                    }
                }
                startActivityForResult(intent, 200);
            }
        });

        // Recomputes total from the mileage fields. For example, start 1200 and stop 1250.5 gives
        // "50.5", start 100 and stop 90 gives "-10", and a start with an empty stop gives "En
        // Route". With "###.#", a result such as 50.25 is rounded to one decimal.
        TextWatcher mileageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdatingtotal)
                    return;
                try {
                    String startStr = letStartMileage.getText().toString().trim();
                    // -1 marks a missing start. An empty field or a lone "." also counts as
                    // missing, which keeps parseDouble from being handed either of them.
                    double startMileage = -1;
                    if (!startStr.isEmpty() && !startStr.equals(".")) {
                        startMileage = Double.parseDouble(startStr);
                    }

                    String stopStr = letStopMileage.getText().toString().trim();
                    double stopMileage = 0;
                    if (!stopStr.isEmpty() && !stopStr.equals(".")) {
                        stopMileage = Double.parseDouble(stopStr);
                    }

                    // Without a start value the total is cleared, whatever the stop field holds.
                    if (startMileage != -1) {
                        if (stopStr.isEmpty()) {
                            isUpdatingtotal = true;
                            letTotal.setText("En Route");
                            isUpdatingtotal = false;
                        } else {
                            double total = stopMileage - startMileage;
                            DecimalFormat df = new DecimalFormat("###.#");
                            isUpdatingtotal = true;
                            letTotal.setText(df.format(total));
                            isUpdatingtotal = false;
                        }
                    } else {
                        isUpdatingtotal = true;
                        letTotal.setText("");
                        isUpdatingtotal = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        letStartMileage.addTextChangedListener(mileageWatcher);
        letStopMileage.addTextChangedListener(mileageWatcher);

        // A non-empty total written while the flag is clear wipes both mileage fields and sets
        // their hints to "0". A total and a start/stop pair are therefore not kept together from
        // this path.
        letTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdatingtotal)
                    return;
                String total = letTotal.getText().toString();
                if (!total.isEmpty()) {
                    isUpdatingtotal = true;
                    letStartMileage.setHint("0");
                    letStartMileage.setText("");
                    letStopMileage.setHint("0");
                    letStopMileage.setText("");
                    isUpdatingtotal = false;
                }
            }
        });

    }

    private void setEndtDateTimeField() {
        // The picker opens on the date parsed from letDate with the app date format, or on today
        // when the field is empty.
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letDate.getEditText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(letDate.getEditText())));
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            // Picking a date and cancelling both clear isBaseOpen, so other pickers can open
            // again.
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setAttachments() {
        // An existing record supplies its stored files. The project id is passed only when a
        // project is selected, and onActivityResult updates it when the project changes.
        editAttachmentView.setMenuModule(activity.menuModule);
        if (selectedProject != null)
            editAttachmentView.setProject_id(selectedProject.getId());
        if (vehicleLogsData != null) {
            editAttachmentView.setAttachments(getAttachmentList(vehicleLogsData.getAws_files()));
        }
    }

    private void setCommonNotes() {
        editCommonNotes.setMenuModule(activity.menuModule);
        String projectId = "";
        if (selectedProject != null)
            projectId = selectedProject.getId();
        if (!checkIdIsEmpty(projectId))
            editCommonNotes.setProjectId(projectId);
        // An existing record binds notes to its log id and needs no save first. A new log is
        // flagged as needing a save, because the notes need a record id.
        if (vehicleLogsData != null) {
            editCommonNotes.setRecordId(vehicleLogsData.getLog_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(vehicleLogsData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }
        // Adding a note to an unsaved log sets ACTION to "addNote" and presses the activity's save
        // button. After a successful save, onSuccess rebinds the notes to the new record and
        // triggers the note add.
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                activity.SaveBtn.performClick();
            }
        });
    }

    /**
     * Custom fields are loaded here only for new logs and only when the app allows writing them. A
     * missing "custom_field_form_json_decode" key leaves the activity's fields as they are, and a
     * parse failure sets an empty list.
     */
    private void getModuleSetting(boolean isLoader) {
        if (vehicleLogsData != null)
            return;
        if (!application.isWriteCustomFields())
            return;
        CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), isLoader, response -> {
            try {
                JSONObject mainDta = new JSONObject(response);
                if (mainDta.has("custom_field_form_json_decode")) {
                    try {
                        String custom_field_form_json_decode = mainDta.getString("custom_field_form_json_decode");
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
    /**
     * Returns early while the views are still unbound. When the keyboard opens, the field switcher
     * is hidden, along with the bottom tabs when custom fields are writable. Both come back when
     * it closes.
     */
    public void isKeyBoardOpen(boolean isOpen) {
        if (tv_field_swicher == null)
            return;
        if (application.isWriteCustomFields()) {
            if (isOpen)
                activity.bottom_tabs.setVisibility(View.GONE);
            else
                activity.showBottomView(activity.bottom_tabs);
        }
        if (isOpen)
            tv_field_swicher.setVisibility(View.GONE);
        else
            activity.showBottomView(tv_field_swicher);
    }

    /**
     * A new log always reports no changes. For an existing one, a baseline copy of the record is
     * normalized to how the form shows the values, a second copy is overwritten with the form
     * values, and the two are compared.
     */
    public boolean isSaveChanges() {
        if (vehicleLogsData == null) {
            return false;
        }
        // The JSON round trip gives a separate copy, so normalizing it leaves vehicleLogsData
        // untouched.
        VehicleLogsData dbBookingObject = gson.fromJson(gson.toJson(vehicleLogsData), VehicleLogsData.class);
        String directoryId = "";
        if (selectedEmplyee != null)
            directoryId = selectedEmplyee.getUser_id();
        String vehicleId = "";
        if (selectedVehicle != null)
            vehicleId = selectedVehicle.getVehicle_id();
        String projectId = "";
        if (selectedProject != null)
            projectId = selectedProject.getId();

        // A stored "0" or "0.00" in hours or tolls shows as an empty field in updateView, so the
        // baseline uses "" too. Otherwise an unchanged form would count as a change.
        if (dbBookingObject.getHours_used().equalsIgnoreCase("0") || dbBookingObject.getHours_used().equalsIgnoreCase("0.00")) {
            dbBookingObject.setHours_used("");
        }
        if (dbBookingObject.getTolls().equalsIgnoreCase("0") || dbBookingObject.getTolls().equalsIgnoreCase("0.00"))
            dbBookingObject.setTolls("");
        // Values that checkIdIsEmpty treats as empty become "" to match the empty text the form
        // would produce.
        if (checkIdIsEmpty(dbBookingObject.getAvg_mileage()))
            dbBookingObject.setAvg_mileage("");
        if (checkIdIsEmpty(dbBookingObject.getNeed_maintenance_note()))
            dbBookingObject.setNeed_maintenance_note("");
        if (checkIdIsEmpty(dbBookingObject.getTire_rotation_note()))
            dbBookingObject.setTire_rotation_note("");
        if (checkIdIsEmpty(dbBookingObject.getOil_changed_note()))
            dbBookingObject.setOil_changed_note("");
        if (checkIdIsEmpty(dbBookingObject.getStart_mileage()))
            dbBookingObject.setStart_mileage("");
        if (checkIdIsEmpty(dbBookingObject.getFuel_added()))
            dbBookingObject.setFuel_added("");
        if (checkIdIsEmpty(dbBookingObject.getProject_id()))
            dbBookingObject.setProject_id("");
        // A stored tolls value of "12.00" becomes "12". The same replacement is applied to the
        // form value below, so both sides compare equally.
        if (dbBookingObject.getTolls().contains(".00"))
            dbBookingObject.setTolls(dbBookingObject.getTolls().replace(".00", ""));
        // form_array is reset on the baseline before the second copy is made, so storeData
        // inherits the same value and it never causes a mismatch.
        dbBookingObject.setForm_array(new JsonObject());
        VehicleLogsData storeData = gson.fromJson(gson.toJson(dbBookingObject), VehicleLogsData.class);
        try {
            // Each field the form can edit is copied from the view. Most values are trimmed, but
            // the three maintenance notes are copied as shown.
            storeData.setStart_location(letStartLocation.getText().trim());
            storeData.setDestination(letDescription.getText().trim());
            storeData.setPurpose(getText(mle_purpose));
            storeData.setStart_mileage(letStartMileage.getText().trim());
            storeData.setEnd_mileage(letStopMileage.getText().trim());
            storeData.setHours_used(letHourUsed.getText().trim());
            storeData.setTolls(letTolls.getText().trim());
            storeData.setLog_date(letDate.getText().trim());
            storeData.setProject_id(projectId);
            storeData.setVehicle_id(vehicleId);
            storeData.setDirectory_id(directoryId);
            storeData.setAvg_mileage(letTotal.getText().trim());
            storeData.setFuel_added(letFuelGalAdded.getText().trim());
            storeData.setOil_changed_note(letLastOilChanges.getText());
            storeData.setTire_rotation_note(letLastTireRotation.getText());
            storeData.setNeed_maintenance_note(letNeedsMaintenance.getText());

            if (storeData.getTolls().contains(".00"))
                storeData.setTolls(storeData.getTolls().replace(".00", ""));

            // Both objects are compared as JSON text, case-sensitively. Pending image uploads
            // count as a change even when every field matches.
            boolean isMatch = gson.toJson(storeData).equals(gson.toJson(dbBookingObject));
            if (isMatch && !editAttachmentView.isImageUpload() && !editAttachmentView.isGalleryImageUpload()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns when the fragment is detached, since dialogs and resources need it. The save button
     * is re-enabled, then the error is shown as a dialog, or as a toast when a mileage field still
     * has focus.
     */
    private void showErrorDialogForStartStopMileage() {
        if (!isAdded())
            return;
        activity.SaveBtn.setEnabled(true);
        activity.SaveBtn.setClickable(true);
        if (!letStartMileage.hasEditTextFocused() && !letStopMileage.hasEditTextFocused())
            DialogHandler.showDialog(activity, getResources().getString(R.string.cf_app_name), "Stop Mileage must be greater than Start Mileage.", "Ok", null, false, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
                }
            });
        else
            ContractorApplication.showToast(activity, "Stop Mileage must be greater than Start Mileage.", false);
    }

    private void setDefaultVehicle() {
        // The default vehicle is used only when both its id and name are set. The odometer fetch
        // runs either way, and checkOdoMeter returns early when no vehicle is set.
        if (!checkIdIsEmpty(application.getDefault_vehicle()) && !checkIdIsEmpty(application.getDefault_vehicle_name())) {
            selectedVehicle = new VehiclesData();
            selectedVehicle.setVehicle_id(application.getDefault_vehicle());
            selectedVehicle.setName(application.getDefault_vehicle_name());
            letVehical.setText(selectedVehicle.getName());
        }
        getVehicleMeter(true);
    }

    /**
     * Fills the form from the stored record. The mileage block runs only when start or end holds
     * something other than empty or "0". Otherwise both fields and the total are cleared.
     */
    private void updateView() {
        letDate.setText(vehicleLogsData.getLog_date());
        letEmployee.setText(vehicleLogsData.getFullname());
        letVehical.setText(vehicleLogsData.getVehicle_name());
        if (!checkIdIsEmpty(vehicleLogsData.getDirectory_id()))
            letEmployee.setEyeVisible(true);
        else letEmployee.setEyeVisible(false);
        if ((!vehicleLogsData.getStart_mileage().isEmpty() && !vehicleLogsData.getStart_mileage().equalsIgnoreCase("0")) || (!vehicleLogsData.getEnd_mileage().isEmpty() && !vehicleLogsData.getEnd_mileage().equalsIgnoreCase("0"))) {
            letStartMileage.setText(vehicleLogsData.getStart_mileage());
            letStopMileage.setText(vehicleLogsData.getEnd_mileage());
            // An empty stored total becomes "En Route" when only a start was logged, and empty
            // otherwise.
            if (checkIdIsEmpty(vehicleLogsData.getAvg_mileage())) {
                if (!vehicleLogsData.getStart_mileage().isEmpty() && vehicleLogsData.getEnd_mileage().isEmpty()) {
                    vehicleLogsData.setAvg_mileage("En Route");
                } else {
                    vehicleLogsData.setAvg_mileage("");
                }
            }
            // With only an end value, the stored total is parsed and shown with at most one
            // decimal, for example "42.75" as "42.8". In the other cases it is shown as stored.
            if (vehicleLogsData.getStart_mileage().isEmpty() && !vehicleLogsData.getEnd_mileage().isEmpty()) {
                try {
                    DecimalFormat df = new DecimalFormat("###.#");
                    double amount = Double.parseDouble(vehicleLogsData.getAvg_mileage());

                    letTotal.setText(String.valueOf(df.format(amount)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                letTotal.setText(vehicleLogsData.getAvg_mileage());
            if (checkIsEmpty(letStopMileage)) {
                vehicleLogsData.setEnd_mileage("");
            }
            // The stop field is made visible whenever a start value is present.
            if (!checkIsEmpty(letStartMileage))
                letStopMileage.setVisibility(View.VISIBLE);
        } else {
            letStartMileage.setText("");
            letStopMileage.setText("");
            letStopMileage.setHint("0");
            letTotal.setText("");
        }
        letHourUsed.setText("");
        // A stored "0" or "0.00" shows as empty. Other values are truncated to whole hours, so
        // "3.75" shows as "3", and a value that does not parse leaves the field empty.
        if (!vehicleLogsData.getHours_used().equalsIgnoreCase("0") && !vehicleLogsData.getHours_used().equalsIgnoreCase("0.00")) {
            try {
                int number = (int) Float.parseFloat(vehicleLogsData.getHours_used());
                letHourUsed.setText(String.valueOf(number));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            letHourUsed.setText("");

        if (vehicleLogsData.getFuel_added().equalsIgnoreCase("")) {
            letFuelGalAdded.setText("");
        } else {
            letFuelGalAdded.setText(vehicleLogsData.getFuel_added());
        }
        // A stored "0" in each maintenance note shows as an empty field.
        if (vehicleLogsData.getOil_changed_note().equalsIgnoreCase("0")) {
            letLastOilChanges.setText("");
        } else {
            letLastOilChanges.setText(vehicleLogsData.getOil_changed_note());
        }
        if (vehicleLogsData.getTire_rotation_note().equalsIgnoreCase("0")) {
            letLastTireRotation.setText("");
        } else {
            letLastTireRotation.setText(vehicleLogsData.getTire_rotation_note());
        }
        if (vehicleLogsData.getNeed_maintenance_note().equalsIgnoreCase("0")) {
            letNeedsMaintenance.setText("");
        } else {
            letNeedsMaintenance.setText(vehicleLogsData.getNeed_maintenance_note());
        }
        letStartLocation.setText(vehicleLogsData.getStart_location());
        letDescription.setText(vehicleLogsData.getDestination());
        // Tolls are shown only when they parse to more than 0. The sriteZeros result is also
        // written back into vehicleLogsData, so isSaveChanges compares against that form.
        if (!checkIdIsEmpty(vehicleLogsData.getTolls())) {
            try {
                letTolls.setText("");
                if (Double.parseDouble(vehicleLogsData.getTolls()) > 0) {
                    try {
                        String sriteZeroOnly = BaseActivity.sriteZeros((vehicleLogsData.getTolls()));
                        vehicleLogsData.setTolls(sriteZeroOnly);
                        letTolls.setText(sriteZeroOnly);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                letTolls.setText("");
            }
        } else
            letTolls.setText("");

        // The project, employee and vehicle objects are built from the record. The employee and
        // vehicle are built only when no choice has been made yet, so a picker result is kept.
        if (!checkIdIsEmpty(vehicleLogsData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(vehicleLogsData.getProject_id());
            selectedProject.setProject_name(vehicleLogsData.getProject_name());
            letProjectUsed.setText(vehicleLogsData.getProject_name());
        }
        if (selectedEmplyee == null) {
            selectedEmplyee = new Employee();
            selectedEmplyee.setDisplay_name(vehicleLogsData.getFullname());
            selectedEmplyee.setUser_id(vehicleLogsData.getDirectory_id());
        }
        if (selectedVehicle == null) {
            selectedVehicle = new VehiclesData();
            selectedVehicle.setVehicle_id(vehicleLogsData.getVehicle_id());
            selectedVehicle.setVehicle_name(vehicleLogsData.getVehicle_name());
        }


        mle_purpose.setText(vehicleLogsData.getPurpose());
        tvCreatedBy.setText(languageHelper.getCreatedBy(vehicleLogsData.getDate_added(), vehicleLogsData.getTime_added(), vehicleLogsData.getAdded_by_username()));

        // These run last because setTotal and handleViewHideShow read the text just written into
        // the fields.
        setAttachments();
        setTotal();
        handleViewHideShow();
    }

    /**
     * When both mileage fields hold text, total is their integer difference, so start 100.0 and
     * stop 150.7 gives "50". A negative difference gives an empty total.
     */
    public void setTotal() {
        double startMileage = 0;
        double stopMileage = 0;
        double total = 0;
        if (!checkIsEmpty(letStartMileage.getText()) && !checkIsEmpty(letStopMileage.getText())) {
            startMileage = Double.parseDouble(letStartMileage.getText().trim());
            stopMileage = Double.parseDouble(letStopMileage.getText().trim());
            total = stopMileage - startMileage;
            String totalStr = "";
            totalStr = (int) total < 0 ? "" + "" : (int) total + "";
            letTotal.setText(totalStr);
        }
        // stopMileage stays 0 unless both fields had text, so a stop value with no start is
        // cleared here as well, along with any stop of 0 or less.
        if (stopMileage <= 0) {
            letStopMileage.setText("");
            letStopMileage.setHint("0");
        }
    }

    /**
     * The views that the common view hides, rebuilt by each handleViewHideShow call.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * For a new log, all five optional fields are queued. For an existing log, a field is queued
     * only when it is empty or zero, and otherwise it is forced visible. Project counts only when
     * empty.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (vehicleLogsData == null) {
            hideShowView.add(letTolls);
            hideShowView.add(letLastTireRotation);
            hideShowView.add(letNeedsMaintenance);
            hideShowView.add(letProjectUsed);
            hideShowView.add(letHourUsed);
        } else {
            if (checkIsEmpty(letTolls.getText()) || checkIsZero(letTolls.getText()))
                hideShowView.add(letTolls);
            else
                letTolls.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letLastTireRotation.getText()) || checkIsZero(letLastTireRotation.getText()))
                hideShowView.add(letLastTireRotation);
            else
                letLastTireRotation.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letNeedsMaintenance.getText()) || checkIsZero(letNeedsMaintenance.getText()))
                hideShowView.add(letNeedsMaintenance);
            else
                letNeedsMaintenance.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letProjectUsed.getText()))
                hideShowView.add(letProjectUsed);
            else
                letProjectUsed.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letHourUsed.getText()) || checkIsZero(letHourUsed.getText()))
                hideShowView.add(letHourUsed);
            else
                letHourUsed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity shows or hides whatever the latest handleViewHideShow queued.
     */
    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result first reaches the attachment and notes views, which own their own request
        // codes. Their exceptions are logged and do not stop the switch below.
        try {
            editAttachmentView.onActivityResult(requestCode, resultCode, data);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (requestCode) {
            case 100:
                // A result code of 10 means the picker returned a choice. Only the first entry of
                // the shared map is taken. The map is then reset so a later picker starts empty.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedEmplyee = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            selectedEmplyee = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String userId = "";
                    try {
                        userId = selectedEmplyee.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty or missing user id clears both the selection and the label.
                    if (!userId.equalsIgnoreCase("")) {
                        letEmployee.setText(selectedEmplyee.getDisplay_name());
                        letEmployee.setEyeVisible(true);
                    } else {
                        letEmployee.setText("");
                        letEmployee.setEyeVisible(false);
                        selectedEmplyee = null;
                    }
                }
                break;
            case 200:
                // A chosen vehicle immediately fills its odometer data from the cached list.
                if (resultCode == 10 && data.hasExtra("data")) {
                    selectedVehicle = (VehiclesData) data.getSerializableExtra("data");
                    if (selectedVehicle != null) {
                        letVehical.setText(selectedVehicle.getName());
                        checkOdoMeter();
                    }
                }
                break;
            case 300:
                try {
                    if (resultCode == 10) {
                        if (data.hasExtra("data")) {
                            selectedProject = (ProjectData) data.getSerializableExtra("data");
                            if (selectedProject != null) {
                                // A project with an empty id counts as cleared. Otherwise the
                                // attachment view also gets the new project id.
                                if (!checkIdIsEmpty(selectedProject.getId())) {
                                    letProjectUsed.setText(selectedProject.getProject_name());
                                    editAttachmentView.setProject_id(selectedProject.getId());
                                } else {
                                    selectedProject = null;
                                    letProjectUsed.setText("");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }

    }

    /**
     * Cache filled by getVehicleMeter. Until the response arrives it is empty, so checkOdoMeter
     * only clears the fields.
     */
    ArrayList<VehicleMeterData> vehicleOdoMeter = new ArrayList<>();


    public void checkOdoMeter() {
        if (selectedVehicle == null || selectedVehicle.getVehicle_id() == null) {
            return;
        }
        // Clears the maintenance notes and start mileage, then refills them from the cached entry
        // whose vehicle id matches, ignoring case. The last end mileage becomes the new start and
        // stop is cleared. If several entries match, the last one wins.
        try {
            letLastOilChanges.setText("");
            letLastTireRotation.setText("");
            letNeedsMaintenance.setText("");
            letStartMileage.setText("");
            for (int i = 0; i < vehicleOdoMeter.size(); i++) {
                VehicleMeterData meardata = vehicleOdoMeter.get(i);
                if (meardata.getVehicle_id().equalsIgnoreCase(selectedVehicle.getVehicle_id())) {
                    letLastOilChanges.setText(meardata.getOil_change_odometer());
                    letLastTireRotation.setText(meardata.getTire_rotation_odometer());
                    letNeedsMaintenance.setText(meardata.getMaintenance_odometer());
                    letStartMileage.setText(meardata.getEnd_mileage());
                    letStopMileage.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Get ALL Vehicle Meter
    public void getVehicleMeter(boolean ODO) {
        // Only a response whose success is "1" replaces the cache. ODO true then applies the
        // readings to the current vehicle, while false only caches them for a later vehicle
        // choice. A network failure shows an error message.
        mAPIService.get_vehicle_odometers("get_vehicle_odometers", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<VehicleMeterResponce>() {
            @Override
            public void onResponse(Call<VehicleMeterResponce> call, Response<VehicleMeterResponce> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    vehicleOdoMeter = response.body().getData();

                    if (ODO) {
                        checkOdoMeter();
                    }

                }
            }

            @Override
            public void onFailure(Call<VehicleMeterResponce> call, Throwable t) {
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    public boolean isValidData() {
        // Returns false while the views are unbound. The checks run in order: all three values
        // missing gives a generic message, and otherwise the first missing one is named. A missing
        // vehicle also switches to the first bottom tab.
        if (letDate == null)
            return false;
        if (checkIsEmpty(letDate.getText()) && selectedEmplyee == null && selectedVehicle == null) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(letDate.getText())) {
            ContractorApplication.showToast(activity, "Please Select Log Date", false);
            return false;
        } else if (selectedEmplyee == null) {
            ContractorApplication.showToast(activity, "Please Select Employee", false);
            return false;
        } else if (selectedVehicle == null) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Vehicle", false);
            return false;
        } else
            return true;
    }

    public void saveData() {
        // Pending images are uploaded first, and saveRecord runs as the upload callback. Otherwise
        // the save runs at once.
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(this::saveRecord);
        } else
            saveRecord();
    }

    private void saveRecord() {
        // A lone "." in tolls, start or stop is rejected. Each rejection re-enables the save
        // button and stops the progress dialog before returning, so the user can try again.
        String tolls = letTolls.getText().trim();
        if (tolls.equalsIgnoreCase(".")) {
            ContractorApplication.showToast(activity, "Enter Valid Toll", false);
            activity.SaveBtn.setEnabled(true);
            activity.SaveBtn.setClickable(true);
            stopprogressdialog();
            return;
        }
        String startMileage = letStartMileage.getText().trim();
        if (startMileage.equalsIgnoreCase(".")) {
            ContractorApplication.showToast(activity, "Enter Valid Start Mileage", false);
            activity.SaveBtn.setEnabled(true);
            activity.SaveBtn.setClickable(true);
            stopprogressdialog();
            return;
        }
        String stopMileage = letStopMileage.getText().trim();
        if (stopMileage.equalsIgnoreCase(".")) {
            activity.SaveBtn.setEnabled(true);
            activity.SaveBtn.setClickable(true);
            ContractorApplication.showToast(activity, "Enter Valid Stop Mileage", false);
            stopprogressdialog();
            return;
        }

        // A stop value with no start is rejected, but a start with no stop is allowed and saved as
        // a log still en route.
        if (!stopMileage.isEmpty() && startMileage.isEmpty()) {
            ContractorApplication.showToast(activity, "Start Mileage must be required", false);
            activity.SaveBtn.setEnabled(true);
            activity.SaveBtn.setClickable(true);
            stopprogressdialog();
            return;
        }
        try {
            // A stop equal to or below the start is rejected, for example start 500 and stop 500.
            // If a value does not parse, the exception is logged and the save continues.
            if (!stopMileage.isEmpty()) {
                double valStartMileage = Double.parseDouble(startMileage);
                double valStopMileage = Double.parseDouble(stopMileage);
                if (valStartMileage == valStopMileage) {
                    activity.SaveBtn.setEnabled(true);
                    activity.SaveBtn.setClickable(true);
                    stopprogressdialog();
                    showErrorDialogForStartStopMileage();
                    return;
                } else if (valStartMileage > valStopMileage) {
                    activity.SaveBtn.setEnabled(true);
                    activity.SaveBtn.setClickable(true);
                    stopprogressdialog();
                    showErrorDialogForStartStopMileage();
                    return;
                } else if (valStartMileage == 0 && valStopMileage == 0) {
                    activity.SaveBtn.setEnabled(true);
                    activity.SaveBtn.setClickable(true);
                    stopprogressdialog();
                    showErrorDialogForStartStopMileage();
                    return;
                }
            }
        } catch (Exception e) {
            activity.SaveBtn.setEnabled(true);
            activity.SaveBtn.setClickable(true);
            e.printStackTrace();
        }

        String directoryId = "";
        if (selectedEmplyee != null)
            directoryId = selectedEmplyee.getUser_id();
        String vehicleId = "";
        if (selectedVehicle != null)
            vehicleId = selectedVehicle.getVehicle_id();
        String projectId = "";
        if (selectedProject != null)
            projectId = selectedProject.getId();

        HashMap<String, Object> hashMap = new HashMap<>();
        // A null record posts add_vehicle_log. An existing one posts update_vehicle_log with its
        // log id.
        if (vehicleLogsData == null) {
            hashMap.put("op", "add_vehicle_log");
        } else {
            hashMap.put("op", "update_vehicle_log");
            hashMap.put("log_id", vehicleLogsData.getLog_id());
        }
        hashMap.put("notes", vehicleLogsData == null ? "" : vehicleLogsData.getNotes());
        hashMap.put("directory_id", directoryId);
        hashMap.put("vehicle_id", vehicleId);
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("user_id", application.getUser_id());
        hashMap.put("hours", letHourUsed.getText());
        // Spaces are removed from the date before ConstantData converts it from the app date
        // format.
        hashMap.put("log_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText().trim().replaceAll(" ", "")));
        hashMap.put("destination", letDescription.getText().trim());
        hashMap.put("tolls", tolls);
        hashMap.put("source", letStartLocation.getText().trim());
        hashMap.put("purpose", getText(mle_purpose));
        hashMap.put("start_mileage", startMileage);
        hashMap.put("end_mileage", stopMileage);
        // The total is sent only when both mileage values are present, so an en route log sends an
        // empty avg_mileage.
        if (!startMileage.isEmpty() && !stopMileage.isEmpty())
            hashMap.put("avg_mileage", letTotal.getText().trim());
        else
            hashMap.put("avg_mileage", "");
        hashMap.put("project_id", projectId);
        hashMap.put("fuel_added", letFuelGalAdded.getText().trim().replaceAll(" ", ""));
        // The three flags go as empty strings, while the matching note fields carry the entered
        // text.
        hashMap.put("oil_changed", "");
        hashMap.put("tire_rotation", "");
        hashMap.put("need_maintenance", "");
        hashMap.put("oil_changed_note", letLastOilChanges.getText().trim());
        hashMap.put("tire_rotation_note", letLastTireRotation.getText().trim());
        hashMap.put("need_maintenance_note", letNeedsMaintenance.getText().trim());
        hashMap.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> newImageList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        // The custom field values are merged last and overwrite any key above with the same name.
        hashMap.putAll(activity.getCustomFields(vehicleLogsData));
        new PostRequest2(activity, hashMap, newImageList, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                VhicleLogsUpdateResponce responce = new Gson().fromJson(response, VhicleLogsUpdateResponce.class);
                if (responce != null) {

                    // A success of "1" posts an added or refresh event and replaces the record
                    // with the server copy, so the next save becomes an update.
                    if (responce.getSuccess().equalsIgnoreCase("1")) {
                        if (vehicleLogsData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDvehicle_logs", ""));
                        }else {
                            EventBus.getDefault().post(new DefaultEvent("refreshVehicleLogs", ""));
                        }
                        vehicleLogsData = responce.getData();
                        if (ACTION.isEmpty()){
                            activity.openPreview(vehicleLogsData,responce.getMessage());
                        }else  if (ACTION.equalsIgnoreCase("addNote")){
                            if (vehicleLogsData != null) {
                                setAttachments();
                            }
                            setCommonNotes();
                            editCommonNotes.performAddClick();
                            ACTION = "";
                        }

                    } else {
                        ACTION = "";
                        ContractorApplication.showToast(activity, responce.getMessage(), true);
                        // Any other success value shows the server message. A value of "2" also
                        // refreshes the list, sets result code 122 and closes the activity.
                        if (responce.getSuccess().equalsIgnoreCase("2")) {
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshVehicleLogs", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            activity.setResult(122);
                            activity.finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request clears ACTION so the next save opens the preview again, and it
                // re-enables the save button.
                ACTION = "";
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
            }
        }).execute();
    }

    /**
     * Main-thread handler that pairs with the runnable below for mileage checks.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = new Runnable() {
        @Override
        public void run() {

            try {
                // Skips the check while either mileage field is empty or a lone ".". Otherwise a
                // stop at or below the start, compared as a float, shows the mileage error, but
                // only while the first tab is selected.
                if (letStartMileage.getText().trim().equalsIgnoreCase("") || letStopMileage.getText().trim().equalsIgnoreCase("") || letStartMileage.getText().trim().equalsIgnoreCase(".") || letStopMileage.getText().trim().equalsIgnoreCase(".")) {

                } else {
                    double startMileage = Double.parseDouble(letStartMileage.getText().trim());
                    double stopMileage = Double.parseDouble(letStopMileage.getText().trim());
                    if ((float) (stopMileage - startMileage) <= 0) {

                        if (activity.bottom_tabs.getSelectedTabPosition() == 0) {
                            showErrorDialogForStartStopMileage();
                        }

                    }
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };
}
