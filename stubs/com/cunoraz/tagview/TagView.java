// Stand-in for TagView (com.cunoraz.tagview): shows tags as rounded chips that wrap onto lines;
// a tap on a chip reports it, and a deletable chip has an "x" that alone reports its deletion.
package com.cunoraz.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(Tag tag, int position);
    }

    public interface OnTagDeleteListener {
        void onTagDeleted(TagView view, Tag tag, int position);
    }

    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener clickListener;
    private OnTagDeleteListener deleteListener;
    private final int spacing;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing between chips and between lines is fixed at 5 dp. The attribute set is passed on
        // but not read, unlike the library, which takes its margins and paddings from XML
        // attributes.
        spacing = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        clickListener = listener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        deleteListener = listener;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void addTag(Tag tag) {
        addTag(tags.size(), tag);
    }

    public void addTag(int position, Tag tag) {
        tags.add(position, tag);
        drawTags();
    }

    public void addTags(List<Tag> list) {
        if (list == null) return;
        tags.addAll(list);
        drawTags();
    }

    public void remove(int position) {
        if (position < 0 || position >= tags.size()) return;
        tags.remove(position);
        drawTags();
    }

    public void remove(Tag tag) {
        remove(tags.indexOf(tag));
    }

    public void removeAll() {
        tags.clear();
        drawTags();
    }

    /** True when a tag with the same text is shown. */
    public boolean isContainTag(Tag tag) {
        for (Tag t : tags) {
            if (TextUtils.equals(t.text, tag.text)) return true;
        }
        return false;
    }

    private void drawTags() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            final int position = i;
            LinearLayout chip = new LinearLayout(getContext());
            chip.setGravity(Gravity.CENTER_VERTICAL);
            int h = (int) (8 * density), v = (int) (4 * density);
            chip.setPadding(h, v, h, v);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(tag.layoutColor);
            bg.setCornerRadius(tag.radius);
            chip.setBackground(bg);
            chip.addView(label(tag.text, tag));
            // the rest of the chip reports a tap on the tag
            chip.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onTagClick(tag, position);
                }
            });
            if (tag.isDeletable) {
                // only the delete mark reports the tag's deletion
                TextView delete = label("\u00D7", tag);
                delete.setPadding(h, 0, 0, 0);
                delete.setOnClickListener(view -> {
                    if (deleteListener != null) {
                        deleteListener.onTagDeleted(this, tag, position);
                    }
                });
                chip.addView(delete);
            }
            addView(chip);
        }
    }

    private TextView label(String text, Tag tag) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(tag.tagTextColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setSingleLine(true);
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, maxRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(unbounded ? 0 : width, unbounded ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (!unbounded && x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            maxRight = Math.max(maxRight, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(unbounded ? maxRight + getPaddingRight() : width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
