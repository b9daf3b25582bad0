package com.torvenor.form_checklist;
import com.torvenor.model.ValueTextModel;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.SelectAdapter;
import com.torvenor.attachment.FilePicker;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a form from its JSON definition into mainLayout and prefills it from formSubmittedData,
 * keyed by field name. Each field is recorded in formViewList, and file attachments are kept in
 * attachmentMap under the field name. isEnable decides whether fields are editable, and canSave
 * records user changes.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    public static Context context;
    public static boolean isEnable;
    public static RecyclerView recycleListView;

    LinearLayout mainLayout;

    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    boolean canSave = false;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    HashMap<String, String> formSubmittedData = new HashMap<>();

    boolean isFileValidation = false;
    int maxSize = 0;
    int imageHeight = 0;
    int imageWidth = 0;

    public ImageSliderFormaAndCheckListAdapter horizontalListAdapter;

    /*
     *  create spinner (Select)
     *  */
    public void createSpinner(JsonObject jsonObject) {
        JsonArray values = jsonObject.getAsJsonArray("values").getAsJsonArray();
        Spinner spinner = new Spinner(AdvancedFormActivity.this);
        spinner.setEnabled(isEnable);
        SelectAdapter selectAdapter = new SelectAdapter(AdvancedFormActivity.this, values);
        spinner.setAdapter(selectAdapter);
        int selectedInt = 0;
        String selectedValue ="";
        try {
            selectedValue = formSubmittedData.get(jsonObject.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If several entries match, the last one wins. With no match, the first entry (index 0) is
        // selected.
        for (int i = 0; i < values.size(); i++) {
            JsonObject object = values.get(i).getAsJsonObject();
            boolean isSelected = false;
            try {
                isSelected = object.get("selected").getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A submitted value, compared ignoring case, selects its entry in addition to any
            // entry flagged "selected" in the definition.
            if(selectedValue !=null && !selectedValue.equalsIgnoreCase("")){
                object.get("value").getAsString();
                if(object.get("value").getAsString().equalsIgnoreCase(selectedValue)){
                    isSelected=true;
                }
            }
            if (isSelected) {
                selectedInt = i;
            }
        }
        spinner.setSelection(selectedInt);
        mainLayout.addView(spinner);
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(spinner);
        formsAndCheckEditData.setViewList(viewArrayList);
        formsAndCheckEditData.setData(jsonObject);
        formViewList.add(formsAndCheckEditData);

    }



    /*
     *  add file item
     *  */
    private void addFileItem(JsonObject jsonObject) {
        // These limits live on the activity, so the last file item that defines a key sets it for
        // the whole form. isFileValidation is never reset here.
        if (jsonObject.has("maxSize")) {
            isFileValidation = true;
            maxSize = jsonObject.get("maxSize").getAsInt();
        }
        if (jsonObject.has("imageHeight")) {
            isFileValidation = true;
            imageHeight = jsonObject.get("imageHeight").getAsInt();
        }
        if (jsonObject.has("imageWidth")) {
            isFileValidation = true;
            imageWidth = jsonObject.get("imageWidth").getAsInt();
        }
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        // The button must be added before the recycler, because createFileButtan puts the empty
        // attachmentMap entry that createFileRecycelView then fills with the already submitted
        // files.
        mainLayout.addView(createFileButtan(jsonObject));
        mainLayout.addView(createFileRecycelView(jsonObject));
        mainLayout.addView(separator());
        // The view list stays empty; the field's files are tracked through attachmentMap under the
        // field name.
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewArrayList = new ArrayList<>();
        formsAndCheckEditData.setViewList(viewArrayList);
        formsAndCheckEditData.setData(jsonObject);
        formViewList.add(formsAndCheckEditData);
    }
    
    /*
     * File recycler for added files
     * */
    
    public RecyclerView createFileRecycelView(JsonObject jsonObject) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(10, 10, 10, 10);
        ArrayList<ImageSelect> arrayList = new ArrayList<>();

        try {
            // The submitted value is a JSON array string of objects with "content" (URL) and
            // "name". If it is absent or fails to parse, the list stays empty and no files are
            // shown.
            JSONArray jSONArray = new JSONArray(formSubmittedData.get(jsonObject.get("name").getAsString()));
            for (int i = 0; i < jSONArray.length(); i++) {

                ImageSelect imageSelect = new ImageSelect();
                JSONObject row = (JSONObject) jSONArray.get(i);
                // Tags take the form "<field name>-<index>", for example "photos-0", "photos-1".
                imageSelect.setTag(jsonObject.get("name").getAsString() + "-" + i);
                imageSelect.setFiles(!ConstantData.isImage(ConstantData.getExtension(row.getString("content"))));
                imageSelect.setUrl(row.getString("content"));
                imageSelect.setImageName(row.getString("name"));
                arrayList.add(imageSelect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // addAll copies the references into the map's own list. The map and the adapter hold
            // separate lists sharing the same ImageSelect objects. A missing map entry only logs.
            attachmentMap.get(jsonObject.get("name").getAsString()).addAll(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // recycleListView and horizontalListAdapter are single fields, so after the form is built
        // they refer to the last file item created.
        recycleListView = new RecyclerView(AdvancedFormActivity.this);
        recycleListView.setPadding(5, 5, 5, 5);
        recycleListView.setLayoutParams(params);
        horizontalListAdapter = new ImageSliderFormaAndCheckListAdapter(AdvancedFormActivity.this, arrayList, jsonObject.get("name").getAsString());
        recycleListView.setTag(jsonObject.get("name").getAsString());
        recycleListView.setContentDescription(jsonObject.get("name").getAsString());
        recycleListView.setNestedScrollingEnabled(false);
        recycleListView.setLayoutManager(new LinearLayoutManager(AdvancedFormActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recycleListView.setAdapter(horizontalListAdapter);
        return recycleListView;

    }

    /*
     *  Add button to add files
     *  */
    private View createFileButtan(JsonObject jsonObject) {
        final int MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT;
        // Layout params are in pixels, so the button is a fixed 112 px tall regardless of screen
        // density.
        int height = 112;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, height);
        params.setMargins(10, 10, 10, 10);
        Button editText = new Button(this);
        editText.setText("Add Attachments");
        editText.setAllCaps(false);
        editText.setTextColor(getResources().getColor(R.color.white));
        if (isEnable) {
            editText.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            editText.setEnabled(true);
        } else {
            editText.setBackgroundColor(getResources().getColor(R.color.line_gray));
            editText.setEnabled(false);
        }
        editText.setPadding(5, 0, 5, 0);
        editText.setLayoutParams(params);
        editText.setLines(1);
        // the button id marks whether multiple files are allowed (1) or not (0)
        try {
            if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1") || jsonObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                editText.setId(1);
            } else {
                editText.setId(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            editText.setId(0);
        }
        try {
            // The content description is set to "1" only for multiple-file buttons; otherwise it
            // is left unset.
            if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1") || jsonObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                editText.setContentDescription("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This replaces any list already stored under this name, so two file items with the same
        // name share one map entry.
        attachmentMap.put(jsonObject.get("name").getAsString(), new ArrayList<>());
        editText.setTag(jsonObject.get("name").getAsString());
        editText.setOnClickListener(v -> PermissionHelper.getInstance().checkStorageWithCameraPermission(context, v, new PermissionHelper.OnPermissionGrantListener() {
            @Override
            public void onPermissionGrant() {
                openFilePickerDialog(editText.getTag().toString(), editText.getId() == 1);
            }
        }));
        return editText;
    }



    final void openFilePickerDialog(String question, boolean isMultipleAllowed) {
        FilePicker.getInstance().showDialog(context, isMultipleAllowed, new FilePicker.FilePickerListeners() {
            @Override
            public void onCameraClick() {
                // The capture screen is seeded with the attachments this field already has, so it
                // starts from the current selection.
                ConstantData.imageSelectsArrayList = new ArrayList<>();
                try {
                    if (attachmentMap.containsKey(question)) {
                        ArrayList<ImageSelect> list = attachmentMap.get(question);
                        ConstantData.imageSelectsArrayList.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideSoftKeyboardRunnable(AdvancedFormActivity.this);
                Intent intent = new Intent(AdvancedFormActivity.this, ImageCaptureActivity.class);
                intent.putExtra("singelSelection", !isMultipleAllowed);
                intent.putExtra("nameQuestion", question);
                // Request code 700 identifies this capture result. "singelSelection" is the
                // inverse of isMultipleAllowed.
                startActivityForResult(intent, 700);
            }

            @Override
            public void onSelectedFilePaths(String[] files) {
                ArrayList<ImageSelect> arrayList = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    String filepath = files[i];
                    // Paths that are empty, point to no existing file, or point to a zero-length
                    // file are dropped silently.
                    if (!filepath.isEmpty()) {
                        File file = new File(filepath);
                        if (file.exists()) {
                            long size = file.length();
                            if (size > 0) {
                                String extension = ConstantData.getExtension(filepath);
                                boolean isFile = !ConstantData.isImage(extension);
                                // Only images are switched to the absolute path; other files keep
                                // the path as the picker returned it.
                                if (!isFile)
                                    filepath = file.getAbsolutePath();
                                ImageSelect imageSelect = new ImageSelect();
                                imageSelect.setDeleted(false);
                                imageSelect.setUrl("");
                                imageSelect.setFiles(isFile);
                                imageSelect.setNew(true);
                                // Positions are 1-based within this batch, for example 1, 2, 3 for
                                // three files, independent of files already attached.
                                imageSelect.setPosition(arrayList.size() + 1);
                                imageSelect.setGallary(true);
                                imageSelect.setPath(filepath);
                                imageSelect.setExtention(extension);
                                imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                                arrayList.add(imageSelect);
                            }
                        }
                    }

                }
                ImageUpload(question, !isMultipleAllowed, arrayList);
            }

            @Override
            public void onAppGalleryClick() {

            }
        });
    }


    /**
     * Returns the value of the last element that has the key. Returns "" for a null array, no
     * match, or a non-string value.
     */
    public String getValue(JsonArray jsonArray, String key) {
        String selectedValue = "";
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject object = jsonArray.get(i).getAsJsonObject();
                if (object.has(key)) {
                    try {
                        selectedValue = object.get(key).getAsString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return selectedValue;
    }

    /**
     * Only the first element is scanned, and it must itself be an array of objects. Returns true
     * as soon as one has key equal to "file", ignoring case; a null array gives false.
     */
    public boolean getFileCheck(JsonArray jsonArray, String key) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.get(0).getAsJsonArray().size(); i++) {
                JsonObject object = jsonArray.get(0).getAsJsonArray().get(i).getAsJsonObject();

                if (object.has(key)) {
                    try {
                        String type = object.get(key).getAsString();
                        if (type.equalsIgnoreCase("file"))
                            return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes by index. A missing key is ignored, and an out-of-range index only logs.
     */
    public void deleteImage(String text, int deletImage) {
        try {
            if (attachmentMap.get(text) != null) {
                attachmentMap.get(text).remove(deletImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike addHtmlItem, no separator follows an expression.
     */
    private void addExpressionItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View htmlView = createHtmlView(jsonObject);
        mainLayout.addView(htmlView);
    }

    private void addHtmlItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View htmlView = createHtmlView(jsonObject);
        mainLayout.addView(htmlView);
        mainLayout.addView(separator());
    }

    private void addBooleanItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View booleanView = createBooleanView(jsonObject);
        mainLayout.addView(booleanView);
        mainLayout.addView(separator());
    }

    private void addImagePickerItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View imagePickerView = createImagePicker(jsonObject);
        mainLayout.addView(imagePickerView);
        mainLayout.addView(separator());
    }

    private void addRatingItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);

        View ratingView = createRattingView(jsonObject);
        mainLayout.addView(ratingView);
        mainLayout.addView(separator());
    }

    private void addCommentItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);

        View commentView = createCommentView(jsonObject);
        mainLayout.addView(commentView);
        mainLayout.addView(separator());
    }

    private void addDropDownItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);

        View dropDown = createDropDown(jsonObject);
        mainLayout.addView(dropDown);
        mainLayout.addView(separator());
    }

    private void addRadioItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);
        View dropDown = createRadioGroup(jsonObject);
        mainLayout.addView(dropDown);
        mainLayout.addView(separator());
    }

    /**
     * If the group throws JSONException, the header stays but no group or separator is added.
     */
    private void addCheckBoxItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);
        View checkboxGroup = null;
        try {
            checkboxGroup = createCheckboxGroup(jsonObject);
            mainLayout.addView(checkboxGroup);
            mainLayout.addView(separator());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void addSaveList(JsonObject jsonObject, View... args) {
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewArrayList = new ArrayList<>(Arrays.asList(args));
        String name = "";
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
        }
        // When both keys are present, "type" wins over "name" and becomes both the stored name and
        // the tag of every view.
        if (jsonObject.has("type")) {
            name = jsonObject.get("type").getAsString();
        }
        for (int i = 0; i < viewArrayList.size(); i++) {
            viewArrayList.get(i).setTag(name);
        }
        formsAndCheckEditData.setType("");
        formsAndCheckEditData.setName(name);
        formsAndCheckEditData.setViewList(viewArrayList);
        formsAndCheckEditData.setData(jsonObject);
        formViewList.add(formsAndCheckEditData);
    }

    private View createHtmlView(JsonObject jsonObject) {
        String html = "";
        if (jsonObject.has("html")) {
            html = jsonObject.get("html").getAsString();
        }
        TextView editText = new TextView(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setPadding(10, 10, 10, 10);
        editText.setText(Html.fromHtml(html));
        editText.setEnabled(isEnable);
        try {
            addSaveList(jsonObject, editText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editText;
    }

    private View createBooleanView(JsonObject jsonObject) {
        String label = "";
        if (jsonObject.has("label")) {
            label = jsonObject.get("label").getAsString();
        }
        String title = "";
        if (jsonObject.has("title")) {
            title = jsonObject.get("title").getAsString();
        }
        String name = "";
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
        }
        // The label falls back to title, then to name, when empty.
        if (label.isEmpty()) {
            label = title;
            if (title.isEmpty()) {
                label = name;
            }
        }
        if (jsonObject.has("isRequired")) {
            jsonObject.get("isRequired").getAsInt();
        }
        String finalName = name;

        CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(this);
        checkBox.setPadding(0, (int) getResources().getDimension(R.dimen._10sdp), 0, (int) getResources().getDimension(R.dimen._10sdp));
        // -1 marks "never toggled"; the listener later stores 1 or 0.
        checkBox.setTag(-1);
        checkBox.setText(label);
        checkBox.setEnabled(isEnable);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    boolean isEqual = isChecked == Boolean.parseBoolean(formSubmittedData.get(finalName));
                    if (!isEqual) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkBox.setTag(isChecked ? 1 : 0);
            }

        });

        // The listener is attached before this restore, so restoring fires it only when the value
        // is true. Equal values leave canSave untouched, and the tag becomes 1. A stored "false"
        // fires nothing, and parseBoolean turns null or any text other than "true" into false.
        if (formSubmittedData.containsKey(name)) {
            try {
                checkBox.setChecked(Boolean.parseBoolean(formSubmittedData.get(name)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // This replaces the -1 tag with the field's name or type string. From then on the tag
            // holds that string until the next check change sets it to 1 or 0.
            addSaveList(jsonObject, checkBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkBox;
    }


    private void addTextItem(JsonObject jsonObject) {
        CustomEditText editText = createEditText(jsonObject);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Negative vertical margins pull the field closer to its label and separator.
        params.setMargins(0, -25, 0, -25);
        editText.setLayoutParams(params);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setHintTextColor(getResources().getColor(R.color.gray));
        String name = null;
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                // The saved text is restored before the TextWatcher is added, so prefilling does
                // not set canSave.
                editText.setText(formSubmittedData.get(name));
                editText.setSelection(editText.getText().length());
            }
            editText.setTag(jsonObject.get("name").getAsString());
        }
        String finalName = name;

         editText.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                 try {
                     // The comparison ignores case, so a stored "Yes" edited to "yes" does not
                     // count as a change. A field with no stored value compares against null, and
                     // any edit sets canSave.
                     boolean isEqual = BaseActivity.getText(editText).equalsIgnoreCase(formSubmittedData.get(finalName));
                     if (!isEqual) {
                         canSave = true;
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }             }
         });
        editText.clearFocus();
        editText.setEnabled(isEnable);
        // Disabled fields still render their text in black.
        if (!isEnable) {
            editText.setTextColor(getResources().getColor(R.color.black));
        }
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        mainLayout.addView(editText);
        mainLayout.addView(separator());
        addSaveList(jsonObject, editText);

    }

    private View createImagePicker(JsonObject jsonObject) {
        String name = "";
        ArrayList<ValueTextModel> images = new ArrayList<>();
        String choicesOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        int colCount = jsonObject.has("colCount") ? jsonObject.get("colCount").getAsInt() : 0;
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
        }
        // Choices may be plain strings (used as both text and value) or objects whose "text"
        // defaults to "value".
        JsonArray choices = jsonObject.getAsJsonArray("choices");
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("value").getAsString();
                if (choices.get(i).getAsJsonObject().has("text")) {
                    valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                }
                if (choices.get(i).getAsJsonObject().has("imageLink")) {
                    valueTextModel.imageLink = choices.get(i).getAsJsonObject().get("imageLink").getAsString();
                }
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();


            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }
            // Selection is a substring test on the stored string. For example, a stored "a,b"
            // marks both choice "a" and choice "b" as selected.
            if (formSubmittedData.containsKey(name) && formSubmittedData.get(name).contains(valueTextModel.value)) {
                valueTextModel.isSelected = true;
            }
            images.add(valueTextModel);
        }
        View imagePickerView = new ImagePicker(this).setChoices(images)
                .setArrangeOrder(ImagePicker.getArrangeOrder(choicesOrder))
                .setColumCount(colCount)
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        // This assigns rather than ORs, so a picker reporting no change also
                        // clears a canSave set by other fields.
                        canSave = isChange;
                    }
                })
                .build();
        try {
            addSaveList(jsonObject, imagePickerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePickerView;
    }
}
