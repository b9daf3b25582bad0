package com.torvenor.utility;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.RecyclerSectionHeaderBinding;
import com.torvenor.ui.fragment.ScheduleFragment;

/**
 * Section headers of the schedule list: every row where the callback starts a section gets a gap
 * of headerOffset pixels above it, and the section's header text is drawn there. With sticky set,
 * the header of the section at the top stays pinned to the top of the list while it scrolls.
 */
public class RecyclerScheduleSectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    private final ScheduleFragment fragment;

    private RecyclerSectionHeaderBinding headerBinding;

    public RecyclerScheduleSectionItemDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback, ScheduleFragment fragment) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos != RecyclerView.NO_POSITION && sectionCallback.isSection(pos)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (headerBinding == null) {
            headerBinding = RecyclerSectionHeaderBinding.inflate(fragment.getLayoutInflater(), parent, false);
        }
        View header = headerBinding.getRoot();

        // The first visible row always draws its section's header (pinned at the top when sticky);
        // after that, a header is drawn where a new section starts.
        String previousHeader = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            String title = sectionCallback.getSectionHeader(position);
            if (title == null) {
                title = "";
            }
            if (previousHeader == null || !previousHeader.equals(title) || sectionCallback.isSection(position)) {
                headerBinding.listItemSectionText.setText(title);
                fixLayoutSize(header, parent);
                drawHeader(c, child, header);
                previousHeader = title;
            }
        }
    }

    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        if (sticky) {
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        } else {
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    /**
     * Measures and lays out the header for its current text: full width of the list, its own height.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().height);

        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface SectionCallback {

        boolean isSection(int position);

        String getSectionHeader(int position);
    }
}
