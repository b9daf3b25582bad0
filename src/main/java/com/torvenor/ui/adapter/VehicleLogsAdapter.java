package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.VhicleRowRowBinding;
import com.torvenor.model.ModelType;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.ui.fragment.VehicleLogsFragment;
import com.torvenor.utility.common.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the vehicle log rows of VehicleLogsFragment: date, driver, vehicle, purpose and miles
 * driven (end less start mileage, e.g. 12,480 to 12,530 shows "50"). A tap opens the log through the
 * fragment.
 */
public class VehicleLogsAdapter extends RecyclerView.Adapter<VehicleLogsAdapter.ViewHolder> {

    private final VehicleLogsFragment vehicleLogsFragment;
    private List<ModelType> items;

    public VehicleLogsAdapter(VehicleLogsFragment vehicleLogsFragment) {
        this.vehicleLogsFragment = vehicleLogsFragment;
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
        return new ViewHolder(VhicleRowRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VehicleLogsData data = (VehicleLogsData) items.get(position);
        holder.binding.textdate.setText(data.getLog_date());
        holder.binding.Name.setText(data.getFullname());
        holder.binding.vehicleName.setText(data.getVehicle_name());
        holder.binding.purpose.setText(data.getPurpose());
        holder.binding.textmileDriven.setText(milesDriven(data.getStart_mileage(), data.getEnd_mileage()));

        holder.binding.clickArea.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    vehicleLogsFragment.clickForEdit((VehicleLogsData) items.get(pos), pos);
                }
            }
        });
    }

    /**
     * End mileage less start mileage, without decimals when whole ("50", "12.5"). Empty when
     * either reading is missing or not a number.
     */
    static String milesDriven(String start, String end) {
        try {
            double miles = Double.parseDouble(end) - Double.parseDouble(start);
            if (miles == Math.rint(miles)) {
                return String.valueOf((long) miles);
            }
            return String.valueOf(miles);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final VhicleRowRowBinding binding;

        ViewHolder(VhicleRowRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
