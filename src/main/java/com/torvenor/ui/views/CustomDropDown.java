/*
 * Shows a list of ValueTextModel entries as a single Spinner inside a vertical RadioGroup and
 * tracks the chosen entry through isSelected flags. After the setters are chained, build orders
 * the entries, appends an optional Other entry and inserts a "Choose..." placeholder at position
 * 0. It then creates the spinner, preselecting the entry whose value matches setSelectedItem.
 * Because the placeholder is inserted into choices itself, each spinner position equals an index
 * in choices, which the selection listener relies on; getSelectedItem and isNotValid read the
 * flags back.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.torvenor.R;
import com.torvenor.model.ValueTextModel;
import com.torvenor.ui.activity.form_checklist.DataChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CustomDropDown extends RadioGroup {
    private final Context context;
    /**
     * The caller's list itself is stored; build sorts it in place and adds the Other and
     * placeholder entries to it.
     */
    private ArrayList<ValueTextModel> choices;
    private ArrangeOrder arrangeOrder;
    private String otherText, selectedItem;
    /**
     * itemselected is the spinner position picked at build, and it stays 0, the placeholder, when
     * no value matches selectedItem. isRequired and hasOther take effect only when equal to 1.
     */
    private int isRequired, hasOther, itemselected = 0;
    private boolean enable;
    private DataChangeListener dataChangeListener;

    public enum ArrangeOrder {
        none, asc, desc, random
    }

    /**
     * Only the exact lowercase "asc", "desc" and "random" select an order; anything else returns
     * none.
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

    public CustomDropDown(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomDropDown setChoices(ArrayList<ValueTextModel> choices) {
        this.choices = choices;
        return this;
    }

    public CustomDropDown setArrangeOrder(ArrangeOrder arrangeOrder) {
        this.arrangeOrder = arrangeOrder;
        return this;
    }

    public CustomDropDown setOtherText(String otherText) {
        this.otherText = otherText;
        return this;
    }

    public CustomDropDown setIsRequired(int isRequired) {
        this.isRequired = isRequired;
        return this;
    }

    public CustomDropDown setHasOther(int hasOther) {
        this.hasOther = hasOther;
        return this;
    }

    public CustomDropDown setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomDropDown setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
        return this;
    }


    /**
     * An empty list throws before any view is made. enable is applied after the spinner exists, so
     * the spinner follows it too.
     */
    public CustomDropDown build() {
        if (choices.isEmpty()) {
            throw new RuntimeException("Choice cant be empty!");
        }
        setData();
        checkEnableDisable(this);
        return this;
    }

    private void setData() {
        setOrientation(VERTICAL);
        RadioGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen._2sdp), 0, 0);

        // Orders by text, or by value when text is empty, using case-sensitive compareTo; none
        // keeps the given order. Other is appended after sorting, so it always follows the sorted
        // entries.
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
        if (hasOther == 1) {
            ValueTextModel valueTextModel = new ValueTextModel();
            valueTextModel.text = otherText;
            valueTextModel.value = otherText;
            choices.add(valueTextModel);
        }

        ValueTextModel valueTextModel = new ValueTextModel();
        valueTextModel.text = "Choose...";
        valueTextModel.value = "Choose...";
        // Inserting at 0 shifts every entry by one: A, B, Other becomes Choose..., A, B, Other,
        // and spinner position 2 is B.
        choices.add(0, valueTextModel);

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            list.add(choices.get(i).text.isEmpty()?choices.get(i).value:choices.get(i).text);
            // There is no break, so if several values equal selectedItem the last one wins. A null
            // selectedItem matches nothing.
            if (choices.get(i).value.equals(selectedItem)) {
                itemselected = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(R.layout.spinner_text);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Spinner dynamicSpinner = new Spinner(context);
        dynamicSpinner.setMinimumHeight((int) context.getResources().getDimension(R.dimen._25sdp));
        dynamicSpinner.setMinimumWidth((int) context.getResources().getDimension(R.dimen._120sdp));
        dynamicSpinner.setLayoutParams(params1);
        dynamicSpinner.setAdapter(adapter);
        dynamicSpinner.setSelection(itemselected);
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Compares against the position chosen at build, not the previous one. So a
                // callback at the preselected position reports no change, and neither does moving
                // back to it later.
                if (i != itemselected) {
                    if (dataChangeListener != null)
                        dataChangeListener.onDataChange(true);
                }
                // Clears every flag, then marks only the chosen entry. Picking the placeholder at
                // 0 leaves none selected, which isNotValid counts as missing when required.
                for (int i1 = 0; i1 < choices.size(); i1++) {
                    choices.get(i1).isSelected = false;
                }
                if (i != 0) {
                    choices.get(i).isSelected = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        addView(dynamicSpinner);
    }

    /**
     * Returns true only when required and no entry in choices has isSelected set.
     */
    public boolean isNotValid() {
        if (isRequired == 1) {
            boolean isValid = false;
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).isSelected) {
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
     * Returns the trimmed value of the first selected entry. It returns an empty string when none
     * is selected or when that value equals Choose... in any letter case.
     */
    public String getSelectedItem() {
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelected) {
                return choices.get(i).value.equalsIgnoreCase("Choose...")?"":choices.get(i).value.trim();
            }
        }
        return "";
    }

    /**
     * Used only during build to find the preselected position, so it must be set before build.
     */
    public CustomDropDown setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }
}
