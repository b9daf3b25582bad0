/*
 * Shows one lead record, held as an Employee in the application's shared model slot, across up to
 * three bottom tabs: Contact, Sales and Custom. onCreate checks read access on the "leads" module,
 * binds views, and then initViews takes the Employee from application.getModelType(), draws it at
 * once through setData and, when the intent asks for detail, reloads it from the server with
 * getDetails. setData fills every panel and then decides which extra tabs exist, based on what the
 * Sales and Custom sections ended up showing. Toolbar, action-sheet and row taps launch other
 * screens with request codes, and onActivityResult matches each code to a reload of details,
 * activities or notes, or to closing the screen. The inherited isBaseOpen flag is set before most
 * launches, so a second tap does not open a second screen.
 */
package com.torvenor.directory;

import android.app.Activity;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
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
import com.torvenor.dialog_activity.Add_activity_leads;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.ConvertDirectaryActivity;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives action-sheet picks through onClick(ActionView) and additional-contact taps through the
 * EditAdditionContactView callbacks. Every panel reads from the single employee field, so any
 * refresh must replace that field before it redraws.
 */
public class LeadPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {

    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.tv_company_name)
    CustomTextView tv_company_name;
    @BindView(R.id.tv_opportunity_name)
    CustomTextView tv_opportunity_name;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_cell)
    CustomTextView tv_cell;
    @BindView(R.id.tv_fax)
    CustomTextView tv_fax;
    @BindView(R.id.tv_email)
    CustomTextView tv_email;

    /**
     * Holds the bounce message, which is visible only when the record's email_bounce_status is "1"
     * and an email exists.
     */
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;


    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.tv_referred_by)
    CustomTextView tv_referred_by;
    @BindView(R.id.tv_access_gate_code)
    CustomTextView tv_access_gate_code;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.emailBtn)
    AppCompatImageView emailBtn;
    @BindView(R.id.mapBtn)
    AppCompatImageView mapBtn;
    @BindView(R.id.PhoneBtn)
    AppCompatImageView PhoneBtn;
    @BindView(R.id.textBtn)
    AppCompatImageView textBtn;
    @BindView(R.id.cellBtn)
    AppCompatImageView cellBtn;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.tv_estimate)
    CustomTextView tv_estimate;
    @BindView(R.id.tv_opportunities)
    CustomTextView tv_opportunities;
    @BindView(R.id.tv_quality)
    CustomTextView tv_quality;
    @BindView(R.id.tv_sales_date)
    CustomTextView tv_sales_date;
    @BindView(R.id.tv_referral_source)
    CustomTextView tv_referral_source;
    @BindView(R.id.iv_add_new_act)
    AppCompatImageView iv_add_new_act;
    @BindView(R.id.tv_stage)
    CustomTextView tv_stage;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;
    @BindView(R.id.tv_lead_value)
    CustomTextView tv_lead_value;
    @BindView(R.id.tv_ext)
    CustomTextView tv_ext;
    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;
    @BindView(R.id.tv_tags)
    CustomTextView tv_tags;
    @BindView(R.id.tv_project_address)
    CustomTextView tv_project_address;
    @BindView(R.id.tv_project_type)
    CustomTextView tv_project_type;
    @BindView(R.id.tv_last_contacted)
    CustomTextView tv_last_contacted;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tvActivityTitleLabel)
    CustomTextView tvActivityTitleLabel;
    @BindView(R.id.ll_bottom_button)
    LinearLayout ll_bottom_button;
    /**
     * Filled by createCustomFields only when at least one custom field has a non-blank value.
     */
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    /**
     * Assigned in initViews, so getDetails and getActivity must not run before initViews.
     */
    private APIService mAPIService;
    User loginUserData;
    /**
     * The record on screen. getDetails and a saved edit replace it, and the callbacks for
     * archiving, attachments, notes and activities change it in place.
     */
    Employee employee;
    /**
     * Permissions of the "leads" module. Its read flag gates onCreate, and its write flag switches
     * notes, attachments, contacts and activities between editable and read-only.
     */
    Modules menuModule;
    LanguageHelper languageHelper;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_sales_tab)
    LinearLayout ll_sales_tab;
    @BindView(R.id.ll_contact_tab)
    LinearLayout ll_contact_tab;

    @BindView(R.id.rv_sales_avt)
    RecyclerView rv_sales_avt;
    @BindView(R.id.cv_sale_activity)
    CardView cv_sale_activity;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    @BindView(R.id.ll_sales_details)
    LinearLayout ll_sales_details;

    @BindView(R.id.ll_sale_activity)
    LinearLayout ll_sale_activity;

    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_additional_contact)
    LinearLayout ll_additional_contact;
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    /**
     * Request code for the edit screen. onActivityResult checks the literal 100, so both must stay
     * equal.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    /**
     * The order matters here: menuModule and languageHelper must exist before setToolbar and
     * initViews read them, and the tabs must be built before the "Tab" extra can select one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The read check runs before setContentView, so a user without read access never inflates
        // the layout. The screen finishes and returns at once.
        menuModule = application.getModule("leads");
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_lead_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());
        setToolbar();
        initViews();
        setListeners();

        try {
            // Selects the tab whose tag matches the string extra, for example "Sales". An unknown
            // name makes getTabAt return null, and requireNonNull then throws inside the inner
            // catch, so the Contact tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");
                try {
                    TabLayout.Tab tabPos = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                    Objects.requireNonNull(tabPos).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Hides the tabs while the soft keyboard is open. When it closes, the tabs come back only
        // if setData stored tag 1, meaning they were visible before. The 15 ms post lets the
        // layout settle after the keyboard closes.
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
     * Looks up the toolbar views again by id, although ButterKnife has already bound them, and
     * wires edit, action-sheet and back buttons.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_lead));
        // Puts the current employee back in the shared model slot before the editor opens. It also
        // maps the selected tab to an index, so the editor can start on the matching section.
        iv_action_edit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    application.setModelType(employee);
                    // Sales maps to 1, Custom to 3, and Contact or any failure to 0. For example,
                    // with the Custom tab selected the editor gets Tab = 3.
                    int selectedTab = 0;
                    try {
                        Object tag = Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
                        if (Objects.requireNonNull(tag).equals("Sales")) {
                            selectedTab = 1;
                        } else {
                            tag = Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
                            if (Objects.requireNonNull(tag).equals("Custom")) {
                                selectedTab = 3;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent i = new Intent(LeadPreviewActivity.this, EditLeadActivity.class);
                    i.putExtra("Tab", selectedTab);
                    i.putExtra("IsFromPreview", true);
                    // The result comes back with request code 100. onActivityResult either redraws
                    // from the model slot or refetches.
                    startActivityForResult(i, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The sheet is built from getActionMenu at tap time, so archive labels and visibility
        // follow the record's current state. Picks arrive in onClick(ActionView).
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        textBtn.setEnabled(true);
    }

    /**
     * Without an Employee in the model slot the screen cannot show anything and finishes.
     * Otherwise it shows the Contact panel, adds the Contact tab, applies the no-write
     * restrictions and draws the record.
     */
    private void initViews() {
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        } else {
            finish();
            return;
        }
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        tvActivityTitleLabel.setText(languageHelper.getStringFromString("Subject"));
        onDetailTabSelected();
        initTabViews();
        try {
            // Without write access the action buttons are hidden and a notice shows. The short
            // message is used when the user has company access, and the long one when that flag is
            // empty.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_company_access())) {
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
        // getDetails is asynchronous, so setData below first draws the data that came in. The
        // server copy redraws everything when it arrives.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        }
        setData(employee);
    }

    /**
     * Only the Contact tab is created here. setCustomValue later inserts Sales and Custom at fixed
     * positions.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Contact"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab must carry a tag. requireNonNull throws on a tab without one, and the
                // tags "Contact", "Sales" and "Custom" choose which panel is shown.
                if (Objects.requireNonNull(tab.getTag()).equals("Contact")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Sales")) {
                    onSalesTabClick();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
                    onCustomTabClick();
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

    private void setListeners() {
        // The email icon depends on the separate "send_email" module's write flag, not on the
        // leads module.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            iv_email.setVisibility(View.GONE);
        }
        iv_email.setOnClickListener(view -> mailTo(employee));
        tv_email.setOnClickListener(v -> emailBtn.performClick());
        // Opens the add-activity screen with request code 200. A result of 200 updates the
        // last-contacted date and reloads the activity list.
        iv_add_new_act.setOnClickListener(v -> {
            if (employee != null && !isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(LeadPreviewActivity.this);
                Intent addActivity = new Intent(LeadPreviewActivity.this, Add_activity_leads.class);
                addActivity.putExtra("directory_id", employee.getUser_id());
                addActivity.putExtra("directory_type", getTypeId("lead"));
                addActivity.putExtra("from", "lead");
                startActivityForResult(addActivity, 200);
            }
        });
        // Wraps the profile picture in a single ImageSelect and places it in the shared static
        // list imageSelectArrayListZoom before opening the zoom screen without edit mode. Files
        // whose extension is not an image are flagged as files.
        profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData aws_fileData = new AWS_FileData();
                String ext = ConstantData.getExtension(employee.getImage());
                if (ConstantData.isImage(ext)) {
                    imageSelect.setFiles(false);
                } else {
                    imageSelect.setFiles(true);
                }
                imageSelect.setDeleted(false);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setImageData(aws_fileData);
                imageSelect.setExtention(ext);
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);
                Intent intent = new Intent(LeadPreviewActivity.this, ZoomFilesPhotoActivty.class);
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });
        ll_bottom_button.setVisibility(View.VISIBLE);

        // Click and long click on the phone and cell buttons both call the same redirect with the
        // stored number.
        PhoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone(LeadPreviewActivity.this, view, employee.getPhone()));

        cellBtn.setOnClickListener(view -> ContractorApplication.redirectToCell(LeadPreviewActivity.this, view, employee.getCell()));

        emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(LeadPreviewActivity.this, employee.getEmail());
            }
        });
        PhoneBtn.setOnLongClickListener(view -> {
            ContractorApplication.redirectToPhone(LeadPreviewActivity.this, view, employee.getPhone());
            return false;
        });
        cellBtn.setOnLongClickListener(view -> {
            ContractorApplication.redirectToCell(LeadPreviewActivity.this, view, employee.getCell());
            return false;
        });

        mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContractorApplication.redirectToMap(LeadPreviewActivity.this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip());
            }
        });

        // Uses the primary phone when present and falls back to the cell number. If both are
        // empty, an empty number is passed on.
        textBtn.setOnClickListener(view -> {
            String primaryPhone = employee.getPhone();
            String cell = employee.getCell();
            if (primaryPhone.isEmpty()) {
                primaryPhone = cell;
            }
            ContractorApplication.redirectToMessage(LeadPreviewActivity.this, view, primaryPhone);
        });
        // Needs read access to estimates. It hands the lead to the main screen with a JSON filter
        // of customer id and display names, closes any open notification screen, and finishes with
        // result code 79.
        tv_estimate.setOnClickListener(v -> {
            try {
                if (hasAccessRead("estimates")) {
                    MainActivity estimatesActivity = (MainActivity) MainActivity.finalContex;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("customer", employee.getUser_id());
                    jsonObject.put("customer_names", employee.getDisplay_name());
                    estimatesActivity.additionalItemCustomer(employee, "estimates", 19, jsonObject);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(LeadPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Estimate"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same hand-off as the estimate link, but for the opportunities module with its own
        // numeric argument. Without access it shows the access toast with "Opportunity".
        tv_opportunities.setOnClickListener(v -> {
            try {
                if (hasAccessRead("opportunities")) {
                    MainActivity estimatesActivity = (MainActivity) MainActivity.finalContex;

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("customer", employee.getUser_id());
                    jsonObject.put("customer_names", employee.getDisplay_name());
                    estimatesActivity.additionalItemCustomer(employee, "opportunities", 88, jsonObject);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(LeadPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Opportunity"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The favorite box is also disabled and hidden in setContactFileTabDetails, so this
        // listener only closes the keyboard.
        cb_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(LeadPreviewActivity.this);
            }
        });
    }



    /**
     * Clears a placeholder avatar URL containing "user_avtar", so setContactFileTabDetails hides
     * the picture instead of loading it.
     */
    private void setData(Employee employee) {
        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }
        // Tabs start hidden. setSalesTab must run before setCustomValue, because setCustomValue
        // reads the visibility that setSalesTab gave the sales sections when it decides which tabs
        // exist.
        bottom_tabs.setVisibility(View.GONE);
        setContactFileTabDetails();
        setSalesTab();
        setCustomValue(employee);
        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));

        // Only the Contact tab means a count of 1, so the tab bar stays hidden. Any Sales or
        // Custom tab shows it.
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        }

        // Tag 1 or 0 records whether the tabs should come back after the keyboard closes.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    private void setSalesTab() {
        tv_project_type.setText(employee.getLead_project_name());
        tv_sales_date.setText(employee.getEstimate_sales_date());

        // "5" and "1" get descriptive labels, "0" counts as no quality and shows empty, and any
        // other value is shown as it is.
        if (employee.getQuality().equalsIgnoreCase("5")) {
            tv_quality.setText("5 (Likely to Purchase)");
        } else if (employee.getQuality().equalsIgnoreCase("1")) {
            tv_quality.setText("1 (Not Likely to Purchase)");
        } else if (employee.getQuality().equalsIgnoreCase("0")) {
            tv_quality.setText("");
        } else {
            tv_quality.setText(employee.getQuality());
        }

        tv_stage.setText(employee.getStage_name());

        // The stored lead value is divided by 100 before display. For example, "150000" becomes
        // 1500.0, which is rounded, formatted and prefixed with the currency sign. Text that does
        // not parse stays 0, and zero or negative values show nothing.
        double value_field = 0;
        try {
            value_field = Double.parseDouble(employee.getLead_value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        value_field = value_field / 100.0;
        String value;
        if (value_field > 0) {
            String tempValue = "";
            try {
                tempValue = getRoundedValue(value_field);
                tempValue = CustomNumberFormat.formatValue(tempValue);
                value = this.currentCurrencySign + tempValue;
            } catch (Exception e) {
                e.printStackTrace();
                value = "";
            }
        } else {
            value = "";
        }
        tv_lead_value.setText(value);
        tv_referral_source.setText(employee.getReferral_source_name());

        tv_assign_to.setText(employee.getAssigned_to_name());
        tv_last_contacted.setText(employee.getLast_contacted());
        tv_project_address.setText(getProjectAddress(employee));

        // The sales details block is hidden only when every listed field is empty. Its visibility
        // later feeds setCustomValue's decision on whether a Sales tab is needed.
        if (checkIsEmpty(tv_project_type) && checkIsEmpty(tv_sales_date) && checkIsEmpty(tv_quality) && checkIsEmpty(tv_stage) && checkIsEmpty(tv_lead_value) && checkIsEmpty(tv_referral_source) && checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_lead_value) && checkIsEmpty(tv_last_contacted) && checkIsEmpty(tv_project_address)) {
            ll_sales_details.setVisibility(View.GONE);
        } else {
            ll_sales_details.setVisibility(View.VISIBLE);
        }

        setActivityAdapter();

        checkTextViewEmpty(tv_project_type);
        checkTextViewEmpty(tv_project_address);
        checkTextViewEmpty(tv_sales_date);
        checkTextViewEmpty(tv_quality);
        checkTextViewEmpty(tv_stage);
        checkTextViewEmpty(tv_lead_value);
        checkTextViewEmpty(tv_referral_source);
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_last_contacted);
    }

    /**
     * Writers always see the activity section with its add button. Read-only users see the section
     * only when activities exist. The list card and adapter are built only for a non-empty list,
     * and the adapter is rebuilt on every call, including after getActivity.
     */
    public void setActivityAdapter() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            ll_sale_activity.setVisibility(View.VISIBLE);
            iv_add_new_act.setVisibility(View.VISIBLE);
        } else {
            iv_add_new_act.setVisibility(View.GONE);
            if (employee.getActivity() != null && !employee.getActivity().isEmpty()) {
                ll_sale_activity.setVisibility(View.VISIBLE);
            } else {
                ll_sale_activity.setVisibility(View.GONE);
            }
        }
        if (employee.getActivity() != null && !employee.getActivity().isEmpty()) {
            cv_sale_activity.setVisibility(View.VISIBLE);
            // A row tap looks up the activity by position in employee's list at tap time and opens
            // it in editActivity.
            SalesActivitiesAdapter activity_adp = new SalesActivitiesAdapter(LeadPreviewActivity.this, employee.getActivity(), (view, position) -> editActivity(employee.getActivity().get(position)));
            rv_sales_avt.setLayoutManager(new LinearLayoutManager(LeadPreviewActivity.this, LinearLayoutManager.VERTICAL, false));
            rv_sales_avt.setNestedScrollingEnabled(false);
            rv_sales_avt.setAdapter(activity_adp);
        } else {
            cv_sale_activity.setVisibility(View.GONE);
        }
    }

    /**
     * Counts custom data only when reading custom fields is allowed and a form array exists. A
     * field counts if its name is a key in form_array with a non-blank string value.
     */
    private void setCustomValue(Employee employee) {
        boolean hasCustomValue = false;
        if (application.isReadCustomFields() && employee.getForm_array() != null) {
            for (int k = 0; k < employee.getCustom_field_form_json_decode().size(); k++) {
                if (employee.getForm_array().has(employee.getCustom_field_form_json_decode().get(k).getName())) {
                    try {
                        // A value that cannot be read as a string throws. The exception is caught,
                        // and that field does not count.
                        if (!employee.getForm_array().get(employee.getCustom_field_form_json_decode().get(k).getName()).getAsString().trim().isEmpty()) {
                            hasCustomValue = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Sales goes at index 1. Custom goes at 2 when Sales exists, otherwise at 1. For example,
        // a lead with no sales data but one filled custom field ends up with the tabs Contact and
        // Custom.
        if (ll_sales_details.getVisibility() == View.VISIBLE || ll_sale_activity.getVisibility() == View.VISIBLE || hasCustomValue) {
            bottom_tabs.setVisibility(View.VISIBLE);
            if (ll_sales_details.getVisibility() == View.VISIBLE || ll_sale_activity.getVisibility() == View.VISIBLE) {
                if (!isTabAvailable(bottom_tabs, "Sales")) {
                    bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Sales"), 1);
                }
            } else {
                removeTab(bottom_tabs, "Sales");
            }

            if (hasCustomValue) {
                if (!isTabAvailable(bottom_tabs, "Custom")) {
                    if (isTabAvailable(bottom_tabs, "Sales")) {
                        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 2);
                    } else {
                        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 1);
                    }
                }
            } else {
                removeTab(bottom_tabs, "Custom");
            }
            if (hasCustomValue) {
                customFieldsView.setVisibility(View.VISIBLE);
                customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);
            }
        } else {
            removeTab(bottom_tabs, "Sales");
            removeTab(bottom_tabs, "Custom");
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the record id, project id and module only in the editable branch. The read-only
     * branch just lists the notes.
     */
    private void setCommonNotes() {
        // Users with write access get the editable preview, others a read-only list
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
     * Opens an existing activity in update and preview mode with the LeadsActivity passed as
     * "data". It uses startActivity rather than a result request, so no onActivityResult branch
     * runs afterwards.
     */
    public void editActivity(LeadsActivity leadsActivity) {
        Intent addActivity = new Intent(LeadPreviewActivity.this, Add_activity_leads.class);
        addActivity.putExtra("directory_id", employee.getUser_id());
        addActivity.putExtra("id", leadsActivity.getLeads_activity_id());
        addActivity.putExtra("directory_type", getTypeId("lead"));
        addActivity.putExtra("update", true);
        addActivity.putExtra("preview", true);
        addActivity.putExtra("from", "lead");
        addActivity.putExtra("data", leadsActivity);
        startActivity(addActivity);
    }

    private void setContactFileTabDetails() {
        // The picture is shown only for a non-empty URL containing "https". Otherwise its
        // container is hidden.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            rl_profile_pic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        } else {
            rl_profile_pic.setVisibility(View.GONE);
        }

        tv_company_name.setText(employee.getCompany_name());
        tv_opportunity_name.setText(employee.getOpportunity_name());
        tv_name.setText(employee.getFirst_name() + " " + employee.getLast_name());
        tv_phone.setText(employee.getPhone());

        // Appends the extension only when both phone and extension are non-empty. For example,
        // "555-0100" with extension "12" shows "555-0100 Ext. 12".
        if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
            String phone = employee.getPhone() + " Ext. " + employee.getPhone_ext();
            tv_phone.setText(phone);
        }
        tv_cell.setText(employee.getCell());
        tv_title.setText(employee.getTitle());
        tv_fax.setText(employee.getFax());


        // An empty email hides the whole email row, including the bounce notice.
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
        tv_referred_by.setText(employee.getRefered_by());
        tv_access_gate_code.setText(employee.getAccess_code());
        setCommonNotes();
        setTags();

        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_opportunity_name);
        checkTextViewEmpty(tv_name);
        checkTextViewEmpty(tv_phone);
        checkTextViewEmpty(tv_ext);
        checkTextViewEmpty(tv_cell);
        checkTextViewEmpty(tv_title);
        checkTextViewEmpty(tv_fax);
        checkTextViewEmpty(tv_address);
        checkTextViewEmpty(tv_referred_by);
        checkTextViewEmpty(tv_access_gate_code);

        setAdditionContacts();

        // The favorite state is set, but the box is then disabled and hidden, so it is never shown
        // on this screen.
        cb_favorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        cb_favorite.setEnabled(false);
        cb_favorite.setVisibility(View.GONE);

        float rating;
        // The rating string must hold a whole number for Integer.parseInt. An empty rating shows
        // as 0 stars.
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        } else {
            rating = 0;
        }
        simpleRatingBar.setRating(rating);
        simpleRatingBar.setEnabled(false);


        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setPrimary_id(employee.getUser_id());
        // Writers get the editable attachment list, with an empty list when there are no files.
        // Others get the read-only view.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(employee.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(employee.getAws_files());
        }
    }
    /**
     * Compares can_write with "1" directly, rather than using checkIdIsEmpty as the rest of the
     * class does. Non-writers get preview mode, with the section hidden when there are no
     * contacts. For writers the section's visibility is left as it is.
     */
    private void setAdditionContacts() {
        if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
            editAdditionContactView.setPreview();
            if (employee != null && employee.getContacts() != null && !employee.getContacts().isEmpty()) {
                ll_additional_contact.setVisibility(View.VISIBLE);
            } else {
                ll_additional_contact.setVisibility(View.GONE);
            }
        }
        setContactAdapter(employee.getContacts());
        editAdditionContactView.setListener(this);
    }

    public void setContactAdapter(ArrayList<ContactData> list) {
        editAdditionContactView.setData(list, true);

    }
    private void setTags() {
        tv_tags.setText(employee.getTags_name());
        checkTextViewEmpty(tv_tags);
    }

    /**
     * Fetches the full record by id, along with the user and company ids. On success "1" it
     * replaces employee and redraws. It then loads the custom field definitions and reruns
     * setCustomValue once they arrive, so the Custom tab reflects the latest definitions.
     */
    public void getDetails() {
        startprogressdialog();
        Call<EmployeeDetails> call = mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                // An HTTP error or an empty body only stops the progress dialog and keeps the data
                // shown so far.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);

                        ApiCallHandler.getInstance().initCallForCustomFields(LeadPreviewActivity.this, true, () ->
                                setCustomValue(employee));
                    } else {
                        // Any other success value shows the server message and closes the screen.
                        ContractorApplication.showToast(LeadPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(LeadPreviewActivity.this, t);
            }
        });
    }

    /**
     * Archiving an active record ("0") asks for confirmation and sends "1". Restoring an archived
     * record sends "0" with no dialog. Delete uses request code 210 and convert uses 220, and for
     * both a result of 10 closes this screen.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(LeadPreviewActivity.this, new DialogHandler.DialogClickListener() {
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
        } else if (actionView.getId() == ActionView.ActionId.save_to_device.getId()) {
            saveToDevice(this, employee, null);
        } else if (actionView.getId() == ActionView.ActionId.convert_to_customer.getId()) {
            ConvertCustumerDialog();
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "directories");
                intent.putExtra("key", employee.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, "directories", "manage_directory.php", employee.getUser_id());
        } else if (actionView.getId() == ActionView.ActionId.create_an_estimate.getId()) {
            generateEstimate();
        }
    }

    /**
     * The local menuModule here is the "customers" module and shadows the leads field. Delete is
     * shown only to the main admin user, convert needs write access on customers, and estimate
     * needs write access on estimates.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> modules = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.lead);
        Modules menuModule = getMenuModule("customers");
        Modules estimate_menuModule = getMenuModule("estimates");
        for (int i = 0; i < actionViews.size(); i++) {
            ActionView module = actionViews.get(i);
            if (module.getId() == ActionView.ActionId.delete.getId()) {
                module.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (module.getId() == ActionView.ActionId.convert_to_customer.getId()) {
                module.setVisible(!checkIdIsEmpty(menuModule.getCan_write()));
            }
            if (module.getId() == ActionView.ActionId.create_an_estimate.getId()) {
                module.setVisible(!checkIdIsEmpty(estimate_menuModule.getCan_write()));
            }
            // The label follows is_deleted, which ChangeActiveToAchive flips, so the next time the
            // sheet opens it offers the other direction.
            if (module.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    module.setActionName("Archive This Item");
                } else {
                    module.setActionName("Change Status to Active");
                }
            }
            modules.add(module);
        }
        return modules;
    }

    /**
     * On success the callback flips the local is_deleted flag, whichever value was sent, and
     * refreshes the directory list. Any exception from that refresh is caught and ignored.
     */
    public void ChangeActiveToAchive(String canDelete) {
        String module_name = menuModule.getModule_key();
        CommonApisCalls.ChangeActiveToAchieve(LeadPreviewActivity.this, employee.getUser_id(), module_name, canDelete, unused -> {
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
        });
    }

    /**
     * Asks the server to create an estimate from this lead, then opens that estimate's preview.
     */
    private void generateEstimate() {
        Map params = new HashMap<>();
        params.put("op", "generate_estimate_from_lead");
        params.put("lead_id", employee.getUser_id());

        PostRequest request = new PostRequest(LeadPreviewActivity.this, params, true, result -> {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // On success "1", the estimate id is always set. The full EstimateData from "data"
                // replaces it when present, and isDetail is true only if that parsing throws. The
                // estimate is put in the shared model slot before the preview opens, and the
                // cached estimate filter and list are cleared.
                if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(LeadPreviewActivity.this, jsonObject.getString("message"), true);
                    final Intent intent = new Intent(LeadPreviewActivity.this, EstimatePreviewActivity.class);
                    EstimateData data = new EstimateData();
                    data.setEstimate_id(jsonObject.getString("estimate_id"));
                    try {
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            data = gson.fromJson(jsonObject.getString("data"), EstimateData.class);
                        }
                        intent.putExtra("isDetail", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent.putExtra("isDetail", true);
                    }
                    application.setModelType(data);
                    startActivity(intent);
                    application.removeFilter("estimates_Filter");
                    application.removeDataList("estimates_List");
                } else if (jsonObject.getString("success").equalsIgnoreCase("2")) {
                    AlartMsgWithTitle(jsonObject.getString("message"));
                } else {
                    ContractorApplication.showToast(LeadPreviewActivity.this, jsonObject.getString("message"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        request.execute();
    }


    /**
     * The attachment view sees every result first, so it can handle its own pick-and-upload
     * requests. A successful upload replaces employee's file list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileDataArrayList) {
                if (employee != null) {
                    employee.setAws_files(awsFileDataArrayList);
                }
            }

            @Override
            public void onFailed() {
            }
        });

        if (resultCode == Activity.RESULT_OK) {
            // After a save from the editor, the edited Employee is taken from the model slot and
            // drawn directly, and the returned tab is reselected. A missing flag, or no Employee
            // in the slot, falls back to getDetails.
            if (requestCode == 100) {
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof Employee) {
                        // This local variable shadows the field, and the next lines copy it into
                        // this.employee.
                        Employee employee = (Employee) application.getModelType();
                        if (employee != null) {
                            this.employee = (employee);
                            setData(this.employee);
                            if (data.hasExtra("Tab")) {
                                String tab = data.getStringExtra("Tab");
                                try {
                                    TabLayout.Tab tabPos = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                                    Objects.requireNonNull(tabPos).select();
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
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tabPos = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                    Objects.requireNonNull(tabPos).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Request 3 comes from the additional-contact screen and reloads the whole record.
        // Requests 210 (delete) and 220 (convert) with result 10 refresh the directory list and
        // leave this screen.
        if (requestCode == 3 && resultCode == 3) {
            getDetails();
        } else if (requestCode == 210 && resultCode == 10) {
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        } else if (requestCode == 220 && resultCode == 10) {
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();

            }
            onBackPressed();
        }
        // A notes list returned in "data" is used as it is. Without it, the notes are fetched
        // again, but only when the record has an id.
        if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notesDataArrayList = (ArrayList) data.getSerializableExtra("data");
                if (notesDataArrayList != null) {
                    employee.setNotes_data(notesDataArrayList);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }
        }
        // The last-contacted date is applied only when the extra is present and non-empty. The
        // activity list is then reloaded from the server.
        if (requestCode == 200 && resultCode == 200) {
            try {
                if (data != null && !data.getStringExtra("last_contacted_date").isEmpty()) {
                    tv_last_contacted.setText(data.getStringExtra("last_contacted_date"));
                    checkTextViewEmpty(tv_last_contacted);
                }
                getActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches the notes for this record and module key, stores them on employee and redraws the
     * notes view.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), notesData -> {
            employee.setNotes_data(notesData);
            setCommonNotes();
        });
    }

    /**
     * Reloads only the sales activities, stores them on employee and rebuilds the list. An empty
     * body is ignored, and a non-"1" success shows the server message.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            Call<LeadSalesActivityResponse> call = mAPIService.get_lead_Activity("get_lead_activity", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id());
            call.enqueue(new Callback<LeadSalesActivityResponse>() {
                @Override
                public void onResponse(Call<LeadSalesActivityResponse> call, Response<LeadSalesActivityResponse> response) {
                    stopprogressdialog();
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employee.setActivity(response.body().getData());
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(LeadPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LeadSalesActivityResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(LeadPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the conversion screen with fixed target and source type codes. A result of 10 on
     * request 220 refreshes the directory and closes this screen.
     */
    public void ConvertCustumerDialog() {
        Intent intent = new Intent(this, ConvertDirectaryActivity.class);
        try {
            intent.putExtra("directory_id", employee.getUser_id());
            intent.putExtra("target_type", "3");
            intent.putExtra("source_type", "204");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, 220);

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(LeadPreviewActivity.this);
    }

    /**
     * The three tab handlers each show one panel and hide the other two. Contact and Sales live
     * inside the scroll view.
     */
    void onDetailTabSelected() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_contact_tab.setVisibility(View.VISIBLE);
        ll_sales_tab.setVisibility(View.GONE);
    }

    void onSalesTabClick() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.VISIBLE);
    }

    /**
     * The Custom panel is shown while the whole scroll view is hidden.
     */
    void onCustomTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.GONE);
    }

    /**
     * Request code 3 makes onActivityResult refetch the record, so the new contact appears.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onItemClick(ContactData contactData, int position) {
        // Passes the contact's own id as directory_id and opens in preview mode when the leads
        // module has no write access. The same request code 3 triggers a refetch.
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent intent = new Intent(this, AdditionalContactActivity.class);
                intent.putExtra("directory_id", contactData.getContact_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
                intent.putExtra("data", contactData);
                startActivityForResult(intent, 3);
            }
        }
    }
}
