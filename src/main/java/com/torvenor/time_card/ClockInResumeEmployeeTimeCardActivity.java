/*
 * A dialog-style screen that either clocks an employee in or changes a running time card's
 * project, service ticket and cost code, and pauses, resumes or stops it. The current card and any
 * incoming service ticket are read from shared maps on the application object. Each choice is kept
 * as a tag on its text view, and the button handlers and modifyProjectSTTimeCard read those tags
 * back. Clock in, pause, resume and stop are not sent from here: they go back to the caller as an
 * "action" extra with RESULT_OK. Only the modify path posts "update_employee_timecard" itself,
 * after an optional three-second wait for a location fix, and then returns "refresh". Picker and
 * clock-out results come back through onActivityResult under request codes 200, 300, 400 and 71.
 */
package com.torvenor.time_card;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.Location.LocationProvider;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.ServiceTicketDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The screen has two modes, chosen by whether the application's model type is a TimeCardData. Edit
 * mode has a card; clock-in mode does not. A "fromST" intent extra adds a third layout on top of
 * either mode, with project and ticket locked.
 */
public class ClockInResumeEmployeeTimeCardActivity extends BaseActivity {
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.txtModifyCostCode)
    CustomTextView txtModifyCostCode;
    @BindView(R.id.txtModifyProject)
    CustomTextView txtModifyProject;
    @BindView(R.id.txtModifyST)
    CustomTextView txtModifyST;
    @BindView(R.id.btn1)
    CustomTextView btn1;
    @BindView(R.id.btn2)
    CustomTextView btn2;
    @BindView(R.id.ll_modify_st)
    LinearLayout ll_modify_st;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    /**
     * The card being edited. It is null in clock-in mode, and every edit-only path checks it
     * before use.
     */
    TimeCardData timeCardData;
    /**
     * The ticket handed over through the application intent map when the screen is launched with
     * "fromST". initViews uses it to lock the ticket and project fields.
     */
    ServiceTicketsData serviceTicketsData;

    /**
     * True unless the use_gps_for_time_card setting equals "0", ignoring case. Any other value
     * turns on the location wait in modify.
     */
    boolean isGPS;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this instance, so an
     * older instance being destroyed never clears a newer one.
     */
    public static ClockInResumeEmployeeTimeCardActivity clockInResumeEmployeeTimeCardActivity;
    LanguageHelper languageHelper;
    /**
     * Sent as the "action" parameter on modify unless "fromST" is present. It stays empty until a
     * picker changes something. A project change always overwrites it, and a later ticket pick
     * never overwrites "cost_code". For example, picking a cost code and then a ticket leaves
     * "cost_code", while picking a ticket and then a project leaves "project".
     */
    String modifyAction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_in_resume_emp_timecard);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this,getClass());
        // The static reference is assigned before initViews so it is already set while the views
        // are built.
        clockInResumeEmployeeTimeCardActivity = ClockInResumeEmployeeTimeCardActivity.this;
        initViews();
        setListener();
    }

    private void initViews() {
        loginUserData = application.getLoginUser();
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        // The card is passed in through the application's shared model type rather than the
        // intent.
        if (application.getModelType() instanceof TimeCardData) {
            timeCardData = (TimeCardData) application.getModelType();
        }
        isGPS = !application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0");
        // A ticket left in the intent map is used only when the screen was opened with "fromST".
        // Otherwise the whole map is cleared so a stale ticket cannot be picked up later.
        if(application.getIntentMap().get("service_tickets") instanceof ServiceTicketsData){
            if(!getIntent().hasExtra("fromST")){
                application.getIntentMap().clear();
            }else{
                serviceTicketsData = (ServiceTicketsData) application.getIntentMap().get("service_tickets");
            }
        }

        // The ticket row is shown only when the setting is exactly "1", ignoring case. If reading
        // the setting throws, the row keeps its layout visibility.
        try {
            if(application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1"))
                ll_modify_st.setVisibility(View.VISIBLE);
            else
                ll_modify_st.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.NORMAL);
        if (timeCardData != null) {
            textTitle.setText(languageHelper.getStringFromString("Change Selected Item Below"));
            cancel.setText(languageHelper.getStringFromString("Cancel"));
            SaveBtn.setVisibility(View.VISIBLE);

            // The card's project is wrapped in a ProjectData and stored as the tag, because the
            // save and picker code read the id from the tag, not from the text.
            ProjectData projectData = new ProjectData();
            projectData.setId(timeCardData.getProject_id());
            projectData.setProject_name(timeCardData.getProject_name());

            txtModifyProject.setText(timeCardData.getProject_name());
            txtModifyProject.setTag(projectData);

            // An empty ticket id gives a null tag. Later casts of that null tag throw, are caught,
            // and leave the default "0" as the id that gets sent.
            if (checkIdIsEmpty(timeCardData.getService_ticket_id())) {
                txtModifyST.setTag(null);
                txtModifyST.setText("Unassigned");
            } else {
                ServiceTicketsData serviceTicketsData = new ServiceTicketsData();
                serviceTicketsData.setService_ticket_id(timeCardData.getService_ticket_id());
                serviceTicketsData.setTitle(timeCardData.getService_ticket());
                txtModifyST.setText(getSTTimeCardName(serviceTicketsData));
                txtModifyST.setTag(serviceTicketsData);
            }
            if(checkIdIsEmpty(timeCardData.getCost_code_id())) {
                txtModifyCostCode.setTag(null);
                txtModifyCostCode.setText("Unassigned");
            }
            else {
                CodeCostData codeCostData = new CodeCostData();
                codeCostData.setCode_id(timeCardData.getCost_code_id());
                codeCostData.setCsi_name(timeCardData.getCost_code_name());
                codeCostData.setCsi_code(timeCardData.getCost_code_csi_code());
                txtModifyCostCode.setText(getCostCodeTimeCardName(codeCostData));
                txtModifyCostCode.setTag(codeCostData);
            }
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText(languageHelper.getStringFromString("Stop"));
            btn2.setBackgroundResource(R.drawable.time_card_stop_bg);
            // The empty tag covers a status other than start, resume or break. In that case both
            // buttons are hidden below, so btn1's handler does nothing.
            btn1.setTag("");
            if (timeCardData.getTimecard_status().equalsIgnoreCase("start") || timeCardData.getTimecard_status().equalsIgnoreCase("resume")) {
                btn1.setText(languageHelper.getStringFromString("Pause"));
                btn1.setBackgroundResource(R.drawable.time_card_break_bg);
                btn1.setTag("pause");
            } else if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                btn1.setText(languageHelper.getStringFromString("Resume"));
                btn1.setBackgroundResource(R.drawable.time_card_start_bg);
                btn1.setTag("resume");
            } else {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
            }

            // Opened from a service ticket, btn1 becomes Apply, which calls modify, and btn2
            // becomes Cancel with the "close" tag. The header Cancel and Save are hidden, so Apply
            // is the only way to save.
            if (getIntent().hasExtra("fromST")) {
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
            // Clock-in mode shows only btn1. Its "clock_in" tag makes the click return a "start"
            // action to the caller.
            btn1.setTag("clock_in");
            textTitle.setText(languageHelper.getStringFromString("Employee Time Card"));
            cancel.setText(languageHelper.getStringFromString("Close"));
            btn1.setText(languageHelper.getStringFromString("Clock In"));
            btn1.setBackgroundResource(R.drawable.time_card_start_bg);
            btn2.setVisibility(View.GONE);
            // The user's default cost code is prefilled only when enable_default_cost_code is not
            // empty by checkIdIsEmpty.
            if (!checkIdIsEmpty(application.getLoginUser().getEnable_default_cost_code())) {
                CodeCostData codeCostData = new CodeCostData();
                codeCostData.setCode_id(application.getLoginUser().getCost_code_id());
                codeCostData.setCsi_name(application.getLoginUser().getCost_code_name());
                codeCostData.setCsi_code(application.getLoginUser().getCost_code_csi_code());


                txtModifyCostCode.setText(getCostCodeTimeCardName(codeCostData));
                txtModifyCostCode.setTag(codeCostData);
            }

            try {
                // The dashboard's selected project is copied in only if it is marked
                // view_in_timecard. A failed cast or any other exception is caught, and the
                // project stays unset.
                MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                if (timeCardData == null && mainActivity != null && mainActivity.selectedProject!=null && !checkIdIsEmpty(mainActivity.selectedProject.getView_in_timecard())) {
                    ProjectData projectData = mainActivity.selectedProject;
                    txtModifyProject.setTag(projectData);
                    txtModifyProject.setText(projectData.getProject_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This applies in both modes. The ticket and project pickers are disabled and greyed, and
        // the handed-over ticket replaces whatever the card had.
        if (getIntent().hasExtra("fromST")) {
            findViewById(R.id.imageView2).setVisibility(View.GONE);
            findViewById(R.id.imageView1).setVisibility(View.GONE);
            txtModifyST.setEnabled(false);
            txtModifyProject.setEnabled(false);
            txtModifyST.setTextColor(ContextCompat.getColor(ClockInResumeEmployeeTimeCardActivity.this, R.color.gray2));
            txtModifyProject.setTextColor(ContextCompat.getColor(ClockInResumeEmployeeTimeCardActivity.this, R.color.gray2));
            if (serviceTicketsData != null) {
                String stName = getSTTimeCardName(serviceTicketsData);
                txtModifyST.setText(stName);
                txtModifyST.setTag(serviceTicketsData);
                // A ticket with no project id is filed under the "timecard_service_ticket" type,
                // whose key and name from getType stand in as the project.
                if(BaseActivity.checkIdIsEmpty(serviceTicketsData.getProject_id())){
                    Types types = getType("timecard_service_ticket");
                    ProjectData projectData =new ProjectData();
                    projectData.setId(types.getKey());
                    projectData.setProject_name(types.getName());
                    txtModifyProject.setText(types.getName());
                    txtModifyProject.setTag(projectData);
                }else {
                    ProjectData projectData =new ProjectData();
                    projectData.setId(serviceTicketsData.getProject_id());
                    projectData.setProject_name(serviceTicketsData.getProject_name());
                    txtModifyProject.setText(serviceTicketsData.getProject_name());
                    txtModifyProject.setTag(projectData);
                }
            }
            // Only the text is filled in here. The cost code tag is left unchanged, so a null tag
            // still sends "0".
            if(txtModifyCostCode.getText().length()==0){
                txtModifyCostCode.setText("Unassigned");
            }
        }
    }

    private void setListener() {
        // Opens the ticket picker, filtered by the current project id. The chosen ticket comes
        // back through the application model type map under request 400, not in the result intent.
        txtModifyST.setOnClickListener(v -> {
            Intent tagServiceTimeCardIntent = null;
            // The id stays empty when the project tag is not a ProjectData, so the picker is not
            // filtered.
            String projectId = "";
            tagServiceTimeCardIntent = new Intent(ClockInResumeEmployeeTimeCardActivity.this, ServiceTicketDialog.class);
            try {
                try {
                    if (txtModifyProject.getTag() instanceof ProjectData) {
                        ProjectData projectData = (ProjectData) txtModifyProject.getTag();
                        projectId = projectData.getId();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only numeric project ids are passed on to the service ticket picker
            if (!projectId.isEmpty() && !projectId.matches("\\d+")) {
                projectId = "";
            }

            tagServiceTimeCardIntent.putExtra("whichScreen", "timeCard_dashbord");
            tagServiceTimeCardIntent.putExtra("project_id", projectId);
            startActivityForResult(tagServiceTimeCardIntent, 400);
        });
        txtModifyProject.setOnClickListener(view -> {
            Intent intent = new Intent(ClockInResumeEmployeeTimeCardActivity.this, ProjectSelectionDialog.class);
            intent.putExtra("whichScreen", "dashbord_timecard");
            try {
                // If this lookup throws, the extra is simply left out and the picker still opens.
                intent.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The chosen project comes back under request 200 as a serializable "data" extra.
            startActivityForResult(intent, 200);
        });
        txtModifyCostCode.setOnClickListener(view -> {
            Intent tagCostCodeIntent = new Intent(ClockInResumeEmployeeTimeCardActivity.this, CostCodeDialog.class);

            try {
                // An empty id is passed when no project is chosen.
                String projectId = "";

                try {
                    if (txtModifyProject.getTag() instanceof ProjectData) {
                        ProjectData projectData = (ProjectData) txtModifyProject.getTag();
                        projectId = projectData.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tagCostCodeIntent.putExtra("project_id", projectId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tagCostCodeIntent.putExtra("whichScreen", "timeCard_modify2");
            // The chosen cost code comes back under request 300.
            startActivityForResult(tagCostCodeIntent, 300);
        });

        // This is the same modify path that Apply uses in "fromST" mode.
        SaveBtn.setOnClickListener(v -> {
            Log.i("LocationUpdate", "Modify: " + "Time card LatLong Request");
            modify();
        });
        btn1.setOnClickListener(view -> {
            // Each id defaults to "0". A null tag throws a NullPointerException and a tag of the
            // wrong type throws a ClassCastException; both are caught, so the id stays "0". For
            // example, an "Unassigned" cost code has a null tag and is returned as "0".
            String project_id = "0", service_ticket_id = "0", cost_code_id = "0";
            // Apply saves through modify and returns before any result intent is built.
            if (btn1.getTag().equals("apply")) {
                modify();
                return;
            }
            Intent intent = new Intent();
            try {
                project_id = ((ProjectData) txtModifyProject.getTag()).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                cost_code_id = ((CodeCostData) txtModifyCostCode.getTag()).getCode_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                service_ticket_id = ((ServiceTicketsData) txtModifyST.getTag()).getService_ticket_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("project_id", project_id);
            intent.putExtra("cost_code_id", cost_code_id);
            intent.putExtra("service_ticket_id", service_ticket_id);

            if (btn1.getTag().equals("clock_in")) {
                // A project is required to clock in; without one a toast is shown and the screen
                // stays open. The cost code and ticket may still be "0".
                if (txtModifyProject.getTag() == null) {

                    ContractorApplication.showToast(this, "Please Select Project", false);

                    return;
                }
                intent.putExtra("action", "start");
                // The caller performs the actual start; this screen only returns the chosen ids.
                setResult(RESULT_OK, intent);
                finish();
            } else if (btn1.getTag().equals("pause")) {
                // The intent is filled before the dialog, so the ids are those selected when btn1
                // was tapped. "No" leaves the screen open.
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
                // The ids are copied into effectively final locals so the dialog lambda can
                // capture them.
                String finalProject_id = project_id;
                String finalCost_code_id = cost_code_id;
                String finalService_ticket_id = service_ticket_id;
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("Time Card");
                builder.setMessage("Are you sure you want to resume time card?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    intent.putExtra("action", "resume");
                    intent.putExtra("project_id", finalProject_id);
                    intent.putExtra("cost_code_id", finalCost_code_id);
                    intent.putExtra("service_ticket_id", finalService_ticket_id);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                builder.show();
            }
        });
        btn2.setOnClickListener(view -> {
            // "close" is set only in "fromST" mode. Otherwise btn2 opens the clock-out screen; in
            // clock-in mode btn2 is hidden.
            if (btn2.getTag() != null && btn2.getTag().equals("close")) {
                onBackPressed();
            } else {
                clockOutDialog();
            }

        });
    }

    public void modify() {
        // With GPS on, a location refresh is requested and a progress dialog is shown. The update
        // is then sent on the main looper after 3000 ms. With GPS off it is sent at once, using
        // whatever coordinates the application already holds.
        if (isGPS) {
            updateLocation(true);
            startprogressdialog();
            // Give the location update time to arrive before sending the change
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("LocationUpdate", "Modify");
                    modifyProjectSTTimeCard();
                }
            }, 3000);
        } else modifyProjectSTTimeCard();

    }

    public void clockOutDialog() {
        // The card is handed to the clock-out screen through the shared model type, and its result
        // is read under request 71.
        application.setModelType(timeCardData);
        Intent dialogClockOut = new Intent(ClockInResumeEmployeeTimeCardActivity.this, ClockOutEmployeeTimeCardActivity.class);
        startActivityForResult(dialogClockOut, 71);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed clock-out is passed up to the caller with action "stop". A cancelled or
        // empty result leaves this screen open.
        if (requestCode == 71) {

            if (data != null && resultCode == RESULT_OK) {
                data.putExtra("action", "stop");
                setResult(RESULT_OK, data);
                finish();
            }
        }
        else if (requestCode == 200) {
            // The pickers report a choice with result code 10; any other code is ignored.
            if (resultCode == 10) {

                String oldProject = "";

                if (txtModifyProject.getTag() instanceof ProjectData) {
                    ProjectData projectData = (ProjectData) txtModifyProject.getTag();
                    oldProject = projectData.getId();
                }
                if (data != null && data.hasExtra("data")) {
                    ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                    String newProject = projectData.getId();
                    txtModifyProject.setText(projectData.getProject_name());
                    txtModifyProject.setTag(projectData);
                    // A different project id resets the ticket to "Unassigned" and marks the
                    // change as "project". Picking the same id keeps the ticket and leaves
                    // modifyAction as it was.
                    if (!newProject.equalsIgnoreCase(oldProject)) {
                        modifyAction = "project";
                        txtModifyST.setTag(null);
                        txtModifyST.setText("Unassigned");
                    }
                }
            }
        } else if (requestCode == 300) {
            if (resultCode == 10) {
                // When the current tag is null, the old id is "".
                String oldCostCode = "";

                if (txtModifyCostCode.getTag() instanceof CodeCostData) {

                    CodeCostData costCodeDataOld = (CodeCostData) txtModifyCostCode.getTag();
                    oldCostCode = costCodeDataOld.getCode_id();
                }

                // The id stays "" when no data comes back or the picked code is empty. Example:
                // old "12" with Unassigned picked compares "" with "12", so the action becomes
                // "cost_code". Old unassigned with unassigned picked compares "" with "", so
                // nothing changes.
                String costCodeId = "";
                if (data != null && data.hasExtra("data")) {
                    CodeCostData costCodeData = (CodeCostData) data.getSerializableExtra("data");

                    if (checkIdIsEmpty(costCodeData.getCode_id())) {
                        txtModifyCostCode.setText("Unassigned");
                        txtModifyCostCode.setTag(null);
                    } else {
                        costCodeId = costCodeData.getCode_id();
                        txtModifyCostCode.setText(getCostCodeTimeCardName(costCodeData));
                        txtModifyCostCode.setTag(costCodeData);
                    }
                }
                if (!costCodeId.equalsIgnoreCase(oldCostCode)) {
                    modifyAction = "cost_code";
                }
            }
        } else if (requestCode == 400) {
            if (resultCode == 10) {
                // The ticket is removed from the shared map after it is read, so it is not applied
                // again.
                if (application.getModelTypeMap().get("service_tickets") instanceof ServiceTicketsData) {
                    ServiceTicketsData serviceTicketsData = (ServiceTicketsData) application.getModelTypeMap().get("service_tickets");
                    application.getModelTypeMap().remove("service_tickets");
                    if (serviceTicketsData != null) {
                        String stName = getSTTimeCardName(serviceTicketsData);
                        txtModifyST.setText(stName);
                        if (!modifyAction.equalsIgnoreCase("cost_code"))
                            modifyAction = "service_ticket";
                        // An empty ticket id means unassigned. Otherwise the project is forced to
                        // the ticket's project, or to the service-ticket type, replacing the
                        // earlier choice without setting modifyAction to "project".
                        if (checkIdIsEmpty(serviceTicketsData.getService_ticket_id())) {
                            txtModifyST.setTag(null);
                            txtModifyST.setText("Unassigned");
                        } else {
                            txtModifyST.setTag(serviceTicketsData);
                            if(BaseActivity.checkIdIsEmpty(serviceTicketsData.getProject_id())){
                                Types types = getType("timecard_service_ticket");
                                ProjectData projectData =new ProjectData();
                                projectData.setId(types.getKey());
                                projectData.setProject_name(types.getName());
                                txtModifyProject.setText(types.getName());
                                txtModifyProject.setTag(projectData);
                            }else {
                                ProjectData projectData =new ProjectData();
                                projectData.setId(serviceTicketsData.getProject_id());
                                projectData.setProject_name(serviceTicketsData.getProject_name());
                                txtModifyProject.setText(serviceTicketsData.getProject_name());
                                txtModifyProject.setTag(projectData);
                            }
                        }
                    }
                }
            }
        }
    }

    public void modifyProjectSTTimeCard() {

        // Without a card, as in clock-in mode, no request is sent.
        if (timeCardData == null) {
            return;
        }
        // The ids are read from the tags the same way as in btn1's handler, so any missing or null
        // selection is sent as "0".
        String project_id = "0", service_ticket_id = "0", cost_code_id = "0";
        String old_service_ticket_id;

        try {
            project_id = ((ProjectData) txtModifyProject.getTag()).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cost_code_id = ((CodeCostData) txtModifyCostCode.getTag()).getCode_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            service_ticket_id = ((ServiceTicketsData) txtModifyST.getTag()).getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The card's current ticket is sent next to the new one. If reading it throws, "0" is
            // used.
            old_service_ticket_id = timeCardData.getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
            old_service_ticket_id = "0";
        }

        Map<String, String> loginparams1 = new HashMap<>();
        loginparams1.put("timecard_id", timeCardData.getTimecard_id());
        loginparams1.put("project_id", project_id);
        loginparams1.put("cost_code_id", cost_code_id);
        loginparams1.put("service_ticket_id", service_ticket_id);
        loginparams1.put("old_service_ticket_id", old_service_ticket_id);
        loginparams1.put("task_note", "");
        loginparams1.put("type", "employee");
        loginparams1.put("allow_service_tickets", "1");
        // In "fromST" mode the action is always "service_ticket", whatever modifyAction holds.
        if (getIntent().hasExtra("fromST")) {
            loginparams1.put("action", "service_ticket");
        } else {
            loginparams1.put("action", modifyAction);
        }
        loginparams1.put("close_service_ticket", "0");
        loginparams1.put("device_token_id", sharedPreferenceHelper.getTokenId());
        // These are the coordinates the application holds when the request is built, which in GPS
        // mode is after the three-second wait.
        loginparams1.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        loginparams1.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        loginparams1.put("op", "update_employee_timecard");
        new PostRequest(this, loginparams1, true,
                new PostRequest.RequestResponseErrorListener() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            showToast(jsonObj.getString("message"));
                            if (jsonObj.getString("success").equals("1")) {
                                Gson gson1 = new Gson();
                                TimeCardUpdateResponce responce = gson1.fromJson(result, TimeCardUpdateResponce.class);
                                if (!isOtherUserTimeCard()) {
                                    application.setCurrentTimecard(responce.getData());
                                    application.pushFirebase(responce.getData());
                                    application.startTimerService(SaveModelTimeCardData.copyFrom(responce.getData()));
                                    if (ConstantData.dashBoardFragment2 != null) {
                                        ConstantData.dashBoardFragment2.updateTimeCardWidget(responce.getData());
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
     * Returns false when there is no card or the card's user id matches the signed-in user,
     * ignoring case. It returns true only for another user's card.
     */
    public boolean isOtherUserTimeCard() {
        return !(timeCardData == null || timeCardData.getUser_id().equalsIgnoreCase(application.getUser_id()));
    }

    /**
     * With GPS off, the shared coordinates are reset to 0.0. With GPS on, a refresh is requested
     * only if the provider reports GPS enabled and imgCapture is true; otherwise the previous
     * coordinates stay.
     */
    public void updateLocation(boolean imgCapture) {
        if (!isGPS) {
            application.setCurrentLatitude(0.0);
            application.setCurrentLogitude(0.0);
            return;
        }
        if (LocationProvider.getInstance().checkGpsEnable(this) && imgCapture) {
            application.updateLatLong();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points at this instance.
        if (clockInResumeEmployeeTimeCardActivity == this) {
            clockInResumeEmployeeTimeCardActivity = null;
        }
        super.onDestroy();
    }
}
