package com.torvenor.form_checklist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.SelectAdapter;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.dialog_activity.SampleSignature;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Builds a form from JSON field definitions and validates it. Each field's views are recorded in
 * formViewList together with their definition. Saved answers and attachments are both keyed by
 * field name.
 */
public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    FormsAndCheckListData formsAndCheckListData;
    LinearLayout mainLayout;
    Spinner spinnerStatus;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    ArrayList<Types> statusTypeList = new ArrayList<>();
    Modules menuModule;

    /**
     * Previously saved answers keyed by field name; read through getValue when building fields.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();

    /**
     * Returns true as soon as a required field is found empty, and false only when every required
     * field has a value. A field counts as required when its "required" entry reads "1" or "true",
     * ignoring case. Header fields are never checked. An exception inside a field's check is
     * printed and that field is not reported.
     */
    public boolean CheckValidation() {
        int count = 0;
        for (int i = 0; i < formViewList.size(); i++) {
            formsAndCheckEditData formsAndCheckEditData = formViewList.get(i);
            JsonObject object = formsAndCheckEditData.getData();
            if (!object.get("type").getAsString().equalsIgnoreCase("header")) {
                if (object.get("type").getAsString().equalsIgnoreCase("text")) {
                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                    String txt_entered = customEditText.getText().toString();
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (txt_entered.equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                    try {
                        SignatureButton formEditTextView = (SignatureButton) formsAndCheckEditData.getViewList().get(0);
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (formEditTextView.getSignatureUrl().equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("radio-group")) {
                    JsonArray jsonArray = object.getAsJsonArray("values");
                    String value = "";
                    try {
                        // count ends as the index of the last checked button, and value is
                        // non-empty only if some button is checked. Button index j matches entry j
                        // of the "values" array.
                        for (int j = 0; j < formsAndCheckEditData.getViewList().size(); j++) {
                            try {
                                if (((CustomLanguageRadioButton) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                    value = j + "";
                                    count = j;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String other = "";
                        try {
                            other = object.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String resultValue;
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            // With "other" enabled, the view list holds the option buttons, then
                            // the "other" button, then its text field. So the "other" button sits
                            // at size - 2. For example, three options give five views, and the
                            // "other" button is index 3.
                            if (count == (formsAndCheckEditData.getViewList().size() - 2)) {
                                // the "other" option takes its value from the trailing text field
                                CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(formsAndCheckEditData.getViewList().size() - 1);
                                resultValue = customEditText.getText().toString();
                            } else {
                                resultValue = jsonArray.get(count).getAsJsonObject().get("value").getAsString();
                            }
                        } else {
                            resultValue = jsonArray.get(count).getAsJsonObject().get("value").getAsString();
                        }
                        try {
                            if (!value.equalsIgnoreCase("")) {
                                try {
                                    if (object.has("required")) {
                                        if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                            if (resultValue.equalsIgnoreCase("")) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (object.get("type").getAsString().equalsIgnoreCase("checkbox-group")) {
                    JsonArray jsonArray = object.getAsJsonArray("values");
                    ArrayList<String> arrayList = new ArrayList<>();
                    String resultValue = "";
                    try {
                        String other = "";
                        try {
                            other = object.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            for (int j = 0; j < formsAndCheckEditData.getViewList().size(); j++) {
                                // Index size - 2 is the "other" checkbox and size - 1 is its text
                                // field. The text field's value is added when the "other" box is
                                // checked.
                                if (j >= (formsAndCheckEditData.getViewList().size() - 2)) {
                                    try {
                                        if (((CheckBox) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                            CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(formsAndCheckEditData.getViewList().size() - 1);
                                            resultValue = customEditText.getText().toString();
                                            arrayList.add(resultValue);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (((CheckBox) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                        resultValue = jsonArray.get(j).getAsJsonObject().get("value").getAsString();
                                        arrayList.add(resultValue);
                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < formsAndCheckEditData.getViewList().size(); j++) {
                                if (((CheckBox) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                    resultValue = jsonArray.get(j).getAsJsonObject().get("value").getAsString();
                                    arrayList.add(resultValue);
                                }
                            }
                        }
                        // resultValue holds only the last checked entry, so the field fails when
                        // nothing is checked or when that last entry is empty, such as an empty
                        // "other" text.
                        try {
                            if (object.has("required")) {
                                if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                    if (resultValue.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (object.get("type").getAsString().equalsIgnoreCase("select")) {
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                // Labels must match these strings exactly, ignoring case,
                                // including the escaped ampersand. For these labels, the picked
                                // entries live in the ContactDataHandler stored as the edit text's
                                // tag, and an empty map fails the field.
                                if (object.get("label").getAsString().equalsIgnoreCase("Customers") || object.get("label").getAsString().equalsIgnoreCase("Customer") || object.get("label").getAsString().equalsIgnoreCase("Employees") || object.get("label").getAsString().equalsIgnoreCase("Employee") || object.get("label").getAsString().equalsIgnoreCase("Contractor") || object.get("label").getAsString().equalsIgnoreCase("Contractors") || object.get("label").getAsString().equalsIgnoreCase("Customer &amp; Lead")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();
                                    if (contactDataHandler.getCustomersHashMap().isEmpty()) {
                                        return true;
                                    }
                                } else if (object.get("label").getAsString().equalsIgnoreCase("Projects") || object.get("label").getAsString().equalsIgnoreCase("Project")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();

                                    if (contactDataHandler.getProjectAndTypeLinkedHashMap().isEmpty()) {
                                        return true;
                                    }



                                } else if (object.get("label").getAsString().equalsIgnoreCase("Equipment")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();

                                    if (contactDataHandler.getEquipmentLogDataLinkedHashMap().isEmpty()) {
                                        return true;
                                    }

                                } else if (object.get("label").getAsString().equalsIgnoreCase("Vahicle") || object.get("label").getAsString().equalsIgnoreCase("Vahicles")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();

                                    if (contactDataHandler.getVehicleHashMap().isEmpty()) {
                                        return true;
                                    }


                                } else {
                                    // For any other label, the spinner's position indexes the
                                    // "values" array, so a selected entry whose value is empty
                                    // fails a required select.
                                    Spinner spinner = (Spinner) formsAndCheckEditData.getViewList().get(0);
                                    JsonArray jsonArray = object.getAsJsonArray("values");
                                    String resultValue;
                                    resultValue = jsonArray.get(spinner.getSelectedItemPosition())
                                            .getAsJsonObject().get("value").getAsString();
                                    try {
                                        if (object.has("required")) {
                                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                                if (resultValue.equalsIgnoreCase("")) {
                                                    return true;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("textarea")) {

                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                    String txt_entered = customEditText.getText().toString();
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (txt_entered.equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("date")) {
                    try {
                        CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                        String txt_entered = customEditText.getText().toString();

                        try {
                            if (object.has("required")) {
                                if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                    if (txt_entered.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (object.get("type").getAsString().equalsIgnoreCase("number")) {

                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                    String txt_entered = customEditText.getText().toString();
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (txt_entered.equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("file")) {
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                // Attachments are looked up by the field's "name" entry.
                                if (attachmentMap.get(object.get("name").getAsString()).isEmpty()) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Resets count so the next radio group starts from index 0 instead of inheriting this
            // field's index.
            count = 0;
        }
        return false;
    }

    /**
     * Warns that a submitted form can no longer be edited. Ok either starts signature capture or
     * saves straight away, depending on the form's require_signature flag.
     */
    public void dialogboxSubmit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
        alertDialog.setMessage("After submitting this form, you will not be able to edit it. Click SAVE if you want to save and resume editing later.");
        alertDialog.setCancelable(false);
        alertDialog.setButton("Ok", (dialog, which) -> {
            if (formsAndCheckListData != null && formsAndCheckListData.getRequire_signature().equalsIgnoreCase("1")) {
                int j = 0;
                // Picks the last status whose type id is "229". If none matches, the first status
                // is selected.
                for (int i = 0; i < statusTypeList.size(); i++) {
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase("229")) {
                        j = i;
                    }
                }
                spinnerStatus.setSelection(j);
                dialog.dismiss();
                hideSoftKeyboardRunnable(BasicFormActivity.this);
                // Uses the static context and menuModule, so both must be set before Ok is
                // pressed. The signature result arrives with request code 1111.
                Intent intent = new Intent(context, SampleSignature.class);
                intent.putExtra("moduleKey", menuModule.getModule_key());
                startActivityForResult(intent, 1111);
            } else {
                // Without a required signature, the form is saved immediately with a progress
                // dialog showing.
                startprogressdialog();

                saveOrUpdateViewData("1", "");
            }
        });

        alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Adds a spinner for a select field. Its editability comes from the static isEnable. The
     * single-view list registered here is what CheckValidation reads at index 0.
     */
    public void createSpinner(JsonObject jsonObject) {
        JsonArray jsonArray = jsonObject.getAsJsonArray("values").getAsJsonArray();

        int position = 0;
        Spinner spinner = new Spinner(BasicFormActivity.this);
        spinner.setEnabled(isEnable);
        SelectAdapter statusAdapter = new SelectAdapter(BasicFormActivity.this, jsonArray);
        spinner.setAdapter(statusAdapter);

        String selectedValue = "";
        try {
            selectedValue = getValue(jsonObject.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A saved value matching an item's "value" marks it selected, as does an item's own
        // "selected" flag. The last marked item wins, and position stays 0 when none is marked.
        for (int j = 0; j < jsonArray.size(); j++) {
            JsonObject innerObject = jsonArray.get(j).getAsJsonObject();
            boolean isSelected = false;
            try {
                isSelected = innerObject.get("selected").getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!selectedValue.equalsIgnoreCase("")) {
                innerObject.get("value").getAsString();
                if (innerObject.get("value").getAsString().equalsIgnoreCase(selectedValue)) {
                    isSelected = true;
                }
            }

            if (isSelected) {
                position = j;
            }
        }

        spinner.setSelection(position);
        mainLayout.addView(spinner);
        formsAndCheckEditData tempformsAndCheckEditData = new formsAndCheckEditData();
        // The registered view list must keep the spinner at index 0 for validation to read it.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(spinner);
        tempformsAndCheckEditData.setViewList(arrayList);
        tempformsAndCheckEditData.setData(jsonObject);
        formViewList.add(tempformsAndCheckEditData);
    }

    /**
     * Writes str into the first direct child of mainLayout whose tag matches. A ContactDataHandler
     * tag is matched by its own tag, and any other tag is matched directly. A null or empty str
     * clears the text. Nested views are not searched, and only the first match is changed.
     */
    public void setData(String tag, String str) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (str != null && !str.isEmpty()) {
                                    ((CustomEditText) views).setText(str);
                                } else {
                                    ((CustomEditText) views).setText("");
                                }
                                return;
                            }
                        } else {
                            if (views.getTag().equals(tag)) {
                                if (str != null && !str.isEmpty()) {
                                    ((CustomEditText) views).setText(str);
                                } else {
                                    ((CustomEditText) views).setText("");
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static, so it is shared by every instance and must be set before dialogboxSubmit's Ok
     * handler runs.
     */
    public static Context context;

    /**
     * Replaces the customers map on the first matching ContactDataHandler. A null map leaves the
     * existing map unchanged but still ends the search.
     */
    public void setDataHash(String tag, LinkedHashMap<String, Employee> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setCustomersHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Same lookup as setDataHash, but for the project map; a null map leaves the handler
     * untouched.
     */
    public void setDataProjectHash(String tag, LinkedHashMap<String, ProjectData> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setProjectAndTypeLinkedHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same lookup as setDataHash, but for the vehicle map; a null map leaves the handler
     * untouched.
     */
    public void setDataVehicleHash(String tag, LinkedHashMap<String, VehiclesData> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setVehicleHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same lookup as setDataHash, but for the equipment map; a null map leaves the handler
     * untouched.
     */
    public void setDataEquipmentHash(String tag, LinkedHashMap<String, EquipmentLogData> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setEquipmentLogDataLinkedHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Never returns null. A missing key or a null value gives "".
     */
    public String getValue(String key) {
        try {
            if (formSubmittedData.containsKey(key) && formSubmittedData.get(key) != null) {
                return formSubmittedData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static and shared by every instance; createSpinner reads it for each new spinner.
     */
    public static boolean isEnable;

    /**
     * Returns the first employee whose user id matches, ignoring case, and shows their display
     * name in the field tagged tag. Returns null with no field change when none matches. Each list
     * element must be an Employee.
     */
    public Employee getUserDisplayName(String id, String tag) {
        for (int j = 0; j < application.getDirectoryListForms().size(); j++) {
            Employee employee = (Employee) application.getDirectoryListForms().get(j);
            if (employee.getUser_id().equalsIgnoreCase(id)) {
                setData(tag, employee.getDisplay_name());
                return employee;
            }
        }
        return null;
    }

    /**
     * Returns the first vehicle whose id matches, ignoring case, and shows its name in the field
     * tagged tag. Returns null when none matches.
     */
    public VehiclesData getVehicleDisplayName(String id, String tag) {
        for (int j = 0; j < application.getVehicleListForms().size(); j++) {
            VehiclesData employee = (VehiclesData) application.getVehicleListForms().get(j);
            if (employee.getVehicle_id().equalsIgnoreCase(id)) {
                setData(tag, employee.getName());
                return employee;
            }
        }
        return null;
    }

    /**
     * Calls equalsIgnoreCase on id, so a null id throws, while a vehicle with a null id simply
     * does not match.
     */
    public VehiclesData getVehicleDisplayName(String id) {
        for (int j = 0; j < application.getVehicleListForms().size(); j++) {
            VehiclesData employee = (VehiclesData) application.getVehicleListForms().get(j);
            if (id.equalsIgnoreCase(employee.getVehicle_id())) {
                return employee;
            }
        }
        return null;
    }

    /**
     * Calls equalsIgnoreCase on id, so a null id throws, while an employee with a null user id
     * simply does not match.
     */
    public Employee getUserDisplayName(String id) {
        for (int j = 0; j < application.getDirectoryListForms().size(); j++) {
            Employee employee = (Employee) application.getDirectoryListForms().get(j);
            if (id.equalsIgnoreCase(employee.getUser_id())) {
                return employee;
            }
        }
        return null;
    }

    /**
     * Returns the first project whose id matches, ignoring case, and shows its name in the field
     * tagged tag. Returns null when none matches.
     */
    public ProjectData getProjectName(String id, String tag) {
        for (int j = 0; j < application.getProjectAllListAdvanced().size(); j++) {
            ProjectData employee = (ProjectData) application.getProjectAllListAdvanced().get(j);
            if (employee.getId().equalsIgnoreCase(id)) {
                setData(tag, employee.getProject_name());
                return employee;
            }
        }
        return null;
    }

}
