/*
 * Lists purchase orders in a RecyclerView fed by doRefresh. Each row shows order date, "PO #"
 * number, project, total in the current currency, subject and supplier, plus a strip that
 * PurchaseOrderFragment colors from the billing status. The project name carries the one
 * OnSingleClickListener, which calls the fragment's clickForEdit. The other text fields forward
 * their taps to it through performClick, so every tap takes that same path. getRoundedValue turns
 * the total, which is in cents, into a two-decimal string.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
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
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.fragment.PurchaseOrderFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.PurchaseOrderData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.ViewHolder> {

    /**
     * Kept by reference as given; it is null before the first doRefresh, which counts as zero
     * rows.
     */
    private List<ModelType> items;
    private Context mContext;

    public PurchaseOrderAdapter(PurchaseOrderFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Supplies status colors and receives edit taps; it is set once in the constructor.
     */
    PurchaseOrderFragment directoryFragment;

    /**
     * Swaps the list and redraws all rows.
     */
    public void doRefresh(ArrayList<ModelType> item) {
        this.items = item;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_order_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseOrderAdapter.ViewHolder holder, int position) {
        // Each item must be a PurchaseOrderData, or the cast throws.
        PurchaseOrderData requestData = (PurchaseOrderData) items.get(position);
        holder.textdate.setText(requestData.getOrder_date());

        // Recycled rows keep their old text, so both branches set it. An empty prefix gives a
        // blank label instead of a bare "PO #".
        if (requestData.getPrefix_company_purchase_order_id().equals("")) {
            holder.textPreparedBy.setText("");
        } else {
            String poid = "PO #" + requestData.getPrefix_company_purchase_order_id();
            holder.textPreparedBy.setText(poid);
        }
        // A null or empty project shows blank, clearing whatever a recycled row held.
        if (requestData.getProject_name() == null || requestData.getProject_name().equals("")) {
            holder.projectName.setText("");
        } else {
            holder.projectName.setText(requestData.getProject_name());
        }

        // Stays 0 when the total is null; an unparsable total is logged and also counts as 0.
        double totals = 0.0;
        if (requestData.getTotal() != null) {
            double sub_amount_in_this_location = 0;
            try {
                sub_amount_in_this_location = Double.parseDouble(requestData.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The total is in cents: "250075" gives 2500.75.
            totals = (0.0 + sub_amount_in_this_location) / 100;
        }
        String total = "";
        try {
            // If rounding throws, "0.00" is shown instead.
            total = getRoundedValue((totals));
        } catch (Exception e) {
            e.printStackTrace();
            total = "0.00";
        }

        holder.textTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total));
        holder.subjectName.setText(requestData.getSubject());
        holder.vendorName.setText(requestData.getSupplier_company_name());

        // An empty color clears the strip to transparent. A string that Color.parseColor rejects
        // lands in the catch, which clears the strip too.
        try {
            // The color follows the billing status.
            String statusCol = directoryFragment.getStatusColor(requestData.getBilling_status());
            if (!statusCol.isEmpty()) {

                holder.ll_status_color.setBackgroundColor(Color.parseColor(statusCol));
            } else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }


        // position is captured at bind time, and each rebind installs new listeners.
        holder.projectName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        // Forwarding through performClick makes these views act exactly like a tap on the project
        // name.
        holder.textdate.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
        holder.subjectName.setOnClickListener(view -> {
            holder.projectName.performClick();
        });


        holder.textPreparedBy.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
        holder.vendorName.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
        holder.textTotal.setOnClickListener(view -> {
            holder.projectName.performClick();
        });

    }

    /**
     * Rounds half up to cents, then formats with Locale.US so the separator is always a point. For
     * example, 12.3456 becomes 1234.56, rounds to 1235, divides back to 12.35 and prints "12.35".
     */
    public static String getRoundedValue(double value) {
        String twoDecimalValue = "";
        double roundOff = 0;
        try {
            roundOff = Math.round(value * 100.0) / 100.0;
            twoDecimalValue = String.format(Locale.US, "%.2f", roundOff);

        } catch (Exception e) {
            e.printStackTrace();
            // Fallback used only if the formatting above throws: rounds toward positive infinity
            // to two places.
            BigDecimal bd = new BigDecimal(value).setScale(2, RoundingMode.CEILING);
            twoDecimalValue = bd.toString();
        }

        // Ensures a decimal part on whatever string comes out above.
        if (!twoDecimalValue.contains(".")) {
            twoDecimalValue = twoDecimalValue + ".00";
        }

        return twoDecimalValue;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        else return items.size();
    }


    /**
     * Finds the row's seven views once per inflated row; the ids must exist in purchase_order_row.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        TextView textPreparedBy, textdate, subjectName, projectName, textTotal, vendorName;
        LinearLayout ll_status_color;

        private ViewHolder(View itemView) {
            super(itemView);
            textPreparedBy = itemView.findViewById(R.id.textPreparedBy);
            textdate = itemView.findViewById(R.id.textdate);
            subjectName = itemView.findViewById(R.id.subjectName);
            projectName = itemView.findViewById(R.id.projectName);
            ll_status_color = itemView.findViewById(R.id.ll_status_color);
            textTotal = itemView.findViewById(R.id.textTotal);
            vendorName = itemView.findViewById(R.id.vendorName);


        }
    }
}
