/*
 * Binds work-order list rows showing the status name and colour strip, a "WO #" id, the subject,
 * the project name and a formatted amount. The owning WorkOrderFragment supplies the status
 * colour, the translated "Amount" label and the click handler, and doRefresh() swaps in a new list
 * of rows. The stored total is read as a count of hundredths and divided by 100. It is then
 * rounded to two decimals and passed through CustomNumberFormat with the current currency sign.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.fragment.WorkOrderFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.WorkOrderData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkOrderAdepter extends RecyclerView.Adapter<WorkOrderAdepter.ViewHolder> {
    WorkOrderFragment directoryFragment;
    public ContractorApplication application;


    public WorkOrderAdepter(WorkOrderFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    private List<ModelType> items;

    /**
     * Keeps the given list itself rather than a copy and redraws every row; until the first call,
     * the adapter reports zero items.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_oder_list_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Every item in the list must be a WorkOrderData, or this cast throws.
        final WorkOrderData requestData = (WorkOrderData) items.get(position);
        viewHolder.textStatus.setText(requestData.getWork_order_status_name());
        viewHolder.textProjetcId.setText("WO #" + requestData.getPrefix_company_work_order_id());
        try {
            String status_color = directoryFragment.getStatusColor(requestData.getWork_order_status());
            // An empty colour string and one that Color.parseColor rejects both leave the strip
            // transparent.
            if (!status_color.isEmpty()) {
                viewHolder.ll_status_color.setBackgroundColor(Color.parseColor(status_color));
            } else {
                viewHolder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            viewHolder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }
        if (requestData.getSubject().equals("")) {
            viewHolder.textDate.setText("");
        } else {
            viewHolder.textDate.setText(requestData.getSubject());
        }
        viewHolder.textProjetcName.setText(requestData.getProject_name());
        double sum = 0.0D;
        String round = "";
        // Example: a total of "12345" gives 123.45. An unparsable total stays 0 and shows as 0.00,
        // and a null total skips this block with the same result.
        if (requestData.getTotal() != null) {
            double nuber = 0.0D;
            try {
                nuber = Double.parseDouble(requestData.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            sum += nuber;
            sum /= 100;
        }

        try {
            round = getRoundedValue(sum);
        } catch (Exception e) {
            e.printStackTrace();
            round = "0.00";
        }
        viewHolder.textamount.setText(directoryFragment.languageHelper.getStringFromString("Amount") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(round));
        // Four of the text views open the edit flow with this item and its bind-time position; the
        // id view has no listener.
        viewHolder.textProjetcName.setOnClickListener(v -> directoryFragment.clickForEdit(requestData, position));
        viewHolder.textamount.setOnClickListener(v -> directoryFragment.clickForEdit(requestData, position));
        viewHolder.textDate.setOnClickListener(v -> directoryFragment.clickForEdit(requestData, position));
        viewHolder.textStatus.setOnClickListener(v -> directoryFragment.clickForEdit(requestData, position));
    }


    @Override
    public int getItemCount() {
        return (null == items ? 0 : items.size());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView textStatus;
        TextView textProjetcId;
        TextView textDate;
        TextView textProjetcName;
        TextView textamount;
        LinearLayout ll_status_color;

        private ViewHolder(View v) {
            super(v);
            textStatus = v.findViewById(R.id.textStatus);
            textProjetcId = v.findViewById(R.id.textProjetcId);
            textDate = v.findViewById(R.id.textDate);
            textProjetcName = v.findViewById(R.id.textProjetcName);
            ll_status_color = v.findViewById(R.id.ll_status_color);
            textamount = v.findViewById(R.id.textamount);
        }
    }



    /**
     * Rounds to hundredths with Math.round, then formats in the US locale so the separator is a
     * dot, e.g. 123.456 → 12345.6 → 12346 → "123.46".
     */
    public static String getRoundedValue(double round) {
        String numberAsString = null;
        try {
            numberAsString = String.format(Locale.US, "%.2f", (Math.round(round * 100.0) / 100.0));
        } catch (Exception e1) {
            e1.printStackTrace();
            // If formatting throws, BigDecimal rounds up to two decimals with CEILING instead.
            numberAsString = new BigDecimal(round).setScale(2, RoundingMode.CEILING).toString();
        }
        // Guarantees a decimal part in the returned string.
        if (!numberAsString.contains(".")) {
            numberAsString = numberAsString + ".00";
        }

        return numberAsString;
    }
}
