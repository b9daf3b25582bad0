/*
 * Lays out one row or header row of a dashboard widget table as cells whose widths are weights out
 * of 100. setData builds one cell per value. Most cells are plain text. The first cell of a my_day
 * data row shows a title, a second line and a module icon instead. The first cell of a
 * my_todo_tasks data row gets a checkbox placed before its text. When clicked, that checkbox is
 * disabled and passed, with the widget key and this row, to the fragment held in ConstantData.
 * setHeader must be called before setData, because each cell reads isHeader as it is built.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class DashBoardColumnView extends LinearLayout {
    ArrayList<Float> weightArray = new ArrayList<>();
    ArrayList<Integer> gravityArray = new ArrayList<>();
    ArrayList<String> valueArray = new ArrayList<>();
    boolean isHeader = false;
    String widgetKey = "";
    /**
     * Disables the box before calling update_item_status, so a second tap cannot start another
     * call while the first is handled. The view is the checkbox whose tag holds the row's JSON.
     */
    OnClickListener checkBoxClickListNer = v -> {
        try {
            v.setEnabled(false);
            v.setClickable(false);
            ConstantData.dashBoardFragment2.update_item_status((CheckBox) v, widgetKey, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    Context context;

    public DashBoardColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public DashBoardColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DashBoardColumnView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    /**
     * The click listener reads this field, not the widgetKey passed to setData, so it must be set
     * for checkbox clicks to carry the right key.
     */
    public void setWidgetKey(String widgetKey) {
        this.widgetKey = widgetKey;
    }

    /**
     * Appends cells to those already present, so call removeCurrent first when reusing the view.
     * The three lists are read by the same index, so the weight and gravity lists need at least as
     * many entries as valueArray. An exception, such as a key missing from mydata, is caught and
     * printed, which keeps the cells added so far.
     */
    public void setData(ArrayList<String> valueArray, ArrayList<Float> weightArray, ArrayList<Integer> gravityArray, String widgetKey, JsonObject mydata) {
        this.valueArray = valueArray;
        this.weightArray = weightArray;
        this.gravityArray = gravityArray;
        try {
            for (int i = 0; i < valueArray.size(); i++) {
                View view;
                // For my_day, the first cell's text comes from mydata's title, bottom_left_text,
                // module_key and type_icon rather than from valueArray.
                if (!isHeader && i == 0 && widgetKey.equalsIgnoreCase("my_day")) {
                    view = getMyDayView(weightArray.get(i), mydata.get("title").getAsString(), mydata.get("bottom_left_text").getAsString(), mydata.get("module_key").getAsString(), gravityArray.get(i), mydata.get("type_icon").getAsString());
                } else {
                    view = getTextView(weightArray.get(i), valueArray.get(i), gravityArray.get(i));
                    // Every cell except the last gets 3 px of right padding. For example, with 3
                    // values, cells 0 and 1 get it and cell 2 keeps the padding set in
                    // getTextView.
                    if (i != (valueArray.size() - 1)) {
                        view.setPadding(0, 8, 3, 8);
                    }
                    if (!isHeader && widgetKey.equalsIgnoreCase("my_todo_tasks") && i == 0) {
                        // The checkbox is added before the text view of index 0, so it sits at the
                        // row's start. Its tag carries mydata for the click listener.
                        View view2 = LayoutInflater.from(context).inflate(R.layout.dashboard_checkbox, null);
                        CheckBox checkBox = view2.findViewById(R.id.checkBox);
                        checkBox.setTag(mydata);
                        checkBox.setOnClickListener(checkBoxClickListNer);
                        addView(checkBox);
                    }
                }
                addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every cell so setData can fill the row again.
     */
    public void removeCurrent() {
        removeAllViews();
    }

    private void initViews() {
        // Weights are shares of 100, so a cell with weight 25 takes a quarter of the total.
        setWeightSum(100);
    }

    /**
     * A positive weight gives the inner text view zero width plus that weight, while zero or less
     * makes it match the parent's width. Header and data cells inflate different layouts, and both
     * show one ellipsized line. Only data cells are reset to a normal typeface and labelcolor.
     */
    private View getTextView(float weight, String value, int gravity) {
        if (isHeader) {
            View view = LayoutInflater.from(context).inflate(R.layout.table_header_item_text_view, null);
            CustomTextView textView = view.findViewById(R.id.textView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(weight > 0 ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight) : lp);
            textView.setText(value);
            textView.setGravity(gravity);
            textView.setSingleLine(true);
            textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            textView.setLines(1);
            textView.setPadding(0, 8, 0, 8);
            return view;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.table_item_text_view, null);
            CustomTextView textView = view.findViewById(R.id.textView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(weight > 0 ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight) : lp);
            textView.setText(value);
            textView.setGravity(gravity);
            textView.setSingleLine(true);
            textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            textView.setLines(1);
            textView.setPadding(0, 8, 0, 8);
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
            textView.setTextColor(getResources().getColor(R.color.labelcolor));
            return view;
        }
    }

    /**
     * Puts the title in black and a second line in labelcolor, hiding the second line when
     * bottomLeftText is empty. The icon comes from the dashboard_icon path when typeIcon is
     * non-blank, otherwise from the icon of the module found by moduleKey, which casts context to
     * MainActivity. A failure there, such as no module for the key, is caught and leaves the icon
     * unloaded.
     */
    private View getMyDayView(float weight, String title, String bottomLeftText, String moduleKey, int gravity, String typeIcon) {
        View view = LayoutInflater.from(context).inflate(R.layout.table_item_my_day_view, null);
        LinearLayout llMyDay = view.findViewById(R.id.llMyDay);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llMyDay.setLayoutParams(weight > 0 ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight) : lp);

        CustomTextView textView2 = view.findViewById(R.id.textView2);
        textView2.setText(bottomLeftText);
        textView2.setGravity(gravity);
        textView2.setSingleLine(true);
        textView2.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView2.setLines(1);
        textView2.setPadding(0, 8, 0, 8);
        textView2.setTypeface(textView2.getTypeface(), Typeface.NORMAL);
        textView2.setTextColor(getResources().getColor(R.color.labelcolor));
        if (bottomLeftText.isEmpty()) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
        CustomTextView textView = view.findViewById(R.id.textView);
        textView.setText(title);
        textView.setGravity(gravity);
        textView.setSingleLine(true);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setLines(1);
        textView.setPadding(0, 8, 0, 8);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTextColor(getResources().getColor(R.color.black));
        try {
            AppCompatImageView iv = view.findViewById(R.id.ivModule);
            if (typeIcon.trim().isEmpty()) {
                Modules modules = ((MainActivity) context).getModule(moduleKey);
                Glide.with(context).load(ConstantData.getIconURL(modules.getIcon())).into(iv);
            } else {
                Glide.with(context).load(ConstantData.getIconURL("dashboard_icon/" + typeIcon)).into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
