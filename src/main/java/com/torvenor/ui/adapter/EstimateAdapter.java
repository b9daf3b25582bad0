/*
 * Shows estimates in a RecyclerView, one row per item, and sends taps back to the owning
 * EstimateFragment. The fragment supplies new lists through doRefresh and gives each row its
 * status colour from the approval type. It receives clickForEdit with the tapped estimate and its
 * position. Totals arrive as text, are read as hundredths, and are shown to two decimals after the
 * app-wide currency sign.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.fragment.EstimateFragment;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ModelType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class EstimateAdapter extends RecyclerView.Adapter<EstimateAdapter.ViewHolder> {

    /**
     * Null until the first doRefresh, and while null the list shows no rows. Every item must be an
     * EstimateData, or onBindViewHolder fails on the cast.
     */
    private List<ModelType> items;
    EstimateFragment directoryFragment;

    public EstimateAdapter(EstimateFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void doRefresh(ArrayList<ModelType> newItem) {
        this.items = newItem;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.estiment_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EstimateData data = (EstimateData) items.get(position);

        holder.projectName.setText(data.getTitle());

        String statusColor = "";
        try {
            // A colour without a leading '#' gets one so Color.parseColor accepts it, e.g.
            // "FF0000" becomes "#FF0000". An empty colour makes the background transparent (0), and
            // so does a colour that fails to parse.
            statusColor = directoryFragment.getStatusColor(data.getApproval_type());
            if (!statusColor.isEmpty()) {
                if (!statusColor.startsWith("#")) {
                    statusColor = "#" + statusColor;
                }
                holder.ll_status_color.setBackgroundColor(Color.parseColor(statusColor));
            } else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        holder.subjectName.setText(data.getCustomer_name());
        holder.textdate.setText("Est. "+"#" + data.getCompany_estimate_id());
        holder.textPreparedBy.setText(data.getApproval_type_name());
        holder.textProjectTitle.setText(data.getProject_name());

        double total = 0;

        // A null total shows as 0.00, and text that fails to parse leaves total at 0 before the
        // division. The stored value is read as hundredths, so "12345" becomes 123.45.
        if (data.getTotal() != null) {
            try {
                total = Double.parseDouble(data.getTotal()) + 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total / 100.0;
        }

        String price = "0.00";
        try {
            price = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getRoundedValue always passes a dot-decimal string to CustomNumberFormat. The currency
        // sign is a static value shared with other screens.
        holder.textTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(price));

        // Every text view leads to the edit path, but the status strip does not. The position
        // passed on is the one captured at this bind.
        holder.projectName.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.textdate.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.textPreparedBy.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.textProjectTitle.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.subjectName.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.textTotal.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The seven views are looked up once for each inflated row and reused whenever RecyclerView
     * recycles that row.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        TextView projectName;
        TextView subjectName;
        TextView textdate;
        TextView textPreparedBy;
        TextView textProjectTitle;
        TextView textTotal;
        LinearLayout ll_status_color;

        private ViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            ll_status_color = view.findViewById(R.id.ll_status_color);
            textProjectTitle = view.findViewById(R.id.textProjectTitle);
            textTotal = view.findViewById(R.id.textTotal);
        }
    }

    /**
     * Rounds to the nearest hundredth and formats with Locale.US, so the separator is a dot. For
     * example, 123.456 becomes 12345.6, rounds to 12346, and prints "123.46".
     */
    public static String getRoundedValue(double value) {
        String priceAsString;
        try {
            priceAsString = String.format(Locale.US, "%.2f", (Math.round(value * 100.0) / 100.0));
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting throws, the value is instead rounded toward positive infinity at two
            // decimal places.
            priceAsString = (new BigDecimal(value)).setScale(2, RoundingMode.CEILING).toString();
        }

        // Any result without a decimal point gets ".00" added, so a bare whole-number string still
        // ends in two decimals.
        if (!priceAsString.contains(".")) {
            priceAsString = priceAsString + ".00";
        }

        return priceAsString;
    }
}
