/*
 * Shows estimate items grouped into sections as a RecyclerView, where each row holds one section
 * title and a nested ListView of that section's items with checkboxes. doRefresh takes a map from
 * section key to items and copies its keys, in insertion order, into a list that maps row position
 * to section. Each bound row builds an inner BaseAdapter over that section's list. The inner
 * adapter reads and writes selection maps held by the hosting AddSubContractEstimentItem activity,
 * so the context passed in must be that activity. getData flattens all sections back into one
 * list.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.ui.activity.subconractor.AddSubContractEstimentItem;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SubContractEstimateItemSelectionAdapter extends RecyclerView.Adapter<SubContractEstimateItemSelectionAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Section key to that section's items; a LinkedHashMap keeps sections in the order they were
     * added, which fixes row order.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data = new LinkedHashMap<>();
    OnItemClickListener onItemClickListener;
    /**
     * Parallel to data's key set: index i is the section shown at adapter position i, rebuilt on
     * every doRefresh.
     */
    ArrayList<String> keys = new ArrayList<>();


    public SubContractEstimateItemSelectionAdapter(Context context,OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes to it show after the next
     * notify.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    public void setSwipeEnable(boolean isSwipe) {
        notifyDataSetChanged();
    }

    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data, boolean swipe) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void onItemClick(ProjectEstimateItemsData value ,int position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_sov_estiment_seation_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // One RecyclerView row per section; the item list comes from data by the same key.
        holder.setDataToItem(keys.get(position));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
    /**
     * A missing key or an out-of-range position only prints the exception; the refresh still runs,
     * so the list redraws either way.
     */
    public void removeItem(String key ,int position) {
        try {
           data.get(key).remove(position);

        }catch (Exception e){
            e.printStackTrace();
        }
        doRefresh(data);
    }

    /**
     * Concatenates sections in key order; if a key maps to null the exception is printed and the
     * items gathered so far are returned.
     */
    public ArrayList<ProjectEstimateItemsData> getData(){
        ArrayList<ProjectEstimateItemsData> data_new = new ArrayList<>();
        try {
            for (String key : data.keySet()) {
                data_new.addAll(data.get(key));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return data_new;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSeationName)
        CustomTextView txtSeationName;
        @BindView(R.id.ll_header)
        LinearLayout ll_header;
        @BindView(R.id.ll_section)
        LinearLayout ll_section;
        @BindView(R.id.rv_sov_estimate_items)
        ListView rv_sov_estimate_items;



        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }

        void setDataToItem(String key) {
            // the section name is the part after "____" in the key; without it the section row is hidden
            try {
                ll_section.setVisibility(View.VISIBLE);
                txtSeationName.setText(key.split("____")[1]);
            } catch (Exception e) {
                e.printStackTrace();
                ll_section.setVisibility(View.GONE);
            }
             // A fixed 10-pixel top padding and a hidden header are applied on every bind, because
             // a recycled holder gets no other reset.
             rv_sov_estimate_items.setPadding(0,10,0,0);
            ll_header.setVisibility(View.GONE);
            // A fresh inner adapter is made on each bind, wrapping the section's list by
            // reference, so checkbox changes act on the shared data.
            SubContractEstimateItemSelectionAdapter.SOVSectionItemAdaptor sovSectionItemAdaptor = new SOVSectionItemAdaptor(mContext, data.get(key));
            rv_sov_estimate_items.setAdapter(sovSectionItemAdaptor);
            // Called after setAdapter so it works from this section's rows rather than the
            // previous binding's.
            BaseActivity.setListViewHeightBasedOnChildren(rv_sov_estimate_items);
        }

    }
    private static class SOVSectionItemAdaptor extends BaseAdapter {
        ArrayList<ProjectEstimateItemsData> data;
        private final Context mContext;
        /**
         * Gives access to the selection maps that every inner adapter instance shares through the
         * activity.
         */
        AddSubContractEstimentItem activity;

        public SOVSectionItemAdaptor(Context mContext, ArrayList<ProjectEstimateItemsData> data) {
            this.mContext = mContext;

            this.data = data;
            // The cast throws ClassCastException on construction unless the context is that
            // activity.
            activity = (AddSubContractEstimentItem) mContext;
        }

        public void refresAdapter(ArrayList<ProjectEstimateItemsData> data) {
            this.data = data;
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


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SubContractEstimateItemSelectionAdapter.SOVSectionItemAdaptor.ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.subcontracter_items_row_new,
                        null);
                holder = new SubContractEstimateItemSelectionAdapter.SOVSectionItemAdaptor.ViewHolder();


                holder.txtname = (TextView) convertView.findViewById(R.id.textFLname);

                holder.textPhone = (TextView) convertView.findViewById(R.id.textPhone);
                holder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);

                holder.checkbox = (CheckBox) convertView
                        .findViewById(R.id.checkbox);


                convertView.setTag(holder);
            } else {
                // view already defined, retrieve view holder
                holder = (SubContractEstimateItemSelectionAdapter.SOVSectionItemAdaptor.ViewHolder) convertView.getTag();
            }

            // Looked up on every call rather than cached in the holder; swiping is turned off at
            // the end of this setup.
            final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            swipeLayout.setDrawingCacheEnabled(true);

            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
            swipeLayout.setSwipeEnabled(false);


            // already saved (not new) selected items cannot be changed
            if (!activity.estimentrderItemSelected.containsKey(data.get(position).getItem_id())) {
                holder.checkbox.setEnabled(true);
                holder.txtname.setEnabled(true);
                holder.textPhone.setEnabled(true);
                holder.texttotal.setEnabled(true);
            }else {
                holder.checkbox.setEnabled(true);
                holder.txtname.setEnabled(true);
                holder.textPhone.setEnabled(true);
                holder.texttotal.setEnabled(true);
                ProjectEstimateItemsData data = activity.estimentrderItemSelected.get(this.data.get(position).getItem_id());
                if (data!=null && !data.isNew()) {
                        holder.checkbox.setEnabled(false);
                        holder.txtname.setEnabled(false);
                        holder.textPhone.setEnabled(false);
                        holder.texttotal.setEnabled(false);
                }
            }
            // Checked state comes only from whether the item id is a key in the activity's
            // selection map, so redraws follow the map, not the view.
            holder.checkbox.setChecked(activity.estimentrderItemSelected.containsKey(data.get(position).getItem_id()));

            final SubContractEstimateItemSelectionAdapter.SOVSectionItemAdaptor.ViewHolder holder1 = holder;
            // CheckBox toggles itself before the click listener runs, so isChecked here is already
            // the new state after the tap.
            holder.checkbox.setOnClickListener(v -> {
                if (holder1.checkbox.isChecked()) {
                    // A copy kept in the temp map is restored as is; otherwise the row's own
                    // object is marked new, given its item id as project budget item id, and
                    // stored.
                    if (activity.tempEstimentOrderSectionItemSelected.containsKey(data.get( position).getItem_id())){
                        activity.estimentrderItemSelected.put(data.get( position).getItem_id(), activity.tempEstimentOrderSectionItemSelected.get(data.get( position).getItem_id()));
                    }else {
                        ProjectEstimateItemsData itemsData = data.get( position);
                        data.get( position).setNew(true);
                        itemsData.setProject_budget_item_id(data.get( position).getItem_id());
                        activity.estimentrderItemSelected.put(data.get( position).getItem_id(), itemsData);
                    }
                    activity.itemsListSelected.put(data.get( position).getItem_id(), data.get( position));
                }  else {
                    activity.estimentrderItemSelected.remove(data.get( position).getItem_id());
                    // Also removes any entry keyed by the reference item id, so an entry stored
                    // under that id is cleared as well.
                    activity.estimentrderItemSelected.remove(data.get( position).getReference_item_id());
                    activity.itemsListSelected.remove(data.get( position).getItem_id());
                }
                // Redraws the list so the checkbox and the enabled states are recomputed from the
                // updated maps.
                notifyDataSetChanged();
            });

            holder.txtname.setText(data.get( position).getSubject());
            holder.textPhone.setText(data.get( position).getQuantity());
            double bl = 0.0;
            try {
                // An empty no-markup total falls back to the total; a null or unparsable value is
                // caught and bl stays 0.0.
                if (data.get( position).getNo_mu_total().isEmpty()) {
                    bl = Double.parseDouble(data.get( position).getTotal());
                } else {
                    bl = Double.parseDouble(data.get( position).getNo_mu_total());
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            String rounded = "0.00";
            try {
                // The stored figure is divided by 100, so "12345" becomes 123.45 before rounding;
                // on failure the text stays "0.00".
                rounded = BaseActivity.getRoundedValue(bl / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(rounded));
            // Each text view forwards taps to the checkbox, so tapping anywhere on the row toggles
            // it and runs the same selection listener.
            holder.texttotal.setOnClickListener(v -> {
               holder1.checkbox.performClick();
            });
            holder.txtname.setOnClickListener(v -> {
                holder1.checkbox.performClick();
            });

            holder.textPhone.setOnClickListener(v -> {
                holder1.checkbox.performClick();
            });


            return convertView;
        }

        /**
         * Caches the row's text views and checkbox through the view tag, so recycled rows skip
         * findViewById.
         */
        static class ViewHolder {


            TextView txtname;

            TextView textPhone;
            TextView texttotal;

            CheckBox checkbox;


        }

    }

}
