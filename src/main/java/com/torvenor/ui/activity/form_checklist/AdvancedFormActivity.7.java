package com.torvenor.ui.activity.form_checklist;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import com.torvenor.R;
import com.torvenor.model.ValueTextModel;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.CheckBoxGroup;
import com.torvenor.ui.views.CustomDropDown;
import com.torvenor.ui.views.CustomRadioGroup;
import com.torvenor.ui.views.CustomRatingGroup;
import com.torvenor.ui.views.ImagePicker;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each builder turns one JSON field definition into a view. It prefills the view from
 * formSubmittedData by the field's "name", registers it with addSaveList, and records edits in
 * canSave.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    public static Context context;
    /**
     * Static, so one flag decides whether every view built here is editable, across all instances
     * of this activity.
     */
    public static boolean isEnable;
    boolean canSave = false;
    /**
     * Maps a field name to its stored answer string. Radio and checkbox "other" comments are
     * stored under name + "-Comment".
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();


    private View createImagePicker(JsonObject data) {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        String arrangeOrder = "", name = "";
        if (data.has("choicesOrder"))
            arrangeOrder = data.get("choicesOrder").getAsString();
        int colCount = 0;
        if (data.has("colCount"))
            colCount = data.get("colCount").getAsInt();
        int isRequired = 0;
        if (data.has("isRequired"))
            isRequired = data.get("isRequired").getAsInt();
        if (data.has("name"))
            name = data.get("name").getAsString();
        JsonArray choices = data.getAsJsonArray("choices");
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                // text starts as value and is replaced only when the choice has its own text.
                // value must be present on object choices.
                valueTextModel.text = choices.get(i).getAsJsonObject().get("value").getAsString();
                if (choices.get(i).getAsJsonObject().has("text"))
                    valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                if (choices.get(i).getAsJsonObject().has("imageLink"))
                    valueTextModel.imageLink = choices.get(i).getAsJsonObject().get("imageLink").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }

            // contains is a substring test on the whole stored answer. A choice whose value
            // appears inside another stored value is also marked selected.
            if (formSubmittedData.containsKey(name)) {
                if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value))
                    valueTextModel.isSelected = true;
            }
            valueTextList.add(valueTextModel);
        }
        ImagePicker imagePicker = new ImagePicker(AdvancedFormActivity.this)
                .setChoices(valueTextList)
                .setArrangeOrder(ImagePicker.getArrangeOrder(arrangeOrder))
                .setColumCount(colCount)
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        // Each listener overwrites canSave. The latest change event from any view
                        // decides it, so a false from one view can clear a true set by another.
                        canSave = isChange;
                    }
                })
                .build();
        // A failure to register the view for saving is only logged. The view is still returned and
        // shown.
        try {
            addSaveList(data, imagePicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePicker;

    }

    private View createRattingView(JsonObject data) {

        // Defaults give a 1–5 scale in steps of 1 with nothing selected.
        int rateMax = 5, rateStep = 1, choice = 0, isRequired = 0;
        if (data.has("rateMax"))
            rateMax = data.get("rateMax").getAsInt();
        if (data.has("rateStep"))
            rateStep = data.get("rateStep").getAsInt();
        if (data.has("isRequired"))
            isRequired = data.get("isRequired").getAsInt();
        String minRateDescription = "";
        if (data.has("minRateDescription"))
            minRateDescription = data.get("minRateDescription").getAsString();
        String maxRateDescription = "";
        if (data.has("maxRateDescription"))
            maxRateDescription = data.get("maxRateDescription").getAsString();
        String name = "";
        if (data.has("name"))
            name = data.get("name").getAsString();
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        // Explicit rateValues take the place of the rateMax/rateStep scale. Each entry is either a
        // {text, value} object or a plain string used as both.
        if (data.has("rateValues")) {
            JsonArray choices = data.getAsJsonArray("rateValues");
            for (int i = 0; i < choices.size(); i++) {
                ValueTextModel valueTextModel = new ValueTextModel();
                if (choices.get(i).isJsonObject()) {
                    valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                    valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
                } else {
                    valueTextModel.text = choices.get(i).getAsString();
                    valueTextModel.value = choices.get(i).getAsString();
                }
                if (formSubmittedData.containsKey(name)) {
                    if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value))
                        valueTextModel.isSelected = true;
                }
                valueTextList.add(valueTextModel);
            }
        } else {
            // With no rateValues, the rating is numeric. A stored answer that is empty or not an
            // integer leaves choice at 0.
            if (formSubmittedData.containsKey(name)) {
                try {
                    if (formSubmittedData.get(name) != null && !formSubmittedData.get(name).isEmpty())
                        choice = Integer.parseInt(formSubmittedData.get(name));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        CustomRatingGroup customRatingGroup = new CustomRatingGroup(AdvancedFormActivity.this)
                .setChoices(valueTextList)
                .setButtonHeight((int) getResources().getDimension(R.dimen._25sdp))
                .setButtonWidth((int) getResources().getDimension(R.dimen._25sdp))
                .setIsRequired(isRequired)
                .setRateMax(rateMax)
                .setRateStep(rateStep)
                .setChoice(choice)
                .setEnable(isEnable)
                .setMinRateDescription(minRateDescription)
                .setMaxRateDescription(maxRateDescription)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                }).build();
        try {
            addSaveList(data, customRatingGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customRatingGroup;
    }

    private View createCommentView(JsonObject data) {

        String placeHolder = "";
        if (data.has("placeHolder"))
            placeHolder = data.get("placeHolder").getAsString();
        // Shows four lines when the definition gives no row count.
        int tows = 4;
        if (data.has("rows"))
            tows = data.get("rows").getAsInt();

        LinearLayout.LayoutParams params_memo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_memo.gravity = Gravity.START | Gravity.TOP;
        params_memo.setMargins(0, (int) getResources().getDimension(R.dimen._3sdp), 0, 0);
        // Built from the static context rather than this activity, unlike the other builders.
        CustomEditText etComment = new CustomEditText(context);
        etComment.setBackgroundResource(R.drawable.searchback);
        etComment.setLayoutParams(params_memo);
        etComment.setHint(placeHolder);
        etComment.setLines(tows);
        // This flag keeps Enter inserting new lines in the multi-line comment instead of being
        // replaced by an IME action.
        etComment.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        etComment.setGravity(Gravity.TOP);
        etComment.setTextColor(getResources().getColor(R.color.black));
        etComment.setHintTextColor(getResources().getColor(R.color.gray));
        // Padding is in raw pixels, not dimension resources.
        etComment.setPadding(10, 0, 10, 0);
        // Keep the scrolling parent from stealing touches while the field is being scrolled
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                // Interception is blocked on the grandparent but released on the direct parent on
                // ACTION_UP. ViewGroup forwards the release up the chain, so the grandparent is
                // released too. ACTION_MASK strips the pointer index, so multi-touch events
                // compare correctly.
                v.getParent()
                        .getParent()
                        .requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // scrolling still work.
                return false;
            }
        });
        // name stays null when the definition has none. finalName exists because the TextWatcher
        // can only capture an effectively final variable.
        String name = null;
        if (data.has("name")) {
            name = data.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                // The stored text is set before the TextWatcher is attached, so prefilling does
                // not mark the form as changed.
                etComment.setText(formSubmittedData.get(name));
                // Puts the cursor after the prefilled text.
                etComment.setSelection(Objects.requireNonNull(etComment.getText()).length());
            }
        }
        String finalName = name;
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String text = BaseActivity.getText(etComment);
                    // canSave is only ever raised here. Typing the text back to its stored value
                    // does not clear it, and case-only edits never raise it. With no field name,
                    // get(null) gives null, equalsIgnoreCase returns false, and every edit sets
                    // canSave.
                    if (!text.equalsIgnoreCase(formSubmittedData.get(finalName))) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etComment.clearFocus();
        etComment.setEnabled(isEnable);
        // Text colour is set again after setEnabled, so read-only answers are shown in black.
        if (!isEnable)
            etComment.setTextColor(getResources().getColor(R.color.black));
        try {
            addSaveList(data, etComment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return etComment;
    }

    private View createDropDown(JsonObject data) {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        JsonArray choices = data.getAsJsonArray("choices");
        int isRequired = data.has("isRequired") ? data.get("isRequired").getAsInt() : 0;
        int hasOther = data.has("hasOther") ? data.get("hasOther").getAsInt() : 0;
        String arrangeOrder = data.has("choicesOrder") ? data.get("choicesOrder").getAsString() : "";
        // The default "Other" label is capitalised here and in the radio group, but lowercase
        // "other" in the checkbox group.
        String otherText = data.has("otherText") ? data.get("otherText").getAsString() : "Other";
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }
            valueTextList.add(valueTextModel);
        }
        String selectedItem = "";
        if (data.has("name")) {
            String name = data.get("name").getAsString();
            if (formSubmittedData.containsKey(name))
                selectedItem = formSubmittedData.get(name);
        }
        CustomDropDown customDropDown = new CustomDropDown(AdvancedFormActivity.this)
                .setArrangeOrder(CustomDropDown.getArrangeOrder(arrangeOrder))
                .setChoices(valueTextList)
                .setHasOther(hasOther)
                .setOtherText(otherText)
                .setSelectedItem(selectedItem)
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                })
                .build();
        try {
            addSaveList(data, customDropDown);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customDropDown;
    }

    private View createRadioGroup(JsonObject data) {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        JsonArray choices = data.getAsJsonArray("choices");
        int isRequired = data.has("isRequired") ? data.get("isRequired").getAsInt() : 0;
        int hasOther = data.has("hasOther") ? data.get("hasOther").getAsInt() : 0;
        String arrangeOrder = data.has("choicesOrder") ? data.get("choicesOrder").getAsString() : "";
        String otherText = data.has("otherText") ? data.get("otherText").getAsString() : "Other";
        boolean otherSelected = false;
        String otherComment = "";
        // With no name, the lookup key is the empty string.
        String name = data.has("name") ? data.get("name").getAsString() : "";

        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }
            if (formSubmittedData.containsKey(name)) {
                if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value))
                    valueTextModel.isSelected = true;
                // The stored answer counts as "other" if it contains "other", "Other" or the
                // field's own otherText. The comment is read from the key name + "-Comment". The
                // otherComment.isEmpty() test stops further lookups after the first one. If that
                // key is absent, otherComment becomes null and the null check stops further
                // lookups, while otherSelected stays true. With no choices this never runs, so
                // "other" stays unselected.
                if (otherComment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other") || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText)) && otherComment.isEmpty()) {
                    otherComment = formSubmittedData.get(name + "-Comment");
                    otherSelected = true;
                }
            }
            valueTextList.add(valueTextModel);
        }

        CustomRadioGroup radioGroup = new CustomRadioGroup(this)
                .setArrangeOrder(CustomRadioGroup.getArrangeOrder(arrangeOrder))
                .setChoices(valueTextList)
                .setHasOther(hasOther)
                .setOtherSelected(otherSelected)
                .setOtherText(otherText)
                .setOtherComment(otherComment)
                .setIsRequired(isRequired)
                .setEnable(isEnable)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                })
                .build();
        try {
            addSaveList(data, radioGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return radioGroup;
    }

    private View createCheckboxGroup(JsonObject data) throws JSONException {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        JsonArray choices = data.getAsJsonArray("choices");
        int isRequired = data.has("isRequired") ? data.get("isRequired").getAsInt() : 0;
        int hasOther = data.has("hasOther") ? data.get("hasOther").getAsInt() : 0;
        int hasNone = data.has("hasNone") ? data.get("hasNone").getAsInt() : 0;
        int hasSelectAll = data.has("hasSelectAll") ? data.get("hasSelectAll").getAsInt() : 0;
        String arrangeOrder = data.has("choicesOrder") ? data.get("choicesOrder").getAsString() : "";
        String selectAllText = data.has("selectAllText") ? data.get("selectAllText").getAsString() : "Select All";
        String name = data.has("name") ? data.get("name").getAsString() : "";

        // Lowercase default, unlike the dropdown and radio group.
        String otherText = data.has("otherText") ? data.get("otherText").getAsString() : "other";
        String noneText = data.has("noneText") ? data.get("noneText").getAsString() : "None";
        JSONArray check = new JSONArray();
        // The stored checkbox answer must be JSON array text, for example ["a","other"]. Anything
        // else throws JSONException, which propagates out of this method.
        if (formSubmittedData.get(name) != null) {
            check = new JSONArray(formSubmittedData.get(name));
        }
        boolean noneSelected = false;
        String otherComment = "";
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }

            if (check.length() > 0) {
                for (int j = 0; j < check.length(); j++) {
                    // Entries are compared with equals against Strings, so numeric entries in the
                    // stored array never match a choice. The comment is loaded on a literal
                    // "other"/"Other" entry even when no choice has that value.
                    if ((check.get(j).equals("other") || check.get(j).equals("Other")) && otherComment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other") || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText)) && otherComment.isEmpty()) {
                        otherComment = formSubmittedData.get(name + "-Comment");
                    }

                    if (check.get(j).equals(valueTextModel.value)) {
                        valueTextModel.isSelected = true;
                        if (otherComment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other") || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText)) && otherComment.isEmpty()) {
                            otherComment = formSubmittedData.get(name + "-Comment");
                        }
                        if (!noneSelected) {
                            // "none" is only detected after some choice matched. The test is a
                            // lowercase substring search over the whole stored string.
                            noneSelected = Objects.requireNonNull(formSubmittedData.get(name)).contains("none");
                        }
                    }
                }
            }
            valueTextList.add(valueTextModel);
        }

        CheckBoxGroup checkBoxGroup = new CheckBoxGroup(this)
                .setArrangeOrder(CheckBoxGroup.getArrangeOrder(arrangeOrder))
                .setChoices(valueTextList)
                .setHasOther(hasOther)
                .setHasSelectAll(hasSelectAll)
                .setOtherText(otherText)
                .setNone(noneSelected)
                .setOtherComment(otherComment)
                .setSelectAllText(selectAllText)
                .setNoneText(noneText)
                .setHasNone(hasNone)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                })
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .build();
        try {
            addSaveList(data, checkBoxGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkBoxGroup;
    }

    /**
     * Only the placeholder is read. The field is neither prefilled from formSubmittedData nor
     * passed to addSaveList here.
     */
    public CustomEditText createEditText(JsonObject headerData) {
        String placeHolder = "";
        if (headerData.has("placeHolder"))
            placeHolder = headerData.get("placeHolder").getAsString();
        CustomEditText editText = new CustomEditText(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setHint(placeHolder);
        editText.setEnabled(isEnable);
        return editText;
    }
}
