/*
 * Shows a read-only preview of one vendor directory record and offers editing, record actions,
 * links into related modules and contact shortcuts. onCreate checks read access. initViews then
 * takes the Employee from the application's shared model slot and fills the screen through
 * setData, and it may refresh the record from the server with getDetails, which calls setData
 * again. setData hands each section to a helper (notes, services, tags, insurance, licenses,
 * contacts, attachments, History and Custom tabs), and those helpers add or remove bottom tabs.
 * Results from child screens and EventBus events trigger refetches, and isDataUpdate records
 * changes so that onBackPressed can return result code 71.
 */
package com.torvenor.ui.activity.directory.vendor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityVendorPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Insurance;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.AddInsurance;
import com.torvenor.ui.activity.directory.AddPolicy;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.adapter.InsuranceLicencesAdapter;
import com.torvenor.ui.adapter.VendorHistoryTableAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.ConvertDirectaryActivity;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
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
 * Receives bottom-sheet picks through onClick(ActionView) and additional-contact taps through
 * onAddContactClick and onItemClick, so all record actions started from this screen come back into
 * this class.
 */
public class VendorPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {
    /**
     * View binding inflated in onCreate after the read-access check, so no method that touches
     * views may run before setContentView.
     */
    ActivityVendorPreviewBinding binding;
    /**
     * Request code used when opening the edit screen; onActivityResult tells edit results apart
     * from the other launches by this value.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    LanguageHelper languageHelper;

    /**
     * The record on screen. getDetails and a saved edit replace it completely, while the archive
     * toggle, notes, attachments and insurance refresh change fields on it in place.
     */
    public Employee employee;
    /**
     * Permission entry for the vendors module: can_read decides whether the screen opens at all,
     * and can_write picks between the editable and read-only forms of notes, attachments,
     * contacts, insurance and licenses.
     */
    Modules menuModule;
    /**
     * Set whenever the record changed here or in a child screen; onBackPressed reads it to decide
     * whether to return result code 71.
     */
    boolean isDataUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission check runs before the layout is inflated, so a user without read access
        // gets finish() and no views are built.
        menuModule = application.getModule("vendors");
        if (checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }

        // The binding is created before the three setup calls below, because all of them read or
        // write bound views.
        binding = ActivityVendorPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        // Order matters: initViews sets employee and renders it, while setListeners only registers
        // handlers that read employee later, when they are clicked.
        setToolbar();
        initViews();
        setListeners();

