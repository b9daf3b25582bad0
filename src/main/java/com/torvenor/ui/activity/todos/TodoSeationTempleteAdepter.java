/*
 * Lists checklist sections in a RecyclerView, each row showing a section title above a nested
 * ListView of that section's tasks. onBindViewHolder builds an ItemAdapterTodoTemplete for the
 * section's tasks, handing it the AddTodoInTemplete activity, and then
 * setListViewHeightBasedOnChildren stretches that ListView so every task is laid out at once.
 */
package com.torvenor.ui.activity.todos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.adapter.ItemAdapterTodoTemplete;
import com.torvenor.model.CheckList;
import com.torvenor.model.CheckListSection;

import java.util.ArrayList;
import java.util.List;

public final class TodoSeationTempleteAdepter extends RecyclerView.Adapter<TodoSeationTempleteAdepter.ViewHolder> {

    private final Context mContext;
    private List<CheckListSection> items;
    AddTodoInTemplete activity;


    public TodoSeationTempleteAdepter(Context context, ArrayList<CheckListSection> items, AddTodoInTemplete ds) {
        mContext = context;
        activity = ds;
        this.items = items;
    }

    /**
     * Swaps in the caller's list reference rather than appending to it, then redraws every row.
     */
    public void loadMore(ArrayList<CheckListSection> data) {
        items = data;
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtSeationName;
        private final ListView listview;

        private ViewHolder(View itemView) {
            super(itemView);
            txtSeationName = itemView.findViewById(R.id.txtSeationName);
            listview = itemView.findViewById(R.id.listview);
        }
    }

    @Override
    public TodoSeationTempleteAdepter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View photoView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.todo_templete_row, viewGroup, false);

        return new TodoSeationTempleteAdepter.ViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(final TodoSeationTempleteAdepter.ViewHolder viewHolder, final int i) {
        // Title and task adapter are rebuilt on each bind, so a recycled row never keeps the
        // previous section's tasks.
        CheckListSection itemData = items.get(i);
        viewHolder.txtSeationName.setText(itemData.getTitle());

        // Copies the tasks into a fresh ArrayList, which is the type the inner adapter takes.
        ArrayList<CheckList> checkLists = new ArrayList<>();
        checkLists.addAll(itemData.getTasks());
        ItemAdapterTodoTemplete adepter = new ItemAdapterTodoTemplete(activity, checkLists);
        viewHolder.listview.setAdapter(adepter);
        // Must run after setAdapter; without an adapter the sizing returns early and the list
        // keeps its layout height.
        setListViewHeightBasedOnChildren(viewHolder.listview);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    // Sizes the list to the summed height of all its rows so it can sit inside a scrolling parent.
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // The ListView's current width is passed in UNSPECIFIED mode, so each row measures at its
        // own preferred size.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Hands the previous row back as the recycled view, so the adapter can rebind one view
            // per row instead of the loop holding every row.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three 40px rows with a 2px divider give 120 + 2 × 2 =
        // 124. With no rows the height comes out as zero.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
