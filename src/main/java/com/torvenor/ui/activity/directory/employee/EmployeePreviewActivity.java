/*
 * Shows one employee's record as a read-only screen with Details, Notes, Access, History and
 * Custom panels, switched by a bottom tab bar. onCreate checks the employees module's read right.
 * initViews then takes the Employee from the application's shared model slot, may fetch the full
 * record from the server, and calls setData. setData fills every panel and rebuilds the tab set
 * from the record and the user's module rights. Toolbar buttons open the edit screen or an action
 * sheet whose choices come back through onClick, and results from child screens return through
 * onActivityResult, which refreshes only the affected section. Changes are recorded in
 * isDataUpdate, which onBackPressed turns into result 71, and role data is read from or loaded
 * into shared lists in ConstantData.
 */
package com.torvenor.ui.activity.directory.employee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityEmployeePreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.AccessModuleModel;
import com.torvenor.model.AccessModules;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeCertificateData;
import com.torvenor.model.EmployeeCertificateResponse;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.RoleModel;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.adapter.ActivityAdapterEmployee;
import com.torvenor.ui.adapter.EmployeeCertificateAdapter;
import com.torvenor.ui.adapter.EmployeeHistoryTableAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddCertificate;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.Emp_Add_activity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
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
 * Implements the action-sheet listener so the sheet opened from the toolbar reports the chosen
 * ActionView back to onClick.
 */
