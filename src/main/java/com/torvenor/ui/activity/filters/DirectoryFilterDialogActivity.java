/*
 * Edits a directory filter held as a JSON string in a bottom-anchored dialog activity, covering
 * record status, one contact type and a set of tags. onCreate wires the spinners and click
 * handlers in setValues, then handleFilterData pushes the incoming "filter" values into them and
 * into tagHashMap. Tags go to the tag picker through the static ConstantData.seletedtagMap and
 * come back through it in onActivityResult under request code 900. Apply returns RESULT_OK with a
 * JSON of comma-joined ids and names; reset returns result code 1 with no data.
 */
package com.torvenor.ui.activity.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.databinding.ActivityDirectoryFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.TagMultiSelectDialog;
import com.torvenor.ui.fragment.DirectoryFragment;
import com.torvenor.model.TagData;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryFilterDialogActivity extends BaseDialogActivity {
    ActivityDirectoryFilterDialogBinding bindingFilter;

    public ArrayList<String> contactType = new ArrayList<>();
    /**
     * Selected tags keyed by tag id; LinkedHashMap keeps insertion order, so the joined ids and
     * names built in applyFilter line up index by index.
     */
    LinkedHashMap<String, TagData> tagHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityDirectoryFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        contactType = DirectoryFragment.getAllTypeIds();
        setTitle(getIntent().getStringExtra("title"));
        // setValues gives the spinners their items before handleFilterData selects values in them.
        setValues();
        JSONObject jsonObject = null;
        // If the "filter" extra is missing or not valid JSON, the constructor throws,
        // handleFilterData is skipped and the screen keeps its defaults.
        try {
            jsonObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);

            // Runs on each selection and shows the chosen name after a bold "Record Status:" label
            // rendered through Html.fromHtml.
            bindingFilter.tfRecordStatus.getSpinner().build(pos -> {
                String stringBuilder = "<b>" + "Record Status" + ":</b> " +
                        pos.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(stringBuilder));
            });
            bindingFilter.ivClose.setOnClickListener(v -> finish());


            bindingFilter.tfType.getSpinner2().setItems(getTypeList());
            bindingFilter.tfType.getSpinner2().setShowHeader(true);
            bindingFilter.tfType.getSpinner2().setUseKey(false);

            bindingFilter.tfType.getSpinner2().build(pos -> {
                // An empty name shows the plain "Type" label rather than a bold label with nothing
                // after it.
                if (!pos.getName().isEmpty()) {
                    String stringBuilder = "<b>" + "Type" + ":</b> " +
                            pos.getName();
                    bindingFilter.tfType.setText(Html.fromHtml(stringBuilder));
                } else {
                    bindingFilter.tfType.setText("Type");
                }
            });

            bindingFilter.tfType.setOnClickListener(v -> bindingFilter.tfType.getSpinner2().performClick());

            bindingFilter.tfTags.setOnClickListener(v -> {
                // Stops repeated taps from starting a second tag picker.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Hands the live map to the picker through a static field; the picker's choice
                    // is read back from the same field in onActivityResult.
                    ConstantData.seletedtagMap = tagHashMap;
                    Intent intent2 = new Intent(this, TagMultiSelectDialog.class);
                    intent2.putExtra("whichScreen", "allDR");
                    startActivityForResult(intent2, 900);
                }
            });

            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overloads Activity.setTitle with a String version that hides the title view when
     * BaseActivity.checkIsEmpty reports the title empty.
     */
    public void setTitle(String title) {
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the type spinner list: a leading "Select Type" entry with id "all", then each
     * "user_type" entry that getDirectoryList accepts. If reading the user data throws, list stays
     * null and only the placeholder is returned. Example: employee with read access and vendor
     * without gives [Select Type, employee].
     */
    public ArrayList<Types> getTypeList() {
        ArrayList<Types> typeslist = new ArrayList<>();
        ArrayList<Types> list = null;
        try {
            list = application.getUserData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Types types = new Types();
            types.setType_id("all");
            types.setName("Select Type");
            typeslist.add(types);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Types typesData = list.get(i);
                    if (typesData.getType().equalsIgnoreCase("user_type") && !getDirectoryList(typesData).equalsIgnoreCase(""))
                        typeslist.add(typesData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeslist;
    }

    /**
     * Returns the type's id only when its key is one of six directory keys and hasAccessRead
     * grants the matching plural screen; any other key, or no access, returns "" and getTypeList
     * drops the type.
     */
    public String getDirectoryList(Types types) {
        String screenList = "";
        switch (types.getKey()) {
            case "employee":
                if (hasAccessRead("employees")) {
                    screenList = types.getType_id();
                }
                break;
            case "vendor":
                if (hasAccessRead("vendors")) {
                    screenList = types.getType_id();
                }
                break;
            case "lead":
                if (hasAccessRead("leads")) {
                    screenList = types.getType_id();
                }
                break;
            case "customer":
                if (hasAccessRead("customers")) {
                    screenList = types.getType_id();
                }
                break;
            case "contractor":
                if (hasAccessRead("contractors")) {
                    screenList = types.getType_id();
                }
                break;
            case "misc_contact":
                if (hasAccessRead("misc_contacts")) {
                    screenList = types.getType_id();
                }
                break;
        }
        return screenList;
    }

    /**
     * Clears the tags and resets both spinners, then finishes with result code 1 and no "filter"
     * extra, unlike applyFilter.
     */
    public void resetFilter() {
        try {
            tagHashMap = new LinkedHashMap<>();
            selectedTags();
            bindingFilter.tfType.getSpinner2().setSelectedValue("");
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(1);
        finish();
    }

    /**
     * Three separate try blocks, so a missing key in one section does not stop the type, status or
     * tags sections from being restored.
     */
    private void handleFilterData(JSONObject jsonObject) {
        try {
            String id = jsonObject.getString("directory_type");
            // The type spinner holds one value, so only the first comma-separated id is selected;
            // "12,15" selects "12".
            if (id.contains(",")) {
                String[] items1 = id.split(",");
                id = items1[0];
            }
            if (id.isEmpty()) {
                bindingFilter.tfType.getSpinner2().setSelectedValue("");
            } else {
                bindingFilter.tfType.getSpinner2().setSelectedValue(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String status = jsonObject.getString("status");
            // An empty status becomes "all", the reverse of applyFilter, which sends "all" as "".
            if (BaseActivity.checkIsEmpty(status)) {
                status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing "status" key throws JSONException and selects "0" instead.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }

        try {
            // Ids and names are split on commas and paired by position; tags "4,9" with tags_names
            // "Red,Blue" gives 4→Red and 9→Blue.
            tagHashMap = new LinkedHashMap<>();
            String projectIds = jsonObject.getString("tags");
            String[] items = null;
            if (!projectIds.contains(",")) {
                items = new String[]{projectIds};
            } else {
                items = projectIds.split(",");
            }
            String[] projectnames = null;
            // Names are optional; when "tags_names" is missing the tags are kept without names.
            try {
                String projectNames = jsonObject.getString("tags_names");
                if (!projectNames.contains(",")) {
                    projectnames = new String[]{projectNames};
                } else {
                    projectnames = projectNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < items.length; i++) {
                TagData data = new TagData();
                data.setTag_id(items[i].trim());
                if (projectnames != null) {
                    // With fewer names than ids the index throws here, is caught, and the id is
                    // still added without a name.
                    try {
                        data.setName(projectnames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Empty ids are skipped, so a "tags" value of "" yields an empty map.
                if (!data.getTag_id().isEmpty()) {
                    tagHashMap.put(data.getTag_id(), data);
                }
            }
            selectedTags();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyFilter() {
        StringBuilder stringBuilderTagIds = new StringBuilder();
        StringBuilder stringBuilderTagnames = new StringBuilder();

        if (tagHashMap.size() != 0) {
            // Joins ids and names in map order; the first entry starts each builder and later ones
            // are prefixed with ",", so ids 4 and 9 give "4,9".
            for (String key : tagHashMap.keySet()) {
                TagData tagData = tagHashMap.get(key);
                if (tagData != null) {
                    if (stringBuilderTagIds.toString().equalsIgnoreCase("")) {
                        stringBuilderTagIds = new StringBuilder(tagData.getTag_id());
                        stringBuilderTagnames = new StringBuilder(tagData.getName());
                    } else {
                        stringBuilderTagIds.append(",").append(tagData.getTag_id());
                        stringBuilderTagnames.append(",").append(tagData.getName());
                    }
                }
            }
        }
        StringBuilder stringBuilderTypeIds = new StringBuilder();
        StringBuilder stringBuilderTypeNames = new StringBuilder();
        String selTypeId = bindingFilter.tfType.getSpinner2().getSelectedValue();
        // A type is written only when the selected id passes checkIdIsEmpty and getTypeById finds
        // it; otherwise directory_type and its names stay "".
        if (!BaseActivity.checkIdIsEmpty(selTypeId)) {
            Types types = getTypeById(selTypeId);
            if (types!=null) {
                stringBuilderTypeIds = new StringBuilder(types.getType_id());
                stringBuilderTypeNames = new StringBuilder(types.getName());
            }
        }

        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty status, which handleFilterData turns back into "all".
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }
        ArrayList<String> idList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tags", stringBuilderTagIds.toString());
            jsonObject.put("tags_names", stringBuilderTagnames.toString());
            jsonObject.put("directory_type", stringBuilderTypeIds.toString());
            jsonObject.put("directory_type_names", stringBuilderTypeNames.toString());
            jsonObject.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // Uses the same "filter" key that onCreate reads, so the caller can pass the result
        // straight back into this dialog.
        intent.putExtra("filter", jsonObject.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from the tag picker carries a selection; the static is then replaced with
        // a fresh map so a later picker does not start from this one. Other codes leave the tags
        // unchanged.
        if (requestCode == 900) {
            if (resultCode == 10) {
                tagHashMap = ConstantData.seletedtagMap;
                ConstantData.seletedtagMap = new LinkedHashMap<>();
                selectedTags();
            }
        }
    }

    /**
     * One or two tags are listed by name joined with ", "; three or more show the count followed
     * by getSelectedText(), e.g. "Tags: 3…"; none shows the plain translated "Tags".
     */
    public void selectedTags() {
        if (tagHashMap.size() != 0) {
            if (tagHashMap.size() <= 2) {
                StringBuilder stringBuilderProjectname = new StringBuilder();
                for (String key : tagHashMap.keySet()) {
                    TagData tagData = tagHashMap.get(key);
                    if (tagData != null) {
                        if (stringBuilderProjectname.toString().equalsIgnoreCase("")) {
                            stringBuilderProjectname = new StringBuilder(tagData.getName());
                        } else {
                            stringBuilderProjectname.append(", ").append(tagData.getName());
                        }
                    }
                }
                String stringBuilder = getBoldTranslated("Tags") + ": " +
                        stringBuilderProjectname.toString();
                bindingFilter.tfTags.setText(Html.fromHtml(stringBuilder));
            } else {

                String stringBuilder =
                        getBoldTranslated("Tags") + ": " +
                                tagHashMap.size()
                                + getSelectedText();
                bindingFilter.tfTags.setText(Html.fromHtml(stringBuilder));
            }
        } else {
            bindingFilter.tfTags.setText(getTranslated("Tags"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
