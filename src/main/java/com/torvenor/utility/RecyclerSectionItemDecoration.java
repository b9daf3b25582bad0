package com.torvenor.utility;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.RecyclerSectionHeaderBinding;
import com.torvenor.utility.common.CustomDateFormat;

import java.util.Date;

/**
 * Date headers over a list of events: a row where the callback says a section starts gets a
 * header of headerOffset pixels above it, showing the section's date. Dates given in the user's
 * date format are shown as e.g. "Tue, Mar 05, 2024"; other texts are shown as they are. With sticky
 * headers the header of the top section stays pinned to the top while its rows scroll under it.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    private final String dateFormat;
    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    private RecyclerSectionHeaderBinding header;

    public RecyclerSectionItemDecoration(String dateFormat, int headerOffset, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.dateFormat = dateFormat;
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (header == null) {
            header = RecyclerSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            fixLayoutSize(header.getRoot(), parent);
        }
        String previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String title = displayText(sectionCallback.getSectionHeader(position));
            header.listItemSectionText.setText(title);
            if (!title.equals(previousHeader) || sectionCallback.isSection(position)) {
                drawHeader(canvas, child, header.getRoot());
                previousHeader = title;
            }
        }
    }

    private void drawHeader(Canvas canvas, View child, View headerView) {
        canvas.save();
        if (sticky) {
            canvas.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        } else {
            canvas.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(canvas);
        canvas.restore();
    }

    private String displayText(String value) {
        if (value == null) {
            return "";
        }
        try {
            Date date = new CustomDateFormat(dateFormat).parse(value);
            if (date != null) {
                return new CustomDateFormat("EEE, MMM dd, yyyy").format(date);
            }
        } catch (Exception ignored) {
            // Not a date in the user's format: shown as given.
        }
        return value;
    }

    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerOffset);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface SectionCallback {
        boolean isSection(int position);

        String getSectionHeader(int position);
    }
}
