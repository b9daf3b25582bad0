/*
 * Shows one estimate in read-only form across bottom tabs (Details, Items, Terms and, when there
 * is data, Custom), works out its money totals from the item list, and launches the follow-up
 * actions for it. onCreate wires the toolbar and contact buttons, then initViews takes the
 * EstimateData left in the application's shared model slot, can refetch it through getDetails, and
 * renders it through setData. setData calls setDetailsValue, setTermsValue, setItemsValue and
 * setCustomValue in turn; setItemsValue flattens sections and items into estimateItems, which
 * calculateTotal walks to fill section totals and the summary strings. Actions chosen in the
 * bottom sheet go through onClick to processing, archiving, deletion, PDF and sharing. Results
 * from the launched screens come back through onActivityResult, which re-renders the screen or
 * refetches the estimate; records pass between screens through application.setModelType, and the
 * inherited isBaseOpen flag blocks double launches.
 */
package com.torvenor.ui.activity.estimate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.databinding.ActivityEstimatePreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CheckList;
import com.torvenor.model.CustomField;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SectionData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.opportunity.OpportunityPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.EstimateItemAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.EstimateItemPopup;
import com.torvenor.ui.popups.dialog_activity.AddEstimentImportEstimentTemplete;
import com.torvenor.ui.popups.dialog_activity.AddSeationEstiment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.attachment.FileAdaptor;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom-sheet listener so choices from the estimate action menu arrive in onClick;
 * the file context menu in openFileAction uses its own lambda instead.
 */
