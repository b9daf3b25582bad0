/*
 * Lists LeadsActivity items as swipeable rows that show a title, date and time, and type. Each row
 * reports taps and confirmed deletes to one OnItemClickListener. The adapter keeps the caller's
 * list, and refreshAdapter replaces its contents. Each bind sets up the swipe, the delete dialog,
 * the texts and their color from the activity status. Swiping is enabled only when the context is
 * an EditLeadActivity or an EditCustomerActivity.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.data.interfaces.OnItemClickListener;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.directory.customer.EditCustomerActivity;
import com.torvenor.model.LeadsActivity;
import com.torvenor.ui.activity.directory.EditLeadActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public final class SalesActivitiesAdapter extends RecyclerView.Adapter<SalesActivitiesAdapter.ViewHolder> {
    final Context mContext;
    final OnItemClickListener onItemClickListener;
    /**
     * The caller's list itself is kept, and refreshAdapter changes it in place, so the caller sees
     * those changes too.
     */
    private final ArrayList<LeadsActivity> items;

    public SalesActivitiesAdapter(Context context, ArrayList<LeadsActivity> data,
                                  OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.items = data;
        this.onItemClickListener = onItemClickListener;
    }

    public synchronized void refreshAdapter(ArrayList<LeadsActivity> updateData) {
        // Copying first keeps the new data when updateData is this same list, which clear would
        // otherwise empty before addAll runs.
        ArrayList<LeadsActivity> copy = new ArrayList<>(updateData);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_leads_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bindView(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NonConstantResourceId")
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout swipe_layout;
        @BindView(R.id.delete)
        CustomTextView delete;
        @BindView(R.id.textTitle)
        CustomTextView textTitle;
        @BindView(R.id.textDatetime)
        CustomTextView textDatetime;
        @BindView(R.id.textstatus)
        CustomTextView textstatus;
        @BindView(R.id.llMain)
        LinearLayout llMain;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindView(LeadsActivity leadsA, int position) {
            swipe_layout.setDrawingCacheEnabled(true);
            swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Dragging from the right edge reveals the child view tagged right_side_view, which
            // lies beneath the row in LayDown mode.
            swipe_layout.addDrag(SwipeLayout.DragEdge.Right, swipe_layout.findViewWithTag("right_side_view"));
            if (mContext instanceof EditLeadActivity || mContext instanceof EditCustomerActivity) {
                swipe_layout.setSwipeEnabled(true);
            } else {
                swipe_layout.setSwipeEnabled(false);
            }
            // Closes the swipe without animation, then asks for confirmation; No only dismisses
            // the dialog.
            delete.setOnClickListener(view2 -> {
                swipe_layout.close(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure you want to delete? ");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the delete button and the position captured at bind time; a row
                        // tap reports llMain instead.
                        if (mContext != null && onItemClickListener != null) {
                            onItemClickListener.onItemClick(view2, position);
                        }
                    }
                });
                builder.show();
            });

            // A failing title lookup is printed and skipped, so the other texts are still set.
            try {
                textTitle.setText(items.get(position).getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The date and time strings are joined with a single space.
            textDatetime.setText(items.get(position).getConvert_date()+" "+items.get(position).getConvert_time());
            textstatus.setText(items.get(position).getType_displayname());

            // Status 217, matched ignoring case, colors all three texts labelcolor1; any other
            // status makes them black.
            if (items.get(position).getStatus().equalsIgnoreCase("217")) {
                textDatetime.setTextColor(mContext.getResources()
                        .getColor(R.color.labelcolor1));
                textstatus.setTextColor(mContext.getResources()
                        .getColor(R.color.labelcolor1));
                textTitle.setTextColor(mContext.getResources().getColor(R.color.labelcolor1));


            } else {
                textDatetime.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                textstatus.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                textTitle.setTextColor(mContext.getResources()
                        .getColor(R.color.black));


            }
            // Row taps also use the bind-time position, which stays in effect until the row is
            // bound again.
            llMain.setOnClickListener(view2 -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view2, position);
                }
            });

        }
    }
}
