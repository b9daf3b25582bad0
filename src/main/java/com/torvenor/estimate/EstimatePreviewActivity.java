/*
 * Shows one estimate read-only across Details, Items, Terms and Custom tabs, and launches the
 * actions that can be taken on it. The record arrives through the application's shared model slot.
 * getDetails can refresh it from the server. Every load then goes through setData, which fills the
 * detail fields, terms, line items and custom fields, and adds or removes the Items and Custom
 * tabs to match. Line items are flattened into one list of section headers, each followed by its
 * items. calculateTotal derives item, section, sub-total, tax and profit values from that list,
 * dividing stored amounts by 100 for display. Edits, template imports, approval processing,
 * deletion and attachment work happen in other screens or server calls, and onActivityResult
 * routes each result back into a reload or a partial redraw.
 */
package com.torvenor.estimate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.attachment.FileAdaptor;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.CustomPreviewHTMLViewer;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskExecutor;
import com.torvenor.common.TaskRunner;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.AddEstimentImportEstimentTemplete;
import com.torvenor.dialog_activity.AddSeationEstiment;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.imageeditor.EditImageActivity;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CheckList;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.SectionData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom sheet's item-click listener, so onClick below receives the chosen estimate
 * action. Members such as isBaseOpen, application, mAPIService and the progress dialog helpers are
 * not declared here and come from TimerBaseActivity and its parents.
 */
