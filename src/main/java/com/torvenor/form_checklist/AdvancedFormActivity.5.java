package com.torvenor.form_checklist;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dialog_activity.EquipmentDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.vehicle_log.VehicleAddDialog;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.json.JSONArray;

/**
 * Builds form fields from JSON question definitions. Contact and item pickers open as separate
 * activities and report back through request codes and a "forQuestion" extra.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Answers restored from saved data for the project, equipment and vehicle questions. There is
     * one field of each type for the whole form, so with several such questions the last one built
     * wins.
     */
    public ProjectData selectedProjectController;
    public EquipmentLogData selectedEquipmentController;
    public VehiclesData selectedVehiclesDataController;

    /**
     * When set, the contact pickers receive its id as "project_id" and are told to show the
     * project.
     */
    public ProjectData selectedProject;
    LinearLayout mainLayout;


    /**
     * One entry per picker field, in build order, pairing the field's views with its JSON
     * definition.
     */
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();

    /**
     * Saved answers keyed by question "name". Single pickers store one value; multi pickers store
     * a JSON array of ids as a string.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();


    /**
     * Replaces the selection map of the contact field whose handler tag equals the given question
     * name. Only direct children of mainLayout are scanned, and only CustomEditText views tagged
     * with a ContactDataHandler are matched. Project, equipment and vehicle fields carry a plain
     * String tag and are never matched.
     */
    public void setDataHash(String tag, LinkedHashMap<String, Employee> customersHashMap) {
        for (int k = 0; k < mainLayout.getChildCount(); k++) {
            View v1 = mainLayout.getChildAt(k);
            if (v1 != null && v1 instanceof CustomEditText && v1.getTag() != null && v1.getTag() instanceof ContactDataHandler) {
                ContactDataHandler customersHashMap2 = (ContactDataHandler) v1.getTag();
                if (customersHashMap2.getTag().equals(tag)) {
                    // A null map leaves the field's current selection in place.
                    if (customersHashMap != null) {

                        customersHashMap2.setCustomersHashMap(customersHashMap);
                        ((CustomEditText) v1).setTag(customersHashMap2);

                    }
                    // Stops at the first field with this question name, even when nothing was
                    // updated.
                    break;
                }
            }
        }
    }

    /**
     * Chooses a picker type by comparing "optionsCaption" without regard to case. The singular
     * caption gives a single picker and the plural "(s)" caption gives a multi picker. Gson's get
     * returns null for an absent member, so "optionsCaption" and "name" must both be present, or
     * getAsString throws before any view is added. Any unmatched caption falls through to a plain
     * drop-down.
     */
    private void handleOtherControl(JsonObject asJsonObject) {
        String dropDownProperty = asJsonObject.get("optionsCaption").getAsString();
        String Question_name = asJsonObject.get("name").getAsString();

        if (dropDownProperty.equalsIgnoreCase("Select a Customer") || dropDownProperty.equalsIgnoreCase("Select Customer(s)")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();

            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);
            // The multiple flag is kept as the strings "1" and "0", and the click handler and
            // restore step compare against "1".
            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Customer(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Clears the shared selection first. If the tag cannot be read, the picker
                    // then opens with nothing preselected rather than with another field's
                    // selection.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        // The handler is read from the view when clicked, not captured at build
                        // time, so a map stored later by setDataHash is what the picker receives.
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "form_customer_multi");
                        } else {
                            intent.putExtra("selectedSpiner", "form_customer");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        // Seeds the picker with this field's current selection.
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("isEdit", true);
                    try {
                        if (selectedProject != null) {
                            intent.putExtra("project_id", selectedProject.getId());
                            intent.putExtra("isProjectVisible", true);
                        } else {
                            intent.putExtra("isProjectVisible", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each picker type has its own request code: 211 employees, 212 contractors,
                    // 213 customers or leads, 214 customers, 250 project, 99 equipment, 77
                    // vehicle. The result handler relies on these codes together with
                    // "forQuestion" to find the field, so they must stay distinct.
                    startActivityForResult(intent, 214);
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            // Starts empty, so a missing or unreadable saved answer shows a blank field.
            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            // Restores a multi picker from a JSON array of ids, for example ["12","40"]. Ids that
            // resolve to no person are skipped. Keys are user ids, so a repeated id appears once,
            // and insertion order sets the display order. If the saved value does not parse as an
            // array, the exception is caught and the map keeps whatever was added before it.
            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Restores a single picker with the overload that also takes the question name.
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The handler must be set as the view's tag before the field can be clicked or found
            // by setDataHash.
            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            // Writes the restored names into the field, or clears it when the map is empty.
            setMultipleContact(Question_name, customersHashMap);
        } else if (dropDownProperty.equalsIgnoreCase("Select a Project")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            // Project, equipment and vehicle fields are tagged with the question name only. Their
            // selection lives in the single *Controller fields, not on the view.
            mainLayoutEdit.setTag(Question_name);

            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AdvancedFormActivity.this, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "ad-forms");
                    // Whether completed projects are offered follows the forms-checklist value of
                    // projectsModules.
                    intent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                    intent.putExtra("forQuestion", Question_name);
                    startActivityForResult(intent, 250);

                }
            });


            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            try {
                String name = asJsonObject.get("name").getAsString();
                // An answer that cannot be resolved is caught here, and the field is left without
                // a restored project.
                selectedProjectController = getProjectName(formSubmittedData.get(name), Question_name);


            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (dropDownProperty.equalsIgnoreCase("Select a Contractor") || dropDownProperty.equalsIgnoreCase("Select Contractor(s)")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();



            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);

            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Contractor(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "cont_vend_misc_multi");
                        } else {
                            intent.putExtra("selectedSpiner", "cont_vend_misc");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("isEdit", true);
                    try {
                        if (selectedProject != null) {
                            intent.putExtra("project_id", selectedProject.getId());
                            intent.putExtra("isProjectVisible", true);
                        } else {
                            intent.putExtra("isProjectVisible", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    startActivityForResult(intent, 212);
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            setMultipleContact(Question_name, customersHashMap);
        } else if (dropDownProperty.equalsIgnoreCase("Select a Customer or Lead") || dropDownProperty.equalsIgnoreCase("Select Customer(s) or Lead(s)")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();


            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);
            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Customer(s) or Lead(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                        } else {
                            intent.putExtra("selectedSpiner", "estimentsLead+Cust");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("isEdit", true);
                    try {
                        if (selectedProject != null) {
                            intent.putExtra("project_id", selectedProject.getId());
                            intent.putExtra("isProjectVisible", true);
                        } else {
                            intent.putExtra("isProjectVisible", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    startActivityForResult(intent, 213);
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            setMultipleContact(Question_name, customersHashMap);

        } else if (dropDownProperty.equalsIgnoreCase("Select a Equipment")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            mainLayoutEdit.setTag(Question_name);

            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                    intent.putExtra("screen", "ad-formandChecklist_Controller");
                    intent.putExtra("forQuestion", Question_name);
                    startActivityForResult(intent, 99);
                }
            });


            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);
            try {
                String name = asJsonObject.get("name").getAsString();
                selectedEquipmentController = getEquipmentName(formSubmittedData.get(name), Question_name);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (dropDownProperty.equalsIgnoreCase("Select a Vehicle")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            mainLayoutEdit.setTag(Question_name);

            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(AdvancedFormActivity.this, VehicleAddDialog.class);
                    intent.putExtra("screen", "ad-formandChecklist_Controller");
                    intent.putExtra("forQuestion", Question_name);
                    startActivityForResult(intent, 77);
                }
            });


            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);
            try {
                String name = asJsonObject.get("name").getAsString();
                selectedVehiclesDataController = getVehiclesName(formSubmittedData.get(name), Question_name);


            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (dropDownProperty.equalsIgnoreCase("Select a Employee") || dropDownProperty.equalsIgnoreCase("Select Employee(s)")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            // Overwritten below by the ContactDataHandler before the field is added to the layout.
            mainLayoutEdit.setTag(Question_name);


            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);
            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Employee(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "empWritup_multi");
                        } else {
                            intent.putExtra("selectedSpiner", "empWritup");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("isEdit", true);
                    try {
                        if (selectedProject != null) {
                            intent.putExtra("project_id", selectedProject.getId());
                            intent.putExtra("isProjectVisible", true);
                        } else {
                            intent.putExtra("isProjectVisible", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    startActivityForResult(intent, 211);
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            setMultipleContact(Question_name, customersHashMap);
        } else {
            // A failure here is caught so the remaining questions still build. If createDropDown
            // throws, the label has already been added and stays without its drop-down.
            try {
                mainLayout.addView(createTextlable(asJsonObject));

                mainLayout.addView(createDropDown(asJsonObject));

                mainLayout.addView(separator());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a picker's selection in the field named by tag. Names are joined with ", " in map
     * order while there are at most two entries. From three entries on, only a count is shown: {A,
     * B} gives "A, B" and {A, B, C} gives "3 Selected". An empty map clears the field. The map and
     * its values must be non-null. Callers here only insert non-null Employee values.
     */
    public void setMultipleContact(String tag, HashMap<String, Employee> customersHashMap) {
        if (customersHashMap.size() != 0) {
            String selectedValue = "";
            for (String key : customersHashMap.keySet()) {
                Employee employee = customersHashMap.get(key);
                if (selectedValue.equalsIgnoreCase("")) {
                    selectedValue = employee.getDisplay_name();
                } else {
                    selectedValue = selectedValue + ", " + employee.getDisplay_name();
                }
                // Starts the text over from the current name when the text built so far is blank.
                if (selectedValue.trim().isEmpty()) {
                    selectedValue = employee.getDisplay_name();
                }

            }
            if (customersHashMap.size() <= 2) {
                setData(tag, selectedValue);
            } else {
                setData(tag, customersHashMap.size() + " Selected");
            }
        } else {
            setData(tag, "");
        }

    }

}
