/*
 * Drives the details tab of an inspection editor hosted by EditInspectionActivity, for both new
 * records and edits or copies of an existing one. onCreate takes a detached Gson copy of the
 * application's current model, and onViewCreated fills the form from it (updateView) or from
 * defaults: today's date and time, plus a project from the intent or main activity. Project,
 * permit and assignee pickers return through onActivityResult into selectedProject, permitData and
 * assignTo. saveRecord reads those fields together with the view text and posts add_inspection or
 * update_inspection. isSaveChanges detects unsaved edits, isValidData gates saving, and the
 * isBaseOpen flag keeps only one picker dialog open at a time.
 */
package com.torvenor.inspection;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.EditInspectionActivityBinding;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CheckList;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionUpdateResponce;
import com.torvenor.model.PermitData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsInspectionFragment extends BaseTabFragment {

    EditInspectionActivityBinding binding;
    /**
     * Index 0 of each list is a header entry ("Select Status" / "Select Agency"); setSpinnerData
     * rebuilds both lists from the user's types on every call.
     */
    ArrayList<Types> statusList = new ArrayList<>();
    ArrayList<Types> agencyList = new ArrayList<>();
    User loginUserData;
    /**
     * Assigned only when the host context is an EditInspectionActivity; nearly every method
     * dereferences it without a null check, so the fragment must be hosted there.
     */
    EditInspectionActivity activity;
    Gson gson;
    /**
     * Null means a brand-new record. Otherwise it is a deep copy of the application's model, used
     * as the baseline for isSaveChanges, and saveRecord replaces it with the server's returned
     * data after a successful save.
     */
    InspectionData inspectionData;
    LanguageHelper languageHelper;
    /**
     * Set by clicking the share-with-client checkbox; it forces isSaveChanges() to report a change
     * even when the JSON comparison finds none. It is never reset in this class.
     */
    boolean isSaveChanges = false;
    private SimpleDateFormat dateFormatter;
    /**
     * Both pickers are rebuilt whenever the other date changes, because each one's min or max
     * limit comes from the other field's text at construction time.
     */
    private CustomDatePickerDialog endDatePickerDialog, PermitExpireDatePickerDialog;
    /**
     * Picker results live in these three fields rather than only in view text, because saveRecord
     * sends their ids (user id, contact id, project id, permit id), not the displayed names.
     */
    public Employee assignTo;
    public ProjectData selectedProject;
    public PermitData permitData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditInspectionActivity) {
            activity = (EditInspectionActivity) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is shared through the application, so the toJson/fromJson round trip creates
        // an independent deep copy; edits made on this form therefore do not alter the shared
        // object until a save succeeds.
        if (application.getModelType() instanceof InspectionData) {
            InspectionData data = (InspectionData) application.getModelType();
            data = new Gson().fromJson(new Gson().toJson(data), InspectionData.class);
            inspectionData = data;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container; the fragment framework attaches the returned root
        // itself.
        binding = EditInspectionActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initViews fills the date fields and selectedProject first. The two
        // picker builders read those dates for their start values and limits, and setAttachments
        // and setCommonNotes read the project id. setModuleSetting applies the cached id setting
        // at once, and getModuleSetting may apply it again after a refresh.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        initViews();
        setListeners();
        setModuleSetting();
        getModuleSetting();
        setEndtDateTimeField();
        setPermitExpireDatePickerDialog();
        setAttachments();
        setSpinnerData();
        setCommonNotes();
    }

    private void initViews() {
        // The header string is passed through LanguageHelper so it is shown in the user's
        // language.
        binding.incEditCheckList.tvChecklistHeader.setText(languageHelper.getStringFromString("Checklist (Check Item Once it is Completed)"));
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // Shares application.getDateFormat() with every ConstantData.getDateToMillis call in this
        // class, so dates written by the pickers can be parsed back for the range checks.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        if (inspectionData != null) {
            updateView();
        } else {
            // A new record starts with no permit, and the permit expire date only becomes editable
            // once a permit without its own expire date is picked.
            binding.letPermitExpireDate.setEnabled(false);
            // A project passed in the intent ("project_name" plus "id") takes priority over the
            // main activity's current selection.
            if (activity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                String project_name = activity.getIntent().getStringExtra("project_name");
                String project_id = activity.getIntent().getStringExtra("id");
                selectedProject.setId(project_id);
                selectedProject.setProject_name(project_name);
                binding.letProject.setText(project_name);
            } else {
                try {
                    if (mainAvtivity != null) {
                        if (mainAvtivity.selectedProject != null) {
                            selectedProject = mainAvtivity.selectedProject;
                            binding.letProject.setText(selectedProject.getProject_name());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // New records start from the checklist view's own initial list; existing records get
            // theirs in updateView.
            binding.incEditCheckList.editCheckListView.initList();
            // Defaults for a new record: today in the app date format and the current time as
            // "hh:mm a", e.g. 2:05 pm becomes "02:05 PM". setTime later writes the hour without a
            // leading zero ("2:05 PM").
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new CustomDateFormat(application.getDateFormat());
            String formattedDate = df.format(c.getTime());

            SimpleDateFormat dft = new CustomDateFormat("hh:mm a");
            String formattedTime = dft.format(c.getTime());
            binding.etTime.setText(formattedTime);
            binding.letDate.setText(formattedDate);
        }
    }

    private void setListeners() {
        // Only the share checkbox sets the explicit change flag; other fields are detected by
        // isSaveChanges' JSON comparison.
        binding.checkShareWithClient.setOnClickListener(view -> {
            isSaveChanges = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
        });
        binding.etTime.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });
        // The labelled field itself is not a dropdown, so a tap on it is forwarded to the embedded
        // spinner.
        binding.letStatus.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();
        });
        binding.letAgency.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letAgency.getSpinner().performClick();
        });

        // isBaseOpen stops a second tap from opening another dialog on top; the picker's set,
        // cancel and dismiss callbacks reset it to false.
        binding.letDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                endDatePickerDialog.show();
            }
        });
        binding.letPermitExpireDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                PermitExpireDatePickerDialog.show();
            }
        });
        // Opens the project picker with request code 100, passing the current project so it can be
        // preselected. projectsModules.getInspections() is passed as "CompletedProjectVisible".
        binding.letProject.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                try {
                    if (selectedProject != null) {
                        intent.putExtra("projectId", selectedProject.getId());
                        intent.putExtra("projectName", selectedProject.getProject_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("CompletedProjectVisible", projectsModules.getInspections());
                intent.putExtra("whichScreen", "inspection");
                startActivityForResult(intent, 100);
            }
        });
        binding.letAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // SelectDirectory reads and writes the static ConstantData.seletedHashMap, so it
                // is seeded with the current assignee before launch. The key is the contact id, or
                // the user id when checkIdIsEmpty finds no contact id; assignees rebuilt by
                // updateView carry only a user id.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                try {
                    LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                    if (assignTo != null)
                        map.put(BaseActivity.checkIdIsEmpty(assignTo.getContact_id()) ? assignTo.getUser_id() : assignTo.getContact_id(), assignTo);
                    ConstantData.seletedHashMap = map;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "todo");
                intent.putExtra("additionalContect", true);
                intent.putExtra("singelSelection", true);
                try {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 200 is handled in onActivityResult; the result may come back
                // through the same static map or as an intent extra.
                startActivityForResult(intent, 200);
            }
        });

        binding.letPermitNumber.setOnClickListener(view -> {
            // Permits are listed per project, so without a selected project only a toast is shown
            // and nothing is launched.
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
     * Builds the inspection-date picker. It opens on the current field value, or today if the
     * field is empty, and its max date is the permit expire date when one is set. On a pick it
     * writes the date, rebuilds the permit picker so that picker's min date follows, and re-checks
     * the range. The rebuilds happen only inside date-set callbacks, so the two builders do not
     * recurse at construction.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            // Calendar.getInstance() holds the current time of day; only year, month and day are
            // replaced before formatting.
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));
            setPermitExpireDatePickerDialog();
            long dateFrom = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            long dateTo = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            // Example: with the permit expiring 03/10 and 03/12 picked as the inspection date,
            // dateTo is less than dateFrom, so the toast is shown and the inspection date is
            // cleared.
            if (dateTo < dateFrom) {
                ContractorApplication.showToast(activity, "Inspection Date should be less than or equal to permit expire date.", false);
                binding.letDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        // Picking a date also dismisses the dialog, so the dismiss listener covers that path as
        // well as cancel.
        endDatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!checkIsEmpty(binding.letPermitExpireDate.getEditText())) {
            long startDate = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            // Greys out days after the permit expire date so the usual pick cannot go past it; the
            // callback check above still covers cases the limit does not.
            endDatePickerDialog.getDatePicker().setMaxDate(startDate);
        }
    }

    /**
     * Mirror of the inspection-date builder for the permit expire date. Its min date is the
     * inspection date, and a pick rebuilds the inspection picker so its max date follows. An
     * expire date earlier than the inspection date is cleared.
     */
    private void setPermitExpireDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letPermitExpireDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText())));
        }
        PermitExpireDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letPermitExpireDate.setText(dateFormatter.format(newDate.getTime()));
            setEndtDateTimeField();
            long dateFrom = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            long dateTo = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            if (dateTo < dateFrom) {
                ContractorApplication.showToast(activity, "Inspection Date should be less than or equal to permit expire date.", false);
                binding.letPermitExpireDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        PermitExpireDatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        PermitExpireDatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        PermitExpireDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;

            }
        });
        // The limit reflects letDate at build time only, which is why every change to either date
        // rebuilds this picker.
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            long startDate = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            PermitExpireDatePickerDialog.getDatePicker().setMinDate(startDate);
        }
    }

    /**
     * The attachment view gets the menu module, copy mode and project id; with no project the id
     * is the empty string. Existing files are loaded from the record's aws_files.
     */
    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(activity.menuModule);
        binding.incEditAttchView.editAttachmentView.setCopyItem(activity.isCopy);
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        binding.incEditAttchView.editAttachmentView.setProject_id(project_id);
        if (inspectionData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(inspectionData.getAws_files()));
        }
    }

    /**
     * Splits the user's Types into status and agency options by their type field, compared
     * case-insensitively; types matching neither are ignored.
     */
    private void setSpinnerData() {
        ArrayList<Types> types = application.getUserData().getTypes();
        statusList = new ArrayList<>();
        Types status_header = new Types();
        status_header.setName("Select Status");
        statusList.add(status_header);
        agencyList = new ArrayList<>();
        Types lead_header = new Types();
        lead_header.setName("Select Agency");
        agencyList.add(lead_header);
        for (int i = 0; i < types.size(); i++) {
            Types types1 = types.get(i);
            if (types1.getType().equalsIgnoreCase("inspection_status")) {
                statusList.add(types1);
            } else if (types1.getType().equalsIgnoreCase("inspection_agency")) {
                agencyList.add(types1);
            }
        }
        binding.letStatus.getSpinner().setItems(statusList);
        binding.letStatus.getSpinner().setShowHeader(true);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(item -> {
            binding.letStatus.setText(item.getName());
        });

        binding.letAgency.getSpinner().setItems(agencyList);
        binding.letAgency.getSpinner().setShowHeader(true);
        binding.letAgency.getSpinner().setUseKey(false);
        binding.letAgency.getSpinner().build(item -> {
            binding.letAgency.setText(item.getName());
        });
        // Restores the saved status and agency on the spinners after they are built, for edits and
        // copies alike.
        if (inspectionData != null) {
            binding.letStatus.getSpinner().setSelectedValue(inspectionData.getInspection_status());
            binding.letAgency.getSpinner().setSelectedValue(inspectionData.getInspection_agency());
        }
    }

    /**
     * Copies the loaded record into the form. assignTo, selectedProject and permitData are rebuilt
     * with only the fields the form and save need, such as id and display name; assignTo gets no
     * contact id here.
     */
    private void updateView() {
        binding.mleNotes.setText(inspectionData.getNotes());
        binding.letProject.setText(inspectionData.getProject_name());
        binding.letPermitExpireDate.setText(inspectionData.getPermit_expire_date());
        binding.letType.setText(inspectionData.getInspection_type());
        binding.letDate.setText(inspectionData.getInspection_date());
        binding.etTime.setText(inspectionData.getInspection_time());
        if (!checkIdIsEmpty(inspectionData.getAssigned_to())) {
            Employee employee = new Employee();
            employee.setDisplay_name(inspectionData.getAssigned_to_name());
            employee.setUser_id(inspectionData.getAssigned_to());
            assignTo = employee;
            binding.letAssignedTo.setText(inspectionData.getAssigned_to_name());
        }
        if (!checkIdIsEmpty(inspectionData.getProject_id())) {
            ProjectData projectData = new ProjectData();
            projectData.setId(inspectionData.getProject_id());
            projectData.setProject_name(inspectionData.getProject_name());
            selectedProject = projectData;
        }
        // With a permit, the expire date field is locked when the record has an expire date and
        // editable when it has none. A blank permit number also blanks the expire date text.
        // Without a permit the field stays disabled.
        if (!checkIdIsEmpty(inspectionData.getPermit_id())) {
            PermitData data = new PermitData();
            data.setPermit_id(inspectionData.getPermit_id());
            data.setPermission(inspectionData.getPermit_number());
            permitData = data;
            binding.letPermitNumber.setText(data.getPermission());
            if (!inspectionData.getPermit_expire_date().isEmpty()) {
                binding.letPermitExpireDate.setEnabled(false);
            } else {
                binding.letPermitExpireDate.setEnabled(true);
            }
            if (data.getPermission().equalsIgnoreCase("")) {
                binding.letPermitExpireDate.setText("");
            }
        } else {
            binding.letPermitExpireDate.setEnabled(false);
        }
        // Called here after selectedProject is set so the notes view gets the record's project id;
        // onViewCreated calls it again at the end.
        setCommonNotes();
        binding.checkShareWithClient.setChecked(inspectionData.getIs_shared().equalsIgnoreCase("1"));
        // The share checkbox is shown only when project_id, show_client_access and is_access all
        // pass checkIdIsEmpty as non-empty; new records get this decision from
        // getProjectClientAccessSetting.
        if (!checkIdIsEmpty(inspectionData.getProject_id()) && !checkIdIsEmpty(inspectionData.getShow_client_access()) && !checkIdIsEmpty(inspectionData.getIs_access())) {
            binding.checkShareWithClient.setVisibility(View.VISIBLE);
        } else {
            binding.checkShareWithClient.setVisibility(View.GONE);
        }
        binding.incEditCheckList.editCheckListView.setCheckListArrayList(inspectionData.getChecklist());
        binding.letInspectedBy.setText(inspectionData.getInspected_by());
        // For a normal edit the created-by line comes from the record. A copy instead gets today's
        // date and time, and the toast is posted to the main looper so it runs after the current
        // setup pass.
        if (!activity.isCopy) {
            binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(inspectionData.getDate_added(), inspectionData.getTime_added(), inspectionData.getGenerated_by()));
        } else {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new CustomDateFormat(application.getDateFormat());
            String formattedDate = df.format(c.getTime());

            SimpleDateFormat dft = new CustomDateFormat("hh:mm a");
            String formattedTime = dft.format(c.getTime());
            new Handler(Looper.getMainLooper()).post(() -> {
                ContractorApplication.showToast(activity, "Inspection Copied Successfully", true);
            });
            binding.etTime.setText(formattedTime);
            binding.letDate.setText(formattedDate);
        }
    }
    /**
     * Notes attach to the record's inspection id only when editing an existing, non-copied
     * inspection; new records and copies mark the notes view as new so nothing is tied to the
     * source id.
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
            binding.incEditCommonNote.editCommonNotes.setNotes(inspectionData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
        }
    }
    /**
     * Returns false for every new record. For an existing one it builds a second deep copy,
     * overwrites it with the form values, and compares its JSON with the original's, ignoring
     * case. If they match, pending image uploads, checklist edits or gallery uploads still count
     * as changes.
     */
    public boolean isSaveChanges() {
        if (inspectionData != null) {
            String project_id = "";
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
            String assign_to = "";
            try {
                if (assignTo != null) {
                    assign_to = assignTo.getUser_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String permit_id = "";
            try {
                if (permitData != null) {
                    permit_id = permitData.getPermit_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This local copy shadows the field; "this.inspectionData" below always means the
            // untouched baseline.
            InspectionData inspectionData = gson.fromJson(gson.toJson(this.inspectionData), InspectionData.class);
            try {
                inspectionData.setNotes(getText(binding.mleNotes));
                inspectionData.setInspection_type(binding.letType.getText());
                inspectionData.setPermit_id(permit_id);
                inspectionData.setPermit_expire_date(binding.letPermitExpireDate.getText());
                inspectionData.setInspection_date(binding.letDate.getText());
                inspectionData.setInspection_time(getText(binding.etTime));
                inspectionData.setInspected_by(binding.letInspectedBy.getText());
                inspectionData.setAssigned_to(assign_to);
                inspectionData.setProject_id(project_id);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The custom id is read back only while the field is editable; when disabled it shows
            // "Save to View", which must not be taken as the record's id.
            if (binding.letItemHash.isEnabled()) {
                inspectionData.setCompany_inspection_id(binding.letItemHash.getText());
            }
            try {
                // Status, agency, permit and assignee ids that checkIdIsEmpty treats as empty on
                // the baseline are set to "" so they compare equal to the blank values the form
                // produces. This mutates the field itself, not just the local copy.
                if (checkIdIsEmpty(this.inspectionData.getInspection_status())) {
                    this.inspectionData.setInspection_status("");
                }
                if (checkIdIsEmpty(this.inspectionData.getInspection_agency())) {
                    this.inspectionData.setInspection_agency("");
                }
                if (checkIdIsEmpty(this.inspectionData.getPermit_id())) {
                    this.inspectionData.setPermit_id("");
                }
                if (checkIdIsEmpty(this.inspectionData.getAssigned_to())) {
                    this.inspectionData.setAssigned_to("");
                }

                inspectionData.setInspection_status(binding.letStatus.getSpinner().getSelectedValue());
                inspectionData.setInspection_agency(binding.letAgency.getSpinner().getSelectedValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Case-insensitive string comparison of the two JSON forms; the explicit flag is ORed
            // in because the checkbox state is not written into the copy.
            if (!gson.toJson(this.inspectionData).equalsIgnoreCase(gson.toJson(inspectionData)) || isSaveChanges) {
                return true;
            } else return binding.incEditAttchView.editAttachmentView.isImageUpload() || binding.incEditCheckList.editCheckListView.isChanges() || binding.incEditAttchView.editAttachmentView.isGalleryImageUpload();
        } else return false;
    }

    /**
     * Applies the custom-id setting to the Inspection # field. Custom "1": editable; an edit keeps
     * the existing id, a copy takes getNextId(), a new record stays blank. Custom "2": the same,
     * except a new record also gets getNextId(). Anything else: disabled, showing "Save to View"
     * for new records and copies, or the existing id when editing. Any exception, such as no model
     * for the module key, is caught and leaves the field unchanged.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(activity.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {

                binding.letItemHash.setEnabled(true);
                if (inspectionData != null) {
                    if (activity.isCopy) {
                        binding.letItemHash.setText(customIdModel.getNextId());
                    } else {
                        binding.letItemHash.setText(inspectionData.getCompany_inspection_id());
                    }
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
            } else {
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
            // Mandatory marking and grey styling both follow the enabled state, so a disabled
            // placeholder is never flagged as required.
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
     * Opens a 12-hour time picker seeded from the time field, or the current time when the field
     * is empty. The result is written as hour:minute AM/PM, with the minute zero-padded and the
     * hour not.
     */
    public void setTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        if (!checkIsEmpty(getText(binding.etTime))) {
            mcurrentTime.setTime(ConstantData.getTimeToDate(getText(binding.etTime)));
        }
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String am_pm = "AM";
            // Conversion examples: 13:07 becomes "1:07 PM", 0:30 becomes "12:30 AM", 12:05 becomes
            // "12:05 PM" and 9:05 becomes "9:05 AM".
            if (selectedHour > 12) {
                selectedHour = selectedHour - 12;
                am_pm = "PM";
            } else if (selectedHour == 0) {
                selectedHour = selectedHour + 12;
            } else if (selectedHour == 12) {
                am_pm = "PM";
            }
            String hour1 = "" + selectedMinute;
            if (selectedMinute < 10)
                hour1 = "0" + selectedMinute;
            binding.etTime.setText(selectedHour + ":" + hour1 + " " + am_pm);
        }, hour, minute, false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        mTimePicker.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        mTimePicker.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });


        mTimePicker.setTitle("Select Time");
        // The guard is checked here rather than in the click listener, so a tap while another
        // picker is open builds the dialog but never shows it.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }


    /**
     * Only new records and copies (intent extra "isCopy") fetch the id settings; the callback
     * re-runs setModuleSetting with fresh data and passes the returned custom fields to the
     * activity.
     */
    private void getModuleSetting() {
        if (inspectionData == null || activity.getIntent().hasExtra("isCopy")) {
            this.activity.getDBIDSettings(this.activity.menuModule, "is_custom_inspection_id", true, (value, modelArraylist) -> {
                setModuleSetting();
                this.activity.setCustomFields(modelArraylist);

            });
            getProjectClientAccessSetting(false);
        }
    }

    /**
     * Has effect only for new records; existing ones set the checkbox in updateView, so copies
     * also return here without a request. The box is shown only when the response's data has
     * is_access and show_client_access both equal to "1". Any other value, a parse failure or no
     * selected project unchecks and hides it.
     */
    public void getProjectClientAccessSetting(boolean showpreload) {
        if (inspectionData == null) {
            if (selectedProject != null) {
                CommonApisCalls.getProjectClientAccessSetting(activity, showpreload, this.activity.menuModule.getModule_key(), selectedProject.getId(), response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("data");
                        if (jsonObject.getString("is_access").equals("1") && jsonObject.getString("show_client_access").equals("1")) {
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
     * The save button is disabled first so repeated taps cannot start a second request;
     * saveRecord's response and failure callbacks turn it back on. Pending images are uploaded
     * first, and saveRecord runs as the upload's completion callback.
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
     * Returns true when the checklist blocks saving: some checked item (status "1") has an exactly
     * empty task. A task of only spaces passes this check, and saveRecord later drops it through
     * its trim filter.
     */
    public boolean isValid() {
        boolean isItemWithoutText = false;
        ArrayList<CheckList> checkListArrayList = binding.incEditCheckList.editCheckListView.getCheckListArrayList();
        for (int position = 0; position < checkListArrayList.size(); position++) {
            CheckList checkList = checkListArrayList.get(position);
            if (checkList.getStatus().equalsIgnoreCase("1")) {
                if (checkList.getTask().equalsIgnoreCase("")) {
                    isItemWithoutText = true;
                    break;
                }
            }
        }
        return isItemWithoutText;
    }

    /**
     * Checks required fields in order and shows one message for the first failure. Type, project
     * and date failures first switch to tab 0. With custom ids off, a new record's Inspection #
     * holds "Save to View", so checkIsEmpty passes it. Then the inspection date must not be later
     * than a set permit expire date, and finally the checklist must pass isValid.
     */
    public boolean isValidData() {
        if (binding.letItemHash == null)
            return false;
        // Shows the generic "all required fields" toast only when the id is missing and type and
        // project are both empty; the specific checks below then do not run.
        if (!(binding.letItemHash.isEnabled() && !checkIsEmpty(binding.letItemHash)) && checkIsEmpty(binding.letType.getText()) && checkIsEmpty(binding.letProject.getText())) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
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
        }
        if (!checkIsEmpty(binding.letPermitExpireDate)) {
            long dateFrom = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            long dateTo = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letPermitExpireDate.getEditText()));
            if (dateTo < dateFrom) {
                ContractorApplication.showToast(activity, "Inspection Date should be less than or equal to permit expire date.", false);
                return false;
            }
        }
        if (isValid()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            dialog.setMessage("Enter a checklist text value to Save");
            dialog.setTitle(getResources().getString(R.string.cf_app_name));
            dialog.setPositiveButton("Ok", null);
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Builds the form-encoded request from the form and picker fields and sends it with the
     * checklist and image lists. The progress dialog started here is stopped in both callbacks.
     */
    private void saveRecord() {
        startprogressdialog();
        String project_id = selectedProject != null ? selectedProject.getId() : "";
        String assign_to = "", contact_id = "";
        try {
            if (assignTo != null) {
                assign_to = assignTo.getUser_id();
                contact_id = assignTo.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String permit_id = "";
        try {
            if (permitData != null) {
                permit_id = permitData.getPermit_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        // A copy is always posted as a new record, so the source's inspection_id is sent only for
        // a real update.
        if (inspectionData == null || activity.isCopy) {
            params.put("op", "add_inspection");
        } else {
            params.put("op", "update_inspection");
            params.put("inspection_id", inspectionData.getInspection_id());
        }
        // Sends "1" only when the checkbox is both visible and checked; a hidden checkbox sends
        // "0" whatever its checked state.
        params.put("is_shared", binding.checkShareWithClient.getVisibility() == View.VISIBLE ? binding.checkShareWithClient.isChecked() ? "1" : "0" : "0");
        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());
        params.put("custom_inspection_id", binding.letItemHash.getText());
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        params.put("project_id", project_id);
        params.put("inspection_type", binding.letType.getText());
        params.put("permit_id", permit_id);
        params.put("inspection_agency", binding.letAgency.getSpinner().getSelectedValue());
        params.put("inspection_time", getText(binding.etTime));
        params.put("notes", getText(binding.mleNotes));
        params.put("inspected_by", binding.letInspectedBy.getText());
        params.put("inspection_status", binding.letStatus.getSpinner().getSelectedValue());
        params.put("assigned_to", assign_to);
        params.put("contact_id", contact_id);
        // Dates are converted from the app's display format by ConstantData.convvertDateTommddyyyy
        // before sending.
        params.put("inspection_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        params.put("permit_expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPermitExpireDate.getText()));
        ArrayList<JsonObject> Images = ConstantData.getImageJsonObject(this.binding.incEditAttchView.editAttachmentView.getUploadedImageList());
        ArrayList<JsonObject> checkLists = new ArrayList<>();
        // Checklist items whose trimmed task is blank are left out; kept items send item_id,
        // status and the trimmed task.
        for (int position = 0; position < binding.incEditCheckList.editCheckListView.getCheckListArrayList().size(); position++) {
            CheckList checkList = binding.incEditCheckList.editCheckListView.getCheckListArrayList().get(position);
            JsonObject jsonObject = new JsonObject();
            if (!checkList.getTask().trim().equalsIgnoreCase("")) {
                jsonObject.addProperty("item_id", checkList.getItem_id());
                jsonObject.addProperty("status", checkList.getStatus());
                jsonObject.addProperty("task", checkList.getTask().trim());
                checkLists.add(jsonObject);
            }
        }

        // A copy sends the ids of images just uploaded together with the gallery attachments,
        // comma-joined: uploaded "a" with gallery "b" gives "a,b". With no uploads, only the
        // gallery value is sent. An edit sends the gallery value alone.
        if (this.activity.isCopy) {
            String uploadedIds = this.binding.incEditAttchView.editAttachmentView.getUploadedImageIds();
            params.put("attach_image", uploadedIds.isEmpty() ? this.binding.incEditAttchView.editAttachmentView.getGalleryAttachImage() : uploadedIds + "," + this.binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        } else {
            params.put("attach_image", this.binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
        }

        mAPIService.add_inspection(params, checkLists, Images).enqueue(new Callback<InspectionUpdateResponce>() {
            @Override
            public void onResponse(Call<InspectionUpdateResponce> call, Response<InspectionUpdateResponce> response) {
                stopprogressdialog();
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                // An HTTP error or a null body only stops the progress dialog and re-enables the
                // button; no message is shown.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The event is chosen the same way as the op, so a saved copy is
                            // reported as "Added".
                            if (inspectionData == null || activity.isCopy) {
                                application.cleverTapEventTracking(activity.menuModule, "Added");
                            } else {
                                application.cleverTapEventTracking(activity.menuModule, "Updated");
                            }
                            // Replacing the field with the server's data means a later
                            // isSaveChanges compares against the saved state.
                            inspectionData = response.body().getData();
                            activity.openPreview(inspectionData, response.body().getMessage());

                        } else {
                            ConstantData.alertMessageDisplay(activity, response.body().getMessage());
                        }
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
     * Every result is first forwarded to the attachment and notes views, which handle their own
     * request codes; exceptions there are caught so the picker cases below still run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        try {
            binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, imageReturnedIntent);
            binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 100: project picker, 101: permit picker, 200: assignee picker
        switch (requestCode) {
            case 100:
                // Result code 10 marks a selection. A changed project id, including a project
                // cleared to null, discards the permit and its expire date, because permits are
                // listed per project. A null "data" extra clears selectedProject but leaves the
                // project text unchanged.
                if (resultCode == 10) {
                    String old_project_id = "";
                    if (selectedProject != null) {
                        old_project_id = selectedProject.getId();
                    }
                    String project_id = "";
                    selectedProject = (ProjectData) imageReturnedIntent.getSerializableExtra("data");
                    if (selectedProject != null) {
                        binding.letProject.setText(selectedProject.getProject_name());
                        binding.incEditAttchView.editAttachmentView.setProject_id(selectedProject.getId());
                        project_id = selectedProject.getId();
                        getProjectClientAccessSetting(true);
                    }
                    if (!old_project_id.equalsIgnoreCase(project_id)) {
                        permitData = null;
                        binding.letPermitNumber.setText("");
                        binding.letPermitExpireDate.setText("");
                    }

                }
                break;
            case 101:
                if (resultCode == 10) {
                    // A permit with a non-empty id fills the number and expire date, locking the
                    // expire date when the permit supplies one. Its picker is rebuilt so it opens
                    // on that date. An empty id or a null permit clears both fields and disables
                    // the expire date.
                    if (imageReturnedIntent != null && imageReturnedIntent.hasExtra("data")) {
                        permitData = (PermitData) imageReturnedIntent.getSerializableExtra("data");
                        if (permitData != null) {
                            if (!checkIdIsEmpty(permitData.getPermit_id())) {
                                binding.letPermitNumber.setText(permitData.getPermission());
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
            case 200:
                // Code 10 means SelectDirectory left the choice in the static map; only the first
                // key's employee is used, since selection is single. An empty map clears the
                // assignee, and the map is set to null afterward. A null map throws inside the try
                // and is caught without changing anything.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator it = ConstantData.seletedHashMap.keySet().iterator();
                            while (it.hasNext()) {
                                String key = it.next() + "";
                                assignTo = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                            binding.letAssignedTo.setText(assignTo.getDisplay_name() + "");
                        } else {
                            assignTo = null;
                            binding.letAssignedTo.setText("");
                        }
                        ConstantData.seletedHashMap = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == 0) {
                    if (imageReturnedIntent != null && imageReturnedIntent.hasExtra("data")) {
                        try {
                            ConstantData.seletedHashMap = (LinkedHashMap<String, Employee>) imageReturnedIntent.getSerializableExtra("data");

                            if (ConstantData.seletedHashMap != null && ConstantData.seletedHashMap.size() != 0) {
                                Iterator it = ConstantData.seletedHashMap.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = it.next() + "";
                                    assignTo = ConstantData.seletedHashMap.get(key);
                                    break;
                                }
                                binding.letAssignedTo.setText(assignTo.getDisplay_name() + "");
                            } else {
                                assignTo = null;
                                binding.letAssignedTo.setText("");
                            }
                            ConstantData.seletedHashMap = null;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
