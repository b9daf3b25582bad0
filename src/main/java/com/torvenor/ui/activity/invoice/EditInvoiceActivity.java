/*
 * Creates or edits an invoice in a pager of tab fragments: details, items, terms, payments, files,
 * and a custom-fields tab when the user may write custom fields. Pressing save runs the fragments'
 * validation and then a chain of steps: a negative-total warning, a prompt to attach a project
 * linked to the customer, pending attachment uploads, pending lump items for an existing invoice,
 * and finally one update_invoice_marge request built from every fragment's data. An existing
 * invoice comes in through the application's shared model object. After each successful save it is
 * replaced by the server's copy. After a save the activity either opens the preview or stays open
 * and runs the action a fragment left pending, on the refreshed data. uploadImages disables the
 * save button, and the request callbacks enable it again when a request ends.
 */
package com.torvenor.ui.activity.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.EditInvoiceActivityBinding;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.TaxRateData;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.activity.invoice.tab_fragment.DetailsInvoiceFragment;
import com.torvenor.ui.activity.invoice.tab_fragment.FilesInvoiceFragment;
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.ui.activity.invoice.tab_fragment.PaymentInvoiceFragment;
import com.torvenor.ui.activity.invoice.tab_fragment.TermsInvoiceFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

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

public class EditInvoiceActivity extends TimerBaseActivity {

