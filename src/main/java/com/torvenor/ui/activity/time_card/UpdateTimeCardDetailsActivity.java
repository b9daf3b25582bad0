/*
 * Edits the project, service ticket, cost code and note of one time card, which onCreate takes
 * from the application's intent map. initViews fills the three pickers and stores the chosen model
 * objects as view tags. Picker activities started with request codes 200, 300 and 400 return
 * through onActivityResult, which rewrites those tags and records in modifyAction what changed. On
 * OK, a card on break can be resumed through updateTimeCard and updateTimeCard2, and any other
 * card is sent through modifyProjectSTTimeCard. In offline mode neither path calls the server; the
 * built parameter string is handed back to the caller in the result intent.
 */
package com.torvenor.ui.activity.time_card;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ModifyProjectEmpTimecardBinding;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.ProjectDetailPopup;
import com.torvenor.ui.popups.dialog_activity.STDetailPopup;
import com.torvenor.ui.popups.dialog_activity.ServiceTicketDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.LocationHelper;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view tags of txtModifyProject, txtModifyST and txtModifyCostCode hold the current
 * ProjectData, ServiceTicketsData and CodeCostData. The submit methods read the selection from
 * these tags rather than from the displayed text, so a tag and its text must be changed together.
 */
public class UpdateTimeCardDetailsActivity extends BaseActivity {


    ModifyProjectEmpTimecardBinding binding;
    LanguageHelper languageHelper;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The card being edited, read from the "time_cards" entry of the application's intent map.
     * returnWithUpdateValueTimeCard replaces it with a new, partly filled TimeCardData just before
     * the activity finishes.
     */
    TimeCardData timeCardData;
    /**
     * Set from the "isForOffline" intent extra. When true, both submit paths skip the network, and
     * the map and ticket detail buttons stay hidden.
     */
    boolean isForOffline = false;
    /**
     * Stays "" until a picker result changes something; then it becomes "project", "cost_code" or
     * "service_ticket". modifyProjectSTTimeCard sends it as the "action" parameter unless the
     * intent carries "fromST".
     */
    String modifyAction = "";
    /**
     * True unless the use_gps_for_time_card setting equals "0", ignoring case. It gates location
     * handling in updateLocation and in the resume path.
     */
    boolean isGPS = false;