        try {
            // An optional "Tab" extra names a bottom tab by its label; getTabIndex turns it into a
            // position and that tab is selected.
            if (getIntent().hasExtra("Tab")) {
                String getTabToSelect = getIntent().getStringExtra("Tab");
                try {
                    // When no tab matches, getTabAt can return null and requireNonNull throws; the
                    // inner catch then keeps the default Details tab.
                    Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, getTabToSelect))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the bottom tab bar while the soft keyboard is open so it does not ride above the
        // keyboard.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            // The bar is shown again only when its tag is 1, which setData stores when the bar was
            // visible; a hidden bar therefore stays hidden after the keyboard closes.
            if (isOpen) {
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);

            } else if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag() != null && binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag().equals(1)) {
                // Showing the bar is posted to the main looper with a 15 ms delay instead of being
                // done at once inside the callback.
                new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
            }
        });
    }

    /**
     * Wires the three header buttons: edit, action sheet and back.
     */
    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_vendor));
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            try {
                // isBaseOpen is inherited from the base activity and stays true after a launch, so
                // repeated taps cannot open a second edit screen on top of the first.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The edit screen gets the record through the application's shared model slot,
                    // and onActivityResult reads the saved record back from the same slot.
                    application.setModelType(employee);

                    TabLayout.Tab selectedTabTag = binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition());
                    // Maps the selected tab's tag to an index for the edit screen: "History" gives
                    // 1, "Custom" gives 2, and Details or anything else stays 0. With the Custom
                    // tab selected, the edit screen opens with Tab = 2.
                    int getSelectedIndex = 0;
                    if (selectedTabTag != null) {
                        // A selected tab whose tag is null makes requireNonNull throw; the outer
                        // catch then skips opening the edit screen.
                        if (Objects.requireNonNull(selectedTabTag.getTag()).toString().equalsIgnoreCase("History")) {
                            getSelectedIndex = 1;
                        } else if (Objects.requireNonNull(selectedTabTag.getTag()).toString().equalsIgnoreCase("Custom")) {
                            getSelectedIndex = 2;
                        }
                    }

                    Intent intent = new Intent(VendorPreviewActivity.this, EditVendorActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", getSelectedIndex);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The action sheet is built from getActionMenu each time, so labels and visibility match
        // the record's current archive state.
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Picks made in the sheet come back through onClick(ActionView) because this
                // activity is passed as the listener.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());

            }
        });
        // Back goes through onBackPressed so that result 71 is still set when the data changed.
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Prepares the screen from the shared model slot and decides whether a server refresh is
     * needed.
     */
    private void initViews() {
        // If the shared slot does not hold an Employee, the screen closes and returns before any
        // view or API setup.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        } else {
            finish();
            return;
        }
        // The API service has to exist before getDetails or getGroup run, and setData below can
        // call getGroup.
        mAPIService = ConstantData.getAPIService(this);

        // The Details panel is shown before the tabs exist; other panels appear only through tab
        // selection.
        onDetailTabSelected();
        initTabViews();

        try {
            // Without write access, the toolbar action buttons are hidden and a no-access message
            // is shown. Its text is the short message when the user has company access and the
            // long message otherwise.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                // Attachments go read-only here as well; setData sets the same state again when it
                // renders.
                binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When isDetail reports that the intent needs a full record, a fetch starts; setData still
        // runs at once with the slot's record, so cached data shows until the response replaces
        // it.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        }
        setData(employee);
    }

    /**
     * Only Details is added here, as the selected tab; History and Custom are added later by
     * setHistoryValue and setCustomValue.
     */
    private void initTabViews() {
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Details"), true);

        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Dispatch compares each tab's tag with the strings "Details", "Custom"
                        // and "History", so the tags set by addTabLanguage must match these
                        // labels; a tab with a null tag throws here.
                        if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                            onDetailTabSelected();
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

    /**
     * Each of the three tab handlers shows exactly one panel (details scroll view, custom or
     * history) and hides the other two.
     */
    void onDetailTabSelected() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    void onCustomTabClick() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    void onHistoryTabClick() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every return to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The text button is enabled again on each resume, undoing any disabled state left from
        // the last tap.
        binding.incDirectoyContactBottomOption.textBtn.setEnabled(true);
    }

    /**
     * Registers click handlers; every one reads employee when tapped, so it always sees the latest
     * record after refetches.
     */
    private void setListeners() {

        // The email icon is hidden when the send_email module has no write access; its listener
        // below is attached either way.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            binding.ivEmail.setVisibility(View.GONE);
        }
        binding.ivEmail.setOnClickListener(view -> {
            mailTo(employee);
        });
        // Tapping the email text forwards to the bottom bar's email button, so both share that
        // button's OnSingleClickListener handling.
        binding.tvEmail.setOnClickListener(view -> {
            binding.incDirectoyContactBottomOption.emailBtn.performClick();

        });
        // Adding a license opens AddPolicy for this record; a RESULT_OK under ADDED_POLICY leads
        // to getInsuranceLicenses in onActivityResult.
        binding.incLicensesCertificateLayout.ivAddLicenses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intlic = new Intent(VendorPreviewActivity.this, AddPolicy.class);
                intlic.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intlic, RequestCodes.ADDED_POLICY);
            }
        });
        // Adding an insurance certificate works like adding a license, but under the
        // ADDED_INSURANCE request code.
        binding.incInsuranceCertificateLayout.ivAddInsurance.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intins = new Intent(VendorPreviewActivity.this, AddInsurance.class);
                intins.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intins, RequestCodes.ADDED_INSURANCE);
            }
        });

        // Opens the profile image in the zoom viewer. The viewer reads its items from the static
        // ConstantData.imageSelectArrayListZoom list, so the list is replaced with a single entry
        // before the viewer starts.
        binding.profilePic.setOnClickListener(view -> {
            ImageSelect imageSelect = new ImageSelect();
            AWS_FileData AWS_FileData = new AWS_FileData();
            String extension = ConstantData.getExtension(employee.getImage());
            // Items whose extension ConstantData.isImage does not accept are marked as files
            // instead of images.
            boolean isFiles = !ConstantData.isImage(extension);
            imageSelect.setDeleted(false);
            imageSelect.setFiles(isFiles);
            imageSelect.setUrl(employee.getImage());
            imageSelect.setPath(employee.getImage());
            imageSelect.setNew(false);
            imageSelect.setUploaded(true);
            imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
            imageSelect.setImageData(AWS_FileData);
            imageSelect.setExtention(extension);
            // A new list is assigned on every tap, so items left over from an earlier viewer
            // session are dropped.
            ConstantData.imageSelectArrayListZoom = new ArrayList<>();
            ConstantData.imageSelectArrayListZoom.add(imageSelect);
            Intent intent = new Intent(VendorPreviewActivity.this, ZoomFilesPhotoActivty.class);
            intent.putExtra("isEdit", false);
            startActivity(intent);
        });
        // Starts a new expense prefilled with this vendor. It needs read access to the expenses
        // module; otherwise a toast names the module.
        binding.tvExpenses.setOnClickListener(view -> {
            try {
                Modules moduleE = getMenuModule("expenses");
                if (!checkIdIsEmpty(moduleE.getCan_read())) {
                    // MainActivity is reached through its static finalContex field. If that is
                    // null or not a MainActivity, the exception is caught and the tap does
                    // nothing.
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;

                    JSONObject addData = new JSONObject();
                    // Expenses get the vendor under the "vendor"/"vendor_names" keys and go
                    // through additionalItemExternal, while bills and purchase orders use
                    // "directory" keys and additionalItemEmployees.
                    addData.put("vendor", employee.getUser_id());
                    addData.put("vendor_names", employee.getDisplay_name());
                    mainActivity.additionalItemExternal(employee, moduleE.getModule_key(), addData);

                    // A notification screen left open is closed, then result 79 is returned and
                    // this screen finishes, which leaves the main activity in front.
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), moduleE.getModule_name()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Bills follow the same flow as expenses, with the bills module permission and directory
        // keys.
        binding.tvBill.setOnClickListener(view -> {
            try {
                Modules moduleE = getMenuModule("bills");
                if (!checkIdIsEmpty(moduleE.getCan_read())) {
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;

                    JSONObject addData = new JSONObject();

                    addData.put("directory", employee.getUser_id());
                    addData.put("directory_names", employee.getDisplay_name());

                    mainActivity.additionalItemEmployees(employee, moduleE.getModule_key(), addData);

                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), moduleE.getModule_name()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Purchase orders follow the bills flow, gated by the purchase_orders module.
        binding.tvPurchaseOrder.setOnClickListener(view -> {
            try {
                Modules moduleE = getMenuModule("purchase_orders");
                if (!checkIdIsEmpty(moduleE.getCan_read())) {
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;

                    JSONObject addData = new JSONObject();

                    addData.put("directory", employee.getUser_id());
                    addData.put("directory_names", employee.getDisplay_name());

                    mainActivity.additionalItemEmployees(employee, moduleE.getModule_key(), addData);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), moduleE.getModule_name()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The contact button bar is always shown on this screen.
        binding.incDirectoyContactBottomOption.llBottomButton.setVisibility(View.VISIBLE);

        binding.incDirectoyContactBottomOption.PhoneBtn.setOnClickListener(v -> ContractorApplication.redirectToPhone(VendorPreviewActivity.this, v, employee.getPhone()));
        binding.incDirectoyContactBottomOption.cellBtn.setOnClickListener(v -> ContractorApplication.redirectToCell(VendorPreviewActivity.this, v, employee.getCell()));
        binding.incDirectoyContactBottomOption.emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(VendorPreviewActivity.this, employee.getEmail());
            }
        });
        binding.incDirectoyContactBottomOption.mapBtn.setOnClickListener(v -> ContractorApplication.redirectToMap(VendorPreviewActivity.this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        // The text message goes to the phone number, or to the cell number when phone is an empty
        // string.
        binding.incDirectoyContactBottomOption.textBtn.setOnClickListener(v -> {
            String text = employee.getPhone().isEmpty() ? employee.getCell() : employee.getPhone();
            ContractorApplication.redirectToMessage(VendorPreviewActivity.this, v, text);
        });
        // The favorite checkbox only hides the keyboard here; setData disables and hides it
        // anyway.
        binding.incRattingFavLayout.cbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(VendorPreviewActivity.this);
            }
        });
    }

    /**
     * Fills every Details field from the given record and rebuilds the History and Custom tabs. It
     * runs at start, after getDetails and after a saved edit, so each step has to cope with being
     * repeated.
     */
    private void setData(Employee employee) {
        // Any image path containing "user_avtar" is cleared, so the record keeps an empty image
        // rather than that path.
        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }
        // The profile block appears only for a non-empty image path containing "https"; other
        // paths hide it.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }
        binding.tvCompanyName.setText(employee.getCompany_name());
        binding.tvName.setText(employee.getFirst_name() + " " + employee.getLast_name());
        binding.tvPhone.setText(employee.getPhone());
        // When both phone and extension are present, the phone is shown as HTML with a grey "Ext."
        // label before the extension.
        if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
            String phoneText = employee.getPhone() + "<font color=#8B8B8B> Ext. </font> " + employee.getPhone_ext();
            binding.tvPhone.setText(Html.fromHtml(phoneText));
        }

        binding.tvCell.setText(employee.getCell());
        binding.tvTitle.setText(employee.getTitle());
        binding.tvFax.setText(employee.getFax());
        // The email block is hidden when there is no email. Otherwise the bounce message shows
        // only when email_bounce_status is exactly "1".
        if (checkIsEmpty(employee.getEmail())) {
            binding.llEmail.setVisibility(View.GONE);
        } else {
            binding.tvEmail.setText(employee.getEmail());

            binding.tvHardBounce.setText(employee.getBounce_message());
            binding.llEmail.setVisibility(View.VISIBLE);
            if (employee.getEmail_bounce_status().equals("1")) {
                binding.tvHardBounce.setVisibility(View.VISIBLE);
            } else {
                binding.tvHardBounce.setVisibility(View.GONE);
            }

        }

        // The billable box is checked only for the string "1".
        binding.checkBillable.setChecked(employee.getIs_billable().equals("1"));


        binding.tvAddress.setText(getAddress(employee));
        // Name on check falls back to the company name when it is empty.
        binding.tvNameOnCheck.setText(employee.getName_on_check().isEmpty() ? employee.getCompany_name() : employee.getName_on_check());
        if (checkIsEmpty(employee.getWebsite())) {
            binding.llWebsite.setVisibility(View.GONE);
        } else {
            binding.llWebsite.setVisibility(View.VISIBLE);
            // The website is parsed as HTML and then linkified, so web URLs in it become tappable.
            binding.tvWebsite.setText(Html.fromHtml(employee.getWebsite()));
            Linkify.addLinks(binding.tvWebsite, Linkify.WEB_URLS);
        }

        // Bill rate is shown with the current currency sign and formatted through getDecimalValue
        // and CustomNumberFormat; an empty id-like value blanks it.
        if (!checkIdIsEmpty(employee.getBilling_rate())) {
            binding.tvBillRate.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(getDecimalValue(getValueLongStringToDouble(employee.getBilling_rate()))));
        } else {
            binding.tvBillRate.setText("");
        }
        // The bill rate is blanked again when the user cannot read employee_wage, overriding the
        // value set above.
        if(!hasAccessRead("employee_wage")) {
            binding.tvBillRate.setText("");
        }
        // Opening balance uses the same formatting as the bill rate, without the wage permission
        // check.
        if (!checkIdIsEmpty(employee.getOpening_balance())) {
            binding.tvOpeningBalance.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(getDecimalValue(getValueLongStringToDouble(employee.getOpening_balance()))));
        } else {
            binding.tvOpeningBalance.setText("");
        }
        // Amounts owed and paid are stored in hundredths; each is parsed and divided by 100, and
        // an unparsable value stays 0. Example: owed "12345" and paid "2345" give 123.45 and
        // 23.45.
        double bill_value = 0;
        try {
            bill_value = Double.parseDouble(employee.getVendor_bill_owed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double vbo = bill_value / 100.0;
        try {
            getRoundedValue(vbo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        double paid_value = 0;
        try {
            paid_value = Double.parseDouble(employee.getVendor_bill_payment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double vbp = paid_value / 100.0;
        try {
            getRoundedValue(vbp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shown total is owed minus paid; with the numbers above, 123.45 - 23.45 = 100.00.
        // value_total starts at "0.00" so the total is still shown when rounding throws.
        double total_value = vbo - vbp;
        String value_total = "0.00";
        try {
            value_total = getRoundedValue(total_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Balance and paid amounts are written only when their raw strings are non-empty;
        // otherwise those views keep their earlier text.
        if (!employee.getVendor_bill_owed().isEmpty()) {
            binding.tvBalanceAmount.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(getRoundedValue(vbo)));
        }
        if (!employee.getVendor_bill_payment().isEmpty()) {
            binding.tvPaidAmount.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(getRoundedValue(vbp)));
        }
        if (!checkIsEmpty(value_total)) {
            binding.tvTotalAmount.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(getRoundedValue(total_value)));
        }

        binding.tvPaymentTerms.setText(employee.getTerm_name());
        binding.tvAccount.setText(employee.getAccount());
        binding.tvTaxId.setText(employee.getBusiness_id());
        // These helpers fill the remaining sections; setScopeOfService can start a network request
        // that writes its text later.
        setCommonNotes();
        setScopeOfService();
        setTags();
        setInsurance();
        setLicenses();
        // Each field goes through checkTextViewEmpty only after its text has been set, since the
        // check works on the view's current text.
        checkTextViewEmpty(binding.tvCompanyName);
        checkTextViewEmpty(binding.tvName);
        checkTextViewEmpty(binding.tvPhone);
        checkTextViewEmpty(binding.tvExt);
        checkTextViewEmpty(binding.tvCell);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvFax);
        checkTextViewEmpty(binding.tvAddress);
        checkTextViewEmpty(binding.tvNameOnCheck);

        checkTextViewEmpty(binding.tvBillRate);
        checkTextViewEmpty(binding.tvOpeningBalance);
        checkTextViewEmpty(binding.tvPaymentTerms);
        checkTextViewEmpty(binding.tvAccount);
        checkTextViewEmpty(binding.tvTaxId);
        setAdditionContacts();

        // The favorite state is loaded from "1", but the box is disabled and hidden, so this
        // screen never shows it.
        binding.incRattingFavLayout.cbFavorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        binding.incRattingFavLayout.cbFavorite.setEnabled(false);
        binding.incRattingFavLayout.cbFavorite.setVisibility(View.GONE);

        // The rating is parsed as an integer; an empty string gives 0, and a non-integer string
        // throws out of setData.
        float rating = 0;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        binding.incRattingFavLayout.simpleRatingBar.setRating(rating);
        binding.incRattingFavLayout.simpleRatingBar.setEnabled(false);

        // The attachment view gets the module and record id before its files. With write access it
        // receives an editable list (an empty one when there are no files); without it, a
        // read-only view.
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setPrimary_id(employee.getUser_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(employee.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
        }


        // The same created-by line is written to the Details, Custom and History panels so each
        // tab shows it.
        binding.incCreateBy.tvCreatedBy.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.tvCreatedByHistory.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        // History and Custom are rebuilt after the details, so the tab count checked below
        // includes any tabs they add.
        setHistoryValue(employee);
        setCustomValue(employee);
        // The bar is shown only with more than one tab. The 1 or 0 tag records that state for the
        // keyboard listener in onCreate.
        if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        }
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    /**
     * Builds one history table per related module the user can read, and makes sure a History tab
     * exists at index 1.
     */
    private void setHistoryValue(Employee directoryEmployee) {
        // Without module data no table is built, but the History tab is still added below.
        if (directoryEmployee.getModules() != null) {
            ArrayList<VendorHistoryTableData> mVendorHistories = new ArrayList<>();

            // Read access to bills gates two tables: bills (position 1) and bill payments
            // (position 3).
            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(1);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getBills()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }
            if (hasAccessReadWithEnable("bills")) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(3);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getBill_payments()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }
            // Document writer history also requires a plan that is neither basic nor standard.
            if (hasAccessReadWithEnable("document_writer") && !isBasicPlan() && !isStandardPlan()) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(6);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getDocument_writer()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }
            {
                // Each entry carries a position value and a copy of the module's list. Entries
                // enter the adapter list in the order of these blocks, not in position order.
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(7);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getEmails()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }
            if (hasAccessReadWithEnable("expenses")) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(0);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getExpenses()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }
            if (hasAccessReadWithEnable("forms_checklist")) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(8);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getForms_checklist()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }
            if (hasAccessReadWithEnable("projects")) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(5);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getProjects_directory()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }

            if (hasAccessReadWithEnable("purchase_orders")) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(2);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getPurchase_orders()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }

            if (hasAccessReadWithEnable("sub_contracts")) {
                VendorHistoryTableData obj = new VendorHistoryTableData();
                obj.setPosition(4);
                obj.setData(new ArrayList<>(directoryEmployee.getModules().getSub_contracts()));
                mVendorHistories.add(obj);
                if (!obj.getData().isEmpty()) {
                }
            }
            // Nested scrolling is off because the table sits inside the history panel's scroll
            // container.
            VendorHistoryTableAdapter mVendorHistoryTableAdapter = new VendorHistoryTableAdapter(mVendorHistories);
            binding.rvHistoryTableData.setLayoutManager(new LinearLayoutManager(this));
            binding.rvHistoryTableData.setNestedScrollingEnabled(false);
            binding.rvHistoryTableData.setAdapter(mVendorHistoryTableAdapter);
        }
        // isTabAvailable stops repeated setData calls from adding History more than once.
        if (!isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "History")) {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("History"), 1);
        }
    }

    /**
     * Shows the Custom tab only when at least one defined custom field has a displayable value; it
     * returns without touching the tabs when the user cannot read custom fields.
     */
    private void setCustomValue(Employee directoryEmployee) {
        if (!application.isReadCustomFields()) {
            return;
        }

        boolean isCustomFieldVisible = false;
        if (directoryEmployee.getForm_array() != null) {
            // Walks the field definitions and looks up each field's name in form_array.
            for (int i = 0; i < directoryEmployee.getCustom_field_form_json_decode().size(); i++) {
                if (directoryEmployee.getForm_array().has(directoryEmployee.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String value = directoryEmployee.getForm_array().get(directoryEmployee.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        // A value counts when it is non-empty after trimming and is not "[]". For
                        // "select" fields it must also pass checkIdIsEmpty, and when it does not,
                        // the loop moves to the next field.
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (directoryEmployee.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                if (checkIdIsEmpty(value)) {
                                    continue;
                                }

                            }
                            isCustomFieldVisible = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomFieldVisible) {
            // The fields are built in non-editable mode from the same definitions and values
            // checked above.
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(directoryEmployee.getCustom_field_form_json_decode(), directoryEmployee.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Custom")) {
                // Custom is appended after the existing tabs, and only once.
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            // When nothing is displayable, any Custom tab from an earlier render is removed.
            removeTab(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Custom");
        }
    }

    /**
     * With write access, notes open in preview mode tied to this record, project and module;
     * without it they are plain read-only notes.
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
     * Without write access (can_write other than "1"), the contact view is put in preview mode and
     * the section is hidden when there are no contacts. With write access, the section's
     * visibility is left unchanged.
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

        // Taps in the contact view reach onAddContactClick and onItemClick.
        binding.incAdditionContactLayout.editAdditionContactView.setListener(this);
    }

    public void setContactAdapter(ArrayList<ContactData> contactDataArrayList) {
        binding.incAdditionContactLayout.editAdditionContactView.setData(contactDataArrayList, true);
    }

    /**
     * Shows the record's services from the static ConstantData.scopeOfService cache, or fetches it
     * with getGroup. The cache is used only when it is non-empty and
     * contains(employee.getServices()) is true.
     */
    private void setScopeOfService() {
        if (ConstantData.scopeOfService == null || ConstantData.scopeOfService.isEmpty()) {
            getGroup();
        } else if (employee != null && ConstantData.scopeOfService.contains(employee.getServices())) {
            setScopeService();
        } else {
            getGroup();
        }
    }

    /**
     * Turns the comma-separated service ids in services into a list of names.
     */
    private void setScopeService() {
        if (!(employee.getServices() == null || employee.getServices().isEmpty())) {
            try {
                String[] SplitLicenses;
                if (employee.getServices().contains(",")) {
                    SplitLicenses = employee.getServices().split(",");
                } else {
                    SplitLicenses = new String[]{employee.getServices()};
                }
                StringBuilder serviceName = new StringBuilder();
                // Each id is compared case-insensitively with every service's trimmed service_id;
                // matching names are joined with ", " and unknown ids are dropped. Example: "3,7"
                // with 3 as Plumbing and 7 as Roofing gives "Plumbing, Roofing".
                for (String s : SplitLicenses) {

                    for (int j = 0; j < ConstantData.scopeOfService.size(); j++) {
                        ServiceData serviceData = ConstantData.scopeOfService.get(j);
                        if (s.equalsIgnoreCase(serviceData.getService_id().trim())) {
                            if (serviceName.length() == 0) {
                                serviceName = new StringBuilder(serviceData.getService_name());
                            } else {
                                serviceName.append(", ").append(serviceData.getService_name());
                            }
                        }
                    }
                }
                binding.tvScopeOfService.setText(serviceName.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when services is empty, so the empty view is handled either way.
        checkTextViewEmpty(binding.tvScopeOfService);
    }

    /**
     * Fetches the service list and stores it in the static cache for later screens, then renders
     * it. A non-success body shows the server message, and an unsuccessful HTTP response only
     * stops the progress dialog.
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
                        ContractorApplication.showToast(VendorPreviewActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(VendorPreviewActivity.this, t);
            }
        });
    }

    /**
     * With write access, the licenses section and its add button are always visible; without it,
     * the section shows only when there are licenses.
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
        // The list adapter is built only for a non-empty list. Tapping an item opens AddPolicy in
        // update and preview mode with that item and its id.
        if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
            InsuranceLicencesAdapter insuranceLicencesAdapter = new InsuranceLicencesAdapter(this, false, new InsuranceLicencesAdapter.OnAction() {
                @Override
                public void onClick(Insurance ld, int pos) {
                    Intent intlic = new Intent(VendorPreviewActivity.this, AddPolicy.class);
                    intlic.putExtra("data", ld);
                    intlic.putExtra("directory_id", ld.getId());
                    intlic.putExtra("update", true);
                    intlic.putExtra("ispreview", true);
                    startActivity(intlic);
                }

                @Override
                public void onDelete(Insurance ld, int pos) {

                }
            });
            binding.incLicensesCertificateLayout.rvLicenses.setNestedScrollingEnabled(false);
            binding.incLicensesCertificateLayout.rvLicenses.setLayoutManager(new LinearLayoutManager(this));
            binding.incLicensesCertificateLayout.rvLicenses.setAdapter(insuranceLicencesAdapter);
            insuranceLicencesAdapter.doRefresh(employee.getLicenses());
            if (employee.getLicenses() != null && !employee.getLicenses().isEmpty()) {
                binding.incLicensesCertificateLayout.cvLicensesData.setVisibility(View.VISIBLE);
            } else {
                binding.incLicensesCertificateLayout.cvLicensesData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Insurance follows the same rules as setLicenses, opening AddInsurance for taps.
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
            InsuranceLicencesAdapter insuranceLicencesAdapter = new InsuranceLicencesAdapter(this, false, new InsuranceLicencesAdapter.OnAction() {
                @Override
                public void onClick(Insurance ld, int pos) {
                    Intent intlic = new Intent(VendorPreviewActivity.this, AddInsurance.class);
                    intlic.putExtra("data", ld);
                    intlic.putExtra("directory_id", ld.getId());
                    intlic.putExtra("update", true);
                    intlic.putExtra("ispreview", true);
                    startActivity(intlic);
                }

                @Override
                public void onDelete(Insurance ld, int pos) {

                }
            });
            binding.incInsuranceCertificateLayout.rvInsurance.setNestedScrollingEnabled(false);
            binding.incInsuranceCertificateLayout.rvInsurance.setLayoutManager(new LinearLayoutManager(this));
            binding.incInsuranceCertificateLayout.rvInsurance.setAdapter(insuranceLicencesAdapter);
            insuranceLicencesAdapter.doRefresh(employee.getInsurance());
            if (employee.getInsurance() != null && !employee.getInsurance().isEmpty()) {
                binding.incInsuranceCertificateLayout.cvInsuranceData.setVisibility(View.VISIBLE);
            } else {
                binding.incInsuranceCertificateLayout.cvInsuranceData.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Tags are shown as one string of names.
     */
    private void setTags() {
        binding.tvTags.setText(employee.getTags_name());
        checkTextViewEmpty(binding.tvTags);
    }

    private APIService mAPIService;

    /**
     * Fetches the full record and replaces employee, then renders it. Custom field definitions are
     * loaded next, and the Custom tab is redrawn in that callback.
     */
    public void getDetails() {
        startprogressdialog();
        mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {

                    // A non-success body shows the server message and closes the screen. A failed
                    // or unsuccessful call keeps the current data.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);
                        ApiCallHandler.getInstance().initCallForCustomFields(VendorPreviewActivity.this, true, () -> {
                            setCustomValue(employee);
                        });
                    } else {

                        ContractorApplication.showToast(VendorPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(VendorPreviewActivity.this, t);
            }
        });
    }

    /**
     * Handles a pick from the action sheet; convert and delete return through onActivityResult
     * with request codes 220 and 210.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record ("0") asks for confirmation first; restoring an archived
            // record sends "0" at once.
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
        } else if (actionView.getId() == ActionView.ActionId.save_to_device.getId()) {
            // Passes the record to the base activity's saveToDevice with no third argument.
            saveToDevice(this, employee, null);
        } else if (actionView.getId() == ActionView.ActionId.convert_to_contractor.getId()) {
            Intent i = new Intent(this, ConvertDirectaryActivity.class);
            try {
                i.putExtra("directory_id", employee.getUser_id());
                i.putExtra("target_type", "4");
                i.putExtra("source_type", "22");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i, 220);

        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            Intent i = new Intent(this, DeleteRecordActivity.class);
            try {
                i.putExtra("modualkey", "directories");
                i.putExtra("key", employee.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i, 210);

        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            // Asks for a share link for this record in the directories module.
            CommonApisCalls.generateShareLink(this, "directories", "manage_directory.php", employee.getUser_id());
        }
    }

    /**
     * Builds the vendor action list with visibility and labels worked out for this user and
     * record.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> mActionViews = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.vendor);
        Modules menuModuleContractor = getMenuModule("contractors");
        for (int i = 0; i < actionViews.size(); i++) {
            ActionView actionView = actionViews.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is shown only when the logged-in user's allow_delete_module_items is "1".
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.convert_to_contractor.getId()) {
                // Convert is shown only with write access to the contractors module.
                actionView.setVisible(!checkIdIsEmpty(menuModuleContractor.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The archive action's label follows is_deleted: "0" offers archiving, anything
                // else offers making the record active.
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            mActionViews.add(actionView);
        }
        return mActionViews;
    }

    /**
     * Sends the new archive status. On success the local is_deleted is flipped based on its
     * current value, the change is recorded, and the directory list held in ConstantData is
     * refreshed; a failed refresh is caught.
     */
    public void ChangeActiveToAchive(String is_deleted) {
        CommonApisCalls.ChangeActiveToAchieve(this, employee.getUser_id(), menuModule.getModule_key(), is_deleted, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String message) {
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
     * Routes every child-screen result to the handlers below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment view sees every result first, so it can finish its own picks and uploads;
        // on success the record's file list is replaced.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> mData) {
                if (employee != null)
                    employee.setAws_files(mData);
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            // For a saved edit, the record in the shared model slot is used directly. If the slot
            // holds no Employee, or the edit did not report a save, the record is fetched again.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // this data comes in intent from edit activity.
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof Employee) {
                        Employee mEmployee = (Employee) application.getModelType();
                        if (mEmployee != null) {
                            isDataUpdate = true;
                            employee = mEmployee;
                            setData(employee);
                            // Here the "Tab" extra is read as a string label and matched with
                            // getTabIndex, as in onCreate.
                            if (data.hasExtra("Tab")) {
                                String getTabToSelect = data.getStringExtra("Tab");
                                try {
                                    Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, getTabToSelect))).select();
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
                    // Response with normal result
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit can still send back a tab label to select.
            if (requestCode == REQ_CODE_EDIT_ACTION && data != null) {
                if (data.hasExtra("Tab")) {
                    String getTabToSelect = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, getTabToSelect))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Request 3 is used for both adding and editing an additional contact; result 3 triggers a
        // refetch of the record.
        if (requestCode == 3 && resultCode == 3) {
            getDetails();
        }
        // A delete (request 210) with result 10 marks the data updated, refreshes the list, and
        // leaves through onBackPressed so result 71 is returned.
        if (requestCode == 210 && resultCode == 10) {
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }
        // A conversion (request 220) with result 10 is handled the same way as a delete.
        if (requestCode == 220 && resultCode == 10) {
            isDataUpdate = true;
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }
        // After notes are added, the returned list is used when the result carries one; otherwise
        // notes are fetched again, but only when the record id is not empty.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notesData = (ArrayList) data.getSerializableExtra("data");
                if (notesData != null) {
                    employee.setNotes_data(notesData);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(employee.getUser_id())) {
                getCommonNotes();
            }
        }

        // Only the insurance and license lists are refetched, not the whole record.
        if ((requestCode == RequestCodes.ADDED_INSURANCE || requestCode == RequestCodes.ADDED_POLICY) && resultCode == RESULT_OK) {
            getInsuranceLicenses();
        }

    }

    /**
     * Refreshes only the insurance and license lists with the get_directory_licenses request, then
     * redraws those two sections; other fields of employee stay as they are.
     */
    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> requestHashMap = new HashMap<>();
            requestHashMap.put("op", "get_directory_licenses");
            requestHashMap.put("directory_id", employee.getUser_id());
            new PostRequest(this, requestHashMap, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    // The response is parsed with Gson into EmployeeDetails, and the lists are
                    // copied only when data is present and success is "1".
                    EmployeeDetails masterData = new Gson().fromJson(response, EmployeeDetails.class);
                    if (masterData != null && masterData.getData() != null && masterData.getSuccess().equalsIgnoreCase("1")) {
                        employee.setInsurance(masterData.getData().getInsurance());
                        employee.setLicenses(masterData.getData().getLicenses());
                        setInsurance();
                        setLicenses();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ContractorApplication.showErrorToast(VendorPreviewActivity.this, t);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the notes for this record and module, then redraws the notes section.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), list -> {
            employee.setNotes_data(list);
            setCommonNotes();
        });
    }

    /**
     * Result 71 is set only after a change; otherwise the caller receives whatever result was
     * already set, which is RESULT_CANCELED by default.
     */
    @Override
    public void onBackPressed() {
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }

    /**
     * Opens the additional-contact screen to add a contact to this record under request 3.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent i = new Intent(VendorPreviewActivity.this, AdditionalContactActivity.class);
            i.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(i, 3);
        }
    }

    /**
     * Opens an existing contact under request 3. The contact's own id goes in directory_id, and
     * preview is true when the user has no write access.
     */
    @Override
    public void onItemClick(ContactData additionalContactData, int pos) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent i = new Intent(VendorPreviewActivity.this, AdditionalContactActivity.class);
                i.putExtra("directory_id", additionalContactData.getContact_id());
                i.putExtra("update", true);
                i.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
                i.putExtra("data", additionalContactData);
                startActivityForResult(i, 3);
            }
        }
    }

    /**
     * Refetches the record when any screen posts an added expense, bill, purchase order or
     * subcontract; event types are compared ignoring case.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("expensesADDED") ||
                event.getType().equalsIgnoreCase("billsADDED") ||
                event.getType().equalsIgnoreCase("purchase_ordersADDED") ||
                event.getType().equalsIgnoreCase("sub_contractsADDED")) {
            getDetails();
        }
    }

    /**
     * onStart runs on every return to the foreground, so the isRegistered check prevents a second
     * registration. The subscription lasts until onDestroy, so events also arrive while the screen
     * is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden whenever the screen leaves the foreground.
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }


}
