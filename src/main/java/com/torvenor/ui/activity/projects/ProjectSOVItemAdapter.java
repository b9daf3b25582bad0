/*
 * Lists the estimate items of one section, where each row is a swipe layout whose right side
 * reveals a delete button. Rows show subject, quantity and total, and tap and delete events go to
 * the listener with the item and its adapter position. Swiping works only when the context is a
 * ProjectPreviewActivity in edit mode and the flag set by doRefresh or setSwipeEnable is on.
 */
package com.torvenor.ui.activity.projects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ProjectEstimateItemsData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ProjectSOVItemAdapter extends RecyclerView.Adapter<ProjectSOVItemAdapter.ViewHolder> {

    /**
     * Held by reference: doRefresh stores the caller's list, so updateItems and removeItem change
     * that same list.
     */
    ArrayList<ProjectEstimateItemsData> data = new ArrayList<>();
    private final Context mContext;
    OnItemClickListener onItemClickListener;
    boolean isSwipeEnable = false;
    private ProjectPreviewActivity projectPreviewActivity;

    public ProjectSOVItemAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        // Only a ProjectPreviewActivity context enables swiping and the price display. With any
        // other context this field stays null.
        if (mContext instanceof ProjectPreviewActivity) {
            projectPreviewActivity = (ProjectPreviewActivity) mContext;
        }

    }

    public void doRefresh(ArrayList<ProjectEstimateItemsData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
        notifyDataSetChanged();
    }

    public void doRefresh(ArrayList<ProjectEstimateItemsData> data, boolean isSwipeEnable) {
        this.data = data;
        this.isSwipeEnable = isSwipeEnable;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_row_project, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.setDataToItem(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the item in place, and the index must be within the list or ArrayList throws.
     */
    public void updateItems(int adapterPosition, ProjectEstimateItemsData projectEstimateItemsData) {
        data.set(adapterPosition, projectEstimateItemsData);
        notifyDataSetChanged();
    }

    public void removeItem(int adapterPosition) {
        data.remove(adapterPosition);
        notifyDataSetChanged();
    }

    public ProjectEstimateItemsData getItem(int adapterPosition) {
        return data.get(adapterPosition);
    }

    /**
     * Never returns null: when the list is null, a fresh empty list is returned and not kept.
     */
    public ArrayList<ProjectEstimateItemsData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.delete)
        CustomTextView delete;
        @BindView(R.id.tv_item_name)
        CustomTextView tv_item_name;
        @BindView(R.id.tv_item_qty)
        CustomTextView tv_item_qty;
        @BindView(R.id.tv_total)
        CustomTextView tv_total;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setDataToItem(final ProjectEstimateItemsData data) {
            row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
            row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The right drag edge uses the child tagged right_side_view in the row layout.
            row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));
            // Both edit mode and the swipe flag must be on; otherwise the row cannot be swiped to
            // reveal delete.
            if (projectPreviewActivity != null && projectPreviewActivity.isEditModeProject) {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(isSwipeEnable);
            } else {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
            }
            tv_item_name.setText(data.getSubject());
            tv_item_qty.setText(data.getQuantity());
            // Without the preview activity, the total text is left as it was inflated, or as a
            // recycled row last set it.
            if (projectPreviewActivity != null) {
                double basePrice = 0.0;
                // Totals are stored in hundredths, so "12550" becomes 125.5 before rounding and
                // formatting. An unparsable value becomes zero.
                try {
                    basePrice = Double.parseDouble(data.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String formattedPrice = null;
                try {
                    formattedPrice = BaseActivity.getRoundedValue(basePrice / 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    formattedPrice = "0.00";
                }
                tv_total.setText(CustomNumberFormat.formatValue(formattedPrice));
            }
            delete.setOnClickListener(view -> {
                // -1 means the holder is no longer bound to a position, so the delete tap is
                // ignored.
                if (getAdapterPosition() != -1) {
                    onItemClickListener.onItemDeleteClick(data, getAdapterPosition());
                }
            });
            // Unlike delete, item taps are passed on even when the position is -1.
            ll_item.setOnClickListener(view -> {
                onItemClickListener.onItemClick(data, getAdapterPosition());
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ProjectEstimateItemsData data, int position);

        void onItemDeleteClick(ProjectEstimateItemsData data, int position);
    }
}
