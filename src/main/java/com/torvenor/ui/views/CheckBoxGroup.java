/*
 * Builds a vertical list of check boxes from ValueTextModel entries and keeps each entry's
 * isSelected flag in step with its box. Callers chain the setters and then call build(), which
 * reads the settings and creates the views. setData orders the entries and adds an optional
 * select-all box above them. It adds optional Other (with a comment field) and None boxes below
 * them, then appends matching model entries for those extras to the same list. After that, the
 * shared check listener keeps select-all, None and the real boxes consistent, and getSelectedItem,
 * isNotValid and getOtherComment read the result back.
 */
package com.torvenor.ui.views;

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
import com.torvenor.model.ValueTextModel;
import com.torvenor.ui.activity.form_checklist.DataChangeListener;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class CheckBoxGroup extends LinearLayout {
    /**
     * Kept for resources and for creating the child views in setData.
     */
    private final Context context;
    /**
     * The caller's list itself is stored. build sorts or shuffles it in place and appends the
     * select-all, Other and None entries to it, so the caller sees those changes.
     */
    private ArrayList<ValueTextModel> choices;
    private ArrangeOrder arrangeOrder;
    private String selectAllText;
    private DataChangeListener dataChangeListener;
    /**
     * otherComment starts as an empty string so setData can test isEmpty without setOtherComment
     * having been called. A non-empty value makes the Other box start checked with its field
     * shown.
     */
    private String otherText,otherComment = "";
    private String noneText;
    /**
     * isRequired, hasOther, hasSelectAll and hasNone are int flags: only the value 1 turns a
     * feature on, and any other value leaves it off.
     */
    private int isRequired;
    /**
     * isNone asks for the None box to start checked. enable is applied to the whole view tree by
     * build and defaults to false, so a group built without setEnable(true) is disabled.
     */
    private boolean isNone,enable;
    private int hasOther;
    private int hasSelectAll;
    private int hasNone;


    public enum ArrangeOrder {
        none, asc, desc, random
    }

    /**
     * Maps the exact lowercase strings "asc", "desc" and "random" to their order. Every other
     * string, including "ASC", yields none, which leaves the choices in their given order.
     */
    public static ArrangeOrder getArrangeOrder(String arrangeOrder) {
        switch (arrangeOrder) {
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
     * Like the other setters, stores the value and returns this for chaining. build reads these
     * values, so they must be set before it.
     */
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

    public CheckBoxGroup setIsRequired(int isRequired) {
        this.isRequired = isRequired;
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

    public CheckBoxGroup setNone(boolean none) {
        isNone = none;
        return this;
    }

    public CheckBoxGroup setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * Throws on an empty choice list before any view is made. Enabling runs after setData so it
     * reaches every box and the Other field created there.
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
        setOrientation(VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with a small top margin is shared by every box.
        layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen._2sdp), 0, 0);

        // Sorting keys on the shown label (text, or value when text is empty) with case-sensitive
        // String.compareTo. For labels "apple" and "Zebra", asc gives Zebra then apple, since
        // uppercase sorts first. none has no case, so the given order stays.
        switch (arrangeOrder) {
            case asc:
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
                Collections.shuffle(choices);
                break;
        }
        // The select-all box's tag is its own text, which is how the listeners tell it apart. It
        // is unchecked before its listener is attached, so no event fires here.
        if (hasSelectAll == 1) {
            CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
            checkBox.setChecked(false);
            checkBox.setLayoutParams(layoutParams);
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
            checkBox.setLayoutParams(layoutParams);
            // Every real box shares the tag "btn" and gets its index as its id. The listener uses
            // that id to find its entry in choices, which stays correct because the extra entries
            // are only appended after these indices.
            checkBox.setTag("btn");
            checkBox.setId(i);
            String b = choices.get(i).text.isEmpty() ? choices.get(i).value : choices.get(i).text;
            checkBox.setText(b);
            checkBox.setTextColor(getResources().getColor(R.color.labelcolor));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            // The checked state is set before the listener is attached, as choices already holds it.
            checkBox.setChecked(choices.get(i).isSelected);
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBox.setOnClickListener(onClickListener);
            checkBox.setTextColor(Color.BLACK);
            addView(checkBox);
        }

        // If every real box arrived selected, this checks the select-all box too, whose listener
        // then runs selectAll(true). This happens before the extra entries exist in choices, so
        // only real entries are touched.
        if (hasSelectAll == 1) {
            checkAllSelected();
        }

        // The Other box gets its own listener instead of the shared one, and both setChecked calls
        // come before it is attached. So the comment field's starting visibility is set directly
        // here rather than through the listener.
        if (hasOther == 1) {
            CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
            checkBox.setChecked(false);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setTag(otherText);
            checkBox.setText(otherText);
            checkBox.setTextColor(getResources().getColor(R.color.labelcolor));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setTextColor(Color.BLACK);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.TOP | Gravity.START;
            params1.setMargins(0, (int) getResources().getDimension(R.dimen._3sdp), 0, 0);
            CustomEditText editText = new CustomEditText(context);
            editText.setBackgroundResource(R.drawable.searchback);
            editText.setLayoutParams(params1);
            editText.setLines(3);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setGravity(Gravity.TOP);
            editText.setTextColor(getResources().getColor(R.color.labelcolor));
            editText.setHintTextColor(getResources().getColor(R.color.gray));
            editText.setPadding(10, 0, 10, 0);
            // While the field is touched, the group's parent and the views above it are told not
            // to intercept touches, so the three-line field can scroll its own text. On lift the
            // flag is cleared again, and returning false leaves normal editing to the field.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }

            });
            editText.setVisibility(GONE);
            if (!otherComment.isEmpty()) {
                editText.setVisibility(VISIBLE);
                editText.setText(otherComment);
                editText.setSelection(Objects.requireNonNull(editText.getText()).length());
                checkBox.setChecked(true);
            } else {
                editText.setText("");
            }
            checkBox.setOnClickListener(onClickListener);
            // Shows the comment field only while Other is checked and mirrors that state into the
            // Other entry in choices.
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

        // setChecked(isNone) comes after the shared listener is attached. So a true isNone runs
        // the None path, which unchecks every other box and clears their entries, before the extra
        // entries below are appended.
        if (hasNone == 1) {
            CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
            checkBox.setChecked(false);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setTag(noneText);
            checkBox.setText(noneText);
            checkBox.setTextColor(getResources().getColor(R.color.labelcolor));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBox.setOnClickListener(onClickListener);
            checkBox.setChecked(isNone);
            addView(checkBox);
        }

        // The select-all entry starts selected only when every real entry is selected; for flags
        // true, false, true it is false. Its value is selectAllText, which getSelectedItem skips.
        if (hasSelectAll == 1) {
            ValueTextModel valueTextModel = new ValueTextModel();
            valueTextModel.value = selectAllText;
            valueTextModel.text = selectAllText;
            boolean isChecked = true;
            for (int i = 0; i < choices.size(); i++) {
                if (!choices.get(i).isSelected) {
                    isChecked = false;
                }
            }
            valueTextModel.isSelected = isChecked;
            choices.add(valueTextModel);
        }

        // The Other entry's starting state comes from otherComment alone, matching the Other box
        // checked above.
        if (hasOther == 1) {
            ValueTextModel valueTextModel = new ValueTextModel();
            valueTextModel.value = otherText;
            valueTextModel.text = otherText;
            if (!otherComment.isEmpty()) {
                valueTextModel.isSelected = true;
            }
            choices.add(valueTextModel);
        }
        // None starts selected only if isNone is set and nothing before it is selected. That
        // includes the select-all and other entries just appended, so a true select-all entry makes
        // None false.
        if (hasNone == 1) {
            ValueTextModel valueTextModel = new ValueTextModel();
            valueTextModel.value = noneText;
            valueTextModel.text = noneText;
            boolean isChecked = isNone;
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).isSelected) {
                    isChecked = false;
                }
            }
            valueTextModel.isSelected = isChecked;
            choices.add(valueTextModel);
        }
    }


    /**
     * Shared by the select-all, real and None boxes; it runs after the box has changed and
     * branches on the box's tag. Unchecking the select-all box matches no branch, and unchecking a
     * real box does not uncheck select-all.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The None entry in choices follows its box.
            if (buttonView.getTag().equals(noneText)) {
                selectNoneEntry(isChecked);
            }
            if (buttonView.getTag().equals(selectAllText) && isChecked) {
                selectAll(true);
            } else if (buttonView.getTag().equals(otherText) && isChecked) {
                selectNone(false);
                selectOther(true);
            } else if (buttonView.getTag().equals(noneText) && isChecked) {
                selectNone(true);
                selectOther(false);
                selectAll(false);
            } else if (buttonView.getTag().equals("btn")) {
                if (hasSelectAll == 1) {
                    checkAllSelected();
                }
                choices.get(buttonView.getId()).isSelected = isChecked;
            }
        }
    };

    /**
     * Returns at the first real box that is unchecked. Only when all real boxes are checked does
     * it check them and the select-all box, leaving Other and None alone.
     */
    private void checkAllSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomLanguageCheckBox)
                if (!v.getTag().equals(selectAllText) && !v.getTag().equals(otherText) && !v.getTag().equals(noneText)) {
                    if (!((CustomLanguageCheckBox) v).isChecked()) {
                        return;
                    }
                }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomLanguageCheckBox)
                if (!v.getTag().equals(otherText) && !v.getTag().equals(noneText)) {
                    ((CustomLanguageCheckBox) v).setChecked(true);
                }
        }
    }

    /**
     * Real boxes and the select-all box follow isChecked, while Other is always unchecked and None
     * is unchecked only when checking. Unchecking Other also hides its comment field through its own listener. In the
     * model, the None entry is cleared only when checking.
     */
    private void selectAll(boolean isChecked) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomLanguageCheckBox)
                if (!v.getTag().equals(otherText) && !v.getTag().equals(noneText))
                    ((CustomLanguageCheckBox) v).setChecked(isChecked);
            if (v instanceof CustomLanguageCheckBox)
                if (isChecked && v.getTag().equals(noneText))
                    ((CustomLanguageCheckBox) v).setChecked(false);
            if (v instanceof CustomLanguageCheckBox)
                if (v.getTag().equals(otherText))
                    ((CustomLanguageCheckBox) v).setChecked(false);
        }

        // The model loop also covers the select-all entry, since only the Other and None entries
        // are excluded.
        for (int i = 0; i < choices.size(); i++) {
            if (!choices.get(i).value.equals(otherText) && !choices.get(i).value.equals(noneText))
                choices.get(i).isSelected = isChecked;

            if (isChecked && choices.get(i).value.equals(noneText)) choices.get(i).isSelected = false;
        }

    }

    /**
     * Unchecks every box except None and sets None to isChecked. Entries follow through the
     * listeners of the boxes that actually change, because setChecked to the current state fires
     * nothing.
     */
    private void selectNone(boolean isChecked) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomLanguageCheckBox)
                if (!v.getTag().equals(noneText))
                    ((CustomLanguageCheckBox) v).setChecked(false);
            if (v instanceof CustomLanguageCheckBox)
                if (v.getTag().equals(noneText))
                    ((CustomLanguageCheckBox) v).setChecked(isChecked);
        }
    }


    /**
     * Entries are matched by value, so any entry whose value equals noneText is set, not only the
     * appended one; selectOther below matches otherText the same way.
     */
    private void selectNoneEntry(boolean isChecked) {
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).value.equals(noneText))
                choices.get(i).isSelected = isChecked;
        }
    }

    private void selectOther(boolean isChecked) {
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).value.equals(otherText))
                choices.get(i).isSelected = isChecked;
        }
    }

    /**
     * Returns true only when required and no box is checked. Any box counts, including select-all,
     * Other and None, so a checked None passes.
     */
    public boolean isNotValid() {
        if (isRequired == 1) {
            boolean isValid = false;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof CustomLanguageCheckBox && ((CustomLanguageCheckBox) v).isChecked()) {
                    isValid = true;
                    break;
                }
            }
            if (!isValid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets enable on this group and on every descendant, recursing into nested ViewGroups.
     */
    private void checkEnableDisable(ViewGroup layout) {
        layout.setEnabled(enable);

        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ViewGroup) {
                checkEnableDisable((ViewGroup)view);
            } else {
                view.setEnabled(enable);
            }
        }
    }

    /**
     * Reports a change only on taps. setChecked calls made by the code produce no click, so they
     * do not reach onDataChange.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dataChangeListener != null)
                dataChangeListener.onDataChange(true);
        }
    };

    /**
     * Collects the trimmed values of selected entries in list order, skipping the select-all
     * entry; Other and None values are included when selected. With A and C checked plus Other, it
     * returns A, C, then otherText.
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> choiceValues = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < choices.size(); i++) {
            if (!choices.get(i).value.equals(selectAllText) && choices.get(i).isSelected) {
                builder.append(choices.get(i).value.trim());
                choiceValues.add(choices.get(i).value.trim());
            }
        }
        builder.append("]");

        return choiceValues;
    }

    /**
     * Returns the text of the first CustomEditText child, the Other field, even while that field
     * is hidden. With no Other field it returns an empty string.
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
     * Read only by build, so it must be set before build to prefill the field and start Other
     * checked.
     */
    public CheckBoxGroup setOtherComment(String comment) {
        this.otherComment = comment;
        return this;
    }

    /**
     * True when a selected entry's trimmed value equals otherText.
     */
    public boolean isOtherSelected() {
        return getSelectedItem().contains(otherText);
    }
}
