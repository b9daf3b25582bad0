package com.torvenor.ui.activity.form_checklist;

import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.CheckBoxGroup;
import com.torvenor.ui.views.CustomDropDown;
import com.torvenor.ui.views.CustomRadioGroup;
import com.torvenor.ui.views.CustomRatingGroup;
import com.torvenor.ui.views.ImagePicker;
import com.torvenor.ui.views.SignatureButton;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a form at runtime from a JSON definition, one view per element, prefilled from earlier
 * submitted values, and checks required fields before saving.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    FormsAndCheckListData formsAndCheckListData;
    /**
     * This flag is static, so it is shared by every instance. It sets whether newly created inputs
     * are enabled, and views already built keep the value they got.
     */
    public static boolean isEnable = false;
    /**
     * Keyed by element name. File validation reads the list stored under the same name.
     */
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    public ProjectData selectedProjectController;
    public EquipmentLogData selectedEquipmentController;
    public VehiclesData selectedVehiclesDataController;
    LinearLayout mainLayout;
    RelativeLayout signatureViewLaout;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    /**
     * Element name to submitted value as a string. It is filled by createView and read when views
     * are prefilled.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();
    boolean isSubmitted = false;

    private void createView() {
        if (formsAndCheckListData != null) {
            // The signature section is disabled first, then shown or hidden below.
            disable(signatureViewLaout);
            // The stored signature is shown only for a submitted form with a non-empty signature;
            // otherwise the section is hidden.
            if (isSubmitted && !formsAndCheckListData.getSignature().equalsIgnoreCase("")) {
                signatureViewLaout.setVisibility(View.VISIBLE);
                singnatureView(formsAndCheckListData.getSignature());
            } else {
                signatureViewLaout.setVisibility(View.GONE);
            }

            // Collect the elements of all pages into one flat list
            JsonArray mainArray = new JsonArray();
            try {
                if (formsAndCheckListData.getForm_json() != null) {
                    // Only the first entry of form_json is read, and each page must carry an
                    // "elements" array. If parsing fails midway, the elements collected so far are
                    // still rendered.
                    JsonObject rootObj = formsAndCheckListData.getForm_json().getAsJsonArray().get(0).getAsJsonObject();
                    JsonArray pages = rootObj.get("pages").getAsJsonArray();
                    for (int i = 0; i < pages.size(); i++) {
                        JsonArray elements = pages.get(i).getAsJsonObject().getAsJsonArray("elements");
                        for (int j = 0; j < elements.size(); j++) {
                            mainArray.add(elements.get(j));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (formsAndCheckListData.getForm_data() != null && formsAndCheckListData.getForm_data().size() > 0) {
                // Only the first form_data entry is used. Each key is a page name whose value is
                // an object of element name to submitted value.
                String obj = formsAndCheckListData.getForm_data().get(0).getAsJsonObject().toString();
                try {
                    JSONObject forms = new JSONObject(obj);
                    // A JSONException here stops the remaining pages and keys. Values parsed
                    // before it stay in formSubmittedData.
                    Iterator<String> keys = forms.keys();
                    while (keys.hasNext()) {
                        String pageName = keys.next();
                        Log.e("TAG", "createView: " + pageName);
                        // Unwraps arrays that were stored as quoted strings, so a page value like
                        // {"q1":"[1,2]"} becomes {"q1":[1,2]} before it is parsed. The replacement
                        // runs over the whole page text, not only on whole values.
                        String elementsValues = forms.get(pageName).toString().replace("\"[", "[").replace("]\"", "]");
                        JSONObject elementsValue = new JSONObject(elementsValues);
                        Iterator<String> elementKeys = elementsValue.keys();
                        while (elementKeys.hasNext()) {
                            String elementName = elementKeys.next();
                            // The value is stored first and removed below if it is an empty array
                            // or object. An element answered with [] or {} therefore ends up with
                            // no key at all, the same as an unanswered one.
                            formSubmittedData.put(elementName, elementsValue.get(elementName).toString());
                            String elementValue = elementsValue.get(elementName).toString();
                            // Empty arrays and objects count as no submitted value
                            if (elementValue.startsWith("[")) {
                                if (new JSONArray(elementValue).length() == 0) {
                                    formSubmittedData.remove(elementName);
                                }
                            } else if (elementValue.startsWith("{")) {
                                if (new JSONObject(elementValue).length() == 0) {
                                    formSubmittedData.remove(elementName);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Views are added in the flattened page order. Each adder has its own try, so one
            // malformed element does not stop the rest. An element with no "type" gets "" and
            // matches no branch, so it is skipped.
            for (int k = 0; k < mainArray.size(); k++) {
                JsonObject mainObj = mainArray.get(k).getAsJsonObject();
                String type = "";
                if (mainObj.get("type") != null) {
                    type = mainObj.get("type").getAsString();
                }
                if (type.equalsIgnoreCase("text")) {
                    try {
                        addTextItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("checkbox")) {
                    try {
                        addCheckBoxItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("radiogroup")) {
                    try {
                        addRadioItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("dropdown")) {
                    // Dropdowns with an optionsCaption are picker controls and go to
                    // handleOtherControl. A tagbox without optionsCaption renders nothing.
                    if (mainObj.has("optionsCaption")) {
                        handleOtherControl(mainObj);
                    } else {
                        try {
                            addDropDownItem(mainObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else if (type.equalsIgnoreCase("tagbox")) {
                    if (mainObj.has("optionsCaption")) {
                        handleOtherControl(mainObj);
                    }
                } else if (type.equalsIgnoreCase("comment")) {
                    try {
                        addCommentItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("rating")) {
                    try {
                        addRatingItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("imagepicker")) {
                    try {
                        addImagePickerItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("boolean")) {
                    try {
                        addBooleanItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("html")) {
                    try {
                        addHtmlItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("expression")) {
                    try {
                        addExpressionItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("file")) {
                    // File elements keep their picked files in attachmentMap under the element
                    // name.
                    try {
                        addFileItem(mainObj);
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("signaturepad")) {
                    try {
                        addSignaturePad(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Header, button and separator are added in that order. The button is then registered through
     * addSaveList so validation and saving can find it. A failure there leaves the views on screen
     * but unregistered.
     */
    private void addSignaturePad(JsonObject mainObj) {
        mainLayout.addView(createHeaderTextView(mainObj));
        SignatureButton signatureButton = createButtan(mainObj);
        signatureButton.setEnabled(isEnable);
        mainLayout.addView(signatureButton);
        mainLayout.addView(separator());
        try {
            addSaveList(mainObj, signatureButton);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The URL is the submitted value for this element's name, or null when none was submitted. It
     * stays "" if reading the name throws. A form whose is_locked is "1" puts the button into the
     * submitted state.
     */
    public SignatureButton createButtan(JsonObject mainObj) {
        SignatureButton obj = new SignatureButton(this);
        obj.createButton(mainObj);
        String url = "";
        try {
            String name = mainObj.get("name").getAsString();
            url = formSubmittedData.get(name);
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                obj.setFormSubmitted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        obj.setSignatureUrl(url);
        return obj;
    }

    /**
     * Returns true when a required form field has no value.
     */
    public boolean CheckValidation() {
        // Stops at the first element that fails, in formViewList order, and returns false only
        // when every element passes. An exception inside a guarded branch is swallowed, and that
        // element counts as passing.
        for (int i = 0; i < formViewList.size(); i++) {
            formsAndCheckEditData formsAndCheckEdit = formViewList.get(i);
            JsonObject dataObj = formsAndCheckEdit.getData();
            // Every entry in formViewList must carry a "type".
            String type = dataObj.get("type").getAsString();
            if (type.equalsIgnoreCase("text")) {
                if (!formsAndCheckEdit.getViewList().isEmpty()) {
                    if (formsAndCheckEdit.getViewList().get(0) instanceof EditText) {
                        CustomEditText editText = (CustomEditText) formsAndCheckEdit.getViewList().get(0);
                        String value = editText.getText().toString();
                        try {
                            if (dataObj.has("isRequired")) {
                                // "isRequired" counts as set when it is "1" or "true", ignoring
                                // case. Any other value makes the field optional.
                                if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                                    if (value.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        if (valueObj instanceof CustomRadioGroup) {
                            CustomRadioGroup dropDown = (CustomRadioGroup) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    SignatureButton signatureButton = (SignatureButton) formsAndCheckEdit.getViewList().get(0);
                    if (dataObj.has("isRequired")) {
                        if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                            // The signature URL is compared with "", so a required pad passes only
                            // when some URL has been set on the button.
                            if (signatureButton.getSignatureUrl().equalsIgnoreCase("")) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        if (valueObj instanceof CheckBoxGroup) {
                            CheckBoxGroup dropDown = (CheckBoxGroup) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                if (dataObj.has("isRequired")) {
                    // Only these four contact captions are checked. The field's tag must hold a
                    // ContactDataHandler whose map holds the chosen contacts; an empty map fails
                    // validation.
                    if (dataObj.has("optionsCaption") && (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)"))) {
                        // Not inside a try. If this field's tag is not a ContactDataHandler, the
                        // cast exception leaves this method.
                        ContactDataHandler obj = (ContactDataHandler) ((CustomEditText) formsAndCheckEdit.getViewList().get(0)).getTag();
                        if (obj.getCustomersHashMap().isEmpty()) {
                            return true;
                        }
                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (dataObj.has("isRequired")) {
                    if (dataObj.has("optionsCaption")) {
                        // Contact captions check the tag's map. Project, equipment and vehicle
                        // captions check the matching selected*Controller field. Any other caption
                        // never fails.
                        if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                            ContactDataHandler obj = (ContactDataHandler) ((CustomEditText) formsAndCheckEdit.getViewList().get(0)).getTag();
                            if (obj.getCustomersHashMap().isEmpty()) {
                                return true;
                            }
                        } else if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                            if (selectedProjectController == null) {
                                return true;
                            }
                        } else if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                            if (selectedEquipmentController == null) {
                                return true;
                            }
                        } else if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                            if (selectedVehiclesDataController == null) {
                                return true;
                            }
                        }
                    } else {
                        try {
                            if (!formsAndCheckEdit.getViewList().isEmpty()) {
                                Object valueObj = formsAndCheckEdit.getViewList().get(0);
                                if (valueObj instanceof CustomDropDown) {
                                    CustomDropDown dropDown = (CustomDropDown) valueObj;
                                    if (dropDown.isNotValid()) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!formsAndCheckEdit.getViewList().isEmpty()) {
                    if (formsAndCheckEdit.getViewList().get(0) instanceof EditText) {
                        CustomEditText editText = (CustomEditText) formsAndCheckEdit.getViewList().get(0);
                        String value = editText.getText().toString();
                        try {
                            if (dataObj.has("isRequired")) {
                                if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                                    if (value.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        if (valueObj instanceof CustomRatingGroup) {
                            CustomRatingGroup dropDown = (CustomRatingGroup) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        if (valueObj instanceof ImagePicker) {
                            ImagePicker dropDown = (ImagePicker) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("file")) {
                try {
                    if (dataObj.has("isRequired")) {
                        if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                            // Attachments are looked up by the element name. If no list is stored
                            // under that name, the exception is caught and the element passes.
                            ArrayList<ImageSelect> fileslist = attachmentMap.get(dataObj.get("name").getAsString());
                            if (fileslist.isEmpty()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (dataObj.has("isRequired")) {
                        if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                            try {
                                if (!formsAndCheckEdit.getViewList().isEmpty()) {
                                    Object valueObj = formsAndCheckEdit.getViewList().get(0);
                                    if (valueObj instanceof CustomLanguageCheckBox) {
                                        CustomLanguageCheckBox dropDown = (CustomLanguageCheckBox) valueObj;
                                        // A tag of -1 means no yes or no answer has been chosen.
                                        if (dropDown.getTag().equals(-1)) {
                                            return true;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public View createTextlable(JsonObject mainObj) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        TextView view = new TextView(this);
        view.setTextColor(getResources().getColor(R.color.demo));
        // The title is copied into "label" when no label exists. The change stays in mainObj,
        // which createHeaderTextView then receives.
        if (!mainObj.has("label")) {
            if (mainObj.has("title")) {
                mainObj.addProperty("label", mainObj.get("title").getAsString());
            }
        }

        try {
            if (mainObj.has("isRequire")) {
                if (mainObj.get("required").getAsString().equalsIgnoreCase("1") || mainObj.get("required").getAsString().equalsIgnoreCase("true")) {
                    view.setText(Html.fromHtml("<font color=#d32f2f>* </font> <font color=#9F5C5C5C>" + mainObj.get("label").getAsString() + "</font>"));
                } else {
                    view.setText(Html.fromHtml(mainObj.get("label").getAsString()));
                }
            } else {
                view.setText(Html.fromHtml(mainObj.get("label").getAsString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setLayoutParams(layoutParams);
        return createHeaderTextView(mainObj);
    }

    /**
     * The field cannot take focus and uses TYPE_NULL, so no keyboard appears. Its text changes
     * only through setText.
     */
    public CustomEditText createViewEdittext() {
        CustomEditText countryCodePicker = getLayoutInflater().inflate(R.layout.edit_text_down_arrow, null).findViewById(R.id.holo_text);
        countryCodePicker.setEnabled(isEnable);
        countryCodePicker.setFocusable(false);
        countryCodePicker.setCursorVisible(false);
        countryCodePicker.setInputType(InputType.TYPE_NULL);
        countryCodePicker.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        countryCodePicker.setHintTextColor(getResources().getColor(R.color.black));
        countryCodePicker.setTextColor(getResources().getColor(R.color.black));
        return countryCodePicker;
    }

    /**
     * Linear search of the forms directory list, matching user id without case. The first match
     * has its display name written into the field whose tag matches. With no match it returns null
     * and leaves the field untouched.
     */
    public Employee getUserDisplayName(String selectId, String tag) {
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee directoryData = (Employee) application.getDirectoryListForms().get(i);
            if (directoryData.getUser_id().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getDisplay_name());
                return directoryData;
            }
        }
        return null;
    }

    /**
     * Same lookup without touching any view. selectId must be non-null, while a null user id in
     * the list simply does not match.
     */
    public Employee getUserDisplayName(String selectId) {
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee directoryData = (Employee) application.getDirectoryListForms().get(i);
            if (selectId.equalsIgnoreCase(directoryData.getUser_id())) {
                return directoryData;
            }
        }
        return null;
    }

    /**
     * Same pattern over the project list: the first id match names the tagged field.
     */
    public ProjectData getProjectName(String selectId, String tag) {
        for (int i = 0; i < application.getProjectAllListAdvanced().size(); i++) {
            ProjectData directoryData = (ProjectData) application.getProjectAllListAdvanced().get(i);
            if (directoryData.getId().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getProject_name());
                return directoryData;
            }
        }
        return null;
    }

    /**
     * Same pattern over the equipment list, matching equipment_id.
     */
    public EquipmentLogData getEquipmentName(String selectId, String tag) {
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData directoryData = (EquipmentLogData) application.getEquipmentLogListForms().get(i);
            if (directoryData.getEquipment_id().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getName());
                return directoryData;
            }
        }
        return null;
    }

    /**
     * Same pattern over the vehicle list, matching vehicle_id.
     */
    public VehiclesData getVehiclesName(String selectId, String tag) {
        for (int i = 0; i < application.getVehicleListForms().size(); i++) {
            VehiclesData directoryData = (VehiclesData) application.getVehicleListForms().get(i);
            if (directoryData.getVehicle_id().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getName());
                return directoryData;
            }
        }
        return null;
    }


    /**
     * Only direct children of mainLayout are searched, and only the first matching field is set.
     * For fields tagged with a ContactDataHandler, the handler's own tag is compared instead of
     * the view tag.
     */
    public void setData(String tag, String response) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view != null) {
                if (view instanceof CustomEditText && view.getTag() != null) {
                    if (view.getTag() instanceof ContactDataHandler) {
                        ContactDataHandler mTage = (ContactDataHandler) view.getTag();
                        if (mTage.getTag().equals(tag)) {
                            // A null response clears the field instead of leaving the old text.
                            if (response != null) {
                                ((CustomEditText) view).setText(response);
                            } else {
                                ((CustomEditText) view).setText("");
                            }
                            return;
                        }
                    } else {
                        if (view.getTag().equals(tag)) {
                            if (response != null) {
                                ((CustomEditText) view).setText(response);
                            } else {
                                ((CustomEditText) view).setText("");
                            }
                            return;
                        }
                    }

                }
            }
        }
    }

    /**
     * Only contact fields tagged with a ContactDataHandler are considered. A null response leaves
     * the stored map unchanged but still ends the search at the first match.
     */
    public void setDataHash(String tag, LinkedHashMap<String, Employee> response) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view != null && view instanceof CustomEditText && view.getTag() != null
                    && view.getTag() instanceof ContactDataHandler) {
                ContactDataHandler mTage = (ContactDataHandler) view.getTag();
                if (mTage.getTag().equals(tag)) {
                    if (response != null) {
                        mTage.setCustomersHashMap(response);
                        ((CustomEditText) view).setTag(mTage);
                    }
                    return;
                }
            }
        }
    }

}
