/*
 * Shows a read-only preview of one vendor directory record, held as an Employee in the
 * application's shared model slot, and starts the screens that change it. onCreate checks the
 * vendors read permission, binds views, builds the toolbar, then initViews takes the Employee,
 * fills every section through setData and may refresh it from get_directory_detail. setData also
 * decides which bottom tabs exist (Details always, History and Custom only when they have content)
 * and which sections are editable, using the vendors module's write permission. Child screens for
 * editing, insurance, licenses, contacts, deletion and conversion come back through
 * onActivityResult, which reloads or patches the employee field and redraws it. isBaseOpen keeps
 * repeated taps from opening a second screen, and isDataUpdate decides whether onBackPressed
 * returns result 71 to the caller.
 */
package com.torvenor.directory.vendor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomRatingBar;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.ConvertDirectaryActivity;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.directory.AddInsurance;
import com.torvenor.directory.AddPolicy;
import com.torvenor.directory.InsuranceLicencesAdapter;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Insurance;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the action-sheet listener (onClick for ActionView items) and as the
 * additional-contacts callback (onAddContactClick and onItemClick).
 */
public class VendorPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {
    /**
     * Request code for the EditVendorActivity launch. onActivityResult matches it on RESULT_OK to
     * reload the record and on RESULT_CANCELED to restore the tab the editor reports.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    @BindView(R.id.textBtn)
    AppCompatImageView textBtn;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    /**
     * Permission record for the "vendors" module, read in onCreate. An empty can_read closes the
     * screen, and can_write switches notes, attachments, contacts, insurance and licenses between
     * editable and read-only modes.
     */
    Modules menuModule;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.rv_insurance)
    RecyclerView rv_insurance;
    @BindView(R.id.cv_insurance_data)
    CardView cv_insurance_data;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.rv_licenses)
    RecyclerView rv_licenses;
    @BindView(R.id.cv_licenses_data)
    CardView cv_licenses_data;
    @BindView(R.id.iv_add_licenses)
    AppCompatImageView iv_add_licenses;
    @BindView(R.id.iv_add_insurance)
    AppCompatImageView iv_add_insurance;
    /**
     * The record on screen. initViews, getDetails and an edit result replace it, and click
     * handlers read it at click time, so they always act on the latest copy.
     */
    public Employee employee;
    /**
     * Logged-in user: its ids are sent with get_directory_detail and its main-admin flag decides
     * whether Delete appears in the action menu.
     */
    User loginUserData;
    LanguageHelper languageHelper;
    /**
     * Retrofit service assigned in initViews. getGroup and getDetails dereference it, so neither
     * may run before initViews has assigned it.
     */
    private APIService mAPIService;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_company_name)
    CustomTextView tv_company_name;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_ext)
    CustomTextView tv_ext;
    @BindView(R.id.tv_cell)
    CustomTextView tv_cell;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_fax)
    CustomTextView tv_fax;
    @BindView(R.id.tv_email)
    CustomTextView tv_email;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.tv_name_on_check)
    CustomTextView tv_name_on_check;
    @BindView(R.id.tv_website)
    CustomTextView tv_website;
    @BindView(R.id.ll_website)
    LinearLayout ll_website;
    @BindView(R.id.tv_bill_rate)
    CustomTextView tv_bill_rate;
    @BindView(R.id.tv_opening_balance)
    CustomTextView tv_opening_balance;
    @BindView(R.id.tv_payment_terms)
    CustomTextView tv_payment_terms;
    @BindView(R.id.tv_account)
    CustomTextView tv_account;
    @BindView(R.id.tv_tax_id)
    CustomTextView tv_tax_id;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.ll_insurance)
    LinearLayout ll_insurance;
    @BindView(R.id.ll_licenses)
    LinearLayout ll_licenses;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_expenses)
    CustomTextView tv_expenses;
    @BindView(R.id.tv_bill)
    CustomTextView tv_bill;
    @BindView(R.id.tv_purchase_order)
    CustomTextView tv_purchase_order;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_bottom_button)
    LinearLayout ll_bottom_button;
    @BindView(R.id.PhoneBtn)
    AppCompatImageView PhoneBtn;
    @BindView(R.id.cellBtn)
    AppCompatImageView cellBtn;
    @BindView(R.id.emailBtn)
    AppCompatImageView emailBtn;
    @BindView(R.id.mapBtn)
    AppCompatImageView mapBtn;
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.ll_additional_contact)
    LinearLayout ll_additional_contact;
    @BindView(R.id.tv_scope_of_service)
    CustomTextView tv_scope_of_service;
    @BindView(R.id.iv_website)
    AppCompatImageView iv_website;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.ll_history_tab)
    NestedScrollView ll_history_tab;
    @BindView(R.id.customFieldsView)
    public
    CustomFieldLayout customFieldsView;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;
    @BindView(R.id.rv_history_table_data)
    RecyclerView rv_history_table_data;
    @BindView(R.id.tv_tags)
    CustomTextView tv_tags;
    /**
     * Set after a saved edit, a successful delete or a successful conversion. onBackPressed then
     * sets result 71 before finishing.
     */
    boolean isDataUpdate = false;

    /**
     * The order matters: permission check first, then layout and ButterKnife binding.
     * LanguageHelper must exist before setToolbar sets the title, and initViews must build the
     * tabs before the "Tab" extra can select one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuModule = application.getModule("vendors");
        // Finishes before setContentView, so a user without read permission never gets the layout
        // inflated or any request sent.
        if (checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_vendor_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        setListeners();
        // The "Tab" extra is a tab title. getTabIndex turns it into a position, and requireNonNull
        // turns a missing tab into an exception that is caught, so an unknown title leaves the
        // Details tab selected.
        try {
            if (getIntent().hasExtra("Tab")) {
                String title = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, title))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. On close they come back only when
        // the tag is 1, which setData stores when more than one tab was visible, so a Details-only
        // screen keeps them hidden. The restore is posted on the main looper after 15 ms.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }


    /**
     * The toolbar views are looked up again with findViewById before their title and click
     * handlers are set.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText((languageHelper.getStringFromId(R.string.txt_title_vendor)));
        // isBaseOpen is set before the launch, so fast repeated taps start only one editor. The
        // record goes to the editor through application.setModelType rather than as an intent
        // extra.
        iv_action_edit.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    application.setModelType(employee);
                    // Tab index for the edit screen: 0 details, 1 history, 2 custom
                    int tab = 0;
                    // Maps the selected tab's tag to the editor's tab number. For example, a
                    // selected tab tagged "Custom" sends 2. A tab without a tag throws in
                    // toString, which the surrounding catch absorbs, and then nothing is launched.
                    TabLayout.Tab tabLayout = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    if (tabLayout != null) {
                        if (tabLayout.getTag().toString().equalsIgnoreCase("History")) {
                            tab = 1;
                        } else if (tabLayout.getTag().toString().equalsIgnoreCase("Custom")) {
                            tab = 2;
                        } else {
                            tab = 0;
                        }
                    }
                    Intent p = new Intent(VendorPreviewActivity.this, EditVendorActivity.class);
                    p.putExtra("IsFromPreview", true);
                    p.putExtra("Tab", tab);
                    // The result comes back to onActivityResult under REQ_CODE_EDIT_ACTION.
                    startActivityForResult(p, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The menu is rebuilt by getActionMenu on each open, so the archive label matches the
        // record's current is_deleted value.
        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), VendorPreviewActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(v -> onBackPressed());
    }


    /**
     * Continues only when the application's model slot holds an Employee, and finishes otherwise.
     * The cached record is drawn at once with setData. When isDetail approves the intent,
     * getDetails also fetches a fresh copy, which draws the screen a second time.
     */
    private void initViews() {
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
            loginUserData = application.getLoginUser();
            mAPIService = ConstantData.getAPIService();
            // Starts with only the details panel visible.
            onDetailTabSelected();
            // The tab listener and the Details tab must exist before setData, because
            // setHistoryValue and setCustomValue insert tabs by position and setData counts them.
            initTabViews();
            try {
                // Without write permission, the message depends on company access: the short
                // message when company access is present, the long one otherwise. The action
                // button row is hidden and attachments are shown read-only.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                    attachmentViewPreview.setReadOnlyView(employee.getAws_files());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setData below still runs right away with the cached record, so the screen is not
            // blank while the request is pending.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getDetails();
            }
            setData(employee);
        } else {
            finish();
        }
    }

    /**
     * Only the Details tab is created here. History and Custom are inserted or removed later by
     * setHistoryValue and setCustomValue. The listener dispatches on the tab's tag, and a tag
     * matching none of the three leaves the panels as they are.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag().equals("Details")) {
                    onDetailTabSelected();
                } else if (tab.getTag().equals("Custom")) {
                    onCustomTabClick();
                } else if (tab.getTag().equals("History")) {
                    onHistoryTabClick();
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
     * Each of the three switchers leaves exactly one panel visible: the scroll view for Details,
     * ll_custom_tab for Custom, ll_history_tab for History.
     */
    void onDetailTabSelected() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_history_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    void onCustomTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    void onHistoryTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables the message button whenever the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        textBtn.setEnabled(true);
    }

    /**
     * Must run after initViews, because the click handlers read employee and several visibility
     * checks use other modules' permissions.
     */
    private void setListeners() {

        // Hides the email icon when the user cannot write to send_email. Its click handler below
        // is still attached.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            iv_email.setVisibility(View.GONE);
        }

        iv_email.setOnClickListener(view -> mailTo(employee));
        // Tapping the email text reuses emailBtn's single-click handler, so both paths open the
        // mail app the same way.
        tv_email.setOnClickListener(view -> emailBtn.performClick());


        // Request code 116 (licenses) and 115 (insurance) both lead to getInsuranceLicenses when
        // the child returns RESULT_OK.
        iv_add_licenses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(VendorPreviewActivity.this);
                Intent p = new Intent(VendorPreviewActivity.this, AddPolicy.class);
                p.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(p, 116);
            }
        });

        iv_add_insurance.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(VendorPreviewActivity.this);
                Intent p = new Intent(VendorPreviewActivity.this, AddInsurance.class);
                p.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(p, 115);
            }
        });

        iv_website.setOnClickListener(view -> ContractorApplication.redirectToWebsite(VendorPreviewActivity.this, getText(tv_website)));
        // Replaces the shared static zoom list with a single entry that describes the current
        // image. The entry is marked as uploaded, not new and not deleted, and isFile is true when
        // ConstantData.isImage rejects the extension. The zoom screen then opens with isEdit
        // false.
        profilePic.setOnClickListener(view -> {
            final ImageSelect imageSelect = new ImageSelect();
            final AWS_FileData imageData = new AWS_FileData();
            String type = ConstantData.getExtension(employee.getImage());
            boolean isFile = !ConstantData.isImage(type);
            imageSelect.setDeleted(false);
            imageSelect.setFiles(isFile);
            imageSelect.setUrl(employee.getImage());
            imageSelect.setNew(false);
            imageSelect.setUploaded(true);
            imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
            imageSelect.setImageData(imageData);
            imageSelect.setExtention(type);
            ConstantData.imageSelectArrayListZoom = new ArrayList<>();
            ConstantData.imageSelectArrayListZoom.add(imageSelect);
            Intent showActivity = new Intent(VendorPreviewActivity.this, ZoomFilesPhotoActivty.class);
            showActivity.putExtra("isEdit", false);
            startActivity(showActivity);
        });

        // With expenses read permission, the dashboard MainActivity, reached through its static
        // finalContex, opens expenses filtered by this vendor. The notification screen is closed
        // if open, result 79 is set, and this screen finishes. Without permission a toast names
        // the module. A failed cast or JSON error is caught and only printed.
        tv_expenses.setOnClickListener(view -> {
            try {
                Modules modules = getMenuModule("expenses");
                if (!checkIdIsEmpty(modules.getCan_read())) {
                    MainActivity a = (MainActivity) MainActivity.finalContex;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("vendor", employee.getUser_id());
                    jsonObject.put("vendor_names", employee.getDisplay_name());
                    // Expenses use the "vendor"/"vendor_names" filter keys and
                    // additionalItemExternal, while bills and purchase orders below use
                    // "directory"/"directory_names" with additionalItemEmployees.
                    a.additionalItemExternal(employee, modules.getModule_key(), jsonObject);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(VendorPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), modules.getModule_name()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same flow as expenses, for the bills module with the directory filter keys.
        tv_bill.setOnClickListener(view -> {
            try {
                Modules modules = getMenuModule("bills");
                if (!checkIdIsEmpty(modules.getCan_read())) {
                    MainActivity a = (MainActivity) MainActivity.finalContex;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("directory", employee.getUser_id());
                    jsonObject.put("directory_names", employee.getDisplay_name());
                    a.additionalItemEmployees(employee, modules.getModule_key(), jsonObject);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(VendorPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), modules.getModule_name()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same flow as bills, for the purchase_orders module.
        tv_purchase_order.setOnClickListener(view -> {
            try {
                Modules modules = getMenuModule("purchase_orders");
                if (!checkIdIsEmpty(modules.getCan_read())) {
                    MainActivity a = (MainActivity) MainActivity.finalContex;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("directory", employee.getUser_id());
                    jsonObject.put("directory_names", employee.getDisplay_name());
                    a.additionalItemEmployees(employee, modules.getModule_key(), jsonObject);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(VendorPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), modules.getModule_name()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The call, cell, email and map buttons are always shown. Each one reads the current
        // employee at tap time.
        ll_bottom_button.setVisibility(View.VISIBLE);
        PhoneBtn.setOnClickListener(v -> ContractorApplication.redirectToPhone(VendorPreviewActivity.this, v, employee.getPhone()));
        cellBtn.setOnClickListener(v -> ContractorApplication.redirectToCell(VendorPreviewActivity.this, v, employee.getCell()));
        emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(VendorPreviewActivity.this, employee.getEmail());
            }
        });
        mapBtn.setOnClickListener(v ->
                ContractorApplication.redirectToMap(VendorPreviewActivity.this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        // Texts the phone number, or the cell number when the phone is an empty string. A null
        // phone would throw here instead of falling back.
        textBtn.setOnClickListener(v -> {
            String sms = employee.getPhone();
            String s1 = employee.getCell();
            ContractorApplication.redirectToMessage(VendorPreviewActivity.this, v, sms.isEmpty() ? s1 : sms);
        });

        // The favourite checkbox only hides the keyboard. setData disables and hides it anyway.
        cb_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(VendorPreviewActivity.this);
            }
        });
    }


    /**
     * Redraws every section from the record and is called after the first load, after getDetails
     * and after a saved edit. Every caller passes the employee field itself, which matters because
     * the section helpers called below read the field, not the parameter.
     */
    private void setData(Employee employee) {

        // Avatar placeholder URLs are cleared on the record itself, so the picture row hides. Only
        // URLs containing "https" are loaded through Glide.
        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }
        if (employee.getImage().equalsIgnoreCase("") || !employee.getImage().contains("https")) {
            rl_profile_pic.setVisibility(View.GONE);
        } else {
            rl_profile_pic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        }
        tv_company_name.setText(employee.getCompany_name());
        tv_name.setText(employee.getFirst_name() + " " + employee.getLast_name());
        tv_phone.setText(employee.getPhone());
        // The extension is appended only when both values are present. For example, phone "555
        // 0100" with ext "12" shows "555 0100 Ext. 12". With an empty phone, the extension is
        // dropped.
        if (!checkIsEmpty(employee.getPhone())) {
            if (!checkIsEmpty(employee.getPhone_ext())) {
                tv_phone.setText(employee.getPhone() + " Ext. " + employee.getPhone_ext());
            }
        }
        tv_cell.setText(employee.getCell());
        tv_title.setText(employee.getTitle());
        tv_fax.setText(employee.getFax());
        // The email row hides when there is no address. The bounce message shows only when
        // email_bounce_status is exactly "1".
        if (checkIsEmpty(employee.getEmail())) {
            ll_email.setVisibility(View.GONE);
        } else {
            tv_email.setText(employee.getEmail());
            tv_hard_bounce.setText(employee.getBounce_message());
            ll_email.setVisibility(View.VISIBLE);
            if (employee.getEmail_bounce_status().equals("1")) {
                tv_hard_bounce.setVisibility(View.VISIBLE);
            } else {
                tv_hard_bounce.setVisibility(View.GONE);
            }
        }
        tv_address.setText(getAddress(employee));
        // An empty name-on-check falls back to the company name.
        tv_name_on_check.setText(employee.getName_on_check().isEmpty() ? employee.getCompany_name() : employee.getName_on_check());
        if (checkIsEmpty(employee.getWebsite())) {
            ll_website.setVisibility(View.GONE);
        } else {
            ll_website.setVisibility(View.VISIBLE);
            tv_website.setText(employee.getWebsite());
        }
        // Wage and opening balance are strings converted to double and then formatted by
        // getDecimalValue.
        tv_bill_rate.setText(getDecimalValue(getValueLongStringToDouble(employee.getEmp_wage())));
        tv_opening_balance.setText(getDecimalValue(getValueLongStringToDouble(employee.getOpening_balance())));
        tv_payment_terms.setText(employee.getTerm_name());
        tv_account.setText(employee.getAccount());
        tv_tax_id.setText(employee.getBusiness_id());
        setCommonNotes();
        setScopeOfService();
        setTags();
        setInsurance();
        setLicenses();
        // checkTextViewEmpty runs only after every text above has been set, so it sees the final
        // values.
        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_name);
        checkTextViewEmpty(tv_phone);
        checkTextViewEmpty(tv_ext);
        checkTextViewEmpty(tv_cell);
        checkTextViewEmpty(tv_title);
        checkTextViewEmpty(tv_fax);
        checkTextViewEmpty(tv_address);
        checkTextViewEmpty(tv_name_on_check);
        checkTextViewEmpty(tv_bill_rate);
        checkTextViewEmpty(tv_opening_balance);
        checkTextViewEmpty(tv_payment_terms);
        checkTextViewEmpty(tv_account);
        checkTextViewEmpty(tv_tax_id);
        setAdditionContacts();
        // The favourite state is mirrored but the checkbox is disabled and hidden, so it cannot be
        // toggled here.
        cb_favorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        cb_favorite.setEnabled(false);
        cb_favorite.setVisibility(View.GONE);
        // The rating must be an integer string. For example, "4" gives 4.0 stars, and an empty
        // string leaves 0.
        float fRating = 0;
        if (!employee.getRating().isEmpty()) {
            fRating = Integer.parseInt(employee.getRating());
        }
        simpleRatingBar.setRating(fRating);
        simpleRatingBar.setEnabled(false);
        // With write permission, attachments are editable, and a null or empty file list becomes
        // an empty list. Otherwise they are shown read-only.
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setPrimary_id(employee.getUser_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(employee.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(employee.getAws_files());
        }

        // The same created-by line is shown on the Details, Custom and History panels.
        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_history.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(), employee.getAdded_by_username()));
        // History and Custom tabs are settled before counting. With only Details left, the bar
        // hides, and tag 0 tells the keyboard listener not to bring it back.
        setHistoryValue(employee);
        setCustomValue(employee);
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Builds one history group per module, each marked with a fixed position: expenses 0, bills 1,
     * purchase orders 2, bill payments 3, sub contracts 4, projects 5, document writer 6, emails
     * 7. The History tab exists only while at least one group makes isHistoryAvailbale true. When
     * getModules() is null, no adapter is set and the tab is removed.
     */
    private void setHistoryValue(Employee employee) {
        boolean isHistoryAvailbale = false;
        if (employee.getModules() != null) {
            ArrayList<VendorHistoryTableData> list = new ArrayList<>();

            // A group for bills, expenses, purchase orders or sub contracts is enough to show
            // History even when it is empty. Bill payments, documents, emails and projects count
            // only when they hold rows.
            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData data = new VendorHistoryTableData();
                data.setPosition(1);
                data.setData(new ArrayList<>(employee.getModules().getBills()));
                isHistoryAvailbale = true;
                list.add(data);
            }

            // Bill payments are gated by the "bills" permission, not a separate one.
            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData data = new VendorHistoryTableData();
                data.setPosition(3);
                data.setData(new ArrayList<>(employee.getModules().getBill_payments()));
                list.add(data);
                if (!data.getData().isEmpty())
                    isHistoryAvailbale = true;
            }

            if (hasAccessReadWithEnable("document_writer")) {
                VendorHistoryTableData data = new VendorHistoryTableData();
                data.setPosition(6);
                data.setData(new ArrayList<>(employee.getModules().getDocument_writer()));
                list.add(data);
                if (!data.getData().isEmpty())
                    isHistoryAvailbale = true;
            }

            // The emails group is added with no permission check.
            VendorHistoryTableData data = new VendorHistoryTableData();
            data.setPosition(7);
            data.setData(new ArrayList<>(employee.getModules().getEmails()));
            list.add(data);
            if (!data.getData().isEmpty()) {
                isHistoryAvailbale = true;
            }

            if (hasAccessReadWithEnable("expenses")) {
                VendorHistoryTableData data1 = new VendorHistoryTableData();
                data1.setPosition(0);
                data1.setData(new ArrayList<>(employee.getModules().getExpenses()));
                list.add(data1);
                isHistoryAvailbale = true;
            }

            if (hasAccessReadWithEnable("projects")) {
                VendorHistoryTableData data1 = new VendorHistoryTableData();
                data1.setPosition(5);
                data1.setData(new ArrayList<>(employee.getModules().getProjects()));
                list.add(data1);
                if (!data1.getData().isEmpty())
                    isHistoryAvailbale = true;
            }

            if (hasAccessReadWithEnable("purchase_orders")) {
                VendorHistoryTableData data1 = new VendorHistoryTableData();
                data1.setPosition(2);
                data1.setData(new ArrayList<>(employee.getModules().getPurchase_orders()));
                list.add(data1);
                isHistoryAvailbale = true;
            }
            if (hasAccessReadWithEnable("sub_contracts")) {
                VendorHistoryTableData data1 = new VendorHistoryTableData();
                data1.setPosition(4);
                data1.setData(new ArrayList<>(employee.getModules().getSub_contracts()));
                list.add(data1);
                isHistoryAvailbale = true;
            }

            // A new adapter replaces the old one on every redraw. Nested scrolling is off because
            // the list sits inside the history scroll view.
            VendorHistoryTableAdapter vendorHistoryTableAdapter = new VendorHistoryTableAdapter(list);
            rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
            rv_history_table_data.setNestedScrollingEnabled(false);
            rv_history_table_data.setAdapter(vendorHistoryTableAdapter);
        }
        // History is inserted at index 1, right after Details, only when it is absent. Removing it
        // when nothing qualifies lets a refresh drop a tab that was shown before.
        if (isHistoryAvailbale) {
            if (!isTabAvailable(bottom_tabs, "History")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 1);
            }
        } else {
            removeTab(bottom_tabs, "History");
        }
    }

    /**
     * Returns without touching the Custom tab when the application cannot read custom fields.
     * getDetails calls this again once field definitions are loaded, so a tab hidden on the first
     * pass can appear later.
     */
    private void setCustomValue(Employee employee) {
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean isCustomFieldAvailable = false;
        if (employee.getForm_array() != null) {
            // A field counts only when its name is a key in form_array and the value is non-blank
            // after trim. For example, a value of "  " does not count. A value that cannot be read
            // as a string throws, and that field is skipped.
            for (int i = 0; i < employee.getCustom_field_form_json_decode().size(); i++) {
                if (employee.getForm_array().has(employee.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!employee.getForm_array().get(employee.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomFieldAvailable = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The Custom tab is appended at the end, after Details and History.
        if (isCustomFieldAvailable) {
            customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * With write permission, notes show in preview mode with the record id, project id and module
     * attached so they can be edited from here. Otherwise notes are plain and read-only.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(employee.getNotes_data());
            editCommonNotes.setRecordId(employee.getUser_id());
            editCommonNotes.setProjectId(employee.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(employee.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * The write check here compares can_write to "1" directly. Without write access, contacts are
     * preview-only and the section hides when there are none. With write access, the section keeps
     * its layout visibility so contacts can be added.
     */
    private void setAdditionContacts() {
        if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
            editAdditionContactView.setPreview();
            if (employee != null && employee.getContacts() != null && !employee.getContacts().isEmpty()) {
                ll_additional_contact.setVisibility(View.VISIBLE);
            } else ll_additional_contact.setVisibility(View.GONE);

        }
        setContactAdapter(employee.getContacts());
        editAdditionContactView.setListener(this);
    }

    public void setContactAdapter(ArrayList<ContactData> contacts) {
        editAdditionContactView.setData(contacts, true);
    }

    /**
     * The scope-of-service list is cached in ConstantData.scopeOfService. It is fetched only when
     * that cache is null or empty.
     */
    private void setScopeOfService() {
        if (ConstantData.scopeOfService != null && !ConstantData.scopeOfService.isEmpty()) {
            setScopeService();
        } else {
            getGroup();
        }
    }

    /**
     * Turns the record's comma-separated service ids into names in the record's order, matching
     * each id case-insensitively against the trimmed cached service_id. For example, "2,5", where
     * both ids are found, shows "<name of 2>, <name of 5>". Unknown ids are skipped, and an empty
     * services value leaves the text as it was.
     */
    private void setScopeService() {
        if (employee.getServices() != null && !employee.getServices().isEmpty()) {
            try {
                String[] services;
                if (employee.getServices().contains(",")) {
                    services = employee.getServices().split(",");
                } else {
                    services = new String[]{employee.getServices()};
                }

                StringBuilder text = new StringBuilder();

                for (String service : services) {
                    for (int i = 0; i < ConstantData.scopeOfService.size(); i++) {
                        ServiceData data = ConstantData.scopeOfService.get(i);
                        if (service.equalsIgnoreCase(data.getService_id().trim())) {
                            if (text.length() == 0) {
                                text = new StringBuilder(data.getService_name());
                            } else {
                                text.append(", ").append(data.getService_name());
                            }
                        }
                    }
                }
                tv_scope_of_service.setText(text.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkTextViewEmpty(tv_scope_of_service);
    }

    /**
     * Fetches the scope services list. On success it fills the shared static cache before drawing,
     * so later previews skip this call. A failure reply shows its message, and a network failure
     * shows an error through ConstantData.
     */
    public void getGroup() {
        startprogressdialog();
        retrofit2.Call<ServiceResponce> call = mAPIService.get_services("get_scope_services", application.getCompany_id(), application.getUser_id(), "0");
        call.enqueue(new Callback<ServiceResponce>() {
            @Override
            public void onResponse(retrofit2.Call<com.torvenor.model.ServiceResponce> call, Response<ServiceResponce> response) {
                VendorPreviewActivity.this.stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.scopeOfService = response.body().getData();
                            setScopeService();
                        } else {
                            ContractorApplication.showToast(VendorPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.torvenor.model.ServiceResponce> call, Throwable error) {
                VendorPreviewActivity.this.stopprogressdialog();
                ConstantData.ErrorMessage(VendorPreviewActivity.this, error);
            }
        });
    }

    /**
     * With write permission, the license section and its add button always show, even when empty.
     * Read-only users see the section only when licenses exist. The list adapter is built only
     * when licenses are present.
     */
    private void setLicenses() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            ll_licenses.setVisibility(View.VISIBLE);
            iv_add_licenses.setVisibility(View.VISIBLE);
        } else {
            iv_add_licenses.setVisibility(View.GONE);
            if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
                ll_licenses.setVisibility(View.VISIBLE);
            } else {
                ll_licenses.setVisibility(View.GONE);
            }
        }

        if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
            // Tapping a license opens AddPolicy in update and preview mode without asking for a
            // result, so nothing here reloads after it closes. Delete is a no-op in this adapter.
            InsuranceLicencesAdapter insuranceLicencesAdapter = new InsuranceLicencesAdapter(this, false, new InsuranceLicencesAdapter.OnAction() {
                @Override
                public void onClick(Insurance item, int position) {
                    Intent p = new Intent(VendorPreviewActivity.this, AddPolicy.class);
                    p.putExtra("data", item);
                    p.putExtra("directory_id", item.getId());
                    p.putExtra("update", true);
                    p.putExtra("ispreview", true);
                    startActivity(p);
                }

                @Override
                public void onDelete(Insurance item, int position) {

                }

            });
            rv_licenses.setNestedScrollingEnabled(false);
            rv_licenses.setLayoutManager(new LinearLayoutManager(this));
            rv_licenses.setAdapter(insuranceLicencesAdapter);
            insuranceLicencesAdapter.doRefresh(employee.getLicenses());
            // Repeats the outer non-empty check, so the card is made visible whenever an adapter
            // is set.
            if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
                cv_licenses_data.setVisibility(View.VISIBLE);
            } else {
                cv_licenses_data.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Mirrors setLicenses for insurance: same permission rules and same adapter setup, but taps
     * open AddInsurance.
     */
    private void setInsurance() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            ll_insurance.setVisibility(View.VISIBLE);
            iv_add_insurance.setVisibility(View.VISIBLE);
        } else {
            iv_add_insurance.setVisibility(View.GONE);
            if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
                ll_insurance.setVisibility(View.VISIBLE);
            } else {
                ll_insurance.setVisibility(View.GONE);
            }
        }

        if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
            InsuranceLicencesAdapter insuranceLicencesAdapter = new InsuranceLicencesAdapter(this, false, new InsuranceLicencesAdapter.OnAction() {
                @Override
                public void onClick(Insurance item, int position) {
                    Intent p = new Intent(VendorPreviewActivity.this, AddInsurance.class);
                    p.putExtra("data", item);
                    p.putExtra("directory_id", item.getId());
                    p.putExtra("update", true);
                    p.putExtra("ispreview", true);
                    startActivity(p);
                }

                @Override
                public void onDelete(Insurance item, int position) {

                }

            });
            rv_insurance.setNestedScrollingEnabled(false);
            rv_insurance.setLayoutManager(new LinearLayoutManager(this));
            rv_insurance.setAdapter(insuranceLicencesAdapter);
            insuranceLicencesAdapter.doRefresh(employee.getInsurance());
            if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
                cv_insurance_data.setVisibility(View.VISIBLE);
            } else {
                cv_insurance_data.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the tag names, and checkTextViewEmpty then handles an empty value.
     */
    private void setTags() {
        tv_tags.setText(employee.getTags_name());
        checkTextViewEmpty(tv_tags);
    }

    /**
     * Reloads the record from the server. On success "1", it replaces employee, redraws, then asks
     * ApiCallHandler for custom field definitions and reruns setCustomValue. Any other success
     * value shows the server message and closes the screen. A non-2xx response or an empty body
     * only stops the spinner.
     */
    public void getDetails() {
        startprogressdialog();
        retrofit2.Call<EmployeeDetails> call = mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employee = response.body().getData();
                            setData(employee);
                            ApiCallHandler.getInstance().initCallForCustomFields(VendorPreviewActivity.this, true, () -> setCustomValue(employee));
                        } else {
                            ContractorApplication.showToast(VendorPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable error) {
                stopprogressdialog();
                ConstantData.ErrorMessage(VendorPreviewActivity.this, error);
            }
        });
    }


    /**
     * Archiving an active record ("0") asks for confirmation first. Restoring an archived one
     * calls the API straight away. Convert and delete open child screens under request codes 220
     * and 210, which onActivityResult handles.
     */
    @Override
    public void onClick(ActionView actionItem) {
        if (actionItem.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(VendorPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int id) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int id) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (actionItem.getId() == ActionView.ActionId.save_to_device.getId()) {
            saveToDevice(VendorPreviewActivity.this, employee, null);
        } else if (actionItem.getId() == ActionView.ActionId.convert_to_contractor.getId()) {
            // The fixed target and source type values are passed to the conversion screen
            // unchanged.
            Intent p = new Intent(VendorPreviewActivity.this, ConvertDirectaryActivity.class);
            try {
                p.putExtra("directory_id", employee.getUser_id());
                p.putExtra("target_type", "4");
                p.putExtra("source_type", "22");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(p, 220);
        } else if (actionItem.getId() == ActionView.ActionId.delete.getId()) {
            Intent p = new Intent(VendorPreviewActivity.this, DeleteRecordActivity.class);
            try {
                p.putExtra("modualkey", "directories");
                p.putExtra("key", employee.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(p, 210);
        } else if (actionItem.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(VendorPreviewActivity.this, "directories", "manage_directory.php", employee.getUser_id());
        }
    }

    /**
     * Rebuilds the menu on each open. Delete shows only for the main admin user. Convert needs
     * write permission on the "contractors" module, which the local menuModule holds in place of
     * the vendors field. The archive entry's label follows is_deleted.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> actionViewArrayList = ActionView.getActionList(ActionView.ModuleClass.vendor);
        Modules menuModule = getMenuModule("contractors");
        for (int i = 0; i <
                actionViewArrayList.size(); i++) {
            ActionView actionView = actionViewArrayList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.convert_to_contractor.getId()) {
                actionView.setVisible(!(checkIdIsEmpty(menuModule.getCan_write())));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            actionViews.add(actionView);
        }
        return actionViews;
    }


    /**
     * Sends "1" to archive or "0" to restore. On success, the local is_deleted is flipped rather
     * than set to val, and the shared directory list is refreshed. Any exception from that
     * refresh, including when no fragment is set, is caught and printed.
     */
    public void ChangeActiveToAchive(String val) {
        CommonApisCalls.ChangeActiveToAchieve(this, employee.getUser_id(), menuModule.getModule_key(), val, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    employee.setIs_deleted("1");
                } else {
                    employee.setIs_deleted("0");
                }

                try {
                    ConstantData.directoryFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the attachment view. When an upload succeeds, the
        // record's file list is replaced so a later setData shows the new files.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> fileData) {
                if (employee != null) {
                    employee.setAws_files(fileData);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            // A save whose result carries an Employee in the model slot is used directly without a
            // request, marks isDataUpdate and restores the editor's tab. Every other RESULT_OK
            // outcome, such as no IsSaveData flag or a model of another type, reloads through
            // getDetails.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof Employee) {
                        Employee data1 = (Employee) application.getModelType();
                        if (data1 != null) {
                            isDataUpdate = true;
                            employee = data1;
                            setData(employee);
                            if (data.hasExtra("Tab")) {
                                String title = data.getStringExtra("Tab");
                                try {
                                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, title))).select();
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
            // A cancelled edit changes no data and only selects the tab the editor reports.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.hasExtra("Tab")) {
                    String title = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, title))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Request and result code 3 come from the contact add or edit screens and trigger a full
        // reload.
        if (requestCode == 3 && resultCode == 3) {
            getDetails();
        }
        // A delete (210) or conversion (220) that returns 10 marks isDataUpdate, refreshes the
        // shared directory list, and leaves through onBackPressed so result 71 is set.
        if (requestCode == 210 && resultCode == 10) {
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }
        if (requestCode == 220 && resultCode == 10) {
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }
        // Notes results carry the new list in "data" and are applied directly. Without that extra,
        // notes are fetched again, but only when the record has a user id.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList arrayList = (ArrayList) data.getSerializableExtra("data");
                if (arrayList != null) {
                    employee.setNotes_data(arrayList);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }
        }

        // After adding insurance (115) or a license (116), only those two lists are reloaded, not
        // the whole record.
        if ((requestCode == 115 || requestCode == 116) && resultCode == RESULT_OK) {
            getInsuranceLicenses();
        }
    }

    /**
     * Posts op get_directory_licenses and parses the reply with Gson as EmployeeDetails. Only
     * insurance and licenses are copied into the current employee before those two sections are
     * redrawn. Replies that are not success "1", or that have no data, change nothing.
     */
    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("op", "get_directory_licenses");
            hashMap.put("directory_id", employee.getUser_id());
            new PostRequest(VendorPreviewActivity.this, hashMap, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {

                    EmployeeDetails details = new Gson().fromJson(response, EmployeeDetails.class);
                    if (details != null && details.getData() != null && details.getSuccess().equalsIgnoreCase("1")) {
                        employee.setInsurance(details.getData().getInsurance());
                        employee.setLicenses(details.getData().getLicenses());
                        setInsurance();
                        setLicenses();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable error) {
                    ContractorApplication.showErrorToast(VendorPreviewActivity.this, error);
                }
            }).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the notes for this record and module, stores them on employee, and redraws the notes
     * view.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), data -> {
            employee.setNotes_data(data);
            setCommonNotes();
        });
    }

    /**
     * Result 71 is set only after a save, delete or conversion. A plain back leaves the caller's
     * default result.
     */
    @Override
    public void onBackPressed() {
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }

    /**
     * Opens the add-contact screen for this directory record. Request code 3 makes
     * onActivityResult reload the record afterwards.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent p = new Intent(VendorPreviewActivity.this, AdditionalContactActivity.class);
            p.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(p, 3);
        }
    }

    /**
     * Opens an existing contact, with preview true when the user cannot write to vendors. Request
     * code 3 reloads the record on return.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent p = new Intent(VendorPreviewActivity.this, AdditionalContactActivity.class);
                p.putExtra("directory_id", contactData.getContact_id());
                p.putExtra("update", true);
                p.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
                p.putExtra("data", contactData);
                startActivityForResult(p, 3);
            }
        }
    }

    /**
     * Reloads the record when an expense, bill, purchase order or sub contract is reported as
     * added, matching the event type case-insensitively, so the History tab picks up the new item.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if(event.getType().equalsIgnoreCase("expensesADDED") || event.getType().equalsIgnoreCase("billsADDED") || event.getType().equalsIgnoreCase("purchase_ordersADDED") || event.getType().equalsIgnoreCase("sub_contractsADDED")){
            getDetails();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check means repeated onStart calls register this screen only once. It
        // stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, not onStop, so events still arrive while the screen is stopped
        // in the background.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
