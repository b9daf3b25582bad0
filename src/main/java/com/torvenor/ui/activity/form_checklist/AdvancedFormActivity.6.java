package com.torvenor.ui.activity.form_checklist;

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
import com.torvenor.model.ImageSelect;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.adapter.ImageSliderFormaAndCheckListAdapter;
import com.torvenor.ui.adapter.SelectAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.attachment.FilePicker;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds form fields at runtime from JSON field objects. Each field adds its header, input and
 * separator to mainLayout, and records its views plus the source object in formViewList. Earlier
 * answers are read from formSubmittedData, keyed by the field's "name".
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    public static Context context;
    public ImageSliderFormaAndCheckListAdapter horizontalListAdapter;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    /**
     * Static, so it is shared by every instance. Each view reads it once when it is created, so it
     * must be set before the form is built.
     */
    public static boolean isEnable = false;
    LinearLayout mainLayout;
    /**
     * Set to true once a boolean or text field differs from its saved answer.
     */
    boolean canSave = false;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    HashMap<String, String> formSubmittedData = new HashMap<>();
    public static RecyclerView recycleListView;
    /**
     * These limits are shared across the activity. A later file field that declares a limit
     * overwrites the earlier value, and isFileValidation stays true once any field sets it.
     */
    boolean isFileValidation = false;
    int maxSize = 0;
    int imageHeight = 0;
    int imageWidth = 0;

    /**
     * The selected index is the last item that is either flagged "selected" or whose "value"
     * matches the saved answer, ignoring case. It defaults to 0. For example, with a saved value
     * "b" and items a, b, c, index 1 is selected.
     */
    public void createSpinner(JsonObject viewObject) {
        JsonArray values = viewObject.getAsJsonArray("values").getAsJsonArray();
        Spinner spinner = new Spinner(this);
        spinner.setEnabled(isEnable);
        SelectAdapter selectAdapter = new SelectAdapter(this, values);
        spinner.setAdapter(selectAdapter);

        String selectedValue = "";
        int selectedIndex = 0;

        try {
            String fieldName = viewObject.get("name").getAsString();
            selectedValue = formSubmittedData.get(fieldName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < values.size(); i++) {
            JsonObject item = values.get(i).getAsJsonObject();
            boolean isSelected = false;

            try {
                // Items without a "selected" key throw here and count as not selected.
                isSelected = item.get("selected").getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The saved value takes part only when it is present and non-empty.
            if (selectedValue != null && !selectedValue.equalsIgnoreCase("")) {

                String value = item.get("value").getAsString();

                if (item.get("value").getAsString().equalsIgnoreCase(selectedValue)) {
                    isSelected = true;
                }
            }


            if (isSelected) {
                selectedIndex = i;
            }
        }

        spinner.setSelection(selectedIndex);


        mainLayout.addView(spinner);
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(spinner);
        formsAndCheckEditData.setViewList(viewList);
        formsAndCheckEditData.setData(viewObject);
        formViewList.add(formsAndCheckEditData);
    }

    private void addFileItem(JsonObject viewObject) {
        if (viewObject.has("maxSize")) {
            isFileValidation = true;
            maxSize = viewObject.get("maxSize").getAsInt();
        }
        if (viewObject.has("imageHeight")) {
            isFileValidation = true;
            imageHeight = viewObject.get("imageHeight").getAsInt();
        }
        if (viewObject.has("imageWidth")) {
            isFileValidation = true;
            imageWidth = viewObject.get("imageWidth").getAsInt();
        }

        mainLayout.addView(createHeaderTextView(viewObject));
        // The button must be added before the list. createFileButtan puts an empty list into
        // attachmentMap for this name, and createFileRecycelView then adds the saved attachments
        // into that entry. In the reverse order, the put would wipe them.
        mainLayout.addView(createFileButtan(viewObject));
        mainLayout.addView(createFileRecycelView(viewObject));
        mainLayout.addView(separator());
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        // A file field records no views; its answer is tracked through attachmentMap.
        formsAndCheckEditData.setViewList(new ArrayList<>());
        formsAndCheckEditData.setData(viewObject);
        formViewList.add(formsAndCheckEditData);
    }

    /**
     * The saved answer is parsed as a JSON array of objects with "content" and "name". Each item
     * is tagged "<name>-<index>", for example "photos-0". A missing or non-JSON answer leaves the
     * list empty. A bad item keeps the items parsed before it.
     */
    public RecyclerView createFileRecycelView(JsonObject viewObject) {
        LinearLayout.LayoutParams layoutParamsF;
        layoutParamsF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = 10;
        layoutParamsF.setMargins(margin, margin, margin, margin);
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();

        try {
            String value = formSubmittedData.get(viewObject.get("name").getAsString());

            String jobImages = value;
            JSONArray array = new JSONArray(jobImages);
            for (int i = 0; i < array.length(); i++) {
                ImageSelect selectedImages = new ImageSelect();
                JSONObject jsonObject = (JSONObject) array.get(i);
                selectedImages.setTag(viewObject.get("name").getAsString() + "-" + i);
                selectedImages.setFiles(!ConstantData.isImage(ConstantData.getExtension(jsonObject.getString("content"))));
                selectedImages.setUrl(jsonObject.getString("content"));
                selectedImages.setPath(jsonObject.getString("content"));
                selectedImages.setImageName(jsonObject.getString("name"));
                imageSelectArrayList.add(selectedImages);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The map entry and the adapter hold separate lists with the same elements, so later
            // changes to one do not reach the other.
            attachmentMap.get(viewObject.get("name").getAsString()).addAll(imageSelectArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // recycleListView and horizontalListAdapter are replaced by each file field, so they refer
        // to the last file field built.
        recycleListView = new RecyclerView(this);
        recycleListView.setPadding(5, 5, 5, 5);
        recycleListView.setLayoutParams(layoutParamsF);
        horizontalListAdapter = new ImageSliderFormaAndCheckListAdapter(this, imageSelectArrayList, viewObject.get("name").getAsString());
        recycleListView.setTag(viewObject.get("name").getAsString());
        recycleListView.setContentDescription(viewObject.get("name").getAsString());
        recycleListView.setNestedScrollingEnabled(false);
        recycleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleListView.setAdapter(horizontalListAdapter);
        return recycleListView;
    }


    private View createFileButtan(JsonObject viewObject) {

        LinearLayout.LayoutParams layoutParamsF;
        // The height is 112 pixels, not density-scaled.
        layoutParamsF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 112);
        int margin = 10;
        layoutParamsF.setMargins(margin, margin, margin, margin);
        Button mTextView = new Button(this);
        mTextView.setText("Add Attachments");
        mTextView.setAllCaps(false);
        mTextView.setTextColor(getResources().getColor(R.color.white));
        if (isEnable) {
            mTextView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            mTextView.setEnabled(true);
        } else {
            mTextView.setBackgroundColor(getResources().getColor(R.color.line_gray));
            mTextView.setEnabled(false);
        }
        mTextView.setPadding(5, 0, 5, 0);
        mTextView.setLayoutParams(layoutParamsF);
        mTextView.setLines(1);
        try {
            // "multiple" counts as on for "1" or "true", ignoring case. A missing key throws and
            // falls back to single selection.
            if (viewObject.get("multiple").getAsString().equalsIgnoreCase("1") || viewObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                mTextView.setId(1);
            } else {
                mTextView.setId(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTextView.setId(0);
        }
        try {
            if (viewObject.get("multiple").getAsString().equalsIgnoreCase("1") || viewObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                // The click handler reads this description, not the id, to decide on
                // multi-selection.
                mTextView.setContentDescription("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This resets the entry for this field name to an empty list.
        attachmentMap.put(viewObject.get("name").getAsString(), new ArrayList<>());
        mTextView.setTag(viewObject.get("name").getAsString());
        mTextView.setOnClickListener(view -> {
            PermissionHelper.getInstance().checkStorageWithCameraPermission(context, view, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    boolean multi = mTextView.getContentDescription() != null && mTextView.getContentDescription().equals("1");
                    openFilePickerDialog(mTextView.getTag().toString(), multi);

                }

                @Override
                public void onPermissionDenied(List<String> list) {

                }
            });
        });
        return mTextView;


    }

    /**
     * question is the field name used as the attachmentMap key.
     */
    private void openFilePickerDialog(final String question, final boolean isMultiSelection) {
        FilePicker.getInstance().showDialog(context, isMultiSelection, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // The new list starts with the field's existing attachments, so picked files are
                // appended, not replacing them.
                ArrayList<ImageSelect> filesForUpload = new ArrayList<>();
                if (attachmentMap.get(question) != null) {
                    filesForUpload.addAll(Objects.requireNonNull(attachmentMap.get(question)));
                }
                for (int i = 0; i < files.length; i++) {
                    String file = files[i];
                    if (file.isEmpty())
                        continue;

                    File fileToChk = new File(file);
                    // Missing or zero-length files are skipped silently.
                    if (fileToChk.exists() && fileToChk.length() > 0) {
                        String ext = ConstantData.getExtension(file);
                        boolean isFile = !ConstantData.isImage(ext);

                        // Only images get their path replaced by the absolute path. Other files
                        // keep the path as returned by the picker.
                        if (!isFile)
                            file = fileToChk.getAbsolutePath();

                        ImageSelect imageSelect = new ImageSelect();
                        imageSelect.setDeleted(false);
                        imageSelect.setUrl("");
                        imageSelect.setFiles(isFile);
                        imageSelect.setNew(true);
                        // Positions are 1-based and follow the existing items. With 2 items
                        // already present, the next file gets position 3.
                        imageSelect.setPosition(filesForUpload.size() + 1);
                        imageSelect.setGallary(true);
                        imageSelect.setPath(file);
                        imageSelect.setExtention(ext);
                        // The name is the text after the last "/", for example "a.jpg" from
                        // "/x/a.jpg".
                        imageSelect.setImageName(fileToChk.getAbsolutePath().substring(fileToChk.getAbsolutePath().lastIndexOf("/") + 1));
                        filesForUpload.add(imageSelect);
                    }
                }
                ImageUpload(question, !isMultiSelection, filesForUpload);
            }

            @Override
            public void onCameraClick() {
                // The shared list is seeded with the field's current attachments so the capture
                // screen starts from them.
                ConstantData.imageSelectsArrayList = new ArrayList<>();
                try {
                    if (attachmentMap.containsKey(question)){
                        ArrayList<ImageSelect> images = attachmentMap.get(question);
                        ConstantData.imageSelectsArrayList.addAll(images);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BaseActivity.hideSoftKeyboardRunnable(AdvancedFormActivity.this);
                Intent intent = new Intent(AdvancedFormActivity.this, ImageCaptureActivity.class);
                intent.putExtra("singelSelection", !isMultiSelection);
                intent.putExtra("nameQuestion", question);
                // Request code 700 identifies the result of this capture.
                startActivityForResult(intent, 700);
            }

            @Override
            public void onAppGalleryClick() {

            }
        });
    }


    /**
     * Returns the value for the key from the last object that has it. It returns "" when values is
     * null or no object has the key. A value that cannot be read as a string keeps the previous
     * match.
     */
    public String getValue(JsonArray values, String value) {
        String returnvalue = "";
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                JsonObject jsonObject = values.get(i).getAsJsonObject();

                if (jsonObject.has(value)) {
                    try {
                        String s = jsonObject.get(value).getAsString();
                        returnvalue = s;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return returnvalue;
    }


    /**
     * Only the first element of values is examined, and it must itself be an array, so values must
     * hold at least one element. Returns true at the first "file" value, ignoring case.
     */
    public boolean getFileCheck(JsonArray values, String value) {
        if (values != null) {
            for (int i = 0; i < values.get(0).getAsJsonArray().size(); i++) {
                JsonObject jsonObject = values.get(0).getAsJsonArray().get(i).getAsJsonObject();

                if (jsonObject.has(value)) {
                    try {
                        String s = jsonObject.get(value).getAsString();
                        if (s.equalsIgnoreCase("file")) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }


    public void deleteImage(String question, int postion) {

        try {
            if (attachmentMap.get(question) != null) {
                // Removes by index. An out-of-range index is caught and the list is left
                // unchanged.
                attachmentMap.get(question).remove(postion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void addExpressionItem(JsonObject viewObject) {

        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createHtmlView(viewObject));
        mainLayout.addView(separator());
    }

    private void addHtmlItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createHtmlView(viewObject));
        mainLayout.addView(separator());

    }

    private void addBooleanItem(JsonObject viewObject) {

        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createBooleanView(viewObject));
        mainLayout.addView(separator());
    }

    private void addImagePickerItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createImagePicker(viewObject));
        mainLayout.addView(separator());

    }

    private void addRatingItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createRattingView(viewObject));
        mainLayout.addView(separator());

    }

    private void addCommentItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        View commentView = createCommentView(viewObject);
        mainLayout.addView(commentView);
        mainLayout.addView(separator());

    }

    private void addDropDownItem(JsonObject viewObject) {

        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createDropDown(viewObject));
        mainLayout.addView(separator());

    }


    private void addRadioItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createRadioGroup(viewObject));
        mainLayout.addView(separator());
    }

    private void addCheckBoxItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        try {
            View viewGroup = createCheckboxGroup(viewObject);
            mainLayout.addView(viewGroup);
            mainLayout.addView(separator());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void addSaveList(JsonObject viewObject, View... views) {
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewList = new ArrayList<>(Arrays.asList(views));
        String s = "";
        if (viewObject.has("name")) {
            s = viewObject.get("name").getAsString();
        }
        // the type, when present, replaces the name as the views' tag
        if (viewObject.has("type")) {
            s = viewObject.get("type").getAsString();
        }
        // This overwrites any tag set earlier, such as the checkbox's -1 and the text field's name
        // tag.
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setTag(s);
        }
        formsAndCheckEditData.setType("");
        formsAndCheckEditData.setName(s);
        formsAndCheckEditData.setViewList(viewList);
        formsAndCheckEditData.setData(viewObject);
        formViewList.add(formsAndCheckEditData);
    }

    private View createHtmlView(JsonObject viewObject) {
        String html = "";

        if (viewObject.has("html")) {
            html = viewObject.get("html").getAsString();
        }
        TextView mTextView = new TextView(this);
        mTextView.setTextColor(getResources().getColor(R.color.black));
        mTextView.setPadding(10, 10, 10, 10);
        // A missing "html" key renders as empty text.
        mTextView.setText(Html.fromHtml(html));
        mTextView.setEnabled(isEnable);
        try {
            addSaveList(viewObject, mTextView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mTextView;
    }

    private View createBooleanView(JsonObject viewObject) {
        String label = "";
        String name = "";
        String title = "";
        if (viewObject.has("label")) {
            label = viewObject.get("label").getAsString();
        }
        if (viewObject.has("title")) {
            title = viewObject.get("title").getAsString();
        }

        if (viewObject.has("name")) {
            name = viewObject.get("name").getAsString();
        }
        // The label falls back to the title, then to the name.
        if (label.isEmpty()) {
            if (title.isEmpty())
                label = name;
            else
                label = title;
        }

        if (viewObject.has("isRequired")) {
            viewObject.get("isRequired").getAsInt();
        }


        CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(this);
        checkBox.setPadding(0, (int) getResources().getDimension(R.dimen._10sdp), 0, (int) getResources().getDimension(R.dimen._10sdp));
        // addSaveList later replaces this tag with the field's name or type. Only a later toggle
        // sets it to 1 or 0.
        checkBox.setTag(-1);
        checkBox.setText(label);

        checkBox.setEnabled(isEnable);
        String finalName = name;
        // The listener is registered before the saved value is restored, so restoring it runs the
        // listener. canSave stays false then, because the value equals the saved one.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try {
                    // A missing answer parses as false, so checking an unanswered box marks the
                    // form as changed.
                    boolean s = Boolean.parseBoolean(formSubmittedData.get(finalName));
                    if (isChecked != s) {
                        canSave = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkBox.setTag(isChecked ? 1 : 0);
            }
        });


        if (formSubmittedData.containsKey(name)) {
            try {
                boolean s = Boolean.parseBoolean(formSubmittedData.get(name));
                checkBox.setChecked(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            addSaveList(viewObject, checkBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkBox;
    }

    private void addTextItem(JsonObject viewObject) {
        String nameQuestion = null;
        CustomEditText mEditTextView = createEditText(viewObject);
        LinearLayout.LayoutParams layoutParamsCal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Negative vertical margins pull the input toward its header and separator.
        layoutParamsCal.setMargins(0, -25, 0, -25);
        mEditTextView.setLayoutParams(layoutParamsCal);
        mEditTextView.setSingleLine(true);
        mEditTextView.setMaxLines(1);
        mEditTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextView.setHintTextColor(getResources().getColor(R.color.gray));
        if (viewObject.has("name")) {
            nameQuestion = viewObject.get("name").getAsString();

            if (formSubmittedData.containsKey(nameQuestion)) {
                mEditTextView.setText(formSubmittedData.get(nameQuestion));
                // The cursor is placed at the end of the restored text.
                mEditTextView.setSelection(mEditTextView.getText().length());
            }
            mEditTextView.setTag(viewObject.get("name").getAsString());
        }
        String finalNameQuestion = nameQuestion;
        // The listener is added after the saved text is restored, so restoring does not set
        // canSave.
        mEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The comparison ignores case, so a change in case alone does not set canSave.
                    // With no saved answer, get returns null, and any edit sets canSave.
                    if (!BaseActivity.getText(mEditTextView).equalsIgnoreCase(formSubmittedData.get(finalNameQuestion))) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mEditTextView.clearFocus();
        mEditTextView.setEnabled(isEnable);
        // A disabled field keeps black text instead of the disabled color.
        if (!isEnable)
            mEditTextView.setTextColor(getResources().getColor(R.color.black));
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(mEditTextView);
        mainLayout.addView(separator());

        // This replaces the name tag set above with the field's type when one is present.
        addSaveList(viewObject, mEditTextView);
    }


}
