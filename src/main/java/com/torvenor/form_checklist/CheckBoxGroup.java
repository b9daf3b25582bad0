/*
 * Builds a vertical list of checkboxes for one form question from ValueTextModel choices, with
 * optional select-all, other-with-comment and none boxes. The setters configure the group, and
 * build, which must come after them, orders the choices, adds the boxes and appends entries for
 * the extra boxes to the same list. Checked-change listeners keep the boxes and the entries'
 * isSelected flags in step: none clears every other box, and select-all clears none and other. A
 * tap on any box is reported through DataChangeListener, and getSelectedItem, getOtherComment and
 * isNotValid read the result back.
 */
package com.torvenor.form_checklist;

import com.torvenor.model.ValueTextModel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

/**
 * Tags tell the boxes apart: each real choice is tagged "btn" and carries its index as its id,
 * while the extra boxes are tagged with their own texts, so selectAllText, otherText and noneText
 * must differ from each other and from "btn".
 */
public class CheckBoxGroup extends LinearLayout {

    private final Context context;
    private int isRequired;
    private String otherComment = "";
    private String selectAllText;
    private String otherText;
    private String noneText;
    private boolean isNone;
    private boolean enable;
    private DataChangeListener dataChangeListener;
    /**
     * As with isRequired, only the value 1 turns a feature on; 0 or any other number leaves it
     * off.
     */
    private int hasOther;
    private int hasSelectAll;
    private int hasNone;
    private ArrangeOrder arrangeOrder;
    /**
     * This is the caller's list itself. build sorts it in place and appends the select-all, other
     * and none entries after the real choices, so the first entries line up with the choice box
     * ids.
     */
    private ArrayList<ValueTextModel> choices;

    public CheckBoxGroup(Context context) {
        super(context);
        this.context = context;
    }

    public CheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Matching is exact and case-sensitive, so "ASC" or any unknown string gives none, which keeps
     * the list in the order it was passed.
     */
    public static ArrangeOrder getArrangeOrder(String order) {
        switch (order) {
            case "asc":
                return ArrangeOrder.asc;
            case "desc":
                return ArrangeOrder.desc;
            case "random":
                return ArrangeOrder.random;
            default:
                return ArrangeOrder.none;
        }
    }

    public CheckBoxGroup setChoices(ArrayList<ValueTextModel> choices) {
        this.choices = choices;
        return this;
    }

    public CheckBoxGroup setArrangeOrder(ArrangeOrder arrangeOrder) {
        this.arrangeOrder = arrangeOrder;
        return this;
    }

    public CheckBoxGroup setSelectAllText(String selectAllText) {
        this.selectAllText = selectAllText;
        return this;
    }

