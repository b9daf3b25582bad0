/*
 * Shows sub-contracts from SubContractsFragment in a RecyclerView. Each row has a date, an "SC #"
 * number, subject, project, contractor, a status color strip and a total in currency. The fragment
 * supplies the list through doRefresh and the strip color through getStatusColor. Every text in a
 * row sends the item and its position back to clickForEdit.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.fragment.SubContractsFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.SubContracteFragmentData;

import java.util.ArrayList;
import java.util.List;

public class SubContractsAdepter extends RecyclerView.Adapter<SubContractsAdepter.ViewHolder> {

    SubContractsFragment directoryFragment;
    /**
     * Null until the first doRefresh; getItemCount treats that as empty. Every entry must be a
     * SubContracteFragmentData, since binding casts to it.
     */
    private List<ModelType> items;
    public SubContractsAdepter(SubContractsFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Keeps the caller's list by reference and rebinds all rows.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public SubContractsAdepter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcontract_list_row, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SubContractsAdepter.ViewHolder holder, final int position) {
        SubContracteFragmentData requestData = (SubContracteFragmentData) items.get(position);
        holder.textdate.setText(requestData.getOrder_date());
        // The "SC #" number is shown only when the agreement is neither empty nor "-". Otherwise
        // the cell is cleared, so a recycled row shows no old number.
        if (!requestData.getAgreement().equalsIgnoreCase(  "") &&   !requestData.getAgreement().equalsIgnoreCase(   "-")) {
            String prefix_order_id = "SC #"+requestData.getPrefix_company_sub_contract_id();

            holder.textPreparedBy.setText(prefix_order_id);
        }else{
            holder.textPreparedBy.setText( "");

        }
        try {
            // An empty color gives a transparent strip. If parsing throws, the error is logged and
            // the strip keeps whatever background it had.
            String color_code = directoryFragment.getStatusColor(requestData.getResponse());

            if (!color_code.isEmpty()) {
                int color = Color.parseColor(color_code);
                holder.ll_status_color.setBackgroundColor(color);
            }else{
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.subjectName.setText(requestData.getSubject());
        holder. projectName.setText(requestData.getProject_name());
        holder. subContractorName.setText(requestData.getContractor_company_name());
        // Totals are stored in hundredths, so "12345" becomes 123.45. A null total stays 0.0, and
        // text that won't parse is logged and also leaves 0.0.
        double currency_symbol_value = 0.0;
        if (requestData.getTotal() != null) {
            try {
                currency_symbol_value = Double.parseDouble(requestData.getTotal()) / 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If rounding throws, "0.00" is formatted instead.
        String value = "0.00";

        try {
            value = BaseActivity.getRoundedValue(currency_symbol_value);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The currency sign is read from BaseActivity's static field, so it is whatever value was
        // last set there.
        holder.textTotal.setText(BaseActivity.currentCurrencySign
                + CustomNumberFormat.formatValue(value));

        // The position captured here is the bind-time position, and clickForEdit receives it
        // together with the item.
        holder.projectName.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        holder.textdate.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));

        holder. subjectName.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        holder.textPreparedBy.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        holder.subContractorName.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        holder.textTotal.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView projectName,subjectName, textdate, textPreparedBy, subContractorName, textTotal;
        LinearLayout ll_status_color;
        private ViewHolder(View view) {
            super(view);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            textdate = view.findViewById(R.id.textdate);
            subjectName = view.findViewById(R.id.subjectName);
            projectName = view.findViewById(R.id.projectName);
            ll_status_color = view.findViewById(R.id.ll_status_color);
            subContractorName = view.findViewById(R.id.subContractorName);
            textTotal = view.findViewById(R.id.textTotal);

        }
    }
}
