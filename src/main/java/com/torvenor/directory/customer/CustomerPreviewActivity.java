/*
 * Shows one customer directory record as a read-only preview split into Contact, Sales, History
 * and Custom tabs, and launches the edit, add, delete, archive and share flows from it. The record
 * comes from the application's shared model object. It can also be refetched from the server
 * through get_directory_detail, and each fetch or edit result replaces the employee field and runs
 * setData again to redraw every tab. setData fills the contact and sales panels first, because
 * setCustomValue reads their visibility to decide which bottom tabs to build. A main-thread
 * Runnable keeps geocoding the address on worker threads until the map is ready, then drops a
 * single marker. Results from child screens come back through onActivityResult by request code,
 * and EventBus events about newly added linked items trigger a refetch.
 */
package com.torvenor.directory.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.Add_activity_leads;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.directory.SalesActivitiesAdapter;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadDetailResponse;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.TimecardMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for two callbacks: the action bottom sheet calls onClick(ActionView), and
 * the additional-contact view calls onAddContactClick and onItemClick.
 */
public class CustomerPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {
    /**
     * Request code for EditCustomerActivity; onActivityResult matches it on both RESULT_OK (redraw
     * or refetch) and RESULT_CANCELED (only restore the tab the editor reports).
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;


    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.tv_company_name)
    CustomTextView tv_company_name;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_project_type)
    CustomTextView tv_project_type;
    @BindView(R.id.tv_sales_date)
    CustomTextView tv_sales_date;
    @BindView(R.id.tv_quality)
    CustomTextView tv_quality;
    @BindView(R.id.tv_project_address)
    CustomTextView tv_project_address;
    @BindView(R.id.tv_stage)
    CustomTextView tv_stage;
    @BindView(R.id.tv_lead_value)
    CustomTextView tv_lead_value;
    @BindView(R.id.tv_referral_source)
    CustomTextView tv_referral_source;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;
    @BindView(R.id.tv_last_contacted)
    CustomTextView tv_last_contacted;
    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_cell)
    CustomTextView tv_cell;

    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_fax)
    CustomTextView tv_fax;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.tv_referred_by)
    CustomTextView tv_referred_by;


    @BindView(R.id.tv_payment_terms)
    CustomTextView tv_payment_terms;
    @BindView(R.id.tv_access_gate_code)
    CustomTextView tv_access_gate_code;
    @BindView(R.id.tv_billed_to)
    CustomTextView tv_billed_to;
    @BindView(R.id.tv_tax_exempt)
    CustomTextView tv_tax_exempt;


    @BindView(R.id.tv_email)
    CustomTextView tv_email;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    /**
     * Public and filled only by setCustomValue, and only when at least one custom field has a
     * non-blank stored value.
     */
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    @BindView(R.id.iv_add_new_act)
    AppCompatImageView iv_add_new_act;
    @BindView(R.id.rv_sales_avt)
    RecyclerView rv_sales_avt;
    @BindView(R.id.rv_history_table_data)
    RecyclerView rv_history_table_data;
    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;


    @BindView(R.id.cv_sale_activity)
    CardView cv_sale_activity;

    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;

    @BindView(R.id.ll_bottom_button)
    LinearLayout ll_bottom_button;

