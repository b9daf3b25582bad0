/*
 * Backs a ListView of PDF templates by name. Tapping a name passes that TemplateModel to the
 * OnClickTemplate supplied at construction, which may be null, in which case taps do nothing.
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
import com.torvenor.model.TemplateModel;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class DefaultTemplatePDFAdapter extends BaseAdapter {
    private final Context mContext;
    ArrayList<TemplateModel> data;
    String TAG_SWIPE = "TAG_SWIPE";
    int right_open_menu = -1;

    private final OnClickTemplate onItemClickListener;

    private static class ViewHolder {
        TextView txtname;
        SwipeLayout row_tab_home_plans_swipe_layout;
    }

    public DefaultTemplatePDFAdapter(Context context, ArrayList<TemplateModel> list, OnClickTemplate onItemClickListener) {
        mContext = context;
        data = list;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference with the caller's and redraws; the list must be non-null because
     * getCount reads its size.
     */
    public void refreshAdapter(ArrayList<TemplateModel> list) {
        this.data = list;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // New rows cache the text view and swipe layout in the tag; recycled rows reuse them.
        if (view == null) {
            view = mInflater.inflate(R.layout.estimate_pdf_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);
            holder.row_tab_home_plans_swipe_layout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Swiping is disabled on every bind, new or recycled, so the row's swipe panel cannot be
        // dragged open.
        holder.row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
        holder.txtname.setText(data.get(position).getTemplate_name());


        // The listener looks up data at tap time by the position bound here; refreshAdapter's
        // notifyDataSetChanged rebinds rows, keeping position and list in step.
        holder.txtname.setOnClickListener(view1 -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(data.get(position));
            }
        });

        return view;
    }


    /**
     * Callback for a tapped template; it receives the model itself, not its position.
     */
    public interface OnClickTemplate {
        void onClick(TemplateModel model);
    }
}
