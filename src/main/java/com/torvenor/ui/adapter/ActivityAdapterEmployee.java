/*
 * Lists an employee's activity entries, each with its title, date and time, and type name. The
 * adapter can be owned by the preview screen or the edit screen. The constructor records which one
 * from the context's class. A row tap passes the item to that screen's editActivity. Only on the
 * edit screen can a row be swiped to reveal a delete action, which asks for confirmation and then
 * calls deleteActivity with the entry's id and position. refresAdapter replaces the list's
 * contents in place and redraws.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.activity.directory.employee.EditEmployeeActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.model.LeadsActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ActivityAdapterEmployee extends BaseAdapter {
    String TAG_SWIPE = "TAG_SWIPE";

    /**
     * refresAdapter refills this same list object, so the list the caller passed in changes with
     * it.
     */
    ArrayList<LeadsActivity> data;
    private final Context mContext;

    int right_open_menu=-1;

    /**
     * At most one of these two is set, depending on the context's class; both stay null for any
     * other context.
     */
    EmployeePreviewActivity employeePreviewActivity;
    EditEmployeeActivity editEmployeeActivity;

    public ActivityAdapterEmployee(Context mContext, ArrayList<LeadsActivity> data) {

        this.mContext = mContext;
        this.data = data;
        if (mContext instanceof EmployeePreviewActivity) {
            employeePreviewActivity = (EmployeePreviewActivity) mContext;
        } else if (mContext instanceof EditEmployeeActivity) {
            editEmployeeActivity = (EditEmployeeActivity) mContext;
        }
    }

    /**
     * datatemp must be a different list from data, since data is cleared before the copy.
     */
    public void refresAdapter(ArrayList<LeadsActivity> datatemp){
        data.clear();
        data.addAll(datatemp);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }




    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when there is none to reuse; the holder in its tag avoids
        // repeated lookups of the four cached views.
        if (view == null) {

            view = mInflater.inflate(R.layout.activity_emp_row, null);
            holder = new ViewHolder();

            holder.textTitle = (TextView) view.findViewById(R.id.textTitle);
            holder.textDatetime = (TextView) view.findViewById(R.id.textDatetime);
            holder.textstatus = (TextView) view.findViewById(R.id.textstatus);
            holder.llMain = (LinearLayout) view.findViewById(R.id.llMain);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The swipe layout is configured on every call, including for reused rows, so its settings
        // always match the current screen.
        final SwipeLayout row_tab_home_plans_swipe_layout = (SwipeLayout) view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
        row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Dragging from the right edge reveals the child tagged "right_side_view".
        row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));

        final TextView deleteView = (TextView) view.findViewById(R.id.delete);
        // deleting is only offered on the edit screen
        row_tab_home_plans_swipe_layout.setSwipeEnabled(editEmployeeActivity != null);
        deleteView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Closes the row, without animation, before the dialog is shown.
                row_tab_home_plans_swipe_layout.close(false);
                // The dialog is built on the edit screen, the only owner for which swiping is
                // enabled.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(editEmployeeActivity, R.style.MyAlertDialogStyle);
                alertDialogBuilder.setTitle("Delete?");
                alertDialogBuilder.setMessage("Are you sure you want to delete this activity?");
                alertDialogBuilder.setNegativeButton("No", null);
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (editEmployeeActivity != null) {
                            // The id and position are those this row had when it was last bound.
                            editEmployeeActivity.deleteActivity(data.get(position).getLeads_activity_id(),position);
                        }
                    }
                });
                alertDialogBuilder.show();
            }
        });

        // A failure setting the title is only printed; the date and status are still filled.
        try {
            holder.textTitle.setText(data.get(position).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Date and time are joined with a single space.
        holder.textDatetime.setText(data.get(position).getConvert_date() + " " + data.get(position).getConvert_time());
        holder.textstatus.setText(data.get(position).getType_displayname());

        // The preview screen is preferred when both owners might be set; any exception from the
        // screen's handler is only printed.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (employeePreviewActivity != null) {
                        employeePreviewActivity.editActivity(data.get(position));
                    } else if (editEmployeeActivity != null) {
                        editEmployeeActivity.editActivity(data.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        return view;
    }

    /**
     * Cached in each row's tag, so reused rows skip the findViewById calls.
     */
    static class ViewHolder {
        TextView textTitle, textDatetime, textstatus;
        LinearLayout llMain;
    }


}
