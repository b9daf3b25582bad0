/*
 * Draws a divider drawable under each attached RecyclerView row, across the list's width inside
 * its left and right padding. It can leave out the divider under the adapter's last item.
 */
package com.torvenor.utility.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;

import java.util.Objects;

public class ItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Loaded once from R.drawable.divider; its intrinsic height sets the divider's thickness.
     */
    private final Drawable mDivider;
    private final boolean bottomLine;

    public ItemDecorator(Context context, boolean bottomLine) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.divider);
        this.bottomLine = bottomLine;
    }

    /**
     * Runs after the rows are drawn, so dividers paint over item content. Any exception, including
     * the one requireNonNull throws when no adapter is attached, is caught and logged, and the
     * rest of that frame's dividers are skipped.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        try {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            // The loop counts attached children; the last row is found by adapter position.
            int childCount = parent.getChildCount();
            int itemCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // the last row gets a divider only when bottomLine is set
                if (bottomLine || parent.getChildAdapterPosition(child) != itemCount - 1) {

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    // The divider starts just below the child's bottom margin; for example, bottom
                    // 200 px, margin 8 px and a 2 px drawable give a top of 208 and a bottom of
                    // 210.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDivider.getIntrinsicHeight();

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
