/*
 * Shows a customer's history as a vertical list of tables, with one row per
 * CustomerHistoryTableData entry and each row holding one of nine table kinds. The entry's code
 * from CustomerHistoryTablePositionHandler serves as the RecyclerView view type. Every row
 * inflates the same layout with all nine tables, and the ViewHolder hides them all. Binding then
 * shows only the table that matches the code and passes it the entry's data. changeModeUpdate lets
 * a caller redraw the row of one table kind by its code.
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
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.EstimatesTableView;
import com.torvenor.ui.views.InvoicesTableView;
import com.torvenor.ui.views.PaymentsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.STTableView;
import com.torvenor.ui.views.TodosTableView;
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.views.OppTableView;
import com.torvenor.ui.views.ProjectTableView;
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTableData;

import java.util.ArrayList;

public class CustomerHostoryTableAdapter extends RecyclerView.Adapter<CustomerHostoryTableAdapter.ViewHolder> {
    /**
     * Holds the list reference handed to the constructor, not a copy, so the caller's later
     * changes are seen here but need a notify call to be redrawn.
     */
    ArrayList<CustomerHistoryTableData> datas = new ArrayList<>();

    public CustomerHostoryTableAdapter(ArrayList<CustomerHistoryTableData> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the code as the view type means RecyclerView only reuses a holder for rows of the
        // same table kind, so the one table made visible stays correct on rebind.
        return datas.get(position).getPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type reaches the holder as visiblePosition; the layout itself is the same for
        // every type.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_history_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the first entry whose code equals the argument and redraws that row, passing the code
     * as payload; with no match nothing happens. Example: codes [1, 4, 6] and argument 4 give
     * notifyItemChanged(1, 4). Because onBindViewHolder with payloads is not overridden, the row
     * is simply rebound in full.
     */
    public void changeModeUpdate(int position) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getPosition() == position) {
                notifyItemChanged(i, position);
                return;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_estimate)
        EstimatesTableView v_estimate;
        @BindView(R.id.v_invoice)
        InvoicesTableView v_invoice;
        @BindView(R.id.v_payment)
        PaymentsTableView v_payment;
        @BindView(R.id.v_service_ticket)
        STTableView v_service_ticket;
        @BindView(R.id.v_todo)
        TodosTableView v_todo;
        @BindView(R.id.v_project)
        ProjectTableView v_project;
        @BindView(R.id.v_opportunity)
        OppTableView v_opportunity;
        @BindView(R.id.v_document)
        DocumentWriterTableView v_document;
        @BindView(R.id.v_email)
        EmailsTableView v_email;
        int visiblePosition;

        public ViewHolder(View itemView, int visiblePosition) {
            super(itemView);
            // Binding must come first, because the nine fields are null until ButterKnife fills
            // them.
            ButterKnife.bind(this, itemView);
            this.visiblePosition = visiblePosition;
            // All tables start hidden; setDataToItem later reveals exactly one.
            v_service_ticket.setVisibility(View.GONE);
            v_todo.setVisibility(View.GONE);
            v_estimate.setVisibility(View.GONE);
            v_invoice.setVisibility(View.GONE);
            v_payment.setVisibility(View.GONE);
            v_project.setVisibility(View.GONE);
            v_opportunity.setVisibility(View.GONE);
            v_document.setVisibility(View.GONE);
            v_email.setVisibility(View.GONE);

        }

        public void setDataToItem(CustomerHistoryTableData data) {
            // A code outside 0 to 8 matches no case and leaves every table hidden. The project,
            // document and email tables take the data through setters named differently from the
            // others.
            switch (data.getPosition()) {
                case CustomerHistoryTablePositionHandler.ESTIMATE:
                    v_estimate.setVisibility(View.VISIBLE);
                    v_estimate.setDataHistory(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.INVOICE:
                    v_invoice.setVisibility(View.VISIBLE);
                    v_invoice.setDataHistory(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.PAYMENTS:
                    v_payment.setVisibility(View.VISIBLE);
                    v_payment.setDataHistory(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.PROJECT:
                    v_project.setVisibility(View.VISIBLE);
                    v_project.setCustomerHistoryData(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.Opportunity:
                    v_opportunity.setVisibility(View.VISIBLE);
                    v_opportunity.setDataHistory(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.SERVICE_TICKET:
                    v_service_ticket.setVisibility(View.VISIBLE);
                    v_service_ticket.setDataHistory(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.TODOS:
                    v_todo.setVisibility(View.VISIBLE);
                    v_todo.setDataHistory(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.DOCUMENT_WRITER:
                    v_document.setVisibility(View.VISIBLE);
                    v_document.setDataHistoryCustomer(data.getData());
                    break;
                case CustomerHistoryTablePositionHandler.EMAILS:
                    v_email.setVisibility(View.VISIBLE);
                    v_email.setDataHistoryCustomer(data.getData());
                    break;
            }
        }
    }
}
