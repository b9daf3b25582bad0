/*
 * Shows insurance and licence entries in a RecyclerView, each with a name and an expiry date, and
 * reports taps and deletions to the host through OnAction. The list is supplied through doRefresh,
 * which must be called before the adapter is attached, because getItemCount reads data directly.
 * Rows can be swiped open to a delete action only when isEnable is true. A confirmed delete of an
 * entry flagged as new is handled here by removing it from the list; any other delete is passed to
 * onDelete.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.Insurance;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class InsuranceLicencesAdapter extends RecyclerView.Adapter<InsuranceLicencesAdapter.ViewHolder> {
    Context context;
    /**
     * Stays null until the first doRefresh.
     */
    ArrayList<Insurance> data;
    private final OnAction onAction;
    private final boolean isEnable;

    public InsuranceLicencesAdapter(Context context, boolean isEnable, OnAction onAction) {
        this.context = context;
        this.onAction = onAction;
        this.isEnable = isEnable;
    }

    public void doRefresh(ArrayList<Insurance> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because RecyclerView attaches rows
        // itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_rv_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding uses getAdapterPosition rather than the position argument, both here and in the
        // click listeners.
        holder.setDataToItem();

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;
        @BindView(R.id.tv_delete)
        CustomTextView tv_delete;
        @BindView(R.id.tv_name)
        CustomTextView tv_name;
        @BindView(R.id.tv_date)
        CustomTextView tv_date;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void setDataToItem() {
            row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
            row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));
            row_tab_home_plans_swipe_layout.setSwipeEnabled(isEnable);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_tab_home_plans_swipe_layout.close(false);
                    DialogHandler.showDeleteDialog(context, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            // Positions are read when the dialog is confirmed, so they reflect
                            // rows that moved after binding. Entries flagged new are dropped
                            // locally with no callback.
                            if (data.get(getAdapterPosition()).isNew()) {
                                data.remove(getAdapterPosition());
                                // A full refresh after removal rebinds every row with its new
                                // position.
                                notifyDataSetChanged();
                            } else if (onAction != null) {
                                onAction.onDelete(data.get(getAdapterPosition()), getAdapterPosition());
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });

                }
            });
            tv_name.setText(data.get(getAdapterPosition()).getName());
            tv_date.setText(data.get(getAdapterPosition()).getExpire_date());
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAction != null) {
                        onAction.onClick(data.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
            // The divider is hidden on every row.
            divider.setVisibility(View.GONE);
        }
    }

    public interface OnAction {
        void onClick(Insurance insurance, int position);

        void onDelete(Insurance insurance, int position);
    }
}
