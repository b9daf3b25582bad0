/*
 * Lists used materials with a name and a quantity per row, and reports row taps to a listener by
 * position. The list can be swapped through refresAdapter, which redraws every row. Each bind
 * turns off the row's swipe gesture and hides the notes view, even though its text is set.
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
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.interfaces.OnItemClickListener;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.MeterialData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class MaterialUsedPreviewAdapter extends RecyclerView.Adapter<MaterialUsedPreviewAdapter.ViewHolder> {

    private ArrayList<MeterialData> al_meterialData;
    private final Context context;
    private final OnItemClickListener onItemClickListener;


    public MaterialUsedPreviewAdapter(Context context, ArrayList<MeterialData> al_meterialData, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.al_meterialData = al_meterialData;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference rather than its contents, and notifyDataSetChanged makes every
     * visible row rebind against the new list.
     */
    public void refresAdapter(ArrayList<MeterialData> al_meterialData) {
        this.al_meterialData = al_meterialData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dailylog_used_equitment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(al_meterialData.get(position), position);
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
        @BindView(R.id.delete)
        CustomTextView delete;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout rowTabHomePlansSwipeLayout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        void setDataToItem(MeterialData data, int position) {
            // Swiping is switched off on every bind, so this row cannot be swiped open.
            rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
            try {
                txtDescribtion.setVisibility(View.GONE);
                txtDescribtion.setText(data.getNotes());
                txtEmp.setText(data.getName());

                // Quantity shows only when present; with a unit it reads quantity/unit, so "5" and
                // "box" give "5/box", and without a unit it shows just "5".
                if (!BaseActivity.checkIdIsEmpty(data.getQuantity())) {
                    txtType.setVisibility(View.VISIBLE);
                    txtType.setText(data.getQuantity());
                    if (!BaseActivity.checkIsEmpty(data.getUnit())) {
                        txtType.setText(data.getQuantity() + "/" + data.getUnit());
                    }
                } else {
                    txtType.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener gets the position passed in at bind time, and a null listener makes
            // taps do nothing.
            mainlayout.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            });

        }


    }
}
