/*
 * Shows one employee time card and lets the user start, pause, resume, clock out, modify or verify
 * it, with Details, Notes and History on bottom tabs. onCreate picks a mode from the launch
 * intent: it either loads an existing card by id or prepares a blank start form. Each server reply
 * that returns a card replaces the shared timeCardData field, and updateData redraws it, which
 * also rebuilds notes, tags and history. Picker screens answer through onActivityResult, mostly
 * through the application's shared intent and model maps. Tags on the project, service ticket and
 * cost code labels hold the chosen objects until a request reads them.
 */
package com.torvenor.time_card;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.Location.LocationProvider;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.AbsTimerBaseActivity;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.RecyclerViewHistoryAdapter;
import com.torvenor.adapter.RecyclerViewModifyHistoryAdapter;
import com.torvenor.adapter.RecyclerViewWorkLocationAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CommonNotesModel;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.ItemDecorator;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.ActivityEmloyeeTimecardBinding;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.dialog_activity.ServiceTicketDialog;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.incident_merge.PreviewIncidentActivity;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.History;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagCategoryResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.TimecardMapFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the listener for the bottom-sheet action menu that getActionMenu builds, so
 * onClick(ActionView) receives the chosen action. The base class supplies the shared state used
 * throughout, such as application, isBaseOpen, mAPIService, loginUserData and the progress dialog
 * helpers.
 */
