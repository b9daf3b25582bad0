package com.torvenor.ui.activity.form_checklist;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.activity.vehicle_log.VehicleAddDialog;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.json.JSONArray;

/**
 * Builds form controls from JSON field definitions. Picker fields open a dialog for a result, and
 * the forQuestion extra names the field that the result belongs to.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    LinearLayout mainLayout;
    public EquipmentLogData selectedEquipmentController;
    public ProjectData selectedProject;
    public ProjectData selectedProjectController;
    public VehiclesData selectedVehiclesDataController;
    CustomEditText txtProject;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    HashMap<String, String> formSubmittedData = new HashMap<>();

    /**
     * Fills field tag with the names in customersHashMap, joined by ", " in the map's key order.
     * For the LinkedHashMap built in handleOtherControl, that is insertion order. An empty map
     * clears the field. For example, {Ann, Bob} shows "Ann, Bob" and three entries show "3
     * Selected".
     */
    public void setMultipleContact(String tag, HashMap<String, Employee> customersHashMap) {
        if (customersHashMap.size() != 0) {
            String oldstring = "";
            for (String key : customersHashMap.keySet()) {
                Employee contact = customersHashMap.get(key);
                // The first name starts the text with no leading separator.
                if (oldstring.equalsIgnoreCase("")) {
                    oldstring = contact.getDisplay_name();
                } else {
                    oldstring = oldstring + ", " + contact.getDisplay_name();
                }

                // A blank accumulated text is replaced by the current name rather than kept.
                if (oldstring.trim().isEmpty()) {
                    oldstring = contact.getDisplay_name();
                }
            }

            // Up to two names are shown in full, more are summarised as a count
            if (customersHashMap.size() <= 2) {
                setData(tag, oldstring);
            } else {
                setData(tag, customersHashMap.size() + " Selected");
            }
        } else {
            setData(tag, "");
        }
    }

    /**
     * Chooses the control by exact caption text, ignoring case. The plural caption of each pair
     * turns on multiple selection. Both "optionsCaption" and "name" must be present, because a
     * missing member makes getAsString fail before any view is added. Any other caption falls back
     * to a label, a dropdown and a separator.
     */
    private void handleOtherControl(JsonObject formJson) {
        String caption = formJson.get("optionsCaption").getAsString();
        String name = formJson.get("name").getAsString();
        if (caption.equalsIgnoreCase("Select a Customer") || caption.equalsIgnoreCase("Select Customer(s)")) {
            View v = createTextlable(formJson);
            final CustomEditText contactEdittext = createViewEdittext();
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            // The multiple flag is kept as the string "1" or "0". The click listener and the
            // restore step below both compare against "1".
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Customer(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                // The shared selection is cleared first. If reading the handler from the tag
                // fails, the picker then opens empty instead of showing the previous field's
                // selection.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    // The tag is only set to this handler further down, after the listener is
                    // registered. Clicks come after setup, so the cast sees the handler.
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        intent.putExtra("selectedSpiner", "form_customer_multi");
                    } else {
                        intent.putExtra("selectedSpiner", "form_customer");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    // The directory picker takes the field's current selection through this static
                    // field.
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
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
                // Request codes tell the results apart: 214 customer, 213 customer or lead, 212
                // contractor, 211 employee, 250 project, 99 equipment, 77 vehicle. They must stay
                // distinct.
                startActivityForResult(intent, 214);
            });


            // The field is registered with its JSON definition before the saved value is restored,
            // so it is listed even when restoring fails.
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);


            // Restores the saved answer for this field name. In multiple mode it is a JSON array
            // of ids; otherwise it is a single id. A missing or malformed value is caught and
            // leaves the map empty, so the field shows "".
            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            // Entries are keyed by user id, so repeated ids collapse. For example,
                            // ["5","5","9"] gives two entries. Ids that resolve to null are
                            // skipped.
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The handler keeps the restored map, which the click listener later hands to the
            // picker as the starting selection.
            dataHandler.setCustomersHashMap(customerHashMap);

            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            // Shows the restored selection as text in the field.
            setMultipleContact(name, customerHashMap);

        } else if (caption.equalsIgnoreCase("Select a Customer or Lead") || caption.equalsIgnoreCase("Select Customer(s) or Lead(s)")) {

            View v = createTextlable(formJson);


            final CustomEditText contactEdittext = createViewEdittext();
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Customer(s) or Lead(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        // Same flow as the customer field, but the picker is asked for leads as
                        // well as customers.
                        intent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                    } else {
                        intent.putExtra("selectedSpiner", "estimentsLead+Cust");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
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
            });


            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);


            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dataHandler.setCustomersHashMap(customerHashMap);

            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            setMultipleContact(name, customerHashMap);

        } else if (caption.equalsIgnoreCase("Select a Project")) {
            View v = createTextlable(formJson);
            CustomEditText editView = createViewEdittext();
            // Project, equipment and vehicle fields are tagged with the field name itself, not
            // with a ContactDataHandler.
            editView.setTag(name);

            editView.setOnClickListener(v1 -> {
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "ad-forms");
                intent.putExtra("project_key", txtProject.getText());
                // project_id is only sent when txtProject has text and a project is selected.
                // Otherwise the dialog gets only the project_key text.
                if (!txtProject.getText().toString().isEmpty()) {
                    if (selectedProject != null)
                        intent.putExtra("project_id", selectedProject.getId());

                }
                // Whether completed projects are offered follows the forms-checklist module
                // setting.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getForms_checklist());
                intent.putExtra("forQuestion", name);
                startActivityForResult(intent, 250);
            });
            mainLayout.addView(v);
            mainLayout.addView(editView);
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(editView);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);
            try {
                String key = formJson.get("name").getAsString();
                // The restored project goes to selectedProjectController. selectedProject, which
                // the directory pickers send as project_id, is not changed here.
                selectedProjectController = getProjectName(formSubmittedData.get(key), name);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (caption.equalsIgnoreCase("Select a Contractor") || caption.equalsIgnoreCase("Select Contractor(s)")) {


            View v = createTextlable(formJson);
            final CustomEditText contactEdittext = createViewEdittext();
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Contractor(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        // Contractor fields open the picker with the contractor, vendor and misc
                        // list, in single or multiple mode.
                        intent.putExtra("selectedSpiner", "cont_vend_misc_multi");
                    } else {
                        intent.putExtra("selectedSpiner", "cont_vend_misc");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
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
            });

            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);

            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dataHandler.setCustomersHashMap(customerHashMap);

            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            setMultipleContact(name, customerHashMap);

        } else if (caption.equalsIgnoreCase("Select a Equipment")) {
            View v = createTextlable(formJson);
            CustomEditText editView = createViewEdittext();
            editView.setTag(name);
            editView.setOnClickListener(v1 -> {
                Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "ad-formandChecklist_Controller");
                intent.putExtra("forQuestion", name);
                startActivityForResult(intent, 99);
            });
            mainLayout.addView(v);
            mainLayout.addView(editView);
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(editView);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);
            try {
                String key = formJson.get("name").getAsString();
                // There is only one field for this. With several equipment fields on a form, the
                // last one restored wins.
                selectedEquipmentController = getEquipmentName(formSubmittedData.get(key), name);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (caption.equalsIgnoreCase("Select a Vehicle")) {

            View v = createTextlable(formJson);
            CustomEditText editView = createViewEdittext();
            editView.setTag(name);
            editView.setOnClickListener(v1 -> {
                Intent intent = new Intent(AdvancedFormActivity.this, VehicleAddDialog.class);
                intent.putExtra("screen", "ad-formandChecklist_Controller");
                intent.putExtra("forQuestion", name);
                startActivityForResult(intent, 77);
            });
            mainLayout.addView(v);
            mainLayout.addView(editView);
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(editView);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);
            try {
                String key = formJson.get("name").getAsString();
                // Same as equipment: the last vehicle field restored overwrites the earlier ones.
                selectedVehiclesDataController = getVehiclesName(formSubmittedData.get(key), name);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (caption.equalsIgnoreCase("Select a Employee") || caption.equalsIgnoreCase("Select Employee(s)")) {

            View v = createTextlable(formJson);


            final CustomEditText contactEdittext = createViewEdittext();
            // This name tag is replaced by the handler further down. Only the handler tag is read
            // on click.
            contactEdittext.setTag(name);
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Employee(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        intent.putExtra("selectedSpiner", "empWritup_multi");
                    } else {
                        intent.putExtra("selectedSpiner", "empWritup");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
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
            });


            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);


            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dataHandler.setCustomersHashMap(customerHashMap);

            // The click listener casts the tag to ContactDataHandler, so the handler must be the
            // final tag.
            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            setMultipleContact(name, customerHashMap);

        } else {

            // If building the dropdown throws, the label that was already added stays in the
            // layout, with no dropdown or separator under it.
            try {
                mainLayout.addView(createTextlable(formJson));
                mainLayout.addView(createDropDown(formJson));
                mainLayout.addView(separator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
