/*
 * Shows an employee's history as a RecyclerView list in which each row displays one of seven table
 * views, chosen by the category code each data item carries. The category code doubles as the
 * row's view type. onCreateViewHolder builds a holder with every table hidden, and
 * onBindViewHolder makes the matching table visible and passes it the item's data.
 * changeModeUpdate lets a caller redraw the row of one category.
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
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.torvenor.ui.views.EmployeeTimeCardsTableView;
import com.torvenor.ui.views.IncidentsTableView;
import com.torvenor.ui.views.SafetyMeetingTableView;
import com.torvenor.ui.views.WriteUpsTableView;
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTableData;

import java.util.ArrayList;

public class EmployeeHistoryTableAdapter extends RecyclerView.Adapter<EmployeeHistoryTableAdapter.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor; the adapter reads that same list, so callers
     * that change it must notify the adapter.
     */
    ArrayList<EmployeeHistoryTableData> datas = new ArrayList<>();

    public EmployeeHistoryTableAdapter(ArrayList<EmployeeHistoryTableData> datas) {
        this.datas = datas;
    }

    /**
     * Using the category as the view type means a recycled holder only ever receives items of its
     * own category, so the table it made visible stays the right one; for example, an item with
     * code 3 always gets a holder whose project table is shown.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emp_history_item, parent, false), viewType);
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
     * Scans for the first item whose category equals position and requests a rebind of that row,
     * passing the code as payload. For example, categories [0, 3, 4] and position 3 give
     * notifyItemChanged(1, 3). Only the first match is refreshed, and a code not in the list
     * changes nothing. No payload-aware bind is overridden, so RecyclerView rebinds the row in
     * full.
     */
    public void changeModeUpdate(int position) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getPosition() == position) {
                notifyItemChanged(i, position);
                break;
            }
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_incident)
        IncidentsTableView v_incident;
        @BindView(R.id.v_write_ups)
        WriteUpsTableView v_write_ups;
        @BindView(R.id.v_safety)
        SafetyMeetingTableView v_safety;
        @BindView(R.id.v_project)
        ProjectTableView v_project;
        @BindView(R.id.v_timecard)
        EmployeeTimeCardsTableView v_timecard;
        @BindView(R.id.v_document)
        DocumentWriterTableView v_document;
        @BindView(R.id.v_email)
        EmailsTableView v_email;
        int visiblePosition;


        /**
         * Every table starts hidden, so a holder shows nothing until setDataToItem makes one of
         * them visible.
         */
        public ViewHolder(@NonNull View itemView, int visiblePosition) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.visiblePosition = visiblePosition;
            v_incident.setVisibility(View.GONE);
            v_write_ups.setVisibility(View.GONE);
            v_safety.setVisibility(View.GONE);
            v_project.setVisibility(View.GONE);
            v_timecard.setVisibility(View.GONE);
            v_document.setVisibility(View.GONE);
            v_email.setVisibility(View.GONE);
        }

        /**
         * Shows the table for the item's category and hands it the item's data; the project and
         * time-card tables take it through setEmployeeHistoryData, the others through
         * setDataHistory. An unknown code reaches default and leaves the row empty. Nothing is
         * hidden here, which relies on the view-type matching in getItemViewType.
         */
        public void setDataToItem(EmployeeHistoryTableData employeeHistoryTableData) {
            switch (employeeHistoryTableData.getPosition()) {
                case EmployeeHistoryTablePositionHandler.INCIDENT:
                    v_incident.setVisibility(View.VISIBLE);
                    v_incident.setDataHistory(employeeHistoryTableData.getData());
                    break;
                case EmployeeHistoryTablePositionHandler.WRITE_UPS:
                    v_write_ups.setVisibility(View.VISIBLE);
                    v_write_ups.setDataHistory(employeeHistoryTableData.getData());
                    break;
                case EmployeeHistoryTablePositionHandler.SAFETY_MEETING:
                    v_safety.setVisibility(View.VISIBLE);
                    v_safety.setDataHistory(employeeHistoryTableData.getData());
                    break;
                case EmployeeHistoryTablePositionHandler.PROJECT:
                    v_project.setVisibility(View.VISIBLE);
                    v_project.setEmployeeHistoryData(employeeHistoryTableData.getData());
                    break;
                case EmployeeHistoryTablePositionHandler.TIME_CARD:
                    v_timecard.setVisibility(View.VISIBLE);
                    v_timecard.setEmployeeHistoryData(employeeHistoryTableData.getData());
                    break;
                case EmployeeHistoryTablePositionHandler.DOCUMENT_WRITER:
                    v_document.setVisibility(View.VISIBLE);
                    v_document.setDataHistory(employeeHistoryTableData.getData());
                    break;
                case EmployeeHistoryTablePositionHandler.EMAILS:
                    v_email.setVisibility(View.VISIBLE);
                    v_email.setDataHistory(employeeHistoryTableData.getData());
                    break;
                default:
                    break;
            }
        }
    }
}
