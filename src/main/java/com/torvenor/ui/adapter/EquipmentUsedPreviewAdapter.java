/*
 * Lists equipment log entries in a RecyclerView, each row showing the name, hours and notes. Row
 * taps are reported with their position to the OnItemClickListener given at construction.
 * refresAdapter swaps in a new list and redraws all rows.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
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
import com.torvenor.model.EquipmentLogData;

import java.util.ArrayList;

public class EquipmentUsedPreviewAdapter extends RecyclerView.Adapter<EquipmentUsedPreviewAdapter.ViewHolder> {

    /**
     * Held by reference rather than copied. It must not be null, since getItemCount reads its size
     * directly.
     */
    private ArrayList<EquipmentLogData>  al_meterialData;
    private final Context context;
    private final OnItemClickListener onItemClickListener;

    public EquipmentUsedPreviewAdapter(Context context, ArrayList<EquipmentLogData> al_meterialData, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.al_meterialData = al_meterialData;
        this.onItemClickListener = onItemClickListener;
    }

    public void refresAdapter(ArrayList<EquipmentLogData>  materialsData) {
        this.al_meterialData = materialsData;

        // Redraws every row, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dailylog_used_equitment_preview_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The position passed here is the one captured by the row's click listener.
        holder.setDataToItem(al_meterialData.get(position),position);

    }





    @Override
    public int getItemCount() {
        return al_meterialData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtEmp)
        CustomTextView txtEmp;
        @BindView(R.id.txtType)
        CustomTextView txtType;

        @BindView(R.id.txtDescribtion)
        CustomTextView txtDescribtion;
        @BindView(R.id.mainlayout)
        LinearLayout mainlayout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDataToItem(final EquipmentLogData materialsData, final int position) {

            // An exception while filling the text is logged and skipped, so the click listener
            // below is still set.
            try {
                mainlayout.setVisibility(View.VISIBLE);
                txtDescribtion.setText(materialsData.getNotes());
                txtEmp.setText(materialsData.getName());
                // txtType shows the hours value and txtEmp shows the name.
                txtType.setText(materialsData.getHours());


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Replaced on every bind, so a recycled row reports the position it was last bound to.
            // With a null listener, taps do nothing.
            mainlayout.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view,position);
                }
            });

        }


    }
}
