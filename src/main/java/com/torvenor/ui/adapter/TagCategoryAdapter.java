/*
 * Shows tag categories as checkbox rows for the TagCategorySelectDialog that owns the adapter. The
 * selection is kept in that dialog's tagCategoryHashMap, keyed by tag id. Each bind ticks the box
 * from the map, and each click adds or removes the row's entry with no redraw or callback.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.model.TagCategoryData;

import java.util.ArrayList;

public class TagCategoryAdapter extends BaseAdapter {

    TagCategorySelectDialog activity;
    private final Context mContext;
    ArrayList<TagCategoryData> data;

    public TagCategoryAdapter(Context context, ArrayList<TagCategoryData> data) {
        this.mContext = context;
        this.data = data;
        // The context must be a TagCategorySelectDialog, or this cast throws ClassCastException.
        this.activity = (TagCategorySelectDialog) context;
    }

    public void refresAdapter(ArrayList<TagCategoryData> data1) {
        // Empties and refills the list object given at construction, so its holder sees the
        // change; passing that same list as data1 leaves it empty, since clear() runs first.
        data.clear();
        this.data.addAll(data1);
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.group_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            holder.txtname.setText(data.get(position).getName().trim());
        } catch (Exception e) {
            // Blanked on failure, such as a null name, so a recycled row does not keep the
            // previous category's text.
            holder.txtname.setText("");
            e.printStackTrace();
        }

        // Set on every bind, because a reused CheckBox still holds the tick of the row it showed
        // before.
        holder.txtname.setChecked(activity.tagCategoryHashMap.containsKey(data.get(position).getTag_id()));
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled when this runs, so isChecked() is the state
                // after the click.
                if (holder.txtname.isChecked()) {
                    activity.tagCategoryHashMap.put(data.get(position).getTag_id(), data.get(position));
                } else {
                    activity.tagCategoryHashMap.remove(data.get(position).getTag_id());
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        CheckBox txtname;
    }

}
