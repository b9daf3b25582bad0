/*
 * Lists the items of an estimate template by subject, with optional items marked, for a ListView
 * or a similar AdapterView. Row views are reused through a ViewHolder stored in each view's tag.
 * refresAdapter swaps the backing list and redraws. The holder's fields are bound by ButterKnife
 * when it is constructed.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.EstimateItemsData;

import java.util.ArrayList;

public class ItemAdapterEstimateTemplete extends BaseAdapter {

    private final Context mContext;
    /**
     * Replaced by refresAdapter. It must not be null, because getCount and getItem use it without
     * a check.
     */
    private ArrayList<EstimateItemsData> data;


    public ItemAdapterEstimateTemplete(Context context, ArrayList<EstimateItemsData> data) {
        this.mContext = context;
        this.data = data;
    }

    public void refresAdapter(ArrayList<EstimateItemsData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Throws if the list is null, since there is no null guard here.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the parent's layout params are not applied to the
            // row's root view.
            convertView = mInflater.inflate(R.layout.items_estiment_templete, null);
            // The ViewHolder constructor binds all four annotated fields through ButterKnife
            // before the holder is stored in the tag.
            holder = new ViewHolder(convertView);
            holder.mainlayout = convertView.findViewById(R.id.mainlayout);
            holder.textName = convertView.findViewById(R.id.textName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Optional items ("1") get " (Optional)" appended unless the subject already contains
            // it. So "Base" shows as "Base (Optional)", and the suffix is never doubled. Any
            // exception falls back to the plain subject on this bind.
            if (data.get(position).getIs_optional_item().equalsIgnoreCase("1")) {
                if (!data.get(position).getSubject().contains("(Optional)")) {
                    holder.textName.setText(data.get(position).getSubject() + " (Optional)");
                } else {
                    holder.textName.setText(data.get(position).getSubject());
                }
            } else {
                holder.textName.setText(data.get(position).getSubject());
            }
        }catch (Exception e) {
            e.printStackTrace();
            holder.textName.setText(data.get(position).getSubject());
        }

        return convertView;
    }


    /**
     * Inner, non-static holder whose four annotated fields are filled by ButterKnife.bind in its
     * constructor.
     */
    class ViewHolder {
        @BindView(R.id.txtSeationName)
        CheckBox txtSeationName;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        LinearLayout rowTabHomePlansSwipeLayout;
        @BindView(R.id.textName)
        CustomTextView textName;
        @BindView(R.id.mainlayout)
        LinearLayout mainlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
