/*
 * Lets an employee reassign an existing time card's project, service ticket and cost code, add a
 * note, and choose whether to close the card's current service ticket, then posts the change to
 * the server. The card arrives through the application's shared intent map under "time_cards".
 * Each selection opens a picker activity with its own request code: 200 for project, 300 for cost
 * code and 400 for service ticket. onActivityResult stores the chosen model object in the tag of
 * the matching text view, and those tags are the working state that modifyProjectSTTimeCard reads
 * back to build the request. modifyAction records the kind of change made last, except that a
 * later ticket pick never overwrites "cost_code".
 */
package com.torvenor.time_card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.ModifyProjectEmpTimecardBinding;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.ServiceTicketDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class UpdateTimeCardDetailsActivity extends BaseActivity {
    ModifyProjectEmpTimecardBinding binding;

    /**
     * The card being edited. It supplies the initial field values, and the timecard_id and
     * old_service_ticket_id sent on submit.
     */
    TimeCardData timeCardData;
    /**
     * Stays empty until a picker result changes something, then holds "project", "cost_code" or
     * "service_ticket". It is sent as the request's "action" unless the activity was started with
     * the "fromST" extra.
     */
    String modifyAction = "";
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModifyProjectEmpTimecardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The card is passed through the application's intent map rather than Intent extras.
        if (application.getIntentMap().containsKey("time_cards"))
            timeCardData = (TimeCardData) application.getIntentMap().get("time_cards");
        // Without a card, finish and return so that initViews never reads fields from a null card.
        if (timeCardData == null) {
            finish();
            return;
        }
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListener();
        // Starts a location refresh here, because modifyProjectSTTimeCard later reads the
        // application's current latitude and longitude.
        application.updateLatLong();
    }

    private void initViews() {
        binding.cancelbtn.setOnClickListener(v -> onBackPressed());
        // The user setting or its flag may be null, and any exception leaves the service ticket
        // row at its layout default visibility.
        try {
            if (application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llModifySt.setVisibility(View.VISIBLE);
            } else {
                binding.llModifySt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the same model type the project picker returns, so the tag can be read the same
        // way before and after a change.
        ProjectData projectData = new ProjectData();
        projectData.setId(timeCardData.getProject_id());
        projectData.setProject_name(timeCardData.getProject_name());
        binding.txtModifyProject.setText(timeCardData.getProject_name());
        binding.txtModifyProject.setTag(projectData);
        // The close-ticket Yes/No row is shown only when the card already has a ticket. That
        // visibility later makes the Yes/No choice mandatory on submit.
        if (checkIdIsEmpty(timeCardData.getService_ticket_id())) {
            binding.txtModifyST.setTag(null);
            binding.txtModifyST.setText("Unassigned");
            binding.llCloseSt.setVisibility(View.GONE);
        } else {
            ServiceTicketsData st_data = new ServiceTicketsData();
            st_data.setService_ticket_id(timeCardData.getService_ticket_id());
            st_data.setTitle(timeCardData.getService_ticket());
            binding.txtModifyST.setText(getSTTimeCardName(st_data));
            binding.txtModifyST.setTag(st_data);
            binding.llCloseSt.setVisibility(View.VISIBLE);
        }

        // A null tag means the cost code is unassigned. On submit, a null tag is sent as "0".
        if (checkIdIsEmpty(timeCardData.getCost_code_id())) {
            binding.txtModifyCostCode.setTag(null);
            binding.txtModifyCostCode.setText("Unassigned");
        } else {
            CodeCostData codeData = new CodeCostData();
            codeData.setCode_id(timeCardData.getCost_code_id());
            codeData.setCsi_name(timeCardData.getCost_code_name());
            codeData.setCsi_code(timeCardData.getCost_code_csi_code());
            binding.txtModifyCostCode.setText(getCostCodeTimeCardName(codeData));
            binding.txtModifyCostCode.setTag(codeData);
        }
        setMultiNoteListener(binding.editNote);
        // An empty tag means nothing has been chosen yet. Submitting is blocked while the row is
        // visible and the tag is still empty.
        setSelection("");
        binding.tvYes.setOnClickListener(v -> setSelection("1"));
        binding.tvNo.setOnClickListener(v -> setSelection("0"));
    }

    /**
     * Stores "1" (Yes), "0" (No) or "" (no choice) in the close-ticket row's tag, and that tag is
     * sent as close_service_ticket. "1" highlights Yes, "0" highlights No, and any other value
     * sets both texts back to black.
     */
    void setSelection(String tag) {
        binding.llCloseSt.setTag(tag);
        if (tag.equals("1")) {
            binding.tvYes.setTextColor(getResources().getColor(R.color.white));
            binding.tvYes.setBackgroundResource(R.drawable.blue_select_rect);
            binding.tvNo.setTextColor(getResources().getColor(R.color.black));
            binding.tvNo.setBackgroundResource(R.drawable.gray_unselect_rect);
        } else if (tag.equals("0")) {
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
        binding.txtModifyST.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, ServiceTicketDialog.class);
            String project_id = "";
            // Reads the current project tag, which may already have been replaced by the project
            // picker or by a ticket pick.
            try {
                if (binding.txtModifyProject.getTag() instanceof ProjectData)
                    project_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Non-numeric project ids are sent blank
            if (!project_id.isEmpty() && !project_id.matches("\\d+")) {
                project_id = "";
            }
            intent.putExtra("whichScreen", "timeCard_dashbord");
            intent.putExtra("project_id", project_id);
            // The ticket picker's result is read from the application's model type map under
            // "service_tickets", not from the returned Intent.
            startActivityForResult(intent, 400);
        });
        binding.txtModifyProject.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            Intent dialog1 = new Intent(this, ProjectSelectionDialog.class);
            dialog1.putExtra("whichScreen", "dashbord_timecard");
            try {
                // If projectsModules or its value throws, the extra is simply left out and the
                // picker still opens.
                dialog1.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The chosen project comes back through the application's intent map under
            // "project_data".
            startActivityForResult(dialog1, 200);
        });
        binding.txtModifyCostCode.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            Intent costcode = new Intent(this, CostCodeDialog.class);
            try {
                // The cost code picker gets the current project id, or an empty string when the
                // project tag is not a ProjectData.
                String project_id = "";
                try {
                    if (binding.txtModifyProject.getTag() instanceof ProjectData)
                        project_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                costcode.putExtra("project_id", project_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            costcode.putExtra("whichScreen", "timeCard_modify2");
            // The chosen cost code comes back as the Serializable extra "data" on the result
            // Intent.
            startActivityForResult(costcode, 300);
        });
        binding.okbtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            modifyProjectSTTimeCard();
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Captures the previous project id before the tag is replaced, so that the comparison
            // below can detect an actual change.
            String code_id = "";
            if (resultCode == 10) {
                try {
                    if (binding.txtModifyProject.getTag() instanceof ProjectData)
                        code_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (data != null) {
                    if (application.getIntentMap().containsKey("project_data")) {
                        ProjectData data1 = (ProjectData) application.getIntentMap().get("project_data");
                        String code = data1.getId();
                        binding.txtModifyProject.setText(data1.getProject_name());
                        binding.txtModifyProject.setTag(data1);
                        // For example, old "12" and new "12" keeps the ticket and leaves
                        // modifyAction alone. Old "12" and new "15" sets the action to "project"
                        // and clears the ticket selection. The close-ticket row's visibility is
                        // not changed here.
                        if (!code.equalsIgnoreCase(code_id)) {
                            modifyAction = "project";
                            binding.txtModifyST.setTag(null);
                            binding.txtModifyST.setText("Unassigned");
                        }
                    }

                }

            }
        } else if (requestCode == 300) {
            if (resultCode == 10) {
                // The previous cost code id, or "" when the field was unassigned or the tag had
                // another type.
                String code_id = "";
                try {
                    if (binding.txtModifyCostCode.getTag() instanceof CodeCostData)
                        code_id = ((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String new_code_id = "";
                if (data != null && data.hasExtra("data")) {

                    CodeCostData data12 = (CodeCostData) data.getSerializableExtra("data");
                    // An empty id from the picker means unassigned, and new_code_id then stays "".
                    if (checkIdIsEmpty(data12.getCode_id())) {
                        binding.txtModifyCostCode.setText("Unassigned");
                        binding.txtModifyCostCode.setTag(null);
                    } else {
                        new_code_id = data12.getCode_id();
                        binding.txtModifyCostCode.setText(getCostCodeTimeCardName(data12));
                        binding.txtModifyCostCode.setTag(data12);
                    }

                }
                // Compares ids case-insensitively. For example, old "" with an unassigned pick
                // gives "" versus "", so there is no action change. Old "7" with an unassigned
                // pick gives "" versus "7", which sets "cost_code".
                if (!new_code_id.equalsIgnoreCase(code_id)) {
                    modifyAction = "cost_code";
                }
            }
        } else if (requestCode == 400) {
            if (resultCode == 10) {
                // The entry is removed after it is read, so a later result cannot pick up the same
                // ticket again.
                if (application.getModelTypeMap().get("service_tickets") instanceof ServiceTicketsData) {
                    ServiceTicketsData data2 = (ServiceTicketsData) application.getModelTypeMap().get("service_tickets");
                    application.getModelTypeMap().remove("service_tickets");
                    if (data2 != null) {

                        binding.txtModifyST.setText(getSTTimeCardName(data2));
                        // "cost_code" takes precedence over a ticket pick. Only a later project
                        // change can replace it.
                        if (!modifyAction.equalsIgnoreCase("cost_code"))
                            modifyAction = "service_ticket";
                        // An empty ticket id clears the ticket to Unassigned and leaves the
                        // project untouched.
                        if (checkIdIsEmpty(data2.getService_ticket_id())) {
                            binding.txtModifyST.setTag(null);
                            binding.txtModifyST.setText("Unassigned");
                        } else {
                            binding.txtModifyST.setTag(data2);
                            // A ticket with no project sets the project from the
                            // "timecard_service_ticket" type entry, using its key as the id and
                            // its name as the label. Otherwise the ticket's own project is shown.
                            // Either way, modifyAction stays as set above.
                            if (checkIdIsEmpty(data2.getProject_id())) {
                                Types type = getType("timecard_service_ticket");
                                ProjectData projectData = new ProjectData();
                                projectData.setId(type.getKey());
                                projectData.setProject_name(type.getName());
                                binding.txtModifyProject.setText(type.getName());
                                binding.txtModifyProject.setTag(projectData);
                            } else {
                                ProjectData projectData = new ProjectData();
                                projectData.setId(data2.getProject_id());
                                projectData.setProject_name(data2.getProject_name());
                                binding.txtModifyProject.setText(data2.getProject_name());
                                binding.txtModifyProject.setTag(projectData);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the close-ticket choice, collects the ids from the view tags, and posts op
     * "update_employee_timecard".
     */
    public void modifyProjectSTTimeCard() {
        if (timeCardData == null) {
            return;
        }
        // The "0" defaults remain whenever a tag is null or of another type, because the cast or
        // the getter then throws and the exception is caught. This means an unassigned cost code
        // or ticket is sent as "0".
        String project_id = "0";
        String cost_code_id = "0";
        String service_id = "0";
        String old_service_id = "0";
        String close_service_ticket = "";

        try {
            // initViews always calls setSelection, so this tag holds a String of "", "0" or "1".
            close_service_ticket = (String) binding.llCloseSt.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A choice is required only while the row is visible, which means only when the card
        // originally had a ticket.
        if (binding.llCloseSt.getVisibility() == View.VISIBLE && close_service_ticket.isEmpty()) {
            ContractorApplication.showToast(this, "Please Select Service Ticket Action.", false);
            return;
        }

        try {
            project_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            cost_code_id = ((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            service_id = ((ServiceTicketsData) binding.txtModifyST.getTag()).getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The card's original ticket id is sent alongside the newly chosen one.
            old_service_id = timeCardData.getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("timecard_id", timeCardData.getTimecard_id());
        map.put("project_id", project_id);
        map.put("cost_code_id", cost_code_id);
        map.put("service_ticket_id", service_id);
        map.put("old_service_ticket_id", old_service_id);
        map.put("task_note", getText(binding.editNote));
        map.put("type", "employee");
        map.put("allow_service_tickets", "1");
        // Coming from a service ticket screen forces the action to "service_ticket", whatever was
        // actually changed.
        if (getIntent().hasExtra("fromST")) {
            map.put("action", "service_ticket");
        } else {
            map.put("action", modifyAction);
        }
        map.put("close_service_ticket", close_service_ticket);
        map.put("device_token_id", sharedPreferenceHelper.getTokenId());
        map.put("latitude", getLocationString(application.getCurrentLatitude()));
        map.put("longitude", getLocationString(application.getCurrentLogitude()));
        map.put("op", "update_employee_timecard");
        // The request runs asynchronously. The screen stays open until onSuccess finishes it.
        new PostRequest(this, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The server message is shown for both success and failure replies. Only
                    // success "1" pushes the returned data and hands the refresh result back to
                    // the caller.
                    showToast(object.getString("message"));
                    if (object.getString("success").equals("1")) {
                        TimeCardUpdateResponce object1 = new Gson().fromJson(response, TimeCardUpdateResponce.class);
                        application.pushFirebase(object1.getData());
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("action", "refresh");
                        returnIntent.putExtra("time_card_id", timeCardData.getTimecard_id());
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        // Finishing without setResult gives the caller RESULT_CANCELED.
                        finish();
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed as JSON leaves the screen open with its
                    // selections.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        }).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
