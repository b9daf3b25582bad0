package com.torvenor.form_checklist;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Static, so the value is shared by every instance. Views read it when they are created, so it
     * must be set before createView runs.
     */
    public static boolean isEnable = false;
    LinearLayout mainLayout;
    FormsAndCheckListData formsAndCheckListData;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    public ProjectData selectedProjectController;
    public EquipmentLogData selectedEquipmentController;
    public VehiclesData selectedVehiclesDataController;
    RelativeLayout signatureViewLaout;

    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    HashMap<String, String> formSubmittedData = new HashMap<>();
    boolean isSubmitted = false;


    private void createView() {
        if (formsAndCheckListData != null) {
            disable(signatureViewLaout);
            // The signature block shows only after submission and only when a non-empty signature
            // exists. Otherwise it is hidden.
            if (isSubmitted&&!formsAndCheckListData.getSignature().equalsIgnoreCase("")) {
                signatureViewLaout.setVisibility(View.VISIBLE);
                singnatureView(formsAndCheckListData.getSignature());
            } else {
                signatureViewLaout.setVisibility(View.GONE);
            }

            JsonArray data_list = new JsonArray();
            try {
                if (formsAndCheckListData.getForm_json() != null) {
                    JsonArray data = formsAndCheckListData.getForm_json().getAsJsonArray();
                    // Only the first form definition is read. The elements of all its pages are
                    // flattened in page order into one list, so views appear page by page. If
                    // parsing fails partway, the elements collected so far are still rendered.
                    JsonArray jsonArray = data.get(0).getAsJsonObject().get("pages").getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        JsonArray Pages_Data = jsonObject.getAsJsonArray("elements");
                        for (int trx = 0; trx < Pages_Data.size(); trx++) {
                            data_list.add(Pages_Data.get(trx));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (formsAndCheckListData.getForm_data() != null && formsAndCheckListData.getForm_data().size() > 0) {

                // Only the first entry of form_data is used as the submitted answers.
                String json = formsAndCheckListData.getForm_data().get(0).getAsJsonObject().toString();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Log.e("TAG", "createView: "+key );
                        String temp_string = jsonObject.get(key).toString();
                        // Array answers can arrive as quoted strings. Stripping the quotes turns
                        // "q":"[]" into "q":[], so the empty-value check below sees a real array
                        // and drops it.
                        temp_string = temp_string.replace("\"[", "[");
                        temp_string = temp_string.replace("]\"", "]");
                        JSONObject jsonObject_temp = new JSONObject(temp_string);
                        Iterator<String> keys_temp = jsonObject_temp.keys();
                        while (keys_temp.hasNext()) {
                            String key_temp = keys_temp.next();
                            // Each answer is stored under its element name as a string. If a later
                            // top-level object holds the same name, it overwrites the earlier
                            // value. If that later value is empty, the removal below deletes the
                            // key altogether.
                            formSubmittedData.put(key_temp, jsonObject_temp.get(key_temp).toString());
                            String json_to_check = jsonObject_temp.get(key_temp).toString();
                            // Empty arrays and objects count as no answer
                            if (json_to_check.startsWith("[")) {
                                JSONArray tempArray = new JSONArray(json_to_check);
                                if (tempArray.length() == 0) {
                                    formSubmittedData.remove(key_temp);
                                }
                            } else if (json_to_check.startsWith("{")) {
                                JSONObject tempJson = new JSONObject(json_to_check);
                                if (tempJson.length() == 0) {
                                    formSubmittedData.remove(key_temp);
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < data_list.size(); i++) {
                JsonObject item = data_list.get(i).getAsJsonObject();

                // The type is matched without regard to case. Types not listed here render
                // nothing. Each builder call is wrapped so one bad element does not stop the rest
                // from rendering.
                if (item.get("type").getAsString().equalsIgnoreCase("text")) {
                    try {
                        addTextItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                    try {
                        addCheckBoxItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                    try {
                        addRadioItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                    // A dropdown with optionsCaption is a picker control and goes to
                    // handleOtherControl. That call is not wrapped, so an exception there ends
                    // createView.
                    if (item.has("optionsCaption")) {
                        handleOtherControl(item);
                    } else {
                        try {
                            addDropDownItem(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                else if (item.get("type").getAsString().equalsIgnoreCase("tagbox")) {

                    // A tagbox without optionsCaption produces no view.
                    if (item.has("optionsCaption")) {
                        handleOtherControl(item);
                    }

                }


                else if (item.get("type").getAsString().equalsIgnoreCase("comment")) {

                    try {

                        addCommentItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }



                else if (item.get("type").getAsString().equalsIgnoreCase("rating")) {

                    try {

                        addRatingItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                else if (item.get("type").getAsString().equalsIgnoreCase("imagepicker")) {

                    try {

                        addImagePickerItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("boolean")) {
                    try {
                        addBooleanItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (item.get("type").getAsString().equalsIgnoreCase("html")) {
                    try {
                        addHtmlItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (item.get("type").getAsString().equalsIgnoreCase("expression")) {
                    try {
                        addExpressionItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("file")) {
                    try {
                        addFileItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                    try {
                        addSignaturePad(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void addSignaturePad(JsonObject item) {
        mainLayout.addView(createHeaderTextView(item));
        SignatureButton layout = createButtan(item);
        layout.setEnabled(isEnable);
        mainLayout.addView(layout);
        mainLayout.addView(separator());
        // A failure here is only logged, and the button stays on screen.
        try {
            addSaveList(item, layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SignatureButton createButtan(JsonObject item) {
        SignatureButton layout = new SignatureButton(this);
        layout.createButton(item);
        // The URL stays "" if the name is missing or reading it throws. If the form has no answer
        // under that name, the map lookup returns null.
        String url = "";
        try {
            String name = item.get("name").getAsString();
            url = formSubmittedData.get(name);
            // A form whose is_locked is "1" marks the button as submitted. The URL read before
            // this is kept even if this check throws.
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1"))
                layout.setFormSubmitted();
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout.setSignatureUrl(url);
        return layout;
    }


    /**
     * Returns true as soon as the first field in formViewList fails its check, and false only when
     * every field passes. The order of formViewList decides which field is reported.
     */
    public boolean CheckValidation() {
        for (int i = 0; i < formViewList.size(); i++) {


            formsAndCheckEditData editData = formViewList.get(i);
            JsonObject data = editData.getData();

            if (data.get("type").getAsString().equalsIgnoreCase("text")) {
                if (!editData.getViewList().isEmpty() && editData.getViewList().get(0) instanceof EditText) {
                    String text = ((CustomEditText) editData.getViewList().get(0)).getText().toString();
                    try {
                        if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                            if (text.equalsIgnoreCase("")) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        if (view instanceof CustomRadioGroup) {
                            if (((CustomRadioGroup) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    SignatureButton text = (SignatureButton) editData.getViewList().get(0);
                    if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                        if (text.getSignatureUrl().equalsIgnoreCase("")) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        if (view instanceof CheckBoxGroup) {
                            if (((CheckBoxGroup) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                // For tagbox and dropdown, the mere presence of isRequired makes the field
                // required, whatever its value. The other types also need the value "1" or "true".
                if (data.has("isRequired")) {
                    if (data.has("optionsCaption")) {
                        // Contact pickers are recognised only by these exact caption texts,
                        // compared without regard to case. Any other caption is never checked
                        // here.
                        if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)")) {
                            ContactDataHandler text = (ContactDataHandler) ((CustomEditText) editData.getViewList().get(0)).getTag();
                            if (text.getCustomersHashMap().isEmpty()) {
                                return true;
                            }

                        }
                    }
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (data.has("isRequired")) {
                    if (data.has("optionsCaption")) {
                        if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                            ContactDataHandler text = (ContactDataHandler) ((CustomEditText) editData.getViewList().get(0)).getTag();

                            if (text.getCustomersHashMap().isEmpty()) {
                                return true;
                            }
                        } else if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                            if (selectedProjectController == null) {
                                return true;
                            }
                        } else if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                            if (selectedEquipmentController == null) {
                                return true;
                            }
                        } else if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                            if (selectedVehiclesDataController == null) {
                                return true;
                            }
                        }
                    } else {
                        try {
                            if (!editData.getViewList().isEmpty()) {
                                View view = (View) editData.getViewList().get(0);
                                if (view instanceof CustomDropDown) {
                                    if (((CustomDropDown) view).isNotValid()) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!editData.getViewList().isEmpty() && editData.getViewList().get(0) instanceof EditText) {
                    String text = ((CustomEditText) editData.getViewList().get(0)).getText().toString();
                    try {
                        if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                            if (text.equalsIgnoreCase("")) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        if (view instanceof CustomRatingGroup) {
                            if (((CustomRatingGroup) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        if (view instanceof ImagePicker) {
                            if (((ImagePicker) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("file")) {
                try {
                    if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                        // File answers are looked up in attachmentMap by the element name.
                        if (attachmentMap.get(data.get("name").getAsString()).isEmpty()) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                        try {
                            if (!editData.getViewList().isEmpty()) {
                                View view = (View) editData.getViewList().get(0);
                                if (view instanceof CustomLanguageCheckBox) {
                                    // A tag of -1 marks a boolean field that was never answered.
                                    if (view.getTag().equals(-1)) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }

    //region createTextlable
    public View createTextlable(JsonObject item) {
        LinearLayout.LayoutParams textview_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textview_LayoutParams.setMargins(0, 0, 0, 0);
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.demo));
        // Copies title into label on the item itself, so later users of this JsonObject also see a
        // label.
        if (!item.has("label") && item.has("title")) {
            item.addProperty("label", item.get("title").getAsString());
        }
        try {
            if (item.has("isRequire")) {
                if (item.get("required").getAsString().equalsIgnoreCase("1") || item.get("required").getAsString().equalsIgnoreCase("true")) {
                    textView.setText(Html.fromHtml("<font color=#d32f2f>* </font> <font color=#9F5C5C5C>" + item.get("label").getAsString() + "</font>"));
                } else {
                    textView.setText(Html.fromHtml(item.get("label").getAsString()));
                }
            } else {
                textView.setText(Html.fromHtml(item.get("label").getAsString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setLayoutParams(textview_LayoutParams);
        // The view returned is the one built by createHeaderTextView.
        return createHeaderTextView(item);
    }
    //endregion


    //region createViewEdittext
    public CustomEditText createViewEdittext() {
        LayoutInflater inflater = getLayoutInflater();
        View baseLayout = inflater.inflate(R.layout.edit_text_down_arrow, null);
        CustomEditText mSelection;
        mSelection = (CustomEditText) baseLayout.findViewById(R.id.holo_text);
        mSelection.setEnabled(isEnable);
        // Not focusable and with TYPE_NULL input, the field never opens a keyboard or shows a
        // cursor. It only displays the chosen value.
        mSelection.setFocusable(false);
        mSelection.setCursorVisible(false);
        mSelection.setInputType(InputType.TYPE_NULL);
        mSelection.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        mSelection.setHintTextColor(getResources().getColor(R.color.black));
        mSelection.setTextColor(getResources().getColor(R.color.black));

        return mSelection;
    }

    //endregion


    public Employee getUserDisplayName(String userId, String fKeyName) {
        // The first entry whose id matches without regard to case wins. Its display name is
        // written into the field keyed by fKeyName. With no match, null is returned and the field
        // text is left unchanged.
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee userData = (Employee) application.getDirectoryListForms().get(i);
            if (userData.getUser_id().equalsIgnoreCase(userId)) {
                setData(fKeyName, userData.getDisplay_name());
                return userData;
            }
        }

        return null;
    }

    /**
     * This overload only looks up the user and never writes to any field.
     */
    public Employee getUserDisplayName(String userId) {
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee userData = (Employee) application.getDirectoryListForms().get(i);
            if (userId.equalsIgnoreCase(userData.getUser_id())) {

                return userData;
            }
        }

        return null;
    }


    /**
     * Same lookup-and-fill rule as for users, keyed on the project id.
     */
    public ProjectData getProjectName(String projectId, String fKeyName) {
        for (int i = 0; i < application.getProjectAllListAdvanced().size(); i++) {
            ProjectData userData = (ProjectData) application.getProjectAllListAdvanced().get(i);
            if (userData.getId().equalsIgnoreCase(projectId)) {
                setData(fKeyName, userData.getProject_name());
                return userData;
            }
        }
        return null;
    }

    /**
     * Same lookup-and-fill rule, keyed on the equipment id.
     */
    public EquipmentLogData getEquipmentName(String equipmentId, String fKeyName) {
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData equipmentData = (EquipmentLogData) application.getEquipmentLogListForms().get(i);
            if (equipmentData.getEquipment_id().equalsIgnoreCase(equipmentId)) {
                setData(fKeyName, equipmentData.getName());
                return equipmentData;
            }
        }
        return null;
    }

    /**
     * Same lookup-and-fill rule, keyed on the vehicle id.
     */
    public VehiclesData getVehiclesName(String vehiclesId, String fKeyName) {
        for (int i = 0; i < application.getVehicleListForms().size(); i++) {
            VehiclesData vehiclesData = (VehiclesData) application.getVehicleListForms().get(i);
            if (vehiclesData.getVehicle_id().equalsIgnoreCase(vehiclesId)) {
                setData(fKeyName, vehiclesData.getName());
                return vehiclesData;
            }
        }
        return null;
    }

    /**
     * Only direct children of mainLayout are searched, and only the first matching field is
     * updated. A field matches when its ContactDataHandler tag carries fKeyName, or when its tag
     * itself equals fKeyName. A null name clears the text.
     */
    public void setData(String fKeyName, String name) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view != null && view instanceof CustomEditText && view.getTag() != null) {
                if (view.getTag() instanceof ContactDataHandler) {
                    if (((ContactDataHandler) view.getTag()).getTag().equals(fKeyName)) {
                        if (name != null) {
                            ((CustomEditText) view).setText(name);
                        } else {
                            ((CustomEditText) view).setText("");
                        }
                        break;
                    }
                } else {
                    if (view.getTag().equals(fKeyName)) {
                        if (name != null) {
                            ((CustomEditText) view).setText(name);
                        } else {
                            ((CustomEditText) view).setText("");
                        }
                        break;
                    }
                }
            }
        }
    }

}
