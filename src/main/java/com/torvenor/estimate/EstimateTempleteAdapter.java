/*
 * Shows estimates in a plain list, one text row per estimate, and hands a tapped row's estimate to
 * the host screen. The context passed in must be an AddEstimentTemplete, because a tap casts it to
 * that type and calls clickData with the row's data.
 */
package com.torvenor.estimate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.dialog_activity.AddEstimentTemplete;
import com.torvenor.model.EstimateData;

import java.util.ArrayList;

public class EstimateTempleteAdapter extends BaseAdapter {
    ArrayList<EstimateData> data;

    private final Context mContext;

    public EstimateTempleteAdapter(Context context, ArrayList<EstimateData> arrCostCodes) {
        mContext = context;
        data = arrCostCodes;
    }

    /**
     * Clears the list the adapter was built with and refills it, so the caller's original list is
     * changed in place. Passing that same list empties it before the copy, which leaves no rows.
     */
    public void refresAdapter(ArrayList<EstimateData> illist) {
        this.data.clear();
        this.data.addAll(illist);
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.cost_code_row, null);

            holder = new ViewHolder();
            holder.txtname = (TextView) convertView
                    .findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EstimateData map = data.get(position);
        try {
            // For example, estimate id 12 shows as "Est. #12 - " followed by the customer name; a
            // null name prints as "null". If building the text throws, a reused row keeps its old
            // text.
            holder.txtname.setText("Est. #" + map.getCompany_estimate_id() + " - " + map.getCustomer_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is attached on each bind, so a reused row reports its current position
        // rather than the one it was first built for.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddEstimentTemplete pq = (AddEstimentTemplete) mContext;
                pq.clickData(data.get(position));

            }
        });

        return convertView;
    }

    /**
     * Caches the row's TextView in the view tag, so reused rows skip the findViewById lookup.
     */
    static class ViewHolder {
        TextView txtname;
    }
}
