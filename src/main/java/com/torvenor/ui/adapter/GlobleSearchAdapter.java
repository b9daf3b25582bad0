/*
 * Shows a list of strings as a row of text cells and sends each tap back to the hosting
 * MainActivity. The constructor casts the context to MainActivity, so the adapter must be created
 * from that activity. It also divides the screen width by the item count to get textSize. Binding
 * styles every cell the same way from posSelect and right-aligns only the last cell. A tap reports
 * mainRow and posSelect rather than the tapped index.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.activity.dashboard.MainActivity;

import java.util.ArrayList;

public class GlobleSearchAdapter extends RecyclerView.Adapter<GlobleSearchAdapter.SingleItemRowHolder> {

    private final ArrayList<String> itemsList;
    private final Context context;
    private int posSelect = 1;
    private int mainRow = 1;
    /**
     * Stays 100 when the list is empty, because the division in the constructor then throws
     * ArithmeticException, which is caught and leaves this value.
     */
    public int textSize = 100;
    public GlobleSearchAdapter(Context context, ArrayList<String> dealsList, int pos, int mainRow) {
        this.itemsList = dealsList;
        this.context = context;
        this.posSelect = pos;
        this.mainRow = mainRow;

        MainActivity mainActivity = (MainActivity) context;
        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int maxWidth = metrics.widthPixels;
        try {
            textSize = maxWidth / dealsList.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        String singleItem = itemsList.get(i);
        // posSelect is fixed for the whole adapter, so either every cell is bold or none is; the
        // else branch resets recycled cells to normal.
        if (posSelect == 0)
            holder.typeName.setTypeface(holder.typeName.getTypeface(), Typeface.BOLD);
        else
            holder.typeName.setTypeface(holder.typeName.getTypeface(), Typeface.NORMAL);

        // True only for the last index; with three items, i = 2 gives 3 <= 3 and aligns right,
        // while i = 0 and 1 align left.
        if (itemsList.size() <= i + 1)
            holder.typeName.setGravity(Gravity.RIGHT);
        else
            holder.typeName.setGravity(Gravity.LEFT);

        holder.typeName.setText(singleItem);

        // Every cell sends the same mainRow and posSelect, so the activity cannot tell from this
        // call which cell was tapped.
        holder.typeName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((MainActivity) context).searchItemClick(mainRow, posSelect);
            }
        });
    }


    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView typeName;

        public SingleItemRowHolder(View view) {
            super(view);
            typeName = view.findViewById(R.id.typeName);
        }
    }

}
