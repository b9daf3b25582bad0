package com.torvenor.form_checklist;
import com.torvenor.model.ValueTextModel;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    LinearLayout mainLayout;
    /**
     * Static, so the value is shared across all instances of this activity. isEnable is read by
     * every field builder.
     */
    public static Context context;
    public static boolean isEnable;
    boolean canSave = false;
    /**
     * Keyed by field name. Checkbox entries hold JSON array text, matrix entries hold JSON object
     * text, and "<name>-Comment" holds the "other" comment.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();
    boolean isSubmitted = false;

    private View createRattingView(JsonObject jsonObject) {
        // Defaults: scale of 5 with step 1, not required.
        int rateMax = jsonObject.has("rateMax") ? jsonObject.get("rateMax").getAsInt() : 5;
        int rateStep = jsonObject.has("rateStep") ? jsonObject.get("rateStep").getAsInt() : 1;
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        String rateMinTitle = jsonObject.has("minRateDescription") ? jsonObject.get("minRateDescription").getAsString() : "";
        String rateMaxTitle = jsonObject.has("maxRateDescription") ? jsonObject.get("maxRateDescription").getAsString() : "";
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";

        ArrayList<ValueTextModel> choices = new ArrayList<>();
        int selectedOption = 0;
        // Two modes. With rateValues, each value is matched against the stored string. Without
        // them, the stored string is parsed as an integer selection.
        if (jsonObject.has("rateValues")) {
            JsonArray rateValuesArray = jsonObject.getAsJsonArray("rateValues");

            for (int i = 0; i < rateValuesArray.size(); i++) {
                ValueTextModel valueTextModel = new ValueTextModel();
                if (rateValuesArray.get(i).isJsonObject()) {
                    valueTextModel.text = rateValuesArray.get(i).getAsJsonObject().get("text").getAsString();
                    valueTextModel.value = rateValuesArray.get(i).getAsJsonObject().get("value").getAsString();
                } else {
                    valueTextModel.text = rateValuesArray.get(i).getAsString();
                    valueTextModel.value = rateValuesArray.get(i).getAsString();
                }

                if (formSubmittedData.containsKey(name)) {
                    // The stored string is matched by containment, not equality, so several rate
                    // values can be marked selected from one stored entry.
                    if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value)) {
                        valueTextModel.isSelected = true;
                    }
                }
                choices.add(valueTextModel);
            }
        } else {
            if (formSubmittedData.containsKey(name)) {
                try {
                    if (formSubmittedData.get(name) != null && !Objects.requireNonNull(formSubmittedData.get(name)).isEmpty()) {
                        // An empty or non-numeric stored value leaves selectedOption at 0.
                        selectedOption = Integer.parseInt(formSubmittedData.get(name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        CustomRatingGroup customRatingGroup = new CustomRatingGroup(this)
                .setChoices(choices)
                .setButtonHeight((int) getResources().getDimension(R.dimen._25sdp))
                .setButtonWidth((int) getResources().getDimension(R.dimen._25sdp))
                .setIsRequired(isRequired)
                .setRateMax(rateMax)
                .setRateStep(rateStep)
                .setChoice(selectedOption)
                .setEnable(isEnable)
                .setMinRateDescription(rateMinTitle)
                .setMaxRateDescription(rateMaxTitle)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        // Each widget listener overwrites canSave with its own flag, so the widget
                        // changed last decides. The comment field only ever raises it.
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .build();

        // A failure here is logged and the view is still returned and shown, just not registered
        // through addSaveList.
        try {
            addSaveList(jsonObject, customRatingGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return customRatingGroup;
    }

    private View createCommentView(JsonObject jsonObject) {
        String placeholder = jsonObject.has("placeHolder") ? jsonObject.get("placeHolder").getAsString() : "";
        int rows = jsonObject.has("rows") ? jsonObject.get("rows").getAsInt() : 4;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.setMargins(0, (int) getResources().getDimension(R.dimen._3sdp), 0, 0);

        // Built from the static context rather than this activity, unlike the other builders.
        CustomEditText editText = new CustomEditText(AdvancedFormActivity.context);
        editText.setBackgroundResource(R.drawable.searchback);
        editText.setLayoutParams(params);
        editText.setHint(placeholder);
        editText.setLines(rows);
        // Keeps Enter as a newline in this multi-line field instead of an editor action.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        editText.setGravity(Gravity.TOP);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setHintTextColor(getResources().getColor(R.color.gray));
        editText.setPadding(10, 0, 10, 0);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Blocks the grandparent from intercepting, so a scrolling container does not
                // steal drags meant to scroll this multi-line field. Returning false leaves normal
                // text handling to the EditText.
                view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // ViewGroup passes this request up its own parent chain, so releasing at
                        // the parent also releases the grandparent that was blocked above.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        String name = null;
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                editText.setText(formSubmittedData.get(name));
                // Places the cursor after the prefilled text.
                editText.setSelection(Objects.requireNonNull(editText.getText()).length());
            }
        }

        // Copy for the anonymous TextWatcher. It stays null when the definition has no "name", so
        // the lookup then reads the null key.
        String finalName = name;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String submittedText = formSubmittedData.get(finalName);
                    // Case-insensitive comparison. canSave is only ever set to true here, so
                    // typing back the original text keeps it true. With no stored entry, any edit
                    // sets it true.
                    if (!BaseActivity.getText(editText).equalsIgnoreCase(submittedText)) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        editText.clearFocus();
        editText.setEnabled(isEnable);
        if (!isEnable) {
            editText.setTextColor(getResources().getColor(R.color.black));
        }

        try {
            addSaveList(jsonObject, editText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return editText;
    }

    private View createDropDown(JsonObject jsonObject) {
        ArrayList<ValueTextModel> choices = new ArrayList<>();
        // "choices" must be present. getAsJsonArray returns null for a missing key and the loop
        // then throws.
        JsonArray choicesArray = jsonObject.getAsJsonArray("choices");
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        int hasOther = jsonObject.has("hasOther") ? jsonObject.get("hasOther").getAsInt() : 0;
        String arrangeOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        String otherText = jsonObject.has("otherText") ? jsonObject.get("otherText").getAsString() : "Other";

        for (int i = 0; i < choicesArray.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choicesArray.get(i).isJsonObject()) {
                valueTextModel.text = choicesArray.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choicesArray.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choicesArray.get(i).getAsString();
                valueTextModel.value = choicesArray.get(i).getAsString();
            }
            choices.add(valueTextModel);
        }

        String selectedItem = "";
        if (jsonObject.has("name")) {
            String name = jsonObject.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                selectedItem = formSubmittedData.get(name);
            }
        }

        CustomDropDown customDropDown = new CustomDropDown(this)
                .setArrangeOrder(CustomDropDown.getArrangeOrder(arrangeOrder))
                .setChoices(choices)
                .setHasOther(hasOther)
                .setOtherText(otherText)
                .setSelectedItem(selectedItem)
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .build();
        try {
            addSaveList(jsonObject, customDropDown);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return customDropDown;
    }

    private View createRadioGroup(JsonObject jsonObject) {
        ArrayList<ValueTextModel> choices = new ArrayList<>();
        JsonArray choicesArray = jsonObject.getAsJsonArray("choices");
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        int hasOther = jsonObject.has("hasOther") ? jsonObject.get("hasOther").getAsInt() : 0;
        String arrangeOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        String otherText = jsonObject.has("otherText") ? jsonObject.get("otherText").getAsString() : "Other";
        // Defaults to "", so a definition without a name looks up the "" key.
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";
        boolean isOtherSelected = false;
        String comment = "";
        for (int i = 0; i < choicesArray.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choicesArray.get(i).isJsonObject()) {
                valueTextModel.text = choicesArray.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choicesArray.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choicesArray.get(i).getAsString();
                valueTextModel.value = choicesArray.get(i).getAsString();
            }
            if (formSubmittedData.containsKey(name)) {
                if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value)) {
                    valueTextModel.isSelected = true;
                }
                // "Other" counts as chosen when the stored string contains "other", "Other" or the
                // otherText label. The comment is read once from "<name>-Comment". If that entry
                // is null, the comment != null test skips this block for the remaining choices.
                if (comment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other")
                        || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText))) {
                    if (comment.isEmpty()) {
                        comment = formSubmittedData.get(name + "-Comment");
                        isOtherSelected = true;
                    }
                }
            }

            choices.add(valueTextModel);
        }
        CustomRadioGroup customRadioGroup = new CustomRadioGroup(this)
                .setArrangeOrder(CustomRadioGroup.getArrangeOrder(arrangeOrder))
                .setChoices(choices)
                .setHasOther(hasOther)
                .setOtherSelected(isOtherSelected)
                .setOtherText(otherText)
                .setOtherComment(comment)
                .setIsRequired(isRequired)
                .setEnable(isEnable)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .build();

        try {
            addSaveList(jsonObject, customRadioGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return customRadioGroup;
    }

    private View createCheckboxGroup(JsonObject jsonObject) throws JSONException {
        ArrayList<ValueTextModel> choices = new ArrayList<>();
        JsonArray choicesArray = jsonObject.getAsJsonArray("choices");
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        int hasOther = jsonObject.has("hasOther") ? jsonObject.get("hasOther").getAsInt() : 0;
        int hasNone = jsonObject.has("hasNone") ? jsonObject.get("hasNone").getAsInt() : 0;
        int hasSelectAll = jsonObject.has("hasSelectAll") ? jsonObject.get("hasSelectAll").getAsInt() : 0;
        String arrangeOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        String selectAllText = jsonObject.has("selectAllText") ? jsonObject.get("selectAllText").getAsString() : "Select All";
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";
        String otherText = jsonObject.has("otherText") ? jsonObject.get("otherText").getAsString() : "Other";
        String noneText = jsonObject.has("noneText") ? jsonObject.get("noneText").getAsString() : "None";
        JSONArray jsonArraySelectedValues = new JSONArray();
        // The stored value must be JSON array text such as ["a","b"]. Other text throws
        // JSONException out of this method. The catch around addSaveList does not cover it.
        if (formSubmittedData.get(name) != null) {
            jsonArraySelectedValues = new JSONArray(formSubmittedData.get(name));
        }
        boolean isNone = false;
        String comment = "";

        for (int i = 0; i < choicesArray.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choicesArray.get(i).isJsonObject()) {
                valueTextModel.text = choicesArray.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choicesArray.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choicesArray.get(i).getAsString();
                valueTextModel.value = choicesArray.get(i).getAsString();
            }

            if (jsonArraySelectedValues.length() > 0) {
                for (int j = 0; j < jsonArraySelectedValues.length(); j++) {
                    // Exact match here, unlike the containment test used for radio and rating
                    // choices. Only stored elements equal to the value string match, so a numeric
                    // element 1 does not select "1".
                    if (jsonArraySelectedValues.get(j).equals(valueTextModel.value)) {
                        valueTextModel.isSelected = true;
                        if (comment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other")
                                || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText))) {
                            if (comment.isEmpty()) {
                                comment = formSubmittedData.get(name + "-Comment");
                            }
                        }

                        // Only checked once some choice matched, so a stored list holding only
                        // "none" and no matching value leaves isNone false.
                        if (!isNone && Objects.requireNonNull(formSubmittedData.get(name)).contains("none")) {
                            isNone = true;
                        }
                    }
                }
            }
            choices.add(valueTextModel);
        }
        CheckBoxGroup checkBoxGroup = new CheckBoxGroup(this)
                .setArrangeOrder(CheckBoxGroup.getArrangeOrder(arrangeOrder))
                .setChoices(choices)
                .setHasOther(hasOther)
                .setHasSelectAll(hasSelectAll)
                .setOtherText(otherText)
                .setNone(isNone)
                .setOtherComment(comment)
                .setSelectAllText(selectAllText)
                .setNoneText(noneText)
                .setHasNone(hasNone)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .build();

        try {
            addSaveList(jsonObject, checkBoxGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checkBoxGroup;
    }

    /**
     * Public and not registered through addSaveList. It takes only the placeholder and the static
     * isEnable.
     */
    public CustomEditText createEditText(JsonObject jsonObject) {
        String placeholder = jsonObject.has("placeHolder") ? jsonObject.get("placeHolder").getAsString() : "";

        CustomEditText editText = new CustomEditText(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setHint(placeholder);
        editText.setEnabled(isEnable);
        return editText;
    }

    /**
     * Builds a single-choice matrix: rows by columns, with prefilled choices from
     * formSubmittedData.
     */
    private void setSingleChoiceItem(JsonObject jsonObject) throws Exception {
        // columns and rows must be present. A missing key gives null and fails at size().
        JsonArray columns = jsonObject.getAsJsonArray("columns");
        JsonArray rows = jsonObject.getAsJsonArray("rows");
        String title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : "";
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";
        String description = jsonObject.has("description") ? jsonObject.get("description").getAsString() : "";
        // Missing flags default to -1 here, whereas the other builders default isRequired to 0.
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : -1;
        int isAllRowRequired = jsonObject.has("isAllRowRequired") ? jsonObject.get("isAllRowRequired").getAsInt() : -1;

        ArrayList<String> columnTextList = new ArrayList<>();
        ArrayList<String> rowTextList = new ArrayList<>();

        HashMap<String, String> columnValueTextList = new HashMap<>();
        HashMap<String, String> rowValueTextList = new HashMap<>();

        for (int j = 0; j < rows.size(); j++) {
            if (rows.get(j).isJsonObject()) {
                rowTextList.add(rows.get(j).getAsJsonObject().get("text").getAsString());
                // A duplicate value overwrites its earlier text in the map, while rowTextList
                // keeps both entries.
                rowValueTextList.put(rows.get(j).getAsJsonObject().get("value").getAsString(), rows.get(j).getAsJsonObject().get("text").getAsString());
            } else {
                rowTextList.add(rows.get(j).getAsString());
                rowValueTextList.put(rows.get(j).getAsString(), rows.get(j).getAsString());
            }
        }

        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).isJsonObject()) {
                columnTextList.add(columns.get(i).getAsJsonObject().get("text").getAsString());
                columnValueTextList.put(columns.get(i).getAsJsonObject().get("value").getAsString(), columns.get(i).getAsJsonObject().get("text").getAsString());
            } else {
                columnTextList.add(columns.get(i).getAsString());
                columnValueTextList.put(columns.get(i).getAsString(), columns.get(i).getAsString());
            }
        }

        int maxRowText = 0;
        for (int i = 0; i < rowTextList.size(); i++) {
            if (maxRowText < rowTextList.get(i).length()) {
                maxRowText = rowTextList.get(i).length();
            }
        }
        // The first column width is the longest row text, capped at 5 characters, times _15sdp. A
        // 9-character longest row gives 5 × _15sdp.
        maxRowText = (int) (Math.min(maxRowText, 5) * getResources().getDimension(R.dimen._15sdp));

        int maxColumnText = 0;
        for (int i = 0; i < columnTextList.size(); i++) {
            if (maxColumnText < columnTextList.get(i).length()) {
                maxColumnText = columnTextList.get(i).length();
            }
        }
        // Column width works the same way, capped at 12 characters times _12sdp. A 4-character
        // longest header gives 4 × _12sdp.
        maxColumnText = (int) (Math.min(maxColumnText, 12) * getResources().getDimension(R.dimen._12sdp));

        HashMap<String, String> defaultSelectedChoice = new HashMap<>();
        // The stored value must be JSON object text. Each key is copied with its value turned into
        // a string. Malformed text is logged and leaves no defaults.
        if (formSubmittedData.containsKey(name)) {
            try {
                JSONObject jsonObject1 = new JSONObject(formSubmittedData.get(name));
                Iterator<String> jsonObjectIterator = jsonObject1.keys();
                while (jsonObjectIterator.hasNext()) {
                    String key = jsonObjectIterator.next();
                    defaultSelectedChoice.put(key, jsonObject1.get(key).toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The title falls back to name when empty. Locking follows isSubmitted, not isEnable,
        // unlike the other field builders.
        SingleChoiceTableMatrixView choiceTableMatrixView = new SingleChoiceTableMatrixView(this).setTitle(title.isEmpty() ? name : title).setQuestion(name).setDescription(description)
                .setIsRequired(isRequired).setAllRowRequired(isAllRowRequired).setColumnTableData(columnTextList).setRowTableData(rowTextList).setColumnWidth(maxColumnText).setFirstColumnWidth(maxRowText)
                .setLocked(isSubmitted).setDefaultChoiceMap(defaultSelectedChoice).setCellHeight((int) getResources().getDimension(R.dimen._32sdp))
                .setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp)).setHeaderBackgroundColor(getResources().getColor(R.color.seprator)).setTableBackgroundColor(Color.WHITE)
                .setTextSize((int) getResources().getDimension(R.dimen._4ssp)).setRowValueTextMap(rowValueTextList).setColumnValueTextMap(columnValueTextList).build();

        // Unlike the other builders, this view is added to mainLayout here rather than returned,
        // and it is not passed to addSaveList.
        mainLayout.addView(choiceTableMatrixView);
    }
}
