/*
 * Binds change order request items to a RecyclerView and passes taps and deletions to the host
 * screen. The constructor that ran decides the host: the edit one sets editActivity, the preview
 * one previewActivity, and the other stays null. The item list and isEnable are the adapter's
 * state; doRefresh replaces the list and optionally the flag, setEnable changes only the flag, and
 * both redraw every row so swiping to delete turns on or off at once.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.ChnagerOrderItemsRowBinding;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.activity.change_order.EditChangeOrderRequestActivity;
import com.torvenor.ui.activity.change_order.CORPreviewActivity;

import java.util.ArrayList;

/**
 * The items of a change order request: editable in the edit screen, read-only in the preview, where a tap opens the item preview.
 * Each row shows the item name, its type and its total (cents, "12345" shows 123.45). While the
 * list is editable a row slides open to a delete button that asks before removing the item.
 */
public class ChangeOrderRequestAdapter extends RecyclerView.Adapter<ChangeOrderRequestAdapter.ViewHolder> {

    private final Context mContext;
    private EditChangeOrderRequestActivity editActivity;
    private CORPreviewActivity previewActivity;
    /**
     * Never null after doRefresh, which swaps a null argument for an empty list; the adapter keeps
     * the caller's list itself.
     */
    private ArrayList<ChangeOrderItemsData> items = new ArrayList<>();
    /**
     * Starts true, so an edit host can delete rows until doRefresh with false or setEnable(false).
     */
    private boolean isEnable = true;

    public ChangeOrderRequestAdapter(EditChangeOrderRequestActivity activity) {
        this.mContext = activity;
        this.editActivity = activity;
    }

    public ChangeOrderRequestAdapter(CORPreviewActivity activity) {
        this.mContext = activity;
        this.previewActivity = activity;
    }

    public void doRefresh(ArrayList<ChangeOrderItemsData> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void doRefresh(ArrayList<ChangeOrderItemsData> items, boolean isEnable) {
        this.isEnable = isEnable;
        // Sets the flag before refreshing so the redraw already uses the new value.
        doRefresh(items);
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ChnagerOrderItemsRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChangeOrderItemsData item = items.get(position);
        holder.binding.textFLname.setText(item.getSubject());
        holder.binding.textPhone.setText(item.getItem_type_name());
        double total = 0;
        try {
            // A null or non-numeric total throws here, is caught, and the row shows 0.
            total = Double.parseDouble(item.getTotal()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.binding.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total)));

        // Deleting needs both the edit host and an enabled list; a preview host never allows it.
        boolean canDelete = editActivity != null && isEnable;
        holder.binding.rowTabHomePlansSwipeLayout.setSwipeEnabled(canDelete);
        // Closes a row that may have been left open while its view showed another item.
        holder.binding.rowTabHomePlansSwipeLayout.close(false);
        holder.binding.delete.setOnClickListener(v -> {
            // Takes the position at tap time, since the one from binding goes stale after inserts
            // or removals.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || editActivity == null) {
                return;
            }
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                    // Only the position goes to the host; the adapter changes neither its list nor
                    // its rows here.
                    editActivity.deleteItem(pos);
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
                }
            });
        });
        holder.binding.llItems.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The edit host is checked first; either host receives the item and its current
            // position.
            if (editActivity != null) {
                editActivity.editContact(items.get(pos), pos);
            } else if (previewActivity != null) {
                previewActivity.editContact(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ChnagerOrderItemsRowBinding binding;

        ViewHolder(ChnagerOrderItemsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
