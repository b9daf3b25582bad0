/*
 * Runs the details tab of the estimate editor. It fills the form from an EstimateData, or from
 * new-estimate defaults, and lets the user pick customer, project, billed-to, project manager and
 * authorized-by through picker screens. Setup in onViewCreated runs in a fixed order: bind views,
 * fill them, build spinners, attach listeners, apply ID settings, create the date pickers, then
 * set up notes. Picker screens return through onActivityResult by request code, and their
 * selections travel through the static ConstantData.seletedHashMap. Server calls for customer
 * detail, project detail, project lists and custom types write into the same selected* fields the
 * views show, and the host reads the result back through isValidDetails, getDetailsDataMap and
 * isSaveChange.
 */
package com.torvenor.estimate.tab_fagments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.BillingTypeDialogAdapter;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.estimate.AuthorizedByListDialog;
import com.torvenor.estimate.EditEstimateActivity;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.SharedPreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selected* fields hold the current choices, and their ids are what getDetailsDataMap sends.
 * The text views only display names, so code that sets a view without also setting the matching
 * field leaves the request unchanged.
 */
public class DetailsEstimateFragment extends BaseTabFragment {
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.rbCustomer)
    CustomLanguageRadioButton rbCustomer;

    @BindView(R.id.rbProject)
    CustomLanguageRadioButton rbProject;

    @BindView(R.id.rbOther)
    CustomLanguageRadioButton rbOther;

    @BindView(R.id.rgSelectedAddreshType)
    RadioGroup rgSelectedAddreshType;

    @BindView(R.id.let_street2)
    LinearEditTextView letStreet2;

    @BindView(R.id.tv_lock_estimate)
    CustomTextView tv_lock_estimate;

    @BindView(R.id.tv_lock_msg)
    CustomTextView tv_lock_msg;

    @BindView(R.id.let_city)
    LinearEditTextView letCity;

    @BindView(R.id.let_state)
    LinearEditTextView letState;

    @BindView(R.id.let_zip)
    LinearEditTextView letZip;

    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;

    @BindView(R.id.let_est_date)
    LinearEditTextView let_est_date;

    @BindView(R.id.let_exp_date)
    LinearEditTextView let_exp_date;

    @BindView(R.id.let_est_id)
    LinearEditTextView let_est_id;

    @BindView(R.id.let_project)
    public LinearEditTextView let_project;

    @BindView(R.id.let_customer)
    LinearEditTextView let_customer;

    @BindView(R.id.let_status)
    LinearEditTextView let_status;

    @BindView(R.id.let_project_manager)
    LinearEditTextView let_project_manager;

    @BindView(R.id.let_authorized_by)
    LinearEditTextView let_authorized_by;

    @BindView(R.id.ll_online_approval)
    LinearLayout ll_online_approval;

    @BindView(R.id.let_online_approval)
    LinearEditTextView let_online_approval;

    @BindView(R.id.let_billed_to)
    LinearEditTextView let_billed_to;

    @BindView(R.id.let_type)
    LinearEditTextView let_type;

    @BindView(R.id.let_title)
    LinearEditTextView let_title;

    @BindView(R.id.let_street)
    LinearAddressEditTextView letStreet;

    @BindView(R.id.let_billing_type)
    LinearEditTextView let_billing_type;

    @BindView(R.id.CheckSaveAsTemplet)
    CheckBox checkSaveAsTemplet;

    /**
     * Type ids of the user's "project_type_key" and "estimate_status_key" types. setSpinnerData
     * collects them, and getProjectType sends them in the get_custom_data request.
     */
    private final ArrayList<String> ProjectTypeID = new ArrayList<>();
    /**
     * Projects and opportunities for the current customer. Each successful getProjectListCust
     * response replaces the list, and it is public so the host can read it.
     */
    public ArrayList<ProjectData> projectCusList = new ArrayList<>();

    /**
     * Current customer, project manager and billed-to. Each is built from estimate fields, a
     * project, a server record or a picker result, and its user and contact ids go into the
     * request map.
     */
    private Employee selectedCustomer = null, selectedProjectManger, selectedBillTo;
    /**
     * Authorized-by person. A non-empty contact id makes getDetailsDataMap send it as a "contact";
     * otherwise its user id is sent as a "user".
     */
    private ContactData selectedAuthorizedBy;

    LanguageHelper languageHelper;

    /**
     * Options of type "progressive_billing_option". When progressive billing is on and the list is
     * not empty, setSpinners appends one blank Types, so the last position means no billing
     * option.
     */
    private ArrayList<Types> billingTypeList = new ArrayList<>();
    /**
     * Status choices: built-in "estimate_approval_type" types first, then custom items whose item
     * type equals customStatusTypeKey. Custom entries are identified by type id and built-in ones
     * by key, in selection, change detection and the request map.
     */
    private ArrayList<Types> projectStatusList = new ArrayList<>();
    /**
     * Estimate type choices. Index 0 is always the "Select Type" placeholder, so spinner position
     * 0 means no type and sends an empty estimate_project_type.
     */
    private ArrayList<Types> TypeList = new ArrayList<>();
    /**
     * Item type that marks custom status entries. setSpinnerData overwrites this default with the
     * type id of the user's "estimate_status_key" type when one exists.
     */
    private String customStatusTypeKey = "275";
    /**
     * Estimate being edited. Null means a new estimate, which changes the defaults in initViews,
     * setModuleSetting, setSpinners, the project result handling and the customer detail callback.
     */
    private EstimateData estimateData;
    /**
     * The two pickers bound each other. The start picker's maximum follows the expiry date, and
     * the end picker's minimum follows the estimate date, updated whenever either is picked.
     */
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog endDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    public ProjectData selectedProject;
    /**
     * Every type in the user data. setSpinnerData takes type ids from it, and setSpinners sorts it
     * into the status and billing lists.
     */
    private ArrayList<Types> projectList = new ArrayList<>();

    /**
     * Host screen, used for progress dialogs, module settings, access checks and the saveChanges
     * flag. It is assigned only when the host is an EditEstimateActivity.
     */
    private EditEstimateActivity editEstimateActivity;


    /**
     * The estimate is stored under "data" only when it is non-null. With null, onCreate finds no
     * argument, and the fragment starts as a new estimate unless the application's model type
     * supplies one.
     */
    public static DetailsEstimateFragment newInstance(EstimateData estimateData1) {
        DetailsEstimateFragment fragment = new DetailsEstimateFragment();
        Bundle args = new Bundle();
        if (estimateData1 != null) {
            args.putSerializable("data", estimateData1);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the host supply an estimate after the views exist. updateView and setModuleSetting
     * write to bound views, so this must come after onViewCreated. Spinners, date pickers and
     * notes are not rebuilt here.
     */
    public void setEstimateData(EstimateData estimateData1) {

        this.estimateData = estimateData1;
        updateView();
        setModuleSetting();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves editEstimateActivity null. Almost every method below goes through
        // it.
        if (context instanceof EditEstimateActivity)
            editEstimateActivity = (EditEstimateActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument copy is read first and then replaced by the application's model type when
        // that is an EstimateData. The shared model wins when both are present.
        if (getArguments() != null && getArguments().containsKey("data"))
            estimateData = (EstimateData) getArguments().getSerializable("data");


        if (application.getModelType() instanceof EstimateData)
            estimateData = (EstimateData) application.getModelType();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_estimate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before any setup call below touches them.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        // initViews runs before the date pickers are built, because it puts today's date or the
        // saved dates into the date views. setStartDateTimeField and setEndtDateTimeField read
        // those views to seed the pickers and their min/max bounds.
        initViews();
        setSpinnerData();
        setListeners();
        setModuleSetting();

        setStartDateTimeField();
        setEndtDateTimeField();

        // Runs after initViews, because updateView sets selectedProject, which decides whether the
        // notes get a project id.
        setCommonNotes();

        // Loads custom field definitions through the shared handler. When they are ready, the host
        // redraws its custom fields.
        ApiCallHandler.getInstance()
                .initCallForCustomFields(editEstimateActivity, true, () -> editEstimateActivity.refreshCustomFields());

    }


    /**
     * Configures the signature view, date format, billing-type visibility and zip label. It then
     * either renders the saved estimate or applies new-estimate defaults: today's date, the
     * logged-in user as project manager, the ID settings fetch, and a customer handed over in the
     * application intent map.
     */
    private void initViews() {


        editSignatureView.setModules(editEstimateActivity.menuModule);
        editSignatureView.setNewEdit(true);
        if (estimateData != null) {
            editSignatureView.setRecord_id(estimateData.getEstimate_id());
        }

        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // Progressive billing counts as on only when the setting equals "1", ignoring case.
        // Otherwise the row is hidden and both isSaveChange and getDetailsDataMap skip the billing
        // option.
        if (application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1")) {
            let_billing_type.setVisibility(View.VISIBLE);
        } else {
            let_billing_type.setVisibility(View.GONE);
        }
        if (isPotalZip())
            letZip.setLabelName("Postal");
        else
            letZip.setLabelName("Zip");

        // Tags the project view with the main screen's selected project id. Only the content
        // description changes; selectedProject is not set here.
        if (((EditEstimateActivity) editEstimateActivity).mainAvtivity != null && ((EditEstimateActivity) editEstimateActivity).mainAvtivity.selectedProject != null) {
            let_project.setContentDescription(((EditEstimateActivity) editEstimateActivity).mainAvtivity.selectedProject.getId());
        }

        if (estimateData != null) {
            updateView();
        } else {
            // For a new estimate the custom ID settings are fetched, and the callback runs
            // setModuleSetting again with the fresh settings.
            getModuleSetting();
            CustomDateFormat df = new CustomDateFormat(application.getDateFormat());
            String date = df.format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            let_est_date.setText(date);

            // New estimates default the project manager to the logged-in user, built from the
            // login data's name and user id.
            selectedProjectManger = new Employee();
            selectedProjectManger.setDisplay_name(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
            selectedProjectManger.setUser_id(loginUserData.getUser_id());
            let_project_manager.setText(selectedProjectManger.getDisplay_name());

            // A customer passed under "emp" is used once. The whole intent map is cleared before
            // selectCust runs, so every other entry in it is dropped too.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee emp = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                selectCust(emp);
            }

        }


    }

    /**
     * Copies stored estimate values into the views and rebuilds the customer, project, billed-to,
     * manager and authorized-by objects from the estimate's flat fields. The full customer record
     * is then fetched quietly in the background.
     */
    private void updateView() {
        // The approval line shows only for billed-to status "accept", "reject" or "decline" in any
        // case. "accept" shows "Accepted: " followed by the date and time, with the IP address on
        // a second line when present. Any other non-empty status, and an empty one, hides the row.
        if (!checkIsEmpty(estimateData.getBilled_to_status())) {
            ll_online_approval.setVisibility(View.VISIBLE);
            if (estimateData.getBilled_to_status().equalsIgnoreCase("accept")) {
                String str = "Accepted: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
                if (!checkIsEmpty(estimateData.getIp_address())) {
                    str = str + "\n" + estimateData.getIp_address();
                }
                let_online_approval.setText(str);
            } else if (estimateData.getBilled_to_status().equalsIgnoreCase("reject")) {
                String str = "Rejected: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
                if (!checkIsEmpty(estimateData.getIp_address())) {
                    str = str + "\n" + estimateData.getIp_address();
                }
                let_online_approval.setText(str);

            } else if (estimateData.getBilled_to_status().equalsIgnoreCase("decline")) {
                String str = "Declined: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
                if (!checkIsEmpty(estimateData.getIp_address())) {
                    str = str + "\n" + estimateData.getIp_address();
                }
                let_online_approval.setText(str);

            } else
                ll_online_approval.setVisibility(View.GONE);
        } else {
            ll_online_approval.setVisibility(View.GONE);
        }


        let_title.setText(estimateData.getTitle());
        let_est_date.setText(estimateData.getEstimate_date());
        let_exp_date.setText(estimateData.getExpire_date());

        // The customer is rebuilt from flat fields so the eye icon and pickers have an object at
        // once. getCustomerFullDetail later replaces it with the server record.
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(estimateData.getCustomer_id());
        selectedCustomer.setType(estimateData.getCust_type());
        selectedCustomer.setDisplay_name(estimateData.getCustomer_name_only());
        selectedCustomer.setCompany_name(estimateData.getCustomer_company());
        selectedCustomer.setCompany(estimateData.getCustomer_company());
        selectedCustomer.setContact_id(estimateData.getCustomer_contact_id());
        selectedCustomer.setAddress1(estimateData.getCust_street1());
        selectedCustomer.setAddress2(estimateData.getCust_street2());
        selectedCustomer.setCity(estimateData.getCust_city());
        selectedCustomer.setState(estimateData.getCust_state());
        selectedCustomer.setZip(estimateData.getCust_zip());
        let_customer.setText(estimateData.getCustomer_name());

        checkDirectoryAccessForEye(estimateData.getCust_type());

        // Passing true keeps the progress dialog hidden. It also stops the response from
        // overwriting the address views, which must keep the estimate's saved address.
        getCustomerFullDetail(estimateData.getCustomer_id(), true);

        letStreet.setText(estimateData.getEst_street1());
        letStreet2.setText(estimateData.getEst_street2());
        letCity.setText(estimateData.getEst_city());
        letState.setText(estimateData.getEst_state());
        letZip.setText(estimateData.getEst_zip());

        // With a linked project, the label follows its record type: "project" gives "Project" and
        // anything else gives "Opportunity". Without one, the label resets to "Project" and the
        // customer's projects are loaded for choosing.
        if (!BaseActivity.checkIdIsEmpty(estimateData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(estimateData.getProject_id());
            selectedProject.setProject_name(estimateData.getProject_name());
            selectedProject.setAddress1(estimateData.getPrj_address1());
            selectedProject.setAddress2(estimateData.getPrj_address2());
            selectedProject.setCity(estimateData.getPrj_city());
            selectedProject.setState(estimateData.getPrj_state());
            selectedProject.setZip(estimateData.getPrj_zip());

            let_project.setText(estimateData.getProject_name());

            if (estimateData.getPrj_type().equals("project")) {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            } else {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
            }

        } else {
            let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            getProjectListCust();
        }

        // Billed-to is rebuilt only when the estimate has a billed-to id. Its contact id is kept
        // so the picker can preselect the right directory entry.
        if (!BaseActivity.checkIdIsEmpty(estimateData.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(estimateData.getBilled_to());
            selectedBillTo.setContact_id(estimateData.getBilled_to_contact());
            selectedBillTo.setDisplay_name(estimateData.getBilled_to_name());
            selectedBillTo.setCustomer_name(estimateData.getBilled_to_company_name());
            let_billed_to.setText(estimateData.getBilled_to_name());
        }


        // Overrides the logged-in-user default only when the estimate names a project manager.
        if (!checkIdIsEmpty(estimateData.getProject_manager_id())) {
            selectedProjectManger = new Employee();
            selectedProjectManger.setUser_id(estimateData.getProject_manager_id());
            selectedProjectManger.setDisplay_name(estimateData.getProject_manager_name());
            let_project_manager.setText(estimateData.getProject_manager_name());
        }

        if (!checkIdIsEmpty(estimateData.getAuthorized_by())) {
            selectedAuthorizedBy = new ContactData();
            selectedAuthorizedBy.setDisplay_name(estimateData.getAuthorized_by_name());
            selectedAuthorizedBy.setUser_id(estimateData.getAuthorized_by());
            // When the authorized person is a contact, the same id is also stored as the contact
            // id. getDetailsDataMap then sends it back with type "contact" rather than "user".
            if (estimateData.getAuthorized_type().equalsIgnoreCase("contact")) {
                selectedAuthorizedBy.setContact_id(estimateData.getAuthorized_by());
            }

            selectedAuthorizedBy.setType(estimateData.getAuthorized_type());
            let_authorized_by.setText(estimateData.getAuthorized_by_name());
        }

        editSignatureView.setSignatureUrl(estimateData.getSignature());
        // Any is_template value other than "0" checks the box. jumpDrawablesToCurrentState skips
        // the check animation on first display, and the radio buttons below do the same.
        checkSaveAsTemplet.setChecked(!estimateData.getIs_template().equalsIgnoreCase("0"));
        checkSaveAsTemplet.jumpDrawablesToCurrentState();

        if (estimateData.getShow_coversheet_in_pdf() != null) {
            // Stores the estimate's coversheet flag in shared preferences under
            // "show_coversheet_in_pdf", where other screens can read it.
            new SharedPreferenceHelper(editEstimateActivity).putString("show_coversheet_in_pdf", estimateData.getShow_coversheet_in_pdf());
        }

        tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(), estimateData.getEmployee()));
        // The lock label names the action the click will take: "Unlock Estimate" when is_lock is
        // "1", "Lock Estimate" otherwise.
        if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
            tv_lock_estimate.setText(languageHelper.getStringFromString("Unlock Estimate"));
        } else {
            tv_lock_estimate.setText(languageHelper.getStringFromString("Lock Estimate"));
        }

        editEstimateActivity.updateLock(tv_lock_msg);

        // address_from "project" and "other" check their buttons. "directory" or "customer" check
        // the customer button only when a project is linked, and unknown values hide the group.
        // Example: "other" with no project ends with the customer button checked and the group
        // hidden, so getDetailsDataMap sends an empty address_from.
        if (estimateData.getAddress_from().equalsIgnoreCase("project")) {
            rbProject.setChecked(true);
            rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else if (estimateData.getAddress_from().equalsIgnoreCase("directory") || estimateData.getAddress_from().equalsIgnoreCase("customer")) {
            if (!checkIdIsEmpty(estimateData.getProject_id())) {
                rbCustomer.setChecked(true);
                rgSelectedAddreshType.setVisibility(View.VISIBLE);
            }
        } else if (estimateData.getAddress_from().equalsIgnoreCase("other")) {
            rbOther.setChecked(true);
            rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else {
            rgSelectedAddreshType.setVisibility(View.GONE);
        }


        // With no linked project the customer is the only address source, so the group is hidden
        // whatever address_from said.
        if (checkIdIsEmpty(estimateData.getProject_id())) {
            rbCustomer.setChecked(true);
            rgSelectedAddreshType.setVisibility(View.GONE);
        }

        rbCustomer.jumpDrawablesToCurrentState();
        rbProject.jumpDrawablesToCurrentState();
        rbOther.jumpDrawablesToCurrentState();

    }

    /**
     * Hands the menu module to the notes view and, when a project is linked, its id. An existing
     * estimate also supplies its record id and saved notes; a new one marks the notes view as new.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(editEstimateActivity.menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }

        if (estimateData != null) {
            editCommonNotes.setRecordId(estimateData.getEstimate_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(estimateData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * The eye icon is hidden first. It shows only when a customer is selected and the host grants
     * read access: type "3" checks the "customers" directory and "204" checks "leads". Any other
     * type leaves it hidden.
     */
    public void checkDirectoryAccessForEye(String type) {
        let_customer.setEyeVisible(false);
        if (selectedCustomer != null) {
            if (type.equalsIgnoreCase("3")) {
                boolean isAccess = editEstimateActivity.hasReadAccessDirectory("customers");
                if (isAccess)
                    let_customer.setEyeVisible(true);
                else
                    let_customer.setEyeVisible(false);
            } else if (type.equalsIgnoreCase("204")) {
                boolean isAccess = editEstimateActivity.hasReadAccessDirectory("leads");
                if (isAccess)
                    let_customer.setEyeVisible(true);
                else
                    let_customer.setEyeVisible(false);
            }
        }
    }

    /**
     * Applies the module's custom ID mode. "1" makes the field editable and shows the saved ID.
     * "2" is also editable but pre-fills the next ID on new estimates. Anything else locks the
     * field and shows "Save to View" in gray until the estimate is saved.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(editEstimateActivity.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                let_est_id.setEnabled(true);
                if (estimateData != null) {
                    let_est_id.setText(estimateData.getCompany_estimate_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                let_est_id.setEnabled(true);
                if (estimateData != null) {
                    let_est_id.setText(estimateData.getCompany_estimate_id());
                } else {
                    let_est_id.setText(customIdModel.getNextId());
                }
            } else {
                let_est_id.setEnabled(false);

                if (estimateData != null) {
                    let_est_id.setText(estimateData.getCompany_estimate_id());
                } else {
                    let_est_id.setText("Save to View");
                    let_est_id.setGrayColor();
                }
            }

            // The editable ID leaves room for the project prefix. A 4-character prefix allows 21 -
            // 4 = 17 characters, and a prefix longer than 21 gives 0. New estimates get the full
            // 21.
            if (let_est_id.isEnabled()) {
                int maxLength = 21;
                if (estimateData != null) {
                    maxLength = 21 - estimateData.getProjectPrefix().length();
                    if (maxLength < 0) {
                        maxLength = 0;
                    }
                }
                let_est_id.addFilter(new InputFilter.LengthFilter(maxLength));
            }
            // The ID is mandatory exactly when the user can edit it.
            let_est_id.setMandatory(let_est_id.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the user's types for the two keys whose custom items are needed. The
     * "estimate_status_key" id also becomes customStatusTypeKey, which later tells custom statuses
     * from built-in ones.
     */
    private void setSpinnerData() {
        projectList = application.getUserData().getTypes();
        for (int i = 0; i < projectList.size(); i++) {
            Types types = projectList.get(i);
            if (types.getKey().equalsIgnoreCase("project_type_key")) {
                ProjectTypeID.add(types.getType_id());
            }
            if (types.getKey().equalsIgnoreCase("estimate_status_key")) {
                ProjectTypeID.add(types.getType_id());
                customStatusTypeKey = projectList.get(i).getType_id();
            }
        }

        // Custom items are cached in the static ConstantData.projectTypeArray, shared across
        // screens. They are fetched only when the cache is empty and there are ids to ask for;
        // otherwise the spinners are built at once.
        if (ConstantData.projectTypeArray == null || ConstantData.projectTypeArray.isEmpty()) {
            if (!ProjectTypeID.isEmpty()) {
                getProjectType();
            } else {
                setSpinners();
            }
        } else {
            setSpinners();
        }
    }

    /**
     * Builds the status, type and billing lists, installs their listeners and adapters, and
     * preselects saved values or new-estimate defaults. It can run twice, once directly and again
     * after getProjectType, and each run rebuilds the lists from scratch.
     */
    private void setSpinners() {
        // A project already set on a new estimate is loaded in full. The response goes through the
        // project result handling, which fills customer, billed-to and manager.
        if (estimateData == null && selectedProject != null) {
            getProjectDetails(selectedProject.getId());
        }
        billingTypeList = new ArrayList<>();
        projectStatusList = new ArrayList<>();
        TypeList = new ArrayList<>();
        Types obSelect = new Types();
        obSelect.setName("Select Type");
        TypeList.add(obSelect);
        // Types of "project_type" are skipped here. Estimate types come only from the custom items
        // below whose item type is "188".
        for (int j = 0; j < projectList.size(); j++) {
            Types types = projectList.get(j);
            if (types.getType().equalsIgnoreCase("estimate_approval_type")) {
                projectStatusList.add(types);
            } else if (types.getType().equalsIgnoreCase("project_type")) {
            } else if (types.getType().equalsIgnoreCase("progressive_billing_option")) {
                billingTypeList.add(types);
            }
        }

        // Each custom item is copied into a Types, with item_id as type_id and item_type as type.
        // An item whose type matches "188" goes to TypeList, and one matching customStatusTypeKey
        // goes to the statuses.
        if (ConstantData.projectTypeArray != null) {
            for (int j = 0; j < ConstantData.projectTypeArray.size(); j++) {

                Types types = new Types();
                types.setKey(ConstantData.projectTypeArray.get(j).getKey());
                types.setName(ConstantData.projectTypeArray.get(j).getName());
                types.setType_id(ConstantData.projectTypeArray.get(j).getItem_id());
                types.setType(ConstantData.projectTypeArray.get(j).getItem_type());
                if (ConstantData.projectTypeArray.get(j).getItem_type().equalsIgnoreCase("188")) {
                    TypeList.add(types);
                }
                if (ConstantData.projectTypeArray.get(j).getItem_type().equalsIgnoreCase(customStatusTypeKey)) {
                    projectStatusList.add(types);
                }
            }
        }

        // Picking a status marks the host dirty only when it differs from the saved approval_type.
        // Custom entries compare type id and built-in ones compare key. Example: built-in key
        // "estimate_bidding" against a saved "estimate_bidding" flags nothing.
        let_status.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                let_status.setText(projectStatusList.get(position).getName());
                if (estimateData != null) {
                    if (projectStatusList.get(position).getType().equalsIgnoreCase(customStatusTypeKey)) {
                        if (!projectStatusList.get(position).getType_id().equalsIgnoreCase(estimateData.getApproval_type())) {
                            editEstimateActivity.saveChanges = true;
                        }
                    } else {
                        if (!projectStatusList.get(position).getKey().equalsIgnoreCase(estimateData.getApproval_type())) {
                            editEstimateActivity.saveChanges = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Position 0 is the placeholder and clears the text. On an existing estimate, a type id
        // that differs from the saved project type marks the host dirty.
        let_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    let_type.setText(TypeList.get(position).getName());
                } else {
                    let_type.setText("");
                }

                if (estimateData != null) {
                    if (!TypeList.get(position).getType_id().equalsIgnoreCase(BaseTabFragment.getText(estimateData.getEstimate_project_type()))) {
                        editEstimateActivity.saveChanges = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        let_billing_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                let_billing_type.setText(billingTypeList.get(position).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        StatusDialogAdapter spinnerAdapter = new StatusDialogAdapter(editEstimateActivity, projectStatusList);
        let_status.getSpinner().setAdapter(spinnerAdapter);


        StatusDialogAdapter typesadapter = new StatusDialogAdapter(editEstimateActivity, TypeList);
        let_type.getSpinner().setAdapter(typesadapter);


        // The trailing blank option acts as "none": three options give four rows, and position 3
        // sends an empty billing_option. A saved option is matched by key; otherwise "percentage"
        // is preselected when it exists.
        if (application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1")) {
            if (!billingTypeList.isEmpty()) {
                billingTypeList.add(new Types());
            }
            BillingTypeDialogAdapter billingTypeDialogAdapter = new BillingTypeDialogAdapter(editEstimateActivity, billingTypeList);
            let_billing_type.getSpinner().setAdapter(billingTypeDialogAdapter);

            if (estimateData != null && !checkIdIsEmpty(estimateData.getBilling_option())) {
                for (int i = 0; i < billingTypeList.size(); i++) {
                    if (billingTypeList.get(i).getKey().equalsIgnoreCase(estimateData.getBilling_option())) {
                        let_billing_type.getSpinner().setSelection(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < billingTypeList.size(); i++) {
                    if (billingTypeList.get(i).getKey().equalsIgnoreCase("percentage")) {
                        let_billing_type.getSpinner().setSelection(i);
                        break;
                    }
                }
            }
        }
        // An existing estimate selects its saved status, using the same type-id-or-key rule as the
        // listener, and its saved type. Either falls back to position 0 when nothing matches. A
        // new estimate preselects the "estimate_bidding" status when present.
        try {
            if (estimateData != null) {
                int projectStatusPosition = 0;
                for (int i = 0; i < projectStatusList.size(); i++) {
                    boolean isFindPositon = false;
                    Types types = projectStatusList.get(i);
                    if (types.getType().equalsIgnoreCase(customStatusTypeKey)) {
                        if (types.getType_id().equalsIgnoreCase(estimateData.getApproval_type())) {
                            isFindPositon = true;
                        }
                    } else {
                        if (types.getKey().equalsIgnoreCase(estimateData.getApproval_type())) {
                            isFindPositon = true;
                        }
                    }
                    if (isFindPositon) {
                        projectStatusPosition = i;
                        break;
                    }
                }
                // The matching entry equals the saved value, so the listener this selection
                // triggers sets the text without marking the host dirty.
                let_status.getSpinner().setSelection(projectStatusPosition);

                int position = 0;
                for (int i = 0; i < TypeList.size(); i++) {
                    Types types = TypeList.get(i);
                    if (types.getType_id().equalsIgnoreCase(estimateData.getEstimate_project_type())) {
                        position = i;
                        break;
                    }
                }
                let_type.getSpinner().setSelection(position);
            } else {
                for (int i = 0; i < projectStatusList.size(); i++) {
                    Types types = projectStatusList.get(i);
                    if (types.getKey().equalsIgnoreCase("estimate_bidding")) {
                        let_status.getSpinner().setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the custom items for ProjectTypeID behind a progress dialog. A success of "1" caches
     * them in ConstantData.projectTypeArray and then builds the spinners. A network failure shows
     * an error and still builds the spinners from the built-in types.
     */
    private void getProjectType() {
        editEstimateActivity.startprogressdialog();
        try {
            Call<ProjectTypeResponce> call = mAPIService.get_type_no_module("get_custom_data", loginUserData.getCompany_id(), loginUserData.getUser_id(), ProjectTypeID);
            call.enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String success = response.body().getSuccess();
                            if (success.equalsIgnoreCase("1")) {

                                ConstantData.projectTypeArray = response.body().getData();

                                setSpinners();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                    setSpinners();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting to the street view's queue hides the keyboard after the current work on the UI
     * thread. Any view attached to the window supplies a usable token, here the title's edit text.
     */
    final void hidekeyboad() {
        letStreet.getTextView().post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) let_title.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(let_title.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Wires every click, text and selection handler. Picker launches are guarded by the shared
     * isBaseOpen flag so a double tap opens only one screen; the date dialogs clear it themselves
     * on dismiss, cancel and the negative button.
     */
    private void setListeners() {
        letStreet.setOnPlaceSelectedListener(place -> {
            // Resolves the chosen suggestion into full place details before filling the address.
            // On failure only a debug log is written and the fields keep their text.
            letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
                @Override
                public void onSuccess(PlaceDetails place) {

                    letStreet.setText(place.name);
                    hidekeyboad();

                    // Each component is matched by every type it carries. State takes the short
                    // name, while city and zip take the long name; other component types are
                    // ignored.
                    for (AddressComponent component : place.address_components) {
                        for (AddressComponentType type : component.types) {
                            switch (type) {
                                case ADMINISTRATIVE_AREA_LEVEL_1:
                                    letState.setText(component.short_name);
                                    break;

                                case LOCALITY:
                                    letCity.setText(component.long_name);
                                    break;
                                case POSTAL_CODE:
                                    letZip.setText(component.long_name);
                                    break;

                            }
                        }

                    }
                    // Setting the street text can bring the suggestion dropdown back. Dismissing
                    // it 700 ms later on the main looper closes whatever reappears.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        letStreet.getTextView().dismissDropDown();
                    }, 700);

                }

                @Override
                public void onFailure(Throwable failure) {
                    Log.d("test", "failure " + failure);
                }
            });
        });

        // Opens the map with the five current address parts as typed.
        letStreet.setOnMapClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            ContractorApplication.redirectToMap(editEstimateActivity, letStreet.getText(), letStreet2.getText(), letCity.getText(), letState.getText(), letZip.getText());

        });


        // Switching source rewrites the address views. Customer and project copy their saved
        // address when one is selected, and "other" clears all five fields for manual entry.
        rgSelectedAddreshType.setOnCheckedChangeListener((radioGroup, i) -> {

            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            if (rbCustomer.isChecked()) {
                if (selectedCustomer != null) {
                    fillDetails(selectedCustomer);
                }
            } else if (rbProject.isChecked()) {
                if (selectedProject != null) {
                    fillDetailsProjectAddresh(selectedProject);
                }
            } else if (rbOther.isChecked()) {
                letStreet.setText("");
                letStreet2.setText("");
                letCity.setText("");
                letState.setText("");
                letZip.setText("");
            }

        });


        let_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only existing estimates track title edits. The comparison ignores case, so changing
            // only letter case does not mark the host dirty.
            @Override
            public void afterTextChanged(Editable s) {
                if (estimateData != null) {
                    if (!estimateData.getTitle().equalsIgnoreCase(let_title.getText())) {
                        editEstimateActivity.saveChanges = true;
                    }
                }
            }
        });

        checkSaveAsTemplet.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            editEstimateActivity.saveChanges = true;
        });

        // The host's lockEstimate drives the toggle. getDetailsDataMap later reads the host's
        // isClickSection to decide the lock value it sends.
        tv_lock_estimate.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            editEstimateActivity.lockEstimate();

        });

        // Opens the directory summary for the current customer's id and user type. It is reachable
        // only while checkDirectoryAccessForEye has made the eye visible.
        let_customer.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            Intent intent = new Intent(editEstimateActivity, DirectaryShortDetailPopup.class);
            intent.putExtra("id", selectedCustomer.getUser_id());
            intent.putExtra("usertype", selectedCustomer.getType());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });

        let_customer.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                try {
                    // The current customer is preselected only when the customer view shows text.
                    // The map key is the contact id when set, otherwise the user id, the same rule
                    // the billed-to picker uses.
                    if (selectedCustomer != null && !checkIsEmpty(let_customer)) {
                        seletedHashMap.put(checkIdIsEmpty(selectedCustomer.getContact_id()) ? selectedCustomer.getUser_id() : selectedCustomer.getContact_id(), selectedCustomer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The picker reads its preselection from, and writes its result to, this static
                // map; onActivityResult reads it back for request code 10.
                ConstantData.seletedHashMap = seletedHashMap;
                Intent intent = new Intent(editEstimateActivity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "estimentsLead+Cust");
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                // The picker gets the linked project's id, when there is one, so it can offer that
                // project's people.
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

        let_project.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            openProject();
        });

        let_authorized_by.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            // Authorized-by needs a customer or billed-to to list people from, so with neither the
            // user gets a toast and nothing opens.
            if (selectedCustomer == null && selectedBillTo == null) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Customer Or Billed To First", false);
                return;
            }
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(editEstimateActivity, AuthorizedByListDialog.class);
                intent.putExtra("whichScreen", "estimate");
                // The customer is always passed, even when null, and the billed-to only when set.
                // The result comes back under request code 333.
                intent.putExtra("data", selectedCustomer);
                if (selectedBillTo != null) {
                    intent.putExtra("BillTo", selectedBillTo);
                }
                startActivityForResult(intent, 333);
            }
        });

        let_billed_to.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

                    LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();

                    if (selectedBillTo != null) {
                        // Preselects the current billed-to, keyed by contact id when set,
                        // otherwise by user id. The result comes back under request code 1700.
                        selectedHashMap.put(checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id(), selectedBillTo);
                    }

                    ConstantData.seletedHashMap = selectedHashMap;
                    Intent intent = new Intent(editEstimateActivity, SelectDirectory.class);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "billdToInvoice");
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", selectedProject.getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                    startActivityForResult(intent, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        let_project_manager.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

                LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();
                // Single-selection picker keyed by user id only. "AppAccess" is passed as true,
                // and the result comes back under request code 1800.
                if (selectedProjectManger != null)
                    selectedHashMap.put(selectedProjectManger.getUser_id(), selectedProjectManger);
                ConstantData.seletedHashMap = selectedHashMap;
                Intent intent = new Intent(editEstimateActivity, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "emp_crew_con_ser");
                intent.putExtra("singelSelection", true);
                intent.putExtra("AppAccess", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 1800);
            }
        });

        // Status, type and billing rows open their hidden spinners, so selection goes through the
        // listeners installed in setSpinners.
        let_status.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            let_status.getSpinner().performClick();
        });

        let_type.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            let_type.getSpinner().performClick();
        });

        let_billing_type.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            let_billing_type.getSpinner().performClick();
        });

        // Each date picker opens only when no other picker is open.
        let_exp_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                endDatePickerDialog.show();
            }
        });

        let_est_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                startDatePickerDialog.show();
            }
        });
    }

    /**
     * Copies the five address parts of a directory record into the address views, overwriting
     * whatever is there, whatever the radio state.
     */
    public void fillDetails(Employee data) {
        String address1 = data.getAddress1();
        String address2 = data.getAddress2();
        String city = data.getCity();
        String state = data.getState();
        String zip = data.getZip();
        letStreet.setText(address1);
        letStreet2.setText(address2);
        letCity.setText(city);
        letState.setText(state);
        letZip.setText(zip);
    }

    /**
     * Copies the project address only while the project source is checked and a project is given.
     * Otherwise it does nothing, so callers can call it unconditionally.
     */
    public void fillDetailsProjectAddresh(ProjectData data) {
        if (rbProject.isChecked()) {
            if (data != null) {
                letStreet.setText(data.getAddress1());
                letStreet2.setText(data.getAddress2());
                letCity.setText(data.getCity());
                letState.setText(data.getState());
                letZip.setText(data.getZip());
            }
        }
    }


    /**
     * Seeds the estimate-date picker from the date shown, or today when it is empty. It caps the
     * picker at the expiry date when one is set.
     */
    private void setStartDateTimeField() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(let_est_date.getText())) {
            String end_date = let_est_date.getText();
            long timemillis = ConstantData.getDateToMillis(application.getDateFormat(), end_date);
            calendar.setTimeInMillis(timemillis);
        }

        startDatePickerDialog = new CustomDatePickerDialog(editEstimateActivity, (view, year, month, dayOfMonth) -> {
            Calendar newCalendar = Calendar.getInstance();
            // Calendar.set keeps the current time of day, so the minimum pushed to the end picker
            // carries that time too.
            newCalendar.set(year, month, dayOfMonth);
            String oldDateStr = let_est_date.getText();
            let_est_date.setText(dateFormatter.format(newCalendar.getTime()));
            endDatePickerDialog.getDatePicker().setMinDate(newCalendar.getTimeInMillis());
            String newDateStr = let_est_date.getText();

            // Marks the host dirty only when the formatted date text actually changed, so
            // re-picking the same day flags nothing.
            if (!oldDateStr.equalsIgnoreCase(newDateStr)) {
                editEstimateActivity.saveChanges = true;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // isBaseOpen is cleared on every way the dialog can close, so later picker clicks are not
        // blocked.
        startDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!checkIsEmpty(let_exp_date.getText())) {
            String end_date = let_exp_date.getText();
            long timemillis = ConstantData.getDateToMillis(application.getDateFormat(), end_date);
            startDatePickerDialog.getDatePicker().setMaxDate(timemillis);
        }
    }

    /**
     * Detects unsaved edits in fields that have no listener of their own. It deep-copies the
     * estimate through a Gson round trip, overwrites the ID (when editable), the trimmed address
     * parts and the billing option from the views, and compares the two JSON strings ignoring
     * case. Example: a zip view holding " 12345 " against a saved "12345" reports no change.
     */
    public boolean isSaveChange() {
        if (estimateData != null) {
            Gson gson = new Gson();
            EstimateData newEstimateData = new Gson().fromJson(gson.toJson(estimateData), EstimateData.class);

            try {
                if (let_est_id.isEnabled()) {
                    newEstimateData.setCompany_estimate_id(let_est_id.getText());
                }
                newEstimateData.setEst_zip(letZip.getText().trim());
                newEstimateData.setEst_state(letState.getText().trim());
                newEstimateData.setEst_city(letCity.getText().trim());
                newEstimateData.setEst_street1(letStreet.getText().trim());
                newEstimateData.setEst_street2(letStreet2.getText().trim());
                if (application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1")) {
                    int billingPostion = 0;
                    try {
                        billingPostion = let_billing_type.getSpinner().getSelectedItemPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String billingtype = "";
                    // The last billing position is the blank "none" row, so it maps to an empty
                    // option, as in getDetailsDataMap.
                    if (billingPostion != billingTypeList.size() - 1) {
                        try {
                            billingtype = billingTypeList.get(billingPostion).getKey();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    newEstimateData.setBilling_option(billingtype);
                }

                if (!gson.toJson(estimateData).equalsIgnoreCase(gson.toJson(newEstimateData))) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // New estimates always report false. So does any exception during the comparison.
        return false;
    }

    /**
     * Seeds the expiry picker from the expiry date shown, or today, and floors it at the estimate
     * date. Each pick caps the start picker at the new expiry.
     */
    private void setEndtDateTimeField() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(let_exp_date.getText())) {
            String start_date = let_exp_date.getText();
            long timemillis = ConstantData.getDateToMillis(application.getDateFormat(), start_date);
            calendar.setTimeInMillis(timemillis);
        }
        endDatePickerDialog = new CustomDatePickerDialog(editEstimateActivity, (view, year, month, dayOfMonth) -> {
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.set(year, month, dayOfMonth);
            String oldDateStr = let_exp_date.getText();
            let_exp_date.setText(dateFormatter.format(newCalendar.getTime()));
            startDatePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
            String newDateStr = let_exp_date.getText();

            if (!oldDateStr.equalsIgnoreCase(newDateStr)) {
                editEstimateActivity.saveChanges = true;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!checkIsEmpty(let_est_date.getText())) {
            String start_date = let_est_date.getText();
            long timemillis = ConstantData.getDateToMillis(application.getDateFormat(), start_date);
            endDatePickerDialog.getDatePicker().setMinDate(timemillis);
        }
    }

    public EditSignatureView getEditSignatureView() {
        return editSignatureView;
    }

    public EditCommonNotes getEditCommonNotes() {
        return editCommonNotes;
    }

    /**
     * Notes and signature get every result first, since they launch their own screens. The rest
     * dispatches on request code, with result code 10 meaning a pick was made. getProjectDetails
     * also calls this directly with 222 to reuse the project handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Customer picker result. An empty shared map means the selection was cleared, so
            // selectCust(null) resets customer, project and address.
            case 10:
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // only the first selected entry is used
                            Iterator<String> iterator = ConstantData.seletedHashMap.keySet().iterator();
                            if (iterator.hasNext()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(iterator.next());
                            }
                            selectCust(selectedCustomer);
                        } else {
                            selectCust(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 200:
                // Project dialog result. A pick raises the preview screen's popup flag before the
                // shared project handling below runs.
                if (resultCode == 10) {
                    EstimatePreviewActivity.showPopup = true;
                }
                // continues into the shared project selection handling
            case 222:
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;
                    try {
                        // A picked project is handed over through the application intent map under
                        // "project_data" and removed once read. Without that extra the current
                        // selectedProject is reused.
                        if (data != null && data.hasExtra("ProjectSelection")) {
                            if (application.getIntentMap().containsKey("project_data")) {
                                selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                application.getIntentMap().remove("project_data");
                            }
                        }

                        if (selectedProject != null) {
                            if (!checkIdIsEmpty(selectedProject.getId())) {
                                // If the group was hidden because no project was linked, the
                                // project address becomes the source. If it was already visible,
                                // the user's earlier choice stays, and the project address is
                                // copied only when that choice is the project.
                                if (rgSelectedAddreshType.getVisibility() == View.GONE) {
                                    rbProject.setChecked(true);
                                }
                                rgSelectedAddreshType.setVisibility(View.VISIBLE);

                                fillDetailsProjectAddresh(selectedProject);
                                let_project.setText(selectedProject.getProject_name());
                                if (selectedProject.getPrj_record_type().equals("project")) {
                                    let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                } else {
                                    let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
                                }
                                let_type.setText(selectedProject.getProject_type_name());
                                // The type spinner is matched by the project's type key. With no
                                // match the spinner keeps its position while the text shows the
                                // project's type name.
                                for (int i = 0; i < TypeList.size(); i++) {
                                    Types types = TypeList.get(i);
                                    if (types.getKey().equalsIgnoreCase(selectedProject.getProject_type_key())) {
                                        let_type.getSpinner().setSelection(i);
                                        break;
                                    }
                                }

                                // Only new estimates take customer and billed-to from the project.
                                // The customer detail is then fetched with a progress dialog and
                                // refills the address.
                                if (estimateData == null) {
                                    if (selectedProject != null) {
                                        selectedCustomer = new Employee();
                                        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                                        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
                                        selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                                        let_customer.setText(selectedProject.getCustomer_name());
                                        checkDirectoryAccessForEye(selectedProject.getCust_type());
                                        getCustomerFullDetail(selectedCustomer.getUser_id(), false);
                                    }
                                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                        selectedBillTo = new Employee();
                                        selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                        selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                        selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                        let_billed_to.setText(selectedProject.getBilled_to_name());
                                    }

                                }

                                // The project manager follows the project whenever the project
                                // names one, for new and existing estimates alike.
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getProject_manager_id())) {
                                    selectedProjectManger = new Employee();
                                    selectedProjectManger.setUser_id(selectedProject.getProject_manager_id());
                                    selectedProjectManger.setDisplay_name(selectedProject.getProject_manager_name_only());
                                    selectedProjectManger.setCompany_name(selectedProject.getProject_manager_company_name());
                                    let_project_manager.setText(selectedProject.getProject_manager_name());
                                }


                                // Ties the host's attachments to the project; errors from the
                                // host's attachment view are printed and ignored.
                                try {
                                    editEstimateActivity.getEditAttachmentView().setProject_id(selectedProject.getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                let_project.setText("");
                                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                selectedProject = null;
                                rgSelectedAddreshType.setVisibility(View.GONE);
                                if (selectedCustomer != null) {
                                    fillDetails(selectedCustomer);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == 51) {
                    getCustomerFullDetail(selectedCustomer.getUser_id(), false);
                }
                break;

            case 333:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        editEstimateActivity.saveChanges = true;
                        selectedAuthorizedBy = (ContactData) data.getSerializableExtra("data");
                        // A null result or user id "-1" means the choice was cleared. Otherwise
                        // the display name is shown, falling back to first and last name when it
                        // is blank.
                        if (selectedAuthorizedBy == null || selectedAuthorizedBy.getUser_id().equalsIgnoreCase("-1")) {
                            selectedAuthorizedBy = null;
                            let_authorized_by.setText("");
                        } else {
                            if (selectedAuthorizedBy.getDisplay_name().trim().isEmpty()) {
                                let_authorized_by.setText(selectedAuthorizedBy.getFirst_name() + " " + selectedAuthorizedBy.getLast_name());
                            } else {
                                let_authorized_by.setText(selectedAuthorizedBy.getDisplay_name());
                            }

                        }
                    }
                }
                break;

            // Before replacing billed-to, this checks whether authorized-by was the previous
            // billed-to, comparing the contact id when set, otherwise the user id. Example:
            // authorized-by with contact id matching the old billed-to's id makes authorized-by
            // follow the new billed-to; clearing billed-to then clears authorized-by too.
            case 1700: {
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;
                    String bitdToId = "";

                    if (selectedAuthorizedBy != null) {
                        bitdToId = selectedAuthorizedBy.getUser_id();
                        if (!checkIdIsEmpty(selectedAuthorizedBy.getContact_id())) {
                            bitdToId = selectedAuthorizedBy.getContact_id();
                        }
                    }

                    boolean changeAuthorized = false;

                    if (!bitdToId.isEmpty() && selectedBillTo != null) {
                        if (bitdToId.equalsIgnoreCase(SelectDirectory.getUserId(selectedBillTo))) {
                            changeAuthorized = true;
                        }
                    }


                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // Iterating every key leaves the last entry selected. The shared map
                            // is then replaced with an empty one so the next picker does not see
                            // this selection.
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedBillTo = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedBillTo = null;

                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedBillTo != null) {
                        let_billed_to.setText(selectedBillTo.getDisplay_name());
                    } else {
                        let_billed_to.setText("");
                    }

                    if (changeAuthorized) {
                        if (selectedBillTo != null) {
                            let_authorized_by.setText(selectedBillTo.getDisplay_name());
                            // The existing authorized-by object is updated in place. Its type
                            // becomes "contact" when the new billed-to is an additional contact,
                            // otherwise "user".
                            selectedAuthorizedBy.setUser_id(selectedBillTo.getUser_id());
                            selectedAuthorizedBy.setContact_id(selectedBillTo.getContact_id());
                            selectedAuthorizedBy.setType(BaseActivity.isAdditionContact(selectedBillTo) ? "contact" : "user");
                        } else {
                            let_authorized_by.setText("");
                            selectedAuthorizedBy = null;
                        }
                    }
                }
            }
            break;

            // Project manager picker result. Like billed-to, the last entry in the shared map
            // wins, an empty map clears the manager, and the map is reset afterwards.
            case 1800: {
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;

                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedProjectManger = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedProjectManger = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedProjectManger != null) {
                        let_project_manager.setText(selectedProjectManger.getDisplay_name());
                    } else {
                        let_project_manager.setText("");
                    }
                }
            }
            break;
        }
    }

    /**
     * Setting or clearing the customer always unlinks the project and resets the address from the
     * customer, or blanks it when there is no customer. Authorized-by survives only when it is
     * also the current billed-to.
     */
    public void selectCust(Employee data) {
        selectedCustomer = data;
        try {
            if (selectedCustomer != null) {
                let_customer.setText(selectedCustomer.getDisplay_name());
                checkDirectoryAccessForEye(selectedCustomer.getType());
                let_project.setText("");
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));

                selectedProject = null;
                // Runs after selectedCustomer is set, so getDefaultProjectFilter limits the
                // fetched projects to the new customer.
                getProjectListCust();
                fillDetails(selectedCustomer);


                // New estimates fetch the full record quietly to pick up the customer's default
                // billed-to. The address is already filled from the picked record, and the quiet
                // flag keeps it.
                if (estimateData == null) {
                    getCustomerFullDetail(selectedCustomer.getUser_id(), true);
                }
            } else {
                let_customer.setText("");
                let_customer.setEyeVisible(false);
                selectedCustomer = null;
                selectedProject = null;
                let_project.setText("");
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                fillDetails(new Employee());
            }

            // Same identity rule as the billed-to result: the contact id is preferred over the
            // user id, and it is compared with the billed-to id from SelectDirectory.getUserId.
            String bitdToId = "";

            if (selectedAuthorizedBy != null) {
                bitdToId = selectedAuthorizedBy.getUser_id();
                if (!checkIdIsEmpty(selectedAuthorizedBy.getContact_id())) {
                    bitdToId = selectedAuthorizedBy.getContact_id();
                }
            }

            boolean changeAuthorized = false;

            if (!bitdToId.isEmpty() && selectedBillTo != null) {
                if (bitdToId.equalsIgnoreCase(SelectDirectory.getUserId(selectedBillTo))) {
                    changeAuthorized = true;
                }
            }

            if (!changeAuthorized) {
                let_authorized_by.setText("");
                selectedAuthorizedBy = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a directory record and replaces selectedCustomer with it. The flag controls both the
     * progress dialog and whether the address is refilled; quiet calls from updateView and
     * selectCust leave the views alone.
     */
    public void getCustomerFullDetail(final String cId, boolean isCalledFromUpdateView) {
        if (!isCalledFromUpdateView) {
            startprogressdialog();
        }
        Call<EmployeeDetails> call = mAPIService.get_customer_detail("get_directory_detail", cId, loginUserData.getCompany_id(), loginUserData.getUser_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                if (!isCalledFromUpdateView) {
                    stopprogressdialog();
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String success = response.body().getSuccess();
                        if (success.equalsIgnoreCase("1")) {
                            selectedCustomer = response.body().getData();
                            if (!isCalledFromUpdateView) {
                                // The customer address is written first and the project address
                                // second. When the project source is checked the project address
                                // wins.
                                fillDetails(selectedCustomer);
                                fillDetailsProjectAddresh(selectedProject);
                            }

                            // New estimates default billed-to to the customer's own billed-to when
                            // the record has one. Existing estimates keep theirs.
                            if (estimateData == null) {
                                if (!checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                    selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                    selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());

                                    let_billed_to.setText(selectedCustomer.getBilled_to_display_name());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                if (!isCalledFromUpdateView) {
                    stopprogressdialog();
                }
            }
        });
    }

    /**
     * Fetches projects and opportunities matching getDefaultProjectFilter behind the host's
     * progress dialog. A failure shows an error and keeps the old list.
     */
    private void getProjectListCust() {
        editEstimateActivity.startprogressdialog();

        Call<ProjectResponce> call = mAPIService.get_Allprojects("get_projects", loginUserData.getCompany_id(),
                loginUserData.getUser_id(), "1", "300", getDefaultProjectFilter(), "project,opportunity");
        call.enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String success = response.body().getSuccess();
                        if (success.equalsIgnoreCase("1")) {
                            projectCusList = response.body().getData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                editEstimateActivity.stopprogressdialog();
                ContractorApplication.showErrorToast(editEstimateActivity, t);
            }
        });
    }

    /**
     * Builds the single filter object the project list call expects: both record types, status
     * "0", and the customer's user id when a customer is selected.
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {
        ArrayList<JsonObject> mlist = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("record_type", "project,opportunity");

        jsonObject.addProperty("status", "0");
        if (selectedCustomer != null) {
            jsonObject.addProperty("customer", selectedCustomer.getUser_id());
        }
        mlist.add(jsonObject);
        return mlist;
    }

    /**
     * Loads a project in full. Success puts it in the intent map under "project_data" and replays
     * the project result through onActivityResult, so a loaded project fills the form exactly as a
     * picked one does.
     */
    private void getProjectDetails(String projectid) {
        editEstimateActivity.startprogressdialog();
        final Call<ProjectAddResponce> call;
        try {
            call = mAPIService.get_project_detail("get_project_detail", loginUserData.getCompany_id(),
                    projectid, loginUserData.getUser_id(), "project,opportunity");
            call.enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(Call<ProjectAddResponce> call, retrofit2.Response<ProjectAddResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String success = response.body().getSuccess();
                            if (success.equalsIgnoreCase("1")) {
                                application.getIntentMap().put("project_data", response.body().getData());
                                onActivityResult(222, 10, new Intent().putExtra("ProjectSelection", true));
                            } else {
                                ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                    editEstimateActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(editEstimateActivity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            editEstimateActivity.stopprogressdialog();
        }
    }


    public ProjectData getProject() {
        return selectedProject;
    }


    /**
     * Returns true while the views are not bound. Otherwise at least one of editable ID, title,
     * status or customer must be filled, or the generic required-fields toast shows. The checks
     * then run in order: ID, title, customer, status, estimate date, date order.
     */
    public boolean isValidDetails() {

        if (let_est_id == null) {
            return true;
        }

        if ((let_est_id.isEnabled() && !checkIsEmpty(let_est_id.getText())) ||
                !BaseActivity.checkIdIsEmpty(let_title.getText()) ||
                !BaseActivity.checkIdIsEmpty(let_status.getText()) ||
                !BaseActivity.checkIdIsEmpty(let_customer.getText())) {

            // A locked ID on a new estimate shows "Save to View", which is not empty, so it passes
            // this check.
            if (BaseActivity.checkIdIsEmpty(let_est_id.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Enter Est #.", false);
                return false;
            } else if (BaseActivity.checkIsEmpty(let_title.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Enter Title.", false);
                return false;
            } else if (BaseActivity.checkIdIsEmpty(let_customer.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Customer.", false);
                return false;
            } else if (BaseActivity.checkIdIsEmpty(let_status.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Status.", false);
                return false;
            } else if (BaseActivity.checkIdIsEmpty(let_est_date.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Estimate Date.", false);
                return false;
            } else {
                // An expiry that converts to 0 skips the comparison. Otherwise an estimate date
                // later than the expiry is rejected.
                long millis = ConstantData.getDateToMillis(application.getDateFormat(), let_est_date.getText());
                long millisend = ConstantData.getDateToMillis(application.getDateFormat(), let_exp_date.getText());
                if (millisend != 0 && millis > millisend) {
                    ContractorApplication.showToast(editEstimateActivity, getString(R.string.err_msg_estimate_date), false);
                    return false;
                }
            }

            return true;
        } else {
            ContractorApplication.showToast(editEstimateActivity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
    }

    /**
     * Converts the form into the save request. Ids come from the selected* objects rather than the
     * visible text, and dates are converted from the user's format with convvertDateTommddyyyy.
     */
    public HashMap<String, Object> getDetailsDataMap() {
        int projct_pos = 0;
        try {
            projct_pos = let_type.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String projecttypeId = "";
        // Position 0 is the placeholder, so it sends an empty type id.
        if (projct_pos != 0) {
            try {
                projecttypeId = TypeList.get(projct_pos).getType_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        String project_manager_id = "";
        if (selectedProjectManger != null) {
            project_manager_id = selectedProjectManger.getUser_id();
        }

        String customerid = "", contactid = "";
        if (selectedCustomer != null) {
            customerid = selectedCustomer.getUser_id();
            contactid = selectedCustomer.getContact_id();
        }

        // When the host's isClickSection is "lock", the saved lock flag is flipped: "1" becomes
        // "0", and anything else becomes "1". A new estimate gets "1". Any other section sends the
        // saved flag unchanged, or "0" for a new estimate.
        String isLock = "0";
        if (editEstimateActivity != null && editEstimateActivity.isClickSection != null && editEstimateActivity.isClickSection.equalsIgnoreCase("lock")) {
            isLock = "1";
            if (estimateData != null) {
                if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
                    isLock = "0";
                } else {
                    isLock = "1";
                }
            }
        } else if (estimateData != null) {
            isLock = estimateData.getIs_lock();
        }

        String authorizedname = "";
        String authorized_type = "";
        // A non-empty contact id is sent with type "contact". Otherwise the user id is sent with
        // type "user".
        if (selectedAuthorizedBy != null) {
            try {
                authorizedname = selectedAuthorizedBy.getContact_id();
                authorized_type = "contact";
                if (checkIdIsEmpty(selectedAuthorizedBy.getContact_id())) {
                    authorizedname = selectedAuthorizedBy.getUser_id();
                    authorized_type = "user";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int position = 0;
        try {
            position = let_status.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String statusId = "";
        try {
            // Custom statuses send their type id and built-in ones their key, matching how
            // setSpinners selected them.
            statusId = projectStatusList.get(position).getType().equalsIgnoreCase(customStatusTypeKey) ? projectStatusList.get(position).getType_id() : projectStatusList.get(position).getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String billedTo = "";
        String billedTocontactid = "";

        if (selectedBillTo != null) {
            billedTo = selectedBillTo.getUser_id();
            billedTocontactid = selectedBillTo.getContact_id();
        }

        // A hidden source group sends an empty address_from. Otherwise the checked button picks
        // "directory", "other" or, by default, "project".
        String address_from = "";
        if (rgSelectedAddreshType.getVisibility() == View.VISIBLE) {
            if (rbCustomer.isChecked()) {
                address_from = "directory";
            } else if (rbOther.isChecked()) {
                address_from = "other";
            } else {
                address_from = "project";
            }
        }

        HashMap<String, Object> map = new HashMap<>();

        map.put("title", let_title.getText());
        map.put("estimate_project_type", projecttypeId);
        map.put("project_id", project_id);
        map.put("customer_id", customerid);
        map.put("customer_contact_id", contactid);
        map.put("estimate_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_est_date.getText()));
        map.put("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_exp_date.getText()));

        map.put("billed_to", billedTo);
        map.put("billed_to_contact", billedTocontactid);
        map.put("authorized_by", authorizedname);
        map.put("approval_type", statusId);
        map.put("signature", editSignatureView.getSignatureUrl());
        map.put("authorized_type", authorized_type);
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("is_lock", isLock);
        map.put("project_manager_id", project_manager_id);
        // Notes are taken from the saved estimate, or empty for a new one. Notes edited in the
        // notes view are not read here.
        map.put("notes", estimateData == null ? "" : estimateData.getNotes());

        map.put("est_street1", letStreet.getText());
        map.put("est_street2", letStreet2.getText());
        map.put("est_city", letCity.getText());
        map.put("est_state", letState.getText());
        map.put("est_zip", letZip.getText());
        map.put("address_from", address_from);


        if (checkSaveAsTemplet.isChecked()) {
            map.put("save_estimate_template", "1");
        } else {
            map.put("save_estimate_template", "0");
        }

        // An editable ID sends the typed value. A locked one re-sends the saved ID, or nothing for
        // a new estimate.
        if (let_est_id.isEnabled()) {
            map.put("custom_estimate_id", let_est_id.getText());
        } else {
            if (estimateData != null) {
                map.put("custom_estimate_id", estimateData.getCompany_estimate_id());
            }
        }

        if (application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1")) {
            int billingPostion = 0;
            try {
                billingPostion = let_billing_type.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String billingtype = "";
            if (billingPostion != billingTypeList.size() - 1) {
                try {
                    billingtype = billingTypeList.get(billingPostion).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            map.put("billing_option", billingtype);
        }
        return map;
    }

    /**
     * Opens project selection with request code 200. With a customer it passes the customer's ids
     * and the chosen type, and may offer project creation. Without one it passes only the screen
     * name, the full-detail flag and the completed-projects option.
     */
    public void openProject() {
        try {
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (selectedCustomer != null) {
                    Intent intent = new Intent(editEstimateActivity, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "estimate");

                    intent.putExtra("fullDetail", true);
                    try {
                        intent.putExtra("CompletedProjectVisible", projectsModules.getEstimates());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        intent.putExtra("customerid", selectedCustomer.getUser_id());
                        intent.putExtra("cust_contact_id", selectedCustomer.getContact_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Creation is offered only when no project is linked, the customer's type is
                    // not "204", and the projects module grants access to all data.
                    if ((selectedProject == null || checkIdIsEmpty(selectedProject.getId())) && !selectedCustomer.getType().equalsIgnoreCase("204") && application.getModule("projects").getAccess_to_all_data().equalsIgnoreCase("1")) {
                        intent.putExtra("ShowCreate", true);
                    }
                    int position = 0;
                    try {
                        position = let_type.getSpinner().getSelectedItemPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String projecttypeId = "";

                    if (position != 0) {
                        try {
                            projecttypeId = TypeList.get(position).getType_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("ProjectType", projecttypeId);

                    startActivityForResult(intent, 200);
                } else {
                    Intent intent = new Intent(editEstimateActivity, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "estimate");
                    try {
                        intent.putExtra("CompletedProjectVisible", projectsModules.getEstimates());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("fullDetail", true);
                    startActivityForResult(intent, 200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the "is_custom_estimate" ID settings for the module. The callback hands the custom
     * fields to the host and reapplies setModuleSetting.
     */
    private void getModuleSetting() {
        editEstimateActivity.getDBIDSettings(editEstimateActivity.menuModule, "is_custom_estimate", true, (moduleName, customIds) -> {
            editEstimateActivity.setCustomFields(customIds);
            setModuleSetting();
        });
    }

}
