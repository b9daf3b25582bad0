/*
 * Runs the details tab of the inspection editor. It fills the form from a private copy of the
 * shared inspection model, or with defaults for a new record, and lets the user pick project,
 * permit, assignee, dates, time, status and agency through dialogs and child activities. Request
 * codes 100, 101 and 200 come back through onActivityResult and update selectedProject, permitData
 * and assignTo, which isSaveChanges and saveRecord later read. The host EditInspectionActivity
 * supplies the menu module, the copy flag, custom fields and the Save button. A save goes through
 * saveData, which uploads pending images before saveRecord posts the form, and the shared
 * isBaseOpen flag keeps a second picker from opening while one is showing.
 */
package com.torvenor.ui.activity.inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.EditInspectionActivityBinding;
import com.torvenor.model.CheckList;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionUpdateResponce;
import com.torvenor.model.PermitData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Three modes follow from inspectionData and activity.isCopy. A null inspectionData is a new
 * record. A non-null one with isCopy false edits that record. A non-null one with isCopy true
 * prefills a new record from it, so most branches below test both values.
 */
public class DetailsInspectionFragment extends BaseTabFragment {

    EditInspectionActivityBinding binding;
    Gson gson;
    LanguageHelper languageHelper;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog endDatePickerDialog;
    private CustomDatePickerDialog PermitExpireDatePickerDialog;
    /**
     * Set from the saved record, the launching intent, the main activity or request code 100. Its
     * id feeds attachments, notes, the permit list, client access and the saved project_id, and ""
     * is used wherever it is null.
     */
    public ProjectData selectedProject;
    /**
     * Its user_id is saved as assigned_to and its contact_id as contact_id. When rebuilt from a
     * saved record, only the display name and user id are filled.
     */
    public Employee assignTo;
    /**
     * Dropped whenever the chosen project id changes, because permits are listed per project id.
     */
    public PermitData permitData;
    /**
     * Holds types whose kind is inspection_status, plus an archived entry when the saved status is
     * missing. Unlike agencyList, it is appended to and not rebuilt.
     */
    ArrayList<Types> statusList = new ArrayList<>();
    ArrayList<Types> agencyList = new ArrayList<>();
    /**
     * A separate Gson copy of the application's model, so form edits never write into the shared
     * instance. It is replaced by the server's record after each successful save.
     */
    InspectionData inspectionData;
    /**
     * Set true by tapping the share checkbox and never reset here. That toggle is not among the
     * fields copied into the clone in isSaveChanges(), so this flag is how it counts as an edit.
     */
    boolean isSaveChanges = false;
    /**
     * Holds "addNote" when a save was started from the notes widget. A non-empty value makes the
     * save response stay on this screen and open the note editor instead of the preview.
     */
    String ACTION = "";
    /**
     * Captured in onAttach only when the host is an EditInspectionActivity. Nearly every method
     * dereferences it, so this fragment depends on that host.
     */
    EditInspectionActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditInspectionActivity) {
            activity = (EditInspectionActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an InspectionData model counts as an existing record. Any other model type leaves
        // inspectionData null, and the form opens as a new inspection.
        if (application.getModelType() instanceof InspectionData) {
            InspectionData mainModel = (InspectionData) application.getModelType();
            // Serializing to JSON and back yields a distinct object with the same field values,
            // which is the baseline isSaveChanges compares the form against.
            inspectionData = new Gson().fromJson(new Gson().toJson(mainModel), InspectionData.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditInspectionActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. initViews sets gson, mAPIService, dateFormatter and selectedProject,
        // which every later step reads. The inspection-date picker is built before the expiry
        // picker, and each one reads the other field's current text to set its bounds.
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        initViews();
        setListeners();
        getModuleSetting();
        setEndtDateTimeField();
        setPermitExpireDatePickerDialog();
        setAttachments();
        setSpinnerData();
        setCommonNotes();
    }

    private void initViews() {
        binding.incEditCheckList.tvChecklistHeader.setText(languageHelper.getStringFromString("Checklist (Check Item Once it is Completed)"));
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(getActivity());
        // Uses the same application date format that ConstantData.getDateToMillis parses, so dates
        // the pickers write can be read back as millis for the bound checks.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        if (inspectionData != null) {
            updateView();
        } else {
            // For a new record the expiry field stays locked until request code 101 returns a
            // permit without its own expiry date. The project comes from the intent extras
            // "project_name" and "id" when present; otherwise the main activity's current project
            // is used.
            binding.letPermitExpireDate.setEnabled(false);
            if (activity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();

                String name = activity.getIntent().getStringExtra("project_name");
                String id = activity.getIntent().getStringExtra("id");
                selectedProject.setId(id);
                selectedProject.setProject_name(name);
                binding.letProject.setText(name);
            } else {
                try {
                    if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                        selectedProject = mainAvtivity.selectedProject;
                        binding.letProject.setText(selectedProject.getProject_name());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new record starts with the checklist's default list, and date and time set to the
            // current moment from CustomCalendar. The time uses the "hh:mm a" pattern, e.g. "02:30
            // PM".
            binding.incEditCheckList.editCheckListView.initList();
            String date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            binding.etTime.setText(time);
            binding.letDate.setText(date);
        }
    }


    /**
     * Every row hides the soft keyboard first. The rows that open a dialog or child activity set
     * isBaseOpen before doing so, so a second tap before the first window closes does nothing.
     */
    private void setListeners() {
        // Marks the form as changed, since the checkbox state is not part of the JSON comparison
        // in isSaveChanges().
        binding.checkShareWithClient.setOnClickListener(v -> {
            isSaveChanges = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
        });

        binding.etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });
        // Status and agency rows forward the tap to their embedded spinner. The spinner's build
        // callback in setSpinnerData writes the chosen name back into the row.
        binding.letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();
        });
        binding.letAgency.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letAgency.getSpinner().performClick();
        });
        binding.letDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });
        binding.letPermitExpireDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                PermitExpireDatePickerDialog.show();
            }
        });

        // The project picker returns on request code 100. The current id and name are passed so
        // the picker can show them, and CompletedProjectVisible comes from the user's project
        // module setting for inspections.
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                try {
                    if (selectedProject != null) {
                        intent.putExtra("projectId", selectedProject.getId());
                        intent.putExtra("projectName", selectedProject.getProject_name());
                        intent.putExtra("project_key", binding.letProject.getText());
                        if (!binding.letProject.getText().isEmpty()) {
                            if (selectedProject != null) {
                                intent.putExtra("project_id", selectedProject.getId());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getInspections());
                intent.putExtra("whichScreen", "inspection");
                startActivityForResult(intent, 100);
            }
        });
        // Before the directory opens in single-selection mode, the shared
        // ConstantData.seletedHashMap is replaced by a map holding the current assignee. The key
        // is contact_id, or user_id when contact_id is empty, so the picker starts with that
        // person marked. The answer comes back on request code 200.
        binding.letAssignedTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                try {
                    LinkedHashMap<String, Employee> templist = new LinkedHashMap<>();
                    if (assignTo != null) {
                        templist.put(BaseActivity.checkIdIsEmpty(assignTo.getContact_id()) ? assignTo.getUser_id() : assignTo.getContact_id(), assignTo);
                    }
                    ConstantData.seletedHashMap = templist;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "todo");
                intent.putExtra("additionalContect", true);
                intent.putExtra("singelSelection", true);
                try {
                    // With a project, the directory gets its id and isProjectVisible true; without
                    // one, only isProjectVisible false is sent.
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 200);
            }
        });

        // The eye icon opens the contact detail popup for the current assignee, passing user id,
        // contact id and type. Request code 202 has no case of its own in onActivityResult, so
        // only the child views see that result.
        binding.letAssignedTo.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    LinkedHashMap<String, Employee> templist = new LinkedHashMap<>();
                    if (assignTo != null) {
                        templist.put(assignTo.getUser_id(), assignTo);
                    }
                    BaseActivity.hideSoftKeyboardRunnable(activity);

                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", assignTo.getUser_id());
                    intent.putExtra("contact_id", assignTo.getContact_id());
                    intent.putExtra("usertype", assignTo.getType());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Permits are listed per project, so without a project only a toast is shown. A chosen
        // permit comes back on request code 101.
        binding.letPermitNumber.setOnClickListener(v -> {
            if (selectedProject != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(activity);

                    Intent intent = new Intent(activity, PermitListDialog.class);
                    intent.putExtra("project_id", selectedProject.getId());
                    startActivityForResult(intent, 101);
                }
            } else {
                ContractorApplication.showToast(activity, "Please First Select Project To Get Reference Permit List", false);
            }
        });
    }

    /**
     * Builds the inspection-date picker. It opens on the date already in the field, or today when
     * empty, and its max date is the permit expiry date so later days cannot be picked.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            long selectDate = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            newCalendar.setTimeInMillis(selectDate);
        }
        // On a pick, the date is written first and the expiry picker is rebuilt so its min date
        // follows the new inspection date; then the order is checked. Example: expiry 10 Mar and a
        // pick of 12 Mar give expiry millis below inspection millis, so a toast is shown and the
        // inspection date is cleared.
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));
            setPermitExpireDatePickerDialog();
            long dueDateToMiills = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            long dueDateToMiills2 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            if (!checkIsEmpty(binding.letPermitExpireDate.getEditText())) {
                if (dueDateToMiills2 < dueDateToMiills) {
                    ContractorApplication.showToast(activity, "Inspection Date should be less than or equal to permit expire date.", false);
                    binding.letDate.setText("");
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel, dismiss and the negative button each clear isBaseOpen, so the row can be tapped
        // again however the dialog closes.
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The cap is set only when the expiry field has text; with no expiry date the picker has
        // no upper bound.
        if (!checkIsEmpty(binding.letPermitExpireDate.getEditText())) {
            long dueDateToMiills2 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            endDatePickerDialog.getDatePicker().setMaxDate(dueDateToMiills2);
        }
    }

    /**
     * Mirrors setEndtDateTimeField for the permit expiry field. Its min date is the inspection
     * date, and a pick rebuilds the inspection picker so that picker's max date follows.
     */
    private void setPermitExpireDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letPermitExpireDate.getEditText())) {
            long selectDate = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            newCalendar.setTimeInMillis(selectDate);
        }

        PermitExpireDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letPermitExpireDate.setText(dateFormatter.format(newDate.getTime()));
            setEndtDateTimeField();
            long dueDateToMiills = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            long dueDateToMiills2 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            // Here an expiry earlier than the inspection date clears the expiry field, not the
            // inspection date. Example: inspection 20 Apr and expiry 18 Apr gives a toast and an
            // empty expiry.
            if (!checkIsEmpty(binding.letPermitExpireDate.getEditText())) {
                if (dueDateToMiills2 < dueDateToMiills) {
                    ContractorApplication.showToast(activity, "Inspection Date should be less than or equal to permit expire date.", false);
                    binding.letPermitExpireDate.setText("");
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        PermitExpireDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        PermitExpireDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        PermitExpireDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The floor is set only when an inspection date exists; otherwise any expiry date can be
        // picked.
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            long dueDateToMiills = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            PermitExpireDatePickerDialog.getDatePicker().setMinDate(dueDateToMiills);
        }
    }


    /**
     * Hands the module, the copy flag and the project id ("" without a project) to the attachment
     * view. Saved files are loaded only when inspectionData exists, which includes copies. The
     * notes save flow calls this again after a save, so the view binds to the new record.
     */
    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(activity.menuModule);
        binding.incEditAttchView.editAttachmentView.setCopyItem(activity.isCopy);
        String id = "";
        if (selectedProject != null) {
            id = selectedProject.getId();
        }
        binding.incEditAttchView.editAttachmentView.setProject_id(id);

        if (inspectionData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(inspectionData.getAws_files()));
        }

    }

    /**
     * Splits the user's type list by its type field into status options and agency options.
     * agencyList is rebuilt each time, starting with a "Select Agency" entry that has only a name
     * set.
     */
    private void setSpinnerData() {
        ArrayList<Types> types;
        types = application.getUserData().getTypes();
        agencyList = new ArrayList<>();
        Types selectAgency = new Types();
        selectAgency.setName("Select Agency");
        agencyList.add(selectAgency);

        for (int i = 0; i < types.size(); i++) {
            Types types1 = types.get(i);
            if (types1.getType().equalsIgnoreCase("inspection_status")) {
                statusList.add(types1);
            } else if (types1.getType().equalsIgnoreCase("inspection_agency")) {
                agencyList.add(types1);
            }
        }

        // When the saved record has a status id and name, and statusList.contains reports no entry
        // matching that id as key and type_id, the status is appended as "<name> (Archived)". This
        // lets the spinner still select and show it.
        if (inspectionData != null) {
            if (!inspectionData.getInspection_status().isEmpty() && !inspectionData.getInspection_status_name().isEmpty()) {
                Types types1 = new Types();
                types1.setKey(inspectionData.getInspection_status());
                types1.setType_id(inspectionData.getInspection_status());
                if (!statusList.contains(types1)) {
                    statusList.add(new Types(inspectionData.getInspection_status(), inspectionData.getInspection_status_name() + " (Archived)"));
                }
            }
        }


        binding.letStatus.getSpinner().setItems(statusList);
        binding.letStatus.getSpinner().setShowHeader(true);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(typeSpinner -> binding.letStatus.setText(typeSpinner.getName()));
        // Every form first selects "inspection_draft". An edited record then switches to its saved
        // status, while a copy keeps draft. The saved agency is restored for both edits and
        // copies.
        binding.letStatus.getSpinner().setSelectedValue("inspection_draft");


        binding.letAgency.getSpinner().setItems(agencyList);
        binding.letAgency.getSpinner().setShowHeader(true);
        binding.letAgency.getSpinner().setUseKey(false);
        binding.letAgency.getSpinner().build(typeSpinner -> binding.letAgency.setText(typeSpinner.getName()));

        if (inspectionData != null && !activity.isCopy) {
            binding.letStatus.getSpinner().setSelectedValue(inspectionData.getInspection_status());
        }
        if (inspectionData != null) {
            binding.letAgency.getSpinner().setSelectedValue(inspectionData.getInspection_agency());
        }
    }

    /**
     * Copies the saved record into the form and rebuilds selectedProject, assignTo and permitData
     * from its id fields, so later saves and comparisons send the same ids. initViews calls it
     * only when inspectionData exists.
     */
    private void updateView() {
        binding.mleNotes.setText(inspectionData.getNotes());
        binding.letProject.setText(inspectionData.getProject_name());
        binding.letPermitExpireDate.setText(inspectionData.getPermit_expire_date());
        binding.letType.setText(inspectionData.getInspection_type());
        binding.letDate.setText(inspectionData.getInspection_date());
        binding.etTime.setText(inspectionData.getInspection_time());
        if (!checkIdIsEmpty(inspectionData.getAssigned_to())) {
            assignTo = new Employee();
            assignTo.setDisplay_name(inspectionData.getAssigned_to_name());
            assignTo.setUser_id(inspectionData.getAssigned_to());
            binding.letAssignedTo.setText(inspectionData.getAssigned_to_name());
            binding.letAssignedTo.setEyeVisible(!checkIsEmpty(binding.letAssignedTo) && activity.hasAccessReadWithEnable("directories"));
        }

        if (!checkIdIsEmpty(inspectionData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(inspectionData.getProject_id());
            selectedProject.setProject_name(inspectionData.getProject_name());
        }
        // With a linked permit, the expiry field is locked when the record already has an expiry
        // date and editable when it has none; without a permit it is locked. Permit text is
        // "number - type name", or just the number when the type name is empty, e.g. "B-12 -
        // Electrical".
        if (!checkIdIsEmpty(inspectionData.getPermit_id())) {
            permitData = new PermitData();
            permitData.setPermit_id(inspectionData.getPermit_id());
            permitData.setPermission(inspectionData.getPermit_number());
            permitData.setPermit_type_name(inspectionData.getPermit_type_name());
            if (permitData.getPermit_type_name().isEmpty()) {
                binding.letPermitNumber.setText(permitData.getPermission());
            } else {
                binding.letPermitNumber.setText(permitData.getPermission() + " - " + permitData.getPermit_type_name());
            }
            if (!inspectionData.getPermit_expire_date().isEmpty()) {
                binding.letPermitExpireDate.setEnabled(false);
            } else {
                binding.letPermitExpireDate.setEnabled(true);
            }

            // A permit id with an empty permit number clears the expiry text shown above.
            if (permitData.getPermission().equalsIgnoreCase("")) {
                binding.letPermitExpireDate.setText("");
            }
        } else {
            binding.letPermitExpireDate.setEnabled(false);
        }
        // Runs here after selectedProject is rebuilt, so the notes widget gets the record's
        // project id; onViewCreated calls it again afterwards.
        setCommonNotes();
        // The box is ticked when is_shared is "1". It is shown only when project id,
        // show_client_access and is_access all pass checkIdIsEmpty as non-empty, and hidden
        // otherwise.
        binding.checkShareWithClient.setChecked(inspectionData.getIs_shared().equalsIgnoreCase("1"));
        if (!checkIdIsEmpty(inspectionData.getProject_id()) && !checkIdIsEmpty(inspectionData.getShow_client_access()) && !checkIdIsEmpty(inspectionData.getIs_access())) {
            binding.checkShareWithClient.setVisibility(View.VISIBLE);
        } else {
            binding.checkShareWithClient.setVisibility(View.GONE);
        }
        binding.incEditCheckList.editCheckListView.setCheckListArrayList(inspectionData.getChecklist());
        binding.letInspectedBy.setText(inspectionData.getInspected_by());
        // A copy becomes a new record, so its created-by line is not filled and its date and time
        // are reset to now, in the same formats used for new records.
        if (!activity.isCopy) {
            binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(inspectionData.getDate_added(), inspectionData.getTime_added(), inspectionData.getGenerated_by()));
        } else {
            String date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            binding.etTime.setText(time);
            binding.letDate.setText(date);
        }

    }


    /**
     * For an edit, binds the notes widget to the saved record's id and loads its notes. For a new
     * record or a copy, the notes are marked new and needing a save, so a note can attach only
     * once the record exists on the server.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        binding.incEditCommonNote.editCommonNotes.setProjectId(project_id);
        if (inspectionData != null && !activity.isCopy) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(inspectionData.getInspection_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(inspectionData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(true);
        }

        // A save request from the notes widget sets ACTION to "addNote". For a new record or a
        // copy it then clicks the host Save button, and the save response opens the note editor
        // for the created record. For an existing record only ACTION is set here.
        binding.incEditCommonNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                if (inspectionData == null || activity.isCopy) {
                    activity.binding.incEditHeaderToolbar.SaveBtn.performClick();
                }
            }
        });
    }

    /**
     * Reports whether the form differs from the loaded record, and is false for a new record. It
     * clones inspectionData, overwrites the clone with the form values and compares both as JSON.
     * A tap on the share checkbox, pending image uploads, gallery uploads and checklist changes
     * also count as changes.
     */
    public boolean isSaveChanges() {
        if (inspectionData != null) {
            String projectId = "";
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            }

            String agencyId = "";
            try {
                if (assignTo != null) {
                    agencyId = assignTo.getUser_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String permitId = "";
            try {
                if (permitData != null) {
                    permitId = permitData.getPermit_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            InspectionData inspectionDatatemp = gson.fromJson(gson.toJson(inspectionData), InspectionData.class);
            try {
                inspectionDatatemp.setNotes(getText(binding.mleNotes));
                inspectionDatatemp.setInspection_type(binding.letType.getText());
                inspectionDatatemp.setPermit_id(permitId);
                inspectionDatatemp.setPermit_expire_date(binding.letPermitExpireDate.getText());
                inspectionDatatemp.setInspection_date(binding.letDate.getText());
                inspectionDatatemp.setInspection_time(getText(binding.etTime));
                inspectionDatatemp.setInspected_by(binding.letInspectedBy.getText());
                inspectionDatatemp.setAssigned_to(agencyId);
                inspectionDatatemp.setProject_id(projectId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Item # is compared only when the field is editable. A locked field keeps the saved
            // company id in the clone, so its "Save to View" text never counts as a change.
            if (binding.letItemHash.isEnabled()) {
                inspectionDatatemp.setCompany_inspection_id(binding.letItemHash.getText());
            }


            // Stored ids that checkIdIsEmpty counts as empty are turned into "", matching the ""
            // the clone gets when nothing is picked (permitId and agencyId default to ""). These
            // writes go into inspectionData itself, not the clone.
            try {
                if (checkIdIsEmpty(inspectionData.getInspection_status())) {
                    inspectionData.setInspection_status("");
                }

                if (checkIdIsEmpty(inspectionData.getInspection_agency())) {
                    inspectionData.setInspection_agency("");
                }

                if (checkIdIsEmpty(inspectionData.getPermit_id())) {
                    inspectionData.setPermit_id("");
                }

                if (checkIdIsEmpty(inspectionData.getAssigned_to())) {
                    inspectionData.setAssigned_to("");
                }

                inspectionDatatemp.setInspection_status(binding.letStatus.getSpinner().getSelectedValue());
                inspectionDatatemp.setInspection_agency(binding.letAgency.getSpinner().getSelectedValue());
            } catch (Exception e) {
                e.printStackTrace();

            }


            // Example: notes saved as "A" and edited to "B" make the JSON strings differ, so the
            // result is true. With identical JSON and no checkbox tap, the answer falls to the
            // attachment and checklist views.
            if (!gson.toJson(inspectionData).equals(gson.toJson(inspectionDatatemp)) || isSaveChanges) {
                return true;
            } else {
                return binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditCheckList.editCheckListView.isChanges() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload();
            }
        } else {
            return false;
        }


    }

    /**
     * Configures Item # from the module's custom id setting. For "1" the field is editable, and
     * only an edit gets the saved id. For "2" it is editable and prefilled with the next id for
     * new records and copies. For "0" it is locked and shows "Save to View" for new records and
     * copies. Any other value leaves the field's state as it was.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(activity.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                binding.letItemHash.setEnabled(true);
                if (inspectionData != null && !activity.isCopy) {
                    binding.letItemHash.setText(inspectionData.getCompany_inspection_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                binding.letItemHash.setEnabled(true);
                if (inspectionData != null) {
                    if (activity.isCopy) {
                        binding.letItemHash.setText(customIdModel.getNextId());
                    } else {
                        binding.letItemHash.setText(inspectionData.getCompany_inspection_id());
                    }
                } else {
                    binding.letItemHash.setText(customIdModel.getNextId());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("0")) {
                binding.letItemHash.setEnabled(false);
                if (inspectionData != null) {
                    if (activity.isCopy) {
                        binding.letItemHash.setText("Save to View");
                    } else {
                        binding.letItemHash.setText(inspectionData.getCompany_inspection_id());
                    }
                } else {
                    binding.letItemHash.setText("Save to View");
                }
            }
            // Mandatory marking and gray styling both follow the enabled state, which isValidData
            // and isSaveChanges also read.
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
     * Opens a 12-hour time picker starting from the field's time, or the current time when the
     * field is empty. The result is written as zero-padded "hh:mm AM/PM".
     */
    public void setTime() {
        Calendar now = Calendar.getInstance();
        if (!checkIsEmpty(getText(binding.etTime))) {
            Date edate = ConstantData.getTimeToDate(getText(binding.etTime));
            now.setTime(edate);
        }
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        CustomTimePickerDialog tpd = new CustomTimePickerDialog(activity, (view, hourOfDay, minute1) -> {
            isBaseOpen = false;

            String am;
            // Converts the picker's 24-hour value. 13:05 becomes "01:05 PM", 0:07 becomes "12:07
            // AM", 12:30 stays "12:30 PM" and 9:00 becomes "09:00 AM".
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                am = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
                am = "AM";
            } else if (hourOfDay == 12) {
                am = "PM";
            } else {
                am = "AM";
            }

            String strMinute;
            if (minute1 < 10) {
                strMinute = "0" + minute1;
            } else {
                strMinute = "" + minute1;
            }
            String strHour = "" + hourOfDay;
            if (hourOfDay < 10) {
                strHour = "0" + hourOfDay;
            }
            binding.etTime.setText(strHour + ":" + strMinute + " " + am);
        }, hour, minute, false);

        tpd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        tpd.setOnCancelListener(dialog -> isBaseOpen = false);
        tpd.setOnDismissListener(dialog -> isBaseOpen = false);

        tpd.setTitle("Select Time");
        // The etTime click does not check isBaseOpen itself, so the guard lives here: the picker
        // opens only when no other picker is showing.
        if (!isBaseOpen) {
            isBaseOpen = true;
            tpd.show();
        }

    }

    /**
     * For an existing record, Item # is configured straight away and again once the host has
     * loaded the "is_custom_inspection_id" settings. Custom field views go to the host only for
     * new records and launches carrying the "isCopy" extra, so an edit keeps the fields it already
     * shows.
     */
    private void getModuleSetting() {
        if (inspectionData != null) {
            setModuleSetting();
        }
        activity.getDBIDSettings(activity.menuModule, "is_custom_inspection_id", true, (response, customFieldsViewList) -> {
            setModuleSetting();
            if (inspectionData == null || activity.getIntent().hasExtra("isCopy")) {
                activity.setCustomFields(customFieldsViewList);
            }
        });

        // The same condition gates the client access check that decides whether the share checkbox
        // is offered.
        if (inspectionData == null || activity.getIntent().hasExtra("isCopy")) {
            getProjectClientAccessSetting(false);
        }

    }

    /**
     * Acts only while inspectionData is null. With a project, the share checkbox is shown only
     * when data.is_access and data.show_client_access are both "1". Any other value, a parse error
     * or the lack of a project unticks and hides it. isLoader is passed through: project changes
     * pass true, initial setup passes false.
     */
    public void getProjectClientAccessSetting(boolean isLoader) {
        if (inspectionData == null) {
            if (selectedProject != null) {
                CommonApisCalls.getProjectClientAccessSetting(activity, isLoader, activity.menuModule.getModule_key(), selectedProject.getId(), response -> {
                    try {
                        JSONObject jObjData = new JSONObject(response);
                        JSONObject dataObj = jObjData.getJSONObject("data");
                        if (dataObj.getString("is_access").equals("1") && dataObj.getString("show_client_access").equals("1")) {
                            binding.checkShareWithClient.setVisibility(View.VISIBLE);
                        } else {
                            binding.checkShareWithClient.setChecked(false);
                            binding.checkShareWithClient.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.checkShareWithClient.setChecked(false);
                        binding.checkShareWithClient.setVisibility(View.GONE);
                    }
                });
            } else {
                binding.checkShareWithClient.setChecked(false);
                binding.checkShareWithClient.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Disables the host Save button for the whole request; the response and failure handlers in
     * saveRecord re-enable it. Pending images upload first, with saveRecord as the upload
     * callback, so the form is built only after those uploads finish.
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
     * Returns true, meaning a blocking error, when some checklist item has status "1" and empty
     * task text. It stops at the first such item, and an empty list returns false.
     */
    public boolean isValid() {
        ArrayList<CheckList> checkListArrayList = binding.incEditCheckList.editCheckListView.getCheckListArrayList();
        boolean isInValidate = false;
        for (int i = 0; i < checkListArrayList.size(); i++) {
            CheckList checkList = checkListArrayList.get(i);
            if (checkList.getStatus().equalsIgnoreCase("1") && checkList.getTask().equalsIgnoreCase("")) {
                isInValidate = true;
                break;
            }
        }
        return isInValidate;
    }

    /**
     * Returns false silently when the view is gone. If Item # (when editable), type and project
     * are all empty, one generic required-fields toast is shown. Otherwise the fields are checked
     * in this order: Item #, type, project, date. The last three also switch to tab 0.
     */
    public boolean isValidData() {
        if (binding == null) {
            return false;
        } else if ((binding.letItemHash.isEnabled() && !checkIsEmpty(binding.letItemHash)) || !checkIsEmpty(binding.letType.getText()) || !checkIsEmpty(binding.letProject.getText())) {
            if (checkIsEmpty(binding.letItemHash)) {
                ContractorApplication.showToast(activity, "Please Enter Inspection #", false);
                return false;
            } else if (binding.letType.getText().equalsIgnoreCase("")) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Type", false);
                return false;
            } else if (checkIsEmpty(binding.letProject.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Project", false);
                return false;
            } else if (checkIsEmpty(binding.letDate.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Date", false);
                return false;
            } else {
                // Date order is checked again at save time. An inspection on 15 May with expiry 1
                // May blocks the save, while equal dates pass.
                if (!checkIsEmpty(binding.letPermitExpireDate)) {
                    long dueDateToMiills = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
                    long dueDateToMiills2 = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
                    if (!checkIsEmpty(binding.letPermitExpireDate.getEditText())) {
                        if (dueDateToMiills2 < dueDateToMiills) {
                            ContractorApplication.showToast(activity, "Inspection Date should be less than or equal to permit expire date.", false);
                            return false;
                        }
                    }
                }
                // The checklist is checked last; a blocking item shows an alert asking for its
                // text, and the save stops.
                if (isValid()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                    builder.setMessage("Enter a checklist text value to Save");

                    builder.setTitle(getResources().getString(R.string.cf_app_name));
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
    }

    /**
     * Builds the form map and posts it together with the checklist and image JSON lists. An edit
     * sends op "update_inspection" with the record id. New records and copies send
     * "add_inspection", and a copy also sends the source record's inspection_id.
     */
    private void saveRecord() {
        startprogressdialog();
        String projectId = "";
        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }
        String agencyId = "", employeId = "";
        try {
            if (assignTo != null) {
                agencyId = assignTo.getUser_id();
                employeId = assignTo.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String permitId = "";
        try {
            if (permitData != null) {
                permitId = permitData.getPermit_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, Object> map = new HashMap<>();
        if (inspectionData != null && !activity.isCopy) {
            map.put("op", "update_inspection");
            map.put("inspection_id", inspectionData.getInspection_id());
        } else {
            map.put("op", "add_inspection");
        }
        // is_shared is "1" only when the checkbox is both visible and ticked; a hidden box sends
        // "0" even if it was ticked.
        String shareWithClient = "0";
        if (binding.checkShareWithClient.getVisibility() == View.VISIBLE) {
            if (binding.checkShareWithClient.isChecked()) {
                shareWithClient = "1";
            }
        }
        if (activity.isCopy) {
            map.put("inspection_id", inspectionData.getInspection_id());
        }
        map.put("is_shared", shareWithClient);
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("custom_inspection_id", binding.letItemHash.getText());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("project_id", projectId);
        map.put("inspection_type", binding.letType.getText());
        map.put("permit_id", permitId);
        map.put("inspection_agency", binding.letAgency.getSpinner().getSelectedValue());
        map.put("inspection_time", getText(binding.etTime));
        map.put("notes", getText(binding.mleNotes));
        map.put("inspected_by", binding.letInspectedBy.getText());
        map.put("inspection_status", binding.letStatus.getSpinner().getSelectedValue());
        map.put("assigned_to", agencyId);
        map.put("contact_id", employeId);
        // Both dates are converted from the user's date format by convvertDateTommddyyyy before
        // sending.
        map.put("inspection_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        map.put("permit_expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPermitExpireDate.getText()));
        ArrayList<JsonObject> objImgArray = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());
        ArrayList<JsonObject> objCheckListArray = new ArrayList<>();


        // Checklist items whose trimmed task is blank are left out. Kept items send item_id,
        // status and the trimmed task.
        for (int i = 0; i < binding.incEditCheckList.editCheckListView.getCheckListArrayList().size(); i++) {
            CheckList checkList = binding.incEditCheckList.editCheckListView.getCheckListArrayList().get(i);
            JsonObject jsonObject_check = new JsonObject();
            if (!checkList.getTask().trim().equalsIgnoreCase("")) {
                jsonObject_check.addProperty("item_id", checkList.getItem_id());
                jsonObject_check.addProperty("status", checkList.getStatus());
                jsonObject_check.addProperty("task", checkList.getTask().trim());
                objCheckListArray.add(jsonObject_check);
            }
        }
        // For a copy, the ids of images uploaded in this session are joined with a comma ahead of
        // the gallery images. Without new uploads, only the gallery images are sent, as they are
        // for edits and new records.
        if (activity.isCopy) {
            String uploadImageIds = binding.incEditAttchView.editAttachmentView.getUploadedImageIds();
            if (uploadImageIds.isEmpty()) {
                map.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
            } else {
                map.put("attach_image", uploadImageIds + "," + binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
            }
        } else {
            map.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        }
        // Host custom field values are merged last, so any key they share with the entries above
        // replaces that entry.
        map.putAll(activity.getCustomFields(inspectionData));
        mAPIService.add_inspection(map, objCheckListArray, objImgArray).enqueue(new Callback<InspectionUpdateResponce>() {
            @Override
            public void onResponse(Call<InspectionUpdateResponce> call, Response<InspectionUpdateResponce> response) {
                stopprogressdialog();
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                // A save counts as done only with an HTTP success, a body and success "1". Other
                // success values show the server's message, and a failed HTTP status or empty body
                // only re-enables the button.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // New records and copies post "ADDEDinspections" and a tracking event;
                        // edits post "refreshinspections", so listeners can tell an added record
                        // from an updated one.
                        if (inspectionData == null || activity.isCopy) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDinspections", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshinspections", ""));
                        }
                        inspectionData = response.body().getData();
                        // With no pending ACTION, the host opens the preview with the server
                        // message. With "addNote", the fragment stays open, rebinds attachments
                        // and notes to the returned record, opens the note editor and clears
                        // ACTION.
                        if (ACTION.isEmpty()) {
                            activity.openPreview(inspectionData, response.body().getMessage());
                        } else {
                            // A saved copy is a record of its own, so the notes bind to it and
                            // the next save updates it.
                            activity.isCopy = false;
                            if (inspectionData != null) {
                                setAttachments();
                            }
                            setCommonNotes();
                            binding.incEditCommonNote.editCommonNotes.performAddClick();
                            ACTION = "";
                        }

                    } else {
                        ConstantData.alertMessageDisplay(activity, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<InspectionUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(activity, t);

            }
        });
    }


    /**
     * Every result goes first to the attachment and notes views, which handle their own request
     * codes. Codes 100, 101 and 200 then update this fragment, with resultCode 10 meaning a
     * selection was made.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
            binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (requestCode) {
            case 100:
                if (resultCode == 10) {
                    // The old and new project ids are compared. A different id, including a null
                    // selection that yields "", clears the permit number and expiry because the
                    // permit belonged to the old project. The same id keeps them.
                    String oldProjectId = "";
                    if (selectedProject != null) {
                        oldProjectId = selectedProject.getId();
                    }
                    String projectId = "";
                    selectedProject = (ProjectData) data.getSerializableExtra("data");
                    if (selectedProject != null) {
                        binding.letProject.setText(selectedProject.getProject_name());
                        binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                        projectId = selectedProject.getId();
                        // A newly chosen project re-checks client access with the loader shown,
                        // which can show or hide the share checkbox.
                        getProjectClientAccessSetting(true);
                    }
                    if (!oldProjectId.equalsIgnoreCase(projectId)) {
                        permitData = null;
                        binding.letPermitNumber.setText("");
                        binding.letPermitExpireDate.setText("");
                    }
                }
                break;

            // A permit with an id shows its number and copies its expiry date, locking the field
            // when that date is present. The expiry picker is then rebuilt so its min date
            // applies. A permit without an id, or a null one, clears both fields and locks the
            // expiry.
            case 101:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        permitData = (PermitData) data.getSerializableExtra("data");
                        if (permitData != null) {
                            if (!checkIdIsEmpty(permitData.getPermit_id())) {
                                if (permitData.getPermit_type_name().isEmpty()) {
                                    binding.letPermitNumber.setText(permitData.getPermission());
                                } else {
                                    binding.letPermitNumber.setText(permitData.getPermission() + " - " + permitData.getPermit_type_name());
                                }
                                if (!permitData.getExpire_date().isEmpty()) {
                                    binding.letPermitExpireDate.setEnabled(false);
                                } else {
                                    binding.letPermitExpireDate.setEnabled(true);
                                }
                                binding.letPermitExpireDate.setText(permitData.getExpire_date());
                                setPermitExpireDatePickerDialog();
                            } else {
                                binding.letPermitExpireDate.setEnabled(false);
                                permitData = null;
                                binding.letPermitNumber.setText("");
                                binding.letPermitExpireDate.setText("");
                            }
                        } else {
                            binding.letPermitExpireDate.setEnabled(false);
                            binding.letPermitNumber.setText("");
                            binding.letPermitExpireDate.setText("");
                        }

                    }
                }
                break;

            // On resultCode 10, the first key of the shared map picks the assignee, and an empty
            // map clears it and hides the eye icon. The map is then set to null, and the assignee
            // click builds a fresh one before each launch.
            case 200:
                try {
                    if (resultCode == 10) {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator iterator = ConstantData.seletedHashMap.keySet().iterator();
                            if (iterator.hasNext()) {
                                String keyName = (String) iterator.next();
                                assignTo = ConstantData.seletedHashMap.get(keyName);

                            }
                            binding.letAssignedTo.setText("" + assignTo.getDisplay_name());
                            binding.letAssignedTo.setEyeVisible(!checkIsEmpty(binding.letAssignedTo) && activity.hasAccessReadWithEnable("directories"));
                        } else {
                            assignTo = null;
                            binding.letAssignedTo.setText("");
                            binding.letAssignedTo.setEyeVisible(false);
                        }


                        ConstantData.seletedHashMap = null;
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        if (data != null && data.hasExtra("data")) {
                            ConstantData.seletedHashMap = (LinkedHashMap<String, Employee>) data.getSerializableExtra("data");
                            if (ConstantData.seletedHashMap != null && ConstantData.seletedHashMap.size() != 0) {
                                Iterator iterator = ConstantData.seletedHashMap.keySet().iterator();
                                if (iterator.hasNext()) {
                                    String keyName = (String) iterator.next();
                                    assignTo = ConstantData.seletedHashMap.get(keyName);

                                }
                                binding.letAssignedTo.setText("" + assignTo.getDisplay_name());
                                binding.letAssignedTo.setEyeVisible(!checkIsEmpty(binding.letAssignedTo) && activity.hasAccessReadWithEnable("directories"));
                            } else {
                                assignTo = null;
                                binding.letAssignedTo.setText("");
                                binding.letAssignedTo.setEyeVisible(false);
                            }


                            ConstantData.seletedHashMap = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
