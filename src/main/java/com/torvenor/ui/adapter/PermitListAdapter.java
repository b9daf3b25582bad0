/*
 * RecyclerView adapter that lists permits for PermitsFragment. The fragment supplies rows through
 * doRefresh, and each row is cast to PermitData and shows the project name, the permit type and
 * the expiry date. Tapping a row passes its permit back to the fragment's clickForEdit.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.databinding.PermitListRowBinding;
import com.torvenor.ui.fragment.PermitsFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.PermitData;

import java.util.ArrayList;
import java.util.List;

public final class PermitListAdapter extends RecyclerView.Adapter<PermitListAdapter.ViewHolder> {
    /**
     * Stays null until doRefresh is first called. getItemCount treats null as zero rows.
     */
    private List<ModelType> items;
    PermitsFragment directoryFragment;

    public PermitListAdapter(PermitsFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void doRefresh(ArrayList<ModelType> arrayList) {
        this.items = arrayList;
        notifyDataSetChanged();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(PermitListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int index) {
        // Any exception while binding is printed and leaves the row as it was, for example an item
        // that isn't a PermitData.
        try {
            PermitData permitData = (PermitData) items.get(index);

            holder.binding.projectName.setText(permitData.getProject_name());
            holder.binding.permitType.setText(permitData.getPermit_type_name());
            // An empty expiry value shows blank text. Otherwise the stored expiry text is prefixed
            // with "Exp. ".
            if (BaseActivity.checkIdIsEmpty(permitData.getExpire_date())){
                holder.binding.expDate.setText("");

            }else {
                holder.binding.expDate.setText("Exp. " + permitData.getExpire_date());
            }

            // The listener is set again on each bind, so a recycled holder always edits the permit
            // it now shows.
            holder.binding.clickArea.setOnClickListener(v -> directoryFragment.clickForEdit(permitData));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the inflated row binding so binds can reach its views without lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        PermitListRowBinding binding;

        ViewHolder(PermitListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
