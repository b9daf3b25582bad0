/*
 * Shows submittal items read-only in the same row layout as the editable list, with swiping
 * switched off. A tap on a row reports its item and position through OnItemClick.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.SubmittalItemRowBinding;
import com.torvenor.model.SubmittalItemDetail;

import java.util.ArrayList;

public class SubmittalItemAdaptor extends RecyclerView.Adapter<SubmittalItemAdaptor.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference, so later
     * changes to it appear after a notify call.
     */
    private ArrayList<SubmittalItemDetail> itemDetails = new ArrayList<>();
    private final OnItemClick onItemClick;

    public SubmittalItemAdaptor(ArrayList<SubmittalItemDetail> itemDetails, OnItemClick onItemClick) {
        this.itemDetails = itemDetails;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SubmittalItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(itemDetails.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDetails.size();
    }

    public interface OnItemClick {
        void onItemClick(SubmittalItemDetail contactDetail, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SubmittalItemRowBinding binding;

        ViewHolder(SubmittalItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void setDataToItem(SubmittalItemDetail submittalItemDetail) {
            // Swiping is turned off because this list has no row action besides the tap.
            binding.rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
            binding.txtitems.setText(submittalItemDetail.getItem_number());
            binding.txtname.setText(submittalItemDetail.getItem_name());
            binding.txtstaus.setText(submittalItemDetail.getSubmittal_status_name());
            // Listens on the whole row container. The position is read at tap time, so it reflects
            // moves since binding, and it can be -1 if the row has left the adapter.
            binding.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(submittalItemDetail, getAdapterPosition());
                }
            });
        }
    }
}
