/*
 * Shows a list of TopicNameData titles for TopicNameDialog, one row per topic. getView reuses a
 * tagged holder, writes the title and sets a click listener on the title text. The listener calls
 * the dialog's clickData with the topic found at that position when the click happens.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.TopicNameData;
import com.torvenor.ui.popups.dialog_activity.TopicNameDialog;

import java.util.ArrayList;

/**
 * ListView rows of safety topics for TopicNameDialog: the topic title; a tap hands the topic to
 * the dialog's clickData.
 */
public class TopicNameDialogAdapter extends BaseAdapter {
    private final TopicNameDialog mContext;
    /**
     * The caller's list is held directly, so the dialog can change it and the count follows.
     */
    ArrayList<TopicNameData> data;

    public TopicNameDialogAdapter(TopicNameDialog context, ArrayList<TopicNameData> dataList) {
        this.mContext = context;
        this.data = dataList;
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
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The dialog is itself a Context, so it supplies the inflater service.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            // The row is inflated with no parent, so the layout params in the row's root are not
            // applied.
            view = inflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TopicNameData item = data.get(position);
        holder.txtname.setText(item.getTitle());

        // The listener is replaced on each bind, so a recycled row reports its current position;
        // the item is read from the list only at click time.
        holder.txtname.setOnClickListener(v -> mContext.clickData(data.get(position)));

        return view;
    }

    /**
     * Caches the title view so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView txtname;
    }

}
