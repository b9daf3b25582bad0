package com.torvenor.form_checklist;

import android.widget.Spinner;
import android.widget.TextView;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import java.util.ArrayList;

public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {


    boolean canSave = false;
    boolean isNewForm = false;
    boolean isApiCall = false;
     TextView cancel;
    CustomEditText txtProject, txtEquipment,txtGeneratedBy,txtAssignedTo,editTitle,editTitlePriview;
    Spinner spinnerStatus;
    public ProjectData selectedProject;
    public Employee selectedBillTo;
    ArrayList<Types> statusTypeList = new ArrayList<>();
     FormsAndCheckListData formsAndCheckListData;
    public ProjectData getProjectName(String projectId){
        // Case-insensitive match on id. Returns the first match, or null when none matches.
        for (int i = 0; i < application.getProjectAllListAdvanced().size(); i++) {
            ProjectData connectProjectSmallTable = application.getProjectAllListAdvanced().get(i);
            if(connectProjectSmallTable.getId().equalsIgnoreCase(projectId)){
                return  connectProjectSmallTable;
            }
        }
        return  null;
    }
    public EquipmentLogData getEquipmentName(String equipmentLogId,String fieldName){
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData equipmentLogData = application.getEquipmentLogListForms().get(i);
            if(equipmentLogData.getEquipment_id().equalsIgnoreCase(equipmentLogId)){
                // Unlike the one-argument overload, this also writes the equipment name into the
                // named field before returning the first match.
                setData(fieldName, equipmentLogData.getName());
                return  equipmentLogData;
            }
        }
        return  null;
    }
    public EquipmentLogData getEquipmentName(String equipmentLogId){
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData equipmentLogData = application.getEquipmentLogListForms().get(i);
            if(equipmentLogData.getEquipment_id().equalsIgnoreCase(equipmentLogId)){
                return  equipmentLogData;
            }
        }
        return  null;
    }
    @Override
    public void onBackPressed() {
        hideSoftKeyboardRunnable(BasicFormActivity.this);
        // New forms, and existing ones whose data never loaded, leave through the action button.
        // Only a loaded form in edit mode goes through cancel, which discards the edits.
        if (isNewForm){
            iv_action_black.performClick();
        }else {
            if(formsAndCheckListData == null){
                iv_action_black.performClick();

            }else {
                if (isEditMode) {
                    cancel.performClick();
                } else {
                    iv_action_black.performClick();

                }
            }
        }
    }
    private void setToPreview() {
        if (isNewForm){
            finish();
        }else {
            canSave = false;
            isApiCall = false;
            // Any other model type, including null, closes the screen instead of showing a
            // preview.
            if (application.getModelType() instanceof FormsAndCheckListData)   {
                formsAndCheckListData = (FormsAndCheckListData) application.getModelType();
                txtProject.setText(formsAndCheckListData.getProject_name());
                txtEquipment.setText(formsAndCheckListData.getEquipment_name());
                txtGeneratedBy.setText(formsAndCheckListData.getEmployee());
                editTitle.setText(formsAndCheckListData.getForm_name());
                editTitle.setContentDescription(formsAndCheckListData.getForm_name());
                editTitlePriview.setText(formsAndCheckListData.getForm_name());
                // Each lookup has its own try, so a failure in assignee, project or status does
                // not stop the rest of the preview from filling in.
                try {
                    Employee employee = new Employee();
                    employee.setUser_id(formsAndCheckListData.getAssigned_to());
                    // Only the user id is set here. The assignee's display name goes into the text
                    // field instead.
                    selectedBillTo = employee;
                    txtAssignedTo.setText(formsAndCheckListData.getAssignee_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Leaves any earlier selectedProject in place when the form has no project id.
                    if (!checkIdIsEmpty(formsAndCheckListData.getProject_id())) {
                        selectedProject = new ProjectData();
                        selectedProject.setId(formsAndCheckListData.getProject_id());
                        selectedProject.setProject_name(formsAndCheckListData.getProject_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    int position = 0;
                    for (int i = 0; i < statusTypeList.size(); i++) {
                        Types types = statusTypeList.get(i);
                        // No break, so when several types match, the last matching index wins.
                        // With no match, the spinner falls back to position 0.
                        if (types.getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                            position = i;
                        }
                    }
                    spinnerStatus.setSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                createView();
                disableView();
            }else {
                finish();
            }
        }
    }

    public void onBackpressedWithExit(){
        if (isApiCall){
            // The result has to be set before finish() for the caller to receive it. The code is
            // 71 only when isApiCall is set.
            setResult(71);
        }
        finish();
    }
}
