/*
 * Drives the edit form for a request-for-information correspondence record, for both creating a
 * new record and editing one the application holds as its current model. After the view is
 * created, the form is filled either from the stored record or with defaults: the project from the
 * main screen or the launching intent, the logged-in user as sender, and the current date and
 * time. Date, time and status pickers work in place, while project, change order and contact
 * pickers are separate activities that return through onActivityResult, keyed by request code.
 * Contact pickers exchange selections through the static ConstantData.seletedHashMap. The shared
 * isBaseOpen flag keeps a second picker from opening while one is showing. saveData uploads
 * pending images, posts an add or update request and hands the returned record to the activity's
 * preview, while isSaveChanges compares the form against the stored record.
 */
package com.torvenor.correspondence;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.databinding.EditRfiNoyiceActivityBinding;
import com.torvenor.dialog_activity.ChangeOrderListDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderUpdateResponce;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab fragment of EditCorrespondenceActivity, whose binding, tabs and helper methods it uses
 * directly, so it expects to be attached to that activity.
 */
public class DetailsRFINoticeFragment extends BaseTabFragment {
    /**
     * Set in onAttach only when the host is EditCorrespondenceActivity; almost every other method
     * dereferences it without a null check.
     */
    EditCorrespondenceActivity activity;

    LanguageHelper languageHelper;
    EditRfiNoyiceActivityBinding binding;
    /**
     * Null means a new record is being created; it selects the add or update operation, the
     * defaults in initViews and which fields start hidden.
     */
    CorrespondenceData correspondenceData;
    /**
     * Built in onViewCreated after the fields are filled, so each picker opens on the date already
     * in its field; the click listeners only show them.
     */
    private CustomDatePickerDialog endDatePickerDialog, ResponseReceivedDatePickerDialog, ResponseNeededDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private ProjectData selectedProject;
    /**
     * Sender of the record; on edit it carries only the user id, and its id becomes user_from on
     * save and in the change comparison.
     */
    public Employee FromContact = null;
    /**
     * Change order linked to the record, set from the application's model map, a detail request or
     * the change order picker; its id is sent as change_order_id.
     */
    public ChangeOrderData selectedChangeOrder;
    /**
     * Views that the "common fields" toggle hides and "all fields" shows; rebuilt by
     * handleViewHideShow from the current field contents.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Selected "To" contacts keyed by picker id; insertion order decides the order of the
     * comma-joined user_to value built in saveRecord.
     */
    private LinkedHashMap<String, Employee> ToemployeeHashMap = new LinkedHashMap<>();
    /**
     * Selected "Cc" contacts, keyed by plain user id when loaded from the record and by whatever
     * key the picker uses after a selection.
     */
    private LinkedHashMap<String, Employee> ccemployeeHashMap = new LinkedHashMap<>();
    /**
     * Status options filtered from the user's types list; filled once in setSpinnerData.
     */
    ArrayList<Types> statusArray = new ArrayList<>();

    Modules menuModule;
    User loginUserData;
    Gson gson;
    /**
     * Set to true when the project, To or Cc picker returns a result, so isSaveChanges reports a
     * change even if the compared JSON is unchanged.
     */
    private boolean isSaveChanges = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded so attaching to another host leaves activity null instead of
        // throwing here.
        if (context instanceof EditCorrespondenceActivity) {
            activity = (EditCorrespondenceActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record to edit is handed over through the application's shared model slot; any other
        // model type leaves this as a new record.
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is what the fragment manager attaches.
        binding = EditRfiNoyiceActivityBinding.inflate(inflater);
        View view = binding.getRoot();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order below matters: languageHelper must exist before initViews sets the title,
        // initViews and setModuleSetting fill the fields that the date pickers read as their start
        // dates, and handleViewHideShow runs last because it checks the filled texts.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(activity, getClass());
        initViews();
        setListeners();
        setModuleSetting();
        getModuleSetting();
        setEndtDateTimeField();
        setResponseReceivedDatePickerDialog();
        setResponseNeededDatePickerDialog();
        setSpinnerData();
        handleViewHideShow();

    }

    private void setSpinnerData() {

        // Keeps only entries whose type is "correspondence_rfi", comparing without case, so the
        // spinner lists RFI statuses alone.
        ArrayList<Types> dataArrayList = application.getUserData().getTypes();
        for (int i = 0; i < dataArrayList.size(); i++) {
            if (dataArrayList.get(i).getType().equalsIgnoreCase("correspondence_rfi")) {
                statusArray.add(dataArrayList.get(i));
            }
        }
        binding.letStatus.getSpinner().setItems(statusArray);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);
        // Picking an item writes its display name into the status field; the stored value is read
        // later with getSelectedValue.
        binding.letStatus.getSpinner().build(selectedItem -> binding.letStatus.setText(selectedItem.getName()));

        // An existing record preselects its saved status; a new one starts on the draft status
        // key.
        if (correspondenceData != null) {
            binding.letStatus.getSpinner().setSelectedValue(correspondenceData.getRfi_status());
        } else {
            binding.letStatus.getSpinner().setSelectedValue("correspondence_rfi_draft");
        }
    }


