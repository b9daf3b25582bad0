/*
 * Shows one daily log read-only, split across bottom tabs for details, people, notes, materials,
 * equipment and custom fields, and offers edit, copy, archive, delete, share and PDF actions from
 * the toolbar. The record comes from application.getModelType(); when isDetail(intent) holds it is
 * fetched again through get_daily_log_detail, and every load passes through handleWeather and
 * setData, which fill each section and add or remove its tab. Weather readings are requested per
 * project and arrival date only while the record has no stored weather JSON, then shown and
 * written back with update_daily_log_weather. Edits and copies run in EditDailyLogActivity, and
 * onActivityResult, EventBus events and the notes callback decide whether to apply returned data
 * or fetch the record again.
 */
package com.torvenor.ui.activity.daily_logs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityDailyLogsPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CommonNotesModel;
import com.torvenor.model.DailyLogWeatherData;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailyLogsUpdateResponse;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectWeatherResponce;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity;
import com.torvenor.ui.activity.inspection.InspectionPreviewActivity;
import com.torvenor.ui.activity.notes.NotePreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.safety_meetings.SafetyMeetingPreviewActivity;
import com.torvenor.ui.adapter.DailyLogSMPreviewAdepter;
import com.torvenor.ui.adapter.DailylogPreviewAccidentAdepter;
import com.torvenor.ui.adapter.DailylogProjectJobsiteInspectionsPreviewAdepter;
import com.torvenor.ui.adapter.DailylogProjectNotePreviewAdepter;
import com.torvenor.ui.adapter.DailylogTimecardAdepter;
import com.torvenor.ui.adapter.EquipmentLogsDailyLogsAdaptor;
import com.torvenor.ui.adapter.EquipmentUsedPreviewAdapter;
import com.torvenor.ui.adapter.MaterialDeliveredAdapter;
import com.torvenor.ui.adapter.MaterialUsedPreviewAdapter;
import com.torvenor.ui.adapter.SubOnSiteAdapter;
import com.torvenor.ui.adapter.WeatherDailyLogsAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.DailyLogEquQuntityEdit;
import com.torvenor.ui.popups.dialog_activity.DailyLogQuntityEdit;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ActionBottomDialogFragment.OnItemClickListener so the action sheet opened from the
 * toolbar calls back into onClick with the chosen ActionView.
 */
