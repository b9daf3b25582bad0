/*
 * Shows the equipment entries of a daily log in a RecyclerView, each row giving the name, hours
 * used and operator name. doReresh swaps in a new list and redraws. Tapping a row opens that entry
 * through DailyLogsPreviewActivity, but only when the adapter's context is that activity.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.EquipmentData;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;

import java.util.ArrayList;

public class EquipmentLogsDailyLogsAdaptor extends RecyclerView.Adapter<EquipmentLogsDailyLogsAdaptor.ViewHolder> {


    Context context;
    ArrayList<EquipmentData>
            equipmentDatas = new ArrayList<>();

    public EquipmentLogsDailyLogsAdaptor(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy. A null list is allowed and shows no rows.
     */
    public void doReresh(ArrayList<EquipmentData>  model) {
        this.equipmentDatas = model;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EquipmentLogsDailyLogsAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because the RecyclerView adds the row view
        // itself.
        return new EquipmentLogsDailyLogsAdaptor.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_logs_equipment_logs_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.setDataToItem(equipmentDatas.get(position));
    }



    @Override
    public int getItemCount() {
        return equipmentDatas == null ? 0 : equipmentDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name)
        CustomTextView tv_name;
        @BindView(R.id.tv_hours)
        CustomTextView tv_hours;
        @BindView(R.id.tv_operator)
        CustomTextView tv_operator;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the three @BindView fields, which stay null until this runs.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof DailyLogsPreviewActivity) {

                        // -1 is RecyclerView.NO_POSITION, which is returned while the row is not
                        // bound to an item. The position is read at tap time, so it matches the
                        // current list.
                        if (getAdapterPosition() != -1){

                            ((DailyLogsPreviewActivity) context).openEquipmentLog(equipmentDatas.get(getAdapterPosition()));
                        }
                    }


                }
            });
        }


        void setDataToItem(final EquipmentData rfiData) {



            // The text comes straight from the EquipmentData getters with no formatting.
            tv_name.setText(rfiData.getEquipment_name());
            tv_hours.setText(rfiData.getHours_used());
            tv_operator.setText(rfiData.getDisplay_name());

        }




    }

}
