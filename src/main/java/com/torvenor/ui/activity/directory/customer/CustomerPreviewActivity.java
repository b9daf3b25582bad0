/*
 * Displays one customer directory record, with a Contact section and optional Sales, History and
 * Custom tabs, and lets the user jump to related modules, open the editor or run archive, delete
 * and share actions. onCreate checks the customers read permission, then setAllData wires the
 * toolbar, takes the record from the application's model slot in initViews, and fills every
 * section through setData, which also rebuilds the tab bar and starts a geocoding loop that puts
 * the address on the map. The employee field is the shared state the handlers read; getDetails and
 * onActivityResult replace or patch it and redraw. Results from the editor, contact, activity,
 * notes and delete screens arrive in onActivityResult keyed by request code, EventBus events about
 * records added in other modules trigger a reload, and onBackPressed returns result 71 when
 * isDataUpdate was set.
 */
package com.torvenor.ui.activity.directory.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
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
import com.torvenor.databinding.ActivityCustomerPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadDetailResponse;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.adapter.CustomerHostoryTableAdapter;
import com.torvenor.ui.adapter.SalesActivitiesAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.Add_activity_leads;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.TimecardMapFragment;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.common.RequestCodes;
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

/**
 * Receives action-sheet choices through onClick(ActionView) and additional-contact clicks through
 * onAddContactClick and onItemClick. All of them act on the employee field, so they assume
 * initViews has already loaded it.
 */
public class CustomerPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {

    ActivityCustomerPreviewBinding binding;
    /**
     * Request code for EditCustomerActivity. The other screens this class starts use literal codes
     * that onActivityResult matches by value: 200 for sales activities, 3 for additional contacts,
     * 210 for record deletion and 888 for contact popups.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Assigned in initViews only when the model is an Employee; getDetails, getActivity and
     * ConvertCustumer call through it and so depend on that branch having run.
     */
    private APIService mAPIService;
    /**
     * Stays null until the getMapAsync callback in initViews delivers the map, and the geocoding
     * runnable waits for it to be set before placing the marker.
     */
    private GoogleMap map;
    /**
     * The record that the sections and handlers read. It starts as the model held by
     * application.getModelType() and is replaced whole by a getDetails response or by the saved
     * model returned from the edit screen.
     */
    public Employee employee;
    TimecardMapFragment mapFragment;
    LanguageHelper languageHelper;
    Modules menuModule;
    /**
     * Set to true after an edit is saved, an archive status changes or the record is deleted;
     * onBackPressed then returns result 71 so the caller can tell the record changed.
     */
    boolean isDataUpdate = false;

