package com.torvenor.form_checklist;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.FileUploadHelperActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.model.formsAndCheckUpdateResponse;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Renders a checklist form from its JSON field definitions and posts the entered values back as an
 * add or an update.
 */
public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    LanguageHelper languageHelper;
    private APIService mAPIService;
    FormsAndCheckListData formsAndCheckListData;
    public static Context context;
    CustomEditText editTitle, editdesc;
    LinearLayout mainLayout;
    /**
     * Keyed by the "name" of each "file" field. The save step and updateFileRecyclerView both read
     * attachments from here by that name.
     */
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    boolean isEdit = false;
    boolean imageUpload = false;
    public EquipmentLogData selectedEquipment;
    public Employee selectedBillTo;
    public ProjectData selectedProject;
    Spinner spinnerStatus;
    /**
     * Each entry pairs one field's JSON definition with the views built for it. The save step
     * reads input from those views by position, so their order must not change.
     */
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<formsAndCheckEditData>();
    TextView editLastEdited;
    Modules menuModule;
    boolean isNewForm = false;
    ArrayList<Types> statusTypeList = new ArrayList<>();

    /**
     * An empty list returns before anything starts. The list goes through the application's intent
     * map under "attachments" rather than as an extra, and the result comes back under request
     * code 12345.
     */
    public void ImageUpload(String question, boolean singelSelection, ArrayList<ImageSelect> imageList) {
        if (imageList.isEmpty()) {
            return;
        }
        application.getIntentMap().put("attachments", imageList);
        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("nameQuestion", question);
        intent.putExtra("singelSelection", singelSelection);
        intent.putExtra("moduleKey", menuModule.getModule_key());
        startActivityForResult(intent, 12345);

    }

    /**
     * Only direct children of mainLayout are searched. A file field's RecyclerView is found by its
     * content description being equal to the field name, and it gets a fresh adapter over the
     * current list.
     */
    public void updateFileRecyclerView(String name) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view instanceof RecyclerView && view.getContentDescription() != null && view.getContentDescription().equals(name)) {
                try {
                    ArrayList<ImageSelect> imageList = attachmentMap.get(name);
                    ((RecyclerView) view).setAdapter(new ImageSliderFormaAndCheckListAdapter(BasicFormActivity.this, imageList, name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins user ids with commas in the map's iteration order, for example users 12 and 40 give
     * "12,40". An empty map gives "".
     */
    public String getDirectaryId(HashMap<String, Employee> directaryListHashMap) {
        int size = directaryListHashMap.size();
        String directaryId = "";
        if (size != 0) {
            for (String key : directaryListHashMap.keySet()) {
                Employee directaryData = directaryListHashMap.get(key);
                if (directaryId.equalsIgnoreCase("")) {
                    directaryId = directaryData.getUser_id();
                } else {
                    directaryId = directaryId + "," + directaryData.getUser_id();
                }
            }
        }
        return directaryId;
    }

    /**
     * List form of getDirectaryId for multi-select fields. Null entries are skipped.
     */
    public ArrayList<String> getDirectaryIds(HashMap<String, Employee> directaryListHashMap) {
        ArrayList<String> ids = new ArrayList<>();
        if (directaryListHashMap.size() != 0) {
            for (String key : directaryListHashMap.keySet()) {
                Employee directaryData = directaryListHashMap.get(key);
                if (directaryData != null)
                    ids.add(directaryData.getUser_id());
            }
        }
        return ids;
    }

    /**
     * Builds two maps for one request: single values in dataObjectHashMap and list values in
     * dataArrayHashMap. A field whose reading throws is usually left out of both maps rather than
     * sent empty.
     */
    public void saveOrUpdateViewData(String is_locked, String signatureUrl) {
        if (formsAndCheckListData == null) {
            return;
        }
        hideSoftKeyboardRunnable(BasicFormActivity.this);
        HashMap<String, Object> dataObjectHashMap = new HashMap<>();
        HashMap<String, ArrayList<String>> dataArrayHashMap = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        dataObjectHashMap.put("user_id", application.getLoginUser().getUser_id());
        try {
            dataObjectHashMap.put("company_id", application.getLoginUser().getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataObjectHashMap.put("is_locked", is_locked);

        // An update needs both an edit session and a non-empty checklist id. Otherwise a new form
        // is added from form_id.
        if (isEdit && !checkIdIsEmpty(formsAndCheckListData.getChecklist_id())) {
            dataObjectHashMap.put("checklist_id", formsAndCheckListData.getChecklist_id());
            dataObjectHashMap.put("op", "update_checklist_form");
        } else {
            dataObjectHashMap.put("op", "add_checklist_form");
            dataObjectHashMap.put("form_id", formsAndCheckListData.getForm_id());
        }

        String projectId = selectedProject != null ? selectedProject.getId() : "";
        String equipmentId = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
        String status = "";
        // If the spinner cannot be read, the first status is used. If statusTypeList is empty,
        // status stays "".
        int selectedIndex = 0;
        try {
            selectedIndex = spinnerStatus.getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            status = statusTypeList.get(selectedIndex).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When editing, an empty project or equipment selection keeps the value the record already
        // has.
        if (isEdit) {
            if (projectId.equalsIgnoreCase("")) {
                projectId = formsAndCheckListData.getProject_id();
            }
            if (equipmentId.equalsIgnoreCase("")) {
                equipmentId = formsAndCheckListData.getEquipment_id();
            }
        }
        String assigned_to = selectedBillTo != null ? selectedBillTo.getUser_id() : "";
        // The signature is sent only when the form is being locked.
        if (is_locked.equalsIgnoreCase("1")) {
            dataObjectHashMap.put("signature", signatureUrl);
        }

        dataObjectHashMap.put("project_id", projectId);
        dataObjectHashMap.put("assigned_to", assigned_to);
        dataObjectHashMap.put("equipment_id", equipmentId);
        // This replaces the user_id put at the start, because a HashMap keeps one value per key.
        dataObjectHashMap.put("user_id", application.getUser_id());
        dataObjectHashMap.put("status", status);
        dataObjectHashMap.put("form_name", editTitle.getText().toString());
        dataObjectHashMap.put("notes", editdesc.getText().toString());
        for (int j = 0; j < formViewList.size(); j++) {
            formsAndCheckEditData viewData = formViewList.get(j);
            JsonObject mainObject = viewData.getData();
            // Header fields carry no input and send nothing.
            if (!mainObject.get("type").getAsString().equalsIgnoreCase("header")) {
                if (mainObject.get("type").getAsString().equalsIgnoreCase("text")) {
                    CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                    String textData = editText.getText().toString();
                    dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("radio-group")) {
                    JsonArray valueArray = mainObject.getAsJsonArray("values");
                    int selectedValue = 0;
                    String selectedKey = "";
                    // If several buttons are checked, the last one wins. If none is checked,
                    // selectedKey stays "" and the field is left out of the request.
                    for (int i = 0; i < viewData.getViewList().size(); i++) {
                        try {
                            CustomLanguageRadioButton button = (CustomLanguageRadioButton) viewData.getViewList().get(i);
                            if (button.isChecked()) {
                                selectedValue = i;
                                selectedKey = selectedValue + "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        String other = "";
                        try {
                            other = mainObject.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String valueUpdate;
                        // With an "other" option, the last view holds its free text
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            // The view list holds one button per value, then the "other" button,
                            // then its text box. For example, three values give five views, and
                            // the "other" button sits at index 3.
                            if (selectedValue == viewData.getViewList().size() - 2) {
                                CustomEditText editText = (CustomEditText) viewData.getViewList().get(viewData.getViewList().size() - 1);
                                valueUpdate = editText.getText().toString();
                            } else {
                                valueUpdate = valueArray.get(selectedValue).getAsJsonObject().get("value").getAsString();
                            }
                        } else
                            valueUpdate = valueArray.get(selectedValue).getAsJsonObject().get("value").getAsString();
                        if (!selectedKey.equalsIgnoreCase(""))
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), valueUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("checkbox-group")) {
                    JsonArray valueArray = mainObject.getAsJsonArray("values");
                    ArrayList<String> selectedIndexList = new ArrayList<>();
                    try {
                        String other = "";
                        try {
                            other = mainObject.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With "other" on, the last two views are the "other" checkbox and its
                        // text box. At the text box index the CheckBox cast throws and is caught,
                        // so only the checkbox before it can add the typed text.
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            for (int i = 0; i < viewData.getViewList().size(); i++) {
                                if (i >= viewData.getViewList().size() - 2) {
                                    try {
                                        CheckBox checkBox = (CheckBox) viewData.getViewList().get(i);
                                        if (checkBox.isChecked()) {
                                            CustomEditText editText = (CustomEditText) viewData.getViewList().get(viewData.getViewList().size() - 1);
                                            String textData = editText.getText().toString();
                                            selectedIndexList.add(textData);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    CheckBox checkBox = (CheckBox) viewData.getViewList().get(i);
                                    if (checkBox.isChecked()) {
                                        String key = valueArray.get(i).getAsJsonObject().get("value").getAsString();
                                        selectedIndexList.add(key);
                                    }
                                }
                            }
                        } else {
                            // Checkbox i maps to values[i]. If any cast or lookup throws, the
                            // whole group is left out of the request.
                            for (int i = 0; i < viewData.getViewList().size(); i++) {
                                CheckBox checkBox = (CheckBox) viewData.getViewList().get(i);
                                if (checkBox.isChecked()) {
                                    String key = valueArray.get(i).getAsJsonObject().get("value").getAsString();
                                    selectedIndexList.add(key);
                                }
                            }
                        }
                        dataArrayHashMap.put(mainObject.get("name").getAsString(), selectedIndexList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("select")) {
                    // Matched on the label text exactly as the form stores it, including the
                    // HTML-escaped "&amp;".
                    if (mainObject.get("label").getAsString().equalsIgnoreCase("Customers") || mainObject.get("label").getAsString().equalsIgnoreCase("Customer") || mainObject.get("label").getAsString().equalsIgnoreCase("Employees") || mainObject.get("label").getAsString().equalsIgnoreCase("Employee") || mainObject.get("label").getAsString().equalsIgnoreCase("Contractors") || mainObject.get("label").getAsString().equalsIgnoreCase("Contractor") || mainObject.get("label").getAsString().equalsIgnoreCase("Customer &amp; Lead")) {
                        try {
                            CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) editText.getTag();
                                // Multi-select sends a list of ids. Single-select sends one
                                // comma-joined string.
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    dataObjectHashMap.put(mainObject.get("name").getAsString(), getDirectaryIds(dataHandler.getCustomersHashMap()));
                                } else {
                                    dataObjectHashMap.put(mainObject.get("name").getAsString(), getDirectaryId(dataHandler.getCustomersHashMap()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure this field is sent as "" rather than left out.
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), "");
                        }
                    } else if (mainObject.get("label").getAsString().equalsIgnoreCase("Projects") || mainObject.get("label").getAsString().equalsIgnoreCase("Project")) {
                        try {
                            CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                            // A null tag throws inside this block and is caught, and the field is
                            // then left out.
                            if (editText != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) editText.getTag();
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    ArrayList<String> projectArray = new ArrayList<>(dataHandler.getProjectAndTypeLinkedHashMap().keySet());
                                    dataArrayHashMap.put(mainObject.get("name").getAsString(), projectArray);
                                } else {
                                    // Each pass overwrites the same key, so the last key iterated
                                    // is the one sent.
                                    for (String key : dataHandler.getProjectAndTypeLinkedHashMap().keySet()) {
                                        dataObjectHashMap.put(mainObject.get("name").getAsString(), key);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mainObject.get("label").getAsString().equalsIgnoreCase("Equipment")) {
                        try {
                            TextView infoView = (TextView) viewData.getViewList().get(0);
                            if (infoView != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) infoView.getTag();
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    ArrayList<String> equipArray = new ArrayList<>(dataHandler.getEquipmentLogDataLinkedHashMap().keySet());
                                    dataArrayHashMap.put(mainObject.get("name").getAsString(), equipArray);
                                } else {
                                    for (String key : dataHandler.getEquipmentLogDataLinkedHashMap().keySet()) {
                                        dataObjectHashMap.put(mainObject.get("name").getAsString(), key);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mainObject.get("label").getAsString().equalsIgnoreCase("Vehicle") || mainObject.get("label").getAsString().equalsIgnoreCase("Vehicles")) {
                        try {
                            TextView infoView = (TextView) viewData.getViewList().get(0);
                            if (infoView != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) infoView.getTag();
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    ArrayList<String> vehicleArray = new ArrayList<>(dataHandler.getVehicleHashMap().keySet());
                                    dataArrayHashMap.put(mainObject.get("name").getAsString(), vehicleArray);
                                } else {
                                    for (String key : dataHandler.getVehicleHashMap().keySet()) {
                                        dataObjectHashMap.put(mainObject.get("name").getAsString(), key);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Spinner positions must line up with the "values" array, because the
                            // value at that index is what gets sent.
                            if (viewData.getViewList().get(0) instanceof Spinner) {

                                Spinner spinner = (Spinner) viewData.getViewList().get(0);
                                int selectedPosition = spinner.getSelectedItemPosition();
                                String val = mainObject.getAsJsonArray("values").get(selectedPosition).getAsJsonObject().get("value").getAsString();
                                dataObjectHashMap.put(mainObject.get("name").getAsString(), val);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("textarea")) {

                    CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                    String textData = editText.getText().toString();
                    dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);

                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("date")) {
                    try {
                        CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                        String textData = editText.getText().toString();
                        // Non-empty dates are converted from the app's display format before
                        // sending. An empty date is sent as "".
                        if (!textData.equals("")) {
                            textData = ConstantData.convvertDateToyyyymmdd(application.getDateFormat(), textData);
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);
                        } else {
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("number")) {

                    CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                    String textData = editText.getText().toString();
                    dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);

                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("file")) {
                    ArrayList<ImageSelect> imageList = new ArrayList<>();
                    try {
                        imageList = attachmentMap.get(mainObject.get("name").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // attachmentMap has no entry for a file field until something is attached, so
                    // imageList can be null here.
                    ArrayList<String> selectedImage = ConstantData.getImageSingelJsonObject(imageList);
                    dataArrayHashMap.put(mainObject.get("name").getAsString(), selectedImage);
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("button")) {
                    try {
                        SignatureButton editText = (SignatureButton) viewData.getViewList().get(0);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("key", mainObject.get("name").getAsString());
                        jsonObject.put("value", editText.getSignatureUrl());
                        // All signature fields collect into one shared array. Re-putting it under
                        // "multiple_signature" leaves the final request holding every signature.
                        jsonArray.put(jsonObject);
                        dataObjectHashMap.put("multiple_signature", jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.d("DataObject", dataObjectHashMap.toString());
        // A reply that is unsuccessful or has no body only stops the progress dialog, with no
        // message shown.
        mAPIService.add_checklist_form(dataObjectHashMap, dataArrayHashMap).enqueue(new Callback<formsAndCheckUpdateResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckUpdateResponse> call, Response<formsAndCheckUpdateResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The custom-field refresh runs only after the first successful save of a
                        // new form.
                        if (isNewForm) {
                            isNewForm = false;
                            ApiCallHandler.getInstance().initCallForCustomFields(BasicFormActivity.this, true, () -> {

                            });
                        }

                        // The server's copy replaces local data, and isEdit is set to true below,
                        // so the next save sends an update with the returned checklist id.
                        formsAndCheckListData = response.body().getData();

                        application.setModelType(formsAndCheckListData);
                        try {
                            editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isEdit)
                            application.cleverTapEventTracking(menuModule, "Updated");
                        else
                            application.cleverTapEventTracking(menuModule, "Added");
                        isEdit = true;
                        // When files are pending and the form has a file field, getImages takes
                        // over with the message. Otherwise the form is shown at once in its saved,
                        // disabled state.
                        if (imageUpload && getFileCheck(formsAndCheckListData.getForm_json(), "type")) {
                            getImages(formsAndCheckListData.getChecklist_id(), response.body().getMessage());
                        } else {
                            imageUpload = false;
                            ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                            disableView();
                        }


                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Opened from a project, the result goes to that list screen and the
                        // method returns here. This skips the finish that follows, even for a
                        // locked form.
                        if (getIntent().hasExtra("fromProject") && AddCompanyFormsListActivity.activity != null) {
                            AddCompanyFormsListActivity.activity.sendResult();
                            return;
                        }
                        if (is_locked.equalsIgnoreCase("1")) {
                            // Result 712 tells the caller that the form was locked and closed.
                            setResult(712);
                            finish();
                        }
                    } else {
                        ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckUpdateResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);
            }
        });
    }

}
