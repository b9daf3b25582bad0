package com.torvenor.form_checklist;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.daily_logs.EquipmentMultiselectDialogAll;
import com.torvenor.daily_logs.VehicleMultiselectDialogAll;
import com.torvenor.dialog_activity.EquipmentDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.vehicle_log.VehicleAddDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.williamww.silkysignature.views.SignaturePad;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form and checklist screen. It builds one set of views per question from the form JSON and
 * fills them with saved answers.
 */
public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    public static Context context;
    private SignaturePad mSignaturePad;
    public static boolean isEnable;
    public ProjectData selectedProject;
    TextView SubmitBtn;
    LanguageHelper languageHelper;
    LinearLayout mainLayout;
    TextView saveBtn, txtSubmitedBy;
    RelativeLayout signatureViewLaout;
    LinearLayout pdfLaout, layoutItemImport;
    FormsAndCheckListData formsAndCheckListData;
    CustomEditText selectedText;
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * canSave becomes true once a text or textarea answer differs from the value it was loaded
     * with.
     */
    boolean canSave = false;
    /**
     * formViewList holds one entry per input question, pairing its definition with the views that
     * hold its answer.
     */
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    /**
     * Maps each question name to its saved answer as raw text. Empty arrays and objects are left
     * out.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();

    // Builds the form screen: applies the locked state, reads the saved answers and
    // creates the views for each question of the form JSON.
    public void createView() {
        try {
            // The layout is emptied first so a rebuild does not stack a second copy of the
            // questions.
            mainLayout.removeAllViews();

            if (formsAndCheckListData != null) {
                // A locked form (is_locked "1") hides every editing and export control and shows
                // who submitted it and when. Otherwise the edit action is shown.
                if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                    saveBtn.setVisibility(View.GONE);
                    SubmitBtn.setVisibility(View.GONE);
                    iv_action_edit.setVisibility(View.GONE);
                    pdfLaout.setVisibility(View.GONE);
                    layoutItemImport.setVisibility(View.GONE);
                    txtSubmitedBy.setVisibility(View.VISIBLE);
                    txtSubmitedBy.setText(languageHelper.getStringFromString("Submitted") + ": " + formsAndCheckListData.getLocked_date() + " " + languageHelper.getStringFromString("by") + " " + formsAndCheckListData.getLocked_username());
                    if (formsAndCheckListData.getSignature().equalsIgnoreCase("")) {
                        signatureViewLaout.setVisibility(View.GONE);
                    } else {
                        signatureViewLaout.setVisibility(View.VISIBLE);
                    }
                    // The signature is loaded from its large image rather than its thumbnail by
                    // swapping the path segment.
                    getBitmapFromURL(formsAndCheckListData.getSignature().replace("thumb/", "large/"));
                    // A locked signature is shown read-only.
                    mSignaturePad.setEnabled(false);
                } else
                    iv_action_edit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArray = null;
        try {
            // Question definitions come from the first element of form_json, which must itself be
            // an array. If formsAndCheckListData is null or the shape differs, this throws,
            // jsonArray stays null and no questions are built.
            jsonArray = formsAndCheckListData.getForm_json().getAsJsonArray().get(0).getAsJsonArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saved answers by question name; empty arrays and objects are dropped
        if (formsAndCheckListData != null && formsAndCheckListData.getForm_data() != null && formsAndCheckListData.getForm_data().size() > 0) {
            try {
                String s = formsAndCheckListData.getForm_data().getAsJsonArray().toString();
                JSONArray jsonArray1 = new JSONArray(s);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                        String keyName = it.next();
                        Log.e("TAG", "createView: " + keyName);
                        String valueStr = jsonObject.get(keyName).toString();
                        // These two replacements unwrap arrays that were stored as quoted strings
                        // inside an array. For example, the array text ["[1,2]"] becomes [[1,2]],
                        // which then parses as a nested array instead of a string.
                        valueStr = valueStr.replace("\"[", "[");
                        valueStr = valueStr.replace("]\"", "]");
                        formSubmittedData.put(keyName, valueStr);
                        // Only values starting with [ or { are checked for emptiness. For example,
                        // "[]" or "{}" is removed, but an empty plain string stays in the map.
                        if (valueStr.startsWith("[")) {
                            // A malformed array or object here throws JSONException, which is
                            // caught outside both loops. Answers read before it stay in
                            // formSubmittedData, and all later ones are skipped.
                            JSONArray jsonArray2 = new JSONArray(valueStr);
                            if (jsonArray2.length() == 0) {
                                formSubmittedData.remove(keyName);
                            }
                        } else if (valueStr.startsWith("{")) {
                            JSONObject jsonObjectInner = new JSONObject(valueStr);
                            if (jsonObjectInner.length() == 0) {
                                formSubmittedData.remove(keyName);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // A non-object entry ends the whole build, not just this step, so questions after
                // it are never shown or added to formViewList.
                if (!jsonArray.get(i).isJsonObject()) return;
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                // The key for this question is chosen by precedence: "name" over "label" over
                // "type". It is used as the tag that pickers send back as "forQuestion".
                String dataName = jsonObject.get("type").getAsString();
                if (jsonObject.has("label")) {
                    dataName = jsonObject.get("label").getAsString();
                }

                if (jsonObject.has("name")) {
                    dataName = jsonObject.get("name").getAsString();
                }

                if (jsonObject.get("type") != null) {
                    // Headers are display-only and are not added to formViewList.
                    if (jsonObject.get("type").getAsString().equalsIgnoreCase("header")) {
                        TextView mTextView = createHeader(jsonObject);
                        mainLayout.addView(mTextView);
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("text")) {
                        TextView mTextView = createTextlable(jsonObject);

                        CustomEditText selectedEdt = createEditText(jsonObject);
                        LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Negative top and bottom margins of 25 pull the field closer to its label
                        // and the separator.
                        rprms.setMargins(0, -25, 0, -25);

                        try {
                            // Placeholders may contain HTML. A missing placeholder throws here,
                            // and the field is left with no hint.
                            selectedEdt.setHint(Html.fromHtml(jsonObject.get("placeholder").getAsString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        selectedEdt.setLayoutParams(rprms);
                        selectedEdt.setHintTextColor(getResources().getColor(R.color.gray));
                        selectedEdt.setTextSize(15);
                        String value = "";
                        try {
                            // A question without "name" keeps an empty value, so the field starts
                            // blank.
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Copies the loaded answer into an effectively final variable so the
                        // watcher can compare against it. canSave becomes true only when the text
                        // differs from what was loaded.
                        String finalValue = value;
                        selectedEdt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The comparison ignores case, so changing only letter case (for
                                // example "Abc" to "abc") does not set canSave.
                                if (!getText(selectedEdt).equalsIgnoreCase(finalValue))
                                    canSave = true;
                            }
                        });
                        // The text is set after the watcher is attached, so afterTextChanged fires
                        // once here. The text then equals finalValue, so canSave stays false until
                        // the user actually changes it.
                        selectedEdt.setText(value);
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        // formViewList keeps one entry per input question, in form order, pairing
                        // the question definition with its views.
                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(mTextView);
                        // Each question is added as label, field, then separator.
                        mainLayout.addView(selectedEdt);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("radio-group")) {
                        mainLayout.addView(createTextlable(jsonObject));
                        createRadioButton(mainLayout, jsonObject);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("number")) {

                        mainLayout.addView(createTextlable(jsonObject));
                        View mEditView = this.getLayoutInflater().inflate(R.layout.edit_text, null);
                        CustomEditText selectedEdt = mEditView.findViewById(R.id.holo_text);
                        // Editability follows the static isEnable flag, which is shared by every
                        // instance of this screen.
                        selectedEdt.setEnabled(isEnable);
                        selectedEdt.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                        selectedEdt.setHintTextColor(getResources().getColor(R.color.gray));
                        selectedEdt.setTextColor(getResources().getColor(R.color.black));
                        try {
                            selectedEdt.setHint(Html.fromHtml(jsonObject.get("placeholder").getAsString()));
                        } catch (Exception e) {
                            // Without a placeholder the number field shows "0" as its hint.
                            selectedEdt.setHint("0");
                            e.printStackTrace();
                        }

                        String value = "";
                        try {
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            value = jsonObject.get("value").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An empty value leaves the field unset so the hint stays visible.
                        if (!value.isEmpty()) {
                            selectedEdt.setText(value);
                        }
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(selectedEdt);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("checkbox-group")) {
                        mainLayout.addView(createTextlable(jsonObject));
                        createCheckboxGroup(jsonObject);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("select")) {
                        // Select questions are routed by their label, ignoring case. The
                        // recognised labels are Vehicle(s), Customer(s), Customer &amp; Lead,
                        // Employee(s), Contractor(s), Project(s) and Equipment. Any other label
                        // becomes a plain spinner.
                        if (jsonObject.get("label").getAsString().equalsIgnoreCase("Vehicle") || jsonObject.get("label").getAsString().equalsIgnoreCase("Vehicles")) {
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            // The handler carries the question definition, its key, the
                            // single/multi flag and the current selection. It is stored as the
                            // view's tag and read back when the field is clicked.
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                // Only a "multiple" value of "1" (ignoring case) turns on
                                // multi-select. A missing key or any other value keeps
                                // single-select.
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    // The handler is read from the tag at click time, so the click
                                    // sees the selection set on it below, even though the listener
                                    // is attached first.
                                    ContactDataHandler contactDataHandler = (ContactDataHandler) v.getTag();

                                    if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                        // The multi-vehicle dialog receives the current selection
                                        // through the application object, not through the intent.
                                        application.setVehicleLogHashMap(contactDataHandler.getVehicleHashMap());
                                        Intent mIntent = new Intent(context, VehicleMultiselectDialogAll.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        // Single and multi vehicle pickers share request code
                                        // 8080. The result is routed back to the right question by
                                        // the "forQuestion" extra.
                                        startActivityForResult(mIntent, 8080);
                                    } else {
                                        Intent mIntent = new Intent(context, VehicleAddDialog.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        startActivityForResult(mIntent, 8080);
                                    }

                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            LinkedHashMap<String, VehiclesData> customersHashMap = new LinkedHashMap<String, VehiclesData>();
                            // A multi answer is a JSON array of vehicle ids. Ids that look up to
                            // null are skipped. If parsing fails, the ids read before the failure
                            // are kept.
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        VehiclesData vehicleDisplayName = getVehicleDisplayName(jsonArray2.getString(x));
                                        // Entries are keyed by vehicle id, so a duplicate id in
                                        // the saved array leaves one entry, and the LinkedHashMap
                                        // keeps the saved order.
                                        if (vehicleDisplayName != null)
                                            customersHashMap.put(vehicleDisplayName.getVehicle_id(), vehicleDisplayName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    // The single-select lookup also receives the question key,
                                    // unlike the multi-select lookup above.
                                    VehiclesData vehicleDisplayName = getVehicleDisplayName(value, dataName);
                                    if (vehicleDisplayName != null) {
                                        customersHashMap = new LinkedHashMap<String, VehiclesData>();
                                        customersHashMap.put(vehicleDisplayName.getVehicle_id(), vehicleDisplayName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setVehicleHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            // Shows the selected vehicles in the field once the map has been built
                            // from the saved answer.
                            setMultipleVehicle(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Customers") || jsonObject.get("label").getAsString().equalsIgnoreCase("Customer")) {
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    // Clears the shared selection before reading the tag. If
                                    // reading the handler fails, the picker then opens with an
                                    // empty selection rather than a previous question's.
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            mIntent.putExtra("selectedSpiner", "form_customer_multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "form_customer");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        // The current selection is handed to SelectDirectory
                                        // through this static map, not through the intent.
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    mIntent.putExtra("isEdit", true);

                                    try {
                                        // "project_id" is sent only when a project is selected,
                                        // and "isProjectVisible" tells the picker which case
                                        // applies.
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // The customer picker uses request code 214, Customer & Lead
                                    // uses 213, Employee 211 and Contractor 212. The single and
                                    // multi variants of each share a code and differ only in the
                                    // "selectedSpiner" extra.
                                    startActivityForResult(mIntent, 214);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        // Saved ids that look up to null are skipped. Keying by
                                        // user id collapses duplicate ids into one entry.
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            // Shows the selected contacts in the field once the map has been built
                            // from the saved answer.
                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Customer &amp; Lead")) {
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            mIntent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "estimentsLead+Cust");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    mIntent.putExtra("isEdit", true);

                                    try {
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    startActivityForResult(mIntent, 213);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Employees") || jsonObject.get("label").getAsString().equalsIgnoreCase("Employee")) {
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            mIntent.putExtra("selectedSpiner", "empWritup_multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "empWritup");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }


                                    mIntent.putExtra("isEdit", true);

                                    try {
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    startActivityForResult(mIntent, 211);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Contractors") || jsonObject.get("label").getAsString().equalsIgnoreCase("Contractor")) {
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            mIntent.putExtra("selectedSpiner", "cont_vend_misc_multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "cont_vend_misc");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    mIntent.putExtra("isEdit", true);

                                    try {
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    startActivityForResult(mIntent, 212);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Projects") || jsonObject.get("label").getAsString().equalsIgnoreCase("Project")) {
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setTag(dataName);
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }

                            selectedEdt.setOnClickListener(v -> {
                                hideSoftKeyboardRunnable(BasicFormActivity.this);
                                ContactDataHandler contactDataHandler = (ContactDataHandler) v.getTag();

                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    // The multi-project dialog receives the current selection
                                    // through the static ConstantData.seletedProjectMap.
                                    ConstantData.seletedProjectMap = contactDataHandler.getProjectAndTypeLinkedHashMap();
                                    Intent mIntent = new Intent(context, ProjectMultiSelectDialog.class);
                                    mIntent.putExtra("whichScreen", "basic_form");
                                    mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                    // Whether completed projects are offered comes from the
                                    // forms/checklist module setting.
                                    mIntent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                                    // Single and multi project pickers share request code 5050.
                                    startActivityForResult(mIntent, 5050);

                                } else {
                                    Intent mIntent = new Intent(context, ProjectSelectionDialog.class);
                                    mIntent.putExtra("whichScreen", "basic_form");
                                    mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                    mIntent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                                    startActivityForResult(mIntent, 5050);
                                }

                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);

                            LinkedHashMap<String, ProjectData> customersHashMap = new LinkedHashMap<String, ProjectData>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        ProjectData aUserData = getProjectName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getId(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    // A single-select project answer may hold several
                                    // comma-separated ids. Only the part before the first comma is
                                    // used, so "12,34" looks up "12".
                                    if (value.contains(",")) {
                                        value = value.substring(0, value.indexOf(","));
                                    }
                                    ProjectData aUserData = getProjectName(value, dataName);
                                    if (aUserData != null) {
                                        customersHashMap.put(aUserData.getId(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setProjectAndTypeLinkedHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            // The display is refreshed from the map now held by the handler, which
                            // is the same map a picker later edits.
                            setMultipleProject(aDataHandler.getTag(), aDataHandler.getProjectAndTypeLinkedHashMap());
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Equipment")) {
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setTag(dataName);
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }

                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ContactDataHandler contactDataHandler = (ContactDataHandler) v.getTag();
                                    if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                        // The multi-equipment dialog receives the current
                                        // selection through the application object. Single and
                                        // multi both use request code 6060.
                                        application.setEquotmentLogHashMap(contactDataHandler.getEquipmentLogDataLinkedHashMap());
                                        Intent mIntent = new Intent(context, EquipmentMultiselectDialogAll.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        startActivityForResult(mIntent, 6060);
                                    } else {
                                        Intent mIntent = new Intent(context, EquipmentDialog.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        startActivityForResult(mIntent, 6060);
                                    }

                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);

                            LinkedHashMap<String, EquipmentLogData> customersHashMap = new LinkedHashMap<String, EquipmentLogData>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        EquipmentLogData aUserData = getEquipmentName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getEquipment_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    // Same rule as for projects: a comma-separated saved value
                                    // keeps only its first id, so "7,9" looks up "7".
                                    if (value.contains(",")) {
                                        value = value.substring(0, value.indexOf(","));
                                    }
                                    EquipmentLogData aUserData = getEquipmentName(value, dataName);
                                    if (aUserData != null) {
                                        customersHashMap.put(aUserData.getEquipment_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setEquipmentLogDataLinkedHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleEquipment(aDataHandler.getTag(), aDataHandler.getEquipmentLogDataLinkedHashMap());
                        } else {
                            mainLayout.addView(createTextlable(jsonObject));

                            createSpinner(jsonObject);
                            mainLayout.addView(seprator());
                        }

                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("textarea")) {
                        TextView mTextView = createTextlable(jsonObject);
                        View mEditView = LayoutInflater.from(this).inflate(R.layout.edit_text_view, null);
                        final CustomEditText selectedEdt = mEditView.findViewById(R.id.notes_view);
                        selectedEdt.setEnabled(isEnable);

                        try {
                            selectedEdt.setHint(Html.fromHtml(jsonObject.get("placeholder").getAsString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // The definition's own "value" is shown first, rendered as HTML. A
                            // non-empty saved answer below replaces it.
                            selectedEdt.setText(Html.fromHtml(jsonObject.get("value").getAsString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setMultiNoteListener(selectedEdt);
                        String value = "";
                        try {
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A null or empty saved answer keeps the definition's value in the field.
                        if (!(value == null || value.equalsIgnoreCase(""))) {
                            selectedEdt.setText(value);
                        }

                        String finalValue = value;
                        // The watcher is attached after the initial setText calls, so loading the
                        // definition value and the saved answer never sets canSave.
                        selectedEdt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!getText(selectedEdt).equalsIgnoreCase(finalValue))
                                    canSave = true;
                            }
                        });
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(mTextView);
                        mainLayout.addView(selectedEdt);

                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("date")) {
                        TextView mTextView = createTextlable(jsonObject);
                        final CustomEditText selectedEdt = createEditText(jsonObject);
                        // TYPE_NULL keeps the soft keyboard from opening, so the date can be
                        // entered only through the picker.
                        selectedEdt.setInputType(InputType.TYPE_NULL);
                        selectedEdt.setTextIsSelectable(true);
                        selectedEdt.setTextSize(15);
                        selectedEdt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // One date picker serves every date question. selectedText records
                                // which field should receive the chosen date.
                                selectedText = selectedEdt;
                                startDatePickerDialog.show();
                            }
                        });
                        selectedEdt.setSingleLine(true);

                        String value = "";

                        try {
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!value.equals("")) {
                            // Saved dates are in yyyy-MM-dd and are shown in the app's configured
                            // date format. An empty saved value leaves the field blank.
                            selectedEdt.setText(ConstantData.dateModifiy(value, "yyyy-MM-dd", application.getDateFormat(), 0));
                        }
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(mTextView);
                        mainLayout.addView(selectedEdt);
                        mainLayout.addView(seprator());

                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("paragraph")) {
                        // Paragraphs are display-only and are not added to formViewList.
                        mainLayout.addView(createText(jsonObject));
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("button")) {
                        // A button question becomes a signature button. It is added to
                        // formViewList so the signature is kept with its definition.
                        SignatureButton mButton = createButtan(jsonObject);
                        mButton.setEnabled(isEnable);
                        mainLayout.addView(mButton);
                        mainLayout.addView(seprator());

                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(mButton);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("file")) {
                        mainLayout.addView(createTextlable(jsonObject));
                        mainLayout.addView(createFileButtan(jsonObject));
                        mainLayout.addView(createFileRecycelView(jsonObject));
                        mainLayout.addView(seprator());

                        // File questions are added to formViewList with an empty view list, so
                        // only their definition travels with the form.
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                    }
                }
            }
        }
    }

}