    /*allow_service_ticket == 1 then visiable SetupServiceTicket*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModifyProjectEmpTimecardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The card is passed through the application's intent map, not through intent extras, so
        // the screen that opens this activity must put it there first.
        if (application.getIntentMap().containsKey("time_cards")) {
            timeCardData = (TimeCardData) application.getIntentMap().get("time_cards");
        }
        // Without a card the activity closes before any view is filled, so the later methods can
        // read timeCardData once onCreate has passed this point.
        if (timeCardData == null) {
            finish();
            return;
        }
        languageHelper = new LanguageHelper(UpdateTimeCardDetailsActivity.this, getClass());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // initViews runs before setListener, so the prefilled tags are already in place when any
        // click handler first reads them.
        initViews();
        setListener();
         application.updateLatLong();
    }


    /**
     * Fills the form from timeCardData and the user settings. It also resets the close-ticket
     * choice, so the user must answer it again before submitting.
     */
    private void initViews() {
        try {
            Bundle b = getIntent().getExtras();
            // The flag is only ever set to true here. A missing or false extra leaves the default
            // false.
            if (b != null && b.getBoolean("isForOffline", false)) {
                isForOffline = b.getBoolean("isForOffline", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Any value except "0" turns GPS on. For example, both "1" and "2" give true.
        isGPS = !SettingsManagerKt.userSettings(this).getUse_gps_for_time_card().equalsIgnoreCase("0");
        binding.cancelbtn.setOnClickListener(view -> onBackPressed());
        try {
            // The ticket row shows only when the setting is "1". If the lookup throws, the row
            // keeps the visibility set in the layout.
            if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llModifySt.setVisibility(View.VISIBLE);
            } else {
                binding.llModifySt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This only shows the required marker. The OK click handler checks the setting again and
        // enforces it.
        if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
            binding.costCodeRequired.setVisibility(View.VISIBLE);
        }

        // The project is prefilled only when both its id and name are present. Otherwise the tag
        // stays unset, and the submit path finds no ProjectData on this view.
        if (!checkIdIsEmpty(timeCardData.getProject_id()) && !checkIsEmpty(timeCardData.getProject_name())) {
            ProjectData projectBasicData = new ProjectData();
            projectBasicData.setId(timeCardData.getProject_id());
            projectBasicData.setProject_name(timeCardData.getProject_name());
            binding.txtModifyProject.setText(timeCardData.getProject_name());
            binding.txtModifyProject.setTag(projectBasicData);
            // Shows the project detail button only for an all-digit id and only when online.
            getFullProjectDetails(projectBasicData.getId());
        }

        // This is called before the empty check below because getFullSTDetails hides the button on
        // its own when the id is empty.
        getFullSTDetails(timeCardData.getService_ticket_id());

        // With no ticket, the row for the close-ticket question is hidden. modifyProjectSTTimeCard
        // only requires an answer while that row is visible.
        if (checkIdIsEmpty(timeCardData.getService_ticket_id())) {
            binding.txtModifyST.setTag(null);
            binding.txtModifyST.setText("Unassigned");
            binding.llCloseSt.setVisibility(View.GONE);
        } else {
            ServiceTicketsData serviceTicketsData = new ServiceTicketsData();
            serviceTicketsData.setService_ticket_id(timeCardData.getService_ticket_id());
            serviceTicketsData.setTitle(timeCardData.getService_ticket());
            binding.txtModifyST.setText(getSTTimeCardName(serviceTicketsData));
            binding.txtModifyST.setTag(serviceTicketsData);
            binding.llCloseSt.setVisibility(View.VISIBLE);
        }

        // "Unassigned" with a null tag means no cost code. The OK handler treats that exact text
        // as missing when a cost code is required.
        if (checkIdIsEmpty(timeCardData.getCost_code_id())) {
            binding.txtModifyCostCode.setTag(null);
            binding.txtModifyCostCode.setText("Unassigned");

        } else {
            CodeCostData codeCost = new CodeCostData();
            codeCost.setCode_id(timeCardData.getCost_code_id());
            codeCost.setCsi_name(timeCardData.getCost_code_name());
            codeCost.setCsi_code(timeCardData.getCost_code_csi_code());
            binding.txtModifyCostCode.setText(getCostCodeTimeCardName(codeCost));
            binding.txtModifyCostCode.setTag(codeCost);
        }

        setMultiNoteListener(binding.editNote);

        // The empty selection makes the llCloseSt tag "", which counts as unanswered until Yes or
        // No is tapped.
        setSelection("");
        binding.tvYes.setOnClickListener(v -> setSelection("1"));
        binding.tvNo.setOnClickListener(v -> setSelection("0"));
    }

    /**
     * Stores "1", "0" or "" in the llCloseSt tag, and modifyProjectSTTimeCard sends that value as
     * close_service_ticket. Any other title falls into the last branch, which paints the choice as
     * unselected.
     */
    void setSelection(String title) {
        binding.llCloseSt.setTag(title);
        if (title.equals("1")) {
            binding.tvYes.setTextColor(getResources().getColor(R.color.white));
            binding.tvYes.setBackgroundResource(R.drawable.blue_select_rect);
            binding.tvNo.setTextColor(getResources().getColor(R.color.black));
            binding.tvNo.setBackgroundResource(R.drawable.gray_unselect_rect);
        } else if (title.equals("0")) {
            binding.tvYes.setTextColor(getResources().getColor(R.color.black));
            binding.tvYes.setBackgroundResource(R.drawable.blue_select_rect1);
            binding.tvNo.setTextColor(getResources().getColor(R.color.white));
            binding.tvNo.setBackgroundResource(R.drawable.gray_unselect_rect1);

        } else {
            binding.tvYes.setTextColor(getResources().getColor(R.color.black));
            binding.tvNo.setTextColor(getResources().getColor(R.color.black));
            binding.tvYes.setTextColor(getResources().getColor(R.color.black));
            binding.tvNo.setBackgroundResource(R.drawable.gray_unselect_rect);

        }
    }


    private void setListener() {

        // The arrow icons forward to the text views' click handlers, so each picker has one launch
        // path.
        binding.ivArrowSt.setOnClickListener(v -> binding.txtModifyST.performClick());
        binding.ivArrowCc.setOnClickListener(v -> binding.txtModifyCostCode.performClick());
        binding.imageView1.setOnClickListener(v -> binding.txtModifyProject.performClick());

        binding.txtModifyST.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(UpdateTimeCardDetailsActivity.this);
            Intent intent = new Intent(UpdateTimeCardDetailsActivity.this, ServiceTicketDialog.class);
            String project_id_parents;
            try {
                // Only a ProjectData tag gives a project id. Any other tag gives "".
                project_id_parents = binding.txtModifyProject.getTag() instanceof ProjectData ? (((ProjectData) binding.txtModifyProject.getTag()).getId()) : "";
            } catch (Exception e) {
                project_id_parents = "";
                e.printStackTrace();
            }
            // An id that is not all digits is sent as "". For example, "42" passes unchanged and
            // "abc" becomes "".
            if (!project_id_parents.isEmpty() && !project_id_parents.matches("\\d+")) {
                project_id_parents = "";
            }
            intent.putExtra("whichScreen", "timeCard_dashbord");
            intent.putExtra("project_id", project_id_parents);
            try {
                if (isForOffline)
                    intent.putExtra("isForOffline", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Request code 400 is handled by the ticket branch of onActivityResult.
            startActivityForResult(intent, 400);
        });

        binding.txtModifyProject.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(UpdateTimeCardDetailsActivity.this);
            Intent intent = new Intent(UpdateTimeCardDetailsActivity.this, ProjectSelectionDialog.class);
            intent.putExtra("project_key", binding.txtModifyProject.getText());
            // A project_id is sent only when the tag holds a ProjectData and the shown text is not
            // empty.
            if ((binding.txtModifyProject.getTag() instanceof ProjectData && !binding.txtModifyProject.getText().toString().isEmpty())) {
                intent.putExtra("project_id", ((ProjectData) binding.txtModifyProject.getTag()).getId());
            }
            try {
                if (isForOffline) {
                    intent.putExtra("isForOffline", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.putExtra("whichScreen", "dashbord_timecard");
            try {
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTime_cards());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 200 is handled by the project branch of onActivityResult.
            startActivityForResult(intent, 200);

        });
        binding.txtModifyCostCode.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(UpdateTimeCardDetailsActivity.this);
            Intent intent = new Intent(UpdateTimeCardDetailsActivity.this, CostCodeDialog.class);
            String project_id = "";
            // "0" is sent as the checked id when no cost code tag is set.
            String costCodeId = "0";
            try {
                project_id = (binding.txtModifyProject.getTag() != null && binding.txtModifyProject.getTag() instanceof ProjectData) ? (((ProjectData) binding.txtModifyProject.getTag()).getId()) : "";
                if (binding.txtModifyCostCode.getTag() != null && binding.txtModifyCostCode.getTag() instanceof CodeCostData) {
                    costCodeId = ((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id();
                }
                intent.putExtra("project_id", project_id);
                if (isForOffline) {
                    intent.putExtra("isForOffline", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("cost_code_id_checked", costCodeId);
            intent.putExtra("whichScreen", "timeCard_modify2");
            // Request code 300 is handled by the cost code branch of onActivityResult.
            startActivityForResult(intent, 300);
        });

        binding.okbtn.setOnClickListener(view -> {
            // When the setting is "1", a null, empty or "Unassigned" cost code text blocks the
            // submit before anything else runs.
            if (SettingsManagerKt.userSettings(UpdateTimeCardDetailsActivity.this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
                if (binding.txtModifyCostCode.getText() == null || binding.txtModifyCostCode.getText().toString().equalsIgnoreCase("Unassigned")
                        || binding.txtModifyCostCode.getText().toString().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(UpdateTimeCardDetailsActivity.this, "Missing Cost Code", false);
                    return;
                }
            }
            hideSoftKeyboardRunnable(UpdateTimeCardDetailsActivity.this);
            // A card on break goes through a confirmation that only resumes it, with action
            // "resume". The edit path modifyProjectSTTimeCard runs only for cards not on break.
            if (timeCardData.getAction_taken().equalsIgnoreCase("break")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpdateTimeCardDetailsActivity.this, R.style.MyAlertDialogStyle);
                alertDialog.setTitle("Time Card");
                alertDialog.setMessage("Timecard is on break. Do you want to resume the Time Card?");
                alertDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                    // Offline resumes skip every GPS and permission check.
                    if (isForOffline) {
                        updateTimeCard(new TimeCardDataHandler().setAction("resume"));
                    } else {
                        // Online, location is needed only when both isGPS is on and the logged-in
                        // user's track flag is "1".
                        if (isGPS && UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
                            // With GPS off, this asks to turn it on and stops. The settings
                            // callback does not call resumeTimeCard, so the user has to tap OK
                            // again afterwards.
                            if (!LocationProvider.getInstance().checkGpsEnable(UpdateTimeCardDetailsActivity.this)) {
                                displayLocationSettingsRequest(UpdateTimeCardDetailsActivity.this, false, REQUEST_CHECK_SETTINGS);
                                return;
                            }
                            PermissionHelper.getInstance().checkLocationPermission(UpdateTimeCardDetailsActivity.this, view, new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // updateLocation runs here and again inside resumeTimeCard
                                    // before the delayed request.
                                    updateLocation(true);
                                    resumeTimeCard();
                                }

                                // A denied permission does nothing: no request is sent and the
                                // dialog is already gone.
                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            });
                        } else {
                            // No GPS is needed, so the resume request is sent at once.
                            updateTimeCard(new TimeCardDataHandler().setAction("resume"));
                        }

                    }

                });
                alertDialog.setOnCancelListener(dialog -> {
                    dialog.dismiss();
                });
                alertDialog.setOnDismissListener(dialog -> dialog.dismiss());
                alertDialog.show();
            } else {
                // Cards not on break send the edited project, ticket, cost code and note.
                modifyProjectSTTimeCard();
            }


        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity leaves, so it does not stay open over the
        // previous screen.
        hideSoftKeyboard(UpdateTimeCardDetailsActivity.this);
        super.onBackPressed();
    }


    /**
     * Each picker reports success with resultCode 10. Any other code leaves the form as it was,
     * except that the cost code branch reads the old id first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // The previous project id is read before the new one, so a change can be detected
                // below.
                String project_id = "";
                if (resultCode == 10) {
                    if (binding.txtModifyProject.getTag() instanceof ProjectData) {
                        project_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
                    } else project_id = "";

                    if (data != null) {
                        // The chosen project comes from the application's intent map under
                        // "project_data", not from the result intent. The result intent only has
                        // to be non-null.
                        if (application.getIntentMap().containsKey("project_data")) {
                            ProjectData projectBasicData = (ProjectData) application.getIntentMap().get("project_data");
                            String pre_project_id = projectBasicData.getId();
                            binding.txtModifyProject.setText(projectBasicData.getProject_name());

                            binding.txtModifyProject.setTag(projectBasicData);
                            getFullProjectDetails(projectBasicData.getId());
                            // A project change clears the ticket and hides its detail button. For
                            // example, going from "12" to "15" clears the ticket; picking "12"
                            // again keeps it and leaves modifyAction as it was.
                            if (!pre_project_id.equalsIgnoreCase(project_id)) {
                                modifyAction = "project";
                                binding.txtModifyST.setTag(null);
                                binding.txtModifyST.setText("Unassigned");
                                getFullSTDetails("");
                            }
                        }
                    }
                }
                break;
            case 300:
                // This id is the value before the picker result, with "" when no cost code was
                // set.
                String cost_code_id = "";
                if (binding.txtModifyCostCode.getTag() instanceof CodeCostData) {
                    cost_code_id = ((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id();
                } else cost_code_id = "";
                if (resultCode == 10) {
                    String tmp_id = "";
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            // The picker returns the cost code as a Serializable extra named
                            // "data".
                            CodeCostData costCodeData = (CodeCostData) data.getSerializableExtra("data");
                            // An empty id means Unassigned was picked, so tmp_id stays "".
                            if (checkIdIsEmpty(costCodeData.getCode_id())) { //Unassigned
                                binding.txtModifyCostCode.setText("Unassigned");
                                binding.txtModifyCostCode.setTag(null);

                            } else {
                                tmp_id = costCodeData.getCode_id();
                                binding.txtModifyCostCode.setText(getCostCodeTimeCardName(costCodeData));
                                binding.txtModifyCostCode.setTag(costCodeData);
                            }
                        }
                    }
                    // For example, an old id "7" and a new Unassigned give "" against "7", which
                    // marks "cost_code". An old "" and Unassigned again leave modifyAction
                    // unchanged.
                    if(!tmp_id.equalsIgnoreCase(cost_code_id)) {
                        modifyAction = "cost_code";
                    }
                }
                break;
            case 400:
                if (resultCode == 10) {
                    // The ticket arrives through the application's model type map and is removed
                    // at once, so a later result cannot pick up the same entry again.
                    if (application.getModelTypeMap().get("service_tickets") instanceof ServiceTicketsData) {
                        ServiceTicketsData serviceTicketsData = (ServiceTicketsData) application.getModelTypeMap().get("service_tickets");
                        application.getModelTypeMap().remove("service_tickets");
                        if (serviceTicketsData != null) {
                            String st_name = getSTTimeCardName(serviceTicketsData);
                            binding.txtModifyST.setText(st_name);

                            // A cost code change takes precedence. A ticket pick overrides "" or
                            // "project" but not "cost_code".
                            if (!modifyAction.equalsIgnoreCase("cost_code")) {
                                modifyAction = "service_ticket";
                            }

                            getFullSTDetails(serviceTicketsData.getService_ticket_id());

                            // An empty ticket id undoes the name set above and shows "Unassigned"
                            // with a null tag.
                            if (checkIdIsEmpty(serviceTicketsData.getService_ticket_id())) {
                                binding.txtModifyST.setTag(null);
                                binding.txtModifyST.setText("Unassigned");
                            } else {
                                binding.txtModifyST.setTag(serviceTicketsData);
                                // A ticket that carries a project id and name also switches the
                                // project to that one, without clearing the ticket.
                                if (!BaseActivity.checkIdIsEmpty(serviceTicketsData.getProject_id()) && !BaseActivity.checkIdIsEmpty(serviceTicketsData.getProject_name())) {
                                    ProjectData projectBasicData = new ProjectData();
                                    projectBasicData.setId(serviceTicketsData.getProject_id());
                                    projectBasicData.setProject_name(serviceTicketsData.getProject_name());
                                    binding.txtModifyProject.setText(serviceTicketsData.getProject_name());
                                    binding.txtModifyProject.setTag(projectBasicData);
                                    getFullProjectDetails(projectBasicData.getId());
                                } else {
                                    // Without a project on the ticket, the project is taken from
                                    // the "timecard_service_ticket" type's key and name.
                                    // getFullProjectDetails("") keeps the map button hidden.
                                    Types types = getType("timecard_service_ticket");
                                    ProjectData projectBasicData = new ProjectData();
                                    projectBasicData.setId(types.getKey());
                                    projectBasicData.setProject_name(types.getName());
                                    binding.txtModifyProject.setText(types.getName());
                                    binding.txtModifyProject.setTag(projectBasicData);
                                    getFullProjectDetails("");
                                }

                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Applies a chosen project the same way the request 200 branch does. It compares the new id
     * with project_id, and a difference sets modifyAction to "project" and clears the ticket.
     */
    private void updateProjectDetails(ProjectData selectedProject, String project_id, String pre_project_id) {
        String pre_project_id1 = selectedProject.getId();
        binding.txtModifyProject.setText(selectedProject.getProject_name());

        binding.txtModifyProject.setTag(selectedProject);
        getFullProjectDetails(selectedProject.getId());
        if (!pre_project_id1.equalsIgnoreCase(project_id)) {
            modifyAction = "project";
            binding.txtModifyST.setTag(null);
            binding.txtModifyST.setText("Unassigned");
            getFullSTDetails("");
        }
    }


    /**
     * Uses the fused client's last known location. A null location reaches the callback as 0.0,
     * 0.0. On failure only a toast is shown and the callback is never invoked.
     */
    private void getCurrentLocation(LocationCallback callback) {
        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                callback.onLocationFetched(location.getLatitude(), location.getLongitude());
            } else {
                callback.onLocationFetched(0.0, 0.0);
            }
        }).addOnFailureListener(e -> {
            ContractorApplication.showToast(this, "Failed to retrieve location. Ensure location permissions are granted and GPS is enabled.", false);
        });
    }

    /**
     * Location.distanceBetween writes the distance in meters into results[0], and the boundary
     * counts as inside. For example, 150 m with a radius of 150 returns true.
     */
    private boolean isPointWithinCircle(double userLat, double userLong, double centerLat, double centerLong, double radiusInMeters) {
        float[] results = new float[1];
        Location.distanceBetween(userLat, userLong, centerLat, centerLong, results);
        return results[0] <= radiusInMeters;
    }

    /**
     * Builds an "update_employee_timecard" request from the view tags. Each id starts at "0", so a
     * missing or wrongly typed tag leaves "0" in its place.
     */
    public void modifyProjectSTTimeCard() {
        if (timeCardData == null) return;

        String old_service_ticket_id = "0";

        String project_name = "";
        String project_id = "0";
        String cost_code_id = "0";
        String modify_service_ticket = "0";
        String close_service_ticket = "";

        try {
            // Holds "", "1" or "0" as last set by setSelection.
            close_service_ticket = (String) binding.llCloseSt.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null tag throws here. The exception is caught, leaving project_id at "0" and
            // project_name at "".
            project_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
            project_name = ((ProjectData) binding.txtModifyProject.getTag()).getProject_name();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (checkIdIsEmpty(project_id)) {
            ContractorApplication.showToast(this, "Please Select Project.", false);
            return;
        }

        // The close-ticket answer is required only while its row is visible, which is only when
        // the card had a ticket at load time.
        if (binding.llCloseSt.getVisibility() == View.VISIBLE && close_service_ticket.isEmpty()) {
            ContractorApplication.showToast(this, "Please Select Service Ticket Action.", false);
            return;
        }

        try {
            // With no cost code tag the exception is caught and "0" is sent.
            cost_code_id = ((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // With no ticket tag the exception is caught and "0" is sent as service_ticket_id.
            modify_service_ticket = ((ServiceTicketsData) binding.txtModifyST.getTag()).getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            old_service_ticket_id = timeCardData.getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("timecard_id", timeCardData.getTimecard_id());
        params.put("project_id", project_id);
        params.put("project_name", project_name);
        params.put("cost_code_id", cost_code_id);
        params.put("service_ticket_id", modify_service_ticket);
        params.put("old_service_ticket_id", old_service_ticket_id);
        params.put("task_note", getText(binding.editNote));
        params.put("type", "employee");
        params.put("allow_service_tickets", "1");
        String action = "";
        // Opening the activity with a "fromST" extra forces action "service_ticket", whatever
        // modifyAction holds.
        if (getIntent().hasExtra("fromST")) {
            params.put("action", "service_ticket");
            action = "service_ticket";
        } else {
            params.put("action", modifyAction);
            action = modifyAction;
        }

        params.put("close_service_ticket", close_service_ticket);
        params.put("device_token_id", sharedPreferenceHelper.getTokenId());
        // This path sends coordinates based only on the user's track flag, without checking isGPS.
        if (UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
            params.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            params.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        } else {
            params.put("latitude", "0.0");
            params.put("longitude", "0.0");
        }
        params.put("op", "update_employee_timecard");
        // Offline, company and user ids are added, and the map's toString form, "{key=value, ...}"
        // in hash order, is returned instead of being sent.
        if (isForOffline) {
            params.put("company_id", application.getCompany_id());
            params.put("user_id", application.getUser_id());

            returnWithUpdateValueTimeCard(params.toString(), action);

        } else new PostRequest(UpdateTimeCardDetailsActivity.this, params, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject job = new JSONObject(response);
                    if (job.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        TimeCardUpdateResponce responce = gson.fromJson(response, TimeCardUpdateResponce.class);
                        application.pushFirebase(responce.getData());
                        Intent intent = new Intent();
                        intent.putExtra("action", "refresh");
                        intent.putExtra("time_card_id", timeCardData.getTimecard_id());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(job.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> generalRequests, Throwable error) {

            }
        }).execute();

    }

    /**
     * Hands the new values back to the caller without a server call. The params string is built
     * before timeCardData is replaced here. The casts are unchecked, so each tag must be null or
     * of the expected type.
     */
    private void returnWithUpdateValueTimeCard(String params, String action) {
        // The new card carries only the ticket id and title, the cost code id, the project and the
        // action; every other field of the old card is dropped.
        timeCardData = new TimeCardData();
        ServiceTicketsData serviceTicketsData = (ServiceTicketsData) binding.txtModifyST.getTag();
        if (serviceTicketsData != null && serviceTicketsData.getService_ticket_id() != null) {
            timeCardData.setService_ticket_id(serviceTicketsData.getService_ticket_id());
            timeCardData.setService_ticket(serviceTicketsData.getTitle());
            // The selections and their shown texts are also saved in shared preferences under
            // fixed keys, one pair for each picker.
            sharedPreferenceHelper.putString("service_ticket_text", binding.txtModifyST.getText().toString());
            sharedPreferenceHelper.putString("service_tickets_data", new Gson().toJson(serviceTicketsData));
        }

        CodeCostData codeCostData = (CodeCostData) binding.txtModifyCostCode.getTag();
        if (codeCostData != null && codeCostData.getCode_id() != null) {
            timeCardData.setCost_code_id(codeCostData.getCode_id());
            sharedPreferenceHelper.putString("cost_code_data", new Gson().toJson(codeCostData));
            sharedPreferenceHelper.putString("cost_code_text", binding.txtModifyCostCode.getText().toString());
        }

        ProjectData projectBasicData = (ProjectData) binding.txtModifyProject.getTag();
        if (projectBasicData != null) {
            timeCardData.setProject_id(projectBasicData.getId());
            timeCardData.setProject_name(projectBasicData.getProject_name());
            sharedPreferenceHelper.putString("project_data", new Gson().toJson(projectBasicData));
            sharedPreferenceHelper.putString("project_text", binding.txtModifyProject.getText().toString());

        }
        timeCardData.setAction(action);
        // The partial card goes to the application's model type map, and the raw parameter string
        // goes into the result intent under "request".
        application.setModelType(timeCardData);
        Intent intent = new Intent();
        intent.putExtra("request", params);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(UpdateTimeCardDetailsActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending map runnable so it stops reposting itself once the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * Hides the map button first, then shows it only for a non-empty, all-digit id while online.
     * For example, "42" shows it, while "" or "abc" leaves it hidden. The click listener keeps the
     * id passed in.
     */
    public void getFullProjectDetails(final String project_id) {
        binding.btnMap.setVisibility(View.GONE);
        if (!project_id.isEmpty() && project_id.matches("\\d+")) {
            if (isForOffline) {
                binding.btnMap.setVisibility(View.GONE);
            } else {
                binding.btnMap.setVisibility(View.VISIBLE);
            }
            binding.btnMap.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startActivity(new Intent(UpdateTimeCardDetailsActivity.this, ProjectDetailPopup.class).putExtra("project_id", project_id));
                }
            });
        }

    }

    /**
     * Shows the ticket detail button only for a non-empty id, when the user has read access to
     * "service_tickets", and while online. The listener keeps the id passed in.
     */
    public void getFullSTDetails(final String service_ticket_id) {
        binding.btnMapST.setVisibility(View.GONE);
        if (!checkIdIsEmpty(service_ticket_id) && hasAccessRead("service_tickets")) {
            if (isForOffline) {
                binding.btnMapST.setVisibility(View.GONE);
            } else {
                binding.btnMapST.setVisibility(View.VISIBLE);
            }
            binding.btnMapST.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startActivity(new Intent(UpdateTimeCardDetailsActivity.this, STDetailPopup.class).putExtra("service_ticket_id", service_ticket_id));
                }
            });
        }

    }


    // Define a callback interface to handle location fetching
    interface LocationCallback {
        /**
         * Gets 0.0, 0.0 when no last location is known, so callers must treat a zero coordinate as
         * missing.
         */
        void onLocationFetched(double latitude, double longitude);
    }

    /**
     * With GPS off, the application's coordinates are set to zero. Otherwise a location update is
     * requested only if the user's track flag is "1", the GPS provider is on and isRequestLocation
     * is true.
     */
    public void updateLocation(boolean isRequestLocation) {
        if (!isGPS) {
            application.setCurrentLogitude(0);
            application.setCurrentLatitude(0);
            return;
        }
        if (UserDataManagerKt.loginUser(this).getTrack_gps_location().equals("1")) {
            if (LocationProvider.getInstance().checkGpsEnable(UpdateTimeCardDetailsActivity.this)) {
                if (isRequestLocation) {
                    LocationHelper.INSTANCE.requestLocationUpdate(this, null);
                    application.updateLatLong();
                }
            }
        }
    }
    /**
     * Starts a location update, shows progress, and posts the resume request on the main looper
     * after MainActivity.API_REQ_DELAY, so the request goes out only after that delay.
     */
    private void resumeTimeCard() {
        updateLocation(true);
        startprogressdialog();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            updateTimeCard(new TimeCardDataHandler().setAction("resume"));
        }, MainActivity.API_REQ_DELAY);

    }
    /**
     * Offline goes straight to updateTimeCard2. Online with GPS tracking, a zero latitude or
     * longitude triggers a fresh location request before sending.
     */
    public void updateTimeCard(TimeCardDataHandler handler) {
        if (timeCardData == null) return;
        startprogressdialog();


        if (isForOffline) {

            updateTimeCard2(handler);

        } else {

            if (isGPS && UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {

                // Either coordinate at exactly 0 counts as missing. For example, latitude 0 with
                // longitude 77.1 still triggers a new request.
                if (application.getCurrentLatitude() == 0 || application.getCurrentLogitude() == 0) {
                    LocationHelper.INSTANCE.requestLocationUpdate(this, () -> {
                        application.setCurrentLatitude(LocationHelper.INSTANCE.getCurrentLatitude());
                        application.setCurrentLogitude(LocationHelper.INSTANCE.getCurrentLogitude());
                        // If the fresh location is still zero, the request is dropped: progress
                        // stops, the GPS message is shown and another update is started. The user
                        // must submit again.
                        if (application.getCurrentLatitude() == 0 || application.getCurrentLogitude() == 0) {
                            stopprogressdialog();
                            AlartMsg(getString(R.string.txt_gps_desc));
                            updateLocation(true);
                        } else {
                            updateTimeCard2(handler);
                        }
                    });
                } else {
                    updateTimeCard2(handler);
                }

            } else {

                updateTimeCard2(handler);
            }
        }
    }

    /**
     * Builds an "update_timecard" request. Missing tags give "" here rather than "0", and the
     * notes come from the loaded card, not from editNote.
     */
    public void updateTimeCard2(TimeCardDataHandler timeCardDataHandler) {
        String company_id = application.getCompany_id();
        String project_name = "", project_id = "";
        project_id = binding.txtModifyProject.getTag() instanceof ProjectData ? (((ProjectData) binding.txtModifyProject.getTag()).getId()) : "";
        project_name = binding.txtModifyProject.getTag() instanceof ProjectData ? (((ProjectData) binding.txtModifyProject.getTag()).getProject_name()) : "";

        String modify_service_ticket = binding.txtModifyST.getTag() instanceof ServiceTicketsData ? (((ServiceTicketsData) binding.txtModifyST.getTag()).getService_ticket_id()) : "";
        String cost_code_id = binding.txtModifyCostCode.getTag() instanceof CodeCostData ? (((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id()) : "";
        CustomDateFormat currentDate = new CustomDateFormat("HH:mm:ss");
        HashMap<String, Object> params = new HashMap<>();
        params.put("op", "update_timecard");
        params.put("device_token_id", sharedPreferenceHelper.getTokenId());
        params.put("company_id", company_id);
        params.put("user_id", application.getUser_id());
        params.put("service_ticket_id", modify_service_ticket);
        params.put("allow_service_tickets", "1");
        params.put("project_id", project_id);
        params.put("project_name", project_name);
        params.put("cost_code_id", cost_code_id);
        params.put("any_injuries", timeCardDataHandler.getAny_injuries());
        params.put("need_revise_time", timeCardDataHandler.getNeed_revise_time());
        params.put("verify_time_confirm_text", timeCardDataHandler.getVerify_time_confirm_text());
        params.put("tags", "");
        // This checks the raw setting for "1" together with the track flag. A setting such as "2"
        // makes isGPS true but still sends 0.0 here.
        if (SettingsManagerKt.userSettings(context).getUse_gps_for_time_card().equalsIgnoreCase("1") && UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
            params.put("latitude", getLocationString(application.getCurrentLatitude()));
            params.put("longitude", getLocationString(application.getCurrentLogitude()));
        } else {
            params.put("latitude", "0.0");
            params.put("longitude", "0.0");
        }
        params.put("injury_notes", timeCardDataHandler.getInjury_notes());
        params.put("notes", timeCardData.getNotes());
        params.put("timecard_id", timeCardData.getTimecard_id());
        params.put("action", timeCardDataHandler.getAction());
        params.put("type", "employee");
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        // Offline returns the map's string form and the action instead of sending.
        if (isForOffline) {
            returnWithUpdateValueTimeCard(params.toString(), timeCardDataHandler.getAction());
        } else {
            try {
                mAPIService.add_timecard2(params).enqueue(new Callback<TimeCardUpdateResponce>() {
                    @Override
                    public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                        stopprogressdialog();

                        // On "1", the caller gets RESULT_OK with "refresh" and the card id.
                        // Otherwise the server message is shown and the activity stays open. A
                        // failed HTTP status or an empty body only stops the progress.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                Intent intent = new Intent();
                                intent.putExtra("action", "refresh");
                                intent.putExtra("time_card_id", timeCardData.getTimecard_id());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                ContractorApplication.showToast(UpdateTimeCardDetailsActivity.this, response.body().getMessage(), true);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                        stopprogressdialog();
                        ConstantData.ErrorMessage(UpdateTimeCardDetailsActivity.this, t);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Checks with the Play services settings API whether high-accuracy location, at a 10 s
     * interval and 5 s fastest, is available. setAlwaysShow asks for the dialog to appear even
     * when it might otherwise be suppressed.
     */
    private void displayLocationSettingsRequest(Context context, boolean isStructure, int requestApi) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        // The client is disconnected on the first result. SUCCESS refreshes the location and
        // starts the map runnable after 2000 ms. RESOLUTION_REQUIRED opens the system dialog under
        // requestApi, and that result returns to onActivityResult, where only 200, 300 and 400 are
        // handled. Other status codes do nothing.
        result.setResultCallback(result11 -> {
            googleApiClient.disconnect();
            final Status status = result11.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    updateLocation(true);
                    movieToCurrent = false;
                    handler.postDelayed(runnable, 2000);
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        status.startResolutionForResult(
                                UpdateTimeCardDetailsActivity.this, requestApi);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                    break;
            }
        });

    }

    /**
     * Read by the runnable below. While it is null, the runnable reposts itself every 1000 ms
     * until onDestroy removes it.
     */
    private GoogleMap map;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Polls each second until a map exists and both coordinates are non-zero, then moves the
     * camera once and adds one marker. It stops reposting after that until movieToCurrent is
     * reset.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (map != null) {
                if (application.getCurrentLatitude() == 0
                        || application.getCurrentLogitude() == 0) {
                    movieToCurrent = false;
                    handler.postDelayed(runnable, 1000);
                } else {
                    if (!movieToCurrent) {
                        movieToCurrent = true;
                        try {
                            // Rounds to six decimals, half-even. For example, 12.3456785 becomes
                            // 12.345678 because the digit kept, 8, is even.
                            BigDecimal latitude = BigDecimal.valueOf(application.getCurrentLatitude()).setScale(6, RoundingMode.HALF_EVEN);
                            BigDecimal longitude = BigDecimal.valueOf(application.getCurrentLogitude()).setScale(6, RoundingMode.HALF_EVEN);

                            double lat = Double.parseDouble(latitude.toString());
                            double lng = Double.parseDouble(longitude.toString());

                            // Create a LatLng object with the correctly parsed latitude and longitude
                            LatLng center = new LatLng(lat, lng);

                            // Move the map camera to the current position with a specified zoom level
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 17.0f));

                            // Add a marker at the current position

                            map.addMarker(new MarkerOptions().position(center));

                        } catch (Exception e) {
                            // If rounding or parsing throws, the unrounded coordinates are used
                            // for the same camera move and marker.
                            e.printStackTrace();

                            // Fallback to using current latitude and longitude values directly in case of exceptions
                            LatLng center = new LatLng(application.getCurrentLatitude(), application.getCurrentLogitude());

                            // Move the map camera to the current position with a specified zoom level
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 17.0f));

                            // Add a marker at the current position

                            map.addMarker(new MarkerOptions().position(center));
                        }
                    }
                }
            } else {
                movieToCurrent = false;
                handler.postDelayed(runnable, 1000);
            }
        }
    };
    /**
     * Keeps the camera move and marker to once for each reset, which happens on a settings SUCCESS
     * or while data is missing.
     */
    boolean movieToCurrent = false;
    /**
     * Used as the request code for the location settings resolution dialog started from the OK
     * handler.
     */
    int REQUEST_CHECK_SETTINGS = 7;
    int REQUEST_CHECK_SETTINGS2 = 999;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity.
     */
    Handler handlerTimer = new Handler();
    long otherUserTime = 0;
    /**
     * Once posted, adds 1 to otherUserTime and reposts itself every 1000 ms, so otherUserTime
     * counts the seconds since it was first posted.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            otherUserTime += 1;
            handlerTimer.postDelayed(this, 1000);
        }
    };
}
