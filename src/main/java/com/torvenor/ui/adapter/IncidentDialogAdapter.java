/*
 * Lists incidents inside IncidentListDialog, one text row each in the form "#id - project - type".
 * Tapping the text passes that incident to the dialog's clickData. The context must be an
 * IncidentListDialog because the click handler casts it.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.IncidentListDialog;
import com.torvenor.model.IncidentsData;

import java.util.ArrayList;

public class IncidentDialogAdapter extends BaseAdapter {

    private final Context mContext;
    ArrayList<IncidentsData> data;


    public IncidentDialogAdapter(Context context, ArrayList<IncidentsData> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Swaps in a new list reference and redraws. Clicks read from whichever list is current.
     */
    public void refresAdapter(ArrayList<IncidentsData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no null check here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IncidentsData clientData = data.get(position);

        try {
            // For example, id 12, project "North" and type "Fall" give "#12 - North - Fall". On an
            // exception the text is left as it was.
            holder.txtname.setText("#" + clientData.getCompany_incident_id() + " - " + clientData.getProject_name() + " - " + clientData.getIncident_type_name());
        }catch (Exception e){
            e.printStackTrace();
        }

        int finalPosition = position;
        // The item is looked up when the click happens, so after refresAdapter the tap reads from
        // the new list at the bound position.
        holder.txtname.setOnClickListener(view -> ((IncidentListDialog) mContext).clickData(data.get(finalPosition)));

        return convertView;
    }

    static class ViewHolder {
        TextView txtname;

    }


}
