package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.OpportunitiesListRowBinding;
import com.torvenor.model.ModelType;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.fragment.OpportunitiesFragment;
import com.torvenor.utility.common.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the opportunity rows of OpportunitiesFragment: name, id, customer, stage and estimated
 * sales date, with the stage colour on the left. A tap opens the opportunity through the fragment.
 */
public class OpportunitiesAdapter extends RecyclerView.Adapter<OpportunitiesAdapter.ViewHolder> {

    private final OpportunitiesFragment opportunitiesFragment;
    private List<ModelType> items;

    public OpportunitiesAdapter(OpportunitiesFragment opportunitiesFragment) {
        this.opportunitiesFragment = opportunitiesFragment;
    }

    /**
     * Keeps the passed list itself and redraws every row. A null list shows no rows.
     */
    public void doRefresh(ArrayList<ModelType> item) {
        this.items = item;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(OpportunitiesListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProjectData data = (ProjectData) items.get(position);
        holder.binding.textProjetcName.setText(data.getProject_name());
        holder.binding.textProjetcId.setText(data.getProject_id());
        holder.binding.textcontact.setText(data.getCustomer_name_only());
        holder.binding.textStatus.setText(data.getStage_name());
        holder.binding.textDate.setText(data.getEst_sales_date());

        // Unknown stages get the fragment's fixed grey; an unparsable colour leaves the strip as it
        // was.
        try {
            holder.binding.llStatusColor.setBackgroundColor(Color.parseColor(opportunitiesFragment.getStatusColor(data.getStage())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.binding.clickArea.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    opportunitiesFragment.clickForEdit((ProjectData) items.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final OpportunitiesListRowBinding binding;

        ViewHolder(OpportunitiesListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
