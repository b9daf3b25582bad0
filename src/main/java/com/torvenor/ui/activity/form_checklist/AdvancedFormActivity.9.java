package com.torvenor.ui.activity.form_checklist;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenor.AnalyticsTrackEvent;
import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.model.formsAndCheckUpdateResponse;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.CheckBoxGroup;
import com.torvenor.ui.views.CustomDropDown;
import com.torvenor.ui.views.CustomRadioGroup;
import com.torvenor.ui.views.CustomRatingGroup;
import com.torvenor.ui.views.ImagePicker;
import com.torvenor.ui.views.SignatureButton;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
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

/**
 * Screen for an advanced (survey-style) form checklist. Field values are read back from the views
 * built for each form element and sent as one JSON object alongside the plain request fields.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    Modules menuModule;
    FormsAndCheckListData formsAndCheckListData;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    boolean isEdit = false;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    boolean isNewForm = false;
    Spinner spinnerStatus;
    TextView viewPdfBtn, editLastEdited;
    CustomEditText editTitle, editdesc;
    public ProjectData selectedProject, selectedProjectController;
    public EquipmentLogData selectedEquipment, selectedEquipmentController;
    public VehiclesData selectedVehiclesDataController;
    public Employee selectedBillTo;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    private APIService mAPIService;
    LanguageHelper languageHelper;


    /**
     * Copies the current form template into the company's forms, using op "copy_form_template" on
     * the add_form_to_favorite endpoint. On success it returns result code 71 and closes the
     * screen. On failure it shows the server message and the screen stays open.
     */
    public void copyToCompany() {
        startprogressdialog();
        HashMap<String, String> mapData = new HashMap<>();
        HashMap<String, Object> listHashMap = new HashMap<>();
        mapData.put("op", "copy_form_template");
        mapData.put("user_id", application.getUser_id());
        try {
            // A failure to read the company id is only logged. The request is then sent without
            // company_id.
            mapData.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapData.put("form_id", formsAndCheckListData.getForm_id());
        mapData.put("is_favorite", formsAndCheckListData.getIs_favorite());
        mAPIService.add_form_to_favorite(mapData).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Response<formsAndCheckListUpdateFormResponse> response) {

                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server reports success as the string "1". Any other value is shown
                        // to the user as a message.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Copied Company Form");
                            setResult(71);
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                            finish();
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {

                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });
    }


    /**
     * Saves the form. isLock "1" also sends the signature and, on success, closes the screen with
     * result 712 unless opened from a project. Each field's value is stored under its "name" from
     * the form definition.
     */
    public void saveOrUpdateViewData(final String isLock, String signaturePlaceHolder) {
        hideSoftKeyboardRunnable(this);
        HashMap<String, String> mapData = new HashMap<>();
        HashMap<String, Object> listHashMap = new HashMap<>();
        mapData.put("user_id", application.getUser_id());
        try {
            mapData.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapData.put("is_locked", isLock);
        // Updates only when editing and a checklist id exists. Otherwise a new checklist is added
        // from the template's form_id.
        if (isEdit && !checkIdIsEmpty(formsAndCheckListData.getChecklist_id())) {
            mapData.put("checklist_id", formsAndCheckListData.getChecklist_id());
            mapData.put("op", "update_checklist_form");
        } else {
            mapData.put("op", "add_checklist_form");
            mapData.put("form_id", formsAndCheckListData.getForm_id());
        }
        String projectId = "", equipmentId = "", statusType = "";
        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }
        if (selectedEquipment != null) {
            equipmentId = selectedEquipment.getEquipment_id();
        }
        // pos stays 0 if the spinner cannot be read, so the first status type is sent. If the
        // status list is empty, statusType stays "".
        int pos = 0;
        try {
            pos = spinnerStatus.getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            statusType = statusTypeList.get(pos).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In edit mode an empty selection falls back to the saved project and equipment, so saving
        // without touching those pickers does not clear them.
        if (isEdit) {
            if (projectId.equalsIgnoreCase("")) {
                projectId = formsAndCheckListData.getProject_id();
            }
            if (equipmentId.equalsIgnoreCase("")) {
                equipmentId = formsAndCheckListData.getEquipment_id();
            }
        }
        String assignedId = "";
        if (selectedBillTo != null) {
            assignedId = selectedBillTo.getUser_id();
        }

        if (isLock.equalsIgnoreCase("1")) {
            mapData.put("signature", signaturePlaceHolder);
        }
        mapData.put("project_id", projectId);
        mapData.put("assigned_to", assignedId);
        mapData.put("equipment_id", equipmentId);
        mapData.put("user_id", application.getUser_id());
        mapData.put("status", statusType);
        mapData.put("form_name", editTitle.getText().toString().trim());
        mapData.put("notes", editdesc.getText().toString().trim());
        // The element's JSON "type" picks which view class is read. The value always comes from
        // the first view in its view list. Types not listed below contribute nothing.
        for (int n = 0; n < formViewList.size(); n++) {
            formsAndCheckEditData data = formViewList.get(n);
            JsonObject obj = data.getData();
            if (obj.get("type").getAsString().equalsIgnoreCase("text")) {
                if (!data.getViewList().isEmpty() && data.getViewList().get(0) instanceof EditText) {
                    String value = ((CustomEditText) data.getViewList().get(0)).getText().toString();
                    listHashMap.put(obj.get("name").getAsString(), value.trim());
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = (View) data.getViewList().get(0);
                        if (views instanceof CustomRadioGroup) {
                            listHashMap.put(obj.get("name").getAsString(), ((CustomRadioGroup) views).getSelectedItem());
                            // A "-Comment" entry is added next to the answer when the selected
                            // text contains "Other" or "other", or the group reports its other
                            // option as chosen. For example, a field "q1" with "Other" selected
                            // sends both "q1" and "q1-Comment".
                            if (((CustomRadioGroup) views).getSelectedItem().contains("Other") || ((CustomRadioGroup) views).getSelectedItem().contains("other") || ((CustomRadioGroup) views).isOtherSelected()) {
                                listHashMap.put(obj.get("name").getAsString() + "-Comment", ((CustomRadioGroup) views).getOtherComment());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = (View) data.getViewList().get(0);
                        if (views instanceof CheckBoxGroup) {
                            listHashMap.put(obj.get("name").getAsString(), ((CheckBoxGroup) views).getSelectedItem());
                            if (((CheckBoxGroup) views).getSelectedItem().toString().contains("Other") || ((CheckBoxGroup) views).getSelectedItem().toString().contains("other") || ((CheckBoxGroup) views).isOtherSelected()) {
                                listHashMap.put(obj.get("name").getAsString() + "-Comment", ((CheckBoxGroup) views).getOtherComment());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                // Only tagboxes whose caption is one of these four contact captions are read. Any
                // other tagbox is left out of the request.
                if (obj.has("optionsCaption") && (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)"))) {
                    try {
                        CustomEditText editText = (CustomEditText) data.getViewList().get(0);
                        if (editText.getTag() != null) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) editText.getTag();
                            // A multiple value of "1" sends the ids from getDirectaryIds. Any
                            // other value sends the single id from getDirectaryId.
                            if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                listHashMap.put(obj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                            } else {
                                listHashMap.put(obj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mapData.put(obj.get("name").getAsString(), "");
                    }
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (obj.has("optionsCaption")) {
                    if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                        try {
                            CustomEditText editText = (CustomEditText) data.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler contactDataHandler = (ContactDataHandler) editText.getTag();
                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    listHashMap.put(obj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                                } else {
                                    listHashMap.put(obj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mapData.put(obj.get("name").getAsString(), "");
                        }
                    } else if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                        try {
                            String projectIdController = "";
                            if (selectedProjectController != null) {
                                projectIdController = selectedProjectController.getId();
                            }
                            // The project field is sent only when a project was chosen, so an
                            // empty id never overwrites the stored answer.
                            if (!projectIdController.isEmpty()) {
                                listHashMap.put(obj.get("name").getAsString(), projectIdController.trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                        if (selectedEquipmentController != null) {
                            listHashMap.put(obj.get("name").getAsString(), selectedEquipmentController.getEquipment_id());
                        }
                    } else if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                        if (selectedVehiclesDataController != null) {
                            listHashMap.put(obj.get("name").getAsString(), selectedVehiclesDataController.getVehicle_id());
                        }
                    }
                } else {
                    try {
                        if (!data.getViewList().isEmpty()) {
                            View views = (View) data.getViewList().get(0);
                            if (views instanceof CustomDropDown) {
                                if (!((CustomDropDown) views).getSelectedItem().isEmpty()) {
                                    listHashMap.put(obj.get("name").getAsString(), ((CustomDropDown) views).getSelectedItem());
                                }


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!data.getViewList().isEmpty() && data.getViewList().get(0) instanceof EditText) {
                    String value = ((CustomEditText) data.getViewList().get(0)).getText().toString();
                    listHashMap.put(obj.get("name").getAsString(), value.trim());
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = (View) data.getViewList().get(0);
                        if (views instanceof CustomRatingGroup) {
                            String selectValue = ((CustomRatingGroup) views).getSelectedItem();
                            if (!selectValue.isEmpty()) {
                                listHashMap.put(obj.get("name").getAsString(), selectValue.trim());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = (View) data.getViewList().get(0);
                        if (views instanceof ImagePicker) {
                            listHashMap.put(obj.get("name").getAsString(), ((ImagePicker) views).getSelectedItem());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("file")) {
                // Stays null if the field has no attachments. The null check below covers that
                // case.
                ArrayList<ImageSelect> imageSelects = new ArrayList<>();
                try {
                    imageSelects = attachmentMap.get(obj.get("name").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayImage = new JSONArray();
                if (imageSelects != null && !imageSelects.isEmpty()) {
                    try {
                        for (int i = 0; i < imageSelects.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", imageSelects.get(i).getImageName());
                            // Non-image files are typed "file". Everything else is sent as
                            // "image/jpeg".
                            jsonObject.put("type", imageSelects.get(i).isFiles() ? "file" : "image/jpeg");
                            jsonObject.put("content", imageSelects.get(i).getUrl());
                            jsonArrayImage.put(jsonObject);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // This key is always present for file fields. It holds an empty array when nothing
                // is attached.
                listHashMap.put(obj.get("name").getAsString(), jsonArrayImage);

            } else if (obj.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = (View) data.getViewList().get(0);
                        if (views instanceof CustomLanguageCheckBox) {
                            // tag -1 means the value was never set
                            if (!views.getTag().equals(-1)) {
                                // Only a tag of 1 is sent, and then always as "true". Any other
                                // tag, such as an unchecked box, leaves the field out, so "false"
                                // is never sent.
                                if (views.getTag().equals(1)) {
                                    listHashMap.put(obj.get("name").getAsString(), String.valueOf(views.getTag().equals(1)));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    // If the first view is not a SignatureButton, the cast throws and the
                    // signature field is left out.
                    SignatureButton signatureButton = (SignatureButton) data.getViewList().get(0);
                    listHashMap.put(obj.get("name").getAsString(), signatureButton.getSignatureUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // editor_type "2" is sent on every save, both add and update.
        mapData.put("editor_type", "2");
        // Nested values such as the attachment JSONArray stay as JSON arrays inside the object
        // rather than being turned into strings.
        JSONObject obj = new JSONObject(listHashMap);
        mAPIService.add_checklist_form(mapData, obj).enqueue(new Callback<formsAndCheckUpdateResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckUpdateResponse> call, @NonNull Response<formsAndCheckUpdateResponse> response) {

                // The progress dialog is dismissed in both callbacks, whether or not the save
                // succeeded.
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The response data replaces the local model. require_signature is
                            // carried over from the old object and restored onto the new one.
                            String requireSignature = formsAndCheckListData.getRequire_signature();
                            formsAndCheckListData = response.body().getData();
                            formsAndCheckListData.setRequire_signature(requireSignature);
                            application.setModelType(formsAndCheckListData);
                            isNewForm = false;
                            try {
                                editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The "Added" analytics event fires only on the first successful save.
                            // isEdit is set right after, so later saves count as updates.
                            if (!isEdit) {
                                application.churnTapEventTracking(AnalyticsTrackEvent.FORM.getEventName(), "Added");
                            }
                            // From now on saves go through update_checklist_form, using the
                            // checklist_id returned by the server.
                            isEdit = true;
                            disableView();
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // When opened from a project, the result is passed through the company
                            // forms list screen. An unlocked save keeps this screen open.
                            if (getIntent().hasExtra("fromProject") && AddCompanyFormsListActivity.activity != null) {
                                AddCompanyFormsListActivity.activity.sendResult();
                            } else if (isLock.equalsIgnoreCase("1")) {
                                setResult(712);
                                finish();
                            }
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                        }
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckUpdateResponse> call, @NonNull Throwable t) {

                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });

    }

    /**
     * Handles the bottom-sheet actions by matching the action id.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "FormChecklist", formsAndCheckListData.getChecklist_id(), "", formsAndCheckListData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            // Reuses the PDF button's click handler, so viewing the PDF behaves the same from the
            // menu and the screen.
            viewPdfBtn.performClick();
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "forms_checklist");
                intent.putExtra("key", formsAndCheckListData.getChecklist_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 210 identifies the delete confirmation result.
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), formsAndCheckListData.getChecklist_id());

        }
    }

    /**
     * Builds the action menu for the advanced form module. Only the delete item's visibility is
     * changed here; all other items keep their default visibility.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViewArrayList = new ArrayList<>();
        ArrayList<ActionView> allItems = ActionView.getActionList(ActionView.ModuleClass.advanced_form);
        for (int i = 0; i < allItems.size(); i++) {
            ActionView actionView = allItems.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is shown only when the logged-in user's allow_delete_module_items flag is
                // "1".
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            actionViewArrayList.add(actionView);
        }
        return actionViewArrayList;
    }
}
