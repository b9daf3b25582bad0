/*
 * Lets a user change the project and cost code of a crew time card and hands the new choices back
 * to the caller. initViews reads the card (and an optional project) from the launching intent,
 * shows their current values, and wires the two rows to open a project picker (request 200) or a
 * cost-code picker (request 300). onActivityResult keeps a pick only when its result code is 10,
 * storing it in projectAndType or selectedCostCode. modify asks for confirmation and, on Yes,
 * returns both objects with RESULT_OK. Both pickers share the onClickCostCode flag, so only one
 * can be launched until a result arrives or the screen resumes.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ChangeProjectCrewCardActivity extends BaseActivity {

    CustomTextView cancel;
    CustomEditText et_code_cost, et_project;
    LinearLayout ll_project, ll_code_cost;
    /**
     * Starts as a copy built from the card's current cost code id and name, and is replaced only
     * by a non-null pick from the cost-code picker.
     */
    CodeCostData selectedCostCode;
    /**
     * Comes from the "ProjectData" extra and may be null; it is returned as is when no new project
     * is picked.
     */
    ProjectData projectAndType;
    TimeCardData employeeData;
    /**
     * Guards against double launches: either row sets it before starting a picker, and onResume or
     * onActivityResult clear it.
     */
    boolean onClickCostCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_project_crew_card);
        cancel = findViewById(R.id.cancel);
        et_project = findViewById(R.id.et_project);
        et_code_cost = findViewById(R.id.et_code_cost);
        ll_project = findViewById(R.id.ll_project);
        ll_code_cost = findViewById(R.id.ll_code_cost);


        findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify();
            }
        });

        initViews();

    }

    private void initViews() {
        employeeData = (TimeCardData) getIntent().getSerializableExtra("data");
        projectAndType = (ProjectData) getIntent().getSerializableExtra("ProjectData");
        // Without a card there is nothing to show, so the screen closes before any listener is
        // wired.
        if (employeeData == null) {
            finish();
            return;
        }
        // Seeding from the card means modify returns the current code when the user never opens
        // the picker, and the picker receives the current id to preselect.
        CodeCostData codeCostData = new CodeCostData();
        codeCostData.setCsi_name(employeeData.getCost_code_name());
        codeCostData.setCode_id(employeeData.getCost_code_id());

        selectedCostCode = codeCostData;

        et_project.setText(employeeData.getProject_name());

        // An id of "0" is shown as "Unassigned" instead of the stored name.
        if (employeeData.getCost_code_id().equalsIgnoreCase("0")) {
            et_code_cost.setText("Unassigned");
        } else
            et_code_cost.setText(employeeData.getCost_code_name());

        ll_project.setOnClickListener(view -> {
            if (!onClickCostCode) {
                onClickCostCode = true;
                Intent project = new Intent(ChangeProjectCrewCardActivity.this, ProjectSelectionDialog.class);
                project.putExtra("whichScreen", "timeCard");

                try {
                    // The time_cards module flag decides whether completed projects are offered;
                    // if reading it throws, the picker still opens, just without this extra.
                    boolean vis = UserDataManager.INSTANCE.getProjectModules().getTime_cards();
                    project.putExtra("CompletedProjectVisible", vis);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    project.putExtra("projectId", employeeData.getProject_id());
                    project.putExtra("projectName", employeeData.getProject_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(project, 200);
            }
        });

        // Taps on the fields are forwarded to their rows, so the same launch guard applies to
        // them.
        et_project.setOnClickListener(view -> ll_project.performClick());
        et_code_cost.setOnClickListener(view -> ll_code_cost.performClick());

        ll_code_cost.setOnClickListener(view -> {
            if (!onClickCostCode) {
                onClickCostCode = true;
                Intent intent = new Intent(ChangeProjectCrewCardActivity.this,
                        CostCodeDialog.class);
                if (selectedCostCode != null) {
                    intent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code", selectedCostCode.getCsi_code());
                    intent.putExtra("cost_code_name", selectedCostCode.getCsi_name());

                }

                // A project picked here takes priority over the card's project when choosing the
                // project whose cost codes are listed. For example, after picking project "42",
                // codes for "42" are requested; otherwise the card's project_id is used.
                String projectId = "";
                try {
                    if (projectAndType != null) {
                        projectId = projectAndType.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (projectId.isEmpty() && employeeData != null) {
                    projectId = employeeData.getProject_id();
                }

                intent.putExtra("project_id", projectId);

                intent.putExtra("cost_code_show", true);

                try {
                    if (employeeData != null) {
                        intent.putExtra("prepareId", employeeData.getCost_code_id());
                        intent.putExtra("addedBy", employeeData.getCost_code_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent.putExtra("whichScreen", "crewtimeCard");
                startActivityForResult(intent, 300);

            }
        });
        cancel

                .setOnClickListener((view) ->
                        {
                            onBackPressed();
                        }


                );
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    void modify() {
        hideSoftKeyboard(this);
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle("Crew Card")

                .setMessage("Are you sure you want to modify Crew card info?  ")

                .setNegativeButton("No", (dialogInterface, i) -> {
                    // No closes the screen without setting a result, so the caller receives a
                    // cancelled result and any picks are discarded.
                    finish();
                })
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    Intent resultData = new Intent();
                    resultData.putExtra("ProjectData", projectAndType);
                    resultData.putExtra("CodeCostData", selectedCostCode);
                    setResult(RESULT_OK, resultData);
                    finish();

                })
                .show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        onClickCostCode = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guard is cleared before the null check, so a picker closed without data still lets
        // the rows open again.
        onClickCostCode = false;
        if (data != null) {

            // Only result code 10 carries a selection; any other code leaves the current values
            // unchanged.
            if (requestCode == 200 && resultCode == 10) {
                if (data.hasExtra("data")) {
                    projectAndType = (ProjectData) data.getSerializableExtra("data");
                    et_project.setText(projectAndType.getProject_name());
                }
            } else if (requestCode == 300 && resultCode == 10) {
                if (data.hasExtra("data")) {
                    selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                    if (selectedCostCode != null) {
                        // An empty code shows the name alone; otherwise the code is appended, so
                        // the name "Framing" with code "0610" reads "Framing (0610)".
                        if (!selectedCostCode.getCsi_code().equalsIgnoreCase(""))
                            et_code_cost.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        else
                            et_code_cost.setText(selectedCostCode.getCsi_name());

                    }
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

}