    public void initViews() {

        // Title is run through languageHelper so it appears in the user's language.
        activity.binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_request_for_information)));

        gson = new Gson();
        loginUserData = application.getLoginUser();
        // The API service is needed by setChangeOrder, which may fetch change order details during
        // updateView below.
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("correspondences");

        // Shared formatter for all three date pickers, using the application's date format so the
        // text matches what getDateToMillis parses back.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        if (correspondenceData != null) {
            updateView();
        } else {
            // For a new record the project currently chosen on the main screen is used first; a
            // "fromProject" intent extra checked next overrides it.
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letProject.setText(selectedProject.getProject_name());
            }
            if (requireActivity().getIntent().hasExtra("fromProject")) {
                selectedProject = new ProjectData();
                selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                binding.letProject.setText(selectedProject.getProject_name());
            }
            // A new record defaults its sender to the logged-in user, copying name, company,
            // display name and user id.
            Employee contect = new Employee();
            contect.setFirst_name(loginUserData.getFirst_name());
            contect.setLast_name(loginUserData.getLast_name());
            contect.setCompany_id(loginUserData.getCompany_id());
            contect.setDisplay_name(loginUserData.getDisplay_name());
            contect.setUser_id(loginUserData.getUser_id());
            FromContact = contect;
            binding.letFrom.setText(FromContact.getDisplay_name());

            // Date uses the application's format and time a 12-hour pattern, both taken from the
            // current moment, then passed through getFormattedTime.
            String date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            binding.letDate.setText(date);
            binding.etTime.setText(ConstantData.getFormattedTime(time));
            // On edit, setAttachments is reached through updateView instead, after the project id
            // is known.
            setAttachments();
        }

    }

    private void setListeners() {
        // Switching back to common fields recomputes the hide list first, so fields filled since
        // the view opened stay visible.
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
        // The keyboard is hidden before the time dialog; setTime itself checks isBaseOpen.
        binding.etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();

        });

        // isBaseOpen is set before showing and cleared by the dialog's set, dismiss and cancel
        // listeners, so repeated taps cannot stack dialogs.
        binding.letResponseReceived.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (!isBaseOpen) {
                isBaseOpen = true;
                ResponseReceivedDatePickerDialog.show();
            }

        });
        binding.letResponseNeededBy.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);

            if (!isBaseOpen) {
                isBaseOpen = true;
                ResponseNeededDatePickerDialog.show();
            }

        });
        binding.letDate.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);

            if (!isBaseOpen) {
                isBaseOpen = true;
                endDatePickerDialog.show();
            }

        });


        // The field only forwards the tap to its spinner, whose selection callback was wired in
        // setSpinnerData.
        binding.letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();
        });
        // Project picker returns with request code 200; the chosen project itself comes back
        // through the application's intent map, not the result intent.
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("isSite", false);
                intent.putExtra("CompletedProjectVisible", projectsModules.getCorrespondences());
                intent.putExtra("whichScreen", "RFI");
                startActivityForResult(intent, 200);
            }

        });

        // With no project chosen an empty project id is sent; the result arrives under request
        // code 101.
        binding.letChangeOrder.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                String projectId = selectedProject != null ? selectedProject.getId() : "";
                Intent pickChangeOrder = new Intent(activity, ChangeOrderListDialog.class);
                pickChangeOrder.putExtra("project_id", projectId);
                pickChangeOrder.putExtra("whichScreen", "rifNotice");
                startActivityForResult(pickChangeOrder, 101);
            }
        });

        // The To map itself is placed in the shared static slot so the picker starts with the
        // current selection; code 500 reads the slot back.
        binding.letTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = ToemployeeHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "scheduleNotice");
                String outline = "";
                if (selectedProject != null) {
                    outline = selectedProject.getId();
                }
                // With a project the picker is told to show it and limit by its id; otherwise an
                // empty id is sent and the project view is hidden.
                if (!checkIdIsEmpty(outline)) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", outline);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 500);
            }
        });
        // Same flow as the To picker but for Cc contacts, returning under request code 501.
        binding.letCc.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = ccemployeeHashMap;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "scheduleNotice");
                String outline = "";
                if (selectedProject != null) {
                    outline = selectedProject.getId();
                }
                if (!checkIdIsEmpty(outline)) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", outline);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 501);
            }
        });

        // Sender picker is single-selection and is seeded with the current sender, keyed by user
        // id; the result comes back under request code 400.
        binding.letFrom.setOnClickListener(v -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);

                LinkedHashMap<String, Employee> hashMapss = new LinkedHashMap<>();
                try {
                    if (FromContact != null) {
                        hashMapss.put(FromContact.getUser_id(), FromContact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ConstantData.seletedHashMap = hashMapss;
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "emp_crew");

                String outline = "";
                try {
                    if (selectedProject != null) {
                        outline = selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike the To and Cc pickers this checks the id with a plain empty-string
                // comparison.
                if (!outline.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", outline);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 400);

            }

        });
    }

    /**
     * Start date comes from the field text parsed with the application's format; an empty field
     * leaves the picker on today.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText())));
        }
        // The chosen day is written back as text through dateFormatter, the same format used for
        // parsing, so reopening starts on that day.
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Both dismiss and cancel clear isBaseOpen; without this the guarded listeners would never
        // open a picker again.
        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // A custom cancel button replaces the default so it also clears the guard flag.
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The correspondence date cannot be set after today; the two response date pickers set no
        // such limit.
        endDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

    }

    /**
     * Same construction as the correspondence date picker, for the "response needed by" field,
     * with no maximum date.
     */
    private void setResponseNeededDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letResponseNeededBy.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letResponseNeededBy.getEditText())));
        }
        ResponseNeededDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letResponseNeededBy.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ResponseNeededDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        ResponseNeededDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResponseNeededDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    /**
     * Same construction for the "response received" field; its start date is the field's text when
     * it has one.
     */
    private void setResponseReceivedDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letResponseReceived.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letResponseReceived.getEditText())));
        }
        ResponseReceivedDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letResponseReceived.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ResponseReceivedDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        ResponseReceivedDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResponseReceivedDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    /**
     * Gives the attachment view the module and project id, then loads the record's stored files
     * when editing; an empty id is passed when no project is chosen.
     */
    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            binding.incEditAttchView.editAttachmentView.setProject_id("");
        }

        if (correspondenceData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(correspondenceData.getAws_files()));
        }
    }


    /**
     * Opens a 12-hour time picker starting on the time in the field, or the current time when the
     * field is empty.
     */
    public void setTime() {
        Calendar c = Calendar.getInstance();
        if (!checkIsEmpty(getText(binding.etTime))) {
            c.setTime(ConstantData.getTimeToDate(getText(binding.etTime)));
        }
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Converts the 24-hour result to 12-hour text: 13 becomes "1 … PM", 0 becomes "12 … AM",
        // 12 stays "12 … PM" and 9 stays "9 … AM".
        TimePickerDialog dialog = new TimePickerDialog(activity, (view, hourOfDay1, minute1) -> {
            isBaseOpen = false;
            String dayNight = "AM";
            if (hourOfDay1 > 12) {
                hourOfDay1 = hourOfDay1 - 12;
                dayNight = "PM";
            } else if (hourOfDay1 == 0) {
                hourOfDay1 = hourOfDay1 + 12;
            } else if (hourOfDay1 == 12) {
                dayNight = "PM";
            }
            String min;
            // Pads single-digit minutes, so 14:05 is shown as "2:05 PM".
            if (minute1 < 10)
                min = "0" + minute1;
            else
                min = String.valueOf(minute1);
            String aTime = hourOfDay1 + ":" + min + " " + dayNight;
            binding.etTime.setText(aTime);
        }, hourOfDay, minute, false);
        dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);
        dialog.setOnDismissListener(dialog12 -> isBaseOpen = false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog13, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog13.cancel();
                isBaseOpen = false;
            }
        });
        dialog.setTitle("Select Time");
        // The dialog is built on every call but shown only when no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            dialog.show();
        }
    }

    /**
     * Shows the To selection: empty map gives empty text, one entry gives that contact's display
     * name, more gives a count such as "3 Selected".
     */
    public void employeeSelected() {
        if (ToemployeeHashMap.size() != 0) {
            if (ToemployeeHashMap.size() <= 1) {
                StringBuilder employee = new StringBuilder();
                for (String id : ToemployeeHashMap.keySet()) {
                    Employee em = ToemployeeHashMap.get(id);
                    if (em != null) {
                        // The comma branch is reached only when one entry was skipped as null,
                        // since this loop runs for maps of at most one entry.
                        if (employee.toString().equalsIgnoreCase("")) {
                            employee = new StringBuilder(em.getDisplay_name());
                        } else {
                            employee.append(", ").append(em.getDisplay_name());
                        }
                    }
                }
                binding.letTo.setText(employee.toString());
            } else {
                binding.letTo.setText(ToemployeeHashMap.size() + " Selected");
            }
        } else {
            binding.letTo.setText("");
        }
    }

    /**
     * Same labelling as employeeSelected, applied to the Cc map and field.
     */
    public void ccemployeeSelected() {
        if (ccemployeeHashMap.size() != 0) {
            if (ccemployeeHashMap.size() <= 1) {
                StringBuilder employee = new StringBuilder();
                for (String id : ccemployeeHashMap.keySet()) {
                    Employee em = ccemployeeHashMap.get(id);
                    if (em != null) {
                        if (employee.toString().equalsIgnoreCase("")) {
                            employee = new StringBuilder(em.getDisplay_name());
                        } else {
                            employee.append(", ").append(em.getDisplay_name());
                        }
                    }
                }
                binding.letCc.setText(employee.toString());
            } else {
                binding.letCc.setText(ccemployeeHashMap.size() + " Selected");
            }
        } else {
            binding.letCc.setText("");
        }
    }

    /**
     * Fills the form from the stored record; called only from initViews when editing.
     */
    private void updateView() {
        binding.letDate.setText(correspondenceData.getCorrespondence_date());
        binding.etTime.setText(ConstantData.getFormattedTime(correspondenceData.getCorrespondence_time()));
        binding.letPlanSheetNumber.setText(correspondenceData.getPlan_sheet_no());
        binding.letFrom.setText(correspondenceData.getFrom_username());
        binding.letStatus.setText(correspondenceData.getRfi_status_name());

        if (!checkIdIsEmpty(correspondenceData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(correspondenceData.getProject_id());
            selectedProject.setProject_name(correspondenceData.getProject_name());
            binding.letProject.setText(correspondenceData.getProject_name());
            // Label reads "Project" or "Opportunity" depending on the record's project type;
            // records without a project keep "Project".
            if (correspondenceData.getPrj_type().equals("project")) {
                binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            } else {
                binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));

            }
        } else {
            binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
        }
        // The sender is rebuilt with only the user id; the field already shows the stored sender
        // name as text.
        Employee contect = new Employee();
        contect.setUser_id(correspondenceData.getUser_from());
        FromContact = new Employee();
        FromContact = contect;

        binding.letResponseReceived.setText(correspondenceData.getResponse_received());
        binding.letResponseNeededBy.setText(correspondenceData.getResponse_needed_by());
        binding.mleInformationRequired.setText(correspondenceData.getInfo_request());
        binding.mleReferencedArea.setText(correspondenceData.getReference_area_of_question());

        binding.mleResponse.setText(correspondenceData.getResolution_notes());
        // Creator line is built from the record's added date, time and employee.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));
        // Recipient maps are filled before the change order and attachments, which do not depend
        // on them.
        setSelectedToEmpploye();
        setSelectedCCEmpploye();
        setChangeOrder();
        setAttachments();
    }

    public void setSelectedToEmpploye() {
        if (correspondenceData.getUser_details() != null) {
            // For user_to "12|5,14|9" with details for users 12 then 14, entry 0 gets contact 5
            // and entry 1 contact 9; a shorter or misaligned list leaves the contact id unset.
            String[] userTo = correspondenceData.getUser_to().split(",");
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                Employee contect = new Employee();
                contect.setFirst_name(correspondenceData.getUser_details().get(i).getFirst_name());
                contect.setLast_name(correspondenceData.getUser_details().get(i).getLast_name());
                contect.setDisplay_name(correspondenceData.getUser_details().get(i).getDisplay_name());
                contect.setUser_id(correspondenceData.getUser_details().get(i).getUser_id());
                // The contact id comes from the "userId|contactId" pair at the same place in
                // user_to when that pair has the same user id; the key is the picker's.
                String[] pair = i < userTo.length ? userTo[i].split("\\|") : new String[0];
                if (pair.length > 1 && pair[0].trim().equals(contect.getUser_id())) {
                    contect.setContact_id(pair[1].trim());
                }
                // Keyed the same way the directory picker keys its entries, so a reopened picker
                // recognises these contacts as selected.
                ToemployeeHashMap.put(SelectDirectory.getUserId(contect), contect);
            }
            employeeSelected();
        }

    }

    /**
     * Cc contacts are keyed by plain user id and carry no contact id, so saveRecord joins them
     * with whatever contact id the Employee holds.
     */
    public void setSelectedCCEmpploye() {
        if (correspondenceData.getUser_cc_details() != null) {
            for (int i = 0; i < correspondenceData.getUser_cc_details().size(); i++) {
                Employee contect = new Employee();
                contect.setFirst_name(correspondenceData.getUser_cc_details().get(i).getFirst_name());
                contect.setLast_name(correspondenceData.getUser_cc_details().get(i).getLast_name());
                contect.setDisplay_name(correspondenceData.getUser_cc_details().get(i).getDisplay_name());
                contect.setUser_id(correspondenceData.getUser_cc_details().get(i).getUser_id());
                ccemployeeHashMap.put(contect.getUser_id(), contect);
            }
            ccemployeeSelected();
        }
    }

    // Compares the stored record with one built from the current form values.
    public boolean isSaveChanges() {
        // This local result shadows the field of the same name; the field is read below as
        // this.isSaveChanges.
        boolean isSaveChanges = false;
        if (correspondenceData != null) {
            String employeeId = "";
            if (FromContact != null) {
                employeeId = FromContact.getUser_id();
            }
            String projectId = "";
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            }
            // With no project chosen in the form, the stored project id is used so the comparison
            // does not flag a change.
            if (projectId.equalsIgnoreCase("")) {
                projectId = correspondenceData.getProject_id();
            }

            String changeOrderId = "";
            if (selectedChangeOrder != null) {
                changeOrderId = selectedChangeOrder.getChange_order_id();
            }

            // An empty stored change order id is normalised to "" on the stored record itself,
            // matching the "" used below when none is selected.
            if (checkIdIsEmpty(correspondenceData.getChange_order_id())) {
                correspondenceData.setChange_order_id("");
            }
            // A Gson round trip gives an independent copy, so filling it with form values leaves
            // the stored record untouched for comparison.
            CorrespondenceData correspondenceData1 = gson.fromJson(gson.toJson(correspondenceData), CorrespondenceData.class);


            try {
                correspondenceData1.setCorrespondence_time(getText(binding.etTime));
                correspondenceData1.setCorrespondence_date((binding.letDate.getText().trim()));
                correspondenceData1.setCompany_correspondence_id(binding.letItemHash.getText().trim());

                correspondenceData1.setInfo_request(getText(binding.mleInformationRequired));
                correspondenceData1.setReference_area_of_question(getText(binding.mleReferencedArea));
                correspondenceData1.setPlan_sheet_no((binding.letPlanSheetNumber.getText().trim()));
                correspondenceData1.setResolution_notes(getText(binding.mleResponse));
                correspondenceData1.setResponse_received(binding.letResponseReceived.getText().trim());
                correspondenceData1.setResponse_needed_by(binding.letResponseNeededBy.getText().trim());

                correspondenceData1.setRfi_status(binding.letStatus.getSpinner().getSelectedValue());
                correspondenceData1.setChange_order_id(changeOrderId);
                correspondenceData1.setUser_from(employeeId);
                correspondenceData1.setProject_id(projectId);

                // When the item field is editable its untrimmed text replaces the trimmed value
                // set above.
                if (binding.letItemHash.isEnabled()) {
                    correspondenceData1.setCompany_correspondence_id(binding.letItemHash.getText());
                }
                String data1 = gson.toJson(this.correspondenceData);
                String data2 = gson.toJson(correspondenceData1);
                // Identical JSON with no picker change still counts as changed if the attachment
                // view holds images still to upload.
                if (data1.equals(data2) && !this.isSaveChanges) {
                    if (binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload()) {
                        isSaveChanges = true;
                    }

                } else {
                    isSaveChanges = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSaveChanges;
    }

    /**
     * Shows the linked change order, using one cached in the application's model map when present
     * and otherwise fetching it by the record's change order id.
     */
    public void setChangeOrder() {
        try {
            if (application.getModelTypeMap().get("ChangeOrderData") instanceof ChangeOrderData) {
                selectedChangeOrder = (ChangeOrderData) application.getModelTypeMap().get("ChangeOrderData");
                if (selectedChangeOrder != null) {
                    binding.letChangeOrder.setText("#" + selectedChangeOrder.getCompany_order_id() + " - " + selectedChangeOrder.getProject_name() + " - " + selectedChangeOrder.getSubject());
                }

                // The progress dialog is stopped in every path, including the network response and
                // failure callbacks.
                stopprogressdialog();
            } else {
                if (checkIdIsEmpty(correspondenceData.getChange_order_id())) {
                    stopprogressdialog();
                } else {
                    Call<ChangeOrderUpdateResponce> call = mAPIService.get_change_order_detail("get_change_order_detail", correspondenceData.getChange_order_id(), menuModule.getModule_id(), loginUserData.getCompany_id(),
                            loginUserData.getUser_id());
                    call.enqueue(new Callback<ChangeOrderUpdateResponce>() {
                        @Override
                        public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful()) {
                                // Only a body whose success flag is "1" replaces the selection;
                                // other responses leave the field as it was.
                                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {

                                    selectedChangeOrder = response.body().getData();
                                    binding.letChangeOrder.setText("#" + selectedChangeOrder.getCompany_order_id() + " - " + selectedChangeOrder.getProject_name() + " - " + selectedChangeOrder.getSubject());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                            stopprogressdialog();
                        }

                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the bottom tabs and the field toggle while the keyboard is open and restores them when
     * it closes; the tabs are handled only when custom fields are writable.
     */
    public void isKeyBoardOpen(boolean isOpen) {
        if (application.isWriteCustomFields()) {
            if (isOpen) {
                activity.binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                activity.showBottomView(activity.binding.incEditTablayout.bottomTabs);
            }
        }

        if (isOpen) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        } else {
            activity.showBottomView(binding.incFieldChangeBtn.tvFieldSwicher);
        }
    }

    /**
     * For new records with custom-field write access, fetches the module settings and passes the
     * parsed custom field list to the activity; a parse failure passes an empty list, and a
     * response without the key changes nothing.
     */
    private void getModuleSetting() {
        if (correspondenceData == null) {
            if (!application.isWriteCustomFields()) {
                return;
            }
            CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), response -> {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("custom_field_form_json_decode")) {
                        try {
                            String custom_field_form_json_decode = jsonObject.getString("custom_field_form_json_decode");

                            ArrayList<CustomField> stringArrayListLinkedHashMap = new Gson().fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                            }.getType());
                            activity.setCustomFields(stringArrayListLinkedHashMap);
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

    /**
     * Sets up the item number field from ConstantData.OWNRFI: "1" makes it editable, "2" also
     * prefills OWNRFINumber for new records unless it is 0, and any other value locks it, showing
     * "Save to View" for new records.
     */
    private void setModuleSetting() {
        try {
            binding.letItemHash.setEnabled(true);
            if (ConstantData.OWNRFI.equalsIgnoreCase("1")) {
                binding.letItemHash.setEnabled(true);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                }
            } else if (ConstantData.OWNRFI.equalsIgnoreCase("2")) {
                binding.letItemHash.setEnabled(true);
                if (correspondenceData != null) {
                    binding.letItemHash.setText(correspondenceData.getCompany_correspondence_id());
                } else {
                    binding.letItemHash.setText(ConstantData.OWNRFINumber == 0 ? "" : ConstantData.OWNRFINumber + "");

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

            // The field is mandatory exactly when it is editable, and greyed out exactly when it
            // is not.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The attachment view sees every result first; if it throws, the pickers below are not
        // handled for that result.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        switch (requestCode) {
            case 101: {
                // All branches here treat result code 10 as a completed selection; other codes
                // leave the state unchanged.
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {

                        // A returned order with an empty id clears the selection, while a null
                        // order only clears the text.
                        selectedChangeOrder = (ChangeOrderData) data.getSerializableExtra("data");
                        if (selectedChangeOrder != null) {
                            if (!checkIdIsEmpty(selectedChangeOrder.getChange_order_id())) {
                                try {
                                    binding.letChangeOrder.setText("#" + selectedChangeOrder.getCompany_order_id() + " - " + selectedChangeOrder.getProject_name() + " - " + selectedChangeOrder.getSubject());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                selectedChangeOrder = null;
                                binding.letChangeOrder.setText("");
                            }
                        } else {
                            binding.letChangeOrder.setText("");
                        }
                    }
                }
                break;
            }
            case 200:
                try {
                    if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection")) {

                        // The chosen project is passed through the application's intent map and
                        // removed after reading so it is not picked up again later.
                        if (application.getIntentMap().containsKey("project_data")) {

                            String old_project_id = "";
                            if (selectedProject != null) {
                                old_project_id = selectedProject.getId();
                            }
                            isSaveChanges = true;
                            selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                            application.getIntentMap().remove("project_data");
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                binding.letProject.setText("" + selectedProject.getProject_name());
                                binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                                // Label switches between "Project" and "Opportunity" using the
                                // project's record type.
                                if (selectedProject.getPrj_record_type().equals("project")) {
                                    binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                } else {
                                    binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
                                }

                            } else {
                                // An empty choice clears the project and resets the label and
                                // attachment project id.
                                selectedProject = null;
                                binding.letProject.setText("");
                                binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                binding.incEditAttchView.editAttachmentView.setProject_id("");
                            }
                            String project_id = "";
                            if (selectedProject != null) {
                                project_id = selectedProject.getId();
                            }
                            // Changing project drops the change order: old id "7" and new id "9"
                            // clear it, while reselecting "7" keeps it.
                            if (!old_project_id.equals(project_id)) {
                                selectedChangeOrder = null;
                                binding.letChangeOrder.setText("");

                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 500:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // Adopts the map the picker left in the shared slot and gives the slot a fresh
                    // map so the next picker does not start from this selection.
                    ToemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
            case 501:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // Same hand-off as the To picker, for Cc contacts.
                    ccemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    ccemployeeSelected();
                }
                break;

            case 400: {
                if (resultCode == 10) {
                    try {
                        // Only the first entry of the returned map becomes the sender; an empty
                        // map clears the sender and its text.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            LinkedHashMap<String, Employee> seletedHashMap = ConstantData.seletedHashMap;
                            Iterator<String> keys = seletedHashMap.keySet().iterator();
                            if (keys.hasNext()) {
                                String key = keys.next();
                                FromContact = seletedHashMap.get(key);
                                binding.letFrom.setText(FromContact.getDisplay_name());
                            }

                        } else {
                            FromContact = null;
                            binding.letFrom.setText("");
                        }
                        // The shared slot is reset after either outcome.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

    }

    /**
     * For a new record the optional fields are always put in the hide list; when editing only
     * those still empty are hidden, and filled ones are made visible.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (correspondenceData == null) {
            hideShowView.add(binding.letResponseReceived);
            hideShowView.add(binding.mleResponse);
            hideShowView.add(binding.letChangeOrder);
            hideShowView.add(binding.flDateTime);
            hideShowView.add(binding.letFrom);
            hideShowView.add(binding.letCc);
            hideShowView.add(binding.letStatus);

        } else {

            // Response received, date, from, cc and status are judged by their field text, while
            // change order and response notes are judged by the stored record.
            if (checkIsEmpty(binding.letResponseReceived.getText())) {
                hideShowView.add(binding.letResponseReceived);
            } else {
                binding.letResponseReceived.setVisibility(View.VISIBLE);
            }
            if (checkIdIsEmpty(correspondenceData.getChange_order_id())) {
                hideShowView.add(binding.letChangeOrder);
            } else {
                binding.letChangeOrder.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(correspondenceData.getResolution_notes())) {
                hideShowView.add(binding.mleResponse);
            } else {
                binding.mleResponse.setVisibility(View.VISIBLE);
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
            if (checkIsEmpty(binding.letCc.getText())) {
                hideShowView.add(binding.letCc);
            } else {
                binding.letCc.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letStatus.getText())) {
                hideShowView.add(binding.letStatus);
            } else {
                binding.letStatus.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Makes every view in the current hide list visible again through the activity.
     */
    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    /**
     * Hides every view in the current hide list through the activity.
     */
    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }

    /**
     * The save button stays disabled until the request reports success or failure; pending images
     * are uploaded first and the record is saved from their completion callback.
     */
    public void saveData() {
        activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
            binding.incEditAttchView.editAttachmentView.uploadImages(() -> {
                saveRecord();
            });
        } else {
            saveRecord();
        }

    }

    /**
     * If none of item number, project or To is filled, a generic required-fields message is shown;
     * otherwise the checks run in order and stop at the first empty field, so a filled project
     * with an empty editable item number reports "Please Enter RFI #".
     */
    public boolean isValidData() {
        if ((binding.letItemHash.isEnabled() && !checkIdIsEmpty(binding.letItemHash.getText()))
                || !checkIsEmpty(binding.letProject.getText()) || !checkIsEmpty(binding.letTo.getText())) {

            // This checks the item text even when the field is locked; for a locked new record the
            // field holds the placeholder text.
            if (checkIdIsEmpty(binding.letItemHash.getText())) {
                ContractorApplication.showToast(activity, "Please Enter RFI #", false);
                return false;
            } else if (checkIsEmpty(binding.letProject.getText())) {
                // Errors for fields on the first tab switch to tab 0 before the message so the
                // field is in view.
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Project", false);
                return false;
            } else if (checkIsEmpty(binding.letDate.getText())) {
                ContractorApplication.showToast(activity, "Please Select Date", false);
                return false;
            } else if (checkIsEmpty(getText(binding.etTime))) {
                ContractorApplication.showToast(activity, "Please Select Time", false);
                return false;
            } else if (checkIsEmpty(binding.letTo.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Contact For Field \"To\"", false);
                return false;
            } else if (checkIsEmpty(binding.mleInformationRequired.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Information Requested", false);
                return false;
            }
            return true;
        } else {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, languageHelper.getStringFromString(getString(R.string.plz_enter_all_req_fields)), false);
            return false;
        }
    }

    /**
     * Builds and posts the add or update request from the form and selections, then forwards the
     * response.
     */
    private void saveRecord() {
        // Recipients are joined as "userId|contactId" pairs separated by commas, for example
        // "12|5,14|9", in map insertion order; the same format setSelectedToEmpploye reads back.
        StringBuilder toEmployee = new StringBuilder();
        if (ToemployeeHashMap.size() != 0) {
            for (String id : ToemployeeHashMap.keySet()) {
                Employee em = ToemployeeHashMap.get(id);
                if (em != null) {
                    if (toEmployee.toString().equalsIgnoreCase("")) {
                        toEmployee = new StringBuilder(em.getUser_id() + "|" + em.getContact_id());
                    } else {
                        toEmployee.append(",").append(em.getUser_id()).append("|").append(em.getContact_id());
                    }
                }
            }
        }

        StringBuilder ccEmployee = new StringBuilder();
        if (ccemployeeHashMap.size() != 0) {
            for (String id : ccemployeeHashMap.keySet()) {
                Employee em = ccemployeeHashMap.get(id);
                if (em != null) {
                    if (ccEmployee.toString().equalsIgnoreCase("")) {
                        ccEmployee = new StringBuilder(em.getUser_id() + "|" + em.getContact_id());
                    } else {
                        ccEmployee.append(",").append(em.getUser_id()).append("|").append(em.getContact_id());
                    }
                }
            }
        }

        String employeeId = "";
        if (FromContact != null) {
            employeeId = FromContact.getUser_id();
        }

        String projectId = "";
        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }
        // With no project chosen, an existing record keeps its stored project id.
        if (projectId.equalsIgnoreCase("") && correspondenceData != null) {
            projectId = correspondenceData.getProject_id();
        }

        String changeOrderId = "";
        if (selectedChangeOrder != null) {
            changeOrderId = selectedChangeOrder.getChange_order_id();
        }

        HashMap<String, String> hashMap = new HashMap<>();
        // A new record is sent with op add_correspondence and status "0"; an existing one sends
        // its id and keeps its stored deleted flag as status.
        if (correspondenceData == null) {
            hashMap.put("op", "add_correspondence");
            hashMap.put("status", "0");
        } else {
            hashMap.put("op", "update_correspondence");
            hashMap.put("correspondence_id", correspondenceData.getCorrespondence_id());
            hashMap.put("status", correspondenceData.getIs_deleted());
        }

        hashMap.put("type", "124");
        hashMap.put("user_id", loginUserData.getUser_id());
        hashMap.put("company_id", loginUserData.getCompany_id());
        hashMap.put("project_id", projectId);
        hashMap.put("user_from", employeeId);
        // The same joined recipient strings are sent under both the singular and plural keys.
        hashMap.put("user_to", toEmployee.toString());
        hashMap.put("users_to", toEmployee.toString());
        hashMap.put("user_cc", ccEmployee.toString());
        hashMap.put("users_cc", ccEmployee.toString());
        hashMap.put("correspondence_time", getText(binding.etTime));
        // The item number text is sent both as item and as custom_correspondence_id.
        hashMap.put("item", binding.letItemHash.getText());
        hashMap.put("custom_correspondence_id", binding.letItemHash.getText());
        hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        hashMap.put("info_request", getText(binding.mleInformationRequired));
        hashMap.put("reference_area_of_question", getText(binding.mleReferencedArea));
        hashMap.put("plan_sheet_no", binding.letPlanSheetNumber.getText());
        hashMap.put("resolution_notes", getText(binding.mleResponse));
        hashMap.put("change_order_id", changeOrderId);

        // Dates are converted from the application's display format by the ConstantData helper
        // before sending.
        hashMap.put("response_received", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResponseReceived.getText().trim()));
        hashMap.put("response_needed_by", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResponseNeededBy.getText().trim()));

        hashMap.put("correspondence_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText().trim()));
        hashMap.put("rfi_status", binding.letStatus.getSpinner().getSelectedValue());
        // Gallery attachments go in the form fields, while uploaded images are sent as a separate
        // JSON list with the request.
        hashMap.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());

        ArrayList<JsonObject> attachments = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());

        PostRequest request = new PostRequest(activity, hashMap, attachments, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // The save button is re-enabled for any response that reaches this callback,
                // whatever the outcome.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                CorrespondanceUpdateResponse data1 = new Gson().fromJson(response, CorrespondanceUpdateResponse.class);
                if (data1 != null) {
                    if (data1.getSuccess().equalsIgnoreCase("1")) {
                        if (correspondenceData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(activity.menuModule, "Updated");
                        }
                        // The server's copy replaces the stored record, and the selected change
                        // order is cached in the model map so setChangeOrder can show it without a
                        // fetch.
                        correspondenceData = data1.getData();
                        application.getModelTypeMap().put("ChangeOrderData", selectedChangeOrder);
                        activity.openPreview(correspondenceData, data1.getMessage());

                    } else {
                        // A response whose success flag is not "1" only shows its message; the
                        // form stays open for correction.
                        ContractorApplication.showToast(activity, data1.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the button is re-enabled and no message is shown here.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            }
        });
        request.execute();
    }

}
