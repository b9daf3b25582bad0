/*
 * Binds the service ticket list shown by ServiceTicketsFragment, one row per ticket. Each row
 * shows the customer, title, company ticket number, service date and time, assigned techs and a
 * status colour strip. The fragment supplies the data through doRefresh, along with the status
 * colour for each job status key and the localized "Tech" label. Every text view on a row sends
 * taps back to the fragment's clickForEdit with the ticket and its position.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.ServiceTicketsFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.ServiceTicketsData;

import java.util.ArrayList;
import java.util.List;

public final class ServiceTicketsAdapter extends RecyclerView.Adapter<ServiceTicketsAdapter.ViewHolder> {
    ServiceTicketsFragment directoryFragment;
    /**
     * Stays null until the first doRefresh; getItemCount reports 0 for null, so the list can be
     * attached before data arrives.
     */
    private List<ModelType> items;

    public ServiceTicketsAdapter(ServiceTicketsFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Keeps the given list by reference, so later changes to it appear only after another notify.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_service_tickets, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every item must be a ServiceTicketsData, or this cast throws.
        ServiceTicketsData requestData = (ServiceTicketsData) items.get(position);

        holder.projectName.setText(requestData.getCustomer_name());
        holder.textTitle.setText(requestData.getTitle());
        holder.textdate.setText("#" + requestData.getCompany_ticket_id());

        // With date D and time T, the row shows "D (T)". If one is empty only the other is shown,
        // and if both are empty the text is empty.
        if (requestData.getService_format_date().equals("")) {
            holder.textPreparedBy.setText(requestData.getService_time());
        } else if (requestData.getService_time().equals(""))
            holder.textPreparedBy.setText(requestData.getService_format_date());
        else
            holder.textPreparedBy.setText(requestData.getService_format_date() + " (" + requestData.getService_time() + ")");

        // The tech name decides whether the line is shown, while the count comes from splitting
        // getService_techs on commas. So "a,b,c" shows "3 Selected", while a single entry shows
        // the tech name.
        if (!requestData.getService_tech_name().equals("")) {
            String[] techs = requestData.getService_techs().split(",");
            if (techs.length > 1)
                holder.subjectName.setText(directoryFragment.languageHelper.getStringFromString("Tech") + ": " + techs.length + " Selected");
            else
                holder.subjectName.setText(directoryFragment.languageHelper.getStringFromString("Tech") + ": " + requestData.getService_tech_name());
        } else
            holder.subjectName.setText("");
        holder.subjectName.setTypeface(holder.textPreparedBy.getTypeface(), Typeface.ITALIC);
        // A colour string that Color.parseColor rejects throws and is caught, leaving the row's
        // background transparent.
        try {
            // An empty colour string means no status colour and gives a transparent strip.
            String statusColor = directoryFragment.getStatusColor(requestData.getJob_status_key());
            if (!statusColor.isEmpty()) {
                holder.ll_status_color.setBackgroundColor(Color.parseColor(statusColor));
            } else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        // The position is captured at bind time and passed along as is.
        holder.projectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });

        holder.textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.textdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.textPreparedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.subjectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName, textdate, projectName, textTitle;
        TextView textPreparedBy;
        LinearLayout ll_status_color;

        /**
         * Looks up the row's views once, so binding only sets text, colours and listeners.
         */
        private ViewHolder(View view) {
            super(view);
            subjectName = (TextView) view.findViewById(R.id.subjectName);
            textdate = (TextView) view.findViewById(R.id.textdate);
            projectName = (TextView) view.findViewById(R.id.projectName);
            textTitle = (TextView) view.findViewById(R.id.textTitle);
            textPreparedBy = (TextView) view.findViewById(R.id.textPreparedBy);
            ll_status_color = (LinearLayout) view.findViewById(R.id.ll_status_color);
        }
    }

}
