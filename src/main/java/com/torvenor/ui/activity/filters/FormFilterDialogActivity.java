/*
 * Shows a bottom-anchored filter dialog for forms, where the user picks projects and a start/end
 * date range, and returns the choice to the caller as a JSON string. onCreate fills the fields
 * from the incoming "filter" JSON through handleFilterData. Project picks go through
 * ProjectMultiSelectDialog and the shared ConstantData.seletedProjectMap, while the date fields
 * keep their values in text tags. Apply packs the current state back into JSON with result
 * RESULT_OK, and reset clears the fields and finishes with result code 1 and no data.
 */
package com.torvenor.ui.activity.filters;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityFormFilterDialogBinding;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FormFilterDialogActivity extends BaseDialogActivity {

    ActivityFormFilterDialogBinding bindingFilter;

    /**
     * Selected projects keyed by id, in insertion order; rebuilt by handleFilterData, replaced
     * wholesale by reset and by the picker result, and read by projectSelected and applyFilter.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the dialog window to the bottom of the screen; this runs before setContentView.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityFormFilterDialogBinding.inflate(getLayoutInflater());
        View view = bindingFilter.getRoot();
        setContentView(view);

        String title = getIntent().getStringExtra("title");
        setTitle(title);

        // Listeners are wired before the incoming filter is parsed, so a malformed or missing
        // "filter" extra still leaves a working dialog with default labels.
        setValues();
        try {
            final JSONObject filterObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filterObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            bindingFilter.ivClose.setOnClickListener(view -> {
                finish();
            });
            bindingFilter.tfProject.setOnClickListener(view -> {
                // The picker reads the current selection from this static field rather than from
                // the intent; onActivityResult reads its answer back from the same field.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(FormFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "forms");
                startActivityForResult(intent, 50);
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
     * Clearing the fields has no lasting effect because the activity finishes right after; the
     * caller only sees result code 1 with no intent data.
     */
    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            projectSelected();
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            bindingFilter.inDate.tfStartDate.setTextTag("");

            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(1);
        finish();
    }

    /**
     * Each section has its own try block, so a missing "project" key skips only the project part
     * and the dates are still applied.
     */
    private void handleFilterData(final JSONObject filterObject) {
        try {

            projectHashMap = new LinkedHashMap<>();
            final String projectData = filterObject.getString("project");

            String[] projectIds = null;
            String[] projectNames = null;
            // A value without commas becomes a one-element array, so "12" gives ["12"] and "12, 7"
            // gives ["12", " 7"], which are trimmed below.
            if (!projectData.contains(",")) {
                projectIds = new String[]{projectData};
            } else {
                projectIds = projectData.split(",");
            }
            try {
                final String projectnames = filterObject.getString("project_names");
                if (!projectnames.contains(",")) {
                    projectNames = new String[]{projectnames};
                } else {
                    projectNames = projectnames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < projectIds.length; i++) {
                final ProjectData keyValueData = new ProjectData();
                keyValueData.setId(projectIds[i].trim());
                // Names are matched to ids by position. If there are fewer names than ids, the
                // index error is caught per item, and that project keeps its id with no name.
                if (projectNames != null) {
                    try {
                        keyValueData.setProject_name(projectNames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Empty ids are dropped, and a repeated id overwrites the earlier entry's value
                // while keeping its original position.
                if (!BaseActivity.checkIdIsEmpty(keyValueData.getId())) {
                    projectHashMap.put(keyValueData.getId(), keyValueData);
                }
            }
            projectSelected();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final String startDate = filterObject.getString("start_date");
            // A non-empty date is reformatted with the app's date format and the pattern
            // MM/dd/yyyy. The result goes into both the visible text and the tag, which the picker
            // and applyFilter read back.
            if (!startDate.isEmpty()) {
                final String finalStartDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", startDate);
                bindingFilter.inDate.tfStartDate.setText(finalStartDate);
                bindingFilter.inDate.tfStartDate.setTextTag(finalStartDate);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            final String endDate = filterObject.getString("end_date");
            if (!endDate.isEmpty()) {
                final String finalEndDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", endDate);
                bindingFilter.inDate.tfEndDate.setText(finalEndDate);
                bindingFilter.inDate.tfEndDate.setTextTag(finalEndDate);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a date picker for the start or end field, seeded from that field's tag and bounded by
     * the other field's tag.
     */
    private void showDatePickerDialog(final boolean isForStartDate) {
        final Calendar calendar = Calendar.getInstance();
        try {
            if (isForStartDate) {
                // With no stored date, the calendar keeps today's date as the picker's starting
                // point.
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picked date is written to both the text and the tag, using DateFormatter(), so later
        // reads through getDateToMillis parse the same string.
        final DatePickerDialog.OnDateSetListener mDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            final Calendar newCalendar = Calendar.getInstance();
            newCalendar.set(year, monthOfYear, dayOfMonth);
            if (isForStartDate) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(newCalendar.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(newCalendar.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(newCalendar.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(newCalendar.getTime()));
            }
        };

        CustomDatePickerDialog mDatePicker = new CustomDatePickerDialog(FormFilterDialogActivity.this, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The base flag isBaseOpen is reset on both dismiss and cancel, so closing the picker by
        // either path clears it.
        mDatePicker.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        mDatePicker.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });

        // Keep the start date on or before the end date
        if (isForStartDate) {
            // Choosing a start date is capped at the stored end date, and choosing an end date is
            // floored at the stored start date. If the other field is empty, no bound is set.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long valueInMillis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                mDatePicker.getDatePicker().setMaxDate(valueInMillis);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long valueInMillis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                mDatePicker.getDatePicker().setMinDate(valueInMillis);
            }
        }
        mDatePicker.show();
    }

    public void applyFilter() {

        // Ids and names come from the same ordered map, so the two strings list projects in the
        // same order that handleFilterData pairs by index.
        final String tfProjectIds = HashMapHandler.getProjectIds(projectHashMap);
        final String tfProjectNames = HashMapHandler.getProjectNames(projectHashMap);

        final JSONObject jsonObjectData = new JSONObject();
        try {
            jsonObjectData.put("project", tfProjectIds);
            // Dates are taken from the tags, not the visible text, so the "Start Date"/"End Date"
            // placeholders are never sent; the tags are passed through
            // ConstantData.convvertDateTommddyyyy with the app's date format.
            jsonObjectData.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jsonObjectData.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            jsonObjectData.put("project_names", tfProjectNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("filter", jsonObjectData.toString());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Project picker returns its selection through ConstantData.seletedProjectMap
        if (requestCode == 50) {
            // Only result code 10 from request 50 is taken as a selection; any other result leaves
            // the current projects as they were.
            if (resultCode == 10) {
                projectHashMap = ConstantData.seletedProjectMap;
                // The shared field is replaced with a fresh map after being taken, so the next
                // picker launch does not reuse this same map instance.
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                projectSelected();
            }
        }
    }

    /**
     * Renders the project field as HTML: a bold translated label followed by up to two names, or
     * by a count for three or more.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                String value = "";
                for (String key : projectHashMap.keySet()) {
                    ProjectData h1 = projectHashMap.get(key);
                    if (h1 != null) {
                        // A null or empty first name leaves value empty, so the next non-null
                        // project becomes the first shown; names after the first are added only
                        // when non-empty.
                        if (value.equalsIgnoreCase("")) {
                            value = h1.getProject_name();
                        } else {
                            if (!BaseActivity.checkIsEmpty(h1.getProject_name())) {
                                value = value + ", " + h1.getProject_name();
                            }
                        }
                    }
                }
                value = getBoldTranslated("Projects") + ": " + value;
                bindingFilter.tfProject.setText(Html.fromHtml(value));
            } else {
                // For three or more projects only the count is shown. For example, 3 selections
                // give the bold label, ": 3", and the text from getSelectedText().
                String value = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(value));
            }
        } else {
            // With nothing selected, the plain translated label is shown without bold markup.
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any open soft keyboard when the dialog goes to the background.
        BaseActivity.hideSoftKeyboardRunnable(FormFilterDialogActivity.this);
    }
}
