/*
 * Builds a form field that shows a list of ValueTextModel choices in a Spinner inside a vertical
 * RadioGroup, and it records the user's pick on the models themselves. Callers chain the setters
 * and then call build. build orders the list, appends an optional "other" entry, puts a
 * "Choose..." placeholder first, creates the Spinner and applies the enabled state to every
 * descendant. The Spinner's listener writes isSelected into the shared choices list, and
 * isNotValid and getSelectedItem read it back from there, so both only give meaningful answers
 * after build.
 */
package com.torvenor.form_checklist;

import com.torvenor.model.ValueTextModel;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CustomDropDown extends RadioGroup {
    private final Context context;
    private DataChangeListener dataChangeListener;
    private ArrangeOrder arrangeOrder;
    private String otherText;
    private ArrayList<ValueTextModel> choices;
    private int isRequired;
    private int hasOther;
    private boolean enable;
    private String selectedItem;
    /**
     * Spinner position to preselect. It stays 0 (the placeholder) unless setData finds a choice
     * whose value equals selectedItem, and the listener compares against it to decide whether to
     * report a change.
     */
    private int itemselected = 0;

    public CustomDropDown(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Maps a case-sensitive key to an order, so any other string, such as "ASC", gives none. A
     * null argument throws NullPointerException from the string switch.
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

    enum ArrangeOrder {
        none,
        asc,
        desc,
        random
    }

    /**
     * An empty list fails here, and a null list throws NullPointerException instead. setChoices
     * and setArrangeOrder must be called first because setData switches on arrangeOrder. The list
     * given to setChoices is changed in place by the entries added below.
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
        setOrientation(RadioGroup.VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) context.getResources().getDimension(R.dimen._2sdp);
        params.setMargins(0, margin, 0, 0);
        // The sort key is text, or value when text is empty. String.compareTo is case-sensitive by
        // UTF-16 code, so asc puts "Zebra" before "apple". none keeps the caller's order.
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

        // Added after ordering, so the other entry stays at the end whatever the sort.
        if (hasOther == 1) {
            ValueTextModel model = new ValueTextModel();
            model.text = otherText;
            model.value = otherText;
            choices.add(model);
        }

        ValueTextModel model = new ValueTextModel();
        model.text = "Choose...";
        model.value = "Choose...";
        // Inserting at 0 shifts every choice up one, so the list index matches the Spinner
        // position. With choices A and B plus other, the positions are 0 Choose..., 1 A, 2 B, 3
        // other.
        choices.add(0, model);
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            arrayList.add(choices.get(i).text.isEmpty() ? choices.get(i).value : choices.get(i).text);
            // If several values match, the last one wins, and no match leaves the placeholder
            // preselected.
            if(choices.get(i).value.equals(selectedItem)){
                itemselected=i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arrayList);
        adapter.setDropDownViewResource(R.layout.spinner_text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        Spinner spinner = new Spinner(context);
        spinner.setMinimumHeight((int) context.getResources().getDimension(R.dimen._25sdp));
        spinner.setMinimumWidth((int) context.getResources().getDimension(R.dimen._120sdp));
        spinner.setLayoutParams(layoutParams);
        spinner.setAdapter(adapter);
        spinner.setSelection(itemselected);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A callback for the preselected position is not reported as a change, because it
                // equals itemselected.
                if (i != itemselected) {
                    if (dataChangeListener != null) {
                        dataChangeListener.onDataChange(true);
                    }
                }
                for (int j = 0; j < choices.size(); j++) {
                    choices.get(j).isSelected = false;
                }
                // Position 0 is the placeholder, so picking it leaves every choice unselected and
                // the field counts as empty.
                if (i != 0) {
                    choices.get(i).isSelected = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        addView(spinner);
    }

    /**
     * Only a required flag of exactly 1 enforces a pick. The result is true when it is required
     * and no choice is marked selected.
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
     * Recurses so nested groups and their leaves, including the Spinner added by setData, all get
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

    public String getSelectedItem() {
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelected) {
                // Returns the first selected value. A value equal to "Choose..." in any letter
                // case is reported as an empty string, the same as no selection.
                return choices.get(i).value.equalsIgnoreCase("Choose...") ? "" : choices.get(i).value;
            }
        }
        return "";
    }

    /**
     * Only setData reads this, so it must be set before build to preselect anything. It matches on
     * value, not on the displayed text.
     */
    public CustomDropDown setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }
}