public class EstimatePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * The toolbar views are looked up with findViewById in setToolbar instead of being bound by
     * ButterKnife.
     */
    CustomTextView textTitle;
    AppCompatImageView iv_action_black, iv_action_edit, iv_action_action;

    @BindView(R.id.iv_eye_customer)
    AppCompatImageView iv_eye_customer;

    @BindView(R.id.tv_est_id)
    CustomTextView tv_est_id;

    @BindView(R.id.tv_estimate_date)
    CustomTextView tv_estimate_date;

    @BindView(R.id.tv_type)
    CustomTextView tv_type;

    @BindView(R.id.tv_title)
    CustomTextView tv_title;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.tv_customer)
    CustomTextView tv_customer;

    @BindView(R.id.ll_custmer)
    LinearLayout ll_custmer;

    @BindView(R.id.tvProjectLabel)
    CustomTextView tvProjectLabel;

    @BindView(R.id.tv_project_manager)
    CustomTextView tv_project_manager;

    @BindView(R.id.tv_online_approval)
    CustomTextView tv_online_approval;


    @BindView(R.id.tv_project)
    CustomTextView tv_project;

    @BindView(R.id.ll_estimate_detail_tab)
    LinearLayout ll_estimate_detail_tab;

    @BindView(R.id.ll_terms_tab)
    LinearLayout ll_terms_tab;

    @BindView(R.id.ll_dl_custom_tab)
    LinearLayout ll_dl_custom_tab;

    @BindView(R.id.tv_status)
    CustomTextView tv_status;

    @BindView(R.id.tv_lock_msg)
    CustomTextView tv_lock_msg;

    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.tv_customer_address)
    CustomTextView tv_customer_address;

    @BindView(R.id.iv_map_icon)
    AppCompatImageView iv_map_icon;

    @BindView(R.id.ns_scrollview)
    NestedScrollView ns_scrollview;

    @BindView(R.id.rv_section_items)
    RecyclerView rv_section_items;

    @BindView(R.id.tv_summary)
    CustomTextView tv_summary;

    @BindView(R.id.ch_summary)
    CustomPreviewHTMLViewer ch_summary;

    @BindView(R.id.tv_terms)
    CustomTextView tv_terms;

    @BindView(R.id.ch_terms)
    CustomPreviewHTMLViewer ch_terms;


    @BindView(R.id.tv_inclusions)
    CustomTextView tv_inclusions;

    @BindView(R.id.ch_inclusions)
    CustomPreviewHTMLViewer ch_inclusions;

    @BindView(R.id.tv_exclusions)
    CustomTextView tv_exclusions;


    @BindView(R.id.tv_authorized_by)
    CustomTextView tv_authorized_by;

    @BindView(R.id.tv_billed_to)
    CustomTextView tv_billed_to;

    @BindView(R.id.tv_exp_date)
    CustomTextView tv_exp_date;

    @BindView(R.id.tv_billing_type)
    CustomTextView tv_billing_type;


    @BindView(R.id.ch_exclusions)
    CustomPreviewHTMLViewer ch_exclusions;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;

    @BindView(R.id.ll_terms_inclusions)
    LinearLayout ll_terms_inclusions;

    @BindView(R.id.ll_terms_exclusions)
    LinearLayout ll_terms_exclusions;

    @BindView(R.id.ll_scope_of_work)
    LinearLayout ll_scope_of_work;

    @BindView(R.id.ll_checkList)
    LinearLayout ll_checkList;

    @BindView(R.id.ll_terms)
    LinearLayout ll_terms;

    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;

    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;

    @BindView(R.id.ll_cust_address)
    LinearLayout ll_cust_address;

    @BindView(R.id.tv_address_label)
    CustomTextView tv_address_label;
    /**
     * Formatted sub-total written by calculateTotal: the currency sign followed by the rounded sum
     * of non-optional item totals, before any global tax is added.
     */
    public String tv_sub_total;
    /**
     * Formatted strings written by calculateTotal and setTaxRate: the grand total with tax, the
     * profit percentage over cost, the profit label, the first tax's name and rate, and the tax
     * amount. The profit and tax strings are left empty when their value is zero.
     */
    String tv_total, tv_profit_per, tv_profit_mu, tv_tax_rate, tv_amount;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    /**
     * The estimate being shown. getDetails, a saved edit or initViews after a template import
     * replaces it, and every setter and action reads it.
     */
    public EstimateData estimateData;

    ContractorApplication contractorApplication;
    /**
     * Logged-in user. It supplies the company and user ids sent in requests and drives the lock,
     * main-admin and primary-user checks.
     */
    User loginUserData;
    /**
     * Permissions for the estimates module. An empty can_write makes attachments and notes
     * read-only, hides the action buttons and hides the create-estimate action.
     */
    Modules menuModule;
    LanguageHelper languageHelper;
    /**
     * Public static handle, set to the newest instance in onCreate, through which other classes
     * can reach the current screen.
     */
    public static EstimatePreviewActivity estimatePreviewActivity;
    /**
     * Public static flag, set back to true in onDestroy.
     */
    public static boolean showPopup = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_preview);
        // Binding must come before setToolbar and initViews, because both touch bound views.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        estimatePreviewActivity = this;
        setToolbar();
        // initViews may call finish and return early when the shared slot holds no estimate. The
        // listeners below are still attached in that case.
        initViews();

        // Passes whatever address text is on screen at tap time, so the map follows any later
        // redraw.
        iv_map_icon.setOnClickListener(v -> ContractorApplication.redirectToMap(this, getText(tv_customer_address)));


        iv_eye_customer.setOnClickListener(view -> {
            // isBaseOpen is set before the popup is launched, so repeated taps open nothing while
            // it stays set. estimateData is checked because initViews may have finished the screen
            // before any estimate was loaded. A RESULT_OK reply to request 888 closes this screen
            // in onActivityResult.
            if (!isBaseOpen&&estimateData!=null) {
                isBaseOpen=true;
                Intent intent = new Intent(this, DirectaryShortDetailPopup.class);
                intent.putExtra("id", estimateData.getCustomer_id());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });

        // Hides the bottom tabs while the soft keyboard is open. When the keyboard closes, the
        // tabs return only if setData tagged them 1, meaning they were visible at the last redraw.
        // The 15 ms delay posts the change after the closing event has been handled.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag()!=null&&bottom_tabs.getTag().equals(1)){
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE),15);
                }
            }
        });
    }

    /**
     * Wires the back, edit and action-menu toolbar buttons and sets a default title. initViews
     * replaces that title when the user's estimate label is quote, estimate or proposal.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_estimate));
        iv_action_edit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen=true;
                    // The Gson round trip builds a separate object graph, so unsaved changes made
                    // in EditEstimateActivity do not alter the estimate shown here. The copy
                    // reaches the editor through the application's shared model slot.
                    String json = new Gson().toJson(estimateData);
                    EstimateData data = new Gson().fromJson(json, EstimateData.class);
                    application.setModelType(data);

                    int tab = 0;
                    Intent i = new Intent(this, EditEstimateActivity.class);
                    // The editor gets all of this screen's own extras, plus the tab to open and
                    // the preview flag.
                    i.putExtras(getIntent());
                    // Maps the selected tab's tag to the editor's tab index: Details gives 0,
                    // Items 1, Terms 2, Custom 5. An unknown tag stays 0, and when no tab is
                    // selected the editor opens on 1.
                    TabLayout.Tab tabSelected = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    if (tabSelected != null) {
                        if (tabSelected.getTag().toString().equalsIgnoreCase("Details")) {
                            tab = 0;
                        } else if (tabSelected.getTag().toString().equalsIgnoreCase("Items")) {
                            tab = 1;
                        } else if (tabSelected.getTag().toString().equalsIgnoreCase("Terms")) {
                            tab = 2;
                        } else if (tabSelected.getTag().toString().equalsIgnoreCase("Custom")) {
                            tab = 5;
                        }
                    } else {
                        tab = 1;
                    }
                    i.putExtra("Tab", tab);
                    i.putExtra("IsFromPreview", true);
                    // The reply comes back under REQ_CODE_EDIT_ACTION. onActivityResult handles a
                    // save (RESULT_OK), a cancel with an optional tab, and code 122.
                    startActivityForResult(i, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen=true;
                // The action list is rebuilt on every open, so entry visibility and labels follow
                // the current archive, approval and project state.
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());


    }

    /**
     * Builds the screen from application.getModelType(). It runs from onCreate and again after a
     * template import. When the slot holds anything other than an EstimateData, null included, the
     * activity finishes and nothing else is set up.
     */
    private void initViews() {
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        } else {
            finish();
            return;
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        // Picks the title from the user's estimate label, ignoring case. Any other label keeps the
        // title set in setToolbar.
        if (contractorApplication.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("quote")) {
            textTitle.setText(languageHelper.getStringFromString("Quote"));
        } else if (contractorApplication.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("estimate")) {
            textTitle.setText(languageHelper.getStringFromString("Estimate"));
        } else if (contractorApplication.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("proposal")) {
            textTitle.setText(languageHelper.getStringFromString("Proposal"));
        }

        loginUserData = contractorApplication.getLoginUser();
        menuModule = contractorApplication.getModule("estimates");
        mAPIService = ConstantData.getAPIService();
        // The Details panel is shown first. initTabViews then makes sure the Details and Terms
        // tabs exist, each added once.
        onDetailsTabSelect();
        initTabViews();
        try {
            // Without write access, the action buttons are hidden and a notice is shown. The
            // notice is the short message when has_company_access is non-empty by checkIdIsEmpty,
            // otherwise the long one. Attachments are switched to read-only here as well.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
                attachmentViewPreview.setReadOnlyView(estimateData.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isDetail reads the launching intent. When it holds, the module setting is requested and
        // the full record is fetched in the background, while the local copy is drawn right away
        // below.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_estimate");
            startprogressdialog();
            getDetails();
        }

        // With isNew, setData gets false, so it posts a stop of the progress dialog. The approval
        // follow-up dialog also opens at once if the estimate was saved as approved or completed.
        // The list path passes true, leaving any dialog started for getDetails running until its
        // reply arrives.
        if (getIntent().hasExtra("isNew")) {
            setData(estimateData, false);
            if (estimateData.getApproval_type().equalsIgnoreCase("estimate_approved") || estimateData.getApproval_type().equalsIgnoreCase("estimate_completed")) {
                statusApproveDialog();
            }
        } else {
            setData(estimateData, true);
        }

        // The Tab extra chooses the starting tab by name. Any exception during the lookup or
        // selection is caught and leaves the current tab selected.
        if (getIntent().hasExtra("Tab")) {
            String str_tab = getIntent().getStringExtra("Tab");
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, str_tab)).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the tab bar and adds Details and Terms only when they are missing. setItemsValue and
     * setCustomValue add or remove Items and Custom later. The listener dispatches on each tab's
     * tag, not its visible text.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        if (!isTabAvailable(bottom_tabs, "Details"))
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        if (!isTabAvailable(bottom_tabs, "Terms"))
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), bottom_tabs.getTabCount());
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag().toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (tab.getTag().toString().equalsIgnoreCase("Items")) {
                    onItemsTabSelect();
                } else if (tab.getTag().toString().equalsIgnoreCase("Terms")) {
                    onTemsTabSelect();
                } else if (tab.getTag().toString().equalsIgnoreCase("Custom")) {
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
     * Fetches the full estimate by id for the logged-in company and user, and redraws the screen
     * with the reply.
     */
    public void getDetails() {
        try {
            mAPIService.get_estimate_detail("get_estimate_detail", estimateData.getEstimate_id(), loginUserData.getCompany_id(),loginUserData.getUser_id()).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                    // Stops the dialog the caller started. A successful reply starts it again for
                    // the redraw, and setData with false posts the final stop.
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            startprogressdialog();
                            estimateData = response.body().getData();
                            // The collapsed-section map is rebuilt from scratch. When the user's
                            // default item view is "1", every section id is put in as both key and
                            // value; otherwise the map stays empty. The adapter built in
                            // setItemsValue reads this same map.
                            application.getCollapsedSection().clear();
                            boolean isCollapsEnable = application.getUserSetting().getDefault_item_view().equals("1");
                            for (int i = 0; i < estimateData.getSections().size(); i++) {
                                SectionData sectionData = estimateData.getSections().get(i);
                                if (isCollapsEnable) {
                                    application.getCollapsedSection().put(sectionData.getSection_id(), sectionData.getSection_id());
                                }
                            }
                            setData(estimateData, false);
                            // Custom field definitions load separately. setCustomValue runs again
                            // when they arrive, which can add the Custom tab after the first draw.
                            ApiCallHandler.getInstance().initCallForCustomFields(EstimatePreviewActivity.this, true, () -> setCustomValue(estimateData));
                        } else {
                            // When the success flag is not "1", the server's message is shown and
                            // the screen closes. A non-2xx or empty reply only stops the dialog
                            // and keeps the current data.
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
     * The common redraw path: details, terms, the created-by lines, items with totals, then custom
     * fields. Items come before custom fields because both can shift tab positions.
     * isFromListReview true leaves the progress dialog alone. False posts its stop to the main
     * looper, so the stop runs after this redraw returns.
     */
    private void setData(EstimateData estimateData, boolean isFromListReview) {
        // The project label changes only when a project id is set. prj_type "project" gives
        // Project; any other value gives Opportunity.
        if (!checkIdIsEmpty(estimateData.getProject_id())) {
            if (estimateData.getPrj_type().equals("project")) {
                tvProjectLabel.setText(languageHelper.getStringFromString("Project"));
            } else {
                tvProjectLabel.setText(languageHelper.getStringFromString("Opportunity"));
            }
        }

        setDetailsValue(estimateData);
        setTermsValue(estimateData);

        tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(), estimateData.getEmployee()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(), estimateData.getEmployee()));


        setItemsValue(estimateData);
        setCustomValue(estimateData);
        if (!isFromListReview) {
            new Handler(Looper.getMainLooper()).post(this::stopprogressdialog);
        }

        // The tag records whether the tab bar is visible now (1) or not (0). The keyboard listener
        // in onCreate uses it to decide whether to show the tabs again.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Fills every Details field, hides empty ones, and sets up attachments, signature, lock notice
     * and address. A null estimate finishes the activity before any view is touched.
     */
    private void setDetailsValue(EstimateData estimateData) {
        if (estimateData == null) {
            finish();
            return;
        }
        tv_est_id.setText(estimateData.getCompany_estimate_id());
        tv_title.setText(estimateData.getTitle());
        // Customer name is formatted from the name and company alone, and the whole customer row
        // is hidden when the result is empty.
        tv_customer.setText(getCustomerNameAsFormat(estimateData.getCustomer_name_only(), "", estimateData.getCustomer_company()));
        if (checkIsEmpty(tv_customer)) {
            ll_custmer.setVisibility(View.GONE);
        } else {
            ll_custmer.setVisibility(View.VISIBLE);
        }
        checkDirectoryAccessForEye(iv_eye_customer, estimateData.getCust_type());

        // An approved estimate with an approval date shows "status name - date"; any other
        // estimate shows only the status name.
        if (estimateData.getApproval_type().equalsIgnoreCase("estimate_approved") && !checkIsEmpty(estimateData.getEst_approval_date())) {
            tv_status.setText(estimateData.getApproval_type_name() + " - " + estimateData.getEst_approval_date());
        } else tv_status.setText(estimateData.getApproval_type_name());

        tv_type.setText(estimateData.getEstimate_project_type_name());
        // Cleared first, so a company with unit progressive billing off, or a billing option with
        // no matching type, ends up with an empty billing type.
        tv_billing_type.setText("");
        if (application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1")) {
            ArrayList<Types> allTypes = application.getUserData().getTypes();
            for (int i = 0; i < allTypes.size(); i++) {
                // The first type whose key matches the billing option, ignoring case, supplies the
                // label, and the loop stops there.
                if (allTypes.get(i).getKey().equalsIgnoreCase(estimateData.getBilling_option())) {
                    tv_billing_type.setText(allTypes.get(i).getName());
                    break;
                }
            }
        }
        tv_estimate_date.setText(estimateData.getEstimate_date());
        tv_exp_date.setText(estimateData.getExpire_date());
        tv_project.setText(estimateData.getProject_name());
        tv_project_manager.setText(getCustomerNameAsFormat(estimateData.getProject_manager_name_only(), "", estimateData.getProject_manager_company_name()));
        tv_billed_to.setText(getCustomerNameAsFormat(estimateData.getBilled_to_name_w_o_company(), "", estimateData.getBilled_to_company_name()));

        tv_authorized_by.setText(getCustomerNameAsFormat(estimateData.getAuthorized_by_name_only(), "", estimateData.getAuthorized_by_company_name()));
        // Online approval text for accept, reject and decline is the verb, the status date and the
        // time, with the IP address on a second line when present. Example: "Accepted: <date>
        // <time>" followed by a newline and the IP. trim drops stray edge spaces. Any other status
        // gives empty text.
        if (estimateData.getBilled_to_status().equalsIgnoreCase("accept")) {
            String accepted_text = "Accepted: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
            if (!checkIsEmpty(estimateData.getIp_address())) {
                accepted_text = accepted_text + "\n" + estimateData.getIp_address();
            }
            tv_online_approval.setText(accepted_text.trim());
        } else if (estimateData.getBilled_to_status().equalsIgnoreCase("reject")) {
            String rejected_text = "Rejected: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
            if (!checkIsEmpty(estimateData.getIp_address())) {
                rejected_text = rejected_text + "\n" + estimateData.getIp_address();
            }
            tv_online_approval.setText(rejected_text.trim());
        } else if (estimateData.getBilled_to_status().equalsIgnoreCase("decline")) {
            String rejected_text = "Declined: " + estimateData.getDate_billed_to_status() + " " + estimateData.getTime_billed_to_status();
            if (!checkIsEmpty(estimateData.getIp_address())) {
                rejected_text = rejected_text + "\n" + estimateData.getIp_address();
            }
            tv_online_approval.setText(rejected_text.trim());
        } else {
            tv_online_approval.setText("");
        }
        // Stored under show_coversheet_in_pdf in shared preferences. A null value leaves the
        // stored one as it was.
        if (estimateData.getShow_coversheet_in_pdf() != null) {
            new SharedPreferenceHelper(EstimatePreviewActivity.this).putString("show_coversheet_in_pdf", estimateData.getShow_coversheet_in_pdf());
        }
        setCommonNotes();
        // These checks run after every value above is set, so they see the final text of each
        // field.
        checkTextViewEmpty(tv_title);
        checkTextViewEmpty(tv_project_manager);
        checkTextViewEmpty(tv_type);
        checkTextViewEmpty(tv_estimate_date);
        checkTextViewEmpty(tv_exp_date);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_billed_to);
        checkTextViewEmpty(tv_authorized_by);
        checkTextViewEmpty(tv_online_approval);
        checkTextViewEmpty(tv_customer);
        checkTextViewEmpty(tv_billing_type);

        // The module and ids are given to the attachment view on every redraw. With write access
        // the list is editable, and an empty list is passed when there are no files. Otherwise the
        // files are shown read-only.
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(estimateData.getProject_id());
        attachmentViewPreview.setPrimary_id(estimateData.getEstimate_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (estimateData.getAws_files() != null && !estimateData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(estimateData.getAws_files());
            } else attachmentViewPreview.setAttachments(new ArrayList<>());
        } else {
            attachmentViewPreview.setReadOnlyView(estimateData.getAws_files());
        }

        // Tapping a file opens the file action sheet. isAssociated is always false from this
        // screen.
        attachmentViewPreview.setOnFileActionListener((imageSelectData, pos) -> openFileAction(imageSelectData, pos, false));

        // An empty signature hides the block. Otherwise the thumbnail URL becomes the large one by
        // replacing "thumb/" with "large/", and it is loaded with the signature style.
        if (estimateData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            final GlideHelper glideHelper = GlideHelper.getInstance();
            final String signatureUrl = estimateData.getSignature().replace("thumb/", "large/");
            glideHelper.load(EstimatePreviewActivity.this, GlideHelper.Type.signature, signatureUrl, iv_signature, null);

        }
        // Lock handling only runs when is_lock is "1". An unlocked estimate just hides the notice,
        // and the edit button keeps its current visibility.
        if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
            // Locked by another user: the notice names the locker, or says "Estimate Locked" when
            // the name is empty. The edit button shows only for the primary user.
            if (!estimateData.getLocked_by().equalsIgnoreCase(loginUserData.getUser_id())) {
                if (checkIsEmpty(estimateData.getLocked_by_username())) {
                    tv_lock_msg.setText(languageHelper.getStringFromString("Estimate Locked"));
                } else {
                    tv_lock_msg.setText(languageHelper.getStringFromString("Estimate Locked by") + " " + estimateData.getLocked_by_username());
                }
                tv_lock_msg.setVisibility(View.VISIBLE);
                if (loginUserData.getIs_primary_user().equalsIgnoreCase("1")) {
                    iv_action_edit.setVisibility(View.VISIBLE);
                } else {
                    iv_action_edit.setVisibility(View.GONE);
                }
            } else {
                // Locked by the current user: the notice and edit button show only for the primary
                // user or the estimate's owner. In any other case both are left as they were.
                if (loginUserData.getIs_primary_user().equalsIgnoreCase("1") || estimateData.getUser_id().equalsIgnoreCase(loginUserData.getUser_id())) {
                    tv_lock_msg.setText(languageHelper.getStringFromString("Estimate Locked"));
                    tv_lock_msg.setVisibility(View.VISIBLE);
                    iv_action_edit.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_lock_msg.setVisibility(View.GONE);
        }
        // The address label follows address_from: "project" (only with a project id), "directory"
        // or "other". Anything else keeps "Address". The whole address block is hidden when its
        // text is empty.
        tv_customer_address.setText(getOtherAddress(estimateData));
        tv_address_label.setText(languageHelper.getStringFromString("Address"));
        if (estimateData.getAddress_from().equalsIgnoreCase("project") && !checkIdIsEmpty(estimateData.getProject_id())) {
            tv_address_label.setText(languageHelper.getStringFromString("Project Address"));
        } else if (estimateData.getAddress_from().equalsIgnoreCase("directory")) {
            tv_address_label.setText(languageHelper.getStringFromString("Cust Address"));
        } else if (estimateData.getAddress_from().equalsIgnoreCase("other")) {
            tv_address_label.setText(languageHelper.getStringFromString("Other Address"));
        }
        ll_cust_address.setVisibility(checkIsEmpty(tv_customer_address) ? View.GONE : View.VISIBLE);
    }

    /**
     * With write access, the notes view gets the notes plus the record, project and module it
     * needs, in an editable preview mode. Without it, the notes are only shown in preview mode.
     * This runs on every redraw and again after notes change through request 5555 or
     * getCommonNotes.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(estimateData.getNotes_data());
            editCommonNotes.setRecordId(estimateData.getEstimate_id());
            editCommonNotes.setProjectId(estimateData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(estimateData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Builds the scope-of-work block from the HTML description and the checklist. The plain
     * summary view stays hidden in every branch; the HTML viewer carries the description. The
     * block shows when the description has text once tags are stripped, or when at least one
     * checklist row is added.
     */
    private void setScopeOfWork() {
        if (!checkIsEmpty(html2text(estimateData.getDescription()))) {
            ll_scope_of_work.setVisibility(View.VISIBLE);
            tv_summary.setVisibility(View.GONE);
            ch_summary.setVisibility(View.VISIBLE);
            ch_summary.setHTML(estimateData.getDescription());
        } else {
            tv_summary.setVisibility(View.GONE);
            ch_summary.setVisibility(View.GONE);
        }
        // Rows are cleared first because this runs on every redraw and would otherwise duplicate
        // them.
        ll_checkList.removeAllViews();
        if (estimateData != null && estimateData.getChecklist() != null && !estimateData.getChecklist().isEmpty()) {
            ll_scope_of_work.setVisibility(View.VISIBLE);
            for (int i = 0; i < estimateData.getChecklist().size(); i++) {
                CheckList checkList = estimateData.getChecklist().get(i);
                // Only checklist entries with status "1" and non-empty task text become bullet
                // rows.
                if (checkList.getStatus().equalsIgnoreCase("1") && !checkIsEmpty(checkList.getTask())) {
                    View view = LayoutInflater.from(this).inflate(R.layout.point_view, null);
                    ((CustomTextView) view.findViewById(R.id.tv_task)).setText(checkList.getTask());
                    ll_checkList.addView(view);
                }
            }
            // Example: two checklist entries, both with status "0", plus the description
            // "<p>Paint</p>" add no rows. The description is then set again with a trailing line
            // break and the block stays visible. With an empty description instead, the block is
            // hidden.
            if (ll_checkList.getChildCount() > 0) {
                ll_scope_of_work.setVisibility(View.VISIBLE);
            } else if (!checkIsEmpty(html2text(estimateData.getDescription()))) {
                ch_summary.setHTML(estimateData.getDescription() + "<br>");
                ll_scope_of_work.setVisibility(View.VISIBLE);
            } else {
                ll_scope_of_work.setVisibility(View.GONE);
            }
        } else {
            // No checklist at all: the block's visibility depends only on whether the description
            // has text.
            if (estimateData != null && checkIsEmpty(html2text(estimateData.getDescription()))) {
                ll_scope_of_work.setVisibility(View.GONE);
            } else {
                ll_scope_of_work.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows custom fields when at least one field in the decoded form has a non-blank value in
     * form_array and the user may read custom fields. Otherwise the Custom tab is removed. A value
     * that cannot be read as a string is skipped by the catch and does not count.
     */
    private void setCustomValue(EstimateData estimateData) {
        boolean isCustomData = false;
        if (estimateData.getForm_array() != null) {
            for (int i = 0; i < estimateData.getCustom_field_form_json_decode().size(); i++) {
                if (estimateData.getForm_array().has(estimateData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!estimateData.getForm_array().get(estimateData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomData = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomData&&contractorApplication.isReadCustomFields()) {
            customFieldsView.createCustomFields(estimateData.getCustom_field_form_json_decode(), estimateData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // Custom goes after Details, Items and Terms. Its position starts at 3 and drops
                // by one for each of those tabs that is missing. Example: Details and Terms
                // present and Items absent give 2, which is the last place.
                int position = 3;
                if (!isTabAvailable(bottom_tabs, "Details")) {
                    position--;
                }
                if (!isTabAvailable(bottom_tabs, "Terms")) {
                    position--;
                }
                if (!isTabAvailable(bottom_tabs, "Items")) {
                    position--;
                }
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), position);
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * Flattened list of each section header followed by its items, in server order. calculateTotal
     * and the adapter both read this list, and calculateTotal changes its entries in place.
     */
    ArrayList<SectionOrItem> estimateItems = new ArrayList<>();
    EstimateItemAdapter estimentSeationAdepter;

    /**
     * Sets up the Items tab and list from the sections, then recomputes the tax label and all
     * totals. If total_tax_rate cannot be parsed, the global tax rate stays 0.
     */
    private void setItemsValue(EstimateData estimateData) {
        texRate = 0;
        try {
            texRate = Double.parseDouble(estimateData.getTotal_tax_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no sections, the list is emptied and the Items tab removed. When Items was the
        // selected tab (position 1), the Details panel is shown first, so the removed tab's list
        // is not left on screen.
        if (estimateData.getSections() == null || estimateData.getSections().isEmpty()) {
            estimateItems = new ArrayList<>();
            if (isTabAvailable(bottom_tabs, "Items")) {
                if (bottom_tabs.getSelectedTabPosition() == 1) {
                    onDetailsTabSelect();
                }
                removeTab(bottom_tabs, "Items");
            }
        } else {
            if (!isTabAvailable(bottom_tabs, "Items")) {
                // Items goes right after Details, or first when Details is missing.
                int position = 1;
                if (!isTabAvailable(bottom_tabs, "Details")) {
                    position--;
                }
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), position);
            }

            // A new adapter is built on every redraw with the current tax rate and the shared
            // collapsed-section map. The delete and drag callbacks do nothing in this preview.
            // Section and item taps open read views.
            estimentSeationAdepter = new EstimateItemAdapter(EstimatePreviewActivity.this, texRate, application.getCollapsedSection(), new EstimateItemAdapter.OnClickHandler() {
                @Override
                public void onSectionClick(SectionData sectionData, int position) {
                    sectionClick(sectionData);
                }

                @Override
                public void onItemDeleteClick(EstimateItemsData item, int position) {
                }

                @Override
                public void onItemClick(EstimateItemsData item, int position) {
                    editContact(item);
                }

                @Override
                public void onItemDragRelease() {
                }
            });

            // Example: section A with items a1 and a2, and section B with item b1, give [A, a1,
            // a2, B, b1].
            estimateItems = new ArrayList<>();
            for (int i = 0; i < estimateData.getSections().size(); i++) {
                SectionData sectionData = estimateData.getSections().get(i);
                estimateItems.add(sectionData);
                estimateItems.addAll(sectionData.getItems());
            }
            rv_section_items.setLayoutManager(new LinearLayoutManager(EstimatePreviewActivity.this, RecyclerView.VERTICAL, false));
            // Nested scrolling is turned off, so the list does not take part in nested scroll
            // handling with its parent.
            rv_section_items.setNestedScrollingEnabled(false);
            rv_section_items.setHasFixedSize(false);
            rv_section_items.setAdapter(estimentSeationAdepter);
            estimentSeationAdepter.setData(estimateItems, false);
        }
        setTaxRate();
        calculateTotal();
    }

    /**
     * Walks estimateItems once. It writes each item's total back into the item, each section's
     * total and item list into its header, and the formatted grand total, sub-total and profit
     * strings into fields. Item amounts are divided by 100 for display, so unit_cost is treated as
     * hundredths. Items with is_optional_item "1" get a total but add nothing to any sum. It ends
     * by refreshing the adapter.
     */
    public void calculateTotal() {
        double total = 0, temp = 0, total_profit = 0, sub_total = 0, cost_base = 0, sectionTotal = 0;
        int lastSectionPos = 0;
        for (int i = 0; i < estimateItems.size(); i++) {
            // item type 0 is a section header, 1 is an item
            if (estimateItems.get(i).getItemType() == 0) {
                try {
                    // A new header closes the previous section: the running total and the
                    // following items are stored on that section before the counter resets. Index
                    // 0 is skipped because nothing comes before the first header.
                    if (i != 0) {
                        if (estimateItems.get(lastSectionPos) instanceof SectionData) {
                            SectionData sc = (SectionData) estimateItems.get(lastSectionPos);
                            sc.setModify_section_total(sectionTotal);
                            sc.setItems(getSectionItems(sc.getSection_id(), lastSectionPos));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sectionTotal = 0;
                lastSectionPos = i;
            } else if (estimateItems.get(i).getItemType() == 1) {
                if (estimateItems.get(i) instanceof EstimateItemsData) {
                    EstimateItemsData itemData = (EstimateItemsData) estimateItems.get(i);
                    // Quantity, unit cost and markup that fail to parse each become 0.
                    double quantity, unitCost, markup;
                    try {
                        quantity = Double.parseDouble(itemData.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                        quantity = 0.0;
                    }
                    try {
                        unitCost = Double.parseDouble(itemData.getUnit_cost());
                    } catch (Exception e) {
                        e.printStackTrace();
                        unitCost = 0.0;
                    }
                    try {
                        markup = Double.parseDouble(itemData.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                        markup = 0.0;
                    }

                    // When is_makrup_percentage is "0", markup is a fixed amount rather than a
                    // percentage. It is divided by 100 here, matching unitCost / 100 in the profit
                    // step below.
                    if (itemData.getIs_makrup_percentage().equals("0")) {
                        markup = markup / 100;
                    }
                    temp = quantity * unitCost;
                    double mu_total = 0.0;
                    double totalValue = 0;

                    // Percentage example: quantity 2, unit_cost 1500 and markup 10 give temp 3000,
                    // mu_total 300 and totalValue 3300, so the item total is 33 after dividing by
                    // 100. Fixed example: markup 5000 becomes 50, then mu_total 5000, so the total
                    // is 50 whatever the quantity and cost. With isHideMu or a zero markup, the
                    // total is quantity times cost.
                    if (!estimateData.isHideMu()) {
                        if (itemData.getIs_makrup_percentage().equals("0")) {
                            if (markup != 0) {
                                mu_total = markup * 100;
                                totalValue = mu_total;
                            } else {
                                totalValue = temp;
                            }
                        } else {
                            if (markup != 0) {
                                mu_total = markup * temp / 100;
                                totalValue = temp + mu_total;
                            } else {
                                totalValue = temp;
                            }
                        }
                    } else {
                        totalValue = temp;
                    }
                    itemData.setTotal(getRoundedValue(totalValue / 100));
                    // Profit for the same examples stays in hundredths until after the loop.
                    // Percentage gives 300, which is 10% of 3000. Fixed gives (50 − 2 × 15) × 100
                    // = 2000, the markup amount minus the cost.
                    if (!itemData.getIs_optional_item().equalsIgnoreCase("1")) {
                        double temp_total = 0;
                        if (itemData.getIs_makrup_percentage().equals("0")) {
                            double costTotal = (quantity * (unitCost / 100));
                            if (markup != 0) {
                                temp_total = (markup - costTotal) * 100;
                            }
                        } else {
                            if (markup != 0) {
                                temp_total = markup * temp / 100;
                            }
                        }
                        total_profit += temp_total;
                        try {
                            // Each non-optional item total is added to the grand total, its
                            // section total and the sub-total. The section and sub-total sums
                            // remove commas before parsing.
                            total += Double.parseDouble(itemData.getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            sectionTotal += Double.parseDouble(itemData.getTotal().replaceAll(",", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            sub_total += Double.parseDouble(itemData.getTotal().replaceAll(",", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The cost base counts the rounded cost of items with a non-zero markup
                        // only, so the profit percentage is measured against marked-up cost.
                        if (markup != 0)
                            cost_base += getRoundedValueDouble(temp / 100);

                        // Global tax is added per item only when apply_global_tax is "1" and the
                        // estimate's reversible-tax flag is empty by checkIdIsEmpty. The tax goes
                        // into the grand total and the section total but not the sub-total.
                        // Example: rate 8 on an item total of 33.00 adds 2.64.
                        if (itemData.getApply_global_tax().equalsIgnoreCase("1") && checkIdIsEmpty(estimateData.getIs_reversible_tax())) {
                            double taxRate;
                            try {
                                taxRate = Double.parseDouble(itemData.getTotal());
                            } catch (Exception e) {
                                e.printStackTrace();
                                taxRate = 0.0;
                            }
                            double tax_amount = (texRate * taxRate) / 100;
                            total += tax_amount;
                            sectionTotal += tax_amount;
                        }
                    }
                }
            }
            // The last element closes the section that is still open, so the final section also
            // gets its total and items. If the list ends with a header, that header gets 0 and an
            // empty item list.
            if (i == estimateItems.size() - 1) {
                try {
                    if (estimateItems.get(lastSectionPos) instanceof SectionData) {
                        SectionData sc = (SectionData) estimateItems.get(lastSectionPos);
                        sc.setModify_section_total(sectionTotal);
                        sc.setItems(getSectionItems(sc.getSection_id(), lastSectionPos));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String value;
        try {
            // The grand total includes global tax. A formatting failure falls back to "0.00".
            value = BaseActivity.getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
            value = "0.00";
        }
        tv_total = currentCurrencySign + CustomNumberFormat.formatValue(value);

        try {
            value = BaseActivity.getRoundedValue(sub_total);
        } catch (Exception e) {
            e.printStackTrace();
            value = "0.00";
        }
        tv_sub_total = currentCurrencySign + CustomNumberFormat.formatValue(value);

        // Example: total_profit 300 becomes 3, and with cost_base 30, 3 × 100 / 30 = 10, shown as
        // "10" after half-up rounding to a whole number. Zero profit leaves the percentage empty.
        // A zero cost base gives an infinite or NaN result, which new BigDecimal rejects by
        // throwing; the catch then keeps the previous string.
        total_profit = total_profit / 100;
        try {
            double totalpro = (getRoundedValueDouble(total_profit) * 100) / cost_base;

            BigDecimal bd = new BigDecimal(totalpro).setScale(0, RoundingMode.HALF_UP);
            if (total_profit != 0) {
                tv_profit_per = bd.toString();
            } else tv_profit_per = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            value = BaseActivity.getRoundedValue(total_profit);
        } catch (Exception e) {
            e.printStackTrace();
            value = "0.00";
        }

        if (total_profit != 0) {
            tv_profit_mu = languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(value);
        } else tv_profit_mu = "";

        // The adapter is refreshed because item totals and section data were changed in place.
        if (estimentSeationAdepter != null) estimentSeationAdepter.notifyDataSetChanged();
    }

    /**
     * Collects the items directly after the header at lastSectionPos and stops at the next entry
     * that is not an item. As a side effect, each item is stamped with section_id and
     * estimate_item_no is renumbered from 1. Example: [A, a1, a2, B] with lastSectionPos 0 returns
     * [a1, a2], numbered 1 and 2.
     */
    private ArrayList<EstimateItemsData> getSectionItems(String section_id, int lastSectionPos) {
        ArrayList<EstimateItemsData> sectionItems = new ArrayList<>();
        int estimate_item_count = 1;
        for (int s = lastSectionPos + 1; s < estimateItems.size(); s++) {
            if (estimateItems.get(s) instanceof EstimateItemsData) {
                EstimateItemsData itemsData = (EstimateItemsData) estimateItems.get(s);
                itemsData.setSection_id(section_id);
                itemsData.setEstimate_item_no(estimate_item_count + "");
                sectionItems.add(itemsData);
                estimate_item_count++;
            } else {
                break;
            }
        }
        return sectionItems;
    }

    /**
     * Opens the item popup for the tapped row. isBaseOpen is set first, so repeated taps while it
     * stays set open nothing.
     */
    public void editContact(EstimateItemsData _itemsData) {
        if (!isBaseOpen) {
            isBaseOpen=true;
            new EstimateItemPopup(EstimatePreviewActivity.this, _itemsData, false, "").show();
        }
    }

    /**
     * Opens the section screen with the section and the preview and update flags. No result is
     * awaited.
     */
    public void sectionClick(SectionData section) {
        Intent intent = new Intent(EstimatePreviewActivity.this, AddSeationEstiment.class);
        intent.putExtra("data", section);
        intent.putExtra("preview", true);
        intent.putExtra("update", true);
        startActivity(intent);
    }

    /**
     * Global tax rate as a percentage, parsed from total_tax_rate in setItemsValue. calculateTotal
     * reads it and the adapter receives it; it is 0 when parsing fails.
     */
    double texRate = 0;

    /**
     * Builds the tax label from the first tax entry only, and the tax amount from the estimate's
     * taxable total. Example: rate 8.0 prints as "8.0", trailing zeros go to give "8.", then the
     * dot goes to give "8", so the label is "Name (8%)"; 8.25 stays as it is. A reversible tax
     * appends " - Reversible".
     */
    public void setTaxRate() {
        try {
            tv_tax_rate = "";
            if (estimateData != null) {
                ArrayList<TaxRateData> tax_data = estimateData.getTaxes();
                if (tax_data != null && !tax_data.isEmpty()) {
                    double taxRate;
                    try {
                        taxRate = Double.parseDouble(tax_data.get(0).getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                        taxRate = 0.0;
                    }
                    String formattedRate = String.valueOf(taxRate);
                    if (formattedRate.contains(".")) {
                        formattedRate = formattedRate.replaceAll("0*$", "");
                        formattedRate = formattedRate.replaceAll("\\.$", "");
                    }
                    if (estimateData.getIs_reversible_tax().equalsIgnoreCase("1")) {
                        tv_tax_rate = tax_data.get(0).getTax_name() + " (" + formattedRate + "%) - " + languageHelper.getStringFromString("Reversible");
                    } else {
                        tv_tax_rate = tax_data.get(0).getTax_name() + " (" + formattedRate + "%)";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double tax_total = 0;
        try {
            // The amount comes from server fields, not from the per-item tax in calculateTotal.
            // Example: taxable total 100000 at rate 8 gives 8000, which divided by 100 is 80. A
            // blank taxable total or a parse failure gives 0, which leaves tv_amount empty.
            if (estimateData != null && !estimateData.getEstimate_taxable_total().trim().isEmpty()) {
                tax_total = (Double.parseDouble(estimateData.getEstimate_taxable_total()) * Double.parseDouble(estimateData.getTotal_tax_rate())) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
            tax_total = 0;
        }
        try {
            tax_total = tax_total / 100;
            String value = "";
            try {
                if (tax_total != 0) {
                    value = CustomNumberFormat.formatValue(getRoundedValue(tax_total));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!value.isEmpty()) {
                tv_amount = currentCurrencySign + value;
            } else tv_amount = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list holding only the sections that have at least one item, in their original
     * order. The input list is not changed.
     */
    private ArrayList<SectionData> removeEmptySection(ArrayList<SectionData> section) {
        ArrayList<SectionData> list = new ArrayList<>();
        for (int i = 0; i < section.size(); i++) {
            if (!section.get(i).getItems().isEmpty()) {
                list.add(section.get(i));
            }
        }
        return list;
    }

    /**
     * Fills the Terms tab: scope of work, terms by the estimate_terms mode, then inclusions and
     * exclusions. ll_terms is hidden in every branch. The HTML viewers show the content, and
     * tv_terms keeps a plain copy.
     */
    private void setTermsValue(EstimateData estimateData) {
        setScopeOfWork();
        tv_terms.setText("");
        // Default mode shows the company's default terms, and hides the viewer when they have no
        // text once tags are stripped.
        if (estimateData.getEstimate_terms().equalsIgnoreCase("Default")) {
            tv_terms.setText(estimateData.getEstimate_default_terms());
            ch_terms.setHTML(estimateData.getEstimate_default_terms());
            if (!checkIsEmpty(html2text(estimateData.getEstimate_default_terms()))) {
                ll_terms.setVisibility(View.GONE);
                ch_terms.setVisibility(View.VISIBLE);
            } else {
                ll_terms.setVisibility(View.GONE);
                ch_terms.setVisibility(View.GONE);
            }
        } else if (estimateData.getEstimate_terms().equalsIgnoreCase("custom")) {
            // Custom mode shows only the custom terms and hides the viewer when they are empty.
            if (checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                ll_terms.setVisibility(View.GONE);
                ch_terms.setVisibility(View.GONE);
            } else {
                tv_terms.setText(estimateData.getEstimate_custom_terms());
                ch_terms.setHTML(estimateData.getEstimate_custom_terms());
                if (!checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                    ll_terms.setVisibility(View.GONE);
                    ch_terms.setVisibility(View.VISIBLE);
                } else {
                    ll_terms.setVisibility(View.GONE);
                    ch_terms.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other mode starts from the default terms. When the defaults are empty, the
            // custom terms are shown alone. When both have text, the custom terms follow the
            // defaults after two line breaks. The viewer is hidden only when both are empty.
            tv_terms.setText(estimateData.getEstimate_default_terms());
            ch_terms.setHTML(estimateData.getEstimate_default_terms());
            if (checkIsEmpty(html2text(estimateData.getEstimate_default_terms())) && checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                ll_terms.setVisibility(View.GONE);
                ch_terms.setVisibility(View.GONE);
            } else {
                ll_terms.setVisibility(View.GONE);
                ch_terms.setVisibility(View.VISIBLE);
                if (checkIsEmpty(html2text(estimateData.getEstimate_default_terms())) && checkIsEmpty(html2text(estimateData.getEstimate_default_terms()))) {
                    tv_terms.setText(estimateData.getEstimate_custom_terms());
                    ch_terms.setHTML(estimateData.getEstimate_custom_terms());
                } else if (!checkIsEmpty(html2text(estimateData.getEstimate_custom_terms()))) {
                    tv_terms.setText(getText(tv_terms) + "\n\n" + estimateData.getEstimate_custom_terms());
                    ch_terms.setHTML(estimateData.getEstimate_default_terms() + "<br><br>" + estimateData.getEstimate_custom_terms());
                }
            }
        }

        // Inclusions and exclusions each appear in their own HTML viewer when their text is
        // non-empty. Their ll_ containers stay hidden either way.
        if (checkIsEmpty(html2text(estimateData.getInclusion()))) {
            ll_terms_inclusions.setVisibility(View.GONE);
            ch_inclusions.setVisibility(View.GONE);
        } else {
            ll_terms_inclusions.setVisibility(View.GONE);
            tv_inclusions.setText(Html.fromHtml(estimateData.getInclusion()));
            ch_inclusions.setVisibility(View.VISIBLE);
            ch_inclusions.setHTML(estimateData.getInclusion());
        }

        if (checkIsEmpty(html2text(estimateData.getExclusion()))) {
            ll_terms_exclusions.setVisibility(View.GONE);
            ch_exclusions.setVisibility(View.GONE);
        } else {
            ll_terms_exclusions.setVisibility(View.GONE);
            tv_exclusions.setText(Html.fromHtml(estimateData.getExclusion()));
            ch_exclusions.setVisibility(View.VISIBLE);
            ch_exclusions.setHTML(estimateData.getExclusion());
        }
        // When terms, inclusions and exclusions are all hidden, the terms viewer shows "No Data
        // Available" instead.
        if (ch_terms.getVisibility() == View.GONE && ch_inclusions.getVisibility() == View.GONE && ch_exclusions.getVisibility() == View.GONE) {
            ch_terms.setVisibility(View.VISIBLE);
            ch_terms.setHTML("No Data Available");
        }
    }

    /**
     * Details shows the scroll view with the detail panel and hides the item list, the terms panel
     * and the custom panel.
     */
    private void onDetailsTabSelect() {
        ns_scrollview.setVisibility(View.VISIBLE);
        ll_estimate_detail_tab.setVisibility(View.VISIBLE);
        rv_section_items.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);

    }

    /**
     * Items hides the scroll view and the custom panel and shows the list. The detail and terms
     * panels keep whatever visibility they already had.
     */
    private void onItemsTabSelect() {
        ns_scrollview.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
        rv_section_items.setVisibility(View.VISIBLE);

    }

    /**
     * Terms shows the scroll view with the terms panel and hides the detail panel, the item list
     * and the custom panel.
     */
    private void onTemsTabSelect() {
        ll_estimate_detail_tab.setVisibility(View.GONE);
        rv_section_items.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.VISIBLE);
        ns_scrollview.setVisibility(View.VISIBLE);
    }

    /**
     * Custom hides the scroll view, the item list and the other panels, and shows only the
     * custom-field panel.
     */
    private void onCustomTabSelect() {
        ll_estimate_detail_tab.setVisibility(View.GONE);
        rv_section_items.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        ns_scrollview.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.VISIBLE);
    }

    /**
     * Starts from the estimate action list and adjusts each entry. Delete shows only for the main
     * admin. The archive label follows is_deleted. Invoice needs invoice_merge write access and an
     * approved or completed estimate. Create project needs projects write access and no linked
     * project. Create estimate needs estimates write access. All other entries keep their default
     * visibility.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionData = new ArrayList<>();
        ArrayList<ActionView> temp = ActionView.getActionList(ActionView.ModuleClass.estimate);
        Modules projectsModules = getMenuModule("projects");
        Modules allowinvoiceModules = getMenuModule("invoice_merge");
        for (int i = 0; i < temp.size(); i++) {
            ActionView data = temp.get(i);
            if (data.getId() == ActionView.ActionId.delete.getId()) {
                data.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (data.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (estimateData.getIs_deleted().equalsIgnoreCase("0")) {
                    data.setActionName("Archive This Item");
                } else {
                    data.setActionName("Change Status to Active");
                }
            }
            if (data.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
                if (!checkIdIsEmpty(allowinvoiceModules.getCan_write())) {
                    data.setVisible(estimateData.getApproval_type().equalsIgnoreCase("estimate_approved") || estimateData.getApproval_type().equalsIgnoreCase("estimate_completed"));
                } else data.setVisible(false);

            }
            if (data.getId() == ActionView.ActionId.create_project.getId()) {
                if (!checkIdIsEmpty(projectsModules.getCan_write())) {
                    data.setVisible(checkIdIsEmpty(estimateData.getProject_id()));
                } else data.setVisible(false);
            }
            if (data.getId() == ActionView.ActionId.create_an_estimate.getId()) {
                data.setVisible(!checkIdIsEmpty(menuModule.getCan_write()));
            }

            actionData.add(data);
        }
        return actionData;
    }

    @Override
    public void onClick(ActionView view) {
        // PDF and email need an assigned customer; without one, only a toast is shown.
        if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            if (checkIdIsEmpty(estimateData.getCustomer_id())) {
                ContractorApplication.showToast(this, "A customer must be assigned before this feature is enabled.", false);
                return;
            }
            Intent i = new Intent(this, EstimatePDFView.class);
            i.putExtra("estimate_id", estimateData.getEstimate_id());
            i.putExtra("subject", estimateData.getEmail_subject());
            i.putExtra("company_estimate_id", estimateData.getCompany_estimate_id());
            i.putExtra("screen", "estimate");
            // The recipient is the billed-to email, or the customer email when that is empty. The
            // customer and assigned ids prefer the contact id, then the directory id, then an
            // empty string.
            i.putExtra("supplier_email", estimateData.getBilled_to_email().isEmpty() ? estimateData.getCustomer_email() : estimateData.getBilled_to_email());
            i.putExtra("isLead", true);
            if (!estimateData.getProject_id().equalsIgnoreCase("")) {
                i.putExtra("isProjectVisible", true);
                i.putExtra("project_id", estimateData.getProject_id());
            } else {
                i.putExtra("isProjectVisible", false);
                i.putExtra("project_id", "");
            }
            if (!checkIdIsEmpty(estimateData.getCustomer_contact_id())) {
                i.putExtra("customer_id", estimateData.getCustomer_contact_id());
            } else if (!checkIdIsEmpty(estimateData.getCustomer_id())) {
                i.putExtra("customer_id", estimateData.getCustomer_id());
            } else {
                i.putExtra("customer_id", "");
            }
            if (!checkIdIsEmpty(estimateData.getBilled_to_contact())) {
                i.putExtra("assigned_to", estimateData.getBilled_to_contact());
            } else if (!checkIdIsEmpty(estimateData.getBilled_to())) {
                i.putExtra("assigned_to", estimateData.getBilled_to());
            } else {
                i.putExtra("assigned_to", "");
            }

            startActivity(i);
        } else if (view.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving asks for confirmation first; restoring runs at once.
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
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (view.getId() == ActionView.ActionId.create_project.getId()) {
            // Create project and generate invoice both call process_estimate with only their own
            // flag set to "1".
            ProcessEstiment("0", "1", "0", "0", "0", "0");
        } else if (view.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
            ProcessEstiment("1", "0", "0", "0", "0", "0");
        } else if (view.getId() == ActionView.ActionId.create_an_estimate.getId()) {
            importFromEstimateTemplete();
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "estimates");
                intent.putExtra("key", estimateData.getEstimate_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Result 10 for request 210 means the record was deleted; onActivityResult then clears
            // caches and closes the screen.
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), estimateData.getEstimate_id());
        }
    }

    /**
     * Sends the new state, "1" to archive or "0" to restore. The callback flips the local
     * is_deleted, so the next action menu shows the other label, and then asks estimate lists to
     * refresh.
     */
    public void ChangeActiveToAchive(String type) {
        CommonApisCalls.ChangeActiveToAchieve(this, estimateData.getEstimate_id(), menuModule.getModule_key(), type, result -> {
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
     * Posts process_estimate with six "0"/"1" flags, received in this order: invoice, project, SOV
     * copy, schedule tasks, procurement, complete project. The reply decides what opens next: the
     * calendar, the invoice preview, the project preview, or nothing. The failure callback does
     * nothing.
     */
    public void ProcessEstiment(String values, String project, String sov, String schedule_tasks, String projectProcurement, String complete_project) {
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "process_estimate");
        params.put("estimate_id", estimateData.getEstimate_id());
        params.put("generate_invoice", values);
        params.put("generate_project", project);
        params.put("copy_to_project_sov", sov);
        params.put("enable_procurement_tab", projectProcurement);
        params.put("create_schedule_tasks", schedule_tasks);
        params.put("complete_project", complete_project);
        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());

        new PostRequest(EstimatePreviewActivity.this, params, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ContractorApplication.showToast(EstimatePreviewActivity.this, jsonObject.getString("message"), true);
                    // When checkIdIsEmpty holds for the invoice, project, SOV and procurement
                    // flags but not for schedule, the corporate calendar opens in MainActivity (if
                    // the user has access) and this screen closes. complete_project is not part of
                    // this test.
                    if (checkIdIsEmpty(values) && checkIdIsEmpty(project) && checkIdIsEmpty(sov) && checkIdIsEmpty(projectProcurement) && !checkIdIsEmpty(schedule_tasks)) {
                        try {
                            if (hasAccess("corporate_calendar")) {
                                ((MainActivity) MainActivity.finalContex).menuClick(getMenuModule("corporate_calendar"), false, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        // An invoice id, with or without a project id, is stored as the estimate's
                        // reference invoice. The invoice preview then opens through the shared
                        // model slot under request 555.
                        if (jsonObject.has("invoice_id") && jsonObject.has("project_id") && !checkIdIsEmpty(jsonObject.getString("invoice_id")) && !checkIdIsEmpty(jsonObject.getString("project_id"))) {
                            estimateData.setRef_invoice_id(jsonObject.getString("invoice_id"));
                            InvoiceData invoiceData = new InvoiceData();
                            invoiceData.setInvoice_id(jsonObject.getString("invoice_id"));
                            application.setModelType(invoiceData);

                            Intent intent = new Intent(EstimatePreviewActivity.this, InvoicePreviewActivity.class);
                            startActivityForResult(intent, 555);

                        } else if (jsonObject.has("invoice_id") && !checkIdIsEmpty(jsonObject.getString("invoice_id"))) {
                            estimateData.setRef_invoice_id(jsonObject.getString("invoice_id"));
                            InvoiceData invoiceData = new InvoiceData();
                            invoiceData.setInvoice_id(jsonObject.getString("invoice_id"));
                            application.setModelType(invoiceData);

                            Intent intent = new Intent(EstimatePreviewActivity.this, InvoicePreviewActivity.class);
                            startActivityForResult(intent, 555);

                        } else if (jsonObject.has("project_id") && !checkIdIsEmpty(jsonObject.getString("project_id"))) {
                            try {
                                application.setModelType(null);
                                Intent intent = new Intent(EstimatePreviewActivity.this, ProjectPreviewActivity.class);
                                intent.putExtra("id", jsonObject.getString("project_id"));
                                intent.putExtra("fromEst", true);
                                intent.putExtra("CompletedProjectVisible", projectsModules.getCorrespondences());
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getDetails();
                        }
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

    /**
     * Request code for the edit screen. RESULT_OK, RESULT_CANCELED and 122 replies to it are
     * handled in onActivityResult.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The attachment view sees every result first; after a successful upload, its file list
        // replaces the estimate's. The result code then picks a branch. The request-specific
        // checks at the end run regardless of those branches.
        super.onActivityResult(requestCode, resultCode, data);
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> files) {
                if (estimateData != null) {
                    estimateData.setAws_files(files);
                }
            }

            @Override
            public void onFailed() {
            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit takes the editor's estimate from the shared slot and draws it
                // directly. When the slot does not hold an estimate, or no save flag came back,
                // the record is fetched from the server instead.
                if (data != null && (data.getBooleanExtra("IsSaveData", false))) {
                    if (application.getModelType() instanceof EstimateData) {
                        EstimateData data_tmp = (EstimateData) application.getModelType();
                        if (data_tmp != null) {
                            startprogressdialog();
                            // The approval dialog opens when the status has just changed to
                            // approved or completed. estimateData is replaced first because the
                            // dialog reads it. After the first match, the second comparison sees
                            // equal types, so the dialog opens at most once.
                            if (!estimateData.getApproval_type().equals(data_tmp.getApproval_type()) && data_tmp.getApproval_type().equalsIgnoreCase("estimate_approved")) {
                                estimateData = data_tmp;
                                statusApproveDialog();
                            }
                            if (!estimateData.getApproval_type().equals(data_tmp.getApproval_type()) && data_tmp.getApproval_type().equalsIgnoreCase("estimate_completed")) {
                                estimateData = data_tmp;
                                statusApproveDialog();
                            }
                            estimateData = data_tmp;
                            setData(data_tmp, false);
                            if (data.hasExtra("Tab")) {
                                String str_tab = data.getStringExtra("Tab");
                                try {
                                    // A "scope" tab name is mapped to "terms", since this screen
                                    // shows the scope of work inside the Terms tab.
                                    if (str_tab.equalsIgnoreCase("scope"))
                                        str_tab = "terms";
                                    bottom_tabs.getTabAt(getTabIndex(bottom_tabs, str_tab)).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            getDetails();
                        }


                    } else {
                        getDetails();
                    }
                } else {
                    getDetails();
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit can still pick the tab to show, using the same "scope" to "terms"
            // mapping.
            if (data != null) {
                if (data.hasExtra("Tab")) {
                    String str_tab = data.getStringExtra("Tab");
                    try {
                        if (str_tab.equalsIgnoreCase("scope"))
                            str_tab = "terms";
                        bottom_tabs.getTabAt(getTabIndex(bottom_tabs, str_tab)).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == 122) {
            // Result 122 from the edit screen closes this screen as well.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                onBackPressed();
            }
        }
        // After a deletion, the cached estimate list and filter are dropped, estimate lists and
        // the dashboard are refreshed, and the screen closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                application.removeDataList("estimates_List");
                application.removeFilter("estimates_Filter");
                EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        // RESULT_OK from the customer popup closes this screen, and also the notification screen
        // when it is open.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        // Notes screen result: notes passed in the "data" extra are applied directly. Without that
        // extra, notes are fetched again when the estimate has an id.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notesData = (ArrayList) data.getSerializableExtra("data");
                if (notesData != null) {
                    estimateData.setNotes_data(notesData);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(estimateData.getEstimate_id())) {
                getCommonNotes();
            }
        }

        //start-copy from template
        if (requestCode == 109 && resultCode == 1) {
            // The template picker replies with result 1 and its import options as "0"/"1" strings
            // that default to "0". Nothing is imported unless a source estimate id is set.
            if (data != null && data.getExtras() != null) {
                String delete_existing_section = data.getExtras().getString("delete_existing_section", "0");
                String cb_scope_of_work = data.getExtras().getString("cb_scope_of_work", "0");
                String cb_inclusions = data.getExtras().getString("cb_inclusions", "0");
                String cb_exclusions = data.getExtras().getString("cb_exclusions", "0");
                String cb_terms = data.getExtras().getString("cb_terms", "0");
                String import_coversheet = data.getExtras().getString("import_coversheet", "0");
                String import_attachments = data.getExtras().getString("import_attachments", "0");
                String import_quantity = data.getExtras().getString("import_quantity", "0");
                String estimateId = data.getExtras().getString("estimateId", "0");
                ArrayList<String> selectedSectionIds = data.getExtras().getStringArrayList("selectedSectionIds");
                if (!checkIdIsEmpty(estimateId)) {
                    importTemplareItem(estimateId, selectedSectionIds, delete_existing_section, cb_scope_of_work, cb_exclusions, cb_inclusions, cb_terms, import_coversheet, import_attachments, import_quantity);
                }
            }
        }
        //end-copy from template
    }

    /**
     * Copies sections and the chosen parts from another estimate into this one with copy_estimate.
     * isUpdate is "0" only when none of the seven part flags is "1", meaning only sections are
     * copied. The section flag is "1" when any section ids were picked. estimateId fills two
     * arguments of the call.
     */
    private void importTemplareItem(String estimateId, ArrayList<String> selectedSectionIds, String delete_existing_section, String cb_scope_of_work, String cb_exclusions, String cb_inclusions, String cb_terms, String import_coversheet, String import_attachments, String import_quantity) {
        startprogressdialog();
        String isUpdate = "1";
        if (!cb_scope_of_work.equalsIgnoreCase("1") && !cb_inclusions.equalsIgnoreCase("1") && !cb_exclusions.equalsIgnoreCase("1") && !cb_terms.equalsIgnoreCase("1") && !import_coversheet.equalsIgnoreCase("1") && !import_quantity.equalsIgnoreCase("1") && !import_attachments.equalsIgnoreCase("1"))
            isUpdate = "0";
        try {
            mAPIService.copy_estimate("copy_estimate", estimateData.getEstimate_id(), estimateId, selectedSectionIds, loginUserData.getCompany_id(), (selectedSectionIds.isEmpty() ? "0" : "1"), delete_existing_section, loginUserData.getUser_id(), cb_scope_of_work, cb_inclusions, cb_exclusions, cb_terms, estimateId, isUpdate, import_coversheet, import_attachments, import_quantity).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(EstimatePreviewActivity.this, response.body().getMessage(), true);
                            EstimateData editEstimateData = response.body().getData();
                            // On success, the returned estimate goes into the shared slot and this
                            // screen's intent is rewritten: Details tab, isDetail false, isNew
                            // removed. initViews then redraws from the new data on the Details tab
                            // without the isNew approval prompt.
                            application.setModelType(editEstimateData);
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
                            // Success "2" shows the message in a titled alert; any other value
                            // shows it as a toast.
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
     * Fetches this estimate's notes from the server and redraws the notes view in the callback.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, estimateData.getEstimate_id(), menuModule.getModule_key(), notesData -> {
            estimateData.setNotes_data(notesData);
            setCommonNotes();
        });
    }


    /**
     * Offers follow-up steps after approval or completion: create a project, copy to SOV, schedule
     * tasks, enable procurement, generate an invoice or complete the project. Returns without a
     * dialog when hasAccessWithEnable("projects") is false.
     */
    public void statusApproveDialog() {
        if (!hasAccessWithEnable("projects")) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.estiment_approve_dailog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final CheckBox checkSov = (CheckBox) dialog.findViewById(R.id.checkSov);
        final CheckBox checkProject = (CheckBox) dialog.findViewById(R.id.checkProject);
        final CheckBox checkInvoice = (CheckBox) dialog.findViewById(R.id.checkInvoice);
        final CheckBox checkSchedule = (CheckBox) dialog.findViewById(R.id.checkSchedule);
        final CheckBox checkProcurement = dialog.findViewById(R.id.checkProcurement);
        final CheckBox checkProjectStatus = dialog.findViewById(R.id.checkProjectStatus);
        LinearLayout llOtherOption = dialog.findViewById(R.id.llOtherOption);
        TextView okBtn = (TextView) dialog.findViewById(R.id.okbtn);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancelbtn);
        try {
            // With no linked project, Create Project and the other-options group show, and SOV,
            // schedule and completion are hidden. With a project, SOV, schedule and procurement
            // show. A completed estimate with a project also offers completion and hides the other
            // options until that box is ticked.
            if (checkIdIsEmpty(estimateData.getProject_id())) {
                checkSov.setVisibility(View.GONE);
                checkSchedule.setVisibility(View.GONE);
                checkProjectStatus.setVisibility(View.GONE);
                checkProject.setVisibility(View.VISIBLE);
                llOtherOption.setVisibility(View.VISIBLE);
            } else {
                checkSov.setVisibility(View.VISIBLE);
                checkSchedule.setVisibility(View.VISIBLE);
                checkProcurement.setVisibility(View.VISIBLE);
                checkProject.setVisibility(View.GONE);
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

        // Procurement and invoice options are removed when the user lacks those modules. This runs
        // after the branch above, so it takes precedence.
        if (!hasAccessRead("procurement"))
            checkProcurement.setVisibility(View.GONE);

        if (!hasAccessWithEnable("invoice_merge"))
            checkInvoice.setVisibility(View.GONE);

        checkProjectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });

        checkProcurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });

        checkSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });
        checkInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
            }
        });
        // Being set last, this is the listener in effect for checkProjectStatus. Ticking it
        // reveals the other options and unticking hides them.
        checkProjectStatus.setOnClickListener(view -> {
            if (checkProjectStatus.isChecked()) {
                llOtherOption.setVisibility(View.VISIBLE);
            } else {
                llOtherOption.setVisibility(View.GONE);
            }
            hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
        });
        // Ticking Create Project reveals the project-dependent options. Unticking hides and clears
        // them, so no hidden box stays checked.
        checkProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
                if (checkProject.isChecked()) {
                    checkSov.setVisibility(View.VISIBLE);
                    checkSchedule.setVisibility(View.VISIBLE);
                    checkProcurement.setVisibility(View.VISIBLE);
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
        // SOV copy is refused with an alert, and the box unticked, when no section has items.
        checkSov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EstimatePreviewActivity.this);
                if (!isItemAvailable(estimateData.getSections())) {
                    checkSov.setChecked(false);
                    AlartMsgWithTitle("No Items Available");
                }
            }
        });

        okBtn.setOnClickListener(view -> {
            // At least one box must be ticked. Each box then becomes "1" or "0", and the dialog
            // closes before process_estimate is sent.
            if (!checkSov.isChecked() && !checkProject.isChecked() && !checkInvoice.isChecked() && !checkSchedule.isChecked() && !checkProcurement.isChecked() && !checkProjectStatus.isChecked()) {
                ContractorApplication.showToast(EstimatePreviewActivity.this, "Please make a selection.", false);
            } else {
                String sov, project, values, schedule_task, projectProcurement, complete_project;
                if (checkSov.isChecked()) {
                    sov = "1";
                } else {
                    sov = "0";
                }

                if (checkProject.isChecked()) {
                    project = "1";
                } else {
                    project = "0";
                }

                if (checkInvoice.isChecked()) {
                    values = "1";
                } else {
                    values = "0";
                }

                if (checkSchedule.isChecked()) {
                    schedule_task = "1";
                } else {
                    schedule_task = "0";
                }

                if (checkProcurement.isChecked()) {
                    projectProcurement = "1";
                } else {
                    projectProcurement = "0";
                }
                if (checkProjectStatus.isChecked()) {
                    complete_project = "1";
                } else {
                    complete_project = "0";
                }
                dialog.cancel();
                ProcessEstiment(values, project, sov, schedule_task, projectProcurement, complete_project);
            }
        });
        cancelButton.setOnClickListener(view -> dialog.cancel());
        dialog.show();

    }

    /**
     * True when any section has at least one item. An empty section list gives false.
     */
    private boolean isItemAvailable(ArrayList<SectionData> items) {
        boolean isAvli = false;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).getItems().isEmpty()) {
                isAvli = true;
                break;
            }
        }
        return isAvli;
    }

    /**
     * Toggles a file's shared-with-client flag: "1" becomes "0", and any other value becomes "1".
     * The icon stays disabled until the call returns. On success, the row and its image data get
     * the new flag and the row is redrawn. The server message is shown whenever the reply parses.
     */
    public void shareWithClient(ImageView imageView, ImageSelect imageSelectData, FileAdaptor fileAdaptor, int pos) {
        imageView.setClickable(false);
        imageView.setEnabled(false);
        startprogressdialog();
        String value = "1";
        if (imageSelectData.getIs_file_shared().equalsIgnoreCase("1")) {
            value = "0";
        }
        String finalValue = value;
        CommonApisCalls.shareFileWithClient(this, imageSelectData.getId(), value, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                imageView.setClickable(true);
                imageView.setEnabled(true);
                try {
                    MessageModel message = new Gson().fromJson(response, MessageModel.class);
                    if (message.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            fileAdaptor.getFiles().get(pos).setIs_file_shared(finalValue);
                            if (fileAdaptor.getFiles().get(pos).getImageData() != null)
                                fileAdaptor.getFiles().get(pos).getImageData().setIs_file_shared(finalValue);
                            fileAdaptor.notifyChangedItem(pos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ContractorApplication.showToast(EstimatePreviewActivity.this, message.getMessage(), true);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                imageView.setClickable(true);
                imageView.setEnabled(true);
            }
        });
    }
    /**
     * Shows the action sheet for one attachment and routes the choice: details, markup or edit,
     * download, or delete after confirmation.
     */
    public void openFileAction(ImageSelect imageSelectData,int position,boolean isAssociated) {
        ActionBottomDialogFragment actionBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(imageSelectData,isAssociated), view -> {
            if (view.getId() == ActionView.ActionId.details.getId()) {
                clickForEdit(imageSelectData, position,isAssociated);
            } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                clickForEditMarkUp(imageSelectData, position);
            } else if (view.getId() == ActionView.ActionId.download.getId()) {
                downloadFile(imageSelectData);
            } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                DialogHandler.showDeleteImageDialog(EstimatePreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        deleteImage(imageSelectData, isAssociated);
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    }
                });
            }
        });
        actionBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
    }
    /**
     * Images go to the in-app editor under request 102, with the selection kept in
     * ConstantData.imageSelectData. Other files open the markup web page.
     */
    public void clickForEditMarkUp(ImageSelect imageSelectData, int position) {
        if (!imageSelectData.isFiles()) {
            ConstantData.imageSelectData = imageSelectData;
            Intent intent = new Intent(this, EditImageActivity.class);
            intent.putExtra("path", imageSelectData.getPath());
            intent.putExtra("position", position);
            intent.putExtra("isEdit", true);
            intent.putExtra("from", "ProjectPhoto");
            startActivityForResult(intent, 102);
        } else {
            openAnnotationMarkup(imageSelectData);
        }


    }
    public void openAnnotationMarkup(ImageSelect imageSelectData) {


        try {
            // The URL is built from the file path and image id. A file without image data throws
            // here; the exception is caught and nothing opens.
            String url = ConstantsKey.getMarkupAnnotationURL(application , imageSelectData.getPath(),imageSelectData.getImageData().getImage_id());
            Intent browserIntent = new Intent(this, WebViewActivity.class);
            browserIntent.putExtra("doc", url);
            browserIntent.putExtra("title", "Markup");
            startActivityForResult(browserIntent, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void deleteImage(ImageSelect _imageSelectData, boolean isAssociated) {
        attachmentViewPreview.deleteImage(_imageSelectData);
    }

    /**
     * Converts the attachment's image data to FilesAndPhotosData with a Gson round trip and opens
     * its preview under request 101. Nothing opens when there is no image data.
     */
    private void clickForEdit(ImageSelect imageSelectData, int position,boolean isAssociated) {
        try {
            if (imageSelectData != null && imageSelectData.getImageData() != null) {
                String str = new Gson().toJson(imageSelectData.getImageData());
                FilesAndPhotosData data = new Gson().fromJson(str, FilesAndPhotosData.class);
                Intent intent=new Intent(this, FilesPhotosPreviewActivity.class);
                intent.putExtra("isEdit", isEditMode);
                intent.putExtra("position", position);
                intent.putExtra("isAssociated", isAssociated);
                intent.putExtra("from", "project");
                intent.putExtra("data", data);
                startActivityForResult(intent, 101);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The download starts only after storage and camera permissions are granted; a denial does
     * nothing.
     */
    public void downloadFile(ImageSelect pendingToDownloadFile) {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(pendingToDownloadFile);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * Server files, which have image data, download from their file path as name.ext. Locally
     * picked files are saved as bitmaps by downloadLocallyFinal.
     */
    private void executeFileDownload(ImageSelect pendingToDownloadFile) {
        if (pendingToDownloadFile.getImageData() != null) {
            String downloadFileName = pendingToDownloadFile.getImageData().getFile_name() + "." + pendingToDownloadFile.getImageData().getFile_ext();
            ContractorApplication.startDownload(this, pendingToDownloadFile.getImageData().getFile_path(), downloadFileName);
        } else {
            downloadLocallyFinal(pendingToDownloadFile);
        }
    }

    private void downloadLocallyFinal(ImageSelect pendingToDownloadFile) {
        new TaskRunner().executeAsync(new TaskExecutor() {
            @Override
            public void onPreExecute() {
                startprogressdialog();
            }

            @Override
            public Object call() {
                final Bitmap image = ZoomFilesPhotoActivty.getBitmap("file:///" + pendingToDownloadFile.getPath());
                if (image != null) {
                    return ConstantData.downloadImage(EstimatePreviewActivity.this, image);
                } else {
                    final Bitmap image2 = ZoomFilesPhotoActivty.getBitmap(pendingToDownloadFile.getPath());
                    if (image2 != null) {
                        return ConstantData.downloadImage(EstimatePreviewActivity.this, image2);
                    } else {
                        return null;
                    }
                }
            }

            @Override
            public void onPostExecute(Object result) {
                stopprogressdialog();
                if (result instanceof File) {
                    MediaScannerConnection.scanFile(EstimatePreviewActivity.this, new String[]{((File) result).getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                }
                if (result != null) {
                    ContractorApplication.showToast(EstimatePreviewActivity.this, "Successfully Downloaded", false);
                }
            }
        });
    }

    /**
     * File menu for this preview: details is always visible, while delete, markup and send email
     * are hidden. Markup is renamed Edit for files that isExcelEditFile accepts, though it stays
     * hidden.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect imageSelectData, boolean isAssociated) {
        ArrayList<ActionView> actionData = new ArrayList<>();
        ArrayList<ActionView> temp = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int i = 0; i < temp.size(); i++) {
            ActionView data = temp.get(i);
            if (data.getId() == ActionView.ActionId.details.getId()) {
                data.setVisible(true);
            }
            if (data.getId() == ActionView.ActionId.delete.getId()) {
                data.setVisible(false);
            }
            if (data.getId() == ActionView.ActionId.markup.getId()) {
               data.setVisible(false);
                if(ImageSelect.isExcelEditFile(imageSelectData.getPath())){
                    data.setActionName("Edit");
                }
            }
            if (data.getId() == ActionView.ActionId.send_email.getId()) {
                data.setVisible(false);
            }
            actionData.add(data);
        }
        return actionData;
    }

    /**
     * Opens the template picker for this estimate. Its choices come back under request 109 with
     * result 1.
     */
    private void importFromEstimateTemplete() {
        try {
            Intent intent = new Intent(this, AddEstimentImportEstimentTemplete.class);
            intent.putExtra("module_id", menuModule.getModule_id());
            intent.putExtra("isNew", true);
            intent.putExtra("from", "preview");
            if (estimateData != null) {
                intent.putExtra("estimate_id", estimateData.getEstimate_id());
            }
            startActivityForResult(intent, 109);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the static popup flag back to true when this screen is destroyed.
        showPopup = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
