/*
 * RecyclerView adapter that draws each ModuleStatus as a card showing its name and a background
 * colour taken from the status's colour string. A tap on any row is mapped back to the item at
 * that row's current position and handed to the ItemClickListener. StatusBottomDialogFragment
 * implements that listener.
 */
package com.torvenor.ui.popups;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.StatusItemBinding;
import com.torvenor.model.ModuleStatus;

import java.util.ArrayList;

public class StatusDialogAdaptor extends RecyclerView.Adapter<StatusDialogAdaptor.ViewHolder> {
    ContractorApplication application;
    LanguageHelper languageHelper;
    private final ItemClickListener onItemClickListener;
    private final ArrayList<ModuleStatus> actionViews;

    /**
     * Keeps the given list reference rather than a copy, so rows and clicks always read the
     * caller's list.
     */
    StatusDialogAdaptor(ArrayList<ModuleStatus> onClick, ItemClickListener onItemClickListener, Context context) {
        this.actionViews = onClick;
        this.onItemClickListener = onItemClickListener;
        application = (ContractorApplication) context.getApplicationContext();
        languageHelper = new LanguageHelper(context, getClass());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        StatusItemBinding binding = StatusItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setDataToItem(actionViews.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return actionViews == null ? 0 : actionViews.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        StatusItemBinding binding;
        /**
         * Taken from the inflated layout once per holder, so a recycled card can be reset and does
         * not keep an earlier item's colour.
         */
        private final ColorStateList defaultCardColor;

        ViewHolder(StatusItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            defaultCardColor = itemView.cvStatus.getCardBackgroundColor();
            // The whole row is the click target, not only the card.
            itemView.getRoot().setOnClickListener(this);
        }

        void setDataToItem(ModuleStatus onClick) {
            binding.tvName.setText(onClick.getName());
            // Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB". A malformed value throws
            // IllegalArgumentException and a null one throws NullPointerException. Both are
            // caught, and empty values are skipped. In all these cases the card shows its
            // default colour.
            binding.cvStatus.setCardBackgroundColor(defaultCardColor);
            try {
                String colorValue = onClick.getStatus_color();
                if (!colorValue.isEmpty()) {
                    binding.cvStatus.setCardBackgroundColor(Color.parseColor(colorValue));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // NO_POSITION occurs when the row was removed or the adapter has pending changes;
                // the tap is then ignored instead of reading a wrong index.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                onItemClickListener.onCLick(actionViews.get(getBindingAdapterPosition()));
            }
        }
    }

    public interface ItemClickListener {
        void onCLick(ModuleStatus onClick);
    }
}
