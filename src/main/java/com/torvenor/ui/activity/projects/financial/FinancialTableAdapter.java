/*
 * Fills a RecyclerView in which each row shows at most one financial table, picked by the row's
 * FinancialTableData position code. Every row inflates the same project_financial_item layout,
 * which holds all ten table views. The holder hides them all when it is created, and setDataToItem
 * then shows and fills only the view matching the code. The code doubles as the view type, so a
 * holder is reused only for rows with the same code. changeModeUpdate finds a row by code and
 * posts a payload change, which the three-argument onBindViewHolder turns into a mode switch on
 * the work-order view instead of a full rebind.
 */
package com.torvenor.ui.activity.projects.financial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.BillsTableView;
import com.torvenor.ui.views.ChangeOrdersTableView;
import com.torvenor.ui.views.EstimatesTableView;
import com.torvenor.ui.views.ExpensesTableView;
import com.torvenor.ui.views.InvoicesTableView;
import com.torvenor.ui.views.PaymentsTableView;
import com.torvenor.ui.views.PurchaseOrdersTableView;
import com.torvenor.ui.views.SubContractsTableView;
import com.torvenor.ui.views.TimeCardsTableView;
import com.torvenor.ui.views.WOTableView;

import java.util.ArrayList;
import java.util.List;

public class FinancialTableAdapter extends RecyclerView.Adapter<FinancialTableAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list itself, so edits the caller
     * makes to that list are what the adapter reads.
     */
    ArrayList<FinancialTableData> datas = new ArrayList<>();

    public FinancialTableAdapter(ArrayList<FinancialTableData> list) {
        this.datas = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The table code is the view type, for example 8 for work orders, and onCreateViewHolder
        // receives it back as viewType.
        return datas.get(position).getPosition();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_financial_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload comes from changeModeUpdate; whatever its value, only the work-order
        // view's changeMode is called, and no data is rebound.
        if (!payloads.isEmpty()) {
            holder.v_work_order.changeMode();
        } else {
            // With no payload the default implementation runs, which falls back to the
            // two-argument onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setDataToItem(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds references to all ten table views of one row; which one is shown depends on the row's
     * code.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_bill)
        BillsTableView v_bill;
        @BindView(R.id.v_change_order)
        ChangeOrdersTableView v_change_order;
        @BindView(R.id.v_estimate)
        EstimatesTableView v_estimate;
        @BindView(R.id.v_expenses)
        ExpensesTableView v_expenses;
        @BindView(R.id.v_invoice)
        InvoicesTableView v_invoice;
        @BindView(R.id.v_payment)
        PaymentsTableView v_payment;
        @BindView(R.id.v_purchase_order)
        PurchaseOrdersTableView v_purchase_order;
        @BindView(R.id.v_sub_contract)
        SubContractsTableView v_sub_contract;
        @BindView(R.id.v_timecard)
        TimeCardsTableView v_timecard;
        @BindView(R.id.v_work_order)
        WOTableView v_work_order;
        /**
         * Records the code (view type) this holder was created for.
         */
        int visiblePosition;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Fills the @BindView fields through the binding class; this must run before any field
            // below is touched.
            ButterKnife.bind(this, itemView);
            visiblePosition = viewType;
            // All tables start hidden. A holder only ever binds rows of its own code, so the
            // single view made visible in setDataToItem stays the only visible one.
            v_bill.setVisibility(View.GONE);
            v_change_order.setVisibility(View.GONE);
            v_estimate.setVisibility(View.GONE);
            v_expenses.setVisibility(View.GONE);
            v_invoice.setVisibility(View.GONE);
            v_payment.setVisibility(View.GONE);
            v_purchase_order.setVisibility(View.GONE);
            v_sub_contract.setVisibility(View.GONE);
            v_timecard.setVisibility(View.GONE);
            v_work_order.setVisibility(View.GONE);
        }

        public void setDataToItem(FinancialTableData s) {
            // Codes follow FinancialTablePositionHandler, so 8 selects the work-order view and 9
            // the timecard view. Any other code, such as 10, matches no case and leaves every
            // table hidden.
            switch (s.getPosition()) {
                case
                        0:
                    v_bill.setVisibility(View.VISIBLE);
                    v_bill.setData(s.getData());
                    break;
                case
                        1:
                    v_change_order.setVisibility(View.VISIBLE);
                    v_change_order.setData(s.getData());
                    break;
                case
                        2:
                    v_estimate.setVisibility(View.VISIBLE);
                    v_estimate.setData(s.getData());
                    break;
                case
                        3:
                    v_expenses.setVisibility(View.VISIBLE);
                    v_expenses.setData(s.getData());
                    break;
                case
                        4:
                    v_invoice.setVisibility(View.VISIBLE);
                    v_invoice.setData(s.getData());
                    break;
                case
                        5:
                    v_payment.setVisibility(View.VISIBLE);
                    v_payment.setData(s.getData());
                    break;
                case
                        6:
                    v_purchase_order.setVisibility(View.VISIBLE);
                    v_purchase_order.setData(s.getData());
                    break;
                case
                        7:
                    v_sub_contract.setVisibility(View.VISIBLE);
                    v_sub_contract.setData(s.getData());
                    break;
                case
                        8:
                    v_work_order.setVisibility(View.VISIBLE);
                    v_work_order.setData(s.getData());
                    break;
                case
                        9:
                    v_timecard.setVisibility(View.VISIBLE);
                    v_timecard.setData(s.getData());
                    break;
            }
        }
    }

    /**
     * Scans in list order and notifies only the first row whose code equals poition. For example,
     * with codes [0, 8, 8] and poition 8, only index 1 is updated; if no row matches, nothing is
     * notified.
     */
    public void changeModeUpdate(int poition) {
        for (int i = 0; i < datas.size(); i++) {
            FinancialTableData data = datas.get(i);
            if (data.getPosition() == poition) {
                // Passing a non-null payload sends the rebind to the payload branch of
                // onBindViewHolder instead of a full bind.
                notifyItemChanged(i, poition);
                break;
            }
        }
    }
}
