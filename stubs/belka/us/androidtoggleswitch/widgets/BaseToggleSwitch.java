// Stand-in for Android-Toggle-Switch (belka.us.androidtoggleswitch.widgets): a row of labelled
// segments of which one is checked. The labels come from setLabels() or from the string array of
// android:entries.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class BaseToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    protected final ArrayList<TextView> toggles = new ArrayList<>();
    private ArrayList<String> labels = new ArrayList<>();
    private OnToggleSwitchChangeListener listener;
    private int activeBgColor = Color.parseColor("#009688");
    private int activeTextColor = Color.WHITE;
    private int inactiveBgColor = Color.parseColor("#EEEEEE");
    private int inactiveTextColor = Color.GRAY;
    private float textSizePx;

    public BaseToggleSwitch(Context context) {
        this(context, null);
    }

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // Only android:entries is read from XML in this stub; the library's own attributes for
        // colours, text size and labels set in the layout are ignored here, so such a switch keeps
        // the default colours and the 14sp text size.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null) {
                ArrayList<String> list = new ArrayList<>();
                for (CharSequence e : entries) list.add(e.toString());
                setLabels(list);
            }
        }
    }

    public void setLabels(ArrayList<String> labels) {
        int checked = getCheckedTogglePosition();
        this.labels = new ArrayList<>(labels);
        removeAllViews();
        toggles.clear();
        for (int i = 0; i < this.labels.size(); i++) {
            final int position = i;
            TextView toggle = new TextView(getContext());
            toggle.setText(this.labels.get(i));
            toggle.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            toggle.setPadding(pad, pad / 2, pad, pad / 2);
            toggle.setOnClickListener(v -> {
                if (!isEnabled()) return;
                boolean was = toggle.isSelected();
                setCheckedTogglePosition(position);
                if (!was && listener != null) listener.onToggleSwitchChangeListener(position, true);
            });
            addView(toggle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            toggles.add(toggle);
        }
        if (checked >= 0 && checked < toggles.size()) toggles.get(checked).setSelected(true);
        refresh();
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    /** The checked segment, or -1 when none is. */
    public int getCheckedTogglePosition() {
        for (int i = 0; i < toggles.size(); i++) {
            if (toggles.get(i).isSelected()) return i;
        }
        return -1;
    }

    public void setCheckedTogglePosition(int position) {
        for (int i = 0; i < toggles.size(); i++) toggles.get(i).setSelected(i == position);
        refresh();
    }

    public void setActiveBgColor(int color) {
        activeBgColor = color;
        refresh();
    }

    public void setActiveTextColor(int color) {
        activeTextColor = color;
        refresh();
    }

    public void setInactiveBgColor(int color) {
        inactiveBgColor = color;
        refresh();
    }

    public void setInactiveTextColor(int color) {
        inactiveTextColor = color;
        refresh();
    }

    /** Text size in pixels. */
    public void setTextSize(int px) {
        textSizePx = px;
        refresh();
    }

    private void refresh() {
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < toggles.size(); i++) {
            TextView t = toggles.get(i);
            boolean on = t.isSelected();
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(on ? activeBgColor : inactiveBgColor);
            float l = i == 0 ? radius : 0, r = i == toggles.size() - 1 ? radius : 0;
            bg.setCornerRadii(new float[]{l, l, r, r, r, r, l, l});
            t.setBackground(bg);
            t.setTextColor(on ? activeTextColor : inactiveTextColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }
}
