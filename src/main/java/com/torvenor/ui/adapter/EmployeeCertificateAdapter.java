/*
 * Lists an employee's certificates, one row each with subject, received date, expiry date and
 * certificate number. What a row does depends on the hosting screen. In EmployeePreviewActivity,
 * tapping a row calls editContact. In EditEmployeeActivity, tapping calls
 * editTrainingCertificates, and rows can be swiped open to a delete action that confirms in a
 * dialog and then calls deleteContact. Under any other context, rows display but do nothing when
 * tapped.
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
import com.torvenor.model.EmployeeCertificateData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class EmployeeCertificateAdapter extends BaseAdapter {

    private final Context mContext;

    ArrayList<EmployeeCertificateData> data;
    EmployeePreviewActivity employeePreviewActivity;
    EditEmployeeActivity editEmployeeActivity;

    public EmployeeCertificateAdapter(Context context, ArrayList<EmployeeCertificateData> data) {

        this.mContext = context;
        this.data = data;
        // At most one of the two host references is set; the other stays null, and getView uses
        // them to choose row behavior.
        if (context instanceof EmployeePreviewActivity) {
            employeePreviewActivity = (EmployeePreviewActivity) context;
        } else if (context instanceof EditEmployeeActivity) {
            editEmployeeActivity = (EditEmployeeActivity) context;
        }
    }

    /**
     * Swaps the list reference instead of refilling in place, so later edits to the old list no
     * longer show.
     */
    public void refresAdapter(ArrayList<EmployeeCertificateData> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.certificate_adapter, null);
            holder = new ViewHolder();

            holder.textsubject = (TextView) view
                    .findViewById(R.id.textsubject);
            holder.textRecDate = (TextView) view
                    .findViewById(R.id.textRecDate);
            holder.textExpDate = (TextView) view
                    .findViewById(R.id.textExpDate);
            holder.textCerti = (TextView) view
                    .findViewById(R.id.textCerti);
            holder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The swipe setup runs on every bind, recycled rows included, because these calls sit
        // outside the holder branch.
        final SwipeLayout row_tab_home_plans_swipe_layout = (SwipeLayout) view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
        row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
        row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));
        TextView delete = view.findViewById(R.id.delete);
        // Swiping, and with it the delete action, is enabled only when the host is
        // EditEmployeeActivity.
        row_tab_home_plans_swipe_layout.setSwipeEnabled(editEmployeeActivity != null);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the row without animation before the dialog opens, so the row is not left
                // open behind it.
                row_tab_home_plans_swipe_layout.close(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(editEmployeeActivity, R.style.MyAlertDialogStyle);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure you want to delete? ");
                builder.setNegativeButton("No", null);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        if (editEmployeeActivity != null) {
                            // Passes both the certificate id and the row position captured when
                            // this row was bound.
                            editEmployeeActivity.deleteContact(data.get(position).getCertificate_id(), position);
                        }
                    }
                });
                builder.show();
            }
        });


        // The leading "" + turns a null subject into the text "null" rather than an empty field.
        holder.textsubject.setText(""
                + data.get(position).getSubject());
        holder.textRecDate.setText(data.get(position).getReceive_date());
        holder.textExpDate.setText(""
                + data.get(position).getExpire_date());
        holder.textCerti.setText(data.get(position).getCertificate_number());

        // The preview host opens editContact and the edit host opens editTrainingCertificates; the
        // constructor never sets both.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (employeePreviewActivity != null) {
                    employeePreviewActivity.editContact(data.get(position));
                } else if (editEmployeeActivity != null) {
                    editEmployeeActivity.editTrainingCertificates(data.get(position));
                }
            }
        });
        return view;
    }



    static class ViewHolder {
        TextView textsubject;
        TextView textRecDate;
        TextView textExpDate;
        TextView textCerti;
        LinearLayout ll_item;

    }
}
