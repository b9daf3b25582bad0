/*
 * Backs a ListView of cost codes inside CostCodeDialog. Each row shows the code's name, its code
 * in brackets when present and an archived mark, and a tap hands that CodeCostData back to the
 * dialog through clickData.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.model.CodeCostData;

import java.util.ArrayList;

public class CostCodeDialogAdapter extends BaseAdapter {
    private final Context mContext;
    ArrayList<CodeCostData> data;

    public CostCodeDialogAdapter(Context mContext, ArrayList<CodeCostData> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Copies into the adapter's existing list instead of replacing it, so the list first given to
     * the constructor is changed in place. If that same list is passed back in, clear() empties it
     * before addAll, leaving nothing.
     */
    public void refresAdapter(ArrayList<CodeCostData> list) {
        data.clear();
        data.addAll(list);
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


    private static class ViewHolder {
        TextView txtname;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = mInflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Example: name Concrete, code 03 30 00 and is_deleted 1 give "Concrete (03 30 00)
        // (Archived)"; with an empty code they give "Concrete (Archived)".
        if (!data.get(position).getCsi_code().equalsIgnoreCase("")) {
            try {
                holder.txtname.setText(data.get(position).getCsi_name() + " (" + data.get(position).getCsi_code() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                holder.txtname.setText(data.get(position).getCsi_name() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Appended after the text is set, so the mark applies to both label forms.
        if (data.get(position).getIs_deleted().equalsIgnoreCase("1")) {
            holder.txtname.append(" (Archived)");
        }


        holder.txtname.setOnClickListener(view12 -> {
            try {
                // The context must be the CostCodeDialog itself. Any other context throws
                // ClassCastException, which is caught and printed, so the tap then does nothing.
                CostCodeDialog costCodeDialog = ((CostCodeDialog) mContext);
                costCodeDialog.clickData(data.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        return view;
    }
}