public class DailyLogsPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ActivityDailyLogsPreviewBinding binding;
    /**
     * The record on screen. It is replaced as a whole by the detail response, a saved edit or a
     * fresh copy. The set*Value methods take it as a parameter, but helpers such as
     * setAttendEmployee, setIncidentAccidents and the button* methods read this field, so both
     * must be the same object whenever setData runs.
     */
    DailyLogsData dailyLogsData;
    ContractorApplication contractorApplication;
    /**
     * Descriptor of the daily_logs module, fetched once in onCreate; it supplies the title, module
     * id and key, and the can_write and has_company_access values that switch parts of the screen
     * between editable and read-only.
     */
    Modules menuModule;
    LanguageHelper languageHelper;
    /**
     * Request code for EditDailyLogActivity, used by both the toolbar edit button and
     * openCopyForEdit; onActivityResult acts on it only with RESULT_OK.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDailyLogsPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        // Must be set before bind, because setToolbar and initViews read menuModule straight away.
        menuModule = contractorApplication.getModule("daily_logs");
        bind(getIntent());
        // Hides the bottom tabs while the soft keyboard is open. When it closes they come back
        // only if the tag written by setData is 1, meaning the bar was visible, and the reshow is
        // posted with a 15 ms delay on the main looper; a tag of 0 or null keeps them hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.bottomTabs.setVisibility(View.GONE);
            } else if (binding.bottomTabs.getTag() != null && (((int) binding.bottomTabs.getTag()) == 1)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    binding.bottomTabs.setVisibility(View.VISIBLE);
                }, 15);
            }
        });
    }

    /**
     * Wires the toolbar and loads the record; runs from onCreate and again from openCopyForEdit
     * once a copy has become the current record.
     */
    public void bind(Intent intent) {
        setToolbar(intent);
        initViews(intent);
    }

    private void setToolbar(Intent intent) {
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());

        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            try {
                // isBaseOpen is set before launching, so a second tap while it is still set opens
                // nothing; the action sheet and the child preview openers below use the same
                // guard.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Deep copy by a Gson round trip: the edit screen gets a separate
                    // DailyLogsData through setModelType, so changes made there leave this
                    // screen's dailyLogsData untouched until onActivityResult applies a saved
                    // result.
                    DailyLogsData dailyLogsDataCopy = new Gson().fromJson(new Gson().toJson(dailyLogsData), DailyLogsData.class);
                    application.setModelType(dailyLogsDataCopy);
                    Intent editintent = new Intent(DailyLogsPreviewActivity.this, EditDailyLogActivity.class);
                    // Forwards every extra of the intent this screen was bound with, then adds
                    // isEdit on top.
                    editintent.putExtras(intent);
                    editintent.putExtra("isEdit", true);
                    TabLayout.Tab tab = binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition());
                    // Maps the selected preview tab to the edit screen's tab index by tag: Details
                    // 0, People 1, Notes 2, MTL 3, EQUIP 4, Custom 6, any other tag 0; with no
                    // selected tab the default 1 stays. Example: with Details, Notes and EQUIP
                    // shown and EQUIP selected, the selection index is 2 but 4 is sent, because
                    // the mapping goes by tag, not position.
                    int position = 1;
                    if (tab != null) {
                        // requireNonNull throws for a tab without a tag; the catch below prints it
                        // and the edit screen does not open.
                        if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                            position = 0;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("People")) {
                            position = 1;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Notes")) {
                            position = 2;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("MTL")) {
                            position = 3;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("EQUIP")) {
                            position = 4;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            position = 6;
                        } else {
                            position = 0;
                        }
                    }

                    editintent.putExtra("Tab", position);
                    editintent.putExtra("IsFromPreview", true);
                    startActivityForResult(editintent, REQ_CODE_EDIT_ACTION);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The menu is rebuilt on every open, so its labels follow the current is_deleted value and
        // permissions.
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });

        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());


    }

    /**
     * Each of the six tab handlers shows its own section container and hides the other five, so
     * exactly one section is visible inside nsScrollView; adding a section means touching all six
     * handlers.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlDetailsTab.setVisibility(View.VISIBLE);
        binding.llDlPeopleTab.setVisibility(View.GONE);
        binding.llDlNotesTab.setVisibility(View.GONE);
        binding.llDlMtlTab.setVisibility(View.GONE);
        binding.llDlEquipTab.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);

    }

    private void onPeopleTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlPeopleTab.setVisibility(View.VISIBLE);
        binding.llDlDetailsTab.setVisibility(View.GONE);
        binding.llDlNotesTab.setVisibility(View.GONE);
        binding.llDlMtlTab.setVisibility(View.GONE);
        binding.llDlEquipTab.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onNotesTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlNotesTab.setVisibility(View.VISIBLE);
        binding.llDlPeopleTab.setVisibility(View.GONE);
        binding.llDlDetailsTab.setVisibility(View.GONE);
        binding.llDlMtlTab.setVisibility(View.GONE);
        binding.llDlEquipTab.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onMTLTabSelect() {
        binding.llDlNotesTab.setVisibility(View.GONE);
        binding.llDlPeopleTab.setVisibility(View.GONE);
        binding.llDlDetailsTab.setVisibility(View.GONE);
        binding.llDlMtlTab.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlEquipTab.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);

    }

    private void onEquipTabSelect() {
        binding.llDlEquipTab.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlNotesTab.setVisibility(View.GONE);
        binding.llDlPeopleTab.setVisibility(View.GONE);
        binding.llDlDetailsTab.setVisibility(View.GONE);
        binding.llDlMtlTab.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlEquipTab.setVisibility(View.GONE);
        binding.llDlNotesTab.setVisibility(View.GONE);
        binding.llDlPeopleTab.setVisibility(View.GONE);
        binding.llDlDetailsTab.setVisibility(View.GONE);
        binding.llDlMtlTab.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.VISIBLE);
    }

    private void initViews(Intent intent) {
        binding.lblSM.setText(getPlural_name("safety_meetings"));
        // Anything other than a DailyLogsData in the shared model slot closes the screen at once.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
            // The API service is created here, so getDetails and the weather calls rely on
            // initViews having run.
            mAPIService = ConstantData.getAPIService(this);
            binding.incNotesSectionLayout.tvSectionHeader.setText(languageHelper.getStringFromString("Jobsite Condition Notes"));
            binding.incNotesSectionLayout2.tvSectionHeader2.setText(languageHelper.getStringFromString("Tasks Performed"));
            // Details is shown and its tab created before any set*Value call, because the later
            // tab insertion indexes count Details as position 0.
            onDetailsTabSelect();
            initTabViews();


            try {
                // When can_write is empty by checkIdIsEmpty the screen is read-only: the action
                // button row is hidden, a no-access message is shown (the short text without
                // company access, the long text with it) and attachments switch to read-only.
                // Exceptions here are printed and loading carries on.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                    } else {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    binding.attachmentViewPreview.setReadOnlyView(dailyLogsData.getAws_files());
                }

            } catch (Exception throwables) {
                throwables.printStackTrace();
            }

            // In detail mode the temperature is blanked first, so the setData pass below renders
            // the record without a temperature until the detail response replaces it; otherwise
            // the unit is added to the stored value before rendering.
            if (isDetail(intent)) {
                dailyLogsData.setWeather_temp("");
                startprogressdialog();
                getDetails();
            } else {
                handleWeather();

            }
            // Runs in both branches; in detail mode the sections are filled again from the
            // response in getDetails.
            setData(dailyLogsData);

        } else {
            finish();
        }
    }

    private void initTabViews() {
        // Details is the only tab created here; the others are inserted or removed by the
        // set*Value methods according to their content.
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Details"), true);

        binding.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Dispatch goes by the tab's tag, compared without case; a tag matching none of
                // the six names changes nothing, and a tab without a tag makes requireNonNull
                // throw.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("People")) {
                    onPeopleTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Notes")) {
                    onNotesTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("MTL")) {
                    onMTLTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("EQUIP")) {
                    onEquipTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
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
    //============ Api calls method ================

    private void getDetails() {
        // Fetches the full record for the current log id. On success 1 it replaces dailyLogsData,
        // adds the temperature unit, renders every section and requests weather; any other success
        // value shows the server message and closes the screen.
        startprogressdialog();
        try {
            mAPIService.get_daily_log_detail("get_daily_log_detail", dailyLogsData.getLog_id(),
                    menuModule.getModule_id(),
                    application.getCompany_id(),
                    application.getUser_id()).enqueue(new Callback<DailyLogsUpdateResponse>() {
                @Override
                public void onResponse(Call<DailyLogsUpdateResponse> call, Response<DailyLogsUpdateResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                dailyLogsData = response.body().getData();
                                handleWeather();
                                setData(dailyLogsData);
                                get_weatherDetails();
                                // setData has already called setCustomValue once; this runs it
                                // again when initCallForCustomFields calls back, so the Custom tab
                                // reflects the loaded field definitions.
                                ApiCallHandler.getInstance().initCallForCustomFields(DailyLogsPreviewActivity.this, true, () -> setCustomValue(dailyLogsData));
                            } else {
                                ContractorApplication.showToast(DailyLogsPreviewActivity.this, response.body().getMessage(), true);
                                finish();
                            }
                        }
                    }

                    // The progress dialog is dismissed on every onResponse path, including an
                    // unsuccessful HTTP status or a null body; onFailure dismisses it itself and
                    // shows the error.
                    new Handler(Looper.getMainLooper()).post(() -> stopprogressdialog());
                }

                @Override
                public void onFailure(Call<DailyLogsUpdateResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(DailyLogsPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Appends the °C / °F unit to the stored temperature
    private void handleWeather() {
        // A blank or all-space temperature is left as it is and nothing is appended.
        if (!dailyLogsData.getWeather_temp().trim().isEmpty()) {
            String mWeatherTemp = removeAllChar(dailyLogsData.getWeather_temp());
            String mWeatherTempF = removeAllChar(dailyLogsData.getWeather_temp_f());
            String mWeatherTempC = removeAllChar(dailyLogsData.getWeather_temp_c());

            // The raw temperature, cleaned with removeAllChar, is compared with the Celsius and
            // Fahrenheit fields cleaned the same way, and an exact match picks that unit, Celsius
            // first. If all three clean to the same text, the Celsius branch wins.
            if (mWeatherTemp.equals(mWeatherTempC))
                dailyLogsData.setWeather_temp(mWeatherTemp + " °C");
            else if (mWeatherTemp.equals(mWeatherTempF))
                dailyLogsData.setWeather_temp(mWeatherTemp + " °F");
            else if (!removeAllChar(dailyLogsData.getWeather_temp()).contains("F") && !removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("C")) {
                if (dailyLogsData.getWeather_temp_c().contains(dailyLogsData.getWeather_temp().trim())) {
                    if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("C"))
                        dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " °C");
                } else if (dailyLogsData.getWeather_temp_f().contains(dailyLogsData.getWeather_temp().trim())) {
                    if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("F"))
                        dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " °F");
                } else {
                    if (SettingsManagerKt.userSettings(DailyLogsPreviewActivity.this).getTemperature_scale().equalsIgnoreCase("1")) {
                        if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("F"))
                            dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " °F");
                    } else {
                        if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("C"))
                            dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " °C");
                    }
                }
            }
        }
    }

    private void setData(DailyLogsData dailyLogsData) {
        // Order matters: People, Notes, MTL, EQUIP and Custom each compute their tab's insertion
        // index from which earlier tabs already exist, so running them out of this order would
        // place tabs out of sequence.
        setDetailsValue(dailyLogsData);
        setPeopleValue(dailyLogsData);
        setNotesValue(dailyLogsData);
        setMTLValue(dailyLogsData);
        setEquipValue(dailyLogsData);
        setCustomValue(dailyLogsData);
        binding.incCreateByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setVisibility(View.GONE);
        // Posted to the main looper, so it runs after the current pass. The bar is only ever shown
        // here, when there is more than one tab; with only Details its visibility is left alone.
        // The tag then records the current visibility as 1 or 0 for the keyboard listener in
        // onCreate.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (binding.bottomTabs.getTabCount() > 1) {
                binding.bottomTabs.setVisibility(View.VISIBLE);
            }
            binding.bottomTabs.setTag(binding.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
        });
    }

    private void setDetailsValue(DailyLogsData dailyLogsData) {
        if (!checkIsEmpty(dailyLogsData.getProject_name())) {
            binding.tvProject.setText(dailyLogsData.getProject_name());
            show(binding.llProject);
        } else {
            hide(binding.llProject);
        }

        // The project link appears only with read access to projects and a project id made
        // entirely of digits: "42" qualifies, "" or "P42" does not. The click re-checks the id and
        // opens ProjectPreviewActivity with a ProjectData carrying only that id.
        if (hasAccessReadWithEnable("projects") && dailyLogsData.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(v -> {
                if (!checkIdIsEmpty(dailyLogsData.getProject_id())) {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(dailyLogsData.getProject_id());
                    application.setModelType(projectData);
                    Intent intentmenu = new Intent(context, ProjectPreviewActivity.class);
                    intentmenu.putExtra("id", dailyLogsData.getProject_id());
                    intentmenu.putExtra("type", "project");
                    startActivity(intentmenu);
                }
            });
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }

        binding.tvJobSiteCondition.setText(dailyLogsData.getJobsite_condition_name());

        // Builds the time range from arrival and departure times. Example: arrival "08:00 AM" and
        // departure "05:00 PM" give "08:00 AM to 05:00 PM"; only a departure gives " - to 05:00
        // PM"; only an arrival gives "08:00 AM"; neither gives an empty string.
        if (checkIsEmpty(dailyLogsData.getArrival_time()) && checkIsEmpty(dailyLogsData.getDeparture_time())) {
            binding.tvArrivalTime.setText("");
        } else if (checkIsEmpty(dailyLogsData.getArrival_time())) {
            binding.tvArrivalTime.setText(" - to " + getTimeWithoutAmPm(dailyLogsData.getDeparture_time()));
        } else if (checkIsEmpty(dailyLogsData.getDeparture_time())) {
            binding.tvArrivalTime.setText(getTimeWithoutAmPm(dailyLogsData.getArrival_time()));
        } else {
            binding.tvArrivalTime.setText(getTimeWithoutAmPm(dailyLogsData.getArrival_time()) + " to " + getTimeWithoutAmPm(dailyLogsData.getDeparture_time()));
        }
        // A non-empty range is appended to the arrival date and tvArrivalTime is cleared, so both
        // show as one line, such as the arrival date followed by "08:00 AM to 05:00 PM".
        if (!checkIsEmpty(binding.tvArrivalTime)) {
            binding.tvArrivalDate.setText(dailyLogsData.getArrival_date() + " " + getText(binding.tvArrivalTime));
            binding.tvArrivalTime.setText("");
        } else {
            binding.tvArrivalDate.setText(dailyLogsData.getArrival_date());
        }

        if (checkIsEmpty(dailyLogsData.getJobsite_notes())) {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNotesSectionLayout.tvSectionNotes.setText(dailyLogsData.getJobsite_notes());
        }
        if (checkIsEmpty(dailyLogsData.getJobsite_notes())) {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNotesSectionLayout.tvSectionNotes.setText(dailyLogsData.getJobsite_notes());
        }

        if (checkIsEmpty(dailyLogsData.getTask_performed())) {
            binding.incNotesSectionLayout2.llNotesSection2.setVisibility(View.GONE);
        } else {
            binding.incNotesSectionLayout2.llNotesSection2.setVisibility(View.VISIBLE);
            binding.incNotesSectionLayout2.tvSectionNotes2.setText(dailyLogsData.getTask_performed());
        }
        binding.tvDepartureDate.setText(dailyLogsData.getDeparture_date());
        binding.tvJobStatus.setText(dailyLogsData.getJob_status_name());
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(dailyLogsData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(dailyLogsData.getLog_id());
        // With write access the editable attachment list is set, an empty list standing in for
        // null or empty aws_files; without it the files go to the read-only view, as initViews
        // also does in its no-access branch.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (dailyLogsData.getAws_files() != null && !dailyLogsData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(dailyLogsData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(dailyLogsData.getAws_files());
        }


        // Associated files show only when the record's modules block has a non-empty
        // reference_files list; that view is disabled and in preview mode, and its checkbox is
        // ticked when check_associated_file is 1.
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getReference_files() != null && !dailyLogsData.getModules().getReference_files().isEmpty()) {
            binding.llAssociatedAttachments.setVisibility(View.VISIBLE);
            binding.cbAssociatedAttachment.setChecked(dailyLogsData.getCheck_associated_file().equalsIgnoreCase("1"));
            binding.associatedAttachmentView.setMenuModule(menuModule);
            binding.associatedAttachmentView.setEnabled(false);
            binding.associatedAttachmentView.setIsPreviewMode(true);
            binding.associatedAttachmentView.setAttachments(getAttachmentList(dailyLogsData.getModules().getReference_files()));
        } else {
            binding.llAssociatedAttachments.setVisibility(View.GONE);
        }

        try {


            // With both temperature and condition the line reads the condition with the
            // temperature in brackets, e.g. "Cloudy (72 °F)"; with one of them, just that one;
            // with neither, the line is hidden. The temperature goes through Html.fromHtml, so
            // markup in it is rendered.
            binding.tvWeatherCondition.setVisibility(View.VISIBLE);
            if (checkIsEmpty(dailyLogsData.getWeather_temp()) && checkIsEmpty(dailyLogsData.getWeather_condition_name())) {
                binding.tvWeatherCondition.setVisibility(View.GONE);
            } else if (checkIsEmpty(dailyLogsData.getWeather_temp())) {
                binding.tvWeatherCondition.setText(dailyLogsData.getWeather_condition_name());
            } else if (checkIsEmpty(dailyLogsData.getWeather_condition_name())) {
                binding.tvWeatherCondition.setText(Html.fromHtml(dailyLogsData.getWeather_temp()));
            } else {
                binding.tvWeatherCondition.setText(dailyLogsData.getWeather_condition_name() + " (" + Html.fromHtml(dailyLogsData.getWeather_temp()) + ")");
            }


            // Two note views exist, one for each weather layout in whetherData, and both get the
            // same visibility and text.
            if (checkIsEmpty(dailyLogsData.getWeather_notes())) {
                binding.tvWeatherNote2.setVisibility(View.GONE);
                binding.tvWeatherNote.setVisibility(View.GONE);
            } else {
                binding.tvWeatherNote2.setVisibility(View.VISIBLE);
                binding.tvWeatherNote.setVisibility(View.VISIBLE);
            }

            if (!dailyLogsData.getWeather_notes().isEmpty()) {
                binding.tvWeatherNote2.setText("Weather Note - " + dailyLogsData.getWeather_notes());
                binding.tvWeatherNote.setText("Weather Note - " + dailyLogsData.getWeather_notes());

            } else {
                binding.tvWeatherNote2.setText("");
                binding.tvWeatherNote.setText("");
            }
            // Stored weather_json is parsed as an array of DailyLogWeatherData and handed to
            // whetherData. Without it, the first weather container shows only if the condition
            // line or the note is visible, and the second stays hidden. A parse failure lands in
            // the catch and leaves the containers as they were.
            Gson gson = new GsonBuilder().create();
            if (dailyLogsData.getWeather_json() != null && !dailyLogsData.getWeather_json().equalsIgnoreCase("")) {
                DailyLogWeatherData[] mWeatherReport = gson.fromJson(dailyLogsData.getWeather_json(), DailyLogWeatherData[].class);
                whetherData(Arrays.asList(mWeatherReport));
            } else {
                if (binding.tvWeatherCondition.getVisibility() == View.GONE && binding.tvWeatherNote2.getVisibility() == View.GONE) {
                    binding.llWeatherView.setVisibility(View.GONE);
                    binding.llWeatherView2.setVisibility(View.GONE);
                } else {
                    binding.llWeatherView.setVisibility(View.VISIBLE);
                    binding.llWeatherView2.setVisibility(View.GONE);
                }
            }

        } catch (Exception throwables) {
            throwables.printStackTrace();
        }


        //Enum Anyweatherdelay, anyschduledelay and anyaccident
        binding.llWeatherDelayYesNo.setVisibility(View.VISIBLE);
        // Each yes/no field maps "" to a hidden row with empty text, "0" to No and "1" to Yes with
        // its notes; any other value leaves the row visible with whatever text it had. The
        // schedule and accident fields below follow the same rule.
        if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("")) {
            binding.llWeatherDelayYesNo.setVisibility(View.GONE);
            buttonWeather(0);
        } else if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("0")) {
            buttonWeather(1);
        } else if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("1")) {
            buttonWeather(2);
        }

        binding.llScheduleDelayYesNo.setVisibility(View.VISIBLE);
        if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("")) {
            binding.llScheduleDelayYesNo.setVisibility(View.GONE);
            buttonScheduleNote(0);
        } else if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("0")) {
            buttonScheduleNote(1);
        } else if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("1")) {
            buttonScheduleNote(2);
        }

        binding.llAnyAccidentYesNo.setVisibility(View.VISIBLE);
        if (dailyLogsData.getAny_accident().equalsIgnoreCase("")) {
            buttonAccident(0);
            binding.llAnyAccidentYesNo.setVisibility(View.GONE);
        } else if (dailyLogsData.getAny_accident().equalsIgnoreCase("0")) {
            buttonAccident(1);
        } else if (dailyLogsData.getAny_accident().equalsIgnoreCase("1")) {
            buttonAccident(2);
        }

        setIncidentAccidents();

        checkTextViewEmpty(binding.tvJobSiteCondition);
        checkTextViewEmpty(binding.tvArrivalDate);
        checkTextViewEmpty(binding.tvArrivalTime);
        checkTextViewEmpty(binding.tvDepartureDate);
        checkTextViewEmpty(binding.tvJobStatus);

    }

    private void setIncidentAccidents() {
        // The jobsite inspection checkbox in the incident section mirrors jobsite_inspection. The
        // incident list shows only for a non-empty incidents list with read access to incidents,
        // and its height is set through setListViewHeightBasedOnChildren.
        binding.incidentSectionLayout.checkBoxJobsiteInspections.setChecked(dailyLogsData.getJobsite_inspection().equalsIgnoreCase("1"));
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getIncidents() != null && !dailyLogsData.getModules().getIncidents().isEmpty() && hasAccessReadWithEnable("incidents")) {
            binding.incidentSectionLayout.layouthederAccident.setVisibility(View.VISIBLE);
            binding.incidentSectionLayout.llIncidentSection.setVisibility(View.VISIBLE);

            DailylogPreviewAccidentAdepter dailylogPreviewAccidentAdepter = new DailylogPreviewAccidentAdepter(this, dailyLogsData.getModules().getIncidents());
            binding.incidentSectionLayout.incidentsandAccidentsList.setAdapter(dailylogPreviewAccidentAdepter);
            setListViewHeightBasedOnChildren(binding.incidentSectionLayout.incidentsandAccidentsList);
        } else {
            binding.incidentSectionLayout.layouthederAccident.setVisibility(View.GONE);
            binding.incidentSectionLayout.llIncidentSection.setVisibility(View.GONE);

        }
    }

    public void whetherData(List<DailyLogWeatherData> weather_details) {
        // An empty list also clears weather_json on the record, so a later get_weatherDetails no
        // longer skips its request because of stored JSON.
        if (weather_details.isEmpty() && dailyLogsData != null) {
            dailyLogsData.setWeather_json("");
        }


        try {

            // Layout by count: no entries hide the list and keep the first container only if the
            // condition or note line is visible; 1 to 3 entries go in a horizontal list in the
            // first container; 4 or more switch to the second container, which gets its own
            // condition and note lines and a horizontal rvWeather2. Example: 5 entries show
            // llWeatherView2 and hide llWeatherView.
            if (weather_details.size() == 0) {
                binding.rvWeather.setVisibility(View.GONE);
                if (binding.rvWeather.getVisibility() == View.GONE && binding.tvWeatherCondition.getVisibility() == View.GONE && binding.tvWeatherNote2.getVisibility() == View.GONE) {
                    binding.llWeatherView.setVisibility(View.GONE);
                    binding.llWeatherView2.setVisibility(View.GONE);
                } else {
                    binding.llWeatherView.setVisibility(View.VISIBLE);
                    binding.llWeatherView2.setVisibility(View.GONE);
                }

            } else if (weather_details.size() <= 3) {
                binding.rvWeather.setVisibility(View.VISIBLE);
                binding.llWeatherView.setVisibility(View.VISIBLE);
                binding.llWeatherView2.setVisibility(View.GONE);

                final WeatherDailyLogsAdapter adapter = new WeatherDailyLogsAdapter(this, weather_details);
                binding.rvWeather.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                binding.rvWeather.setAdapter(adapter);
                binding.rvWeather.setNestedScrollingEnabled(false);
            } else {
                binding.tvWeatherCondition2.setText(getText(binding.tvWeatherCondition));
                binding.tvWeatherNote2.setText(getText(binding.tvWeatherNote2));
                binding.tvWeatherCondition2.setVisibility(binding.tvWeatherCondition.getVisibility());
                binding.tvWeatherNote2.setVisibility(binding.tvWeatherNote2.getVisibility());
                binding.llWeatherView2.setVisibility(View.VISIBLE);
                binding.llWeatherView.setVisibility(View.GONE);

                final WeatherDailyLogsAdapter adapter = new WeatherDailyLogsAdapter(this, weather_details);
                binding.rvWeather2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                binding.rvWeather2.setAdapter(adapter);
                binding.rvWeather2.setNestedScrollingEnabled(false);
            }
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }


    }




    public void get_weatherDetails() {
        // project_id stays empty when there is no record or reading it throws, and then no request
        // is made.
        String project_id = "";
        try {
            if (dailyLogsData != null) {
                project_id = dailyLogsData.getProject_id();
            }
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
        if (!project_id.isEmpty()) {
            // The braceless if governs the whole enqueue statement, so the request goes out only
            // while the record holds no stored weather_json. The date sent is the text of
            // tvArrivalDate passed through convvertDateToyyyy_mm_dd with the app date format.
            if( dailyLogsData.getWeather_json().isEmpty())
            mAPIService.get_project_weather_detail("get_project_weather_detail",
                    project_id,
                    application.getCompany_id(),
                    application.getUser_id(),
                    ConstantData.convvertDateToyyyy_mm_dd(application.getDateFormat(), binding.tvArrivalDate.getText().toString()),
                    "1").enqueue(new Callback<ProjectWeatherResponce>() {
                @Override
                public void onResponse(Call<ProjectWeatherResponce> call, Response<ProjectWeatherResponce> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Success 1 with a non-empty temperature stores it, adds the unit and
                            // shows the returned readings; updateWeather runs for any success 1,
                            // even without data. Success 2 clears the weather display through an
                            // empty list, and failures or other values are ignored.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                if (response.body().getData() != null && (!response.body().getData().getTemp().isEmpty())) {
                                    dailyLogsData.setWeather_temp(response.body().getData().getTemp());
                                    handleWeather();
                                    List<DailyLogWeatherData> weatherdata = new ArrayList<>();
                                    try {
                                        weatherdata = response.body().getData().getWeather_details();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        whetherData(weatherdata);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                updateWeather(response.body());
                            } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                                whetherData(new ArrayList<>());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectWeatherResponce> call, Throwable t) {
                }
            });
        }
    }
    //============ Api calls method ================

    public void get_weatherDetails_copy() {
        // Same request and handling as get_weatherDetails, used after copyDailyLog; here both
        // checks sit in one condition, and openCopyForEdit runs exactly once on each path: after a
        // response, after a failure, or straight away when no request is made.
        String project_id = "";
        try {
            if (dailyLogsData != null) {
                project_id = dailyLogsData.getProject_id();
            }
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
        if (!project_id.isEmpty() && dailyLogsData.getWeather_json().isEmpty()) {
            mAPIService.get_project_weather_detail("get_project_weather_detail",
                    project_id,
                    application.getCompany_id(),
                    application.getUser_id(),
                    ConstantData.convvertDateToyyyy_mm_dd(application.getDateFormat(), binding.tvArrivalDate.getText().toString()),
                    "1").enqueue(new Callback<ProjectWeatherResponce>() {
                @Override
                public void onResponse(Call<ProjectWeatherResponce> call, Response<ProjectWeatherResponce> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                if (response.body().getData() != null && (!response.body().getData().getTemp().isEmpty())) {
                                    dailyLogsData.setWeather_temp(response.body().getData().getTemp());
                                    handleWeather();
                                    List<DailyLogWeatherData> weatherdata = new ArrayList<>();
                                    try {
                                        weatherdata = response.body().getData().getWeather_details();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        whetherData(weatherdata);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                updateWeather(response.body());
                            } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                                whetherData(new ArrayList<>());
                            }
                        }
                    }
                    openCopyForEdit();

                }

                @Override
                public void onFailure(Call<ProjectWeatherResponce> call, Throwable t) {
                    openCopyForEdit();
                }
            });
        } else {
            openCopyForEdit();
        }
    }

    private void openCopyForEdit() {
        // isDetail is set to false on this screen's intent before bind reruns setToolbar and
        // initViews for the copied record, which copyDailyLog has already put in the model slot.
        getIntent().putExtra("isDetail", false);
        bind(getIntent());
        // Passes dailyLogsData itself, where the toolbar edit button passes a Gson copy.
        application.setModelType(dailyLogsData);
        Intent intent = new Intent(DailyLogsPreviewActivity.this, EditDailyLogActivity.class);
        intent.putExtras(getIntent());
        // isCopy marks this launch, and the edit screen opens on tab 0; its result returns through
        // REQ_CODE_EDIT_ACTION like a normal edit.
        intent.putExtra("isEdit", true);
        intent.putExtra("isCopy", true);
        intent.putExtra("Tab", 0);
        intent.putExtra("IsFromPreview", true);
        startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
        try {
            // The preview then selects Details by name; if no tab is found, requireNonNull throws
            // and the catch prints it.
            Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, "Details"))).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWeather(ProjectWeatherResponce body) {
        // weatherjson is the readings list as JSON when that list is non-null and its size is not
        // 3, and "" otherwise: 5 readings are sent as a JSON array, exactly 3 send "". temp is ""
        // when the temperature is null or data is null, the latter through the caught exception.
        // The update call's response is ignored either way.
        String weatherjson = "";
        if (body.getData() != null) {
            if (body.getData().getWeather_details() != null && body.getData().getWeather_details().size() != 3) {
                try {
                    weatherjson = new Gson().toJson(body.getData().getWeather_details());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String temp = "";
        try {
            if (body.getData().getTemp() != null) {
                temp = body.getData().getTemp();
            }
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
        try {
            mAPIService.update_daily_log_weather("update_daily_log_weather",
                    dailyLogsData.getLog_id(),
                    application.getCompany_id(),
                    application.getUser_id(),
                    weatherjson,
                    temp).enqueue(new Callback<ProjectWeatherResponce>() {
                @Override
                public void onResponse(Call<ProjectWeatherResponce> call, Response<ProjectWeatherResponce> response) {

                }

                @Override
                public void onFailure(Call<ProjectWeatherResponce> call, Throwable t) {

                }
            });
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
    }
    //============ set Api call data to UI ================

    public void buttonWeather(int button) {
        //Button 1: No, 2 :- Yes
        if (button == 1) {
            // Any other value, including the 0 that setDetailsValue passes for an empty field,
            // clears the text. For Yes, weather_delay_notes follows after " - " when present, e.g.
            // "Yes - Rain until noon".
            binding.tvWeatherDelayYesNo.setText("No");
        } else if (button == 2) {
            if (checkIsEmpty(dailyLogsData.getWeather_delay_notes())) {
                binding.tvWeatherDelayYesNo.setText("Yes");
            } else {
                binding.tvWeatherDelayYesNo.setText("Yes - " + dailyLogsData.getWeather_delay_notes());
            }
        } else binding.tvWeatherDelayYesNo.setText("");
    }

    public void buttonScheduleNote(int button) {
        // Same mapping as buttonWeather for schedule delays: 1 gives No, 2 gives Yes with
        // schedule_delay_notes appended when present, anything else clears.
        if (button == 1) {
            binding.tvScheduleDelayYesNo.setText("No");
        } else if (button == 2) {
            if (checkIsEmpty(dailyLogsData.getSchedule_delay_notes())) {
                binding.tvScheduleDelayYesNo.setText("Yes");
            } else {
                binding.tvScheduleDelayYesNo.setText("Yes - " + dailyLogsData.getSchedule_delay_notes());
            }
        } else binding.tvScheduleDelayYesNo.setText("");
    }

    public void buttonAccident(int button) {
        // Same mapping for accidents, appending accident_notes to Yes when present.
        if (button == 1) {
            binding.tvAccidentYesNo.setText("No");
        } else if (button == 2) {
            if (checkIsEmpty(dailyLogsData.getAccident_notes())) {
                binding.tvAccidentYesNo.setText("Yes");
            } else {
                binding.tvAccidentYesNo.setText("Yes - " + dailyLogsData.getAccident_notes());
            }
        } else binding.tvAccidentYesNo.setText("");
    }

    public void setAttendEmployee() {
        String userName = "";
        try {
            // Names come out in emp_details order, not emp_on_site order, joined by a comma and
            // newline, and an id listed twice in emp_on_site yields its name twice. Example:
            // emp_on_site "7,3" with emp_details ordered 3 then 7 gives the name for 3, then
            // ",\n", then the name for 7. Ids are compared without case and without trimming; an
            // exception keeps the names built so far.
            if (dailyLogsData.getEmp_details() != null && !checkIsEmpty(dailyLogsData.getEmp_on_site())) {
                String[] employee;
                if (dailyLogsData.getEmp_on_site().contains(",")) {
                    employee = dailyLogsData.getEmp_on_site().split(",");
                } else {
                    employee = new String[]{dailyLogsData.getEmp_on_site()};
                }
                for (int i = 0; i < dailyLogsData.getEmp_details().size(); i++) {
                    for (String array_employee_id : employee) {
                        if (array_employee_id.equalsIgnoreCase(dailyLogsData.getEmp_details().get(i).getUser_id())) {
                            if (userName.equalsIgnoreCase("")) {
                                userName = dailyLogsData.getEmp_details().get(i).getDisplay_name();
                            } else {
                                userName = userName + ",\n" + dailyLogsData.getEmp_details().get(i).getDisplay_name();
                            }
                        }
                    }
                }
            }
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
        binding.tvEmpOnSite.setText(userName);
        checkTextViewEmpty(binding.tvEmpOnSite);
    }

    /**
     * employee_on_site of 1 ticks the PDF checkbox; any other value disables the checkbox instead.
     */
    private void setPeopleValue(DailyLogsData dailyLogsData) {
        //======= Employees on Site ===========
        if (dailyLogsData.getEmployee_on_site().equalsIgnoreCase("1"))
            binding.cbDispEmpOnsitePdf.setChecked(true);
        else binding.cbDispEmpOnsitePdf.setEnabled(false);

        setAttendEmployee();

        //==== Any visitor onsite ====
        binding.llVisitorOnsiteYesNo.setVisibility(View.VISIBLE);
        if (dailyLogsData.getAny_visitor_onsite().equalsIgnoreCase("")) {
            binding.llVisitorOnsiteYesNo.setVisibility(View.GONE);
            buttonVisitor(0);
        } else if (dailyLogsData.getAny_visitor_onsite().equalsIgnoreCase("0")) {
            buttonVisitor(1);
        } else if (dailyLogsData.getAny_visitor_onsite().equalsIgnoreCase("1")) {
            buttonVisitor(2);
        }

        checkTextViewEmpty(binding.tvEmpOnSite);
        //==== Work Notes By Employees ===
        binding.tvWorkNotes.setText("");
        if (checkIsEmpty(dailyLogsData.getEmp_work_notes())) {
            binding.llWorkNote.setVisibility(View.GONE);
        } else {
            binding.llWorkNote.setVisibility(View.VISIBLE);
            binding.tvWorkNotes.setText(dailyLogsData.getEmp_work_notes());
        }

        //=== Employees ClockedIn Start ====
        setEmployeesClockedIn();

        //=== Job on Site Employees Start===
        setJobOnSideEmployee();

        // The employee block hides only when no names were found and the visitor row is hidden;
        // its state then feeds the People tab test below.
        if (checkIsEmpty(binding.tvEmpOnSite) && binding.llVisitorOnsiteYesNo.getVisibility() == View.GONE) {
            binding.llEmpOnSite.setVisibility(View.GONE);
        } else {
            binding.llEmpOnSite.setVisibility(View.VISIBLE);
        }

        // People is removed when work notes, employees, both time card lists and subcontractors
        // are all empty or hidden; otherwise, if missing, it is inserted at index 1, right after
        // Details.
        if (checkIsEmpty(binding.tvWorkNotes) && binding.llEmpOnSite.getVisibility() == View.GONE && binding.llEmpTimeCard.getVisibility() == View.GONE && binding.llConTimeCard.getVisibility() == View.GONE && binding.llSubsOnJobsite.getVisibility() == View.GONE) {
            removeTab(binding.bottomTabs, "People");
        } else {
            if (!isTabAvailable(binding.bottomTabs, "People")) {
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("People"), 1);
            }
        }
    }

    private void setJobOnSideEmployee() {
        // Without user data there are no type definitions to match, so the whole subcontractor
        // section, checkbox included, is left untouched.
        if (application.getUserData() == null) return;
        binding.cbSubOnSite.setChecked(dailyLogsData.getSub_on_jobsite().equalsIgnoreCase("1"));
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        String employee_job_site_type = "";
        ArrayList<DailylogDeliveredItem> subAssignSubcontractorWorksArrayList = new ArrayList<>();
        // Finds the type id registered under key daily_log_subs_on_jobsite, taking the first
        // match, and keeps the delivered items of that type. If no key matches, the id stays ""
        // and only items with an empty item_type are kept. The material and equipment delivery
        // sections filter the same delivered_items list with their own keys.
        for (int i = 0; i < typesArrayList.size(); i++) {
            if (typesArrayList.get(i).getKey().equalsIgnoreCase("daily_log_subs_on_jobsite")) {
                employee_job_site_type = typesArrayList.get(i).getType_id();
                break;
            }
        }
        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equalsIgnoreCase(employee_job_site_type)) {
                subAssignSubcontractorWorksArrayList.add(dailyLogsData.getDelivered_items().get(i));
            }
        }


        if (!subAssignSubcontractorWorksArrayList.isEmpty()) {
            binding.llSubsOnJobsite.setVisibility(View.VISIBLE);
            SubOnSiteAdapter adapter = new SubOnSiteAdapter(this, subAssignSubcontractorWorksArrayList);
            binding.rvSubOnSite.setLayoutManager(new LinearLayoutManager(this));
            binding.rvSubOnSite.setNestedScrollingEnabled(false);
            binding.rvSubOnSite.setAdapter(adapter);

        } else {
            binding.llSubsOnJobsite.setVisibility(View.GONE);
        }
    }

    private void setEmployeesClockedIn() {
        // Time cards with user_type 4 go to the corTimeCardList section and all others to
        // timeCardList; each section shows only when its list is non-empty and the user can read
        // time_cards. Example: cards typed 4, 1, 4 put two entries in corTimeCardList and one in
        // timeCardList.
        binding.cbEmployeesClockedIn.setChecked(dailyLogsData.getEmployee_clock_in().equalsIgnoreCase("1"));
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getTimecards() != null && !dailyLogsData.getModules().getTimecards().isEmpty()) {
            ArrayList<TimeCardData> timeCardDataArrayList = new ArrayList<>();
            ArrayList<TimeCardData> timeCardContractor = new ArrayList<>();
            for (int j = 0; j < dailyLogsData.getModules().getTimecards().size(); j++) {
                if (dailyLogsData.getModules().getTimecards().get(j).getUser_type().equalsIgnoreCase("4")) {
                    timeCardContractor.add(dailyLogsData.getModules().getTimecards().get(j));
                } else {
                    timeCardDataArrayList.add(dailyLogsData.getModules().getTimecards().get(j));
                }
            }

            if (!timeCardDataArrayList.isEmpty() && hasAccessReadWithEnable("time_cards")) {
                binding.llEmpTimeCard.setVisibility(View.VISIBLE);
                DailylogTimecardAdepter dailylogTimecardAdepter = new DailylogTimecardAdepter(this, timeCardDataArrayList);
                binding.timeCardList.setAdapter(dailylogTimecardAdepter);
                setListViewHeightBasedOnChildren(binding.timeCardList);
            } else {
                binding.llEmpTimeCard.setVisibility(View.GONE);
            }

            if (!timeCardContractor.isEmpty() && hasAccessReadWithEnable("time_cards")) {
                binding.llConTimeCard.setVisibility(View.VISIBLE);
                DailylogTimecardAdepter dailylogTimecardAdepter = new DailylogTimecardAdepter(this, timeCardContractor);
                binding.corTimeCardList.setAdapter(dailylogTimecardAdepter);
                setListViewHeightBasedOnChildren(binding.corTimeCardList);
            } else {
                binding.llConTimeCard.setVisibility(View.GONE);
            }
        } else {
            binding.llEmpTimeCard.setVisibility(View.GONE);
            binding.llConTimeCard.setVisibility(View.GONE);

        }
    }

    public void buttonVisitor(int button) {
        // 1 gives No, 2 gives Yes with visitors_notes appended after " - " when present, anything
        // else clears, as with the 0 that setPeopleValue passes for an empty field.
        if (button == 1) {
            binding.tvAnyVisitorsYesNo.setText("No");
        } else if (button == 2) {
            if (checkIsEmpty(dailyLogsData.getVisitors_notes())) {
                binding.tvAnyVisitorsYesNo.setText("Yes");
            } else {
                binding.tvAnyVisitorsYesNo.setText("Yes - " + dailyLogsData.getVisitors_notes());
            }
        } else binding.tvAnyVisitorsYesNo.setText("");
    }

    private void setNotesValue(DailyLogsData dailyLogsData) {

        //=================== Common Note Start ============
        setCommonNotes();

        //=================== Project Note ============
        setProjectNotes();


        //============== jobsite inspections Start =========
        setJobsiteInspection();


        //====================Safety Meetings =============
        setSafetyMeeting();


        // The Notes tab is added when there are common notes, when any of the project note,
        // inspection or safety meeting sections is visible, and whenever can_write is not empty,
        // so writers get it even with nothing to show. It goes at index 2 when People exists and 1
        // otherwise. This method never removes the tab, so once present it stays.
        if (!binding.incCommonNoteLayout.editCommonNotes.getCommonNotesModels().isEmpty() || binding.llProjectNotes.getVisibility() != View.GONE || binding.llJobsiteInspection.getVisibility() != View.GONE || binding.llSafetyMeetings.getVisibility() != View.GONE || !checkIdIsEmpty(menuModule.getCan_write())) {
            if (!isTabAvailable(binding.bottomTabs, "Notes")) {
                int index = isTabAvailable(binding.bottomTabs, "People") ? 2 : 1;
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Notes"), index);
            }
        }
    }

    private void setCommonNotes() {
        // Writers get the notes view in its editable preview mode, bound to this log id, project
        // and module; everyone else gets a read-only list. onActivityResult and getCommonNotes
        // call this again after notes_data changes.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incCommonNoteLayout.editCommonNotes.setNotesPreviewMode(dailyLogsData.getNotes_data());
            binding.incCommonNoteLayout.editCommonNotes.setRecordId(dailyLogsData.getLog_id());
            binding.incCommonNoteLayout.editCommonNotes.setProjectId(dailyLogsData.getProject_id());
            binding.incCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
            binding.incCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);

        } else {
            binding.incCommonNoteLayout.editCommonNotes.setNotes(dailyLogsData.getNotes_data(), false);
            binding.incCommonNoteLayout.editCommonNotes.setPreviewMode(true);
        }
    }

    private void setProjectNotes() {
        // project_note of 1 ticks the box and any other value disables it; the list shows for any
        // non-empty project_notes, with no extra permission check.
        if (dailyLogsData.getProject_note().equalsIgnoreCase("1"))
            binding.cbProjectNotes.setChecked(true);
        else binding.cbProjectNotes.setEnabled(false);
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getProject_notes() != null && !dailyLogsData.getModules().getProject_notes().isEmpty()) {
            binding.llProjectNotes.setVisibility(View.VISIBLE);
            DailylogProjectNotePreviewAdepter dailylogProjectTypeAdepter = new DailylogProjectNotePreviewAdepter(this, dailyLogsData.getModules().getProject_notes());
            binding.projectnoteList.setAdapter(dailylogProjectTypeAdepter);
            setListViewHeightBasedOnChildren(binding.projectnoteList);
        } else {
            binding.llProjectNotes.setVisibility(View.GONE);
        }
    }

    private void setJobsiteInspection() {
        // Same checkbox rule for jobsite_inspection; the inspection list also needs read access to
        // inspections.
        if (dailyLogsData.getJobsite_inspection().equalsIgnoreCase("1"))
            binding.cbJobsiteInspenction.setChecked(true);
        else binding.cbJobsiteInspenction.setEnabled(false);

        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getInspections() != null && !dailyLogsData.getModules().getInspections().isEmpty() && hasAccessReadWithEnable("inspections")) {
            binding.llJobsiteInspection.setVisibility(View.VISIBLE);
            DailylogProjectJobsiteInspectionsPreviewAdepter dailylogProjectJobsiteInspectionsAdepter = new DailylogProjectJobsiteInspectionsPreviewAdepter(this, dailyLogsData.getModules().getInspections());
            binding.JobsiteInspectionsList.setAdapter(dailylogProjectJobsiteInspectionsAdepter);
            setListViewHeightBasedOnChildren(binding.JobsiteInspectionsList);
        } else {
            binding.llJobsiteInspection.setVisibility(View.GONE);
        }

    }

    private void setSafetyMeeting() {
        // Shown only for a non-empty safety_meetings list with read access to safety_meetings.
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getSafety_meetings() != null && !dailyLogsData.getModules().getSafety_meetings().isEmpty() && hasAccessReadWithEnable("safety_meetings")) {
            binding.llSafetyMeetings.setVisibility(View.VISIBLE);
            DailyLogSMPreviewAdepter dailyLogSMPreviewAdepter = new DailyLogSMPreviewAdepter(this, dailyLogsData.getModules().getSafety_meetings());
            binding.safetyMeetingList.setAdapter(dailyLogSMPreviewAdepter);
            setListViewHeightBasedOnChildren(binding.safetyMeetingList);
        } else {
            binding.llSafetyMeetings.setVisibility(View.GONE);
        }
    }


    public void EditNote(NotesData notesData1) {
        // The note, incident, inspection and safety meeting openers share one pattern: the
        // isBaseOpen guard, the item put in the shared model slot, then its preview started with
        // request code 127. EditNote also stamps the current company id on the note, and
        // EditIncidents passes the item as the data extra too.
        if (!isBaseOpen) {
            isBaseOpen = true;
            notesData1.setCompany_id(application.getCompany_id());
            Intent intent = new Intent(this, NotePreviewActivity.class);
            application.setModelType(notesData1);
            startActivityForResult(intent, 127);
        }
    }

    public void EditIncidents(IncidentsData item) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(item);
            Intent intent = new Intent(this, PreviewIncidentActivity.class);
            intent.putExtra("data", item);
            startActivityForResult(intent, 127);
        }
    }

    public void EditInspection(InspectionData item) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(item);
            Intent intent = new Intent(this, InspectionPreviewActivity.class);
            startActivityForResult(intent, 127);
        }
    }

    public void openSafetyMeeting(SaftyMeetingData saftyMeetingData) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(saftyMeetingData);
            Intent intent = new Intent(this, SafetyMeetingPreviewActivity.class);
            startActivityForResult(intent, 127);
        }
    }

    private void setMTLValue(DailyLogsData dailyLogsData) {

        //=============== Material Note ============
        if (checkIsEmpty(dailyLogsData.getM_material_notes())) {
            binding.llMaterialNotes.setVisibility(View.GONE);
        } else {
            binding.llMaterialNotes.setVisibility(View.VISIBLE);
            binding.tvMaterialNotes.setText(dailyLogsData.getM_material_notes());
        }
        //================== Material Delivered ================
        setMaterialDeliveredEmployee();

        //============== Used Materials ============
        setMaterialUsedItems();

        // MTL is removed when material notes, delivered and used sections are all empty; otherwise
        // it is inserted after whichever of People and Notes exist: index 3 with both, 2 with one,
        // 1 with neither. Example: Details and Notes present give index 2.
        if (checkIsEmpty(dailyLogsData.getM_material_notes()) && binding.llMaterialItemDelivered.getVisibility() == View.GONE && binding.llMaterialItemUsed.getVisibility() == View.GONE) {
            removeTab(binding.bottomTabs, "MTL");
        } else {
            if (!isTabAvailable(binding.bottomTabs, "MTL")) {
                int index = (isTabAvailable(binding.bottomTabs, "People") && isTabAvailable(binding.bottomTabs, "Notes")) ? 3 : ((isTabAvailable(binding.bottomTabs, "People") || isTabAvailable(binding.bottomTabs, "Notes")) ? 2 : 1);
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("MTL"), index);
            }
        }
    }

    private void setMaterialDeliveredEmployee() {
        // Filters delivered items by the type id registered under key daily_log_material_delivery,
        // in the same way as the subcontractor section.
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        String material_delivery_type = "";
        ArrayList<DailylogDeliveredItem> materialDeliveredItem = new ArrayList<>();
        for (int i = 0; i < typesArrayList.size(); i++) {
            if (typesArrayList.get(i).getKey().equalsIgnoreCase("daily_log_material_delivery")) {
                material_delivery_type = typesArrayList.get(i).getType_id();
                break;
            }
        }

        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equalsIgnoreCase(material_delivery_type)) {
                materialDeliveredItem.add(dailyLogsData.getDelivered_items().get(i));
            }
        }

        if (!materialDeliveredItem.isEmpty()) {
            binding.llMaterialItemDelivered.setVisibility(View.VISIBLE);
            MaterialDeliveredAdapter adapter = new MaterialDeliveredAdapter(this, materialDeliveredItem);
            binding.rvMaterialItemDelivered.setLayoutManager(new LinearLayoutManager(this));
            binding.rvMaterialItemDelivered.setNestedScrollingEnabled(false);
            binding.rvMaterialItemDelivered.setAdapter(adapter);

        } else {
            binding.llMaterialItemDelivered.setVisibility(View.GONE);
        }
    }

    private void setMaterialUsedItems() {
        if (dailyLogsData.getMaterials() != null && !dailyLogsData.getMaterials().isEmpty()) {
            binding.llMaterialItemUsed.setVisibility(View.VISIBLE);
            // Tapping a used material opens DailyLogQuntityEdit with the item, its position and
            // isEdit false; it is started without a result, so nothing on this screen changes on
            // return.
            MaterialUsedPreviewAdapter materialUsedPreviewAdapter = new MaterialUsedPreviewAdapter(this, dailyLogsData.getMaterials(), (view, position) -> {
                Intent intent = new Intent(DailyLogsPreviewActivity.this, DailyLogQuntityEdit.class);
                intent.putExtra("position", position);
                intent.putExtra("data", (Serializable) dailyLogsData.getMaterials().get(position));
                intent.putExtra("isEdit", false);
                startActivity(intent);
            });
            binding.rvMaterialItemUsed.setLayoutManager(new LinearLayoutManager(this));
            binding.rvMaterialItemUsed.setNestedScrollingEnabled(false);
            binding.rvMaterialItemUsed.setAdapter(materialUsedPreviewAdapter);
        } else {
            binding.llMaterialItemUsed.setVisibility(View.GONE);
        }
    }

    private void setEquipValue(DailyLogsData dailyLogsData) {
        if (checkIsEmpty(dailyLogsData.getEquipment_notes())) {
            binding.llEquipNotes.setVisibility(View.GONE);
        } else {
            binding.llEquipNotes.setVisibility(View.VISIBLE);
            binding.tvEquipNotes.setText(dailyLogsData.getEquipment_notes());
        }

        setEquipDeliveredEmployee();

        setEquipmentLogs();

        //============== Used equipment ============
        setEquipUsedItem();


        // EQUIP is removed when equipment notes, delivered, logs and used sections are all empty.
        // Its index starts at 4 with People or 3 without, then drops by one for each of Notes and
        // MTL that is missing. Example: Details, Notes and MTL without People give 3, so EQUIP
        // lands after MTL.
        if (checkIsEmpty(dailyLogsData.getEquipment_notes()) && binding.llEquipItemDelivered.getVisibility() == View.GONE && binding.llEquipmentLogs.getVisibility() == View.GONE && binding.llEquipItemUsed.getVisibility() == View.GONE) {
            removeTab(binding.bottomTabs, "EQUIP");
        } else {
            if (!isTabAvailable(binding.bottomTabs, "EQUIP")) {
                int index = (!isTabAvailable(binding.bottomTabs, "People")) ? 3 : 4;
                index = (!isTabAvailable(binding.bottomTabs, "Notes")) ? (index - 1) : index;
                index = (!isTabAvailable(binding.bottomTabs, "MTL")) ? (index - 1) : index;
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("EQUIP"), index);
            }
        }
    }

    private void setEquipmentLogs() {
        // The label takes the plural name of the equipment_logs module, and the list is filled
        // through doReresh with equipment_used.
        binding.tvLabel.setText(getPlural_name("equipment_logs"));
        if (!dailyLogsData.getEquipment_used().isEmpty()) {
            binding.llEquipmentLogs.setVisibility(View.VISIBLE);

            EquipmentLogsDailyLogsAdaptor adapter = new EquipmentLogsDailyLogsAdaptor(this);
            binding.rvEquipmentLogs.setLayoutManager(new LinearLayoutManager(this));
            binding.rvEquipmentLogs.setAdapter(adapter);
            adapter.doReresh(dailyLogsData.getEquipment_used());
        } else {
            binding.llEquipmentLogs.setVisibility(View.GONE);

        }
    }

    public void openEquipmentLog(EquipmentData equipmentData) {
        // Does nothing without read access to equipment_logs. With access_to_all_data 1 any log
        // opens; otherwise only a log whose prepared_by equals the current user id opens, and any
        // other produces a no-access toast.
        if (hasAccessReadWithEnable("equipment_logs")) {
            if (getMenuModule("equipment_logs").getAccess_to_all_data().equals("1")) {
                application.setModelType(equipmentData);
                Intent intent = new Intent(this, EquipmentLogsPreviewActivity.class);
                startActivity(intent);
            } else {
                if (equipmentData.getPrepared_by().equals(application.getUser_id())) {
                    application.setModelType(equipmentData);
                    Intent intent = new Intent(this, EquipmentLogsPreviewActivity.class);
                    startActivity(intent);
                } else {
                    showToast("You don’t have access to view this " + getModule_Name("equipment_logs"));
                }
            }
        }
    }

    private void setEquipDeliveredEmployee() {
        // Same filtering with key daily_log_equipment_delivery; delivered equipment reuses
        // MaterialDeliveredAdapter.
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        String equipment_delivery_type = "";
        ArrayList<DailylogDeliveredItem> equipmentdeliveryItem = new ArrayList<>();
        for (int i = 0; i < typesArrayList.size(); i++) {
            if (typesArrayList.get(i).getKey().equalsIgnoreCase("daily_log_equipment_delivery")) {
                equipment_delivery_type = typesArrayList.get(i).getType_id();
                break;
            }
        }

        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equalsIgnoreCase(equipment_delivery_type)) {
                equipmentdeliveryItem.add(dailyLogsData.getDelivered_items().get(i));
            }
        }

        if (!equipmentdeliveryItem.isEmpty()) {
            binding.llEquipItemDelivered.setVisibility(View.VISIBLE);
            MaterialDeliveredAdapter adapter = new MaterialDeliveredAdapter(this, equipmentdeliveryItem);
            binding.rvEquipItemDelivered.setLayoutManager(new LinearLayoutManager(this));
            binding.rvEquipItemDelivered.setNestedScrollingEnabled(false);
            binding.rvEquipItemDelivered.setAdapter(adapter);

        } else {
            binding.llEquipItemDelivered.setVisibility(View.GONE);
        }
    }

    private void setEquipUsedItem() {
        if (dailyLogsData.getEquipments() != null && !dailyLogsData.getEquipments().isEmpty()) {
            binding.llEquipItemUsed.setVisibility(View.VISIBLE);
            // Tapping a used equipment row opens DailyLogEquQuntityEdit with isEdit false, started
            // without a result like the materials list.
            EquipmentUsedPreviewAdapter equipmentUsedPreviewAdapter = new EquipmentUsedPreviewAdapter(this, dailyLogsData.getEquipments(), (view, position) -> {
                Intent intent = new Intent(DailyLogsPreviewActivity.this, DailyLogEquQuntityEdit.class);
                intent.putExtra("data", (Serializable) dailyLogsData.getEquipments().get(position));
                intent.putExtra("position", position);
                intent.putExtra("isEdit", false);
                startActivity(intent);
            });
            binding.rvEquipItemUsed.setLayoutManager(new LinearLayoutManager(this));
            binding.rvEquipItemUsed.setNestedScrollingEnabled(false);
            binding.rvEquipItemUsed.setAdapter(equipmentUsedPreviewAdapter);

        } else {
            binding.llEquipItemUsed.setVisibility(View.GONE);
        }
    }

    private void setCustomValue(DailyLogsData dailyLogsData) {
        // Returns at once when custom fields may not be read, leaving the Custom tab as it was.
        if (!application.isReadCustomFields()) return;
        boolean isCustomFieldAvailable = false;
        // Checks each field definition whose name is a key in form_array. A select field counts as
        // filled when its trimmed value is non-empty by checkIdIsEmpty, any other type when the
        // trimmed value is neither empty nor "[]", and one filled field is enough. An exception
        // while reading a value skips that field.
        if (dailyLogsData.getForm_array() != null) {
            for (int i = 0; i < dailyLogsData.getCustom_field_form_json_decode().size(); i++) {

                if (dailyLogsData.getForm_array().has(dailyLogsData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String checkCustomSearch = dailyLogsData.getForm_array().get(dailyLogsData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (dailyLogsData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                            if (!checkIdIsEmpty(checkCustomSearch)) {
                                isCustomFieldAvailable = true;
                            }
                        } else {
                            if (!checkCustomSearch.isEmpty() && !checkCustomSearch.equalsIgnoreCase("[]")) {
                                isCustomFieldAvailable = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        if (isCustomFieldAvailable) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(dailyLogsData.getCustom_field_form_json_decode(), dailyLogsData.getForm_array(), false);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);

            if (!isTabAvailable(binding.bottomTabs, "Custom")) {
                // Custom's index starts at 5 with EQUIP or 4 without and loses one for each of
                // People, Notes and MTL that is missing. Example: only Details and EQUIP present
                // give 5 - 1 - 1 - 1 = 2. With no filled field the tab is removed.
                int index = (!isTabAvailable(binding.bottomTabs, "EQUIP")) ? 4 : 5;
                index = (!isTabAvailable(binding.bottomTabs, "People")) ? (index - 1) : index;
                index = (!isTabAvailable(binding.bottomTabs, "Notes")) ? (index - 1) : index;
                index = (!isTabAvailable(binding.bottomTabs, "MTL")) ? (index - 1) : index;
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Custom"), index);
            }
        } else {
            removeTab(binding.bottomTabs, "Custom");
        }
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> defaultList = ActionView.getActionList(ActionView.ModuleClass.daily_logs);
        for (int i = 0; i < defaultList.size(); i++) {
            ActionView menuOption = defaultList.get(i);
            // Delete shows only when the logged-in user's allow_delete_module_items is 1; Copy is
            // renamed after the module and shown with write access; the archive entry reads
            // Archive This Item while is_deleted is 0 and Change Status to Active otherwise. Other
            // entries pass through unchanged.
            if (menuOption.getId() == ActionView.ActionId.delete.getId()) {
                menuOption.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (menuOption.getId() == ActionView.ActionId.make_a_copy.getId()) {
                menuOption.setActionName("Copy " + menuModule.getModule_name());
                menuOption.setVisible(!checkIdIsEmpty(menuModule.getCan_write()));
            }
            if (menuOption.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (dailyLogsData.getIs_deleted().equalsIgnoreCase("0")) {
                    menuOption.setActionName("Archive This Item");
                } else {
                    menuOption.setActionName("Change Status to Active");

                }
            }
            actionViews.add(menuOption);
        }
        return actionViews;
    }

    //============ Option menu click ===========
    @Override
    public void onClick(ActionView item) {
        // share_file asks getpdfUrl for the DailyLog PDF with the email subject; view_email_pdf
        // opens the template picker with the log and module ids, plus the project id and
        // isProjectVisible true when the record has a project.
        if (item.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "DailyLog", dailyLogsData.getLog_id(), "", dailyLogsData.getEmail_subject());
        } else if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "daily_log");
            intent.putExtra("id", dailyLogsData.getLog_id());
            intent.putExtra("title", "Daily Log Report");
            intent.putExtra("subject", dailyLogsData.getEmail_subject());

            intent.putExtra("company_estimate_id", dailyLogsData.getLog_id());
            intent.putExtra("module_id", menuModule.getModule_id());
            if (!checkIdIsEmpty(dailyLogsData.getProject_id())) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", dailyLogsData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }


            startActivity(intent);

        } else if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving asks for confirmation and sends status 1; restoring sends status 0 without
            // a dialog.
            if (dailyLogsData.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (item.getId() == ActionView.ActionId.delete.getId()) {
            // DeleteRecordActivity answers in onActivityResult under request code 210, where
            // result code 10 runs the delete follow-up.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "daily_logs");

                intent.putExtra("key", dailyLogsData.getLog_id());

            } catch (Exception throwables) {
                throwables.printStackTrace();
            }


            startActivityForResult(intent, 210);
        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            // Builds a share link from the module key, its web page and this log id.
            CommonApisCalls.generateShareLink(DailyLogsPreviewActivity.this, menuModule.getModule_key(), menuModule.getWeb_page(), dailyLogsData.getLog_id());
        }
        // Copying asks for confirmation, then copyDailyLog does the rest.
        if (item.getId() == ActionView.ActionId.make_a_copy.getId()) {

            DialogHandler.showDialog(DailyLogsPreviewActivity.this, "Make a Copy", "Are you sure you want to generate a copy of this " + application.getModule("daily_logs").getModule_name() + " ?", "Yes", "No", true, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    copyDailyLog();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });
        }

    }

    public void copyDailyLog() {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("op", "copy_daily_log");
        mapData.put("daily_log_id", dailyLogsData.getLog_id());

        // The reply text is parsed into DailyLogsUpdateResponse and its message is shown whenever
        // parsing yields an object. Only success 1 with data goes on: list screens are told to
        // refresh, every tab is removed by taking index 0 as many times as there were tabs, and
        // the copy becomes the current record here and in the model slot before the weather step
        // and the edit screen.
        new PostRequest(this, mapData, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String result) {
                final DailyLogsUpdateResponse copyDailyLog = new Gson().fromJson(result, DailyLogsUpdateResponse.class);
                if (copyDailyLog != null) {
                    ContractorApplication.showToast(context, copyDailyLog.getMessage(), true);
                    if (copyDailyLog.getSuccess().equalsIgnoreCase("1") && copyDailyLog.getData() != null) {
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshDailyLogs", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            for (int j = binding.bottomTabs.getTabCount(); j > 0; j--) {
                                binding.bottomTabs.removeTabAt(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dailyLogsData = copyDailyLog.getData();
                        application.setModelType(dailyLogsData);
                        get_weatherDetails_copy();
                    }
                }

            }
        }).execute();
    }

    private void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(DailyLogsPreviewActivity.this, dailyLogsData.getLog_id(), menuModule.getModule_key(), status, result -> {
            // Once the server call reports back, is_deleted is flipped locally, 0 to 1 and
            // anything else to 0, so the next action menu shows the other label; list screens are
            // told to refresh.
            if (dailyLogsData.getIs_deleted().equalsIgnoreCase("0")) {
                dailyLogsData.setIs_deleted("1");
            } else {
                dailyLogsData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshDailyLogs", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //=================== Event handler ================

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Added incidents, refreshed inspections and refreshed notes all reload the whole record
        // through getDetails; other event types are ignored.
        if (event.getType().equalsIgnoreCase("incidentsADDED")) {
            getDetails();
        } else if (event.getType().equalsIgnoreCase("refreshinspections")) {
            getDetails();
        } else if (event.getType().equalsIgnoreCase("refreshNotes")) {
            getDetails();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded so a restart does not register twice; the unregister is in
        // onDestroy, so events still arrive while the screen is stopped under another activity.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
//========================= Activity Result ================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to the attachment view; on a successful upload the record's
        // aws_files is replaced, so later edits and copies carry the new list.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (dailyLogsData != null) {
                    dailyLogsData.setAws_files(aws_files);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit returns the updated record through the model slot: it is applied
                // and rendered here, weather is requested, and the tab named in the Tab extra is
                // selected. If IsSaveData is missing or false, or the slot holds something else or
                // null, the record is fetched again instead.
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof DailyLogsData) {
                        DailyLogsData dailyLogsData1 = (DailyLogsData) application.getModelType();
                        if (dailyLogsData1 != null) {
                            dailyLogsData = dailyLogsData1;
                            handleWeather();
                            setData(dailyLogsData1);
                            get_weatherDetails();
                            if (data.hasExtra("Tab")) {
                                String tabName = data.getStringExtra("Tab");
                                try {
                                    Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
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
            // On cancel only the tab named in the Tab extra is reselected; if the lookup finds no
            // tab, the exception is caught and printed.
            if (data != null && data.hasExtra("Tab")) {
                String tabName = data.getStringExtra("Tab");
                try {

                    Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Request 210 with result 10: the deletion is broadcast, the dashboard is refreshed when
        // ConstantData holds its fragment, and the screen closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deletedailylogs", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
             if (ConstantData.dashBoardFragment2!=null) {
                 ConstantData.dashBoardFragment2.refreshOnlyDashboard();
             }
            onBackPressed();
        }

        // New notes come back either as a list in the data extra, applied directly, or without
        // one, in which case they are reloaded from the server when the log id is not empty.
        if (requestCode == RequestCodes.NOTES_ADD) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("data")) {

                    ArrayList<CommonNotesModel.Data> notesDataList = (ArrayList<CommonNotesModel.Data>) data.getSerializableExtra("data");
                    if (notesDataList != null) {
                        dailyLogsData.setNotes_data(notesDataList);
                        setCommonNotes();
                    }
                } else {
                    if (!checkIdIsEmpty(dailyLogsData.getLog_id())) {
                        getCommonNotes();
                    }
                }
            }
        }
    }

    private void getCommonNotes() {
        // Replaces notes_data with the server's list and redraws only the notes view, leaving
        // every other section as it is.
        CommonApisCalls.getNote(context, dailyLogsData.getLog_id(), menuModule.getModule_key(), notesData -> {
            dailyLogsData.setNotes_data(notesData);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Returns the time unchanged, so arrival and departure times show exactly as stored.
     */
    private String getTimeWithoutAmPm(String timeWithAmPm) {
        return timeWithAmPm;
    }
}
