/*
 * Shows one lead in read-only form across Contact, Sales and Custom tabs, and launches the screens
 * that edit, convert, archive, delete or extend that lead. onCreate checks the leads read
 * permission. initViews then takes the lead from the application's shared model slot, draws it
 * through setData and, when the intent asks for details, fetches the full record from the server
 * and redraws. The employee field is the one record every panel and listener reads, and
 * getDetails, a saved edit and the attachment callback replace or change it. Child screens report
 * back through onActivityResult by request code, and most of those results lead to a redraw or a
 * refetch.
 */
package com.torvenor.ui.activity.directory;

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
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityLeadPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.adapter.SalesActivitiesAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.Add_activity_leads;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.ConvertDirectaryActivity;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.common.RequestCodes;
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

public class LeadPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {
    /**
     * Request code for the edit screen; onActivityResult matches it to take the saved lead or
     * refetch it. The other request codes here are literals: 200 for adding an activity, 210 for
     * delete, 220 for convert and 3 for additional contacts.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    ActivityLeadPreviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Retrofit service created in initViews; getDetails and getActivity call it, so neither may
     * run before initViews has set it.
     */
    private APIService mAPIService;
    /**
     * Lead on screen, set from the shared model in initViews and replaced by getDetails or a saved
     * edit. Listeners read this field when they fire, so they always act on the lead drawn most
     * recently.
     */
    Employee employee;
    /**
     * Permission record of the leads module. Its can_write value decides, in many places below,
     * whether a panel is editable or read-only.
     */
    Modules menuModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Modules mModule = application.getModule("leads");
        menuModule = mModule;
        // Without read access the screen closes before the layout is inflated. Android skips
        // onStart and onResume after finish is called inside onCreate, so onResume never reaches
        // the null binding.
        if (checkIdIsEmpty(mModule.getCan_read())) {
            finish();
            return;
        }
        binding = ActivityLeadPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The language helper must exist before setToolbar and initViews, which both read
        // translated strings through it.
        languageHelper = new LanguageHelper(this,getClass());
        setToolbar();
        initViews();
        setListeners();
        try {
            // A caller may name an opening tab by its tag ("Contact", "Sales" or "Custom").
            // initViews has already drawn the cached lead, so the Sales and Custom tabs exist only
            // when that lead has data for them. If the lookup finds no tab, requireNonNull throws
            // and the inner catch keeps the current selection.
            if (getIntent().hasExtra("Tab")) {
                String type = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, type))).select();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bottom tab bar is hidden while the soft keyboard is open. When the keyboard closes,
        // the bar comes back only if its tag is 1, which setData and getDetails store when the bar
        // was visible after the last redraw. A tag of 0 (Contact tab only) keeps the bar hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {

                if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag() != null && binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag().equals(1)) {
                    // The bar is shown again by a posted task on the main looper 15 ms later, not
                    // inside the listener call itself.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE),15);
                }
            }
        });
    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_lead));
        // The isBaseOpen flag blocks a second tap from opening another screen while it is set. The
        // edit button, the action menu and several listeners below share this one flag.
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            try {
                if(isBaseOpen){
                    return;
                }
                isBaseOpen=true;
                // The edit screen reads the lead from the same shared model slot, so the current
                // lead is stored there again before launch.
                application.setModelType(employee);
                // Tab code sent to the edit screen: 1 when the selected tab's tag is "Sales", 3
                // when it is "Custom", otherwise 0. It stays 0 if the lookup throws, for example
                // when the selected tab has no tag.
                int type = 0;
                try{
                    if(Objects.requireNonNull(Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Sales")) {
                        type = 1;
                    }else if(Objects.requireNonNull(Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom")){
                        type = 3;
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                Intent intent = new Intent(LeadPreviewActivity.this, EditLeadActivity.class);
                intent.putExtra("Tab", type);
                intent.putExtra("IsFromPreview", true);
                // The result returns under REQ_CODE_EDIT_ACTION. A save with IsSaveData replaces
                // employee and redraws; other outcomes refetch.
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if(isBaseOpen){
                return;
            }
            isBaseOpen=true;
            // The menu list is rebuilt on every tap from current permissions and the archive
            // state, so labels such as the archive entry follow the latest is_deleted value. The
            // chosen entry comes back through onClick(ActionView).
            ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), LeadPreviewActivity.this);
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(),getClass().getName());
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the text-message button each time the screen comes back to the foreground,
        // whatever disabled it while the screen was away.
        binding.incDirectoyContactBottomOption.textBtn.setEnabled(true);
    }

    private void initViews() {
        // Only an Employee in the shared model can be shown. Anything else closes the screen and
        // skips the rest of this setup, so employee stays null.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        } else {
            finish();
            return;
        }
        mAPIService = ConstantData.getAPIService(this);
        binding.incSaleActivityLayout.tvActivityTitleLabel.setText(languageHelper.getStringFromString("Subject"));
        // The Contact panel is shown first; initTabViews then adds the Contact tab itself, so the
        // tab and its panel agree from the start.
        onDetailTabSelected();
        initTabViews();

        try {

            // Without write access the toolbar action buttons (edit and action menu) are hidden,
            // the no-access notice appears and attachments turn read-only. The short message is
            // used when the company access id is not empty, the long one otherwise.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if(!checkIdIsEmpty(menuModule.getHas_company_access())){
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                }else {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());}
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the intent marks the cached lead as partial, a full fetch starts. setData still
        // draws the cached copy at once, and getDetails redraws when the server answers.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        }
        setData(employee);
    }

    private void initTabViews() {

        // Contact is added as the first tab. setCustomValue later inserts Sales at position 1 and
        // Custom at position 1 or 2, depending on the data.
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Contact"), true);
        // Tabs are matched by tag, not by position, because Sales and Custom come and go between
        // redraws. A tab without a tag would make requireNonNull throw in this listener.
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        // The email icon is hidden when the send_email module has no write access. Tapping the
        // email text works either way, because it only fires the bottom email button.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            binding.ivEmail.setVisibility(View.GONE);
        }
        binding.ivEmail.setOnClickListener(view -> mailTo(employee));
        binding.tvEmail.setOnClickListener(view -> binding.incDirectoyContactBottomOption.emailBtn.performClick());
        // Add-activity button. It needs a loaded lead and a free isBaseOpen flag. Request 200 with
        // result 200 later updates the last-contacted date and reloads the activity list.
        binding.incSaleActivityLayout.ivAddNewAct.setOnClickListener(view -> {
            if(employee==null||isBaseOpen){
                return;
            }
            isBaseOpen=true;
            BaseActivity.hideSoftKeyboardRunnable(LeadPreviewActivity.this);
            Intent contact = new Intent(LeadPreviewActivity.this, Add_activity_leads.class);
            contact.putExtra("directory_id", employee.getUser_id());
            contact.putExtra("directory_type", getTypeId("lead"));
            contact.putExtra("from", "lead");
            startActivityForResult(contact, 200);
        });
        // A tap on the profile photo puts a single item into the static
        // ConstantData.imageSelectArrayListZoom, which the zoom screen reads. The list is
        // replaced, not appended to, so no earlier images show. An extension that is not an image
        // marks the item as a file.
        binding.profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData imageData = new AWS_FileData();
                String Extension = ConstantData.getExtension(employee.getImage());
                boolean isFile = !ConstantData.isImage(Extension);

                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setPath(employee.getImage());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setImageData(imageData);
                imageSelect.setExtention(Extension);
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);

                Intent intent = new Intent(LeadPreviewActivity.this, ZoomFilesPhotoActivty.class);
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });
        binding.incDirectoyContactBottomOption.llBottomButton.setVisibility(View.VISIBLE);
        // Phone and cell buttons pass the tapped view and the number to the shared redirect
        // helpers. A long press calls the same helper as a tap.
        binding.incDirectoyContactBottomOption.PhoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone(LeadPreviewActivity.this, view, employee.getPhone()));
        binding.incDirectoyContactBottomOption.cellBtn.setOnClickListener(view -> ContractorApplication.redirectToCell(LeadPreviewActivity.this, view, employee.getCell()));
        binding.incDirectoyContactBottomOption.emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(LeadPreviewActivity.this, employee.getEmail());
            }
        });
        binding.incDirectoyContactBottomOption.PhoneBtn.setOnLongClickListener(view -> {
            ContractorApplication.redirectToPhone(LeadPreviewActivity.this, view, employee.getPhone());
            return false;
        });
        binding.incDirectoyContactBottomOption.cellBtn.setOnLongClickListener(view -> {
            ContractorApplication.redirectToCell(LeadPreviewActivity.this, view, employee.getCell());
            return false;
        });

        binding.incDirectoyContactBottomOption.mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContractorApplication.redirectToMap(LeadPreviewActivity.this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip());
            }
        });
        // Text messages go to the office phone, or to the cell number when the phone is an empty
        // string.
        binding.incDirectoyContactBottomOption.textBtn.setOnClickListener(view -> {
            String number = employee.getPhone();
            if (number.isEmpty()) {
                number = employee.getCell();
            }
            ContractorApplication.redirectToMessage(LeadPreviewActivity.this, view, number);
        });
        binding.tvEstimate.setText(getPlural_name("estimates"));
        // With estimates read access, the estimates list opens in the running MainActivity,
        // filtered to this lead by id and display name. Any open notification screen is closed,
        // and result 79 is set before this screen finishes so the caller can react. Without access
        // a toast names the module.
        binding.tvEstimate.setOnClickListener(view -> {
            try {
                if (hasAccessReadWithEnable("estimates")) {
                    MainActivity mainActivity = (MainActivity)MainActivity.finalContex;
                    JSONObject additionalObj = new JSONObject();
                    additionalObj.put("customer" , employee.getUser_id());
                    additionalObj.put("customer_names" , employee.getDisplay_name());
                    mainActivity.additionalItemCustomer(employee, "estimates",19, additionalObj);

                    if(NotificationKTActivity.notificationKTActivity != null){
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
        binding.tvOpportunities.setText(getPlural_name("opportunities"));
        // Same flow as the estimates link, but for the opportunities module and its own access
        // check.
        binding.tvOpportunities.setOnClickListener(view -> {
            try {
                if (hasAccessReadWithEnable("opportunities")) {
                    MainActivity mainActivity = (MainActivity)MainActivity.finalContex;
                    JSONObject additionalObj = new JSONObject();
                    additionalObj.put("customer" , employee.getUser_id());
                    additionalObj.put("customer_names" , employee.getDisplay_name());
                    mainActivity.additionalItemCustomer(employee, "opportunities",88, additionalObj);

                    if(NotificationKTActivity.notificationKTActivity != null){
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
        // The eye icon next to "assigned to" appears only with directories read access. It opens
        // the contact popup for the assigned_to id in view-only mode.
        if (hasAccessReadWithEnable("directories")) {
            binding.ivEyeAssignTo.setVisibility(View.VISIBLE);
            binding.ivEyeAssignTo.setOnClickListener(view -> {
                if(isBaseOpen){
                    return;
                }
                isBaseOpen = true;
                Intent intent = new Intent(this, ContactDetailPopup.class);
                intent.putExtra("id", employee.getAssigned_to());
                intent.putExtra("isEdit",false);
                startActivity(intent);
            });
        } else {
            binding.ivEyeAssignTo.setVisibility(View.GONE);
        }
        // A tap on the favorite checkbox only hides the keyboard; setContactFileTabDetails
        // disables and hides the checkbox anyway.
        binding.incRattingFavLayout.cbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(LeadPreviewActivity.this);
            }
        });
    }

    /**
     * Redraws every panel from the given lead, and the order of calls matters. The tab bar is
     * hidden first, setSalesTab sets the visibility of the sales details and activity sections,
     * and setCustomValue reads those visibilities to decide which tabs exist. Only then can the
     * tab count decide whether the bar shows.
     */
    private void setData(Employee employee) {
        if (checkIsEmpty(employee.getUrl())) {
            binding.llUrl.setVisibility(View.GONE);
        } else {
            binding.llUrl.setVisibility(View.VISIBLE);
            // The URL is HTML-decoded and then linkified, so web addresses in it can be tapped.
            binding.tvUrl.setText(Html.fromHtml(employee.getUrl()));
            Linkify.addLinks(binding.tvUrl, Linkify.WEB_URLS);
        }

        // An image path containing "user_avtar" counts as no image and is cleared on the lead
        // object itself, so setContactFileTabDetails hides the profile picture.
        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }

        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);

        setContactFileTabDetails();
        setSalesTab();
        setCustomValue(employee);
        binding.incCreateByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.incCustomFieldsDailyLog.tvCreatedByCustom.setVisibility(View.GONE);

        // With Contact and Sales the count is 2, so the bar shows and the tag becomes 1. With
        // Contact alone the count is 1, the bar stays hidden and the tag becomes 0, which keeps
        // the keyboard listener from showing it.
        if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        }

        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() != View.VISIBLE ? 0 : 1);
    }

    private void setSalesTab() {

        binding.tvProjectType.setText(employee.getLead_project_name());
        binding.tvSalesDate.setText(employee.getEstimate_sales_date());

        // Quality codes: "5" and "1" get descriptive labels, "0" becomes blank so it counts as
        // empty, and any other value is shown raw, so "3" stays "3".
        if (employee.getQuality().equalsIgnoreCase("5")) {
            binding.tvQuality.setText("5 (Likely to Purchase)");
        } else if (employee.getQuality().equalsIgnoreCase("1")) {
            binding.tvQuality.setText("1 (Not Likely to Purchase)");
        } else if (employee.getQuality().equalsIgnoreCase("0")) {
            binding.tvQuality.setText("");
        } else {
            binding.tvQuality.setText(employee.getQuality());

        }
        binding.tvStage.setText(employee.getStage_name());
        // The lead value is stored in hundredths. For example "12550" parses to 12550.0, becomes
        // 125.5 after the division, and is shown as the currency sign plus the formatted rounded
        // value. A value that will not parse stays 0, and zero or a negative value leaves the text
        // empty.
        double totalCost = 0.0;
        try {
            totalCost = Double.parseDouble(employee.getLead_value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalCost /= 100;


        String costMsg = "";

        if (totalCost > 0) {
            try {
                costMsg = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalCost));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.tvLeadValue.setText(costMsg);
        binding.tvReferralSource.setText(employee.getReferral_source_name());
        binding.tvAssignTo.setText(employee.getAssigned_to_name());
        binding.tvLastContacted.setText(employee.getLast_contacted());
        binding.tvProjectAddress.setText(getProjectAddress(employee));

        // The sales details block is hidden only when every listed field is empty. setCustomValue
        // later reads this visibility when it decides whether the Sales tab is kept.
        if (checkIsEmpty(binding.tvProjectType) && checkIsEmpty(binding.tvSalesDate) && checkIsEmpty(binding.tvQuality) && checkIsEmpty(binding.tvStage) && checkIsEmpty(binding.tvLeadValue) && checkIsEmpty(binding.tvReferralSource) && checkIsEmpty(binding.tvAssignTo) && checkIsEmpty(binding.tvLeadValue) && checkIsEmpty(binding.tvLastContacted) && checkIsEmpty(binding.tvProjectAddress)) {
            binding.llSalesDetails.setVisibility(View.GONE);
        } else {
            binding.llSalesDetails.setVisibility(View.VISIBLE);
        }

        setActivityAdapter();
        checkTextViewEmpty(binding.tvProjectType);
        checkTextViewEmpty(binding.tvProjectAddress);
        checkTextViewEmpty(binding.tvSalesDate);
        checkTextViewEmpty(binding.tvQuality);
        checkTextViewEmpty(binding.tvStage);
        checkTextViewEmpty(binding.tvLeadValue);
        checkTextViewEmpty(binding.tvReferralSource);
        checkTextViewEmpty(binding.tvLastContacted);

        // The assigned-to row is shown or hidden as a whole, depending on whether its text is
        // empty.
        if (!checkIsEmpty(binding.tvAssignTo)) {
            show(binding.llAssignTo);
        } else {
            hide(binding.llAssignTo);
        }

    }

    /**
     * With write access the activity section and its add button always show, so the first activity
     * can be added. Read-only users see the section only when activities exist. The list card is
     * hidden whenever the list is empty, and the adapter is rebuilt on every call, for example
     * after getActivity.
     */
    public void setActivityAdapter() {

        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incSaleActivityLayout.llSaleActivity.setVisibility(View.VISIBLE);
            binding.incSaleActivityLayout.ivAddNewAct.setVisibility(View.VISIBLE);
        } else {
            binding.incSaleActivityLayout.ivAddNewAct.setVisibility(View.GONE);
            if (employee.getActivity() == null || employee.getActivity().isEmpty()) {
                binding.incSaleActivityLayout.llSaleActivity.setVisibility(View.GONE);
            } else {
                binding.incSaleActivityLayout.llSaleActivity.setVisibility(View.VISIBLE);
            }
        }

        if (employee.getActivity() == null || employee.getActivity().isEmpty()) {
            binding.incSaleActivityLayout.cvSaleActivity.setVisibility(View.GONE);
        } else {
            binding.incSaleActivityLayout.cvSaleActivity.setVisibility(View.VISIBLE);
            // A row tap opens the activity at that position, read from the lead's current list
            // when the tap happens.
            SalesActivitiesAdapter salesActivitiesAdapter = new SalesActivitiesAdapter(LeadPreviewActivity.this, employee.getActivity(), (view, position) -> editActivity(employee.getActivity().get(position)));
            binding.incSaleActivityLayout.rvSalesAvt.setLayoutManager(new LinearLayoutManager(LeadPreviewActivity.this, LinearLayoutManager.VERTICAL, false));
            binding.incSaleActivityLayout.rvSalesAvt.setNestedScrollingEnabled(false);
            binding.incSaleActivityLayout.rvSalesAvt.setAdapter(salesActivitiesAdapter);
        }
    }

    /**
     * Decides whether the lead has any custom field value worth a tab. It walks the field
     * definitions and looks up each name in the lead's form_array. For example "" or "[]" counts
     * as empty, a select with an empty id counts as empty, and a text value "Oak" counts as data.
     */
    private void setCustomValue(Employee appointData) {
        boolean isCustomFieldsDataAvailable = false;
        // Needs custom-field read permission and a non-null form_array; otherwise custom data
        // counts as absent and the Custom tab is removed below.
        if (application.isReadCustomFields() && appointData.getForm_array() != null) {
            for (int i = 0; i < appointData.getCustom_field_form_json_decode().size(); i++) {

                if (appointData.getForm_array().has(appointData.getCustom_field_form_json_decode().get(i).getName())) {
                    // A value that cannot be read as a string throws; the catch skips it, so it
                    // counts as empty.
                    try {
                        String value = appointData.getForm_array().get(appointData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (value.length() > 0 && !value.equalsIgnoreCase("[]")) {
                            // an empty id in a select field counts as no value
                            if (!appointData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") || !checkIdIsEmpty(value)) {
                                isCustomFieldsDataAvailable = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Three outcomes. With no sales details, no activity section and no custom data, both
        // optional tabs are removed and the bar is hidden. Otherwise the bar shows, Sales is kept
        // only if either sales section is visible, and Custom is kept only with custom data.
        if (binding.llSalesDetails.getVisibility() != View.VISIBLE && binding.incSaleActivityLayout.llSaleActivity.getVisibility() != View.VISIBLE && !isCustomFieldsDataAvailable) {
            removeTab(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Sales");
            removeTab(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Custom");
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
        } else {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE);

            if (binding.llSalesDetails.getVisibility() != View.VISIBLE && binding.incSaleActivityLayout.llSaleActivity.getVisibility() != View.VISIBLE) {
                removeTab(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Sales");
            } else {
                // The availability check stops a redraw from adding a second Sales tab.
                if (!isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Sales")) {
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Sales"), 1);
                }
            }

            if (isCustomFieldsDataAvailable) {

                if (!isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Custom")) {

                    // Custom goes at index 2 after Sales, or at index 1 when there is no Sales
                    // tab, so the tab order stays Contact, Sales, Custom.
                    if (isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Sales")) {
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Custom"), 2);
                    } else {
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Custom"), 1);
                    }
                }
            } else {
                removeTab(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Custom");
            }

            if (isCustomFieldsDataAvailable) {
                binding.incCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
                // The custom fields view is built only when there is data; read-only mode is
                // passed in with false.
                binding.incCustomFieldsDailyLog.customFieldsView.createCustomFields(appointData.getCustom_field_form_json_decode(), appointData.getForm_array(), false);
            }
        }

    }

    private void setCommonNotes() {
        // With write access, notes open in an editable preview tied to this record, its project
        // and the module, so notes can be added from here. Without it, the notes are shown
        // read-only.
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
     * Opens the activity editor in update and preview mode. It starts with startActivity, not for
     * a result, so edits made there do not come back through onActivityResult here.
     */
    public void editActivity(LeadsActivity data) {

        Intent intent = new Intent(LeadPreviewActivity.this, Add_activity_leads.class);
        intent.putExtra("directory_id", employee.getUser_id());
        intent.putExtra("id", data.getLeads_activity_id());
        intent.putExtra("directory_type", getTypeId("lead"));
        intent.putExtra("update", true);
        intent.putExtra("preview", true);
        intent.putExtra("from", "lead");
        intent.putExtra("data", data);
        startActivity(intent);
    }

    private void setContactFileTabDetails() {
        // The profile picture shows only for a non-empty image path that contains "https"; Glide
        // loads it with a progress bar.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }
        binding.tvCompanyName.setText(employee.getCompany_name());
        binding.tvOpportunityName.setText(employee.getOpportunity_name());

        binding.tvName.setText(employee.getFirst_name() + " " + employee.getLast_name());
        binding.tvPhone.setText(employee.getPhone());
        // When both phone and extension exist, the extension is appended with a grey "Ext." label;
        // for example "555-0100" with "12" gives "555-0100 Ext. 12".
        if(!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
            String combinedText = employee.getPhone() + "<font color=#8B8B8B>" + " Ext. " + "</font> " + employee.getPhone_ext();
            binding.tvPhone.setText(Html.fromHtml(combinedText));
        }
        binding.tvCell.setText(employee.getCell());
        binding.tvTitle.setText(employee.getTitle());
        binding.tvFax.setText(employee.getFax());

        // The email row is hidden when the email is empty. The bounce notice is shown only when
        // email_bounce_status equals "1".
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

        binding.tvAddress.setText(getAddress(employee));
        binding.tvReferredBy.setText(employee.getRefered_by());
        binding.tvPreferredContactMethod.setText(ConstantData.getContactMethod(employee.getLead_preferred_contact()));
        binding.tvBestTimeToContact.setText(ConstantData.getTimeToContact(employee.getLead_best_time_to_contact()));
        binding.tvAccessGateCode.setText(employee.getAccess_code());

        setCommonNotes();
        setTags();

        checkTextViewEmpty(binding.tvCompanyName);
        checkTextViewEmpty(binding.tvOpportunityName);
        checkTextViewEmpty(binding.tvName);
        checkTextViewEmpty(binding.tvPhone);
        checkTextViewEmpty(binding.tvExt);
        checkTextViewEmpty(binding.tvCell);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvFax);
        checkTextViewEmpty(binding.tvAddress);
        checkTextViewEmpty(binding.tvReferredBy);
        checkTextViewEmpty(binding.tvBestTimeToContact);
        checkTextViewEmpty(binding.tvPreferredContactMethod);
        checkTextViewEmpty(binding.tvAccessGateCode);

        setAdditionContacts();
        // The favorite state is set but the checkbox is disabled and hidden. The rating becomes 0
        // for an empty string; otherwise it is parsed, so "4" gives 4.0.
        binding.incRattingFavLayout.cbFavorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        binding.incRattingFavLayout.cbFavorite.setEnabled(false);
        binding.incRattingFavLayout.cbFavorite.setVisibility(View.GONE);
        float rating = !employee.getRating().isEmpty() ? Integer.parseInt(employee.getRating()) : 0;
        binding.incRattingFavLayout.simpleRatingBar.setRating(rating);
        binding.incRattingFavLayout.simpleRatingBar.setEnabled(false);

        // The attachment view gets the module and record id before its list, because uploads from
        // onActivityResult need them.
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setPrimary_id(employee.getUser_id());

        // With write access the attachment list is editable, and an empty list is passed when the
        // lead has no files. Without it, the files are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employee.getAws_files() == null || employee.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            } else {
                binding.attachmentViewPreview.setAttachments(employee.getAws_files());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
        }
    }

    private void setAdditionContacts() {
        // Unless can_write is exactly "1", the contacts view is put in preview mode and the
        // section shows only when contacts exist. With write access its visibility is left alone,
        // so adding a contact stays reachable.
        if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.incAdditionContactLayout.editAdditionContactView.setPreview();
            if (employee != null && employee.getContacts() != null && !employee.getContacts().isEmpty()) {
                binding.llAdditionalContact.setVisibility(View.VISIBLE);
            } else {
                binding.llAdditionalContact.setVisibility(View.GONE);
            }
        }

        setContactAdapter(employee.getContacts());
        // This activity is the view's callback, so adding or tapping a contact lands in
        // onAddContactClick or onItemClick.
        binding.incAdditionContactLayout.editAdditionContactView.setListener(this);
    }

    public void setContactAdapter(ArrayList<ContactData> list) {
        binding.incAdditionContactLayout.editAdditionContactView.setData(list, true);
    }

    private void setTags() {
        binding.tvTags.setText(employee.getTags_name());
        checkTextViewEmpty(binding.tvTags);
    }

    /**
     * Fetches the full lead. Only success "1" replaces employee and redraws; any other success
     * value shows the message and closes the screen. An unsuccessful HTTP response or an empty
     * body only stops the progress dialog.
     */
    public void getDetails() {
        startprogressdialog();
        mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(
                    Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);
                        // After the redraw, the custom field definitions are loaded and
                        // setCustomValue runs again. The tag is then stored again, since the tab
                        // bar's visibility may have changed.
                        ApiCallHandler.getInstance().initCallForCustomFields(LeadPreviewActivity.this, true, () -> {
                            setCustomValue(employee);
                            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() != View.VISIBLE ? 0 : 1);
                        });

                    } else {
                        ContractorApplication.showToast(LeadPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                // Network failures only stop the dialog and show the error; the cached lead stays
                // on screen.
                ConstantData.ErrorMessage(LeadPreviewActivity.this, t);
            }
        });
    }

    @Override
    public void onClick(ActionView action) {
        // Archive toggles state. An active lead ("0") needs confirmation and is then archived with
        // "1"; an archived lead is reactivated with "0" without a dialog.
        if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if(employee.getIs_deleted().equalsIgnoreCase("0")){
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener(){

                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which ) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick( DialogInterface dialog, int which ) {

                    }
                });
            }else{
                ChangeActiveToAchive("0");
            }
        } else if (action.getId() == ActionView.ActionId.lead_oppo_vimeo_url.getId()) {
            openVimeoUrl("https://player.vimeo.com/video/509571138");
        }else if(action.getId() == ActionView.ActionId.save_to_device.getId()){
            saveToDevice(this,employee,null);
        }else if (action.getId() == ActionView.ActionId.convert_to_customer.getId()) {
            ConvertCustumerDialog();
        }else if (action.getId() == ActionView.ActionId.delete.getId()) {
            // Delete screen for the directories module; request 210 with result 10 refreshes the
            // list and leaves this screen.
            Intent deleteIntent = new Intent(this, DeleteRecordActivity.class);
            try {
                deleteIntent.putExtra("modualkey", "directories");
                deleteIntent.putExtra("key", employee.getUser_id());
            } catch (Exception e ) {
                e.printStackTrace();
            }
            startActivityForResult(deleteIntent, 210);
        }else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this,"directories", "manage_directory.php", employee.getUser_id());
        }else if (action.getId() == ActionView.ActionId.create_an_estimate.getId()) {
            // Creating an estimate needs a title or an opportunity name; with both empty only a
            // toast appears.
            if(employee.getTitle().isEmpty() && employee.getOpportunity_name().isEmpty()){
                showToast("Job title is required to create an estimate.");
            }else {
                generateEstimate();
            }
        }
    }


    /**
     * The list is built fresh from ActionView's lead actions and filtered or renamed by the
     * current permissions and state.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> documentActionList = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.lead);
        Modules customer = getMenuModule("customers");
        Modules estimate = getMenuModule("estimates");
        getMenuModule("opportunities");

        for(int i = 0; i < actionList.size(); i++){
            ActionView action = actionList.get(i);
            if (action.getId() == ActionView.ActionId.delete.getId()) {
                // Delete appears only when the logged-in user has allow_delete_module_items set to
                // "1".
                action.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (action.getId() == ActionView.ActionId.convert_to_customer.getId()) {
                action.setVisible(!checkIdIsEmpty(customer.getCan_write()));
            }
            if (action.getId() == ActionView.ActionId.create_an_estimate.getId()) {
                // The estimate entry uses the estimates module's own name, so "Create" is followed
                // by whatever name the module has.
                action.setActionName("Create " + estimate.getModule_name());
                action.setVisible(!checkIdIsEmpty(estimate.getCan_write()));
            }

            if (action.getId() == ActionView.ActionId.lead_oppo_vimeo_url.getId()) {
                action.setActionName("Video: "+ getPlural_name("leads")+ " vs " + getPlural_name("opportunities"));

            }

            if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The label follows is_deleted: "0" offers archiving, any other value offers
                // reactivation.
                if(employee.getIs_deleted().equalsIgnoreCase("0")){
                    action.setActionName("Archive This Item");
                }else{
                    action.setActionName("Change Status to Active");
                }
            }

            documentActionList.add(action);
        }
        return documentActionList;
    }


    public void ChangeActiveToAchive(String type){
        // After the server call succeeds, the local is_deleted flag is flipped rather than set to
        // type, and the directory list is refreshed. If the static fragment reference is not set,
        // the catch absorbs the exception.
        CommonApisCalls.ChangeActiveToAchieve(this,employee.getUser_id(),menuModule.getModule_key(),type,object -> {
            if(employee.getIs_deleted().equalsIgnoreCase("0")){
                employee.setIs_deleted("1");
            }else{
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
     * Asks the server to build an estimate from this lead with op generate_estimate_from_lead.
     */
    private void generateEstimate() {
        Map hashMap = new HashMap<>();
        hashMap.put("op", "generate_estimate_from_lead");
        hashMap.put("lead_id", employee.getUser_id());

        PostRequest postRequest = new PostRequest(this, hashMap, true, res -> {
            try {
                JSONObject jsonObject = new JSONObject(res);
                if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(LeadPreviewActivity.this, jsonObject.getString("message"), true);
                    Intent intent = new Intent(LeadPreviewActivity.this, EstimatePreviewActivity.class);
                    EstimateData estimateData = new EstimateData();
                    // The estimate id is set first as a fallback. When a "data" object parses, it
                    // replaces this stub and isDetail is false. If parsing throws, isDetail
                    // becomes true, so the preview screen fetches the estimate itself.
                    estimateData.setEstimate_id(jsonObject.getString("estimate_id"));
                    try {
                        if (jsonObject.has("data")) {
                            estimateData = new Gson().fromJson(jsonObject.getString("data"), EstimateData.class);

                        }
                        intent.putExtra("isDetail", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent.putExtra("isDetail", true);
                    }
                    // The estimate preview reads its record from the shared model slot, just as
                    // this screen does.
                    application.setModelType(estimateData);
                    startActivity(intent);

                    // Cached estimate filters and list data are cleared so the estimates list
                    // reloads with the new estimate.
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
        postRequest.execute();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result passes through the attachment view first, whatever the request code. A
        // finished upload replaces the lead's file list so later redraws keep it.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> list) {
                if (employee != null) {
                    employee.setAws_files(list);
                }

            }
            @Override
            public void onFailed() { }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit is used directly only when the edit screen put an Employee back in
                // the shared slot; any other successful return refetches from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof Employee) {
                    Employee lead = (Employee) application.getModelType();
                    if (lead != null) {
                        employee = lead;
                        setData(lead);
                        // The edit screen can hand back a tab tag to reopen. When that tab does
                        // not exist after the redraw, the catch keeps the current selection.
                        if (data.hasExtra("Tab")) {
                            String type = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, type))).select();
                            }catch (Exception e){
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
        }
        else if (resultCode == RESULT_CANCELED) {
            // A cancelled child screen, whatever its request code, may still name a tab to
            // restore.
            if (data != null && data.hasExtra("Tab")) {
                String type = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, type))).select();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // An additional contact added or edited (request and result 3) triggers a full refetch,
        // which redraws the contact list.
        if (requestCode == 3 && resultCode == 3) {
            getDetails();
        }
        if (requestCode ==210 && resultCode == 10 ) {
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }
        // After converting to a customer, the list is refreshed, this lead goes back into the
        // shared slot, the customer preview opens, and this screen closes.
        if (requestCode == 220 && resultCode == 10) {
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            application.setModelType(employee);
            Intent i = new Intent(context, CustomerPreviewActivity.class);
            startActivity(i);
            onBackPressed();
        }
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            // Notes returned in the result are used directly. Without them, notes are fetched
            // again, as long as the lead has a non-empty id.
            if (data != null && data.hasExtra("data")) {
                ArrayList noteList = (ArrayList) data.getSerializableExtra("data");
                if (noteList != null) {
                    employee.setNotes_data(noteList);
                    setCommonNotes();
                }
            } else if (!BaseActivity.checkIdIsEmpty(employee.getUser_id())) {
                getCommonNotes();
            }
        }
        if (requestCode == 200 && resultCode == 200) {

            try {
                // The activity screen may return a new last-contacted date, which is shown at
                // once. The activity list is then reloaded from the server in every case.
                if (data !=null && data.getStringExtra("last_contacted_date") != null && !data.getStringExtra("last_contacted_date").isEmpty()) {
                    binding.tvLastContacted.setText(data.getStringExtra("last_contacted_date"));
                    checkTextViewEmpty(binding.tvLastContacted);

                }
                getActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getCommonNotes() {
        // Replaces the lead's notes with the server copy and redraws the notes panel.
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), data -> {
            employee.setNotes_data(data);
            setCommonNotes();
        });
    }

    /**
     * Reloads only the activity list and redraws that section. A success value other than "1"
     * shows the server message; a null body just stops the dialog.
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

    public void ConvertCustumerDialog() {
        // Conversion runs in its own screen and reports back under request 220.
        Intent cnv = new Intent(this, ConvertDirectaryActivity.class);
        try {
            cnv.putExtra("directory_id", employee.getUser_id());
            cnv.putExtra("target_type", "3");
            cnv.putExtra("source_type", "204");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(cnv, 220);
    }


    /**
     * Each of the three tab methods shows exactly one of the Contact, Sales and Custom panels and
     * keeps the scroll view visible.
     */
    void onDetailTabSelected() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llContactTab.setVisibility(View.VISIBLE);
        binding.llSalesTab.setVisibility(View.GONE);
    }

    void onSalesTabClick() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llContactTab.setVisibility(View.GONE);
        binding.llSalesTab.setVisibility(View.VISIBLE);
    }

    void onCustomTabClick() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
        binding.llContactTab.setVisibility(View.GONE);
        binding.llSalesTab.setVisibility(View.GONE);
    }

    @Override
    public void onAddContactClick() {
        // New additional contacts are tied to this lead by passing the lead's id as directory_id.
        if(employee!=null) {
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onItemClick(ContactData data, int position) {
        if(isBaseOpen){
            return;
        }
        isBaseOpen = true;
        if(employee!=null) {
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            // For an existing contact, the contact's own id goes in directory_id. Preview mode is
            // set when the leads module has no write access.
            intent.putExtra("directory_id", data.getContact_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
            intent.putExtra("data", data);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground.
        BaseActivity.hideSoftKeyboardRunnable(LeadPreviewActivity.this);
    }
}
