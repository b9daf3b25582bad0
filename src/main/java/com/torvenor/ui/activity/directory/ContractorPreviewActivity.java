/*
 * Displays a contractor directory record, held by the application as an Employee, as a preview
 * split across bottom tabs for details, app access, history and custom fields. onCreate checks the
 * contractors read permission and then runs setToolbar, initViews and setListeners; initViews
 * takes the record from application.getModelType, draws it with setData, and either refetches it
 * through getDetails or loads roles. setData and its helpers add or remove the Access, History and
 * Custom tabs from data and permissions, so tab positions depend on which tabs exist. Edits and
 * additions open other activities for a result, and onActivityResult redraws sections or
 * refetches. isDataUpdate makes onBackPressed return result 71, and lookup lists such as services
 * and roles are cached in ConstantData statics.
 */
package com.torvenor.ui.activity.directory;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityContractorPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.AccessModuleModel;
import com.torvenor.model.AccessModules;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Insurance;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.ModuleForCustomer;
import com.torvenor.model.Modules;
import com.torvenor.model.RoleModel;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTableData;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.adapter.ActivityAdapterContracor;
import com.torvenor.ui.adapter.InsuranceLicencesAdapter;
import com.torvenor.ui.adapter.VendorHistoryTableAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.ConvertDirectaryActivity;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.Emp_Add_activity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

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
 * Besides the screen itself, it receives the chosen action-sheet entry through onClick(ActionView)
 * and the additional-contacts callbacks through onAddContactClick and onItemClick. The inherited
 * isBaseOpen flag is set before a child screen or sheet is launched, so repeated taps do nothing
 * while it stays true.
 */
public class ContractorPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {

    /**
     * menuModule holds the contractors permissions and drives read-only versus editable rendering
     * throughout. userAccessRole gates the Access tab and the main-contact guard in onClick. Both
     * are looked up once in onCreate.
     */
    Modules menuModule, userAccessRole;
    ActivityContractorPreviewBinding binding;
    /**
     * The record being shown. It is replaced by getDetails and by a saved edit, and every render
     * method reads this field rather than a parameter, except setData and the three tab setters,
     * which take it as an argument.
     */
    public Employee employee;
    LanguageHelper languageHelper;
    /**
     * Compared against tvPassword's input type by isPasswordVisible and written by the eye toggle;
     * the two values must stay distinct for the toggle to alternate.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;
    private APIService mAPIService;
    /**
     * Request code for EditContractorActivity; onActivityResult handles both its RESULT_OK and
     * RESULT_CANCELED outcomes.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Set after any change that the calling list should pick up (archive, delete, convert, saved
     * edit); onBackPressed turns it into result 71.
     */
    boolean isDataUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        menuModule = application.getModule("contractors");
        userAccessRole = application.getModule("user_access_and_role");

        // The read flag is judged by checkIdIsEmpty; when it counts as empty the activity finishes
        // and returns at once, so none of the binding-based code below runs.
        if (checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }

        binding = ActivityContractorPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        languageHelper = new LanguageHelper(this, getClass());

        setToolbar();
        initViews();
        setListeners();

