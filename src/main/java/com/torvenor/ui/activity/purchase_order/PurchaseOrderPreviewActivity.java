/*
 * Shows one purchase order read-only across Details, Items, Bill History and Custom tabs, and
 * launches the actions that can be taken on it. onCreate takes the order from
 * application.getModelType() and renders it at once through setDatePOCreated and setData. When the
 * intent asks for detail, getDetails then fetches the full record and renders it again. setData
 * rebuilds the tabs in a fixed order: setItemTab runs calculateTotal, which leaves the total in
 * tvBillAmount's tag for setBillHistoryTab. The header buttons open the editor or an action sheet
 * whose choices go to onClick, and onActivityResult refetches or closes the screen depending on
 * what the launched screens return.
 */
package com.torvenor.ui.activity.purchase_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityPurchaseOrderPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurchaseOrderItemResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.bills.BillPreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.BillHistoryAdaptor;
import com.torvenor.ui.adapter.PurchaseOrderItemsAdaptor;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for the action sheet (onClick) and for item rows of
 * PurchaseOrderItemsAdaptor; only taps on a row do something here, because the row delete callback
 * is empty.
 */
public class PurchaseOrderPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener {
    /**
     * Static handle set to the live instance in onCreate so other screens can reach it; each new
     * instance overwrites it, and nothing in this class clears it.
     */
    public static PurchaseOrderPreviewActivity purchaseOrderPreviewActivity;
    /**
     * Request code for EditPurchaseOrderActivity; onActivityResult uses it to decide between
     * taking the edited object from the model slot and refetching the order.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Order being shown; it starts as the object in the application model slot and is replaced
     * after a detail fetch, an edit or a copy. Most methods read it without a null check, so it
     * must be set before anything renders.
     */
    public PurchaseOrderData purchaseOrderData;
    ContractorApplication contractorApplication;
    /**
     * Formatted tax amount, currency sign included, built by calculateTotal and reused for both
     * the tax line and the reversal line.
     */
    String tv_tax_ammount_value;
    /**
     * Module record for "purchase_orders"; its can_write and has_company_access values decide
     * read-only mode, and its name, key and id feed the title, notes, attachments and API calls.
     */
    Modules menuModule;
    ActivityPurchaseOrderPreviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Retrofit service created in initViews; getDetails and GenretInBill call through it, so
     * neither can run before initViews has set it.
     */
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseOrderPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        languageHelper = new LanguageHelper(this,getClass());
        purchaseOrderPreviewActivity = this;
        contractorApplication = (ContractorApplication) getApplicationContext();
        // menuModule must be loaded before setToolbar, which reads its name for the title, and
        // before initViews checks its permissions.
        menuModule = contractorApplication.getModule("purchase_orders");
        setToolbar();
        initViews();
        // The tab bar is hidden while the soft keyboard is open. When the keyboard closes, the bar
        // comes back only if setData tagged it 1 (visible), after a 15 ms delay on the main
        // looper, so a bar that should stay hidden is not revealed.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
                    }, 15);
                }
            }
        });
        binding.ivEyeFrom.setOnClickListener(view1 -> {
            // isBaseOpen blocks a second launch while a screen opened from here is still up.
            // Request 888 lets onActivityResult close this screen when the contact popup returns
            // RESULT_OK.
            if (!isBaseOpen) {
                if (purchaseOrderData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    intent.putExtra("id", purchaseOrderData.getOrder_from());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            }
        });
        // Passes whatever text the address view currently shows, so the map follows the last call
        // to setData.
        binding.ivMapIcon.setOnClickListener(view -> ContractorApplication.redirectToMap(this,getText(binding.tvAddress)));
    }

    /**
     * Wires the three header buttons: edit opens the editor on the current tab, action opens the
     * bottom sheet from getActionMenu, and back goes to onBackPressed.
     */
    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Maps the selected tab's tag to the number the editor expects: Items 1, Bill
                    // History 2, Custom 3, and Details or anything else 0. A missing tab or tag
                    // makes requireNonNull throw; the exception is caught and tab stays 0.
                    int tab = 0;
                    try {
                        if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Items")) {
                            tab = 1;
                        } else if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom")) {
                            tab = 3;
                        } else if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Bill History")) {
                            tab = 2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The editor reads the order from the application model slot, so it must be
                    // stored there before the editor starts. onActivityResult later reads the
                    // saved result back from the same slot.
                    application.setModelType(purchaseOrderData);
                    Intent intent = new Intent(this, EditPurchaseOrderActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", tab);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet is built anew on each tap, so the visibility of each action reflects
                // the order's current status and items.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Runs only when the application model slot holds a PurchaseOrderData; otherwise the screen
     * finishes at once, because every renderer needs purchaseOrderData.
     */
    private void initViews() {
        if (application.getModelType() instanceof PurchaseOrderData) {
            purchaseOrderData = (PurchaseOrderData) application.getModelType();
            // The tax table is shown only when isQBUser is false, and tag 1 records that choice so
            // calculateTotal can show the table again later. In the other branch no tag is set, so
            // calculateTotal keeps the table hidden.
            if (!SettingsManager.INSTANCE.isQBUser()) {
                binding.llTaxTable.setVisibility(View.VISIBLE);
                binding.llTaxTable.setTag(1);
            } else {
                binding.llTaxTable.setVisibility(View.GONE);
            }

            // The Details tab must exist and be selected before setData adds the Items, Bill
            // History or Custom tabs around it.
            initTabViews();
            onDetailsTabSelect();

            mAPIService = ConstantData.getAPIService(this);

            try {
                // When checkIdIsEmpty reports can_write as empty the screen turns read-only. The
                // message depends on has_company_access, the header actions disappear, and
                // attachments become read-only with an empty list until setAttachments supplies
                // the real one.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                    } else {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                    binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Even with an isDetail intent, the object already in hand is rendered at once below;
            // getDetails replaces it and renders again when the server answers.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_purchase_order_id");
                startprogressdialog();
                getDetails();
            }
            setDatePOCreated();
        } else {
            finish();
        }
    }

    /**
     * Renders purchaseOrderData, then honours a "Tab" string extra on the current intent by
     * selecting the tab with that name. An unknown name makes requireNonNull throw; the exception
     * is caught and the current tab stays selected. It is called from initViews, onNewIntent and
     * copyPurchaseOrder.
     */
    private void setDatePOCreated() {

        binding.incNotesSectionLayout.tvSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_description));

        setData(purchaseOrderData);

        if (getIntent().hasExtra("Tab")) {
            String tab = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that setDatePOCreated reads the Tab extra from this new intent
        // rather than from the one that created the activity.
        setIntent(intent);
        if (application.getModelType() instanceof PurchaseOrderData) {
            purchaseOrderData = (PurchaseOrderData) application.getModelType();
            setDatePOCreated();
        } else {
            finish();
        }
    }

    /**
     * Fills every Details field from the given order, then rebuilds the dependent tabs. Order
     * matters: setItemTab runs calculateTotal, which stores the total in tvBillAmount's tag,
     * before setBillHistoryTab reads that tag. The tab bar's visibility is recorded in its tag
     * last, for the keyboard listener.
     */
    private void setData(PurchaseOrderData purchaseOrderData) {
        binding.tvPoId.setText(purchaseOrderData.getPrefix_company_purchase_order_id());
        binding.tvDate.setText(purchaseOrderData.getOrder_date());
        binding.tvOrderDate.setText(purchaseOrderData.getPo_order_date());
        binding.tvDeliveryDate.setText(purchaseOrderData.getDelivery_date());
        binding.tvReferenceId.setText(purchaseOrderData.getReference_id());
        binding.tvBillingStatus.setText(purchaseOrderData.getBilling_status_name());
        binding.tvAddress.setText(getPOAddress(purchaseOrderData));

        if (!checkIdIsEmpty(purchaseOrderData.getProject_name())) {
            show(binding.llProject);
            binding.tvProject.setText(purchaseOrderData.getProject_name());
        } else {
            hide(binding.llProject);
        }

        // The project link appears only with project read access and a project_id made entirely of
        // digits. An empty id fails the regex, so the link is hidden.
        if (hasAccessReadWithEnable("projects")) {
            if (purchaseOrderData.getProject_id().matches("\\d+")) {
                binding.ivRedirectProject.setVisibility(View.VISIBLE);
                binding.ivRedirectProject.setOnClickListener(v -> {
                    if (!checkIdIsEmpty(purchaseOrderData.getProject_id())) {
                        // ProjectPreviewActivity gets a model slot entry that holds only the id,
                        // along with explicit id and type extras.
                        ProjectData projectData = new ProjectData();
                        projectData.setId(purchaseOrderData.getProject_id());
                        application.setModelType(projectData);
                        Intent intent = new Intent(context, ProjectPreviewActivity.class);
                        intent.putExtra("id", purchaseOrderData.getProject_id());
                        intent.putExtra("type", "project");
                        startActivity(intent);
                    }
                });
            } else {
                binding.ivRedirectProject.setVisibility(View.GONE);
            }
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }

        // Read once and passed to each supplier row built below.
        Boolean hasReadAccess = hasReadAccessDirectorywithEnable("directories");

        binding.tvSubject.setText(purchaseOrderData.getSubject());

        // Rows are cleared first because setData runs again after fetches, edits and copies;
        // without this, supplier rows would pile up.
        binding.llSupplierView.removeAllViews();
        // The multiple-supplier list takes priority. Only when it is empty is a single row built
        // from the flat supplier_* fields, and when there is neither the whole section is hidden.
        if (!purchaseOrderData.getMultiple_supplier_details().isEmpty()) {
            binding.llSuppler.setVisibility(View.VISIBLE);
            for (int i = 0; i < purchaseOrderData.getMultiple_supplier_details().size(); i++) {
                Employee employee = purchaseOrderData.getMultiple_supplier_details().get(i);

                // A non-empty company name replaces the display name on the Employee object, so
                // the row shows the company rather than the person.
                if(!checkIsEmpty(employee.getCompany_name())) {
                    employee.setDisplay_name(employee.getCompany_name());
                }

                POSupplierItemView supplierItemView = new POSupplierItemView(this, employee, hasReadAccess);
                binding.llSupplierView.addView(supplierItemView);
            }
        } else if (!checkIdIsEmpty(purchaseOrderData.getSupplier_id())) {
            binding.llSuppler.setVisibility(View.VISIBLE);
            Employee employee = new Employee();
            employee.setUser_id(purchaseOrderData.getSupplier_id());
            employee.setContact_id(purchaseOrderData.getSupplier_contact_id());

            // Same rule for a single supplier: the company name is used when non-empty, otherwise
            // the supplier name.
            if (!purchaseOrderData.getSupplier_company_name().isEmpty()) {
                employee.setDisplay_name(purchaseOrderData.getSupplier_company_name());
            } else {
                employee.setDisplay_name(purchaseOrderData.getSupplier_name());
            }
            employee.setEmail(purchaseOrderData.getSupplier_email());

            POSupplierItemView supplierItemView = new POSupplierItemView(this, employee, hasReadAccess);
            binding.llSupplierView.addView(supplierItemView);
        } else {
            binding.llSuppler.setVisibility(View.GONE);
        }

        binding.tvFrom.setText(purchaseOrderData.getOrder_from_username());
        binding.tvPaymentTerms.setText(purchaseOrderData.getTerm_name());
        binding.tvShipTo.setText(purchaseOrderData.getShip_to_name());
        // A ship-to contact name is shown only when ship_to is "directory_contact"; any other type
        // clears the view so a value from an earlier render does not stay.
        if (purchaseOrderData.getShip_to().equalsIgnoreCase("directory_contact")) {
            binding.tvShipToContact.setText(purchaseOrderData.getShip_to_contact_name());
        } else {
            binding.tvShipToContact.setText("");
        }

        binding.tvShippedVia.setText(purchaseOrderData.getShip_via());
        binding.tvFobPoint.setText(purchaseOrderData.getFob_point());
        if (checkIsEmpty(purchaseOrderData.getNotes())) {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNotesSectionLayout.tvSectionNotes.setText(purchaseOrderData.getNotes());

        }

        // Builds the supplier response text: a label for accept, reject or decline (case ignored),
        // the supplier name, then date and time on a second line and the IP address on a third
        // when present. For example, "Reject" from supplier S gives "Rejected: S", followed by a
        // line with date and time. Any other status leaves the text empty, and trim drops a
        // trailing space when the time is blank.
        if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("accept")) {
            String status = "Accepted: " + purchaseOrderData.getSupp_name() + "\n" + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
            if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                status += "\n" + purchaseOrderData.getIp_address();
            }
            binding.tvOnlineApproval.setText(status.trim());
        } else if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("reject")) {
            String status = "Rejected: " + purchaseOrderData.getSupp_name() + "\n" + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
            if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                status += "\n" + purchaseOrderData.getIp_address();
            }
            binding.tvOnlineApproval.setText(status.trim());
        } else if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("Decline")) {
            String status = "Declined: " + purchaseOrderData.getSupp_name() + "\n" + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
            if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                status += "\n" + purchaseOrderData.getIp_address();
            }
            binding.tvOnlineApproval.setText(status.trim());
        } else {
            binding.tvOnlineApproval.setText("");
        }

        // Tests the text view rather than the field, so the check reflects what setText just
        // displayed. The eye icon that opens ContactDetailPopup also needs directory read access.
        if (checkIsEmpty(binding.tvFrom)) {
            binding.llFrom.setVisibility(View.GONE);
        } else {
            binding.llFrom.setVisibility(View.VISIBLE);
            if (hasReadAccessDirectorywithEnable("directories")) {
                binding.ivEyeFrom.setVisibility(View.VISIBLE);
            } else {
                binding.ivEyeFrom.setVisibility(View.GONE);
            }
        }

        if (checkIsEmpty(binding.tvAddress)) {
            binding.llPickUpAddress.setVisibility(View.GONE);
        } else {
            binding.llPickUpAddress.setVisibility(View.VISIBLE);
        }

        // Each displayed value goes through checkTextViewEmpty only after all of them have been
        // set above.
        checkTextViewEmpty(binding.tvShipToContact);
        checkTextViewEmpty(binding.tvPoId);
        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvOrderDate);
        checkTextViewEmpty(binding.tvDeliveryDate);
        checkTextViewEmpty(binding.tvReferenceId);
        checkTextViewEmpty(binding.tvBillingStatus);
        checkTextViewEmpty(binding.tvSubject);
        checkTextViewEmpty(binding.tvPaymentTerms);
        checkTextViewEmpty(binding.tvShipTo);
        checkTextViewEmpty(binding.tvShippedVia);
        checkTextViewEmpty(binding.tvFobPoint);
        checkTextViewEmpty(binding.tvOnlineApproval);

        setItemTab();
        setBillHistoryTab();
        setAttachments(purchaseOrderData.getAws_files());

        // An empty signature string hides the block; any other value goes to GlideHelper with the
        // signature type to load into the image view.
        if (purchaseOrderData.getSignature().equalsIgnoreCase("")) {
            binding.incPreviewSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incPreviewSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this,GlideHelper.Type.signature, purchaseOrderData.getSignature(), binding.incPreviewSignature.ivSignature, null);
        }

        setNotesData();
        // The same created-by line is written into the body of each tab, so it shows on whichever
        // tab is open.
        binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(),purchaseOrderData.getTime_added(),purchaseOrderData.getEmp_username()));
        binding.tvCreatedBy2.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(),purchaseOrderData.getTime_added(),purchaseOrderData.getEmp_username()));
        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(),purchaseOrderData.getTime_added(),purchaseOrderData.getEmp_username()));
        binding.incLayoutPoBillHistory.tvCreatedByHistory.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(),purchaseOrderData.getTime_added(),purchaseOrderData.getEmp_username()));

        // The Custom tab is decided last. setCustomValue also resets the tab bar's visibility, and
        // the next line records the final state in the bar's tag.
        setCustomValue(purchaseOrderData);
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    /**
     * Shows bill history only when the order has entries, and removes the tab otherwise. The sums
     * need the order total that calculateTotal left as a String in tvBillAmount's tag; with any
     * other tag the list is shown but the sums are not updated.
     */
    private void setBillHistoryTab() {
        if (purchaseOrderData.getBill_history() != null && !purchaseOrderData.getBill_history().isEmpty()) {
            BillHistoryAdaptor billHistoryAdaptor = new BillHistoryAdaptor(this, purchaseOrderData.getBill_history());
            binding.incLayoutPoBillHistory.rvBillData.setLayoutManager(new LinearLayoutManager(context));
            binding.incLayoutPoBillHistory.rvBillData.setNestedScrollingEnabled(false);
            binding.incLayoutPoBillHistory.rvBillData.setAdapter(billHistoryAdaptor);

            double payableAmount = 0;
            double paidAmount = 0;
            if (binding.incLayoutPoBillHistory.tvBillAmount.getTag() instanceof String) {
                if (!checkIsEmpty(binding.incLayoutPoBillHistory.tvBillAmount.getTag().toString()) && binding.incLayoutPoBillHistory.tvBillAmount.getTag() != null && !checkIdIsEmpty(binding.incLayoutPoBillHistory.tvBillAmount.getTag().toString())) {
                    payableAmount = Double.parseDouble(binding.incLayoutPoBillHistory.tvBillAmount.getTag().toString());

                    // Payment amounts are integer minor units, summed first and divided by 100
                    // once. Example: payments "5000" and "2500" sum to 7500, giving 75.00; with a
                    // tag of "135.85" the due amount is 60.85. An amount that cannot be parsed is
                    // logged and counts as zero.
                    for (int i = 0; i < purchaseOrderData.getBill_history().size(); i++) {
                        try {
                            paidAmount = paidAmount + Double.parseDouble(purchaseOrderData.getBill_history().get(i).getPayment_amount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    paidAmount = paidAmount / 100;

                    // A positive paid total gets a leading minus because it reduces the bill; zero
                    // is shown without a sign.
                    if (paidAmount > 0) {
                        binding.incLayoutPoBillHistory.tvTotalPayment.setText("-" + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(paidAmount)));
                    } else {
                        binding.incLayoutPoBillHistory.tvTotalPayment.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(paidAmount)));
                    }
                    binding.incLayoutPoBillHistory.tvAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(paidAmount)));
                    binding.incLayoutPoBillHistory.tvDuePayment.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(payableAmount - paidAmount)));
                }
            }

            // Bill History goes right after Items when that tab exists (index 2), otherwise right
            // after Details (index 1). This keeps the order Details, Items, Bill History, Custom.
            int tabIndex = 1;
            if (isTabAvailable(binding.incTablayout.bottomTabs,"Items")) {
                tabIndex = 2;
            }

            if (!isTabAvailable(binding.incTablayout.bottomTabs,"Bill History")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Bill History"), tabIndex);
            }
        } else {
            removeTab(binding.incTablayout.bottomTabs,"Bill History");
        }
    }

    /**
     * Puts the Items tab at index 1, just after Details, when there are items. calculateTotal runs
     * in both branches (through setItems when there are items), so the totals and the bill amount
     * tag are refreshed every time.
     */
    public void setItemTab() {
        if (purchaseOrderData.getItems() != null && !purchaseOrderData.getItems().isEmpty()) {
            binding.llItems.setVisibility(View.VISIBLE);
            setItems();
            if (!isTabAvailable(binding.incTablayout.bottomTabs,"Items")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Items"), 1);
            }
        } else {
            calculateTotal();
            binding.llItems.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs,"Items");
        }

        // The bar is hidden first and shown again only when it has at least two tabs, that is,
        // Details plus another.
        binding.incTablayout.bottomTabs.setVisibility(View.GONE);
        if (binding.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter is created on each render and given the current items; calculateTotal then
     * updates the totals.
     */
    private void setItems() {
        PurchaseOrderItemsAdaptor adaptor = new PurchaseOrderItemsAdaptor(this, this);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItems.setAdapter(adaptor);
        adaptor.doRefresh(purchaseOrderData.getItems());
        calculateTotal();
    }

    private void setNotesData() {
        // With write access the notes view also gets the record, project and module, and preview
        // mode is turned on through setEnablePreviewMode. Without write access the notes are set
        // with false and setPreviewMode is used instead.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNoteLayout2.editCommonNotes.setNotesPreviewMode(purchaseOrderData.getNotes_data());
            binding.incEditCommonNoteLayout2.editCommonNotes.setRecordId(purchaseOrderData.getPurchase_order_id());
            binding.incEditCommonNoteLayout2.editCommonNotes.setProjectId(purchaseOrderData.getProject_id());
            binding.incEditCommonNoteLayout2.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNoteLayout2.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNoteLayout2.editCommonNotes.setNotes(purchaseOrderData.getNotes_data(), false);
            binding.incEditCommonNoteLayout2.editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Computes sub total, grand total and tax from the item rows, writes them to the totals and
     * bill history views, and stores the grand total in the tvBillAmount tag for
     * setBillHistoryTab. Item totals are integer minor units; tax applies only to items whose
     * apply_global_tax is "1".
     */
    private void calculateTotal() {
        double calculatedSubTotal = 0;
        double calculatedTotal = 0;
        double Calculatedgst_discount_amount = 0;
        if (purchaseOrderData.getItems() != null && !purchaseOrderData.getItems().isEmpty()) {

            double apply_global_tax_amount = 0;
            try {
                if (!checkIsEmpty(purchaseOrderData.getTax_rate())) {
                    // Trailing zeros, then a trailing dot, are stripped only when the rate
                    // contains a dot. So "8.250" becomes "8.25" and "10.000" becomes "10", while
                    // "100" is not cut down to "1". A rate that fails to parse leaves 0, which
                    // means no tax.
                    apply_global_tax_amount = Double.parseDouble(purchaseOrderData.getTax_rate().contains(".") ? purchaseOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "") : purchaseOrderData.getTax_rate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < purchaseOrderData.getItems().size(); i++) {

                // An item total that cannot be parsed as a long counts as 0. Example: total
                // "12550" gives 125.50, which is added to both the sub total and the total.
                long amount = 0;
                try {
                    amount = Long.parseLong(purchaseOrderData.getItems().get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double item_amount = amount / 100.0;
                calculatedTotal = calculatedTotal + item_amount;

                calculatedSubTotal = calculatedSubTotal + item_amount;

                // Taxed items also add to the taxable base used later for the displayed tax. At
                // rate 8.25, 125.50 adds 10.35375 to the total, but only while checkIdIsEmpty
                // reports is_reversible_tax empty; reversible tax is shown yet kept out of the
                // total.
                if (purchaseOrderData.getItems().get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    Calculatedgst_discount_amount = Calculatedgst_discount_amount + item_amount;
                    if (checkIdIsEmpty(purchaseOrderData.getIs_reversible_tax())) {
                        double gstAmount = (item_amount * apply_global_tax_amount) / 100;
                        calculatedTotal = calculatedTotal + gstAmount;
                    }
                }

            }
        }

        String subValueString = "0.00";
        try {
            subValueString = CustomNumberFormat.formatValue(getRoundedValue(calculatedSubTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.tvSubTotal.setText(languageHelper.getStringFromString("Sub Total")+": " + currentCurrencySign + subValueString);
        binding.tvSubValue.setText(currentCurrencySign + subValueString);

        String totalString = "0.00";

        // A zero total keeps the literal "0.00" and skips getRoundedValue.
        if (calculatedTotal != 0) {
            try {
                totalString = getRoundedValue(calculatedTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalString));
        binding.incLayoutPoBillHistory.tvBillAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalString));
        // The tag holds the rounded total without a currency sign so setBillHistoryTab can parse
        // it as a double; the formatted text with its sign would not parse.
        binding.incLayoutPoBillHistory.tvBillAmount.setTag(totalString);

        double tax_value = 0;
        // Tax shown on the table is recomputed from the taxable base: a base of 125.50 at 8.25
        // gives 10.35375, which getRoundedValue and CustomNumberFormat then round and format.
        try {
            if (!checkIsEmpty(purchaseOrderData.getTax_rate())) {
                tax_value = (Calculatedgst_discount_amount * Double.parseDouble(purchaseOrderData.getTax_rate().contains(".") ? purchaseOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "") : purchaseOrderData.getTax_rate())) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_tax_ammount_value = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(tax_value));

        // The tax table is filled only when tax_id is set. The tax name comes from the first
        // element of getTaxes(); a null or empty list leaves the name blank, so the label is just
        // the format label and a colon.
        if (!checkIdIsEmpty(purchaseOrderData.getTax_id())) {
            TaxRateData expense_tax_details = null;
            try {
                ArrayList<TaxRateData> expense_taxes = purchaseOrderData.getTaxes();
                if (expense_taxes != null && !expense_taxes.isEmpty()) {
                    try {
                        expense_tax_details = expense_taxes.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String tax_valueStr = checkIsEmpty(tv_tax_ammount_value) ? currentCurrencySign + "0.00" : tv_tax_ammount_value;

            String tax_rate = "";
            if (!checkIsEmpty(purchaseOrderData.getTax_rate())) {
                // The rate is trimmed, rounded by get4RoundedValue, then trimmed again, so a
                // rounded "8.2500" appears after the tax name as " (8.25%)".
                tax_rate = get4RoundedValue(purchaseOrderData.getTax_rate().contains(".") ? purchaseOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "") : purchaseOrderData.getTax_rate());
                tax_rate = " (" + (tax_rate.contains(".") ? tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "") : tax_rate) + "%)";
            }

            String tax_name = "";

            if (expense_tax_details != null) {
                tax_name = expense_tax_details.getTax_name() + tax_rate;
            }


            binding.tvTaxLabel.setText(getTaxFormatLabel()+": " + tax_name);
            binding.tvTaxValue.setText(tax_valueStr);

            // For reversible tax a second line repeats the same amount with a minus sign,
            // offsetting it.
            if (checkIdIsEmpty(purchaseOrderData.getIs_reversible_tax())) {
                binding.tvResTaxValue.setVisibility(View.GONE);
                binding.tvTaxResLabel.setVisibility(View.GONE);
            } else {
                binding.tvResTaxValue.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setText(languageHelper.getStringFromString("Reversal")+" " + getTaxFormatLabel() + ": " + tax_name);
                binding.tvResTaxValue.setText("-" + tax_valueStr);
            }

            // Visibility still follows the choice made in initViews through the tag, so a user for
            // whom tag 1 was never set does not see the table.
            if (binding.llTaxTable.getTag() != null && binding.llTaxTable.getTag().equals(1)) {
                binding.llTaxTable.setVisibility(View.VISIBLE);
            } else {
                binding.llTaxTable.setVisibility(View.GONE);
            }
        } else {
            binding.llTaxTable.setVisibility(View.GONE);
        }
        // Copied before the next check blanks tvTotal for an order with no items, so tvTotalValue
        // still shows the zero total.
        binding.tvTotalValue.setText(getText(binding.tvTotal));

        if (purchaseOrderData.getItems() == null || purchaseOrderData.getItems().isEmpty()) {
            binding.tvTotal.setText("");
        }

        checkTextViewEmpty(binding.tvTotal);
    }

    @Override
    public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData poItemsData, int position) {
    }

    /**
     * Opens the item preview dialog, passing the tapped item as the "data" extra.
     */
    @Override
    public void onPurchaseOrderItemClick(ProjectEstimateItemsData poItemsData, int position) {
        if (purchaseOrderData != null) {
            Intent intent2 = new Intent(this, POItemsPreviewDialogActivity.class);
            intent2.putExtra("data", poItemsData);
            startActivity(intent2);
        }
    }

    /**
     * The attachment view gets the module, project and record ids before the list. Read-only users
     * get the list as passed; users with write access get it too, or an empty list when it is null
     * or empty, so in that mode the view never receives null.
     */
    private void setAttachments(ArrayList<AWS_FileData> attachment_list) {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(purchaseOrderData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(purchaseOrderData.getPurchase_order_id());
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.attachmentViewPreview.setReadOnlyView(attachment_list);
        } else {
            if (attachment_list == null || attachment_list.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            } else {
                binding.attachmentViewPreview.setAttachments(attachment_list);
            }
        }
    }

    private void initTabViews() {
        // Details is added as the first tab. Selection is routed by comparing each tab's tag,
        // ignoring case, to the four tab names; a tab without a tag makes requireNonNull throw.
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Bill History")) {
                    onBillHistoryTabSelect();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the Custom tab only when at least one defined field has a real value in form_array and
     * isReadCustomFields is true; the tab is always appended last. Runs from setData and again
     * after getDetails, once custom fields have loaded.
     */
    private void setCustomValue(PurchaseOrderData purchaseOrderNew) {
        boolean showCustomTab = false;
        if (purchaseOrderNew.getForm_array() != null) {
            for (int i = 0; i < purchaseOrderNew.getCustom_field_form_json_decode().size(); i++) {
                if (purchaseOrderNew.getForm_array().has(purchaseOrderNew.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // Values are trimmed. Empty strings and "[]" do not count, and neither do
                        // select values that checkIdIsEmpty treats as empty. A value that
                        // getAsString cannot read throws, and that field is skipped.
                        String value = purchaseOrderNew.getForm_array().get(purchaseOrderNew.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (purchaseOrderNew.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") && checkIdIsEmpty(value))
                                continue;
                            showCustomTab = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (showCustomTab && application.isReadCustomFields()) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(purchaseOrderNew.getCustom_field_form_json_decode(), purchaseOrderNew.getForm_array(), false);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs,"Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            removeTab(binding.incTablayout.bottomTabs,"Custom");
        }

        // Same rule as in setItemTab: the bar is visible only when it has two or more tabs.
        binding.incTablayout.bottomTabs.setVisibility(View.GONE);
        if (binding.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab selector shows exactly one content area and hides the other three: nsScrollView for
     * Details, nsDetailsItem for Items, llCustomTab for Custom, nsBillHistory for Bill History.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.nsDetailsItem.setVisibility(View.GONE);
        binding.incLayoutPoBillHistory.nsBillHistory.setVisibility(View.GONE);
    }

    private void onItemTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.incLayoutPoBillHistory.nsBillHistory.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.nsDetailsItem.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.nsDetailsItem.setVisibility(View.GONE);
        binding.incLayoutPoBillHistory.nsBillHistory.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    private void onBillHistoryTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.nsDetailsItem.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.incLayoutPoBillHistory.nsBillHistory.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Fetches the full order by purchase_order_id, sending the user and company ids. Both reply
     * callbacks stop the progress dialog first.
     */
    public void getDetails() {
        startprogressdialog();
        try {
            String user_id = application.getUser_id().trim();
            String company_id = application.getCompany_id().trim();
            HashMap<String, String> params = new HashMap<>();
            params.put("op", "get_purchase_order_detail");
            params.put("user_id", user_id);
            params.put("company_id", company_id);
            params.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
            mAPIService.get_purcheshOrder_detail(params).enqueue(new Callback<PurchaseOrderItemResponce>() {
                @Override
                public void onResponse(@NonNull Call<PurchaseOrderItemResponce> call, @NonNull Response<PurchaseOrderItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // On success "1" the reply replaces purchaseOrderData and is rendered.
                        // Custom field definitions are then loaded and setCustomValue runs again,
                        // so the Custom tab reflects them. An unsuccessful HTTP status or an empty
                        // body only stops the dialog.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            purchaseOrderData = response.body().getData();
                            setData(purchaseOrderData);

                            ApiCallHandler.getInstance().initCallForCustomFields(PurchaseOrderPreviewActivity.this, true, () -> setCustomValue(purchaseOrderData));

                        } else {
                            // Any other success value posts refreshPurchaseOrders so lists update,
                            // shows the server message and closes this screen.
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders",""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ContractorApplication.showToast(PurchaseOrderPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PurchaseOrderItemResponce> call, @NonNull Throwable t) {
                    // A network failure shows the error and also closes the screen.
                    stopprogressdialog();
                    ConstantData.ErrorMessage(PurchaseOrderPreviewActivity.this, t);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            // share_file passes the module name "PurchaseOrder", the record id and the email
            // subject to getpdfUrl.
            getpdfUrl(this, "PurchaseOrder", purchaseOrderData.getPurchase_order_id(), "", purchaseOrderData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {

            // The template picker gets status, supplier email, subject, company PO id and module
            // id. The project fields go along with isProjectVisible true only when project_id is
            // non-empty.
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "purcheseOrder");
            intent.putExtra("po_billing_status", purchaseOrderData.getBilling_status_key());
            intent.putExtra("id", purchaseOrderData.getPurchase_order_id());
            intent.putExtra("supplier_email", purchaseOrderData.getSupplier_email());
            intent.putExtra("title", "Purchase Order Report");
            intent.putExtra("subject", purchaseOrderData.getEmail_subject());
            intent.putExtra("company_estimate_id", purchaseOrderData.getCompany_purchase_order_id());
            intent.putExtra("module_id", menuModule.getModule_id());
            if (!purchaseOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", purchaseOrderData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (view.getId() == ActionView.ActionId.pricing_request.getId()) {
            // pricing_request opens PDFViewActivty directly with pricingRequest true, with no
            // template step.
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "purcheseOrder");
            intent.putExtra("id", purchaseOrderData.getPurchase_order_id());
            intent.putExtra("supplier_email", purchaseOrderData.getSupplier_email());
            intent.putExtra("title", "Purchase Order Report");
            intent.putExtra("subject", purchaseOrderData.getEmail_subject());
            intent.putExtra("po_billing_status", purchaseOrderData.getBilling_status_key());
            intent.putExtra("module_id", menuModule.getModule_id());
            intent.putExtra("pricingRequest", true);
            if (!purchaseOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", purchaseOrderData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (view.getId() == ActionView.ActionId.make_a_copy.getId()) {
            // The copy is confirmed in a dialog first; only the positive button calls
            // copyPurchaseOrder.
            DialogHandler.showDialog(this, "Make a Copy", "Are you sure you want to generate a copy of this " + application.getModule("purchase_orders").getModule_name() + " ?", "Yes", "No", true, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    copyPurchaseOrder();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                }
            });
        } else if(view.getId() == ActionView.ActionId.generate_bill.getId()) {

            // Generating a bill needs at least one item and a supplier: either a non-empty
            // multiple-supplier list, or both a supplier company name and a supplier name. The
            // check flags on the items are cleared and a new list holding the same item objects is
            // stored in the application for the next screen. Result 2323 triggers a refetch.
            if(purchaseOrderData.getItems().isEmpty()){
                ContractorApplication.showToast(this,"There is no item in the purchase order. You must add at least 1 item.", false);
                return;
            }

            if(!purchaseOrderData.getMultiple_supplier_details().isEmpty() || (!purchaseOrderData.getSupplier_company_name().isEmpty() && !purchaseOrderData.getSupplier_name().isEmpty())) {
                for(int i =0;i<purchaseOrderData.getItems().size();i++) {
                    purchaseOrderData.getItems().get(i).setCheck(false);
                }
                application.setPoItems(new ArrayList<>(purchaseOrderData.getItems()));
            } else {
                ContractorApplication.showToast(this,"Please select supplier for " + getModule_Name("purchase_orders") + ".", false);
                return;
            }

            Intent intent = new Intent(this, GenerateBillFromPODialogActivity.class);
            intent.putExtra("purchase_order_id",purchaseOrderData.getPurchase_order_id());
            startActivityForResult(intent,2323);

        } else if(view.getId() == ActionView.ActionId.delivered_qty.getId()) {

            // Delivered quantity runs the same checks and item hand-off, then opens
            // DeliverQTYDialogActivity, also under request 2323.
            if(purchaseOrderData.getItems().isEmpty()){
                ContractorApplication.showToast(this,"There is no item in the purchase order. You must add at least 1 item.", false);
                return;
            }

            if(!purchaseOrderData.getMultiple_supplier_details().isEmpty() || (!purchaseOrderData.getSupplier_company_name().isEmpty() && !purchaseOrderData.getSupplier_name().isEmpty())) {
                for(int i =0;i<purchaseOrderData.getItems().size();i++) {
                    purchaseOrderData.getItems().get(i).setCheck(false);
                }
                application.setPoItems(new ArrayList<>(purchaseOrderData.getItems()));
            } else {
                ContractorApplication.showToast(this,"Please select supplier for " + getModule_Name("purchase_orders") + ".", false);
                return;
            }

            Intent intent = new Intent(this, DeliverQTYDialogActivity.class);
            intent.putExtra("purchase_order_id",purchaseOrderData.getPurchase_order_id());
            startActivityForResult(intent,2323);
        } else if (view.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active order (is_deleted "0") asks for confirmation before archiving with "1"; an
            // archived order is restored with "0" straight away.
            if (purchaseOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            // DeleteRecordActivity receives the module key and record id; onActivityResult closes
            // this screen when request 210 returns result 10.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "purchase_orders");
                intent.putExtra("key", purchaseOrderData.getPurchase_order_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            // The two selection maps in ConstantData are replaced with empty ones before the share
            // link is generated for this module's key and web page and this record's id.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            ConstantData.seletedHashMap2 = new LinkedHashMap<>();
            CommonApisCalls.generateShareLink(this,menuModule.getModule_key(),menuModule.getWeb_page(),purchaseOrderData.getPurchase_order_id());
        }
    }


    /**
     * Starts from the purchase_order action list and sets labels and visibility from permissions
     * and order status. Every action stays in the returned list; hidden ones are kept with
     * setVisible(false).
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.purchase_order);
        Modules billModule = getMenuModule("bills");

        for (int i = 0; i < actionList.size(); i++) {
            ActionView actionView = actionList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete shows only when the logged-in user's allow_delete_module_items is "1".
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The label follows the local is_deleted flag, which ChangeActiveToAchive flips
                // after a change.
                if (purchaseOrderData != null && purchaseOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            // Labelled with the bills module name. It is visible only when the status is
            // po_approved, bills access is enabled, the user has write access, and
            // isShowGenerateBill finds an item that is not fully billed.
            if (actionView.getId() == ActionView.ActionId.generate_bill.getId()) {
                actionView.setActionName("Generate a "+billModule.getModule_name());
                if (purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_approved")) {
                    if (hasAccessWithEnable("bills")) {
                        if (!checkIdIsEmpty(menuModule.getCan_write())) {
                            actionView.setVisible(isShowGenerateBill());
                        } else {
                            actionView.setVisible(false);
                        }
                    } else {
                        actionView.setVisible(false);
                    }
                } else {
                    actionView.setVisible(false);
                }

            }
            if (actionView.getId() == ActionView.ActionId.delivered_qty.getId()) {
                // Delivered quantity is hidden for po_approved or po_paid; for any other status it
                // shows when the order has items.
                if(purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_approved") || purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_paid")) {
                    actionView.setVisible(false);
                } else {
                    actionView.setVisible(!purchaseOrderData.getItems().isEmpty());
                }
            }
            if (actionView.getId() == ActionView.ActionId.pricing_request.getId()) {
                // Pricing request needs write access and a status of po_on_hold or
                // po_pricing_requested.
                if (!checkIdIsEmpty(menuModule.getCan_write()) && (purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_on_hold") || purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_pricing_requested"))) {
                    actionView.setVisible(true);
                } else {
                    actionView.setVisible(false);
                }
            }
            if (actionView.getId() == ActionView.ActionId.make_a_copy.getId()) {
                actionView.setVisible(!checkIdIsEmpty(menuModule.getCan_write()));
            }

            list.add(actionView);
        }
        return list;
    }

    /**
     * Returns true at the first item whose quantity string differs, ignoring case, from its billed
     * quantity; items where checkIdIsEmpty reports both empty are skipped. Example: quantity "5"
     * with billed "3" returns true, and all items at "5"/"5" return false. The comparison is
     * textual, so "5" and "5.0" count as different. A null order returns false.
     */
    public boolean isShowGenerateBill() {

        if (purchaseOrderData != null) {
            for (int i = 0; i < purchaseOrderData.getItems().size(); i++) {
                ProjectEstimateItemsData projectEstimateItemsData = purchaseOrderData.getItems().get(i);

                if ((checkIdIsEmpty(projectEstimateItemsData.getQuantity()) && checkIdIsEmpty(projectEstimateItemsData.getBilled_quantity()))) {
                    // nothing ordered and nothing billed for this item
                } else if (!projectEstimateItemsData.getQuantity().equalsIgnoreCase(projectEstimateItemsData.getBilled_quantity())) {
                    return true;
                }

            }
        }
        return false;
    }

    public void ChangeActiveToAchive(String value) {
        // Sends the new archive value ("1" archive, "0" restore) for this record. The callback
        // flips the local is_deleted flag, so the next action sheet shows the matching label, and
        // posts refreshPurchaseOrders for the lists.
        CommonApisCalls.ChangeActiveToAchieve(this, purchaseOrderData.getPurchase_order_id(), menuModule.getModule_key(), value, isSuccess -> {
            if (purchaseOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                purchaseOrderData.setIs_deleted("1");
            } else {
                purchaseOrderData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders",""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Asks the server to copy this order into a bill, sending the current time. When a body
     * arrives its message is shown; on success the new bill goes into the model slot,
     * BillPreviewActivity opens with isDetail false, and this order is fetched again.
     */
    public void GenretInBill() {
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "copy_purchase_order_to_bill");
        params.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        startprogressdialog();
        mAPIService.copy_bill(params).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(@NonNull Call<BillsItemResponce> call, @NonNull Response<BillsItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(PurchaseOrderPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.setModelType(response.body().getData());
                        Intent intent = new Intent(PurchaseOrderPreviewActivity.this, BillPreviewActivity.class);
                        intent.putExtra("isDetail", false);
                        startActivityForResult(intent, 2323);
                        getDetails();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BillsItemResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(PurchaseOrderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Posts copy_purchase_order through PostRequest and parses the JSON reply with Gson.
     */
    public void copyPurchaseOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "copy_purchase_order");
        params.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
        new PostRequest(this, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String successResponse) {
                PurchaseOrderItemResponce purchaseOrderItemResponce = new Gson().fromJson(successResponse, PurchaseOrderItemResponce.class);
                if (purchaseOrderItemResponce != null) {
                    if (purchaseOrderItemResponce.getSuccess().equalsIgnoreCase("1") && purchaseOrderItemResponce.getData() != null) {
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders",""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ContractorApplication.showToast(context, purchaseOrderItemResponce.getMessage(), true);
                        // One assignment puts the copy into both purchaseOrderData and the model
                        // slot. It is then rendered and Details is selected, so from here on the
                        // screen shows and acts on the copy, not the original.
                        application.setModelType(purchaseOrderData = purchaseOrderItemResponce.getData());

                        setDatePOCreated();

                        try {
                            Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,"Details"))).select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ContractorApplication.showToast(context, purchaseOrderItemResponce.getMessage(), true);
                    }
                }
            }
        }).execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result first goes to the attachment view, which handles its own requests and
        // stores any returned files on the order. The request codes below are then checked
        // independently of each other.
        super.onActivityResult(requestCode, resultCode, data);

        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileData) {
                if (purchaseOrderData != null)
                    purchaseOrderData.setAws_files(awsFileData);
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit is taken straight from the model slot and rendered without a server
                // call. Any other OK result from the editor refetches instead. In both cases the
                // editor's "Tab" extra chooses the tab to show.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof PurchaseOrderData) {
                    PurchaseOrderData poItemsData = (PurchaseOrderData) application.getModelType();
                    if (poItemsData != null) {
                        purchaseOrderData = poItemsData;
                        setData(purchaseOrderData);

                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    getDetails();
                    if (data != null) {
                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if(resultCode == RESULT_CANCELED) {
            // A cancelled screen can still ask for a tab to be selected through its "Tab" extra.
            if (data!=null) {
                if (data.hasExtra("Tab")) {
                    String tab = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A completed delete refreshes the lists and the dashboard, then returns RESULT_OK and
        // closes this screen, since the record is gone.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders",""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                // The contact popup's OK also closes the notification screen if one is open.
                if (NotificationKTActivity.notificationKTActivity != null) {
                    NotificationKTActivity.notificationKTActivity.finish();
                }
                finish();
            }
        }

        // Request 500 with result 20, and request 2323 with RESULT_OK, both refetch the order.
        if (requestCode == 500 && resultCode == 20) {
            getDetails();
        }
        if (requestCode == 2323 && resultCode == RESULT_OK) {
            getDetails();
        }


        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            // Notes passed back in the "data" extra are used directly; without them the notes are
            // fetched again, but only when the order has an id.
            if (data != null && data.hasExtra("data")) {
                ArrayList notes_data = (ArrayList) data.getSerializableExtra("data");
                if (notes_data != null) {
                    purchaseOrderData.setNotes_data(notes_data);
                    setNotesData();
                }
            } else {
                if (!checkIdIsEmpty(purchaseOrderData.getPurchase_order_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    private void getCommonNotes() {
        // Fetches this record's notes by id and module key, stores them on the order and renders
        // them again through setNotesData.
        CommonApisCalls.getNote(context, purchaseOrderData.getPurchase_order_id(), menuModule.getModule_key(), notes_data -> {
            purchaseOrderData.setNotes_data(notes_data);
            setNotesData();
        });
    }
}