    /**
     * Bound to the main looper so the runnable checks the map and touches views on the UI thread
     * even when the repost comes from the geocoding thread; onDestroy removes pending posts from
     * it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Limits the camera move and marker to once per address. setData resets it to false whenever
     * it starts a new lookup, and once it is true the runnable stops rescheduling itself.
     */
    boolean isMoveLocation =false;
    /**
     * Written by retrieveLatLongFromAddress on a background thread and read by the runnable on the
     * main thread.
     */
    private double currentLatitude = 0.0;
    private double currentLogitude = 0.0;
    // Retries geocoding the address every second until the map is ready, then shows the marker once
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A coordinate of exactly 0.0 means "not resolved yet". The runnable geocodes again
            // and runs again 1000 ms after each attempt until the map is ready and both values are
            // non-zero. Nothing but onDestroy stops the retries.
            if (map != null &&currentLatitude != 0.0 && currentLogitude != 0.0) {
                // When the marker is already placed this branch does nothing and posts nothing,
                // which is what ends the retry loop.
                if(!isMoveLocation) {
                    isMoveLocation=true;
                    LatLng currentLatLng = new LatLng(currentLatitude, currentLogitude);
                    // Zoom level 15 centres the camera on the geocoded point at street scale.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                    // The marker of the address shown before goes, so only the current one stays.
                    map.clear();
                    // The marker title is the same formatted address that was geocoded, and
                    // showInfoWindow opens it at once so the address is visible without a tap.
                    MarkerOptions mp = new MarkerOptions().position(currentLatLng).visible(true).title(getAddress(employee));
                    Marker marker= map.addMarker(mp);
                    if(marker!=null)
                        marker.showInfoWindow();
                    // The map section is only made visible here, after a coordinate has been
                    // found; an address the geocoder never resolves leaves it as the layout set
                    // it.
                    binding.llMap.setVisibility(View.VISIBLE);
                }
            }else {
                // The geocoder blocks on the network, so it runs off the main thread, and the
                // next check is posted once it is done, unless the screen is gone by then.
                new Thread(() -> {
                    // When the geocoder finds nothing or throws, the coordinates stay at 0.0 and
                    // the next run lands in this branch again.
                    retrieveLatLongFromAddress();
                    if (!isDestroyed()) {
                        // Inside this lambda, this refers to the enclosing anonymous Runnable, so
                        // the call reposts the same runnable one second later.
                        handler.postDelayed(this,1000);
                    }
                }).start();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The module entry for "customers" supplies the read and write flags checked throughout;
        // when its read flag is empty the screen finishes before the layout is inflated, so
        // binding stays null in that case.
        super.onCreate(savedInstanceState);
        menuModule = application.getModule("customers");
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }
        binding = ActivityCustomerPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before setAllData because setToolbar and initViews already use it to translate
        // the title and the tax label.
        languageHelper = new LanguageHelper(this, CustomerPreviewActivity.this.getClass());
        // Also called again from onNewIntent, so this setup runs once for each intent the screen
        // receives.
        setAllData();
    }

    private void setAllData() {
        // The order matters: initViews loads the record and builds the tab bar, and the "Tab"
        // extra below can only select a tab after that bar exists.
        setToolbar();
        initViews();
        setListeners();
        try {
            // The caller may name a tab to open, as a String that getTabIndex resolves against the
            // tab bar; when getTabAt returns null, requireNonNull throws and the catch leaves the
            // current tab selected.
            if (getIntent().hasExtra("Tab")) {
                String tab = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the bottom tabs while the soft keyboard is open. On close they come back 15 ms
        // later only when the tag is 1, which setData stores when the tab bar was visible, so a
        // record with no extra tabs never shows the bar after typing.
        KeyboardVisibilityEvent.setEventListener(CustomerPreviewActivity.this, isOpen -> {
            if (isOpen) {
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag() != null && binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.incDirectoyContactBottomOption.textBtn.setEnabled(true);
    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_customer));
        // isBaseOpen blocks a second tap from launching a second editor. The current record is
        // handed to the edit screen by storing it as the application's model type, and the edited
        // version comes back the same way in onActivityResult.
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            try {
                if (isBaseOpen) return;
                isBaseOpen = true;
                application.setModelType(employee);
                int tab = 0;
                try {
                    // The selected tab's tag maps to an int code for the editor: "Sales" gives 1,
                    // "History" 2, "Custom" 4, anything else 0. For a selected "History" tab the
                    // first line yields 0, the second 2 and the third keeps 2. A missing tab or
                    // tag throws and the code stays 0.
                    tab = Objects.requireNonNull(Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Sales") ? 1 : 0;
                    tab = Objects.requireNonNull(Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("History") ? 2 : tab;
                    tab = Objects.requireNonNull(Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom") ? 4 : tab;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, EditCustomerActivity.class);
                intent.putExtra("Tab", tab);
                intent.putExtra("IsFromPreview", true);
                // Uses REQ_CODE_EDIT_ACTION so onActivityResult can tell the editor's result
                // apart; on return this screen reads the tab to reopen as a String extra named
                // "Tab".
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            // The sheet is built from getActionMenu each time, so its labels reflect the current
            // archive status; the chosen action returns through onClick(ActionView).
            new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
        });
        // Goes through onBackPressed rather than finish so result 71 is set when the record was
        // changed.
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // Anything other than an Employee in the application's model slot closes the screen, so
        // the methods called from here can treat employee as set.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
            // The label combines getTaxFormatLabel with the translated "Rate (%)" text.
            binding.tvTaxRatePerLable.setText(getTaxFormatLabel() + " "+languageHelper.getStringFromString("Rate (%)"));
            mapFragment = (TimecardMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                // The map arrives asynchronously; until then map stays null and the geocoding
                // runnable keeps waiting instead of drawing.
                mapFragment.getMapAsync(googleMap -> {
                    map = googleMap;
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    mapFragment.setListener(() -> {
                        // Keep the NestedScrollView from taking touch events while the map is dragged
                        binding.nsScrollView.requestDisallowInterceptTouchEvent(true);
                    });
                });
            }
            mAPIService = ConstantData.getAPIService(this);
            // Shows the Contact section first so the screen has content before any tab exists.
            onDetailTabSelected();
            initTabViews();
            try {
                // Users without write access lose the toolbar edit and action buttons and see a
                // notice instead: the short message when the module's company access flag is set,
                // the long message when it is empty. Their attachments are shown read-only.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access()))
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                    else
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                    binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                    binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the intent asks for details, a fresh copy is requested; setData below still
            // runs at once with the cached model, and the response calls setData again with the
            // server's record.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getDetails();
            }
            setData(employee);
        } else {
            finish();
        }
    }

    private void initTabViews() {
        // Each tab is dispatched by its tag, not its position, because the set and order of tabs
        // changes per record; every tab needs a tag, since requireNonNull throws on a missing one.
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    private void setListeners() {
        // Only the icon is hidden without send_email write access; tapping the email text still
        // opens mail through the bottom email button.
        if(checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            binding.ivEmail.setVisibility(View.GONE);
        }
        binding.ivEmail.setOnClickListener(v -> mailTo(employee));
        binding.tvEmail.setOnClickListener(v -> binding.incDirectoyContactBottomOption.emailBtn.performClick());
        // Opens the sales-activity editor with request code 200; a 200 result makes
        // onActivityResult reload the activity list.
        binding.incEditSaleActivityLayout.ivAddNewAct.setOnClickListener(v -> {
            if (employee != null) {
                BaseActivity.hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, Add_activity_leads.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, 200);
            }
        });

        // Builds a one-item list for the zoom viewer from the profile image URL. The list travels
        // through the static ConstantData.imageSelectArrayListZoom rather than the intent, and is
        // replaced on each tap so only this picture is shown.
        binding.profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData aws_fileData = new AWS_FileData();
                String extention = ConstantData.getExtension(employee.getImage());
                boolean isPdfOrVideo;
                // Extensions that ConstantData.isImage rejects are flagged as files rather than
                // pictures, which is what setFiles receives.
                if (ConstantData.isImage(extention)) {
                    isPdfOrVideo = false;
                } else {
                    isPdfOrVideo = true;
                }
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isPdfOrVideo);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setPath(employee.getImage());
                // Marked as existing and already uploaded, and isEdit is false, so the viewer gets
                // a view-only item.
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setImageData(aws_fileData);
                imageSelect.setExtention(extention);
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);
                Intent intent = new Intent(CustomerPreviewActivity.this, ZoomFilesPhotoActivty.class);
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });

        binding.incDirectoyContactBottomOption.llBottomButton.setVisibility(View.VISIBLE);
        binding.incDirectoyContactBottomOption.PhoneBtn.setOnClickListener(v -> ContractorApplication.redirectToPhone(this, v, employee.getPhone()));
        binding.incDirectoyContactBottomOption.cellBtn.setOnClickListener(v -> ContractorApplication.redirectToCell(this, v, employee.getCell()));
        binding.incDirectoyContactBottomOption.emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(CustomerPreviewActivity.this, employee.getEmail());
            }
        });
        binding.incDirectoyContactBottomOption.mapBtn.setOnClickListener(v -> ContractorApplication.redirectToMap(CustomerPreviewActivity.this, employee.getAddress1(),
                employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        // Texts the phone number, falling back to the cell number when the phone is empty; a
        // record with both empty passes an empty string on.
        binding.incDirectoyContactBottomOption.textBtn.setOnClickListener(v -> {
            String number = employee.getPhone();
            if (number.isEmpty()) {
                number = employee.getCell();
            }
            ContractorApplication.redirectToMessage(CustomerPreviewActivity.this, v, number);
        });
        binding.tvEstimate.setText(getPlural_name("estimates"));
        // Jumping to a related module works through the dashboard: with read access,
        // MainActivity.finalContex opens the estimates list filtered by a JSON object with this
        // customer's id and display name, any open notification screen closes, and this screen
        // finishes with result 79. Without access a toast names the module instead. The same
        // pattern repeats for opportunities, projects, invoices and to-dos below.
        binding.tvEstimate.setOnClickListener(v -> {
            try {
                if (hasAccessReadWithEnable("estimates")) {
                    // A null finalContex makes the call below throw; the catch then skips
                    // setResult and finish, so the screen stays open.
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("customer", employee.getUser_id());
                    jsonObject.put("customer_names", employee.getDisplay_name());
                    finalContex.additionalItemCustomer(employee, "estimates", 19, jsonObject);
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.finish();
                    }
                    setResult(79);
                    finish();
                } else {
                    ContractorApplication.showToast(CustomerPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Estimate"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.tvOpportunities.setText(getPlural_name("opportunities"));
        binding.tvOpportunities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (hasAccessReadWithEnable("opportunities")) {
                        MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("customer", employee.getUser_id());
                        jsonObject.put("customer_names", employee.getDisplay_name());
                        finalContex.additionalItemCustomer(employee, "opportunities", 88, jsonObject);
                        if (NotificationKTActivity.notificationKTActivity != null) {
                            NotificationKTActivity.notificationKTActivity.finish();
                        }
                        setResult(79);
                        finish();
                    } else {
                        ContractorApplication.showToast(CustomerPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Opportunity"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        binding.tvProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    if (hasAccessReadWithEnable("projects")) {
                        MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("customer", employee.getUser_id());
                        jsonObject.put("customer_names", employee.getDisplay_name());
                        finalContex.additionalItemCustomer(employee, "projects", 8, jsonObject);
                        if (NotificationKTActivity.notificationKTActivity != null) {
                            NotificationKTActivity.notificationKTActivity.finish();
                        }
                        setResult(79);
                        finish();
                    } else {
                        ContractorApplication.showToast(CustomerPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Project"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        binding.tvInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    if (hasAccessReadWithEnable("invoice_merge")) {
                        MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("customer", employee.getUser_id());
                        jsonObject.put("customer_names", employee.getDisplay_name());
                        // The invoice list also gets "from" set to "customer" in its filter.
                        jsonObject.put("from", "customer");
                        finalContex.additionalItemCustomer(employee, "invoice_merge", 111, jsonObject);
                        if (NotificationKTActivity.notificationKTActivity != null) {
                            NotificationKTActivity.notificationKTActivity.finish();
                        }
                        setResult(79);
                        finish();
                    } else {
                        ContractorApplication.showToast(CustomerPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Invoice"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        binding.tvTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    if (hasAccessReadWithEnable("todos")) {
                        MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                        // Unlike the other shortcuts, this one checks finalContex for null, so the
                        // screen still finishes with result 79 when the dashboard is absent. Its
                        // filter keys are "assignee" and "assignee_names" rather than "customer".
                        if (finalContex != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("assignee", employee.getUser_id());
                            jsonObject.put("assignee_names", employee.getDisplay_name());
                            jsonObject.put("from", "customer");
                            finalContex.additionalItemCustomer(employee, "todos", 14, jsonObject);
                        }
                        if (NotificationKTActivity.notificationKTActivity != null) {
                            NotificationKTActivity.notificationKTActivity.finish();
                        }
                        setResult(79);
                        finish();
                    } else {
                        ContractorApplication.showToast(CustomerPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "TO-DOs"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        binding.ivEyeBilledTo.setOnClickListener(v -> {
            // Opens the billed-to contact read-only with both its record id and contact id; under
            // request code 888 a RESULT_OK from the popup closes this screen too.
            if (!isBaseOpen && employee != null) {
                isBaseOpen=true;
                Intent intent = new Intent(this, ContactDetailPopup.class);
                intent.putExtra("id", employee.getBilled_to());
                intent.putExtra("contact_id", employee.getBilled_to_contact());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });
        binding.ivEyeAssignTo.setOnClickListener(v -> {
            // Same popup for the assigned-to contact, which passes no contact_id.
            if (!isBaseOpen && employee != null) {
                isBaseOpen=true;
                Intent intent = new Intent(this, ContactDetailPopup.class);
                intent.putExtra("id", employee.getAssigned_to());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });
    }
    /**
     * Users whose write flag is not "1" get a preview contact view that is shown only when the
     * record has contacts; for users with write access the section's visibility is left alone.
     * Both get the list and this activity as listener, so clicks land in onAddContactClick and
     * onItemClick.
     */
    private void setAdditionContacts() {
        if(!menuModule.getCan_write().equalsIgnoreCase("1")) {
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
    private void retrieveLatLongFromAddress() {
        // In this class it is only called from the runnable's worker thread. It asks for up to
        // five matches and keeps the first; no match, an empty address or an exception leaves the
        // coordinates unchanged.
        if (employee != null && !checkIsEmpty(getAddress(employee))) {
            Geocoder geocoder = new Geocoder(CustomerPreviewActivity.this);
            List<Address> addressList;

            try {
                addressList = geocoder.getFromLocationName(getAddress(employee), 5);
                if (addressList != null && !addressList.isEmpty()) {
                    Address singleaddress = addressList.get(0);
                    currentLatitude = singleaddress.getLatitude();
                    currentLogitude = singleaddress.getLongitude();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void setContactAdapter(ArrayList<ContactData> contacts) {
        binding.incAdditionContactLayout.editAdditionContactView.setData(contacts, true);
    }

    private void setData(Employee details) {
        // An image URL containing "user_avtar" is cleared, so setContactFileTabDetails hides the
        // picture instead of loading that image.
        if (details.getImage().contains("user_avtar")) {
            details.setImage("");
        }
        if (checkIsEmpty(details.getUrl())) {
            binding.llUrl.setVisibility(View.GONE);
        } else {
            binding.llUrl.setVisibility(View.VISIBLE);
            // The URL is passed through Html.fromHtml and then Linkify, so web addresses in it
            // become tappable links.
            binding.tvUrl.setText(Html.fromHtml(details.getUrl()));
            Linkify.addLinks(binding.tvUrl, Linkify.WEB_URLS);
        }
        // The bar is hidden before the sections are filled, and setCustomValue decides whether to
        // show it again. setSalesTab has to run before setCustomValue because that decision reads
        // the visibility of the sales sections it sets.
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
        setContactFileTabDetails();
        setSalesTab();
        setCustomValue(details);
        double invoice_payment_balance = 0.0, invoice_payment_paid = 0.0, invoice_owed = 0.0;

        try {
            // The three amounts arrive as strings in hundredths of the currency unit; a missing or
            // unparsable value stays 0.0. For example "12345" parses to 12345.0 and the division
            // below makes it 123.45 before rounding and formatting.
            invoice_payment_balance = Double.parseDouble(details.getCust_invoice_payment_balance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        invoice_payment_balance = invoice_payment_balance / 100;

        String invoice_payment_balance_str = "0.00";
        try {
            invoice_payment_balance_str = getRoundedValue(invoice_payment_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invoice_payment_paid = Double.parseDouble(details.getCust_invoice_payment_paid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        invoice_payment_paid = invoice_payment_paid / 100;

        String invoice_payment_paid_str = "0.00";
        try {
            invoice_payment_paid_str = getRoundedValue(invoice_payment_paid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invoice_owed = Double.parseDouble(details.getCust_invoice_owed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        invoice_owed = invoice_owed / 100;
        String invoice_owed_str = "0.00";
        try {
            invoice_owed_str = getRoundedValue(invoice_owed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Balance and paid are only written when their raw strings are non-empty, so an empty
        // value leaves whatever text the view held. The total is gated on its formatted string
        // instead, which starts as "0.00" rather than on the raw value.
        if (!details.getCust_invoice_payment_balance().isEmpty()) {
            invoice_payment_balance_str = getRoundedValue(invoice_payment_balance);
            binding.tvBalanceAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(invoice_payment_balance_str));
        }
        if (!details.getCust_invoice_payment_paid().isEmpty()) {
            invoice_payment_paid_str = getRoundedValue(invoice_payment_paid);
            binding.tvPaidAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(invoice_payment_paid_str));
        }

        if (!checkIsEmpty(invoice_owed_str)) {
            binding.tvTotalAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(invoice_owed)));
        }
        binding.incCreateBy.tvCreatedBy.setText(languageHelper.getCreatedBy(details.getDate_added(), details.getTime_added(), details.getAdded_by_username()));
        binding.incCustomFieldsDailyLog.tvCreatedByCustom.setVisibility(View.GONE);
        // Geocoding is only restarted when there is an address; the first check runs 500 ms later,
        // and isMoveLocation is cleared so a new marker can be placed.
        if (!checkIdIsEmpty(getAddress(details))){
            isMoveLocation=false;
            // The address may have changed, so the old coordinates are cleared and it is geocoded again.
            currentLatitude = 0.0;
            currentLogitude = 0.0;
            handler.postDelayed(runnable,500);
        }
        // Tag 1 means the tab bar ended up visible for this record; the keyboard listener in
        // setAllData reads it to decide whether to show the bar again after the keyboard closes.
        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    private void setSalesTab() {
        binding.tvProjectType.setText(employee.getLead_project_name());
        binding.tvSalesDate.setText(employee.getEstimate_sales_date());
        // Quality "5" and "1" get a descriptive suffix, "0" shows as blank, and any other value is
        // shown as is, so "3" displays as "3".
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
        double lead_value = 0;
        try {
            // The lead value is stored in hundredths and shown only when positive; "250000"
            // becomes 2500.0 and is shown with the currency sign, while zero or an unparsable
            // value leaves the text empty.
            lead_value = Double.parseDouble(employee.getLead_value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        lead_value = lead_value / 100;

        String lead_value_str = "";
        if (lead_value > 0) {
            try {
                lead_value_str = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(lead_value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.tvLeadValue.setText(lead_value_str);
        binding.tvReferralSource.setText(employee.getReferral_source_name());
        binding.tvAssignTo.setText(employee.getAssigned_to_name());
        binding.tvProjectAddress.setText(getProjectAddress(employee));

        // The whole sales details block is hidden when every listed text view is empty.
        if (checkIsEmpty(binding.tvProjectType)
                && checkIsEmpty(binding.tvSalesDate)
                && checkIsEmpty(binding.tvQuality)
                && checkIsEmpty(binding.tvStage)
                && checkIsEmpty(binding.tvLeadValue)
                && checkIsEmpty(binding.tvReferralSource)
                && checkIsEmpty(binding.tvAssignTo)
                && checkIsEmpty(binding.tvLeadValue)
                && checkIsEmpty(binding.tvLastContacted)
                && checkIsEmpty(binding.tvProjectAddress)


        ) {
            binding.llSalesDetails.setVisibility(View.GONE);
        } else {
            binding.llSalesDetails.setVisibility(View.VISIBLE);
        }
        // The assigned-to row is hidden when there is no name; when shown, the eye icon appears
        // only if the directory access check passes for the assignee's type.
        if (checkIsEmpty(binding.tvAssignTo))
            binding.llAssignTo.setVisibility(View.GONE);
        else {
            binding.llAssignTo.setVisibility(View.VISIBLE);
            if (checkDirectoryAccessForEyeWithEnable(employee.getAssigned_to_type())) {
                binding.ivEyeAssignTo.setVisibility(View.VISIBLE);
            } else {
                binding.ivEyeAssignTo.setVisibility(View.GONE);
            }
        }
        // Runs inside setSalesTab, before setData calls setCustomValue, since whether the Sales
        // tab exists also depends on the activity section's visibility set here.
        setActivityAdapter();

        checkTextViewEmpty(binding.tvProjectType);
        checkTextViewEmpty(binding.tvProjectAddress);
        checkTextViewEmpty(binding.tvSalesDate);
        checkTextViewEmpty(binding.tvQuality);
        checkTextViewEmpty(binding.tvStage);
        checkTextViewEmpty(binding.tvLeadValue);
        checkTextViewEmpty(binding.tvReferralSource);
        checkTextViewEmpty(binding.tvLastContacted);

        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    public void setActivityAdapter() {
        // Users with write access always see the activity section and its add button, even with no
        // activities; read-only users see the section only when the record has activities.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditSaleActivityLayout.llSaleActivity.setVisibility(View.VISIBLE);
            binding.incEditSaleActivityLayout.ivAddNewAct.setVisibility(View.VISIBLE);
        } else {
            binding.incEditSaleActivityLayout.ivAddNewAct.setVisibility(View.GONE);
            if (employee.getActivity() == null || employee.getActivity().isEmpty()) {
                binding.incEditSaleActivityLayout.llSaleActivity.setVisibility(View.GONE);
            } else {
                binding.incEditSaleActivityLayout.llSaleActivity.setVisibility(View.VISIBLE);
            }
        }

        // The adapter is rebuilt on every call with the record's current list. The click handler
        // looks up the activity by position in employee.getActivity() at tap time.
        if (employee.getActivity() != null && !employee.getActivity().isEmpty()) {

            binding.incEditSaleActivityLayout.cvSaleActivity.setVisibility(View.VISIBLE);
            SalesActivitiesAdapter adapter = new SalesActivitiesAdapter(this, employee.getActivity(), (view, pos) -> {
                editActivity(employee.getActivity().get(pos));
            });
            binding.incEditSaleActivityLayout.rvSalesAvt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is off so the list moves together with the page instead of
            // scrolling on its own.
            binding.incEditSaleActivityLayout.rvSalesAvt.setNestedScrollingEnabled(false);
            binding.incEditSaleActivityLayout.rvSalesAvt.setAdapter(adapter);
        } else {
            binding.incEditSaleActivityLayout.cvSaleActivity.setVisibility(View.GONE);
        }
    }

    private void setCustomValue(Employee details) {

        // Custom fields count as present only when reading custom fields is enabled and the record
        // has a form array. For each field definition whose name is a key of that array, the
        // trimmed value must be neither empty nor "[]"; a "select" field also needs a value that
        // checkIdIsEmpty does not reject. One field with a value is enough.
        boolean isCustomFields = false;
        if (application.isReadCustomFields()) {
            if (details.getForm_array() != null) {
                for (int i = 0; i < details.getCustom_field_form_json_decode().size(); i++) {
                    if (details.getForm_array().has(details.getCustom_field_form_json_decode().get(i).getName())) {
                        try {
                            // getAsString throws for a value that is not a single primitive, such
                            // as a JSON object; the catch skips that field and keeps checking the
                            // rest.
                            String value = details.getForm_array().get(details.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                            if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                                if (details.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                    if (!checkIdIsEmpty(value)) {
                                        isCustomFields = true;
                                    }
                                } else {
                                    isCustomFields = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        // Set when at least one history table should make the History tab appear.
        boolean isHistryDataAvalabel =false;

        if(details.getModules()!=null)
        {
            // One entry per module table, each copied into a new list and tagged with its position
            // value; the adapter receives them in the order they are added here.
            ArrayList<CustomerHistoryTableData> datalist =new ArrayList<>();
            // Document-writer history needs read access and a plan that is neither basic nor
            // standard, and it only makes History available when it has rows.
            if(hasAccessReadWithEnable("document_writer") && !isBasicPlan()&&!isStandardPlan())
            {
                CustomerHistoryTableData customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(7);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getDocument_writer()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty())
                {
                    isHistryDataAvalabel =true;
                }

            }
            // The emails table is added with no access check, and like document-writer and forms
            // it only counts toward History when it has rows.
            CustomerHistoryTableData customerHistoryTableData =new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(8);
            customerHistoryTableData.setData(new ArrayList<>(details.getModules().getEmails()));
            datalist.add(customerHistoryTableData);
            if(!customerHistoryTableData.getData().isEmpty())
            {
                isHistryDataAvalabel =true;
            }

            if (hasAccessReadWithEnable("estimates")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(0);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getEstimates()));
                datalist.add(customerHistoryTableData);
                // For estimates, invoices, opportunities, payments, projects, service tickets and
                // to-dos, History becomes available either when the table has rows or when
                // hasAccessWithEnable grants the module, so a user with that access sees the tab
                // even for an empty table.
                if(!customerHistoryTableData.getData().isEmpty()||hasAccessWithEnable("estimates"))
                {
                    isHistryDataAvalabel =true;
                }
            }




            if(hasAccessReadWithEnable("forms_checklist")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(9);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getForms_checklist()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty())
                {
                    isHistryDataAvalabel =true;
                }
            }

            if (hasAccessReadWithEnable("invoice_merge")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(1);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getInvoices()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty()||hasAccessWithEnable("invoice_merge"))
                {
                    isHistryDataAvalabel =true;
                }
            }

            if (hasAccessReadWithEnable("opportunities")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(4);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getOpportunities()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty()||hasAccessWithEnable("opportunities"))
                {
                    isHistryDataAvalabel =true;
                }
            }

            if (hasAccessReadWithEnable("payments")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(2);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getPayments()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty()||hasAccessWithEnable("payments"))
                {
                    isHistryDataAvalabel =true;
                }
            }
            if (hasAccessReadWithEnable("projects")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(3);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getProjects()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty()||hasAccessWithEnable("projects"))
                {
                    isHistryDataAvalabel =true;
                }
            }

            if (hasAccessReadWithEnable("service_tickets")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(5);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getService_ticket()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty()||hasAccessWithEnable("service_tickets"))
                {
                    isHistryDataAvalabel =true;
                }
            }

            if (hasAccessReadWithEnable("todos")) {
                customerHistoryTableData =new CustomerHistoryTableData();
                customerHistoryTableData.setPosition(6);
                customerHistoryTableData.setData(new ArrayList<>(details.getModules().getTodos()));
                datalist.add(customerHistoryTableData);
                if(!customerHistoryTableData.getData().isEmpty()||hasAccessWithEnable("todos"))
                {
                    isHistryDataAvalabel =true;
                }
            }
            // A new adapter is set on every call, so the second setCustomValue run after custom
            // field definitions load replaces the first table.
            CustomerHostoryTableAdapter customerHostoryTableAdapter = new CustomerHostoryTableAdapter(datalist);
            binding.rvHistoryTableData.setLayoutManager(new LinearLayoutManager(this));
            binding.rvHistoryTableData.setNestedScrollingEnabled(false);
            binding.rvHistoryTableData.setAdapter(customerHostoryTableAdapter);
        }


        // The bar is shown when any section besides Contact has content. Tabs are removed and
        // rebuilt so repeated calls do not add duplicates.
        if (binding.llSalesDetails.getVisibility() == View.VISIBLE
                || binding.incEditSaleActivityLayout.llSaleActivity.getVisibility() == View.VISIBLE
                || isCustomFields||isHistryDataAvalabel) {
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            try {
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.removeAllTabs();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Contact is always first. Sales goes at index 1 when either sales section is visible,
            // History after Sales or at 1 without it, and Custom after whichever exist. For a
            // record with no sales data but with history and custom fields: Contact 0, History 1,
            // Custom 2.
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Contact"), true);
            if (binding.llSalesDetails.getVisibility() == View.VISIBLE ||
                    binding.incEditSaleActivityLayout.llSaleActivity.getVisibility() == View.VISIBLE)
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Sales"), 1);

            if (isHistryDataAvalabel) {
                if(isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs,"Sales"))
                {
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(
                            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("History"), 2);
                }else{
                    binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(
                            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("History"), 1);
                }

            }

            // The custom field views are only built when at least one value exists; the insert
            // position starts at 1 after Contact and grows by one for each of Sales and History
            // present.
            if (isCustomFields) {
                binding.incCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
                binding.incCustomFieldsDailyLog.customFieldsView.createCustomFields(details.getCustom_field_form_json_decode(), details.getForm_array(), false);
                int position = 1;
                if(isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs,"Sales"))
                {
                    position++;
                }
                if(isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs,"History"))
                {
                    position++;
                }
                binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(
                        binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Custom"), position);
            }
        } else {
            // With only Contact content there is no tab bar at all.
            binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
        }

    }


    private void setContactFileTabDetails() {
        // The picture is loaded only for a non-empty URL containing "https"; anything else,
        // including the cleared avatar, hides the picture row.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }

        binding.tvCompanyName.setText(employee.getCompany_name());
        binding.tvName.setText(employee.getFirst_name() + " " + employee.getLast_name());
        binding.tvPhone.setText(employee.getPhone());
        // With both phone and extension present, the text becomes HTML so the extension follows a
        // grey "Ext." label.
        if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
            String html = employee.getPhone() + "<font color=#8B8B8B> Ext. </font> " + employee.getPhone_ext();
            binding.tvPhone.setText(Html.fromHtml(html));
        }
        binding.tvCell.setText(employee.getCell());
        binding.tvTitle.setText(employee.getTitle());
        binding.tvFax.setText(employee.getFax());
        if (checkIsEmpty(employee.getEmail())) {
            binding.llEmail.setVisibility(View.GONE);
        } else {
            binding.tvEmail.setText(employee.getEmail());
            binding.tvHardBounce.setText(employee.getBounce_message());
            binding.llEmail.setVisibility(View.VISIBLE);
            // The hard-bounce message is filled in whenever there is an email but is visible only
            // when the bounce status is exactly "1".
            if (employee.getEmail_bounce_status().equals("1")) {
                binding.tvHardBounce.setVisibility(View.VISIBLE);
            } else
                binding.tvHardBounce.setVisibility(View.GONE);

        }
        binding.tvAddress.setText(getAddress(employee));
        binding.tvReferredBy.setText(employee.getRefered_by());
        binding.tvPaymentTerms.setText(employee.getTerm_name());
        // The access code row needs read access to customer_access_code; when hasOwnAccess is true
        // for that module, the row is hidden unless the record's user id equals the logged-in
        // user's id.
        if(hasAccessReadWithEnable("customer_access_code")){
            binding.llAccessGateCode.setVisibility(View.VISIBLE);
            binding.tvAccessGateCode.setText(employee.getAccess_code());
            checkTextViewEmpty(binding.tvAccessGateCode);
            if (hasOwnAccess("customer_access_code") && !employee.getUser_id().equalsIgnoreCase(application.getUser_id()) ) {
                binding.llAccessGateCode.setVisibility(View.GONE);
            }

        }else{
            binding.llAccessGateCode.setVisibility(View.GONE);
        }
        binding.tvBilledTo.setText(employee.getBilled_to_display_name());

        // Cleared first so it stays blank unless isQBUser is on, the Qb_country setting is "US"
        // and the exempt check passes.
        binding.tvTaxExempt.setText("");
        if (SettingsManager.INSTANCE.isQBUser() && SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("US")) {
            if (checkIdIsEmpty(employee.getIs_taxable_exempt())) {
                binding.tvTaxExempt.setText("Yes");
            }
        }

        // Shown only when the record has a tax id. The rate is normalised through Double and
        // trailing zeros stripped: "8.250" becomes "8.25", "100" becomes "100.0" then "100", and
        // an unparsable rate becomes "0.00" then "0", shown as the tax name with the percentage in
        // brackets.
        binding.tvTaxRate.setText("");
        if (!checkIdIsEmpty(employee.getCustomer_tax_id())) {
            String taxPercent = "";
            try {
                taxPercent = String.valueOf(Double.parseDouble(employee.getCustomer_tax_rate()));
            } catch (Exception e) {
                e.printStackTrace();
                taxPercent ="0.00";
            }
            // The dot check keeps zeros before the decimal point: on "100.0" the first pattern
            // only removes the final zero, because the dot stops it, and the second removes the
            // trailing dot.
            if (taxPercent.contains(".")) {
                taxPercent = taxPercent.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            binding.tvTaxRate.setText(employee.getCustomer_tax_name() + " (" + taxPercent + "%)");
        }

        setCommonNotes();

        setTags();
        // Same pattern as the assigned-to row: hidden when there is no billed-to name, and the eye
        // icon depends on directory access for the billed-to type.
        if (checkIsEmpty(binding.tvBilledTo))
            binding.llBilledTo.setVisibility(View.GONE);
        else {
            binding.llBilledTo.setVisibility(View.VISIBLE);
            if (checkDirectoryAccessForEyeWithEnable(employee.getBilled_to_type())) {
                binding.ivEyeBilledTo.setVisibility(View.VISIBLE);
            } else {
                binding.ivEyeBilledTo.setVisibility(View.GONE);
            }
        }
        checkTextViewEmpty(binding.tvTaxRate);
        checkTextViewEmpty(binding.tvCompanyName);
        checkTextViewEmpty(binding.tvName);
        checkTextViewEmpty(binding.tvPhone);
        checkTextViewEmpty(binding.tvExt);
        checkTextViewEmpty(binding.tvCell);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvFax);
        checkTextViewEmpty(binding.tvAddress);
        checkTextViewEmpty(binding.tvReferredBy);
        checkTextViewEmpty(binding.tvPaymentTerms);
        checkTextViewEmpty(binding.tvTaxExempt);
        setAdditionContacts();
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setPrimary_id(employee.getUser_id());
        // Without write access the attachments are shown read-only and the method returns,
        // skipping the editable setup below; notes, tags and contacts above have already been
        // drawn.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
            return;
        }
        // A missing attachment list is replaced by an empty one, so the editable view always gets
        // a list.
        if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
            binding.attachmentViewPreview.setAttachments(employee.getAws_files());
        } else {
            binding.attachmentViewPreview.setAttachments(new ArrayList<>());
        }
    }

    /**
     * Opens the activity editor on an existing activity, passing the activity object itself; it
     * shares request code 200 with the add button, so a result code of 200 from either reloads the
     * list.
     */
    public void editActivity(LeadsActivity data) {
        Intent intent = new Intent(this, Add_activity_leads.class);
        intent.putExtra("directory_id", employee.getUser_id());
        intent.putExtra("id", data.getLeads_activity_id());
        intent.putExtra("update", true);
        intent.putExtra("preview", false);
        intent.putExtra("data", data);
        startActivityForResult(intent, 200);
    }

    private void setCommonNotes() {

        // With write access the notes view gets a preview that also receives the record id,
        // project id and module; read-only users get the plain notes in preview mode.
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


    private void setTags() {
        binding.tvTags.setText(employee.getTags_name());
        checkTextViewEmpty(binding.tvTags);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the attachment view, which may upload new files; a
        // successful upload stores the new list on the record so the record handed on to other
        // screens carries it.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileData) {
                if (employee != null)
                    employee.setAws_files(awsFileData);
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit returns the updated record in the application's model slot; it is
                // adopted and drawn without a network call, and the tab named in "Tab" is selected
                // again. Any other OK result from the editor falls back to getDetails.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof Employee) {
                    Employee updatedResponse = (Employee) application.getModelType();
                    if (updatedResponse != null) {
                        isDataUpdate = true;
                        employee = updatedResponse;
                        setData(employee);
                        if (data.hasExtra("Tab")) {
                            String tab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, tab))).select();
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
        } else {
            // A cancelled edit changes no data but still restores the tab the editor reports.
            if (resultCode == RESULT_CANCELED) {
                if (requestCode == REQ_CODE_EDIT_ACTION) {
                    if (data != null && data.hasExtra("Tab")) {
                        String tab = data.getStringExtra("Tab");
                        try {
                            Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, tab))).select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }


        // Request and result 3 come from the additional contact screen; the record is reloaded so
        // the contact list is fresh.
        if (requestCode == 3 && resultCode == 3) {
            getDetails();
        }

        // Result 10 from the delete screen leads to a refresh of the directory list and dashboard
        // where present, and the screen closes through onBackPressed with result 71.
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

        // An OK from a contact popup closes this screen and any open notification screen.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        // New notes come back either as a list in the "data" extra, used directly, or not at all,
        // in which case they are fetched again when the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList list = (ArrayList) data.getSerializableExtra("data");
                if (list != null) {
                    employee.setNotes_data(list);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }

        }
        // Request and result 200 come from the activity editor and reload only the activity list,
        // not the whole record.
        if (requestCode == 200 && resultCode == 200) {
            try {
                getActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads the full record by id, user and company. On success "1" it replaces employee and
     * redraws everything, then asks ApiCallHandler for the custom field definitions and reruns
     * setCustomValue when they arrive so custom fields and tabs match them. Any other success
     * value shows the server message and closes the screen; an HTTP error only stops the progress
     * dialog.
     */
    public void getDetails() {
        startprogressdialog();
        Call<EmployeeDetails> call = mAPIService.get_directory_detail("get_directory_detail",
                employee.getUser_id(), application.getUser_id(),
                application.getCompany_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, retrofit2.Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);
                        ApiCallHandler.getInstance().initCallForCustomFields(CustomerPreviewActivity.this, true,
                                () -> setCustomValue(employee));

                    } else {
                        ContractorApplication.showToast(CustomerPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CustomerPreviewActivity.this, t);
            }
        });
    }



    @Override
    public void onClick(ActionView actionView) {
        // Archiving asks for confirmation first; restoring a record whose is_deleted is not "0"
        // goes straight to the request.
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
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
        } else if (actionView.getId() == ActionView.ActionId.save_to_device.getId()) {
            saveToDevice(this, employee, null);
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {

            // The delete screen receives the module key "directories" and the record id, and its
            // result returns under request code 210.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "directories");
                intent.putExtra("key", employee.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            // The share link is generated for module "directories", page "manage_directory.php"
            // and this record's id.
            CommonApisCalls.generateShareLink(this, "directories", "manage_directory.php",
                    employee.getUser_id());
        }
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> finalList = new ArrayList<>();
        ArrayList<ActionView> actionViewList = ActionView.getActionList(ActionView.ModuleClass.customer);
        for (int i = 0; i < actionViewList.size(); i++) {
            ActionView actionView = actionViewList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is enabled only when the logged-in user's allow_delete_module_items is
                // "1"; hidden actions stay in the list with visible set to false.
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            // The archive entry's label follows the current status, which ChangeActiveToAchive
            // flips locally after success.
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else
                    actionView.setActionName("Change Status to Active");
            }
            finalList.add(actionView);
        }
        return finalList;
    }


    /**
     * Sends the new status ("1" to archive, "0" to make active) and on success flips the local
     * is_deleted instead of reloading, so the next action menu shows the opposite label;
     * isDataUpdate makes the caller get result 71 on back. The directory list refresh sits in a
     * try so an unset static fragment does not break the flow.
     */
    public void ChangeActiveToAchive(String isDeleted) {
        CommonApisCalls.ChangeActiveToAchieve(this, employee.getUser_id(), menuModule.getModule_key(), isDeleted,
                new CommonApisCalls.DefaultResponseListener() {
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


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so setAllData reads the "Tab" and detail flags from the new
        // intent, not the one that started the screen.
        setIntent(intent);
        setAllData();
    }

    /**
     * Each of the four tab handlers shows exactly one of the contact, sales, history and custom
     * sections and keeps the scroll view visible.
     */
    void onDetailTabSelected() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llContactTab.setVisibility(View.VISIBLE);
        binding.llSalesTab.setVisibility(View.GONE);
    }

    private void getCommonNotes() {
        // Refetches the record's notes and redraws the notes view with them.
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), notes -> {
            employee.setNotes_data(notes);
            setCommonNotes();
        });
    }


    /**
     * Reloads only the sales activities and redraws that section; a body whose success value is
     * not "1" shows the server message and keeps the old list.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            Call<LeadSalesActivityResponse> call = mAPIService.get_lead_Activity("get_lead_activity",
                    employee.getUser_id(),
                    application.getUser_id(), application.getCompany_id());
            call.enqueue(new Callback<LeadSalesActivityResponse>() {
                @Override
                public void onResponse(Call<LeadSalesActivityResponse> call, retrofit2.Response<LeadSalesActivityResponse> response) {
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

                @Override
                public void onFailure(Call<LeadSalesActivityResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(CustomerPreviewActivity.this, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ConvertCustumerDialog() {
        // Confirmation before converting; "No" does nothing and "Yes" runs ConvertCustumer.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialog.setMessage("If you click 'Yes', this record will no longer be in the Leads section as it will be moved to the Customers section of the Directory.");
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ConvertCustumer();
            }
        });

        alertDialog.show();
    }

    public void ConvertCustumer() {
        startprogressdialog();
        // The conversion posts the record, user and company ids with op "convert_lead_to_customer"
        // and the current attachments as JSON objects; if building those fails, an empty list is
        // sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("op", "convert_lead_to_customer");
        params.put("directory_id", employee.getUser_id());
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());

        ArrayList<JsonObject> imageName = new ArrayList<>();
        try {
            imageName = ConstantData.getImageJsonObject(getAttachmentList(employee.getAws_files()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<LeadDetailResponse> call = mAPIService.add_leads(params, imageName);
        call.enqueue(new Callback<LeadDetailResponse>() {
            @Override
            public void onResponse(Call<LeadDetailResponse> call, retrofit2.Response<LeadDetailResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the server message is shown, the directory list refreshed and the
                    // screen closed; otherwise the message is shown and the screen stays.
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

            @Override
            public void onFailure(Call<LeadDetailResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CustomerPreviewActivity.this, t);
            }
        });

    }

    void onSalesTabClick() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llContactTab.setVisibility(View.GONE);
        binding.llSalesTab.setVisibility(View.VISIBLE);
    }

    void onCustomTabClick() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llContactTab.setVisibility(View.GONE);
        binding.llSalesTab.setVisibility(View.GONE);
    }

    void onHistoryTabClick()
    {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llHistoryTab.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llContactTab.setVisibility(View.GONE);
        binding.llSalesTab.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // Result 71 is set only when data changed; otherwise no result is set, so the caller
        // receives the default cancelled result.
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }

    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            // Request code 3, the same as editing a contact, so a result of 3 from either reloads
            // the record.
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onItemClick(ContactData contactData, int pos) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent intent = new Intent(this, AdditionalContactActivity.class);
                // The contact's own id goes in "directory_id", and the contact opens in preview
                // when the user lacks write access.
                intent.putExtra("directory_id", contactData.getContact_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
                intent.putExtra("data", contactData);
                startActivityForResult(intent, 3);
            }
        }

    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // An event saying a record was added in any of these seven modules, with the type compared
        // ignoring case, reloads this record through getDetails.
        if (event.getType().equalsIgnoreCase("estimatesADDED") || event.getType().equalsIgnoreCase("invoice_mergeADDED") || event.getType().equalsIgnoreCase("paymentsADDED")
                || event.getType().equalsIgnoreCase("service_ticketsADDED") || event.getType().equalsIgnoreCase("todosADDED") || event.getType().equalsIgnoreCase("projectsADDED")
                || event.getType().equalsIgnoreCase("opportunitiesADDED")) {
            getDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here and removing the runnable stop event reloads and geocoding retries
        // after the screen is gone; a geocoding thread already running is held back by the
        // isDestroyed check in the runnable.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }
}