        try {
            // The "Tab" extra is a tab name that getTabIndex looks up in the bottom tab bar. If no
            // tab of that name exists yet, getTabAt yields null and requireNonNull throws; the
            // inner catch swallows it and the current tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                String tabPos = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, tabPos))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // While the keyboard is open, the bottom tabs are hidden to free space. On close they
        // return only if setData tagged the bar with 1, meaning more than one tab exists, and the
        // restore is posted on the main looper with a 15 ms delay instead of running immediately.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getTag() != null && binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
                    }, 15);
                }
            }
        });
    }

    /**
     * Wires the three header buttons. Edit hands the record over through application.setModelType,
     * the same channel initViews reads from, and starts the edit screen for REQ_CODE_EDIT_ACTION
     * with the current tab as an index. Action opens the bottom sheet built by getActionMenu. Back
     * goes through onBackPressed so the update result is kept.
     */
    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_contractor));
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    application.setModelType(employee);
                    int activeTabPosition = 0;
                    // Maps the selected tab's tag to the index the edit screen receives: Access is
                    // 1, History 2, Custom 3, and Details or any other tag 0. For example, with
                    // History selected the intent carries Tab=2. A null tag makes requireNonNull
                    // throw, and the outer catch then drops the click.
                    TabLayout.Tab selectedTab = binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getSelectedTabPosition());
                    if (selectedTab != null) {
                        if (Objects.requireNonNull(selectedTab.getTag()).toString().equalsIgnoreCase("Access")) {
                            activeTabPosition = 1;
                        } else if (Objects.requireNonNull(selectedTab.getTag()).toString().equalsIgnoreCase("History")) {
                            activeTabPosition = 2;
                        } else if (Objects.requireNonNull(selectedTab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            activeTabPosition = 3;
                        }
                    }
                    Intent intent = new Intent(ContractorPreviewActivity.this, EditContractorActivity.class);
                    intent.putExtra("Tab", activeTabPosition);
                    intent.putExtra("IsFromPreview", true);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet calls back into onClick(ActionView) on this activity with the chosen
                // entry.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), ContractorPreviewActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Needs an Employee in application.getModelType; anything else finishes the activity.
     * mAPIService is assigned before setData because setData can reach getGroup, which calls the
     * service. The Details panel is shown before the tab bar is built so that one panel is visible
     * from the start.
     */
    private void initViews() {
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        } else {
            finish();
            return;
        }

        binding.incAddNewActivityLayout.tvActivtyHeader.setText(languageHelper.getStringFromString("Time Off Requests"));

        mAPIService = ConstantData.getAPIService(this);
        onDetailTabSelected();
        initTabViews();

        try {
            // Without write access, the header action buttons are hidden and a no-access message
            // is shown. The short message is used when has_company_access is set, and the long one
            // otherwise. Attachments switch to read-only.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTextviewNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incTextviewNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incTextviewNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When isDetail accepts the launching intent, the record is refetched, and getDetails
        // calls setRoles itself after a successful reply, so roles are loaded on both branches.
        // setData below still draws the cached record at once, and getDetails draws it again when
        // the reply arrives.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        } else {
            setRoles();
        }
        setData(employee);
    }

    /**
     * Only the Details tab is created here. Access, History and Custom are inserted or removed
     * later by setAccessTab, setHistoryValue and setCustomValue. The listener picks a panel by tab
     * tag, and unselect and reselect events are ignored.
     */
    private void initTabViews() {
        binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.newTab()
                .setText("Details"), true);
        binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
     * Each of the four panel methods shows exactly one of the Detail, Custom, History and Access
     * layouts and hides the other three, so only one panel is visible at a time.
     */
    void onDetailTabSelected() {
        binding.llDetailTab.setVisibility(View.VISIBLE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llAccessTab.setVisibility(View.GONE);
    }

    void onCustomTabClick() {
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
        binding.llAccessTab.setVisibility(View.GONE);
    }

    void onHistoryTabClick() {
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.VISIBLE);
        binding.llAccessTab.setVisibility(View.GONE);
    }

    void onAccessTabClick() {
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llAccessTab.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.incDirectoyContactBottomOptio.textBtn.setEnabled(true);
    }

    /**
     * Binds every click handler that does not depend on the record's content. The handlers read
     * the employee field at click time, so they follow the record after getDetails or an edit
     * replaces it.
     */
    private void setListeners() {

        binding.imgToolTip.setOnClickListener(v -> {
            // Each tooltip is limited to 70% of the screen width; for example, a 1080 px wide
            // screen gives a 756 px maximum.
            float maxWidthInPx = (float) (getScreenWidth() * 0.7);
            TextView contentView = (TextView) LayoutInflater.from(ContractorPreviewActivity.this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(ContractorPreviewActivity.this)
                    .contentView(contentView)
                    .anchorView(v)
                    .text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard)))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(maxWidthInPx)
                    .transparentOverlay(true)
                    .build();
            tooltip.show();
        });

        binding.imgToolTipCostCode.setOnClickListener(v -> {
            float maxWidthInPx = (float) (getScreenWidth() * 0.7);
            TextView contentView = (TextView) LayoutInflater.from(ContractorPreviewActivity.this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(ContractorPreviewActivity.this)
                    .contentView(contentView)
                    .anchorView(v)
                    .text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code)))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(maxWidthInPx)
                    .transparentOverlay(true)
                    .build();
            tooltip.show();
        });

        binding.imgaAssociatedProjects.setOnClickListener(v -> {
            float maxWidthInPx = (float) (getScreenWidth() * 0.7);
            TextView contentView = (TextView) LayoutInflater.from(ContractorPreviewActivity.this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(ContractorPreviewActivity.this)
                    .contentView(contentView)
                    .anchorView(v)
                    .text(languageHelper.getStringFromString(getString(R.string.tooltip_associated_projects)))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(maxWidthInPx)
                    .transparentOverlay(true)
                    .build();
            tooltip.show();
        });

        Modules modules = getMenuModule("send_email");
        // The email icon is hidden when the send_email module has no write flag; tapping the email
        // text reuses the bottom bar's email button instead.
        if (checkIdIsEmpty(modules.getCan_write())) {
            binding.ivEmail.setVisibility(View.GONE);
        }
        binding.ivEmail.setOnClickListener(view -> mailTo(employee));
        binding.tvEmail.setOnClickListener(v -> binding.incDirectoyContactBottomOptio.emailBtn.performClick());
        // Adding an activity uses request code 227; onActivityResult reloads the activity list
        // only when the child also returns 227.
        binding.incAddNewActivityLayout.ivAddActivity.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            if (employee != null && !isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(ContractorPreviewActivity.this, Emp_Add_activity.class);
                intent.putExtra("directory_id", employee.getUser_id());
                intent.putExtra("from", "contractor");
                startActivityForResult(intent, 227);
            }
        });
        // The insurance and license add screens return through RequestCodes.ADDED_INSURANCE and
        // ADDED_POLICY, and either one triggers getInsuranceLicenses on RESULT_OK.
        binding.incInsuranceCertificateLayout.ivAddInsurance.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
                Intent intent = new Intent(ContractorPreviewActivity.this, AddInsurance.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, RequestCodes.ADDED_INSURANCE);
            }
        });
        binding.incLicensesCertificateLayout.ivAddLicenses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
                Intent intent = new Intent(ContractorPreviewActivity.this, AddPolicy.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, RequestCodes.ADDED_POLICY);
            }
        });
        // Builds a one-item ImageSelect for the current profile image and passes it through the
        // static ConstantData.imageSelectArrayListZoom, which is replaced on every tap, instead of
        // through the intent. isFile is true when ConstantData.isImage rejects the image's
        // extension, and the zoom screen is opened with isEdit false.
        binding.profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData aws_file = new AWS_FileData();
                String extension = ConstantData.getExtension(employee.getImage());
                boolean isFile = !ConstantData.isImage(extension);
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setPath(employee.getImage());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setImageData(aws_file);
                imageSelect.setExtention(extension);

                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);
                Intent i = new Intent(ContractorPreviewActivity.this, ZoomFilesPhotoActivty.class);
                i.putExtra("isEdit", false);
                ContractorPreviewActivity.this.startActivity(i);
            }
        });
        binding.incDirectoyContactBottomOptio.llBottomButton.setVisibility(View.VISIBLE);
        binding.incDirectoyContactBottomOptio.PhoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone(ContractorPreviewActivity.this, view, employee.getPhone()));
        binding.incDirectoyContactBottomOptio.cellBtn.setOnClickListener(view -> ContractorApplication.redirectToCell(ContractorPreviewActivity.this, view, employee.getCell()));
        binding.incDirectoyContactBottomOptio.emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ContractorApplication.redirectToMail(ContractorPreviewActivity.this, employee.getEmail());
            }
        });
        binding.incDirectoyContactBottomOptio.mapBtn.setOnClickListener(view -> ContractorApplication.redirectToMap(ContractorPreviewActivity.this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        // The text button prefers the office phone and falls back to the cell only when the phone
        // is empty; for example, an empty phone with a cell number set messages the cell number.
        binding.incDirectoyContactBottomOptio.textBtn.setOnClickListener(view -> {
            String phoneNumber = employee.getPhone();
            final String cellNumber = employee.getCell();
            final String message = phoneNumber.isEmpty() ? cellNumber : phoneNumber;
            ContractorApplication.redirectToMessage(ContractorPreviewActivity.this, view, message);
        });

        // With read access to projects, this asks the MainActivity held in
        // MainActivity.finalContex to show projects filtered by this contact's id and name. It
        // then closes any open notification screen, sets result 79 and finishes. Without access, a
        // toast names the module instead. A failed cast or JSON error is caught and the click is
        // ignored.
        binding.tvProject.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("projects")) {
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put("project_contacts", employee.getUser_id());
                    extraInfo.put("project_contacts_names", employee.getDisplay_name());
                    mainActivity.additionalItemExternal(employee, "projects", extraInfo);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(ContractorPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Project"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same hand-off as the project link, but for sub contracts under the directory and
        // directory_names keys and through additionalItemEmployees. The toast uses the module's
        // plural name from getPlural_name.
        binding.tvSubContractor.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("sub_contracts")) {
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put("directory", employee.getUser_id());
                    extraInfo.put("directory_names", employee.getDisplay_name());
                    mainActivity.additionalItemEmployees(employee, "sub_contracts", extraInfo);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(ContractorPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), getPlural_name("sub_contracts")), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // These checkboxes are display-only here; their state comes from setAccessTab and setData,
        // and a tap only hides the soft keyboard.
        binding.cbAppAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });
        binding.cbDirectlyTimeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });
        binding.cbCostCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });
        binding.incRattingFavLayout.cbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(ContractorPreviewActivity.this);
            }
        });
    }

    /**
     * Fills the Details panel, then runs the section helpers and the three tab setters, and
     * finally decides whether the tab bar is shown. It mutates the record: an image path
     * containing "user_avtar" is cleared to an empty string. A picture is shown only when the path
     * is not empty and contains https.
     */
    private void setData(Employee employee) {

        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }

        binding.tvCompanyName.setText(employee.getCompany_name());
        binding.checkBillable.setChecked(employee.getIs_billable().equals("1"));
        binding.tvName.setText(employee.getFirst_name() + " " + employee.getLast_name());

        binding.tvPhone.setText(employee.getPhone());
        // With both phone and extension present, the phone is rendered as HTML with a gray " Ext.
        // " label between them; for example, a phone value followed by extension 12 shows the
        // phone, then "Ext." in gray, then 12.
        if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
            String extension = employee.getPhone() + "<font color=#8B8B8B> Ext. </font> " + employee.getPhone_ext();
            binding.tvPhone.setText(Html.fromHtml(extension));
        }

        binding.tvCell.setText(employee.getCell());
        binding.tvTitle.setText(employee.getTitle());
        binding.tvFax.setText(employee.getFax());

        // A hard-bounce message is shown under the email only when email_bounce_status is "1";
        // without an email the whole row is hidden.
        if (!checkIsEmpty(employee.getEmail())) {
            binding.tvEmail.setText(employee.getEmail());
            binding.tvHardBounce.setText(employee.getBounce_message());
            binding.llEmail.setVisibility(View.VISIBLE);
            if (employee.getEmail_bounce_status().equals("1")) {
                binding.tvHardBounce.setVisibility(View.VISIBLE);
            } else {
                binding.tvHardBounce.setVisibility(View.GONE);
            }
        } else {
            binding.llEmail.setVisibility(View.GONE);
        }
        binding.tvAddress.setText(getAddress(employee));
        // The name on check falls back to the company name when empty.
        binding.tvNameOnCheck.setText(employee.getName_on_check().isEmpty() ? employee.getCompany_name() : employee.getName_on_check());
        binding.tvPaymentTerms.setText(employee.getTerm_name());
        if (!checkIsEmpty(employee.getWebsite())) {
            binding.llWebsite.setVisibility(View.VISIBLE);
            binding.tvWebsite.setText(Html.fromHtml(employee.getWebsite()));
            Linkify.addLinks(binding.tvWebsite, Linkify.WEB_URLS);
        } else {
            binding.llWebsite.setVisibility(View.GONE);
        }
        // For example, a billing rate of 1250.5 is parsed by getValueLongStringToDouble, rounded
        // by getDecimalValue, formatted by CustomNumberFormat and prefixed with
        // currentCurrencySign. The check below then blanks it again when the user cannot read
        // employee_wage, whatever the rate.
        if (!checkIdIsEmpty(employee.getBilling_rate())) {
            binding.tvBillRate.setText(currentCurrencySign + CustomNumberFormat.formatValue(getDecimalValue(getValueLongStringToDouble(employee.getBilling_rate()))));
        } else {
            binding.tvBillRate.setText("");
        }
        if (!hasAccessRead("employee_wage")) {
            binding.tvBillRate.setText("");
        }
        if (!checkIdIsEmpty(employee.getOpening_balance())) {
            binding.tvOpeningBalance.setText(currentCurrencySign + CustomNumberFormat.formatValue(getDecimalValue(getValueLongStringToDouble(employee.getOpening_balance()))));
        } else {
            binding.tvOpeningBalance.setText("");
        }
        binding.tvAccount.setText(employee.getAccount());

        // Tax ID takes precedence; the business ID is shown only when no tax ID is set, and
        // otherwise the field is blank.
        if (!checkIsEmpty(employee.getTax_id())) {
            binding.tvTaxId.setText(employee.getTax_id());
        } else if (!checkIsEmpty(employee.getBusiness_id())) {
            binding.tvTaxId.setText(employee.getBusiness_id());
        } else {
            binding.tvTaxId.setText("");
        }

        setCommonNotes();
        setActivityAdapter();
        setScopeOfService();
        setTags();
        setInsurance();
        setLicenses();

        // checkTextViewEmpty runs after every text above has been set, so it acts on the final
        // values.
        checkTextViewEmpty(binding.tvCompanyName);
        checkTextViewEmpty(binding.tvName);
        checkTextViewEmpty(binding.tvPhone);
        checkTextViewEmpty(binding.tvExt);
        checkTextViewEmpty(binding.tvCell);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvFax);
        checkTextViewEmpty(binding.tvAddress);
        checkTextViewEmpty(binding.tvNameOnCheck);
        checkTextViewEmpty(binding.tvPaymentTerms);
        checkTextViewEmpty(binding.tvTaxId);
        checkTextViewEmpty(binding.tvBillRate);
        checkTextViewEmpty(binding.tvOpeningBalance);
        checkTextViewEmpty(binding.tvAccount);

        setAdditionContacts();

        // The favorite flag is loaded into the checkbox, but the checkbox is disabled and hidden,
        // so it is not shown on this preview.
        binding.incRattingFavLayout.cbFavorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        binding.incRattingFavLayout.cbFavorite.setEnabled(false);
        binding.incRattingFavLayout.cbFavorite.setVisibility(View.GONE);

        // The rating must be a whole-number string; an empty string gives 0, and otherwise "4"
        // gives 4.0 on the read-only rating bar.
        float rating = 0;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        binding.incRattingFavLayout.simpleRatingBar.setRating(rating);
        binding.incRattingFavLayout.simpleRatingBar.setEnabled(false);

        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setPrimary_id(employee.getUser_id());
        // With write access the attachments stay editable, and a missing or empty file list is
        // replaced by a new empty list; without it, the view is read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(employee.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
        }
        binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setVisibility(View.GONE);

        // Order matters: History's insert position depends on whether Access exists, and Custom's
        // on both, so Access must be settled first and Custom last.
        setAccessTab(employee);
        setHistoryValue(employee);
        setCustomValue(employee);

        // Tag 1 lets the keyboard listener show the tabs again once the keyboard closes
        int visibleTab = 0;

        // Only a bar holding nothing but Details (count 1) is hidden; the 0 or 1 written to the
        // tag is what the keyboard listener in onCreate checks.
        if (binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getTabCount() > 1) {
            visibleTab = 1;
            binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        } else {
            binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.setVisibility(View.GONE);
        }
        binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.setTag(visibleTab);
    }

    /**
     * Builds one history table per module the user can read, each tagged with a position code:
     * bills 1, purchase orders 2, bill payments 3, sub contracts 4, projects 5, document writer 6,
     * emails 7 and forms 8. The list keeps insertion order. The History tab appears when any
     * included table has rows, and also for empty bills, bill payments, purchase orders or sub
     * contracts tables when hasAccessWithEnable allows that module. When getModules is null, no
     * adapter is set and the tab is removed.
     */
    private void setHistoryValue(Employee employee) {
        boolean isAvailable = false;
        ModuleForCustomer moduleForCustomer = employee.getModules();
        if (moduleForCustomer != null) {
            ArrayList<VendorHistoryTableData> tableData = new ArrayList<>();
            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData model = new VendorHistoryTableData();
                model.setPosition(1);
                model.setData(new ArrayList<>(employee.getModules().getBills()));
                tableData.add(model);
                if (!model.getData().isEmpty()) {
                    isAvailable = true;
                } else {
                    if (hasAccessWithEnable("bills")) {
                        isAvailable = true;
                    }
                }
            }
            // Bill payments are gated by the bills permission, not a module of their own.
            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData model = new VendorHistoryTableData();
                model.setPosition(3);
                model.setData(new ArrayList<>(employee.getModules().getBill_payments()));
                tableData.add(model);
                if (!model.getData().isEmpty()) {
                    isAvailable = true;
                } else {
                    if (hasAccessWithEnable("bills")) {
                        isAvailable = true;
                    }
                }
            }

            if (hasAccessReadWithEnable("document_writer")) {
                // Document writer history is left out entirely on the basic and standard plans.
                if (!isBasicPlan() && !isStandardPlan()) {
                    VendorHistoryTableData model = new VendorHistoryTableData();
                    model.setPosition(6);
                    model.setData(new ArrayList<>(employee.getModules().getDocument_writer()));
                    tableData.add(model);
                    if (!model.getData().isEmpty()) {
                        isAvailable = true;
                    }
                }

            }

            // Emails are added without any permission check, so an email row alone is enough to
            // show the History tab.
            VendorHistoryTableData model = new VendorHistoryTableData();
            model.setPosition(7);
            model.setData(new ArrayList<>(employee.getModules().getEmails()));
            tableData.add(model);
            if (!model.getData().isEmpty()) {
                isAvailable = true;
            }

            if (hasAccessReadWithEnable("forms_checklist")) {
                VendorHistoryTableData model1 = new VendorHistoryTableData();
                model1.setPosition(8);
                model1.setData(new ArrayList<>(employee.getModules().getForms_checklist()));
                tableData.add(model1);
                if (!model1.getData().isEmpty()) {
                    isAvailable = true;
                }

            }
            if (hasAccessReadWithEnable("projects")) {
                VendorHistoryTableData model1 = new VendorHistoryTableData();
                model1.setPosition(5);
                model1.setData(new ArrayList<>(employee.getModules().getProjects_directory()));
                tableData.add(model1);
                if (!model1.getData().isEmpty()) {
                    isAvailable = true;
                }
            }

            if (hasAccessReadWithEnable("purchase_orders")) {
                VendorHistoryTableData model1 = new VendorHistoryTableData();
                model1.setPosition(2);
                model1.setData(new ArrayList<>(employee.getModules().getPurchase_orders()));
                tableData.add(model1);
                if (!model1.getData().isEmpty()) {
                    isAvailable = true;
                } else {
                    if (hasAccessWithEnable("purchase_orders")) {
                        isAvailable = true;
                    }
                }
            }

            if (hasAccessReadWithEnable("sub_contracts")) {
                VendorHistoryTableData model1 = new VendorHistoryTableData();
                model1.setPosition(4);
                model1.setData(new ArrayList<>(employee.getModules().getSub_contracts()));
                tableData.add(model1);
                if (!model1.getData().isEmpty()) {
                    isAvailable = true;
                } else {
                    if (hasAccessWithEnable("sub_contracts")) {
                        isAvailable = true;
                    }
                }
            }

            VendorHistoryTableAdapter vendorHistoryTableAdapter = new VendorHistoryTableAdapter(tableData);
            binding.rvHistoryTableData.setLayoutManager(new LinearLayoutManager(this));
            binding.rvHistoryTableData.setNestedScrollingEnabled(false);
            binding.rvHistoryTableData.setAdapter(vendorHistoryTableAdapter);
        }

        // History goes right after Access (index 2) when Access exists, and otherwise right after
        // Details (index 1). The isTabAvailable check stops repeated setData calls from adding a
        // second History tab.
        if (isAvailable) {
            if (!isTabAvailable(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "History")) {
                if (isTabAvailable(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "Access")) {
                    binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.newTab()
                            .setText("History"), 2);
                } else {
                    binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.newTab()
                            .setText("History"), 1);
                }
            }
        } else {
            removeTab(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "History");
        }
    }

    /**
     * The Custom tab is shown when at least one defined custom field has a stored value. A value
     * counts when, after trimming, it is neither empty nor "[]", and for select fields
     * checkIdIsEmpty must also reject it. A field whose value cannot be read as a string throws,
     * and the catch skips only that field. The application-wide isReadCustomFields setting
     * overrides the result.
     */
    private void setCustomValue(Employee employee) {
        boolean isAvailable = false;
        if (employee.getForm_array() != null) {
            for (int i = 0; i < employee.getCustom_field_form_json_decode().size(); i++) {
                if (employee.getForm_array().has(employee.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String value = employee.getForm_array().get(employee.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (employee.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                if (!checkIdIsEmpty(value)) {
                                    isAvailable = true;
                                }
                            } else {
                                isAvailable = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (!application.isReadCustomFields()) {
            isAvailable = false;
        }
        if (isAvailable) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);

            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "Custom")) {
                // The position counts the tabs before Custom: Details gives 1, History raises it
                // to 2, and Access adds one more. For example, with both present Custom lands at
                // index 3, after Details, Access and History.
                int position = 1;
                if (isTabAvailable(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "History")) {
                    position = 2;
                }
                if (isTabAvailable(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "Access")) {
                    position = position + 1;
                }

                binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.newTab()
                        .setText("Custom"), position);
            }
        } else {
            removeTab(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "Custom");
        }
    }

    /**
     * With write access, the licenses section and its add icon are always shown so one can be
     * added. Without it, the section appears only when licenses exist. Rows open AddPolicy in
     * update and preview mode but not for a result, and deletion is a no-op here.
     */
    private void setLicenses() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incLicensesCertificateLayout.llLicenses.setVisibility(View.VISIBLE);
            binding.incLicensesCertificateLayout.ivAddLicenses.setVisibility(View.VISIBLE);
        } else {
            binding.incLicensesCertificateLayout.ivAddLicenses.setVisibility(View.GONE);
            if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
                binding.incLicensesCertificateLayout.llLicenses.setVisibility(View.VISIBLE);
            } else {
                binding.incLicensesCertificateLayout.llLicenses.setVisibility(View.GONE);
            }
        }
        if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
            InsuranceLicencesAdapter licensesAdapter = new InsuranceLicencesAdapter(ContractorPreviewActivity.this, false, new InsuranceLicencesAdapter.OnAction() {
                @Override
                public void onClick(Insurance data, int pos) {
                    Intent intent = new Intent(ContractorPreviewActivity.this, AddPolicy.class);
                    intent.putExtra("data", data);
                    intent.putExtra("directory_id", data.getId());
                    intent.putExtra("update", true);
                    intent.putExtra("ispreview", true);
                    startActivity(intent);
                }

                @Override
                public void onDelete(Insurance data, int pos) {

                }
            });
            binding.incLicensesCertificateLayout.rvLicenses.setNestedScrollingEnabled(false);
            binding.incLicensesCertificateLayout.rvLicenses.setLayoutManager(new LinearLayoutManager(ContractorPreviewActivity.this));
            binding.incLicensesCertificateLayout.rvLicenses.setAdapter(licensesAdapter);
            licensesAdapter.doRefresh(employee.getLicenses());
            if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
                binding.incLicensesCertificateLayout.cvLicensesData.setVisibility(View.VISIBLE);
            } else {
                binding.incLicensesCertificateLayout.cvLicensesData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors setLicenses for insurance certificates, opening AddInsurance for a tapped row;
     * updates after adding come back through RequestCodes.ADDED_INSURANCE.
     */
    private void setInsurance() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incInsuranceCertificateLayout.llInsurance.setVisibility(View.VISIBLE);
            binding.incInsuranceCertificateLayout.ivAddInsurance.setVisibility(View.VISIBLE);
        } else {
            binding.incInsuranceCertificateLayout.ivAddInsurance.setVisibility(View.GONE);
            if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
                binding.incInsuranceCertificateLayout.llInsurance.setVisibility(View.VISIBLE);
            } else {
                binding.incInsuranceCertificateLayout.llInsurance.setVisibility(View.GONE);
            }
        }
        if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
            InsuranceLicencesAdapter insuranceAdapter = new InsuranceLicencesAdapter(ContractorPreviewActivity.this, false, new InsuranceLicencesAdapter.OnAction() {
                @Override
                public void onClick(Insurance data, int pos) {
                    Intent intent = new Intent(ContractorPreviewActivity.this, AddInsurance.class);
                    intent.putExtra("data", data);
                    intent.putExtra("directory_id", data.getId());
                    intent.putExtra("update", true);
                    intent.putExtra("ispreview", true);
                    startActivity(intent);
                }

                @Override
                public void onDelete(Insurance data, int pos) {

                }
            });
            binding.incInsuranceCertificateLayout.rvInsurance.setNestedScrollingEnabled(false);
            binding.incInsuranceCertificateLayout.rvInsurance.setLayoutManager(new LinearLayoutManager(ContractorPreviewActivity.this));
            binding.incInsuranceCertificateLayout.rvInsurance.setAdapter(insuranceAdapter);
            insuranceAdapter.doRefresh(employee.getInsurance());
            if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
                binding.incInsuranceCertificateLayout.cvInsuranceData.setVisibility(View.VISIBLE);
            } else {
                binding.incInsuranceCertificateLayout.cvInsuranceData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With write access, the notes view gets the record id, project id and module so notes can be
     * added from the preview. Additions return through RequestCodes.NOTES_ADD. Without write
     * access, the notes are shown read-only.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incCommonNoteLayout.editCommonNotes.setNotesPreviewMode(employee.getNotes_data());
            binding.incCommonNoteLayout.editCommonNotes.setRecordId(employee.getUser_id());
            binding.incCommonNoteLayout.editCommonNotes.setProjectId(employee.getProject_id());
            binding.incCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
            binding.incCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incCommonNoteLayout.editCommonNotes.setNotes(employee.getNotes_data(), false);
            binding.incCommonNoteLayout.editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * This uses a literal "1" comparison for write access, not checkIdIsEmpty. When the flag is
     * not "1", the contacts view switches to preview and the section hides when there are no
     * contacts. The listener routes add and row taps to onAddContactClick and onItemClick.
     */
    private void setAdditionContacts() {
        if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.incAdditionContactLayout.editAdditionContactView.setPreview();
            if (employee != null && employee.getContacts() != null && !employee.getContacts().isEmpty()) {
                binding.llAdditionalContact.setVisibility(View.VISIBLE);
            } else {
                binding.llAdditionalContact.setVisibility(View.GONE);
            }
        }
        setContactAdapter(employee.getContacts());
        binding.incAdditionContactLayout.editAdditionContactView.setListener(this);
    }

    public void setContactAdapter(ArrayList<ContactData> contactArrayList) {
        binding.incAdditionContactLayout.editAdditionContactView.setData(contactArrayList, true);
    }

    /**
     * An empty or missing service cache triggers getGroup, which fills ConstantData.scopeOfService
     * for other screens too. A filled cache is rendered at once, and then either rendered again or
     * refetched through getGroup, depending on whether the cached list contains the record's
     * services value.
     */
    private void setScopeOfService() {
        if (ConstantData.scopeOfService == null || ConstantData.scopeOfService.isEmpty()) {
            getGroup();
        } else {
            setScopeService();
            if (employee != null && ConstantData.scopeOfService.contains(employee.getServices())) {
                setScopeService();
            } else {
                getGroup();
            }
        }
    }

    /**
     * The services value is a comma-separated list of service ids. Each id is compared
     * case-insensitively with every cached service_id (trimmed) and the matching names are joined
     * with ", " in the record's id order. For example, "3,7", with 3 named Framing and 7 named
     * Roofing, shows "Framing, Roofing". Ids missing from the cache are skipped, and an empty
     * services value leaves the text as it was.
     */
    private void setScopeService() {
        if (employee.getServices() != null && !employee.getServices().isEmpty()) {
            try {
                String[] arrayId = employee.getServices().contains(",") ? employee.getServices().split(",") : new String[]{employee.getServices()};
                StringBuilder results = new StringBuilder();
                for (String id : arrayId) {
                    for (int j = 0; j < ConstantData.scopeOfService.size(); j++) {
                        ServiceData serviceData = ConstantData.scopeOfService.get(j);
                        if (id.equalsIgnoreCase(serviceData.getService_id().trim())) {
                            if (results.length() == 0) {
                                results = new StringBuilder(serviceData.getService_name());
                            } else {
                                results.append(", ").append(serviceData.getService_name());
                            }
                        }
                    }
                }
                binding.tvScopeOfService.setText(results.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkTextViewEmpty(binding.tvScopeOfService);
    }

    /**
     * On a reply whose success is "1", the returned list replaces the shared cache and the
     * services text is drawn again. Any other success value shows the server message. An
     * unsuccessful HTTP reply or an empty body only closes the progress dialog.
     */
    public void getGroup() {
        startprogressdialog();
        mAPIService.get_services("get_scope_services", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<ServiceResponce>() {
            @Override
            public void onResponse(Call<ServiceResponce> call, Response<ServiceResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.scopeOfService = response.body().getData();
                        setScopeService();
                    } else {
                        ContractorApplication.showToast(ContractorPreviewActivity.this, response.body().getMessage(), true);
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

    /**
     * Shows the tag names already joined on the record, so no tag lookup is needed here.
     */
    private void setTags() {
        binding.tvTags.setText(employee.getTags_name());
        checkTextViewEmpty(binding.tvTags);
    }

    public void selectTagUpdate() {
        try {
            String[] arrayId = employee.getTags().contains(",") ? employee.getTags().split(",") : new String[]{employee.getTags()};
            StringBuilder results = new StringBuilder();

            for (String id : arrayId) {
                for (int j = 0; j < ConstantData.tagCategoryList.size(); j++) {
                    TagCategoryData data = ConstantData.tagCategoryList.get(j);
                    if (data.getTag_id().equalsIgnoreCase(id)) {
                        if (results.toString().equalsIgnoreCase("")) {
                            results = new StringBuilder(data.getName());
                        } else {
                            results.append(", ").append(data.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the Access panel from "1"-valued flags. The password field is always left blank. The
     * last login reads "date at time" when both parts exist, or the date alone. The default cost
     * code is shown only when its checkbox is on, with the CSI code in parentheses when present,
     * as in "Concrete (03 30 00)". The Access tab itself exists only when the record has app
     * access "1" and the user's user_access_and_role read flag is "1".
     */
    private void setAccessTab(Employee employee) {
        binding.cbAppAccess.setChecked(employee.getApp_access().equals("1"));
        binding.cbDirectlyTimeCard.setChecked(employee.getRedirect_to_timecard().equals("1"));
        binding.cbCostCode.setChecked(employee.getEnable_default_cost_code().equals("1"));
        binding.cbAssociatedProjects.setChecked(employee.getEnable_associated_projects().equals("1"));
        if (!employee.getAssigned_project_names().isEmpty()) {
            binding.llAssociatedProjects.setVisibility(View.VISIBLE);
        } else {
            binding.llAssociatedProjects.setVisibility(View.GONE);
        }
        binding.tvUserName.setText(employee.getUsername());
        binding.tvPassword.setText("");
        binding.tvRole.setText(employee.getAccess_role());
        binding.tvAssignProjects.setText(employee.getAssigned_project_names());

        binding.tvLastLogin.setText("");
        if (!checkIsEmpty(employee.getLast_logged_in())) {
            binding.tvLastLogin.setText(employee.getLast_logged_in());
            if (!checkIsEmpty(employee.getLast_logged_in_time())) {
                binding.tvLastLogin.setText(employee.getLast_logged_in() + " at " + employee.getLast_logged_in_time());
            }
        }
        // The eye toggle flips tvPassword between the two input-type constants. The typeface is
        // read first and reapplied because changing the input type can replace it.
        binding.ivEyePassword.setOnClickListener(v -> {
            if (isPasswordVisible(binding.tvPassword)) {
                binding.ivEyePassword.setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                enableInputHiddenPassword(binding.tvPassword);
            } else {
                binding.ivEyePassword.setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                enableInputVisiblePassword(binding.tvPassword);
            }
        });

        checkTextViewEmpty(binding.tvUserName);
        checkTextViewEmpty(binding.tvPassword);
        checkTextViewEmpty(binding.tvRole);
        checkTextViewEmpty(binding.tvCompanyRoles);
        checkTextViewEmpty(binding.tvAssignProjects);
        checkTextViewEmpty(binding.tvLastLogin);

        binding.tvCostCode.setText("");
        if (binding.cbCostCode.isChecked()) {
            if (employee.getCost_code_csi_code().isEmpty()) {
                binding.tvCostCode.setText(employee.getCost_code_name());
            } else {
                binding.tvCostCode.setText(employee.getCost_code_name() + " (" + employee.getCost_code_csi_code() + ")");
            }
        }

        checkTextViewEmpty(binding.tvCostCode);
        if (employee.getApp_access().equals("1") && userAccessRole.getCan_read().equals("1")) {
            if (!isTabAvailable(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "Access")) {
                // Access always goes at index 1, directly after Details, which is why History and
                // Custom compute their positions after this has run.
                binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.newTab()
                        .setText("Access"), 1);
            }
        } else {
            removeTab(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, "Access");
        }
    }

    /**
     * A null role cache triggers getRoles, which calls setCompanyAccessModule itself after
     * parsing. An existing cache, even an empty one, is used directly.
     */
    private void setRoles() {
        if (ConstantData.rolesArrayList == null) {
            getRoles();
        } else {
            setCompanyAccessModule();
        }
    }

    /**
     * Uses the first role whose id matches the record's role_id, ignoring case. With no match,
     * tvCompanyRoles keeps its current text.
     */
    private void setCompanyAccessModule() {
        for (int i = 0; i < ConstantData.rolesArrayList.size(); i++) {
            if (ConstantData.rolesArrayList.get(i).getRole_id().equalsIgnoreCase(employee.getRole_id())) {
                setCompanyRolesModule(ConstantData.rolesArrayList.get(i).getAccess_modules());
                break;
            }
        }
    }

    /**
     * The modules are first reordered by sortHashMapByValues, then their names are joined with
     * ",\n", one per line. Null entries are skipped, and an empty map yields a blank field.
     */
    private void setCompanyRolesModule(HashMap<String, AccessModules> access_modules) {
        access_modules = sortHashMapByValues(access_modules);
        if (access_modules.size() != 0) {
            StringBuilder results = new StringBuilder();
            for (String key : access_modules.keySet()) {
                AccessModules accessModules = access_modules.get(key);
                if (accessModules != null) {
                    if (results.toString().equalsIgnoreCase("")) {
                        results = new StringBuilder(accessModules.getModule_name());
                    } else {
                        results.append(",\n").append(accessModules.getModule_name());
                    }
                }
            }
            binding.tvCompanyRoles.setText(results.toString());
        } else {
            binding.tvCompanyRoles.setText("");
        }
        checkTextViewEmpty(binding.tvCompanyRoles);
    }

    private boolean isPasswordVisible(CustomTextView editText) {
        int type = editText.getInputType();
        return type == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    private void enableInputVisiblePassword(CustomTextView editText) {
        Typeface typeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        editText.setTypeface(typeface);
    }

    private void enableInputHiddenPassword(CustomTextView editText) {
        Typeface typeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        editText.setTypeface(typeface);
    }

    /**
     * Posts op get_role and parses the reply into two shared caches. The "modules" list must be
     * parsed before the roles because getModuleDisplayName reads it while each role's access
     * modules are built. If the access_modules object of one role fails to parse, only that role's
     * module parsing stops; the role is still added with the modules read so far.
     * setCompanyAccessModule runs once all roles are stored.
     */
    public void getRoles() {
        startprogressdialog();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("op", "get_role");
        mMap.put("status", "0");
        mMap.put("user_id", application.getUser_id());
        mMap.put("company_id", application.getCompany_id());
        new PostRequest(this, mMap, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("success").equals("1")) {

                        ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        JSONArray modules = obj.getJSONArray("modules");
                        for (int i = 0; i < modules.length(); i++) {
                            JSONObject singleModule = modules.getJSONObject(i);
                            AccessModuleModel model = new AccessModuleModel();
                            model.setModule_id(singleModule.getString("module_id"));
                            model.setModule_name(singleModule.getString("module_name"));
                            model.setDisplay_name(singleModule.getString("display_name"));
                            ConstantData.rolesAccessModulesArrayList.add(model);
                        }

                        ConstantData.rolesArrayList = new ArrayList<>();
                        JSONArray jsonArray = obj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject role_model = jsonArray.getJSONObject(i);
                            RoleModel role = new RoleModel();
                            role.setRole_id(role_model.getString("role_id"));
                            role.setRole_name(role_model.getString("role_name"));
                            role.setRole_note(role_model.getString("role_note"));
                            role.setAdmin_id(role_model.getString("admin_id"));
                            role.setUser_id(role_model.getString("user_id"));
                            role.setCompany_id(role_model.getString("company_id"));
                            role.setDate_added(role_model.getString("date_added"));
                            role.setDate_modified(role_model.getString("date_modified"));
                            role.set_deleted(role_model.getString("is_deleted"));
                            role.setRole_parent_id(role_model.getString("role_parent_id"));
                            role.setDemo_parent_role_id(role_model.getString("demo_parent_role_id"));
                            role.setDemo_data(role_model.getString("demo_data"));
                            role.setPrimary_role_access(role_model.getString("primary_role_access"));
                            role.setAllow_delete_items(role_model.getString("allow_delete_items"));
                            role.setStatus(role_model.getString("status"));
                            role.setAssigned_role(role_model.getString("assigned_role"));
                            // A LinkedHashMap keeps the modules in the order of the server's keys
                            // until setCompanyRolesModule sorts them.
                            LinkedHashMap<String, AccessModules> accessModules = new LinkedHashMap<>();
                            try {
                                JSONObject Module = role_model.getJSONObject("access_modules");
                                Iterator<String> keys = Module.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject singleModule = Module.getJSONObject(key);
                                    AccessModules accessModule = new AccessModules();
                                    accessModule.setAccess_id(singleModule.getString("access_id"));
                                    accessModule.setRole_id(singleModule.getString("role_id"));
                                    accessModule.setCan_write(singleModule.getString("can_write"));
                                    accessModule.setCan_read(singleModule.getString("can_read"));
                                    accessModule.setAccess_to_all_data(singleModule.getString("access_to_all_data"));
                                    accessModule.setAllow_modify_timecard(singleModule.getString("allow_modify_timecard"));
                                    accessModule.setAllow_view_all_activities(singleModule.getString("allow_view_all_activities"));
                                    accessModule.setPrompt_generate_daily_log(singleModule.getString("prompt_generate_daily_log"));
                                    accessModule.setModule_id(singleModule.getString("module_id"));
                                    accessModule.setModule_name(singleModule.getString("module_name"));
                                    accessModule.setDisplay_name(getModuleDisplayName(accessModule.getModule_id()));
                                    accessModules.put(key, accessModule);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            role.setAccess_modules(accessModules);
                            ConstantData.rolesArrayList.add(role);
                        }
                        setCompanyAccessModule();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // A transport failure only closes the progress dialog; the caches stay as they
                // were.
                stopprogressdialog();
            }
        }).execute();
    }

    /**
     * Linear search through the module list from getRoles; an unknown id gives an empty display
     * name.
     */
    private String getModuleDisplayName(String moduleId) {
        for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(moduleId)) {
                return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }

    /**
     * Same visibility rules as licenses: writers always see the section and add icon, readers only
     * when activities exist. The ListView is measured by setListViewHeightBasedOnChildren after
     * its adapter is set, since the measurement needs the rows in place.
     */
    public void setActivityAdapter() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incAddNewActivityLayout.llSaleActivity.setVisibility(View.VISIBLE);
            binding.incAddNewActivityLayout.ivAddActivity.setVisibility(View.VISIBLE);
        } else {
            binding.incAddNewActivityLayout.ivAddActivity.setVisibility(View.GONE);
            if (employee.getActivity() != null && !employee.getActivity().isEmpty()) {
                binding.incAddNewActivityLayout.llSaleActivity.setVisibility(View.VISIBLE);
            } else {
                binding.incAddNewActivityLayout.llSaleActivity.setVisibility(View.GONE);
            }
        }
        if (employee.getActivity() != null && !employee.getActivity().isEmpty()) {
            binding.incAddNewActivityLayout.cvActivityData.setVisibility(View.VISIBLE);
            ActivityAdapterContracor activityAdapter = new ActivityAdapterContracor(this, employee.getActivity());
            binding.incAddNewActivityLayout.lvActivities.setAdapter(activityAdapter);
            setListViewHeightBasedOnChildren(binding.incAddNewActivityLayout.lvActivities);
        } else {
            binding.incAddNewActivityLayout.cvActivityData.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches the full record by user id. On success the new record replaces the field and is
     * redrawn, custom fields are reloaded through ApiCallHandler with setCustomValue as the
     * callback, and roles are loaded. A success value other than "1" shows the message and closes
     * the screen. A transport failure shows an error and keeps the cached view.
     */
    public void getDetails() {
        startprogressdialog();
        mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);
                        ApiCallHandler.getInstance().initCallForCustomFields(ContractorPreviewActivity.this, true, () -> setCustomValue(employee));
                        setRoles();
                    } else {
                        ContractorApplication.showToast(ContractorPreviewActivity.this, response.body().getMessage(), true);
                        finish();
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

    /**
     * Handles the action-sheet choice. Archive and delete are refused for a main contact, meaning
     * one with app access "1" and role_parent_id "1", when the user cannot read user access roles.
     * Archive is also refused for the user's own record. An active record is archived only after a
     * confirmation dialog, while an archived one is restored immediately.
     */
    @Override
    public void onClick(ActionView actionView) {

        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (employee.getApp_access().equalsIgnoreCase("1") && checkIdIsEmpty(userAccessRole.getCan_read()) && employee.getRole_parent_id().equalsIgnoreCase("1")) {
                ContractorApplication.showToast(ContractorPreviewActivity.this, "Please contact support to change the main contact.", false);
                return;
            }
            if (application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                ContractorApplication.showToast(ContractorPreviewActivity.this, "You are not allowed to Archive your own record.  Other Admin's can, but you cannot Archive yourself.", false);
                return;
            }

            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(ContractorPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int whichButton) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int whichButton) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (actionView.getId() == ActionView.ActionId.save_to_device.getId()) {
            saveToDevice(ContractorPreviewActivity.this, employee, null);
        } else if (actionView.getId() == ActionView.ActionId.convert_to_vendor.getId()) {
            Intent intent = new Intent(ContractorPreviewActivity.this, ConvertDirectaryActivity.class);
            try {
                intent.putExtra("directory_id", employee.getUser_id());
                intent.putExtra("target_type", "22"); // target type vendor
                intent.putExtra("source_type", "4"); // source type contractor
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Conversion uses request code 220; a result code of 10 refreshes the directory list
            // and leaves the screen.
            startActivityForResult(intent, 220);
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            if (employee.getApp_access().equalsIgnoreCase("1") && checkIdIsEmpty(userAccessRole.getCan_read()) && employee.getRole_parent_id().equalsIgnoreCase("1")) {
                ContractorApplication.showToast(ContractorPreviewActivity.this, "Please contact support to change the main contact.", false);
                return;
            }
            Intent intent = new Intent(ContractorPreviewActivity.this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "directories");
                intent.putExtra("key", employee.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Deletion uses request code 210 and is handled like conversion when the child returns
            // 10.
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(ContractorPreviewActivity.this, "directories", "manage_directory.php", employee.getUser_id());
        }
    }

    /**
     * Opens an existing activity for update with request code 227. The preview flag is true when
     * the user lacks write access, so readers get a view-only screen.
     */
    public void editActivity(LeadsActivity leadsActivity) {
        Intent intent = new Intent(ContractorPreviewActivity.this, Emp_Add_activity.class);
        intent.putExtra("directory_id", employee.getUser_id());
        intent.putExtra("id", leadsActivity.getLeads_activity_id());
        intent.putExtra("update", true);
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            intent.putExtra("preview", false);
        } else {
            intent.putExtra("preview", true);
        }
        intent.putExtra("from", "contractor");
        intent.putExtra("data", leadsActivity);
        startActivityForResult(intent, 227);

    }

    /**
     * Adjusts each entry from the contractor action list. Delete is shown only when the logged-in
     * user's allow_delete_module_items is "1". Convert to vendor is shown only with vendors write
     * access. The archive entry's label reads the current is_deleted flag, so it switches after
     * ChangeActiveToAchive succeeds.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();

        ArrayList<ActionView> originalList = ActionView.getActionList(ActionView.ModuleClass.contractor);
        Modules vendorModule = getMenuModule("vendors");
        for (int i = 0; i < originalList.size(); i++) {
            ActionView action = originalList.get(i);
            if (action.getId() == ActionView.ActionId.delete.getId()) {
                action.setVisible(UserDataManagerKt.loginUser(ContractorPreviewActivity.this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (action.getId() == ActionView.ActionId.convert_to_vendor.getId()) {
                action.setVisible(!checkIdIsEmpty(vendorModule.getCan_write()));
            }
            if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    action.setActionName("Archive This Item");
                } else {
                    action.setActionName("Change Status to Active");
                }
            }
            actionList.add(action);
        }
        return actionList;
    }

    /**
     * On success, the local is_deleted flag is flipped rather than set from is_delete, the change
     * is recorded for onBackPressed, and the shared directory list is refreshed. If that refresh
     * throws, for example with no list present, it is caught.
     */
    public void ChangeActiveToAchive(String is_delete) {
        CommonApisCalls.ChangeActiveToAchieve(ContractorPreviewActivity.this, employee.getUser_id(), menuModule.getModule_key(), is_delete, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String success) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    employee.setIs_deleted("1");
                } else {
                    employee.setIs_deleted("0");
                }
                isDataUpdate = true;
                try {
                    ConstantData.directoryFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Every result is first offered to the attachment view, which uploads files picked through it
     * and replaces the record's file list on success. The request-specific branches follow. A
     * saved edit adopts the record from application.getModelType and reselects the returned tab by
     * name. Every other RESULT_OK from the edit screen refetches through getDetails, and a
     * cancelled edit only reselects the tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> listAWS_file) {
                if (employee != null) {
                    employee.setAws_files(listAWS_file);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof Employee) {
                        Employee employee = (Employee) application.getModelType();
                        if (employee != null) {
                            isDataUpdate = true;
                            this.employee = employee;
                            setData(employee);
                            if (data.hasExtra("Tab")) {
                                String tabPos = data.getStringExtra("Tab");
                                try {
                                    Objects.requireNonNull(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, tabPos))).select();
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
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null) {
                    if (data.hasExtra("Tab")) {
                        String tabPos = data.getStringExtra("Tab");
                        try {
                            Objects.requireNonNull(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOptio.incTablayout.bottomTabs, tabPos))).select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // A delete confirmed with result 10 marks the data changed, refreshes the directory list
        // and leaves through onBackPressed, so the caller gets result 71.
        if (requestCode == 210 && resultCode == 10) {
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }
        // Request 3 is the additional-contact screen; when it returns 3, the whole record is
        // refetched so the contact list is current.
        if (requestCode == 3 && resultCode == 3) {
            getDetails();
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
        // Returned notes are used directly when the result carries a "data" list. Otherwise they
        // are refetched, but only for a record whose user id checkIdIsEmpty accepts as set.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notesArray = (ArrayList) data.getSerializableExtra("data");
                if (notesArray != null) {
                    employee.setNotes_data(notesArray);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }
        }

        if (requestCode == 227 && resultCode == 227) {
            try {
                getActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An added insurance or license reloads both lists.
        if ((requestCode == RequestCodes.ADDED_INSURANCE || requestCode == RequestCodes.ADDED_POLICY) && resultCode == RESULT_OK) {
            getInsuranceLicenses();
        }
    }

    /**
     * Fetches the record's activities with op get_lead_activity, stores them on the record and
     * redraws only the activity section. Only a null body is checked; a success value other than
     * "1" shows the server message.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            mAPIService.get_lead_Activity("get_lead_activity", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<LeadSalesActivityResponse>() {
                @Override
                public void onResponse(Call<LeadSalesActivityResponse> call, Response<LeadSalesActivityResponse> response) {
                    stopprogressdialog();
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employee.setActivity(response.body().getData());
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(ContractorPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LeadSalesActivityResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(ContractorPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads notes for this record and module and redraws the notes section through the callback.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), noteDataList -> {
            employee.setNotes_data(noteDataList);
            setCommonNotes();
        });
    }

    /**
     * Posts op get_directory_licenses and parses the reply with Gson as EmployeeDetails. Only when
     * data is present and success is "1" are both the insurance and license lists replaced and
     * redrawn. Transport failures show an error toast.
     */
    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("op", "get_directory_licenses");
            params.put("directory_id", employee.getUser_id());
            new PostRequest(this, params, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    EmployeeDetails employeeDetails = new Gson().fromJson(response, EmployeeDetails.class);
                    if (employeeDetails != null && employeeDetails.getData() != null) {
                        if (employeeDetails.getSuccess().equalsIgnoreCase("1")) {
                            employee.setInsurance(employeeDetails.getData().getInsurance());
                            employee.setLicenses(employeeDetails.getData().getLicenses());

                            setInsurance();
                            setLicenses();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable error) {
                    ContractorApplication.showErrorToast(ContractorPreviewActivity.this, error);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call super; it finishes directly, setting result 71 first only when isDataUpdate is
     * true.
     */
    @Override
    public void onBackPressed() {
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }

    /**
     * Request 3 leads back to getDetails when the contact screen returns 3.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent, 3);
        }
    }

    /**
     * The contact screen opens in preview mode when the user lacks contractors write access; the
     * tap is ignored while isBaseOpen is set.
     */
    @Override
    public void onItemClick(ContactData contactData, int pos) {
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

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }


    /**
     * Delivered by EventBus while registered. An added bill, purchase order or sub contract (type
     * compared ignoring case) triggers a full refetch, so the History tables and tab reflect the
     * new item.
     */
    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("billsADDED") || defaultEvent.getType().equalsIgnoreCase("purchase_ordersADDED") || defaultEvent.getType().equalsIgnoreCase("sub_contractsADDED")) {
            getDetails();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times between onCreate and onDestroy, so registration is guarded to
        // avoid registering twice; onDestroy's unregister pairs with it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
