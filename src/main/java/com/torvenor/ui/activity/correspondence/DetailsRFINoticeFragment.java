/*
 * Drives the form for creating or editing a request-for-information correspondence inside
 * EditCorrespondenceActivity: it is in create mode when the application holds no
 * CorrespondenceData and in edit mode when it does. onViewCreated first fills the fields, either
 * from the record or from the login user, current project and current date and time. It then
 * builds the date pickers and status spinner from that text and finally decides which optional
 * views the field switcher may hide. Project, change order and contact choices come back through
 * onActivityResult by request code, and the inherited isBaseOpen flag lets only one picker open at
 * a time. Three public methods report unsaved changes, check required fields and start the save,
 * which ends in saveRecord sending one add or update request.
 */
package com.torvenor.ui.activity.correspondence;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import com.torvenor.databinding.EditRfiNoyiceActivityBinding;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderUpdateResponce;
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
import com.torvenor.ui.popups.dialog_activity.ChangeOrderListDialog;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form fragment for one RFI correspondence. Contact selections are handed to the directory picker
 * through the static ConstantData.seletedHashMap. A picked project comes back through the
 * application's intent map, and the last saved change order through the application's model type
 * map.
 */
public class DetailsRFINoticeFragment extends BaseTabFragment {
    /**
     * Set only in onAttach when the host is an EditCorrespondenceActivity; it stays null under any
     * other host. The methods below call it directly, so that host is a precondition.
     */
    EditCorrespondenceActivity activity;
    EditRfiNoyiceActivityBinding binding;
    private ProjectData selectedProject;
    /**
     * Single sender. In create mode it is a copy of the login user. In edit mode it carries only
     * the stored user id. It is null after the From picker returns an empty selection.
     */
    public Employee FromContact = null;
    /**
     * Filled from the application's model map, from a server lookup, or from the change order
     * picker. It is cleared by the cross button and whenever the chosen project id changes.
     */
    public ChangeOrderData selectedChangeOrder;
    Gson gson;
    LanguageHelper languageHelper;
    /**
     * Optional views that the field switcher hides in "common" mode and reveals in "all" mode.
     * handleViewHideShow rebuilds it from scratch.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Built once in onViewCreated. Each one opens on the date its field held at that moment, or on
     * today when the field was empty.
     */
    private CustomDatePickerDialog endDatePickerDialog, ResponseReceivedDatePickerDialog, ResponseNeededDatePickerDialog;
    /**
     * Shared by all three date pickers so their output is in the application's date format. That
     * is the same format getDateToMillis and convvertDateTommddyyyy are given when the text is
     * read back.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Insertion-ordered, so display, the first entry used by the eye popup, and the order of
     * user_to in saveRecord all follow selection order. After a picker result it is the very map
     * object the picker filled, not a copy.
     */
    private LinkedHashMap<String, Employee> ToemployeeHashMap = new LinkedHashMap<String, Employee>();
    /**
     * CC contacts. Entries loaded from the record are keyed by user id; after a picker result this
     * field holds the picker's own map.
     */
    private LinkedHashMap<String, Employee> ccemployeeHashMap = new LinkedHashMap<String, Employee>();
    /**
     * Null means create mode, non-null means edit mode. Almost every method branches on this.
     * After a successful save it is replaced by the record the server returns.
     */
    CorrespondenceData correspondenceData;
    Modules menuModule;
    /**
     * Status choices for the spinner, rebuilt by setSpinnerData.
     */
    ArrayList<Types> statusArray = new ArrayList<>();