    @BindView(R.id.ll_sales_details)
    LinearLayout ll_sales_details;
    @BindView(R.id.ll_sale_activity)
    LinearLayout ll_sale_activity;
    @BindView(R.id.ll_additional_contact)
    LinearLayout ll_additional_contact;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.ll_contact_tab)
    LinearLayout ll_contact_tab;
    @BindView(R.id.ll_sales_tab)
    LinearLayout ll_sales_tab;
    /**
     * The History panel has its own scroll container, so onHistoryTabClick hides the shared
     * ns_scrollView instead of nesting inside it.
     */
    @BindView(R.id.ll_history_tab)
    NestedScrollView ll_history_tab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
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


    @BindView(R.id.ll_map)
    LinearLayout ll_map;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;

    @BindView(R.id.tv_todos)
    CustomTextView tv_todos;
    @BindView(R.id.tv_invoice)
    CustomTextView tv_invoice;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_opportunities)
    CustomTextView tv_opportunities;
    @BindView(R.id.tv_estimate)
    CustomTextView tv_estimate;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.tv_tags)
    CustomTextView tv_tags;
    @BindView(R.id.tv_ext)
    CustomTextView tv_ext;

    /**
     * The record being shown. getDetails and a saved edit replace it, and nearly every render
     * method dereferences it without a null check, so it must be set before setData runs.
     */
    public Employee employee;

    private APIService mAPIService;
    /**
     * Becomes true after a saved edit or a delete; onBackPressed then hands result 71 back to the
     * caller so the caller can see something changed.
     */
    boolean isDataUpdate = false;
    /**
     * Permissions of the "customers" module: can_read gates opening the screen at all, and
     * can_write switches notes, attachments, contacts and sales activities between editable and
     * read-only.
     */
    Modules menuModule;
    User loginUserData;
    /**
     * Stays null until the getMapAsync callback in initViews runs; the runnable keeps retrying
     * until it is set.
     */
    private GoogleMap map;
    TimecardMapFragment mapFragment;

    LanguageHelper languageHelper;

    /**
     * Bound to the main looper, so each pass of the runnable, and every map call it makes, runs on
     * the UI thread even when a worker thread posts it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lets the camera move and marker placement happen once per address; setData resets it to
     * false together with the coordinates before posting the runnable.
     */
    boolean isMoveLocation = false;
    /**
     * Zero in either coordinate counts as not yet resolved. The geocoding worker thread writes
     * these values, and the runnable reads them on the main thread.
     */
    private double currentLatitude = 0;
    private double currentLogitude = 0;
    // Retries geocoding every second until the map and coordinates are ready, then shows the marker once
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Both the map and a resolved address must be present. Example: if the geocoder
            // answers before getMapAsync completes, the loop keeps posting until map is set, then
            // falls into the else branch without geocoding again.
            if (map == null || currentLatitude == 0 || currentLogitude == 0) {
                // The task is posted again 1000 ms after each pass. It ends only when the else branch
                // runs or when the screen is destroyed. Each pass calls the Geocoder, which blocks on
                // the network, off the main thread.
                new Thread(() -> {
                    retrieveLatLongFromAddress();
                    // The worker thread can outlive the screen, and removeCallbacks in onDestroy
                    // only cancels posts already queued, so the thread checks isDestroyed before
                    // posting again.
                    if (!isDestroyed()) {
                        handler.postDelayed(runnable, 1000);
                    }
                }).start();
            } else {
                // Guards against running the placement twice if two posts of the runnable are
                // pending at the same time.
                if (!isMoveLocation) {
                    isMoveLocation = true;
                    LatLng latLng = new LatLng(currentLatitude, currentLogitude);
                    // Zoom level 15 centred on the first geocoder match.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                    // The marker of the address shown before goes, so only the current one stays.
                    map.clear();
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).visible(true).title(getAddress(employee));
                    Marker mMarker = map.addMarker(markerOptions);
                    if (mMarker != null)
                        mMarker.showInfoWindow();
                    // The map section is only shown once a marker exists, so an address that never
                    // geocodes keeps it hidden.
                    ll_map.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    /**
     * Order matters: the permission check must come before any layout work, views are bound before
     * setToolbar uses them, and initViews must run before setListeners because it loads employee
     * and builds the tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuModule = application.getModule("customers");
        // Returns right after finish() so nothing is inflated or bound on a screen the user may
        // not read.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_customer_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());
        setToolbar();
        initViews();
        setListeners();
        try {
            // An optional "Tab" extra holds a tab name. The tabs already exist at this point
            // because initViews ran setData, so getTabIndex can find it; a name with no match
            // falls into the catch and the default tab stays.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the bottom tabs while the soft keyboard is open. When it closes, they come back
        // only if the tag is 1, which setData stores when the tabs were visible. A record whose
        // tabs were never shown therefore stays tab-less, and the 15 ms delay lets the layout
        // settle first.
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
     * Re-enables the text-message button each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        textBtn.setEnabled(true);
    }

    /**
     * Wires the toolbar's back, edit and action buttons, and sets the title from the language
     * helper.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_customer));
        iv_action_edit.setOnClickListener(view -> {
            try {
                // isBaseOpen blocks a second launch while one child screen is already opening.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The edit screen takes the record through the shared application model rather
                    // than an intent extra, so this must be set before the intent starts.
                    application.setModelType(employee);
                    int tab = 0;
                    try {
                        // Turns the selected tab into the number passed to the editor: Contact
                        // gives 0, Sales 1, History 2 and Custom 4. Example: with History
                        // selected, the editor gets Tab = 2.
                        if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag().equals("Sales")) {
                            tab = 1;
                        }
                        if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag().equals("History")) {
                            tab = 2;
                        }
                        if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag().equals("Custom")) {
                            tab = 4;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(this, EditCustomerActivity.class);
                    intent.putExtra("Tab", tab);
                    intent.putExtra("IsFromPreview", true);
                    // The result comes back under REQ_CODE_EDIT_ACTION and may carry a "Tab" name
                    // to reselect.
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {

                isBaseOpen = true;
                // The bottom sheet shows the list built by getActionMenu at the moment of the
                // click, so the archive label matches the record's current is_deleted value.
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        this.getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Pulls the record from the shared application model, sets up the map, applies read-only mode
     * when write access is missing, and then renders.
     */
    private void initViews() {
        // instanceof also fails on null, so a missing or foreign model object closes the screen;
        // the return skips every render call that would dereference employee.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        } else {
            finish();
            return;
        }

        mapFragment =
                (TimecardMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives asynchronously. The listener stops the outer scroll view from taking
            // the touch events, so the map can be panned inside it.
            mapFragment.getMapAsync(googleMap -> {
                map = googleMap;
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapFragment.setListener(() -> ns_scrollView.requestDisallowInterceptTouchEvent(true));
            });
        }

        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // Shows the Contact panel and hides the other three, so the first view is the contact data
        // no matter which tabs setData builds later.
        onDetailTabSelected();

        initTabViews();
        try {
            // Read-only mode applies when can_write is empty: the action buttons are hidden and a
            // no-access message is shown, short or long depending on has_company_access, while
            // attachments are shown read-only.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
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

        // The cached record is still drawn straight away by setData below. getDetails then draws
        // it again from the server copy when its response arrives.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        }
        setData(employee);

    }


    /**
     * Routes each tab selection to the matching panel by comparing the tab's tag with the four
     * names. requireNonNull throws on a tab without a tag.
     */
    private void initTabViews() {
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).equals("Contact")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Sales")) {
                    onSalesTabClick();
                } else if (Objects.requireNonNull(tab.getTag()).equals("History")) {
                    onHistoryTabClick();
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

    /**
     * Wires the contact action buttons, the sales-activity add button, the profile-picture zoom,
     * and the shortcuts that hand linked records over to MainActivity.
     */
    private void setListeners() {
        // The envelope icon is shown only when the send_email module has write permission.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            iv_email.setVisibility(View.GONE);
        }
        iv_email.setOnClickListener(view -> {


            mailTo(employee);
        });
        tv_email.setOnClickListener(view -> emailBtn.performClick());
        // Request code 200 is matched in onActivityResult with result 200, which reloads only the
        // sales activity list through getActivity.
        iv_add_new_act.setOnClickListener(view -> {
            if (employee != null) {
                BaseActivity.hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, Add_activity_leads.class);
                intent.putExtra("directory_id", employee.getUser_id());

                startActivityForResult(intent, 200);
            }
        });
        // Opens the profile picture full-screen by replacing the static
        // ConstantData.imageSelectArrayListZoom with a one-item list, so the zoom screen shows
        // only this picture.
        profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ImageSelect imgSlt = new ImageSelect();
                AWS_FileData data = new AWS_FileData();

                String extension = ConstantData.getExtension(employee.getImage());

                boolean isFile = false;
                // Any extension that ConstantData.isImage rejects marks the item as a file instead
                // of an image.
                if (!ConstantData.isImage(extension)) {
                    isFile = true;
                }

                imgSlt.setDeleted(false);
                imgSlt.setFiles(isFile);
                imgSlt.setUrl(employee.getImage());
                imgSlt.setNew(false);
                imgSlt.setUploaded(true);
                imgSlt.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imgSlt.setImageData(data);
                imgSlt.setExtention(extension);

                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imgSlt);
                Intent intent = new Intent(CustomerPreviewActivity.this, ZoomFilesPhotoActivty.class);
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });
        ll_bottom_button.setVisibility(View.VISIBLE);
        PhoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone(CustomerPreviewActivity.this, view, employee.getPhone()));
        cellBtn.setOnClickListener(view -> ContractorApplication.redirectToCell(CustomerPreviewActivity.this, view, employee.getCell()));
        emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(CustomerPreviewActivity.this, employee.getEmail());
            }
        });
        mapBtn.setOnClickListener(view -> ContractorApplication.redirectToMap(CustomerPreviewActivity.this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        // Texts the phone number, or the cell number when phone is empty. Example: phone "" and a
        // cell set sends the message to the cell.
        textBtn.setOnClickListener(view -> {
            String phone = employee.getPhone();
            String cell = employee.getCell();
            String phoneNumber = phone.isEmpty() ? cell : phone;
            ContractorApplication.redirectToMessage(CustomerPreviewActivity.this, view, phoneNumber);
        });

        // When the user can read estimates, this hands the customer id and name to MainActivity as
        // a JSON filter, closes any open notification screen, returns result 79 and finishes.
        // Without access, a toast uses msg_access formatted with "Estimate".
        tv_estimate.setOnClickListener(view -> {
            try {
                if (hasAccessReadWithEnable("estimates")) {
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("customer", employee.getUser_id());
                    jsonObject.put("customer_names", employee.getDisplay_name());
                    mainActivity.additionalItemCustomer(employee, "estimates", 19, jsonObject);
                    if (NotificationKTActivity.notificationKTActivity != null)
                        NotificationKTActivity.notificationKTActivity.finish();
                    setResult(79);
                    finish();

                } else {
                    String accessMsg = getString(R.string.msg_access);
                    String message = String.format(accessMsg, "Estimate");
                    ContractorApplication.showToast(this, message, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same hand-off as the estimate shortcut, for opportunities; only the module key, the
        // number passed and the toast label differ.
        tv_opportunities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (hasAccessReadWithEnable("opportunities")) {
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("customer", employee.getUser_id());
                        jsonObject.put("customer_names", employee.getDisplay_name());
                        mainActivity.additionalItemCustomer(employee, "opportunities", 88, jsonObject);
                        if (NotificationKTActivity.notificationKTActivity != null)
                            NotificationKTActivity.notificationKTActivity.finish();
                        setResult(79);
                        finish();
                    } else {
                        String accessMsg = getString(R.string.msg_access);
                        String message = String.format(accessMsg, "Opportunity");
                        ContractorApplication.showToast(CustomerPreviewActivity.this, message, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same hand-off as the estimate shortcut, for projects.
        tv_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (hasAccessReadWithEnable("projects")) {
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("customer", employee.getUser_id());
                        jsonObject.put("customer_names", employee.getDisplay_name());
                        mainActivity.additionalItemCustomer(employee, "projects", 8, jsonObject);
                        if (NotificationKTActivity.notificationKTActivity != null)
                            NotificationKTActivity.notificationKTActivity.finish();
                        setResult(79);
                        finish();
                    } else {
                        String accessMsg = getString(R.string.msg_access);
                        String message = String.format(accessMsg, "Project");
                        ContractorApplication.showToast(CustomerPreviewActivity.this, message, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Invoice hand-off; it also adds "from": "customer" to the JSON filter.
        tv_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (hasAccessReadWithEnable("invoice_merge")) {
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("customer", employee.getUser_id());
                        jsonObject.put("customer_names", employee.getDisplay_name());
                        jsonObject.put("from", "customer");
                        mainActivity.additionalItemCustomer(employee, "invoice_merge", 111, jsonObject);
                        if (NotificationKTActivity.notificationKTActivity != null)
                            NotificationKTActivity.notificationKTActivity.finish();
                        setResult(79);
                        finish();
                    } else {
                        String accessMsg = getString(R.string.msg_access);
                        String message = String.format(accessMsg, "Invoice");
                        ContractorApplication.showToast(CustomerPreviewActivity.this, message, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_todos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (hasAccessReadWithEnable("todos")) {
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        if (mainActivity != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("assignee", employee.getUser_id());
                            jsonObject.put("assignee_names", employee.getDisplay_name());
                            jsonObject.put("from", "customer");
                            mainActivity.additionalItemCustomer(employee, "todos", 14, jsonObject);
                        }
                        if (NotificationKTActivity.notificationKTActivity != null)
                            NotificationKTActivity.notificationKTActivity.finish();
                        setResult(79);
                        finish();
                    } else {
                        String accessMsg = getString(R.string.msg_access);
                        String message = String.format(accessMsg, "TO-DOs");
                        ContractorApplication.showToast(CustomerPreviewActivity.this, message, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs on the runnable's worker thread because the Geocoder call blocks. It returns early when
     * there is no record or the address is blank, and any failure leaves both coordinates at 0, so
     * the runnable just tries again a second later.
     */
    private void retrieveLatLongFromAddress() {
        if (employee == null || checkIsEmpty(getAddress(employee))) {
            return;
        }
        Geocoder coder = new Geocoder(this);
        try {
            // May throw an IOException
            List<Address> addresses = coder.getFromLocationName(getAddress(employee), 5);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }

            Address location = addresses.get(0);

            currentLatitude = location.getLatitude();
            currentLogitude = location.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without write permission (can_write not equal to "1", ignoring case), the contact list is
     * switched to preview and the section is hidden when there are no contacts. With write access,
     * the section keeps its layout visibility so contacts can be added.
     */
    private void setAdditionContacts() {
        if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
            editAdditionContactView.setPreview();
            if (employee == null || employee.getContacts() == null || employee.getContacts().isEmpty()) {
                ll_additional_contact.setVisibility(View.GONE);
            } else {
                ll_additional_contact.setVisibility(View.VISIBLE);
            }
        }
        setContactAdapter(employee.getContacts());
        // Routes add and item clicks from the contact list back to onAddContactClick and
        // onItemClick.
        editAdditionContactView.setListener(this);
    }

    public void setContactAdapter(ArrayList<ContactData> arrayList) {
        editAdditionContactView.setData(arrayList, true);
    }

    /**
     * Redraws every panel from one record and is called again after each fetch or saved edit. The
     * contact and sales panels are filled before setCustomValue because it reads their visibility
     * to decide which tabs to build.
     */
    private void setData(Employee mData) {
        // An image path containing "user_avtar" is cleared, so setContactFileTabDetails hides the
        // profile picture instead of showing a placeholder.
        if (mData.getImage().contains("user_avtar")) {
            mData.setImage("");
        }
        // Tabs start hidden; setCustomValue shows them again only when there is something beyond
        // the Contact panel.
        bottom_tabs.setVisibility(View.GONE);

        setContactFileTabDetails();
        setSalesTab();
        setCustomValue(mData);
        tv_created_by.setText(languageHelper.getCreatedBy(mData.getDate_added(), mData.getTime_added(), mData.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(mData.getDate_added(), mData.getTime_added(), mData.getAdded_by_username()));
        tv_created_by_history.setText(languageHelper.getCreatedBy(mData.getDate_added(), mData.getTime_added(), mData.getAdded_by_username()));
        // A non-empty address resets the map state and starts the geocoding loop 500 ms later, so
        // a changed address after an edit gets a fresh marker.
        if (!checkIdIsEmpty(getAddress(mData))) {
            isMoveLocation = false;
            currentLatitude = 0;
            currentLogitude = 0;
            handler.postDelayed(runnable, 500);
        }

        // This is the final value of the tag read by the keyboard listener, set after
        // setCustomValue has decided whether the tabs are visible.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Fills the Sales panel. The whole details block is hidden when every field came out empty,
     * and the activity section is handled by setActivityAdapter.
     */
    private void setSalesTab() {
        tv_project_type.setText(employee.getLead_project_name());
        tv_sales_date.setText(employee.getEstimate_sales_date());
        // Quality "5" and "1" get a text label, "0" shows nothing, and any other value is shown as
        // stored.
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
        double lead_d = 0;
        try {
            // A value that does not parse stays 0 and ends up as an empty field.
            lead_d = Double.parseDouble(employee.getLead_value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored lead value is in hundredths. Example: "12550" becomes 125.5 and is shown with
        // the current currency sign in the custom number format, while 0 or any negative value
        // leaves the field blank.
        lead_d = lead_d / 100;
        String leadVal = "";
        if (lead_d > 0) {
            try {
                leadVal = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(lead_d));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tv_lead_value.setText(leadVal);
        tv_referral_source.setText(employee.getReferral_source_name());
        tv_assign_to.setText(employee.getAssigned_to_name());
        tv_last_contacted.setText(employee.getLast_contacted());
        tv_project_address.setText(getProjectAddress(employee));

        // The Sales details block stays only when at least one of these fields has text.
        if (checkIsEmpty(tv_project_type)
                && checkIsEmpty(tv_sales_date)
                && checkIsEmpty(tv_quality)
                && checkIsEmpty(tv_stage)
                && checkIsEmpty(tv_lead_value)
                && checkIsEmpty(tv_referral_source)
                && checkIsEmpty(tv_assign_to)
                && checkIsEmpty(tv_lead_value)
                && checkIsEmpty(tv_last_contacted)
                && checkIsEmpty(tv_project_address)) {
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
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    /**
     * Without write access, the add button is hidden and the activity section appears only when
     * activities exist. With write access, the section is always visible so new ones can be added,
     * which also means setCustomValue always builds a Sales tab for writers.
     */
    public void setActivityAdapter() {
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            iv_add_new_act.setVisibility(View.GONE);
            if (employee.getActivity() == null || employee.getActivity().isEmpty()) {
                ll_sale_activity.setVisibility(View.GONE);
            } else {
                ll_sale_activity.setVisibility(View.VISIBLE);
            }
        } else {
            ll_sale_activity.setVisibility(View.VISIBLE);
            iv_add_new_act.setVisibility(View.VISIBLE);
        }
        // The card holding the list is hidden on an empty or null list. Otherwise a click on a row
        // opens editActivity for the activity at that row's position.
        if (employee.getActivity() == null || employee.getActivity().isEmpty()) {
            cv_sale_activity.setVisibility(View.GONE);
        } else {
            cv_sale_activity.setVisibility(View.VISIBLE);
            SalesActivitiesAdapter adapter = new SalesActivitiesAdapter(this, employee.getActivity(), (v, position) -> editActivity(employee.getActivity().get(position)));
            rv_sales_avt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Scrolling is turned off so the list scrolls with the outer NestedScrollView instead
            // of inside it.
            rv_sales_avt.setNestedScrollingEnabled(false);
            rv_sales_avt.setAdapter(adapter);
        }

    }

    /**
     * Decides which bottom tabs exist and fills the Custom and History panels. It runs from
     * setData and again once custom field definitions load in getDetails, so the tabs are rebuilt
     * from scratch each time.
     */
    private void setCustomValue(Employee mData) {
        //------------------------------------Custom Tab-------------------------------------------------------
        boolean isCustom = false;
        boolean isHistory = false;
        // isCustom becomes true only when custom fields may be read and at least one decoded field
        // name has a non-blank value in form_array. A value that is not a JSON primitive makes
        // getAsString throw, and that field is then treated as empty.
        if (application.isReadCustomFields()) {
            if (mData.getForm_array() != null) {
                for (int i = 0; i < mData.getCustom_field_form_json_decode().size(); i++) {
                    if (mData.getForm_array().has(mData.getCustom_field_form_json_decode().get(i).getName())) {
                        try {
                            if (!mData.getForm_array().get(mData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                                isCustom = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        //------------------------------------History Tab-------------------------------------------------------
        if (mData.getModules() != null) {
            // One row per linked module, each with its own position number that does not depend on
            // the order rows are added. Emails are always added, and the other modules only with
            // read access.
            ArrayList<CustomerHistoryTableData> data = new ArrayList<>();

            if (hasAccessReadWithEnable("document_writer")) {
                CustomerHistoryTableData aDocument_writer = new CustomerHistoryTableData();
                aDocument_writer.setPosition(7);
                aDocument_writer.setData(new ArrayList<>(mData.getModules().getDocument_writer()));
                data.add(aDocument_writer);
                // Document writer and email rows count toward the History tab only when they have
                // items. The other module rows turn it on whenever access is granted, even with
                // empty lists.
                if (!aDocument_writer.getData().isEmpty()) {
                    isHistory = true;
                }
            }

            CustomerHistoryTableData aEmail = new CustomerHistoryTableData();
            aEmail.setPosition(8);
            aEmail.setData(new ArrayList<>(mData.getModules().getEmails()));
            data.add(aEmail);
            if (!aEmail.getData().isEmpty()) {
                isHistory = true;
            }

            if (hasAccessReadWithEnable("estimates")) {
                CustomerHistoryTableData aEstimates = new CustomerHistoryTableData();
                aEstimates.setPosition(0);
                aEstimates.setData(new ArrayList<>(mData.getModules().getEstimates()));
                data.add(aEstimates);
                isHistory = true;
            }
            if (hasAccessReadWithEnable("invoice_merge")) {
                CustomerHistoryTableData aInvoices = new CustomerHistoryTableData();
                aInvoices.setPosition(1);
                aInvoices.setData(new ArrayList<>(mData.getModules().getInvoices()));
                data.add(aInvoices);
                isHistory = true;
            }
            if (hasAccessReadWithEnable("opportunities")) {
                CustomerHistoryTableData aOpportunities = new CustomerHistoryTableData();
                aOpportunities.setPosition(4);
                aOpportunities.setData(new ArrayList<>(mData.getModules().getOpportunities()));
                data.add(aOpportunities);
                isHistory = true;
            }
            if (hasAccessReadWithEnable("payments")) {
                CustomerHistoryTableData aPayments = new CustomerHistoryTableData();
                aPayments.setPosition(2);
                aPayments.setData(new ArrayList<>(mData.getModules().getPayments()));
                data.add(aPayments);
                isHistory = true;
            }
            if (hasAccessReadWithEnable("projects")) {
                CustomerHistoryTableData aProjects = new CustomerHistoryTableData();
                aProjects.setPosition(3);
                aProjects.setData(new ArrayList<>(mData.getModules().getProjects()));
                data.add(aProjects);
                isHistory = true;
            }

            if (hasAccessReadWithEnable("service_tickets")) {
                CustomerHistoryTableData aService_ticket = new CustomerHistoryTableData();
                aService_ticket.setPosition(5);
                aService_ticket.setData(new ArrayList<>(mData.getModules().getService_ticket()));
                data.add(aService_ticket);
                isHistory = true;
            }
            if (hasAccessReadWithEnable("todos")) {
                CustomerHistoryTableData aTodos = new CustomerHistoryTableData();
                aTodos.setPosition(6);
                aTodos.setData(new ArrayList<>(mData.getModules().getTodos()));
                data.add(aTodos);
                isHistory = true;
            }

            CustomerHostoryTableAdapter hostoryTableAdapter = new CustomerHostoryTableAdapter(data);
            rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
            rv_history_table_data.setNestedScrollingEnabled(false);
            rv_history_table_data.setAdapter(hostoryTableAdapter);
        }
        // With no sales content, no custom values and no history, only Contact would remain, so
        // the tab bar is hidden entirely.
        if (ll_sales_details.getVisibility() != View.VISIBLE && ll_sale_activity.getVisibility() != View.VISIBLE && !isCustom && !isHistory) {
            bottom_tabs.setVisibility(View.GONE);
        } else {
            bottom_tabs.setVisibility(View.VISIBLE);
            int count = 1;
            try {
                // Clears the tabs from any earlier call so repeated calls do not stack duplicates.
                bottom_tabs.removeAllTabs();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Contact"), true);
            // Tabs are placed by index: Contact 0, Sales 1, History at 2 or 1, and Custom after
            // whichever exist. Example: no Sales but History present puts History at 1 and Custom
            // at count 2.
            if (ll_sales_details.getVisibility() == View.VISIBLE || ll_sale_activity.getVisibility() == View.VISIBLE) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Sales"), 1);
            }
            if (isHistory) {
                if (isTabAvailable(bottom_tabs, "Sales")) {
                    bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 2);
                } else {
                    bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 1);
                }
            }
            if (isCustom) {
                customFieldsView.setVisibility(View.VISIBLE);
                customFieldsView.createCustomFields(mData.getCustom_field_form_json_decode(), mData.getForm_array(), false);
                if (isTabAvailable(bottom_tabs, "Sales"))
                    count++;
                if (isTabAvailable(bottom_tabs, "History"))
                    count++;
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), count);

            }
        }
    }

    /**
     * Opens the sales activity editor in update and preview mode for one activity. It uses
     * startActivity, not startActivityForResult, so no result for this launch reaches
     * onActivityResult.
     */
    public void editActivity(LeadsActivity leadsActivity) {
        Intent intent = new Intent(this, Add_activity_leads.class);
        intent.putExtra("directory_id", employee.getUser_id());
        intent.putExtra("id", leadsActivity.getLeads_activity_id());
        intent.putExtra("update", true);
        intent.putExtra("preview", true);
        intent.putExtra("data", leadsActivity);
        startActivity(intent);
    }

    /**
     * Fills the Contact panel: profile picture, names, phones, email with its bounce notice,
     * addresses, billing fields, notes, tags, additional contacts and attachments.
     */
    private void setContactFileTabDetails() {
        // The picture section appears only for a non-empty image path containing "https".
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            rl_profile_pic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        } else {
            rl_profile_pic.setVisibility(View.GONE);
        }
        tv_company_name.setText(employee.getCompany_name());
        tv_name.setText((employee.getFirst_name() + " " + employee.getLast_name()));
        tv_phone.setText(employee.getPhone());
        // The extension is added only when both phone and extension are non-empty. Example: phone
        // set and extension "12" shows "<phone> Ext. 12".
        if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext()))
            tv_phone.setText(employee.getPhone() + " Ext. " + employee.getPhone_ext());
        tv_cell.setText(employee.getCell());

        tv_title.setText(employee.getTitle());
        tv_fax.setText(employee.getFax());
        if (checkIsEmpty(employee.getEmail())) {
            ll_email.setVisibility(View.GONE);
        } else {
            tv_email.setText(employee.getEmail());
            tv_hard_bounce.setText(employee.getBounce_message());
            ll_email.setVisibility(View.VISIBLE);
            // The hard-bounce message shows only when the bounce status is exactly "1".
            if (employee.getEmail_bounce_status().equals("1")) {
                tv_hard_bounce.setVisibility(View.VISIBLE);
            } else {
                tv_hard_bounce.setVisibility(View.GONE);
            }
        }


        tv_address.setText(getAddress(employee));
        tv_referred_by.setText(employee.getRefered_by());

        tv_payment_terms.setText(employee.getTerm_name());
        tv_access_gate_code.setText(employee.getAccess_code());
        tv_billed_to.setText(employee.getBilled_to_display_name());
        tv_tax_exempt.setText("");

        // "Yes" for tax exempt is shown only for a QuickBooks user whose QuickBooks country is
        // "US" and whose is_taxable_exempt passes checkIdIsEmpty. In every other case the field
        // stays blank.
        if (isQBUser && application.getUserSetting().getQb_country().equalsIgnoreCase("US")) {
            if (checkIdIsEmpty(employee.getIs_taxable_exempt())) {
                tv_tax_exempt.setText("Yes");
            }

        }
        setCommonNotes();
        setTags();
        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_name);
        checkTextViewEmpty(tv_phone);
        checkTextViewEmpty(tv_ext);
        checkTextViewEmpty(tv_cell);
        checkTextViewEmpty(tv_title);
        checkTextViewEmpty(tv_fax);
        checkTextViewEmpty(tv_address);
        checkTextViewEmpty(tv_referred_by);
        checkTextViewEmpty(tv_payment_terms);
        checkTextViewEmpty(tv_access_gate_code);
        checkTextViewEmpty(tv_billed_to);
        checkTextViewEmpty(tv_tax_exempt);

        setAdditionContacts();

        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setPrimary_id(employee.getUser_id());
        // Writers get an editable attachment list, with an empty list when there are none, so they
        // can add files. Readers get the read-only view.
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
     * Writers get notes in preview mode with editing enabled, tied to this record, its project and
     * the module. Readers see the notes with preview mode forced on and no editing. Runs again
     * after notes change through request 5555 or getCommonNotes.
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

    private void setTags() {
        tv_tags.setText(employee.getTags_name());
        checkTextViewEmpty(tv_tags);
    }

    /**
     * Fetches the full record for the current user and company. On success "1" it replaces
     * employee, redraws, then loads the custom field definitions and runs setCustomValue again to
     * rebuild the tabs. Any other success value shows the server message and closes the screen.
     */
    public void getDetails() {
        startprogressdialog();
        Call<EmployeeDetails> getDetailsCall = mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id());
        getDetailsCall.enqueue(new Callback<EmployeeDetails>() {
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                stopprogressdialog();
                // An unsuccessful HTTP response or an empty body only closes the progress dialog,
                // so the current data stays on screen.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);
                        ApiCallHandler.getInstance().initCallForCustomFields(CustomerPreviewActivity.this, true, () -> setCustomValue(employee));

                    } else {
                        ContractorApplication.showToast(CustomerPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            // A network failure shows the error and keeps the screen open with the data it already
            // had.
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CustomerPreviewActivity.this, t);
            }
        });
    }

    /**
     * Handles the option chosen in the action bottom sheet. Archiving an active record ("0") asks
     * for confirmation first, while restoring an archived one runs at once. Delete opens
     * DeleteRecordActivity under request code 210, whose result 10 is handled in onActivityResult.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (view.getId() == ActionView.ActionId.save_to_device.getId()) {
            saveToDevice(this, employee, null);

        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "directories");
                intent.putExtra("key", employee.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, "directories", "manage_directory.php", employee.getUser_id());


        }

    }


    /**
     * Builds the customer action list fresh on each open: delete is visible only to the main admin
     * user ("1"), and the archive item's label follows the record's current is_deleted value.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> menuArray = ActionView.getActionList(ActionView.ModuleClass.customer);
        ActionView actionView;
        for (int i = 0; i < menuArray.size(); i++) {
            actionView = menuArray.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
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
     * Sends the new archive status. On success it flips is_deleted locally, so the next menu shows
     * the opposite label, and refreshes the directory list. If that static fragment is null, the
     * exception is caught and printed.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(this, employee.getUser_id(), menuModule.getModule_key(), status, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String status) {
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

    /**
     * Every result first goes to the attachment view, which deals with its own request codes; when
     * an upload succeeds, the returned list replaces the record's files. The request-specific
     * cases below then run separately.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_fileData) {
                if (employee != null) {
                    employee.setAws_files(aws_fileData);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit hands the updated record back through the shared application model.
                // It is drawn directly and the returned "Tab" is reselected; any other OK result
                // refetches from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof Employee) {
                    Employee employee = (Employee) application.getModelType();
                    if (employee != null) {
                        isDataUpdate = true;
                        this.employee = employee;
                        setData(employee);
                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab))).select();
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
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit changes no data; only the tab the editor reports is restored.
            if (requestCode == REQ_CODE_EDIT_ACTION && data != null) {
                if (data.hasExtra("Tab")) {
                    String tab = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Request 3 comes from the additional contact screen; its result 3 refetches the whole
        // record so the contact list updates.
        if (requestCode == 3 && resultCode == 3) {
            getDetails();
        }
        // Result 10 from the delete screen refreshes the directory list and dashboard, then leaves
        // with result 71 because isDataUpdate was just set.
        if (requestCode == 210 && resultCode == 10) {
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }

            onBackPressed();

        }
        // Notes come back either as a list in the "data" extra, used directly, or with no list, in
        // which case they are fetched again when the record has an id.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList list = (ArrayList) data.getSerializableExtra("data");
                if (list != null) {
                    employee.setNotes_data(list);
                    setCommonNotes();
                }

            } else {
                if (!BaseActivity.checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }
        }
        if (requestCode == 200 && resultCode == 200) {
            try {
                getActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the notes for this record and module, then redraws the notes view.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), list -> {
            employee.setNotes_data(list);
            setCommonNotes();
        });
    }

    /**
     * Reloads only the sales activities. On success "1" it replaces the list and redraws the
     * activity section without touching the other panels.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            Call<LeadSalesActivityResponse> getDetailsCall;
            getDetailsCall = mAPIService.get_lead_Activity("get_lead_activity", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id());
            getDetailsCall.enqueue(new Callback<LeadSalesActivityResponse>() {
                public void onResponse(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Response<LeadSalesActivityResponse> response) {
                    stopprogressdialog();
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employee.setActivity(response.body().getData());
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(CustomerPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                public void onFailure(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(CustomerPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before converting; "Yes" calls ConvertCustumer and "No" just closes
     * the dialog.
     */
    public void ConvertCustumerDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage("If you click 'Yes', this record will no longer be in the Leads section as it will be moved to the Customers section of the Directory.");
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConvertCustumer();
            }
        });
        builder.show();
    }

    /**
     * Converts the record through the add_leads endpoint with op convert_lead_to_customer, sending
     * the current attachments as JSON objects. If building that list fails, an empty list is sent.
     * On success it shows the message, refreshes the directory list and closes.
     */
    public void ConvertCustumer() {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "convert_lead_to_customer");
        map.put("directory_id", employee.getUser_id());
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());

        ArrayList<JsonObject> files = new ArrayList<>();
        try {
            files = ConstantData.getImageJsonObject(getAttachmentList(employee.getAws_files()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<LeadDetailResponse> getDetailsCall = mAPIService.add_leads(map, files);
        getDetailsCall.enqueue(new Callback<LeadDetailResponse>() {
            public void onResponse(@NonNull Call<LeadDetailResponse> call, @NonNull Response<LeadDetailResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.alertMessageDisplay(CustomerPreviewActivity.this, response.body().getMessage());
                        try {
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();

                    } else {
                        ConstantData.alertMessageDisplay(CustomerPreviewActivity.this, response.body().getMessage());
                    }

                }
            }

            public void onFailure(@NonNull Call<LeadDetailResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CustomerPreviewActivity.this, t);
            }
        });
    }

    /**
     * The four tab methods keep exactly one panel visible. Contact and Sales live inside
     * ns_scrollView, while Custom and History hide it and show their own container.
     */
    void onDetailTabSelected() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ll_contact_tab.setVisibility(View.VISIBLE);
        ll_sales_tab.setVisibility(View.GONE);
    }

    void onSalesTabClick() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.VISIBLE);
    }

    void onCustomTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
        ll_history_tab.setVisibility(View.GONE);
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.GONE);
    }

    void onHistoryTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.GONE);
    }

    /**
     * Returns result 71 only when data changed here; otherwise no result is set. It finishes
     * directly without calling super.
     */
    @Override
    public void onBackPressed() {
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }


    /**
     * Opens the additional contact screen to add a contact to this record; its result 3 triggers a
     * refetch.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent additionalContact = new Intent(this, AdditionalContactActivity.class);
            additionalContact.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(additionalContact, 3);
        }
    }

    /**
     * Opens an existing additional contact in update mode, passing the contact's own id as
     * directory_id, and in preview mode when write access is missing. isBaseOpen prevents a double
     * launch.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent additionalContact = new Intent(this, AdditionalContactActivity.class);
                additionalContact.putExtra("directory_id", contactData.getContact_id());
                additionalContact.putExtra("update", true);
                additionalContact.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
                additionalContact.putExtra("data", contactData);

                startActivityForResult(additionalContact, 3);
            }
        }
    }

    /**
     * A record added in any of these seven modules (type compared ignoring case) refetches the
     * customer, so the history counts stay current.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("estimatesADDED")
                || event.getType().equalsIgnoreCase("invoice_mergeADDED")
                || event.getType().equalsIgnoreCase("paymentsADDED")
                || event.getType().equalsIgnoreCase("service_ticketsADDED")
                || event.getType().equalsIgnoreCase("todosADDED")
                || event.getType().equalsIgnoreCase("projectsADDED")
                || event.getType().equalsIgnoreCase("opportunitiesADDED")) {
            getDetails();
        }
    }

    /**
     * Registers once per instance; the isRegistered check stops a second register on a later
     * onStart. The bus is released only in onDestroy, so events are still received while the
     * screen is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops the event subscription and drops any pending geocoding post; a worker thread already
     * running then sees isDestroyed and does not post again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }


}
