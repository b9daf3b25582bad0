package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.ToDoData;
import com.torvenor.ui.activity.todos.ToDoListDialog;

import java.util.ArrayList;

public class TodoListDialogAdapter extends BaseAdapter {

    private final Context mContext;
    ArrayList<ToDoData> data;
    String whichscreen;

    public TodoListDialogAdapter(Context context, ArrayList<ToDoData> estiData, String whichscreen) {
        this.mContext = context;
        // Keeps the caller's list itself, so refresAdapter's clear also empties that list.
        this.data = estiData;
        this.whichscreen = whichscreen;
    }

    /**
     * Refills the stored list in place; passing that same list as arr would clear it before the
     * copy and leave it empty.
     */
    public void refresAdapter(ArrayList< ToDoData > arr) {
        data.clear();
        data.addAll(arr);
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
        // Every row reports id 0, so ids can't tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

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
        final ToDoData itemData = data.get(position);

        holder.txtname.setText(data.get(position).getTask_name());
        // Set again on every call, so a recycled row's listener always uses the position being
        // shown now.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((ToDoListDialog)mContext).clickData(data.get(position));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView txtname;
    }

}
