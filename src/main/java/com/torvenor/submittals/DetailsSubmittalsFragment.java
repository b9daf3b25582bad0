/*
 * Runs the details tab of the submittal edit screen. It fills a form from the SubmittalDetail held
 * by the application, or sets defaults for a new record, and lets the user pick a project, people
 * and dates through picker screens launched for a result. The form is then sent to the server as
 * an add or an update. Picker screens exchange selections through the static
 * ConstantData.seletedHashMap, which is filled before each launch and read back in
 * onActivityResult by request code. Items live in the static submittalitemsArray, which setAdepter
 * refills from submittalDetail for the adapter, and the item screens and adapter call back into
 * this fragment. The hosting EditSubmittalsActivity calls isValidData, isSaveChanges and saveData,
 * and its isCopy flag turns an existing record into a template for a new one.
 */
package com.torvenor.submittals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.databinding.ActivityEditSubmittalsBinding;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalDetailResponce;
import com.torvenor.model.SubmittalItemDetail;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by EditSubmittalsActivity: onAttach only sets activity for that host, and most
 * methods dereference activity without a null check.
 */
public class DetailsSubmittalsFragment extends BaseTabFragment {

    /**
     * Static, so the list is shared by every instance of this fragment and by the adapter that
     * receives it in setAdepter. setAdepter clears and refills it from submittalDetail; deletions
     * remove from it by adapter position; AddCopyItems reads it when saving a copy.
     */
    public static ArrayList<SubmittalItemDetail> submittalitemsArray = new ArrayList<>();

    /**
     * Null means a new submittal. Otherwise it is the record being edited, or, when
     * activity.isCopy is true, the record being copied into a new one.
     */
    SubmittalDetail submittalDetail;

    /**
     * Set by every picker result, because sent-to and the other contact selections are not all
     * among the fields that isSaveChanges() compares as JSON. Without this flag those changes
     * would not count as unsaved.
     */
    boolean isSaveChanges = false;
    /**
     * Set to true whenever items were changed through the item screen or deleted on the server.
     */
    boolean isApiCall = false;

    Gson gson;