public class EmployeeTimeCardActivity extends AbsTimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    public String TAG = EmployeeTimeCardActivity.class.getSimpleName();
    /**
     * Selected tags keyed by tag id. Insertion order is kept, so the comma-joined id list that
     * addNewTimeCard, updateTimeCard and updateTimeCardTags build follows the order in which the
     * map was filled. setTags fills it from the card, and a picker result with code 11 replaces it
     * outright.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * The card on screen. Null means create mode, where only the start form is usable. Each
     * successful detail, update, copy, verify or delete-history reply replaces it, and most
     * handlers return or do nothing while it is null.
     */
    public TimeCardData timeCardData;
    /**
     * Permission records loaded from the application in intViews. An empty can_write on menuModule
     * makes the screen read-only: it shows the no-access messages, hides the tag and missed-entry
     * buttons and calls disableButton.
     */
    Modules menuModule, menuModuleVerify;
    LanguageHelper languageHelper;
    /**
     * Guard for runnable so the live map is centred and marked only once per pass. Setting it back
     * to false lets the next posted run centre again.
     */
    boolean movieToCurrent = false;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Request codes for the location-settings resolution dialog. The first is used when the map
     * opens; the second is used when starting a card finds no coordinates.
     */
    int REQUEST_CHECK_SETTINGS = 7, REQUEST_CHECK_SETTINGS2 = 999;
    /**
     * True unless the user setting for GPS on time cards is "0". It stays false when there is no
     * user setting. When it is false, updateLocation zeroes the shared coordinates and the
     * no-coordinates checks before start and update are skipped.
     */
    boolean isGPS;
    /**
     * mapFragment shows the live position on the new-card form. mapStopFragment shows the recorded
     * work locations of a loaded card.
     */
    TimecardMapFragment mapFragment, mapStopFragment;

    ActivityEmloyeeTimecardBinding binding;

    /**
     * Applies update intents passed down by the base class. If both this card and the
     * application's current card exist and their ids differ, the intent is ignored so another
     * card's ticks never overwrite this timer. "time_update" copies the formatted string into the
     * timer. "refresh" reloads only on a matching id. "refreshAll" reloads on a matching id, or
     * closes the screen when no card is loaded.
     */
    @Override
    public void onTimeCardUpdate(Intent intent) {
        try {

        if (intent.hasExtra("action")) {
            try {
                // Returns only when both cards are present and their ids differ. If either one is
                // null, the action is still processed.
                if (timeCardData!=null&&application.getCurrentTimecard()!=null&&!timeCardData.getTimecard_id().equalsIgnoreCase(application.getCurrentTimecard().getTimecard_id())) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String action = intent.getStringExtra("action");
            if (action.equalsIgnoreCase("time_update")) {
                String time = intent.getStringExtra("time");
                Log.e(TAG, "onTimeCardUpdate: "+time);
                binding.tvTimer.setText(time);
            } else if (action.equalsIgnoreCase("refresh")) {
                // For "refresh" the card id arrives in the "time" extra, while "refreshAll" uses
                // "timecard_id".
                String id = intent.getStringExtra("time");
                if (timeCardData != null && timeCardData.getTimecard_id().equalsIgnoreCase(id)) {
                    getTimeCardDetail(id);
                }
            } else if (action.equalsIgnoreCase("refreshAll")) {
                String id = intent.getStringExtra("timecard_id");
                if (timeCardData != null) {
                    if (timeCardData.getTimecard_id().equalsIgnoreCase(id)) {
                        getTimeCardDetail(id);
                    }
                } else {
                    // In create mode a refreshAll closes the screen instead of reloading.
                    finish();
                }
            }
        }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * intViews must run before setListeners, because setListeners reads menuModule.getCan_write()
     * and intViews is what loads menuModule.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmloyeeTimecardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        intViews();
        setListeners();
    }

    /**
     * Loads permissions and settings, builds the first tab, then picks the launch mode. "fromList"
     * uses the card held in the application's model slot and may refetch it. "fromPush" fetches
     * the card by id. Any other launch sets up the blank start form. Finally, a project selected
     * on the dashboard is copied in, but only for a new card.
     */
    private void intViews() {
        languageHelper = new LanguageHelper(this, getClass());
        mapFragment = (TimecardMapFragment) getSupportFragmentManager().findFragmentById(R.id.fr_map);
        mapStopFragment = (TimecardMapFragment) getSupportFragmentManager().findFragmentById(R.id.fr_map_stop);

        menuModule = application.getModule("time_cards");
        menuModuleVerify = application.getModule("time_verification");
        if (application.getUserSetting() != null) {
            // Any value other than "0", compared ignoring case, turns GPS on.
            isGPS = !application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0");
        }
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Employee Time Card"));
        binding.inToolbar.llActionButton.setVisibility(View.GONE);
        binding.inToolbar.ivActionEdit.setImageResource(R.drawable.refresh_new);

        // Only the Details tab exists at first; updateData adds History and Notes once a card is
        // loaded.
        initTabViews();
        onDetailsTabSelect();

        try {
            // Without write right, all three no-access labels show the short message when the user
            // lacks company access and the long message otherwise. The action-menu button is also
            // hidden.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.tvNoAccessMsg.setText(application.getShort_message());
                    binding.tvNoAccessMsg2.setText(application.getShort_message());
                    binding.tvNoAccessMsg3.setText(application.getShort_message());
                } else {
                    binding.tvNoAccessMsg.setText(application.getLong_message());
                    binding.tvNoAccessMsg2.setText(application.getLong_message());
                    binding.tvNoAccessMsg3.setText(application.getLong_message());
                }
                binding.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.tvNoAccessMsg2.setVisibility(View.VISIBLE);
                binding.tvNoAccessMsg3.setVisibility(View.VISIBLE);
                binding.inToolbar.ivActionAction.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getIntent().hasExtra("fromList")) {
            // Settings are loaded without a loader here; the create-mode call below passes true to
            // show one.
            getModuleSetting(false);
            if (application.getModelType() instanceof TimeCardData) {
                timeCardData = (TimeCardData) application.getModelType();
                updateData();
            }

            // call_detail defaults to true, so the card is refetched unless the caller passes
            // false. The "time_card_id" extra is used only when the model slot held no card.
            if (getIntent().getBooleanExtra("call_detail", true)) {
                if (timeCardData != null) {
                    getTimeCardDetail(timeCardData.getTimecard_id());
                } else {
                    getTimeCardDetail(getIntent().getStringExtra("time_card_id"));
                }
            }
            // The "fromDash" extra is removed after its first use, so a later run of this code
            // with the same intent does not open the daily log again. A stopped card whose
            // "create_daily_log" extra is "1" opens the daily log editor.
            if (getIntent().hasExtra("fromDash")) {
                getIntent().removeExtra("fromDash");
                if (timeCardData != null&&timeCardData.getTimecard_status().equalsIgnoreCase("stop")&&getIntent().getStringExtra("create_daily_log").equals("1")) {
                    // Clears the shared model slot, which still holds this card, before the editor
                    // is launched.
                    application.setModelType(null);
                    Intent i = new Intent(context, EditDailyLogActivity.class);
                    // The project is prefilled only when its id is all digits. For example, "123"
                    // passes and an empty or non-numeric id does not.
                    if (timeCardData.getProject_id().matches("\\d+")) {
                        i.putExtra("project_name", timeCardData.getProject_name());
                        i.putExtra("id", timeCardData.getProject_id());
                    }
                    context.startActivity(i);
                }
            }
        } else if (getIntent().hasExtra("fromPush")) {
            getModuleSetting(false);
            getTimeCardDetail(getIntent().getStringExtra("time_card_id"));
        } else {
            // Create mode: the three refresh layouts are disabled and only the new-card panel
            // shows. The live map replaces the timer only when GPS is on.
            binding.flDetails.setEnabled(false);
            binding.llNotes.setEnabled(false);
            binding.llHistory.setEnabled(false);
            binding.flNew.setVisibility(View.VISIBLE);
            binding.flStop.setVisibility(View.GONE);

            if (isGPS) {
                binding.llMap.setVisibility(View.VISIBLE);
                binding.llTimer.setVisibility(View.GONE);
                initializeMap();
            } else {
                binding.llMap.setVisibility(View.GONE);
                binding.llTimer.setVisibility(View.VISIBLE);
            }

            getModuleSetting(true);
            setCommonNotes();
            // When the login user has a default cost code enabled, it is prefilled as the
            // selection. For example, name "Framing" with CSI code "06" shows "Framing (06)", and
            // an empty CSI code shows just "Framing".
            if (!checkIdIsEmpty(application.getLoginUser().getEnable_default_cost_code())) {
                CodeCostData model = new CodeCostData();
                model.setCode_id(application.getLoginUser().getCost_code_id());
                model.setCsi_code(application.getLoginUser().getCost_code_csi_code());
                model.setCsi_name(application.getLoginUser().getCost_code_name());
                String costCodeNameWithCsiCode;
                if (!checkIdIsEmpty(model.getCsi_code())) {
                    costCodeNameWithCsiCode = model.getCsi_name() + " (" + model.getCsi_code() + ")";
                } else {
                    costCodeNameWithCsiCode = model.getCsi_name();
                }
                binding.tvCostCode.setText(costCodeNameWithCsiCode);
                binding.tvCostCode.setTag(model);
            }
        }
        // Copies the dashboard's selected project into a new card only when that project's
        // view_in_timecard flag is set. Any exception here, including a failed cast of the static
        // context, is caught and the project stays empty.
        try {
            MainActivity mainActivity= (MainActivity) MainActivity.finalContex;
            if (timeCardData==null&&mainActivity!=null&&mainActivity.selectedProject!=null&&!BaseActivity.checkIdIsEmpty(mainActivity.selectedProject.getView_in_timecard())){
                ProjectData data=mainActivity.selectedProject;
                binding.tvProject.setTag(data);
                binding.tvProject.setText(data.getProject_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tabs are routed by the text of their tag, compared ignoring case, not by their position.
     * That is why History and Notes can later be inserted at index 1 or 2 and still open the right
     * panel. requireNonNull throws if a tab carries no tag.
     */
    private void initTabViews() {
        binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Details"), true);
        binding.inTab.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Notes")) {
                    onNotesTabSelect();
                } else {
                    if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("History")) {
                        onHistoryTabSelect();
                    }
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
     * Each tab shows exactly one of the three content panels and hides the other two.
     */
    private void onHistoryTabSelect() {
        binding.flDetails.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.VISIBLE);
        binding.llNotes.setVisibility(View.GONE);
    }

    private void onNotesTabSelect() {
        binding.flDetails.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.GONE);
        binding.llNotes.setVisibility(View.VISIBLE);
    }

    /**
     * Also called from intViews, so the screen opens on the details panel.
     */
    private void onDetailsTabSelect() {
        binding.flDetails.setVisibility(View.VISIBLE);
        binding.llNotes.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.GONE);
    }

    /**
     * Two paths start the centring runnable. When the map is ready, it is posted after 500 ms.
     * When location permission is granted and GPS is on, a fresh location is requested,
     * movieToCurrent is reset and it is posted again after 2000 ms. With GPS off, the settings
     * dialog is shown instead, and its SUCCESS branch does the same as the granted path.
     */
    private void initializeMap() {
        mapFragment.getMapAsync(googleMap -> {
            map = googleMap;
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // Stops the surrounding scroll view from taking the touch, so the map can be panned
            // inside it.
            mapFragment.setListener(() -> binding.nsDetails.requestDisallowInterceptTouchEvent(true));
            handler.postDelayed(runnable, 500);
        });

        PermissionHelper.getInstance().checkLocationPermission(this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (!LocationProvider.getInstance().checkGpsEnable(EmployeeTimeCardActivity.this)) {
                    displayLocationSettingsRequest(EmployeeTimeCardActivity.this, false, REQUEST_CHECK_SETTINGS);
                } else {
                    updateLocation(true);
                    movieToCurrent = false;
                    handler.postDelayed(runnable, 2000);
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * Pull-to-refresh on any of the three panels and the toolbar refresh icon all refetch the
     * loaded card. In create mode they do nothing.
     */
    private void setListeners() {
        binding.flDetails.setOnRefreshListener(() -> {
            if (timeCardData != null) {
                getTimeCardDetail(timeCardData.getTimecard_id());
            }
        });
        binding.llNotes.setOnRefreshListener(() -> {
            if (timeCardData != null) {
                getTimeCardDetail(timeCardData.getTimecard_id());
            }
        });
        binding.llHistory.setOnRefreshListener(() -> {
            if (timeCardData != null) {
                getTimeCardDetail(timeCardData.getTimecard_id());
            }
        });
        binding.inToolbar.cancel.setOnClickListener(view -> onBackPressed());

        binding.inToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
        binding.inToolbar.ivActionEdit.setOnClickListener(view -> {
            if (timeCardData != null) {
                // The rotation started here is cleared in both callbacks of getTimeCardDetail.
                binding.inToolbar.ivActionEdit.startAnimation(rotate);
                getTimeCardDetail(timeCardData.getTimecard_id());
            }
        });

        binding.inToolbar.ivActionAction.setOnClickListener(view -> {
            if (timeCardData != null) {
                ActionBottomDialogFragment testActionBottomDialog = new ActionBottomDialogFragment(getActionMenu(), this);
                testActionBottomDialog.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        // In create mode, the project row opens the project picker, whose result returns under
        // request 200. On a loaded card it opens the details editor instead.
        binding.flProject.setOnClickListener(view -> {
            updateLocation(true);
            if (timeCardData == null) {
                // isBaseOpen keeps a quick second tap from opening another screen while one is
                // already launching.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "timeCard");
                    try {
                        // Passes the project module's time-card setting to the picker. A failure
                        // here is caught so the picker still opens.
                        intent.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 200);
                }
            } else {
                showModifyProjectSTDialog();
            }
        });

        binding.flServiceTicket.setOnClickListener(view -> {
            updateLocation(true);
            if (timeCardData == null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, ServiceTicketDialog.class);

                    // The project id comes from the tag on the project label and stays empty when
                    // no project is chosen.
                    String projectId = "";
                    try {
                        if (binding.tvProject.getTag() instanceof ProjectData) {
                            ProjectData model = (ProjectData) binding.tvProject.getTag();
                            projectId = model.getId();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only numeric project ids are passed on
                    if (!projectId.isEmpty() && !projectId.matches("\\d+")) {
                        projectId = "";
                    }

                    intent.putExtra("whichScreen", "timeCard");
                    intent.putExtra("project_id", projectId);
                    startActivityForResult(intent, 400);
                }
            } else {
                showModifyProjectSTDialog();
            }
        });

        // The cost code picker opens in both modes and returns under request 300. Unlike the
        // ticket picker, the project id is passed without the digits-only filter.
        binding.flCostCode.setOnClickListener(view -> {
            updateLocation(true);
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, CostCodeDialog.class);

                String projectId = "";
                try {
                    if (binding.tvProject.getTag() instanceof ProjectData) {
                        ProjectData model = (ProjectData) binding.tvProject.getTag();
                        projectId = model.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent.putExtra("whichScreen", "timeCard");
                intent.putExtra("project_id", projectId);
                startActivityForResult(intent, 300);
            }
        });

        // The current selection is copied into the static ConstantData map for the picker to read
        // and edit. Result 11 on request 900 copies it back.
        binding.flTags.setOnClickListener(view -> {
            updateLocation(true);
            if (!isBaseOpen) {
                isBaseOpen = true;
                ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                ConstantData.tagCategoryHashMap.putAll(tagCategoryHashMap);
                Intent intent = new Intent(this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "timecard");
                startActivityForResult(intent, 900);
            }
        });

        // Hides the tag icon without write right. The row's own click listener is still set below.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.ivTag.setVisibility(View.GONE);
        }

        binding.ivTag.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                binding.flTags.performClick();
            }
        });

        // Start requires a project. It asks for a fresh location and then waits 3000 ms before
        // addNewTimeCard, so the coordinates read there can include that refresh. The progress
        // dialog started here is stopped inside addNewTimeCard.
        binding.llStart.setOnClickListener(view -> {
            if (checkIsEmpty(binding.tvProject)) {
                ContractorApplication.showToast(this, "Please Select Project", false);
                return;
            }
            updateLocation(true);
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Log.i("LocationUpdate", "Add: Time card Add");
                addNewTimeCard();
            }, 3000);
        });

        // With GPS on, location permission must be granted first, and pauseTimeCard adds the
        // delayed location refresh. With GPS off, a confirmation dialog sends the "break" action
        // directly. Each way the dialog can close clears isBaseOpen.
        binding.llPause.setOnClickListener(view -> {
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(this, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        pauseTimeCard();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                });
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    builder.setTitle("Time Card");
                    builder.setMessage("Are you sure you want to Pause the Time Card?");
                    builder.setNegativeButton("No", (dialog, which) -> isBaseOpen = false);
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        isBaseOpen = false;
                        TimeCardDataHandler action = new TimeCardDataHandler().setAction("break");
                        updateTimeCard(action);
                    });
                    builder.setOnCancelListener(dialog -> isBaseOpen = false);
                    builder.setOnDismissListener(dialog -> isBaseOpen = false);
                    builder.show();
                }
            }
        });

        // Mirrors pause. With GPS on it goes through permission and resumeTimeCard; otherwise a
        // confirmation sends "resume".
        binding.llResume.setOnClickListener(view -> {
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(this, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        resumeTimeCard();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                });
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    builder.setTitle("Time Card");
                    builder.setMessage("Are you sure you want to resume time card? ");
                    builder.setNegativeButton("No", (dialog, which) -> isBaseOpen = false);
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        isBaseOpen = false;
                        TimeCardDataHandler action = new TimeCardDataHandler().setAction("resume");
                        updateTimeCard(action);
                    });
                    builder.setOnCancelListener(dialog -> isBaseOpen = false);
                    builder.setOnDismissListener(dialog -> isBaseOpen = false);
                    builder.show();
                }
            }
        });

        // Both paths end in onStopTimecard; GPS only adds the permission check in front of it.
        binding.llStop.setOnClickListener(view -> {
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(this, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        onStopTimecard();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                });
            } else {
                onStopTimecard();
            }
        });

        // Confirms, then asks the server to copy the history so that later edits keep the original
        // entries.
        binding.modifyBtn.setOnClickListener(view -> {
            updateLocation(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Modify Time Card");
            builder.setMessage("Are you sure you want to modify the Time Card history? Original data will be saved.");
            builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton("Yes", (dialog, which) -> {
                copyTimeCardHistory(false);
                dialog.dismiss();
            });
            builder.show();
        });

        binding.verifyBtn.setOnClickListener(view -> {
            updateLocation(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure all the details are correct?");
            builder.setNegativeButton("No", (dialog, which) -> {
            });
            builder.setPositiveButton("Yes", (dialog, which) -> verifyTimeCard());
            builder.show();
        });

        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.addMissedEntry.setVisibility(View.GONE);
        }

        // If the card's history is already a modified copy (modify_history "1"), the missed-entry
        // screen opens at once. Otherwise the user confirms first, and copyTimeCardHistory(true)
        // makes the copy and opens the screen on success. A RESULT_OK on request 5000 refetches
        // the card.
        binding.addMissedEntry.setOnClickListener(view -> {
            updateLocation(true);
            if (timeCardData != null) {
                if (timeCardData.getModify_history().equalsIgnoreCase("1")) {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        application.getIntentMap().put("time_cards", timeCardData);
                        Intent intent = new Intent(this, AddMissedEntryActivity.class);
                        startActivityForResult(intent, 5000);
                    }
                } else {
                    DialogHandler.showDialogAppTitle(context, "Timecard", "Adding a missed entry will modify the original time card. Are you sure you want to do this?", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            copyTimeCardHistory(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same 3000 ms wait after a location request as Start, then a "break" update. updateTimeCard
     * starts the progress dialog again and stops it on each of its own paths.
     */
    final void pauseTimeCard() {
        Log.i("LocationUpdate", "Pause: Time card LatLong Request");
        updateLocation(true);
        startprogressdialog();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("LocationUpdate", "Pause: Time card Pause");
                TimeCardDataHandler action = new TimeCardDataHandler().setAction("break");
                updateTimeCard(action);
            }
        }, 3000);
    }

    /**
     * Same delayed pattern as pause, sending the "resume" action.
     */
    final void resumeTimeCard() {
        Log.i("LocationUpdate", "Resume: Time card LatLong Request");
        updateLocation(true);
        startprogressdialog();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.i("LocationUpdate", "Resume: Time card Resume");
            TimeCardDataHandler action = new TimeCardDataHandler().setAction("resume");
            updateTimeCard(action);
        }, 3000);
    }

    /**
     * Puts the card in the application's model slot and opens the clock-out form. Its RESULT_OK
     * answer on request 71 is turned into a "stop" update in onActivityResult.
     */
    final void onStopTimecard() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            updateLocation(true);
            application.setModelType(timeCardData);
            Intent intent = new Intent(this, ClockOutEmployeeTimeCardActivity.class);
            startActivityForResult(intent, 71);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shared coordinates each time the screen returns, so a later request sends
        // a recent position when GPS is on.
        updateLocation(true);
    }

    /**
     * Dispatches the bottom-sheet choice by action id. The menu only opens when a card is loaded,
     * so timeCardData is set in every branch. share_file requests the card's PDF. view_email_pdf
     * opens the template picker, adding project fields only when the card has a project. delete
     * opens the delete screen under request 210. share_link asks for a link to the card.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "EmpTimeCard", timeCardData.getTimecard_id(), "", timeCardData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            try {
                Intent intent = new Intent(this, SelectPDFTemplate.class);
                intent.putExtra("screen", "time_card");
                intent.putExtra("timecard", "timecard");
                intent.putExtra("id", timeCardData.getTimecard_id());
                intent.putExtra("title", menuModule.getModule_name());
                intent.putExtra("subject", timeCardData.getEmail_subject());
                intent.putExtra("module_id", menuModule.getModule_id());
                if (timeCardData != null && !checkIdIsEmpty(timeCardData.getProject_id())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", timeCardData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "time_cards");
                intent.putExtra("key", timeCardData.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);

        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, "time_cards", "manage_timecards.php", timeCardData.getTimecard_id());
        }
    }

    /**
     * Starts from the module's fixed action list and only changes the delete entry. Delete is
     * visible only when the delete_timecard module's write flag, the main-admin flag and the
     * time-card write flag are all non-empty. Every other action keeps its default visibility.
     */
    private ArrayList<ActionView> getActionMenu() {

        ArrayList<ActionView> arrayList = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.employee_time_card);
        Modules modulesDelete = getMenuModule("delete_timecard");
        for (int i = 0; i < actionViews.size(); i++) {
            ActionView view = actionViews.get(i);
            if (view.getId() == ActionView.ActionId.delete.getId()) {
                if ((!BaseActivity.checkIdIsEmpty(modulesDelete.getCan_write())) && (!BaseActivity.checkIdIsEmpty(loginUserData.getIs_main_admin_user())) && (!BaseActivity.checkIdIsEmpty(menuModule.getCan_write()))) {
                    view.setVisible(true);
                } else {
                    view.setVisible(false);
                }
            }
            arrayList.add(view);
        }
        return arrayList;
    }


    /**
     * Sets up the notes editor from the permissions and the card. With write right, a loaded card
     * binds its id and notes for editing, while create mode leaves the record id unset. Without
     * write right, the card's notes, or an empty list in create mode, are shown in preview mode.
     * The project id is passed only when a project is selected.
     */
    private void setCommonNotes() {

        binding.inNote.editCommonNotes.setMenuModule(menuModule);
        String projectId = "";
        try {
            if (binding.tvProject.getTag() instanceof ProjectData) {
                ProjectData projectData = (ProjectData) binding.tvProject.getTag();
                projectId = projectData.getId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!checkIdIsEmpty(projectId)) {
            binding.inNote.editCommonNotes.setProjectId(projectId);
        }
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (timeCardData != null) {
                binding.inNote.editCommonNotes.setRecordId(timeCardData.getTimecard_id());
                binding.inNote.editCommonNotes.setNew(false);
                binding.inNote.editCommonNotes.setNotes(timeCardData.getNotes_data());
            } else {
                binding.inNote.editCommonNotes.setNew(false);
            }
        } else {
            if (timeCardData != null) {
                binding.inNote.editCommonNotes.setNotes(timeCardData.getNotes_data(), false);
            } else {
                binding.inNote.editCommonNotes.setNotes(new ArrayList<CommonNotesModel.Data>(), false);
            }
            binding.inNote.editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Centres the live map on the shared coordinates once the map exists and both coordinates are
     * non-zero, then adds a marker. Until then it reposts itself every 1000 ms. Once
     * movieToCurrent is true, further runs change nothing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (map != null && application.getCurrentLatitude() != 0 && application.getCurrentLogitude() != 0) {
                if (!movieToCurrent) {
                    movieToCurrent = true;
                    try {
                        // Each coordinate is rounded to six decimals, half-even. For example,
                        // 40.71234567 becomes 40.712346. If the rounding or parsing throws, the
                        // catch block uses the raw values.
                        BigDecimal latas_new = BigDecimal.valueOf(application.getCurrentLatitude()).setScale(6, RoundingMode.HALF_EVEN);
                        BigDecimal longi_new = BigDecimal.valueOf(application.getCurrentLogitude()).setScale(6, RoundingMode.HALF_EVEN);
                        LatLng initialLocationNew = new LatLng(Double.parseDouble(latas_new.toString()), Double.parseDouble(longi_new.toString()));
                        // Zoom level 17 is used for the live position; the work-location map uses
                        // 19.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocationNew, 17f));
                        map.addMarker(new MarkerOptions().position(initialLocationNew));
                    } catch (Exception e) {
                        e.printStackTrace();

                        LatLng initialLocationNew = new LatLng(application.getCurrentLatitude(), application.getCurrentLogitude());
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocationNew, 17f));
                        map.addMarker(new MarkerOptions().position(initialLocationNew));
                    }
                }
            } else {
                movieToCurrent = false;
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * map is the live-position map. mapStop is the work-location map, which showWorkLocationMap
     * obtains the first time it is needed.
     */
    private GoogleMap map, mapStop;

    /**
     * With GPS off, the shared coordinates are set to 0, and the start and update requests then
     * send those zeros. With GPS on, a refresh is requested only when check is true and the
     * location service is enabled.
     */
    public void updateLocation(boolean check) {
        if (!isGPS) {
            application.setCurrentLogitude(0);
            application.setCurrentLatitude(0);
        } else {
            if (LocationProvider.getInstance().checkGpsEnable(this) && check) {
                application.updateLatLong();
            }
        }
    }

    /**
     * Asks Play services whether the device meets a high-accuracy request with a 10 s interval and
     * a 5 s fastest interval. SUCCESS refreshes the location and restarts centring.
     * RESOLUTION_REQUIRED shows the system dialog under the given request code. Other statuses
     * change nothing. The client disconnects as soon as the result arrives.
     */
    private void displayLocationSettingsRequest(Context context, boolean isCheck, int REQUESTCODE) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow makes the resolution dialog appear even when the user has declined it
        // before.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            googleApiClient.disconnect();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    updateLocation(true);
                    movieToCurrent = false;
                    handler.postDelayed(runnable, 2000);
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        status.startResolutionForResult(EmployeeTimeCardActivity.this, REQUESTCODE);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                    break;
            }
        });
    }


    /**
     * Fetches the module dashboard settings and toggles both the form row and the stopped-card row
     * for service tickets and for tags. A non-empty allow_service_ticket_in_timecard or
     * allow_timecard_tags shows its rows. A missing key or bad JSON leaves visibility as it was,
     * and request failures are ignored.
     */
    private void getModuleSetting(boolean loader) {
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_module_dashboard");
        map.put("module_id", menuModule.getModule_id());
        new PostRequest(this, map, loader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectSetting = jsonObject.getJSONObject("module_setting");
                    String setting_allow_timecard_tags = jsonObjectSetting.getString("allow_timecard_tags");
                    String setting_allow_service_ticket_in_timecard = jsonObjectSetting.getString("allow_service_ticket_in_timecard");
                    if (!BaseActivity.checkIdIsEmpty(setting_allow_service_ticket_in_timecard)) {
                        binding.llServiceTicket.setVisibility(View.VISIBLE);
                        binding.mainServiceTicket.setVisibility(View.VISIBLE);
                    } else {
                        binding.llServiceTicket.setVisibility(View.GONE);
                        binding.mainServiceTicket.setVisibility(View.GONE);
                    }

                    if (!BaseActivity.checkIdIsEmpty(setting_allow_timecard_tags)) {
                        binding.llTags.setVisibility(View.VISIBLE);
                        binding.mainTags.setVisibility(View.VISIBLE);
                    } else {
                        binding.llTags.setVisibility(View.GONE);
                        binding.mainTags.setVisibility(View.GONE);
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
     * handlerTimer drives a local once-per-second counter for another user's running card, seeded
     * from the card's counter_seconds by startTimerForOtherUser.
     */
    Handler handlerTimer = new Handler();
    long otherUserTime = 0;
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter is read before it is incremented, so the first tick shows the seeded
            // value. For example, a seed of 3661 displays 3,661,000 ms, and the next tick shows
            // 3662 seconds.
            long millis = otherUserTime++ * 1000;
            binding.tvTimer.setText(formatTimespan(millis));
            handlerTimer.postDelayed(this, 1000);
        }
    };

    /**
     * Rebuilds the tag labels from the selection. Names are trimmed and sorted ignoring case, then
     * joined with ", " for the form label and with ",\n" (one per line) for the stopped card. For
     * example, "roof" and "Demo" give "Demo, roof". An empty selection clears the form label and
     * shows "-" on the card.
     */
    public void tagCategorySelected() {
        String names = "";
        ArrayList<String> arrayList = new ArrayList<>();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (names.equalsIgnoreCase("")) {
                        names = tagCategoryData.getName();
                        arrayList.add(names.trim());
                    } else {
                        arrayList.add(tagCategoryData.getName().trim());
                        names = names + ", " + tagCategoryData.getName();
                    }
                }
            }
            Collections.sort(arrayList, String::compareToIgnoreCase);
            binding.tvTags.setText(TextUtils.join(", ", arrayList));
            binding.pTvTag.setText(TextUtils.join(",\n", arrayList));
        } else {
            binding.tvTags.setText("");
            binding.pTvTag.setText("-");
        }
    }

    /**
     * Each result is first handed to the notes editor, then routed by request code. Pickers report
     * success with custom result codes (10, or 11 for tags) and pass their data through the
     * application's shared maps. The editing screens on 600, 700 and 5000 use RESULT_OK and only
     * trigger a refetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.inNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 71) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                String any_injuries = data.getStringExtra("any_injuries");
                String injury_notes = data.getStringExtra("injury_notes");
                String need_revise_time = data.getStringExtra("need_revise_time");
                String verify_time_confirm_text = data.getStringExtra("verify_time_confirm_text");
                String close_service_ticket = data.getStringExtra("close_service_ticket");
                String task_note = data.getStringExtra("task_note");
                String create_daily_log = data.getStringExtra("create_daily_log");

                // Builds a "stop" action carrying the clock-out answers. updateTimeCard adds the
                // clock-out coordinates, task note and close_service_ticket only when the action
                // is "stop".
                TimeCardDataHandler action = new TimeCardDataHandler().setAction("stop")
                        .setAny_injuries(any_injuries)
                        .setInjury_notes(injury_notes)
                        .setNeed_revise_time(need_revise_time)
                        .setVerify_time_confirm_text(verify_time_confirm_text)
                        .setTask_note(task_note)
                        .setClose_service_ticket(close_service_ticket)
                        .setCreate_daily_log(create_daily_log);
                updateTimeCard(action);
            }
        } else if (requestCode == 200) {
            // The picked project is read from the shared map and then removed from it. The ticket
            // label is reset to "Unassigned".
            if (resultCode == 10 && application.getIntentMap().containsKey("project_data")) {
                ProjectData model = (ProjectData) application.getIntentMap().get("project_data");
                binding.tvProject.setText(model.getProject_name());
                binding.tvProject.setTag(model);
                application.getIntentMap().remove("project_data");
                binding.tvServiceTicket.setText("Unassigned");
            }
        } else if (requestCode == 300) {
            if (resultCode == 10 && application.getIntentMap().containsKey("cost_code_data")) {
                CodeCostData model = (CodeCostData) application.getIntentMap().get("cost_code_data");

                String selectedText;
                // The CSI code is appended in parentheses only when it is non-empty, as in the
                // default cost code prefill.
                if (!model.getCsi_code().equalsIgnoreCase("")) {
                    selectedText = model.getCsi_name() + " (" + model.getCsi_code() + ")";
                } else {
                    selectedText = model.getCsi_name();
                }

                // In create mode the selection is applied without asking. On a loaded card the
                // user must confirm. A card on break is then asked to resume instead of sending
                // "cost_code"; the new selection stays on the label tag, so the resume request
                // sends it.
                if (timeCardData == null) {
                    binding.tvCostCode.setText(selectedText);
                    binding.tvCostCode.setTag(model);
                } else {
                    CodeCostData finalModel = model;
                    String finalSelectedText = selectedText;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    builder.setTitle("Time Card");
                    builder.setMessage("Are you sure you want to change cost code? ");
                    builder.setNegativeButton("No", (dialog, which) -> {
                    });
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        dialog.dismiss();
                        binding.tvCostCode.setText(finalSelectedText);
                        binding.tvCostCode.setTag(finalModel);
                        try {
                            if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                                onBreackCheckCondition();
                            } else {
                                TimeCardDataHandler action = new TimeCardDataHandler().setAction("cost_code");
                                updateTimeCard(action);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    builder.show();
                }

            }
        } else if (requestCode == 400) {
            // The ticket is read from the model map and removed from it. A ticket without a
            // project gets the placeholder project from the "timecard_service_ticket" type, whose
            // key becomes the project id. Otherwise the ticket's own project is used.
            if (resultCode == 10 && application.getModelTypeMap().get("service_tickets") instanceof ServiceTicketsData) {
                ServiceTicketsData model = (ServiceTicketsData) application.getModelTypeMap().get("service_tickets");
                application.getModelTypeMap().remove("service_tickets");

                String sTTimeCardName = BaseActivity.getSTTimeCardName(model);
                if (checkIdIsEmpty(model.getProject_id())) {
                    Types types = getType("timecard_service_ticket");
                    ProjectData data = new ProjectData();
                    data.setId(types.getKey());
                    data.setProject_name(types.getName());
                    binding.tvProject.setText(types.getName());
                    binding.tvProject.setTag(data);
                } else {
                    ProjectData data = new ProjectData();
                    data.setId(model.getProject_id());
                    data.setProject_name(model.getProject_name());
                    binding.tvProject.setText(model.getProject_name());
                    binding.tvProject.setTag(data);
                }

                // The project label is always updated, but the ticket label and tag change only
                // when the display name differs from what is already shown.
                if (Objects.requireNonNull(binding.tvServiceTicket.getText()).toString().equalsIgnoreCase(sTTimeCardName)) {
                    return;
                }

                binding.tvServiceTicket.setText(BaseActivity.getSTTimeCardName(model));
                binding.tvServiceTicket.setTag(model);
            }
        } else if (requestCode == 210) {
            // After a delete, the list fragment refreshes and this screen returns result 72 to its
            // caller before closing.
            if (resultCode == 10) {
                try {
                    ConstantData.timeCardFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setResult(72);
                finish();
            }
        } else if (requestCode == 900) {
            // On a loaded card the picked tags are saved at once through updateTimeCardTags. In
            // create mode they wait for addNewTimeCard.
            if (resultCode == 11) {
                tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                tagCategorySelected();
                if (timeCardData != null) {
                    updateTimeCardTags();
                }
            }
        } else if (requestCode == 600) {
            if (resultCode == Activity.RESULT_OK) {
                if (timeCardData != null) {
                    getTimeCardDetail(timeCardData.getTimecard_id());
                }
            }
        } else if (requestCode == 700) {
            if (resultCode == Activity.RESULT_OK) {
                if (timeCardData != null) {
                    getTimeCardDetail(timeCardData.getTimecard_id());
                }
            }
        } else if (requestCode == 5000) {
            if (resultCode == Activity.RESULT_OK) {
                if (timeCardData != null) {
                    getTimeCardDetail(timeCardData.getTimecard_id());
                }
            }
        }
    }

    /**
     * Declining reloads the card from the server, which puts the saved cost code back on the
     * label. Accepting resumes with the new selection.
     */
    public void onBreackCheckCondition() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle("Time Card");
        builder.setMessage("You are currently on Break, do you want to Resume ?");
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
            getTimeCardDetail(timeCardData.getTimecard_id());
        });
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            resumeTimeCard();
        });
        builder.show();
    }

    /**
     * Sends "add_timecard" from the form state. Ids come from the label tags and stay empty when
     * nothing is chosen. Tags go as a comma-joined id list, the clock-in date and time come from
     * the device clock, and the shared coordinates are attached. Notes written before starting are
     * sent alongside as JSON objects.
     */
    private void addNewTimeCard() {

        if (isGPS) {
            // With GPS on, the card is not sent when both coordinates are 0. The user is warned,
            // and then either asked to turn location on or a fresh fix is requested, so Start must
            // be tapped again. A position with only one zero coordinate still passes.
            if ((application.getCurrentLatitude() == 0) && (application.getCurrentLogitude() == 0)) {
                stopprogressdialog();
                AlartMsg(getString(R.string.txt_gps_desc));
                if (!(LocationProvider.getInstance().checkGpsEnable(this))) {
                    displayLocationSettingsRequest(this, false, REQUEST_CHECK_SETTINGS2);
                } else {
                    updateLocation(true);
                }
                return;
            }
        }

        // Disabled until the reply or the failure re-enables it, so a second tap cannot send
        // another add request meanwhile.
        binding.llStart.setEnabled(false);

        String projectId = "", serviceTicketId = "", costCodeId = "";
        if (binding.tvProject.getTag() instanceof ProjectData) {
            ProjectData model = (ProjectData) binding.tvProject.getTag();
            projectId = model.getId();
        }
        if (binding.tvServiceTicket.getTag() instanceof ServiceTicketsData) {
            ServiceTicketsData model = (ServiceTicketsData) binding.tvServiceTicket.getTag();
            serviceTicketId = model.getService_ticket_id();
        }
        if (binding.tvCostCode.getTag() instanceof CodeCostData) {
            CodeCostData model = (CodeCostData) binding.tvCostCode.getTag();
            costCodeId = model.getCode_id();
        }

        // Device time in 24-hour form, e.g. "14:05:09".
        CustomDateFormat dateFormatTime = new CustomDateFormat("HH:mm:ss");
        String currentTime = dateFormatTime.format(new Date());

        // For example, tags with ids 4 and 9 in map order give "4,9". The first id seeds the
        // builder, so the result has no leading comma.
        StringBuilder tagIds = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagIds.toString().equalsIgnoreCase("")) {
                        tagIds = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tagIds.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }

        HashMap<String, Object> request = new HashMap<>();
        request.put("op", "add_timecard");
        request.put("device_token_id", sharedPreferenceHelper.getTokenId());
        request.put("company_id", application.getCompany_id());
        request.put("user_id", application.getUser_id());
        request.put("service_ticket_id", serviceTicketId);
        request.put("allow_service_tickets", "1");
        request.put("project_id", projectId);
        request.put("cost_code_id", costCodeId);
        request.put("any_injuries", "");
        request.put("type", "employee");
        request.put("clock_in_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), new Date().getTime()));
        request.put("clock_in_time", currentTime);
        request.put("injury_notes", "");
        request.put("clockin_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        request.put("clockin_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        request.put("notes", "");
        request.put("action", "start");
        request.put("tags", tagIds.toString());
        request.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        // Each note becomes one JSON object. Gallery images already uploaded are sent as
        // comma-joined ids in attach_image. Other images go through
        // ConstantData.getImageJsonObject and are sent as JSON strings in aws_files_url, but only
        // when there are any. An exception stops the loop, and the notes built so far are still
        // sent.
        ArrayList<JSONObject> listNewCommonNotes = new ArrayList<>();
        ArrayList<CommonNotesModel.Data> arrayListCommonNotes = binding.inNote.editCommonNotes.getCommonNotesModels();
        if (arrayListCommonNotes != null && !arrayListCommonNotes.isEmpty()) {
            try {
                for (int iCommonNotes = 0; iCommonNotes < arrayListCommonNotes.size(); iCommonNotes++) {
                    CommonNotesModel.Data model = arrayListCommonNotes.get(iCommonNotes);
                    Map<String, Object> mapNotes = new HashMap<>();
                    mapNotes.put("title", model.getTitle());
                    mapNotes.put("description", model.getDescription());
                    mapNotes.put("project_id", model.getProject_id());
                    mapNotes.put("module_key", model.getModule_key());

                    ArrayList<ImageSelect> imageSelectList = model.getImageSelectList();
                    ArrayList<String> fileIds = new ArrayList<>();
                    ArrayList<ImageSelect> arrImage = new ArrayList<>();
                    for (int i = 0; i < imageSelectList.size(); i++) {
                        if (imageSelectList.get(i).isAppGallery()) {
                            // Gallery images with an empty id are skipped rather than sent as
                            // blank ids.
                            if (!checkIdIsEmpty(imageSelectList.get(i).getId()))
                                fileIds.add(imageSelectList.get(i).getId());
                        } else {
                            arrImage.add(imageSelectList.get(i));
                        }
                    }

                    mapNotes.put("attach_image", TextUtils.join(",", fileIds));

                    ArrayList<JsonObject> jsonObjectArrayList = ConstantData.getImageJsonObject(arrImage);
                    if (!jsonObjectArrayList.isEmpty()) {
                        ArrayList<String> arrImageText = new ArrayList<>();
                        for (int i = 0; i < jsonObjectArrayList.size(); i++) {
                            arrImageText.add(jsonObjectArrayList.get(i).toString());
                        }
                        mapNotes.put("aws_files_url", arrImageText);
                    }
                    listNewCommonNotes.add(new JSONObject(mapNotes));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On success the new card becomes both the screen's card and the application's current
        // card. The timer service starts from a copy, and the list and dashboard views refresh. A
        // linked service ticket triggers a "deleteTodos" event with its id.
        mAPIService.add_timecard_from_screen(request, listNewCommonNotes).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                binding.llStart.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {

                    // The server message is shown whether or not the success flag is "1".
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);

                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {

                        PermissionHelper.checkBackGroundLocationPermission(EmployeeTimeCardActivity.this);

                        application.cleverTapEventTracking(menuModule, "Added");

                        timeCardData = response.body().getData();
                        application.setCurrentTimecard(timeCardData);
                        application.pushFirebase(timeCardData);
                        application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));

                        updateData();

                        if (ConstantData.timeCardFragment != null) {
                            ConstantData.timeCardFragment.refreshView();
                        }
                        if (ConstantData.dashBoardFragment2 != null) {
                            ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardData);
                        }
                        if (!BaseActivity.checkIdIsEmpty(timeCardData.getService_ticket_id())) {
                            EventBus.getDefault().post(new DefaultEvent("deleteTodos", timeCardData.getService_ticket_id()));
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                binding.llStart.setEnabled(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });
    }


    /**
     * Fetches the card and redraws it. For the user's own card, a card that is not stopped becomes
     * the current card and restarts the timer and the service. A stopped card that is still the
     * current one is cleared from the application and from the saved running data, and the list
     * and dashboard views refresh.
     */
    public void getTimeCardDetail(String timeCardId) {
        startprogressdialog();
        mAPIService.get_timecard_detail("get_timecard_detail", application.getCompany_id(), application.getUser_id(), timeCardId, "1").enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                // Every refresh indicator that could have started the call is cleared, whichever
                // one actually did.
                binding.inToolbar.ivActionEdit.clearAnimation();
                stopprogressdialog();
                binding.flDetails.refreshComplete();
                binding.llNotes.refreshComplete();
                binding.llHistory.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        timeCardData = response.body().getData();
                        updateData();
                        // When the server reports that it added an automatic break, that card is
                        // pushed through pushFirebaseAutoBreak.
                        if (response.body().getHas_added_auto_break().equalsIgnoreCase("1")) {
                            application.pushFirebaseAutoBreak(response.body().getData());
                        }

                        if (!isOtherUserTimeCard()) {
                            if (!timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                                application.setCurrentTimecard(timeCardData);
                                application.updateTimeCardTimer(timeCardData);
                                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                            } else if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getTimecard_id().equalsIgnoreCase(timeCardData.getTimecard_id())) {
                                application.setCurrentTimecard(null);
                                application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                if (ConstantData.timeCardFragment != null) {
                                    ConstantData.timeCardFragment.refreshView();
                                }
                                if (ConstantData.dashBoardFragment2 != null) {
                                    ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardData);
                                }
                            }
                        }

                        // When launched with the "StopTimeCard" action on a card that is not
                        // stopped, the clock-out form opens once. Clearing the action stops later
                        // refreshes from reopening it, and resetting isBaseOpen keeps
                        // onStopTimecard from being blocked.
                        if (getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase("StopTimeCard") && timeCardData != null && !timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                            getIntent().setAction(null);
                            isBaseOpen = false;
                            onStopTimecard();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                binding.inToolbar.ivActionEdit.clearAnimation();
                binding.flDetails.refreshComplete();
                binding.llNotes.refreshComplete();
                binding.llHistory.refreshComplete();
                stopprogressdialog();
                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });
    }


    /**
     * Swaps the start form for the running view: hides the map and the Start button, shows the
     * timer and the pause/stop row.
     */
    public void startTimer() {
        binding.llMap.setVisibility(View.GONE);
        binding.llStart.setVisibility(View.GONE);
        binding.tvTimer.setVisibility(View.VISIBLE);
        binding.llPauseStop.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the whole screen from timeCardData, so callers must set it first; a null card throws
     * here. It adds the History tab at index 1, and a Notes tab after it when the user can write
     * or the card has notes. A stopped card shows the summary panel; any other status shows the
     * running panel. Then the buttons are set by status, the form is refilled from the card, and
     * notes, tags and history are rebuilt.
     */
    private void updateData() {
        binding.llMap.setVisibility(View.GONE);
        binding.llTimer.setVisibility(View.VISIBLE);
        binding.tvTimer.setVisibility(View.VISIBLE);

        if (!isTabAvailable(binding.inTab.bottomTabs, "History")) {
            binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("History"), 1);
        }
        if (!isTabAvailable(binding.inTab.bottomTabs, "Notes")) {
            // Without write right, the Notes tab is added only when the card already has notes to
            // preview.
            if (!checkIdIsEmpty(menuModule.getCan_write()) || !timeCardData.getNotes_data().isEmpty()) {
                if (isTabAvailable(binding.inTab.bottomTabs, "History")) {
                    binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Notes"), 2);
                } else {
                    binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Notes"), 1);
                }
            }
        }
        binding.inTab.bottomTabs.setVisibility(View.VISIBLE);

        if (isTimeCardStop()) {
            binding.flNew.setVisibility(View.GONE);
            binding.tvTimer.setVisibility(View.GONE);
            binding.flStop.setVisibility(View.VISIBLE);
            binding.tvEmployee.setVisibility(View.VISIBLE);
            setOvertime(timeCardData);
            setInjury(timeCardData);
            // For example, employee "A" with hours worked "8.50" shows "A (8.50)".
            binding.tvEmployee.setText(timeCardData.getEmployee() + " (" + timeCardData.getHours_worked() + ")");
            binding.tvDate.setText(timeCardData.getClock_in_date());
            binding.pTvProject.setText(timeCardData.getProject_name());
            binding.pTvServiceTicket.setText(timeCardData.getService_ticket());

            String costCodeNameWithCsiCode = "";
            try {
                if (!timeCardData.getCost_code_csi_code().equalsIgnoreCase("")) {
                    costCodeNameWithCsiCode = timeCardData.getCost_code_name() + " (" + timeCardData.getCost_code_csi_code() + ")";
                } else {
                    costCodeNameWithCsiCode = timeCardData.getCost_code_name();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (costCodeNameWithCsiCode.isEmpty()) {
                binding.pTvCostCode.setText("Unassinged");
            } else {
                binding.pTvCostCode.setText(costCodeNameWithCsiCode);
            }
        } else {
            long totalSeconds = 0;
            try {
                // counter_seconds is turned into milliseconds, e.g. "90" gives 90000. An
                // unparsable value leaves the timer showing zero.
                totalSeconds = Long.parseLong(timeCardData.getCounter_seconds()) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.tvTimer.setText(formatTimespan(totalSeconds));
            binding.flNew.setVisibility(View.VISIBLE);
            binding.tvTimer.setVisibility(View.VISIBLE);
            binding.flStop.setVisibility(View.GONE);
            binding.tvEmployee.setVisibility(View.GONE);
            binding.tvRegular.setVisibility(View.GONE);
        }
        // isTimeCardStop and isTimeCardRunning together cover any loaded card, so this branch runs
        // whenever timeCardData is set. The action menu appears only on a stopped card and only
        // with write right.
        if ((isTimeCardStop()) || (isTimeCardRunning())) {
            binding.inToolbar.llActionButton.setVisibility(View.VISIBLE);
            binding.inToolbar.ivActionEdit.setVisibility(View.VISIBLE);
            if (!checkIdIsEmpty(menuModule.getCan_write())) {
                binding.inToolbar.ivActionAction.setVisibility(isTimeCardStop() ? View.VISIBLE : View.GONE);
            } else {
                binding.inToolbar.ivActionAction.setVisibility(View.GONE);
            }
            // "start" and "resume" show Pause, "break" shows Resume, and "stop" switches to the
            // summary panel.
            if ((timeCardData.getTimecard_status().equalsIgnoreCase("start")) || (timeCardData.getTimecard_status().equalsIgnoreCase("resume"))) {
                startTimer();
                binding.llStart.setVisibility(View.GONE);
                binding.llResume.setVisibility(View.GONE);
                binding.llPause.setVisibility(View.VISIBLE);
                binding.llPauseStop.setVisibility(View.VISIBLE);
            } else if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                binding.llStart.setVisibility(View.GONE);
                binding.llPause.setVisibility(View.GONE);
                binding.llResume.setVisibility(View.VISIBLE);
                binding.llPauseStop.setVisibility(View.VISIBLE);
            } else if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                binding.flNew.setVisibility(View.GONE);
                binding.flStop.setVisibility(View.VISIBLE);
            }

        } else {
            binding.inToolbar.llActionButton.setVisibility(View.GONE);
        }

        // The form fields are refilled from the card, so later updates send the stored ids. In the
        // else branches below, only the label text changes; the tag is not touched.
        if (!checkIdIsEmpty(timeCardData.getProject_id())) {
            ProjectData projectData = new ProjectData();
            projectData.setId(timeCardData.getProject_id());
            projectData.setProject_name(timeCardData.getProject_name());
            binding.tvProject.setText(timeCardData.getProject_name());
            binding.tvProject.setTag(projectData);
        }
        if (!checkIdIsEmpty(timeCardData.getCost_code_id())) {
            CodeCostData model = new CodeCostData();
            model.setCode_id(timeCardData.getCost_code_id());
            model.setCsi_code(timeCardData.getCost_code_csi_code());
            model.setCsi_name(timeCardData.getCost_code_name());
            String costCodeNameWithCsiCode;
            if (!checkIdIsEmpty(model.getCsi_code())) {
                costCodeNameWithCsiCode = model.getCsi_name() + " (" + model.getCsi_code() + ")";
            } else {
                costCodeNameWithCsiCode = model.getCsi_name();
            }
            binding.tvCostCode.setText(costCodeNameWithCsiCode);
            binding.tvCostCode.setTag(model);
        } else {
            binding.tvCostCode.setText("Unassigned");
        }
        if (!checkIdIsEmpty(timeCardData.getService_ticket_id())) {
            ServiceTicketsData model = new ServiceTicketsData();
            model.setService_ticket_id(timeCardData.getService_ticket_id());
            model.setTitle(timeCardData.getService_ticket());
            binding.tvServiceTicket.setText(timeCardData.getService_ticket());
            binding.tvServiceTicket.setTag(model);
        } else {
            binding.tvServiceTicket.setText("Unassigned");
        }
        setCommonNotes();

        // Matching tags needs the shared category list. It is fetched once into ConstantData, and
        // after that setTags matches the card's ids directly.
        if ((ConstantData.tagTCCategoryList == null) || ConstantData.tagTCCategoryList.isEmpty()) {
            getTagCategoryList();
        } else {
            setTags();
        }
        setHistoryTab();

        checkTextViewEmpty(binding.pTvInjury);

        // Buttons are disabled without write right, or on another user's card when the login user
        // may not update other employees' cards.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            disableButton();
        } else if (isOtherUserTimeCard()) {
            if (checkIdIsEmpty(application.getLoginUser().getAllow_update_other_emp_timecards())) {
                disableButton();
            }
        }
        // For another user's card, the timer is counted on this screen by startTimerForOtherUser.
        if (isOtherUserTimeCard()) {
            startTimerForOtherUser();
        }
    }

    /**
     * Greys out the four action buttons and locks the project, ticket, cost code and tag rows,
     * hiding their arrows.
     */
    private void disableButton() {
        binding.llStart.setEnabled(false);
        binding.llStart.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llPause.setEnabled(false);
        binding.llPause.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llResume.setEnabled(false);
        binding.llResume.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llStop.setEnabled(false);
        binding.llStop.setBackgroundResource(R.drawable.time_card_gray_bg);

        binding.arrowProject.setVisibility(View.GONE);
        binding.flProject.setEnabled(false);
        binding.arrowST.setVisibility(View.GONE);
        binding.flServiceTicket.setEnabled(false);
        binding.arrowCostCode.setVisibility(View.GONE);
        binding.flCostCode.setEnabled(false);
        binding.arrowTags.setVisibility(View.GONE);
        binding.flTags.setEnabled(false);
    }

    /**
     * Seeds the local counter from counter_seconds, using 0 if it cannot be parsed. A started or
     * resumed card ticks every second; any other status stops ticking and shows the fixed total.
     * Removing callbacks first means repeated updateData calls never run more than one ticker.
     */
    private void startTimerForOtherUser() {
        otherUserTime = 0;

        String timer = timeCardData.getTimecard_status();
        try {
            otherUserTime = Long.parseLong(timeCardData.getCounter_seconds());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (timer.equals("start") || timer.equals("resume")) {
            handlerTimer.removeCallbacks(timerRunnable);
            handlerTimer.post(timerRunnable);
        } else {
            handlerTimer.removeCallbacks(timerRunnable);
            long millis = otherUserTime * 1000;
            binding.tvTimer.setText(formatTimespan(millis));
        }
    }

    /**
     * Shows the overtime row only when both regular and overtime hours are non-empty. For example,
     * 8 and 2 give "Regular Time (8) Overtime (2)" with the labels translated.
     */
    private void setOvertime(TimeCardData data) {
        if ((!checkIsEmpty(data.getRegular_hours())) && (!checkIsEmpty(data.getOvertime_hours()))) {
            binding.llOTView.setVisibility(View.VISIBLE);
            String time = languageHelper.getStringFromString("Regular Time") + " (" + data.getRegular_hours() + ")" + " " + languageHelper.getStringFromString("Overtime") + " (" + data.getOvertime_hours() + ")";
            binding.tvRegular.setText(time);
        } else {
            binding.llOTView.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the time-card tag categories into the static cache, then applies them to the current
     * card through setTags.
     */
    public void getTagCategoryList() {
        startprogressdialog();
        mAPIService.get_tag_categories_tc("get_tag_categories", "timecards", application.getUser_id(), application.getCompany_id()).enqueue(new Callback<TagCategoryResponce>() {
            @Override
            public void onResponse(Call<TagCategoryResponce> call, Response<TagCategoryResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        ConstantData.tagTCCategoryList = response.body().getData();
                        setTags();
                    }
                }
            }

            @Override
            public void onFailure(Call<TagCategoryResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Writes "Yes - ", "No" or an empty prefix from any_injuries, then appends the injury notes.
     * When the card is linked to an incident, a second line "Incident #" plus the company incident
     * id is added. Only that part becomes a blue, underlined link that opens the incident preview.
     */
    private void setInjury(TimeCardData employeeData) {
        try {
            if (employeeData.getAny_injuries().equalsIgnoreCase("1")) {
                binding.pTvInjury.setText("Yes - ");
            } else if (employeeData.getAny_injuries().equalsIgnoreCase("0")) {
                binding.pTvInjury.setText("No");
            } else {
                binding.pTvInjury.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (checkIdIsEmpty(employeeData.getIncident_id())) {
            binding.pTvInjury.setText(binding.pTvInjury.getText() + employeeData.getInjury_notes());
        } else {
            String grant = binding.pTvInjury.getText() + employeeData.getInjury_notes();
            String description = grant + "\nIncident #" + employeeData.getCompany_incident_id();
            // The link starts right after the prefix and notes. For example, "Yes - " plus notes
            // "cut" is 9 characters long, so the span covers from index 9, the newline, to the
            // end.
            int start = grant.length();
            int end = description.length();
            SpannableString span = new SpannableString(description);
            span.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2770ff"));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(@NonNull View textView) {
                    IncidentsData incidentsData = new IncidentsData();
                    incidentsData.setIncident_id(employeeData.getIncident_id());
                    application.setModelType(incidentsData);
                    Intent intent = new Intent(context, PreviewIncidentActivity.class);
                    startActivity(intent);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link movement method is what makes the clickable span respond to taps.
            binding.pTvInjury.setMovementMethod(LinkMovementMethod.getInstance());
            binding.pTvInjury.setText(span, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Rebuilds the selection from the card's comma-separated tag ids, keeping only ids found in
     * the cached category list. For example, "3,7" with only 3 known selects just 3. With no card
     * loaded, it only clears the selection.
     */
    public void setTags() {
        tagCategoryHashMap.clear();
        if (timeCardData != null) {
            try {
                String[] strAreas;
                if (timeCardData.getTags().contains(",")) {
                    strAreas = timeCardData.getTags().split(",");
                } else {
                    strAreas = new String[]{timeCardData.getTags()};
                }
                for (String strArea : strAreas) {
                    for (int i = 0; i < ConstantData.tagTCCategoryList.size(); i++) {
                        TagCategoryData selectTag = ConstantData.tagTCCategoryList.get(i);
                        if (selectTag.getTag_id().equalsIgnoreCase(strArea)) {
                            tagCategoryHashMap.put(selectTag.getTag_id(), selectTag);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tagCategorySelected();
        }
    }

    /**
     * Splits the card's history into three lists. Without a modified copy, every entry goes to the
     * main list. With one, entries whose has_modified is "1" go to the main list and the rest to
     * the original-history list. Separately, entries with modified_detail_id "0" and a
     * location-bearing action feed the work-location list and its map.
     */
    private void setHistoryTab() {
        ArrayList<History> arrayListHistory = new ArrayList<>();
        ArrayList<History> arrayListModifiedHistory = new ArrayList<>();
        ArrayList<History> arrayListLocationHistory = new ArrayList<>();
        if (checkIdIsEmpty(timeCardData.getModify_history())) {
            arrayListHistory.addAll(timeCardData.getHistory());
        } else {
            for (int i = 0; i < timeCardData.getHistory().size(); i++) {
                if (timeCardData.getHistory().get(i).getHas_modified().equalsIgnoreCase("1")) {
                    arrayListHistory.add(timeCardData.getHistory().get(i));
                } else {
                    arrayListModifiedHistory.add(timeCardData.getHistory().get(i));
                }
            }
        }

        for (int i = 0; i < timeCardData.getHistory().size(); i++) {
            if (timeCardData.getHistory().get(i).getModified_detail_id().equalsIgnoreCase("0")) {
                if (timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("break")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("start")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project_cost_code")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("service_ticket")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("service_cost_code")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("cost_code")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("resume")
                        || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("stop")) {
                    arrayListLocationHistory.add(timeCardData.getHistory().get(i));
                }
            }
        }

        // Editing entries is offered only on an unmodified card, and only when the module allows
        // modification and the user can write.
        boolean allowModify = checkIdIsEmpty(timeCardData.getModify_history())
                && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1")
                && menuModule.getCan_write().equalsIgnoreCase("1");
        RecyclerViewHistoryAdapter adapter = new RecyclerViewHistoryAdapter(this, allowModify, arrayListHistory);
        binding.listViewTimecardHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewTimecardHistory.setNestedScrollingEnabled(false);
        // This method runs on every refresh, so the divider is added only once; otherwise the
        // decorations would pile up.
        if (binding.listViewTimecardHistory.getItemDecorationCount() == 0) {
            binding.listViewTimecardHistory.addItemDecoration(new ItemDecorator(this, false));
        }
        binding.listViewTimecardHistory.setAdapter(adapter);

        RecyclerViewModifyHistoryAdapter recyclerViewModifyHistoryAdapter = new RecyclerViewModifyHistoryAdapter(this, arrayListModifiedHistory, menuModule);
        binding.listViewModifiedTimecardHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewModifiedTimecardHistory.setNestedScrollingEnabled(false);
        if (binding.listViewModifiedTimecardHistory.getItemDecorationCount() == 0) {
            binding.listViewModifiedTimecardHistory.addItemDecoration(new ItemDecorator(this, false));
        }
        binding.listViewModifiedTimecardHistory.setAdapter(recyclerViewModifyHistoryAdapter);

        RecyclerViewWorkLocationAdapter workLocationAdapter = new RecyclerViewWorkLocationAdapter(this, arrayListLocationHistory);
        binding.listViewTimecardLocation.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewTimecardLocation.setNestedScrollingEnabled(false);
        if (binding.listViewTimecardLocation.getItemDecorationCount() == 0) {
            binding.listViewTimecardLocation.addItemDecoration(new ItemDecorator(this, false));
        }
        binding.listViewTimecardLocation.setAdapter(workLocationAdapter);
        // Work locations show when the tracking setting is "1" and at least one entry qualifies.
        // The tag 1 or 0 records this for the map check at the end.
        if (application.getUserSetting().getTrack_gps_for_time_cards().equalsIgnoreCase("1") && !arrayListLocationHistory.isEmpty()) {
            binding.layoutWorkLocation.setVisibility(View.VISIBLE);
            binding.llMapStop.setVisibility(View.VISIBLE);
            binding.llMapStop.setTag(1);
        } else {
            binding.layoutWorkLocation.setVisibility(View.GONE);
            binding.llMapStop.setVisibility(View.GONE);
            binding.llMapStop.setTag(0);
        }
        try {
            if (!checkIdIsEmpty(menuModule.getCan_write())) {
                binding.llBtn.setVisibility(View.VISIBLE);
                if (menuModule.getAllow_modify_timecard().equalsIgnoreCase("1")) {
                    if (checkIdIsEmpty(timeCardData.getModify_history())) {
                        binding.llModify.setVisibility(View.GONE);
                        binding.modifyBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.llModify.setVisibility(View.VISIBLE);
                        binding.modifyBtn.setVisibility(View.GONE);
                    }
                } else {
                    binding.modifyBtn.setVisibility(View.GONE);
                    binding.llModify.setVisibility(View.GONE);
                }
                Modules moduleVerify = getMenuModule("time_verification");

                // Verify appears only for a stopped, unverified card, when the verification module
                // is readable and the company requires supervisor verification.
                if (timeCardData.getTimecard_status().equalsIgnoreCase("stop") && (!checkIdIsEmpty(moduleVerify.getCan_read())) && checkIdIsEmpty(timeCardData.getIs_verified())) {
                    if (application.getVerify_time_by_supervisor().equalsIgnoreCase("1")) {
                        binding.verifyBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.verifyBtn.setVisibility(View.GONE);
                    }
                } else {
                    binding.verifyBtn.setVisibility(View.GONE);
                }
            } else {
                binding.llBtn.setVisibility(View.GONE);
                if (checkIdIsEmpty(timeCardData.getModify_history())) {
                    binding.llModify.setVisibility(View.GONE);
                } else {
                    binding.llModify.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The work-location map is drawn only with GPS on and when the location section was
        // enabled above.
        if (isGPS && (binding.llMapStop.getTag()!=null&&binding.llMapStop.getTag().equals(1))) {
            showWorkLocationMap(arrayListLocationHistory);
        }
    }

    /**
     * The map object is obtained once and then reused; the markers are drawn whether it arrives
     * now or later.
     */
    private void showWorkLocationMap(ArrayList<History> arrayListLocationHistory) {
        if (mapStop == null) {
            mapStopFragment.getMapAsync(googleMap -> {
                mapStop = googleMap;
                mapStop.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapStopFragment.setListener(() -> binding.nsDetails.requestDisallowInterceptTouchEvent(true));
                showWorkLocationMarker(arrayListLocationHistory);
            });
        } else {
            showWorkLocationMarker(arrayListLocationHistory);
        }
    }

    /**
     * Clears old markers and adds one for each entry whose parsed coordinates are both non-zero,
     * titled by its action. A coordinate that cannot be parsed counts as 0, so that entry is
     * skipped. The first marker opens its info window and the camera zooms to 19 on the first
     * point. With no points, the map row is hidden.
     */
    private void showWorkLocationMarker(ArrayList<History> arrayListLocationHistory) {
        mapStop.clear();
        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        LatLng initialLocation = null;
        Marker marker = null;
        for (int i = 0; i < arrayListLocationHistory.size(); i++) {
            History data = arrayListLocationHistory.get(i);
            String title = data.getAction();
            // The auto clock-out title is checked only after the change actions, so it applies
            // only to entries that are not project, ticket or cost code changes.
            if (data.getAction().equalsIgnoreCase("project")) {
                title = "Project Change";
            } else if (data.getAction().equalsIgnoreCase("project_cost_code")) {
                title = "Project & Cost Code Change";
            } else if (data.getAction().equalsIgnoreCase("service_ticket")) {
                title = "Service Ticket Change";
            } else if (data.getAction().equalsIgnoreCase("cost_code")) {
                title = "Cost Code Change";
            } else if (data.getIs_auto_clock_out().equalsIgnoreCase("1")) {
                title = "Clocked Out (By Rule)";
            }
            double lat = 0, logi = 0;
            try {
                lat = Double.parseDouble(data.getCheckin_latitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                logi = Double.parseDouble(data.getCheckin_longitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "showWorkLocationMarker:name "+lat+" -- "+logi );
            if (lat != 0 && logi != 0) {
                LatLng latLng = new LatLng(lat, logi);
                latLngArrayList.add(latLng);
                if (initialLocation == null) {
                    initialLocation = latLng;
                }
                Marker mark = mapStop.addMarker(new MarkerOptions().position(latLng).title(title));
                if (marker == null) {
                    marker = mark;
                }
            }
        }

        if (latLngArrayList.isEmpty()) {
            binding.llMapStop.setVisibility(View.GONE);
        } else {
            binding.llMapStop.setVisibility(View.VISIBLE);
        }

        if (marker != null) {
            marker.showInfoWindow();
        }
        if (initialLocation != null && mapStop != null) {
            mapStop.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocation, 19f));
        }
    }

    /**
     * With a card loaded, this and isTimeCardRunning are exact opposites; with no card, both are
     * false.
     */
    public boolean isTimeCardStop() {
        return timeCardData != null && timeCardData.getTimecard_status().equalsIgnoreCase("stop");
    }

    public boolean isTimeCardRunning() {
        return timeCardData != null && !timeCardData.getTimecard_status().equalsIgnoreCase("stop");
    }

    /**
     * Compares the card's user id with the logged-in user's id, ignoring case. It is false while
     * no card is loaded.
     */
    public boolean isOtherUserTimeCard() {
        return timeCardData != null&&!timeCardData.getUser_id().equalsIgnoreCase(application.getUser_id());
    }

    /**
     * Asks the server to copy the card's history so that edits keep the original. On success the
     * returned card replaces the current one, but only the history section is redrawn. With
     * isFromAdd, the missed-entry screen then opens under request 5000. A reply with a non-"1"
     * success flag shows nothing.
     */
    public void copyTimeCardHistory(boolean isFromAdd) {
        try {
            startprogressdialog();
            mAPIService.copy_timecard_history("copy_timecard_history", application.getCompany_id(), application.getUser_id(), timeCardData.getTimecard_id(), sharedPreferenceHelper.getTokenId()).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    TimeCardUpdateResponce data = response.body();
                    stopprogressdialog();
                    if (response.isSuccessful() && data != null) {
                        if (data.getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                            application.cleverTapEventTracking(null, "Employee Card Modified");
                            timeCardData = response.body().getData();
                            setHistoryTab();
                            if (isFromAdd) {
                                application.getIntentMap().put("time_cards", timeCardData);
                                Intent intent = new Intent(EmployeeTimeCardActivity.this, AddMissedEntryActivity.class);
                                startActivityForResult(intent, 5000);

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    /**
     * Sends "verify_timecard_details" through the add_timecard endpoint. On success the returned
     * card is stored and the history section redrawn, which re-evaluates whether the verify button
     * is shown. The server message is shown either way.
     */
    public void verifyTimeCard() {
        startprogressdialog();
        HashMap<String, String> request = new HashMap<>();
        request.put("op", "verify_timecard_details");
        request.put("timecard_id", timeCardData.getTimecard_id());
        request.put("company_id", loginUserData.getCompany_id());
        request.put("user_id", loginUserData.getUser_id());
        request.put("device_token_id", sharedPreferenceHelper.getTokenId());

        mAPIService.add_timecard(request).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equals("1")) {
                        application.cleverTapEventTracking(menuModule, "Verified");
                        timeCardData = response.body().getData();
                        setHistoryTab();
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Hands the card to the details editor through the shared intent map. Request 600 refetches
     * the card on RESULT_OK.
     */
    public void showModifyProjectSTDialog() {
        if (timeCardData == null) {
            return;
        }
        application.getIntentMap().put("time_cards", timeCardData);
        Intent intent = new Intent(this, UpdateTimeCardDetailsActivity.class);
        startActivityForResult(intent, 600);
    }

    /**
     * Removes an automatically added break entry by its detail id, then redraws the whole card
     * from the reply.
     */
    public void deleteHistory(History data) {
        startprogressdialog();
        mAPIService.remove_auto_break_detail("remove_auto_break_detail", timeCardData.getTimecard_id(), data.getDetail_id(), application.getCompany_id(), application.getUser_id(), sharedPreferenceHelper.getTokenId()).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                TimeCardUpdateResponce data = response.body();
                if (response.isSuccessful() && data != null) {
                    if (data.getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        showToast(response.body().getMessage());
                        timeCardData = response.body().getData();
                        updateData();
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Passes the entry being edited and its neighbours through the shared intent map; null
     * neighbours are not stored. Request 700 refetches the card on RESULT_OK.
     */
    public void showModifyHistoryDialog(History preHistory, History history, History postHistory) {
        if (timeCardData == null) {
            return;
        }
        application.getIntentMap().put("time_cards", timeCardData);
        Intent intent = new Intent(this, ModifyEmpTimeCardDetailActivity.class);
        if (preHistory != null) {
            application.getIntentMap().put("preHistory", preHistory);
        }
        if (history != null) {
            application.getIntentMap().put("history", history);
        }
        if (postHistory != null) {
            application.getIntentMap().put("postHistory", postHistory);
        }
        startActivityForResult(intent, 700);
    }

    /**
     * Sends "update_timecard" with the given action plus the form's current project, ticket, cost
     * code and tags, so a change left in the form is saved by the next pause or resume too. It
     * needs a loaded card. With GPS on and both coordinates 0, it warns and returns without
     * sending.
     */
    public void updateTimeCard(TimeCardDataHandler timeCardDataHandler) {
        if (timeCardData == null) {
            return;
        }
        startprogressdialog();
        if (isGPS) {
            if ((application.getCurrentLatitude() == 0) && (application.getCurrentLogitude() == 0)) {
                stopprogressdialog();
                AlartMsg(getString(R.string.txt_gps_desc));
                updateLocation(true);
                return;
            }
        }
        String companyTemplateId = application.getCompany_id();
        String projectId = "", serviceTicketId = "", costCodeId = "";
        if (binding.tvProject.getTag() instanceof ProjectData) {
            ProjectData model = (ProjectData) binding.tvProject.getTag();
            projectId = model.getId();
        }
        if (binding.tvServiceTicket.getTag() instanceof ServiceTicketsData) {
            ServiceTicketsData model = (ServiceTicketsData) binding.tvServiceTicket.getTag();
            serviceTicketId = model.getService_ticket_id();
        }
        if (binding.tvCostCode.getTag() instanceof CodeCostData) {
            CodeCostData model = (CodeCostData) binding.tvCostCode.getTag();
            costCodeId = model.getCode_id();
        }

        StringBuilder tagIds = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagIds.toString().equalsIgnoreCase("")) {
                        tagIds = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tagIds.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }

        CustomDateFormat dateFormatTime = new CustomDateFormat("HH:mm:ss");
        String outTimeString = dateFormatTime.format(new Date());

        HashMap<String, String> request = new HashMap<>();
        request.put("op", "update_timecard");
        request.put("device_token_id", sharedPreferenceHelper.getTokenId());
        request.put("company_id", companyTemplateId);
        request.put("user_id", loginUserData.getUser_id());
        request.put("service_ticket_id", serviceTicketId);
        request.put("allow_service_tickets", "1");
        request.put("project_id", projectId);
        request.put("cost_code_id", costCodeId);
        request.put("any_injuries", timeCardDataHandler.getAny_injuries());
        request.put("need_revise_time", timeCardDataHandler.getNeed_revise_time());
        request.put("verify_time_confirm_text", timeCardDataHandler.getVerify_time_confirm_text());
        request.put("tags", tagIds.toString());
        request.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        request.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));

        // Clock-out coordinates, task note and close_service_ticket are added only for the "stop"
        // action.
        if (timeCardDataHandler.getAction().equals("stop")) {
            request.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            request.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            request.put("task_note", timeCardDataHandler.getTask_note());
            request.put("close_service_ticket", timeCardDataHandler.getClose_service_ticket());
        }
        // clock_out_time is set to the current device time for every action, not only for stop.
        request.put("clock_out_time", outTimeString);
        request.put("injury_notes", timeCardDataHandler.getInjury_notes());
        request.put("notes", timeCardData.getNotes());
        request.put("timecard_id", timeCardData.getTimecard_id());
        request.put("action", timeCardDataHandler.getAction());
        request.put("type", "employee");
        request.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        try {
            mAPIService.add_timecard(request).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(menuModule, "Updated");
                            // Posted before timeCardData is replaced, so it uses the ticket of the
                            // card as it was before this update.
                            if (!BaseActivity.checkIdIsEmpty(timeCardData.getService_ticket_id())) {
                                EventBus.getDefault().post(new DefaultEvent("deleteTodos", timeCardData.getService_ticket_id()));
                            }

                            timeCardData = response.body().getData();
                            updateData();
                            // For the user's own card, the update is pushed and the timer service
                            // restarted. A stop clears the current card and saved running data and
                            // then refetches; any other status makes this card current.
                            if (!isOtherUserTimeCard()) {
                                application.pushFirebase(timeCardData);
                                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));

                                if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                                    application.setCurrentTimecard(null);
                                    application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                    getTimeCardDetail(timeCardData.getTimecard_id());
                                } else {
                                    application.setCurrentTimecard(timeCardData);
                                }

                                if (ConstantData.timeCardFragment != null) {
                                    ConstantData.timeCardFragment.refreshView();
                                }
                                if (ConstantData.dashBoardFragment2 != null) {
                                    ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardData);
                                }
                            } else if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                                if (timeCardDataHandler.getCreate_daily_log().equals("1")) {
                                    application.setModelType(null);
                                    Intent i = new Intent(context, EditDailyLogActivity.class);
                                    if (timeCardData.getProject_id().matches("\\d+")) {
                                        i.putExtra("project_name", timeCardData.getProject_name());
                                        i.putExtra("id", timeCardData.getProject_id());
                                    }
                                    context.startActivity(i);
                                }
                                getTimeCardDetail(timeCardData.getTimecard_id());
                            }

                            // Every case except another user's stopped card opens the daily log
                            // here when create_daily_log is "1". Actions built without that value
                            // fall under the same check.
                            if (!(isOtherUserTimeCard() && timeCardData.getTimecard_status().equalsIgnoreCase("stop")) && timeCardDataHandler.getCreate_daily_log().equalsIgnoreCase("1")) {
                                application.setModelType(null);
                                Intent i = new Intent(context, EditDailyLogActivity.class);
                                if (timeCardData.getProject_id().matches("\\d+")) {
                                    i.putExtra("project_name", timeCardData.getProject_name());
                                    i.putExtra("id", timeCardData.getProject_id());
                                }
                                context.startActivity(i);
                            }


                            ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                        } else {
                            // A reply whose success flag is not "1" shows its message and reloads
                            // the card, so the screen matches the server again.
                            ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                            getTimeCardDetail(timeCardData.getTimecard_id());
                        }
                    }
                    // Reset on every response, so pickers and dialogs can open again after the
                    // update.
                    isBaseOpen = false;
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves only the tag list for a loaded card, using the same comma-joined id format as the
     * other requests, and shows the server's message.
     */
    private void updateTimeCardTags() {
        StringBuilder tagIds = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagIds.toString().equalsIgnoreCase("")) {
                        tagIds = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tagIds.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }

        Map<String, String> request = new HashMap<>();
        request.put("op", "update_timecard_tags");
        request.put("timecard_id", timeCardData.getTimecard_id());
        request.put("tags", tagIds.toString());
        request.put("device_token_id", sharedPreferenceHelper.getTokenId());

        new PostRequest(this, request, true, result -> {
            try {
                JSONObject jsonObject = new JSONObject(result);
                ContractorApplication.showToast(this, jsonObject.getString("message"), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the other-user ticker so it no longer posts updates to this screen's views.
        handlerTimer.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

}