public class EstimatePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Static flag that onDestroy sets back to true each time an instance is torn down.
     */
    public static boolean showPopup = true;
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only when it still
     * points at the instance being destroyed, so a newer preview opened later keeps its handle
     * when an older one dies.
     */
    public static EstimatePreviewActivity estimatePreviewActivity;
    /**
     * Module record for "estimates". Its name, write and company-access ids, key and web page
     * drive the title, the read-only decisions (an empty can_write id means read-only) and the
     * share and notes calls.
     */
    public Modules menuModule;
    public ActivityEstimatePreviewBinding binding;
    /**
     * The estimate on display. It is replaced as a whole by a getDetails response, a saved edit
     * result or a template import, and most helpers read this field even when a copy is also
     * passed in as a parameter.
     */
    public EstimateData estimateData;
    /**
     * Adapter for the Items tab. setItemsValue builds a new one each time sections exist, and
     * calculateTotal refreshes it only when it is non-null.
     */
    public EstimateItemAdapter estimentSeationAdepter;
    /**
     * Request code for the edit screen; onActivityResult checks it for saved-data results and for
     * result code 122.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Summary strings that this class builds. calculateTotal fills the total, subtotal, profit and
     * tax-amount strings and setTaxRate fills the tax-rate label and reversible flag; the profit
     * and tax-amount strings are left empty when their amount is zero.
     */
    public String tv_amount, tv_sub_total, tv_total,tv_tax_rate,tv_tax_reversible,tv_profit_mu,tv_profit_per;
    /**
     * Flat list in display order where each section (item type 0) is followed directly by its own
     * items (item type 1); calculateTotal and getSectionItems depend on this layout to find where
     * a section's items start and stop.
     */
    ArrayList<SectionOrItem> estimateItems = new ArrayList<>();
    /**
     * Estimate-wide tax rate in percent, parsed from total_tax_rate. It stays 0 when the value
     * can't be parsed, and it is passed to the adapter and used for global tax in calculateTotal.
     */
    double texRate=0.0D;
    ContractorApplication contractorApplication;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEstimatePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Cleared on open so that onResume refetches only when the approval-submitted flag is
        // raised again while this screen exists.
        ConstantData.isSubmitEstimateApprove=false;
        languageHelper=new LanguageHelper(this,getClass());
        // Assigned before initViews because initViews passes this static handle to getAPIService
        // and getDetails passes it to requestProjectConfig.
        estimatePreviewActivity = this;
        contractorApplication= (ContractorApplication) getApplicationContext();
        // Must be loaded before setToolbar, which reads the module name for the title, and before
        // initViews, which checks its write permission.
        menuModule = contractorApplication.getModule("estimates");
        setToolbar();
        initViews();

        // Opens the map with the address text currently in tvCustomerAddress, so it follows
        // whatever setDetailsValue last wrote there.
        binding.ivMapIcon.setOnClickListener(v -> {
            ContractorApplication.redirectToMap(this, getText(binding.tvCustomerAddress));
        });
        // Opens the customer's contact popup with request code 888. isBaseOpen is checked and set
        // so a double tap cannot start a second popup, and a RESULT_OK coming back on 888 closes
        // this screen.
        binding.ivEyeCustomer.setOnClickListener(view -> {
            if (!isBaseOpen && estimateData != null) {
                isBaseOpen = true;
                Intent intent = new Intent(EstimatePreviewActivity.this, ContactDetailPopup.class);
                intent.putExtra("id", estimateData.getCustomer_id());
                intent.putExtra("contact_id",estimateData.getCustomer_contact_id());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });

        // The project-manager, estimator and billed-to buttons appear only with directory read
        // access. The customer eye button is shown or hidden separately by
        // checkDirectoryAccessForEye in setDetailsValue.
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivRedirectProjectmanager.setVisibility(View.VISIBLE);
            binding.ivRedirectProjectmanager.setOnClickListener(view -> {
                if (!isBaseOpen && estimateData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(EstimatePreviewActivity.this, ContactDetailPopup.class);
                    intent.putExtra("id", estimateData.getProject_manager_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            binding.ivRedirectProjectmanager.setVisibility(View.GONE);
        }

        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivRedirectestimator.setVisibility(View.VISIBLE);
            binding.ivRedirectestimator.setOnClickListener(view -> {
                if (!isBaseOpen && estimateData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(EstimatePreviewActivity.this, ContactDetailPopup.class);
                    intent.putExtra("id", estimateData.getEstimator_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            binding.ivRedirectestimator.setVisibility(View.GONE);
        }
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivEyeBilledto.setVisibility(View.VISIBLE);
            binding.ivEyeBilledto.setOnClickListener(view -> {
                if (!isBaseOpen && estimateData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(EstimatePreviewActivity.this, ContactDetailPopup.class);
                    intent.putExtra("id", estimateData.getBilled_to());
                    intent.putExtra("contact_id",estimateData.getBilled_to_contact());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });
        } else {
            binding.ivEyeBilledto.setVisibility(View.GONE);
        }

        // Hides the bottom tabs while the keyboard is open. When it closes, the tabs come back
        // after a 15 ms delay on the main looper, but only if setData tagged them as visible (tag
        // 1), so tabs that were hidden at render time stay hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (!isOpen) {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            } else {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Binds the inherited toolbar buttons. It reads menuModule, so it must run after the module is
     * loaded in onCreate.
     */
    private void setToolbar() {
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        iv_action_edit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Deep copy through a Gson round trip, so the edit screen works on its own
                    // EstimateData and this screen's copy stays unchanged until a saved result
                    // comes back.
                    EstimateData estimateData1 = new Gson().fromJson(new Gson().toJson(estimateData), EstimateData.class);
                    application.setModelType(estimateData1);
                    Intent intent = new Intent(EstimatePreviewActivity.this, EditEstimateActivity.class);
                    // Forwards this screen's launch extras (for example isDetail, isNew or Tab) so
                    // the edit screen sees the same flags.
                    intent.putExtras(getIntent());
                    // Maps the selected tab's tag to the edit screen's tab index: Details 0, Items
                    // 1, Terms 2, Custom 5. An unknown tag keeps 0 and no selected tab gives 1;
                    // for example, with Terms selected the "Tab" extra is 2.
                    TabLayout.Tab tabTemp = binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition());
                    int position = 0;
                    if (tabTemp != null) {
                        if (Objects.requireNonNull(tabTemp.getTag()).toString().equalsIgnoreCase("Details")) {
                            position = 0;
                        } else if (Objects.requireNonNull(tabTemp.getTag()).toString().equalsIgnoreCase("Items")) {
                            position = 1;
                        } else if (Objects.requireNonNull(tabTemp.getTag()).toString().equalsIgnoreCase("Terms")) {
                            position = 2;
                        } else if (Objects.requireNonNull(tabTemp.getTag()).toString().equalsIgnoreCase("Custom")) {
                            position = 5;
                        }
                    } else {
                        position = 1;
                    }
                    intent.putExtra("Tab", position);
                    intent.putExtra("IsFromPreview", true);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The action list is rebuilt from getActionMenu on every tap, so labels and
                // visibility always follow the estimate's current status and archive state.
                new ActionBottomDialogFragment(getActionMenu(),this).show(getSupportFragmentManager(), EstimatePreviewActivity.this.getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Renders the estimate held in the shared model slot and finishes when the slot holds anything
     * else. It also runs again after a template import, so each tab helper avoids adding duplicate
     * tabs.
     */
    private void initViews() {
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
            mAPIService = ConstantData.getAPIService(estimatePreviewActivity);
            // Starts on the Details content before any tab is selected.
            onDetailsTabSelect();
            initTabViews();
            try {
                // An empty can_write id means read-only. The no-access message uses the short text
                // when company access is set and the long text when it is empty, the action
                // buttons are hidden, and attachments become read-only.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                    } else {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    binding.attachmentViewPreview.setReadOnlyView(estimateData.getAws_files());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With isDetail the partial record is drawn first and getDetails replaces it. The
            // progress dialog started here stays up until a later setData call with isFirstTime
            // false posts its dismissal.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_estimate");
                startprogressdialog();
                getDetails();

            }
            // For a freshly created estimate (isNew), setData runs with isFirstTime false so the
            // dialog dismissal is posted, and an estimate already approved or completed offers the
            // approval follow-up dialog at once.
            if (getIntent().hasExtra("isNew")) {
                setData(estimateData,false);
                if (estimateData.getApproval_type().equalsIgnoreCase("estimate_approved")||estimateData.getApproval_type().equalsIgnoreCase("estimate_completed")) {
                    statusApproveDialog();
                }
            } else {
                setData(estimateData,true);
            }

            // The "Tab" extra is a tag string resolved through getTabIndex. When no tab is found,
            // requireNonNull throws, the catch absorbs it, and the current selection stays.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            finish();
        }
    }
    /**
     * Wires the project link button; it runs on every setData, so the listener always uses the
     * latest project id.
     */
    private void setListeners() {
        if (estimateData.getPrj_type().equals("project")){
            // For a "project" estimate the link needs project read access and an id made only of
            // digits (regex \d+), so an empty id or one like "12a" hides it. Any other project
            // type links to the opportunity preview and needs only opportunity access.
            if (!hasAccessReadWithEnable("projects") || !estimateData.getProject_id().matches("\\d+")) {
                binding.ivRedirectProject.setVisibility(View.GONE);
            } else {
                binding.ivRedirectProject.setVisibility(View.VISIBLE);
                binding.ivRedirectProject.setOnClickListener(v -> {
                    // Only the id is set on the ProjectData placed in the shared model slot; the
                    // id also travels as an extra.
                    ProjectData projectData = new ProjectData();
                    projectData.setId(estimateData.getProject_id());
                    application.setModelType(projectData);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", estimateData.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);

                });
            }
        }else {
            if (hasAccessReadWithEnable("opportunities")) {
                binding.ivRedirectProject.setVisibility(View.VISIBLE);
                binding.ivRedirectProject.setOnClickListener(v -> {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(estimateData.getProject_id());
                    application.setModelType(projectData);
                    Intent intent = new Intent(context, OpportunityPreviewActivity.class);
                    intent.putExtra("id", estimateData.getProject_id());
                    intent.putExtra("type", "opportunity");
                    startActivity(intent);
                });
            }else {
                binding.ivRedirectProject.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Makes sure the Details tab (selected) and the Terms tab exist without adding duplicates.
     * Items and Custom tabs are inserted or removed later by setItemsValue and setCustomValue,
     * depending on the data.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        if (!isTabAvailable(binding.incTablayout.bottomTabs, "Details")) {
            binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"),true);
        }
        if (!isTabAvailable(binding.incTablayout.bottomTabs, "Terms")) {
            binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Terms"), binding.incTablayout.bottomTabs.getTabCount());
        }
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatch goes by the tab's tag, not its visible title. A tab without a tag makes
                // requireNonNull throw inside the listener.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Terms")) {
                    onTemsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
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
     * Loads the full estimate. On success code "1" it replaces estimateData, rebuilds the
     * collapsed-section map and renders. Any other success code shows the message and finishes, a
     * network failure shows the error and finishes, and an unsuccessful or empty response only
     * dismisses the dialog.
     */
    public void getDetails() {
        try {
            mAPIService.get_estimate_detail("get_estimate_detail",estimateData.getEstimate_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The progress dialog is shown again for the rendering that follows;
                            // setData with isFirstTime false posts its dismissal to the main
                            // looper afterwards.
                            startprogressdialog();
                            estimateData = response.body().getData();
                            // Cleared first so collapsed state from an earlier load does not carry
                            // over; the adapter later receives this same map in setItemsValue.
                            application.getCollapsedSection().clear();

                            application.requestProjectConfig(estimateData.getProject_id(),estimatePreviewActivity);
                            // When the user's default item view is "1", every section starts
                            // collapsed; otherwise the map stays empty and all sections are
                            // expanded.
                            boolean isAllClose = SettingsManagerKt.userSettings(EstimatePreviewActivity.this).getDefault_item_view().equals("1");

                            for (int postionCounter = 0; postionCounter < estimateData.getSections().size(); postionCounter++) {
                                SectionData sectionData = estimateData.getSections().get(postionCounter);
                                if (isAllClose) {
                                    // Key and value are both the section id.
                                    application.getCollapsedSection().put(sectionData.getSection_id(), sectionData.getSection_id());
                                }
                            }
                            setData(estimateData,false);
                            // Custom field definitions arrive through a callback, and
                            // setCustomValue runs again once they are loaded, so the Custom tab
                            // can appear after the first render.
                            ApiCallHandler.getInstance().initCallForCustomFields(EstimatePreviewActivity.this, true, () -> setCustomValue(estimateData));
                        } else {
                            ContractorApplication.showToast(EstimatePreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }
                @Override
                public void onFailure(Call<EstimateUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EstimatePreviewActivity.this, t);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Central render step that refreshes all tab contents in a fixed order. setItemsValue also
     * runs the total calculation, and isFirstTime true leaves the progress dialog to whoever
     * opened it.
     */
    private void setData(EstimateData estimateData,boolean isFirstTime) {

        // The label switches between "Project" and "Opportunity" only when a project id is
        // present; otherwise it keeps its previous text.
        if(!checkIdIsEmpty(estimateData.getProject_id())){
            if (estimateData.getPrj_type().equals("project")){
                binding.tvProjectLabel.setText(languageHelper.getStringFromString("Project"));
            }else {
                binding.tvProjectLabel.setText(languageHelper.getStringFromString("Opportunity"));
            }
        }

        binding.tvTaxRatePerLable.setText(getTaxFormatLabel()+" "+languageHelper.getStringFromString("Rate (%)"));
        setDetailsValue(estimateData);
        setTermsValue(estimateData);
        binding.incCreateBy.tvCreatedBy.setText(languageHelper.getCreatedBy(estimateData.getDate_added(),estimateData.getTime_added(),estimateData.getEmployee()));
        binding.incCustomFields.tvCreatedByCustom.setText(languageHelper.getCreatedBy(estimateData.getDate_added(),estimateData.getTime_added(),estimateData.getEmployee()));
        setListeners();
        setItemsValue(estimateData);
        setCustomValue(estimateData);
        // Posted instead of called directly, so the dialog closes after the current main-thread
        // work has finished.
        if(!isFirstTime)
        new Handler(Looper.getMainLooper()).post(EstimatePreviewActivity.this::stopprogressdialog);
        // Records whether the tab bar is visible (1) or not (0); the keyboard listener in onCreate
        // reads this tag to decide whether to show the tabs again.
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    /**
     * Fills the Details tab. A null estimate finishes the screen before any view is touched.
     */
    private void setDetailsValue(EstimateData estimateData) {
        if (estimateData == null) {
            finish();
            return;
        }
        binding.tvEstId.setText(estimateData.getCompany_estimate_id());
        binding.tvTitle.setText(estimateData.getTitle());
        binding.tvCustomer.setText( getCustomerNameAsFormat(estimateData.getCustomer_name_only(),"",estimateData.getCustomer_company()));
        // The customer row is hidden whenever the formatted customer name comes out empty.
        if(checkIsEmpty(binding.tvCustomer)){
            binding.llCustmer.setVisibility(View.GONE);
        }else {
            binding.llCustmer.setVisibility(View.VISIBLE);
        }
        // The sector row appears only when client financing is allowed and a sector is set. A
        // residential sector gets "(Available)" when residential is enabled ("1") and
        // "(Unavailable)" when it is "0"; for example, "RESIDENTIAL" with "1" shows "Residential
        // (Available)".
        if (application.getUserData().getSettings().getAllow_client_financing().equalsIgnoreCase("1")){
            if(!estimateData.getCompany_sector().isEmpty()){
                binding.LlSector.setVisibility(View.VISIBLE);
                if (estimateData.getIs_residential_enable().equalsIgnoreCase("1") && estimateData.getCompany_sector().equalsIgnoreCase("Residential")){
                    binding.tvSector.setText(getFirstCap(estimateData.getCompany_sector())+" (Available)");
                }else if (estimateData.getIs_residential_enable().equalsIgnoreCase("0") && estimateData.getCompany_sector().equalsIgnoreCase("Residential")){
                    binding.tvSector.setText(getFirstCap(estimateData.getCompany_sector())+" (Unavailable)");
                }else {
                    binding.tvSector.setText(getFirstCap(estimateData.getCompany_sector()));
                }
            }else {
                binding.LlSector.setVisibility(View.GONE);
            }
        }else {
            binding.LlSector.setVisibility(View.GONE);
        }

        checkDirectoryAccessForEye(binding.ivEyeCustomer, estimateData.getCust_type());
        // For approved estimates that have an approval date, the date is appended to the status
        // name after " - ".
        if (estimateData.getApproval_type().equalsIgnoreCase("estimate_approved") && !checkIsEmpty(estimateData.getEst_approval_date())){
            binding.tvStatus.setText(estimateData.getApproval_type_name()+" - "+estimateData.getEst_approval_date());
        }else {
            binding.tvStatus.setText(estimateData.getApproval_type_name());
        }

        binding.tvType.setText(estimateData.getEstimate_project_type_name());

        // Cleared first so an old value does not linger when progressive billing is off or no type
        // key matches. The first type whose key matches the billing option, ignoring case,
        // supplies the name.
        binding.tvBillingType.setText("");
        if (SettingsManagerKt.userSettings(this).getUnit_progressive_billing().equalsIgnoreCase("1")) {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int position = 0; position < types.size(); position++) {
                if (types.get(position).getKey().equalsIgnoreCase(estimateData.getBilling_option())) {
                    binding.tvBillingType.setText(types.get(position).getName());
                    break;
                }
            }
        }

        binding.tvEstimateDate.setText(estimateData.getEstimate_date());
        binding.tvExpDate.setText(estimateData.getExpire_date());
        // The project row is shown only when a project name exists.
        if (!checkIsEmpty(estimateData.getProject_name())) {
            binding.tvProject.setText(estimateData.getProject_name());
            show(binding.llProject);
        } else {
            hide(binding.llProject);
        }

        binding.tvProjectManager.setText(getCustomerNameAsFormat(estimateData.getProject_manager_name_only(),"",estimateData.getProject_manager_company_name()));
        binding.tvEstimator.setText(estimateData.getEstimator_display_name());
        binding.tvBilledTo.setText(getCustomerNameAsFormat(estimateData.getBilled_to_name_w_o_company(),"",estimateData.getBilled_to_company_name()));
        binding.tvAuthorizedBy.setText(getCustomerNameAsFormat(estimateData.getAuthorized_by_name_only(),"",estimateData.getAuthorized_by_company_name()));

        // The online approval line reads Accepted, Rejected or Declined with the billed-to status
        // date and time, plus the IP on a second line when present. trim drops the trailing space
        // left by an empty time, and any other status leaves the line empty.
        if (estimateData.getBilled_to_status().equalsIgnoreCase("accept")) {
            String approvalText = "Accepted: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
            if (!checkIsEmpty(estimateData.getIp_address())) {
                approvalText += "\n" + estimateData.getIp_address();
            }
            binding.tvOnlineApproval.setText(approvalText.trim());
        } else if (estimateData.getBilled_to_status().equalsIgnoreCase("reject")) {
            String approvalText = "Rejected: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
            if (!checkIsEmpty(estimateData.getIp_address())) {
                approvalText += "\n" + estimateData.getIp_address();
            }
            binding.tvOnlineApproval.setText(approvalText.trim());
        } else if (estimateData.getBilled_to_status().equalsIgnoreCase("decline")) {
            String approvalText = "Declined: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
            if (!checkIsEmpty(estimateData.getIp_address())) {
                approvalText += "\n" + estimateData.getIp_address();
            }
            binding.tvOnlineApproval.setText(approvalText.trim());
        } else {
            binding.tvOnlineApproval.setText("");
        }

        // Each contact row is hidden when its formatted name text is empty.
        if (checkIsEmpty(binding.tvProjectManager)) {
            binding.llProjectManager.setVisibility(View.GONE);
        } else {
            binding.llProjectManager.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(binding.tvEstimator)) {
            binding.llEstimator.setVisibility(View.GONE);
        } else {
            binding.llEstimator.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(binding.tvBilledTo)) {
            binding.llBilledTo.setVisibility(View.GONE);
        } else {
            binding.llBilledTo.setVisibility(View.VISIBLE);
        }
        // Stores the cover-sheet flag in shared preferences under "show_coversheet_in_pdf"; a null
        // value leaves the stored value unchanged.
        if(estimateData.getShow_coversheet_in_pdf()!=null)
        new SharedPreferenceHelper(this).putString("show_coversheet_in_pdf",estimateData.getShow_coversheet_in_pdf());

        setCommonNotes();
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvType);
        checkTextViewEmpty(binding.tvEstimateDate);
        checkTextViewEmpty(binding.tvExpDate);
        checkTextViewEmpty(binding.tvAuthorizedBy);
        checkTextViewEmpty(binding.tvOnlineApproval);
        checkTextViewEmpty(binding.tvCustomer);
        checkTextViewEmpty(binding.tvBillingType);
        setAttachment();

        // The signature block is hidden when the signature string is empty; otherwise the image is
        // loaded through the Glide helper.
        if (estimateData.getSignature().equalsIgnoreCase("")) {
            binding.incSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, estimateData.getSignature(), binding.incSignature.ivSignature, null);
        }

        // Locked by another user: the message names the locker when known, and edit stays
        // available only to a primary user. Locked by the current user: the message and edit
        // button are shown only to a primary user or the estimate's owner, and other cases change
        // nothing. Unlocked estimates hide the message.
        if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
            if (!estimateData.getLocked_by().equalsIgnoreCase(application.getUser_id())) {
                if(checkIsEmpty(estimateData.getLocked_by_username()))
                binding.tvLockMsg.setText(languageHelper.getStringFromString("Estimate Locked"));
                else
                    binding.tvLockMsg.setText(languageHelper.getStringFromString("Estimate Locked by")+" "+estimateData.getLocked_by_username());
                binding.tvLockMsg.setVisibility(View.VISIBLE);
                if(UserDataManagerKt.loginUser(this).is_primary_user().equalsIgnoreCase("1")) {
                    iv_action_edit.setVisibility(View.VISIBLE);
                }else {
                    iv_action_edit.setVisibility(View.GONE);
                }

            } else if (UserDataManagerKt.loginUser(this).is_primary_user().equalsIgnoreCase("1") || estimateData.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                binding.tvLockMsg.setText(languageHelper.getStringFromString("Estimate Locked"));
                binding.tvLockMsg.setVisibility(View.VISIBLE);
                iv_action_edit.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvLockMsg.setVisibility(View.GONE);
        }

        // The address label follows address_from. "project" with a project id gives Project
        // Address, "directory" gives Cust Address, "other" gives Other Address, and anything else
        // keeps "Address"; the row is hidden when the address text is empty.
        binding.tvCustomerAddress.setText(getOtherAddress(estimateData));
        binding.tvAddressLabel.setText(languageHelper.getStringFromString("Address"));
        if(estimateData.getAddress_from().equalsIgnoreCase("project") && !checkIdIsEmpty(estimateData.getProject_id())){
            binding.tvAddressLabel.setText(languageHelper.getStringFromString("Project Address"));
        }else if (estimateData.getAddress_from().equalsIgnoreCase("directory")){
            binding.tvAddressLabel.setText(languageHelper.getStringFromString("Cust Address"));
        }else if (estimateData.getAddress_from().equalsIgnoreCase("other")){
            binding.tvAddressLabel.setText(languageHelper.getStringFromString("Other Address"));
        }

        binding.llCustAddress.setVisibility(!checkIsEmpty(binding.tvCustomerAddress) ? View.VISIBLE : View.GONE);


    }
    /**
     * Capitalises the first character and lowercases the rest, so "rESIDENTIAL" becomes
     * "Residential"; null or empty input is returned unchanged.
     */
    private String getFirstCap(String status) {

        if (status != null && !status.isEmpty()) {
            return status.substring(0, 1).toUpperCase() + status.substring(1).toLowerCase();
        } else {
            return status;
        }
    }
    /**
     * Attachments are read-only when the module has no write permission or files access is
     * disabled. Otherwise they can be edited, with an empty list when there are none. It runs
     * again after a filesUPDATED event, and tapping a file opens openFileAction.
     */
    private void setAttachment() {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(estimateData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(estimateData.getEstimate_id());
        if (checkIdIsEmpty(menuModule.getCan_write()) || !hasAccessWithEnable("files")){
            binding.attachmentViewPreview.setReadOnlyView(estimateData.getAws_files());
        }else {
            if (estimateData.getAws_files() != null && !estimateData.getAws_files().isEmpty()){
                binding.attachmentViewPreview.setAttachments(estimateData.getAws_files());
            }else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        }
        binding.attachmentViewPreview.setOnFileActionListener((imageSelectData, postion) -> openFileAction(imageSelectData, postion, false));
    }

    /**
     * Without write permission the notes are shown in plain preview mode. Otherwise the record and
     * project ids are attached so notes can be added from preview; results come back through
     * NOTES_ADD in onActivityResult.
     */
    private void setCommonNotes() {
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incCommonNote.editCommonNotes.setNotes(estimateData.getNotes_data(), false);
            binding.incCommonNote.editCommonNotes.setPreviewMode(true);
            binding.incCommonNote.editCommonNotes.setMenuModule(menuModule);
        }else {
            binding.incCommonNote.editCommonNotes.setNotesPreviewMode(estimateData.getNotes_data());
            binding.incCommonNote.editCommonNotes.setRecordId(estimateData.getEstimate_id());
            binding.incCommonNote.editCommonNotes.setProjectId(estimateData.getProject_id());
            binding.incCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incCommonNote.editCommonNotes.setEnablePreviewMode(true);
        }
    }

    /**
     * Fills the scope-of-work block from the description HTML and the active checklist tasks; the
     * block is hidden only when both are empty.
     */
    private void setScopeOfWork() {
        // Emptiness is judged on the html2text form of the description rather than on the raw HTML
        // string.
        if (!checkIsEmpty(html2text(estimateData.getDescription()))) {
            binding.llScopeOfWork.setVisibility(View.VISIBLE);
            binding.tvSummary.setVisibility(View.GONE);
            binding.chSummary.setVisibility(View.VISIBLE);
            binding.chSummary.setHTML(estimateData.getDescription());
        } else {
            binding.tvSummary.setVisibility(View.GONE);
            binding.chSummary.setVisibility(View.GONE);
        }
        // Rows are removed first because this runs on every setData and would otherwise add the
        // tasks again.
        binding.llCheckList.removeAllViews();
        ArrayList<CheckList> arrCheckList = new ArrayList<>();
        // Only checklist entries with status "1" and a non-empty task are kept.
        if (estimateData !=null && estimateData.getChecklist() != null && !estimateData.getChecklist().isEmpty()) {
            for (int postion = 0; postion < estimateData.getChecklist().size(); postion++) {
                CheckList checkList = estimateData.getChecklist().get(postion);
                if (checkList.getStatus().equalsIgnoreCase("1")) {
                    if (!checkIsEmpty(checkList.getTask())) {
                        arrCheckList.add(checkList);
                    }
                }
            }
        }

        if (!arrCheckList.isEmpty()) {
            binding.llScopeOfWork.setVisibility(View.VISIBLE);
            for (int postion = 0; postion < arrCheckList.size(); postion++) {
                CheckList checkList = arrCheckList.get(postion);
                if (checkList.getStatus().equalsIgnoreCase("1")) {
                    if (!checkIsEmpty(checkList.getTask())) {
                        // Each kept task is inflated as its own point_view row.
                        View view = LayoutInflater.from(this).inflate(R.layout.point_view, null);
                        CustomTextView tv_task = view.findViewById(R.id.tv_task);
                        tv_task.setText(checkList.getTask());
                        binding.llCheckList.addView(view);
                    }

                }
            }
            if (binding.llCheckList.getChildCount() > 0) {
                binding.llScopeOfWork.setVisibility(View.VISIBLE);
            } else {
                if (estimateData!=null && checkIsEmpty(html2text(estimateData.getDescription()))) {
                    binding.llScopeOfWork.setVisibility(View.GONE);
                } else {
                    // When no rows were added but a description exists, a line break is appended
                    // to the description HTML.
                    binding.chSummary.setHTML(estimateData.getDescription() + "<br>");
                    binding.llScopeOfWork.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (estimateData!=null && checkIsEmpty(html2text(estimateData.getDescription()))) {
                binding.llScopeOfWork.setVisibility(View.GONE);
            } else {
                binding.llScopeOfWork.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The Custom tab appears only when at least one defined field has a real value and the user
     * can read custom fields. Empty values, "[]" and select fields holding an empty id do not
     * count; otherwise the tab is removed.
     */
    private void setCustomValue(EstimateData estimateData) {
        boolean isCustomData = false;
        if (estimateData.getForm_array() != null) {
            for (int j = 0; j < estimateData.getCustom_field_form_json_decode().size(); j++) {
                if (estimateData.getForm_array().has(estimateData.getCustom_field_form_json_decode().get(j).getName())) {
                    try {
                        // A value that can't be read as a string throws here, and the catch skips
                        // that field without marking data found.
                        String data = estimateData.getForm_array().get(estimateData.getCustom_field_form_json_decode().get(j).getName()).getAsString().trim();
                        if (!data.isEmpty() && !data.equalsIgnoreCase("[]")) {
                            if (estimateData.getCustom_field_form_json_decode().get(j).getType().equalsIgnoreCase("select") && checkIdIsEmpty(data)) {
                                //do nothing
                            } else {
                                isCustomData=true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomData && contractorApplication.isReadCustomFields()) {
            binding.incCustomFields.customFieldsView.createCustomFields(estimateData.getCustom_field_form_json_decode(), estimateData.getForm_array(), false);
            binding.incCustomFields.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                // Places Custom after whichever of Details, Terms and Items exist: it starts at 3
                // and subtracts one per missing tab. For example, Details and Terms without Items
                // give index 2.
                int add_index = 3;
                if (!isTabAvailable(binding.incTablayout.bottomTabs, "Details")) add_index--;
                if (!isTabAvailable(binding.incTablayout.bottomTabs, "Terms")) add_index--;
                if (!isTabAvailable(binding.incTablayout.bottomTabs, "Items")) add_index--;
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), add_index);
            }
        } else {
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }

    }

    /**
     * Builds the Items tab from the estimate's sections and then recomputes the tax label and
     * totals; without sections it clears estimateItems and removes the Items tab.
     */
    private void setItemsValue(EstimateData estimateData) {
        texRate=0;
        try {
            // A missing or unparsable rate leaves texRate at 0, so global tax adds nothing.
            texRate=Double.parseDouble(estimateData.getTotal_tax_rate());
        }catch (Exception e){
            e.printStackTrace();
        }

        if (estimateData.getSections() != null && !estimateData.getSections().isEmpty()) {
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Items")) {
                // Items goes directly after Details: index 1 when Details exists, otherwise 0.
                int add_index = 0;
                if (isTabAvailable(binding.incTablayout.bottomTabs, "Details")) add_index++;
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Items"), add_index);
            }
            estimentSeationAdepter = new EstimateItemAdapter(EstimatePreviewActivity.this,texRate, application.getCollapsedSection(),new EstimateItemAdapter.OnClickHandler() {
                @Override
                public void onSectionClick(SectionData sectionData, int position) {
                    // In preview, tapping a section opens the section screen in preview mode and
                    // tapping an item opens the item popup read-only; delete, drag and mass
                    // actions do nothing here.
                    EstimatePreviewActivity.this.sectionClick(sectionData);
                }

                @Override
                public void onItemClick(EstimateItemsData estimateData, int position) {
                    editContact(estimateData);
                }

                @Override
                public void onItemDeleteClick(EstimateItemsData item, int position) {

                }

                @Override
                public void onItemDragRelease() {

                }

                @Override
                public void onItemMassClick(ArrayList<String> arrMassDeleteItem, String actionKy) {

                }
            });
            // Flattened as [S1, i1, i2, S2, i3], with each section ahead of its own items;
            // calculateTotal and getSectionItems rely on this order.
            estimateItems=new ArrayList<>();
            for(int j = 0; j< estimateData.getSections().size(); j++){
                SectionData sectionData= estimateData.getSections().get(j);
                estimateItems.add(sectionData);
                estimateItems.addAll(sectionData.getItems());
            }

            binding.rvSectionItems.setLayoutManager(new LinearLayoutManager(EstimatePreviewActivity.this, LinearLayoutManager.VERTICAL, false));
            binding.rvSectionItems.setNestedScrollingEnabled(false);
            binding.rvSectionItems.setHasFixedSize(false);
            binding.rvSectionItems.setAdapter(estimentSeationAdepter);
            estimentSeationAdepter.setData(estimateItems,false);
        } else {
            estimateItems = new ArrayList<>();
            if(isTabAvailable(binding.incTablayout.bottomTabs, "Items")){
                // If the Items tab sits selected at position 1 when it is about to be removed, the
                // Details content is shown first so the screen is not left blank.
                if (binding.incTablayout.bottomTabs.getSelectedTabPosition() == 1)
                    onDetailsTabSelect();
                removeTab(binding.incTablayout.bottomTabs, "Items");
            }
        }
        // Runs after the list is rebuilt, because calculateTotal reads estimateItems and texRate.
        setTaxRate();
        calculateTotal();
    }

    /**
     * Walks estimateItems once. Each section header closes the previous section by storing its
     * running total and rebuilding its item list, and the last entry closes the final section.
     * Amounts are kept in hundredths and divided by 100 when stored. Results go to item totals,
     * section totals and the tv_* strings, and the adapter is then refreshed.
     */
    public void calculateTotal() {
        double total_without_tax=0.0D;
        double total_with_tax = 0.0D;
        double total_tax_amount=0.0D;
        double total_markup_price=0.0D;
        double total_profit=0.0D;
        double estProfit = 0.0D;
        double sectionTotal=0.0D;
        int index=0;
        for (int j = 0; j < estimateItems.size(); j++) {
            if (estimateItems.get(j).getItemType()==0){
                try {
                    // At index 0 there is no earlier section to close; later headers close the
                    // section that started at index.
                    if (j != 0 && estimateItems.get(index) instanceof SectionData) {
                        SectionData sectionData2 = (SectionData) estimateItems.get(index);
                        sectionData2.setModify_section_total(sectionTotal);
                        sectionData2.setItems(getSectionItems(sectionData2.getSection_id(), index));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index=j;
                // A new section starts with a zero running total.
                sectionTotal = 0.0D;
            }else if (estimateItems.get(j).getItemType() ==1 && estimateItems.get(j) instanceof EstimateItemsData){
                EstimateItemsData item= (EstimateItemsData) estimateItems.get(j);

                double qty=0.0D;
                double unit_price=0.0D;
                double markup=0.0D;

                // Quantity, unit cost and markup that can't be parsed are each treated as 0.
                try {
                    qty=Double.parseDouble(item.getQuantity());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    unit_price=Double.parseDouble(item.getUnit_cost());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    markup=Double.parseDouble(item.getMarkup());
                }catch (Exception e){
                    e.printStackTrace();
                }

                // When the markup is not a percentage ("0"), it is a flat amount scaled down here;
                // the branch below scales it back up as the item total itself.
                if (item.getIs_makrup_percentage().equals("0")){
                    markup=markup/100;
                }

                // Cost in hundredths. For example, quantity 2 at unit cost 1500 gives 3000.
                double costTotal = qty * unit_price;
                double itemTotal = costTotal;

                if (!estimateData.isHideMu()) {

                    // Flat markup: the item total becomes the markup value, so a markup of 4000
                    // gives 4000, that is 40.00. When either quantity or unit cost is 0, the total
                    // is 0.
                    if (item.getIs_makrup_percentage().equals("0")) {
                        if (markup != 0) {
                            itemTotal = Math.round((markup) * 100);
                        }
                        if (qty == 0 || unit_price == 0)
                            itemTotal = 0;
                    } else {
                        // Percentage markup adds the rounded markup amount: 10% of 3000 is 300, so
                        // the total is 3300, stored as 33.00. When hideMu is set, neither branch
                        // runs and the total stays at cost.
                        if (markup != 0) {
                            try {
                                long markupAmount = Math.round((markup * itemTotal) / 100);
                                itemTotal += markupAmount;
                            } catch (NumberFormatException nfe) {
                            }

                        }
                    }
                }
                // The total is stored on the item in currency units and is later parsed back for
                // the sums.
                item.setTotal(BaseActivity.getRoundedValue(itemTotal / 100));

                // Optional items ("1") keep their own total but add nothing to profit, subtotal,
                // section total or tax.
                if(!item.getIs_optional_item().equalsIgnoreCase("1")) {
                    if (item.getIs_makrup_percentage().equals("0")) {
                        // Flat-markup profit is the markup minus the cost: quantity 2 at 1500
                        // costs 30, and a flat price of 40 gives a profit of 10. It counts only
                        // when markup, quantity and unit price are all nonzero.
                        double amount = qty * (unit_price/100);
                        if (markup != 0 && qty != 0 && unit_price != 0) {
                            double subTotal = markup;

                            double profit=Double.parseDouble(BaseActivity.getRoundedValue( (subTotal - amount) * 100 / 100));
                            total_profit +=profit;
                        }
                    } else {
                        if (markup != 0) {
                            // Percentage profit is markup × cost / 10000: 10 × 3000 / 10000 gives
                            // 3.00.
                            double profit = Double.parseDouble(BaseActivity.getRoundedValue((markup * costTotal) / 100 / 100));
                            total_profit+=profit;
                        }
                    }
                    try {
                        total_with_tax += Double.parseDouble(item.getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        sectionTotal+= Double.parseDouble(item.getTotal().replaceAll(",",""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        total_without_tax += Double.parseDouble(item.getTotal().replaceAll(",",""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (markup != 0) {
                        // Adds the base cost in currency units (3000 becomes 30) for items with
                        // markup only; this sum is the divisor for the profit percentage.
                        total_markup_price += (getRoundedValueDouble(costTotal / 100));
                    }

                    // Global tax applies to items flagged "1": total × texRate / 100, so 33.00 at
                    // 8% adds 2.64 to the tax sum. The tax reaches the grand and section totals
                    // only when is_reversible_tax is an empty id, so reversible tax is shown but
                    // left out of the total.
                    if (item.getApply_global_tax().equalsIgnoreCase("1")) {
                        double totalGlobal=0.0D;
                        try {
                            totalGlobal = Double.parseDouble(item.getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double newTax = totalGlobal * texRate / 100;
                        total_tax_amount+=newTax;
                        if (checkIdIsEmpty(estimateData.getIs_reversible_tax())) {
                            total_with_tax += newTax;
                            sectionTotal+= newTax;
                        }
                    }

                }
            }
            // At the last entry, the section that started at index is closed. A list holding only
            // one section header closes it with a total of 0.
            if (j == estimateItems.size() - 1) {
                try {
                    if (estimateItems.get(index) instanceof SectionData) {
                        SectionData sectionData2 = (SectionData) estimateItems.get(index);
                        sectionData2.setModify_section_total(sectionTotal);
                        sectionData2.setItems(getSectionItems(sectionData2.getSection_id(), index));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }

        String total;
        try {
            total=BaseActivity.getRoundedValue(total_with_tax);
        }catch (Exception e){
            e.printStackTrace();
            total="0.00";
        }
        // The grand total is always filled, even at zero; the currency sign is prefixed before
        // number formatting.
        tv_total =currentCurrencySign + CustomNumberFormat.formatValue(total);

        String subTotal;
        try {
            subTotal = BaseActivity.getRoundedValue(total_without_tax);
        } catch (Exception e) {
            e.printStackTrace();
            subTotal = "0.00";
        }
        tv_sub_total = currentCurrencySign + CustomNumberFormat.formatValue(subTotal);

        try {
            double dblProfit=getRoundedValueDouble(total_profit);
            double markupPrice=total_markup_price;
            // Profit as a percentage of the marked-up cost: 3 × 100 / 30 = 10. When no item has
            // markup the divisor is 0, and the double division gives NaN or Infinity. The
            // BigDecimal constructor then throws, and the catch below absorbs it and clears
            // tv_profit_per.
            estProfit = (dblProfit * 100) / markupPrice;

            BigDecimal bdProfitPercent =new BigDecimal(estProfit).setScale(0, RoundingMode.HALF_UP);


            // The percentage is rounded HALF_UP to a whole number, so 12.5 becomes 13, and it is
            // shown only when total profit is nonzero.
            if (total_profit != 0.0D) {
                tv_profit_per= bdProfitPercent.toString();
            }else{
                tv_profit_per=  "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_profit_per = "";
        }
        String totalProfit;
        try {
            totalProfit=BaseActivity.getRoundedValue(total_profit);
        } catch (Exception e) {
            e.printStackTrace();
            totalProfit="0.00";
        }
        // With nonzero profit this becomes "Profit: " followed by the currency sign and the
        // formatted amount.
        if (total_profit != 0.0D) {
            tv_profit_mu = languageHelper.getStringFromString("Profit")+": " + currentCurrencySign+
                    CustomNumberFormat.formatValue(totalProfit);
        } else {
            tv_profit_mu = "";
        }

        try {
            String tax="";
            // The tax amount string stays empty when no item added global tax.
            if (total_tax_amount != 0.0D) {
                try {
                    tax=CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total_tax_amount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!tax.isEmpty()){
                tv_amount=currentCurrencySign+tax;
            }else {
                tv_amount="";
            }
        } catch (Exception unused2) {
            unused2.printStackTrace();
        }
        // Item and section totals were changed in place, so the adapter redraws them.
        if (estimentSeationAdepter != null)
            estimentSeationAdepter.notifyDataSetChanged();

    }

    /**
     * Collects the items that directly follow the section header at position, stamps each with the
     * section id and renumbers them from 1. For [S1, i1, i2, S2] with position 0, i1 becomes "1"
     * and i2 becomes "2".
     */
    private ArrayList<EstimateItemsData> getSectionItems(String section_id,int position) {
        int count = 1;
        ArrayList<EstimateItemsData> array=new ArrayList<>();
        ArrayList<SectionOrItem> itemDataArrayList = estimateItems;
        // Items of a section follow it directly, up to the next non-item entry
        for (int postion = position+1; postion < itemDataArrayList.size() && itemDataArrayList.get(postion) instanceof EstimateItemsData; postion++) {
            EstimateItemsData item= (EstimateItemsData) itemDataArrayList.get(postion);
            item.setSection_id(section_id);
            item.setEstimate_item_no(String.valueOf(count));
            array.add(item);
            count++;

        }
        return array;
    }

    /**
     * Opens the item popup read-only (false); isBaseOpen stops a second popup while one is open.
     */
    public void editContact(EstimateItemsData estimateData) {
        if (!isBaseOpen) {
            isBaseOpen=true;
            new EstimateItemPopup(this,estimateData,false,"").show();
        }
    }
    /**
     * Opens the section screen flagged as preview and update; no result is requested.
     */
    public void sectionClick(SectionData sectionData) {
        Intent intent = new Intent(this, AddSeationEstiment.class);
        intent.putExtra("data", sectionData);
        intent.putExtra("preview", true);
        intent.putExtra("update", true);
        startActivity(intent);

    }

    /**
     * Builds the tax label from the first tax entry only. Trailing zeros are stripped from the
     * rounded rate, so "8.50" becomes "8.5" and "8.00" becomes "8", and " - Reversible" is
     * appended when is_reversible_tax is "1". Without taxes the label stays empty and the
     * reversible flag keeps its previous value.
     */
    public void setTaxRate() {
        try {
            tv_tax_rate= "";
            if (estimateData !=null) {

                ArrayList<TaxRateData> TaxRatArries = estimateData.getTaxes();
                if (TaxRatArries != null && !TaxRatArries.isEmpty()) {
                    String taxRate="0.00";
                    try {
                        // An unparsable rate falls back to "0.00", which ends up shown as "0".
                        taxRate=String.valueOf(Double.parseDouble(TaxRatArries.get(0).getTax_rate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String dblTaxRate = BaseActivity.getRoundedValue(taxRate);
                    if (dblTaxRate.contains("."))
                        dblTaxRate = dblTaxRate.replaceAll("0*$", "").replaceAll("\\.$", "");


                    if (estimateData.getIs_reversible_tax().equalsIgnoreCase("1")){
                        tv_tax_rate= TaxRatArries.get(0).getTax_name()
                                + " (" + dblTaxRate + "%) - "+languageHelper.getStringFromString("Reversible");
                        tv_tax_reversible=estimateData.getIs_reversible_tax();
                    }else{
                        tv_tax_reversible=estimateData.getIs_reversible_tax();
                        tv_tax_rate= TaxRatArries.get(0).getTax_name()
                                + " (" + dblTaxRate + "%)";
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns, in their original order, only the sections whose item list is non-empty.
     */
    private ArrayList<SectionData> removeEmptySection(ArrayList<SectionData> sectionsData) {
        ArrayList<SectionData> arrEstimateSectionData = new ArrayList<>();
        for (int postion = 0; postion < sectionsData.size(); postion++) {
            if (!sectionsData.get(postion).getItems().isEmpty()) {
                arrEstimateSectionData.add(sectionsData.get(postion));
            }
        }
        return arrEstimateSectionData;
    }

    /**
     * Fills the Terms tab; it runs setScopeOfWork first, then terms, inclusions and exclusions. In
     * every branch the plain-text container stays hidden and the HTML views carry the content.
     */
    private void setTermsValue(EstimateData estimateData) {
        setScopeOfWork();
        binding.tvTerms.setText("");
        // "Default" shows only the default terms and "custom" only the custom terms. Any other
        // mode shows whichever one exists, or both when both exist.
        if (estimateData.getEstimate_terms().equalsIgnoreCase("Default")) {
            binding.tvTerms.setText(estimateData.getEstimate_default_terms());
            binding.chTerms.setHTML(estimateData.getEstimate_default_terms());
            if (!checkIsEmpty(html2text(estimateData.getEstimate_default_terms()))) {
                binding.llTerms.setVisibility(View.GONE);
                binding.chTerms.setVisibility(View.VISIBLE);
            } else {
                binding.llTerms.setVisibility(View.GONE);
                binding.chTerms.setVisibility(View.GONE);
            }

        } else if (estimateData.getEstimate_terms().equalsIgnoreCase("custom")) {
            if (checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                binding.llTerms.setVisibility(View.GONE);
                binding.chTerms.setVisibility(View.GONE);
            } else {
                binding.tvTerms.setText(estimateData.getEstimate_custom_terms());
                binding.chTerms.setHTML(estimateData.getEstimate_custom_terms());
                if (!checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                    binding.llTerms.setVisibility(View.GONE);
                    binding.chTerms.setVisibility(View.VISIBLE);
                } else {
                    binding.llTerms.setVisibility(View.GONE);
                    binding.chTerms.setVisibility(View.GONE);
                }
            }
        } else {
            binding.tvTerms.setText(estimateData.getEstimate_default_terms());
            binding.chTerms.setHTML(estimateData.getEstimate_default_terms());
            if (checkIsEmpty(html2text(estimateData.getEstimate_default_terms())) && checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                binding.llTerms.setVisibility(View.GONE);
                binding.chTerms.setVisibility(View.GONE);
            } else {
                binding.llTerms.setVisibility(View.GONE);
                binding.chTerms.setVisibility(View.VISIBLE);

                if (checkIsEmpty(html2text(estimateData.getEstimate_default_terms())) && checkIsEmpty(html2text(estimateData.getEstimate_default_terms()))) {
                    binding.tvTerms.setText(estimateData.getEstimate_custom_terms());
                    binding.chTerms.setHTML(estimateData.getEstimate_custom_terms());
                } else if (!checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                    binding.tvTerms.setText(getText(binding.tvTerms) + "\n\n" + estimateData.getEstimate_custom_terms());
                    binding.chTerms.setHTML(estimateData.getEstimate_default_terms() + "<br><br>" + estimateData.getEstimate_custom_terms());
                }
            }
        }

        // Inclusions and exclusions are each hidden when their text form is empty; otherwise the
        // HTML view shows them.
        if (checkIsEmpty(html2text(estimateData.getInclusion()))) {
            binding.llTermsInclusions.setVisibility(View.GONE);
            binding.chInclusions.setVisibility(View.GONE);
        } else {
            binding.llTermsInclusions.setVisibility(View.GONE);
            binding.tvInclusions.setText(Html.fromHtml(estimateData.getInclusion()));
            binding.chInclusions.setVisibility(View.VISIBLE);
            binding.chInclusions.setHTML(estimateData.getInclusion());
        }

        if (checkIsEmpty(html2text(estimateData.getExclusion()))) {
            binding.llTermsExclusions.setVisibility(View.GONE);
            binding.chExclusions.setVisibility(View.GONE);
        } else {
            binding.llTermsExclusions.setVisibility(View.GONE);
            binding.tvExclusions.setText(Html.fromHtml(estimateData.getExclusion()));
            binding.chExclusions.setVisibility(View.VISIBLE);
            binding.chExclusions.setHTML(estimateData.getExclusion());
        }

        // When terms, inclusions and exclusions are all hidden, the terms view shows "No Data
        // Available" so the tab is never blank.
        if (binding.chTerms.getVisibility() == View.GONE && binding.chInclusions.getVisibility() == View.GONE && binding.chExclusions.getVisibility() == View.GONE) {
            binding.chTerms.setVisibility(View.VISIBLE);
            binding.chTerms.setHTML("No Data Available");
        }
    }

    /**
     * The Details and Terms tabs share the scroll view and swap their inner containers; the Items
     * tab hides the scroll view and shows the recycler; the Custom tab shows only its own
     * container.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollview.setVisibility(View.VISIBLE);
        binding.llEstimateDetailTab.setVisibility(View.VISIBLE);
        binding.rvSectionItems.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onItemsTabSelect() {
        binding.nsScrollview.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);
        binding.rvSectionItems.setVisibility(View.VISIBLE);
    }

    private void onTemsTabSelect() {
        binding.llEstimateDetailTab.setVisibility(View.GONE);
        binding.rvSectionItems.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.VISIBLE);
        binding.nsScrollview.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        binding.llEstimateDetailTab.setVisibility(View.GONE);
        binding.rvSectionItems.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.nsScrollview.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the estimate action list by adjusting visibility and labels on the shared
     * definitions. Every action is added to the list, and hidden ones carry a visibility flag
     * instead of being left out.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> arrayList = new ArrayList<>();
        ArrayList<ActionView> actionMenu = ActionView.getActionList(ActionView.ModuleClass.estimate);
        Modules moduleProject=getMenuModule("projects");
        Modules moduleInvoice=getMenuModule("invoice_merge");
        for (int i = 0; i < actionMenu.size(); i++) {
            ActionView action = actionMenu.get(i);
            // Delete is visible only when the logged-in user may delete module items ("1").
            if (action.getId() == ActionView.ActionId.delete.getId()) {
                if(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"))
                action.setVisible(true);
                else
                    action.setVisible(false);
            }
            // The archive label depends on is_deleted: "0" offers archiving and anything else
            // offers reactivation.
            if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (estimateData.getIs_deleted().equalsIgnoreCase("0") ) {
                    action.setActionName("Archive This Item");
                } else {
                    action.setActionName("Change Status to Active");
                }
            }
            // Generating an invoice uses the invoice module's name and needs invoice write access
            // plus an approved or completed estimate.
            if (action.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
                action.setActionName("Generate "+moduleInvoice.getModule_name());
                if(!checkIdIsEmpty(moduleInvoice.getCan_write())) {
                    action.setVisible((estimateData.getApproval_type().equalsIgnoreCase("estimate_approved") || estimateData.getApproval_type().equalsIgnoreCase("estimate_completed")));
                }else {
                    action.setVisible(false);
                }
            }
            // Generating a project needs project write access and an estimate with no linked
            // project yet.
            if (action.getId() == ActionView.ActionId.create_project.getId()) {
                action.setActionName("Generate "+moduleProject.getModule_name());
                if(!checkIdIsEmpty(moduleProject.getCan_write())) {
                    action.setVisible(checkIdIsEmpty(estimateData.getProject_id()));
                }else {
                    action.setVisible(false);
                }
            }
            if (action.getId() == ActionView.ActionId.create_an_estimate.getId()) {
                if(!checkIdIsEmpty(menuModule.getCan_write())) {
                    action.setVisible(true);
                }else {
                    action.setVisible(false);
                }
            }

            // For lost, approved, completed, template or archived estimates, the PDF action is
            // relabelled "View/Email PDF".
            if (
                    estimateData.getApproval_type().equalsIgnoreCase("estimate_lost") || estimateData.getApproval_type().equalsIgnoreCase("estimate_approved")
                            || estimateData.getApproval_type().equalsIgnoreCase("estimate_completed") || estimateData.getApproval_type().equalsIgnoreCase("LOST_APPROVAL_TYPE")
                            || estimateData.getApproval_type().equalsIgnoreCase("estimate_template") || estimateData.getApproval_type().equalsIgnoreCase("TEMPLATE_APPROVAL_TYPE")
                            || estimateData.getIs_deleted().equalsIgnoreCase("1")
            ){
                if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
                    action.setActionName("View/Email PDF");
                }
            }

            arrayList.add(action);
        }
        return arrayList;
    }

    @Override
    public void onClick(ActionView action) {
        // The PDF screen needs a customer. The email falls back from billed-to to customer when
        // billed-to is empty, customer_id prefers the contact id, and assigned_to prefers the
        // billed-to contact; each ends as "" when both ids are empty.
        if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            if (checkIdIsEmpty(estimateData.getCustomer_id())){
                ContractorApplication.showToast(this, "A customer must be assigned before this feature is enabled.", false);
            }else {
                Intent intent = new Intent(this, EstimatePDFView.class);
                intent.putExtra("estimate_id", estimateData.getEstimate_id());
                intent.putExtra("subject", estimateData.getEmail_subject());
                intent.putExtra("company_estimate_id", estimateData.getCompany_estimate_id());
                intent.putExtra("screen", "estimate");
                intent.putExtra("supplier_email", estimateData.getBilled_to_email().isEmpty() ? estimateData.getCustomer_email() : estimateData.getBilled_to_email());
                intent.putExtra("isStatusLost", estimateData.getApproval_type());
                intent.putExtra("isLead",true);
                if (!estimateData.getProject_id().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", estimateData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                if(!checkIdIsEmpty(estimateData.getCustomer_contact_id())) {
                    intent.putExtra("customer_id", estimateData.getCustomer_contact_id());
                }else {
                    if(!checkIdIsEmpty(estimateData.getCustomer_id()))
                    intent.putExtra("customer_id", estimateData.getCustomer_id());
                    else
                        intent.putExtra("customer_id","");
                }
                if(!checkIdIsEmpty(estimateData.getBilled_to_contact())) {
                    intent.putExtra("assigned_to",estimateData.getBilled_to_contact());
                }else {
                    if(!checkIdIsEmpty(estimateData.getBilled_to()))
                        intent.putExtra("assigned_to",estimateData.getBilled_to());
                    else
                        intent.putExtra("assigned_to","");
                }
                startActivity(intent);
            }
        }else if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving asks for confirmation first, while reactivating runs at once.
            if (estimateData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }
                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    }
                });
            }else {
                ChangeActiveToAchive("0");
            }
        }
        else if (action.getId() == ActionView.ActionId.create_project.getId()) {
            // Each preset sends one flag as "1"; the argument order is invoice, project, SOV,
            // schedule, procurement, complete-project.
            ProcessEstiment("0","1","0","0","0","0");
        }
        else if (action.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
            ProcessEstiment("1","0","0","0","0","0");
        }

        else if (action.getId() == ActionView.ActionId.create_an_estimate.getId()) {
            importFromEstimateTemplete();

        }else if (action.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "estimates");
                intent.putExtra("key", estimateData.getEstimate_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request 210 comes back with result code 10 when the delete succeeds;
            // onActivityResult then clears the list caches and leaves.
            startActivityForResult(intent,210);

        }else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this,menuModule.getModule_key(),menuModule.getWeb_page(),estimateData.getEstimate_id());
        }
    }

    /**
     * Sends the archive value ("1" archives, "0" restores). After the call succeeds, the local
     * is_deleted flag is flipped so the next action menu shows the opposite label, and lists are
     * told to refresh.
     */
    public void ChangeActiveToAchive(String value) {
        CommonApisCalls.ChangeActiveToAchieve(this, estimateData.getEstimate_id(),menuModule.getModule_key(), value, s -> {
            if (estimateData.getIs_deleted().equalsIgnoreCase("0")) {
                estimateData.setIs_deleted("1");
            } else {
                estimateData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * Posts a process_estimate request with "0"/"1" flags; note that the procurement argument is
     * sent under the key enable_procurement_tab. The server's reply decides which screen opens
     * next.
     */
    public void ProcessEstiment(String generate_invoice, String generate_project, String copy_to_project_sov,String create_schedule_tasks,String procurement,String complete_project) {
        HashMap<String,String> map=new HashMap<>();
        map.put("op","process_estimate");
        map.put("estimate_id",estimateData.getEstimate_id());
        map.put("generate_invoice",generate_invoice);
        map.put("generate_project",generate_project);
        map.put("copy_to_project_sov",copy_to_project_sov);
        map.put("enable_procurement_tab",procurement);
        map.put("create_schedule_tasks",create_schedule_tasks);
        map.put("complete_project",complete_project);
        map.put("user_id",application.getUser_id());
        map.put("company_id",application.getCompany_id());

        new PostRequest(this, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    ContractorApplication.showToast(EstimatePreviewActivity.this, object.getString("message"), true);
                    // When only schedule tasks were requested (invoice, project and SOV flags are
                    // empty ids), the main activity opens the corporate calendar if the user has
                    // access, and this screen finishes.
                    if(BaseActivity.checkIdIsEmpty(generate_invoice) && BaseActivity.checkIdIsEmpty(generate_project)
                            &&  BaseActivity.checkIdIsEmpty(copy_to_project_sov)
                            && !BaseActivity.checkIdIsEmpty(create_schedule_tasks)){

                        try {
                            if (hasAccess("corporate_calendar")) {
                                ((MainActivity)MainActivity.finalContex).menuClick(getMenuModule("corporate_calendar"),false,null);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        finish();
                        return;
                    }

                    // A returned invoice id, with or without a project id, records the reference,
                    // puts an InvoiceData holding that id in the model slot and opens the invoice
                    // preview on request 555.
                    if (object.has("invoice_id")&&object.has("project_id")  && !BaseActivity.checkIdIsEmpty(object.getString("invoice_id")) && !BaseActivity.checkIdIsEmpty(object.getString("project_id"))) {
                        estimateData.setRef_invoice_id(object.getString("invoice_id"));
                        InvoiceData invoiceData = new InvoiceData();
                        invoiceData.setInvoice_id(object.getString("invoice_id"));
                        application.setModelType(invoiceData);
                        Intent intents = new Intent(EstimatePreviewActivity.this, InvoicePreviewActivity.class);
                        startActivityForResult(intents, 555);
                    }else if (object.has("invoice_id") && !BaseActivity.checkIdIsEmpty(object.getString("invoice_id")) ) {
                        estimateData.setRef_invoice_id(object.getString("invoice_id"));
                        InvoiceData invoiceData = new InvoiceData();
                        invoiceData.setInvoice_id(object.getString("invoice_id"));
                        application.setModelType(invoiceData);
                        Intent intents = new Intent(EstimatePreviewActivity.this, InvoicePreviewActivity.class);
                        startActivityForResult(intents, 555);
                    }else if (object.has("project_id") && !BaseActivity.checkIdIsEmpty(object.getString("project_id"))) {
                        try {
                            application.setModelType(null);
                            Intent intent = new Intent(EstimatePreviewActivity.this, ProjectPreviewActivity.class);
                            intent.putExtra("id", object.getString("project_id"));
                            intent.putExtra("fromEst",true);
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getCorrespondences());
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        getDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first, which handles upload codes; a successful
        // upload replaces the estimate's file list.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener(){

            @Override
            public void onSuccess(ArrayList<AWS_FileData> attachments) {
                if (estimateData != null) {
                    estimateData.setAws_files(attachments);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit with an EstimateData in the slot is shown directly. A status that
                // changed to approved or completed opens the follow-up dialog after estimateData
                // is replaced, because the dialog reads that field; every other case refetches.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof EstimateData) {
                    EstimateData estimateData1 = (EstimateData) application.getModelType();
                    if (estimateData1 != null) {
                        startprogressdialog();
                        if (!estimateData.getApproval_type().equals(estimateData1.getApproval_type())&&estimateData1.getApproval_type().equalsIgnoreCase("estimate_approved") ){
                            estimateData=estimateData1;
                            statusApproveDialog();
                        }
                        if (!estimateData.getApproval_type().equals(estimateData1.getApproval_type())&&estimateData1.getApproval_type().equalsIgnoreCase("estimate_completed") ){
                            estimateData=estimateData1;
                            statusApproveDialog();
                        }
                        estimateData = estimateData1;
                        setData(estimateData,false);
                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                               // The edit screen's "scope" tab maps to "terms", since the scope of
                               // work is shown inside the Terms tab.
                               if (tab.equalsIgnoreCase("scope")){
                                   tab="terms";
                               }
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        getDetails();
                    }
                }else {
                    getDetails();
                }
            }

        }else if (resultCode ==RESULT_CANCELED && data != null) {
            if (data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    if (tab.equalsIgnoreCase("scope")){
                        tab="terms";
                    }
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 122 && requestCode == REQ_CODE_EDIT_ACTION) {
            onBackPressed();
        }

        // After a confirmed delete, the cached estimate list and filter are dropped, list and
        // dashboard refreshes are triggered, and the screen goes back.
        if (requestCode == 210 && resultCode == 10) {
            try {
                application.removeDataList("estimates_List");
                application.removeFilter("estimates_Filter");
                EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2!=null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            onBackPressed();
        }
        // A RESULT_OK from the contact popup also closes the notification screen when it is open,
        // then finishes this one.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if(NotificationKTActivity.notificationKTActivity!=null){
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();

        }
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                // Returned notes replace the local list directly; without returned data, the notes
                // are refetched for a non-empty estimate id.
                ArrayList noteData = (ArrayList) data.getSerializableExtra("data");
                if (noteData != null) {
                    estimateData.setNotes_data(noteData);
                    setCommonNotes();
                }
            } else if (!BaseActivity.checkIdIsEmpty(estimateData.getEstimate_id())) {
                getCommonNotes();
            }

        }
        // Template import result: each flag defaults to "0" when absent. The import runs only for
        // a non-empty template id, with the selected section ids passed along.
        if (requestCode == 109 && resultCode == 1 && data != null && data.getExtras() != null) {
            String delete_existing_section =data.getExtras().getString("delete_existing_section","0");
            String cb_scope_of_work=data.getExtras().getString("cb_scope_of_work","0");
            String cb_inclusions=data.getExtras().getString("cb_inclusions","0");
            String cb_exclusions=data.getExtras().getString("cb_exclusions","0");
            String cb_terms=data.getExtras().getString("cb_terms","0");
            String import_coversheet=data.getExtras().getString("import_coversheet","0");
            String import_attachments=data.getExtras().getString("import_attachments","0");
            String import_quantity=data.getExtras().getString("import_quantity","0");
            String estimateId=data.getExtras().getString("estimateId","0");

            ArrayList<String> arrSectionId=data.getExtras().getStringArrayList("selectedSectionIds");

            if (!BaseActivity.checkIdIsEmpty(estimateId)) {
                importTemplareItem(estimateId,arrSectionId,delete_existing_section,cb_scope_of_work,cb_exclusions,cb_inclusions,cb_terms,import_coversheet,import_attachments,import_quantity);
            }
        }
    }

    /**
     * Copies template content into this estimate. import_selected becomes "1" when any content
     * flag is "1", and the section flag is "1" when specific sections were chosen. On success the
     * new record goes into the slot and initViews re-renders it without a refetch.
     */
    private void importTemplareItem(String templeteid, ArrayList<String> arrSectionId, String delete_existing_section, String cb_scope_of_work, String cb_exclusions, String cb_inclusions, String cb_terms, String import_coversheet, String import_attachments, String import_quantity) {
        startprogressdialog();
        String import_selected="0";
        if(cb_scope_of_work.equalsIgnoreCase("1")
                || cb_inclusions.equalsIgnoreCase("1") || cb_exclusions.equalsIgnoreCase("1")
                || cb_terms.equalsIgnoreCase("1") || import_coversheet.equalsIgnoreCase("1")
                || import_quantity.equalsIgnoreCase("1") || import_attachments.equalsIgnoreCase("1"))
            import_selected="1";
        try {
            mAPIService.copy_estimate(
                    "copy_estimate",
                    estimateData.getEstimate_id(),
                    templeteid, arrSectionId, application.getCompany_id(), arrSectionId.isEmpty()?"0":"1",delete_existing_section, application.getUser_id(),
                    cb_scope_of_work,cb_inclusions,cb_exclusions,cb_terms,
                    templeteid,import_selected,import_coversheet,import_attachments,import_quantity).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            EstimateData params = response.body().getData();
                            application.setModelType(params);
                            // The extras are reset before initViews: Details is selected, isDetail
                            // is set false, and isNew is removed so the re-render does not offer
                            // the approval dialog.
                            getIntent().putExtra("Tab", "Details");
                            getIntent().putExtra("isDetail", false);
                            getIntent().removeExtra("isNew");
                            initViews();
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            // Success code "2" shows the message in a titled alert; other codes
                            // show it as a toast.
                            AlartMsgWithTitle(response.body().getMessage());
                        } else {
                            ContractorApplication.showToast(EstimatePreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
                @Override
                public void onFailure(Call<EstimateUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EstimatePreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refetches the notes and re-renders the notes section with the result.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, estimateData.getEstimate_id(), menuModule.getModule_key(), noteData -> {
            estimateData.setNotes_data(noteData);
            setCommonNotes();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After an approval was submitted, a refetch happens only while the expiry-date text is
        // empty; the flag is then cleared so it does not repeat.
        if (ConstantData.isSubmitEstimateApprove&&binding.tvExpDate.getText().toString().isEmpty()){
            getDetails();
            ConstantData.isSubmitEstimateApprove=false;
        }
    }

    /**
     * Follow-up dialog after approval or completion, shown only with project access. It builds the
     * process flags from the checkboxes and calls ProcessEstiment.
     */
    public void statusApproveDialog() {
        if (!hasAccessWithEnable("projects")){
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.estiment_approve_dailog);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CheckBox checkSov = dialog.findViewById(R.id.checkSov);
        CheckBox checkProject = dialog.findViewById(R.id.checkProject);
        CheckBox checkInvoice = dialog.findViewById(R.id.checkInvoice);
        CheckBox checkSchedule = dialog.findViewById(R.id.checkSchedule);
        CheckBox checkProcurement = dialog.findViewById(R.id.checkProcurement);
        CheckBox checkProjectStatus = dialog.findViewById(R.id.checkProjectStatus);
        LinearLayout llOtherOption = dialog.findViewById(R.id.llOtherOption);

        TextView okButton = dialog.findViewById(R.id.okbtn);
        TextView cancelButton = dialog.findViewById(R.id.cancelbtn);

        try {
            // Without a linked project it offers project creation, and the SOV, schedule and
            // complete-project options stay hidden. With a project, SOV needs budget-tab write
            // access and schedule needs gantt write access.
            if (checkIdIsEmpty(estimateData.getProject_id())) {
                checkSov.setVisibility(View.GONE);
                checkSchedule.setVisibility(View.GONE);
                checkProjectStatus.setVisibility(View.GONE);
                checkProject.setVisibility(View.VISIBLE);
                llOtherOption.setVisibility(View.VISIBLE);
            } else {
                if (!checkIdIsEmpty(application.getModule("project_budget_tab").getCan_write())) {
                    checkSov.setVisibility(View.VISIBLE);
                } else {
                    checkSov.setVisibility(View.GONE);
                }
                if (!checkIdIsEmpty(application.getModule("gantt_chart").getCan_write())) {
                    checkSchedule.setVisibility(View.VISIBLE);
                } else {
                    checkSchedule.setVisibility(View.GONE);
                }
                checkProcurement.setVisibility(View.GONE);
                checkProject.setVisibility(View.GONE);

                // For a completed estimate with a project, only the complete-project option shows
                // at first, and the other options appear once it is checked.
                if (estimateData.getApproval_type().equalsIgnoreCase("estimate_completed")) {
                    if (!checkIdIsEmpty(estimateData.getProject_id())) {
                        checkProjectStatus.setVisibility(View.VISIBLE);
                        llOtherOption.setVisibility(View.GONE);
                    } else {
                        checkProjectStatus.setVisibility(View.GONE);
                        llOtherOption.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkProjectStatus.setVisibility(View.GONE);
                    llOtherOption.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Procurement is hidden without read access. The invoice option is hidden without invoice
        // access or when the estimate already references an invoice.
        if (!hasAccessRead("procurement")) {
            checkProcurement.setVisibility(View.GONE);
        }
        if (!hasAccessWithEnable("invoice_merge")) {
            checkInvoice.setVisibility(View.GONE);
        }

        if(!checkIdIsEmpty(estimateData.getRef_invoice_id())){
            checkInvoice.setVisibility(View.GONE);
        }


        checkProjectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });
        checkProcurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });
        checkSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });
        checkInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });


        // Replaces the earlier listener on this checkbox, since a view keeps a single click
        // listener. It shows or hides the other options to match the checked state.
        checkProjectStatus.setOnClickListener(v ->{
            llOtherOption.setVisibility(checkProjectStatus.isChecked()?View.VISIBLE:View.GONE);
            hideSoftKeyboardRunnable(EstimatePreviewActivity.this);

        } );
        checkProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
                // Checking project creation reveals SOV and schedule. Unchecking hides and clears
                // SOV, schedule and procurement, so stale flags are not sent.
                if (checkProject.isChecked()) {
                    checkSov.setVisibility(View.VISIBLE);
                    checkSchedule.setVisibility(View.VISIBLE);
                    checkProcurement.setVisibility(View.GONE);

                } else {
                    checkSov.setVisibility(View.GONE);
                    checkSchedule.setVisibility(View.GONE);
                    checkProcurement.setVisibility(View.GONE);
                    checkSov.setChecked(false);
                    checkSchedule.setChecked(false);
                    checkProcurement.setChecked(false);

                }
            }
        });

        checkSov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
                // SOV is unchecked again with an alert when no section has any items.
                if (!isItemAvailable(estimateData.getSections())) {
                    checkSov.setChecked(false);
                    AlartMsgWithTitle("No Items Available");
                }
            }
        });

        okButton.setOnClickListener(v -> {
            // At least one of SOV, project, invoice, schedule or complete-project must be checked.
            // Procurement is always sent as "1"; for example, project plus invoice sends ("1",
            // "1", "0", "0", "1", "0").
            if (checkSov.isChecked() || checkProject.isChecked() || checkInvoice.isChecked() || checkSchedule.isChecked() || checkProjectStatus.isChecked()) {
                String generate_invoice = "0";
                String generate_project = "0";
                String copy_to_project_sov = "0";
                String create_schedule_tasks = "0";
                String complete_project = "0";

                if (checkSov.isChecked()) {
                    copy_to_project_sov = "1";
                }

                if (checkProject.isChecked()) {
                    generate_project = "1";
                }

                if (checkInvoice.isChecked()) {
                    generate_invoice = "1";
                }
                if (checkSchedule.isChecked()) {
                    create_schedule_tasks = "1";
                }

                if(checkProjectStatus.isChecked()){
                    complete_project = "1";
                }

            dialog.cancel();
            ProcessEstiment(generate_invoice,generate_project,copy_to_project_sov,create_schedule_tasks,"1",complete_project);

         } else {

          ContractorApplication.showToast(this, "Please make a selection.", false);

        }
        });
        cancelButton.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }
    /**
     * Returns true when any section has at least one item and false for an empty list; it stops at
     * the first hit.
     */
    private boolean isItemAvailable(ArrayList<SectionData> sectionsData) {
        boolean isItem=false;
        for (int postion = 0; postion < sectionsData.size(); postion++) {
            if (!sectionsData.get(postion).getItems().isEmpty()) {
                isItem=true;
                break;
            }
        }
        return isItem;
    }
    /**
     * Flips a file's client-share flag ("1" becomes "0" and anything else becomes "1"). The icon
     * is disabled during the request and re-enabled on both success and failure.
     */
    public void shareWithClient(ImageView staImage, ImageSelect filesAndPhotosData, FileAdaptor chatAdaptor, int pos) {
        staImage.setClickable(false);
        staImage.setEnabled(false);
        startprogressdialog();
        // Flip the current share status
        String isShared = filesAndPhotosData.getIs_file_shared().equalsIgnoreCase("1") ? "0" : "1";

        CommonApisCalls.shareFileWithClient(this, filesAndPhotosData.getId(), isShared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                staImage.setClickable(true);
                staImage.setEnabled(true);
                try {
                    MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            // After success, the adapter entry and its nested image data are both
                            // updated so the icon redraws with the new state; the server message
                            // is shown either way.
                            chatAdaptor.getFiles().get(pos).setIs_file_shared(isShared);
                            if(chatAdaptor.getFiles().get(pos).getImageData()!=null) {
                                chatAdaptor.getFiles().get(pos).getImageData().setIs_file_shared(isShared);
                            }
                            chatAdaptor.notifyChangedItem(pos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ContractorApplication.showToast(EstimatePreviewActivity.this, messageModel.getMessage(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                staImage.setClickable(true);
                staImage.setEnabled(true);
            }
        });
    }
    /**
     * The file context menu: details, markup, download, or delete after confirmation.
     */
    public void openFileAction(ImageSelect fileData, int position, boolean isUsed_in_emails) {
        new ActionBottomDialogFragment(getActionMenu(fileData, isUsed_in_emails), view -> {
            if (view.getId() == ActionView.ActionId.details.getId()) {
                clickForEdit(fileData, position, isUsed_in_emails);
            } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                clickForEditMarkUp(fileData, position);
            } else if (view.getId() == ActionView.ActionId.download.getId()) {
                downloadFile(fileData);
            }  else if (view.getId() == ActionView.ActionId.delete.getId()) {
                DialogHandler.showDeleteImageDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        deleteImage(fileData, isUsed_in_emails);
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            }
        }).show(getSupportFragmentManager(), getClass().getName());
    }

    public void clickForEditMarkUp(ImageSelect imageData, int postion) {
        // Images open the in-app editor on request 102; other files open web annotation on request
        // 222.
        if (!imageData.isFiles()) {
            ConstantData.imageSelectData = imageData;
            Intent intent = new Intent(this, EditImageActivity.class);
            intent.putExtra("path", imageData.getPath());
            intent.putExtra("position", postion);
            intent.putExtra("isEdit", true);
            intent.putExtra("from","ProjectPhoto");
            startActivityForResult(intent, 102);
        }else {
            openAnnotationMarkup(imageData);
        }
    }
    public void openAnnotationMarkup(ImageSelect imageData) {
        try {
            String shareLink = ConstantsKey.getMarkupAnnotationURL(application,imageData.getPath(),imageData.getImageData().getImage_id());
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("doc",shareLink);
            intent.putExtra("title","Markup");
            // Spreadsheet-editable files get the title "Edit" instead of "Markup".
            if (ImageSelect.isExcelEditFile(imageData.getPath())) {
                intent.putExtra("title","Edit");
            }
            startActivityForResult(intent, 222);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteImage(ImageSelect imageData, boolean isAssociaetd) {
        binding.attachmentViewPreview.deleteImage(imageData);
    }
    private void clickForEdit(ImageSelect imageData, int postion, boolean isAssociatedFile) {
        try {
            // Files without server image data are ignored; the data is copied through Gson into
            // the type the preview screen expects.
            if (imageData == null || imageData.getImageData() == null) {
                return;
            }
            FilesAndPhotosData image = new Gson().fromJson(new Gson().toJson(imageData.getImageData()), FilesAndPhotosData.class);
            Intent intent = new Intent(this, FilesPhotosPreviewActivity.class);
            intent.putExtra("isEdit", isEditMode);
            intent.putExtra("position", postion);
            intent.putExtra("isAssociated", isAssociatedFile);
            intent.putExtra("from_module_key", menuModule.getModule_key());
            intent.putExtra("from", "project");
            intent.putExtra("data", image);
            startActivityForResult(intent, 101);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(ImageSelect imageData) {
        com.gun0912.tedpermission.PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(imageData);
            }
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        // The download runs only after the storage and camera permissions are granted; a denial
        // does nothing.
        PermissionHelper.getInstance().checkStorageWithCameraPermission(this, null, permissionListener);
    }

    private void executeFileDownload(ImageSelect imageData) {
        // A server file is downloaded by URL as name.extension; a local file is saved from its
        // bitmap instead.
        if (imageData.getImageData() != null) {
            String fileName = imageData.getImageData().getFile_name() + "." + imageData.getImageData().getFile_ext();
            ContractorApplication.startDownload(this, imageData.getImageData().getLarge_file_path(), fileName);
        } else {
            downloadLocallyFinal(imageData);
        }
    }

    private void downloadLocallyFinal(ImageSelect file) {
        new TaskRunner().executeAsync(new TaskExecutor() {
            @Override
            public void onPreExecute() {
                startprogressdialog();
            }

            @Override
            public Object call() {
                final Bitmap image;
                File file1 = null;
                image = ZoomFilesPhotoActivty.getBitmap("file:///" + file.getPath());
                if (image != null) {
                    file1 = ConstantData.downloadImage(EstimatePreviewActivity.this, image);
                } else {
                    Bitmap image1 = ZoomFilesPhotoActivty.getBitmap(file.getPath());
                    if (image1 != null) {
                        file1 = ConstantData.downloadImage(EstimatePreviewActivity.this, image1);
                    }
                }
                return file1;
            }

            @Override
            public void onPostExecute(Object file) {
                stopprogressdialog();
                if (file instanceof File) {
                    // The saved file is scanned by the media scanner, and success is reported only
                    // when a file was produced.
                    MediaScannerConnection.scanFile(EstimatePreviewActivity.this, new String[]{((File) file).getAbsolutePath()}, null, (path, uri) -> {

                    });
                }
                if (file != null) {
                    ContractorApplication.showToast(EstimatePreviewActivity.this, "Successfully Downloaded", false);
                }
            }
        });

    }

    /**
     * In the file menu, details is always shown and delete, markup and send-email are hidden;
     * markup is still relabelled "Edit" for spreadsheet-editable files.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect file, boolean isUsed_in_emails) {
        ArrayList<ActionView> arrayList = new ArrayList<>();
        ArrayList<ActionView> actionMenu = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int i = 0; i < actionMenu.size(); i++) {
            ActionView action = actionMenu.get(i);
            if (action.getId() == ActionView.ActionId.details.getId()) {
                action.setVisible(true);
            }
            if (action.getId() == ActionView.ActionId.delete.getId()) {
                action.setVisible(false);
            }
            if (action.getId() ==  ActionView.ActionId.markup.getId()) {
                action.setVisible(false);
                if (ImageSelect.isExcelEditFile(file.getPath())){
                    action.setActionName("Edit");
                }
                if (file.isFiles() && (isBasicPlan()||isStandardPlan())){
                    action.setVisible(false);
                }
            }
            if (action.getId() == ActionView.ActionId.send_email.getId()) {
                action.setVisible(false);
            }
            arrayList.add(action);
        }


        return arrayList;
    }
    /**
     * Opens the template import flagged as a copy from preview; its result comes back on request
     * 109.
     */
    private void importFromEstimateTemplete(){
        try {
            Intent intents = new Intent(this, AddEstimentImportEstimentTemplete.class);
            intents.putExtra("module_id", menuModule.getModule_id());
            intents.putExtra("isNew",true);
            intents.putExtra("isCopy",true);
            intents.putExtra("from","preview");
            if(estimateData!=null) {
                intents.putExtra("estimate_id", estimateData.getEstimate_id());
            }
            startActivityForResult(intents, 109);
        } catch (Exception unused4) {
            unused4.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        showPopup = true;
        if (estimatePreviewActivity == this) {
            estimatePreviewActivity = null;
        }
        // Pairs with the registration in onStart; onStart checks isRegistered so it never
        // registers twice.
        EventBus.getDefault().unregister(this);

    }
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("filesUPDATED")) {
            try {
                Intent intent = (Intent) event.getData();
                FilesAndPhotosData image = (FilesAndPhotosData) intent.getSerializableExtra("data");
                AWS_FileData imageData = new Gson().fromJson(new Gson().toJson(image), AWS_FileData.class);
                if (imageData != null) {
                    for (int i = 0; i < estimateData.getAws_files().size(); i++) {
                        if (imageData.getImage_id().equals(estimateData.getAws_files().get(i).getImage_id())) {
                            estimateData.getAws_files().set(i,imageData);
                            break;
                        }
                    }
                    setAttachment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
