/*
 * Binds employee write-up rows showing the employee name, discipline type, occurrence type and
 * write-up date, taken from the WritesUpsData items supplied through doRefresh(). Tapping any of
 * the four text views or the row's click area passes the item and its position to
 * EmployeeWritupsFragment.clickForEdit.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.EmployeeWritupsFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.WritesUpsData;

import java.util.ArrayList;
import java.util.List;

public final class WritesUpsAdapter extends RecyclerView.Adapter<WritesUpsAdapter.ViewHolder> {
    EmployeeWritupsFragment directoryFragment;


    public WritesUpsAdapter(EmployeeWritupsFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    private List<ModelType> items;

    /**
     * Stores the passed list itself and redraws all rows; getItemCount() reports 0 until this
     * runs.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emp_write_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The list must hold only WritesUpsData items; any other ModelType fails this cast.
        final WritesUpsData requestData = (WritesUpsData) items.get(position);
        // The view names differ from what they show: projectName holds the employee name,
        // subjectName the discipline type and textPreparedBy the occurrence type.
        viewHolder.projectName.setText(requestData.getEmployee_fullname());
        viewHolder.subjectName.setText(requestData.getDiscipline_type_name());
        viewHolder.textPreparedBy.setText(requestData.getOccurrence_type_name());
        viewHolder.textdate.setText(requestData.getWriteup_date());

        // Each listener passes the position captured at bind time, along with the item itself.
        viewHolder.projectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        viewHolder.textdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        viewHolder.textPreparedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        viewHolder.subjectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });

        // The clickArea container gives the rest of the row the same edit action.
        viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before data arrives.
        return (null == items ? 0 : items.size());
    }

    /**
     * Looks up the row's views once so that later binds reuse them.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView projectName;
        TextView textdate;
        TextView textPreparedBy;
        LinearLayout clickArea;

        private ViewHolder(View v) {
            super(v);
            subjectName = v.findViewById(R.id.subjectName);
            textdate = v.findViewById(R.id.textdate);
            projectName = v.findViewById(R.id.projectName);
            textPreparedBy = v.findViewById(R.id.textPreparedBy);
            clickArea = v.findViewById(R.id.clickArea);
        }
    }


}
