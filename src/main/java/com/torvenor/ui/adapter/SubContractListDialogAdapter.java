/*
 * Fills a dialog list with one "SC #<id>: <subject>" row per sub-contract and hands the tapped
 * entry to the hosting SubCOntracterListDialog through clickData.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.SubCOntracterListDialog;
import com.torvenor.model.SubContracteFragmentData;

import java.util.ArrayList;

public class SubContractListDialogAdapter extends BaseAdapter {
    private final Context mContext;
    ArrayList<SubContracteFragmentData> data;
    String whichscreen;

    public SubContractListDialogAdapter(Context context, ArrayList<SubContracteFragmentData> list, String screen) {
        this.mContext = context;
        this.data = list;
        whichscreen = screen;
    }

    /**
     * Clears the held list and copies listss into it, so the adapter keeps the same list object.
     * Passing that same object would leave it empty, because it is cleared before the copy.
     */
    public void refresAdapter(ArrayList<SubContracteFragmentData> listss) {
        this.data.clear();
        this.data.addAll(listss);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when no recycled view is given; the holder stored in the tag
        // spares the findViewById lookup on reuse.
        if (view == null) {
            view = mInflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SubContracteFragmentData model = data.get(position);
        try {
            String Order_id = "SC #"+model.getCompany_sub_contract_id();
            holder.txtname.setText(Order_id + ": " + (model.getSubject()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is replaced on every call, so a reused view reports its current position.
        // The context must be the SubCOntracterListDialog, because it is cast when the row is
        // tapped.
        holder.txtname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SubCOntracterListDialog) mContext).clickData(data.get(position));

            }
        });

        return view;
    }

    static class ViewHolder {
        TextView txtname;
    }
}
