/*
 * Adapts a list of ContactData to a ListView of name rows for an AuthorizedByListDialog host, and
 * tapping a name passes that contact to the host's clickData. The context given to the constructor
 * must be that activity, since each click casts it.
 */
package com.torvenor.estimate;

import com.torvenor.ui.activity.estimate.AuthorizedByListDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.ContactData;

import java.util.ArrayList;

public class AuthorizedDialogAdapter extends BaseAdapter {
    private final Context mContext;
    ArrayList<ContactData> data;
    String whichscreen;

    public AuthorizedDialogAdapter(Context context, ArrayList<ContactData> dataList, String whichScreen1) {
        this.mContext = context;
        this.data = dataList;
        this.whichscreen = whichScreen1;
    }

    /**
     * Clears and refills the list held since construction, which is the caller's own list object,
     * then asks the view to redraw.
     */
    public void refresAdapter(ArrayList<ContactData> dataList) {
        data.clear();
        data.addAll(dataList);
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
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ContactData data1 = data.get(position);
        // A blank display name falls back to first and last name joined by a space; e.g. display "
        // ", first "Jane", last "Doe" shows "Jane Doe".
        if (data1.getDisplay_name().trim().isEmpty()) {
            holder.txtname.setText(data1.getFirst_name() + " " + data1.getLast_name());
        } else
            holder.txtname.setText(data1.getDisplay_name());

        // The listener is set again on each bind, so a recycled row reports its current position.
        holder.txtname.setOnClickListener(v -> ((AuthorizedByListDialog) mContext).clickData(data.get(position)));

        return view;
    }

    static class ViewHolder {
        TextView txtname;
    }

}