    /**
     * The sent-to recipients, keyed by contact id, or by user id when the contact id is empty (see
     * setsendToEmp). LinkedHashMap keeps the pick order, so the joined names and the saved sent_to
     * string follow it.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    public Employee selectedInternal;
    public Employee selectedCoordinator;
    public Employee selectedSubmittedBy;
    public Employee selectedAssContractorBy;

    public Employee selectedExInternal;
    private ProjectData selectedProject;
    EditSubmittalsActivity activity;
    SubmittalAdapter contactAdapter;

    /**
     * Optional fields that the "common" view hides and the "all" view shows again;
     * handleViewHideShow rebuilds it from what is currently filled.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog setSubmittalDatePickerDialog;
    private CustomDatePickerDialog DueDateDatePickerDialog;
    private CustomDatePickerDialog DateRecivedDatePickerDialog;


    ArrayList<Types> statusList = new ArrayList<>();
    ActivityEditSubmittalsBinding binding;
    LanguageHelper languageHelper;
    /**
     * Empty for a normal save. "AddMannual" makes the save callback stay on this screen and open
     * the add-item screen, because a new record needs a submittal id before items can be added.
     */
    private String ACTION = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditSubmittalsActivity) {
            activity = (EditSubmittalsActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application.getModelType() instanceof SubmittalDetail) {
            submittalDetail = (SubmittalDetail) application.getModelType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ActivityEditSubmittalsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
        setSubmittalsIdSetting();
        getSubmittalsIdSetting();
        setSubmittedDatePicker();
        setDueDateDatePickerDialog();
        setDateRecivedDatePickerDialog();
        projectSpiner();
        setResponseDropDown();
        handleViewHideShow();

    }


    /**
     * Re-reads the model, sets up services, date format and the item list, then either fills the
     * form from an existing record or sets defaults for a new one.
     */
    private void initViews() {
        if (application.getModelType() instanceof SubmittalDetail) {
            submittalDetail = (SubmittalDetail) application.getModelType();
        }
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        // The list must have its layout manager before updateView calls setAdepter to fill it.
        setItemAdapter();
        if (submittalDetail != null) {
            updateView();
        } else {
            // A new record starts with the project already selected on the main screen, if there
            // is one.
            if (mainAvtivity != null) {
                if (mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    binding.letProject.setText(selectedProject.getProject_name());
                }
            }

            // For a new record no internal approver is chosen yet, so the response and comment
            // fields stay locked; case 51 in onActivityResult unlocks them only if the logged-in
            // user becomes that approver.
            binding.letResponse.setDisable(true);
            binding.letComment.setDisable(true);
            binding.letResponse.setArrowVisible(false);
            // The coordinator defaults to the logged-in user. The Employee is built from the login
            // data so that saveData can send its user id and the coordinator picker can preselect
            // it.
            Employee employee = new Employee();
            employee.setFirst_name(loginUserData.getFirst_name());
            employee.setLast_name(loginUserData.getLast_name());
            employee.setCompany_id(loginUserData.getCompany_id());
            employee.setDisplay_name(loginUserData.getDisplay_name());
            employee.setUser_id(loginUserData.getUser_id());
            selectedCoordinator = employee;
            binding.letCodinator.setText(selectedCoordinator.getDisplay_name());

            String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
        }

    }

    /**
     * Each picker handler follows the same pattern. It checks and sets isBaseOpen so that a double
     * tap cannot open two screens, hides the keyboard, puts the current selection into
     * ConstantData.seletedHashMap for preselection, and launches with its own request code (10,
     * 12, 20, 51, 52, 200, 400). onActivityResult clears isBaseOpen and reads the choice back.
     */
    private void setListeners() {
        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }

            @Override
            public void showCommon() {
                // The hide list is rebuilt before hiding, so fields the user has filled since the
                // last rebuild stay visible.
                handleViewHideShow();
                showCommonFields();
            }
        });

        binding.letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();

        });

        binding.letResponse.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letResponse.getSpinner().performClick();

        });

        binding.letSubmittedDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                setSubmittalDatePickerDialog.show();

            }

        });

        binding.letAssignCont.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);

                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();

                // Nothing is preselected when no contractor is assigned; the map stays empty.
                if (selectedAssContractorBy != null) {
                    hashMap.put(SelectDirectory.getUserId(selectedAssContractorBy), selectedAssContractorBy);
                }
                ConstantData.seletedHashMap = hashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "submittal");
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);


                // Each picker is told whether a project with a non-empty id is selected, and which
                // one; with none it gets false and an empty project id.
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Request code 12; the result arrives with result code 10.
                startActivityForResult(intent, 12);
            }

        });

        binding.letDateReceived.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                DateRecivedDatePickerDialog.show();

            }

        });

        binding.letDueDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                DueDateDatePickerDialog.show();
            }

        });

        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "submittals");
                // Passes the module's setting for completed projects through to the project list.
                intent.putExtra("CompletedProjectVisible", projectsModules.getSubmittals());
                startActivityForResult(intent, 200);
            }

        });

        binding.letSubmittedBy.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                try {
                    // Preselects only when the field shows a name. If selectedSubmittedBy is null
                    // here, the exception is caught and the map stays empty.
                    if (!checkIsEmpty(binding.letSubmittedBy)) {
                        hashMap.put(SelectDirectory.getUserId(selectedSubmittedBy), selectedSubmittedBy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = hashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "submittal");
                intent.putExtra("isEdit", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }


                // Request code 10; the result comes back with result code 10.
                startActivityForResult(intent, 10);
            }

        });

        binding.letSentTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Hands over the live recipient map itself rather than a copy, so the directory
                // starts with every current recipient. Case 400 in onActivityResult replaces
                // employeeHashMap with whatever map comes back.
                ConstantData.seletedHashMap = employeeHashMap;
                if (employeeHashMap != null) {
                    Intent intent = new Intent(activity, SelectDirectory.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("selectedSpiner", "");

                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", selectedProject.getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                    startActivityForResult(intent, 400);
                }
            }

        });

        // The internal approver picker allows one choice of a user with app access. Unlike the
        // other pickers, its preselection is keyed by the raw user id; with no approver, the null
        // access throws, is caught, and nothing is preselected.
        binding.letInternal.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                try {
                    hashMap.put(selectedInternal.getUser_id(), selectedInternal);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ConstantData.seletedHashMap = hashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "createdBy");
                intent.putExtra("singelSelection", true);
                intent.putExtra("AppAccess", true);
                intent.putExtra("isEdit", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Request code 51; the result decides whether response and comment become
                // editable.
                startActivityForResult(intent, 51);
            }

        });


        // The external approver picker allows one choice and includes additional contacts. Its
        // preselection key comes from SelectDirectory.getUserId, and a null selection leaves the
        // map empty through the caught exception.
        binding.letExternal.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                try {
                    hashMap.put(SelectDirectory.getUserId(selectedExInternal), selectedExInternal);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ConstantData.seletedHashMap = hashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "submittal_external");
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("additionalContect", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());

                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 52);
            }

        });


        // Coordinator picker; request code 20. The coordinator is preset to the logged-in user for
        // a new record, so it normally opens with a preselection.
        binding.letCodinator.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                try {
                    hashMap.put(SelectDirectory.getUserId(selectedCoordinator), selectedCoordinator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = hashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "submittal");
                intent.putExtra("isEdit", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }

                startActivityForResult(intent, 20);
            }

        });

        // Items need a saved submittal id. An existing record opens the add-item screen at once; a
        // new one first saves by clicking the host's save button, and saveData's callback then
        // opens the add-item screen because ACTION is "AddMannual".
        binding.ivSubmittalItem.setOnClickListener(v -> {
            if (submittalDetail != null) {
                addMannualItem();
            } else {
                ACTION = "AddMannual";
                activity.binding.incEditHeaderToolbar.SaveBtn.performClick();

            }
        });

    }


    /**
     * Called with true while the soft keyboard is open. It hides the field switcher, and also the
     * bottom tabs when custom fields are writable, so they do not sit above the keyboard; both
     * come back through activity.showBottomView when it closes.
     */
    public void isKeyBoardOpen(boolean flag) {
        if (application != null && application.isWriteCustomFields()) {
            if (flag) {
                activity.binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                activity.showBottomView(activity.binding.incEditTablayout.bottomTabs);
            }
        }
        if (flag) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        } else {
            activity.showBottomView(binding.incFieldChangeBtn.tvFieldSwicher);
        }
    }

    /**
     * The picker starts on the date already in the field, parsed with the app's date format, or on
     * today when the field is empty. The start date is read once, when the dialog is built in
     * onViewCreated after the form was filled, so later edits to the text do not move it.
     */
    private void setSubmittedDatePicker() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letSubmittedDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letSubmittedDate.getEditText())));
        }
        setSubmittalDatePickerDialog = new CustomDatePickerDialog(activity, (view, year1, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // Choosing a date, dismissing or cancelling all clear isBaseOpen so that the field can
            // open the picker again.
            isBaseOpen = false;
            newDate.set(year1, monthOfYear, dayOfMonth);
            // The chosen date is shown in the app's display format; saveData converts it with
            // convvertDateTommddyyyy before sending.
            binding.letSubmittedDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        setSubmittalDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        setSubmittalDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        setSubmittalDatePickerDialog
                .setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                        (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                dialog.cancel();
                                isBaseOpen = false;
                            }
                        });

    }

    /**
     * Built like the submitted-date picker: it starts from the field's date or today, and writes
     * back in the display format.
     */
    private void setDueDateDatePickerDialog() {
        final Calendar newCalendar = Calendar.getInstance();

        if (!checkIsEmpty(binding.letDueDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDueDate.getEditText())));
        }
        DueDateDatePickerDialog = new CustomDatePickerDialog(activity, (view, year1, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year1, monthOfYear, dayOfMonth);
            binding.letDueDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DueDateDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        DueDateDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        DueDateDatePickerDialog
                .setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                        (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                dialog.cancel();
                                isBaseOpen = false;
                            }
                        });


    }

    /**
     * Built like the other date pickers, except for the upper limit set at its end.
     */
    private void setDateRecivedDatePickerDialog() {
        final Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letDateReceived.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDateReceived.getEditText())));
        }
        DateRecivedDatePickerDialog = new CustomDatePickerDialog(activity, (view, year1, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year1, monthOfYear, dayOfMonth);
            binding.letDateReceived.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DateRecivedDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        DateRecivedDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        DateRecivedDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

        // The maximum is the moment the dialog is built, so a received date in the future cannot
        // be picked.
        final Calendar c1 = Calendar.getInstance();
        DateRecivedDatePickerDialog.getDatePicker().setMaxDate(c1.getTime().getTime());

    }

    /**
     * Fills the status spinner with the user's types whose type is "submittal_status". It
     * preselects the stored status when editing, and "submittal_draft" for a new record or a copy,
     * so a copy always starts as a draft.
     */
    private void projectSpiner() {
        statusList = new ArrayList<>();
        for (int i = 0; i < application.getUserData().getTypes().size(); i++) {
            Types types = application.getUserData().getTypes().get(i);
            if (types.getType().equalsIgnoreCase("submittal_status")) {
                statusList.add(types);
            }
        }
        binding.letStatus.getSpinner().setItems(statusList);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(status -> binding.letStatus.setText(status.getName()));
        try {
            // Any failure while preselecting, for example an unknown stored value, is caught, and
            // the spinner keeps its default.
            if (submittalDetail != null && !activity.isCopy) {
                binding.letStatus.getSpinner().setSelectedValue(submittalDetail.getStatus());
            } else {
                binding.letStatus.getSpinner().setSelectedValue("submittal_draft");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * manually add item
     */
    public void addMannualItem() {
        // Requires submittalDetail with a submittal id; saveData's callback and the item button
        // only call this once one exists. Opens AddItemSubmittal as a new item at position 0, and
        // its result comes back as request code 3.
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(activity, AddItemSubmittal.class);
            intent.putExtra("update", false);
            intent.putExtra("preview", false);
            intent.putExtra("position", 0);
            // In copy mode the item screen is told that it is editing items of a copy.
            intent.putExtra("copy_item_edit", activity.isCopy);
            intent.putExtra("isNew", true);
            intent.putExtra("id", submittalDetail.getSubmittal_id());
            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }

            startActivityForResult(intent, 3);
        }

    }


    /**
     * Builds one JSON object per item in submittalitemsArray for saving a copy. Dates are
     * converted from the display format, and the logged-in user and company are attached. Any
     * exception stops the loop and returns the objects built so far.
     */
    public ArrayList<JsonObject> AddCopyItems() {
        ArrayList<JsonObject> list = new ArrayList<>();
        try {
            for (int i = 0; i < submittalitemsArray.size(); i++) {
                JsonObject fields = new JsonObject();
                fields.addProperty("submittal_id", submittalDetail.getSubmittal_id());
                fields.addProperty("item_number", submittalitemsArray.get(i).getItem_number());
                fields.addProperty("item_id", submittalitemsArray.get(i).getItem_id());
                fields.addProperty("item_name", submittalitemsArray.get(i).getItem_name());
                fields.addProperty("description", submittalitemsArray.get(i).getDescription());
                fields.addProperty("manufacturer", submittalitemsArray.get(i).getManufacturer());
                fields.addProperty("assigned_to", submittalitemsArray.get(i).getAssigned_to());
                fields.addProperty("assigned_contact_id", submittalitemsArray.get(i).getAssigned_contact_id());
                fields.addProperty("status", submittalitemsArray.get(i).getStatus());
                fields.addProperty("date_sent_back", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), submittalitemsArray.get(i).getDate_sent_back()));
                fields.addProperty("response_note", submittalitemsArray.get(i).getResponse_note());
                fields.addProperty("response_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), submittalitemsArray.get(i).getResponse_date()));
                fields.addProperty("submittal_item_plan_sheet_number", submittalitemsArray.get(i).getSubmittal_item_plan_sheet_number());
                fields.addProperty("submittal_item_specifications", submittalitemsArray.get(i).getSubmittal_item_specifications());
                fields.addProperty("item_submitted_date", submittalitemsArray.get(i).getItem_submitted_date());
                fields.addProperty("user_id", loginUserData.getUser_id());
                fields.addProperty("company_id", loginUserData.getCompany_id());
                // Attachments split in two. Files with an empty image id have no server id yet and
                // go by their ImageSelect into aws_files_url; files that already have an id are
                // listed by getCopySubmittalOldItemId in attach_image.
                ArrayList<ImageSelect> selectlist = new ArrayList<>();
                if (submittalitemsArray.get(i).getAws_files() != null) {
                    for (int j = 0; j < submittalitemsArray.get(i).getAws_files().size(); j++) {
                        if (submittalitemsArray.get(i).getAws_files().get(j).getImage_id().isEmpty()) {
                            selectlist.add(submittalitemsArray.get(i).getAws_files().get(j).getImageSelect());
                        }
                    }
                }
                fields.addProperty("attach_image", getCopySubmittalOldItemId(i));
                fields.add("aws_files_url", ConstantData.getImageJsonArray(selectlist));
                list.add(fields);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Joins the non-empty image ids of one item with commas and drops the trailing comma. For ids
     * "7", "" and "9" the builder holds "7,9," and "7,9" is returned; an item with no files, or
     * only files without ids, returns "".
     */
    public String getCopySubmittalOldItemId(int postion) {
        StringBuilder imageId = new StringBuilder();
        if (submittalitemsArray.get(postion).getAws_files() != null) {
            for (int i = 0; i < submittalitemsArray.get(postion).getAws_files().size(); i++) {
                if (!submittalitemsArray.get(postion).getAws_files().get(i).getImage_id().isEmpty()) {
                    imageId.append(submittalitemsArray.get(postion).getAws_files().get(i).getImage_id()).append(",");
                }
            }
        }
        if (imageId.toString().trim().endsWith(",")) {
            return imageId.toString().trim().substring(0, imageId.toString().trim().length() - 1);
        } else {
            return imageId.toString();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // The notes widget gets every result first, because it can launch its own screens
            // through this fragment. Its exceptions are swallowed so that the cases below still
            // run.
            binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any return clears the guard set before launching, whatever the request.
        isBaseOpen = false;
        switch (requestCode) {
            case 3:
                // Result code 3 means the item screen saved something. For a record with a
                // submittal id the items are fetched again from the server; otherwise the local
                // list is only redrawn.
                if (resultCode == 3) {
                    isApiCall = true;
                    try {
                        if (submittalDetail != null && submittalDetail.getSubmittal_id() != null && !submittalDetail.getSubmittal_id().isEmpty()) {
                            getDetail(submittalDetail.getSubmittal_id(), true);
                        } else {
                            if (contactAdapter != null) {
                                contactAdapter.notifyDataSetChanged();
                            } else {
                                setAdepter();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resultCode == -1) {
                    isApiCall = true;
                    if (contactAdapter != null) {
                        contactAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 10:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;

                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String selectedKey : ConstantData.seletedHashMap.keySet()) {
                                selectedSubmittedBy = ConstantData.seletedHashMap.get(selectedKey);
                            }
                            // The shared map is cleared after reading, so a later picker cannot
                            // pick up a stale selection.
                            ConstantData.seletedHashMap = null;

                            if (selectedSubmittedBy != null) {
                                binding.letSubmittedBy.setText("" + selectedSubmittedBy.getDisplay_name());
                            }
                        } else {
                            selectedSubmittedBy = null;
                            binding.letSubmittedBy.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        // Reset first, so that an empty returned map clears the assigned
                        // contractor.
                        selectedAssContractorBy = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String selectedKey : ConstantData.seletedHashMap.keySet()) {
                                selectedAssContractorBy = ConstantData.seletedHashMap.get(selectedKey);
                            }
                            ConstantData.seletedHashMap = null;
                        }

                        if (selectedAssContractorBy != null) {
                            binding.letAssignCont.setText(selectedAssContractorBy.getDisplay_name());
                        } else {
                            selectedAssContractorBy = null;
                            binding.letAssignCont.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 20:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;

                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String selectedKey : ConstantData.seletedHashMap.keySet()) {
                                selectedCoordinator = ConstantData.seletedHashMap.get(selectedKey);
                            }
                            ConstantData.seletedHashMap = null;
                            binding.letCodinator.setText("" + selectedCoordinator.getDisplay_name());
                        } else {
                            selectedCoordinator = null;
                            binding.letCodinator.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 51:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String selectedKey : ConstantData.seletedHashMap.keySet()) {
                                selectedInternal = ConstantData.seletedHashMap.get(selectedKey);
                            }
                            ConstantData.seletedHashMap = null;

                            if (selectedInternal != null) {
                                binding.letInternal.setText("" + selectedInternal.getDisplay_name());

                                // Response and comment stay visible in both branches. They are
                                // editable only when the chosen internal approver is the logged-in
                                // user; any other approver locks them and clears their text and
                                // the response choice.
                                if (SelectDirectory.getUserId(selectedInternal).equalsIgnoreCase(application.getUser_id())) {
                                    binding.letResponse.setVisibility(View.VISIBLE);
                                    binding.letComment.setVisibility(View.VISIBLE);
                                    binding.letResponse.setDisable(false);
                                    binding.letComment.setDisable(false);
                                    binding.letResponse.setArrowVisible(true);
                                } else {
                                    binding.letResponse.setVisibility(View.VISIBLE);
                                    binding.letComment.setVisibility(View.VISIBLE);
                                    binding.letResponse.setDisable(true);
                                    binding.letComment.setDisable(true);
                                    binding.letResponse.setArrowVisible(false);
                                    binding.letComment.setText("");
                                    binding.letResponse.setText("");
                                    binding.letResponse.getSpinner().setSelectedValue("");
                                }
                            }
                        } else {
                            // With no internal approver, response and comment are cleared and
                            // locked.
                            selectedInternal = null;
                            binding.letInternal.setText("");
                            binding.letComment.setText("");
                            binding.letResponse.setText("");
                            binding.letResponse.setVisibility(View.VISIBLE);
                            binding.letComment.setVisibility(View.VISIBLE);
                            binding.letResponse.setDisable(true);
                            binding.letComment.setDisable(true);
                            binding.letResponse.setArrowVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 52:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String selectedKey : ConstantData.seletedHashMap.keySet()) {
                                selectedExInternal = ConstantData.seletedHashMap.get(selectedKey);
                            }
                            ConstantData.seletedHashMap = null;

                            if (selectedExInternal != null) {
                                binding.letExternal.setText("" + selectedExInternal.getDisplay_name());
                            }
                        } else {
                            selectedExInternal = null;
                            binding.letExternal.setText("");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

            case 200:
                if (resultCode == 10) {
                    if (intent != null) {
                        if (intent.hasExtra("data")) {
                            // The project screen returns the ProjectData as a serializable extra
                            // under "data".
                            selectedProject = (ProjectData) intent.getSerializableExtra("data");
                            if (selectedProject != null) {
                                binding.letProject.setText(selectedProject.getProject_name());
                            }
                        }

                    }
                }
                break;

            case 400:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // Takes the returned map as the new recipient set and gives ConstantData a
                    // fresh empty map rather than null. employeeSelected then redraws the summary.
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
        }
    }

    /**
     * With isItem true only the item list is replaced and redrawn; otherwise the whole detail is
     * replaced and the form refilled through updateView. A success flag other than "1", or missing
     * data, only shows the server message.
     */
    public void getDetail(String recordId, boolean isItem) {
        startprogressdialog();
        try {
            Call<SubmittalDetailResponce> call = mAPIService.get_submittal_detail("get_submittal_detail", recordId, loginUserData.getCompany_id(), loginUserData.getUser_id());
            call.enqueue(new Callback<SubmittalDetailResponce>() {
                @Override
                public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            if (isItem) {
                                submittalDetail.setItems(response.body().getData().getItems());
                                setAdepter();
                            } else {
                                submittalDetail = response.body().getData();
                                updateView();
                            }
                        } else {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubmittalDetailResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(activity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the shared static list from submittalDetail's items, creating the adapter if needed.
     * The items card is shown only when the adapter has rows.
     */
    public void setAdepter() {
        if (submittalDetail != null) {
            submittalitemsArray.clear();
            submittalitemsArray.addAll(submittalDetail.getItems());
        }

        if (contactAdapter == null) {
            contactAdapter = new SubmittalAdapter(activity, this);
        }
        contactAdapter.doRefresh(submittalitemsArray);
        binding.lstSubmittals.setAdapter(contactAdapter);
        if (contactAdapter.getItemCount() > 0) {
            binding.cvItems.setVisibility(View.VISIBLE);
        } else {
            binding.cvItems.setVisibility(View.GONE);
        }
    }

    private void setItemAdapter() {
        contactAdapter = new SubmittalAdapter(activity, this);
        binding.lstSubmittals.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off so that the list expands inside the screen's outer scroll
        // instead of scrolling on its own.
        binding.lstSubmittals.setNestedScrollingEnabled(false);
        binding.lstSubmittals.setAdapter(contactAdapter);
    }

    /**
     * An item with an empty status is always editable. Otherwise it is editable only while the
     * submittal's status key is none of "submittal_approved", "response_received_submittal" or
     * "submittal_submitted".
     */
    public boolean isItemEditable(SubmittalItemDetail item) {
        if (checkIdIsEmpty(item.getStatus())) {
            return true;
        } else {
            return !submittalDetail.getStatus_key().equalsIgnoreCase("submittal_approved") && !submittalDetail.getStatus_key().equalsIgnoreCase("response_received_submittal") && !submittalDetail.getStatus_key().equalsIgnoreCase("submittal_submitted");
        }
    }

    public void editContact(SubmittalItemDetail item, int Postion) {
        if (!isBaseOpen) {
            isBaseOpen = true;

            // A locked item opens a read-only preview started without a result. An editable one
            // opens AddItemSubmittal in update mode, and its result returns as request code 3.
            if (!isItemEditable(item)) {
                Intent intent = new Intent(activity, SubmittalItemsPreviewDialogActivity.class);
                intent.putExtra("data", item);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, AddItemSubmittal.class);
                intent.putExtra("item_id", item.getItem_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", true);
                intent.putExtra("position", Postion);
                intent.putExtra("data", item);
                intent.putExtra("copy_item_edit", activity.isCopy);
                intent.putExtra("id", item.getSubmittal_id());
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 3);
            }
        }


    }

    /**
     * Three fixed response options. Their type ids and keys are the lowercase values stored in
     * internal_response and sent by saveData. The stored response is preselected for an existing
     * record; a new one selects "".
     */
    private void setResponseDropDown() {
        ArrayList<Types> responceList = new ArrayList<>();
        Types types = new Types();
        types.setType_id("pending");
        types.setKey("pending");
        types.setName("Pending");
        responceList.add(types);

        Types types1 = new Types();
        types1.setType_id("declined");
        types1.setKey("declined");
        types1.setName("Declined");
        responceList.add(types1);

        Types types2 = new Types();
        types2.setType_id("approved");
        types2.setKey("approved");
        types2.setName("Approved");
        responceList.add(types2);
        binding.letResponse.getSpinner().setItems(responceList);
        binding.letResponse.getSpinner().setShowHeader(false);
        binding.letResponse.getSpinner().setUseKey(true);
        binding.letResponse.getSpinner().build(response -> binding.letResponse.setText(response.getName()));
        if (submittalDetail != null) {
            binding.letResponse.getSpinner().setSelectedValue(submittalDetail.getInternal_response());
        } else {
            binding.letResponse.getSpinner().setSelectedValue("");
        }
    }

    /**
     * Shows the recipients: one entry shows its name, and two or more show a count. For example
     * three recipients give "3 Selected". The choice uses the map size, so an entry with a null
     * value still counts.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            StringBuilder total = new StringBuilder();
            for (String selectedKey : employeeHashMap.keySet()) {
                Employee con = employeeHashMap.get(selectedKey);
                if (con != null) {
                    if (total.toString().equalsIgnoreCase("")) {
                        total = new StringBuilder(con.getDisplay_name());
                    } else {
                        total.append(", ").append(con.getDisplay_name());
                    }
                }
            }
            if (employeeHashMap.size() < 2) {
                binding.letSentTo.setText(total.toString());
            } else {
                binding.letSentTo.setText(employeeHashMap.size() + " Selected");
            }


        } else {
            binding.letSentTo.setText("");
        }
    }

    /**
     * Fills every field from submittalDetail. It rebuilds the person and project selections from
     * the ids, contact ids and names the detail carries, so that the pickers can preselect them
     * and saveData sends them back unchanged.
     */
    private void updateView() {
        binding.letTitle.setText(submittalDetail.getTitle());
        binding.letSumittalsId.setText(submittalDetail.getCompany_submittal_id());
        binding.letDateReceived.setText(submittalDetail.getDate_received());
        binding.letSubmittedDate.setText(submittalDetail.getSubmittal_date());
        binding.letDueDate.setText(submittalDetail.getDue_date());
        binding.letPlanSheetNumber.setText(submittalDetail.getPlan_sheet_number());
        binding.mleSpecSection.setText(submittalDetail.getSpecifications());
        binding.mleResponse.setText(submittalDetail.getSubmittal_response());
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(submittalDetail.getDate_added(), submittalDetail.getTime_added(), submittalDetail.getAdded_by()));

        binding.letCodinator.setText(submittalDetail.getCo_ordinator_name());
        binding.letProject.setText(submittalDetail.getProject_name());
        binding.letSubmittedBy.setText(submittalDetail.getSubmitted_by_name());
        binding.letSentTo.setText(submittalDetail.getSent_to_name());


        // Selections are rebuilt only when checkIdIsEmpty reports a stored id; otherwise the
        // earlier value of the field is kept.
        if (!checkIdIsEmpty(submittalDetail.getAssigned_to())) {
            selectedAssContractorBy = new Employee();
            selectedAssContractorBy.setUser_id(submittalDetail.getAssigned_to());
            selectedAssContractorBy.setContact_id(submittalDetail.getAssigned_contact_id());
            selectedAssContractorBy.setDisplay_name(submittalDetail.getAssignee_name());
            binding.letAssignCont.setText(submittalDetail.getAssignee_name());
        }


        if (!checkIdIsEmpty(submittalDetail.getInternal_approved_by())) {
            selectedInternal = new Employee();
            selectedInternal.setUser_id(submittalDetail.getInternal_approved_by());
            selectedInternal.setDisplay_name(submittalDetail.getInternal_approved_by_name());
            binding.letInternal.setText(submittalDetail.getInternal_approved_by_name());
        }

        binding.letComment.setText(submittalDetail.getInternal_response_comment());


        // The response and comment stay editable only when the stored internal approver is the
        // logged-in user; for anyone else they are locked and their text is cleared.
        if (selectedInternal != null && SelectDirectory.getUserId(selectedInternal).equalsIgnoreCase(application.getUser_id())) {
            binding.letResponse.setDisable(false);
            binding.letResponse.setArrowVisible(true);
            binding.letComment.setDisable(false);
        } else {
            binding.letResponse.setDisable(true);
            binding.letResponse.setArrowVisible(false);
            binding.letComment.setDisable(true);
            binding.letComment.setText("");
            binding.letResponse.setText("");
        }


        if (!checkIdIsEmpty(submittalDetail.getExternal_approved_by())) {
            selectedExInternal = new Employee();
            selectedExInternal.setUser_id(submittalDetail.getExternal_approved_by());
            selectedExInternal.setContact_id(submittalDetail.getExternal_approved_by_contact_id());
            selectedExInternal.setDisplay_name(submittalDetail.getExternal_approved_by_name());
            binding.letExternal.setText(submittalDetail.getExternal_approved_by_name());
        }

        // Both id and project_id are set to the stored project id, so selectedProject.getId() is
        // non-empty for pickers, notes and saving.
        try {
            if (!checkIdIsEmpty(submittalDetail.getProject_id())) {
                ProjectData detail = new ProjectData();
                detail.setProject_id(submittalDetail.getProject_id());
                detail.setId(submittalDetail.getProject_id());
                detail.setProject_name(submittalDetail.getProject_name());
                selectedProject = detail;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!checkIdIsEmpty(submittalDetail.getSubmitted_by())) {
            selectedSubmittedBy = new Employee();
            selectedSubmittedBy.setUser_id(submittalDetail.getSubmitted_by());
            selectedSubmittedBy.setDisplay_name(submittalDetail.getSubmitted_by_name());
            selectedSubmittedBy.setContact_id(submittalDetail.getSubmitted_by_contact_id());

        }

        if (!BaseActivity.checkIdIsEmpty(submittalDetail.getCo_ordinator())) {
            selectedCoordinator = new Employee();
            selectedCoordinator.setUser_id(submittalDetail.getCo_ordinator());
            selectedCoordinator.setDisplay_name(submittalDetail.getCo_ordinator_name());
            selectedCoordinator.setContact_id(submittalDetail.getCo_ordinator_contact_id());
        }

        // When online_offline_approval is not "2", an approval status of accept, reject or decline
        // shows a grey line: the verb, then the approval date and time, then the IP address on a
        // second line when there is one. Any other status, or "2", hides the line.
        binding.letOnlineApproval.setGrayColor();
        if (!submittalDetail.getOnline_offline_approval().equalsIgnoreCase("2")) {
            if (submittalDetail.getApproval_status().equalsIgnoreCase("accept")) {
                binding.letOnlineApproval.setVisibility(View.VISIBLE);
                String onlineappData = "Approved: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    onlineappData = onlineappData + "\n" + submittalDetail.getIp_address();
                }
                binding.letOnlineApproval.setText(onlineappData.trim());
            } else if (submittalDetail.getApproval_status().equalsIgnoreCase("reject")) {
                binding.letOnlineApproval.setVisibility(View.VISIBLE);
                String onlineappData = "Rejected: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    onlineappData = onlineappData + "\n" + submittalDetail.getIp_address();
                }
                binding.letOnlineApproval.setText(onlineappData.trim());
            } else if (submittalDetail.getApproval_status().equalsIgnoreCase("decline")) {
                binding.letOnlineApproval.setVisibility(View.VISIBLE);
                String onlineappData = "Declined: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    onlineappData = onlineappData + "\n" + submittalDetail.getIp_address();
                }
                binding.letOnlineApproval.setText(onlineappData.trim());
            } else {
                binding.letOnlineApproval.setVisibility(View.GONE);
            }
        } else {
            binding.letOnlineApproval.setVisibility(View.GONE);
        }

        // A copy starts as a new record. It loses the created-by line and the approval line, each
        // item loses its status, response and dates, and the notes section is hidden. Items are
        // changed in place and then set back on submittalDetail.
        if (activity.isCopy) {
            binding.incCreateBYTxt.tvCreatedBy.setText("");
            binding.letOnlineApproval.setVisibility(View.GONE);

            ArrayList<SubmittalItemDetail> submittalItemDetailsTemp = new ArrayList<>();

            for (int i = 0; i < submittalDetail.getItems().size(); i++) {
                SubmittalItemDetail item = submittalDetail.getItems().get(i);
                item.setStatus("");
                item.setDate_sent_back("");
                item.setSubmittal_status_name("");
                item.setSubmittal_status_key("");
                item.setResponse_date("");
                item.setItem_submitted_date("");
                item.setResponse_note("");
                submittalItemDetailsTemp.add(item);
            }

            submittalDetail.setItems(submittalItemDetailsTemp);
            String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            if (binding.incEditCommonNote.editCommonNotes.getParent() instanceof LinearLayout)
                ((View) binding.incEditCommonNote.editCommonNotes.getParent()).setVisibility(View.GONE);
        }

        // In the three locked status keys new items cannot be added. With no items the whole item
        // section is hidden; otherwise only the add button is hidden and the existing items stay
        // listed.
        if (!submittalDetail.getStatus_key().equalsIgnoreCase("submittal_approved") && !submittalDetail.getStatus_key().equalsIgnoreCase("response_received_submittal") && !submittalDetail.getStatus_key().equalsIgnoreCase("submittal_submitted")) {
            binding.ivSubmittalItem.setVisibility(View.VISIBLE);
        } else {
            if (submittalDetail.getItems().isEmpty()) {
                binding.llSubmittalItem.setVisibility(View.GONE);

            } else {
                binding.ivSubmittalItem.setVisibility(View.GONE);
            }
        }


        // setCommonNotes must run after selectedProject was rebuilt above, because it passes that
        // project id to the notes widget.
        setAdepter();
        setsendToEmp();
        setCommonNotes();
    }


    /**
     * Gives the notes widget the module, the project when one has an id, and for an existing
     * record its id and stored notes; without a record the widget is marked new.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            binding.incEditCommonNote.editCommonNotes.setProjectId(selectedProject.getId());
        }

        if (submittalDetail != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(submittalDetail.getSubmittal_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(submittalDetail.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
        }
    }

    /**
     * After a server-side item copy, status and items changed, so the status spinner is reselected
     * and the list rebuilt.
     */
    private void afterCopyFieldUpdate() {
        projectSpiner();
        setAdepter();
    }

    /**
     * Reads sent_to as comma-separated "userId|contactId" pairs, the format saveData writes. Each
     * pair is matched against user_details on both ids, and matches are added under the contact
     * id, or under the user id when the contact id is empty. The bar is quoted because split takes
     * a regular expression and "|" alone would split between every character. A pair without a bar
     * throws; the catch then skips the rest, including employeeSelected.
     */
    public void setsendToEmp() {
        try {
            String[] sendToArray = submittalDetail.getSent_to().split(",");
            for (String s : sendToArray) {
                for (int i = 0; i < submittalDetail.getUser_details().size(); i++) {
                    String userId = s.split(Pattern.quote("|"))[0];
                    String contractId = s.split(Pattern.quote("|"))[1];
                    if (userId.equalsIgnoreCase(submittalDetail.getUser_details().get(i).getUser_id()) && contractId.equalsIgnoreCase(submittalDetail.getUser_details().get(i).getContact_id())) {
                        Employee em = new Employee();
                        em.setFirst_name(submittalDetail.getUser_details().get(i).getDisplay_name());
                        em.setDisplay_name(submittalDetail.getUser_details().get(i).getDisplay_name());
                        em.setContact_id(submittalDetail.getUser_details().get(i).getContact_id());
                        em.setUser_id(submittalDetail.getUser_details().get(i).getUser_id());
                        String key = BaseActivity.checkIdIsEmpty(em.getContact_id()) ? em.getUser_id() : em.getContact_id();
                        employeeHashMap.put(key, em);
                    }
                }
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a new record or a copy needs a fresh ID setting. When the fetch returns, the ID field
     * is set again; the custom-field list goes to the activity only for a brand-new record, not
     * for a copy.
     */
    private void getSubmittalsIdSetting() {
        if (submittalDetail == null || activity.isCopy) {
            activity.getDBIDSettings(activity.menuModule, "is_custom_submittal", true, (allCustomFields, customFieldList) -> {
                setSubmittalsIdSetting();
                if (submittalDetail == null) {
                    activity.setCustomFields(customFieldList);
                }
            });
        }
    }

    /**
     * Custom mode "1" or "2" makes the ID editable and mandatory, showing the stored company id
     * when editing or the server's next id for a new record or a copy. Any other mode makes it
     * read-only and grey; a new record then shows "Save to View". Failures, such as no cached
     * model for the module, are caught and leave the field as it was.
     */
    private void setSubmittalsIdSetting() {

        try {

            CustomIdModel custom = application.getCustomIdModel(activity.menuModule.getModule_key());
            if (custom.getCustom().equalsIgnoreCase("1")) {
                binding.letSumittalsId.setEnabled(true);
                if (submittalDetail != null && !activity.isCopy) {
                    binding.letSumittalsId.setText(submittalDetail.getCompany_submittal_id());
                } else {
                    binding.letSumittalsId.setText(custom.getNextId());
                }
            } else if (custom.getCustom().equalsIgnoreCase("2")) {
                binding.letSumittalsId.setEnabled(true);
                if (submittalDetail != null && !activity.isCopy) {
                    binding.letSumittalsId.setText(submittalDetail.getCompany_submittal_id());
                } else {
                    binding.letSumittalsId.setText(custom.getNextId());
                }
            } else {
                binding.letSumittalsId.setEnabled(false);
                if (submittalDetail != null && !activity.isCopy) {
                    binding.letSumittalsId.setText(submittalDetail.getCompany_submittal_id());
                } else {
                    binding.letSumittalsId.setText("Save to View");
                    binding.letSumittalsId.setGrayColor();
                }
            }

            // Mandatory and grey follow the enabled state, so an editable ID must be filled and a
            // read-only one is shown grey.
            binding.letSumittalsId.setMandatory(binding.letSumittalsId.isEnabled());
            if (binding.letSumittalsId.isEnabled()) {
                binding.letSumittalsId.removeGrayColor();
            } else {
                binding.letSumittalsId.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to copy one item inside this submittal with op "copy_submittal_items"
     * through the submittal_submit_for_online_approval call. The message is always shown; when
     * data comes back, status and items are copied from it and the view is refreshed.
     */
    public void copyItem(SubmittalItemDetail item) {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("submittal_id", submittalDetail.getSubmittal_id());
        map.put("submittal_item_id", item.getItem_id());
        map.put("op", "copy_submittal_items");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        startprogressdialog();
        mAPIService.submittal_submit_for_online_approval(map).enqueue(new Callback<SubmittalDetailResponce>() {
            @Override
            public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    if (response.body().getData() != null) {
                        submittalDetail.setStatus(response.body().getData().getStatus());
                        submittalDetail.setStatus_key(response.body().getData().getStatus_key());
                        submittalDetail.setStatus_name(response.body().getData().getStatus_name());
                        submittalDetail.setItems(response.body().getData().getItems());
                        afterCopyFieldUpdate();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmittalDetailResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });

    }

    /**
     * In copy mode nothing exists on the server yet, so the item is removed locally: from the
     * shared list by position, and from submittalDetail's items by id. setAdepter then refills the
     * shared list from submittalDetail. For a saved record the server deletes first, and only a
     * success flag of "1" removes the row by position.
     */
    public void deleteContact(final String contactID, final int PostionDele) {

        if (activity.isCopy) {
            submittalitemsArray.remove(PostionDele);
            if (submittalDetail.getItems() != null) {
                for (int i = 0; i < submittalDetail.getItems().size(); i++) {
                    if (submittalDetail.getItems().get(i).getItem_id().equalsIgnoreCase(contactID)) {
                        submittalDetail.getItems().remove(i);
                        break;
                    }
                }
                setAdepter();
            }
        } else {
            startprogressdialog();
            try {
                Call<ContactResponce> call = mAPIService.delete_submittal_item("delete_submittal_item", submittalDetail.getSubmittal_id(), contactID, application.getCompany_id(), application.getUser_id());

                call.enqueue(new Callback<ContactResponce>() {
                    @Override
                    public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                        isApiCall = true;
                        stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null) {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                submittalitemsArray.remove(PostionDele);
                                if (contactAdapter != null) {
                                    contactAdapter.notifyDataSetChanged();
                                    // The items card is hidden once the last row is gone.
                                    if (contactAdapter.getItemCount() > 0) {
                                        binding.cvItems.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.cvItems.setVisibility(View.GONE);
                                    }
                                } else {
                                    binding.cvItems.setVisibility(View.GONE);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ContactResponce> call, Throwable t) {
                        stopprogressdialog();
                        ConstantData.ErrorMessage(activity, t);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports unsaved changes for an existing record only; new records and copies always return
     * false. A JSON copy of submittalDetail gets the form's values, and its JSON is compared with
     * the original's. Any difference means changes; equal JSON still counts as changed when a
     * picker set isSaveChanges.
     */
    public boolean isSaveChanges() {
        if (submittalDetail == null || activity.isCopy) {
            return false;
        }
        // A stored submitted_by that checkIdIsEmpty treats as empty becomes "", matching the ""
        // the copy gets when nobody is selected, so that case does not count as a change.
        if (checkIdIsEmpty(submittalDetail.getSubmitted_by())) {
            submittalDetail.setSubmitted_by("");
        }

        String project_id = "";
        if (selectedProject != null) {
            // A project rebuilt from a record or the main screen may carry only project_id, so an
            // empty id falls back to it.
            if (selectedProject.getId().isEmpty()) {
                project_id = selectedProject.getProject_id();
            } else {
                project_id = selectedProject.getId();
            }
        }
        String submitted_by = "";
        if (selectedSubmittedBy != null) {
            submitted_by = selectedSubmittedBy.getUser_id();
        }
        String co_ordinator = "";
        if (selectedCoordinator != null) {
            co_ordinator = selectedCoordinator.getUser_id();
        }

        Gson gson = this.gson;
        // The JSON round trip gives an independent copy, so setting fields on model leaves
        // submittalDetail untouched.
        SubmittalDetail model = gson.fromJson(gson.toJson(submittalDetail), SubmittalDetail.class);
        try {

            // A read-only ID field shows a label rather than an id, so it is only compared when
            // editable.
            if (binding.letSumittalsId.isEnabled()) {
                model.setCompany_submittal_id(binding.letSumittalsId.getText());
            }
            model.setTitle(binding.letTitle.getText());
            model.setProject_id(project_id);
            model.setSubmitted_by(submitted_by);
            model.setCo_ordinator(co_ordinator);
            model.setSubmittal_date(binding.letSubmittedDate.getText());
            model.setDate_received(binding.letDateReceived.getText());
            model.setDue_date(binding.letDueDate.getText());
            model.setPlan_sheet_number(binding.letPlanSheetNumber.getText());
            model.setSpecifications(getText(binding.mleSpecSection));
            model.setSubmittal_response(getText(binding.mleResponse));
            model.setStatus(binding.letStatus.getSpinner().getSelectedValue());
            model.setInternal_response(binding.letResponse.getSpinner().getSelectedValue());
            model.setInternal_response_comment(binding.letComment.getText());

            if (gson.toJson(submittalDetail).equals(gson.toJson(model))) {
                if (isSaveChanges) {
                    return true;
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * Because && binds tighter than ||, the outer test passes when the ID is editable and filled,
     * or a project is set, or the title is filled. A blank form gets the generic required-fields
     * message. Otherwise ID, title and project are checked in that order, and the first missing
     * one switches to the first tab with its own message. For example, a title alone with no
     * project ends with "Please Select Project".
     */
    public boolean isValidData() {
        if (binding.letSumittalsId == null) {
            return false;
        }

        if (binding.letSumittalsId.isEnabled() && !binding.letSumittalsId.getText().trim().equalsIgnoreCase("") || selectedProject != null || !binding.letTitle.getText().trim().equalsIgnoreCase("")) {
            if (binding.letSumittalsId.getText().trim().equalsIgnoreCase("")) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Enter ID#", false);
                return false;
            } else if (binding.letTitle.getText().trim().equalsIgnoreCase("")) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Title", false);
                return false;
            } else if (selectedProject == null) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Project", false);
                return false;
            } else {
                return true;
            }
        } else {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
    }

    /**
     * Gathers every selection into the request map and enqueues add_submittal for a new record or
     * a copy, update_submittal for an existing one. A copy also sends its items from AddCopyItems.
     * Ids of unset selections are sent as "".
     */
    public void saveData() {
        startprogressdialog();
        String project_id = "";
        StringBuilder sentTo = new StringBuilder();
        if (selectedProject != null) {
            if (selectedProject.getId().isEmpty()) {
                project_id = selectedProject.getProject_id();
            } else {
                project_id = selectedProject.getId();
            }
        }

        // Writes recipients as comma-separated "userId|contactId" pairs, the format setsendToEmp
        // parses. For two recipients this gives "u1|c1,u2|c2".
        if (employeeHashMap.size() != 0) {
            for (String selectedKey : employeeHashMap.keySet()) {
                Employee con = employeeHashMap.get(selectedKey);
                if (con != null) {
                    if (sentTo.toString().equalsIgnoreCase("")) {
                        sentTo = new StringBuilder(con.getUser_id() + "|" + con.getContact_id());
                    } else {
                        sentTo.append(",").append(con.getUser_id()).append("|").append(con.getContact_id());
                    }
                }
            }
        }

        String submitted_by = "";
        String submitted_by_contact_id = "";

        if (selectedSubmittedBy != null) {
            submitted_by = selectedSubmittedBy.getUser_id();
            submitted_by_contact_id = selectedSubmittedBy.getContact_id();
        }
        String co_ordinator = "";
        String co_ordinator_contact_id = "";
        if (selectedCoordinator != null) {
            co_ordinator = selectedCoordinator.getUser_id();
            co_ordinator_contact_id = selectedCoordinator.getContact_id();
        }
        String external_approved_by = "";
        String external_approved_by_contact_id = "";
        if (selectedExInternal != null) {
            external_approved_by = selectedExInternal.getUser_id();
            external_approved_by_contact_id = selectedExInternal.getContact_id();
        }
        String internal_approved_by = "";
        if (selectedInternal != null)
            internal_approved_by = selectedInternal.getUser_id();

        String assigned_contact_id = "";
        String assigned_to = "";
        if (selectedAssContractorBy != null) {
            assigned_to = selectedAssContractorBy.getUser_id();
            assigned_contact_id = selectedAssContractorBy.getContact_id();
        }


        HashMap<String, String> map = new HashMap<>();
        // An update always sends the ID field's text. A new record sends it only when the ID is
        // editable, so that a read-only field's label is never sent as an id.
        if (submittalDetail != null && !activity.isCopy) {
            map.put("op", "update_submittal");
            map.put("submittal_id", submittalDetail.getSubmittal_id());
            map.put("custom_submittal_id", binding.letSumittalsId.getText());
        } else {
            map.put("op", "add_submittal");
            if (binding.letSumittalsId.isEnabled())
                map.put("custom_submittal_id", binding.letSumittalsId.getText());
        }
        map.put("assigned_to", assigned_to);
        map.put("assigned_contact_id", assigned_contact_id);
        map.put("title", binding.letTitle.getText());
        map.put("project_id", project_id);
        map.put("submitted_by", submitted_by);
        map.put("submitted_by_contact_id", submitted_by_contact_id);
        map.put("co_ordinator", co_ordinator);
        map.put("co_ordinator_contact_id", co_ordinator_contact_id);
        map.put("external_approved_by", external_approved_by);
        map.put("external_approved_by_contact_id", external_approved_by_contact_id);
        map.put("internal_approved_by", internal_approved_by);
        map.put("sent_to", sentTo.toString());
        // Dates go from the app's display format to the format convvertDateTommddyyyy produces
        // before sending.
        map.put("submittal_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letSubmittedDate.getText().trim()));
        map.put("date_received", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDateReceived.getText().trim()));
        map.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDueDate.getText().trim()));
        map.put("plan_sheet_number", binding.letPlanSheetNumber.getText());
        map.put("specifications", getText(binding.mleSpecSection));
        map.put("submittal_response", getText(binding.mleResponse));
        map.put("internal_response", binding.letResponse.getSpinner().getSelectedValue());
        map.put("internal_response_comment", binding.letComment.getText());
        map.put("status", binding.letStatus.getSpinner().getSelectedValue());
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());

        ArrayList<JsonObject> array = new ArrayList<>();
        if (activity.isCopy) {
            array = AddCopyItems();
        }


        Call<SubmittalDetailResponce> call = mAPIService.update_submittals(map, array);
        call.enqueue(new Callback<SubmittalDetailResponce>() {
            @Override
            public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                // The save button is re-enabled on success and on failure alike, so that the user
                // can save again.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The event is tracked as "Added" for a new record or a copy and as
                        // "Updated" otherwise; the check runs before submittalDetail is replaced
                        // by the saved record.
                        if (submittalDetail == null || activity.isCopy) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(activity.menuModule, "Updated");
                        }
                        submittalDetail = response.body().getData();
                        try {
                            // Posts "refreshSubmittals" so that listening screens reload their
                            // lists.
                            EventBus.getDefault().post(new DefaultEvent("refreshSubmittals", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A normal save stores custom fields and opens the preview of the saved
                        // record. The "AddMannual" chain instead copies the saved custom-field
                        // data onto the record, refills this form, reapplies the ID setting and
                        // opens the add-item screen for the now-saved submittal.
                        if (ACTION.isEmpty()) {
                            activity.saveCustomFields(submittalDetail, customForm -> activity.openPreview(submittalDetail, response.body().getMessage(), customForm));
                        } else if ("AddMannual".equals(ACTION)) {
                            activity.saveCustomFields(submittalDetail, customForm -> {
                                if (customForm != null) {
                                    submittalDetail.setCustom_field_form_json_decode(customForm.getCustom_field_form_json_decode());
                                    submittalDetail.setForm_array(customForm.getForm_array());
                                    submittalDetail.setCustom_field_id(customForm.getCustom_field_id());
                                }
                                ContractorApplication.showToast(activity, response.body().getMessage(), true);
                                updateView();
                                setSubmittalsIdSetting();
                                addMannualItem();
                            });
                        }
                        // Cleared after a successful save so that the next save behaves normally.
                        ACTION = "";
                    } else {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmittalDetailResponce> call, Throwable t) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * show or hide the optional fields
     */

    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }

    /**
     * A new record lists every optional field as hideable. An existing one lists only the fields
     * whose text is empty and forces the filled ones visible. Response and comment follow the
     * internal approver field: without an approver both are hideable.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (submittalDetail == null) {
            hideShowView.add(binding.letDueDate);
            hideShowView.add(binding.letPlanSheetNumber);
            hideShowView.add(binding.letDateReceived);
            hideShowView.add(binding.mleSpecSection);
            hideShowView.add(binding.mleResponse);
            hideShowView.add(binding.letInternal);
            hideShowView.add(binding.letResponse);
            hideShowView.add(binding.letComment);
            hideShowView.add(binding.letExternal);
        } else {
            if (checkIsEmpty(binding.letDueDate.getText())) {
                hideShowView.add(binding.letDueDate);
            } else {
                binding.letDueDate.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letPlanSheetNumber.getText())) {
                hideShowView.add(binding.letPlanSheetNumber);
            } else {
                binding.letPlanSheetNumber.setVisibility(View.VISIBLE);
            }


            if (checkIsEmpty(binding.letDateReceived.getText())) {
                hideShowView.add(binding.letDateReceived);
            } else {
                binding.letDateReceived.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.mleSpecSection.getText())) {
                hideShowView.add(binding.mleSpecSection);
            } else {
                binding.mleSpecSection.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.mleResponse.getText())) {
                hideShowView.add(binding.mleResponse);
            } else {
                binding.mleResponse.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letExternal.getText())) {
                hideShowView.add(binding.letExternal);
            } else {
                binding.letExternal.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letInternal.getText())) {
                hideShowView.add(binding.letInternal);
            } else {
                binding.letInternal.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letInternal.getText())) {
                hideShowView.add(binding.letResponse);
                hideShowView.add(binding.letComment);
            } else {
                binding.letResponse.setVisibility(View.VISIBLE);
                binding.letComment.setVisibility(View.VISIBLE);
            }
        }
    }
}
