/*
 * Runs the details tab of the submittal editor inside EditSubmittalsActivity. It fills the form
 * from the SubmittalDetail held by the application, or from the logged-in user and the current
 * project when creating a new record. It lets the user pick people, dates, a project and a status,
 * and sends the whole form to the server through mAPIService. Person pickers exchange their
 * selection through the static ConstantData.seletedHashMap and come back in onActivityResult,
 * where the request code says which field they were for. Items live in the static
 * submittalitemsArray, which setAdepter refills from submittalDetail and SubmittalAdapter shows,
 * and the adapter calls back into editContact, copyItem and deleteContact. The inherited
 * isBaseOpen flag stops a second picker or dialog from opening until a result or a dismissal
 * clears it, and ACTION tells saveData's success path what to do after a save that the fragment
 * started itself.
 */
package com.torvenor.ui.activity.submittals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.databinding.ActivityEditSubmittalsBinding;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalDetailResponce;
import com.torvenor.model.SubmittalItemDetail;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.SubmittalAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsSubmittalsFragment extends BaseTabFragment {
    public ActivityEditSubmittalsBinding binding;
    /**
     * Set only when the host is an EditSubmittalsActivity. Most methods use it without a null
     * check, so this fragment must be attached to that activity.
     */
    EditSubmittalsActivity activity;
    Gson gson;
    LanguageHelper languageHelper;
    /**
     * Built once in onViewCreated, after the fields are filled. Each picker opens on the date
     * already in its field, or on today when the field is empty.
     */
    private CustomDatePickerDialog setSubmittalDatePickerDialog, DueDateDatePickerDialog, DateRecivedDatePickerDialog;
    /**
     * Project chosen for the submittal. It comes from intent extras, the main activity, the loaded
     * record or the project picker (request 200). saveData sends its getId, or getProject_id when
     * getId is empty.
     */
    private ProjectData selectedProject;
    private SimpleDateFormat dateFormatter;
    /**
     * Record being edited, or the source record in copy mode. It is null while a new submittal is
     * created, until the first successful saveData replaces it with the server's copy.
     */
    SubmittalDetail submittalDetail;
    SubmittalAdapter contactAdapter;
    /**
     * One Employee for each single-person field: assigned to, submitted by, coordinator, internal
     * approver and external approver. The field shows its display name, and saveData sends its
     * user id and, for most of them, its contact id.
     */
    public Employee selectedAssContractorBy, selectedSubmittedBy, selectedCoordinator, selectedInternal, selectedExInternal;
    /**
     * Static, so every instance of this fragment shares the same list. setAdepter clears it and
     * refills it from submittalDetail's items. deleteContact removes entries by adapter position,
     * so its order must match what the adapter shows.
     */
    public static ArrayList<SubmittalItemDetail> submittalitemsArray = new ArrayList();
    /**
     * isApiCall becomes true whenever an item change reaches the server. isSaveChanges becomes
     * true on every person-picker result with result code 10, and it makes isSaveChanges() report
     * unsaved changes even when the field comparison finds none.
     */
    boolean isApiCall = false, isSaveChanges = false;
    /**
     * Holds the types of kind "submittal_status" from the user data. projectSpiner adds the
     * record's own status, marked archived, when it is not in this list.
     */
    ArrayList<Types> statusList = new ArrayList<>();

    /**
     * Sent-to recipients. setsendToEmp keys each one by contact id, or by user id when the contact
     * id is empty. Insertion order sets the display order, the order of saveData's sent_to string,
     * and which recipient the eye button opens.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Views that the "common fields" mode hides and "show all" reveals. handleViewHideShow
     * rebuilds this list from what is currently filled in.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Tells saveData's success branch what comes next. "" opens the preview, "AddMannual" opens
     * the new-item screen, and "addNote" opens the note editor. It is reset to "" after every
     * successful save.
     */
    public String ACTION = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity null, and the first later use of activity would throw.
        if (context instanceof EditSubmittalsActivity) {
            activity = (EditSubmittalsActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model is handed over through the application object. Only a SubmittalDetail is
        // accepted; anything else leaves submittalDetail null, and the fragment then works in
        // create mode.
        if (application.getModelType() instanceof SubmittalDetail) {
            submittalDetail = (SubmittalDetail) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container; the fragment host attaches the returned root view.
        binding = ActivityEditSubmittalsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        // initViews must run first. It loads submittalDetail and, through updateView, fills the
        // fields that the ID setting, the date pickers, the status spinner and the hide/show logic
        // below all read.
        initViews();
        setListeners();
        // Applies the cached custom-ID setting at once. The next call fetches the setting again
        // and applies it a second time in its callback.
        setSubmittalsIdSetting();
        getSubmittalsIdSetting();
        // The date pickers are created only now so that each one opens on the date updateView has
        // just written into its field.
        setSubmittedDatePicker();
        setDueDateDatePickerDialog();
        setDateRecivedDatePickerDialog();
        projectSpiner();
        setResponseDropDown();
        // Must run after the fields are filled, because in edit mode it hides only the fields that
        // are empty.
        handleViewHideShow();
        setCommonNotes();

    }

    /**
     * Prepares the form. For an existing or copied record it delegates to updateView. For a new
     * record it picks a project and defaults the coordinator and assignee to the logged-in user.
     */
    private void initViews() {
        // Read a second time because initViews may run on a recreated view after onCreate. A null
        // result keeps whatever onCreate stored.
        if (application.getModelType() instanceof SubmittalDetail) {
            submittalDetail = (SubmittalDetail) application.getModelType();
        }
        mAPIService = ConstantData.getAPIService(getActivity());
        // Every date chosen in the pickers is formatted with this app-wide date format.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Only the plan sheet number field gets the character filter defined below.
        binding.letPlanSheetNumber.addFilter(inputFilter);
        gson = new Gson();
        // Sets the layout manager and the adapter before updateView calls setAdepter. setAdepter
        // itself never sets a layout manager.
        setItemAdapter();

        binding.ivSubmittalItemTitle.setText(activity.menuModule.getModule_name()+ " Items");

        if (submittalDetail != null) {
            updateView();
        } else {
            // Intent extras "project_id" and "project_name" take priority. Without them, the
            // project already selected in the main activity is used, and if there is none the
            // project stays null.
            if (activity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(activity.getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(activity.getIntent().getStringExtra("project_name"));
                binding.letProject.setText(selectedProject.getProject_name());
            } else {
                if (this.mainAvtivity != null && this.mainAvtivity.selectedProject != null) {
                    selectedProject = this.mainAvtivity.selectedProject;
                    binding.letProject.setText(selectedProject.getProject_name());
                }
            }
            // A new record has no internal approver yet, so the response and comment stay locked.
            // Case 51 unlocks them only when the logged-in user is chosen as internal approver.
            binding.letResponse.setDisable(true);
            binding.letComment.setDisable(true);
            binding.letResponse.setArrowVisible(false);
            String loginUserName;
            // A single Employee is built from the logged-in user's data and used as both the
            // default coordinator and the default assignee. The same object backs both fields.
            Employee employee = new Employee();
            employee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            employee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            employee.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            loginUserName = UserDataManagerKt.loginUser(this).getDisplay_name();
            employee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            employee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            selectedCoordinator = employee;
            binding.letCodinator.setText(loginUserName);
            // The eye button appears only when the field has text and the user has read access to
            // "directories". Every person field in this fragment follows this rule.
            if (!checkIsEmpty(binding.letCodinator) && activity.hasReadAccessDirectorywithEnable("directories")) {
                binding.letCodinator.setEyeVisible(true);
            } else {
                binding.letCodinator.setEyeVisible(false);
            }
            selectedAssContractorBy = employee;
            binding.letAssignCont.setText(loginUserName);

            if (!checkIsEmpty(binding.letAssignCont) && activity.hasReadAccessDirectorywithEnable("directories")) {
                binding.letAssignCont.setEyeVisible(true);
            } else {
                binding.letAssignCont.setEyeVisible(false);
            }

            String c_date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());

            String c_time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            // The response box is enabled only once an external approver is set. The alpha value
            // of 0.5 dims it while it is disabled.
            binding.mleResponse.setEnabled(false);
            binding.mleResponse.setAlpha(binding.mleResponse.isEnabled() ? 1.0f : 0.5f);

            if (!checkIsEmpty(binding.letAssignCont) && activity.hasReadAccessDirectorywithEnable("directories")) {
                binding.letAssignCont.setEyeVisible(true);
            } else {
                binding.letAssignCont.setEyeVisible(false);
            }

            if (!checkIsEmpty(binding.letInternal) && activity.hasReadAccessDirectorywithEnable("directories")) {
                binding.letInternal.setEyeVisible(true);
            } else {
                binding.letInternal.setEyeVisible(false);
            }

            if (!checkIsEmpty(binding.letExternal) && activity.hasReadAccessDirectorywithEnable("directories")) {
                binding.letExternal.setEyeVisible(true);
            } else {
                binding.letExternal.setEyeVisible(false);
            }

            // On a new record employeeHashMap is still empty, so this branch always hides the
            // sent-to eye button here.
            if (!checkIsEmpty(binding.letSentTo) && employeeHashMap.size() <= 1) {
                if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"))
                    binding.letSentTo.setEyeVisible(true);
                else
                    binding.letSentTo.setEyeVisible(false);
            } else {
                binding.letSentTo.setEyeVisible(false);
            }
        }
    }

    /**
     * Wires every field to its picker, dialog or detail popup. Each picker launch seeds
     * ConstantData.seletedHashMap with the current choice and uses its own request code, which
     * onActivityResult switches on.
     */
    private void setListeners() {

        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
                // One second after the fields are shown, the response box alpha is set again from
                // its enabled state: 1.0 when enabled, 0.5 when not.
                binding.mleResponse.postDelayed(() -> binding.mleResponse.setAlpha(binding.mleResponse.isEnabled() ? 1.0f : 0.5f), 1000);

            }

            @Override
            public void showCommon() {
                // The hidden-field list is rebuilt first, so a field the user filled since loading
                // is not hidden again.
                handleViewHideShow();
                showCommonFields();
            }
        });
        // The visible field only opens its spinner. The spinner's build callback, set in
        // projectSpiner, writes the chosen name back into the field.
        binding.letStatus.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letStatus.getSpinner().performClick();
        });

        binding.letResponse.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letResponse.getSpinner().performClick();
        });
        // isBaseOpen blocks a second dialog from a double tap. The date dialog's pick, dismiss and
        // cancel handlers clear it again.
        binding.letSubmittedDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                setSubmittalDatePickerDialog.show();
            }
        });
        binding.letAssignCont.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The map is seeded with the current assignee, keyed by SelectDirectory.getUserId,
                // and placed in the static ConstantData.seletedHashMap for the picker. Case 12
                // reads the same static map when the picker returns.
                LinkedHashMap<String, Employee> directoryList = new LinkedHashMap<>();
                if (selectedAssContractorBy != null)
                    directoryList.put(SelectDirectory.getUserId(selectedAssContractorBy), selectedAssContractorBy);
                ConstantData.seletedHashMap = directoryList;

                Intent intent = new Intent(activity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "submittal");
                intent.putExtra("isEdit", true);
                intent.putExtra("additionalContect", true);
                // When a project with a non-empty id is selected, the picker receives it and shows
                // the project filter. Otherwise it gets an empty project id.
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 12);
            }
        });

        // Opens the assignee's contact details with startActivity, so no result comes back. This
        // listener has no isBaseOpen guard.
        binding.letAssignCont.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ContactDetailPopup.class);
            intent.putExtra("id", selectedAssContractorBy.getUser_id());
            intent.putExtra("contact_id", selectedAssContractorBy.getContact_id());
            intent.putExtra("usertype", selectedAssContractorBy.getType());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });

        binding.letDateReceived.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                DateRecivedDatePickerDialog.show();
            }
        });

        binding.letDueDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                DueDateDatePickerDialog.show();
            }
        });

        binding.letProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "submittals");
                // The project picker receives the current project text and, when the field is
                // filled, the selected project's id. CompletedProjectVisible comes from the
                // submittals project-module setting.
                intent.putExtra("project_key", binding.letProject.getText());
                if (!binding.letProject.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSubmittals());
                startActivityForResult(intent, 200);
            }
        });


        binding.letSubmittedBy.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> directoryList = new LinkedHashMap<>();
                // Seeding runs inside try, so a failure leaves the map empty and the picker still
                // opens with nothing preselected.
                try {
                    if (!checkIsEmpty(binding.letSubmittedBy))
                        directoryList.put(SelectDirectory.getUserId(selectedSubmittedBy), selectedSubmittedBy);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ConstantData.seletedHashMap = directoryList;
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
                startActivityForResult(intent, 10);
            }
        });

        binding.letSentTo.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);

                // The live employeeHashMap itself is handed to the picker, not a copy. Case 400
                // then takes the static map back as the new recipient set.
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
                    // Unlike the single-person pickers, this launch sets no singelSelection extra,
                    // and case 400 keeps every entry it receives.
                    startActivityForResult(intent, 400);
                }
            }
        });

        binding.letSentTo.setOnEyeClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;

                try {
                    // Only the first selected recipient is shown
                    Employee employee = null;
                    // The loop stops after the first key. With an empty map employee stays null,
                    // getUser_id throws, and the catch keeps the popup from opening.
                    for (String key : employeeHashMap.keySet()) {
                        employee = employeeHashMap.get(key);
                        break;
                    }

                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", employee.getUser_id());
                    intent.putExtra("contact_id", employee.getContact_id());
                    intent.putExtra("isEdit", true);
                    // Request 202 has no case in onActivityResult. Its return still clears
                    // isBaseOpen, because that reset runs before the switch.
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.letInternal.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> directoryList = new LinkedHashMap<>();
                try {
                    // This field is seeded with the raw getUser_id as the key, while the other
                    // person fields use SelectDirectory.getUserId. A null selectedInternal throws
                    // here, and the catch leaves the map empty.
                    directoryList.put(selectedInternal.getUser_id(), selectedInternal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = directoryList;
                Intent intent = new Intent(activity, SelectDirectory.class);
                // The picker is asked for a single selection with AppAccess set. Case 51 handles
                // the result.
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
                startActivityForResult(intent, 51);
            }
        });

        binding.letInternal.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ContactDetailPopup.class);
            intent.putExtra("id", selectedInternal.getUser_id());
            intent.putExtra("contact_id", selectedInternal.getContact_id());
            intent.putExtra("usertype", selectedInternal.getType());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });
        binding.letExternal.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> directoryList = new LinkedHashMap<>();
                try {
                    directoryList.put(SelectDirectory.getUserId(selectedExInternal), selectedExInternal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = directoryList;
                Intent intent = new Intent(activity, SelectDirectory.class);
                // The external approver picker uses single selection and allows additional
                // contacts. Case 52 handles the result.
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

        binding.letExternal.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ContactDetailPopup.class);
            intent.putExtra("id", selectedExInternal.getUser_id());
            intent.putExtra("contact_id", selectedExInternal.getContact_id());
            intent.putExtra("usertype", selectedExInternal.getType());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });
        // The coordinator picker is seeded with the current coordinator, and its result comes back
        // as request 20.
        binding.letCodinator.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> directoryList = new LinkedHashMap<>();
                try {
                    directoryList.put(SelectDirectory.getUserId(selectedCoordinator), selectedCoordinator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = directoryList;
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

        binding.letCodinator.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ContactDetailPopup.class);
            intent.putExtra("id", selectedCoordinator.getUser_id());
            intent.putExtra("contact_id", selectedCoordinator.getContact_id());
            intent.putExtra("usertype", selectedCoordinator.getType());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });

        // An existing record opens the item screen directly. A new record has no submittal id yet,
        // which addMannualItem needs, so ACTION is set and the activity's save button is clicked.
        // The "AddMannual" branch in saveData's success callback then opens the item screen.
        binding.ivSubmittalItem.setOnClickListener(view -> {
            if (submittalDetail != null) {
                addMannualItem();
            } else {
                ACTION = "AddMannual";
                activity.binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    /**
     * While the keyboard is open, the field-mode switch is hidden, and so are the bottom tabs when
     * custom fields are writable. When it closes, both come back through activity.showBottomView.
     */
    public void isKeyBoardOpen(boolean isOpen) {
        if (application != null && application.isWriteCustomFields()) {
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
     * Builds the submittal-date picker. It starts on the parsed field date, or on today when the
     * field is empty, and writes the chosen day back in the app date format.
     */
    private void setSubmittedDatePicker() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letSubmittedDate.getEditText())) {
            // The field text is parsed with the same app date format that dateFormatter writes, so
            // a date picked earlier opens on that same day again.
            long timeInMillis = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letSubmittedDate.getEditText()));
            newCalendar.setTimeInMillis(timeInMillis);
        }
        setSubmittalDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            // A completed pick clears the guard directly, in addition to the dismiss listener.
            isBaseOpen = false;
            // Only year, month and day are replaced. The time of day stays at the current time,
            // and the formatted text shows only the date part of the app format.
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letSubmittedDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Dismissing, cancelling and the replaced negative button all clear isBaseOpen. Without
        // this, the field could not open its picker again.
        setSubmittalDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        setSubmittalDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        setSubmittalDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    /**
     * Same pattern as the submittal-date picker, bound to the due-date field and with no date
     * limit.
     */
    private void setDueDateDatePickerDialog() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDueDate.getEditText())) {
            long timeInMillis = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDueDate.getEditText()));
            newCalendar.setTimeInMillis(timeInMillis);
        }
        DueDateDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDueDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        DueDateDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        DueDateDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        DueDateDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });


    }

    /**
     * Same pattern again, for the date-received field, plus an upper date limit.
     */
    private void setDateRecivedDatePickerDialog() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDateReceived.getEditText())) {
            long timeInMillis = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDateReceived.getEditText()));
            newCalendar.setTimeInMillis(timeInMillis);
        }
        DateRecivedDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDateReceived.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DateRecivedDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        DateRecivedDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        DateRecivedDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // The date-received picker cannot go past the moment it was built, so a future received
        // date cannot be chosen.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(new Date().getTime());
        DateRecivedDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

    }

    /**
     * Fills the status spinner from the user's "submittal_status" types and selects the record's
     * status, or "submittal_draft" for a new record or a copy.
     */
    private void projectSpiner() {
        statusList = new ArrayList<>();
        for (int i = 0; i < application.getUserData().getTypes().size(); i++) {
            Types obj = application.getUserData().getTypes().get(i);

            if (obj.getType().equalsIgnoreCase("submittal_status")) {
                statusList.add(obj);
            }
        }
        if (submittalDetail != null) {
            // A record whose status is no longer in the active list gets it appended with an "
            // (Archived)" label, so its value can still be shown. For example, a status named "On
            // Hold" that is missing from the list appears as "On Hold (Archived)". The contains
            // check relies on Types equality against a probe holding the key and type_id.
            if (!submittalDetail.getStatus_key().isEmpty() && !submittalDetail.getStatus_name().isEmpty()) {
                Types statusKey = new Types();
                statusKey.setKey(submittalDetail.getStatus_key());
                statusKey.setType_id(submittalDetail.getStatus());
                if (!statusList.contains(statusKey)) {
                    statusList.add(new Types(submittalDetail.getStatus_key(), submittalDetail.getStatus_name() + " (Archived)"));
                }
            }
        }
        binding.letStatus.getSpinner().setItems(statusList);
        binding.letStatus.getSpinner().setShowHeader(false);
        binding.letStatus.getSpinner().setUseKey(false);
        binding.letStatus.getSpinner().build(selectedItems -> binding.letStatus.setText(selectedItems.getName()));
        try {
            // A copy starts in draft, just like a new record. Only a record being edited keeps its
            // stored status.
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
     * Characters allowed when typing into the plan sheet number: letters, digits, space and the
     * symbols # , . - / _.
     */
    private String digitInput = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789#,.-/_ ";

    // Rejects single typed characters that are not in digitInput
    InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString());
        // Only input of exactly one character is checked. A paste such as "A*B" has length 3 and
        // passes unchanged. Returning "" drops the character, and null keeps the input as it is.
        if (source.length() == 1 && !digitInput.contains(source.toString())) {
            return "";
        }
        return null;
    };


    /**
     * Opens the item screen to add a new item, using request code 3. It needs a non-null
     * submittalDetail for its submittal id, which is why the add button saves a new record first.
     */
    public void addMannualItem() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(activity, AddItemSubmittal.class);
            intent.putExtra("update", false);
            intent.putExtra("preview", false);
            intent.putExtra("position", 0);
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
     * Used only when saving a copy. It turns every item in submittalitemsArray into a JsonObject
     * that saveData sends together with the add request.
     */
    public ArrayList<JsonObject> AddCopyItems() {
        ArrayList<JsonObject> jsonObjects = new ArrayList<>();
        try {

            for (int i = 0; i < submittalitemsArray.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                // Each item is tagged with the source record's submittal_id, which in copy mode is
                // the record being copied.
                jsonObject.addProperty("submittal_id", submittalDetail.getSubmittal_id());
                jsonObject.addProperty("item_number", submittalitemsArray.get(i).getItem_number());
                jsonObject.addProperty("item_id", submittalitemsArray.get(i).getItem_id());
                jsonObject.addProperty("item_name", submittalitemsArray.get(i).getItem_name());
                jsonObject.addProperty("description", submittalitemsArray.get(i).getDescription());
                jsonObject.addProperty("manufacturer", submittalitemsArray.get(i).getManufacturer());
                jsonObject.addProperty("assigned_to", submittalitemsArray.get(i).getAssigned_to());
                jsonObject.addProperty("assigned_contact_id", submittalitemsArray.get(i).getAssigned_contact_id());
                jsonObject.addProperty("status", submittalitemsArray.get(i).getStatus());
                // The item's stored dates are converted from the app date format by
                // ConstantData.convvertDateTommddyyyy. item_submitted_date on the line below is
                // sent as it is.
                jsonObject.addProperty("date_sent_back", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), submittalitemsArray.get(i).getDate_sent_back()));
                jsonObject.addProperty("response_note", submittalitemsArray.get(i).getResponse_note());
                jsonObject.addProperty("response_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), submittalitemsArray.get(i).getResponse_date()));
                jsonObject.addProperty("submittal_item_plan_sheet_number", submittalitemsArray.get(i).getSubmittal_item_plan_sheet_number());
                jsonObject.addProperty("submittal_item_specifications", submittalitemsArray.get(i).getSubmittal_item_specifications());
                jsonObject.addProperty("item_submitted_date", submittalitemsArray.get(i).getItem_submitted_date());
                jsonObject.addProperty("user_id", application.getUser_id());
                jsonObject.addProperty("company_id", application.getCompany_id());

                ArrayList<ImageSelect> aws_filesArray = new ArrayList<>();
                // Files without an image id have not been uploaded yet, so they go to
                // aws_files_url. Files that already have an id are sent only by id, in
                // attach_image.
                if (submittalitemsArray.get(i).getAws_files() != null) {
                    for (int adpterposition = 0; adpterposition < submittalitemsArray.get(i).getAws_files().size(); adpterposition++) {
                        if (submittalitemsArray.get(i).getAws_files().get(adpterposition).getImage_id().isEmpty()) {
                            aws_filesArray.add(submittalitemsArray.get(i).getAws_files().get(adpterposition).getImageSelect());
                        }
                    }
                }

                jsonObject.addProperty("attach_image", getCopySubmittalOldItemId(i));
                JsonArray images_array = ConstantData.getImageJsonArray(aws_filesArray);
                jsonObject.add("aws_files_url", images_array);
                jsonObjects.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjects;
    }

    /**
     * Joins the image ids of the item at the given position with commas, skipping files whose id
     * is empty. For example, ids "5", "" and "9" give "5,9,", and the trailing comma is cut to
     * give "5,9". No ids give "".
     */
    public String getCopySubmittalOldItemId(int adpterposition) {
        StringBuilder old_item_id = new StringBuilder();
        if (submittalitemsArray.get(adpterposition).getAws_files() != null) {
            for (int i = 0; i < submittalitemsArray.get(adpterposition).getAws_files().size(); i++) {
                if (!submittalitemsArray.get(adpterposition).getAws_files().get(i).getImage_id().isEmpty()) {
                    old_item_id.append(submittalitemsArray.get(adpterposition).getAws_files().get(i).getImage_id()).append(",");
                }
            }
        }
        if (old_item_id.toString().trim().endsWith(",")) {
            return (old_item_id.toString().trim()).substring(0, (old_item_id.toString().trim()).length() - 1);
        } else {
            return old_item_id.toString();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The notes widget sees every result first. Its errors are caught, so the switch below
            // still runs.
            binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared for every request code, including 202, which has no case, so any returning
        // screen unlocks the fields again.
        isBaseOpen = false;
        switch (requestCode) {
            // Result from the item screen. Result code 3 carries item status information and
            // triggers a reload, while RESULT_OK only redraws the list.
            case 3: {
                if (resultCode == 3) {
                    isApiCall = true;
                    try {
                        if (data != null) {
                            String status = data.getStringExtra("submittal_status_key");
                            String is_all_approve = data.getStringExtra("is_all_approve");
                            // A non-empty submittal_status_key selects the "submittal_submitted"
                            // status and stops the loop. Otherwise, is_all_approve "1" selects
                            // "submittal_approved". If both are set and the approved status comes
                            // first in the list, it is selected and then replaced by submitted.
                            for (Types types : statusList) {
                                if (status != null && !status.isEmpty() && types.getKey().equals("submittal_submitted")) {
                                    if (submittalDetail != null)
                                        binding.letStatus.getSpinner().setSelectedValue(types.getType_id());
                                    break;
                                } else if (is_all_approve != null && is_all_approve.equalsIgnoreCase("1") && types.getKey().equals("submittal_approved")) {
                                    if (submittalDetail != null)
                                        binding.letStatus.getSpinner().setSelectedValue(types.getType_id());
                                }

                            }
                        }
                        // A saved record reloads only its items from the server through
                        // getDetail(…, true). Without a submittal id, the local list is just
                        // redrawn.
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

                } else if (resultCode == Activity.RESULT_OK) {
                    isApiCall = true;
                    if (contactAdapter != null) {
                        contactAdapter.notifyDataSetChanged();
                    }
                }

            }
            break;
            case 10: {
                // Result code 10 means the picker returned a selection. The loop keeps the last
                // key's Employee, which with one entry is simply that entry. The static map is
                // then set to null, because it has been read.
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedSubmittedBy = ConstantData.seletedHashMap.get(key);
                            }

                            ConstantData.seletedHashMap = null;
                            if (selectedSubmittedBy != null) {
                                binding.letSubmittedBy.setText("" + selectedSubmittedBy.getDisplay_name());
                            }
                        } else {
                            // An empty selection clears the submitter. A null map would make
                            // size() throw, and the catch would leave the field unchanged.
                            selectedSubmittedBy = null;
                            binding.letSubmittedBy.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 12: {
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        // Cleared first, so a returned empty map clears the assignee instead of
                        // keeping the old one.
                        selectedAssContractorBy = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedAssContractorBy = ConstantData.seletedHashMap.get(key);
                            }
                            ConstantData.seletedHashMap = null;
                        }

                        if (selectedAssContractorBy != null) {
                            binding.letAssignCont.setText(selectedAssContractorBy.getDisplay_name());

                            if (!checkIsEmpty(binding.letAssignCont) && activity.hasReadAccessDirectorywithEnable("directories")) {
                                binding.letAssignCont.setEyeVisible(true);
                            } else {
                                binding.letAssignCont.setEyeVisible(false);
                            }
                        } else {
                            selectedAssContractorBy = null;
                            binding.letAssignCont.setText("");

                            binding.letAssignCont.setEyeVisible(false);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 20: {
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        // Same handling for the coordinator: the last entry wins, and an empty map
                        // clears the field and hides its eye button.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCoordinator = ConstantData.seletedHashMap.get(key);
                            }
                            ConstantData.seletedHashMap = null;
                            binding.letCodinator.setText("" + selectedCoordinator.getDisplay_name());

                            if (!checkIsEmpty(binding.letCodinator) && activity.hasReadAccessDirectorywithEnable("directories")) {
                                binding.letCodinator.setEyeVisible(true);
                            } else {
                                binding.letCodinator.setEyeVisible(false);
                            }
                        } else {
                            selectedCoordinator = null;
                            binding.letCodinator.setText("");

                            binding.letCodinator.setEyeVisible(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 52: {
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedExInternal = ConstantData.seletedHashMap.get(key);
                            }
                            ConstantData.seletedHashMap = null;
                            if (selectedExInternal != null) {
                                binding.letExternal.setText("" + selectedExInternal.getDisplay_name());
                                if (!checkIsEmpty(binding.letExternal) && activity.hasReadAccessDirectorywithEnable("directories")) {
                                    binding.letExternal.setEyeVisible(true);
                                } else {
                                    binding.letExternal.setEyeVisible(false);
                                }
                            }
                        } else {
                            selectedExInternal = null;
                            binding.letExternal.setText("");
                            binding.letExternal.setEyeVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Whatever happens above, the response box is enabled only while the external
                    // approver field has text.
                    binding.mleResponse.setEnabled(!checkIdIsEmpty(binding.letExternal.getText()));
                    binding.mleResponse.setAlpha(binding.mleResponse.isEnabled() ? 1.0f : 0.5f);

                }
            }
            break;
            case 51: {
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedInternal = ConstantData.seletedHashMap.get(key);
                            }
                            ConstantData.seletedHashMap = null;
                            if (selectedInternal != null) {
                                binding.letInternal.setText("" + selectedInternal.getDisplay_name());
                                if (!checkIsEmpty(binding.letInternal) && activity.hasReadAccessDirectorywithEnable("directories")) {
                                    binding.letInternal.setEyeVisible(true);
                                } else {
                                    binding.letInternal.setEyeVisible(false);
                                }

                                // When the logged-in user is the internal approver, the response
                                // and comment become editable. Any other approver clears them and
                                // locks them, including the response spinner's selection.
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
                            selectedInternal = null;
                            binding.letInternal.setText("");
                            binding.letComment.setText("");
                            binding.letResponse.setText("");
                            binding.letResponse.getSpinner().setSelectedValue("");
                            binding.letResponse.setVisibility(View.VISIBLE);
                            binding.letComment.setVisibility(View.VISIBLE);
                            binding.letResponse.setDisable(true);
                            binding.letComment.setDisable(true);
                            binding.letResponse.setArrowVisible(false);
                            binding.letInternal.setEyeVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            break;
            case 200: {
                // Only result code 10 with a "data" extra changes the project. A null project in
                // that extra leaves the old text in the field.
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    selectedProject = (ProjectData) data.getSerializableExtra("data");
                    if (selectedProject != null) {
                        binding.letProject.setText(selectedProject.getProject_name());
                    }
                }
            }
            break;
            case 400: {
                if (resultCode == 10) {
                    isSaveChanges = true;
                    // The returned map becomes the whole recipient set, with its entries in the
                    // returned order. The static slot gets a fresh empty map instead of null.
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                    // The eye button is shown only for exactly one recipient, because it opens a
                    // single contact.
                    if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"))
                        binding.letSentTo.setEyeVisible(true);
                    else
                        binding.letSentTo.setEyeVisible(false);
                }
            }
            break;

        }
    }

    /**
     * Fetches the record again. With updateItem true, only its items replace the local ones and
     * the list is redrawn. With false, the whole record is replaced and updateView fills the form
     * again. A reply whose success is not "1" shows the server's message.
     */
    public void getDetail(String id, boolean updateItem) {
        startprogressdialog();

        try {
            mAPIService.get_submittal_detail("get_submittal_detail", id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<SubmittalDetailResponce>() {
                @Override
                public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {

                    stopprogressdialog();

                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            if (updateItem) {
                                // Keeps the other local fields of submittalDetail, so edits not
                                // yet saved in the form are not overwritten by a refresh after an
                                // item change.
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
     * Copies submittalDetail's items into the shared list and hands it to the adapter. The adapter
     * is created if needed, and the items card is shown only when the list is not empty. With a
     * null submittalDetail the list keeps its current contents.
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
    /**
     * Runs once, from initViews, and is the only place that sets the layout manager. Nested
     * scrolling is turned off so the list scrolls together with the rest of the form.
     */
    private void setItemAdapter() {
        contactAdapter = new SubmittalAdapter(activity, this);
        binding.lstSubmittals.setLayoutManager(new LinearLayoutManager(activity));
        binding.lstSubmittals.setNestedScrollingEnabled(false);
        binding.lstSubmittals.setAdapter(contactAdapter);

    }

    /**
     * An item with an empty status is always editable. Otherwise it is locked while the
     * submittal's status key is "submittal_approved", "response_received_submittal" or
     * "submittal_submitted".
     */
    public boolean isItemEditable(SubmittalItemDetail modelData) {

        if (checkIdIsEmpty(modelData.getStatus())) {
            return true;
        }

        if (submittalDetail.getStatus_key().equalsIgnoreCase("submittal_approved") || submittalDetail.getStatus_key().equalsIgnoreCase("response_received_submittal") || submittalDetail.getStatus_key().equalsIgnoreCase("submittal_submitted")) {
            return false;
        }
        return true;
    }

    /**
     * Called by the adapter when an item is tapped. Locked items open a read-only preview, and the
     * others open the item screen in update mode at their position, with request code 3.
     */
    public void editContact(SubmittalItemDetail modelData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (!isItemEditable(modelData)) {
                {
                    // The preview is started with startActivity, so no result comes back through
                    // onActivityResult.
                    Intent intent = new Intent(activity, SubmittalItemsPreviewDialogActivity.class);
                    intent.putExtra("data", modelData);
                    startActivity(intent);
                }
                return;
            }

            Intent intent = new Intent(activity, AddItemSubmittal.class);
            intent.putExtra("item_id", modelData.getItem_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            intent.putExtra("position", position);
            intent.putExtra("data", modelData);
            intent.putExtra("copy_item_edit", activity.isCopy);
            intent.putExtra("id", modelData.getSubmittal_id());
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
     * The internal response spinner has three fixed choices whose type_id and key are the same
     * string: pending, declined and approved.
     */
    private void setResponseDropDown() {
        ArrayList<Types> objects = new ArrayList<>();

        Types pending = new Types();
        pending.setType_id("pending");
        pending.setKey("pending");
        pending.setName("Pending");
        objects.add(pending);

        Types reject = new Types();
        reject.setType_id("declined");
        reject.setKey("declined");
        reject.setName("Declined");
        objects.add(reject);

        Types approve = new Types();
        approve.setType_id("approved");
        approve.setKey("approved");
        approve.setName("Approved");
        objects.add(approve);

        binding.letResponse.getSpinner().setItems(objects);
        binding.letResponse.getSpinner().setShowHeader(false);
        binding.letResponse.getSpinner().setUseKey(true);
        binding.letResponse.getSpinner().build(selectedItems -> binding.letResponse.setText(selectedItems.getName()));
        // An existing record preselects its stored internal_response, and a new one starts with
        // nothing selected.
        if (submittalDetail != null) {
            binding.letResponse.getSpinner().setSelectedValue(submittalDetail.getInternal_response());
        } else {
            binding.letResponse.getSpinner().setSelectedValue("");
        }
    }


    /**
     * Writes the sent-to text. One recipient shows the name, two or more show a count such as "3
     * Selected", and none gives an empty field. The joined name list is built in every case but
     * shown only for a single recipient.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            StringBuilder employee_name = new StringBuilder();
            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {
                    if (employee_name.toString().equalsIgnoreCase("")) {
                        employee_name = new StringBuilder(employee.getDisplay_name());
                    } else {
                        employee_name.append(", ").append(employee.getDisplay_name());
                    }
                }
            }
            if (employeeHashMap.size() < 2) {
                binding.letSentTo.setText(employee_name.toString());

                if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"))
                    binding.letSentTo.setEyeVisible(true);
                else
                    binding.letSentTo.setEyeVisible(false);
            } else {
                binding.letSentTo.setText(employeeHashMap.size() + " Selected");
            }

        } else {
            binding.letSentTo.setText("");
            binding.letSentTo.setEyeVisible(false);
        }
    }

    /**
     * Fills every field from submittalDetail and rebuilds the selected-person objects from the
     * stored ids. It then applies the approval, copy-mode and locked-status rules, and refreshes
     * the items, recipients and notes. Both initViews and saveData's "AddMannual" path call it.
     */
    private void updateView() {
        binding.letTitle.setText(submittalDetail.getTitle());
        binding.letSumittalsId.setText(submittalDetail.getCompany_submittal_id());
        binding.letDateReceived.setText(submittalDetail.getDate_received());
        binding.letSubmittedDate.setText(submittalDetail.getSubmittal_date());


        binding.letDueDate.setText(submittalDetail.getDue_date());
        binding.letPlanSheetNumber.setText(submittalDetail.getPlan_sheet_number());
        binding.letExternalLink.setText(submittalDetail.getBluebeam_link());
        binding.mleSpecSection.setText(submittalDetail.getSpecifications());
        binding.mleResponse.setText(submittalDetail.getSubmittal_response());
        // The created-by line is built by languageHelper from the date, time and name on which the
        // record was added.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(submittalDetail.getDate_added(), submittalDetail.getTime_added(), submittalDetail.getAdded_by()));


        binding.letCodinator.setText(submittalDetail.getCo_ordinator_name());
        binding.letCodinator.setEyeVisible(!checkIsEmpty(binding.letCodinator) && activity.hasReadAccessDirectorywithEnable("directories"));

        binding.letProject.setText(submittalDetail.getProject_name());
        binding.letSubmittedBy.setText(submittalDetail.getSubmitted_by_name());
        binding.letSentTo.setText(submittalDetail.getSent_to_name());


        // Each person field gets an Employee rebuilt from the stored ids and name only when its id
        // is not empty, so an empty id leaves the earlier selection in place.
        if (!checkIdIsEmpty(submittalDetail.getAssigned_to())) {
            selectedAssContractorBy = new Employee();
            selectedAssContractorBy.setUser_id(submittalDetail.getAssigned_to());
            selectedAssContractorBy.setContact_id(submittalDetail.getAssigned_contact_id());
            selectedAssContractorBy.setDisplay_name(submittalDetail.getAssignee_name());

            binding.letAssignCont.setText(submittalDetail.getAssignee_name());
            binding.letAssignCont.setEyeVisible(!checkIsEmpty(binding.letAssignCont) && activity.hasReadAccessDirectorywithEnable("directories"));
        }

        if (!checkIdIsEmpty(submittalDetail.getInternal_approved_by())) {
            selectedInternal = new Employee();
            selectedInternal.setUser_id(submittalDetail.getInternal_approved_by());
            selectedInternal.setDisplay_name(submittalDetail.getInternal_approved_by_name());

            binding.letInternal.setText(submittalDetail.getInternal_approved_by_name());
            binding.letInternal.setEyeVisible(!checkIsEmpty(binding.letInternal) && activity.hasReadAccessDirectorywithEnable("directories"));
        }
        binding.letComment.setText(submittalDetail.getInternal_response_comment());

        // Response and comment are editable only when the stored internal approver is the
        // logged-in user. Otherwise they are locked and their text is cleared in the form.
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
            binding.letExternal.setEyeVisible(!checkIsEmpty(binding.letExternal) && activity.hasReadAccessDirectorywithEnable("directories"));
        }

        binding.mleResponse.setEnabled(!checkIdIsEmpty(binding.letExternal.getText()));
        binding.mleResponse.setAlpha(binding.mleResponse.isEnabled() ? 1.0f : 0.5f);


        try {
            // updateView sets both id fields of the project to the stored project id, so saveData
            // and isSaveChanges get the same value whichever field they read.
            if (!checkIdIsEmpty(submittalDetail.getProject_id())) {
                selectedProject = new ProjectData();
                selectedProject.setProject_id(submittalDetail.getProject_id());
                selectedProject.setId(submittalDetail.getProject_id());
                selectedProject.setProject_name(submittalDetail.getProject_name());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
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

        binding.letOnlineApproval.setGrayColor();

        // The approval line is shown unless online_offline_approval is "2", and only for approval
        // status "accept", "reject" or "decline". For example, "accept" gives "Approved: " plus
        // the stored approval date and time, with the stored IP address on a second line when it
        // is present.
        if (!submittalDetail.getOnline_offline_approval().equalsIgnoreCase("2")) {
            if (submittalDetail.getApproval_status().equalsIgnoreCase("accept")) {
                binding.letOnlineApproval.setVisibility(View.VISIBLE);
                String txt = "Approved: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    txt = txt + "\n" + submittalDetail.getIp_address();
                }
                binding.letOnlineApproval.setText(txt.trim());
            } else if (submittalDetail.getApproval_status().equalsIgnoreCase("reject")) {
                binding.letOnlineApproval.setVisibility(View.VISIBLE);
                String txt = "Rejected: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    txt = txt + "\n" + submittalDetail.getIp_address();
                }
                binding.letOnlineApproval.setText(txt.trim());
            } else if (submittalDetail.getApproval_status().equalsIgnoreCase("decline")) {
                binding.letOnlineApproval.setVisibility(View.VISIBLE);
                String txt = "Declined: " + submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                if (!checkIsEmpty(submittalDetail.getIp_address())) {
                    txt = txt + "\n" + submittalDetail.getIp_address();
                }
                binding.letOnlineApproval.setText(txt.trim());
            } else {
                binding.letOnlineApproval.setVisibility(View.GONE);
            }
        } else {
            binding.letOnlineApproval.setVisibility(View.GONE);
        }


        // A copy starts without the created-by line, the approval line or the notes section. Each
        // item loses its status, response and dates, so the copied items start over.
        if (activity.isCopy) {
            binding.incCreateBYTxt.tvCreatedBy.setText("");
            binding.letOnlineApproval.setVisibility(View.GONE);

            ArrayList<SubmittalItemDetail> modelItemData = new ArrayList();
            for (int i = 0; i < submittalDetail.getItems().size(); i++) {
                SubmittalItemDetail modelData = submittalDetail.getItems().get(i);
                // The items are changed in place, so these cleared values are what AddCopyItems
                // later sends.
                modelData.setStatus("");
                modelData.setDate_sent_back("");
                modelData.setSubmittal_status_name("");
                modelData.setSubmittal_status_key("");
                modelData.setResponse_date("");
                modelData.setItem_submitted_date("");
                modelData.setResponse_note("");
                modelItemData.add(modelData);
            }
            submittalDetail.setItems(modelItemData);


            String c_date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());

            String c_time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            if (binding.incEditCommonNote.editCommonNotes.getParent() instanceof LinearLayout) {
                ((LinearLayout) binding.incEditCommonNote.editCommonNotes.getParent()).setVisibility(View.GONE);
            }

        }


        // In a locked status, a record with no items hides the whole items section. A record that
        // has items hides only the add button, so the items can still be viewed.
        if (submittalDetail.getStatus_key().equalsIgnoreCase("submittal_approved") || submittalDetail.getStatus_key().equalsIgnoreCase("response_received_submittal") || submittalDetail.getStatus_key().equalsIgnoreCase("submittal_submitted")) {
            if (submittalDetail.getItems().isEmpty()) {
                binding.llSubmittalItem.setVisibility(View.GONE);
            } else {
                binding.ivSubmittalItem.setVisibility(View.GONE);
            }
        } else {
            binding.ivSubmittalItem.setVisibility(View.VISIBLE);

        }

        setAdepter();
        // setsendToEmp adds to employeeHashMap without clearing it. A second updateView puts the
        // same keys again, which only replaces the entries and adds no duplicates.
        setsendToEmp();
        setCommonNotes();
        if (!checkIsEmpty(binding.letSentTo) && employeeHashMap.size() <= 1) {
            if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"))
                binding.letSentTo.setEyeVisible(true);
            else
                binding.letSentTo.setEyeVisible(false);
        } else {
            binding.letSentTo.setEyeVisible(false);
        }
    }

    /**
     * Links the notes widget to this module, to the project when one is selected, and to the
     * record. A new record marks the notes as needing a save. The save listener sets ACTION to
     * "addNote" and clicks the activity's save button, and saveData's success branch then calls
     * this method again and opens the add-note editor.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);

        // The project id is passed only when a project with a non-empty id is selected.
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            binding.incEditCommonNote.editCommonNotes.setProjectId(selectedProject.getId());
        }

        if (submittalDetail != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(submittalDetail.getSubmittal_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(submittalDetail.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(true);
        }
        binding.incEditCommonNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                activity.binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });

    }

    /**
     * Runs after copyItem's reply. The status list is rebuilt, since the reply may change the
     * record's status, and the item list is refilled.
     */
    private void afterCopyFieldUpdate() {
        projectSpiner();
        setAdepter();
    }

    /**
     * Parses sent_to, a comma list of "userId|contactId" pairs written by saveData, and keeps each
     * user_details entry whose user id and contact id both match. For example, "u1|c1,u2|" matches
     * u1 with contact c1 and u2 with an empty contact. u2 is then keyed by "u2", because its
     * contact id is empty.
     */
    public void setsendToEmp() {
        try {
            String[] sentTo = submittalDetail.getSent_to().split(",");
            for (String s : sentTo) {

                for (int j = 0; j < submittalDetail.getUser_details().size(); j++) {
                    String user_id = s.split(Pattern.quote("|"))[0];
                    // The limit of -1 keeps a trailing empty contact id, so "u2|" yields ["u2",
                    // ""]. An entry with no "|" has no index 1. It throws, and the catch skips all
                    // the remaining entries and employeeSelected.
                    String contact_id = s.split(Pattern.quote("|"), -1)[1];
                    if (user_id.equalsIgnoreCase(submittalDetail.getUser_details().get(j).getUser_id()) && contact_id.equalsIgnoreCase(submittalDetail.getUser_details().get(j).getContact_id())) {
                        Employee employee = new Employee();
                        employee.setFirst_name(submittalDetail.getUser_details().get(j).getDisplay_name());
                        employee.setDisplay_name(submittalDetail.getUser_details().get(j).getDisplay_name());
                        employee.setContact_id(submittalDetail.getUser_details().get(j).getContact_id());
                        employee.setUser_id(submittalDetail.getUser_details().get(j).getUser_id());

                        employeeHashMap.put(BaseActivity.checkIdIsEmpty(employee.getContact_id()) ? employee.getUser_id() : employee.getContact_id(), employee);
                    }
                }

            }
            employeeSelected();

            if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"))
                binding.letSentTo.setEyeVisible(true);
            else
                binding.letSentTo.setEyeVisible(false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only a new record or a copy fetches the ID setting for the module. The callback applies it
     * again, and for a new record it also receives the custom field list.
     */
    private void getSubmittalsIdSetting() {
        if (submittalDetail == null || activity.isCopy) {
            activity.getDBIDSettings(activity.menuModule, "is_custom_submittal", true, (setting_for, setting_list) -> {
                setSubmittalsIdSetting();
                if (submittalDetail == null) {
                    activity.setCustomFields(setting_list);
                }
            });
        }
    }

    /**
     * Sets the ID field from the module's custom-ID setting. With "1" the field is editable and a
     * new record starts with whatever the field already holds. With "2" it is editable and a new
     * record gets getNextId. With any other value it is read-only and a new record shows "Save to
     * View". An edited record always shows its stored id, and the field is mandatory exactly when
     * it is editable.
     */
    private void setSubmittalsIdSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(activity.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                binding.letSumittalsId.setEnabled(true);
                if (submittalDetail != null && !activity.isCopy) {
                    binding.letSumittalsId.setText(submittalDetail.getCompany_submittal_id());
                }
            } else {
                if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                    binding.letSumittalsId.setEnabled(true);
                    if (submittalDetail != null && !activity.isCopy) {
                        binding.letSumittalsId.setText(submittalDetail.getCompany_submittal_id());
                    } else {
                        binding.letSumittalsId.setText(customIdModel.getNextId());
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
            }
            binding.letSumittalsId.setMandatory(binding.letSumittalsId.isEnabled());
            if (binding.letSumittalsId.isEnabled()) {
                binding.letSumittalsId.removeGrayColor();
            } else {
                binding.letSumittalsId.setGrayColor();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server to copy one item of the current submittal, with the op
     * "copy_submittal_items". The parameter shares its name with the static list, so inside this
     * method submittalitemsArray means the single item being copied.
     */
    public void copyItem(SubmittalItemDetail submittalitemsArray) {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("submittal_id", submittalDetail.getSubmittal_id());
        map.put("submittal_item_id", submittalitemsArray.getItem_id());
        map.put("op", "copy_submittal_items");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        startprogressdialog();
        mAPIService.submittal_submit_for_online_approval(map).enqueue(new Callback<SubmittalDetailResponce>() {
            @Override
            public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    isApiCall = true;
                    if (response.body() != null && response.body().getData() != null) {
                        // The reply's status fields and items replace the local ones, so the
                        // status spinner and the list match the server after the copy.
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
     * In copy mode nothing has been stored on the server yet, so the item is removed only locally.
     * It is taken out of both the shared list and submittalDetail's items, and setAdepter then
     * refills the list from submittalDetail. Otherwise the server delete runs first, and the row
     * at adapterposition is removed only on success "1".
     */
    public void deleteContact(String editContactData, int adapterposition) {

        if (activity.isCopy) {
            submittalitemsArray.remove(adapterposition);
            if (submittalDetail.getItems() != null) {
                for (int i = 0; i < submittalDetail.getItems().size(); i++) {
                    if (submittalDetail.getItems().get(i).getItem_id().equalsIgnoreCase(editContactData)) {
                        submittalDetail.getItems().remove(i);
                        break;
                    }
                }
                setAdepter();
            }

        } else {

            startprogressdialog();

            try {
                mAPIService.delete_submittal_item("delete_submittal_item", submittalDetail.getSubmittal_id(), editContactData, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
                    @Override
                    public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                        isApiCall = true;
                        stopprogressdialog();

                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // The position captured when the delete started is used after the
                                // server call returns. The list must not change order while the
                                // request is still running.
                                submittalitemsArray.remove(adapterposition);
                                if (contactAdapter != null) {
                                    contactAdapter.notifyDataSetChanged();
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
     * Reports unsaved edits for an existing record that is not a copy. It copies submittalDetail
     * through a Gson round trip, writes the current form values into the copy, and compares both
     * as JSON. A new record or a copy always returns false.
     */
    public boolean isSaveChanges() {

        if (submittalDetail != null && !activity.isCopy) {
            // A submitter id that checkIdIsEmpty treats as empty becomes "". That is the value the
            // copy receives below when no submitter is selected, so this case alone does not count
            // as a change.
            if (checkIdIsEmpty(submittalDetail.getSubmitted_by())) {
                submittalDetail.setSubmitted_by("");
            }

            String project_id = "";
            if (selectedProject != null) {
                project_id = selectedProject.getId().isEmpty() ? selectedProject.getProject_id() : selectedProject.getId();
            }

            String user_id = "";
            if (selectedSubmittedBy != null) {
                user_id = selectedSubmittedBy.getUser_id();
            }

            // With no coordinator selected, the comparison uses "0", while saveData sends "" in
            // the same case.
            String cordinater = "0";
            if (selectedCoordinator != null) {
                cordinater = selectedCoordinator.getUser_id();
            }

            String json = gson.toJson(submittalDetail);
            SubmittalDetail buffView = gson.fromJson(json, SubmittalDetail.class);

            try {
                if (binding.letSumittalsId.isEnabled()) {
                    buffView.setCompany_submittal_id(binding.letSumittalsId.getText());
                }
                buffView.setTitle(binding.letTitle.getText());
                buffView.setProject_id(project_id);
                buffView.setSubmitted_by(user_id);
                buffView.setCo_ordinator(cordinater);
                buffView.setSubmittal_date(binding.letSubmittedDate.getText());

                buffView.setDate_received(binding.letDateReceived.getText());
                buffView.setDue_date(binding.letDueDate.getText());

                buffView.setPlan_sheet_number(binding.letPlanSheetNumber.getText());
                buffView.setSpecifications(getText(binding.mleSpecSection));
                buffView.setSubmittal_response(getText(binding.mleResponse));
                buffView.setStatus(binding.letStatus.getSpinner().getSelectedValue());
                buffView.setBluebeam_link(binding.letExternalLink.getText());
                buffView.setInternal_response(binding.letResponse.getSpinner().getSelectedValue());
                buffView.setInternal_response_comment(binding.letComment.getText());


                // A picker result sets the flag even when the JSON texts match, because person and
                // recipient choices are not all part of the fields compared here.
                if (!gson.toJson(submittalDetail).equals(gson.toJson(buffView)) || isSaveChanges) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * Checks the form before saving and switches to tab 0 with a toast on the first failure. If no
     * field is filled at all (ID disabled or empty, no project, empty title), the generic
     * required-fields message is shown.
     */
    public boolean isValidData() {
        if (binding.letSumittalsId == null) {
            return false;
        }

        // Any one filled field enters this branch, and then every required field is checked in
        // turn. A disabled ID field shows "Save to View", so its empty-ID check passes for a new
        // record.
        if (((binding.letSumittalsId.isEnabled() && !binding.letSumittalsId.getText().trim().equalsIgnoreCase("")) || (selectedProject != null)) || !binding.letTitle.getText().trim().equalsIgnoreCase("")) {
            if (binding.letSumittalsId.getText().trim().equalsIgnoreCase("")) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Enter ID#", false);
                return false;
            }
            if (binding.letTitle.getText().trim().equalsIgnoreCase("")) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

                ContractorApplication.showToast(activity, "Please Enter Title", false);
                return false;
            }

            if (selectedProject == null) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

                ContractorApplication.showToast(activity, "Please Select Project", false);
                return false;
            }
            // The external link is optional, but when present it must pass
            // ConstantData.isWebsiteURLValid.
            if (!checkIsEmpty(binding.letExternalLink) && !ConstantData.isWebsiteURLValid(binding.letExternalLink.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Valid External Link", false);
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
     * Builds the request for the current form and sends it through update_submittals. It uses
     * "update_submittal" for an existing record and "add_submittal" for a new one or a copy. A
     * copy also sends the item objects built by AddCopyItems. Both callbacks enable the activity's
     * save button again and close the progress dialog.
     */
    public void saveData() {
        startprogressdialog();
        StringBuilder sent_to = new StringBuilder();

        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId().isEmpty() ? selectedProject.getProject_id() : selectedProject.getId();
        }

        // Recipients are joined in map order as "userId|contactId" pairs separated by commas, the
        // format that setsendToEmp parses. For example, two recipients give "u1|c1,u2|".
        if (employeeHashMap.size() != 0) {

            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {
                    if (sent_to.toString().equalsIgnoreCase("")) {
                        sent_to = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        sent_to.append(",").append(employee.getUser_id()).append("|").append(employee.getContact_id());

                    }
                }
            }
        }

        String submitted_by, submitted_by_contact_id;
        submitted_by = "";
        submitted_by_contact_id = "";
        if (selectedSubmittedBy != null) {
            submitted_by = selectedSubmittedBy.getUser_id();
            submitted_by_contact_id = selectedSubmittedBy.getContact_id();

        }
        String co_ordinator, co_ordinator_contact_id;
        co_ordinator = "";
        co_ordinator_contact_id = "";
        if (selectedCoordinator != null) {
            co_ordinator = selectedCoordinator.getUser_id();
            co_ordinator_contact_id = selectedCoordinator.getContact_id();
        }

        String assignedbycontactid = "", external_approved_by, external_approved_by_contact_id;
        external_approved_by = "";
        external_approved_by_contact_id = "";
        if (selectedExInternal != null) {
            external_approved_by = selectedExInternal.getUser_id();
            external_approved_by_contact_id = selectedExInternal.getContact_id();
        }

        String internal_approved_by = "";
        if (selectedInternal != null) {
            internal_approved_by = selectedInternal.getUser_id();
        }

        String assignedby = "";
        if (selectedAssContractorBy != null) {
            assignedby = selectedAssContractorBy.getUser_id();
            assignedbycontactid = selectedAssContractorBy.getContact_id();
        }


        HashMap<String, Object> objectHashMap = new HashMap<>();

        // An update always sends the ID field text. An add sends custom_submittal_id only when the
        // field is editable, so "Save to View" is never sent.
        if (!(submittalDetail == null || activity.isCopy)) {
            objectHashMap.put("op", "update_submittal");
            objectHashMap.put("submittal_id", submittalDetail.getSubmittal_id());
            objectHashMap.put("custom_submittal_id", binding.letSumittalsId.getText());
        } else {
            objectHashMap.put("op", "add_submittal");
            if (binding.letSumittalsId.isEnabled()) {
                objectHashMap.put("custom_submittal_id", binding.letSumittalsId.getText());
            }
        }

        objectHashMap.put("assigned_to", assignedby);
        objectHashMap.put("assigned_contact_id", assignedbycontactid);
        objectHashMap.put("title", binding.letTitle.getText());
        objectHashMap.put("project_id", project_id);
        objectHashMap.put("submitted_by", submitted_by);
        objectHashMap.put("submitted_by_contact_id", submitted_by_contact_id);
        objectHashMap.put("co_ordinator", co_ordinator);
        objectHashMap.put("co_ordinator_contact_id", co_ordinator_contact_id);
        objectHashMap.put("external_approved_by", external_approved_by);
        objectHashMap.put("external_approved_by_contact_id", external_approved_by_contact_id);
        objectHashMap.put("internal_approved_by", internal_approved_by);
        objectHashMap.put("sent_to", sent_to.toString());
        // The three dates are trimmed and converted by ConstantData.convvertDateTommddyyyy from
        // the app date format before they are sent.
        objectHashMap.put("submittal_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letSubmittedDate.getText().trim()));
        objectHashMap.put("date_received", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDateReceived.getText().trim()));
        objectHashMap.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDueDate.getText().trim()));
        objectHashMap.put("plan_sheet_number", binding.letPlanSheetNumber.getText());
        objectHashMap.put("specifications", getText(binding.mleSpecSection));
        objectHashMap.put("bluebeam_link", getText(binding.letExternalLink));
        objectHashMap.put("submittal_response", getText(binding.mleResponse));
        objectHashMap.put("internal_response", binding.letResponse.getSpinner().getSelectedValue());
        objectHashMap.put("internal_response_comment", binding.letComment.getText());
        objectHashMap.put("status", binding.letStatus.getSpinner().getSelectedValue());
        objectHashMap.put("user_id", application.getUser_id());
        objectHashMap.put("company_id", application.getCompany_id());
        ArrayList<JsonObject> copySubmittalitemsArray = new ArrayList<>();
        if (activity.isCopy) {
            copySubmittalitemsArray = AddCopyItems();
        }
        // The custom fields are added last, so a custom key with the same name replaces any value
        // set above.
        objectHashMap.putAll(activity.getCustomFields(submittalDetail));

        mAPIService.update_submittals(objectHashMap, copySubmittalitemsArray).enqueue(new Callback<SubmittalDetailResponce>() {
            @Override
            public void onResponse(Call<SubmittalDetailResponce> call, Response<SubmittalDetailResponce> response) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // A null submittalDetail means this was a first save, which is tracked
                            // as "Added" and announced with "ADDEDsubmittals". An update or a copy
                            // posts "refreshSubmittals" instead.
                            if (submittalDetail == null) {
                                application.cleverTapEventTracking(activity.menuModule, "Added");
                                EventBus.getDefault().post(new DefaultEvent("ADDEDsubmittals", ""));

                            } else {
                                EventBus.getDefault().post(new DefaultEvent("refreshSubmittals", ""));
                            }
                            // From here on the fragment works with the server's copy of the
                            // record, so a new record now has the submittal id that addMannualItem
                            // and the notes widget need.
                            submittalDetail = response.body().getData();

                            // With no pending ACTION, the activity opens the preview with the
                            // server's message. "AddMannual" refreshes the form and the ID field
                            // and then opens the new-item screen. "addNote" reloads the notes
                            // setup and opens the add-note editor.
                            if (ACTION.isEmpty()) {
                                activity.openPreview(submittalDetail, response.body().getMessage());
                            } else {
                                if ("AddMannual".equals(ACTION)) {
                                    updateView();
                                    setSubmittalsIdSetting();
                                    addMannualItem();
                                } else if (ACTION.equalsIgnoreCase("addNote")) {
                                    setCommonNotes();
                                    binding.incEditCommonNote.editCommonNotes.performAddClick();
                                }
                            }
                            ACTION = "";
                        } else {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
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
     * Shows every view in hideShowView through the activity.
     */
    private void showAllFields() {
        activity.visibleViews(hideShowView);
    }

    /**
     * Hides every view in hideShowView through the activity.
     */
    private void showCommonFields() {
        activity.hideViews(hideShowView);
    }

    /**
     * Rebuilds the list of optional views. A new record collects all of them. An edited record
     * collects only the empty ones and makes the filled ones visible. The external link is
     * included only in beta builds and is otherwise hidden for edited records.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (submittalDetail == null) {
            hideShowView.add(binding.letDueDate);
            hideShowView.add(binding.letPlanSheetNumber);
            if (MyBuildConfig.IS_BETA) {
                hideShowView.add(binding.letExternalLink);
            }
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
            } else binding.letDueDate.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.letPlanSheetNumber.getText())) {
                hideShowView.add(binding.letPlanSheetNumber);
            } else binding.letPlanSheetNumber.setVisibility(View.VISIBLE);

            if (MyBuildConfig.IS_BETA) {
                if (checkIsEmpty(binding.letExternalLink.getText())) {
                    hideShowView.add(binding.letExternalLink);
                } else binding.letExternalLink.setVisibility(View.VISIBLE);
            } else {
                binding.letExternalLink.setVisibility(View.GONE);
            }

            if (checkIsEmpty(binding.letDateReceived.getText())) {
                hideShowView.add(binding.letDateReceived);
            } else binding.letDateReceived.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.mleSpecSection.getText())) {
                hideShowView.add(binding.mleSpecSection);
            } else binding.mleSpecSection.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.mleResponse.getText())) {
                hideShowView.add(binding.mleResponse);
            } else binding.mleResponse.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.letExternal.getText())) {
                hideShowView.add(binding.letExternal);
            } else binding.letExternal.setVisibility(View.VISIBLE);

            if (checkIsEmpty(binding.letInternal.getText())) {
                hideShowView.add(binding.letInternal);
            } else binding.letInternal.setVisibility(View.VISIBLE);

            // The internal response and comment follow the internal approver field: both are
            // hidden with it while it is empty, and both are shown once it has a name.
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
