/*
 * Shows a bottom-anchored dialog for filtering notes by project. onCreate rebuilds the chosen
 * projects from the JSON "filter" extra. The project field opens ProjectMultiSelectDialog, and the
 * choice comes back through the static ConstantData.seletedProjectMap. After every change,
 * projectSelected redraws the summary label. Apply posts the chosen ids and names as JSON under
 * "notesfilter_apply" on the default EventBus and closes, while Reset posts "notesfilter_reset"
 * and closes.
 */
package com.torvenor.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.HashMapHandler;
import com.torvenor.databinding.ActivityNotesFilterDialogBinding;
import com.torvenor.model.ProjectData;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NotesFilterDialogActivity extends BaseDialogActivity {
    ActivityNotesFilterDialogBinding binding;
    /**
     * Selected projects keyed by id; insertion order decides the order of names in the label and
     * of the joined ids in applyFilter.
     */
    public LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        binding = ActivityNotesFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        setValues();
        try {
            // A missing or malformed "filter" extra makes this throw, so the catch leaves
            // projectHashMap empty and the label as laid out.
            JSONObject object = new JSONObject(getIntent().getStringExtra("filter"));
            handleNotesFilterData(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        if (BaseActivity.checkIsEmpty(title))
            binding.tvTitle.setVisibility(View.GONE);
        else {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50 is the request code the project field uses in setValues; only result code 10 counts
        // as a finished selection, and any other result keeps the current projects.
        if (requestCode == 50) {
            if (resultCode == 10) {
                // The picker returns its choice in the same static map it was handed; the static
                // then gets a fresh map, so it no longer points at this activity's map.
                projectHashMap = ConstantData.seletedProjectMap;
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                projectSelected();
            }
        }
    }

    private void setValues() {
        try {
            binding.tfProject.setOnClickListener(v -> {
                // Hands the current selection to the picker by reference through the static map,
                // which onActivityResult reads back.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(NotesFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });

            binding.inBtn.btnApply.setOnClickListener(v -> {
                applyFilter();
            });
            binding.inBtn.btnReset.setOnClickListener(v -> {
                resetFilter();
            });
            binding.ivClose.setOnClickListener(v -> {
                finish();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the "project" and "project_names" keys that handleNotesFilterData reads, plus an
     * always empty "status"; the JSON travels as a string in the event.
     */
    public void applyFilter() {
        String project = HashMapHandler.getProjectIds(projectHashMap);
        String project_names = HashMapHandler.getProjectNames(projectHashMap);
        JSONObject object = new JSONObject();
        try {
            object.put("project", project);
            object.put("project_names", project_names);
            object.put("status", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new DefaultEvent("notesfilter_apply", object.toString()));
        finish();
    }

    /**
     * Rebuilds projectHashMap from comma separated id and name lists, paired by position: "12, 15"
     * with "Alpha, Beta" gives id 12 named Alpha and id 15 named Beta after trimming. A missing
     * "project" key ends the method before projectSelected runs, and a missing or shorter name
     * list leaves the unmatched names unset.
     */
    private void handleNotesFilterData(JSONObject object) {
        try {
            projectHashMap = new LinkedHashMap<>();
            String project_ids = object.getString("project");
            String[] projIds_split;
            if (!project_ids.contains(","))
                projIds_split = new String[]{project_ids};
            else
                projIds_split = project_ids.split(",");

            String project_names = null;
            String[] projNames_split = null;
            try {
                project_names = object.getString("project_names");
                if (!project_names.contains(","))
                    projNames_split = new String[]{project_names};
                else
                    projNames_split = project_names.split(",");

            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < projIds_split.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(projIds_split[i].trim());
                if (projNames_split != null) {
                    try {
                        projectData.setProject_name(projNames_split[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids that checkIdIsEmpty rejects are dropped, and a repeated id replaces the
                // earlier entry.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One or two projects are shown by name joined with ", ", while three or more show the count
     * followed by getSelectedText(). An empty map shows the plain translated label. Html.fromHtml
     * lets markup in the prefix render.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        // The first non-null entry starts the text; later names are appended only
                        // when checkIsEmpty accepts them.
                        if (stringBuilder.toString().equalsIgnoreCase("")) {
                            stringBuilder = new StringBuilder(projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                stringBuilder.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }

                String startText = getBoldTranslated("Projects") + ": ";
                String TextValue = stringBuilder.toString();
                String finalText = startText + TextValue;
                binding.tvProject.setText(Html.fromHtml(finalText));
            } else {
                String startText = getBoldTranslated("Projects") + ": ";
                String TextValue = projectHashMap.size() + getSelectedText();
                String finalText = startText + TextValue;
                binding.tvProject.setText(Html.fromHtml(finalText));
            }
        } else {
            binding.tvProject.setText(getTranslated("Projects"));
        }
    }

    /**
     * Only announces the reset and closes; projectHashMap itself is left untouched.
     */
    public void resetFilter() {
        EventBus.getDefault().post(new DefaultEvent("notesfilter_reset", ""));
        finish();
    }

    private void resetNotesFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
