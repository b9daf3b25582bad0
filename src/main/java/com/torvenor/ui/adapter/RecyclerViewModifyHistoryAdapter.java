/*
 * Lists the modification history of a time card, one History row per entry with its detail and
 * clock-in time. Edit and delete icons appear only when the Modules permissions allow them, and
 * the delete icon appears only on automatic break rows. Taps on those icons are passed to the
 * hosting EmployeeTimeCardActivity. Edit hands it the entry together with its previous and next
 * neighbours, and delete asks for confirmation first. refreshView swaps in a new list, and
 * whole-row taps go to the optional ItemClickListener.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.History;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;

import java.util.ArrayList;

public class RecyclerViewModifyHistoryAdapter extends RecyclerView.Adapter<com.torvenor.ui.adapter.RecyclerViewModifyHistoryAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private ArrayList<History> mData;
    /**
     * Optional; stays null until setClickListener is called, and row taps are ignored while it is
     * null.
     */
    private RecyclerViewModifyHistoryAdapter.ItemClickListener mClickListener;
    /**
     * May be null, in which case no row shows edit or delete.
     */
    private final Modules menuModule;
    BaseActivity context;

    // data is passed into the constructor
    public RecyclerViewModifyHistoryAdapter(BaseActivity context, ArrayList<History> data, Modules menuModule) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.menuModule = menuModule;
    }

    /**
     * Replaces the list reference without copying and rebinds every row.
     */
    public void refreshView(ArrayList<History> requestList1) {
        mData = requestList1;
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerViewModifyHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.timecard_modify_history_item, parent, false);
        return new RecyclerViewModifyHistoryAdapter.ViewHolder(view);
    }


    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(RecyclerViewModifyHistoryAdapter.ViewHolder holder, int position) {
        final History requestData = mData.get(position);
        try {
            // The empty-string concatenation shows a null detail as the text null; each field sits
            // in its own try so one failure does not skip the rest.
            holder.txtname.setText("" + requestData.getDetail());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.txtDate.setText("" + requestData.getClock_in_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both flags must equal 1, ignoring case; for example allow_modify_timecard 1 with
        // can_write 0 hides both icons. A null flag throws here, since this check is outside any
        // try.
        if (menuModule != null && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1") && menuModule.getCan_write().equalsIgnoreCase("1")) {
            holder.editHistory.setVisibility(View.VISIBLE);
            // Delete is offered only for break rows added automatically: is_auto_break 1 and
            // action_taken break.
            if (requestData.getIs_auto_break().equalsIgnoreCase("1") && requestData.getAction_taken().equalsIgnoreCase("break")) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }
        } else {
            holder.editHistory.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
        }
        // Neighbours are read from the current list at tap time using the bound position. With
        // three rows, tapping the middle one passes rows 0 and 2; the first row gets a null
        // previous and the last a null next.
        holder.editHistory.setOnClickListener(v -> {
            History preData = null;
            History nextData = null;
            if (position != 0) {
                preData = mData.get(position - 1);
            } else {
                preData = null;
            }
            if (position != mData.size() - 1) {
                nextData = mData.get(position + 1);
            } else {
                nextData = null;
            }

            // With any other host activity the tap does nothing.
            if (context instanceof EmployeeTimeCardActivity) {
                ((EmployeeTimeCardActivity) context).showModifyHistoryDialog(preData, requestData, nextData);
            }

        });
        holder.iv_delete.setOnClickListener(v -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle("Time Card");
            alertDialogBuilder.setMessage("Are you sure you want to remove this auto break?");
            alertDialogBuilder.setNegativeButton("No", null);
            // No just closes the dialog; Yes dismisses it and leaves the removal to the activity.
            alertDialogBuilder.setPositiveButton("Yes", (dialog, which) -> {
                dialog.dismiss();
                if (context instanceof EmployeeTimeCardActivity) {
                    ((EmployeeTimeCardActivity) context).deleteHistory(requestData);
                }

            });
            alertDialogBuilder.show();
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // mData must be non-null; there is no null check.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtname, txtDate;
        public ImageView editHistory;
        public ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtname = itemView.findViewById(R.id.txtname);
            editHistory = itemView.findViewById(R.id.editHistory);
            iv_delete = itemView.findViewById(R.id.iv_delete);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition can be RecyclerView.NO_POSITION while the row is being
            // removed or rebound, and that value is passed on unchanged.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getBindingAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(RecyclerViewModifyHistoryAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
