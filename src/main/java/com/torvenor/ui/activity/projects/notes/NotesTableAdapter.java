/*
 * Fills a RecyclerView in which each row shows at most one notes-area table, picked by the row's
 * NotesTableData position code. Every row inflates project_notes_item, which contains all eleven
 * table views. The holder hides them all when it is created, and setDataToItem shows only the one
 * matching the code. It then passes that view the row's entries together with its write-access
 * flag. The code is also the view type, so each holder is recycled only among rows of the same
 * table. There is no partial-update path: every bind redoes setDataToItem in full.
 */
package com.torvenor.ui.activity.projects.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.CorrespondenceTableView;
import com.torvenor.ui.views.DailyLogsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.FormsTableView;
import com.torvenor.ui.views.InspectionTableView;
import com.torvenor.ui.views.NotesTableView;
import com.torvenor.ui.views.PermitTableView;
import com.torvenor.ui.views.PunchListTableView;
import com.torvenor.ui.views.STTableView;
import com.torvenor.ui.views.SafetyTableView;
import com.torvenor.ui.views.TodosTableView;

import java.util.ArrayList;

public class NotesTableAdapter extends RecyclerView.Adapter<NotesTableAdapter.ViewHolder> {
    /**
     * Replaced by the caller's list in the constructor; the adapter reads that same list object
     * afterward.
     */
    ArrayList<NotesTableData> datas = new ArrayList<>();

    public NotesTableAdapter(ArrayList<NotesTableData> list) {
        this.datas = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the table code as the view type, for example 4 for notes, keeps holders for
        // different tables in separate recycle pools.
        return datas.get(position).getPosition();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_notes_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every bind, including a rebind after notifyItemChanged, goes through setDataToItem.
        holder.setDataToItem(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Keeps references to the eleven table views in one row; exactly one becomes visible for codes
     * 0–10.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_corr)
        CorrespondenceTableView v_corr;
        @BindView(R.id.v_daily_logs)
        DailyLogsTableView v_daily_logs;
        @BindView(R.id.v_form)
        FormsTableView v_form;
        @BindView(R.id.v_inspections)
        InspectionTableView v_inspections;
        @BindView(R.id.v_notes)
        NotesTableView v_notes;
        @BindView(R.id.v_permits)
        PermitTableView v_permits;
        @BindView(R.id.v_punch_list)
        PunchListTableView v_punch_list;
        @BindView(R.id.v_safety)
        SafetyTableView v_safety;
        @BindView(R.id.v_service_ticket)
        STTableView v_service_ticket;
        @BindView(R.id.v_todo)
        TodosTableView v_todo;
        @BindView(R.id.v_document)
        DocumentWriterTableView v_document;
        /**
         * Records the code (view type) this holder was built for.
         */
        int visiblePosition;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Populates the @BindView fields through the binding class; required before the
            // visibility calls below.
            ButterKnife.bind(this, itemView);
            visiblePosition = viewType;
            // Hiding every table up front means the holder shows only the table for its code,
            // because it never binds a row with a different code.
            v_corr.setVisibility(View.GONE);
            v_daily_logs.setVisibility(View.GONE);
            v_form.setVisibility(View.GONE);
            v_inspections.setVisibility(View.GONE);
            v_notes.setVisibility(View.GONE);
            v_permits.setVisibility(View.GONE);
            v_punch_list.setVisibility(View.GONE);
            v_safety.setVisibility(View.GONE);
            v_service_ticket.setVisibility(View.GONE);
            v_todo.setVisibility(View.GONE);
            v_document.setVisibility(View.GONE);
        }

        public void setDataToItem(NotesTableData s) {
            // Cases map the NotesTablePositionHandler codes in order, from 0 for correspondence to
            // 10 for the document writer. Any other code leaves the whole row hidden.
            switch (s.getPosition()) {
                case
                        0:
                    v_corr.setVisibility(View.VISIBLE);
                    // The write-access flag goes to the view with the data, so the same table can
                    // be shown writable or read-only per row.
                    v_corr.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        1:
                    v_daily_logs.setVisibility(View.VISIBLE);
                    v_daily_logs.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        2:
                    v_form.setVisibility(View.VISIBLE);
                    v_form.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        3:
                    v_inspections.setVisibility(View.VISIBLE);
                    v_inspections.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        4:
                    v_notes.setVisibility(View.VISIBLE);
                    v_notes.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        5:
                    v_permits.setVisibility(View.VISIBLE);
                    v_permits.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        6:
                    v_punch_list.setVisibility(View.VISIBLE);
                    v_punch_list.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        7:
                    v_safety.setVisibility(View.VISIBLE);
                    v_safety.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        8:
                    v_service_ticket.setVisibility(View.VISIBLE);
                    v_service_ticket.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        9:
                    v_todo.setVisibility(View.VISIBLE);
                    v_todo.setData(s.getData(),s.isWriteAccess());
                    break;
                case
                        10:
                    v_document.setVisibility(View.VISIBLE);
                    v_document.setData(s.getData(),s.isWriteAccess());
                    break;
            }
        }
    }
}