    public CheckBoxGroup setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
        return this;
    }

    public CheckBoxGroup setOtherText(String otherText) {
        this.otherText = otherText;
        return this;
    }

    public CheckBoxGroup setNoneText(String noneText) {
        this.noneText = noneText;
        return this;
    }

    public CheckBoxGroup setIsRequired(int required) {
        this.isRequired = required;
        return this;
    }

    public CheckBoxGroup setHasOther(int hasOther) {
        this.hasOther = hasOther;
        return this;
    }

    public CheckBoxGroup setHasSelectAll(int hasSelectAll) {
        this.hasSelectAll = hasSelectAll;
        return this;
    }

    public CheckBoxGroup setHasNone(int hasNone) {
        this.hasNone = hasNone;
        return this;
    }

    /**
     * Sets the none box's state at build; when true, build ends with every other box and choice
     * entry cleared.
     */
    public CheckBoxGroup setNone(boolean none) {
        isNone = none;
        return this;
    }

    /**
     * Only build reads this, pushing it to the group and every descendant view; calling it after
     * build changes nothing on screen.
     */
    public CheckBoxGroup setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * choices and arrangeOrder must be set first: an empty list throws here, and the switch in
     * setData needs a non-null order. Each extra call adds another full set of boxes and appends
     * the extra entries again.
     */
    public CheckBoxGroup build() {
        if (choices.isEmpty()) {
            throw new RuntimeException("Choice cant be empty!");
        }
        setData();
        checkEnableDisable(this);


        return this;
    }

    private void setData() {
        setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) context.getResources().getDimension(R.dimen._2sdp), 0, 0);
        switch (arrangeOrder) {
            case asc:
                // The sort key is text, or value when text is empty, compared with
                // String.compareTo, so ordering is by character code and "Zinc" sorts before
                // "apple"; text must not be null.
                Collections.sort(choices, new Comparator<ValueTextModel>() {
                    @Override
                    public int compare(ValueTextModel lhs, ValueTextModel rhs) {
                        String s1 = lhs.text.isEmpty() ? lhs.value : lhs.text;
                        String s2 = rhs.text.isEmpty() ? rhs.value : rhs.text;
                        return s1.compareTo(s2);
                    }
                });
                break;
            case desc:
                Collections.sort(choices, new Comparator<ValueTextModel>() {
                    @Override
                    public int compare(ValueTextModel lhs, ValueTextModel rhs) {
                        String s1 = lhs.text.isEmpty() ? lhs.value : lhs.text;
                        String s2 = rhs.text.isEmpty() ? rhs.value : rhs.text;
                        return s2.compareTo(s1);
                    }
                });
                break;
            case random:
                // Shuffles in place, so each build can give a different order.
                Collections.shuffle(choices);
                break;
        }
        if (hasSelectAll == 1) {
            // Added first so it sits at the top; it starts unchecked, and checkAllSelected below
            // may tick it.
            final CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
            checkBox.setChecked(false);
            checkBox.setLayoutParams(params);
            checkBox.setTag(selectAllText);
            checkBox.setText(selectAllText);
            checkBox.setTextColor(getResources().getColor(R.color.labelcolor));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBox.setOnClickListener(onClickListener);
            checkBox.setTextColor(Color.BLACK);
            addView(checkBox);
        }
        for (int i = 0; i < choices.size(); i++) {
            CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
            checkBox.setLayoutParams(params);
            checkBox.setTag("btn");
            // The id is the choice's index in choices, which the shared listener uses to find the
            // matching entry.
            checkBox.setId(i);
            checkBox.setText(choices.get(i).text.isEmpty() ? choices.get(i).value : choices.get(i).text);
            checkBox.setTextColor(getResources().getColor(R.color.labelcolor));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);

            // checked before the listener is attached, as choices already holds the state
            checkBox.setChecked(choices.get(i).isSelected);
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBox.setOnClickListener(onClickListener);
            checkBox.setTextColor(Color.BLACK);
            addView(checkBox);
        }
        // This runs only after every choice box exists. If all preselected choices are checked,
        // e.g. 3 of 3, it ticks select-all, whose listener runs selectAll(true); with 2 of 3
        // nothing changes.
        if (hasSelectAll == 1) {
            checkAllSelected();
        }
        if (hasOther == 1) {
            final CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
            // Checked before any listener is attached, so restoring a saved comment below ticks
            // the box without running selection logic.
            checkBox.setChecked(false);
            checkBox.setLayoutParams(params);
            checkBox.setTag(otherText);
            checkBox.setText(otherText);
            checkBox.setTextColor(getResources().getColor(R.color.labelcolor));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);

            checkBox.setTextColor(Color.BLACK);

            final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.START | Gravity.TOP;
            params1.setMargins(0, (int) getResources().getDimension(R.dimen._3sdp), 0, 0);
            // The comment field sits right below the other box and is hidden unless the box is
            // checked.
            final CustomEditText editText = new CustomEditText(context);
            editText.setBackgroundResource(R.drawable.searchback);
            editText.setLayoutParams(params1);
            editText.setLines(3);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setGravity(Gravity.TOP);
            editText.setTextColor(getResources().getColor(R.color.labelcolor));
            editText.setHintTextColor(getResources().getColor(R.color.gray));
            editText.setPadding(10, 0, 10, 0);
            editText.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    // keep the scrolling parent from stealing touches while typing in the comment box
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Returning false lets the edit text still handle the touch itself.
                    return false;
                }
            });
            editText.setVisibility(GONE);
            // A non-empty saved comment reopens the field with its text and puts the cursor at the
            // end.
            if (!otherComment.isEmpty()) {
                editText.setVisibility(VISIBLE);
                editText.setText(otherComment);
                editText.setSelection(Objects.requireNonNull(editText.getText()).length());
                checkBox.setChecked(true);
            } else {
                editText.setText("");
            }
            checkBox.setOnClickListener(onClickListener);
            // The other box has its own listener instead of the shared one: it only shows or hides
            // the comment field and sets the other entry, leaving the choice and none boxes alone.
            // Hiding the field keeps its text.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        editText.setVisibility(VISIBLE);
                    } else {
                        editText.setVisibility(GONE);
                    }
                    selectOther(isChecked);
                }
            });
            addView(checkBox);
            addView(editText);
        }
        if (hasNone == 1) {
            final CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
            checkBox.setChecked(false);
            checkBox.setLayoutParams(params);
            checkBox.setTag(noneText);
            checkBox.setText(noneText);
            checkBox.setTextColor(getResources().getColor(R.color.labelcolor));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);

            // The listener is attached before setChecked(isNone), so a true isNone runs the none
            // branch now: selectNone(true) clears every other box, whose listeners clear their
            // choice entries, and selectAll(false) clears the rest.
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBox.setOnClickListener(onClickListener);
            checkBox.setChecked(isNone);
            addView(checkBox);
        }

        // Entries for the extra boxes are appended only after all boxes exist, so the real choices
        // keep indexes matching the box ids. The select-all entry is selected only when every real
        // choice entry is.
        if (hasSelectAll == 1) {
            final ValueTextModel valueTextModel = new ValueTextModel();
            valueTextModel.value = selectAllText;
            valueTextModel.text = selectAllText;
            boolean isAllSelected = true;
            for (int i = 0; i < choices.size(); i++) {
                if (!choices.get(i).isSelected) {
                    isAllSelected = false;
                }
            }
            valueTextModel.isSelected = isAllSelected;
            choices.add(valueTextModel);
        }
        if (hasOther == 1) {
            final ValueTextModel valueTextModel = new ValueTextModel();
            valueTextModel.value = otherText;
            valueTextModel.text = otherText;
            valueTextModel.isSelected = !otherComment.isEmpty();
            choices.add(valueTextModel);
        }
        // flagged only when isNone is set and no earlier entry is flagged, so it counts the select-all and other
        // entries too
        if (hasNone == 1) {
            final ValueTextModel valueTextModel = new ValueTextModel();
            valueTextModel.value = noneText;
            valueTextModel.text = noneText;
            boolean isNoneAllSelected = isNone;
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).isSelected) {
                    isNoneAllSelected = false;
                }
            }
            valueTextModel.isSelected = isNoneAllSelected;
            choices.add(valueTextModel);
        }

    }

    /**
     * Fires on a tap, after the box has toggled, but not when code calls setChecked, so the
     * cascades from selectAll and selectNone report nothing extra.
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dataChangeListener != null)
                dataChangeListener.onDataChange(true);
        }
    };

    /**
     * This listener is shared by the select-all, choice and none boxes. Unchecking select-all
     * falls through to the last branch and, as its tag is not "btn", changes nothing else;
     * unchecking none only updates its entry.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // the none entry in choices follows its box
            if (buttonView.getTag().equals(noneText)) {
                selectNoneEntry(isChecked);
            }
            if (buttonView.getTag().equals(selectAllText) && isChecked) {
                selectAll(true);
            } else if (buttonView.getTag().equals(otherText) && isChecked) {
                selectNone(false);
                selectOther(true);

            } else if (buttonView.getTag().equals(noneText) && isChecked) {
                // Each choice box cleared here re-enters this listener and clears its own entry,
                // then selectAll(false) clears every entry except other and none.
                selectNone(true);
                selectOther(false);
                selectAll(false);
            } else {
                if (buttonView.getTag().equals("btn")) {
                    // checkAllSelected reads the boxes, not the entries, so it can run before this
                    // entry is set. If the tap completes the set, select-all ticks and
                    // selectAll(true) marks every entry first.
                    if (hasSelectAll == 1) {
                        checkAllSelected();
                    }
                    choices.get(buttonView.getId()).isSelected = isChecked;
                }
            }
        }
    };

    /**
     * This only ever checks boxes and never unchecks them, so unchecking one choice leaves
     * select-all ticked. When every choice box is checked it ticks select-all as well, which runs
     * selectAll(true) and clears other and none.
     */
    private void checkAllSelected() {
        boolean isAllSelected = true;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomLanguageCheckBox) {
                if (!v.getTag().equals(selectAllText) &&
                        !v.getTag().equals(otherText) &&
                        !v.getTag().equals(noneText)) {
                    if (!((CustomLanguageCheckBox) v).isChecked()) {
                        isAllSelected = false;
                        break;
                    }
                }
            }
        }
        if (isAllSelected) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof CustomLanguageCheckBox) {
                    if (!v.getTag().equals(otherText) &&
                            !v.getTag().equals(noneText)) {
                        ((CustomLanguageCheckBox) v).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * sets choice rows and select-all to isChecked, always clears other and clears none only when
     * checking, then mirrors the same into choices; the none entry is only cleared when checking
     */
    private void selectAll(boolean isChecked) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomLanguageCheckBox) {
                if (!v.getTag().equals(otherText) &&
                        !v.getTag().equals(noneText)) {
                    ((CustomLanguageCheckBox) v).setChecked(isChecked);
                }
                if (isChecked && v.getTag().equals(noneText)) {
                    ((CustomLanguageCheckBox) v).setChecked(false);
                }
                // Clearing the other box runs its own listener, which hides the comment field and
                // clears the other entry.
                if (v.getTag().equals(otherText)) {
                    ((CustomLanguageCheckBox) v).setChecked(false);
                }
            }
        }
        // Entries are matched by value, so a real choice whose value equals otherText or noneText
        // is handled as that extra entry.
        for (int i = 0; i < choices.size(); i++) {
            if (!choices.get(i).value.equals(otherText) &&
                    !choices.get(i).value.equals(noneText)) {
                choices.get(i).isSelected = isChecked;
            }
            if (isChecked) {
                if (choices.get(i).value.equals(noneText)) {
                    choices.get(i).isSelected = false;
                }
            }

        }
    }

    /**
     * Clears every box except none and sets none to isChecked; each cleared box runs its own
     * listener, so the entries follow.
     */
    private void selectNone(boolean isChecked) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomLanguageCheckBox) {
                if (!v.getTag().equals(noneText)) {
                    ((CustomLanguageCheckBox) v).setChecked(false);
                }

                if (v.getTag().equals(noneText)) {
                    ((CustomLanguageCheckBox) v).setChecked(isChecked);
                }
            }
        }
    }

    /**
     * updates only the none entry in choices, not any view
     */
    private void selectNoneEntry(boolean isChecked) {
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).value.equals(noneText)) {
                choices.get(i).isSelected = isChecked;
            }
        }
    }

    /**
     * Only the other entry changes; the box and comment field are left as they are.
     */
    private void selectOther(boolean isChecked) {
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).value.equals(otherText)) {
                choices.get(i).isSelected = isChecked;
            }
        }
    }

    /**
     * Any checked box counts, so ticking only none, or other with an empty comment, makes a
     * required group valid. Returns false when the group is not required.
     */
    public boolean isNotValid() {
        if (isRequired == 1) {
            boolean isValid = false;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof CustomLanguageCheckBox) {
                    if (((CustomLanguageCheckBox) v).isChecked()) {
                        isValid = true;
                        break;
                    }
                }
            }
            return !isValid;
        }
        return false;
    }

    /**
     * Recurses into nested groups so every descendant gets the same enabled state.
     */
    private void checkEnableDisable(ViewGroup layout) {
        layout.setEnabled(enable);
        for (int idx = 0; idx < layout.getChildCount(); idx++) {
            View child = layout.getChildAt(idx);
            if (child instanceof ViewGroup) {
                checkEnableDisable((ViewGroup) child);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    /**
     * Returns the values of selected entries in list order, leaving out only the select-all entry,
     * so the other and none texts appear when they are ticked. Choices a and b with b and other
     * ticked give [b, otherText].
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> strings = new ArrayList<>();
        StringBuilder values = new StringBuilder();
        values.append("[");
        for (int i = 0; i < choices.size(); i++) {
            if (!choices.get(i).value.equals(selectAllText)) {
                if (choices.get(i).isSelected) {
                    values.append(choices.get(i).value);
                    strings.add(choices.get(i).value);
                }
            }
        }
        values.append("]");
        return strings;
    }

    /**
     * Reads the first CustomEditText child, which is the comment field when hasOther is 1; without
     * that field the result is empty. The text is returned even when the other box is unchecked.
     */
    public String getOtherComment() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomEditText) {
                return ((CustomEditText) v).getText().toString();
            }
        }
        return "";
    }

    /**
     * Only build uses this, to prefill the field; after build, getOtherComment reads the view
     * instead.
     */
    public CheckBoxGroup setOtherComment(String otherComment) {
        this.otherComment = otherComment;
        return this;

    }

    /**
     * Rebuilds the selected list on each call and looks for otherText in it.
     */
    public boolean isOtherSelected() {
        return getSelectedItem().contains(otherText);
    }

    enum ArrangeOrder {none, asc, desc, random}
}
