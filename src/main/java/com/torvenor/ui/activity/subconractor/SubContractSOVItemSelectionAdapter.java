/*
 * Shows estimate items grouped into sections so the user can tick which ones go onto a
 * subcontract. The outer RecyclerView adapter holds a map from section key to item list, plus a
 * key list that positions index. Each outer row shows the section name and a nested ListView,
 * whose SOVSectionItemAdaptor renders that section's items. Ticking an item writes into selection
 * maps on the AddSubContractSovItem activity, which the nested adapter reaches by casting its
 * context. getData flattens the map back into one list, and removeItem edits the map the caller
 * passed in, since it is held by reference.
 */
package com.torvenor.ui.activity.subconractor;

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
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class SubContractSOVItemSelectionAdapter extends RecyclerView.Adapter<SubContractSOVItemSelectionAdapter.ViewHolder> {
    /**
     * Keys have the form "<id>____<name>", and the LinkedHashMap's insertion order sets the order
     * of sections on screen.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data = new LinkedHashMap<>();
    /**
     * Mirrors data.keySet() as a list so an adapter position can pick a section; every change to
     * data needs a doRefresh to keep the two in step.
     */
    ArrayList<String> keys = new ArrayList<>();
    private final Context mContext;
    OnItemClickListener onItemClickListener;

    public SubContractSOVItemSelectionAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Refills the existing keys list in place rather than replacing it, then redraws all rows.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    public void setSwipeEnable(boolean isEnable) {
        notifyDataSetChanged();
    }

    /**
     * Like the one-argument overload, this clears and refills keys, and isEnable is not used.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data, boolean isEnable) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_sov_estiment_seation_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(keys.get(position));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * If the key has no section, or position is out of range, the exception is printed and the
     * refresh still runs with data unchanged.
     */
    public void removeItem(String key, int position) {
        try {
            data.get(key).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        doRefresh(data);
    }

    /**
     * Joins the sections in key order. A null section makes requireNonNull throw, and the catch
     * then returns only the items gathered from earlier sections.
     */
    public ArrayList<ProjectEstimateItemsData> getData() {
        ArrayList<ProjectEstimateItemsData> itemsData = new ArrayList<>();
        try {
            for (String keySet : data.keySet()) {
                itemsData.addAll(Objects.requireNonNull(data.get(keySet)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemsData;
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the text after the separator, so "12____Framing" shows "Framing". A key without
         * "____" throws on index 1, and the catch hides the section body instead.
         */
        void setDataToItem(String seationName) {
            try {
                txtSeationName.setText(seationName.split("____")[1]);
                ll_section.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                ll_section.setVisibility(View.GONE);
            }


            rv_sov_estimate_items.setPadding(0, 10, 0, 0);
            ll_header.setVisibility(View.GONE);
            // A new nested adapter is built on every bind, and the section's list must not be
            // null, because getCount calls size on it.
            SOVSectionItemAdaptor sectionItemAdaptor = new SOVSectionItemAdaptor(mContext, data.get(seationName));
            rv_sov_estimate_items.setAdapter(sectionItemAdaptor);
            // Runs after setAdapter so it acts on the list that now holds this section's rows.
            BaseActivity.setListViewHeightBasedOnChildren(rv_sov_estimate_items);

        }
    }

    private static class SOVSectionItemAdaptor extends BaseAdapter {
        AddSubContractSovItem activity;
        private final Context mContext;
        ArrayList<ProjectEstimateItemsData> data;

        static class ViewHolder {
            TextView txtname, textPhone, texttotal;
            CheckBox checkbox;
        }

        public SOVSectionItemAdaptor(Context mContext, ArrayList<ProjectEstimateItemsData> data) {
            this.mContext = mContext;
            this.data = data;
            // This cast means the outer adapter works only with an AddSubContractSovItem context;
            // any other context throws ClassCastException when a section is bound.
            activity = (AddSubContractSovItem) mContext;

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
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through the tag: a new row keeps its views in a holder, and a
            // recycled row reads that holder back.
            SOVSectionItemAdaptor.ViewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.subcontracter_items_row_new, null);
                holder = new SOVSectionItemAdaptor.ViewHolder();
                holder.txtname = (TextView) convertView.findViewById(R.id.textFLname);
                holder.textPhone = (TextView) convertView.findViewById(R.id.textPhone);
                holder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = ( SOVSectionItemAdaptor.ViewHolder) convertView.getTag();
            }
            // The swipe container is set up again on every call, recycled rows included, and
            // swiping is left switched off.
            SwipeLayout itemSwipeLayout = (SwipeLayout) convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            itemSwipeLayout.setDrawingCacheEnabled(true);
            itemSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            itemSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemSwipeLayout.findViewWithTag("right_side_view"));
            itemSwipeLayout.setSwipeEnabled(false);

            try {
                Double.parseDouble(data.get(position).getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.checkbox.setEnabled(true);
            holder.txtname.setEnabled(true);
            holder.textPhone.setEnabled(true);
            holder.texttotal.setEnabled(true);
            // A row shows as ticked if its item_id is a key in either selection map, or if its
            // reference_item_id is a key in estimentrderItemSelected.
            holder.checkbox.setChecked((activity.estimentrderItemSelected.containsKey(data.get(position).getItem_id()) ||
                    activity.itemsListSelected.containsKey(data.get(position).getItem_id())
                    ||
                    activity.estimentrderItemSelected.containsKey(data.get(position).getReference_item_id())));
            ViewHolder finalHolder = holder;
            // isChecked already holds the new state when this runs. The temp map is looked up by
            // item_id first, then by reference_item_id, and the stored entry is always keyed by
            // item_id.
            holder.checkbox.setOnClickListener(view -> {
                if (finalHolder.checkbox.isChecked()) {
                    if (activity.tempEstimentOrderSectionItemSelected.containsKey(data.get(position).getItem_id())) {
                        activity.estimentrderItemSelected.put(data.get(position).getItem_id(), activity.tempEstimentOrderSectionItemSelected.get(data.get(position).getItem_id())
                        );
                    } else if (activity.tempEstimentOrderSectionItemSelected.containsKey(data.get(position).getReference_item_id())) {
                        activity.estimentrderItemSelected.put(data.get(position).getItem_id(), activity.tempEstimentOrderSectionItemSelected.get(data.get(position).getReference_item_id())
                        );
                    } else {
                        // data1 and data.get(position) are the same object, so the new flag,
                        // which_modual and project_budget_item_id are set on the item in the
                        // section list as well as on the stored selection.
                        ProjectEstimateItemsData data1= data.get(position);
                        data.get(position).setNew(true);
                        data.get(position).setWhich_modual("sov");
                        data1.setProject_budget_item_id(data.get(position).getItem_id());
                        activity.estimentrderItemSelected.put(data.get(position).getItem_id(), data1
                        );
                    }
                } else {
                    // Both ids are removed so a selection stored under either key is cleared;
                    // itemsListSelected is only read here and never changed.
                    activity.estimentrderItemSelected.remove(data.get(position).getItem_id());
                    activity.estimentrderItemSelected.remove(data.get(position).getReference_item_id());
                }
                // Redraws every row so each checked state is worked out again from the maps.
                notifyDataSetChanged();
            });
            holder.txtname.setText(data.get(position).getSubject());

            holder.textPhone.setText(data.get(position).getQuantity());
            double total = 0.0;
            try {
                // Uses total when no_mu_total is empty, otherwise no_mu_total; a null or
                // unparseable value leaves total at 0.0.
                total = data.get(position).getNo_mu_total().isEmpty() ? Double.parseDouble(data.get(position).getTotal()) : Double.parseDouble(data.get(position).getNo_mu_total());
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            String strtotal = "0.00";
            try {
                // Stored totals are in hundredths, so "12345" becomes 123.45 before it is passed
                // to getRoundedValue.
                strtotal = BaseActivity.getRoundedValue(total / 100);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(strtotal));
            // Taps on the three text fields are passed to the checkbox, so the whole row toggles
            // selection through one path.
            holder.texttotal.setOnClickListener(view -> {
                finalHolder.checkbox.performClick();
            });
            holder.txtname.setOnClickListener(view -> {
                finalHolder.checkbox.performClick();
            });
            holder.textPhone.setOnClickListener(view -> {
                finalHolder.checkbox.performClick();
            });
            return convertView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ProjectEstimateItemsData data, int position);
    }
}