    /**
     * Raised when a project, To or CC picker returns a result. To and CC are not among the fields
     * isSaveChanges() compares, so this flag is how those edits count as unsaved changes.
     */
    private boolean isSaveChanges = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditCorrespondenceActivity) {
            activity = (EditCorrespondenceActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditRfiNoyiceActivityBinding.inflate(inflater);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    /**
     * Keeps only the types whose type is "correspondence_rfi" (case-insensitive). In edit mode it
     * makes sure the record's own status can still be selected. Suppose the record has a status id
     * and name "Open" and no filtered entry matches the probe. An extra entry is then appended,
     * built from that id and the name "Open (Archived)".
     */
    private void setSpinnerData() {
        ArrayList<Types> arrayList = application.getUserData().getTypes();
        statusArray = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getType().equalsIgnoreCase("correspondence_rfi")) {
                statusArray.add(arrayList.get(i));
            }
        }

        // Only a record with both a status id and a status name gets the archived check. Create
        // mode skips it.
        if (correspondenceData != null && !correspondenceData.getRfi_status().isEmpty() && !correspondenceData.getRfi_status_name().isEmpty()) {
            Types types = new Types();
            types.setKey(correspondenceData.getRfi_status());
            types.setType_id(correspondenceData.getRfi_status());

            // Matching goes through Types equality. The probe has both key and type_id set to the
            // record's status id.
            boolean isContain = statusArray.contains(types);
            if (!isContain) {
                statusArray.add(new Types(correspondenceData.getRfi_status(), correspondenceData.getRfi_status_name() + " (Archived)"));
            }
        }

        binding.letStatus.getSpinner().setItems(statusArray);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);
        // Picking an item copies its name into the visible status text.
        binding.letStatus.getSpinner().build(object -> binding.letStatus.setText(object.getName()));
        // Edit mode preselects the stored status; create mode starts on the
        // "correspondence_rfi_draft" value.
        if (correspondenceData != null) {
            binding.letStatus.getSpinner().setSelectedValue(correspondenceData.getRfi_status());
        } else {
            binding.letStatus.getSpinner().setSelectedValue("correspondence_rfi_draft");
        }
    }

    /**
     * Sets the toolbar title, shared helpers and module, then fills the form. Edit mode delegates
     * to updateView. Create mode fills project, sender, date and time defaults and sets up the
     * attachment view.
     */
    public void initViews() {
        activity.binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_request_for_information)));
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(getActivity());
        menuModule = application.getModule("correspondences");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        String strEndDate;
        if (correspondenceData != null) {
            updateView();

        } else {
            // mainAvtivity's current project is the first default. An intent carrying
            // "fromProject" then replaces it, so the intent wins when both are present.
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
            // Copies five fields of the login user. The contact id is left unset, which matters
            // only for the eye popup; saveRecord sends just the user id for user_from.
            Employee selectedFrom = new Employee();
            selectedFrom.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            selectedFrom.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            selectedFrom.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            selectedFrom.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            selectedFrom.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            FromContact = selectedFrom;
            binding.letFrom.setText(FromContact.getDisplay_name());
            // Both date and time come from the same CustomCalendar "now". The time is first
            // formatted as "hh:mm a" and then passed through getFormattedTime before display.
            CustomDateFormat format1 = new CustomDateFormat(application.getDateFormat(), application);
            strEndDate = format1.format(CustomCalendar.getInstance(application).getTime());
            CustomDateFormat format2 = new CustomDateFormat("hh:mm a", application);
            String strTime = format2.format(CustomCalendar.getInstance(application).getTime());
            binding.letDate.setText(strEndDate);
            binding.etTime.setText(ConstantData.getFormattedTime(strTime));
            setAttachments();
            // The From eye icon shows only when the field has text and the user has read access to
            // "directories".
            binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));
            // On a new record both contact maps are still empty, so whichever branch runs, these
            // two checks hide the To and CC eye icons.
            if (checkIsEmpty(binding.letTo) || ToemployeeHashMap.size() > 1) {
                binding.letTo.setEyeVisible(false);
            } else {
                binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
            }
            if (checkIsEmpty(binding.letCc) || ccemployeeHashMap.size() > 1) {
                binding.letCc.setEyeVisible(false);
            } else {
                binding.letCc.setEyeVisible(ccemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
            }
        }
    }

    /**
     * Wires every field's click handlers. Each picker opener checks isBaseOpen, sets it, hides the
     * keyboard and starts a dialog or activity. Activity results land in onActivityResult under
     * request codes 200, 101, 500, 501, 400 and 202.
     */
    private void setListeners() {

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

        // setTime applies the isBaseOpen check itself, so this handler does not.
        binding.etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });

        // Clears both the text and the selection, so saveRecord then sends an empty
        // change_order_id.
        binding.letChangeOrder.setOnCrossClickListener(v -> {
            selectedChangeOrder = null;
            binding.letChangeOrder.setText("");
        });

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

        binding.letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The visible field only forwards the tap to the embedded spinner, which owns the
            // status list.
            binding.letStatus.getSpinner().performClick();
        });
        // Opens the project picker with request code 200. The current id is sent only when the
        // field has text and a project object exists. "CompletedProjectVisible" comes from the
        // user's correspondences project-module setting.
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("project_key", binding.letProject.getText());
                if (!binding.letProject.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                intent.putExtra("isSite", false);
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getCorrespondences());

                intent.putExtra("whichScreen", "RFI");
                startActivityForResult(intent, 200);
            }
        });
        // Opens the change order list with request code 101, scoped to the chosen project's id, or
        // to "" when no project is chosen.
        binding.letChangeOrder.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }

                Intent intent = new Intent(activity, ChangeOrderListDialog.class);
                intent.putExtra("project_id", project_id);
                intent.putExtra("whichScreen", "rifNotice");
                startActivityForResult(intent, 101);
            }
        });
        // The eye is shown only when the To map has exactly one entry, so the first key in
        // insertion order is that contact. Its user and contact ids open the detail popup with
        // request code 202.
        binding.letTo.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    Employee emp = null;
                    for (String key : ToemployeeHashMap.keySet()) {
                        emp = ToemployeeHashMap.get(key);
                        break;
                    }
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent in = new Intent(activity, ContactDetailPopup.class);
                    in.putExtra("id", emp.getUser_id());
                    in.putExtra("contact_id", emp.getContact_id());
                    in.putExtra("isEdit", true);
                    startActivityForResult(in, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Hands the current To map itself to the picker through the static
        // ConstantData.seletedHashMap so existing choices appear preselected. The result returns
        // under request code 500. Project filtering is switched on only when a project id is
        // present.
        binding.letTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = ToemployeeHashMap;
                Intent in = new Intent(activity, SelectDirectory.class);
                in.putExtra("additionalContect", true);
                in.putExtra("isEdit", true);
                in.putExtra("selectedSpiner", "scheduleNotice");
                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }

                if (!checkIdIsEmpty(project_id)) {
                    in.putExtra("isProjectVisible", true);
                    in.putExtra("project_id", project_id);
                } else {
                    in.putExtra("isProjectVisible", false);
                    in.putExtra("project_id", "");
                }
                startActivityForResult(in, 500);
            }
        });

        // Same as the To eye. It relies on the CC map holding exactly one entry when the icon is
        // visible.
        binding.letCc.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    Employee emp = null;
                    for (String key : ccemployeeHashMap.keySet()) {
                        emp = ccemployeeHashMap.get(key);
                        break;
                    }
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent in = new Intent(activity, ContactDetailPopup.class);
                    in.putExtra("id", emp.getUser_id());
                    in.putExtra("contact_id", emp.getContact_id());
                    in.putExtra("isEdit", true);
                    startActivityForResult(in, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same flow as the To picker with the CC map, returning under request code 501.
        binding.letCc.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = ccemployeeHashMap;
                Intent in = new Intent(activity, SelectDirectory.class);
                in.putExtra("additionalContect", true);
                in.putExtra("isEdit", true);
                in.putExtra("selectedSpiner", "scheduleNotice");
                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }

                if (!checkIdIsEmpty(project_id)) {
                    in.putExtra("isProjectVisible", true);
                    in.putExtra("project_id", project_id);
                } else {
                    in.putExtra("isProjectVisible", false);
                    in.putExtra("project_id", "");
                }
                startActivityForResult(in, 501);
            }
        });

        // Opens the directory in single-selection mode under request code 400. A temporary map
        // holding only the current sender, keyed by user id, is passed so that it shows as
        // preselected. Unlike To and CC, the picker filters by "emp_crew".
        binding.letFrom.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                String projectID = "";
                LinkedHashMap<String, Employee> tempMap = new LinkedHashMap<>();
                try {
                    if (FromContact != null) {
                        tempMap.put(FromContact.getUser_id(), FromContact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = tempMap;
                Intent in = new Intent(activity, SelectDirectory.class);
                in.putExtra("isEdit", true);
                in.putExtra("singelSelection", true);
                in.putExtra("selectedSpiner", "emp_crew");

                try {
                    if (selectedProject != null) {
                        projectID = selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!projectID.equalsIgnoreCase("")) {
                    in.putExtra("isProjectVisible", true);
                    in.putExtra("project_id", projectID);
                } else {
                    in.putExtra("isProjectVisible", false);
                    in.putExtra("project_id", "");
                }
                startActivityForResult(in, 400);
            }
        });
        // Shows the sender's details. A sender loaded by updateView carries only a user id, so the
        // contact id passed here is whatever that Employee holds unset.
        binding.letFrom.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent in = new Intent(activity, ContactDetailPopup.class);
                    in.putExtra("id", FromContact.getUser_id());
                    in.putExtra("contact_id", FromContact.getContact_id());
                    in.putExtra("isEdit", true);
                    startActivityForResult(in, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the dialog for the main date. It opens on the date already in letDate, parsed with
     * the application's date format, or on today. A pick writes the date back through
     * dateFormatter. Dismiss, cancel and the custom Cancel button all clear isBaseOpen so the next
     * picker can open.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            // Only year, month and day are set; the time of day left on this calendar is dropped
            // by the date-only formatter.
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // dates after today cannot be picked
        endDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    /**
     * Same construction as the main date dialog but with no maximum date, so future dates can be
     * picked. isValidData later rejects a value earlier than the main date.
     */
    private void setResponseNeededDatePickerDialog() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letResponseNeededBy.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letResponseNeededBy.getEditText())));
        }
        ResponseNeededDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letResponseNeededBy.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ResponseNeededDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        ResponseNeededDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResponseNeededDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Same construction for the response-received date. In edit mode it opens on the stored date
     * because updateView filled the field first.
     */
    private void setResponseReceivedDatePickerDialog() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letResponseReceived.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letResponseReceived.getEditText())));
        }
        ResponseReceivedDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letResponseReceived.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ResponseReceivedDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        ResponseReceivedDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        ResponseReceivedDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Points the attachment view at the correspondences module and the current project id, or ""
     * when none is chosen. Existing files are loaded only for a record being edited. updateView
     * and create-mode initViews both call this after the project is known.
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
     * Opens a time picker seeded from the current etTime text, or from now when the text is empty.
     * The chosen 24-hour value is written back as zero-padded 12-hour text.
     */
    public void setTime() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(getText(binding.etTime))) {
            newCalendar.setTime(ConstantData.getTimeToDate(getText(binding.etTime)));
        }
        int mHour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = newCalendar.get(Calendar.MINUTE);

        // Hour conversion traces: 0 becomes "12 … AM", 9 with minute 5 becomes "09:05 AM", 12
        // stays "12 … PM", and 15 with minute 30 becomes "03:30 PM".
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(activity, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String am_pm = "PM";

            if (selectedHour > 12) {
                selectedHour = selectedHour - 12;
            } else if (selectedHour == 0) {
                selectedHour = selectedHour + 12;
                am_pm = "AM";
            } else if (selectedHour == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }

            String minutes = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
            String strHrsToShow = String.valueOf(selectedHour);
            strHrsToShow = selectedHour < 10 ? "0" + selectedHour : strHrsToShow;

            binding.etTime.setText(strHrsToShow + ":" + minutes + " " + am_pm);

        }, mHour, mMinute, false);

        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, languageHelper.getStringFromString(getString(R.string.cancel)), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        timePickerDialog.setTitle("Select Time");
        // The dialog is built on every call but shown only when no other picker is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    /**
     * Refreshes the To text from the map. An empty map clears the text and hides the eye. One
     * entry shows that employee's display name, or "" if the entry is null. Two or more show a
     * count, e.g. "3 Selected". The eye is left unchanged in the count case, so callers set it
     * afterwards.
     */
    public void employeeSelected() {

        if (ToemployeeHashMap.size() != 0) {
            if (ToemployeeHashMap.size() <= 1) {
                StringBuilder empName = new StringBuilder();
                for (String key : ToemployeeHashMap.keySet()) {
                    Employee employee = ToemployeeHashMap.get(key);
                    if (employee != null) {
                        if (empName.toString().equalsIgnoreCase("")) {
                            empName = new StringBuilder(employee.getDisplay_name());
                        } else {
                            empName.append(", ").append(employee.getDisplay_name());
                        }
                    }
                }

                binding.letTo.setText(empName.toString());
                binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"
                ));
            } else {
                binding.letTo.setText(ToemployeeHashMap.size() + " Selected");
            }
        } else {

            binding.letTo.setText("");
            binding.letTo.setEyeVisible(false);

        }
    }

    /**
     * CC twin of employeeSelected with the same three cases: empty clears and hides the eye, one
     * entry shows its display name, more show e.g. "2 Selected".
     */
    public void ccemployeeSelected() {

        if (ccemployeeHashMap.size() != 0) {
            if (ccemployeeHashMap.size() <= 1) {
                StringBuilder empName = new StringBuilder();
                for (String key : ccemployeeHashMap.keySet()) {
                    Employee employee = ccemployeeHashMap.get(key);
                    if (employee != null) {
                        if (empName.toString().equalsIgnoreCase("")) {
                            empName = new StringBuilder(employee.getDisplay_name());

                        } else {
                            empName.append(", ").append(employee.getDisplay_name());
                        }
                    }
                }
                binding.letCc.setText(empName.toString());
                binding.letCc.setEyeVisible(ccemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"
                ));
            } else {
                binding.letCc.setText(ccemployeeHashMap.size() + " Selected");
            }
        } else {
            binding.letCc.setText("");
            binding.letCc.setEyeVisible(false);
        }
    }

    /**
     * Copies the stored record into the form and rebuilds the sender, To, CC, change order and
     * attachments from it. It then sets the To and CC eye icons: visible only for a single contact
     * with directory read access. The To and From text is first set from the stored user names;
     * the contact maps built afterwards then take over the To text.
     */
    private void updateView() {
        binding.letDate.setText(correspondenceData.getCorrespondence_date());
        binding.etTime.setText(ConstantData.getFormattedTime(correspondenceData.getCorrespondence_time()));
        binding.letPlanSheetNumber.setText(correspondenceData.getPlan_sheet_no());
        binding.letTo.setText(correspondenceData.getTo_username());
        binding.letFrom.setText(correspondenceData.getFrom_username());
        binding.letStatus.setText(correspondenceData.getRfi_status_name());
        binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));

        // The project label reads "Opportunity" for any stored project whose prj_type is not
        // exactly "project". Without a project the label is "Project".
        if (!checkIdIsEmpty(correspondenceData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(correspondenceData.getProject_id());
            selectedProject.setProject_name(correspondenceData.getProject_name());
            binding.letProject.setText(correspondenceData.getProject_name());
            if (correspondenceData.getPrj_type().equals("project")) {
                binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            } else {
                binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
            }
        } else {
            binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
        }
        // Only the stored user id is kept for the sender. That id is what isSaveChanges compares
        // and what saveRecord sends as user_from.
        Employee selectedFrom = new Employee();
        selectedFrom.setUser_id(correspondenceData.getUser_from());
        FromContact = new Employee();
        FromContact = selectedFrom;
        binding.letResponseReceived.setText(correspondenceData.getResponse_received());
        binding.letResponseNeededBy.setText(correspondenceData.getResponse_needed_by());
        binding.mleInformationRequired.setText(correspondenceData.getInfo_request());
        binding.mleReferencedArea.setText(correspondenceData.getReference_area_of_question());
        binding.mleResponse.setText(correspondenceData.getResolution_notes());
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));

        setSelectedToEmpploye();
        setSelectedCCEmpploye();
        setChangeOrder();
        setAttachments();

        if (checkIsEmpty(binding.letTo) || ToemployeeHashMap.size() > 1) {
            binding.letTo.setEyeVisible(false);
        } else {
            binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
        }

        if (checkIsEmpty(binding.letCc) || ccemployeeHashMap.size() > 1) {
            binding.letCc.setEyeVisible(false);
        } else {
            binding.letCc.setEyeVisible(ccemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"
            ));
        }
    }

    /**
     * Needs correspondenceData to be set and does nothing when user_details is null. It fills the
     * To map from the stored user details and then refreshes the field text. Example: with user_to
     * "5|17,8" and details for users 5 and 8, user 5 gets contact id 17 and user 8 gets none,
     * because its entry has no "|" part.
     */
    public void setSelectedToEmpploye() {

        if (correspondenceData.getUser_details() != null) {

            // Entries get the contact id of the "userId|contactId" pair at the same place in
            // user_to when that pair has the same user id, and are keyed as the picker keys them:
            // by contact id when there is one, else by user id.
            String[] userTo = correspondenceData.getUser_to().split(",");
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                Employee selectedEmp = new Employee();
                selectedEmp.setFirst_name(correspondenceData.getUser_details().get(i).getFirst_name());
                selectedEmp.setLast_name(correspondenceData.getUser_details().get(i).getLast_name());
                selectedEmp.setDisplay_name(correspondenceData.getUser_details().get(i).getDisplay_name());
                selectedEmp.setUser_id(correspondenceData.getUser_details().get(i).getUser_id());
                // A details entry past the end of user_to gets an empty pair, so no contact id is
                // attached.
                String[] pair = i < userTo.length ? userTo[i].split("\\|") : new String[0];
                // The pair at the same position is used only when its user id matches. A reordered
                // list leaves that entry without a contact id rather than taking someone else's.
                if (pair.length > 1 && pair[0].trim().equals(selectedEmp.getUser_id())) {
                    selectedEmp.setContact_id(pair[1].trim());
                }
                ToemployeeHashMap.put(SelectDirectory.getUserId(selectedEmp), selectedEmp);
            }

            employeeSelected();
            binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
        }
    }

    /**
     * Needs correspondenceData to be set and does nothing when user_cc_details is null. Unlike the
     * To list, no contact id is read from the record, and every entry is keyed by user id.
     */
    public void setSelectedCCEmpploye() {

        if (correspondenceData.getUser_cc_details() != null) {

            for (int i = 0; i < correspondenceData.getUser_cc_details().size(); i++) {
                Employee selectedEmp = new Employee();
                selectedEmp.setFirst_name(correspondenceData.getUser_cc_details().get(i).getFirst_name());
                selectedEmp.setLast_name(correspondenceData.getUser_cc_details().get(i).getLast_name());
                selectedEmp.setDisplay_name(correspondenceData.getUser_cc_details().get(i).getDisplay_name());
                selectedEmp.setUser_id(correspondenceData.getUser_cc_details().get(i).getUser_id());
                ccemployeeHashMap.put(selectedEmp.getUser_id(), selectedEmp);
            }

            ccemployeeSelected();
            binding.letCc.setEyeVisible(ccemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
        }
    }

    /**
     * Returns whether an edited record has unsaved changes; in create mode it always returns
     * false. A Gson round trip makes a copy of the record. The copy is overwritten with the
     * current form values, and the two JSON strings are compared. To and CC are not part of that
     * comparison and are covered by the isSaveChanges field. With no field change, pending
     * attachment uploads alone still count as a change. Any exception while reading the form
     * yields false.
     */
    public boolean isSaveChanges() {
        boolean SaveChanges = false;
        if (correspondenceData != null) {
            String CurrentFromid = "";
            if (FromContact != null) {
                CurrentFromid = FromContact.getUser_id();
            }
            String selectedProjectId = "";
            if (selectedProject != null) {
                selectedProjectId = selectedProject.getId();
            }
            String changeOrderId = "";
            if (selectedChangeOrder != null) {
                changeOrderId = selectedChangeOrder.getChange_order_id();
            }
            // A form without a project falls back to the stored project id, so an unset project
            // does not read as a change.
            if (selectedProjectId.equalsIgnoreCase("")) {
                selectedProjectId = correspondenceData.getProject_id();
            }
            // Normalises an empty stored change order id to "". Without this, a record with no
            // change order would differ from the copy, which gets "" when nothing is selected.
            if (checkIdIsEmpty(correspondenceData.getChange_order_id())) {
                correspondenceData.setChange_order_id("");
            }
            // The Gson round trip gives an independent copy, so the setters below leave
            // correspondenceData untouched.
            CorrespondenceData previousData = gson.fromJson(gson.toJson(correspondenceData), CorrespondenceData.class);
            try {
                previousData.setCorrespondence_time(getText(binding.etTime));
                previousData.setCorrespondence_date(binding.letDate.getText().trim());
                previousData.setCompany_correspondence_id(binding.letItemHash.getText().trim());
                previousData.setInfo_request(getText(binding.mleInformationRequired));
                previousData.setReference_area_of_question(getText(binding.mleReferencedArea));
                previousData.setPlan_sheet_no(binding.letPlanSheetNumber.getText().trim());
                previousData.setResolution_notes(getText(binding.mleResponse));
                previousData.setResponse_received(binding.letResponseReceived.getText().trim());
                previousData.setResponse_needed_by(binding.letResponseNeededBy.getText().trim());
                previousData.setRfi_status(binding.letStatus.getSpinner().getSelectedValue());
                previousData.setChange_order_id(changeOrderId);
                previousData.setUser_from(CurrentFromid);
                previousData.setProject_id(selectedProjectId);
                // When the item field is editable, the untrimmed text replaces the trimmed value
                // set above, so surrounding spaces count as a change.
                if (binding.letItemHash.isEnabled()) {
                    previousData.setCompany_correspondence_id(binding.letItemHash.getText());
                }
                String beforUpdate = gson.toJson(correspondenceData);
                String afterUpdate = gson.toJson(previousData);
                if (!beforUpdate.equals(afterUpdate) || isSaveChanges) {
                    SaveChanges = true;
                }
                // Reached only when nothing differs; pending camera or gallery uploads then decide
                // the answer.
                if (!SaveChanges) {
                    return binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload();
                }
                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Fills the change order field for an edited record. A ChangeOrderData left in the
     * application's model map, for example by a previous save here, is used directly. Otherwise
     * the stored id is looked up on the server, and an empty id skips the call. Every path,
     * including failures, stops the progress dialog. The server branch reads correspondenceData,
     * so this method needs edit mode.
     */
    public void setChangeOrder() {
        try {
            // instanceof is false for a missing or null entry, so those cases fall through to the
            // server lookup.
            if (application.getModelTypeMap().get("ChangeOrderData") instanceof ChangeOrderData) {
                selectedChangeOrder = (ChangeOrderData) application.getModelTypeMap().get("ChangeOrderData");
                if (selectedChangeOrder != null) {
                    // Display text has the form "#12 - Tower - Door change": the company order id,
                    // project name and subject.
                    binding.letChangeOrder.setText("#" + selectedChangeOrder.getCompany_order_id() + " - " + selectedChangeOrder.getProject_name() + " - " + selectedChangeOrder.getSubject());

                }
                stopprogressdialog();
            } else {
                if (checkIdIsEmpty(correspondenceData.getChange_order_id())) {
                    stopprogressdialog();
                } else {
                    Call<ChangeOrderUpdateResponce> changeOrderResponceCall = mAPIService.get_change_order_detail("get_change_order_detail", correspondenceData.getChange_order_id(), menuModule.getModule_id(), application.getCompany_id(), application.getUser_id());
                    changeOrderResponceCall.enqueue(new Callback<ChangeOrderUpdateResponce>() {
                        @Override
                        public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful() && response.body() != null) {
                                // Only a success value of "1" fills the selection; any other
                                // answer leaves the field as it was.
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
     * While the keyboard is up, the field switcher is hidden. The bottom tabs are hidden too, but
     * only when custom fields are writable. Both come back through activity.showBottomView when
     * the keyboard closes.
     */
    public void isKeyBoardOpen(boolean flag) {
        if (application.isWriteCustomFields()) {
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
     * In create mode with writable custom fields, it asks for the module settings and passes the
     * parsed "custom_field_form_json_decode" list to the host activity. A list that fails to parse
     * is replaced by an empty list. A response without that key, or one that is not valid JSON,
     * leaves the custom fields untouched. In edit mode, or when custom fields are not writable, it
     * does nothing.
     */
    private void getModuleSetting() {
        if (correspondenceData == null) {
            if (!application.isWriteCustomFields()) {
                return;
            }
            CommonApisCalls.getModuleSetting(activity, activity.menuModule.getModule_key(), activity.menuModule.getModule_id(), jsonData -> {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if ((jsonObject.has("custom_field_form_json_decode"))) {
                        try {
                            String custom_field_form_json_decode = jsonObject.getString("custom_field_form_json_decode");
                            Gson gson = new Gson();
                            ArrayList<CustomField> customFieldList = gson.fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                            }.getType());
                            activity.setCustomFields(customFieldList);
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
     * Sets up the RFI number field from ConstantData.OWNRFI. "1" makes it editable and fills it
     * only for an edited record. "2" makes it editable and, for a new record, prefills
     * ConstantData.OWNRFINumber, or "" when that is 0. Any other value disables it and shows the
     * stored id, or "Save to View" in gray for a new record. The field is mandatory and ungrayed
     * exactly when it ends up enabled.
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
     * Every result goes first to the attachment view, which handles its own request codes. If that
     * throws, the method returns before the switch, so none of the cases below run for that
     * result. Only a resultCode of 10 is acted on for the picker codes; code 202 checks RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        switch (requestCode) {
            // The picked project travels through the application's intent map under "project_data"
            // and is removed after reading, so a later result cannot reuse it. A result with an
            // empty id clears the project. Any change of project id, e.g. from "7" to "9" or from
            // "7" to none, also clears the change order; choosing "7" again keeps it.
            case 200: {
                /*Set Autocomplete Project*/
                try {
                    if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection")) {
                        if ((application.getIntentMap().containsKey("project_data"))) {
                            String oldProjectId = selectedProject != null ? selectedProject.getId() : "";

                            isSaveChanges = true;
                            selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                            application.getIntentMap().remove("project_data");
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                binding.letProject.setText(selectedProject.getProject_name() + "");
                                binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                                // The label follows the picked record's prj_record_type: "Project"
                                // for "project" and "Opportunity" for anything else.
                                if (selectedProject.getPrj_record_type().equals("project")) {
                                    binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                } else {
                                    binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
                                }
                            } else {
                                selectedProject = null;
                                binding.letProject.setText("");
                                binding.letProject.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                binding.incEditAttchView.editAttachmentView.setProject_id("");
                            }

                            String newProjectId = selectedProject != null ? selectedProject.getId() : "";
                            if (!oldProjectId.equals(newProjectId)) {
                                binding.letChangeOrder.setText("");
                                selectedChangeOrder = null;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 400:
                try {
                    // The first entry of the picker's map becomes the sender; an empty map clears
                    // the sender. isSaveChanges is not raised here because a changed sender id
                    // already shows in the JSON comparison.
                    if (resultCode == 10) {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                FromContact = ConstantData.seletedHashMap.get(key);
                                binding.letFrom.setText(FromContact.getDisplay_name());
                                binding.letFrom.setEyeVisible(!checkIsEmpty(binding.letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));
                                break;
                            }
                        } else {
                            FromContact = null;
                            binding.letFrom.setText("");
                            binding.letFrom.setEyeVisible(false);
                        }
                        // Points the static map at a fresh one so the next picker does not start
                        // from this selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 500:
                if (resultCode == 10) {
                    // The picker's map object becomes the new To map. The static reference is then
                    // moved to a fresh map so a later picker cannot alter this selection in place.
                    isSaveChanges = true;
                    ToemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                    binding.letTo.setEyeVisible(ToemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
                }
                break;
            case 501:
                if (resultCode == 10) {
                    // Same hand-over as To, into the CC map, with the static map reset afterwards.
                    isSaveChanges = true;
                    ccemployeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    ccemployeeSelected();
                    binding.letCc.setEyeVisible(ccemployeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));
                }
                break;
            case 101: {
                if (resultCode == 10) {
                    // The change order arrives as a serializable extra. A record with an empty id
                    // counts as "none" and clears the field; a missing object only clears the
                    // text.
                    if (data != null && data.hasExtra("data")) {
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
            }
            break;
            case 202:
                // The contact detail popup (request code 202) returning RESULT_OK closes the whole
                // host activity.
                if (resultCode == Activity.RESULT_OK) {
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Rebuilds the list of views that "common" mode hides. A new record always lists the same
     * seven optional views. For an edited record each optional view is listed only when empty;
     * otherwise it is forced visible, so filled fields stay visible in both modes. Change order
     * and response are judged by the stored record, and the other views by their current field
     * text.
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

    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }

    /**
     * Disables the save button and uploads pending images first, running saveRecord as the
     * upload's completion callback. Otherwise it saves at once. The button is re-enabled only in
     * saveRecord's response callbacks. This method does not call isValidData itself.
     */
    public void saveData() {
        activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
            binding.incEditAttchView.editAttachmentView.uploadImages(() -> saveRecord());
        } else {
            saveRecord();
        }
    }

    /**
     * Checks run in this order, each stopping at the first failure with a toast, and some also
     * switch to the first tab. First comes a combined check: item number not satisfied while
     * project and To are both empty. Then the item number alone, project, date, time, To and
     * information requested. Example: a disabled item field with no project and no To gives the
     * generic required-fields message instead of the item message.
     */
    public boolean isValidData() {
        boolean isSatisFied = (binding.letItemHash == null || binding.letItemHash.isEnabled()) && !checkIdIsEmpty(binding.letItemHash.getText());
        if (!isSatisFied && checkIsEmpty(binding.letProject.getText()) && checkIsEmpty(binding.letTo.getText())) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, languageHelper.getStringFromString(getString(R.string.plz_enter_all_req_fields)), false);
            return false;
        } else if (checkIdIsEmpty(binding.letItemHash.getText())) {
            ContractorApplication.showToast(activity, "Please Enter RFI #", false);
            return false;
        } else if (checkIsEmpty(binding.letProject.getText())) {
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
        } else {

            // Both dates are parsed with the application's date format, and a 0 from either parse
            // skips the comparison. Example: a date on the 10th and a needed-by date on the 5th is
            // rejected, while the same day passes.
            long startdate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText());
            long resNeedBy = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResponseNeededBy.getText());
            if (startdate != 0 && resNeedBy != 0 && startdate > resNeedBy) {
                ContractorApplication.showToast(activity, "Response Needed by must be greater than or equal to Current date.", false);
                return false;
            }

            // Applies only to an edited record whose stored status is "326". A non-empty
            // response-received date that differs from the stored one is rejected.
            if (correspondenceData != null && correspondenceData.getRfi_status().equalsIgnoreCase("326")) {
                if (!BaseActivity.checkIsEmpty(binding.letResponseReceived) && !correspondenceData.getResponse_received().equalsIgnoreCase(binding.letResponseReceived.getText())) {
                    ContractorApplication.showToast(activity, "Received date cannot be before current date.", false);
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Sends the form as one request. It uses the add operation with status "0" in create mode. In
     * edit mode it uses the update operation, the record's id and its is_deleted value. On success
     * it posts an EventBus event, stores the returned record and change order, and opens the
     * preview. A reply without success "1" shows the server message as a toast.
     */
    private void saveRecord() {
        // Recipients are joined in map order as "userId|contactId" pairs separated by commas, e.g.
        // two contacts give "5|17,8|22". The same string is sent under both the user_to and
        // users_to keys.
        StringBuilder toEmpte = new StringBuilder();
        if (ToemployeeHashMap.size() != 0) {
            for (String key : ToemployeeHashMap.keySet()) {
                Employee employee = ToemployeeHashMap.get(key);
                if (employee != null) {
                    if (toEmpte.toString().equalsIgnoreCase("")) {
                        toEmpte = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        toEmpte.append(",").append(employee.getUser_id()).append("|").append(employee.getContact_id());
                    }
                }
            }
        }

        StringBuilder ccEmpte = new StringBuilder();
        if (ccemployeeHashMap.size() != 0) {
            for (String key : ccemployeeHashMap.keySet()) {
                Employee employee = ccemployeeHashMap.get(key);
                if (employee != null) {
                    if (ccEmpte.toString().equalsIgnoreCase("")) {
                        ccEmpte = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        ccEmpte.append(",").append(employee.getUser_id()).append("|").append(employee.getContact_id());
                    }
                }
            }
        }

        String fromEmp = "";
        if (FromContact != null) {
            fromEmp = FromContact.getUser_id();
        }

        // The project falls back to the stored record's id when none is selected, but only in edit
        // mode; a new record without a project sends "".
        String selectedProjectId = "";
        if (selectedProject != null) {
            selectedProjectId = selectedProject.getId();
        }
        if (selectedProjectId.equalsIgnoreCase("") && correspondenceData != null) {
            selectedProjectId = correspondenceData.getProject_id();
        }
        String changeOrderId = "";
        if (selectedChangeOrder != null) {
            changeOrderId = selectedChangeOrder.getChange_order_id();
        }

        HashMap<String, Object> body = new HashMap();
        if (correspondenceData == null) {
            body.put("op", "add_correspondence");
            body.put("status", "0");

        } else {
            body.put("op", "update_correspondence");
            body.put("correspondence_id", correspondenceData.getCorrespondence_id());
            body.put("status", correspondenceData.getIs_deleted());
        }


        body.put("type", "124");
        body.put("user_id", application.getUser_id());
        body.put("company_id", application.getCompany_id());
        body.put("project_id", selectedProjectId);
        body.put("user_from", fromEmp);
        body.put("user_to", toEmpte.toString());
        body.put("users_to", toEmpte.toString());
        body.put("user_cc", ccEmpte.toString());
        body.put("users_cc", ccEmpte.toString());
        body.put("correspondence_time", getText(binding.etTime));
        // The RFI number text is sent under both the item and custom_correspondence_id keys.
        body.put("item", binding.letItemHash.getText());
        body.put("custom_correspondence_id", binding.letItemHash.getText());
        body.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        body.put("info_request", getText(binding.mleInformationRequired));
        body.put("reference_area_of_question", getText(binding.mleReferencedArea));
        body.put("plan_sheet_no", binding.letPlanSheetNumber.getText());
        body.put("resolution_notes", getText(binding.mleResponse));
        body.put("change_order_id", changeOrderId);
        // The three dates are converted from the application's display format with
        // convvertDateTommddyyyy before sending. The time goes as the displayed text.
        body.put("response_received", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResponseReceived.getText().trim()));
        body.put("response_needed_by", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResponseNeededBy.getText().trim()));
        body.put("correspondence_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText().trim()));
        body.put("rfi_status", binding.letStatus.getSpinner().getSelectedValue());
        body.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        // Custom field values are merged last, so any key they share with the fixed fields above
        // replaces that field's value.
        body.putAll(activity.getCustomFields(correspondenceData));

        // Already-uploaded images go as a separate list of JSON objects, apart from the gallery
        // images in attach_image.
        ArrayList<JsonObject> jsonObjectImages = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());

        new PostRequest2(activity, body, jsonObjectImages, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // The button is re-enabled before parsing, so a failed save or an unparsable reply
                // leaves it usable again.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);

                Gson gson = new Gson();
                CorrespondanceUpdateResponse responce = gson.fromJson(response, CorrespondanceUpdateResponse.class);
                if (responce != null) {
                    if (responce.getSuccess().equalsIgnoreCase("1")) {
                        if (correspondenceData == null) {
                            // A new record records an "Added" event for the module and posts
                            // "ADDEDcorrespondences". An edit posts "refreshCorrespondance"
                            // instead.
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDcorrespondences", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
                        }
                        correspondenceData = responce.getData();
                        // Stores the current change order selection so that setChangeOrder, when
                        // the record is next shown, can read it from the model map instead of
                        // calling the server.
                        application.getModelTypeMap().put("ChangeOrderData", selectedChangeOrder);
                        activity.openPreview(correspondenceData, responce.getMessage());

                    } else {
                        ContractorApplication.showToast(activity, responce.getMessage(), true);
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

}
