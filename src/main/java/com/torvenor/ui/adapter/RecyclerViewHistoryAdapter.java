/*
 * Adapter for one employee's time-card history, where each row shows the trimmed detail text, the
 * clock-in time and an edit-note icon. The icon is shown and enabled only while `editNoteVisible`
 * is on and the entry's action is neither "stop" nor "break". Tapping it stores the entry in the
 * application's intent map under "HistoryNote" and starts `TimeCardEditNoteActivity` for a result,
 * passing the row position. `updateItemNote` writes an edited note back into the list entry at a
 * given position.
 */
package com.torvenor.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.History;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.TimeCardEditNoteActivity;

import java.util.ArrayList;

public class RecyclerViewHistoryAdapter extends RecyclerView.Adapter<RecyclerViewHistoryAdapter.ViewHolder> {
    private ArrayList<History> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * This is the switch for every row's edit icon; `setEditNoteVisible` changes it and rebinds
     * all rows.
     */
    private boolean editNoteVisible = false;
    BaseActivity baseActivity;


    // data is passed into the constructor
    public RecyclerViewHistoryAdapter(BaseActivity baseActivity, boolean editNoteVisible, ArrayList<History> data) {
        this.mInflater = LayoutInflater.from(baseActivity);
        this.mData = data;
        this.editNoteVisible = editNoteVisible;
        this.baseActivity = baseActivity;

    }

    public void refreshView(ArrayList<History> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setEditNoteVisible(boolean editNoteVisible) {
        this.editNoteVisible = editNoteVisible;
        notifyDataSetChanged();
    }

    public void updateItemNote(String editedNote, int position) {
        // Only -1 is skipped; any other position must be a valid index into `mData`.
        if (position != -1) {
            mData.get(position).setNotes(editedNote);
        }
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.timecard_history_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        History history = mData.get(position);
        holder.txtname.setText(history.getDetail().trim());
        holder.txtDate.setText(history.getClock_in_time());
        if (editNoteVisible) {
            // Both comparisons ignore case. Break and stop entries keep the icon hidden even when
            // editing is on.
            if (history.getAction_taken().equalsIgnoreCase("stop") || history.getAction_taken().equalsIgnoreCase("break")) {
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout, and disabling it
                // stops the hidden view from taking clicks.
                holder.editNote.setVisibility(View.INVISIBLE);
                holder.editNote.setEnabled(false);
            } else {
                holder.editNote.setVisibility(View.VISIBLE);
                holder.editNote.setEnabled(true);
            }
        } else {
            holder.editNote.setVisibility(View.INVISIBLE);
            holder.editNote.setEnabled(false);
        }
        holder.editNote.setOnClickListener(view -> {
            try {
                // `isBaseOpen` is set before the editor starts, so further taps do nothing while
                // the flag stays true.
                if (!baseActivity.isBaseOpen) {
                    baseActivity.isBaseOpen = true;
                    // The entry itself travels through the application's intent map rather than
                    // the Intent; only the position and, for `EmployeeTimeCardActivity` hosts, the
                    // time card id go into the Intent.
                    baseActivity.application.getIntentMap().put("HistoryNote", history);
                    Intent intent = new Intent(baseActivity, TimeCardEditNoteActivity.class);
                    // This is the position captured at bind time; `updateItemNote` takes a
                    // position in the same form to write a note back.
                    intent.putExtra("position", position);
                    if (baseActivity instanceof EmployeeTimeCardActivity) {
                        intent.putExtra("time_card_id", ((EmployeeTimeCardActivity) baseActivity).timeCardData.getTimecard_id());
                    }
                    // The result comes back to the hosting activity with the `UPDATE_HISTORY`
                    // request code.
                    baseActivity.startActivityForResult(intent, RequestCodes.UPDATE_HISTORY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtDate, txtname;
        AppCompatImageView editNote;


        public ViewHolder(View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.txtDate);
            txtname = itemView.findViewById(R.id.txtname);
            editNote = itemView.findViewById(R.id.editNote);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // `getAdapterPosition` can be -1 (`RecyclerView.NO_POSITION`) while the row is being
            // removed or rebuilt.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemNoteClick(View view, int position);
    }

}
