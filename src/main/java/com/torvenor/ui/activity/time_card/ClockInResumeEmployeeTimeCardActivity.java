/*
 * Lets an employee clock in, or change, pause, resume or stop a running time card, by choosing a
 * project, service ticket and cost code. initViews picks the mode: with a TimeCardData in the
 * application model it edits that card, without one it prepares a fresh clock-in, and the "fromST"
 * extra turns it into a service-ticket Apply/Cancel form. Each picker opens with
 * startActivityForResult under request code 200, 300 or 400, and onActivityResult writes the
 * chosen model object into that field's view tag, which btn1 and modifyProjectSTTimeCard later
 * read. Clock-in, pause and resume finish with RESULT_OK and an "action" extra. Save and Apply
 * post an update request instead, and Stop goes through a clock-out screen under request code 71.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.History;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClockInResumeEmployeeTimeCardActivity extends BaseActivity {


    public static ClockInResumeEmployeeTimeCardActivity clockInResumeEmployeeTimeCardActivity;
    /**
     * For txtModifyProject, txtModifyCostCode and txtModifyST, the view tag holds the selected
     * ProjectData, CodeCostData or ServiceTicketsData, or null when unassigned. Ids sent onward
     * are read from these tags, never parsed from the displayed text.
     */
    CustomTextView txtModifyST, txtModifyProject, txtClockin, txtModifyCostCode, textTitle, btn1, btn2, cost_code_required, SaveBtn;
    CustomTextView cancel;
    LinearLayout ll_modify_st, ll_project, ll_modify_Clock;
    /**
     * Names the field whose change is reported as the "action" of the update request: "project",
     * "cost_code" or "service_ticket". It stays empty until a picker result changes a value, and
     * outside "fromST" mode that empty value is what gets sent.
     */
    String modifyAction = "";
    LinearLayoutCompat llClockedIn;
    /**
     * Replaced by the cost code list from getCostCodeOnCreate and used only to check whether the
     * login user's default cost code is still listed.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    /**
     * Set by Save when the card's last action was a break, so the resume confirmation shows a
     * break-specific message. The resume branch resets it as soon as it reads it.
     */
    boolean fromSaveBtn = false;
    /**
     * 1 when the picked clock-in time is earlier than the current time, otherwise 0. It is sent to
     * the caller as "timecard_start_time".
     */
    int timecard_start_time_change = 0;
    /**
     * Non-null only when the application model is a TimeCardData. It selects edit mode over new
     * clock-in, and Save, Stop and modifyProjectSTTimeCard all read it.
     */
    TimeCardData timeCardData;
    AppCompatImageView btnMap, btnMapST;
    CustomFieldLayout customFieldsViewClockedIn;
    /**
     * Built by clockOutDialog from the card's history: modified entries in the first list and the
     * rest in the second.
     */
    ArrayList<History> timecardHistoryData1, timecardHistorymodifyData1;
    /**
     * False only when the GPS setting equals "0", compared case-insensitively; any other value,
     * including empty, counts as on.
     */
    boolean isGPS;
    /**
     * Set only when the activity is opened with "fromST" and the intent map holds a ticket under
     * "service_tickets".
     */
    ServiceTicketsData serviceTicketsData;
    LanguageHelper languageHelper;
    AppCompatImageView imgToolTip1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before findViewById can return any of the views bound
        // below.
        setContentView(R.layout.dialog_clock_in_resume_emp_timecard);
        cancel = (CustomTextView) findViewById(R.id.cancel);
        textTitle = (CustomTextView) findViewById(R.id.textTitle);
        SaveBtn = (CustomTextView) findViewById(R.id.SaveBtn);
        btn1 = (CustomTextView) findViewById(R.id.btn1);
        btn2 = (CustomTextView) findViewById(R.id.btn2);
        txtModifyST = (CustomTextView) findViewById(R.id.txtModifyST);
        imgToolTip1 = (AppCompatImageView) findViewById(R.id.imgToolTip1);
        txtModifyProject = (CustomTextView) findViewById(R.id.txtModifyProject);
        txtModifyCostCode = (CustomTextView) findViewById(R.id.txtModifyCostCode);
        ll_modify_st = (LinearLayout) findViewById(R.id.ll_modify_st);
        ll_project = (LinearLayout) findViewById(R.id.ll_project);
        ll_modify_Clock = (LinearLayout) findViewById(R.id.ll_modify_Clock);
        txtClockin = (CustomTextView) findViewById(R.id.txtClockin);
        llClockedIn = (LinearLayoutCompat) findViewById(R.id.llClockedIn);
        customFieldsViewClockedIn = (CustomFieldLayout) findViewById(R.id.customFieldsViewClockedIn);
        btnMap = (AppCompatImageView) findViewById(R.id.btnMap);
        btnMapST = (AppCompatImageView) findViewById(R.id.btnMapST);
        cost_code_required = (CustomTextView) findViewById(R.id.cost_code_required);
        // Created before initViews, which runs every title and button label through it.
        languageHelper = new LanguageHelper(this, getClass());
        // Static reference to the live instance. Each new instance overwrites it; onDestroy
        // clears it.
        clockInResumeEmployeeTimeCardActivity = this;
        // initViews sets the mode-dependent tags (btn1, btn2 and the field tags). The listeners
        // attached by setListener read those tags only at click time.
        initViews();
        setListener();
    }


    /**
     * Fills the screen for one of three modes (edit card, new clock-in, service-ticket form) and
     * sets the initial tags the click handlers depend on.
     */
    private void initViews() {
        cancel.setOnClickListener(view -> onBackPressed());
        if (application.getModelType() instanceof TimeCardData) {
            timeCardData = (TimeCardData) application.getModelType();
        }
        // Only shows the required marker here; btn1 enforces the same setting for clock-in, pause
        // and resume.
        if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
            cost_code_required.setVisibility(View.VISIBLE);
        }
        // Also used later for the allow-modify and write checks and as the module id when saving
        // clock-in custom fields.
        menuModule = getMenuModule("time_cards");


        isGPS = !SettingsManagerKt.userSettings(this).getUse_gps_for_time_card().equalsIgnoreCase("0");


        // Shows the current time in 12-hour form, e.g. 14:05 becomes "02:05 PM".
        CustomDateFormat sdfs = new CustomDateFormat("hh:mm a");
        String currentDateTimeString = sdfs.format(new Date(System.currentTimeMillis()));
        txtClockin.setText(currentDateTimeString);
        // Parses whatever the field currently shows, so the picker opens at the last chosen time
        // rather than always at now.
        txtClockin.setOnClickListener(view -> {
            try {
                // Falls back to UTC when the login user has no timezone id or the lookup throws.
                String timezoneId = "UTC";
                try {
                    String timezoneUtcTzId = UserDataManagerKt.loginUser(ContractorApplication.getInstance()).getTimezone_utc_tz_id();
                    if (timezoneUtcTzId != null && !timezoneUtcTzId.isEmpty()) {
                        timezoneId = timezoneUtcTzId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
                sdfs.setTimeZone(timeZone);
                Date date = sdfs.parse(txtClockin.getText().toString());
                // The Calendar uses the same zone as the parse, so the hour and minute read back
                // match the text, e.g. "02:05 PM" gives 14 and 5.
                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTime(date);
                int hourOfDays = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                // Converts the picked 24-hour time to the field's 12-hour text. For example, hour
                // 0 minute 7 gives "12:07 AM", 12 gives a PM of 12, and 13:05 gives "01:05 PM".
                CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
                    String AM_PM;
                    int selectedHour = hourOfDay;
                    if (selectedHour >= 12) {
                        AM_PM = "PM";

                    } else {
                        AM_PM = "AM";
                    }
                    if (selectedHour == 0) {
                        selectedHour = 12;
                    } else if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                    }
                    String mini = (minute < 10 ? "0" : "") + minute;
                    String hourss = (selectedHour < 10 ? "0" : "") + selectedHour;

                    String ss = hourss + ":" + mini + " " + AM_PM; // 12 hour format
                    txtClockin.setText(ss);
                    // Compares the current time with the picked one. If now is 10:00 AM and 09:30
                    // AM is picked, now is later, so the flag becomes 1; picking 10:15 AM gives 0.
                    timecard_start_time_change = ConstantData.getTimeToMillis(ConstantData.updateCurrentTime()) <= ConstantData.getTimeToMillis(ss) ? 0 : 1;

                }, hourOfDays, minutes, false);
                // Both cancel and dismiss clear the inherited isBaseOpen flag, so the picker can
                // be opened again.
                mTimePicker.setOnCancelListener(dialogInterface -> {
                    isBaseOpen = false;
                });
                mTimePicker.setOnDismissListener(dialogInterface -> {
                    isBaseOpen = false;
                });
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Without "fromST", a ticket left in the shared intent map is dropped and the whole map is
        // cleared. With it, the ticket is kept as this screen's fixed ticket.
        if (application.getIntentMap().get("service_tickets") instanceof ServiceTicketsData) {
            if (!getIntent().hasExtra("fromST")) {
                application.getIntentMap().clear();
            } else {
                serviceTicketsData = (ServiceTicketsData) application.getIntentMap().get("service_tickets");
            }
        }
        try {
            // The service-ticket row needs both read access to the module and the
            // allow-in-timecard setting at "1". If either lookup throws, the row keeps its layout
            // visibility.
            if (hasAccessReadWithEnable("service_tickets") && SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                ll_modify_st.setVisibility(View.VISIBLE);
            } else {
                ll_modify_st.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        textTitle.setTypeface(textTitle.getTypeface(), Typeface.NORMAL);
        if (timeCardData != null) {
            // It will be open Form Time card detail
            textTitle.setText(languageHelper.getStringFromString("Change Selected Item Below"));
            cancel.setText(languageHelper.getStringFromString("Cancel"));
            SaveBtn.setVisibility(View.VISIBLE);

            // A ProjectData is built from the card's own fields so the tag carries the id used by
            // the map button and the update request.
            ProjectData codeCostData = new ProjectData();
            codeCostData.setId(timeCardData.getProject_id());
            codeCostData.setProject_name(timeCardData.getProject_name());

            txtModifyProject.setText(timeCardData.getProject_name());
            txtModifyProject.setTag(codeCostData);
            txtClockin.setTag(txtClockin.getText());

            getFullProjectDetails(codeCostData.getId());


            // An empty ticket id shows "Unassigned" with a null tag, which btn1 and
            // modifyProjectSTTimeCard turn into id "0".
            if (checkIdIsEmpty(timeCardData.getService_ticket_id())) {
                txtModifyST.setTag(null);
                txtModifyST.setText("Unassigned");
            } else {
                ServiceTicketsData codeCostData1 = new ServiceTicketsData();
                codeCostData1.setService_ticket_id(timeCardData.getService_ticket_id());
                codeCostData1.setTitle(timeCardData.getService_ticket());
                txtModifyST.setText(getSTTimeCardName(codeCostData1));
                txtModifyST.setTag(codeCostData1);
            }
            // Called even when the id is empty; getFullSTDetails then just keeps the ticket map
            // button hidden.
            getFullSTDetails(timeCardData.getService_ticket_id());
            if (checkIdIsEmpty(timeCardData.getCost_code_id())) {
                txtModifyCostCode.setTag(null);
                txtModifyCostCode.setText("Unassigned");
            } else {
                CodeCostData codeCostData1 = new CodeCostData();
                codeCostData1.setCode_id(timeCardData.getCost_code_id());
                codeCostData1.setCsi_name(timeCardData.getCost_code_name());
                codeCostData1.setCsi_code(timeCardData.getCost_code_csi_code());
                txtModifyCostCode.setText(getCostCodeTimeCardName(codeCostData1));
                txtModifyCostCode.setTag(codeCostData1);
            }

            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            // btn2 keeps a null tag here, so its click goes to the clock-out flow.
            btn2.setText(languageHelper.getStringFromString("Stop"));
            btn2.setBackgroundResource(R.drawable.time_card_stop_bg);

            btn1.setTag("");
            // The card status selects btn1's action: "start" or "resume" gives Pause, and "break"
            // gives Resume, both case-insensitive. Any other status hides both buttons and leaves
            // btn1's tag as "".
            if (timeCardData.getTimecard_status().equalsIgnoreCase("start") || timeCardData.getTimecard_status().equalsIgnoreCase("resume")) {
                btn1.setText(languageHelper.getStringFromString("Pause"));
                btn1.setBackgroundResource(R.drawable.time_card_break_bg);
                ll_modify_Clock.setVisibility(View.GONE);
                btn1.setTag("pause");
            } else if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                btn1.setText(languageHelper.getStringFromString("Resume"));
                btn1.setBackgroundResource(R.drawable.time_card_start_bg);
                ll_modify_Clock.setVisibility(View.GONE);
                btn1.setTag("resume");
            } else {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
            }


            //Changes if open from the service timecard Add Screen
            if (getIntent().hasExtra("fromST")) {
                textTitle.setText(languageHelper.getStringFromString("Employee Time Card"));
                btn1.setText(languageHelper.getStringFromString("Apply"));
                btn2.setText(languageHelper.getStringFromString("Cancel"));
                btn1.setBackgroundResource(R.drawable.dialog_okbtn);
                btn2.setBackgroundResource(R.drawable.dialog_okbtn);

                btn1.setTag("apply");
                btn2.setTag("close");
                cancel.setVisibility(View.GONE);
                SaveBtn.setVisibility(View.GONE);


            }
        } else {

            // New clock-in mode. The "module_setting" extra is JSON whose
            // "custom_field_form_json_decode" string Gson parses into the custom field
            // definitions.
            String notification_extra = getIntent().getStringExtra("module_setting");
            llClockedIn.setVisibility(View.GONE);
            if (notification_extra != null) {
                try {
                    JSONObject jsonObject = new JSONObject(notification_extra);
                    String customFieldJsonString = jsonObject.getString("custom_field_form_json_decode");
                    Gson gson = new Gson();
                    TimeCardData.TimeCardCustomField timeCardCustomField = gson.fromJson(customFieldJsonString, TimeCardData.TimeCardCustomField.class);
                    // The clocked-in section is shown only when the definitions have a non-empty
                    // clock-in list. Any parse failure leaves it hidden, and btn1 then skips
                    // custom field validation.
                    if (timeCardCustomField != null) {
                        if (!timeCardCustomField.getClockin().isEmpty()) {
                            customFieldsViewClockedIn.createCustomFields(timeCardCustomField.getClockin(), null, true);
                            llClockedIn.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            btn1.setTag("clock_in");
            // It will be open from dashboard for the Clock-IN button
            textTitle.setText(languageHelper.getStringFromString("Employee Time Card"));
            cancel.setText(languageHelper.getStringFromString("Close"));
            btn1.setText(languageHelper.getStringFromString("Clock-In"));

            // The clock-in time row is shown only when the module allows modifying time cards and
            // grants write, both "1".
            if (menuModule != null && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1") && menuModule.getCan_write().equalsIgnoreCase("1")) {
                ll_modify_Clock.setVisibility(View.VISIBLE);
            } else {
                ll_modify_Clock.setVisibility(View.GONE);
            }

            btn1.setBackgroundResource(R.drawable.time_card_start_bg);
            btn2.setVisibility(View.GONE);
            // Only users with a non-empty default cost code flag trigger the fetch that may
            // prefill the cost code field.
            if (!checkIdIsEmpty(UserDataManagerKt.loginUser(this).getEnable_default_cost_code())) {
                getCostCodeOnCreate();
            }
            try {
                // Prefills the project selected on the dashboard, but only when that project has a
                // non-empty view_in_timecard. A failed cast or a missing dashboard is caught and
                // leaves the field empty.
                MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                if (timeCardData == null && finalContex != null && finalContex.selectedProject != null) {
                    if (!checkIdIsEmpty(finalContex.selectedProject.getView_in_timecard())) {
                        ProjectData codeCostData = finalContex.selectedProject;
                        txtModifyProject.setTag(codeCostData);
                        txtClockin.setTag(txtClockin.getText());
                        getFullProjectDetails(codeCostData.getId());

                        txtModifyProject.setText(codeCostData.getProject_name());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Service-ticket form: the ticket and project are fixed, so both fields are disabled,
        // greyed out, and their two image views hidden.
        if (getIntent().hasExtra("fromST")) {
            findViewById(R.id.imageView2).setVisibility(View.GONE);
            findViewById(R.id.imageView1).setVisibility(View.GONE);
            txtModifyST.setEnabled(false);
            txtModifyProject.setEnabled(false);
            txtModifyST.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            txtModifyProject.setTextColor(ContextCompat.getColor(this, R.color.gray2));


            // Hides the ticket map button first; it is called again below with the real id when a
            // ticket was passed in.
            getFullSTDetails("");

            if (serviceTicketsData != null) {
                String sTTimeCardName = getSTTimeCardName(serviceTicketsData);
                txtModifyST.setText(sTTimeCardName);
                txtModifyST.setTag(serviceTicketsData);
                getFullSTDetails(serviceTicketsData.getService_ticket_id());

                // A ticket without a project id or name falls back to the
                // "timecard_service_ticket" type, whose key becomes the project id.
                // getFullProjectDetails("") keeps the project map button hidden.
                if (checkIdIsEmpty(serviceTicketsData.getProject_id()) || checkIdIsEmpty(serviceTicketsData.getProject_name())) {
                    Types projectData = getType("timecard_service_ticket");
                    ProjectData codeCostData = new ProjectData();
                    codeCostData.setId(projectData.getKey());
                    codeCostData.setProject_name(projectData.getName());


                    txtModifyProject.setText(projectData.getName());
                    txtModifyProject.setTag(codeCostData);
                    txtClockin.setTag(txtClockin.getText());
                    getFullProjectDetails("");
                } else {
                    ProjectData codeCostData = new ProjectData();
                    codeCostData.setId(serviceTicketsData.getProject_id());
                    codeCostData.setProject_name(serviceTicketsData.getProject_name());

                    txtModifyProject.setText(serviceTicketsData.getProject_name());
                    txtModifyProject.setTag(codeCostData);
                    txtClockin.setTag(txtClockin.getText());
                    getFullProjectDetails(codeCostData.getId());
                }
            }

            // An empty cost code text is shown as "Unassigned"; its tag is left as is.
            if (txtModifyCostCode.getText().length() == 0) {
                txtModifyCostCode.setText("Unassigned");
            }
        }

    }

    /**
     * Attaches the tooltip and picker handlers, and the Save, btn1 and btn2 handlers that finish
     * the activity with a result or send the update.
     */
    private void setListener() {
        imgToolTip1.setOnClickListener(v -> {

            PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setElevation(25);
            popupWindow.setFocusable(true);
            // The popup is 60% of the screen width, e.g. 648 px on a 1080 px screen.
            popupWindow.setWidth((int) (0.6 * ((BaseActivity) context).getScreenWidth()));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView view1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            String title = "A response must be provided before the user can start a new Time Card. (Example: Have you had a fever in the past 24 hours?)";
            view1.setText(title);
            popupWindow.setContentView(view1);
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(Color.WHITE);
            popupWindow.setBackgroundDrawable(colorDrawable);
            popupWindow.showAsDropDown(v);
        });
        // Opens the ticket picker (request 400), filtered by the current project.
        txtModifyST.setOnClickListener(v -> {

            Intent intent = new Intent(this, com.torvenor.ui.popups.dialog_activity.ServiceTicketDialog.class);
            String project_id = "";

            try {
                if (txtModifyProject.getTag() instanceof ProjectData) {
                    project_id = ((ProjectData) txtModifyProject.getTag()).getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only an all-digit project id is passed on. "125" is kept, while a non-numeric id
            // such as a type key becomes "", so the picker is not filtered.
            if (project_id.isEmpty() || project_id.matches("\\d+")) {

            } else {
                project_id = "";
            }


            intent.putExtra("whichScreen", "timeCard_dashbord");
            intent.putExtra("project_id", project_id);
            startActivityForResult(intent, 400);
        });
        // Opens the project picker (request 200). The current name goes as "project_key", and the
        // id is sent only when the field shows a name.
        txtModifyProject.setOnClickListener(v -> {

            Intent intent = new Intent(this, com.torvenor.ui.activity.projects.ProjectSelectionDialog.class);
            intent.putExtra("whichScreen", "dashbord_timecard");
            intent.putExtra("project_key", txtModifyProject.getText());
            if (txtModifyProject.getTag() instanceof ProjectData) {
                if (!txtModifyProject.getText().toString().isEmpty()) {
                    intent.putExtra("project_id", ((ProjectData) txtModifyProject.getTag()).getId());
                }
            }
            try {
                // Tells the picker whether completed projects may be listed for time cards. If the
                // lookup throws, the extra is simply omitted.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTime_cards());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 200);
        });
        // Opens the cost code picker (request 300) with the current project. The checked id is "0"
        // when no cost code is selected.
        txtModifyCostCode.setOnClickListener(v -> {

            String project_id = "";
            Intent intent = new Intent(this, com.torvenor.ui.popups.dialog_activity.CostCodeDialog.class);
            String cost_code_id_checked = "0";
            try {
                if (txtModifyProject.getTag() instanceof ProjectData) {
                    project_id = ((ProjectData) txtModifyProject.getTag()).getId();
                }
                if (txtModifyCostCode.getTag() != null) {
                    if (txtModifyCostCode.getTag() instanceof CodeCostData) {
                        cost_code_id_checked = ((CodeCostData) txtModifyCostCode.getTag()).getCode_id();
                    }
                }

                intent.putExtra("project_id", project_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.putExtra("cost_code_id_checked", cost_code_id_checked);
            intent.putExtra("whichScreen", "timeCard_modify2");
            startActivityForResult(intent, 300);
        });
        // Save is made visible by initViews only in edit mode outside "fromST", so timeCardData is
        // set here. When the card's last action was a break, Save acts through btn1, and what
        // follows depends on btn1's tag.
        SaveBtn.setOnClickListener(v -> {
            Log.i("LocationUpdate", "Modify: Time card LatLong Request");
            if (timeCardData.getAction_taken().equalsIgnoreCase("break")) {
                fromSaveBtn = true;
                btn1.performClick();
            } else {
                fromSaveBtn = false;
                modify();
            }
        });
        // btn1 runs one of four actions chosen by its tag: apply, clock_in, pause or resume.
        btn1.setOnClickListener(v -> {

            if (btn1.getTag().equals("apply")) {

                modify();
                return;

            }
            // Each id is read from its field's tag. A null tag or a different type throws, and the
            // id falls back to "0".
            Intent intent = new Intent();
            String project_id;
            try {
                project_id = ((ProjectData) txtModifyProject.getTag()).getId();
            } catch (Exception e) {
                e.printStackTrace();
                project_id = "0";
            }
            String Clock_In_Time;
            try {
                Clock_In_Time = txtClockin.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
                Clock_In_Time = "0";
            }
            String cost_code_id;
            try {
                cost_code_id = ((CodeCostData) txtModifyCostCode.getTag()).getCode_id();
            } catch (Exception e) {
                e.printStackTrace();
                cost_code_id = "0";
            }
            String service_ticket_id;
            try {
                service_ticket_id = ((ServiceTicketsData) txtModifyST.getTag()).getService_ticket_id();
            } catch (Exception e) {
                e.printStackTrace();
                service_ticket_id = "0";
            }
            intent.putExtra("project_id", project_id);
            intent.putExtra("cost_code_id", cost_code_id);
            intent.putExtra("service_ticket_id", service_ticket_id);
            intent.putExtra("Clock_In_Time", Clock_In_Time);
            intent.putExtra("timecard_start_time", timecard_start_time_change);
            // Clock-in is validated in order: project, then required cost code, then time not in
            // the future, then required custom fields. The first failure shows a toast and keeps
            // the screen open.
            if (btn1.getTag().equals("clock_in")) {

                if (txtModifyProject.getTag() == null) {
                    ContractorApplication.showToast(this, "Please Select Project", false);
                    return;
                }

                if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
                    if (txtModifyCostCode.getTag() == null || txtModifyCostCode.getText().toString().equalsIgnoreCase("Unassigned") || txtModifyCostCode.getText().toString().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Missing Cost Code", false);
                        return;
                    }
                }

                long cuurent_time = ConstantData.getTimeToMillis(ConstantData.updateCurrentTime());
                long dialog_custom_time1 = ConstantData.getTimeToMillis(txtClockin.getText().toString());
                // A picked time later than now is rejected and the field is reset to the current
                // time. If the current time converts to 0, the check is skipped.
                if (cuurent_time != 0 && cuurent_time < dialog_custom_time1) {
                    txtClockin.setText(ConstantData.updateCurrentTime());
                    ContractorApplication.showToast(this, "Clock-In time should be less than or equal to the current time.", true);
                    return;
                }


                // Required custom fields are validated and their save map is left in the shared
                // intent map under "clockInCustomField" for the caller. Removing the key otherwise
                // stops an earlier entry from being used.
                if (llClockedIn.getVisibility() == View.VISIBLE) {
                    if (!customFieldsViewClockedIn.isValidDataClockIn()) {
                        ContractorApplication.showToast(this, "Please Enter Required Data.", false);
                        return;
                    }
                    Map<String, Object> customSaveField = CommonApisCalls.saveCustomField2(this, customFieldsViewClockedIn, "", "", menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
                    application.getIntentMap().put("clockInCustomField", customSaveField);
                } else {
                    application.getIntentMap().remove("clockInCustomField");
                }
                intent.putExtra("action", "start");
                setResult(RESULT_OK, intent);
                finish();
            } else if (btn1.getTag().equals("pause")) {
                if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
                    if (txtModifyCostCode.getTag() == null || txtModifyCostCode.getText().toString().equalsIgnoreCase("Unassigned") || txtModifyCostCode.getText().toString().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Missing Cost Code", false);
                        return;
                    }
                }
                //pause
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("Time Card");
                builder.setMessage("Are you sure you want to Pause the Time Card?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog, which) -> {

                    intent.putExtra("action", "pause");
                    setResult(RESULT_OK, intent);
                    finish();
                });
                builder.show();
            } else if (btn1.getTag().equals("resume")) {
                if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
                    if (txtModifyCostCode.getTag() == null || txtModifyCostCode.getText().toString().equalsIgnoreCase("Unassigned") || txtModifyCostCode.getText().toString().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Missing Cost Code", false);
                        return;
                    }
                }
                //Resume
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("Time Card");
                if (fromSaveBtn) {
                    fromSaveBtn = false;
                    builder.setMessage("Timecard is on break. Do you want to resume the Time Card?");
                } else {
                    builder.setMessage("Are you sure you want to Resume the Time Card?");
                }
                builder.setNegativeButton("No", null);
                // Final copies are needed because the originals are assigned in both try and
                // catch, so they are not effectively final and cannot be used in the lambda.
                String finalProjectId = project_id;
                String finalCostCodeId = cost_code_id;
                String finalServiceTicketId = service_ticket_id;
                String finalClockInTime = Clock_In_Time;
                builder.setPositiveButton("Yes", (dialog, which) -> {

                    intent.putExtra("action", "resume");
                    intent.putExtra("project_id", finalProjectId);
                    intent.putExtra("cost_code_id", finalCostCodeId);
                    intent.putExtra("service_ticket_id", finalServiceTicketId);

                    intent.putExtra("Clock_In_Time", finalClockInTime);
                    intent.putExtra("timecard_start_time", timecard_start_time_change);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                builder.show();
            }
        });
        // btn2's tag is "close" only in the service-ticket form, where it just backs out. A null
        // or any other tag starts the clock-out flow for the current card.
        btn2.setOnClickListener(v -> {
            //Close Dialog

            if (btn2.getTag() != null) {
                if (btn2.getTag().equals("close")) {
                    onBackPressed();
                } else {

                    clockOutDialog(timeCardData);
                }
            } else {

                clockOutDialog(timeCardData);
            }
        });
    }


    /**
     * Sends the project, ticket or cost code change. With GPS on, it starts a location refresh,
     * shows progress and posts the request after MainActivity.API_REQ_DELAY ms on the main thread;
     * without GPS it zeroes the stored coordinates and sends at once.
     */
    public void modify() {
        if (isGPS) {

            updateLocation(true);
            startprogressdialog();


            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("LocationUpdate", "Modify");
                    modifyProjectSTTimeCard();
                }
            }, MainActivity.API_REQ_DELAY);
        } else {
            updateLocation(false);
            modifyProjectSTTimeCard();
        }
    }


    /**
     * Stores the card as the application model, splits its history and opens the matching
     * clock-out screen under request code 71.
     */
    public void clockOutDialog(TimeCardData timeCardData) {
        menuModule = application.getModule("time_cards");
        application.setModelType(timeCardData);
        timecardHistoryData1 = new ArrayList<>();
        timecardHistorymodifyData1 = new ArrayList<>();

        // With no modify history, the whole history goes into the first list. Otherwise entries
        // with has_modified "1" go to the first list and all others to the second.
        if (checkIdIsEmpty(timeCardData.getModify_history())) {
            timecardHistoryData1.addAll(timeCardData.getHistory());
        } else {

            for (int i = 0; i < timeCardData.getHistory().size(); i++) {
                if (timeCardData.getHistory().get(i).getHas_modified().equalsIgnoreCase("1")) {
                    timecardHistoryData1.add(timeCardData.getHistory().get(i));
                } else {
                    timecardHistorymodifyData1.add(timeCardData.getHistory().get(i));
                }
            }
        }


        Intent intent;
        // The plain clock-out screen is used only when the module's allow-modify value and the
        // verify-by-employee setting are both empty. Otherwise the modify screen opens with the
        // card id and flags.
        if (menuModule != null && (checkIdIsEmpty(menuModule.getAllow_modify_timecard())) && checkIdIsEmpty(SettingsManagerKt.userSettings(this).getVerify_time_by_employee())) {
            intent = new Intent(this, com.torvenor.ui.activity.time_card.ClockOutEmployeeTimeCardActivity.class);
        } else {
            intent = new Intent(this, com.torvenor.ui.activity.time_card.ClockOutModifyEmployeeTimeCardActivity.class);
            intent.putExtra("dashboard", true);
            intent.putExtra("closepopup", true);
            intent.putExtra("time_card_id", timeCardData.getTimecard_id());
        }
        // Sends the unmodified entries when there are any, else the full or modified list. With no
        // modify history the second list is empty, so the full history is sent.
        if (timecardHistorymodifyData1.isEmpty()) {
            intent.putExtra("modifiedHistoryList", timecardHistoryData1);
        } else {
            intent.putExtra("modifiedHistoryList", timecardHistorymodifyData1);
        }

        startActivityForResult(intent, 71);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The custom field view sees every result first, so its own pickers get their data; the
        // switch below handles this screen's pickers.
        customFieldsViewClockedIn.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300:
                // Result code 10 marks a selection from a picker; other codes leave the field
                // unchanged.
                if (resultCode == 10) {
                    String old_cost_code_id = "";
                    if (txtModifyCostCode.getTag() instanceof CodeCostData) {
                        old_cost_code_id = ((CodeCostData) txtModifyCostCode.getTag()).getCode_id();
                    }
                    String cost_code_id = "";
                    if (data != null && data.hasExtra("data")) {
                        CodeCostData codeCostData = (CodeCostData) data.getSerializableExtra("data");
                        if (checkIdIsEmpty(codeCostData.getCode_id())) {
                            txtModifyCostCode.setText("Unassigned");
                            txtModifyCostCode.setTag(null);
                        } else {
                            cost_code_id = codeCostData.getCode_id();
                            txtModifyCostCode.setText(getCostCodeTimeCardName(codeCostData));
                            txtModifyCostCode.setTag(codeCostData);
                        }
                    }

                    // The old and new ids are compared; "Unassigned" counts as "". For example,
                    // old "5" and new unassigned gives "" versus "5", so the action becomes
                    // "cost_code".
                    if (!cost_code_id.equalsIgnoreCase(old_cost_code_id)) {
                        modifyAction = "cost_code";
                    }
                }
                break;

            case 400:
                if (resultCode == 10) {
                    // The picked ticket comes from the shared model type map, not the result
                    // intent, and is removed after reading so a later result cannot reuse it.
                    if (application.getModelTypeMap().get("service_tickets") instanceof ServiceTicketsData) {
                        ServiceTicketsData serviceTicketsData = (ServiceTicketsData) application.getModelTypeMap().get("service_tickets");
                        application.getModelTypeMap().remove("service_tickets");
                        if (serviceTicketsData != null) {
                            String service_name = getSTTimeCardName(serviceTicketsData);
                            txtModifyST.setText(service_name);
                            // A cost code change keeps priority, so a later ticket change does not
                            // overwrite "cost_code".
                            if (!modifyAction.equalsIgnoreCase("cost_code")) {
                                modifyAction = "service_ticket";
                            }
                            getFullSTDetails(serviceTicketsData.getService_ticket_id());
                            // The name set above is replaced by "Unassigned" when the picked
                            // ticket has no id; the project then stays as it was.
                            if (checkIdIsEmpty(serviceTicketsData.getService_ticket_id())) {
                                txtModifyST.setTag(null);
                                txtModifyST.setText("Unassigned");
                            } else {
                                txtModifyST.setTag(serviceTicketsData);
                                // Otherwise the project follows the ticket, using the same
                                // type-key fallback as initViews when the ticket has no project.
                                if (checkIdIsEmpty(serviceTicketsData.getProject_id()) || checkIdIsEmpty(serviceTicketsData.getProject_name())) {

                                    Types projectData = getType("timecard_service_ticket");
                                    ProjectData codeCostData = new ProjectData();
                                    codeCostData.setId(projectData.getKey());
                                    codeCostData.setProject_name(projectData.getName());


                                    txtModifyProject.setText(projectData.getName());
                                    txtModifyProject.setTag(codeCostData);
                                    txtClockin.setTag(txtClockin.getText());
                                    getFullProjectDetails("");
                                } else {
                                    ProjectData codeCostData = new ProjectData();
                                    codeCostData.setId(serviceTicketsData.getProject_id());
                                    codeCostData.setProject_name(serviceTicketsData.getProject_name());

                                    txtModifyProject.setText(serviceTicketsData.getProject_name());
                                    txtModifyProject.setTag(codeCostData);
                                    txtClockin.setTag(txtClockin.getText());
                                    getFullProjectDetails(codeCostData.getId());
                                }
                            }
                        }
                    }
                }
                break;

            case 200:
                if (resultCode == 10) {
                    String old_project_id = "";
                    if (txtModifyProject.getTag() instanceof ProjectData) {
                        old_project_id = ((ProjectData) txtModifyProject.getTag()).getId();
                    }
                    if (data != null && data.hasExtra("data")) {
                        ProjectData codeCostData = (ProjectData) data.getSerializableExtra("data");
                        String project_id = codeCostData.getId();
                        txtModifyProject.setText(codeCostData.getProject_name());
                        txtModifyProject.setTag(codeCostData);
                        txtClockin.setTag(txtClockin.getText());
                        getFullProjectDetails(codeCostData.getId());

                        // A different project sets the action to "project" and clears the ticket
                        // selection and its map button, overriding any earlier action.
                        if (!project_id.equalsIgnoreCase(old_project_id)) {
                            modifyAction = "project";
                            txtModifyST.setTag(null);
                            txtModifyST.setText("Unassigned");
                            getFullSTDetails("");
                        }
                    }
                }
                break;
            case 71:
                // A completed clock-out passes its data back to the caller with action "stop".
                // Result code 71 closes this screen without setting a result.
                if (data != null && resultCode == RESULT_OK) {
                    data.putExtra("action", "stop");
                    setResult(RESULT_OK, data);
                    finish();
                } else if (requestCode == 71 && resultCode == 71) {
                    finish();
                }
                break;
        }
    }


    /**
     * Does nothing without a loaded card. Otherwise it posts an update of the card's project, cost
     * code and ticket; on success it refreshes the app's running card when it is the user's own,
     * then finishes with action "refresh" and the card id.
     */
    public void modifyProjectSTTimeCard() {

        if (timeCardData == null) {
            return;
        }
        String project_id;
        try {
            project_id = ((ProjectData) txtModifyProject.getTag()).getId();
        } catch (Exception e) {
            e.printStackTrace();
            project_id = "0";
        }
        String cost_code_id;
        try {
            cost_code_id = ((CodeCostData) txtModifyCostCode.getTag()).getCode_id();
        } catch (Exception e) {
            e.printStackTrace();
            cost_code_id = "0";
        }
        String service_ticket_id;
        try {
            service_ticket_id = ((ServiceTicketsData) txtModifyST.getTag()).getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
            service_ticket_id = "0";
        }
        String old_service_ticket_id;
        try {
            old_service_ticket_id = timeCardData.getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
            old_service_ticket_id = "0";
        }
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("timecard_id", timeCardData.getTimecard_id());
        mapRequest.put("project_id", project_id);
        mapRequest.put("cost_code_id", cost_code_id);
        mapRequest.put("service_ticket_id", service_ticket_id);
        mapRequest.put("old_service_ticket_id", old_service_ticket_id);
        mapRequest.put("task_note", "");
        mapRequest.put("type", "employee");
        mapRequest.put("allow_service_tickets", "1");

        // The service-ticket form always reports a "service_ticket" change, whatever modifyAction
        // holds.
        if (getIntent().hasExtra("fromST")) {
            mapRequest.put("action", "service_ticket");
        } else {
            mapRequest.put("action", modifyAction);
        }

        mapRequest.put("close_service_ticket", "0");
        mapRequest.put("device_token_id", sharedPreferenceHelper.getTokenId());
        // Real coordinates are sent only when the login user tracks GPS ("1"); otherwise both are
        // "0.0".
        if (UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
            mapRequest.put("latitude", getLocationString(application.getCurrentLatitude()));
            mapRequest.put("longitude", getLocationString(application.getCurrentLogitude()));
        } else {
            mapRequest.put("latitude", "0.0");
            mapRequest.put("longitude", "0.0");
        }
        // Module key and id come from the service tickets module. If it is missing, the exception
        // skips both entries and the request is sent without them.
        try {
            Modules menuModule = getMenuModule("service_tickets");
            mapRequest.put("module_key", menuModule.getModule_key());
            mapRequest.put("module_id", menuModule.getModule_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapRequest.put("op", "update_employee_timecard");


        new PostRequest(ClockInResumeEmployeeTimeCardActivity.this, mapRequest, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server message is shown whether or not the update succeeded; only
                    // success "1" updates state and closes the screen.
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        TimeCardUpdateResponce timeCardUpdateResponce = gson.fromJson(response, TimeCardUpdateResponce.class);

                        // The current timecard, Firebase push, timer service and dashboard widget
                        // are updated only for the login user's own card.
                        if (!isOtherUserTimeCard()) {
                            application.setCurrentTimecard(timeCardUpdateResponce.getData());
                            application.pushFirebase(timeCardUpdateResponce.getData());
                            application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardUpdateResponce.getData()));
                            if (ConstantData.dashBoardFragment2 != null) {
                                ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardUpdateResponce.getData());
                            }
                        }

                        Intent intent = new Intent();
                        intent.putExtra("action", "refresh");
                        intent.putExtra("time_card_id", timeCardData.getTimecard_id());
                        setResult(RESULT_OK, intent);
                        finish();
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
     * True only when a card is loaded and its user id differs from the application's user id,
     * ignoring case.
     */
    public boolean isOtherUserTimeCard() {

        if (timeCardData != null) {
            if (!timeCardData.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                return true;
            }
        }
        return false;
    }


    /**
     * With GPS off, the stored coordinates are set to 0.0. Otherwise a refresh is requested only
     * when the user tracks GPS, the device GPS is on and forceUpdate is true.
     */
    public void updateLocation(boolean forceUpdate) {
        if (!isGPS) {
            application.setCurrentLatitude(0.0);
            application.setCurrentLogitude(0.0);
            return;
        }
        if (UserDataManagerKt.loginUser(this).getTrack_gps_location().equals("1")) {
            if (LocationProvider.getInstance().checkGpsEnable(this)) {
                if (forceUpdate) {
                    application.updateLatLong();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only when it still points here, so a newer instance's
        // reference is not lost.
        if (clockInResumeEmployeeTimeCardActivity == this) {
            clockInResumeEmployeeTimeCardActivity = null;
        }
        super.onDestroy();
    }

    /**
     * The project map button is shown only for an all-digit id: "42" shows it, while "" or "abc"
     * keeps it hidden. The listener opens the project detail popup with that id.
     */
    public void getFullProjectDetails(String project_id) {
        btnMap.setVisibility(View.GONE);
        if (project_id.isEmpty()) {

        } else if (!project_id.matches("\\d+")) {

        } else {
            btnMap.setVisibility(View.VISIBLE);

            btnMap.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startActivity(new Intent(ClockInResumeEmployeeTimeCardActivity.this, com.torvenor.ui.popups.dialog_activity.ProjectDetailPopup.class)
                            .putExtra("project_id", project_id));
                }
            });
        }
    }

    public void getFullSTDetails(String service_ticket_id) {
        btnMapST.setVisibility(View.GONE);
        // The ticket button stays hidden for an empty id or without read access. In the
        // service-ticket form it also stays hidden, though its listener is still set.
        if (checkIdIsEmpty(service_ticket_id) || !hasAccessReadWithEnable("service_tickets")) {

        } else {
            if (getIntent().hasExtra("fromST")) {
                btnMapST.setVisibility(View.GONE);
            } else {
                btnMapST.setVisibility(View.VISIBLE);
            }

            btnMapST.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startActivity(new Intent(ClockInResumeEmployeeTimeCardActivity.this, com.torvenor.ui.popups.dialog_activity.STDetailPopup.class)
                            .putExtra("service_ticket_id", service_ticket_id));
                }
            });
        }
    }

    /**
     * Fetches the company's cost codes and shows the login user's default cost code only if the
     * returned list still contains it; otherwise the field shows "Unassigned" with a null tag. An
     * empty list leaves the field unchanged.
     */
    public void getCostCodeOnCreate() {
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "1", "0", "").enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                CodeCostDataList.clear();

                                if (!response.body().getData().isEmpty()) {
                                    CodeCostDataList = response.body().getData();
                                    CodeCostData costCodeData = new CodeCostData();
                                    costCodeData.setCode_id(UserDataManagerKt.loginUser(ClockInResumeEmployeeTimeCardActivity.this).getCost_code_id());

                                    costCodeData.setCsi_name(UserDataManagerKt.loginUser(ClockInResumeEmployeeTimeCardActivity.this).getCost_code_name());
                                    costCodeData.setCsi_code(UserDataManagerKt.loginUser(ClockInResumeEmployeeTimeCardActivity.this).getCost_code_csi_code());
                                    // The contains check relies on CodeCostData's equals,
                                    // comparing a code built from the login user's id, name and
                                    // CSI code against the fetched items.
                                    if (!CodeCostDataList.contains(costCodeData)) {
                                        costCodeData.setIs_deleted("1");
                                    }
                                    if (costCodeData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtModifyCostCode.setTag(null);
                                        txtModifyCostCode.setText("Unassigned");
                                    } else {
                                        txtModifyCostCode.setText(getCostCodeTimeCardName(costCodeData));
                                        txtModifyCostCode.setTag(costCodeData);
                                    }

                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    // On a network failure, ConstantData.ErrorMessage reports the error and the
                    // field is left as it was.
                    ConstantData.ErrorMessage(ClockInResumeEmployeeTimeCardActivity.this, t);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
