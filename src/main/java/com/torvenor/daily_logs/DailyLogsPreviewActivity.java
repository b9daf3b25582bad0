/*
 * Shows one daily log record as a preview split across bottom tabs: Details, People, Notes, MTL,
 * EQUIP and Custom. Details is always present; the other tabs are added only when their sections
 * have content, and Notes is also added when the user can write. The record comes in through the
 * application's shared model slot. When the intent asks for details, the record is fetched again
 * from the server; setData then fills every tab and the tab bar. A second request gets project
 * weather for the arrival date and writes it back to the log. The toolbar opens the editor or an
 * action sheet, and onActivityResult adopts what the launched screens return.
 */
package com.torvenor.daily_logs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.torvenor.adapter.WeatherDailyLogsAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DailyLogEquQuntityEdit;
import com.torvenor.dialog_activity.DailyLogQuntityEdit;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.incident_merge.PreviewIncidentActivity;
import com.torvenor.inspection.InspectionPreviewActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.DailyLogWeatherData;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailyLogsUpdateResponse;
import com.torvenor.model.DailyLogsWeatherResponse;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.ProjectWeatherResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.notes.NotePreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom sheet's item listener so that onClick receives the chosen action.
 * setToolbar creates the sheet with this activity as that listener.
 */
public class DailyLogsPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;

    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;

    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_arrival_time)
    CustomTextView tv_arrival_time;
    @BindView(R.id.ll_weatherView)
    LinearLayout ll_weatherView;
    @BindView(R.id.tv_weather_condition)
    CustomTextView tv_weather_condition;
    @BindView(R.id.rv_weather)
    RecyclerView rv_weather;
    @BindView(R.id.tv_weather_note)
    CustomTextView tv_weather_note;

    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;

    @BindView(R.id.tv_arrival_date)
    CustomTextView tv_arrival_date;
    @BindView(R.id.tv_departure_date)
    CustomTextView tv_departure_date;
    @BindView(R.id.tv_job_site_condition)
    CustomTextView tv_job_site_condition;
    @BindView(R.id.tv_job_status)
    CustomTextView tv_job_status;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;

    @BindView(R.id.tv_section_header2)
    CustomTextView tv_section_header2;
    @BindView(R.id.ll_notes_section2)
    LinearLayout ll_notes_section2;
    @BindView(R.id.tv_section_notes2)
    CustomTextView tv_section_notes2;

    @BindView(R.id.associated_attachmentView)
    AttachmentView associated_attachmentView;

    @BindView(R.id.tv_weather_delay_yes_no)
    CustomTextView tv_weather_delay_yes_no;
    @BindView(R.id.tv_schedule_delay_yes_no)
    CustomTextView tv_schedule_delay_yes_no;
    @BindView(R.id.tv_accident_yes_no)
    CustomTextView tv_accident_yes_no;
    @BindView(R.id.ll_weather_delay_yes_no)
    LinearLayout ll_weather_delay_yes_no;
    @BindView(R.id.ll_schedule_delay_yes_no)
    LinearLayout ll_schedule_delay_yes_no;
    @BindView(R.id.ll_any_accident_yes_no)
    LinearLayout ll_any_accident_yes_no;

    @BindView(R.id.layouthederAccident)
    LinearLayout layouthederAccident;
    @BindView(R.id.ll_incident_section)
    LinearLayout ll_incident_section;
    @BindView(R.id.checkBoxJobsiteInspections)
    CheckBox checkBoxJobsiteInspections;
    @BindView(R.id.incidentsandAccidentsList)
    ListView incidentsandAccidentsList;

    @BindView(R.id.tv_emp_on_site)
    CustomTextView tv_emp_on_site;
    @BindView(R.id.cb_disp_emp_onsite_pdf)
    CheckBox cb_disp_emp_onsite_pdf;
    @BindView(R.id.tv_work_notes)
    CustomTextView tv_work_notes;
    @BindView(R.id.tv_any_visitors_yes_no)
    CustomTextView tv_any_visitors_yes_no;
    @BindView(R.id.ll_visitor_onsite_yes_no)
    LinearLayout ll_visitor_onsite_yes_no;
    @BindView(R.id.ll_subs_on_jobsite)
    LinearLayout ll_subs_on_jobsite;
    @BindView(R.id.rv_sub_on_site)
    RecyclerView rv_sub_on_site;
    @BindView(R.id.ll_emp_time_card)
    LinearLayout ll_emp_time_card;
    @BindView(R.id.timeCardList)
    ListView timeCardList;
    @BindView(R.id.ll_con_time_card)
    LinearLayout ll_con_time_card;
    @BindView(R.id.corTimeCardList)
    ListView corTimeCardList;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.ll_jobsite_inspection)
    LinearLayout ll_jobsite_inspection;
    @BindView(R.id.JobsiteInspectionsList)
    ListView JobsiteInspectionsList;

    @BindView(R.id.rv_material_item_delivered)
    RecyclerView rv_material_item_delivered;
    @BindView(R.id.rv_material_item_used)
    RecyclerView rv_material_item_used;
    @BindView(R.id.ll_material_item_delivered)
    LinearLayout ll_material_item_delivered;
    @BindView(R.id.ll_material_item_used)
    LinearLayout ll_material_item_used;
    @BindView(R.id.tv_material_notes)
    CustomTextView tv_material_notes;
    @BindView(R.id.ll_material_notes)
    LinearLayout ll_material_notes;
    @BindView(R.id.ll_project_notes)
    LinearLayout ll_project_notes;
    @BindView(R.id.projectnoteList)
    ListView projectnoteList;
    @BindView(R.id.rv_equip_item_delivered)
    RecyclerView rv_equip_item_delivered;
    @BindView(R.id.rv_equip_item_used)
    RecyclerView rv_equip_item_used;
    @BindView(R.id.rv_equipment_logs)
    RecyclerView rv_equipment_logs;
    @BindView(R.id.ll_equipment_logs)
    LinearLayout ll_equipment_logs;
    @BindView(R.id.ll_equip_item_delivered)
    LinearLayout ll_equip_item_delivered;
    @BindView(R.id.ll_equip_item_used)
    LinearLayout ll_equip_item_used;
    @BindView(R.id.tv_equip_notes)
    CustomTextView tv_equip_notes;
    @BindView(R.id.ll_equip_notes)
    LinearLayout ll_equip_notes;

    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.ll_associated_attachments)
    LinearLayout ll_associated_attachments;

    /**
     * The logged-in user, read in initViews. Its company and user ids go into the detail and
     * weather requests, and its main-admin flag decides whether delete appears in the action menu.
     */
    User loginUserData;
    /**
     * Permissions and ids for the daily_logs module. An empty can_write switches attachments,
     * notes and the action buttons to read-only. module_id and module_key identify the module in
     * API calls.
     */
    Modules menuModule;
    /**
     * The record on screen. It is replaced by a successful detail fetch, by a saved model returned
     * from the editor, and by the result of a copy. Several fill methods read this field directly
     * instead of their parameter, so it must be assigned before setData runs.
     */
    DailyLogsData dailyLogsData;
    LanguageHelper languageHelper;
    @BindView(R.id.ll_dl_details_tab)
    LinearLayout ll_dl_details_tab;
    @BindView(R.id.ll_dl_people_tab)
    LinearLayout ll_dl_people_tab;
    @BindView(R.id.ll_dl_notes_tab)
    LinearLayout ll_dl_notes_tab;
    @BindView(R.id.ll_dl_mtl_tab)
    LinearLayout ll_dl_mtl_tab;
    @BindView(R.id.ll_dl_equip_tab)
    LinearLayout ll_dl_equip_tab;
    @BindView(R.id.ll_dl_custom_tab)
    LinearLayout ll_dl_custom_tab;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;

    /**
     * The same application object as the inherited application reference, cast so the login user
     * and module lookups are available.
     */
    ContractorApplication contractorApplication;

    @BindView(R.id.cb_sub_on_site)
    CheckBox cb_sub_on_site;
    @BindView(R.id.cb_employees_clocked_in)
    CheckBox cb_employees_clocked_in;
    @BindView(R.id.cb_project_notes)
    CheckBox cb_project_notes;
    @BindView(R.id.cb_jobsite_inspenction)
    CheckBox cb_jobsite_inspenction;
    @BindView(R.id.cb_associated_attachment)
    CheckBox cb_associated_attachment;

    /**
     * Request code for the edit screen. onActivityResult adopts a saved model, or refetches, only
     * for this code. It is assigned once in the constructor, to 100.
     */
    private final int REQ_CODE_EDIT_ACTION;

    public DailyLogsPreviewActivity() {
        REQ_CODE_EDIT_ACTION = 100;
    }

    /**
     * ButterKnife.bind must run before bind(getIntent()) because setup writes into the bound
     * views, and languageHelper must exist before setToolbar sets the title. The keyboard listener
     * hides the tab bar while the soft keyboard is open. After the keyboard closes, it shows the
     * bar again only if the bar's tag is 1, so a screen whose bar was hidden keeps it hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_logs_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        bind(getIntent());
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    // Shows the bar again 15 ms later on the main looper rather than at once.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    /**
     * Runs toolbar and content setup for an intent. copyDailyLog calls it a second time after
     * removing every tab, so the whole screen is rebuilt for the new record.
     */
    public void bind(Intent intent) {
        setToolbar(intent);
        initViews(intent);
    }

    /**
     * Wires the three toolbar buttons: back, edit and the action sheet. The edit and action
     * buttons both check and set isBaseOpen, so a further tap while it is true opens nothing.
     */
    private void setToolbar(Intent intent) {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromString("Daily Log"));
        iv_action_edit.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Round-tripping through Gson gives the editor a separate object. Changes made
                    // there do not touch the preview's model unless a save hands a model back
                    // through onActivityResult.
                    DailyLogsData model = new Gson().fromJson(new Gson().toJson(dailyLogsData), DailyLogsData.class);
                    application.setModelType(model);
                    Intent intent1 = new Intent(this, EditDailyLogActivity.class);
                    intent1.putExtras(intent);
                    intent1.putExtra("isEdit", true);
                    // Maps the selected tab's tag to the index passed as the "Tab" extra: Details
                    // 0, People 1, Notes 2, MTL 3, EQUIP 4, Custom 6. A tag that matches none of
                    // these leaves the index at 0.
                    int index = 0;
                    TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    if (tab != null) {
                        if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details"))
                            index = 0;
                        else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("People"))
                            index = 1;
                        else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Notes"))
                            index = 2;
                        else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("MTL"))
                            index = 3;
                        else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("EQUIP"))
                            index = 4;
                        else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom"))
                            index = 6;
                    } else {
                        // When getTabAt returns null for the selected position, the editor is
                        // asked to start on index 1.
                        index = 1;
                    }
                    intent1.putExtra("Tab", index);
                    intent1.putExtra("IsFromPreview", true);
                    // The result comes back under REQ_CODE_EDIT_ACTION. onActivityResult then
                    // either adopts the saved model or calls getDetails again.
                    startActivityForResult(intent1, REQ_CODE_EDIT_ACTION);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The menu list is rebuilt from getActionMenu on every tap, so the archive label and the
        // visibility of delete and copy reflect the record as it is now.
        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Each tab handler makes its own container visible and hides the other five. The first five
     * also make ns_scrollView visible; only the Custom handler hides it.
     */
    private void onDetailsTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_dl_details_tab.setVisibility(View.VISIBLE);
        ll_dl_people_tab.setVisibility(View.GONE);
        ll_dl_notes_tab.setVisibility(View.GONE);
        ll_dl_mtl_tab.setVisibility(View.GONE);
        ll_dl_equip_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
    }

    private void onPeopleTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_dl_people_tab.setVisibility(View.VISIBLE);
        ll_dl_details_tab.setVisibility(View.GONE);
        ll_dl_notes_tab.setVisibility(View.GONE);
        ll_dl_mtl_tab.setVisibility(View.GONE);
        ll_dl_equip_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
    }

    private void onNotesTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_dl_notes_tab.setVisibility(View.VISIBLE);
        ll_dl_people_tab.setVisibility(View.GONE);
        ll_dl_details_tab.setVisibility(View.GONE);
        ll_dl_mtl_tab.setVisibility(View.GONE);
        ll_dl_equip_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
    }

    private void onMTLTabSelect() {
        ll_dl_notes_tab.setVisibility(View.GONE);
        ll_dl_people_tab.setVisibility(View.GONE);
        ll_dl_details_tab.setVisibility(View.GONE);
        ll_dl_mtl_tab.setVisibility(View.VISIBLE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_dl_equip_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
    }

    private void onEquipTabSelect() {
        ll_dl_equip_tab.setVisibility(View.VISIBLE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_dl_notes_tab.setVisibility(View.GONE);
        ll_dl_people_tab.setVisibility(View.GONE);
        ll_dl_details_tab.setVisibility(View.GONE);
        ll_dl_mtl_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
    }

    /**
     * Hides ns_scrollView as well, so the custom container is the only one shown while this tab is
     * selected.
     */
    private void onCustomTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ll_dl_equip_tab.setVisibility(View.GONE);
        ll_dl_notes_tab.setVisibility(View.GONE);
        ll_dl_people_tab.setVisibility(View.GONE);
        ll_dl_details_tab.setVisibility(View.GONE);
        ll_dl_mtl_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the record from the application's model slot and finishes the activity at once if it
     * holds anything other than a DailyLogsData. It then sets up the user, module and API service,
     * builds the first tab, applies read-only mode and fills the screen.
     */
    private void initViews(Intent intent) {
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        } else {
            finish();
            return;
        }
        // These lookups come before any fill method, because setDetailsValue and the others read
        // menuModule and loginUserData.
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        menuModule = contractorApplication.getModule("daily_logs");
        mAPIService = ConstantData.getAPIService();

        tv_section_header.setText(languageHelper.getStringFromString("Jobsite Condition"));
        tv_section_header2.setText(languageHelper.getStringFromString("Tasks Performed"));


        // The Details tab must exist before the fill methods run. They compute where to insert
        // their own tabs by checking which tabs are already present.
        onDetailsTabSelect();
        initTabViews();

        try {
            // An empty can_write means read-only access. The action row is hidden, the no-access
            // message is shown, and attachments are shown read-only. Which message is used depends
            // on whether has_company_access is empty. A failure here is caught and printed, so the
            // rest of the setup still runs.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access()))
                    tv_no_access_msg.setText(application.getShort_message());
                else
                    tv_no_access_msg.setText(application.getLong_message());

                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
                attachmentViewPreview.setReadOnlyView(dailyLogsData.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For a detail request, weather_temp is cleared and the full record is fetched. The
        // setData call below therefore shows no temperature until the response replaces the model.
        // Otherwise the temperature unit is resolved from the record already in hand.
        if (isDetail(intent)) {
            dailyLogsData.setWeather_temp("");
            startprogressdialog();
            getDetails();
        } else {
            handleWeather();
        }

        // Runs in both branches. In the detail branch setData runs again when the response
        // arrives.
        setData(dailyLogsData);
    }

    /**
     * Adds the Details tab and routes tab selection to the matching show/hide handler, comparing
     * each tab's tag case-insensitively. Objects.requireNonNull throws for a tab without a tag, so
     * every tab added to bottom_tabs needs one.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    /**
     * Fetches the full record by log id, module id, company id and user id. On success "1" it
     * replaces the model, resolves the temperature unit, refills the screen, starts the weather
     * request, and fills the custom fields once their definitions have loaded. Any other success
     * value shows the server message and closes the screen.
     */
    private void getDetails() {
        startprogressdialog();
        try {
            mAPIService.get_daily_log_detail("get_daily_log_detail", dailyLogsData.getLog_id(),
                    menuModule.getModule_id(), loginUserData.getCompany_id(),
                    loginUserData.getUser_id()).enqueue(new Callback<DailyLogsUpdateResponse>() {
                @Override
                public void onResponse(Call<DailyLogsUpdateResponse> call, Response<DailyLogsUpdateResponse> response) {
                    // When the response is unsuccessful or has no body, the screen keeps the
                    // record it already shows; only the progress dialog is stopped below.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            dailyLogsData = response.body().getData();
                            handleWeather();
                            setData(dailyLogsData);
                            get_weatherDetails();
                            // setData above already called setCustomValue once. This second call
                            // runs after initCallForCustomFields completes, so fields whose
                            // definitions arrive later are counted too.
                            ApiCallHandler.getInstance().initCallForCustomFields(DailyLogsPreviewActivity.this, true, () -> setCustomValue(dailyLogsData));
                        } else {
                            ContractorApplication.showToast(DailyLogsPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                    // The dialog is stopped on the main looper in every onResponse path, including
                    // after finish() in the failure-message branch.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        stopprogressdialog();
                    });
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

    /**
     * Appends a degree unit to weather_temp when it has none. Nothing changes if the value is
     * blank or if its stripped form already contains F or C. Otherwise the unit comes from
     * whichever stored reading contains the trimmed value. For example, with weather_temp "72",
     * weather_temp_c "22" and weather_temp_f "72", the Celsius check fails ("22" does not contain
     * "72"), the Fahrenheit check passes, and the value becomes removeAllChar("72") followed by a
     * space and the HTML entity &deg;F.
     */
    private void handleWeather() {
        if (!(dailyLogsData.getWeather_temp().trim().isEmpty() || removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("F") || removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("C"))) {
            if (dailyLogsData.getWeather_temp_c().contains(dailyLogsData.getWeather_temp().trim())) {
                if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("C"))
                    dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " " + Html.fromHtml("&deg;C"));
            } else if (dailyLogsData.getWeather_temp_f().contains(dailyLogsData.getWeather_temp().trim())) {
                if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("F"))
                    dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " " + Html.fromHtml("&deg;F"));
            } else {
                // When neither stored reading contains the value, the user's temperature_scale
                // setting decides: "1" gives Fahrenheit, and anything else gives Celsius.
                if (application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1")) {
                    if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("F"))
                        dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " " + Html.fromHtml("&deg;F"));
                } else {
                    if (!removeAllNumberSpeChar(dailyLogsData.getWeather_temp()).contains("C"))
                        dailyLogsData.setWeather_temp(removeAllChar(dailyLogsData.getWeather_temp()) + " " + Html.fromHtml("&deg;C"));
                }
            }
        }

    }

    /**
     * Fills all six tabs in a fixed order. Each later tab computes its insert position from the
     * tabs added before it, so this order keeps the bar as Details, People, Notes, MTL, EQUIP,
     * Custom.
     */
    private void setData(DailyLogsData dailyLogsData) {
        setDetailsValue(dailyLogsData);
        setPeopleValue(dailyLogsData);
        setNotesValue(dailyLogsData);
        setMTLValue(dailyLogsData);
        setEquipValue(dailyLogsData);
        setCustomValue(dailyLogsData);

        // The created-by line is shown on both the Details tab and the Custom tab, because the
        // Custom tab sits outside the scroll view.
        tv_created_by.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        // Posted so it runs after the tab changes made in this pass. The bar is shown only with
        // more than one tab, and its tag records 1 for visible or 0 otherwise, which the keyboard
        // listener reads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bottom_tabs.getTabCount() > 1) {
                bottom_tabs.setVisibility(View.VISIBLE);
            }
            bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
        });
    }

    /**
     * Fills the Details tab: project, dates and times, jobsite condition and notes, job status,
     * attachments, weather, the three yes/no delay rows and incidents.
     */
    private void setDetailsValue(DailyLogsData dailyLogsData) {
        tv_project.setText(dailyLogsData.getProject_name());

        tv_job_site_condition.setText(dailyLogsData.getJobsite_condition_name());

        // Builds the time range. With both times empty, the text is empty. With only a departure
        // of 5:00 PM, it is " - to 5:00 PM". With only an arrival of 8:00 AM, it is "8:00 AM".
        // With both, it is "8:00 AM to 5:00 PM".
        if (checkIsEmpty(dailyLogsData.getArrival_time()) && checkIsEmpty(dailyLogsData.getDeparture_time())) {
            tv_arrival_time.setText("");
        } else if (checkIsEmpty(dailyLogsData.getArrival_time())) {
            tv_arrival_time.setText(" " + "- to" + " " + getTimeWithoutAmPm(dailyLogsData.getDeparture_time()));
        } else if (checkIsEmpty(dailyLogsData.getDeparture_time())) {
            tv_arrival_time.setText(getTimeWithoutAmPm(dailyLogsData.getArrival_time()));
        } else {
            tv_arrival_time.setText(getTimeWithoutAmPm(dailyLogsData.getArrival_time()) + " to " + getTimeWithoutAmPm(dailyLogsData.getDeparture_time()));
        }

        // A non-empty time range is appended, after a space, to the arrival date text, and the
        // separate time view is then cleared. get_weatherDetails later reads the date from this
        // combined text.
        if (!checkIsEmpty(tv_arrival_time)) {
            tv_arrival_date.setText(dailyLogsData.getArrival_date() + " " + getText(tv_arrival_time));
            tv_arrival_time.setText("");
        } else {
            tv_arrival_date.setText(dailyLogsData.getArrival_date());
        }

        if (checkIsEmpty(dailyLogsData.getJobsite_notes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(dailyLogsData.getJobsite_notes());
        }

        if (checkIsEmpty(dailyLogsData.getJobsite_notes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(dailyLogsData.getJobsite_notes());
        }

        // Tasks performed uses the second notes section, whose header initViews sets to "Tasks
        // Performed".
        if (checkIsEmpty(dailyLogsData.getTask_performed())) {
            ll_notes_section2.setVisibility(View.GONE);
        } else {
            ll_notes_section2.setVisibility(View.VISIBLE);
            tv_section_notes2.setText(dailyLogsData.getTask_performed());
        }


        tv_departure_date.setText(dailyLogsData.getDeparture_date());

        tv_job_status.setText(dailyLogsData.getJob_status_name());

        // With write access the view is editable, and an empty list is passed when the record has
        // no files. Without write access, the files are shown read-only.
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(dailyLogsData.getProject_id());
        attachmentViewPreview.setPrimary_id(dailyLogsData.getLog_id());
        if (!BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            if (dailyLogsData.getAws_files() != null && !dailyLogsData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(dailyLogsData.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(dailyLogsData.getAws_files());
        }

        // Associated files are shown only when modules.reference_files is non-empty. The view is
        // disabled and put in preview mode, and the checkbox mirrors check_associated_file "1".
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getReference_files() != null && !(dailyLogsData.getModules().getReference_files().isEmpty())) {
            ll_associated_attachments.setVisibility(View.VISIBLE);
            cb_associated_attachment.setChecked(dailyLogsData.getCheck_associated_file().equalsIgnoreCase("1"));
            associated_attachmentView.setMenuModule(menuModule);
            associated_attachmentView.setEnabled(false);
            associated_attachmentView.setIsPreviewMode(true);
            associated_attachmentView.setAttachments(getAttachmentList(dailyLogsData.getModules().getReference_files()));
        } else
            ll_associated_attachments.setVisibility(View.GONE);


        try {
            Gson gson = new GsonBuilder().create();

            // Without weather_json, only the condition and temperature text and the note are
            // shown. The condition line is hidden when both condition and temperature are empty,
            // and shows "Condition (temp)" when both are present.
            if (dailyLogsData.getWeather_json() == null || dailyLogsData.getWeather_json().equalsIgnoreCase("")) {

                tv_weather_condition.setVisibility(View.VISIBLE);

                if (checkIsEmpty(dailyLogsData.getWeather_temp()) && checkIsEmpty(dailyLogsData.getWeather_condition_name())) {
                    tv_weather_condition.setVisibility(View.GONE);
                } else if (checkIsEmpty(dailyLogsData.getWeather_temp())) {
                    tv_weather_condition.setText(dailyLogsData.getWeather_condition_name());
                } else if (checkIsEmpty(dailyLogsData.getWeather_condition_name())) {
                    tv_weather_condition.setText(Html.fromHtml(dailyLogsData.getWeather_temp()));

                } else {
                    tv_weather_condition.setText(dailyLogsData.getWeather_condition_name() + " " + "(" + Html.fromHtml(dailyLogsData.getWeather_temp()) + ")");
                }

                if (checkIsEmpty(dailyLogsData.getWeather_notes())) {
                    tv_weather_note.setVisibility(View.GONE);
                } else {
                    tv_weather_note.setVisibility(View.VISIBLE);
                }
                // The note text is set even when its view is hidden. The whole weather block is
                // hidden only when both the condition line and the note are hidden.
                tv_weather_note.setText("Note - " + dailyLogsData.getWeather_notes());

                if (tv_weather_condition.getVisibility() == View.GONE && tv_weather_note.getVisibility() == View.GONE) {
                    ll_weatherView.setVisibility(View.GONE);
                } else {
                    ll_weatherView.setVisibility(View.VISIBLE);
                }

            } else {
                // weather_json is parsed as a JSON array of DailyLogWeatherData. A parse error is
                // caught by the surrounding try, leaving the weather views as they were.
                List<DailyLogWeatherData> staff_objects = Arrays.asList(gson.fromJson(dailyLogsData.getWeather_json(), DailyLogWeatherData[].class));
                whetherData(staff_objects);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // weather delay
        ll_weather_delay_yes_no.setVisibility(View.VISIBLE);

        // Each flag works the same way: "" hides the row and clears its text, "0" shows "No", and
        // "1" shows "Yes" plus any notes. Any other value leaves the row visible with its previous
        // text.
        if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("")) {
            ll_weather_delay_yes_no.setVisibility(View.GONE);
            buttonWeather(0);
        } else if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("0")) {
            buttonWeather(1);
        } else if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("1")) {
            buttonWeather(2);
        }

        // any_schedule_delay

        ll_schedule_delay_yes_no.setVisibility(View.VISIBLE);

        if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("")) {
            ll_schedule_delay_yes_no.setVisibility(View.GONE);
            buttonScheduleNote(0);
        } else if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("0")) {
            buttonScheduleNote(1);
        } else if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("1")) {
            buttonScheduleNote(2);
        }

        // any_accident
        ll_any_accident_yes_no.setVisibility(View.VISIBLE);
        if (dailyLogsData.getAny_accident().equalsIgnoreCase("")) {
            buttonAccident(0);
            ll_any_accident_yes_no.setVisibility(View.GONE);
        } else if (dailyLogsData.getAny_accident().equalsIgnoreCase("0")) {
            buttonAccident(1);
        } else if (dailyLogsData.getAny_accident().equalsIgnoreCase("1")) {
            buttonAccident(2);
        }

        setIncidentAccidents();

        // These checks run last, after the time range has been moved into the arrival date and the
        // time view cleared.
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_job_site_condition);
        checkTextViewEmpty(tv_arrival_date);
        checkTextViewEmpty(tv_arrival_time);
        checkTextViewEmpty(tv_departure_date);
        checkTextViewEmpty(tv_job_status);
    }

    /**
     * Shows the incidents list only when modules.incidents is non-empty. The checkbox here follows
     * jobsite_inspection, not any_accident.
     */
    private void setIncidentAccidents() {
        checkBoxJobsiteInspections.setChecked(dailyLogsData.getJobsite_inspection().equalsIgnoreCase("1"));

        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getIncidents() != null && !dailyLogsData.getModules().getIncidents().isEmpty()) {
            layouthederAccident.setVisibility(View.VISIBLE);
            ll_incident_section.setVisibility(View.VISIBLE);

            DailylogPreviewAccidentAdepter accidentAdepter = new DailylogPreviewAccidentAdepter(this, dailyLogsData.getModules().getIncidents());
            incidentsandAccidentsList.setAdapter(accidentAdepter);
            // Called after setAdapter so that the list's rows exist when its height is set; the
            // list sits inside the scrolling tab container.
            setListViewHeightBasedOnChildren(incidentsandAccidentsList);
        } else {
            layouthederAccident.setVisibility(View.GONE);
            ll_incident_section.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the weather block from a list of detail rows, and is called both from the stored
     * weather_json and from the weather response. The condition text and note follow the same
     * rules as in setDetailsValue. The row list is shown horizontally, and the whole block is
     * hidden only when the list, the condition and the note are all hidden.
     */
    public void whetherData(List<DailyLogWeatherData> staff_objects) {

        tv_weather_condition.setVisibility(View.VISIBLE);

        if (checkIsEmpty(dailyLogsData.getWeather_temp()) && checkIsEmpty(dailyLogsData.getWeather_condition_name())) {
            tv_weather_condition.setVisibility(View.GONE);
        } else if (checkIsEmpty(dailyLogsData.getWeather_temp())) {
            tv_weather_condition.setText(dailyLogsData.getWeather_condition_name());
        } else if (checkIsEmpty(dailyLogsData.getWeather_condition_name())) {
            tv_weather_condition.setText(Html.fromHtml(dailyLogsData.getWeather_temp()));

        } else {
            tv_weather_condition.setText(dailyLogsData.getWeather_condition_name() + " " + "(" + Html.fromHtml(dailyLogsData.getWeather_temp()) + ")");
        }


        if (checkIsEmpty(dailyLogsData.getWeather_notes())) {
            tv_weather_note.setVisibility(View.GONE);
        } else {
            tv_weather_note.setVisibility(View.VISIBLE);
        }

        tv_weather_note.setText("Note - " + dailyLogsData.getWeather_notes());

        // An empty list clears weather_json on the model, so a later setDetailsValue takes the
        // text-only branch.
        if (staff_objects.isEmpty()) {
            if (dailyLogsData != null)
                dailyLogsData.setWeather_json("");
        }
        try {
            if (staff_objects.size() == 0) {
                rv_weather.setVisibility(View.GONE);

            } else {
                rv_weather.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
            rv_weather.setVisibility(View.GONE);

        }


        if (rv_weather.getVisibility() == View.GONE && tv_weather_condition.getVisibility() == View.GONE && tv_weather_note.getVisibility() == View.GONE) {
            ll_weatherView.setVisibility(View.GONE);

        } else {
            ll_weatherView.setVisibility(View.VISIBLE);

        }

        // A new adapter is attached on every call, even for an empty list. Nested scrolling is
        // turned off so the row list does not scroll on its own inside the tab's scroll view.
        WeatherDailyLogsAdapter weatherDailyLogsAdapter = new WeatherDailyLogsAdapter(this, staff_objects);
        RecyclerView.LayoutManager mLayoutManagerd = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_weather.setLayoutManager(mLayoutManagerd);
        rv_weather.setAdapter(weatherDailyLogsAdapter);
        rv_weather.setNestedScrollingEnabled(false);
    }

    /**
     * Requests project weather using the record's project id and the arrival date. It does nothing
     * when there is no model or the project id is empty.
     */
    public void get_weatherDetails() {
        String place_id = "";
        try {
            if (dailyLogsData != null)
                place_id = dailyLogsData.getProject_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (place_id.isEmpty()) {
            return;
        }
        // The date comes from tv_arrival_date's displayed text, converted from the app's date
        // format to yyyy-mm-dd. It must therefore run after setData has filled that view.
        mAPIService.get_project_weather_detail("get_project_weather_detail", place_id,
                loginUserData.getCompany_id(), loginUserData.getUser_id(),
                ConstantData.convvertDateToyyyy_mm_dd(application.getDateFormat(), tv_arrival_date.getText().toString()),
                "1").enqueue(new Callback<ProjectWeatherResponce>() {
            @Override
            public void onResponse(Call<ProjectWeatherResponce> call, Response<ProjectWeatherResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // A non-empty temperature replaces weather_temp and is given a unit by
                        // handleWeather before the weather rows are refreshed. If getData or its
                        // detail list cannot be read, an empty list is used instead.
                        if (!response.body().getTemp().isEmpty()) {
                            dailyLogsData.setWeather_temp(response.body().getTemp());
                            handleWeather();

                            List<DailyLogWeatherData> staff_objects = new ArrayList<>();
                            try {
                                staff_objects = response.body().getData().getWeather_details();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                whetherData(staff_objects);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs for every "1" response, even when the temperature is empty.
                        updateWeather(response.body());
                    } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                        List<DailyLogWeatherData> staff_objects = new ArrayList<>();
                        whetherData(staff_objects);
                    }

                }
            }

            // A failed weather request leaves the screen unchanged.
            @Override
            public void onFailure(Call<ProjectWeatherResponce> call, Throwable t) {

            }
        });
    }

    /**
     * Writes the fetched weather back to the log. The detail list is serialised only when it has
     * exactly three entries; otherwise weather_json is sent as an empty string. The temperature is
     * sent as received, without the unit that handleWeather adds. The response and any failure are
     * ignored.
     */
    private void updateWeather(ProjectWeatherResponce body) {
        String weather_json = "", temp = "";

        DailyLogsWeatherResponse weatherData = body.getData();
        if (weatherData != null && body.getData().getWeather_details().size() == 3) {
            try {
                weather_json = new Gson().toJson(body.getData().getWeather_details());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            temp = body.getTemp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mAPIService.update_daily_log_weather("update_daily_log_weather", dailyLogsData.getLog_id(),
                    application.getCompany_id(), application.getUser_id(), weather_json, temp).enqueue(new Callback<ProjectWeatherResponce>() {
                @Override
                public void onResponse(Call<ProjectWeatherResponce> call, Response<ProjectWeatherResponce> response) {

                }

                @Override
                public void onFailure(Call<ProjectWeatherResponce> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * action 1 shows "No", and action 2 shows "Yes", or "Yes - notes" when weather delay notes
     * exist. Any other action clears the text.
     */
    public void buttonWeather(int action) {
        if (action == 1) {
            tv_weather_delay_yes_no.setText("No");
        } else if (action == 2) {
            if (checkIsEmpty(dailyLogsData.getWeather_delay_notes()))
                tv_weather_delay_yes_no.setText("Yes");
            else
                tv_weather_delay_yes_no.setText("Yes - " + dailyLogsData.getWeather_delay_notes());
        } else {
            tv_weather_delay_yes_no.setText("");
        }
    }

    /**
     * Same mapping as buttonWeather, using the schedule delay notes.
     */
    public void buttonScheduleNote(int action) {
        if (action == 1) {
            tv_schedule_delay_yes_no.setText("No");
        } else if (action == 2) {
            if (checkIsEmpty(dailyLogsData.getSchedule_delay_notes()))
                tv_schedule_delay_yes_no.setText("Yes");
            else
                tv_schedule_delay_yes_no.setText("Yes - " + dailyLogsData.getSchedule_delay_notes());
        } else {
            tv_schedule_delay_yes_no.setText("");
        }

    }

    /**
     * Same mapping as buttonWeather, using the accident notes.
     */
    public void buttonAccident(int action) {
        if (action == 1) {
            tv_accident_yes_no.setText("No");
        } else if (action == 2) {
            if (checkIsEmpty(dailyLogsData.getAccident_notes()))
                tv_accident_yes_no.setText("Yes");
            else
                tv_accident_yes_no.setText("Yes" + " " + "- " + dailyLogsData.getAccident_notes());
        } else {
            tv_accident_yes_no.setText("");
        }

    }


    /**
     * Lists the display names of employees whose user id appears in the comma-separated
     * emp_on_site, joined with a comma and a newline. Names follow the order of emp_details, not
     * the order of the ids: with ids "7,3" and details for user 3 then user 7, user 3's name comes
     * first. Ids are compared as split, without trimming, and an id listed twice adds that name
     * twice.
     */
    public void setAttendEmployee() {
        StringBuilder textAttendEmployee = new StringBuilder();

        try {
            if (dailyLogsData.getEmp_details() != null && !checkIsEmpty(dailyLogsData.getEmp_on_site())) {
                String[] allowed_emp_detailId;
                if (dailyLogsData.getEmp_on_site().contains(",")) {
                    allowed_emp_detailId = dailyLogsData.getEmp_on_site().split(",");
                } else {
                    allowed_emp_detailId = new String[]{dailyLogsData.getEmp_on_site()};
                }
                for (int j = 0; j < dailyLogsData.getEmp_details().size(); j++) {
                    int finalJ = j;
                    for (String s : allowed_emp_detailId) {
                        if (s.equalsIgnoreCase(dailyLogsData.getEmp_details().get(finalJ).getUser_id())) {
                            if (textAttendEmployee.toString().equalsIgnoreCase("")) {
                                textAttendEmployee = new StringBuilder(dailyLogsData.getEmp_details().get(j).getDisplay_name());
                            } else {
                                textAttendEmployee.append(",\n");
                                textAttendEmployee.append(dailyLogsData.getEmp_details().get(j).getDisplay_name());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_emp_on_site.setText(textAttendEmployee.toString());

        checkTextViewEmpty(tv_emp_on_site);
    }

    /**
     * Fills the People tab: onsite employees, visitors, work notes, time cards and subcontractors.
     * It then adds the People tab at index 1 or removes it, depending on whether anything in it is
     * visible.
     */
    private void setPeopleValue(DailyLogsData dailyLogsData) {
        // A flag other than "1" disables the checkbox rather than unchecking it, so a checkbox
        // already checked from an earlier fill stays checked.
        if (dailyLogsData.getEmployee_on_site().equalsIgnoreCase("1"))
            cb_disp_emp_onsite_pdf.setChecked(true);
        else
            cb_disp_emp_onsite_pdf.setEnabled(false);
        setAttendEmployee();


        ll_visitor_onsite_yes_no.setVisibility(View.VISIBLE);
        if (dailyLogsData.getAny_visitor_onsite().equalsIgnoreCase("")) {
            ll_visitor_onsite_yes_no.setVisibility(View.GONE);
            buttonVisitor(0);
        } else if (dailyLogsData.getAny_visitor_onsite().equalsIgnoreCase("0")) {
            buttonVisitor(1);
        } else if (dailyLogsData.getAny_visitor_onsite().equalsIgnoreCase("1")) {
            buttonVisitor(2);
        }

        checkTextViewEmpty(tv_emp_on_site);

        tv_work_notes.setText("");
        if (checkIsEmpty(dailyLogsData.getEmp_work_notes())) {
            ll_work_note.setVisibility(View.GONE);
        } else {
            ll_work_note.setVisibility(View.VISIBLE);
            tv_work_notes.setText(dailyLogsData.getEmp_work_notes());
        }

        // Both helpers set the visibility of their sections before the tab decision below reads
        // it, so they must run first.
        setEmployeesClockedIn();

        setJobOnSideEmployee();

        // The employees-on-site block is hidden only when there are no names and the visitor row
        // is hidden.
        if (checkIsEmpty(tv_emp_on_site) && ll_visitor_onsite_yes_no.getVisibility() == View.GONE)
            ll_emp_on_site.setVisibility(View.GONE);
        else
            ll_emp_on_site.setVisibility(View.VISIBLE);

        if (checkIsEmpty(tv_work_notes) && ll_emp_on_site.getVisibility() == View.GONE &&
                ll_emp_time_card.getVisibility() == View.GONE && ll_con_time_card.getVisibility() == View.GONE &&
                ll_subs_on_jobsite.getVisibility() == View.GONE)
            removeTab(bottom_tabs, "People");
        else {
            if (!isTabAvailable(bottom_tabs, "People"))
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("People"), 1);
        }
    }

    /**
     * Shows delivered items whose type matches the "daily_log_subs_on_jobsite" type from the
     * user's type list. The first type with that key wins.
     */
    private void setJobOnSideEmployee() {
        // Without user data the method returns before touching the section, so ll_subs_on_jobsite
        // keeps whatever visibility it had.
        if (application.getUserData() == null)
            return;
        cb_sub_on_site.setChecked(dailyLogsData.getSub_on_jobsite().equalsIgnoreCase("1"));
        ArrayList<Types> deliveredtype = application.getUserData().getTypes();
        String job_onside_id = "";
        ArrayList<DailylogDeliveredItem> deliveredItems = new ArrayList<>();
        for (int i = 0; i < deliveredtype.size(); i++) {
            if (deliveredtype.get(i).getKey().equalsIgnoreCase("daily_log_subs_on_jobsite")) {
                job_onside_id = deliveredtype.get(i).getType_id();
                break;
            }
        }
        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equalsIgnoreCase(job_onside_id)) {
                deliveredItems.add(dailyLogsData.getDelivered_items().get(i));
            }
        }

        if (!deliveredItems.isEmpty()) {
            ll_subs_on_jobsite.setVisibility(View.VISIBLE);

            SubOnSiteAdapter subOnSiteAdapter = new SubOnSiteAdapter(this, deliveredItems);
            RecyclerView.LayoutManager mLayoutManagerd = new LinearLayoutManager(this);
            rv_sub_on_site.setLayoutManager(mLayoutManagerd);
            rv_sub_on_site.setNestedScrollingEnabled(false);
            rv_sub_on_site.setAdapter(subOnSiteAdapter);
        } else {
            ll_subs_on_jobsite.setVisibility(View.GONE);
        }

    }

    /**
     * Splits the record's time cards by user_type. Type "4" goes to the contractors list and every
     * other type to the employees list. Each list is shown only when it is non-empty and
     * hasAccessReadWithEnable allows the matching module.
     */
    private void setEmployeesClockedIn() {
        cb_employees_clocked_in.setChecked(dailyLogsData.getEmployee_clock_in().equalsIgnoreCase("1"));
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getTimecards() != null && !dailyLogsData.getModules().getTimecards().isEmpty()) {

            ArrayList<TimeCardData> employeeTimecard = new ArrayList<>();
            ArrayList<TimeCardData> contractorsTimecard = new ArrayList<>();

            for (int i = 0; i < dailyLogsData.getModules().getTimecards().size(); i++) {
                if (dailyLogsData.getModules().getTimecards().get(i).getUser_type().equalsIgnoreCase("4")) {
                    contractorsTimecard.add(dailyLogsData.getModules().getTimecards().get(i));
                } else {
                    employeeTimecard.add(dailyLogsData.getModules().getTimecards().get(i));
                }
            }

            if (!employeeTimecard.isEmpty() && hasAccessReadWithEnable("employees")) {
                ll_emp_time_card.setVisibility(View.VISIBLE);

                DailylogTimecardAdepter timecardAdepter = new DailylogTimecardAdepter(this, employeeTimecard);
                timeCardList.setAdapter(timecardAdepter);

                setListViewHeightBasedOnChildren(timeCardList);
            } else
                ll_emp_time_card.setVisibility(View.GONE);

            if (!contractorsTimecard.isEmpty() && hasAccessReadWithEnable("contractors")) {
                ll_con_time_card.setVisibility(View.VISIBLE);

                DailylogTimecardAdepter timecardAdepter = new DailylogTimecardAdepter(this, contractorsTimecard);
                corTimeCardList.setAdapter(timecardAdepter);

                setListViewHeightBasedOnChildren(corTimeCardList);
            } else
                ll_con_time_card.setVisibility(View.GONE);
        } else {
            ll_emp_time_card.setVisibility(View.GONE);
            ll_con_time_card.setVisibility(View.GONE);
        }
    }

    /**
     * Same mapping as buttonWeather, using the visitor notes.
     */
    public void buttonVisitor(int action) {
        if (action == 1) {
            tv_any_visitors_yes_no.setText("No");
        } else if (action == 2) {
            if (checkIsEmpty(dailyLogsData.getVisitors_notes()))
                tv_any_visitors_yes_no.setText("Yes");
            else
                tv_any_visitors_yes_no.setText("Yes - " + dailyLogsData.getVisitors_notes());
        } else {
            tv_any_visitors_yes_no.setText("");
        }

    }

    /**
     * Bound by ButterKnife.bind in onCreate like the fields above, even though they are declared
     * here. setPeopleValue relies on them being bound.
     */
    @BindView(R.id.ll_work_note)
    LinearLayout ll_work_note;
    @BindView(R.id.ll_emp_on_site)
    LinearLayout ll_emp_on_site;

    /**
     * Fills the notes list, project notes and inspections, then adds the Notes tab, after People
     * when that tab exists. This method never removes the Notes tab.
     */
    private void setNotesValue(DailyLogsData dailyLogsData) {
        setCommonNotes();
        setProjectNotes();
        setJobsiteInspection();

        // The Notes tab is shown when there is any note content, or when the user can add notes
        if ((!(editCommonNotes.getCommonNotesModels().isEmpty() && ll_project_notes.getVisibility() == View.GONE && ll_jobsite_inspection.getVisibility() == View.GONE)
                || !checkIdIsEmpty(menuModule.getCan_write())) && !isTabAvailable(bottom_tabs, "Notes")) {
            // For example, with Details and People already present the Notes tab goes to index 2;
            // with only Details it goes to index 1.
            int tabIndex = 1;
            if (isTabAvailable(bottom_tabs, "People"))
                tabIndex = 2;
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Notes"), tabIndex);
        }
    }

    /**
     * With write access, the notes view shows the record's notes in preview mode but keeps the
     * record, project and module ids, so notes can be opened from there. Without write access, it
     * only lists the notes read-only.
     */
    private void setCommonNotes() {
        if (!BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(dailyLogsData.getNotes_data());
            editCommonNotes.setRecordId(dailyLogsData.getLog_id());
            editCommonNotes.setProjectId(dailyLogsData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(dailyLogsData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * A flag other than "1" disables the checkbox rather than unchecking it. The list is shown
     * only when modules.project_notes is non-empty.
     */
    private void setProjectNotes() {
        if (dailyLogsData.getProject_note().equalsIgnoreCase("1"))
            cb_project_notes.setChecked(true);
        else
            cb_project_notes.setEnabled(false);
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getProject_notes() != null && !dailyLogsData.getModules().getProject_notes().isEmpty()) {

            ll_project_notes.setVisibility(View.VISIBLE);

            DailylogProjectNotePreviewAdepter adapter = new DailylogProjectNotePreviewAdepter(this, dailyLogsData.getModules().getProject_notes());
            projectnoteList.setAdapter(adapter);
            setListViewHeightBasedOnChildren(projectnoteList);
        } else {
            ll_project_notes.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setProjectNotes for modules.inspections. The jobsite_inspection flag drives
     * this checkbox and the Details tab checkbox.
     */
    private void setJobsiteInspection() {
        if (dailyLogsData.getJobsite_inspection().equalsIgnoreCase("1"))
            cb_jobsite_inspenction.setChecked(true);
        else
            cb_jobsite_inspenction.setEnabled(false);
        if (dailyLogsData.getModules() != null && dailyLogsData.getModules().getInspections() != null && !dailyLogsData.getModules().getInspections().isEmpty()) {

            ll_jobsite_inspection.setVisibility(View.VISIBLE);

            DailylogProjectJobsiteInspectionsPreviewAdepter inspectionsAdepter = new DailylogProjectJobsiteInspectionsPreviewAdepter(this, dailyLogsData.getModules().getInspections());
            JobsiteInspectionsList.setAdapter(inspectionsAdepter);
            setListViewHeightBasedOnChildren(JobsiteInspectionsList);
        } else {
            ll_jobsite_inspection.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a note's preview, handing the note over through the shared model slot after stamping
     * it with the user's company id. isBaseOpen stops a second launch while it is true.
     */
    public void EditNote(NotesData CommonNotesModel) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            CommonNotesModel.setCompany_id(loginUserData.getCompany_id());
            Intent intent = new Intent(this, NotePreviewActivity.class);
            application.setModelType(CommonNotesModel);
            startActivityForResult(intent, 127);
        }
    }

    /**
     * Opens an incident's preview, passing the incident both through the shared model slot and as
     * the "data" extra.
     */
    public void EditIncidents(IncidentsData incidentsData) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(incidentsData);
            Intent intent = new Intent(this, PreviewIncidentActivity.class);
            intent.putExtra("data", incidentsData);
            startActivityForResult(intent, 127);
        }
    }

    /**
     * Opens an inspection's preview through the shared model slot, using the same request code 127
     * as notes and incidents.
     */
    public void EditInspection(InspectionData inspectionData) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(inspectionData);
            Intent intent = new Intent(this, InspectionPreviewActivity.class);
            startActivityForResult(intent, 127);
        }
    }

    /**
     * Fills the material notes, delivered items and used items. It then removes the MTL tab when
     * all three are empty, or inserts it after whichever of People and Notes exist.
     */
    private void setMTLValue(DailyLogsData dailyLogsData) {

        if (checkIsEmpty(dailyLogsData.getMaterial_notes())) {
            ll_material_notes.setVisibility(View.GONE);
        } else {
            ll_material_notes.setVisibility(View.VISIBLE);
            tv_material_notes.setText(dailyLogsData.getMaterial_notes());
        }

        setMaterialDeliveredEmployee();
        setMaterialUsedItems();

        if (checkIsEmpty(dailyLogsData.getMaterial_notes()) && ll_material_item_delivered.getVisibility() == View.GONE && ll_material_item_used.getVisibility() == View.GONE)
            removeTab(bottom_tabs, "MTL");
        else {
            if (!isTabAvailable(bottom_tabs, "MTL")) {
                // Index 3 when both People and Notes exist, 2 when one of them does, and 1 when
                // neither does.
                int tabIndex = 1;
                if (isTabAvailable(bottom_tabs, "People") && isTabAvailable(bottom_tabs, "Notes"))
                    tabIndex = 3;
                else if (isTabAvailable(bottom_tabs, "People") || isTabAvailable(bottom_tabs, "Notes"))
                    tabIndex = 2;
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("MTL"), tabIndex);
            }
        }
    }

    /**
     * Shows delivered items whose type matches the first user type keyed
     * "daily_log_material_delivery". Unlike setJobOnSideEmployee, this does not check whether user
     * data is present.
     */
    private void setMaterialDeliveredEmployee() {
        ArrayList<Types> deliveredtype = application.getUserData().getTypes();
        String material_delivered_id = "";
        ArrayList<DailylogDeliveredItem> deliveredItems = new ArrayList<>();
        for (int i = 0; i < deliveredtype.size(); i++) {
            if (deliveredtype.get(i).getKey().equalsIgnoreCase("daily_log_material_delivery")) {
                material_delivered_id = deliveredtype.get(i).getType_id();
                break;
            }
        }
        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equalsIgnoreCase(material_delivered_id)) {
                deliveredItems.add(dailyLogsData.getDelivered_items().get(i));
            }
        }
        if (!deliveredItems.isEmpty()) {
            ll_material_item_delivered.setVisibility(View.VISIBLE);

            MaterialDeliveredAdapter materialDeliveredAdapter = new MaterialDeliveredAdapter(this, deliveredItems);
            RecyclerView.LayoutManager mLayoutManagerd = new LinearLayoutManager(this);
            rv_material_item_delivered.setLayoutManager(mLayoutManagerd);
            rv_material_item_delivered.setNestedScrollingEnabled(false);
            rv_material_item_delivered.setAdapter(materialDeliveredAdapter);
        } else {
            ll_material_item_delivered.setVisibility(View.GONE);

        }
    }

    /**
     * Lists the materials used. Tapping a row opens the quantity screen with isEdit false, so the
     * row is shown and not edited, and no result is expected.
     */
    private void setMaterialUsedItems() {
        if (dailyLogsData.getMaterials() != null && !dailyLogsData.getMaterials().isEmpty()) {
            ll_material_item_used.setVisibility(View.VISIBLE);

            MaterialUsedPreviewAdapter materialUsedAdapter = new MaterialUsedPreviewAdapter(this, dailyLogsData.getMaterials(), (v, position) -> {
                Intent intent = new Intent(this, DailyLogQuntityEdit.class);
                intent.putExtra("position", position);
                intent.putExtra("data", (Serializable) dailyLogsData.getMaterials().get(position));
                intent.putExtra("isEdit", false);
                startActivity(intent);

            });
            RecyclerView.LayoutManager mLayoutManagerd = new LinearLayoutManager(this);
            rv_material_item_used.setLayoutManager(mLayoutManagerd);
            rv_material_item_used.setNestedScrollingEnabled(false);
            rv_material_item_used.setAdapter(materialUsedAdapter);
        } else {
            ll_material_item_used.setVisibility(View.GONE);

        }
    }

    /**
     * Fills the equipment notes, delivered equipment, equipment logs and used equipment. It
     * removes the EQUIP tab when all four are empty, or otherwise inserts it after the tabs before
     * it.
     */
    private void setEquipValue(DailyLogsData dailyLogsData) {

        if (checkIsEmpty(dailyLogsData.getEquipment_notes()))
            ll_equip_notes.setVisibility(View.GONE);
        else {
            ll_equip_notes.setVisibility(View.VISIBLE);
            tv_equip_notes.setText(dailyLogsData.getEquipment_notes());
        }
        setEquipDeliveredEmployee();
        setEquipmentLogs();
        setEquipUsedItem();

        if (checkIsEmpty(dailyLogsData.getEquipment_notes()) && ll_equip_item_delivered.getVisibility() == View.GONE &&
                ll_equipment_logs.getVisibility() == View.GONE && ll_equip_item_used.getVisibility() == View.GONE)
            removeTab(bottom_tabs, "EQUIP");
        else {
            if (!isTabAvailable(bottom_tabs, "EQUIP")) {
                // Starts from 4 and drops one for each missing earlier tab. For example, with
                // Details and Notes only, it goes 4, then 3 (no People), stays 3 (Notes present),
                // then 2 (no MTL), so EQUIP lands right after Notes.
                int tabIndex = 4;
                if (!isTabAvailable(bottom_tabs, "People"))
                    tabIndex = 3;
                if (!isTabAvailable(bottom_tabs, "Notes"))
                    tabIndex = tabIndex - 1;
                if (!isTabAvailable(bottom_tabs, "MTL"))
                    tabIndex = tabIndex - 1;
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("EQUIP"), tabIndex);
            }
        }
    }

    /**
     * Shows the equipment logs only when equipment_used is non-empty; the rows are given to the
     * adapter after it is attached.
     */
    private void setEquipmentLogs() {
        if (!dailyLogsData.getEquipment_used().isEmpty()) {
            ll_equipment_logs.setVisibility(View.VISIBLE);
            EquipmentLogsDailyLogsAdaptor equipmentLogsDailyLogsAdaptor = new EquipmentLogsDailyLogsAdaptor(this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            rv_equipment_logs.setLayoutManager(mLayoutManager);
            rv_equipment_logs.setAdapter(equipmentLogsDailyLogsAdaptor);

            equipmentLogsDailyLogsAdaptor.doReresh(dailyLogsData.getEquipment_used());
        } else {
            ll_equipment_logs.setVisibility(View.GONE);

        }
    }

    /**
     * Opens an equipment log's preview by placing the equipment in the shared model slot. This
     * replaces what the slot held, so the DailyLogsData readers in this class check the slot's
     * type before using it.
     */
    public void openEquipmentLog(EquipmentData equipmentData) {
        application.setModelType(equipmentData);
        startActivity(new Intent(this, EquipmentLogsPreviewActivity.class));
    }

    /**
     * Same filtering as setMaterialDeliveredEmployee, but keyed "daily_log_equipment_delivery" and
     * shown in the equipment tab with the same adapter class.
     */
    private void setEquipDeliveredEmployee() {
        ArrayList<Types> deliveredtype = application.getUserData().getTypes();
        String material_delivered_id = "";
        ArrayList<DailylogDeliveredItem> deliveredItems = new ArrayList<>();
        for (int i = 0; i < deliveredtype.size(); i++) {
            if (deliveredtype.get(i).getKey().equalsIgnoreCase("daily_log_equipment_delivery")) {
                material_delivered_id = deliveredtype.get(i).getType_id();
                break;
            }
        }
        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equalsIgnoreCase(material_delivered_id)) {
                deliveredItems.add(dailyLogsData.getDelivered_items().get(i));
            }
        }
        if (!deliveredItems.isEmpty()) {
            ll_equip_item_delivered.setVisibility(View.VISIBLE);

            MaterialDeliveredAdapter materialDeliveredAdapter = new MaterialDeliveredAdapter(this, deliveredItems);
            RecyclerView.LayoutManager mLayoutManagerd = new LinearLayoutManager(this);
            rv_equip_item_delivered.setLayoutManager(mLayoutManagerd);
            rv_equip_item_delivered.setNestedScrollingEnabled(false);
            rv_equip_item_delivered.setAdapter(materialDeliveredAdapter);
        } else {
            ll_equip_item_delivered.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the equipment used. Tapping a row opens the equipment quantity screen in view mode
     * with isEdit false.
     */
    private void setEquipUsedItem() {
        if (dailyLogsData.getEquipments() != null && !dailyLogsData.getEquipments().isEmpty()) {
            ll_equip_item_used.setVisibility(View.VISIBLE);

            EquipmentUsedPreviewAdapter equipmentUsedPreviewAdapter = new EquipmentUsedPreviewAdapter(this, dailyLogsData.getEquipments(), (v, position) -> {
                Intent intent = new Intent(this, DailyLogEquQuntityEdit.class);
                intent.putExtra("data", (Serializable) dailyLogsData.getEquipments().get(position));
                intent.putExtra("position", position);
                intent.putExtra("isEdit", false);
                startActivity(intent);
            });
            RecyclerView.LayoutManager mLayoutManagerd = new LinearLayoutManager(this);
            rv_equip_item_used.setLayoutManager(mLayoutManagerd);
            rv_equip_item_used.setNestedScrollingEnabled(false);
            rv_equip_item_used.setAdapter(equipmentUsedPreviewAdapter);
        } else {
            ll_equip_item_used.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the Custom tab only when custom fields are readable and at least one defined field has
     * an answer. A field counts as answered when it is a "select" whose value is not an empty id,
     * or a non-select whose trimmed value is non-empty. A value that cannot be read as a string
     * throws, which is caught, and the field is skipped.
     */
    private void setCustomValue(DailyLogsData dailyLogsData) {
        if (!application.isReadCustomFields())
            return;
        boolean isCustomView = false;
        if (dailyLogsData.getForm_array() != null) {
            for (int i = 0; i < dailyLogsData.getCustom_field_form_json_decode().size(); i++) {
                if (dailyLogsData.getForm_array().has(dailyLogsData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String ans = dailyLogsData.getForm_array().get(dailyLogsData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (dailyLogsData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                            if (!checkIdIsEmpty(ans)) {
                                isCustomView = true;
                            }
                        } else if (!ans.isEmpty()) {
                            isCustomView = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomView) {
            customFieldsView.createCustomFields(dailyLogsData.getCustom_field_form_json_decode(), dailyLogsData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // Starts from 5, or 4 when EQUIP is missing, and drops one for each missing
                // People, Notes or MTL tab. With all tabs present Custom goes to index 5; with
                // only Details it goes to index 1.
                int tabIndex = 5;
                if (!isTabAvailable(bottom_tabs, "EQUIP"))
                    tabIndex = 4;
                if (!isTabAvailable(bottom_tabs, "People"))
                    tabIndex = tabIndex - 1;
                if (!isTabAvailable(bottom_tabs, "Notes"))
                    tabIndex = tabIndex - 1;
                if (!isTabAvailable(bottom_tabs, "MTL"))
                    tabIndex = tabIndex - 1;
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), tabIndex);
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * Returns the time string unchanged, so times show exactly as stored.
     */
    private String getTimeWithoutAmPm(String time) {
        return time;
    }

    /**
     * Adjusts the shared daily-log action list. Delete is visible only to a main admin user, and
     * copy only with write access. The archive item is labelled by is_deleted: "0" offers
     * archiving, and anything else offers a return to active.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> list = ActionView.getActionList(ActionView.ModuleClass.daily_logs);
        for (int i = 0; i < list.size(); i++) {
            ActionView actionView = list.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId())
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            if (actionView.getId() == ActionView.ActionId.make_a_copy.getId())
                actionView.setVisible(!BaseActivity.checkIdIsEmpty(menuModule.getCan_write()));
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (dailyLogsData.getIs_deleted().equalsIgnoreCase("0"))
                    actionView.setActionName("Archive This Item");
                else
                    actionView.setActionName("Change Status to Active");
            }
            actionList.add(actionView);
        }
        return actionList;
    }

    /**
     * Handles the action chosen in the bottom sheet. The copy action is checked separately after
     * the chain, but since each action has its own id, only one branch runs per tap.
     */
    @Override
    public void onClick(ActionView action) {
        if (action.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "DailyLog", dailyLogsData.getLog_id(), "", dailyLogsData.getEmail_subject());
        } else if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            // Opens the PDF template picker for this log. The log id is sent both as "id" and as
            // "company_estimate_id", and the project is included only when the record has a
            // non-empty project id.
            Intent pdfDialog = new Intent(this, SelectPDFTemplate.class);
            pdfDialog.putExtra("screen", "daily_log");
            pdfDialog.putExtra("id", dailyLogsData.getLog_id());
            pdfDialog.putExtra("title", "Daily Log Report");
            pdfDialog.putExtra("subject", dailyLogsData.getEmail_subject());
            pdfDialog.putExtra("company_estimate_id", dailyLogsData.getLog_id());
            pdfDialog.putExtra("module_id", menuModule.getModule_id());
            if (!checkIdIsEmpty(dailyLogsData.getProject_id())) {
                pdfDialog.putExtra("isProjectVisible", true);
                pdfDialog.putExtra("project_id", dailyLogsData.getProject_id());
            } else {
                pdfDialog.putExtra("isProjectVisible", false);
                pdfDialog.putExtra("project_id", "");
            }
            startActivity(pdfDialog);
        } else if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record asks for confirmation first. Restoring an archived record
            // sends "0" at once, without a dialog.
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
        } else if (action.getId() == ActionView.ActionId.delete.getId()) {
            // The delete screen returns under request code 210. onActivityResult treats result
            // code 10 as a completed delete.
            Intent deleteintent = new Intent(this, DeleteRecordActivity.class);
            try {
                deleteintent.putExtra("modualkey", "daily_logs");
                deleteintent.putExtra("key", dailyLogsData.getLog_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(deleteintent, 210);
        } else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), dailyLogsData.getLog_id());
        }

        if (action.getId() == ActionView.ActionId.make_a_copy.getId()) {
            DialogHandler.showDialog(this, "Make a Copy", "Are you sure you want to generate a copy of this Daily Log?", "Yes", "No", true, new DialogHandler.DialogClickListener() {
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

    /**
     * Asks the server to copy this log. On success with data, it posts a refresh event, removes
     * every tab, and then rebuilds the screen around the new record without a detail fetch.
     * Weather is fetched again and the Details tab is selected. The server message is shown
     * whenever the response parses, whatever its success value.
     */
    public void copyDailyLog() {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("op", "copy_daily_log");
        mapData.put("daily_log_id", dailyLogsData.getLog_id());

        new PostRequest(this, mapData, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String successResponse) {
                DailyLogsUpdateResponse dailyLogsDataList = new Gson().fromJson(successResponse, DailyLogsUpdateResponse.class);
                if (dailyLogsDataList != null) {
                    ContractorApplication.showToast(context, dailyLogsDataList.getMessage(), true);
                    if (dailyLogsDataList.getSuccess().equalsIgnoreCase("1")) {
                        if (dailyLogsDataList.getData() != null) {
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshDailyLogs", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Removing index 0 as many times as there were tabs clears the
                                // bar, because each removal shifts the remaining tabs down.
                                int tabCount = bottom_tabs.getTabCount();
                                for (int i = 0; i < tabCount; i++) {
                                    bottom_tabs.removeTabAt(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The copy becomes both the screen's model and the shared slot's
                            // content, which is what initViews reads during bind.
                            application.setModelType(dailyLogsData = dailyLogsDataList.getData());
                            // Setting isDetail to false makes initViews resolve the weather unit
                            // from the returned copy instead of fetching it again.
                            getIntent().putExtra("isDetail", false);
                            bind(getIntent());
                            get_weatherDetails();
                            try {
                                TabLayout.Tab tabAt = Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "Details")));
                                tabAt.select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).execute();
    }

    /**
     * Sends the new archive state, "1" to archive or "0" to restore. On the callback it flips the
     * local is_deleted flag and posts a refresh event, so the next action menu shows the opposite
     * label.
     */
    private void ChangeActiveToAchive(String is_deleted) {
        CommonApisCalls.ChangeActiveToAchieve(this, dailyLogsData.getLog_id(), menuModule.getModule_key(), is_deleted, result -> {
            if (dailyLogsData.getIs_deleted().equalsIgnoreCase("0"))
                dailyLogsData.setIs_deleted("1");
            else
                dailyLogsData.setIs_deleted("0");

            try {
                EventBus.getDefault().post(new DefaultEvent("refreshDailyLogs", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Every result is first offered to the attachment preview, and uploaded files replace the
     * model's file list. Results from the editor, the delete screen and the notes screen are then
     * handled separately.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> arrayList) {
                if (dailyLogsData != null) {
                    dailyLogsData.setAws_files(arrayList);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // The editor's model is adopted only when it reports IsSaveData and the shared
                // slot holds a DailyLogsData. Every other RESULT_OK from the editor refetches the
                // record.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof DailyLogsData) {
                    DailyLogsData model = (DailyLogsData) application.getModelType();
                    if (model != null) {
                        dailyLogsData = model;
                        handleWeather();
                        setData(model);
                        // The returned "Tab" extra is read as a tab name and looked up with
                        // getTabIndex. The outgoing "Tab" extra is a number, and a missing tab is
                        // caught by requireNonNull.
                        if (data.hasExtra("Tab")) {
                            String tabName = data.getStringExtra("Tab");
                            try {
                                TabLayout.Tab tabAt = Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName)));
                                tabAt.select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        getDetails();
                    }
                } else
                    getDetails();
            }
        } else {
            // A cancelled edit that still returns data only reselects the tab the editor was on.
            if (resultCode == RESULT_CANCELED && data != null) {
                if (data.hasExtra("Tab")) {
                    String tabName = data.getStringExtra("Tab");
                    try {
                        TabLayout.Tab tabAt = Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName)));
                        tabAt.select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Result code 10 from the delete screen posts a delete event, refreshes the dashboard when
        // it exists, and closes this preview.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deletedailylogs", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();

            onBackPressed();
        } else if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList<NotesData> notes = (ArrayList<NotesData>) data.getSerializableExtra("data");
                if (notes != null) {
                    dailyLogsData.setNotes_data(notes);
                    setCommonNotes();
                }
            } else if (!BaseActivity.checkIdIsEmpty(dailyLogsData.getLog_id()))
                getCommonNotes();
        }
    }

    /**
     * Reloads the record's notes from the server and redraws the notes view with them.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, dailyLogsData.getLog_id(), menuModule.getModule_key(), arrayList -> {
            dailyLogsData.setNotes_data(arrayList);
            setCommonNotes();
        });
    }

    /**
     * Hides the soft keyboard whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
