/*
 * Lets the user change the project and cost code of a crew time card entry and hand the choice
 * back to the caller. The time card passed as "data" fills both fields and the starting cost code.
 * Tapping either row opens a picker for a result: request 200 picks a project and 300 picks a cost
 * code. onActivityResult stores the pick and updates the field text. A shared flag blocks a second
 * launch until a result or onResume clears it, and confirming with "Yes" returns the current
 * project and cost code with RESULT_OK.
 */
package com.torvenor.time_card;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;

public class ChangeProjectCrewCardActivity extends BaseActivity {
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.et_project)
    CustomEditText et_project;
    @BindView(R.id.et_code_cost)
    CustomEditText et_code_cost;

    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.ll_code_cost)
    LinearLayout ll_code_cost;
    /**
     * Starts as a copy of the card's own cost code and is replaced by the cost code picker's
     * result; returned on confirm.
     */
    CodeCostData selectedCostCode;
    User loginUserData;
    // Prevents opening a selection screen twice before a result comes back.
    boolean onClickCostCode = false;

    /**
     * Comes from the "ProjectData" extra and is replaced by the project picker's result; returned
     * as-is, so it is null if neither supplied one.
     */
    ProjectData projectAndType;

    TimeCardData employeeData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_project_crew_card);
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {
        // Without a time card there is nothing to edit, so the screen closes before any field is
        // read.
        employeeData = (TimeCardData) getIntent().getSerializableExtra("data");
        projectAndType = (ProjectData) getIntent().getSerializableExtra("ProjectData");
        if (employeeData == null) {
            finish();
            return;
        }
        // Seeds the selection so that confirming without opening the picker returns the card's
        // current cost code; only name and id are set, not the csi code.
        CodeCostData codeCostData = new CodeCostData();
        codeCostData.setCsi_name(employeeData.getCost_code_name());
        codeCostData.setCode_id(employeeData.getCost_code_id());
        selectedCostCode = codeCostData;

        loginUserData = application.getLoginUser();

        et_project.setText(employeeData.getProject_name());

        // A cost code id of "0" is shown as "Unassigned" rather than by its name.
        if (employeeData.getCost_code_id().equalsIgnoreCase("0")) {
            et_code_cost.setText("Unassigned");
        } else {
            et_code_cost.setText(employeeData.getCost_code_name());
        }

        ll_project.setOnClickListener(view -> {
            // The flag is set before launching, so a quick second tap does nothing until
            // onActivityResult or onResume resets it.
            if (!onClickCostCode) {
                onClickCostCode = true;
                Intent intent = new Intent(ChangeProjectCrewCardActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "timeCard");
                try {
                    // A failure while adding this extra is only printed; the picker still opens
                    // without it.
                    intent.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("projectId", employeeData.getProject_id());
                    intent.putExtra("projectName", employeeData.getProject_name());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(intent, 200);
            }
        });


        // Taps on the text fields are forwarded to their rows so every launch goes through the
        // same guard.
        et_project.setOnClickListener(view -> {
            ll_project.performClick();
        });

        et_code_cost.setOnClickListener(view -> {
            ll_code_cost.performClick();
        });

        ll_code_cost.setOnClickListener(view -> {
            if (!onClickCostCode) {
                onClickCostCode = true;
                Intent intent1 = new Intent(ChangeProjectCrewCardActivity.this, CostCodeDialog.class);
                // The cost code lookup uses the selected or passed project's id, falling back to
                // the card's own project id when that is empty; with projectAndType null, ""
                // becomes the card's project id.
                String project_id = "";
                try {
                    if (projectAndType != null) {
                        project_id = projectAndType.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (project_id.isEmpty()) {
                    if (employeeData != null) {
                        project_id = employeeData.getProject_id();
                    }
                }
                intent1.putExtra("project_id", project_id);
                try {
                    if (employeeData != null) {
                        intent1.putExtra("prepareId", employeeData.getCost_code_id());
                        intent1.putExtra("addedBy", employeeData.getCost_code_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent1.putExtra("whichScreen", "crewtimeCard");
                startActivityForResult(intent1, 300);
            }
        });


        // Cancel goes through onBackPressed so the keyboard is hidden before closing.
        cancel.setOnClickListener(view -> onBackPressed());

    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @OnClick(R.id.tv_modify)
    void modify() {
        hideSoftKeyboard(this);
        AlertDialog.Builder alert = new AlertDialog.Builder(ChangeProjectCrewCardActivity.this, R.style.MyAlertDialogStyle);
        alert.setTitle("Crew Card");
        alert.setMessage("Are you sure you want to modify Crew card info?  ");
        // "No" closes without setting a result, so the caller receives RESULT_CANCELED.
        alert.setNegativeButton("No", (dialog, which) -> {
            finish();
        });
        alert.setPositiveButton("Yes", (dialog, which) -> {
            Intent intent = new Intent();
            // Keys "ProjectData" and "CodeCostData" carry the chosen values back to the caller.
            intent.putExtra("ProjectData", projectAndType);
            intent.putExtra("CodeCostData", selectedCostCode);
            setResult(RESULT_OK, intent);
            finish();
        });
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the rows whenever this screen returns to the foreground, even if no result
        // was delivered.
        onClickCostCode = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before the null check, so any return, with or without data, re-enables the rows.
        onClickCostCode = false;
        if (data != null) {
            // Only result code 10 counts as a selection; any other code leaves the current values
            // unchanged.
            if (requestCode == 200 && resultCode == 10) {
                if (data.hasExtra("data")) {
                    ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                    projectAndType = projectData;
                    et_project.setText(projectData.getProject_name());
                }
            } else if (requestCode == 300 && resultCode == 10) {
                if (data.hasExtra("data")) {
                    selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                    if (selectedCostCode != null) {
                        // With a csi code the field shows "name (code)", for example "Paving
                        // (32)"; with an empty code it shows the name alone.
                        if (!selectedCostCode.getCsi_code().equalsIgnoreCase("")) {
                            et_code_cost.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        } else {
                            et_code_cost.setText(selectedCostCode.getCsi_name());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
