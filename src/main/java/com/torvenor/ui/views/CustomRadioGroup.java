/*
 * Builds a form field that lists ValueTextModel choices as radio buttons, with an optional "other"
 * button that reveals a multi-line text box for a comment. Callers chain the setters and call
 * build. build orders the list, appends the other entry, creates one button per choice whose view
 * id equals its list index, restores any preset other selection and applies the enabled state. The
 * checked-change listener maps the checked id back to that index and mirrors it into each model's
 * isSelected, which isNotValid, getSelectedItem and isOtherSelected read. The comment box is found
 * again by walking to the container tagged "group".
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.activity.directory.vendor.EditVendorActivity;
import com.torvenor.ui.activity.form_checklist.DataChangeListener;
import com.torvenor.model.ValueTextModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class CustomRadioGroup extends LinearLayout {

    private final Context context;
    private DataChangeListener dataChangeListener;
    private ArrangeOrder arrangeOrder;
    private String otherText;
    private ArrayList<ValueTextModel> choices;
    private int isRequired;
    private int hasOther;
    private boolean enable;
    /**
     * Preset from setOtherSelected, read only during setData. There it marks the other entry
     * checked and shows the comment box filled with otherComment.
     */
    private boolean isOtherSelected;
    private String otherComment;
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (dataChangeListener!=null) {
                dataChangeListener.onDataChange(true);
            }
            for (int j = 0; j < choices.size(); j++) {
                choices.get(j).isSelected = false;
            }
            // Button ids were set to list indexes in setData, so the checked id i is also the
            // index into choices.
            choices.get(i).isSelected = true;
            // The last index is the other entry only when hasOther is 1. Otherwise no text box
            // exists and showEditText changes nothing.
            showEditText(i == choices.size() - 1);
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Maps a case-sensitive key to an order, so unknown strings give none. A null argument throws
     * NullPointerException from the string switch.
     */
    public static ArrangeOrder getArrangeOrder(String arrangeOrder) {
        switch (arrangeOrder) {
            case "asc":
                return ArrangeOrder.asc;
            case "desc":
                return ArrangeOrder.desc;
            case "random":
                return ArrangeOrder.random;
        }
        return ArrangeOrder.none;
    }

    public CustomRadioGroup setChoices(ArrayList<ValueTextModel> choices) {
        this.choices = choices;
        return this;
    }

    public CustomRadioGroup setArrangeOrder(ArrangeOrder arrangeOrder) {
        this.arrangeOrder = arrangeOrder;
        return this;
    }

    public CustomRadioGroup setOtherText(String otherText) {
        this.otherText = otherText;
        return this;
    }

    public CustomRadioGroup setIsRequired(int isRequired) {
        this.isRequired = isRequired;
        return this;
    }

    public CustomRadioGroup setHasOther(int hasOther) {
        this.hasOther = hasOther;
        return this;
    }

    public CustomRadioGroup setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomRadioGroup setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
        return this;
    }

    enum ArrangeOrder {
        none,
        asc,
        desc,
        random
    }

    /**
     * An empty list fails here, and a null list throws NullPointerException. setChoices and
     * setArrangeOrder must come first because setData switches on arrangeOrder. The caller's list
     * gains the other entry in place.
     */
    public CustomRadioGroup build() {
        if (choices.isEmpty()) {
            throw new RuntimeException("Choice cant be empty!");
        }
        setData();
        checkEnableDisable(this);
        return this;
    }

    private void setData() {
        setOrientation(VERTICAL);
        LayoutParams radioGrpLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setLayoutParams(radioGrpLayout);
        radioGroup.setOrientation(VERTICAL);
        int margin = (int) context.getResources().getDimension(R.dimen._2sdp);
        radioGrpLayout.setMargins(0, margin, 0, 0);
        // The sort key is text, or value when text is empty. The comparison is case-sensitive, so
        // asc places "Zebra" before "apple".
        switch (arrangeOrder) {
            case asc:
                Collections.sort(choices, new Comparator<ValueTextModel>() {
                    @Override
                    public int compare(ValueTextModel lhs, ValueTextModel rhs) {
                        String paramOne = lhs.text.isEmpty() ? lhs.value : lhs.text;
                        String paramTwo = rhs.text.isEmpty() ? rhs.value : rhs.text;
                        return paramOne.compareTo(paramTwo);
                    }
                });
                break;
            case desc:
                Collections.sort(choices, new Comparator<ValueTextModel>() {
                    @Override
                    public int compare(ValueTextModel lhs, ValueTextModel rhs) {
                        String paramOne = lhs.text.isEmpty() ? lhs.value : lhs.text;
                        String paramTwo = rhs.text.isEmpty() ? rhs.value : rhs.text;
                        return paramTwo.compareTo(paramOne);
                    }
                });
                break;
            case random:
                Collections.shuffle(choices);
                break;
        }

        // Added after ordering so other stays last, which the listener's last-index test relies
        // on.
        if (hasOther == 1) {
            ValueTextModel model = new ValueTextModel();
            model.text = otherText;
            model.value = otherText;
            if (isOtherSelected) {
                model.isSelected = true;
            }
            choices.add(model);
        }

        for (int i = 0; i < choices.size(); i++) {
            CustomLanguageRadioButton radioButton = new CustomLanguageRadioButton(context);
            // The id equals the list position. The checked-change listener and radioGroup.check
            // both rely on this.
            radioButton.setId(i);
            radioButton.setLayoutParams(radioGrpLayout);
            radioButton.setTag(choices.get(i).value);
            radioButton.setText(choices.get(i).text.isEmpty() ? choices.get(i).value : choices.get(i).text);
            radioButton.setTextColor(getResources().getColor(R.color.labelcolor));
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setTextColor(Color.BLACK);
            // Hides the soft keyboard on tap only when the host is EditVendorActivity.
            radioButton.setOnClickListener(v -> {
                if (v.getContext() instanceof EditVendorActivity) {
                    BaseActivity.hideSoftKeyboardRunnable((EditVendorActivity) v.getContext());
                }
            });
            radioGroup.addView(radioButton);
        }

        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setTag("group");
        linearLayout.setOrientation(VERTICAL);

        // Restores the preset check before the listener is attached, so building does not report a
        // data change. If several models are selected, the last one ends up checked, since a
        // RadioGroup holds one check.
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelected) {
                radioGroup.check(i);
            }
        }
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        linearLayout.addView(radioGroup);

        // The text box exists only with an other entry. showEditText and getOtherComment find it
        // as the first EditText inside the "group" container.
        if (hasOther == 1) {
            CustomEditText editText = new CustomEditText(context);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            l.gravity = Gravity.START | Gravity.TOP;
            l.setMargins(0, (int) getResources().getDimension(R.dimen._3sdp), 0, 0);
            editText.setBackgroundResource(R.drawable.searchback);
            editText.setLayoutParams(l);
            editText.setLines(3);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setGravity(Gravity.TOP);
            editText.setTextColor(getResources().getColor(R.color.labelcolor));
            editText.setHintTextColor(getResources().getColor(R.color.gray));
            editText.setPadding(10, 0, 10, 0);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Keeps the grandparent from taking the touch, so the three-line box can
                    // scroll its own text inside a scrolling parent. Returning false lets the
                    // EditText still handle the event.
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            // Starts hidden and is shown only when the other entry is preset, with the restored
            // comment and the cursor placed after it.
            editText.setVisibility(GONE);
            if (isOtherSelected) {
                editText.setVisibility(VISIBLE);
                editText.setText(otherComment);
                editText.setSelection(Objects.requireNonNull(editText.getText()).length());
            } else {
                editText.setText("");
            }
            linearLayout.addView(editText);
        }
        addView(linearLayout);
    }

    /**
     * Walks to the "group" container and toggles only its first EditText. With no other entry
     * there is none, and nothing changes.
     */
    private void showEditText(boolean check) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof LinearLayout && view.getTag().equals("group")) {
                for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
                    View v = ((LinearLayout) view).getChildAt(j);
                    if (v instanceof EditText) {
                        v.setVisibility(check ? VISIBLE : GONE);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only a required flag of exactly 1 enforces a pick. The result is true when it is required
     * and no model is marked selected.
     */
    public boolean isNotValid() {
        if (isRequired == 1) {
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).isSelected) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Recurses so every nested group and leaf, down to each radio button and the text box, gets
     * the same enabled flag.
     */
    private void checkEnableDisable(ViewGroup viewGroup) {
        viewGroup.setEnabled(enable);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                checkEnableDisable((ViewGroup) view);
            } else {
                view.setEnabled(enable);
            }
        }
    }

    /**
     * Returns the first selected model's value, which for the other entry is otherText, or an
     * empty string when nothing is checked.
     */
    public String getSelectedItem() {
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelected) {
                return choices.get(i).value;
            }
        }
        return "";
    }

    /**
     * Reads the live text box, so text typed before switching away from other is still returned.
     * It gives an empty string when no other entry was built.
     */
    public String getOtherComment() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof LinearLayout && view.getTag().equals("group")) {
                for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
                    View v = ((LinearLayout) view).getChildAt(j);
                    if (v instanceof EditText) {
                        CustomEditText editText=(CustomEditText)v;
                        return editText.getText().toString();
                    }
                }
            }
        }
        return "";
    }

    public CustomRadioGroup setOtherComment(String otherComment) {
        this.otherComment = otherComment;
        return this;
    }

    /**
     * Derived from the current selection, not from the flag given to setOtherSelected.
     */
    public boolean isOtherSelected() {
        // This is an exact match, so only a choice whose value equals otherText counts as "other".
        return getSelectedItem().equals(otherText);
    }

    /**
     * Takes effect only if called before build, because setData is the only reader.
     */
    public CustomRadioGroup setOtherSelected(boolean otherSelected) {
        isOtherSelected = otherSelected;
        return this;
    }
}
