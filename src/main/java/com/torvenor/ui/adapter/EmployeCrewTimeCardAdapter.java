/*
 * Shows crew employees as a checkbox list for the ActionCrewEmploye screen, and that screen owns
 * the selection. Each row's checked state is read from the screen's employeeHashMap by user id.
 * Taps go back through clickSelection with the box's new state, so the adapter stores no selection
 * itself. When the screen was started with the "add_employee" extra, employees already in its
 * addEmployee map are shown disabled.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.model.Employee;
import com.torvenor.ui.activity.time_card.ActionCrewEmploye;

import java.util.ArrayList;
import java.util.List;

public final class EmployeCrewTimeCardAdapter extends RecyclerView.Adapter<EmployeCrewTimeCardAdapter.ViewHolder> {

    private List<Employee> items;
    private final ActionCrewEmploye mContext;

    public EmployeCrewTimeCardAdapter(ActionCrewEmploye context, ArrayList<Employee> crewData) {
        this.mContext = context;
        this.items = crewData;
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row.
     */
    public void loadMore(ArrayList<Employee> subcontractorsData) {
        this.items = subcontractorsData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_crew_row, parent, false);
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox chkTitle;

        private ViewHolder(View view) {
            super(view);
            chkTitle = view.findViewById(R.id.chkTitle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final Employee item = items.get(position);

        holder.chkTitle.setText(item.getFirst_name() + " " + item.getLast_name());

        // Set on every bind because holders are recycled; without it a reused box would keep the
        // previous row's tick.
        holder.chkTitle.setChecked(mContext.employeeHashMap.containsKey(item.getUser_id()));

        // The listener runs after the checkbox has toggled itself, so clickSelection receives the
        // new state.
        holder.chkTitle.setOnClickListener(v -> mContext.clickSelection(item, holder.chkTitle.isChecked()));

        // Each branch sets enabled explicitly, so a holder disabled for an added employee is
        // enabled again when reused for another row.
        if (mContext.getIntent().hasExtra("add_employee")) {
            if (mContext.addEmployee.containsKey(item.getUser_id())) {
                holder.chkTitle.setEnabled(false);
            } else {
                holder.chkTitle.setEnabled(true);
            }
        } else {
            holder.chkTitle.setEnabled(true);
        }

    }

    @Override
    public int getItemCount() {
        // size() is called with no null check, so both the constructor and loadMore must be given
        // a non-null list.
        return items.size();
    }
}
