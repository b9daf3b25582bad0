package com.torvenor.form_checklist;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.model.formsAndCheckUpdateResponse;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    User loginUserData;
    CustomEditText editdesc;
    CustomEditText editTitle;
    Spinner spinnerStatus;
    TextView editLastEdited;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    FormsAndCheckListData formsAndCheckListData;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    public boolean isOpen = false;
    boolean isEdit = false;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    public ProjectData selectedProjectController,selectedProject;
    public VehiclesData selectedVehiclesDataController;
    public EquipmentLogData selectedEquipmentController, selectedEquipment;
    public Employee selectedBillTo;
    boolean isNewForm = false;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    Modules menuModule;

    /**
     * Gathers the header fields and every question's answer from the built views and sends them in
     * one request. isLock "1" marks a locked, signed save; a locked save also closes the screen
     * unless opened from a project.
     */
    public void saveOrUpdateViewData(final String isLock, String signature) {

        hideSoftKeyboardRunnable(AdvancedFormActivity.this);

        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> mapPostObj = new HashMap<>();
        map.put("user_id", loginUserData.getUser_id());
        // If reading the company fails, the company_id key is simply absent from the request.
        try {
            map.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("is_locked", isLock);

        // Update needs both edit mode and a stored checklist_id; otherwise a new form is added
        // from form_id.
        if (isEdit && !checkIdIsEmpty(formsAndCheckListData.getChecklist_id())) {
            map.put("checklist_id", formsAndCheckListData.getChecklist_id());
            map.put("op", "update_checklist_form");
        } else {
            map.put("op", "add_checklist_form");
            map.put("form_id", formsAndCheckListData.getForm_id());
        }
        String projectId = selectedProject != null ? selectedProject.getId() : "";
        String equipment_id = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
        // If the spinner read fails the position stays 0, and if the status list is empty statusId
        // stays "", which is then sent as is.
        int selectedStatusItem = 0;
        try {
            selectedStatusItem = spinnerStatus.getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String statusId = "";
        try {
            statusId = statusTypeList.get(selectedStatusItem).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When editing, an empty picker falls back to the stored project and equipment, so saving
        // without touching them does not clear them.
        if (isEdit) {
            if (projectId.equalsIgnoreCase("")) {
                projectId = formsAndCheckListData.getProject_id();
            }
            if (equipment_id.equalsIgnoreCase("")) {
                equipment_id = formsAndCheckListData.getEquipment_id();
            }
        }
        String assigned_to = selectedBillTo != null ? selectedBillTo.getUser_id() : "";
        // The signature is sent only for a locking save.
        if (isLock.equalsIgnoreCase("1")) {
            map.put("signature", signature);
        }
        map.put("project_id", projectId);
        map.put("assigned_to", assigned_to);
        map.put("equipment_id", equipment_id);
        // This replaces the user_id put at the top, so the value sent is the application's, not
        // loginUserData's.
        map.put("user_id", application.getUser_id());
        map.put("status", statusId);
        map.put("form_name", editTitle.getText().toString());
        map.put("notes", editdesc.getText().toString());

        // Inside this loop the local name shadows the field of the same name; the field still
        // holds the checklist being saved. Every question must carry "type" and "name": a missing
        // key throws outside any catch and aborts the whole save.
        for (int k = 0; k < formViewList.size(); k++) {
            formsAndCheckEditData formsAndCheckListData = formViewList.get(k);
            JsonObject questionObj = formsAndCheckListData.getData();
            if (questionObj.get("type").getAsString().equalsIgnoreCase("text")) {
                if (!formsAndCheckListData.getViewList().isEmpty()) {
                    if (formsAndCheckListData.getViewList().get(0) instanceof EditText) {
                        String editText = ((CustomEditText) formsAndCheckListData.getViewList().get(0)).getText().toString();
                        mapPostObj.put(questionObj.get("name").getAsString(), editText);
                    }
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CustomRadioGroup) {
                            mapPostObj.put(questionObj.get("name").getAsString(), ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                            // Free text for an "Other" choice goes under "<name>-Comment", e.g.
                            // "q3-Comment". Either spelling in the selected text or the group's
                            // own flag triggers it.
                            if (((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().contains("Other") ||
                                    ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().contains("other") ||
                                    ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).isOtherSelected()) {
                                mapPostObj.put(questionObj.get("name").getAsString() + "-Comment", ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getOtherComment());

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CheckBoxGroup) {
                            mapPostObj.put(questionObj.get("name").getAsString(), ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                            if (((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().toString().contains("Other") ||
                                    ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().toString().contains("other") ||
                                    ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).isOtherSelected()) {
                                mapPostObj.put(questionObj.get("name").getAsString() + "-Comment", ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getOtherComment());

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                // Only these four captions are handled for tagbox; any other tagbox question sends
                // no answer.
                if (questionObj.has("optionsCaption")) {
                    if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)")) {
                        try {
                            CustomEditText editText = (CustomEditText) formsAndCheckListData.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler contactDataHandler = ((ContactDataHandler) editText.getTag());

                                // Multiple "1" sends a list of ids; otherwise getDirectaryId sends
                                // one comma-joined string.
                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                                } else {
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            map.put(questionObj.get("name").getAsString(), "");

                        }
                    }
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (questionObj.has("optionsCaption")) {
                    if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                        try {
                            CustomEditText editText = (CustomEditText) formsAndCheckListData.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler contactDataHandler = ((ContactDataHandler) editText.getTag());
                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                                } else {
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            map.put(questionObj.get("name").getAsString(), "");
                        }
                    } else if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                        try {
                            String projectId1 = selectedProjectController != null ? selectedProjectController.getId() : "";
                            if (!projectId1.isEmpty()) {
                                mapPostObj.put(questionObj.get("name").getAsString(), projectId1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                        if (selectedEquipmentController != null) {
                            mapPostObj.put(questionObj.get("name").getAsString(), selectedEquipmentController.getEquipment_id());
                        }
                    } else if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                        if (selectedVehiclesDataController != null) {
                            mapPostObj.put(questionObj.get("name").getAsString(), selectedVehiclesDataController.getVehicle_id());
                        }
                    }
                } else {
                    // A dropdown with no caption sends its selection only when it is not empty.
                    try {
                        if (!formsAndCheckListData.getViewList().isEmpty()) {
                            if (formsAndCheckListData.getViewList().get(0) instanceof CustomDropDown) {
                                if (!((CustomDropDown) formsAndCheckListData.getViewList().get(0)).getSelectedItem().isEmpty()) {
                                    mapPostObj.put(questionObj.get("name").getAsString(), ((CustomDropDown) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!formsAndCheckListData.getViewList().isEmpty()) {
                    if (formsAndCheckListData.getViewList().get(0) instanceof EditText) {
                        String editText = ((CustomEditText) formsAndCheckListData.getViewList().get(0)).getText().toString();
                        mapPostObj.put(questionObj.get("name").getAsString(), editText);
                    }
                }

            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CustomRatingGroup) {
                            String selectedItem = ((CustomRatingGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem();
                            // An empty rating is left out instead of being sent as "".
                            if (!selectedItem.isEmpty()) {
                                mapPostObj.put(questionObj.get("name").getAsString(), selectedItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof ImagePicker) {
                            mapPostObj.put(questionObj.get("name").getAsString(), ((ImagePicker) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("file")) {
                ArrayList<ImageSelect> list = new ArrayList<>();
                try {
                    list = attachmentMap.get(questionObj.get("name").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A file question always sends an array, empty when nothing is attached, so the
                // key is present either way.
                JSONArray filesJsonArray = new JSONArray();
                if (list != null && !list.isEmpty()) {
                    try {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject filesObj = new JSONObject();
                            filesObj.put("name", list.get(i).getImageName());
                            // Entries flagged as files get type "file"; everything else is sent as
                            // "image/jpeg". Content is the item's URL.
                            filesObj.put("type", list.get(i).isFiles() ? "file" : "image/jpeg");
                            filesObj.put("content", list.get(i).getUrl());
                            filesJsonArray.put(filesObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                mapPostObj.put(questionObj.get("name").getAsString(), filesJsonArray);
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CustomLanguageCheckBox) {
                            Object tag = ((View) formsAndCheckListData.getViewList().get(0)).getTag();
                            // Only a tag equal to 1 is sent, as the string "true"; -1 or any other
                            // tag leaves the question out.
                            if (!tag.equals(-1)) {
                                if (tag.equals(1)) {
                                    mapPostObj.put(questionObj.get("name").getAsString(), tag.equals(1) + "");
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    // A view of any other class is caught here and the signature answer is left
                    // out.
                    SignatureButton signatureButton = (SignatureButton) formsAndCheckListData.getViewList().get(0);
                    mapPostObj.put(questionObj.get("name").getAsString(), signatureButton.getSignatureUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        map.put("editor_type", "2");

        // Values already built as JSONArray are kept as arrays inside this object.
        JSONObject jsonObj = new JSONObject(mapPostObj);
        // The "op" entry, not this method name, decides between add and update.
        mAPIService.add_checklist_form(map, jsonObj).enqueue(new Callback<formsAndCheckUpdateResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckUpdateResponse> call, Response<formsAndCheckUpdateResponse> response) {
                // The dialog is stopped in both callbacks. An unsuccessful HTTP response or an
                // empty body only stops it, with no message.
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The server's copy replaces the local one, so the next save carries a
                        // checklist_id and, with isEdit set true below, goes out as an update
                        // instead of adding a second form.
                        formsAndCheckListData = response.body().getData();
                        application.setModelType(formsAndCheckListData);
                        isNewForm = false;
                        try {
                            editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This reads isEdit before it is set true a few lines down; swapping the
                        // two would log every first save as "Updated".
                        if (isEdit) {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Added");
                        }
                        isEdit = true;
                        ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                        disableView();

                        try {
                            // The list screens are told to refresh through a posted event; a
                            // failure here does not undo the save.
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Opened from a project, the parent list is told and this screen stays
                        // open. Otherwise only a locked save returns result 712 and finishes; an
                        // unlocked save leaves the form on screen.
                        if (getIntent().hasExtra("fromProject") && AddCompanyFormsListActivity.activity != null) {
                            AddCompanyFormsListActivity.activity.sendResult();
                        } else {
                            if (isLock.equalsIgnoreCase("1")) {
                                setResult(712);
                                finish();
                            }
                        }
                    } else {
                        // A reply whose success is not "1" only shows its message; the form and
                        // isEdit stay as they were.
                        ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckUpdateResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });
    }

    /**
     * Collects user ids of all non-null entries, e.g. two employees with ids 12 and 34 give ["12",
     * "34"]. Order follows HashMap key iteration, not selection order. An empty map gives an empty
     * list.
     */
    public ArrayList<String> getDirectaryIds(HashMap<String, Employee> customersHashMap) {
        ArrayList<String> stringBuilder = new ArrayList<>();
        if (customersHashMap.size() != 0) {
            for (String id : customersHashMap.keySet()) {
                Employee employee = customersHashMap.get(id);
                if (employee != null) {
                    stringBuilder.add(employee.getUser_id());
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Joins user ids with commas, e.g. ids 12 and 34 give "12,34"; an empty map gives "". Order
     * follows HashMap key iteration.
     */
    public String getDirectaryId(HashMap<String, Employee> customersHashMap) {
        String stringBuilder = "";
        if (customersHashMap.size() != 0) {
            for (String id : customersHashMap.keySet()) {
                Employee employee = customersHashMap.get(id);
                // Joining keys on the text being "", so an entry whose id is "" starts the list
                // again instead of adding a leading comma.
                if (stringBuilder.equalsIgnoreCase("")) {
                    stringBuilder = employee.getUser_id();
                } else {
                    stringBuilder = stringBuilder + "," + employee.getUser_id();
                }
            }
        }
        return stringBuilder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isOpen is cleared each time the screen comes back to the front.
        isOpen = false;
    }
}
