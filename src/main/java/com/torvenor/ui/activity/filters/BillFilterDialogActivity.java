/*
 * Runs a bottom-anchored filter dialog for bills that edits a JSON filter passed in the launching
 * intent and returns the edited filter. onCreate builds the view, wires the listeners in
 * setValues, then handleFilterData restores the earlier choices into the project and employee
 * maps, the record-status spinner and the two date fields. The project and directory pickers are
 * started for result after the current map is placed in a static field on ConstantData.
 * onActivityResult reads the new selection back and relabels the field through projectSelected or
 * employeeSelected. Apply finishes with RESULT_OK and a "filter" JSON extra; reset clears every
 * field and finishes with result code 1.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityBillFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BillFilterDialogActivity extends BaseDialogActivity {
    /**
     * View binding for the dialog layout; it must be assigned before setTitle, setValues or
     * handleFilterData run, because each of them reads it.
     */
    ActivityBillFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by project id, so a repeated id collapses to one entry.
     * LinkedHashMap keeps insertion order, which is the order projectSelected lists the names in.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected directory entries keyed by user id; like projectHashMap it drops duplicate ids and
     * keeps insertion order for the label.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter =ActivityBillFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        // The title comes from the "title" extra; an empty or missing title hides the title view
        // (see setTitle).
        setTitle(getIntent().getStringExtra("title"));
        setValues();
        try {
            // If the "filter" extra is missing or is not valid JSON, the exception is caught and
            // the fields keep the state setValues gave them.
            handleFilterData(new JSONObject(getIntent().getStringExtra("filter")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setValues() {
        try {
            // The status choices come from ConstantData.getRecordStatus(); each selection rewrites
            // the field as a bold "Record Status:" label followed by the chosen item's name.
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            bindingFilter.tfRecordStatus.getSpinner().build(types -> {
                String text = "<b>" + "Record Status:" + "</b> " + types.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(text));
            });
            bindingFilter.ivClose.setOnClickListener(view -> finish());
            bindingFilter.tfProject.setOnClickListener(view -> {
                // Hands over this map object itself (not a copy) so the picker opens with the
                // current projects; onActivityResult reads the result back from the same static
                // field.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "project");
                startActivityForResult(intent, 50);
            });
            bindingFilter.tfDirectory.setOnClickListener(view -> {
                // Same handover for the directory picker. Its result comes back as a serialized
                // list in the intent, not through this static field.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "filterBill");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });
            bindingFilter.tfRecordStatus.setOnClickListener(view -> {
                // Tapping the text field opens the spinner that is attached to it.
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

    public void setTitle(String getTitle) {
        if (BaseActivity.checkIsEmpty(getTitle)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(getTitle);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void resetFilter() {
        try {
            // Fresh empty maps make both labels fall back to the plain "Projects" and "Directory"
            // text.
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            // The tag is what the date picker and applyFilter read; clearing it marks the date
            // unset while the text shows the placeholder.
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ends with result code 1, which differs from RESULT_OK (-1), and with no data intent.
        setResult(1);
        finish();
    }

    /**
     * Each key is read in its own try block, so a missing key skips only its own field. getString
     * throws JSONException when a key is absent.
     */
    private void handleFilterData(JSONObject filterData) {
        try {
            String status = filterData.getString("status");
            if (BaseActivity.checkIsEmpty(status)) {
                // An empty status selects the "all" entry; a missing status key selects "0" in the
                // catch block instead.
                status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
        try {
            projectHashMap = new LinkedHashMap<>();
            // Ids and names are comma-separated lists matched by position. For example, project
            // "12, 15" with project_names "Alpha" gives id 12 named Alpha and id 15 with no name,
            // because iDsN[1] throws and that exception is caught.
            String project = filterData.getString("project");
            String[] iDs;
            if (!project.contains(",")) {
                iDs = new String[]{project};
            } else {
                iDs = project.split(",");
            }
            String[] iDsN = null;
            try {
                // A missing project_names key leaves iDsN null, so the projects are stored with
                // ids only.
                String project_names = filterData.getString("project_names");
                if (!project_names.contains(",")) {
                    iDsN = new String[]{project_names};
                } else {
                    iDsN = project_names.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < iDs.length; i++) {
                ProjectData data = new ProjectData();
                data.setId(iDs[i].trim());
                if (iDsN != null) {
                    try {
                        data.setProject_name(iDsN[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Skips blank ids. An empty "project" string becomes one empty id, which is
                // dropped, so the map stays empty.
                if (!BaseActivity.checkIdIsEmpty(data.getId())) {
                    projectHashMap.put(data.getId(), data);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            employeeHashMap = new LinkedHashMap<>();
            // Directory ids are parsed the same way as project ids, but they are filtered with
            // String.isEmpty, so an entry made only of spaces is trimmed to empty and dropped.
            String directory = filterData.getString("directory");
            String[] iDs;
            if (!directory.contains(",")) {
                iDs = new String[]{directory};
            } else {
                iDs = directory.split(",");
            }
            String[] iDsN = null;
            try {
                String directory_names = filterData.getString("directory_names");
                if (!directory_names.contains(",")) {
                    iDsN = new String[]{directory_names};
                } else {
                    iDsN = directory_names.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < iDs.length; i++) {
                Employee data = new Employee();
                data.setUser_id(iDs[i].trim());
                if (iDsN != null) {
                    try {
                        data.setDisplay_name(iDsN[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!data.getUser_id().isEmpty()) {
                    employeeHashMap.put(data.getUser_id(), data);
                }
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String start_date = filterData.getString("start_date");
            if (!start_date.isEmpty()) {
                // The stored "start_date" is reformatted through ConstantData.getFormattedDate,
                // using the app's date format and "MM/dd/yyyy". The result goes into both the
                // visible text and the tag.
                String startTime = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfStartDate.setText(startTime);
                bindingFilter.inDate.tfStartDate.setTextTag(startTime);
            } else {
                // An empty value restores the placeholder and clears the tag, so later code treats
                // the date as unset.
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String end_date = filterData.getString("end_date");
            if (!end_date.isEmpty()) {
                String endTime = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", end_date);
                bindingFilter.inDate.tfEndDate.setText(endTime);
                bindingFilter.inDate.tfEndDate.setTextTag(endTime);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker for the start or end field. It begins on the field's saved date, or on
     * today's date if the field is unset or its tag cannot be parsed.
     */
    private void showDatePickerDialog(boolean IsStartDate) {
        int year;
        int month;
        int day;
        Calendar cal = Calendar.getInstance();
        try {
            if (IsStartDate) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly()))
                    cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),
                            bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly()))
                    cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),
                            bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, and it is passed straight to the picker, which uses the
        // same convention.
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        // The listener receives the year, zero-based month and day. It writes the picked date,
        // formatted by DateFormatter(), into both the text and the tag of the field that was
        // tapped.
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(this, (datePicker, i1, i2, i3) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(i1, i2, i3);
            if (IsStartDate) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(calendar.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(calendar.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(calendar.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(calendar.getTime()));
            }
        }, year, month, day);
        // Clears the base-class flag isBaseOpen whether the dialog is dismissed or cancelled.
        dialog.setOnDismissListener(dialog1 -> isBaseOpen = false);
        dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);
        // Keep the chosen range valid: start date can't pass the end date and vice versa
        if (IsStartDate) {
            // If an end date is set, the start picker is capped at it. For example, with an end of
            // the 10th, the start picker cannot go past the 10th.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long endDateInMilllis = ConstantData.getDateToMillis(application.getDateFormat(),
                        bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                DatePicker datePicker = dialog.getDatePicker();
                datePicker.setMaxDate(endDateInMilllis);
            }
        } else {
            // Likewise, if a start date is set, the end picker cannot go before it.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long startDateInMilllis = ConstantData.getDateToMillis(application.getDateFormat(),
                        bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                DatePicker datePicker = dialog.getDatePicker();
                datePicker.setMinDate(startDateInMilllis);
            }
        }
        dialog.show();
    }

    /**
     * Builds the outgoing JSON from the two maps, the spinner and the date tags. The id and name
     * strings come from HashMapHandler, and the key names are the same ones handleFilterData
     * reads.
     */
    public void applyFilter() {
        String projects = HashMapHandler.getProjectIds(projectHashMap);
        String projectsNameList = HashMapHandler.getProjectNames(projectHashMap);
        String Directory = HashMapHandler.getUserIds(employeeHashMap);
        String DirectoryNameList = HashMapHandler.getUserNames(employeeHashMap);
        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // The "all" status is sent as an empty string, which handleFilterData turns back into
        // "all" when the dialog is opened again.
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }
        JSONObject filter = new JSONObject();
        try {
            filter.put("project", projects);
            filter.put("directory", Directory);
            filter.put("status", status);
            // Dates are sent from the tag, not the visible text, so the placeholder words are
            // never sent; the tag goes through ConstantData.convvertDateTommddyyyy with the app's
            // date format.
            filter.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly())
            );
            filter.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            filter.put("project_names", projectsNameList);
            filter.put("directory_names", DirectoryNameList);
        } catch (Exception e) {
            // A failed put is only logged; the result intent is still sent with the keys that were
            // written before the failure.
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("filter", filter.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 50 is the project picker and 200 is the directory picker; only result code 10 is
        // taken as a new selection.
        switch (requestCode) {
            case 50:
                if (resultCode == 10) {
                    // Takes the picker's map back from the static field, then replaces that field
                    // with an empty map so a later picker does not start from this selection.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 200:
                if (resultCode == 10) {
                    // Without a "data" extra the current directory selection stays unchanged.
                    if (data != null && data.hasExtra("data")) {
                        employeeHashMap = new LinkedHashMap<>();
                        ArrayList<Employee> dataList = (ArrayList<Employee>) data.getSerializableExtra("data");
                        if (dataList != null && !dataList.isEmpty()) {
                            for (int i = 0; i < dataList.size(); i++) {
                                // Rebuilds the map from the returned list, using
                                // SelectDirectory.getUserId for each key, so duplicate users
                                // collapse to one entry.
                                employeeHashMap.put(SelectDirectory.getUserId(dataList.get(i)), dataList.get(i));
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * With one or two projects, the label lists their names; with more, it shows the count
     * followed by getSelectedText(). For example, Alpha and Beta give "Projects: Alpha, Beta", and
     * three projects give "Projects: 3" plus that text.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                Iterator<String> imageListIterator = projectHashMap.keySet().iterator();
                StringBuilder imageNames = new StringBuilder();
                while (imageListIterator.hasNext()) {
                    String str = imageListIterator.next();
                    ProjectData rsl = projectHashMap.get(str);
                    if (rsl != null) {
                        // The first name starts the list even when it is empty; later names are
                        // appended only when they are not empty.
                        if (imageNames.toString().equalsIgnoreCase("")) {
                            imageNames = new StringBuilder(rsl.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(rsl.getProject_name())) {
                                imageNames.append(", ").append(rsl.getProject_name());
                            }
                        }
                    }
                }
                // The label is HTML, so the translated "Projects" is bolded by getBoldTranslated
                // and rendered through Html.fromHtml.
                String text = getBoldTranslated("Projects") + ": " + imageNames.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            } else {
                String text = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }
    }
    /**
     * Builds the directory label in the same way as projectSelected, but it appends every display
     * name without the empty-name check, and any exception is caught and logged.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                if (employeeHashMap.size() <= 2) {
                    Iterator<String> imageListIterator = employeeHashMap.keySet().iterator();
                    StringBuilder imageNames = new StringBuilder();
                    while (imageListIterator.hasNext()) {
                        String str = imageListIterator.next();
                        Employee rsl = employeeHashMap.get(str);
                        if (rsl != null) {
                            if (imageNames.toString().equalsIgnoreCase("")) {
                                imageNames = new StringBuilder(rsl.getDisplay_name());
                            } else {
                                imageNames.append(", ").append(rsl.getDisplay_name());
                            }
                        }
                    }
                    String text = getBoldTranslated("Directory") + ": " + imageNames.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(text));
                } else {
                    String text = getBoldTranslated("Directory") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(text));
                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Directory"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog pauses.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
