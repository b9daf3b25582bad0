/*
 * Hosts the create/edit screen for an invoice as a tabbed pager of fragments (details, items,
 * terms, payments, files and, when allowed, custom fields) and runs the save flow across them. A
 * save click validates the fragments, may ask about a negative total or about a project linked to
 * the customer, uploads pending images, and for an existing invoice first posts lump-sum items. It
 * then sends one combined add or update request and saves custom fields. The held invoice is null
 * for a new record and is replaced by the server's copy after each successful save. A pending item
 * action then either resumes on this screen or the screen moves to the preview.
 */
package com.torvenor.invoice;

import android.app.Activity;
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
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.databinding.EditInvoiceActivityBinding;
import com.torvenor.invoice.tab_fragment.DetailsInvoiceFragment;
import com.torvenor.invoice.tab_fragment.FilesInvoiceFragment;
import com.torvenor.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.invoice.tab_fragment.PaymentInvoiceFragment;
import com.torvenor.invoice.tab_fragment.TermsInvoiceFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.TaxRateData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditInvoiceActivity extends TimerBaseActivity {

    /**
     * View binding for the layout; public so the hosted fragments can reach the shared toolbar,
     * tabs and pager.
     */
    public EditInvoiceActivityBinding binding;
    LanguageHelper languageHelper;
    /**
     * Module record looked up under "invoice_merge"; used for the custom-fields fragment, the
     * custom-field save and event tracking, so it must be set before the fragments are built.
     */
    public Modules menuModule;


    /**
     * Extra unsaved-changes flag set from outside this class; onBackPressed ORs it with the
     * fragments' own change checks.
     */
    public boolean saveChanges = false;
    DetailsInvoiceFragment detailsInvoiceFragment;
    FilesInvoiceFragment filesInvoiceFragment;
    TermsInvoiceFragment termsInvoiceFragment;
    PaymentInvoiceFragment paymentInvoiceFragment;
    ItemsInvoiceFragment itemsInvoiceFragment;
    CustomFieldsFragment customFieldsFragment;
    PagerAdapter pagerAdapter;
    /**
     * Null while creating a new invoice; from the first successful save on it holds the server's
     * record, which switches later saves to the update path.
     */
    InvoiceData invoiceData;

    /**
     * Set when some action on this screen already reached the server; onBackWithExit then returns
     * RESULT_OK so a calling preview screen knows to refresh.
     */
    public boolean isApiCall = false;
    /**
     * Grouped change-order count, taken from the loaded invoice and refreshed after a save that
     * resumes an item action; stays "0" for a new invoice.
     */
    public String group_co_count = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard from opening by itself when the screen first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = EditInvoiceActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        // The order matters: initViews sets menuModule, which initFragTab passes to the
        // custom-fields fragment, and initViewPager needs the fragments that initFragTab creates.
        initViews();
        setListeners();
        initFragTab();
        initViewPager();
        // Hides the bottom bar while the keyboard is open so it does not sit above the keyboard;
        // it is shown again 20 ms after the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(EditInvoiceActivity.this, isOpen -> {
            if (isOpen) {
                binding.llBottomView.setVisibility(View.GONE);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    binding.llBottomView.setVisibility(View.VISIBLE);
                }, 20);
            }
        });
        try {
            // An optional "Tab" extra picks the starting tab by index; an index with no tab makes
            // getTabAt return null, requireNonNull throws, and the catch leaves the first tab
            // selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        menuModule = application.getModule("invoice_merge");
        // Defaults to true, so the "project linked to customer" question is asked unless the
        // caller passes false.
        showProjectDialog = getIntent().getBooleanExtra("showProjectDialog", true);
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_invoice));
        // Only an InvoiceData model in the application means editing an existing invoice; any
        // other model type leaves invoiceData null and the screen works as "add".
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
            group_co_count = invoiceData.getGroup_co_count();
        }
    }

    private void setListeners() {
        // The field switcher toggles the Details fragment between all fields and the common
        // subset; it is only visible on the Details page (see onPageSelected).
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
        binding.inToolbar.cancel.setOnClickListener(v -> onBackPressed());

        binding.inToolbar.SaveBtn.setOnClickListener(view -> {
            // On failed validation nothing is sent and the items fragment's setActionString() is
            // called, the same call made after a pending item action has been resumed.
            if (isValidData()) {
                saveData();
            } else {
                itemsInvoiceFragment.setActionString();
            }
        });
    }

    private void saveData() {
        // Only a strictly negative table total triggers the warning; a total of exactly 0 goes
        // straight on to the project check.
        if (itemsInvoiceFragment.tabletotal < 0) {
            negetiveTotalAlart();
        } else {
            // With no project chosen, the user may first be offered the customer's projects;
            // otherwise the save goes ahead.
            if (getProject() == null) {
                projectAssociatedContactAlart();
            } else {
                uploadImages();
            }
        }
    }

    public void uploadImages() {
        // Disables the save button for the whole request chain so a second tap cannot start a
        // duplicate save; every end path in saveItems and saveRecord turns it back on.
        binding.inToolbar.SaveBtn.setEnabled(false);
        binding.inToolbar.SaveBtn.setClickable(false);
        // Pending attachment uploads must finish first, because saveRecord sends the uploaded
        // image list; the progress dialog starts only in the upload callback.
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

    /**
     * Read only by projectAssociatedContactAlart; set once from the intent in initViews.
     */
    public boolean showProjectDialog;

    /**
     * The save button is still enabled here because uploadImages, which disables it, has not run
     * yet.
     */
    public void projectAssociatedContactAlart() {

        // Asks only when the chosen customer has at least one project and the caller allowed the
        // question; otherwise the save proceeds unchanged.
        if (detailsInvoiceFragment.getProjectCus().size() > 0 && showProjectDialog) {
            // Switches to the Details tab so the project field is in view while the question is
            // shown.
            Objects.requireNonNull(binding.bottomTabs.getTabAt(0)).select();
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle(getString(R.string.cf_app_name));
            builder.setMessage("There is a Project associated with this Customer. Do you want to assign it now?");
            // "No" saves the invoice without a project.
            builder.setNegativeButton("No", (dialog, which) -> uploadImages());
            builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                if (detailsInvoiceFragment.getProjectCus().size() > 0) {
                    // With exactly one project it is filled in and the save button is clicked
                    // again, re-running validation and saveData with the project now set. With
                    // several projects the picker opens and the save stops until the user taps
                    // save again.
                    if (detailsInvoiceFragment.getProjectCus().size() == 1) {
                        detailsInvoiceFragment.selectedProject = (ProjectData) detailsInvoiceFragment.getProjectCus().get(0);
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
            builder.show();
        } else {
            uploadImages();
        }

    }

    /**
     * Reached from saveData when the items total is below 0; "Ok" continues with the same project
     * check that saveData would have run, while "Cancel" just closes the dialog and leaves the
     * invoice unsaved.
     */
    public void negetiveTotalAlart() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setTitle(getString(R.string.cf_app_name));
        alertDialogBuilder.setMessage("Saving an Invoice with an amount less than 0 is not allowed by most accounting integrations. If you are not using an accounting system, click OK to continue or Cancel to revise the Invoice.");
        alertDialogBuilder.setPositiveButton("Ok", (dialog, which) -> {
            if (getProject() == null) {
                projectAssociatedContactAlart();
            } else {
                uploadImages();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        alertDialogBuilder.show();
    }

    /**
     * A new invoice has no id to attach items to, so it goes straight to saveRecord; an existing
     * one with lump-sum items posts them first with item_id "0".
     */
    private void saveItems() {
        if (invoiceData == null) {
            saveRecord();
        } else {
            if (itemsInvoiceFragment.getLumpArrayList().size() > 0) {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("item_id", "0");
                // A failure reading the invoice id is only logged; the request is still sent
                // without an "invoice_id" entry.
                try {
                    mParam.put("invoice_id", invoiceData.getInvoice_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mParam.put("op", "add_invoice_item");
                mParam.put("user_id", loginUserData.getUser_id());
                // directory_id is filled with the logged-in user's id, the same value as user_id.
                mParam.put("directory_id", loginUserData.getUser_id());
                mParam.put("company_id", application.getLoginUser().getCompany_id());
                // A second progress dialog call: uploadImages has already started one before
                // saveItems runs.
                startprogressdialog();
                mAPIService.add_estimate_items(mParam, itemsInvoiceFragment.getLumpArrayList()).enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                        // Every non-success outcome (HTTP error, empty body or success flag other
                        // than "1") re-enables the save button and closes the progress dialog; on
                        // success both stay as they are because saveRecord continues the chain.
                        if (!(response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1"))) {
                            binding.inToolbar.SaveBtn.setEnabled(true);
                            binding.inToolbar.SaveBtn.setClickable(true);
                            stopprogressdialog();
                        }
                        // A toast is shown only when the server sent a body; an HTTP error with no
                        // body just ends the save silently.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                saveRecord();
                            } else {
                                binding.inToolbar.SaveBtn.setEnabled(true);
                                binding.inToolbar.SaveBtn.setClickable(true);
                                ContractorApplication.showToast(EditInvoiceActivity.this, response.body().getMessage(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData> call, Throwable t) {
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

    /**
     * Builds the single add/update request from the Details, Items and Terms fragments plus the
     * files; putAll runs in that order, so a key present in more than one map keeps the later
     * fragment's value, and the explicit puts below override them all.
     */
    public void saveRecord() {
        HashMap<String, String> mParam = new HashMap<>();
        mParam.putAll(detailsInvoiceFragment.getDetailRecord());
        mParam.putAll(itemsInvoiceFragment.getItemRecord());
        mParam.putAll(termsInvoiceFragment.getDetailRecord());
        // A new invoice is sent as "add_invoice" with status "0"; an update sends the invoice id
        // and reuses the record's is_deleted value as status.
        if (invoiceData == null) {
            mParam.put("op", "add_invoice");
            mParam.put("status", "0");
        } else {
            mParam.put("op", "update_invoice");
            mParam.put("invoice_id", invoiceData.getInvoice_id());
            mParam.put("status", invoiceData.getIs_deleted());
        }
        mParam.put("user_id", loginUserData.getUser_id());
        mParam.put("company_id", loginUserData.getCompany_id());
        mParam.put("need_section", "1");
        mParam.put("is_saprate_estimate_sections", "1");
        mParam.put("attach_image", filesInvoiceFragment.getEditAttachmentView().getGalleryAttachImage());
        // Only images already uploaded (see uploadImages) are turned into JSON for the request;
        // the eight item arrays go alongside as separate arguments.
        ArrayList<JsonObject> mImageJson = ConstantData.getImageJsonObject(filesInvoiceFragment.getEditAttachmentView().getUploadedImageList());
        mAPIService.update_invoice_marge(mParam, mImageJson,
                itemsInvoiceFragment.getEstimateJson(),
                itemsInvoiceFragment.getChangeOrderJson(),
                itemsInvoiceFragment.getCOItemJson(),
                itemsInvoiceFragment.getWorkOrderJson(),
                itemsInvoiceFragment.getPOJson(),
                itemsInvoiceFragment.getExpenceJson(),
                itemsInvoiceFragment.getTimecardJson(),
                itemsInvoiceFragment.getBillJson()).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                // The button and progress dialog are reset for every HTTP response, successful or
                // not, before the body is inspected.
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        // Checked before invoiceData is replaced, so "Added" versus "Updated"
                        // reflects the state before this save.
                        if (invoiceData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        // From here on invoiceData is the server's record, so its id is the one
                        // used by saveCustomFields and by any later save.
                        invoiceData = response.body().getData();
                        invoiceData.setAllow_online_payment(response.body().getAllow_online_payment());
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty action string means no item action was waiting on this save:
                        // custom fields are saved and the screen moves on to the preview.
                        // Otherwise the screen stays open and the waiting action runs.
                        if (itemsInvoiceFragment.getActionString().isEmpty()) {
                            saveCustomFields(invoiceData, customFieldResponse -> {
                                ContractorApplication.showToast(EditInvoiceActivity.this, response.body().getMessage(), true);
                                if (customFieldResponse != null) {
                                    // The custom-field id and form data from the response are
                                    // copied onto the invoice, so a later save updates the same
                                    // custom-field record.
                                    invoiceData.setCustom_field_form_json_decode(customFieldResponse.getCustom_field_form_json_decode());
                                    invoiceData.setForm_array(customFieldResponse.getForm_array());
                                    invoiceData.setCustom_field_id(customFieldResponse.getCustom_field_id());
                                }
                                openPreview();
                            });
                        } else {
                            saveCustomFields(invoiceData, customFieldResponse -> {
                                if (customFieldResponse != null) {
                                    invoiceData.setCustom_field_form_json_decode(customFieldResponse.getCustom_field_form_json_decode());
                                    invoiceData.setForm_array(customFieldResponse.getForm_array());
                                    invoiceData.setCustom_field_id(customFieldResponse.getCustom_field_id());
                                }
                                ContractorApplication.showToast(EditInvoiceActivity.this, response.body().getMessage(), true);
                                group_co_count = invoiceData.getGroup_co_count();
                                // Pushes the saved record into the five tab fragments so item
                                // actions resumed below work against the stored invoice; the
                                // custom-fields fragment is not included.
                                updateAllView(invoiceData);
                                // Resume the item action that was pending before the record had to be saved
                                switch (itemsInvoiceFragment.getActionString()) {
                                    case "Database":
                                        itemsInvoiceFragment.addItemFromDatabase();
                                        break;
                                    case "AddItemManually":
                                        itemsInvoiceFragment.addManualItem();
                                        break;
                                    case "TimeMaterial":
                                        itemsInvoiceFragment.addItemFromTimeMaterial();
                                        break;
                                    case "Retainage":
                                        itemsInvoiceFragment.getProjectRetainage();
                                        break;
                                    case "Discount":
                                        itemsInvoiceFragment.DiscountDailog();
                                        break;
                                    case "ScheduleValues":
                                        itemsInvoiceFragment.fromScheduleValues();
                                        break;
                                    case "EstimateApproved":
                                        itemsInvoiceFragment.fromEstimate();
                                        break;
                                    default:
                                        break;
                                }
                                // Called once the pending action has been started, which is also
                                // the call made when validation fails.
                                itemsInvoiceFragment.setActionString();
                            });
                        }
                    } else {
                        // Shown when the request succeeded at HTTP level but the success flag is
                        // not "1" or no data came back; the user stays on the screen with the save
                        // button enabled again.
                        ContractorApplication.showToast(EditInvoiceActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditInvoiceActivity.this, t);
            }
        });
    }

    /**
     * The custom-field id and record id come from the passed invoice, so callers pass the record
     * returned by the server; for a new invoice its id exists only after saveRecord succeeds.
     */
    public void saveCustomFields(InvoiceData data, CommonApisCalls.CustomFieldResponseListener listener) {
        CommonApisCalls.saveCustomField(this,
                customFieldsFragment.getCustomFieldsView(this),
                data.getCustom_field_id(),
                data.getInvoice_id(),
                menuModule.getModule_id(),
                application.getUser_id(),
                application.getCompany_id(),
                listener
        );
    }

    /**
     * Stores the saved invoice as the application's current model so the next screen can read it,
     * then either returns to a calling preview or opens a new preview.
     */
    private void openPreview() {
        EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
        application.setModelType(invoiceData);
        // Opened from a preview: the result carries IsSaveData and the selected tab's tag, and the
        // "UPDATED" event lets other screens refresh. Otherwise a fresh preview is started with
        // the same tab tag.
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("invoice_mergeUPDATED", invoiceData));
            Intent mIntent = new Intent();
            mIntent.putExtra("IsSaveData", true);
            try {
                // The tab tag is cast to String; if no tab is selected, requireNonNull throws and
                // the result is sent without a "Tab" extra.
                mIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("invoice_mergeADDED", invoiceData));
            Intent intent = new Intent(this, InvoicePreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        }
    }

    private void initFragTab() {
        detailsInvoiceFragment = new DetailsInvoiceFragment();
        filesInvoiceFragment = new FilesInvoiceFragment();
        termsInvoiceFragment = new TermsInvoiceFragment();
        paymentInvoiceFragment = new PaymentInvoiceFragment();
        itemsInvoiceFragment = new ItemsInvoiceFragment();
        // Uses menuModule, which initViews must already have set.
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    /**
     * Pages and tabs are added in the same order, so a tab's position equals its pager index; the
     * Custom page and tab are both added only when the user may write custom fields.
     */
    private void initViewPager() {
        binding.bottomTabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsInvoiceFragment, "Details");
        pagerAdapter.addFragment(itemsInvoiceFragment, "Items");
        pagerAdapter.addFragment(termsInvoiceFragment, "Terms");
        pagerAdapter.addFragment(paymentInvoiceFragment, "Payments");
        pagerAdapter.addFragment(filesInvoiceFragment, "Files");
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
        // Keeps every page alive off-screen; saving reads values from all fragments at once, not
        // only from the visible one.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is Details, the only page the field switcher applies to.
                if (position == 0) {
                    binding.inCommonButton.tvFieldSwicher.setVisibility(View.VISIBLE);
                } else {
                    binding.inCommonButton.tvFieldSwicher.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changes page without animation to match the tab; the ViewPager is driven only
                // from the tab bar here.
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

    /**
     * Passes the saved invoice to the five main fragments; the custom-fields fragment is updated
     * separately by saveCustomFields.
     */
    void updateAllView(InvoiceData invoiceData) {
        detailsInvoiceFragment.setInvoiceData(invoiceData);
        filesInvoiceFragment.setInvoiceData(invoiceData);
        termsInvoiceFragment.setInvoiceData(invoiceData);
        paymentInvoiceFragment.setInvoiceData(invoiceData);
        itemsInvoiceFragment.setInvoiceData(invoiceData);
    }

    /**
     * Lets other screens push default terms text into the Terms editor; any failure, for example
     * if that view is not ready, is logged and ignored.
     */
    public void setDefaultTerm(String default_terms) {
        try {
            termsInvoiceFragment.ch_default_terms.setHTML(default_terms);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Project and customer selection live in the Details fragment; saveData and the negative-total
     * dialog decide from this value whether to offer the customer's projects.
     */
    public ProjectData getProject() {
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

    /**
     * Both retainage setters do nothing until the items fragment exists.
     */
    public void setRetainage(String Retainage) {
        if (itemsInvoiceFragment != null) {
            itemsInvoiceFragment.callRetainage(Retainage);
        }
    }

    public void setRetainageValue(String Retainage) {
        if (itemsInvoiceFragment != null) {
            itemsInvoiceFragment.setRetainage(Retainage);
        }
    }

    /**
     * Checks run in order and stop at the first failure: Details, payment date, then custom
     * fields. Only a custom-field failure switches to the "custom" tab and shows a toast here.
     */
    private boolean isValidData() {
        if (!detailsInvoiceFragment.isValidData()) {
            return false;
        } else if (!paymentInvoiceFragment.isValidDate()) {
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, languageHelper.getStringFromString("custom")))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditInvoiceActivity.this, languageHelper.getStringFromString("Please Enter Required Data."), true);
            return false;
        }
        return true;
    }

    public void setCustomFields(ArrayList<CustomField> customField) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customField);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }


    public String getCurrentStatus() {
        return detailsInvoiceFragment.getCurrentStatus();
    }

    /**
     * Lets other screens start the same save flow as a toolbar tap, with validation included.
     */
    public void saveClick() {
        binding.inToolbar.SaveBtn.performClick();
    }

    /**
     * Only an existing invoice is checked for unsaved changes; a new invoice exits without asking.
     * Any exception while checking leads to exiting.
     */
    @Override
    public void onBackPressed() {
        try {
            if (invoiceData != null) {
                // Unsaved state comes from the flag set from outside plus Details, Terms, pending
                // or gallery attachment uploads, and custom-field edits; any one of them opens the
                // save-changes dialog.
                if (saveChanges || detailsInvoiceFragment.isSaveChange() || termsInvoiceFragment.isSaveChange()
                        || filesInvoiceFragment.getEditAttachmentView().isImageUpload()
                        || filesInvoiceFragment.getEditAttachmentView().isGalleryImageUpload()
                        || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } else
                onBackWithExit();
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // "Save" runs the normal save click, so validation and dialogs apply, and the
                // screen closes only if the save reaches openPreview.
                binding.inToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    /**
     * Sets a result only when opened from a preview. If anything on this screen already reached
     * the server (notes, attachments, signature or the isApiCall flag) it returns RESULT_OK so the
     * caller refreshes, else RESULT_CANCELED. If the check itself throws, OK is returned.
     */
    private void onBackWithExit() {
        Intent mIntent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                mIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (isApiCall || detailsInvoiceFragment.editCommonNotes.isApiCall() || filesInvoiceFragment.getEditAttachmentView().isApiCall() || detailsInvoiceFragment.editSignatureView.isApiCall()) {
                    setResult(Activity.RESULT_OK, mIntent);
                } else {
                    setResult(Activity.RESULT_CANCELED, mIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(Activity.RESULT_OK, mIntent);
            }
        }
        hideSoftKeyboard(this);
        finish();
    }

    public EditAttachmentView getEditAttachmentView() {
        return filesInvoiceFragment.getEditAttachmentView();
    }

    /**
     * The attachment view gets the result first; even if it throws, the result is still forwarded
     * to the fragment on the current page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            filesInvoiceFragment.getEditAttachmentView().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter.getItem(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * holdRetaingco is static on ItemsInvoiceFragment and outlives this activity, so it is reset
     * to 0.0 here; otherwise the next invoice screen would start with this one's value.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ItemsInvoiceFragment.holdRetaingco = 0.0;
    }

    /**
     * Hands the balance due to the Payments fragment.
     */
    public void updateBalDue(double dueBal) {
        paymentInvoiceFragment.getAmountDue(dueBal);
    }

    /**
     * The same table total that saveData compares against 0 for the negative-amount warning.
     */
    public double getTotal() {
        return itemsInvoiceFragment.getTabletotal();
    }

    public void setTaxRate(TaxRateData data) {
        if (itemsInvoiceFragment != null) {
            itemsInvoiceFragment.setTaxrate(data);
        }
    }

    public void updateProjectCustomerButton(boolean show) {
        if (detailsInvoiceFragment != null) {
            detailsInvoiceFragment.updateProjectCustomerButton(show);
        }
    }

    /**
     * Returns false until the items fragment exists.
     */
    public boolean isProjectCustomerEnable() {
        return itemsInvoiceFragment != null && itemsInvoiceFragment.isProjectCustomerEnable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }
}