public class EmployeePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ActivityEmployeePreviewBinding binding;
    /**
     * Input-type values that isPasswordVisible compares against and the two enableInput...Password
     * methods apply, to switch the password field between shown and masked.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;
    /**
     * The record on display. getDetails and a saved edit replace it outright. Note, activity,
     * certificate, attachment and archive updates change it in place, so each fill method reads
     * this field fresh rather than caching values.
     */
    public Employee employee;
    /**
     * Rights for the "employees" module. can_read decides whether the screen opens at all, and
     * can_write picks between the editable and read-only form of several sections and of the tab
     * set.
     */
    Modules menuModule;
    /**
     * Rights for "user_access_and_role". Its can_read, together with the employee's app_access
     * flag, decides whether the Access tab exists and whether the main-contact guards in onClick
     * apply.
     */
    Modules userAccessRole;
    private APIService mAPIService;
    /**
     * Request code for the edit screen; onActivityResult matches it to restore the employee and
     * the selected tab.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    LanguageHelper languageHelper;
    /**
     * Set after a saved edit, an archive or restore, or a confirmed delete; onBackPressed turns it
     * into result 71 for the caller.
     */
    boolean isDataUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuModule = application.getModule("employees");
        userAccessRole = application.getModule("user_access_and_role");
        // When checkIdIsEmpty reports the read right as empty, the activity finishes before any
        // layout is inflated, and the return keeps the rest of onCreate from touching a null
        // binding.
        if (checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }
        binding = ActivityEmployeePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be created before setToolbar, because the toolbar title is looked up through it.
        languageHelper = new LanguageHelper(this, this.getClass());
        setToolbar();
        // initViews can finish the activity when the shared slot does not hold an Employee.
        // onCreate still wires the listeners, which read employee only when clicked.
        initViews();
        setListeners();
        try {
            // A caller may name a starting tab by its tag under "Tab". getTabIndex maps that name
            // to a position among the tabs built by setData, and requireNonNull turns a missing
            // tab into an exception that is only logged, leaving the current selection.
            if (getIntent().hasExtra("Tab")) {
                String current_tab = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, current_tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom tabs hide while the soft keyboard is open. When it closes they come back only
        // if setData stored tag 1, meaning the bar was visible after the tabs were built, so a
        // single-tab screen never shows an empty bar.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                // keyboard is opened
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);

            } else {
                // keyboard is closed
                if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag() != null && binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag().equals(1)) {
                    // Visibility is restored 15 ms later on the main looper rather than inside the
                    // keyboard callback.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_employee));

        // Opens the edit screen. isBaseOpen, shared with the base class, blocks a second launch
        // when the button is tapped again before the screen opens.
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view1 -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The edit screen receives the employee through the application's shared model
                    // slot, not through the intent; onActivityResult reads the same slot back
                    // after a save.
                    application.setModelType(employee);
                    Intent intent = new Intent(EmployeePreviewActivity.this, EditEmployeeActivity.class);
                    // Forwards this screen's own extras so the edit screen sees the same launch
                    // data, and then adds its own keys.
                    intent.putExtras(getIntent());
                    // Maps the selected tab's tag to a number: Notes 1, Access 2, History 3,
                    // Custom 4, and Details or any other tag 0. The number does not follow tab
                    // positions, so History is sent as 3 even when it sits at position 2 because
                    // there is no Access tab.
                    int myCurrentTabTag = 0;
                    TabLayout.Tab myCurrentTab = binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition());
                    if (myCurrentTab != null) {
                        if (Objects.requireNonNull(myCurrentTab.getTag()).toString().equalsIgnoreCase("Notes")) {
                            myCurrentTabTag = 1;
                        } else if (Objects.requireNonNull(myCurrentTab.getTag()).toString().equalsIgnoreCase("Access")) {
                            myCurrentTabTag = 2;
                        } else if (Objects.requireNonNull(Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("History")) {
                            myCurrentTabTag = 3;
                        } else if (Objects.requireNonNull(myCurrentTab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            myCurrentTabTag = 4;
                        }

                    }
                    intent.putExtra("Tab", myCurrentTabTag);
                    intent.putExtra("IsFromPreview", true);
                    // The result returns to onActivityResult under REQ_CODE_EDIT_ACTION, where the
                    // saved employee and the tab to select are read.
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view14 -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The menu is rebuilt on each open, so the archive entry's label reflects the
                // current is_deleted value.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        // The back arrow goes through onBackPressed so that result 71 is set when something
        // changed.
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view12 -> onBackPressed());
    }

    private void initViews() {
        // Any value other than an Employee closes the screen, and the return skips every step that
        // reads employee.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        } else {
            finish();
            return;
        }
        // The header of the activity section is a fixed English label passed through the language
        // helper for translation.
        binding.incAddNewActivityLayout.tvActivtyHeader.setText(languageHelper.getStringFromString("Time Off Requests"));
        mAPIService = ConstantData.getAPIService(this);

        // Shows the Details panel before any tab exists; initTabViews then registers the listener
        // that switches panels on later selections.
        onDetailTabSelected();
        initTabViews();
        try {
            // Read-only users lose the toolbar actions and see a no-access message. It is the
            // short message when has_company_access is non-empty and the long message otherwise,
            // and attachments go into the view's read-only mode.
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
        // For a detail launch, the full record is fetched; getDetails redraws the screen and loads
        // roles when it succeeds. Otherwise the roles load at once from the record already passed
        // in.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        } else {
            setRoles();
        }
        // Runs in both cases with the record at hand, so the screen is filled before any server
        // reply arrives; getDetails calls setData again with the fetched record.
        setData(employee);
    }

    /**
     * Fills the training-certificate section. Writers always see the section and its add button.
     * Readers see it only when certificates exist, and the list card itself shows only for a
     * non-empty list.
     */
    public void setContactAdapter() {

        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incTrainingCertificateLayout.llTraining.setVisibility(View.VISIBLE);
            binding.incTrainingCertificateLayout.ivAddTraining.setVisibility(View.VISIBLE);
        } else {
            binding.incTrainingCertificateLayout.ivAddTraining.setVisibility(View.GONE);
            if (employee.getCertificates() != null && employee.getCertificates().size() != 0) {
                binding.incTrainingCertificateLayout.llTraining.setVisibility(View.VISIBLE);
            } else {
                binding.incTrainingCertificateLayout.llTraining.setVisibility(View.GONE);
            }
        }

        if (employee.getCertificates() != null && employee.getCertificates().size() != 0) {
            binding.incTrainingCertificateLayout.cvTrainingData.setVisibility(View.VISIBLE);
            EmployeeCertificateAdapter adapter = new EmployeeCertificateAdapter(this, employee.getCertificates());
            binding.incTrainingCertificateLayout.lvTraining.setAdapter(adapter);
            // Called after the adapter is set, since it works from the adapter's rows.
            setListViewHeightBasedOnChildren(binding.incTrainingCertificateLayout.lvTraining);
        } else {
            binding.incTrainingCertificateLayout.cvTrainingData.setVisibility(View.GONE);
        }
    }

    /**
     * Writers get an interactive notes preview bound to the record id, project id and module
     * rights, so notes can be managed against this employee. Readers get the notes as a static
     * preview.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotesPreviewMode(employee.getNotes_data());
            binding.incEditCommonNoteLayout.editCommonNotes.setRecordId(employee.getUser_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setProjectId(employee.getProject_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotes(employee.getNotes_data(), false);
            binding.incEditCommonNoteLayout.editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Opens the certificate screen in update and preview mode for one certificate. It is started
     * without a result, so only the request code 3 path in onActivityResult reloads certificates.
     */
    public void editContact(EmployeeCertificateData educaitonEmployer) {
        if (employee != null) {

            Intent intent = new Intent(this, AddCertificate.class);
            intent.putExtra("directory_id", educaitonEmployer.getCertificate_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            intent.putExtra("data", educaitonEmployer);
            startActivity(intent);
        }

    }

    private void setListeners() {
        binding.imgaAssociatedProjects.setOnClickListener(view -> {
            // Tooltip width is capped at 70% of the screen width; for example, a 1080-pixel screen
            // gives a 756-pixel maximum.
            float w = (float) (getScreenWidth() * 0.7);
            LayoutInflater inflater = LayoutInflater.from(EmployeePreviewActivity.this);
            // Inflated with no parent because the tooltip places the view itself; the annotation
            // silences the lint warning this causes.
            @SuppressLint("InflateParams") TextView text = (TextView) inflater.inflate(R.layout.tooltip_textview, null);
            new SimpleTooltip.Builder(EmployeePreviewActivity.this).contentView(text).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_associated_projects))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(w).transparentOverlay(true).build().show();
        });

        // The email icon is hidden when the user lacks write rights on "send_email"; its click
        // listener is still attached below.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            binding.ivEmail.setVisibility(View.GONE);
        }
        binding.ivEmail.setOnClickListener(view -> mailTo(employee));
        // Tapping the address text forwards to the bottom bar's email button, so both share the
        // same single-click handling.
        binding.tvEmail.setOnClickListener(view -> binding.incDirectoyContactBottomOption.emailBtn.performClick());
        binding.incAddNewActivityLayout.ivAddActivity.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(EmployeePreviewActivity.this);
            if (employee != null && !isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, Emp_Add_activity.class);
                intent.putExtra("directory_id", employee.getUser_id());
                intent.putExtra("from", "emp");
                startActivityForResult(intent, 200);
            }
        });
        binding.incTrainingCertificateLayout.ivAddTraining.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(EmployeePreviewActivity.this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (employee != null) {

                    Intent intent = new Intent(this, AddCertificate.class);
                    intent.putExtra("directory_id", employee.getUser_id());
                    startActivityForResult(intent, 3);
                } else {
                    isBaseOpen = false;
                }
            }

        });

        binding.profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData fileData = new AWS_FileData();
                String bareFileName = ConstantData.getExtension(employee.getImage());
                boolean isFile = !ConstantData.isImage(bareFileName);
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setPath(employee.getImage());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setImageData(fileData);
                imageSelect.setExtention(bareFileName);
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);
                Intent in = new Intent(EmployeePreviewActivity.this, ZoomFilesPhotoActivty.class);
                in.putExtra("isEdit", false);
                startActivity(in);
            }
        });
        // Phone and cell handle both tap and long press with the same redirect; the long-press
        // handlers return false, reporting the press as not consumed.
        binding.incDirectoyContactBottomOption.PhoneBtn.setOnClickListener(v -> ContractorApplication.redirectToPhone(this, v, employee.getPhone()));
        binding.incDirectoyContactBottomOption.cellBtn.setOnClickListener(v -> ContractorApplication.redirectToCell(this, v, employee.getCell()));
        binding.incDirectoyContactBottomOption.emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ContractorApplication.redirectToMail(EmployeePreviewActivity.this, employee.getEmail());
            }
        });
        binding.incDirectoyContactBottomOption.PhoneBtn.setOnLongClickListener(v -> {
            ContractorApplication.redirectToPhone(this, v, employee.getPhone());
            return false;
        });

        binding.incDirectoyContactBottomOption.cellBtn.setOnLongClickListener(v -> {
            ContractorApplication.redirectToCell(this, v, employee.getCell());
            return false;
        });

        binding.incDirectoyContactBottomOption.mapBtn.setOnClickListener(view -> ContractorApplication.redirectToMap(this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        // Texting uses the office phone and falls back to the cell number only when the phone is
        // an empty string.
        binding.incDirectoyContactBottomOption.textBtn.setOnClickListener(view -> {
            String phone = employee.getPhone();
            String cell = employee.getCell();
            phone = phone.isEmpty() ? cell : phone;
            ContractorApplication.redirectToMessage(this, view, phone);
        });
        // Each cross-module link follows the same steps. It checks read-and-enabled rights for the
        // target module, builds a filter object from the employee's id and display name, and
        // passes it to MainActivity. It then closes any open notification screen, returns result
        // 79 and finishes. Without rights a formatted toast names the module instead.
        binding.tvIncidents.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("incidents")) {
                    // A static reference cast to MainActivity. A null value or a different type
                    // throws, the catch below logs it, and the screen stays open.
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject item = new JSONObject();
                    // Incidents and time cards take the filter under the "directory" keys, while
                    // safety meetings and write-ups use "employee" keys.
                    item.put("directory", employee.getUser_id());
                    item.put("directory_names", employee.getDisplay_name());
                    finalContex.additionalItemEmployees(employee, "incidents", item);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Incident"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        binding.tvTimeCards.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("time_cards")) {
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject item = new JSONObject();
                    item.put("directory", employee.getUser_id());
                    item.put("directory_names", employee.getDisplay_name());
                    finalContex.additionalItemEmployees(employee, "time_cards", item);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Time Card"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        binding.tvSafetyMeetings.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("safety_meetings")) {
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject item = new JSONObject();
                    item.put("employee", employee.getUser_id());
                    item.put("employee_names", employee.getDisplay_name());
                    finalContex.additionalItemEmployees(employee, "safety_meetings", item);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Safety Meeting"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        binding.tvWriteUpS.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("employee_writeups")) {
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject item = new JSONObject();
                    item.put("employee", employee.getUser_id());
                    item.put("employee_names", employee.getDisplay_name());
                    finalContex.additionalItemEmployees(employee, "employee_writeups", item);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Employee Write-Ups"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        binding.tvProject.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("projects")) {
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject item = new JSONObject();
                    // Projects filter on "project_contacts" and go through additionalItemExternal
                    // instead of additionalItemEmployees.
                    item.put("project_contacts", employee.getUser_id());
                    item.put("project_contacts_names", employee.getDisplay_name());
                    finalContex.additionalItemExternal(employee, "projects", item);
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
    }

    /**
     * Tabs are dispatched by tag, not by position, because positions shift with the tabs
     * setCustomValue adds. Every tab must carry one of these five tags, since requireNonNull
     * throws on a missing one.
     */
    private void initTabViews() {
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Notes")) {
                    onNotesTabClick();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Access")) {
                    onAccessTabClick();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
                    onCustomTabClick();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the text button and hides the keyboard each time the screen returns to the
        // front.
        binding.incDirectoyContactBottomOption.textBtn.setEnabled(true);
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Redraws the whole screen from one employee. setNotesTab has to run before setCustomValue,
     * because in read-only mode the tab builder reads the visibility of the activity section that
     * setNotesTab sets.
     */
    private void setData(final Employee employee) {

        // A picture URL that contains "user_avtar" is cleared, so setDetailsTab treats the
        // employee as having no picture and hides the picture frame.
        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }
        binding.incDirectoyContactBottomOption.llBottomButton.setVisibility(View.VISIBLE);
        setDetailsTab(employee);
        setNotesTab(employee);
        setAccessTab(employee);
        setCustomValue(employee);
        // The same created-by line is written under the Details, Custom and History panels.
        binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.tvCreatedByHistory.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));

        // Stores 1 when the rebuilt tab bar is visible and 0 when it is not; the keyboard listener
        // reads this tag to decide whether to show the bar again.
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

        // Tooltip listeners are set again on every setData call, each replacing the one set
        // before.
        binding.imgToolTip.setOnClickListener(view -> {
            float w = (float) (getScreenWidth() * 0.7);
            LayoutInflater inflater = LayoutInflater.from(EmployeePreviewActivity.this);
            @SuppressLint("InflateParams") TextView text = (TextView) inflater.inflate(R.layout.tooltip_textview, null);

            new SimpleTooltip.Builder(EmployeePreviewActivity.this).contentView(text).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(w).transparentOverlay(true).build().show();
        });

        binding.imgToolTipCostCode.setOnClickListener(view -> {
            float w = (float) (getScreenWidth() * 0.7);
            LayoutInflater inflater = LayoutInflater.from(EmployeePreviewActivity.this);
            @SuppressLint("InflateParams") TextView text = (TextView) inflater.inflate(R.layout.tooltip_textview, null);

            new SimpleTooltip.Builder(EmployeePreviewActivity.this).contentView(text).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(w).transparentOverlay(true).build().show();
        });
    }

    private void setDetailsTab(Employee employee) {
        // The picture shows only for a non-empty URL containing "https" and is loaded with the
        // progress bar as a placeholder; any other value hides the frame.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }
        binding.tvName.setText(employee.getFirst_name() + " " + employee.getLast_name());
        binding.tvPhone.setText(employee.getPhone());
        // The extension is added in grey HTML only when both phone and extension are non-empty;
        // for example, phone P with extension "12" shows as "P Ext. 12".
        if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
            String s1 = employee.getPhone() + "<font color=#8B8B8B> Ext. </font> " + employee.getPhone_ext();
            binding.tvPhone.setText(Html.fromHtml(s1));
        }
        binding.tvCell.setText(employee.getCell());
        binding.tvTitle.setText(employee.getTitle());
        if (checkIsEmpty(employee.getEmail())) {
            binding.llEmail.setVisibility(View.GONE);
        } else {
            binding.tvEmail.setText(employee.getEmail());
            binding.tvHardBounce.setText(employee.getBounce_message());
            binding.llEmail.setVisibility(View.VISIBLE);
            // The hard-bounce notice shows only when the bounce status is exactly "1".
            if (employee.getEmail_bounce_status().equals("1")) {
                binding.tvHardBounce.setVisibility(View.VISIBLE);
            } else {
                binding.tvHardBounce.setVisibility(View.GONE);
            }
        }
        binding.tvAddress.setText(getAddress(employee));
        // Group names are trimmed and joined with ", "; for example, [" Crew A", "Office "] gives
        // "Crew A, Office". While the builder is still empty a name replaces it, so ["", "B"]
        // gives just "B".
        StringBuilder group_names = new StringBuilder();
        if (employee.getGroup_names() != null && !employee.getGroup_names().isEmpty()) {
            for (int i = 0; i < employee.getGroup_names().size(); i++) {
                if (group_names.length() == 0) {
                    group_names = new StringBuilder(employee.getGroup_names().get(i).trim());
                } else {
                    group_names.append(", ").append(employee.getGroup_names().get(i).trim());
                }
            }
        }
        binding.tvGroupCrew.setText(group_names.toString());

        // Rates are stored in hundredths and divided by 100; for example, "2550" becomes 25.5
        // before rounding. A value that cannot be parsed is logged and treated as 0.
        double burdenRate = 0.0d;
        try {
            burdenRate = Double.parseDouble(employee.getBurden_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String burdenRateStr = "0";
        try {
            burdenRateStr = getRoundedValue(burdenRate / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A rounded result of "0.00" leaves the burden-rate field blank instead of showing a zero
        // amount.
        if (!burdenRateStr.equalsIgnoreCase("0.00")) {
            binding.tvBurdenRate.setText(currentCurrencySign + CustomNumberFormat.formatValue(burdenRateStr));
        } else {
            binding.tvBurdenRate.setText("");
        }

        double wageRate = 0.0d;
        try {
            wageRate = Double.parseDouble(employee.getEmp_wage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String wageRateStr = "0";
        try {
            wageRateStr = getRoundedValue(wageRate / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!wageRateStr.equalsIgnoreCase("0.00")) {
            binding.tvWage.setText(currentCurrencySign + CustomNumberFormat.formatValue(wageRateStr));
        } else {
            binding.tvWage.setText("");
        }

        double billingRate = 0.0d;
        try {
            billingRate = Double.parseDouble(employee.getBilling_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Billing rate uses a different test. The field stays blank unless the divided value is
        // above zero, and only then is it rounded and given the currency sign.
        double result = billingRate / 100;
        String billing_rate_string = "";
        if (result > 0.0) {
            String billingRateStr;
            try {
                billingRateStr = getRoundedValue(result);
                billing_rate_string = currentCurrencySign + CustomNumberFormat.formatValue(billingRateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        binding.tvBillRate.setText(billing_rate_string);

        // Runs after the three money fields are filled and blanks them all when the user may not
        // read "employee_wage"; moving it above the fills would let the amounts show.
        if (!hasAccessRead("employee_wage")) {
            binding.tvBillRate.setText("");
            binding.tvWage.setText("");
            binding.tvBurdenRate.setText("");

        }

        binding.tvDob.setText(employee.getUser_dob());
        binding.tvSsnId.setText(employee.getSsn_id());
        binding.tvDlId.setText(employee.getDriving_license());
        // Date of birth, SSN and licence are blanked in the same way without read access to
        // "sensitive_information".
        if (!hasAccessRead("sensitive_information")) {
            binding.tvDob.setText("");
            binding.tvSsnId.setText("");
            binding.tvDlId.setText("");
        }
        binding.tvReleaseDate.setText(employee.getRelease_date());
        binding.tvHireDate.setText(employee.getHire_date());
        binding.tvEmployeeId.setText(employee.getEmployee_id());

        binding.tvEmergencyContact.setText(employee.getEmergency_name());
        binding.tvRelationship.setText(employee.getEmergency_relationship());
        binding.tvEmergencyPhone.setText(employee.getEmergency_phone());
        setTags();


        // Each check runs after the field's final text is set, including any blanking by the
        // rights checks above.
        checkTextViewEmpty(binding.tvName);
        checkTextViewEmpty(binding.tvPhone);
        checkTextViewEmpty(binding.tvExt);
        checkTextViewEmpty(binding.tvCell);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvWage);
        checkTextViewEmpty(binding.tvAddress);
        checkTextViewEmpty(binding.tvBurdenRate);
        checkTextViewEmpty(binding.tvGroupCrew);

        checkTextViewEmpty(binding.tvBillRate);
        checkTextViewEmpty(binding.tvReleaseDate);
        checkTextViewEmpty(binding.tvHireDate);
        checkTextViewEmpty(binding.tvEmployeeId);
        checkTextViewEmpty(binding.tvDob);
        checkTextViewEmpty(binding.tvSsnId);
        checkTextViewEmpty(binding.tvDlId);
        checkTextViewEmpty(binding.tvEmergencyContact);
        checkTextViewEmpty(binding.tvRelationship);
        checkTextViewEmpty(binding.tvEmergencyPhone);

        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setPrimary_id(employee.getUser_id());
        // Writers get an editable attachment list, which is never null because it is empty when
        // the employee has no files. Readers get the employee's list passed as is to the read-only
        // view.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(employee.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());

        }
    }

    /**
     * Does three jobs in order: it decides whether any custom field has a value, builds the
     * History table, and rebuilds the whole tab bar from both results and the user's rights.
     */
    private void setCustomValue(Employee employee) {
        boolean hasCustomValue = false;
        // Counts a custom field only when the user may read custom fields and form_array holds a
        // non-empty value other than "[]" for it. For "select" fields, a value that checkIdIsEmpty
        // reports as empty is skipped and the search goes on. The first qualifying field ends the
        // loop.
        if (application.isReadCustomFields() && employee.getForm_array() != null) {
            for (int i = 0; i < employee.getCustom_field_form_json_decode().size(); i++) {
                if (employee.getForm_array().has(employee.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // Values that getAsString cannot turn into text throw, and the catch skips
                        // that field.
                        String value = employee.getForm_array().get(employee.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();

                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (employee.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                if (checkIdIsEmpty(value)) {
                                    continue;
                                }
                            }
                            hasCustomValue = true;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // Builds one history entry per module the user may read. Each entry holds a position
        // number from 0 to 7, assigned per module and independent of the order entries are added,
        // plus a copy of that module's list. Any non-empty list turns on the History tab.
        boolean isValueForHistoryTab = false;
        if (employee.getModules() != null) {
            ArrayList<EmployeeHistoryTableData> employeeHistoryTableData = new ArrayList<>();
            // Document-writer history also requires that the plan is neither basic nor standard.
            if (hasAccessReadWithEnable("document_writer") && !isBasicPlan() && !isStandardPlan()) {
                EmployeeHistoryTableData employeeDocumentWriter = new EmployeeHistoryTableData();
                employeeDocumentWriter.setPosition(5);
                employeeDocumentWriter.setData(new ArrayList<>(employee.getModules().getDocument_writer()));
                employeeHistoryTableData.add(employeeDocumentWriter);
                if (!employeeDocumentWriter.getData().isEmpty()) {
                    isValueForHistoryTab = true;
                }
            }

            // Emails are added without a rights check, so their history counts for every user.
            EmployeeHistoryTableData emails = new EmployeeHistoryTableData();
            emails.setPosition(6);
            emails.setData(new ArrayList<>(employee.getModules().getEmails()));
            employeeHistoryTableData.add(emails);
            if (!emails.getData().isEmpty()) {
                isValueForHistoryTab = true;
            }
            if (hasAccessReadWithEnable("employee_writeups")) {
                EmployeeHistoryTableData employee_write = new EmployeeHistoryTableData();
                employee_write.setPosition(1);
                employee_write.setData(new ArrayList<>(employee.getModules().getEmployee_write()));
                employeeHistoryTableData.add(employee_write);

                if (!employee_write.getData().isEmpty()) {
                    isValueForHistoryTab = true;
                }
            }
            if (hasAccessReadWithEnable("forms_checklist")) {
                EmployeeHistoryTableData forms_checklist = new EmployeeHistoryTableData();
                forms_checklist.setPosition(7);
                forms_checklist.setData(new ArrayList<>(employee.getModules().getForms_checklist()));
                employeeHistoryTableData.add(forms_checklist);

                if (!forms_checklist.getData().isEmpty()) {
                    isValueForHistoryTab = true;
                }
            }
            if (hasAccessReadWithEnable("incidents")) {
                EmployeeHistoryTableData incidents = new EmployeeHistoryTableData();
                incidents.setPosition(0);
                incidents.setData(new ArrayList<>(employee.getModules().getIncidents()));
                employeeHistoryTableData.add(incidents);

                // Incidents turn on the History tab even with an empty list when
                // hasAccessWithEnable("incidents") is true.
                if (!incidents.getData().isEmpty() || hasAccessWithEnable("incidents")) {
                    isValueForHistoryTab = true;
                }
            }
            if (hasAccessReadWithEnable("projects")) {
                EmployeeHistoryTableData projects = new EmployeeHistoryTableData();
                projects.setPosition(3);
                projects.setData(new ArrayList<>(employee.getModules().getProjects_directory()));
                employeeHistoryTableData.add(projects);

                if (!projects.getData().isEmpty()) {
                    isValueForHistoryTab = true;
                }
            }
            if (hasAccessReadWithEnable("safety_meetings")) {
                EmployeeHistoryTableData safety_meetings = new EmployeeHistoryTableData();
                safety_meetings.setPosition(2);
                safety_meetings.setData(new ArrayList<>(employee.getModules().getSafety_meeting()));
                employeeHistoryTableData.add(safety_meetings);
                if (!safety_meetings.getData().isEmpty()) {
                    isValueForHistoryTab = true;
                }
            }
            if (hasAccessReadWithEnable("time_cards")) {
                EmployeeHistoryTableData time_cards = new EmployeeHistoryTableData();
                time_cards.setPosition(4);
                time_cards.setData(new ArrayList<>(employee.getModules().getTime_cards()));
                employeeHistoryTableData.add(time_cards);
                if (!time_cards.getData().isEmpty()) {
                    isValueForHistoryTab = true;
                }
            }


            // A fresh adapter is set on every call. Nested scrolling is turned off on the list.
            EmployeeHistoryTableAdapter data = new EmployeeHistoryTableAdapter(employeeHistoryTableData);
            binding.rvHistoryTableData.setLayoutManager(new LinearLayoutManager(this));
            binding.rvHistoryTableData.setNestedScrollingEnabled(false);
            binding.rvHistoryTableData.setAdapter(data);
        }

        try {
            // All tabs are removed first, so each call rebuilds the set from scratch and no tab is
            // ever duplicated.
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.removeAllTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Details is always the first tab.
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Details"), true);
        // Writer layout. Notes always sits at 1. Access sits at 2 when app_access is "1" and the
        // role module's can_read is "1". History follows Access, or sits at 2 without it, and
        // Custom comes after both. For example, with no Access, History data and a custom value,
        // the tabs are Details 0, Notes 1, History 2, Custom 3.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Notes"), 1);
            if (employee.getApp_access().equals("1") && userAccessRole.getCan_read().equals("1") || hasCustomValue || isValueForHistoryTab) {
                if (employee.getApp_access().equals("1") && userAccessRole.getCan_read().equals("1")) {
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Access"), 2);
                }

                if (isValueForHistoryTab) {
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Access")) {
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("History"), 3);
                    } else {
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("History"), 2);
                    }
                }
                if (hasCustomValue) {
                    binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
                    binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);
                    int customPosition = 3;
                    if (!isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Access")) {
                        customPosition = 2;
                    }
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "History")) {
                        customPosition = customPosition + 1;
                    }
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Custom"), customPosition);
                }
            }

        } else {
            // Read-only layout. Notes appears only when notes exist or the activity section is
            // visible, and each later tab's position counts the tabs already added. For example,
            // with no Notes, Access shown and only a custom value, Access is at 1 and Custom at 2,
            // because customPosition starts at 2, drops to 1, then rises to 2.
            if (!employee.getNotes_data().isEmpty() || binding.incAddNewActivityLayout.llSaleActivity.getVisibility() == View.VISIBLE || (employee.getApp_access().equals("1") && userAccessRole.getCan_read().equals("1")) || hasCustomValue || isValueForHistoryTab) {
                if (!employee.getNotes_data().isEmpty() || binding.incAddNewActivityLayout.llSaleActivity.getVisibility() == View.VISIBLE) {
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Notes"), 1);
                }
                if (employee.getApp_access().equals("1") && userAccessRole.getCan_read().equals("1")) {
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Notes")) {
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Access"), 2);
                    } else {
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Access"), 1);
                    }

                }
                if (isValueForHistoryTab) {
                    int position = 1;
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Notes")) {
                        position = 2;
                    }
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Access")) {
                        position = position + 1;
                    }
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("History"), position);

                }

                if (hasCustomValue) {
                    binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
                    binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);
                    int customPosition = 2;
                    if (!isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Notes")) {
                        customPosition = 1;
                    }
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Access")) {
                        customPosition = customPosition + 1;
                    }
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "History")) {
                        customPosition = customPosition + 1;
                    }
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Custom"), customPosition);
                }

            }
        }

        // The bar shows only when there is more than the Details tab; setData then records this
        // visibility in the tag.
        if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        } else {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the PDF viewer for a forms-and-checklist record, passing its id with a fixed title and
     * an empty subject.
     */
    public void openFormPdf(String primary_id) {

        Intent intent = new Intent(EmployeePreviewActivity.this, PDFViewActivty.class);
        intent.putExtra("screen", "form_checklist");
        intent.putExtra("id", primary_id);
        intent.putExtra("title", "Forms & Checklist Report");
        intent.putExtra("subject", "");
        startActivity(intent);

    }

    /**
     * Fills the three Notes sections in order: activities, common notes and certificates.
     */
    private void setNotesTab(Employee employee) {
        setActivityAdapter();
        setCommonNotes();
        setContactAdapter();
    }

    /**
     * Fills the activity section under the same rules as the certificate section: writers always
     * see it with an add button, readers only when activities exist.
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
            ActivityAdapterEmployee adapter = new ActivityAdapterEmployee(this, employee.getActivity());
            binding.incAddNewActivityLayout.lvActivities.setAdapter(adapter);
            setListViewHeightBasedOnChildren(binding.incAddNewActivityLayout.lvActivities);
        } else {
            binding.incAddNewActivityLayout.cvActivityData.setVisibility(View.GONE);
        }
    }

    /**
     * Opens an activity for editing. The end date is converted from the app's date format to
     * MM/dd/yyyy and compared with now. Writers get an editable screen unless the activity is past
     * and its status is "approved_activity"; readers always get preview mode.
     */
    public void editActivity(LeadsActivity leadsActivity) {
        Intent intent = new Intent(this, Emp_Add_activity.class);
        intent.putExtra("directory_id", employee.getUser_id());
        intent.putExtra("id", leadsActivity.getLeads_activity_id());
        intent.putExtra("update", true);
        String inputDateStr = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), leadsActivity.getConvert_end_date());
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        boolean isPastDate = false;
        try {
            // The parse yields midnight, so an end date of today already counts as past; a parse
            // failure leaves isPastDate false.
            Date inputDate = format.parse(inputDateStr);
            Date currentDate = new Date();
            if (inputDate != null && inputDate.before(currentDate)) {
                isPastDate = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (isPastDate && leadsActivity.getEmp_act_status().equalsIgnoreCase("approved_activity")) {
                intent.putExtra("preview", true);

            } else {
                intent.putExtra("preview", false);
            }
        } else {
            intent.putExtra("preview", true);
        }
        intent.putExtra("from", "emp");
        intent.putExtra("data", leadsActivity);
        // Request code 200 pairs with result 200 in onActivityResult, which reloads the activity
        // list.
        startActivityForResult(intent, 200);
    }

    private void setTags() {
        binding.tvTags.setText(employee.getTags_name());
        checkTextViewEmpty(binding.tvTags);
    }

    /**
     * Loads the full record. On success the new employee replaces the field and the screen is
     * redrawn. After the custom-field definitions load, the tabs are rebuilt and the visibility
     * tag is refreshed, then roles are loaded. A success flag other than "1" shows the message and
     * closes the screen; a failed call shows the error and leaves the screen open.
     */
    public void getDetails() {
        startprogressdialog();
        mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);
                        // setData has already run setCustomValue; this repeats it once the
                        // definitions are available, and the tag is set again because the tab
                        // count may have changed.
                        ApiCallHandler.getInstance().initCallForCustomFields(EmployeePreviewActivity.this, true, () -> {
                            setCustomValue(employee);
                            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                        });
                        setRoles();
                    } else {
                        ContractorApplication.showToast(EmployeePreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EmployeePreviewActivity.this, t);
            }
        });

    }

    @Override
    public void onClick(ActionView menu) {
        // Archive and restore share one action. Archiving asks for confirmation, while restoring
        // sends status "0" at once.
        if (menu.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                // Blocks archiving the main contact: an employee with app access and
                // role_parent_id "1", when the user lacks read rights on user access and roles.
                if (employee.getApp_access().equals("1") && checkIdIsEmpty(userAccessRole.getCan_read()) && employee.getRole_parent_id().equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(this, "Please contact support to change the main contact.", false);
                    return;
                }
                // Users cannot archive their own record; the comparison of user ids ignores case.
                if (application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                    ContractorApplication.showToast(this, "You are not allowed to Archive your own record.  Other Admin's can, but you cannot Archive yourself.", false);
                    return;
                }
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
        } else if (menu.getId() == ActionView.ActionId.save_to_device.getId()) {
            saveToDevice(this, employee, null);
        } else if (menu.getId() == ActionView.ActionId.delete.getId()) {

            // Delete guards run in order. The main contact is refused first, then any employee who
            // still has app access. Only then does the delete screen open under request code 210,
            // whose result 10 onActivityResult treats as a completed delete.
            if (employee.getApp_access().equals("1") && checkIdIsEmpty(userAccessRole.getCan_read()) && employee.getRole_parent_id().equalsIgnoreCase("1")) {

                ContractorApplication.showToast(this, "Please contact support to change the main contact.", false);
            } else if (employee.getApp_access().equals("1")) {
                ContractorApplication.showToast(this, "Employees cannot be deleted while they are assigned as a User. Instead, remove App Access and then try again.", false);
            } else {
                Intent intent1 = new Intent(this, DeleteRecordActivity.class);
                try {
                    intent1.putExtra("modualkey", "directories");
                    intent1.putExtra("key", employee.getUser_id());
                    intent1.putExtra("type", employee.getType());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent1, 210);
            }

        } else if (menu.getId() == ActionView.ActionId.share_link.getId()) {

            // Asks the common API helper to build a share link for this directory record.
            CommonApisCalls.generateShareLink(this, "directories", "manage_directory.php", employee.getUser_id());
        }
    }

    /**
     * Builds the action-sheet entries. Delete is shown only when the logged-in user's
     * allow_delete_module_items is "1", and the archive entry's label follows the current
     * is_deleted value.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> items = new ArrayList<>();

        ArrayList<ActionView> objList = ActionView.getActionList(ActionView.ModuleClass.employee);
        for (int i = 0; i < objList.size(); i++) {
            ActionView actionView = objList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            items.add(actionView);
        }

        return items;
    }

    /**
     * Sends status "1" to archive or "0" to restore. In the callback the local is_deleted flag
     * flips from its own current value rather than from status. Only an archive pushes the
     * "archive_user" notification. Both mark the data as changed and refresh the directory list,
     * and a failed refresh is only logged.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(this, employee.getUser_id(), menuModule.getModule_key(), status, result -> {
            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                employee.setIs_deleted("1");
                application.pushFirebase(employee, "archive_user");

            } else {
                employee.setIs_deleted("0");
            }
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the attachment view, whatever the request code; a
        // successful upload replaces the employee's file list.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileData) {
                if (employee != null) {
                    employee.setAws_files(awsFileData);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        // A saved edit takes the updated employee from the shared slot, redraws, reloads roles and
        // reselects the returned tab by name. When the save flag is missing or the slot holds no
        // Employee, the record is fetched again instead.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof Employee) {
                        Employee tempDirectory = (Employee) application.getModelType();
                        if (tempDirectory != null) {
                            isDataUpdate = true;
                            employee = tempDirectory;
                            setData(tempDirectory);
                            setRoles();
                            if (data.hasExtra("Tab")) {
                                String current_tab = data.getStringExtra("Tab");
                                try {
                                    Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, current_tab))).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The returned tab may no longer exist after the redraw. When the
                                // tab was Access and app_access is now "0", or it was Notes and
                                // both notes and activities are empty, the Details tab at index 0
                                // is selected instead.
                                if (current_tab.equalsIgnoreCase("access")) {
                                    if (tempDirectory.getApp_access().equals("0")) {
                                        try {
                                            Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(0)).select();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (current_tab.equalsIgnoreCase("notes")) {
                                    if (binding.incEditCommonNoteLayout.editCommonNotes.getCommonNotesModels().isEmpty() && binding.incAddNewActivityLayout.llSaleActivity.getVisibility() == View.GONE) {
                                        try {
                                            Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(0)).select();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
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
            // A cancelled edit only reselects the tab the edit screen reports, since nothing was
            // saved.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null) {
                    if (data.hasExtra("Tab")) {
                        String current_tab = data.getStringExtra("Tab");
                        try {
                            Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, current_tab))).select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        // A confirmed delete marks the data as changed, refreshes the directory list, and leaves
        // through onBackPressed so the caller receives result 71.
        if (requestCode == 210 && resultCode == 10) {
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }

        // A notes screen that returns its list under "data" replaces the employee's notes
        // directly; without that extra the notes are fetched again, provided the employee id is
        // non-empty.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList commonNotesModels = (ArrayList) data.getSerializableExtra("data");
                if (commonNotesModels != null) {
                    employee.setNotes_data(commonNotesModels);
                    setCommonNotes();
                }
            } else {
                if (!BaseActivity.checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }
        }
        // The certificate screen signals a change with result 3 under request 3, which triggers a
        // reload of the certificate list.
        if (requestCode == 3 && resultCode == 3) {
            getTrainingCertificates();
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
     * Fetches the notes for this record and module and redraws only the notes section.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), list -> {
            employee.setNotes_data(list);
            setCommonNotes();
        });
    }

    /**
     * Reloads the activity list and redraws only that section. A success flag other than "1" shows
     * the server message, and a failed call shows the error.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            mAPIService.get_lead_Activity("get_lead_activity", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<LeadSalesActivityResponse>() {
                @Override
                public void onResponse(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Response<LeadSalesActivityResponse> response) {
                    stopprogressdialog();

                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employee.setActivity(response.body().getData());
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(EmployeePreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeePreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads training certificates and redraws only that section, with the same error handling as
     * getActivity.
     */
    public void getTrainingCertificates() {
        startprogressdialog();
        try {
            mAPIService.get_employee_certificates("get_employee_certificates", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<EmployeeCertificateResponse>() {
                @Override
                public void onResponse(@NonNull Call<EmployeeCertificateResponse> call, @NonNull Response<EmployeeCertificateResponse> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employee.setCertificates(response.body().getData());
                            setContactAdapter();

                        } else {
                            ContractorApplication.showToast(EmployeePreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmployeeCertificateResponse> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeePreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each panel method shows one panel and hides the other four. Details, Notes and Access also
     * show nsScrollView, while Custom and History hide it.
     */
    void onDetailTabSelected() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDetailsTab.setVisibility(View.VISIBLE);
        binding.llNotesTab.setVisibility(View.GONE);
        binding.llAccessTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    void onNotesTabClick() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDetailsTab.setVisibility(View.GONE);
        binding.llAccessTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llNotesTab.setVisibility(View.VISIBLE);
    }

    void onAccessTabClick() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDetailsTab.setVisibility(View.GONE);
        binding.llNotesTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llAccessTab.setVisibility(View.VISIBLE);
    }

    void onCustomTabClick() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llDetailsTab.setVisibility(View.GONE);
        binding.llNotesTab.setVisibility(View.GONE);
        binding.llAccessTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    void onHistoryTabClick() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llDetailsTab.setVisibility(View.GONE);
        binding.llNotesTab.setVisibility(View.GONE);
        binding.llAccessTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The result is set only when something changed; otherwise none is set before finishing.
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }

    /**
     * Fills the Access panel. The checkboxes follow "1" flags on the record, and the password text
     * is always set empty. Last login shows as "date at time" when both parts exist and as the
     * date alone otherwise.
     */
    private void setAccessTab(Employee employee) {
        binding.cbAppAccess.setChecked(employee.getApp_access().equals("1"));
        binding.cbDirectlyTimeCard.setChecked(employee.getRedirect_to_timecard().equals("1"));
        binding.cbCostCode.setChecked(employee.getEnable_default_cost_code().equals("1"));
        binding.cbAssociatedProjects.setChecked(employee.getEnable_associated_projects().equals("1"));
        // The associated-projects row shows only when project names are non-empty.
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

        // Toggles the password field between visible and hidden input types and swaps the eye icon
        // to match.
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
        // The cost code shows only when its checkbox is checked, with the CSI code in brackets
        // when one exists; for example, name N with code C shows "N (C)".
        binding.tvCostCode.setText("");
        if (binding.cbCostCode.isChecked()) {
            if (employee.getCost_code_csi_code().isEmpty()) {
                binding.tvCostCode.setText(employee.getCost_code_name());
            } else {
                binding.tvCostCode.setText(employee.getCost_code_name() + " (" + employee.getCost_code_csi_code() + ")");
            }
        }
        checkTextViewEmpty(binding.tvCostCode);
    }

    /**
     * Uses the shared role list when it is already loaded and fetches it only when it is null, so
     * the list is loaded at most once while it stays set.
     */
    private void setRoles() {
        if (ConstantData.rolesArrayList == null) {
            getRoles();
        } else {
            setCompanyAccessModule();
        }
    }

    /**
     * Uses the first role whose id matches the employee's role_id, ignoring case; with no match
     * the company-roles text is left as it was.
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
     * Lists the role's module names from the sorted map, joined with ",\n"; for example, modules A
     * and B give "A,\nB". An empty map blanks the field. While the text is still empty a name
     * replaces it, so a first module with an empty name is dropped.
     */
    private void setCompanyRolesModule(HashMap<String, AccessModules> mAccessModules) {
        HashMap<String, AccessModules> sortedMap = sortHashMapByValues(mAccessModules);
        if (sortedMap.size() != 0) {
            StringBuilder access = new StringBuilder();
            for (String key : sortedMap.keySet()) {
                AccessModules mModules = sortedMap.get(key);
                if (mModules != null) {
                    if (access.toString().equalsIgnoreCase("")) {
                        access = new StringBuilder(mModules.getModule_name());
                    } else {
                        access.append(",\n").append(mModules.getModule_name());
                    }
                }
            }
            binding.tvCompanyRoles.setText(access.toString());
        } else {
            binding.tvCompanyRoles.setText("");
        }
        checkTextViewEmpty(binding.tvCompanyRoles);
    }

    private boolean isPasswordVisible(CustomTextView editText) {
        return editText.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    private void enableInputVisiblePassword(CustomTextView editText) {
        // The typeface is saved before setInputType and set again after it, so switching modes
        // keeps the field's font.
        Typeface myTypeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        editText.setTypeface(myTypeface);
    }

    private void enableInputHiddenPassword(CustomTextView editText) {
        Typeface myTypeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        editText.setTypeface(myTypeface);
    }

    /**
     * Fetches all roles with op "get_role" and status "0", then rebuilds both shared lists in
     * ConstantData and draws this employee's modules. The request only starts at execute(), after
     * the listener is set up.
     */
    public void getRoles() {
        startprogressdialog();
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_role");
        params.put("status", "0");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());

        PostRequest MyAsync = new PostRequest(this, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                stopprogressdialog();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equals("1")) {
                        // The module list is rebuilt before the roles because getModuleDisplayName
                        // reads it while each role's modules are parsed.
                        ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        JSONArray modules = jsonObject.getJSONArray("modules");
                        for (int i = 0; i < modules.length(); i++) {
                            JSONObject object = modules.getJSONObject(i);
                            AccessModuleModel model = new AccessModuleModel();
                            model.setModule_id(object.getString("module_id"));
                            model.setModule_name(object.getString("module_name"));
                            model.setDisplay_name(object.getString("display_name"));
                            ConstantData.rolesAccessModulesArrayList.add(model);
                        }

                        ConstantData.rolesArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            RoleModel sub = new RoleModel();
                            sub.setRole_id(object.getString("role_id"));
                            sub.setRole_name(object.getString("role_name"));
                            sub.setRole_note(object.getString("role_note"));
                            sub.setAdmin_id(object.getString("admin_id"));
                            sub.setUser_id(object.getString("user_id"));
                            sub.setCompany_id(object.getString("company_id"));
                            sub.setDate_added(object.getString("date_added"));
                            sub.setDate_modified(object.getString("date_modified"));
                            sub.set_deleted(object.getString("is_deleted"));
                            sub.setRole_parent_id(object.getString("role_parent_id"));
                            sub.setDemo_parent_role_id(object.getString("demo_parent_role_id"));
                            sub.setDemo_data(object.getString("demo_data"));
                            sub.setPrimary_role_access(object.getString("primary_role_access"));
                            sub.setAllow_delete_items(object.getString("allow_delete_items"));
                            sub.setStatus(object.getString("status"));
                            sub.setAssigned_role(object.getString("assigned_role"));
                            LinkedHashMap<String, AccessModules> accessModules = new LinkedHashMap<>();

                            // A bad access_modules block is caught per role, so that role is still
                            // added with the modules parsed before the error. A missing key
                            // elsewhere aborts the whole parse through the outer catch.
                            try {
                                JSONObject objectAccessModule = object.getJSONObject("access_modules");
                                Iterator<String> iterator = objectAccessModule.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONObject jsonObjectAccess = objectAccessModule.getJSONObject(key);
                                    AccessModules accessModules1 = new AccessModules();
                                    accessModules1.setAccess_id(jsonObjectAccess.getString("access_id"));
                                    accessModules1.setRole_id(jsonObjectAccess.getString("role_id"));
                                    accessModules1.setCan_write(jsonObjectAccess.getString("can_write"));
                                    accessModules1.setCan_read(jsonObjectAccess.getString("can_read"));
                                    accessModules1.setAccess_to_all_data(jsonObjectAccess.getString("access_to_all_data"));
                                    accessModules1.setAllow_modify_timecard(jsonObjectAccess.getString("allow_modify_timecard"));
                                    accessModules1.setAllow_view_all_activities(jsonObjectAccess.getString("allow_view_all_activities"));
                                    accessModules1.setPrompt_generate_daily_log(jsonObjectAccess.getString("prompt_generate_daily_log"));
                                    accessModules1.setModule_id(jsonObjectAccess.getString("module_id"));
                                    accessModules1.setModule_name(jsonObjectAccess.getString("module_name"));
                                    accessModules1.setDisplay_name(getModuleDisplayName(accessModules1.getModule_id()));
                                    accessModules.put(key, accessModules1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sub.setAccess_modules(accessModules);
                            ConstantData.rolesArrayList.add(sub);
                        }
                        // Draws the company roles once the new list is in place.
                        setCompanyAccessModule();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On failure the progress dialog is closed and nothing else happens, so the roles
                // field keeps its text.
                stopprogressdialog();

            }
        });
        MyAsync.execute();
    }

    /**
     * A linear search of the shared module list by id; an unknown id gives an empty display name.
     */
    private String getModuleDisplayName(String module_id) {
        for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(module_id)) {
                return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Reloads the full record when an incident is added, which refreshes the incident history
        // and the tabs that depend on it.
        if (event.getType().equalsIgnoreCase("incidentsADDED")) {
            getDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground while unregistering happens only in
        // onDestroy, so the isRegistered check keeps EventBus from rejecting a second
        // registration.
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
