/*
 * Shows one contractor directory record on a mostly read-only detail screen. The record comes from
 * the application's shared model slot and, when requested, is reloaded from the server. initViews
 * loads the record and setData fills the Details panel, then decides which of the Access, History
 * and Custom bottom tabs exist. The toolbar and action sheet open the edit, archive, delete,
 * convert and share flows, and onActivityResult either reuses the edited record or calls
 * getDetails to reload it. Role and scope-of-service names are looked up in lists cached in
 * ConstantData, which are fetched only when that cache is absent or empty.
 */
package com.torvenor.directory;

import com.torvenor.model.AccessModuleModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.torvenor.activity.BaseActivity;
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
import com.torvenor.directory.vendor.VendorHistoryTableAdapter;
import com.torvenor.directory.vendor.VendorHistoryTableData;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.AccessModules;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Insurance;
import com.torvenor.model.Modules;
import com.torvenor.model.RoleModel;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives action-sheet choices through onClick(ActionView) and additional-contact events through
 * onAddContactClick and onItemClick. Most fields are views bound by ButterKnife after
 * setContentView in onCreate, so none of them may be touched before that point.
 */
public class ContractorPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {
    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.tv_company_name)
    CustomTextView tv_company_name;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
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
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_email)
    CustomTextView tv_email;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.ll_website)
    LinearLayout ll_website;
    @BindView(R.id.tv_website)
    CustomTextView tv_website;
    @BindView(R.id.tv_payment_terms)
    CustomTextView tv_payment_terms;
    @BindView(R.id.tv_tax_id)
    CustomTextView tv_tax_id;
    @BindView(R.id.ll_insurance)
    LinearLayout ll_insurance;
    @BindView(R.id.cv_insurance_data)
    CardView cv_insurance_data;
    @BindView(R.id.rv_insurance)
    RecyclerView rv_insurance;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.ll_licenses)
    LinearLayout ll_licenses;
    @BindView(R.id.cv_licenses_data)
    CardView cv_licenses_data;
    @BindView(R.id.rv_licenses)
    RecyclerView rv_licenses;
    @BindView(R.id.cb_directly_time_card)
    CheckBox cb_directly_time_card;

    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;
    @BindView(R.id.iv_website)
    AppCompatImageView iv_website;
    @BindView(R.id.iv_add_insurance)
    AppCompatImageView iv_add_insurance;
    @BindView(R.id.iv_add_licenses)
    AppCompatImageView iv_add_licenses;

    @BindView(R.id.imgToolTip)
    AppCompatImageView imgToolTip;

    @BindView(R.id.tv_scope_of_service)
    CustomTextView tv_scope_of_service;

    @BindView(R.id.tv_tags)
    CustomTextView tv_tags;

    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.ll_additional_contact)
    LinearLayout ll_additional_contact;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;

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
    @BindView(R.id.textBtn)
    AppCompatImageView textBtn;
    LanguageHelper languageHelper;

    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.ll_history_tab)
    NestedScrollView ll_history_tab;
    @BindView(R.id.ll_access_tab)
    NestedScrollView ll_access_tab;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.cb_costCode)
    CheckBox cb_costCode;
    @BindView(R.id.imgToolTipCostCode)
    AppCompatImageView imgToolTipCostCode;
    @BindView(R.id.tv_cost_code)
    CustomTextView tv_cost_code;

    @BindView(R.id.cb_app_access)
    CheckBox cb_app_access;
    @BindView(R.id.tv_user_name)
    CustomTextView tv_user_name;
    @BindView(R.id.tv_password)
    CustomTextView tv_password;
    @BindView(R.id.iv_eye_password)
    AppCompatImageView iv_eye_password;
    @BindView(R.id.tv_role)
    CustomTextView tv_role;
    @BindView(R.id.tv_company_roles)
    CustomTextView tv_company_roles;
    @BindView(R.id.tv_name_on_check)
    CustomTextView tv_name_on_check;

    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_assign_projects)
    CustomTextView tv_assign_projects;
    @BindView(R.id.tv_sub_contractor)
    CustomTextView tv_sub_contractor;
    @BindView(R.id.tv_last_login)
    CustomTextView tv_last_login;

    @BindView(R.id.rv_history_table_data)
    RecyclerView rv_history_table_data;

    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_created_by_access)
    CustomTextView tv_created_by_access;

    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;


    /**
     * Permission record for the contractors module, read in onCreate. Its can_read, can_write and
     * has_company_access flags are passed to checkIdIsEmpty, and an empty flag is treated as the
     * permission being absent.
     */
    Modules menuModule;

    /**
     * The record currently on screen. It is replaced when getDetails succeeds or when the edit
     * screen returns saved data, and every setter reads it again rather than caching its values.
     */
    public Employee employee;
    /**
     * Logged-in user whose ids are sent with the detail request and whose main-admin flag controls
     * whether the delete action is shown.
     */
    User loginUserData;

    private APIService mAPIService;

    /**
     * These are Android InputType values: 145 is TYPE_CLASS_TEXT (1) combined with
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144), and 129 is TYPE_CLASS_TEXT combined with
     * TYPE_TEXT_VARIATION_PASSWORD (128). isPasswordVisible compares against the first of them.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;
    /**
     * Request code for the edit screen. onActivityResult matches it in both the RESULT_OK and
     * RESULT_CANCELED branches.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Set once a child screen reports a saved edit, delete or conversion. onBackPressed then
     * returns result code 71 instead of the default result.
     */
    boolean isDataUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The read permission is checked before the layout is inflated, so a user without it gets
        // an immediately finished activity and no views are bound.
        menuModule = application.getModule("contractors");
        if (checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }

        setContentView(R.layout.activity_contractor_preview);
        ButterKnife.bind(this);

        // The language helper must exist before setToolbar, because the title text and the
        // tooltips are translated through it.
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        setListeners();


        try {
            // An optional "Tab" extra picks the starting tab by name. Only tabs that setData has
            // already added from the cached record can be found here. A name that does not match
            // makes requireNonNull throw, which is caught, so the current selection stays.
            if (getIntent().hasExtra("Tab")) {
                String tabName = getIntent().getStringExtra("Tab");

                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // While the soft keyboard is open the bottom tabs are hidden so they do not ride above it.
        // When it closes they are shown again only if the tag set at the end of setData says the
        // bar was visible.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if(isOpen){
                bottom_tabs.setVisibility(View.GONE);
            }
            else {
                if( bottom_tabs.getTag()!=null && bottom_tabs.getTag().equals(1)){
                    // The bar reappears after a 15 ms delay on the main looper rather than in the
                    // same callback.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    private void setToolbar() {
        // Toolbar views are looked up again here; they are the same ids that ButterKnife bound
        // just before this call.
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);


        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_contractor));

        iv_action_edit.setOnClickListener(view -> {

            try {
                // isBaseOpen is set before launching, so further taps are ignored for as long as
                // the flag stays set and only one editor opens.
                if (!isBaseOpen) {
                    isBaseOpen = true;

                    // The editor receives the record through the application's shared model slot
                    // rather than through intent extras. onActivityResult reads the same slot back
                    // after a save.
                    application.setModelType(employee);

                    // The selected tab is passed to the editor as a number: Details or an
                    // unrecognised tag gives 0, Access 1, History 2 and Custom 3. For example,
                    // with the History tab selected the editor receives Tab=2.
                    int tabType = 0;

                    TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    if (tab != null) {
                        if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Access")) {
                            tabType = 1;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("History")) {
                            tabType = 2;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            tabType = 3;
                        }
                    }
                    Intent intent = new Intent(this, EditContractorActivity.class);
                    intent.putExtra("Tab", tabType);
                    intent.putExtra("IsFromPreview", true);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        iv_action_action.setOnClickListener(view -> {
            // Guarded by the same isBaseOpen flag as the edit button, so the action sheet cannot
            // be stacked twice. Choices come back through onClick(ActionView).
            if (!isBaseOpen) {
                isBaseOpen = true;

                new ActionBottomDialogFragment(getActionMenu(), this)
                        .show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void initViews() {
        // The screen only works with an Employee in the shared model slot. Any other type, or
        // none, closes the activity without loading anything.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
            loginUserData = application.getLoginUser();
            mAPIService = ConstantData.getAPIService();

            // The Details panel is made visible before the tab bar is built, so the first frame
            // shows details even if no tab listener has fired yet.
            onDetailTabSelected();

            initTabViews();

            try {
                //check permission for read only
                if (checkIdIsEmpty(menuModule.getCan_write())) {

                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }

                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                    // Attachments are switched to read-only here. setData repeats the same choice
                    // based on can_write.
                    attachmentViewPreview.setReadOnlyView(employee.getAws_files());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // When isDetail says the intent asks for a full record, a progress dialog opens and
            // getDetails runs asynchronously. Otherwise the role names are resolved right away
            // from the record already held.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getDetails();
            } else {
                setRoles();
            }
            // The cached record is drawn immediately. When getDetails later succeeds it calls
            // setData again with the server's version.
            setData(employee);

        } else {

            finish();
        }
    }

    private void initTabViews() {
        // Details is the only tab created up front. Access, History and Custom are inserted or
        // removed by setData depending on the record and on permissions.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);

        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their tag, not by position, because the other tabs are
                // inserted at indexes that vary from record to record.
                if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
                    onCustomTabClick();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Access")) {
                    onAccessTabClick();
                } else if (Objects.requireNonNull(tab.getTag()).equals("History")) {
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
     * This and the three methods below each show exactly one of the four panels and hide the other
     * three. Any new panel has to be hidden in all of them.
     */
    void onDetailTabSelected() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_history_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_access_tab.setVisibility(View.GONE);
    }

    void onCustomTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
        ll_access_tab.setVisibility(View.GONE);
    }

    void onHistoryTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.VISIBLE);
        ll_access_tab.setVisibility(View.GONE);
    }

    void onAccessTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ll_access_tab.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The text button is re-enabled each time the screen comes back to the foreground.
        textBtn.setEnabled(true);
    }

    private void setListeners() {
        imgToolTip.setOnClickListener(view -> {
            // The tooltip is capped at 70% of the screen width; on a 1080-pixel-wide screen that
            // is 756 pixels.
            float screenWidth = (float) (getScreenWidth() * 0.7);

            TextView contentView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.tooltip_textview, null);
            SimpleTooltip.Builder simpleToolTip = new SimpleTooltip.Builder(this);
            simpleToolTip.contentView(contentView)
                    .anchorView(view)
                    .text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard)))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(screenWidth)
                    .transparentOverlay(true)
                    .build()
                    .show();
        });

        imgToolTipCostCode.setOnClickListener(view -> {
            float screenWidth = (float) (getScreenWidth() * 0.7);

            TextView contentView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.tooltip_textview, null);
            SimpleTooltip.Builder simpleToolTip = new SimpleTooltip.Builder(this);
            simpleToolTip.contentView(contentView)
                    .anchorView(view)
                    .text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code)))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(screenWidth)
                    .transparentOverlay(true)
                    .build()
                    .show();
        });

        // The email icon is hidden when the user cannot write to the send_email module. The
        // listener below is still attached but cannot be reached through the hidden view.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            iv_email.setVisibility(View.GONE);
        }

        iv_email.setOnClickListener(view -> mailTo(employee));

        // Tapping the email address does the same thing as the bottom email button.
        tv_email.setOnClickListener(view -> emailBtn.performClick());

        iv_add_insurance.setOnClickListener(view -> {
            // Insurance and license editors use request codes 115 and 116. onActivityResult
            // reloads both lists from the server when either one returns RESULT_OK.
            if (!isBaseOpen) {
                isBaseOpen = true;

                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AddInsurance.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, 115);
            }
        });

        iv_add_licenses.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AddPolicy.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, 116);
            }
        });

        profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Builds a single-item gallery for the zoom viewer out of the profile image URL,
                // marked as already uploaded and not new.
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData aws_fileData = new AWS_FileData();

                String strFileExt = ConstantData.getExtension(employee.getImage());
                // Anything whose extension is not recognised as an image is passed as a file, so
                // the viewer can treat it as a document.
                boolean isFile = !ConstantData.isImage(strFileExt);

                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setImageData(aws_fileData);
                imageSelect.setExtention(strFileExt);


                // The viewer reads its items from this static list, so the list is rebuilt before
                // each launch to replace any previous content.
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);

                Intent in = new Intent(ContractorPreviewActivity.this, ZoomFilesPhotoActivty.class);
                in.putExtra("isEdit", false);
                startActivity(in);
            }
        });

        iv_website.setOnClickListener(view -> {
            String url = employee.getWebsite();
            if (!URLUtil.isValidUrl(url)) {
                try {
                    url = "http://www.google.com/#q=" + URLEncoder.encode(url, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The bottom call/text/email/map bar is always shown on this screen. Each button reads the
        // current record at tap time, so it reflects later reloads.
        ll_bottom_button.setVisibility(View.VISIBLE);
        PhoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone(this, view, employee.getPhone()));
        cellBtn.setOnClickListener(view -> ContractorApplication.redirectToCell(this, view, employee.getCell()));
        emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(ContractorPreviewActivity.this, employee.getEmail());
            }
        });
        mapBtn.setOnClickListener(view -> ContractorApplication.redirectToMap(this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        textBtn.setOnClickListener(view -> {
            // Texting uses the office phone first and falls back to the cell number when the phone
            // string is empty.
            String _phone = employee.getPhone();
            if (_phone.isEmpty()) {
                _phone = employee.getCell();
            }
            ContractorApplication.redirectToMessage(this, view, _phone);
        });


        tv_project.setOnClickListener(view -> {
            try {
                // With read access to projects, the main activity is asked to open the projects
                // list filtered to this contact. A notification screen left open is closed, and
                // this screen finishes with result 79. Without access, only a toast is shown.
                if (hasAccessReadWithEnable("projects")) {
                    // This relies on MainActivity.finalContex being a live MainActivity. Any cast
                    // or call failure is caught and the screen stays open.
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject json = new JSONObject();
                    json.put("project_contacts", employee.getUser_id());
                    json.put("project_contacts_names", employee.getDisplay_name());

                    finalContex.additionalItemExternal(employee, "projects", json);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }

                    setResult(79);
                    finish();

                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Project"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        tv_sub_contractor.setOnClickListener(view -> {
            try {
                // Works the same way as the project link, but opens sub contracts filtered by this
                // directory id and uses the additionalItemEmployees entry point.
                if (hasAccessReadWithEnable("sub_contracts")) {
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject json = new JSONObject();
                    json.put("directory", employee.getUser_id());
                    json.put("directory_names", employee.getDisplay_name());

                    finalContex.additionalItemEmployees(employee, "sub_contracts", json);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }

                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Sub Contract"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Clicks on these checkboxes only dismiss the keyboard. Their checked state comes from
        // setAccessTab and setData, and nothing here writes it back.
        cb_app_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });

        cb_directly_time_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });
        cb_costCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });
        cb_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });
    }

    private void setData(Employee employee) {


        // An image URL that contains "user_avtar" is cleared, so the record is treated as having
        // no picture.
        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }
        // The picture block is shown only for a non-empty URL containing "https". Any other value
        // hides it and skips loading.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            rl_profile_pic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        } else {
            rl_profile_pic.setVisibility(View.GONE);
        }

        tv_company_name.setText(employee.getCompany_name());
        tv_name.setText(employee.getFirst_name() + " " + employee.getLast_name());

        tv_phone.setText(employee.getPhone());
        // The extension is appended only when both phone and extension are non-empty. For example,
        // "555-0100" with "12" shows "555-0100 Ext. 12", while an empty extension leaves just the
        // phone.
        if (!(checkIsEmpty(employee.getPhone()) || checkIsEmpty(employee.getPhone_ext()))) {
            tv_phone.setText(employee.getPhone() + " Ext. " + employee.getPhone_ext());
        }

        tv_cell.setText(employee.getCell());
        tv_title.setText(employee.getTitle());
        tv_fax.setText(employee.getFax());

        // An empty email hides the whole email row. Otherwise the bounce message is shown only
        // when email_bounce_status is "1".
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
        tv_address.setText(ContractorPreviewActivity.this.getAddress(employee));
        if (checkIsEmpty(employee.getWebsite()))
            ll_website.setVisibility(View.GONE);
        else {
            ll_website.setVisibility(View.VISIBLE);
            tv_website.setText(employee.getWebsite());
        }

        tv_payment_terms.setText(employee.getTerm_name());

        // The tax id is shown if present, then the business id, otherwise an empty string, so the
        // field never keeps text from an earlier record.
        if (!checkIsEmpty(employee.getTax_id())) {
            tv_tax_id.setText(employee.getTax_id());
        } else if (!checkIsEmpty(employee.getBusiness_id())) {
            tv_tax_id.setText(employee.getBusiness_id());
        } else {
            tv_tax_id.setText("");
        }

        // Each section setter reads the field employee, not the parameter. That is the same object
        // whenever setData is called with employee.
        setCommonNotes();
        setScopeOfService();
        setTags();
        setInsurance();
        setLicenses();
        // Each text view is passed to checkTextViewEmpty after its text is set, so it is evaluated
        // with the final content.
        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_name);
        checkTextViewEmpty(tv_phone);
        checkTextViewEmpty(tv_ext);
        checkTextViewEmpty(tv_cell);
        checkTextViewEmpty(tv_title);
        checkTextViewEmpty(tv_fax);
        checkTextViewEmpty(tv_address);
        checkTextViewEmpty(tv_payment_terms);
        checkTextViewEmpty(tv_tax_id);
        setAdditionContacts();

        // The favourite state is set but the checkbox is disabled and hidden on this screen.
        cb_favorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        cb_favorite.setEnabled(false);
        cb_favorite.setVisibility(View.GONE);

        // A missing rating shows zero stars. Otherwise the stored text is parsed as a whole
        // number; for example, "4" becomes 4.0.
        float rating = 0;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        simpleRatingBar.setRating(rating);
        simpleRatingBar.setEnabled(false);

        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setPrimary_id(employee.getUser_id());

        // Writers get an editable attachment list, with an empty list when there are no files.
        // Readers get a read-only view of the same files.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(employee.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(employee.getAws_files());
        }


        // The same created-by line is repeated on all four panels, so it stays visible whichever
        // tab is selected.
        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));

        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_history.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_access.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));

        // The order matters: Access is inserted at index 1, History's index depends on whether
        // Access exists, and Custom's index depends on both. Calling these out of order would put
        // the tabs in a different order.
        setAccessTab(employee);
        setHistoryValue(employee);
        setCustomValue(employee);

        //Hide the tab bar when only the details tab exists
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }

        // The tag stores 1 or 0 for the keyboard listener in onCreate, which restores the bar only
        // when the tag is 1.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Builds the history table, one section per module the user can read. Each section's position
     * number is passed to the adapter along with a copy of the list.
     */
    private void setHistoryValue(Employee data) {
        boolean isTabView = false;
        if (data.getModules() != null) {
            ArrayList<VendorHistoryTableData> arrayList = new ArrayList<>();

            // The bills and bill payments sections both depend on bills access. The bills,
            // purchase orders and sub contracts sections make the History tab appear even when
            // their list is empty, while bill payments, documents, emails and projects only do so
            // when they hold data.
            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData historyData = new VendorHistoryTableData();
                historyData.setPosition(1);
                historyData.setData(new ArrayList<>(data.getModules().getBills()));
                arrayList.add(historyData);
                isTabView = true;
            }

            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData historyData = new VendorHistoryTableData();
                historyData.setPosition(3);
                historyData.setData(new ArrayList<>(data.getModules().getBill_payments()));
                arrayList.add(historyData);
                if (!historyData.getData().isEmpty()) {
                    isTabView = true;
                }
            }

            if (hasAccessReadWithEnable("document_writer")) {
                VendorHistoryTableData historyData = new VendorHistoryTableData();
                historyData.setPosition(6);
                historyData.setData(new ArrayList<>(data.getModules().getDocument_writer()));
                arrayList.add(historyData);
                if (!historyData.getData().isEmpty()) {
                    isTabView = true;
                }
            }

            // The emails section is added without any access check.
            VendorHistoryTableData historyData = new VendorHistoryTableData();
            historyData.setPosition(7);
            historyData.setData(new ArrayList<>(data.getModules().getEmails()));
            arrayList.add(historyData);
            if (!historyData.getData().isEmpty()) {
                isTabView = true;
            }

            if (hasAccessReadWithEnable("projects")) {
                VendorHistoryTableData historyDataProject = new VendorHistoryTableData();
                historyDataProject.setPosition(5);
                historyDataProject.setData(new ArrayList<>(data.getModules().getProjects()));
                arrayList.add(historyDataProject);
                if (!historyDataProject.getData().isEmpty()) {
                    isTabView = true;
                }
            }

            if (hasAccessReadWithEnable("purchase_orders")) {
                VendorHistoryTableData historyDataProject = new VendorHistoryTableData();
                historyDataProject.setPosition(2);
                historyDataProject.setData(new ArrayList<>(data.getModules().getPurchase_orders()));
                arrayList.add(historyDataProject);
                isTabView = true;
            }

            if (hasAccessReadWithEnable("sub_contracts")) {
                VendorHistoryTableData historySubContractData = new VendorHistoryTableData();
                historySubContractData.setPosition(4);
                historySubContractData.setData(new ArrayList<>(data.getModules().getSub_contracts()));
                arrayList.add(historySubContractData);
                isTabView = true;
            }

            // The adapter receives the sections in the order they were added here, with their
            // position numbers unchanged. Nested scrolling is turned off because the table sits
            // inside a scroll view.
            VendorHistoryTableAdapter adapter = new VendorHistoryTableAdapter(arrayList);
            rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));

            rv_history_table_data.setNestedScrollingEnabled(false);
            rv_history_table_data.setAdapter(adapter);
        }

        // History goes right after Access when Access exists (index 2), otherwise right after
        // Details (index 1). With no History content the tab is removed.
        if (isTabView) {
            int tabAddLocation;

            if (!isTabAvailable(bottom_tabs, "History")) {
                if (isTabAvailable(bottom_tabs, "Access")) {
                    tabAddLocation = 2;
                } else {
                    tabAddLocation = 1;
                }

                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), tabAddLocation);
            }
        } else {
            removeTab(bottom_tabs, "History");
        }
    }

    /**
     * Counts the custom fields whose stored form value, after trimming, is non-empty. A value that
     * cannot be read as a string is caught and not counted.
     */
    private void setCustomValue(Employee data) {
        int count = 0;


        if (data.getForm_array() != null) {
            for (int i = 0; i < data.getCustom_field_form_json_decode().size(); i++) {
                if (data.getForm_array().has(((CustomField) data.getCustom_field_form_json_decode().get(i)).getName())) {
                    try {
                        if (!data.getForm_array().get(((CustomField) data.getCustom_field_form_json_decode().get(i)).getName()).getAsString().trim().isEmpty()) {
                            count++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The Custom tab appears only when the user may read custom fields and at least one field
        // has a value.
        if (application.isReadCustomFields() && count != 0) {
            customFieldsView.createCustomFields(data.getCustom_field_form_json_decode(), data.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);

            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // The index is 1 plus one for each of History and Access that is present. For
                // example, with both present Custom is inserted at 3, after Details, Access and
                // History.
                int tabAddLocation = 1;
                if (isTabAvailable(bottom_tabs, "History")) {
                    tabAddLocation = tabAddLocation + 1;
                }
                if (isTabAvailable(bottom_tabs, "Access")) {
                    tabAddLocation = tabAddLocation + 1;
                }
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), tabAddLocation);
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * Writers always see the licenses block and its add button. Readers see the block only when
     * the record has at least one license.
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
        // The list and its card are filled only when licenses exist. When the list is empty the
        // RecyclerView keeps whatever adapter it already had.
        if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {

            InsuranceLicencesAdapter adapter = new InsuranceLicencesAdapter(ContractorPreviewActivity.this, false,
                    new InsuranceLicencesAdapter.OnAction() {
                        @Override
                        public void onClick(Insurance modules, int position) {
                            Intent intent = new Intent(ContractorPreviewActivity.this, AddPolicy.class);
                            intent.putExtra("data", modules);
                            intent.putExtra("directory_id", modules.getId());
                            intent.putExtra("update", true);
                            intent.putExtra("ispreview", true);
                            startActivity(intent);
                        }

                        @Override
                        public void onDelete(Insurance modules, int position) {

                        }
                    });
            rv_licenses.setNestedScrollingEnabled(false);
            rv_licenses.setLayoutManager(new LinearLayoutManager(ContractorPreviewActivity.this));
            rv_licenses.setAdapter(adapter);
            adapter.doRefresh(employee.getLicenses());

            if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
                cv_licenses_data.setVisibility(View.VISIBLE);
            } else {
                cv_licenses_data.setVisibility(View.GONE);
            }
        }
    }

    private void setInsurance() {

        // Insurance follows the same rules as licenses: the add button and block are shown for
        // writers, and the block is shown for readers only when entries exist. Items open in the
        // insurance editor.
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

            InsuranceLicencesAdapter adapter = new InsuranceLicencesAdapter(ContractorPreviewActivity.this, false,
                    new InsuranceLicencesAdapter.OnAction() {
                        @Override
                        public void onClick(Insurance modules, int position) {
                            Intent intent = new Intent(ContractorPreviewActivity.this, AddInsurance.class);
                            intent.putExtra("data", modules);
                            intent.putExtra("directory_id", modules.getId());
                            intent.putExtra("update", true);
                            intent.putExtra("ispreview", true);
                            startActivity(intent);
                        }

                        @Override
                        public void onDelete(Insurance modules, int position) {

                        }
                    });
            rv_insurance.setNestedScrollingEnabled(false);
            rv_insurance.setLayoutManager(new LinearLayoutManager(ContractorPreviewActivity.this));
            rv_insurance.setAdapter(adapter);
            adapter.doRefresh(employee.getInsurance());

            if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
                cv_insurance_data.setVisibility(View.VISIBLE);
            } else {
                cv_insurance_data.setVisibility(View.GONE);
            }
        }
    }

    private void setCommonNotes() {
        // Writers get preview mode with the record id, project id and module set, so notes can be
        // edited from here. Readers get the notes marked non-editable.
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

    private void setAdditionContacts() {
        // Here the write flag is compared with "1" directly. When it is not "1", the contact view
        // switches to preview and the section is hidden unless contacts exist.
        if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
            editAdditionContactView.setPreview();

            if (employee != null && employee.getContacts() != null && !employee.getContacts().isEmpty()) {
                ll_additional_contact.setVisibility(View.VISIBLE);
            } else {
                ll_additional_contact.setVisibility(View.GONE);
            }
        }

        // Registering this activity as listener routes taps in the contact view to
        // onAddContactClick and onItemClick.
        setContactAdapter(employee.getContacts());
        editAdditionContactView.setListener(this);

    }

    public void setContactAdapter(ArrayList<ContactData> contacts) {
        // Public so the contact list can be refilled with a new list without redrawing the rest of
        // the record.
        editAdditionContactView.setData(contacts, true);
    }

    private void setScopeOfService() {
        // Scope-of-service names are resolved against a list cached in ConstantData. An empty or
        // absent cache triggers getGroup, which fills it and then calls setScopeService.
        if (ConstantData.scopeOfService != null && !ConstantData.scopeOfService.isEmpty()) {
            setScopeService();
        } else {
            getGroup();
        }
    }

    private void setScopeService() {
        if (employee.getServices() != null && !employee.getServices().isEmpty()) {
            try {
                String tags[];

                // Service ids are stored as a comma-separated string; a value without a comma is
                // treated as a single id.
                if (employee.getServices().contains(",")) {
                    tags = employee.getServices().split(",");
                } else {
                    tags = new String[]{employee.getServices()};
                }
                StringBuilder tagname = new StringBuilder();

                // Names are joined in the order of the stored ids. For example, ids "3,7" with
                // cached services 3 "Framing" and 7 "Roofing" give "Framing, Roofing". Ids with no
                // match are skipped, and only the cached id is trimmed before the comparison.
                for (String tag : tags) {
                    for (int j = 0; j < ConstantData.scopeOfService.size(); j++) {
                        ServiceData tagCategoryData = ConstantData.scopeOfService.get(j);
                        if (tag.equalsIgnoreCase(tagCategoryData.getService_id().trim())) {
                            if (tagname.length() == 0) {
                                tagname = new StringBuilder(tagCategoryData.getService_name());
                            } else {
                                tagname.append(", ").append(tagCategoryData.getService_name());
                            }
                        }
                    }
                }
                tv_scope_of_service.setText(tagname.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkTextViewEmpty(tv_scope_of_service);
    }

    public void getGroup() {
        // Loads the scope-of-service list for the company. A success flag other than "1" shows the
        // server message; a network failure shows an error. In both cases the field keeps its
        // previous text.
        startprogressdialog();
        Call<ServiceResponce> call = mAPIService.get_services("get_scope_services",
                application.getCompany_id(), application.getUser_id(), "0");
        call.enqueue(new Callback<ServiceResponce>() {
            @Override
            public void onResponse(Call<ServiceResponce> call, Response<ServiceResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The cache is shared across screens, so later previews skip this
                            // request.
                            ConstantData.scopeOfService = response.body().getData();
                            setScopeService();
                        } else {
                            ContractorApplication.showToast(ContractorPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ContractorPreviewActivity.this, t);
            }
        });
    }

    private void setTags() {
        // The display text comes straight from the record's tag names, not from the tag ids.
        tv_tags.setText(employee.getTags_name());
        checkTextViewEmpty(tv_tags);
    }

    public void selectTagUpdate() {
        // Looks up each comma-separated tag id in the cached tag categories and joins the matching
        // names with ", ". The joined names stay in a local builder, and errors are caught.
        try {
            String tags[];

            if (employee.getTags().contains(",")) {
                tags = employee.getTags().split(",");
            } else {
                tags = new String[]{employee.getTags()};
            }

            StringBuilder tagname = new StringBuilder();

            for (String s : tags) {
                for (int j = 0; j < ConstantData.tagCategoryList.size(); j++) {
                    TagCategoryData tagCategoryData = ConstantData.tagCategoryList.get(j);
                    if (tagCategoryData.getTag_id().equalsIgnoreCase(s)) {
                        if (tagname.toString().equalsIgnoreCase("")) {
                            tagname = new StringBuilder(tagCategoryData.getName());
                        } else {
                            tagname.append(", ").append(tagCategoryData.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAccessTab(Employee employee) {
        // The three access flags are checked only when the record's value is exactly "1".
        cb_app_access.setChecked(employee.getApp_access().equals("1"));
        cb_directly_time_card.setChecked(employee.getRedirect_to_timecard().equals("1"));
        cb_costCode.setChecked(employee.getEnable_default_cost_code().equals("1"));

        tv_user_name.setText(employee.getUsername());
        // The password text is kept in the view; the eye toggle below only changes how it is
        // displayed.
        tv_password.setText(employee.getPassword());
        tv_role.setText(employee.getAccess_role());
        tv_assign_projects.setText(employee.getAssigned_project_names());

        tv_last_login.setText("");
        // The time is added only when a date exists. For example, a date with time "10:30" shows
        // "<date> at 10:30", and no date leaves the field empty.
        if (!checkIsEmpty(employee.getLast_logged_in())) {
            tv_last_login.setText(employee.getLast_logged_in());

            if (!checkIsEmpty(employee.getLast_logged_in_time())) {
                tv_last_login.setText(employee.getLast_logged_in() + " at " + employee.getLast_logged_in_time());
            }
        }

        // Every setData call attaches a new listener that replaces the previous one, and it
        // toggles between the two password input types defined above.
        iv_eye_password.setOnClickListener(view -> {
            if (isPasswordVisible(tv_password)) {
                iv_eye_password.setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                enableInputHiddenPassword(tv_password);
            } else {
                iv_eye_password.setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                enableInputVisiblePassword(tv_password);
            }
        });

        checkTextViewEmpty(tv_user_name);
        checkTextViewEmpty(tv_password);
        checkTextViewEmpty(tv_role);
        checkTextViewEmpty(tv_company_roles);
        checkTextViewEmpty(tv_assign_projects);
        checkTextViewEmpty(tv_last_login);


        tv_cost_code.setText("");
        // The cost code is shown only when default cost codes are enabled, with the CSI code in
        // parentheses when present. For example, "Concrete" and "03 30 00" give "Concrete (03 30
        // 00)".
        if (cb_costCode.isChecked()) {
            if (employee.getCost_code_csi_code().isEmpty()) {
                tv_cost_code.setText(employee.getCost_code_name());
            } else {
                tv_cost_code.setText(employee.getCost_code_name() + " (" + employee.getCost_code_csi_code() + ")");
            }
        }
        checkTextViewEmpty(tv_cost_code);


        // The Access tab always goes at index 1, directly after Details, and is removed when app
        // access is not "1".
        if (employee.getApp_access().equals("1")) {
            if (!isTabAvailable(bottom_tabs, "Access")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Access"), 1);
            }
        } else {
            removeTab(bottom_tabs, "Access");
        }
    }

    private void setRoles() {
        // A null role cache triggers getRoles, which fills it and then runs
        // setCompanyAccessModule.
        if (ConstantData.rolesArrayList == null) {
            getRoles();
        } else {
            setCompanyAccessModule();
        }
    }

    private void setCompanyAccessModule() {
        // Uses the first role whose id matches the record's role id. If none matches, the company
        // roles text is left as it was.
        for (int i = 0; i < ConstantData.rolesArrayList.size(); i++) {
            if (ConstantData.rolesArrayList.get(i).getRole_id().equalsIgnoreCase(employee.getRole_id())) {
                setCompanyRolesModule(ConstantData.rolesArrayList.get(i).getAccess_modules());
                break;
            }
        }
    }

    private void setCompanyRolesModule(HashMap<String, AccessModules> access_modules) {
        // Null entries are skipped, and module names are joined with a comma and a line break, so
        // each module appears on its own line in the order sortHashMapByValues returns them.
        HashMap<String, AccessModules> hashMap = sortHashMapByValues(access_modules);

        if (hashMap.size() != 0) {
            StringBuilder moduleAccessName = new StringBuilder();

            for (String name : hashMap.keySet()) {
                AccessModules accessModules = hashMap.get(name);

                if (accessModules != null) {
                    if (moduleAccessName.toString().equalsIgnoreCase("")) {
                        moduleAccessName = new StringBuilder(accessModules.getModule_name());
                    } else {
                        moduleAccessName.append(",\n").append(accessModules.getModule_name());
                    }
                }
            }

            tv_company_roles.setText(moduleAccessName.toString());
        } else {
            tv_company_roles.setText("");
        }
        checkTextViewEmpty(tv_company_roles);
    }



    private boolean isPasswordVisible(CustomTextView textView) {
        // Compares against 145, so any other input type, including the initial one, counts as
        // hidden.
        return textView.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    private void enableInputVisiblePassword(CustomTextView textView) {
        // The typeface is saved and restored because changing the input type of a password
        // variation can reset the font.
        Typeface tempFontType = textView.getTypeface();
        textView.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        textView.setTypeface(tempFontType);
    }

    private void enableInputHiddenPassword(CustomTextView textView) {
        Typeface tempFontType = textView.getTypeface();
        textView.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        textView.setTypeface(tempFontType);
    }

    public void getRoles() {
        // Without a logged-in user no request is sent and the role names stay unresolved.
        if (application.getLoginUser() == null) {
            return;
        }

        startprogressdialog();

        Map<String, String> postParam = new HashMap<>();
        postParam.put("op", "get_role");
        postParam.put("status", "0");
        postParam.put("user_id", application.getLoginUser().getUser_id());
        postParam.put("company_id", application.getLoginUser().getCompany_id());

        new PostRequest(ContractorPreviewActivity.this, postParam, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("success").equals("1")) {
                        // The module list is parsed before the roles because getModuleDisplayName
                        // reads it while each role's access modules are built.
                        ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        JSONArray modules = obj.getJSONArray("modules");
                        for (int i = 0; i < modules.length(); i++) {
                            JSONObject moduleObj = modules.getJSONObject(i);
                            AccessModuleModel data = new AccessModuleModel();
                            data.setModule_id(moduleObj.getString("module_id"));
                            data.setModule_name(moduleObj.getString("module_name"));
                            data.setDisplay_name(moduleObj.getString("display_name"));
                            ConstantData.rolesAccessModulesArrayList.add(data);
                        }

                        // The role cache is replaced wholesale, and all screens that read
                        // ConstantData.rolesArrayList see the new list.
                        ConstantData.rolesArrayList = new ArrayList<>();
                        JSONArray jsonArray = obj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject respObj = jsonArray.getJSONObject(i);
                            RoleModel roleModel = new RoleModel();
                            roleModel.setRole_id(respObj.getString("role_id"));
                            roleModel.setRole_name(respObj.getString("role_name"));
                            roleModel.setRole_note(respObj.getString("role_note"));
                            roleModel.setAdmin_id(respObj.getString("admin_id"));
                            roleModel.setUser_id(respObj.getString("user_id"));
                            roleModel.setCompany_id(respObj.getString("company_id"));
                            roleModel.setDate_added(respObj.getString("date_added"));
                            roleModel.setDate_modified(respObj.getString("date_modified"));
                            roleModel.set_deleted(respObj.getString("is_deleted"));
                            roleModel.setRole_parent_id(respObj.getString("role_parent_id"));
                            roleModel.setDemo_parent_role_id(respObj.getString("demo_parent_role_id"));
                            roleModel.setDemo_data(respObj.getString("demo_data"));
                            roleModel.setPrimary_role_access(respObj.getString("primary_role_access"));
                            roleModel.setAllow_delete_items(respObj.getString("allow_delete_items"));
                            roleModel.setStatus(respObj.getString("status"));
                            roleModel.setAssigned_role(respObj.getString("assigned_role"));

                            // A LinkedHashMap keeps the modules in the JSON key order. A parse
                            // error inside one role's modules is caught, so that role keeps the
                            // modules read before the error and the remaining roles still load.
                            LinkedHashMap<String, AccessModules> access_modules = new LinkedHashMap<>();
                            try {
                                JSONObject accessModule = respObj.getJSONObject("access_modules");
                                Iterator<String> iterator = accessModule.keys();

                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONObject accessmodulesobject = accessModule.getJSONObject(key);
                                    AccessModules accessModules = new AccessModules();
                                    accessModules.setAccess_id(accessmodulesobject.getString("access_id"));
                                    accessModules.setRole_id(accessmodulesobject.getString("role_id"));
                                    accessModules.setCan_write(accessmodulesobject.getString("can_write"));
                                    accessModules.setCan_read(accessmodulesobject.getString("can_read"));
                                    accessModules.setAccess_to_all_data(accessmodulesobject.getString("access_to_all_data"));
                                    accessModules.setAllow_modify_timecard(accessmodulesobject.getString("allow_modify_timecard"));
                                    accessModules.setAllow_view_all_activities(accessmodulesobject.getString("allow_view_all_activities"));
                                    accessModules.setPrompt_generate_daily_log(accessmodulesobject.getString("prompt_generate_daily_log"));
                                    accessModules.setModule_id(accessmodulesobject.getString("module_id"));
                                    accessModules.setModule_name(accessmodulesobject.getString("module_name"));
                                    // A module id missing from the module list gets an empty
                                    // display name.
                                    accessModules.setDisplay_name(getModuleDisplayName(accessModules.getModule_id()));
                                    access_modules.put(key, accessModules);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            roleModel.setAccess_modules(access_modules);
                            ConstantData.rolesArrayList.add(roleModel);
                        }
                        // The display is updated only after the whole cache is built. A success
                        // flag other than "1" or a parse error leaves the text unchanged, and a
                        // failure only stops the progress dialog.
                        setCompanyAccessModule();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
            }
        }).execute();
    }

    private String getModuleDisplayName(String module_id) {
        // Linear search by module id, returning the first match.
        for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(module_id)) {
                return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }


    public void getDetails() {
        // Requests the full record for this directory id on behalf of the logged-in user and
        // company. An unsuccessful HTTP response or an empty body just stops the progress dialog.
        startprogressdialog();
        Call<EmployeeDetails> call =
                mAPIService.get_directory_detail("get_directory_detail",
                        employee.getUser_id(),
                        loginUserData.getUser_id(),
                        loginUserData.getCompany_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {

                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The server record replaces the cached one, then the screen is
                            // redrawn. Custom fields are redrawn again after their definitions
                            // load, and role names are resolved for the new role id.
                            employee = response.body().getData();

                            setData(employee);
                            ApiCallHandler.getInstance().initCallForCustomFields(ContractorPreviewActivity.this, true, () -> setCustomValue(employee));
                            setRoles();
                        } else {

                            // A success flag other than "1" shows the server message and closes
                            // the screen.
                            ContractorApplication.showToast(ContractorPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ContractorPreviewActivity.this, t);
            }
        });
    }

    @Override
    public void onClick(ActionView actionView) {
        // Archiving is refused for the main contact (app access "1" with role_parent_id "1") and
        // for the logged-in user's own record. Active records (is_deleted "0") ask for
        // confirmation; archived ones are reactivated immediately with status "0".
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (employee.getApp_access().equalsIgnoreCase("1") && employee.getRole_parent_id().equalsIgnoreCase("1")) {

                ContractorApplication.showToast(ContractorPreviewActivity.this, "Please contact support to change the main contact.", false);

            } else if (application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                ContractorApplication.showToast(ContractorPreviewActivity.this, "You are not allowed to archive yourself", false);
            } else {

                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    DialogHandler.showArchiveItemDialog(ContractorPreviewActivity.this, new DialogHandler.DialogClickListener() {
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
            }
        } else if (actionView.getId() == ActionView.ActionId.save_to_device.getId()) {
            // Hands the current record to saveToDevice with no extra argument.
            saveToDevice(this, employee, null);
        } else if (actionView.getId() == ActionView.ActionId.convert_to_vendor.getId()) {
            // The conversion screen gets the directory id and fixed source and target type codes.
            // Its result comes back with request code 220.
            Intent intent = new Intent(this, ConvertDirectaryActivity.class);
            try {
                intent.putExtra("directory_id", employee.getUser_id());
                intent.putExtra("target_type", "22");
                intent.putExtra("source_type", "4");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 220);
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Delete applies the same main-contact rule as archive. Otherwise the delete screen is
            // opened for this directory record with request code 210.
            if (employee.getApp_access().equalsIgnoreCase("1") &&
                    employee.getRole_parent_id().equalsIgnoreCase("1")) {
                ContractorApplication.showToast(ContractorPreviewActivity.this,
                        "Please contact support to change the main contact.",
                        false);
            } else {
                Intent intent = new Intent(this, DeleteRecordActivity.class);
                try {
                    intent.putExtra("modualkey", "directories");
                    intent.putExtra("key", employee.getUser_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 210);
            }
        } else if (actionView.getId()== ActionView.ActionId.share_link.getId()) {
            // Builds a share link for this record using the directories module key and the
            // manage_directory.php page.
            CommonApisCalls.generateShareLink(ContractorPreviewActivity.this,
                    "directories",
                    "manage_directory.php",
                    employee.getUser_id());
        }
    }

    private ArrayList<ActionView> getActionMenu() {
        // Starts from the contractor action list and adjusts each item before returning it, so the
        // sheet reflects the current user and record.
        ArrayList<ActionView> actionViewList = new ArrayList<>();

        ArrayList<ActionView> menuList = ActionView.getActionList(ActionView.ModuleClass.contractor);

        Modules modulesVendors = getMenuModule("vendors");

        for (int i = 0; i < menuList.size(); i++) {
            ActionView actionView = menuList.get(i);

            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is shown only when the logged-in user's main-admin flag is "1".
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.convert_to_vendor.getId()) {
                // Converting to a vendor needs write access to the vendors module.
                actionView.setVisible(!checkIdIsEmpty(modulesVendors.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The archive label follows the current status: active records offer archiving,
                // archived ones offer reactivation.
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            actionViewList.add(actionView);
        }
        return actionViewList;
    }

    public void ChangeActiveToAchive(String status) {
        // On success the local is_deleted flag is flipped rather than reloaded, so the next action
        // menu shows the other label. The directory list is refreshed, and any error from that
        // refresh is caught.
        CommonApisCalls.ChangeActiveToAchieve(ContractorPreviewActivity.this, employee.getUser_id(), menuModule.getModule_key(), status, new CommonApisCalls.DefaultResponseListener() {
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

        // Every result goes to the attachment view first, so uploads finish and update the
        // record's file list whatever request code was used.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_fileDataArrayList) {
                if (employee != null) {
                    employee.setAws_files(aws_fileDataArrayList);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // After a saved edit the editor leaves the updated record in the shared model
                // slot, and it is drawn without a new request. If that record is missing or the
                // save flag is absent, getDetails reloads from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof Employee) {
                    Employee vendors = (Employee) application.getModelType();

                    if (vendors != null) {
                        isDataUpdate = true;
                        employee = vendors;

                        setData(employee);

                        // The editor can send back a tab name to select after the redraw, so the
                        // user returns to the panel they edited.
                        if (data.hasExtra("Tab")) {
                            String tabName = data.getStringExtra("Tab");

                            try {
                                TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName));
                                Objects.requireNonNull(tab).select();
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
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled edit keeps the data but can still move the selection to the tab named by
            // the editor.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.hasExtra("Tab")) {
                    String tabName = data.getStringExtra("Tab");

                    try {
                        TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName));
                        Objects.requireNonNull(tab).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Result code 10 after delete (210) or conversion (220) means the record changed. The list
        // is refreshed and this screen closes with result 71.
        if (requestCode == 210) {
            if (resultCode == 10) {
                isDataUpdate = true;
                try {
                    ConstantData.directoryFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBackPressed();
            }
        }

        // Contact add and edit both use request code 3; result code 3 reloads the whole record to
        // pick up the contacts.
        if (requestCode == 3) {
            if (resultCode == 3) {
                getDetails();
            }
        }

        if (requestCode == 220) {
            if (resultCode == 10) {
                isDataUpdate = true;
                try {
                    ConstantData.directoryFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBackPressed();
            }
        }
        // Returned notes are applied directly when present; otherwise they are fetched again for a
        // non-empty record id.
        if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notes_data = (ArrayList) data.getSerializableExtra("data");
                if (notes_data != null) {
                    employee.setNotes_data(notes_data);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }
        }
        // Either editor returning RESULT_OK reloads insurance and licenses together, since one
        // response carries both.
        if ((requestCode == 115 || requestCode == 116) && resultCode == Activity.RESULT_OK) {
            getInsuranceLicenses();
        }
    }

    private void getCommonNotes() {
        // Replaces the record's notes with the server's list and redraws the notes section.
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), notes_data -> {
            employee.setNotes_data(notes_data);
            setCommonNotes();
        });
    }

    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("op", "get_directory_licenses");
            params.put("directory_id", employee.getUser_id());
            new PostRequest(this, params, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    stopprogressdialog();
                    // The response is read as EmployeeDetails, but only the insurance and license
                    // lists are copied into the current record; other fields stay untouched.
                    EmployeeDetails data = new Gson().fromJson(response, EmployeeDetails.class);
                    if (data != null && data.getData() != null && data.getSuccess().equalsIgnoreCase("1")) {
                        employee.setInsurance(data.getData().getInsurance());
                        employee.setLicenses(data.getData().getLicenses());
                        setInsurance();
                        setLicenses();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(ContractorPreviewActivity.this, t);
                }
            }).execute();
        } catch (Exception e) {
            // If building or sending the request throws, the progress dialog is closed here
            // because neither callback will run.
            stopprogressdialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 71 tells the caller the record changed. Without a change, finish() leaves
        // the result as the activity default.
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }

    @Override
    public void onAddContactClick() {
        if (employee != null) {
            // Adding a contact passes the parent directory id and uses request code 3, which
            // reloads details when it returns with result 3.
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onItemClick(ContactData contactsBean, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;

            if (employee != null) {
                Intent intent = new Intent(this, AdditionalContactActivity.class);
                // Existing contacts open with their own contact id. When the user cannot write,
                // preview mode is set so the contact screen is read-only.
                intent.putExtra("directory_id", contactsBean.getContact_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
                intent.putExtra("data", contactsBean);
                startActivityForResult(intent, 3);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is dismissed when leaving the screen so it does not stay open over the next
        // activity.
        hideSoftKeyboardRunnable(this);
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // A bill, purchase order or sub contract added anywhere in the app reloads this record, so
        // the History tab picks up the new item.
        if (event.getType().equalsIgnoreCase("billsADDED")
                || event.getType().equalsIgnoreCase("purchase_ordersADDED")
                || event.getType().equalsIgnoreCase("sub_contractsADDED")) {
            getDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so registration is checked first to avoid registering twice.
        // Because unregistering happens in onDestroy, events still arrive while the screen is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy releases the bus's reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
