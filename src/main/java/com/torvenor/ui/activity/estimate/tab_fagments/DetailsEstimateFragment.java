/*
 * Runs the details tab of the estimate editor. It fills the form from an EstimateData, taken from
 * the fragment arguments, the application's current model or setEstimateData; for a new estimate
 * it instead defaults the date and the manager and estimator to the logged-in user. Pickers for
 * the customer, project, bill-to, estimator, manager and authorizer are started for a result. The
 * current choice goes through the shared ConstantData.seletedHashMap, and onActivityResult reads
 * the new choice back by request code. The status, type, sector and billing spinners are built in
 * setSpinners once custom types are cached or fetched. The host EditEstimateActivity reads the
 * form through isValidDetails, isSaveChange and getDetailsDataMap, and many listeners raise its
 * saveChanges flag.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.estimate.AuthorizedByListDialog;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.BillingTypeDialogAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses members inherited from BaseTabFragment: application, activity, mAPIService, isBaseOpen and
 * the empty checks. isBaseOpen is set to true before a picker or date dialog opens, so repeated
 * taps are ignored until it is reset. The date dialogs' dismiss and cancel listeners reset it.
 */
public class DetailsEstimateFragment extends BaseTabFragment {

    /**
     * Type ids collected by setSpinnerData from the entries keyed "project_type_key" and
     * "estimate_status_key". The list is sent as-is in the custom-data request in getProjectType.
     * Whether it is empty decides if that request is made at all.
     */
    private final ArrayList<String> ProjectTypeID = new ArrayList<>();
    EditSignatureView editSignatureView;
    LinearEditTextView  let_status, let_type, let_est_date, let_exp_date, let_project_manager, let_estimator, let_authorized_by;
    LinearEditTextView let_customer;
    public LinearEditTextView let_project;
    LinearEditTextView let_billed_to;
    CustomLanguageRadioButton rbCustomer, rbProject, rbOther,let_Enable,let_Disable;
    RadioGroup rgSelectedAddreshType,redio_sector;
    LinearAddressEditTextView letStreet;
    LinearEditTextView letStreet2, letCity, letState, letZip,let_est_id,let_title,let_Sector,let_online_approval;
    LinearEditTextView let_billing_type;
    CustomTextView tv_created_by, tv_lock_estimate,tv_lock_msg;
    LinearLayout ll_online_approval,Client_Financing;
    CheckBox checkSaveAsTemplet;
    public EditCommonNotes editCommonNotes;

    /**
     * Built in initViews from the application's date format. The date pickers use it to write the
     * chosen day back into the date fields. It must exist before either picker fires.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Current selections behind the form. Null means nothing is chosen, and getDetailsDataMap then
     * sends empty ids. Picker results and updateView replace these objects rather than editing
     * them, except the authorizer update in the bill-to result.
     */
    private Employee selectedCustomer = null, selectedProjectManger, selectedProjectEstimator, selectedBillTo;
    /**
     * The authorizer is kept as ContactData. getDetailsDataMap sends its contact id with type
     * "contact" when one is set, otherwise its user id with type "user".
     */
    private ContactData selectedAuthorizedBy;
    /**
     * Backing lists for the spinners. Adapter positions map index for index onto these lists, so
     * listeners, isSaveChange and getDetailsDataMap turn a selected position straight into
     * list.get(position).
     */
    private ArrayList<Types> billingTypeList = new ArrayList<>(), projectStatusList = new ArrayList<>(),SectorList=new ArrayList<>(), TypeList = new ArrayList<>();
    /**
     * The two pickers limit each other. Choosing a start date raises the end picker's minimum, and
     * choosing an end date lowers the start picker's maximum.
     */
    private CustomDatePickerDialog startDatePickerDialog, endDatePickerDialog;
    /**
     * Set only in onAttach, and only when the host is an EditEstimateActivity. Most methods here
     * dereference it without a check, so the fragment needs that host.
     */
    private EditEstimateActivity editEstimateActivity;
    private EstimateData estimateData;
    LanguageHelper languageHelper;
    /**
     * Starts as "275" and is replaced in setSpinnerData by the type id of the entry keyed
     * "estimate_status_key". Status entries whose type equals this value are matched by type id;
     * all other status entries are matched by key.
     */
    private String customStatusTypeKey = "275";
    /**
     * Holds the type entries from the user data. Both setSpinnerData and setSpinners scan it.
     */
    private ArrayList<Types> projectList = new ArrayList<>();
    public ProjectData selectedProject;
    /**
     * Replaced with the response data each time getProjectListCust succeeds. It is public and is
     * not read inside this class.
     */
    public ArrayList<ProjectData> projectCusList = new ArrayList<>();
    /**
     * Holds "1", "0" or "" and is sent as is_residential_enable. getDetailsDataMap empties it
     * whenever the sector tag is not Residential.
     */
    String residential_enable="";
    /**
     * Set to "addNote" just before the notes view triggers the host's save button. Nothing in this
     * class resets it.
     */
    public String ACTION = "";

    /**
     * The estimate is stored under "data" only when it is non-null, so onCreate can tell a new
     * estimate from an existing one.
     */
    public static DetailsEstimateFragment newInstance(EstimateData estimateData) {
        DetailsEstimateFragment fragment = new DetailsEstimateFragment();
        Bundle bundle = new Bundle();
        if (estimateData != null) {
            bundle.putSerializable("data", estimateData);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refreshes the whole form for an estimate supplied after creation. updateView dereferences
     * the estimate at once, so it must be non-null and the views must already be bound.
     * setModuleSetting then re-applies the estimate number field.
     */
    public void setEstimateData(EstimateData estimateData) {
        this.estimateData = estimateData;
        updateView();
        setModuleSetting();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps a typed reference to the host. A host of any other type leaves
        // editEstimateActivity null.
        if (context instanceof EditEstimateActivity) {
            editEstimateActivity = (EditEstimateActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the estimate passed to newInstance.
        if (getArguments() != null && getArguments().containsKey("data")) {
            estimateData = (EstimateData) getArguments().getSerializable("data");
        }
        // An EstimateData held as the application's model type overrides the argument copy.
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_estimate, container, false);
    }

    /**
     * Binds every field and then wires them in a fixed order. initViews fills values first,
     * because setStartDateTimeField and setEndtDateTimeField read the date text for the pickers'
     * initial day and limits. setCommonNotes runs last so that a project chosen from the intent is
     * already in selectedProject.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        let_est_id = view.findViewById(R.id.let_est_id);
        let_title = view.findViewById(R.id.let_title);
        let_customer = view.findViewById(R.id.let_customer);
        let_status = view.findViewById(R.id.let_status);
        let_type = view.findViewById(R.id.let_type);
        let_billing_type = view.findViewById(R.id.let_billing_type);
        let_est_date = view.findViewById(R.id.let_est_date);
        let_exp_date = view.findViewById(R.id.let_exp_date);
        let_project_manager = view.findViewById(R.id.let_project_manager);
        let_estimator = view.findViewById(R.id.let_estimator);
        let_project = view.findViewById(R.id.let_project);
        let_billed_to = view.findViewById(R.id.let_billed_to);
        let_authorized_by = view.findViewById(R.id.let_authorized_by);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        tv_lock_estimate = view.findViewById(R.id.tv_lock_estimate);
        tv_created_by = view.findViewById(R.id.tv_created_by);
        checkSaveAsTemplet = view.findViewById(R.id.CheckSaveAsTemplet);
        ll_online_approval = view.findViewById(R.id.ll_online_approval);
        let_online_approval = view.findViewById(R.id.let_online_approval);
        editSignatureView = view.findViewById(R.id.editSignatureView);
        tv_lock_msg = view.findViewById(R.id.tv_lock_msg);
        rbCustomer = view.findViewById(R.id.rbCustomer);
        rbProject = view.findViewById(R.id.rbProject);
        rbOther = view.findViewById(R.id.rbOther);
        rgSelectedAddreshType = view.findViewById(R.id.rgSelectedAddreshType);
        letStreet = view.findViewById(R.id.let_street);
        letStreet2 = view.findViewById(R.id.let_street2);
        letCity = view.findViewById(R.id.let_city);
        letState = view.findViewById(R.id.let_state);
        letZip = view.findViewById(R.id.let_zip);
        let_Sector=view.findViewById(R.id.let_Sector);
        let_billing_type=view.findViewById(R.id.let_billing_type);
        let_Enable=view.findViewById(R.id.let_Enable);
        let_Disable=view.findViewById(R.id.let_Disable);
        rbProject=view.findViewById(R.id.rbProject);
        redio_sector=view.findViewById(R.id.redio_sector);
        Client_Financing=view.findViewById(R.id.Client_Financing);

        // Created before initViews, which uses it for the Project/Opportunity labels and the
        // created-by line.
        languageHelper = new LanguageHelper(requireContext(), this.getClass());


        initViews();
        setSpinnerData();
        setListeners();
        setModuleSetting();
        setStartDateTimeField();
        setEndtDateTimeField();
        setCommonNotes();

        // Loads custom fields through the shared API handler and asks the host to redraw them when
        // they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(editEstimateActivity, true, () -> {
            editEstimateActivity.refreshCustomFields();
        });

        // The sector field is made visible only when the company allows client financing ("1").
        // Otherwise it keeps the visibility set in the layout.
        String allow_client_financing = application.getUserData().getSettings().getAllow_client_financing();
        if(allow_client_financing.equalsIgnoreCase("1")) {
            let_Sector.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prepares the signature view and the number and billing rows. An existing estimate is loaded
     * through updateView. A new estimate gets defaults: today's date, the logged-in user as
     * manager and estimator, and an optional project or customer passed in by the caller.
     */
    private void initViews() {
        editSignatureView.setModules(editEstimateActivity.menuModule);
        editSignatureView.setNewEdit(true);
        if (estimateData != null) {
            editSignatureView.setRecord_id(estimateData.getEstimate_id());
        }

        // Formatter for the date pickers, in the user's configured date format.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // The billing type row appears only when the unit progressive billing setting is "1".
        // setSpinners and getDetailsDataMap use the same test to decide whether billing is built
        // and sent.
        if (SettingsManagerKt.userSettings(this).getUnit_progressive_billing().equalsIgnoreCase("1")) {
            let_billing_type.setVisibility(View.VISIBLE);
        } else {
            let_billing_type.setVisibility(View.GONE);
        }

        // Only the zip field's label changes with this setting. The stored field stays est_zip.
        if(SettingsManager.INSTANCE.isPotalZip()){
            letZip.setLabelName("Postal");
        }else {
            letZip.setLabelName("Zip");
        }

        // Records the host's current project id on the project field as its content description.
        if (editEstimateActivity.mainAvtivity != null &&
                editEstimateActivity.mainAvtivity.selectedProject != null) {
            let_project.setContentDescription(editEstimateActivity.mainAvtivity.selectedProject.getId());
        }
        let_project_manager.setTag(0);
        if (estimateData != null) {
            updateView();
        } else {
            // A new estimate started from a project carries project_id and project_name as extras.
            // getProjectDetails fetches the full record and replays it as a project selection
            // (request 222), which fills the customer, bill-to, type and address. The module
            // settings are then loaded with the loader flag false, while the other branch passes
            // true.
            if (activity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(activity.getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(activity.getIntent().getStringExtra("project_name"));
                let_project.setText(selectedProject.getProject_name());
                getProjectDetails(selectedProject.getId());
                getModuleSetting(false);
            } else {
                getModuleSetting(true);
            }
            // The estimate date defaults to today in the application's date format. The expiry
            // stays empty until the user picks one.
            String apptDate = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String apptTime = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            let_est_date.setText(apptDate);
            selectedProjectManger = new Employee();
            selectedProjectManger.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            selectedProjectManger.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            selectedProjectEstimator = new Employee();
            selectedProjectEstimator.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            selectedProjectEstimator.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            // This local selectedAuthorizedBy shadows the field, so the authorizer field stays
            // null for a new estimate. The object built here becomes the manager and estimator.
            Employee selectedAuthorizedBy = new Employee();
            selectedAuthorizedBy.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            selectedAuthorizedBy.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            selectedAuthorizedBy.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            String title = UserDataManagerKt.loginUser(this).getDisplay_name();

            selectedAuthorizedBy.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            selectedAuthorizedBy.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());

            // Manager and estimator now point to one Employee instance built from the logged-in
            // user. Picker results later replace each field with its own object.
            selectedProjectManger = selectedAuthorizedBy;
            selectedProjectEstimator = selectedAuthorizedBy;

            String getDisplay_name = UserDataManagerKt.loginUser(this).getDisplay_name();

            let_estimator.setText(getDisplay_name);
            // A tag of 1 on the estimator and manager marks these defaults. The project branch of
            // onActivityResult later resets the manager tag to 0.
            let_estimator.setTag(1);
            let_project_manager.setText(title);
            let_project_manager.setTag(1);
            // A caller can preselect a customer by storing an Employee under "emp" in the
            // application's intent map. The whole map is cleared before selectCust runs, not just
            // that key.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                var currentSeletedCustomer = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                selectCust(currentSeletedCustomer);
            }
            // The eye icons appear only when a field has text, so a defaulted manager or estimator
            // shows one immediately.
            let_project_manager.setEyeVisible(!checkIsEmpty(let_project_manager));
            let_estimator.setEyeVisible(!checkIsEmpty(let_estimator));
            let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to));
        }
    }

