/*
 * Lets the user pick projects, agencies, permit types, a record status and an expiry date range
 * for a permit list, then sends the choice out as a JSON string on the EventBus. The incoming
 * "filter" extra uses the same keys that applyFilter writes, so reopening the dialog restores the
 * previous choice. Each multi-select picker is another activity started for a result: selections
 * go out and come back through static fields on ConstantData or the application's intent map.
 * Apply and Reset both post an event and close the dialog; closing with the X posts nothing.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.FilterMultiSelectDialog;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityPermitFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PermitFilterDialogActivity extends BaseDialogActivity {

    ActivityPermitFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by project id. LinkedHashMap keeps insertion order, so
     * projectSelected lists names in the order they were added.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected permit types keyed by type id. The same map object is handed to and read back from
     * the application intent map under "permit_type_key".
     */
    LinkedHashMap<String, Types> permitTypeHashMap = new LinkedHashMap<>();
    /**
     * Selected agency entries (Employee objects) keyed by user id. This map feeds the "agency" and
     * "agency_names" keys of the filter JSON.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places the dialog window at the bottom of the screen instead of centred.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityPermitFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());

        setTitle(getIntent().getStringExtra("title"));
        // setValues runs before handleFilterData so the record-status spinner already has its
        // items and key mode when handleFilterData selects a status by key.
        setValues();

        // A missing or malformed "filter" extra makes the JSONObject constructor throw; the catch
        // leaves every field at its empty default.
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setValues() {
        try {
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            // With keys in use, setSelectedValue and getSelectedValue work with status keys such
            // as "0" or "all" rather than display names.
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);

            // Runs on each spinner choice and rewrites the row label with a bold "Record Status:"
            // prefix.
            bindingFilter.tfRecordStatus.getSpinner().build(newItem -> {
                String html = "<b>Record Status:</b> " + newItem.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(html));
            });

            bindingFilter.ivClose.setOnClickListener(view -> finish());

            bindingFilter.tfProject.setOnClickListener(view -> {
                // The project picker reads the current selection from this static field. The field
                // is read back and replaced when request 50 returns.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfDirectory.setOnClickListener(view -> {
                // The directory picker gets the current agency selection through this static
                // field.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(PermitFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "allTabMulti");
                intent.putExtra("isEdit", true);
                // Request code 200 is handled in onActivityResult, which rebuilds employeeHashMap
                // from the returned list.
                startActivityForResult(intent, 200);
            });


            bindingFilter.tfStatus.setOnClickListener(v -> {
                // The picker reads and writes the permit type map under this key in the
                // application's intent map, so the key must match the "screen" and "status_key"
                // extras.
                application.getIntentMap().put("permit_type_key", permitTypeHashMap);
                startActivityForResult(new Intent(this, FilterMultiSelectDialog.class).putExtra("screen", "permit_type_key").putExtra("status_key", "permit_type_key"), 51);
            });


            bindingFilter.tfRecordStatus.setOnClickListener(view -> {
                // Tapping the text row opens the hidden spinner, so the row and spinner act as one
                // control.
                bindingFilter.tfRecordStatus.getSpinner().performClick();
            });

            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> {
                showDatePickerDialog(true);
            });
            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> {
                showDatePickerDialog(false);
            });


            bindingFilter.inBtn.btnApply.setOnClickListener(view -> {
                applyFilter();
            });

            bindingFilter.inBtn.btnReset.setOnClickListener(view -> {
                resetFilter();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setTitle(String title) {
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resetting rebuilds all three maps and their labels before posting
     * "project_permitsfilter_reset" and closing. Listeners get only the event name, with an empty
     * payload.
     */
    public void resetFilter() {
        projectHashMap = new LinkedHashMap<>();
        projectSelected();
        permitTypeHashMap = new LinkedHashMap<>();
        selectedPermitType();
        employeeHashMap = new LinkedHashMap<>();
        employeeSelected();

        // "0" is the same status key that handleFilterData falls back to when the "status" key is
        // absent.
        bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        // The visible text becomes a placeholder while the tag is cleared. Every reader of the
        // date uses the tag, so an empty tag means no date.
        bindingFilter.inDate.tfStartDate.setText("Start Date");
        bindingFilter.inDate.tfStartDate.setTextTag("");
        bindingFilter.inDate.tfEndDate.setText("End Date");
        bindingFilter.inDate.tfEndDate.setTextTag("");
        EventBus.getDefault().post(new DefaultEvent("project_permitsfilter_reset", ""));
        finish();
    }


    /**
     * Each section has its own try block, so a missing key (getString throws JSONException) or a
     * bad value in one section leaves the others to load. A section that fails keeps its freshly
     * cleared map.
     */
    private void handleFilterData(JSONObject jsonObject) {
        try {
            projectHashMap = new LinkedHashMap<>();
            String projects = jsonObject.getString("project");

            String[] splitList;
            // A value without commas becomes a one-element array. An empty string gives [""],
            // which the empty-id check below drops, so the map ends up empty.
            if (!projects.contains(",")) {
                splitList = new String[]{projects};
            } else {
                splitList = projects.split(",");
            }

            String[] splitListNames = null;
            try {
                String projectNames = jsonObject.getString("project_names");
                if (!projectNames.contains(",")) {
                    splitListNames = new String[]{projectNames};
                } else {
                    splitListNames = projectNames.split(",");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // More names than ids means a name held a comma, so positions no longer match.
            if (splitListNames != null && splitListNames.length > splitList.length)
                splitListNames = null;


            // Example: "project" = "12, 15" and "project_names" = "Alpha,Beta" split into ["12","
            // 15"] and ["Alpha","Beta"]; after trimming, the map holds 12→Alpha and 15→Beta.
            for (int i = 0; i < splitList.length; i++) {

                ProjectData projectData = new ProjectData();
                projectData.setId(splitList[i].trim());
                if (splitListNames != null) {
                    try {
                        // If there are fewer names than ids, the out-of-range index is caught for
                        // that item only, and the project keeps its id with no name.
                        projectData.setProject_name(splitListNames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Blank ids from an empty string or a trailing comma are not added, so the label
                // and the later JSON skip them.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);

            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            employeeHashMap = new LinkedHashMap<>();
            // Agency ids and names are paired by position in the same way as projects. The ids
            // become Employee user ids.
            String agency = jsonObject.getString("agency");

            String[] splitList;
            if (!agency.contains(",")) {
                splitList = new String[]{agency};
            } else {
                splitList = agency.split(",");
            }
            String[] splitListNames = null;
            try {
                String agency_names = jsonObject.getString("agency_names");
                if (!agency_names.contains(",")) {
                    splitListNames = new String[]{agency_names};
                } else {
                    splitListNames = agency_names.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < splitList.length; i++) {
                Employee employeeData = new Employee();
                employeeData.setUser_id(splitList[i].trim());
                if (splitListNames != null) {
                    try {
                        // Any id beyond the end of the names array throws here and is caught, so
                        // that entry has no display name.
                        employeeData.setDisplay_name(splitListNames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Entries with an empty user id are dropped; the trimmed id is the map key.
                if (!employeeData.getUser_id().isEmpty())
                    employeeHashMap.put(employeeData.getUser_id(), employeeData);

            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String start_date = jsonObject.getString("expire_start_date");

            if (!start_date.isEmpty()) {
                // The JSON holds dates as MM/dd/yyyy. They are converted to the app's display
                // format, and the text and tag both get the converted value, so the picker can
                // parse the tag back with that same format.
                String date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfStartDate.setText(date);
                bindingFilter.inDate.tfStartDate.setTextTag(date);
            } else {
                // An empty date in the JSON restores the placeholder and clears the tag, matching
                // resetFilter.
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            String start_date = jsonObject.getString("expire_end_date");

            if (!start_date.isEmpty()) {
                String date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfEndDate.setText(date);
                bindingFilter.inDate.tfEndDate.setTextTag(date);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            permitTypeHashMap = new LinkedHashMap<>();
            String permit_type = jsonObject.getString("permit_type");


            String[] splitList;
            if (!permit_type.contains(",")) {
                splitList = new String[]{permit_type};
            } else {
                splitList = permit_type.split(",");
            }


            String[] splitListNames = null;
            try {
                String typeName = jsonObject.getString("permit_type_names");
                if (!typeName.contains(",")) {
                    splitListNames = new String[]{typeName};
                } else {
                    splitListNames = typeName.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < splitList.length; i++) {

                Types types = new Types();
                // Type id and key both get the same trimmed id.
                types.setType_id(splitList[i].trim());
                types.setKey(splitList[i].trim());
                if (splitListNames != null) {
                    try {
                        types.setName(splitListNames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Only non-empty type ids are kept, keyed by type id so that duplicates in the
                // input collapse to one entry.
                if (!types.getType_id().isEmpty())
                    permitTypeHashMap.put(types.getType_id(), types);

            }
            selectedPermitType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String statusInput = jsonObject.getString("status");
            // An empty status maps to the "all" key, which applyFilter turns back into an empty
            // string. A missing "status" key falls to "0" in the catch.
            if (BaseActivity.checkIsEmpty(statusInput))
                statusInput = "all";
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(statusInput);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
    }


    private void showDatePickerDialog(boolean isStartDate) {

        // The picker starts on today unless the field already has a date in its tag. A parse
        // failure is caught and leaves today.
        Calendar calendar = Calendar.getInstance();
        try {
            if (isStartDate) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    long minDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(minDate);
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(maxDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chosen day is formatted with DateFormatter() and written to both text and tag, the
        // format showDatePickerDialog and applyFilter later parse.
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(year, month, dayOfMonth);

            if (isStartDate) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(selectedDate.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(selectedDate.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(selectedDate.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(selectedDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Both dismiss and cancel clear the base class's isBaseOpen flag.
        datePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;

        });
        datePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;

        });


        // Keep the start date on or before the end date and vice versa
        if (isStartDate) {
            // The limit is set only when the opposite field has a date. If the end date is empty,
            // the start date has no upper bound.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMaxDate(maxDate);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long minDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(minDate);
            }
        }

        datePickerDialog.show();
    }


    /**
     * Turns the three maps, the spinner key and the two date tags into a JSON object with the keys
     * handleFilterData reads. The object goes out as a string in a "project_permitsfilter_apply"
     * event, then the dialog closes.
     */
    public void applyFilter() {

        String projects = HashMapHandler.getProjectIds(projectHashMap);
        String projectsName = HashMapHandler.getProjectNames(projectHashMap);
        String typeIds = HashMapHandler.getTypeIds(permitTypeHashMap);
        String typeNames = HashMapHandler.getTypeNames(permitTypeHashMap);
        String employee = HashMapHandler.getUserIds(employeeHashMap);
        String employeeNames = HashMapHandler.getUserNames(employeeHashMap);
        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty string, and handleFilterData maps an empty status back to
        // "all" when the dialog reopens.
        if (status.equalsIgnoreCase("all")) status = "";
        new ArrayList<>();
        JSONObject commonObject = new JSONObject();
        try {
            commonObject.put("project", projects);
            commonObject.put("project_names", projectsName);
            commonObject.put("agency", employee);
            commonObject.put("agency_names", employeeNames);
            commonObject.put("permit_type", typeIds);
            commonObject.put("permit_type_names", typeNames);

            commonObject.put("status", status);
            // Date tags in the display format are converted back to MM/dd/yyyy. An empty tag is
            // passed through to the converter as is.
            commonObject.put("expire_start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            commonObject.put("expire_end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new DefaultEvent("project_permitsfilter_apply", commonObject.toString()));
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker signals a confirmed choice with result code 10. Any other code leaves the
        // current selection unchanged.
        switch (requestCode) {
            case 200:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        employeeHashMap = new LinkedHashMap<>();
                        // The directory result is a serialized list, and each entry is re-keyed by
                        // SelectDirectory.getUserId. An empty or null list clears the agency
                        // selection.
                        ArrayList<Employee> employeeList = (ArrayList<Employee>) data.getSerializableExtra("data");
                        if (employeeList != null && !employeeList.isEmpty())
                            for (int i = 0; i < employeeList.size(); i++) {
                                employeeHashMap.put(SelectDirectory.getUserId(employeeList.get(i)), employeeList.get(i));
                            }
                        // The static hand-off map is replaced with an empty one so the next picker
                        // launch does not see this dialog's map through it.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                    }
                }
                break;
            case 51:
                if (resultCode == 10) {

                    if (application.getIntentMap().containsKey("permit_type_key")) {
                        // The picker leaves its selection in the intent map under the key sent out
                        // in the tfStatus click listener.
                        permitTypeHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("permit_type_key");
                        selectedPermitType();
                    }
                }
                break;

            case 50:
                if (resultCode == 10) {
                    // Takes the map the project picker left in the static field, then replaces
                    // that field with a new empty map, so this activity alone holds the returned
                    // map.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
        }
    }

    /**
     * No entries shows the plain translated label, one or two entries show their names, and more
     * show a count. For example, three types give the bold "Type" label, ": 3", then
     * getSelectedText().
     */
    public void selectedPermitType() {
        if (permitTypeHashMap.size() != 0) {
            if (permitTypeHashMap.size() <= 2) {
                StringBuilder name = new StringBuilder();

                name.append(HashMapHandler.getTypeNames(permitTypeHashMap));

                String html = getBoldTranslated("Type") + ": " + name.toString();
                bindingFilter.tfStatus.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Type") + ": " + permitTypeHashMap.size() + getSelectedText();
                bindingFilter.tfStatus.setText(Html.fromHtml(html));
            }
        } else {
            bindingFilter.tfStatus.setText(getTranslated("Type"));
        }
    }


    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                if (employeeHashMap.size() <= 2) {
                    StringBuilder name = new StringBuilder();
                    for (String typeId : employeeHashMap.keySet()) {
                        Employee types = employeeHashMap.get(typeId);
                        if (types != null) {
                            // The first non-null entry starts the text and later ones are appended
                            // after ", ". Two agencies display as "First, Second".
                            if (name.toString().equalsIgnoreCase(""))
                                name = new StringBuilder(types.getDisplay_name());
                            else
                                name.append(", ").append(types.getDisplay_name());
                        }

                    }
                    String html = getBoldTranslated("Agency") + ": " + name.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(html));
                } else {
                    String html = getBoldTranslated("Agency") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(html));
                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Agency"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder name = new StringBuilder();
                for (String typeId : projectHashMap.keySet()) {
                    ProjectData types = projectHashMap.get(typeId);
                    if (types != null) {
                        // Same as the agency label, except that blank project names after the
                        // first are skipped, so no lone ", " appears.
                        if (name.toString().equalsIgnoreCase("")) {
                            name = new StringBuilder(types.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(types.getProject_name())) {
                                name.append(", ").append(types.getProject_name());
                            }
                        }
                    }

                }
                String html = getBoldTranslated("Projects") + ": " + name.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(html));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog is paused.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
