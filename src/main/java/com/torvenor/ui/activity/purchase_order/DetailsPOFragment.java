/*
 * Edits one purchase order in the host activity's details and items tabs, starting from a Gson
 * deep copy of an existing order or from defaults for a new one. Pickers launched with
 * startActivityForResult return through onActivityResult, often via static maps on ConstantData,
 * and item changes flow through purchaseOrderItems into updateItems and calculateTotal. Saving
 * runs isValidData, then saveAllData uploads images, saveItems posts new or reordered items and
 * saveRecord posts the order. For a new order, item actions store a pending action and click the
 * save button; saveRecord runs that action once the order exists. isBaseOpen stops a second picker
 * from opening.
 */
package com.torvenor.ui.activity.purchase_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurchaseOrderItemResponce;
import com.torvenor.model.PurchaseOrderItemResponse;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.PurchaseOrderItemsAdaptor;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.AddSubContracteEstimentItem;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.ItemMoveCallback;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item click and delete listener for its own PurchaseOrderItemsAdaptor, so taps on
 * rows come back into onPurchaseOrderItemClick and onPurchaseOrderItemDeleteClick here rather than
 * into the activity.
 */
public class DetailsPOFragment extends BaseTabFragment implements PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener {
    /**
     * Set in onAttach only when the context is an EditPurchaseOrderActivity, and dereferenced
     * without null checks in most methods, so the fragment has to be attached to that activity
     * type before onViewCreated runs.
     */
    EditPurchaseOrderActivity activity;


    /**
     * Request codes for the item pickers and item editor, matched in onActivityResult; the
     * directory, project, tax and contact pickers use literal codes (1700, 1800, 200, 101, 222,
     * 202) written inline in the listeners.
     */
    public static final int DATABASE_RESULT_CODE = 555, ESTIMATE_RESULT_CODE = 444, SOV_RESULT_CODE = 111, EDIT_ITEM_RESULT_CODE = 333;
    LinearEditTextView letPoHash;
    LinearEditTextView letDate;
    LinearEditTextView letBillingStatus;
    LinearEditTextView letOrderDate;
    LinearEditTextView letDeliveryDate;
    LinearEditTextView letReferenceHash;

    LinearEditTextView letProject;

    LinearEditTextView letSupplier;

    LinearEditTextView letFrom;
    LinearEditTextView letPaymentTerms;
    LinearEditTextView letShipTo;
    LinearEditTextView let_ship_to_contact;
    LinearAddressEditTextView let_street;
    LinearEditTextView let_street2;
    LinearEditTextView let_city;
    LinearEditTextView let_state;

    LinearEditTextView let_zip;

    LinearLayout llPickupAddress;

    LanguageHelper languageHelper;
    LinearEditTextView letShippedVia;

    LinearEditTextView letFobPoint;

    CustomTextView tvTotal;

    LinearLayout llAddItem;

    RecyclerView rvPurchaseOrderItem;


    CustomTextView tv_sub_total;
    CardView cvBillItem;
    EditAttachmentView editAttachmentView;
    CustomTextView tvCreatedBy;
    CustomTextView tv_created_by2;


    CustomTextView tv_tax_detail;
    LinearEditTextView letSubject;
    MultiLineEditTextView mle_notes;
    FieldChangeButton tv_field_swicher;


    LinearLayout ll_items;

    EditCommonNotes editCommonNotes;

    CustomTextView letOnlineApproval;

    LinearLayout llOnlineApproval;

    ViewFlipper view_flipper;

    AppCompatImageView iv_signature;

    LinearLayout ll_signature;
    /**
     * Items already on the order that came from an estimate or schedule of values, keyed by the id
     * the picker uses to mark them as chosen; rebuilt in importFromEstimate and importItemFromSOV
     * and handed over through ConstantData.invoiceItemsListSelected.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    /**
     * The working list of line items behind the recycler view. Every add, edit, delete or import
     * changes this list and then calls updateItems, and saveItems numbers the items by their
     * position here, so a drag reorder changes purchase_order_item_no on the next save.
     */
    public ArrayList<ProjectEstimateItemsData> purchaseOrderItems = new ArrayList<>();
    public Employee selectedCustomerFrom, selectedShipToContact;
    public ProjectData selectedProject;
    /**
     * Snapshot of estimate- or budget-linked items taken just before a picker opens. Items the
     * picker returns are removed from it, and whatever is left is then removed from
     * purchaseOrderItems, which is how items the user deselected drop off the order.
     */
    public ArrayList<ProjectEstimateItemsData> tempEstItems = new ArrayList<>();
    /**
     * Selected tax rates keyed by tax id. Insertion order sets the order of names in let_tax_rate
     * and of ids in the comma-separated tax_id sent by saveRecord; the rates are added together,
     * not compounded, in calculateTotal and saveRecord.
     */
    public LinkedHashMap<String, TaxRateData> taxRateDataHashMap = new LinkedHashMap<>();
    String selectFrom = "";
    /**
     * Database-imported items already on the order, keyed by reference_item_id and converted to
     * ImportData, handed to the import screen through ConstantData.seletedHashMapImportData so it
     * can show them as selected.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Chosen suppliers keyed by user id, in selection order. Its size drives the label in
     * supplierSelected, whether the eye button shows, and whether saveRecord sends a single
     * supplier or the multi-supplier list.
     */
    LinkedHashMap<String, Employee> selectedSupplier = new LinkedHashMap<>();
    /**
     * Item payloads built by saveItems and sent with the order by saveRecord: this list takes
     * every budget-linked item, and employeeObjEst below takes estimate-linked items that already
     * exist on the server.
     */
    ArrayList<JsonObject> employeeObj = new ArrayList<>();
    ArrayList<JsonObject> employeeObjEst = new ArrayList<>();
    PurchaseOrderItemsAdaptor purchaseOrderItemsAdaptor;
    /**
     * The order being edited, or null for a new order; null against non-null chooses add or update
     * in saveRecord and direct action or save-first in selectItem. After a successful save it is
     * replaced by the order the server returns.
     */
    PurchaseOrderData purchaseOrderData;
    LinearLayout ll_tax_details;

    LinearEditTextView let_tax_rate;

    LinearEditTextView let_tax_amount;

    CustomLanguageCheckBox checkboxMultiple;

    /**
     * Pending follow-up step for a new order. Item options and the notes widget set it and click
     * the activity's save button; saveRecord's success handler runs the matching step and clears
     * it, and an empty value makes a successful save open the preview instead.
     */
    String action = "";

