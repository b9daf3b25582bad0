/*
 * Lists expenses for ExpenseFragment. doRefresh supplies the list, and each ModelType item is cast
 * to ExpenseData. Each row shows who made the expense, its name, date and vendor, plus the amount
 * converted from hundredths with the app currency sign. Taps anywhere on the row call the
 * fragment's clickForEdit with the expense and its bound position.
 */
package com.torvenor.ui.adapter;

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
import com.torvenor.ui.fragment.ExpenseFragment;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {

    /**
     * Null until doRefresh is called, and getItemCount returns 0 for null.
     */
    private List<ModelType> items;
    ExpenseFragment directoryFragment;

    public ExpenseAdapter(ExpenseFragment contractorsListFragment) {
        this.directoryFragment = contractorsListFragment;
    }

    /**
     * Keeps the passed list itself and redraws all rows.
     */
    public void doRefresh(ArrayList<ModelType> filterApplyList) {
        this.items = filterApplyList;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_list_row, parent, false);
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        TextView vendorName, textdate;
        TextView subjectName, projectName, textPreparedBy;
        LinearLayout clickArea;

        private ViewHolder(View view) {
            super(view);

            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            clickArea = view.findViewById(R.id.clickArea);
            vendorName = view.findViewById(R.id.vendorName);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Every element must be an ExpenseData, or the cast throws.
        final ExpenseData expenseData = (ExpenseData) items.get(position);

        holder.projectName.setText(expenseData.getExpense_by_name());
        holder.subjectName.setText(expenseData.getExpense_name());
        holder.textdate.setText(expenseData.getExpense_date());

        // The vendor company name is used first; the plain vendor name is used only when the
        // company is empty.
        if (!BaseActivity.checkIsEmpty(expenseData.getVendor_company_name())) {
            holder.vendorName.setText(expenseData.getVendor_company_name());
        } else {
            holder.vendorName.setText(expenseData.getVendor_name());
        }

        // The amount is parsed, then divided by 100, so "4599" gives 45.99 before rounding and
        // formatting. An amount that fails to parse falls back to 0.0, and a rounding failure
        // falls back to "0.00", so the row always shows a price.
        double abc11 = 0.0;
        try {
            abc11 = Double.parseDouble(expenseData.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String a1 = "0.00";
        try {
            a1 = BaseActivity.getRoundedValue(abc11 / 100.00);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textPreparedBy.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(a1));

        // Each view passes its tap to clickForEdit, so a tap on any part of the row opens the same
        // expense.
        holder.projectName.setOnClickListener(v -> directoryFragment.clickForEdit(expenseData, position));
        holder.vendorName.setOnClickListener(v -> directoryFragment.clickForEdit(expenseData, position));
        holder.textdate.setOnClickListener(v -> directoryFragment.clickForEdit(expenseData, position));
        holder.textPreparedBy.setOnClickListener(v -> directoryFragment.clickForEdit(expenseData, position));
        holder.subjectName.setOnClickListener(v -> directoryFragment.clickForEdit(expenseData, position));
        holder.clickArea.setOnClickListener(v -> directoryFragment.clickForEdit(expenseData, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
