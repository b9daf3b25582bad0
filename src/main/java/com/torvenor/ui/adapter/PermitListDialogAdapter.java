/*
 * Binds a list of PermitData to rows of the cost_code_row layout, showing each permit's permission
 * text and reusing row views through a ViewHolder kept in the view tag. A tap on a row's text
 * calls clickData on the hosting PermitListDialog with that row's item, so the context passed in
 * must be that activity.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.PermitData;
import com.torvenor.ui.activity.inspection.PermitListDialog;

import java.util.ArrayList;

public class PermitListDialogAdapter extends BaseAdapter {
    private final Context mContext;

    ArrayList<PermitData> data;


    public PermitListDialogAdapter(Context ctx, ArrayList<PermitData> data) {
        this.data = data;
        mContext = ctx;
    }

    /**
     * Swaps in a new list and redraws; the list object is kept, not copied.
     */
    public void refresAdapter(ArrayList<PermitData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }


    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder viewHolder;
        // A row is inflated only when no recycled view is given; otherwise the holder is read back
        // from the view's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.cost_code_row, null);
            viewHolder = new ViewHolder();
            viewHolder.txtname = view.findViewById(R.id.txtname);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        PermitData getData = data.get(position);

        viewHolder.txtname.setText(getData.getPermission());

        // The listener is set again on each bind, so a recycled row selects the item at its
        // current position. The cast throws ClassCastException on tap if the context is not a
        // PermitListDialog.
        viewHolder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((PermitListDialog) mContext).clickData(data.get(position));
            }
        });

        return view;
    }

    static class ViewHolder {

        TextView txtname;
    }
}
