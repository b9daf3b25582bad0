/*
 * Shows a vendor's history as a list in which each row is one table kind. Each
 * VendorHistoryTableData gives a code from VendorHistoryTablePositionHandler, and getItemViewType
 * returns that code. onCreateViewHolder inflates a row holding all eight tables, all hidden.
 * onBindViewHolder then makes only the table for the row's code visible and hands it the row's
 * data. The row count is the list size.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.ProjectTableView;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.BillsTableView;
import com.torvenor.ui.views.ExpensesTableView;
import com.torvenor.ui.views.PurchaseOrdersTableView;
import com.torvenor.ui.views.SubContractsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.BillPaymentsTableView;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTableData;

import java.util.ArrayList;

public class VendorHistoryTableAdapter extends RecyclerView.Adapter<VendorHistoryTableAdapter.ViewHolder> {

    /**
     * Replaced by the list given to the constructor, which is kept by reference, not copied.
     * Changes the caller makes to that list appear only after the adapter is notified of them.
     */
    ArrayList<VendorHistoryTableData> datas = new ArrayList<>();

    public VendorHistoryTableAdapter(ArrayList<VendorHistoryTableData> datas) {
        this.datas = datas;
    }

    /**
     * Using the data's code as the view type keeps holders of one table kind apart: a row with
     * code 1 (BILL) is only ever given a holder created for type 1.
     */
    @Override
    public int getItemViewType(int position) {
        return this.datas.get(position).getPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout containing all eight tables; only the row's code
        // decides which of them becomes visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendor_history_item, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_expenses)
        ExpensesTableView v_expenses;

        @BindView(R.id.v_bill)
        BillsTableView v_bill;

        @BindView(R.id.v_purchase_order)
        PurchaseOrdersTableView v_purchase_order;

        @BindView(R.id.v_bill_payment)
        BillPaymentsTableView v_bill_payment;

        @BindView(R.id.v_sub_contract)
        SubContractsTableView v_sub_contract;

        @BindView(R.id.v_project)
        ProjectTableView v_project;

        @BindView(R.id.v_document)
        DocumentWriterTableView v_document;

        @BindView(R.id.v_email)
        EmailsTableView v_email;

        int visiblePosition;

        /**
         * visiblePosition records the view type the holder was made for. All tables start hidden,
         * so a holder shows nothing until setDataToItem runs.
         */
        public ViewHolder(@NonNull View itemView, int visiblePosition) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.visiblePosition = visiblePosition;
            v_expenses.setVisibility(View.GONE);
            v_bill.setVisibility(View.GONE);
            v_purchase_order.setVisibility(View.GONE);
            v_bill_payment.setVisibility(View.GONE);
            v_sub_contract.setVisibility(View.GONE);
            v_project.setVisibility(View.GONE);
            v_document.setVisibility(View.GONE);
            v_email.setVisibility(View.GONE);
        }

        /**
         * Turns on exactly one table and passes it the row's data. Nothing here hides a table
         * again. That holds only because a holder is reused just for rows of its own view type,
         * which is the same code tested here. A code outside 0 to 7 leaves every table hidden;
         * code 3, for example, shows the bill payments table.
         */
        public void setDataToItem(VendorHistoryTableData data) {

            switch (data.getPosition()) {
                case VendorHistoryTablePositionHandler.EXPENSE:
                    v_expenses.setVisibility(View.VISIBLE);
                    v_expenses.setVendorHistoryData(data.getData());
                    break;
                case VendorHistoryTablePositionHandler.BILL:
                    v_bill.setVisibility(View.VISIBLE);
                    v_bill.setVendorHistoryData(data.getData());
                    break;
                case VendorHistoryTablePositionHandler.PURCHASE_ORDER:
                    v_purchase_order.setVisibility(View.VISIBLE);
                    v_purchase_order.setVendorHistoryData(data.getData());
                    break;
                case VendorHistoryTablePositionHandler.BILL_PAYMENT:
                    v_bill_payment.setVisibility(View.VISIBLE);
                    v_bill_payment.setVendorHistoryData(data.getData());
                    break;
                case VendorHistoryTablePositionHandler.SUB_CONTRACT:
                    v_sub_contract.setVisibility(View.VISIBLE);
                    v_sub_contract.setVendorHistoryData(data.getData());
                    break;
                case VendorHistoryTablePositionHandler.PROJECT:
                    v_project.setVisibility(View.VISIBLE);
                    v_project.setVendorHistoryData(data.getData());
                    break;
                case VendorHistoryTablePositionHandler.DOCUMENT_WRITER:
                    v_document.setVisibility(View.VISIBLE);
                    v_document.setVendorHistoryData(data.getData());
                    break;
                // The emails table takes its data through setDataHistoryVendor rather than
                // setVendorHistoryData.
                case VendorHistoryTablePositionHandler.EMAILS:
                    v_email.setVisibility(View.VISIBLE);
                    v_email.setDataHistoryVendor(data.getData());
                    break;
            }
        }
    }
}
