/*
 * Lists TagData rows as checkboxes whose selection lives in the host TagMultiSelectDialog's
 * seletedMeterialHashMap, keyed by tag id, rather than in the adapter. Ticking a row adds or
 * removes its entry, redraws every row, then passes the view and position to the listener.
 * isCheckAll scans the current list against that map.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.TagMultiSelectDialog;
import com.torvenor.model.TagData;
import com.torvenor.data.interfaces.OnItemClickListener;

import java.util.ArrayList;

public class NvRvListAdapter extends RecyclerView.Adapter<NvRvListAdapter.ViewHolder> {


    ArrayList<TagData> data;
    private final Context mContext;
    private OnItemClickListener onItemClickListener;

    TagMultiSelectDialog activity;
    boolean isSelectAll = false;

    public NvRvListAdapter(Context context, ArrayList<TagData> data, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
        // The context must be the TagMultiSelectDialog itself; any other context fails this cast
        // with ClassCastException.
        activity = (TagMultiSelectDialog) context;


    }

    /**
     * Copies into a fresh list, so later edits to data1 do not show here, whereas refresAdapter
     * keeps the caller's list itself.
     */
    public void doRefresh(ArrayList<TagData> data1) {
        data = new ArrayList<>();
        data.addAll(data1);
        notifyDataSetChanged();

    }

    @Override
    public NvRvListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NvRvListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.directory_list_row, parent, false));
    }


    @Override
    public void onBindViewHolder(NvRvListAdapter.ViewHolder holder, final int position) {
        holder.txtType.setVisibility(View.GONE);

        TagData imgData = data.get(position);
        try {
            holder.txtname.setText("" + data.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked state comes from the map on each bind, so a recycled row never keeps the
        // previous tag's tick.
        holder.txtname.setChecked(activity.seletedMeterialHashMap.containsKey(imgData.getTag_id()));

        holder.txtname.setOnClickListener(v -> {
            // A CheckBox toggles itself before its click listener runs, so isChecked here is the
            // new state.
            if (holder.txtname.isChecked()) {
                activity.seletedMeterialHashMap.put(imgData.getTag_id(), data.get(position));
            } else {
                activity.seletedMeterialHashMap.remove(data.get(position).getTag_id());

            }

            notifyDataSetChanged();
            onItemClickListener.onItemClick(v, position);

        });
        if (!holder.txtname.isChecked()) {
            isSelectAll = true;
        }

    }

    public void refresAdapter(ArrayList<TagData> moduleDBFiterDatumList) {
        data = moduleDBFiterDatumList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Returns true when at least one tag is missing from the map, and false when all are selected
     * or the list is empty. For tags a and b with only a selected, it returns true.
     */
    public boolean isCheckAll() {
        isSelectAll = false;
        for (TagData tag : data) {
            if (!activity.seletedMeterialHashMap.containsKey(tag.getTag_id())) {
                isSelectAll = true;
                break;
            }
        }
        return isSelectAll;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtType)
        TextView txtType;

        @BindView(R.id.checkBox)
        CheckBox txtname;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