    private CustomDatePickerDialog setDatePickerDialog, OrderDateDatePickerDialog, DeliveryDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    public Modules menuModule;
    /**
     * selectTerm holds the key of the chosen payment term and is sent as term_id; billing_status
     * holds the type id of the chosen billing status, taken from the spinner callback or
     * activity.getTypeId, and is sent as billing_status.
     */
    String selectTerm = "", billing_status = "";
    String supplier_status = "";
    Gson gson;
    /**
     * Reversible-tax flag. updateView seeds it from the order, but texRateSelected overwrites it
     * with the flag of the last tax processed, or empties it when no tax is selected; when it is
     * non-empty calculateTotal leaves tax out of the total.
     */
    String is_reversible_tax = "";
    ArrayList<Types> shipToArray = new ArrayList<>();
    ArrayList<Types> BillingStatusList = new ArrayList<>();
    ArrayList<Types> invoiceTermList = new ArrayList<>();
    /**
     * Views that the common-fields mode hides and show-all reveals; handleViewHideShow rebuilds it
     * from the current field contents before each switch to common mode.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * isSaveChagnes records changes that the JSON comparison in isSaveChanges cannot see, such as
     * picker results and item edits, so that isSaveChanges still reports unsaved work.
     */
    boolean isApiCall = false, isSaveChagnes = false;
    /**
     * Mirrors checkboxMultiple; when false, the supplier picker is opened with single selection.
     */
    boolean isMultiSuppiler = false;
    /**
     * Database-imported items captured before the import screen opens; setimporterValue removes
     * each item still selected, and the leftovers are then removed from purchaseOrderItems.
     */
    ArrayList<ProjectEstimateItemsData> tempDBItems = new ArrayList<>();
    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context type leaves activity null, and later calls such as new
        // LanguageHelper(activity, ...) would then get null.
        if (context instanceof EditPurchaseOrderActivity) {
            activity = (EditPurchaseOrderActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list or preview screen leaves the selected order in the application's model slot; a
        // new order has something else there, so purchaseOrderData stays null.
        if (application.getModelType() instanceof PurchaseOrderData) {
            PurchaseOrderData orderData = (PurchaseOrderData) application.getModelType();
            // Serialising and parsing with Gson builds a separate object, so edits made here do
            // not touch the shared model until refreshPreviewMode or a save replaces it, and
            // isSaveChanges can compare against this untouched copy.
            purchaseOrderData = new Gson().fromJson(new Gson().toJson(orderData), PurchaseOrderData.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout holds both the details form and the item list, switched by view_flipper in
        // selectDetailsTab and selectItemTab.
        return inflater.inflate(R.layout.edit_purchase_order_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created first because initViews and the dialogs read labels through it.
        languageHelper = new LanguageHelper(activity, getClass());
        letPoHash = view.findViewById(R.id.let_po_hash);
        letDate = view.findViewById(R.id.let_date);
        letBillingStatus = view.findViewById(R.id.let_billing_status);
        letOrderDate = view.findViewById(R.id.let_order_date);
        letDeliveryDate = view.findViewById(R.id.let_delivery_date);
        letReferenceHash = view.findViewById(R.id.let_reference_hash);
        letProject = view.findViewById(R.id.let_project);
        letSupplier = view.findViewById(R.id.let_supplier);
        letFrom = view.findViewById(R.id.let_from);
        letPaymentTerms = view.findViewById(R.id.let_payment_terms);
        letShipTo = view.findViewById(R.id.let_ship_to);
        let_ship_to_contact = view.findViewById(R.id.let_ship_to_contact);
        let_street = view.findViewById(R.id.let_street);
        let_street2 = view.findViewById(R.id.let_street2);
        let_city = view.findViewById(R.id.let_city);
        let_state = view.findViewById(R.id.let_state);
        let_zip = view.findViewById(R.id.let_zip);
        llPickupAddress = view.findViewById(R.id.llPickupAddress);
        letShippedVia = view.findViewById(R.id.let_shipped_via);
        letFobPoint = view.findViewById(R.id.let_fob_point);
        tvTotal = view.findViewById(R.id.tv_total);
        llAddItem = view.findViewById(R.id.ll_add_item);
        rvPurchaseOrderItem = view.findViewById(R.id.rv_purchase_order_item);
        tv_sub_total = view.findViewById(R.id.tv_sub_total);
        cvBillItem = view.findViewById(R.id.cv_bill_item);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        tv_created_by2 = view.findViewById(R.id.tv_created_by2);
        tv_tax_detail = view.findViewById(R.id.tv_tax_detail);
        letSubject = view.findViewById(R.id.let_subject);
        mle_notes = view.findViewById(R.id.mle_notes);
        tv_field_swicher = view.findViewById(R.id.tv_field_swicher);
        ll_items = view.findViewById(R.id.ll_items);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        letOnlineApproval = view.findViewById(R.id.let_online_approval);
        llOnlineApproval = view.findViewById(R.id.ll_online_approval);
        view_flipper = view.findViewById(R.id.view_flipper);
        iv_signature = view.findViewById(R.id.iv_signature);
        ll_signature = view.findViewById(R.id.ll_signature);

        ll_tax_details = view.findViewById(R.id.ll_tax_details);
        let_tax_rate = view.findViewById(R.id.let_tax_rate);
        let_tax_amount = view.findViewById(R.id.let_tax_amount);
        checkboxMultiple = view.findViewById(R.id.checkboxMultiple);
        // The order of these calls matters: initViews fills the fields and may set
        // selectedProject, which setCommonNotes and setAttachments read; the three date dialogs
        // are built after the dates are filled so they open on those dates; handleViewHideShow
        // runs last because it decides visibility from the filled-in text.
        initViews();
        setCommonNotes();
        setListeners();
        setModuleSettings();
        setDatePicker();
        setOrderDateDatePickerDialog();
        setDeliveryDatePickerDialog();
        // setSpinnerData is passed as the callback, so the billing status, ship-to and payment
        // term spinners stay empty until that call reports back.
        ApiCallHandler.getInstance().initCallForTerms(activity, true, this::setSpinnerData);
        setAttachments();
        handleViewHideShow();
        try {
            // Tab extra 0 opens the details tab and 1 the items tab; any other value keeps the
            // activity's default. Failures, for example if bottom_tabs is not ready, are only
            // printed.
            if (activity.getIntent().hasExtra("Tab")) {
                int no = activity.getIntent().getIntExtra("Tab", 0);
                if (no == 0 || no == 1) {
                    Objects.requireNonNull(activity.bottom_tabs.getTabAt(no)).select();
                    if (no == 1) {
                        selectItemTab();
                    } else {
                        selectDetailsTab();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted so the read-more measurement of the notes runs after the view has been laid out.
        new Handler().post(() -> mle_notes.updateMultiLineReadMore());
    }

    /**
     * Loads module, API service, date format and Gson, sets up the tax labels and the adapter,
     * then either fills the form from purchaseOrderData through updateView or, for a new order,
     * applies defaults: the logged-in user as From, a project from the intent or the main
     * activity, today's date, a supplier from the intent map, and the company's default tax rate.
     */
    private void initViews() {
        menuModule = application.getModule("purchase_orders");
        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();

        // The tax rate and amount rows are hidden whenever SettingsManager reports isQBUser.
        if (!SettingsManager.INSTANCE.isQBUser()) {
            ll_tax_details.setVisibility(View.VISIBLE);
        } else {
            ll_tax_details.setVisibility(View.GONE);
        }
        initAdapter();
        let_tax_rate.setLabelName(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        // With no currency sign the label is plain Amount; otherwise the sign is added in
        // brackets, for example Amount ($).
        if (checkIdIsEmpty(currentCurrencySign)) {
            let_tax_amount.setLabelName("Amount");
        } else {
            let_tax_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }

        if (purchaseOrderData != null) {
            // Existing orders start with the multi-supplier box hidden; the billing-status
            // callback in setSpinnerData shows it again for the pricing-requested and on-hold
            // statuses.
            checkboxMultiple.setVisibility(View.GONE);
            updateView();

        } else {
            checkboxMultiple.setVisibility(View.VISIBLE);
            try {
                // For a new order From defaults to the logged-in user. The field text gets the
                // company name in brackets unless the display name already contains it: display
                // name X with company Y shows as X (Y), while the Employee object keeps the plain
                // display name.
                Employee employee = new Employee();
                employee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
                employee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
                employee.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
                employee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
                employee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
                String userdatadisplayname = UserDataManagerKt.loginUser(this).getDisplay_name();
                String userdiaplaynamewithContact = userdatadisplayname;
                if (!UserDataManagerKt.loginUser(this).getDisplay_name().contains(UserDataManagerKt.loginUser(this).getCompany_name())) {
                    userdiaplaynamewithContact = userdatadisplayname + " (" + UserDataManagerKt.loginUser(this).getCompany_name() + ")";
                }
                employee.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());

                selectedCustomerFrom = employee;
                letFrom.setText(userdiaplaynamewithContact);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A project passed in the intent wins over the main activity's selected project.
            // Either way getProjectDetail loads the project's default tax rate and
            // getModuleSetting is called with false; only when no project is known is it called
            // with true.
            if (activity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(activity.getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(activity.getIntent().getStringExtra("project_name"));
                letProject.setText(selectedProject.getProject_name());
                getProjectDetail();
                getModuleSetting(false);
            } else {
                // When mainAvtivity is null neither branch runs, so getModuleSetting is not called
                // here for a new order without a project extra.
                if (mainAvtivity != null) {
                    if (mainAvtivity.selectedProject != null) {

                        selectedProject = mainAvtivity.selectedProject;
                        letProject.setText(selectedProject.getProject_name());
                        getProjectDetail();
                        getModuleSetting(false);

                    } else {
                        getModuleSetting(true);
                    }
                }
            }
            // Totals start at zero and tvTotal stays hidden until updateItems finds at least one
            // item.
            tvTotal.setVisibility(View.GONE);
            tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");
            tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat(), application);
            String requiredDate = customDateFormat.format(CustomCalendar.getInstance(application).getTime());
            CustomDateFormat timeFormat = new CustomDateFormat("hh:mm a", application);
            String time = timeFormat.format(CustomCalendar.getInstance(application).getTime());
            // The Date field defaults to today in the company's date format.
            letDate.setText(requiredDate);

            // A supplier handed over in the application intent map under emp is preselected; the
            // whole map is cleared so the handover is used once.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee selectedEmp = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                if (selectedEmp != null) {
                    selectedSupplier.clear();
                    selectedSupplier.put(selectedEmp.getUser_id(), selectedEmp);
                    supplierSelected();
                }
            }


            // Uses the static tax list when an earlier screen has loaded it, otherwise fetches it;
            // in both paths setTaxrate then selects only the company default rate.
            if (ConstantData.taxRateArrayList != null) {
                taxRateList = new ArrayList<>();
                taxRateList.addAll(ConstantData.taxRateArrayList);
                setTaxrate();
            } else getTaxRate();
            // The eye button opens contact details, so it shows only when From has text and the
            // user has read access to the directories module.
            letFrom.setEyeVisible(!checkIsEmpty(letFrom) && activity.hasReadAccessDirectorywithEnable("directories"));
            // With more than one supplier and no supplier text the eye is hidden, since it can
            // only show one contact.
            if (checkIsEmpty(letSupplier) && selectedSupplier.size() > 1) {
                letSupplier.setEyeVisible(false);
            }
        }
    }

    public EditAttachmentView getEditAttachmentView() {
        return editAttachmentView;
    }

    /**
     * Wires the click handlers. Handlers that open another screen or dialog check and set
     * isBaseOpen so repeated taps cannot open two at once; onActivityResult and the dialog
     * callbacks clear it again.
     */
    private void setListeners() {
        // Toggling the multi-supplier box opens the supplier picker straight away in the new mode,
        // with request code 1700; if that picker does not confirm, onActivityResult flips the box
        // relative to isMultiSuppiler.
        checkboxMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BaseActivity.hideSoftKeyboardRunnable(activity);
                isMultiSuppiler = checkboxMultiple.isChecked();
                isSaveChagnes = true;
                try {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        BaseActivity.hideSoftKeyboardRunnable(activity);
                        // The picker starts with nothing selected, so changing mode means choosing
                        // the suppliers again.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        Intent in = new Intent(activity, SelectDirectory.class);
                        in.putExtra("additionalContect", true);
                        in.putExtra("isEdit", true);
                        in.putExtra("selectedSpiner", "purcheshOrder");
                        // singelSelection limits the picker to one contact while multi-supplier is
                        // off.
                        if (!isMultiSuppiler) {
                            in.putExtra("singelSelection", true);
                        }
                        // A chosen project's id is passed with isProjectVisible true; with no
                        // project an empty id and false are passed.
                        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                            in.putExtra("isProjectVisible", true);
                            in.putExtra("project_id", selectedProject.getId());
                        } else {
                            in.putExtra("isProjectVisible", false);
                            in.putExtra("project_id", "");
                        }
                        startActivityForResult(in, 1700);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The tax picker gets the current selection map; its answer comes back under request code
        // 222.
        let_tax_rate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, TaxRateEstimateDialog.class);
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });

        // showAll reveals every field in hideShowView. showCommon first rebuilds the list, so
        // fields filled in since loading stay visible, and then hides the rest.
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

        // The row forwards the click to its spinner, so tapping anywhere on the row opens the
        // dropdown.
        letBillingStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            letBillingStatus.getSpinner().performClick();
        });
        letShipTo.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            letShipTo.getSpinner().performClick();
        });
        letPaymentTerms.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            letPaymentTerms.getSpinner().performClick();
        });
        // Opens the item source chooser built in selectItem.
        llAddItem.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            selectItem();
        });

        // The project picker receives the current project text and, when text is present and a
        // project is set, its id; the purchase orders project-module setting is passed as
        // CompletedProjectVisible. The result arrives under request code 200.
        letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent in = new Intent(activity, ProjectSelectionDialog.class);
                in.putExtra("fullDetail", true);
                in.putExtra("whichScreen", "purcheseOrder");
                in.putExtra("project_key", letProject.getText());
                if (!letProject.getText().isEmpty()) {

                    if (selectedProject != null) {
                        in.putExtra("project_id", selectedProject.getId());
                    }
                }
                in.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getPurchase_orders());
                startActivityForResult(in, 200);
            }
        });
        // From is a single pick among employees (only_emp). The picker is seeded with the current
        // From through ConstantData.seletedHashMap and answers under request code 101.
        letFrom.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent in = new Intent(activity, SelectDirectory.class);
                in.putExtra("isEdit", true);
                in.putExtra("selectedSpiner", "only_emp");
                in.putExtra("singelSelection", true);
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                if (selectedCustomerFrom != null)
                    map.put(selectedCustomerFrom.getUser_id(), selectedCustomerFrom);
                ConstantData.seletedHashMap = map;

                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                    in.putExtra("isProjectVisible", true);
                    in.putExtra("project_id", selectedProject.getId());
                } else {
                    in.putExtra("isProjectVisible", false);
                    in.putExtra("project_id", "");
                }
                startActivityForResult(in, 101);
            }
        });
        // Opens details for the From contact under request code 202; if the detail screen returns
        // RESULT_OK, onActivityResult finishes the whole host activity. A null
        // selectedCustomerFrom throws here and the exception is only printed.
        letFrom.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", selectedCustomerFrom.getUser_id());
                    intent.putExtra("contact_id", selectedCustomerFrom.getContact_id());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens a single-pick picker for the ship-to contact. The static map ends up holding only
        // the current ship-to contact, since the second assignment replaces the supplier map set
        // just above; the result arrives under request code 1800.
        let_ship_to_contact.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ConstantData.seletedHashMap = selectedSupplier;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                if (selectedShipToContact != null)
                    map.put(selectedShipToContact.getUser_id(), selectedShipToContact);
                ConstantData.seletedHashMap = map;
                Intent in = new Intent(activity, SelectDirectory.class);
                in.putExtra("isEdit", true);
                in.putExtra("selectedSpiner", "send_email");
                in.putExtra("singelSelection", true);
                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                    in.putExtra("isProjectVisible", true);
                    in.putExtra("project_id", selectedProject.getId());
                } else {
                    in.putExtra("isProjectVisible", false);
                    in.putExtra("project_id", "");
                }
                startActivityForResult(in, 1800);
            }
        });

        // When a suggestion is chosen, its details are fetched; the street gets the place name,
        // street2 and zip are cleared, and city, state and zip are filled from components of type
        // locality, first-level administrative area (short name) and postal code. City and state
        // are not cleared first, so a place without them keeps the old values. The dropdown is
        // dismissed 700 ms later while a progress dialog shows.
        let_street.setOnPlaceSelectedListener(place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                let_street.getTextView().setText(details.name);
                let_street2.setText("");
                let_zip.setText("");
                for (AddressComponent component : details.address_components) {
                    for (AddressComponentType type : component.types) {
                        switch (type) {
                            case LOCALITY:
                                let_city.setText(component.long_name);
                                break;
                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                let_state.setText(component.short_name);
                                break;
                            case POSTAL_CODE:
                                let_zip.setText(component.long_name);
                                break;
                        }
                    }
                }
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startprogressdialog();

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    let_street.getTextView().dismissDropDown();
                    stopprogressdialog();
                }, 700);

            }

            @Override
            public void onFailure(final Throwable failure) {
                // On failure the address fields keep what they had; the error is only logged.
                Log.d("test", "failure " + failure);
            }
        }));

        // Opens a map for the five address parts as currently typed.
        let_street.setOnMapClickListener(v -> {
            ContractorApplication.redirectToMap(getActivity(), let_street.getText(), let_street2.getText(),
                    let_city.getText(), let_state.getText(), let_zip.getText());
        });

        // The date dialogs are built once in setDatePicker and its siblings; their set, cancel and
        // dismiss handlers each clear isBaseOpen.
        letDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                setDatePickerDialog.show();
            }
        });

        letOrderDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                OrderDateDatePickerDialog.show();
            }
        });

        letDeliveryDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                DeliveryDatePickerDialog.show();
            }
        });

        // The supplier picker is seeded with the current selection only when the field shows text;
        // otherwise it starts empty. The single-selection and project extras match the checkbox
        // handler, and the result arrives under request code 1700.
        letSupplier.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;

                    BaseActivity.hideSoftKeyboardRunnable(activity);

                    if (!checkIdIsEmpty(letSupplier.getText())) {
                        ConstantData.seletedHashMap = selectedSupplier;
                    } else {
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    }


                    Intent in = new Intent(activity, SelectDirectory.class);
                    in.putExtra("additionalContect", true);
                    in.putExtra("isEdit", true);
                    in.putExtra("selectedSpiner", "purcheshOrder");
                    if (!isMultiSuppiler) {
                        in.putExtra("singelSelection", true);
                    }
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        in.putExtra("isProjectVisible", true);
                        in.putExtra("project_id", selectedProject.getId());
                    } else {
                        in.putExtra("isProjectVisible", false);
                        in.putExtra("project_id", "");
                    }
                    startActivityForResult(in, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Shows the contact details of the first supplier in insertion order. With no supplier,
        // empObj stays null, the call throws and the exception is only printed.
        letSupplier.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    Employee empObj = null;
                    for (String key : selectedSupplier.keySet()) {
                        empObj = selectedSupplier.get(key);
                        break;
                    }
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", empObj.getUser_id());
                    intent.putExtra("contact_id", empObj.getContact_id());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds the notes widget to the module and, when set, the project. An existing order passes
     * its record id and notes and is marked not new; a new order is marked new. When the widget
     * asks for a save, action becomes addNote and the save button is clicked, and saveRecord later
     * calls this method again so the widget gets the new record id before performAddClick.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (purchaseOrderData != null) {
            editCommonNotes.setRecordId(purchaseOrderData.getPurchase_order_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(purchaseOrderData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                action = "addNote";
                activity.SaveBtn.performClick();
            }
        });
    }

    /**
     * Returns early when called before onViewCreated has bound the views.
     */
    public void selectDetailsTab() {
        if (tv_field_swicher == null) {
            return;
        }
        tv_field_swicher.setVisibility(View.VISIBLE);
        view_flipper.setDisplayedChild(0);

    }

    /**
     * Child 1 of the flipper is the item list; the field switcher only applies to the details
     * form, so it is hidden here.
     */
    public void selectItemTab() {
        if (view_flipper != null) {
            view_flipper.setDisplayedChild(1);
            tv_field_swicher.setVisibility(View.GONE);
        }
    }

    /**
     * Only acts when the edit screen was opened from a preview that is still alive. It copies the
     * items that already have a purchase_order_item_no into the order, stores the order as the
     * application model and in the preview's static instance, then refreshes the preview's item
     * tab, so items added here but not yet numbered by a save are left out.
     */
    public void refreshPreviewMode() {
        if (PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity != null && activity.getIntent().hasExtra("IsFromPreview")) {
            if (purchaseOrderData == null) {
                return;
            }
            ArrayList<ProjectEstimateItemsData> tempArrtyItem = new ArrayList<>();

            for (int i = 0; i < purchaseOrderItems.size(); i++) {
                if (!BaseActivity.checkIdIsEmpty(purchaseOrderItems.get(i).getPurchase_order_item_no())) {
                    tempArrtyItem.add(purchaseOrderItems.get(i));
                }
            }
            purchaseOrderData.setItems(tempArrtyItem);
            application.setModelType(purchaseOrderData);
            PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity.purchaseOrderData = purchaseOrderData;
            PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity.setItemTab();
        }
    }

    /**
     * Sets the supplier text and payment term from selectedSupplier. None clears the text and
     * picks the default term; more than two shows a count; one or two joins company names, or
     * display names when the company is empty. Exactly one supplier with a term uses that term's
     * name and id, otherwise the default term is selected.
     */
    private void supplierSelected() {

        String selectedCompanyName = "", selectedPeson = "";
        if (selectedSupplier.size() == 0) {
            letSupplier.setText("");
            letSupplier.setEyeVisible(false);
            for (int i = 0; i < invoiceTermList.size(); i++) {
                Types types = invoiceTermList.get(i);
                if (types.getKey().equalsIgnoreCase(application.getDefault_term())) {
                    letPaymentTerms.getSpinner().setSelection(i);
                    selectTerm = types.getKey();
                    break;
                }
            }

            return;
        } else if (selectedSupplier.size() > 2) {
            // Three suppliers show as 3 Selected; the default term is chosen because suppliers can
            // have different terms.
            letSupplier.setText(selectedSupplier.size() + " Selected");
            for (int i = 0; i < invoiceTermList.size(); i++) {
                Types types = invoiceTermList.get(i);
                if (types.getKey().equalsIgnoreCase(application.getDefault_term())) {
                    letPaymentTerms.getSpinner().setSelection(i);
                    selectTerm = types.getKey();
                    break;
                }
            }

            return;
        } else {
            // In this branch selectTerm ends as the term id of the last supplier visited; for two
            // suppliers the default-term loop below replaces it when the default is in the list.
            for (String key : selectedSupplier.keySet()) {
                Employee selectedEmp = selectedSupplier.get(key);
                if (selectedEmp != null) {
                    if (selectedCompanyName.equalsIgnoreCase("")) {
                        selectedCompanyName = checkIsEmpty(selectedEmp.getCompany_name()) ? selectedEmp.getDisplay_name() : selectedEmp.getCompany_name();
                    } else {
                        selectedCompanyName = checkIsEmpty(selectedEmp.getCompany_name()) ? selectedCompanyName + ", " + selectedEmp.getDisplay_name() : selectedCompanyName + ", " + selectedEmp.getCompany_name();
                    }

                    selectedPeson = selectedEmp.getTerm_name();
                    selectTerm = selectedEmp.getTerm_id();
                }
            }
        }

        letSupplier.setText(selectedCompanyName);
        if (selectedSupplier.size() == 1) {

            if (checkIsEmpty(selectedPeson)) {
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types types = invoiceTermList.get(i);
                    if (types.getKey().equalsIgnoreCase(application.getDefault_term())) {
                        letPaymentTerms.getSpinner().setSelection(i);
                        selectTerm = types.getKey();
                        break;
                    }
                }
            } else {
                // For a single supplier with a term only the text and selectTerm change; the
                // spinner position is left as it was.
                letPaymentTerms.setText(selectedPeson);
            }


        } else {
            for (int i = 0; i < invoiceTermList.size(); i++) {
                Types types = invoiceTermList.get(i);
                if (types.getKey().equalsIgnoreCase(application.getDefault_term())) {
                    letPaymentTerms.getSpinner().setSelection(i);
                    selectTerm = types.getKey();
                    break;
                }
            }
        }
        // The eye shows only for exactly one supplier and only with directory read access.
        letSupplier.setEyeVisible(selectedSupplier.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories"));

    }

    /**
     * Reports unsaved edits on an existing order. It copies the original with Gson, writes the
     * current field values into the copy and compares the two JSON strings; any difference, the
     * isSaveChagnes flag, or pending image uploads give true. New orders and any exception give
     * false.
     */
    public boolean isSaveChanges() {
        if (purchaseOrderData != null) {
            String projectId = "";
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            }

            String orderFromId = "";
            if (selectedCustomerFrom != null) {
                orderFromId = selectedCustomerFrom.getUser_id();
            }

            String ship_to_spinner = letShipTo.getSpinner().getSelectedValue();

            PurchaseOrderData purchaseOrderDataOld = gson.fromJson(gson.toJson(purchaseOrderData), PurchaseOrderData.class);
            try {
                // The project id is only written when a project is set, so clearing the project
                // alone does not change the JSON.
                if (!projectId.equalsIgnoreCase("")) {
                    purchaseOrderDataOld.setProject_id(projectId);
                }

                purchaseOrderDataOld.setSubject(letSubject.getText().trim());
                purchaseOrderDataOld.setOrder_date(letDate.getText());
                purchaseOrderDataOld.setNotes(mle_notes.getText());
                purchaseOrderDataOld.setPo_order_date(letOrderDate.getText());
                purchaseOrderDataOld.setDelivery_date(letDeliveryDate.getText());
                purchaseOrderDataOld.setShip_to(ship_to_spinner);
                purchaseOrderDataOld.setFob_point(letFobPoint.getText().trim());
                purchaseOrderDataOld.setReference_id(letReferenceHash.getText().trim());
                // An empty selectTerm keeps the original term key when the original had one, so an
                // empty selection by itself does not count as a change; otherwise selectTerm is
                // used.
                if (!selectTerm.isEmpty() || purchaseOrderData.getTerm_key().isEmpty()) {
                    purchaseOrderDataOld.setTerm_key(selectTerm);
                } else {
                    purchaseOrderDataOld.setTerm_key(purchaseOrderData.getTerm_key());
                }
                purchaseOrderDataOld.setBilling_status(billing_status);
                purchaseOrderDataOld.setOrder_from(orderFromId);
                purchaseOrderDataOld.setShip_via(letShippedVia.getText());

                // The PO number is compared only when the field is editable, since a disabled
                // field shows the server-assigned number.
                if (letPoHash.isEnabled()) {
                    purchaseOrderDataOld.setCompany_purchase_order_id(letPoHash.getText());
                }

                // Both objects go through the same Gson instance, so equal field values give
                // identical strings.
                boolean data = gson.toJson(purchaseOrderDataOld).equals(gson.toJson(purchaseOrderData));

                if (!data || isSaveChagnes) {
                    return true;
                } else if (editAttachmentView.isImageUpload()
                        || editAttachmentView.isGalleryImageUpload()) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }

    /**
     * Builds the Date dialog opened on the field's current date, or today when it is empty. The
     * picked date is written back in the company's date format. Because the opening date is
     * captured here, the dialog must be rebuilt to open on a date set later in code.
     */
    private void setDatePicker() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(letDate.getEditText())));
        }
        setDatePickerDialog = new CustomDatePickerDialog(activity, (view1, year, monthOfYear, dayOfMonth) -> {
            Calendar newCalendar1 = CustomCalendar.getInstance();
            isBaseOpen = false;
            newCalendar1.set(year, monthOfYear, dayOfMonth);
            letDate.setText(dateFormatter.format(newCalendar1.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        setDatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        setDatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        // The replaced Cancel button also clears isBaseOpen, alongside the cancel and dismiss
        // listeners.
        setDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;

            }
        });
    }


    /**
     * Picks the company default tax from taxRateList: only entries whose tax_id equals the default
     * are put in the map, so it holds at most one key. With no match the map is empty and
     * texRateSelected clears the tax field; either way the totals are recalculated.
     */
    public void setTaxrate() {

        try {
            taxRateDataHashMap = new LinkedHashMap<>();
            for (int i = 0; i < taxRateList.size(); i++) {
                if (application.getDefault_tax_rate().equalsIgnoreCase(taxRateList.get(i).getTax_id())) {
                    taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        texRateSelected();
    }


    /**
     * Fetches the company's tax list and caches it in ConstantData.taxRateArrayList, so initViews
     * on later screens skips the call. Only a success value of 1 updates the list; a network
     * failure shows the error message and leaves the tax selection as it was.
     */
    public void getTaxRate() {

        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful()) {
                    TaxRateResponce responce = response.body();
                    if (responce.getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.taxRateArrayList = responce.getData();
                        taxRateList = new ArrayList<>();
                        taxRateList.addAll(ConstantData.taxRateArrayList);
                        setTaxrate();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * Builds the order-date dialog like setDatePicker, plus a check after each pick: when a
     * delivery date is set (non-zero millis) and is earlier than the new order date, a toast is
     * shown and the order date is cleared. For example, delivery on the 5th and order picked on
     * the 7th clears the order date.
     */
    private void setOrderDateDatePickerDialog() {

        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letOrderDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(letOrderDate.getEditText())));
        }
        OrderDateDatePickerDialog = new CustomDatePickerDialog(activity, (view1, year, monthOfYear, dayOfMonth) -> {

            Calendar newCalendar1 = CustomCalendar.getInstance();
            isBaseOpen = false;
            newCalendar1.set(year, monthOfYear, dayOfMonth);
            letOrderDate.setText(dateFormatter.format(newCalendar1.getTime()));
            long orderdate = ConstantData.getDateToMillis(application.getDateFormat(), letOrderDate.getText());
            long deliverydate = ConstantData.getDateToMillis(application.getDateFormat(), letDeliveryDate.getText());
            if (deliverydate != 0 && orderdate > deliverydate) {
                ContractorApplication.showToast(activity, "Delivery date must be greater than or equal to Order date.", false);
                letOrderDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        OrderDateDatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        OrderDateDatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        OrderDateDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;

            }
        });

    }

    /**
     * Mirror of the order-date dialog: a delivery date earlier than the order date is rejected,
     * and here the delivery date is the field that is cleared.
     */
    private void setDeliveryDatePickerDialog() {

        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letDeliveryDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(letDeliveryDate.getEditText())));
        }
        DeliveryDatePickerDialog = new CustomDatePickerDialog(activity, (view1, year, monthOfYear, dayOfMonth) -> {

            Calendar newCalendar1 = CustomCalendar.getInstance();
            isBaseOpen = false;
            newCalendar1.set(year, monthOfYear, dayOfMonth);
            letDeliveryDate.setText(dateFormatter.format(newCalendar1.getTime()));
            long orderdate = ConstantData.getDateToMillis(application.getDateFormat(), letOrderDate.getText());
            long deliverydate = ConstantData.getDateToMillis(application.getDateFormat(), letDeliveryDate.getText());
            if (deliverydate != 0 && orderdate > deliverydate) {
                ContractorApplication.showToast(activity, "Delivery date must be greater than or equal to Order date.", false);
                letDeliveryDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DeliveryDatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        DeliveryDatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        DeliveryDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;

            }
        });

    }

    /**
     * Builds the billing status, ship-to and payment term spinners once the terms call has
     * answered. An existing order then has its stored status, term and ship-to selected, with date
     * fields tagged so the status callback keeps their saved dates; a new order defaults to the
     * on-hold status and the company default term.
     */
    private void setSpinnerData() {

        // Billing status

        ArrayList<Types> billingStatus = application.getLoginUserData().getData().getTypes();

        // Keeps only the types whose type is purchase_order_billing_status from the login data.
        for (int i = 0; i < billingStatus.size(); i++) {
            Types types = billingStatus.get(i);
            if (types.getType().equalsIgnoreCase("purchase_order_billing_status")) {
                BillingStatusList.add(types);
            }
        }

        // When the order's status is not in the active list, it is added as its name plus
        // (Archived) so the saved value can still be shown. The contains check uses Types.equals
        // on a probe carrying the key and type id.
        if (purchaseOrderData != null && !purchaseOrderData.getBilling_status_key().isEmpty() && !purchaseOrderData.getBilling_status_name().isEmpty()) {
            Types types = new Types();
            types.setKey(purchaseOrderData.getBilling_status_key());
            types.setType_id(purchaseOrderData.getBilling_status());
            if (!BillingStatusList.contains(types)) {
                BillingStatusList.add(new Types(purchaseOrderData.getBilling_status_key(), purchaseOrderData.getBilling_status_name() + " (Archived)"));
            }
        }
        letBillingStatus.getSpinner().setItems(BillingStatusList);
        letBillingStatus.getSpinner().setShowHeader(false);
        letBillingStatus.getSpinner().setUseKey(false);

        // Runs on each billing-status selection: stores the type id in billing_status and shows
        // the multi-supplier box only for pricing-requested and on-hold.
        letBillingStatus.getSpinner().build(item -> {
            letBillingStatus.setText(item.getName());
            billing_status = item.getType_id();

            if (item.getKey().equalsIgnoreCase("po_pricing_requested") || item.getKey().equalsIgnoreCase("po_on_hold")) {
                checkboxMultiple.setVisibility(View.VISIBLE);
            } else {
                checkboxMultiple.setVisibility(View.GONE);
            }

            // Submitted sets the order date to today unless the field carries a tag; if a set
            // delivery date is then earlier, it is also set to today. Both dialogs are rebuilt so
            // they open on the new dates.
            if (item.getKey().equalsIgnoreCase("po_submitted")) {

                if (letOrderDate.getTag() == null) {
                    letOrderDate.setText(ConstantData.getCurrentDate(application.getDateFormat()));
                    setOrderDateDatePickerDialog();
                    long orderdate = ConstantData.getDateToMillis(application.getDateFormat(), getText(letOrderDate.getEditText()));
                    long deliverydate = ConstantData.getDateToMillis(application.getDateFormat(), getText(letDeliveryDate.getEditText()));
                    if ((orderdate > deliverydate && deliverydate != 0)) {
                        letDeliveryDate.setText(ConstantData.getCurrentDate(application.getDateFormat()));
                        setDeliveryDatePickerDialog();
                    }
                }
                // The tag is cleared so later status changes by the user apply the date rules
                // again.
                letOrderDate.setTag(null);
            } else if (item.getKey().equalsIgnoreCase("po_received")) {

                // Received fills an empty, untagged delivery date with today and, when a set order
                // date is later than that, moves the order date to today as well.
                if (letDeliveryDate.getText().isEmpty() && letDeliveryDate.getTag() == null) {
                    letDeliveryDate.setText(ConstantData.getCurrentDate(application.getDateFormat()));
                    setDeliveryDatePickerDialog();


                    long orderdate = ConstantData.getDateToMillis(application.getDateFormat(), getText(letOrderDate.getEditText()));
                    long deliverydate = ConstantData.getDateToMillis(application.getDateFormat(), getText(letDeliveryDate.getEditText()));
                    if ((deliverydate < orderdate && orderdate != 0)) {
                        letOrderDate.setText(ConstantData.getCurrentDate(application.getDateFormat()));
                        setOrderDateDatePickerDialog();
                    }


                }
                letDeliveryDate.setTag(null);
            }

        });

        // Ship to
        shipToArray = new ArrayList<>();
        // The first entry, with an empty key, is the placeholder; the keys are what saveRecord
        // sends as ship_to.
        shipToArray.add(new Types("", "Select Ship To"));
        shipToArray.add(new Types("company", "Company Address"));
        shipToArray.add(new Types("project", "Project Address"));
        shipToArray.add(new Types("hold", "Hold"));
        shipToArray.add(new Types("customer_address", "Customer Address"));
        shipToArray.add(new Types("po_pick_up", "Pick Up"));
        shipToArray.add(new Types("directory_contact", "Directory Contact"));
        letShipTo.getSpinner().setItems(shipToArray);
        letShipTo.getSpinner().setShowHeader(true);
        letShipTo.getSpinner().setUseKey(true);

        // Each ship-to change hides the contact and pick-up rows. Company, project, hold, customer
        // address and the placeholder clear the address fields; directory contact shows the
        // contact row and clears the address; pick up shows the address row and keeps any typed
        // address, which saveRecord sends only for pick up.
        letShipTo.getSpinner().build(item -> {
            letShipTo.setText(item.getName());
            let_ship_to_contact.setVisibility(View.GONE);
            llPickupAddress.setVisibility(View.GONE);
            if (item.getKey().equals("customer_address") || item.getKey().equals("hold") || item.getKey().equals("project") || item.getKey().equals("company") || item.getKey().equals("")) {
                let_street.setText("");
                let_street2.setText("");
                let_city.setText("");
                let_state.setText("");
                let_zip.setText("");
            }
            if (item.getKey().equals("directory_contact")) {
                let_ship_to_contact.setVisibility(View.VISIBLE);
                let_street.setText("");
                let_street2.setText("");
                let_city.setText("");
                let_state.setText("");
                let_zip.setText("");
            }
            if (item.getKey().equals("po_pick_up")) {
                llPickupAddress.setVisibility(View.VISIBLE);
            }

        });

        // Payment terms

        invoiceTermList = new ArrayList<>();
        // Position 0 is a placeholder with no key; choosing it clears the term text below.
        Types types = new Types();
        types.setName("Select Term");
        invoiceTermList.add(types);

        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types types1 = new Types();
            types1.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            types1.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(types1);
        }

        // Same archived handling as the billing status, applied to the order's stored term.
        if (purchaseOrderData != null && !purchaseOrderData.getTerm_key().isEmpty() && !purchaseOrderData.getTerm_name().isEmpty()) {
            Types types1 = new Types();
            types1.setKey(purchaseOrderData.getTerm_key());
            types1.setType_id(purchaseOrderData.getTerm_id());
            if (!invoiceTermList.contains(types1)) {
                invoiceTermList.add(new Types(purchaseOrderData.getTerm_key(), purchaseOrderData.getTerm_name() + " (Archived)"));
            }
        }

        letPaymentTerms.getSpinner().setItems(invoiceTermList);
        letPaymentTerms.getSpinner().setShowHeader(true);
        letPaymentTerms.getSpinner().setUseKey(true);

        // The build callback installs the item-selected listener, then reapplies the supplier
        // label and the term choice. A single supplier with a term id selects that term and
        // returns, leaving selectTerm to the listener; otherwise the company default term is
        // selected and stored.
        letPaymentTerms.getSpinner().build(item -> {
            letPaymentTerms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        letPaymentTerms.setText(invoiceTermList.get(position).getName());
                        selectTerm = invoiceTermList.get(position).getKey();
                    } else {
                        letPaymentTerms.setText("");
                        selectTerm = invoiceTermList.get(position).getKey();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            if (selectedSupplier != null && !selectedSupplier.isEmpty()) {
                int count = selectedSupplier.size();
                StringBuilder names = new StringBuilder();
                String teameID = null;
                for (Employee emp : selectedSupplier.values()) {
                    String displayName = checkIsEmpty(emp.getCompany_name()) ? emp.getDisplay_name() : emp.getCompany_name();
                    if (names.length() > 0) names.append(", ");
                    names.append(displayName);
                    if (count == 1) teameID = emp.getTerm_id();
                }

                // More than two suppliers show a count, such as 3 Selected; one or two show the
                // names joined with a comma.
                letSupplier.setText(count > 2 ? count + " Selected" : names.toString());
                letSupplier.setEyeVisible(count == 1 && activity.hasReadAccessDirectorywithEnable("directories"));

                if (count == 1 && !checkIsEmpty(teameID)) {
                    for (int i = 0; i < invoiceTermList.size(); i++) {
                        if (invoiceTermList.get(i).getKey().equalsIgnoreCase(teameID)) {
                            letPaymentTerms.getSpinner().setSelection(i);
                            return;
                        }
                    }
                }
            }
            for (int i = 0; i < invoiceTermList.size(); i++) {
                if (invoiceTermList.get(i).getKey().equalsIgnoreCase(application.getDefault_term())) {
                    letPaymentTerms.getSpinner().setSelection(i);
                    selectTerm = invoiceTermList.get(i).getKey();
                    break;
                }
            }
        });

        try {
            if (purchaseOrderData != null) {
                String billing_status = "";
                for (int i = 0; i < BillingStatusList.size(); i++) {
                    Types types1 = BillingStatusList.get(i);
                    if (types1.getType_id().equalsIgnoreCase(purchaseOrderData.getBilling_status())) {
                        billing_status = types1.getKey();
                        break;
                    }
                }
                // A tag of 1 makes the submitted or received rules in the status callback keep
                // that date field's value the next time they run; the callback clears the tag
                // afterwards.
                letBillingStatus.getSpinner().setSelectedValue(purchaseOrderData.getBilling_status());
                if (billing_status.equalsIgnoreCase("po_submitted")) {
                    letOrderDate.setTag(1);
                }
                if (billing_status.equalsIgnoreCase("po_received")) {
                    letDeliveryDate.setTag(1);
                }
                letPaymentTerms.getSpinner().setSelectedValue(purchaseOrderData.getTerm_key());
                letShipTo.getSpinner().setSelectedValue(purchaseOrderData.getShip_to());
            } else {

                // New orders start on hold; billing_status gets that status's type id from the
                // activity so validation passes without a user pick.
                letBillingStatus.getSpinner().setSelectedValue("po_on_hold");

                billing_status = activity.getTypeId("po_on_hold");


                // Selects the default term for a new order; unlike supplierSelected, selectTerm is
                // left to the item-selected listener.
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types types1 = invoiceTermList.get(i);
                    if (types1.getKey().equalsIgnoreCase(application.getDefault_term())) {
                        letPaymentTerms.getSpinner().setSelection(i);
                        break;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives the attachment view the module and, when set, the project id; an existing order also
     * loads its stored files.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (purchaseOrderData != null) {
            editAttachmentView.setAttachments(getAttachmentList(purchaseOrderData.getAws_files()));
        }
    }


    /**
     * Shows the item source chooser. Each option acts directly on an existing order; for a new
     * order it stores a pending action and clicks the activity's save button, and saveRecord runs
     * the step after the server returns an order, because these steps use purchaseOrderData and
     * its purchase_order_id.
     */
    public void selectItem() {

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_item_sub_contracter);

        TextView txtAddItemtoEstimate = dialog.findViewById(R.id.txtAddItemtoEstimate);
        TextView txtImportItems = dialog.findViewById(R.id.txtImportItems);
        TextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
        TextView txtTaxTotal = dialog.findViewById(R.id.txtTaxTotal);
        View viewDiscount = dialog.findViewById(R.id.viewDiscount);
        TextView txtFreightCharge = dialog.findViewById(R.id.txtFreightCharge);
        TextView txtImportFromEstimate = dialog.findViewById(R.id.txtImportFromEstimate);
        TextView txtSov = dialog.findViewById(R.id.txtSov);

        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        txtDiscount.setVisibility(View.VISIBLE);
        viewDiscount.setVisibility(View.VISIBLE);

        // The estimate option is labelled with the estimates module's name, as Import from plus
        // that name.
        txtImportFromEstimate.setText("Import from " + application.getModule("estimates").getModule_name());

        txtFreightCharge.setOnClickListener(v -> {
            if (purchaseOrderData != null) {
                setfreightDailog();
            } else {

                action = "FreightCharge";
                activity.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtTaxTotal.setOnClickListener(v -> {
            if (purchaseOrderData != null) {
                showTaxTotalDialog();
            } else {
                action = "TaxTotal";
                activity.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtDiscount.setOnClickListener(v -> {
            if (purchaseOrderData != null) {
                showDiscountDialog();
            } else {

                action = "Discount";
                activity.SaveBtn.performClick();
            }
            dialog.cancel();
        });


        txtSov.setOnClickListener(v -> {
            if (purchaseOrderData != null) {
                importItemFromSOV();
            } else {
                action = "FromSOV";
                activity.SaveBtn.performClick();
            }
            dialog.cancel();
        });


        txtAddItemtoEstimate.setOnClickListener(v -> {
            if (purchaseOrderData != null) {
                addMannualItem();
            } else {
                action = "AddMannual";
                activity.SaveBtn.performClick();
            }
            dialog.cancel();
        });


        txtImportItems.setOnClickListener(v -> {
            if (purchaseOrderData != null) {
                importFromDatabase();
            } else {
                action = "FromDatabase";
                activity.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtImportFromEstimate.setOnClickListener(v -> {
            if (purchaseOrderData != null) {
                importFromEstimate();
            } else {
                action = "FromEstimate";
                activity.SaveBtn.performClick();
            }

            dialog.cancel();
        });

        btnCancle.setOnClickListener(v -> dialog.cancel());

        btnOk.setOnClickListener(v -> dialog.cancel());


        dialog.show();
    }

    /**
     * Asks for a discount amount. OK rejects an empty field, converts the amount to cents rounding
     * up, rejects zero or less, then posts it through addDiscount with is_discount_item; the OK
     * button stays disabled while the request is running.
     */
    public void showDiscountDialog() {
        letSubject.clearFocus();

        final Dialog dialog_name = new Dialog(activity);

        dialog_name.setCancelable(true);
        dialog_name.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_name.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_name.setContentView(R.layout.add_discount);
        // Makes the dialog full width.
        Objects.requireNonNull(dialog_name.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LanguageTextView tvDiscountAmount = dialog_name.findViewById(R.id.tvDiscountAmount);
        CustomEditText editAmount = dialog_name.findViewById(R.id.editDiscountAmt);
        dialog_name.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView okButton = dialog_name.findViewById(R.id.okbutton);
        TextView message_titleText = (TextView) dialog_name.findViewById(R.id.message_title_is);
        TextView Cancelbutton = (TextView) dialog_name.findViewById(R.id.Cancelbutton);

        editAmount.setFilters(new InputFilter[]{EditTextInputFilters.filter});
        // The label carries the currency sign, for example Discount Amount ($).
        tvDiscountAmount.setText("Discount Amount (" + currentCurrencySign + ")");

        // The title uses the module name plus Discount Item when a name exists, else the string
        // resource.
        if (menuModule != null && !menuModule.getModule_name().isEmpty()) {
            message_titleText.setText(menuModule.getModule_name() + " Discount Item");
        } else {
            message_titleText.setText(languageHelper.getStringFromId(R.string.txt_purchase_order_dicaount_item));
        }

        Cancelbutton.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Cancelbutton.post(dialog_name::dismiss);
        });
        okButton.setOnClickListener(v -> {
            String rate = editAmount.getText().toString().trim();
            if (rate.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, getString(R.string.txt_please_enter_discout), false);
                return;
            }
            okButton.setEnabled(false);
            okButton.setClickable(false);

            String amount = "";

            try {
                BigDecimal bigDecimal = new BigDecimal(editAmount.getText().toString().trim());
                // Cents rounded towards positive infinity: 12.341 becomes 1234.1 and then 1235;
                // 0.004 becomes 0.4 and then 1, so it passes the check below.
                bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (bigDecimal.doubleValue() <= 0) {
                    ContractorApplication.showToast(activity, getString(R.string.txt_please_enter_value_greater_then_zero), false);
                    okButton.setEnabled(true);
                    okButton.setClickable(true);
                    return;
                } else if (!checkIdIsEmpty(bigDecimal.toString())) {
                    amount = bigDecimal.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            addDiscount(amount, dialog_name, okButton, "is_discount_item");

        });


        dialog_name.show();
        editAmount.post(() -> showKeyboard(activity, editAmount));
    }

    /**
     * Same flow as the discount dialog for a tax item posted with is_tax_item, except that only
     * exactly zero is rejected: -2.505 becomes -250.5 and rounds up to -250, which is sent.
     */
    public void showTaxTotalDialog() {
        final Dialog dialog_name = new Dialog(activity);

        dialog_name.setCancelable(true);
        dialog_name.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_name.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_name.setContentView(R.layout.tax_total_dailog);
        TextView message_titleText = (TextView) dialog_name.findViewById(R.id.message_title_is);
        CustomEditText editAmount = (CustomEditText) dialog_name.findViewById(R.id.editDiscountAmt);
        editAmount.requestFocus();
        dialog_name.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView okButton = dialog_name.findViewById(R.id.okbutton);
        TextView Cancelbutton = (TextView) dialog_name.findViewById(R.id.Cancelbutton);
        message_titleText.setText(menuModule.getModule_name() + " Tax Item");
        editAmount.setFilters(new InputFilter[]{EditTextInputFilters.filter});
        Cancelbutton.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Cancelbutton.post(dialog_name::dismiss);
        });
        okButton.setOnClickListener(v -> {
            String rate = editAmount.getText().toString().trim();
            if (rate.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, getString(R.string.txt_enter_tax_amount), false);
            } else {
                okButton.setEnabled(false);
                okButton.setClickable(false);

                String amount = "";
                try {
                    BigDecimal bigDecimal = new BigDecimal(editAmount.getText().toString().trim());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (bigDecimal.doubleValue() == 0) {
                        ContractorApplication.showToast(activity, getString(R.string.txt_please_enter_amount_with_value), false);
                        okButton.setEnabled(true);
                        okButton.setClickable(true);
                        return;
                    } else if (!checkIdIsEmpty(bigDecimal.toString())) {
                        amount = bigDecimal.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addDiscount(amount, dialog_name, okButton, "is_tax_item");

            }
        });
        dialog_name.show();
        editAmount.post(() -> showKeyboard(activity, editAmount));
    }


    /**
     * Collects items already linked to a budget or estimate into itemsListSelected and
     * tempEstItems, keyed for the picker: new items by item_id, saved ones by
     * reference_module_item_id. It publishes the map through ConstantData and opens the estimate
     * item picker, whose answer arrives under ESTIMATE_RESULT_CODE.
     */
    private void importFromEstimate() {
        itemsListSelected = new LinkedHashMap<>();
        tempEstItems = new ArrayList<>();
        for (int i = 0; i < purchaseOrderItems.size(); i++) {
            ProjectEstimateItemsData item = purchaseOrderItems.get(i);
            if (!BaseActivity.checkIdIsEmpty(item.getProject_budget_item_id())) {
                if (item.isNew()) {
                    // New budget-linked items have item_id overwritten with reference_item_id on
                    // the item itself, so the key matches the picker's id.
                    item.setItem_id(item.getReference_item_id());
                    itemsListSelected.put(item.getItem_id(), item);
                } else {
                    itemsListSelected.put(item.getReference_module_item_id(), item);
                }
                tempEstItems.add(item);
            } else if (!BaseActivity.checkIdIsEmpty(item.getEstimate_id())) {
                if (item.isNew()) {
                    itemsListSelected.put(item.getItem_id(), item);
                } else {
                    itemsListSelected.put(item.getReference_module_item_id(), item);
                }
                tempEstItems.add(item);
            }
        }
        ConstantData.invoiceItemsListSelected = itemsListSelected;
        Intent intent = new Intent(activity, AddSubContracteEstimentItem.class);
        // With no project selected this throws, the exception is printed, and the intent goes
        // without project_id.
        try {
            intent.putExtra("project_id", selectedProject.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("module_id", menuModule.getModule_id());
        intent.putExtra("submodualvisible", true);
        startActivityForResult(intent, ESTIMATE_RESULT_CODE);
    }


    /**
     * Collects items that came from the item database, meaning those with a reference_item_id and
     * no estimate or budget link. Each becomes an ImportData through a Gson copy keyed by
     * reference_item_id, and items with an empty item_id are marked enabled. The map goes to the
     * import screen through ConstantData, and a result code of 251 there triggers
     * setimporterValue.
     */
    private void importFromDatabase() {
        seletedHashMapImportData = new LinkedHashMap<>();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < purchaseOrderItems.size(); i++) {
            ProjectEstimateItemsData item = purchaseOrderItems.get(i);
            if (!BaseActivity.checkIdIsEmpty(item.getReference_item_id()) && BaseActivity.checkIdIsEmpty(item.getEstimate_id()) && BaseActivity.checkIdIsEmpty(item.getProject_budget_item_id())) {
                ImportData data = new Gson().fromJson(new Gson().toJson(item), ImportData.class);
                data.setId(item.getReference_item_id());
                data.setItem_id(item.getReference_item_id());
                data.setName(item.getSubject());
                data.setReference_item_id(item.getReference_item_id());
                if (item.getItem_id().equals("")) {
                    data.setEnable(true);
                }
                tempDBItems.add(item);
                seletedHashMapImportData.put(item.getReference_item_id(), data);
            }
        }
        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        Intent intent = new Intent(activity, AddImport.class);
        // isForceAdd comes from the user's access to the purchase orders module.
        intent.putExtra("isForceAdd", hasAccessWithEnable("purchase_orders"));
        intent.putExtra("screen", "purchaseOrder");
        intent.putExtra("FactorMu", true);
        if (selectedProject != null && !BaseActivity.checkIdIsEmpty(selectedProject.getId())) {
            intent.putExtra("projectId", selectedProject.getId());
        } else {
            intent.putExtra("projectId", "");
        }
        startActivityForResult(intent, DATABASE_RESULT_CODE);
    }

    /**
     * Same flow as the discount dialog for a freight charge posted with is_freight_charge_item;
     * zero or less is rejected.
     */
    public void setfreightDailog() {
        final Dialog dialog_name = new Dialog(activity);

        dialog_name.setCancelable(true);
        dialog_name.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_name.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_name.setContentView(R.layout.freight_chnage);
        CustomEditText editAmount = dialog_name.findViewById(R.id.editDiscountAmt);
        editAmount.requestFocus();
        dialog_name.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView okButton = dialog_name.findViewById(R.id.okbutton);
        LanguageTextView message_titleText = dialog_name.findViewById(R.id.message_title_is);
        TextView Cancelbutton = dialog_name.findViewById(R.id.Cancelbutton);

        if (menuModule != null && !menuModule.getModule_name().isEmpty()) {
            message_titleText.setText(menuModule.getModule_name() + " Freight Charge Item");
        } else {
            message_titleText.setText(languageHelper.getStringFromId(R.string.txt_purchase_order_freight_charge_item));
        }
        editAmount.setFilters(new InputFilter[]{EditTextInputFilters.filter});
        Cancelbutton.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Cancelbutton.post(dialog_name::dismiss);
        });
        okButton.setOnClickListener(v -> {
            String discount = editAmount.getText().toString().trim();
            String amount = "";
            if (discount.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, getString(R.string.txt_please_enter_freight_charge), false);
            } else {
                okButton.setEnabled(false);
                okButton.setClickable(false);
                try {
                    BigDecimal bigDecimal = new BigDecimal(editAmount.getText().toString().trim());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (bigDecimal.doubleValue() <= 0) {
                        ContractorApplication.showToast(activity, getString(R.string.txt_please_enter_amount_with_value), false);
                        okButton.setClickable(true);
                        okButton.setEnabled(true);
                        return;
                    } else if (!checkIdIsEmpty(bigDecimal.toString())) {
                        amount = bigDecimal.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addDiscount(amount, dialog_name, okButton, "is_freight_charge_item");

            }
        });

        dialog_name.show();
        editAmount.post(() -> showKeyboard(activity, editAmount));
    }

    /**
     * Like importFromEstimate, but new linked items keep their item_id and copy it into
     * reference_item_id, and saved budget items are keyed by budget_item_id. The project id is
     * passed unless it equals 0, and the answer arrives under SOV_RESULT_CODE.
     */
    private void importItemFromSOV() {
        itemsListSelected = new LinkedHashMap<>();
        tempEstItems = new ArrayList<>();
        for (int i = 0; i < purchaseOrderItems.size(); i++) {
            ProjectEstimateItemsData item = purchaseOrderItems.get(i);
            if (!BaseActivity.checkIdIsEmpty(item.getProject_budget_item_id())) {
                if (item.isNew()) {
                    item.setReference_item_id(item.getItem_id());
                    itemsListSelected.put(item.getItem_id(), item);
                } else {
                    itemsListSelected.put(item.getBudget_item_id(), item);
                }
                tempEstItems.add(item);
            } else if (!BaseActivity.checkIdIsEmpty(item.getEstimate_id())) {
                if (item.isNew()) {
                    item.setReference_item_id(item.getItem_id());
                    itemsListSelected.put(item.getItem_id(), item);
                } else {
                    itemsListSelected.put(item.getReference_module_item_id(), item);
                }
                tempEstItems.add(item);
            }
        }
        ConstantData.invoiceItemsListSelected = itemsListSelected;
        Intent intent = new Intent(activity, AddPurchaseOrderSOVItem.class);
        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("0")) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        intent.putExtra("module_id", menuModule.getModule_id());
        startActivityForResult(intent, SOV_RESULT_CODE);
    }

    /**
     * Opens the item editor for a new manual item of this order, passing the order id under
     * estimate_id; needs purchaseOrderData, so for a new order it runs only after saveRecord. The
     * editor answers under EDIT_ITEM_RESULT_CODE.
     */
    private void addMannualItem() {
        Intent intent = new Intent(activity, AddItemPurchaseOrder.class);
        intent.putExtra("estimate_id", purchaseOrderData.getPurchase_order_id());
        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("0")) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        startActivityForResult(intent, EDIT_ITEM_RESULT_CODE);
    }


    /**
     * Returns early when the views are not bound. Attachments and notes see every result first,
     * and isBaseOpen is cleared for any result so the next picker can open; then the request code
     * picks the handler. The picker screens use result code 10 to confirm.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (editAttachmentView == null)
            return;
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        switch (requestCode) {
            // Ship-to contact: with single selection the static map holds at most one entry, which
            // becomes the contact; an empty map clears it. The static map is replaced afterwards
            // so the next picker starts clean.
            case 1800: {
                if (resultCode == 10) {
                    try {
                        isSaveChagnes = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedShipToContact = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedShipToContact = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedShipToContact != null) {
                        let_ship_to_contact.setText(selectedShipToContact.getDisplay_name());
                    } else {
                        let_ship_to_contact.setText("");
                    }
                }
                break;
            }
            // Suppliers: the returned static map becomes selectedSupplier and ConstantData gets a
            // new map, so the two no longer share an object. On any other result the checkbox is
            // set to the opposite of isMultiSuppiler and isMultiSuppiler follows it.
            case 1700: {

                if (resultCode == 10) {
                    try {
                        isSaveChagnes = true;
                        selectedSupplier = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        supplierSelected();
                        letSupplier.setEyeVisible(selectedSupplier.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories") || false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    checkboxMultiple.setChecked(!isMultiSuppiler);

                    isMultiSuppiler = checkboxMultiple.isChecked();

                }
                break;
            }
            // Item editor results: 3 replaces the item at the returned position; 10 adds each
            // returned item that isItemAvailable does not find already; DELETED_SUCCESS removes an
            // unsaved item by position and a saved one by item id. Each path refreshes the list,
            // totals and any open preview.
            case EDIT_ITEM_RESULT_CODE: {
                if (data != null) {
                    try {

                        if (resultCode == 3) {
                            if (data.hasExtra("position")) {
                                isApiCall = true;
                                isSaveChagnes = true;
                                int position = data.getIntExtra("position", -1);
                                ProjectEstimateItemsData data1 = (ProjectEstimateItemsData) data.getSerializableExtra("data");
                                if (position != -1 && data1 != null) {
                                    purchaseOrderItems.set(position, data1);
                                    updateItems();
                                    refreshPreviewMode();
                                }


                            }
                        } else if (resultCode == 10) {

                            ArrayList<ProjectEstimateItemsData> items = (ArrayList<ProjectEstimateItemsData>) data.getSerializableExtra("data");
                            if (items != null) {
                                isApiCall = true;
                                for (int i = 0; i < items.size(); i++) {
                                    if (!isItemAvailable(items.get(i))) {
                                        purchaseOrderItems.add(items.get(i));
                                        isSaveChagnes = true;
                                    }
                                }

                                updateItems();
                                refreshPreviewMode();

                            }
                        } else if (resultCode == ResultCodes.DELETED_SUCCESS) {
                            isApiCall = true;
                            isSaveChagnes = true;
                            int position = data.getIntExtra("position", -1);
                            if (position != -1) {
                                if (BaseActivity.checkIdIsEmpty(purchaseOrderItemsAdaptor.getItem(position).getItem_id())) {
                                    removeItem(position);
                                } else {
                                    removeItem(purchaseOrderItemsAdaptor.getItem(position));
                                }
                                refreshPreviewMode();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Schedule-of-values result: each returned item is removed from the tempEstItems
            // snapshot (by equals) and added unless already present, and the snapshot's leftovers
            // are removed from the order. For example, with A and B on the order and A and C
            // returned, the snapshot keeps B, C is added and B removed, leaving A and C.
            case SOV_RESULT_CODE: {

                if (resultCode == Activity.RESULT_OK) {
                    isSaveChagnes = true;
                    if (data != null && data.hasExtra("data")) {
                        HashMap<String, ProjectEstimateItemsData> itemsMap = (HashMap<String, ProjectEstimateItemsData>) data.getSerializableExtra("data");
                        if (itemsMap != null && !itemsMap.isEmpty()) {
                            for (String key : itemsMap.keySet()) {
                                ProjectEstimateItemsData item = itemsMap.get(key);
                                if (item != null) {
                                    tempEstItems.remove(item);
                                    if (!isItemAvailable(item)) {
                                        purchaseOrderItems.add(item);
                                    }

                                }
                            }
                        }
                        purchaseOrderItems.removeAll(tempEstItems);
                        updateItems();
                    }
                }
                break;
            }

            // The import screen confirms with 251; the chosen items are read from
            // ConstantData.selectedImport in setimporterValue.
            case DATABASE_RESULT_CODE: {
                if (resultCode == 251) {
                    isSaveChagnes = true;
                    setimporterValue();
                }
                break;
            }
            // The estimate picker writes its selection back into
            // ConstantData.invoiceItemsListSelected, which is read and reset here; the same
            // snapshot logic as the schedule-of-values case then adds new picks and drops
            // deselected items.
            case ESTIMATE_RESULT_CODE: {
                if (resultCode == 3) {
                    HashMap<String, ProjectEstimateItemsData> itemMap = ConstantData.invoiceItemsListSelected;
                    ConstantData.invoiceItemsListSelected = new LinkedHashMap<>();
                    if (itemMap != null && !itemMap.isEmpty()) {
                        for (String key : itemMap.keySet()) {
                            tempEstItems.remove(itemMap.get(key));
                            if (!isItemAvailable(itemMap.get(key))) {
                                purchaseOrderItems.add(itemMap.get(key));
                            }
                        }
                    }
                    isSaveChagnes = true;
                    purchaseOrderItems.removeAll(tempEstItems);
                    updateItems();
                }
                break;
            }

            // The chosen project comes through the application intent map under project_data,
            // which is removed once read. A project with an id updates the text and the attachment
            // project, and for a new order its default tax rate replaces the whole tax selection;
            // otherwise the project is cleared. isSaveChagnes is not set, so isSaveChanges only
            // sees this through project_id.
            case 200: {
                if (resultCode == 10) {
                    if (data.hasExtra("ProjectSelection")) {
                        if (application.getIntentMap().containsKey("project_data")) {
                            selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                            application.getIntentMap().remove("project_data");
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                letProject.setText(selectedProject.getProject_name());
                                editAttachmentView.setProject_id(selectedProject.getId());
                                if (purchaseOrderData == null && !checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                                    TaxRateData taxRateData = new TaxRateData();
                                    taxRateData.setTax_id(selectedProject.getDefault_tax_rate_id());
                                    taxRateData.setTax_name(selectedProject.getDefault_tax_name());
                                    taxRateData.setTax_rate(selectedProject.getDefault_tax_rate());
                                    taxRateData.setIs_reversible(selectedProject.getIs_reversible());
                                    taxRateDataHashMap = new LinkedHashMap<>();
                                    taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
                                    texRateSelected();
                                }
                            } else {
                                selectedProject = null;
                                letProject.setText("");
                                editAttachmentView.setProject_id("");
                            }
                        }
                    }
                }
                break;
            }
            // From result: the single entry of the static map becomes selectedCustomerFrom and the
            // field text; an empty map clears From and hides the eye.
            case 101: {
                if (resultCode == 10) {
                    try {
                        isSaveChagnes = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomerFrom = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedCustomerFrom = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (selectedCustomerFrom != null) {
                            selectFrom = selectedCustomerFrom.getUser_id();
                            letFrom.setText(selectedCustomerFrom.getDisplay_name());
                            letFrom.setEyeVisible(!checkIsEmpty(letFrom) && activity.hasReadAccessDirectorywithEnable("directories") || false);
                        } else {
                            selectFrom = "";
                            letFrom.setText("");
                            letFrom.setEyeVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            }
            // Tax result: a LinkedHashMap is also an instanceof HashMap, so any map result is
            // copied into a new LinkedHashMap in the first branch. The else branch is reached only
            // for a missing or non-map extra, and a null there becomes an empty map, which clears
            // the tax.
            case 222: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    isSaveChagnes = true;
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                        HashMap<String, TaxRateData> taxMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        taxRateDataHashMap.putAll(taxMap);
                    } else {
                        taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    }
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                    }
                    texRateSelected();
                }
                break;
            }
            // The contact detail screen returns RESULT_OK, and then the whole edit activity
            // finishes.
            case 202: {
                if (resultCode == Activity.RESULT_OK) {
                    activity.finish();
                }
                break;
            }
        }

    }

    /**
     * Returns true when the list holds an item with the same non-empty item_id or
     * reference_item_id, compared without case.
     */
    private boolean isItemAvailable(ArrayList<ProjectEstimateItemsData> tempItemsList, ProjectEstimateItemsData item) {
        for (int j = 0; j < tempItemsList.size(); j++) {
            ProjectEstimateItemsData estimateItemsData = tempItemsList.get(j);
            if (!BaseActivity.checkIdIsEmpty(item.getItem_id()) && !BaseActivity.checkIdIsEmpty(estimateItemsData.getItem_id())
                    && estimateItemsData.getItem_id().equalsIgnoreCase(item.getItem_id())) {
                return true;
            }
            if (!BaseActivity.checkIdIsEmpty(item.getReference_item_id()) && !BaseActivity.checkIdIsEmpty(estimateItemsData.getReference_item_id())
                    && estimateItemsData.getReference_item_id().equalsIgnoreCase(item.getReference_item_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Duplicate check against purchaseOrderItems. A matching non-empty item_id always counts; a
     * matching reference_item_id counts only when the incoming item has no estimate_id or both
     * items share a non-empty section_id. So reference R on the order in section S1 does not block
     * an estimate item with reference R from section S2.
     */
    private boolean isItemAvailable(ProjectEstimateItemsData item) {

        for (int j = 0; j < purchaseOrderItems.size(); j++) {
            ProjectEstimateItemsData estimateItemsData = purchaseOrderItems.get(j);
            if (!BaseActivity.checkIdIsEmpty(item.getItem_id()) && !BaseActivity.checkIdIsEmpty(estimateItemsData.getItem_id())
                    && estimateItemsData.getItem_id().equalsIgnoreCase(item.getItem_id())) {
                return true;
            }
            if (!BaseActivity.checkIdIsEmpty(item.getReference_item_id()) && !BaseActivity.checkIdIsEmpty(estimateItemsData.getReference_item_id())
                    && estimateItemsData.getReference_item_id().equalsIgnoreCase(item.getReference_item_id()) && (BaseActivity.checkIdIsEmpty(item.getEstimate_id()) || (!BaseActivity.checkIdIsEmpty(estimateItemsData.getSection_id()) && !BaseActivity.checkIdIsEmpty(item.getSection_id()) && estimateItemsData.getSection_id().equalsIgnoreCase(item.getSection_id())))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Merges the import screen's choices. Each choice is matched by a probe carrying only
     * reference_item_id, both for removal from tempDBItems and for the contains check, so matching
     * rests on ProjectEstimateItemsData.equals. Choices not on the order become new items, and the
     * leftovers in tempDBItems, the items the user deselected, are then removed.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                ImportData data = ConstantData.selectedImport.get(i);
                ProjectEstimateItemsData data2 = new ProjectEstimateItemsData();
                data2.setReference_item_id(data.getId());
                tempDBItems.remove(data2);
                if (!purchaseOrderItems.contains(data2)) {
                    data2 = new ProjectEstimateItemsData();
                    data2.setCompany_id(data.getCompany_id());
                    data2.setReference_item_id(data.getId());
                    data2.setUnit_cost(data.getUnit_cost());
                    data2.setUnit(data.getUnit());
                    data2.setMarkup(data.getMarkup());
                    data2.setSubject(data.getName());
                    data2.setCompany_id(data.getCompany_id());
                    data2.setItem_type(data.getItem_type());
                    data2.setCost_code_name(data.getCost_code_name());
                    data2.setCost_code(data.getCost_code());
                    data2.setCost_code_id(data.getCost_code_id());
                    data2.setHidden_markup(data.getHidden_markup());
                    // New imported items get project_budget_item_id 0, both markup-percentage
                    // flags set to 1 and isNew true; the total comes from getTotalFromImportItem.
                    data2.setProject_budget_item_id("0");
                    data2.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    data2.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(i), false));
                    data2.setIs_makrup_percentage("1");
                    data2.setIs_markup_percentage("1");
                    data2.setNew(true);
                    data2.setNotes(data.getInternal_notes());
                    data2.setInternal_notes(data.getInternal_notes());
                    data2.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    data2.setSku(data.getSku());
                    data2.setApply_global_tax(data.getApply_global_tax());
                    purchaseOrderItems.add(data2);
                }
            }
            purchaseOrderItems.removeAll(tempDBItems);
            updateItems();
        }
    }

    /**
     * Server data may give a null list; an empty list is used instead before refreshing.
     */
    private void setUpItems() {
        if (purchaseOrderItems == null) {
            purchaseOrderItems = new ArrayList<>();
        }
        updateItems();

    }

    /**
     * Refreshes the adapter, passing false for approved or paid orders and true otherwise, then
     * recalculates totals; the total and item block are hidden when the list is empty.
     */
    private void updateItems() {

        if (purchaseOrderData != null && (purchaseOrderData.getBilling_status().equalsIgnoreCase(activity.getTypeId("po_approved")) || purchaseOrderData.getBilling_status().equalsIgnoreCase(activity.getTypeId("po_paid")))) {
            purchaseOrderItemsAdaptor.doRefresh(purchaseOrderItems, false);
        } else {
            purchaseOrderItemsAdaptor.doRefresh(purchaseOrderItems, true);
        }
        calculateTotal();
        if (purchaseOrderItems.isEmpty()) {
            tvTotal.setVisibility(View.GONE);
            ll_items.setVisibility(View.GONE);
        } else {
            tvTotal.setVisibility(View.VISIBLE);
            ll_items.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up the tax rates as percentages and the item totals converted from cents. Only items
     * with apply_global_tax 1 are taxed, and their tax goes into the total only when
     * is_reversible_tax is empty. Example: items of 10000 and 5000 cents, the first taxable, rates
     * 5 and 3: sub total 150.00, tax 8.00, total 158.00, or 150.00 when reversible.
     */
    public void calculateTotal() {
        String subtax = "0.00";
        double totalTex = 0;
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData = taxRateDataHashMap.get(key);
                double texRate = 0;
                if (taxRateData != null) {
                    try {
                        // A rate that does not parse counts as 0.
                        texRate = Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                totalTex = totalTex + texRate;
            }
        }

        if (purchaseOrderItems != null) {
            double total = 0, subTotal = 0, subApplyTotal = 0;
            for (int i = 0; i < purchaseOrderItems.size(); i++) {
                double singlePrice = 0;
                try {
                    // item totals are stored in cents
                    singlePrice = BaseActivity.getRoundedValueDouble(new BigDecimal(purchaseOrderItems.get(i).getTotal()).divide(new BigDecimal(100)).doubleValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + singlePrice;
                subTotal = subTotal + singlePrice;
                if (purchaseOrderItems.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    subApplyTotal = subApplyTotal + singlePrice;

                    if (checkIdIsEmpty(is_reversible_tax)) {
                        total = total + (singlePrice * totalTex / 100);
                    }
                }
            }
            try {
                subtax = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subtax));
            try {
                subtax = BaseActivity.getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
                subtax = "0.00";
            }
            tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subtax));
            // The rounded total is kept in the view's tag for getTotal and passed to the
            // activity's payment handling.
            tvTotal.setTag(subtax);
            activity.setHandlePayment(subtax);

            double texTotal = subApplyTotal * totalTex / 100;
            String tex = "0.00";
            try {
                tex = BaseActivity.getRoundedValue(texTotal);
                tex = CustomNumberFormat.formatValue(tex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            let_tax_amount.setGrayColor();
            // The tax amount is blank when no rate is selected or there are no items.
            if (checkIsEmpty(let_tax_rate) || purchaseOrderItems.isEmpty()) {
                let_tax_amount.setText("");
            } else {
                let_tax_amount.setText(tex);
            }

        } else {
            tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");
            tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
        // The label shows Detail (Reversible) when the reversible flag is set.
        if (checkIdIsEmpty(is_reversible_tax)) {
            tv_tax_detail.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail"));
        } else {
            tv_tax_detail.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail (Reversible)"));
        }

    }

    /**
     * Returns the total saved in the tag, or 0.00 when the tag is not yet set and toString throws.
     */
    public String getTotal() {
        String total = "0.00";
        try {
            total = tvTotal.getTag().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Fills every view from purchaseOrderData: supplier approval text, multi-supplier mode,
     * address, dates, suppliers, add-item visibility, ship-to contact, project, taxes, items, From
     * and created-by. It runs from initViews and again after each save that has a pending action,
     * with selectedSupplier rebuilt so old entries do not linger.
     */
    private void updateView() {
        if (purchaseOrderData != null) {

            selectedSupplier = new LinkedHashMap<>();
            is_reversible_tax = purchaseOrderData.getIs_reversible_tax();
            selectTerm = purchaseOrderData.getTerm_key();
            billing_status = purchaseOrderData.getBilling_status();
            // Approval text appears for accept, reject or Decline, any case, as the status word,
            // the supplier name, then date and time on the next line and the IP address on a third
            // line when present; any other status hides the block.
            if (!BaseActivity.checkIsEmpty(purchaseOrderData.getSupplier_status())) {
                llOnlineApproval.setVisibility(View.VISIBLE);
                if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("accept")) {

                    String info = "Accepted: " + purchaseOrderData.getSupp_name() + "\n" + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
                    if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                        info += "\n" + purchaseOrderData.getIp_address();
                    }
                    letOnlineApproval.setText(info);

                } else if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("reject")) {

                    String info = "Rejected: " + purchaseOrderData.getSupp_name() + "\n" + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
                    if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                        info += "\n" + purchaseOrderData.getIp_address();
                    }
                    letOnlineApproval.setText(info);

                } else if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("Decline")) {

                    String info = "Declined: " + purchaseOrderData.getSupp_name() + "\n" + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
                    if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                        info += "\n" + purchaseOrderData.getIp_address();
                    }
                    letOnlineApproval.setText(info);

                } else {
                    llOnlineApproval.setVisibility(View.GONE);
                }
            } else {
                llOnlineApproval.setVisibility(View.GONE);
            }

            // A non-empty is_multiple_suppliers value puts the form in multi-supplier mode.
            if (!checkIdIsEmpty(purchaseOrderData.getIs_multiple_suppliers())) {
                isMultiSuppiler = true;
                checkboxMultiple.setChecked(true);
            } else {
                isMultiSuppiler = false;
                checkboxMultiple.setChecked(false);
            }
            let_street.setText(purchaseOrderData.getAddress1());
            let_street2.setText(purchaseOrderData.getAddress2());
            let_city.setText(purchaseOrderData.getCity());
            let_state.setText(purchaseOrderData.getState());
            let_zip.setText(purchaseOrderData.getZip());
            mle_notes.setText(purchaseOrderData.getNotes());
            letDate.setText(purchaseOrderData.getOrder_date());
            letOrderDate.setText(purchaseOrderData.getPo_order_date());
            letDeliveryDate.setText(purchaseOrderData.getDelivery_date());
            letReferenceHash.setText(purchaseOrderData.getReference_id());
            letFobPoint.setText(purchaseOrderData.getFob_point());
            letPoHash.setText(purchaseOrderData.getPurchase_order());
            letSubject.setText(purchaseOrderData.getSubject());
            letShippedVia.setText(purchaseOrderData.getShip_via());
            // Multiple suppliers come from the details list; a single supplier is rebuilt from the
            // flat supplier fields. Both are keyed by SelectDirectory.getUserId.
            if (isMultiSuppiler) {
                ArrayList<Employee> list = purchaseOrderData.getMultiple_supplier_details();
                for (int i = 0; i < list.size(); i++) {
                    selectedSupplier.put(SelectDirectory.getUserId(list.get(i)), list.get(i));
                }
            } else {

                Employee employee = new Employee();
                employee.setDisplay_name(purchaseOrderData.getSupplier_name());
                employee.setCompany_name(purchaseOrderData.getSupplier_company_name());
                employee.setUser_id(purchaseOrderData.getSupplier_id());
                employee.setContact_id(purchaseOrderData.getSupplier_contact_id());
                selectedSupplier.put(SelectDirectory.getUserId(employee), employee);
            }
            supplierSelected();

            // Approved or paid orders hide Add Item, and onPurchaseOrderItemClick reads that
            // visibility to open rows read-only.
            if (purchaseOrderData.getBilling_status().equalsIgnoreCase(activity.getTypeId("po_approved")) || purchaseOrderData.getBilling_status().equalsIgnoreCase(activity.getTypeId("po_paid"))) {
                llAddItem.setVisibility(View.GONE);
            } else {
                llAddItem.setVisibility(View.VISIBLE);
            }
            if (!checkIdIsEmpty(purchaseOrderData.getShip_to_contact())) {
                selectedShipToContact = new Employee();
                selectedShipToContact.setDisplay_name(purchaseOrderData.getShip_to_contact_name());
                selectedShipToContact.setUser_id(purchaseOrderData.getShip_to_contact());
                let_ship_to_contact.setText(purchaseOrderData.getShip_to_contact_name());
            }
            // A project id of empty or 0 means the order has no project.
            if (purchaseOrderData != null && !purchaseOrderData.getProject_id().isEmpty() && !purchaseOrderData.getProject_id().equalsIgnoreCase("0")) {
                selectedProject = new ProjectData();
                selectedProject.setProject_name(purchaseOrderData.getProject_name());
                selectedProject.setProject_id(purchaseOrderData.getProject_id());
                selectedProject.setId(purchaseOrderData.getProject_id());
                letProject.setText(selectedProject.getProject_name());
            } else {
                letProject.setText("");
            }
            // The tax map is rebuilt from the order, and texRateSelected then overwrites
            // is_reversible_tax from these taxes.
            ArrayList<TaxRateData> taxRateData = purchaseOrderData.getTaxes();
            taxRateDataHashMap = new LinkedHashMap<>();
            for (int i = 0; i < taxRateData.size(); i++) {
                taxRateDataHashMap.put(taxRateData.get(i).getTax_id(), taxRateData.get(i));
            }
            texRateSelected();

            purchaseOrderItems = purchaseOrderData.getItems();
            setUpItems();

            letFrom.setText(purchaseOrderData.getOrder_from_username());

            letFrom.setEyeVisible(!checkIsEmpty(letFrom) && activity.hasReadAccessDirectorywithEnable("directories") || false);
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setUser_id(purchaseOrderData.getOrder_from());
            selectedCustomerFrom.setDisplay_name(purchaseOrderData.getOrder_from_username());
            tvCreatedBy.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(), purchaseOrderData.getTime_added(),
                    purchaseOrderData.getEmp_username()));
            tv_created_by2.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(), purchaseOrderData.getTime_added(),
                    purchaseOrderData.getEmp_username()));
            if (!checkIsEmpty(letSupplier) && selectedSupplier.size() <= 1) {
                letSupplier.setEyeVisible(selectedSupplier.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories") || false);
            } else {
                letSupplier.setEyeVisible(false);
            }
        }
        setAttachments();
        // An empty signature hides the block; otherwise the signature image is loaded into
        // iv_signature.
        if (purchaseOrderData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(activity, GlideHelper.Type.signature, purchaseOrderData.getSignature(), iv_signature, null);
        }
    }


    /**
     * Shows the selected taxes as name and rate: for example rates 8.50 and 5 give Name (8.5%),
     * Name (5%). With more than two taxes the loop is skipped, so the text and reversible flag
     * keep their earlier values. The field is locked for approved or paid orders, and totals are
     * recalculated.
     */
    public void texRateSelected() {
        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {
                try {
                    String comaTxe = "";
                    for (String key : taxRateDataHashMap.keySet()) {
                        String taxRate = "0.00";
                        TaxRateData taxRateData = taxRateDataHashMap.get(key);
                        if (taxRateData != null) {
                            try {
                                // The reversible flag ends up as the value of the last tax in the
                                // map.
                                is_reversible_tax = taxRateData.getIs_reversible();
                                double texRate = Double.parseDouble(taxRateData.getTax_rate());
                                taxRate = String.valueOf(texRate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // String.valueOf on a double always contains a dot, so trailing zeros and
                        // then a trailing dot are stripped: 5.0 becomes 5, and 8.50 parsed to 8.5
                        // stays 8.5.
                        if (taxRate.contains(".")) {
                            taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        if (taxRateData != null) {
                            if (comaTxe.equalsIgnoreCase("")) {
                                if (taxRate.contains(".")) {
                                    taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                                }
                                comaTxe = taxRateData.getTax_name() + " (" + taxRate + "%)";
                            } else {
                                if (taxRate.contains(".")) {
                                    taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                                }
                                comaTxe = comaTxe + ", " + taxRateData.getTax_name() + " (" + taxRate + "%)";
                            }
                        }
                        // Set on every pass, so the text ends as the full joined list after the
                        // last tax.
                        let_tax_rate.setText(comaTxe);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            let_tax_rate.setText("");
            is_reversible_tax = "";
        }
        if (purchaseOrderData != null && (purchaseOrderData.getBilling_status().equalsIgnoreCase(activity.getTypeId("po_approved")) || purchaseOrderData.getBilling_status().equalsIgnoreCase(activity.getTypeId("po_paid")))) {
            let_tax_rate.setEnabled(false);
            let_tax_rate.setArrowVisible(false);
            let_tax_rate.setGrayColor();
        } else {
            let_tax_rate.setEnabled(true);
            let_tax_rate.setArrowVisible(true);
            let_tax_rate.removeGrayColor();
        }
        calculateTotal();
    }

    /**
     * Creates the adapter once and attaches it only when the recycler has none, so repeated calls
     * do not add a second drag helper; the adapter gets the touch helper so rows can be dragged to
     * reorder.
     */
    private void initAdapter() {
        if (purchaseOrderItemsAdaptor == null) {
            purchaseOrderItemsAdaptor = new PurchaseOrderItemsAdaptor(activity, this);
        }
        if (rvPurchaseOrderItem.getAdapter() == null) {

            rvPurchaseOrderItem.setLayoutManager(new LinearLayoutManager(activity));
            rvPurchaseOrderItem.setAdapter(purchaseOrderItemsAdaptor);

            /**
             * This is item move
             * */
            ItemMoveCallback callback = new ItemMoveCallback(purchaseOrderItemsAdaptor);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(rvPurchaseOrderItem);
            purchaseOrderItemsAdaptor.setTouchHelper(touchHelper);

        }
    }

    /**
     * Loads the module's custom id and custom field settings through the activity, then stores the
     * custom fields on the activity and reapplies setModuleSettings so the PO number field
     * reflects them.
     */
    private void getModuleSetting(boolean data) {
        activity.getDBIDSettings(activity.menuModule, "is_custom_purchase_order_id", data, (message, customFields) -> {
            activity.setCustomFields(customFields);
            setModuleSettings();
        });
    }

    /**
     * Loads the full project under a progress dialog. On success the project object is replaced,
     * and when it has a default tax rate that rate becomes the only selected tax. A failure only
     * hides the dialog.
     */
    private void getProjectDetail() {
        /**
         * Get project data from api
         */
        if (selectedProject != null && !selectedProject.getId().isEmpty()) {
            try {
                startprogressdialog();
                mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), selectedProject.getId(), application.getUser_id(),
                        "project").enqueue(new Callback<ProjectAddResponce>() {
                    @Override
                    public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                selectedProject = response.body().getData();


                                if (!checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                                    TaxRateData taxRateData = new TaxRateData();
                                    taxRateData.setTax_id(selectedProject.getDefault_tax_rate_id());
                                    taxRateData.setTax_name(selectedProject.getDefault_tax_name());
                                    taxRateData.setTax_rate(selectedProject.getDefault_tax_rate());
                                    taxRateData.setIs_reversible(selectedProject.getIs_reversible());
                                    taxRateDataHashMap = new LinkedHashMap<>();
                                    taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
                                    texRateSelected();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                        stopprogressdialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Configures the PO number field from the module's custom id setting: 1 makes it editable and
     * shows the saved number; 2 does the same but prefills new orders with the next id; anything
     * else makes it read-only, showing the saved number or a grey Save to View. Editable fields
     * are mandatory. The length limit is 21 for new orders and the activity's IdLength minus the
     * project prefix length for saved ones.
     */
    private void setModuleSettings() {

        //PO HASH
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(activity.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                letPoHash.setEnabled(true);
                if (purchaseOrderData != null) {
                    letPoHash.setText(purchaseOrderData.getPurchase_order());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                letPoHash.setEnabled(true);
                if (purchaseOrderData != null) {
                    letPoHash.setText(purchaseOrderData.getPurchase_order());
                } else {
                    letPoHash.setText(customIdModel.getNextId());
                }
            } else {
                letPoHash.setEnabled(false);
                if (purchaseOrderData != null) {
                    letPoHash.setText(purchaseOrderData.getPurchase_order());
                } else {
                    letPoHash.setText("Save to View");
                    letPoHash.setGrayColor();
                }
            }
            letPoHash.setMandatory(letPoHash.isEnabled());
            if (purchaseOrderData == null) {
                activity.IdLength = 21;
            } else {
                // For example, IdLength 21 with a three-letter prefix gives 18; results below 0 or
                // above 21 fall back to 21.
                activity.IdLength = activity.IdLength - purchaseOrderData.getProjectPrefix().length();
                if (activity.IdLength < 0 || activity.IdLength > 21) {
                    activity.IdLength = 21;
                }

            }

            letPoHash.addFilter(new InputFilter.LengthFilter(activity.IdLength));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While Add Item is visible, tapping a row opens the item editor with the item held in
     * ConstantData.purcheseOrderItem and its position, answering under EDIT_ITEM_RESULT_CODE with
     * result 3 for an edit. When Add Item is hidden, for approved or paid orders, the row opens a
     * read-only preview.
     */
    @Override
    public void onPurchaseOrderItemClick(ProjectEstimateItemsData itemsData, int position) {

        if (llAddItem.getVisibility() == View.VISIBLE) {
            if (!isBaseOpen) {
                isBaseOpen = true;

                if (itemsData != null) {
                    ConstantData.purcheseOrderItem = itemsData;


                    Intent intent = new Intent(activity, AddItemPurchaseOrder.class);
                    intent.putExtra("estimate_id", itemsData.getPurchase_order_id());
                    intent.putExtra("item_id", itemsData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("isNew", itemsData.isNew());
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("") && !selectedProject.getId().equalsIgnoreCase("0")) {
                        intent.putExtra("project_id", selectedProject.getId());
                    }
                    startActivityForResult(intent, EDIT_ITEM_RESULT_CODE);

                }
            }
        } else {
            Intent intent = new Intent(activity, POItemsPreviewDialogActivity.class);
            intent.putExtra("data", itemsData);
            startActivity(intent);
        }
    }


    /**
     * After ItemDeleteHandler reports success, unsaved items are removed by list position and
     * saved ones by item id, and an open preview is refreshed.
     */
    @Override
    public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData pr, int position) {
        ItemDeleteHandler.deletePurchaseOrderItem(activity, pr, success -> {
            isApiCall = true;
            if (pr.isNew()) {
                removeItem(position);
            } else {
                removeItem(pr);
            }
            refreshPreviewMode();
        });
    }

    /**
     * Removes the first item with the same item_id, compared without case, from the working list
     * and from purchaseOrderData's items; purchaseOrderData must be non-null here.
     */
    private void removeItem(ProjectEstimateItemsData data) {
        if (data != null) {
            String itemid = data.getItem_id();
            for (int i = 0; i < purchaseOrderItems.size(); i++) {
                if (purchaseOrderItems.get(i).getItem_id().equalsIgnoreCase(itemid)) {
                    purchaseOrderItems.remove(i);
                    break;
                }
            }
            if (purchaseOrderData.getItems() != null) {
                ArrayList<ProjectEstimateItemsData> dataArrayList = purchaseOrderData.getItems();
                for (int i = 0; i < dataArrayList.size(); i++) {
                    if (dataArrayList.get(i).getItem_id().equalsIgnoreCase(itemid)) {
                        dataArrayList.remove(i);
                        break;
                    }
                }
                purchaseOrderData.setItems(dataArrayList);
            }
            updateItems();
        }
    }


    /**
     * The position must index purchaseOrderItems, so the adapter's positions have to match the
     * list order.
     */
    private void removeItem(int position) {
        purchaseOrderItems.remove(position);
        updateItems();
    }

    /**
     * Posts one special item to the saved order: unit_cost in cents and the given flag key, such
     * as is_discount_item, set to 1. On success the first returned item is added and the dialog
     * closes; another success value shows the server message and keeps the dialog open. The OK
     * button is re-enabled on any answer.
     */
    public void addDiscount(final String amount, final Dialog dialog, TextView okButton, String key) {


        startprogressdialog();
        ArrayList<JsonObject> employeeObj = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("unit_cost", amount);
        jsonObject.addProperty(key, "1");
        employeeObj.add(jsonObject);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
            map.put("is_single_item", "1");
            map.put("op", "add_purchase_order_item");
            map.put("user_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());


            mAPIService.add_po_single_item(map, employeeObj).enqueue(new Callback<PurchaseOrderItemResponse>() {
                @Override
                public void onResponse(Call<PurchaseOrderItemResponse> call, Response<PurchaseOrderItemResponse> response) {
                    okButton.setClickable(true);
                    okButton.setEnabled(true);

                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            dialog.cancel();
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                purchaseOrderItems.add(response.body().getData().get(0));
                                updateItems();
                                refreshPreviewMode();
                            }


                        } else {
                            ContractorApplication.showToast(requireActivity(), response.body().getMessage(), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PurchaseOrderItemResponse> call, Throwable t) {
                    ConstantData.ErrorMessage(activity, t);
                    okButton.setClickable(true);
                    okButton.setEnabled(true);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the form before saving. When none of an editable PO number, the subject or the
     * billing status has text, a generic required-fields toast is shown. Otherwise it checks in
     * turn PO number, subject, billing status id, From and date order, stopping at the first
     * failure. Every false result switches to the details tab.
     */
    public boolean isValidData() {
        if (letPoHash == null) {
            return false;
        }
        if ((letPoHash.isEnabled() && !checkIsEmpty(letPoHash)) || !checkIsEmpty(letSubject) || !checkIsEmpty(letBillingStatus)) {
            if (letPoHash.isEnabled() && checkIsEmpty(letPoHash)) {
                ContractorApplication.showToast(activity, "Please Enter PO #.", false);
                activity.selectDetailsTab();
                return false;
            } else if (letSubject.getText().trim().equalsIgnoreCase("")) {
                Objects.requireNonNull(activity.bottom_tabs.getTabAt(0)).select();
                ContractorApplication.showToast(activity, "Please Enter Subject.", false);
                activity.selectDetailsTab();
                return false;
            }
            if (checkIdIsEmpty(billing_status)) {
                ContractorApplication.showToast(activity, "Please Select Billing Status", false);
                activity.selectDetailsTab();
                return false;
            }
            if (checkIsEmpty(letFrom)) {
                ContractorApplication.showToast(activity, "Please Select From.", false);
                activity.selectDetailsTab();
                return false;
            }
            // After the checks pass, billing_status is refreshed from the spinner's selected value
            // before saveRecord sends it.
            billing_status = letBillingStatus.getSpinner().getSelectedValue();
            long orderdate = ConstantData.getDateToMillis(application.getDateFormat(), letOrderDate.getText());
            long deliverydate = ConstantData.getDateToMillis(application.getDateFormat(), letDeliveryDate.getText());
            if (deliverydate != 0 && orderdate > deliverydate) {
                ContractorApplication.showToast(activity, "Delivery date must be greater than or equal to Order date.", false);
                activity.selectDetailsTab();
                return false;
            }
            return true;
        } else {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
        }
        activity.selectDetailsTab();
        return false;
    }

    /**
     * With images waiting, they are uploaded first and saving continues in the upload callback;
     * otherwise, or when this throws, saving starts at once.
     */
    public void saveAllData() {

        try {
            if (editAttachmentView.isImageUpload()) {
                editAttachmentView.uploadImages(() -> {
                    startprogressdialog();
                    saveItems();
                });
            } else {
                startprogressdialog();
                saveItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startprogressdialog();
            saveItems();

        }
    }

    /**
     * A new order goes straight to saveRecord. Otherwise each item is numbered by list position
     * and sorted: budget-linked items into employeeObj, existing estimate-linked items into
     * employeeObjEst, and new estimate-linked or unlinked items into employeeObjEstWithItem. Then
     * one of three paths runs before saveRecord: the reorder update when itemReorder is set, else
     * the add request when new items exist, else nothing.
     */
    public void saveItems() {
        if (purchaseOrderData == null) {
            saveRecord();
            return;
        }
        employeeObj = new ArrayList<>();
        employeeObjEst = new ArrayList<>();
        ArrayList<JsonObject> employeeObjEstWithItem = new ArrayList<>();
        for (int i = 0; i < purchaseOrderItems.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("purchase_order_item_no", String.valueOf(i + 1));
            ProjectEstimateItemsData data = purchaseOrderItems.get(i);
            if (!BaseActivity.checkIdIsEmpty(data.getProject_budget_item_id())) {
                if (data.isNew()) {
                    jsonObject.addProperty("budget_item_id", data.getBudget_item_id());
                    jsonObject.addProperty("data_id", "0");
                    jsonObject.addProperty("item_id", data.getItem_id());
                    jsonObject.addProperty("subject", data.getSubject());
                    jsonObject.addProperty("quantity", data.getQuantity());
                    jsonObject.addProperty("unit", data.getUnit());
                    jsonObject.addProperty("unit_cost", data.getUnit_cost() + "");
                    jsonObject.addProperty("cost_code_id", data.getCost_code_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("tax_id", data.getTax_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("total", data.getTotal());
                    jsonObject.addProperty("description", data.getDescription());
                    jsonObject.addProperty("internal_notes", data.getInternal_notes());
                    jsonObject.addProperty("item_type", data.getItem_type());
                    jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                    jsonObject.addProperty("assigned_to", data.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                    jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                    jsonObject.addProperty("apply_global_tax", data.getApply_global_tax());
                    jsonObject.addProperty("variation_id", data.getVariation_id());
                    // An empty markup-percentage flag is sent as 1.
                    if (checkIsEmpty(data.getIs_makrup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", data.getIs_makrup_percentage());

                    }
                    jsonObject.addProperty("sku", data.getSku());

                    // With flag 0, markup is replaced by totalcost times 100; addProperty on the
                    // same key overwrites, so 12.5 sends 1250.0.
                    if (data.getIs_makrup_percentage().equals("0")) {
                        double value = 0;
                        try {
                            value = Double.parseDouble(data.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("markup", String.valueOf(value * 100));
                    } else
                        jsonObject.addProperty("markup", data.getMarkup());
                } else {
                    // An existing budget item sends only its links: the budget item, the source
                    // item as item_id and its own id as data_id.
                    jsonObject.addProperty("budget_item_id", data.getProject_budget_item_id());
                    jsonObject.addProperty("item_id", data.getReference_module_item_id());
                    jsonObject.addProperty("data_id", data.getItem_id());
                }
                employeeObj.add(jsonObject);
            } else if (!BaseActivity.checkIdIsEmpty(data.getEstimate_id())) {
                if (data.isNew()) {
                    jsonObject.addProperty("data_id", "0");
                    jsonObject.addProperty("item_id", data.getItem_id());
                    jsonObject.addProperty("subject", data.getSubject());
                    jsonObject.addProperty("quantity", data.getQuantity());
                    jsonObject.addProperty("unit", data.getUnit());
                    jsonObject.addProperty("unit_cost", data.getUnit_cost() + "");
                    jsonObject.addProperty("cost_code_id", data.getCost_code_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("tax_id", data.getTax_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("total", data.getTotal());
                    jsonObject.addProperty("description", data.getDescription());
                    jsonObject.addProperty("internal_notes", data.getInternal_notes());
                    jsonObject.addProperty("item_type", data.getItem_type());
                    jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                    jsonObject.addProperty("assigned_to", data.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                    jsonObject.addProperty("sku", data.getSku());
                    jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                    jsonObject.addProperty("apply_global_tax", data.getApply_global_tax());
                    jsonObject.addProperty("variation_id", data.getVariation_id());
                    // add_item_to_database is sent only for new estimate-linked items.
                    jsonObject.addProperty("add_item_to_database", data.getItem_on_database());
                    if (checkIsEmpty(data.getIs_makrup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", data.getIs_makrup_percentage());
                    }
                    jsonObject.addProperty("sku", data.getSku());
                    if (data.getIs_makrup_percentage().equals("0")) {
                        double value = 0;
                        try {
                            value = Double.parseDouble(data.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("markup", String.valueOf(value * 100));
                    } else
                        jsonObject.addProperty("markup", data.getMarkup());
                    employeeObjEstWithItem.add(jsonObject);
                } else {
                    jsonObject.addProperty("item_id", data.getReference_module_item_id());
                    jsonObject.addProperty("data_id", data.getItem_id());
                    employeeObjEst.add(jsonObject);
                }

            } else {
                // New unlinked items send 0 for item_id and data_id; existing unlinked items get
                // no payload in this pass.
                if (data.isNew()) {
                    jsonObject.addProperty("item_id", "0");
                    jsonObject.addProperty("data_id", "0");
                    jsonObject.addProperty("subject", data.getSubject());
                    jsonObject.addProperty("quantity", data.getQuantity());
                    jsonObject.addProperty("unit", data.getUnit());
                    jsonObject.addProperty("unit_cost", data.getUnit_cost() + "");
                    jsonObject.addProperty("cost_code_id", data.getCost_code_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("tax_id", data.getTax_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("total", data.getTotal());
                    jsonObject.addProperty("description", data.getDescription());
                    jsonObject.addProperty("internal_notes", data.getInternal_notes());
                    jsonObject.addProperty("item_type", data.getItem_type());
                    jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                    jsonObject.addProperty("reference_module_item_id", data.getReference_module_item_id());
                    jsonObject.addProperty("assigned_to", data.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                    jsonObject.addProperty("estimate_id", data.getEstimate_id());
                    jsonObject.addProperty("estimate_item_id", data.getEstimate_item_id());
                    jsonObject.addProperty("sku", data.getSku());
                    jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                    jsonObject.addProperty("apply_global_tax", data.getApply_global_tax());
                    jsonObject.addProperty("variation_id", data.getVariation_id());
                    if (checkIsEmpty(data.getIs_makrup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", data.getIs_makrup_percentage());
                    }
                    if (data.getIs_makrup_percentage().equals("0")) {
                        double value = 0;
                        try {
                            value = Double.parseDouble(data.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("markup", String.valueOf(value * 100));
                    } else
                        jsonObject.addProperty("markup", data.getMarkup());
                    employeeObjEstWithItem.add(jsonObject);
                }
            }

        }
        // Reorder path: all unlinked items and existing budget- or estimate-linked items are sent
        // with their new numbers through update_purchase_order_item; new linked items are skipped.
        // An empty list goes straight to saveRecord.
        if (activity.itemReorder) {
            ArrayList<JsonObject> employeeReorderObj = new ArrayList<>();
            for (int i = 0; i < purchaseOrderItems.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("purchase_order_item_no", String.valueOf(i + 1));
                ProjectEstimateItemsData data = purchaseOrderItems.get(i);
                if (!BaseActivity.checkIdIsEmpty(data.getProject_budget_item_id())) {

                    if (!data.isNew()) {

                        jsonObject.addProperty("budget_item_id", data.getProject_budget_item_id());
                        jsonObject.addProperty("item_id", data.getItem_id());
                        jsonObject.addProperty("subject", data.getSubject());
                        jsonObject.addProperty("quantity", data.getQuantity());
                        jsonObject.addProperty("unit", data.getUnit());
                        jsonObject.addProperty("unit_cost", data.getUnit_cost() + "");
                        jsonObject.addProperty("cost_code_id", data.getCost_code_id());
                        jsonObject.addProperty("markup", data.getMarkup());
                        jsonObject.addProperty("tax_id", data.getTax_id());
                        jsonObject.addProperty("markup", data.getMarkup());
                        jsonObject.addProperty("total", data.getTotal());
                        jsonObject.addProperty("description", data.getDescription());
                        jsonObject.addProperty("internal_notes", data.getInternal_notes());
                        jsonObject.addProperty("item_type", data.getItem_type());
                        jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                        jsonObject.addProperty("reference_module_item_id", data.getReference_module_item_id());
                        jsonObject.addProperty("assigned_to", data.getAssigned_to());
                        jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                        jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                        jsonObject.addProperty("apply_global_tax", data.getApply_global_tax());
                        jsonObject.addProperty("variation_id", data.getVariation_id());
                        if (checkIsEmpty(data.getIs_makrup_percentage())) {
                            jsonObject.addProperty("is_markup_percentage", "1");
                        } else {
                            jsonObject.addProperty("is_markup_percentage", data.getIs_makrup_percentage());
                        }
                        jsonObject.addProperty("sku", data.getSku());

                        if (data.getIs_makrup_percentage().equals("1")) {
                            double value = 0;
                            try {
                                value = Double.parseDouble(data.getMarkup());
                                value = value / 100;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A percentage markup is divided by 100 and trailing .00 or .0 is
                            // stripped: 1500 gives 15.0, sent as 15.
                            jsonObject.addProperty("markup", String.valueOf(value).replaceAll("\\.00$", "").replaceAll("\\.0$", ""));
                        } else
                            jsonObject.addProperty("markup", data.getMarkup());

                        employeeReorderObj.add(jsonObject);
                    }

                } else if (!BaseActivity.checkIdIsEmpty(data.getEstimate_id())) {
                    if (!data.isNew()) {
                        jsonObject.addProperty("item_id", data.getItem_id());
                        jsonObject.addProperty("subject", data.getSubject());
                        jsonObject.addProperty("quantity", data.getQuantity());
                        jsonObject.addProperty("unit", data.getUnit());
                        jsonObject.addProperty("unit_cost", data.getUnit_cost() + "");
                        jsonObject.addProperty("cost_code_id", data.getCost_code_id());
                        jsonObject.addProperty("markup", data.getMarkup());
                        jsonObject.addProperty("tax_id", data.getTax_id());
                        jsonObject.addProperty("markup", data.getMarkup());
                        jsonObject.addProperty("total", data.getTotal());
                        jsonObject.addProperty("description", data.getDescription());
                        jsonObject.addProperty("internal_notes", data.getInternal_notes());
                        jsonObject.addProperty("item_type", data.getItem_type());
                        jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                        jsonObject.addProperty("reference_module_item_id", data.getReference_module_item_id());
                        jsonObject.addProperty("assigned_to", data.getAssigned_to());
                        jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                        jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                        jsonObject.addProperty("apply_global_tax", data.getApply_global_tax());
                        jsonObject.addProperty("variation_id", data.getVariation_id());
                        jsonObject.addProperty("add_item_to_database", data.getItem_on_database());
                        if (checkIsEmpty(data.getIs_makrup_percentage())) {
                            jsonObject.addProperty("is_markup_percentage", "1");
                        } else {
                            jsonObject.addProperty("is_markup_percentage", data.getIs_makrup_percentage());
                        }
                        jsonObject.addProperty("sku", data.getSku());
                        if (data.getIs_makrup_percentage().equals("1")) {
                            double value = 0;
                            try {
                                value = Double.parseDouble(data.getMarkup());
                                value = value / 100;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            jsonObject.addProperty("markup", String.valueOf(value).replaceAll("\\.00$", "").replaceAll("\\.0$", ""));
                        } else
                            jsonObject.addProperty("markup", data.getMarkup());
                        employeeReorderObj.add(jsonObject);
                    }
                } else {
                    if (data.isNew()) {
                        jsonObject.addProperty("item_id", "0");
                    } else {
                        jsonObject.addProperty("item_id", data.getItem_id());
                    }
                    jsonObject.addProperty("subject", data.getSubject());
                    jsonObject.addProperty("quantity", data.getQuantity());
                    jsonObject.addProperty("unit", data.getUnit());
                    jsonObject.addProperty("unit_cost", data.getUnit_cost() + "");
                    jsonObject.addProperty("cost_code_id", data.getCost_code_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("tax_id", data.getTax_id());
                    jsonObject.addProperty("markup", data.getMarkup());
                    jsonObject.addProperty("total", data.getTotal());
                    jsonObject.addProperty("description", data.getDescription());
                    jsonObject.addProperty("internal_notes", data.getInternal_notes());
                    jsonObject.addProperty("item_type", data.getItem_type());
                    jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                    jsonObject.addProperty("assigned_to", data.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                    jsonObject.addProperty("sku", data.getSku());
                    jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                    jsonObject.addProperty("apply_global_tax", data.getApply_global_tax());
                    jsonObject.addProperty("variation_id", data.getVariation_id());
                    if (checkIsEmpty(data.getIs_makrup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", data.getIs_makrup_percentage());
                    }
                    if (data.getIs_makrup_percentage().equals("1")) {
                        double value = 0;
                        try {
                            value = Double.parseDouble(data.getMarkup());
                            value = value / 100;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("markup", String.valueOf(value).replaceAll("\\.00$", "").replaceAll("\\.0$", ""));
                    } else
                        jsonObject.addProperty("markup", data.getMarkup());
                    employeeReorderObj.add(jsonObject);
                }

            }


            if (employeeReorderObj.size() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
                map.put("op", "update_purchase_order_item");
                map.put("user_id", application.getUser_id());
                map.put("company_id", application.getCompany_id());

                startprogressdialog();
                // Success 1 moves on to saveRecord; any other answer clears the pending action and
                // re-enables Save, showing the server message when there is a body.
                mAPIService.add_Item_work_order_item(map, employeeReorderObj).enqueue(new Callback<WorkOrderItemDetailResponce>() {
                    @Override
                    public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                        stopprogressdialog();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    saveRecord();
                                } else {
                                    action = "";
                                    activity.SaveBtn.setEnabled(true);
                                    activity.SaveBtn.setClickable(true);
                                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                                }
                            }
                        } else {
                            action = "";
                            activity.SaveBtn.setEnabled(true);
                            activity.SaveBtn.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                        action = "";
                        activity.SaveBtn.setEnabled(true);
                        activity.SaveBtn.setClickable(true);
                        stopprogressdialog();
                        ConstantData.ErrorMessage(activity, t);
                    }
                });
            } else {
                saveRecord();
            }
        } else if (employeeObjEstWithItem.size() > 0) {

            HashMap<String, String> map = new HashMap<>();
            map.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
            map.put("op", "add_purchase_order_item");
            map.put("user_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());
            startprogressdialog();
            // Posts the new items through add_purchase_order_item; the answer is handled the same
            // way as in the reorder path.
            mAPIService.add_Item_work_order_item(map, employeeObjEstWithItem).enqueue(new Callback<WorkOrderItemDetailResponce>() {
                @Override
                public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                    stopprogressdialog();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                saveRecord();
                            } else {
                                action = "";
                                activity.SaveBtn.setEnabled(true);
                                activity.SaveBtn.setClickable(true);
                                ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            }
                        }
                    } else {
                        action = "";
                        activity.SaveBtn.setEnabled(true);
                        activity.SaveBtn.setClickable(true);
                    }
                }

                @Override
                public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                    action = "";
                    activity.SaveBtn.setEnabled(true);
                    activity.SaveBtn.setClickable(true);
                    stopprogressdialog();
                    ConstantData.ErrorMessage(activity, t);
                }
            });
        } else {
            saveRecord();
        }
    }

    /**
     * Builds the order fields and posts them with the item payloads and uploaded files. Tax ids
     * are joined with a comma and a space and their rates summed, so 5 and 3 give a total_tax_rate
     * of 8.00. On success the pending action decides between opening the preview and running a
     * follow-up step.
     */
    private void saveRecord() {
        startprogressdialog();

        String projectId = "";
        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }

        String orderFromId = "";
        if (selectedCustomerFrom != null) {
            orderFromId = selectedCustomerFrom.getUser_id();
        }

        String ship_to_spinner = letShipTo.getSpinner().getSelectedValue();
        String contactId = "";
        // A ship-to contact is sent only when ship-to is directory_contact.
        if (ship_to_spinner.equals("directory_contact") && selectedShipToContact != null) {
            contactId = selectedShipToContact.getUser_id();
        }

        StringBuilder AssignUserid = new StringBuilder();

        double texRate = 0;
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData = taxRateDataHashMap.get(key);
                if (taxRateData != null) {
                    if (AssignUserid.toString().equalsIgnoreCase("")) {
                        AssignUserid = new StringBuilder(taxRateData.getTax_id());
                    } else {
                        AssignUserid.append(", ").append(taxRateData.getTax_id());
                    }
                    try {
                        texRate = texRate + Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String taxt = "0.00";

        try {
            taxt = BaseActivity.getRoundedValue(texRate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, Object> map = new HashMap<>();


        // A new order sends status 0 and a custom id only when the field is editable; an update
        // always sends the custom id, the id, its deleted flag as status, and the signature.
        if (purchaseOrderData == null) {
            map.put("op", "add_purchase_order");
            map.put("status", "0");
            if (letPoHash.isEnabled()) {
                map.put("custom_purchase_orders_id", letPoHash.getText());
            }
        } else {
            map.put("custom_purchase_orders_id", letPoHash.getText());
            map.put("op", "update_purchase_order");
            map.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
            map.put("status", purchaseOrderData.getIs_deleted());
            map.put("signature", purchaseOrderData.getSignature());
        }
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("project_id", projectId);
        map.put("subject", letSubject.getText().trim());
        // Dates are converted from the company's date format with
        // ConstantData.convvertDateTommddyyyy before sending.
        map.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText().trim()));
        map.put("po_order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letOrderDate.getText().trim()));
        map.put("delivery_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDeliveryDate.getText().trim()));
        map.put("order_from", orderFromId);
        map.put("ship_to", ship_to_spinner);
        map.put("ship_to_contact", contactId);
        map.put("notes", mle_notes.getText());
        map.put("ship_via", letShippedVia.getText().trim());
        map.put("fob_point", letFobPoint.getText().trim());
        map.put("reference_id", letReferenceHash.getText().trim());
        map.put("term_id", selectTerm);
        map.put("billing_status", billing_status);
        map.put("total_tax_rate", taxt);
        map.put("tax_id", AssignUserid.toString());
        map.put("supplier_status", supplier_status);
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        // Only pick up sends the typed address; every other ship-to sends blanks.
        if (ship_to_spinner.equals("po_pick_up")) {
            map.put("po_address1", let_street.getText());
            map.put("po_address2", let_street2.getText());
            map.put("po_city", let_city.getText());
            map.put("po_state", let_state.getText());
            map.put("po_zip", let_zip.getText());
        } else {
            map.put("po_address1", "");
            map.put("po_address2", "");
            map.put("po_city", "");
            map.put("po_state", "");
            map.put("po_zip", "");

        }
        map.put("attach_image", editAttachmentView.getGalleryAttachImage());
        // One supplier sends its user id and contact id; none sends 0 for both; several are
        // encoded as id|contact pairs joined by commas, with 0 for a missing contact, for example
        // 12|7,15|0, sent in both supplier_id and po_suppliers with is_multiple_suppliers 1.
        if (selectedSupplier.size() == 1) {

            map.put("supplier_id", "0");
            map.put("supplier_contact_id", "0");
            map.put("is_multiple_suppliers", "0");
            for (String key : selectedSupplier.keySet()) {
                Employee employee = selectedSupplier.get(key);
                if (employee != null) {
                    String id = employee.getUser_id();
                    String contactID = employee.getContact_id();
                    map.put("supplier_id", id);
                    map.put("supplier_contact_id", contactID);
                    map.put("is_multiple_suppliers", "0");
                }
            }

        } else if (selectedSupplier.size() == 0) {

            map.put("supplier_id", "0");
            map.put("supplier_contact_id", "0");
            map.put("is_multiple_suppliers", "0");
            for (String key : selectedSupplier.keySet()) {
                Employee employee = selectedSupplier.get(key);
                if (employee != null) {
                    String id = employee.getUser_id();
                    String contactID = employee.getContact_id();
                    map.put("supplier_id", id);
                    map.put("supplier_contact_id", contactID);
                    map.put("is_multiple_suppliers", "0");
                }
            }

        } else {
            StringBuilder AssignUser = null;
            map.put("supplier_id", "");
            map.put("po_suppliers", "");
            map.put("is_multiple_suppliers", "1");

            for (String key : selectedSupplier.keySet()) {
                Employee employee = selectedSupplier.get(key);
                if (employee != null) {
                    String id = employee.getUser_id();
                    String contactID = employee.getContact_id();
                    String data;
                    if (!checkIdIsEmpty(contactID)) {
                        data = id + "|" + contactID;
                    } else {
                        data = id + "|0";
                    }
                    if (AssignUser == null) {
                        AssignUser = new StringBuilder(data);
                    } else {
                        AssignUser.append(",").append(data);
                    }
                }
            }
            if (AssignUser != null) {
                map.put("supplier_id", AssignUser.toString());
                map.put("po_suppliers", AssignUser.toString());
                map.put("is_multiple_suppliers", "1");
            }
        }


        ArrayList<JsonObject> file = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        // Custom fields are added last, so they replace any earlier entries with the same key.
        map.putAll(activity.getCustomFields(purchaseOrderData));
        mAPIService.add_purchesh_order(map, employeeObj, employeeObjEst, file).enqueue(new Callback<PurchaseOrderItemResponce>() {
            @Override
            public void onResponse(Call<PurchaseOrderItemResponce> call, Response<PurchaseOrderItemResponce> response) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // A new order fires the application's tracking event and an
                    // ADDEDpurchase_orders event on EventBus. The returned order then replaces
                    // purchaseOrderData, so later saves update rather than add.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (purchaseOrderData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDpurchase_orders", ""));
                        }
                        purchaseOrderData = response.body().getData();
                        if (action.isEmpty()) {
                            activity.openPreview(purchaseOrderData, response.body().getMessage());
                        } else {
                            // With a pending action the form is redrawn from the saved order and
                            // the notes widget rebound before the action runs.
                            updateView();
                            setCommonNotes();
                            if (action.equalsIgnoreCase("FromDatabase")) {
                                action = "";
                                importFromDatabase();
                            } else if (action.equalsIgnoreCase("FromEstimate")) {
                                action = "";
                                importFromEstimate();
                            } else if (action.equalsIgnoreCase("FromSOV")) {
                                action = "";
                                importItemFromSOV();
                            } else if (action.equalsIgnoreCase("AddMannual")) {
                                action = "";
                                addMannualItem();
                            } else if (action.equalsIgnoreCase("FreightCharge")) {
                                action = "";
                                setfreightDailog();
                            } else if (action.equalsIgnoreCase("TaxTotal")) {
                                action = "";
                                showTaxTotalDialog();
                            } else if (action.equalsIgnoreCase("Discount")) {
                                action = "";
                                showDiscountDialog();
                            } else if (action.equalsIgnoreCase("addNote")) {
                                // Here the add click runs before action is cleared.
                                editCommonNotes.performAddClick();
                                action = "";
                            }
                        }
                    } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity != null)
                                PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity.finish();
                            requireActivity().finish();
                        }, 2000);
                    } else {
                        action = "";
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseOrderItemResponce> call, Throwable t) {
                action = "";
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * Hides the field switcher and bottom tabs while the keyboard is open. When it closes both are
     * shown again, and the switcher is hidden unless tab 0 is selected.
     */
    public void isKeyBoardOpen(boolean isOpen) {
        if (tv_field_swicher == null) {
            return;
        }
        if (isOpen) {
            tv_field_swicher.setVisibility(View.GONE);
            activity.bottom_tabs.setVisibility(View.GONE);
        } else {
            activity.showBottomView(tv_field_swicher);
            activity.showBottomView(activity.bottom_tabs);
            if (activity.bottom_tabs.getSelectedTabPosition() != 0) {
                tv_field_swicher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the list of optional fields hidden in common mode. A new order always treats the
     * same eight fields as optional; a saved order treats a field as optional only when empty and
     * makes filled ones visible. Payment terms is judged by the saved term key, not by the field
     * text.
     */
    private void handleViewHideShow() {

        hideShowView = new ArrayList<>();

        if (purchaseOrderData == null) {
            hideShowView.add(letDate);
            hideShowView.add(letDeliveryDate);
            hideShowView.add(letReferenceHash);
            hideShowView.add(letFrom);
            hideShowView.add(letShippedVia);
            hideShowView.add(letFobPoint);
            hideShowView.add(letPaymentTerms);
            hideShowView.add(let_street2);

        } else {

            if (checkIsEmpty(letDate.getText())) {
                hideShowView.add(letDate);
            } else {
                letDate.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letDeliveryDate.getText())) {
                hideShowView.add(letDeliveryDate);
            } else {
                letDeliveryDate.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letReferenceHash.getText())) {
                hideShowView.add(letReferenceHash);
            } else {
                letReferenceHash.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letFrom.getText())) {
                hideShowView.add(letFrom);
            } else {
                letFrom.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letShippedVia.getText())) {
                hideShowView.add(letShippedVia);
            } else {
                letShippedVia.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letFobPoint.getText())) {
                hideShowView.add(letFobPoint);
            } else {
                letFobPoint.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(purchaseOrderData.getTerm_key())) {
                hideShowView.add(letPaymentTerms);
            } else {
                letPaymentTerms.setVisibility(View.VISIBLE);
            }

        }
    }

    private void showAllFields() {
        // The activity makes every view in hideShowView visible.
        activity.visibleViews(hideShowView);
    }


    private void showCommonFields() {
        // The activity hides every view in hideShowView.
        activity.hideViews(hideShowView);
    }


}
