/*
 * Runs a bottom-anchored filter dialog for files with four criteria: projects, customers, tags and
 * file extensions. On start it reads a JSON filter string and an "all_project_check" flag from the
 * launching intent and splits the comma-separated ids and names into four ordered maps. Each text
 * field opens a picker for its criterion, passing the current map through a static ConstantData
 * field or the application intent map. onActivityResult reads the picker's selection back the same
 * way and replaces that map. After any change a summary method rewrites the field's label, and
 * Apply joins the maps back into JSON returned with RESULT_OK.
 */
package com.torvenor.ui.activity.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivityFilesFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TagMultiSelectDialog;
import com.torvenor.ui.activity.files_photos.FileExtensionsMultiSelectDialog;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * The maps are keyed by id, or by the extension text itself, so picking the same item twice keeps
 * one entry. LinkedHashMap keeps insertion order, so the two-item label summaries and the joined
 * id and name strings follow the order items were added.
 */
public class FilesFilterDialogActivity extends BaseDialogActivity {

    /**
     * The binding is assigned in onCreate before any method that reads it runs.
     */
    ActivityFilesFilterDialogBinding bindingFilter;
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Backup of the last explicit project selection. The "all files" checkbox clears
     * projectHashMap and restores it from this copy when unchecked, so the copy must be refreshed
     * whenever a new selection is loaded or picked.
     */
    LinkedHashMap<String, ProjectData> projectHashMaptemp = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, TagData> tagHashMap = new LinkedHashMap<>();
    /**
     * Key and value are the same extension string; applyFilter and selectExtention read only the
     * values.
     */
    LinkedHashMap<String, String> extentionTypeHashMap = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places the dialog window at the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);

        bindingFilter = ActivityFilesFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());

        // The String argument resolves to the setTitle(String) overload below, not
        // Activity.setTitle. It must run after setContentView because it reads the binding.
        setTitle(getIntent().getStringExtra("title"));

        // Listeners are attached before the incoming filter is parsed. An exception during parsing
        // therefore still leaves the close, apply and reset buttons working.
        setValues();

        try {
            // A missing or malformed "filter" extra throws here and is caught. All four maps then
            // stay empty and the labels keep their layout defaults.
            JSONObject filterObj = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filterObj);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setValues() {
        try {
            // Closing this way sets no result, so the caller keeps its previous filter.
            bindingFilter.ivClose.setOnClickListener(v -> finish());

            bindingFilter.tfProject.setOnClickListener(v -> {
                // The picker receives the live map through a static field. It returns its
                // selection through the same field, which case 50 of onActivityResult reads.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(FilesFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "project");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfDirectory.setOnClickListener(v -> {
                // Case 200 reads the customer picker's answer from the result intent's "data"
                // extra, not from this static field.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "customer");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });

            bindingFilter.tfTags.setOnClickListener(v -> {
                // isBaseOpen guards the tag and extension pickers against a double tap starting
                // two picker activities.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.seletedtagMap = tagHashMap;
                    Intent intent = new Intent(this, TagMultiSelectDialog.class);
                    intent.putExtra("selectedSpiner", "all");
                    intent.putExtra("whichScreen", "Files&PhotosScreen");
                    startActivityForResult(intent, 900);
                }
            });
            bindingFilter.tfExtension.setOnClickListener(v -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The extension picker exchanges its selection through the "ex_data" key of
                    // the application intent map, which case 111 reads back.
                    application.getIntentMap().put("ex_data", extentionTypeHashMap);
                    Intent intent = new Intent(this, FileExtensionsMultiSelectDialog.class);
                    startActivityForResult(intent, 111);

                }
            });

            bindingFilter.cbAllFile.setOnClickListener(v -> {
                // Checking "all files" empties the project selection but leaves projectHashMaptemp
                // untouched. Unchecking then restores the earlier projects, for example the two
                // projects that were shown before the box was ticked.
                if (bindingFilter.cbAllFile.isChecked()) {
                    projectHashMap = new LinkedHashMap<>();
                    projectSelected();
                } else {
                    projectHashMap = new LinkedHashMap<>(projectHashMaptemp);
                    projectSelected();
                }
            });

            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        // Both a missing and an empty title hide the view rather than showing a blank line.
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears every criterion and its backup, then returns result code 1 with no data intent. The
     * caller can tell a reset from an apply, which returns RESULT_OK with a "filter" extra.
     */
    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            projectHashMaptemp = new LinkedHashMap<>();
            projectSelected();

            tagHashMap = new LinkedHashMap<>();
            selectedTags();

            employeeHashMap = new LinkedHashMap<>();
            employeeSelected();

             extentionTypeHashMap = new LinkedHashMap<>();
            selectExtention();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // setResult runs outside the try, so the caller still gets the reset code even if a label
        // update throws.
        setResult(1);
        finish();
    }

    private void handleFilterData(JSONObject filterObj) {
        // The flag is compared with "1", the same value applyFilter writes when the box is
        // checked.
        bindingFilter.cbAllFile.setChecked(getIntent().getStringExtra("all_project_check").equals("1"));

        try {
            projectHashMap = new LinkedHashMap<>();
            // Each criterion is parsed in its own try block. getString throws when a key is
            // absent, so a missing "project" skips only this section and the others still load.
            String strproject = filterObj.getString("project");
            String[] split;
            // A value with no comma becomes a one-element array. An empty string gives [""], which
            // the id check below drops, so no placeholder entry is made.
            if (!strproject.contains(",")) {
                split = new String[1];
                split[0] = strproject;
            } else {
                split = strproject.split(",");
            }
            // Stays null if "project_names" is absent. Projects are then created with ids only.
            String[] splitName = null;
            try {
                String strprojectNames = filterObj.getString("project_names");
                if (!strprojectNames.contains(",")) {
                    splitName = new String[1];
                    splitName[0] = strprojectNames;
                } else {
                    splitName = strprojectNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Ids and names are paired by position. For "12, 34" with "Alpha, Beta", after
            // trimming, id 12 gets Alpha and id 34 gets Beta. If there are fewer names than ids,
            // the index error is caught per item and that project keeps no name.
            for (int i = 0; i < split.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(split[i].trim());
                try {
                    if (splitName != null)
                        projectData.setProject_name(splitName[i].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);
            }

            // Seeds the backup so that unchecking "all files" right after opening restores the
            // projects that came in.
            projectHashMaptemp = new LinkedHashMap<>(projectHashMap);
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tagHashMap = new LinkedHashMap<>();
            String strtags = filterObj.getString("tags");
            String[] split;
            if (!strtags.contains(",")) {
                split = new String[1];
                split[0] = strtags;
            } else {
                split = strtags.split(",");
            }
            String[] splitName = null;
            try {
                String strTagNames = filterObj.getString("tags_names");
                if (!strTagNames.contains(",")) {
                    splitName = new String[1];
                    splitName[0] = strTagNames;
                } else {
                    splitName = strTagNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < split.length; i++) {
                TagData tagData = new TagData();
                tagData.setTag_id(split[i].trim());
                try {
                    if (splitName != null)
                        tagData.setName(splitName[i].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty tag ids, such as from an empty "tags" string, are skipped so no blank tag
                // reaches the map.
                if (!tagData.getTag_id().isEmpty())
                    tagHashMap.put(tagData.getTag_id(), tagData);
            }

            selectedTags();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            String strcustomer = filterObj.getString("customer");
            String[] split;
            if (!strcustomer.contains(",")) {
                split = new String[1];
                split[0] = strcustomer;
            } else {
                split = strcustomer.split(",");
            }
            String[] splitName = null;
            try {
                String strCustomerNames = filterObj.getString("customer_names");
                if (!strCustomerNames.contains(",")) {
                    splitName = new String[1];
                    splitName[0] = strCustomerNames;
                } else {
                    splitName = strCustomerNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < split.length; i++) {
                // Despite the variable name, this builds customer Employee entries keyed by user
                // id, mirroring the project and tag parsing above.
                Employee tagData = new Employee();
                tagData.setUser_id(split[i].trim());
                try {
                    if (splitName != null)
                        tagData.setDisplay_name(splitName[i].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!tagData.getUser_id().isEmpty())
                    employeeHashMap.put(tagData.getUser_id(), tagData);
            }

            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            extentionTypeHashMap = new LinkedHashMap<>();
            // Extensions carry no separate names here. Each non-empty token is stored as both key
            // and value, and the tokens are not trimmed.
            String strproject = filterObj.getString("extension");
            String[] split;
            if (!strproject.contains(",")) {
                split = new String[1];
                split[0] = strproject;
            } else {
                split = strproject.split(",");
            }

            for (String name : split) {
                if (!name.isEmpty())
                    extentionTypeHashMap.put(name, name);
            }

            selectExtention();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the result from the current maps. Ids and names are joined by HashMapHandler, and
     * extensions are joined here in map order with bare commas. For example, selections of pdf and
     * docx give "pdf,docx".
     */
    public void applyFilter() {

        String mulEmployeeId = HashMapHandler.getUserIds(employeeHashMap);
        String mulEmployeeName = HashMapHandler.getUserNames(employeeHashMap);
        String mulProjectId = HashMapHandler.getProjectIds(projectHashMap);
        String mulProjectName = HashMapHandler.getProjectNames(projectHashMap);
        String mulTagsId = HashMapHandler.getTagIds(tagHashMap);
        String mulTagsName = HashMapHandler.getTagNames(tagHashMap);

        StringBuilder mulExtensionValue = new StringBuilder();
        if (extentionTypeHashMap.size() != 0) {
            for (String selectedUser : extentionTypeHashMap.keySet()) {
                String type = extentionTypeHashMap.get(selectedUser);
                if (type != null) {
                    // An empty builder marks the first value: it starts the string, and every
                    // later value is preceded by a comma.
                    if (mulExtensionValue.toString().equalsIgnoreCase("")) {
                        mulExtensionValue = new StringBuilder(type);
                    } else {
                        mulExtensionValue.append(",").append(type);
                    }
                }
            }
        }


        ArrayList<String> selectedList = new ArrayList<>();
        JSONObject filterObj = new JSONObject();
        try {
            filterObj.put("project", mulProjectId);
            filterObj.put("project_names", mulProjectName);
            filterObj.put("customer", mulEmployeeId);
            filterObj.put("customer_names", mulEmployeeName);
            filterObj.put("tags", mulTagsId);
            filterObj.put("tags_names", mulTagsName);
            filterObj.put("extension", mulExtensionValue.toString());
            // "extension_names" is written with the same string as "extension", because extensions
            // have no separate display names.
            filterObj.put("extension_names", mulExtensionValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("filter", filterObj.toString());
        // The checkbox state travels beside the JSON rather than inside it, and handleFilterData
        // reads it back the same way on the next open.
        intent.putExtra("all_project_check", bindingFilter.cbAllFile.isChecked() ? "1" : "0");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111: //Extension
                // Result code 10 marks a confirmed selection in every picker handled here; any
                // other code keeps the current map.
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("ex_data")) {
                        LinkedHashMap<String, String> temp = (LinkedHashMap<String, String>) application.getIntentMap().get("ex_data");
                        // Copies into a fresh map instead of keeping the shared object, so later
                        // changes in the application intent map do not alter this selection.
                        extentionTypeHashMap = new LinkedHashMap<>();
                        extentionTypeHashMap.putAll(temp);
                        selectExtention();
                    }
                }
                break;
            case 50: //Projects
                if (resultCode == 10) {
                    // Takes over the picker's map object, then points the static field at a new
                    // empty map so this selection is not reused as the next preset.
                    projectHashMap = ConstantData.seletedProjectMap;
                    projectHashMaptemp = new LinkedHashMap<>(projectHashMap);
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                    // A fresh explicit project choice overrides "all files", so the box is
                    // unticked to match the non-empty selection.
                    bindingFilter.cbAllFile.setChecked(false);
                }
                break;
            case 200: // select Employee
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    employeeHashMap = new LinkedHashMap<>();
                    // Each returned user is keyed through SelectDirectory.getUserId, so the map
                    // keys match whatever id scheme that picker uses.
                    ArrayList<Employee> selectedUser = (ArrayList<Employee>) data.getSerializableExtra("data");
                    if (selectedUser != null && !selectedUser.isEmpty()) {
                        for (int p = 0; p < selectedUser.size(); p++) {
                            employeeHashMap.put(SelectDirectory.getUserId(selectedUser.get(p)), selectedUser.get(p));
                        }
                    }
                    // The static preset is cleared here too, although the selection itself came in
                    // through the intent.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
            case 900: // select Tag
                if (resultCode == 10) {
                    // Like the project case, keeps the picker's map object and resets the static
                    // field afterwards.
                    tagHashMap = ConstantData.seletedtagMap;
                    ConstantData.seletedtagMap = new LinkedHashMap<>();
                    selectedTags();
                }
                break;
            default:
                break;
        }


    }

    /**
     * Label rules shared by all four summary methods: an empty map shows the plain translated
     * caption, one or two entries are listed by name, and three or more show a count followed by
     * getSelectedText(). For example, three projects give "Projects: 3" plus that suffix. The
     * label is passed through Html.fromHtml so the markup from getBoldTranslated is rendered.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            StringBuilder mulProjectValue = new StringBuilder();
            if (projectHashMap.size() <= 2) {
                for (String selectedProject : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(selectedProject);
                    if (projectData != null) {
                        if (mulProjectValue.toString().equalsIgnoreCase("")) {
                            // A null name starts the list as empty. Because the builder is still
                            // empty, the next entry is then treated as first. A null then "Beta"
                            // therefore shows just "Beta".
                            mulProjectValue = new StringBuilder(projectData.getProject_name() == null ? "" : projectData.getProject_name());
                        } else {
                            // Only names after the first are skipped when empty, which avoids a
                            // dangling ", " in the label.
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                mulProjectValue.append(", ").append(projectData.getProject_name());
                            }

                        }
                    }

                }
                String boldText = getBoldTranslated("Projects") + ": " + mulProjectValue;
                bindingFilter.tfProject.setText(Html.fromHtml(boldText));

            } else {
                String boldText = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(boldText));

            }


        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));

        }
    }

    public void employeeSelected() {
        try {
            // The try covers the label building, so any exception here is caught and the field
            // keeps its previous text.
            if (employeeHashMap.size() != 0) {
                StringBuilder mulEmployeeValue = new StringBuilder();
                if (employeeHashMap.size() <= 2) {
                    for (String selectedUser : employeeHashMap.keySet()) {
                        Employee userData = employeeHashMap.get(selectedUser);
                        if (userData != null) {
                            if (mulEmployeeValue.toString().equalsIgnoreCase("")) {
                                mulEmployeeValue = new StringBuilder(userData.getDisplay_name());
                            } else {
                                mulEmployeeValue.append(", ").append(userData.getDisplay_name());
                            }
                        }
                    }
                    String boldText = getBoldTranslated("Customer") + ": " + mulEmployeeValue;
                    bindingFilter.tfDirectory.setText(Html.fromHtml(boldText));

                } else {
                    String boldText = getBoldTranslated("Customer") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(boldText));

                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Customer"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectedTags() {
        if (tagHashMap.size() != 0) {
            StringBuilder mulTagsValue = new StringBuilder();
            // Same one-or-two rule as projects, but without the project method's null and empty
            // checks on names.
            if (tagHashMap.size() <= 2) {
                for (String selectedUser : tagHashMap.keySet()) {
                    TagData tagData = tagHashMap.get(selectedUser);
                    if (tagData != null) {
                        if (mulTagsValue.toString().equalsIgnoreCase("")) {
                            mulTagsValue = new StringBuilder(tagData.getName());
                        } else {
                            mulTagsValue.append(", ").append(tagData.getName());
                        }
                    }
                }
                String boldText = getBoldTranslated("Tags") + ": " + mulTagsValue;
                bindingFilter.tfTags.setText(Html.fromHtml(boldText));

            } else {
                String boldText = getBoldTranslated("Tags") + ": " + tagHashMap.size() + getSelectedText();
                bindingFilter.tfTags.setText(Html.fromHtml(boldText));

            }

        } else {
            bindingFilter.tfTags.setText(getTranslated("Tags"));
        }
    }

    public void selectExtention() {
        if (extentionTypeHashMap.size() != 0) {
            StringBuilder mulStatusValue = new StringBuilder();
            // Extension labels list the stored values directly, for example "Extensions: pdf,
            // docx" for two selections.
            if (extentionTypeHashMap.size() <= 2) {
                for (String selectedUser : extentionTypeHashMap.keySet()) {
                    String extension = extentionTypeHashMap.get(selectedUser);
                    if (extension != null) {
                        if (mulStatusValue.toString().equalsIgnoreCase("")) {
                            mulStatusValue = new StringBuilder(extension);
                        } else {
                            mulStatusValue.append(", ").append(extension);
                        }
                    }
                }
                String boldText = getBoldTranslated("Extensions") + ": " + mulStatusValue;
                bindingFilter.tfExtension.setText(Html.fromHtml(boldText));

            } else {
                String boldText = getBoldTranslated("Extensions") + ": " + extentionTypeHashMap.size() + getSelectedText();
                bindingFilter.tfExtension.setText(Html.fromHtml(boldText));

            }

        } else {
            bindingFilter.tfExtension.setText(getTranslated("Extensions"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog loses the foreground, for example while a
        // picker activity is on top.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