    /**
     * Copies a non-null estimateData into every field and rebuilds the selection objects from its
     * flat fields. It can run more than once, through initViews and setEstimateData, so each
     * branch sets both the visible and the hidden state.
     */
    private void updateView() {
        // The online approval row is shown only for the statuses "accept", "reject" and "decline",
        // compared ignoring case. Any other value, or an empty status, hides it. The text is a
        // label, the status date and time, and the IP address on a second line when it is present.
        if (!BaseActivity.checkIsEmpty(estimateData.getBilled_to_status())) {
            ll_online_approval.setVisibility(View.VISIBLE);
            if (estimateData.getBilled_to_status().equalsIgnoreCase("accept")) {
                String approved = "Accepted: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
                if (!checkIsEmpty(estimateData.getIp_address())) {
                    approved += "\n" + estimateData.getIp_address();
                }
                let_online_approval.setText(approved);
            } else if (estimateData.getBilled_to_status().equalsIgnoreCase("reject")) {
                String rejected = "Rejected: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
                if (!checkIsEmpty(estimateData.getIp_address())) {
                    rejected += "\n" + estimateData.getIp_address();
                }
                let_online_approval.setText(rejected);
            } else if (estimateData.getBilled_to_status().equalsIgnoreCase("decline")) {
                String rejected = "Declined: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
                if (!checkIsEmpty(estimateData.getIp_address())) {
                    rejected += "\n" + estimateData.getIp_address();
                }
                let_online_approval.setText(rejected);
            } else {
                ll_online_approval.setVisibility(View.GONE);
            }
        } else {
            ll_online_approval.setVisibility(View.GONE);
        }
        let_title.setText(estimateData.getTitle());
        let_est_date.setText(estimateData.getEstimate_date());
        let_exp_date.setText(estimateData.getExpire_date());
        // The sector text is shown with a leading capital, while the tag keeps the stored value
        // that getDetailsDataMap sends. For example, "RESIDENTIAL" is shown as "Residential" but
        // tagged "RESIDENTIAL".
        let_Sector.setText(getFirstCap(estimateData.getCompany_sector()));
        let_Sector.setTag(estimateData.getCompany_sector());
        // Client financing is shown only for a residential sector. Its flag "1" checks Enable and
        // "0" checks Disable. Any other flag value leaves the radios and residential_enable
        // unchanged.
        if (estimateData.getCompany_sector().equalsIgnoreCase("Residential") || estimateData.getCompany_sector().equalsIgnoreCase("residential")) {
            Client_Financing.setVisibility(View.VISIBLE);
            if (estimateData.getIs_residential_enable().equalsIgnoreCase("1")) {
                let_Enable.setChecked(true);
                let_Disable.setChecked(false);
                residential_enable="1";
            } else if (estimateData.getIs_residential_enable().equalsIgnoreCase("0")) {
                let_Disable.setChecked(true);
                let_Enable.setChecked(false);
                residential_enable="0";
            }
        }

        // selectedCustomer is rebuilt even when the estimate has no customer id, so it is always
        // non-null after updateView. The name and eye icon, however, are set only when the id is
        // present.
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(estimateData.getCustomer_id());
        selectedCustomer.setType(estimateData.getCust_type());
        selectedCustomer.setDisplay_name(estimateData.getCustomer_name());
        selectedCustomer.setCompany_name(estimateData.getCustomer_company());
        selectedCustomer.setCompany(estimateData.getCustomer_company());
        selectedCustomer.setContact_id(estimateData.getCustomer_contact_id());
        selectedCustomer.setAddress1(estimateData.getCust_street1());
        selectedCustomer.setAddress2(estimateData.getCust_street2());
        selectedCustomer.setCity(estimateData.getCust_city());
        selectedCustomer.setState(estimateData.getCust_state());
        selectedCustomer.setZip(estimateData.getCust_zip());

        if (!checkIdIsEmpty(estimateData.getCustomer_id())) {
            let_customer.setText(estimateData.getCustomer_name());
            checkDirectoryAccessForEye(estimateData.getCust_type());
        }
        // The customer is required unless checkIdIsEmpty reports is_template as empty. Toggling
        // the save-as-template checkbox later overrides this from the checkbox's own state.
        let_customer.setMandatory(checkIdIsEmpty(estimateData.getIs_template()));

        letStreet.setText(estimateData.getEst_street1());
        letStreet2.setText(estimateData.getEst_street2());
        letCity.setText(estimateData.getEst_city());
        letState.setText(estimateData.getEst_state());
        letZip.setText(estimateData.getEst_zip());

        // A saved project becomes selectedProject, built with its address so that the Project
        // address option can refill the fields. The label reads "Opportunity" for any record type
        // other than "project". Without a project, the customer's project list is loaded instead.
        if (!BaseActivity.checkIdIsEmpty(estimateData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(estimateData.getProject_id());
            selectedProject.setProject_name(estimateData.getProject_name());
            selectedProject.setAddress1(estimateData.getPrj_address1());
            selectedProject.setAddress2(estimateData.getPrj_address2());
            selectedProject.setCity(estimateData.getPrj_city());
            selectedProject.setState(estimateData.getPrj_state());
            selectedProject.setZip(estimateData.getPrj_zip());
            selectedProject.setIs_deleted(estimateData.getProject_is_deleted());
            selectedProject.setPrj_record_type(estimateData.getPrj_type());
            let_project.setText(estimateData.getProject_name());
            if (estimateData.getPrj_type().equals("project")) {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            } else {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
            }
        } else
        {   let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            getProjectListCust();}

        // Bill-to, manager, estimator and authorizer are set only when their ids are present. An
        // empty id keeps the previous object, which is null the first time an existing estimate is
        // filled.
        if (!BaseActivity.checkIdIsEmpty(estimateData.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(estimateData.getBilled_to());
            selectedBillTo.setContact_id(estimateData.getBilled_to_contact());
            selectedBillTo.setDisplay_name(estimateData.getBilled_to_name());
            selectedBillTo.setCustomer_name(estimateData.getBilled_to_company_name());
            let_billed_to.setText(estimateData.getBilled_to_name());
            let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to));
        }

        if (!BaseActivity.checkIdIsEmpty(estimateData.getProject_manager_id())) {
            selectedProjectManger = new Employee();
            selectedProjectManger.setUser_id(estimateData.getProject_manager_id());
            selectedProjectManger.setDisplay_name(estimateData.getProject_manager_name());
            let_project_manager.setText(estimateData.getProject_manager_name());
        }

        if (!BaseActivity.checkIdIsEmpty(estimateData.getEstimator_id())) {
            selectedProjectEstimator = new Employee();
            selectedProjectEstimator.setUser_id(estimateData.getEstimator_id());
            selectedProjectEstimator.setDisplay_name(estimateData.getEstimator_display_name());
            let_estimator.setText(estimateData.getEstimator_display_name());
        }

        // The user id always holds authorized_by. The contact id is copied only for the type
        // "contact", so getDetailsDataMap sends the same id back with the same type.
        if (!BaseActivity.checkIdIsEmpty(estimateData.getAuthorized_by())) {
            selectedAuthorizedBy = new ContactData();
            selectedAuthorizedBy.setDisplay_name(estimateData.getAuthorized_by_name());
            selectedAuthorizedBy.setUser_id(estimateData.getAuthorized_by());
            if (estimateData.getAuthorized_type().equalsIgnoreCase("contact")) {
                selectedAuthorizedBy.setContact_id(estimateData.getAuthorized_by());
            }
            selectedAuthorizedBy.setType(estimateData.getAuthorized_type());

            let_authorized_by.setText(estimateData.getAuthorized_by_name());
        }

        editSignatureView.setSignatureUrl(estimateData.getSignature());

        // The template box is checked for any is_template value other than "0".
        // jumpDrawablesToCurrentState skips the check animation while the form loads.
        checkSaveAsTemplet.setChecked(!estimateData.getIs_template().equalsIgnoreCase("0"));

        checkSaveAsTemplet.jumpDrawablesToCurrentState();
        // Stores the estimate's cover sheet option in shared preferences under
        // "show_coversheet_in_pdf", where code outside this class can read it.
        if(estimateData.getShow_coversheet_in_pdf()!=null) {
            SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(editEstimateActivity);
            sharedPreferenceHelper.putString("show_coversheet_in_pdf", estimateData.getShow_coversheet_in_pdf());
        }

        tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(),estimateData.getEmployee()));

        // The lock label offers the opposite of the current state: "Unlock Estimate" when is_lock
        // is "1".
        if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
            tv_lock_estimate.setText(languageHelper.getStringFromString("Unlock Estimate"));
        } else {
            tv_lock_estimate.setText(languageHelper.getStringFromString("Lock Estimate"));
        }

        editEstimateActivity.updateLock(tv_lock_msg);
        // Restores the address source radio from address_from. "directory" or "customer" selects
        // Customer only when a project exists, and any unknown value hides the group.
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
        }else {
            rgSelectedAddreshType.setVisibility(View.GONE);
        }


        // Without a project, the Customer radio is forced and the group is hidden, overriding the
        // branch above. For example, address_from "project" with an empty project_id ends with
        // Customer checked and the group hidden.
        if (checkIdIsEmpty(estimateData.getProject_id())) {
            rbCustomer.setChecked(true);
            rgSelectedAddreshType.setVisibility(View.GONE);
        }

        rbCustomer.jumpDrawablesToCurrentState();
        rbProject.jumpDrawablesToCurrentState();
        rbOther.jumpDrawablesToCurrentState();
        let_project_manager.setEyeVisible(!checkIsEmpty(let_project_manager));
        let_estimator.setEyeVisible(!checkIsEmpty(let_estimator));
    }

    /**
     * For an existing estimate, the notes view gets the record id and its saved notes and needs no
     * separate save. For a new one, needToSave is true so the notes are saved with the estimate. A
     * save requested from the notes view clicks the host's SaveBtn, so it follows the normal save
     * path.
     */
    public void setCommonNotes() {
        editCommonNotes.setMenuModule(editEstimateActivity.menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }

        if (estimateData != null) {
            editCommonNotes.setRecordId(estimateData.getEstimate_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(estimateData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }

        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                editEstimateActivity.SaveBtn.performClick();
            }
        });
    }

    /**
     * Returns null or empty input unchanged. Otherwise the first character is upper-cased and the
     * rest lower-cased, so "cOMMERCIAL" becomes "Commercial".
     */
    private String getFirstCap(String myString) {
        if (myString == null || myString.isEmpty()) {
            return myString;
        }
        return myString.substring(0, 1).toUpperCase() + myString.substring(1).toLowerCase();
    }

    /**
     * Hides the customer eye first, then shows it only when a customer is selected and the user
     * may read the matching directory. Type "3" is checked against "customers" and "204" against
     * "leads"; any other type stays hidden. type must be non-null whenever selectedCustomer is
     * set.
     */
    public void checkDirectoryAccessForEye(String type) {
        let_customer.setEyeVisible(false);
        if (selectedCustomer != null)
            if (type.equalsIgnoreCase("3")) {
                if (editEstimateActivity.hasReadAccessDirectory("customers")) {
                    let_customer.setEyeVisible(true);
                }
            } else if (type.equalsIgnoreCase("204")) {
                if (editEstimateActivity.hasReadAccessDirectory("leads")) {
                    let_customer.setEyeVisible(true);
                }
            }
    }

    /**
     * Runs 500 ms later on the main thread, so the id settings fetched by getModuleSetting have a
     * chance to arrive first. Custom mode "1" makes the number editable and shows the saved one.
     * Mode "2" also proposes the next id for a new estimate. Any other mode disables the field and
     * shows "Save to View" for new estimates. Exceptions, such as a missing id model, are caught
     * and printed.
     */
    private void setModuleSetting() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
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
                    // An editable number is limited to 21 characters minus the project prefix,
                    // floored at 0. For example, a 4-character prefix leaves 17 characters, and a
                    // 25-character prefix leaves 0.
                    if (let_est_id.isEnabled()) {
                        int eIdLength = 21;
                        if (estimateData != null) {
                            eIdLength = eIdLength - estimateData.getProjectPrefix().length();
                            if (eIdLength < 0) {
                                eIdLength = 0;
                            }
                        }
                        let_est_id.addFilter(new InputFilter.LengthFilter(eIdLength));
                    }
                    // The number is required exactly when it can be edited.
                    let_est_id.setMandatory(let_est_id.isEnabled());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Scans the user's types to collect the ids for the custom-data request and to find the custom
     * status type id. This must happen before setSpinners, which sorts entries by comparing
     * against customStatusTypeKey.
     */
    private void setSpinnerData() {
        projectList = application.getUserData().getTypes();
        for (int i = 0; i < projectList.size(); i++) {
            Types type = projectList.get(i);
            if (type.getKey().equalsIgnoreCase("project_type_key")) {
                ProjectTypeID.add(type.getType_id());
            }
            if (type.getKey().equalsIgnoreCase("estimate_status_key")) {
                ProjectTypeID.add(type.getType_id());
                customStatusTypeKey = projectList.get(i).getType_id();
            }
        }
        // Custom types are fetched once and cached in ConstantData. When the cache is empty and no
        // type ids were found, nothing is fetched and the spinners are built from the built-in types.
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
     * Rebuilds the status, type and billing lists, attaches adapters and listeners, and selects
     * the saved or default entries. For a new estimate that already has selectedProject, it
     * fetches the project again. That response replays request 222, which selects the project's
     * type in the freshly built TypeList.
     */
    private void setSpinners() {
        if (estimateData == null && selectedProject != null) {
            getProjectDetails(selectedProject.getId());
        }

        billingTypeList = new ArrayList<>();
        projectStatusList = new ArrayList<>();
        TypeList = new ArrayList<>();
        // Position 0 of TypeList is always the "Select Type" placeholder. The type listener
        // therefore treats position 0 as "no type", and the real types start at index 1.
        Types typesBlack = new Types();
        typesBlack.setName("Select Type");
        TypeList.add(typesBlack);

        // Built-in types are sorted by their type field into status, project type and billing
        // option lists. Entries with any other type are ignored.
        for (int i = 0; i < projectList.size(); i++) {
            Types type = projectList.get(i);
            if (type.getType().equalsIgnoreCase("estimate_approval_type")) {
                projectStatusList.add(type);
            } else if (type.getType().equalsIgnoreCase("project_type")) {
                TypeList.add(type);
            } else if (type.getType().equalsIgnoreCase("progressive_billing_option")) {
                billingTypeList.add(type);
            }
        }

        // Cached custom entries are converted to Types. Item type "188" is added to TypeList
        // unless TypeList.contains already reports it. An item type equal to customStatusTypeKey
        // is added to the status list.
        if (ConstantData.projectTypeArray != null) {
            for (int i = 0; i < ConstantData.projectTypeArray.size(); i++) {
                Types type = new Types();
                type.setKey(ConstantData.projectTypeArray.get(i).getKey());
                type.setName(ConstantData.projectTypeArray.get(i).getName());
                type.setType_id(ConstantData.projectTypeArray.get(i).getItem_id());
                type.setType(ConstantData.projectTypeArray.get(i).getItem_type());

                if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("188")) {
                    if (!TypeList.contains(type)) {
                        TypeList.add(type);
                    }
                }
                if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase(customStatusTypeKey)) {
                    projectStatusList.add(type);
                }
            }
        }
        // When the estimate's saved type is not in the list, it is appended with " (Archived)" so
        // it can still be shown. Being appended last is what the type listener's last-position
        // branch relies on.
        if (estimateData != null) {
            if (!estimateData.getEstimate_project_type_key().isEmpty() && !estimateData.getEstimate_project_type_name().isEmpty()) {
                Types type = new Types();
                type.setKey(estimateData.getEstimate_project_type_key());
                type.setType_id(estimateData.getEstimate_project_type());
                if (!TypeList.contains(type)) {
                    TypeList.add(new Types(estimateData.getEstimate_project_type_key(),
                            estimateData.getEstimate_project_type_name() + " (Archived)"));
                }
            }
        }

        // Shows the picked status. For an existing estimate, it raises saveChanges when the pick
        // differs from approval_type, comparing by type id for custom statuses and by key
        // otherwise, the same rule used when restoring and saving.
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

        // isInitialtype swallows only the first position-0 callback, the one the spinner fires
        // when it first shows. A later pick of the placeholder clears the type, then restores the
        // estimate's saved type by type id or key if TypeList has it. The last position gets the
        // estimate's type id as its tag, which matches the archived entry appended in setSpinners.
        let_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean isInitialtype = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    let_type.setText(TypeList.get(position).getName());
                    let_type.setTag(TypeList.get(position).getKey());
                } else {
                    if (isInitialtype) {
                        isInitialtype = false;
                        return;
                    }
                    let_type.setText("");
                    let_type.setTag(null);
                    if (estimateData != null) {
                        for (int i = 0; i < TypeList.size(); i++) {
                            if (!checkIsEmpty(estimateData.getEstimate_project_type()) &&
                                    (TypeList.get(i).getType_id().equalsIgnoreCase(estimateData.getEstimate_project_type()) ||
                                            TypeList.get(i).getKey().equalsIgnoreCase(estimateData.getEstimate_project_type()))) {
                                let_type.setText(TypeList.get(i).getName());
                                let_type.setTag(estimateData.getEstimate_project_type());
                                break;
                            }
                        }
                    }
                }
                if (estimateData != null) {
                    int lastPosition = TypeList.size() - 1;
                    if (position == lastPosition) {
                        let_type.setText(TypeList.get(position).getName());
                        let_type.setTag(estimateData.getEstimate_project_type());
                    }
                }
                // Raises saveChanges when a real type with a non-empty id differs from the
                // estimate's stored type.
                if (estimateData != null) {
                    if (!TypeList.get(position).getType_id().equalsIgnoreCase("")) {
                        if (!TypeList.get(position).getType_id().equalsIgnoreCase(getText(estimateData.getEstimate_project_type()))) {
                            editEstimateActivity.saveChanges = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        let_billing_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                let_billing_type.setText(billingTypeList.get(index).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        StatusDialogAdapter projectstatusAdepter = new StatusDialogAdapter(editEstimateActivity, projectStatusList);
        let_status.getSpinner().setAdapter(projectstatusAdepter);
        // The sector spinner offers a placeholder, "Commercial" and "Residential". The text and
        // tag both take the entry's name, so the tag sent by getDetailsDataMap is one of those two
        // words or empty.
        Types sectorkey=new Types();
        sectorkey.setName("Select Sector");
        SectorList.add(sectorkey);

        Types sectorkey1=new Types();
        sectorkey1.setName("Commercial");
        SectorList.add(sectorkey1);

        Types sectorkey2=new Types();
        sectorkey2.setName("Residential");
        SectorList.add(sectorkey2);

        // Each callback first resets the text and tag to the estimate's saved sector, and the
        // first callback stops there. Later picks then override it: position 0 clears both, and
        // other positions take the name. Picking Residential shows client financing with Enable
        // checked; any other pick hides it.
        let_Sector.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean isInitialSelection = true;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if (estimateData != null && !estimateData.getCompany_sector().isEmpty()) {
                    let_Sector.setText(estimateData.getCompany_sector());
                    let_Sector.setTag(estimateData.getCompany_sector());
                }
                if (isInitialSelection) {
                    isInitialSelection = false;
                    // Skip processing for the initial selection
                    return;
                } else {
                    if (position == 0) {
                        let_Sector.setText("");
                        let_Sector.setTag("");
                    } else {
                        let_Sector.setText(SectorList.get(position).getName());
                        let_Sector.setTag(SectorList.get(position).getName());
                    }
                    if(let_Sector.getText().equalsIgnoreCase("Residential")) {
                        Client_Financing.setVisibility(View.VISIBLE);
                        let_Enable.setChecked(true);
                    } else {
                        Client_Financing.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keeps the Enable and Disable radios exclusive and records the choice as "1" or "0" in
        // residential_enable.
        redio_sector.setOnCheckedChangeListener((radio_sector, i) -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            if(let_Enable.isChecked()) {
                let_Disable.setChecked(false);
                residential_enable="1";
            } else if (let_Disable.isChecked()) {
                let_Enable.setChecked(false);
                residential_enable="0";
            }
        });

        StatusDialogAdapter Sectorkey = new StatusDialogAdapter(editEstimateActivity, SectorList);
        let_Sector.getSpinner().setAdapter(Sectorkey);

        StatusDialogAdapter typesAdepter = new StatusDialogAdapter(editEstimateActivity, TypeList);
        let_type.getSpinner().setAdapter(typesAdepter);
        // When billing options exist, an empty Types is appended as a final "none" entry.
        // isSaveChange and getDetailsDataMap send an empty billing_option for that last position;
        // for example, options [a, b] become [a, b, empty], and position 2 sends "". The saved
        // option is selected first, then a billing_option intent extra, which also rebuilds
        // selectedProject from the extras, and finally "percentage".
        if (SettingsManagerKt.userSettings(this).getUnit_progressive_billing().equalsIgnoreCase("1")) {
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
            } else if (activity.getIntent().hasExtra("billing_option")) {
                selectedProject = new ProjectData();
                selectedProject.setId(activity.getIntent().getStringExtra("project_id"));
                selectedProject.setBilling_option(activity.getIntent().getStringExtra("billing_option"));
                for (int i = 0; i < billingTypeList.size(); i++) {
                    if (billingTypeList.get(i).getKey().equalsIgnoreCase(selectedProject.getBilling_option())) {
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
        // For an existing estimate, the status is matched by type id for custom statuses and by
        // key otherwise, defaulting to index 0. The type tag is reset to null first, so an
        // unmatched type leaves no tag and the spinner falls back to the placeholder. A new
        // estimate selects the "estimate_bidding" status when the list has it.
        try {
            if (estimateData != null) {
                int selectedRate = 0;
                for (int i = 0; i < projectStatusList.size(); i++) {
                    Types statusidsKeys = projectStatusList.get(i);
                    if (statusidsKeys.getType().equalsIgnoreCase(customStatusTypeKey)) {
                        if (statusidsKeys.getType_id().equalsIgnoreCase(estimateData.getApproval_type())) {
                            selectedRate = i;
                            break;
                        }
                    } else {
                        if (statusidsKeys.getKey().equalsIgnoreCase(estimateData.getApproval_type())) {
                            selectedRate = i;
                            break;
                        }
                    }
                }
                let_status.getSpinner().setSelection(selectedRate);
                let_type.setTag(null);
                int selectedIndex = 0;
                for (int i = 0; i < TypeList.size(); i++) {
                    Types types = TypeList.get(i);
                    if (types.getType_id().equalsIgnoreCase(estimateData.getEstimate_project_type())) {
                        selectedIndex = i;
                        let_type.setTag(types.getType_id());
                        break;
                    }
                }
                let_type.getSpinner().setSelection(selectedIndex);
            } else {
                for (int i = 0; i < projectStatusList.size(); i++) {
                    Types statusidsKeys = projectStatusList.get(i);
                    if (statusidsKeys.getKey().equalsIgnoreCase("estimate_bidding")) {
                        int selectedRate = i;
                        let_status.getSpinner().setSelection(selectedRate);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the custom types for the ids in ProjectTypeID while the host's progress dialog is
     * shown. A success of "1" caches the data in ConstantData.projectTypeArray, so later fragments
     * skip the request, and then builds the spinners. A network failure shows the error and builds
     * them from the built-in types. Only those two outcomes reach setSpinners.
     */
    private void getProjectType() {

        editEstimateActivity.startprogressdialog();
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
     * Posted to the street view so it runs after the current UI work. It hides the keyboard using
     * the title field's window token.
     */
    private void hidekeyboad() {
        letStreet.getTextView().post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) let_title.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(let_title.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    /**
     * Wires every field once per view. Pickers use request codes 10 (customer), 200 (project), 333
     * (authorizer), 1700 (bill-to), 1800 (manager) and 1900 (estimator), which onActivityResult
     * dispatches on.
     */
    private void setListeners() {
        // Fetches details for the chosen place. The street takes the place name, and zip and
        // street 2 are cleared first, so a place without a postal code leaves the zip empty. City
        // comes from LOCALITY's long name, state from ADMINISTRATIVE_AREA_LEVEL_1's short name and
        // zip from POSTAL_CODE. The dropdown is dismissed 700 ms later so it closes after the text
        // updates.
        letStreet.setOnPlaceSelectedListener(place -> letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {

                            @Override
                            public void onSuccess(final PlaceDetails details) {
                                letStreet.setText(details.name);
                                letZip.setText("");
                                letStreet2.setText("");
                                hidekeyboad();
                                try {
                                    for (AddressComponent component : details.address_components) {
                                        for (AddressComponentType type : component.types
                                        ) {
                                            switch (type) {
                                                case LOCALITY:
                                                    letCity.setText(component.long_name);
                                                    break;
                                                case ADMINISTRATIVE_AREA_LEVEL_1:
                                                    letState.setText(component.short_name);
                                                    break;
                                                case POSTAL_CODE:
                                                    letZip.setText(component.long_name);
                                                    break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        letStreet.getTextView().dismissDropDown();

                                    }
                                }, 700);

                            }

                            @Override
                            public void onFailure(final Throwable failure) {
                                Log.d("test", "failure " + failure);

                            }
                        })
        );
        // Opens the map with the five address fields exactly as currently typed.
        letStreet.setOnMapClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            ContractorApplication.redirectToMap(editEstimateActivity, letStreet.getText(),
                    letStreet2.getText(), letCity.getText(), letState.getText(), letZip.getText());
        });
        // Switching the address source refills the fields. Customer copies the customer's address,
        // Project copies the project's address, and Other clears them; a missing customer or
        // project also clears them.
        rgSelectedAddreshType.setOnCheckedChangeListener((radioGroup, i) -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            if (rbCustomer.isChecked()) {
                if (selectedCustomer != null) {
                    fillDetails(selectedCustomer);
                } else {
                    letStreet.setText("");
                    letStreet2.setText("");
                    letCity.setText("");
                    letState.setText("");
                    letZip.setText("");
                }

            } else if (rbProject.isChecked()) {
                if (selectedProject != null) {
                    fillDetailsProjectAddresh(selectedProject);
                } else {
                    letStreet.setText("");
                    letStreet2.setText("");
                    letCity.setText("");
                    letState.setText("");
                    letZip.setText("");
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

            // Raises saveChanges only for an existing estimate whose title differs from the saved
            // one, ignoring case. A new estimate is never flagged here.
            @Override
            public void afterTextChanged(Editable s) {
                if (estimateData != null) {
                    if (!estimateData.getTitle().equalsIgnoreCase(let_title.getText())) {
                        editEstimateActivity.saveChanges = true;
                    }
                }
            }
        });
        // An estimate saved as a template does not require a customer, so the customer's mandatory
        // mark follows the box.
        checkSaveAsTemplet.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            editEstimateActivity.saveChanges = true;
            let_customer.setMandatory(!checkSaveAsTemplet.isChecked());
        });

        tv_lock_estimate.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            editEstimateActivity.lockEstimate();
        });
        // Opens the customer's contact details with request code 10. A result code of 10 from it
        // is handled like a new customer pick.
        let_customer.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            Intent intent = new Intent(editEstimateActivity, ContactDetailPopup.class);
            intent.putExtra("id", selectedCustomer.getUser_id());
            intent.putExtra("contact_id", selectedCustomer.getContact_id());
            intent.putExtra("usertype", selectedCustomer.getType());
            intent.putExtra("isEdit", true);
            startActivityForResult(intent, 10);
        });
        // Seeds the shared selection map with the current customer, keyed by contact id when
        // present and by user id otherwise, so the directory opens with that customer marked. When
        // a project is chosen, its id is passed so the directory can show project members.
        let_customer.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                LinkedHashMap<String, Employee> oldseletedHashMap = new LinkedHashMap<>();
                try {
                    if (selectedCustomer != null && !checkIsEmpty(let_customer)) {
                        String selectedDatakey = BaseActivity.checkIdIsEmpty(selectedCustomer.getContact_id()) ?
                                selectedCustomer.getUser_id() : selectedCustomer.getContact_id();
                        oldseletedHashMap.put(selectedDatakey, selectedCustomer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ConstantData.seletedHashMap = oldseletedHashMap;
                Intent intent = new Intent(editEstimateActivity, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "estimentsLead+Cust");
                intent.putExtra("additionalContect", true);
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
        let_project.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            openProject();
        });
        // The authorizer list is built from the customer and bill-to, so at least one must be
        // chosen first. A null customer is still passed as "data" when only a bill-to exists.
        let_authorized_by.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
            if (selectedCustomer == null && selectedBillTo == null) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Customer or Invoice To First", false);
                return;
            }
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(editEstimateActivity, AuthorizedByListDialog.class);
                intent.putExtra("whichScreen", "estimate");
                intent.putExtra("data", selectedCustomer);
                if (selectedBillTo != null) {
                    intent.putExtra("BillTo", selectedBillTo);
                }

                startActivityForResult(intent, 333);
            }
        });
        // Seeds the selection map with the current bill-to using the same contact-or-user key as
        // the customer picker, then opens the bill-to directory with request code 1700.
        let_billed_to.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

                    LinkedHashMap<String, Employee> oldseletedHashMap = new LinkedHashMap<>();
                    if (selectedBillTo != null) {
                        String selectedDatakey = BaseActivity.checkIdIsEmpty(selectedBillTo.getContact_id()) ?
                                selectedBillTo.getUser_id() : selectedBillTo.getContact_id();
                        oldseletedHashMap.put(selectedDatakey, selectedBillTo);

                    }
                    ConstantData.seletedHashMap = oldseletedHashMap;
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

        // Eye buttons on bill-to, manager and estimator work only with read access to
        // "directories". Without it they stay hidden for the life of the view.
        if (editEstimateActivity.hasReadAccessDirectorywithEnable("directories")) {
            let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to));
            let_billed_to.setOnEyeClickListener(view -> {
                if (selectedBillTo != null) {
                    BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);

                    Intent intent = new Intent(editEstimateActivity, ContactDetailPopup.class);
                    intent.putExtra("id", selectedBillTo.getUser_id());
                    intent.putExtra("contact_id", selectedBillTo.getContact_id());
                    intent.putExtra("usertype", selectedBillTo.getType());
                    intent.putExtra("isEdit", true);
                    startActivity(intent);
                }
            });
        } else {
            let_billed_to.setEyeVisible(false);
        }

        // The estimator and manager pickers are single-selection lists of users with app access.
        // The current person is keyed by user id only.
        let_estimator.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                LinkedHashMap<String, Employee> oldseletedHashMap = new LinkedHashMap<>();
                if (selectedProjectEstimator != null) {
                    oldseletedHashMap.put(selectedProjectEstimator.getUser_id(), selectedProjectEstimator);
                }
                ConstantData.seletedHashMap = oldseletedHashMap;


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

                startActivityForResult(intent, 1900);
            }
        });

        let_project_manager.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                LinkedHashMap<String, Employee> oldseletedHashMap = new LinkedHashMap<>();
                if (selectedProjectManger != null) {
                    oldseletedHashMap.put(selectedProjectManger.getUser_id(), selectedProjectManger);
                }
                ConstantData.seletedHashMap = oldseletedHashMap;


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
        if (editEstimateActivity.hasReadAccessDirectorywithEnable("directories")) {
            let_project_manager.setEyeVisible(!checkIsEmpty(let_project_manager));
            let_project_manager.setOnEyeClickListener(view -> {
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                Intent intent = new Intent(editEstimateActivity, ContactDetailPopup.class);
                intent.putExtra("id", selectedProjectManger.getUser_id());
                intent.putExtra("contact_id", selectedProjectManger.getContact_id());
                intent.putExtra("usertype", selectedProjectManger.getType());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            });
        } else {
            let_project_manager.setEyeVisible(false);
        }

        if (editEstimateActivity.hasReadAccessDirectorywithEnable("directories")) {
            let_estimator.setEyeVisible(!checkIsEmpty(let_estimator));
            let_estimator.setOnEyeClickListener(view -> {
                BaseActivity.hideSoftKeyboardRunnable(editEstimateActivity);
                Intent intent = new Intent(editEstimateActivity, ContactDetailPopup.class);
                intent.putExtra("id", selectedProjectEstimator.getUser_id());
                intent.putExtra("contact_id", selectedProjectEstimator.getContact_id());
                intent.putExtra("usertype", selectedProjectEstimator.getType());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            });
        } else {
            let_estimator.setEyeVisible(false);
        }
        // These fields act as buttons for hidden spinners. Tapping one opens its spinner, and the
        // spinner listeners write the text back.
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
        // Date dialogs share the isBaseOpen guard with the pickers. Their dismiss and cancel
        // listeners clear it again.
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
     * Copies the five address fields from the employee as they are. selectCust clears the fields
     * by passing a fresh Employee, and a null argument throws.
     */
    public void fillDetails(Employee employeeData) {
        String Street1 = employeeData.getAddress1();
        String Street2 = employeeData.getAddress2();
        String City = employeeData.getCity();
        String State = employeeData.getState();
        String Zip = employeeData.getZip();

        letStreet.setText(Street1);
        letStreet2.setText(Street2);
        letCity.setText(City);
        letState.setText(State);
        letZip.setText(Zip);
    }

    /**
     * Applies only while the Project radio is checked and a project is given. This lets
     * getCustomerFullDetail call it without checking which address source is active.
     */
    public void fillDetailsProjectAddresh(ProjectData employeeData) {
        if (rbProject.isChecked()) {
            if (employeeData != null) {
                String Street1 = employeeData.getAddress1();
                String Street2 = employeeData.getAddress2();
                String City = employeeData.getCity();
                String State = employeeData.getState();
                String Zip = employeeData.getZip();

                letStreet.setText(Street1);
                letStreet2.setText(Street2);
                letCity.setText(City);
                letState.setText(State);
                letZip.setText(Zip);
            }
        }
    }

    /**
     * Opens on the date in the field, or on today when the field is empty. A pick writes the
     * formatted day, recomputes the expiry 30 days later when the expiry field carries a tag,
     * raises the end picker's minimum to the new day, and flags saveChanges if the text changed.
     * The start picker's maximum is the current expiry, so the start cannot pass it.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!BaseActivity.checkIsEmpty(let_est_date.getText())) {
            String Date = let_est_date.getText();
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), Date));
        }
        startDatePickerDialog = new CustomDatePickerDialog(editEstimateActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            String oldDate = let_est_date.getText();
            let_est_date.setText(dateFormatter.format(newDate.getTime()));

            if (let_exp_date.getTag() != null) {
                setExpiredate();
            }
            endDatePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis());
            if (!oldDate.equalsIgnoreCase(let_est_date.getText())) {
                editEstimateActivity.saveChanges = true;
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));

        startDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!BaseActivity.checkIsEmpty(let_exp_date.getText())) {
            String etDate = let_exp_date.getText();
            startDatePickerDialog.getDatePicker().setMaxDate(ConstantData.getDateToMillis(application.getDateFormat(), etDate));
        }
    }

    /**
     * Makes a deep copy of the estimate through a Gson round trip and writes the editable fields
     * into the copy: the number when enabled, the trimmed address and the billing option. The copy
     * is then compared as JSON with the original, so only those fields are compared here; other
     * edits raise saveChanges directly. For example, a saved zip "12345" and a typed " 12345 "
     * count as unchanged. It returns false for a new estimate or on any exception.
     */
    public boolean isSaveChange() {
        if (estimateData != null) {
            Gson gson = new Gson();
            EstimateData estimateData = new Gson().fromJson(new Gson().toJson(this.estimateData), EstimateData.class);
            try {
                if (let_est_id.isEnabled()) {
                    estimateData.setCompany_estimate_id(let_est_id.getText());
                }
                estimateData.setEst_zip(letZip.getText().trim());
                estimateData.setEst_state(letState.getText().trim());
                estimateData.setEst_city(letCity.getText().trim());
                estimateData.setEst_street1(letStreet.getText().trim());
                estimateData.setEst_street2(letStreet2.getText().trim());

                if (SettingsManagerKt.userSettings(this).getUnit_progressive_billing().equalsIgnoreCase("1")) {
                    int pos = 0;
                    try {
                        pos = let_billing_type.getSpinner().getSelectedItemPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String billing_option = "";
                    if (pos != billingTypeList.size() - 1) {
                        try {
                            billing_option = billingTypeList.get(pos).getKey();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    estimateData.setBilling_option(billing_option);
                }
                if (!gson.toJson(this.estimateData).equals(gson.toJson(estimateData))) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The mirror of the start picker. It opens on the expiry or today, lowers the start picker's
     * maximum to the chosen day and flags changes. Its minimum is the estimate date, so the expiry
     * cannot fall before it.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!BaseActivity.checkIsEmpty(let_exp_date.getText())) {
            String Date = let_exp_date.getText();
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), Date));
        }
        endDatePickerDialog = new CustomDatePickerDialog(editEstimateActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            String oldDate = let_exp_date.getText();
            let_exp_date.setText(dateFormatter.format(newDate.getTime()));
            startDatePickerDialog.getDatePicker().setMaxDate(newDate.getTimeInMillis());
            if (!oldDate.equalsIgnoreCase(let_exp_date.getText())) {
                editEstimateActivity.saveChanges = true;
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });


        if (!BaseActivity.checkIsEmpty(let_est_date.getText())) {
            String stDate = let_est_date.getText();
            endDatePickerDialog.getDatePicker().setMinDate(ConstantData.getDateToMillis(application.getDateFormat(), stDate));
        }
    }

    public EditSignatureView getEditSignatureView() {
        return editSignatureView;
    }

    public EditCommonNotes getEditCommonNotes() {
        return editCommonNotes;
    }

    /**
     * The notes and signature views see every result first, so their own request codes are handled
     * even though this switch ignores them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The customer picker returns its choice in the shared map. Only the first key is
            // read, and an empty map clears the customer through selectCust(null).
            case 10:
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator<String> keys = ConstantData.seletedHashMap.keySet().iterator();
                            if (keys.hasNext()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(keys.next());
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
                if (resultCode == 10) {
                    // Sets the preview screen's static showPopup flag and reloads the customer's
                    // project list before the selection below is applied.
                    EstimatePreviewActivity.showPopup = true;
                    getProjectListCust();
                }
                // falls through to the project selection handling
            case 222:
                // Handles both a real project pick and the synthetic result sent by
                // getProjectDetails. The project arrives through the intent map under
                // "project_data" and is removed once read, so a later result without it keeps the
                // current selectedProject.
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;
                    try {
                        if (data != null)
                            if (data.hasExtra("ProjectSelection")) {
                                if (application.getIntentMap().containsKey("project_data")) {
                                    selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                    application.getIntentMap().remove("project_data");
                                }
                            }
                        // Without a project, the bill-to comes from the customer's default, or a
                        // detail fetch looks it up. The project, its label and the address source
                        // group are cleared, and the address falls back to the customer's.
                        if (selectedProject == null || checkIdIsEmpty(selectedProject.getId())) {


                            //**********************************************bill to *******************************************************************************************
                            if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                                let_billed_to.setText(selectedCustomer.getBilled_to_display_name());
                            } else if (selectedCustomer != null) {
                                getCustomerFullDetail(selectedCustomer.getUser_id(), false);
                            } else {
                                let_billed_to.setText("");
                                selectedBillTo = null;
                            }

                            let_project.setText("");

                            for (int i = 0; i < TypeList.size(); i++) {
                                if (TypeList.get(i).getType_id().equalsIgnoreCase("")) {
                                    let_type.setText("");
                                    let_type.setTag(null);
                                    break;
                                }
                            }
                            let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                            selectedProject = null;
                            rgSelectedAddreshType.setVisibility(View.GONE);
                            if (selectedCustomer != null) {
                                fillDetails(selectedCustomer);
                            }
                        } else {
                            rbProject.setChecked(true);
                            rgSelectedAddreshType.setVisibility(View.VISIBLE);
                            fillDetailsProjectAddresh(selectedProject);

                            let_project.setText(selectedProject.getProject_name());
                            selectedCustomer = new Employee();
                            selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                            selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());

                            selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                            let_customer.setText(selectedProject.getCustomer_name());
                            checkDirectoryAccessForEye(selectedProject.getCust_type());
                            getCustomerFullDetail(selectedCustomer.getUser_id(), false);

                            if (selectedProject.getPrj_record_type().equals("project")) {
                                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                            } else {
                                let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
                            }
                            // Only a new estimate takes the project's defaults. The authorizer is
                            // cleared, the customer is replaced when it does not match the
                            // project's, and the project's default tax rate goes to the host. An
                            // existing estimate keeps its authorizer and tax.
                            if (estimateData == null) {
                                if (selectedProject != null) {
                                    let_authorized_by.setText("");

                                    selectedAuthorizedBy = null;
                                    if (selectedCustomer != null && selectedCustomer.getUser_id().equalsIgnoreCase(selectedProject.getCustomer_id())) {
                                        if (!checkIdIsEmpty(selectedProject.getCustomer_contact_id()) && !checkIdIsEmpty(selectedCustomer.getContact_id())) {
                                            if (selectedProject.getCustomer_contact_id().equalsIgnoreCase(selectedCustomer.getContact_id())) {

                                            } else {
                                                selectedCustomer = new Employee();
                                                selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                                                selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());

                                                selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                                                let_customer.setText(selectedProject.getCustomer_name());
                                                checkDirectoryAccessForEye(selectedProject.getCust_type());
                                                getCustomerFullDetail(selectedCustomer.getUser_id(), false);
                                            }
                                        }
                                    } else {
                                        selectedCustomer = new Employee();
                                        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                                        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());

                                        selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                                        let_customer.setText(selectedProject.getCustomer_name());
                                        checkDirectoryAccessForEye(selectedProject.getCust_type());
                                        getCustomerFullDetail(selectedCustomer.getUser_id(), false);
                                    }
                                    if (!checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                                        TaxRateData selectedRate = new TaxRateData();
                                        selectedRate.setTax_id(selectedProject.getDefault_tax_rate_id());
                                        selectedRate.setTax_name(selectedProject.getDefault_tax_name());
                                        selectedRate.setTax_rate(selectedProject.getDefault_tax_rate());
                                        selectedRate.setIs_reversible(selectedProject.getIs_reversible());
                                        editEstimateActivity.setTaxRate(selectedRate);
                                    }

                                }
                                // The project's bill-to overrides the customer's. For a new
                                // estimate it also clears the authorizer, which may have come from
                                // the old bill-to.
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                    selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                    selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                    let_billed_to.setText(selectedProject.getBilled_to_name());
                                    let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to));
                                    let_authorized_by.setText("");
                                    selectedAuthorizedBy = null;
                                }

                                // The type text and tag come from the project. When TypeList has
                                // an entry with the project's type key, the spinner selects it and
                                // the tag becomes that entry's type id.
                                let_type.setText(selectedProject.getProject_type_name());
                                let_type.setTag(selectedProject.getProject_type());
                                for (int i = 0; i < TypeList.size(); i++) {
                                    if (TypeList.get(i).getKey().equalsIgnoreCase(selectedProject.getProject_type_key())) {
                                        let_type.getSpinner().setSelection(i);
                                        let_type.setTag(TypeList.get(i).getType_id());
                                        break;
                                    }
                                }
                            } else {
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                    selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                    selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                    let_billed_to.setText(selectedProject.getBilled_to_name());
                                    let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to));
                                }
                                let_type.setText(selectedProject.getProject_type_name());
                                let_type.setTag(selectedProject.getProject_type());
                                for (int i = 0; i < TypeList.size(); i++) {
                                    if (TypeList.get(i).getKey().equalsIgnoreCase(selectedProject.getProject_type_key())) {
                                        let_type.getSpinner().setSelection(i);
                                        let_type.setTag(TypeList.get(i).getType_id());
                                        break;
                                    }
                                }

                            }

                            // The manager comes from the project when both its id and name are
                            // present, otherwise from the saved estimate. The display name uses
                            // the name-only field, while the visible text uses the full manager
                            // name.
                            if (selectedProject != null
                                    && !checkIdIsEmpty(selectedProject.getProject_manager_id())
                                    && !checkIdIsEmpty(selectedProject.getProject_manager_name())) {
                                selectedProjectManger = new Employee();
                                selectedProjectManger.setUser_id(selectedProject.getProject_manager_id());
                                selectedProjectManger.setDisplay_name(selectedProject.getProject_manager_name_only());
                                selectedProjectManger.setCompany_name(selectedProject.getProject_manager_company_name());
                                let_project_manager.setText(selectedProject.getProject_manager_name());
                                let_project_manager.setTag(0);
                            } else if (estimateData != null && !BaseActivity.checkIdIsEmpty(estimateData.getProject_manager_id())) {
                                selectedProjectManger = new Employee();
                                selectedProjectManger.setUser_id(estimateData.getProject_manager_id());
                                selectedProjectManger.setDisplay_name(estimateData.getProject_manager_name());
                                let_project_manager.setText(estimateData.getProject_manager_name());
                            }

                            try {
                                // Links the attachments view to the chosen project.
                                editEstimateActivity.getEditAttachmentView().setProject_id(selectedProject.getId());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == 51) {
                    getCustomerFullDetail(selectedCustomer.getUser_id(), false);
                }
                break;
            // The authorizer list returns a ContactData under "data". A null result or user id
            // "-1" clears the authorizer. A blank display name is replaced by first and last name.
            case 333:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        editEstimateActivity.saveChanges = true;
                        selectedAuthorizedBy = (ContactData) data.getSerializableExtra("data");
                        if (selectedAuthorizedBy != null && !selectedAuthorizedBy.getUser_id().equalsIgnoreCase("-1")) {
                            if (selectedAuthorizedBy.getDisplay_name().trim().isEmpty()) {
                                let_authorized_by.setText(selectedAuthorizedBy.getFirst_name() + " " + selectedAuthorizedBy.getLast_name());
                            } else {
                                let_authorized_by.setText(selectedAuthorizedBy.getDisplay_name());
                            }
                        } else {
                            selectedAuthorizedBy = null;
                            let_authorized_by.setText("");
                        }
                    }
                }
                break;

            // Each loop step assigns the next entry, so with several entries the last key wins.
            // The shared map is then replaced with an empty one so the next picker starts clean.
            case 1800:
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String keys : ConstantData.seletedHashMap.keySet()) {
                                selectedProjectManger = ConstantData.seletedHashMap.get(keys);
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
                        let_project_manager.setEyeVisible(true);
                    } else {
                        let_project_manager.setEyeVisible(false);
                        let_project_manager.setText("");
                    }
                }
                break;
            // Before reading the new bill-to, this checks whether the authorizer was the old
            // bill-to. The authorizer's contact id, or else its user id, is compared with
            // SelectDirectory.getUserId of the old bill-to. If they matched, the authorizer
            // follows the new bill-to with type "contact" or "user", or is cleared when the
            // bill-to was removed.
            case 1700:
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;
                    String oldBillTo = "";
                    if (selectedAuthorizedBy != null) {
                        oldBillTo = selectedAuthorizedBy.getUser_id();
                        if (!checkIdIsEmpty(selectedAuthorizedBy.getContact_id())) {
                            oldBillTo = selectedAuthorizedBy.getContact_id();
                        }
                    }
                    boolean isOldEqual = false;
                    if (!oldBillTo.isEmpty()) {
                        if (selectedBillTo != null && oldBillTo.equalsIgnoreCase(SelectDirectory.getUserId(selectedBillTo))) {
                            isOldEqual = true;
                        }
                    }
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String keys : ConstantData.seletedHashMap.keySet()) {
                                selectedBillTo = ConstantData.seletedHashMap.get(keys);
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
                        let_billed_to.setEyeVisible(true);
                    } else {
                        let_billed_to.setEyeVisible(false);
                        let_billed_to.setText("");
                    }
                    if (isOldEqual) {
                        if (selectedBillTo != null) {
                            let_authorized_by.setText(selectedBillTo.getDisplay_name());
                            selectedAuthorizedBy.setUser_id(selectedBillTo.getUser_id());
                            selectedAuthorizedBy.setContact_id(selectedBillTo.getContact_id());
                            selectedAuthorizedBy.setType(BaseActivity.isAdditionContact(selectedBillTo) ? "contact" : "user");
                        } else {
                            let_authorized_by.setText("");
                            selectedAuthorizedBy = null;
                        }
                    }
                }
                break;
            // The estimator result uses the same last-entry read and map reset as the manager
            // result, and shows the eye only when someone is chosen.
            case 1900:
                if (resultCode == 10) {
                    editEstimateActivity.saveChanges = true;

                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String keys : ConstantData.seletedHashMap.keySet()) {
                                selectedProjectEstimator = ConstantData.seletedHashMap.get(keys);
                            }
                        } else {
                            selectedProjectEstimator = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedProjectEstimator != null) {
                        let_estimator.setText(selectedProjectEstimator.getDisplay_name());
                        let_estimator.setEyeVisible(true);
                    } else {
                        let_estimator.setEyeVisible(false);
                        let_estimator.setText("");
                    }
                }
                break;

        }
    }

    /**
     * Applies a customer choice, or clears everything for null, and always clears the authorizer.
     * A new customer name on a new estimate drops the chosen project. On an existing estimate, a
     * different customer id or a changed name also drops the project, and up to three detail
     * requests may be sent. Each request applies the same bill-to update when it returns.
     */
    public void selectCust(Employee customerData) {

        selectedCustomer = customerData;
        try {

            String oldCustomer = let_customer.getText();
            if (selectedCustomer != null) {
                let_customer.setText(selectedCustomer.getDisplay_name());
                rbCustomer.setChecked(true);
                // The type text is set to the customer's lead project name before any project is
                // chosen.
                let_type.setText(selectedCustomer.getLead_project_name());
                checkDirectoryAccessForEye(selectedCustomer.getType());
                getProjectListCust();
                fillDetails(selectedCustomer);

                if (estimateData == null) {
                    getCustomerFullDetail(selectedCustomer.getUser_id(), true);

                    if (!oldCustomer.equalsIgnoreCase(let_customer.getText())) {
                        let_project.setText("");
                        let_type.setText(selectedCustomer.getLead_project_name());

                        selectedProject = null;
                        try {
                            editEstimateActivity.getEditAttachmentView().setProject_id("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (estimateData != null &&
                        !estimateData.getCustomer_id().equalsIgnoreCase(selectedCustomer.getUser_id())) {
                    let_project.setText("");

                    let_type.setText("");
                    let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                    selectedProject = null;
                    getCustomerFullDetail(selectedCustomer.getUser_id(), true);
                }
                if (estimateData != null && !oldCustomer.equalsIgnoreCase(let_customer.getText())) {
                    if (!estimateData.getCustomer_id().equalsIgnoreCase(selectedCustomer.getUser_id())) {
                        getCustomerFullDetail(selectedCustomer.getUser_id(), true);
                        let_project.setText("");

                        selectedProject = null;
                        try {
                            editEstimateActivity.getEditAttachmentView().setProject_id("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } 
                if (estimateData != null && !oldCustomer.equalsIgnoreCase(let_customer.getText())) {
                    getCustomerFullDetail(selectedCustomer.getUser_id(), true);
                    let_project.setText("");

                    selectedProject = null;
                    try {
                        editEstimateActivity.getEditAttachmentView().setProject_id("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                let_customer.setText("");
                let_customer.setEyeVisible(false);
                selectedCustomer = null;

                selectedProject = null;
                let_billed_to.setText("");
                let_billed_to.setEyeVisible(false);
                selectedBillTo = null;
                let_project.setText("");

                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                let_type.getSpinner().setSelection(0);
                fillDetails(new Employee());
            }
            let_authorized_by.setText("");
            selectedAuthorizedBy = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the directory record for a user id. The flag isFromUpdateEstimate suppresses both the
     * progress dialog and the address refill. On success, selectedCustomer is replaced by the full
     * record unless it is an additional contact, which keeps its contact fields. The bill-to is
     * then chosen from the project first, then the customer's default, else cleared.
     */
    public void getCustomerFullDetail(String userID, boolean isFromUpdateEstimate) {

        if (!isFromUpdateEstimate) {
            startprogressdialog();
        }

        mAPIService.get_customer_detail("get_directory_detail", userID, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {

                if (!isFromUpdateEstimate) {
                    stopprogressdialog();
                }
                if (response.isSuccessful()) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                if (selectedCustomer != null && !SelectDirectory.isAdditionContact(selectedCustomer)) {
                                    selectedCustomer = response.body().getData();
                                }

                                if (!isFromUpdateEstimate) {
                                    fillDetails(selectedCustomer);
                                    fillDetailsProjectAddresh(selectedProject);
                                }

                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                    selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                    selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                    let_billed_to.setText(selectedProject.getBilled_to_name());
                                } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                    selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                    selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                                    let_billed_to.setText(selectedCustomer.getBilled_to_display_name());
                                } else {
                                    let_billed_to.setText("");
                                    selectedBillTo = null;
                                }
                                let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to));
                                // Only for a new estimate: the customer's tax rate goes to the
                                // host when the project has no default tax and the customer has a
                                // tax id. A project's default tax therefore wins over the
                                // customer's.
                                if (estimateData == null) {
                                    if (((selectedProject == null || checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) &&
                                            !checkIdIsEmpty(selectedCustomer.getCustomer_tax_id()))) {
                                        TaxRateData selectedRate = new TaxRateData();
                                        selectedRate.setTax_id(selectedCustomer.getCustomer_tax_id());
                                        selectedRate.setTax_name(selectedCustomer.getCustomer_tax_name());
                                        selectedRate.setTax_rate(selectedCustomer.getCustomer_tax_rate());
                                        selectedRate.setIs_reversible(selectedCustomer.getIs_reversible());
                                        editEstimateActivity.setTaxRate(selectedRate);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {

                if (!isFromUpdateEstimate) {
                    stopprogressdialog();
                }
            }
        });
    }

    /**
     * Requests projects and opportunities matching getDefaultProjectFilter, passing "0" and "300"
     * with it, while the host's progress dialog is shown. A success of "1" replaces
     * projectCusList; any other response leaves the old list.
     */
    private void getProjectListCust() {

        editEstimateActivity.startprogressdialog();

        mAPIService.get_Allprojects("get_projects", application.getCompany_id(), application.getUser_id(), "0", "300", getDefaultProjectFilter(), "project,opportunity").enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                editEstimateActivity.stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
     * Builds a single-object filter list. For example,
     * {"record_type":"project,opportunity","status":"0","customer":id}, where customer is present
     * only when one is selected.
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {

        ArrayList<JsonObject> array = new ArrayList<>();
        JsonObject jsonObject_filter = new JsonObject();
        jsonObject_filter.addProperty("record_type", "project,opportunity");
        jsonObject_filter.addProperty("status", "0");
        if (selectedCustomer != null) {
            jsonObject_filter.addProperty("customer", selectedCustomer.getUser_id());
        }
        array.add(jsonObject_filter);
        return array;
    }

    /**
     * Fetches a project's full record. A success of "1" stores the record under "project_data" and
     * replays onActivityResult(222, 10) with a "ProjectSelection" extra, so the normal
     * project-pick path fills the form. The notes and signature views also receive that call.
     */
    private void getProjectDetails(String projectId) {
        editEstimateActivity.startprogressdialog();
        try {

            mAPIService.get_project_detail("get_project_detail",
                    application.getCompany_id(), projectId, application.getUser_id(), "project,opportunity").enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectAddResponce> call, @NonNull retrofit2.Response<ProjectAddResponce> response) {
                    editEstimateActivity.stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.getIntentMap().put("project_data", response.body().getData());
                            onActivityResult(222, 10, new Intent().putExtra("ProjectSelection", true));
                        } else {
                            ContractorApplication.showToast(editEstimateActivity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectAddResponce> call, @NonNull Throwable t) {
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
     * Returns true before the views exist. The outer test fails only when every listed field is
     * empty, which triggers a generic message. Otherwise the checks run in order: number, title,
     * customer when mandatory, status, estimate date, and finally date order. A disabled number
     * showing "Save to View" passes the number check.
     */
    public boolean isValidDetails() {
        if (let_est_id == null) {
            return true;
        }
        if ((let_est_id.isEnabled() && !checkIsEmpty(let_est_id.getText())) ||
                !BaseActivity.checkIdIsEmpty(let_title.getText()) ||
                !BaseActivity.checkIdIsEmpty(let_status.getText()) ||
                !let_customer.isMandatory() ||
                !BaseActivity.checkIdIsEmpty(let_customer.getText())) {
            if (BaseActivity.checkIdIsEmpty(let_est_id.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Enter Est #.", false);
                return false;

            } else if (BaseActivity.checkIsEmpty(let_title.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Enter Title.", false);
                return false;
            } else if (let_customer.isMandatory() && BaseActivity.checkIdIsEmpty(let_customer.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Customer.", false);
                return false;
            } else if (BaseActivity.checkIdIsEmpty(let_status.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Status.", false);
                return false;
            } else if (BaseActivity.checkIdIsEmpty(let_est_date.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Estimate Date.", false);
                return false;
            } else {
                // An expiry that converts to 0 millis skips the order check. Otherwise an estimate
                // date later than the expiry is rejected; for example, an estimate dated the 10th
                // with expiry on the 5th fails.
                long estdate = ConstantData.getDateToMillis(application.getDateFormat(), let_est_date.getText());
                long exedate = ConstantData.getDateToMillis(application.getDateFormat(), let_exp_date.getText());
                if (exedate != 0 && estdate > exedate) {
                    ContractorApplication.showToast(editEstimateActivity, getString(R.string.err_msg_estimate_date), false);
                    return false;
                } else {
                    return true;
                }

            }

        } else {
            ContractorApplication.showToast(editEstimateActivity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }

    }

    /**
     * A lighter check covering only the number, the title and the mandatory customer; status and
     * dates are not checked.
     */
    public boolean isValidDetails2() {
        if (let_est_id == null) {
            return true;
        }
        if ((let_est_id.isEnabled() && !checkIsEmpty(let_est_id.getText())) ||
                !BaseActivity.checkIdIsEmpty(let_title.getText()) ||
                !BaseActivity.checkIdIsEmpty(let_status.getText()) ||
                !let_customer.isMandatory() ||
                !BaseActivity.checkIdIsEmpty(let_customer.getText())) {
            if (BaseActivity.checkIdIsEmpty(let_est_id.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Enter Est #.", false);
                return false;

            } else if (BaseActivity.checkIsEmpty(let_title.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Enter Title.", false);
                return false;
            } else if (let_customer.isMandatory() && BaseActivity.checkIdIsEmpty(let_customer.getText())) {
                ContractorApplication.showToast(editEstimateActivity, "Please Select Customer.", false);
                return false;
            } else {
                return true;
            }

        } else {
            ContractorApplication.showToast(editEstimateActivity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }

    }


    /**
     * Collects the form into the request map read by the host. The type and sector come from view
     * tags, ids from the selection objects, and the status and billing from spinner positions.
     * Empty strings stand for anything not chosen.
     */
    public HashMap<String, Object> getDetailsDataMap() {
        String estimate_project_type = "";
        if (let_type.getTag() != null) {
            try {
                estimate_project_type = let_type.getTag().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String company_sector="";
        if (let_Sector.getTag() != null) {
            try {
                company_sector = let_Sector.getTag().toString();
                // This changes the field itself: any sector other than Residential empties
                // residential_enable before it is sent.
                if (!company_sector.equalsIgnoreCase("Residential")) {
                    residential_enable = "";
                }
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
        String estimator_id = "";
        if (selectedProjectEstimator != null) {
            estimator_id = selectedProjectEstimator.getUser_id();
        }
        String customer_id = "";
        String customer_contact_id = "";
        if (selectedCustomer != null) {
            customer_id = selectedCustomer.getUser_id();
            customer_contact_id = selectedCustomer.getContact_id();
        }
        String is_lock = "0";

        // When the host reports the "lock" section as clicked, the lock flag is flipped: a saved
        // "1" becomes "0", anything else becomes "1", and a new estimate is sent locked. Any other
        // save sends the stored flag, or "0" for a new estimate.
        if (editEstimateActivity != null && editEstimateActivity.isClickSection != null &&
                editEstimateActivity.isClickSection.equalsIgnoreCase("lock")) {
            if (estimateData != null) {
                if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
                    is_lock = "0";
                } else {
                    is_lock = "1";
                }
            } else {
                is_lock = "1";
            }
        } else {
            if (estimateData != null) {
                is_lock = estimateData.getIs_lock();
            }
        }

        String authorized_by = "";
        String authorized_type = "";
        if (selectedAuthorizedBy != null) {
            try {
                authorized_by = selectedAuthorizedBy.getContact_id();
                authorized_type = "contact";
                if (checkIdIsEmpty(authorized_by)) {
                    authorized_by = selectedAuthorizedBy.getUser_id();
                    authorized_type = "user";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The status position maps into projectStatusList. A custom status sends its type id, any
        // other its key, and a failed lookup sends "".
        int position = 0;
        try {
            position = let_status.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String approval_type = "";
        try {
            Types statusidsKeys = projectStatusList.get(position);
            if (statusidsKeys.getType().equalsIgnoreCase(customStatusTypeKey))
                approval_type = statusidsKeys.getType_id();
            else
                approval_type = statusidsKeys.getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bill_to_id = "";
        String bill_to_contact_id = "";
        if (selectedBillTo != null) {
            bill_to_id = selectedBillTo.getUser_id();
            bill_to_contact_id = selectedBillTo.getContact_id();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("title", let_title.getText());
        map.put("estimator_id", estimator_id);
        map.put("estimate_project_type", estimate_project_type);
        map.put("project_id", project_id);
        map.put("customer_id", customer_id);
        map.put("customer_contact_id", customer_contact_id);
        // Both dates are converted from the user's display format by convvertDateTommddyyyy before
        // sending.
        map.put("estimate_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_est_date.getText()));
        map.put("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_exp_date.getText()));
        map.put("billed_to", bill_to_id);
        map.put("billed_to_contact", bill_to_contact_id);
        map.put("authorized_by", authorized_by);
        map.put("approval_type", approval_type);
        map.put("signature", editSignatureView.getSignatureUrl());
        map.put("authorized_type", authorized_type);
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("is_lock", is_lock);
        map.put("project_manager_id", project_manager_id);
        String notes = "";
        if (estimateData != null) {
            notes = estimateData.getNotes();
        }
        map.put("notes", notes);
        map.put("company_sector", company_sector);
        map.put("is_residential_enable", residential_enable);
        map.put("est_street1", letStreet.getText());
        map.put("est_street2", letStreet2.getText());
        map.put("est_city", letCity.getText());
        map.put("est_state", letState.getText());
        map.put("est_zip", letZip.getText());
        // A hidden address source group sends "". Otherwise Customer maps to "directory", Other to
        // "other" and Project to "project".
        map.put("address_from", rgSelectedAddreshType.getVisibility() == View.VISIBLE ? (rbCustomer.isChecked() ? "directory" : (rbOther.isChecked() ? "other" : "project")) : "");
        if (checkSaveAsTemplet.isChecked()) {
            map.put("save_estimate_template", "1");
        } else {
            map.put("save_estimate_template", "0");
        }
        // An editable number sends the typed text. A disabled one resends the saved company
        // number, and a new estimate with a disabled number sends no custom_estimate_id key at
        // all.
        if (let_est_id.isEnabled()) {
            map.put("custom_estimate_id", let_est_id.getText());
        } else {
            if (estimateData != null) {
                map.put("custom_estimate_id", estimateData.getCompany_estimate_id());
            }
        }

        // Uses the same rule as isSaveChange: the last billing position is the appended "none"
        // entry and sends an empty option.
        if (SettingsManagerKt.userSettings(this).getUnit_progressive_billing().equalsIgnoreCase("1")) {

            int pos = 0;
            try {
                pos = let_billing_type.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String billing_option = "";
            if (pos != billingTypeList.size() - 1) {
                try {
                    billing_option = billingTypeList.get(pos).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            map.put("billing_option", billing_option);
        }

        return map;
    }

    /**
     * Opens the project picker with request code 200. With a customer, the list is limited to that
     * customer and includes the current project and type. A create option is offered only when no
     * project is chosen, the customer's type is not "204", and the projects module grants access
     * to all data. Without a customer, the picker opens unfiltered.
     */
    public void openProject() {
        try {
            if (!isBaseOpen) {
                isBaseOpen = true;

                if (selectedCustomer != null) {
                    Intent startIntent = new Intent(editEstimateActivity, ProjectSelectionDialog.class);
                    startIntent.putExtra("whichScreen", "estimate");
                    startIntent.putExtra("fullDetail", true);
                    startIntent.putExtra("project_key", let_project.getText());
                    if (!let_project.getText().isEmpty()) {
                        if (selectedProject != null) {
                            startIntent.putExtra("project_id", selectedProject.getId());
                        }
                    }
                    try {
                        startIntent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getEstimates());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        startIntent.putExtra("customerid", selectedCustomer.getUser_id());
                        startIntent.putExtra("cust_contact_id", selectedCustomer.getContact_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                        try {
                            startIntent.putExtra("project_id", selectedProject.getId());
                            startIntent.putExtra("project_name", selectedProject.getProject_name());
                            startIntent.putExtra("project_is_deleted", selectedProject.getIs_deleted());
                            startIntent.putExtra("prj_record_type", selectedProject.getPrj_record_type());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!selectedCustomer.getType().equalsIgnoreCase("204")) {
                            if (application.getModule("projects").getAccess_to_all_data().equalsIgnoreCase("1")) {
                                startIntent.putExtra("ShowCreate", true);
                            }
                        }
                    }
                    String estimate_project_type = "";
                    if (let_type.getTag() != null) {
                        try {
                            estimate_project_type = let_type.getTag().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    startIntent.putExtra("ProjectType", estimate_project_type);
                    startActivityForResult(startIntent, 200);
                } else {
                    Intent startIntent = new Intent(editEstimateActivity, ProjectSelectionDialog.class);
                    startIntent.putExtra("whichScreen", "estimate");
                    startIntent.putExtra("project_key", let_project.getText());
                    if (!let_project.getText().isEmpty()) {
                        if (selectedProject != null) {
                            startIntent.putExtra("project_id", selectedProject.getId());
                        }
                    }
                    try {
                        startIntent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getEstimates());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startIntent.putExtra("fullDetail", true);
                    startActivityForResult(startIntent, 200);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the host to load the "is_custom_estimate" id settings for this module. The callback
     * applies the custom fields and re-runs setModuleSetting so the number field reflects what was
     * loaded.
     */
    private void getModuleSetting(boolean isLoader) {
        editEstimateActivity.getDBIDSettings(editEstimateActivity.menuModule, "is_custom_estimate", isLoader, (total, estimateDataList) -> {
            editEstimateActivity.setCustomFields(estimateDataList);
            setModuleSetting();
        });

    }

    /**
     * Sets the expiry 30 days after the estimate date, or 30 days after today when the date is
     * empty. A date that fails to parse leaves the calendar at the current time. For example, day
     * 1 of a 31-day month gives day 31.
     */
    private void setExpiredate() {
        SimpleDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
        Calendar c = CustomCalendar.getInstance();
        if (!let_est_date.getText().trim().equalsIgnoreCase("")) {
            try {
                c.setTimeInMillis(Objects.requireNonNull(dateFormat.parse(let_est_date.getText().trim())).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            c.setTimeInMillis(new Date().getTime());
        }
        c.add(Calendar.DATE, 30);
        String output = dateFormat.format(c.getTime());
        let_exp_date.setText(output);
    }

}