    /**
     * The fragments are created once in initFragTab and kept for the life of the activity. Save,
     * back and result handling all read their state through these fields, not through the pager.
     */
    DetailsInvoiceFragment detailsInvoiceFragment;
    FilesInvoiceFragment filesInvoiceFragment;
    TermsInvoiceFragment termsInvoiceFragment;
    PaymentInvoiceFragment paymentInvoiceFragment;
    PagerAdapter pagerAdapter;
    /**
     * Null while creating a new invoice. It is set from the application's model object in
     * initViews and replaced by the server's copy after each successful save, so a second save of
     * a new invoice is sent as update_invoice rather than add_invoice.
     */
    InvoiceData invoiceData;
    /**
     * Read from the "isNew" extra. Being static, it is shared by every instance and keeps its last
     * value until initViews sets it again. When true, saveRecord always sends the grouped
     * purchase-order and bill lists.
     */
    public static boolean isNew = false;
    LanguageHelper languageHelper;
    public Modules menuModule;
    public EditInvoiceActivityBinding binding;
    /**
     * Starts as "0" and is copied from the invoice on open and again after every save that keeps
     * the screen open.
     */
    public String group_co_count = "0";
    /**
     * showProjectDialog comes from an extra and defaults to true when that extra is absent.
     * saveChanges is one of the flags onBackPressed checks before asking about unsaved changes.
     */
    public boolean showProjectDialog, saveChanges = false;
    /**
     * When true, leaving a screen opened from the preview reports RESULT_OK instead of
     * RESULT_CANCELED.
     */
    public boolean isApiCall = false;
    CustomFieldsFragment customFieldsFragment;
    ItemsInvoiceFragment itemsInvoiceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard stays hidden when the screen first opens, even if a field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = EditInvoiceActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, this.getClass());
        // The order of these calls matters. initViews loads menuModule, which
        // CustomFieldsFragment.newInstance needs in initFragTab, and initViewPager adds the
        // fragments that initFragTab creates.
        initViews();
        setListeners();
        initFragTab();
        initViewPager();
        // The bottom bar is hidden while the keyboard is open and shown again 20 ms after it
        // closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.llBottomView.setVisibility(View.GONE);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    binding.llBottomView.setVisibility(View.VISIBLE);
                }, 20);
            }
        });
        try {
            // The "Tab" extra picks the starting tab by index. An index with no tab makes getTabAt
            // return null, and requireNonNull throws. The catch only prints the error, so the
            // default first tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Bundle.getBoolean returns false when the key is missing, so a bundle without
                // "isNew" resets the static flag to false.
                isNew = bundle.getBoolean("isNew");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The "invoice_merge" module supplies the toolbar title, the module id used for custom
        // fields, and the module passed to event tracking after an add.
        menuModule = application.getModule("invoice_merge");
        showProjectDialog = getIntent().getBooleanExtra("showProjectDialog", true);
        binding.inToolbar.textTitle.setText(menuModule.getModule_name());
        // instanceof is false for null or any other model type, so in that case invoiceData stays
        // null and the screen works as a new invoice.
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
            group_co_count = invoiceData.getGroup_co_count();
        }
    }

    private void setListeners() {
        // The field switcher is visible only on the first page (see onPageSelected), so it only
        // ever drives the details fragment.
        binding.inCommonButton.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                detailsInvoiceFragment.showAllFields();
            }

            @Override
            public void showCommon() {
                detailsInvoiceFragment.handleViewHideShow();
                detailsInvoiceFragment.showCommonFields();
            }
        });
        binding.inToolbar.cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        // When validation fails, no request is made. Both fragments instead get setActionString,
        // the same call saveRecord makes after running their pending action.
        binding.inToolbar.SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                saveData();
            } else {
                itemsInvoiceFragment.setActionString();
                detailsInvoiceFragment.setActionString();
            }
        });
    }

    private void saveData() {
        // The checks run in this order. A negative table total asks first, then a missing project
        // triggers the project prompt, and only then do uploads and saving begin. For example, a
        // total of -25.0 shows the warning, and its Ok goes on to the project check.
        if (itemsInvoiceFragment.tabletotal < 0) {
            negetiveTotalAlart();
        } else {
            if (getProject() == null) {
                projectAssociatedContactAlart();
            } else {
                uploadImages();
            }
        }
    }

    public void uploadImages() {
        // The button is disabled before any upload or request starts, so a second tap cannot start
        // a second save. Every request callback enables it again.
        binding.inToolbar.SaveBtn.setEnabled(false);
        binding.inToolbar.SaveBtn.setClickable(false);
        // When attachments are waiting, the progress dialog and saveItems run only inside the
        // upload's completion callback, so the record is saved after the files are uploaded.
        if (filesInvoiceFragment.getEditAttachmentView().isImageUpload()) {
            filesInvoiceFragment.getEditAttachmentView().uploadImages(() -> {
                startprogressdialog();
                saveItems();
            });
        } else {
            startprogressdialog();
            saveItems();
        }
    }

    public void projectAssociatedContactAlart() {
        // The prompt appears only when the chosen customer has linked projects and the static
        // InvoicePreviewActivity.showPopup flag is still true. Either answer clears that flag, so
        // later saves skip the prompt while it stays false.
        if (!detailsInvoiceFragment.getProjectCus().isEmpty()) {
            if (InvoicePreviewActivity.showPopup) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder1.setTitle(getString(R.string.cf_app_name));
                builder1.setMessage("There is a Project associated with this Customer. Do you want to assign it now?");
                builder1.setNegativeButton("No", (dialog, id) -> {
                    InvoicePreviewActivity.showPopup = false;
                    uploadImages();
                });
                builder1.setPositiveButton("Yes", (dialog, id) -> {
                    InvoicePreviewActivity.showPopup = false;
                    if (!detailsInvoiceFragment.getProjectCus().isEmpty()) {
                        // With exactly one linked project, it is selected and save is clicked
                        // again. That re-runs validation and saveData, and now that getProject is
                        // set, goes straight to uploadImages. With several projects, the Details
                        // tab opens with the project picker, and the save is not resumed.
                        if (detailsInvoiceFragment.getProjectCus().size() == 1) {
                            detailsInvoiceFragment.selectedProject = detailsInvoiceFragment.getProjectCus().get(0);
                            detailsInvoiceFragment.letProject.setText(detailsInvoiceFragment.selectedProject.getProject_name());
                            binding.inToolbar.SaveBtn.performClick();
                        } else {
                            Objects.requireNonNull(binding.bottomTabs.getTabAt(0)).select();
                            detailsInvoiceFragment.isBaseOpen = false;
                            detailsInvoiceFragment.openProjectPopUp();
                        }
                    } else {
                        uploadImages();
                    }
                });
                AlertDialog alert11 = builder1.create();
                alert11.show();
            } else {
                uploadImages();
            }
        } else {
            uploadImages();
        }
    }

    public void negetiveTotalAlart() {
        // Ok continues exactly as saveData would after its total check. Cancel does nothing, and
        // the save button is still enabled because uploadImages has not run yet.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.cf_app_name));
        builder.setMessage("Saving an Invoice with an amount less than 0 is not allowed by most accounting integrations. If you are not using an accounting system, click OK to continue or Cancel to revise the Invoice.");
        builder.setPositiveButton("Ok", (dialog1, which) -> {
            if (getProject() == null) {
                projectAssociatedContactAlart();
            } else {
                uploadImages();
            }
        });
        builder.setNegativeButton("Cancel", (dialog1, which) -> {
        });
        builder.show();
    }

    private void saveItems() {
        // A new invoice skips the item step. Lump items are posted first, and only for an existing
        // invoice, because the request needs its invoice_id.
        if (invoiceData == null) {
            saveRecord();
        } else {
            if (itemsInvoiceFragment.getLumpArrayList().size() > 0) {
                HashMap<String, String> params = new HashMap<>();
                // The items are sent with item_id "0" and op "add_invoice_item". A failure reading
                // the invoice id is printed and the request goes out without invoice_id.
                params.put("item_id", "0");
                try {
                    params.put("invoice_id", invoiceData.getInvoice_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("op", "add_invoice_item");
                params.put("user_id", application.getUser_id());
                params.put("directory_id", application.getUser_id());
                params.put("company_id", application.getCompany_id());
                startprogressdialog();
                mAPIService.add_estimate_items(params, itemsInvoiceFragment.getLumpArrayList()).enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                        // Only a failed reply ends the save here; on success saveRecord keeps the
                        // button off and the progress shown until the record itself is saved.
                        if (!(response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1"))) {
                            binding.inToolbar.SaveBtn.setEnabled(true);
                            binding.inToolbar.SaveBtn.setClickable(true);
                            stopprogressdialog();
                        }
                        // Only success "1" goes on to saveRecord. Any other success value shows
                        // the server's message. An unsuccessful response or an empty body stops
                        // the save with no message, and the button is enabled again by the block
                        // above.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    saveRecord();
                                } else {
                                    binding.inToolbar.SaveBtn.setEnabled(true);
                                    binding.inToolbar.SaveBtn.setClickable(true);
                                    ContractorApplication.showToast(EditInvoiceActivity.this, response.body().getMessage(), true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData> call, Throwable t) {
                        // A network failure ends the save here, and saveRecord is never reached.
                        binding.inToolbar.SaveBtn.setEnabled(true);
                        binding.inToolbar.SaveBtn.setClickable(true);
                        stopprogressdialog();
                        ContractorApplication.showErrorToast(EditInvoiceActivity.this, t);
                    }
                });
            } else {
                saveRecord();
            }
        }
    }

    public void saveRecord() {
        // The fragments' maps are merged in order: details, items, terms. The fixed keys below
        // come next and the custom-field map last. Because later puts replace earlier ones, a key
        // repeated by a fragment is overwritten by whatever follows it.
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(detailsInvoiceFragment.getDetailRecord());
        params.putAll(itemsInvoiceFragment.getItemRecord());
        params.putAll(termsInvoiceFragment.getDetailRecord());
        // A new invoice is sent as add_invoice with status "0". An existing one is sent as
        // update_invoice with its id and with status taken from its is_deleted value.
        if (invoiceData == null) {
            params.put("op", "add_invoice");
            params.put("status", "0");
        } else {
            params.put("op", "update_invoice");
            params.put("invoice_id", invoiceData.getInvoice_id());
            params.put("status", invoiceData.getIs_deleted());
        }
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("need_section", "1");
        params.put("is_saprate_estimate_sections", "1");
        params.put("tb_tm_items_group_by", "sections");
        // tm_tc_group_by is read from shared static state. Each onResponse below clears it to "",
        // while onFailure leaves it as it was.
        params.put("tm_tc_group_by", ConstantData.tm_tc_group_by);
        params.put("attach_image", filesInvoiceFragment.getEditAttachmentView().getGalleryAttachImage());

        params.putAll(getCustomFields(invoiceData));
        // Only images already uploaded are turned into JSON objects here. Gallery images go
        // separately, under attach_image above.
        ArrayList<JsonObject> jsonElements = ConstantData.getImageJsonObject(filesInvoiceFragment.getEditAttachmentView().getUploadedImageList());
        // This chooses between two request forms. The first is used when isNew is false and the
        // invoice is either new or has is_new_tm_invoice other than "1"; it sends the flat
        // purchase-order and bill lists. Every other case falls to the form below, which sends the
        // grouped lists. For example, isNew false with is_new_tm_invoice "1" skips this block.
        if (!isNew) {
            if (invoiceData == null || !invoiceData.getIs_new_tm_invoice().equalsIgnoreCase("1")) {
                // Both forms send the change-order list stored under "material_change_order".
                // Map.get gives null when that key is absent.
                Map<String, ArrayList<JsonObject>> cotmJsonNew = itemsInvoiceFragment.getCOTMJsonNew();
                mAPIService.update_invoice_marge(params, jsonElements, itemsInvoiceFragment.getEstimateJson(),
                        cotmJsonNew.get("material_change_order"), itemsInvoiceFragment.getCOItemJson(), itemsInvoiceFragment.getWorkOrderJson(), itemsInvoiceFragment.getPOJson(), itemsInvoiceFragment.getExpenceJson(), itemsInvoiceFragment.getTimecardJson(), itemsInvoiceFragment.getEquipmentLogJson(), itemsInvoiceFragment.getBillJson()).enqueue(new Callback<InvoiceUpdateResponce>() {
                    @Override
                    public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                        // The shared grouping value is cleared and the button enabled on any
                        // reply, before the result is checked.
                        ConstantData.tm_tc_group_by = "";
                        binding.inToolbar.SaveBtn.setClickable(true);
                        binding.inToolbar.SaveBtn.setEnabled(true);
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Success needs both "1" and a data object. A "1" without data
                                // falls to the message branch below.
                                if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                                    // invoiceData still holds the value from before the save here,
                                    // so null means this save created the invoice. That is why the
                                    // events are posted before the field is replaced.
                                    if (invoiceData == null) {
                                        application.cleverTapEventTracking(menuModule, "Added");
                                        EventBus.getDefault().post(new DefaultEvent("ADDEDinvoice_merge", ""));
                                    } else {
                                        EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                                    }
                                    invoiceData = response.body().getData();
                                    // allow_online_payment arrives at the top level of the
                                    // response and is copied onto the returned invoice.
                                    invoiceData.setAllow_online_payment(response.body().getAllow_online_payment());
                                    // With no pending action in either fragment, the save ends by
                                    // opening the preview. Otherwise the screen stays open, takes
                                    // the server's data, and runs the pending action.
                                    if (detailsInvoiceFragment.getActionString().isEmpty() && itemsInvoiceFragment.getActionString().isEmpty()) {
                                        openPreview();
                                    } else {
                                        detailsInvoiceFragment.setCommonNotes();
                                        updateAllView(invoiceData);
                                        // An "addNote" action clears the details action and then
                                        // triggers the notes view's add button.
                                        if (detailsInvoiceFragment.getActionString().equalsIgnoreCase("addNote")) {
                                            detailsInvoiceFragment.setActionString();
                                            detailsInvoiceFragment.editCommonNotes.performAddClick();
                                        }
                                        group_co_count = invoiceData.getGroup_co_count();
                                        updateAllView(invoiceData);

                                        // Each items action string maps to one method of the items
                                        // fragment. Any other value matches no case and does
                                        // nothing, and the action is cleared afterwards in every
                                        // case.
                                        switch (itemsInvoiceFragment.getActionString()) {
                                            case "TimeMaterial":
                                                itemsInvoiceFragment.addItemFromTimeMaterial();
                                                break;
                                            case "AddItemManually":
                                                itemsInvoiceFragment.addManualItem();
                                                break;
                                            case "ScheduleValues":
                                                itemsInvoiceFragment.fromScheduleValues();
                                                break;
                                            case "Discount":
                                                itemsInvoiceFragment.DiscountDailog();
                                                break;
                                            case "Retainage":
                                                itemsInvoiceFragment.getProjectRetainage();
                                                break;
                                            case "EstimateApproved":
                                                itemsInvoiceFragment.fromEstimate();
                                                break;
                                            case "Database":
                                                itemsInvoiceFragment.addItemFromDatabase();
                                                break;
                                        }
                                        itemsInvoiceFragment.setActionString();
                                    }

                                } else {
                                    // For a reply other than success, the message shows at once.
                                    // After 2000 ms a success value of "2" finishes the screen
                                    // with result code 122, while every other value leaves it
                                    // open.
                                    ContractorApplication.showToast(EditInvoiceActivity.this, response.body().getMessage(), true);
                                    new Handler().postDelayed(() -> {
                                        if (response.body().getSuccess().equalsIgnoreCase("2")) {
                                            setResult(122);
                                            finish();
                                        }
                                    }, 2000);

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                        // On failure the button is enabled again and the error is shown. The
                        // invoice and the grouping value are left unchanged.
                        stopprogressdialog();
                        binding.inToolbar.SaveBtn.setClickable(true);
                        binding.inToolbar.SaveBtn.setEnabled(true);
                        ConstantData.ErrorMessage(EditInvoiceActivity.this, t);
                    }
                });
                // Returning here keeps the grouped request below from also being sent for the same
                // save.
                return;
            }
        }
        // The grouped maps supply the lists under the keys "material_change_order",
        // "purchase_orders" and "bills". A missing key passes null for that list.
        Map<String, ArrayList<JsonObject>> cotmJsonNew = itemsInvoiceFragment.getCOTMJsonNew();
        Map<String, ArrayList<JsonObject>> poJsonNew = itemsInvoiceFragment.getPOJsonNew();
        Map<String, ArrayList<JsonObject>> billJsonNew = itemsInvoiceFragment.getBillJsonNew();
        mAPIService.update_invoice_marge(params, jsonElements, itemsInvoiceFragment.getEstimateJson(),
                cotmJsonNew.get("material_change_order"), itemsInvoiceFragment.getCOItemJson(), itemsInvoiceFragment.getWorkOrderJson(), poJsonNew.get("purchase_orders"), itemsInvoiceFragment.getExpenceJson(), itemsInvoiceFragment.getTimecardJson(), itemsInvoiceFragment.getEquipmentLogJson(), billJsonNew.get("bills")).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                // This callback handles replies the same way as the first form's. The only
                // difference is that group_co_count is updated before the notes are refreshed.
                ConstantData.tm_tc_group_by = "";
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // As in the first form, the new-versus-update event choice must read
                        // invoiceData before it is replaced below.
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            if (invoiceData == null) {
                                application.cleverTapEventTracking(menuModule, "Added");
                                EventBus.getDefault().post(new DefaultEvent("ADDEDinvoice_merge", ""));
                            } else {
                                EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                            }
                            invoiceData = response.body().getData();
                            invoiceData.setAllow_online_payment(response.body().getAllow_online_payment());
                            if (detailsInvoiceFragment.getActionString().isEmpty() && itemsInvoiceFragment.getActionString().isEmpty()) {
                                openPreview();
                            } else {

                                group_co_count = invoiceData.getGroup_co_count();
                                detailsInvoiceFragment.setCommonNotes();
                                updateAllView(invoiceData);
                                if (detailsInvoiceFragment.getActionString().equalsIgnoreCase("addNote")) {
                                    detailsInvoiceFragment.setActionString();
                                    detailsInvoiceFragment.editCommonNotes.performAddClick();
                                }
                                switch (itemsInvoiceFragment.getActionString()) {
                                    case "TimeMaterial":
                                        itemsInvoiceFragment.addItemFromTimeMaterial();
                                        break;
                                    case "AddItemManually":
                                        itemsInvoiceFragment.addManualItem();
                                        break;
                                    case "ScheduleValues":
                                        itemsInvoiceFragment.fromScheduleValues();
                                        break;
                                    case "Discount":
                                        itemsInvoiceFragment.DiscountDailog();
                                        break;
                                    case "Retainage":
                                        itemsInvoiceFragment.getProjectRetainage();
                                        break;
                                    case "EstimateApproved":
                                        itemsInvoiceFragment.fromEstimate();
                                        break;
                                    case "Database":
                                        itemsInvoiceFragment.addItemFromDatabase();
                                        break;
                                }
                                itemsInvoiceFragment.setActionString();
                            }

                        } else {
                            ContractorApplication.showToast(EditInvoiceActivity.this, response.body().getMessage(), true);
                            // After 2000 ms, a success value of "2" closes the screen with result
                            // code 122. Other values only show the message.
                            new Handler().postDelayed(() -> {
                                if (response.body().getSuccess().equalsIgnoreCase("2")) {
                                    setResult(122);
                                    finish();
                                }
                            }, 2000);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                // A failure leaves ConstantData.tm_tc_group_by unchanged, unlike a reply.
                stopprogressdialog();
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditInvoiceActivity.this, t);
            }
        });
    }

    public Map<String, Object> getCustomFields(InvoiceData invoiceData) {
        // For a new invoice, both the custom field id and the invoice id are sent as empty
        // strings.
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this), invoiceData == null ? "" : invoiceData.getCustom_field_id(),
                invoiceData == null ? "" : invoiceData.getInvoice_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }

    private void openPreview() {
        // The saved invoice goes into the same shared model slot that initViews reads, which hands
        // the server's copy to the next screen.
        application.setModelType(invoiceData);
        // When opened from the preview, the screen returns RESULT_OK with IsSaveData and the
        // current tab's tag instead of starting a new preview. If reading the tag fails, the Tab
        // extra is left out.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("IsSaveData", true);
            try {
                resultIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }
        Intent intent = new Intent(this, InvoicePreviewActivity.class);
        intent.putExtra("isDetail", false);
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        // The preview has already been started with this intent, and the project_id is then added
        // to it for the result. The result code is RESULT_OK only when the caller's project_id
        // equals the saved invoice's project id, and 71 otherwise.
        if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equals(invoiceData.getProject_id())) {
            setResult(RESULT_OK, intent.putExtra("project_id", invoiceData.getProject_id()));
        } else {
            setResult(71, intent.putExtra("project_id", invoiceData.getProject_id()));
        }
        finish();
    }

    private void initFragTab() {
        detailsInvoiceFragment = new DetailsInvoiceFragment();
        filesInvoiceFragment = new FilesInvoiceFragment();
        termsInvoiceFragment = new TermsInvoiceFragment();
        paymentInvoiceFragment = new PaymentInvoiceFragment();
        itemsInvoiceFragment = new ItemsInvoiceFragment();
        // The custom-fields fragment is always created, even when its tab is not added, so save
        // and validation can still call it.
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        binding.bottomTabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // Pages and tabs must be added in the same order. A tab selection moves the pager to the
        // same position, so a mismatch would show the wrong page.
        pagerAdapter.addFragment(detailsInvoiceFragment, "Details");
        pagerAdapter.addFragment(itemsInvoiceFragment, "Items");
        pagerAdapter.addFragment(termsInvoiceFragment, "Terms");
        pagerAdapter.addFragment(paymentInvoiceFragment, "Payments");
        pagerAdapter.addFragment(filesInvoiceFragment, "Files");
        // The custom page and its tab depend on the same permission check, so the pager and the
        // tab bar always have the same count.
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }

        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Details"), true);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Items"), 1);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Terms"), 2);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Payments"), 3);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Files"), 4);
        if (application.isWriteCustomFields()) {
            binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Custom"), 5);
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count makes the pager create and keep every page's fragment,
        // not only the visible one and its neighbours.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is Details, the only page the common/all field switcher applies to.
                if (i == 0) {
                    binding.inCommonButton.tvFieldSwicher.setVisibility(View.VISIBLE);
                } else {
                    binding.inCommonButton.tvFieldSwicher.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        binding.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager jumps to the selected tab without a scroll animation.
                binding.viewPager.setCurrentItem(binding.bottomTabs.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void updateAllView(InvoiceData invoiceData) {
        // The same invoice object goes to the five invoice fragments. The custom-fields fragment
        // is refreshed separately through setCustomFields and refreshCustomFields.
        detailsInvoiceFragment.setInvoiceData(invoiceData);
        filesInvoiceFragment.setInvoiceData(invoiceData);
        termsInvoiceFragment.setInvoiceData(invoiceData);
        paymentInvoiceFragment.setInvoiceData(invoiceData);
        itemsInvoiceFragment.setInvoiceData(invoiceData);
    }

    public void setDefaultTerm(String terms) {
        try {
            // The terms editor may not exist yet if its view has not been built. The catch prints
            // the error and the default terms are not applied.
            termsInvoiceFragment.ch_default_terms.setHTML(terms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProjectData getProject() {
        // A null result means no project is chosen. saveData relies on this to decide whether to
        // show the project prompt.
        return detailsInvoiceFragment.getProject();
    }

    public Employee getCustumer() {
        return detailsInvoiceFragment.getCustomer();
    }

    public String getPeriodStartDate() {
        return detailsInvoiceFragment.getPeriodStart();
    }

    public String getPeriodEndDate() {
        return detailsInvoiceFragment.getPeriodEnd();
    }

    public void setRetainage(String id) {
        // The null checks in this and the following delegating methods let callers use them before
        // initFragTab has run, in which case nothing happens.
        if (itemsInvoiceFragment != null) {
            itemsInvoiceFragment.callRetainage(id);
        }
    }

    public void setRetainageValue(String retainage) {
        if (itemsInvoiceFragment != null) {
            itemsInvoiceFragment.setRetainage(retainage);
        }
    }

    private boolean isValidData() {
        // Checks run in order: details, then the payment date, then custom fields. The first
        // failure returns false and the later checks are skipped.
        boolean valid = true;
        valid = detailsInvoiceFragment.isValidData();
        if (valid) {
            valid = paymentInvoiceFragment.isValidDate();
        } else {
            return false;
        }
        if (valid) {
            if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null) {
                // When custom fields fail, the tab whose text matches the translated "custom" is
                // selected and a toast asks for the required data. If that tab is missing, the
                // catch leaves the current tab in place.
                if (!customFieldsFragment.getCustomFieldsView(this).isValidData()) {
                    try {
                        Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, languageHelper.getStringFromString("custom")))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ContractorApplication.showToast(this, languageHelper.getStringFromString("Please Enter Required Data."), true);
                    valid = false;
                }
            }
        } else {
            return false;
        }
        return valid;

    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFields);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }

    public ArrayList<ImageSelect> getTimeMaterialAttachment() {
        if (filesInvoiceFragment != null) {
            return filesInvoiceFragment.getTimeMaterialAttachment();
        }
        // Without the files fragment, an empty list is returned instead of null.
        return new ArrayList<>();
    }

    public void addAttachments(ArrayList<ImageSelect> imageSelects) {
        if (filesInvoiceFragment != null) {
            filesInvoiceFragment.addAttachments(imageSelects);
        }
    }

    public void removeTimeMaterialAttachment() {
        if (filesInvoiceFragment != null) {
            filesInvoiceFragment.removeTimeMaterialAttachment();
        }
    }

    public void removeTimeMaterialAttachmentById(String id) {
        if (filesInvoiceFragment != null) {
            filesInvoiceFragment.removeTimeMaterialAttachmentById(id);
        }
    }


    public String getCurrentStatus() {
        return detailsInvoiceFragment.getCurrentStatus();
    }

    public void saveClick() {
        // This goes through the toolbar button's listener, so validation and the whole save chain
        // run as if the user had tapped save.
        binding.inToolbar.SaveBtn.performClick();
    }

    @Override
    public void onBackPressed() {
        try {
            // Only an existing invoice is checked for unsaved changes. A new invoice always exits
            // without asking.
            if (invoiceData != null) {
                // Any of these flags shows the dialog: the activity's own flag, details, terms,
                // pending or gallery attachments, or custom fields.
                if (saveChanges || detailsInvoiceFragment.isSaveChange() || termsInvoiceFragment.isSaveChange() || filesInvoiceFragment.getEditAttachmentView().isImageUpload() || filesInvoiceFragment.getEditAttachmentView().isGalleryImageUpload() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } else {
                onBackWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Choosing to save runs the normal save chain. A successful save then leaves the
                // screen through openPreview.
                binding.inToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                // Choosing not to save exits at once and drops the edits.
                onBackWithExit();
            }
        });
    }

    private void onBackWithExit() {
        Intent resultIntent = new Intent();
        // A result is set only for callers that opened this screen from the preview. Other callers
        // get no explicit result from this method.
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                resultIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // RESULT_OK is returned if anything was already sent to the server while editing:
                // the activity flag, notes, attachments, or the signature. If checking throws,
                // RESULT_OK is returned as well.
                if (isApiCall || detailsInvoiceFragment.editCommonNotes.isApiCall() || filesInvoiceFragment.getEditAttachmentView().isApiCall() || detailsInvoiceFragment.editSignatureView.isApiCall()) {
                    setResult(RESULT_OK, resultIntent);
                } else {
                    setResult(RESULT_CANCELED, resultIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK, resultIntent);
            }

        }

        hideSoftKeyboard(this);
        finish();
    }

    public EditAttachmentView getEditAttachmentView() {
        return filesInvoiceFragment.getEditAttachmentView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every result goes first to the attachment view and then to the fragment on the
            // current page. A failure in the attachment view is printed and does not stop the
            // second call.
            filesInvoiceFragment.getEditAttachmentView().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter.getItem(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These static selections outlive the activity, so they are reset here. A later invoice
        // screen then starts with no time-card selection and a zero retainage hold.
        ConstantData.seletedTimeMatrialTimeCardrData = new LinkedHashMap<>();
        ItemsInvoiceFragment.holdRetaingco = 0.0;
    }

    public void updateBalDue(double mainTotal) {
        // This passes the items total to the payments fragment so it can work out the amount due.
        paymentInvoiceFragment.getAmountDue(mainTotal);
    }

    public double getTotal() {
        // This is the same table total that saveData checks for a negative value.
        return itemsInvoiceFragment.getTabletotal();
    }

    public void setTaxRate(TaxRateData taxRateData) {
        if (itemsInvoiceFragment != null) {
            itemsInvoiceFragment.setTaxrate(taxRateData);
        }
    }

    public void updateProjectCustomerButton(boolean isEnable) {
        if (detailsInvoiceFragment != null) {
            detailsInvoiceFragment.updateProjectCustomerButton(isEnable);
        }
    }

    public boolean isProjectCustomerEnable() {
        // Returns false when the items fragment does not exist yet.
        return itemsInvoiceFragment != null && itemsInvoiceFragment.isProjectCustomerEnable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
